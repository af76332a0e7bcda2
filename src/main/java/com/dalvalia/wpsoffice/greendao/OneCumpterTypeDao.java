/*
 * Maps OneCumpterType objects to rows of the ONE_CUMPTER_TYPE table through greenDAO's
 * AbstractDao, with a Long id as key. Properties, createTable, both bindValues overloads and both
 * readEntity methods share one column order (id, type, name). A column's Property ordinal is
 * therefore its position in the CREATE statement and its cursor position past offset, and it is
 * one less than its bind index. On insert a null id is left unbound, SQLite picks the row id, and
 * updateKeyAfterInsert writes it back so later updates and deletes find the row.
 */
package com.dalvalia.wpsoffice.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvalia.wpsoffice.mode.OneCumpterType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ONE_CUMPTER_TYPE", written as greenDAO generates it.
 */
public class OneCumpterTypeDao extends AbstractDao<OneCumpterType, Long> {

    public static final String TABLENAME = "ONE_CUMPTER_TYPE";

    /**
     * Properties of entity OneCumpterType, for QueryBuilder. DaoConfig finds this class by reflection.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Type = new Property(1, int.class, "type", false, "TYPE");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public OneCumpterTypeDao(DaoConfig config) {
        super(config);
    }

    public OneCumpterTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONE_CUMPTER_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"NAME\" TEXT);"); // 2: name
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OneCumpterType entity) {
        // The statement can be bound again for another entity. Clearing first means a column
        // skipped below for a null value is sent as SQL NULL and does not keep the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key receives a fresh value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // type is a primitive int backing a NOT NULL column, so it is bound on every call.
        stmt.bindLong(2, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OneCumpterType entity) {
        // Binds exactly as the DatabaseStatement overload does, for the Android statement type;
        // the two must keep the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so one row of a joined
        // query can hold several entities.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OneCumpterType readEntity(Cursor cursor, int offset) {
        OneCumpterType entity = new OneCumpterType( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OneCumpterType entity, int offset) {
        // Refreshes an existing object in place and overwrites every field, so a NULL name in the
        // row clears the name held in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(OneCumpterType entity, long rowId) {
        // rowId is the key SQLite assigned; storing it on the entity makes hasKey true from then
        // on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OneCumpterType entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OneCumpterType entity) {
        // entity must be non-null here, unlike getKey; false means the object has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

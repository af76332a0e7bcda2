/*
 * Maps LastPostion objects to rows of LAST_POSTION: an id plus four int columns, level, index,
 * type and position. AbstractDao calls bindValues to fill insert and update statements and
 * readEntity to build or refresh objects from a cursor. It calls updateKeyAfterInsert to store the
 * generated id. The column order in createTable, in Properties, in the bind indexes (1 to 5) and
 * in the read offsets (0 to 4) must all agree, or values land in the wrong fields.
 */
package com.dalvalia.wpsoffice.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvalia.wpsoffice.mode.LastPostion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LAST_POSTION", written as greenDAO generates it.
 */
public class LastPostionDao extends AbstractDao<LastPostion, Long> {

    public static final String TABLENAME = "LAST_POSTION";

    /**
     * Properties of entity LastPostion, for QueryBuilder. DaoConfig finds this class by reflection.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position within the entity's columns. For example, Position
         * has ordinal 4 and is read at offset + 4.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Level = new Property(1, int.class, "level", false, "LEVEL");
        /**
         * INDEX is an SQL keyword. It works as a column name only because every use of it is in
         * double quotes, as in createTable.
         */
        public static final Property Index = new Property(2, int.class, "index", false, "INDEX");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
        public static final Property Position = new Property(4, int.class, "position", false, "POSITION");
    }

    public LastPostionDao(DaoConfig config) {
        super(config);
    }

    public LastPostionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the CREATE becomes a no-op for a table that already exists;
        // when it is false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_POSTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEVEL\" INTEGER NOT NULL ," + // 1: level
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"POSITION\" INTEGER NOT NULL );"); // 4: position
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastPostion entity) {
        // Clearing the bindings keeps a reused statement from keeping the previous entity's id
        // when this entity's id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT _id column gets a new value
        // from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 5 follow the column order LEVEL, INDEX, TYPE, POSITION. Swapping two of
        // them would store level as index, for example, without any error.
        stmt.bindLong(2, entity.getLevel());
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastPostion entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLevel());
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LastPostion readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. A row read at offset 0 with values
        // (7, 1, 3, 2, 15) gives id 7, level 1, index 3, type 2 and position 15.
        LastPostion entity = new LastPostion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // level
                cursor.getInt(offset + 2), // index
                cursor.getInt(offset + 3), // type
                cursor.getInt(offset + 4) // position
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastPostion entity, int offset) {
        // This refreshes an existing object in place, so other references to that object see the
        // new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LastPostion entity, long rowId) {
        // The id SQLite generated is written back into the entity and also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LastPostion entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastPostion entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

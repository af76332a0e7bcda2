/*
 * Maps ZhtMode objects to rows of the ZHT_MODE table through greenDAO's AbstractDao: an
 * auto-incremented Long id plus two NOT NULL integers, type and level. Every field except the id
 * is a primitive, so binding and reading never produce null for them, and a NULL in the database
 * is read back by getInt. Property ordinals 0 to 2 set the bind indexes 1 to 3 and the cursor
 * positions offset to offset + 2. On insert without an id, SQLite assigns one and
 * updateKeyAfterInsert stores it back.
 */
package com.dalvalia.wpsoffice.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvalia.wpsoffice.mode.ZhtMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZHT_MODE", written as greenDAO generates it.
 */
public class ZhtModeDao extends AbstractDao<ZhtMode, Long> {

    public static final String TABLENAME = "ZHT_MODE";

    /**
     * Properties of entity ZhtMode, for QueryBuilder. DaoConfig finds this class by reflection.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Type = new Property(1, int.class, "type", false, "TYPE");
        public static final Property Level = new Property(2, int.class, "level", false, "LEVEL");
    }

    public ZhtModeDao(DaoConfig config) {
        super(config);
    }

    public ZhtModeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing IF NOT EXISTS lets callers create the table on every start without an error
        // once it exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZHT_MODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"LEVEL\" INTEGER NOT NULL );"); // 2: level
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZhtMode entity) {
        // Only the id can be skipped below. Clearing ensures that a missing id is NULL, and so
        // gets an AUTOINCREMENT value, rather than a key left from an earlier bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // type and level are always bound; with an id of 7, type 2 and level 3, the parameters
        // would be 7, 2, 3 in that order.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZhtMode entity) {
        // Kept identical to the DatabaseStatement overload so both statement types write the same
        // columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key comes back as null, not 0, so callers can tell a row without a key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ZhtMode readEntity(Cursor cursor, int offset) {
        // Reads type from offset + 1 and level from offset + 2, in constructor order.
        ZhtMode entity = new ZhtMode( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2) // level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZhtMode entity, int offset) {
        // In-place refresh; all three fields are replaced by the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ZhtMode entity, long rowId) {
        // Stores the row id SQLite assigned so the entity can then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZhtMode entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZhtMode entity) {
        // Fails on a null entity, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

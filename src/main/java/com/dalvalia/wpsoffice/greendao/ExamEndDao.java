/*
 * Maps ExamEnd objects to rows of EXAM_END (id, date, fraction, second) and back. AbstractDao
 * drives the mapping: bindValues fills insert and update statements, readKey and readEntity read
 * cursor columns from a given offset, and updateKeyAfterInsert stores the new row id. The column
 * order in createTable, Properties, the bind indexes and the read offsets must all match.
 */
package com.dalvalia.wpsoffice.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvalia.wpsoffice.mode.ExamEnd;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXAM_END", written as greenDAO generates it.
 */
public class ExamEndDao extends AbstractDao<ExamEnd, Long> {

    public static final String TABLENAME = "EXAM_END";

    /**
     * Properties of entity ExamEnd, for QueryBuilder. DaoConfig finds this class by reflection.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position. readEntity reads that position at
         * offset + ordinal, so Second at ordinal 3 comes from offset + 3.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Date = new Property(1, long.class, "date", false, "DATE");
        public static final Property Fraction = new Property(2, int.class, "fraction", false, "FRACTION");
        public static final Property Second = new Property(3, int.class, "second", false, "SECOND");
    }

    public ExamEndDao(DaoConfig config) {
        super(config);
    }

    public ExamEndDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite assigns a new, never-reused id whenever none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_END\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER NOT NULL ," + // 1: date
                "\"FRACTION\" INTEGER NOT NULL ," + // 2: fraction
                "\"SECOND\" INTEGER NOT NULL );"); // 3: second
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamEnd entity) {
        // Statements are reused across entities. Clearing them keeps a previous entity's id from
        // leaking into a row whose id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // When the id is null, parameter 1 stays NULL and SQLite generates the key;
        // updateKeyAfterInsert then writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // date, fraction and second are primitives bound as longs. They can never be null, which
        // matches their NOT NULL columns.
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getFraction());
        stmt.bindLong(4, entity.getSecond());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamEnd entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getFraction());
        stmt.bindLong(4, entity.getSecond());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExamEnd readEntity(Cursor cursor, int offset) {
        // The offset lets this read an entity whose columns start mid-row, as in a joined query.
        // With offset 2, for example, id comes from column 2 and second from column 5.
        ExamEnd entity = new ExamEnd( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // date
                cursor.getInt(offset + 2), // fraction
                cursor.getInt(offset + 3) // second
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExamEnd entity, int offset) {
        // This overload overwrites an existing object's fields in place instead of creating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setFraction(cursor.getInt(offset + 2));
        entity.setSecond(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExamEnd entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id, so a later update or delete
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamEnd entity) {
        // Returns null for a null entity, whereas hasKey below calls getId() directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamEnd entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of existing rows through this DAO.
        return true;
    }
}

/*
 * Maps StudyDay objects to rows of the two-column STUDY_DAY table through greenDAO's AbstractDao:
 * an auto-incremented Long id and a nullable TIME text. Writing goes through bindValues, with
 * parameter 1 for id and 2 for time. Reading goes through readEntity at cursor positions offset
 * and offset + 1. Both follow the Property ordinals 0 and 1, so a new column must be added in
 * every one of these places. After an insert, updateKeyAfterInsert stores the new row id on the
 * entity.
 */
package com.dalvalia.wpsoffice.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvalia.wpsoffice.mode.StudyDay;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STUDY_DAY", written as greenDAO generates it.
 */
public class StudyDayDao extends AbstractDao<StudyDay, Long> {

    public static final String TABLENAME = "STUDY_DAY";

    /**
     * Properties of entity StudyDay, for QueryBuilder. DaoConfig finds this class by reflection.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Time = new Property(1, String.class, "time", false, "TIME");
    }

    public StudyDayDao(DaoConfig config) {
        super(config);
    }

    public StudyDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists chooses between CREATE TABLE IF NOT EXISTS, which is harmless when the table
        // exists, and plain CREATE TABLE, which fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_DAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT);"); // 1: time
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyDay entity) {
        // Clears earlier bindings so that a null id or time from this entity reaches SQLite as
        // NULL, not as a value left from the last bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // time is stored exactly as the entity holds it. Its text is not checked or reformatted
        // here.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyDay entity) {
        // Same indexes as the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone without building the entity; offset is the first column of this
        // entity in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StudyDay readEntity(Cursor cursor, int offset) {
        StudyDay entity = new StudyDay( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StudyDay entity, int offset) {
        // Overwrites both fields of an existing object with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(StudyDay entity, long rowId) {
        // The id becomes the row id SQLite chose, so a second insert of the same object is no
        // longer keyless.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StudyDay entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StudyDay entity) {
        // Requires a non-null entity; a null id means it has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps OneLevelExam objects, fifteen fields each, to rows of the ONE_LEVEL_EXAM table through
 * greenDAO's AbstractDao, with a Long id as key. Four places must agree on column order: the
 * Property ordinals, the column list in createTable, the bind indexes in both bindValues
 * overloads, and the cursor positions in both readEntity methods. For a field with ordinal n, the
 * bind index is n + 1 and the cursor position is offset + n. Text columns may hold NULL and become
 * Java null, while the int columns are NOT NULL and are always written and read as primitives. The
 * key is filled in by SQLite on insert and copied back into the entity by updateKeyAfterInsert.
 */
package com.dalvalia.wpsoffice.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvalia.wpsoffice.mode.OneLevelExam;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ONE_LEVEL_EXAM", written as greenDAO generates it.
 */
public class OneLevelExamDao extends AbstractDao<OneLevelExam, Long> {

    public static final String TABLENAME = "ONE_LEVEL_EXAM";

    /**
     * Properties of entity OneLevelExam, for QueryBuilder. DaoConfig finds this class by reflection.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Selection = new Property(2, String.class, "selection", false, "SELECTION");
        /**
         * The column is named DESC, which is an SQL keyword. createTable puts double quotes around
         * every column name, so the statement still parses.
         */
        public static final Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public static final Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public static final Property Title_type = new Property(5, int.class, "title_type", false, "TITLE_TYPE");
        public static final Property Num = new Property(6, int.class, "num", false, "NUM");
        /**
         * isError, isCollect and the counters are plain ints stored as INTEGER NOT NULL. Nothing
         * here limits their range.
         */
        public static final Property IsError = new Property(7, int.class, "isError", false, "IS_ERROR");
        public static final Property ErrorTime = new Property(8, String.class, "errorTime", false, "ERROR_TIME");
        public static final Property IsCollect = new Property(9, int.class, "isCollect", false, "IS_COLLECT");
        public static final Property CollectTime = new Property(10, String.class, "collectTime", false, "COLLECT_TIME");
        public static final Property PracticeTimes = new Property(11, int.class, "practiceTimes", false, "PRACTICE_TIMES");
        public static final Property ErrorCount = new Property(12, int.class, "errorCount", false, "ERROR_COUNT");
        public static final Property Note = new Property(13, String.class, "note", false, "NOTE");
        public static final Property CorrectCount = new Property(14, int.class, "correctCount", false, "CORRECT_COUNT");
    }

    public OneLevelExamDao(DaoConfig config) {
        super(config);
    }

    public OneLevelExamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ONE_LEVEL_EXAM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SELECTION\" TEXT," + // 2: selection
                "\"DESC\" TEXT," + // 3: desc
                "\"ANSWER\" TEXT," + // 4: answer
                "\"TITLE_TYPE\" INTEGER NOT NULL ," + // 5: title_type
                "\"NUM\" INTEGER NOT NULL ," + // 6: num
                "\"IS_ERROR\" INTEGER NOT NULL ," + // 7: isError
                "\"ERROR_TIME\" TEXT," + // 8: errorTime
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 9: isCollect
                "\"COLLECT_TIME\" TEXT," + // 10: collectTime
                "\"PRACTICE_TIMES\" INTEGER NOT NULL ," + // 11: practiceTimes
                "\"ERROR_COUNT\" INTEGER NOT NULL ," + // 12: errorCount
                "\"NOTE\" TEXT," + // 13: note
                "\"CORRECT_COUNT\" INTEGER NOT NULL );"); // 14: correctCount
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OneLevelExam entity) {
        // Clearing matters because most text fields below are bound only when non-null. Without
        // it, a statement bound before for another exam would keep, for example, that exam's note
        // in parameter 14.
        stmt.clearBindings();

        // With no id, parameter 1 stays NULL and the AUTOINCREMENT column supplies the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // title through answer take indexes 2 to 5, one more than their ordinals 1 to 4. A null
        // value binds nothing and is stored as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String selection = entity.getSelection();
        if (selection != null) {
            stmt.bindString(3, selection);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        // The int fields are bound unconditionally. For example, title_type has ordinal 5, so it
        // goes to index 6, and num has ordinal 6, so it goes to index 7.
        stmt.bindLong(6, entity.getTitle_type());
        stmt.bindLong(7, entity.getNum());
        stmt.bindLong(8, entity.getIsError());

        String errorTime = entity.getErrorTime();
        if (errorTime != null) {
            stmt.bindString(9, errorTime);
        }
        stmt.bindLong(10, entity.getIsCollect());

        String collectTime = entity.getCollectTime();
        if (collectTime != null) {
            stmt.bindString(11, collectTime);
        }
        stmt.bindLong(12, entity.getPracticeTimes());
        stmt.bindLong(13, entity.getErrorCount());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(14, note);
        }
        // Index 15 is the last of the fifteen columns. A new property needs a new index here and
        // in the SQLiteStatement overload, a column in createTable, and a cursor read in both
        // readEntity methods.
        stmt.bindLong(15, entity.getCorrectCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OneLevelExam entity) {
        // Mirrors the DatabaseStatement overload line for line for the Android statement type; any
        // change to one must be made to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String selection = entity.getSelection();
        if (selection != null) {
            stmt.bindString(3, selection);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(4, desc);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        stmt.bindLong(6, entity.getTitle_type());
        stmt.bindLong(7, entity.getNum());
        stmt.bindLong(8, entity.getIsError());

        String errorTime = entity.getErrorTime();
        if (errorTime != null) {
            stmt.bindString(9, errorTime);
        }
        stmt.bindLong(10, entity.getIsCollect());

        String collectTime = entity.getCollectTime();
        if (collectTime != null) {
            stmt.bindString(11, collectTime);
        }
        stmt.bindLong(12, entity.getPracticeTimes());
        stmt.bindLong(13, entity.getErrorCount());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(14, note);
        }
        stmt.bindLong(15, entity.getCorrectCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, at offset + 0. A NULL there gives null rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OneLevelExam readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's field order. As a worked case, note has ordinal 13,
        // so it is read from offset + 13, and correctCount, ordinal 14, is read last.
        OneLevelExam entity = new OneLevelExam( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // selection
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
                cursor.getInt(offset + 5), // title_type
                cursor.getInt(offset + 6), // num
                cursor.getInt(offset + 7), // isError
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // errorTime
                cursor.getInt(offset + 9), // isCollect
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // collectTime
                cursor.getInt(offset + 11), // practiceTimes
                cursor.getInt(offset + 12), // errorCount
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // note
                cursor.getInt(offset + 14) // correctCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OneLevelExam entity, int offset) {
        // Reloads an existing object from the row. Each setter is called, so text fields that are
        // NULL in the row become null in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSelection(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle_type(cursor.getInt(offset + 5));
        entity.setNum(cursor.getInt(offset + 6));
        entity.setIsError(cursor.getInt(offset + 7));
        entity.setErrorTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCollect(cursor.getInt(offset + 9));
        entity.setCollectTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPracticeTimes(cursor.getInt(offset + 11));
        entity.setErrorCount(cursor.getInt(offset + 12));
        entity.setNote(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCorrectCount(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(OneLevelExam entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OneLevelExam entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OneLevelExam entity) {
        // The entity must be non-null. An id of null means the exam has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

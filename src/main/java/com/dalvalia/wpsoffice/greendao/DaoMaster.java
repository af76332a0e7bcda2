/*
 * Holds the schema for six entity tables. It creates those tables, registers a DAO class for each
 * one and opens DaoSessions over a single Database. OpenHelper creates the tables when a database
 * is new, and the DaoMaster built over it hands out sessions.
 */
package com.dalvalia.wpsoffice.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app database (schema version 1), written as greenDAO generates it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both AbstractDaoMaster and OpenHelper; the helper compares it with the version
     * stored in the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates all tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, each CREATE gains IF NOT EXISTS, so the call can be
        // repeated on an existing database.
        OneLevelExamDao.createTable(db, ifNotExists);
        LastPostionDao.createTable(db, ifNotExists);
        OneCumpterTypeDao.createTable(db, ifNotExists);
        StudyDayDao.createTable(db, ifNotExists);
        ZhtModeDao.createTable(db, ifNotExists);
        ExamEndDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. DaoSession reads that map by DAO
        // class and calls clone() on the result, so a DAO missing here would fail there.
        registerDaoClass(OneLevelExamDao.class);
        registerDaoClass(LastPostionDao.class);
        registerDaoClass(OneCumpterTypeDao.class);
        registerDaoClass(StudyDayDao.class);
        registerDaoClass(ZhtModeDao.class);
        registerDaoClass(ExamEndDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope makes a row loaded twice within one session come back as the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database and creates the tables on first use.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a database that does not exist yet, so the plain CREATE TABLE
            // (false) cannot meet an existing table.
            createAllTables(db, false);
        }
    }
}

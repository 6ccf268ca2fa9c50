/*
 * Sets schema version 1 for the eight entity tables and ties them to greenDAO. The constructor
 * registers each DAO class, and newSession builds a DaoSession from the registered configs. The
 * open helpers create every table on a new database, and DevOpenHelper drops and recreates them on
 * upgrade.
 */
package com.renverel.green.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and DatabaseOpenHelper; raising it makes an existing file
     * go through DevOpenHelper.onUpgrade, which erases all rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AddressEntityDao.createTable(db, ifNotExists);
        LeaveEntityDao.createTable(db, ifNotExists);
        SecurityEntryEntityDao.createTable(db, ifNotExists);
        DimissionEntityDao.createTable(db, ifNotExists);
        VideoTakeSnapShotEntityDao.createTable(db, ifNotExists);
        SignTemporaryPeopleEntityDao.createTable(db, ifNotExists);
        RemmberUserEntityDao.createTable(db, ifNotExists);
        VideoHistoryEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AddressEntityDao.dropTable(db, ifExists);
        LeaveEntityDao.dropTable(db, ifExists);
        SecurityEntryEntityDao.dropTable(db, ifExists);
        DimissionEntityDao.dropTable(db, ifExists);
        VideoTakeSnapShotEntityDao.dropTable(db, ifExists);
        SignTemporaryPeopleEntityDao.dropTable(db, ifExists);
        RemmberUserEntityDao.dropTable(db, ifExists);
        VideoHistoryEntityDao.dropTable(db, ifExists);
    }

    /**
     * A new entity DAO must be registered here and also listed in createAllTables and
     * dropAllTables, or its config or its table will be missing.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddressEntityDao.class);
        registerDaoClass(LeaveEntityDao.class);
        registerDaoClass(SecurityEntryEntityDao.class);
        registerDaoClass(DimissionEntityDao.class);
        registerDaoClass(VideoTakeSnapShotEntityDao.class);
        registerDaoClass(SignTemporaryPeopleEntityDao.class);
        registerDaoClass(RemmberUserEntityDao.class);
        registerDaoClass(VideoHistoryEntityDao.class);
    }

    /**
     * Each call returns a new session over the same database and config map; Session scope is the
     * default, and the overload below takes another scope.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so the plain CREATE TABLE statements would fail on an existing
            // table; this holds because onCreate runs on a new file and, from onUpgrade, only
            // after every table was dropped.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade, then creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

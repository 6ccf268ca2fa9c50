/*
 * Keeps one database session for the whole app behind a synchronized singleton: init records the
 * context, getDaoSession builds the helper and a session over its writable database when none
 * exists, and closeConnection closes the helper and clears both fields.
 */
package com.renverel.green.dao;

import android.content.Context;

/**
 * Holds the one database of the app; opened on first use, reopened after closeConnection().
 */
public class DaoManager {
    private static final String DB_NAME = "alarmmanage.db";
    private static final DaoManager INSTANCE = new DaoManager();

    private Context mContext;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // getDaoSession builds the helper from this field, so init has to run before it.
        mContext = context.getApplicationContext();
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mHelper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
            mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    public synchronized void closeConnection() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
        mDaoSession = null;
    }
}

/*
 * Base presenter that opens a Realm from the DataManager singleton at construction and closes it
 * in release().
 */
package com.jalnetra.manage.alarmmanagejp.presenter;

import com.jalnetra.manage.alarmmanagejp.utils.DataManager;

import io.realm.Realm;

public abstract class BaseRealmPresenter extends BasePresenter {
    public Realm mRealm;

    public BaseRealmPresenter() {
        init();
    }

    public void init() {
        mRealm = DataManager.getInstance().getRealm();
    }

    @Override
    public void release() {
        super.release();
        // Do not use mRealm after this call.
        mRealm.close();
    }
}

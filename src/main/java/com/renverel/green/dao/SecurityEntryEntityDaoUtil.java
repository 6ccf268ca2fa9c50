/*
 * Manages SecurityEntryEntity records for the person whose id SharedPreferencesUtils supplies when
 * the util is created. Queries, lookups and deletes AND that id with the given conditions, while
 * insert and update act on whatever entity is passed in. Each method opens work through
 * mManager.getDaoSession() and catches any exception. Failure reaches the caller only as false or
 * null, with the stack trace printed.
 */
package com.renverel.green.dao;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.SecurityEntryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class SecurityEntryEntityDaoUtil {
    private DaoManager mManager;
    /**
     * Read a single time in the constructor. Build a new util after the logged-in person changes.
     */
    private final String mPersonnelId;
    public SecurityEntryEntityDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
        mPersonnelId = SharedPreferencesUtils.getInstant().getPersonnelId();
    }

    /**
     * 插入
     *
     * @param securityEntry
     * @return
     */
    public boolean insertSecurityEntryEntity(SecurityEntryEntity securityEntry) {
        boolean flag = false;
        try {
            // A returned row id of -1 counts as failure, and so does any thrown exception.
            flag = mManager.getDaoSession().getSecurityEntryEntityDao().insert(securityEntry) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询
     *
     * @return
     */
    public List<SecurityEntryEntity> querySecurityEntryEntity() {

        try {
            return mManager.getDaoSession().queryBuilder(SecurityEntryEntity.class)
                    .where(SecurityEntryEntityDao.Properties.PersonnelId.eq(mPersonnelId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据人员名字查询
     * @param name
     * @return
     */
    public List<SecurityEntryEntity> querySecurityEntryEntityByName(String name) {
        try {
            QueryBuilder<SecurityEntryEntity> builder = mManager.getDaoSession().getSecurityEntryEntityDao().queryBuilder();
            // Exact, case-sensitive SQL equality on Name together with the personnel id. A partial
            // name finds nothing here.
            return builder.where(SecurityEntryEntityDao.Properties.PersonnelId.eq(mPersonnelId),
                    SecurityEntryEntityDao.Properties.Name.eq(name))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新
     *
     * @param securityEntry
     * @return
     */
    public boolean updateSecurityEntryEntity(SecurityEntryEntity securityEntry) {
        boolean flag = false;
        try {
            // Dispatched by the session to the SecurityEntryEntity DAO by the object's class. It
            // needs the entity's key to locate the row.
            mManager.getDaoSession().update(securityEntry);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 根据人员名字删除某一条
     * @param name
     * @return
     */
    public boolean deleteSecurityEntryEntityByName(String name) {
        // Stays true unless building or running the delete throws. The number of deleted rows is
        // not checked.
        boolean flag = true;

        try {
            QueryBuilder<SecurityEntryEntity> qb = mManager.getDaoSession().getSecurityEntryEntityDao().queryBuilder();
            DeleteQuery<SecurityEntryEntity> bd = qb.where(SecurityEntryEntityDao.Properties.PersonnelId.eq(mPersonnelId),
                    SecurityEntryEntityDao.Properties.Name.eq(name))
                    .buildDelete();
            // Removes every row with this personnel id and name in one statement, possibly
            // several. Cached objects for them are not detached from the session.
            bd.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 关闭资源
     */
    public void closeConnection() {
        mManager.closeConnection();
    }
}

/*
 * Handles LeaveEntity records scoped to the personnel id read from SharedPreferencesUtils at
 * construction. Lookups and deletes by name require both that id and an exact name. The full query
 * returns only that person's rows. Failures are printed and turned into false or null instead of
 * being thrown, so a null list means an error, while an empty list means nothing matched.
 */
package com.renverel.green.dao;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.LeaveEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class LeaveEntityDaoUtil {
    private DaoManager mManager;

    /**
     * Captured once, so later queries from this instance keep using the id that was stored when it
     * was created.
     */
    private final String mPersonnelId;

    public LeaveEntityDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);

        mPersonnelId = SharedPreferencesUtils.getInstant().getPersonnelId();
    }

    /**
     * 插入
     *
     * @param leave
     * @return
     */
    public boolean insertLeaveEntity(LeaveEntity leave) {
        boolean flag = false;
        try {
            flag = mManager.getDaoSession().getLeaveEntityDao().insert(leave) != -1;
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
    public List<LeaveEntity> queryLeaveEntity() {

        try {
            return mManager.getDaoSession().queryBuilder(LeaveEntity.class)
                    .where(LeaveEntityDao.Properties.PersonnelId.eq(mPersonnelId))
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
    public List<LeaveEntity> queryLeaveEntityByName(String name) {
        try {
            QueryBuilder<LeaveEntity> builder = mManager.getDaoSession().getLeaveEntityDao().queryBuilder();
            // Both conditions must hold, so a name that exists only under another personnel id
            // yields an empty list.
            return builder.where(LeaveEntityDao.Properties.PersonnelId.eq(mPersonnelId), LeaveEntityDao.Properties.Name.eq(name))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新
     *
     * @param leave
     * @return
     */
    public boolean updateLeaveEntity(LeaveEntity leave) {
        boolean flag = false;
        try {
            // No return value is checked. Success here only means update did not throw, which
            // depends on the entity carrying its key.
            mManager.getDaoSession().update(leave);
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
    public boolean deleteLeaveEntityByName(String name) {
        // Reports false only when an exception occurs. Zero matching rows is not treated as
        // failure.
        boolean flag = true;

        try {
            QueryBuilder<LeaveEntity> qb = mManager.getDaoSession().getLeaveEntityDao().queryBuilder();
            DeleteQuery<LeaveEntity> bd = qb.where(LeaveEntityDao.Properties.PersonnelId.eq(mPersonnelId), LeaveEntityDao.Properties.Name.eq(name))
                    .buildDelete();
            // Deletes directly in the database in one statement, without loading the rows first.
            // Already loaded LeaveEntity objects remain cached in the session.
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

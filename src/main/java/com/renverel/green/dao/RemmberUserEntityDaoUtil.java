/*
 * Keeps remembered login entries keyed by LoginName, with no personnel-id filter, unlike the other
 * utils in this package. queryRemmber returns all entries with the newest LoginTime first, and the
 * by-name lookup and delete both match LoginName exactly. Like the other utils, each method
 * catches and prints exceptions and returns false or null on failure.
 */
package com.renverel.green.dao;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.RemmberUserEntity;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class RemmberUserEntityDaoUtil {
    private DaoManager mManager;

    public RemmberUserEntityDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     *
     * @param entity
     * @return
     */
    public boolean insertRemmberUser(RemmberUserEntity entity) {
        boolean flag = false;
        try {
            // True when the DAO returns a row id other than -1. An exception, for instance from a
            // key clash, leaves it false.
            flag = mManager.getDaoSession().getRemmberUserEntityDao().insert(entity) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 更新
     *
     * @param entity
     * @return
     */
    public boolean updateRemmberUser(RemmberUserEntity entity) {
        boolean flag = false;
        try {
            // Updates the row matching the entity's key. Success only means no exception was
            // thrown.
            mManager.getDaoSession().update(entity);
            flag = true;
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
    public List<RemmberUserEntity> queryRemmber() {

        try {
            // Descending order puts the most recent LoginTime first. For example, entries logged
            // in at 100 and 200 come back as 200, then 100.
            return mManager.getDaoSession().queryBuilder(RemmberUserEntity.class)
                    .orderDesc(RemmberUserEntityDao.Properties.LoginTime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据名字查询记住的密码
     *
     * @return
     */
    public List<RemmberUserEntity> queryRemmberUserEntityByName(String name) {

        try {
            return mManager.getDaoSession().getRemmberUserEntityDao().queryBuilder()
                    .where(RemmberUserEntityDao.Properties.LoginName.eq(name))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据名字删除记住密码
     * @param name
     * @return
     */
    public boolean deleteRemmberUserEntityByName(String name) {
        // Starts false and becomes true only after the delete statement ran, so a name with no
        // entries still returns true.
        boolean flag = false;
        try {
            QueryBuilder<RemmberUserEntity> qb = mManager.getDaoSession().getRemmberUserEntityDao().queryBuilder();
            DeleteQuery<RemmberUserEntity> bd = qb.where(RemmberUserEntityDao.Properties.LoginName.eq(name))
                    .buildDelete();
            bd.executeDeleteWithoutDetachingEntities();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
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

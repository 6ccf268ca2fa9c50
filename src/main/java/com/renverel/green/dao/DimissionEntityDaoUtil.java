/*
 * Stores and looks up DimissionEntity records for the person whose id is read from
 * SharedPreferencesUtils when the util is built. The full query, the lookup by name and the delete
 * by name all AND that personnel id with an exact name match, so they never touch another person's
 * rows. Insert and update take the entity as given. Every call catches exceptions, prints them,
 * and returns false or null.
 */
package com.renverel.green.dao;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.DimissionEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class DimissionEntityDaoUtil {
    private DaoManager mManager;

    /**
     * Fixed at construction, so a change of logged-in person needs a new instance.
     */
    private final String mPersonnelId;

    public DimissionEntityDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);

        mPersonnelId = SharedPreferencesUtils.getInstant().getPersonnelId();
    }

    /**
     * 插入
     *
     * @param dimission
     * @return
     */
    public boolean insertDimissionEntity(DimissionEntity dimission) {
        boolean flag = false;
        try {
            // The row id returned by the DAO is compared with -1. A failure that throws is caught
            // and leaves flag false.
            flag = mManager.getDaoSession().getDimissionEntityDao().insert(dimission) != -1;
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
    public List<DimissionEntity> queryDimissionEntity() {

        try {
            return mManager.getDaoSession().queryBuilder(DimissionEntity.class)
                    .where(DimissionEntityDao.Properties.PersonnelId.eq(mPersonnelId))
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
    public List<DimissionEntity> queryDimissionEntityByName(String name) {
        try {
            QueryBuilder<DimissionEntity> builder = mManager.getDaoSession().getDimissionEntityDao().queryBuilder();
            // Exact match on name combined with the personnel id. For example, "Lee" finds only
            // rows named exactly "Lee", not "Leeds".
            return builder.where(DimissionEntityDao.Properties.PersonnelId.eq(mPersonnelId),
                    DimissionEntityDao.Properties.Name.eq(name))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新
     *
     * @param dimission
     * @return
     */
    public boolean updateDimissionEntity(DimissionEntity dimission) {
        boolean flag = false;
        try {
            // The session picks the DimissionEntity DAO from the object's class and updates the
            // row whose key matches the entity's key.
            mManager.getDaoSession().update(dimission);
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
    public boolean deleteDimissionEntityByName(String name) {
        // Starts true and turns false only on an exception, so deleting a name with no matching
        // rows still returns true.
        boolean flag = true;

        try {
            QueryBuilder<DimissionEntity> qb = mManager.getDaoSession().getDimissionEntityDao().queryBuilder();
            DeleteQuery<DimissionEntity> bd = qb.where(DimissionEntityDao.Properties.PersonnelId.eq(mPersonnelId),
                    DimissionEntityDao.Properties.Name.eq(name))
                    .buildDelete();
            // Runs one SQL DELETE for all matching rows. Cached entity objects for those rows stay
            // in the session's identity scope.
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

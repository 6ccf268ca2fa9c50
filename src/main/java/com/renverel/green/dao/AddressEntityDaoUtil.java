/*
 * Wraps the AddressEntity table for one person. The constructor gets the manager from DaoManager,
 * calls init(context), and reads the personnel id once from SharedPreferencesUtils. Both queries
 * then filter by that id. Every method goes through mManager.getDaoSession() and catches any
 * exception, printing it and reporting failure as false or null, so callers must tell a null list
 * (error) from an empty one (no match).
 */
package com.renverel.green.dao;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.AddressEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AddressEntityDaoUtil {
    private DaoManager mManager;
    /**
     * Read once in the constructor. If the stored personnel id changes later, this instance keeps
     * filtering by the old value until a new util is built.
     */
    private final String mPersonnelId;
    public AddressEntityDaoUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
        mPersonnelId = SharedPreferencesUtils.getInstant().getPersonnelId();
    }

    /**
     * 插入
     * @param addressEntity
     * @return
     */
    public boolean insertAddressEntity(AddressEntity addressEntity) {
        boolean flag = false;
        try {
            flag = mManager.getDaoSession().getAddressEntityDao().insert(addressEntity) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询当前人员的全部地址
     * @return
     */
    public List<AddressEntity> queryAddressEntity() {
        try {
            return mManager.getDaoSession().queryBuilder(AddressEntity.class)
                    .where(AddressEntityDao.Properties.PersonnelId.eq(mPersonnelId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据关键字查询
     * @param name
     * @return
     */
    public List<AddressEntity> queryAddressEntityByName(String name) {
        try {
            QueryBuilder<AddressEntity> builder = mManager.getDaoSession().getAddressEntityDao()
                    .queryBuilder();
            // The two conditions are ANDed. The name is wrapped as a LIKE pattern, so "Park"
            // becomes "%Park%" and matches any name containing it. Any % or _ inside name also act
            // as wildcards.
            return builder.where(AddressEntityDao.Properties.PersonnelId.eq(mPersonnelId)
                    , AddressEntityDao.Properties.Name.like("%" + name + "%"))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清空地址
     * @return
     */
    public boolean deleteAllAddressEntity() {
        try {
            // Removes every AddressEntity row, not just those of mPersonnelId, unlike the two
            // queries above.
            mManager.getDaoSession().deleteAll(AddressEntity.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 关闭资源
     */
    public void closeConnection() {
        mManager.closeConnection();
    }
}

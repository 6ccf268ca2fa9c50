/*
 * Stores temporary sign-in people without any personnel-id filter. Reads are sorted by SignTaskId
 * descending, whether listing all, matching a name partly, or matching it exactly. Each call goes
 * through mManager.getDaoSession(). Insert also logs its exception with Log.v, and deleteAll
 * clears the whole table.
 */
package com.renverel.green.dao;

import android.content.Context;
import android.util.Log;

import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPeopleEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SignTemporaryPeopleEntityDaoUtitls {
    private DaoManager mManager;

    public SignTemporaryPeopleEntityDaoUtitls(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入
     * @param temporaryPeople
     * @return
     */
    public boolean insertTemporaryPeople(SignTemporaryPeopleEntity temporaryPeople) {
        boolean flag = false;
        try {
            flag = mManager.getDaoSession().getSignTemporaryPeopleEntityDao().insert(temporaryPeople) != -1;
        } catch (Exception e) {
            // Logs the exception text under the tag "bb===" before printing the stack trace.
            Log.v("bb===","" +e);
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询
     * @return
     */
    public List<SignTemporaryPeopleEntity> querySignTemporaryPeople() {

        try {
            // Highest SignTaskId first. For example, rows with ids 3, 9 and 5 come back as 9, 5,
            // 3.
            return mManager.getDaoSession().queryBuilder(SignTemporaryPeopleEntity.class)
                    .orderDesc(SignTemporaryPeopleEntityDao.Properties.SignTaskId).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除全部
     * @return
     */
    public boolean deleteAll(){
        boolean flag = false;
        try {
            // Empties the whole SignTemporaryPeopleEntity table and returns true unless that
            // throws.
            mManager.getDaoSession().deleteAll(SignTemporaryPeopleEntity.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 通过姓名模糊查询临时人员
     * @param name
     * @return
     */
    public List<SignTemporaryPeopleEntity> queryTemporaryPeopleByNameLike(String name) {
        // Because the builder is created before the try block, a failure while obtaining the
        // session or DAO reaches the caller instead of producing null.
        QueryBuilder<SignTemporaryPeopleEntity> builder = mManager.getDaoSession().getSignTemporaryPeopleEntityDao().queryBuilder();
        try {
            // The name becomes "%name%", so "an" matches "Dan" and "Anna" only if case and
            // wildcards allow. A null name builds the pattern "%null%".
            return builder.where(SignTemporaryPeopleEntityDao.Properties.Name.like("%"+name+"%"))
                    .orderDesc(SignTemporaryPeopleEntityDao.Properties.SignTaskId).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过姓名精确查询临时人员
     * @param name
     * @return
     */
    public List<SignTemporaryPeopleEntity> queryTemporaryPeopleByNameSignTaskId(String name) {
        QueryBuilder<SignTemporaryPeopleEntity> builder = mManager.getDaoSession().getSignTemporaryPeopleEntityDao().queryBuilder();
        try {
            // Exact name match. The builder is again created outside the try, so only query
            // failures are turned into null.
            return builder.where(SignTemporaryPeopleEntityDao.Properties.Name.eq(name))
                    .orderDesc(SignTemporaryPeopleEntityDao.Properties.SignTaskId).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

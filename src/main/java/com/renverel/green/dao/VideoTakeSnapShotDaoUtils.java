/*
 * Stores, searches and removes video snapshot records in greenDAO for the signed-in user, using a
 * DaoManager initialised by the constructor. Queries filter by the user id captured at
 * construction and the organisation id read fresh on each call, then narrow by exact name, a name
 * substring, time or a time range, and sort by Longtime descending. queryDevice is the exception:
 * it groups rows by video name with a raw SQL fragment and filters by neither user nor
 * organisation. Failures are printed and turned into false or null, except where setup happens
 * outside a try block.
 */
package com.renverel.green.dao;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class VideoTakeSnapShotDaoUtils {

    private DaoManager mManager;
    private String mUserId;

    public VideoTakeSnapShotDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
        // The user id is fixed for the life of this object, so a change of user needs a new
        // instance.
        mUserId = SharedPreferencesUtils.getInstant().getUserId();
    }

    public boolean insertVideoTakeSnapShot(VideoTakeSnapShotEntity entity) {
        boolean flag = false;
        try {
            // A returned row id of -1, or any exception, makes this report false.
            flag = mManager.getDaoSession().getVideoTakeSnapShotEntityDao().insert(entity) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteVideoTakeSnapShot(VideoTakeSnapShotEntity entity) {
        try {
            mManager.getDaoSession().delete(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns every snapshot for the current user and organisation, newest first, or null on
     * failure.
     */
    public List<VideoTakeSnapShotEntity> queryVideoTakeSnapShot() {
        String organzationId ;
        List<VideoTakeSnapShotEntity> videoTakeSnapShots = null ;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            videoTakeSnapShots = mManager.getDaoSession().queryBuilder(VideoTakeSnapShotEntity.class)
                    .where(VideoTakeSnapShotEntityDao.Properties.Userid.eq(mUserId)
                            , VideoTakeSnapShotEntityDao.Properties.Orgid.eq(organzationId))
                    .orderDesc(VideoTakeSnapShotEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoTakeSnapShots;
    }

    public List<VideoTakeSnapShotEntity> queryVideoTakeSnapShotByNameTime(String videoName, String time) {
        // The organisation lookup and the builder are created outside the try, so an exception
        // here reaches the caller instead of producing null.
        String orgnizationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        QueryBuilder<VideoTakeSnapShotEntity> qb = mManager.getDaoSession().getVideoTakeSnapShotEntityDao().queryBuilder();
        try {
            return qb.where( VideoTakeSnapShotEntityDao.Properties.Userid.eq(mUserId),
                            VideoTakeSnapShotEntityDao.Properties.Orgid.eq(orgnizationId))
                    .where(qb.or(VideoTakeSnapShotEntityDao.Properties.Videoname.eq(videoName),
                            VideoTakeSnapShotEntityDao.Properties.Time.eq(time)))
                    .orderDesc(VideoTakeSnapShotEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<VideoTakeSnapShotEntity> queryVideoTakeSnapShotByNameTimeLike(String videoName, String time) {
        String orgnizationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        QueryBuilder<VideoTakeSnapShotEntity> qb = mManager.getDaoSession().getVideoTakeSnapShotEntityDao().queryBuilder();
        try {
            return  qb.where(VideoTakeSnapShotEntityDao.Properties.Userid.eq(mUserId),
                            VideoTakeSnapShotEntityDao.Properties.Orgid.eq(orgnizationId),
                             VideoTakeSnapShotEntityDao.Properties.Videoname.like("%" + videoName + "%"),
                            VideoTakeSnapShotEntityDao.Properties.Time.eq(time))
                    .orderDesc(VideoTakeSnapShotEntityDao.Properties.Longtime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }

    public List<VideoTakeSnapShotEntity> queryVideoTakeSnapShotByNameNoTimeLike(String videoName) {
        String orgnizationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        QueryBuilder<VideoTakeSnapShotEntity> qb = mManager.getDaoSession().getVideoTakeSnapShotEntityDao().queryBuilder();
        try {
            // This is the same substring match as above but with no time condition, so any time is
            // accepted.
            return  qb.where( VideoTakeSnapShotEntityDao.Properties.Userid.eq(mUserId),
                            VideoTakeSnapShotEntityDao.Properties.Orgid.eq(orgnizationId),
                            VideoTakeSnapShotEntityDao.Properties.Videoname.like("%" + videoName + "%"))
                    .orderDesc(VideoTakeSnapShotEntityDao.Properties.Longtime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }



    public List<VideoTakeSnapShotEntity> queryVideoTakeSnapShotByNameAndTime(String videoName, String time) {
        String orgnizationId ;
        List<VideoTakeSnapShotEntity>  videoTakeSnapShots = null;
        try {
            orgnizationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            // All four conditions are exact equality, so a row must match both the name and the
            // time.
            videoTakeSnapShots  = mManager.getDaoSession().getVideoTakeSnapShotEntityDao().queryBuilder()
                    .where(VideoTakeSnapShotEntityDao.Properties.Userid.eq(mUserId),
                            VideoTakeSnapShotEntityDao.Properties.Orgid.eq(orgnizationId),
                            VideoTakeSnapShotEntityDao.Properties.Videoname.eq(videoName),
                            VideoTakeSnapShotEntityDao.Properties.Time.eq(time))
                    .orderDesc(VideoTakeSnapShotEntityDao.Properties.Longtime).list();
        } catch (Exception e) {
           e.printStackTrace();
        }
        return videoTakeSnapShots;
    }

    public List<VideoTakeSnapShotEntity> queryVideoTakeSnapShotByNameBetweenTime(String videoName, String startTime, String endTime) {
        String orgnizationId ;
        List<VideoTakeSnapShotEntity> videoTakeSnapShots = null;
        try {
            orgnizationId  = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            videoTakeSnapShots  =  mManager.getDaoSession().getVideoTakeSnapShotEntityDao().queryBuilder()
                    .where(VideoTakeSnapShotEntityDao.Properties.Userid.eq(mUserId),
                            VideoTakeSnapShotEntityDao.Properties.Orgid.eq(orgnizationId),
                            VideoTakeSnapShotEntityDao.Properties.Videoname.eq(videoName),
                            VideoTakeSnapShotEntityDao.Properties.Time.between(startTime, endTime))
                    .orderDesc(VideoTakeSnapShotEntityDao.Properties.Longtime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoTakeSnapShots;
    }
    //删除表中的所有数据
    public boolean deleteAll(){
        try {
            // Deletes snapshots of every user and organisation.
            mManager.getDaoSession().deleteAll(VideoTakeSnapShotEntity.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public  boolean deleteVideoTakeSnapShotByPath(String path) {
       String organzationId;
       try {
               organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
               // The delete runs as direct SQL scoped by user, organisation and path; entities
               // already loaded into the session are not detached.
               mManager.getDaoSession().getVideoTakeSnapShotEntityDao().queryBuilder()
                       .where(VideoTakeSnapShotEntityDao.Properties.Userid.eq(mUserId),
                               VideoTakeSnapShotEntityDao.Properties.Orgid.eq(organzationId),
                               VideoTakeSnapShotEntityDao.Properties.Path.eq(path))
                       .buildDelete().executeDeleteWithoutDetachingEntities();
       } catch (Exception e) {
           e.printStackTrace();
           return false;
       }
       return true;
    }

    public List<VideoTakeSnapShotEntity> queryDevice() {
        try {
            List<VideoTakeSnapShotEntity> videoTakeSnapShots = mManager.getDaoSession().queryBuilder(VideoTakeSnapShotEntity.class)
                    .where(new WhereCondition.StringCondition("1=1 GROUP BY VIDEONAME"))
                    .orderDesc(VideoTakeSnapShotEntityDao.Properties.Longtime)
                    .list();
            return videoTakeSnapShots;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clos(){
        // Closes the manager's connection once the caller is done with snapshot access.
        mManager.closeConnection();
    }
}

/*
 * Stores and looks up video-history rows for the signed-in user through greenDAO, using a
 * DaoManager that the constructor initialises with the context. Every query method filters by the
 * user id captured at construction and by the current organisation id, which is read from
 * SharedPreferencesUtils on each call. Most queries also add their own column filter, and all but
 * the by-name query sort newest first by Longtime. Write methods report success as a boolean,
 * query methods return null instead of throwing when greenDAO raises, and clos closes the
 * manager's connection once the caller is finished.
 */
package com.renverel.green.dao;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class VideoHistoryDaoUtils {
    /**
     * Source of the greenDAO session; every method goes through getDaoSession() on it, so init
     * must have run first.
     */
    private DaoManager mManager;
    private String mUserId;
    public VideoHistoryDaoUtils(Context context){
        mManager = DaoManager.getInstance();
        mManager.init(context);
        // The user id is read only once, so an instance keeps filtering by whoever was the user
        // when it was built; the organisation id, by contrast, is re-read on every query.
        mUserId = SharedPreferencesUtils.getInstant().getUserId();
    }
    public boolean insertVideoHistory(VideoHistoryEntity entity){
        boolean flag = false;
        try {
            // greenDAO's insert returns the new row id, and a result of -1 is counted as failure;
            // an exception, for example a duplicate key, also leaves flag false.
            flag = mManager.getDaoSession().getVideoHistoryEntityDao().insert(entity) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
    public boolean updateVideoHistory(VideoHistoryEntity entity){
        try {
            // The session picks the DAO from the entity's class and updates the row matching its
            // key; any exception turns into a false result.
            mManager.getDaoSession().update(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public boolean deleteVideoHistory(VideoHistoryEntity entity){
        try {
            mManager.getDaoSession().delete(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Without an extra column filter this returns every row for the current user and organisation,
     * newest Longtime first, or null if the query throws.
     */
    public List<VideoHistoryEntity> queryVideoHistory(){
        String organzationId;
        List<VideoHistoryEntity> historyVideos = null;
        try {
            // The organisation id is converted to its text form with String.valueOf before it is
            // compared against Orgid.
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            historyVideos  =  mManager.getDaoSession().queryBuilder(VideoHistoryEntity.class)
                    .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                            VideoHistoryEntityDao.Properties.Orgid.eq(organzationId))
                    .orderDesc(VideoHistoryEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyVideos;
    }


    public List<VideoHistoryEntity> queryVideoHistoryByName(String videoName){
        String organzationId;
        List<VideoHistoryEntity> videoHistorys = null ;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        // Unlike the other queries in this class, this one sorts by Time, not Longtime.
        videoHistorys  = mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder()
                .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                        VideoHistoryEntityDao.Properties.Orgid.eq(organzationId),
                        VideoHistoryEntityDao.Properties.Videoname.eq(videoName)
                        )
                .orderDesc(VideoHistoryEntityDao.Properties.Time)
                .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoHistorys;
    }

    public List<VideoHistoryEntity> queryVideoHistoryByNameTime(String videoName,String time){
        String organzationId ;
        List<VideoHistoryEntity> videoHistorys = null;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            final QueryBuilder<VideoHistoryEntity> qb = mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder();
            // Two where calls are ANDed together, and qb.or groups the inner pair: for user u, org
            // 5, name "a.mp4" and time "t", a row must match u and 5 and have either that name or
            // that time.
            videoHistorys  = qb.where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),VideoHistoryEntityDao.Properties.Orgid.eq(organzationId))
                    .where(qb.or(VideoHistoryEntityDao.Properties.Videoname.eq(videoName),
                            VideoHistoryEntityDao.Properties.Time.eq(time)
                    ))
                    .orderDesc(VideoHistoryEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoHistorys;
    }

    public List<VideoHistoryEntity> queryVideoHistoryByNameAndTime(String videoName,String time){
        String organzationId ;
        List<VideoHistoryEntity> videoHistorys = null;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            // All four conditions must hold at once, so only exact name-and-time matches for this
            // user and organisation are returned.
            videoHistorys  = mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder()
                    .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                            VideoHistoryEntityDao.Properties.Orgid.eq(organzationId),
                            VideoHistoryEntityDao.Properties.Videoname.eq(videoName),
                            VideoHistoryEntityDao.Properties.Time.eq(time)
                    )
                    .orderDesc(VideoHistoryEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoHistorys;
    }
    //通过全名进行查询
    public List<VideoHistoryEntity> queryVideoHistoryByFullName(String fullName){
        String organzationId ;
        List<VideoHistoryEntity> videoHistorys = null ;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            // The filter is the same as in queryVideoHistoryByName, but the sort here is by
            // Longtime.
            videoHistorys  = mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder()
                    .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                            VideoHistoryEntityDao.Properties.Orgid.eq(organzationId),
                            VideoHistoryEntityDao.Properties.Videoname.eq(fullName))
                    .orderDesc(VideoHistoryEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
       return videoHistorys;
    }

    public List<VideoHistoryEntity> queryVideoHistoryByDeviceId(String deviceId){
        String organzationId ;
        List<VideoHistoryEntity> videoHistorys = null;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            videoHistorys  = mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder()
                    .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                            VideoHistoryEntityDao.Properties.Orgid.eq(organzationId),
                            VideoHistoryEntityDao.Properties.Deviceid.eq(deviceId))
                    .orderDesc(VideoHistoryEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoHistorys;
    }

    public List<VideoHistoryEntity> queryVideoHistoryByLocation(String location){
        String organzationId ;
        List<VideoHistoryEntity> videoHistorys = null;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            videoHistorys  = mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder()
                    .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                            VideoHistoryEntityDao.Properties.Orgid.eq(organzationId),
                            VideoHistoryEntityDao.Properties.Videolocation.eq(location))
                    .orderDesc(VideoHistoryEntityDao.Properties.Longtime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoHistorys;
    }

    /**
     * Takes an Integer, unlike the String time used by the other time queries, and compares Time
     * for equality.
     */
    public List<VideoHistoryEntity> queryVideoHistoryByTime(Integer time){
        String organzationId ;
        List<VideoHistoryEntity> videoHistory = null;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            videoHistory  = mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder()
                    .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                            VideoHistoryEntityDao.Properties.Orgid.eq(organzationId),
                            VideoHistoryEntityDao.Properties.Time.eq(time))
                    .orderDesc(VideoHistoryEntityDao.Properties.Longtime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoHistory;
    }
    //删除表中的所有数据
    public  boolean deleteAll(){
        try {
            // This clears the whole table for every user and organisation, not just the current
            // one.
            mManager.getDaoSession().deleteAll(VideoHistoryEntity.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public boolean deleteVideoHistoryByPath(String path){
         String organzationId;
        try {
            organzationId = String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
            // Only user and path narrow this delete, so the organisation id read above plays no
            // part in it. The statement runs directly in SQL, and entities already loaded into the
            // session stay cached.
            mManager.getDaoSession().getVideoHistoryEntityDao().queryBuilder()
                    .where(VideoHistoryEntityDao.Properties.Userid.eq(mUserId),
                            VideoHistoryEntityDao.Properties.Path.eq(path))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
           e.printStackTrace();
           return false;
        }
        return true;
    }
    //    使用完成数据库，对其进行关闭
    public void clos(){
        // Closes the manager's connection; later calls depend on what getDaoSession() does once
        // closed.
        mManager.closeConnection();
    }
}

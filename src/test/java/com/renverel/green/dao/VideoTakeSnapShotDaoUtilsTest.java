/*
 * Checks VideoTakeSnapShotDaoUtils under Robolectric. Queries and deletes are limited to the user
 * id and current org id stored in SharedPreferencesUtils, and the name query matches part of a
 * camera name, newest first. tearDown closes the DaoManager connection after each test.
 */
package com.renverel.green.dao;

import static org.junit.Assert.assertEquals;

import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoTakeSnapShotDaoUtilsTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * The id is null and the fourth field is fixed to "1"; the file name is taken after the last
     * slash, so "/s/1.jpg" gives "1.jpg".
     */
    private static VideoTakeSnapShotEntity shot(String user, String org, String camera, String path, String day, long time) {
        return new VideoTakeSnapShotEntity(null, user, org, "1", camera, path.substring(path.lastIndexOf('/') + 1), path, day, time);
    }

    @Test
    public void historyShowsAndDeletesOnlyTheSignedInUsersShotsOfTheCurrentOrg() {
        // As user 7 in org 4, only the first three of the five rows match; the fourth row is in
        // org 5, the fifth belongs to user 8.
        SharedPreferencesUtils.getInstant().setUserId("7");
        SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(4L);
        VideoTakeSnapShotDaoUtils dao = new VideoTakeSnapShotDaoUtils(RuntimeEnvironment.getApplication());
        dao.insertVideoTakeSnapShot(shot("7", "4", "东门摄像头", "/s/1.jpg", "2024-05-01", 1000));
        dao.insertVideoTakeSnapShot(shot("7", "4", "东门摄像头_录像", "/s/2.jpg", "2024-05-02", 3000));
        dao.insertVideoTakeSnapShot(shot("7", "4", "西门摄像头", "/s/3.jpg", "2024-05-02", 2000));
        dao.insertVideoTakeSnapShot(shot("7", "5", "东门摄像头", "/s/4.jpg", "2024-05-02", 4000));
        dao.insertVideoTakeSnapShot(shot("8", "4", "东门摄像头", "/s/5.jpg", "2024-05-02", 5000));

        // the name filter matches part of the camera name, newest first
        List<VideoTakeSnapShotEntity> east = dao.queryVideoTakeSnapShotByNameNoTimeLike("东门");
        // Of those three, /s/1 and /s/2 contain the name part; /s/2 comes first with time 3000
        // against 1000.
        assertEquals(2, east.size());
        assertEquals("/s/2.jpg", east.get(0).getPath());
        assertEquals("/s/1.jpg", east.get(1).getPath());
        // With the day filter, only /s/1.jpg, the one shot on the first day, matches.
        assertEquals(1, dao.queryVideoTakeSnapShotByNameTimeLike("东门", "2024-05-01").size());

        // deleting a path removes only this user's row in this org
        dao.deleteVideoTakeSnapShotByPath("/s/5.jpg");
        // Deleting /s/5.jpg as user 7 removes nothing because it is user 8's row; deleting
        // /s/1.jpg leaves /s/2 and /s/3, hence 2.
        dao.deleteVideoTakeSnapShotByPath("/s/1.jpg");
        assertEquals(2, dao.queryVideoTakeSnapShot().size());
        // A new DAO under user 8 still finds /s/5.jpg, proving the earlier delete skipped it.
        SharedPreferencesUtils.getInstant().setUserId("8");
        List<VideoTakeSnapShotEntity> other = new VideoTakeSnapShotDaoUtils(RuntimeEnvironment.getApplication()).queryVideoTakeSnapShotByNameNoTimeLike("东门");
        assertEquals(1, other.size());
        assertEquals("/s/5.jpg", other.get(0).getPath());
    }
}

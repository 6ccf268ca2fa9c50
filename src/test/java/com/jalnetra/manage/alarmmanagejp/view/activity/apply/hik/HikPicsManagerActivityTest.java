/*
 * Checks how HikPicsManagerActivity groups stored captures by day, the zoom intent built from a
 * tapped capture, and deleting selected captures. Captures are written under a fixed Joda clock
 * and registered through HikUtils, so the fixed clock gives each capture its day. The clock is
 * restored to system time after each test.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode lets Bitmap.compress write real JPEG data for the captures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HikPicsManagerActivityTest {

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** A capture stored as the player stores it, taken on the given day. */
    private static String capture(String day) throws Exception {
        // The clock stays fixed after capture returns, until tearDown resets it.
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse(day).getMillis());
        // The day is inserted before .jpg in the path HikUtils gives.
        String path = HikUtils.getCaptureImagePath(RuntimeEnvironment.getApplication()).replace(".jpg", day + ".jpg");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 16 by 9 bitmap compressed at quality 90 gives a small valid JPEG.
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        HikUtils.getInstant().saveScreenShot(false, path);
        return path;
    }

    private static RecyclerView grid(HikPicsManagerActivity activity, int group) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(group).findViewById(R.id.recycler_view);
    }

    @Test
    public void capturesGroupByDateOpenZoomedAndSelectedOnesAreDeleted() throws Exception {
        List<String> old = new ArrayList<>();
        // Screenshots left by earlier runs are deleted first so the group and item counts are
        // exact.
        for (HikUtils.HikScreenshotInfoBean shot : HikUtils.getInstant().getScreenshotList()) old.add(shot.getFilePath());
        HikUtils.getInstant().deleteScreenshots(old);
        String first = capture("2024-05-01"), second = capture("2024-05-02"), third = capture("2024-05-02");

        HikPicsManagerActivity activity = Robolectric.buildActivity(HikPicsManagerActivity.class).setup().visible().get();
        RecyclerView groups = activity.findViewById(R.id.recycler_view);
        // One capture on the first day and two on the second make two groups, with the day shown
        // as year/month/day.
        assertEquals(2, groups.getChildCount());
        assertEquals("2024/05/01", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        assertEquals(2, grid(activity, 1).getChildCount());

        grid(activity, 1).getChildAt(1).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomSnapShotActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom intent carries the captures of all groups in one list: one from the first day
        // plus the tapped second item of the second day gives position 2.
        assertEquals(third, ((AlbumFile) ((List<?>) zoom.getSerializableExtra("picpath_list")).get(2)).getPath());
        assertEquals(2, zoom.getIntExtra("picpath_pos", -1));

        // After tv_right, taps select captures instead of opening them; the first capture of each
        // day is selected.
        activity.findViewById(R.id.tv_right).performClick();
        grid(activity, 0).getChildAt(0).performClick();
        grid(activity, 1).getChildAt(0).performClick();
        activity.findViewById(R.id.ll_delete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The first day's group disappears once its only capture is deleted, leaving one capture
        // on the second day.
        assertEquals(1, groups.getChildCount());
        assertEquals("2024/05/02", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        assertEquals(1, grid(activity, 0).getChildCount());
        assertFalse(new File(first).exists() || new File(second).exists());
        assertTrue(new File(third).exists());
    }
}

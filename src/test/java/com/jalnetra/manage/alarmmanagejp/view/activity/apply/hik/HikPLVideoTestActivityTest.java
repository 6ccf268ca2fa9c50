/*
 * Starts HikPLVideoTestActivity's player with the play button and checks, through the player and
 * the logged rendering-start message, that the stream is playing. It then checks that pausing,
 * stopping and destroying the activity leaves it stopped.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnetra.manage.alarmmanagejp.R;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HikPLVideoTestActivityTest {

    @Test
    public void playStartsTheStreamAndLeavingStopsIt() {
        ActivityController<HikPLVideoTestActivity> controller = Robolectric.buildActivity(HikPLVideoTestActivity.class).setup().visible();
        PLVideoView player = controller.get().findViewById(R.id.VideoView);
        controller.get().findViewById(R.id.btn_play).performClick();
        // Idling the main looper lets the player's posted start callbacks run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isPlaying());
        assertTrue(ShadowLog.getLogsForTag("PlayWindowContainer222222").stream().anyMatch(l -> l.msg.equals("MEDIA_INFO_VIDEO_RENDERING_START")));
        controller.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }
}

/*
 * Drives an incoming video call end to end. After the RTM manager logs in as user 7 from a plain
 * activity, a remote invitation with Mode 0 and a channel id makes the manager start
 * RtcCallActivity from that activity. The call screen shows only the accept button at first.
 * Accepting shows the video area, the hang-up button and the camera toggle, and hanging up
 * finishes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.utils.anyrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalnetra.manage.alarmmanagejp.R;

import org.ar.rtm.RemoteInvitation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtcCallActivityTest {

    @Test
    public void incomingVideoCallOpensTheCallScreenAndAcceptingShowsTheVideoControls() {
        // A bare AppCompatActivity is enough as the context the manager logs in with and starts
        // the call screen from.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RtmRtcManager.shareInstance().loginRtm(home, "7");
        RtmRtcManager.shareInstance().onRemoteInvitationReceived(new RemoteInvitation("{\"Mode\":0,\"ChanId\":\"activity_12\"}"));
        // Runs the work the invitation posted to the main thread before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(RtcCallActivity.class.getName(), call.getComponent().getClassName());

        // The call screen is built from the intent the manager produced, so it sees the
        // invitation's extras.
        RtcCallActivity screen = Robolectric.buildActivity(RtcCallActivity.class, call).setup().get();
        // Before accepting, only accept is shown and hang-up is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_accept).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_cancel).getVisibility());
        screen.findViewById(R.id.iv_accept).performClick();
        // Accepting hides accept and reveals the video controls.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_accept).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_cancel).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_toggle_camera).getVisibility());

        screen.findViewById(R.id.iv_cancel).performClick();
        // Hanging up ends the call screen.
        assertTrue(screen.isFinishing());
    }
}

/*
 * Keeps one process-wide real-time messaging client for peer messages and call invitations.
 * shareInstance creates it lazily, and the constructor builds the client from the application
 * context and rtcAppId, then registers this object for call events. loginRtm records a weakly held
 * activity and a user id. Each incoming invitation is stored, and the call screen is opened on the
 * main thread, either from that activity or from the application context. The call screen reads
 * the stored invitation and can accept or refuse it. Accepted and canceled events go to the
 * registered RtmRtcCallListner; all other call events are only logged.
 */
package com.jalnetra.manage.alarmmanagejp.utils.anyrtc;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.jalnetra.manage.alarmmanagejp.base.AppApplication;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.ar.rtm.ErrorInfo;
import org.ar.rtm.LocalInvitation;
import org.ar.rtm.RemoteInvitation;
import org.ar.rtm.ResultCallback;
import org.ar.rtm.RtmCallEventListener;
import org.ar.rtm.RtmClient;
import org.ar.rtm.RtmClientListener;
import org.ar.rtm.RtmMessage;
import org.ar.rtm.SendMessageOptions;

public class RtmRtcManager implements RtmCallEventListener {

    /**
     * Set once by shareInstance and reused for the life of the process.
     */
    private static RtmRtcManager mInstance;

    /**
     * Stays null if createInstance throws, because the constructor only prints the exception.
     */
    private RtmClient rtmClient;

    /**
     * Read only when the singleton is first constructed, so it must be assigned before the first
     * shareInstance call; later assignments do not reach the existing client.
     */
    public static String rtcAppId = "";

    /**
     * Single optional receiver: a new setter call replaces the previous one, and while it is null,
     * accepted and canceled events are dropped.
     */
    private RtmRtcCallListner rtmRtcCallListner;

    /**
     * Weak because this manager lives for the whole process and would otherwise keep a finished
     * activity from being garbage collected.
     */
    private WeakReference<AppCompatActivity> mContextRef;

    private String userId;
    private String uId;

    public void setRtmRtcCallListner(RtmRtcCallListner rtmRtcCallListner) {
        this.rtmRtcCallListner = rtmRtcCallListner;
    }

    /**
     * Rebuilds uId on every call from the stored userId, so "42" gives "user_42"; before loginRtm
     * it gives "user_null".
     */
    public String getuId() {
        uId = "user_" + userId;
        return uId;
    }

    /**
     * Private so the only instance comes from shareInstance.
     */
    private RtmRtcManager() {
        try {
            rtmClient = RtmClient.createInstance(AppApplication.getAppContext(),rtcAppId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int i, int i1) {

                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String s) {

                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

                }

                @Override
                public void onTokenExpired() {

                }
            });
            // Without this registration, none of the invitation overrides below would be called.
            rtmClient.getRtmCallManager().setEventListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each creating a client.
     */
    public static RtmRtcManager shareInstance() {
        if (mInstance == null) {
            synchronized (RtmRtcManager.class) {
                if (mInstance == null) {
                    mInstance = new RtmRtcManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only stores the activity and id; this must run before an invitation arrives, because
     * onRemoteInvitationReceived starts the call screen from that activity while it is alive.
     */
    public void loginRtm(AppCompatActivity context, String userId) {
        this.mContextRef = new WeakReference<>(context);
        this.userId = userId;

    }

    /**
     * Both result callbacks are empty, so success or failure is not reported to callers.
     */
    public void logoutRtm() {
        rtmClient.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Wraps the text in a message and sends it to the peer id with offline messaging enabled; the
     * send result is ignored.
     */
    public void sendMsg(String message, String peerUid) {
        RtmMessage rtmMessage = rtmClient.createMessage(message);
        SendMessageOptions option = new SendMessageOptions();
        option.enableOfflineMessaging = true;
        rtmClient.sendMessageToPeer(peerUid, rtmMessage, option, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 对方已收到本地呼叫
     */
    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        Log.i("tmc", "onLocalInvitationReceivedByPeer");
    }

    /**
     * Holds only the latest incoming invitation, since each new one overwrites it.
     */
    RemoteInvitation remoteInvitation;

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
        Log.i("tmc", "onLocalInvitationAccepted");
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
        Log.i("tmc", "onLocalInvitationRefused");
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        Log.i("tmc", "onLocalInvitationCanceled");

    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {
        Log.i("tmc", "onLocalInvitationFailure");
    }

    /**
     * Returns null until the first invitation has been received.
     */
    public RemoteInvitation getRemoteInvitation() {
        return remoteInvitation;
    }

    /**
     * 接收呼叫
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        Log.i("onRemoteInvitationRec", remoteInvitation.getContent());
        // Stored before the screen is launched so the new activity can fetch it through
        // getRemoteInvitation.
        this.remoteInvitation = remoteInvitation;
        // The launch is posted to the main thread instead of running on the SDK callback
        // thread.
        final AppCompatActivity activity = mContextRef != null ? mContextRef.get() : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Falls back to the application context when the activity has been collected or is
                // finishing; starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (activity != null && !activity.isFinishing()) {
                    activity.startActivity(new Intent(activity, RtcCallActivity.class));
                } else {
                    Intent intent = new Intent(AppApplication.getAppContext(), RtcCallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppApplication.getAppContext().startActivity(intent);
                }
            }
        });

    }

    /**
     * 接受对方呼叫
     *
     * @param remoteInvitation
     */
    public void acceptRemoteInvitation(RemoteInvitation remoteInvitation) {
        // The result callbacks are empty, so a failed accept goes unnoticed by the caller.
        rtmClient.getRtmCallManager().acceptRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 拒绝对方呼叫
     *
     * @param remoteInvitation
     */
    public void refuseRemoteInvitation(RemoteInvitation remoteInvitation) {
        // As with accepting, the outcome of the refusal is not reported.
        rtmClient.getRtmCallManager().refuseRemoteInvitation(remoteInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        // Forwarded only when a listener is registered; otherwise the event is ignored.
        if (rtmRtcCallListner != null) {
            rtmRtcCallListner.onRemoteInvitationAccepted(remoteInvitation);
        }

    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        // Only logged, never forwarded to the listener.
        Log.i("tmc", "onRemoteInvitationRefused");
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        if (rtmRtcCallListner != null) {
            rtmRtcCallListner.onRemoteInvitationCanceled(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {
        Log.i("tmc", "onRemoteInvitationFailure");
    }


    /**
     * Implemented by a call screen through setRtmRtcCallListner; it receives just the accepted and
     * canceled events.
     */
    public interface RtmRtcCallListner {
        void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation);

        void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation);
    }


}

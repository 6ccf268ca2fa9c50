// Stand-in for the anyRTC RTM SDK (not served here): a client of a local session. No peer is
// online here: a peer message is accepted for offline delivery when the options allow it and
// fails as unreachable otherwise. Logging out disconnects the client, after which sending and
// logging out again fail as not logged in. Every result arrives on the main looper, as the SDK
// reports.
package org.ar.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtmClient {
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;
    private static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    private static final int PEER_MESSAGE_ERR_INVALID_USERID = 6;
    private static final int PEER_MESSAGE_ERR_INVALID_MESSAGE = 7;
    private static final int ERR_USER_NOT_LOGGED_IN = 102;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager();
    private boolean loggedOut;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener are required");
        }
        return new RtmClient(listener);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
                                  ResultCallback<Void> callback) {
        if (loggedOut) {
            fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
        } else if (peerId == null || peerId.length() == 0) {
            fail(callback, PEER_MESSAGE_ERR_INVALID_USERID, "invalid peer id");
        } else if (message == null || message.text == null) {
            fail(callback, PEER_MESSAGE_ERR_INVALID_MESSAGE, "invalid message");
        } else if (options == null || !options.enableOfflineMessaging) {
            fail(callback, PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer " + peerId + " is offline");
        } else {
            succeed(callback);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        if (loggedOut) {
            fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loggedOut = true;
        succeed(callback);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
            }
        });
    }

    private void succeed(final ResultCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }

    private void fail(final ResultCallback<Void> callback, final int code, final String description) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new ErrorInfo(code, description));
            }
        });
    }
}

// Stand-in for the anyRTC RTM SDK (not served here): answers incoming invitations. Accepting or
// refusing a pending invitation reports success to the callback and then accepted/refused to
// the event listener, on the main looper as the SDK does; an invitation already answered fails.
package org.ar.rtm;

import android.os.Handler;
import android.os.Looper;

public class RtmCallManager {
    private static final int INVITATION_ERR_INVITATION_EXPIRE = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RtmCallEventListener eventListener;

    RtmCallManager() {
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.eventListener = listener;
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, true, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, false, callback);
    }

    private void answer(final RemoteInvitation invitation, final boolean accept, final ResultCallback<Void> callback) {
        final boolean pending = !invitation.answered;
        invitation.answered = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!pending) {
                    if (callback != null) {
                        callback.onFailure(new ErrorInfo(INVITATION_ERR_INVITATION_EXPIRE, "invitation already answered"));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (eventListener != null) {
                    if (accept) {
                        eventListener.onRemoteInvitationAccepted(invitation);
                    } else {
                        eventListener.onRemoteInvitationRefused(invitation);
                    }
                }
            }
        });
    }
}

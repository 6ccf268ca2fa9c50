// Stand-in for the anyRTC RTM SDK (not served here): outcome of an asynchronous call.
package org.ar.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}

// Stand-in for OkGo 3 (not served here): what a request reports, on the main looper, in the order
// onStart, onSuccess or onError, onFinish. convertResponse runs on okhttp's thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    default void onStart(Request<T, ? extends Request> request) {
    }

    void onSuccess(Response<T> response);

    /** Never called: nothing is cached. */
    default void onCacheSuccess(Response<T> response) {
    }

    default void onError(Response<T> response) {
    }

    default void onFinish() {
    }

    default void uploadProgress(Progress progress) {
    }

    default void downloadProgress(Progress progress) {
    }

    T convertResponse(okhttp3.Response response) throws Throwable;
}

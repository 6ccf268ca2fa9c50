// Stand-in for OkGo 3 (not served here): what a request's callbacks receive.
package com.lzy.okgo.model;

import okhttp3.Call;

public class Response<T> {
    private final T body;
    private final Throwable error;
    private final Call call;
    private final okhttp3.Response raw;

    /** raw is null when no HTTP answer came. */
    public Response(T body, Throwable error, Call call, okhttp3.Response raw) {
        this.body = body;
        this.error = error;
        this.call = call;
        this.raw = raw;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return error;
    }

    public Call getRawCall() {
        return call;
    }

    public okhttp3.Response getRawResponse() {
        return raw;
    }
}

package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Base of every request. execute() posts onStart to the main looper, sends the call on okhttp's
 * background threads and posts onSuccess (2xx) or onError (IO failure, non-2xx, conversion
 * failure), then onFinish. A cancelled call that fails reports nothing, as in OkGo.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    /** The body to send, or null for requests without one. */
    protected abstract RequestBody generateRequestBody();

    protected abstract okhttp3.Request generateRequest(RequestBody body);

    /** Builder with url, tag and headers set. */
    protected okhttp3.Request.Builder requestBuilder(String finalUrl) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(finalUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue());
        return b;
    }

    public void execute(final Callback<T> callback) {
        final Request<T, R> self = this;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(self);
            }
        });
        final Call call;
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        try {
            RequestBody body = generateRequestBody();
            if (body != null) body = new ProgressRequestBody<>(body, callback);
            call = client.newCall(generateRequest(body));
        } catch (Throwable t) {
            deliver(callback, Response.<T>error(t, null, null), false);
            return;
        }
        // Idle pooled connections may lead to an earlier proxy; drop them so each call routes
        // through the JVM's current proxy settings.
        client.connectionPool().evictAll();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) return;
                deliver(callback, Response.<T>error(e, c, null), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        IOException e = new IOException("HTTP " + raw.code() + " " + raw.message());
                        deliver(callback, Response.<T>error(e, c, raw), false);
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    deliver(callback, Response.success(body, c, raw), true);
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, c, raw), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response, final boolean ok) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}

// Stand-in for OkGo 3 (not served here): builds a request, sends it on OkGo.CLIENT and reports to
// the Callback on the main looper; a cancelled call reports nothing.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String url;
    private Object tag;
    private final Headers.Builder headers = new Headers.Builder();
    protected HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        // Keeps the given object itself in place of the request's params, so puts made on it later
        // still reach this request; OkGo's own params(HttpParams) merges the given params into the
        // request's.
        this.params = params;
        return (R) this;
    }

    /** A null value sends no header. */
    public R headers(String name, String value) {
        if (value != null) headers.set(name, value);
        return (R) this;
    }

    /** null: a GET, with the params as query. */
    protected abstract RequestBody body();

    public void execute(Callback<T> cb) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().tag(tag).headers(headers.build());
        RequestBody body = body();
        String query = params.toString();
        if (body != null) b.url(url).post(counting(body, cb));
        else b.url(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        HttpUtils.runOnUiThread(() -> cb.onStart(this));
        // Pooled connections may still lead to an earlier proxy: each call picks its route anew.
        OkGo.CLIENT.connectionPool().evictAll();
        // Sent once, with no retry and no cache, both of which OkGo offers through retryCount and
        // cacheMode.
        OkGo.CLIENT.newCall(b.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) report(cb, new Response<>(null, e, call, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> r;
                try {
                    r = raw.isSuccessful() ? new Response<>(cb.convertResponse(raw), null, call, raw)
                            : new Response<>(null, new IOException("HTTP " + raw.code() + " " + raw.message()), call, raw);
                } catch (Throwable t) {
                    r = new Response<>(null, t, call, raw);
                }
                raw.close();
                report(cb, r);
            }
        });
    }

    private static <T> void report(Callback<T> cb, Response<T> r) {
        HttpUtils.runOnUiThread(() -> {
            if (r.getException() == null) cb.onSuccess(r);
            else cb.onError(r);
            cb.onFinish();
        });
    }

    /** Passes body on, reporting uploadProgress as it is written. */
    private static RequestBody counting(RequestBody body, Callback<?> cb) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink out = Okio.buffer(new ForwardingSink(sink) {
                    long done;

                    @Override
                    public void write(Buffer source, long n) throws IOException {
                        super.write(source, n);
                        Progress p = new Progress(done += n, total);
                        HttpUtils.runOnUiThread(() -> cb.uploadProgress(p));
                    }
                });
                body.writeTo(out);
                out.flush();
            }
        };
    }
}

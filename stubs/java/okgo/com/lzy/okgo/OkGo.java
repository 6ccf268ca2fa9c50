// Stand-in for OkGo 3 (not served here): makes the app's GET and POST requests and cancels them, on one okhttp client.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    /** okhttp's default client: it takes the JVM's proxy settings (http.proxyHost/Port). */
    public static final OkHttpClient CLIENT = new OkHttpClient();
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        for (Call c : calls) if (tag.equals(c.request().tag())) c.cancel();
    }

    public void cancelAll() {
        CLIENT.dispatcher().cancelAll();
    }
}

// Stand-in for OkGo 3 (not served here): a POST of JSON (upJson) or of its params.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected RequestBody body() {
        return json != null ? RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json) : params.toBody();
    }
}

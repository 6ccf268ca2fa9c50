// Stand-in for OkGo 3 (not served here): a request's form fields and files.
package com.lzy.okgo.model;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A put replaces the key's earlier value; null values are left out. */
public class HttpParams {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    /** The app passes no flag other than an empty one. */
    public void put(String key, String value, boolean... isReplace) {
        if (value != null) fields.put(key, value);
    }

    public void put(String key, long value, boolean... isReplace) {
        fields.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        putFileParams(key, Collections.singletonList(file));
    }

    public void putFileParams(String key, List<File> list) {
        files.put(key, list);
    }

    /** Form-urlencoded, or multipart when there are files. */
    public RequestBody toBody() {
        if (files.isEmpty()) return form();
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        fields.forEach(b::addFormDataPart);
        MediaType bytes = MediaType.parse("application/octet-stream");
        files.forEach((k, list) -> list.forEach(f -> b.addFormDataPart(k, f.getName(), RequestBody.create(bytes, f))));
        return b.build();
    }

    private FormBody form() {
        FormBody.Builder b = new FormBody.Builder();
        fields.forEach(b::add);
        return b.build();
    }

    /** The fields, url-encoded (GET sends this as its query). */
    @Override
    public String toString() {
        FormBody f = form();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < f.size(); i++) s.append(i > 0 ? "&" : "").append(f.encodedName(i)).append('=').append(f.encodedValue(i));
        return s.toString();
    }
}

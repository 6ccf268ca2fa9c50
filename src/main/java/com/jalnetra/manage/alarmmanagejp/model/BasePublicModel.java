/*
 * Uploads a picture by handing the caller's params and callback to the inherited post helper,
 * using a fixed absolute upload address rather than a host-relative path.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.base.HttpBaseModel;
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallbackBean;
import com.lzy.okgo.model.HttpParams;

public class BasePublicModel extends HttpBaseModel {
    public BasePublicModel(Context context) {
        super(context);
    }

    private final String UPLOAD = "http://upload.example/api/base/fileUpload";

    public void uploadPic(HttpParams params, OnHttpCallbackBean l) {
        post(UPLOAD, params, l);
    }
}

/*
 * Posts a caller-built JSON string as the request body to one fixed absolute address, not a
 * host-relative one, and reports through the given callback.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.base.HttpBaseModel2;
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallback2Bean;

public class OAModel extends HttpBaseModel2 {
     private String   OaPage ="http://oa.example/api/base/oaSsoLogin";
    public OAModel(Context mContext) {
        super(mContext);
    }
    public void getOaPage(String json, OnHttpCallback2Bean l) {
        postBody(OaPage,json,l);
    }

}

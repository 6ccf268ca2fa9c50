/*
 * Fetches H5 page info with a GET to a fixed absolute address instead of a path under getHostUrl,
 * tagging the request and executing it with the model as the OkGo callback. onSuccess matches the
 * tag, parses the body into an H5Bean and passes it to the stored listener, while onError only
 * defers to the base class.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.H5Bean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class H5Model extends BaseModel {
    private static String GET_SSOURL = "http://203.0.113.10/api/ssoUrl";
    private static int GET_SSOURL_TAG = MyHttpUtils.createRandomRequestTag();
    private OnH5InfoListener onH5InfoListener;

    public H5Model(Context context) {
        super(context);

    }

    public void getH5Info(HttpParams params, OnH5InfoListener l) {
        this.onH5InfoListener = l;
        GetRequest getRequest = OkGo.get(GET_SSOURL)
                .tag(GET_SSOURL_TAG);
        getRequest.params(params);
        getRequest.execute(this);
    }

    public interface OnH5InfoListener {
        void H5Info(H5Bean bean);
    }

    /**
     * Adds nothing beyond the base handling, so the H5 listener is not called when the request
     * fails.
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        int tag = (int) rawResponse.request().tag();
        String result = response.body();
        // Logs the raw body before parsing, so the reply is recorded even when parsing fails.
        LogUtil.i("respons", result + "login_url_tag======");
        try {
            if (tag == GET_SSOURL_TAG) {
                // The bean is passed on without any result-code check; a missing listener skips
                // the call, and a parse exception is caught below and shown as a toast.
                H5Bean h5Bean = JSON.parseObject(result, H5Bean.class);
                if (onH5InfoListener != null) {
                    onH5InfoListener.H5Info(h5Bean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }

    }
}

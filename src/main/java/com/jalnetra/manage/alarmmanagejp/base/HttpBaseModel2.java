/*
 * Sends OkGo POST and GET requests with this object as the callback, and routes each reply back to
 * the caller's callback. Each send method stores the caller's callback in a map under its hashCode
 * and uses that same int as the request tag. onSuccess and onError read the tag back from the raw
 * request to find the callback. Replies are parsed with Fastjson into ResponseT2, and a zero code
 * has its data converted by Gson into the callback's type argument. One loading dialog is shared
 * by every request: onStart shows it and onFinish dismisses it. The refresh layout is closed
 * whenever a reply arrives.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

public class HttpBaseModel2 extends StringCallback implements Callback<String> {

    protected Context mContext;
    protected LoadingDialog mLoadingDialog; // 加载框
    /**
     * Only written by Builder.construct.
     */
    protected String URL;
    protected SmartRefreshLayout smartRefreshLayout; // 上拉刷新对象

    protected boolean isShowDailog = true; // 是否显示加载框
    /**
     * Guards most toasts, but a non-zero, non-401 code in onSuccess is toasted even when this is
     * false.
     */
    protected boolean isShowToast = true; // 是否显示吐司
    /**
     * Fixed tag used by postTestBody, so each test call replaces the previous test callback under
     * 10.
     */
    private int test = 10;

    protected OnHttpCallback2Bean mOnCallbackBean;
    protected ContentCallBack mContentCallBack;

    /**
     * Carries StringConverter for String values and is used only to turn a reply's data into the
     * callback's generic type.
     */
    protected Gson gson;
    /**
     * Key is both the callback's hashCode and the request tag. A later callback with an equal
     * hashCode replaces the earlier one. Entries are removed only by cancelAllCallBack.
     */
    protected HashMap<Integer, OnHttpCallback2Bean> hashMap = new HashMap<>();
    /**
     * Kept apart from hashMap; when a tag is in both maps, onSuccess uses the hashMap entry.
     */
    protected HashMap<Integer, ContentCallBack> contentHashMap = new HashMap<>();

    public HttpBaseModel2(Context context) {
        this.mContext = context;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(String.class, new StringConverter());
        gson = gsonBuilder.create();
    }

    /**
     * The layout given here has its header or footer closed on every reply that carries a raw
     * response.
     */
    public HttpBaseModel2(Context context, SmartRefreshLayout smartRefreshLayout) {
        this.mContext = context;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(String.class, new StringConverter());
        gson = gsonBuilder.create();
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either falls back to the default
     * URL.
     */
    public String getHostUrl() {
        String serverUrl = SharedPreferencesUtils.getInstant().getServerUrl();
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = SharedPreferencesUtils.DEFAULT_SERVER_IP_URL;
        }
        return serverUrl;
    }

    /**
     * Returns false without sending when either argument is null. True means only that the request
     * was queued, not that it succeeded. The int tag is boxed to Integer here, and onSuccess casts
     * it back with (int).
     */
    protected boolean post(String url, HttpParams httpParams, OnHttpCallback2Bean mOnCallbackBean) {
        LogUtil.i("post", "url:" + url + " https:" + httpParams);
        if (mOnCallbackBean == null || httpParams == null) {
            return false;
        }
        hashMap.put(mOnCallbackBean.hashCode(), mOnCallbackBean);
        OkGo.<String>post(url)
                .tag(mOnCallbackBean.hashCode())
                .params(httpParams)
                .execute(this);
        return true;
    }

    /**
     * The ContentCallBack is kept by tag in contentHashMap, so each reply reaches the callback that
     * sent it. onSuccess reaches it only when no OnHttpCallback2Bean is registered under the tag.
     */
    protected boolean post(String url, HttpParams httpParams, ContentCallBack contentCallBack) {
        if (contentCallBack == null || httpParams == null) {
            return false;
        }
        contentHashMap.put(contentCallBack.hashCode(), contentCallBack);
        OkGo.<String>post(url)
                .tag(contentCallBack.hashCode())
                .params(httpParams)
                .execute(this);
        return true;
    }

    /**
     * Sends json as the request body through upJson; a null or empty json is refused before
     * anything is queued.
     */
    protected boolean postBody(String url, String json, OnHttpCallback2Bean mOnCallbackBean) {
        if (mOnCallbackBean == null || TextUtils.isEmpty(json)) {
            return false;
        }
        hashMap.put(mOnCallbackBean.hashCode(), mOnCallbackBean);
        OkGo.<String>post(url)
                .upJson(json)
                .tag(mOnCallbackBean.hashCode()).execute(this);
        return true;
    }

    /**
     * for test
     */
    protected boolean postTestBody(String url, String json, OnHttpCallback2Bean mOnCallbackBean) {
        if (mOnCallbackBean == null || TextUtils.isEmpty(json)) {
            return false;
        }
        LogUtil.i("test", json);
        hashMap.put(test, mOnCallbackBean);
        OkGo.<String>post(url)
                .upJson(json)
                .tag(test).execute(this);
        return true;
    }

    /**
     * Sends no parameters; an empty or null url is refused.
     */
    protected boolean post(String url, OnHttpCallback2Bean mOnCallbackBean) {
        if (mOnCallbackBean == null || TextUtils.isEmpty(url)) {
            return false;
        }
        hashMap.put(mOnCallbackBean.hashCode(), mOnCallbackBean);
        OkGo.<String>post(url)
                .tag(mOnCallbackBean.hashCode()).execute(this);
        return true;
    }

    /**
     * Same registration as post, with the params sent as a GET query.
     */
    protected boolean get(String url, HttpParams httpParams, OnHttpCallback2Bean mOnCallbackBean) {
        if (mOnCallbackBean == null || httpParams == null) {
            return false;
        }
        hashMap.put(mOnCallbackBean.hashCode(), mOnCallbackBean);
        OkGo.<String>get(url)
                .tag(mOnCallbackBean.hashCode())
                .params(httpParams).execute(this);
        return true;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        if (mContext == null) return;
        if (mLoadingDialog != null && isShowDailog) {
            mLoadingDialog.show();
        } else if (isShowDailog) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.show();
        }
    }

    /**
     * Has no effect until onStart has created the dialog.
     */
    public void setMsg(String msg) {
        if (mLoadingDialog != null)
            mLoadingDialog.setText(msg);
    }

    @Override
    public void onSuccess(Response<String> response) {
        okhttp3.Response rawResponse = response.getRawResponse();
        // With no raw response the tag can't be read, so no callback is told about this reply.
        if (rawResponse == null) return;
        if (smartRefreshLayout != null) smartRefreshLayout.closeHeaderOrFooter();
        int tag = (int) rawResponse.request().tag();

        String result = response.body();
        LogUtil.i("tag", "" + response.body());
        // Both shared fields are overwritten on every reply; uploadProgress later reads
        // mOnCallbackBean.
        mOnCallbackBean = hashMap.get(tag);
        mContentCallBack = contentHashMap.get(tag);
        if (tag == test) {
            LogUtil.i("test", "" + response.body());
        }
        if (mOnCallbackBean != null) {
            ResponseT2 responseT;
            try {
                responseT = JSON.parseObject(result, ResponseT2.class);
                //采用Fastjson处理回来的外层data
                String dataJson;
                // Only code 0 counts as success. Any other code goes to onError with the server
                // message and code, and a 401 is toasted only when isShowToast is set.
                if (responseT.getCode() != 0) {
                    if (responseT.getCode() == 401) {
                        mOnCallbackBean.onError(responseT.getMsg(), responseT.getCode());
                        if (isShowToast) {
                            ToastUtils.showShortToast(mContext, responseT.getMsg() + "");
                        }
                    } else {
                        mOnCallbackBean.onError(responseT.getMsg(), responseT.getCode());
                        ToastUtils.showShortToast(mContext, responseT.getMsg() + "");
                    }

                    return;
                }
                // With no data there is nothing to convert, so the response is handed over as
                // Fastjson built it.
                if (responseT.getData() == null || mOnCallbackBean.getClass().getGenericSuperclass() == null) {
                    mOnCallbackBean.callback(responseT, tag);
                    return;
                }
                // 取回调类的泛型参数，用Gson把data转成该类型
                Type type;
                // An anonymous subclass such as new OnHttpCallback2Bean<Foo>() {} yields Foo. A
                // plain new OnHttpCallback2Bean() has Object.class as its superclass, so the cast
                // throws and the unconverted response is delivered.
                try {
                    ParameterizedType parameterizedType = (ParameterizedType) mOnCallbackBean.getClass().getGenericSuperclass();
                    type = parameterizedType.getActualTypeArguments()[0];
                } catch (Exception e) {
                    mOnCallbackBean.callback(responseT, tag);
                    return;
                }
                // Fastjson's data is written back to JSON text so that Gson, with its
                // StringConverter, can rebuild it as the target type.
                dataJson = JSON.toJSONString(responseT.getData());
                responseT.setData(gson.fromJson(dataJson, type));
            } catch (Exception e) {
                //json解析错误
                mOnCallbackBean.onError(result, 0);
                if (isShowToast)
                    Toast.makeText(mContext, R.string.resultParseError, Toast.LENGTH_SHORT).show();
                return;
            }
            if (responseT != null) {
                mOnCallbackBean.callback(responseT, tag);
            } else {
                mOnCallbackBean.onError(result, 0);
            }
        } else if (mContentCallBack != null) {
            mContentCallBack.callback(result, tag);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable exception = response.getException();
        // With no raw response, such as when no connection was made, only the network toast is
        // shown. No callback is told and the refresh layout stays open.
        if (response.getRawResponse() == null) {
            if (isShowToast)
                Toast.makeText(mContext, R.string.netError, Toast.LENGTH_SHORT).show();
            return;
        }
        if (smartRefreshLayout != null) smartRefreshLayout.closeHeaderOrFooter();
        int tag = (int) response.getRawResponse().request().tag();
        mOnCallbackBean = hashMap.get(tag);
        mContentCallBack = contentHashMap.get(tag);
        String result = response.body();
        // Callbacks hear of the failure only when an exception is present. The bean gets the
        // exception message with code 0, and a ContentCallBack gets the body and tag.
        if (exception != null) {
            Log.e("error======", exception.getMessage() + " | tag:" + tag + " | body:" + result + " | mes:" + response.getRawResponse().message());
            exception.printStackTrace();
            if (mOnCallbackBean != null) {
                mOnCallbackBean.onError(exception.getMessage(), 0);
            } else if (mContentCallBack != null) {
                mContentCallBack.onError(result, tag);
            }

        }
        // Shown for every failure that got past the raw-response check, whether or not a callback
        // was told.
        if (isShowToast)
            Toast.makeText(mContext, R.string.resultError, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onFinish() {
        super.onFinish();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        Log.i("pro", progress.toString());
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setText(((int) (progress.fraction * 100)) + "%");
        }
        // mOnCallbackBean is assigned only in onSuccess and onError, so progress goes to the
        // callback of the latest reply, or nowhere before any reply.
        if (mOnCallbackBean != null) {
            mOnCallbackBean.callingback((int) (progress.fraction * 100));
        }
    }

    /**
     * 取消全部回调
     */
    public void cancelAllCallBack() {
        if (hashMap != null)
            hashMap.clear();
        OkGo.getInstance().cancelAll();
    }

    public boolean isShowDailog() {
        return isShowDailog;
    }

    public void setShowDailog(boolean showDailog) {
        // Takes effect at the next onStart.
        isShowDailog = showDailog;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    /**
     * create builds the instance from the context passed to it and copies only url and
     * isShowDailog into its fields.
     */
    public static class Builder {
        private String url;
        private Context mContext;
        private boolean isShowDailog;
        private HttpParams httpParams;
        private OnCallbackBean mOnCallbackBean;

        public Builder() {
        }

        public HttpBaseModel create(Context mContext) {
            HttpBaseModel mHttpBaseModel = new HttpBaseModel(mContext);
            construct(mHttpBaseModel);
            return mHttpBaseModel;
        }

        private void construct(HttpBaseModel mHttpBaseModel) {
            mHttpBaseModel.URL = this.url;
            mHttpBaseModel.isShowDailog = this.isShowDailog;
        }

        public Context getmContext() {
            return mContext;
        }

        public Builder setmContext(Context mContext) {
            this.mContext = mContext;
            return this;
        }

        public boolean isShowDailog() {
            return isShowDailog;
        }

        public Builder setShowDailog(boolean showDailog) {
            isShowDailog = showDailog;
            return this;
        }

        public OnCallbackBean getmOnCallbackBean() {
            return mOnCallbackBean;
        }

        public Builder setmOnCallbackBean(OnCallbackBean mOnCallbackBean) {
            this.mOnCallbackBean = mOnCallbackBean;
            return this;
        }

    }
}

/*
 * Sends OkGo POST and GET requests and acts as their shared string callback, routing each reply
 * back to the callback object that started it. Each send method tags the request with the
 * callback's hashCode and stores the callback under that tag in hashMap or contentHashMap, and
 * onSuccess and onError read the tag back from the raw response to find it again. For bean
 * callbacks the reply is parsed as ResponseT, and on result code 200 its data is converted to the
 * callback's declared type argument, while other codes go to onError. One instance can carry many
 * requests at once, and they share a single loading dialog shown in onStart and dismissed in
 * onFinish.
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

public class HttpBaseModel extends StringCallback implements Callback<String> {

    /**
     * Both are reassigned from the maps at each reply, so they hold the callbacks of the latest
     * reply; uploadProgress reads mOnCallbackBean, which is null until the first reply.
     */
    protected ContentCallBack mContentCallBack;
    protected OnHttpCallbackBean mOnCallbackBean;
    protected Context mContext;
    protected boolean isShowDailog = true;
    protected boolean isShowToast = true;
    /**
     * Fixed tag for postTestBody; every call reuses it, so a second call replaces the first
     * callback in hashMap.
     */
    private int test = 10;
    protected LoadingDialog mLoadingDialog;
    /**
     * Callbacks keyed by their hashCode, which is also the request tag; entries stay until
     * cancelAllCallBack clears this map, and that method leaves contentHashMap as it is.
     */
    protected HashMap<Integer, OnHttpCallbackBean> hashMap = new HashMap<>();
    protected HashMap<Integer, ContentCallBack> contentHashMap = new HashMap<>();
    protected String URL;
    /**
     * Optional; when set, its header or footer is closed on each reply that carries a raw
     * response.
     */
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * Built with StringConverter registered for String, so every String-typed value that onSuccess
     * converts goes through that converter.
     */
    protected Gson gson;

    public HttpBaseModel(Context context) {
        mContext = context;
        GsonBuilder builder = new GsonBuilder(); //实现String->Json转换这一步，自定义StringConverter的实现
        builder.registerTypeAdapter(String.class, new StringConverter());
        gson = builder.create();

    }

    /**
     * Same Gson setup as the one-argument constructor, plus the refresh layout to close when
     * replies arrive.
     */
    public HttpBaseModel(Context context, SmartRefreshLayout smartRefreshLayout) {
        mContext = context;
        GsonBuilder builder = new GsonBuilder(); //实现String->Json转换这一步，自定义StringConverter的实现
        builder.registerTypeAdapter(String.class, new StringConverter());
        gson = builder.create();
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /**
     * Uses the stored server URL, or the default when the stored one is null or empty; e.g. a
     * stored "" yields DEFAULT_SERVER_IP_URL.
     */
    public String getHostUrl() {
        String serverUrl = SharedPreferencesUtils.getInstant().getServerUrl();
        if (TextUtils.isEmpty(serverUrl)) {
            return SharedPreferencesUtils.DEFAULT_SERVER_IP_URL;
        }

        return serverUrl;
    }

    /**
     * Returns false and sends nothing when the callback or params are null; otherwise it returns
     * true as soon as the asynchronous request is started, before any reply.
     */
    protected boolean post(String url, HttpParams https, OnHttpCallbackBean onCallbackBean) {
        LogUtil.i("post", "url:" + url + " https:" + https);
        if (onCallbackBean == null || https == null)
            return false;
        // Sending with the same callback object twice gives the same key, so the entry is replaced
        // by that same object.
        hashMap.put(onCallbackBean.hashCode(), onCallbackBean);
        OkGo.<String>post(url).tag(onCallbackBean.hashCode()).params(https).execute(this);
        return true;
    }

    protected boolean post(String url, HttpParams https, ContentCallBack contentCallBack) {
        if (contentCallBack == null || https == null)
            return false;
        // Kept by tag as the beans are, so each reply reaches the callback that sent it. onSuccess
        // uses it only when no bean is registered for the tag.
        contentHashMap.put(contentCallBack.hashCode(), contentCallBack);
        OkGo.<String>post(url).tag(contentCallBack.hashCode()).params(https).execute(this);
        return true;
    }

    /**
     * upJson sends the body as a JSON request body; a null or empty body is refused with false.
     */
    protected boolean postBody(String url, String body, OnHttpCallbackBean onCallbackBean) {
        if (onCallbackBean == null || TextUtils.isEmpty(body))
            return false;
        hashMap.put(onCallbackBean.hashCode(), onCallbackBean);
        OkGo.<String>post(url).upJson(body).tag(onCallbackBean.hashCode()).execute(this);
        return true;
    }

    protected boolean postTestBody(String url, String body, OnHttpCallbackBean onCallbackBean) {
        if (onCallbackBean == null || TextUtils.isEmpty(body))
            return false;
        LogUtil.i("test",body);
        hashMap.put(test, onCallbackBean);
        OkGo.<String>post(url).upJson(body).tag(test).execute(this);
        return true;
    }

    /**
     * Sends no params, so this overload checks for an empty url instead of null params.
     */
    protected boolean post(String url, OnHttpCallbackBean onCallbackBean) {
        if (onCallbackBean == null || TextUtils.isEmpty(url))
            return false;
        hashMap.put(onCallbackBean.hashCode(), onCallbackBean);
        OkGo.<String>post(url).tag(onCallbackBean.hashCode()).execute(this);
        return true;
    }

    /**
     * Same tagging as post, but OkGo puts the params into the GET query string.
     */
    protected boolean get(String url, HttpParams https, OnHttpCallbackBean onCallbackBean) {
        if (onCallbackBean == null || https == null)
            return false;
        hashMap.put(onCallbackBean.hashCode(), onCallbackBean);
        OkGo.<String>get(url).tag(onCallbackBean.hashCode()).params(https).execute(this);
        return true;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        if (mContext == null)
            return;
        // Reuses the dialog once it exists and creates it only when isShowDailog is true; with a
        // null context nothing is shown.
        if (mLoadingDialog != null && isShowDailog)
            mLoadingDialog.show();
        else if (isShowDailog) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.show();
        }
    }

    /**
     * Changes the text only if a dialog has been created; uploadProgress also overwrites it with a
     * percentage.
     */
    public void setMsg(String msg) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setText(msg);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        okhttp3.Response rawResponse = response.getRawResponse();
        // Without a raw response no callback runs and the refresh layout stays open.
        if (rawResponse == null) {
            return;
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.closeHeaderOrFooter();
        }
        // The tag is the Integer that the send methods set, unboxed here to look up the callback.
        int getTag = (int) rawResponse.request().tag();
        String body = response.body();
        LogUtil.i("tag", body + "");
        // A bean found for the tag takes precedence; the content callback runs only when no bean
        // exists for that tag.
        mOnCallbackBean = hashMap.get(getTag);
        mContentCallBack = contentHashMap.get(getTag);
        if(getTag==test){
            LogUtil.i("test",body+"");

        }
        if (mOnCallbackBean != null) {
            // 转换后的结果在解析异常捕获范围之外回调
            ResponseT converted = null;
            try {
                // fastjson parses the envelope; a body that parses to null makes getResultCode
                // throw, and that lands in the catch below with code 0.
                ResponseT responseT = JSON.parseObject(body, ResponseT.class);
                if (responseT.getResultCode() == 200) {
                    // Conversion is tried only when there is data, so with null data the bean gets
                    // the envelope exactly as parsed.
                    if (responseT.getData() != null && mOnCallbackBean.getClass().getGenericSuperclass() != null) {
                        Type type = null;
                        try {
                            // Takes the first type argument of the callback's generic superclass,
                            // e.g. an anonymous subclass of a generic base declared with <Foo>
                            // gives Foo; if the superclass is not parameterized, the cast throws
                            // and the bean gets the unconverted envelope.
                            type = ((ParameterizedType) mOnCallbackBean.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                        } catch (Exception e) {
                            mOnCallbackBean.callback(responseT, getTag);
                            return;
                        }
                        // Round-trips the data through JSON text so Gson can rebuild it as the
                        // declared type, with String parts going through StringConverter.
                        String data = JSON.toJSONString(responseT.getData());
                        responseT.setData(gson.fromJson(data, type));
                        if (responseT != null) {
                            converted = responseT;
                        } else {
                            mOnCallbackBean.onError(body, 0);
                        }
                    } else {
                        // Called inside the try, unlike the converted path, so an exception thrown
                        // by the bean here reaches the catch and also triggers onError.
                        mOnCallbackBean.callback(responseT, getTag);
                    }
                } else if (responseT.getResultCode() == 401) {
                    mOnCallbackBean.onError(responseT.getResultDesc(), responseT.getResultCode());
                    if (isShowToast) {
                        ToastUtils.showShortToast(mContext, responseT.getResultDesc() + "");
                    }
                } else {
                    mOnCallbackBean.onError(responseT.getResultDesc(), responseT.getResultCode());
                    if (isShowToast) {
                        ToastUtils.showShortToast(mContext, responseT.getResultDesc() + "");
                    }
                }

            } catch (Exception e) {
                // Parse and conversion failures report the raw body with code 0.
                mOnCallbackBean.onError(body, 0);
                if (isShowToast) {
                    Toast.makeText(mContext, R.string.resultParseError, Toast.LENGTH_SHORT).show();
                }
            }
            if (converted != null) {
                mOnCallbackBean.callback(converted, getTag);
            }
        } else if (mContentCallBack != null) {
            // The content callback gets the raw body unparsed, whatever its result code.
            mContentCallBack.callback(body, getTag);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable exception = response.getException();

        // With no raw response only the network toast is shown: no callback is told and the
        // refresh layout is not closed.
        if (response.getRawResponse() == null) {
            if (isShowToast)
                Toast.makeText(mContext, R.string.netError, Toast.LENGTH_SHORT).show();
            return;
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.closeHeaderOrFooter();
        }
        int getTag = (int) response.getRawResponse().request().tag();
        mOnCallbackBean = hashMap.get(getTag);
        mContentCallBack = contentHashMap.get(getTag);
        String body = response.body();
        // Callbacks are told only when an exception is present; the bean gets its message with
        // code 0, and the content callback gets the body and tag.
        if (exception != null) {
            Log.e("error======", exception.getMessage() + " | tag:" + getTag + " | body:" + body + " | mes:" + response.getRawResponse().message());
            exception.printStackTrace();
            if (mOnCallbackBean != null) {
                mOnCallbackBean.onError(exception.getMessage(), 0);
            } else if (mContentCallBack != null) {
                mContentCallBack.onError(body, getTag);
            }
        }
        // This toast appears whether or not a callback ran.
        if (isShowToast)
            Toast.makeText(mContext, R.string.resultError, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The dialog is shared, so the first request to finish closes it even while other requests
        // are still running.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        Log.i("pro", progress.toString());
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.setText((int) (progress.fraction * 100) + "%");
        // Uses mOnCallbackBean as last set by onSuccess or onError, which is null until the first
        // reply arrives.
        if (mOnCallbackBean != null) {
            mOnCallbackBean.callingback((int) (progress.fraction * 100));
        }
    }

    public static class Builder {
        private boolean isShowDailog;
        private Context mContext;
        private String url;
        private HttpParams httpParams;
        private OnCallbackBean mOnCallbackBean;

        /**
         * Only url and isShowDailog are copied into the model; isShowDailog defaults to false in
         * the builder, so a model built without setShowDailog(true) shows no dialog, unlike the
         * constructor default of true.
         */
        public HttpBaseModel create(Context context) {
            HttpBaseModel mHttpBaseModel = new HttpBaseModel(context);
            construct(mHttpBaseModel);
            return mHttpBaseModel;

        }

        private void construct(HttpBaseModel baseModel) {
            baseModel.URL = url;
            baseModel.isShowDailog = isShowDailog;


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

    /**
     * Clearing hashMap means replies still arriving find no bean, and cancelAll stops every
     * request on the shared OkGo instance, including requests sent from other models.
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
        isShowDailog = showDailog;
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }
}

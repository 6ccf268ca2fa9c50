/*
 * Posts record create, list, detail, check, handle and upload requests and routes each reply back
 * to the OnCallbackBean given with that request. The callback is stored in hashMap under its
 * hashCode, and the same int is used as the request tag, so onSuccess and onError recover the
 * callback from the tag on the raw request or call. mOnCallbackBean holds the callback most
 * recently looked up or set, and uploadProgress reports to it. sc_upload differs from the rest by
 * adding login headers from the preference store.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class ShotModel extends BaseModel {

    /** 添加巡检记录 */
    public static final String CREATE = "/app/shot/create";

    public static final String SC_UPLOAD = "/api/base/fileUpload";


    public static final String CREATEACTIVITY = "/app/activityEvent/create";
    /** 巡检记录列表 */
    public static final String LIST = "/app/shot/list";
    /** 巡检记录详情 */
    public static final String DETAIL = "/app/shot/get";
    /** 安全检查记录详情处理 */
    public static final String CHECK = "/app/shot/check";
    /** 巡检记录详情处理 */
    public static final String HANDLE = "/app/shot/handle";
    /**移动端报警上传附加信息接口**/
    public static final String UPLOAD = "/app/additional/upload";

    /**
     * Overwritten by onSuccess, onError and sc_upload; with several requests in flight, progress
     * goes to whichever callback was stored last.
     */
    protected OnCallbackBean mOnCallbackBean;
    /**
     * Keyed by callbackBean.hashCode(); a second callback with an equal hashCode replaces the
     * first, and both requests then report to the second.
     */
    protected HashMap<Integer, OnCallbackBean> hashMap = new HashMap<>();

    public ShotModel(Context context){
        super(context);
    }

    /**
     * 添加巡检记录
     * @param params
     */
    public void create(HttpParams params ,  OnCallbackBean callbackBean){
        post(getHostUrl() + CREATE, params,callbackBean);
    }
    /**
     * 添加活动巡检记录
     * @param params
     */
    public void createActivity(HttpParams params ,  OnCallbackBean callbackBean){
        post(getHostUrl() + CREATEACTIVITY, params,callbackBean);
    }
    /**
     * 巡检记录列表
     * @param params
     */
    public void list(HttpParams params , OnCallbackBean callbackBean){
        post(getHostUrl() + LIST, params,callbackBean);
    }

    /**
     * 巡检记录详情
     * @param params
     */
    public void detail(HttpParams params , OnCallbackBean callbackBean){
        post(getHostUrl() + DETAIL, params,callbackBean);
    }

    /**
     * 安全自查详情
     * @param params
     * @param callbackBean
     */
    public void check(HttpParams params,OnCallbackBean callbackBean){
        post(getHostUrl() + CHECK, params,callbackBean);
    }

    /**
     * 巡检记录详情处理
     * @param params
     */
    public void handle(HttpParams params , OnCallbackBean callbackBean){
        post(getHostUrl() + HANDLE,params,callbackBean);
    }
    /**
     * 上传附加信息
     * @param params
     */
    public void upLoadPro(HttpParams params , OnCallbackBean callbackBean){
        post(getHostUrl() + UPLOAD,params,callbackBean);
    }

    /**
     * Returns false and sends nothing when either argument is null; the public wrappers ignore
     * this result.
     */
    protected boolean post(String url,HttpParams params , OnCallbackBean callbackBean){
        if(callbackBean!=null &&params!=null){
            hashMap.put(callbackBean.hashCode(),callbackBean);
            PostRequest request = OkGo.<String>post(url).tag(callbackBean.hashCode()).params(params);
            request.execute(this);
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(Response<String> response) {
        okhttp3.Response rawResponse = response.getRawResponse();
        if(rawResponse == null){
            return;
        }
        // Unboxes the tag set in post or sc_upload back into the map key.
        int requestTag = (int) rawResponse.request().tag();
        String responseJson = response.body();
        LogUtil.i("tag", response.body() + "");
        mOnCallbackBean = hashMap.get(requestTag);
        if(mOnCallbackBean!=null){
            try {
                // An exception thrown inside callback is passed to the same callback's onError
                // with the raw body and code -1.
                mOnCallbackBean.callback(responseJson, requestTag);
            } catch (Exception e) {
                mOnCallbackBean.onError(responseJson, -1);
                if(isShowToast){
                    Toast.makeText(mContext, R.string.resultParseError, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        okhttp3.Response rawResponse = response.getRawResponse();
        // No raw response means no reply arrived, so the tag is read from the raw call instead and
        // the exception message, or null, goes to the callback.
        if(rawResponse == null){
            if(isShowToast){
                Toast.makeText(mContext, R.string.netError, Toast.LENGTH_SHORT).show();
            }
            okhttp3.Call rawCall = response.getRawCall();
            if(rawCall != null){
                OnCallbackBean callbackBean = hashMap.get((int) rawCall.request().tag());
                if(callbackBean != null){
                    callbackBean.onError(throwable != null ? throwable.getMessage() : null, -1);
                }
            }
            return;
        }
        int requestTag = (int) rawResponse.request().tag();
        mOnCallbackBean = hashMap.get(requestTag);
        String responseJson = response.body();
        // When a response came back with no exception, the callback is not told; only the toast
        // below is shown.
        if(throwable!=null){
            Log.e("error======",throwable.getMessage()
                    +" | tag:"+requestTag
                    +" | body:"+responseJson
                    +" | mes:"+response.getRawResponse().message());
            throwable.printStackTrace();
            if(mOnCallbackBean!=null){
                mOnCallbackBean.onError(throwable.getMessage(), -1);
            }

        }
        if(isShowToast){
            Toast.makeText(mContext, R.string.resultError, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);

        if(mOnCallbackBean!=null){
            // Example: a fraction of 0.375 becomes 37, because the cast truncates.
            mOnCallbackBean.callingback( (int) (progress.fraction*100));
        }

    }

    /**
     * 上传
     * @param params
     */
    public void sc_upload(HttpParams params , OnCallbackBean callbackBean){
        // Registers the callback the same way post does, but null arguments are skipped silently
        // and nothing is returned.
        if(callbackBean!=null &&params!=null){
            hashMap.put(callbackBean.hashCode(),callbackBean);
            // Set here, before any response, so uploadProgress can report this upload's progress.
            mOnCallbackBean = callbackBean;
            PostRequest request = OkGo.<String>post(getHostUrl() + SC_UPLOAD).tag(callbackBean.hashCode());
            String accessToken = SharedPreferencesUtils.getInstant().getAccessToken();
            String data = TokenUtils.getTokenStr();
            String loginName = SharedPreferencesUtils.getInstant().getLoginName();
            request.headers("loginName", loginName)
                    .headers("accessToken", accessToken)
                    .headers("data", data);
            request.params(params)
                    .execute(this);
        }

    }
}

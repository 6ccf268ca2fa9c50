/*
 * Sends camera and video POST requests (camera list, service token, play log, live stream address,
 * live heartbeat, camera check) to paths under the host from getHostUrl. Each request carries its
 * own static tag and runs with the model itself as the OkGo callback. Each request method first
 * stores the caller's listener in its own field, which onSuccess calls after matching the tag read
 * from the raw request. The camera list is parsed with Gson and forwarded as is. The other five
 * replies are parsed with fastjson and forwarded only for result codes 200 or 401.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmVideoListEntity;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.bean.HasCameraBean;
import com.jalnetra.manage.alarmmanagejp.bean.RtmpBean;
import com.jalnetra.manage.alarmmanagejp.bean.yingshi.TokenBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AlarmVideoListModel extends BaseModel {
    private static String ALARMVIDEOLIST_URL = "/app/device/cameraList";
    /**
     * Request tags are static, so every instance of this model shares them; onSuccess compares
     * against them to route replies.
     */
    private static int ALARMVIDEOLIST_TAG = MyHttpUtils.createRandomRequestTag();
    /**
     * Like the other listener fields, it holds only the most recent listener, so overlapping calls
     * of one kind all report to the last one set.
     */
    private OnGetVideoListResultListener mOnGetVideoListResultListener;

    private static String GETSERVICETOKEN = "/app/getServiceToken";
    private static int GETSERVICETOKEN_TAG = MyHttpUtils.createRandomRequestTag();
    private OnGetTokenListener mOnGetTokenListener;

    private static String PLAYVIDEOLOG = "/app/device/playVideoLog";
    private static int PLAYVIDEOLOG_TAG = MyHttpUtils.createRandomRequestTag();
    private OnPlayVideoLogListener mOnPlayVideoLogListener;

    private static String GETRTMP = "/app/video/getRtmpUrl";
    private static int GETRTMP_TAG = MyHttpUtils.createRandomRequestTag();
    private OnGetRtmpListener mOnGetRtmpListener;

    private static String REPORTHEART = "/app/video/rtmpHeartbeat";
    private static int REPORTHEART_TAG = MyHttpUtils.createRandomRequestTag();
    private OnReportListener mOnReportListener;

    private static String CHECKVIDEO = "/app/device/hasCamera";
    private static int CHECKVIDEO_TAG = MyHttpUtils.createRandomRequestTag();
    private OnHasCameraListener onHasCameraListener;

    public AlarmVideoListModel(Context context) {
        super(context);

    }

    /*
    * 获取视频列表
    * */
    public void getVideoList(HttpParams params, OnGetVideoListResultListener l) {
        // The listener is set before execute because the reply is dispatched through this field,
        // not through anything tied to the individual request.
        this.mOnGetVideoListResultListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + ALARMVIDEOLIST_URL)
                .tag(ALARMVIDEOLIST_TAG);
        postRequest.params(params);
        postRequest.execute(this);
    }

    public interface OnGetVideoListResultListener {
        void onGetVideoListResult(AlarmVideoListEntity entity);
    }

    /*
    * 获取token
    * */

    public interface OnGetTokenListener {
        void onGetToken(TokenBean tokenBean);
    }

    public void getServiceToken(HttpParams params, OnGetTokenListener l) {
        this.mOnGetTokenListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + GETSERVICETOKEN)
                .tag(GETSERVICETOKEN_TAG);
        postRequest.params(params);
        postRequest.execute(this);
    }
    /*
    * 日志
    * */

    public interface OnPlayVideoLogListener {
        void onPlayVideoResult(BaseBean tokenBean);
    }

    public void playVideoLog(HttpParams params, OnPlayVideoLogListener l) {
        this.mOnPlayVideoLogListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + PLAYVIDEOLOG)
                .tag(PLAYVIDEOLOG_TAG);
        postRequest.params(params);
        postRequest.execute(this);
    }
    /*
    * 获取直播地址
    * */
    public interface OnGetRtmpListener {
        void onGetRtmp(RtmpBean bean);
    }

    /**
     * The RTMP listener gets the parsed bean on 200, null on 401, and no call at all for any other
     * result code.
     */
    public void getRtmp(HttpParams params, OnGetRtmpListener l) {
        this.mOnGetRtmpListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + GETRTMP)
                .tag(GETRTMP_TAG);
        postRequest.params(params);
        postRequest.execute(this);
    }

    /*
    * 上报直播心跳
    * */
    public interface OnReportListener {
        void onReport(BaseBean bean);
    }

    /**
     * Heartbeat replies follow the same rule: the bean on 200, null on 401, and no callback for
     * any other code.
     */
    public void reportHeart(HttpParams params, OnReportListener l) {
        this.mOnReportListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + REPORTHEART)
                .tag(REPORTHEART_TAG);
        postRequest.params(params);
        postRequest.execute(this);
    }

    /*
    * 判断是否有摄像头
    * */

    public interface OnHasCameraListener {
        void onHasCamera(HasCameraBean bean);
    }

    /**
     * The camera check listener receives the HasCameraBean on 200 and null on 401; other codes
     * produce no call.
     */
    public void hasCamera(HttpParams params, OnHasCameraListener l) {
        this.onHasCameraListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + CHECKVIDEO)
                .tag(CHECKVIDEO_TAG);
        postRequest.params(params);
        postRequest.execute(this);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // No raw response means no tag to route by, so only a network-error toast appears and no
        // listener is called.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // Unboxes the Integer tag set on the request; the chain below is else-if, so at most one
        // branch runs.
        int tag = (int) rawResponse.request().tag();
        String result = response.body();
        if (tag == ALARMVIDEOLIST_TAG) {
            // A new Gson is built for each reply, and the entity goes to the listener without any
            // result-code check, leaving that to the caller.
            Gson gson = new Gson();
            try {
                AlarmVideoListEntity alarmVideoListEntity = gson.fromJson(result, AlarmVideoListEntity.class);
                mOnGetVideoListResultListener.onGetVideoListResult(alarmVideoListEntity);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtils.showShortToast(mContext, R.string.resultParseError);
                LogUtil.showLargeLog(result, 3000, "e======" + e.getMessage());
            }
        } else if (tag == GETSERVICETOKEN_TAG) {
            // This and the following branches parse with fastjson outside any try block, so a
            // parse exception propagates out of onSuccess.
            TokenBean tokenBean = JSON.parseObject(result, TokenBean.class);
            // For example, resultCode 200 passes the token bean, 401 passes null, and a code such
            // as 500 produces no callback at all.
            if (tokenBean.getResultCode() == 200) {
                mOnGetTokenListener.onGetToken(tokenBean);
            } else if (tokenBean.getResultCode() == 401) {
                mOnGetTokenListener.onGetToken(null);
            }
        } else if (tag == PLAYVIDEOLOG_TAG) {
            BaseBean tokenBean = JSON.parseObject(result, BaseBean.class);
            if (tokenBean.getResultCode() == 200) {
                mOnPlayVideoLogListener.onPlayVideoResult(tokenBean);
            } else if (tokenBean.getResultCode() == 401) {
                mOnPlayVideoLogListener.onPlayVideoResult(null);
            }
        } else if (tag == GETRTMP_TAG) {
            RtmpBean bean = JSON.parseObject(result, RtmpBean.class);
            if (bean.getResultCode() == 200) {
                mOnGetRtmpListener.onGetRtmp(bean);
            } else if (bean.getResultCode() == 401) {
                mOnGetRtmpListener.onGetRtmp(null);
            }
        } else if (tag == REPORTHEART_TAG) {
            BaseBean bean = JSON.parseObject(result, BaseBean.class);
            if (bean.getResultCode() == 200) {
                mOnReportListener.onReport(bean);
            } else if (bean.getResultCode() == 401) {
                mOnReportListener.onReport(null);
            }
        } else if (tag == CHECKVIDEO_TAG) {
            HasCameraBean bean = JSON.parseObject(result, HasCameraBean.class);
            if (bean.getResultCode() == 200) {
                onHasCameraListener.onHasCamera(bean);
            } else if (bean.getResultCode() == 401) {
                onHasCameraListener.onHasCamera(null);
            }
        }

    }
}

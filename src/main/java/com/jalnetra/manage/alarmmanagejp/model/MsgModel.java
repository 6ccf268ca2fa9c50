/*
 * Fetches four kinds of app messages (system updates, work tasks, duty and mission) by form POST
 * and passes each raw reply string to the listener registered with that request. Each getter
 * stores its listener, tags the request with a static tag and makes this model the callback.
 * onSuccess matches the tag from the raw response against the four tags. On error, every listener
 * registered so far gets an empty string, whichever request failed.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;
import android.util.Log;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class MsgModel extends BaseModel {

    /**
     * Used only for the toasts in onSuccess.
     */
    private Context mContext;
    private OnSysMsgListener mOnSysMsgListener;
    private OnAlarmMsgListener mAlarmMsgListener;
    private OnOndutyMsgListener mOndutyMsgListener;
    private OnMissionMsgListener mOnMissionMsgListener;

    private static String SYS_MSG_URL = "/app/message/sysUpdate";
    private static String ALARM_MSG_URL = "/app/message/workTask";
    private static String ONDUTY_MSG_URL = "/app/message/duty";
    private static String MISSION_MSG_URL = "/app/message/mission";

    /**
     * The static tags are shared by all instances; they are the only way onSuccess tells the four
     * replies apart.
     */
    private static int SYS_MSG_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int ALARM_MSG_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int ONDUTY_MSG_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int MISSION_MSG_URL_TAG = MyHttpUtils.createRandomRequestTag();


    public MsgModel(Context context) {
        super(context);
        this.mContext = context;

    }

    public void getSysMsg(HttpParams httpParams, OnSysMsgListener listener) {
        this.mOnSysMsgListener = listener;
        // The listener is stored before sending, so it is in place when the asynchronous reply
        // arrives.
        OkGo.<String>post(getHostUrl()+SYS_MSG_URL)
                .tag(SYS_MSG_URL_TAG)
                .params(httpParams)
                .execute(this);
    }

    public void getAlarmMsg(HttpParams httpParams, OnAlarmMsgListener listener) {
        this.mAlarmMsgListener = listener;
        OkGo.<String>post(getHostUrl()+ALARM_MSG_URL)
                .tag(ALARM_MSG_URL_TAG)
                .params(httpParams)
                .execute(this);
    }

    public void getOndutyMsg(HttpParams httpParams, OnOndutyMsgListener listener) {
        this.mOndutyMsgListener = listener;
        OkGo.<String>post(getHostUrl()+ONDUTY_MSG_URL)
                .tag(ONDUTY_MSG_URL_TAG)
                .params(httpParams)
                .execute(this);
    }

    public void getMissionMsg(HttpParams httpParams, OnMissionMsgListener listener) {
        this.mOnMissionMsgListener = listener;
        OkGo.<String>post(getHostUrl()+MISSION_MSG_URL)
                .tag(MISSION_MSG_URL_TAG)
                .params(httpParams)
                .execute(this);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext,"网络错误");
            return;
        }
        // Every request here sets an int tag, so unboxing returns the value compared below.
        int urlTag = (int) rawResponse.request().tag();
        String result = response.body();
        try {
            // These are separate ifs, not an else-if chain, so every check runs; a reply reaches
            // one listener only as long as the four tags differ.
            if (urlTag == SYS_MSG_URL_TAG) {
                // No listener call is null-checked; a NullPointerException from a missing listener
                // is caught below and shown as the parse-error toast.
                mOnSysMsgListener.sysMsg(result);
            }
            if (urlTag == ALARM_MSG_URL_TAG){
                mAlarmMsgListener.alarmMsg(result);
            }
            if (urlTag == ONDUTY_MSG_URL_TAG){
                mOndutyMsgListener.ondutyMsg(result);
            }
            if (urlTag == MISSION_MSG_URL_TAG){
                Log.v("MISSION_MSG======",result);
                mOnMissionMsgListener.onMissionMsg(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // The error is not matched to its request: each listener registered so far gets "", even
        // one whose own request succeeded.
        if (mAlarmMsgListener != null){
            mAlarmMsgListener.alarmMsg("");
        }
        if (mOnSysMsgListener != null){
            mOnSysMsgListener.sysMsg("");
        }
        if (mOndutyMsgListener != null){
            mOndutyMsgListener.ondutyMsg("");
        }
        if (mOnMissionMsgListener != null){
            mOnMissionMsgListener.onMissionMsg("");
        }

    }

    /**
     * The listeners of all four kinds get the raw body on success or "" after any failed request,
     * so "" must be treated as no data.
     */
    public interface OnSysMsgListener {
        void sysMsg(String sysMsg);
    }

    public interface OnAlarmMsgListener {
        void alarmMsg(String workTask);
    }

    public interface OnOndutyMsgListener {
        void ondutyMsg(String workTask);
    }

    public interface OnMissionMsgListener {
        void onMissionMsg(String workTask);
    }

}

/*
 * Sends the duty sign-in POST requests (monthly and daily records, personnel lists, sign types,
 * temporary personnel, the sign action, sign state and sign info) and routes each reply back to
 * its caller. Every request method first stores the caller's listener in a field, then tags the
 * request with an int code and executes it with this model as the callback. onSuccess and onError
 * read that code back from the raw response to pick which bean type to parse and which listener to
 * notify.
 */
package com.jalnetra.manage.alarmmanagejp.model.newduty;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.CaptainSignPeopleBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignStateBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SignRecordByDayNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SignRecordByMonthNewBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class SignNewModel extends BaseModel {
    private static String TAG = "SignNewModel";
    /**
     * Each listener field keeps only the latest caller for its request kind, so a second call
     * before the first reply arrives replaces the listener, and both replies go to the newer one.
     */
    private OnLogByMonthListener mOnLogByMonthListener;
    private static String LOG_BYMONTH_URL = "/app/dutyArrange/searchOrgSignByMonth";
    /**
     * Each *_TAG value is the request code read back in onSuccess and onError to choose a branch.
     * SIGN_TYPE_URL_TAG is shared by both sign-type endpoints.
     */
    private int LOG_BYMONTH_URL_TAG = 10020;
    private OnLogByDateListener mOnLogByDateListener;
    private static String LOG_BYDATE_URL = "/app/dutyArrange/searchOrgSignByDate";
    private int LOG_BYDATE_URL_TAG = 10021;
    public static final String SIGN_PEOPLE_URL_LIST = "/app/dutyArrange/searchSignPersonnelList";
    private int SIGN_PEOPLE_LIST_URL_TAG = 10022;
    private OnSignDeviceListListener mOnSignDeviceListListener;
    private static String SIGN_TYPE_URL = "/app/dutyArrange/getSignStatus";
    private static String SIGN_TYPE_URL2 = "/app/dutyArrange/getSignStatusV2";
    private int SIGN_TYPE_URL_TAG = 10023;
    private OnSignTypeListener mOnSignTypeListener;
    public static final String SIGN_TEMP_LIST_URL = "/app/dutyArrange/searchSignTemp";
    private int SIGN_TEMP_LIST_URL_TAG = 10024;
    private OnDeviceTempListListener mOnDeviceTempListListener;
    private static String SIGN_URL = "/app/dutyArrange/arrangeSign";
    private int SIGN_URL_TAG = 10025;
    private OnSignListener mOnSignListener;
    private static String SIGN_STATE_URL = "/app/dutyArrange/getPersonnelSignStatus";
    private int SIGN_STATE_URL_TAG = 10026;
    private OnSignStateListener mOnSignStateListener;
    private static final String GET_SIGN_INFO = "/app/dutyArrange/getSignInfo";
    private int GET_SING_INFO_TAG = 10027;
    private OnSignInfo mOnSignInfo;
    /**
     * Kept for showing toasts and reading string resources when replies arrive.
     */
    private Context mContext;

    public SignNewModel(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 按月获取签到记录
     */
    public void getLogByMonth(HttpParams httpParams, OnLogByMonthListener OnLogListener) {
        // The listener is stored before the request runs, so it is already set when onSuccess or
        // onError reads it.
        this.mOnLogByMonthListener = OnLogListener;
        PostRequest request = OkGo.post(getHostUrl() + LOG_BYMONTH_URL);
        // Replies are dispatched by this tag, not by URL, so it must match the branch that parses
        // SignRecordByMonthNewBean.
        request.tag(LOG_BYMONTH_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * 根据时间获取签到记录
     */
    public void getLogByDate(HttpParams httpParams, OnLogByDateListener mOnLogListener) {
        this.mOnLogByDateListener = mOnLogListener;
        PostRequest request = OkGo.post(getHostUrl() + LOG_BYDATE_URL);
        request.tag(LOG_BYDATE_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * 获取签到人员列表
     */
    public void getDeviceList(HttpParams httpParams, OnSignDeviceListListener mOnGetPeopleListListener) {
        this.mOnSignDeviceListListener = mOnGetPeopleListListener;
        PostRequest request = OkGo.post(getHostUrl() + SIGN_PEOPLE_URL_LIST);
        request.tag(SIGN_PEOPLE_LIST_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * 获取签到类型 getSignType
     */
    public void getSignType(HttpParams httpParams, OnSignTypeListener mOnSignTypeListener) {
        this.mOnSignTypeListener = mOnSignTypeListener;
        LogUtil.i("getSignType", getHostUrl() + SIGN_TYPE_URL + " | " + httpParams);
        PostRequest request = OkGo.post(getHostUrl() + SIGN_TYPE_URL);
        request.tag(SIGN_TYPE_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * Posts to the V2 path but reuses SIGN_TYPE_URL_TAG, so its reply is also parsed as
     * SignTypeBean and goes to the same listener as getSignType.
     */
    public void getSignType2(HttpParams httpParams, OnSignTypeListener mOnSignTypeListener) {
        this.mOnSignTypeListener = mOnSignTypeListener;
        LogUtil.i("getSignType", getHostUrl() + SIGN_TYPE_URL2 + " | " + httpParams);
        PostRequest request = OkGo.post(getHostUrl() + SIGN_TYPE_URL2);
        request.tag(SIGN_TYPE_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * 获取临时签到人员列表
     */
    public void getDeviceTempList(HttpParams httpParams, OnDeviceTempListListener mOnGetDeviceTempListListener) {
        this.mOnDeviceTempListListener = mOnGetDeviceTempListListener;
        PostRequest request = OkGo.post(getHostUrl() + SIGN_TEMP_LIST_URL);
        request.tag(SIGN_TEMP_LIST_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * 签到
     */
    public void sign(HttpParams httpParams, OnSignListener mOnSignListener) {
        this.mOnSignListener = mOnSignListener;
        LogUtil.i("sign", getHostUrl() + SIGN_URL + " | " + httpParams);
        PostRequest request = OkGo.post(getHostUrl() + SIGN_URL);
        request.tag(SIGN_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * Requests a person's sign state; the reply is parsed as SignStateBean and passed to the
     * listener.
     */
    public void getSignState(HttpParams httpParams, OnSignStateListener mOnSignStateListener) {
        this.mOnSignStateListener = mOnSignStateListener;
        LogUtil.i("sign", getHostUrl() + SIGN_STATE_URL + " | " + httpParams);
        PostRequest request = OkGo.post(getHostUrl() + SIGN_STATE_URL);
        request.tag(SIGN_STATE_URL_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    /**
     * The tag constant is spelled GET_SING_INFO_TAG; onSuccess checks that same constant to parse
     * a SignInfoBean.
     */
    public void getSignInfo(HttpParams httpParams, OnSignInfo mOnSignInfo) {
        this.mOnSignInfo = mOnSignInfo;
        PostRequest request = OkGo.post(getHostUrl() + GET_SIGN_INFO);
        request.tag(GET_SING_INFO_TAG);
        request.params(httpParams);
        request.execute(this);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // With no raw response the tag cannot be recovered, so no listener is told and only a
        // toast is shown.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // The request methods set the tag as a boxed int, and this cast unboxes it. It runs
        // outside the try block.
        int tag = (int) rawResponse.request().tag();
        String body = response.body();
        LogUtil.i("tag", "sign_type====== " + body);
        // The try block covers both parsing and the listener calls, so an exception thrown inside
        // a listener also lands in the catch block below.
        try {
            // A branch runs only when its listener is set; otherwise the reply is dropped without
            // notice.
            if ((tag == LOG_BYMONTH_URL_TAG)
                    && mOnLogByMonthListener != null) {
                SignRecordByMonthNewBean bean = JSON.parseObject(body, SignRecordByMonthNewBean.class);
                // Only the month and date replies check resultCode. A value of 200 delivers the
                // bean, and any other value shows resultDesc as a toast without calling the
                // listener.
                if (bean.resultCode == 200) {
                    mOnLogByMonthListener.logByMonth(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            } else if ((tag == LOG_BYDATE_URL_TAG)
                    && mOnLogByDateListener != null) {
                // The date reply body is logged in chunks of up to 3000 characters, so long bodies
                // are not cut off.
                LogUtil.showLargeLog(body, 3000, "log_bydate======");
                SignRecordByDayNewBean bean = JSON.parseObject(body, SignRecordByDayNewBean.class);
                if (bean.resultCode == 200) {
                    mOnLogByDateListener.logByDate(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            } else if ((tag == SIGN_PEOPLE_LIST_URL_TAG)
                    && mOnSignDeviceListListener != null) {
                // From here on, beans are passed to listeners whatever their resultCode, so these
                // listeners must check success themselves.
                CaptainSignPeopleBean bean = JSON.parseObject(body, CaptainSignPeopleBean.class);
                mOnSignDeviceListListener.signDeviceList(bean);
            } else if ((tag == SIGN_TYPE_URL_TAG)
                    && mOnSignTypeListener != null) {
                LogUtil.i("SIGN_TYPE_URL_TAG", "sign_type======" + body);
                SignTypeBean bean = JSON.parseObject(body, SignTypeBean.class);
                mOnSignTypeListener.signType(bean);
            } else if ((tag == SIGN_TEMP_LIST_URL_TAG)
                    && mOnDeviceTempListListener != null) {
                SignTemporaryPersonnelBean bean = JSON.parseObject(body, SignTemporaryPersonnelBean.class);
                mOnDeviceTempListListener.deviceTempList(bean);
            } else if ((tag == SIGN_URL_TAG)
                    && mOnSignListener != null) {
                SignBean bean = JSON.parseObject(body, SignBean.class);
                mOnSignListener.sign(bean);
            } else if ((tag == SIGN_STATE_URL_TAG)
                    && mOnSignStateListener != null) {
                SignStateBean bean = JSON.parseObject(body, SignStateBean.class);
                mOnSignStateListener.onSignState(bean);
            } else if (tag == GET_SING_INFO_TAG && mOnSignInfo != null) {
                LogUtil.i("GET_SING_INFO_TAG", body);
                SignInfoBean bean = JSON.parseObject(body, SignInfoBean.class);
                mOnSignInfo.signInfo(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Of all the listeners, only the sign listener learns about a failure here, by
            // receiving null; the other callers only see the toast.
            if ((tag == SIGN_URL_TAG) && mOnSignListener != null) {
                mOnSignListener.sign(null);
            }
            // The toast shows the raw body when there is one, which helps tell an empty reply from
            // a malformed one.
            if (TextUtils.isEmpty(body)) {
                ToastUtils.showShortToast(mContext, "Exception"
                        + mContext.getString(R.string.resultParseError) + "body为空");
            } else {
                ToastUtils.showShortToast(mContext, "tag:Exception"
                        + mContext.getString(R.string.resultParseError) + "body：" + body);
                LogUtil.i(TAG, "e======" + e.getMessage() + " | body：" + body);
            }
        }
    }

    @Override
    public void onError(Response<String> response) {
        // The base class handles the error first; the steps below only notify specific listeners.
        super.onError(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // A missing raw response or request leaves no tag to dispatch on, so only a toast is
        // shown.
        if (rawResponse == null || rawResponse.request() == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        int tag = (int) rawResponse.request().tag();
        // Only the sign-type and sign listeners get null on a network error; the other request
        // kinds get no callback at all.
        if ((tag == SIGN_TYPE_URL_TAG)
                && mOnSignTypeListener != null) {
            mOnSignTypeListener.signType(null);
        }
        if ((tag == SIGN_URL_TAG) && mOnSignListener != null) {
            mOnSignListener.sign(null);
        }
    }

    /**
     * There is one listener interface per request kind. OnSignTypeListener may also get null from
     * onError, and OnSignListener may get null from onError or from a failed parse.
     */
    public interface OnLogByMonthListener {
        void logByMonth(SignRecordByMonthNewBean bean);
    }

    public interface OnLogByDateListener {
        void logByDate(SignRecordByDayNewBean bean);
    }


    public interface OnSignDeviceListListener {
        void signDeviceList(CaptainSignPeopleBean bean);
    }

    public interface OnSignTypeListener {
        void signType(SignTypeBean bean);
    }

    public interface OnDeviceTempListListener {
        void deviceTempList(SignTemporaryPersonnelBean bean);
    }

    public interface OnSignListener {
        void sign(SignBean bean);
    }

    public interface OnSignStateListener {
        void onSignState(SignStateBean bean);
    }

    public interface OnSignInfo {
        void signInfo(SignInfoBean bean);
    }
}

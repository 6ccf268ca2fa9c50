/*
 * Client-side model for the duty sign-in screens. Each public request method stores the caller's
 * listener in a field, posts the given parameters to one server path with a per-endpoint integer
 * tag, and registers this object as the OkGo callback. When a reply arrives, onSuccess reads the
 * tag back from the underlying OkHttp request and parses the body into the matching bean, using
 * fastjson except for the camera list, which uses Gson. It then either hands the bean to the
 * stored listener or shows the server's resultDesc as a toast. Because one field holds the
 * listener for each endpoint, a repeat call replaces the earlier listener before its reply comes
 * back. One searchOrg overload instead uses AsyncHttpClient with its own handler, which shows and
 * dismisses a loading dialog around the request.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.CaptainSignPeopleBean;
import com.jalnetra.manage.alarmmanagejp.bean.CheckSignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.DeviceBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.ScheduleSignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignPointBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignRecordByDayBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignRecordByMonthBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadSignPicBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

public class SignModel extends BaseModel {
    /**
     * Each endpoint path is paired with an integer tag generated once when the class loads. That
     * tag goes on the outgoing request and is the only thing onSuccess and onError use to tell
     * replies apart, so every endpoint needs its own tag field; if two tags were equal, the first
     * matching branch of the if-else chain would take both replies.
     */
    private static String LOG_BYMONTH_URL = "/app/duty/getOrgLogByMonth";
    private static int LOG_BYMONTH_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static String LOG_BYDATE_URL = "/app/duty/getOrgLogByDate";
    private static int LOG_BYDATE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static String SIGN_TYPE_URL = "/app/duty/getDutyList";
    private static int SIGN_TYPE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static String SIGN_URL = "/app/duty/deviceSign";
    private static int SIGN_URL_TAG = MyHttpUtils.createRandomRequestTag();

    //查询我的班次
    private static final String SEARCH_SCHEDULE = "/app/dutyArrange/searchArrangeSchedule";
    private static final int SEARCH_SCHEDULE_TAG = MyHttpUtils.createRandomRequestTag();
    //    查询班次签到点
    private static final String SEARCH_SIGN_POINT = "/app/dutyArrange/searchArrangeSignPoint";
    private static int SEARCH_SIGN_POINT_TAG = MyHttpUtils.createRandomRequestTag();
    //    查询签到记录
    private static final String SEARCH_SIGN = "/app/dutyArrange/searchSignLog";
    private static int SEARCH_SIGN_TAG = MyHttpUtils.createRandomRequestTag();
    //    判断签到班次接口
    private static final String CHECK_SIGN_TYPE = "/app/dutyArrange/checkSignType";
    private static final int CHECK_SIGN_TYPE_TAG = MyHttpUtils.createRandomRequestTag();
    //    获取签到信息接口
    private static final String GET_SIGN_INFO = "/app/dutyArrange/getSignInfo";
    private static final int GET_SING_INFO_TAG = MyHttpUtils.createRandomRequestTag();

    //应急签到
    public static final String ORG_TREE_URL = "/app/searchOrg";
    public static final String DEVICE_TREE_URL = "/app/user/searchCameraList";
    private static int ORG_TREE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int DEVICE_TREE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    //队长签到
    public static final String SIGN_PEOPLE_URL_LIST = "/app/duty/getDeviceList";
    private static int SIGN_PEOPLE_LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();
    //临时人员签到
    public static final String SIGN_TEMP_LIST_URL = "/app/duty/getDeviceTempList";
    private static int SIGN_TEMP_LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();
    //图片上传
    public static final String APP_UP_LOADING_URL = "/app/additional/upload";
    private static int APP_UP_LOADING_URL_TAG = MyHttpUtils.createRandomRequestTag();

    /**
     * There is one listener slot per endpoint and each request method overwrites its slot. A reply
     * therefore goes to whichever listener was stored last for that endpoint, not necessarily the
     * one passed with that request.
     */
    private OnLogByMonthListener mOnLogByMonthListener;
    private OnLogByDateListener mOnLogByDateListener;
    private OnSignDeviceListListener mOnSignDeviceListListener;
    private OnDeviceTempListListener mOnDeviceTempListListener;
    private OnSignTypeListener mOnSignTypeListener;
    private OnSignListener mOnSignListener;
    private SearchOrgListener mSearchOrgListener;
    private OnSearchDeviceTreeListener mSearchDeviceTreeListener;
    private UploadSignPicListener mUploadSignPicListener;
    //外勤签到部分
    private OnSearchSignPoint mOnSearchSignPoint;
    private OnSearchSignSchedule mOnSearchSignSchedule;
    private OnCheckSignType mOnCheckSignType;
    private OnSignInfo mOnSignInfo;

    /**
     * Used for toasts, string resources and the loading dialog; the AsyncHttpClient path casts it
     * to Activity, so it must be an Activity whenever searchOrg(RequestParams, ...) is used.
     */
    private Context mContext;

    public SignModel(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns at once, like every OkGo request here; the reply arrives later in onSuccess, is
     * matched by GET_SING_INFO_TAG, and reaches signInfo only when resultCode is 200.
     */
    public void getSignInfo(HttpParams params, OnSignInfo signInfo) {
        mOnSignInfo = signInfo;
        OkGo.<String>post(getHostUrl() + GET_SIGN_INFO)
                .tag(GET_SING_INFO_TAG)
                .params(params)
                .execute(this);
    }

    public void getLogByMonth(HttpParams params, OnLogByMonthListener logByMonthListener) {
        mOnLogByMonthListener = logByMonthListener;
        OkGo.<String>post(getHostUrl() + LOG_BYMONTH_URL)
                .tag(LOG_BYMONTH_URL_TAG)
                .params(params)
                .execute(this);
    }

    public void getLogByDate(HttpParams params, OnLogByDateListener logByDateListener) {
        mOnLogByDateListener = logByDateListener;
        OkGo.<String>post(getHostUrl() + LOG_BYDATE_URL)
                .tag(LOG_BYDATE_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * The parsed CaptainSignPeopleBean is handed to the listener with no resultCode check, so the
     * listener has to inspect the code itself.
     */
    public void getDeviceList(HttpParams params, OnSignDeviceListListener listener) {
        mOnSignDeviceListListener = listener;
        OkGo.<String>post(getHostUrl() + SIGN_PEOPLE_URL_LIST)
                .tag(SIGN_PEOPLE_LIST_URL_TAG)
                .params(params)
                .execute(this);
    }

    public void getDeviceTempList(HttpParams params, OnDeviceTempListListener listener) {
        mOnDeviceTempListListener = listener;
        OkGo.<String>post(getHostUrl() + SIGN_TEMP_LIST_URL)
                .tag(SIGN_TEMP_LIST_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * This endpoint is also handled in onError, which delivers null to signType when the request
     * fails.
     */
    public void getSignType(HttpParams params, OnSignTypeListener signTypeListener) {
        mOnSignTypeListener = signTypeListener;
        OkGo.<String>post(getHostUrl() + SIGN_TYPE_URL)
                .tag(SIGN_TYPE_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * The upload result is passed on whatever its resultCode; the caller decides whether the
     * upload worked.
     */
    public void upLoadSignPic(HttpParams params, UploadSignPicListener listener) {
        mUploadSignPicListener = listener;
        OkGo.<String>post(getHostUrl() + APP_UP_LOADING_URL)
                .tag(APP_UP_LOADING_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * On success the SignBean reaches the listener only when resultCode is 200; any other code
     * shows resultDesc and the listener is not called.
     */
    public void sign(HttpParams params, OnSignListener signListener) {
        mOnSignListener = signListener;
        OkGo.<String>post(getHostUrl() + SIGN_URL)
                .tag(SIGN_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * Shares its endpoint and tag with searchOrgByS, so replies from both land in the same
     * ORG_TREE_URL_TAG branch and go to whichever SearchOrgListener was stored last.
     */
    public void searchOrg(HttpParams params, SearchOrgListener searchOrgListener) {
        mSearchOrgListener = searchOrgListener;
        LogUtil.i("tag", params.toString() + " | " + getHostUrl() + SignModel.ORG_TREE_URL);
        OkGo.<String>post(getHostUrl() + SignModel.ORG_TREE_URL)
                .tag(ORG_TREE_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * 验证签到班次是否有效
     *
     * @param params
     * @param checkSignType
     */
    public void checkSignType(HttpParams params, OnCheckSignType checkSignType) {
        mOnCheckSignType = checkSignType;
        OkGo.<String>post(getHostUrl() + CHECK_SIGN_TYPE).
                tag(CHECK_SIGN_TYPE_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * This overload bypasses OkGo and this class's onSuccess and onError: an anonymous
     * AsyncHttpResponseHandler handles the reply. It still writes mSearchOrgListener, so an OkGo
     * org-tree reply arriving later would also be delivered to this listener.
     */
    public void searchOrg(RequestParams requestParams, final SearchOrgListener searchOrgListener) {
        mSearchOrgListener = searchOrgListener;
        LogUtil.i("tag", requestParams.toString() + " | " + getHostUrl() + SignModel.ORG_TREE_URL);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(getHostUrl() + SignModel.ORG_TREE_URL, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is skipped when there is no context or the activity is finishing, so
                // no dialog is attached to a window that is going away.
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                // mLoadingDialog comes from BaseModel; it is created on first use and reused for
                // later requests.
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                } else {
                    mLoadingDialog = new LoadingDialog(mContext);
                    mLoadingDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is dismissed only if it is showing, so onFinish does nothing harmful
                // when onStart returned early without showing it.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LogUtil.i("ORG_TREE_URL_TAG", responseBody.toString());
                // fastjson parses the raw bytes directly. A resultCode other than 200 shows
                // resultDesc as a toast.
                OrgTreeBean orgTreeBean = JSON.parseObject(responseBody, OrgTreeBean.class);
                if (orgTreeBean.resultCode == 200) {
                    mSearchOrgListener.searchOrg(orgTreeBean);
                } else {
                    ToastUtils.showShortToast(mContext, orgTreeBean.resultDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures here are logged and shown as a generic network-error toast; the
                // listener is not called.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    LogUtil.i("ORG_TREE_URL_TAG_onFailure", error.getMessage());
                }
                ToastUtils.showShortToast(mContext, "网络错误");
            }
        });
    }

    /**
     * Same as searchOrg(HttpParams, ...) except that the request is not logged first.
     */
    public void searchOrgByS(HttpParams httpParams, final SearchOrgListener searchOrgListener) {
        mSearchOrgListener = searchOrgListener;

        OkGo.<String>post(getHostUrl() + SignModel.ORG_TREE_URL)
                .tag(SignModel.ORG_TREE_URL_TAG)
                .params(httpParams)
                .execute(this);
    }

    /**
     * Its reply is parsed with Gson rather than fastjson, and DeviceBean is read through getters
     * instead of public fields.
     */
    public void searchDevice(HttpParams params, OnSearchDeviceTreeListener listener) {
        LogUtil.i("tag", getHostUrl() + SignModel.DEVICE_TREE_URL);
        mSearchDeviceTreeListener = listener;
        OkGo.<String>post(getHostUrl() + SignModel.DEVICE_TREE_URL)
                .tag(DEVICE_TREE_URL_TAG)
                .params(params)
                .execute(this);
    }

    //外勤签到使用的方法
    //查询签到班级下的签到点
    public void searchSignPoint(HttpParams params, OnSearchSignPoint searchSignPoint) {
        // Replies come back through the SEARCH_SIGN_POINT_TAG branch, which calls searchPoint only
        // when resultCode is 200.
        mOnSearchSignPoint = searchSignPoint;
        OkGo.<String>post(getHostUrl() + SEARCH_SIGN_POINT)
                .tag(SEARCH_SIGN_POINT_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * Handled in the SEARCH_SCHEDULE_TAG branch, which logs under the same label as the sign-point
     * branch, so the two bodies look alike in the log.
     */
    public void searhSignSchedule(HttpParams params, OnSearchSignSchedule signSchedule) {
        mOnSearchSignSchedule = signSchedule;
        OkGo.<String>post(getHostUrl() + SEARCH_SCHEDULE)
                .tag(SEARCH_SCHEDULE_TAG)
                .params(params)
                .execute(this);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        // The raw OkHttp response carries the request, and the request carries the tag set when it
        // was built. Without the raw response the endpoint cannot be identified, so the reply is
        // treated as a network error and nothing is dispatched.
        okhttp3.Response okhttpResponse = response.getRawResponse();
        if (null == okhttpResponse) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // The tag was set as an int and comes back as an Object, so it is unboxed here and
        // compared with the static tag fields below; a tag that matches none of them is ignored
        // without any message.
        int tag = (int) okhttpResponse.request().tag();
        String body = response.body();
        // Everything from here on, including the listener callbacks, runs inside the try, so a
        // parse error and an exception thrown by a listener both end in the same error toast.
        try {
            if (tag == LOG_BYMONTH_URL_TAG) { //签到记录（按月）
                SignRecordByMonthBean signRecordByMonthBean = JSON.parseObject(body, SignRecordByMonthBean.class);
                // In the branches that check resultCode, the listener is called only for 200. For
                // example, a body with resultCode 500 shows its resultDesc text as a toast, and
                // the listener is never called.
                if (signRecordByMonthBean.resultCode == 200) {
                    mOnLogByMonthListener.logByMonth(signRecordByMonthBean);
                } else {
                    ToastUtils.showShortToast(mContext, signRecordByMonthBean.resultDesc);
                }
            } else if (tag == SIGN_PEOPLE_LIST_URL_TAG) {
                CaptainSignPeopleBean captainSignPeopleBean = JSON.parseObject(body, CaptainSignPeopleBean.class);
                mOnSignDeviceListListener.signDeviceList(captainSignPeopleBean);
            } else if (tag == LOG_BYDATE_URL_TAG) { //签到记录（按日）
                SignRecordByDayBean signRecordByDayBean = JSON.parseObject(body, SignRecordByDayBean.class);
                if (signRecordByDayBean.resultCode == 200) {
                    mOnLogByDateListener.logByDate(signRecordByDayBean);
                } else {
                    ToastUtils.showShortToast(mContext, signRecordByDayBean.resultDesc);
                }

            } else if (tag == SIGN_TEMP_LIST_URL_TAG) {
                SignTemporaryPersonnelBean signTemporaryPersonnelBean = JSON.parseObject(body, SignTemporaryPersonnelBean.class);

                mOnDeviceTempListListener.deviceTempList(signTemporaryPersonnelBean);

            } else if (tag == SIGN_TYPE_URL_TAG) {   //获取签到类型
                SignTypeBean signTypeBean = JSON.parseObject(body, SignTypeBean.class);
                mOnSignTypeListener.signType(signTypeBean);
            } else if (tag == APP_UP_LOADING_URL_TAG) { // 图片上传
                UploadSignPicBean uploadSignPicBean = JSON.parseObject(body, UploadSignPicBean.class);
                mUploadSignPicListener.uploadSignPic(uploadSignPicBean);
            } else if (tag == SIGN_URL_TAG) { //签到
                SignBean signBean = JSON.parseObject(body, SignBean.class);
                if (signBean.resultCode == 200) {
                    mOnSignListener.sign(signBean);
                } else {
                    ToastUtils.showShortToast(mContext, signBean.resultDesc);
                }
            } else if (tag == SignModel.ORG_TREE_URL_TAG) {
                LogUtil.i("ORG_TREE_URL_TAG", "ORG_TREE_URL_TAG");
                OrgTreeBean orgTreeBean = JSON.parseObject(body, OrgTreeBean.class);
                if (orgTreeBean.resultCode == 200) {
                    mSearchOrgListener.searchOrg(orgTreeBean);
                } else {
                    ToastUtils.showShortToast(mContext, orgTreeBean.resultDesc);
                }
            } else if (tag == SignModel.DEVICE_TREE_URL_TAG) {
                LogUtil.i("ORG_TREE_URL_TAG", body);
                // Gson is used here instead of fastjson; malformed JSON makes Gson throw
                // JsonSyntaxException, which the catch below handles like any other parse failure.
                DeviceBean deviceBean = new Gson().fromJson(body, DeviceBean.class);

                if (deviceBean.getResultCode() == 200) {
                    mSearchDeviceTreeListener.searchDevice(deviceBean);
                } else {
                    ToastUtils.showShortToast(mContext, deviceBean.getResultDesc());
                }
            } else if (tag == SEARCH_SIGN_POINT_TAG) {
                LogUtil.i("SEARCH_SIGN_POINT_TAG", body);
                SignPointBean signPointBean = JSON.parseObject(body, SignPointBean.class);
                if (signPointBean.getResultCode() == 200) {
                    mOnSearchSignPoint.searchPoint(signPointBean);
                } else {
                    ToastUtils.showShortToast(mContext, signPointBean.getResultDesc());
                }

            } else if (tag == SEARCH_SCHEDULE_TAG) {
                LogUtil.i("SEARCH_SIGN_POINT_TAG", body);
                ScheduleSignBean scheduleSignBean = JSON.parseObject(body, ScheduleSignBean.class);
                if (scheduleSignBean.getResultCode() == 200) {
                    mOnSearchSignSchedule.searSchedule(scheduleSignBean);
                } else {
                    ToastUtils.showShortToast(mContext, scheduleSignBean.getResultDesc());
                }
            } else if (tag == CHECK_SIGN_TYPE_TAG) {
                LogUtil.i("CHECK_SIGN_TYPE_TAG", body);
                CheckSignTypeBean signTypeBean = JSON.parseObject(body, CheckSignTypeBean.class);
                if (signTypeBean.getResultCode() == 200) {
                    mOnCheckSignType.checkType(signTypeBean);
                } else {
                    ToastUtils.showShortToast(mContext, signTypeBean.getResultDesc());
                }
            } else if (tag == GET_SING_INFO_TAG) {
                LogUtil.i("GET_SING_INFO_TAG", body);
                SignInfoBean signInfoBean = JSON.parseObject(body, SignInfoBean.class);
                if (signInfoBean.getResultCode() == 200) {
                    mOnSignInfo.signInfo(signInfoBean);
                } else {
                    ToastUtils.showShortToast(mContext, signInfoBean.getResultDesc());
                }
            }
        } catch (Exception e) {

            // The toast joins the localized parse-error text with the whole response body. The
            // body is also logged through showLargeLog together with the exception message.
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "Exception" + mContext.getString(R.string.resultParseError) +
                    " body:" +
                    body);
            LogUtil.showLargeLog(body, 3000, "e======" + e.getMessage());
        }

    }

    @Override
    public void onError(Response<String> response) {
        // Apart from the sign-type case below, an error never reaches a listener. Org-tree and
        // device-tree failures are only logged and other endpoints are dropped, so callers waiting
        // on those requests get no callback.
        super.onError(response);
        okhttp3.Response okhttpResponse = response.getRawResponse();
        if (okhttpResponse != null && okhttpResponse.request() != null) {
            int tag = (int) okhttpResponse.request().tag();
            String body = response.body();
            if (tag == SignModel.ORG_TREE_URL_TAG) {
                LogUtil.i("ORG_TREE_URL_TAG", response + "  |   " + body);
            }
            if (tag == SignModel.DEVICE_TREE_URL_TAG) {
                LogUtil.i("DEVICE_TREE_URL_TAG", body + "");
            }
            // A failed sign-type request reaches its listener as null. OnSignTypeListener
            // implementations must therefore accept null.
            if (tag == SIGN_TYPE_URL_TAG && mOnSignTypeListener != null) {
                mOnSignTypeListener.signType(null);
            }
        } else {
            ToastUtils.showShortToast(mContext, "网络错误");
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // Calls through to BaseModel and then only logs that a request has started.
        super.onStart(request);
        LogUtil.i("ORG_TREE_URL_TAG", "开始");
    }

    @Override
    public void onFinish() {
        // Calls through to BaseModel and then only logs that a request has ended.
        super.onFinish();
        LogUtil.i("ORG_TREE_URL_TAG", "请求结束");
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        // Only forwards to BaseModel; the tag dispatch in onSuccess is not applied to cached
        // replies here.
        super.onCacheSuccess(response);
    }

    /**
     * These are callback types, one per endpoint; each is called from the onSuccess branch that
     * matches its request's tag.
     */
    public interface OnLogByMonthListener {
        void logByMonth(SignRecordByMonthBean signRecordByMonthBean);
    }

    public interface OnLogByDateListener {
        void logByDate(SignRecordByDayBean signRecordByDayBean);
    }

    public interface OnSignDeviceListListener {
        void signDeviceList(CaptainSignPeopleBean captainSignPeopleBean);
    }

    public interface OnDeviceTempListListener {
        void deviceTempList(SignTemporaryPersonnelBean signTemporaryPersonnelBean);
    }

    public interface OnSignTypeListener {
        void signType(SignTypeBean signTypeBean);
    }

    public interface OnSignListener {
        void sign(SignBean signBean);
    }

    public interface UploadSignPicListener {
        void uploadSignPic(UploadSignPicBean uploadSignPicBean);
    }

    public interface SearchOrgListener {
        void searchOrg(OrgTreeBean orgTreeBean); //组织树
    }

    public interface OnSearchDeviceTreeListener {
        void searchDevice(DeviceBean deviceBean); //摄像头树
    }

    public interface OnSearchSignPoint {
        void searchPoint(SignPointBean signPointBean);//查询签到班次下的签到点
    }

    public interface OnSearchSignSchedule {
        void searSchedule(ScheduleSignBean scheduleSignBean);//查询我的班次下的签到班次
    }

    public interface OnCheckSignType {
        void checkType(CheckSignTypeBean signTypeBean);//判断签到班次
    }

    public interface OnSignInfo {
        void signInfo(SignInfoBean signInfoBean);//获取签到信息
    }

}

/*
 * Sends four duty-roster POST requests (monthly plans per organisation, daily detail, sign-in/out
 * status with log, status update) and routes each reply to the caller's listener. Each request
 * method saves its listener in a field, tags the request with a class-wide integer and executes it
 * with this object as the callback. onSuccess reads the tag back from the raw okhttp request,
 * parses the body into the matching bean, and calls the saved listener when resultCode is 200;
 * otherwise it toasts resultDesc.
 */
package com.jalnetra.manage.alarmmanagejp.model.newduty;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.LogInfoBeanBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdateLogBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OndutyNewByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OrgByMonthNewBean;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class OndutyNewModel extends BaseModel {
    private Context mContext;

    private static String LOG_INFO_URL = "/app/dutyArrange/getSignLogInfo";  //签到签退状态带日志
    private static String UPDATE_STATUS_URL = "/app/dutyArrange/updateSignStatus";  //修改签到签退状态
    private static String ORG_BYMONTH_URL = "/app/dutyArrange/searchOrgArrangeByMonth";   //根据月份查询当月所有组织的排班计划
    private static String BYDATE_URL = "/app/dutyArrange/searchOrgArrangeByDate";  //根据日期查询当天所有组织的排班详情

    /**
     * Shared by all instances; onSuccess compares a reply's tag with these to tell which endpoint
     * answered.
     */
    private static int ORG_BYMONTH_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int BYDATE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int LOG_INFO_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int UPDATE_STATUS_URL_TAG = MyHttpUtils.createRandomRequestTag();

    /**
     * Set by the matching request method and read in onSuccess; a second call before the first
     * reply arrives replaces it, so both replies go to the newer listener.
     */
    private OnGetByMonthListener mOnGetByMonthListener;
    private OnGetByDateListener mOnGetByDateListener;
    private OnLogInfoListener mOnLogInfoListener;
    private OnUpdateLogListener mOnUpdateLogListener;

    public OndutyNewModel(Context context) {
        super(context);
        this.mContext = context;
    }



    /*
     * 根据月份查询当月所有组织的排班计划
     */
    public void getByMonthNew(HttpParams params, OnGetByMonthListener listener) {
        mOnGetByMonthListener = listener;
        // The tag attached here comes back on the okhttp request in onSuccess; execute(this) makes
        // this instance the callback that receives the reply.
        PostRequest request = OkGo.post(getHostUrl() + ORG_BYMONTH_URL).tag(ORG_BYMONTH_URL_TAG);
        request.params(params).execute(OndutyNewModel.this);
    }

    /*
     * 根据日期查询当天所有组织的排班详情
     */
    public void getByDateNew(HttpParams params, OnGetByDateListener listener) {
        mOnGetByDateListener = listener;
        PostRequest request = OkGo.post(getHostUrl() + BYDATE_URL).tag(BYDATE_URL_TAG);
        request.params(params).execute(OndutyNewModel.this);
    }

    /*
    * 获取签到签退状态带日志
    */
    public void getLogInfo(HttpParams params, OnLogInfoListener listener) {
        mOnLogInfoListener = listener;
        PostRequest request = OkGo.post(getHostUrl() + LOG_INFO_URL).tag(LOG_INFO_URL_TAG);
        request.params(params).execute(OndutyNewModel.this);
    }
    /*
     * 修改签到签退状态
     */
    public void getUpdateLog(HttpParams params, OnUpdateLogListener listener) {
        mOnUpdateLogListener = listener;
        PostRequest request = OkGo.post(getHostUrl() + UPDATE_STATUS_URL).tag(UPDATE_STATUS_URL_TAG);
        request.params(params).execute(OndutyNewModel.this);
    }

    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();

        // With no raw response there is no request tag to dispatch on, so only a network-error
        // toast is shown and no listener is called.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }

        // Unboxes the Integer given to tag(...) when the request was built; this line sits outside
        // the try, so only errors after it reach the catch below.
        int tag = (int) rawResponse.request().tag();
        String resultJosn = response.body();
        try {
            /**
             * 月排班
             */
            if (tag == ORG_BYMONTH_URL_TAG) {
                OrgByMonthNewBean bean = JSON.parseObject(resultJosn, OrgByMonthNewBean.class);
                // Only 200 counts as success: a reply with resultCode 500, say, toasts its
                // resultDesc and the listener is not called.
                if (bean.resultCode == 200) {
                    mOnGetByMonthListener.getByMonth(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            /**
             * 日排班详情
             */
            if (tag == BYDATE_URL_TAG) {
                OndutyNewByDateNewBean bean = JSON.parseObject(resultJosn, OndutyNewByDateNewBean.class);
                if (bean.resultCode == 200) {
                    mOnGetByDateListener.getByDate(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            /**
             * 获取签到签退日志信息
             */
            if (tag == LOG_INFO_URL_TAG) {
                LogInfoBeanBean bean = JSON.parseObject(resultJosn, LogInfoBeanBean.class);
                if (bean.resultCode == 200) {
                    mOnLogInfoListener.logInfo(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            /**
             * 修改签到签退状态
             */
            if (tag == UPDATE_STATUS_URL_TAG) {
                UpdateLogBean bean = JSON.parseObject(resultJosn, UpdateLogBean.class);
                if (bean.resultCode == 200) {
                    mOnUpdateLogListener.updateLog(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
        } catch (Exception e) {
            // Reached when parsing fails, when a null parse result has resultCode read, or when a
            // listener throws; every case shows the same parse-error toast.
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Only the by-date listener learns of a failure, and it gets a null bean, so getByDate
        // must accept null; the other three listeners get no call from here.
        if (mOnGetByDateListener != null) {
            mOnGetByDateListener.getByDate(null);
        }
    }



  /**
   * One callback per endpoint, each called from onSuccess with a bean whose resultCode was 200;
   * getByDate is also called from onError with null.
   */
  public interface OnGetByMonthListener {
        void getByMonth(OrgByMonthNewBean bean);
    }

    public interface OnGetByDateListener {
        void getByDate(OndutyNewByDateNewBean bean);
    }

    public interface OnLogInfoListener {
        void logInfo(LogInfoBeanBean bean);
    }

    public interface OnUpdateLogListener {
        void updateLog(UpdateLogBean bean);
    }
}

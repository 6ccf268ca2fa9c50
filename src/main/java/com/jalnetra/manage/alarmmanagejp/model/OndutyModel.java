/*
 * Issues five duty-log and duty-roster POST requests and routes each reply to the listener stored
 * for its endpoint. Each request method saves its listener in a field, tags the request with a
 * per-endpoint integer and registers this model as the OkGo callback. onSuccess reads the tag back
 * from the raw request and parses the body into that endpoint's bean. It calls the listener only
 * when resultCode is 200 and otherwise toasts resultDesc. Listeners are held one per endpoint, so
 * a repeat call before the first reply replaces the listener, and both replies go to the newer
 * one.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.LogInfoBeanBean;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyByDateBean;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgByMonthBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdateLogBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class OndutyModel extends BaseModel{

    private  OnLogInfoListener mOnLogInfoListener;  //获取值班日志信息监听器
    private  OnUpdateLogListener mOnUpdateLogListener;  //修改值班状态监听
    private  OnOrgByMonthListener mOnOrgByMonthListener; //通过月获取机构的监听
    private  OngetByDateListener  mByDateListener;  //根据日期获取班表数据
    private  OnGetByDateNewListener   mOnGetByDateNewListener;  //根据日期获取班表数据 (新)

    public  interface  OnLogInfoListener{
        void logInfo(LogInfoBeanBean bean);
    }
    public  interface  OnUpdateLogListener{
        void updateLog(UpdateLogBean bean);
    }
    public  interface OnOrgByMonthListener{
        void orgByMonth(OrgByMonthBean bean);
    }
    public  interface OngetByDateListener{
        void byDate(OndutyByDateBean bean);
    }
    public  interface  OnGetByDateNewListener{
        void  byDateNew(OndutyByDateNewBean bean);
    }


    private Context  mContext;

    public OndutyModel(Context context) {
        super(context);
        mContext = context;
    }

    private static  String LOG_INFO_URL = "/app/duty/getLogInfo";  //获取值班日志信息
    /**
     * Tags are drawn once when the class loads and are shared by every instance. onSuccess tells
     * the five endpoints apart only by these values, so they must differ from one another.
     */
    private static  int LOG_INFO_URL_TAG = MyHttpUtils.createRandomRequestTag();

    public  void getLogInfo(HttpParams params, OnLogInfoListener l){
        mOnLogInfoListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + LOG_INFO_URL).tag(LOG_INFO_URL_TAG);
        postRequest.params(params).execute(this);
    }


    private static  String UPDATE_STATUS_URL = "/app/duty/updateDutyStatus"; //值班状态修改
    private static  int UPDATE_STATUS_URL_TAG = MyHttpUtils.createRandomRequestTag();

    public  void  getUpdateLog(HttpParams params, OnUpdateLogListener l){
        mOnUpdateLogListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + UPDATE_STATUS_URL).tag(UPDATE_STATUS_URL_TAG);
        postRequest.params(params).execute(this);

    }

    private static  String ORG_BYMONTH_URL = "/app/duty/getOrgByMonth";  //通过月获取机构
    private static  int ORG_BYMONTH_URL_TAG = MyHttpUtils.createRandomRequestTag();

    public void  getOrgByMonth(HttpParams params, OnOrgByMonthListener l){
        mOnOrgByMonthListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + ORG_BYMONTH_URL).tag(ORG_BYMONTH_URL_TAG);
        postRequest.params(params).execute(this);
    }

    private static  String BYDATE_URL = "/app/duty/getByDate";  //根据日期查询
    private static  int BYDATE_URL_TAG = MyHttpUtils.createRandomRequestTag();

    /**
     * It can still be called, and its replies are still routed by BYDATE_URL_TAG in onSuccess.
     */
    @Deprecated
    public void getByDate(HttpParams params, OngetByDateListener l){
        mByDateListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + BYDATE_URL).tag(BYDATE_URL_TAG);
        postRequest.params(params).execute(this);
    }


    private static  String BYDATE_NEW_URL = "/app/duty/getByOrgDate";  //根据日期查询 (机构朔源树)
    private static  int BYDATE_NEW_URL_TAG = MyHttpUtils.createRandomRequestTag();

    /**
     * 根据日期查询 (机构朔源树)
     */
    public void getByDateNew(HttpParams params, OnGetByDateNewListener l){
        mOnGetByDateNewListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + BYDATE_NEW_URL).tag(BYDATE_NEW_URL_TAG);
        postRequest.params(params).execute(this);
    }


    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        // Without a raw response there is no request to read a tag from, so no listener can be
        // chosen. The user only sees a network-error toast and no callback fires.
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // The cast sits outside the try below, so any request answered here must carry an Integer
        // tag, as all five methods set. For example, getLogInfo tags with LOG_INFO_URL_TAG, and
        // its reply matches only the first branch.
        int tag = (int) rawResponse.request().tag();
        String json = response.body();

        try {
            // Each branch follows the same rule: resultCode 200 hands the parsed bean to the
            // stored listener, and any other code shows the server's resultDesc and calls no
            // listener. For example, a reply with resultCode 500 only raises a toast.
            if (tag == LOG_INFO_URL_TAG) {
                //api接口回调
                LogUtil.showLargeLog(json, 3000, "loginfo======");
                LogInfoBeanBean bean = JSON.parseObject(json, LogInfoBeanBean.class);
                if (bean.resultCode == 200) {
                    mOnLogInfoListener.logInfo(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            if (tag == UPDATE_STATUS_URL_TAG) {
                //api接口回调
                UpdateLogBean bean = JSON.parseObject(json, UpdateLogBean.class);
                if (bean.resultCode == 200) {
                    mOnUpdateLogListener.updateLog(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            if (tag == ORG_BYMONTH_URL_TAG) {
                //api接口回调
                OrgByMonthBean bean = JSON.parseObject(json, OrgByMonthBean.class);
                if (bean.resultCode == 200) {
                    mOnOrgByMonthListener.orgByMonth(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            if (tag == BYDATE_URL_TAG) {
                //api接口回调
                OndutyByDateBean bean = JSON.parseObject(json, OndutyByDateBean.class);
                if (bean.resultCode == 200) {
                    mByDateListener.byDate(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == BYDATE_NEW_URL_TAG) {
                //api接口回调
                OndutyByDateNewBean bean = JSON.parseObject(json, OndutyByDateNewBean.class);
                if (bean.resultCode == 200) {
                    mOnGetByDateNewListener.byDateNew(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }

    }


    /**
     * On failure of a by-date-new request, only the by-date-new listener is told, and it receives
     * null. Its handler must accept a null bean. The other four listeners get no callback on error.
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        okhttp3.Call rawCall = response.getRawCall();
        // The raw call can be absent, which leaves the tag null. equals on a boxed Integer then
        // returns false instead of throwing, unlike the unboxing cast in onSuccess.
        Object tag = rawCall != null ? rawCall.request().tag() : null;
        if(mOnGetByDateNewListener != null && Integer.valueOf(BYDATE_NEW_URL_TAG).equals(tag)){
            mOnGetByDateNewListener.byDateNew(null);
        }
    }
}

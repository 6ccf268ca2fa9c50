/*
 * Issues six duty-plan, scheduling and holiday POST requests and routes each reply to the listener
 * stored for its endpoint. Every request method saves its listener in its own field, tags the
 * request with a static per-endpoint integer and registers this model as the OkGo callback.
 * onSuccess recovers the tag from the raw request and parses the body into the matching bean. It
 * calls the listener when resultCode is 200 and otherwise toasts resultDesc. onError is not
 * overridden here, so failed requests reach only the inherited onError and none of these listeners
 * hears about a failure.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.AddSchedulesPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchSchedulesPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.SubmitScheduleBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdateScheduleBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class OndutyPlanModel extends BaseModel{
    /**
     * There is one listener per endpoint. Calling the same request method again before its reply
     * arrives replaces the listener, and both replies are then delivered to the newer one.
     */
    private  OnSearchSchedulesPlanListener mOnSearchSchedulesPlanListener;  //值班计划
    private  OnAddSchedulesPlanListener mOnAddSchedulesPlanListener; //添加值班计划监听
    private  OnSubmitScheduleListener   mOnSubmitScheduleListener;  //提交值班安排的排班
    private  OnHolidayPersonnelListener  mOnHolidayPersonnelListener; //获取节假日的值班主要领导以及他的安全员
    private  OnHolidayInfoListener    mOnHolidayInfoListener;  //获取节假日信息
    private  OnUpdateScheduleListener   mOnUpdateScheduleListener;  //修改排班信息(单个，批量)

    public  interface OnSearchSchedulesPlanListener{
        void  searchSchedulesPlan(SearchSchedulesPlanBean bean);
    }

    public  interface OnAddSchedulesPlanListener{
        void  addSchedulesPlan(AddSchedulesPlanBean bean);
    }

    public  interface  OnSubmitScheduleListener{
        void   submitSchedule(SubmitScheduleBean bean);
    }

    public  interface OnHolidayPersonnelListener{
        void holidayPersonnel(HolidayPersonnelBean bean);
    }

    public  interface OnHolidayInfoListener{
        void  holidayInfo(HolidayInfoBean bean);
    }

    public  interface OnUpdateScheduleListener{
        void  updateSchedule(UpdateScheduleBean bean);
    }

    private  Context mContext;

    /**
     * The context is kept for the toasts in onSuccess as well as passed to the base model.
     */
    public OndutyPlanModel(Context context) {
        super(context);
        mContext = context;
    }

    private static String  SEARCH_SCHEDULESPLAN_URL = "/app/duty/searchSchedulesPlan";  //值班计划
    /**
     * Drawn once per class load and shared by all instances. onSuccess picks a branch only by
     * comparing against these six values, so they have to be distinct.
     */
    private static int  SEARCH_SCHEDULESPLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();

    public  void getSchedulesPlan(HttpParams params,OnSearchSchedulesPlanListener  l){
        mOnSearchSchedulesPlanListener = l;
        // OkGo calls back into this model, not the listener, so the listener is kept in the field
        // set just above and read again in onSuccess.
        PostRequest postRequest = OkGo.post(getHostUrl() + SEARCH_SCHEDULESPLAN_URL).tag(SEARCH_SCHEDULESPLAN_URL_TAG);
        postRequest.params(params).execute(this);
    }

    private static String ADD_SCHEDULESPLAN_URL = "/app/duty/addSchedulesPlan";  //添加值班计划
    private static int  ADD_SCHEDULESPLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    public  void getAddSchedulesPlan(HttpParams params , OnAddSchedulesPlanListener l ){
        mOnAddSchedulesPlanListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + ADD_SCHEDULESPLAN_URL).tag(ADD_SCHEDULESPLAN_URL_TAG);
        postRequest.params(params).execute(this);
    }

    private static String SUBMIT_SCHEDULE_URL = "/app/duty/schedule";  //提交值班安排的排班
    private static int SUBMIT_SCHEDULE_URL_TAG = MyHttpUtils.createRandomRequestTag();

    public void getSubmitSchedule(HttpParams params, OnSubmitScheduleListener l) {
        mOnSubmitScheduleListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + SUBMIT_SCHEDULE_URL).tag(SUBMIT_SCHEDULE_URL_TAG);
        postRequest.params(params).execute(this);
    }


    private static String HOLIDAY_PERSONNEL_URL = "/app/user/searchHolidayPersonnel";  //获取节假日的值班主要领导以及相应的安全员
    private static int HOLIDAY_PERSONNEL_URL_TAG = MyHttpUtils.createRandomRequestTag();

    public void getHolidayPersonnel(HttpParams params,OnHolidayPersonnelListener  l ){
        mOnHolidayPersonnelListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + HOLIDAY_PERSONNEL_URL).tag(HOLIDAY_PERSONNEL_URL_TAG);
        postRequest.params(params).execute(this);
    }

    private static String HOLIDAY_INFO_URL = "/app/user/searchHolidayInfo";  //获取节假日信息
    private static int HOLIDAY_INFO_URL_TAG = MyHttpUtils.createRandomRequestTag();
    public  void getHolidayInfo(HttpParams params, OnHolidayInfoListener l){
        mOnHolidayInfoListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + HOLIDAY_INFO_URL).tag(HOLIDAY_INFO_URL_TAG);
        postRequest.params(params).execute(this);
    }


    private static String  UPDATE_SCHEDULE_URL = "/app/duty/updateSchedule"; //修改排班信息(单个，批量)
    private static   int  UPDATE_SCHEDULE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    /**
     * Unlike the other request methods it has no get prefix, but it follows the same sequence:
     * store the listener, tag, post, then route in onSuccess.
     */
    public void  updateSchedule(HttpParams params , OnUpdateScheduleListener l  ){

        mOnUpdateScheduleListener = l;
        PostRequest postRequest = OkGo.post(getHostUrl() + UPDATE_SCHEDULE_URL).tag(UPDATE_SCHEDULE_URL_TAG);
        postRequest.params(params).execute(this);
    }


    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        // A missing raw response leaves no tag to route by, so only a network-error toast appears
        // and no listener is called.
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // The tag is unboxed before the try, so every request answered here must carry an Integer
        // tag, which each of the six request methods sets.
        int tag = (int) rawResponse.request().tag();
        String json = response.body();

        // The branches are separate ifs tried in order, and with distinct tags at most one
        // matches. For example, a reply to getHolidayInfo fails the first four checks and is
        // parsed into HolidayInfoBean.
        try {
            if (tag == SEARCH_SCHEDULESPLAN_URL_TAG) {
                //api接口回调
                SearchSchedulesPlanBean  bean = JSON.parseObject(json, SearchSchedulesPlanBean.class);
                // Code 200 is the only success value. Any other code shows the server's resultDesc
                // and leaves the listener uncalled; for example, resultCode 401 gives just a
                // toast.
                if (bean.resultCode == 200) {
                    mOnSearchSchedulesPlanListener.searchSchedulesPlan(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == ADD_SCHEDULESPLAN_URL_TAG) {
                //api接口回调
                AddSchedulesPlanBean  bean = JSON.parseObject(json, AddSchedulesPlanBean.class);
                if (bean.resultCode == 200) {
                    mOnAddSchedulesPlanListener.addSchedulesPlan(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == SUBMIT_SCHEDULE_URL_TAG) {
                //api接口回调
                SubmitScheduleBean bean = JSON.parseObject(json, SubmitScheduleBean.class);
                if (bean.resultCode == 200) {
                    mOnSubmitScheduleListener.submitSchedule(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }


            if (tag == HOLIDAY_PERSONNEL_URL_TAG) {
                //api接口回调
                HolidayPersonnelBean bean = JSON.parseObject(json, HolidayPersonnelBean.class);
                if (bean.resultCode == 200) {
                    mOnHolidayPersonnelListener.holidayPersonnel(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == HOLIDAY_INFO_URL_TAG) {
                //api接口回调
                HolidayInfoBean bean = JSON.parseObject(json, HolidayInfoBean.class);
                if (bean.resultCode == 200) {
                    mOnHolidayInfoListener.holidayInfo(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            if (tag == UPDATE_SCHEDULE_URL_TAG) {
                //api接口回调
                UpdateScheduleBean bean = JSON.parseObject(json, UpdateScheduleBean.class);
                if (bean.resultCode == 200) {
                    mOnUpdateScheduleListener.updateSchedule(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // String concatenation turns a null body into the text "null", so something is always
            // logged before the parse-error toast is shown.
            LogUtil.showLargeLog(""+json, 3000, "Exception======");
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }
}

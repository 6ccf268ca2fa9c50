/*
 * Sends six duty-planning POST requests (search, add and generate plans, holiday staff and holiday
 * info queries, roster update) and delivers each parsed reply to the listener the caller passed
 * in. Every request method saves its listener in a field and tags the request with a class-wide
 * integer before executing it with this object as the callback. onSuccess recovers the tag from
 * the raw okhttp request, parses the body into the bean for that endpoint, and calls the saved
 * listener when resultCode is 200; otherwise it toasts resultDesc. onError is not overridden here,
 * so no listener hears about a failed request from this class's own code.
 */
package com.jalnetra.manage.alarmmanagejp.model.newduty;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.SubmitScheduleBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.AddSchedulesPlanNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SearchSchedulesPlanNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.UpdateScheduleNewBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class OndutyPlanNewModel extends BaseModel {
    /**
     * Used only for the toasts raised in onSuccess.
     */
    private Context mContext;
    private static String SEARCH_SCHEDULESPLAN_URL = "/app/dutyArrange/searchPlan"; //查询排班计划
    private static String ADD_SCHEDULESPLAN_URL = "/app/dutyArrange/addPlan";   //添加排班计划
    private static String SUBMIT_SCHEDULE_URL = "/app/dutyArrange/arrange";  //生成排班计划
    private static String HOLIDAY_PERSONNEL_URL = "/app/user/searchHolidayPersonnel";   //查询节假日人员调休信息
    private static String HOLIDAY_INFO_URL = "/app/user/searchHolidayInfo";   //查询节假日信息
    private static String UPDATE_SCHEDULE_URL = "/app/dutyArrange/updateArrange";   //修改排班信息

    /**
     * Shared by all instances; a reply's tag is compared with each of these in onSuccess to choose
     * the bean type and the listener to call.
     */
    private static int SUBMIT_SCHEDULE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SEARCH_SCHEDULESPLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int ADD_SCHEDULESPLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HOLIDAY_PERSONNEL_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HOLIDAY_INFO_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int UPDATE_SCHEDULE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    /**
     * Each field is set by its request method and replaced on the next call to that method, so two
     * overlapping searches, for example, both report to the listener passed last.
     */
    private OnSearchSchedulesPlanListener mOnSearchSchedulesPlanListener;
    private OnAddSchedulesPlanListener mOnAddSchedulesPlanListener;
    private OnSubmitScheduleListener mOnSubmitScheduleListener;
    private OnHolidayPersonnelListener mOnHolidayPersonnelListener;
    private OnHolidayInfoListener mOnHolidayInfoListener;
    private OnUpdateScheduleListener mOnUpdateScheduleListener;

    public OndutyPlanNewModel(Context context) {
        super(context);
        this.mContext = context;
    }

    /*排班计划查询*/

    public void getSchedulesPlan(HttpParams params, OnSearchSchedulesPlanListener listener) {
        // Saved before sending because onSuccess reads the listener from this field, not from the
        // argument, when the reply comes back.
        mOnSearchSchedulesPlanListener = listener;

        // The tag attached here travels with the okhttp request and is how onSuccess recognises
        // this reply; execute(this) makes this instance the callback.
        PostRequest request = OkGo.post(getHostUrl() + SEARCH_SCHEDULESPLAN_URL).tag(SEARCH_SCHEDULESPLAN_URL_TAG);
        request.params(params).execute(OndutyPlanNewModel.this);
    }

    /*
     * 添加排班计划
     */
    public void getAddSchedulesPlan(HttpParams params, OnAddSchedulesPlanListener listener) {
        mOnAddSchedulesPlanListener = listener;
        PostRequest request = OkGo.post(getHostUrl() + ADD_SCHEDULESPLAN_URL).tag(ADD_SCHEDULESPLAN_URL_TAG);
        request.params(params).execute(OndutyPlanNewModel.this);
    }

    /*
     * 生成排班计划
     */
    public void getSubmitSchedule(HttpParams params, OnSubmitScheduleListener listener) {
        mOnSubmitScheduleListener = listener;
        PostRequest request = OkGo.post(getHostUrl() + SUBMIT_SCHEDULE_URL).tag(SUBMIT_SCHEDULE_URL_TAG);
        request.params(params).execute(OndutyPlanNewModel.this);
    }

    /*
     * 查询节假日人员调休信息
     */
    public void getHolidayPersonnel(HttpParams params, OnHolidayPersonnelListener listener) {
        mOnHolidayPersonnelListener = listener;
        PostRequest request = OkGo.post(getHostUrl() + HOLIDAY_PERSONNEL_URL).tag(HOLIDAY_PERSONNEL_URL_TAG);
        request.params(params).execute(OndutyPlanNewModel.this);
    }

    /*
     * 查询节假日信息
     */
    public void getHolidayInfo(HttpParams params, OnHolidayInfoListener listener) {
        mOnHolidayInfoListener = listener;
        PostRequest request = OkGo.post(getHostUrl() + HOLIDAY_INFO_URL).tag(HOLIDAY_INFO_URL_TAG);
        request.params(params).execute(OndutyPlanNewModel.this);
    }

    /*
     * 修改排班信息
     */
    public void updateSchedule(HttpParams params, OnUpdateScheduleListener listener) {
        mOnUpdateScheduleListener = listener;
        // As with the other requests, the reply is matched only by this tag and reaches
        // updateSchedule on the listener saved just above.
        PostRequest request = OkGo.post(getHostUrl() + UPDATE_SCHEDULE_URL).tag(UPDATE_SCHEDULE_URL_TAG);
        request.params(params).execute(OndutyPlanNewModel.this);
    }


    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        // A null raw response leaves no request to read a tag from, so only a network-error toast
        // is shown and no listener runs.
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }

        // Outside the try: the cast unboxes the Integer set by tag(...) before any parsing starts.
        int tag = (int) rawResponse.request().tag();
        String resultJosn = response.body();
        try {

            /**
             * 查询排班计划
             */
            if (tag == SEARCH_SCHEDULESPLAN_URL_TAG) {
                SearchSchedulesPlanNewBean bean = JSON.parseObject(resultJosn, SearchSchedulesPlanNewBean.class);
                // A resultCode other than 200, say 403, skips the listener and shows the server's
                // resultDesc as a toast instead.
                if (bean.resultCode == 200) {
                    mOnSearchSchedulesPlanListener.searchSchedulesPlan(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            /*
             * 添加排班计划
             */

            if (tag == ADD_SCHEDULESPLAN_URL_TAG) {
                AddSchedulesPlanNewBean bean = JSON.parseObject(resultJosn, AddSchedulesPlanNewBean.class);
                if (bean.resultCode == 200) {
                    mOnAddSchedulesPlanListener.addSchedulesPlan(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }
            /**
             * 生成排班计划
             */

            if (tag == SUBMIT_SCHEDULE_URL_TAG) {
                SubmitScheduleBean bean = JSON.parseObject(resultJosn, SubmitScheduleBean.class);
                if (bean.resultCode == 200) {
                    mOnSubmitScheduleListener.submitSchedule(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            /**
             * 查询节假日人员调休信息
             */

            if (tag == HOLIDAY_PERSONNEL_URL_TAG) {
                HolidayPersonnelBean bean = JSON.parseObject(resultJosn, HolidayPersonnelBean.class);
                if (bean.resultCode == 200) {
                    mOnHolidayPersonnelListener.holidayPersonnel(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            /**
             * 查询节假日信息
             */

            if (tag == HOLIDAY_INFO_URL_TAG) {
                HolidayInfoBean bean = JSON.parseObject(resultJosn, HolidayInfoBean.class);
                if (bean.resultCode == 200) {
                    mOnHolidayInfoListener.holidayInfo(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }

            /**
             * 修改排班信息
             */

            if (tag == UPDATE_SCHEDULE_URL_TAG) {
                UpdateScheduleNewBean bean = JSON.parseObject(resultJosn, UpdateScheduleNewBean.class);
                if (bean.resultCode == 200) {
                    mOnUpdateScheduleListener.updateSchedule(bean);
                } else {
                    ToastUtils.showShortToast(mContext, bean.resultDesc);
                }
            }


        } catch (Exception e) {
            // Reached when parsing fails, when reading resultCode from a null parse result, or
            // when a listener throws.
            e.printStackTrace();
            // The concatenation turns a null body into the text "null", so the log call always
            // gets a string; the body is logged before the generic parse-error toast.
            LogUtil.showLargeLog(""+resultJosn,3000,"Exception======");
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

  /**
   * One callback per endpoint, each called only from onSuccess and only with a bean whose
   * resultCode was 200.
   */
  public interface OnSearchSchedulesPlanListener {
        void searchSchedulesPlan(SearchSchedulesPlanNewBean bean);
    }

    public interface OnAddSchedulesPlanListener {
        void addSchedulesPlan(AddSchedulesPlanNewBean bean);
    }

    public interface OnSubmitScheduleListener {
        void submitSchedule(SubmitScheduleBean bean);
    }

    public interface OnHolidayPersonnelListener {
        void holidayPersonnel(HolidayPersonnelBean bean);
    }

    public interface OnHolidayInfoListener {
        void holidayInfo(HolidayInfoBean bean);
    }

    public interface OnUpdateScheduleListener {
        void updateSchedule(UpdateScheduleNewBean bean);
    }
}

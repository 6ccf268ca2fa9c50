/*
 * Sends patrol requests as POSTs to the host URL from BaseModel and routes each reply back to a
 * listener the caller supplies. The requests cover a dictionary lookup, points, routes, plans,
 * personnel, month and date schedules, mission info, check-in and check results. Each public
 * request method first stores its listener in a dedicated field, then posts the given params under
 * a fixed integer tag and passes this object to execute as the OkGo callback. When a reply
 * arrives, onSuccess reads the tag from the underlying OkHttp request, parses the body with
 * fastjson into that endpoint's bean type and calls the matching listener field. Each field
 * therefore holds only the latest caller for its endpoint.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.AddRouteBean;
import com.jalnetra.manage.alarmmanagejp.bean.DeletePointBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.OnAddPointBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolAddCheckResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateTaskBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByMonthBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByMonthTaskBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolCheckInBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolCheckSwtichBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolGetCheckResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolListBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolMissionInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.PublicResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPointItemBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdatePointBean;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * Holds one listener slot per endpoint. The request methods write the slots and onSuccess reads
 * them, so one instance can have requests to different endpoints in flight at once, but each
 * endpoint has only one listener at a time.
 */
public class Patrolmodel extends BaseModel {
    /**
     * Each field is overwritten on every call of its request method. If the same method is called
     * twice before the first reply arrives, both replies go to the second listener, because
     * dispatch picks the field by tag and not by which call sent the request.
     */
    private OnSearchDictionaryListener mOnSearchDictionaryListener;
    private OnSearchPointListener mOnSearchPointListener;
    private OnPatrolByDateListener mOnPatrolByDateListener;
    private OnGetMissionInfoListener mOnGetMissionInfoListener;
    private OnGetCheckResultListener mOnGetCheckResultListener;
    private OnCheckInListener mOnCheckInListener;
    private OnUpCheckResultListener mOnUpCheckResultListener;
    private OnCheckSwtichListener mOnCheckSwtichListener;
    private OnAddPointListener mOnAddPointListener;
    private OnSearchPointItemListener mOnSearchPointItemListener;
    private OnUpdatePointListener mOnUpdatePointListener;
    private OnSearchRouteListener mOnSearchRouteListener;
    private OnDeletePointListener mOnDeletePointListener;
    private OnAddRouteListener mOnAddRouteListener;
    private OnUpdateRouteListener mOnUpdateRouteListener;
    private OnDeleteRouteListener mOnDeleteRouteListener;
    private OnPatrolByMonthListener mOnPatrolByMonthListener;
    private OnSearchPlanListener mOnSearchPlanListener;
    private OnDeletePlanListener mOnDeletePlanListener;
    private OnAddPlanListener mOnAddPlanListener;
    private OnUpdatePlanListener mOnUpdatePlanListener;
    private OnAddPersonnelListener mOnAddPersonnelListener;
    private OnPatrolByMonthTaskListener mOnPatrolByMonthTaskListener;
    private OnPatrolByDateTaskListener mOnPatrolByDateTaskListener;

    /**
     * Paths relative to getHostUrl(). They are joined by plain string concatenation, so each keeps
     * its leading slash, and a host URL ending in a slash would produce a double slash.
     */
    private static final String SEARCH_DICTIONARY_URL = "/app/searchDictionary";
    private static final String SEARCH_POINT_URL = "/app/patrol/searchPoint";
    private static final String ADD_POINT_URL = "/app/patrol/addPoint";
    private static final String SEARCH_POINT_ITEM_URL = "/app/patrol/searchPointItem";
    private static final String UPDATE_POINT_URL = "/app/patrol/updatePoint";
    private static final String DELETE_POINT_URL = "/app/patrol/deletePoint";

    private static final String SEARCH_ROUTE_URL = "/app/patrol/searchRoute";
    private static final String ADD_ROUTE_URL = "/app/patrol/addRoute";
    private static final String UPDATE_ROUTE_URL = "/app/patrol/updateRoute";
    private static final String DELETE_ROUTE_URL = "/app/patrol/deleteRoute";

    private static final String SEARCH_PLAN_URL = "/app/patrol/searchPlan";
    private static final String DELETE_PLAN_URL = "/app/patrol/deletePlan";
    private static final String ADD_PLAN_URL = "/app/patrol/addPlan";
    private static final String UPDATE_PLAN_URL = "/app/patrol/updatePlan";
    private static final String ADD_PERSONNEL_URL = "/app/patrol/addPersonnel";
    private static final String PATROL_BYMONTH_URL = "/app/patrol/searchPlanByMonth";
    private static final String PATROL_BYDATE_URL = "/app/patrol/searchMissionByDate";
    private static final String PATROL_MISSIONINFO_URL = "/app/patrol/getMissionInfo";
    private static final String PATROL_CHECK_URL = "/app/patrol/getCheckResult";
    private static final String PATROL_CHECK_IN_URL = "/app/patrol/checkIn";
    private static final String PATROL_ADD_CHECK_URL = "/app/patrol/addCheckResult";
    private static final String PATROL_BYMONTH_TASK_URL = "/app/patrol/getByMonth";
    private static final String PATROL_BYDATE_TASK_URL = "/app/patrol/getByDate";
    private static final String PATROL_CHECK_SWTICH_URL = "/app/patrol/checkSwtich";

    /**
     * Tags are created once, when the class is initialised, and all instances share them.
     * onSuccess tells endpoints apart only by comparing against these values, so they must all
     * differ. If two were equal, both matching branches would run on the same reply body.
     */
    private static final int SEARCH_DICTIONARY_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int SEARCH_POINT_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int ADD_POINT_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int SEARCH_POINT_ITEM_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int UPDATE_POINT_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int DELETE_POINT_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static final int SEARCH_ROUTE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int ADD_ROUTE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int UPDATE_ROUTE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int DELETE_ROUTE_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static final int SEARCH_PLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int DELETE_PLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int ADD_PLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int UPDATE_PLAN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int ADD_PERSONNEL_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_BYMONTH_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_BYDATE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_MISSIONINFO_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_CHECK_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_CHECK_IN_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_ADD_CHECK_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_BYMONTH_URL_TASK_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_BYDATE_URL_TASK_TAG = MyHttpUtils.createRandomRequestTag();
    private static final int PATROL_CHECK_SWTICH_URL_TAG = MyHttpUtils.createRandomRequestTag();

    /**
     * Hands the context to BaseModel; onSuccess later shows every toast through mContext.
     */
    public Patrolmodel(Context context) {
        super(context);
    }

    /**
     * Every request method below has this same shape: store the listener, then post the params
     * under the endpoint's tag with this as the callback. The assignment must come before execute
     * so the field is already set when onSuccess reads it. This reply is parsed as HolidayTypeBean
     * and reaches the listener only when resultCode is 200.
     */
    public void getSearchDictionary(HttpParams params, OnSearchDictionaryListener mOnSearchDictionaryListener) {
        this.mOnSearchDictionaryListener = mOnSearchDictionaryListener;
        OkGo.<String>post(getHostUrl() + SEARCH_DICTIONARY_URL)
                .tag(SEARCH_DICTIONARY_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * The reply is parsed as OnAddPointBean and passed on whatever its resultCode, so the listener
     * has to check the code itself.
     */
    public void addPoint(HttpParams params, OnAddPointListener mOnAddPointListener) {
        this.mOnAddPointListener = mOnAddPointListener;
        OkGo.<String>post(getHostUrl() + ADD_POINT_URL)
                .tag(ADD_POINT_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The listener receives a SearchPointItemBean with no resultCode filtering.
     */
    public void searchPointItem(HttpParams params, OnSearchPointItemListener mOnSearchPointItemListener) {
        this.mOnSearchPointItemListener = mOnSearchPointItemListener;
        OkGo.<String>post(getHostUrl() + SEARCH_POINT_ITEM_URL)
                .tag(SEARCH_POINT_ITEM_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The reply becomes an UpdatePointBean and is passed on unfiltered.
     */
    public void updatePoint(HttpParams params, OnUpdatePointListener mOnUpdatePointListener) {
        this.mOnUpdatePointListener = mOnUpdatePointListener;
        OkGo.<String>post(getHostUrl() + UPDATE_POINT_URL)
                .tag(UPDATE_POINT_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * Unlike the point add, update and delete calls, this reply reaches the listener only with
     * resultCode 200. Any other code shows resultDesc as a toast and the listener is never called.
     */
    public void searchPoint(HttpParams params, OnSearchPointListener mOnSearchPointListener) {
        this.mOnSearchPointListener = mOnSearchPointListener;
        OkGo.<String>post(getHostUrl() + SEARCH_POINT_URL)
                .tag(SEARCH_POINT_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The DeletePointBean reply goes to the listener regardless of its resultCode.
     */
    public void deletePoint(HttpParams params, OnDeletePointListener mOnDeletePointListener) {
        this.mOnDeletePointListener = mOnDeletePointListener;
        OkGo.<String>post(getHostUrl() + DELETE_POINT_URL)
                .tag(DELETE_POINT_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The SearchRouteBean reply goes to the listener regardless of its resultCode.
     */
    public void searchRoute(HttpParams params, OnSearchRouteListener mOnSearchRouteListener) {
        this.mOnSearchRouteListener = mOnSearchRouteListener;
        OkGo.<String>post(getHostUrl() + SEARCH_ROUTE_URL)
                .tag(SEARCH_ROUTE_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The AddRouteBean reply goes to the listener regardless of its resultCode.
     */
    public void addRoute(HttpParams params, OnAddRouteListener mOnAddRouteListener) {
        this.mOnAddRouteListener = mOnAddRouteListener;
        OkGo.<String>post(getHostUrl() + ADD_ROUTE_URL)
                .tag(ADD_ROUTE_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * The reply is parsed into the shared PublicResultBean, the type also used for route deletion
     * and for all plan and personnel writes. It is not filtered on resultCode.
     */
    public void updateRoute(HttpParams params, OnUpdateRouteListener mOnUpdateRouteListener) {
        this.mOnUpdateRouteListener = mOnUpdateRouteListener;
        OkGo.<String>post(getHostUrl() + UPDATE_ROUTE_URL)
                .tag(UPDATE_ROUTE_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Uses PublicResultBean, unfiltered, like updateRoute.
     */
    public void deleteRoute(HttpParams params, OnDeleteRouteListener mOnDeleteRouteListener) {
        this.mOnDeleteRouteListener = mOnDeleteRouteListener;
        OkGo.<String>post(getHostUrl() + DELETE_ROUTE_URL)
                .tag(DELETE_ROUTE_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Posts to the searchPlanByMonth path, not getByMonth. The reply becomes a PatrolByMonthBean
     * and reaches the listener only with resultCode 200.
     */
    public void getByMonth(HttpParams params, OnPatrolByMonthListener mOnPatrolByMonthListener) {
        this.mOnPatrolByMonthListener = mOnPatrolByMonthListener;
        OkGo.<String>post(getHostUrl() + PATROL_BYMONTH_URL)
                .tag(PATROL_BYMONTH_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Posts to searchMissionByDate. The PatrolByDateBean reaches the listener only with resultCode
     * 200; otherwise resultDesc is toasted.
     */
    public void getByDate(HttpParams params, OnPatrolByDateListener mOnPatrolByDateListener) {
        this.mOnPatrolByDateListener = mOnPatrolByDateListener;
        OkGo.<String>post(getHostUrl() + PATROL_BYDATE_URL)
                .tag(PATROL_BYDATE_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * This method uses the getByMonth path under its own tag. The PatrolByMonthTaskBean is passed
     * through without the resultCode check applied to getByMonth.
     */
    public void getByMonthTask(HttpParams params, OnPatrolByMonthTaskListener mOnPatrolByMonthTaskListener) {
        this.mOnPatrolByMonthTaskListener = mOnPatrolByMonthTaskListener;
        OkGo.<String>post(getHostUrl() + PATROL_BYMONTH_TASK_URL)
                .tag(PATROL_BYMONTH_URL_TASK_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Uses the getByDate path under its own tag. Like getByMonthTask, the reply skips the
     * resultCode check.
     */
    public void getByDateTask(HttpParams params, OnPatrolByDateTaskListener mOnPatrolByDateTaskListener) {
        this.mOnPatrolByDateTaskListener = mOnPatrolByDateTaskListener;
        OkGo.<String>post(getHostUrl() + PATROL_BYDATE_TASK_URL)
                .tag(PATROL_BYDATE_URL_TASK_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The SearchPlanBean reply goes to the listener regardless of its resultCode.
     */
    public void searchPlan(HttpParams params, OnSearchPlanListener mOnSearchPlanListener) {
        this.mOnSearchPlanListener = mOnSearchPlanListener;
        OkGo.<String>post(getHostUrl() + SEARCH_PLAN_URL)
                .tag(SEARCH_PLAN_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Replies with PublicResultBean, unfiltered.
     */
    public void deletePlan(HttpParams params, OnDeletePlanListener mOnDeletePlanListener) {
        this.mOnDeletePlanListener = mOnDeletePlanListener;
        OkGo.<String>post(getHostUrl() + DELETE_PLAN_URL)
                .tag(DELETE_PLAN_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Replies with PublicResultBean, unfiltered.
     */
    public void addPlan(HttpParams params, OnAddPlanListener mOnAddPlanListener) {
        this.mOnAddPlanListener = mOnAddPlanListener;
        OkGo.<String>post(getHostUrl() + ADD_PLAN_URL)
                .tag(ADD_PLAN_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Replies with PublicResultBean, unfiltered.
     */
    public void updatePlan(HttpParams params, OnUpdatePlanListener mOnUpdatePlanListener) {
        this.mOnUpdatePlanListener = mOnUpdatePlanListener;
        OkGo.<String>post(getHostUrl() + UPDATE_PLAN_URL)
                .tag(UPDATE_PLAN_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Replies with PublicResultBean, unfiltered.
     */
    public void addPersonnel(HttpParams params, OnAddPersonnelListener mOnAddPersonnelListener) {
        this.mOnAddPersonnelListener = mOnAddPersonnelListener;
        OkGo.<String>post(getHostUrl() + ADD_PERSONNEL_URL)
                .tag(ADD_PERSONNEL_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The PatrolMissionInfoBean reaches the listener only with resultCode 200.
     */
    public void getMissionInfo(HttpParams params,OnGetMissionInfoListener mOnGetMissionInfoListener) {
        this.mOnGetMissionInfoListener = mOnGetMissionInfoListener;
        OkGo.<String>post(getHostUrl() + PATROL_MISSIONINFO_URL)
                .tag(PATROL_MISSIONINFO_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Posts to getCheckResult. The PatrolGetCheckResultBean is delivered only with resultCode 200.
     */
    public void getCheckResult(HttpParams params,OnGetCheckResultListener mOnGetCheckResultListener) {
        this.mOnGetCheckResultListener = mOnGetCheckResultListener;
        OkGo.<String>post(getHostUrl() + PATROL_CHECK_URL)
                .tag(PATROL_CHECK_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * The PatrolCheckInBean is delivered only with resultCode 200; any other code is toasted and
     * dropped.
     */
    public void checkIn(HttpParams params,OnCheckInListener mOnCheckInListener) {
        this.mOnCheckInListener = mOnCheckInListener;
        OkGo.<String>post(getHostUrl() + PATROL_CHECK_IN_URL)
                .tag(PATROL_CHECK_IN_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Posts to the addCheckResult path. The reply reaches the listener's onAddCheckResult whatever
     * its resultCode.
     */
    public void upCheckResult(HttpParams params,OnUpCheckResultListener mOnUpCheckResultListener) {
        this.mOnUpCheckResultListener = mOnUpCheckResultListener;
        OkGo.<String>post(getHostUrl() + PATROL_ADD_CHECK_URL)
                .tag(PATROL_ADD_CHECK_URL_TAG)
                .params(params)
                .execute(this);
    }

    /**
     * The PatrolCheckSwtichBean reply is passed on without a resultCode check.
     */
    public void checkSwtich(HttpParams params, OnCheckSwtichListener mOnCheckSwtichListener) {
        this.mOnCheckSwtichListener = mOnCheckSwtichListener;
        OkGo.<String>post(getHostUrl() + PATROL_CHECK_SWTICH_URL)
                .tag(PATROL_CHECK_SWTICH_URL_TAG)
                .params(params)
                .execute(this);
    }
    /**
     * Dispatches a finished request to its listener. super.onSuccess runs first. The ifs below
     * form no else chain: every one is tested in turn, so correct dispatch rests on exactly one
     * tag matching.
     */
    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);

        // The raw OkHttp response is needed because the tag is stored on the OkHttp request, not
        // on the OkGo Response. When it is null, the user sees a network-error toast and no
        // listener is told.
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext,"网络错误");
            return;
        }
        // The tag is the Integer passed to .tag() when the request was built, and the cast unboxes
        // it. This line sits outside the try below, so an exception here does not turn into the
        // parse-error toast.
        int tag = (int) rawResponse.request().tag();
        String json = response.body();
        // One catch covers everything inside, listener callbacks included. A malformed body and an
        // exception thrown by a listener both end in the resultParseError toast.
        try {
            if (tag == SEARCH_DICTIONARY_URL_TAG) {
                HolidayTypeBean result = JSON.parseObject(json, HolidayTypeBean.class);
                // For this branch and the six after it, only resultCode 200 reaches the listener.
                // Any other code shows resultDesc to the user instead. For example, a reply with
                // resultCode 500 toasts its resultDesc and leaves the listener untouched.
                if (result.resultCode == 200) {
                    mOnSearchDictionaryListener.searchDictionary(result);
                } else {
                    ToastUtils.showShortToast(mContext, result.resultDesc);
                }
            }

            if (tag == SEARCH_POINT_URL_TAG) {
                PatrolListBean result = JSON.parseObject(json, PatrolListBean.class);
                if (result.resultCode == 200) {
                    mOnSearchPointListener.onSearchPointListener(result);
                } else {
                    ToastUtils.showShortToast(mContext, result.resultDesc);
                }
            }
            if (tag == PATROL_BYMONTH_URL_TAG) {
                PatrolByMonthBean result = JSON.parseObject(json, PatrolByMonthBean.class);
                if (result.resultCode == 200) {
                    mOnPatrolByMonthListener.onPatrolByMonth(result);
                } else {
                    ToastUtils.showShortToast(mContext, result.resultDesc);
                }
            }
            if (tag == PATROL_BYDATE_URL_TAG) {
                PatrolByDateBean result = JSON.parseObject(json, PatrolByDateBean.class);
                if (result.resultCode == 200) {
                    mOnPatrolByDateListener.onPatrolByDate(result);
                } else {
                    ToastUtils.showShortToast(mContext, result.resultDesc);
                }
            }
            if (tag == PATROL_MISSIONINFO_URL_TAG) {
                PatrolMissionInfoBean result = JSON.parseObject(json, PatrolMissionInfoBean.class);
                if (result.resultCode == 200) {
                    mOnGetMissionInfoListener.onGetMissionInfo(result);
                } else {
                    ToastUtils.showShortToast(mContext, result.resultDesc);
                }
            }
            if (tag == PATROL_CHECK_URL_TAG) {
                PatrolGetCheckResultBean result = JSON.parseObject(json, PatrolGetCheckResultBean.class);
                if (result.resultCode == 200) {
                    mOnGetCheckResultListener.onGetCheckResult(result);
                } else {
                    ToastUtils.showShortToast(mContext, result.resultDesc);
                }
            }
            if (tag == PATROL_CHECK_IN_URL_TAG) {
                PatrolCheckInBean result = JSON.parseObject(json, PatrolCheckInBean.class);
                if (result.resultCode == 200) {
                    mOnCheckInListener.onCheckIn(result);
                } else {
                    ToastUtils.showShortToast(mContext, result.resultDesc);
                }
            }
            // From here to the end, the bean goes to the listener whatever its resultCode, so
            // those listeners must decide success themselves.
            if (tag == PATROL_ADD_CHECK_URL_TAG) {
                PatrolAddCheckResultBean result = JSON.parseObject(json, PatrolAddCheckResultBean.class);
                    mOnUpCheckResultListener.onAddCheckResult(result);
            }
            if (tag == PATROL_CHECK_SWTICH_URL_TAG) {
                PatrolCheckSwtichBean result = JSON.parseObject(json, PatrolCheckSwtichBean.class);
                mOnCheckSwtichListener.onCheckSwtich(result);
            }
            if (tag == ADD_POINT_URL_TAG) {
                OnAddPointBean result = JSON.parseObject(json, OnAddPointBean.class);
                mOnAddPointListener.onAddPoint(result);
            }
            if (tag == SEARCH_POINT_ITEM_URL_TAG) {
                SearchPointItemBean result = JSON.parseObject(json, SearchPointItemBean.class);
                mOnSearchPointItemListener.onSearchPointItem(result);
            }
            if (tag == UPDATE_POINT_URL_TAG) {
                UpdatePointBean result = JSON.parseObject(json, UpdatePointBean.class);
                mOnUpdatePointListener.onUpdatePoint(result);
            }
            if (tag == SEARCH_ROUTE_URL_TAG) {
                SearchRouteBean result = JSON.parseObject(json, SearchRouteBean.class);
                mOnSearchRouteListener.onSearchRoute(result);
            }
            if (tag == DELETE_POINT_URL_TAG) {
                DeletePointBean result = JSON.parseObject(json, DeletePointBean.class);
                mOnDeletePointListener.onDeletePoint(result);
            }
            if (tag == ADD_ROUTE_URL_TAG) {
                AddRouteBean result = JSON.parseObject(json, AddRouteBean.class);
                mOnAddRouteListener.onAddRoute(result);
            }
            // Route update and delete and the four plan and personnel branches below all parse
            // PublicResultBean. They differ only in which listener field is called.
            if (tag == UPDATE_ROUTE_URL_TAG) {
                PublicResultBean result = JSON.parseObject(json, PublicResultBean.class);
                mOnUpdateRouteListener.onUpdateRoute(result);
            }
            if (tag == DELETE_ROUTE_URL_TAG) {
                PublicResultBean result = JSON.parseObject(json, PublicResultBean.class);
                mOnDeleteRouteListener.onDeleteRoute(result);
            }
            if (tag == SEARCH_PLAN_URL_TAG) {
                SearchPlanBean result = JSON.parseObject(json, SearchPlanBean.class);
                mOnSearchPlanListener.onSearchPlan(result);
            }
            if (tag == DELETE_PLAN_URL_TAG) {
                PublicResultBean result = JSON.parseObject(json, PublicResultBean.class);
                mOnDeletePlanListener.onDeletePlan(result);
            }
            if (tag == ADD_PLAN_URL_TAG) {
                PublicResultBean result = JSON.parseObject(json, PublicResultBean.class);
                mOnAddPlanListener.onAddPlan(result);
            }
            if (tag == UPDATE_PLAN_URL_TAG) {
                PublicResultBean result = JSON.parseObject(json, PublicResultBean.class);
                mOnUpdatePlanListener.onUpdatePlan(result);
            }
            if (tag == ADD_PERSONNEL_URL_TAG) {
                PublicResultBean result = JSON.parseObject(json, PublicResultBean.class);
                mOnAddPersonnelListener.onAddPersonnel(result);
            }
            if (tag == PATROL_BYMONTH_URL_TASK_TAG) { //不判断code
                PatrolByMonthTaskBean result = JSON.parseObject(json, PatrolByMonthTaskBean.class);
                mOnPatrolByMonthTaskListener.onPatrolByMonthTask(result);
            }
            if (tag == PATROL_BYDATE_URL_TASK_TAG) { //不判断code
                PatrolByDateTaskBean result = JSON.parseObject(json, PatrolByDateTaskBean.class);
                mOnPatrolByDateTaskListener.onPatrolByDateTask(result);
            }
        } catch (Exception e) {
            // The listener for the failed request is never called, so a caller waiting on it for a
            // result gets nothing back.
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    /**
     * Adds nothing to BaseModel's error handling. No listener receives failures, so callers hear
     * only about replies that reached onSuccess.
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
    }
    /**
     * One single-method callback per endpoint. Each receives the bean type that onSuccess parses
     * for that endpoint's tag.
     */
    public interface OnSearchDictionaryListener {
        void searchDictionary(HolidayTypeBean bean);
    }
    public interface OnSearchPointListener {
        void onSearchPointListener(PatrolListBean bean);
    }
    public interface OnAddPointListener {
        void onAddPoint(OnAddPointBean bean);
    }
    public interface OnSearchPointItemListener {
        void onSearchPointItem(SearchPointItemBean bean);
    }
    public interface OnUpdatePointListener {
        void onUpdatePoint(UpdatePointBean bean);
    }
    public interface OnDeletePointListener {
        void onDeletePoint(DeletePointBean bean);
    }
    public interface OnAddRouteListener {
        void onAddRoute(AddRouteBean bean);
    }
    public interface OnSearchRouteListener {
        void onSearchRoute(SearchRouteBean bean);
    }
    public interface OnUpdateRouteListener {
        void onUpdateRoute(PublicResultBean bean);
    }
    public interface OnDeleteRouteListener {
        void onDeleteRoute(PublicResultBean bean);
    }
    public interface OnPatrolByMonthListener {
        void onPatrolByMonth(PatrolByMonthBean bean);
    }
    /**
     * Receives the bean unfiltered, unlike OnPatrolByMonthListener whose calls are limited to
     * resultCode 200.
     */
    public interface OnPatrolByMonthTaskListener {
        void onPatrolByMonthTask(PatrolByMonthTaskBean bean);
    }
    public interface OnPatrolByDateListener {
        void onPatrolByDate(PatrolByDateBean bean);
    }
    public interface OnSearchPlanListener {
        void onSearchPlan(SearchPlanBean bean);
    }
    public interface OnDeletePlanListener {
        void onDeletePlan(PublicResultBean bean);
    }
    public interface OnAddPlanListener {
        void onAddPlan(PublicResultBean bean);
    }
    public interface OnUpdatePlanListener {
        void onUpdatePlan(PublicResultBean bean);
    }
    public interface OnAddPersonnelListener {
        void onAddPersonnel(PublicResultBean bean);
    }
    public interface OnGetMissionInfoListener {
        void onGetMissionInfo(PatrolMissionInfoBean bean);
    }
    public interface OnGetCheckResultListener {
        void onGetCheckResult(PatrolGetCheckResultBean bean);
    }
    public interface OnCheckInListener {
        void onCheckIn(PatrolCheckInBean bean);
    }
    /**
     * Its method is onAddCheckResult, called from the branch for the addCheckResult path that
     * upCheckResult posts to.
     */
    public interface OnUpCheckResultListener {
        void onAddCheckResult(PatrolAddCheckResultBean bean);
    }
    public interface OnPatrolByDateTaskListener {
        void onPatrolByDateTask(PatrolByDateTaskBean bean);
    }
    public interface OnCheckSwtichListener {
        void onCheckSwtich(PatrolCheckSwtichBean bean);
    }
}

/*
 * Sends the large-activity requests (activity list, security units, unit selection, personnel, aid
 * tasks, event dictionary, event report and attendance list) as JSON POSTs and routes each reply
 * back to a listener supplied by the caller. Each public request method stores its listener in a
 * dedicated field, then calls post with a fixed path and a tag for that kind of request. The model
 * itself is the OkGo callback, so onSuccess reads the tag back from the finished request and picks
 * the matching branch. Each branch parses the body with Gson, shows a toast for a null result or a
 * non-zero code, and otherwise hands the parsed data to the stored listener.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.ActivityOrderDutyResponse;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.OnCreateActivityReportListener;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.OnEventDictListener;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivityAidTaskBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.DefenceList;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.DictTypeResBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.IndefenceBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.PersonListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * Holds one listener field per request kind, so only one callback of each kind is tracked at a
 * time; calling the same request method again before its reply arrives replaces the listener that
 * the earlier reply will reach.
 */
public class LargeSCModel extends BaseModel {
    /**
     * Used only to show toasts in onSuccess.
     */
    private Context mContext;
    // 活动列表
    private static String SC_ACTIVITY_LIST_URL = "/api/hdActivity/list";
    //保障单位列表
    private static String SC_ACTIVITY_SECURITY_LIST_URL = "/api/hdActivity/securityList";
    //参加保障单位
    private static String SC_ACTIVITY_GET_SECURITY_URL = "/api/hdActivity/getSecurity";
    //选择保障单位
    private static String SC_ACTIVITY_SELECT_SECURITY_URL = "/api/hdActivity/selectSecurity";
    //活动人员
    private static String SC_ACTIVITY_PSERSONNEL_LIST_URL = "/api/hdActivity/activityPsersonnelList";
    //援助任务
    private static String SC_ACTIVITY_AID_TASK_URL = "/api/hdActivity/getAidTask";
    //活动事件字典
    private static String SC_ACTIVITY_EVENT_DICT_URL = "/api/base/dict/get";

    //创建事件
    private static String SC_ACTIVITY_EVENT_REPORT_URL = "/api/hdActivity/eventReport";

    //考勤请求接口
    private static String SC_ACTIVITY_ORDER_DUTY_LIST_URL = "/api/hdActivity/orderDutyList";

    /**
     * Created once in the constructor and reused to parse all nine reply kinds in onSuccess.
     */
    private Gson gson;
    /**
     * The tags are static, so they are drawn once per class load and shared by all instances;
     * onSuccess tells replies apart only by comparing against these nine values, so dispatch
     * relies on each of them being distinct.
     */
    private static int LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int DEFENCE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int INDEFENCE_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SELECTSECURITY_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int PERSONLIST_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int AID_TASK_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int ACTIVITY_EVENT_DIC_TAG = MyHttpUtils.createRandomRequestTag();
    private static int ACTIVITY_EVENT_REPORT_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SC_ACTIVITY_ORDER_DUTY_LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();


    /**
     * Each listener field is set by its request method and read in onSuccess; none is cleared
     * after use, so a listener keeps getting later replies of its kind until it is replaced.
     */
    private LargeModel.OnActivityListLIstener activityListLIstener;
    private LargeModel.OnDefenceListListener onDefenceListListener;
    private LargeModel.OnInDefenceListener onInDefenceListener;
    private LargeModel.OnSlecetDefenceListener onSlecetDefenceListener;
    private LargeModel.OnPersonListener onPersonListener;
    private OnAidTaskListener onAidTaskListener;
    private OnEventDictListener onEventDictListener;
    private OnCreateActivityReportListener onCreateActivityReportListener;
    private OnOrderDutyListListener onOrderDutyListListener;

    public LargeSCModel(Context context) {
        super(context);
        this.mContext = context;
        // One parser serves every branch of onSuccess.
        gson = new Gson();
    }

    /**
     * 获取活动列表
     *
     * @param jsonParam
     */
    public void getList(JSONObject jsonParam, LargeModel.OnActivityListLIstener activityListLIstener) {
        // The listener is stored before the post, so it is already in place when the asynchronous
        // reply reaches onSuccess.
        this.activityListLIstener = activityListLIstener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_LIST_URL, LIST_URL_TAG);
    }

    /**
     * 获取保障单位列表
     *
     * @param jsonParam
     */
    public void getDeFenceList(JSONObject jsonParam, LargeModel.OnDefenceListListener onDefenceListListener) {
        this.onDefenceListListener = onDefenceListListener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_SECURITY_LIST_URL, DEFENCE_URL_TAG);
    }

    /**
     * 获取活动得保障单位
     *
     * @param jsonParam
     */
    public void getInDefence(JSONObject jsonParam, LargeModel.OnInDefenceListener onInDefenceListener) {
        this.onInDefenceListener = onInDefenceListener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_GET_SECURITY_URL, INDEFENCE_URL_TAG);
    }


    /**
     * 选中保障单位
     *
     * @param jsonParam
     */
    public void selectDefence(JSONObject jsonParam, LargeModel.OnSlecetDefenceListener onSlecetDefenceListener) {
        this.onSlecetDefenceListener = onSlecetDefenceListener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_SELECT_SECURITY_URL, SELECTSECURITY_URL_TAG);
    }

    /**
     * The result comes back through onPersonListener.personList as a PersonListBean, after the
     * null and code checks in onSuccess.
     */
    public void getPersonListener(JSONObject jsonParam, LargeModel.OnPersonListener onPersonListener) {
        this.onPersonListener = onPersonListener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_PSERSONNEL_LIST_URL, PERSONLIST_URL_TAG);
    }

    public void getAidTaskListener(JSONObject jsonParam, OnAidTaskListener onAidTaskListener) {
        this.onAidTaskListener = onAidTaskListener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_AID_TASK_URL, AID_TASK_URL_TAG);
    }

    public void getEventDictListener(JSONObject jsonParam, OnEventDictListener onEventDictListener) {
        this.onEventDictListener = onEventDictListener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_EVENT_DICT_URL, ACTIVITY_EVENT_DIC_TAG);
    }

    /**
     * 请求创建活动
     *
     * @param jsonParam
     * @param onCreateActivityReportListener
     */
    public void createActivityReport(JSONObject jsonParam, OnCreateActivityReportListener onCreateActivityReportListener) {
        // Success is signalled without data: activityReportSuccess takes no argument, so the
        // caller learns only that the report was accepted.
        this.onCreateActivityReportListener = onCreateActivityReportListener;
        post(jsonParam, getHostUrl() + SC_ACTIVITY_EVENT_REPORT_URL, ACTIVITY_EVENT_REPORT_TAG);
    }

    //请求活动考勤列表
    public void requestOrderDutyList(JSONObject jsonParam, OnOrderDutyListListener onOrderDutyListListener) {
        this.onOrderDutyListListener = onOrderDutyListListener;
        // The listener may later receive null instead of a list; see the attendance branch of
        // onSuccess.
        post(jsonParam, getHostUrl() + SC_ACTIVITY_ORDER_DUTY_LIST_URL, SC_ACTIVITY_ORDER_DUTY_LIST_URL_TAG);
    }

    @Override
    public void onSuccess(Response<String> response) {
        // The base class handling runs first, before the tag is read or any toast is shown.
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // Without the raw response there is no request to read the tag from, so only a
        // network-error toast is shown and no listener is told.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        } else {
            // post always sets an int tag, so unboxing returns the same value; a request sent
            // without a tag would throw a NullPointerException on this cast.
            int urlTag = (int) rawResponse.request().tag();
            String result = response.body();
            LogUtil.i("tag", result);
            // A null or empty body ends handling silently: there is no toast and no listener call.
            if (!TextUtils.isEmpty(result)) {
                if (urlTag == LIST_URL_TAG) {
                    // Gson throws on malformed JSON, and this method has no catch, so such an
                    // exception leaves onSuccess before any toast or listener call.
                    ActivtyBean activtyBean = gson.fromJson(result, ActivtyBean.class);
                    if (activtyBean == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    // Only code 0 reaches the listener; for a reply with code 1, the toast shows
                    // that reply's msg and the method returns.
                    if (activtyBean.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, activtyBean.getMsg());
                        return;
                    }
                    // The listener is optional; if none was set, a successful reply is parsed and
                    // then dropped.
                    if (null != activityListLIstener) {
                        activityListLIstener.list(activtyBean);
                    }
                } else if (urlTag == PERSONLIST_URL_TAG) {
                    PersonListBean personListBean = gson.fromJson(result, PersonListBean.class);
                    if (personListBean == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (personListBean.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, personListBean.getMsg());
                        return;
                    }
                    if (null != onPersonListener) {
                        onPersonListener.personList(personListBean);
                    }

                } else if (urlTag == INDEFENCE_URL_TAG) {

                    IndefenceBean indefenceBean = gson.fromJson(result, IndefenceBean.class);
                    if (indefenceBean == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (indefenceBean.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, indefenceBean.getMsg());
                        return;
                    }
                    if (null != onInDefenceListener) {
                        onInDefenceListener.inDefence(indefenceBean);
                    }
                } else if (urlTag == DEFENCE_URL_TAG) {
                    DefenceList defenceList = gson.fromJson(result, DefenceList.class);
                    if (defenceList == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (defenceList.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, defenceList.getMsg());
                        return;
                    }
                    if (null != onDefenceListListener) {
                        onDefenceListListener.defenceList(defenceList);
                    }
                } else if (urlTag == SELECTSECURITY_URL_TAG) {
                    // Selecting a unit only needs a status, so the generic BaseBean, read only for
                    // its code and msg, is enough.
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (baseBean.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, baseBean.getMsg());
                        return;
                    }
                    if (null != onSlecetDefenceListener) {
                        onSlecetDefenceListener.SelectDefence(baseBean);
                    }
                } else if (urlTag == AID_TASK_URL_TAG) {
                    ActivityAidTaskBean aidTaskBean = gson.fromJson(result, ActivityAidTaskBean.class);
                    if (aidTaskBean == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (aidTaskBean.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, aidTaskBean.getMsg());
                        return;
                    }
                    if (null != onAidTaskListener) {
                        onAidTaskListener.aidTask(aidTaskBean);
                    }
                } else if (urlTag == ACTIVITY_EVENT_DIC_TAG) {
                    DictTypeResBean resBean = gson.fromJson(result, DictTypeResBean.class);
                    if (resBean == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (resBean.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, resBean.getMsg());
                        return;
                    }
                    // The listener gets only the list inside data, not the whole bean.
                    if (null != onEventDictListener) {
                        onEventDictListener.eventDict(resBean.getData().getList());
                    }
                } else if (urlTag == ACTIVITY_EVENT_REPORT_TAG) {
                    // The report reply is parsed with the dictionary bean type only so that its
                    // code and msg can be checked; none of its data is passed on.
                    DictTypeResBean resBean = gson.fromJson(result, DictTypeResBean.class);
                    if (resBean == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (resBean.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, resBean.getMsg());
                        return;
                    }
                    if (null != onCreateActivityReportListener) {
                        onCreateActivityReportListener.activityReportSuccess();
                    }
                } else if (urlTag == SC_ACTIVITY_ORDER_DUTY_LIST_URL_TAG) {
                    ActivityOrderDutyResponse response1 = gson.fromJson(result, ActivityOrderDutyResponse.class);
                    if (response1 == null) {
                        ToastUtils.showShortToast(mContext, "请求数据失败");
                        return;
                    }
                    if (response1.getCode() != 0) {
                        ToastUtils.showShortToast(mContext, response1.getMsg());
                        return;
                    }
                    if (null != onOrderDutyListListener) {
                        // Both data and its list are checked, so a reply with code 0 but no data
                        // still notifies the listener, passing null.
                        if (response1.getData() != null && response1.getData().getList() != null) {
                            onOrderDutyListListener.OnOrderDutyList(response1.getData().getList());
                        } else {
                            onOrderDutyListListener.OnOrderDutyList(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every request carries three headers read fresh on each call: the stored access token, the
     * string from TokenUtils.getTokenStr() and the stored login name. The body is the fastjson
     * serialisation of json, so json must not be null.
     */
    private void post(JSONObject json, String url, int tag) {
        String accessToken = SharedPreferencesUtils.getInstant().getAccessToken();
        String data = TokenUtils.getTokenStr();
        String loginName = SharedPreferencesUtils.getInstant().getLoginName();
        // The tag set here is the value onSuccess later reads from the raw request to choose a
        // branch.
        PostRequest postRequest = OkGo.post(url)
                .tag(tag)
                .headers("accessToken", accessToken)
                .headers("data", data)
                .headers("loginName", loginName);

        // execute(this) makes this model the callback, so the reply returns through the overridden
        // onSuccess.
        postRequest.upJson(json.toJSONString())
                .execute(this);
    }

    //回调

    public interface OnAidTaskListener {
        /**
         * Called only after the aid-task reply parses to a non-null bean with code 0.
         */
        void aidTask(ActivityAidTaskBean bean);
    }


    /**
     * 请求列表
     */
    public interface OnOrderDutyListListener {
        /**
         * The list is null when the reply lacks data or a list, so implementations must handle
         * null.
         */
        void OnOrderDutyList(List<ActivityOrderDutyResponse.ActivityOrderDutyListBean> list);
    }


}

/*
 * Sends POST requests for activity-dispatch features (activity search and lists, personnel,
 * on-site and listed defence deployments, sign-in lists, sign-in, sign-in dates and sign-in logs)
 * and hands each parsed reply to a caller-supplied listener. Each request method stores its
 * listener in a field, tags the OkGo request with a per-endpoint static integer and registers this
 * model as the callback. When a reply arrives, onSuccess reads that tag back from the raw request,
 * picks the matching bean class for Gson and calls the stored listener. A request's listener must
 * therefore still be in its field when the reply comes back.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.bean.LargeActivityBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.DefenceList;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.HasSignListBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.IndefenceBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.PersonListBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.SignDayBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.SignListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * Acts as the OkGo callback for every request it sends, so all replies funnel through the single
 * onSuccess below.
 */
public class LargeModel extends BaseModel {
    /**
     * Kept only to show the network-error toast in onSuccess.
     */
    private Context mContext;
    private Gson gson;

    // 上传
    public static final String UPLOAD = "/app/additional/upload";


    private static String SEARCHACTIVITY_URL = "/app/activity/searchActivity";

    /**
     * Each listener field holds the latest callback for one endpoint; calling the same request
     * again before the first reply arrives replaces it, and both replies then go to the newer
     * listener.
     */
    private OnActivityListener mOnActivityListener;

    // 大型活动
    private static String LIST_URL = "/app/activityDispatch/list";

    private OnActivityListLIstener activityListLIstener;

    // 获取活动人员
    private static String PERSONLIST_URL = "/app/activityDispatch/activityPsersonnelList";

    private OnPersonListener onPersonListener;

    // 获取场内布防
    private static String INDEFENCE_URL = "/app/activityDispatch/getSecurity";

    private OnInDefenceListener onInDefenceListener;

    // 获取布防列表
    private static String DEFENCE_URL = "/app/activityDispatch/securityList";

    private OnDefenceListListener onDefenceListListener;

    // 选中布防
    private static String SELECTSECURITY_URL = "/app/activityDispatch/selectSecurity";

    private OnSlecetDefenceListener onSlecetDefenceListener;

    // 获取签到列表

    private static String GETSIGN_URL = "/app/activityDispatch/getSign";

    private OnGetSignList onGetSignList;

    // 签到
    private static String SIGN_URL = "/app/activityDispatch/sign";

    private OnSign onSign;

    // 签到时间
    private static String SIGNDAY_URL = "/app/activityDispatch/getSignDate";

    private OnSignDay onSignDay;

    private static String HASSIGN_LIST_URL = "/app/activityDispatch/searchSignLog";

    private OnHasSignList onHasSignList;

    public static String H5 = "/app/activityDispatch/h5";


    /**
     * These tags are the only way onSuccess tells replies apart; they are compared with == in an
     * else-if chain, so if two ever came out equal, every reply for either endpoint would go to
     * whichever branch is checked first.
     */
    private static int SEARCHACTIVITY_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int INDEFENCE_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int DEFENCE_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int SELECTSECURITY_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int PERSONLIST_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int GETSIGN_URL_TAG = MyHttpUtils.createRandomRequestTag() + 2;

    private static int SIGN_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int SIGNDAY_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int HASSIGN_LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();


    /**
     * A single Gson instance is created here and reused to parse every reply.
     */
    public LargeModel(Context context) {
        super(context);
        this.mContext = context;
        gson = new Gson();
    }

    /**
     * Every request method follows this pattern: save the listener, then post the params to the
     * host URL plus the endpoint path with that endpoint's tag; the result arrives later through
     * onSuccess, not as a return value.
     */
    public void searchActivity(HttpParams httpParams, OnActivityListener mOnActivityListener) {
        this.mOnActivityListener = mOnActivityListener;
        OkGo.<String>post(getHostUrl() + SEARCHACTIVITY_URL).tag(SEARCHACTIVITY_URL_TAG).params(httpParams).execute(this);
    }

    public void getList(HttpParams httpParams, OnActivityListLIstener activityListLIstener) {
        this.activityListLIstener = activityListLIstener;
        OkGo.<String>post(getHostUrl() + LIST_URL).tag(LIST_URL_TAG).params(httpParams).execute(this);
    }

    public void getPersonListener(HttpParams httpParams, OnPersonListener onPersonListener) {
        this.onPersonListener = onPersonListener;
        OkGo.<String>post(getHostUrl() + PERSONLIST_URL).tag(PERSONLIST_URL_TAG).params(httpParams).execute(this);
    }

    public void getInDefence(HttpParams httpParams, OnInDefenceListener onInDefenceListener) {
        this.onInDefenceListener = onInDefenceListener;
        OkGo.<String>post(getHostUrl() + INDEFENCE_URL).tag(INDEFENCE_URL_TAG).params(httpParams).execute(this);
    }

    public void getDeFenceList(HttpParams httpParams, OnDefenceListListener onDefenceListListener) {
        this.onDefenceListListener = onDefenceListListener;
        OkGo.<String>post(getHostUrl() + DEFENCE_URL).tag(DEFENCE_URL_TAG).params(httpParams).execute(this);
    }

    public void selectDefence(HttpParams httpParams, OnSlecetDefenceListener onSlecetDefenceListener) {
        this.onSlecetDefenceListener = onSlecetDefenceListener;
        OkGo.<String>post(getHostUrl() + SELECTSECURITY_URL).tag(SELECTSECURITY_URL_TAG).params(httpParams).execute(this);
    }

    public void getSignList(HttpParams httpParams, OnGetSignList onGetSignList) {
        this.onGetSignList = onGetSignList;
        OkGo.<String>post(getHostUrl() + GETSIGN_URL).tag(GETSIGN_URL_TAG).params(httpParams).execute(this);
    }

    public void onSign(HttpParams httpParams, OnSign onSign) {
        this.onSign = onSign;
        OkGo.<String>post(getHostUrl() + SIGN_URL).tag(SIGN_URL_TAG).params(httpParams).execute(this);
    }

    public void getSignDay(HttpParams httpParams, OnSignDay onSignDay) {
        this.onSignDay = onSignDay;
        OkGo.<String>post(getHostUrl() + SIGNDAY_URL).tag(SIGNDAY_URL_TAG).params(httpParams).execute(this);
    }


    public void getHasSignList(HttpParams httpParams, OnHasSignList onHasSignList) {
        this.onHasSignList = onHasSignList;
        OkGo.<String>post(getHostUrl() + HASSIGN_LIST_URL).tag(HASSIGN_LIST_URL_TAG).params(httpParams).execute(this);
    }

    /**
     * Runs after BaseModel's own success handling, then routes the body by request tag to one
     * parser and one listener; nothing is returned to the caller of the request method.
     */
    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);

        okhttp3.Response rawResponse = response.getRawResponse();
        // Without a raw response there is no request to read the tag from, so the user only sees a
        // short network-error toast and no listener is called.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }


        // The tag set by .tag(...) in the request methods travels with the okhttp request and
        // comes back here, which is what links this reply to the endpoint that sent it.
        int tag = (Integer) rawResponse.request().tag();
        String json = response.body();
        LogUtil.i("tag", json);
        // An empty or null body skips every branch, so no listener is notified and the caller gets
        // no callback at all.
        if (!TextUtils.isEmpty(json)) {

            // 搜索活动
            if (tag == SEARCHACTIVITY_URL_TAG) {
                LargeActivityBean largeActivityBean = gson.fromJson(json, LargeActivityBean.class);
                // A null bean or a listener that was never set drops the reply silently; the same
                // double check guards every branch below.
                if (largeActivityBean != null && mOnActivityListener != null) {
                    mOnActivityListener.searchActivity(largeActivityBean);
                }
            } else if (tag == LIST_URL_TAG) {
                // 大型活动
                ActivtyBean activtyBean = gson.fromJson(json, ActivtyBean.class);
                if (activtyBean != null && activityListLIstener != null) {
                    activityListLIstener.list(activtyBean);
                }
            } else if (tag == PERSONLIST_URL_TAG) {
                // 活动人员
                PersonListBean personListBean = gson.fromJson(json, PersonListBean.class);
                if (personListBean != null && onPersonListener != null) {
                    onPersonListener.personList(personListBean);
                }
            } else if (tag == INDEFENCE_URL_TAG) {
                // 获取场内布防
                IndefenceBean indefenceBean = gson.fromJson(json, IndefenceBean.class);
                if (indefenceBean != null && onInDefenceListener != null) {
                    onInDefenceListener.inDefence(indefenceBean);
                }
            } else if (tag == DEFENCE_URL_TAG) {
                // 获取布防列表
                DefenceList defenceList = gson.fromJson(json, DefenceList.class);
                if (defenceList != null && onDefenceListListener != null) {
                    onDefenceListListener.defenceList(defenceList);
                }
            } else if (tag == SELECTSECURITY_URL_TAG) {
                // 选中布防
                BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                if (baseBean != null && onSlecetDefenceListener != null) {
                    onSlecetDefenceListener.SelectDefence(baseBean);
                }
            } else if (tag == GETSIGN_URL_TAG) {
                // 获取签到表
                SignListBean signListBean = gson.fromJson(json, SignListBean.class);
                if (signListBean != null && onGetSignList != null) {
                    onGetSignList.getSignList(signListBean);
                }
            } else if (tag == SIGN_URL_TAG) {
                // 签到
                BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                if (baseBean != null && onSign != null) {
                    onSign.sign(baseBean);
                }
            } else if (tag == SIGNDAY_URL_TAG) {
                // 签到时间
                SignDayBean signDayBean = gson.fromJson(json, SignDayBean.class);
                if (signDayBean != null && onSignDay != null) {
                    onSignDay.signDay(signDayBean);
                }
            } else if (tag == HASSIGN_LIST_URL_TAG) {
                // The sign-in log reply parses into HasSignListBean and is delivered only if
                // getHasSignList set a listener earlier.
                HasSignListBean hasSignListBean = gson.fromJson(json, HasSignListBean.class);
                if (hasSignListBean != null && onHasSignList != null) {
                    onHasSignList.hasSignList(hasSignListBean);
                }
            }


        }
    }

    /**
     * Each interface is a single-method callback for one endpoint, called on success with that
     * endpoint's parsed bean; failures handled elsewhere never reach these methods from this
     * class.
     */
    public interface OnActivityListener {
        void searchActivity(LargeActivityBean largeActivityBean);
    }

    public interface OnActivityListLIstener {
        void list(ActivtyBean activtyBean);
    }

    public interface OnPersonListener {
        void personList(PersonListBean personListBean);
    }

    public interface OnInDefenceListener {
        void inDefence(IndefenceBean indefenceBean);
    }


    public interface OnDefenceListListener {
        void defenceList(DefenceList defenceList);
    }

    public interface OnSlecetDefenceListener {
        void SelectDefence(BaseBean baseBean);
    }

    public interface OnGetSignList {
        void getSignList(SignListBean signListBean);
    }

    /**
     * Receives the generic BaseBean reply to a sign-in request sent by onSign.
     */
    public interface OnSign {
        void sign(BaseBean baseBean);
    }

    public interface OnSignDay {
        void signDay(SignDayBean signDayBean);
    }

    /**
     * Called with the parsed sign-in log once the searchSignLog request succeeds.
     */
    public interface OnHasSignList {
        void hasSignList(HasSignListBean hasSignListBean);
    }

}

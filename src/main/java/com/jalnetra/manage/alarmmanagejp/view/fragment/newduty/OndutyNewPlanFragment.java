/*
 * Builds and submits a duty arrangement from a plan, a set of dates and the people assigned to
 * each of the plan's schedules. onCreateView loads the organisation's personnel into mUserList.
 * Picking a plan in OndutyPlanNewActivity fills mInfoBeanList, and a calendar popup fills
 * mMultiDateList. Confirming the dates derives a leave range and queries who is on leave, which
 * flags matching people in mUserList and in every schedule. AddSchedulesPeopleActivity returns the
 * people for one schedule, and checkSubmit turns the plan id, the sorted dates and the schedules
 * into one JSON string sent by submit. The leave range and leave flags exist only after dates are
 * confirmed, so choose dates before assigning people for their leave marks to be current.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment.newduty;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beiing.monthcalendar.MonthCalendar;
import com.beiing.monthcalendar.listener.OnDateSelectListener;
import com.beiing.monthcalendar.listener.OnMonthChangeListener;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvHolidayIndoAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.MyMultiGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.adapter.newduty.LvOndutySchedulesNewAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.MultiDateSelectBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.bean.SubmitScheduleBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.AddPlanJsonNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OndutyNewByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SearchSchedulesPlanNewBean;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyNewModel;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyPlanNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.AddSchedulesPeopleActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyNewManageActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyPlanNewActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 排班优化-计划
 */
public class OndutyNewPlanFragment extends Fragment implements View.OnClickListener,
        ProjectPeopleModel.OnSearchUserListener, OndutyPlanNewModel.OnHolidayPersonnelListener,
        LvOndutySchedulesNewAdapter.OnAddSchedulesPeopleListener,
        OndutyPlanNewModel.OnSubmitScheduleListener, LvOndutySchedulesNewAdapter.OnPeopleHolidayListener,
        OndutyPlanNewModel.OnHolidayInfoListener {


    /**
     * Application context taken in onCreateView; used for toasts, intents, adapters and the
     * calendar popup, while the holiday popup inflates with the activity instead.
     */
    private Context mContext;

    /**
     * Cached root view: onCreateView builds and initialises the page only while this is null, so
     * views, models and listeners are set up once per fragment instance.
     */
    private View mInflate;
    private RelativeLayout mReOndutypPlan, mRePlanTime;
    private TextView mTvOndutyPlan, mTvPlantime;
    private Button mBtSubmit;
    //人员列表
    private List<SearchUserBean.UserListBean> mUserList;
    private ProjectPeopleModel mPeopleModel;
    /**
     * Selected duty dates keyed by their "yyyy-MM-dd" string, the same format every calendar
     * handler builds; isSizeExceed keeps at most 90 entries, and as a HashMap it has no order,
     * which is why getSelectDay sorts.
     */
    private Map<String, MultiDateSelectBean> mMultiDateList = new HashMap<>();
    /**
     * Every date of the month the calendar is showing; rebuilt when the popup opens and on each
     * month change, and walked by select-all and selectStatus.
     */
    private List<DateTime> mTheMoonList = new ArrayList<>();
    //选中日期集合
    private List<Long> mSelectDay;
    //排班计划id
    private long mSchedulesPlanId;
    //排班计划名字
    private String mSchedulesPlanName;
    //获取排班计划跳转
    public static final String GET_PLAN_TAG = "get_plan_tag";
    /**
     * Result code the plan picker returns with the chosen plan; onActivityResult dispatches on
     * result codes, not on request codes 111 and 112.
     */
    public static final int GET_PLAN_RESULTCODE = 222;
    /**
     * Runs the leave-personnel, leave-detail and submit requests, each reporting back through a
     * listener method of this fragment.
     */
    private OndutyPlanNewModel mOndutyPlanModel;

    private NoScrollListView mLvOndutyPlan;
    /**
     * Replaced with a new instance every time the calendar popup opens; it is handed
     * mMultiDateList to mark the selected days.
     */
    private MyMultiGetViewHelper mMultiGetViewHelper;
    private LvOndutySchedulesNewAdapter mSchedulesAdapter;


    /**
     * Select-all checkbox of the most recently opened calendar popup; selectStatus and the
     * select-all handler set its checked state and label.
     */
    private CheckBox mCbCheck;


    //传递方案id
    public static final String SCHEDULES_PLANID_TAG = "schedules_planid_tag";
    //获取人员跳转标识
    public static final int GET_SCHEDULES_PEOPLE = 333;
    //排班方案任务
    private List<SearchSchedulesPlanNewBean.PlanListBean.ScheduleInfoBean> mInfoBeanList = new ArrayList<>();

    //获取人员跳转
    public static final String SCHEDULES_PEOPLE_TAG = "schedules_people_tag";
    //选中人员标识
    public static final String SCHEDULES_PEOPLE_SELECT_TAG = "schedules_people_select_tag";
    //获取选中人员
    public static final String GET_SCHEDULES_PEOPLE_TAG = "get_schedules_people_tag";
    //获取选中人员  任务标识
    public static final String GET_SCHEDULES_PEOPLE_POS_TAG = "get_schedules_people_pos_tag";

    //请假开始时间
    public static final String LEAVE_STARTDATE_TAG = "leave_startdate_tag";
    //请假结束时间
    public static final String LEAVE_ENDDATE_TAG = "leave_enddate_tag";

    /**
     * Formatted from the earliest selected day in initPeopleLeave; stays empty until dates are
     * confirmed, and is sent both to the people picker and to the leave-detail query.
     */
    private String mLeaveStartDate = "";
    /**
     * Formatted from the latest selected day, the other end of the same range.
     */
    private String mLeaveEndDate = "";

    /**
     * Created lazily the first time the date popup is requested.
     */
    private OndutyNewModel mOndutyModel;

    //是否选择今天
    private boolean mIsSelectToday = true;
    /**
     * Host activity, cast in onCreateView; every request takes its orgId from it, so hosting this
     * fragment in another activity type throws ClassCastException.
     */
    private OndutyNewManageActivity mActivity;

    public static OndutyNewPlanFragment newInstance() {
        return new OndutyNewPlanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated view pass returns the cached hierarchy without re-querying people or
        // rebuilding models.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_new_onduty_plan, container, false);
            mContext = getActivity().getApplicationContext();
            // The cast has to happen here, before initPeopleData below reads getOrgId.
            mActivity = (OndutyNewManageActivity) getActivity();
            mPeopleModel = new ProjectPeopleModel(getActivity());
            mOndutyPlanModel = new OndutyPlanNewModel(getActivity());
            initView(mInflate);
            // Listeners are attached after initView because they need the views and the adapter it
            // creates.
            initListener();

            //初始化数据
            initPeopleData();
        }

        return mInflate;
    }

    private void initView(View v) {

        mReOndutypPlan = v.findViewById(R.id.re_ondutyplan);
        mRePlanTime = v.findViewById(R.id.re_plantime);
        mTvOndutyPlan = v.findViewById(R.id.tv_ondutyplan);
        mTvPlantime = v.findViewById(R.id.tv_plantime);
        mBtSubmit = v.findViewById(R.id.bt_submit);


        //初始化适配器
        mLvOndutyPlan = v.findViewById(R.id.lv_ondutyplan);
        mSchedulesAdapter = new LvOndutySchedulesNewAdapter(mContext);
        mLvOndutyPlan.setAdapter(mSchedulesAdapter);

    }

    private void initListener() {
        mReOndutypPlan.setOnClickListener(this);
        mRePlanTime.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        //监听事件
        mSchedulesAdapter.setOnAddSchedulesPeopleListener(this);
        mSchedulesAdapter.setOnPeopleHolidayListener(this);

    }

    /**
     * Requests the organisation's personnel; the response lands in searchUser, which replaces
     * mUserList.
     */
    private void initPeopleData() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        mPeopleModel.getSearchUserBean(params, this);
    }


    /**
     * 清空页面
     */
    public void cleanPage() {
        // The whole reset is wrapped so that an exception, such as views not created yet, is only
        // printed.
        try {
            mTvOndutyPlan.setText("");
            mTvPlantime.setText("");
            // Zero is the "no plan" id that the plan picker then receives.
            mSchedulesPlanId = 0;
            mLeaveStartDate = "";
            mLeaveEndDate = "";
            if (null != mUserList) {
                mUserList.clear();
            }

            if (null != mSelectDay) {
                mSelectDay.clear();
            }
            if (null != mInfoBeanList) {
                mInfoBeanList.clear();
            }
            // Emptying the date map means the next popup opens with nothing marked and the
            // select-all box unchecked.
            mMultiDateList.clear();
            mTheMoonList.clear();


            // The adapter is given null rather than the emptied list before redrawing.
            mSchedulesAdapter.setInfoBeanList(null);
            mSchedulesAdapter.notifyDataSetChanged();

            //重新获取人员
            initPeopleData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询人员回调
     *
     * @param data
     */
    @Override
    public void searchUser(String data) {
        // An empty response leaves the previous mUserList in place.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            SearchUserBean userBean = JSON.parseObject(data, SearchUserBean.class);
            // 200 is the success code; any other code shows the server's description, and a parse
            // failure shows the generic parse-error string.
            if (userBean.resultCode == 200) {
                // The server list becomes the pool shown in the people picker and the list whose
                // isLeave flags holidayPersonnel rewrites.
                mUserList = userBean.userList;

            } else {
                ToastUtils.showShortToast(mContext, userBean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }

    }


    /**
     * 添加排班人员
     *
     * @param pos
     */
    @Override
    public void addSchedulesPeople(int pos) {
        //先筛选已经选出的人员
        List<String> select = new ArrayList<>();
        // Gathers the ids of people already marked isSelect in the schedule at pos so the picker
        // can show them as chosen; with no schedules loaded the list stays empty.
        if (null != mInfoBeanList && mInfoBeanList.size() > 0) {
            List<SearchUserBean.UserListBean> userListBeans = mInfoBeanList.get(pos).mUserListBeans;
            if (null != userListBeans && userListBeans.size() > 0) {
                for (SearchUserBean.UserListBean temp : userListBeans) {
                    if (temp.isSelect) {
                        select.add(String.valueOf(temp.personnelId));
                    }
                }
            }
        }
        // The picker receives the full personnel pool, the preselected ids, the schedule index and
        // the leave range; it answers with result code GET_SCHEDULES_PEOPLE, handled in
        // onActivityResult.
        Intent intent = new Intent(mContext, AddSchedulesPeopleActivity.class);
        // The cast needs mUserList to be an ArrayList or null; any other List type throws
        // ClassCastException.
        intent.putParcelableArrayListExtra(SCHEDULES_PEOPLE_TAG, (ArrayList<? extends Parcelable>) mUserList);
        intent.putStringArrayListExtra(SCHEDULES_PEOPLE_SELECT_TAG, (ArrayList<String>) select);
        intent.putExtra(GET_SCHEDULES_PEOPLE_POS_TAG, pos);
        //传递请假时间
        intent.putExtra(LEAVE_STARTDATE_TAG, mLeaveStartDate);
        intent.putExtra(LEAVE_ENDDATE_TAG, mLeaveEndDate);
        startActivityForResult(intent, 112);

    }

    /**
     * 人员请假
     *
     * @param pos
     * @param index
     */
    @Override
    public void onPeopleHoliday(int pos, int index) {
        // Any bad pos or index, or a null people list, falls into the catch, shows a toast and
        // sends no request.
        SearchUserBean.UserListBean peopleBean;
        try {
            peopleBean = mInfoBeanList.get(pos).mUserListBeans.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "人员获取错误");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        // The query range is the currently selected date span, so both dates are empty if no dates
        // were confirmed yet.
        params.put("startDate", mLeaveStartDate);
        params.put("endDate", mLeaveEndDate);
        params.put("personnelId", String.valueOf(peopleBean.personnelId));
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        mOndutyPlanModel.getHolidayInfo(params, this);
    }

    @Override
    public void holidayInfo(HolidayInfoBean bean) {
        // Only a non-empty list opens the popup, which lets initHolidayInfoView read element 0
        // safely.
        List<HolidayInfoBean.HolidayListBean> holidayInfo = bean.holidayList;
        if (null != holidayInfo && holidayInfo.size() > 0) {
            initPopHoliday(holidayInfo);
        } else {
            ToastUtils.showShortToast(mContext, "无请假详情");
        }
    }

    /**
     * 初始化人员请假弹窗
     *
     * @param list
     */
    private void initPopHoliday(List<HolidayInfoBean.HolidayListBean> list) {
        // Inflated with the activity, not the application context held in mContext.
        View inflate = View.inflate(getActivity(), R.layout.pop_holiday_personnel, null);
        final PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initHolidayInfoView(inflate, pop, list);
        pop.setBackgroundDrawable(new ColorDrawable());
        // With focus and outside touches disabled, the popup closes only through the re_ok button.
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        pop.showAtLocation(mBtSubmit, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 初始化请假人员详细
     *
     * @param inflate
     * @param pop
     */
    private void initHolidayInfoView(View inflate, final PopupWindow pop, List<HolidayInfoBean.HolidayListBean> list) {
        TextView tvName = inflate.findViewById(R.id.tv_name);
        ListView lvRemark = inflate.findViewById(R.id.lv_remark);
        // The name heading comes from the first leave entry alone; every entry then appears as a
        // row in the list.
        tvName.setText(list.get(0).name);

        RelativeLayout reOk = inflate.findViewById(R.id.re_ok);
        reOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        LvHolidayIndoAdapter holidayIndoAdapter = new LvHolidayIndoAdapter(mContext);
        holidayIndoAdapter.setHolidayList(list);
        lvRemark.setAdapter(holidayIndoAdapter);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_ondutyplan:
                Intent intent = new Intent(mContext, OndutyPlanNewActivity.class);
                // Passes the current plan id, zero when none is chosen, under
                // SCHEDULES_PLANID_TAG.
                intent.putExtra(SCHEDULES_PLANID_TAG, mSchedulesPlanId);
                startActivityForResult(intent, 111);
                break;
            case R.id.re_plantime:
                initSelectDate();
                break;
            case R.id.bt_submit:
                checkSubmit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == GET_PLAN_RESULTCODE) {
            // A plan result without the extra gives null, which initPlanView answers with a toast
            // and no change.
            initPlanView((SearchSchedulesPlanNewBean.PlanListBean) data.getParcelableExtra(GET_PLAN_TAG));
        }

        if (resultCode == GET_SCHEDULES_PEOPLE) {
            ArrayList<SearchUserBean.UserListBean> peopleList = data.getParcelableArrayListExtra(GET_SCHEDULES_PEOPLE_TAG);
            // A missing index defaults to -1 and the result is dropped.
            int pos = data.getIntExtra(GET_SCHEDULES_PEOPLE_POS_TAG, -1);
            if (pos < 0) {
                return;
            }
            // The schedule's whole people list is replaced by the picker's list; its isSelect
            // flags are what addSchedulesPeople preselects next time.
            mInfoBeanList.get(pos).mUserListBeans = peopleList;
            mSchedulesAdapter.setInfoBeanList(mInfoBeanList);
            mSchedulesAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化选择排版计划
     *
     * @param planBean
     */
    private void initPlanView(SearchSchedulesPlanNewBean.PlanListBean planBean) {
        if (null == planBean) {
            ToastUtils.showShortToast(mContext, "请选择方案");
            return;
        }
        // clear empties the list object held until now, which may be the previous plan's own
        // scheduleInfo list.
        if (null != mInfoBeanList) {
            mInfoBeanList.clear();
        }

        mSchedulesPlanId = planBean.planId;
        mSchedulesPlanName = planBean.planName;
        mTvOndutyPlan.setText(TextUtils.isEmpty(mSchedulesPlanName) ? "" : mSchedulesPlanName);

        // The field now refers directly to the plan's scheduleInfo list, which may be null; later
        // readers null-check it.
        mInfoBeanList = planBean.scheduleInfo;
        mSchedulesAdapter.setInfoBeanList(mInfoBeanList);
        mSchedulesAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化人员请假
     */
    private void initPeopleLeave() {
        // mSelectDay comes sorted ascending from getSelectDay, so first and last give the span:
        // selecting the 3rd, 5th and 20th sends the 3rd to the 20th. With no dates, the previous
        // range is kept and no query is made.
        if (null != mSelectDay && mSelectDay.size() > 0) {
            mLeaveStartDate = TimeUtils.getLongTime22(mSelectDay.get(0));
            mLeaveEndDate = TimeUtils.getLongTime22(mSelectDay.get(mSelectDay.size() - 1));
        } else {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("startDate", mLeaveStartDate);
        params.put("endDate", mLeaveEndDate);
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        // The answer arrives in holidayPersonnel.
        mOndutyPlanModel.getHolidayPersonnel(params, this);
    }


    /**
     * 获取请假人员回调
     *
     * @param bean
     */
    @Override
    public void holidayPersonnel(HolidayPersonnelBean bean) {

        // Every person's isLeave is first reset to false and then set only where the personnel id
        // matches a leave entry; a null or empty leave list just clears all flags. The same
        // marking is then applied to each schedule's people.
        List<HolidayPersonnelBean.PersonnelListBean> list = bean.personnelList;
        if (null != list && list.size() > 0) {
            if (null != mUserList && mUserList.size() > 0) {
                for (SearchUserBean.UserListBean peopleTemp : mUserList) {
                    peopleTemp.isLeave = false;
                }
                for (SearchUserBean.UserListBean peopleTemp : mUserList) {
                    for (HolidayPersonnelBean.PersonnelListBean holidayTemp : list) {
                        if (peopleTemp.personnelId == holidayTemp.personnelId) {
                            peopleTemp.isLeave = true;
                        }
                    }
                }
            }
        } else {
            if (null != mUserList && mUserList.size() > 0) {
                for (SearchUserBean.UserListBean peopleTemp : mUserList) {
                    peopleTemp.isLeave = false;
                }
            }
        }
        initSchedulesPeopleHoliday(list);
    }

    /**
     * 列表人员是否请假
     *
     * @param list
     */
    private void initSchedulesPeopleHoliday(List<HolidayPersonnelBean.PersonnelListBean> list) {
        // Works like holidayPersonnel on the people inside each schedule; the adapter is refreshed
        // only when at least one schedule is loaded.
        if (null != mInfoBeanList && mInfoBeanList.size() > 0) {
            for (SearchSchedulesPlanNewBean.PlanListBean.ScheduleInfoBean temp : mInfoBeanList) {
                List<SearchUserBean.UserListBean> peopleBeanList = temp.mUserListBeans;
                if (null != peopleBeanList && peopleBeanList.size() > 0) {
                    for (SearchUserBean.UserListBean peopleBean : peopleBeanList) {
                        peopleBean.isLeave = false;
                    }
                    if (null != list && list.size() > 0) {
                        for (SearchUserBean.UserListBean peopleBean : peopleBeanList) {
                            for (HolidayPersonnelBean.PersonnelListBean personnelListBean : list) {
                                if (peopleBean.personnelId == personnelListBean.personnelId) {
                                    peopleBean.isLeave = true;
                                }
                            }
                        }
                    }
                }
            }
            mSchedulesAdapter.setInfoBeanList(mInfoBeanList);
            mSchedulesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提交前验证
     */
    private void checkSubmit() {
        // The plan label being non-empty is the check that a plan was chosen.
        String schedules = mTvOndutyPlan.getText().toString().trim();
        if (TextUtils.isEmpty(schedules)) {
            ToastUtils.showShortToast(mContext, "请选择班次");
            return;
        }
        // Rebuilt from the date map at submit time, which also updates the day-count label.
        List<Long> longTime = getSelectDay();
        if (null == longTime || longTime.size() <= 0) {
            ToastUtils.showShortToast(mContext, "请添加值班时间");
            return;
        }
        if (null == mInfoBeanList || mInfoBeanList.size() <= 0) {
            ToastUtils.showShortToast(mContext, "该方案下无班次");
            return;
        }
        // Every schedule is sent with its scheduleId; personnels is filled only when the schedule
        // has people, and every entry in that list is sent regardless of isSelect.
        List<AddPlanJsonNewBean.ScheduleListBean> scheduleList1 = new ArrayList<>();
        for (SearchSchedulesPlanNewBean.PlanListBean.ScheduleInfoBean temp : mInfoBeanList) {
            AddPlanJsonNewBean.ScheduleListBean scheduleListBean = new AddPlanJsonNewBean.ScheduleListBean();
            scheduleListBean.scheduleId = temp.scheduleId;
            List<SearchUserBean.UserListBean> userListBeans = temp.mUserListBeans;
            if (null != userListBeans && userListBeans.size() > 0) {
                List<AddPlanJsonNewBean.ScheduleListBean.PersonnelsBean> personnel = new ArrayList<>();
                for (SearchUserBean.UserListBean user : userListBeans) {
                    AddPlanJsonNewBean.ScheduleListBean.PersonnelsBean personnelsBean = new AddPlanJsonNewBean.ScheduleListBean.PersonnelsBean();
                    personnelsBean.id = user.personnelId;
                    personnelsBean.name = user.name;
                    personnel.add(personnelsBean);
                }
                scheduleListBean.personnels = personnel;
            }
            scheduleList1.add(scheduleListBean);
        }
        //最终json
        AddPlanJsonNewBean planJsonNewBean = new AddPlanJsonNewBean();
        planJsonNewBean.planId = mSchedulesPlanId;
        planJsonNewBean.dutyDateList = longTime;
        planJsonNewBean.scheduleList = scheduleList1;
        // A serialization failure shows the data-error toast instead of sending.
        try {
            //上报数据
            submit(JSON.toJSONString(planJsonNewBean));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "数据错误");
        }
    }

    /**
     * 提交排班
     *
     * @param json
     */
    private void submit(String json) {
        // The arrangement travels as one JSON string under arrangeJson, beside the usual token
        // fields.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("arrangeJson", json);
        mOndutyPlanModel.getSubmitSchedule(params, this);
    }

    /**
     * 提交排班回调
     *
     * @param bean
     */
    @Override
    public void submitSchedule(SubmitScheduleBean bean) {
        // After a successful submit the plan, its schedules and the date map are cleared, while
        // mUserList, mSelectDay and the leave range keep their values.
        mSchedulesPlanId = 0;
        mTvPlantime.setText("");
        mSchedulesPlanName = "";
        mTvOndutyPlan.setText("");
        mInfoBeanList.clear();
        ToastUtils.showShortToast(mContext, "排班成功");
        mMultiDateList.clear();
        mSchedulesAdapter.setInfoBeanList(mInfoBeanList);
        mSchedulesAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化选择日期
     */
    private void initSelectDate() {
        // Built once with the host activity and reused by later openings.
        if (null == mOndutyModel) {
            mOndutyModel = new OndutyNewModel(mActivity);
        }

        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        // Today's arrangement is fetched first: if it already has schedules, mIsSelectToday
        // becomes false, otherwise true, and only then does initPop open the popup. That means the
        // calendar appears only after this response and uses the flag set here.
        params.put("date", TimeUtils.getDayTime(new Date()));
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        mOndutyModel.getByDateNew(params, new OndutyNewModel.OnGetByDateListener() {
            @Override
            public void getByDate(OndutyNewByDateNewBean bean) {
                if (null != bean) {
                    OndutyNewByDateNewBean.ArrangePlanBean arrangePlanBean = bean.arrangePlan;
                    if (null != arrangePlanBean) {
                        List<OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean> schedulesList = arrangePlanBean.scheduleList;
                        if (null != schedulesList && schedulesList.size() > 0) {
                            mIsSelectToday = false;
                        } else {
                            mIsSelectToday = true;
                        }
                    } else {
                        mIsSelectToday = true;
                    }
                } else {
                    mIsSelectToday = true;
                }
                initPop();
            }
        });


    }

    /**
     * 初始化弹窗
     */
    private void initPop() {
        View view = View.inflate(mContext, R.layout.pop_calendar, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // This is set before initCalendar, to the current month; select-all and selectStatus
        // iterate it.
        mTheMoonList = TimeUtils.getAllTheDateOftheMonth2(new Date());
        // Runs after mTheMoonList holds the current month, because initCalendar may call
        // selectStatus, which walks that list.
        initCalendar(view, popupWindow);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);
        // Not focusable and ignoring outside touches, the popup closes only through the confirm
        // button.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(mReOndutypPlan, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化日历
     */
    private void initCalendar(View view, final PopupWindow popupWindow) {

        final TextView nowDay = view.findViewById(R.id.tv_nowday);
        nowDay.setText(TimeUtils.getDayTime(new Date()));
        TextView goToday = view.findViewById(R.id.tv_gotoday);
        TextView select = view.findViewById(R.id.tv_getSelect);
        mCbCheck = view.findViewById(R.id.cb_check);
        final MonthCalendar calendar = view.findViewById(R.id.month_calendar);
        // Calendar setup; the helper is told the today flag before it is attached to the calendar.
        calendar.setCenterPosition(0);
        mMultiGetViewHelper = new MyMultiGetViewHelper(mContext);
        mMultiGetViewHelper.setSelectToday(mIsSelectToday);
        calendar.setGetViewHelper(mMultiGetViewHelper);
        // When the popup reopens with earlier choices, they are drawn again and the select-all box
        // is synced to the current month.
        if (mMultiDateList.size() > 0) {
            mMultiGetViewHelper.setEventDates(mMultiDateList);
            calendar.refresh();

            selectStatus();
        }

        //选择日期
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the popup, turns the map into sorted millis and immediately
                // refreshes leave marks for the new range.
                popupWindow.dismiss();
                //获取选中的日期
                mSelectDay = getSelectDay();
                //初始化人员请假
                initPeopleLeave();
            }
        });

        //到今天
        goToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to today's month and selects today; selecting here does not add the day to
                // mMultiDateList.
                DateTime dateTime = new DateTime();
                calendar.gotoDate(dateTime.getYear(), dateTime.getMonthOfYear());
                calendar.setSelectDateTime(dateTime);
                nowDay.setText(TimeUtils.getDayTime(new Date()));
            }
        });

        //月份
        calendar.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                // The header is built without zero padding, so month 3 shows as the year followed
                // by "-3".
                nowDay.setText(year + "-" + month);
                //获取该月所有日期
                mTheMoonList.clear();
                // The old list is cleared before the new month replaces it; selected dates in
                // other months stay in the map.
                mTheMoonList = TimeUtils.getAllTheDateOftheMonth2(TimeUtils.getDate(String.valueOf(year) + "-" + String.valueOf(month)));
                selectStatus();
            }
        });

        //单日点击事件
        calendar.setOnDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelect(DateTime selectedDate) {
                // The key uses the same "yyyy-MM-dd" format as the map, so a second tap on a day
                // finds and removes it.
                String selectDay = selectedDate.toString("yyyy-MM-dd");
                //判断能否选择
                if (selectToday(selectDay)) {
                    MultiDateSelectBean multiDateSelect = mMultiDateList.get(selectDay);
                    if (multiDateSelect == null) {
                        //判断选择日期:天数不能超过90
                        if (isSizeExceed()) {
                            ToastUtils.showShortToast(mContext, "选择的日期不能超过90天!");
                            return;
                        }
                        mMultiDateList.put(selectDay, new MultiDateSelectBean(selectedDate));
                    } else {
                        mMultiDateList.remove(selectDay);
                    }
                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                    calendar.refresh();
                } else {
                    ToastUtils.showShortToast(mContext, "不能选择过去的日期!");
                }
            }
        });


        //全选
        mCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking adds every selectable, not yet chosen date of the shown month; reaching
                // the cap stops early, redraws what was added and resyncs the checkbox.
                if (mCbCheck.isChecked()) {
                    mCbCheck.setText("反选");
                    for (DateTime temp : mTheMoonList) {
                        String selectDay = temp.toString("yyyy-MM-dd");
                        if (selectToday(selectDay)) {
                            MultiDateSelectBean multiDateSelect = mMultiDateList.get(selectDay);
                            if (multiDateSelect == null) {
                                //判断选择日期:天数不能超过90
                                if (isSizeExceed()) {
                                    ToastUtils.showShortToast(mContext, "选择的日期不能超过90天!");
                                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                                    calendar.refresh();
                                    selectStatus();
                                    return;
                                }
                                mMultiDateList.put(selectDay, new MultiDateSelectBean(temp));
                            }
                        }
                    }
                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                    calendar.refresh();
                    //选中后size==0的情况
                    if (mMultiDateList.size() == 0) {
                        ToastUtils.showShortToast(mContext, "没有合法日期:不能选择过去的日期");
                        mCbCheck.setChecked(false);
                        mCbCheck.setText("全选");
                    }
                } else {
                    // Unchecking toggles each selectable date of the month: chosen ones are
                    // removed and unchosen ones added. When every date was chosen this clears the
                    // month, and for a partly chosen month it swaps the two sets.
                    mCbCheck.setText("全选");
                    for (DateTime temp : mTheMoonList) {
                        String selectDay = temp.toString("yyyy-MM-dd");
                        if (selectToday(selectDay)) {
                            MultiDateSelectBean multiDateSelect = mMultiDateList.get(selectDay);
                            if (multiDateSelect == null) {
                                //判断选择日期:天数不能超过90
                                if (isSizeExceed()) {
                                    ToastUtils.showShortToast(mContext, "选择的日期不能超过90天!");
                                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                                    calendar.refresh();
                                    selectStatus();
                                    return;
                                }
                                mMultiDateList.put(selectDay, new MultiDateSelectBean(temp));
                            } else {
                                mMultiDateList.remove(selectDay);
                            }
                        }
                    }
                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                    calendar.refresh();
                }
            }
        });

    }


    /**
     * 判断该月所选日期是否全部选中
     */
    private void selectStatus() {
        // Reports "all chosen" only when every date of the shown month is in the map; an empty
        // month list gives false, and a month with unselectable dates left unchosen never counts
        // as complete.
        boolean isOk = false;
        for (DateTime dateTime : mTheMoonList) {
            String dateStr = dateTime.toString("yyyy-MM-dd");
            MultiDateSelectBean multiDateSelect = mMultiDateList.get(dateStr);
            if (null == multiDateSelect) {
                isOk = false;
                break;
            } else {
                isOk = true;
            }
        }

        if (isOk) {
            mCbCheck.setChecked(true);
            mCbCheck.setText("反选");
        } else {
            mCbCheck.setChecked(false);
            mCbCheck.setText("全选");
        }
    }


    /**
     * 选择日期大小是否超出 90天
     *
     * @return boolean
     */
    private boolean isSizeExceed() {
        // Reaching 90 entries, not exceeding them, is what blocks the next add.
        return mMultiDateList.size() >= 90;
    }


    /**
     * 获取选择的日期
     */
    private List<Long> getSelectDay() {
        // Values come out of the HashMap in no fixed order and are sorted ascending before
        // returning. As side effects, the plan-time label shows the count, e.g. three dates give
        // "3天", or is cleared with a toast when nothing is chosen.
        List<Long> dateList = new ArrayList<>();
        for (Map.Entry<String, MultiDateSelectBean> entry : mMultiDateList.entrySet()) {
            MultiDateSelectBean multiDateSelectBean = entry.getValue();
            dateList.add(multiDateSelectBean.getDateMillis());
        }
        int selectSize = dateList.size();
        if (selectSize > 0) {
            mTvPlantime.setText(selectSize + "天");
        } else {
            ToastUtils.showShortToast(mContext, "请选择日期!");
            mTvPlantime.setText("");
        }
        Collections.sort(dateList);
        return dateList;
    }


    /**
     * 判断选择的日期
     *
     * @param endDate 结束时间，需与当前时间比较
     * @return
     */
    private boolean selectToday(String endDate) {
        // Picks TimeUtils.compareTime2 while mIsSelectToday is true and compareTime otherwise; the
        // flag was set from today's arrangement in initSelectDate.
        return mIsSelectToday ? TimeUtils.compareTime2(endDate) : TimeUtils.compareTime(endDate);
    }
}

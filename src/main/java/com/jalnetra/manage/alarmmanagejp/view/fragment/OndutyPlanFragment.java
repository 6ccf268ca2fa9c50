/*
 * Builds and submits a duty schedule. The user picks a scheduling plan in OndutyPlanActivity,
 * picks up to 90 dates in a month-calendar popup, and assigns people to each shift of the plan
 * through AddSchedulesPeopleActivity. The staff list is requested when the view is first created.
 * Confirming the dates asks the server who is on leave in that range, and the isLeave flag is set
 * both on the staff list and on every shift's chosen people. State shared across these steps lives
 * in fields: the date map keyed by "yyyy-MM-dd", the current plan's shift list, and the leave
 * range. Submitting checks the plan, the dates, the shifts and that some shift has people, then
 * sends the whole schedule as one JSON string.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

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
import com.jalnetra.manage.alarmmanagejp.adapter.LvOndutySchedulesAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.MyMultiGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.bean.AddPlanJsonBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.HolidayPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.MultiDateSelectBean;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchSchedulesPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.bean.SubmitScheduleBean;
import com.jalnetra.manage.alarmmanagejp.model.OndutyModel;
import com.jalnetra.manage.alarmmanagejp.model.OndutyPlanModel;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.AddSchedulesPeopleActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.OndutyManageActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.OndutyPlanActivity;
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
 * 值班管理-值班计划
 *
 */
@Deprecated
public class OndutyPlanFragment extends Fragment implements View.OnClickListener,
        ProjectPeopleModel.OnSearchUserListener, OndutyPlanModel.OnHolidayPersonnelListener,
        LvOndutySchedulesAdapter.OnAddSchedulesPeopleListener, OndutyPlanModel.OnSubmitScheduleListener,
        LvOndutySchedulesAdapter.OnPeopleHolidayListener, OndutyPlanModel.OnHolidayInfoListener {

    /**
     * Cached root view; onCreateView inflates and wires everything only while this is null, so a
     * recreated view reuses the same tree and keeps all selections.
     */
    private View mInflate;
    private RelativeLayout mReOndutypPlan;
    private RelativeLayout mRePlanTime;
    private TextView mTvOndutyPlan;
    private TextView mTvPlantime;
    private Button mBtSubmit;

    private Context mContext;
    /**
     * Host activity cast; it supplies getOrgId for every request, so the fragment must be hosted
     * by OndutyManageActivity or the cast throws ClassCastException.
     */
    private OndutyManageActivity mActivity;
    private ProjectPeopleModel mPeopleModel;
    private OndutyPlanModel mOndutyPlanModel;
    /**
     * Replaced by each successful staff response; holidayPersonnel sets isLeave directly on these
     * objects, and the whole list is passed to the people picker.
     */
    private List<SearchUserBean.UserListBean> mUserList;//人员列表
    private MyMultiGetViewHelper mMultiGetViewHelper;//日期控件的帮助类
    /**
     * Selected duty dates across all months, keyed by the same "yyyy-MM-dd" string used by the
     * calendar callbacks. A HashMap keeps no order, so getSelectDay sorts what it returns; entries
     * survive closing the popup.
     */
    private Map<String, MultiDateSelectBean> mMultiDateList = new HashMap<>();//选择的日期
    /**
     * Replaced when the popup opens and on every month change; select-all, invert and selectStatus
     * loop over it.
     */
    private List<DateTime> mTheMoonList = new ArrayList<>();//月份里的所有日子
    private CheckBox mCbCheck;//全选
    private NoScrollListView mLvOndutyPlan;//排班列表
    private LvOndutySchedulesAdapter mSchedulesAdapter;//排班适配器
    /**
     * After a plan is chosen this is the plan's own shift list object, and each shift carries its
     * chosen people in mUserListBeans; it can be null when the plan has none.
     */
    private List<SearchSchedulesPlanBean.SchedulesPlanBean.SchedulesInfoBean> mInfoBeanList = new ArrayList<>();//班次列表
    //传递数据Tag
    public final static String GET_PLAN_TAG = "get_plan_tag";
    public final static String SCHEDULES_PLANID_TAG = "schedules_planid_tag";

    /**
     * onActivityResult tests only the result code, not request code 111.
     */
    public final static int GET_PLAN_RESULTCODE = 222;//方案 resultCode

    /**
     * 0 means no plan chosen; it is also sent to OndutyPlanActivity when the plan row is tapped.
     */
    private int mSchedulesPlanId;//排班方案id
    private String mSchedulesPlanName;//排班方案name
    /**
     * Sorted millis captured when the calendar popup is confirmed; only the first and last entries
     * are used, to build the leave range.
     */
    private List<Long> mSelectDay;
    /**
     * Leave range strings built from mSelectDay; both stay empty until dates are confirmed and are
     * sent with the leave queries and to the people picker.
     */
    private String mLeaveStartDate = "";
    private String mLeaveEndDate = "";
    /**
     * Set from the server's duty for today before each popup; it chooses which TimeUtils
     * comparison selectToday uses.
     */
    private boolean mIsSelectToday = true;

    public final static String SCHEDULES_PEOPLE_TAG = "schedules_people_tag";//传给人员列表到界面
    public final static String SCHEDULES_PEOPLE_SELECT_TAG = "schedules_people_select_tag";//传给已选择的人员到界面
    public final static String GET_SCHEDULES_PEOPLE_TAG = "get_schedules_people_tag";//界面返回的人员
    public final static String GET_SCHEDULES_PEOPLE_POS_TAG = "get_schedules_people_pos_tag";//班次位置
    public final static String LEAVE_STARTDATE_TAG = "leave_startdate_tag";//请假的开始时间 到界面
    public final static String LEAVE_ENDDATE_TAG = "leave_enddate_tag";//请假的结束时间 到界面
    /**
     * Result code the people picker must return for its data to be read.
     */
    public final static int GET_SCHEDULES_PEOPLE = 333;//人员 resultCode

    public static OndutyPlanFragment newInstance() {
        return new OndutyPlanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the view and starts the staff request; later calls return the
        // cached view unchanged.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_onduty_plan, container, false);
            // The application context serves toasts, adapters and intents, while the leave popup
            // inflates with the activity.
            mContext = getActivity().getApplicationContext();
            mActivity = (OndutyManageActivity) getActivity();
            mPeopleModel = new ProjectPeopleModel(getActivity());//获取班次下的人员列表Model
            mOndutyPlanModel = new OndutyPlanModel(getActivity());//获取员工请假Model、请假信息Model、提交排班数据Model

            initView(mInflate);
            initListener();
            // Asynchronous; the staff list arrives later in searchUser, so it can still be null if
            // the picker is opened very early.
            initPeopleData();//获取班次下的人员列表
        }
        return mInflate;
    }

    private void initView(View view) {
        mReOndutypPlan = (RelativeLayout) view.findViewById(R.id.re_ondutyplan);
        mRePlanTime = (RelativeLayout) view.findViewById(R.id.re_plantime);

        mTvOndutyPlan = (TextView) view.findViewById(R.id.tv_ondutyplan);
        mTvPlantime = (TextView) view.findViewById(R.id.tv_plantime);

        mBtSubmit = (Button) view.findViewById(R.id.bt_submit);
        mLvOndutyPlan = (NoScrollListView) view.findViewById(R.id.lv_ondutyplan);
        // The adapter starts with no shifts and is filled only when a plan is chosen.
        mSchedulesAdapter = new LvOndutySchedulesAdapter(mContext);
        mLvOndutyPlan.setAdapter(mSchedulesAdapter);
    }

    private void initListener() {
        mReOndutypPlan.setOnClickListener(this);
        mRePlanTime.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        // The adapter calls back into addSchedulesPeople and onPeopleHoliday with the row
        // positions it was tapped at.
        mSchedulesAdapter.setOnAddSchedulesPeopleListener(this);//添加人员监听
        mSchedulesAdapter.setOnPeopleHolidayListener(this);//人员请假信息监听
    }


    /**
     * 获取班次下的人员列表
     */
    private void initPeopleData() {
        // accessToken from preferences, a token string and the host's orgId form the base of every
        // request here; other requests add keys to the same set.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        // The fragment itself is the listener, so the reply goes to searchUser.
        mPeopleModel.getSearchUserBean(params, this);
    }

    /**
     * 清空页面
     */
    public void cleanPage() {
        // Resets every selection and reloads the staff list. Any exception, for example when
        // called before the views exist, is only printed, and the steps after it are skipped.
        try {
            mTvOndutyPlan.setText("");
            mTvPlantime.setText("");
            mSchedulesPlanId = 0;
            mLeaveStartDate = "";
            mLeaveEndDate = "";
            if (mUserList != null) {
                mUserList.clear();
            }
            if (mSelectDay != null) {
                mSelectDay.clear();
            }
            if (mInfoBeanList != null) {
                mInfoBeanList.clear();
            }
            mMultiDateList.clear();
            mTheMoonList.clear();
            // The adapter is given null and redrawn, so the shift rows disappear until a new plan
            // is chosen.
            mSchedulesAdapter.setInfoBeanList(null);
            mSchedulesAdapter.notifyDataSetChanged();
            initPeopleData();//刷新人员列表
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Model获取数据,  班次下的人员列表 监听
     *
     * @param result
     */
    @Override
    public void searchUser(String result) {
        // An empty reply is ignored without a message. A non-200 code shows the server's
        // resultDesc, and a parse failure shows the parse-error string.
        if (TextUtils.isEmpty(result)) return;
        try {
            SearchUserBean bean = JSON.parseObject(result, SearchUserBean.class);
            if (bean.resultCode == 200) {
                // The reference is replaced, so leave flags set on the previous objects are not
                // carried to the new ones.
                mUserList = bean.userList;
            } else {
                ToastUtils.showShortToast(mContext, bean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    /**
     * Adapter 获取数据监听
     * 获取添加人员按钮 监听
     *
     * @param position
     */
    @Override
    public void addSchedulesPeople(int position) {
        // Collects, as strings, the personnelId of each person already marked isSelect in the
        // shift at this position, so the picker can pre-check them.
        List<String> list = new ArrayList<>();
        //之前添加过的人员
        if (mInfoBeanList != null && mInfoBeanList.size() > 0) {
            List<SearchUserBean.UserListBean> mUserListBeans = mInfoBeanList.get(position).mUserListBeans;
            if (mUserListBeans != null && mUserListBeans.size() > 0) {
                for (SearchUserBean.UserListBean bean : mUserListBeans) {
                    if (bean.isSelect == true) {
                        list.add(String.valueOf(bean.personnelId));
                    }
                }
            }
        }
        Intent intent = new Intent(mContext, AddSchedulesPeopleActivity.class);
        // The cast needs mUserList to be an ArrayList at runtime; a null list is passed as null.
        intent.putParcelableArrayListExtra(SCHEDULES_PEOPLE_TAG, (ArrayList<? extends Parcelable>) mUserList);
        intent.putStringArrayListExtra(SCHEDULES_PEOPLE_SELECT_TAG, (ArrayList<String>) list);
        intent.putExtra(GET_SCHEDULES_PEOPLE_POS_TAG, position);
        intent.putExtra(LEAVE_STARTDATE_TAG, mLeaveStartDate);
        intent.putExtra(LEAVE_ENDDATE_TAG, mLeaveEndDate);
        // Request code 112 is not checked; the reply is recognised by result code
        // GET_SCHEDULES_PEOPLE together with the position extra.
        startActivityForResult(intent, 112);
    }

    /**
     * Adapter 获取数据监听
     * 人员是否请假监听
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void onPeopleHoliday(int groupPosition, int childPosition) {
        SearchUserBean.UserListBean bean;
        try {
            // A missing shift, missing people list or bad index is caught here and reported with a
            // toast instead of failing.
            bean = mInfoBeanList.get(groupPosition).mUserListBeans.get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "人员获取错误");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        // Uses the range from the last confirmed dates; before any confirmation both are empty
        // strings.
        params.put("startDate", mLeaveStartDate);
        params.put("endDate", mLeaveEndDate);
        params.put("personnelId", String.valueOf(bean.personnelId));
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        // The answer arrives in holidayInfo.
        mOndutyPlanModel.getHolidayInfo(params, this);
    }

    /**
     * Model获取数据, 请假信息监听
     *
     * @param myBean
     */
    @Override
    public void holidayInfo(HolidayInfoBean myBean) {
        // The bean is assumed non-null; an empty or null holidayList only produces a toast.
        List<HolidayInfoBean.HolidayListBean> holidayList = myBean.holidayList;
        if (holidayList != null && holidayList.size() > 0) {
            initPopHoliday(holidayList);
        } else {
            ToastUtils.showShortToast(mContext, "无请假详情");
        }
    }

    //请假信息弹出框
    private void initPopHoliday(List<HolidayInfoBean.HolidayListBean> holidayList) {
        View view = View.inflate(getActivity(), R.layout.pop_holiday_personnel, null);
        // Full-screen popup that neither takes focus nor closes on outside touch, so only the OK
        // row set up below dismisses it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initHolidayInfoView(view, pop, holidayList);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        pop.showAtLocation(mBtSubmit, Gravity.BOTTOM, 0, 0);
    }

    private void initHolidayInfoView(View view, final PopupWindow pop, List<HolidayInfoBean.HolidayListBean> holidayList) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ListView lvRemark = (ListView) view.findViewById(R.id.lv_remark);
        RelativeLayout reOk = (RelativeLayout) view.findViewById(R.id.re_ok);

        // The title uses the name on the first leave entry; the caller guarantees the list is
        // non-empty.
        tvName.setText(holidayList.get(0).name);
        reOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        LvHolidayIndoAdapter adapter = new LvHolidayIndoAdapter(mContext);
        adapter.setHolidayList(holidayList);
        lvRemark.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_ondutyplan://排班方案
                Intent it = new Intent(mContext, OndutyPlanActivity.class);
                it.putExtra(SCHEDULES_PLANID_TAG, mSchedulesPlanId);
                // Request code 111; the chosen plan returns with GET_PLAN_RESULTCODE.
                startActivityForResult(it, 111);
                break;
            case R.id.re_plantime://值班时间
                initSelectDate();
                break;
            case R.id.bt_submit://提交排班
                checkSubmit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two result checks are independent, and in both data is assumed non-null when the
        // code matches.
        if (resultCode == GET_PLAN_RESULTCODE) {
            //选择的排班方案
            SearchSchedulesPlanBean.SchedulesPlanBean planBean = data.getParcelableExtra(GET_PLAN_TAG);
            initPlanView(planBean);
        }
        if (resultCode == GET_SCHEDULES_PEOPLE) {
            //返回班次的人员
            ArrayList<SearchUserBean.UserListBean> userListBeans = data.getParcelableArrayListExtra(GET_SCHEDULES_PEOPLE_TAG);
            // A missing position extra gives -1 and the result is dropped; otherwise the shift's
            // people are replaced wholesale by the returned list.
            int pos = data.getIntExtra(GET_SCHEDULES_PEOPLE_POS_TAG, -1);
            if (pos < 0) return;
            mInfoBeanList.get(pos).mUserListBeans = userListBeans;
            mSchedulesAdapter.setInfoBeanList(mInfoBeanList);
            mSchedulesAdapter.notifyDataSetChanged();
        }
    }


    //初始化方案View
    private void initPlanView(SearchSchedulesPlanBean.SchedulesPlanBean planBean) {
        // A cancelled or empty choice leaves the current plan and shifts unchanged.
        if (planBean == null) {
            ToastUtils.showShortToast(mContext, "请选择方案");
            return;
        }
        // The old list is cleared before the reference is replaced. mInfoBeanList can become null
        // here, when the plan has no shifts.
        if (mInfoBeanList != null) {
            mInfoBeanList.clear();
        }
        mSchedulesPlanId = planBean.schedulesPlanId;
        mSchedulesPlanName = planBean.schedulesPlanName;
        mTvOndutyPlan.setText(TextUtils.isEmpty(mSchedulesPlanName) ? "" : mSchedulesPlanName);
        // Shift objects from the plan are used as they are, so people assigned later are stored on
        // them.
        mInfoBeanList = planBean.schedulesInfo;
        mSchedulesAdapter.setInfoBeanList(mInfoBeanList);
        mSchedulesAdapter.notifyDataSetChanged();
    }

    /**
     * 人员请假Model
     */
    private void initPeopleLeave() {
        // mSelectDay is sorted ascending, so the first and last entries span every chosen day even
        // when the days are not contiguous. Example: days 3, 10 and 20 of a month give a range
        // from day 3 to day 20.
        if (mSelectDay == null || mSelectDay.size() <= 0) return;
        mLeaveStartDate = TimeUtils.getLongTime22(mSelectDay.get(0));
        mLeaveEndDate = TimeUtils.getLongTime22(mSelectDay.get(mSelectDay.size() - 1));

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
     * Model获取数据 人员请假监听
     *
     * @param bean
     */
    @Override
    public void holidayPersonnel(HolidayPersonnelBean bean) {
        // Every user's isLeave is reset first and then set true for each personnelId in the reply,
        // so people no longer on leave lose the flag. An empty or null reply leaves everyone
        // false.
        List<HolidayPersonnelBean.PersonnelListBean> personnelList = bean.personnelList;//人员请假
        if (personnelList != null && personnelList.size() > 0) {
            if (mUserList != null && mUserList.size() > 0) {
                for (SearchUserBean.UserListBean user : mUserList) {
                    user.isLeave = false;
                }
                for (SearchUserBean.UserListBean user : mUserList) {
                    for (HolidayPersonnelBean.PersonnelListBean holiday : personnelList) {
                        if (user.personnelId == holiday.personnelId) {
                            user.isLeave = true;
                        }
                    }
                }
            }
        } else {
            if (mUserList != null && mUserList.size() > 0) {
                for (SearchUserBean.UserListBean user : mUserList) {
                    user.isLeave = false;
                }
            }
        }
        // Shift lists hold the objects returned by the people picker, so they get their own pass
        // with the same rule.
        initSchedulesPeopleHoliday(personnelList);
    }

    /**
     * 班次人员请假变动
     *
     * @param holidayList
     */
    private void initSchedulesPeopleHoliday(List<HolidayPersonnelBean.PersonnelListBean> holidayList) {
        // With no shifts nothing is updated and the adapter is not refreshed.
        if (mInfoBeanList == null || mInfoBeanList.size() <= 0) return;
        for (SearchSchedulesPlanBean.SchedulesPlanBean.SchedulesInfoBean infoBean : mInfoBeanList) {
            List<SearchUserBean.UserListBean> mUserListBeans = infoBean.mUserListBeans;
            if (mUserListBeans == null || mUserListBeans.size() <= 0) continue;
            for (SearchUserBean.UserListBean user : mUserListBeans) {
                user.isLeave = false;
            }
            // The reset above runs before this check, so an empty leave list still clears stale
            // flags in every shift.
            if (holidayList == null || holidayList.size() <= 0) continue;
            for (SearchUserBean.UserListBean user : mUserListBeans) {
                for (HolidayPersonnelBean.PersonnelListBean holiday : holidayList) {
                    if (user.personnelId == holiday.personnelId) {
                        user.isLeave = true;
                    }
                }
            }
        }
        mSchedulesAdapter.setInfoBeanList(mInfoBeanList);
        mSchedulesAdapter.notifyDataSetChanged();

    }

    /**
     * 提交排班
     */
    private void checkSubmit() {
        // Checks run in this order: plan name shown, at least one date, the plan has shifts, at
        // least one shift has people. Each failure shows its own toast and stops.
        if (TextUtils.isEmpty(mTvOndutyPlan.getText().toString().trim())) {
            ToastUtils.showShortToast(mContext, "请选择班次");
            return;
        }
        // Taken from the live date map, not from mSelectDay, so it reflects the calendar even if
        // the popup was closed without confirming. With no dates getSelectDay also shows its own
        // toast.
        List<Long> selectDay = getSelectDay();
        if (selectDay == null || selectDay.size() <= 0) {
            ToastUtils.showShortToast(mContext, "请添加值班时间");
            return;
        }
        if (mInfoBeanList == null || mInfoBeanList.size() <= 0) {
            ToastUtils.showShortToast(mContext, "该方案下无班次");
            return;
        }
        // Counts shifts that have at least one person; every shift is still sent.
        int schedulesId = 0;//有人员的班次数
        List<AddPlanJsonBean.ScheduleListBean> list = new ArrayList<>();
        for (SearchSchedulesPlanBean.SchedulesPlanBean.SchedulesInfoBean infoBean : mInfoBeanList) {
            AddPlanJsonBean.ScheduleListBean scheduleListBean = new AddPlanJsonBean.ScheduleListBean();
            scheduleListBean.schedulesId = infoBean.schedulesId;
            List<SearchUserBean.UserListBean> mUserListBeans = infoBean.mUserListBeans;
            List<AddPlanJsonBean.ScheduleListBean.PersonnelsBean> personnels = new ArrayList<>();
            if (mUserListBeans != null && mUserListBeans.size() > 0) {
                for (SearchUserBean.UserListBean user : mUserListBeans) {
                    AddPlanJsonBean.ScheduleListBean.PersonnelsBean personnelsBean = new AddPlanJsonBean.ScheduleListBean.PersonnelsBean();
                    personnelsBean.id = user.personnelId;
                    personnelsBean.name = user.name;
                    personnels.add(personnelsBean);
                }
                // Example: three shifts with people only in the second give a count of 1 and a
                // list of three entries, where the first and third leave personnels unset.
                schedulesId++;
                scheduleListBean.personnels = personnels;
            }
            list.add(scheduleListBean);
        }
        if (schedulesId <= 0) {
            ToastUtils.showShortToast(mContext, "请添加人员");
            return;
        }
        // The payload carries the plan id, the sorted date millis and one entry per shift.
        AddPlanJsonBean jsonBean = new AddPlanJsonBean();
        jsonBean.schedulesPlanId = mSchedulesPlanId;
        jsonBean.dutyDateList = selectDay;
        jsonBean.scheduleList = list;
        try {
            // A serialization failure is caught and shown as a data-error toast.
            String json = JSON.toJSONString(jsonBean);
            submit(json);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "数据错误");
        }
    }

    /**
     * 提交排班
     *
     * @param schedulesJson
     */
    private void submit(String schedulesJson) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        // The whole schedule travels as a single JSON string parameter.
        params.put("scheduleJson", schedulesJson);
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        mOndutyPlanModel.getSubmitSchedule(params, this);
    }

    /**
     * Model获取数据 提交排班监听
     *
     * @param bean
     */
    @Override
    public void submitSchedule(SubmitScheduleBean bean) {
        // Runs on the callback without inspecting the bean. It clears the plan, the date text, the
        // shift list and the date map, but keeps mSelectDay, the leave range and the staff list.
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
     * 初始化 选择日期
     */
    private OndutyModel mOndutyModel;

    /**
     * Created once, on first use, with the host activity.
     */
    private void initSelectDate() {
        if (mOndutyModel == null) {
            mOndutyModel = new OndutyModel(mActivity);
        }
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        // Asks for today's duty; the popup is shown only after this answer arrives.
        params.put("date", TimeUtils.getDayTime(new Date()));
        params.put("orgId", String.valueOf(mActivity.getOrgId()));
        mOndutyModel.getByDateNew(params, new OndutyModel.OnGetByDateNewListener() {
            @Override
            public void byDateNew(OndutyByDateNewBean bean) {
                if (bean != null) {
                    //今天有值班的话,就不能选择今天,以前的日期更加不行
                    List<OndutyByDateNewBean.DutyListBean> dutyListBeans = bean.dutyList;
                    if (dutyListBeans != null && dutyListBeans.size() > 0) {
                        // Any duty today means today can no longer be selected; a null bean or an
                        // empty duty list allows it.
                        mIsSelectToday = false;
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


    private void initPop() {
        //选择日期,弹出pop  R.layout.pop_calendar
        View view = View.inflate(mContext, R.layout.pop_calendar, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This runs before initCalendar, so the selectStatus call made there sees the current
        // month list.
        mTheMoonList = TimeUtils.getAllTheDateOftheMonth2(new Date()); //获取当前月份的所有日子
        initCalendar(view, pop);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(false);
        pop.setOutsideTouchable(false);
        // Anchored to the plan row and shown full screen; it closes only through the confirm
        // action.
        pop.showAtLocation(mReOndutypPlan, Gravity.BOTTOM, 0, 0);
    }

    private void initCalendar(View view, final PopupWindow pop) {
        final TextView tvNowDay = (TextView) view.findViewById(R.id.tv_nowday);
        tvNowDay.setText(TimeUtils.getDayTime(new Date()));
        TextView tvGoToday = (TextView) view.findViewById(R.id.tv_gotoday);
        TextView tvSelect = (TextView) view.findViewById(R.id.tv_getSelect);
        mCbCheck = (CheckBox) view.findViewById(R.id.cb_check);
        final MonthCalendar calendar = (MonthCalendar) view.findViewById(R.id.month_calendar);
        calendar.setCenterPosition(0);
        // A new helper is built on each opening and given the current today rule before it is
        // attached to the calendar.
        mMultiGetViewHelper = new MyMultiGetViewHelper(mContext);
        mMultiGetViewHelper.setSelectToday(mIsSelectToday);
        calendar.setGetViewHelper(mMultiGetViewHelper);
        // Dates picked in an earlier opening are redrawn here, and the select-all box is synced to
        // the current month.
        if (mMultiDateList.size() > 0) {
            mMultiGetViewHelper.setEventDates(mMultiDateList);
            calendar.refresh();
            selectStatus();
        }

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming takes a sorted snapshot of the dates and starts the leave query. With
                // no dates, getSelectDay shows its toast and initPeopleLeave returns, so the old
                // leave range stays.
                pop.dismiss();
                mSelectDay = getSelectDay();
                //根据时间查询人员是否请假
                initPeopleLeave();
            }
        });
        tvGoToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTime dateTime = new DateTime();
                // Moves the calendar to the current month and selects today, then resets the
                // header text.
                calendar.gotoDate(dateTime.getYear(), dateTime.getMonthOfYear());
                calendar.setSelectDateTime(dateTime);
                tvNowDay.setText(TimeUtils.getDayTime(new Date()));
            }
        });

        calendar.setOnMonthChangeListener(new OnMonthChangeListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                // The header shows year and month joined by a dash, without zero padding.
                tvNowDay.setText(year + "-" + month);

                // The old list is cleared and then replaced by a fresh list for the new month.
                mTheMoonList.clear();
                String oneMonthOfYear = String.valueOf(year) + "-" + String.valueOf(month);
                mTheMoonList = TimeUtils.getAllTheDateOftheMonth2(TimeUtils.getDate(oneMonthOfYear)); //获取当前月份的所有日子

                // Keeps the select-all box true to the newly shown month.
                selectStatus();
            }
        });
        calendar.setOnDateSelectListener(new OnDateSelectListener() {

            //选择日期后的监听回调，小于90天可用,如果已经选择，则取消选择.
            @Override
            public void onDateSelect(DateTime dateTime) {
                // This string is the key format shared by the map, select-all and selectStatus.
                String date = dateTime.toString("yyyy-MM-dd");
                // A tap on an allowed date toggles it. The 90 cap is checked only when adding, so
                // with 90 dates selected a new date is refused but a selected one can still be
                // removed.
                if (selectToday(date)) {
                    MultiDateSelectBean bean = mMultiDateList.get(date);

                    if (bean == null) {
                        //判断数量
                        if (isSizeExceed()) {
                            ToastUtils.showShortToast(mContext, "选择的日期不能超过90天!");
                            return;
                        }
                        mMultiDateList.put(date, new MultiDateSelectBean(dateTime));
                    } else {

                        mMultiDateList.remove(date);
                    }

                    // The helper receives the whole map, and the refresh redraws the marks.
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
            public void onClick(View view) {
                // The click has already toggled the box, so checked here means the user asked to
                // select every date.
                if (mCbCheck.isChecked()) {
                    mCbCheck.setText("反选");
                    // Adds each allowed, unselected day of the shown month until the cap is hit.
                    // Example: with 80 dates selected and 30 free allowed days here, 10 are added,
                    // a toast appears, and selectStatus unchecks the box because the month is not
                    // complete.
                    for (DateTime dateTime : mTheMoonList) {
                        String date = dateTime.toString("yyyy-MM-dd");
                        //判断是不是能选择之前
                        if (selectToday(date)) {
                            MultiDateSelectBean bean = mMultiDateList.get(date);
                            if (bean == null) {
                                //判断数量
                                if (isSizeExceed()) {
                                    ToastUtils.showShortToast(mContext, "选择的日期不能超过90天!");
                                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                                    calendar.refresh();
                                    selectStatus();
                                    return;
                                }
                                mMultiDateList.put(date, new MultiDateSelectBean(dateTime));
                            }
                        }
                    }
                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                    calendar.refresh();

                    // This tests the whole map, so if other months hold dates and this month has
                    // no allowed day, no toast appears and the box stays checked.
                    if (mMultiDateList.size() == 0) {
                        ToastUtils.showShortToast(mContext, "没有合法日期:不能选择过去的日期");
                        mCbCheck.setChecked(false);
                        mCbCheck.setText("全选");
                    }
                } else {
                    //已选,全反选
                    mCbCheck.setText("全选");
                    // Allowed days are toggled one by one, not only cleared: selected ones are
                    // removed and unselected ones added, still subject to the cap. Example: 5
                    // allowed days with 2 selected end with 3 selected.
                    for (DateTime dateTime : mTheMoonList) {
                        String date = dateTime.toString("yyyy-MM-dd");
                        //判断是不是能选择之前
                        if (selectToday(date)) {
                            MultiDateSelectBean bean = mMultiDateList.get(date);
                            if (bean == null) {
                                //判断数量
                                if (isSizeExceed()) {
                                    ToastUtils.showShortToast(mContext, "选择的日期不能超过90天!");
                                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                                    calendar.refresh();
                                    selectStatus();
                                    return;
                                }
                                mMultiDateList.put(date, new MultiDateSelectBean(dateTime));
                            } else {
                                mMultiDateList.remove(date);
                            }
                        }
                    }
                    mMultiGetViewHelper.setEventDates(mMultiDateList);
                    calendar.refresh();
                }
            }
        });
    }

    //改变选择多少天状态
    private void selectStatus() {
        // True only when every day of the shown month is in the map; the loop stops at the first
        // missing day, and an empty month list leaves it false.
        boolean selectAll = false;
        for (DateTime dateTime : mTheMoonList) {
            String date = dateTime.toString("yyyy-MM-dd");
            MultiDateSelectBean bean = mMultiDateList.get(date);
            if (bean == null) {
                selectAll = false;
                break;
            } else {
                selectAll = true;
            }
        }
        if (selectAll) {
            mCbCheck.setChecked(true);
            mCbCheck.setText("反选");
        } else {
            mCbCheck.setChecked(false);
            mCbCheck.setText("全选");
        }
    }

    private boolean isSizeExceed() {
        //90天限制
        return mMultiDateList.size() >= 90;
    }

    /**
     * 获得选择的日期
     */
    private List<Long> getSelectDay() {
        // Rebuilds the millis list from the map each time and writes the day count to the
        // plan-time text, or clears the text and shows a toast when nothing is selected.
        List<Long> list = new ArrayList<>();
        for (Map.Entry<String, MultiDateSelectBean> map : mMultiDateList.entrySet()) {
            long dateMillis = map.getValue().getDateMillis();
            list.add(dateMillis);
        }
        int size = list.size();
        if (size > 0) {
            mTvPlantime.setText(size + "天");
        } else {
            ToastUtils.showShortToast(mContext, "请选择日期!");
            mTvPlantime.setText("");
        }
        // The map has no order, and initPeopleLeave relies on the first entry being the earliest
        // and the last the latest.
        Collections.sort(list);//时间戳排序(从小到大)
        return list;
    }

    private boolean selectToday(String date) {
        boolean isAfter;
        // Each date is checked with one of two TimeUtils comparisons, picked by mIsSelectToday,
        // which was set from today's duty before the popup opened.
        if (mIsSelectToday) {
            //可以选择今天
            isAfter = TimeUtils.compareTime2(date);
        } else {
            //不能选择今天
            isAfter = TimeUtils.compareTime(date);
        }
        return isAfter;
    }


}

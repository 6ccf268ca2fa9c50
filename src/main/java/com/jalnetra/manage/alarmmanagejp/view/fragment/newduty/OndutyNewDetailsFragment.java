/*
 * Shows one organisation's duty schedule as a month calendar with marked duty days and a list of
 * shifts for the chosen day. The first onCreateView builds the view, then asks the model for the
 * current month's duty dates and today's shifts. getByMonth turns the returned dates into calendar
 * marks, and getByDate fills the shift list. Paging the month, picking a date or tapping
 * go-to-today first updates mQueryMonth or mQueryDay and then asks again. The org id on every
 * request comes from the host activity, which must be an OndutyNewManageActivity.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment.newduty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beiing.monthcalendar.MonthCalendar;
import com.beiing.monthcalendar.listener.OnDateSelectListener;
import com.beiing.monthcalendar.listener.OnMonthChangeListener;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.MyGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.adapter.newduty.LvOndutyNewAdapter;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OndutyNewByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OrgByMonthNewBean;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.ChangeSchedulesPeopleNewActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyNewManageActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class OndutyNewDetailsFragment extends Fragment
        implements View.OnClickListener, OnMonthChangeListener, OnDateSelectListener,
        OndutyNewModel.OnGetByMonthListener, OndutyNewModel.OnGetByDateListener {
    private View mInflate;
    private Context mContext;
    private TextView mTvNowDay;
    private ScrollView mScroOnduty;
    private TextView mTvGoToday;
    private MonthCalendar mCalendar;
    private MyGetViewHelper mMyGetViewHelper;
    private NoScrollListView mLvOnduty;
    private OndutyNewModel mOndutyModel;
    private String mQueryMonth;
    private String mQueryDay;
    private List<OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean> mDutyList;
    private LvOndutyNewAdapter mLvOndutyAdapter;
    private OndutyNewManageActivity mActivity;
    private long mArrangePlanId;

    public static OndutyNewDetailsFragment newInstance() {
        OndutyNewDetailsFragment fragment = new OndutyNewDetailsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so only the first onCreateView builds the view and loads
        // data; later calls return the same view untouched.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_new_onduty_details, container, false);
            mContext = getActivity().getApplicationContext();
            // The cast throws ClassCastException if the fragment is hosted by any other activity,
            // and the org id on every request depends on it.
            mActivity = (OndutyNewManageActivity) getActivity();
            initView(mInflate);
            // initListener must run after initView, because initCalendarView creates the adapter
            // that initListener attaches the change-people listener to.
            initListener();
            mOndutyModel = new OndutyNewModel(getActivity());
            // Both query strings must be set before the two init calls below, which send them as
            // "month" and "date".
            mQueryMonth = TimeUtils.getDayTime1(new Date());
            mQueryDay = TimeUtils.getDayTime(new Date());
            initDataByMonth();
            initDataByDay();
        }
        return mInflate;
    }

    private void initView(View view) {
        mTvNowDay = (TextView) view.findViewById(R.id.tv_nowday);
        mScroOnduty = (ScrollView) view.findViewById(R.id.scro_onduty);
        mTvGoToday = (TextView) view.findViewById(R.id.tv_gotoday);
        mCalendar = (MonthCalendar) view.findViewById(R.id.month_calendar);
        mLvOnduty = (NoScrollListView) view.findViewById(R.id.lv_onduty);
        mTvNowDay.setText(TimeUtils.getDayTime(new Date()));

        initCalendarView();
    }

    private void initCalendarView() {
        // The stored night flag goes to the view helper that draws each calendar cell.
        boolean isNigth = SharedPreferencesUtils.getInstant().getIsNigth();
        mMyGetViewHelper = new MyGetViewHelper(mContext, isNigth);
        mCalendar.setGetViewHelper(mMyGetViewHelper);
        mLvOndutyAdapter = new LvOndutyNewAdapter(mContext);
        mLvOnduty.setAdapter(mLvOndutyAdapter);
    }


    /**
     * Sends the access token, the token string as "data", mQueryMonth and the org id; the model
     * reports back through getByMonth on this fragment.
     */
    public void initDataByMonth() {
        HttpParams httpParams = new HttpParams();
        String token = TokenUtils.getTokenStr(mContext);
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", token);
        httpParams.put("month", mQueryMonth);
        httpParams.put("orgId", String.valueOf(mActivity.getOrgId()));
        mOndutyModel.getByMonthNew(httpParams, this);
    }

    @Override
    public void getByMonth(OrgByMonthNewBean orgByMonthNewBean) {
        List<OrgByMonthNewBean.DutyListBean> dutyList = orgByMonthNewBean.dutyList;
        // A null or empty duty list passes null to addEvent instead of an empty list.
        if(dutyList != null && dutyList.size() > 0){
            List<DateTime> list = new ArrayList();
            // The loop stops at the first date that fails to parse, and dates parsed before it are
            // still marked: if the third entry is malformed, the first two get marks and a toast
            // is shown.
            try {
                for (OrgByMonthNewBean.DutyListBean dutyListBean : dutyList) {
                    String dutyDate = dutyListBean.dutyDate;
                    // Text that does not match yyyy-MM-dd makes parseDateTime throw, which the
                    // catch below handles.
                    DateTime time = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(dutyDate);
                    list.add(time);
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(mContext, "返回月排班日期格式有错误");
                e.printStackTrace();
            }
            addEvent(list);
        } else {
            addEvent(null);
        }
    }

    public void addEvent(List<DateTime> list) {
        // 刷新日历控件
        mMyGetViewHelper.setEventDates(list);
        // The calendar repaints only after refresh, so new marks stay hidden until this call.
        mCalendar.refresh();
    }

    /**
     * Same request as the monthly one, but with mQueryDay sent as "date"; results arrive in
     * getByDate.
     */
    public void initDataByDay() {
        HttpParams httpParams = new HttpParams();
        String token = TokenUtils.getTokenStr(mContext);
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", token);
        httpParams.put("date", mQueryDay);
        httpParams.put("orgId", String.valueOf(mActivity.getOrgId()));
        mOndutyModel.getByDateNew(httpParams, this);
    }

    @Override
    public void getByDate(OndutyNewByDateNewBean bean) {
        // A missing bean and a bean with no arrangePlan are handled the same way: the kept list is
        // emptied and the adapter gets null.
        if(bean != null){
            OndutyNewByDateNewBean.ArrangePlanBean arrangePlan = bean.arrangePlan;
            if(arrangePlan != null){
                // The plan id and the list are kept because the change-people handler reads both
                // later; the list passed to the adapter is this same object, so a row position
                // indexes it directly.
                mArrangePlanId = arrangePlan.arrangePlanId;
                mDutyList = arrangePlan.scheduleList;
                mLvOndutyAdapter.setDutyList(mDutyList);
                mLvOndutyAdapter.notifyDataSetChanged();
            } else {
                if(mDutyList != null){
                    mDutyList.clear();
                }
                mLvOndutyAdapter.setDutyList(null);
                mLvOndutyAdapter.notifyDataSetChanged();
            }
        } else {
            if(mDutyList != null){
                mDutyList.clear();
            }
            mLvOndutyAdapter.setDutyList(null);
            mLvOndutyAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        mTvGoToday.setOnClickListener(this);
        mCalendar.setOnMonthChangeListener(this);
        mCalendar.setOnDateSelectListener(this);
        mLvOndutyAdapter.setOnChangePeopleListener(new LvOndutyNewAdapter.OnChangePeopleListener() {
            @Override
            public void onChangePeople(int position) {
                // Only continues when TimeUtils.compareTime2 accepts the selected day; otherwise
                // it shows a short toast.
                boolean b = TimeUtils.compareTime2(mQueryDay);
                if(b){
                    OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean scheduleListBean = mDutyList.get(position);
                    Intent intent = new Intent(mContext, ChangeSchedulesPeopleNewActivity.class);
                    intent.putExtra("personnel_tag",scheduleListBean);
                    intent.putExtra("the_date_tag",mQueryDay);
                    intent.putExtra("arrange_planid",mArrangePlanId);
                    // onActivityResult checks only the result code, not this request code 1010.
                    startActivityForResult(intent, 1010);
                } else {
                    ToastUtils.showShortToast(mContext,"只能修改当天或以后的班次");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_gotoday) {// 先直接实例化一个DateTime对象，默认获取的就是当前时间
            DateTime dateTime = new DateTime();
            // 日历控件跳转到今天
            mCalendar.gotoDate(dateTime.getYear(), dateTime.getMonthOfYear());
            // 日历控件中把今天设为默认选中日期
            mCalendar.setSelectDateTime(dateTime);
            // mQueryDay must be updated before initDataByDay, which sends it; the list is also
            // scrolled back to the top.
            String dayTime = TimeUtils.getDayTime(new Date());
            mTvNowDay.setText(dayTime);
            mScroOnduty.smoothScrollTo(0, 0);
            mQueryDay = dayTime;
            initDataByDay();
        }
    }

    @Override
    public void onMonthChanged(int year, int month) {
        // The month is not zero-padded, so month 3 shows as "year-3" on the label.
        String monthSele = year + "-" + month;
        mTvNowDay.setText(monthSele);
        // 获得查询月排班的年月
        String monQuery = year + "-" + month;
        // Run through getDate and getDayTime1 so the month is in the same form as the first
        // mQueryMonth.
        Date date = TimeUtils.getDate(monQuery);
        String dayTime1 = TimeUtils.getDayTime1(date);
        mQueryMonth = dayTime1;
        initDataByMonth();
        // The shift list is emptied on a month change, but mQueryDay keeps the old day until a
        // date is selected.
        if(mDutyList != null){
            mDutyList.clear();
        }
        mLvOndutyAdapter.setDutyList(null);
        mLvOndutyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDateSelect(DateTime dateTime) {
        // The day is stored in yyyy-MM-dd form and shown on the label before the request.
        String toString = dateTime.toString("yyyy-MM-dd");
        mQueryDay = toString;
        mTvNowDay.setText(toString);
        initDataByDay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1222 from any started activity reloads the shifts for mQueryDay; other codes
        // leave the list as it is.
        if(1222 == resultCode){
            initDataByDay();
        }
    }
}

/*
 * Shows a month calendar of one organization's duty shifts, with the list of shifts for the
 * selected day below it. onCreateView builds the views, sets the listeners, creates OndutyModel
 * and sends two requests. The month request's dates become event marks on the calendar through
 * MyGetViewHelper, and the day request's result fills LvOndutyAdapter. Changing the month,
 * selecting a day, tapping the go-today label, or returning from the change-people screen updates
 * mQueryMonth or mQueryDay and re-runs the matching request. The host must be an
 * OndutyManageActivity, which supplies the orgId for both requests.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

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
import com.jalnetra.manage.alarmmanagejp.adapter.LvOndutyAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.MyGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyByDateNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgByMonthBean;
import com.jalnetra.manage.alarmmanagejp.model.OndutyModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.ChangeSchedulesPeopleActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.OndutyManageActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 值班管理-值班日历
 */

@Deprecated
public class OndutyDetailsFragment extends Fragment implements View.OnClickListener,
        OnMonthChangeListener, OnDateSelectListener, OndutyModel.OnGetByDateNewListener,
        OndutyModel.OnOrgByMonthListener {

    private Context mContext;
    private View mInflate;
    private MonthCalendar mCalendar;
    private TextView mTvGoToday;
    private TextView mTvNowDay;
    private ScrollView mScroOnduty;
    private NoScrollListView mLvOnduty;
    private OndutyManageActivity mActivity;
    private OndutyModel mOndutyModel;
    /**
     * Month parameter for the month request, formatted by TimeUtils.getDayTime1.
     */
    private String mQueryMonth;
    /**
     * Day parameter for the day request; it is also passed to the change-people screen and checked
     * by TimeUtils.compareTime2.
     */
    private String mQueryDay;
    private LvOndutyAdapter mLvOndutyAdapter;
    /**
     * Holds the event dates that the calendar draws; it is built with the night-mode flag from
     * SharedPreferencesUtils.
     */
    private MyGetViewHelper mMyGetViewHelper;

    public static OndutyDetailsFragment newInstance() {

        return new OndutyDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate-once guard: a recreated view reuses this root and does not reload the data.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_onduty_details, container, false);
            mContext = getActivity().getApplicationContext();
            // The cast throws ClassCastException under any other host activity.
            mActivity = (OndutyManageActivity) getActivity();

            initView(mInflate);

            // initListener must follow initView, because it registers on mLvOndutyAdapter, which
            // initCalendarView creates.
            initListener();

            mOndutyModel = new OndutyModel(getActivity());

            String date1 = TimeUtils.getDayTime1(new Date());

            mQueryMonth = date1;

            mQueryDay = TimeUtils.getDayTime(new Date());

            // Both requests are asynchronous; their replies arrive in orgByMonth and byDateNew.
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

        String dayTime = TimeUtils.getDayTime(new Date());
        mTvNowDay.setText(dayTime);

        initCalendarView();
    }

    private void initCalendarView() {
        mMyGetViewHelper = new MyGetViewHelper(mContext,
                SharedPreferencesUtils.getInstant().getIsNigth());
        mCalendar.setGetViewHelper(mMyGetViewHelper);

        mLvOndutyAdapter = new LvOndutyAdapter(mContext);
        mLvOnduty.setAdapter(mLvOndutyAdapter);
    }

    /**
     * Sends the access token from preferences, the TokenUtils token string, the month and the
     * host's orgId; the reply comes back to orgByMonth.
     */
    public void initDataByMonth() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("month", mQueryMonth);
        params.put("orgId", String.valueOf(mActivity.getOrgId()));

        mOndutyModel.getOrgByMonth(params, this);
    }

    @Override
    public void orgByMonth(OrgByMonthBean orgByMonthBean) {
        List<OrgByMonthBean.DutyListBean> dutyList = orgByMonthBean.dutyList;

        // A null or empty dutyList clears every mark by passing null to addEvent.
        if (dutyList != null && dutyList.size() > 0) {

            List<DateTime> eventDates = new ArrayList<>();

            // The try wraps the whole loop, so a bad date stops the parsing but keeps the dates
            // already parsed. For example, if the third of five dutyDate values fails, the first
            // two are marked and a toast reports the format error.
            try {
                for (OrgByMonthBean.DutyListBean dutyListBean : dutyList) {
                    String dutyDate = dutyListBean.dutyDate;

                    DateTime mEventDate = DateTimeFormat.forPattern("yyyy-MM-dd")
                            .parseDateTime(dutyDate);

                    eventDates.add(mEventDate);
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(mContext, "返回月排班日期格式有错误");
                e.printStackTrace();
            }

            addEvent(eventDates);
        } else {
            addEvent(null);
        }
    }

    /**
     * Replaces the helper's dates and redraws the calendar; null means no marks.
     */
    public void addEvent(List<DateTime> eventDates) {
        mMyGetViewHelper.setEventDates(eventDates);
        mCalendar.refresh();
    }

    private void initDataByDay() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(mContext));
        params.put("date", mQueryDay);
        params.put("orgId", String.valueOf(mActivity.getOrgId()));

        mOndutyModel.getByDateNew(params, this);
    }

    /**
     * The same list instance that the adapter shows, which lets onChangePeople index it with the
     * adapter's row position.
     */
    private List<OndutyByDateNewBean.DutyListBean> mDutyList;

    @Override
    public void byDateNew(OndutyByDateNewBean bean) {
        // A null bean empties the cached list and clears the adapter, so no stale shifts stay on
        // screen.
        if (bean != null) {
            mDutyList = bean.dutyList;
            mLvOndutyAdapter.setDutyList(mDutyList);
            mLvOndutyAdapter.notifyDataSetChanged();
        } else {
            if (mDutyList != null) {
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

        mLvOndutyAdapter.setOnChangePeopleListener(
                new LvOndutyAdapter.OnChangePeopleListener() {
            @Override
            public void onChangePeople(int position) {
                // TimeUtils.compareTime2 decides on the selected day; when it returns false, only
                // a toast is shown and no screen opens.
                if (TimeUtils.compareTime2(mQueryDay)) {
                    OndutyByDateNewBean.DutyListBean dutyListBean = mDutyList.get(position);

                    Intent intent = new Intent(mContext, ChangeSchedulesPeopleActivity.class);
                    intent.putExtra("personnel_tag", dutyListBean);
                    intent.putExtra("the_date_tag", mQueryDay);

                    // Request code 1010; onActivityResult ignores the request code and reacts only
                    // to result code 1222.
                    startActivityForResult(intent, 1010);
                } else {
                    ToastUtils.showShortToast(mContext, "只能修改当天或以后的班次");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gotoday:
                // Moves the calendar to the current month and selects today. It then shows today's
                // date, scrolls to the top and reloads the day list; this branch does not re-send
                // the month request itself.
                DateTime now = new DateTime();
                int nyear = now.getYear();
                int nmonth = now.getMonthOfYear();
                // 点击回到当天
                mCalendar.gotoDate(nyear, nmonth);
                mCalendar.setSelectDateTime(now);

                String dayTime = TimeUtils.getDayTime(new Date());
                mTvNowDay.setText(dayTime);

                mScroOnduty.smoothScrollTo(0,0);

                mQueryDay = dayTime;
                initDataByDay();
                break;
        }
    }

    /**
     * 切换月份时调用
     */
    @Override
    public void onMonthChanged(int year, int month) {
        // The title shows the year and month without zero padding, so month 3 appears as "-3". The
        // same string is parsed by TimeUtils.getDate and reformatted by getDayTime1 for the
        // request.
        mTvNowDay.setText(year + "-" + month);

        String date = year + "-" + month;

        String s = TimeUtils.getDayTime1(TimeUtils.getDate(date));

        mQueryMonth = s;
        initDataByMonth();

        // The day list is cleared because no day in the new month has been selected yet; mQueryDay
        // keeps its old value.
        if (mDutyList != null) {
           mDutyList.clear();
        }
        mLvOndutyAdapter.setDutyList(null);
        mLvOndutyAdapter.notifyDataSetChanged();
    }

    /**
     * 选择日期时回调
     */
    @Override
    public void onDateSelect(DateTime dateSelected) {
        // Formats with the yyyy-MM-dd pattern directly rather than through TimeUtils.
        mQueryDay = dateSelected.toString("yyyy-MM-dd");

        mTvNowDay.setText(mQueryDay);

        initDataByDay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1222 reloads the selected day's shifts.
        if (1222 == resultCode) {
            initDataByDay();
        }
    }
}

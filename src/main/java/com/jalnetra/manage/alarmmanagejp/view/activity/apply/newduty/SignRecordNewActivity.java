/*
 * Shows one organization's sign records as a month calendar with marked days, plus an expandable
 * list of schedules for a single day. onCreate runs initView, initListener and initData in that
 * order. initView sets orgId, mQueryMonth and mQueryDay and creates the model that both request
 * methods read. Month requests come back through logByMonth, which marks calendar dates, and day
 * requests come back through logByDate, which fills the list adapter. Calendar month changes, date
 * picks, the go-to-today click, organization tree clicks and result code 1010 all update these
 * shared fields and issue new requests.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.beiing.monthcalendar.MonthCalendar;
import com.beiing.monthcalendar.listener.OnDateSelectListener;
import com.beiing.monthcalendar.listener.OnMonthChangeListener;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.MySignGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.adapter.newduty.ElvSignRecordNewAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignByMonthDateTimeBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SignRecordByDayNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SignRecordByMonthNewBean;
import com.jalnetra.manage.alarmmanagejp.model.newduty.SignNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollExpandableListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SignRecordNewActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, SignNewModel.OnLogByMonthListener,
        OnMonthChangeListener, OnDateSelectListener, SignNewModel.OnLogByDateListener {


    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_nowday)
    TextView mTvNowday;
    @InjectView(R.id.tv_gotoday)
    TextView mTvGotoday;
    @InjectView(R.id.tv_org)
    TextView mTvOrg;
    @InjectView(R.id.month_calendar)
    MonthCalendar mCalendar;
    @InjectView(R.id.elv_onduty)
    NoScrollExpandableListView mElvOnduty;
    @InjectView(R.id.scro_onduty)
    ScrollView mScroOnduty;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;

    private ElvSignRecordNewAdapter mSignRecordAdapter;
    /**
     * Sent as "orgId" in both requests. It comes from the intent, and any negative value,
     * including the -1 default for a missing extra, falls back to the stored current organization.
     */
    private long orgId;
    private MySignGetViewHelper mSignGetViewHelper;
    private SignNewModel mSignModel;

    //月份
    private String mQueryMonth;
    /**
     * Sent as "date". It is set from TimeUtils.getDayTime, or as a zero-padded year-month-day
     * string when a calendar date is picked.
     */
    private String mQueryDay;

    /**
     * initView must come before initData, because the requests need mSignModel, orgId and both
     * query fields already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_sign_record);
        isOpenLeftLayout(true);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("签到记录");
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();

        Intent intent = getIntent();
        String orgName = intent.getStringExtra("orgName");
        orgId = intent.getLongExtra("orgId", -1L);

        // A null or empty intent name shows the stored current organization name instead.
        if (TextUtils.isEmpty(orgName))
            mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        else
            mTvOrg.setText(orgName);

        if (orgId < 0) {
            orgId = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
        }

        initCalendarView();

        //当前日期
        mTvNowday.setText(TimeUtils.getDayTime(new Date()));
        mQueryMonth = TimeUtils.getDayTime1(new Date());
        mQueryDay = TimeUtils.getDayTime(new Date());

        mSignRecordAdapter = new ElvSignRecordNewAdapter(this);

        // The empty view is added to the list's parent, so setEmptyView can show it whenever the
        // adapter has no groups.
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ((ViewGroup) mElvOnduty.getParent()).addView(emptyView);
        mElvOnduty.setEmptyView(emptyView);

        mElvOnduty.setAdapter(mSignRecordAdapter);

        mSignModel = new SignNewModel(this);
    }

    /**
     * The label comes from the clicked bean, but orgId is re-read from shared preferences rather
     * than from the bean. Both month and day data are then reloaded for the current query fields.
     */
    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean bean) {
        mTvOrg.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        orgId = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();

        initDataByMonth();
        initDataByDay();

    }

    private void initCalendarView() {
        // The stored night flag is passed to the helper, which draws the calendar days and holds
        // the event dates set in logByMonth.
        mSignGetViewHelper = new MySignGetViewHelper(this, SharedPreferencesUtils.getInstant().getIsNigth());
        mCalendar.setGetViewHelper(mSignGetViewHelper);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mTvGotoday.setOnClickListener(this);
        mCalendar.setOnMonthChangeListener(this);
        mCalendar.setOnDateSelectListener(this);

        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftLayout();
            }
        });
    }

    @Override
    protected void initData() {
        initDataByMonth();

        initDataByDay();
    }

    /**
     * 获取一整个月的打卡数据
     */
    private void initDataByMonth() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data",TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("month", mQueryMonth);
        httpParams.put("orgId", orgId);

        mSignModel.getLogByMonth(httpParams, this);

    }

    /**
     * Each duty's logDate is parsed with the pattern yyyy-MM-dd. If one item fails to parse, the
     * loop stops, a toast is shown, and only the items parsed before it are marked. For example,
     * if the third of five items fails, just the first two appear. A null or empty list clears all
     * marks.
     */
    @Override
    public void logByMonth(SignRecordByMonthNewBean bean) {
        List<SignRecordByMonthNewBean.DutyListBean> dutyList = bean.dutyList;
        if (dutyList != null && dutyList.size() > 0) {
            List<SignByMonthDateTimeBean> list = new ArrayList<>();
            try{
                //设置日历
                for (SignRecordByMonthNewBean.DutyListBean item :
                        dutyList) {
                    SignByMonthDateTimeBean bb = new SignByMonthDateTimeBean();
                    bb.dateTime = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(item.logDate);
                    bb.wg = item.wg;
                    list.add(bb);
                }
            }catch (Exception e){
                ToastUtils.showShortToast(getApplicationContext(), "返回月打卡日期格式有错误");
                e.printStackTrace();
            }

            mSignGetViewHelper.setEventDates(list);
            mCalendar.refresh();
        } else {
            mSignGetViewHelper.setEventDates(null);
            mCalendar.refresh();
        }
    }

    /**
     * 获取某天的打卡数据
     */
    private void initDataByDay() {
        // Same parameters as the month request, except "date" replaces "month". The response goes
        // to logByDate.
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data",TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("date", mQueryDay);
        httpParams.put("orgId", orgId);

        mSignModel.getLogByDate(httpParams, this);
    }

    @Override
    public void logByDate(SignRecordByDayNewBean bean) {
        List<SignRecordByDayNewBean.ArrangeScheduleListBean> arrangeScheduleList = bean.arrangeScheduleList;
        if (arrangeScheduleList!=null && arrangeScheduleList.size() > 0) {
            // The adapter is first given an empty list and notified, then given the new list and
            // notified again, so the view sees two successive changes.
            mSignRecordAdapter.setLogList(new ArrayList<SignRecordByDayNewBean.ArrangeScheduleListBean>());
            mSignRecordAdapter.notifyDataSetChanged();

            mSignRecordAdapter.setLogList(arrangeScheduleList);
            mSignRecordAdapter.notifyDataSetChanged();
        }else {
            // An empty list, rather than null, is passed here, which leaves the empty view
            // visible.
            mSignRecordAdapter.setLogList(new ArrayList<SignRecordByDayNewBean.ArrangeScheduleListBean>());
            mSignRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_gotoday:
                // The calendar jumps to the current year and month and selects today. The page
                // scrolls to the top, and only the day list is reloaded here.
                DateTime dt = new DateTime();
                mCalendar.gotoDate(dt.getYear(), dt.getMonthOfYear());
                mCalendar.setSelectDateTime(dt);

                String day = TimeUtils.getDayTime(new Date());
                mTvNowday.setText(day);
                mScroOnduty.smoothScrollTo(0,0);

                mQueryDay = day;
                initDataByDay();
                break;
        }
    }

    @Override
    public void onMonthChanged(int year, int month) {
        // The month is not zero-padded, so 2024 and 3 give "2024-3" in both the header and the
        // string that TimeUtils.getDate parses. Only month data is reloaded, and the day list
        // keeps its previous date.
        mTvNowday.setText(year + "-" + month);
        Date date = TimeUtils.getDate(year + "-" + month);
        mQueryMonth = TimeUtils.getDayTime1(date);
        initDataByMonth();
    }

    @Override
    public void onDateSelect(DateTime dateTime) {
        // A pick updates both the header and the day query. Month marks are not requested again.
        mQueryDay = dateTime.toString("yyyy-MM-dd");
        mTvNowday.setText(mQueryDay);
        initDataByDay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1010 triggers a refresh, and it reloads just the day list for the
        // current mQueryDay.
        if (resultCode == 1010) {
            initDataByDay();
        }
    }

}

/*
 * Shows the patrol plan calendar for the current organisation: the month view marks days that have
 * plans, and a list below shows the plans of the selected day. Two requests run through
 * Patrolmodel, one per month and one per day, each built from the access token, the token string
 * and the current org id. Their callbacks feed the calendar's view helper and the list adapter.
 * mQueryMonth and mQueryDay hold the period being shown, and calendar, today-button and org-tree
 * events update them and query again. A row's add-people action opens ChangePlanPeopleActivity
 * only when the selected day passes selectToday.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalnetra.manage.alarmmanagejp.adapter.LvPatrolPlanAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.MyPatrolPlanGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByMonthBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

// 巡更计划
public class PatrolPlanActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, OnMonthChangeListener,
        com.beiing.monthcalendar.listener.OnDateSelectListener, Patrolmodel.OnPatrolByMonthListener, Patrolmodel.OnPatrolByDateListener
        , LvPatrolPlanAdapter.OnAddPeopleListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.tv_nowday)
    TextView mTvNowday;
    @InjectView(R.id.tv_gotoday)
    TextView mTvGotoday;
    @InjectView(R.id.month_calendar)
    MonthCalendar mCalendar;
    @InjectView(R.id.lv_plan)
    NoScrollListView mLvPlan;
    @InjectView(R.id.scroll_plan)
    ScrollView mScrollPlan;
    /**
     * Issues both queries, with this activity passed in as the listener that receives each answer.
     */
    private Patrolmodel mPatrolmodel;
    /**
     * Plans of the selected day as last returned. The adapter is given this same list, so
     * addPeople can index it directly with an adapter position.
     */
    private List<PatrolByDateBean.MissionListBean> mMissionList;
    private LvPatrolPlanAdapter mPatrolPlanAdapter;
    private MyPatrolPlanGetViewHelper mPlanGetViewHelper;
    /**
     * Sent as the "month" parameter. It starts as TimeUtils.getDayTime1 of now and is rewritten by
     * onMonthChanged.
     */
    private String mQueryMonth;
    /**
     * Sent as the "date" parameter and checked before editing. It is set from now, from
     * onDateSelect in yyyy-MM-dd form, or by the today button.
     */
    private String mQueryDay;
    /**
     * Chooses which TimeUtils comparison selectToday applies; while false, compareTime is used.
     */
    private boolean mIsSelectToday = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_patrol_plan);
        mTvBackTo.setText("应用");
        mTvTitle.setText("巡更计划");
        initCalendarView();

        mTvNowday.setText(TimeUtils.getDayTime(new Date()));
        mQueryMonth = TimeUtils.getDayTime1(new Date());
        mQueryDay = TimeUtils.getDayTime(new Date());
        mPatrolmodel = new Patrolmodel(this);
        mPatrolPlanAdapter = new LvPatrolPlanAdapter(this);
        // The empty view must sit in the list's parent hierarchy so the list can swap it in
        // whenever the adapter has no rows.
        View emptyView = View.inflate(this,R.layout.empty_view,null);
        ((ViewGroup) mLvPlan.getParent()).addView(emptyView);
        mLvPlan.setEmptyView(emptyView);
        mLvPlan.setAdapter(mPatrolPlanAdapter);

        mImgLeft.bringToFront();

    }

    /**
     * Once the base class has handled a tree pick, both queries run again. Each reads the org id
     * from SharedPreferencesUtils at call time, so they use whatever org is current by then.
     */
    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean item) {
        super.onTreeClick(item);
        initDataByMonth();
        initDataByDay();
    }

    /**
     * The helper created here is the object addEvent later fills with event dates, so it must
     * exist before any month response arrives.
     */
    private void initCalendarView() {
        mCalendar.setCenterPosition(0);
        mPlanGetViewHelper = new MyPatrolPlanGetViewHelper(this);
        mCalendar.setGetViewHelper(mPlanGetViewHelper);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mTvGotoday.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mCalendar.setOnMonthChangeListener(this);
        mCalendar.setOnDateSelectListener(this);
        mPatrolPlanAdapter.setOnAddPeopleListener(this);
    }

    /**
     * Left empty; both queries run from onResume instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Both queries run on every resume. This covers the first display after onCreate and each
     * return from the screens started here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initDataByMonth();
        initDataByDay();

    }

    /**
     * Requests the month's plan dates for the current org; the answer arrives in onPatrolByMonth.
     */
    private void initDataByMonth() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("month", mQueryMonth);
        httpParams.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        mPatrolmodel.getByMonth(httpParams, this);
    }

    /**
     * Parses each missionDate with the yyyy-MM-dd pattern into a DateTime to mark. A parse failure
     * ends the loop with a toast, but the dates parsed before it are still marked: if the second
     * of three entries is malformed, only the first day is marked. A null or empty list passes
     * null to addEvent.
     */
    @Override
    public void onPatrolByMonth(PatrolByMonthBean response) {
        List<PatrolByMonthBean.MissionListBean> missionList = response.missionList;
        if (missionList != null && missionList.size() > 0) {
            List<DateTime> dateTimeList = new ArrayList<>();
            try {
                for (PatrolByMonthBean.MissionListBean missionListX : missionList) {
                    String missionDate = missionListX.missionDate;
                    DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
                    dateTimeList.add(fmt.parseDateTime(missionDate));
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(getApplicationContext(), "返回月排班日期格式有错误");
                e.printStackTrace();
            }
            addEvent(dateTimeList);
        } else {//空数据代表没有巡更任务
            addEvent(null);
        }

    }

    /**
     * The refresh follows setEventDates so the calendar redraws with the dates just given to the
     * helper.
     */
    public void addEvent(List<DateTime> list) {
        mPlanGetViewHelper.setEventDates(list);
        mCalendar.refresh();
    }

    /**
     * Requests the plans of mQueryDay for the current org; the answer arrives in onPatrolByDate.
     */
    private void initDataByDay() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("date", mQueryDay);
        httpParams.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        mPatrolmodel.getByDate(httpParams, this);
    }

    /**
     * Replaces both the stored list and the adapter's list with the response, then redraws the
     * rows. When the adapter then has no rows, the empty view shows.
     */
    @Override
    public void onPatrolByDate(PatrolByDateBean response) {
        mMissionList = response.missionList;
        mPatrolPlanAdapter.setList(mMissionList);
        mPatrolPlanAdapter.notifyDataSetChanged();
    }

    /**
     * The header joins year and month with a hyphen and no padding, so month 5 appears as "-5".
     * mQueryMonth is rebuilt through TimeUtils.getDate and getDayTime1, the same formatter
     * onCreate uses. Only the month marks reload; the day list keeps mQueryDay.
     */
    @Override
    public void onMonthChanged(int year, int month) {
        mTvNowday.setText(year + "-" + month);
        mQueryMonth = TimeUtils.getDayTime1(TimeUtils.getDate(year + "-" + month));
        initDataByMonth();
    }

    /**
     * Picking a day updates mQueryDay, the header and the plan list, and leaves the month marks
     * untouched.
     */
    @Override
    public void onDateSelect(DateTime dateTime) {
        mQueryDay = dateTime.toString("yyyy-MM-dd");
        mTvNowday.setText(mQueryDay);
        initDataByDay();
    }

    /**
     * When selectToday accepts mQueryDay, opens ChangePlanPeopleActivity with the tapped row's
     * plan and the day; otherwise shows a toast. The position indexes mMissionList, which holds
     * the rows the adapter shows.
     */
    @Override
    public void addPeople(int position) {
        if (selectToday(mQueryDay)) {
            Intent intent = new Intent(PatrolPlanActivity.this, ChangePlanPeopleActivity.class);
            intent.putExtra("plan_data", mMissionList.get(position));
            intent.putExtra("plan_datetime", mQueryDay);
            startActivity(intent);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "不能编辑过去的计划!");
        }

    }

    /**
     * Reloads only the day list, and only when the result code equals
     * ChangePlanPeopleActivity.RESULT_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ChangePlanPeopleActivity.RESULT_CODE) {
            initDataByDay();
        }
    }

    /**
     * The today button moves the calendar to the current year and month and selects now. It then
     * resets the header, scrolls back to the top and queries only the day list again. The add
     * button opens ChoicePatrolPlanActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(PatrolPlanActivity.this, ChoicePatrolPlanActivity.class));
                break;
            case R.id.tv_gotoday:
                DateTime t = new DateTime();
                mCalendar.gotoDate(t.getYear(), t.getMonthOfYear());
                mCalendar.setSelectDateTime(t);
                String time = TimeUtils.getDayTime(new Date());
                mTvNowday.setText(time);
                mScrollPlan.smoothScrollTo(0, 0);
                mQueryDay = time;
                initDataByDay();
                break;
        }
    }

    /**
     * Returns TimeUtils.compareTime2(date) when mIsSelectToday is set, and
     * TimeUtils.compareTime(date) otherwise. The result decides whether addPeople may open the
     * editor.
     */
    private boolean selectToday(String date) {
        if (mIsSelectToday) {
            if (TimeUtils.compareTime2(date)) {
                return true;
            } else {
                return false;
            }
        }
        if (TimeUtils.compareTime(date)) {
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Shows the logged-in user's patrol tasks: a month calendar marks days that have tasks, and a list
 * shows the tasks of the selected day. Patrolmodel runs a month query scoped to the current org
 * and a day query sent without an org id. Their callbacks feed the calendar's view helper and the
 * list adapter. mQueryMonth and mQueryDay hold the period shown and change on calendar and
 * today-button events. Tapping a task opens its task list only when the user is among that task's
 * personnel.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.beiing.monthcalendar.MonthCalendar;
import com.beiing.monthcalendar.listener.OnDateSelectListener;
import com.beiing.monthcalendar.listener.OnMonthChangeListener;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvPatrolTaskAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.MyPatrolPlanGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateTaskBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByMonthTaskBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.PatrolTaskListActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

// 巡更任务
public class PatrolTaskActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, OnMonthChangeListener,
        OnDateSelectListener, Patrolmodel.OnPatrolByMonthTaskListener, Patrolmodel.OnPatrolByDateTaskListener {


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
    @InjectView(R.id.month_calendar)
    MonthCalendar mCalendar;
    @InjectView(R.id.lv_taks)
    NoScrollListView mLvTaks;
    @InjectView(R.id.scroll_taks)
    ScrollView mScrollTaks;
    private Patrolmodel mPatrolmodel;
    /**
     * Tasks of the selected day as last returned; the tap handler indexes it with the adapter's
     * row number.
     */
    private List<PatrolByDateTaskBean.MissionListBean> mMissionList;
    private LvPatrolTaskAdapter mPatrolTaskAdapter;
    private MyPatrolPlanGetViewHelper mPlanGetViewHelper;
    /**
     * Used for the month query, and also the prefix onto which onPatrolByMonthTask joins each day
     * number.
     */
    private String mQueryMonth;
    private String mQueryDay;
    /**
     * Personnel id of the logged-in user, compared with each task's personnel to decide whether
     * the task may be opened.
     */
    private long mPersonnelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_patrol_task);
        mTvBackTo.setText("应用");
        mTvTitle.setText("巡更任务");
        initCalendarView();
        mTvNowday.setText(TimeUtils.getDayTime(new Date()));
        mQueryMonth = TimeUtils.getDayTime1(new Date());
        mQueryDay = TimeUtils.getDayTime(new Date());
        // Long.valueOf throws NumberFormatException when the stored id is not a decimal number,
        // and that aborts onCreate.
        mPersonnelId = Long.valueOf(SharedPreferencesUtils.getInstant().getPersonnelId());
        mPatrolmodel = new Patrolmodel(this);
        mPatrolTaskAdapter = new LvPatrolTaskAdapter(this);
        // The empty view must sit in the list's parent hierarchy so the list can swap it in
        // whenever the adapter has no rows.
        View emptyView = View.inflate(this,R.layout.empty_view,null);
        ((ViewGroup) mLvTaks.getParent()).addView(emptyView);
        mLvTaks.setEmptyView(emptyView);
        mLvTaks.setAdapter(mPatrolTaskAdapter);

        mImgLeft.bringToFront();
        // 打开时加载当月日历和当天任务
        initData();
    }

    /**
     * Unlike the plan screen, no center position is set. The helper created here is the one
     * addEvent fills.
     */
    private void initCalendarView() {
        mPlanGetViewHelper = new MyPatrolPlanGetViewHelper(this);
        mCalendar.setGetViewHelper(mPlanGetViewHelper);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mTvGotoday.setOnClickListener(this);
        mCalendar.setOnMonthChangeListener(this);
        mCalendar.setOnDateSelectListener(this);
        // Scans the tapped task's personnelList for mPersonnelId. A match opens
        // PatrolTaskListActivity with the task's missionId; no match shows a toast. With personnel
        // ids 12 and 34 and mPersonnelId 34, the loop breaks at the second entry and the screen
        // opens.
        mPatrolTaskAdapter.setOnTaskClickListener(new LvPatrolTaskAdapter.OnTaskClickListener() {
            @Override
            public void onTaskClick(int which) {
                List<PatrolByDateTaskBean.MissionListBean.PersonnelListBean> personnelList = mMissionList.get(which).personnelList;
                boolean myTask = false;
                for (PatrolByDateTaskBean.MissionListBean.PersonnelListBean personnelListBean : personnelList) {
                    if (mPersonnelId == personnelListBean.personnelId.longValue()) {
                        myTask = true;
                        break;
                    }
                }
                if (myTask) {
                    Intent intent = new Intent(PatrolTaskActivity.this, PatrolTaskListActivity.class);
                    intent.putExtra("patroltask_missionid", mMissionList.get(which).missionId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "只能处理自己的巡更任务");
                }

            }
        });
    }

    /**
     * Once the base class has handled a tree pick, both queries run again. The month query reads
     * the org id at call time.
     */
    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean item) {
        super.onTreeClick(item);
        initDataByMonth();
        initDataByDay();
    }

    /**
     * Runs the month query and then the day query; onCreate calls this once the adapter and
     * listeners' targets exist.
     */
    @Override
    protected void initData() {
        initDataByMonth();
        initDataByDay();

    }

    /**
     * The header shows year and month unpadded, so month 5 appears as "-5". mQueryMonth is rebuilt
     * with the same formatter as in onCreate, and only the month marks reload.
     */
    @Override
    public void onMonthChanged(int year, int month) {
        mTvNowday.setText(year + "-" + month);
        mQueryMonth = TimeUtils.getDayTime1(TimeUtils.getDate(year + "-" + month));
        initDataByMonth();
    }

    /**
     * Picking a day updates mQueryDay, the header and the task list; the month marks stay as they
     * are.
     */
    @Override
    public void onDateSelect(DateTime dateTime) {
        mQueryDay = dateTime.toString("yyyy-MM-dd");
        mTvNowday.setText(mQueryDay);
        initDataByDay();
    }

    /**
     * The today button moves the calendar to the current year and month and selects now. It then
     * resets the header, scrolls to the top and queries only the day list again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_gotoday:
                DateTime t = new DateTime();
                mCalendar.gotoDate(t.getYear(), t.getMonthOfYear());
                mCalendar.setSelectDateTime(t);
                String time = TimeUtils.getDayTime(new Date());
                mTvNowday.setText(time);
                mScrollTaks.smoothScrollTo(0, 0);
                mQueryDay = time;
                initDataByDay();
                break;
        }
    }

    /**
     * Month query carries orgId; the answer arrives in onPatrolByMonthTask.
     */
    private void initDataByMonth() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("month", mQueryMonth);
        httpParams.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        mPatrolmodel.getByMonthTask(httpParams, this);
    }

    /**
     * Each missionDate here is a day number. It is joined to mQueryMonth and parsed with the
     * yyyy-MM-dd pattern, so parsing succeeds only while mQueryMonth is in yyyy-MM form;
     * missionDate 9 yields mQueryMonth + "-9". A failure shows a toast and keeps the days parsed
     * before it. A null or empty list passes null.
     */
    @Override
    public void onPatrolByMonthTask(PatrolByMonthTaskBean response) {
        List<PatrolByMonthTaskBean.MissionList> missionList = response.missionList;
        if (missionList != null && missionList.size() > 0) {
            List<DateTime> dateTimeList = new ArrayList<>();
            try {
                for (PatrolByMonthTaskBean.MissionList missionListX : missionList) {
                    String missionDate = String.valueOf(missionListX.missionDate);
                    String yyyy_mm_dd = mQueryMonth + "-" + missionDate;
                    DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
                    dateTimeList.add(fmt.parseDateTime(yyyy_mm_dd));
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
     * Unlike the month query, this request sends no orgId, only the token fields and the date.
     */
    private void initDataByDay() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("date", mQueryDay);
        mPatrolmodel.getByDateTask(httpParams, this);
    }

    /**
     * Gives the adapter the list when it has entries and null otherwise. mMissionList keeps the
     * response either way for the tap handler.
     */
    @Override
    public void onPatrolByDateTask(PatrolByDateTaskBean response) {
        mMissionList = response.missionList;
        if (mMissionList != null && mMissionList.size() > 0) {
            mPatrolTaskAdapter.setList(mMissionList);
            mPatrolTaskAdapter.notifyDataSetChanged();
        } else {
            mPatrolTaskAdapter.setList(null);
            mPatrolTaskAdapter.notifyDataSetChanged();
        }
    }
}

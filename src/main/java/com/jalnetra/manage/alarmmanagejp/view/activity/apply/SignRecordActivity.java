/*
 * Shows a month calendar of sign-in records for the current organisation and, below it, one chosen
 * day's records in an expandable list. Two queries drive the screen: initDataByMonth sends the
 * month key and its answer arrives in logByMonth, which marks days on the calendar through the
 * view helper; initDataByDay sends the day key and logByDate fills the list. mQueryMonth and
 * mQueryDay hold the keys. Calendar paging, day taps, the go-to-today button and an organisation
 * pick in the drawer change them and re-run the matching query.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beiing.monthcalendar.MonthCalendar;
import com.beiing.monthcalendar.listener.OnDateSelectListener;
import com.beiing.monthcalendar.listener.OnMonthChangeListener;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.ElvSignRecordAdapter;
import com.jalnetra.manage.alarmmanagejp.adapter.MySignGetViewHelper;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignByMonthDateTimeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignRecordByDayBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignRecordByMonthBean;
import com.jalnetra.manage.alarmmanagejp.model.SignModel;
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

/**
 * 签到记录页面
 */
@Deprecated
public class SignRecordActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, SignModel.OnLogByMonthListener, OnMonthChangeListener, OnDateSelectListener, SignModel.OnLogByDateListener {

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


    private ElvSignRecordAdapter mSignRecordAdapter;
    private SignModel mSignModel;

    private String mQueryMonth;
    private String mQueryDay;
    private MySignGetViewHelper mSignGetViewHelper;

    /**
     * Order matters: the layout is set before inject binds the fields, and initView builds the
     * adapter and model that the handlers from initListener and the queries from initData use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_sign_record);
        ButterKnife.inject(this);
        isOpenLeftLayout(true);
        initView();
        initListener();
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("签到记录");
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());

        initCalendarView();

        mTvNowday.setText(TimeUtils.getDayTime(new Date()));
        // Both query keys start from today, so the first month and day queries cover the current
        // date; getDayTime also supplies the label text.
        mQueryMonth = TimeUtils.getDayTime1(new Date());
        mQueryDay = TimeUtils.getDayTime(new Date());
        mIvlayout.setVisibility(View.GONE);
        // mImgLeft belongs to the base drawer activity; raising it keeps it drawn above the other
        // children of its parent.
        mImgLeft.bringToFront();
        mSignRecordAdapter = new ElvSignRecordAdapter(this);
        // The list only shows or hides its empty view, so the view is first added to the list's
        // parent to be part of the layout; the list then shows it whenever the adapter has no
        // groups.
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ((ViewGroup) mElvOnduty.getParent()).addView(emptyView);
        mElvOnduty.setEmptyView(emptyView);
        mElvOnduty.setAdapter(mSignRecordAdapter);
        mSignModel = new SignModel(this);
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean bean) {
        // A null or empty organisation name shows as a blank label. The month query reads the
        // organisation id from preferences, and the day list is cleared rather than re-queried, so
        // it stays empty until the next day query.
        mTvOrg.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        initDataByMonth();
        mSignRecordAdapter.setLogList(null);
        mSignRecordAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化月份日历
     */
    private void initCalendarView() {
        // The helper draws the calendar cells; it takes the night-mode preference and later
        // receives the marked dates from logByMonth.
        mSignGetViewHelper = new MySignGetViewHelper(this, SharedPreferencesUtils.getInstant().getIsNigth());
        mCalendar.setGetViewHelper(mSignGetViewHelper);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvGotoday.setOnClickListener(this);
        mCalendar.setOnMonthChangeListener(this);
        mCalendar.setOnDateSelectListener(this);

        // mIvlayout is hidden in initView, so this drawer opener only fires if the image is shown
        // again.
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftLayout();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs both queries for the current keys; each answer comes back through its own callback
        // on this activity.
        initDataByMonth();
        initDataByDay();
    }

    /**
     * 月份查询
     */
    private void initDataByMonth() {
        // The organisation id is sent as a string via String.valueOf; passing this as the listener
        // routes the answer to logByMonth.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("month", mQueryMonth);
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));

        mSignModel.getLogByMonth(params, this);
    }

    @Override
    public void logByMonth(SignRecordByMonthBean bean) {

        List<SignRecordByMonthBean.DutyListBean> dutyList = bean.dutyList;
        // A null or empty duty list clears every marker by passing null to the helper; otherwise
        // each logDate is parsed as yyyy-MM-dd and paired with its wg value.
        if (dutyList != null && dutyList.size() > 0) {
            List<SignByMonthDateTimeBean> timeBeen = new ArrayList<>();
            // One try wraps the whole loop: a bad date stops parsing at that entry and shows a
            // toast, and the entries parsed before it are still handed to the helper.
            try {
                for (SignRecordByMonthBean.DutyListBean listBean : dutyList) {
                    SignByMonthDateTimeBean timeBean = new SignByMonthDateTimeBean();
                    timeBean.dateTime = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(listBean.logDate);
                    timeBean.wg = listBean.wg;
                    timeBeen.add(timeBean);
                }
            } catch (Exception e) {
                ToastUtils.showShortToast(getApplicationContext(), "返回月打卡日期格式有错误");
                e.printStackTrace();
            }
            mSignGetViewHelper.setEventDates(timeBeen);
            // refresh redraws the calendar so the new markers appear.
            mCalendar.refresh();
        } else {
            mSignGetViewHelper.setEventDates(null);
            mCalendar.refresh();
        }

    }

    /**
     * 天查询
     */
    private void initDataByDay() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("date", mQueryDay);
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mSignModel.getLogByDate(params, this);
    }

    @Override
    public void logByDate(SignRecordByDayBean bean) {
        List<SignRecordByDayBean.LogListBean> logList = bean.logList;
        // The adapter is emptied and notified before the new list is set. The loop then expands
        // every group, whose count comes from the new list; without it the groups would start
        // collapsed.
        if (logList != null && logList.size() > 0) {
            mSignRecordAdapter.setLogList(null);
            mSignRecordAdapter.notifyDataSetChanged();
            mSignRecordAdapter.setLogList(logList);
            mSignRecordAdapter.notifyDataSetChanged();
            for (int i = 0; i < mSignRecordAdapter.getGroupCount(); i++) {
                mElvOnduty.expandGroup(i);
            }
        } else {
            mSignRecordAdapter.setLogList(null);
            mSignRecordAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_gotoday:
                // getMonthOfYear is 1-based in Joda-Time, so gotoDate receives month 3 for March.
                // The calendar jumps to today's month and selects today, the list scrolls to the
                // top, and only the day query is sent here.
                DateTime dateTime = new DateTime();
                mCalendar.gotoDate(dateTime.getYear(), dateTime.getMonthOfYear());
                mCalendar.setSelectDateTime(dateTime);

                String day = TimeUtils.getDayTime(new Date());

                mTvNowday.setText(day);
                mScroOnduty.smoothScrollTo(0, 0);

                mQueryDay = day;
                initDataByDay();
                break;
        }
    }

    @Override
    public void onMonthChanged(int year, int month) {
        // The label is built without padding, so month 3 shows as year-3, not year-03;
        // TimeUtils.getDate parses the same string to form the month key.
        mTvNowday.setText(year + "-" + month);
        mQueryMonth = TimeUtils.getDayTime1(TimeUtils.getDate(year + "-" + month));
        initDataByMonth();
    }

    @Override
    public void onDateSelect(DateTime dateTime) {
        // The chosen day is formatted as yyyy-MM-dd for both the label and the day query.
        mQueryDay = dateTime.toString("yyyy-MM-dd");
        mTvNowday.setText(mQueryDay);
        initDataByDay();
    }
}

/*
 * Shows a paged list of face-capture records, optionally limited to one device and to a start/end
 * time window. initView builds the list view over faceBeanList and reads titleTV, which initData
 * then retitles, so initView has to run first. initData reads deviceId and deviceName from the
 * intent and loads page 0. Pull-to-refresh, load-more and the search button each set pageIndex and
 * then call requestData, whose SchoolModel callback either replaces or extends faceBeanList and
 * notifies the adapter. Picking a date only stores startTime or endTime, and it takes effect on
 * the next request.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotFaceListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.adapter.RobotFaceListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RobotFaceListActivity extends BaseActivity {

    private TextView titleTV;
    private SmartRefreshLayout mRefresh;
    private RecyclerView recyclerView;
    private RobotFaceListAdapter robotFaceListAdapter;
    /**
     * Passed to the adapter in initView and afterwards changed only in place with clear and
     * addAll, never reassigned.
     */
    private List<RobotFaceListResponse.RobotFaceBean> faceBeanList = new ArrayList<>();
    /**
     * Zero-based page number sent with each request. It is incremented before a load-more request
     * and decremented again when that request is rejected or fails.
     */
    private int pageIndex = 0;
    private SchoolModel schoolModel;

    /**
     * Null means no device filter is sent. It is set from the "deviceId" intent extra in initData.
     */
    private String deviceId = null;

    private LinearLayout dateLL;
    private TextView startDateTv;
    private TextView endDateTv;

    /**
     * Both times are held as yyyy-MM-dd HH:mm:ss strings, which lets requestData order them with a
     * plain string comparison.
     */
    private String startTime = null;
    private String endTime = null;


    /**
     * Starts false, so the first tap on the time icon shows the date panel.
     */
    private boolean isShowDate;

    @Override
    protected int getLayoutId() {
        return R.layout.act_robot_face_list;
    }

    @Override
    protected void initView() {
        titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("人脸抓拍");
        ImageView showDateIV = (ImageView) findViewById(R.id.iv_extra);
        showDateIV.setImageResource(R.mipmap.ic_time_select);
        dateLL = (LinearLayout) findViewById(R.id.ll_date);
        startDateTv = (TextView) findViewById(R.id.tv_date_start);
        endDateTv = (TextView) findViewById(R.id.tv_date_end);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.fra_recy_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.fra_recy_recy);
        robotFaceListAdapter = new RobotFaceListAdapter(this, faceBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(robotFaceListAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        String deviceName = intent.getStringExtra("deviceName");
        if (deviceName != null) {
            titleTV.setText(deviceName + "的抓拍记录");
        }
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        schoolModel = new SchoolModel(this);
        // loadMore is false, so the callback replaces the list instead of appending to it.
        requestData(false);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request. requestData rolls this back if no
                // page arrives, so the next load-more asks for the same page again.
                pageIndex++;
                requestData(true);
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                requestData(false);
            }
        });
    }

    /**
     * Builds the query from pageIndex, a fixed page size of 10, and whichever of deviceId,
     * startTime and endTime are non-null, then asks SchoolModel for that page. loadMore true
     * appends the result and false replaces the list. Every path, including the early return,
     * stops both refresh indicators.
     */
    private void requestData(final boolean loadMore) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", 10);
        if (deviceId != null) {
            jsonObject.put("deviceId", deviceId);
        }
        if (startTime != null) {
            jsonObject.put("startTime", startTime);
        }
        if (endTime != null) {
            jsonObject.put("endTime", endTime);
        }

        // The zero-padded format makes string order match time order. For example, a start in
        // month 05 and an end in month 04 first differ at the month digit, 5 > 4, so the pair is
        // rejected here and no request is sent.
        if ((startTime != null && endTime != null) && (startTime.compareTo(endTime) > 0)) {
            ToastUtils.showShortToast(this,"开始时间不能大于结束时间");
            if (loadMore) {
                // Undoes the increment made by the load-more listener, because no page was
                // fetched.
                pageIndex--;
            }
            // Stops both indicators on this early return as well, just as the callback does on the
            // normal path.
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            return;
        }

        schoolModel.getRobotFaceList(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean status, Object object) {
                if (status) {
                    if (loadMore) {
                        // On success, object is the page's record list. An empty page during
                        // load-more leaves both the list and the adapter untouched.
                        List<RobotFaceListResponse.RobotFaceBean> faceBeanList = (List<RobotFaceListResponse.RobotFaceBean>) object;
                        if (faceBeanList.size() > 0) {
                            RobotFaceListActivity.this.faceBeanList.addAll(faceBeanList);
                            robotFaceListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Clears first and notifies even when the new page is empty, so rows from
                        // the earlier query disappear.
                        RobotFaceListActivity.this.faceBeanList.clear();
                        List<RobotFaceListResponse.RobotFaceBean> faceBeanList = (List<RobotFaceListResponse.RobotFaceBean>) object;
                        if (faceBeanList.size() > 0) {
                            RobotFaceListActivity.this.faceBeanList.addAll(faceBeanList);
                        }
                        robotFaceListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (loadMore) {
                        // A failed load-more gives back its page number, matching the early-return
                        // path.
                        pageIndex--;
                    }
                    // On failure, object carries the error message instead of a list.
                    String message = (String) object;
                    ToastUtils.showShortToast(RobotFaceListActivity.this, message);
                }
                // Runs on both success and failure, so whichever indicator started this request is
                // stopped.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onBackBtnClick(View view) {
        finish();
    }

    @OnClick(R.id.iv_extra)
    public void onDateBtnClick() {
        // Shows the panel when it was hidden and hides it when it was shown, then flips the flag
        // to match.
        dateLL.setVisibility(isShowDate ? View.GONE : View.VISIBLE);
        isShowDate = !isShowDate;
    }

    @OnClick(R.id.ll_date_start)
    public void onStartDateBtnClick() {
        showDatePicker(true);
    }

    @OnClick(R.id.ll_date_end)
    public void onEndDateBtnClick() {
        showDatePicker(false);
    }

    @OnClick(R.id.tv_search)
    public void onSearchBtnClick() {
        // A search always restarts from page 0 with the current time window, then hides the date
        // panel.
        pageIndex = 0;
        requestData(false);
        dateLL.setVisibility(View.GONE);
        isShowDate = false;
    }

    /**
     * Opens a picker covering year through second, limited to years 2000 to 2050. The chosen time
     * is formatted, shown in the matching text view, and stored as startTime when start is true or
     * as endTime otherwise. Nothing is requested until search is tapped.
     */
    private void showDatePicker(final boolean start) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // This pattern must stay fixed-width and zero-padded, because requestData compares
                // the resulting strings directly.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = simpleDateFormat.format(date);
                if (start) {
                    startDateTv.setText(dateStr);
                    startTime = dateStr;
                } else {
                    endDateTv.setText(dateStr);
                    endTime = dateStr;
                }
            }
        })

                .setTitleText("请选择日期")//标题文字
                .setType(new boolean[]{true, true, true, true, true, true})//分别对应年月日时分秒
                .setRange(2000, 2050)//起始终止年
                .build();

        pvTime.show();
    }

}

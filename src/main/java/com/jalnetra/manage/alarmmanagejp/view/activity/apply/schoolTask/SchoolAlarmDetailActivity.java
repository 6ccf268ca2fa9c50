/*
 * Shows one alarm's details. initView finds the header text views and sets up two lists: a
 * horizontal attachment strip and a vertical list of handling records. initData then reads the
 * alarm id from the launching intent and requests the record through SchoolModel. On success the
 * callback fills the header (title, colour-coded status and level, times, area, project, source),
 * gives the handling list to its adapter and collects image and video attachments into fileList.
 * The callback uses the adapters and views made in initView, so those must exist before the
 * response arrives. Tapping an attachment builds a media list from fileList and opens
 * ZoomSnapShotActivity at that item.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskInfoResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter.SchoolTaskDetailAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter.SchoolTaskFileAdapter;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 警情详情
 */
public class SchoolAlarmDetailActivity extends BaseActivity {

    private TextView titleTV;
    private TextView headerTitleTv;
    private TextView headerStatusTv;
    private TextView headerLevelTv;
    private TextView headerCreateTimeTv;
    private TextView headerDispatchTimeTv;
    private TextView headerDealTimeTv;
    private TextView headerAreaTv;
    private TextView headerProjectTv;
    private TextView headerSourceTv;

    private RecyclerView recycleView;
    /**
     * Raw, untyped list that holds the response's handle list after a successful request.
     */
    private List detailList;
    private SchoolTaskDetailAdapter taskDetailAdapter;
    private RecyclerView fileRecyclerView;
    /**
     * Holds only attachments of type 1 or 2. It is the list the file adapter is given, and both
     * the item-click lookup and toZoomSnapShot index it by position.
     */
    private List<SchoolTaskInfoResponse.SchoolTaskFileListBean> fileList = new ArrayList<>();
    private SchoolTaskFileAdapter taskFileAdapter;
    /**
     * Stays 0 when the intent carries no "alarmId" extra, and that 0 is still sent in the request.
     */
    private long alarmId;
    private SchoolModel schoolModel;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_event_detail;
    }

    @Override
    protected void initView() {
        titleTV = findViewById(R.id.tv_title);
        titleTV.setText("警情详情");
        headerTitleTv = findViewById(R.id.tv_name);
        headerStatusTv = findViewById(R.id.tv_status);
        headerLevelTv = findViewById(R.id.tv_level);
        headerCreateTimeTv = findViewById(R.id.tv_create_time);
        headerDealTimeTv = findViewById(R.id.tv_deal_time);
        headerDispatchTimeTv = findViewById(R.id.tv_dispatch_time);
        headerAreaTv = findViewById(R.id.tv_area);
        headerProjectTv = findViewById(R.id.tv_project);
        headerSourceTv = findViewById(R.id.tv_source);
        fileRecyclerView = (RecyclerView) findViewById(R.id.id_recycler_view_task_detail_file);
        LinearLayoutManager fileManager = new LinearLayoutManager(this);
        fileManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fileRecyclerView.setLayoutManager(fileManager);
        // Starts with no data; attachments arrive through setNewData in setHeaderData.
        taskFileAdapter = new SchoolTaskFileAdapter(this, null);
        taskFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into fileList, the same list the
                // adapter was handed.
                SchoolTaskInfoResponse.SchoolTaskFileListBean taskFileListBean = fileList.get(position);
                toZoomSnapShot(taskFileListBean);
            }
        });
        fileRecyclerView.setAdapter(taskFileAdapter);

        recycleView = (RecyclerView) findViewById(R.id.id_recycler_view_task_detail);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // detailList is still null here; the real list is set through setNewData once requestData
        // succeeds.
        taskDetailAdapter = new SchoolTaskDetailAdapter(this, R.layout.item_school_task_detail, detailList);
        recycleView.setAdapter(taskDetailAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        alarmId = intent.getLongExtra("alarmId", 0);
        schoolModel = new SchoolModel(this);
        requestData();

    }

    @OnClick(R.id.ll_back)
    public void backBtnClick(View view) {
        finish();
    }

    private void requestData() {
        // 请求参数
        JSONObject jo = new JSONObject();
        jo.put("alarmId", alarmId);
        schoolModel.getSchoolAlarmInfo(jo, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSucess, Object results) {
                // results is the info result bean on success and an error message string on
                // failure; each branch casts to its own type, so any other object throws
                // ClassCastException.
                if (isSucess) {
                    SchoolTaskInfoResponse.SchoolTaskInfoResultBean resultBean = (SchoolTaskInfoResponse.SchoolTaskInfoResultBean) results;
                    setHeaderData(resultBean);
                    detailList = resultBean.getHandleList();
                    taskDetailAdapter.setNewData(detailList);
                } else {
                    ToastUtils.showShort((String) results);
                }
            }
        });
    }

    private void setHeaderData(SchoolTaskInfoResponse.SchoolTaskInfoResultBean resultBean) {
        SchoolTaskListResponse.SchoolTaskListBean eventListBean = resultBean.getInfo();
        StringBuilder builder = new StringBuilder();
        // The title reads "eventName-eventTypeName", so a name "Fire" and a type "Smoke" show as
        // "Fire-Smoke".
        builder.append(eventListBean.getEventName());
        builder.append("-");
        builder.append(eventListBean.getEventTypeName());
        headerTitleTv.setText(builder.toString());
        //设置状态
        setStatusTextAndBgColor(eventListBean.getStatus(), eventListBean.getStatusDesc(), this);
        //设置重要性
        setLevelTextAndBgColor(eventListBean.getLevel());
        headerCreateTimeTv.setText(eventListBean.getAlarmTime());
        headerDispatchTimeTv.setText(eventListBean.getCompleteTime());
        headerDealTimeTv.setText(eventListBean.getHandleTime());
        headerAreaTv.setText(eventListBean.getRegionName());
        headerProjectTv.setText(eventListBean.getProjectName());
        headerSourceTv.setText(eventListBean.getSourceName());

        List<SchoolTaskInfoResponse.SchoolTaskFileListBean> taskFileListBeans = resultBean.getFileList();
        // A null or empty file list hides the strip. Otherwise the strip is shown, even if no
        // entry turns out to be type 1 or 2.
        if (taskFileListBeans == null || taskFileListBeans.size() == 0) {
            fileRecyclerView.setVisibility(View.GONE);
        } else {
            fileRecyclerView.setVisibility(View.VISIBLE);
            for (SchoolTaskInfoResponse.SchoolTaskFileListBean fileListBean : resultBean.getFileList()) {
                // Types other than 1 and 2 are dropped here, so they appear neither in the strip
                // nor in the viewer.
                if (fileListBean.getFileType() == 1 || fileListBean.getFileType() == 2) {
                    fileList.add(fileListBean);
                    taskFileAdapter.setNewData(fileList);
                }
            }
        }
    }


    public void setLevelTextAndBgColor(int level) {
        // The level view's background must be a GradientDrawable or this cast throws; only its 1
        // px stroke colour is changed.
        GradientDrawable levelDrawable = (GradientDrawable) headerLevelTv.getBackground();
        // Levels 1, 2 and 3 become low, medium and high, each with its own stroke and text colour.
        // Any other level leaves the text and colours as they were.
        if (level == 1) {
            headerLevelTv.setText("低");
            levelDrawable.setStroke(1, getResources().getColor(R.color.color_74bd70));
            headerLevelTv.setTextColor(getResources().getColor(R.color.color_74bd70));
        } else if (level == 2) {
            headerLevelTv.setText("中");
            levelDrawable.setStroke(1, getResources().getColor(R.color.color_ff8d06));
            headerLevelTv.setTextColor(getResources().getColor(R.color.color_ff8d06));
        } else if (level == 3) {
            headerLevelTv.setText("高");
            levelDrawable.setStroke(1, getResources().getColor(R.color.color_ff4242));
            headerLevelTv.setTextColor(getResources().getColor(R.color.color_ff4242));
        }

    }

    /**
     * statusDesc is shown as given, and status only picks colours. Values 1, 2 and 3 each get
     * their own stroke and text pair, and any other value falls back to the same pair as 3.
     * actionClass is used only for its resources.
     */
    public void setStatusTextAndBgColor(int status, String statusDesc, Context actionClass) {
        headerStatusTv.setText(statusDesc);
        // The status view's background must also be a GradientDrawable for this cast to work.
        GradientDrawable statusDrawable = (GradientDrawable) headerStatusTv.getBackground();
        if (status == 1) {
            statusDrawable.setStroke(1, actionClass.getResources().getColor(R.color.color_ecd4d4));
            headerStatusTv.setTextColor(actionClass.getResources().getColor(R.color.color_ff4300));
        } else if (status == 2) {
            statusDrawable.setStroke(1, actionClass.getResources().getColor(R.color.color_c6d9eb));
            headerStatusTv.setTextColor(actionClass.getResources().getColor(R.color.color_2385f0));
        } else if (status == 3) {
            statusDrawable.setStroke(1, actionClass.getResources().getColor(R.color.color_c1e7b0));
            headerStatusTv.setTextColor(actionClass.getResources().getColor(R.color.color_0bb10b));
        } else {
            statusDrawable.setStroke(1, actionClass.getResources().getColor(R.color.color_c1e7b0));
            headerStatusTv.setTextColor(actionClass.getResources().getColor(R.color.color_0bb10b));
        }
    }

    private void toZoomSnapShot(SchoolTaskInfoResponse.SchoolTaskFileListBean taskFileListBean) {
        int selectPos = 0;
        ArrayList<AlbumFile> imageFiles = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            SchoolTaskInfoResponse.SchoolTaskFileListBean fileListBean = fileList.get(i);
            // The selectPos == 0 test keeps the first index whose id matches. For ids [7, 9, 12]
            // and a tap on 9, selectPos becomes 1. If the tapped item is at index 0, the test
            // keeps running, which only matters when ids repeat.
            if (selectPos == 0 && taskFileListBean.getId().equals(fileListBean.getId())) {
                selectPos = i;
            }
            // Every fileList entry already passed this type test in setHeaderData. So imageFiles
            // lines up index for index with fileList, and selectPos points at the tapped file.
            if (fileListBean.getFileType() == 1 || fileListBean.getFileType() == 2) {
                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(fileListBean.getFilePath());
                // 2: 视频, 1: 图片
                if (fileListBean.getFileType() == 2) {
                    albumFile.setMediaType(2);
                } else {
                    albumFile.setMediaType(1);
                }
                imageFiles.add(albumFile);
            }
        }
        Intent intent = new Intent(this, ZoomSnapShotActivity.class);
        intent.putExtra("picpath_list", imageFiles);
        intent.putExtra("picpath_pos", selectPos);
        startActivity(intent);
    }
}

/*
 * Shows one task assignment, picked by the taskPersonId intent extra, and lets the user move it
 * forward. initData reads the id and calls requestData, whose callback fills the header views,
 * calls setStatus (which sets the save button's label and enabled state) and swaps in the handling
 * list for the bottom adapter. The save button either opens SchoolTaskDealActivity for status 3
 * or, for statuses 1 and 2, asks for confirmation and posts the current status through
 * taskNextStep. Every successful step fetches the task again. Attachments of file type 1 or 2
 * appear in a horizontal list, and tapping one opens the zoom viewer at that item. The network
 * callbacks write to views found in initView.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikMsgResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskInfoResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.InputAlertDialogUtil;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter.SchoolTaskDetailAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter.SchoolTaskFileAdapter;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class SchoolTaskDetailActivity extends BaseActivity {

    private SchoolModel schoolModel;
    /**
     * Read from the intent, 0 when the extra is missing, and sent as the only key of every request
     * this screen makes.
     */
    private long taskPersonId;
    /**
     * Holds the last status passed to setStatus and stays 0 until a fetch succeeds with info
     * present; with 0, saveBtnClickAction matches no branch, so the button does nothing.
     */
    private int status;
    /**
     * Request code for the handling screen; onActivityResult ignores results that carry any other
     * code.
     */
    final static int requestTag = 8765;

    //header views
    private TextView headerTitleTv;
    private TextView headerStatusTv;
    private TextView headerLevelTv;
    private TextView headerCreateTimeTv;
    private TextView headerDealTimeTv;
    private TextView headerDispatchTimeTv;
    private TextView headerAreaTv;
    private TextView headerProjectTv;
    private TextView headerSourceTv;

    //fileList
    private RecyclerView fileRecyclerView;
    private SchoolTaskFileAdapter taskFileAdapter;
    /**
     * Holds the attachments of type 1 or 2 only, in response order; click positions and
     * toZoomSnapShot index into it, so it must match what the file adapter shows.
     */
    private List<SchoolTaskInfoResponse.SchoolTaskFileListBean> fileList = new ArrayList<>();

    //bottom RecyclerView
    private RecyclerView recycleView;
    private SchoolTaskDetailAdapter taskDetailAdapter;
    /**
     * Has no value until the first successful fetch, then holds the response's handle list.
     */
    private List detailList;

    //save btn
    private Button saveBtn;
    private TextView titleTV;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_task_detail;
    }

    @Override
    protected void initView() {
        titleTV = findViewById(R.id.tv_title);
        titleTV.setText("警情处置");
        headerTitleTv = findViewById(R.id.tv_name);
        headerStatusTv = findViewById(R.id.tv_status);
        headerLevelTv = findViewById(R.id.tv_level);
        headerCreateTimeTv = findViewById(R.id.tv_create_time);
        headerDealTimeTv = findViewById(R.id.tv_deal_time);
        headerDispatchTimeTv = findViewById(R.id.tv_dispatch_time);
        headerAreaTv = findViewById(R.id.tv_area);
        headerProjectTv = findViewById(R.id.tv_project);
        headerSourceTv = findViewById(R.id.tv_source);

        fileRecyclerView = findViewById(R.id.id_recycler_view_task_detail_file);
        LinearLayoutManager fileLinearLayoutManager = new LinearLayoutManager(this);
        fileLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fileRecyclerView.setLayoutManager(fileLinearLayoutManager);
        // Starts with no data; setHeaderData supplies fileList after a fetch.
        taskFileAdapter = new SchoolTaskFileAdapter(this, null);
        taskFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes fileList directly, which works because setHeaderData hands
                // this same list to the adapter.
                SchoolTaskInfoResponse.SchoolTaskFileListBean bean = fileList.get(position);
                toZoomSnapShot(bean);
            }
        });
        fileRecyclerView.setAdapter(taskFileAdapter);

        saveBtn = findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBtnClickAction();
            }
        });

        recycleView = findViewById(R.id.id_recycler_view_task_detail);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // detailList has no value yet here, so the bottom list starts empty until requestData's
        // callback calls setNewData.
        taskDetailAdapter = new SchoolTaskDetailAdapter(this, R.layout.item_school_task_detail, detailList);
        recycleView.setAdapter(taskDetailAdapter);
    }

    /**
     * Maps the status code to the button: 1 accept task, 2 arrived on site, 3 handle event, and 4
     * or 5 completed and disabled; any other code keeps the previous label and leaves the button
     * enabled.
     */
    public void setStatus(int status) {
        this.status = status;
        // Re-enabling first undoes the disable that taskNextStep and onActivityResult apply while
        // the data is fetched again.
        saveBtn.setEnabled(true);
        if (status == 1) {
            saveBtn.setText("接收任务");
        } else if (status == 2) {
            saveBtn.setText("到达现场");
        } else if (status == 3) {
            saveBtn.setText("事件处置");
        } else if (status == 4 || status == 5) {//已完成
            saveBtn.setEnabled(false);
            saveBtn.setText("已完成");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A missing extra yields 0, and the request is still sent with 0.
        taskPersonId = getIntent().getLongExtra("taskPersonId", 0);
        schoolModel = new SchoolModel(this);
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on an OK result from the handling screen. A handleType of 1 keeps this screen
        // open, disables the button and reloads. Any other value, including the default 0 when the
        // extra is absent, passes RESULT_OK back to the caller and closes this screen.
        if (requestCode == requestTag && resultCode == RESULT_OK) {
            //来自事件处置页返回
            int handleType = data.getIntExtra("handleType", 0);
            if (handleType == 1) {
                saveBtn.setEnabled(false);
                requestData();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick(R.id.ll_back)
    public void backBtnClick(View view) {
        finish();
    }

    /**
     * Sends {"taskPersonId": id}. On success obj is cast to the result bean, and on failure obj is
     * the message string shown in a toast. setStatus runs only when info is present, but the
     * handle list always replaces the adapter data, even when it is null.
     */
    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskPersonId", taskPersonId);
        schoolModel.getSchoolTaskInfo(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object obj) {
                if (isSuccess) {
                    SchoolTaskInfoResponse.SchoolTaskInfoResultBean bean = (SchoolTaskInfoResponse.SchoolTaskInfoResultBean) obj;
                    //填充头部数据
                    setHeaderData(bean);
                    if (bean.getInfo() != null) {
                        setStatus(bean.getInfo().getStatus());
                    }
                    //底部数据
                    detailList = bean.getHandleList();
                    taskDetailAdapter.setNewData(detailList);

                } else {
                    ToastUtils.showShort((String) obj);
                }
            }
        });
    }

    /**
     * Returns before touching any view, including the file list, when info is null. The title
     * joins the two names with "-", so event name A and type name B give "A-B", and a null part
     * prints as "null".
     */
    private void setHeaderData(SchoolTaskInfoResponse.SchoolTaskInfoResultBean bean) {
        SchoolTaskListResponse.SchoolTaskListBean listBean = bean.getInfo();
        if (listBean == null) {
            return;
        }
        String eventName = listBean.getEventName();
        String eventTypeName = listBean.getEventTypeName();
        String title = eventName + "-" + eventTypeName;
        headerTitleTv.setText(title);
        int status = listBean.getStatus();
        String statusName = listBean.getStatusName();
        // Passes the activity itself as the Context that is used to look up colors.
        setStatusTextAndBgColor(status, statusName, this);
        int level = listBean.getLevel();
        setLevelTextAndBgColor(level);
        headerCreateTimeTv.setText(listBean.getAlarmTime());
        headerDispatchTimeTv.setText(listBean.getDispatchTime());
        headerDealTimeTv.setText(listBean.getHandleTime());
        headerAreaTv.setText(listBean.getRegionName());
        headerProjectTv.setText(listBean.getProjectName());
        headerSourceTv.setText(listBean.getSourceName());

        //file list 事件附件
        if (bean.getFileList() != null && bean.getFileList().size() != 0) {
            fileRecyclerView.setVisibility(View.VISIBLE);
            fileList.clear();
            for (SchoolTaskInfoResponse.SchoolTaskFileListBean fileBean : bean.getFileList()) {
                if (fileBean.getFileType() == 1 || fileBean.getFileType() == 2) {//圖片以及視頻
                    fileList.add(fileBean);
                    // Hands over the same fileList object each time, so the adapter and the click
                    // handler see one list.
                    taskFileAdapter.setNewData(fileList);
                }
            }
        } else {
            fileRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The level view's background must be a GradientDrawable or the cast fails. Levels 1, 2 and 3
     * set the label low, medium or high, with one color for both the 1-pixel stroke and the text.
     * Any other level leaves the view as it was.
     */
    public void setLevelTextAndBgColor(int level) {
        GradientDrawable d = (GradientDrawable) headerLevelTv.getBackground();
        if (level == 1) {//低
            headerLevelTv.setText("低");
            d.setStroke(1, getResources().getColor(R.color.color_74bd70)); //设置边框宽度和颜色
            headerLevelTv.setTextColor(getResources().getColor(R.color.color_74bd70));
        } else if (level == 2) {//中
            headerLevelTv.setText("中");
            d.setStroke(1, getResources().getColor(R.color.color_ff8d06)); //设置边框宽度和颜色
            headerLevelTv.setTextColor(getResources().getColor(R.color.color_ff8d06));
        } else if (level == 3) {//高
            headerLevelTv.setText("高");
            d.setStroke(1, getResources().getColor(R.color.color_ff4242)); //设置边框宽度和颜色
            headerLevelTv.setTextColor(getResources().getColor(R.color.color_ff4242));
        }
    }

    /**
     * Always shows statusName as given. Statuses 1 to 5 each choose a stroke and text color pair,
     * with 4 and 5 sharing the same pair. Any other value, 0 included, falls to the default pair.
     * Like the level view, the background must be a GradientDrawable.
     */
    public void setStatusTextAndBgColor(int status, String statusName, Context context) {
        headerStatusTv.setText(statusName);
        GradientDrawable d = (GradientDrawable) headerStatusTv.getBackground();
        if (status == 1) {
            d.setStroke(1, context.getResources().getColor(R.color.color_ecd4d4)); //设置边框宽度和颜色
            headerStatusTv.setTextColor(context.getResources().getColor(R.color.color_ff4300));
        } else if (status == 3) {
            d.setStroke(1, context.getResources().getColor(R.color.color_c6d9eb)); //设置边框宽度和颜色
            headerStatusTv.setTextColor(context.getResources().getColor(R.color.color_2385f0));
        } else if (status == 4) {
            d.setStroke(1, context.getResources().getColor(R.color.color_c1e7b0)); //设置边框宽度和颜色
            headerStatusTv.setTextColor(context.getResources().getColor(R.color.color_0bb10b));
        } else if (status == 2) {
            d.setStroke(1, context.getResources().getColor(R.color.color_dfb9a0)); //设置边框宽度和颜色
            headerStatusTv.setTextColor(context.getResources().getColor(R.color.color_c77d4b));
        } else if (status == 5) {
            d.setStroke(1, context.getResources().getColor(R.color.color_c1e7b0)); //设置边框宽度和颜色
            headerStatusTv.setTextColor(context.getResources().getColor(R.color.color_0bb10b));
        } else {
            d.setStroke(1, context.getResources().getColor(R.color.color_86d2d5)); //设置边框宽度和颜色
            headerStatusTv.setTextColor(context.getResources().getColor(R.color.color_23b9be));
        }
    }

    /**
     * Status 3 opens the handling screen for a result under requestTag. Any other nonzero status
     * up to 3 shows a confirmation dialog, with a specific question for 1 and 2. Statuses 0, 4 and
     * 5 do nothing.
     */
    private void saveBtnClickAction() {
        if (status == 3) {//跳转到事件处理页
            Intent intent = new Intent(this, SchoolTaskDealActivity.class);
            intent.putExtra("taskPersonId", taskPersonId);
            startActivityForResult(intent, requestTag);
        } else if (status != 0 && status <= 3) {//接收任务，到达现场
            String msg = "提示";
            if (status == 1) {
                msg = "是否接收任务?";
            } else if (status == 2) {
                msg = "是否到达现场?";
            }
            // OK dismisses the dialog before sending the step. Cancel only dismisses, and the
            // status is unchanged.
            InputAlertDialogUtil.showDialog(this, msg, null, false, null, new InputAlertDialogUtil.OnAlertDialogListener() {
                @Override
                public void OnOkBtnClickListener(AlertDialog dialog, String input) {
                    dialog.dismiss();
                    taskNextStep();
                }

                @Override
                public void OnCancelBtnClickListener(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    //任务接收以及到达现场
    private void taskNextStep() {
        // Sends the current status, not the next one. On success the button is disabled so repeat
        // taps cannot resend, and requestData's callback re-enables it through setStatus with the
        // new status. On failure the button stays enabled and the error text is shown.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskPersonId", taskPersonId);
        jsonObject.put("status", status);
        schoolModel.schoolTaskNextStep(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object obj) {
                if (isSuccess) {
                    HikMsgResponse.HikMsgResult result = (HikMsgResponse.HikMsgResult) obj;
                    ToastUtils.showShort(result.getMsg());
                    saveBtn.setEnabled(false);
                    requestData();
                } else {
                    ToastUtils.showShort((String) obj);
                }
            }
        });
    }

    /**
     * Builds the viewer list from fileList, giving type 2 media type 2 and everything else 1.
     * Because fileList already holds only types 1 and 2, index i in fileList is index i in
     * zoomLists. A tap on the third item matches at i = 2 and opens the viewer there, and an id
     * that matches nothing leaves the start at 0.
     */
    private void toZoomSnapShot(SchoolTaskInfoResponse.SchoolTaskFileListBean fileBean) {
        ArrayList<AlbumFile> zoomLists = new ArrayList<>();
        int first = 0;
        for (int i = 0; i < fileList.size(); i++) {
            SchoolTaskInfoResponse.SchoolTaskFileListBean bean = fileList.get(i);
            // The first == 0 guard keeps the first match. A match at index 0 leaves first at 0,
            // which is already correct.
            if (first == 0 && fileBean.getId().equals(bean.getId())) {
                first = i;
            }
            if (bean.getFileType() == 1 || bean.getFileType() == 2) {//图片以及视频
                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(bean.getFilePath());
                albumFile.setMediaType(bean.getFileType() == 2 ? 2 : 1);
                zoomLists.add(albumFile);
            }
        }

        Intent it = new Intent(this, ZoomSnapShotActivity.class);
        it.putExtra("picpath_list", zoomLists);
        it.putExtra("picpath_pos", first);
        startActivity(it);
    }
}

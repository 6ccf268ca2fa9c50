/*
 * Lists the cameras of one project from SchoolModel.getCameraList and returns the tapped camera to
 * the caller as an OK result. initData reads projectId and isRecord from the launching intent and
 * sends both with the request. On success it replaces cameraList and the adapter data; on failure
 * it shows the message as a toast. Offline cameras are refused with a toast and the screen stays
 * open.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.content.Intent;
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
import com.jalnetra.manage.alarmmanagejp.bean.school.HikcameraListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter.HikCameraRecAdapter;

import java.util.List;

/**
 * 摄像头列表
 */
public class HikcameraListActivity extends BaseActivity {
    private TextView titleTV;
    private RecyclerView cameraRecyclerView;
    private HikCameraRecAdapter cameraRecAdapter;
    private SchoolModel schoolModel;
    private int isRecord;
    private String projectId;
    private List<HikcameraListResponse.HikCameraListModel> cameraList;

    @Override
    protected int getLayoutId() {
        // Uses the project list layout, so the RecyclerView is found under that layout's id.
        return R.layout.act_hik_project_list;
    }

    @Override
    protected void initView() {
        titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("监控点");
        cameraRecyclerView = (RecyclerView) findViewById(R.id.rec_hik_project_List);
        cameraRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cameraRecAdapter =
                new HikCameraRecAdapter(this, R.layout.hik_project_item, cameraList);
        cameraRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes cameraList by adapter position, which relies on it being the list handed
                // to setNewData.
                HikcameraListResponse.HikCameraListModel cameraListModel = cameraList.get(position);
                // Status 0 blocks the pick and keeps this screen open; any other status is treated
                // as selectable.
                if (cameraListModel.getStatus() == 0) {
                    ToastUtils.showShort("该设备已离线");
                    return;
                }
                String cameraId = cameraListModel.getCameraId();
                String cameraName = cameraListModel.getCameraName();
                String capability = cameraListModel.getCapabilitySet();
                // This local holds the camera index code, which is returned under the
                // cameraIndexCode key.
                String serviceUrl = cameraListModel.getCameraIndexCode();
                // Reuses the launching intent, so the result also carries whatever extras the
                // caller put in it, such as projectId and isRecord, next to the camera fields.
                Intent intent = getIntent();
                intent.putExtra("cameraId", cameraId);
                intent.putExtra("cameraName", cameraName);
                intent.putExtra("capability", capability);
                intent.putExtra("cameraIndexCode", serviceUrl);
                // needHeartbeat is true only when deviceSource is 4.
                intent.putExtra("needHeartbeat", cameraListModel.getDeviceSource() == 4);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cameraRecyclerView.setAdapter(cameraRecAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        // Defaults to 0 when the caller sent no isRecord extra.
        isRecord = intent.getIntExtra("isRecord", 0);
        schoolModel = new SchoolModel(this);
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("isRecord", isRecord);
        schoolModel.getCameraList(json, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isLoadComplete, Object response) {
                // On success the response is cast to the camera list and replaces cameraList; on
                // failure it is shown as a message string.
                if (isLoadComplete) {
                    cameraList = (List<HikcameraListResponse.HikCameraListModel>) response;
                    cameraRecAdapter.setNewData(cameraList);
                } else {
                    ToastUtils.showShort((String) response);
                }
            }
        });
    }
    @Override
    protected void initListener() {

    }
    @OnClick(R.id.ll_back)
    public void backBtnClick(View v) {
        finish();
    }
}

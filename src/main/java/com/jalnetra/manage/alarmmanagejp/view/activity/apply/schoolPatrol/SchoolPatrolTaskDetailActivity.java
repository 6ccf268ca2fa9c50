/*
 * Shows one school patrol task and guides the user through checking each of its points. Every
 * onResume fetches the task through SchoolModel using the intent's taskId, keeps the response in
 * result, fills the header views and replaces the point list. Tapping a point first passes
 * faceCheck, which may launch face detection with request 999. It then either opens the QR scan
 * screen with request 789 or loads the point's items. If the point has no items, an overlay lets
 * the user submit status 1 or 2 with a remark, followed by a refresh. onActivityResult resumes
 * these flows when the launched screens return, and the save button finishes the whole task.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fl.FaceDetectActivity;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseLocationActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskDetailResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskPointItemListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.adapter.SchoolPatrolTaskDetailAdapter;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.TakePhotoBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.SimpleAlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolPatrolTaskDetailActivity extends BaseLocationActivity {

    private TextView titleTv;

    private TextView nameTv;
    private TextView timeTv;
    private LinearLayout rangeLL;
    private TextView rangeTv;
    private TextView locationTv;

    private RecyclerView recyclerView;
    private Button saveBtn;

    private RelativeLayout maskRL;
    private TextView pointNameTv;
    private TextView requirementTv;
    private EditText editText;

    /**
     * Read from the launching intent in initData and sent as "taskId" with every server request.
     */
    private String taskId;


    private List<SchoolPatrolTaskDetailResponse.SchoolPatrolTaskPointBean> list;
    private SchoolPatrolTaskDetailAdapter patrolTaskDetailAdapter;
    private SchoolModel schoolModel;

    /**
     * Stays null until the first successful requestData. onCheckBtnClick checks for null, while
     * faceCheck and the item click read isFace and isQrCode from this field.
     */
    private SchoolPatrolTaskDetailResponse.SchoolPatrolTaskDetailResult result;
    /**
     * Set by showResultAlert and read by onBtnClick, so the overlay submits its status for the
     * point it was opened for.
     */
    private String pointId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_patrol_task_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        titleTv = (TextView)findViewById(R.id.tv_title);
        titleTv.setText("巡更详情");

        nameTv = (TextView) findViewById(R.id.tv_name);
        timeTv = (TextView) findViewById(R.id.tv_time);
        rangeLL = (LinearLayout) findViewById(R.id.ll_range);
        rangeTv = (TextView) findViewById(R.id.tv_range);
        locationTv = (TextView) findViewById(R.id.tv_location);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        saveBtn = (Button)findViewById(R.id.btn_save);

        // The adapter shares this same list instance, and requestData clears and refills it in
        // place, so click positions index the rows currently shown.
        list  = new ArrayList<>();
        patrolTaskDetailAdapter = new SchoolPatrolTaskDetailAdapter(this,list);

        patrolTaskDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                SchoolPatrolTaskDetailResponse.SchoolPatrolTaskPointBean resultBean = list.get(position);

                // faceCheck returns false once it has launched face detection; this tap then stops
                // here and continues in onActivityResult under request 999.
                if (!faceCheck(resultBean.getPointId())) {
                    return;
                }

                // In QR mode the tapped point's id is not passed on; the scan screen gets only the
                // task id and the current location.
                if (result.getIsQrCode() == 1) {
                    toPatrolTaskScanActivity();
                } else {
                    getPointItemList(resultBean.getPointId());
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(patrolTaskDetailAdapter);

        maskRL = (RelativeLayout)findViewById(R.id.rl_mask);
        pointNameTv = (TextView)findViewById(R.id.tv_point_name);
        requirementTv = (TextView)findViewById(R.id.tv_requirmenet);
        editText = (EditText)findViewById(R.id.ed_event_content);
    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
        // requestData in onResume needs both schoolModel and taskId to be set.
        schoolModel = new SchoolModel(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Reloading on every resume refreshes point statuses after the item-check or scan screen
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void upDateLcoation(BDLocation bdLocation) {
        // Shows the inherited address field; the bdLocation argument is not read here.
        this.locationTv.setText(address);
    }

    @OnClick(R.id.ll_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onSaveBtnClick(View view) {
        finishTask();
    }

    @OnClick(R.id.btn_check)
    public void onCheckBtnClick(View view) {
        // Returns silently until the detail request has succeeded, because the requirement text
        // comes from result.
        if (result == null) {
            return;
        }
        Intent intent = new Intent(this, SchoolPatrolTaskRequiremenetActivity.class);
        intent.putExtra("text", result.getRequirement());
        startActivity(intent);
    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskId", taskId);
        schoolModel.getSchoolPatrolTaskDetail(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object o) {
                if (success) {
                    result = (SchoolPatrolTaskDetailResponse.SchoolPatrolTaskDetailResult) o;
                    nameTv.setText(result.getTitle());
                    // Joins start and end with a hyphen, e.g. "08:00" and "09:00" become
                    // "08:00-09:00".
                    timeTv.setText(result.getStartTime() + "-" + result.getEndTime());
                    // Only isRange == 1 shows the range row; for example, a range of 50 puts the
                    // number 50 into the sentence, and any other value hides the row.
                    if (result.getIsRange() == 1) {
                        rangeLL.setVisibility(View.VISIBLE);
                        rangeTv.setText("允许巡更点" + result.getRange() + "米范围");
                    } else {
                        rangeLL.setVisibility(View.GONE);
                    }

                    // The server's canFinish flag alone decides whether the save button is active.
                    saveBtn.setEnabled(result.isCanFinish());
                    list.clear();
                    // The point list is replaced on each refresh, not appended to.
                    list.addAll(result.getPointLists());
                    patrolTaskDetailAdapter.setNewData(list);

                } else {
                    String msg = (String) o;
                    ToastUtils.showShortToast(SchoolPatrolTaskDetailActivity.this, msg);

                }
            }
        });
    }

    /**
     * 完成任务
     */
    private void finishTask() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskId", taskId);
        schoolModel.finishSchoolPatrolTask(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object o) {
                // The returned message is toasted whether or not the call succeeds, but the screen
                // closes only on success.
                String msg = (String) o;
                ToastUtils.showShortToast(SchoolPatrolTaskDetailActivity.this, msg);
                if (success) {
                    SchoolPatrolTaskDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * 无巡更项，直接提交结果
     */
    private void showResultAlert(String taskId, String pointId, String pointName) {
        // Clears the requirement and remark left from a previous point before the overlay is
        // shown; the taskId argument is not used.
        this.pointId = pointId;
        maskRL.setVisibility(View.VISIBLE);
        pointNameTv.setText(pointName);
        requirementTv.setText(null);
        editText.setText(null);
    }

    private void submitPointStatus(String taskId, String pointId, String remake, int status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskId", taskId);
        jsonObject.put("pointId", pointId);
        // Coordinates and address come from the location state kept by the base class at the
        // moment of submitting.
        jsonObject.put("checkLongitude", mLongitude);
        jsonObject.put("checkLatitude", mLatitude);
        jsonObject.put("checkAddress", address);
        jsonObject.put("status", status);

        // Remarks that are null or empty are left out of the request.
        if (remake != null && remake.length() != 0) {
            jsonObject.put("remark", remake);
        }

        schoolModel.submitSchoolPatrolPointStatus(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object o) {
                if (success) {
                    // A successful submit reloads the task, so the point statuses and the save
                    // button's state follow the server.
                    requestData();
                } else {
                    String msg = (String) o;
                    ToastUtils.showShortToast(SchoolPatrolTaskDetailActivity.this, msg);
                }
            }
        });
    }

    private void getPointItemList(final String pointId) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskId", taskId);
        jsonObject.put("latitude", mLatitude);
        jsonObject.put("longitude", mLongitude);
        jsonObject.put("pointId", pointId);

        schoolModel.getSchoolPatrolItemList(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean success, Object o) {

                if (success) {
                    SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemListData data = (SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemListData) o;
                    // A null or empty item list means the point is judged directly through the
                    // overlay. Otherwise the item-check screen receives the point data and the
                    // current location.
                    if (data.getPatrolPointItemLists() == null || data.getPatrolPointItemLists().size() == 0) {
                        showResultAlert(taskId, pointId, data.getName());
                    } else {
                        Intent intent = new Intent(SchoolPatrolTaskDetailActivity.this, SchoolPatrolTaskItemCheckActivity.class);
                        intent.putExtra("SchoolPatrolTaskPointItemListData", data);
                        intent.putExtra("latitude", mLatitude);
                        intent.putExtra("longitude", mLongitude);
                        intent.putExtra("address", address);
                        startActivity(intent);
                    }
                } else {
                    String msg = (String) o;
                    showSimpleAlertDialog(msg);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 789 is the request code used by toPatrolTaskScanActivity. RESULT_OK shows the message
        // that screen returned, and result code 9 opens the overlay with the task, point and name
        // it passed back.
        if (requestCode == 789) {
            if (resultCode == RESULT_OK) {// 扫描二维码返回
                showSimpleAlertDialog(data.getStringExtra("msg"));
            } else if (resultCode == 9) {
                showResultAlert(data.getStringExtra("taskId"), data.getStringExtra("pointId"), data.getStringExtra("pointName"));
            }
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK) {// 人脸识别返回
                // Only this QR path stores the check time here, which lets faceCheck skip
                // detection for the next minute. The other path takes the point id back from the
                // face screen's result.
                if (result.getIsQrCode() == 1) {
                    long timestamp = System.currentTimeMillis();
                    SharedPreferencesUtils.getInstant().setPatrolFaceCheckTimestampg(timestamp);
                    toPatrolTaskScanActivity();
                } else {
                    if (data != null) {
                        String pointId = data.getStringExtra("patrolPointId");
                        getPointItemList(pointId);
                    }

                }
            } else if (resultCode == 9) {
                // Result code 9 from face detection only shows the returned "tips" text.
                if (data != null) {
                    Toast.makeText(this, data.getStringExtra("tips"), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void showSimpleAlertDialog(String title) {

        SimpleAlertDialogUtil.showDialog(this, title, null, true, false, new SimpleAlertDialogUtil.OnAlertDialogListener() {
            @Override
            public void OnOkBtnClickListener(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void OnCancelBtnClickListener(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_mask)
    public void maskClick() {
        maskRL.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_abnormal, R.id.btn_ok})
    public void onBtnClick(View view) {
        // btn_ok submits status 1 and btn_abnormal submits status 2, each with the typed remark.
        switch (view.getId()) {
            case R.id.btn_abnormal:
                submitPointStatus(taskId, pointId, editText.getText().toString(), 2);
                break;
            case R.id.btn_ok:
                submitPointStatus(taskId, pointId, editText.getText().toString(), 1);
                break;
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }
        // The overlay is hidden and the remark is cleared right away, without waiting for the
        // asynchronous submit to answer.
        maskRL.setVisibility(View.INVISIBLE);
        editText.setText(null);
    }

    /**
     * 人脸识别
     * @param pointId 巡更点id,带qrcode 二维码扫描不用传码
     * @return 无需识别或1分钟内已识别时返回true
     */
    private boolean faceCheck(String pointId) {
        // isFace == 0 skips face detection entirely.
        if (result.getIsFace() == 0) {//不需要人脸识别
            return true;
        }

        long timestamp = SharedPreferencesUtils.getInstant().getPatrolFaceCheckTimestamp();
        long currentTimestamp = System.currentTimeMillis();
        // 1分钟内检测过，则不需要在检测
        if (currentTimestamp - timestamp < 60 * 1000) {
            return true;
        }

        String userId = SharedPreferencesUtils.getInstant().getUserId();
        TakePhotoBean photoBean = new TakePhotoBean();
        // The stored user id is parsed as an integer person id for the face screen.
        photoBean.setPersonId(Integer.parseInt(userId));
        photoBean.setIsRegisterFace(1);
        Intent intent = new Intent(SchoolPatrolTaskDetailActivity.this, FaceDetectActivity.class);
        intent.putExtra("takePhotoBean", photoBean);
        intent.putExtra("isPatrolFaceCheck", true);
        intent.putExtra("patrolPointId", pointId);
        // Returning false tells the item click to stop; the flow resumes when the result arrives
        // with code 999.
        startActivityForResult(intent, 999);
        return false;
    }

    private void toPatrolTaskScanActivity() {
        // The current coordinates and address are passed along, and the result comes back under
        // request 789.
        Intent intent1 = new Intent(SchoolPatrolTaskDetailActivity.this, SchoolPatrolTaskScanActivity.class);
        intent1.putExtra("taskId", taskId);
        intent1.putExtra("latitude", mLatitude);
        intent1.putExtra("longitude", mLongitude);
        intent1.putExtra("address", address);
        startActivityForResult(intent1, 789);
    }
}

/*
 * Scan screen for a school patrol task. It reads the task id, coordinates and address from the
 * launching intent and runs a QR scanner with a torch toggle. Once both a position and a scanned
 * code are present, it sends one request for the patrol items of the scanned point. A point with
 * no items goes back to the caller as result code 9; a point with items opens the item check
 * screen; a failed request returns code -1. In each case this screen finishes.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskPointItemListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;

public class SchoolPatrolTaskScanActivity extends BaseActivity implements OnScannerCompletionListener, View.OnClickListener {
    private TextView titleTv;
    private ScannerView mScannerView;
    private ImageView mIvLight;
    /**
     * Torch state, true while the light is on; each tap on the light icon flips it.
     */
    private boolean flg = false;
    private SchoolModel schoolModel;
    private String taskId;
    private boolean didCheckData;// 是否已发起校验请求

    private double latitude;
    private double longitude;
    private String address;
    /**
     * Text of the latest scanned code; while it is null, checkData sends no request.
     */
    private String qrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_patrol_scan;
    }

    @Override
    protected void initView() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("扫码");
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
        mIvLight = (ImageView) findViewById(R.id.iv_light);
        mScannerView.setOnScannerCompletionListener(this);
        mIvLight.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        schoolModel = new SchoolModel(this);
        taskId = getIntent().getStringExtra("taskId");
        // Missing coordinate extras default to 0, and checkData only goes on when both are
        // strictly positive, so without them a scan never sends a request.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        address = getIntent().getStringExtra("address");
        // If qrCode is still null here, this call sends nothing and the request waits for
        // OnScannerCompletion.
        checkData();
    }

    /**
     * 校验数据：定位与扫码结果都就绪后只请求一次巡查项
     */
    private void checkData() {
        if (didCheckData) return;

        if (longitude > 0 && latitude > 0 && qrCode != null) {
            // Set before the request goes out, so scan results reported while it is in flight are
            // ignored; it is never cleared, so the request is not repeated on this screen.
            didCheckData = true;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("taskId", taskId);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("qrCodeContent", qrCode);
            schoolModel.getSchoolPatrolItemList(jsonObject, new SchoolModel.OnSchoolModelListener() {
                @Override
                public void onSchoolModelListener(boolean isSuc, Object obj) {
                    if (isSuc) {
                        SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemListData result = (SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemListData) obj;
                        // 不存在巡查项时
                        if (result.getPatrolPointItemLists() == null || result.getPatrolPointItemLists().size() == 0) {
                            // getIntent() returns the activity's stored Intent on each call, so
                            // these extras travel back with the setResult call below.
                            Intent data = getIntent();
                            data.putExtra("taskId", result.getTaskId());
                            data.putExtra("pointId", result.getPointId());
                            data.putExtra("pointName", result.getName());
                            setResult(9, getIntent());
                            finish();
                        }
                        // 存在巡查项时
                        else {
                            // finish() only marks this screen to close; startActivity below still
                            // runs, so the item check screen takes this screen's place.
                            finish();

                            Intent mIntent = new Intent(SchoolPatrolTaskScanActivity.this, SchoolPatrolTaskItemCheckActivity.class);
                            mIntent.putExtra("SchoolPatrolTaskPointItemListData", result);
                            mIntent.putExtra("latitude", latitude);
                            mIntent.putExtra("longitude", longitude);
                            mIntent.putExtra("address", address);
                            startActivity(mIntent);
                        }
                    } else {
                        // On failure obj is taken to be the error message; the caller gets code
                        // -1, which equals Activity.RESULT_OK, with the message under "msg".
                        String msg = (String) obj;
                        getIntent().putExtra("msg", msg);
                        setResult(-1, getIntent());
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_light:
                // The icon and the scanner light are both set from flg, so they stay in step as
                // long as only this handler toggles the light.
                flg = !flg;
                if (flg) {
                    mIvLight.setImageResource(R.mipmap.icon_on_light);
                    mScannerView.toggleLight(true);
                } else {
                    mIvLight.setImageResource(R.mipmap.icon_off_light);
                    mScannerView.toggleLight(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 扫码获取到结果
     */
    @Override
    public void OnScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
        // Each completion overwrites qrCode; once the request has been sent, checkData ignores
        // later results.
        qrCode = result.getText();
        checkData();

    }

    @Override
    protected void onResume() {
        // Passes the activity's resume on to the scanner view; onPause passes the pause on the
        // same way.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @OnClick(R.id.ll_back)
    public void onBackClick(View view){
        finish();
    }
}

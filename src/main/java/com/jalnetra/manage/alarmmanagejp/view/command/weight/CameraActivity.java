/*
 * Attendance photo screen. It reads the target path and watermark data from its Intent and shows
 * the watermark text on screen. On the take button it renders a 640x480 JPEG carrying those lines
 * into the path, then returns RESULT_OK with the path as data and the extras "remark" and
 * "uploadUrl". Callers start it through either startForResult overload. The shorter one supplies
 * only path and address, so the name and place lines come out empty and the remark box is hidden.
 * initView fills mPath, mUploadUrl and the views that onClick later reads.
 */
package com.jalnetra.manage.alarmmanagejp.view.command.weight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the device camera (no camera can be had here): the attendance camera screen shows
 * the watermark lines (time, name, address, project, post) and, on 拍照, writes a plain photo with
 * those lines to the given path and hands it back: RESULT_OK, data = the path, extras "remark"
 * and "uploadUrl".
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Absolute file path the JPEG is written to; its parent directories are created when the photo
     * is taken.
     */
    private String mPath;
    /**
     * Set only by the long overload, and even then may be null. It decides whether the remark box
     * is visible and is echoed back unchanged in the result.
     */
    private String mUploadUrl;
    private TextView mTvInfo;
    private EditText mEdRemark;

    /**
     * Short form: no uploadUrl is passed, so the remark field stays hidden and the returned
     * uploadUrl extra is null.
     */
    public static void startForResult(Activity activity, String path, int requestCode, String address) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, String uploadUrl, String path, int requestCode, String userName, String address,
                                      String projectName, String stationName, int isOutWork) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("uploadUrl", uploadUrl);
        intent.putExtra("path", path);
        intent.putExtra("userName", userName);
        intent.putExtra("address", address);
        intent.putExtra("projectName", projectName);
        intent.putExtra("stationName", stationName);
        intent.putExtra("isOutWork", isOutWork);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        mPath = getIntent().getStringExtra("path");
        mUploadUrl = getIntent().getStringExtra("uploadUrl");
        mTvInfo = (TextView) findViewById(R.id.tv_camera_info);
        mEdRemark = (EditText) findViewById(R.id.ed_remark);
        // 备注只在网页打卡（带上传地址）时填写
        mEdRemark.setVisibility(mUploadUrl == null ? View.GONE : View.VISIBLE);
        mTvInfo.setText(TextUtils.join("\n", watermark()));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.bt_take).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds four lines on each call: current time, an optional 外勤 prefix plus user name, address,
     * and project followed by station after a space. Missing strings become empty. For example,
     * projectName "A" with stationName "S" gives "A S", while only stationName gives " S".
     */
    private String[] watermark() {
        Intent in = getIntent();
        String place = (TextUtils.isEmpty(in.getStringExtra("projectName")) ? "" : in.getStringExtra("projectName"))
                + (TextUtils.isEmpty(in.getStringExtra("stationName")) ? "" : " " + in.getStringExtra("stationName"));
        // The time is read at each call, so the text shown in initView and the text drawn on the
        // photo can differ by the time spent on the screen.
        return new String[]{TimeUtils.getLongTime5(System.currentTimeMillis()),
                (in.getIntExtra("isOutWork", 0) == 1 ? "外勤 " : "") + (in.getStringExtra("userName") == null ? "" : in.getStringExtra("userName")),
                in.getStringExtra("address") == null ? "" : in.getStringExtra("address"), place};
    }

    @Override
    public void onClick(View v) {
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(0x45, 0x5A, 0x64));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
        String[] lines = watermark();
        for (int i = 0; i < lines.length; i++) {
            // Baselines step by 30 px from 360, so the four lines sit at y 360, 390, 420 and 450,
            // all inside the 480 px height.
            canvas.drawText(lines[i], 20, 360 + 30 * i, paint);
        }
        File file = new File(mPath);
        // Creates any missing folders so the output stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            ToastUtils.showShortToast(getApplicationContext(), "拍照失败");
            return;
        }
        Intent data = new Intent();
        data.setData(Uri.parse(mPath));
        // The trimmed remark is sent whether or not the field was shown.
        data.putExtra("remark", mEdRemark.getText().toString().trim());
        data.putExtra("uploadUrl", mUploadUrl);
        setResult(RESULT_OK, data);
        finish();
    }
}

/*
 * Shows the captured face photo with the user's name, station, sign location and current address,
 * then uploads that photo as the final step of a check-in. initView reads the TakePhotoBean from
 * the intent, takes the last known location and starts a two-minute timeout. onResume reloads the
 * saved photo path into the file field, which submit later uploads. Submit checks GPS, mock
 * location, the photo and, for out-of-work check-ins, a note, then uploads through PublicModel and
 * posts the result on EventBus before closing.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.fl.FaceDetectActivity;
import com.fl.FaceLivenessActivity;
import com.fl.utils.DeviceUtil;
import com.fl.utils.ImageSaveUtil;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.model.PublicModel;
import com.jalnetra.manage.alarmmanagejp.utils.CrashReportUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.GpsUtil;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.TakePhotoBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UpLoadPicBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UploadBaseBean;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import me.wcy.camera.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class FaceReltActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.camera_picture_preview)
    CircleImageView circleImageView;
    @InjectView(R.id.camera_round_name_tv)
    TextView mTvName;
    @InjectView(R.id.camera_round_station_tv)
    TextView mTvStation;
    @InjectView(R.id.camera_round_sign_location_tv)
    TextView mTvSignLocation;
    @InjectView(R.id.camera_round_location_tv)
    TextView mTvCurrentLocation;
    @InjectView(R.id.act_back_camera_btn)
    Button mBtnRetern;
    @InjectView(R.id.act_back_sure_btn)
    Button mBtnSure;
    @InjectView(R.id.act_face_ed)
    EditText mEdFace;
    @InjectView(R.id.imageView14)
    ImageView mImageEd;

    private PublicModel mPublicModel;

    /**
     * Received under the intent extra key takePhotoBean and read by initView, onResume, onClick
     * and submit, so it must be set before any of them uses it.
     */
    private TakePhotoBean takePhotoBean;
    /**
     * Path of head_tmp.jpg, refreshed on every onResume and passed to submit, which refuses an
     * empty value with a take-a-photo toast.
     */
    private String file;
    /**
     * Cached fix from initView, used only for the mock-provider check in submit; it is null when
     * no location permission is granted or no provider has a cached fix.
     */
    private Location location;

    @Override
    protected int getLayoutId() {
        return R.layout.act_face_rerult;
    }

    @Override
    protected void initView() {
        location = getLocation(this);
        takePhotoBean = (TakePhotoBean) getIntent().getSerializableExtra("takePhotoBean");
        mPublicModel = new PublicModel(this);
        // Only out-of-work check-ins (flag 1) show the note field and its icon, and submit
        // requires a note under the same flag.
        if (takePhotoBean.getIsOutWork() != 1) {
            mEdFace.setVisibility(View.GONE);
            mImageEd.setVisibility(View.GONE);
        }
        setTask();
    }

    /**
     * Returns the cached GPS fix, falling back to the network provider's. It reads last known
     * values only and never requests a fresh update, so the result can be old or null.
     */
    public Location getLocation(Context context) {
        LocationManager locationManager;
        String context_service = Context.LOCATION_SERVICE;
        locationManager = (LocationManager) context.getSystemService(context_service);
        // The method returns null only when both permissions are denied; either one granted is
        // enough to query the providers.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location bestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (null == bestLocation) {
            bestLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return bestLocation;
    }


    /**
     * 启动定时任务
     */
    private void setTask() {
        // The task runs on the Timer's own background thread, so it posts showQuit to the UI
        // thread before building the dialog.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showQuit();
                    }
                });
            }
        };
        timer = new Timer();
        // 2 * 60 * 1000 = 120000 ms, a single run two minutes after setup; it does not repeat.
        timer.schedule(timerTask, 2 * 60 * 1000);
    }

    /**
     * Kept so onDestroy can cancel a timeout that is still pending.
     */
    private Timer timer;

    /**
     * The dialog cannot be dismissed by back or an outside tap; its single button finishes the
     * screen, so the user must leave and start the check-in again.
     */
    private void showQuit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您的打卡操作已超时,请重新操作!");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mBtnRetern.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        // Each of the three text views toggles on tap: one line becomes multi-line, anything else
        // collapses to one line, so long names and addresses can be read in full.
        mTvStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvStation.setSingleLine(!(mTvStation.getMaxLines() == 1));
            }
        });
        mTvSignLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSignLocation.setSingleLine(!(mTvSignLocation.getMaxLines() == 1));
            }
        });
        mTvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCurrentLocation.setSingleLine(!(mTvCurrentLocation.getMaxLines() == 1));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_back_camera_btn:
                // A sign way containing "20" sends the retake to FaceLivenessActivity and any
                // other goes to FaceDetectActivity. The same bean is passed on, and this screen
                // finishes so only the new camera screen stays open.
                if (takePhotoBean.getSignWay().contains("20")) {
                    Intent intent = new Intent(this, FaceLivenessActivity.class);
                    intent.putExtra("takePhotoBean", takePhotoBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, FaceDetectActivity.class);
                    intent.putExtra("takePhotoBean", takePhotoBean);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.act_back_sure_btn:
                // Uploads the path loaded by the most recent onResume.
                submit(file);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a newly saved photo when the screen returns to view;
        // if no bitmap loads, the preview keeps its previous image.
        file = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
        Bitmap bitmap = ImageSaveUtil.loadBitmapFromPath(this, file);
        if (bitmap != null) {
            circleImageView.setImageBitmap(bitmap);
        }

        mTvName.setText(SharedPreferencesUtils.getInstant().getUserName());
        String camera_station = takePhotoBean.getStationName();
        // A null or empty station name is shown as "--".
        if (camera_station == null || camera_station.length() == 0) {
            camera_station = "--";
        }
        mTvStation.setText(camera_station);
        mTvSignLocation.setText(takePhotoBean.getProjectName());
        mTvCurrentLocation.setText(SharedPreferencesUtils.getInstant().getCurrentAddress());
    }

    /**
     * 上传图片
     *
     * @param head_img 图片的路径
     */
    private void submit(String head_img) {
        // Reports the attempt with the user name so submits can be traced through each exit point
        // below.
        CrashReportUtils.postCatchedException("FaceReltActivity  submit11111   user= "+SharedPreferencesUtils.getInstant().getUserName());
        // With GPS off the submit stops here, before any other check.
        if (!GpsUtil.isOPen(getApplicationContext())) {
            ToastUtils.showShortToast(getApplicationContext(), "请打开GPS定位");
            return;
        }
        try {
            boolean isMocks = false;
            // From API 18 the Location itself reports whether it came from a mock provider. Older
            // versions read the global allow-mock setting, where any value other than "0" counts
            // as enabled.
            if (Build.VERSION.SDK_INT >= 18) {
                isMocks = location.isFromMockProvider();
            } else {
                isMocks = !Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
            }
            // Blocking needs both conditions: a mock location and a true result from
            // DeviceUtil.areThereMockPermissionApps. Either one alone lets the submit go on.
            if (isMocks && DeviceUtil.areThereMockPermissionApps(getApplicationContext())) {
                LogUtil.i("JS", "模拟位置打开");
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您的模拟位置已打开，无法打卡，请先关闭!")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                CrashReportUtils.postCatchedException("FaceReltActivity  submit2222 模拟   user= "+SharedPreferencesUtils.getInstant().getUserName());
                                finish();
                                // On confirmation the screen closes and SignWebActivity is opened
                                // again, rather than returning to the camera.
                                startActivity(new Intent(FaceReltActivity.this, SignWebActivity.class));
                            }
                        }).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReportUtils.postCatchedException("FaceReltActivity  Exception   user= "+SharedPreferencesUtils.getInstant().getUserName()+" e="+e.getLocalizedMessage());
        }

        if (TextUtils.isEmpty(head_img)) {
            ToastUtils.showShortToast(this, "请先进行拍照");
            CrashReportUtils.postCatchedException("FaceReltActivity  请先进行拍照   user= "+SharedPreferencesUtils.getInstant().getUserName());
            return;
        }
        // For out-of-work check-ins an empty note stops the submit; other check-ins skip this
        // check.
        if (takePhotoBean.getIsOutWork() == 1 && TextUtils.isEmpty(mEdFace.getText())) {
            ToastUtils.showShortToast(this, "请输入外勤备注");
            return;
        }

        //禁止按钮被点击
        mBtnSure.setEnabled(false);
        // The button stays disabled while the upload runs, so repeated taps cannot start a second
        // upload. The callback enables it again before it looks at the result.
        HttpParams params = new HttpParams();
        // The photo is sent under the form field name "file" to the upload URL carried by the
        // bean.
        params.put("file", new File(head_img));
        mPublicModel.upLoadPic(takePhotoBean.getUploadUrl(), params, new PublicModel.UploadPicListener() {
            @Override
            public void uploadSignPic(UploadBaseBean uploadSignPicBean) {
                String jsonBean= JSON.toJSONString(uploadSignPicBean);
                CrashReportUtils.postCatchedException("FaceReltActivity  uploadSignPic will start   user= "+SharedPreferencesUtils.getInstant().getUserName()+"  uploadSignPicBean="+jsonBean);
                //允许按钮被点击
                mBtnSure.setEnabled(true);
                // Success requires the bean, its data and its file path all to be non-null.
                // Anything else shows the failure toast and leaves the screen open for another
                // attempt.
                if (uploadSignPicBean != null && uploadSignPicBean.getData() != null && uploadSignPicBean.getData().getFilePath() != null) {
                    UpLoadPicBean upLoadPicBean = new UpLoadPicBean();
                    upLoadPicBean.setTag("cameraUploadComplete");
                    // The note is read from the edit field for every check-in, while latitude,
                    // longitude and address come from stored preferences rather than from the
                    // location field.
                    upLoadPicBean.setData(new UpLoadPicBean.DataBean(
                            uploadSignPicBean.getData().getFilePath(),  //图片路径
                            "" + mEdFace.getText().toString(),   //外勤备注
                            SharedPreferencesUtils.getInstant().getCurrentLatitude(),  //纬度
                            SharedPreferencesUtils.getInstant().getCurrentLongitude(),  //经度
                            SharedPreferencesUtils.getInstant().getCurrentAddress(), //当前位置
                            takePhotoBean.getVerifyStatus()
                    ));
                    CrashReportUtils.postCatchedException("FaceReltActivity  uploadSignPic did end   user= "+SharedPreferencesUtils.getInstant().getUserName());
                    // The event is posted under the key signJsBean, with the payload tagged
                    // cameraUploadComplete, for whichever EventBus subscriber handles the sign
                    // result. This activity then finishes.
                    MessageEvent messageEvent = new MessageEvent<>("signJsBean", upLoadPicBean);
                    EventBus.getDefault().post(messageEvent);
                    //只关闭当前界面
                    finish();
                } else {
                    ToastUtils.showShortToast(FaceReltActivity.this, "上传图片失败");
                    CrashReportUtils.postCatchedException("FaceReltActivity  uploadSignPic error  user= "+SharedPreferencesUtils.getInstant().getUserName());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending timeout from showing its dialog after the activity is gone;
        // the null marks it as already cancelled.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Runs a front-camera liveness check with the face SDK, then either registers the user's face or
 * verifies it against a remote face service. onCreate reads a TakePhotoBean from the intent and
 * configures the SDK. It then adds a SurfaceView whose surfaceChanged callback opens the camera,
 * and each preview frame goes to a lazily created ILivenessStrategy. When liveness succeeds,
 * onLivenessCompletion either keeps the captured images for the register button or saves the first
 * one and sends it to faceLogin, whose result picks between a retry prompt, a result code or the
 * result page. Flags such as mIsCompletion, isFace and mDetectStoped are shared by the camera
 * callbacks and the lifecycle methods to stop duplicate completions and decide when the preview
 * may restart, while a three-minute timer forces the user out.
 */
package com.fl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ILivenessViewCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.stat.Ast;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.fl.exception.FaceError;
import com.fl.model.AccessToken;
import com.fl.model.RegResult;
import com.fl.utils.CameraPreviewUtils;
import com.fl.utils.ImageSaveUtil;
import com.fl.utils.Md5;
import com.fl.utils.OnResultListener;
import com.fl.widget.BrightnessTools;
import com.fl.widget.FaceRoundView;
import com.fl.widget.WaveHelper;
import com.fl.widget.WaveView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.AppApplication;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.model.PublicModel;
import com.jalnetra.manage.alarmmanagejp.utils.CrashReportUtils;
import com.jalnetra.manage.alarmmanagejp.utils.GlobalWaterMarkerUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;
import com.jalnetra.manage.alarmmanagejp.view.web.FaceReltActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.FaceErrorFilterBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.RegistFaceBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.TakePhotoBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UpLoadPicBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the surface, preview-frame and camera-error callbacks along with both SDK callback
 * interfaces, so the activity itself is the target of every camera and liveness event.
 */
public class FaceLivenessActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        Camera.ErrorCallback, ILivenessStrategyCallback, ILivenessViewCallback {
    private static final double ANGLE = 15.0;
    /**
     * Message codes for InnerHandler; onCreate posts both with a 500 ms delay.
     */
    private static final int MSG_INITVIEW = 1001;
    private static final int MSG_BEGIN_DETECT = 1002;
    /**
     * Created fresh each time a request starts, either by the register button or at the start of
     * verification, and dismissed by the API callbacks; the verify callbacks null-check it before
     * dismissing.
     */
    public LoadingDialog mLoadingDialog;


    // View
    private View mInitView;
    private Button mBtnRegist, mBtnAgian;
    private WaveView mWaveview;
    private WaveHelper mWaveHelper;
    private FrameLayout previewView;
    private FaceRoundView rectView;

    /**
     * Built on the first preview frame in onPreviewFrame and reset and nulled by stopPreview, so
     * every restarted preview gets a new strategy.
     */
    protected ILivenessStrategy mIDetectStrategy;

    private String mCurTips;
    private boolean mGoodDetect = false;
    /**
     * Set when the camera is released by onStop or after a successful capture; onResume restarts
     * the preview only while this is true and no face has been captured.
     */
    private boolean mDetectStoped = false;
    private boolean mUploading = false;

    private long mLastTipsTime = 0;
    private int mCurFaceId = -1;

    private Handler mHandler;
    /**
     * Filled by startPreview with the chosen preview size, with width and height swapped, and
     * handed to the strategy as its detect rectangle.
     */
    private Rect mPreviewRect = new Rect();
    /**
     * Camera display orientation from displayOrientation; passed to the strategy both in
     * startPreview and when the strategy is first created.
     */
    protected int mPreviewDegree;

    /**
     * Display size from initScreen; it is the target for the preview-size choice and an input to
     * the preview detect rectangle.
     */
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;

    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;

    /**
     * Preview size picked by CameraPreviewUtils.getBestPreview in startPreview and applied to the
     * camera parameters.
     */
    protected int mPreviewWidth;
    protected int mPreviewHight;

    /**
     * ARGB colour for the wave view border; initWaveview replaces it before applying it.
     */
    private int mBorderColor = Color.parseColor("#28FFFFFF");
    private int mBorderWidth = 0;

    protected SurfaceView mSurfaceView;
    protected SurfaceHolder mSurfaceHolder;
    protected Camera mCamera;
    protected Camera.Parameters mCameraParam;
    /**
     * Index of the camera opened by open(); displayOrientation reads its CameraInfo, so open()
     * must run before the orientation is computed, which startPreview ensures.
     */
    protected int mCameraId;

    private TextView nameTextView;
    private ImageView closeIv;
    private boolean mSavedBmp = false;

    private ImageView mSuccessView;

    /**
     * Set to true by InnerHandler on MSG_BEGIN_DETECT.
     */
    private boolean mBeginDetect = false;

    private int mScreenW;
    private int mScreenH;

    /**
     * Comes from the "takePhotoBean" intent extra and must be present, because setFaceConfig and
     * the register path read it directly; getIsRegisterFace() == 0 selects registration mode and
     * any other value selects verification.
     */
    private TakePhotoBean takePhotoBean;
    // 请求识别的图片
    private List<Map.Entry<String, ImageInfo>> imageSrcMapList;
    /**
     * True once liveness has succeeded; it gates the register button and stops onResume from
     * restarting the camera.
     */
    private boolean isFace = false;
    private boolean isTest = false;
    /**
     * Once true, later preview frames and completion callbacks return at once, so a capture is
     * handled a single time.
     */
    private boolean mIsCompletion = false;
    private TextView mTvMes;
    /**
     * From the intent; when true, verification ends with setResult and finish instead of opening
     * the result page.
     */
    private boolean isPatrolFaceCheck;
    private PublicModel publicModel;

    /**
     * Screen brightness at creation, restored in onPause if onResume raised it.
     */
    private int brightness;
    private boolean didSetBrightness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The error-code filter is requested first so it has the most time to load before a
        // verification error needs it.
        setContentView(R.layout.activity_login_detected);
        getFaceErrorFilter();
        CrashReportUtils.postCatchedException("FaceLivenessActivity onCreate   1111111  user= "+SharedPreferencesUtils.getInstant().getUserName());

        brightness = BrightnessTools.getScreenBrightness(this);
        // Both extras must be read before initView, because setFaceConfig and the button setup
        // depend on them.
        takePhotoBean = (TakePhotoBean) getIntent().getSerializableExtra("takePhotoBean");
        isPatrolFaceCheck = getIntent().getBooleanExtra("isPatrolFaceCheck", false);

        // 三分钟后提示超时
        setTask();

        publicModel = new PublicModel(this);
        initScreen();
        initView();

        // Created after initView; the delayed messages hide the init layout and raise mBeginDetect
        // half a second later.
        mHandler = new InnerHandler(this);
        mHandler.sendEmptyMessageDelayed(MSG_INITVIEW, 500);
        mHandler.sendEmptyMessageDelayed(MSG_BEGIN_DETECT, 500);
        // The watermark view is added last, so it sits above the content views that were added
        // earlier.
        addWaterMarker();
        CrashReportUtils.postCatchedException("FaceLivenessActivity onCreate  22222222    user= "+SharedPreferencesUtils.getInstant().getUserName());

    }

    /**
     * Stores the same display metrics in both the display fields and the screen fields.
     */
    private void initScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDisplayWidth = metrics.widthPixels;
        mDisplayHeight = metrics.heightPixels;
        mScreenW = metrics.widthPixels;
        mScreenH = metrics.heightPixels;
    }

    /**
     * The TimerTask runs on the Timer's own thread, so showQuit is posted to the UI thread before
     * it touches any views or dialogs.
     */
    private void setTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showQuit();
                    }
                });
            }
        };
        mTimer = new Timer();
        // The delay is 60 * 3 * 1000 = 180000 ms.
        mTimer.schedule(task, 60 * 3 * 1000);
    }

    /**
     * Cancelled and cleared in onDestroy so the timeout cannot fire after the activity is gone.
     */
    private Timer mTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Returns if the activity is already destroyed or finishing. Otherwise it releases the camera
     * and shows a non-cancelable dialog whose only button finishes the activity.
     */
    private void showQuit() {
        Log.i("tag", "showQuit");
        if (this == null || isDestroyed() || isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您的打卡操作已超时,请重新操作!");
        builder.setCancelable(false);
        stopPreview();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }


    /**
     * setFaceConfig runs before the SurfaceView is created, so the SDK configuration is in place
     * before any frame can reach the strategy. Adding this activity as the holder callback is what
     * later triggers startPreview through surfaceChanged.
     */
    private void initView() {
        // Init View
        mInitView = findViewById(R.id.camera_layout);
        previewView = findViewById(R.id.preview_view);
        mBtnRegist = findViewById(R.id.detect_regist_btn);
        mBtnAgian = findViewById(R.id.detect_again_btn);
        rectView = findViewById(R.id.rect_view);
        mTvMes = findViewById(R.id.detect_mes_tv);

        setFaceConfig();

        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The surface is 75% of the screen in each direction and centred; for a 1080x1920 screen
        // that is 810x1440.
        int width = (int) (screenWidth * 0.75);
        int height = (int) (screenHeight * 0.75);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);

        mSurfaceView.setLayoutParams(layoutParams);
        previewView.addView(mSurfaceView);

        // In registration mode the register button is shown; in verification mode it is hidden and
        // the prompt asks the user to face the frame.
        if (takePhotoBean != null) {
            if (takePhotoBean.getIsRegisterFace() == 0) {
                mBtnRegist.setVisibility(View.VISIBLE);
                mTvMes.setText("第一次使用人脸识别考勤需要注册人脸，请将人脸对准识别框，然后点击下方'人脸注册'按钮");
            } else {
                // 非第一次使用
                mBtnRegist.setVisibility(View.GONE);
                mTvMes.setText("请把人脸对准识别框进行人脸打卡");
            }
        }

        mBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration proceeds only after liveness has succeeded, because imageSrcMapList
                // is filled only at that point.
                if (isFace) {
                    mLoadingDialog = new LoadingDialog(FaceLivenessActivity.this);
                    mLoadingDialog.setText("识别中..");
                    mLoadingDialog.show();
                    regFirstFace(takePhotoBean.getPersonId() + "");
                } else {
                    ToastUtils.showLongToast(getApplicationContext(), "请识别人脸，然后注册");
                }
            }
        });

        // Retry finishes this instance and starts a new one with the same TakePhotoBean, so every
        // flag and the camera start over.
        mBtnAgian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnAgian.setVisibility(View.GONE);
                finish();
                Intent intent = new Intent(FaceLivenessActivity.this, FaceLivenessActivity.class);
                intent.putExtra("takePhotoBean", takePhotoBean);
                startActivity(intent);
            }
        });

        rectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first layout pass.
                rectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        nameTextView = findViewById(R.id.name_text_view);
        closeIv = findViewById(R.id.closeIv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSuccessView = findViewById(R.id.success_image);
        mSuccessView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The tag marks that the success icon has already been positioned, so later layout
                // passes skip the margin math.
                if (mSuccessView.getTag() == null) {
                    Rect faceRect = rectView.getFaceViewRect();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSuccessView.getLayoutParams();
                    int width = (int) getResources().getDimension(R.dimen.success_width);
                    // Centres the icon horizontally on the face circle and lifts it by half its
                    // size; for a face rect with centerX 540 and top 300 and an icon width of 100,
                    // the margins are left 490 and top 250.
                    params.setMargins(faceRect.centerX() - width / 2, faceRect.top - width / 2, 0, 0);
                    mSuccessView.setLayoutParams(params);
                    mSuccessView.setTag("setlayout");
                }
                mSuccessView.setVisibility(View.GONE);

                // API levels below 16 only offer the older removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < 16) {
                    mSuccessView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mSuccessView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Adds a circular WaveView covering the given rectangle to the root layout, using the rect's
     * left and top as margins on all four sides, and wraps it in a WaveHelper that drives its
     * animation.
     */
    private void initWaveview(Rect rect) {
        RelativeLayout rootView = findViewById(R.id.root_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
        params.setMargins(rect.left, rect.top, rect.left, rect.top);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        mWaveview = new WaveView(this);
        rootView.addView(mWaveview, params);
        mWaveHelper = new WaveHelper(mWaveview);
        mWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        mWaveview.setWaveColor(Color.parseColor("#28FFFFFF"), Color.parseColor("#3cFFFFFF"));
        mBorderColor = Color.parseColor("#28f16d7a");
        mWaveview.setBorder(mBorderWidth, mBorderColor);
    }

    /**
     * Hides the init layout; runs from MSG_INITVIEW.
     */
    private void visibleView() {
        mInitView.setVisibility(View.INVISIBLE);
    }

    /**
     * Releases the camera and marks detection stopped, so onResume can reopen it later, and hides
     * the success icon and the wave animation.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopPreview();
        mDetectStoped = true;
        onRefreshSuccessView(false);

        if (mWaveview != null) {
            mWaveview.setVisibility(View.GONE);
            mWaveHelper.cancel();
        }
    }

    /**
     * Posted to the UI thread because it may be called from SDK callbacks; true starts the wave
     * animation and false hides it.
     */
    private void showProgressBar(final boolean hasProgressBar) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasProgressBar) {
                    if (mWaveview != null) {
                        mWaveview.setVisibility(View.VISIBLE);
                        mWaveHelper.start();
                    }
                } else {
                    if (mWaveview != null) {
                        mWaveview.setVisibility(View.GONE);
                        mWaveHelper.cancel();
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mWaveview != null) {
            mWaveHelper.cancel();
            mWaveview.setVisibility(View.GONE);
        }

        // Restores the brightness read in onCreate only if onResume had raised it.
        if (didSetBrightness) {
            BrightnessTools.setBrightness(this, brightness);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新启动预览
        if (mDetectStoped && !isFace) {
            startPreview();
            mDetectStoped = false;
        }

        // Brightness below 200 is raised to 200; for example 120 becomes 200 and sets the flag,
        // while 230 is left alone.
        if (brightness < 200) {
            BrightnessTools.setBrightness(this, 200);
            didSetBrightness = true;
        }
    }

    // 判断时间是否在18:00-6:00之间
    private boolean hourIsBetween18to6() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hour 6 counts as inside the range, so 6:45 returns true while 7:00 returns false.
        if (hour >= 18 || hour <= 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posted to the UI thread; false sets INVISIBLE rather than GONE, so the icon keeps its space
     * in the layout.
     */
    private void onRefreshSuccessView(final boolean isVerify) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSuccessView.setVisibility(isVerify ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Holds the activity weakly so pending delayed messages do not keep a finished activity alive;
     * a message that arrives after it has been collected is dropped.
     */
    private static class InnerHandler extends Handler {
        private WeakReference<FaceLivenessActivity> mWeakReference;

        public InnerHandler(FaceLivenessActivity activity) {
            mWeakReference = new WeakReference<FaceLivenessActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference == null || mWeakReference.get() == null) {
                return;
            }

            FaceLivenessActivity exp = mWeakReference.get();
            if (exp == null) {
                return;
            }

            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_INITVIEW:
                    exp.visibleView();
                    break;
                case MSG_BEGIN_DETECT:
                    exp.mBeginDetect = true;
                    break;
                default:
                    break;
            }
        }
    }

    // 人脸注册
    private void regFirstFace(String userName) {
        if (imageSrcMapList == null || imageSrcMapList.size() == 0) {
            Toast.makeText(FaceLivenessActivity.this, "人脸采集失败，请返回再重试一次", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(FaceLivenessActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The same suffix rule appears in faceLogin, so registration and verification compute the
        // same uid for this id.
        if (userName.equals("45748")) {
            userName += "debug";
        }

        // The hashed name is the remote user id; it has to match the uid computed in faceLogin for
        // verification to find this user.
        final String uid = Md5.MD5(userName, "utf-8");

        // 获取第一张图片
        String base64 = imageSrcMapList.get(0).getValue().getBase64();
        final String finalUserName = userName;
        APIService.getInstance().regFirst(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                mLoadingDialog.dismiss();

                // Marks this user as registered in SharedPreferences before the remaining images
                // are sent.
                SharedPreferencesUtils.getInstant().setDidBaiduRegisterFace(finalUserName, true);
                // 注册其他张人脸
                regOtherFace(uid, finalUserName);
                httpRegist();
            }

            @Override
            public void onError(FaceError error) {
                LogUtil.i("FaceError", error.toString());
                ToastUtils.showLongToast(getApplicationContext(), "注册失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        mTvMes.setText("注册失败，请重试");
                        mBtnAgian.setVisibility(View.VISIBLE);
                    }
                });

                // For error codes 100, 101, 110 and 111 a new access token is requested with
                // Config's key pair; the user still has to press retry to register again.
                if (error.getErrorCode() == 100
                        || error.getErrorCode() == 101
                        || error.getErrorCode() == 110
                        || error.getErrorCode() == 111) {
                    APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                        @Override
                        public void onResult(AccessToken result) {
                            Log.i("wtf", "AccessToken received");
                        }

                        @Override
                        public void onError(FaceError error) {
                            Log.e("xx", "AccessTokenError:" + error);
                            error.printStackTrace();
                        }
                    }, FaceLivenessActivity.this, Config.apiKey, Config.secretKey);

                }
            }
        }, base64, uid, userName);
    }

    // 注册其他张人脸
    private void regOtherFace(String uid, String userName) {
        if (imageSrcMapList.size() <= 1) {
            return;
        }

        for (int i = 1; i < imageSrcMapList.size(); i++) {
            String otherBase64 = imageSrcMapList.get(i).getValue().getBase64();
            APIService.getInstance().regOther(new OnResultListener<RegResult>() {
                @Override
                public void onResult(RegResult result) {
                }

                @Override
                public void onError(FaceError error) {
                }
            }, otherBase64, uid, userName);
        }

    }

    // 人脸注册http接口
    private void httpRegist() {
        JSONObject param = new JSONObject();
        param.put("personId", takePhotoBean.getPersonId()); // 用户Id

        // 请求人脸识别后台注册
        publicModel.registface(takePhotoBean.getAfterRegisterUrl(), param.toJSONString(), new PublicModel.RegistFaceListener() {
            @Override
            public void registFace(RegistFaceBean registFaceBean) {

            }
        });

        finish();

        // 通知相应页面继续打卡
        UpLoadPicBean upLoadPicBean = new UpLoadPicBean();
        upLoadPicBean.setTag("registerFace");
        MessageEvent messageEvent = new MessageEvent("registerFace", JSON.toJSONString(upLoadPicBean));
        EventBus.getDefault().post(messageEvent);

        // 重新打开本页面进行人脸登录
        takePhotoBean.setIsRegisterFace(1);
        Intent intent = new Intent(this, FaceLivenessActivity.class);
        intent.putExtra("takePhotoBean", takePhotoBean);
        startActivity(intent);
    }

    // 人脸登录
    private void faceLogin(String filePath) {
        if (TextUtils.isEmpty(filePath)) { // 人脸图不存在
            Toast.makeText(this, "人脸图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        String faceId = takePhotoBean.getPersonId() + "";
        if (faceId.equals("45748")) {
            faceId += "debug";
        }

        final String uid = Md5.MD5(faceId, "utf-8");
        File faceImageFile = new File(filePath);
        if (!faceImageFile.exists()) {
            Toast.makeText(this, "人脸图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        APIService.getInstance().verify(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                // A null result returns early, and in that case the loading dialog is not
                // dismissed.
                if (result == null) {
                    return;
                }

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                displayData(result);
            }

            @Override
            public void onError(FaceError error) {
                error.printStackTrace();

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                displayError(error);
                // These are the same four codes that trigger a token refresh in regFirstFace.
                if (error.getErrorCode() == 100
                        || error.getErrorCode() == 101
                        || error.getErrorCode() == 110
                        || error.getErrorCode() == 111) {
                    // 重新获取AccessToken
                    APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                        @Override
                        public void onResult(AccessToken result) {
                            Log.i("wtf", "AccessToken received");
                        }

                        @Override
                        public void onError(FaceError error) {
                            Log.e("xx", "AccessTokenError:" + error);
                            error.printStackTrace();
                        }
                    }, FaceLivenessActivity.this, Config.apiKey, Config.secretKey);
                }
            }
        }, faceImageFile, uid);
    }

    /**
     * Reads result.user_list from the JSON reply and keeps the highest score. Because percent
     * starts at 0, a reply with no result object or an unparsable reply lands in the failure
     * branch.
     */
    private void displayData(RegResult result) {
        String res = result.getJsonRes();
        Log.d("VerifyLoginActivity", "res is:" + res);
        if (TextUtils.isEmpty(res)) {
            return;
        }

        // 把结果显示出来
        double percent = 0;
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(res);
            org.json.JSONObject resultObject = jsonObject.optJSONObject("result");
            if (resultObject != null) {
                JSONArray userListArray = resultObject.optJSONArray("user_list");
                int userListLenth = userListArray.length();
                for (int index = 0; index < userListLenth; index++) {
                    org.json.JSONObject obj = (org.json.JSONObject) userListArray.get(index);
                    // Null entries are skipped, so they cannot lower or raise the best score.
                    if (obj == null) {
                        continue;
                    } else {
                        double score = obj.getDouble("score");
                        if (score > percent) {
                            percent = score;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 小于60 识别失败
        if (percent < 60) {
            // Each failed match increments the app-wide counter AppApplication.mFaceCount.
            AppApplication.mFaceCount++;
            mTvMes.setText("匹配度:" + percent + " 识别失败,不是本人");
            mBtnAgian.setVisibility(View.VISIBLE);
            if (isPatrolFaceCheck) {
                Intent intent = new Intent();
                intent.putExtra("tips", "匹配度:" + percent + " 识别失败,不是本人");
                // Patrol checks report a failed match with result code 9 and the message under
                // "tips".
                setResult(9, intent);
                finish();
            }
        } else {
            nameTextView.setText("");
            onRefreshSuccessView(true);
            if (isPatrolFaceCheck) {
                Intent intent = new Intent();
                intent.putExtra("tips", "识别成功");
                // -1 is RESULT_OK, returned together with the success message.
                setResult(-1, intent);
                finish();
            } else {
                mTvMes.setText("");
                finish();
                Intent intent = new Intent(this, FaceReltActivity.class);
                // Outside patrol checks, the result page receives the bean with verifyStatus set
                // to 1.
                takePhotoBean.setVerifyStatus(1);
                intent.putExtra("takePhotoBean", takePhotoBean);
                startActivity(intent);
            }
        }
    }

    /**
     * Error codes listed in the cached filter lead to the same steps as a successful match. Any
     * other code increments the failure counter and shows the code and logId along with the retry
     * button.
     */
    private void displayError(FaceError error) {
        // 可忽略的错误码按识别成功处理
        if (shouldFilterFaceErrorCode(error.getErrorCode())) {
            nameTextView.setText("");
            onRefreshSuccessView(true);
            if (isPatrolFaceCheck) {
                Intent intent = new Intent();
                intent.putExtra("tips", "识别成功");
                setResult(-1, intent);
                finish();
            } else {
                mTvMes.setText("");
                finish();
                Intent intent = new Intent(this, FaceReltActivity.class);
                takePhotoBean.setVerifyStatus(1);
                intent.putExtra("takePhotoBean", takePhotoBean);
                startActivity(intent);
            }
        } else {
            AppApplication.mFaceCount++;
            error.getErrorMessage();
            mTvMes.setText("识别失败，错误码：" + error.getErrorCode() + ",logId:" + error.getLogId());
            mBtnAgian.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the list only when none is stored yet, and stores it only when the reply code is 0
     * with data. Because the call is asynchronous, an error that arrives before the list is stored
     * is not filtered.
     */
    private void getFaceErrorFilter() {
        if (SharedPreferencesUtils.getInstant().getFaceErrorCodeList() != null) {
            return;
        }
        PublicModel publicModel = new PublicModel(this);
        publicModel.getFaceErrorFilter(new PublicModel.OnGetFaceErrorFilterListener() {
            @Override
            public void onGetFaceErrorFilter(FaceErrorFilterBean faceErrorFilterBean) {
                if (faceErrorFilterBean.getCode() == 0 && faceErrorFilterBean.getData() != null) {
                    SharedPreferencesUtils.getInstant().setFaceErrorCodeList(faceErrorFilterBean.getData().getCodeList());
                }
            }
        });
    }

    /**
     * Parses each stored string and compares it with the error code. An entry that fails to parse
     * is compared as -1, and a missing list means nothing is filtered.
     */
    private boolean shouldFilterFaceErrorCode(int errorCode) {
        List<String> errorCodeList = SharedPreferencesUtils.getInstant().getFaceErrorCodeList();
        if (errorCodeList == null) {
            return false;
        }
        for (String code : errorCodeList) {
            int target = -1;
            try {
                target = Integer.parseInt(code);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
            if (errorCode == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initialises the SDK only while the stored success flag is false; on failure it clears the
     * flag and shows an exit dialog. It then sets the number of images to cache: in registration
     * mode getFaceNum() is clamped to 1..10 (0 becomes 1, 15 becomes 10, 4 stays 4), and in
     * verification mode one image is cached.
     */
    private void setFaceConfig() {
        if (!SharedPreferencesUtils.getInstant().isBaiduFaceSdkSuccess()) {
            FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName, new IInitCallback() {
                @Override
                public void initSuccess() {
                    SharedPreferencesUtils.getInstant().setBaiduFaceSdkSuccess(true);
                }

                @Override
                public void initFailure(int errCode, String errMsg) {
                    SharedPreferencesUtils.getInstant().setBaiduFaceSdkSuccess(false);
                    showFaceSDKDialog();
                }
            });
        }
        FaceConfig config = new FaceConfig();
        config.setNotFaceValue(0.5f);
        if (takePhotoBean.getIsRegisterFace() == 0) {
            int faceNum = takePhotoBean.getFaceNum();
            if (faceNum <= 0) {
                faceNum = 1;
            } else if (faceNum > 10) {
                faceNum = 10;
            }
            config.setCacheImageNum(faceNum);
        } else {
            config.setCacheImageNum(1);
        }

        FaceSDKManager.getInstance().setFaceConfig(config);

    }

    /**
     * Same guard and flow as showQuit: it releases the camera and offers a single button that
     * finishes the activity.
     */
    private void showFaceSDKDialog() {
        if (this == null || isDestroyed() || isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("人脸识别初始化失败，请退出该界面再重试！");
        builder.setCancelable(false);
        stopPreview();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Returns null when the device has no cameras. Otherwise it opens the first front-facing
     * camera, or camera 0 if none faces front, and records the index in mCameraId; for back 0 and
     * front 1 it opens 1.
     */
    private Camera open() {
        Camera camera = null;
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }

        int index = 0;
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
            index++;
        }

        if (index < numCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }
        return camera;
    }

    protected void startPreview() {
        // Re-adds the holder callback, which stopPreview removes, so a restarted preview still
        // receives surface events.
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }

        // A camera that fails to open leaves mCamera null, and the method then returns without
        // starting a preview.
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mCamera == null) {
            return;
        }

        // Parameters are read from the camera once and reused on every later call.
        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }

        // Picture format
        mCameraParam.setPictureFormat(ImageFormat.JPEG);
        int ori = displayOrientation(this);
        mCamera.setDisplayOrientation(ori);
        // The same angle is used for the on-screen preview, the picture rotation parameter and the
        // strategy's frame handling.
        mCameraParam.set("rotation", ori);
        mPreviewDegree = ori;
        if (mIDetectStrategy != null) {
            mIDetectStrategy.setPreviewDegree(ori);
        }

        // Preview size
        Point previewSize = CameraPreviewUtils.getBestPreview(mCameraParam, new Point(mDisplayWidth, mDisplayHeight));
        mPreviewWidth = previewSize.x;
        mPreviewHight = previewSize.y;
        // Width and height are swapped so the rectangle matches the portrait view of the frame;
        // for a 1280x720 preview it becomes 0,0,720,1280.
        mPreviewRect.set(0, 0, mPreviewHight, mPreviewWidth);

        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
        mCamera.setParameters(mCameraParam);

        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // The preview is stopped before the callbacks are set and then restarted, so frames
            // flow only once this activity is registered for them; if any step throws, the camera
            // is released and set to null.
            mCamera.stopPreview();
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mCamera.release();
            mCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Clears both callbacks before stopping so no frames or errors arrive afterwards, and releases
     * the camera in finally even if stopping throws. It also drops the surface callback and resets
     * the strategy, which forces onPreviewFrame to build a new one.
     */
    protected void stopPreview() {
        // After preview stop, the api will not dispatch image data.
        if (mCamera != null) {
            try {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCamera.release();
                mCamera = null;
            }
        }

        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }

        // 重置人脸检测策略类
        if (mIDetectStrategy != null) {
            mIDetectStrategy.reset();
            mIDetectStrategy = null;
        }
    }

    /**
     * Maps the display rotation to degrees and combines it with the sensor orientation. For a
     * front camera with orientation 270 at rotation 0: (270 + 0) % 360 = 270, and after mirroring
     * (360 - 270) % 360 = 90. For a back camera with orientation 90 at rotation 0 the result is
     * 90.
     */
    private int displayOrientation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        int result = (0 - degrees + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                // compensate the mirror
                result = (360 - result) % 360;
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * Records the surface size and starts the preview on every surface change; an already open
     * camera is reused rather than opened again.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (holder.getSurface() == null) {
            return;
        }

        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // After a completed capture, frames still in flight are ignored.
        if (mIsCompletion) {
            return;
        }
        if (mIDetectStrategy == null) {
            // 感兴趣区域可在这里调取
            if (rectView == null) {
                return;
            }
            // The strategy is created on the first frame with eye-based liveness only,
            // mPreviewRect as its detect area and a preview rect computed from the display width
            // and the preview size.
            mIDetectStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule(this);
            mIDetectStrategy.setPreviewDegree(mPreviewDegree);

            Rect detectRect = mPreviewRect;
            Rect previewRect = FaceRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth);
            // 初始化活体检测参数配置
            List<LivenessTypeEnum> livenesslist = new ArrayList<>();
            livenesslist.add(LivenessTypeEnum.Eye);
            mIDetectStrategy.setLivenessStrategyConfig(livenesslist, detectRect, previewRect, this);
        }

        if (mIDetectStrategy != null) {
            mIDetectStrategy.livenessStrategy(data);
        }
    }

    /**
     * A status of OK stores isFace, hands the images to getBestImage, releases the camera and sets
     * mIsCompletion so later callbacks are ignored. Any other status only updates the prompt text,
     * and every call records a liveness hit.
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String,
            ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap, int requestId) {
        if (mIsCompletion) {
            return;
        }
        // 活体检测完成，成功或失败
        if (status == FaceStatusNewEnum.OK) {
            isFace = true;
            getBestImage(base64ImageCropMap, base64ImageSrcMap);
            stopPreview();
            mDetectStoped = true;
            mIsCompletion = true;
        } else {
            onRefreshView(status, message);
        }
        Ast.getInstance().faceHit("liveness");
    }

    /**
     * Only the source-image map is read. In registration mode the list is kept and the retry and
     * register buttons are enabled. Otherwise the first entry is decoded, cropped to a square,
     * saved as head_tmp.jpg and sent to faceLogin; HashMap order is undefined, so "first" is
     * whatever its iteration yields.
     */
    private void getBestImage(HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        List<Map.Entry<String, ImageInfo>> imageSrcMapList = new ArrayList<>(base64ImageSrcMap.entrySet());
        String base64;
        if (takePhotoBean.getIsRegisterFace() == 0) {
            this.imageSrcMapList = imageSrcMapList;
            stopPreview();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBtnAgian.setVisibility(View.VISIBLE);
                    mBtnRegist.setEnabled(true);
                }
            });
            return;
        } else{
            // 非第一次使用人脸 直接获取第一张人像进行校验
            base64 = imageSrcMapList.get(0).getValue().getBase64();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog = new LoadingDialog(FaceLivenessActivity.this);
                    mLoadingDialog.setText("识别中..");
                    mLoadingDialog.show();
                }
            });
        }

        byte[] bdata = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bdata, 0, bdata.length);

        // 裁成正方形
        Bitmap newPhoto = ImageSaveUtil.cropSquareImage(bitmap);
        //在这里保存裁切好之后的人脸图片
        String personHeadPath = ImageSaveUtil.saveCameraBitmap(this, newPhoto, "head_tmp.jpg", 50);

        faceLogin(personHeadPath);
    }

    /**
     * Shows the SDK's prompt message for the current face state; the status value is not used.
     */
    private void onRefreshView(FaceStatusNewEnum faceStatusEnum, String message) {
        nameTextView.setText(message);
    }

    /**
     * The view-callback hooks have empty bodies, so face info, animation and liveness-type updates
     * do not change this screen.
     */
    @Override
    public void setFaceInfo(FaceExtInfo faceExtInfo) {

    }

    @Override
    public void animStop() {

    }

    @Override
    public void viewReset() {

    }

    @Override
    public void setCurrentLiveType(LivenessTypeEnum currentLiveType) {

    }

    /**
     * Camera errors reported through this callback are ignored.
     */
    @Override
    public void onError(int i, Camera camera) {

    }

    /**
     * Inflates a watermark layout into the content root and sets its image from the stored user
     * id, name and ID card number.
     */
    public void addWaterMarker() {
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(R.layout.framelayout_watermarker, null);
        viewGroup.addView(view);
        ImageView imageView = view.findViewById(R.id.iv_watermarker);
        // 水印动态参数
        String userId = SharedPreferencesUtils.getInstant().getUserId();
        String userName = SharedPreferencesUtils.getInstant().getUserName();
        String userIdCard = SharedPreferencesUtils.getInstant().getUserIdCard();
        imageView.setImageBitmap(GlobalWaterMarkerUtils.getInstant().getWaterBitmap(userId, userName, userIdCard));

    }
}

/*
 * Runs a camera face-capture screen that either registers a person's face or verifies it against
 * the registered one. Which mode runs depends on the isRegisterFace flag of the TakePhotoBean
 * passed in the intent. Preview frames go from onPreviewFrame into the face SDK detect strategy,
 * which reports back through onDetectCompletion. On success the preview stops, and the captured
 * images are either kept for the register button or saved to a file and sent to APIService for
 * verification. Verification is judged by a score threshold or a cached list of accepted error
 * codes, then the screen returns a result to a patrol caller or opens the result screen.
 * startPreview and stopPreview own the camera, and the flags mIsCompletion, mDetectStoped and
 * isFace coordinate them across lifecycle callbacks.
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
import com.baidu.idl.face.platform.IDetectStrategy;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.baidu.idl.face.platform.listener.IInitCallback;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own surface, preview-frame, camera-error and detect-strategy callback, so the
 * SurfaceView, the Camera and the SDK strategy all report back into this one instance.
 */
public class FaceDetectActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.ErrorCallback, IDetectStrategyCallback {
    private boolean mGoodDetect = false;
    private boolean mDetectStoped = false;
    private boolean mUploading = false;
    private long mLastTipsTime = 0;
    private int mCurFaceId = -1;
    /**
     * Full preview frame in portrait terms, with the camera preview width and height swapped;
     * startPreview fills it and it is handed to the detect strategy as the image bounds.
     */
    private Rect mPreviewRect = new Rect();

    protected SurfaceHolder mSurfaceHolder;
    protected Camera mCamera;
    protected Camera.Parameters mCameraParam;
    /**
     * Index of the camera that open() picked; displayOrientation reads it to get that camera's
     * mounting orientation and facing.
     */
    protected int mCameraId;
    /**
     * Rotation last applied in startPreview; it is copied into a detect strategy created later in
     * onPreviewFrame.
     */
    protected int mPreviewDegree;
    protected int mPreviewHight;
    protected int mPreviewWidth;
    /**
     * Created lazily on the first preview frame and set to null in stopPreview, so each restart of
     * the preview gets a freshly configured strategy.
     */
    protected IDetectStrategy mIDetectStrategy;
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    protected SurfaceView mSurfaceView;
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;

    /**
     * Both messages are posted 500 ms after creation; MSG_INITVIEW hides the startup cover view
     * and MSG_BEGIN_DETECT sets mBeginDetect.
     */
    private static final int MSG_INITVIEW = 1001;
    private static final int MSG_BEGIN_DETECT = 1002;
    private View mInitView;
    private WaveView mWaveview;
    private WaveHelper mWaveHelper;
    private ImageView mSuccessView;
    private FaceRoundView rectView;
    private int mScreenW;
    private int mScreenH;
    private FrameLayout previewView;
    private TextView nameTextView;
    private Handler mHandler;
    private int mBorderColor = Color.parseColor("#28FFFFFF");
    private int mBorderWidth = 0;

    private boolean mSavedBmp = false;
    private boolean mBeginDetect = false;
    private String mCurTips;
    /**
     * Becomes true once detection completes with OK; the register button needs it, and onResume
     * will not restart the preview while it is set.
     */
    private boolean isFace = false;
    private boolean isTest = false;
    private Button mBtnRegist;
    private Button mBtnAgian;
    /**
     * Images cached by the last successful detection in register mode; entry 0 goes to regFirst
     * and any further entries go to regOther.
     */
    private List<Map.Entry<String, ImageInfo>> imageSrcMapList;
    private TextView mTvMes;
    private static final double ANGLE = 15;
    /**
     * When true, this screen reports back through setResult and finishes instead of opening the
     * result screen.
     */
    private boolean isPatrolFaceCheck;
    public LoadingDialog mLoadingDialog;
    private TakePhotoBean takePhotoBean;
    private PublicModel publicModel;
    private String patrolPointId;
    /**
     * Set after the first OK completion so that later frames and completion callbacks are ignored
     * until the activity is recreated.
     */
    private boolean mIsCompletion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_detected);
        // Starts the error-code filter fetch early so the list may already be cached when a
        // verification error arrives.
        getFaceErrorFilter();
        // Read before onResume raises the brightness, so onPause can restore the user's own level.
        brightness = BrightnessTools.getScreenBrightness(this);
        // Must be read before initView, because setFaceConfig and the button setup dereference
        // takePhotoBean.
        takePhotoBean = (TakePhotoBean) getIntent().getSerializableExtra("takePhotoBean");
        isPatrolFaceCheck = getIntent().getBooleanExtra("isPatrolFaceCheck", false);
        patrolPointId = getIntent().getStringExtra("patrolPointId");
        setTask();//添加自动消失事件
        publicModel = new PublicModel(this);
        initScreen();
        initView();
        // The handler holds only a weak reference, so the two delayed messages cannot keep a
        // finished activity alive.
        mHandler = new InnerHandler(this);
        mHandler.sendEmptyMessageDelayed(MSG_INITVIEW, 500);
        mHandler.sendEmptyMessageDelayed(MSG_BEGIN_DETECT, 500);

        addWaterMarker();
    }

    /**
     * Screen size is kept in two pairs of fields; mDisplayWidth and mDisplayHeight drive the best
     * preview size and the detect rectangle.
     */
    private void initScreen() {
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mDisplayWidth = outMetrics.widthPixels;
        mDisplayHeight = outMetrics.heightPixels;
        mScreenW = outMetrics.widthPixels;
        mScreenH = outMetrics.heightPixels;
    }


    /**
     * 自动消失事件
     */
    private Timer mTimer;

    private void setTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the dialog must be posted to the UI
                // thread.
                FaceDetectActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        showQuit();
                    }
                });// 展示
            }
        };
        mTimer = new Timer();
        // 3分钟
        mTimer.schedule(task, 180000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Ends the session after the timeout: the camera is released first, then a non-cancelable
     * dialog leaves finish() as the only way out.
     */
    private void showQuit() {
        Log.i("tag", "showQuit");
        if (this == null || this.isDestroyed() || this.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您的打卡操作已超时,请重新操作!");
        builder.setCancelable(false);
        stopPreview();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });
        builder.show();
    }

    private void initView() {
        mInitView = findViewById(R.id.camera_layout);
        previewView = (FrameLayout) findViewById(R.id.preview_view);
        mBtnRegist = (Button) findViewById(R.id.detect_regist_btn);
        mBtnAgian = (Button) findViewById(R.id.detect_again_btn);

        rectView = (FaceRoundView) findViewById(R.id.rect_view);
        mTvMes = (TextView) findViewById(R.id.detect_mes_tv);
        // Runs before the SurfaceView exists, so the SDK config and cache size are set before any
        // frame can reach a detect strategy.
        setFaceConfig();

        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        // Push-buffer type is what the legacy Camera API needs for preview on old platforms; size
        // follows the layout params set below.
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;


        // The preview takes 75% of each screen dimension, centered; a 1080x1920 screen gives an
        // 810x1440 surface.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * 0.75), (int) (height * 0.75), Gravity.CENTER);
        mSurfaceView.setLayoutParams(params);

        previewView.addView(mSurfaceView);
        // A register flag of 0 means no face is registered yet, so the register button and
        // first-time instructions are shown; any other value means verify mode.
        if (takePhotoBean != null) {
            if (takePhotoBean.getIsRegisterFace() == 0) {
                mBtnRegist.setVisibility(View.VISIBLE);
                mTvMes.setText("第一次使用人脸识别考勤需要注册人脸，请将人脸对准识别框，然后点击下方'人脸注册'按钮");
            } else {
                mBtnRegist.setVisibility(View.GONE);
                mTvMes.setText("请把人脸对准识别框进行人脸打卡");
            }
        }

        mBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration needs images from a completed detection; without them the user is
                // only told to capture a face first.
                if (isFace) {
                    mLoadingDialog = new LoadingDialog(FaceDetectActivity.this);
                    mLoadingDialog.setText("识别中..");
                    mLoadingDialog.show();
                    regFirstFace("" + takePhotoBean.getPersonId());
                } else {
                    ToastUtils.showLongToast(getApplicationContext(), "请识别人脸，然后注册");
                }
            }
        });

        mBtnAgian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries by launching a fresh copy of this screen with the same extras, so all
                // flags and camera state start over.
                mBtnAgian.setVisibility(View.GONE);
                Intent intent = new Intent(FaceDetectActivity.this, FaceDetectActivity.class);
                intent.putExtra("takePhotoBean", takePhotoBean);
                intent.putExtra("isPatrolFaceCheck", isPatrolFaceCheck);
                intent.putExtra("patrolPointId", patrolPointId);
                // In patrol mode the new copy forwards its result to whoever started this one, so
                // the caller still gets the check outcome after a retry.
                if (isPatrolFaceCheck) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }
                startActivity(intent);
                finish();
            }
        });

        // Removes itself on the first layout pass and does nothing else.
        rectView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rectView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        });
        nameTextView = (TextView) findViewById(R.id.name_text_view);

        closeIv = (ImageView) findViewById(R.id.closeIv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSuccessView = (ImageView) findViewById(R.id.success_image);
        ViewTreeObserver vto = mSuccessView.getViewTreeObserver();
        // Places the success icon centered on the top edge of the face circle once layout sizes
        // are known; with a circle centerX of 540, top of 300 and an icon width of 100, the
        // margins are left 490 and top 250.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The tag marks that the margins are already applied, so the placement happens
                // only once.
                if (mSuccessView.getTag() == null) {
                    Rect rect = rectView.getFaceViewRect();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuccessView.getLayoutParams();
                    int imageWidth = (int) getResources().getDimension(R.dimen.success_width);
                    layoutParams.setMargins(rect.centerX() - imageWidth / 2, rect.top - imageWidth / 2, 0, 0);
                    mSuccessView.setLayoutParams(layoutParams);
                    mSuccessView.setTag("setlayout");
                }

                mSuccessView.setVisibility(View.GONE);

                // Before API 16 only the deprecated removeGlobalOnLayoutListener exists, so the
                // call depends on the platform version.
                if (Build.VERSION.SDK_INT < 16) {
                    mSuccessView.
                            getViewTreeObserver().
                            removeGlobalOnLayoutListener(this);
                } else {
                    mSuccessView.
                            getViewTreeObserver().
                            removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private ImageView closeIv;

    /**
     * Adds a circular wave view over the rectangle pos, using its left and top as margins against
     * the parent's top-left corner.
     */
    private void initWaveview(Rect pos) {
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.root_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pos.width(), pos.height());
        layoutParams.setMargins(pos.left, pos.top, pos.left, pos.top);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        mWaveview = new WaveView(this);
        rootView.addView(mWaveview, layoutParams);
        mWaveHelper = new WaveHelper(mWaveview);
        mWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        mWaveview.setWaveColor(
                Color.parseColor("#28FFFFFF"),
                Color.parseColor("#3cFFFFFF"));
        mBorderColor = Color.parseColor("#28f16d7a");
        mWaveview.setBorder(mBorderWidth, mBorderColor);
    }

    private void visibleView() {
        mInitView.setVisibility(View.INVISIBLE);
    }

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
     * Posts to the UI thread because callers may run on SDK or network callback threads; it does
     * nothing until a wave view exists.
     */
    private void showProgressBar(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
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
        if (didSetBrightness) {
            BrightnessTools.setBrightness(this, brightness);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDetectStoped && !isFace) {
            startPreview();
            mDetectStoped = false;
        }
        // Raises dim screens to at least 200, presumably to light the face; brighter settings are
        // left alone.
        if (brightness < 200) {
            BrightnessTools.setBrightness(this, 200);
            didSetBrightness = true;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the icon keeps its computed margins and layout space.
     */
    private void onRefreshSuccessView(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSuccessView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }


    /**
     * Checks the name and the image file on the UI thread, then calls faceReg one second later.
     */
    private void reg(final String name, final String path) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_LONG).show();
            return;
        }
        //延迟执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                faceReg(name, file);
            }
        }, 1000);
    }

    /**
     * Registers a single image file under a uid derived from the name; on success it goes on to
     * the server-side registration in httpRegist.
     */
    private void faceReg(String name, File file) {
        // The uid is the MD5 of the name in UTF-8, so the same person id always maps to the same
        // SDK user id.
        String uid = Md5.MD5(name, "utf-8");
        APIService.getInstance().reg(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                Log.i("wtf", "orientation->" + result.getJsonRes());
                mLoadingDialog.dismiss();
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

                //错误回调说明access_token可能过期了，重新获取
                if (error.getErrorCode() == 100
                        || error.getErrorCode() == 101
                        || error.getErrorCode() == 110
                        || error.getErrorCode() == 111) {
                    // The refreshed token is only logged here; the failed registration is not
                    // retried automatically.
                    APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                        @Override
                        public void onResult(AccessToken result) {
                            Log.i("wtf", "AccessToken->" + result.getAccessToken());
                        }

                        @Override
                        public void onError(FaceError error) {
                            Log.e("xx", "AccessTokenError:" + error);
                            error.printStackTrace();
                        }
                    }, FaceDetectActivity.this, Config.apiKey, Config.secretKey);
                }
            }
        }, file, uid, name);
    }

    /**
     * Registers the cached images under the person id: the first image through regFirst, then the
     * rest through regOtherFace once the first succeeds.
     */
    private void regFirstFace(String name) {
        if (imageSrcMapList == null || imageSrcMapList.size() == 0) {
            Toast.makeText(this, "人脸采集失败，请返回再重试一次", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // One fixed id gets a debug suffix, so it maps to a different uid; faceLogin applies the
        // same rule so verify looks up the same user.
        if (name.equals("45748")) {
            name += "debug";
        }
        String uid = Md5.MD5(name, "utf-8");
        // Despite the variable name, this is the base64 image data of the first cached capture,
        // not a file path.
        String imagePath = imageSrcMapList.get(0).getValue().getBase64();
        final String finalName = name;
        APIService.getInstance().regFirst(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                mLoadingDialog.dismiss();
                // Records locally that this person now has a face registered with the SDK service.
                SharedPreferencesUtils.getInstant().setDidBaiduRegisterFace(finalName,true);
                regOtherFace(uid,finalName);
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

                //错误回调说明access_token可能过期了，重新获取
                if (error.getErrorCode() == 100
                        || error.getErrorCode() == 101
                        || error.getErrorCode() == 110
                        || error.getErrorCode() == 111) {
                    APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                        @Override
                        public void onResult(AccessToken result) {
                            Log.i("wtf", "AccessToken->" + result.getAccessToken());
                        }

                        @Override
                        public void onError(FaceError error) {
                            Log.e("xx", "AccessTokenError:" + error);
                            error.printStackTrace();
                        }
                    }, FaceDetectActivity.this, Config.apiKey, Config.secretKey);
                }
            }
        }, imagePath, uid, finalName);
    }

    /**
     * Registers every cached image after index 0 as extra samples for the same uid; with 3 cached
     * images this makes 2 regOther calls. Both callbacks are empty, so their results are not used.
     */
    private void regOtherFace(String uid, String name) {
        if (imageSrcMapList.size() > 1) {
            for (int i = 1; i < imageSrcMapList.size(); i++) {
                String imagePath = imageSrcMapList.get(i).getValue().getBase64();
                APIService.getInstance().regOther(new OnResultListener<RegResult>() {
                    @Override
                    public void onResult(RegResult result) {
                    }

                    @Override
                    public void onError(FaceError error) {
                    }
                }, imagePath, uid, name);
            }
        }
    }


    /**
     * Tells the app server that the person registered, then reopens this screen in verify mode.
     * The server response is ignored.
     */
    private void httpRegist() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("personId", takePhotoBean.getPersonId());
        publicModel.registface(takePhotoBean.getAfterRegisterUrl(), jsonObject.toJSONString(), new PublicModel.RegistFaceListener() {
            @Override
            public void registFace(RegistFaceBean result) {
            }
        });
        // Finishes before starting the new copy, so the registration screen leaves the back stack.
        finish();
        UpLoadPicBean bean = new UpLoadPicBean();
        bean.setTag("registerFace");
        MessageEvent event = new MessageEvent("registerFace", JSON.toJSONString(bean));
        EventBus.getDefault().post(event);
        // Flipping the flag to 1 makes the relaunched screen start in verify mode with a cache
        // size of 1.
        takePhotoBean.setIsRegisterFace(1);
        // Only takePhotoBean is passed, so the new copy runs with isPatrolFaceCheck false and no
        // patrol point id.
        Intent intent = new Intent(this, FaceDetectActivity.class);
        intent.putExtra("takePhotoBean", takePhotoBean);
        startActivity(intent);
    }

    /**
     * Verifies the saved face image against the uid of the current person; results go to
     * displayData and failures to displayError.
     */
    private void faceLogin(String path) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "人脸图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        // Uses the same name-to-uid rule as regFirstFace, so verification searches the user that
        // registration created.
        String name = "" + takePhotoBean.getPersonId();
        if (name.equals("45748")) {
            name += "debug";
        }

        String uid = Md5.MD5(name, "utf-8");
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "人脸图片不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        APIService.getInstance().verify(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                // A null result is ignored, so nothing further happens on screen for it.
                if (null == result) {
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
                //错误回调说明access_token可能过期了，重新获取
                if (error.getErrorCode() == 100
                        || error.getErrorCode() == 101
                        || error.getErrorCode() == 110
                        || error.getErrorCode() == 111) {
                    APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                        @Override
                        public void onResult(AccessToken result) {
                            Log.i("wtf", "AccessToken->" + result.getAccessToken());
                        }

                        @Override
                        public void onError(FaceError error) {
                            Log.e("xx", "AccessTokenError:" + error);
                            error.printStackTrace();
                        }
                    }, FaceDetectActivity.this, Config.apiKey, Config.secretKey);
                }
            }
        }, file, uid);
    }


    /**
     * Takes the highest score in result.user_list of the JSON response; if the JSON is missing or
     * unparsable, maxScore stays 0 and the check fails.
     */
    private void displayData(RegResult result) {
        String resNew = result.getJsonRes();
        Log.d("VerifyLoginActivity", "res is:" + resNew);
        if (TextUtils.isEmpty(resNew)) {
            return;
        }
        // Example: scores 45.2 and 82.1 leave maxScore at 82.1, which passes the threshold below.
        double maxScore = 0.0;
        try {
            org.json.JSONObject obj = new org.json.JSONObject(resNew).optJSONObject("result");
            if (obj != null) {
                JSONArray user = obj.optJSONArray("user_list");
                org.json.JSONObject tt;
                int length = user.length();

                for (int i = 0; i < length; i++) {
                    tt = (org.json.JSONObject) user.get(i);
                    if (tt == null) {
                        continue;
                    }
                    double score = tt.getDouble("score");
                    if (score > maxScore) {
                        maxScore = score;
                        String uid = tt.getString("user_id");
                        String userInfo = tt.getString("user_info");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Scores below 60 count as a mismatch; the global failure counter is incremented and the
        // retry button is shown.
        if (maxScore < 60) {
            AppApplication.mFaceCount++;
            mTvMes.setText("匹配度:" + maxScore + " 识别失败,不是本人");
            mBtnAgian.setVisibility(View.VISIBLE);
            if (isPatrolFaceCheck) {
                Intent intent = new Intent();
                intent.putExtra("tips", "匹配度:" + maxScore + " 识别失败,不是本人");
                // Result code 9 tells the patrol caller the face did not match, with the message
                // under tips.
                setResult(9, intent);
                finish();
            }
        } else {
            nameTextView.setText("");
            onRefreshSuccessView(true);
            if (isPatrolFaceCheck) {
                Intent intent = new Intent();
                intent.putExtra("tips", "识别成功");
                intent.putExtra("patrolPointId", patrolPointId);
                // A code of -1 is RESULT_OK; the patrol point id is returned so the caller knows
                // which point was checked.
                setResult(-1, intent);
                finish();
            } else {
                mTvMes.setText("");
                // Finishes first and then opens the result screen with verifyStatus set to 1.
                finish();
                Intent intent = new Intent(this, FaceReltActivity.class);
                takePhotoBean.setVerifyStatus(1);
                intent.putExtra("takePhotoBean", takePhotoBean);
                startActivity(intent);
            }
        }
    }

    /**
     * Error codes found in the cached filter list are treated like a successful match; all other
     * errors count as a failure and show the code and log id.
     */
    private void displayError(FaceError error) {
        boolean shouldFilterFaceErrorCode = shouldFilterFaceErrorCode(error.getErrorCode());
        if (shouldFilterFaceErrorCode) {
            nameTextView.setText("");
            onRefreshSuccessView(true);
            if (isPatrolFaceCheck) {
                Intent intent = new Intent();
                intent.putExtra("tips", "识别成功");
                // In this accepted-error path the patrol result carries only tips, without
                // patrolPointId.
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
            String content = error.getErrorMessage();

            mTvMes.setText("识别失败，错误码：" + error.getErrorCode() + ",logId:" + error.getLogId());
            mBtnAgian.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Downloads the accepted error-code list only when none is cached yet; a reply with a non-zero
     * code or no data leaves the cache empty, so the next launch tries again.
     */
    private void getFaceErrorFilter() {
        List<String> codeList = SharedPreferencesUtils.getInstant().getFaceErrorCodeList();
        if (codeList != null) return;
        new PublicModel(this).getFaceErrorFilter(new PublicModel.OnGetFaceErrorFilterListener() {
            @Override
            public void onGetFaceErrorFilter(FaceErrorFilterBean bean) {
                if (bean.getCode() != 0 || bean.getData() == null) return;
                SharedPreferencesUtils.getInstant().setFaceErrorCodeList(bean.getData().getCodeList());
            }
        });
    }

    /**
     * Returns false while no list is cached. Entries that are not integers become -1. For example,
     * the list "18","x" matches error code 18 only.
     */
    private boolean shouldFilterFaceErrorCode(int errorCode) {
        List<String> faceErrorCodeList = SharedPreferencesUtils.getInstant().getFaceErrorCodeList();
        // 错误码列表可能尚未获取成功
        if (faceErrorCodeList == null) return false;
        for (String codeStr : faceErrorCodeList) {
            int code;
            try {
                code = Integer.parseInt(codeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                code = -1;
            }
            if (errorCode == code) return true;
        }
        return false;
    }

    /**
     * Screen brightness at launch, and whether onResume overrode it so onPause must restore it.
     */
    private int brightness;
    private boolean didSetBrightness;

    /**
     * Initializes the face SDK license unless an earlier success is recorded, then sets the
     * detection config; takePhotoBean must be non-null here.
     */
    private void setFaceConfig() {
        if (!SharedPreferencesUtils.getInstant().isBaiduFaceSdkSuccess()) {
            // SDK授权
            FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName, new IInitCallback() {
                @Override
                public void initSuccess() {
                    SharedPreferencesUtils.getInstant().setBaiduFaceSdkSuccess(true);
                }

                @Override
                public void initFailure(int errCode, String errMsg) {
                    // Clears the flag so the next launch retries initialization, and stops this
                    // session through the dialog.
                    SharedPreferencesUtils.getInstant().setBaiduFaceSdkSuccess(false);
                    showFaceSDKDialog();
                }
            });
        }

        FaceConfig config = new FaceConfig();
        config.setNotFaceValue(0.5f);
        // In register mode the number of frames to cache comes from faceNum, clamped to 1 through
        // 10; for example 0 becomes 1, 15 becomes 10 and 4 stays 4.
        if (takePhotoBean.getIsRegisterFace() == 0) {
            int cliCheckTimes = takePhotoBean.getFaceNum();
            if (cliCheckTimes <= 0) {
                cliCheckTimes = 1;
            } else if (cliCheckTimes > 10) {
                cliCheckTimes = 10;
            }
            config.setCacheImageNum(cliCheckTimes);
        } else {
            // Verify mode needs only one image per detection.
            config.setCacheImageNum(1);
        }
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * Same pattern as showQuit: releases the camera and leaves a non-cancelable dialog whose
     * button finishes the screen.
     */
    private void showFaceSDKDialog() {
        if (this == null || this.isDestroyed() || this.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("人脸识别初始化失败，请退出该界面再重试！");
        builder.setCancelable(false);
        stopPreview();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Lays a watermark view over the whole content area, drawn from the user id, name and ID card
     * stored in preferences.
     */
    public void addWaterMarker() {
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(this);
        View waterView = inflater.inflate(R.layout.framelayout_watermarker, null);
        contentView.addView(waterView);
        ImageView imageView = (ImageView) waterView.findViewById(R.id.iv_watermarker);
        String userId = SharedPreferencesUtils.getInstant().getUserId();
        String userName = SharedPreferencesUtils.getInstant().getUserName();
        String userIdCard = SharedPreferencesUtils.getInstant().getUserIdCard();
        imageView.setImageBitmap(GlobalWaterMarkerUtils.getInstant().getWaterBitmap(userId, userName, userIdCard));
    }

    /**
     * Static with a weak reference so queued delayed messages do not hold the activity; messages
     * that arrive after it is collected are dropped.
     */
    private static class InnerHandler extends Handler {
        private WeakReference<FaceDetectActivity> mWeakReference;

        public InnerHandler(FaceDetectActivity activity) {
            mWeakReference = new WeakReference<FaceDetectActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference == null || mWeakReference.get() == null) {
                return;
            }
            FaceDetectActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_INITVIEW: {
                    activity.visibleView();
                    break;

                }
                case MSG_BEGIN_DETECT: {
                    activity.mBeginDetect = true;
                    break;
                }

                default: {
                    break;
                }
            }

        }
    }

    // 优先打开前置摄像头
    private Camera open() {
        Camera camera;
        // No cameras means null, and startPreview then returns without a preview.
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int index;
        // Stops at the first camera whose facing is 1 (front-facing); if none matches, index ends
        // equal to numCameras.
        for (index = 0; index < numCameras; ++index) {
            Camera.CameraInfo e = new Camera.CameraInfo();
            Camera.getCameraInfo(index, e);
            if (e.facing == 1) {
                break;
            }
        }
        // Falls back to camera 0 when there is no front camera, and records the chosen index
        // either way for displayOrientation.
        if (index < numCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }
        return camera;

    }

    /**
     * Opens the camera if needed, applies orientation and preview size, and starts frames flowing
     * to onPreviewFrame; it may be called again after stopPreview.
     */
    protected void startPreview() {
        // stopPreview removes the holder callback, so it is added again here before a restart.
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }
        if (mCamera == null) {
            // Camera.open can throw when the camera is busy or blocked; the error is only printed
            // and the method returns with no camera.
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

        // Parameters are fetched once and reused on later restarts, and the settings below are
        // reapplied each time.
        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }

        mCameraParam.setPictureFormat(ImageFormat.JPEG);

        // The same angle rotates the on-screen preview, is stored as the picture rotation
        // parameter, and tells the detect strategy how frames are oriented.
        int displayOrientation = displayOrientation(this);
        mCamera.setDisplayOrientation(displayOrientation);
        mCameraParam.set("rotation", displayOrientation);
        mPreviewDegree = displayOrientation;
        if (mIDetectStrategy != null) {
            mIDetectStrategy.setPreviewDegree(displayOrientation);
        }
        // The preview size is picked from the camera's supported sizes to fit the display size
        // measured in initScreen.
        Point point = CameraPreviewUtils.getBestPreview(mCameraParam,
                new Point(mDisplayWidth, mDisplayHeight));
        mPreviewWidth = point.x;
        mPreviewHight = point.y;

        // Width and height are swapped because camera frames are landscape while the screen is
        // portrait; a 1280x720 preview gives a 720x1280 rect.
        mPreviewRect.set(0, 0, mPreviewHight, mPreviewWidth);

        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
        mCamera.setParameters(mCameraParam);

        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // Stopping before starting makes a repeated call on an already running camera take the
            // new parameters and callbacks.
            mCamera.stopPreview();
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }


    /**
     * Releases the camera, detaches the surface callbacks and drops the detect strategy, so the
     * next start rebuilds all three.
     */
    protected void stopPreview() {
        if (mCamera != null) {
            try {
                // Callbacks are cleared before stopping so no further frames or errors reach this
                // activity after release.
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback((Camera.PreviewCallback) null);
                mCamera.stopPreview();

            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                mCamera.release();
                mCamera = null;
            }
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }

        // reset discards the SDK's progress; onPreviewFrame creates and configures a new strategy
        // on the next frame.
        if (mIDetectStrategy != null) {
            mIDetectStrategy.reset();
            mIDetectStrategy = null;
        }
    }


    /**
     * Computes the clockwise rotation for the preview from the display rotation and the chosen
     * camera's orientation, mirroring the angle for front cameras.
     */
    private int displayOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: {
                degrees = 0;
                break;
            }
            case Surface.ROTATION_90: {
                degrees = 90;
                break;
            }
            case Surface.ROTATION_180: {
                degrees = 180;
                break;
            }
            case Surface.ROTATION_270: {
                degrees = 270;
                break;
            }
        }
        // Used only on platforms without CameraInfo; on rotation 0 this gives 0.
        int result = (0 - degrees + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            // Front camera example: orientation 270 and display rotation 0 give (270 + 0) % 360 =
            // 270, then (360 - 270) % 360 = 90.
            if (info.facing == 1) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // Back camera example: orientation 90 and display rotation 90 give (90 - 90 + 360)
                // % 360 = 0.
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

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
        if (mIsCompletion) {
            return;
        }
        // The strategy is built on the first frame after each start because preview size and
        // rotation are only known once startPreview has run.
        if (mIDetectStrategy == null) {
            if (null != rectView) {

                mIDetectStrategy = FaceSDKManager.getInstance().getDetectStrategyModule();
                mIDetectStrategy.setPreviewDegree(mPreviewDegree);
                // Passes the full frame rect, the detect region computed from display width and
                // swapped preview size, and this activity as the completion callback.
                mIDetectStrategy.setDetectStrategyConfig(mPreviewRect,
                        FaceRoundView.getPreviewDetectRect(mDisplayWidth, mPreviewHight, mPreviewWidth),this);
            }
        }
        if (mIDetectStrategy != null) {
            mIDetectStrategy.detectStrategy(data);
        }
    }

    @Override
    public void onError(int error, Camera camera) {
    }

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> bestImageMap, HashMap<String, ImageInfo> imageMap) {
        if (mIsCompletion) {
            return;
        }
        // isFace is set before the images are handled so onResume will not restart the camera;
        // mIsCompletion then blocks any later frames or callbacks.
        if (status == FaceStatusNewEnum.OK) {
            isFace = true;
            getBestImage(bestImageMap, imageMap);
            stopPreview();
            mDetectStoped = true;
            mIsCompletion = true;
        } else {
            onRefreshView(status, message);
        }
        //上传人脸验证统计
        Ast.getInstance().faceHit("detect");
    }

    /**
     * Register mode keeps all cached images for the register button; verify mode saves one image
     * and starts faceLogin right away.
     */
    private void getBestImage(HashMap<String, ImageInfo> bestImageMap, HashMap<String, ImageInfo> imageMap) {
        // The list follows HashMap iteration order, so "first" means whichever entry that order
        // yields, not a ranked best image.
        List<Map.Entry<String, ImageInfo>> list = new ArrayList(imageMap.entrySet());
        // In register mode the user still has to press the register button, so this branch only
        // caches the images and enables the buttons.
        if (takePhotoBean.getIsRegisterFace() == 0) {
            imageSrcMapList = list;
            stopPreview();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBtnAgian.setVisibility(View.VISIBLE);
                    mBtnRegist.setEnabled(true);
                }
            });

        } else {
            // Verify mode caches one image (see setFaceConfig), so entry 0 is the only capture.
            String base641 = list.get(0).getValue().getBase64();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog = new LoadingDialog(FaceDetectActivity.this);
                    mLoadingDialog.setText("识别中..");
                    mLoadingDialog.show();
                }
            });

            // Decodes the base64 capture, crops it to a square and saves it as head_tmp.jpg;
            // faceLogin checks that the saved path exists.
            byte[] bs = Base64.decode(base641, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length);
            Bitmap squareImage = ImageSaveUtil.cropSquareImage(bitmap);
            String path = ImageSaveUtil.saveCameraBitmap(FaceDetectActivity.this, squareImage, "head_tmp.jpg", 50);
            faceLogin(path);
        }

    }

    /*
     * 显示检测提示信息
     */
    private void onRefreshView(final FaceStatusNewEnum status, final String message) {
        // Shows the SDK's status message, such as a positioning hint, in the name label while
        // detection is still running.
        nameTextView.setText(message);
    }
}

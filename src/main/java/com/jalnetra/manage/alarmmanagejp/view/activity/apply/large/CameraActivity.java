/*
 * Takes one photo with the device camera, shows it for review, then uploads it and records a
 * sign-in for an activity. A SurfaceHolder callback opens the camera when the preview surface
 * appears. The first press of the submit button runs takePhoto, whose callback rotates and saves a
 * JPEG and passes its path through a Handler to the preview views. A second press compresses that
 * file on a background thread and uploads it. It then posts the returned server path with the
 * activity id, sign id and location taken from the intent, and a 200 reply closes the screen.
 * isAllowSubmit and imgPath together block repeat presses while a capture or upload is pending.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadBean;
import com.jalnetra.manage.alarmmanagejp.model.LargeModel;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.utils.CacheUtils;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignInActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.CameraTopRectView;
import com.lzy.okgo.model.HttpParams;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import videocompressor.VideoCompress;

public class CameraActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_overturn)
    ImageView mIvOverTurn;
    @InjectView(R.id.tv_reTake)
    TextView mTvReTake;
    @InjectView(R.id.tv_submit)
    TextView mTvSubmit;
    @InjectView(R.id.rl_takepic)
    RelativeLayout mRlTakepic;
    @InjectView(R.id.iv_imagePreview)
    ImageView mIvImagePreview;
    @InjectView(R.id.cv_preview)
    SurfaceView mCvPreview;

    private final String TAG = "CameraActivity";
    @InjectView(R.id.overlay_view)
    CameraTopRectView mOverlayView;

    /**
     * Model that performs the file upload in uphttpData; its mContext also supplies the context
     * for the token string.
     */
    ShotModel appModel;
    /**
     * Model that sends the sign-in request in httpSubmit.
     */
    private LargeModel largeModel;
    /**
     * Guard against repeated submit presses. It is set true when a capture or upload starts and
     * reset to false after a photo is saved or on a failure; a press while it is true is only
     * logged.
     */
    private boolean isAllowSubmit;
    private Handler mHandler;
    /**
     * Path of the saved photo. Null or empty means no photo is pending, so the submit button takes
     * a picture instead of uploading.
     */
    private String imgPath;
    private SufaceListener mSufaceListener;
    private Camera mCamera;
    /**
     * Whether stopPreview is still due on release. releaseCamera clears it, and initCamera sets it
     * once a preview has started.
     */
    private boolean previewrunning = true;
    private long mActId;
    private String mLat;
    private String mLon;
    private long mSignId;
    private String address;


    @Override
    protected void initView() {
        appModel = new ShotModel(this);
        largeModel = new LargeModel(this);
        // The activity id defaults to -1. Latitude, longitude and address are passed through
        // unchanged as strings to the sign request.
        mActId = getIntent().getLongExtra("actId", -1);
        mLat = getIntent().getStringExtra("lat");
        mLon = getIntent().getStringExtra("lon");
        // Uses the field's own value, 0, as the default, so without a signId extra httpSubmit
        // leaves the signId parameter out.
        mSignId = getIntent().getLongExtra("signId", mSignId);
        address = getIntent().getStringExtra("address");

        // The handler must exist before any picture can be delivered. The surface callback
        // registered next is what actually opens the camera.
        initHandler();
        initCameraView();
    }

    private void initCameraView() {
        // Push-buffer surfaces are what camera preview needs on older Android versions; newer
        // versions ignore this setting.
        mCvPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSufaceListener = new SufaceListener();
        mCvPreview.getHolder().addCallback(mSufaceListener);

    }

    /**
     * Opens the front or back camera according to mCameraOverturn, picks the preview and picture
     * sizes, and starts the preview on the surface. Any camera still open is stopped and released
     * first, so only one instance is held.
     */
    private void initCamera() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            if (mCameraOverturn) {
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("=========Exception  Camera.open--");
        }
        if (mCamera == null) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();

        // Takes the middle entry of the supported list: 5 sizes give index 5/2 = 2, 4 sizes also
        // give 2, and a single size stays at 0.
        int previewSizeIndex = 0;
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        if (previewSizes.size() >= 2) {
            previewSizeIndex = previewSizes.size() / 2;//中等大小
        }
        Camera.Size previewSize = previewSizes.get(previewSizeIndex);

        // The saved picture size is chosen the same way, independently of the preview size.
        int pictureSizeIndex = 0;
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        if (pictureSizes.size() >= 2) {
            pictureSizeIndex = pictureSizes.size() / 2;//中等大小
        }
        Camera.Size pictureSize = pictureSizes.get(pictureSizeIndex);

        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        mCamera.setParameters(parameters);
        // Turns only the on-screen preview by 90 degrees for a portrait screen. The JPEG bytes are
        // not rotated, which is why takePhoto rotates the bitmap itself.
        mCamera.setDisplayOrientation(90);
        try {
            mCamera.setPreviewDisplay(mCvPreview.getHolder());
            mCamera.startPreview();
            previewrunning = true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("=========Exception  setPreviewDisplay--");
            // If the preview cannot be attached, the camera is released and the surface callback
            // removed, so later surface events no longer reopen it.
            cancelTake();
        }
    }

    /**
     * Captures a JPEG, rotates it upright, writes it to the image cache file at quality 60, stops
     * the preview and hands the file path to mHandler. The flip button stays hidden until
     * reTakePhoto shows it again.
     */
    private void takePhoto() {
        mIvOverTurn.setVisibility(View.INVISIBLE);
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try {
                    Bitmap oldBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    final File imageCacheFile = CacheUtils.getImageCacheFile(CameraActivity.this);
                    FileOutputStream fos = null;
                    try {
                        Bitmap createBitmap;
                        // Front camera: rotate 270 degrees, then mirror horizontally. For example,
                        // a 4000x3000 capture becomes a 3000x4000 mirrored bitmap.
                        if (mCameraOverturn) {
                            Matrix matrix = new Matrix();
                            matrix.reset();// 重置前置旋转270度
                            matrix.postRotate(270);
                            matrix.postScale(-1, 1); // 镜像水平翻转
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(oldBitmap, mOverlayView.getViewWidth(), mOverlayView.getViewHeight(), true);
                            createBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
                        } else {
                            // Back camera: a single 90 degree turn, which also swaps width and
                            // height.
                            Matrix matrix = new Matrix();
                            matrix.reset();// 重置后置旋转90度
                            matrix.postRotate(90);
                            createBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
                        }
                        fos = new FileOutputStream(imageCacheFile);
                        createBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                        fos.flush();
                        fos.close();
                        System.out.println("========图片保存完毕");
                        mCamera.stopPreview();
                        // Saving succeeded, so the guard is released, and the next press will
                        // upload instead of capturing.
                        isAllowSubmit = false;
                        // The path goes through the handler instead of being used here, so
                        // handleMessage updates the views on the handler's thread.
                        if (imageCacheFile.exists()) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = SignInActivity.TAKE_IMAGE_CODE;
                            msg.obj = imageCacheFile.getPath();
                            mHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        isAllowSubmit = false;
                        e.printStackTrace();
                        Toast.makeText(CameraActivity.this, "照片保存失败,请重试", Toast.LENGTH_SHORT).show();
                        reTakePhoto();
                    }
                } catch (Exception e) {
                    System.out.println("========拍照失败....");
                    isAllowSubmit = false;
                    Toast.makeText(CameraActivity.this, "拍照失败,请重试", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    reTakePhoto();
                }
            }
        });
    }

    /**
     * Creates the handler on the thread that runs initView. It reacts only to TAKE_IMAGE_CODE
     * messages, whose obj holds the saved file path.
     */
    private void initHandler()

    {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SignInActivity.TAKE_IMAGE_CODE) {
                    imgPath = msg.obj.toString();
                    rotateCompressImg(imgPath);
                }
            }
        };
    }

    /**
     * Decodes the saved file at full size into the preview image, shows the retake button and
     * relabels the submit button for sending.
     */
    private void rotateCompressImg(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mIvImagePreview.setImageBitmap(bitmap);
        mTvReTake.setVisibility(View.VISIBLE);
        mIvImagePreview.setVisibility(View.VISIBLE);
        mTvSubmit.setText("提交");
    }

    /**
     * Starts as true, so the front camera is opened first; each flip inverts it.
     */
    private boolean mCameraOverturn = true;//是否是前置摄像头

    /**
     * Releases the camera if one is open; initCamera then opens the other facing.
     */
    private void overturnCamera() {
        mCameraOverturn = !mCameraOverturn;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        initCamera();
    }

    /**
     * Deletes the previous photo, restarts the live preview and empties imgPath so the next submit
     * press takes a new picture. The view changes go through runOnUiThread because this method is
     * also called from the picture callback.
     */
    private void reTakePhoto() {
        // 重拍
        try {
            // With a null imgPath, new File throws and the catch only logs. A missing file simply
            // makes delete return false.
            File file = new File(imgPath);
            file.delete();// 删除上一张图片
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("==========", "deleteFile error");
        }
        try {
            mCamera.setPreviewDisplay(mCvPreview.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgPath = "";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvImagePreview.setVisibility(View.GONE);
                mTvReTake.setVisibility(View.GONE);
                mIvOverTurn.setVisibility(View.VISIBLE);
                mTvSubmit.setText("拍照");
            }
        });
    }

    /**
     * Acts only while a camera is open: it releases the camera and detaches the surface callback
     * so a recreated surface does not reopen it.
     */
    private void cancelTake() {
        if (mCamera != null) {
            releaseCamera();
            if (mSufaceListener != null)
                mCvPreview.getHolder().removeCallback(mSufaceListener);
            mSufaceListener = null;
        }
    }

    /**
     * Stops the preview if it was marked running and releases the open camera.
     */
    private void releaseCamera() {
        if (previewrunning) {
            mCamera.stopPreview();
            previewrunning = false;
        }
        // Requires a non-null mCamera; cancelTake and surfaceDestroyed both check this before
        // calling.
        mCamera.release();
        mCamera = null;
    }


    @Override
    protected void initListener() {
        mTvSubmit.setOnClickListener(this);
        mIvOverTurn.setOnClickListener(this);
        mTvReTake.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_large_sign_in;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reTake:
                reTakePhoto();
                break;
            // With no saved photo, a press takes one; with a saved photo, a press starts a new
            // thread for compression and upload. In either case, a press while isAllowSubmit is
            // true is only logged.
            case R.id.tv_submit:
                if (TextUtils.isEmpty(imgPath)) {
                    if (!isAllowSubmit) {
                        isAllowSubmit = true;
                        takePhoto();
                    } else {
                        Log.i(TAG, "图片重复按提交了");
                    }
                } else {
                    if (!isAllowSubmit) {
                        isAllowSubmit = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //提交图片 压缩
                                submit();
                            }
                        }).start();
                    } else {
                        Log.i(TAG, "重复按提交了");
                    }
                }
                break;
            case R.id.iv_overturn:
                overturnCamera();
                break;
        }
    }


    /**
     * Compresses, then uploads, running on the thread started from onClick.
     */
    private void submit() {
        //上传图片
        uphttpData(headPortraitZip(imgPath));
    }

    /**
     * 照相之后调用  (压缩)
     */
    private String headPortraitZip(String path) {
        // Writes a quality-50 copy into the alarmmanagejpPic folder. On any failure the original
        // path is returned, so the upload still goes ahead with the uncompressed photo.
        try {
            String scFilePth = FileUtils.getFilePath(this, "alarmmanagejpPic");
            Compressor compressor = new Compressor(this);
            File outFile = compressor.setDestinationDirectoryPath(scFilePth)
                    .setQuality(50).compressToFile(new File(path));
            path = outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    private void videoZip(final String imgPath) {
        try {
            VideoCompress.compressVideoMedium(
                    imgPath,
                    FileUtils.getFilePath(this, "alarmmanagejpPic") + File.separator + "output_" + System.currentTimeMillis() + ".mp4",
                    new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            uphttpData(imgPath);
                        }

                        @Override
                        public void onProgress(float percent) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            uphttpData(imgPath);
        }
    }

    /**
     * Second request: records the sign-in with the uploaded file's server path, the activity id,
     * the location and the address. signId is sent only when positive, so the 0 from a missing
     * extra is left out.
     */
    private void httpSubmit(String url){
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(this));
        httpParams.put("activityId", mActId);
        if(mSignId > 0){
            httpParams.put("signId", mSignId);
        }
        httpParams.put("path", url);
        httpParams.put("longitude", mLon);
        httpParams.put("latitude", mLat);
        httpParams.put("address", "" + this.address);
        largeModel.onSign(httpParams, new LargeModel.OnSign() {
            @Override
            public void sign(BaseBean baseBean) {
                // Shows the server's description as a toast either way, and closes the screen only
                // on result code 200.
                if(baseBean != null){
                    ToastUtils.showLongToast(getApplicationContext(), baseBean.getResultDesc());
                    if(baseBean.getResultCode() == 200){
                        finish();
                    }
                }
            }
        });
    }

    /**
     * First request: uploads the file with the access token, the token string and the user id. On
     * result 200, the path of the first returned file is passed to httpSubmit.
     */
    public void uphttpData(String filepath) {
        //获取上传所需参数
        HttpParams pamrs = new HttpParams();
        pamrs.put("file", new File(filepath));
        pamrs.put("dir", "phoneManageAPPSign");
        pamrs.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        pamrs.put("data", TokenUtils.getTokenStr(appModel.mContext));
        pamrs.put("userId", SharedPreferencesUtils.getInstant().getPersonnelId());
        appModel.upLoadPro(pamrs, new OnCallbackBean() {
            @Override
            public void callingback(int progress) {
                super.callingback(progress);
            }

            @Override
            public void callback(String json, int responseTime) {
                super.callback(json, responseTime);
                UploadBean uploadBean = JSON.parseObject(json, UploadBean.class);
                if (uploadBean.getResultCode() == 200) {
                    httpSubmit(uploadBean.getFile().get(0).getPath());
                } else {
                    // Either failure releases the guard. Because imgPath is still set, the next
                    // press re-uploads the same photo.
                    isAllowSubmit = false;
                    Toast.makeText(CameraActivity.this, "上传失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String result, int responseTime) {
                super.onError(result, responseTime);
                isAllowSubmit = false;
                Toast.makeText(CameraActivity.this, "上传失败,请重试", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera and detaches the surface callback, unless surfaceDestroyed has
        // already released the camera.
        cancelTake();
    }

    /**
     * Opens the camera once the preview surface exists; surface changes are ignored here, and
     * the camera is released when the surface is destroyed and in onDestroy.
     */
    private final class SufaceListener implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder sh) {
            initCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder sh, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder sh) {
            // Skips the release when cancelTake or a failed open has already left no camera.
            if (mCamera != null) {
                releaseCamera();
            }
        }
    }
}

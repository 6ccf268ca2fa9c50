/*
 * Hosts the OA web pages in a WebView. It first loads a login URL fetched from the server, or goes
 * straight to the requested target page if the same user logged in within the last ten minutes.
 * The origin of the login URL is kept so that relative target paths can be resolved. Page scripts
 * send JSON requests through a JavaScript bridge: a video request records, compresses and uploads
 * a video, then returns the file path to the page, and a location request returns stored
 * coordinates. Page file inputs open a camera-or-file dialog whose result is handed back to the
 * pending WebView callback. Back and the extra icon send the task to the background rather than
 * finishing it.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallback2Bean;
import com.jalnetra.manage.alarmmanagejp.base.ResponseT2;
import com.jalnetra.manage.alarmmanagejp.bean.JsBean;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.bean.OABean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadBean;
import com.jalnetra.manage.alarmmanagejp.model.H5Model;
import com.jalnetra.manage.alarmmanagejp.model.OAModel;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LngLonUtil;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import videocompressor.VideoCompress;

public class OAWebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are package-private because the generated injector assigns them directly by
     * name.
     */
    @InjectView(R.id.ll_web)
    LinearLayout mLLWeb;
    @InjectView(R.id.ll_back)
    LinearLayout mLLBack;
    @InjectView(R.id.iv_extra)
    ImageView mImageView;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.web)
    WebView webViewl;


    @Override
    protected int getLayoutId() {
        return R.layout.act_oa;
    }

    /**
     * Directory for compressed videos, filled in by initView; startCamrea builds fileName inside
     * it.
     */
    private String path = "";
    private String name = "";
    /**
     * Output path for the compressed video. It is set by startCamrea just before capture and read
     * by videoZip once the result arrives, so a capture must come before compression.
     */
    private static String fileName = "";
    private static final int FILECHOOSER_RESULTCODE = 2;
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    ShotModel appModel;
    /**
     * Scheme, host and optional port of the server-supplied page URL. It is null until the
     * getOAHttpPath response arrives, and it is the prefix for relative targetUrl values.
     */
    private String baseUrl;
    private WebViewPanel webViewPanel = new WebViewPanel();

    /**
     * Marks whether a "menu-preview" page has already loaded in this login cycle. The first load
     * means login has finished; the second means the user has navigated back to the menu.
     */
    private boolean didLoadMenuPreview = false;

    /**
     * Waits one second so the loaded page has a title, then shows it unless it contains "oa",
     * which leaves the intent-supplied name in place.
     */
    private void getWebTitle() {
        if (webViewl != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String title = webViewl.getTitle();
                    if (!title.contains("oa")) {
                        mTvTitle.setText(title);
                    }
                }
            }, 1000);

        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Page to show after login. Taken from the "target" extra, it is either a full URL or a path
     * joined to baseUrl.
     */
    String targetUrl;

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        targetUrl = getIntent().getStringExtra("target");
        // The concatenation shows the text "null" when the extra is absent.
        mTvTitle.setText("" + name);
        // The video directory is created up front so the compressed output file can be written
        // there later.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jp/video";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        mLLBack.setOnClickListener(this);
        mImageView.setImageResource(R.mipmap.oa_home_right);
        mImageView.setOnClickListener(this);
        h5Model = new H5Model(this);
        appModel = new ShotModel(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying "onResume" true only brings the activity forward. Any other intent
        // replaces the title and target and runs the login check again.
        boolean isResume = intent.getBooleanExtra("onResume", false);
        if (isResume) return;
        String name = intent.getStringExtra("name");
        targetUrl = intent.getStringExtra("target");
        mTvTitle.setText("" + name);
        checkLogin();
    }

    /**
     * Last URL reported through onJumpHtml; finishAction compares it with targetUrl to decide
     * whether to step back in history.
     */
    private String mCurrentUrl;

    @Override
    protected void initListener() {

        // The panel has to be bound to the WebView before its listener, JavaScript callbacks and
        // APIs are attached below.
        webViewPanel.init(webViewl, this);
        webViewPanel.setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void OnButtonCallBack() {

            }

            @Override
            public void onWillJumpHtml(String url) {

            }

            @Override
            public void onJumpHtml(String url) {
                // On every jump: record the URL, refresh the title after its delay, and re-apply
                // the zoomable viewport.
                mCurrentUrl = url;
                getWebTitle();
                setWebViewZoomEnable();
            }

            @Override
            public void onStartHtml(String url) {
                // A second "menu-preview" load leaves the screen. The first one records the login
                // time and user for checkLogin's ten-minute reuse, then moves on to the target
                // page after one second.
                if (url.contains("menu-preview")) {
                    if (didLoadMenuPreview) {
                        setResult(RESULT_OK);
                        moveTaskToBack();
                    } else {
                        didLoadMenuPreview = true;
                        didLogin = true;
                        lastTimestamp = System.currentTimeMillis();
                        lastName = SharedPreferencesUtils.getInstant().getLoginName();
                        delayRedirectionToTargetUrl();
                    }
                }
            }
        });

        // JavaScript messages arriving through the panel's callback go to the same dealWith
        // handler as the bridge below.
        webViewPanel.displayWebView(null, new WebViewBase.JsCallback() {
            @Override
            public void onCallback(String url) {

            }

            @Override
            public void jsToAndroid(String body) {
                dealWith(body);
            }
        });

        // A second bridge object, also routed to dealWith; it always gives the script an empty
        // string back.
        AndroidInterface ai = new AndroidInterface();
        ai.setOnJumpOtherPagerListener(new AndroidInterface.OnJumpOtherPapgerListener() {
            @Override
            public String jsToAndroid(String body) {
                LogUtil.i("JS", body);
                dealWith(body);
                return "";
            }
        });
        webViewPanel.addJsApi(ai);
        // The injected script adds a click listener to the first element with class "submit1",
        // which calls window.android.jsToAndroid with the string 'text'.
        webViewPanel.getWebView().loadUrl("javascript:" + js);
        webViewPanel.getWebView().setWebChromeClient(mWebChromeClient);

        checkLogin();
    }

    /**
     * Login session state set on the first menu-preview load and read by checkLogin.
     */
    private String lastName;
    private long lastTimestamp;
    private boolean didLogin;

    /**
     * lastName is read only after checkValidTimestamp returns true, which requires didLogin, so it
     * is set by then. Example: user "a" logs in at 10:00 and reopens at 10:05, so the target loads
     * directly; a reopen after 10:15 with no check in between, or by user "b", loads the login
     * page again.
     */
    private void checkLogin() {
        if (checkValidTimestamp() && lastName.equals(SharedPreferencesUtils.getInstant().getLoginName())) {
            redirectionToTargetUrl();
        } else {
            // Reset so the next menu-preview load is treated as a fresh login and schedules the
            // redirect.
            didLoadMenuPreview = false;
            getOAHttpPath();
        }
    }

    /**
     * A sliding window of 10*60*1000 = 600000 ms. Each successful check moves lastTimestamp to
     * now, so the window counts from the last reuse, not from the login itself.
     */
    private boolean checkValidTimestamp() {
        if (!didLogin) return false;
        Long now = System.currentTimeMillis();
        if ((now - lastTimestamp) > 10 * 60 * 1000L) {
            return false;
        }
        lastTimestamp = now;
        return true;
    }

    /**
     * Posts {"loginName": ...} to the OA model. The response URL supplies baseUrl and is loaded,
     * which starts the login flow that ends at menu-preview.
     */
    private void getOAHttpPath() {
        JSONObject jsonObj2 = new JSONObject();
        jsonObj2.put("loginName", SharedPreferencesUtils.getInstant().getLoginName());
        OAModel oaModel = new OAModel(this);
        oaModel.getOaPage(jsonObj2.toJSONString(), new OnHttpCallback2Bean<OABean>() {
            @Override
            public void callback(ResponseT2<OABean> bean, int id) {
                super.callback(bean, id);
                // A response without data loads nothing, and baseUrl keeps its previous value.
                if (bean.getData() == null) return;
                Uri uri = Uri.parse(bean.getData().getUrl());
                if (uri.getPort()>0){
                    baseUrl = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
                } else {
                    baseUrl = uri.getScheme() + "://" + uri.getHost();
                }
                webViewPanel.getWebView().loadUrl(bean.getData().getUrl());
            }
        });
    }

    private void redirectionToTargetUrl() {
        String url = targetUrl.contains("http") ? targetUrl : baseUrl + targetUrl;
        webViewPanel.getWebView().loadUrl(url);
    }

    private void delayRedirectionToTargetUrl() {
        // The one-second delay lets the menu-preview page start before the WebView is sent to the
        // target.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                redirectionToTargetUrl();
            }
        }, 1000);
    }

    /**
     * Accepts only JSON bodies whose type is "androidNative". The tag "cameraUpload" starts video
     * recording, and "getLocation" converts the stored latitude and longitude with LngLonUtil. It
     * then passes the address and the converted values to the page, the array's second element
     * before its first.
     */
    private void dealWith(String body) {
        JsBean jsBean = JSON.parseObject(body, JsBean.class);
        if (jsBean == null || !jsBean.getType().equals("androidNative")) {
            return;
        }
        if (jsBean.getTag().equals("cameraUpload")) {
            startCamrea();
        } else if (jsBean.getTag().equals("getLocation")) {
            double[] locations = LngLonUtil.bd09_To_Gcj02(SharedPreferencesUtils.getInstant().getCurrentLatitude(), SharedPreferencesUtils.getInstant().getCurrentLongitude());
            webViewPanel.locationCallback(SharedPreferencesUtils.getInstant().getCurrentAddress(), locations[1] + "", locations[0] + "");
        }
    }

    /**
     * Rewrites the first viewport meta tag to allow zooming from 1x to 3x. It runs immediately,
     * after 100 ms and after 2 s, so a viewport tag set or replaced later in the page load is
     * still overridden.
     */
    private void setWebViewZoomEnable() {
        webViewl.evaluateJavascript("javascript:(function() { " +
                "document.getElementsByName(\"viewport\")[0].content = \"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=3.0, user-scalable=yes\";" +
                "})()", null);
        webViewl.postDelayed(new Runnable() {
            @Override
            public void run() {
                webViewl.evaluateJavascript("javascript:(function() { " +
                        "document.getElementsByName(\"viewport\")[0].content = \"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=3.0, user-scalable=yes\";" +
                        "})()", null);
            }
        }, 100L);
        webViewl.postDelayed(new Runnable() {
            @Override
            public void run() {
                webViewl.evaluateJavascript("javascript:(function() { " +
                        "document.getElementsByName(\"viewport\")[0].content = \"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=3.0, user-scalable=yes\";" +
                        "})()", null);
            }
        }, 2000L);
    }

    /**
     * Requests high-quality recording under request code 1000, which onActivityResult routes to
     * compression. The timestamp-based fileName is where the compressed copy will go, not where
     * the camera saves. If no app can record, nothing happens.
     */
    private void startCamrea() {
        Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intentVideo.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        name = String.valueOf(System.currentTimeMillis());
        fileName = path + "/" + name + ".mp4";
        if (intentVideo.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intentVideo, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // Back follows finishAction's history rules; the extra icon sends the task to the
        // background at once.
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                finishAction();
                break;
            case R.id.iv_extra:
                moveTaskToBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed here so the WebView history rules in finishAction apply instead
        // of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAction();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Three cases. On the login or menu pages (URL contains "menu-preview" or "ssoToken") it
     * leaves at once. After navigating away from the target it steps back in history, and leaves
     * as well when the target is the chat resource view. Otherwise it steps back and leaves.
     */
    private void finishAction() {
        String url = webViewl.getUrl();
        if (url != null && (url.contains("menu-preview") || url.contains("ssoToken"))) {
            setResult(RESULT_OK);
            moveTaskToBack();
        } else if (!TextUtils.isEmpty(mCurrentUrl) && !mCurrentUrl.equals(targetUrl)) {
            webViewPanel.goBack();
            if (targetUrl.contains("/common/chatResource/view.html")) {
                setResult(RESULT_OK);
                moveTaskToBack();
            }
        } else {
            setResult(RESULT_OK);
            webViewPanel.goBack();
            moveTaskToBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The foreground flag is set on every resume and cleared only by moveTaskToBack.
        SharedPreferencesUtils.getInstant().setOAWebActivityForeground(true);
    }

    /**
     * The task is moved back rather than the activity being finished, so the WebView and the login
     * session survive for the next onNewIntent. The "webviewFinish" event then tells subscribers
     * the page has been left.
     */
    private void moveTaskToBack() {
        SharedPreferencesUtils.getInstant().setOAWebActivityForeground(false);
        moveTaskToBack(true);
        postEvent();
    }

    private void postEvent() {
        MessageEvent event = new MessageEvent("webviewFinish", "");
        EventBus.getDefault().post(event);
    }

    /**
     * Compresses the recorded video at data into fileName. onStart shows the loading dialog,
     * onSuccess hides it and uploads the output file if it exists, and onFail hides it and shows a
     * failure toast.
     */
    private void videoZip(String data) {
        try {
            VideoCompress.compressVideoLow(data, fileName, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    showZipTip();
                }

                @Override
                public void onSuccess() {
                    //视频转码成功
                    LogUtil.i("tag", "success");
                    File fil2 = new File(fileName);
                    mLoadingDialog.dismiss();
                    if (fil2.exists()) {
                        uphttpData(fileName);
                    }
                }

                @Override
                public void onFail() {
                    mLoadingDialog.dismiss();
                    ToastUtils.showLongToast(getApplicationContext(), "压缩视频失败！");
                }

                @Override
                public void onProgress(float percent) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on the first compression and reused after that.
     */
    protected LoadingDialog mLoadingDialog;

    private void showZipTip() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /**
     * Builds a multipart request with the file, a fixed target dir, sync 0, the access token, a
     * token string and the user id. Only a resultCode of 200 passes the first returned file path
     * on to the page.
     */
    public void uphttpData(String path) {
        HttpParams params = new HttpParams();
        params.put("file", new File(path));
        params.put("dir", "phoneManageAPPExam", new boolean[0]);
        params.put("sync", 0, new boolean[0]);
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken(), new boolean[0]);
        params.put("data", TokenUtils.getTokenStr(appModel.mContext), new boolean[0]);
        params.put("userId", SharedPreferencesUtils.getInstant().getPersonnelId(), new boolean[0]);
        appModel.upLoadPro(params, new OnCallbackBean() {
            @Override
            public void callingback(int where) {
                super.callingback(where);
            }

            @Override
            public void callback(String result, int where) {
                super.callback(result, where);
                UploadBean uploadBean = JSON.parseObject(result, UploadBean.class);
                if (uploadBean.getResultCode() == 200) {
                    httpSubmit(uploadBean.getFile().get(0).getPath());
                }
            }

            @Override
            public void onError(String string, int where) {
                super.onError(string, where);
            }
        });
    }


    /**
     * Hands the uploaded file path to the page's videoUrlCallback function.
     */
    private void httpSubmit(String url) {
        webViewPanel.callJs("videoUrlCallback", url);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Creates tmp.png in the external storage root if it is missing, and records its path in
     * mCameraPhotoPath.
     */
    @SuppressLint("SdCardPath")
    private File createImageFile() {
        String imageFileName = "tmp.png";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/");
        File imageFile = new File(storageDir, imageFileName);
        mCameraPhotoPath = imageFile.getAbsolutePath();
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }

    /**
     * Each file-input request replaces the pending callback; the older one is answered with null
     * first, so the page is never left waiting. Returning true tells the WebView the app will
     * answer the callback itself.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            uploadPicture();
            return true;
        }


        // These openFileChooser overloads are not part of the public WebChromeClient API, so they
        // carry no @Override; older WebView versions call them by name with a single-Uri callback.
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            uploadPicture();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            uploadPicture();
        }

        public void openFileChooser(ValueCallback<Uri> uploadValue) {
            mUploadMessage = uploadValue;
            uploadPicture();
        }
    };

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell apart the
     * picker, the camera and the permission prompt.
     */
    private static final int REQUEST_CODE_ALBUM = 101;
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 103;
    /**
     * Pending WebView callbacks; onActivityResult and cancelFileChooser answer whichever is set
     * and then clear it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCurrentPhotoPath; //通过拍照获取的图片路径
    private String mCameraPhotoPath;  //照相图片路径
    private String mLastPhothPath;    //上次拍摄的照片路径


    /**
     * Cancelling the dialog answers the pending callback with null. The camera button asks for
     * permission first if it is missing, and onRequestPermissionsResult resumes from there. The
     * file button opens the system picker.
     */
    public void uploadPicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择文件上传方式");
        //监听取消事件
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelFileChooser();
            }
        });
        //照相
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ActivityCompat.checkSelfPermission(OAWebActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(OAWebActivity.this, new String[]{"android.permission.CAMERA"},
                            REQUEST_CODE_PERMISSION_CAMERA);
                }
            }
        });
        //相册
        builder.setNegativeButton("文件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseAlbumPic();
            }
        });
        builder.create().show();
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // The photo always goes to upload.png in the app's pictures directory, overwriting the
        // previous one. Its path is stored because onActivityResult reads the file from there.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File picDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File path = new File(picDir, "upload.png".toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2:与AndroidMainfest中的provider中的属性authorities值一致
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.jalnetra.manage.alarmmanagejp.fileProvider", path));
        } else {
            //指定照片存储路径（sd卡）
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
        }
        mCurrentPhotoPath = path.getAbsolutePath();
        startActivityForResult(captureIntent, REQUEST_CODE_CAMERA);

    }

    /**
     * 打开手机相册，选择图片
     */
    private void chooseAlbumPic() {

        //点击后显示系统选择文件夹的界面
        Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
        albumIntent.setType("*/*");
        startActivityForResult(Intent.createChooser(albumIntent, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    /**
     * Answers the pending file-chooser callback with null, so the page can open the chooser again.
     */
    private void cancelFileChooser() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or dismissed camera permission answers the pending file input with null instead
        // of leaving it waiting.
        if (requestCode != REQUEST_CODE_PERMISSION_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            cancelFileChooser();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A video result resolves the returned Uri to a file path and starts compression; it never
        // reaches the file-input handling below.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String path = FileUtils.getFileByUri(this, intent.getData()).getAbsolutePath();
            videoZip(path);
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) {
            // With no pending callback, for example after a cancel, the result is dropped.
            if (mUploadMessage == null && mFilePathCallback == null) {
                return;
            }
            if (resultCode != RESULT_OK) {
                cancelFileChooser();
            }
            if (resultCode == RESULT_OK) {
                Uri resultUri = null;
                switch (requestCode) {
                    case REQUEST_CODE_ALBUM:
                        if (intent != null) {
                            resultUri = intent.getData();
                        }
                        break;
                    case REQUEST_CODE_CAMERA:
                        // The camera writes to the EXTRA_OUTPUT location and may return no data,
                        // so the stored path is used instead. The broadcast asks the media scanner
                        // to index the new photo.
                        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                            File photoFile = new File(mCurrentPhotoPath);
                            // 最后通知图库更新
                            Uri contentUri = Uri.fromFile(photoFile);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                            sendBroadcast(mediaScanIntent);

                            resultUri = Uri.fromFile(photoFile);
                            //保存最后拍摄的照片路径
                            mLastPhothPath = mCurrentPhotoPath;
                        }
                        break;
                    default:
                        break;
                }

                // Only one of the two callbacks is normally pending; the single-Uri form gets the
                // Uri and the array form gets a one-element array.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(resultUri);
                    mUploadMessage = null;
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{resultUri});
                    mFilePathCallback = null;
                }
            }
        }
    }

    private H5Model h5Model;

    /**
     * Script injected by initListener; the backslash-newline pairs make the JavaScript engine read
     * it as one line.
     */
    private String js = "function loginNoti() { \\\n" +
            "        var body =  'text';    \\\n" +
            "       window.android.jsToAndroid(body);;}(function(){  \\\n" +
            "        var btn = document.getElementsByClassName('submit1')[0];  \\\n" +
            "        btn.addEventListener('click',loginNoti,false);}());";

}

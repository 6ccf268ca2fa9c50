/*
 * Hosts a web page through WebViewPanel and acts as the native end of a JSON bridge. The page
 * sends tagged messages to dealWith, which opens cameras, face screens, other pages or a service,
 * and most answers go back by calling Mobile.mobileInvokeFun with tagged JSON. Results reach this
 * activity by several routes: onActivityResult for launched screens, EventBus MessageEvents in
 * onEventMainThread, and the callbacks of PublicModel, ShotModel and APIService. Photos are
 * compressed with Compressor and uploaded before their server path is reported, and picked videos
 * are compressed and uploaded through ShotModel. The chrome client parks file-chooser callbacks in
 * fields that onActivityResult answers and clears. Back navigation first asks the page's goBack()
 * and finishes only when the page declines and the current URL is the home path.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fl.APIService;
import com.fl.FaceDetectActivity;
import com.fl.FaceLivenessActivity;
import com.fl.exception.FaceError;
import com.fl.model.RegResult;
import com.fl.utils.DeviceUtil;
import com.fl.utils.Md5;
import com.fl.utils.OnResultListener;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.base.OnCallbackBean;
import com.jalnetra.manage.alarmmanagejp.bean.JsOpenPageBean;
import com.jalnetra.manage.alarmmanagejp.bean.JsTitleBean;
import com.jalnetra.manage.alarmmanagejp.bean.LoationCallBackBean;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.bean.SignJsBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignPicInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadSignPicBean;
import com.jalnetra.manage.alarmmanagejp.bean.WebTokenBean;
import com.jalnetra.manage.alarmmanagejp.model.BasePublicModel;
import com.jalnetra.manage.alarmmanagejp.model.H5Model;
import com.jalnetra.manage.alarmmanagejp.model.PublicModel;
import com.jalnetra.manage.alarmmanagejp.model.ShotModel;
import com.jalnetra.manage.alarmmanagejp.service.HeartBeatSocketService;
import com.jalnetra.manage.alarmmanagejp.utils.CrashReportUtils;
import com.jalnetra.manage.alarmmanagejp.utils.DeviceUtils;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.GpsUtil;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskDetailActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskMapActivity;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.CameraActivity;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.JS2AndroidBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.TakePhotoBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UpLoadPicBean;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UploadBaseBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;
import com.lzy.okgo.model.HttpParams;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import videocompressor.VideoCompress;

/**
 * 签到专用webview
 */
public class SignWebActivity extends BaseActivity implements View.OnClickListener, PublicModel.UploadSignPicListener {

    /**
     * Request code for the single-Uri chooser opened by the openFileChooser overloads.
     * onActivityResult matches it to answer mUploadMessage.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;

    /**
     * These fields are filled by SignWebActivity$$ViewInjector.inject from the matching ids and
     * nulled by its reset.
     */
    @InjectView(R.id.ll_web)
    LinearLayout mLLWeb;
    @InjectView(R.id.ll_back)
    LinearLayout mLLBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_right)
    TextView mTvRight;
    @InjectView(R.id.rl_topview)
    RelativeLayout mRl_top;
    /**
     * The same WebView that webViewPanel is bound to in initListener. webViewGoBack calls
     * evaluateJavascript on it directly rather than through the panel.
     */
    @InjectView(R.id.web)
    WebView webViewl;
    @InjectView(R.id.iv_extra)
    ImageView mIvRight;
    /**
     * Spacer whose width is set to 30 pixels in initView when the home button is shown.
     */
    @InjectView(R.id.view_holder)
    View holerView;
    /**
     * Static, so it is shared by every instance. videoZip uses it both as the compression target
     * and as the file that is checked and uploaded after success.
     */
    private static String fileName = "";
    /**
     * Created lazily by showZipTip and dismissed in both the success and the failure callback of
     * VideoCompress.
     */
    protected LoadingDialog mLoadingDialog;
    /**
     * Built in initView with this activity as its context and listener. submit uses it for photo
     * uploads.
     */
    private PublicModel mPublicModel;

    private Bitmap mHeadBmp;
    private String facePath;
    /**
     * Set in initView to a video folder under external storage, which is created there if absent.
     */
    private String path = "";
    private String name = "";

    //JS判断是否第一次打开页面
    private boolean isFirstOpen = true;
    /**
     * Start URL taken from the "url" extra, or replaced by a tagged onNewIntent. onJumpHtml
     * compares page URLs against it to send clearCache once.
     */
    String url;
    /**
     * Raw path of url. webViewGoBack treats any current URL containing it, ignoring case, as the
     * home page.
     */
    String homePath;
    /**
     * Last known fix captured once by initLocation in initView. It may be null, and it is read
     * only by the mock-location check in dealWith.
     */
    private Location location;

    private BasePublicModel basePublicModel;


    private H5Model h5Model;
    /**
     * Used by uphttpData both for the video upload and as the context for the token string.
     */
    ShotModel appModel;

    /**
     * Script injected once in initListener. It defines loginNoti, which sends the string 'text'
     * through window.android.jsToAndroid, and registers it as a click handler on the first element
     * of class submit1.
     */
    private String js =
            "function loginNoti() { \\\n        var body =  'text';    \\\n       window.android.jsToAndroid(body);;}" +
                    "(function(){  \\\n        var btn = document.getElementsByClassName('submit1')[0];  \\\n        btn.addEventListener('click',loginNoti,false);}());";
    /**
     * Wrapper through which every page load and every native-to-page call goes. It is bound to
     * webViewl in initListener.
     */
    private WebViewPanel webViewPanel = new WebViewPanel();

    /**
     * Handles a relaunch into the existing instance. A "sign" UpLoadPicBean extra is forwarded to
     * the page unchanged. Otherwise, an intent whose tag extra matches replaces url and homePath
     * and loads the new page with the same jsToAndroid routing that initListener sets up.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i("tag", "onNewIntent");
        // Used only inside the crash-report messages below.
        int version = DeviceUtils.getVersionCode(getApplicationContext());
        if (intent != null) {

            UpLoadPicBean upLoadPicBean = (UpLoadPicBean) intent.getSerializableExtra("sign");
            if (upLoadPicBean != null) {
                webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(upLoadPicBean));
            } else {
                String tag = intent.getStringExtra("tag");
                // Comparing on the literal first is not needed here, because tag is null-checked
                // before equals.
                if (tag != null && tag.equals("JPush")) {
                    url = intent.getStringExtra("url");
                    // URI.create throws on a malformed URL, and on a null one, so the tagged
                    // intent must carry a valid "url" extra.
                    homePath = URI.create(url).getRawPath();
                    webViewPanel.displayWebView(url, new WebViewBase.JsCallback() {
                        @Override
                        public void jsToAndroid(String json) {
                            dealWith(json);
                        }

                        @Override
                        public void onCallback(String json) {

                        }
                    });
                }
            }
            // Sent for every non-null intent, whichever branch ran, so upLoadPicBean may be null
            // in this message.
            CrashReportUtils.postCatchedException("SignWebActivity onNewIntent2222   versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   upLoadPicBean= " + JSON.toJSONString(upLoadPicBean));

        } else {
            CrashReportUtils.postCatchedException("SignWebActivity onNewIntent    versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   data= null");
        }
    }

    /**
     * EventBus delivers these events on the main thread, so the UI and WebView calls below need no
     * runOnUiThread. Dispatch compares the tag with equals, so an event with a null tag throws
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        int version = DeviceUtils.getVersionCode(getApplicationContext());
        String tag = event.getTag();
        CrashReportUtils.postCatchedException("SignWebActivity  onEventMainThread  versionCode= " + version + "  user= " + SharedPreferencesUtils.getInstant().getUserName() + "  tag = " + event.getTag());
        if (tag.equals("signJsBean")) {
            webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(event.getData()));
            CrashReportUtils.postCatchedException("SignWebActivity  onEventMainThread  signJsBean   versionCode= " + version + "  user=" + SharedPreferencesUtils.getInstant().getUserName() + "  json = " + JSON.toJSONString(event.getData()));
        } else if (tag.equals("getSignPic")) {
            // A null payload aborts with a toast before the cast to SignPicInfoBean.
            if (event.getData() == null) {
                ToastUtils.showLongToast(getApplicationContext(), "签到照片获取失败");
                return;
            }
            SignPicInfoBean signPicInfoBean = (SignPicInfoBean) event.getData();
            // Compression runs synchronously on the main thread. If it throws, headPortraitZip
            // returns the original path, and that uncompressed file is uploaded instead.
            submit(signPicInfoBean.getUploadUrl(), headPortraitZip(signPicInfoBean.getPath()), signPicInfoBean.getRemark());
            CrashReportUtils.postCatchedException("SignWebActivity  onEventMainThread  getSignPic versionCode= " + version + "  user= " + SharedPreferencesUtils.getInstant().getUserName() + "  path = " + signPicInfoBean.getPath());
        } else if (tag.equals("registerFace")) {
            // The payload must already be a JSON string, because it is passed to the page without
            // serialization.
            webViewPanel.callJs("Mobile.mobileInvokeFun", (String) event.getData());
        } else if (tag.equals("webviewFinish")) {
            // Goes through the same goBack() negotiation as the back button, so the activity may
            // stay open.
            backClick();
        } else if (tag.equals("POST_LOCATION")) {
            LoationCallBackBean.DataBean dataBean = (LoationCallBackBean.DataBean) event.getData();
            // locationCallback returns at once unless getLocationAlways has armed
            // didNeedLocationCallback, so these events are ignored until the page asks for
            // continuous location.
            locationCallback(dataBean.getLatitude(), dataBean.getLongitude(), dataBean.getAddress());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy. Without the unregister, EventBus
        // would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the ids that SignWebActivity$$ViewInjector binds.
        return R.layout.act_oa;
    }

    @Override
    protected void initView() {
        // With the showHomeBtn extra, the right icon shows the home image and the spacer widens.
        // Without it, the icon is removed from layout with GONE.
        if (getIntent().getBooleanExtra("showHomeBtn", false)) {
            mIvRight.setImageResource(R.mipmap.oa_home_right);
            ViewGroup.LayoutParams layoutParams = holerView.getLayoutParams();
            layoutParams.width = 30;
            holerView.setLayoutParams(layoutParams);
        } else {
            mIvRight.setVisibility(View.GONE);
        }
        // Taken once. Later location replies to the page use the cached SharedPreferencesUtils
        // values, not this fix.
        location = initLocation(this);
        // Loaded by onStartHtml the first time a menu-preview page starts.
        targetUrl = getIntent().getStringExtra("target");
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jp/video";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        mLLBack.setOnClickListener(this);

        mPublicModel = new PublicModel(this);
        basePublicModel = new BasePublicModel(this);
        h5Model = new H5Model(this);
        appModel = new ShotModel(this);
    }

    /**
     * Returns null when neither fine nor coarse location permission is granted; holding either one
     * is enough to continue. Otherwise it returns the GPS provider's last fix, falling back to the
     * network provider's, and either may be null. No updates are requested, so the result can be
     * old.
     */
    public Location initLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(SignWebActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SignWebActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    @Override
    protected void initListener() {
        // Binding the panel to the WebView comes first, because every other panel call in this
        // method uses it.
        webViewPanel.init(webViewl, this);
        webViewPanel.setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void onStartHtml(String url) {
                // Every page start forces portrait, which undoes a landscape request made by the
                // previous page.
                if (getResources().getConfiguration().orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // The first menu-preview start sets the flag and redirects to targetUrl. A second
                // one closes the activity with RESULT_OK. For example: menu-preview starts (flag
                // false becomes true, targetUrl loads), and a later menu-preview start finishes
                // the activity.
                if (url.contains("menu-preview")) {
                    // App菜单
                    if (didLoadMenuPreview) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        didLoadMenuPreview = true;
                        webViewPanel.getWebView().loadUrl(targetUrl);
                    }
                }
            }

            @Override
            public void onJumpHtml(String url) {
                // 排班日历
                if (url.contains("api/h5/editArrange")) {
                    // Entering editArrange saves the current text zoom and forces 100, so that
                    // page renders at its own size.
                    oriTextZoom = webViewPanel.getWebView().getSettings().getTextZoom();
                    webViewPanel.getWebView().getSettings().setTextZoom(100);
                } else if (mCurrentUrl != null && mCurrentUrl.contains("api/h5/editArrange") && !url.contains("api/h5/editArrange")) {
                    webViewPanel.getWebView().getSettings().setTextZoom(oriTextZoom);
                }
                mCurrentUrl = url;
                // clearCache is sent once, on the first jump whose URL equals url exactly. A first
                // page reached through a redirect to a different string never triggers it, and
                // after a later onNewIntent, isFirstOpen is already false.
                if (isFirstOpen && mCurrentUrl.equals(SignWebActivity.this.url)) {
                    isFirstOpen = false;
                    UpLoadPicBean bean = new UpLoadPicBean();
                    bean.setTag("clearCache");
                    bean.setData(new UpLoadPicBean.DataBean(SignWebActivity.this.url));
                    webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(bean));
                }
            }

            @Override
            public void OnButtonCallBack() {

            }

            @Override
            public void onWillJumpHtml(String url) {
            }
        });
        // A missing or malformed "url" extra makes URI.create throw during setup.
        url = getIntent().getStringExtra("url");
        homePath = URI.create(url).getRawPath();
        webViewPanel.displayWebView(url, new WebViewBase.JsCallback() {
            @Override
            public void jsToAndroid(String json) {
                dealWith(json);
            }

            @Override
            public void onCallback(String json) {

            }
        });
        /**
         * 前端H5调用
         */
        final AndroidInterface ai = new AndroidInterface();
        // The listener returns dealWith's string to the page as the synchronous result of the
        // bridge call. Among the shown tags, only getUser returns something other than an empty
        // string.
        ai.setOnJumpOtherPagerListener(new AndroidInterface.OnJumpOtherPapgerListener() {
            @Override
            public String jsToAndroid(String json) {
                LogUtil.i("JS", json);

                CrashReportUtils.postCatchedException("SignWebActivity jsToAndroid   versionCode= " + DeviceUtils.getVersionCode(getApplicationContext()) + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   json= " + json);

                return dealWith(json);
            }
        });
        webViewPanel.addJsApi(ai);
        // Runs the js snippet through a javascript: URL in the current page.
        webViewPanel.getWebView().loadUrl("javascript:" + js);
        // setWebChromeClient replaces any client set earlier, so from here on this file-chooser
        // client is the one the WebView uses.
        webViewPanel.getWebView().setWebChromeClient(mWebChromeClient);
    }

    /**
     * Parses the bridge JSON into SignJsBean and switches on its tag. Tags not listed do nothing
     * and return an empty string. UI work in the cases below is posted with runOnUiThread, so the
     * switch can run on a non-UI thread.
     */
    private String dealWith(String json) {
        SignJsBean jsBean = JSON.parseObject(json, SignJsBean.class);
        int version = DeviceUtils.getVersionCode(getApplicationContext());
        CrashReportUtils.postCatchedException("SignWebActivity dealWith222222   versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   dealWith= " + (json == null ? "" : json));
        // A null bean ends the call with an empty string before the tag is read.
        if (jsBean == null) {
            CrashReportUtils.postCatchedException("SignWebActivity jsBean   versionCode=" + version + "  user= " + SharedPreferencesUtils.getInstant().getUserName() + "   jsBean = null   json=" + json);
            return "";
        } else {
            CrashReportUtils.postCatchedException("SignWebActivity     versionCode=" + version + "  user= " + SharedPreferencesUtils.getInstant().getUserName() + "   1tag1111 ");
        }

        // A switch on a String throws NullPointerException if getTag() is null, so a bean without
        // a tag fails here.
        switch (jsBean.getTag()) {
            case "cameraUpload":
                //跳转到拍照模块
                CrashReportUtils.postCatchedException("SignWebActivity   versionCode=" + version + "  user= " + SharedPreferencesUtils.getInstant().getUserName() + "    22tag2222 ");

                // The gates run in this order: the payload parses, GPS is on, no mock location,
                // and then signWay picks the capture route.
                TakePhotoBean taskInfoBean = JSON.parseObject(jsBean.getData(), TakePhotoBean.class);
                if (taskInfoBean == null) {
                    CrashReportUtils.postCatchedException("SignWebActivity TakePhotoBean   versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   TakePhotoBean = " + jsBean.getData());
                    return "";
                } else {
                    CrashReportUtils.postCatchedException("SignWebActivity     versionCode=" + version + "  user= " + SharedPreferencesUtils.getInstant().getUserName() + "    333tag3333 ");

                }
                //检查手机GPS功能是否打开
                if (!GpsUtil.isOPen(getApplicationContext())) {
                    ToastUtils.showShortToast(getApplicationContext(), "请打开GPS定位");
                    CrashReportUtils.postCatchedException("SignWebActivity 请打开GPS定位    versionCode=" + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName());
                    return "";
                } else {
                    CrashReportUtils.postCatchedException("SignWebActivity     versionCode=" + version + "  user= " + SharedPreferencesUtils.getInstant().getUserName() + "   4444tag4444 ");

                }
                try {
                    CrashReportUtils.postCatchedException("SignWebActivity   versionCode=" + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "  55555tag55555");
                    // 判断位置是否来自模拟位置
                    boolean canMockPosition = Build.VERSION.SDK_INT >= 18
                            ? location.isFromMockProvider()
                            : Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
                    if (canMockPosition && DeviceUtil.areThereMockPermissionApps(getApplicationContext())) {
                        LogUtil.i("JS", "模拟位置打开");
                        // 模拟位置功能被打开
                        new android.app.AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("您的模拟位置已打开，无法打卡，请先关闭!")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                }).show();
                        CrashReportUtils.postCatchedException("SignWebActivity 模拟位置打开   versionCode=" + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName());
                        return "";
                    } else {
                        LogUtil.i("JS", "模拟位置没打开" + Settings.Secure.getInt(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0));
                        // 没被打开
                        CrashReportUtils.postCatchedException("SignWebActivity 模拟位置没有打开   versionCode=" + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CrashReportUtils.postCatchedException("SignWebActivity openCamera    versionCode=" + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   openCamera= " + taskInfoBean.getSignWay());
                // A signWay containing "1" takes the plain camera. Everything else goes through
                // the face-registration lookup first. For example: "12" opens the camera, "20"
                // opens liveness, and "2" opens face detection. A value containing neither "1" nor
                // "2" runs the lookup and then opens nothing.
                if (taskInfoBean.getSignWay().contains("1")) {
                    startCamrea(taskInfoBean.getUploadUrl(), taskInfoBean.getProjectName(), taskInfoBean.getStationName(), taskInfoBean.getIsOutWork());
                } else {
                    didBaiduRegisterFace("" + taskInfoBean.getPersonId(), new OnBaiduRegisterFaceCallback() {
                        @Override
                        public void onBaiduRegisterFaceCallback(boolean didBaiduRegisterFace) {
                            if (!didBaiduRegisterFace) {
                                // didBaiduRegisterFace reports false only for error code 223103.
                                // In that case the bean sent to the face screen carries
                                // isRegisterFace 0.
                                taskInfoBean.setIsRegisterFace(0);
                            }
                            // "20" is tested before "2" because any string containing "20" also
                            // contains "2".
                            if (taskInfoBean.getSignWay().contains("20")) {
                                startFaceLivenessCamera(taskInfoBean);
                            } else if (taskInfoBean.getSignWay().contains("2")) {
                                startFaceCamera(taskInfoBean);
                            }
                        }
                    });
                }
                break;
            case "getLocation":
                JS2AndroidBean.JSLocationBean jsLocationBean = JSON.parseObject(jsBean.getData(), JS2AndroidBean.JSLocationBean.class);
                // isAlways equal to 1 arms repeated replies. A missing payload or any other value
                // gets a single reply.
                if (jsLocationBean != null && jsLocationBean.getIsAlways() == 1) {
                    getLocationAlways();
                } else {
                    getLocation();
                }
                break;
            case "setTitle":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final JsTitleBean jsTitleBean = JSON.parseObject(jsBean.getData(), JsTitleBean.class);
                        // Only the first entry of the button list is used. Its event string is
                        // sent back to the page with callJs when the text is tapped, and an empty
                        // list only clears the text.
                        mTvTitle.setText(jsTitleBean.getTitle());
                        if (!TextUtils.isEmpty(jsTitleBean.getColor())) {
                            try {
                                // Color.parseColor throws IllegalArgumentException for an unknown
                                // colour string. It is caught so the title still updates and the
                                // old background stays.
                                mRl_top.setBackgroundColor(Color.parseColor(jsTitleBean.getColor()));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        if (jsTitleBean.getButtons() != null && jsTitleBean.getButtons().size() > 0) {
                            mTvRight.setText(jsTitleBean.getButtons().get(0).getButton());
                            mTvRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    webViewPanel.callJs(jsTitleBean.getButtons().get(0).getButtonEvent());
                                }
                            });
                        } else {
                            mTvRight.setText("");
                        }
                    }
                });
                break;
            case "setButton":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                break;
            case "getUser":
                LogUtil.i("JS", SharedPreferencesUtils.getInstant().getUserJson());
                // Answers in two ways: it pushes the user JSON to the page's event callback, and
                // it also returns the JSON as the synchronous bridge result.
                webViewPanel.callJs(jsBean.getEvent(), SharedPreferencesUtils.getInstant().getUserJson());
                return SharedPreferencesUtils.getInstant().getUserJson();
            case "":
                // An empty tag closes the activity.
                finish();
                break;
            case "landscape":
                // The landscape request lasts only until the next page start, when onStartHtml
                // forces portrait again.
                if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case "getToken":
                // The stored access token and TokenUtils' token string are sent together under
                // tokenComplete.
                String user = SharedPreferencesUtils.getInstant().getAccessToken();
                String data = TokenUtils.getTokenStr();
                WebTokenBean tokenBean = new WebTokenBean();
                tokenBean.setTag("tokenComplete");
                tokenBean.setData(new WebTokenBean.DataBean(user, data));
                webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(tokenBean));
                break;
            case "openPage":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JsOpenPageBean jsOpenPageBean = JSON.parseObject(jsBean.getData(), JsOpenPageBean.class);
                            // Type 1 opens another SignWebActivity on the relative URL prefixed
                            // with a fixed host. With eventType 1 it opens only when GPS is on,
                            // and otherwise it opens with the home button shown. Type 2 goes to
                            // OAWebActivity, and type 4 picks a native school screen by name.
                            // Other types do nothing.
                            if (jsOpenPageBean.getType() == 1) {
                                String url = "http://host.example" + jsOpenPageBean.getUrl();
                                if (jsOpenPageBean.getEventType() == 1) {
                                    if (GpsUtil.isOPen(SignWebActivity.this)) {
                                        Intent intent = new Intent(SignWebActivity.this, SignWebActivity.class);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showLongToast(getApplicationContext(), "请打开GPS定位");
                                    }
                                } else {
                                    Intent intent = new Intent(SignWebActivity.this, SignWebActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("showHomeBtn", true);
                                    startActivity(intent);
                                }
                            } else if (jsOpenPageBean.getType() == 2) {
                                getOAHttpPath(jsOpenPageBean.getTitle(), jsOpenPageBean.getUrl());
                            } else if (jsOpenPageBean.getType() == 4) {
                                if ("alarm_report".equals(jsOpenPageBean.getUrl())) {
                                    Intent intent = new Intent(SignWebActivity.this, SchoolAlarmListActivity.class);
                                    intent.putExtra("deviceId", jsOpenPageBean.getId());
                                    startActivity(intent);
                                } else if ("alarm_handle".equals(jsOpenPageBean.getUrl())) {
                                    Intent intent = new Intent(SignWebActivity.this, SchoolTaskMapActivity.class);
                                    startActivity(intent);
                                } else if ("task_detail".equals(jsOpenPageBean.getUrl())) {
                                    Intent intent = new Intent(SignWebActivity.this, SchoolTaskDetailActivity.class);
                                    // Long.parseLong throws NumberFormatException for a
                                    // non-numeric id. That exception, like a parse failure of the
                                    // payload, is caught and printed below.
                                    intent.putExtra("taskPersonId", Long.parseLong(jsOpenPageBean.getId()));
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case "joinActivity":
                JS2AndroidBean.JSActivityBean jsActivityBean = JSON.parseObject(jsBean.getData(), JS2AndroidBean.JSActivityBean.class);
                if (jsActivityBean != null) {
                    long activityId = jsActivityBean.getActivityId();
                    Intent intent = new Intent(this, HeartBeatSocketService.class);
                    intent.putExtra("activityId", activityId);
                    // From Android O on, a service started while the app may be in the background
                    // must be started as a foreground service. Earlier versions use a plain
                    // startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        this.startForegroundService(intent);
                    } else {
                        this.startService(intent);
                    }
                }
                break;
            case "goBackHome":
                onHomeBtnClick();
                break;
        }
        // Reached by every case that breaks out of the switch, so the bridge call gets an empty
        // string.
        return "";
    }

    /**
     * Passes the page URL as "target" and the title as "name". OAWebActivity reads both.
     */
    private void getOAHttpPath(String title, String url) {
        Intent intent = new Intent(this, OAWebActivity.class);
        intent.putExtra("target", url);
        intent.putExtra("name", title);
        startActivity(intent);
    }

    /**
     * Builds a unique JPEG path from the current time in the app's pictures folder. It then starts
     * CameraActivity for REQUEST_CODE_DETECT_CAMERA, and onActivityResult receives the photo path,
     * upload URL and remark in the result.
     */
    private void startCamrea(final String uploadUrl, final String projectName, final String stationName, final int isOutWork) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera_" + System.currentTimeMillis() + ".jpg";
                CameraActivity.startForResult(SignWebActivity.this, uploadUrl, path, REQUEST_CODE_DETECT_CAMERA, SharedPreferencesUtils.getInstant().getUserName(), SharedPreferencesUtils.getInstant().getCurrentAddress(), projectName, stationName, isOutWork);
            }
        });
    }

    /**
     * Shared by both face screens. In onActivityResult, results for this code lead to no action.
     */
    private static final int REQUEST_CODE_DETECT_FACE = 1002;

    /**
     * Face detection without liveness. The whole TakePhotoBean travels as an extra so the face
     * screen has the upload details.
     */
    private void startFaceCamera(final TakePhotoBean takePhotoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SignWebActivity.this, FaceDetectActivity.class);
                intent.putExtra("takePhotoBean", takePhotoBean);
                startActivityForResult(intent, REQUEST_CODE_DETECT_FACE);
            }
        });
    }

    /**
     * Same hand-off as startFaceCamera, but it opens the liveness screen, chosen when signWay
     * contains "20".
     */
    private void startFaceLivenessCamera(final TakePhotoBean takePhotoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SignWebActivity.this, FaceLivenessActivity.class);
                intent.putExtra("takePhotoBean", takePhotoBean);
                startActivityForResult(intent, REQUEST_CODE_DETECT_FACE);
            }
        });
    }

    /**
     * A one-shot reply built from the location cached in SharedPreferencesUtils, not from a fresh
     * fix.
     */
    private void getLocation() {
        LoationCallBackBean loationCallBackBean = new LoationCallBackBean();
        loationCallBackBean.setTag("locationComplete");
        loationCallBackBean.setData(new LoationCallBackBean.DataBean(SharedPreferencesUtils.getInstant().getCurrentLatitude(), SharedPreferencesUtils.getInstant().getCurrentLongitude(), SharedPreferencesUtils.getInstant().getCurrentAddress()));
        webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(loationCallBackBean));
    }

    /**
     * Arms repeated replies and sends the first one immediately through locationCallback.
     */
    private void getLocationAlways() {
        didNeedLocationCallback = true;
        locationCallback(SharedPreferencesUtils.getInstant().getCurrentLatitude(), SharedPreferencesUtils.getInstant().getCurrentLongitude(), SharedPreferencesUtils.getInstant().getCurrentAddress());
    }

    /**
     * While armed, sends the cached location as locationComplete. The page's return value decides
     * whether replies stay armed: a null result, or any result other than the JSON string true,
     * disarms. The page must therefore return true to keep receiving POST_LOCATION updates.
     */
    private void locationCallback(double latitude, double longitude, String address) {
        if (!didNeedLocationCallback) {
            return;
        }
        LoationCallBackBean loationCallBackBean = new LoationCallBackBean();
        loationCallBackBean.setTag("locationComplete");
        loationCallBackBean.setData(new LoationCallBackBean.DataBean(SharedPreferencesUtils.getInstant().getCurrentLatitude(), SharedPreferencesUtils.getInstant().getCurrentLongitude(), SharedPreferencesUtils.getInstant().getCurrentAddress()));
        webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(loationCallBackBean), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value == null || !value.equals("true")) {
                    didNeedLocationCallback = false;
                }
            }
        });
    }

    private static final int REQUEST_CODE_DETECT_CAMERA = 1003;
    /**
     * A RESULT_OK for this code runs the same goBack() negotiation as the back button.
     */
    private static final int REQUEST_CODE_MSG_DETAIL = 5678;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int version = DeviceUtils.getVersionCode(getApplicationContext());
        CrashReportUtils.postCatchedException("SignWebActivity onActivityResult2    versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   requestCode = " + requestCode + "   resultCode = " + resultCode + "   data = " + (data == null ? "" : data.toString()));
        if (requestCode == REQUEST_CODE_DETECT_CAMERA && resultCode == RESULT_OK && data != null) {
            // CameraActivity returns the saved photo path as the data string and the upload URL
            // and remark as extras. An empty path aborts with a toast.
            String originPath = data.getDataString();
            if (TextUtils.isEmpty(originPath)) {
                ToastUtils.showShortToast(getApplicationContext(), "获取头像错误");
                return;
            }
            String remark = data.getStringExtra("remark");
            submit(data.getStringExtra("uploadUrl"), headPortraitZip(originPath), remark);
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Request code 1000 carries a picked video. Its Uri is resolved to a file path and
            // handed to videoZip.
            String uri = FileUtils.getFileByUri(this, data.getData()).getAbsolutePath();
            videoZip(uri);
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending single-Uri callback, the result is dropped.
            if (null == mUploadMessage) {
                return;
            }

            // A cancelled or empty pick still answers the callback with null, so the page's file
            // input is not left waiting. A Uri that ToolUtils can resolve to a path is rewritten
            // as a file Uri.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                String path = ToolUtils.getPath(this, result);
                if (!TextUtils.isEmpty(path)) {
                    result = Uri.parse("file:///" + path);
                }
            }
            mUploadMessage.onReceiveValue(result);
            // Cleared after one use, so a later result cannot answer the same callback twice.
            mUploadMessage = null;

        } else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            // Stays null unless the result is RESULT_OK. mCameraPhotoPath already carries the
            // file: prefix from onShowFileChooser, so Uri.parse yields a file Uri for a capture
            // that returned no data.
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        String photoPath = mCameraPhotoPath;
                        LogUtil.d("camera_photo_path", photoPath);
                        results = new Uri[]{Uri.parse(photoPath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    LogUtil.d("camera_dataString", dataString);
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            // Cleared after one use, matching the null-answering of a pending callback in
            // onShowFileChooser.
            mFilePathCallback = null;
        } else if (requestCode == REQUEST_CODE_DETECT_FACE && resultCode == RESULT_OK && data != null) {
            // Face screens handle their own results, so nothing is done here.
            return;
        } else if (requestCode == REQUEST_CODE_MSG_DETAIL && resultCode == RESULT_OK) {
            backClick();
        }
    }

    /**
     * Compresses the image at quality 50 into the alarmmanagejpPic folder and returns the new
     * path. On any exception it returns the input path unchanged, so the caller gets either the
     * compressed file or the original.
     */
    private String headPortraitZip(String data) {
        try {
            String compressedImagePath = FileUtils.getFilePath(this, "alarmmanagejpPic");
            data = new Compressor(this).setDestinationDirectoryPath(compressedImagePath).setQuality(50).compressToFile(new File(data)).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onClick(View view) {
        // Only the back area is routed through this listener. The home icon uses its own binding.
        switch (view.getId()) {
            case R.id.ll_back:
                backClick();
                break;
        }
    }

    private void backClick() {
        webViewGoBack();
    }

    /**
     * Back negotiation: evaluateJavascript hands back the JSON result of goBack(), so only the
     * string true means the page handled it. Otherwise the activity finishes only when no page has
     * loaded yet or the current URL contains homePath, ignoring case. For example, homePath
     * /h5/sign matches a current URL ending /H5/Sign/index. A sub-page that declines does nothing.
     */
    private void webViewGoBack() {
        // 控制网页内跳转
        webViewl.evaluateJavascript("goBack();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value == null || !"true".equals(value)) {
                    // 如果webview的当前页面是主页
                    if (TextUtils.isEmpty(mCurrentUrl) || mCurrentUrl.toUpperCase().contains(homePath.toUpperCase())) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Consumes the back key on key-up so the default back handling never finishes the activity
     * directly. All other keys pass through.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                webViewGoBack();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Two gates come first: an empty path and an empty cached address each stop with a toast. On
     * success, cameraUploadComplete carries the server's file path, the remark (which may be null)
     * and the cached coordinates and address.
     */
    private void submit(final String uploadUrl, final String path, final String remark) {
        int version = DeviceUtils.getVersionCode(getApplicationContext());
        CrashReportUtils.postCatchedException("SignWebActivity will submit versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + " path=" + path + "   remark= " + (remark == null ? "" : remark));
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "请先进行拍照", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(SharedPreferencesUtils.getInstant().getCurrentAddress())) {
            Toast.makeText(this, "请检查是否打开定位权限和GPS", Toast.LENGTH_SHORT).show();
            return;
        }

        CrashReportUtils.postCatchedException("SignWebActivity start submit  versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + " path=" + path + "   remark= " + (remark == null ? "" : remark));

        HttpParams params = new HttpParams();
        params.put("file", new File(path));

        // Only a null URL falls back to the built-in default. An empty string is used as given.
        String finalUploadUrl = uploadUrl == null ? "http://host.example/api/base/fileUpload" : uploadUrl;
        mPublicModel.upLoadPic(finalUploadUrl, params, new PublicModel.UploadPicListener() {
            @Override
            public void uploadSignPic(UploadBaseBean data) {
                // A null response means the upload failed. The toast is the only feedback, and the
                // page is not told.
                if (data == null) {
                    ToastUtils.showShortToast(SignWebActivity.this, "上传图片失败");
                    CrashReportUtils.postCatchedException("SignWebActivity cameraUploadComplete    versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + " 上传图片失败");
                    return;
                }
                UpLoadPicBean upLoadPicBean = new UpLoadPicBean();
                upLoadPicBean.setTag("cameraUploadComplete");
                upLoadPicBean.setData(new UpLoadPicBean.DataBean(data.getData().getFilePath(), remark, SharedPreferencesUtils.getInstant().getCurrentLatitude(), SharedPreferencesUtils.getInstant().getCurrentLongitude(), SharedPreferencesUtils.getInstant().getCurrentAddress()));
                webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(upLoadPicBean));
                CrashReportUtils.postCatchedException("SignWebActivity cameraUploadComplete    versionCode= " + version + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "    url = " + path + "  data= " + JSON.toJSONString(data));
            }
        });
    }

    /**
     * Compresses at low quality into fileName. onStart shows the loading dialog, and both
     * onSuccess and onFail dismiss it. Upload happens only if the output file exists after
     * success, and an exception thrown by the call itself is only printed.
     */
    private void videoZip(final String uri) {
        try {
            VideoCompress.compressVideoLow(uri, fileName, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    //Start Compress
                    showZipTip();
                }

                @Override
                public void onSuccess() {
                    //Finish successfully
                    LogUtil.i("tag", "success");
                    File file = new File(fileName);
                    mLoadingDialog.dismiss();
                    if (file.exists()) {
                        uphttpData(fileName);
                    }

                }

                @Override
                public void onFail() {
                    //Failed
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
     * Reuses one dialog per activity, so repeated compressions do not stack dialogs.
     */
    private void showZipTip() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /**
     * Sends the file with a fixed folder name, sync set to 0, the access token, the token string
     * and the personnel id. A response with resultCode 200 hands the first returned file's path to
     * httpSubmit.
     */
    public void uphttpData(String filePath) {
        HttpParams params = new HttpParams();
        params.put("file", new File(filePath));
        params.put("dir", "phoneManageAPPExam");
        params.put("sync", 0);
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(appModel.mContext));
        params.put("userId", SharedPreferencesUtils.getInstant().getPersonnelId());

        appModel.upLoadPro(params,
                new OnCallbackBean() {
                    @Override
                    public void callingback(int requestType) {
                        super.callingback(requestType);

                    }

                    @Override
                    public void callback(String data, int requestType) {
                        super.callback(data, requestType);
                        UploadBean uploadBean = JSON.parseObject(data, UploadBean.class);
                        // Any other result code, and onError, end silently without telling the
                        // page.
                        if (uploadBean.getResultCode() == 200) {
                            httpSubmit(uploadBean.getFile().get(0).getPath());
                        }
                    }

                    @Override
                    public void onError(String msg, int requestType) {
                        super.onError(msg, requestType);

                    }


                });

    }

    /**
     * Calls the page function videoUrlCallback directly instead of going through
     * Mobile.mobileInvokeFun.
     */
    private void httpSubmit(String path) {
        webViewPanel.callJs("videoUrlCallback", path);
    }


    /**
     * Pending single-Uri chooser callback. The openFileChooser overloads set it, and
     * onActivityResult answers it once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser. It is answered under
     * INPUT_FILE_REQUEST_CODE.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Set to the bare path by createImageFile, then reset with a file: prefix in
     * onShowFileChooser. That prefixed form is what onActivityResult parses.
     */
    private String mCameraPhotoPath;

    /**
     * Returns the same tmp.png at the external storage root every time, so each capture overwrites
     * the previous one. A creation failure is only printed, and the File is returned anyway.
     */
    @SuppressLint("SdCardPath")
    private File createImageFile() {
        // Create an image file name
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/", "tmp.png");
        mCameraPhotoPath = imageFile.getAbsolutePath();
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return imageFile;
    }

    /**
     * Last URL reported by onJumpHtml. It is null until the first jump, and webViewGoBack then
     * finishes on any back press the page declines.
     */
    private String mCurrentUrl;
    /**
     * Zoom saved when entering editArrange and restored when leaving it. 100 is the starting
     * value.
     */
    private int oriTextZoom = 100;
    /**
     * Tracks whether the menu-preview redirect to targetUrl has already happened.
     */
    private boolean didLoadMenuPreview = false;
    /**
     * Armed by getLocationAlways and disarmed when the page does not return true to a location
     * reply.
     */
    private boolean didNeedLocationCallback = false;

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        // Opens a generic content picker for any type. The result returns under
        // FILECHOOSER_RESULTCODE.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // A still-pending earlier callback is answered with null first, so every chooser
            // request gets exactly one answer.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            Intent takePictureIntent = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = createImageFile();
                // This extra carries the bare path, because mCameraPhotoPath is given its file:
                // prefix only on the next line.
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                if (photoFile != null) {
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            // The chooser offers a generic content picker, and adds the camera capture as an extra
            // choice only when an app can handle it.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");
            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            // Returning true tells WebView that this client will answer filePathCallback.
            return true;
        }

        // Same as the one-argument overload. The accept type is ignored and any type is offered.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        // Same as the other overloads. Both the accept type and the capture hint are ignored.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);

        }
    };
    /**
     * Request code for the multi-Uri chooser from onShowFileChooser.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    String targetUrl;


    /**
     * Empty implementation required by PublicModel.UploadSignPicListener.
     */
    @Override
    public void addWaterMarker() {

    }

    /**
     * Listener callback that reports the first uploaded file's path to the page as
     * cameraUploadComplete, with an empty remark and the cached location.
     */
    @Override
    public void uploadSignPic(UploadSignPicBean data) {
        UpLoadPicBean upLoadPicBean = new UpLoadPicBean();
        upLoadPicBean.setTag("cameraUploadComplete");
        upLoadPicBean.setData(new UpLoadPicBean.DataBean(data.file.get(0).path, "", SharedPreferencesUtils.getInstant().getCurrentLatitude(), SharedPreferencesUtils.getInstant().getCurrentLongitude(), SharedPreferencesUtils.getInstant().getCurrentAddress()));
        webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(upLoadPicBean));
    }

    /**
     * Opens MainActivity and closes this page. It is reached from the bound home icon and from the
     * goBackHome bridge tag.
     */
    @OnClick(R.id.iv_extra)
    public void onHomeBtnClick() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * For one fixed id, the cached flag is cleared and the lookup key gets "debug" appended. A
     * cached true answers true at once. Otherwise APIService is queried with the MD5 of the key,
     * and error_code 0 caches true and answers true. Error 223103 answers false. Every other
     * failure only shows a toast and never calls cb, so no face screen opens.
     */
    private void didBaiduRegisterFace(final String baiduUserId, final OnBaiduRegisterFaceCallback cb) {
        String userId = baiduUserId;
        // 测试模式
        if (userId.equals("45748")) {
            SharedPreferencesUtils.getInstant().setDidBaiduRegisterFace(userId, false);
            userId += "debug";
        }
        final boolean didBaiduRegisterFace = SharedPreferencesUtils.getInstant().didBaiduRegisterFace(userId);
        if (didBaiduRegisterFace) {
            cb.onBaiduRegisterFaceCallback(true);
            return;
        }
        String faceUserId = Md5.MD5(userId, "utf-8");
        final String registeredUserId = userId;

        APIService.getInstance().getUserInfo(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                String jsonString = result.getJsonRes();
                if (TextUtils.isEmpty(jsonString)) {
                    ToastUtils.showShortToast(SignWebActivity.this, "网络异常，请重新登录系统再试一次");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // optInt yields 0 when error_code is missing, so a response without that field
                    // counts as registered.
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        SharedPreferencesUtils.getInstant().setDidBaiduRegisterFace(registeredUserId, true);
                        cb.onBaiduRegisterFaceCallback(true);
                    } else {
                        ToastUtils.showShortToast(SignWebActivity.this, "网络异常，请重新登录系统再试一次");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(SignWebActivity.this, "网络异常，请重新登录系统再试一次");
                }
            }

            @Override
            public void onError(FaceError error) {
                if (error.getErrorCode() == 223103) {
                    cb.onBaiduRegisterFaceCallback(false);
                } else {
                    ToastUtils.showShortToast(SignWebActivity.this, "网络异常，请重新登录系统再试一次");
                }
            }
        }, faceUserId);
    }

    /**
     * Receives the registration answer from didBaiduRegisterFace. Failures other than code 223103
     * never call it.
     */
    public interface OnBaiduRegisterFaceCallback {
        void onBaiduRegisterFaceCallback(boolean didBaiduRegisterFace);
    }

    @Override
    protected void initData() {

    }

    private void toOaWebView(String title, String url) {
    }
}

/*
 * Login screen that gates sign-in behind runtime permissions, a privacy-agreement checkbox and a
 * clone check, then authenticates through SCLoginModel and remembers up to three accounts locally.
 * A permission grant can start sign-in automatically, and the login button starts it by hand. Both
 * go through checkVersion, which refuses while the privacy box is unchecked and then calls login.
 * login posts the credentials to the model, whose reply arrives in loginInfo; loginInfo saves the
 * account and opens MainActivity. Update replies delivered to version are handled by offering or
 * forcing an APK download that is handed to the system installer, and mBtLogin's enabled state is
 * shared across all these callbacks to block or allow another attempt.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.MoreLoginAdapter;
import com.jalnetra.manage.alarmmanagejp.base.AppApplication;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.LoginBean;
import com.jalnetra.manage.alarmmanagejp.bean.RemmberUserEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VersionBean;
import com.jalnetra.manage.alarmmanagejp.model.SCLoginModel;
import com.jalnetra.manage.alarmmanagejp.utils.DeviceUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.renverel.green.dao.RemmberUserEntityDaoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

/**
 * Acts as its own click listener and as the receiver of both SCLoginModel callbacks, so login and
 * version replies arrive in loginInfo and version below.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, SCLoginModel.OnLoginInfoListener, SCLoginModel.OnVersionListener {
    /**
     * These fields are filled by LoginActivity$$ViewInjector.inject from the matching ids and are
     * null until that runs.
     */
    @InjectView(R.id.iv_loginmore)
    ImageView mIvLoginmore;
    @InjectView(R.id.et_loginname)
    EditText mEtLoginname;
    @InjectView(R.id.et_loginpass)
    EditText mEtLoginpass;
    @InjectView(R.id.cb_remmber)
    CheckBox mCbRemmber;
    @InjectView(R.id.bt_login)
    Button mBtLogin;
    @InjectView(R.id.tv_setip)
    TextView mTvSetip;
    @InjectView(R.id.re_login)
    RelativeLayout mReLogin;
    @InjectView(R.id.et_ip)
    EditText mEtIp;
    @InjectView(R.id.bt_setip)
    Button mBtSetip;
    @InjectView(R.id.ll_ip)
    LinearLayout mLlIp;
    @InjectView(R.id.tv_back)
    TextView mTvBack;
    @InjectView(R.id.lv_more)
    ListView mLvMore;
    @InjectView(R.id.ll_more)
    LinearLayout mLlMore;
    @InjectView(R.id.tv_version)
    TextView mTvVersion;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @InjectView(R.id.act_login_updata_tv)
    TextView mTvUpData;
    @InjectView(R.id.progressBar)
    NumberProgressBar mProgressBar;
    @InjectView(R.id.act_login_eye_img)
    ImageView mEyeImg;
    @InjectView(R.id.cb_privacy)
    CheckBox mCbPrivacy;
    @InjectView(R.id.tv_privacy)
    TextView mTvPrivate;
    @InjectView(R.id.tv_ver)
    TextView mTvVersion2;

    private String TAG = "LoginActivity";
    private SCLoginModel mLoginModel;
    /**
     * Credentials trimmed from the inputs when sign-in starts; loginInfo reads these rather than
     * the inputs, so the saved account matches what was sent.
     */
    private String mName, mPass;
    private RemmberUserEntityDaoUtil mRemmberUserEntityDaoUtil;
    /**
     * Remembered accounts, loaded once in initView. The dropdown adapter and its item-click
     * handler use this same list, so row i in the list view is element i here.
     */
    private List<RemmberUserEntity> mRemmberList;
    private MoreLoginAdapter mLoginAdapter;

    /**
     * Request code shared by the permission request and the unknown-sources settings screen; only
     * the permission callbacks check it.
     */
    private final int REQUEST_CODE_APP_INSTALL = 100;
    /**
     * Request code for PrivacyActivity; onActivityResult ticks the privacy box when that screen
     * returns RESULT_OK.
     */
    private final int REQUEST_CODE_PRIVACY = 234;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mBackButtonPressedTime;

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Shows the library's rationale dialog, letting the user continue with or cancel the
            // repeated permission request.
            AndPermission.rationaleDialog(LoginActivity.this, rationale).show();
        }
    };
    private PermissionListener permissListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == REQUEST_CODE_APP_INSTALL) {
                // Auto sign-in happens only when the stored doLogin flag is set and the activity
                // was not opened with changeAccount true, so switching accounts always waits for
                // the user.
                boolean doLogin = SharedPreferencesUtils.getInstant().getDoLogin();
                boolean changeAccount = Boolean.valueOf(getIntent().getBooleanExtra("changeAccount", false));
                if (!changeAccount && doLogin ){
                    mName = mEtLoginname.getText().toString().trim();
                    mPass = mEtLoginpass.getText().toString().trim();

                    // Auto sign-in needs both fields filled in, which initView does from the first
                    // remembered account only when its password was saved.
                    if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mPass)) {
                        ToastUtils.showShortToast(getApplicationContext(), "账号或密码不能为空");
                    } else {
                        checkVersion();
                    }
                }
                // The button is enabled on every grant with this code, whether or not auto sign-in
                // ran.
                mBtLogin.setEnabled(true);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == REQUEST_CODE_APP_INSTALL) {
                // Login stays disabled while permissions are refused.
                mBtLogin.setEnabled(false);
                ToastUtils.showShortToast(LoginActivity.this, "请允许APP权限");
                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                if (AndPermission.hasAlwaysDeniedPermission(LoginActivity.this, deniedPermissions)) {
                    // 用默认的提示语。
                    AndPermission.defaultSettingDialog(LoginActivity.this, 400).show();
                }
            }
        }
    };
    /**
     * Whether the password is shown in clear text; the eye icon toggles it.
     */
    private boolean isShowCode;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("","");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Runs first so that, when the stored night preference differs from the current
        // configuration, the activity is restarted in the stored mode; the rest of the setup still
        // runs on this instance before it finishes.
        checkThemeMode();
        //隐藏更多模块
        mLlMore.setVisibility(View.GONE);
        //实例化登录模型
        mLoginModel = new SCLoginModel(this);
        //实例化mLoginAdapter
        mLoginAdapter = new MoreLoginAdapter(this);
        //实例化数据操作对象
        mRemmberUserEntityDaoUtil = new RemmberUserEntityDaoUtil(this);
        //查询本地数据
        mRemmberList = mRemmberUserEntityDaoUtil.queryRemmber();
        // Fills in the first remembered account. An empty saved password means remember was off at
        // that login, so the remember box is left unchecked.
        if (mRemmberList != null && mRemmberList.size() > 0) {
            mEtLoginname.setText(mRemmberList.get(0).getLoginName());
            String loginPass = mRemmberList.get(0).getLoginPass();
            mEtLoginpass.setText(loginPass);
            mCbRemmber.setChecked(loginPass.length() != 0);
        }

        boolean didAllowPrivacy = SharedPreferencesUtils.getInstant().isDidAllowPrivacy();
        mCbPrivacy.setChecked(didAllowPrivacy);

        //版本
        String s = DeviceUtils.getAppVersionName(LoginActivity.this, getPackageName()) + "-" + DeviceUtils.getVersionCode(LoginActivity.this);
        // Shows versionName-versionCode; for example, 2.1.0 and 35 give 2.1.0-35.
        mTvVersion2.setText(s);

        // The permission request starts here; its callbacks decide whether the login button is
        // enabled and may start sign-in automatically.
        initPermission();
        AppApplication.clearOrgTreeBeans();

        mEyeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class stays TYPE_CLASS_TEXT and only the variation changes, which is what
                // masks or unmasks the typed password.
                isShowCode = !isShowCode;
                mEyeImg.setSelected(isShowCode);
                mEtLoginpass.setInputType(isShowCode ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                        : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
        });
    }

    @Override
    protected void initListener() {
        // The server-address link is hidden, but INVISIBLE keeps its space in the layout, and its
        // click handler is still attached below.
        mTvSetip.setVisibility(View.INVISIBLE);

        mIvLoginmore.setOnClickListener(this);
        mCbRemmber.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mTvSetip.setOnClickListener(this);
        mBtSetip.setOnClickListener(this);
        mTvBack.setOnClickListener(this);

        mLvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter was given mRemmberList itself, so i indexes the same account shown
                // in the tapped row.
                mEtLoginname.setText(mRemmberList.get(i).getLoginName());
                mEtLoginpass.setText(mRemmberList.get(i).getLoginPass());
                mLlMore.setVisibility(View.GONE);
                // Matches initView: remember is checked only when this account's password was
                // saved.
                mCbRemmber.setChecked(mRemmberList.get(i).getLoginPass().length() != 0);
            }
        });
        // 跳转到隐私权限
        mTvPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPrivacyDetail();
            }
        });
        mCbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle of the box is written to preferences at once, including the change
                // agreePrivacy makes.
                SharedPreferencesUtils.getInstant().setDidAllowPrivacy(isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        // A positive clone check disables the login button and shows an enlarged, centred warning.
        if(virtualCheck()){
            mBtLogin.setEnabled(false);
            Toast toast = Toast.makeText(this, "不允许使用多开软件", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Enlarges the message by reaching into the toast's default view and taking its first
            // child as the message TextView.
            LinearLayout toastView = (LinearLayout) toast.getView();
            TextView messageTextView = (TextView) toastView.getChildAt(0);
            messageTextView.setTextSize(18);
            toast.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_loginmore:
                moreLogin();
                break;
            case R.id.bt_login:
                // Manual login goes through checkVersion, so the privacy check always runs first.
                checkVersion();
                break;
            case R.id.tv_setip:
                initIp();
                break;
            case R.id.bt_setip:
                setIp();
                break;
            case R.id.tv_back:
                // Returns from the server-address panel to the login panel.
                mReLogin.setVisibility(View.VISIBLE);
                mLlIp.setVisibility(View.GONE);
                break;
        }

    }

    private void initIp() {
    }

    private void initPermission() {
        // When DeviceUtils.isPhone reports true, phone, microphone and camera are requested as
        // well; otherwise only storage and location are requested.
        if (DeviceUtils.isPhone(this)) {
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_APP_INSTALL)
                    .permission(Permission.STORAGE, Permission.PHONE, Permission.LOCATION, Permission.MICROPHONE, Permission.CAMERA)
                    .rationale(rationaleListener)
                    .callback(permissListener)
                    .start();
        } else {
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_APP_INSTALL)
                    .permission(Permission.STORAGE, Permission.LOCATION)
                    .rationale(rationaleListener)
                    .callback(permissListener)
                    .start();
        }
    }

    /**
     * Reports whether this app may install packages from unknown sources; returns false for a null
     * context.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Opens the system screen where the user allows installs from this app, using the install
     * request code.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // 400 matches the settings dialog opened when permissions were permanently denied; coming
       // back from it requests permissions again, so the callbacks re-evaluate the login button.
       switch (requestCode){
           case REQUEST_CODE_PRIVACY:
               // Only an explicit RESULT_OK from PrivacyActivity counts as agreement; any other
               // result leaves the box as it was.
               if(resultCode == RESULT_OK){
                   agreePrivacy();
               }
               break;
           case 400:
               initPermission();
               break;
       }
    }

    /**
     * 弹出更多登录
     */
    private void moreLogin() {
        // Toggles the dropdown. It opens only when there are remembered accounts, and the adapter
        // is given the list again each time it opens.
        if (mLlMore.getVisibility() == View.GONE) {
            if ((mRemmberList != null) && (mRemmberList.size() > 0)) {
                mLoginAdapter.setList(mRemmberList);
                mLvMore.setAdapter(mLoginAdapter);
                mLlMore.setVisibility(View.VISIBLE);
            } else {
                mLlMore.setVisibility(View.GONE);
            }
        } else {
            mLlMore.setVisibility(View.GONE);
        }
    }

    private void setIp() {
        String ip = mEtIp.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            ToastUtils.showShortToast(this, "地址不能为空");
        } else {
            // Saves the trimmed address as the server URL; empty input is rejected above and
            // nothing is stored.
            SharedPreferencesUtils.getInstant().setServerUrl(ip);
            ToastUtils.showShortToast(this, "保存成功");
            mReLogin.setVisibility(View.VISIBLE);
            mLlIp.setVisibility(View.GONE);
        }

    }

    private void login() {
        mName = mEtLoginname.getText().toString().trim();
        mPass = mEtLoginpass.getText().toString().trim();

        // The device id is read before validation but sent only when both fields are non-empty.
        String deviceId = TokenUtils.getDeviceId();

        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mPass)) {
            ToastUtils.showShortToast(this, "账号或密码不能为空");
        } else {
            // The request body is built as a fastjson object and sent as a string; the reply comes
            // back through loginInfo.
            JSONObject params = new JSONObject();
            params.put("username", mName);
            params.put("password", mPass);
            params.put("deviceId", deviceId);
            params.put("os", "1");
            params.put("versionCode", DeviceUtils.getVersionCode(getApplicationContext()));
            params.put("custCode", "zhbajt");
            mLoginModel.getLoginInfo(params.toJSONString(), LoginActivity.this);
        }
    }

    @Override
    public void loginInfo(LoginBean.LoginDataBean loginDataBean) {
        try {
            //记住用户
            String loginname = mName;
            // An unchecked remember box stores an empty password, which later leaves remember
            // unchecked when this account is picked.
            String loginpass;
            if (mCbRemmber.isChecked()) {
                loginpass = mPass;
            } else {
                loginpass = "";
            }
            // For a known name, the existing row keeps its id and gets the new password and a
            // fresh timestamp.
            List<RemmberUserEntity> remmberUserEntityList = mRemmberUserEntityDaoUtil.queryRemmberUserEntityByName(loginname);
            if ((remmberUserEntityList != null) && (remmberUserEntityList.size() > 0)) {//用户名存在
                mRemmberUserEntityDaoUtil.updateRemmberUser(
                        new RemmberUserEntity(remmberUserEntityList.get(0).getId(), loginname, loginpass, System.currentTimeMillis()));
            } else {//用户名不存在 插入
                List<RemmberUserEntity> remmberUserEntityListAll = mRemmberUserEntityDaoUtil.queryRemmber();
                // With three or more remembered accounts, a new name replaces the last entry
                // returned by queryRemmber and reuses its id. For example, with A, B and C stored,
                // logging in as D overwrites C's row. Below three, a new row is inserted with a
                // null id.
                if (remmberUserEntityListAll != null && remmberUserEntityListAll.size() >= 3) {//最多记录3个用户
                    mRemmberUserEntityDaoUtil.updateRemmberUser(
                            new RemmberUserEntity(remmberUserEntityListAll.get(remmberUserEntityListAll.size() - 1).getId(), loginname, loginpass, System.currentTimeMillis()));
                } else {
                    mRemmberUserEntityDaoUtil.insertRemmberUser(
                            new RemmberUserEntity(null, loginname, loginpass, System.currentTimeMillis()));
                }
            }
        } catch (Exception e) {
            // A storage failure is only logged, so sign-in still goes on to the main screen.
            e.printStackTrace();
        }

        // The login screen finishes before MainActivity opens, so back from the main screen does
        // not return here.
        AppApplication.setIsFirstOpen(true);
        finish();
        openActivity(MainActivity.class);
    }

    private void checkVersion() {
        // Gate for every sign-in, manual or automatic: nothing reaches the server while the
        // privacy box is unchecked.
        if(!mCbPrivacy.isChecked()){
            Toast toast = Toast.makeText(this, "请阅读并同意《隐私协议条款》", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // 应用类型在编译时固定为 4，只有类型 1 会检查版本更新
        switch (4) {
            case 1:
                // Sends the installed version name with the query; the reply is handled by
                // version.
                HttpParams params = new HttpParams();
                params.put("os", "4", new boolean[0]);
                params.put("v", DeviceUtils.getAppVersionName(getApplicationContext(), getPackageName()), new boolean[0]);
                //再次可以登录
                mBtLogin.setEnabled(true);
                mLoginModel.getVersion(params, this);
                break;
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                login();
                break;
            case 2:
                login();
                break;
        }
    }

    @Override
    public void version(String json) {
        // An empty reply re-enables the button, and sign-in does not continue.
        if (TextUtils.isEmpty(json)) {
            mBtLogin.setEnabled(true);
            ToastUtils.showShortToast(getApplicationContext(), "更新JSON为空");
            return;
        }
        try {
            VersionBean versionBean = JSON.parseObject(json, VersionBean.class);
            if (versionBean.resultCode == 200) {//版本更新
                VersionBean.AppBean app = versionBean.app;
                // No app entry means no update: the installed version name is stored as the last
                // update code and sign-in continues.
                if (app == null) {
                    mBtLogin.setEnabled(true);
                    Log.v("checkversion======","无版本更新");
                    SharedPreferencesUtils.getInstant().setUpdateCode(DeviceUtils.getAppVersionName(getApplicationContext(),getPackageName()));
                    login();
                    return;
                }
                int isCoerce = app.isCoerce;
                String downloadPath = app.downloadPath;
                String remark = app.remark;
                final String version = app.version;
                // isCoerce 0 means an optional update; any other value forces the download with no
                // way to skip it.
                if (isCoerce == 0) {//不需要强制下载
                    mBtLogin.setEnabled(true);
                    // The stored update code is the version the user was last offered, so an
                    // optional update is offered once per version and after that goes straight to
                    // login.
                    if(version.equals(SharedPreferencesUtils.getInstant().getUpdateCode())){
                        //本地比较过了，若版本号一样则不提示
                        login();
                        return;
                    }
                    showUpdateDialog(downloadPath, remark, version);

                } else {//强制下载更新
                    // The forced path does not call login, so sign-in waits for the new package to
                    // be installed.
                    installUpdate(downloadPath, remark, version);
                }
                // Recorded after either branch, so the same optional version is not offered again.
                SharedPreferencesUtils.getInstant().setUpdateCode(version);
            } else {
                // A result other than 200 shows the server's description and leaves the user on
                // the login screen.
                ToastUtils.showShortToast(getApplicationContext(), versionBean.resultDesc);
                mBtLogin.setEnabled(true);
            }
        } catch (Exception e) {
            // Any parse or field-access failure re-enables login and shows a generic parse error.
            e.printStackTrace();
            mBtLogin.setEnabled(true);
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    @Override
    public void onVersiongInfoError() {
        // Enables login again so the user can retry after the version check fails.
        mBtLogin.setEnabled(true);
    }

    @Override
    public void onCheckVerisonCancel() {
        // Enables login again so the user can retry after the version check is cancelled.
        mBtLogin.setEnabled(true);
    }

    private void showUpdateDialog(final String downloadPath, final String remark, final String version) {
        // The dialog cannot be dismissed by touching outside it, so the user must choose update or
        // skip.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this, R.layout.version_dialog, null);
        ((TextView) inflate.findViewById(R.id.tv_versioninfo)).setText(remark);
        TextView tv_update = (TextView) inflate.findViewById(R.id.tv_update);
        TextView tv_noupdate = (TextView) inflate.findViewById(R.id.tv_noupdate);
        //版本更新
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Login stays disabled until the download succeeds or fails.
                mBtLogin.setEnabled(false);
                // 安装应用
                installUpdate(downloadPath, remark, version);
            }
        });
        //取消更新
        tv_noupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Skipping still signs in and records the version, so the same optional update is
                // not offered again.
                login();
                SharedPreferencesUtils.getInstant().setUpdateCode(version);
            }
        });
        builder.setView(inflate);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    private void installUpdate(String downloadPath, String remark, String version) {
        mTvVersion.setText("版本：" + version);
        mTvRemark.setText("更新说明：" + remark);
        // Shows the progress panel with the version and notes before the download starts.
        mLlProgress.setVisibility(View.VISIBLE);
        // The request is tagged installUpdate, so OkGo can find or cancel it by that tag.
        GetRequest<File> tag = OkGo.<File>get(downloadPath).tag("installUpdate");
        tag.execute(new FileCallback() {

            @Override
            public void onSuccess(Response<File> response) {
                mBtLogin.setEnabled(true);
                mTvUpData.setText("下载完成,点击更新");
                final File file = response.body();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    //7.0及以上 uri特殊处理
                    fileUri = FileProvider.getUriForFile(LoginActivity.this, "com.jalnetra.manage.alarmmanagejp.fileprovider", file);
                    grantUriPermission("com.jalnetra.manage.alarmmanagejp", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    fileUri = Uri.fromFile(file);
                }
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                startActivity(intent);
                // The installer opens once automatically; tapping the status text launches it
                // again for the file already downloaded.
                mTvUpData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri fileUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            //7.0及以上 uri特殊处理
                            fileUri = FileProvider.getUriForFile(LoginActivity.this, "com.jalnetra.manage.alarmmanagejp.fileprovider", file);
                            grantUriPermission("com.jalnetra.manage.alarmmanagejp", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }
                        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // A failed download re-enables login, while the progress panel stays visible.
                mBtLogin.setEnabled(true);
                ToastUtils.showShortToast(getApplicationContext(), "下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                long totalSize = progress.totalSize;
                long currentSize = progress.currentSize;
                // Integer percent: 512 KB of 2048 KB gives 51200 / 2048 = 25. Multiplying before
                // dividing keeps the fraction, where dividing first would give 0 until the
                // download completes.
                mProgressBar.setProgress((int) ((currentSize * 100) / totalSize));
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the default handler never sees it; exitAlert decides whether to
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void exitAlert() {
        // Two presses within 2000 ms exit. A press at 10 000 ms followed by one at 11 500 ms (1
        // 500 apart) finishes, while one at 12 500 ms (2 500 apart) only records the new time and
        // shows the hint again.
        if ((System.currentTimeMillis() - mBackButtonPressedTime) > 2000){
            mBackButtonPressedTime = System.currentTimeMillis();
            ToastUtils.showShortToast(this, "再按一次退出程序");
        } else {
            finish();
        }
    }

    /**
     * 点击edittext区域外隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Receives only touches that no view consumed. When the name or password field has focus,
        // it also closes the remembered-accounts dropdown.
        View v = getCurrentFocus();
        if (v != null && v instanceof EditText && (v.getId() == R.id.et_loginname || v.getId() == R.id.et_loginpass)) {
            mLlMore.setVisibility(View.GONE);
            Rect outRect = new Rect();
            v.getGlobalVisibleRect(outRect);
            // A touch outside the focused field's visible rectangle clears focus and hides the
            // keyboard.
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())){
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void addWaterMarker() {

    }


    /*//////////////////////////////////////
     * 主题模式
     *//////////////////////////////////////
    private void checkThemeMode() {
        // Masks uiMode down to its night bits to learn whether the current configuration is night.
        int sysThem = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isnight = sysThem == Configuration.UI_MODE_NIGHT_YES?true:false;

        LogUtil.i(TAG,"isnight:"+isnight+" mSp:"+ SharedPreferencesUtils.getInstant().getIsNigth());
        // Only a mismatch between the stored preference and the current mode triggers a switch.
        if(SharedPreferencesUtils.getInstant().getIsNigth()!=isnight){
            setThemeMode(SharedPreferencesUtils.getInstant().getIsNigth());
        }
    }

    public  void setThemeMode(boolean isnight){
        LogUtil.i(TAG,"isnight:"+isnight);
        int sysThem = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean sysThemBoolean =  sysThem == Configuration.UI_MODE_NIGHT_YES?true:false;

        // Returns early when the configuration already matches, so a call that changes nothing
        // does not restart the activity.
        if(isnight==sysThemBoolean){
            return;
        }

        getDelegate();

        int localNightMode = isnight?AppCompatDelegate.MODE_NIGHT_YES:AppCompatDelegate.MODE_NIGHT_NO;
        // Sets the app-wide default night mode, then restarts this screen so it is recreated with
        // that mode.
        AppCompatDelegate.setDefaultNightMode(localNightMode);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    //切换主题
    private void setThemeMode() {
        // Flips whatever night mode the configuration currently shows, saves a night flag and the
        // previous night bits, and restarts this screen.
        int thme = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        getDelegate();

        AppCompatDelegate.setDefaultNightMode(thme == Configuration.UI_MODE_NIGHT_NO
                ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);

        // The saved night flag comes from this second read of the configuration, taken after the
        // default mode was changed.
        int shouldSwitchToThem = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        //保存是否为夜间模式
        SharedPreferencesUtils.getInstant().setNigthEnble(shouldSwitchToThem == Configuration.UI_MODE_NIGHT_NO);
        //保存当前主题
        SharedPreferencesUtils.getInstant().setThmem(thme);
        LogUtil.i(TAG,"切换Theme Y:2 N:16 cur:"+thme);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /*//////////////////////////////////////
     * 私密协议
     *//////////////////////////////////////
    private void toPrivacyDetail(){
        // Opened for result, so agreement in PrivacyActivity ticks the box through
        // onActivityResult.
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PRIVACY);
    }
    private void agreePrivacy(){
        // setChecked also fires the change listener, which saves the same flag when the state
        // changes.
        mCbPrivacy.setChecked(true);
        SharedPreferencesUtils.getInstant().setDidAllowPrivacy(true);
    }

    /**
     * 应用克隆
     *
     */
    private boolean virtualCheck() {
        // A package name other than the expected one counts as a clone at once.
        String apkName = getPackageName();
        if (!"com.jalnetra.manage.alarmmanagejp".equals(apkName)) {
            return true;
        }
        int usedCount = 0;
        String packageName = getPackageName();
        // More than one installed package with this app's name also counts as cloned.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if (packageName.equals(info.packageName)) {
                usedCount++;
            }
        }
        if (usedCount > 1) {
            //被克隆
            return true;
        }
        //统计 data 目录路径中带 . 的段数，多于一个视为被克隆
        String dataPath = getFilesDir().getAbsolutePath();
        // For /data/user/0/a.b/files only a.b holds a dot, so usedLength is 1 and the check
        // passes; a path nested under another dotted directory gives 2 and is reported as cloned.
        String[] split = dataPath.split("/");
        int usedLength = 0;
        for (String s : split) {
            if (s.contains(".")) {
                usedLength++;
            }
        }
        if (usedLength > 1) {
            //被克隆
            return true;
        }
        return false;
    }
}

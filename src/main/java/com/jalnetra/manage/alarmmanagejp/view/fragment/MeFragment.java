/*
 * Builds the personal settings screen. It shows the signed-in user's avatar, name, account,
 * station and emergency number, read from SharedPreferencesUtils. It also lets the user toggle
 * boot start, push messages, login skipping and the night theme, and each toggle is persisted
 * through that same preferences singleton. Every tappable view goes through one onClick switch,
 * which hands off to one helper per action. Update data arrives either through the
 * LoginModel.OnVersionListener callbacks or from stored preferences, and a downloaded package
 * reaches the installer only if its package name and signatures match the installed app. Changing
 * the avatar runs pick, compress and upload, then stores the returned image address and reloads
 * it.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.UploadHeadImgBean;
import com.jalnetra.manage.alarmmanagejp.bean.VersionBean;
import com.jalnetra.manage.alarmmanagejp.model.LoginModel;
import com.jalnetra.manage.alarmmanagejp.model.SCLoginModel;
import com.jalnetra.manage.alarmmanagejp.service.HeartBeatSocketService;
import com.jalnetra.manage.alarmmanagejp.utils.AppManager;
import com.jalnetra.manage.alarmmanagejp.utils.DeviceUtils;
import com.jalnetra.manage.alarmmanagejp.utils.GlobalWaterMarkerUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.ChangePwdActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.dialog.SetPhoneDialog;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.pgyersdk.update.PgyUpdateManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Implements OnVersionListener so that a version check can deliver its JSON payload to version();
 * the two other callbacks have empty bodies.
 */
public class MeFragment extends Fragment implements View.OnClickListener , LoginModel.OnVersionListener{

    private String TAG = "MeFragment";

    /**
     * Application context, set on the first onCreateView and null until then; toasts, Glide, JPush
     * and the package checks use it rather than the host activity.
     */
    private Context mContext;

    /**
     * Handler bound to the looper of the thread that constructs the fragment; here it only
     * schedules the delayed push-state check posted by setOpenJPush.
     */
    Handler mHandler = new Handler();
    /**
     * Runnable and gate for the push toggle: setOpenJPush sets the flag to false and posts the
     * runnable, which sets it back to true ten seconds later. Only one toggle can start in that
     * window.
     */
    private IvJPushMsgBt mIvJPushMsgBt = new IvJPushMsgBt();
    private boolean isIvJPushMsgBt = true;
    /**
     * Theme callback installed by the host; it is cleared in onDestroy and by
     * unRegistChangeThemLister, so changeTheme checks it for null before calling.
     */
    private OnChangeThemeLister onChangeThemeLister;

    private TextView mTvVersion;//版本号
    private TextView mTvUpdate;//最新版本更新
    private TextView mTvName;//姓名
    private TextView mTvAccount;//账号
    private TextView mTvStation;//业务主组
    private TextView mTvPhone;//紧要联系人
    private TextView mTvClearCache,mTvChangePwd;//清理缓存
    private ImageView mIvSetPhone;//设置紧急联系人
    private ImageView mIvBoot;//设置开机启动
    private ImageView mIvMsg;//设置接收消息
    private ImageView mIvDoLogin;//设置登陆
    private ImageView mTheme;
    private CircleImageView mCivPic;//头像
    private RelativeLayout mLLResume;//打开履历

    private Button mBtChangeAccount;//切换账号
    private Button mBtExit;//完全退出

    /**
     * Root view kept across onCreateView calls; when it is non-null, the same tree is returned
     * without inflating or binding it again.
     */
    private View mInflate;//视图
    private ImageView mImgRed;
    /**
     * Download progress bar that installUpdate shows in place of the update link while the
     * download runs.
     */
    private NumberProgressBar mProgressBar;

    public MeFragment() {
    }

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view binding, listener wiring and the watermark happen only on the first
        // call; later calls return the stored tree, so listeners and the watermark are not applied
        // twice.
        if(mInflate == null){
            mInflate = inflater.inflate(R.layout.fragment_me, container, false);
            // Only the application context is kept from the activity, which is available while
            // onCreateView runs.
            mContext = getActivity().getApplicationContext();
            initView(mInflate);
            initListener();
            addWaterMarker(mInflate);
        }

        return mInflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener here means no theme callback reaches the host after the fragment
        // is destroyed.
        onChangeThemeLister = null;
    }

    /**
     * 初始化View
     * */
    private void initView(View view) {
        // The shared title bar layout's back area is hidden on this screen, and the title gets a
        // fixed label.
        LinearLayout llBack = (LinearLayout) view.findViewById(R.id.ll_back);
        llBack.setVisibility(View.GONE);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mProgressBar = (NumberProgressBar) view.findViewById(R.id.progressBar);
        tvTitle.setText("我");

        mCivPic = (CircleImageView) view.findViewById(R.id.civ_pic);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvAccount = (TextView) view.findViewById(R.id.tv_account);
        mLLResume = (RelativeLayout) view.findViewById(R.id.ll_resume);
        mTvStation = (TextView) view.findViewById(R.id.tv_station);
        mIvSetPhone = (ImageView) view.findViewById(R.id.iv_setPhone);
        mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
        mIvBoot = (ImageView) view.findViewById(R.id.iv_boot);
        mIvMsg = (ImageView) view.findViewById(R.id.iv_msg);
        mIvDoLogin = (ImageView) view.findViewById(R.id.iv_doLogin);
        mTvUpdate = (TextView) view.findViewById(R.id.tv_update);
        mTvVersion = (TextView) view.findViewById(R.id.tv_version);
        mBtChangeAccount = (Button) view.findViewById(R.id.bt_changeAccount);
        mTheme = (ImageView) view.findViewById(R.id.iv_theme);
        mBtExit = (Button) view.findViewById(R.id.bt_exit);
        mImgRed = (ImageView) view.findViewById(R.id.fra_version_red_img);
        mTvClearCache=(TextView) view.findViewById(R.id.tv_clearCache);
        mTvChangePwd=(TextView) view.findViewById(R.id.tv_changePwd);

        //初始化数据
        Glide.with(mContext).load(SharedPreferencesUtils.getInstant().getUserHeadImg()).placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon).into(mCivPic);
        mTvName.setText(SharedPreferencesUtils.getInstant().getUserName());
        mTvAccount.setText(SharedPreferencesUtils.getInstant().getLoginName());
        mTvStation.setText(SharedPreferencesUtils.getInstant().getUserStationName());
        // An empty stored number shows placeholder text in light grey; callPhone compares against
        // that exact text so the placeholder is never dialled.
        String sosPhone = SharedPreferencesUtils.getInstant().getSOSPhone();
        if(TextUtils.isEmpty(sosPhone)){
            mTvPhone.setText("请设置紧急号码");
            mTvPhone.setTextColor(Color.parseColor("#DBDBDB"));
        }else{
            mTvPhone.setText(sosPhone);
            mTvPhone.setTextColor(Color.parseColor("#282828"));
        }

        // The selector is the constant 4, so the case 4/5/6 branch is where execution goes.
        switch (4){
            case 0:
                if (SharedPreferencesUtils.getInstant().getHasNewVersion()) {
                    mTvUpdate.setVisibility(View.VISIBLE);
                    mImgRed.setVisibility(View.VISIBLE);
                    mTvVersion.setGravity(Gravity.CENTER);
                } else {
                    mTvUpdate.setVisibility(View.GONE);
                    mImgRed.setVisibility(View.GONE);
                    mTvVersion.setGravity(Gravity.RIGHT);
                }
                mTvVersion.setText(DeviceUtils.getAppVersionName(mContext, getActivity().getPackageName()) + "-" + DeviceUtils.getVersionCode(mContext));
                break;
            case 2:
                mTvVersion.setText(DeviceUtils.getAppVersionName(mContext, getActivity().getPackageName()) + "-" + DeviceUtils.getVersionCode(mContext));
                mTvUpdate.setVisibility(View.GONE);
                mImgRed.setVisibility(View.GONE);
                mTvVersion.setGravity(Gravity.RIGHT);
                break;
            case 3:
                if (SharedPreferencesUtils.getInstant().getHasNewVersion()) {
                    mTvUpdate.setVisibility(View.VISIBLE);
                    mImgRed.setVisibility(View.VISIBLE);
                    mTvVersion.setGravity(Gravity.CENTER);
                } else {
                    mTvUpdate.setVisibility(View.GONE);
                    mImgRed.setVisibility(View.GONE);
                    mTvVersion.setGravity(Gravity.RIGHT);
                }
                mTvVersion.setText(DeviceUtils.getAppVersionName(mContext, getActivity().getPackageName()) + "-" + DeviceUtils.getVersionCode(mContext));
                break;
            case 1:
                mTvVersion.setText(DeviceUtils.getAppVersionName(mContext, getActivity().getPackageName()) );
                break;
            case 4:
            case 5:
            case 6:
                // If a newer version is recorded, the update link and red dot are shown and the
                // version text is centred; otherwise both are hidden and the text is
                // right-aligned.
                if (SharedPreferencesUtils.getInstant().getHasNewVersion()) {
                    mTvUpdate.setVisibility(View.VISIBLE);
                    mImgRed.setVisibility(View.VISIBLE);
                    mTvVersion.setGravity(Gravity.CENTER);
                } else {
                    mTvUpdate.setVisibility(View.GONE);
                    mImgRed.setVisibility(View.GONE);
                    mTvVersion.setGravity(Gravity.RIGHT);
                }
                // The label is versionName-versionCode; for example, name 2.1.0 with code 35 gives
                // 2.1.0-35.
                String versionText = DeviceUtils.getAppVersionName(mContext, getActivity().getPackageName()) + "-" + DeviceUtils.getVersionCode(mContext);
                mTvVersion.setText(versionText);
                break;
        }
        initSetting();
    }

    /**
     * Sets each switch icon from the stored flags. In night mode the three setting switches use
     * the _night image pair, while the theme switch itself shows icon_open_night or icon_close.
     */
    private void initSetting(){
        boolean openBoot = SharedPreferencesUtils.getInstant().getOpenBoot();
        boolean openJPushMsg = SharedPreferencesUtils.getInstant().getOpenJPushMsg();
        boolean doLogin = SharedPreferencesUtils.getInstant().getDoLogin();

        boolean isNigth = SharedPreferencesUtils.getInstant().getIsNigth();
        mTheme.setImageResource(isNigth? R.mipmap.icon_open_night :R.mipmap.icon_close);
        if(isNigth){
            mIvBoot.setImageResource(openBoot?R.mipmap.icon_open_night : R.mipmap.icon_close_night);
            mIvMsg.setImageResource(openJPushMsg? R.mipmap.icon_open_night : R.mipmap.icon_close_night);
            mIvDoLogin.setImageResource(doLogin?R.mipmap.icon_open_night : R.mipmap.icon_close_night);
        }else{
            mIvBoot.setImageResource(openBoot?R.mipmap.icon_open : R.mipmap.icon_close);
            mIvMsg.setImageResource(openJPushMsg? R.mipmap.icon_open : R.mipmap.icon_close);
            mIvDoLogin.setImageResource(doLogin?R.mipmap.icon_open: R.mipmap.icon_close);
        }

    }

    /**
     * 初始化监听
     * */
    private void initListener() {
        // All these views share this fragment as their click listener, so each id needs a case in
        // onClick; an id without a case does nothing.
        mLLResume.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
        mIvSetPhone.setOnClickListener(this);
        mIvBoot.setOnClickListener(this);
        mIvMsg.setOnClickListener(this);
        mIvDoLogin.setOnClickListener(this);
        mTvUpdate.setOnClickListener(this);
        mBtChangeAccount.setOnClickListener(this);
        mBtExit.setOnClickListener(this);
        mTheme.setOnClickListener(this);
        mCivPic.setOnClickListener(this);
        mTvClearCache.setOnClickListener(this);
        mTvChangePwd.setOnClickListener(this);
    }

    /**
     *  点击回调监听
     * */
    @Override
    public void onClick(View v) {
        // Dispatches on the view id to one helper per control; ids that are not listed match no
        // case and are ignored.
        switch (v.getId()) {
            //查看履历
            case R.id.ll_resume:
                toResume();
                break;
            //拨打电话
            case R.id.tv_phone:
                callPhone();
                break;
            //设置紧急号码
            case R.id.iv_setPhone:
                setPhoneDialog();
                break;
            //开机启动
            case R.id.iv_boot:
                setOpenBoot();
                break;
            //消息推送
            case R.id.iv_msg:
                setOpenJPush();
                break;
            //免登陆
            case R.id.iv_doLogin:
                setOpenLogin();
                break;
            case R.id.iv_theme:
                // Focusability is turned off for the theme toggle while changeTheme runs, and
                // changeTheme turns it back on at the end.
                mTheme.setFocusable(false);
                changeTheme();
                break;
            //版本更新
            case R.id.tv_update:
                // The update link acts only when a newer version is stored; the download address,
                // release notes and version name all come from the same preferences.
                if (SharedPreferencesUtils.getInstant().getHasNewVersion()) {
                    showPGYUpdateDialog(SharedPreferencesUtils.getInstant().getDownloadUrl(), SharedPreferencesUtils.getInstant().getVersionNote(), SharedPreferencesUtils.getInstant().getNewVersionName());
                }
                break;
            case R.id.tv_clearCache:
                showClearCacheAlertDialog();
                break;
            case R.id.tv_changePwd:
                // Opens the password change screen from the host activity.
                Intent intent = new Intent(getActivity(), ChangePwdActivity.class);
                getActivity().startActivity(intent);
                break;
            //切换账号
            case R.id.bt_changeAccount:
                changeAccount();
                break;
            //完全退出
            case R.id.bt_exit:
                exit();
                break;
            case R.id.civ_pic:
                headPortrait();
                break;

        }
    }

    /**
     * Shows the icon for the opposite of the stored night flag, then lets the host apply the
     * change; this method never writes the flag itself. Example: a stored false shows icon_open
     * before the listener runs.
     */
    private synchronized void changeTheme(){
        boolean isNigth = SharedPreferencesUtils.getInstant().getIsNigth();
        mTheme.setImageResource(isNigth? R.mipmap.icon_close : R.mipmap.icon_open);
        if(onChangeThemeLister!=null){
            onChangeThemeLister.changeTheme();
        }
        mTheme.setFocusable(true);
    }

    /**
     * 查看履历
     * */
    private void toResume() {
        // SignWebActivity reads the page address from the url extra.
        Intent intent = new Intent(getActivity(), SignWebActivity.class);
        intent.putExtra("url", "http://api.service-host.example/api/h5/myInfo");
        startActivity(intent);
    }

    /**
     * 拨打电话
     * */
    private void callPhone() {
        // The number is read back from the label rather than from preferences, so it matches what
        // the user sees; empty or placeholder text does nothing.
        String phone = mTvPhone.getText().toString().trim();
        if(!TextUtils.isEmpty(phone)){
            if(!"请设置紧急号码".equals(phone)){
                try{
                    //用intent启动拨打电话
                    Intent intent = new Intent();
                    // ACTION_CALL dials directly and needs the CALL_PHONE permission. Without it,
                    // startActivity throws a SecurityException, which is caught, logged and
                    // reported to the user here.
                    intent.setAction(Intent.ACTION_CALL);
                    // Builds a tel: URI from the trimmed label text; for example, 12345 becomes
                    // tel:12345.
                    intent.setData(Uri.parse("tel:"+phone));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "无法拨打电话，请检查拨打电话权限");
                }

            }
        }
    }

    /**
     * 设置紧急号码
     * */
    private void setPhoneDialog() {
        // Callback for the phone dialog: confirm validates and stores the number, cancel only
        // dismisses the dialog.
        SetPhoneDialog setPhoneDialog = new SetPhoneDialog(getActivity(), R.style.dialog, "请设置紧急求助号码", new SetPhoneDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    String number = ((SetPhoneDialog) dialog).getNumber();
                    // Empty input keeps the dialog open and shows a prompt.
                    if (TextUtils.isEmpty(number)) {
                        ToastUtils.showShortToast(mContext, "请输入号码");
                        return;
                    }
                    // Only a number that passes ToolUtils.checkPhoneNumber is stored; the label
                    // then switches to the dark colour used for a real number and the dialog
                    // closes. A failing number leaves the dialog open with a toast.
                    if (ToolUtils.checkPhoneNumber(number)) {
                        SharedPreferencesUtils.getInstant().setSOSPhone(number);
                        mTvPhone.setText(number);
                        mTvPhone.setTextColor(Color.parseColor("#282828"));
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShortToast(mContext, "请输入正确的号码");
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        setPhoneDialog.show();
    }

    /**
     * 设置是否开机启动
     */
    private void setOpenBoot() {
        // Flips the stored boot flag and redraws its icon from the current theme's image pair; for
        // example, a stored true becomes false and shows icon_close, or icon_close_night in night
        // mode.
        boolean openBoot = SharedPreferencesUtils.getInstant().getOpenBoot();
        openBoot = !openBoot;
        SharedPreferencesUtils.getInstant().setOpenBoot(openBoot);
        boolean isNigth = SharedPreferencesUtils.getInstant().getIsNigth();
        if(isNigth){
            mIvBoot.setImageResource(openBoot? R.mipmap.icon_open_night: R.mipmap.icon_close_night);
        }else{
            mIvBoot.setImageResource(openBoot? R.mipmap.icon_open:R.mipmap.icon_close);
        }
    }

    /**
     * 设置消息推送开关
     */
    private void setOpenJPush() {
        // A closed gate means a toggle already happened in the last ten seconds, so the tap only
        // shows a toast.
        if(isIvJPushMsgBt){
            isIvJPushMsgBt = false;
            boolean openJPushMsg = SharedPreferencesUtils.getInstant().getOpenJPushMsg();
            openJPushMsg = !openJPushMsg;
            SharedPreferencesUtils.getInstant().setOpenJPushMsg(openJPushMsg);
            boolean isNigth = SharedPreferencesUtils.getInstant().getIsNigth();
            if(isNigth){
                mIvMsg.setImageResource(openJPushMsg? R.mipmap.icon_open_night: R.mipmap.icon_close_night);
            }else{
                mIvMsg.setImageResource(openJPushMsg? R.mipmap.icon_open:R.mipmap.icon_close);
            }

            // Schedules the check before JPush is resumed or stopped. Ten seconds later
            // IvJPushMsgBt compares the stored flag with JPushInterface.isPushStopped and reopens
            // the gate. Example: a toggle at 0 s, a tap at 3 s gets the toast, and taps work again
            // after 10 s.
            mHandler.postDelayed(mIvJPushMsgBt, 10000);
            // The preference and icon are updated first, and then the SDK call follows the new
            // value.
            if(openJPushMsg){
                JPushInterface.resumePush(mContext);
            }else{
                JPushInterface.stopPush(mContext);
            }
        }else{
            ToastUtils.showShortToast(mContext, "请不要频繁设置");

        }
    }


    /**
     * Confirmation dialog: only the positive button clears the cache, and the negative button just
     * closes it.
     */
    private void showClearCacheAlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否清理缓存？");

        builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCache();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * The work is done by a WebViewPanel bound to the host activity, through its
     * clearWebViewCache.
     */
    private void clearCache(){
        WebViewPanel panel = new WebViewPanel();
        panel.setActivity(getActivity());
        panel.clearWebViewCache();
    }

    /**
     * 设置是否免登陆
     */
    private void setOpenLogin() {
        // Same toggle pattern as setOpenBoot, applied to the skip-login flag; the local variable
        // named openBoot holds the login flag here.
        boolean openBoot = SharedPreferencesUtils.getInstant().getDoLogin();
        openBoot = !openBoot;
        SharedPreferencesUtils.getInstant().setDoLogin(openBoot);
        boolean isNigth = SharedPreferencesUtils.getInstant().getIsNigth();
        if(isNigth){
            mIvDoLogin.setImageResource(openBoot? R.mipmap.icon_open_night: R.mipmap.icon_close_night);
        }else{
            mIvDoLogin.setImageResource(openBoot? R.mipmap.icon_open:R.mipmap.icon_close);
        }
    }

    /**
     * 切换账号
     * */
    private void changeAccount() {
        // Stops the heartbeat service and finishes the activities AppManager tracks, then opens
        // the login screen with changeAccount set to true. The host activity is finished last
        // because the earlier steps still use it.
        getActivity().stopService(new Intent(getActivity(), HeartBeatSocketService.class));
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("changeAccount", true);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 完全退出
     * */
    private void exit() {
        // The full shutdown is delegated to AppManager, passing the application context.
        AppManager.getAppManager().exitApp(mContext);
    }

    @Override
    public void version(String versionInfo) {
        // The update link is made visible before the payload is checked, so even an empty response
        // leaves it showing.
        mTvUpdate.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(versionInfo)) return;
        try {
            // Parsed with fastjson: resultCode 200 means success, and any other code shows
            // resultDesc. Malformed JSON lands in the catch and shows the parse-error string.
            VersionBean versionBean = JSON.parseObject(versionInfo, VersionBean.class);
            if (versionBean.resultCode == 200) {
                VersionBean.AppBean app = versionBean.app;
                if (app == null) {
                    ToastUtils.showShortToast(mContext, "暂无更新");
                    return;
                }
                int isCoerce = app.isCoerce;    //0表示普通更新 1表示强制更新
                String downloadPath = app.downloadPath;  //下载地址
                String remark = app.remark;  //更新说明
                String version = app.version;   //版本号
                // An isCoerce of 0 asks the user first through showUpdateDialog; any other value
                // (1 marks a forced update) downloads straight away through installUpdate.
                if (isCoerce == 0) {
                    showUpdateDialog(downloadPath, remark, version);
                } else {
                    installUpdate(downloadPath, remark, version);
                }
            } else {
                ToastUtils.showShortToast(mContext, versionBean.resultDesc);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    @Override
    public void onCheckVerisonCancel() {

    }

    @Override
    public void onVersiongInfoError() {

    }

    //版本提示对话框
    private void showUpdateDialog(final String downloadPath, final String remark, final String version) {
        // Dialog built from the version_dialog layout. The update button dismisses it and passes
        // the three values to installUpdate, and the other button only dismisses. Outside touches
        // do not close it, but cancelable keeps its default, so the back key still can.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View intentInflate = View.inflate(getActivity(), R.layout.version_dialog, null);
        TextView tv_versioninfo = (TextView) intentInflate.findViewById(R.id.tv_versioninfo);
        tv_versioninfo.setText(remark);
        TextView tv_update = (TextView) intentInflate.findViewById(R.id.tv_update);
        TextView tv_noupdate = (TextView) intentInflate.findViewById(R.id.tv_noupdate);
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                installUpdate(downloadPath, remark, version);
            }
        });
        tv_noupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setView(intentInflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void checkUpdate() {
    }

    /**
     * Downloads the package at url and, after the signature check, opens the system installer on
     * it; remark and version are not read inside this method.
     */
    private void installUpdate(String url, final String remark, final String version){

        // The update link is hidden with INVISIBLE, which keeps its space, and the progress bar is
        // shown; success and error both swap them back.
        mTvUpdate.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        // OkGo saves the response body to a file through FileCallback; the tag installUpdate is
        // the same one showDownLoading uses.
        OkGo.<File>post(url).tag("installUpdate").execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                mProgressBar.setVisibility(View.GONE);
                mTvUpdate.setVisibility(View.VISIBLE);
                File file = response.body();
                // A package whose name or signatures differ from the installed app gets the same
                // toast as a failed download and is never opened.
                if (!isSignedLikeThisApp(file)) {
                    ToastUtils.showShortToast(mContext, "下载失败");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data;
                // From API 24 on, a content URI from the app's FileProvider authority is passed
                // with read and write grants; older versions use a plain file URI.
                if ( Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags ( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
                    data= FileProvider.getUriForFile(mContext ,"com.jalnetra.manage.alarmmanagejp.fileprovider",file);
                    mContext.grantUriPermission("com.jalnetra.manage.alarmmanagejp",data,Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }else{
                    data = Uri.fromFile(file);
                }
                // The APK MIME type routes this intent to the system package installer.
                intent.setDataAndType(data,"application/vnd.android.package-archive");
                startActivity(intent);

            }

            @Override
            public void onError(Response<File> response) {
                // On failure the progress bar is hidden and the update link is restored.
                super.onError(response);
                ToastUtils.showShortToast(mContext, "下载失败");
                mProgressBar.setVisibility(View.GONE);
                mTvUpdate.setVisibility(View.VISIBLE);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // The percentage is computed in long before the int cast; for example, 3,000,000
                // of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                long totalSize = progress.totalSize;
                long writeLengthl = progress.currentSize;
                mProgressBar.setProgress((int) (writeLengthl * 100 / totalSize));

            }
        });

    }

    /**
     * Returns true only when the archive parses, lists at least one signature, carries this app's
     * package name, and has a signature set equal to the installed app's set. Both sides become
     * HashSets, so order and duplicates do not matter. A null file or any exception gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null) return false;
        try {
            PackageManager pm = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Update prompt for the stored update info; confirming passes the address to
     * PgyUpdateManager.downLoadApk. The notes area is capped at 600 px high, and neither back nor
     * outside touches close the dialog, only its two buttons.
     */
    private void showPGYUpdateDialog(final String downloadPath, final String remark, final String versionName) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View intentInflate = View.inflate(getActivity(), R.layout.version_dialog, null);
        EditText tvVersion = (EditText) intentInflate.findViewById(R.id.tv_versioninfo);
        tvVersion.setText(remark);
        tvVersion.setMaxHeight(600);
        TextView tvUpdate = (TextView) intentInflate.findViewById(R.id.tv_update);
        TextView tvNoUpdate = (TextView) intentInflate.findViewById(R.id.tv_noupdate);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PgyUpdateManager.downLoadApk(downloadPath);
            }
        });
        tvNoUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setView(intentInflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Download dialog: the request is queued before the dialog is shown, the label reads as
     * downloading, and the dialog's own bar tracks the transfer. After the signature check, the
     * installer opens once and the label becomes tappable to open it again.
     */
    private void showDownLoading(String url, final String remark, final String versionName) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View intentInflate = View.inflate(getActivity(), R.layout.dailog_version, null);
        TextView tvVersion = (TextView) intentInflate.findViewById(R.id.tv_version);
        EditText TvRemark = (EditText) intentInflate.findViewById(R.id.tv_remark);
        TvRemark.setMaxHeight(600);
        final TextView mTvUpData = (TextView) intentInflate.findViewById(R.id.act_login_updata_tv);
        mTvUpData.setText("下载中");
        // This local bar shadows the field of the same name, so progress here goes to the dialog's
        // bar, not the fragment's.
        final NumberProgressBar mProgressBar = (NumberProgressBar) intentInflate.findViewById(R.id.progressBar);


        OkGo.<File>get(url).tag("installUpdate").execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                final File file = response.body();
                if (!isSignedLikeThisApp(file)) {
                    ToastUtils.showShortToast(getActivity(), "下载失败");
                    return;
                }
                mTvUpData.setText("下载完成,点击更新");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri data;
                if ( Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags ( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
                    data= FileProvider.getUriForFile(getActivity() ,"com.jalnetra.manage.alarmmanagejp.fileprovider",file);
                    getActivity().grantUriPermission("com.jalnetra.manage.alarmmanagejp",data,Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }else{
                    data = Uri.fromFile(file);
                }
                intent.setDataAndType(data,"application/vnd.android.package-archive");
                startActivity(intent);

                // Builds the same install intent again on each tap, so the installer can be
                // reopened after the user leaves it.
                mTvUpData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri data;
                        if ( Build.VERSION.SDK_INT >= 24) {
                            intent.addFlags ( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
                            data= FileProvider.getUriForFile(getActivity() ,"com.jalnetra.manage.alarmmanagejp.fileprovider",file);
                            getActivity().grantUriPermission("com.jalnetra.manage.alarmmanagejp",data,Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }else{
                            data = Uri.fromFile(file);
                        }
                        intent.setDataAndType(data,"application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtils.showShortToast(getActivity(), "下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                long totalSize = progress.totalSize;
                long writeLengthl = progress.currentSize;
                mProgressBar.setProgress((int) (writeLengthl * 100 / totalSize));

            }
        });

        // The version gets a V prefix; for example, 2.1.0 shows as 版本：V2.1.0.
        tvVersion.setText("版本：V" + versionName);
        TvRemark.setText("更新说明：" + remark);
        dialog.setView(intentInflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The host registers its theme handler here, and it is kept until onDestroy or
     * unRegistChangeThemLister.
     */
    public void setOnChangeThemeLister(OnChangeThemeLister onChangeThemeLister){
        this.onChangeThemeLister = onChangeThemeLister;
    }

    public void unRegistChangeThemLister(){
        onChangeThemeLister = null;
    }

    /**
     * Implemented by the host to apply the theme switch when the theme toggle is tapped.
     */
    public interface OnChangeThemeLister{
        void changeTheme();
    }

    /**
     * Directory name, under external files or the cache, where compressed avatars are written.
     */
    private static final String PIC_PATH="alarmmanagejpPic";

    /**
     * Created anew for each upload in updateHead.
     */
    private SCLoginModel mLoginModel;

    /**
     * Opens a dark-styled, single-choice album picker with a camera option and four columns; the
     * picked path goes to headPortraitZip, and a cancel does nothing.
     */
    private void headPortrait(){
        Widget widget = Widget.newDarkBuilder(getActivity())
                .title("选择图片")
                .build();

        Album.image(this)
                .singleChoice()
                .widget(widget)
                .camera(true)
                .columnCount(4)
                .onResult(new Action<ArrayList<AlbumFile>>(){
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // An empty path for the first selection shows an error toast instead of
                        // compressing.
                        if(TextUtils.isEmpty(result.get(0).getPath())){
                            ToastUtils.showShortToast(getActivity(), "获取头像错误");
                        }else{
                            headPortraitZip(result.get(0).getPath());
                        }
                    }
                }).onCancel(new Action<String>() {
            @Override
            public void onAction(@NonNull String result) {

            }
        }).start();
    }

    /**
     * Compresses the picked image into the PIC_PATH directory and uploads the compressed copy; a
     * failure in either step is only printed, with no message shown to the user.
     */
    private void headPortraitZip(String path){
        try{
            String filePath = getFilePath(getActivity(), PIC_PATH);
            File filezip = new Compressor(getActivity())
                    .setDestinationDirectoryPath(filePath)
                    .compressToFile(new File(path));
            String absolutePath = filezip.getAbsolutePath();
            updateHead(absolutePath);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends the file under the parameter name file. A response code of 0 stores the new head-image
     * address and reloads the avatar from it; any other code shows a failure toast.
     */
    private void updateHead(String path){
        if(TextUtils.isEmpty(path)) return;
        File file = null;
        if(!TextUtils.isEmpty(path)){
            file = new File(path);
        }
        mLoginModel = new SCLoginModel(getActivity());
        HttpParams params = new HttpParams();
        params.put("file", file);
        mLoginModel.uploadHeadIMage(params, new SCLoginModel.OnUploadHeadImageListener() {
            @Override
            public void onUploadHeadImage(UploadHeadImgBean uploadHeadImgBean) {
                if(uploadHeadImgBean.getCode() ==0){
                    ToastUtils.showShortToast(getActivity(), "上传头像成功");
                    SharedPreferencesUtils.getInstant().setUserHeadImg(uploadHeadImgBean.getData().getNewHeadImg());
                    Glide.with(mContext)
                            .load(uploadHeadImgBean.getData().getNewHeadImg())
                            .placeholder(R.mipmap.error_icon)
                            .error(R.mipmap.error_icon)
                            .into(mCivPic);
                }else{
                    ToastUtils.showShortToast(getActivity(), "上传头像失败");
                }
            }
        });

    }

    /**
     * Returns the directory for imgDirName, creating it if needed. When external storage is
     * mounted it uses the app's external files directory; otherwise it uses a folder in the
     * internal cache. Example: alarmmanagejpPic without external storage gives
     * cacheDir/alarmmanagejpPic.
     */
    @NonNull
    public static String getFilePath(Context context,String imgDirName){
        @NonNull String fileFullName;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            fileFullName = context.getExternalFilesDir(imgDirName).getAbsolutePath();
        }else {
            fileFullName = context.getCacheDir() + File.separator + imgDirName;
        }
        File storageDir = new File(fileFullName);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return fileFullName;
    }

    /**
     * Sets the watermark image to a bitmap built from the stored user id, name and id card number.
     */
    public void addWaterMarker(View inflate){
        ImageView watermarker = inflate.findViewById(R.id.iv_watermarker);
        String userId = SharedPreferencesUtils.getInstant().getUserId();
        String userName = SharedPreferencesUtils.getInstant().getUserName();
        String userCardNumber  = SharedPreferencesUtils.getInstant().getUserIdCard();
        watermarker.setImageBitmap(GlobalWaterMarkerUtils.getInstant().getWaterBitmap(userId, userName, userCardNumber));

    }

    /**
     * Runs ten seconds after a push toggle. If the stored flag says on but JPush reports stopped,
     * it sets the icon and flag to off; if the flag says off but push is running, it sets them to
     * on. In every case it reopens the toggle gate at the end.
     */
    private class IvJPushMsgBt implements Runnable{

        @Override
        public void run() {
            boolean openJPushMsg = SharedPreferencesUtils.getInstant().getOpenJPushMsg();
            boolean pushStopped = JPushInterface.isPushStopped(mContext);
            boolean isNigth = SharedPreferencesUtils.getInstant().getIsNigth();
/**
 * false-当前推送恢复; true-当前推送停止
 */
            if(openJPushMsg){
                if(pushStopped){
                    mIvMsg.setImageResource(isNigth ? R.mipmap.icon_close_night : R.mipmap.icon_close);
                    SharedPreferencesUtils.getInstant().setOpenJPushMsg(false);

                }
            }else{
                if(!pushStopped){
                    mIvMsg.setImageResource(isNigth ? R.mipmap.icon_open_night : R.mipmap.icon_open);
                    SharedPreferencesUtils.getInstant().setOpenJPushMsg(true);
                }
            }
            // The gate is reopened even when no correction was needed.
            isIvJPushMsgBt = true;

        }
    }

}

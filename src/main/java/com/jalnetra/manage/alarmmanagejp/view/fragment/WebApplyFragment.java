/*
 * Hosts the in-app "apps" web page in a WebView and turns messages from its JavaScript into native
 * actions. initView finds the header views and calls initListener, which wires page-navigation
 * callbacks on a WebViewPanel, builds the home URL and loads it. Messages from the page arrive
 * through two routes, the panel's JsCallback and an AndroidInterface bridge, and both go to
 * dealWith. dealWith switches on the message tag: it answers location and token requests by
 * calling back into the page, or, on the UI thread, restyles the header or starts another screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.JsOpenPageBean;
import com.jalnetra.manage.alarmmanagejp.bean.JsTitleBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignJsBean;
import com.jalnetra.manage.alarmmanagejp.bean.WebTokenBean;
import com.jalnetra.manage.alarmmanagejp.utils.DeviceUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LngLonUtil;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.GpsUtil;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.HikRealPlayActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeCommandActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.RobotFaceListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.RobotVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.safeProduct.SafeProductActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.SchoolPatrolTaskListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskMapActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.OAWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.WebTestActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UpLoadPicBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;

public class WebApplyFragment extends Fragment {

    /**
     * Root view inflated once and reused, so a recreated fragment view returns the same WebView
     * with its loaded page instead of building a new one.
     */
    private View mInflate;
    private WebView webViewl;
    /**
     * Created when the field is initialized, so it exists before initListener hands it the
     * WebView.
     */
    private WebViewPanel webViewPanel = new WebViewPanel();
    private TextView mTvRight;
    private TextView mTvTitle;
    private RelativeLayout mRl_top;
    private String mCurrentUrl;
    /**
     * Home page address, set in initListener before the page is loaded; onJumpHtml compares page
     * URLs against it exactly.
     */
    private String url;
    /**
     * Cleared on the first arrival at the home page, so the clearCache message is sent at most
     * once per fragment instance.
     */
    private boolean isFirstOpen = true;

    public static WebApplyFragment newInstance() {
        return new WebApplyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and initializes; later calls return the cached view
        // unchanged.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_web_apply, container, false);
            initView(mInflate);
        }
        return mInflate;
    }

    private void initView(View view) {
        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        // The back button is hidden and the title starts as a fixed label; the page can replace
        // the title later through a setTitle message.
        ll_back.setVisibility(View.GONE);
        mRl_top = (RelativeLayout) view.findViewById(R.id.rl_topview);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText("应用");

        webViewl = (WebView) view.findViewById(R.id.web);
        initListener();

    }

    protected void initListener() {
        webViewPanel.init(webViewl, getActivity());
        webViewPanel.setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void OnButtonCallBack() {
            }

            @Override
            public void onStartHtml(String url) {
                // Orientation 1 is portrait. If the page starts loading while the screen is in any
                // other orientation, the activity is asked to switch to portrait. A failure there
                // is only printed.
                if (getResources().getConfiguration().orientation == 1) {

                } else {
                    try {
                        getActivity().setRequestedOrientation(1);///设置竖屏
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onJumpHtml(String url) {
                mCurrentUrl = url;

                // The URL must equal the home address exactly, including the version query
                // parameter. Any other page, or a later visit to the home page, sends nothing.
                if (isFirstOpen && (mCurrentUrl.equals(WebApplyFragment.this.url))) {
                    isFirstOpen = false;

                    // Tells the page to clear its cache, passing the home URL as the message data,
                    // through the Mobile.mobileInvokeFun JavaScript entry point.
                    UpLoadPicBean bean = new UpLoadPicBean();
                    bean.setTag("clearCache");
                    bean.setData(new UpLoadPicBean.DataBean(WebApplyFragment.this.url));

                    WebApplyFragment.this.webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(bean));
                }

            }

            @Override
            public void onWillJumpHtml(String url) {
            }

        });
        // The login name is a path segment and the app version code is the v query parameter. Both
        // are read here, so this string changes when either changes.
        url = "http://host.example/api/h5/home/" + SharedPreferencesUtils.getInstant().getLoginName()+"?v="+ DeviceUtils.getVersionCode(getActivity());

        // Messages delivered through the panel's own callback are handled the same way as those
        // from the bridge below.
        this.webViewPanel.displayWebView(url, new WebViewBase.JsCallback() {
            @Override
            public void jsToAndroid(String value) {
                dealWith(value);
            }

            @Override
            public void onCallback(String string) {

            }
        });
        // A second entry point for page messages. Its result is always an empty string, so the
        // page gets nothing back synchronously, and any reply goes through callJs.
        AndroidInterface ai = new AndroidInterface();
        ai.setOnJumpOtherPagerListener(new AndroidInterface.OnJumpOtherPapgerListener() {
            @Override
            public String jsToAndroid(String cmd) {
                LogUtil.i("JS", cmd);
                dealWith(cmd);
                return "";
            }
        });
        webViewPanel.addJsApi(ai);

    }

    /**
     * Parses the message as JSON with a tag and a data string. A null parse result is ignored.
     * Tags other than the four handled here do nothing.
     */
    private void dealWith(String value) {
        final SignJsBean jsBean = JSON.parseObject(value, SignJsBean.class);
        if (jsBean == null) {
            return;
        }
        if (jsBean.getTag().equals("getLocation")) {
            // The stored latitude and longitude go through LngLonUtil.bd09_To_Gcj02. Element 1 of
            // the result is passed before element 0, together with the stored address, each number
            // turned into its string form.
            double[] ds = LngLonUtil.bd09_To_Gcj02(SharedPreferencesUtils.getInstant().getCurrentLatitude(), SharedPreferencesUtils.getInstant()
                    .getCurrentLongitude());
            webViewPanel.locationCallback(SharedPreferencesUtils.getInstant().getCurrentAddress(), ds[1] + "", ds[0] + "");

        } else if (jsBean.getTag().equals("setTitle")) {

            // Header views can only be changed on the UI thread, so the title data is parsed and
            // applied inside this Runnable.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final JsTitleBean jsTitleBean = JSON.parseObject(jsBean.getData(), JsTitleBean.class);
                    mTvTitle.setText(jsTitleBean.getTitle());

                    if (!TextUtils.isEmpty(jsTitleBean.getColor())) {
                        try {
                            // A color string that Color.parseColor rejects throws
                            // IllegalArgumentException. It is caught, so the title text and
                            // buttons are still applied with the old background.
                            mRl_top.setBackgroundColor(Color.parseColor(jsTitleBean.getColor()));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }
                    // Only the first button in the list is shown. Tapping it runs its buttonEvent
                    // string as JavaScript in the page. With no buttons, the right-hand text is
                    // emptied.
                    if (jsTitleBean.getButtons() != null && jsTitleBean.getButtons().size() > 0) {
                        mTvRight.setText(jsTitleBean.getButtons().get(0).getButton());
                        mTvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                webViewPanel.callJs(jsTitleBean.getButtons().get(0).getButtonEvent());
                            }
                        });
                    } else {
                        mTvRight.setText("");

                    }


                }
            });
        } else if (jsBean.getTag().equals("getToken")) {
            // Sends the stored access token and the TokenUtils token together in one tokenComplete
            // message, built the same way as the clearCache message.
            String accessToken = SharedPreferencesUtils.getInstant().getAccessToken();
            String token = TokenUtils.getTokenStr();
            WebTokenBean bean = new WebTokenBean();
            bean.setTag("tokenComplete");
            bean.setData(new WebTokenBean.DataBean(accessToken, token));
            webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(bean));

        } else if (jsBean.getTag().equals("openPage")) {
            // Starting activities goes through the UI thread. Any exception inside, such as from
            // data that does not parse into a JsOpenPageBean, is caught and printed, so a bad
            // message opens nothing.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        JsOpenPageBean bean = JSON.parseObject(jsBean.getData(), JsOpenPageBean.class);

                        // Type 1 opens a signed web page whose path is appended to the fixed host.
                        if (bean.getType() == 1) {
                            String url = "http://host.example" + bean.getUrl();
                            // eventType 1 needs GPS on: if it is off, a toast is shown and nothing
                            // opens. Other event types open the same page with showHomeBtn set to
                            // true.
                            if (bean.getEventType() == 1) {
                                if (!GpsUtil.isOPen(getActivity())) {
                                    ToastUtils.showLongToast(getActivity().getApplicationContext(), "请打开GPS定位");
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), SignWebActivity.class);
                                intent.putExtra("url", url);
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SignWebActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("showHomeBtn", true);
                                getActivity().startActivity(intent);

                            }
                        } else if (bean.getType() == 2) {
                            // OA办公
                            getOAHttpPath(bean.getTitle(), bean.getUrl());
                        } else if (bean.getType() == 3) {
                            // Type 3 ignores the message's url and title and uses the login-name
                            // link built in goStudyClient.
                            goStudyClient();
                        } else if (bean.getType() == 4) {
                            // Type 4 picks a native screen by the url string as a key. An unknown
                            // key opens nothing, and only alarm_report passes data, the bean's id
                            // as deviceId.
                            if ("activity".equals(bean.getUrl())) {
                                toActivity();
                            } else if ("patrol_task".equals(bean.getUrl())) {
                                Intent intent = new Intent(getActivity(), SchoolPatrolTaskListActivity.class);
                                startActivity(intent);
                            } else if ("video_real".equals(bean.getUrl())) {
                                Intent intent = new Intent(getActivity(), HikRealPlayActivity.class);
                                startActivity(intent);
                            } else if ("robot".equals(bean.getUrl())) {
                                Intent intent = new Intent(getActivity(), RobotVideoActivity.class);
                                startActivity(intent);
                            } else if ("robot_face".equals(bean.getUrl())) {
                                Intent intent = new Intent(getActivity(), RobotFaceListActivity.class);
                                startActivity(intent);
                            } else if ("alarm_report".equals(bean.getUrl())) {
                                Intent intent = new Intent(getActivity(), SchoolAlarmListActivity.class);
                                intent.putExtra("deviceId", bean.getId());
                                startActivity(intent);
                            } else if ("alarm_handle".equals(bean.getUrl())) {
                                Intent intent = new Intent(getActivity(), SchoolTaskMapActivity.class);
                                startActivity(intent);
                            }

                        } else if (bean.getType() == 5) {
                            //安防产品
                            String url = "http://host.example" + bean.getUrl();
                            // Type 5 is built like type 1, host plus path, but opens
                            // SafeProductActivity. Any type other than 1 to 5 opens nothing.
                            Intent intent = new Intent(getActivity(), SafeProductActivity.class);
                            intent.putExtra("url", url);


                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Unlike types 1 and 5, the url is passed as given, with no host prefix, under the "target"
     * extra, and the title under "name".
     */
    private void getOAHttpPath(String title, String url) {

        Intent intent = new Intent(getActivity(), OAWebActivity.class);
        intent.putExtra("target", url);
        intent.putExtra("name", title);
        getActivity().startActivity(intent);
    }

    private void goStudyClient() {
        Intent intent = new Intent(getActivity(), WebTestActivity.class);
        // Uri.encode escapes the login name, so characters such as spaces or '&' stay inside the
        // loginid query value.
        intent.putExtra("url", "https://learning.example/webtraining/wapsso/html/login/entry.html?loginid=" + Uri.encode(SharedPreferencesUtils.getInstant().getLoginName()));
        getActivity().startActivity(intent);


    }

    /**
     * Opens the command screen for a cached activity while it is current, and otherwise clears the
     * cache and opens the activity list screen.
     */
    private void toActivity() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstant().getActivityBean())) {
            ActivtyBean.ActivityBean activityBean = JSON.parseObject(SharedPreferencesUtils.getInstant().getActivityBean(), ActivtyBean.ActivityBean.class);
            // Current means now is after the start date and before the end date plus 86,400,000 ms
            // (24*60*60*1000). Example: an end date parsed to time E stays valid until E +
            // 86,400,000, one full day later. A null parse result or an expired window falls to
            // the else branch.
            if (activityBean != null && TimeUtils.getlongDate(activityBean.getEndDate()) + 24 * 60 * 60 * 1000L > System.currentTimeMillis() && System.currentTimeMillis() > TimeUtils.getlongDate(activityBean.getStartDate())) {
                Intent intent = new Intent(getActivity(), LargeCommandActivity.class);
                intent.putExtra("activityBean", activityBean);
                getActivity().startActivity(intent);
            } else {
                // Clearing the cached bean here means later calls take the empty-string branch
                // until something stores a new activity.
                SharedPreferencesUtils.getInstant().setActivityBean("");
                getActivity().startActivity(new Intent(getActivity(), LargeActActivity.class));
            }

        } else {
            SharedPreferencesUtils.getInstant().setActivityBean("");
            getActivity().startActivity(new Intent(getActivity(), LargeActActivity.class));
        }
    }

    private void openMobileApp() {

        if (isApkInstalled(getActivity(), "com.phone.camerajp")) {
            openMobileApp(getActivity(), "com.phone.camerajp");
        } else {
            Toast.makeText(getActivity(), "没有安装视频监控移动终端", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isApkInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openMobileApp(Context context, String packageName) {
        try {
            ComponentName componentName = new ComponentName(packageName, packageName + ".view.activity.LoginActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

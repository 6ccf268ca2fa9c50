/*
 * Hosts an in-app message web page inside a fragment and bridges it to native screens. The view is
 * inflated once, and initListener loads a fixed start page through WebViewPanel. Two JS entry
 * points both feed dealWith: the panel's callback and an AndroidInterface object. dealWith reads a
 * JSON tag and handles setTitle, getToken and openPage. EventBus events tagged "swicthMsg" flip
 * needPostNotiToWeb, and each actual change is sent to the page as a "needGetUnReadCount" message
 * through Mobile.mobileInvokeFun.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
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

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.JsOpenPageBean;
import com.jalnetra.manage.alarmmanagejp.bean.JsTitleBean;
import com.jalnetra.manage.alarmmanagejp.bean.MessageEvent;
import com.jalnetra.manage.alarmmanagejp.bean.SignJsBean;
import com.jalnetra.manage.alarmmanagejp.bean.WebNeedCountBean;
import com.jalnetra.manage.alarmmanagejp.bean.WebTokenBean;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.GpsUtil;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.SchoolPatrolTaskListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskDetailActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskMapActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.OAWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.UpLoadPicBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener only for the back link, which steps the WebView back through its own
 * history rather than leaving the fragment.
 */
public class WebMsgFragment extends Fragment implements View.OnClickListener {

    /**
     * Raw WebView from the layout; WebViewPanel wraps it for loading and JS calls, while onClick
     * uses it directly for history navigation.
     */
    private WebView webViewl;
    /**
     * Created with the fragment, before any view exists, and bound to the WebView only when
     * initListener runs.
     */
    private WebViewPanel webViewPanel = new WebViewPanel();
    /**
     * Start page address set in initListener; each loaded url is compared with it to decide
     * first-open handling and back link visibility.
     */
    private String url;
    private LinearLayout mLLBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * Last url reported by onJumpHtml.
     */
    private String mCurrentUrl;
    private RelativeLayout mRl_top;
    /**
     * Cached root view, so a recreated fragment view reuses the same hierarchy and the WebView
     * keeps its loaded page.
     */
    private View mInflate;
    /**
     * Cleared the first time the start page finishes loading, so clearCache is sent at most once
     * per fragment instance.
     */
    private boolean isFirstOpen =true;
    /**
     * Starts true, and the setter ignores equal values, so the page is only told when the flag
     * actually changes.
     */
    private Boolean needPostNotiToWeb = true;

    public static WebMsgFragment newInstance() {
        return new WebMsgFragment();
    }

    /**
     * Runs on the main thread; only the "swicthMsg" tag is handled, and its data is cast to
     * Boolean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.getTag().equals("swicthMsg")) {
            if ((Boolean) event.getData()) {
                setNeedPostNotiToWeb(true);
            } else {
                setNeedPostNotiToWeb(false);
            }
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events still arrive while only the
        // view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * web-设置是否需要推送
     *
     * @param needPostNotiToWeb
     */
    public void setNeedPostNotiToWeb(Boolean needPostNotiToWeb) {
        // Example: the field is true and the event carries false, so the value is stored and the
        // page receives false. A second false returns here and sends nothing.
        if (this.needPostNotiToWeb == needPostNotiToWeb) {
            return;
        }
        this.needPostNotiToWeb = needPostNotiToWeb;
        postNotiToWeb(this.needPostNotiToWeb);
    }

    /**
     * 发送到web是否需要轮训
     */
    private void postNotiToWeb(Boolean isPost) {
        if (webViewPanel == null) {
            return;
        }
        // Wraps the flag in a message tagged needGetUnReadCount, serialized by fastjson and passed
        // to the page's Mobile.mobileInvokeFun.
        WebNeedCountBean webNeedCountBean = new WebNeedCountBean();
        webNeedCountBean.setTag("needGetUnReadCount");

        WebNeedCountBean.WebNeedCountDataBean webNeedCountDataBean = new WebNeedCountBean.WebNeedCountDataBean();
        webNeedCountDataBean.setNeedGetUnReadCount(isPost);

        webNeedCountBean.setData(webNeedCountDataBean);
        String webNeedCountBeanJson = JSON.toJSONString(webNeedCountBean);
        webViewPanel.callJs("Mobile.mobileInvokeFun", webNeedCountBeanJson);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and wire the views only on the first call; later calls return the cached root.
        if (null == mInflate) {
            mInflate = inflater.inflate(R.layout.fragment_web_apply, container, false);
            initView(mInflate);
        }
        return mInflate;
    }

    private void initView(View inflate) {
        // Reads from mInflate rather than the parameter; both are the same object because
        // onCreateView passes mInflate.
        mLLBack = mInflate.findViewById(R.id.ll_back);
        // Hidden at start because the first page shown is the start page, which has nothing to go
        // back to.
        mLLBack.setVisibility(View.GONE);
        mLLBack.setOnClickListener(WebMsgFragment.this);
        mRl_top =  inflate.findViewById(R.id.rl_topview);
        mTvRight = inflate.findViewById(R.id.tv_right);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        mTvTitle.setText("消息");
        webViewl = inflate.findViewById(R.id.web);
        initListener();
    }

    protected void initListener() {
        // The panel must be bound to the WebView and activity before displayWebView and addJsApi
        // use it.
        webViewPanel.init(webViewl, getActivity());
        url = "http://api.company.example/api/h5/message/index";
        // First JS path: calls that the panel receives are routed to dealWith; the plain callback
        // is ignored.
        webViewPanel.displayWebView(url, new WebViewBase.JsCallback() {
            @Override
            public void jsToAndroid(String params) {
                dealWith(params);
            }

            @Override
            public void onCallback(String s) {
            }
        });
        webViewPanel.setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void onStartHtml(String url) {
                // Forces portrait when any page starts loading in another orientation; exceptions
                // from the activity call are printed and ignored.
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    try {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onWillJumpHtml(String url) {

            }

            @Override
            public void onJumpHtml(String url) {
                mCurrentUrl = url;
                //首次打开
                if (isFirstOpen && mCurrentUrl.equals(WebMsgFragment.this.url)){
                    isFirstOpen = false;
                    //清理缓存
                    UpLoadPicBean upLoadPicBean = new UpLoadPicBean();
                    upLoadPicBean.setTag("clearCache");
                    UpLoadPicBean.DataBean dataBean = new UpLoadPicBean.DataBean(WebMsgFragment.this.url);
                    upLoadPicBean.setData(dataBean);
                    webViewPanel.callJs("Mobile.mobileInvokeFun",JSON.toJSONString(upLoadPicBean));
                }
                // The back link is shown on every page except the start page.
                if (url.equals(WebMsgFragment.this.url)) {
                    mLLBack.setVisibility(View.GONE);
                } else {
                    mLLBack.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnButtonCallBack() {

            }

        });
        // Second JS path: an object added to the page whose calls also go to dealWith, always
        // answering JS with an empty string.
        AndroidInterface jsApi = new AndroidInterface();
        //监听js调用
        jsApi.setOnJumpOtherPagerListener(new AndroidInterface.OnJumpOtherPapgerListener() {
            @Override
            public String jsToAndroid(String data) {
                LogUtil.i("JS", data);
                dealWith(data);
                return "";
            }
        });
        //js添加一个对象
        webViewPanel.addJsApi(jsApi);
    }

    private void dealWith(String jsData) {
        // Every message is JSON with a tag and a data string; a null parse result ends handling,
        // and unknown tags are ignored.
        final SignJsBean sign = JSON.parseObject(jsData, SignJsBean.class);
        if (sign == null) return;
        final String tag = sign.getTag();
        if (tag.equals("setTitle")) {
            // View changes are posted to the UI thread because JS bridge calls may arrive on
            // another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final JsTitleBean jsTitleBean = JSON.parseObject(sign.getData(), JsTitleBean.class);
                    mTvTitle.setText(jsTitleBean.getTitle());
                    // Color is optional; a string Color.parseColor rejects throws
                    // IllegalArgumentException, which is caught and leaves the background as it
                    // was.
                    if (!TextUtils.isEmpty(jsTitleBean.getColor())) {
                        try {
                            mRl_top.setBackgroundColor(Color.parseColor(jsTitleBean.getColor()));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the first button is used; tapping it runs that button's event string as
                    // JS in the page.
                    if (jsTitleBean.getButtons() != null && jsTitleBean.getButtons().size() > 0) {
                        mTvRight.setText(jsTitleBean.getButtons().get(0).getButton());
                        mTvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //执行按钮事件
                                webViewPanel.callJs(jsTitleBean.getButtons().get(0).getButtonEvent());
                            }
                        });
                    } else {
                        // With no buttons, the right-hand text is cleared.
                        mTvRight.setText("");
                    }
                }
            });

        } else if (tag.equals("getToken")) {
            // Replies in place with a tokenComplete message holding the stored access token and
            // the string from TokenUtils.
            String access_token = SharedPreferencesUtils.getInstant().getAccessToken();
            String dateStr = TokenUtils.getTokenStr();
            WebTokenBean webTokenBean = new WebTokenBean();
            webTokenBean.setTag("tokenComplete");
            WebTokenBean.DataBean data = new WebTokenBean.DataBean(access_token, dateStr);
            webTokenBean.setData(data);
            webViewPanel.callJs("Mobile.mobileInvokeFun", JSON.toJSONString(webTokenBean));
        } else if (tag.equals("openPage")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsOpenPageBean jsOpenPageBean = JSON.parseObject(sign.getData(), JsOpenPageBean.class);
                        // Type 1 adds the server host to a relative url and opens it in
                        // SignWebActivity.
                        if (jsOpenPageBean.getType() == 1) {
                            String path = "http://api.company.example" + jsOpenPageBean.getUrl();
                            // eventType 1 requires GPS to be on: otherwise a toast is shown and
                            // nothing opens. Any other eventType opens the page with a home
                            // button.
                            if (jsOpenPageBean.getEventType() == 1) {
                                //打开前需要GPS定位
                                boolean open = GpsUtil.isOPen(WebMsgFragment.this.getActivity());
                                if (!open) {
                                    ToastUtils.showLongToast(getActivity().getApplicationContext(), "请打开GPS定位");
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), SignWebActivity.class);
                                intent.putExtra("url", path);
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SignWebActivity.class);
                                intent.putExtra("url", path);
                                intent.putExtra("showHomeBtn", true);
                                getActivity().startActivity(intent);
                            }
                        } else if (jsOpenPageBean.getType() == 2) {
                            //OA 页面
                            getOAHttpPath(jsOpenPageBean.getTitle(), jsOpenPageBean.getUrl());

                        } else if (jsOpenPageBean.getType() == 4) {
                            if ("patrol_task".equals(jsOpenPageBean.getUrl())) {
                                Intent intent = new Intent(getActivity(), SchoolPatrolTaskListActivity.class);
                                startActivity(intent);
                            } else if ("alarm_report".equals(jsOpenPageBean.getUrl())) {
                                Intent intent = new Intent(getActivity(), SchoolAlarmListActivity.class);
                                intent.putExtra("deviceId", jsOpenPageBean.getId());
                                startActivity(intent);
                            } else if ("alarm_handle".equals(jsOpenPageBean.getUrl())) {
                                Intent intent = new Intent(getActivity(), SchoolTaskMapActivity.class);
                                startActivity(intent);
                            } else if ("task_detail".equals(jsOpenPageBean.getUrl())) {
                                Intent intent = new Intent(getActivity(), SchoolTaskDetailActivity.class);
                                // The id arrives as a string and is parsed to long; a non-numeric
                                // id throws and is caught below, so nothing opens.
                                intent.putExtra("taskPersonId", Long.parseLong(jsOpenPageBean.getId()));
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Passes the page url as "target" and the title as "name" to OAWebActivity.
     */
    private void getOAHttpPath(String title, String target) {
        Intent intent = new Intent(getActivity(), OAWebActivity.class);
        intent.putExtra("target", target);
        intent.putExtra("name", title);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Steps back only when the WebView has history; otherwise the tap does nothing.
                if (webViewl.canGoBack()) {
                    webViewl.goBack();
                }
                break;
            default:
                break;
        }
    }

}

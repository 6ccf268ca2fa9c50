/*
 * Shows an address book web page in a WebView and links the page's JavaScript to the native
 * header. onCreateView inflates the layout once, sets up the panel through initWebView, then loads
 * a fixed home address kept in targetUrl. Navigation callbacks compare each new address with
 * targetUrl to decide whether the back row is shown, and a click on that row steps back in WebView
 * history. Page messages reach dealWith through the display callback or the added JavaScript
 * interface, and a "setTitle" message changes the header text and colour on the UI thread.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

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
import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallback2Bean;
import com.jalnetra.manage.alarmmanagejp.base.ResponseT2;
import com.jalnetra.manage.alarmmanagejp.bean.JsTitleBean;
import com.jalnetra.manage.alarmmanagejp.bean.OABean;
import com.jalnetra.manage.alarmmanagejp.bean.SignJsBean;
import com.jalnetra.manage.alarmmanagejp.model.OAModel;
import com.jalnetra.manage.alarmmanagejp.utils.CrashReportUtils;
import com.jalnetra.manage.alarmmanagejp.utils.DeviceUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 通讯录
 */
public class AddressWebFragment extends Fragment implements View.OnClickListener {


    private View mInflate;
    private WebView webView;
    /**
     * Created with the fragment, so initWebView can hand it the WebView before any page is
     * displayed.
     */
    private WebViewPanel webViewPanel = new WebViewPanel();
    private TextView mTvTitle;
    private RelativeLayout mRl_top;
    /**
     * Back row in the header. onJumpHtml hides it on the home page and on redirects, and shows it
     * on every other page.
     */
    private LinearLayout mLLBack;
    /**
     * onJumpHtml compares each new page against this address, and onStartHtml reloads it when a
     * preview page starts.
     */
    private String targetUrl;//通讯录首页的Url

    public static AddressWebFragment newInstance() {
        AddressWebFragment fragment = new AddressWebFragment();
        return fragment;
    }

    /**
     * Updated on every page jump reported to onJumpHtml.
     */
    private String mCurrentUrl;//mCurrentUrl   记录当前页面

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated fragment view returns the same hierarchy and
        // does not load the page again.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_address_web, container, false);
            mTvTitle = mInflate.findViewById(R.id.tv_title);
            mTvTitle.setText("通讯录");

            mRl_top = mInflate.findViewById(R.id.rl_topview);
            mLLBack = mInflate.findViewById(R.id.ll_back);

            // Starts hidden because the first page shown is the home page.
            mLLBack.setVisibility(View.GONE);
            mLLBack.setOnClickListener(this);
            // Must run before displayWebView so the panel already holds the WebView, the
            // navigation listener and the JavaScript interface when the first page loads.
            initWebView();

            // Set before the page load, so the first onJumpHtml comparison already has the home
            // address.
            targetUrl = "http://app.example/api/h5/addressBook";
            webViewPanel.displayWebView(targetUrl, new WebViewBase.JsCallback() {
                @Override
                public void jsToAndroid(String json) {
                    dealWith(json);
                }

                @Override
                public void onCallback(String s) {

                }
            });
        }
        return mInflate;
    }

    public void initWebView() {
        webView = mInflate.findViewById(R.id.web);
        // When the layout has no web view, the method stops before init, so no navigation listener
        // or JavaScript interface is registered.
        if (webView == null) {
            return;
        }

        webViewPanel.init(webView, getActivity());
        webViewPanel.setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void OnButtonCallBack() {
            }

            @Override
            public void onJumpHtml(String targetUrl) {
                mCurrentUrl = targetUrl;
                //如果跳转的网页，有ssoToken 说明是重定向的，隐藏返回按钮
                // 如果返回的Url 跟targetUrl一致，隐藏返回按钮
                // 其他情况显示返回按钮
                if (targetUrl.contains("ssoToken")) {
                    // The ssoToken check runs first. An address carrying that parameter hides the
                    // row even when it is not the home page.
                    mLLBack.setVisibility(View.GONE);
                } else if (targetUrl.equals(AddressWebFragment.this.targetUrl)) {
                    // This is an exact string match. The home address with any extra suffix or
                    // fragment falls to the else branch and shows the row.
                    mLLBack.setVisibility(View.GONE);
                } else {
                    mLLBack.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartHtml(String url) {
                // Any page whose address contains "menu-preview" is replaced by the home page as
                // soon as it starts loading.
                if (url.contains("menu-preview")) {
                    webViewPanel.getWebView().loadUrl(targetUrl);//重新加载通讯录页面
                }
            }

            @Override
            public void onWillJumpHtml(String targetUrl) {
            }
        });

        // Second route for page messages: the script calls this interface directly, and the return
        // value goes back to the script.
        AndroidInterface ai = new AndroidInterface();
        ai.setOnJumpOtherPagerListener(new AndroidInterface.OnJumpOtherPapgerListener() {
            @Override
            public String jsToAndroid(String json) {
                LogUtil.i("JS", json);
                // Every message is reported with the app version code and the user name before it
                // is handled.
                CrashReportUtils.postCatchedException("SignWebActivity jsToAndroid " + "  "
                        + "versionCode= " + DeviceUtils.getVersionCode(getActivity()) + "   "
                        + "user= " + SharedPreferencesUtils.getInstant().getUserName()
                        + "   "
                        + "json= " + json);

                // dealWith returns an empty string in every shown case, so the script always
                // receives "".
                return dealWith(json);
            }
        });
        webViewPanel.addJsApi(ai);
    }

    /**
     * 处理js传过来的数据
     */
    private String dealWith(final String json) {

        // Parses the message into a tag and a data string. If the parse yields null, the method
        // returns "" with no UI change.
        final SignJsBean jsBean = JSON.parseObject(json, SignJsBean.class);
        int versionCode = DeviceUtils.getVersionCode(getActivity().getApplicationContext());
        // The report is posted before the null check, so even messages that parse to null are
        // recorded.
        CrashReportUtils.postCatchedException("AddressWebFragment dealWith " + " "
                + "versionCode= " + versionCode + "   user= " + SharedPreferencesUtils.getInstant().getUserName() + "   dealWith= " + (json == null ? "" : json));
        if (jsBean == null) {
            return "";
        }
        final String tag = jsBean.getTag();
        switch (tag) {
            case "setTitle":
                // View changes are posted to the UI thread because this method is also reached
                // from the JavaScript interface call.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The data string is itself JSON holding the title and an optional colour.
                        JsTitleBean jsTitleBean = JSON.parseObject(jsBean.getData(), JsTitleBean.class);
                        mTvTitle.setText(jsTitleBean.getTitle());
                        if (!TextUtils.isEmpty(jsTitleBean.getColor())) {
                            // If Color.parseColor rejects the colour string, only the stack trace
                            // is printed and the title set above stays.
                            try {
                                mRl_top.setBackgroundColor(Color.parseColor(jsTitleBean.getColor()));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
        // Only "setTitle" has an effect. Every other tag ends here with no change.
        return "";
    }

    /**
     * 获取OA 通讯录的请求路径
     */
    private void getOAHttpPath() {
        // The request body is a JSON object holding the stored login name.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("loginName", SharedPreferencesUtils.getInstant().getLoginName());
        OAModel oaModel = new OAModel(getActivity());
        oaModel.getOaPage(jsonObject.toJSONString(), new OnHttpCallback2Bean<OABean>() {
            @Override
            public void callback(ResponseT2<OABean> data, int totalCount) {
                super.callback(data, totalCount);
                // A response with no data leaves the current page and targetUrl unchanged.
                if (data.getData() == null) {
                    return;
                }
                URL url = null;
                try {
                    url = new URL(data.getData().getUrl());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                String host = url.getHost();

                targetUrl = "http://" + host + "/spa/hrm/static4mobile/index.html#/addressBook";
                final String settingUrl = data.getData().getUrl();
                // The page loaded here is the returned address itself, not the rebuilt home
                // address.
                webViewPanel.displayWebView(settingUrl, new WebViewBase.JsCallback() {
                    @Override
                    public void jsToAndroid(String data) {
                        dealWith(data);
                    }

                    @Override
                    public void onCallback(String s) {

                    }
                });

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back only moves within the WebView's own history. With no history, the click
                // does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            default:
                break;
        }
    }
}

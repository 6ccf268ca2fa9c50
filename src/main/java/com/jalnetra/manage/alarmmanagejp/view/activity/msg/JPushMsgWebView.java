/*
 * Shows a single web page whose address arrives in the starting intent's "url" extra. The injected
 * WebView loads it during initView. initData and initListener are empty, and the other injected
 * header views stay as the layout defines them.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

public class JPushMsgWebView extends BaseActivity {
    /*********************
     * view
     ******************/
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
    @InjectView(R.id.web)
    WebView webViewl;


    @Override
    protected int getLayoutId() {
        return R.layout.act_jpush_msg_web;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String uri = intent.getStringExtra("url");
        // The address is passed to the WebView exactly as received in the extra.
        webViewl.loadUrl(uri);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}

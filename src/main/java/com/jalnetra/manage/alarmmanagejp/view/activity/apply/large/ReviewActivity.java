/*
 * Screen that shows a plan page in a WebView panel placed inside mLLWeb, with a fixed title and a
 * back view that closes it. initData builds the page URL from the host and the id field that
 * initView reads from the intent, then hands the URL to the panel together with button and script
 * callbacks.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;

public class ReviewActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.ll_web)
    LinearLayout mLLWeb;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mBack;
    private long id;


    @Override
    protected void initView() {
        mTvTitle.setText("处置预案");
        // A missing extra yields -1, which goes into the URL as it is.
        id=getIntent().getLongExtra("id",-1);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        WebViewPanel panel = new WebViewPanel();
        panel.init(mLLWeb, this);
        panel.setOnButtonListener(new WebViewPanel.onButtonListener() {
            @Override
            public void onStartHtml(String url) {

            }

            @Override
            public void onWillJumpHtml(String url) {

            }

            @Override
            public void onJumpHtml(String url) {

            }

            @Override
            public void OnButtonCallBack() {

            }
        });
        // For an id of 42 the URL is the host followed by /api/h5/activity/2/42.
        panel.displayWebView(getHostUrl() + "/api/h5/activity/2/" + id, new WebViewBase.JsCallback() {

            @Override
            public void jsToAndroid(String msg) {

            }

            @Override
            public void onCallback(String data) {
            }

        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }

    @Override
    public void onClick(View v) {
        // Only the back view has this activity registered as its click listener.
        int id = v.getId();
        switch (id){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}

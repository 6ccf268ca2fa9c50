/*
 * Shows a web page whose address comes from the launching intent, under a top bar with a back
 * control. getLayoutId supplies the layout, initView loads the page into the bound WebView, and
 * initListener makes the back bar close the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

public class LargeActivitySignWebActivity extends BaseActivity implements View.OnClickListener{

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
    protected void initListener() {
        mLLBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_large_sign_web;
    }

    @Override
    protected void initView() {
        // The caller must put the address in the "url" extra, and it is loaded unchanged.
        String url = getIntent().getStringExtra("url");

        webViewl.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // Only the back bar uses this listener, so only its id needs a case.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}

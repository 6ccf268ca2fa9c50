/*
 * Shows privacy terms fetched from the server and returns RESULT_OK only when the agree button is
 * pressed. Back just finishes and leaves the default RESULT_CANCELED. The fetch starts in initData
 * and its reply fills, in getPrivacy, the two text views found in initView.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.view.View;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.GetPrivacyBean;
import com.jalnetra.manage.alarmmanagejp.model.PublicModel;
import com.lzy.okgo.model.HttpParams;

/**
 * 隐私协议：显示服务器返回的协议条款，点击同意后返回 RESULT_OK
 */
public class PrivacyActivity extends BaseActivity implements PublicModel.GetPrivacy {
    private TextView mTvTitle;
    private TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        // A local title is shown until the reply arrives, and it stays if the request fails.
        mTvTitle.setText(R.string.privacy_title);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish for the caller to receive it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Sends an empty parameter set; the reply arrives in getPrivacy.
        new PublicModel(this).getPrivacy(new HttpParams(), this);
    }

    @Override
    public void getPrivacy(GetPrivacyBean getPrivacyBean) {
        // resultCode 200 fills the title and the terms; any other code shows the server's
        // resultDesc in place of the terms.
        if (getPrivacyBean.resultCode == 200) {
            mTvTitle.setText(getPrivacyBean.title);
            mTvContent.setText(getPrivacyBean.content);
        } else {
            mTvContent.setText(getPrivacyBean.resultDesc);
        }
    }

    @Override
    public void addWaterMarker() {

    }
}

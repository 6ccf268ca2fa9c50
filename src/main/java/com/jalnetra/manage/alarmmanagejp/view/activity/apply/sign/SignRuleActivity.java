/*
 * Shows the attendance rules screen by supplying the act_sign_rule layout to BaseActivity. Its
 * three views are bound, but initView, initData and initListener leave them untouched, so the
 * layout's own content is what appears.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

/**
 * 考勤规则页面
 */
public class SignRuleActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_sign_rule_pro_name_tv)
    TextView mTvProName;

    @Override
    protected int getLayoutId() {
        return R.layout.act_sign_rule;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}

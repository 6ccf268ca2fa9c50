/*
 * Screen that only supplies the activity_call layout; its view, listener and data setup steps do
 * nothing.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

public class CallActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_call;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}

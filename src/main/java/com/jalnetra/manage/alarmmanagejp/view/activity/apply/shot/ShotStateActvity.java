/*
 * Confirmation screen opened after a report is accepted; it shows a fixed success title, and the
 * back bar closes it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

public class ShotStateActvity extends BaseActivity {


    @InjectView(R.id.ll_back)
    LinearLayout mLLBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.act_shot_state;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        mTvTitle.setText("提交成功");

    }

    @Override
    protected void initListener() {
        // The back bar only finishes this screen. The report form already finished itself before
        // starting this one, so there is no form to return to.
        mLLBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}

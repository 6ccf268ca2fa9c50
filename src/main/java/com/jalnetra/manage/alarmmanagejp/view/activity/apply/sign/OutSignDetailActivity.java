/*
 * Shows why a sign-in fell outside the attendance range. It supplies the act_map_out_tip layout to
 * BaseActivity. initView then reads the sign log passed as the "info" extra and writes the current
 * organisation name, the distance, the location and the sign point name into the injected text
 * views. Tapping the back row closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;

public class OutSignDetailActivity extends BaseActivity {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_map_out_tip_org_name_tv)
    TextView mTvOrgName;
    @InjectView(R.id.act_map_out_tip_dis_tv)
    TextView mTvDis;
    @InjectView(R.id.act_map_out_tip_loction_tv)
    TextView mTvLocation;
    @InjectView(R.id.act_map_out_tip_sign_point_name_tv)
    TextView mTvSignPointName;
    private SignTypeBean.SignLogBean mSignLogBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_map_out_tip;
    }

    @Override
    protected void initView() {
        // The intent must carry a SignTypeBean.SignLogBean under "info"; every text line below
        // reads from it.
        mSignLogBean = (SignTypeBean.SignLogBean) getIntent().getSerializableExtra("info");
        mTvTitle.setText("不在考勤范围");
        mTvOrgName.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mTvDis.setText(mSignLogBean.dis);
        mTvLocation.setText(mSignLogBean.loc);
        // Concatenating with an empty string turns address into text, whatever its declared type.
        mTvSignPointName.setText("" + mSignLogBean.address);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}

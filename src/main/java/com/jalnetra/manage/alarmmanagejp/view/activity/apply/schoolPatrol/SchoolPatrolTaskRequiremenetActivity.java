/*
 * Shows the patrol requirement text from the intent extra "text" in an editable field titled 巡更要求,
 * and the back button closes the screen. Edits are not sent back anywhere, because the screen
 * finishes without setting a result.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

public class SchoolPatrolTaskRequiremenetActivity extends BaseActivity {
    private TextView titleTV;
    private EditText editText;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_task_requiremenet;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText("巡更要求");
        editText = (EditText) findViewById(R.id.ed_text);

    }

    @Override
    protected void initData() {
        // When the extra is missing this is null, and setText then shows an empty field.
        String text = getIntent().getStringExtra("text");
        editText.setText(text);
    }

    @OnClick(R.id.ll_back)
    public void onBackClick(View view){
        finish();
    }
}

/*
 * Shows the detail page of one activity. It reads the activity's state, name, id and bean from the
 * launching intent, titles the screen with the name, and loads a server HTML page for that id into
 * an embedded web panel. The next button stays disabled unless the state is START. When pressed,
 * it carries the id, name and bean on to SelectDefenceActivity, and the back area closes the
 * screen. initData depends on state and id having already been filled by initView.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewBase;
import com.jalnetra.manage.alarmmanagejp.view.widget.WebViewPanel;

public class ActDetailActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.ll_web)
    LinearLayout mLLWeb;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_act_detail_btn)
    Button mBtnNext;

    /**
     * Set to -1 when the extra is absent, and compared with Defind.LargeActivitySate.START to
     * decide whether the next step is offered.
     */
    private int state;
    private String name;
    private ActivtyBean.ActivityBean activityBean;
    private long id;

    @Override
    protected int getLayoutId() {
        return R.layout.act_activity_detail;
    }

    @Override
    protected void initView() {
        state = getIntent().getIntExtra("state", -1);
        name = getIntent().getStringExtra("name");
        // Defaults to -1, so a missing id yields a page URL ending in /-1.
        id = getIntent().getLongExtra("id", -1);
        activityBean = getIntent().getParcelableExtra("activityBean");
        mTvTitle.setText(name + "");
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // For any state other than START, the button stays visible but cannot be pressed.
        if (state != Defind.LargeActivitySate.START) {
            mBtnNext.setEnabled(false);
        }

        WebViewPanel panel = new WebViewPanel();
        panel.init(mLLWeb, this);

        // None of the four page navigation callbacks takes any action.
        panel.setOnButtonListener(new WebViewPanel.onButtonListener() {

            @Override
            public void OnButtonCallBack() {

            }

            @Override
            public void onWillJumpHtml(String url) {

            }

            @Override
            public void onStartHtml(String url) {

            }

            @Override
            public void onJumpHtml(String url) {

            }
        });

        // Example: the host followed by /api/h5/activity/1/ and id 42 gives
        // host/api/h5/activity/1/42. The JavaScript callbacks take no action.
        panel.displayWebView(getHostUrl() + "/api/h5/activity/1/" + id, new WebViewBase.JsCallback() {
            @Override
            public void onCallback(String result) {

            }

            @Override
            public void jsToAndroid(String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.act_act_detail_btn://跳转防区或者部门
                // Returns early for any state other than START, the same rule that disabled the
                // button in initData.
                if (state != Defind.LargeActivitySate.START) {//活动状态
                    return;
                }
                // Hands the same id, name and bean received from the intent on to the next screen.
                Intent intent = new Intent(ActDetailActivity.this, SelectDefenceActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("activityBean", activityBean);
                startActivity(intent);
                break;
            case R.id.ll_back:

                finish();

                break;

        }
    }


}

/*
 * Lets a user change their password. submit reads the old password and the new password twice and
 * checks them on the device, then sends a JSON body through SCLoginModel, and the reply comes back
 * in changeResult. The model is created in initView and reused by every submit, with this activity
 * passed as the reply listener.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.PyVersionBean;
import com.jalnetra.manage.alarmmanagejp.model.SCLoginModel;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;

/**
 * 修改密码：原密码和两遍新密码，两遍一致才交给服务器（SCLoginModel.changePwd），code 为 0 即修改成功
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, SCLoginModel.OnChangePwdListener {
    private EditText mEtOldPwd, mEtNewPwd, mEtConfirmPwd;
    private SCLoginModel mLoginModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        mEtOldPwd = (EditText) findViewById(R.id.et_oldPwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_newPwd);
        mEtConfirmPwd = (EditText) findViewById(R.id.et_confirmPwd);
        mLoginModel = new SCLoginModel(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Both fields are trimmed, so spaces at either end are never sent and a field holding only
        // spaces counts as empty.
        String oldPwd = mEtOldPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShortToast(getApplicationContext(), "请输入密码");
            return;
        }
        // The confirm field is trimmed before the comparison, so "abc " matches "abc"; nothing
        // checks whether the new password differs from the old one.
        if (!newPwd.equals(mEtConfirmPwd.getText().toString().trim())) {
            ToastUtils.showShortToast(getApplicationContext(), "两次输入的新密码不一致");
            return;
        }
        // fastjson builds {"oldPassword":...,"newPassword":...}; these key names are exactly what
        // the server receives.
        JSONObject params = new JSONObject();
        params.put("oldPassword", oldPwd);
        params.put("newPassword", newPwd);
        mLoginModel.changePwd(params.toJSONString(), this);
    }

    @Override
    public void changeResult(PyVersionBean bean) {
        // Code 0 shows success and closes the screen; any other code leaves the fields as typed
        // and shows the server's msg text.
        if (bean.code == 0) {
            ToastUtils.showShortToast(getApplicationContext(), "修改密码成功");
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.msg);
        }
    }
}

/*
 * An OkGo StringCallback base for the network models. It shows a LoadingDialog when a request
 * starts if isShowToast is set, and shows upload progress as a percentage in the dialog. It
 * dismisses the dialog when the request finishes and turns failures into toasts. Subclasses add
 * their own onSuccess handling on top of the logging done here.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class BaseModel extends StringCallback {
    /**
     * Compared against response codes by models that extend this class.
     */
    public final static int SUCCESS = 200;
    public final static int OUTLINE = 401;
    public boolean ishold = false;                   // ishold确定执行流程
    public boolean isShowToast=true;                 // 是否显示加载对话框
    public Context mContext;
    public LoadingDialog mLoadingDialog;

    public BaseModel(Context context) {
        this.mContext = context;
    }

    public String getHostUrl() {
        return SharedPreferencesUtils.DEFAULT_SERVER_IP_URL;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        Log.i("tag onStart", request.toString());
        // The context is cast to Activity, so a finishing screen gets no dialog. Any other Context
        // type fails the cast.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        // Reuses an existing dialog; one is created only the first time a request starts with
        // isShowToast set.
        if (this.mLoadingDialog != null && isShowToast) {
            this.mLoadingDialog.show();
        } else {
            if (isShowToast){
                this.mLoadingDialog = new LoadingDialog(mContext);
                this.mLoadingDialog.show();
            }
        }
    }

    public void setMsg(String msg) {
        if (this.mLoadingDialog != null && isShowToast) {
            this.mLoadingDialog.setText(msg);
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.i("tag onSuccess", response.toString());
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // No raw response means no HTTP reply arrived, so a network-error toast is shown. Failures
        // of the unread-count request are silent.
        if (response.getRawResponse() == null) {
            String url = response.getRawCall().request().url().url().toString();
            if (!url.contains("/api/message/unReadCount")) {
                Toast.makeText(mContext, R.string.netError, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        okhttp3.Response rawResponse = response.getRawResponse();
        // 如果请求异常显示错误信息
        if (rawResponse == null || rawResponse.request() == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // A failure that did get an HTTP reply shows only the generic result-error message.
        Toast.makeText(mContext, R.string.resultError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onFinish hides the dialog whatever the outcome, but only if it is still showing.
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismiss();
        }
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        Log.i("pro", progress.toString());
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing() && isShowToast) {
            // fraction is 0 to 1, so 0.374 shows as "37%" after the cast drops the decimals.
            this.mLoadingDialog.setText(((int) (progress.fraction * 100)) + "%");
        }
    }

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }
}

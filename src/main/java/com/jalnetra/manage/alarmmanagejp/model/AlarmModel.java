/*
 * Sends task POST requests (list, count, detail, next step, upload, report) to paths under the
 * host from getHostUrl. Each request carries its own class-wide tag and runs with the model itself
 * as the OkGo callback. Each request method first stores the caller's listener in its own field.
 * onSuccess then reads the tag back from the raw request to choose how to handle the body and
 * which listener to call. List and count bodies are parsed with fastjson and checked for
 * resultCode 200, while the other four replies are handed over as raw strings.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.TaskListCountBean;
import com.jalnetra.manage.alarmmanagejp.bean.TastListBean;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AlarmModel extends BaseModel {

    private static String TASK_LIST_URL  = "/app/task/getList";

    /**
     * Tags are static, so every AlarmModel instance shares the same values; onSuccess compares the
     * incoming request's tag against them to route the reply.
     */
    private static int TASK_LIST_URL_TAG  = MyHttpUtils.createRandomRequestTag();

    private static String TASK_LIST_COUNT_URL  = "/app/task/getListCount";
    private static int TASK_LIST_COUNT_URL_TAG  = MyHttpUtils.createRandomRequestTag();


    private static String TASK_INFO_URL  = "/app/task/getInfo";
    private static int TASK_INFO_URL_TAG  = MyHttpUtils.createRandomRequestTag();


    private static String TASK_NEXTSTEP_URL  = "/app/task/nextStep";
    private static int TASK_NEXTSTEP_URL_TAG  = MyHttpUtils.createRandomRequestTag();


    private static String TASK_UPLOAD_URL  = "/app/task/upload";
    private static int TASK_UPLOAD_URL_TAG  = MyHttpUtils.createRandomRequestTag();

    private static String TASK_REPORT_URL  = "/app/task/report";
    private static int TASK_REPORT_URL_TAG  = MyHttpUtils.createRandomRequestTag();



    /**
     * Kept for the toasts shown from onSuccess.
     */
    private Context mContext;
    public AlarmModel(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * Each listener field holds only the latest listener passed in; a second call of the same kind
     * before the first reply arrives replaces it, so both replies reach the newer listener.
     */
    private OnTaskListListener mOnTaskListListener;
    private OnTaskListCountListener  mOnTaskListCountListener;
    private  OnTaskInfoListener mOnTaskInfoListener;
    private  OnTaskNextStepListener mOnTaskNextStepListener;
    private OnTaskUploadListener mOnTaskUploadListener;
    private OnTaskReportListener mOnTaskReportListener;





    /**
     * The listener is stored before execute so it is in place when onSuccess routes the reply;
     * synchronized guards only this method, not the other request methods or onSuccess.
     */
    public synchronized void getTastList(HttpParams params, OnTaskListListener l){
        mOnTaskListListener = l;
        PostRequest request = OkGo.post(getHostUrl()+TASK_LIST_URL)
                .tag(TASK_LIST_URL_TAG);
        request.params(params);
        request.execute(this);
    }

    /**
     * The count listener is called only on resultCode 200; any other code shows resultDesc as a
     * toast and the listener gets no call.
     */
    public void getTastListCount(HttpParams params, OnTaskListCountListener l){
        mOnTaskListCountListener = l;
        PostRequest request = OkGo.post(getHostUrl()+TASK_LIST_COUNT_URL)
                .tag(TASK_LIST_COUNT_URL_TAG);
        request.params(params);
        request.execute(this);

    }

    /**
     * The info, next-step, upload and report listeners receive the raw response string, so callers
     * parse it and check its result code themselves.
     */
    public void getTastInfo(HttpParams params, OnTaskInfoListener l){
        mOnTaskInfoListener = l;
        PostRequest request = OkGo.post(getHostUrl()+TASK_INFO_URL)
                .tag(TASK_INFO_URL_TAG);
        request.params(params);
        request.execute(this);
    }

    public void getTaskNextStep(HttpParams params, OnTaskNextStepListener l){
        mOnTaskNextStepListener = l;
        PostRequest request = OkGo.post(getHostUrl()+TASK_NEXTSTEP_URL)
                .tag(TASK_NEXTSTEP_URL_TAG);
        request.params(params);
        request.execute(this);
    }

    public void getTaskUpload(HttpParams params, OnTaskUploadListener l){/*/app/task/upload*/
        mOnTaskUploadListener = l;
        PostRequest request = OkGo.post(getHostUrl()+TASK_UPLOAD_URL)
                .tag(TASK_UPLOAD_URL_TAG);
        request.params(params);
        request.execute(this);
    }

    public void getTaskReport(HttpParams params,OnTaskReportListener l){
        mOnTaskReportListener = l;
        PostRequest request = OkGo.post(getHostUrl()+TASK_REPORT_URL)
                .tag(TASK_REPORT_URL_TAG);
        request.params(params);
        request.execute(this);

    }


    public interface  OnTaskListListener {
        void  taskList(TastListBean bean);
    }

    public interface  OnTaskListCountListener {
        void  taskListCount(TaskListCountBean bean);

    }

    public interface  OnTaskInfoListener {
        void  taskInfo(String result);

    }


    public interface  OnTaskNextStepListener {
        void  taskNextStep(String result);

    }

    public interface  OnTaskUploadListener {
        void  taskUpload(String result);
    }

    public interface  OnTaskReportListener {
        void  taskReport(String result);
    }


    /**
     * Dispatch uses separate ifs rather than else-ifs, so every tag comparison is evaluated, and
     * each branch whose tag matches runs.
     */
    @Override
    public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // Without a raw response there is no request to read the tag from, so no listener is
        // called and only a network-error toast appears.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // The tag was set as an int, so this cast unboxes the stored Integer.
        int tag = (int) rawResponse.request().tag();
        String result = response.body();
        try {
            if (tag == TASK_LIST_URL_TAG) {
                TastListBean tastListBean = JSON.parseObject(result, TastListBean.class);
                // For example, a body with resultCode 500 toasts its resultDesc and calls
                // taskList(null), so the list listener always gets a call, with null marking
                // failure.
                if (tastListBean.resultCode == 200) {
                        mOnTaskListListener.taskList(tastListBean);
                } else {
                    ToastUtils.showShortToast(mContext, tastListBean.resultDesc);
                    mOnTaskListListener.taskList(null);
                }
            }

            if (tag == TASK_LIST_COUNT_URL_TAG) {
                TaskListCountBean taskListCountBean = JSON.parseObject(result, TaskListCountBean.class);
                if (taskListCountBean.resultCode == 200) {
                    mOnTaskListCountListener.taskListCount(taskListCountBean);
                } else {
                    ToastUtils.showShortToast(mContext, taskListCountBean.resultDesc);
                }
            }
            if (tag == TASK_INFO_URL_TAG) {
                mOnTaskInfoListener.taskInfo(result);
            }
            if (tag == TASK_NEXTSTEP_URL_TAG) {
             mOnTaskNextStepListener.taskNextStep(result);
            }
            if (tag == TASK_UPLOAD_URL_TAG) {
                mOnTaskUploadListener.taskUpload(result);
            }
            if (tag == TASK_REPORT_URL_TAG) {
                mOnTaskReportListener.taskReport(result);
            }

        } catch (Exception e) {
            // Any exception in the branches above, such as malformed JSON or an unset listener,
            // lands here; only the list listener gets a null notification, and only if one was
            // set.
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
            if (tag == TASK_LIST_URL_TAG && mOnTaskListListener != null) {
                mOnTaskListListener.taskList(null);
            }
        }
    }
}

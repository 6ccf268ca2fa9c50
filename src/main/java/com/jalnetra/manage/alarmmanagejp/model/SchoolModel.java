/*
 * Wraps the school module's server endpoints (video monitoring, video favorites, patrol tasks,
 * event and alarm reporting, task messages and patrol robots) as one POST call per endpoint, each
 * answering through an OnSchoolModelListener. Every public call stores its listener in a field of
 * its own and passes the JSON body, the host URL joined to the endpoint path, and a static integer
 * tag for that endpoint to post. post adds the account headers and sends the request with this
 * model as the OkGo callback. When a response arrives, onSuccess reads the tag back from the raw
 * request, picks the matching branch, parses the body with the shared Gson instance into that
 * endpoint's response type and calls the stored listener. The listener fields are the only link
 * between a call and its answer, so a response reaches whatever listener was stored last for that
 * endpoint.
 */
package com.jalnetra.manage.alarmmanagejp.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.base.BaseModel;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotFaceListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotProjectListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HIkProjectListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikFavoriteListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikMsgResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikcameraListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolAlarmListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolCommonResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolEventListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolEventTypeResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskDetailResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskPointItemListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskInfoResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskListResponse;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskProjectListResponse;
import com.jalnetra.manage.alarmmanagejp.utils.MyHttpUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 校园
 */

public class SchoolModel extends BaseModel {
    //===========================视频监控============================
    //-------------------------接口------------------------
    //接口
    private static final String HIK_VIDEO_PROJECT_LIST = "/api/video/projectList";//获取视频工程列表
    /**
     * Paths here are relative: each call site prefixes getHostUrl() when posting, so getCameraList
     * sends its body to the host URL followed by this path.
     */
    private static final String HIK_VIDEO_CAMERA_LIST = "/api/video/cameraList";//获取摄像头列表
    /**
     * The live-URL answer is parsed as a HikMsgResponse, and on code 0 its data result is passed
     * to the listener as is.
     */
    private static final String HIK_VIDEO_URL = "/api/video/live";//获取实时url

    /**
     * Parsed exactly like the live-URL answer; only the listener field that receives the result
     * differs.
     */
    private static final String HIK_PLAYBACK_URL = "/api/video/playback";//获取录像url
    /**
     * The only endpoint posted with the toast flag set to false; the flag is chosen in
     * videoControl.
     */
    private static final String HIK_VIDEO_CONTROL_URL = "/api/video/ctrlCamera";//视频控制

    //-------------------------参数------------------------
    //异步
    private static int HIK_VIDEO_PROJECT_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    /**
     * Tags are drawn once, when the class is initialised, and are static, so every SchoolModel
     * instance shares them. onSuccess compares the tag read back from a finished request with
     * these fields, and the first equal field in its if-else chain decides which branch runs.
     */
    private static int HIK_VIDEO_CAMERA_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HIK_VIDEO_URL_TAG = MyHttpUtils.createRandomRequestTag();

    private static int HIK_PLAYBACK_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HIK_VIDEO_CONTROL_URL_TAG = MyHttpUtils.createRandomRequestTag();

    //监听
    private OnSchoolModelListener projectListListner;
    /**
     * Each listener field is overwritten by its call method, so only the latest caller of an
     * endpoint is notified. If getCameraList is called twice before the first answer arrives, both
     * answers go to the second listener.
     */
    private OnSchoolModelListener cameraListListner;
    private OnSchoolModelListener realplayUrlListListner;

    private OnSchoolModelListener playbackUrlListner;

    private OnSchoolModelListener videoControlListner;


    //===========================视频收藏============================
    //-------------------------接口------------------------
    //接口
    private static final String HIK_JOIN_FAVORITE = "/api/video/joinFavorite";//加入收藏夹
    private static final String HIK_FAVORITE_LIST = "/api/video/favoriteList";//获取收藏夹列表
    /**
     * Add, edit and delete answers are all parsed as HikMsgResponse and pass their data result on
     * success.
     */
    private static final String HIK_ADD_FAVORITE = "/api/video/addFavorite";//添加收藏夹
    private static final String HIK_EDIT_FAVORITE = "/api/video/editFavorite";//修改收藏夹
    private static final String HIK_DELETE_FAVORITE = "/api/video/delFavorite";//删除收藏夹

    /**
     * Posted by rtmpHeartbeat, which stores no listener. No branch in onSuccess tests this tag, so
     * its response only reaches super.onSuccess.
     */
    private static final String HIK_RTMP_HEARTBEAT = "/api/video/rtmpHeartbeat";//心跳保存推流url
    //-------------------------参数------------------------
    //异步
    private static int HIK_JOIN_FAVORITE_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HIK_FAVORITE_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HIK_ADD_FAVORITE_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HIK_EDIT_FAVORITE_TAG = MyHttpUtils.createRandomRequestTag();
    private static int HIK_DELETE_FAVORITE_TAG = MyHttpUtils.createRandomRequestTag();
    /**
     * Unlike the other tags in this block, this one has no listener field to pair with.
     */
    private static int HIK_RTMP_HEARTBEAT_TAG = MyHttpUtils.createRandomRequestTag();

    //监听
    private OnSchoolModelListener joinFavoriteListner;
    /**
     * Receives the data list of a HikFavoriteListResponse on success.
     */
    private OnSchoolModelListener favoriteListListner;
    private OnSchoolModelListener addFavoriteListner;
    private OnSchoolModelListener editFavoriteListner;
    private OnSchoolModelListener deleteFavoriteListner;

    //============================巡更任务===========================
    //-------------------------接口------------------------
    //接口
    private static final String SCHOOL_PATROL_TASK_LIST_URL = "/api/patrol/taskList";//巡更任务列表
    private static final String SCHOOL_PATROL_TASK_DETAIL_URL = "/api/patrol/taskDetail";//巡更任务详情
    /**
     * The point-item answer is passed on whole: the listener gets getData() itself rather than a
     * list or a result inside it.
     */
    private static final String SCHOOL_PATROL_POINT_ITEM_LIST_URL = "/api/patrol/pointItemList";//巡更项目列表
    /**
     * Submit, finish and point-status answers are parsed as SchoolCommonResponse, and they report
     * success only when the code is 0 and the inner result also says success.
     */
    private static final String SCHOOL_PATROL_SUBMIT_URL = "/api/patrol/submit";//巡更项目提交
    private static final String SCHOOL_PATROL_FINISHTASK_URL = "/api/patrol/finishTask";//巡更任务完成
    private static final String SCHOOL_PATROL_POINT_SUBMIT_URL = "/api/patrol/submitPoint";//巡更项点状态提交
    //-------------------------参数------------------------
    //异步
    private static int SCHOOL_PATROL_TASK_LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_PATROL_TASK_DETAIL_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_PATROL_POINT_ITEM_LIST_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_PATROL_SUBMIT_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_PATROL_FINISHTASK_URL_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_PATROL_POINT_SUBMIT_URL_TAG = MyHttpUtils.createRandomRequestTag();

    //监听
    private OnSchoolModelListener onlPatrolTaskListListener;
    private OnSchoolModelListener onlPatrolTaskDetailListener;
    private OnSchoolModelListener onlPatrolItemListlListener;
    /**
     * When the code is 0, this listener gets the result-level message on both outcomes. Otherwise
     * it gets the top-level message.
     */
    private OnSchoolModelListener onSubmitSchoolPatrolItemListener;
    private OnSchoolModelListener onFinishSchoolPatrolTaskListener;
    private OnSchoolModelListener onSubmitSchoolPatrolPointListener;

    //===========================事件上报============================
    //-------------------------接口------------------------
    //接口
    private static final String SCHOOL_TASK_EVENT_LIST = "/api/alarm/alarm/eventList";//事件列表
    /**
     * Answered as a SchoolCommonResponse, so success also needs result.isSuccess() to be true, not
     * just code 0.
     */
    private static final String SCHOOL_TASK_ALARM_REPORT = "/api/alarm/alarm/alarmReport";//事件上报/提交
    /**
     * The one-key report is the last branch tested in onSuccess, but it uses the same two-level
     * success test as the alarmReport answer.
     */
    private static final String SCHOOL_TASK_ONEKEY_ALARM_REPORT = "/api/alarm/alarm/onekeyAlarm";//一键报警上报


    //-------------------------参数------------------------
    //异步
    private static int SCHOOL_TASK_EVENT_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_TASK_ALARM_REPORT_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_TASK_ONEKEY_ALARM_REPORT_TAG = MyHttpUtils.createRandomRequestTag();

    //监听
    private OnSchoolModelListener getSchoolEventListner;
    private OnSchoolModelListener reportSchoolEventListner;
    private OnSchoolModelListener onkeyReportSchoolEventListner;


    //=========================信息上报================================
    //-------------------------接口------------------------
    //接口
    private static final String SCHOOL_TASK_ALARM_LIST = "/api/alarm/alarm/alarmList";//报警列表
    /**
     * Its answer is parsed with SchoolTaskInfoResponse, the same type used for the taskInfo
     * endpoint.
     */
    private static final String SCHOOL_TASK_ALARM_INFO = "/api/alarm/alarm/alarmInfo";//获取事件信息

    //-------------------------参数------------------------
    //异步
    private static int SCHOOL_TASK_ALARM_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_TASK_ALARM_INFO_TAG = MyHttpUtils.createRandomRequestTag();


    //监听
    private OnSchoolModelListener alarmListListner;
    /**
     * Gets the data result of the alarm-info answer, not a list.
     */
    private OnSchoolModelListener getSchoolAlarmInfoListner;


    //==============================消息任务===============================
    //-------------------------接口------------------------
    //接口
    private static final String SCHOOL_TASK_LIST = "/api/alarm/task/taskList";//任务列表
    private static final String SCHOOL_EVENT_TYPE_LIST = "/api/alarm/task/eventTypeList";//事件类型列表
    private static final String SCHOOL_TASK_INFO = "/api/alarm/task/taskInfo";//获取任务详细信息
    /**
     * Next step and complete reuse HikMsgResponse, the same response shape as the video and
     * favorite endpoints.
     */
    private static final String SCHOOL_TASK_NEXT_STEP = "/api/alarm/task/nextStep";//前期处理/下一步
    private static final String SCHOOL_TASK_COMPLETE = "/api/alarm/task/completeTask";//结束任务
    /**
     * Its success payload is the data result, while the other list endpoints in this class pass
     * data list.
     */
    private static final String SCHOOL_TASK_PROJECT_LIST = "/api/alarm/task/taskProjectList";//事件任务工程

    //-------------------------参数------------------------
    //异步
    private static int SCHOOL_TASK_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_EVENT_TYPE_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_TASK_INFO_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_TASK_NEXT_STEP_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_TASK_COMPLETE_TAG = MyHttpUtils.createRandomRequestTag();
    private static int SCHOOL_TASK_PROJECT_LIST_TAG = MyHttpUtils.createRandomRequestTag();

    //监听
    private OnSchoolModelListener getSchoolTaskListListner;
    private OnSchoolModelListener getSchoolEventTypeListListner;
    private OnSchoolModelListener getSchoolTaskInfoListListner;
    private OnSchoolModelListener schoolTaskNextStepListListner;
    private OnSchoolModelListener schoolTaskCompleteListListner;
    /**
     * Unlike the other listeners in this block, this one receives getData().getResult() on
     * success.
     */
    private OnSchoolModelListener getSchoolTaskProjectListListner;


    //===================================巡更机器人======================
    //-------------------------接口------------------------
    //接口
    private static final String ROBOT_FACE_LIST = "/api/robot/robotFaceList";//布控
    private static final String ROBOT_PROJECT_LIST = "/api/robot/robotProjectList";//工程列表
    private static final String ROBOT_LIST = "/api/robot/robotList";//机器人列表
    //-------------------------参数------------------------
    //异步
    private static int ROBOT_FACE_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    private static int ROBOT_PROJECT_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    /**
     * The three robot answers are each parsed into their own response type, and each passes its
     * data list on success.
     */
    private static int ROBOT_LIST_TAG = MyHttpUtils.createRandomRequestTag();
    //监听
    private OnSchoolModelListener getRobotFaceListListner;
    private OnSchoolModelListener getRobotProjectListListner;
    private OnSchoolModelListener getRobotListListner;


    /**
     * Used only for the toasts shown from onSuccess.
     */
    private Context mContext;
    /**
     * One Gson instance is reused to parse every response body in onSuccess.
     */
    private Gson gson;

    /**
     * Passes the context to BaseModel and keeps it for toasts. The Gson instance is created here,
     * before any call method can send a request.
     */
    public SchoolModel(Context context) {
        super(context);
        this.mContext = context;
        gson = new Gson();
    }

    //===========================视频监控============================
    /**
     * 获取视频工程接口
     */
    public void getProjectList(JSONObject object, OnSchoolModelListener listner) {
        // The listener is stored before posting because onSuccess looks it up by field when the
        // answer is dispatched, so the field must already hold it by then.
        this.projectListListner = listner;
        // The body may be null; post replaces a null body with an empty JSON object.
        post(object, getHostUrl() + HIK_VIDEO_PROJECT_LIST, HIK_VIDEO_PROJECT_LIST_TAG);

    }

    /**
     * 获取摄像头列表
     */
    public void getCameraList(JSONObject object, OnSchoolModelListener listner) {
        // On success the listener receives the data list of a HikcameraListResponse.
        this.cameraListListner = listner;
        post(object, getHostUrl() + HIK_VIDEO_CAMERA_LIST, HIK_VIDEO_CAMERA_LIST_TAG);
    }

    /**
     * 获取实时播放url
     */
    public void getRealplayUrl(JSONObject object, OnSchoolModelListener listner) {
        // On code 0 the listener receives the data result of a HikMsgResponse. On any other code
        // it receives the message.
        this.realplayUrlListListner = listner;
        post(object, getHostUrl() + HIK_VIDEO_URL, HIK_VIDEO_URL_TAG);
    }

    /**
     * 获取录像播放url
     */
    public void getPlaybackUrl(JSONObject object, OnSchoolModelListener listner) {
        // The answer goes to a separate listener field, so a pending live-URL request is not
        // disturbed by this call.
        this.playbackUrlListner = listner;
        post(object, getHostUrl() + HIK_PLAYBACK_URL, HIK_PLAYBACK_URL_TAG);
    }

    /**
     * 视频控制接口
     **/
    public void videoControl(JSONObject object, OnSchoolModelListener listner) {
        this.videoControlListner = listner;
        // Uses the four-argument post with false, so setShowToast(false) is called before this
        // request is sent. Every other call here goes through the three-argument post, which
        // passes true.
        post(object, getHostUrl() + HIK_VIDEO_CONTROL_URL, HIK_VIDEO_CONTROL_URL_TAG, false);
    }


    //===============================视频收藏======================================

    public void joinFavorite(JSONObject object, OnSchoolModelListener listner) {
        this.joinFavoriteListner = listner;
        // Answer is a HikMsgResponse whose data result reaches joinFavoriteListner on code 0.
        post(object, getHostUrl() + HIK_JOIN_FAVORITE, HIK_JOIN_FAVORITE_TAG);
    }

    public void getFavoriteList(JSONObject object, OnSchoolModelListener listner) {
        this.favoriteListListner = listner;
        // On success the listener gets the data list of a HikFavoriteListResponse.
        post(object, getHostUrl() + HIK_FAVORITE_LIST, HIK_FAVORITE_LIST_TAG);
    }

    public void addFavorite(JSONObject object, OnSchoolModelListener listner) {
        this.addFavoriteListner = listner;
        // Same branch shape as joinFavorite, but the answer reaches addFavoriteListner.
        post(object, getHostUrl() + HIK_ADD_FAVORITE, HIK_ADD_FAVORITE_TAG);
    }


    public void editFavorite(JSONObject object, OnSchoolModelListener listner) {
        this.editFavoriteListner = listner;
        // Routed back by HIK_EDIT_FAVORITE_TAG to editFavoriteListner.
        post(object, getHostUrl() + HIK_EDIT_FAVORITE, HIK_EDIT_FAVORITE_TAG);
    }

    public void deleteFavorite(JSONObject object, OnSchoolModelListener listner) {
        this.deleteFavoriteListner = listner;
        // Routed back by HIK_DELETE_FAVORITE_TAG to deleteFavoriteListner.
        post(object, getHostUrl() + HIK_DELETE_FAVORITE, HIK_DELETE_FAVORITE_TAG);
    }

    /**
     * 保存直播推流 心跳
     * @param object
     */
    public void rtmpHeartbeat(JSONObject object) {
        // No listener is stored and onSuccess has no branch for this tag, so callers learn nothing
        // about the outcome from this model.
        post(object, getHostUrl() + HIK_RTMP_HEARTBEAT, HIK_RTMP_HEARTBEAT_TAG);
    }


    //===============================校园模块===============================================
    //====================================巡更任务==================================
    public void getSchoolPatrolTaskList(JSONObject object, OnSchoolModelListener listner) {
        this.onlPatrolTaskListListener = listner;
        // On success the listener gets the data list of a SchoolPatrolTaskListResponse.
        post(object, getHostUrl() + SCHOOL_PATROL_TASK_LIST_URL, SCHOOL_PATROL_TASK_LIST_URL_TAG);
    }

    public void getSchoolPatrolTaskDetail(JSONObject object, OnSchoolModelListener listner) {
        this.onlPatrolTaskDetailListener = listner;
        // On success the listener gets the data result of a SchoolPatrolTaskDetailResponse.
        post(object, getHostUrl() + SCHOOL_PATROL_TASK_DETAIL_URL, SCHOOL_PATROL_TASK_DETAIL_URL_TAG);
    }

    public void getSchoolPatrolItemList(JSONObject object, OnSchoolModelListener listner) {
        this.onlPatrolItemListlListener = listner;
        // Unlike the other patrol calls, on code 0 the listener receives the whole data object of
        // the response.
        post(object, getHostUrl() + SCHOOL_PATROL_POINT_ITEM_LIST_URL, SCHOOL_PATROL_POINT_ITEM_LIST_URL_TAG);
    }


    public void submitSchoolPatrolItem(JSONObject object, OnSchoolModelListener listner) {
        this.onSubmitSchoolPatrolItemListener = listner;
        // Success needs code 0 and result.isSuccess(); the message passed along comes from the
        // result when the code is 0.
        post(object, getHostUrl() + SCHOOL_PATROL_SUBMIT_URL, SCHOOL_PATROL_SUBMIT_URL_TAG);
    }

    public void finishSchoolPatrolTask(JSONObject object, OnSchoolModelListener listner) {
        this.onFinishSchoolPatrolTaskListener = listner;
        // Uses the same two-level success check as submitSchoolPatrolItem, with its own listener
        // field.
        post(object, getHostUrl() + SCHOOL_PATROL_FINISHTASK_URL, SCHOOL_PATROL_FINISHTASK_URL_TAG);
    }

    public void submitSchoolPatrolPointStatus(JSONObject object, OnSchoolModelListener listner) {
        this.onSubmitSchoolPatrolPointListener = listner;
        // Same two-level check again; the answer reaches onSubmitSchoolPatrolPointListener.
        post(object, getHostUrl() + SCHOOL_PATROL_POINT_SUBMIT_URL, SCHOOL_PATROL_POINT_SUBMIT_URL_TAG);
    }

    //====================================事件上报==================================

    public void getSchoolEventList(JSONObject object, OnSchoolModelListener listner) {
        this.getSchoolEventListner = listner;
        // On success the listener gets the data list of a SchoolEventListResponse.
        post(object, getHostUrl() + SCHOOL_TASK_EVENT_LIST, SCHOOL_TASK_EVENT_LIST_TAG);
    }


    public void reportSchoolEvent(JSONObject object, OnSchoolModelListener listner) {
        this.reportSchoolEventListner = listner;
        // Parsed as SchoolCommonResponse, so code 0 alone is not enough; result.isSuccess()
        // decides the boolean passed on.
        post(object, getHostUrl() + SCHOOL_TASK_ALARM_REPORT, SCHOOL_TASK_ALARM_REPORT_TAG);
    }

    public void onekeyReportSchoolEvent(JSONObject object, OnSchoolModelListener listner) {
        this.onkeyReportSchoolEventListner = listner;
        // Answered in the last branch of onSuccess with the same two-level check as
        // reportSchoolEvent.
        post(object, getHostUrl() + SCHOOL_TASK_ONEKEY_ALARM_REPORT, SCHOOL_TASK_ONEKEY_ALARM_REPORT_TAG);
    }

    //====================================信息上报==================================

    public void getAlarmList(JSONObject object, OnSchoolModelListener listner) {
        this.alarmListListner = listner;
        // On success the listener gets the data list of a SchoolAlarmListResponse.
        post(object, getHostUrl() + SCHOOL_TASK_ALARM_LIST, SCHOOL_TASK_ALARM_LIST_TAG);
    }

    public void getSchoolAlarmInfo(JSONObject object, OnSchoolModelListener listner) {
        this.getSchoolAlarmInfoListner = listner;
        // Parsed with SchoolTaskInfoResponse; on code 0 the listener gets its data result.
        post(object, getHostUrl() + SCHOOL_TASK_ALARM_INFO, SCHOOL_TASK_ALARM_INFO_TAG);
    }


    //====================================任务消息==================================

    public void getSchoolTaskList(JSONObject object, OnSchoolModelListener listner) {
        this.getSchoolTaskListListner = listner;
        // On success the listener gets the data list of a SchoolTaskListResponse.
        post(object, getHostUrl() + SCHOOL_TASK_LIST, SCHOOL_TASK_LIST_TAG);
    }


    public void getSchoolEventTypeList(JSONObject object, OnSchoolModelListener listner) {
        this.getSchoolEventTypeListListner = listner;
        // On success the listener gets the data list of a SchoolEventTypeResponse.
        post(object, getHostUrl() + SCHOOL_EVENT_TYPE_LIST, SCHOOL_EVENT_TYPE_LIST_TAG);
    }

    public void getSchoolTaskInfo(JSONObject object, OnSchoolModelListener listner) {
        this.getSchoolTaskInfoListListner = listner;
        // On success the listener gets the data result of a SchoolTaskInfoResponse.
        post(object, getHostUrl() + SCHOOL_TASK_INFO, SCHOOL_TASK_INFO_TAG);
    }

    public void schoolTaskNextStep(JSONObject object, OnSchoolModelListener listner) {
        this.schoolTaskNextStepListListner = listner;
        // Parsed as HikMsgResponse; on code 0 the data result is passed on.
        post(object, getHostUrl() + SCHOOL_TASK_NEXT_STEP, SCHOOL_TASK_NEXT_STEP_TAG);
    }

    public void schoolTaskComplete(JSONObject object, OnSchoolModelListener listner) {
        this.schoolTaskCompleteListListner = listner;
        // Parsed as HikMsgResponse like nextStep, but routed to its own listener field.
        post(object, getHostUrl() + SCHOOL_TASK_COMPLETE, SCHOOL_TASK_COMPLETE_TAG);
    }

    public void getSchoolTaskProjectList(JSONObject object, OnSchoolModelListener listner) {
        this.getSchoolTaskProjectListListner = listner;
        // On success the listener gets the data result, not a list.
        post(object, getHostUrl() + SCHOOL_TASK_PROJECT_LIST, SCHOOL_TASK_PROJECT_LIST_TAG);
    }


    //===================================巡更机器人======================

    public void getRobotFaceList(JSONObject object, OnSchoolModelListener listner) {
        this.getRobotFaceListListner = listner;
        // On success the listener gets the data list of a RobotFaceListResponse.
        post(object, getHostUrl() + ROBOT_FACE_LIST, ROBOT_FACE_LIST_TAG);
    }

    public void getRobotProjectList(JSONObject object, OnSchoolModelListener listner) {
        this.getRobotProjectListListner = listner;
        // On success the listener gets the data list of a RobotProjectListResponse.
        post(object, getHostUrl() + ROBOT_PROJECT_LIST, ROBOT_PROJECT_LIST_TAG);
    }


    public void getRobotList(JSONObject object, OnSchoolModelListener listner) {
        this.getRobotListListner = listner;
        // On success the listener gets the data list of a RobotListResponse.
        post(object, getHostUrl() + ROBOT_LIST, ROBOT_LIST_TAG);
    }



    /**
     * Routes every finished request to its listener: the request tag picks the branch and the
     * branch's response type shapes what is passed on. Empty bodies and tags that match no branch
     * end here without calling any listener.
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
        // The base callback runs first, so whatever BaseModel does on success happens even for
        // empty bodies or unmatched tags.
        super.onSuccess(response);
        okhttp3.Response rawResponse = response.getRawResponse();
        // Without the raw OkHttp response the request tag cannot be read, so a network-error toast
        // is shown and no listener is called.
        if (rawResponse == null) {
            ToastUtils.showShortToast(mContext, "网络错误");
            return;
        }
        // This is the Integer that post attached with .tag(tag), unboxed by the cast; for example,
        // a request sent by getRobotList yields ROBOT_LIST_TAG here.
        int tag = (int) rawResponse.request().tag();
        String body = response.body();
        // A null or empty body skips every branch, so the waiting listener is never called for
        // that request.
        if (!TextUtils.isEmpty(body)) {
            //==================视频监控-start
            if (tag == HIK_VIDEO_PROJECT_LIST_TAG) {
                // Each branch follows the same steps: parse into the endpoint's type, show a toast
                // and return if Gson yields null, then, only if a listener is set, pass the
                // payload when the code is 0 or the message otherwise.
                HIkProjectListResponse response1 = gson.fromJson(body, HIkProjectListResponse.class);
                // Gson returns null when the body is the JSON literal null. A malformed body makes
                // fromJson throw instead, so this check does not cover that case.
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                // With no listener stored, the parsed response is dropped and no toast is shown.
                if (projectListListner != null) {
                    // Code 0 is the only success value; any other code, such as 1 or -1, sends the
                    // server message with false.
                    if (response1.getCode() == 0) {
                        projectListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        projectListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_VIDEO_CAMERA_LIST_TAG) {
                HikcameraListResponse response1 = gson.fromJson(body, HikcameraListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (cameraListListner != null) {
                    if (response1.getCode() == 0) {
                        // The payload is the data list, so callers cast responseData to that list
                        // type.
                        cameraListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        cameraListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_VIDEO_URL_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (realplayUrlListListner != null) {
                    if (response1.getCode() == 0) {
                        // The payload is the data result of a HikMsgResponse, not a list.
                        realplayUrlListListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        realplayUrlListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_PLAYBACK_URL_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (playbackUrlListner != null) {
                    if (response1.getCode() == 0) {
                        playbackUrlListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        playbackUrlListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_VIDEO_CONTROL_URL_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (videoControlListner != null) {
                    if (response1.getCode() == 0) {
                        // The success value reaches the listener even though this request was
                        // posted with the toast flag off.
                        videoControlListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        videoControlListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
                //==================视频监控-end

                //==================视频收藏-start
            } else if (tag == HIK_JOIN_FAVORITE_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (joinFavoriteListner != null) {
                    if (response1.getCode() == 0) {
                        // Favorite changes share HikMsgResponse and pass its data result on code
                        // 0.
                        joinFavoriteListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        joinFavoriteListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_FAVORITE_LIST_TAG) {
                HikFavoriteListResponse response1 = gson.fromJson(body, HikFavoriteListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (favoriteListListner != null) {
                    if (response1.getCode() == 0) {
                        // Only the favorites list call in this block passes a list; the other
                        // favorite calls pass a result.
                        favoriteListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        favoriteListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_ADD_FAVORITE_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (addFavoriteListner != null) {
                    if (response1.getCode() == 0) {
                        addFavoriteListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        addFavoriteListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_EDIT_FAVORITE_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (editFavoriteListner != null) {
                    if (response1.getCode() == 0) {
                        editFavoriteListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        editFavoriteListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == HIK_DELETE_FAVORITE_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (deleteFavoriteListner != null) {
                    if (response1.getCode() == 0) {
                        deleteFavoriteListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        deleteFavoriteListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
                //==================视频收藏-end
                //===========================校园巡更================
            } else if (tag == SCHOOL_PATROL_TASK_LIST_URL_TAG) {
                SchoolPatrolTaskListResponse response1 = gson.fromJson(body, SchoolPatrolTaskListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (onlPatrolTaskListListener != null) {
                    if (response1.getCode() == 0) {
                        // The task list answer passes its data list.
                        onlPatrolTaskListListener.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        onlPatrolTaskListListener.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_PATROL_TASK_DETAIL_URL_TAG) {
                SchoolPatrolTaskDetailResponse response1 = gson.fromJson(body, SchoolPatrolTaskDetailResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (onlPatrolTaskDetailListener != null) {
                    if (response1.getCode() == 0) {
                        // Detail passes getData().getResult(), a single object rather than a list.
                        onlPatrolTaskDetailListener.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        onlPatrolTaskDetailListener.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_PATROL_POINT_ITEM_LIST_URL_TAG) {
                SchoolPatrolTaskPointItemListResponse response1 = gson.fromJson(body, SchoolPatrolTaskPointItemListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (onlPatrolItemListlListener != null) {
                    if (response1.getCode() == 0) {
                        // Here the whole data object is passed, so callers cast responseData to
                        // the data type of SchoolPatrolTaskPointItemListResponse.
                        onlPatrolItemListlListener.onSchoolModelListener(true, response1.getData());
                    } else {
                        onlPatrolItemListlListener.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_PATROL_SUBMIT_URL_TAG) {
                // SchoolCommonResponse carries two levels of status, the top-level code and the
                // inner result's success flag.
                SchoolCommonResponse response1 = gson.fromJson(body, SchoolCommonResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (onSubmitSchoolPatrolItemListener != null) {
                    if (response1.getCode() == 0) {
                        // For example, with code 0 and a result whose isSuccess() is false, the
                        // listener gets false plus the result's message. With code 1 it gets false
                        // plus the top-level message, so the text comes from different levels in
                        // the two failure cases.
                        if (response1.getData().getResult().isSuccess()) {
                            onSubmitSchoolPatrolItemListener.onSchoolModelListener(true, response1.getData().getResult().getMsg());
                        } else {
                            onSubmitSchoolPatrolItemListener.onSchoolModelListener(false, response1.getData().getResult().getMsg());
                        }
                    } else {
                        onSubmitSchoolPatrolItemListener.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_PATROL_FINISHTASK_URL_TAG) {
                SchoolCommonResponse response1 = gson.fromJson(body, SchoolCommonResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (onFinishSchoolPatrolTaskListener != null) {
                    if (response1.getCode() == 0) {
                        // Same two-level check as the submit branch: the inner flag decides the
                        // boolean when the code is 0.
                        if (response1.getData().getResult().isSuccess()) {
                            onFinishSchoolPatrolTaskListener.onSchoolModelListener(true, response1.getData().getResult().getMsg());
                        } else {
                            onFinishSchoolPatrolTaskListener.onSchoolModelListener(false, response1.getData().getResult().getMsg());
                        }
                    } else {
                        onFinishSchoolPatrolTaskListener.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_PATROL_POINT_SUBMIT_URL_TAG) {
                SchoolCommonResponse response1 = gson.fromJson(body, SchoolCommonResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (onSubmitSchoolPatrolPointListener != null) {
                    if (response1.getCode() == 0) {
                        // Same two-level check, applied to the point-status answer.
                        if (response1.getData().getResult().isSuccess()) {
                            onSubmitSchoolPatrolPointListener.onSchoolModelListener(true, response1.getData().getResult().getMsg());
                        } else {
                            onSubmitSchoolPatrolPointListener.onSchoolModelListener(false, response1.getData().getResult().getMsg());
                        }
                    } else {
                        onSubmitSchoolPatrolPointListener.onSchoolModelListener(false, response1.getMsg());
                    }
                }
                //===========================事件上报================
            } else if (tag == SCHOOL_TASK_EVENT_LIST_TAG) {
                SchoolEventListResponse response1 = gson.fromJson(body, SchoolEventListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getSchoolEventListner != null) {
                    if (response1.getCode() == 0) {
                        // The event list passes its data list.
                        getSchoolEventListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        getSchoolEventListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_TASK_ALARM_REPORT_TAG) {
                SchoolCommonResponse response1 = gson.fromJson(body, SchoolCommonResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (reportSchoolEventListner != null) {
                    if (response1.getCode() == 0) {
                        if (response1.getData().getResult().isSuccess()) {
                            // On full success the result's message, not a data object, is what the
                            // listener receives.
                            reportSchoolEventListner.onSchoolModelListener(true, response1.getData().getResult().getMsg());
                        } else {
                            reportSchoolEventListner.onSchoolModelListener(false, response1.getData().getResult().getMsg());
                        }
                    } else {
                        reportSchoolEventListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
                //===========================信息上报================
            } else if (tag == SCHOOL_TASK_ALARM_LIST_TAG) {
                SchoolAlarmListResponse response1 = gson.fromJson(body, SchoolAlarmListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (alarmListListner != null) {
                    if (response1.getCode() == 0) {
                        // The alarm list passes its data list.
                        alarmListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        alarmListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_TASK_ALARM_INFO_TAG) {
                // Alarm info shares SchoolTaskInfoResponse with the task-info branch, so both
                // listeners receive the same payload type.
                SchoolTaskInfoResponse response1 = gson.fromJson(body, SchoolTaskInfoResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getSchoolAlarmInfoListner != null) {
                    if (response1.getCode() == 0) {
                        getSchoolAlarmInfoListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        getSchoolAlarmInfoListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
                //===========================任务消息================
            } else if (tag == SCHOOL_TASK_LIST_TAG) {
                SchoolTaskListResponse response1 = gson.fromJson(body, SchoolTaskListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getSchoolTaskListListner != null) {
                    if (response1.getCode() == 0) {
                        // The task list passes its data list.
                        getSchoolTaskListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        getSchoolTaskListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_EVENT_TYPE_LIST_TAG) {
                SchoolEventTypeResponse response1 = gson.fromJson(body, SchoolEventTypeResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getSchoolEventTypeListListner != null) {
                    if (response1.getCode() == 0) {
                        // The event-type list passes its data list.
                        getSchoolEventTypeListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        getSchoolEventTypeListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_TASK_INFO_TAG) {
                SchoolTaskInfoResponse response1 = gson.fromJson(body, SchoolTaskInfoResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getSchoolTaskInfoListListner != null) {
                    if (response1.getCode() == 0) {
                        // Task info passes its data result.
                        getSchoolTaskInfoListListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        getSchoolTaskInfoListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_TASK_NEXT_STEP_TAG) {
                // Next step and complete parse as HikMsgResponse, like the video calls, and pass
                // the data result.
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (schoolTaskNextStepListListner != null) {
                    if (response1.getCode() == 0) {
                        schoolTaskNextStepListListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        schoolTaskNextStepListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_TASK_COMPLETE_TAG) {
                HikMsgResponse response1 = gson.fromJson(body, HikMsgResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (schoolTaskCompleteListListner != null) {
                    if (response1.getCode() == 0) {
                        schoolTaskCompleteListListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        schoolTaskCompleteListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_TASK_PROJECT_LIST_TAG) {
                SchoolTaskProjectListResponse response1 = gson.fromJson(body, SchoolTaskProjectListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getSchoolTaskProjectListListner != null) {
                    if (response1.getCode() == 0) {
                        // The task project list is passed as the data result, unlike the other
                        // list endpoints, which pass data list.
                        getSchoolTaskProjectListListner.onSchoolModelListener(true, response1.getData().getResult());
                    } else {
                        getSchoolTaskProjectListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }


                //===========================巡更机器人================
            } else if (tag == ROBOT_FACE_LIST_TAG) {
                RobotFaceListResponse response1 = gson.fromJson(body, RobotFaceListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getRobotFaceListListner != null) {
                    if (response1.getCode() == 0) {
                        // The robot branches each pass the data list of their own response type.
                        getRobotFaceListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        getRobotFaceListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == ROBOT_PROJECT_LIST_TAG) {
                RobotProjectListResponse response1 = gson.fromJson(body, RobotProjectListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getRobotProjectListListner != null) {
                    if (response1.getCode() == 0) {
                        getRobotProjectListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        getRobotProjectListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == ROBOT_LIST_TAG) {
                RobotListResponse response1 = gson.fromJson(body, RobotListResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (getRobotListListner != null) {
                    if (response1.getCode() == 0) {
                        getRobotListListner.onSchoolModelListener(true, response1.getData().getList());
                    } else {
                        getRobotListListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            } else if (tag == SCHOOL_TASK_ONEKEY_ALARM_REPORT_TAG) {
                // The one-key alarm branch is the last in the chain. It uses the two-level check
                // and passes the result's message on both outcomes when the code is 0.
                SchoolCommonResponse response1 = gson.fromJson(body, SchoolCommonResponse.class);
                if (response1 == null) {
                    ToastUtils.showShortToast(mContext, "请求数据失败");
                    return;
                }
                if (onkeyReportSchoolEventListner != null) {
                    if (response1.getCode() == 0) {
                        if (response1.getData().getResult().isSuccess()) {
                            onkeyReportSchoolEventListner.onSchoolModelListener(true, response1.getData().getResult().getMsg());
                        } else {
                            onkeyReportSchoolEventListner.onSchoolModelListener(false, response1.getData().getResult().getMsg());
                        }
                    } else {
                        onkeyReportSchoolEventListner.onSchoolModelListener(false, response1.getMsg());
                    }
                }
            }
        }
    }


    /**
     * 默认的post请求
     */
    private void post(JSONObject object, String url, int tag) {
        // Turns the toast flag on; every public call except videoControl sends its request through
        // here.
        post(object, url, tag, true);
    }

    /**
     * Builds one JSON POST carrying the stored credentials as headers, tags it with the endpoint's
     * integer so onSuccess can route the answer, and runs it with this model as the callback.
     */
    private void post(JSONObject object, String url, int tag, boolean isShowToast) {
        // Credentials are read fresh on every call, so a change to the stored login applies to the
        // next request without rebuilding the model.
        String accessToken = SharedPreferencesUtils.getInstant().getAccessToken();

        // The string from TokenUtils.getTokenStr() travels in the data header.
        String data = TokenUtils.getTokenStr();

        String loginName = SharedPreferencesUtils.getInstant().getLoginName();

        // A null body becomes an empty JSON object, so the server receives {} rather than no body.
        if (object == null) object = new JSONObject();
        // The flag is set before execute, so it is already in place before this request's
        // callbacks run.
        setShowToast(isShowToast);
        // onSuccess later reads this tag from rawResponse.request().tag() to pick a branch. upJson
        // sends the fastjson text of the body as the request body.
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(tag)
                .headers("accessToken", accessToken)
                .headers("data", data)
                .headers("loginName", loginName)
                .upJson(object.toJSONString());
        // Passes this model as the OkGo callback, which is how the overridden onSuccess is reached
        // for every request sent here.
        request.execute(this);
    }

    /**
     * A single callback type serves every endpoint: issuccess gives the outcome and responseData
     * carries either the endpoint's payload or a server message. Callers cast responseData
     * according to the call they made.
     */
    public interface OnSchoolModelListener {

        /**
         * On true, the payload type depends on the branch: for example, the data list for
         * getRobotList or the data result for getRealplayUrl. On false, it is the message taken
         * from either the top level or the result level of the response.
         */
        void onSchoolModelListener(boolean issuccess, Object responseData);
    }

}

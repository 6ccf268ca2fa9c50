/*
 * Groups string keys, numeric codes and relative web paths into nested holder classes of static
 * fields, with no methods and no state beyond the fields themselves. The string groups (JSCODE,
 * menu, OA, OAURL, WorkSignURL) give action names, menu keys and server paths, while the int
 * groups are code values meant to be compared against. Each OA field has a field of the same name
 * in OAURL, and OAURL also holds three paths with no OA counterpart. Several int fields are public
 * static but not final, so any code can reassign them while the app runs.
 */
package com.jalnetra.manage.alarmmanagejp.base;

public class Defind {
    /**
     * Two numeric entries in a public, non-final array, so any caller can replace the array or
     * change its elements.
     */
    public static long SignTypeList[] = {108, 78};
    /**
     * USERID maps to the camel-case "userId", while the three keys below are spelled exactly as
     * their field names.
     */
    public static String USERID = "userId";
    public static String IS_CALLED = "IS_CALLED";
    public static String CALL_ID = "CALL_ID";
    public static String CALL_MODE = "CALL_MODE";

    /**
     * Build kinds as compile-time constants: values run 1 to 6 and then jump to 9, so 7 and 8
     * match no constant here.
     */
    public static class APPType{
        public final static int RELEASE = 1;
        public final static int TEST = 2;
        public final static int DEBUG = 3;
        public final static int SIGN = 4;
        public final static int XIAN = 5;
        public final static int BETA = 6;
        public final static int GUANGBAO = 9;
    }

    /**
     * Two-state flag using 1 and 2 rather than a boolean, so an int left at its default 0 matches
     * neither YES nor NO.
     */
    public static class FACEFAILE{
        public final static int YES = 1;
        public final static int NO = 2;
    }

    /**
     * Action names compared by value, and some values differ from their field names, e.g.
     * openCamera holds "cameraUpload", so matching must use the value.
     */
    public static class JSCODE {
        public static final String getUser = "getUser";
        public static final String getLocation = "getLocation";
        public static final String getToken = "getToken";
        public static final String openPage = "openPage";
        public static final String finish = "";
        public static final String openCamera = "cameraUpload";
        public static final String setTitle = "setTitle";
        public static final String setButton = "setButton";
        public static final String joinActivity = "joinActivity";
        public static final String goBackHome = "goBackHome";
        public static final String landscape = "landscape";
    }

    /**
     * Parameter key strings for HTTP requests, compared by their exact spelling.
     */
    public static class HttpParamKey {
        public static final String ACCESSTOKEN = "accessToken";
        public static final String DATA = "data";
    }

    public static class XmlKey {
        public static final String ORGID = "orgId";
    }

    /**
     * Sign-in mode codes 1 to 3; no constant here uses 0.
     */
    public static class SignType {
        public static final int NORMAL = 1;
        public static final int SIGNPOINT = 2;
        public static final int RANGESIGN = 3;
    }

    /**
     * 身份 岗位
     */
    public static class Identity {
        /**
         * Job codes 1, 2, 3 and 6, leaving 4 and 5 unused; these fields are not final, so they
         * cannot serve as switch case labels and can be reassigned at run time.
         */
        public static int JobCaptain = 2;
        public static int JobTeamMember = 1;
        public static int JobTeamCaptain = 3;
        public static int JobMiddleCaptain = 6;
    }

    /**
     * 身份 角色
     */
    public static class User {
        /**
         * Same two values as Identity.JobCaptain and Identity.JobTeamMember, but kept in separate
         * fields, so reassigning one leaves the other unchanged.
         */
        public static int JobCaptain = 2;
        public static int JobTeamMember = 1;
    }

    /**
     * Codes from -1 to 2; ME is the only negative code in this file, which keeps it apart from the
     * 0-based sequence that follows.
     */
    public static class ShotType {
        public final static int ME = -1;
        public final static int WAITDEAL = 0;
        public final static int DEAL = 1;
        public final static int HASDEAL = 2;
    }

    /**
     * Non-final codes with CANCEL as 0 and OUTDATE as 2, whereas Activity uses 0 for ACTIVITYOVER
     * and 2 for ACTIVITYCANCEL, so a number from one set cannot be read with the other.
     */
    public static class LargeActivitySate{
        public static int START = 1;
        public static int OUTDATE  = 2;
        public static int CANCEL  = 0;
    }

    /**
     * Search-mode codes 1 to 4, declared final with constant values, so they can be used as switch
     * case labels.
     */
    public static class Video {
        public final static int SEARORGBY = 1;
        public final static int SEARALL = 2;
        public final static int SEARORG = 3;
        public final static int SEARDEVICE = 4;
    }

    /**
     * Menu keys matched by string value; SIGN holds "sign", the same value as OA.sign, so a value
     * on its own does not show which class it came from.
     */
    public static class menu {
        public static final String POINT = "point";    //打卡
        public static final String VIDEO = "video";   //视频
        public static final String STUDY = "study";    //学习
        public static final String TEST = "test"; //考试
        public static final String TASK = "task";  //任务
        public static final String ROUTE = "route";   //路线
        public static final String SHOT = "shot";    //指挥中心 视屏调度
        public static final String SIGNING = "singing";    //内勤 布控部署调度
        public static final String OA = "oa";   //OA
        public static final String LEAVE = "leave";   //个人请假
        public static final String HOLIDAY = "holiday"; // 休假审批
        public static final String PLAN = "plan"; // 值班计划
        public static final String DUTY = "duty"; // 值班表
        public static final String ACTIVITY = "activity"; // 狱内活动
        public static final String HIRE = "hire"; // 劳务
        public static final String PERSONNEL = "personnel"; // 内务
        public static final String SIGN = "sign";// 签到点名
        public static final String MISSION = "mission";// 任务详情

        /**
         * Keys from here down carry the kq_ prefix, except ASSISTSIGN, whose value is "assist".
         */
        public static final String ASKLEAVE = "kq_leave";// 我要请假
        public static final String ASKCANCLELEAVE = "kq_cancel_leave";//请假销假
        public static final String AIDSIGN = "kq_aid_sign";//协审考勤提交
        public static final String KQGroup = "kq_group";//考勤小组提交
        public static final String KQSIGNLOG = "kq_sign_logs";//考勤记录
        public static final String KQSIGN = "kq_sign";//考勤签到
        public static final String KQCOUNT = "kq_report";//考勤统计计数
        public static final String ASSISTSIGN = "assist";//协勤签到
    }

    public static class OA {
        public static final String oa_market_protal = "portal_market";//营销门户
        public static final String oa_marketing_protal = "portal_sale";//营销部门户
        public static final String oa_war_table_protal = "portal_result";//战果部门户
        public static final String oa_custom_protal = "portal_service";//客服门户
        public static final String oa_mobile_portal = "portal_mobile";//移动科门户
        public static final String oa_personal_portal = "portal_person";//个人战果录入门户
        public static final String oa_wait_deal = "to_do";//我的待办
        public static final String oa_process_center = "flow";//流程中心
        public static final String oa_my_ask = "request";//我的请求
        public static final String oa_has_complete = "done";//我的经办
        public static final String oa_new_process = "new_flow";//新建流程
        public static final String oa_process_finish = "flow_finish";//流程督办
        public static final String oa_process_send = "flow_copy";//流程抄送
        public static final String oa_process_supervise = "flow_supervise";//督办流程
        public static final String oa_process_watch = "flow_monitor";//流程监控
        public static final String oa_agent = "flow_proxy";//流程代理
        public static final String day_work = "trip";//日常工作
        public static final String oa_people_control = "person_dispatch";//人员调度
        public static final String oa_ask_assist = "aid";//请求协助
        public static final String oa_assist = "cooperation";//协助交流
        public static final String oa_new_word = "document_new";//新建文档
        public static final String oa_yunpan = "cloud_pan";//云盘
        public static final String oa_system_word = "document_sys";//系统文档
        public static final String oa_news = "news";//新闻
        public static final String oa_word = "document";//公文
        public static final String oa_weibo = "vblog";//微博
        public static final String oa_custom = "cust";//客户
        public static final String oa_email = "email";//邮件
        public static final String oa_assets = "assets";//资产管理
        public static final String oa_program = "project";//项目管理
        public static final String oa_meet = "meeting";//会议
        public static final String sign = "sign";//考勤
        public static final String sign_detail = "sign_info";//考勤信息
        public static final String out_sign = "out_work";//考勤外勤
    }

    /**
     * Relative paths that each start with "/", so a host must be prefixed to form a full address;
     * the route and most moduleid values sit after "#", in the URL fragment, which stays in the
     * browser and is never sent to the server.
     */
    public static class OAURL {
        public static final String oa_market_protal = "/spa/portal/static4mobile/index.html#/portal/4/1?moduleid=35";//营销门户
        public static final String oa_marketing_protal = "/spa/portal/static4mobile/index.html#/portal/5/1?moduleid=36";//营销部门户
        public static final String oa_war_table_protal = "/spa/portal/static4mobile/index.html#/portal/7/1?moduleid=38";//战果部门户
        public static final String oa_custom_protal = "/spa/portal/static4mobile/index.html#/portal/3/1?moduleid=34";//客服门户
        public static final String oa_mobile_portal = "/spa/portal/static4mobile/index.html#/portal/1/1?moduleid=26";//移动科门户
        public static final String oa_personal_portal = "/spa/portal/static4mobile/index.html#/portal/2/1?moduleid=33";//个人战果录入门户
        public static final String oa_wait_deal = "/spa/workflow/static4mobile/index.html#/center/doing?moduleid=1";//我的待办
        public static final String oa_process_center = "/spa/workflow/static4mobile/index.html#/center/doing";//流程中心
        public static final String oa_my_ask = "/spa/workflow/static4mobile/index.html#/center/mine?moduleid=3";//我的请求
        public static final String oa_has_complete = "/spa/workflow/static4mobile/index.html#/center/done?moduleid=2";//我的经办
        public static final String oa_new_process = "/spa/workflow/static4mobile/index.html#/add?moduleid=6";//新建流程
        public static final String oa_process_finish = "/spa/workflow/static4mobile/index.html#/center/doneFinish?moduleid=4";//流程督办
        public static final String oa_process_send = "/spa/workflow/static4mobile/index.html#/center/flowCS?moduleid=5";//流程抄送
        public static final String oa_process_supervise = "/spa/workflow/static4mobile/index.html#/supervise/all";//督办流程
        public static final String oa_process_watch = "/spa/workflow/static4mobile/index.html#/monitor";//流程监控
        public static final String oa_agent = "/spa/workflow/static4mobile/index.html#/agent/mineAgentSet";//流程代理
        public static final String day_work = "/spa/workplan/static4mobile/index.html#/calendar/myCalendar";//日常工作
        public static final String oa_people_control = "/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=240";// 人员调度
        public static final String oa_ask_assist = "/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=241";//请求协助
        public static final String oa_assist = "/spa/cowork/static4mobile/index.html#/communication";//协助交流
        /**
         * These two use the same form path as the other workflow form entries and differ only by
         * workflowid; neither has a matching OA key.
         */
        public static final String oa_ask_leave = "/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=147";
        public static final String oa_ask_cancel_leave = "/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=237";
        public static final String oa_new_word = "/spa/document/static4mobile/index.html#/add/14?moduleid=14";//新建文档
        public static final String oa_yunpan = "/spa/document/static4mobile/index.html#/netdisk";//云盘
        public static final String oa_system_word = "/spa/document/static4mobile/index.html#/systemdoc";//系统文档
        public static final String oa_news = "/spa/document/static4mobile/index.html#/news/11?moduleid=11";//信息
        public static final String oa_weibo = "/spa/blog/static4mobile/index.html#/blogMain";//微博
        public static final String oa_word = "/spa/document/static4mobile/index.html#/news/12?moduleid=12";//公文
        public static final String oa_custom = "/spa/crm/static4mobile/index.html#/enter";//客户
        public static final String oa_assets = "/spa/cpt/static4mobile/index.html#/index/home";//资产
        public static final String oa_program = "/spa/prj/static4mobile/index.html#/index/home";//项目管理
        public static final String oa_email = "/spa/email/static4mobile/index.html#/inbox";//邮件系统
        public static final String oa_meet = "/spa/meeting/static4mobile/index.html#/calendar/allMeeting";//会议
        /**
         * needPosition=1 sits in the query before "#", so unlike the moduleid values after "#" it
         * is part of the request sent to the server.
         */
        public static final String sign = "/spa/hrm/static4mobile/index.html?needPosition=1#/sign";//签到和考勤
        public static final String sign_detail = "/spa/hrm/static4mobile/index.html#/sign?type=1";//考勤打卡
        public static final String out_sign = "/spa/hrm/static4mobile/index.html?needPosition=1#/outSign?moduleid=22";//外勤打卡
        /**
         * Ends with "/" so a segment can be appended directly, and unlike the other OAURL entries
         * it points under /api rather than /spa.
         */
        public static final String sign_count = "/api/h5/report/";//考勤统计
    }

    /**
     * All four paths end with "/", ready for a trailing segment; sign and out_sign differ only in
     * the 0 or 1 after /sign/.
     */
    public static class WorkSignURL {
        public static final String sign_record = "/api/h5/signLogs/";//考勤记录
        public static final String sign = "/api/h5/sign/0/";//签到点名
        public static final String sign_team = "/api/h5/kqGroup/";//考勤小组
        public static final String out_sign = "/api/h5/sign/1/";//外勤签到
    }

    public static class Activity {
        public static final String ACTION = "action";
        public static final String STATE = "state";

        /**
         * Over is 0 and cancel is 2 here, while LargeActivitySate uses 0 for CANCEL and 2 for
         * OUTDATE.
         */
        public static final int ACTIVITYOVER = 0;
        public static final int ACTIVITYKEEPING = 1;
        public static final int ACTIVITYCANCEL = 2;
    }
}

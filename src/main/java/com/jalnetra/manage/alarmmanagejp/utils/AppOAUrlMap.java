/*
 * Maps module keys, such as leave requests, sign-in, workflow lists, portals and documents, to
 * relative web paths held in a fixed table. The constructor builds the table and nothing shown
 * changes it afterward, so getUrl only reads it. getInstant creates one shared instance on first
 * use, while the public constructor also permits separate instances, each with its own copy of the
 * table.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import java.util.HashMap;
import java.util.Map;

public class AppOAUrlMap {

    /**
     * Null until the first getInstant call.
     */
    private static AppOAUrlMap util;
    private Map<String, String> urlMap;
    /**
     * The outer test skips locking once the instance exists; the inner test, under the class lock,
     * stops two threads from both constructing one.
     */
    public static AppOAUrlMap getInstant() {
        if (util == null) {
            synchronized (AppOAUrlMap.class) {
                if (util == null) {
                    util = new AppOAUrlMap();
                }
            }
        }
        return util;
    }

    public AppOAUrlMap() {
        urlMap = new HashMap<>();
        // The 37 keys are all distinct, so no put overwrites another. Each value begins with "/"
        // and carries its page route after "#". The first four open a new request form for a fixed
        // workflowid, and "to_do" and "flow" reach the same doing route, with "to_do" adding
        // moduleid=1.
        urlMap.put("kq_leave","/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=147");
        urlMap.put("kq_cancel_leave","/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=237");
        urlMap.put("aid","/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=241");
        urlMap.put("person_dispatch","/spa/workflow/static4mobileform/index.html#/req?iscreate=1&workflowid=240");
        urlMap.put("sign","/spa/hrm/static4mobile/index.html?needPosition=1#/sign");
        urlMap.put("out_work","/spa/hrm/static4mobile/index.html?needPosition=1#/outSign?moduleid=22");
        urlMap.put("sign_info","/spa/hrm/static4mobile/index.html#/sign?type=1");
        urlMap.put("trip","/spa/workplan/static4mobile/index.html#/calendar/myCalendar");
        urlMap.put("email","/spa/email/static4mobile/index.html#/inbox");
        urlMap.put("meeting","/spa/meeting/static4mobile/index.html#/calendar/allMeeting");
        urlMap.put("cust","/spa/crm/static4mobile/index.html#/enter");
        urlMap.put("vblog","/spa/blog/static4mobile/index.html#/blogMain");
        urlMap.put("cooperation","/spa/cowork/static4mobile/index.html#/communication");
        urlMap.put("request","/spa/workflow/static4mobile/index.html#/center/mine?moduleid=3");
        urlMap.put("news","/spa/document/static4mobile/index.html#/news/11?moduleid=11");
        urlMap.put("assets","/spa/cpt/static4mobile/index.html#/index/home");
        urlMap.put("project","/spa/prj/static4mobile/index.html#/index/home");
        urlMap.put("cloud_pan","/spa/document/static4mobile/index.html#/netdisk");
        urlMap.put("to_do","/spa/workflow/static4mobile/index.html#/center/doing?moduleid=1");
        urlMap.put("flow","/spa/workflow/static4mobile/index.html#/center/doing");
        urlMap.put("done","/spa/workflow/static4mobile/index.html#/center/done?moduleid=2");
        urlMap.put("new_flow","/spa/workflow/static4mobile/index.html#/add?moduleid=6");
        urlMap.put("flow_proxy","/spa/workflow/static4mobile/index.html#/agent/mineAgentSet");
        urlMap.put("flow_monitor","/spa/workflow/static4mobile/index.html#/monitor");
        urlMap.put("flow_supervise","/spa/workflow/static4mobile/index.html#/supervise/all");
        urlMap.put("flow_finish","/spa/workflow/static4mobile/index.html#/center/doneFinish?moduleid=4");
        urlMap.put("flow_copy","/spa/workflow/static4mobile/index.html#/center/flowCS?moduleid=5");
        urlMap.put("portal_mobile","/spa/portal/static4mobile/index.html#/portal/1/1?moduleid=26");
        urlMap.put("portal_person","/spa/portal/static4mobile/index.html#/portal/2/1?moduleid=33");
        urlMap.put("portal_service","/spa/portal/static4mobile/index.html#/portal/3/1?moduleid=34");
        urlMap.put("portal_market","/spa/portal/static4mobile/index.html#/portal/4/1?moduleid=35");
        urlMap.put("portal_sale","/spa/portal/static4mobile/index.html#/portal/5/1?moduleid=36");
        urlMap.put("portal_report","/spa/portal/static4mobile/index.html#/portal/6/1?moduleid=37");
        urlMap.put("portal_result","/spa/portal/static4mobile/index.html#/portal/7/1?moduleid=38");
        urlMap.put("document","/spa/document/static4mobile/index.html#/news/12?moduleid=12");
        urlMap.put("document_new","/spa/document/static4mobile/index.html#/add/14?moduleid=14");
        urlMap.put("document_sys","/spa/document/static4mobile/index.html#/systemdoc");

    }

    /**
     * Matches keys exactly; an unknown or null key returns null.
     */
    public String getUrl(String modeType){
        return urlMap.get(modeType);
    }

}

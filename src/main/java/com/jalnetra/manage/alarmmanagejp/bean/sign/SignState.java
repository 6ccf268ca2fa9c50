/*
 * Wraps a single sign log: the organisation id and name, a work-state code with its text, and a
 * schedule type. getSignLog() returns null if no log was set, so callers should check it before
 * reading the codes.
 */
package com.jalnetra.manage.alarmmanagejp.bean.sign;

public class SignState {


    private SignLogBean signLog;

    public SignLogBean getSignLog() {
        return signLog;
    }

    public void setSignLog(SignLogBean signLog) {
        this.signLog = signLog;
    }

    public static class SignLogBean {

        private int orgId;
        private String orgName;

        //		未签到	1			1		未签到
//		已签到	2			2		已签到
//		上班签到	3			3		上班签到
//		上班已签到	4			4		上班已签到
//		下班签到	5			5		下班签到
//		下班已签到	6			6		下班已签到
        private int workState;
        /**
         * The description text is set separately from workState, and nothing here checks that the
         * two match. An unset workState reads as 0, which is outside the 1–6 codes listed above.
         */
        private String workStateDesc;
        // 1默认签到类型 2智能签到类型 3混合签到类型
        private int scheduleType;

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getWorkState() {
            return workState;
        }

        public void setWorkState(int workState) {
            this.workState = workState;
        }

        public String getWorkStateDesc() {
            return workStateDesc;
        }

        public void setWorkStateDesc(String workStateDesc) {
            this.workStateDesc = workStateDesc;
        }

        public int getScheduleType() {
            return scheduleType;
        }

        public void setScheduleType(int scheduleType) {
            this.scheduleType = scheduleType;
        }
    }
}

/*
 * Holds a list of sign-log entries. Each entry gives an organisation and schedule (ids, name, duty
 * date), a schedule type, a sign type, a range and four int switches. The wrapper and its entries
 * only store and return values. getSignLog() returns the stored list itself, or null if it was
 * never set.
 */
package com.jalnetra.manage.alarmmanagejp.bean.sign;

import java.util.List;

public class SignWorkOffListBean {

    private List<SignLogBean> signLog;

    public List<SignLogBean> getSignLog() {
        return signLog;
    }

    public void setSignLog(List<SignLogBean> signLog) {
        this.signLog = signLog;
    }

    public static class SignLogBean {

        private int orgId;
        private String orgName;
        /**
         * These plan and schedule ids are int, while SignScheList.ArrangeScheduleListBean holds
         * the same-named ids as long. Converting from long to int needs a cast, which drops the
         * upper bits of values outside the int range.
         */
        private int arrangePlanId;
        private int arrangeScheduleId;
        private String arrangeScheduleName;
        /**
         * dutyDate is a long here, unlike the String dutyDate in SignLogLIstBean.
         */
        private long dutyDate;
        private int scheduleType;
        private int signType;
        /**
         * Named range here, whereas SignConfig.ConfBean and ArrangeScheduleListBean call it
         * signRange, so values must be copied between them by hand.
         */
        private int range;
        /**
         * isOut, isTemp, isAid and isCross match the same-named fields of SignConfig.ConfBean.
         * They are plain ints, and nothing checks their values.
         */
        private int isOut;
        private int isTemp;
        private int isAid;
        private int isCross;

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

        public int getArrangePlanId() {
            return arrangePlanId;
        }

        public void setArrangePlanId(int arrangePlanId) {
            this.arrangePlanId = arrangePlanId;
        }

        public int getArrangeScheduleId() {
            return arrangeScheduleId;
        }

        public void setArrangeScheduleId(int arrangeScheduleId) {
            this.arrangeScheduleId = arrangeScheduleId;
        }

        public String getArrangeScheduleName() {
            return arrangeScheduleName;
        }

        public void setArrangeScheduleName(String arrangeScheduleName) {
            this.arrangeScheduleName = arrangeScheduleName;
        }

        public long getDutyDate() {
            return dutyDate;
        }

        public void setDutyDate(long dutyDate) {
            this.dutyDate = dutyDate;
        }

        public int getScheduleType() {
            return scheduleType;
        }

        public void setScheduleType(int scheduleType) {
            this.scheduleType = scheduleType;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public int getIsOut() {
            return isOut;
        }

        public void setIsOut(int isOut) {
            this.isOut = isOut;
        }

        public int getIsTemp() {
            return isTemp;
        }

        public void setIsTemp(int isTemp) {
            this.isTemp = isTemp;
        }

        public int getIsAid() {
            return isAid;
        }

        public void setIsAid(int isAid) {
            this.isAid = isAid;
        }

        public int getIsCross() {
            return isCross;
        }

        public void setIsCross(int isCross) {
            this.isCross = isCross;
        }
    }
}

/*
 * Holds a result code, a description and a list of arranged schedules, all behind getters and
 * setters. Each schedule records plan, sign-log and schedule ids, a duty date, a name, start and
 * end times, counts of assigned and signed people, and a sign status. Schedules implement the
 * picker library's IPickerViewData, so a picker can show each one by the text getPickerViewText
 * builds.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ScheduleSignBean {

    private int resultCode;
    private String resultDesc;
    private List<ArrangeScheduleListBean> arrangeScheduleList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public List<ArrangeScheduleListBean> getArrangeScheduleList() {
        return arrangeScheduleList;
    }

    public void setArrangeScheduleList(List<ArrangeScheduleListBean> arrangeScheduleList) {
        this.arrangeScheduleList = arrangeScheduleList;
    }

    public static class ArrangeScheduleListBean implements IPickerViewData {

        /**
         * Private, unlike the public fields of most beans here; read and write them through the
         * accessors below.
         */
        private long arrangePlanId;
        private long signLogId;
        private long arrangeScheduleId;
        private String dutyDate;
        private String arrangeScheduleName;
        private String startTime;
        private String endTime;
        private int personnelCount;
        private int signPersonnelCount;
        private int signStatus;

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        /**
         * Overloaded by an int version below; both store into the long field, and the int argument
         * is widened.
         */
        public void setArrangePlanId(long arrangePlanId) {
            this.arrangePlanId = arrangePlanId;
        }

        public long getArrangePlanId() {
            return arrangePlanId;
        }

        public void setArrangePlanId(int arrangePlanId) {
            this.arrangePlanId = arrangePlanId;
        }

        public long getSignLogId() {
            return signLogId;
        }

        /**
         * The int argument widens into the long field, so getSignLogId returns the same number as
         * a long.
         */
        public void setSignLogId(int signLogId) {
            this.signLogId = signLogId;
        }

        public long getArrangeScheduleId() {
            return arrangeScheduleId;
        }

        /**
         * Same int-to-long widening as setSignLogId.
         */
        public void setArrangeScheduleId(int arrangeScheduleId) {
            this.arrangeScheduleId = arrangeScheduleId;
        }

        public String getDutyDate() {
            return dutyDate;
        }

        public void setDutyDate(String dutyDate) {
            this.dutyDate = dutyDate;
        }

        public String getArrangeScheduleName() {
            return arrangeScheduleName;
        }

        public void setArrangeScheduleName(String arrangeScheduleName) {
            this.arrangeScheduleName = arrangeScheduleName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getSignPersonnelCount() {
            return signPersonnelCount;
        }

        public void setSignPersonnelCount(int signPersonnelCount) {
            this.signPersonnelCount = signPersonnelCount;
        }

        public int getPersonnelCount() {
            return personnelCount;
        }

        public void setPersonnelCount(int personnelCount) {
            this.personnelCount = personnelCount;
        }

        @Override
        public String getPickerViewText() {
            // Joins the duty date and schedule name with one space, e.g. dutyDate "D1" and name
            // "Night" give "D1 Night". A null part shows as the text null, since string
            // concatenation converts null that way.
            return dutyDate + " " + arrangeScheduleName;
        }
    }
}

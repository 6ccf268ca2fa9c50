/*
 * Holds the detail of one patrol task in the code, message and data envelope. A single result
 * object carries the task's title, time window, requirement text and check options, plus the list
 * of patrol points that belong to the task. Data flows one way, from getData to getResult to
 * getPointLists and then to each point. No field is computed from another, so the check options,
 * the range and the point statuses are read exactly as stored.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 巡更任务详情
 */
public class SchoolPatrolTaskDetailResponse {
    private int code;
    private String msg;
    private SchoolPatrolTaskDetailData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SchoolPatrolTaskDetailData getData() {
        return data;
    }

    public void setData(SchoolPatrolTaskDetailData data) {
        this.data = data;
    }

    /**
     * Wraps a single result object rather than a list, unlike the list responses in this package.
     */
    public static class SchoolPatrolTaskDetailData {
        private SchoolPatrolTaskDetailResult result;

        public SchoolPatrolTaskDetailResult getResult() {
            return result;
        }

        public void setResult(SchoolPatrolTaskDetailResult result) {
            this.result = result;
        }
    }

    public static class SchoolPatrolTaskDetailResult {
        private String title;
        private String startTime;
        private String endTime;
        private String requirement;
        /**
         * isFace, isQrCode and isRange are int flags, not booleans, so callers compare them to a
         * number; each defaults to 0 when unset.
         */
        private int isFace;
        private int isQrCode;
        private int isRange;
        /**
         * A plain integer with no unit or bound enforced here; it is stored apart from isRange,
         * and nothing links the two.
         */
        private int range;
        /**
         * Unlike the int options above, this is a boolean, and it defaults to false when unset.
         */
        private boolean canFinish;
        /**
         * Null until set; the getter returns the same list instance, so a caller that modifies it
         * changes this result.
         */
        private List<SchoolPatrolTaskPointBean> pointLists;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public int getIsFace() {
            return isFace;
        }

        public void setIsFace(int isFace) {
            this.isFace = isFace;
        }

        public int getIsQrCode() {
            return isQrCode;
        }

        public void setIsQrCode(int isQrCode) {
            this.isQrCode = isQrCode;
        }

        public int getIsRange() {
            return isRange;
        }

        public void setIsRange(int isRange) {
            this.isRange = isRange;
        }

        public int getRange() {
            return range;
        }

        public void setRange(int range) {
            this.range = range;
        }

        public boolean isCanFinish() {
            return canFinish;
        }

        public void setCanFinish(boolean canFinish) {
            this.canFinish = canFinish;
        }

        public List<SchoolPatrolTaskPointBean> getPointLists() {
            return pointLists;
        }

        public void setPointLists(List<SchoolPatrolTaskPointBean> pointLists) {
            this.pointLists = pointLists;
        }
    }

    public static class SchoolPatrolTaskPointBean {
        /**
         * Point ids are strings here, while alarm and event ids elsewhere in this package are
         * long.
         */
        private String pointId;
        private String name;
        /**
         * status is a raw integer, and statusDesc is separate text that is not derived from it.
         */
        private int status;
        private String statusDesc;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }
}

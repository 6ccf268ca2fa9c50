/*
 * Holds a sign-in reply: a result code, a description and one SignLogBean with the sign-in and
 * sign-out details for a duty. Unlike most sibling beans, every field is private and reached only
 * through getters and setters. These store and return values without checks or conversion. Inside
 * SignLogBean every number is boxed, so each can be null when absent, and callers must null-check
 * before unboxing.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class SignInfoBean{

    /**
     * A plain int, so an unset code reads as 0.
     */
    private int resultCode;
    private String resultDesc;
    /**
     * Is null until set, so callers of getSignLog should check it before reading fields.
     */
    private SignLogBean signLog;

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

    public SignLogBean getSignLog() {
        return signLog;
    }

    public void setSignLog(SignLogBean signLog) {
        this.signLog = signLog;
    }

    /**
     * Sign-in and sign-out details for one duty. The getters and setters below are plain
     * pass-throughs.
     */
    public static class SignLogBean {
        /**
         * startStatus : 签到签退状态: 1 签到签退迟到 , 2 正常签到签退 , 3 早退 , 0 未签到
         * dutyStatus : 出勤状态： 0 正常 2 未出勤  -1 出勤异常
         */
        private Long startTime;
        /**
         * A boxed Long like startTime, so an absent time stays null instead of 0.
         */
        private Long endTime;
        /**
         * The org coordinates and signRange are kept next to the actual sign-in coordinates. This
         * code does not check the distance between them.
         */
        private Double orgLongitude;                 // 原始经度
        private Double orgLatitude;                  // 原始纬度
        private Double signRange;                   // 签到范围距离
        private String scheduleName;    // 计划名称
        private String dutyDate;               // 签到日期
        private Double longitude;        // 签到经度
        private Double latitude;         // 签到纬度
        private String address;                  // 签到地址
        private String remark;          //备注
        /**
         * The fields ending in Off mirror longitude, latitude, address and remark for the sign-out
         * side.
         */
        private Double longitudeOff;                // 签到签退经度
        private Double latitudeOff;                 // 签到签退纬度
        private String addressOff;                  // 签到签退地址
        /**
         * startStatus and signStartState are separate fields with their own code sets, as are
         * endStatus and signEndState. Nothing here maps one to the other, so each must be set on
         * its own.
         */
        private Integer startStatus;   //status 签到状态 0未签到/1签到迟到/2 正常
        private Integer endStatus;   //status 签退状态 0未签退 / 1 签退后置异常 / 2正常
        private String remarkOff;   //签退备注
        private Integer signStartState;     // 签到状态   0/null: 未签到； 1: 正常签到；2: 迟到；3：异常签到
        private Integer signEndState;      // 签退状态   0/null: 未签退； 1：正常签退；2: 早退 ；3：异常签退
        /**
         * Held as a String even though the status codes listed above are numbers, so compare it as
         * text, for example "0", not as an int.
         */
        private String dutyStatus;
        /**
         * The description strings sit beside the status codes but are not derived from them here;
         * they hold whatever was set.
         */
        private String endStatusDesc;  //签退状态描述
        private String startStatusDesc; //  签到状态描述
        /**
         * Returns the boxed value as stored. Unboxing a null into an int throws
         * NullPointerException.
         */
        public Integer getSignStartState() {
            return signStartState;
        }
        public void setSignStartState(Integer signStartState) {
            this.signStartState = signStartState;
        }
        public Integer getSignEndState() {
            return signEndState;
        }
        public void setSignEndState(Integer signEndState) {
            this.signEndState = signEndState;
        }

        public String getDutyStatus() {
            return dutyStatus;
        }
        public void setDutyStatus(String dutyStatus) {
            this.dutyStatus = dutyStatus;
        }
        public String getEndStatusDesc() {
            return endStatusDesc;
        }
        public void setEndStatusDesc(String endStatusDesc) {
            this.endStatusDesc = endStatusDesc;
        }
        public String getStartStatusDesc() {
            return startStatusDesc;
        }
        public void setStartStatusDesc(String startStatusDesc) {
            this.startStatusDesc = startStatusDesc;
        }
        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public Double getOrgLongitude() {
            return orgLongitude;
        }

        public void setOrgLongitude(Double orgLongitude) {
            this.orgLongitude = orgLongitude;
        }

        public Double getOrgLatitude() {
            return orgLatitude;
        }

        public void setOrgLatitude(Double orgLatitude) {
            this.orgLatitude = orgLatitude;
        }

        public Double getSignRange() {
            return signRange;
        }

        public void setSignRange(Double signRange) {
            this.signRange = signRange;
        }

        public String getScheduleName() {
            return scheduleName;
        }

        public void setScheduleName(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        public String getDutyDate() {
            return dutyDate;
        }

        public void setDutyDate(String dutyDate) {
            this.dutyDate = dutyDate;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Getter for startStatus, which is separate from getSignStartState above.
         */
        public Integer getStartStatus() {
            return startStatus;
        }

        public void setStartStatus(Integer startStatus) {
            this.startStatus = startStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Double getLongitudeOff() {
            return longitudeOff;
        }

        public void setLongitudeOff(Double longitudeOff) {
            this.longitudeOff = longitudeOff;
        }

        public Double getLatitudeOff() {
            return latitudeOff;
        }

        public void setLatitudeOff(Double latitudeOff) {
            this.latitudeOff = latitudeOff;
        }

        public String getAddressOff() {
            return addressOff;
        }

        public void setAddressOff(String addressOff) {
            this.addressOff = addressOff;
        }

        /**
         * Sign-out counterpart of getStartStatus, separate from getSignEndState.
         */
        public Integer getEndStatus() {
            return endStatus;
        }

        public void setEndStatus(Integer endStatus) {
            this.endStatus = endStatus;
        }

        public String getRemarkOff() {
            return remarkOff;
        }

        public void setRemarkOff(String remarkOff) {
            this.remarkOff = remarkOff;
        }
    }
}

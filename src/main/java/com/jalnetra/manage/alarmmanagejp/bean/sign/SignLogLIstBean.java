/*
 * Holds a list of sign-in log entries, one per scheduled duty. Each entry has a start-of-duty
 * record (time, coordinates, address, status code and text, remark, state) and an end-of-duty
 * record of the same shape under "Off" names, plus an overall duty status. The outer getter
 * returns the list as stored, or null if it was never set. Each SignLogBean only stores and
 * returns its fields.
 */
package com.jalnetra.manage.alarmmanagejp.bean.sign;

import java.util.List;

public class SignLogLIstBean {

    private List<SignLogBean> signLog;

    /**
     * Returns the same list object the bean holds, so changes made through it show in this bean.
     */
    public List<SignLogBean> getSignLog() {
        return signLog;
    }

    public void setSignLog(List<SignLogBean> signLog) {
        this.signLog = signLog;
    }

    public static class SignLogBean {

        /**
         * The duty date is a String here, while startTime and endTime are long.
         */
        private String scheduleName;
        private String dutyDate;
        /**
         * Start-side record: startTime, longitude, latitude, address, startStatus with its text
         * startStatusDesc, remark and signStartState. Unset numbers read as 0 and unset strings as
         * null, so 0.0/0.0 coordinates cannot be told apart from a missing location.
         */
        private long startTime;
        private double longitude;
        private double latitude;
        private String address;
        /**
         * The int code and its description string are set separately, and nothing here keeps them
         * matching.
         */
        private int startStatus;
        private String startStatusDesc;
        private String remark;
        private int signStartState;
        /**
         * End-side record, matching the start side field for field: endTime, longitudeOff,
         * latitudeOff, addressOff, endStatus, endStatusDesc, remarkOff and signEndState.
         */
        private long endTime;
        private double longitudeOff;
        private double latitudeOff;
        private String addressOff;
        private int endStatus;
        private String endStatusDesc;
        private String remarkOff;
        private int signEndState;
        /**
         * One status for the whole entry, separate from the start and end codes.
         */
        private int dutyStatus;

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

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getStartStatus() {
            return startStatus;
        }

        public void setStartStatus(int startStatus) {
            this.startStatus = startStatus;
        }

        public String getStartStatusDesc() {
            return startStatusDesc;
        }

        public void setStartStatusDesc(String startStatusDesc) {
            this.startStatusDesc = startStatusDesc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSignStartState() {
            return signStartState;
        }

        public void setSignStartState(int signStartState) {
            this.signStartState = signStartState;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public double getLongitudeOff() {
            return longitudeOff;
        }

        public void setLongitudeOff(double longitudeOff) {
            this.longitudeOff = longitudeOff;
        }

        public double getLatitudeOff() {
            return latitudeOff;
        }

        public void setLatitudeOff(double latitudeOff) {
            this.latitudeOff = latitudeOff;
        }

        public String getAddressOff() {
            return addressOff;
        }

        public void setAddressOff(String addressOff) {
            this.addressOff = addressOff;
        }

        public int getEndStatus() {
            return endStatus;
        }

        public void setEndStatus(int endStatus) {
            this.endStatus = endStatus;
        }

        public String getEndStatusDesc() {
            return endStatusDesc;
        }

        public void setEndStatusDesc(String endStatusDesc) {
            this.endStatusDesc = endStatusDesc;
        }

        public String getRemarkOff() {
            return remarkOff;
        }

        public void setRemarkOff(String remarkOff) {
            this.remarkOff = remarkOff;
        }

        public int getSignEndState() {
            return signEndState;
        }

        public void setSignEndState(int signEndState) {
            this.signEndState = signEndState;
        }

        public int getDutyStatus() {
            return dutyStatus;
        }

        public void setDutyStatus(int dutyStatus) {
            this.dutyStatus = dutyStatus;
        }
    }
}

/*
 * Models a response made of a result code, a description and a list of sign points. Each point
 * carries ids, a name, an address, a latitude/longitude pair, an effective range and a schedule
 * status. Only the nested point class implements Serializable, so a single point can go through
 * Java serialization on its own while the outer response cannot.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班次下的签到点
 */
public class SignPointBean {
    private int resultCode;
    private String resultDesc;
    /**
     * Null until set; entries keep the order given to the setter, and nothing here removes
     * duplicates, so two points with the same arrangeSignPointId can both appear.
     */
    private List<ArrangeSignPointListBean> arrangeSignPointList;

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

    public List<ArrangeSignPointListBean> getArrangeSignPointList() {
        return arrangeSignPointList;
    }

    public void setArrangeSignPointList(List<ArrangeSignPointListBean> arrangeSignPointList) {
        this.arrangeSignPointList = arrangeSignPointList;
    }

    /**
     * Serializable with a fixed serialVersionUID of 1L, and every field is a primitive or a
     * String, so no extra serialization logic is needed.
     */
    public static class ArrangeSignPointListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The ids are longs, so values above the int limit of 2147483647 are kept without
         * overflow; both read 0 until set.
         */
        private long arrangeSignPointId;
        private String arrangeSignPointName;
        private long arrangeScheduleId;
        private String address;
        /**
         * Latitude and longitude are doubles with no range check; a point that is never filled
         * sits at 0.0, 0.0, which is a real coordinate, so an unset position cannot be told from
         * that place.
         */
        private double latitude;
        private double longitude;
        /**
         * A float, so whole ranges such as 100 are exact but fractions such as 0.1 are held
         * approximately; no unit or bound is enforced here.
         */
        private float effectiveRange;
        /**
         * Plain int that reads 0 until set, with no check on which values are allowed.
         */
        private int scheduleStatus;

        public long getArrangeSignPointId() {
            return arrangeSignPointId;
        }

        public void setArrangeSignPointId(long arrangeSignPointId) {
            this.arrangeSignPointId = arrangeSignPointId;
        }

        public String getArrangeSignPointName() {
            return arrangeSignPointName;
        }

        public void setArrangeSignPointName(String arrangeSignPointName) {
            this.arrangeSignPointName = arrangeSignPointName;
        }

        public long getArrangeScheduleId() {
            return arrangeScheduleId;
        }

        public void setArrangeScheduleId(long arrangeScheduleId) {
            this.arrangeScheduleId = arrangeScheduleId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public float getEffectiveRange() {
            return effectiveRange;
        }

        public void setEffectiveRange(float effectiveRange) {
            this.effectiveRange = effectiveRange;
        }

        public int getScheduleStatus() {
            return scheduleStatus;
        }

        public void setScheduleStatus(int scheduleStatus) {
            this.scheduleStatus = scheduleStatus;
        }
    }
}

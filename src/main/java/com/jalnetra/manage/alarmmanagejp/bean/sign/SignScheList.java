/*
 * Holds the list of scheduled duties for sign-in. Each ArrangeScheduleListBean carries ids for
 * org, plan, schedule and sign log, a duty date, start and end times as strings, optional late and
 * leave-early limits, a start and end date, a location with range, and an address. Only the
 * element type is Parcelable, so a list travels by parceling its items. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order and types, because a Parcel is read
 * back by position and one mismatch shifts every later value.
 */
package com.jalnetra.manage.alarmmanagejp.bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The wrapper itself is not Parcelable. getArrangeScheduleList returns the stored list, or null if
 * it was never set.
 */
public class SignScheList {


    private List<ArrangeScheduleListBean> arrangeScheduleList;

    public List<ArrangeScheduleListBean> getArrangeScheduleList() {
        return arrangeScheduleList;
    }

    public void setArrangeScheduleList(List<ArrangeScheduleListBean> arrangeScheduleList) {
        this.arrangeScheduleList = arrangeScheduleList;
    }

    public static class ArrangeScheduleListBean implements Parcelable {
        private long orgId;
        private long arrangePlanId;
        private long arrangeScheduleId;
        private String arrangeScheduleName;
        /**
         * dutyDate, startDate and endDate are long, while startTime and endTime are strings. The
         * parcel keeps each field in its own type.
         */
        private long dutyDate;
        private String startTime;
        private String endTime;
        private long signLogId;
        /**
         * The four restriction fields are Integer rather than int so that null can mean absent.
         * They are the only fields parceled with a presence byte.
         */
        private Integer isLateRestriction;
        private Integer lateRestriction;
        private Integer isLeaveEarlyRestriction;
        private Integer leaveEarlyRestriction;
        private long startDate;
        private long endDate;
        private double longitude;
        private double latitude;
        private int signRange;
        private String address;


        /**
         * Reads in exactly the order writeToParcel writes: orgId, arrangePlanId,
         * arrangeScheduleId, name, dutyDate, startTime, endTime, signLogId, the four optional
         * Integers, startDate, endDate, longitude, latitude, signRange, address. A new field must
         * go at the same position in both methods.
         */
        protected ArrangeScheduleListBean(Parcel in) {
            orgId = in.readLong();
            arrangePlanId = in.readLong();
            arrangeScheduleId = in.readLong();
            arrangeScheduleName = in.readString();
            dutyDate = in.readLong();
            startTime = in.readString();
            endTime = in.readString();
            signLogId = in.readLong();
            // A presence byte of 0 means null and no int follows; any other value means an int
            // follows. For example, a lateRestriction of 15 is written as byte 1 then int 15 and
            // reads back as 15, while null is written as byte 0 alone.
            if (in.readByte() == 0) {
                isLateRestriction = null;
            } else {
                isLateRestriction = in.readInt();
            }
            if (in.readByte() == 0) {
                lateRestriction = null;
            } else {
                lateRestriction = in.readInt();
            }
            if (in.readByte() == 0) {
                isLeaveEarlyRestriction = null;
            } else {
                isLeaveEarlyRestriction = in.readInt();
            }
            if (in.readByte() == 0) {
                leaveEarlyRestriction = null;
            } else {
                leaveEarlyRestriction = in.readInt();
            }
            startDate = in.readLong();
            endDate = in.readLong();
            longitude = in.readDouble();
            latitude = in.readDouble();
            signRange = in.readInt();
            address = in.readString();
        }

        /**
         * Factory that Android uses to rebuild items from a Parcel, including typed lists of this
         * class. newArray gives an array of nulls of the given size.
         */
        public static final Creator<ArrangeScheduleListBean> CREATOR = new Creator<ArrangeScheduleListBean>() {
            @Override
            public ArrangeScheduleListBean createFromParcel(Parcel in) {
                return new ArrangeScheduleListBean(in);
            }

            @Override
            public ArrangeScheduleListBean[] newArray(int size) {
                return new ArrangeScheduleListBean[size];
            }
        };


        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(orgId);
            dest.writeLong(arrangePlanId);
            dest.writeLong(arrangeScheduleId);
            dest.writeString(arrangeScheduleName);
            dest.writeLong(dutyDate);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeLong(signLogId);
            // Writes byte 0 for null so the reader knows to skip the int. Passing a null Integer
            // to writeInt would throw NullPointerException on unboxing.
            if (isLateRestriction == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isLateRestriction);
            }
            if (lateRestriction == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(lateRestriction);
            }
            if (isLeaveEarlyRestriction == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isLeaveEarlyRestriction);
            }
            if (leaveEarlyRestriction == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(leaveEarlyRestriction);
            }
            // These fields go last, after the four optional values, which is where the constructor
            // expects them.
            dest.writeLong(startDate);
            dest.writeLong(endDate);
            dest.writeDouble(longitude);
            dest.writeDouble(latitude);
            dest.writeInt(signRange);
            dest.writeString(address);
        }


        /**
         * The setters for the optional limits accept null, which writeToParcel then encodes as a
         * single 0 byte.
         */
        public void setIsLateRestriction(Integer isLateRestriction) {
            this.isLateRestriction = isLateRestriction;
        }

        public Integer getLateRestriction() {
            return lateRestriction;
        }

        public void setLateRestriction(Integer lateRestriction) {
            this.lateRestriction = lateRestriction;
        }

        public void setIsLeaveEarlyRestriction(Integer isLeaveEarlyRestriction) {
            this.isLeaveEarlyRestriction = isLeaveEarlyRestriction;
        }

        public Integer getLeaveEarlyRestriction() {
            return leaveEarlyRestriction;
        }

        public void setLeaveEarlyRestriction(Integer leaveEarlyRestriction) {
            this.leaveEarlyRestriction = leaveEarlyRestriction;
        }

        public long getOrgId() {
            return orgId;
        }

        public void setOrgId(long orgId) {
            this.orgId = orgId;
        }

        public long getArrangePlanId() {
            return arrangePlanId;
        }

        public void setArrangePlanId(long arrangePlanId) {
            this.arrangePlanId = arrangePlanId;
        }

        public long getArrangeScheduleId() {
            return arrangeScheduleId;
        }

        public void setArrangeScheduleId(long arrangeScheduleId) {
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

        public long getSignLogId() {
            return signLogId;
        }

        public void setSignLogId(long signLogId) {
            this.signLogId = signLogId;
        }

        public Integer getIsLateRestriction() {
            return isLateRestriction;
        }

        public Integer getIsLeaveEarlyRestriction() {
            return isLeaveEarlyRestriction;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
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

        public int getSignRange() {
            return signRange;
        }

        public void setSignRange(int signRange) {
            this.signRange = signRange;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

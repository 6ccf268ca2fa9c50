/*
 * Holds the reply that tells which sign action applies: a result code, a description, the current
 * SignLogBean and a list of arrange schedules to choose from. SignLogBean is Serializable, so it
 * can go through Java serialization. ArrangeScheduleListBean is Parcelable with a hand-written
 * layout in which a presence byte comes before every boxed field. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 获得签到签退信息类型
 */

public class SignTypeBean {

    public int resultCode;
    public String resultDesc;
    public SignLogBean signLog;
    public List<ArrangeScheduleListBean> arrangeScheduleList;  // 多个 计划 可以选择

    /**
     * Uses default Java serialization, so renaming or retyping a field changes the serialized
     * form. latitude and longitude are primitive and default to 0.0 when unset.
     */
    public static class SignLogBean implements Serializable {
        public String address;
        public double latitude;
        public double longitude;
        public String loc;   //地点
        public String dis;  //距离
        public int signStatus;    //签到状态  0：未签到 1: 签到 2签退  3已签到  9: 已签过到，签过退
        public String signStatusDesc;  //签到状态描述
        /**
         * These boxed ids and the range can be null, unlike the primitive coordinates above.
         */
        public Long arrangePlanId;                // 排班计划id
        public Long signLogId;              //  签到记录id
        public Double signRange;              //  距离
    }

    /**
     * One selectable schedule. Every field except the primitive dutyDate can be null.
     */
    public static class ArrangeScheduleListBean implements Parcelable {
        /**
         * arrangePlanId             排班计划Id
         * arrangeScheduleId         排班计划信息id
         * arrangeScheduleName       排班计划名称
         * dutyDate                  上班日期
         * endTime                   计划下班时间
         * lateRestriction           迟到时间限制
         * leaveEarlyRestriction     早退时间限制
         * schedulesId               排班表id
         * signLogId                 签到信息id
         * startDate                 签到开始日期（时间戳）
         * startTime                 计划上班时间（时分）
         */
        public Long arrangePlanId;
        public Long arrangeScheduleId;
        public String arrangeScheduleName;
        public long dutyDate;
        public String endTime;
        public String startTime;
        public Long signLogId;
        public Long schedulesId;
        public Integer lateRestriction;
        public Integer leaveEarlyRestriction;
        /**
         * Both dates are Doubles, each parcelled with its own presence byte and writeDouble.
         */
        public Double startDate;
        public Double endDate;

        public ArrangeScheduleListBean() { }

        /**
         * Reads the fields in write order: two optional Longs, the name, dutyDate, startTime,
         * endTime, two more optional Longs, two optional Integers and two optional Doubles. Each
         * optional value starts with a byte; 0 means null and nothing follows it.
         */
        protected ArrangeScheduleListBean(Parcel in) {
            if (in.readByte() == 0) {
                this.arrangePlanId = null;
            } else {
                this.arrangePlanId = in.readLong();
            }
            if (in.readByte() == 0) {
                this.arrangeScheduleId = null;
            } else {
                this.arrangeScheduleId = in.readLong();
            }
            this.arrangeScheduleName = in.readString();
            this.dutyDate = in.readLong();
            // startTime comes before endTime here and in writeToParcel, even though the fields are
            // declared the other way round. Keep both sides matched.
            this.startTime = in.readString();
            this.endTime = in.readString();
            if (in.readByte() == 0) {
                this.signLogId = null;
            } else {
                this.signLogId = in.readLong();
            }
            if (in.readByte() == 0) {
                this.schedulesId = null;
            } else {
                this.schedulesId = in.readLong();
            }
            // For the Integer limits, a null lateRestriction writes only the byte 0. A value of
            // 300 writes 1 and then the int 300, and reads back as 300.
            if (in.readByte() == 0) {
                this.lateRestriction = null;
            } else {
                this.lateRestriction = in.readInt();
            }
            if (in.readByte() == 0) {
                this.leaveEarlyRestriction = null;
            } else {
                this.leaveEarlyRestriction = in.readInt();
            }
            if (in.readByte() == 0) {
                this.startDate = null;
            } else {
                this.startDate = in.readDouble();
            }
            if (in.readByte() == 0) {
                this.endDate = null;
            } else {
                this.endDate = in.readDouble();
            }
        }

        public static final Creator<ArrangeScheduleListBean> CREATOR = new Creator<ArrangeScheduleListBean>() {
            @Override
            public ArrangeScheduleListBean createFromParcel(Parcel source) {
                return new ArrangeScheduleListBean(source);
            }

            @Override
            public ArrangeScheduleListBean[] newArray(int size) {
                return new ArrangeScheduleListBean[size];
            }
        };

        /**
         * Each nullable field writes a 1 or 0 marker, then its value only when present. With every
         * other field set and both dates null, the stream ends with 0, 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (this.arrangePlanId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.arrangePlanId);
            }
            if (this.arrangeScheduleId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.arrangeScheduleId);
            }
            dest.writeString(this.arrangeScheduleName);
            // dutyDate is primitive, so it is written without a marker and reads back directly as
            // a long.
            dest.writeLong(this.dutyDate);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            if (this.signLogId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.signLogId);
            }
            if (this.schedulesId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(this.schedulesId);
            }
            if (this.lateRestriction == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.lateRestriction);
            }
            if (this.leaveEarlyRestriction == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.leaveEarlyRestriction);
            }
            if (this.startDate == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.startDate);
            }
            if (this.endDate == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.endDate);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}

/*
 * Holds the reply for duty schedule plans: a result code, a description and a list of plans. Each
 * plan holds a list of shifts, and each shift holds a list of users. The plan and shift types
 * implement Parcelable and hand the users to SearchUserBean.UserListBean, so a whole plan tree can
 * pass through a Parcel. Each Parcel constructor reads in the exact order of the matching
 * writeToParcel.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 值班计划响应体
 */

public class SearchSchedulesPlanBean {

    public int resultCode;
    public String resultDesc;
    public List<SchedulesPlanBean> schedulesPlan;

    public static class SchedulesPlanBean implements Parcelable {

        public int schedulesPlanId;
        public String schedulesPlanName;
        public String memo;
        public List<SchedulesInfoBean> schedulesInfo;
        /**
         * Defaults to false and travels through the Parcel as a trailing 1 or 0 byte, so a
         * selection survives the round trip.
         */
        public boolean select = false; //是否选中值班计划

        public SchedulesPlanBean() {
        }

        public static class SchedulesInfoBean implements Parcelable {

            public String endTime;
            public String startTime;
            public int schedulesId;
            public String schedulesName;
            public List<SearchUserBean.UserListBean> mUserListBeans;

            public SchedulesInfoBean() {
            }

            /**
             * Reads endTime before startTime to match the write order. Swapping the order on only
             * one side would exchange the two times.
             */
            protected SchedulesInfoBean(Parcel in) {
                this.endTime = in.readString();
                this.startTime = in.readString();
                this.schedulesId = in.readInt();
                this.schedulesName = in.readString();
                // Users are rebuilt with the CREATOR from SearchUserBean.UserListBean, so any
                // change to that type's parcel layout affects shifts too.
                this.mUserListBeans = in.createTypedArrayList(SearchUserBean.UserListBean.CREATOR);
            }

            public static final Creator<SchedulesInfoBean> CREATOR = new Creator<SchedulesInfoBean>() {
                @Override
                public SchedulesInfoBean createFromParcel(Parcel source) {
                    return new SchedulesInfoBean(source);
                }

                @Override
                public SchedulesInfoBean[] newArray(int size) {
                    return new SchedulesInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.endTime);
                dest.writeString(this.startTime);
                dest.writeInt(this.schedulesId);
                dest.writeString(this.schedulesName);
                dest.writeTypedList(this.mUserListBeans);
            }
        }

        protected SchedulesPlanBean(Parcel in) {
            this.schedulesPlanId = in.readInt();
            this.schedulesPlanName = in.readString();
            this.memo = in.readString();
            this.schedulesInfo = in.createTypedArrayList(SchedulesInfoBean.CREATOR);
            // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
            this.select = in.readByte() != 0;
        }

        public static final Creator<SchedulesPlanBean> CREATOR = new Creator<SchedulesPlanBean>() {
            @Override
            public SchedulesPlanBean createFromParcel(Parcel source) {
                return new SchedulesPlanBean(source);
            }

            @Override
            public SchedulesPlanBean[] newArray(int size) {
                return new SchedulesPlanBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.schedulesPlanId);
            dest.writeString(this.schedulesPlanName);
            dest.writeString(this.memo);
            dest.writeTypedList(this.schedulesInfo);
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }
    }


}

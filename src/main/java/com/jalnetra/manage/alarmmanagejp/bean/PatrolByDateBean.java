/*
 * Holds a result code, a description and a list of patrol missions for a date, each with its plan,
 * route, start time, time span, allowed delay and assigned people. Missions and people can be
 * flattened into an Android Parcel and rebuilt from it. Each nullable Long is written as a
 * presence byte, followed by the value only when it is present, and the reader checks that same
 * byte before reading. A mission writes its personnel last through writeTypedList and reads them
 * back with the personnel CREATOR.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatrolByDateBean {

    public int resultCode;
    public String resultDesc;
    public List<MissionListBean> missionList;


    public static class MissionListBean implements Parcelable {

        public Long planId;
        public Long missionId;
        public String planName;
        public Long routeId;
        public String routeMemo;
        public String startTime;
        public int timeSpan;
        public int allowableDelay;

        public List<PersonnelListBean> personnelList;

        public MissionListBean() {
        }


        /**
         * Must read in the order writeToParcel writes: planId, missionId, planName, routeId,
         * routeMemo, startTime, timeSpan, allowableDelay, personnelList. A marker byte of 0 means
         * the Long was null and no long follows; any other value means a long follows.
         */
        protected MissionListBean(Parcel in) {
            if (in.readByte() == 0) {
                planId = null;
            } else {
                planId = in.readLong();
            }
            if (in.readByte() == 0) {
                missionId = null;
            } else {
                missionId = in.readLong();
            }
            planName = in.readString();
            if (in.readByte() == 0) {
                routeId = null;
            } else {
                routeId = in.readLong();
            }
            routeMemo = in.readString();
            startTime = in.readString();
            timeSpan = in.readInt();
            allowableDelay = in.readInt();
            personnelList = in.createTypedArrayList(PersonnelListBean.CREATOR);
        }

        public static final Creator<MissionListBean> CREATOR = new Creator<MissionListBean>() {
            @Override
            public MissionListBean createFromParcel(Parcel in) {
                return new MissionListBean(in);
            }

            @Override
            public MissionListBean[] newArray(int size) {
                return new MissionListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: a null planId writes the single byte 0, while planId 7 writes byte 1 and
            // then long 7. Passing a null Long straight to writeLong would throw when it is
            // unboxed, hence the marker.
            if (planId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(planId);
            }
            if (missionId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(missionId);
            }
            dest.writeString(planName);
            if (routeId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(routeId);
            }
            dest.writeString(routeMemo);
            dest.writeString(startTime);
            dest.writeInt(timeSpan);
            dest.writeInt(allowableDelay);
            // A null personnelList round-trips as null; an empty one comes back empty.
            dest.writeTypedList(personnelList);
        }

        public static class PersonnelListBean implements Parcelable {

            public Long personnelId;
            public String name;
            public String headImg;

            /**
             * personnelId may be null here, and writeToParcel encodes that with a 0 marker byte.
             */
            public PersonnelListBean(Long personnelId, String name, String headImg) {
                this.personnelId = personnelId;
                this.name = name;
                this.headImg = headImg;
            }

            public PersonnelListBean() {

            }

            /**
             * Reads the presence byte for personnelId before the two strings, matching
             * writeToParcel.
             */
            protected PersonnelListBean(Parcel in) {
                if (in.readByte() == 0) {
                    personnelId = null;
                } else {
                    personnelId = in.readLong();
                }
                name = in.readString();
                headImg = in.readString();
            }

            /**
             * Used by MissionListBean when it rebuilds personnelList from a parcel.
             */
            public static final Creator<PersonnelListBean> CREATOR = new Creator<PersonnelListBean>() {
                @Override
                public PersonnelListBean createFromParcel(Parcel in) {
                    return new PersonnelListBean(in);
                }

                @Override
                public PersonnelListBean[] newArray(int size) {
                    return new PersonnelListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (personnelId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(personnelId);
                }
                dest.writeString(name);
                dest.writeString(headImg);
            }
        }
    }
}

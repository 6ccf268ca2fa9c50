/*
 * Holds a result code, a description and a list of duty shifts; each shift and each person on it
 * can be written to an Android Parcel and rebuilt from it. A shift writes its own fields and then
 * its personnel list. The reader rebuilds that list with the person CREATOR, so both sides nest
 * the same way.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OndutyByDateNewBean {

    public int resultCode;
    public String resultDesc;
    public List<DutyListBean> dutyList;

    public static class DutyListBean implements Parcelable{

        public long planScheduleId;
        public long schedulesId;
        public String scheduleName;
        public String startTime;
        public String endTime;
        public String remark;
        public List<PersonnelListBean> personnelList;

        public static class PersonnelListBean implements Parcelable {

            public int scheduleId;
            public int personnelId;
            public String name;
            public String headImg;

            public PersonnelListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: two ints, then two strings. Any
             * change to one side must be mirrored on the other, or every later field reads the
             * wrong bytes.
             */
            protected PersonnelListBean(Parcel in) {
                scheduleId = in.readInt();
                personnelId = in.readInt();
                name = in.readString();
                headImg = in.readString();
            }

            /**
             * Used by createTypedArrayList in DutyListBean to rebuild each person from the parcel.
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
                dest.writeInt(scheduleId);
                dest.writeInt(personnelId);
                dest.writeString(name);
                dest.writeString(headImg);
            }
        }

        public DutyListBean() {
        }

        /**
         * Mirrors writeToParcel: two longs, four strings, then the typed list. A null
         * personnelList written by writeTypedList comes back as null rather than as an empty list.
         */
        protected DutyListBean(Parcel in) {
            planScheduleId = in.readLong();
            schedulesId = in.readLong();
            scheduleName = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            remark = in.readString();
            personnelList = in.createTypedArrayList(PersonnelListBean.CREATOR);
        }

        public static final Creator<DutyListBean> CREATOR = new Creator<DutyListBean>() {
            @Override
            public DutyListBean createFromParcel(Parcel in) {
                return new DutyListBean(in);
            }

            @Override
            public DutyListBean[] newArray(int size) {
                return new DutyListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(planScheduleId);
            dest.writeLong(schedulesId);
            dest.writeString(scheduleName);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(remark);
            // Written last, so it must also stay last in the Parcel constructor.
            dest.writeTypedList(personnelList);
        }
    }
}

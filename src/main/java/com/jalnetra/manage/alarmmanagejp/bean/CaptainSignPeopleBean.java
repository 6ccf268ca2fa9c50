/*
 * Holds a result code, a description and a list of duty personnel records. Only the nested record
 * is Parcelable: its Parcel constructor reads eight values in the order writeToParcel writes them,
 * and CREATOR lets Android rebuild records from a Parcel.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CaptainSignPeopleBean {

    /**
     * resultCode : 1
     * resultDesc : 查询成功
     * dutyList : [{"job":1500,"jobName":"巡逻员","name":"张三","headImg":"group1/M00/00/07/wKjxK10rqniATZoTAAFZZWIosaQ440.jpg","operateId":0,"orgId":1543284097206099973,"personnelId":1543284097238684139}]
     */

    public int resultCode;
    public String resultDesc;
    public List<DutyListBean> dutyList;

    public static class DutyListBean implements Parcelable {
        /**
         * job : 1500
         * jobName : 巡逻员
         * name : 张三
         * headImg : group1/M00/00/07/wKjxK10rqniATZoTAAFZZWIosaQ440.jpg
         * operateId : 0
         * orgId : 1543284097206099973
         * personnelId : 1543284097238684139
         */

        public int job;
        public String phone;
        public String jobName;
        public String name;
        public String headImg;
        public long operateId;
        /**
         * These are long rather than int because ids like the sample's orgId, about 1.5 × 10^18,
         * are far past the int limit.
         */
        public long orgId;
        public long personnelId;

        /**
         * Empty constructor for building a record field by field; primitives start at 0 and
         * strings at null.
         */
        public DutyListBean() {
        }

        /**
         * Reads personnelId, name, job, jobName, operateId, orgId, headImg, phone, matching
         * writeToParcel. Changing one side without the other shifts every later value.
         */
        protected DutyListBean(Parcel in) {
            personnelId = in.readLong();
            name = in.readString();
            job = in.readInt();
            jobName = in.readString();
            operateId = in.readLong();
            orgId = in.readLong();
            headImg = in.readString();
            phone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(personnelId);
            dest.writeString(name);
            dest.writeInt(job);
            dest.writeString(jobName);
            dest.writeLong(operateId);
            dest.writeLong(orgId);
            dest.writeString(headImg);
            dest.writeString(phone);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field by name to rebuild records and arrays of them.
         */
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
    }
}

/*
 * Holds the reply listing large activities: code, msg, and data with a list of ActivityBean
 * records. ActivityBean is Parcelable, so a single activity can be put into an Intent or Bundle
 * and rebuilt on the other side. Apart from the Parcel code, each class is plain fields with
 * getters and setters.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 大型活动列表
 */
public class ActivtyBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the list; getList returns null if it was never set.
     */
    public static class DataBean {
        private List<ActivityBean> list;

        public List<ActivityBean> getList() {
            return list;
        }

        public void setList(List<ActivityBean> list) {
            this.list = list;
        }
    }

    /**
     * Writing and reading must use the same field order and types, because a Parcel stores values
     * without names.
     */
    public static class ActivityBean implements Parcelable {
        private long activityId;
        private String name;
        private String address;
        private String startDate;
        private String endDate;
        private String linkMan;
        private String phone;
        private int status;
        private String statusDesc;
        private String groupId;
        private String groupName;
        private String securityId;

        /**
         * An empty record to be filled through setters, kept beside the Parcel constructor.
         */
        public ActivityBean() {
        }

        /**
         * Reads one long, six strings, one int and four strings, in exactly the order
         * writeToParcel writes them; a field added or moved in only one method shifts every later
         * value, so status would read part of a string.
         */
        protected ActivityBean(Parcel in) {
            activityId = in.readLong();
            name = in.readString();
            address = in.readString();
            startDate = in.readString();
            endDate = in.readString();
            linkMan = in.readString();
            phone = in.readString();
            // status travels as an int between phone and statusDesc; every other value after
            // activityId is a string.
            status = in.readInt();
            statusDesc = in.readString();
            groupId = in.readString();
            groupName = in.readString();
            securityId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(activityId);
            // writeString accepts null and readString returns it, so null fields survive the round
            // trip.
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeString(linkMan);
            dest.writeString(phone);
            dest.writeInt(status);
            dest.writeString(statusDesc);
            dest.writeString(groupId);
            dest.writeString(groupName);
            dest.writeString(securityId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static final CREATOR field by name to rebuild records from
         * a Parcel.
         */
        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }
        
            @Override
            public ActivityBean[] newArray(int size) {
                // Lets the framework allocate typed arrays when rebuilding several records.
                return new ActivityBean[size];
            }
        };

        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getSecurityId() {
            return securityId;
        }

        public void setSecurityId(String securityId) {
            this.securityId = securityId;
        }
    }
}

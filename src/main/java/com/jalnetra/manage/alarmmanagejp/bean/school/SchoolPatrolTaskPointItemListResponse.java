/*
 * Holds the check items of one patrol point in the code, message and data envelope, and lets the
 * point data and its items be written to and rebuilt from an Android Parcel. Writing the data
 * object writes the task id, point id and name, then writes each item through the item's own
 * writeToParcel. Reading repeats those steps in the same order through the two CREATOR objects.
 * Only the data and item types are Parcelable; the outer response with code and msg is not.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡更点的检查项
 */
public class SchoolPatrolTaskPointItemListResponse {
    private int code;
    private String msg;
    private SchoolPatrolTaskPointItemListData data;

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

    public SchoolPatrolTaskPointItemListData getData() {
        return data;
    }

    public void setData(SchoolPatrolTaskPointItemListData data) {
        this.data = data;
    }

    public static class SchoolPatrolTaskPointItemListData implements Parcelable {
        private String taskId;
        private String pointId;
        private String name;
        private List<SchoolPatrolTaskPointItemBean> patrolPointItemLists;

        /**
         * The empty constructor leaves every field null, including the item list.
         */
        public SchoolPatrolTaskPointItemListData() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, three strings and then the
         * typed list; reordering either side shifts every later value.
         */
        protected SchoolPatrolTaskPointItemListData(Parcel in) {
            taskId = in.readString();
            pointId = in.readString();
            name = in.readString();
            // A fresh list is created before reading, so after unparceling the field is a new
            // non-null ArrayList, not the instance that was written.
            patrolPointItemLists = new ArrayList<>();
            // Each element is rebuilt by SchoolPatrolTaskPointItemBean.CREATOR, so this stays
            // correct only while that class's constructor and writeToParcel match.
            in.readTypedList(patrolPointItemLists, SchoolPatrolTaskPointItemBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(taskId);
            dest.writeString(pointId);
            dest.writeString(name);
            // Writes each item through its own writeToParcel, which is why the reader needs the
            // item type's CREATOR.
            dest.writeTypedList(patrolPointItemLists);
        }

        @Override
        public int describeContents() {
            // Returns 0 because neither Parcelable type here holds file descriptors.
            return 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild objects of this type
         * from a Parcel.
         */
        public static final Creator<SchoolPatrolTaskPointItemListData> CREATOR = new Creator<SchoolPatrolTaskPointItemListData>() {
            @Override
            public SchoolPatrolTaskPointItemListData createFromParcel(Parcel in) {
                return new SchoolPatrolTaskPointItemListData(in);
            }
        
            @Override
            public SchoolPatrolTaskPointItemListData[] newArray(int size) {
                return new SchoolPatrolTaskPointItemListData[size];
            }
        };

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SchoolPatrolTaskPointItemBean> getPatrolPointItemLists() {
            return patrolPointItemLists;
        }

        public void setPatrolPointItemLists(List<SchoolPatrolTaskPointItemBean> patrolPointItemLists) {
            this.patrolPointItemLists = patrolPointItemLists;
        }
    }

    /**
     * A single check item with the same Parcelable round trip as the data type above; it is also
     * the element type that the data type's list reads and writes.
     */
    public static class SchoolPatrolTaskPointItemBean implements Parcelable {
        private String id;
        private String name;
        private String requirement;
        private int status;
        private String statusDesc;
        private String remark;

        public SchoolPatrolTaskPointItemBean() {
        }

        /**
         * Reads the six fields in the order writeToParcel writes them: five strings and one int,
         * with status fourth. A new field must be added at the same position on both sides.
         */
        protected SchoolPatrolTaskPointItemBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            requirement = in.readString();
            status = in.readInt();
            statusDesc = in.readString();
            remark = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(requirement);
            dest.writeInt(status);
            dest.writeString(statusDesc);
            dest.writeString(remark);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used both by Android when it unparcels a lone item and by the data type's readTypedList
         * for each list element.
         */
        public static final Creator<SchoolPatrolTaskPointItemBean> CREATOR = new Creator<SchoolPatrolTaskPointItemBean>() {
            @Override
            public SchoolPatrolTaskPointItemBean createFromParcel(Parcel in) {
                return new SchoolPatrolTaskPointItemBean(in);
            }
        
            @Override
            public SchoolPatrolTaskPointItemBean[] newArray(int size) {
                return new SchoolPatrolTaskPointItemBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Holds a user-list reply and each user's profile, and lets both pass through a Parcel.
 * UserListBean also implements the picker library's IPickerViewData, so a list of users can feed a
 * picker that shows each user's name. The outer reply parcels its code, its description and then
 * the user list. The list goes through UserListBean's own writeToParcel and CREATOR, which must
 * keep the same field order. Other beans reuse UserListBean's CREATOR to parcel their user lists.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 用户列表
 */

public class SearchUserBean implements Parcelable {

    public int resultCode;
    public String resultDesc;
    public List<UserListBean> userList;


    /**
     * One user record. All of its ids are primitive longs, so unlike the route beans they carry no
     * null state and are parcelled without a presence byte.
     */
    public static class UserListBean implements IPickerViewData, Parcelable {
        public long id;
        public String loginName;
        public long personnelId;
        public String name;
        public int job;
        public String jobName;
        public long operateId;
        public long orgId;
        public String headImg;
        public String phone;
        public long userId;
        public int sex;
        public String idCard;
        public String birth;
        public String hiredate;
        public String leavedate;
        public boolean isLeave;
        /**
         * Defaults to false and is parcelled with the other fields, so a rebuilt user keeps its
         * selection.
         */
        public boolean isSelect = false; //已被选中

        public UserListBean() {
        }

        /**
         * Returns the text the picker shows for this entry; a null name gives null text.
         */
        @Override
        public String getPickerViewText() {
            return this.name;
        }


        /**
         * Builds a one-line dump of every field, including the selection flag. String fields print
         * inside single quotes, so a null shows as 'null'.
         */
        @Override
        public String toString() {
            return "UserListBean{" +
                    "id=" + id +
                    ", loginName='" + loginName + '\'' +
                    ", personnelId=" + personnelId +
                    ", name='" + name + '\'' +
                    ", job=" + job +
                    ", jobName='" + jobName + '\'' +
                    ", operateId=" + operateId +
                    ", orgId=" + orgId +
                    ", headImg='" + headImg + '\'' +
                    ", phone='" + phone + '\'' +
                    ", userId=" + userId +
                    ", sex=" + sex +
                    ", idCard='" + idCard + '\'' +
                    ", birth='" + birth + '\'' +
                    ", hiredate='" + hiredate + '\'' +
                    ", leavedate='" + leavedate + '\'' +
                    ", isLeave=" + isLeave +
                    ", isSelect=" + isSelect +
                    '}';
        }

        /**
         * Reads the eighteen values in the exact order writeToParcel writes them: longs, strings
         * and ints mixed together, then the two booleans as bytes. A new field must be added at
         * the same position on both sides.
         */
        protected UserListBean(Parcel in) {
            this.id = in.readLong();
            this.loginName = in.readString();
            this.personnelId = in.readLong();
            this.name = in.readString();
            this.job = in.readInt();
            this.jobName = in.readString();
            this.operateId = in.readLong();
            this.orgId = in.readLong();
            this.headImg = in.readString();
            this.phone = in.readString();
            this.userId = in.readLong();
            this.sex = in.readInt();
            this.idCard = in.readString();
            this.birth = in.readString();
            this.hiredate = in.readString();
            this.leavedate = in.readString();
            // Booleans travel as bytes, and any non-zero value reads as true.
            this.isLeave = in.readByte() != 0;
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel source) {
                return new UserListBean(source);
            }

            @Override
            public UserListBean[] newArray(int size) {
                return new UserListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.loginName);
            dest.writeLong(this.personnelId);
            dest.writeString(this.name);
            dest.writeInt(this.job);
            dest.writeString(this.jobName);
            dest.writeLong(this.operateId);
            dest.writeLong(this.orgId);
            dest.writeString(this.headImg);
            dest.writeString(this.phone);
            dest.writeLong(this.userId);
            dest.writeInt(this.sex);
            dest.writeString(this.idCard);
            dest.writeString(this.birth);
            dest.writeString(this.hiredate);
            dest.writeString(this.leavedate);
            dest.writeByte(this.isLeave ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }
    }

    public SearchUserBean() {
    }

    /**
     * Restores the code, the description and the user list in write order, using
     * UserListBean.CREATOR for each list element.
     */
    protected SearchUserBean(Parcel in) {
        this.resultCode = in.readInt();
        this.resultDesc = in.readString();
        this.userList = in.createTypedArrayList(UserListBean.CREATOR);
    }

    public static final Creator<SearchUserBean> CREATOR = new Creator<SearchUserBean>() {
        @Override
        public SearchUserBean createFromParcel(Parcel source) {
            return new SearchUserBean(source);
        }

        @Override
        public SearchUserBean[] newArray(int size) {
            return new SearchUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.resultDesc);
        dest.writeTypedList(this.userList);
    }
}

/*
 * Holds a list of scheduling plans with their shifts, next to a result code. PlanListBean and
 * ScheduleInfoBean are Parcelable so a plan and its shifts can be passed between Android
 * components. A plan writes its shifts with writeTypedList, which calls each
 * ScheduleInfoBean.writeToParcel in turn, and every reading constructor mirrors its writes in the
 * same order. A plan's select flag and a shift's schedulesId and user list are not in the sample
 * JSON, but they still travel through the parcel.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;

import java.util.List;

public class SearchSchedulesPlanNewBean {
    /**
     * resultCode : 0
     * resultDesc : success
     * planList : [{"planId":16,"scheduleInfo":[{"scheduleId":19,"scheduleName":"a","startTime":"08:00","endTime":"10:00","lateRestriction":1,"leaveEarlyRestriction":2},{"scheduleId":20,"scheduleName":"b","startTime":"10:00","endTime":"12:00","lateRestriction":3,"leaveEarlyRestriction":4},{"scheduleId":21,"scheduleName":"c","startTime":"12:00","endTime":"14:00","lateRestriction":5,"leaveEarlyRestriction":6}]},{"planId":17,"scheduleInfo":[{"scheduleId":22,"scheduleName":"d","startTime":"09:00","endTime":"11:00","lateRestriction":0,"leaveEarlyRestriction":1},{"scheduleId":23,"scheduleName":"e","startTime":"10:00","endTime":"12:00","lateRestriction":0,"leaveEarlyRestriction":1},{"scheduleId":24,"scheduleName":"e","startTime":"14:00","endTime":"16:00","lateRestriction":0,"leaveEarlyRestriction":1}]}]
     */

    public int resultCode;
    public String resultDesc;
    public List<PlanListBean> planList;

    /**
     * A plan with its id, name, remark and shifts, plus a selection flag.
     */
    public static class PlanListBean implements Parcelable {


        /**
         * planId : 16
         * scheduleInfo : [{"scheduleId":19,"scheduleName":"a","startTime":"08:00","endTime":"10:00","lateRestriction":1,"leaveEarlyRestriction":2},{"scheduleId":20,"scheduleName":"b","startTime":"10:00","endTime":"12:00","lateRestriction":3,"leaveEarlyRestriction":4},{"scheduleId":21,"scheduleName":"c","startTime":"12:00","endTime":"14:00","lateRestriction":5,"leaveEarlyRestriction":6}]
         */

        public long planId;
        public String planName;
        public String remark;
        public List<ScheduleInfoBean> scheduleInfo;

        public boolean select = false;//是否重复选择

        public PlanListBean() {
        }

        /**
         * Reads a long, two strings, the shift list and one byte, in the exact order writeToParcel
         * uses.
         */
        protected PlanListBean(Parcel in) {
            planId = in.readLong();
            planName = in.readString();
            remark = in.readString();
            // Each shift is rebuilt through ScheduleInfoBean.CREATOR; a null list written on the
            // other side comes back null.
            scheduleInfo = in.createTypedArrayList(ScheduleInfoBean.CREATOR);
            // The flag travels as a single byte, and any nonzero byte reads as true, so 1 gives
            // true and 0 gives false.
            select = in.readByte() != 0;


        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(planId);
            dest.writeString(planName);
            dest.writeString(remark);
            dest.writeTypedList(scheduleInfo);
            // Encodes select as 1 or 0 to match the byte read in the constructor.
            dest.writeByte((byte) (select ? 1 : 0));

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PlanListBean> CREATOR = new Creator<PlanListBean>() {
            @Override
            public PlanListBean createFromParcel(Parcel in) {
                return new PlanListBean(in);
            }

            @Override
            public PlanListBean[] newArray(int size) {
                return new PlanListBean[size];
            }
        };

        /**
         * One shift of a plan: a name, start and end as hh:mm strings, two restriction ints, and
         * extra fields that are not part of the JSON sample.
         */
        public static class ScheduleInfoBean implements Parcelable {

            /**
             * scheduleId : 19
             * scheduleName : a
             * startTime : 08:00
             * endTime : 10:00
             * lateRestriction : 1
             * leaveEarlyRestriction : 2
             */

            public long scheduleId;
            public String scheduleName;
            public String startTime;
            public String endTime;
            public int lateRestriction;
            public int leaveEarlyRestriction;

            /**
             * 手动排班修改时附加属性
             */
            @Deprecated
            public long schedulesId;
            /**
             * The element type is SearchUserBean.UserListBean. The parcel code relies on that
             * type's CREATOR to rebuild this list.
             */
            public List<SearchUserBean.UserListBean> mUserListBeans;


            public ScheduleInfoBean() {
            }

            /**
             * Reads the six JSON fields, then schedulesId, then the user list, mirroring
             * writeToParcel. The deprecated field has to stay in both sequences, or every later
             * read shifts.
             */
            protected ScheduleInfoBean(Parcel in) {
                scheduleId = in.readLong();
                scheduleName = in.readString();
                startTime = in.readString();
                endTime = in.readString();
                lateRestriction = in.readInt();
                leaveEarlyRestriction = in.readInt();
                schedulesId = in.readLong();
                // Returns null if a null list was written, so mUserListBeans can be null after
                // unparcelling.
                mUserListBeans = in.createTypedArrayList(SearchUserBean.UserListBean.CREATOR);

            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(scheduleId);
                dest.writeString(scheduleName);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeInt(lateRestriction);
                dest.writeInt(leaveEarlyRestriction);
                // Still written although deprecated, because the constructor reads a long at this
                // position.
                dest.writeLong(schedulesId);
                dest.writeTypedList(mUserListBeans);

            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ScheduleInfoBean> CREATOR = new Creator<ScheduleInfoBean>() {
                @Override
                public ScheduleInfoBean createFromParcel(Parcel in) {
                    return new ScheduleInfoBean(in);
                }

                @Override
                public ScheduleInfoBean[] newArray(int size) {
                    return new ScheduleInfoBean[size];
                }
            };

            /**
             * Includes schedulesId and the user list; list elements print through their own
             * toString, and a null list prints as null.
             */
            @Override
            public String toString() {
                return "ScheduleInfoBean{" +
                        "scheduleId=" + scheduleId +
                        ", scheduleName='" + scheduleName + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", lateRestriction=" + lateRestriction +
                        ", leaveEarlyRestriction=" + leaveEarlyRestriction +
                        ", schedulesId=" + schedulesId +
                        ", mUserListBeans=" + mUserListBeans +
                        '}';
            }
        }

    }
}

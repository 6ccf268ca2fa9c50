/*
 * Holds one day's duty arrangement next to a result code: a plan with its id, name and date
 * string, its shifts, and the people arranged on each shift. The three nested beans implement
 * Parcelable so they can be passed between Android components. Each one writes its fields to a
 * Parcel and reads them back in a constructor that must follow the exact same order. A shift's
 * personnel list goes through writeTypedList and createTypedArrayList, which rely on
 * PersonnelListBean.CREATOR. The outer wrapper is not Parcelable.
 */
package com.jalnetra.manage.alarmmanagejp.bean.newduty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OndutyNewByDateNewBean {

    /**
     * resultCode : 0
     * resultDesc : success
     * arrangePlan : {"arrangePlanId":1228,"arrangePlanName":"日期排班测试","scheduleList":[{"arrangeScheduleId":1253,"arrangeScheduleName":"嘿嘿","startTime":"15:00","endTime":"17:00","lateRestriction":0,"leaveEarlyRestriction":0,"personnelList":[{"arrangePersonnelId":1080,"personnelId":1365,"headImg":"/img/org/202004141540374.jpg"},{"arrangePersonnelId":1081,"personnelId":20602,"headImg":"/img/org/202004141548396.jpg"}]},{"arrangeScheduleId":1254,"arrangeScheduleName":"复读","startTime":"16:00","endTime":"18:00","lateRestriction":0,"leaveEarlyRestriction":0,"personnelList":[{"arrangePersonnelId":1082,"personnelId":1365,"headImg":"/img/org/202004141540374.jpg"},{"arrangePersonnelId":1083,"personnelId":20602,"headImg":"/img/org/202004141548396.jpg"}]}],"dutyDate":"2020/05/19"}
     */

    public int resultCode;
    public String resultDesc;
    public ArrangePlanBean arrangePlan;

    public static class ArrangePlanBean implements Parcelable {
        /**
         * arrangePlanId : 1228
         * arrangePlanName : 日期排班测试
         * scheduleList : [{"arrangeScheduleId":1253,"arrangeScheduleName":"嘿嘿","startTime":"15:00","endTime":"17:00","lateRestriction":0,"leaveEarlyRestriction":0,"personnelList":[{"arrangePersonnelId":1080,"personnelId":1365,"headImg":"/img/org/202004141540374.jpg"},{"arrangePersonnelId":1081,"personnelId":20602,"headImg":"/img/org/202004141548396.jpg"}]},{"arrangeScheduleId":1254,"arrangeScheduleName":"复读","startTime":"16:00","endTime":"18:00","lateRestriction":0,"leaveEarlyRestriction":0,"personnelList":[{"arrangePersonnelId":1082,"personnelId":1365,"headImg":"/img/org/202004141540374.jpg"},{"arrangePersonnelId":1083,"personnelId":20602,"headImg":"/img/org/202004141548396.jpg"}]}]
         * dutyDate : 2020/05/19
         */

        public long arrangePlanId;
        public String arrangePlanName;
        public String dutyDate;
        public List<ScheduleListBean> scheduleList;


        public ArrangePlanBean() {
        }

        /**
         * Reads back the three values writeToParcel writes, in the same order: a long, then two
         * strings. Reordering only one side would put the strings in the wrong fields or make the
         * long read the wrong bytes.
         */
        protected ArrangePlanBean(Parcel in) {
            arrangePlanId = in.readLong();
            arrangePlanName = in.readString();
            dutyDate = in.readString();
        }

        /**
         * The long id is written first, then the name and date strings. This sequence is the
         * contract with the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(arrangePlanId);
            dest.writeString(arrangePlanName);
            dest.writeString(dutyDate);
        }

        /**
         * Returns 0 because none of the written values carry file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static field by name to rebuild instances. createFromParcel delegates
         * to the Parcel constructor, and newArray only allocates a typed array of the requested
         * size.
         */
        public static final Creator<ArrangePlanBean> CREATOR = new Creator<ArrangePlanBean>() {
            @Override
            public ArrangePlanBean createFromParcel(Parcel in) {
                return new ArrangePlanBean(in);
            }

            @Override
            public ArrangePlanBean[] newArray(int size) {
                return new ArrangePlanBean[size];
            }
        };


        /**
         * One shift of the plan, with start and end as hh:mm strings, the two restriction values
         * as ints and the people on it.
         */
        public static class ScheduleListBean implements Parcelable {
            /**
             * arrangeScheduleId : 1253
             * arrangeScheduleName : 嘿嘿
             * startTime : 15:00
             * endTime : 17:00
             * lateRestriction : 0
             * leaveEarlyRestriction : 0
             * personnelList : [{"arrangePersonnelId":1080,"personnelId":1365,"headImg":"/img/org/202004141540374.jpg"},{"arrangePersonnelId":1081,"personnelId":20602,"headImg":"/img/org/202004141548396.jpg"}]
             */

            public long arrangeScheduleId;
            public String arrangeScheduleName;
            public String startTime;
            public String endTime;
            public int lateRestriction;
            public int leaveEarlyRestriction;
            public List<PersonnelListBean> personnelList;


            public ScheduleListBean() {
            }

            /**
             * Read order is id, name, start, end, the two restriction ints, then the typed
             * personnel list, matching writeToParcel exactly.
             */
            protected ScheduleListBean(Parcel in) {
                arrangeScheduleId = in.readLong();
                arrangeScheduleName = in.readString();
                startTime = in.readString();
                endTime = in.readString();
                lateRestriction = in.readInt();
                leaveEarlyRestriction = in.readInt();
                // Each element is rebuilt through PersonnelListBean.CREATOR. If a null list was
                // written, this returns null, so personnelList can come back null rather than
                // empty.
                personnelList = in.createTypedArrayList(PersonnelListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(arrangeScheduleId);
                dest.writeString(arrangeScheduleName);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeInt(lateRestriction);
                dest.writeInt(leaveEarlyRestriction);

                // writeTypedList writes the element count and then each element through its own
                // writeToParcel, or a marker for a null list. It has to stay in the same position
                // as the matching read in the constructor.
                dest.writeTypedList(personnelList);

            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Plays the same role for shifts as the plan's CREATOR does for plans.
             */
            public static final Creator<ScheduleListBean> CREATOR = new Creator<ScheduleListBean>() {
                @Override
                public ScheduleListBean createFromParcel(Parcel in) {
                    return new ScheduleListBean(in);
                }

                @Override
                public ScheduleListBean[] newArray(int size) {
                    return new ScheduleListBean[size];
                }
            };

            /**
             * One arranged person: arrangePersonnelId identifies the assignment and personnelId
             * identifies the person. In the sample, person 1365 has assignment 1080 in one shift
             * and 1082 in the other, so the same personnelId can repeat across shifts.
             */
            public static class PersonnelListBean implements Parcelable {
                /**
                 * arrangePersonnelId : 1080
                 * personnelId : 1365
                 * headImg : /img/org/202004141540374.jpg
                 */

                public long arrangePersonnelId;
                public long personnelId;
                /**
                 * name is not in the sample JSON, but it still travels through the parcel as a
                 * possibly null string.
                 */
                public String name;
                public String headImg;


                public PersonnelListBean() {
                }

                /**
                 * Reads two longs, then two strings, the same order writeToParcel uses below.
                 */
                protected PersonnelListBean(Parcel in) {
                    arrangePersonnelId = in.readLong();
                    personnelId = in.readLong();
                    name = in.readString();
                    headImg = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(arrangePersonnelId);
                    dest.writeLong(personnelId);
                    dest.writeString(name);
                    dest.writeString(headImg);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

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
            }
        }

    }
}

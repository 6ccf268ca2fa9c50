/*
 * Holds a planScheduleId, a schedulesId and a list of personnel records, each with id, name, image
 * and selection state.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class ChangePersonnelBean {


    /**
     * planScheduleId : 1886
     * schedulesId : 1
     * personnels : [{"id":91,"name":"测试1"}]
     */

    public long planScheduleId;
    public long schedulesId;
    public List<PersonnelsBean> personnels;


    public static class PersonnelsBean {
        /**
         * id : 339
         * headImg : 9999.jgp
         * name : 测试测试3
         */
        public boolean isLeave;
        public long id;
        public String name;
        public String headImg;
        /**
         * scheduleId :
         */
        public Long scheduleId;
        /**
         * isSelect and isLeave are plain flags that default to false; the five-argument
         * constructor sets isSelect but not isLeave.
         */
        public boolean isSelect;


        /**
         * scheduleId is boxed and may be null, while id is a primitive long.
         */
        public PersonnelsBean(long id, String name, String headImg, Long scheduleId, boolean isSelect) {
            this.id = id;
            this.name = name;
            this.headImg = headImg;
            this.scheduleId = scheduleId;
            this.isSelect = isSelect;
        }

        public PersonnelsBean() {
        }
    }
}

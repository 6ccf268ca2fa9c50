/*
 * Holds a result code, a description and a list of person records with job, phone, name, image
 * path and id.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

public class HolidayPersonnelBean {

    /**
     * resultCode : 1
     * resultDesc : 查询成功
     * personnelList : [{"job":1500,"name":"小二","headImg":"var/data/system/headImg//20190510/15894991654518017.jpg","personnelId":339}]
     */

    public int resultCode;
    public String resultDesc;
    public List<PersonnelListBean> personnelList;

    public static class PersonnelListBean {
        /**
         * job : 1500
         * name : 小二
         * headImg : var/data/system/headImg//20190510/15894991654518017.jpg
         * personnelId : 339
         */
        public int job;
        /**
         * phone has no key in the sample; personnelId is a primitive long and defaults to 0.
         */
        public String phone;
        public String name;
        public String headImg;
        public long personnelId;
    }

}

package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * Holds a result code, a description and a list of user records, each with login, personal, job,
 * employment-date and id fields, all public.
 */
public class AddressBean {

    /**
     * resultCode : 1
     * resultDesc : 查询完成
     * userList : [{"personnelId":9,"orgId":1524909085672616020,"sex":1,"job":1,"operateId":0,"id":1524909085045414012,"birth":"1980-01-01","hiredate":"2018-04-01","leavedate":"2099-12-31","userId":1524909085045414012}]
     */

    public int resultCode;
    public String resultDesc;
    public List<UserListBean> userList;

    /**
     * Birth, hire and leave dates stay strings as received; nothing here parses them.
     */
    public static class UserListBean {
        /**
         * personnelId : 9
         * orgId : 1524909085672616020
         * sex : 1
         * job : 1
         * operateId : 0
         * id : 1524909085045414012
         * birth : 1980-01-01
         * hiredate : 2018-04-01
         * leavedate : 2099-12-31
         * userId : 1524909085045414012
         */

        public String loginName;
        public String name;
        public Long personnelId;
        /**
         * Ids use Long because values like the sample's orgId, about 1.5 × 10^18, exceed the int
         * limit of about 2.1 × 10^9. Being boxed, they can also be null.
         */
        public Long orgId;
        public String phone;
        public int sex;
        public int job;
        public String jobName;
        public Long operateId;
        public Long id;
        public String idCard;
        public String birth;
        public String hiredate;
        public String leavedate;
        public String headImg;
        public Long userId;
    }
}

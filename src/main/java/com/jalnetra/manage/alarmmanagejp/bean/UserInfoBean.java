/*
 * Holds the decoded reply of a user information query: a result code and text plus one nested user
 * record with ids, profile text fields and int codes.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

//用户信息 user为空
public class UserInfoBean {

    /**
     * resultCode : 0
     * resultDesc : 查询用户信息成功
     * user : {"id":366,"orgId":1,"personnelId":366,"jobName":"刑侦专员","sex":1,"job":0,"hiredate":"2017-10-25","leavedate":"2017-10-26","userId":76,"headImg":"2015/04/07/daab0cbb-fcad-46ee-9227-c659a7503037.png","operateId":76}
     */

    public int resultCode;
    public String resultDesc;
    public UserBean user;

    public static class UserBean {
        /**
         * id : 366
         * orgId : 1
         * personnelId : 366
         * jobName : 刑侦专员
         * sex : 1
         * job : 0
         * hiredate : 2017-10-25
         * leavedate : 2017-10-26
         * userId : 76
         * headImg : 2015/04/07/daab0cbb-fcad-46ee-9227-c659a7503037.png
         * operateId : 76
         */

        public long id;
        /**
         * loginName, name, phone, birth and idCard are not in the sample reply and stay null
         * unless the reply sends them.
         */
        public String loginName;
        public String name;
        public int orgId;
        public long personnelId;
        public String jobName;
        public int sex;
        public String phone;
        public int job;
        /**
         * hiredate and leavedate are kept as raw strings, and no date parsing happens here.
         */
        public String hiredate;
        public String leavedate;
        public String birth;
        public long userId;
        public String idCard;
        public String headImg;
        public int operateId;
    }
}

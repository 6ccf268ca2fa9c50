/*
 * Holds the decoded reply of a per-person file query: a result code and text plus a list of file
 * records, each with a file id, an owning personnel id, a path and an int type.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

//声纹查询
public class UserFileBean {

    /**
     * resultCode : 0
     * resultDesc : 查询成功
     * searchUserFile : [{"fileId":57,"personnelId":366,"path":"69a952b1-7824-455f-a1cf-afa9060fbae4.amr","type":3},{"fileId":58,"personnelId":366,"path":"61e57fd1-eb73-4f85-acd7-e643680760d4.amr","type":3},{"fileId":59,"personnelId":366,"path":"a02a0806-8fa7-490a-90bf-0635a3742980.amr","type":3},{"fileId":60,"personnelId":366,"path":"cb598fa0-abfb-43de-8092-2873dc7e5d5d.m4a","type":3}]
     */

    public int resultCode;
    public String resultDesc;
    public List<SearchUserFileBean> searchUserFile;

    public static class SearchUserFileBean {
        /**
         * fileId : 57
         * personnelId : 366
         * path : 69a952b1-7824-455f-a1cf-afa9060fbae4.amr
         * type : 3
         */

        public long fileId;
        public long personnelId;
        public String path;
        public int type;
    }
}

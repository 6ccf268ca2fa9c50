package com.jalnetra.manage.alarmmanagejp.bean;

//工单上传图片
public class TaskUploadBean {

    /**
     * resultCode : 0
     * resultDesc : 结果描述
     * file : {"fileId":360,"path":"sdfasdf.mp4","type":2}
     */

    public int resultCode;
    public String resultDesc;
    /**
     * file is a single object here, whereas UploadSignPicBean receives a list, and type is an int,
     * for example 2.
     */
    public FileBean file;

    public static class FileBean {
        /**
         * fileId : 360
         * path : sdfasdf.mp4
         * type : 2
         */

        public int fileId;
        public String path;
        public int type;
    }
}

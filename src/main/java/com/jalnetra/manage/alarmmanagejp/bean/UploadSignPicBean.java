/*
 * Holds the reply to a signature upload: a result code, a message and a list of stored files.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

//上传签名图片成功：true/失败：false
public class UploadSignPicBean {


    public int resultCode;
    public String resultDesc;
    public List<FileBean> file;

    public static class FileBean {
        public String originalFilename;
        public String path;
        public String type;
    }
}

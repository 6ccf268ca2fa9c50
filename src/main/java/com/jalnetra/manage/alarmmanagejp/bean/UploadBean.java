/*
 * Models an upload response made of a result code, a description and a list of FileBean entries
 * that each hold only a path.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 附件上传结果
 */
public class UploadBean {
    private int resultCode;
    private String resultDesc;
    /**
     * Null until setFile runs; order and duplicates are kept as given, so the nth path belongs to
     * the nth entry passed to the setter.
     */
    private List<FileBean> file;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    /**
     * Entry with a path only, unlike the attachment FileBean in ShotDetailBean, which also has a
     * type; the two share a simple name but are separate classes.
     */
    public static class FileBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}

/*
 * Models one detail response made of a result code and description, a single WorkBean for the
 * reported event, a list of FileBean attachments and a list of HandleBean processing records, each
 * of which may carry its own FileListBean attachments. The getters return the stored list
 * references directly, so a caller that edits a list obtained from getFile or getHandle edits the
 * one inside this bean. The three parts are independent, and each stays null until its setter
 * runs.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 随手拍详情：事件、附件和处理记录
 */
public class ShotDetailBean {
    private int resultCode;
    private String resultDesc;
    private WorkBean work;
    /**
     * Null rather than empty when never set, so a loop over getFile() needs a null check first.
     */
    private List<FileBean> file;
    /**
     * Same null-until-set rule; entries keep the order of the list passed to setHandle, since
     * nothing here sorts them.
     */
    private List<HandleBean> handle;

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

    public WorkBean getWork() {
        return work;
    }

    public void setWork(WorkBean work) {
        this.work = work;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    public List<HandleBean> getHandle() {
        return handle;
    }

    public void setHandle(List<HandleBean> handle) {
        this.handle = handle;
    }

    /**
     * Flat record of the event itself; primitive fields read 0 and strings read null until their
     * setters run.
     */
    public static class WorkBean {
        /** int: the deal screen reads the id it is handed as an int extra */
        private int id;
        private String title;
        private String typeDesc;
        private String orgName;
        private String personnelName;
        private String personnelPhone;
        /**
         * A long, so values beyond the int range fit without overflow; it reads 0 until set.
         */
        private long feedbackTime;
        /**
         * Plain int with no range check, so any number passed to setState is kept as is.
         */
        private int state;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public String getPersonnelPhone() {
            return personnelPhone;
        }

        public void setPersonnelPhone(String personnelPhone) {
            this.personnelPhone = personnelPhone;
        }

        public long getFeedbackTime() {
            return feedbackTime;
        }

        public void setFeedbackTime(long feedbackTime) {
            this.feedbackTime = feedbackTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Attachment entry pairing a path with an int type; the type is stored unchecked and reads 0
     * until set.
     */
    public static class FileBean {
        private String path;
        private int type;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One processing record holding the handler's name, post and image, a time, a handling type,
     * text content, a single path and a separate file list, all kept side by side.
     */
    public static class HandleBean {
        private String handlerName;
        private String handlerPost;
        private String handlerImg;
        /**
         * A long like feedbackTime, reading 0 until set.
         */
        private long handleTime;
        /**
         * Unlike the int type on attachments, the handling type is a String, so comparisons must
         * use equals rather than ==.
         */
        private String handleType;
        private String content;
        /**
         * Independent of fileList below; setting one leaves the other unchanged.
         */
        private String path;
        /**
         * Null until setFileList runs, and separate from the outer file list on ShotDetailBean.
         */
        private List<FileListBean> fileList;

        public String getHandlerName() {
            return handlerName;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        public String getHandlerPost() {
            return handlerPost;
        }

        public void setHandlerPost(String handlerPost) {
            this.handlerPost = handlerPost;
        }

        public String getHandlerImg() {
            return handlerImg;
        }

        public void setHandlerImg(String handlerImg) {
            this.handlerImg = handlerImg;
        }

        public long getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(long handleTime) {
            this.handleTime = handleTime;
        }

        public String getHandleType() {
            return handleType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        /**
         * Has the same two fields as the outer FileBean but is a distinct nested class, so entries
         * cannot move between the two lists without copying path and type across.
         */
        public static class FileListBean {
            private String path;
            private int type;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}

/*
 * Holds the detail of one task or alarm in the code, message and data envelope: a single result
 * holding the basic record, its attachments and its handling records. The basic record reuses
 * SchoolTaskListResponse.SchoolTaskListBean, so a field added there also appears here. Each
 * handling record carries its own list of files. Nothing is computed, so callers read
 * getData().getResult() and then the three parts, any of which stays null when unset.
 */
package com.jalnetra.manage.alarmmanagejp.bean.school;

import java.util.List;

/**
 * 任务或报警详情：基本信息、附件和处理记录
 */
public class SchoolTaskInfoResponse {
    private int code;
    private String msg;
    private SchoolTaskInfoData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SchoolTaskInfoData getData() {
        return data;
    }

    public void setData(SchoolTaskInfoData data) {
        this.data = data;
    }

    public static class SchoolTaskInfoData {
        private SchoolTaskInfoResultBean result;

        public SchoolTaskInfoResultBean getResult() {
            return result;
        }

        public void setResult(SchoolTaskInfoResultBean result) {
            this.result = result;
        }
    }

    public static class SchoolTaskInfoResultBean {
        /**
         * Typed as the task list entry, so the same getters serve both a list row and this detail.
         */
        private SchoolTaskListResponse.SchoolTaskListBean info;
        /**
         * Attachments of the task itself; null until set, and returned by reference from
         * getFileList.
         */
        private List<SchoolTaskFileListBean> fileList;
        private List<SchoolTaskHandleListBean> handleList;

        public SchoolTaskListResponse.SchoolTaskListBean getInfo() {
            return info;
        }

        public void setInfo(SchoolTaskListResponse.SchoolTaskListBean info) {
            this.info = info;
        }

        public List<SchoolTaskFileListBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<SchoolTaskFileListBean> fileList) {
            this.fileList = fileList;
        }

        public List<SchoolTaskHandleListBean> getHandleList() {
            return handleList;
        }

        public void setHandleList(List<SchoolTaskHandleListBean> handleList) {
            this.handleList = handleList;
        }
    }

    public static class SchoolTaskFileListBean {
        private String id;
        private String filePath;
        /**
         * fileType is an int in this attachment type but a String in SchoolTaskHandleFileListBean
         * below, so code that handles both must convert between them.
         */
        private int fileType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }
    }

    public static class SchoolTaskHandleListBean {
        private String title;
        private String content;
        /**
         * handleTime is plain text; records keep the order of the list they were given, and
         * nothing here sorts them by time.
         */
        private String handleTime;
        /**
         * Files attached to one handling record, kept separate from the task-level fileList above.
         */
        private List<SchoolTaskHandleFileListBean> handleFileList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public List<SchoolTaskHandleFileListBean> getHandleFileList() {
            return handleFileList;
        }

        public void setHandleFileList(List<SchoolTaskHandleFileListBean> handleFileList) {
            this.handleFileList = handleFileList;
        }
    }

    public static class SchoolTaskHandleFileListBean {
        private String filePath;
        /**
         * Both the path and the type are stored as text.
         */
        private String fileType;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}

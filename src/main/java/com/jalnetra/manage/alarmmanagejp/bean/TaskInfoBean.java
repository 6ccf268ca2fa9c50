/*
 * Holds the decoded reply of a single task detail query. Besides resultCode and resultDesc, it
 * nests one task, one personnel record and one work record as objects, while alarms and cameras
 * arrive as lists. Each nested type is a plain holder with public fields and no logic, and only
 * the alarm type adds a toString.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

//查询派警的详细信息 true success/false user为空
public class TaskInfoBean {

    /**
     * resultCode : 0
     * resultDesc : 查询单个派警详细信息，成功
     * alarm : [{"alarmId":7574,"deviceId":280,"deviceName":"文保IPC28","eventType":2,"evenDesc":"球机缺水预警","alarmPoint":"武广九楼","userName":"admin","videoPath":"2018/04/24/8171b71f-a3cf-4b5e-90e5-c2d3c79eadf8.mp4","imagePath":"20180411/20180424202649_4922_644F4E.jpg","alarmTime":1524568009000}]
     * camera : [{"cameraId":280,"cameraName":"文保IPC28"}]
     * task : {"taskId":6,"taskTime":1527242478000,"personnelName":"a69a9fe4-70de-4cd9-9c14-e120dab31c54","completePersonelId":747,"checkTime":1527323997000,"completeTime":1527323796000,"remark":"ces内容","taskState":4}
     * taskPersonnel : {"taskPersonnelId":14,"state":3,"receiveTime":1527934151000,"arriveTime":1527934193000,"completeTime":1527934210000}
     * work : {"workId":38,"eventType":0,"optState":4}
     */

    public int resultCode;
    public String resultDesc;
    /**
     * The task, taskPersonnel and work fields map single JSON objects rather than arrays, and each
     * stays at its null default if the reply omits it.
     */
    public TaskBean task;
    public TaskPersonnelBean taskPersonnel;
    public WorkBean work;
    /**
     * alarm and camera come back as arrays even for one entry, as in the sample, so they map to
     * lists; either may be null when absent.
     */
    public List<AlarmBean> alarm;
    public List<CameraBean> camera;

    public static class TaskBean {
        /**
         * taskId : 6
         * taskTime : 1527242478000
         * personnelName : a69a9fe4-70de-4cd9-9c14-e120dab31c54
         * completePersonelId : 747
         * checkTime : 1527323997000
         * completeTime : 1527323796000
         * remark : ces内容
         * taskState : 4
         */

        public long taskId;
        public long taskTime;
        /**
         * officerName and completePersonelName do not appear in the sample reply and keep their
         * null defaults unless the reply carries them.
         */
        public String officerName;
        public String personnelName;
        public int completePersonelId;
        public String completePersonelName;
        public long checkTime;
        public long completeTime;
        public String remark;
        public int taskState;
    }

    public static class TaskPersonnelBean {
        /**
         * taskPersonnelId : 14
         * state : 3
         * receiveTime : 1527934151000
         * arriveTime : 1527934193000
         * completeTime : 1527934210000
         */

        public long taskPersonnelId;
        /**
         * state is a separate int from TaskBean.taskState and is held per personnel record.
         */
        public int state;
        public long receiveTime;
        public long arriveTime;
        public long completeTime;
    }

    public static class WorkBean {
        /**
         * workId : 38
         * eventType : 0
         * optState : 4
         */

        public int workId;
        public int eventType;
        public int optState;
    }

    public static class AlarmBean {
        /**
         * alarmId : 7574
         * deviceId : 280
         * deviceName : 文保IPC28
         * eventType : 2
         * evenDesc : 球机缺水预警
         * alarmPoint : 武广九楼
         * userName : admin
         * videoPath : 2018/04/24/8171b71f-a3cf-4b5e-90e5-c2d3c79eadf8.mp4
         * imagePath : 20180411/20180424202649_4922_644F4E.jpg
         * alarmTime : 1524568009000
         */

        public int alarmId;
        public int deviceId;
        public String deviceName;
        public int eventType;
        public String evenDesc;
        public String alarmPoint;
        public String userName;
        /**
         * address is absent from the sample alarm, so it stays null by default and prints as null
         * in toString.
         */
        public String address;
        public String videoPath;
        public String imagePath;
        public long alarmTime;

        /**
         * Lists every field in declaration order and wraps the strings in single quotes; a null
         * string prints inside the quotes, e.g. address='null'.
         */
        @Override
        public String toString() {
            return "AlarmBean{" +
                    "alarmId=" + alarmId +
                    ", deviceId=" + deviceId +
                    ", deviceName='" + deviceName + '\'' +
                    ", eventType=" + eventType +
                    ", evenDesc='" + evenDesc + '\'' +
                    ", alarmPoint='" + alarmPoint + '\'' +
                    ", userName='" + userName + '\'' +
                    ", address='" + address + '\'' +
                    ", videoPath='" + videoPath + '\'' +
                    ", imagePath='" + imagePath + '\'' +
                    ", alarmTime=" + alarmTime +
                    '}';
        }
    }

    public static class CameraBean {
        /**
         * cameraId : 280
         * cameraName : 文保IPC28
         */

        public int cameraId;
        public String cameraName;
    }
}

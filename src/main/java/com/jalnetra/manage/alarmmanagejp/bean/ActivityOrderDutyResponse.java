/*
 * Models a three-level reply: an integer code and a message at the top, a data holder in the
 * middle, and a list of duty-order items at the bottom, each with an id, a name and a content
 * text. Every field is private and reached through plain getters and setters, so callers walk
 * getData, then getList, then each item's getters, and any level may be null until it is set.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import java.util.List;

/**
 * 值班禁忌
 */
public class ActivityOrderDutyResponse {


    /**
     * code : 0
     * msg : 请求成功
     * data : {"list":[{"dutyOrderId":1506,"dutyOrderName":"吸烟须知","dutyOrderContent":"巡逻车内禁止吸烟。\r\n"},{"dutyOrderId":1507,"dutyOrderName":"值班制度","dutyOrderContent":"值班时间段内保持手机通讯畅通。"},{"dutyOrderId":1508,"dutyOrderName":"张三","dutyOrderContent":"A啊啊啊啊啊啊"}]}
     */

    private int code;
    private String msg;
    private ActivityOrderDutyData data;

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

    public ActivityOrderDutyData getData() {
        return data;
    }

    public void setData(ActivityOrderDutyData data) {
        this.data = data;
    }

    /**
     * Adds the level named list between the reply and its items. getList hands back the stored
     * list itself, so edits made through it change this holder.
     */
    public  static class ActivityOrderDutyData{
        private List<ActivityOrderDutyListBean> list;



        public List<ActivityOrderDutyListBean> getList() {
            return list;
        }

        public void setList(List<ActivityOrderDutyListBean> list) {
            this.list = list;
        }


    }


    public static class ActivityOrderDutyListBean {
        /**
         * dutyOrderId : 1506
         * dutyOrderName : 吸烟须知
         * dutyOrderContent : 巡逻车内禁止吸烟。
         */

        private long dutyOrderId;
        private String dutyOrderName;
        /**
         * The content may contain line breaks, as the trailing \r\n in the sample shows.
         */
        private String dutyOrderContent;

        public long getDutyOrderId() {
            return dutyOrderId;
        }

        public void setDutyOrderId(long dutyOrderId) {
            this.dutyOrderId = dutyOrderId;
        }

        public String getDutyOrderName() {
            return dutyOrderName;
        }

        public void setDutyOrderName(String dutyOrderName) {
            this.dutyOrderName = dutyOrderName;
        }

        public String getDutyOrderContent() {
            return dutyOrderContent;
        }

        public void setDutyOrderContent(String dutyOrderContent) {
            this.dutyOrderContent = dutyOrderContent;
        }
    }
}

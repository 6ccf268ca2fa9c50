/*
 * Holds display fields for one entry, set through the constructor or directly through the public
 * fields.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class BacklogMsgBean {
    public String name;
    public String personnelId;
    public String imgPic;
    public String company;
    public long time;
    public String remark;
    public String type;

    /**
     * The arguments run remark, type, then time, which is not the field order.
     */
    public BacklogMsgBean(String name, String personnelId, String imgPic, String company, String remark, String type, long time) {
        this.name = name;
        this.personnelId = personnelId;
        this.imgPic = imgPic;
        this.company = company;
        this.remark = remark;
        this.type = type;
        this.time = time;
    }
}

/*
 * Plain holder for one leave record: who it belongs to, leave type, start and end times, number of
 * days, remark, head image, company and an update time. It can be built empty and filled with
 * setters or all at once through the twelve-argument constructor.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class LeaveEntity {
    /**
     * Boxed Long, so null is allowed and distinct from 0; updateTime below is boxed the same way.
     */
    private Long id;
    private String personnelId;
    private String userPersonnelId;
    private String name;
    private String holidayType;
    /**
     * Times and the day count are Strings, so nothing here checks their format or that endTime
     * follows startTime.
     */
    private String startTime;
    private String endTime;
    /**
     * A String, so sums or comparisons of day counts need parsing first.
     */
    private String dayNum;
    private String remark;
    private String headImg;
    private String company;
    /**
     * Boxed like id, so a record without an update time holds null rather than 0.
     */
    private Long updateTime;

    /**
     * Every parameter is a String or a Long, so a call that swaps two neighbours, such as
     * startTime and endTime, still compiles; keep to the declared order.
     */
    public LeaveEntity(Long id, String personnelId, String userPersonnelId, String name,
            String holidayType, String startTime, String endTime, String dayNum, String remark,
            String headImg, String company, Long updateTime) {
        this.id = id;
        this.personnelId = personnelId;
        this.userPersonnelId = userPersonnelId;
        this.name = name;
        this.holidayType = holidayType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dayNum = dayNum;
        this.remark = remark;
        this.headImg = headImg;
        this.company = company;
        this.updateTime = updateTime;
    }

    public LeaveEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public String getUserPersonnelId() {
        return userPersonnelId;
    }

    public void setUserPersonnelId(String userPersonnelId) {
        this.userPersonnelId = userPersonnelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHolidayType() {
        return holidayType;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}

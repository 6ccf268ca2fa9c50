/*
 * Stores a record of ids, a name, a time string, a remark, an image, a company and an update time,
 * all private and reached through plain getters and setters. It is filled either at once by the
 * nine-argument constructor or field by field after the empty one.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class DimissionEntity {
    private Long id;
    /**
     * personnelId and userPersonnelId are Strings here, while id and updateTime are boxed Long and
     * may be null.
     */
    private String personnelId;
    private String userPersonnelId;
    private String name;
    private String dimissionTime;
    private String leaveRemark;
    private String headImg;
    private String company;
    private Long updateTime;

    /**
     * Takes nine arguments in declaration order, and the seventh, HeadImg, fills headImg. Because
     * most arguments are Strings, swapping two adjacent ones compiles without error and stores the
     * wrong values.
     */
    public DimissionEntity(Long id, String personnelId, String userPersonnelId,
                           String name, String dimissionTime, String leaveRemark, String HeadImg, String company, Long updateTime) {
        this.id = id;
        this.personnelId = personnelId;
        this.userPersonnelId = userPersonnelId;
        this.name = name;
        this.dimissionTime = dimissionTime;
        this.leaveRemark = leaveRemark;
        this.headImg = HeadImg;
        this.company = company;
        this.updateTime = updateTime;

    }

    /**
     * Leaves every field null, since all of them are object types.
     */
    public DimissionEntity() {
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

    public String getLeaveRemark() {
        return leaveRemark;
    }

    public void setLeaveRemark(String leaveRemark) {
        this.leaveRemark = leaveRemark;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getDimissionTime() {
        return dimissionTime;
    }

    public void setDimissionTime(String dimissionTime) {
        this.dimissionTime = dimissionTime;
    }
}

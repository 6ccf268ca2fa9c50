/*
 * Holds one personnel entry record of fifteen fields: thirteen strings, a Long id and a Long
 * updateTime. It can be built in one step with the full constructor, or built empty and filled
 * through setters. Every accessor stores or returns the field exactly as given, with no check or
 * conversion, so date-like values such as hiredate and brith stay in whatever text form the caller
 * supplied.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class SecurityEntryEntity {
    /**
     * Boxed Long, so it is null after the no-argument constructor, and unboxing a null id into a
     * long throws NullPointerException.
     */
    private Long id;
    private String personnelId;
    private String name;
    private String sex;
    private String brith;
    private String idCard;
    private String phone;
    private String hiredate;
    private String job;
    private String status;
    private String headImg;
    private String contract;
    private String credentials;
    private String company;
    /**
     * Also a boxed Long that is null by default; compare values with equals, because == on two
     * Long objects compares references outside the small cached range of -128 to 127.
     */
    private Long updateTime;

    /**
     * Arguments are assigned by position, so adjacent String parameters passed in swapped order,
     * for example phone and idCard, still compile and quietly land in the wrong fields.
     */
    public SecurityEntryEntity(Long id, String personnelId, String name, String sex, String brith,
            String idCard, String phone, String hiredate, String job, String status, String headImg,
            String contract, String credentials, String company, Long updateTime) {
        this.id = id;
        this.personnelId = personnelId;
        this.name = name;
        this.sex = sex;
        this.brith = brith;
        this.idCard = idCard;
        this.phone = phone;
        this.hiredate = hiredate;
        this.job = job;
        this.status = status;
        this.headImg = headImg;
        this.contract = contract;
        this.credentials = credentials;
        this.company = company;
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field null, the starting point for code that fills the record one setter at a
     * time.
     */
    public SecurityEntryEntity() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBrith() {
        return brith;
    }

    public void setBrith(String brith) {
        this.brith = brith;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHiredate() {
        return hiredate;
    }

    public void setHiredate(String hiredate) {
        this.hiredate = hiredate;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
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

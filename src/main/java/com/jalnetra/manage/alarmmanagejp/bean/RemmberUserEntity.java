/*
 * Plain holder for a remembered login: an id, login name, login password and login time, built
 * empty or through the four-argument constructor.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

public class RemmberUserEntity {
    private Long id;
    private String loginName;
    private String loginPass;
    /**
     * Boxed Long like id, so an entry can hold null instead of a time; nothing here sets it
     * automatically.
     */
    private Long loginTime;

    public RemmberUserEntity(Long id, String loginName, String loginPass, Long loginTime) {
        this.id = id;
        this.loginName = loginName;
        this.loginPass = loginPass;
        this.loginTime = loginTime;
    }

    public RemmberUserEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPass() {
        return loginPass;
    }

    public void setLoginPass(String loginPass) {
        this.loginPass = loginPass;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }
}

/*
 * Holds an access token response: a numeric result code, its description and the token string,
 * each stored and returned exactly as given.
 */
package com.jalnetra.manage.alarmmanagejp.bean.yingshi;

/**
 * 萤石开放平台的访问令牌
 */
public class TokenBean {
    private int resultCode;
    private String resultDesc;
    /**
     * Stays null until setToken is called; nothing here checks its content.
     */
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

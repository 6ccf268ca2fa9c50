/*
 * Holds the code and msg fields of a server reply, and parseCode checks the code for success.
 */
package com.jalnetra.manage.alarmmanagejp.base;

/**
 * ---------------------------服务器返回数据基类-------------------------------
 */

public class BaseResponse implements DonotConfusion {
    public String code;
    public String msg;

    public boolean parseCode() {
        // "200" gives true and any other number gives false; a null or non-numeric code throws
        // NumberFormatException.
        int i = Integer.parseInt(code);
        return i == 200;
    }
}

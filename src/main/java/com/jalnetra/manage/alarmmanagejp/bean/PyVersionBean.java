/*
 * Public code and message fields; code defaults to 0 when absent.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

// 版本信息 / 修改密码结果
public class PyVersionBean {
    public int code;
    public String msg;
}

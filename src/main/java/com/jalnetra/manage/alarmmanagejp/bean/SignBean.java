package com.jalnetra.manage.alarmmanagejp.bean;

/**
 * 签到返回值
 */

public class SignBean {
    /**
     * 签到 返回数据 code 主要为 1 恭喜签到成功 ,2 迟到 3 早退, 0 未知异常
     */
    public int resultCode;
    /**
     * Text accompanying resultCode, whose code values are listed above.
     */
    public String resultDesc;
}

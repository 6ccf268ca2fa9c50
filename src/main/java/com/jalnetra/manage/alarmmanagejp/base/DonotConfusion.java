package com.jalnetra.manage.alarmmanagejp.base;

/**
 * 不须混淆
 */
public interface DonotConfusion {

}

/*
 * Keeps app-wide temporary lists in a lazily created singleton. Setters store the given list
 * reference and getters return that same object, so getters return null until a setter runs, and
 * changes made through either side show in the other. init only stores the context.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;

import java.util.List;

/**
 * 保存应用临时数据 如事件数据、事件实体饿
 */
public class AppTempDataUtil {
    private static AppTempDataUtil appTempDataUtil;

    private List eventList;
    private List schoolShotTypeList;
    private Context context;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static AppTempDataUtil getInstant() {
        if (appTempDataUtil == null) {
            synchronized (AppTempDataUtil.class){
                if (appTempDataUtil == null) {
                    appTempDataUtil = new AppTempDataUtil();
                }
            }
        }
        return appTempDataUtil;
    }

    public void init(Context context){
        this.context = context;
    }
    public void setEventList(List eventList) {
        this.eventList = eventList;
    }

    public List getEventList() {
        return eventList;
    }

    public void setSchoolShotTypeList(List schoolShotTypeList) {
        this.schoolShotTypeList = schoolShotTypeList;
    }

    public List getSchoolShotTypeList() {
        return schoolShotTypeList;
    }
}

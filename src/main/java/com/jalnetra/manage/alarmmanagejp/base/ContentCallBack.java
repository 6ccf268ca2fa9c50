/*
 * Implemented by screens so that content subviews can report results, errors and progress back to
 * them, each tagged with a weight value.
 */
package com.jalnetra.manage.alarmmanagejp.base;

/**
 * 各个界面通过实现该接口，来刷新各个具体化任务子界面
 */

public interface ContentCallBack {
    void callback(String parameter,int weight);
    void onError(String parameter,int weight);
    void callingback(int weight);
}

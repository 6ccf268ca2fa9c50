/*
 * Same callback contract as BaseCallBack, but results arrive wrapped in ResponseT2.
 */
package com.jalnetra.manage.alarmmanagejp.base;

public interface BaseCallBack2<T> {
    void onError(String log, int requestType);
    void callback(ResponseT2<T> jsonObject, int requestType);
    void callingback(int requestType);//进行中
}

/*
 * Callback contract for a request: error text, ResponseT result, or in-progress notice, each
 * tagged with requestType.
 */
package com.jalnetra.manage.alarmmanagejp.base;

public interface BaseCallBack<T> {
    void onError(String log, int requestType);
    void callback(ResponseT<T> jsonObject, int requestType);
    void callingback(int requestType);//进行中
}

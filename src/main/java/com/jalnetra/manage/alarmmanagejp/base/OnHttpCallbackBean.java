/*
 * Base callback with empty methods for ResponseT replies; subclasses override only the events they
 * need.
 */
package com.jalnetra.manage.alarmmanagejp.base;

public class OnHttpCallbackBean<T> implements BaseCallBack<T> {

    public void onError(String error, int tag) {
    }

    @Override
    public void callback(ResponseT<T> responseBean, int tag) {

    }

    public void callingback(int ya) {
    }

}

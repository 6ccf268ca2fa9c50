/*
 * Base callback with empty methods; subclass it with a type argument so reply data is converted to
 * that type.
 */
package com.jalnetra.manage.alarmmanagejp.base;

public class OnHttpCallback2Bean<T> implements BaseCallBack2<T> {

    public void onError(String error, int tag) {
    }

    @Override
    public void callback(ResponseT2<T> responseBean, int tag) {

    }

    public void callingback(int ya) {
    }

}

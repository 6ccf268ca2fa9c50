package com.jalnetra.manage.alarmmanagejp.base;

/**
 * Empty defaults, so subclasses override only the hooks they use.
 */
public class OnCallbackBean<T> {
    public void onError(String error, int tag) {
    }
    /**
     *
     * @param result json
     * @param tag HashCode
     */
    public void callback(String result, int tag) {
    }
    public void callingback(int ya){}

}

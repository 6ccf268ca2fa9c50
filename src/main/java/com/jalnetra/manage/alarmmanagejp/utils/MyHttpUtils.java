/*
 * Hands out request tags from a shared atomic counter, so concurrent callers get distinct values.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求工具类
 */
public class MyHttpUtils {
    private static final AtomicInteger sTag = new AtomicInteger(1000);

    /**
     * 生成请求标识，每次调用都不同；相隔 3，调用处加上的偏移（如 +2）不会与其他标识相同
     */
    public static int createRandomRequestTag() {
        // The first call returns 1003 and the next returns 1006.
        return sTag.addAndGet(3);
    }
}

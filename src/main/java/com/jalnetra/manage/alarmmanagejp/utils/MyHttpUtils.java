package com.jalnetra.manage.alarmmanagejp.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求工具类
 */
public class MyHttpUtils {
    private static final AtomicInteger sTag = new AtomicInteger(1000);

    /**
     * 生成请求标识，每次调用都不同
     */
    public static int createRandomRequestTag() {
        return sTag.incrementAndGet();
    }
}

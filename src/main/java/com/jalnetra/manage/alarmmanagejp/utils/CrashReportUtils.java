/*
 * Reports a message to the crash report service as a caught Throwable; a null message is dropped
 * without reporting.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportUtils {
    public static void postCatchedException(String message){
        if (message == null) return;
        CrashReport.postCatchedException(new Throwable(message));
    }
}

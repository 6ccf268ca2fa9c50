/*
 * Holds two constant strings, an app ID and an app token, for other code to read.
 */
package com.jalnetra.manage.alarmmanagejp.base;

public class DeveloperInfo {
    public static final String APPID = "YOUR_ANYRTC_APP_ID";
    public static final String APPTOKEN = "YOUR_ANYRTC_APP_TOKEN";

}

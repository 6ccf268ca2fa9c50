package com.fl;

/**
 * 人脸识别配置：百度人脸云的应用凭据，人脸 SDK 的授权 ID 与 assets 中的授权文件名
 */
public class Config {
    public static String apiKey = "alarmmanagejp-face";
    public static String secretKey = "alarmmanagejp-face-secret";
    public static String licenseID = "alarmmanagejp-face-android";
    public static String licenseFileName = "idl-license.face-android";
    /** 人脸库中本应用的用户组 */
    public static String groupID = "alarmmanagejp";
}

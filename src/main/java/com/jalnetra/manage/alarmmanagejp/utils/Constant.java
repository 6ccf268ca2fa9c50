package com.jalnetra.manage.alarmmanagejp.utils;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {
    /**
     * 存放照片的目录名称
     */
    public static final String PIC_PATH = "alarmmanagejpPic";

    /**
     * 压缩图片的路径
     */
    public static final String PIC_ZIP_PATH = Environment.DIRECTORY_DCIM + "/alarmmanagejp/piczip";

    /**
     * 视频保存路径
     */
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM;

}

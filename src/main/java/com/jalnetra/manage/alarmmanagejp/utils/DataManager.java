/*
 * Shared singleton that gives the default Realm instance, the capture folder name and new capture
 * file paths inside the folder that FileUtils.getFilePath resolves.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import com.jalnetra.manage.alarmmanagejp.base.AppApplication;

import java.io.File;

import io.realm.Realm;

/**
 * 萤石播放的数据：Realm 实例和截图的保存位置（与截图历史列表同一目录）
 */
public class DataManager {
    private static final String CAPTURE_DIR = "ayjjSnapShotPic";
    private static DataManager instance;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public Realm getRealm() {
        // Each call hands out an instance from Realm.getDefaultInstance, which the caller has to
        // close.
        return Realm.getDefaultInstance();
    }

    /**
     * 截图目录名，截图文件的完整路径中包含它
     */
    public String getCapturePicturePath() {
        return CAPTURE_DIR;
    }

    /**
     * 新截图文件的完整路径，以当前时间命名
     */
    public static String getCaptureFile() {
        File dir = new File(FileUtils.getFilePath(AppApplication.getAppContext(), CAPTURE_DIR));
        // The name joins ToolUtils.getNowTime(), an underscore and the time in milliseconds, then
        // .jpg; getFilePath has already created the folder.
        return new File(dir, ToolUtils.getNowTime() + "_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}

/*
 * Runs once per process, before any activity. It keeps the application context for static access,
 * sets up the preference store, the watermark helper, the sound player and the utility library,
 * and registers the activity tracker and the foreground/background listener. It also holds
 * process-wide static state: a cached organization tree, a first-open flag and a face counter.
 * This static state lives only in memory.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.utils.AppFrontBackHelper;
import com.jalnetra.manage.alarmmanagejp.utils.AppManager;
import com.jalnetra.manage.alarmmanagejp.utils.GlobalWaterMarkerUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SoundPlayUtils;

import java.util.List;

/**
 * 应用入口：初始化偏好设置、水印与提示音，登记界面栈与前后台监听，并缓存组织树
 */
public class AppApplication extends Application {
    private static Context sAppContext;
    /**
     * Null until set and again after clearOrgTreeBeans, so readers must handle null.
     */
    private static List<OrgTreeBean.OrgListBean> sOrgTreeBeans;
    private static boolean sIsFirstOpen;
    public static int mFaceCount;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        // These helpers are ready before any activity's onCreate, and BaseActivity reads
        // preferences and the watermark helper there.
        SharedPreferencesUtils.getInstant().init(this);
        GlobalWaterMarkerUtils.getInstant().init(this);
        SoundPlayUtils.init(this);
        // The activity tracker receives lifecycle events for every activity from here on.
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
        AppFrontBackHelper.getInstant().register(this);
        Utils.init(this);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static List<OrgTreeBean.OrgListBean> getOrgTreeBeans() {
        return sOrgTreeBeans;
    }

    public static void setOrgTreeBeans(List<OrgTreeBean.OrgListBean> orgTreeBeans) {
        sOrgTreeBeans = orgTreeBeans;
    }

    public static void clearOrgTreeBeans() {
        sOrgTreeBeans = null;
    }

    public static boolean isIsFirstOpen() {
        return sIsFirstOpen;
    }

    public static void setIsFirstOpen(boolean isFirstOpen) {
        sIsFirstOpen = isFirstOpen;
    }
}

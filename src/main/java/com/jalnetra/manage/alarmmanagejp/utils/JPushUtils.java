/*
 * Binds this device to push messages using the user id as the alias and a JSON array of tags. A
 * tags string that fails to parse or is empty skips setTags, and duplicate tags merge in the set.
 * The numbers 0, 1, 101, 102 and 103 are sequence numbers that the SDK returns with each
 * operation's result.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 极光推送工具类
 */
public class JPushUtils {
    /**
     * 绑定极光推送
     */
    public static void initJPush(Context context, String userId, String tags) {
        // 设置别名
        JPushInterface.setAlias(context, 0, userId);
        List<String> tagStrings = null;
        try {
            // A null or malformed string throws or yields null; the catch prints it and leaves
            // tagStrings null.
            tagStrings = JSON.parseArray(tags, String.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tagStrings != null && tagStrings.size() != 0) {
            Set set = new HashSet();
            for (String item : tagStrings) {
                set.add(item);
            }
            JPushInterface.setTags(context, 1, set);
        }
    }

    /**
     * 新增极光tags
     *
     * @param context
     * @param tags
     */
    public static void addJPushTags(Context context, Set<String> tags) {
        JPushInterface.addTags(context, 101, tags);
    }

    /**
     * 删除极光tags
     *
     * @param context
     * @param tags
     */
    public static void deleteJPushTags(Context context, Set<String> tags) {
        JPushInterface.deleteTags(context, 102, tags);
    }
    /**
     * 判断tag是否绑定
     * @param context
     * @param tag
     */
    public static void checkTheTagBindState(Context context, String tag){
        JPushInterface.checkTagBindState(context, 103 , tag);
    }
}

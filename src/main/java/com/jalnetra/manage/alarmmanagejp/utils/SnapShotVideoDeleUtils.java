/*
 * Derives delete targets and the select-all state from screenshot and recording lists; the two
 * pairs of methods apply the same logic to their two entity types.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 截图和录像的多选删除：取选中项的路径，判断是否已全选
 */
public class SnapShotVideoDeleUtils {

    /**
     * Collects the paths of selected entries in list order; a null list gives an empty list, so
     * callers can always iterate the result.
     */
    public static List<String> getDeleteList(List<VideoTakeSnapShotEntity> list) {
        List<String> paths = new ArrayList<>();
        if (list != null) {
            for (VideoTakeSnapShotEntity entity : list) {
                if (entity.isSelect()) {
                    paths.add(entity.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * 列表非空且每一项都选中时为 true
     */
    public static boolean getIsSelectAll(List<VideoTakeSnapShotEntity> list) {
        // An empty list counts as not all selected, so a select-all toggle stays off when there is
        // nothing to select.
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (VideoTakeSnapShotEntity entity : list) {
            if (!entity.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as getDeleteList, for recorded videos.
     */
    public static List<String> getVideoDeleteList(List<VideoHistoryEntity> list) {
        List<String> paths = new ArrayList<>();
        if (list != null) {
            for (VideoHistoryEntity entity : list) {
                if (entity.isSelect()) {
                    paths.add(entity.getPath());
                }
            }
        }
        return paths;
    }

    public static boolean getIsVideoSelectAll(List<VideoHistoryEntity> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (VideoHistoryEntity entity : list) {
            if (!entity.isSelect()) {
                return false;
            }
        }
        return true;
    }
}

package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils;

// 播放类型
public enum PlayerStatus {
    /**
     * Reordering these constants changes their ordinal values.
     */
    Free, // 空闲
    Play, // 实时预览
    Playback // 回放
}

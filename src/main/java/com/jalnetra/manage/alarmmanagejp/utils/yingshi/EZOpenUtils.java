/*
 * Helpers that play a sound once and write a bitmap to a file path.
 */
package com.jalnetra.manage.alarmmanagejp.utils.yingshi;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 萤石播放辅助：截图提示音和截图保存
 */
public class EZOpenUtils {

    /**
     * 加载完成后播放一次 rawId 对应的声音，播放后释放
     */
    public static void soundPool(Context context, int rawId) {
        // A pool of one stream on the system audio stream; the listener keeps using it after this
        // method returns.
        final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Loading is asynchronous, so playback waits for this callback; status 0 means the
                // sample loaded.
                if (status == 0) {
                    // Plays at full volume on both channels, priority 0, no loop and normal rate.
                    pool.play(sampleId, 1, 1, 0, 0, 1);
                }
            }
        });
        soundPool.load(context, rawId, 1);
    }

    /**
     * 按给定格式和质量把图片写到 path，目录不存在时创建；写入成功返回 true
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        File file = new File(path);
        // Missing parent directories are created; if that fails, opening the stream throws an
        // IOException and the method returns false.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

/*
 * Picks a camera preview size for a screen, comparing sizes in landscape terms with the screen's
 * long side as width.
 */
package com.fl.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {
    /**
     * 选出与屏幕宽高比最接近、尺寸不超过屏幕的预览尺寸（横向：宽 >= 高）
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point screen) {
        int screenLong = Math.max(screen.x, screen.y);
        int screenShort = Math.min(screen.x, screen.y);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // With no supported list, it falls back to the current preview size, then to the screen
        // size itself.
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size size = parameters.getPreviewSize();
            return size == null ? new Point(screenLong, screenShort) : new Point(size.width, size.height);
        }
        double ratio = (double) screenLong / screenShort;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sizes larger than the screen in either dimension are skipped.
            if (size.width > screenLong || size.height > screenShort) continue;
            double diff = Math.abs((double) size.width / size.height - ratio);
            // The closest aspect ratio wins, and on a tie the wider size wins. Example: a
            // 1920x1080 screen has ratio 1.78, so 1280x720 (1.78) beats 1440x1080 (1.33).
            if (best == null || diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        // When every size is larger than the screen, the first size in the list is used.
        if (best == null) best = sizes.get(0);
        return new Point(best.width, best.height);
    }
}

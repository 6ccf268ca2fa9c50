/*
 * Saves face photos as JPEG files in the app's private files directory, finds them again by name,
 * decodes them from a path and crops them to a centered square.
 */
package com.fl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 人脸照片存取：存在应用私有目录，按文件名取回
 */
public class ImageSaveUtil {

    /**
     * Overwrites any file of the same name. Returns its absolute path, or null when writing fails.
     */
    public static String saveCameraBitmap(Context context, Bitmap bitmap, String fileName, int quality) {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when no file of that name has been saved yet.
     */
    public static String loadCameraBitmapPath(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public static Bitmap loadBitmapFromPath(Context context, String path) {
        // A null path gives a null bitmap without touching the disk.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * 从中间裁出正方形
     */
    public static Bitmap cropSquareImage(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int side = Math.min(w, h);
        // Example: a 640x480 bitmap gives a 480x480 crop starting at x=80, y=0.
        return Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
    }
}

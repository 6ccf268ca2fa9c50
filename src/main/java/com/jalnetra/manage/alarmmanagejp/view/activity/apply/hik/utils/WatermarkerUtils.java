/*
 * Stamps a per-account watermark onto a JPEG on disk and replaces the file with the stamped copy.
 * addWaterMarkerForBitmap first gets the watermark from getWatermarkerImgForUser, which reuses a
 * PNG cached at the HikUtils path for the account or draws and caches a new one. It then draws the
 * source and the watermark onto a fresh bitmap and writes it next to the source. The source is
 * deleted only once that write succeeds. Every failure ends in a null return rather than an
 * exception.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalnetra.manage.alarmmanagejp.R;

import java.io.File;
import java.io.FileOutputStream;

public class WatermarkerUtils {

    public interface OnWatermarkerListener {
        void onProgress(float progress);

        void onSuccess(String path);

        void onFailure();
    }


    /**
     * Returns the path of the stamped copy, or null if the watermark or the source can't be
     * decoded or the copy can't be written. The new name replaces every ".jpg" in the path with
     * "_2.jpg", so a/b.jpg becomes a/b_2.jpg.
     */
    public static String addWaterMarkerForBitmap(Context context, String userName, String watermarkStr, String srcImagePath) {
        Bitmap watermarkerBmp = getWatermarkerImgForUser(context, userName, watermarkStr);
        if (watermarkerBmp == null) {
            return null;
        }

        try {
            Bitmap srcImageBmp = BitmapFactory.decodeFile(srcImagePath);
            if (srcImageBmp == null) {
                return null;
            }
            Bitmap bitmap = addWaterMarker(srcImageBmp, watermarkerBmp);
            String newImagePath = srcImagePath.replace(".jpg", "_2.jpg");
            Boolean saved = saveJPGBitmap(bitmap, newImagePath);
            if (saved) {
                delete(srcImagePath);
                return newImagePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Once a PNG exists at the account's path, it is decoded and returned as it is. A different
     * watermarkStr then has no effect until that file is removed. A decode failure yields null.
     */
    public static Bitmap getWatermarkerImgForUser(Context context, String account, String watermarkStr) {
        String wmPath = HikUtils.getWatermarkerImagePath(context, account);
        if (new File(wmPath).exists()) {
            Bitmap originWmBitmap = null;
            try {
                originWmBitmap = BitmapFactory.decodeFile(wmPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return originWmBitmap;
        }

        Bitmap originWmBitmap = createWatermarkerImg(context, watermarkStr);
        savePNGBitmap(originWmBitmap, wmPath);
        return originWmBitmap;
    }

    private static Bitmap addWaterMarker(Bitmap sourceBmp, Bitmap watermarkBmp) {
        // The output matches the source size. The 1920x1080 watermark is drawn unscaled from the
        // top-left, so a larger source is only partly covered and a smaller one clips the
        // watermark.
        Bitmap destBmp = Bitmap.createBitmap(sourceBmp.getWidth(), sourceBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBmp);
        canvas.drawBitmap(sourceBmp, 0, 0, null);
        canvas.drawBitmap(watermarkBmp, 0, 0, null);
        canvas.save();
        canvas.restore();
        return destBmp;
    }


    private static Bitmap createWatermarkerImg(Context context, String watermarkStr) {
        Bitmap bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(30);// 设置文字的倾斜角度

        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.grey1));
        paint.setTextSize(80);
        Rect rect = new Rect();
        paint.getTextBounds(watermarkStr, 0, watermarkStr.length(), rect);

        // The canvas is rotated 30 degrees about the top-left corner, so rows start at -1080 to
        // fill the area the rotation swings into view. With text bounds of 400 by 60, rows fall
        // every 360 px and columns every 600 px (0, 600, 1200, 1800).
        for (int i = -1080; i < 1080; i += rect.height() + 300) {
            for (int j = 0; j < 1920; j += rect.width() + 200) {
                canvas.drawText(watermarkStr, j, i, paint);
            }
        }

        canvas.save();
        canvas.restore();
        return bitmap;
    }


    /**
     * Never overwrites: if the target already exists, nothing is written and false is returned.
     */
    private static Boolean saveJPGBitmap(Bitmap bitmap, String path) {
        try {
            File maskFile = new File(path);
            if (!maskFile.exists()) {
                FileOutputStream out = new FileOutputStream(maskFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void savePNGBitmap(Bitmap bitmap, String path) {
        try {
            File maskFile = new File(path);
            if (!maskFile.exists()) {
                FileOutputStream out = new FileOutputStream(maskFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void delete(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

}

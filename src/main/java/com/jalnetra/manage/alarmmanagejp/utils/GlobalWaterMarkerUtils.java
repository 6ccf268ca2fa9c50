/*
 * Draws a full-screen watermark bitmap holding the user's name and the current date, and caches it
 * per user and day in the singleton. getWaterBitmap rebuilds the bitmap only when the user id or
 * the date string changes, so a different userName or deviceId with the same id and day still gets
 * the cached image. init must supply a context before the first build, because createWaterBitmap
 * reads the text colour from its resources.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalnetra.manage.alarmmanagejp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GlobalWaterMarkerUtils {
    private static GlobalWaterMarkerUtils waterMarkerUtils;
    private Bitmap waterBitmap;
    Context context;
    private String userId;
    private String date;


    public static GlobalWaterMarkerUtils getInstant() {
        if (waterMarkerUtils == null) {
            synchronized (GlobalWaterMarkerUtils.class) {
                if (waterMarkerUtils == null) {
                    waterMarkerUtils = new GlobalWaterMarkerUtils();
                }
            }
        }
        return waterMarkerUtils;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * 获取水印图，同一用户同一天复用已生成的图片
     * @param userName 水印上的用户名
     * @param deviceId 设备id，取后三位附在用户名后
     * @return 水印图，userId为空时返回null
     */
    public Bitmap getWaterBitmap(String userId,String userName, String deviceId) {
        if(userId == null || userId.length() == 0) return null;

        // The day key has day precision, so the first call after midnight draws a new bitmap.
        final String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (userId.equals(this.userId) && currentDate.equals(date)) {
            return waterBitmap;
        }
        // The cache keys are updated before drawing, and the new bitmap is stored right after.
        this.userId = userId;
        date = currentDate;

        String currentName = userName;

        if(deviceId == null || deviceId.length() < 3) {
            currentName = userName;
        }else{
            // For example, deviceId "AB12345" gives "name-345"; a null id or one shorter than 3
            // characters leaves the name alone.
            currentName =userName + "-" + deviceId.substring(deviceId.length() - 3, deviceId.length());
        }

        waterBitmap = createWaterBitmap(currentName,currentDate);
        return waterBitmap;
    }


    public Bitmap createWaterBitmap(String content,String date) {
        //设置一个空的的bitmap，让其等于类似于我们将要生成图片的大小
        int bitmapWidth = 1080;
        int bitmapHeight = 1920;
        int rotate = -30;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        //初始化画布绘制的图像到icon上
        Canvas canvas = new Canvas(bitmap);

        // The canvas is rotated -30 degrees about the bitmap centre, so every text line is drawn
        // slanted.
        canvas.rotate(rotate, bitmapWidth / 2f, bitmapHeight / 2f);

        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.color_water_bg));
        paint.setTextSize(60);
        paint.setStrokeWidth(0.6f);
        Rect rect = new Rect();
        paint.getTextBounds(content,0,content.length(),rect);
        // The diagonal is sqrt(1080² + 1920²) ≈ 2202. The grid covers a 2202-pixel square centred
        // on the bitmap, so the rotated text still reaches the corners.
        int dd =  (int) Math.sqrt(bitmapWidth * bitmapWidth + bitmapHeight * bitmapHeight);

        // Columns are spaced text width plus 400, and rows text height plus 500. With a width of
        // 300 and a height of 45, hor = 2202/700 + 1 = 4 and ver = 2202/545 + 1 = 5, giving 20
        // draws.
        int hor = dd / (rect.width() + 400) + 1;
        int ver = dd / (rect.height() + 500) + 1;

        // Centres the square on the bitmap: xpos = -(2202 - 1080)/2 = -561 and ypos = -(2202 -
        // 1920)/2 = -141.
        int xpos = -(dd - bitmapWidth) / 2;
        int ypos = -(dd - bitmapHeight) / 2;

        int curX = xpos;
        int curY = ypos;
        for (int i = 0; i < hor * ver; i++) {

            canvas.drawText(content, curX, curY, paint);
            // The date goes one text height below the name, at the same x position.
            canvas.drawText(date, curX, curY + rect.height(), paint);
            // The wrap test runs after drawing index i. With hor 4, indices 0 to 4 fill the first
            // row, then 5 to 8 fill the next row, and so on.
            if( i % hor == 0 && i != 0){
                curX = xpos;
                curY += rect.height() + 500;
            }else{
                curX += rect.width() + 400;
            }
        }
        canvas.save();
        canvas.restore();
        return bitmap;
    }
}

/*
 * Static helpers for date formatting from epoch milliseconds, phone-number and digit checks,
 * distance to a check-in circle, directory listing, image saving and small string and list
 * utilities. Each date call creates its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 常用工具方法：时间格式、字符串判断、距离、文件
 */
public class ToolUtils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkPhoneNumber(String number) {
        // Surrounding spaces are trimmed before matching, so " 13800000000 " passes.
        return number != null && PHONE.matcher(number.trim()).matches();
    }

    /**
     * 毫秒时间的日期，如 "2020-05-01"
     */
    public static String getDayTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 毫秒时间的日期和时刻，如 "2020-05-01 08:30:00"
     */
    public static String getLongTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 当前时间，用于文件名，如 "20200501083000"
     */
    public static String getNowTime() {
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    private static String format(String pattern, long time) {
        // Formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 当前位置到签到范围边缘的距离，range 为范围半径（公里）；不足 1 公里按米显示，否则按公里显示
     */
    public static String getDis(LatLng current, LatLng center, Double range) {
        // Subtracts the circle's radius in meters from the distance to the center, giving the
        // distance to the edge; a null range means radius zero, and a point inside the circle
        // clamps to 0.
        double meters = DistanceUtil.getDistance(current, center) - (range == null ? 0 : range * 1000);
        if (meters < 0) {
            meters = 0;
        }
        // Example: 1200 m to the center with range 0.5 gives 700, shown as "700米"; 2500 m with
        // range 0.5 gives 2000, shown as "2.00公里".
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        return NumberUtils.formatDecimal(meters / 1000, 2) + "公里";
    }

    /**
     * 目录下全部文件的路径，目录不存在时为空列表
     */
    public static List<String> getFilePaths(File dir) {
        List<String> paths = new ArrayList<>();
        // Only regular files directly inside dir are returned, without recursion; listFiles
        // returns null for a missing path, which yields an empty list.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    public static String getPath(Context context, Uri uri) {
        return Uri2FileUtils.getPath(context, uri);
    }

    public static String getUUID() {
        // A random UUID without dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 空串、null 或文本 "null" 视为空
     */
    public static boolean isNUll(String text) {
        // The "null" check is case-sensitive, so "NULL" counts as text.
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isNum(String text) {
        // Requires at least one ASCII digit and nothing else, so an empty string, signs or spaces
        // fail.
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * 去掉重复项，保留第一次出现的顺序
     */
    public static List<String> repetitionList(List<String> list) {
        List<String> result = new ArrayList<>();
        for (String item : list) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 把图片以 PNG 保存到 dir 下的 fileName，成功返回 true
     */
    public static boolean saveImage(Bitmap bitmap, File dir, String fileName) {
        if (bitmap == null) {
            return false;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // PNG is lossless, so the quality argument is ignored; the result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

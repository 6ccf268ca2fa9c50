/*
 * Resolves app storage folders, maps a Uri to a File through Uri2FileUtils, reports file sizes and
 * copies files. copyFile is an instance method so that it can report progress to a listener set
 * beforehand with setCopyFilePro.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类：应用的存储目录、文件大小和带进度的文件复制
 */
public class FileUtils {
    /**
     * Optional; when it is null, copyFile runs without progress calls.
     */
    private CopyFilePro copyFilePro;

    /**
     * 应用外部存储下名为 dirName 的目录，不存在时创建
     */
    public static String getFilePath(Context context, String dirName) {
        File dir = context.getExternalFilesDir(dirName);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files folder is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * uri 对应的本地文件，无法解析时为 null
     */
    public static File getFileByUri(Context context, Uri uri) {
        String path = Uri2FileUtils.getPath(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * 文件字节数，文件不存在时为 0
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    public void setCopyFilePro(CopyFilePro copyFilePro) {
        this.copyFilePro = copyFilePro;
    }

    /**
     * 复制文件，复制过程中回报百分比进度，成功返回 true
     */
    public boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        // Creates any missing parent folders of the destination first.
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        long total = src.length();
        long copied = 0;
        int lastPro = -1;
        // try-with-resources closes both streams even on failure; an existing destination file is
        // overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                copied += n;
                // Percent of bytes copied, e.g. 3000 of 12000 gives 25. An empty source never
                // enters the loop, so it gets no progress call.
                int pro = total == 0 ? 100 : (int) (copied * 100 / total);
                // A callback fires only when the percent changes; e.g. a 100 KB file read in 8 KB
                // chunks gives 13 calls.
                if (copyFilePro != null && pro != lastPro) {
                    lastPro = pro;
                    copyFilePro.pro(pro);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public interface CopyFilePro {
        void pro(int pro);
    }
}

package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Saves the response body to a file (OkGo's default: external storage /download/, named from
 * Content-Disposition or the URL) and reports downloadProgress on the main looper.
 */
public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
        File file = new File(dir, fileName(response));
        if (file.exists() && !file.delete()) throw new java.io.IOException("cannot replace " + file);
        ResponseBody body = response.body();
        if (body == null) throw new java.io.IOException("empty response body");
        long total = body.contentLength();
        Progress progress = new Progress();
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                final Progress p = progress.update(n, total);
                if (p != null) HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(p);
                    }
                });
            }
            out.flush();
        }
        return file;
    }

    private static String fileName(okhttp3.Response response) {
        String cd = response.header("Content-Disposition");
        if (cd != null) {
            int i = cd.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = cd.substring(i + 9).replace("\"", "").trim();
                int semi = name.indexOf(';');
                if (semi >= 0) name = name.substring(0, semi).trim();
                if (!name.isEmpty()) return new File(name).getName();
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "nofilename" : last;
    }
}

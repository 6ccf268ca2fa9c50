// Stand-in for OkGo 3 (not served here): saves the answer in external storage under the URL's last
// name, reporting downloadProgress.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileCallback implements Callback<File> {
    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        List<String> path = response.request().url().pathSegments();
        // Saves in the storage root; OkGo's own defaults to a download subfolder and accepts a
        // folder and name.
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File file = new File(dir, path.get(path.size() - 1));
        long total = response.body().contentLength(), done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                Progress p = new Progress(done += n, total);
                HttpUtils.runOnUiThread(() -> downloadProgress(p));
            }
        }
        return file;
    }
}

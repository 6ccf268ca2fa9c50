// Stand-in for VideoCompress (videocompressor, not served here; it re-encodes through the device's video codec):
// both qualities copy the source file to the destination on a worker thread. onStart comes at once, then progress
// (0-100), then onSuccess, or onFail when the source can't be read or the destination written; on the main looper.
package videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reports progress from a copy made in 64 KB buffers and posts a whole percent only when it
 * changes, so a 256 KB source read in full buffers gives 25, 50, 75 and 100. An empty source sends
 * no progress before onSuccess. A failed copy deletes the destination before onFail, and onStart
 * runs on the calling thread.
 */
public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        compress(srcPath, destPath, listener);
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        compress(srcPath, destPath, listener);
    }

    private static void compress(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean copied = copy(srcPath, destPath, main, listener);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (copied) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean copy(String srcPath, String destPath, Handler main, final CompressListener listener) {
        File dest = null;
        try {
            File src = new File(srcPath);
            dest = new File(destPath);
            long total = src.length();
            long done = 0;
            int shown = -1;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 100;
                    if (percent != shown) {
                        shown = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            if (dest != null) dest.delete();
            return false;
        }
    }
}

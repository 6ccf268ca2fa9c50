// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): the camera is a device,
// so a "shot" is a picture the stand-in draws (a frame stamped with the time) and writes as a JPEG file into DCIM/Camera;
// its path goes to onResult, or onCancel hears of a failed write.
package com.yanzhenjie.album.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.album.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCameraWrapper {
    private final Context context;
    private Action<String> result;
    private Action<String> cancel;

    public ImageCameraWrapper(Context context) {
        this.context = context;
    }

    public ImageCameraWrapper onResult(Action<String> result) {
        this.result = result;
        return this;
    }

    public ImageCameraWrapper onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return this;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String path = takePicture(context);
                if (path != null) {
                    if (result != null) result.onAction(path);
                } else if (cancel != null) {
                    cancel.onAction("camera failed");
                }
            }
        });
    }

    /** Writes a new picture file and returns its path, or null if it could not be written. */
    static String takePicture(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.isDirectory() && !dir.mkdirs()) dir = context.getFilesDir();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        File file = new File(dir, "IMG_" + time.replaceAll("\\D", "") + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(70, 100, 120));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        canvas.drawText(time, 40, 250, paint);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): entry points of a small
// working picker (api.AlbumActivity) that lists the images (image) or images and videos (album) on the device's
// storage, and of the camera, which is a device: camera(..).image() hands back a picture the stand-in writes.
package com.yanzhenjie.album;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.yanzhenjie.album.api.AlbumMultipleWrapper;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;

public final class Album {
    private static final AlbumConfig CONFIG = new AlbumConfig();

    private Album() {
    }

    public static AlbumConfig getAlbumConfig() {
        return CONFIG;
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    public static ImageChoice image(Fragment fragment) {
        return new ImageChoice(fragment.getActivity());
    }

    public static AlbumChoice album(Context context) {
        return new AlbumChoice(context);
    }

    public static CameraChoice camera(Context context) {
        return new CameraChoice(context);
    }

    public static class ImageChoice {
        private final Context context;

        ImageChoice(Context context) {
            this.context = context;
        }

        public ImageMultipleWrapper multipleChoice() {
            return new ImageMultipleWrapper(context);
        }

        public ImageSingleWrapper singleChoice() {
            return new ImageSingleWrapper(context);
        }
    }

    public static class AlbumChoice {
        private final Context context;

        AlbumChoice(Context context) {
            this.context = context;
        }

        public AlbumMultipleWrapper multipleChoice() {
            return new AlbumMultipleWrapper(context);
        }
    }

    public static class CameraChoice {
        private final Context context;

        CameraChoice(Context context) {
            this.context = context;
        }

        public ImageCameraWrapper image() {
            return new ImageCameraWrapper(context);
        }
    }
}

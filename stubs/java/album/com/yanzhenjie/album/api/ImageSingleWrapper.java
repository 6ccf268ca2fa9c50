// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): picks one image.
package com.yanzhenjie.album.api;

import android.content.Context;

public class ImageSingleWrapper extends BasicChoiceWrapper<ImageSingleWrapper> {
    public ImageSingleWrapper(Context context) {
        super(context, false, false);
    }
}

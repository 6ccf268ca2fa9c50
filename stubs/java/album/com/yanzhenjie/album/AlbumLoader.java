// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): shows a picked file or a
// path (local or a URL) in an ImageView through Glide (a video shows its first frame).
package com.yanzhenjie.album;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AlbumLoader {
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    public void load(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}

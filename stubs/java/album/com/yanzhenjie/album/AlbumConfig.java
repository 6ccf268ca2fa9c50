// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): the picker's settings,
// here only its image loader.
package com.yanzhenjie.album;

public class AlbumConfig {
    private final AlbumLoader albumLoader = new AlbumLoader();

    public AlbumLoader getAlbumLoader() {
        return albumLoader;
    }
}

// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): a cell that can send its
// file to the server again.
package com.yanzhenjie.album.impl;

public interface ReUpDataListener {
    void resetUpData();
}

// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): a tap on a cell of picked
// files, with the cell's upload-again hook.
package com.yanzhenjie.album.impl;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, ReUpDataListener reUpDataListener, int position);
}

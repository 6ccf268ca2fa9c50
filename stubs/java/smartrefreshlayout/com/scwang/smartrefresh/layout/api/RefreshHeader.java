package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header that can be set on a RefreshLayout. */
public interface RefreshHeader {
    View getView();
}

// Stand-in for SmartRefreshLayout 1.1 (not served here): a plain view used as refresh header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

public class BezierRadarHeader extends View {
    public BezierRadarHeader(Context context) {
        super(context);
    }
}

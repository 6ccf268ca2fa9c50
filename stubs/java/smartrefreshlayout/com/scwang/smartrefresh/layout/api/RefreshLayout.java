// Stand-in for SmartRefreshLayout 1.1 (not served here): the layout as the listeners receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

// Stand-in for the Baidu search SDK (not served here): a detail answer the app ignores.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}

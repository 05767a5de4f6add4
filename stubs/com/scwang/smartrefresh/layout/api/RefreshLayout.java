// Stands in for SmartRefreshLayout 1.0.x (not served): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Only these two of the library's many layout methods.
 */
public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();
}

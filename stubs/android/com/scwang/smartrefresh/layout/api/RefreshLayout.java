// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served by any registry here).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The refresh layout as its listener sees it.
 */
public interface RefreshLayout {

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshState getState();
}

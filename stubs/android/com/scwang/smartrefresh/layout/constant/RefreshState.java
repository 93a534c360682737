// Stand-in for SmartRefreshLayout's RefreshState (library not served by any registry here).
package com.scwang.smartrefresh.layout.constant;

/**
 * State of a SmartRefreshLayout: idle, being pulled down, or refreshing.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing
}

// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (library not served by any
// registry here).
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type adapter which view type it is drawn with.
 */
public interface MultiItemEntity {

    int getItemType();
}

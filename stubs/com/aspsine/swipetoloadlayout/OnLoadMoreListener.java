/* Stand-in for the SwipeToLoadLayout library's load-more listener (not served by any registry). Only the members this app calls. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    /** Called when more items should be loaded. */
    void onLoadMore();
}

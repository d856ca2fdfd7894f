package app.refresh;

import l8.i_2;

/**
 * Callback for a load-more request; gets the layout that raised it.
 */
public interface LoadMoreListener {
    void onLoadMore(i_2 refreshLayout);
}

package app.refresh;

import l8.i_2;

/**
 * Callback for a refresh request; gets the layout that raised it.
 */
public interface RefreshListener {
    void onRefresh(i_2 refreshLayout);
}

package app.refresh;

/**
 * Told whether the scrolling list currently sits at its top and at its bottom.
 */
public interface RefreshStateCallback {
    void onScrollStateChanged(boolean reachTop, boolean reachBottom);
}

package com.talsara.wodeshaoyang.widget.newsindicator;

/**
 * What a MagicIndicator shows: a navigator (CommonNavigator) that draws the tab titles and the
 * indicator and follows the pager's scrolling, which the host forwards through the MagicIndicator.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once the navigator has been added to its MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the MagicIndicator replaces this navigator with another. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the titles after the adapter's data changed. */
    void notifyDataSetChanged();
}

package com.talsara.wodeshaoyang.widget.newsindicator;

import java.util.List;

/**
 * The indicator a CommonNavigator draws under its titles (MagicIndicator's IPagerIndicator, whose
 * adapters hand it out as hg.b_2): it follows the pager over the title positions it is given.
 */
public interface IPagerIndicator extends hg.b_2 {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in the navigator's coordinates, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}

package com.talsara.wodeshaoyang.widget.newsindicator;

/**
 * One tab title of a CommonNavigator (MagicIndicator's IPagerTitleView, handed out by adapters as
 * hg.d_2). The navigator tells it when it is selected and, while the pager scrolls, how far the
 * pager has moved towards it (enter) or away from it (leave), as a fraction from 0 to 1.
 */
public interface IPagerTitleView extends hg.d_2 {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

/*
 * Builds a horizontally scrolling row of titles with an indicator layer drawn beneath it, all made
 * by the adapter, and relays the pager's callbacks to them. rebuild() throws away and recreates
 * the whole view tree whenever the adapter is set, its data changes, or the navigator is attached.
 * The layout pass that follows measures each title into positionDataList and hands that list to
 * the indicator. selectedIndex is shared by rebuild, onLayout and onPageSelected, so a rebuild or
 * relayout keeps the current selection. Until the first layout after a rebuild the list is empty,
 * so scroll-following does nothing.
 */
package com.talsara.wodeshaoyang.widget.newsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigator of a MagicIndicator: a horizontally scrolling row of tab titles with an indicator
 * under them, both made by its adapter (gg.b_2: a() the count, b() the indicator, c() each title).
 * The host forwards the pager's callbacks through the MagicIndicator; the navigator passes them on
 * to the titles and the indicator, and keeps the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private gg.b_2 adapter;
    private IPagerIndicator indicator;
    /**
     * One entry per child of titleContainer, in child order, refilled on every layout. The same
     * list object is handed to the indicator, so clearing it here also empties what the indicator
     * holds.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();
    /**
     * Survives rebuilds: rebuild clamps it into the new count and onPageSelected overwrites it.
     */
    private int selectedIndex;
    private int totalCount;

    /**
     * Any data change rebuilds every view; invalidation is ignored.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public gg.b_2 getAdapter() {
        return adapter;
    }

    public void setAdapter(gg.b_2 adapter) {
        // Setting the same adapter again returns before touching the observer, so it is never
        // registered twice and no needless rebuild happens.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            // The old adapter is unregistered first so its later changes no longer rebuild this
            // navigator.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs for a null adapter too, leaving an empty scroll view with a count of 0.
        rebuild();
    }

    @Override
    public void notifyDataSetChanged() {
        rebuild();
    }

    @Override
    public void onAttachToMagicIndicator() {
        rebuild();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    /** Builds the titles and the indicator again from the adapter. */
    private void rebuild() {
        // Each rebuild creates fresh views, so the titles and indicator from an earlier build are
        // dropped here.
        removeAllViews();
        positionDataList.clear();
        // Stays null when the adapter makes no indicator, or makes one that is not an
        // IPagerIndicator.
        indicator = null;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // With fillViewport the content is stretched to the navigator's width when the titles are
        // narrower than it.
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        indicatorContainer = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator layer is added before the titles so it is drawn beneath them.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Wrap-content width lets the row grow past the navigator so the scroll view can scroll
        // it.
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        totalCount = adapter == null ? 0 : adapter.a();
        // Clamps a stale selection into range: selectedIndex 5 with a new count of 3 becomes 2,
        // and any index with a count of 0 becomes 0.
        if (selectedIndex >= totalCount) {
            selectedIndex = Math.max(0, totalCount - 1);
        }
        for (int i = 0; i < totalCount; i++) {
            hg.d_2 title = adapter.c(getContext(), i);
            // Only titles that are Views are added, and only IPagerTitleView titles get a
            // selection state; an object may be either or both.
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (title instanceof IPagerTitleView) {
                if (i == selectedIndex) {
                    ((IPagerTitleView) title).onSelected(i, totalCount);
                } else {
                    ((IPagerTitleView) title).onDeselected(i, totalCount);
                }
            }
        }
        // A null adapter gives no indicator; null fails both instanceof checks below.
        hg.b_2 made = adapter == null ? null : adapter.b(getContext());
        if (made instanceof View) {
            indicatorContainer.addView((View) made, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (made instanceof IPagerIndicator) {
            indicator = (IPagerIndicator) made;
        }
        // The titles' bounds exist only after layout, so onLayout is what feeds the indicator.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing to measure before the first rebuild.
        if (titleContainer == null) {
            return;
        }
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            // For a TextView the content span is the text's width centred inside the padding.
            // Width 100, paddings 10 and 10, and text 40 give padded 80, with the span from left +
            // 30 to left + 70. Text of 100 is cut to the padded area, giving left + 10 to left +
            // 90.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int textWidth = (int) tv.getPaint().measureText(String.valueOf(tv.getText()));
                int padded = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
                int start = data.mLeft + tv.getPaddingLeft() + Math.max(0, (padded - textWidth) / 2);
                data.mContentLeft = start;
                data.mContentRight = start + Math.min(textWidth, Math.max(0, padded));
            }
            positionDataList.add(data);
        }
        // After each layout the indicator gets the fresh bounds and is placed under the selected
        // title with no offset, so it appears without waiting for the pager to scroll.
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // The title being left fades to normal while the next one fades to selected.
        IPagerTitleView current = titleAt(position);
        IPagerTitleView next = titleAt(position + 1);
        // Both titles get the same fraction: at offset 0.3 the title at position leaves by 0.3 and
        // the next enters by 0.3. leftToRight is always true. On the last page the next title is
        // null, so only the leave is sent.
        if (current != null) {
            current.onLeave(position, totalCount, positionOffset, true);
        }
        if (next != null) {
            next.onEnter(position + 1, totalCount, positionOffset, true);
        }
        // Keeps the title under the pager's position centred where the row allows.
        if (scrollView != null && position >= 0 && position < positionDataList.size()) {
            PositionData here = positionDataList.get(position);
            PositionData there = position + 1 < positionDataList.size() ? positionDataList.get(position + 1) : here;
            // Blends the two titles' centres: centres 50 and 150 at offset 0.5 give 100, and a
            // 200-pixel-wide scroll view then targets 100 - 100 = 0. On the last title both ends
            // are the same entry.
            float center = here.horizontalCenter() + (there.horizontalCenter() - here.horizontalCenter()) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so a later rebuild or layout restores this selection.
        selectedIndex = position;
        // Loops to totalCount from the last rebuild; titleAt gives null for any index without an
        // IPagerTitleView child.
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, totalCount);
            } else {
                title.onDeselected(i, totalCount);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Null for an index outside the children, such as position + 1 on the last page or -1, and for
     * a child that is not an IPagerTitleView.
     */
    private IPagerTitleView titleAt(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View v = titleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }
}

/*
 * Records the on-screen rectangle of each item of a RecyclerView or ListView into a shared static
 * list indexed by adapter position. collectRects gathers the attached children and pads them with
 * nulls before and after so that index i matches position i, then rebuilds rects. getRect reads
 * one entry back, and clearRects empties the list. Items not on screen get zero-sized rectangles.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ChildRectCollector {

    /**
     * Shared by all callers. Each collectRects call clears and refills it, except when it returns
     * early because the layout manager or adapter is missing; that leaves the previous entries in
     * place.
     */
    public static final List rects = new ArrayList();

    public static void clearRects() {
        if (rects.size() > 0) {
            rects.clear();
        }
    }

    /**
     * Example: with maxPosition 10, firstVisible 2, lastVisible 4 and three visible views, two
     * nulls go in front and 10 - 1 - 4 = 5 go behind, giving 10 entries with the views at indexes
     * 2 to 4.
     */
    public static void padPositions(List childViews, int maxPosition, int firstVisible, int lastVisible) {
        if (firstVisible > 0) {
            for (int i = firstVisible; i >= 1; i--) {
                childViews.add(0, null);
            }
        }

        if (lastVisible < maxPosition) {
            for (int j = maxPosition - 1 - lastVisible; j >= 1; j--) {
                childViews.add(null);
            }
        }
    }

    public static void collectRects(ViewGroup viewGroup, int offset) {
        int maxPosition = -1;
        int firstVisible = -1;
        int lastVisible = -1;

        int childViewCount = 0;
        List childViews = new ArrayList();

        if (viewGroup instanceof RecyclerView) {
            childViewCount = ((RecyclerView) viewGroup).getChildCount();
        } else if (viewGroup instanceof ListView) {
            childViewCount = ((ListView) viewGroup).getChildCount();
        } else {
            throw new IllegalArgumentException(viewGroup.getClass().getCanonicalName()+" Must be "+ RecyclerView.class+" or "+ListView.class);
        }

        for (int i = 0; i < childViewCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child != null) {
                childViews.add(child);
            }
        }

        if (viewGroup instanceof RecyclerView) {
            // The layout manager must be a GridLayoutManager or a subclass of it, otherwise this
            // cast throws ClassCastException.
            GridLayoutManager layoutManager = (GridLayoutManager) ((RecyclerView) viewGroup).getLayoutManager();
            if (layoutManager == null) return;
            maxPosition = layoutManager.getItemCount();
            firstVisible = layoutManager.findFirstVisibleItemPosition();
            lastVisible = layoutManager.findLastVisibleItemPosition();
        } else if (viewGroup instanceof ListView) {
            ListView listView = (ListView) viewGroup;
            Adapter adapter = listView.getAdapter();
            if (adapter == null) return;
            maxPosition = adapter.getCount();
            firstVisible = listView.getFirstVisiblePosition();
            lastVisible = listView.getLastVisiblePosition();
        }

        // A lastVisible beyond the item count is capped at the last index, maxPosition - 1, which
        // adds no trailing padding.
        padPositions(childViews,
                maxPosition,
                firstVisible,
                lastVisible > maxPosition ? maxPosition - 1 : lastVisible);

        rects.clear();

        for (int i = 0; i < childViews.size(); i++) {
            View child = (View) childViews.get(i);
            ViewRect rect = new ViewRect();

            if (child == null) {
                rect.setLeft(0);
                rect.setTop(0);
                rect.setWidth(0);
                rect.setHeight(0);
            } else {
                int[] location = new int[2];
                child.getLocationOnScreen(location);

                // Left is the raw screen x, while top is the screen y minus the caller's offset.
                rect.setLeft(location[0]);
                rect.setTop(location[1] - offset);

                rect.setWidth(child.getWidth());
                rect.setHeight(child.getHeight());
            }

            rects.add(rect);
        }
    }

    public static ViewRect getRect(int position) {
        // Returns null for a position at or beyond the list size; a negative position still
        // reaches rects.get and throws.
        if (rects.size() > position) {
            return (ViewRect) rects.get(position);
        }
        return null;
    }
}

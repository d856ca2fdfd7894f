/*
 * Caches child view lookups on a row view by keeping a SparseArray from id to View in its tag, so
 * later calls with the same id skip findViewById.
 */
package app.util;

import android.util.SparseArray;
import android.view.View;

public abstract class ViewHolderUtils {

    public static View findCachedView(View baseView, int viewId) {
        // The tag must be empty or already this SparseArray; any other tag object makes the cast
        // fail.
        SparseArray<View> viewHolder = (SparseArray<View>) baseView.getTag();
        View view = null;
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            baseView.setTag(viewHolder);
            view = baseView.findViewById(viewId);
            viewHolder.put(viewId, view);
        } else {
            view = viewHolder.get(viewId);
            // An id that was not found is stored as null and is searched for again on the next
            // call.
            if (view == null) {
                view = baseView.findViewById(viewId);
                viewHolder.put(viewId, view);
            }
        }

        return view;
    }

}

package app.decor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows fall into groups, each drawn under a header (the sticky headers that
 * HeaderDecoration draws). Rows with the same header id share one header. An adapter builds and
 * binds its header either as onCreateHeaderViewHolder/onBindHeaderViewHolder or as
 * onCreateViewHolder2/onBindViewHolder2; the other pair leads to the one it implements.
 */
public interface HeaderAdapter {

    /** The group of the row; a negative id means the row has no header. */
    long getHeaderId(int position);

    default RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return onCreateViewHolder2(parent);
    }

    default void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder2(holder, position);
    }

    default RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent) {
        return null;
    }

    default void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
    }
}

package ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a hook for binding a RecyclerView view holder to the item change callbacks.
 */
public interface HolderItemListener extends ItemChangeListener {
    void bindHolder(RecyclerView.ViewHolder holder);

    /**
     * An item dragged out of its section to toPosition; by default reported as a move.
     */
    default void onItemMovedOut(int fromPosition, int toPosition) {
        onItemMoved(fromPosition, toPosition);
    }
}

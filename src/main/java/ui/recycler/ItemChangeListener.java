/*
 * Callbacks that report moved, removed, inserted and changed list items by their position in the
 * list.
 */
package ui.recycler;

public interface ItemChangeListener {
    void onItemMoved(int fromPosition, int toPosition);
    void onItemRemoved(int position);
    void onItemInserted(int position, int itemCount);
    void onItemRangeChanged(int positionStart, int itemCount);
}

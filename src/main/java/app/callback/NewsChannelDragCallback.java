/*
 * Tells a RecyclerView ItemTouchHelper which channel rows may be dragged and in which directions,
 * and forwards each accepted move to a HolderItemListener. newsList is read by adapter position,
 * so it must stay index-aligned with the adapter. Items of type 6 or 7 are fixed: they can neither
 * move nor be a move target. Long-press dragging and swiping are both off, so a drag starts only
 * when code starts one.
 */
package app.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talsara.wodeshaoyang.data.news.NewsChannelBean;

import java.util.List;

import ui.recycler.HolderItemListener;

/**
 * 资讯频道的拖拽ItemTouchHelper回调
 */
public class NewsChannelDragCallback extends ItemTouchHelper.Callback {
    /**
     * Optional. When it is null, accepted moves still return true, but no one is told about them.
     */
    public HolderItemListener listener;
    public List newsList;

    public NewsChannelDragCallback(HolderItemListener listener, List newsList) {
        this.listener = listener;
        this.newsList = newsList;
    }

    /**
     * Holders without an adapter position, and type 6 or 7 items, return makeMovementFlags(0, 0). All others get
     * drag flags and swipe flags of 0.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (holder.getAdapterPosition() < 0) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        // The cast throws ClassCastException if the list holds anything other than
        // NewsChannelBean.
        NewsChannelBean item = (NewsChannelBean) this.newsList.get(holder.getAdapterPosition());
        if (item.type == 6 || item.type == 7) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }

        int dragFlags;
        // Grids allow movement in all four directions. Any other layout manager, such as a
        // vertical list, allows only up and down.
        if ((layoutManager instanceof GridLayoutManager) || (layoutManager instanceof StaggeredGridLayoutManager)) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper then starts a drag only when startDrag is called with a holder.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        NewsChannelBean item1 = (NewsChannelBean) this.newsList.get(viewHolder.getAdapterPosition());
        NewsChannelBean item2 = (NewsChannelBean) this.newsList.get(target.getAdapterPosition());
        if (item1.type == 6
                || item2.type == 6
                || item1.type == 7
                || item2.type == 7) {
            return false;
        }
        // The list is not reordered here. The listener gets the source and target adapter
        // positions, for example (2, 5).
        if (listener != null) {
            listener.onItemRangeChanged(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}

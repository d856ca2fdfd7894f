/*
 * Adds edgeSpace to the left of the first item and to the right of the last one, but the right
 * space is added only when itemCount exceeds 10; all other sides get zero.
 */
package videoframe;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    
    public int      edgeSpace;// 边缘间隔
    public int itemCount;
    
    public SpaceItemDecoration(int edgeSpace, int itemCount) {
        this.edgeSpace = edgeSpace;
        this.itemCount = itemCount;
    }
    
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position falls through to zero offsets.
        int realPos = parent.getChildAdapterPosition(view);
        if (realPos == 0) {
            outRect.left = edgeSpace;
            outRect.right = 0;
            return;
        }
        // itemCount is fixed at construction, so this matches the last item only if the adapter
        // count has not changed; with 12 items, position 11 gets the right space.
        if (itemCount > 10 && realPos == itemCount - 1) {
            outRect.left = 0;
            outRect.right = edgeSpace;
            return;
        }
        outRect.left = 0;
        outRect.right = 0;
    }
}

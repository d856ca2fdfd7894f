package app.decor;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space (pixels; 4 dp until set) between all items of a grid or a list: each side of an
 * item gets half of it, so neighbours add up to the whole space.
 */
public class UniformSpaceDecoration extends RecyclerView.ItemDecoration {

    private int size;

    public UniformSpaceDecoration(Context context) {
        size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics()));
    }

    /** The space in pixels. */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = size / 2;
        outRect.set(half, half, half, half);
    }
}

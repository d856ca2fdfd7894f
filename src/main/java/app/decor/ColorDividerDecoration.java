package app.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of colour between the rows of a vertical list (none after the last row). Its height is
 * given in dp (1 dp by default); the colour is a light grey until set.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint();
    private int heightPx;

    public ColorDividerDecoration(Context context) {
        this.context = context;
        paint.setColor(Color.parseColor("#F1F1F1"));
        heightPx = dp(1f);
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setColor2(int color) {
        setColor(color);
    }

    public void setDividerColor(int color) {
        setColor(color);
    }

    /** The line's height in dp. */
    public void setHeight(float dp) {
        heightPx = dp(dp);
    }

    public void setDividerHeight(float dp) {
        setHeight(dp);
    }

    public void setSpace(float dp) {
        setHeight(dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, 0, position < count - 1 ? heightPx : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            int top = child.getBottom() + (int) child.getTranslationY();
            canvas.drawRect(left, top, right, top + heightPx, paint);
        }
    }
}

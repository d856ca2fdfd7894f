package app.decor;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views of a sticky header clickable. The headers that {@link HeaderDecoration} draws
 * are pictures, not children of the list, so a tap on one is caught here: when it lands on a view
 * of the header whose id is in the header ids, that view's click listener runs and the list does
 * not see the tap.
 */
public class HeaderClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final HeaderDecoration decoration;
    private final GestureDetector gestureDetector;
    private List<Integer> headerIds = new ArrayList<>();

    public HeaderClickListener(RecyclerView recyclerView, HeaderDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return dispatchHeaderClick((int) e.getX(), (int) e.getY());
                    }
                });
    }

    /** The ids of the header views whose taps are handled. */
    public void setHeaderIds(List headerIds) {
        this.headerIds = headerIds != null ? headerIds : new ArrayList<Integer>();
    }

    private boolean dispatchHeaderClick(int x, int y) {
        int position = decoration.findHeaderIndexAt(x, y);
        if (position < 0) {
            return false;
        }
        View header = decoration.getHeaderView(recyclerView, position).itemView;
        View firstChild = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (recyclerView.getChildAdapterPosition(child) == position) {
                firstChild = child;
                break;
            }
        }
        // The header is drawn just above its group's first row, or pinned to the top.
        int headerTop = firstChild != null ? Math.max(0, firstChild.getTop() - header.getHeight()) : 0;
        int headerX = x - recyclerView.getPaddingLeft();
        int headerY = y - headerTop;
        for (Integer id : headerIds) {
            View target = header.findViewById(id);
            if (target == null || target.getVisibility() != View.VISIBLE) {
                continue;
            }
            Rect rect = new Rect();
            target.getHitRect(rect);
            View parent = (View) target.getParent();
            while (parent != null && parent != header) {
                rect.offset(parent.getLeft(), parent.getTop());
                parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
            }
            if (rect.contains(headerX, headerY)) {
                target.performClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

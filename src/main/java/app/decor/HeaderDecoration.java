package app.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the group headers of a HeaderAdapter above the first row of each group, and keeps the
 * current group's header stuck to the top of the list until the next one pushes it away. The
 * headers are drawn, not laid out: a tap on one is found with findHeaderIndexAt.
 * <p>
 * With skipFirst the first row (a view of its own at the top, such as the coupons) gets no header;
 * with renderInline the header is drawn over its row instead of taking room above it.
 */
public class HeaderDecoration extends RecyclerView.ItemDecoration {

    public static final long NO_HEADER_ID = -1L;

    public final HeaderAdapter adapter;
    public final boolean skipFirst;
    public final boolean renderInline;
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();
    /** Where each header was drawn last, by the adapter position of its row. */
    private final Map<Integer, Rect> headerRects = new HashMap<>();

    public HeaderDecoration(HeaderAdapter adapter) {
        this(adapter, false, false);
    }

    public HeaderDecoration(HeaderAdapter adapter, boolean skipFirst, boolean renderInline) {
        this.adapter = adapter;
        this.skipFirst = skipFirst;
        this.renderInline = renderInline;
    }

    /** Forgets the built headers, so they are built and bound again (after the data changed). */
    public void clearCache() {
        headerCache.clear();
        headerRects.clear();
    }

    private boolean hasHeader(int position) {
        if (position == RecyclerView.NO_POSITION || (skipFirst && position == 0)) {
            return false;
        }
        return adapter.getHeaderId(position) >= 0;
    }

    private boolean startsGroup(int position) {
        if (!hasHeader(position)) {
            return false;
        }
        if (position == 0 || (skipFirst && position == 1)) {
            return true;
        }
        return adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    /** The header of the row's group, built, bound and measured to the list's width. */
    public RecyclerView.ViewHolder getHeaderView(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            View header = holder.itemView;
            adapter.onBindHeaderViewHolder(holder, position);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerCache.put(key, holder);
        }
        return holder;
    }

    /** The row position whose header is drawn under the point, or -1 when there is none. */
    public int findHeaderIndexAt(int x, int y) {
        for (Map.Entry<Integer, Rect> entry : headerRects.entrySet()) {
            if (entry.getValue().contains(x, y)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (!renderInline && startsGroup(position)) {
            top = getHeaderView(parent, position).itemView.getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        headerRects.clear();
        int count = parent.getChildCount();
        long previousId = NO_HEADER_ID;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (!hasHeader(position)) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            if (headerId == previousId) {
                continue;
            }
            previousId = headerId;
            View header = getHeaderView(parent, position).itemView;
            int left = child.getLeft();
            int top = headerTop(parent, child, header, position, layoutPos);
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            headerRects.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
        }
    }

    private int headerTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int headerHeight = header.getHeight();
        int top = renderInline ? (int) child.getY() : (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            // The first visible group keeps its header at the top until the next group's header
            // reaches it.
            long currentId = adapter.getHeaderId(position);
            int count = parent.getChildCount();
            for (int i = 1; i < count; i++) {
                View next = parent.getChildAt(i);
                int nextPos = parent.getChildAdapterPosition(next);
                if (nextPos != RecyclerView.NO_POSITION && hasHeader(nextPos) && adapter.getHeaderId(nextPos) != currentId) {
                    int nextHeaderTop = (int) next.getY() - (renderInline ? 0 : getHeaderView(parent, nextPos).itemView.getHeight());
                    return Math.min(Math.max(0, top), nextHeaderTop - headerHeight);
                }
            }
            return Math.max(0, top);
        }
        return top;
    }
}

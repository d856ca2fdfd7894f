/*
 * Wraps a pull-to-refresh RecyclerView in a FrameLayout and adds a footer row whose text follows a
 * numeric load status. Pulling from the top calls onRefresh on the registered listener. Tapping
 * the footer, or scrolling until the last adapter item is visible, calls onLoadMore. Callers must
 * run initLayout (or one of the setAdapter overloads) before the list shows anything, because the
 * item decoration, span lookup and visible-position helpers all use the adapter and layout manager
 * it creates. After each load, callers report back through finishLoading, showNoMoreData,
 * showLoadFailed or their alias methods.
 */
package com.talsara.wodeshaoyang.view.autorefresh;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;

/**
 * 列表的自定义控件:
 * 包含下拉刷新头、上拉加载更多 footer # 宫格、瀑布流布局
 */
public class AutoRefreshLayout extends FrameLayout {
    // 上下左右的间隔
    public int itemSpacing;

    /**
     * Value is in pixels and defaults to 3dp. The item decoration reads it each time it computes
     * item offsets.
     */
    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    // 是否是横向滑动
    public boolean isHorizontal = false;
    /**
     * Set once in initView and reused to build the child views and the adapter wrapper.
     */
    public Context context;
    //自定义下拉刷新View
    public PullToRefreshRecyclerView refreshLayout;
    public RecyclerView recyclerView;
    //Adapter
    public HeaderFooterAdapter adapter;
    public OnRefreshListen onRefreshListen;
    /**
     * Defaults to BOTH. canRefresh and canLoadMore read it on every trigger, so the mode gates the
     * callbacks and not only the visible controls.
     */
    public RefreshMode refreshMode = RefreshMode.getDefaultMode();
    public OnRecyclerViewTouchListener onTouchListener;
    public LinearLayout loadMoreLayout;
    public TextView loadMoreText;
    /**
     * Set by callers and read on each getSpanSize call, so it may be set before or after
     * initLayout.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;

    /**
     * If no adapter exists yet, the view is only stored and goes into the adapter wrapper that
     * initLayout builds next. Otherwise it is pushed into the existing wrapper and the whole list
     * is rebound.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        if (adapter != null) {
            adapter.setFooterView(footerView);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Same two paths as setFooterView: stored for the next initLayout, or applied to the current
     * wrapper with a full rebind.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (adapter != null) {
            adapter.setHeaderView(headerView);
            adapter.notifyDataSetChanged();
        }
    }

    //头、尾部view
    public View headerView;
    public View footerView;
    public GridLayoutManager gridLayoutManager;
    public int spanCount = 1;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    // 0表示默认，1表示正在加载中，2表示加载失败(点击重新加载)，3表示无更多内容，4表示隐藏
    public int loadStatus = 0;
    public OnLoadStatusListener loadStatusListener;
    public String loadMoreFinishLabel = "没有更多内容了";
    public Drawable spaceDivider;
    public OnScrollListener onScrollListener;

    public AutoRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public AutoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * applyDimension returns a float and the cast truncates it. For example, 3dp at density 2.75
     * gives 8.25, which becomes 8 px.
     */
    public int dipToPixels(Context ctx, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, ctx.getResources().getDisplayMetrics());
    }

    public final void initRefreshListeners() {

        // This mode is replaced right away by setRefreshMode, which initView calls last.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Ends the pull at once when nobody listens or the mode forbids refresh, so the
                // header does not stay in its refreshing state.
                if (onRefreshListen == null || !canRefresh()) {
                    refreshLayout.onRefreshComplete();
                } else {
                    // Marking the footer as loading (1) also blocks the scroll and click triggers
                    // for load-more, since both require status 0 or 2. finishLoading puts it back
                    // to 0.
                    updateLoadStatusView(1);

                    onRefreshListen.onRefresh();
                }
            }
        });
        refreshLayout.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (onTouchListener != null) {
                    onTouchListener.onTouch(v, event);
                }
                // Returning false leaves the event unconsumed, so pull-to-refresh still handles
                // the gesture. The callback's own return value is ignored.
                return false;
            }
        });
    }

    public final void initView(Context context) {
        this.context = context;
        setBackgroundColor(context.getColor(R.color.base_bg_color));
        itemSpacing = dipToPixels(context, 3);
        refreshLayout = new PullToRefreshRecyclerView(this.context);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView = refreshLayout.getRefreshableView();
        loadMoreLayout = new LinearLayout(this.context);
        // StaggeredGridLayoutManager.LayoutParams extends RecyclerView.LayoutParams, so the footer
        // row is valid under both the grid and the staggered manager.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, dipToPixels(this.context, 50));
        loadMoreLayout.setLayoutParams(params);
        loadMoreLayout.setOrientation(LinearLayout.VERTICAL);
        loadMoreLayout.setGravity(Gravity.CENTER);
        // Starts hidden. setRefreshMode at the end of initView shows it for PULL_FROM_END or BOTH,
        // and BOTH is the default.
        loadMoreLayout.setVisibility(GONE);
        loadMoreLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the idle state (0) and the failed state (2) react to a tap. Loading,
                // no-more and hidden states ignore it. Both branches also require a listener and a
                // mode that allows load-more.
                if (loadStatus == 0) {
                    if (onRefreshListen != null && canLoadMore()) {
                        updateLoadStatusView(1);
                        onRefreshListen.onLoadMore();
                    }
                } else if (loadStatus == 2) {
                    if (onRefreshListen != null && canLoadMore()) {
                        updateLoadStatusView(1);
                        onRefreshListen.onLoadMore();
                    }
                }
            }
        });
        loadMoreText = new TextView(this.context);
        loadMoreText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 12 is converted to pixels and back by the two helpers. The result is passed to
        // setTextSize, which treats it as sp.
        loadMoreText.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 12)));
        loadMoreLayout.addView(loadMoreText);
        // Sets the initial idle text before any listener can change the status.
        updateLoadStatusView(0);
        initRefreshListeners();
        initRecyclerView();
        // Index 0 places the refresh view beneath any children added to this layout later.
        addView(refreshLayout, 0);

        setRefreshMode(refreshMode);
    }

    public final void initRecyclerView() {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {

                // A view being removed or not yet bound reports NO_POSITION (-1) and gets no
                // offsets.
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition < 0) return;

                // Dereferences the wrapper adapter. Children exist only after initLayout has set
                // the adapter, so this field is filled by then.
                int type = adapter.getItemViewType(adapterPosition);

                // 9001: 头部, 9002: 尾部
                if (type == 9001) {
                    if(!isHorizontal) {
                        outRect.bottom = itemSpacing;
                    }
                    else {
                        outRect.top = itemSpacing;
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing;
                        outRect.bottom = 0;
                    }

                } else if (type == 9002) {
                    if(!isHorizontal) {
                        outRect.top = itemSpacing;
                        outRect.bottom = 0;
                    }
                    else {
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing;
                        outRect.top = 0;
                        outRect.bottom = itemSpacing;
                    }

                } else {
                    // Column index counted from the first item after the headers. With spanCount 3
                    // and one header, position 5 gives (5-1)%3 = 1, the middle column.
                    int spanCount1 = (adapterPosition - adapter.getHeaderCount()) % spanCount;
                    if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                            && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                        // In a staggered grid, items do not fill columns in order, so the real
                        // column comes from the layout params.
                        spanCount1 = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    }
                    if(isHorizontal) {
                        // Horizontal mode gives the outer edges a full gap. With spacing 9 and 3
                        // columns: column 0 gets left 9 and right 3, column 1 gets 6 and 6, column
                        // 2 gets 3 and 9. Each inner seam adds up to 9. Integer division truncates
                        // uneven splits.
                        outRect.left = itemSpacing - spanCount1 * itemSpacing / spanCount;
                        outRect.right = (spanCount1 + 1) * itemSpacing / spanCount;

                        // Only the first row (the first spanCount items after the headers) gets a
                        // top gap. Every item gets a bottom gap.
                        if (adapterPosition - adapter.getHeaderCount() < spanCount) {
                            outRect.top = itemSpacing;
                        }
                        outRect.bottom = itemSpacing;
                    } else {
                        // Vertical mode leaves the outer edges flush. With spacing 9 and 3
                        // columns: column 0 gets left 0 and right 6, column 1 gets 3 and 3, column
                        // 2 gets 6 and 0. Each seam totals 9, and every column loses the same 6
                        // px.
                        outRect.left = spanCount1 * itemSpacing / spanCount;
                        outRect.right = itemSpacing - (spanCount1 + 1) * itemSpacing / spanCount;
                        // Every row except the first gets a top gap, so spacing only appears
                        // between rows.
                        if (adapterPosition - adapter.getHeaderCount() >= spanCount) {
                            outRect.top = itemSpacing;
                        }
                    }
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // The external listener is told before the auto-load check runs.
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
                // Auto load-more needs all of these: idle status, a list that can scroll at all (a
                // list shorter than the screen relies on tapping the footer), an idle or dragging
                // state, and the last adapter item visible. For example, with 21 items the last
                // visible position must be 20.
                if (loadStatus == 0) {
                    if (canScrollDown(recyclerView) || canScrollUp(recyclerView)) {
                        // For staggered grids this reads only the first span's last position.
                        int position = getLastVisiblePosition();
                        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (position + 1 == adapter.getItemCount()) {
                                if (onRefreshListen != null && canLoadMore()) {
                                    updateLoadStatusView(1);
                                    onRefreshListen.onLoadMore();
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }


        });
    }

    public boolean canScrollDown(ViewGroup viewGroup) {
        // Direction 1 asks whether more content lies below.
        return viewGroup.canScrollVertically(1);
    }

    public boolean canScrollUp(ViewGroup viewGroup) {
        return viewGroup.canScrollVertically(-1);
    }

    public final boolean canLoadMore() {

        // Load-more is allowed only in PULL_FROM_END or BOTH.
        return (refreshMode == RefreshMode.BOTH || refreshMode == RefreshMode.PULL_FROM_END);
    }

    public final boolean canRefresh() {

        // Pull refresh is allowed only in PULL_FROM_START or BOTH.
        return (refreshMode == RefreshMode.BOTH || refreshMode == RefreshMode.PULL_FROM_START);
    }


    /**
     * Each call builds a new wrapper around the given adapter, using whatever header and footer
     * views are stored at that moment. Any layout other than StaggeredGrid, including null, Grid
     * and Linear, gets a GridLayoutManager, so a linear list is simply a grid with spanCount 1.
     */
    public void initLayout(RecyclerView.Adapter adapter, Layout layout, int spanCount) {

        this.spanCount = spanCount;
        if (layout == Layout.StaggeredGrid) {
            // A null gridLayoutManager is how the scroll and position helpers know to use the
            // staggered manager.
            gridLayoutManager = null;

            this.adapter = new HeaderFooterAdapter(context, AutoRefreshLayout.this, recyclerView, adapter, loadMoreLayout, headerView, footerView);
            recyclerView.setAdapter(this.adapter);
            // The staggered grid always scrolls vertically, whatever isHorizontal says.
            staggeredLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredLayoutManager);
        } else {

            this.adapter = new HeaderFooterAdapter(context, AutoRefreshLayout.this, recyclerView, adapter, loadMoreLayout, headerView, footerView);
            recyclerView.setAdapter(this.adapter);

            gridLayoutManager = new GridLayoutManager(context, spanCount);
            gridLayoutManager.setSpanCount(spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Header, footer and load-more types fill a whole row. Other items use the caller's
            // lookup if one is set, else a span of 1. The caller's lookup receives positions in
            // the wrapper adapter, so headers are counted.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // 头部、尾部、加载更多占满一行
                    if (AutoRefreshLayout.this.adapter.getItemViewType(position) == 9001 || AutoRefreshLayout.this.adapter.getItemViewType(position) == 9002
                            || AutoRefreshLayout.this.adapter.getItemViewType(position) == 9003) {
                        return gridLayoutManager.getSpanCount();
                    } else if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Same as initLayout, plus a starting scroll position for grid layouts. The staggered branch
     * ignores firstVisibleItem and offset.
     */
    public void initLayoutWithOffset(RecyclerView.Adapter adapter, Layout layout, int spanCount,
                                     int firstVisibleItem, int offset) {
        this.spanCount = spanCount;
        if (layout == Layout.StaggeredGrid) {
            gridLayoutManager = null;
            this.adapter = new HeaderFooterAdapter(context, AutoRefreshLayout.this, recyclerView, adapter, loadMoreLayout, headerView, footerView);
            recyclerView.setAdapter(this.adapter);
            staggeredLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredLayoutManager);
        } else {
            this.adapter = new HeaderFooterAdapter(context, AutoRefreshLayout.this, recyclerView, adapter, loadMoreLayout, headerView, footerView);
            recyclerView.setAdapter(this.adapter);

            gridLayoutManager = new GridLayoutManager(context, spanCount);
            // The position is set before the manager is attached. GridLayoutManager keeps it as
            // pending and applies it on the first layout pass.
            gridLayoutManager.scrollToPositionWithOffset(firstVisibleItem, offset);
            gridLayoutManager.setSpanCount(spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // 头部、尾部、加载更多占满一行
                    if (AutoRefreshLayout.this.adapter.getItemViewType(position) == 9001 || AutoRefreshLayout.this.adapter.getItemViewType(position) == 9002
                            || AutoRefreshLayout.this.adapter.getItemViewType(position) == 9003) {
                        return gridLayoutManager.getSpanCount();
                    } else if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * The custom view replaces the default text inside the footer. loadMoreText still gets updated
     * but is no longer shown, so the listener is the only way to reflect status changes in the new
     * view.
     */
    public void setLoadMoreView(View v, OnLoadStatusListener listener) {
        loadMoreLayout.removeAllViews();
        loadMoreLayout.addView(v);
        this.loadStatusListener = listener;
    }

    public void setDefaultBackgroundColor(int colorResId) {
        // Takes a color resource id, not a color value.
        this.setBackgroundColor(this.context.getResources().getColor(colorResId));
    }

    public void setMoreTv(String text) {
        loadMoreText.setText(text);
    }

    public void setLoadMoreWhiteBackground() {
        this.loadMoreLayout.setBackgroundResource(R.color.white);
    }

    public void setLoadMoreGrayBackground() {
        this.loadMoreLayout.setBackgroundResource(R.color.color_f3f3f3);
    }

    public void applyLoadMoreLayoutSizes() {

        // Heights are set in pixels from 80dp. The existing params objects are changed in place,
        // so this must run after initView has created them, which the constructors guarantee.
        loadMoreLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 80);
        loadMoreText.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 80);
        loadMoreText.setPadding(0, NavigationBarUtils.dpToPx(context, 12), 0, 0);
        loadMoreText.setGravity(Gravity.CENTER_HORIZONTAL);

    }

    public void collapseLoadMoreView() {

        // Height 0 keeps the footer row in the adapter but takes no space. Status 4 is different:
        // it hides only the text and leaves the row's height.
        loadMoreLayout.getLayoutParams().height = 0;

    }
    public void setTakeAwayMoreTvHeight(int h) {

        loadMoreLayout.getLayoutParams().height =NavigationBarUtils.dpToPx(context,h);
    }

    /**
     * 利用layoutManager重新定位滚动位置
     * 线性布局
     */
    public void scrollLinearToPositionWithOffset(int firstVisibleChild, int offset) {
        // Does nothing for staggered layouts, where gridLayoutManager is null.
        if (gridLayoutManager != null) {
            gridLayoutManager.scrollToPositionWithOffset(firstVisibleChild, offset);
        }
    }

    public void scrollToPositionWithOffset(int firstVisibleChild, int offset) {
        if (gridLayoutManager != null) {
            gridLayoutManager.scrollToPositionWithOffset(firstVisibleChild, offset);
        }
    }

    /**
     * Works for both manager types, because RecyclerView forwards the call to whichever manager is
     * attached.
     */
    public void scrollToPositionAt(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void smoothScrollToPositionAt(int position) {
        recyclerView.smoothScrollToPosition(position);

    }

    //返回第一个可见view的position
    public int getFirstVisiblePosition() {
        int position;
        // Chooses the manager by whether gridLayoutManager is null. For a staggered grid, only
        // span 0's entry is returned. An empty list yields NO_POSITION (-1).
        if (gridLayoutManager != null) {
            position = gridLayoutManager.findFirstVisibleItemPosition();
        } else {
            position = staggeredLayoutManager.findFirstVisibleItemPositions(null)[0];
        }
        return position;
    }

    //返回最后一个可见view的position
    public int getLastVisiblePosition() {
        int position;
        // Used by the auto load-more check. For a staggered grid this is span 0's last visible
        // item, which may not be the overall last one.
        if (gridLayoutManager != null) {
            position = gridLayoutManager.findLastVisibleItemPosition();
        } else {
            position = staggeredLayoutManager.findLastVisibleItemPositions(null)[0];
        }
        return position;
    }

    //返回第一个完全可见view的position
    public int getFirstCompletelyVisiblePosition() {
        int position;
        if (gridLayoutManager != null) {
            position = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else {
            position = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
        }
        return position;
    }


    public void enableAutoRefresh() {

        refreshLayout.setAutoRefresh();
    }

    public void finishLoading() {
        // Only a loading status (1) returns to idle. No-more (3) and failed (2) survive this call,
        // so showNoMoreData may run before or after it. The pull header is ended either way.
        if (loadStatus == 1) {
            loadStatus = 0;
            updateLoadStatusView(loadStatus);
        }
        refreshLayout.onRefreshComplete();

    }

    public void notifyItemChangedAt(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);

        }

    }

    public void notifyItemChangedWithPayload(final int position, final Object payload) {
        if (adapter != null) {
            adapter.notifyItemChanged(position, payload);

        }

    }

    public void notifyItemRemovedAt(int position) {
        if (adapter != null) {
            adapter.notifyItemRemoved(position);

        }

    }

    public void notifyItemRangeChangedAt(int start, int count) {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(start, count);

        }

    }

    public void notifyItemRangeChangedWithPayload(final int positionStart, final int itemCount, final Object payload) {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(positionStart, itemCount, payload);

        }

    }

    public void notifyAdapterDataChanged() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollByPixels(int pixels) {
        // Scrolls vertically only. Positive values move toward the end of the list.
        recyclerView.scrollBy(0, pixels);
    }

    public void showLoadFailed() {
        // Status 2 makes the footer tappable again for a retry.
        loadStatus = 2;
        updateLoadStatusView(loadStatus);
    }

    public void showNoMoreData() {
        // Status 3 blocks both the tap and the scroll trigger until resetLoadStatus or a refresh
        // sets the status back.
        loadStatus = 3;
        updateLoadStatusView(loadStatus);

    }

    public void hideLoadMoreView() {
        // Hides only the footer text. The row itself stays in the list.
        loadStatus = 4;
        updateLoadStatusView(loadStatus);
    }

    public void resetLoadStatus() {
        loadStatus = 0;
        updateLoadStatusView(loadStatus);
    }

    /**
     * 手动触发加载更多
     */
    public void startLoadMore() {
        // Skips the mode and status checks that the automatic triggers use. onRefreshListen must
        // already be set.
        loadStatus = 1;
        updateLoadStatusView(loadStatus);
        onRefreshListen.onLoadMore();
    }

    /**
     * Updates the text and the listener but not the visibility. After status 4, the text stays
     * hidden.
     */
    public void showLoading() {
        loadStatus = 1;
        loadMoreText.setText("加载中...");
        if (loadStatusListener != null) {
            loadStatusListener.onLoadStatusChanged(loadStatus);
        }
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * Every status change goes through here. The code is stored and reported to the listener even
     * when it is outside 0–4, in which case the text is left as it was.
     */
    public final void updateLoadStatusView(int status) {
        loadStatus = status;

        switch (status) {
            case 0:
                loadMoreText.setText("点击加载更多");
                loadMoreText.setVisibility(View.VISIBLE);
                break;
            case 1:
                loadMoreText.setText("加载中...");
                loadMoreText.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadMoreText.setText("加载失败，点击重新加载");
                loadMoreText.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Reads the label at call time, so a later setLoadMoreFinishLabel shows only at
                // the next status 3.
                loadMoreText.setText(loadMoreFinishLabel);
                loadMoreText.setVisibility(View.VISIBLE);

                break;
            case 4:
                loadMoreText.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        if (loadStatusListener != null) {
            loadStatusListener.onLoadStatusChanged(loadStatus);
        }
    }

    public HeaderFooterAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {

        // Passing a null layout selects a single-column GridLayoutManager.
        initLayout(adapter, null, 1);
    }

    public LinearLayout getLoadMoreView() {
        return loadMoreLayout;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        // Stores the code without touching the text or the status listener. Use
        // updateLoadStatusView when the view must change too.
        this.loadStatus = loadStatus;
    }

    public ILoadingLayout getLoadingLayout() {

        // Lets callers customise the pull header's labels through the library's proxy.
        return refreshLayout.getLoadingLayoutProxy();
    }

    public OnRefreshListen getOnRefreshListen() {
        return onRefreshListen;
    }

    public void setOnRefreshListen(OnRefreshListen onRefreshListen) {
        this.onRefreshListen = onRefreshListen;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLoadMoreFinishLabel(String loadMoreFinishLabel) {
        this.loadMoreFinishLabel = loadMoreFinishLabel;
    }

    public RefreshMode getRefreshMode() {
        return refreshMode;
    }

    public void setRefreshMode(RefreshMode refreshMode) {
        // A null mode is ignored. The pull header is enabled only for PULL_FROM_START and BOTH,
        // and the footer row is visible only for PULL_FROM_END and BOTH.
        if (refreshMode != null) {

            this.refreshMode = refreshMode;

            switch (this.refreshMode) {
                case DISABLED:
                    refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
                    loadMoreLayout.setVisibility(GONE);
                    break;
                case PULL_FROM_START:
                    refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    loadMoreLayout.setVisibility(GONE);
                    break;
                case PULL_FROM_END:
                    refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
                    loadMoreLayout.setVisibility(VISIBLE);
                    break;
                case BOTH:
                    refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    loadMoreLayout.setVisibility(VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    public void setSpaceDivider(Drawable spaceDivider) {
        this.spaceDivider = spaceDivider;
    }

    public Drawable getSpaceDivider() {
        return spaceDivider;
    }

    public void setOnRecyclerViewTouchListener(
            OnRecyclerViewTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public boolean isRefreshing() {

        return refreshLayout.isRefreshing();
    }

    public interface OnRecyclerViewTouchListener {

        public boolean onTouch(View v, MotionEvent event);

    }

    public interface OnRefreshListen {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy);

        public void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    public enum Layout {
        StaggeredGrid(16), Grid(17), Linear(18);

        public int value;

        Layout(int value) {
            this.value = value;
        }

    }

    public enum RefreshMode {
         DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3);

        public int value;

        RefreshMode(int value) {
            this.value = value;
        }

        public static RefreshMode getDefaultMode() {
            return BOTH;
        }

    }

    public interface OnLoadStatusListener {
        /**
         * Receives the same 0–4 codes as loadStatus, after the default text has been updated.
         */
        void onLoadStatusChanged(int status);
    }

    // ---- the names the callers use for the operations above ----

    public interface OnRefreshListener extends OnRefreshListen {
    }

    public void notifyDataSetChanged() {
        notifyAdapterDataChanged();
    }

    public void notifyDataChanged() {
        notifyAdapterDataChanged();
    }

    public void scrollToPositionWithOffsetAt(int firstVisibleChild, int offset) {
        scrollToPositionWithOffset(firstVisibleChild, offset);
    }

    public void scrollToPosition(int position) {
        scrollToPositionAt(position);
    }

    public void scrollToItem(int position) {
        scrollToPositionAt(position);
    }

    public void smoothScrollToPosition(int position) {
        smoothScrollToPositionAt(position);
    }

    /**
     * Like notifyItemChangedWithPayload, but the payload must be a String.
     */
    public void notifyItemChanged(int position, String payload) {
        notifyItemChangedWithPayload(position, payload);
    }

    public void notifyItemRemoved(int position) {
        notifyItemRemovedAt(position);
    }

    public void notifyItemRangeChanged(int start, int count) {
        notifyItemRangeChangedAt(start, count);
    }

    public void showNoMore() {
        showNoMoreData();
    }

    public void loadMoreEnd() {
        showNoMoreData();
    }

    public void setNoMoreData() {
        showNoMoreData();
    }

    public void loadNoMore() {
        showNoMoreData();
    }

    /**
     * Puts the footer into the no-more state. It does not change refreshMode.
     */
    public void disableLoadMore() {
        showNoMoreData();
    }

    public void loadMoreComplete() {
        finishLoading();
    }

    public void loadMoreSuccess() {
        finishLoading();
    }

    public void finishLoad() {
        finishLoading();
    }

    /**
     * Ends both a pull refresh and a footer load, same as finishLoading.
     */
    public void finishRefresh() {
        finishLoading();
    }

    public void finishRefreshing() {
        finishLoading();
    }

    public void onRefreshComplete() {
        finishLoading();
    }

    public void refreshComplete() {
        finishLoading();
    }

    public void stopRefresh() {
        finishLoading();
    }

    public void loadMoreFail() {
        showLoadFailed();
    }

    public void loadMoreFailure() {
        showLoadFailed();
    }

    public void loadMoreFailed() {
        showLoadFailed();
    }

    public void setLoadMoreFailed() {
        showLoadFailed();
    }

    public void showLoadError() {
        showLoadFailed();
    }

    public void onLoadFailed() {
        showLoadFailed();
    }

    /**
     * Returns the footer to idle (0) so both load-more triggers work again.
     */
    public void enableLoadMore() {
        resetLoadStatus();
    }

    public void setLoadMoreAvailable() {
        resetLoadStatus();
    }

    public void showLoadMore() {
        resetLoadStatus();
    }

    public void setHasMoreData() {
        resetLoadStatus();
    }

    /**
     * Forwards to initLayoutWithOffset, which rebuilds the adapter wrapper and layout manager.
     */
    public void resetLayout(RecyclerView.Adapter adapter, Layout layout, int spanCount, int firstVisibleItem, int offset) {
        initLayoutWithOffset(adapter, layout, spanCount, firstVisibleItem, offset);
    }

    public void setAdapter(RecyclerView.Adapter adapter, Layout layout, int spanCount) {
        initLayout(adapter, layout, spanCount);
    }

    /**
     * Overload of initLayout that also restores a scroll position, identical to resetLayout.
     */
    public void initLayout(RecyclerView.Adapter adapter, Layout layout, int spanCount, int firstVisibleItem, int offset) {
        initLayoutWithOffset(adapter, layout, spanCount, firstVisibleItem, offset);
    }
}

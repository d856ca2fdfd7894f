/*
 * Wraps another RecyclerView adapter and adds up to three extra rows around its items: an optional
 * header at position 0, an optional footer right after the inner items, and an optional refresh
 * row at the very end. getItemViewType sorts each position into one of these or an inner row.
 * onCreateViewHolder and both onBindViewHolder versions branch on that type and hand inner rows to
 * the wrapped adapter, with the position shifted back by the header count. The refresh row reads
 * the AutoRefreshLayout's mode on every bind to decide whether it shows.
 */
package com.talsara.wodeshaoyang.view.autorefresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class HeaderFooterAdapter extends RecyclerView.Adapter {

    public Context context;
    public View headerView;
    public View footerView;
    public View refreshView;
    public RecyclerView.Adapter innerAdapter;
    public RecyclerView recyclerView;
    public AutoRefreshLayout refreshLayout;

    public HeaderFooterAdapter(Context context, AutoRefreshLayout refreshLayout, RecyclerView recyclerView, RecyclerView.Adapter adapter, View refreshView, View headerView, View footerView) {
        this.context = context;
        this.innerAdapter = adapter;
        this.refreshView = refreshView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        int count = getHeaderCount();
        count += getFooterCount();
        count += refreshView != null ? 1 : 0;
        return count + innerAdapter.getItemCount();
    }

    // Layout: header, inner items, footer, then the load-more refresh view
    @Override
    public int getItemViewType(int position) {
        // With all three views set and 5 inner items, position 0 is the header (9001), 1 to 5 map
        // to inner positions 0 to 4, 6 is the footer (9002) and 7 the refresh row (9003); with no
        // footer the refresh row moves to 6. The inner adapter's own view types must differ from
        // these three codes, or its rows would be created and bound as extra rows.
        if (headerView != null && position == 0) {
            return 9001;
        }
        if (footerView != null && position == innerAdapter.getItemCount() + getHeaderCount()) {
            return 9002;
        }
        if (refreshView != null && position == innerAdapter.getItemCount() + getHeaderCount() + getFooterCount()) {
            return 9003;
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    /**
     * getFooterCount reads this field, so the row count and positions change at once, but no
     * change is reported to the RecyclerView here.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Extra rows get no data binding. Under a StaggeredGridLayoutManager their layout params
        // are made full-span so the row stretches across every column, and the cast holds because
        // that manager gives its children its own LayoutParams.
        int type = getItemViewType(position);
        if (type == 9001) {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams src = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                src.setFullSpan(true);
            }
        } else if (type == 9002) {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams src = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                src.setFullSpan(true);
            }
        } else if (type == 9003) {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams src = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                src.setFullSpan(true);
            }
            ((RefreshViewHolder) holder).refreshData();
        } else {
            // Payloads are forwarded so the inner adapter can do partial rebinds.
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each extra type wraps the same view instance every time a holder is created, while the
        // parent is passed only to the inner adapter.
        if (viewType == 9001) {
            return new HeaderViewHolder(headerView);
        } else if (viewType == 9002) {
            return new FooterViewHolder(footerView);
        } else if (viewType == 9003) {
            return new RefreshViewHolder(refreshView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same branching as the payload overload, used when the RecyclerView binds without
        // payloads.
        int type = getItemViewType(position);
        if (type == 9001) {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams src = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                src.setFullSpan(true);
            }
        } else if (type == 9002) {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams src = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                src.setFullSpan(true);
            }
        } else if (type == 9003) {
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams src = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                src.setFullSpan(true);
            }
            ((RefreshViewHolder) holder).refreshData();
        } else {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class RefreshViewHolder extends RecyclerView.ViewHolder {

        public RefreshViewHolder(View itemView) {
            super(itemView);
        }

        // Hidden when there is nothing to show or loading from the end is not enabled
        public void refreshData() {
            // The mode is read on each bind, so a mode change shows the next time this row is
            // bound; with an empty inner adapter but a header set, the row stays visible unless
            // the mode is PULL_FROM_START or DISABLED.
            if ((innerAdapter.getItemCount() == 0 && getHeaderCount() == 0) || getRefreshLayout(HeaderFooterAdapter.this).getRefreshMode() == AutoRefreshLayout.RefreshMode.PULL_FROM_START || getRefreshLayout(HeaderFooterAdapter.this).getRefreshMode() == AutoRefreshLayout.RefreshMode.DISABLED) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * RefreshViewHolder reaches the refresh layout through the static getRefreshLayout rather than
     * the field.
     */
    public static RecyclerView.Adapter getInnerAdapter(HeaderFooterAdapter headerFooterAdapter) {
        return headerFooterAdapter.innerAdapter;
    }

    public static AutoRefreshLayout getRefreshLayout(HeaderFooterAdapter headerFooterAdapter) {
        return headerFooterAdapter.refreshLayout;
    }
}

/*
 * The constructor makes the adapter the list's own scroll listener, so it tracks whether the list
 * is scrolling and passes every scroll event on to one extra listener. getView gets a holder for
 * the row layout, records the row in mPosition, then calls convert with the item and the scroll
 * flag. Data may be any Collection: a List is indexed directly and any other collection is walked
 * in iteration order.
 */
package com.talsara.wodeshaoyang.core.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView/GridView 通用适配器：每行使用 mItemLayoutId，子类在 convert() 中填充。
 * 列表滚动时 isScrolling 为 true（子类可据此暂不加载图片），停止后刷新一次。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {

    protected Context mCxt;
    /**
     * Never null: both the constructor and refresh replace a null with an empty list.
     */
    protected Collection<T> mDatas;
    protected final int mItemLayoutId;
    protected boolean isScrolling;
    //正在绑定的行，只在 convert() 期间有意义
    protected int mPosition;

    /**
     * Holds only one listener; each addOnScrollListener call replaces the previous one.
     */
    private AbsListView.OnScrollListener listener;

    public BaseListAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>(0);
        }
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
        this.mCxt = view.getContext();
        // This replaces any scroll listener the view already had, so other code should listen
        // through addOnScrollListener.
        view.setOnScrollListener(this);
    }

    /**
     * The collection passed in is kept by reference, so later changes to it show after the next
     * notifyDataSetChanged.
     */
    public void refresh(Collection<T> datas) {
        if (datas == null) {
            datas = new ArrayList<T>(0);
        }
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /** 正在 convert() 的那一行 */
    public int getPosition() {
        return mPosition;
    }

    public List<T> getDatas() {
        if (mDatas instanceof List) {
            return (List<T>) mDatas;
        }
        // For a collection that is not a List, this returns a fresh list, and changes made to it
        // do not reach the adapter.
        return new ArrayList<T>(mDatas);
    }

    public void addOnScrollListener(AbsListView.OnScrollListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        if (mDatas instanceof List) {
            return ((List<T>) mDatas).get(position);
        }
        // Walks the collection up to the position, e.g. {a, b, c} at position 1 returns b. An
        // out-of-range position returns null here, whereas a List throws.
        int i = 0;
        for (T item : mDatas) {
            if (i++ == position) {
                return item;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent, mItemLayoutId, position);
        // Set before convert so that getPosition called inside convert returns this row.
        mPosition = position;
        convert(holder, getItem(position), isScrolling);
        return holder.getRootView();
    }

    public abstract void convert(CommonViewHolder holder, T item, boolean isScrolling);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动后刷新一次，让滚动时跳过的图片加载补上
        isScrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        if (!isScrolling) {
            notifyDataSetChanged();
        }
        // The extra listener is told after the adapter has updated its own state.
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

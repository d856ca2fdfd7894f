/*
 * Caches findViewById results for rows of a list adapter that hands back a recycled convertView.
 * The constructor inflates the layout and stores the holder as the root view's tag, and obtain
 * either builds a fresh holder or reads that tag back, so convertView must have come from this
 * class.
 */
package com.talsara.wodeshaoyang.core.widget;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 类似ViewHolder，缓存findViewById（）的结果。
 */
public class CommonViewHolder {
    public final SparseArray views;
    public final View rootView;

    public CommonViewHolder(ViewGroup parent, int resId) {
        views = new SparseArray();
        rootView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        // obtain relies on this tag to recover the holder from a recycled view.
        rootView.setTag(this);
    }

    /**
     * 获取Holder
     */
    public static CommonViewHolder obtain(View convertView, ViewGroup parent, int itemLayoutId, int position) {
        CommonViewHolder holder;
        if (convertView == null) {
            holder = new CommonViewHolder(parent, itemLayoutId);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        return holder;
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findView(int viewId) {
        View view = (View) views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

    public CommonViewHolder setText2(int viewId, String text) {
        ((TextView) this.findView(viewId)).setText(text);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }
}

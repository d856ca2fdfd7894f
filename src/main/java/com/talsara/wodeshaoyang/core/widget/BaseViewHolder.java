/*
 * Holds one inflated RecyclerView row and caches findViewById results per view id, so repeated
 * binds of a recycled row skip the tree search. create inflates against the parent without
 * attaching, which leaves attachment to RecyclerView.
 */
package com.talsara.wodeshaoyang.core.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public SparseArray views;
    public View convertView;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        convertView = itemView;
        views = new SparseArray();
    }

    public static BaseViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(context, itemView);
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public <T extends View> T findView(int viewId) {
        View view = (View) views.get(viewId);
        // A lookup that finds nothing caches null, so that id is searched again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast, so asking for the wrong view type fails at the caller.
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }
}

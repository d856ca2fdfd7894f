/*
 * Binds a list of items to a RecyclerView where every row inflates the same layout, and subclasses
 * only implement convert to fill a row from its item. onCreateViewHolder builds a BaseViewHolder
 * and, if a listener is already set, wires row clicks to it. onBindViewHolder narrows the holder
 * to BaseViewHolder, records the position in mPosition, then calls convert with the item at that
 * position.
 */
package com.talsara.wodeshaoyang.core.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    protected Context mContext;
    protected List<Object> mDatasList;

    protected int mLayoutId;

    protected int mPosition;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List datas, int layoutId) {
        this.mContext = context;
        // The caller's list is kept by reference, so later edits to it show here once the adapter
        // is notified.
        this.mDatasList = datas;
        this.mLayoutId = layoutId;
    }

    public List<Object> getDataList() {
        return mDatasList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatasList == null ? 0 : mDatasList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mPosition = position;
        convert(holder, mDatasList.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        BaseViewHolder viewHolder = BaseViewHolder.create(mContext, parent, mLayoutId);
        // Only holders created after setOnItemClickListener get a click handler.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        return viewHolder;
    }

    public abstract void convert(BaseViewHolder holder, Object item);


    /**
     * 条目点击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}

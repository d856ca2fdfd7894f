/*
 * Shows a list of ExpressBean entries as single-text rows in a RecyclerView and reports taps
 * through an optional listener. The list is held by reference. Each row shows the bean's
 * getCname() text. A row whose isTmpCheck flag is set gets the color_eef3f5 background instead of
 * white, so the caller marks a choice by setting that flag and refreshing the adapter.
 */
package com.talsara.wodeshaoyang.activity.express.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.express.ExpressBean;

import java.util.List;

public class ExpressSendAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Raw list whose elements must all be ExpressBean, because onBindViewHolder casts each one.
     */
    public List items;

    public ExpressSendAdapter(List items) {
        super();
        this.items = items;
    }

    public ItemClickListener listener;
    public interface ItemClickListener {
        void onItemClick(ExpressBean feedbackObj, int pos);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only builds ExpressNameViewHolder rows.
        final ExpressNameViewHolder nameViewHolder = (ExpressNameViewHolder)holder;
        final ExpressBean vo = (ExpressBean)items.get(position);

        // Both branches set a background, so a recycled row does not keep the highlight of the
        // bean it showed before.
        if (vo.isTmpCheck){
            nameViewHolder.nameText.setBackgroundResource(R.color.color_eef3f5);
        } else {
            nameViewHolder.nameText.setBackgroundResource(R.color.white);
        }

        nameViewHolder.nameText.setText(vo.getCname());
        nameViewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at bind time, passed with the bean so the
                    // caller can update that row.
                    listener.onItemClick(vo, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_express_send, parent, false);
        // The context is taken from the parent here, so it stays null until the first row is
        // created.
        context = parent.getContext();
        return new ExpressNameViewHolder(view);
    }


    public static class ExpressNameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public ExpressNameViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_express_name);
        }
    }
}

/*
 * Shows a list of KVItem entries in a RecyclerView as text cells and highlights one position. The
 * caller owns the selection. A tap is only reported through OnItemClickListener with the adapter
 * position. The highlight moves only when the caller passes a position back through
 * setSelectPosition, which rebinds every row.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.KVItem;

import java.util.List;

import app.binding.ItemEcomGalvoLioBinding;

/**
 * 选择列表适配器
 */
public class ChoiceListAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted before any
     * call to setSelectPosition, and a value outside the list highlights nothing.
     */
    private int selectPosition = 0;
    private OnItemClickListener listener;

    public ChoiceListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context, which onBindViewHolder
        // then uses to load the background drawables.
        context = parent.getContext();
        return new ChoiceViewHolder(ItemEcomGalvoLioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
        KVItem item = (KVItem) items.get(position);
        choiceViewHolder.binding.titleTv.setText(item.getV());
        // Each branch sets both the background and the text colour, so a recycled holder never
        // keeps the look of the row it showed before.
        if (selectPosition == position) {
            choiceViewHolder.binding.titleTv.setBackground(context.getDrawable(R.drawable.bg_ecom_super_vip_item_chosen));
            choiceViewHolder.binding.titleTv.setTextColor(Color.parseColor("#FFC05B29"));
        } else {
            choiceViewHolder.binding.titleTv.setBackground(context.getDrawable(R.drawable.bg_ecom_super_vip_item));
            choiceViewHolder.binding.titleTv.setTextColor(Color.parseColor("#FF64430D"));
        }
        choiceViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's position at click time rather than the bind-time
                    // position, so the reported index stays right after items move.
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // Rebinds every row because both the old and the new highlighted rows need their look
        // changed.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        private ItemEcomGalvoLioBinding binding;

        public ChoiceViewHolder(ItemEcomGalvoLioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows a list of headcounts as selectable chips in a RecyclerView. A chip is highlighted when its
 * value equals selectedCount. A tap reports the adapter position to the listener set through
 * setListener, and the caller decides what selection follows.
 */
package app.ebusiness.floor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.binding.ReserveItemBinding;

public class ReserveCountAdapter extends RecyclerView.Adapter {

    public List counts;
    public Context context;
    /**
     * Compared by value, so the default 0 highlights nothing unless the list contains 0. Setting
     * it does not redraw anything; rows change on their next bind.
     */
    public int selectedCount = 0;

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public ReserveCountAdapter(Context context, List counts) {
        this.context = context;
        this.counts = counts;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // counts must not be null; an empty list shows no chips.
        return counts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountViewHolder viewHolder = (CountViewHolder) holder;
        // Unboxing throws NullPointerException on a null entry. A count of 4 is shown as 4人.
        int count = (Integer) counts.get(position);
        viewHolder.binding.textTv.setText(count + "人");
        // The colour and the background both follow the same equality test, so every chip equal to
        // selectedCount is highlighted.
        viewHolder.binding.textTv.setTextColor(Color.parseColor(count == selectedCount ? "#F15210" : "#646464"));
        viewHolder.binding.textTv.setBackground(context.getDrawable(count == selectedCount ? R.drawable.bg_peldalin_reserve_item_chosen : R.drawable.bg_peldalin_reserve_item));
        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it follows moves made since binding.
                    // It is RecyclerView.NO_POSITION if the item has been removed.
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached, as RecyclerView
        // attaches the view itself.
        return new CountViewHolder(ReserveItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class CountViewHolder extends RecyclerView.ViewHolder {

        public ReserveItemBinding binding;

        public CountViewHolder(ReserveItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

}

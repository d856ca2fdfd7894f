/*
 * Shows a list of strings as selectable chips in a RecyclerView. A chip is highlighted when its
 * text equals selectedText. Taps report the current adapter position to the listener from
 * setListener, and the caller then updates selectedText and rebinds.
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

public class ReserveTextAdapter extends RecyclerView.Adapter {

    public List texts;
    public Context context;
    /**
     * Starts empty, so no chip is highlighted unless the list holds an empty string. Setting it
     * triggers no redraw; rows change on their next bind.
     */
    public String selectedText = "";

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public ReserveTextAdapter(Context context, List texts) {
        this.context = context;
        this.texts = texts;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // texts must not be null; an empty list shows no chips.
        return texts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextViewHolder viewHolder = (TextViewHolder) holder;
        // A null entry passes the cast but makes the equals calls below throw
        // NullPointerException.
        String str = (String) texts.get(position);
        viewHolder.binding.textTv.setText(str);
        // The match is exact and case-sensitive, and every chip with equal text is highlighted.
        viewHolder.binding.textTv.setTextColor(Color.parseColor(str.equals(selectedText) ? "#F15210" : "#646464"));
        viewHolder.binding.textTv.setBackground(context.getDrawable(str.equals(selectedText) ? R.drawable.bg_peldalin_reserve_item_chosen : R.drawable.bg_peldalin_reserve_item));
        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it follows moves since binding, and
                    // it is RecyclerView.NO_POSITION once the item is gone.
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but left unattached for RecyclerView
        // to add.
        return new TextViewHolder(ReserveItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public ReserveItemBinding binding;

        public TextViewHolder(ReserveItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

}

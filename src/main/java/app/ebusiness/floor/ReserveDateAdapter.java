/*
 * Shows reservation dates as selectable chips in a RecyclerView. Each PeldaLinReserveDateBean
 * supplies its display date, weekday and its own chosen flag, so the selection lives in the data
 * list rather than in the adapter. Taps report the current adapter position to the listener from
 * setListener.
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
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveDateBean;

import java.util.List;

import app.binding.ReserveItemBinding;

public class ReserveDateAdapter extends RecyclerView.Adapter {

    public List dates;
    public Context context;


    public ReserveDateAdapter(Context context, List dates) {
        this.context = context;
        this.dates = dates;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // dates must not be null; an empty list shows no chips.
        return dates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;
        PeldaLinReserveDateBean bean = (PeldaLinReserveDateBean) dates.get(position);
        // A null entry skips the text and style updates, so the row keeps whatever its recycled
        // view last showed, though it still gets a click listener.
        if (bean != null) {
            // Date and weekday are shown on two lines within one chip.
            viewHolder.binding.textTv.setText(bean.getShowDate()+"\n"+bean.getWeek());
            // isChosen drives both the text colour and the background, so changing the selection
            // means updating the beans and rebinding.
            viewHolder.binding.textTv.setTextColor(Color.parseColor(bean.isChosen() ? "#F15210" : "#646464"));
            viewHolder.binding.textTv.setBackground(context.getDrawable(bean.isChosen() ? R.drawable.bg_peldalin_reserve_item_chosen : R.drawable.bg_peldalin_reserve_item));
        }
        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time and is RecyclerView.NO_POSITION if the
                    // item is gone.
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached, which RecyclerView
        // requires.
        return new DateViewHolder(ReserveItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public ReserveItemBinding binding;

        public DateViewHolder(ReserveItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

}

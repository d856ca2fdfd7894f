/*
 * Shows reservable tables as chips in a RecyclerView, each with its name above its seating range.
 * The chosen value on each PeldaLinReserveDeskBean picks one of three looks. Taps report the
 * current adapter position to the listener from setListener, whatever the chosen value.
 */
package app.ebusiness.floor;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveDeskBean;

import java.util.List;

import app.binding.ReserveItemBinding;

public class ReserveDeskAdapter extends RecyclerView.Adapter {

    public List desks;
    public Context context;

    public ReserveDeskAdapter(Context context, List desks) {
        this.context = context;
        this.desks = desks;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // desks must not be null; an empty list shows no chips.
        return desks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeskViewHolder viewHolder = (DeskViewHolder) holder;
        PeldaLinReserveDeskBean bean = (PeldaLinReserveDeskBean) desks.get(position);
        // A null entry skips all text and style updates, so the recycled view keeps its previous
        // content.
        if (bean != null) {
            String str = bean.getName() + "\n";
            // For min 4 and max 4 the second line reads 4人; for min 2 and max 6 it reads 2-6人.
            if (bean.getMin_person() == bean.getMax_person()) {
                str += bean.getMin_person() + "人";
            } else {
                str += bean.getMin_person() + "-" + bean.getMax_person() + "人";
            }
            SpannableString spannableString = new SpannableString(str);
            // The size is 15 in dp, because the second argument is true. It covers only the name,
            // so the seating line keeps the view's own size.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15,true);
            spannableString.setSpan(absoluteSizeSpan,0,bean.getName().length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.binding.textTv.setText(spannableString);
            // chosen 1 is the selected colour, 0 is the normal colour, and any other value gets a
            // third, lighter colour.
            viewHolder.binding.textTv.setTextColor(Color.parseColor(bean.getChosen() == 1 ? "#F15210" : bean.getChosen() == 0 ? "#646464" : "#BABABA"));
            // Only chosen 1 gets the selected background; 0 and every other value share the normal
            // one.
            viewHolder.binding.textTv.setBackground(context.getDrawable(bean.getChosen() == 1 ? R.drawable.bg_peldalin_reserve_item_chosen : R.drawable.bg_peldalin_reserve_item));
        }
        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position comes from getBindingAdapterPosition at click time, and it is
                    // RecyclerView.NO_POSITION if the item has been removed.
                    listener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeskViewHolder(ReserveItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class DeskViewHolder extends RecyclerView.ViewHolder {

        public ReserveItemBinding binding;

        public DeskViewHolder(ReserveItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }

}

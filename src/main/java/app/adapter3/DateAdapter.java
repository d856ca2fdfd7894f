/*
 * Binds DateInfoBean items into day cells that show a week label and a date string. The check flag
 * sets the cell background and both text colours, and directFullIv appears only when the item
 * reports full. A tap on the cell passes the bound item and its position to the DateClickListener
 * registered with setListener; with no listener, taps do nothing.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;

import java.util.List;

import app.binding.SelectDateHomeItemBinding;
import app.image2.ImageLoader;

public class DateAdapter extends RecyclerView.Adapter {


    /**
     * Set from the parent in onCreateViewHolder before any bind happens.
     */
    public Context context;

    /**
     * Must hold only DateInfoBean elements, because onBindViewHolder casts each one.
     */
    public List items;
    public ImageLoader imageLoader = null;

    public DateClickListener listener;

    public interface DateClickListener {
        void onItemClick(DateInfoBean tabBean, int position);
    }

    public DateAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(DateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;
        DateInfoBean item = (DateInfoBean) items.get(position);

        viewHolder.getBinding().weekTv.setText(item.getWeekStr());

        viewHolder.getBinding().dateTv.setText(item.getDateStr());

        // Background and both text colours are assigned in both branches because holders are
        // recycled; without the else branch an unchecked day could keep an earlier checked look.
        if(item.isCheck()){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16);
            drawable.setColor(Color.parseColor("#FEECED"));
            viewHolder.getBinding().rootAlias.setBackgroundDrawable(drawable);
            viewHolder.getBinding().weekTv.setTextColor(Color.parseColor("#E74840"));
            viewHolder.getBinding().dateTv.setTextColor(Color.parseColor("#E74840"));
        }else{
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16);
            drawable.setColor(Color.parseColor("#F1F1F1"));
            viewHolder.getBinding().rootAlias.setBackgroundDrawable(drawable);
            viewHolder.getBinding().weekTv.setTextColor(Color.parseColor("#252623"));
            viewHolder.getBinding().dateTv.setTextColor(Color.parseColor("#252623"));
        }


        // Visibility is set both ways for the same recycling reason, so a full icon never lingers
        // on a later day.
        if(item.isFull()){
            viewHolder.getBinding().directFullIv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.getBinding().directFullIv.setVisibility(View.GONE);
        }

        // Position is captured at bind time, so the callback receives the index this holder had
        // when it was last bound.
        viewHolder.getBinding().rootAlias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent's context so it exists before the first bind.
        context = parent.getContext();
        SelectDateHomeItemBinding binding = SelectDateHomeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DateViewHolder(binding);
    }


    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public SelectDateHomeItemBinding binding;

        public DateViewHolder(SelectDateHomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SelectDateHomeItemBinding getBinding() {
            return binding;
        }

    }
}

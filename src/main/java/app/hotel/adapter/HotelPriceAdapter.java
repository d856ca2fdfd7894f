/*
 * Lists price options as selectable chips. Each bean's isCheck flag picks between a bold, outlined
 * style and a plain, filled style. The adapter keeps no selection of its own: a tap only reports
 * the bean and its position to the optional listener. The caller must update the isCheck flags and
 * refresh the list for the style to change.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HotelPriceBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.HotelPriceBean;

import java.util.List;

/**
 * 价格选项列表的适配器
 */
public class HotelPriceAdapter extends RecyclerView.Adapter {
    public List items;
    public ImageLoader imageLoader = null;
    public Context context;

    /**
     * Called when a chip is tapped; the listener decides what selection means.
     */
    public interface OnPriceSelectListener {
        void onPriceSelected(HotelPriceBean priceBean, int position);
    }

    public OnPriceSelectListener selectListener;

    public void setSelectListener(OnPriceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public HotelPriceAdapter(List list) {
        this.items = list;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder viewHolder = (PriceViewHolder) holder;
        // Final so the click listener created below captures this option.
        final HotelPriceBean priceBean = (HotelPriceBean) items.get(position);

        viewHolder.getBinding().priceNameTv.setText(priceBean.getTitle());
        // Both branches set typeface, text colour and a new background, so a recycled holder never
        // keeps the other state's look.
        if (priceBean.isCheck()) {
            //选中
            viewHolder.getBinding().priceNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.getBinding().priceNameTv.setTextColor(Color.parseColor("#FF265FF4"));
            GradientDrawable drawable = new GradientDrawable();
            // Corner radius is 16 pixels, and the selected chip gets a 1-pixel stroke in its text
            // colour.
            drawable.setCornerRadius(16f);
            drawable.setStroke(1, Color.parseColor("#FF265FF4"));
            drawable.setColor(Color.parseColor("#FFF8FAFF"));
            viewHolder.getBinding().priceNameTv.setBackgroundDrawable(drawable);
        } else {
            //未选中
            viewHolder.getBinding().priceNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.getBinding().priceNameTv.setTextColor(Color.parseColor("#FF767A7F"));
            // The unselected chip has the same corner radius as the selected one but a plain fill
            // and no stroke.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16f);
            drawable.setColor(Color.parseColor("#FFF4F5F8"));
            viewHolder.getBinding().priceNameTv.setBackgroundDrawable(drawable);
        }

        // The listener is replaced on every bind and reports the position captured at bind time.
        viewHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onPriceSelected(priceBean, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PriceViewHolder(HotelPriceBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    public static class PriceViewHolder extends RecyclerView.ViewHolder {

        public HotelPriceBinding getBinding() {
            return binding;
        }

        public HotelPriceBinding binding;

        public PriceViewHolder(HotelPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

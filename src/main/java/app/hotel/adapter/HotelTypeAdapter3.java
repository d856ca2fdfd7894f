/*
 * Renders a list of HotelTypeBean filter chips, styling each one by its isCheck flag and passing
 * taps to an optional listener. Items are kept in a raw List and cast on each bind, so every
 * element must be a HotelTypeBean. Selection lives in the beans and the adapter never changes it.
 * The caller must update isCheck and notify the adapter for the new style to appear.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HotelSubFilterBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;

import java.util.List;

public class HotelTypeAdapter3 extends RecyclerView.Adapter {
    /**
     * getItemCount and onBindViewHolder both read this list, so it must be non-null, and any
     * outside change needs a notify call.
     */
    public List items;
    /**
     * Reassigned from the parent each time a view holder is created.
     */
    public Context context;
    public HotelTypeAdapter3.OnItemClickListener listener;
    public ImageLoader manager = null;

    /**
     * Receives the bound bean and the position captured when that row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(HotelTypeBean home, int position);
    }

    public void setListener(HotelTypeAdapter3.OnItemClickListener listener) {
        this.listener = listener;

    }


    /**
     * Keeps the row binding so each bind can reach its views without looking them up again.
     */
    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public HotelSubFilterBinding binding;

        public TypeViewHolder(HotelSubFilterBinding hoteltypeitemLayoutBinding) {
            super(hoteltypeitemLayoutBinding.getRoot());
            binding =hoteltypeitemLayoutBinding;
        }
        public HotelSubFilterBinding getBinding() {
            return binding;
        }

    }

    public HotelTypeAdapter3(List items) {
        this.items = items;
        manager = ImageLoader.getInstance();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TypeViewHolder viewHolder = (TypeViewHolder) holder;
        HotelTypeBean item = (HotelTypeBean) items.get(position);
        viewHolder.getBinding().filterNameTv.setText(item.getName());
            // A checked chip gets bold text in the highlight color, a 1 px stroke, a light fill
            // and a visible check icon; an unchecked one gets normal grey text, no stroke and a
            // hidden icon. Both use 16 px corners.
            if (item.isCheck()) {
                viewHolder.getBinding().filterNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.getBinding().filterNameTv.setTextColor(Color.parseColor("#FF265FF4"));
                // A new drawable is built on every bind, so recycled rows never share or keep an
                // earlier background.
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(16f);
                gd.setStroke(1,Color.parseColor("#FF265FF4"));
                gd.setColor(Color.parseColor("#FFF8FAFF"));
                viewHolder.getBinding().filterNameTv.setBackgroundDrawable(gd);
                viewHolder.getBinding().selectedIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.getBinding().filterNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.getBinding().filterNameTv.setTextColor(Color.parseColor("#FF767A7F"));
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(16f);
                gd.setColor(Color.parseColor("#FFF4F5F8"));
                viewHolder.getBinding().filterNameTv.setBackgroundDrawable(gd);
                viewHolder.getBinding().selectedIv.setVisibility(View.GONE);

            }
        // The listener is attached again on each bind and captures this bind's item and position;
        // a list change without a notify leaves old values in the click.
        viewHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setListener has been called.
                if (listener!=null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself.
        HotelSubFilterBinding mBinding = HotelSubFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TypeViewHolder(mBinding);
    }
}

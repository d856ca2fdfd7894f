/*
 * Renders one group's filter options as selectable chips, one HotelTypeBean per cell. Each bind
 * styles the cell entirely from the bean's check flag, so the selection on screen changes only
 * when the owner flips that flag and rebinds; a tap just reports the bean and its position to
 * OnTypeClickListener. HotelFilterAdapter creates one instance per group row and forwards these
 * taps upward.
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

import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;

import java.util.List;

import app.binding.HotelSubFilterBinding;
import app.image2.ImageLoader;

/**
 * 筛选子项适配器：选中项显示描边、浅蓝底与选中图标，点击通过 Listener 回调给父级。
 */
public class HotelTypeAdapter extends RecyclerView.Adapter {
    private Context context;

    List items;

    private ImageLoader imageLoader = null;

    public HotelTypeAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // A null item list throws; an empty one shows no cells.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder viewHolder = (TypeViewHolder) holder;

        HotelTypeBean type = (HotelTypeBean) items.get(position);

        viewHolder.getBinding().filterNameTv.setText(type.getName());

        // 选中态：蓝色描边 + 浅蓝底 + 选中图标；未选中态：灰色常规字重 + 灰底无描边
        if(type.isCheck()) {
            // Each branch sets typeface, text color, background and icon visibility, so a recycled
            // cell carries nothing over from its previous bean.
            viewHolder.getBinding().filterNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.getBinding().filterNameTv.setTextColor(Color.parseColor("#FF265FF4"));
            // A new GradientDrawable is built per bind, with radius 16 and stroke 1 as pixel
            // values. The unchecked look below omits the stroke.
            GradientDrawable gradient = new GradientDrawable();
            gradient.setCornerRadius(16);
            gradient.setStroke(1, Color.parseColor("#FF265FF4"));
            gradient.setColor(Color.parseColor("#FFF8FAFF"));
            viewHolder.getBinding().filterNameTv.setBackgroundDrawable(gradient);
            viewHolder.getBinding().selectedIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.getBinding().filterNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.getBinding().filterNameTv.setTextColor(Color.parseColor("#FF767A7F"));
            GradientDrawable gradient = new GradientDrawable();
            gradient.setCornerRadius(16);
            gradient.setColor(Color.parseColor("#FFF4F5F8"));
            viewHolder.getBinding().filterNameTv.setBackgroundDrawable(gradient);
            viewHolder.getBinding().selectedIv.setVisibility(View.GONE);
        }

        // The listener field is read at tap time; position is the value captured at this bind.
        viewHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTypeClick(type, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new TypeViewHolder(HotelSubFilterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public HotelSubFilterBinding getBinding() {
            return binding;
        }

        private HotelSubFilterBinding binding;

        public TypeViewHolder(HotelSubFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Set by the owner, for example by HotelFilterAdapter on each bind; null ignores taps.
     */
    private OnTypeClickListener listener;

    public void setListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnTypeClickListener {
        void onTypeClick(HotelTypeBean bean, int index);
    }
}

/*
 * Displays room-type filter chips from HotelTypeBean items and styles each chip by its isCheck
 * flag. Checked chips get bold blue text, a blue 1px stroke and a visible selectedIv mark.
 * Unchecked chips get normal grey text, a white fill with no stroke, and a hidden mark. The
 * adapter only reads isCheck, so a tap just reports the bean and position to
 * HotelTypeClickListener. The listener side must change the flags and notify the adapter for the
 * chips to restyle.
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

import app.binding.RoomTypeBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;

import java.util.List;

public class HotelTypeAdapter2 extends RecyclerView.Adapter {
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    private HotelTypeClickListener listener;

    public HotelTypeAdapter2(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(HotelTypeClickListener listener) {
        this.listener = listener;
    }

    public static class HotelTypeViewHolder extends RecyclerView.ViewHolder {
        private RoomTypeBinding binding;

        public RoomTypeBinding getBinding() {
            return binding;
        }

        public HotelTypeViewHolder(RoomTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelTypeViewHolder productHolder = (HotelTypeViewHolder) holder;

        final HotelTypeBean bean = (HotelTypeBean) items.get(position);
        productHolder.getBinding().filterNameTv.setText(bean.getName());
        // Both branches set the typeface, text colour, background and mark visibility, so a
        // recycled chip does not keep the previous item's look. A new GradientDrawable is built on
        // each bind, so no two chips share one drawable. Its 16 radius and 1 stroke are raw
        // pixels.
        if (bean.isCheck()) {
            //加粗
            productHolder.getBinding().filterNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            //设置颜色
            productHolder.getBinding().filterNameTv.setTextColor(Color.parseColor("#FF265FF4"));
            //形成圆角矩形
            GradientDrawable gradientDrawable = new GradientDrawable();
            //圆角弧度
            gradientDrawable.setCornerRadius(16);
            //设置描边
            gradientDrawable.setStroke(1, Color.parseColor("#FF265FF4"));
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
            productHolder.getBinding().filterNameTv.setBackgroundDrawable(gradientDrawable);
            productHolder.getBinding().selectedIv.setVisibility(View.VISIBLE);
        } else {
            // The unchecked background keeps the same 16px radius and white fill but has no
            // stroke, so the chip's outline disappears rather than changing colour.
            productHolder.getBinding().filterNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            productHolder.getBinding().filterNameTv.setTextColor(Color.parseColor("#FF767A7F"));
            GradientDrawable gradientDrawable = new GradientDrawable();
            //圆角弧度
            gradientDrawable.setCornerRadius(16);
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));//背景颜色
            productHolder.getBinding().filterNameTv.setBackgroundDrawable(gradientDrawable);
            productHolder.getBinding().selectedIv.setVisibility(View.GONE);
        }
        // Only reports the tap. This adapter does not change isCheck; the chip stays as it is
        // until the listener updates the beans and the adapter is notified.
        productHolder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RoomTypeBinding binding = RoomTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HotelTypeViewHolder(binding);
    }

    public interface HotelTypeClickListener {
        public void onItemClick(HotelTypeBean bean, int pos);
    }

}

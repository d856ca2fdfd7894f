/*
 * Shows room-count choices from RoomNumBean items as rounded chips whose look depends on isCheck.
 * A checked chip gets bold blue text, a blue 1px stroke and a pale fill; an unchecked chip gets
 * normal dark text and a grey fill with no stroke. Taps only report the bean and position to
 * RoomNumClickListener, and isCheck is only read here. Showing a new choice therefore means the
 * listener updates the beans and then notifies the adapter to rebind.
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

import app.binding.RoomNumBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.RoomNumBean;

import java.util.List;

public class RoomNumAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    private RoomNumClickListener listener;

    public RoomNumAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(RoomNumClickListener listener) {
        this.listener = listener;
    }

    public static class RoomNumViewHolder extends RecyclerView.ViewHolder {
        private RoomNumBinding binding;

        public RoomNumBinding getBinding() {
            return binding;
        }

        public RoomNumViewHolder(RoomNumBinding binding) {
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
        RoomNumViewHolder productHolder = (RoomNumViewHolder) holder;

        final RoomNumBean bean = (RoomNumBean) items.get(position);
        // Shows the bean's value field as the chip text.
        productHolder.getBinding().filterNameTv.setText(bean.getValue());
        // Each branch sets the typeface, colour and a newly built background, so a recycled chip
        // does not carry the previous item's selection. The 16 radius and 1 stroke are raw pixels,
        // not dp.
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
            gradientDrawable.setColor(Color.parseColor("#FFF8FAFF"));
            productHolder.getBinding().filterNameTv.setBackgroundDrawable(gradientDrawable);
        } else {
            // Unchecked chips keep the same corner radius but swap the stroke for a solid grey
            // fill, so the chip size stays the same between the two states.
            productHolder.getBinding().filterNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            productHolder.getBinding().filterNameTv.setTextColor(Color.parseColor("#FF1A1A1B"));
            GradientDrawable gradientDrawable = new GradientDrawable();
            //圆角弧度
            gradientDrawable.setCornerRadius(16);
            gradientDrawable.setColor(Color.parseColor("#FFF4F5F8"));//背景颜色
            productHolder.getBinding().filterNameTv.setBackgroundDrawable(gradientDrawable);
        }
        // Forwards the tap with the position this holder was bound at. The look changes only after
        // the listener flips isCheck and the adapter is notified.
        productHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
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
        RoomNumBinding binding = RoomNumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RoomNumViewHolder(binding);
    }

    public interface RoomNumClickListener {
        public void onItemClick(RoomNumBean bean, int pos);
    }

}

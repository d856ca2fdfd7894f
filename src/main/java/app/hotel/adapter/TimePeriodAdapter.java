/*
 * Lists time slots from TimePeroidEntity items, showing each time with a check icon and a blue
 * colour when isCheck is true. The adapter only reads isCheck; TimePeriodClickListener receives
 * the tapped bean and its position. Updating the flags and notifying the adapter falls to the
 * listener.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HourPeriodBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.TimePeroidEntity;

import java.util.List;

public class TimePeriodAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    private TimePeriodClickListener listener;

    public TimePeriodAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(TimePeriodClickListener listener) {
        this.listener = listener;
    }

    public static class TimePeriodViewHolder extends RecyclerView.ViewHolder {
        private HourPeriodBinding binding;

        public HourPeriodBinding getBinding() {
            return binding;
        }

        public TimePeriodViewHolder(HourPeriodBinding binding) {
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
        TimePeriodViewHolder productHolder = (TimePeriodViewHolder) holder;

        final TimePeroidEntity bean = (TimePeroidEntity) items.get(position);
        productHolder.getBinding().timeText.setText(bean.getTime());
        // Both branches set the icon visibility and the text colour, so a recycled row does not
        // show the previous slot's check.
        if (bean.isCheck()) {
            productHolder.getBinding().rightIcon.setVisibility(View.VISIBLE);
            productHolder.getBinding().timeText.setTextColor(Color.parseColor("#FF265FF4"));
        } else {
            productHolder.getBinding().rightIcon.setVisibility(View.GONE);
            productHolder.getBinding().timeText.setTextColor(Color.parseColor("#FF1A1A1B"));
        }

        // The click covers the whole row layout and passes the position this holder was bound at.
        productHolder.getBinding().rowLayout.setOnClickListener(new View.OnClickListener() {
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
        HourPeriodBinding binding = HourPeriodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TimePeriodViewHolder(binding);
    }

    public interface TimePeriodClickListener {
        public void onItemClick(TimePeroidEntity bean, int pos);
    }

}

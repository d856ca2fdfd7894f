/*
 * Lists SecLbsBean entries, one per row. A checked bean shows a bold blue name with a check icon,
 * and an unchecked bean shows a normal dark name. The adapter never changes the check flag itself:
 * taps are reported to OnItemClickListener with the bean and the position bound at that time. Any
 * change in selection comes from outside, through the bean and a rebind.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.hotel.SecLbsBean;

import java.util.List;

import app.binding.ItemHotelAreaBinding;
import app.image2.ImageLoader;

/**
 * SecLbsBean 列表适配器：选中项加粗高亮并显示选中图标，点击时以 SecLbsBean 为粒度回调。
 */
public class SecLbsAdapter extends RecyclerView.Adapter {
    private Context context;

    List items;

    private ImageLoader imageLoader = null;

    public SecLbsAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // items must be non-null; an empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SecLbsAdapter.SecLbsViewHolder viewHolder = (SecLbsAdapter.SecLbsViewHolder) holder;

        // Items are cast to SecLbsBean, so the list may hold only that type.
        SecLbsBean bean = (SecLbsBean) items.get(position);

        viewHolder.getBinding().areaNameTv.setText(bean.getName());

        if (bean.isCheck()) {
            // 选中态：加粗蓝色标题 + 选中图标
            viewHolder.getBinding().selectIv.setVisibility(View.VISIBLE);
            // Both branches set icon visibility, typeface and text color, so a recycled row keeps
            // nothing of its previous bean's state.
            viewHolder.getBinding().areaNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.getBinding().areaNameTv.setTextColor(Color.parseColor("#FF265FF4"));
        } else {
            // 未选中态：普通字重 + 深色字
            viewHolder.getBinding().selectIv.setVisibility(View.GONE);
            viewHolder.getBinding().areaNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.getBinding().areaNameTv.setTextColor(Color.parseColor("#FF1A1A1B"));
        }

        // The listener is looked up when the row is tapped, so setListener may come after binding;
        // null ignores taps.
        viewHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new SecLbsAdapter.SecLbsViewHolder(ItemHotelAreaBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class SecLbsViewHolder extends RecyclerView.ViewHolder {

        public ItemHotelAreaBinding getBinding() {
            return binding;
        }

        private ItemHotelAreaBinding binding;

        public SecLbsViewHolder(ItemHotelAreaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives row taps; each setListener call replaces it.
     */
    private SecLbsAdapter.OnItemClickListener listener;

    public void setListener(SecLbsAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecLbsBean bean, int index);
    }
}

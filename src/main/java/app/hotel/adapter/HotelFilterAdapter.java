/*
 * Shows hotel filter groups, one HotelFilterBean per row: the row title plus a nested four-column
 * grid of its sub-entries drawn by HotelTypeAdapter. A tap on a sub-entry travels up through
 * HotelTypeAdapter's listener to this adapter's OnFilterClickListener, carrying the group bean,
 * the group's row position and the tapped entry's index. Selection state is not changed here; the
 * listener owner decides what a tap does.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.hotel.HotelFilterBean;
import com.talsara.wodeshaoyang.data.hotel.HotelTypeBean;

import java.util.List;

import app.binding.ItemHotelFilterBinding;
import app.image2.ImageLoader;

/**
 * 酒店筛选适配器：每个 HotelFilterBean 为一个分组，
 * 内部用嵌套 HotelTypeAdapter 以 4 列网格渲染其子项列表；子项点击时回调分组与子项序号。
 */
public class HotelFilterAdapter extends RecyclerView.Adapter {
    /**
     * Captured from the parent in onCreateViewHolder; the nested GridLayoutManager is built with
     * it.
     */
    private Context context;

    List items;

    private ImageLoader imageLoader = null;

    public HotelFilterAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        HotelFilterBean bean = (HotelFilterBean) items.get(position);

        viewHolder.getBinding().typeTv.setText(bean.getName());

        // 每个 FilterBean 的 subEntityList 独立使用一套 4 列 Grid，回调时附带外层 position
        GridLayoutManager roomGridLayoutManager = new GridLayoutManager(context, 4);
        viewHolder.getBinding().recyclerviewSubFilter.setLayoutManager(roomGridLayoutManager);
        // Each bind builds a new inner adapter over the bean's sub-entity list, so a recycled row
        // never keeps a previous group's entries or listener.
        HotelTypeAdapter roomImageAdapter = new HotelTypeAdapter(bean.getSubEntityList());
        viewHolder.getBinding().recyclerviewSubFilter.setAdapter(roomImageAdapter);
        roomImageAdapter.setListener(new HotelTypeAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(HotelTypeBean b, int index) {
                // The outer listener is read when the tap happens, so setListener may be called
                // after rows are bound, and with none set taps are ignored. position is the value
                // captured at bind time.
                if (listener != null) {
                    listener.onFilterClick(bean, position, index);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new FilterViewHolder(ItemHotelFilterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public ItemHotelFilterBinding getBinding() {
            return binding;
        }

        private ItemHotelFilterBinding binding;

        public FilterViewHolder(ItemHotelFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Optional receiver for sub-entry taps; null disables the callback.
     */
    private OnFilterClickListener listener;

    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    public interface OnFilterClickListener {
        // filterIndex：当前区块在顶层列表中的序号；typeIndex：用户点中的那个具体选项序号
        void onFilterClick(HotelFilterBean bean, int filterIndex, int typeIndex);
    }
}

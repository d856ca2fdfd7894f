/*
 * Renders the second-level facility entries handed over by FacilityAdapter, one FnameBean per
 * cell: an icon loaded through the shared ImageLoader singleton and a label with the entry's
 * title. Items are cast to FnameBean, so the list must hold only that type. It must also be
 * non-null, since getItemCount reads its size directly.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.hotel.FnameBean;

import java.util.List;

import app.binding.HotelRoomLabelBinding;
import app.image2.ImageLoader;

/**
 * 设施二级项：图标 + 文字。
 */
public class FnameAdapter extends RecyclerView.Adapter {
    private Context context;

    List items;

    /**
     * Fetched once in the constructor and used on every bind to load the cell icon from the bean's
     * icon value.
     */
    private ImageLoader imageLoader = null;

    public FnameAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FnameAdapter.FnameViewHolder viewHolder = (FnameAdapter.FnameViewHolder) holder;

        // position indexes items directly, so the list must not shrink without notifying the
        // adapter.
        FnameBean bean = (FnameBean) items.get(position);

        imageLoader.loadImageAdaptive(viewHolder.getBinding().icon, bean.getIcon());
        viewHolder.getBinding().label.setText(bean.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new FnameAdapter.FnameViewHolder(HotelRoomLabelBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class FnameViewHolder extends RecyclerView.ViewHolder {

        public HotelRoomLabelBinding getBinding() {
            return binding;
        }

        private HotelRoomLabelBinding binding;

        public FnameViewHolder(HotelRoomLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

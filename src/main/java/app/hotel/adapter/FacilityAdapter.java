/*
 * Displays a list of facility groups, one row per FacilityBean: each row shows the group's name
 * and a nested three-column grid whose FnameAdapter renders that bean's fname entries. The grid's
 * context comes from the parent captured in onCreateViewHolder, which RecyclerView runs before any
 * bind of a new holder. Items are cast to FacilityBean, so the list must hold only that type.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.hotel.FacilityBean;

import java.util.List;

import app.binding.FacilityItemBinding;
import app.image2.ImageLoader;

/**
 * 单个设施大类：下挂一个 FnameAdapter 展示 fname 二级列表，3 列 Grid。
 */
public class FacilityAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the parent view group when a holder is created, and used to build each row's
     * GridLayoutManager.
     */
    private Context context;

    List items;

    private ImageLoader imageLoader = null;

    public FacilityAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FacilityAdapter.FacilityViewHolder viewHolder = (FacilityAdapter.FacilityViewHolder) holder;

        FacilityBean bean = (FacilityBean) items.get(position);

        viewHolder.getBinding().typeTv.setText(bean.getName());

        // A fresh layout manager and FnameAdapter are attached on every bind, so a recycled row
        // shows only the new bean's entries.
        GridLayoutManager roomGridLayoutManager = new GridLayoutManager(context, 3);
        viewHolder.getBinding().picRv.setLayoutManager(roomGridLayoutManager);
        FnameAdapter roomImageAdapter = new FnameAdapter(bean.getFname());
        viewHolder.getBinding().picRv.setAdapter(roomImageAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new FacilityAdapter.FacilityViewHolder(FacilityItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public static class FacilityViewHolder extends RecyclerView.ViewHolder {

        public FacilityItemBinding getBinding() {
            return binding;
        }

        private FacilityItemBinding binding;

        public FacilityViewHolder(FacilityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows groups of pictures, one row per group, each with a type name and a nested two-column grid.
 * For each row it binds, onBindViewHolder builds a fresh GridLayoutManager and a
 * HotelPictureAdapter over that group's picture list, so the nested grid is rebuilt each time
 * rather than reused on recycling. The context used for the grid is taken from the parent in
 * onCreateViewHolder.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHotelPicLayoutBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.HotelPicAudioBean;

import java.util.List;

/**
 * 酒店图片/语音/播报的适配器
 */
public class HotelPicAudioAdapter extends RecyclerView.Adapter {

    public List items;
    public Context context;
    public ImageLoader imageLoader = null;

    public HotelPicAudioAdapter(List list) {
        this.items = list;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicAudioViewHolder viewHolder = (PicAudioViewHolder) holder;
        // Every list element must be a HotelPicAudioBean.
        HotelPicAudioBean bean = (HotelPicAudioBean) items.get(position);

        viewHolder.getBinding().typeTv.setText(bean.getTypeName());

        //布局管理器（两列）
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        viewHolder.getBinding().picRv.setLayoutManager(layoutManager);

        //设置适配器
        HotelPictureAdapter adapter = new HotelPictureAdapter(bean.getPicList());
        viewHolder.getBinding().picRv.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PicAudioViewHolder(ItemHotelPicLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    public static class PicAudioViewHolder extends RecyclerView.ViewHolder {

        public ItemHotelPicLayoutBinding getBinding() {
            return binding;
        }

        public ItemHotelPicLayoutBinding binding;

        public PicAudioViewHolder(ItemHotelPicLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

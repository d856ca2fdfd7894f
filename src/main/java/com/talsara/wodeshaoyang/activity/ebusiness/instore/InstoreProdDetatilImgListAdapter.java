/*
 * Shows a product's pictures as a list, one row per ProdImgBean, loading each picture address into
 * the prod_img view of the instore_shop_prod_img_item layout through the shared ImageLoader
 * instance.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.image2.ImageLoader;

public class InstoreProdDetatilImgListAdapter extends RecyclerView.Adapter {

    private ImageLoader mImageLoader = null;

    /**
     * Must be non-null, because getItemCount reads its size and onBindViewHolder fetches items by
     * position.
     */
    private List<ProdImgBean> prodImgs = null;
    private int mSelectPosition;
    private Context mContext;

    public InstoreProdDetatilImgListAdapter(List<ProdImgBean> prodImgs) {
        this.prodImgs = prodImgs;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return prodImgs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        MenuHolder menuHolder = (MenuHolder) holder;
        final ProdImgBean prodImgBean = prodImgs.get(position);
        // Every bind reloads the picture into the recycled ImageView, which replaces the image
        // from the row it last showed.
        mImageLoader.loadImageAdaptive(menuHolder.prod_img, prodImgBean.getPicture());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The Context is captured from the parent when each row is created.
        mContext = parent.getContext();
        MenuHolder holder = null;
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.instore_shop_prod_img_item, parent, false);
        holder = new MenuHolder(view);
        return holder;
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_content;
        ImageView prod_img;

        public MenuHolder(View itemView) {
            super(itemView);
            rl_content = itemView.findViewById(R.id.rl_content);
            prod_img = itemView.findViewById(R.id.prod_img);
        }
    }
}

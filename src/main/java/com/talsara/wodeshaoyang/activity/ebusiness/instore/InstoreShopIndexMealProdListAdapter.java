/*
 * Binds package products to rows of the instore_shop_index_prod_item layout, showing a picture,
 * name, the current price as a formatted span and the old price prefixed with the currency symbol.
 * onCreateViewHolder captures the Context that the span formatting in onBindViewHolder uses, so
 * creation must come before binding, which is the order RecyclerView follows. Only the row's
 * tv_buy view reacts to taps; it passes the PackProdBean and its position to the listener set
 * through setMenuItemClickListener.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.PackProdBean;

import java.util.List;

import app.util.SpanFormatter;
import app.util.NumberFormats;
import app.util.PriceFormatter;

import app.image2.ImageLoader;

import app.util2.TextTimeUtils;

public class InstoreShopIndexMealProdListAdapter extends RecyclerView.Adapter {

    private ImageLoader mImageLoader = null;

    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<PackProdBean> packProdList = null;
    private int mSelectPosition;
    private Context mContext;

    public InstoreShopIndexMealProdListAdapter(List<PackProdBean> packProdBeans) {
        this.packProdList = packProdBeans;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return packProdList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        MenuHolder menuHolder = (MenuHolder) holder;
        final PackProdBean packProdBean = packProdList.get(position);
        // A null bean skips all view updates, but tv_buy still gets a listener that reports a null
        // bean.
        if (packProdBean != null) {
            // With a picture, the view is made visible and loaded. Without one, the drawable is
            // cleared so a recycled row shows no image from another product, and visibility is
            // left as it was.
            if (!TextTimeUtils.isEmptyOrNull(packProdBean.getPicture())) {
                menuHolder.prod_img.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(menuHolder.prod_img, packProdBean.getPicture());
            } else {
                menuHolder.prod_img.setImageDrawable(null);
            }
            menuHolder.tv_good_name.setText(packProdBean.getName());
            // The current price goes through SpanFormatter.prefixedSpan with the arguments 10 and
            // 15. The old price is plain text built from PriceFormatter.getCurrencySymbol and the
            // same number formatter.
            menuHolder.tv_now_price.setText(SpanFormatter.prefixedSpan(mContext, NumberFormats.formatDisplayPrice(packProdBean.getPrice()), 10, 15));
            menuHolder.tv_before_price.setText(PriceFormatter.getCurrencySymbol()+NumberFormats.formatDisplayPrice(packProdBean.getOld_price()));
        }

        // The listener is replaced on every bind, so it always holds this row's bean and position;
        // taps elsewhere in the row are not handled here.
        menuHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.MenuItemListener(packProdBean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sets the Context that the price span in onBindViewHolder needs.
        mContext = parent.getContext();
        MenuHolder holder = null;
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.instore_shop_index_prod_item, parent, false);
        holder = new MenuHolder(view);
        return holder;
    }

    /**
     * Callback for buy taps; it receives the bound package product and its adapter position.
     */
    public interface MenuItemClickListener {
        void MenuItemListener(PackProdBean packProdBean, int position);
    }

    private MenuItemClickListener itemClickListener;

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        itemClickListener = menuItemClickListener;
    }

    /**
     * Stores the position and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void setSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        notifyDataSetChanged();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_content;
        ImageView prod_img;
        TextView tv_good_name;
        TextView tv_now_price;
        TextView tv_before_price;
        TextView tv_buy;

        public MenuHolder(View itemView) {
            super(itemView);
            rl_content = itemView.findViewById(R.id.rl_content);
            prod_img = itemView.findViewById(R.id.prod_img);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_now_price = itemView.findViewById(R.id.tv_now_price);
            tv_before_price = itemView.findViewById(R.id.tv_before_price);
            tv_buy = itemView.findViewById(R.id.tv_buy);
        }
    }
}

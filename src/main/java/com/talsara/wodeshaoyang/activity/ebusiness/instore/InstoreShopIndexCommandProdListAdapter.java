/*
 * Lays out recommended in-store products as equal-width cells, each showing a picture, name and
 * formatted price from an EbInStoreProdDataBean. The size of each cell's image is derived from the
 * screen width during binding. mContext, which that calculation needs, is first set in
 * onCreateViewHolder. Taps on a cell's parent_layout are passed, with the bean and position, to
 * the listener registered through setMenuItemClickListener.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;

import java.util.List;

import app.util.SpanFormatter;
import app.util.NumberFormats;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class InstoreShopIndexCommandProdListAdapter extends RecyclerView.Adapter {

    private ImageLoader mImageLoader = null;

    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<EbInStoreProdDataBean> packProdList = null;
    private int mSelectPosition;
    private Context mContext;

    public InstoreShopIndexCommandProdListAdapter(List<EbInStoreProdDataBean> ebInStoreProdDataBean) {
        this.packProdList = ebInStoreProdDataBean;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return packProdList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        MenuHolder menuHolder = (MenuHolder) holder;
        final EbInStoreProdDataBean packProdBean = packProdList.get(position);
        // A null bean skips all view updates, but the click listener is still attached and then
        // reports null.
        if (packProdBean != null) {
            // The screen width minus 40 dp is split into three, and the 4:4 ratio makes the height
            // equal the width; the image is then set 30 px shorter than it is wide. For example,
            // on a 1080 px screen where dpToPx(mContext, 40) returns 120, (1080 - 120) / 3 = 320,
            // so the image is 320 wide and 290 tall.
            int width = NavigationBarUtils.getScreenWidth(mContext)- NavigationBarUtils.dpToPx(mContext, 40);
            width = width / 3;
            float imgheight = 4;
            float imgwidth = 4;
            int height = (int) (width * imgheight / imgwidth);
            menuHolder.prod_img.getLayoutParams().height = height - 30;
            menuHolder.prod_img.getLayoutParams().width = width ;
            if (!TextTimeUtils.isEmptyOrNull(packProdBean.getPicture())) {
                menuHolder.prod_img.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(menuHolder.prod_img, packProdBean.getPicture());
            } else {
                // Without a picture, the drawable is cleared so the recycled view does not show
                // another product's image, and INVISIBLE keeps the cell's space so the name and
                // price stay in place.
                menuHolder.prod_img.setImageDrawable(null);
                menuHolder.prod_img.setVisibility(View.INVISIBLE);
            }
            menuHolder.prod_name.setText(packProdBean.getName());
            menuHolder.tv_price.setText(SpanFormatter.prefixedSpan(mContext, NumberFormats.formatDisplayPrice(packProdBean.getPrice()), 10, 15));
        }

        menuHolder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the bean and position captured when this row was last
                // bound.
                if (itemClickListener != null) {
                    itemClickListener.MenuItemListener(packProdBean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This must run before any bind, because onBindViewHolder uses mContext for the screen
        // width, the dp conversion and the price span.
        mContext = parent.getContext();
        MenuHolder holder = null;
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.instore_shop_indexcommand_prod_item, parent, false);
        holder = new MenuHolder(view);
        return holder;
    }

    /**
     * Callback for cell taps; it receives the bound product bean and its adapter position.
     */
    public interface MenuItemClickListener {
        void MenuItemListener(EbInStoreProdDataBean packProdBean, int position);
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

        LinearLayout parent_layout;
        ImageView prod_img;
        TextView prod_name;
        TextView tv_price;

        public MenuHolder(View itemView) {
            super(itemView);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            prod_img = itemView.findViewById(R.id.prod_img);
            prod_name = itemView.findViewById(R.id.prod_name);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}

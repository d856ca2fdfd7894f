/*
 * Binds a list of EbProdListBean products into item_supply_prod_list rows for a RecyclerView. Each
 * row shows a picture, a shortened name, shortened tags, a sales count and a formatted price. Taps
 * on a row and on its cart icon go to optional listeners set through the two setters. The list is
 * kept by reference, so callers change it and then notify the adapter.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.SpanFormatter;
import app.util2.TextTimeUtils;

public class SupplyProductListAdapter extends RecyclerView.Adapter {
    /**
     * Assigned in onCreateViewHolder and used for the price span in onBindViewHolder; RecyclerView
     * creates a holder before binding it.
     */
    private Context mContext;
    private MenuItemClickListener itemClickListener;
    private OnShopEventClickListener onShopCarClickListener;
    private ImageLoader mImageLoader = null;
    private List<EbProdListBean> supplyProductList;

    public SupplyProductListAdapter(List<EbProdListBean> supplyProductList) {
        this.supplyProductList = supplyProductList;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return supplyProductList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        MenuHolder holder = (MenuHolder) holder1;
        final EbProdListBean goods = supplyProductList.get(position);
        //设置菜品图片
        if (!TextTimeUtils.isEmptyOrNull(goods.picture)) {
            holder.productImg.setVisibility(View.VISIBLE);
            mImageLoader.loadImageAdaptive(holder.productImg, goods.picture);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows with and without a
            // picture line up.
            holder.productImg.setVisibility(View.INVISIBLE);
        }
        // Names longer than 8 characters show only their first 7 plus "...". For example,
        // "ABCDEFGHI" becomes "ABCDEFG...", while an 8-character name is shown whole. A null name
        // would throw here.
        if (goods.name.length() > 8) {
            holder.tvGoodName.setText(goods.name.substring(0, 7) + "...");
        } else {
            holder.tvGoodName.setText(goods.name);
        }
        List<String> ptag = goods.ptag;

        String tag = "";
        if (null != ptag && ptag.size() > 0) {
            // Each tag is followed by a space, including the last one.
            for (int i = 0; i < goods.ptag.size(); i++) {
                tag += goods.ptag.get(i) + " ";
            }

            // Tags ["spicy","fresh"] join to "spicy fresh ", which is 12 characters and is shown
            // as is. Anything longer is cut to 11 characters plus "...".
            if (tag.length() > 12) {
                holder.tv_attribute.setText(tag.substring(0, 11) + "...");
            } else {
                holder.tv_attribute.setText(tag);
            }

        } else {
            holder.tv_attribute.setText("");
        }
        holder.tv_sales_num.setText("月销" + goods.sale_count);
        holder.tv_price.setText(SpanFormatter.priceSpan(mContext,goods.price));

        // Listeners are replaced on every bind and capture this row's item and its bind-time
        // position.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.MenuItemListener(goods, position);
                }
            }
        });

        holder.iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShopCarClickListener != null) {
                    onShopCarClickListener.onShopCarclick(goods);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_supply_prod_list, parent, false);
        return new MenuHolder(view);
    }

    public void setMenuItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnShopCarClickListener(OnShopEventClickListener onShopCarClickListener) {
        this.onShopCarClickListener = onShopCarClickListener;

    }

    public interface MenuItemClickListener {
        void MenuItemListener(EbProdListBean supplyOrderListBean, int position);
    }

    public interface OnShopEventClickListener {
        void onShopCarclick(EbProdListBean supplyOrderListBean);
    }

    /**
     * Looks up each child view once when the row is inflated; the ids come from
     * item_supply_prod_list.
     */
    public static class MenuHolder extends RecyclerView.ViewHolder {
        ImageView productImg;
        TextView tvGoodName;
        TextView tv_attribute;
        TextView tv_sales_num;
        TextView tv_price;
        RelativeLayout rl_content;
        ImageView iv_shop_car;

        public MenuHolder(View itemView) {
            super(itemView);
            rl_content = itemView.findViewById(R.id.rl_content);
            productImg = itemView.findViewById(R.id.product_img);
            tvGoodName = itemView.findViewById(R.id.tv_good_name);
            tv_attribute = itemView.findViewById(R.id.tv_attribute);
            tv_sales_num = itemView.findViewById(R.id.tv_sales_num);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_shop_car = itemView.findViewById(R.id.iv_shop_car);
        }
    }
}

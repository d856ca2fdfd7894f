/*
 * Shows supply cart goods in a RecyclerView, with room for one header slot in front of them. When
 * a header view is set, the item count grows by one and position 0 reports TYPE_HEADER, while
 * every other position reports TYPE_NORMAL. onCreateViewHolder inflates the same item layout for
 * every view type and wraps it in a MenuHolder. The context is taken from the parent each time a
 * holder is created.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;

import java.util.List;

import app.image2.ImageLoader;

public class SupplyShopCartListAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private Context mContext;
    private List<SupplyShopCartBean.Goods> supplyShopCartList;
    private View mHeaderView;
    private MenuItemClickListener itemClickListener;
    private ImageLoader mImageLoader = null;
    public SupplyShopCartListAdapter(List<SupplyShopCartBean.Goods> supplyShopCartList) {
        this.supplyShopCartList = supplyShopCartList;
        mImageLoader = ImageLoader.getInstance();
    }
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // With a header set, three goods give a count of 4, and position 0 is the header slot. The
        // list must be non-null, since size() is called on both branches.
        return mHeaderView == null ? supplyShopCartList.size() : supplyShopCartList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position, including 0, is a goods row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuHolder prodHolder = (MenuHolder) holder;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is only captured here, so mContext stays null until the first holder is
        // created.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_supply_prod_list, parent, false);
        return new MenuHolder(v);
    }
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as an insertion at position 0, which matches the extra slot that
        // getItemCount adds once mHeaderView is non-null.
        notifyItemInserted(0);
    }
    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.itemClickListener = menuItemClickListener;
    }
    public static class MenuHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_content;
        public MenuHolder(View v) {
            super(v);
            rl_content = (RelativeLayout) v.findViewById(R.id.rl_content);
        }
    }

    public interface MenuItemClickListener {
        void MenuItemListener(EbProdListBean bean, int position);
    }
}

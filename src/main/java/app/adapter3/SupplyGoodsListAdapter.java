/*
 * Binds supply-chain products into hot-sales rows inflated from their own item layout. Each row
 * shows an image, a name, a current price and a struck-through old price. RecyclerView first calls
 * onCreateViewHolder, which stores the parent's Context, and then onBindViewHolder, which fills
 * the row and wires its two taps. A row tap starts SupplyChainGoodsDetailsActivity with the
 * product's company id and product id. A tap on the cart icon sends the product to the
 * OnShopCartAddListener, if one is set.
 */
package app.adapter3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainGoodsDetailsActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.SpanFormatter;
import app.util.MoneyUtil;
import app.binding.SupplyHotSalesItemBinding;

public class SupplyGoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list shared with the caller; getItemCount reads its size, so it must be non-null, and
     * each element must be an EbProdListBean.
     */
    public List items;
    public ImageLoader imageLoader = null;

    public SupplyGoodsListAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();

    }

    public OnShopCartAddListener shopCartAddListener;

    public void setShopCartAddListener(OnShopCartAddListener shopCartAddListener) {
        this.shopCartAddListener = shopCartAddListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SupplyGoodsListViewHolder extends RecyclerView.ViewHolder {

        public SupplyHotSalesItemBinding binding;

        public SupplyGoodsListViewHolder(SupplyHotSalesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SupplyHotSalesItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder relies on this Context for the price spans and for startActivity, and
        // RecyclerView creates a holder before binding it.
        context = parent.getContext();
        SupplyHotSalesItemBinding binding = SupplyHotSalesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SupplyGoodsListViewHolder(binding);
    }

    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupplyGoodsListViewHolder viewHolder = (SupplyGoodsListViewHolder) holder;
        final EbProdListBean product = (EbProdListBean) items.get(position);

        imageLoader.loadImageAdaptive(viewHolder.getBinding().prodImage, product.picture);
        viewHolder.getBinding().prodName.setText(product.name);
        // The price is converted to a string for formatting; current and old prices use the same
        // call and differ only in the last argument.
        viewHolder.getBinding().priceText.setText(SpanFormatter.prefixedSpan(context, MoneyUtil.formatDisplayPrice(product.price+""), 9, 16));
        viewHolder.getBinding().oldPriceText.setText(SpanFormatter.prefixedSpan(context, MoneyUtil.formatDisplayPrice(product.old_price+""), 9, 10));
        // Setting the strike-through flag with setFlags drops anti-aliasing, so it is set again on
        // the next line; reversing the order would lose it.
        viewHolder.getBinding().oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.getBinding().oldPriceText.getPaint().setAntiAlias(true);

        // The listener is replaced on each bind, so it always opens the product most recently
        // bound to this row.
        viewHolder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                // These extra keys must match what the detail activity reads; the values come from
                // the product captured at bind time.
                intent.putExtra("shopId", product.company_id);
                intent.putExtra("goodsId", product.id);

                context.startActivity(intent);
            }
        });

        // The listener receives only the product, not the row position; nothing happens when no
        // listener is registered.
        viewHolder.getBinding().cartAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCartAddListener != null) {
                    shopCartAddListener.onShopCarclick(product);
                }
            }
        });
    }

    public interface OnShopCartAddListener{
        void onShopCarclick(EbProdListBean ebProdListBean);
    }
}

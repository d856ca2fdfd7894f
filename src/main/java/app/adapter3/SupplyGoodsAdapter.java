/*
 * Binds supply-chain products into cards made from the same item layout as the e-commerce grid,
 * with image, name, current price and struck-through old price. onCreateViewHolder captures the
 * parent's Context, which onBindViewHolder uses for price spans and for starting the detail
 * screen. A tap on a card starts SupplyChainGoodsDetailsActivity with the product's company id and
 * product id as extras. A tap on the cart icon passes the product, without its position, to the
 * registered OnShopCartClickListener.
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
import app.binding.EbProdItemBinding;

public class SupplyGoodsAdapter extends RecyclerView.Adapter  {

    /**
     * Raw list shared with the caller; each element is cast to EbProdListBean on bind.
     */
    public List items;
    public ImageLoader imageLoader = null;

    public SupplyGoodsAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public OnShopCartClickListener shopCartListener;

    public void setShopCartListener(OnShopCartClickListener shopCartListener) {
        this.shopCartListener = shopCartListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SupplyGoodsViewHolder extends RecyclerView.ViewHolder {

        public EbProdItemBinding binding;

         public SupplyGoodsViewHolder(EbProdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EbProdItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Used both for formatting and as the launcher of the detail activity; set before any bind
        // because RecyclerView creates holders before binding them.
        context = parent.getContext();
        EbProdItemBinding binding = EbProdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SupplyGoodsViewHolder(binding);
    }

    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupplyGoodsViewHolder viewHolder = (SupplyGoodsViewHolder) holder;
        final EbProdListBean product = (EbProdListBean) items.get(position);

        imageLoader.loadImageAdaptive(viewHolder.getBinding().prodImage, product.picture);
        viewHolder.getBinding().prodName.setText(product.name);
        // The numeric price becomes a string before formatting; the old-price line differs only in
        // the last span argument.
        viewHolder.getBinding().priceText.setText(SpanFormatter.prefixedSpan(context, MoneyUtil.formatDisplayPrice(product.price+""), 9, 16));
        viewHolder.getBinding().oldPriceText.setText(SpanFormatter.prefixedSpan(context, MoneyUtil.formatDisplayPrice(product.old_price+""), 9, 10));
        // setFlags replaces every paint flag, so anti-aliasing is turned back on afterward; the
        // two calls must stay in this order.
        viewHolder.getBinding().oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.getBinding().oldPriceText.getPaint().setAntiAlias(true);

        viewHolder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen reads the product's company and id from the extras "shopId"
                // and "goodsId", which are fixed at bind time.
                Intent intent = new Intent(context, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("shopId", product.company_id);
                intent.putExtra("goodsId", product.id);
                context.startActivity(intent);
            }
        });

        // Only the product is reported, so a listener that needs the row must look it up in the
        // list itself.
        viewHolder.getBinding().cartAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCartListener != null) {
                    shopCartListener.onShopCarclick(product);
                }
            }
        });
    }

    public interface OnShopCartClickListener{
        void onShopCarclick(EbProdListBean ebProdListBean);
    }
}

/*
 * Shows one card per cart group, as a GoHomeCartBean, with a check box, a logo, a title, a nested
 * product list, a computed total and order and delete actions. On each bind, the card builds a
 * fresh GoHomeProdAdapter over the group's product list and sets its display type to the group's
 * type id. The three product callbacks are forwarded to this adapter's listeners, adding the
 * group's position to the product's position. The total is worked out here from the same product
 * list, so the owner must re-bind the card after changing check states or quantities for the text
 * to update. Context comes from onCreateViewHolder, which RecyclerView always runs before binding.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.gohome.GoHomeCartBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.MoneyUtil;
import app.util2.TextTimeUtils;
import app.binding.GohomeCartItemBinding;

public class ShopCartAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of cart groups shared with the caller; elements are cast to GoHomeCartBean on bind.
     */
    public List items;
    public OnProductCheckedListener productCheckedListener;
    public OnProductIncreaseListener productIncreaseListener;
    public OnProductDecreaseListener productDecreaseListener;
    public OnCartItemClickListener cartClickListener;
    public OnCartItemSelectListener cartSelectListener;
    /**
     * Invoked from the delete text view.
     */
    public OnCartItemDetailClickListener cartDetailListener;
    public ImageLoader imageLoader = null;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {

        public GohomeCartItemBinding binding;

        public CartViewHolder(GohomeCartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public GohomeCartItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        GohomeCartItemBinding binding = GohomeCartItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CartViewHolder(binding);
    }

    public Context context;

    public void setProductCheckedListener(OnProductCheckedListener productCheckedListener) {
        this.productCheckedListener = productCheckedListener;
    }

    public void setCartClickListener(OnCartItemClickListener cartClickListener) {
        this.cartClickListener = cartClickListener;
    }

    public void setCartDetailListener(OnCartItemDetailClickListener cartClickListener) {
        this.cartDetailListener = cartClickListener;
    }

    public void setProductDecreaseListener(OnProductDecreaseListener productDecreaseListener) {
        this.productDecreaseListener = productDecreaseListener;
    }

    public void setProductIncreaseListener(OnProductIncreaseListener productIncreaseListener) {
        this.productIncreaseListener = productIncreaseListener;
    }

    public void setCartSelectListener(OnCartItemSelectListener cartSelectListener) {
        this.cartSelectListener = cartSelectListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CartViewHolder viewHolder = (CartViewHolder) holder;
        final GoHomeCartBean cartBean = (GoHomeCartBean) items.get(position);

        if (cartBean.isCheck()) {
            viewHolder.getBinding().checkPackageIv.setChecked(true);
        } else {
            viewHolder.getBinding().checkPackageIv.setChecked(false);
        }

        // The logo is hidden when empty or null, so a recycled card never shows an earlier group's
        // logo.
        if (!TextTimeUtils.isEmptyOrNull(cartBean.getLogos())) {
            viewHolder.getBinding().iconIv.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(viewHolder.getBinding().iconIv, cartBean.getLogos());
        } else {
            viewHolder.getBinding().iconIv.setVisibility(View.GONE);
        }

        viewHolder.getBinding().nameTv.setText(cartBean.getTitle());

        // A new layout manager and product adapter are made on every bind, since a RecyclerView's
        // layout manager and adapter belong to one list and the card may be recycled for another
        // group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.getBinding().recyclerviewGoods.setLayoutManager(linearLayoutManager);
        final GoHomeProdAdapter productAdapter = new GoHomeProdAdapter(cartBean.getProdlist());
        // The type id chooses which special price the rows show; the total below applies matching
        // rules.
        productAdapter.setDisplayType(cartBean.getTypeid());
        viewHolder.getBinding().recyclerviewGoods.setAdapter(productAdapter);
        // The child's select callback becomes onProductChecked, with position as the group index
        // and prodPosition as the row index.
        productAdapter.setProductSelectListener(new GoHomeProdAdapter.OnProductSelectListener() {
            @Override
            public void onProductSelect(GoHomeProdBean product, int prodPosition) {
                if (productCheckedListener != null) {
                    productCheckedListener.onProductChecked(cartBean, position, prodPosition);
                }
            }
        });
        // The child's action callback is forwarded as onProductIncrease.
        productAdapter.setProductActionListener(new GoHomeProdAdapter.OnProductActionListener() {
            @Override
            public void onProductAction(GoHomeProdBean product, int prodPosition) {
                if (productIncreaseListener != null) {
                    productIncreaseListener.onProductIncrease(cartBean, position, prodPosition);
                }
            }
        });
        // The child's item-click callback is forwarded as onProductDecrease.
        productAdapter.setProductItemClickListener(new GoHomeProdAdapter.OnProductItemClickListener() {
            @Override
            public void onProductItemClick(GoHomeProdBean product, int prodPosition) {
                if (productDecreaseListener != null) {
                    productDecreaseListener.onProductDecrease(cartBean, position, prodPosition);
                }
            }
        });

        // The total covers checked products only, at dprice or price times goods_number, and is
        // rounded to two decimals after each addition. An empty or all-unchecked list gives 0.0.
        // For example, in type 1 a checked item with price 3.5 and dprice 0 times 2, plus a
        // checked item with dprice 4 times 1, gives 7.0 + 4.0 and shows "11.0元".
        double total = 0;
        for (GoHomeProdBean product : cartBean.getProdlist()) {
            if (product.isCheck()) {
                // In type 2 the super-user price is used only for products whose user_super is
                // exactly "1"; all other products fall through to the normal price.
                if (cartBean.getTypeid() == 2 && !TextTimeUtils.isEmptyOrNull(product.getUser_super()) && product.getUser_super().equals("1")) {
                    total = MoneyUtil.roundTwoDecimals(MoneyUtil.add2(total, MoneyUtil.multiply6(product.getDprice(), product.getGoods_number())));
                } else if (cartBean.getTypeid() == 1 && product.getDprice() > 0) {
                    total = MoneyUtil.roundTwoDecimals(MoneyUtil.add2(total, MoneyUtil.multiply6(product.getDprice(), product.getGoods_number())));
                } else {
                    total = MoneyUtil.roundTwoDecimals(MoneyUtil.add2(total, MoneyUtil.multiply6(product.getPrice(), product.getGoods_number())));
                }
            }

        }
        viewHolder.getBinding().totalPriceTv.setText(total + "元");

        // The order text reports the whole group and its bind-time position to cartSelectListener.
        viewHolder.getBinding().toOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartSelectListener != null) {
                    cartSelectListener.onCartItemSelect(cartBean, position);
                }
            }
        });

        // A tap on the group's check area goes to cartClickListener; the check box state comes
        // only from isCheck at bind time.
        viewHolder.getBinding().checkIvPackageLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartClickListener != null) {
                    cartClickListener.onCartItemClick(cartBean, position);
                }
            }
        });

        viewHolder.getBinding().delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartDetailListener != null) {
                    cartDetailListener.onCartItemDetailClick(cartBean, position);
                }
            }
        });
    }

    public ShopCartAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public interface OnProductCheckedListener {
        void onProductChecked(GoHomeCartBean cartBean, int position, int prodPosition);
    }

    public interface OnProductIncreaseListener {
        void onProductIncrease(GoHomeCartBean cartBean, int position, int prodPosition);
    }

    public interface OnProductDecreaseListener {
        void onProductDecrease(GoHomeCartBean cartBean, int position, int prodPosition);
    }

    public interface OnCartItemClickListener {
        void onCartItemClick(GoHomeCartBean cartBean, int position);
    }

    public interface OnCartItemDetailClickListener {
        void onCartItemDetailClick(GoHomeCartBean cartBean, int position);
    }

    public interface OnCartItemSelectListener {
        void onCartItemSelect(GoHomeCartBean cartBean, int position);
    }
}

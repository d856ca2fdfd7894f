/*
 * Binds the products of one cart group into rows. Each row has a check box, image, name, remark,
 * price, quantity, optional unit and optional special-price line. displayType is set by the owner,
 * and ShopCartAdapter sets it to the group's type id. Together with each product's fields, it
 * decides whether the row shows a super-user price, a discount price or no second price.
 * onCreateViewHolder captures the Context that bind later uses for the drawable. Three listener
 * interfaces pass taps on the subtract icon, the add icon and the check area back up with the
 * product and its position.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.TextTimeUtils;
import app.binding.CartProductBinding;

public class GoHomeProdAdapter extends RecyclerView.Adapter {

    /**
     * Type 2 shows the super-user price line for flagged products, type 1 shows the discount line
     * when the product's discount is positive, and any other value hides the line.
     */
    public int displayType;
    /**
     * Raw list shared with the caller; elements are cast to GoHomeProdBean on bind.
     */
    public List items;
    public OnProductSelectListener productSelectListener;
    public OnProductActionListener productActionListener;
    public OnProductItemClickListener productItemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GoHomeProdViewHolder extends RecyclerView.ViewHolder {

        public CartProductBinding binding;

        public GoHomeProdViewHolder(CartProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CartProductBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Needed by onBindViewHolder to load the VIP drawable; it is set before any bind because
        // RecyclerView creates a holder before binding it.
        context = parent.getContext();
        CartProductBinding binding = CartProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GoHomeProdViewHolder(binding);
    }

    public Context context;
    public ImageLoader imageLoader = null;

    public GoHomeProdAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setProductSelectListener(OnProductSelectListener productSelectListener) {
        this.productSelectListener = productSelectListener;
    }

    public void setProductItemClickListener(OnProductItemClickListener productItemClickListener) {
        this.productItemClickListener = productItemClickListener;
    }

    public void setProductActionListener(OnProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoHomeProdViewHolder viewHolder = (GoHomeProdViewHolder) holder;
        final GoHomeProdBean product = (GoHomeProdBean) items.get(position);

        // The image is cleared when there is no picture, so a recycled row does not keep the
        // previous product's image.
        if (!TextTimeUtils.isEmptyOrNull(product.getPicture())) {
            imageLoader.loadImageAdaptive(viewHolder.getBinding().productImage, product.getPicture());
        } else {
            viewHolder.getBinding().productImage.setImageDrawable(null);
        }
        if (product.isCheck()) {
            viewHolder.getBinding().checkBox.setChecked(true);
        } else {
            viewHolder.getBinding().checkBox.setChecked(false);
        }
        viewHolder.getBinding().nameText.setText(product.getName());
        // Both parts are concatenated as they are, so a null project or norm name appears as the
        // text "null".
        viewHolder.getBinding().remarkText.setText(product.getProject_name() + " " + product.getNorm_name());
        // The price is appended to the currency character as it is; a double such as 12.5 shows as
        // "12.5元".
        viewHolder.getBinding().priceText.setText(product.getPrice() +"元");
        viewHolder.getBinding().cartNumberText.setText(String.valueOf(product.getGoods_number()));
        // The unit shows as "/unit" after the price, or is removed from layout when it is empty or
        // null.
        if (!TextTimeUtils.isEmptyOrNull(product.getSunit())) {
            viewHolder.getBinding().unitText.setVisibility(View.VISIBLE);
            viewHolder.getBinding().unitText.setText("/" + product.getSunit());
        } else {
            viewHolder.getBinding().unitText.setVisibility(View.GONE);
        }

        // Clears any VIP icon left by an earlier bind, because only the type-2 branch below sets
        // one again.
        viewHolder.getBinding().discountPriceText.setCompoundDrawables(null, null, null, null);
        // Type 2 shows the preferential price for super users, type 1 the discount price
        if (displayType == 2 && !TextTimeUtils.isEmptyOrNull(product.getUser_super()) && product.getUser_super().equals("1")) {
            viewHolder.getBinding().discountPriceText.setVisibility(View.VISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(product.getSunit())) {
                viewHolder.getBinding().unitText.setVisibility(View.VISIBLE);
                viewHolder.getBinding().unitText.setText("/" + product.getSunit());
                // For example, a dprice of 8.5 and a unit of kg give "优惠价 8.5元/kg".
                String content = "优惠价 " + product.getDprice() + "元" + "/" + product.getSunit();
                viewHolder.getBinding().discountPriceText.setText(content);
            } else {
                viewHolder.getBinding().unitText.setVisibility(View.GONE);
                String content = "优惠价 " + product.getDprice() + "元";
                viewHolder.getBinding().discountPriceText.setText(content);
            }

            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; without this the icon would have empty bounds and not show.
            Drawable drawable = context.getDrawable(R.mipmap.gohome_vip_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.getBinding().discountPriceText.setCompoundDrawables(drawable, null, null, null);

        } else if (displayType == 1) {
            // A discount of zero or less hides the line even when displayType is 1, so the row
            // then shows only the normal price.
            if (product.getDiscount() > 0) {

                viewHolder.getBinding().discountPriceText.setVisibility(View.VISIBLE);
                if (!TextTimeUtils.isEmptyOrNull(product.getSunit())) {
                    viewHolder.getBinding().unitText.setVisibility(View.VISIBLE);
                    viewHolder.getBinding().unitText.setText("/" + product.getSunit());
                    // For example, a dprice of 6 (as a double) and a unit of box give "折扣价
                    // 6.0元/box".
                    String content = "折扣价 " + product.getDprice() + "元" + "/" + product.getSunit();
                    viewHolder.getBinding().discountPriceText.setText(content);
                } else {
                    viewHolder.getBinding().unitText.setVisibility(View.GONE);
                    String content = "折扣价 " + product.getDprice() + "元";
                    viewHolder.getBinding().discountPriceText.setText(content);
                }
            } else {
                viewHolder.getBinding().discountPriceText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.getBinding().discountPriceText.setVisibility(View.GONE);
        }

        // Each listener captures the product and the bind-time position; the subtract icon reports
        // through productActionListener, and nothing happens if none is set.
        viewHolder.getBinding().cartNumberSubIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productActionListener != null) {
                    productActionListener.onProductAction(product, position);
                }
            }
        });
        // The add icon reports through productSelectListener.
        viewHolder.getBinding().cartNumberAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productSelectListener != null) {
                    productSelectListener.onProductSelect(product, position);
                }
            }
        });
         // The check area reports through productItemClickListener; the adapter never changes the
         // check state itself, and the next bind shows whatever isCheck returns.
         viewHolder.getBinding().checkLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (productItemClickListener != null) {
                     productItemClickListener.onProductItemClick(product, position);
                 }
             }
         });

    }

    public interface OnProductItemClickListener {
        void onProductItemClick(GoHomeProdBean product, int position);
    }

    public interface OnProductSelectListener {
        void onProductSelect(GoHomeProdBean product, int position);
    }

    public interface OnProductActionListener {
        void onProductAction(GoHomeProdBean product, int position);
    }
}

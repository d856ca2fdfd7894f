/*
 * Binds a list of EbProdListBean products into ProductItemBinding2 rows. Each row shows the image,
 * name, sales count, current and struck-through old price, a computed discount and a row of tag
 * labels. The add-to-cart area is either a cart control or an activity label, depending on
 * buy_type. Taps on the whole row and on addCartAll pass the row's current adapter position to two
 * optional listeners, each set through its own setter. Every element of items must be an
 * EbProdListBean, because bindItem casts it without checking.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.binding.ProductItemBinding2;

import app.image2.ImageLoader;

import app.display.DimensionUtil;

import app.util.PriceFormatter;

import app.util.NumberFormats;

import app.checkout.CouponHelper;

import compat.ResourceUtils;

public class ProductAdapter extends RecyclerView.Adapter  {
    public Context context;
    /**
     * A raw list whose elements are cast to EbProdListBean on bind; a null list gives zero rows
     * instead of failing.
     */
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Both listeners may stay null, and then the matching taps are ignored.
     */
    public ProductClickListener itemClickListener;
    public ButtonClickListener buttonClickListener;

    public ProductAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        public ProductItemBinding2 binding;

        public ProductHolder(@NonNull ProductItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches the row itself.
        return new ProductHolder(ProductItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ProductClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ProductHolder, whatever the
        // view type.
        ProductHolder bindingHolder = (ProductHolder) holder;
        bindItem(bindingHolder, position);
    }


    public void bindItem(ProductHolder holder,int position) {
        EbProdListBean bean = (EbProdListBean) items.get(position);
        // The image card's start margin is reset to zero on every bind, so a recycled row never
        // keeps a margin set elsewhere.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.binding.cdProductImg.getLayoutParams();
        marginLayoutParams.setMarginStart(0);
        holder.binding.cdProductImg.setLayoutParams(marginLayoutParams);
        imageLoader.loadImageAdaptive(holder.binding.productImg, bean.picture);
        holder.binding.tvGoodName.setText(bean.name);
        holder.binding.tvSaleCount.setText("销量" + bean.sale_count);
        // Only the first row hides its divider line, so no line is drawn above the top item.
        if (position == 0) {
            holder.binding.line.setVisibility(View.GONE);
        } else {
            holder.binding.line.setVisibility(View.VISIBLE);
        }
        // buy_type 0 shows the cart layout and hides the label. Types 1, 2, 3, 5 and 6 each get
        // their own text and background. Any other value, for example 4, hides both the cart
        // layout and the label.
        if (bean.buy_type == 0) {
            holder.binding.llAddCart.setVisibility(View.VISIBLE);
            holder.binding.tvAddCart.setVisibility(View.GONE);
        } else {
            holder.binding.llAddCart.setVisibility(View.GONE);
            holder.binding.tvAddCart.setVisibility(View.VISIBLE);
            if (bean.buy_type == 1) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_pt_label);
                holder.binding.tvAddCart.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_rect_r16dp_ff9c08));
            } else if (bean.buy_type == 2) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_ms_label);
                holder.binding.tvAddCart.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_rect_r16dp_ff4c00));
            } else if (bean.buy_type == 3) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_tg_label);
                holder.binding.tvAddCart.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_rect_r16dp_fee437));
            } else if (bean.buy_type == 5) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_tgq_label);
                holder.binding.tvAddCart.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_rect_r16dp_ff9c08));
            } else if (bean.buy_type == 6) {
                holder.binding.tvAddCart.setText(R.string.eb_activity_first_label);
                holder.binding.tvAddCart.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_rect_r16dp_ff4c00));
            } else {
                holder.binding.tvAddCart.setVisibility(View.GONE);
            }
        }
        holder.binding.tvMoney.setText(PriceFormatter.buildPriceSpan(this.context, bean.price, 20, 12));
        holder.binding.tvPrePrice.setText(PriceFormatter.buildPriceSpan(this.context, bean.old_price, 13, 8));
        // OR-ing the flag adds strike-through and keeps whatever paint flags the view already has.
        holder.binding.tvPrePrice.setPaintFlags(holder.binding.tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both prices are parsed as doubles, so a price string that is not a number throws
        // NumberFormatException during binding. The first argument is price times ten, so a price
        // of 80 against an old price of 100 gives a ratio of 8 before formatting.
        String discount = NumberFormats.formatRatio(Double.parseDouble(bean.price) * 10, Double.parseDouble(bean.old_price));

        // never show a zero discount
        if (discount.equals("0") || discount.equals("0.0")) {
            // A rounded result of "0" or "0.0" is raised to "0.1" before the trailing-zero trim
            // and the unit are added.
            discount = "0.1";
        }
        holder.binding.tvDiscount.setText(CouponHelper.trimDecimal(discount) + "折");


        // A null tag list makes the area INVISIBLE, so it still takes its space. An empty list
        // leaves it visible but empty.
        if (bean.ptag != null) {
            // Old tags are removed first, because a recycled row would otherwise keep the labels
            // of its previous product and add new ones after them.
            holder.binding.labelFl.removeAllViews();
            holder.binding.labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.ptag.size(); i++) {
                TextView TextView = new TextView(this.context);
                // Each tag takes its height from the flow layout's own layout params and wraps its
                // width.
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT
                        , holder.binding.labelFl.getLayoutParams().height);
                // Every tag except the last gets a 2dp right margin, so three tags get two gaps
                // and nothing after the third.
                if (i != bean.ptag.size() - 1) {
                    params.rightMargin = DimensionUtil.dpToPx(context, 2);
                }
                TextView.setText(bean.ptag.get(i));
                TextView.setGravity(Gravity.CENTER);
                TextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                TextView.setMaxLines(1);
                // mutate() gives this label its own drawable state, so recoloring it does not
                // change other views that use the same background resource.
                GradientDrawable myGrad = (GradientDrawable) TextView.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                TextView.setTextColor(context.getColor(android.R.color.white));
                TextView.setTextColor(Color.parseColor("#FF5660"));
                TextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                TextView.setLayoutParams(params);
                holder.binding.labelFl.addView(TextView);
            }
        } else {
            holder.binding.labelFl.setVisibility(View.INVISIBLE);
        }

        // Listeners are re-set on every bind. The position is read when the tap happens, so it
        // reflects moves since binding and may be RecyclerView.NO_POSITION (-1) if the row is
        // being removed.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
        // The bean is kept as the button's tag, while the listener itself only receives the
        // position.
        holder.binding.addCartAll.setTag(bean);
        holder.binding.addCartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ProductClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the adapter position of the row whose addCartAll area was tapped.
     */
    public interface ButtonClickListener {
        void onButtonClick(int position);
    }
}

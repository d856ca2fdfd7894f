/*
 * Shows a list of coupons in a RecyclerView, where each row shows two price spans, one built from
 * the coupon's money and one from its exchange money. A tap on a row's price area is passed to an
 * optional listener along with the coupon and its position. The context that the price spans need
 * is taken from the parent in onCreateViewHolder, so binding depends on a holder having been
 * created first.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.SuponCouponBean;

import java.util.List;

import app.checkout.CouponHelper;
import app.image2.ImageLoader;
import app.util.SpanFormatter;

public class ExchangeCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps the caller's list reference as it is, so the caller's later changes to
     * that list show up once the adapter is notified.
     */
    public List<SuponCouponBean> coupons;
    /**
     * Stays null until onCreateViewHolder runs, because the constructor does not receive a
     * context.
     */
    public Context context;
    public ImageLoader imageLoader = null;

    public ExchangeCouponAdapter(List<SuponCouponBean> coupons) {
        this.coupons = coupons;
        imageLoader = ImageLoader.getInstance();
    }
    public OnExchangeClickListener listener;

    public void setListener(OnExchangeClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CouponViewHolder.
        CouponViewHolder holder2 = (CouponViewHolder) holder;
        final SuponCouponBean coupon = coupons.get(position);
        // For a null entry the texts keep whatever the recycled holder showed last, and the click
        // still reports the null coupon.
        if(coupon!=null){
            // The amount is turned into a string, trimmed by CouponHelper.trimDecimal, then styled
            // by SpanFormatter.priceSpan with the captured context.
            Spannable formatPrice = SpanFormatter.priceSpan(context,
                 CouponHelper.trimDecimal(String.valueOf(coupon.getMoney())));

            Spannable formatNewPrice = SpanFormatter.priceSpan(context,
                  CouponHelper.trimDecimal(String.valueOf(coupon.getExchange_money())));
            holder2.priceText.setText(formatPrice);
            holder2.newPriceText.setText(formatNewPrice);
        }
        // A new listener is set on every bind and replaces the old one, so a recycled row reports
        // its current coupon and position rather than those of an earlier bind.
        holder2.priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(coupon, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exchange_coupon_item_layout, parent, false);
        return new CouponViewHolder(view);
    }

    public interface OnExchangeClickListener {
        void onItemClick(SuponCouponBean coupon, int position);
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout priceLayout;
        public TextView priceText;
        public TextView newPriceText;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            priceLayout = itemView.findViewById(R.id.ll_price);
            priceText = itemView.findViewById(R.id.tv_price);
            newPriceText = itemView.findViewById(R.id.tv_price_new);
        }
    }

}

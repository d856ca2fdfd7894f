/*
 * Shows coupon packages as cards in a RecyclerView, one CouponPackageBean per row.
 * onCreateViewHolder inflates the row layout, and BuyViewHolder looks up its six text views once.
 * onBindViewHolder casts the holder and hands it to bindItem, which fills in the name,
 * description, validity text and amount. adjustTextSize then picks one of four font sizes from the
 * length of the amount string. The constructor works out those four sizes once, and every bind
 * reuses them.
 */
package coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.util.ArrayList;

import app.util.PriceFormatter;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponBuyAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Raw list: bindItem casts each element to CouponPackageBean, so an element of any other type
     * throws ClassCastException when its row is bound. getItemCount treats a null list as empty.
     */
    private ArrayList items;
    /**
     * Overwritten on every onCreateViewHolder call; it holds whichever row was inflated last.
     */
    private View view;

    /**
     * These run from largest to smallest and are chosen by adjustTextSize according to how many
     * characters the amount has.
     */
    private int textSizeShort;
    private int textSizeMedium;
    private int textSizeLong;
    private int textSizeLongest;


    public CouponBuyAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // Converts dp to pixels and back again, so the stored value is a dp-scale number.
        // setTextSize(float) later reads it as sp.
        textSizeShort = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context,30));
        textSizeMedium = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context,26));
        textSizeLong = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context,20));
        textSizeLongest = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context,13));
    }



    @Override
    public BuyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.coupon_details_buy_item_layout, parent,
                false);
        BuyViewHolder holder = new BuyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BuyViewHolder instances.
        BuyViewHolder h1 = (BuyViewHolder) holder;
        bindItem(h1,position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class BuyViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private TextView endTimeView;
        private TextView descView;
        private TextView moneyView;
        private TextView discountFlagView;
        private TextView currencyView;

        public BuyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.coupon_name);
            endTimeView = itemView.findViewById(R.id.coupon_endtime);
            descView = itemView.findViewById(R.id.coupon_desc);
            moneyView = itemView.findViewById(R.id.coupon_money);
            discountFlagView = itemView.findViewById(R.id.coupon_dicount_flag);
            currencyView = itemView.findViewById(R.id.coupon_currency);
        }

    }

    /**
     * Picks a size by string length: "8.5" (3 characters) gets textSizeShort, "12.5" (4) gets
     * textSizeMedium, "100.00" (6) gets textSizeLong, and "1000.00" (7) gets textSizeLongest. On
     * an empty or null amount it returns without touching the view, so a recycled row keeps its
     * previous size.
     */
    private void adjustTextSize(String amount, TextView amountView) {
        if (TextTimeUtils.isEmptyOrNull(amount))
            return;
        if (amount.length() <= 3) {
            amountView.setTextSize(textSizeShort);
        } else if (amount.length() > 3 && amount.length() <= 4) {
            amountView.setTextSize(textSizeMedium);
        } else if (amount.length() > 4 && amount.length() <= 6) {
            amountView.setTextSize(textSizeLong);
        } else {
            amountView.setTextSize(textSizeLongest);
        }
    }


    public void bindItem(BuyViewHolder holder, int position) {
        CouponPackageBean item = (CouponPackageBean) items.get(position);
        holder.currencyView.setText(PriceFormatter.getCurrencySymbol());
        holder.nameView.setText(item.getCoupon_name());
        holder.descView.setText(item.getDescription());
        holder.nameView.setText(item.getCoupon_name());
        // A positive valid_day shows a validity window counted in days from when the coupon is
        // issued. Otherwise the text is built from the from/to times.
        if(item.getValid_day()>0){
            holder.endTimeView.setText("发券后"+item.getValid_day()+"天内有效");
        }else{
            StringBuilder sb = new StringBuilder();
            if(!TextTimeUtils.isEmptyOrNull(item.getFrom_time())) {
                // Dashes become dots. If only to_time is present, the text starts with "至". If
                // both are empty, the view gets an empty string.
                sb.append(item.getFrom_time().replace("-", "."));
            }
            if(!TextTimeUtils.isEmptyOrNull(item.getTo_time())) {
                sb.append("至");
                sb.append(item.getTo_time().replace("-", "."));
            }
            holder.endTimeView.setText(sb.toString());
        }

        // Type 1 shows the raw discount number with the discount flag and hides the currency
        // symbol. Every other type shows the formatted money with the symbol. Both branches set
        // both visibilities, so a recycled holder does not keep the other type's state.
        if (item.getType() == 1) {
            holder.moneyView.setText(item.getDiscount()+"");
            adjustTextSize(item.getDiscount()+"", holder.moneyView);
            holder.discountFlagView.setVisibility(View.VISIBLE);
            holder.currencyView.setVisibility(View.GONE);
        } else {
            String amount = NumberFormats.formatDisplayPrice(""+item.getMoney());
            holder.moneyView.setText(amount);
            holder.currencyView.setVisibility(View.VISIBLE);
            holder.discountFlagView.setVisibility(View.GONE);
            adjustTextSize(amount, holder.moneyView);
        }
    }





}

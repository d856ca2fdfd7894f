/*
 * Lists supply orders for the make-up-difference screen, one row per SupplyOrderListBean, showing
 * the order number, order amount, difference, outbound amount and order time. orderChanges is
 * fixed at construction and sets the difference label and colour: 1 gives 应补 with color_38A90D,
 * and any other value gives 应退 with color_FF4214. The Context is captured in onCreateViewHolder
 * and used while binding, and row taps go to an optional MenuItemClickListener.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;

import app.util2.TextTimeUtils;

public class SupplyMakeUpDiffListAdapter extends RecyclerView.Adapter {
    private List<SupplyOrderListBean> supplyOrderList;

    private MenuItemClickListener itemClickListener;
    private Context mContext;

    /**
     * Applies to every row and is only compared with 1.
     */
    private int orderChanges;

    public SupplyMakeUpDiffListAdapter(List<SupplyOrderListBean> supplyOrderList, int orderChanges) {
        this.supplyOrderList = supplyOrderList;
        this.orderChanges = orderChanges;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read directly.
        return supplyOrderList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MenuHolder menuHolder = (MenuHolder) holder;
        SupplyOrderListBean bean = supplyOrderList.get(position);
        menuHolder.tv_order_no.setText(bean.getOrderno());
        // Both price texts are cleared first, so a recycled row does not keep the previous order's
        // amounts when the fees below are empty.
        menuHolder.tv_order_price.setText("");
        menuHolder.tv_diff_price.setText("");
        if (!bean.getActual_fee().equals("") && !bean.getChange_fee().equals("")) {
            // Order amount is actual_fee minus change_fee. With actual 100, a change of 20 gives
            // 80 and a change of -15 gives 115. It is computed only when both strings are
            // non-empty.
            double sellPrice = Double.parseDouble(bean.getActual_fee())- Double.parseDouble(bean.getChange_fee());
            menuHolder.tv_order_price.setText("下单金额: " + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(sellPrice + ""));
        }

        if (orderChanges == 1){
            menuHolder.tv_desc.setText("应补:");
            menuHolder.tv_diff_price.setTextColor(mContext.getResources().getColor(R.color.color_38A90D));
        }else {
            menuHolder.tv_desc.setText("应退:");
            menuHolder.tv_diff_price.setTextColor(mContext.getResources().getColor(R.color.color_FF4214));
        }
        if (!TextTimeUtils.isEmptyOrNull(bean.getChange_fee())){
            // The difference is shown as an absolute value, so -15 and 15 both display 15; the
            // direction comes from the label set above.
            menuHolder.tv_diff_price.setText(PriceFormatter.getCurrencySymbol()+ NumberFormats.formatDisplayPrice( Math.abs(Double.parseDouble(bean.getChange_fee())) + ""));
        }
        menuHolder.tv_delivery_price.setText("出库金额: " + PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice(bean.getTotal_fee() + ""));
        menuHolder.tv_finish_time.setText("下单时间: "+bean.getAdd_time());

        // The listener captures this bind's bean and position and is replaced on every bind, so a
        // recycled row reports the order it currently shows.
        menuHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.MenuItemListener(bean, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder reads colours through this Context, so binding depends on a holder
        // having been created first, which RecyclerView does before any bind.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_supply_make_up_diff, parent, false);
        return new MenuHolder(view);
    }

    public void setMenuItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MenuItemClickListener {
        void MenuItemListener(SupplyOrderListBean menuDataBean, int position);
    }

    /**
     * Looks up its views once at creation, so later binds reuse them without calling findViewById
     * again.
     */
    public static class MenuHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_content;
        TextView tv_order_no;
        TextView tv_order_price;
        TextView tv_diff_price;
        TextView tv_delivery_price;
        TextView tv_finish_time;
        TextView tv_desc;

        public MenuHolder(View itemView) {
            super(itemView);
            rl_content = itemView.findViewById(R.id.rl_content);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);
            tv_order_price = itemView.findViewById(R.id.tv_order_price);
            tv_diff_price = itemView.findViewById(R.id.tv_diff_price);
            tv_delivery_price = itemView.findViewById(R.id.tv_delivery_price);
            tv_finish_time = itemView.findViewById(R.id.tv_finish_time);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }
}

/*
 * Fills recycler rows for today's orders: convert casts each item to an order bean, and
 * fillTodayOrderItem maps the numeric status and type codes to labels and colors. It shows the
 * reason card only when a reason exists, and prints the order number, creation time and brokerage.
 */
package app.pelvolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryTodayOrderBean;

import java.util.List;

import app.util.AppInfo;
import app.util2.TextTimeUtils;

public class TodayOrderAdapter extends BaseRecyclerAdapter {
    public TodayOrderAdapter(Context ctx, List<?> list) {
        super(ctx, list, R.layout.secondary_today_details_item_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        fillTodayOrderItem(holder, (SecondaryTodayOrderBean) item);
    }
    public void fillTodayOrderItem(BaseViewHolder holder,SecondaryTodayOrderBean todayOrder){
        TextView order_status_tv=holder.findView(R.id.order_status_tv);
        TextView order_no_tv=holder.findView(R.id.order_no_tv);
        TextView order_type_tv= holder.findView(R.id.order_type_tv);
        TextView order_time_tv=holder.findView(R.id.order_time_tv);
        TextView order_price_tv=holder.findView(R.id.order_price_tv);
        TextView price_tv=holder.findView(R.id.price_tv);
        TextView cause_tv=holder.findView(R.id.cause_tv);
        CardView cause_cv=holder.findView(R.id.cause_cv);
        // The reason card is hidden first because rows are reused; without this, a row with no
        // reason would keep the card shown for an earlier order.
        cause_cv.setVisibility(View.GONE);

        // Status codes: 0 is shown in red as settling, 1 in green as settled, and 2 in the base
        // text color as invalid.
        switch (todayOrder.status){
            case 0:
                order_status_tv.setText("结算中");
                order_status_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 1:
                order_status_tv.setText("已结算");
                order_status_tv.setTextColor(mContext.getResources().getColor(R.color.green_1));
                break;
            case 2:
                order_status_tv.setText("无效");
                order_status_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                break;
        }
        if(!TextTimeUtils.isEmptyOrNull(todayOrder.reason)){
            cause_cv.setVisibility(View.VISIBLE);
            cause_tv.setText(todayOrder.reason);
        }

        order_no_tv.setText(todayOrder.orderSn);
        // Type codes 0 to 3 map to e-commerce, takeaway, errand and in-store order labels; any
        // other code clears the label, so a reused row shows no stale type.
        switch (todayOrder.typeId){
            case 0:
                order_type_tv.setText("电商订单");
                break;
            case 1:
                order_type_tv.setText("外卖订单");
                break;
            case 2:
                order_type_tv.setText("跑腿订单");
                break;
            case 3:
                order_type_tv.setText("到店订单");
                break;
            default:
                order_type_tv.setText("");
        }
        order_time_tv.setText(todayOrder.createTime);
        // Both price fields show the same brokerage value, formatted through AppInfo.formatPrice.
        order_price_tv.setText(AppInfo.formatPrice(todayOrder.brokerage));
        price_tv.setText(AppInfo.formatPrice(todayOrder.brokerage));

    }
}

/*
 * Binds HistoryBillListBean rows in one of two forms picked by mode. When mode is 1, each row is a
 * reward credit with a plus-signed amount and a date. For any other mode, each row is a withdrawal
 * with a minus-signed amount, a title giving the payout way and status, and a full timestamp.
 * convert casts each item and passes it to bind.
 */
package app.battery;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.battery.HistoryBillListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.display.RebateTextHelper;
import app.util.NumberFormats;

public class BatteryHistoryBillAdapter extends BaseRecyclerAdapter {

    public int mode;

    public BatteryHistoryBillAdapter(Context context, List list, int mode) {
        super(context, list, R.layout.battery_history_bill_item);
        this.mode=mode;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        HistoryBillListBean bean = (HistoryBillListBean) item;
        bind(holder, bean);
    }


    public void bind(BaseViewHolder holder, HistoryBillListBean bean) {
        TextView title_tv = (TextView) holder.findView(R.id.title_tv);
        TextView money_tv = (TextView) holder.findView(R.id.money_tv);
        TextView time_tv = (TextView) holder.findView(R.id.time_tv);

        if (mode == 1) {

            // Type sources 1 and 2 go through RebateTextHelper, which writes title_tv itself.
            // Every other source shows the plain name.
            if (bean.getTypeFrom() ==1||bean.getTypeFrom() ==2){
                RebateTextHelper.showPlatformRebateText(mContext,bean.getTypeFrom(),title_tv,bean.getName());
            }else {
                title_tv.setText(bean.getName());
            }


            money_tv.setText("+" + NumberFormats.formatTwoDecimalsDown(bean.getMoney()));

            // getCreationTime is in seconds, so it is multiplied by 1000 to get the milliseconds
            // that formatMillis takes.
            time_tv.setText("奖励时间: " + DateUtils.formatMillis(bean.getCreationTime() * 1000L, "yyyy-MM-dd"));
        } else {

            StringBuilder builder=new StringBuilder();

            int color =0;
            if (bean.getPay_way()==1){
                builder.append("支付宝提现");
            }else if (bean.getPay_way()==2){
                builder.append("银行卡提现");
            }else if (bean.getPay_way()==3){
                builder.append("同城币提现");
            }else {
                builder.append("其他");
            }

            // Statuses 2 and 3 count as done and are shown in green. Every other status, including
            // unknown ones, is shown as in progress in red.
            if (bean.getStatus()==3||bean.getStatus()==2){
                builder.append("(已提现)");

                color =mContext.getResources().getColor(R.color.green_15);
            }else {

                builder.append("(提现中)");
                color =mContext.getResources().getColor(R.color.red_dark);

            }


            SpannableString spannableString=new SpannableString(builder);
            // Only the bracketed status is colored. For 支付宝提现(已提现), '(' is at index 5 and ')' at
            // index 9, so the span runs from 5 to 10, which is the end of the text.
            spannableString.setSpan(new ForegroundColorSpan(color),builder.indexOf("("),builder.indexOf(")")+1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


            title_tv.setText(spannableString);
            money_tv.setText("-" + NumberFormats.formatTwoDecimalsDown(bean.getMoney()));
            time_tv.setText("提现时间: " + DateUtils.formatMillis(bean.getCreationTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        }
    }
}

/*
 * Feeds a LimitScrollerView with one-line text views, one per TaskHallBean.ReportBean, each
 * showing a name and an amount with the amount colored. getCount returns the list size and treats
 * a null list as empty. createView builds a new TextView on each call. onViewShown does nothing.
 */
package app.battery;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.battery.TaskHallBean;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;

public class TaskHallScrollAdapter implements LimitScrollerView.ScrollAdapter {

    public List items;
    public Context context;

    public TaskHallScrollAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View createView(int position, int count) {

        TaskHallBean.ReportBean bean = (TaskHallBean.ReportBean) items.get(position);
        TextView textView = new TextView(context);

        // unit is the price unit followed by the amount at two decimals. The same string is
        // searched for in showText to place the color span.
        String unit=PriceFormatter.getPriceUnit()+NumberFormats.formatTwoDecimals(bean.amount);
        String name=bean.name;
        // 名字过长时只保留首尾部分
        if (name.length()>10){
            // Names over 10 characters keep their first and last three characters around an
            // ellipsis, so a 12-character name becomes 9 characters.
            name=bean.name.substring(0,3)+"..."+bean.name.substring(bean.name.length()-3);
        }

        String showText = context.getString(R.string.task_hall_info_str,name,unit);

        //金额部分富文本
        SpannableString spannableString = new SpannableString(showText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.order_price));

        int startIndex = showText.indexOf(unit);
        spannableString.setSpan(colorSpan, startIndex,startIndex+unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);

        textView.setMaxLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        return textView;
    }

    @Override
    public void onViewShown(View v) {

    }
}

/*
 * Binds rows of tasks the user joined: convert casts each item to JoinTaskListBean, and bindItem
 * fills the title, labels, bounty amount, reward time and a status badge. The two badge
 * backgrounds are built once in the constructor and shared by all rows, so binding only picks one
 * of them.
 */
package app.battery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.battery.JoinTaskListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.display.TaskHallHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

public class JoinTaskListAdapter extends BaseRecyclerAdapter {
    public int textColor;
    public GradientDrawable endBg;
    public GradientDrawable enableBg;

    public JoinTaskListAdapter(Context cxt, List mData ) {
        super(cxt, mData, R.layout.battery_my_join_task_list_item);
        // A 4dp radius is applied to all four corners of both badge gradients.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        textColor = cxt.getResources().getColor(R.color.base_txt_one_color);
        int endStartColor = Color.parseColor("#5F584E");
        int endEndColor = Color.parseColor("#4D4238");
        int enableStart = Color.parseColor("#4ABDFF");
        int enableEnd = Color.parseColor("#38A0F7");
        // Each drawable is created once here rather than per row; every bound badge points at one
        // of these two instances.
        endBg = DrawableFactory.createCornerGradientDrawable(endStartColor, endEndColor,
                radius, radius, radius, radius);
        enableBg = DrawableFactory.createCornerGradientDrawable(enableStart, enableEnd,
                radius, radius, radius, radius);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object data) {
        bindItem(viewHolder, (JoinTaskListBean)data);
    }

    public void bindItem(BaseViewHolder baseHolder, JoinTaskListBean bean) {
        TextView titleTv = (TextView)baseHolder.findView(R.id.title_tv);
        TextView moneyTv = (TextView)baseHolder.findView(R.id.money_tv);
        TextView timeTv = (TextView)baseHolder.findView(R.id.time_tv);
        TextView descTv = (TextView)baseHolder.findView(R.id.desc_tv);
        TextView labelTv = (TextView)baseHolder.findView(R.id.label_tv);
        TaskHallHelper.applyTaskLabels(mContext, bean.getType(), descTv, bean.getIntro());

        moneyTv.setText(SpanFormatter.prefixedSpan(mContext, NumberFormats.formatTwoDecimals(bean.getBounty()),
                12, 18));
        titleTv.setText(bean.getName());
        // getCreationTime is treated as seconds, and multiplying by 1000L keeps the product long
        // even if it returns int, so a value of 1,700,000,000 becomes 1,700,000,000,000 ms instead
        // of overflowing.
        timeTv.setText("奖励时间: " + DateUtils.formatMillis(bean.getCreationTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // Only status 1 gets the ongoing text with enableBg; every other value, including unknown
        // ones, shows the ended text with endBg.
        if (bean.getStatus() == 1) {
            labelTv.setText("进行中");
            labelTv.setBackground(enableBg);
        } else {
            labelTv.setText("已结束");
            labelTv.setBackground(endBg);
        }
    }
}

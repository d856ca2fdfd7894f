/*
 * Lists open group-buy entries for a product. Each row shows the member's avatar, a masked phone
 * name, a highlighted head count and a live countdown. The base list adapter calls convert with
 * each row's item, and bindGroupItem fills the views. Countdown timers are kept in a map keyed by
 * the time TextView, so when a row view is reused its previous timer is cancelled before a new one
 * starts. Taps on a row's root view go to rootClickListener, with the item attached as the view's
 * tag.
 */
package app.ebusiness;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.Collection;
import java.util.HashMap;

import app.config.AppConfig;
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.util.PhoneUtils;

public class SpellGroupAdapter extends BaseListAdapter {
    public int groupType;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Maps each time TextView to the HourCountdown currently driving it, with one entry per row
     * view.
     */
    public HashMap countDownTimers = new HashMap<>();

    public View.OnClickListener rootClickListener;

    public static View.OnClickListener getRootClickListener(SpellGroupAdapter adapter) {
        return adapter.rootClickListener;
    }

    public SpellGroupAdapter(AbsListView listView, Collection mDatas, int groupType) {
        super(listView, mDatas, R.layout.spell_group_ing_item);
        this.groupType = groupType;
    }

    @Override
    public void convert(CommonViewHolder holder, Object itemData, boolean isScrolling) {
        EbProDetailBean.GroupsPanicsEntity data = (EbProDetailBean.GroupsPanicsEntity) itemData;
        bindGroupItem(holder, data, isScrolling);
    }

    public void bindGroupItem(CommonViewHolder holder, EbProDetailBean.GroupsPanicsEntity data, boolean isScrolling) {
        TextView name_tv = (TextView) holder.findView(R.id.name_tv);
        CircleImageView icon_iv = (CircleImageView) holder.findView(R.id.icon_iv);
        TextView num_tv = (TextView) holder.findView(R.id.num_tv);
        TextView time_tv = (TextView) holder.findView(R.id.time_tv);
        View line_view = holder.findView(R.id.line_view);
        imageLoader.loadImageAdaptive(icon_iv, data.photo);
        name_tv.setText(PhoneUtils.maskPhone(data.username));
        // The divider is hidden on the last row only.
        if (mPosition == mDatas.size() - 1) {
            line_view.setVisibility(View.GONE);
        } else {
            line_view.setVisibility(View.VISIBLE);
        }

        String numStr = "";
        int groupNum = 0;
        // groupType 5 shows how many have joined (jnum); any other type shows how many are still
        // missing (dnum).
        if (groupType == 5) {
            groupNum = data.jnum;
            numStr = "已有" + groupNum + "人参团";
        } else {
            groupNum = data.dnum;
            numStr = "还差" + groupNum + "人成团";
        }
        SpannableString span_content = new SpannableString(numStr);
        // Colours from the number through "人". Example: dnum 3 gives "还差3人成团"; the "3" is at index
        // 2 and "人" at index 3, so the span covers indices 2 to 4. The prefixes contain no digits,
        // so indexOf finds the count itself.
        span_content.setSpan(new ForegroundColorSpan(mCxt.getResources().getColor(R.color.red)), numStr.indexOf(String.valueOf(groupNum)), numStr.indexOf("人") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        num_tv.setText(span_content);

        // 计时
        startCountdown(data , time_tv);

        View root_ll = holder.findView(R.id.root_ll);
        // The item is attached to the root view so rootClickListener can read which group was
        // tapped.
        root_ll.setTag(data);
        root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and a null listener ignores the tap.
                if (getRootClickListener(SpellGroupAdapter.this) != null) {
                    getRootClickListener(SpellGroupAdapter.this).onClick(v);
                }

            }
        });

    }

    /**
     * Works out the remaining milliseconds and starts a countdown on the row's time view,
     * replacing any timer that view already had. A non-positive remainder shows all zeros and
     * starts no timer.
     */
    public final void startCountdown(final EbProDetailBean.GroupsPanicsEntity item , final TextView time_tv) {
        final String countdownTag = item.id;
        long countdownTime = item.time;
        long token = 0;
        if (AppConfig.lastRefreshTime > 0) {
            token = System.currentTimeMillis() - AppConfig.lastRefreshTime;
        }
        if (item.time > 0) {
            // item.time is in seconds and becomes milliseconds, minus the time elapsed since
            // AppConfig.lastRefreshTime (zero if that was never set). Example: 600 s refreshed 20
            // s ago gives 600000 − 20000 = 580000 ms. If item.time is 0 or less, countdownTime
            // keeps that value and the zero text is shown.
            countdownTime = item.time *1000l - token;
        }
        HourCountdown downTimer = (HourCountdown) countDownTimers.get(time_tv);
        // 关闭计时器
        if (downTimer != null) {
            // Cancelling first stops a reused view's old timer from writing another item's time
            // into it.
            downTimer.cancel();
        }
        if (countdownTime <= 0) {
            // 使用默认值
            time_tv.setText("剩余00:00:00");
        } else {
            downTimer = new HourCountdown(countdownTime, 100);
            // 还在计时阶段
            downTimer.start();
            countDownTimers.put(time_tv, downTimer);
            downTimer.setListenerWithLabel(new HourCountdown.HourTickListener() {

                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String tag) {
                    // Only ticks labelled with this item's id update the text; the label is passed
                    // to setListenerWithLabel below.
                    if (tag.equals(countdownTag)) {
                        if ("0".equals(hour) && "0".equals(minute)
                                && "0".equals(second)) {
                            time_tv.setText("剩余00:00:00");
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("剩余");
                            sb.append(hour).append(":").append(minute).append(":").append(second);
                            time_tv.setText(sb);
                        }
                    }
                }
            }, countdownTag);
        }
    }

    public void setRootClickListener(View.OnClickListener rootClickListener) {
        this.rootClickListener = rootClickListener;
    }
}

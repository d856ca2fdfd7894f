/*
 * Builds the rows of a LimitScrollerView listing open group-buy teams. Each row shows an avatar, a
 * masked phone name, a people count with the number in red, and a live "剩余hh:mm:ss" countdown.
 * createView inflates and fills a fresh row on each call, and startCountdown drives the timer
 * text. Running countdowns are kept in a map keyed by the time TextView, so restarting on the same
 * view cancels the old timer. An attach-state listener stops a row's timer when it leaves the
 * window and restarts it when it returns.
 */
package app.ebusiness;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.HashMap;
import java.util.List;

import app.config.AppConfig;
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.util.PhoneUtils;

public class GroupBuyAdapter2 implements LimitScrollerView.ScrollAdapter {

    /**
     * Selects the count text: 5 shows how many people have joined, and any other value shows how
     * many are still missing.
     */
    private int type;
    private List items;
    private Context context;

    private  ImageLoader imageLoader = ImageLoader.getInstance();

    public GroupBuyAdapter2(Context context, List items, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public View createView(int position, int index) {
    	EbProDetailBean.GroupsPanicsEntity r = (EbProDetailBean.GroupsPanicsEntity)items.get(position);
    	View itemView = LayoutInflater.from(context).inflate(R.layout.spell_group_ing_item, null);
        TextView name_tv =  (TextView) itemView.findViewById(R.id.name_tv);
        TextView group_join_iv =  (TextView) itemView.findViewById(R.id.group_join_iv);
        CircleImageView icon_iv = (CircleImageView) itemView.findViewById(R.id.icon_iv);
        TextView num_tv = (TextView) itemView.findViewById(R.id.num_tv);
        TextView time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        View line_view = itemView.findViewById(R.id.line_view);
        // The divider alternates by index: indexes 0 and 2 show it, 1 and 3 hide it.
        if(index % 2 == 0) {
        	line_view.setVisibility(View.VISIBLE);
		} else {
			line_view.setVisibility(View.GONE);
		}
        // The row carries its entity as its tag, so code holding the view can read it back with
        // getTag.
        itemView.setTag(r);
        String url = r.photo;
        imageLoader.loadImageAdaptive(icon_iv, url);

		String pname = PhoneUtils.maskPhone(r.username);
        name_tv.setText(pname);


        String text = null;
		int start;
		int pcount = 0;
		// Example: dnum 3 gives "还差3人成团".
		if(type != 5) {
			text = "还差" + r.dnum + "人成团";
            pcount = r.dnum;
		} else {
			text = "已有" + r.jnum + "人参团";
            pcount = r.jnum;
		}
		SpannableString ss = new SpannableString(text);
        // For "还差3人成团", start is 2 and the end is the index of "人" plus one, which is 4, so "3人"
        // turns red. indexOf finds the first occurrence of the digits, which follows the
        // two-character prefix because the prefix holds no digits.
        start = text.indexOf(String.valueOf(pcount));
		ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), start, (text.indexOf("人") + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        num_tv.setText(ss);

    		// Starts the timer right away. The attach listener starts it again when the view is
    		// attached, and that second call cancels the first through the map.
    		startCountdown(r,  time_tv);
        time_tv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startCountdown(r, (TextView) v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the entry as well as cancelling it keeps the map from holding detached
                // views.
                HourCountdown countdown = (HourCountdown) countdowns.remove(v);
                if (countdown != null) {
                    countdown.cancel();
                }
            }
        });


        return itemView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keyed by TextView. A row's countdown is dropped when its view leaves the window and started
     * again when it comes back.
     */
    private HashMap countdowns = new HashMap();

    private void startCountdown(EbProDetailBean.GroupsPanicsEntity item, final TextView t1) {
        final String id = item.id;

        long diff = item.time;
        // subtract the time elapsed since the last refresh
        long cost = AppConfig.lastRefreshTime > 0 ? System.currentTimeMillis() - AppConfig.lastRefreshTime : 0;
        // Converts seconds to milliseconds and subtracts the time since the last data refresh.
        // Example: time 3600 with 5000 ms since the refresh gives a diff of 3,595,000 ms, about 59
        // min 55 s.
        if (item.time > 0) {
            diff = item.time*1000L - cost;
        }

        // A countdown with no time left shows all zeros and starts no timer.
        if (diff <= 0) {
            String text = "剩余00:00:00";
            t1.setText(text);
            return;
        }

        // Cancels any timer already running on this TextView before replacing it, so only one
        // timer writes to a view.
        HourCountdown countdown = (HourCountdown) countdowns.get(t1);
        if(countdown != null)
            countdown.cancel();
        countdown = new HourCountdown(diff, 100);
        countdown.start();
        countdowns.put(t1, countdown);
        countdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String min, String second,
                                           String label) {
                String text = null;
                // Ticks whose label is not this item's id are ignored, which keeps a timer from
                // writing another item's time.
                if (label.equals(id)) {
                    // A tick of "0" for hour, minute and second shows the fixed all-zero text.
                    // Other ticks are joined as hour:min:second after the prefix.
                    if("0".equals(hour) && "0".equals(min) && "0".equals(second)) {
                        text = "剩余00:00:00";
                        t1.setText(text);
                    }else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("剩余").append(hour).append(":")
                                .append(min).append(":")
                                .append(second);
                        t1.setText(sb);
                    }

                }
            }
        }, id);
    }



    @Override
    public void onViewShown(View view) {
    }
}

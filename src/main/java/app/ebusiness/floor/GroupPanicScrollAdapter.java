/*
 * Supplies group-buying rows to a LimitScrollerView. createView inflates a new row for each call
 * and fills in the photo, masked name, red-highlighted count and a countdown, with startCountDown
 * running the timer. Timers live in countDownTimers, keyed by the time TextView. Each row's attach
 * listener restarts the countdown when the view enters the window, and its detach listener removes
 * and cancels it, so a detached row keeps no timer in the map. Each row's tag holds its entry.
 */
package app.ebusiness.floor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.HashMap;
import java.util.List;

import app.countdown.HourCountdown;
import app.timer.CountdownTimer;
import app.config.AppConfig;
import app.util.PhoneUtils;
import app.image2.ImageLoader;

public class GroupPanicScrollAdapter implements LimitScrollerView.ScrollerAdapter {
    public Context context;
    /**
     * Selects the count wording: 5 shows how many have joined, and any other value shows how many
     * are still missing.
     */
    public int type;
    /**
     * A raw list of GroupsPanicsEntity. getCount treats null as empty, and createView casts each
     * element it reads.
     */
    public List items;
    public ImageLoader imageLoader;
    /**
     * Keyed by the time TextView of each created row; entries are added on start and removed on
     * detach.
     */
    public HashMap<TextView, CountdownTimer> countDownTimers;

    public GroupPanicScrollAdapter(Context context, List items, int type) {
        imageLoader = ImageLoader.getInstance();
        countDownTimers = new HashMap<>();
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onViewShown(View view) {

    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public View createView(int position, int screenPosition) {
        final PeldaLinProDetailBean.GroupsPanicsEntity item = (PeldaLinProDetailBean.GroupsPanicsEntity) items.get(position);

        // Inflated without a parent on every call, so each row is a fresh view and nothing is
        // reused between calls.
        final View convertView = LayoutInflater.from(context).inflate(R.layout.spell_group_ing_item, null);

        TextView nameTv = convertView.findViewById(R.id.name_tv);
        TextView grouJoinIv = convertView.findViewById(R.id.group_join_iv);
        CircleImageView iconIv = convertView.findViewById(R.id.icon_iv);
        TextView numTv = convertView.findViewById(R.id.num_tv);
        TextView timeTv = convertView.findViewById(R.id.time_tv);
        View iineView = convertView.findViewById(R.id.line_view);
        // only every other screen slot shows the divider line
        if (screenPosition % 2 == 0) {
            iineView.setVisibility(View.VISIBLE);
        } else {
            iineView.setVisibility(View.GONE);
        }

        convertView.setTag(item);

        imageLoader.loadImageAdaptive(iconIv, item.photo);
        nameTv.setText(PhoneUtils.maskPhone(item.username));
        String txt = "";
        int limitN = 0;
        // With type 5 and jnum 4 the text is 已有4人参团; otherwise, with dnum 1, it is 还差1人成团.
        if (type == 5) {
            txt = "已有" + item.jnum + "人参团";
            limitN = item.jnum;
        } else {
            txt = "还差" + item.dnum + "人成团";
            limitN = item.dnum;
        }
        SpannableString spannableString = new SpannableString(txt);
        // The red span starts at the first occurrence of the count and ends just past the first 人.
        // For 还差1人成团 that is index 2 to 4, covering 1人.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red))
                , txt.indexOf(String.valueOf(limitN)), txt.indexOf("人") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        numTv.setText(spannableString);

        // Starting at once fills the time text before attach. When time remains, the later attach
        // call cancels the timer stored for this TextView before starting a new one.
        startCountDown(item, timeTv);
        timeTv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The remaining time is recomputed from lastRefreshTime on each attach, so a row
                // shown again resumes at the current time instead of where it stopped.
                startCountDown(item, (TextView) v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // remove both drops the map entry and returns the timer, so a detached row leaves
                // nothing behind in countDownTimers.
                HourCountdown timer = (HourCountdown) countDownTimers.remove(v);
                if (timer != null) {
                    timer.cancel();
                }
            }
        });

        return convertView;
    }

    /**
     * Converts the entry's remaining seconds to milliseconds, subtracts the time since
     * AppConfig.lastRefreshTime, and runs an HourCountdown that writes 剩余h:m:s. For example, time
     * 90 with a refresh 2000 ms ago gives 88000 ms. A lastRefreshTime of zero or below subtracts
     * nothing.
     */
    public final void startCountDown(final PeldaLinProDetailBean.GroupsPanicsEntity entity, final TextView textView) {
        final String flag = entity.id;
        long diffTime = entity.time;
        long lastRefreshTimeDiff = 0;
        if (AppConfig.lastRefreshTime > 0) {
            lastRefreshTimeDiff = System.currentTimeMillis() - AppConfig.lastRefreshTime;
        }
        if (AppConfig.lastRefreshTime < 0) {
            lastRefreshTimeDiff = 0;
        }
        // remaining seconds converted to millis, minus the time passed since the last refresh
        diffTime = entity.time;
        // A zero or negative time skips the conversion and is handled as expired below.
        if (diffTime > 0) {
            diffTime = diffTime * 1000;
            diffTime = diffTime - lastRefreshTimeDiff;
        }

        // The expired path writes the zero text and returns before touching the timer map.
        if (diffTime <= 0) {
            textView.setText("剩余00:00:00");
            return;
        }
        HourCountdown diffTimer = (HourCountdown) countDownTimers.get(textView);
        if (diffTimer != null) {
            diffTimer.cancel();
        }

        final HourCountdown hourCountdown = new HourCountdown(diffTime, 100);
        hourCountdown.start();
        countDownTimers.put(textView, hourCountdown);
        hourCountdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second, String countdownFlag) {
                // The entry id is also the label given to setListenerWithLabel, and ticks carrying
                // another label are ignored.
                if (countdownFlag.equals(flag)) {
                    // All-zero parts are shown as 00:00:00 to match the expired text.
                    if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        textView.setText("剩余" + "00" + ":" + "00" + ":" + "00");
                    } else {

                        StringBuilder setSecondText = new StringBuilder("剩余").append(hour).append(":").append(minute).append(":").append(second);

                        textView.setText(setSecondText);
                    }
                }

            }
        }, flag);
    }
}

/*
 * Binds group-buying entries into list rows. Each row shows the member's photo, a masked name, a
 * count line with the number in red, and a live countdown. convert casts each item and passes it
 * to fillItem, which ends by calling startCountDown. Timers are kept per time TextView in
 * countDownTimers, so a reused row cancels its old timer before a new one starts. Row clicks go to
 * whatever listener setItemClickListener stored, and the clicked view carries its entry as its
 * tag.
 */
package app.ebusiness.floor;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.Collection;
import java.util.HashMap;

import app.countdown.HourCountdown;
import app.timer.CountdownTimer;
import app.config.AppConfig;
import app.util.PhoneUtils;
import app.image2.ImageLoader;

public class GroupPanicListAdapter extends BaseListAdapter {

    /**
     * Selects the count wording: 5 shows how many have already joined, and any other value shows
     * how many are still missing.
     */
    public int type;
    public View.OnClickListener itemClickListener;
    public ImageLoader imageLoader;
    /**
     * Keyed by the time TextView rather than by entry, because a recycled row brings back the same
     * TextView and its previous timer must be found there and cancelled.
     */
    public HashMap<TextView, CountdownTimer> countDownTimers;

    public GroupPanicListAdapter(AbsListView absListView, Collection mDatas, int type) {
        super(absListView, mDatas, R.layout.spell_group_ing_item);
        imageLoader = ImageLoader.getInstance();
        countDownTimers = new HashMap<>();
        this.type = type;
    }

    @Override
    public void convert(final CommonViewHolder holder, Object allArticle, boolean isScrolling) {
        // Throws ClassCastException if the data holds anything other than GroupsPanicsEntity.
        PeldaLinProDetailBean.GroupsPanicsEntity data = (PeldaLinProDetailBean.GroupsPanicsEntity) allArticle;
        fillItem(holder, data, isScrolling);
    }

    public void fillItem(final CommonViewHolder holder, final PeldaLinProDetailBean.GroupsPanicsEntity entity, boolean isScrolling) {

        TextView nameTv = (TextView) holder.findView(R.id.name_tv);
        CircleImageView iconIv = (CircleImageView) holder.findView(R.id.icon_iv);
        TextView numTv = (TextView) holder.findView(R.id.num_tv);
        TextView timeTv = (TextView) holder.findView(R.id.time_tv);
        View iineView = holder.findView(R.id.line_view);

        imageLoader.loadImageAdaptive(iconIv, entity.photo);
        nameTv.setText(PhoneUtils.maskPhone(entity.username));
        // the last row has no divider line
        if (mPosition == mDatas.size() - 1) {
            iineView.setVisibility(View.GONE);
        } else {
            iineView.setVisibility(View.VISIBLE);
        }
        String txt = "";
        int limitN = 0;
        // With type 5 and jnum 3 the text is 已有3人参团; otherwise, with dnum 2, it is 还差2人成团.
        if (type == 5) {
            txt = "已有" + entity.jnum + "人参团";
            limitN = entity.jnum;
        } else {
            txt = "还差" + entity.dnum + "人成团";
            limitN = entity.dnum;
        }
        SpannableString spannableString = new SpannableString(txt);
        // The red span runs from the first occurrence of the number to just past the first 人. For
        // 已有12人参团 that is index 2 to 5, covering 12人. Both fixed prefixes are free of digits, so
        // the search lands on the count.
        spannableString.setSpan(new ForegroundColorSpan(mCxt.getResources().getColor(R.color.red))
                , txt.indexOf(String.valueOf(limitN)), txt.indexOf("人") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        numTv.setText(spannableString);

        startCountDown(entity, timeTv);

        View rootLayout = holder.findView(R.id.root_ll);
        // The tag carries the entry, so the shared click listener can tell from the view which
        // entry was tapped.
        rootLayout.setTag(entity);
        // The listener reads itemClickListener at click time, so a listener set after binding
        // still receives clicks.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Turns the entry's remaining seconds into milliseconds, subtracts the time since
     * AppConfig.lastRefreshTime, and runs an HourCountdown that writes 剩余h:m:s into textView. For
     * example, time 3600 with a refresh 5000 ms ago gives 3595000 ms. A lastRefreshTime of zero or
     * below subtracts nothing.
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
        // A zero or negative time skips the conversion and falls through to the expired display.
        if (diffTime > 0) {
            diffTime = diffTime * 1000;
            diffTime = diffTime - lastRefreshTimeDiff;
        }

        // The old timer is cancelled before the expiry check, so a reused row that now shows an
        // expired entry stops counting down the previous one.
        HourCountdown diffTimer = (HourCountdown) countDownTimers.get(textView);
        if (diffTimer != null) {
            diffTimer.cancel();
        }
        if (diffTime <= 0) {
            textView.setText("剩余00:00:00");
            return;
        }

        // It is stored under its TextView, so the next bind of that view can find and cancel it.
        final HourCountdown hourCountdown = new HourCountdown(diffTime, 100);
        hourCountdown.start();
        countDownTimers.put(textView, hourCountdown);
        hourCountdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second, String countdownFlag) {
                // The label passed to setListenerWithLabel is the entry id, and ticks that carry a
                // different label leave the text untouched.
                if (countdownFlag.equals(flag)) {
                    // All-zero parts are shown as 00:00:00, which matches the expired text,
                    // instead of 0:0:0.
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

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}

/*
 * Lists orders in a RecyclerView with the same row layout as the product list, one row per
 * CyroRexOrderListBean. bindItem shows the product data, then sets the state line and button from
 * pstatus and status. For open orders where DateUtils.daysUntil gives zero or less, it starts a
 * LabeledCountdown whose finish reports the row position through OnFinishBackListener. Countdowns
 * live in timers, keyed by each row's time TextView, so binding a reused row cancels the timer
 * left by its previous item, and cancelAllTimers stops them all. Button taps report the row
 * position through OrderItemClickListener.
 */
package app.order.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.CyroRex.CyroRexOrderListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.countdown.HourCountdown;
import app.countdown.LabeledCountdown;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

public class CyroRexOrderAdapter extends RecyclerView.Adapter {

    public BaseActivity context;
    public List items;
    public ImageLoader imageLoader = null;
    public int spacing;
    /**
     * Maps a row's timeText view to the LabeledCountdown started for it. There is at most one per
     * view, because each bind removes the old entry first.
     */
    public HashMap timers = new HashMap();
    public LayoutInflater inflater;
    public OrderItemClickListener clickListener;
    public OnFinishBackListener finishListener;

    public CyroRexOrderAdapter(BaseActivity context, List items) {
        this.context = context;
        this.items = items;
        spacing = NavigationBarUtils.dpToPx(context, 5);
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
    }

    public void setFinishListener(OnFinishBackListener listener) {
        this.finishListener = listener;
    }

    public void setClickListener(OrderItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.cyrorex_main_item_layout, parent, false);
        return new OrderViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderViewHolder) holder, position);
    }

    public void bindItem(OrderViewHolder viewHolder, final int position) {

        CyroRexOrderListBean orderItem = (CyroRexOrderListBean) items.get(position);
        // The row may be reused from another item, so its old countdown is removed and cancelled
        // first. Otherwise that countdown could still report a finish for the previous item's
        // position.
        LabeledCountdown oldCd = (LabeledCountdown) timers.remove(viewHolder.timeText);
        if (oldCd != null) {
            oldCd.cancel();
        }
        imageLoader.loadImageAdaptive(viewHolder.iconImage, orderItem.product_pic);
        viewHolder.priceText.setText(SpanFormatter.priceSpan(context, NumberFormats.formatDisplayPrice("0")));
        viewHolder.nameText.setText(orderItem.product_name);
        viewHolder.numberText.setText(context.getString(R.string.cyrorex_number_share, orderItem.total_cnt));
        viewHolder.stateText.setVisibility(View.VISIBLE);
        // Gravity is reset to centre on every bind because case 2 sets it to the right and the
        // view may be reused.
        viewHolder.shareButton.setGravity(Gravity.CENTER_HORIZONTAL);
        // A pstatus of 2 shows failure whatever the status value, with the flat failure button and
        // no deadline.
        if (orderItem.pstatus == 2) {
            viewHolder.stateText.setText(context.getString(R.string.cyrorex_state_failure));
            viewHolder.shareButton.setText(context.getString(R.string.cyrorex_failure2_btn));
            viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.shareButton.setTextColor(Color.WHITE);
            viewHolder.shareButton.setBackgroundResource(R.drawable.cyrorex_share_shape);
        } else {
            switch (orderItem.status) {
                case 1:
                    //计算剩余人数
                    int number = orderItem.total_cnt - orderItem.actual_cnt;
                    // Remaining participants: with total_cnt 5 and actual_cnt 3, the state text is
                    // given 2.
                    viewHolder.stateText.setText(context.getString(R.string.cyrorex_state, number));
                    viewHolder.shareButton.setText(context.getString(R.string.cyrorex_state_btn));
                    viewHolder.shareButton.setTextColor(Color.WHITE);
                    viewHolder.timeText.setVisibility(View.VISIBLE);
                    // Converts end_time from the full date-time style to the MM_DD_HH_MM_CN style
                    // for the deadline text.
                    String time_tv = DateUtils.convertDateStyle(orderItem.end_time, DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS, DateUtils.DateStyle.MM_DD_HH_MM_CN);
                    viewHolder.timeText.setText(context.getString(R.string.cyrorex_deadline, time_tv));
                    ViewStyles.applyBackgroundPaddedRadius(viewHolder.shareButton, spacing, spacing, spacing, spacing);
                    int num = DateUtils.daysUntil(orderItem.end_time);

                    // A countdown starts only when daysUntil gives zero or fewer days; later
                    // deadlines show just the date text.
                    if (num <= 0) {
                        final String productId = orderItem.product_id;
                        long milliseconds = remainingMillis(orderItem.end_time);

                        LabeledCountdown cd = (LabeledCountdown) timers.get(viewHolder.timeText);
                        if (cd != null) {
                            cd.cancel();
                        }
                        // Created with the remaining milliseconds and 100, then started. An end
                        // time one hour ahead gives 3,600,000 ms.
                        cd = new LabeledCountdown(milliseconds, 100);
                        cd.start();
                        // Stored under this row's time view so that the next bind or
                        // cancelAllTimers can stop it.
                        timers.put(viewHolder.timeText, cd);
                        cd.setFinishListener(new LabeledCountdown.FinishListener() {
                            @Override
                            public void onFinish(String id) {
                                if (getFinishListener(CyroRexOrderAdapter.this) != null) {
                                    // Reports the position captured at bind time, not the row's
                                    // current position.
                                    getFinishListener(CyroRexOrderAdapter.this).onFinishBack(position);
                                }
                            }
                        }, productId);
                    }
                    break;
                case 2:
                    viewHolder.stateText.setText(context.getString(R.string.cyrorex_state_succeed));
                    viewHolder.shareButton.setText(context.getString(R.string.cyrorex_succeed_btn));
                    viewHolder.timeText.setVisibility(View.GONE);
                    // Success shows a right-aligned green label with no background.
                    viewHolder.shareButton.setGravity(Gravity.RIGHT);
                    viewHolder.shareButton.setTextColor(Color.parseColor("#369E0E"));
                    viewHolder.shareButton.setBackgroundDrawable(null);
                    break;
                case 3:
                    viewHolder.stateText.setText(context.getString(R.string.cyrorex_state_failure));
                    viewHolder.timeText.setVisibility(View.GONE);
                    // Status 3 uses the failure1 label on the padded background; status 4 uses the
                    // failure2 label on the flat shape.
                    viewHolder.shareButton.setText(context.getString(R.string.cyrorex_failure1_btn));
                    viewHolder.shareButton.setTextColor(Color.WHITE);
                    ViewStyles.applyBackgroundPaddedRadius(viewHolder.shareButton, spacing, spacing, spacing, spacing);
                    break;
                case 4:
                    viewHolder.stateText.setText(context.getString(R.string.cyrorex_state_failure));
                    viewHolder.shareButton.setText(context.getString(R.string.cyrorex_failure2_btn));
                    viewHolder.timeText.setVisibility(View.GONE);
                    viewHolder.shareButton.setTextColor(Color.WHITE);
                    viewHolder.shareButton.setBackgroundResource(R.drawable.cyrorex_share_shape);
                    break;
            }
        }

        // For every state, the tap reports the position captured at bind time.
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener(CyroRexOrderAdapter.this) != null) {
                    getClickListener(CyroRexOrderAdapter.this).onItemClick(position);
                }
            }
        });
    }

    public static OnFinishBackListener getFinishListener(CyroRexOrderAdapter adapter) {
        return adapter.finishListener;
    }

    public static OrderItemClickListener getClickListener(CyroRexOrderAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Returns the milliseconds from now until timeSet, parsed as yyyy-MM-dd HH:mm:ss in the
     * default time zone; the result is negative once that time has passed. If parsing fails, the
     * error is logged and the end is taken as 0, which gives the negative of the current time.
     */
    private long remainingMillis(String timeSet) {

        java.util.Date nowTime = new java.util.Date();
        long nowMillis = nowTime.getTime();
        long delayMillis = 0;
        try {
            DateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date endTime = oldFormat.parse(timeSet);
            delayMillis = endTime.getTime();
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        delayMillis = delayMillis - nowMillis;
        return delayMillis;
    }

    /**
     * Cancels each stored countdown, each inside its own try so one failing entry does not stop
     * the rest, then empties the map.
     */
    public void cancelAllTimers() {
        for (Iterator it = timers.entrySet().iterator(); it.hasNext(); ) {
            try {
                Map.Entry entry = (Map.Entry) it.next();
                HourCountdown cd = (HourCountdown) entry.getValue();
                cd.cancel();
            } catch (Exception e) {
                continue;
            }
        }
        timers.clear();
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        public TextView timeText;
        public TextView priceText;
        public TextView shareButton;
        public TextView numberText;
        public TextView stateText;
        public RelativeLayout numberRow;

        public OrderViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.icon_im);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            shareButton = (TextView) itemView.findViewById(R.id.share_tv);
            numberText = (TextView) itemView.findViewById(R.id.number_tv);
            stateText = (TextView) itemView.findViewById(R.id.state_tv);
            numberRow = (RelativeLayout) itemView.findViewById(R.id.num_rl);
        }
    }

    /**
     * Called with the bind-time position when that row's countdown finishes.
     */
    public interface OnFinishBackListener {
        void onFinishBack(int position);
    }

    public interface OrderItemClickListener {
        void onItemClick(int position);
    }
}

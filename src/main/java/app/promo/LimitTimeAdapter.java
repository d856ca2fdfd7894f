/*
 * RecyclerView adapter that binds FindProdListBean products to rows showing the name, the
 * formatted time_price and price (the latter struck through), a sales bar, a sold count and either
 * a days-left label or, when DateUtils.daysUntil gives zero or less, an hours-minutes-seconds
 * countdown. Countdowns are kept in countdownTimers by product id, so they keep running while rows
 * are recycled. Clicking a row or its status view reads the position in the view's tag and opens
 * ProductDetailsActivity with that product's id.
 */
package app.promo;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.progressbar.SaleProgeress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.countdown.HourCountdown;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.image2.ImageLoader;

public class LimitTimeAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to FindProdListBean; null counts as zero items.
     */
    public List products;
    public Context context;

    public class LimitTimeHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView, discountView, priceView, leftDaysView, saleCountView, statusView;
        public RelativeLayout topLayer;
        public SaleProgeress progressBar;

        public TextView hoursView;
        public TextView minutesView;
        public TextView secondsView;
        public View mainView;
        /**
         * Id of the product this row last bound; countdown ticks compare against it so a recycled
         * row ignores a countdown for another product.
         */
        public String countdownId;

        public LimitTimeHolder(View view) {
            super(view);

            mainView = view.findViewById(R.id.shop_item_main);

            topLayer = (RelativeLayout)itemView.findViewById(R.id.state_top2);
            hoursView = (TextView)itemView.findViewById(R.id.count_hourse);
            minutesView = (TextView)itemView.findViewById(R.id.count_minute);
            secondsView = (TextView)itemView.findViewById(R.id.count_second);

            iconView = (ImageView)itemView.findViewById(R.id.shop_icon_iv);
            nameView = (TextView)itemView.findViewById(R.id.shop_name_tv);
            discountView = (TextView)itemView.findViewById(R.id.shop_discount_tv);
            priceView = (TextView)itemView.findViewById(R.id.shop_primepice_tv);
            leftDaysView = (TextView)itemView.findViewById(R.id.shop_leftday_tv);
            saleCountView = (TextView)itemView.findViewById(R.id.shop_salecount_tv);
            progressBar = (SaleProgeress)itemView.findViewById(R.id.open_progressbar);

            statusView = (TextView)itemView.findViewById(R.id.paicbuying_status2);
            ViewStyles.applyRoundedBackground(statusView);

            // clickListener is initialized with the adapter, before any holder exists, so it is
            // non-null here; both views share it and tell rows apart by their tag.
            statusView.setOnClickListener(clickListener);
            mainView.setOnClickListener(clickListener);

            // setFlags replaces all paint flags with strike-through alone, which is why
            // anti-aliasing is switched back on next.
            priceView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
            priceView.getPaint().setAntiAlias(true);
        }
    }

    // Milliseconds from now until the given date-time; negative once it has passed
    private long timeUntil(String dateTime) {
        // A string that fails to parse leaves time at 0, so the result is minus the current time,
        // which reads as already passed; a time one hour ahead gives about 3,600,000. The pattern
        // is read in the device's default time zone.
        long now = System.currentTimeMillis();
        long time = 0;
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = dateFormat.parse(dateTime);
            time = d.getTime();
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return time - now;
    }

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public HashMap countdownTimers = new HashMap();

    public LimitTimeAdapter(Context _context, List _products) {
        context = _context;
        products = _products;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        LimitTimeHolder h = (LimitTimeHolder)holder;
        bindItem(h, p);
    }

    public void bindItem(final LimitTimeHolder holder, int position) {
        final FindProdListBean bean = (FindProdListBean)products.get(position);
        holder.countdownId = bean.id;

        holder.nameView.setText(bean.name);

        String sValue = PriceFormatter.format(ForumUtils.trimLargeNumberString(bean.time_price));
        holder.discountView.setText(sValue);

        sValue = PriceFormatter.format(ForumUtils.trimLargeNumberString(bean.price));
        holder.priceView.setText(sValue);
        holder.priceView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        holder.priceView.getPaint().setAntiAlias(true);

        int days = DateUtils.daysUntil(bean.time_date);

        // An onhand of -1 gets a fixed scale of 9999, with progress at the sold count.
        if(bean.onhand == -1) {
            holder.progressBar.setMax(9999);
            holder.progressBar.setProgress(bean.sale_count);
        }
        else {

            // Otherwise the scale is onhand plus sale_count, so onhand 30 and sale_count 10 give
            // 10 of 40.
            holder.progressBar.setMax(bean.onhand + bean.sale_count);
            // Both at zero would leave a maximum of 0, so the bar is shown as 1 of 1, full.
            if (bean.onhand + bean.sale_count == 0) {
                holder.progressBar.setProgress(1);
                holder.progressBar.setMax(1);
            }
            else {
                holder.progressBar.setProgress(bean.sale_count);
            }
        }

        if(days <= 0){
            holder.topLayer.setVisibility(View.VISIBLE);

            holder.leftDaysView.setText("还剩");

            final String id = bean.id;
            // Used only when a countdown is created here, and to zero the digits once time has run
            // out.
            long time = timeUntil(bean.time_date);

            // One countdown per product id; a finished one is replaced while time remains
            HourCountdown countdown = (HourCountdown)countdownTimers.get(id);
            if(countdown != null) {
                if(time <= 0)
                    setCountdownText(holder, 0, 0, 0);
                else {
                    // A finished countdown is started again from the remaining time; one still
                    // running is reused as it is, not reset.
                    if(countdown.isFinished()) {
                        countdown = new HourCountdown(time, 10);
                        countdown.start();
                        countdownTimers.put(id, countdown);
                    }
                }
            }
            else {
                countdown = new HourCountdown(time, 10);
                countdown.start();
                countdownTimers.put(id, countdown);
            }

            countdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String id2) {
                    // id2 ties the tick to this product, and holder.countdownId drops ticks once
                    // the row shows another product; Integer.valueOf throws NumberFormatException
                    // if a part is not an integer string.
                    if (id2.equals(id) && id.equals(holder.countdownId)) {
                        setCountdownText(holder, Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second));
                    }
                }
            }, id);
        }
        else {
            holder.topLayer.setVisibility(View.GONE);
            // With more than zero days the countdown layer is hidden and the count goes into this
            // label.
            holder.leftDaysView.setText("优惠截止还剩" + days + "天");
        }

        holder.saleCountView.setText("已抢" + bean.sale_count + "件");

        imageLoader.loadImageAdaptive(holder.iconView, bean.image);

        // Tags hold the position at bind time; clickListener looks products up by it, so rows must
        // be bound again after the list changes.
        holder.statusView.setTag(position);

        holder.mainView.setTag(position);
    }

    @Override
    public LimitTimeHolder onCreateViewHolder(ViewGroup viewGroup, int p) {
        View view = LayoutInflater.from(context).inflate(R.layout.limittime_list_item, viewGroup, false);

        return new LimitTimeHolder(view);
    }

    /**
     * Pads each value to two digits, so 5 shows as 05 and 12 as 12; values above 99 show all their
     * digits.
     */
    public final void setCountdownText(LimitTimeHolder holder, int hour, int minute, int second){
        if(second > 9)
            holder.secondsView.setText(second + "");
        else
            holder.secondsView.setText("0" + second);

        if(minute > 9)
            holder.minutesView.setText(minute + "");
        else
            holder.minutesView.setText("0" + minute);

        if(hour > 9)
            holder.hoursView.setText(hour + "");
        else
            holder.hoursView.setText("0" + hour);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer)v.getTag();
            ProductDetailsActivity.laucnher(context,String.valueOf(((FindProdListBean)products.get(position)).id));
        }
    };
}

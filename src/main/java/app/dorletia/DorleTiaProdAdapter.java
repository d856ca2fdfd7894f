/*
 * RecyclerView adapter that binds each product bean to one item view: name, a price taken from a
 * chosen ladder tier, deposit count, image, a nested tier progress list, and either a day count or
 * a live hour/minute/second countdown. Countdowns live in a map keyed by the holder's name
 * TextView, so rebinding a recycled holder cancels and replaces that holder's earlier timer. The
 * adapter never calls cancelAllTimers itself, so its owner has to call it. Taps on the root layout
 * or on any tier row open the details screen, using the product id that bindItem stores as a view
 * tag.
 */
package app.dorletia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.dorletia.DorleTiaProdDetailsActivity;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaProdListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.IListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

/**
 * 阶梯团商品列表的适配器
 */

public class DorleTiaProdAdapter extends RecyclerView.Adapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List<DorleTiaProdListBean> prods;
    //阶梯团 秒杀的倒计时
    public HashMap<TextView, HourCountdown> timers = new HashMap<>();

    public Context context;

    /**
     * Reads the product id that bindItem put on rootLayout as its tag; the cast needs that tag to
     * be a String.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            DorleTiaProdDetailsActivity.laucnher(context, id);
        }
    };

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show up here.
     */
    public DorleTiaProdAdapter(Context context, List<DorleTiaProdListBean> prods) {
        this.context = context;
        this.prods = prods;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound.
        return prods == null ? 0 : prods.size();
    }

    public void bindItem(final DorleTiaViewHolder cvh, final int position) {
        DorleTiaProdListBean item = prods.get(position);
        cvh.prodName.setText(item.getName());

        // Index choice: select_ladder 0 and 1 both read ladder index 0, and 3 reads index 2. An
        // empty ladder list throws here.
        String a = item.getLadder().get(item.getSelect_ladder() == 0 ? item.getSelect_ladder() : item.getSelect_ladder()-1).getPrice();
        String b = item.getDeposit_count()+"";
        String c = PriceFormatter.format(a);
        // The string resource takes the deposit count first and the formatted tier price second.
        cvh.numPriceText.setText(context.getString(R.string.dorletia_num_price,
                b ,c));
        cvh.joinButton.setText(context.getString(R.string.dorletia_pay_price, item.getDeposit_price()));

        imageLoader.loadImageAdaptive(cvh.prodImage, item.getImage());
        //刷新每一个item小的进度条
        DorleTiaProgressAdapter adapter = new DorleTiaProgressAdapter(
                cvh.ladderList,
                item.getLadder(),
                item.getSelect_ladder(),
                item.getLadder_next(),//进度条的进度（第一条）
                item.getDeposit_count(), //进度条的进度（第二条）
                true);
        // A new progress adapter is built on every bind. select_ladder goes in as room_level,
        // which that adapter turns into selectedIndex = room_level - 1, so 0 there means no tier
        // is highlighted.
        cvh.ladderList.setAdapter(adapter);
        // Both tags carry the product id that the click listeners on the root layout and on the
        // tier list read back.
        cvh.rootLayout.setTag(item.getId());
        cvh.ladderList.setTag(item.getId());

       int days = DateUtils.daysUntil(item.getEndtime());
        // A result of zero or less switches to the live countdown. Any positive value is shown as
        // a plain count of days, for example "3天".
        if (days <= 0) {
            cvh.timeLayout.setVisibility(View.VISIBLE);
            cvh.timeText.setVisibility(View.GONE);


            //开启倒计时
            String id = item.getId();
            // If the end time can't be parsed, the target becomes 0 and this value comes out
            // negative.
            long timeMillis = remainingMillis(item.getEndtime());
            // Keyed by the holder's name view, not by position, so a reused holder finds the timer
            // left over from its previous bind and stops it before a new one starts.
            HourCountdown hourCountdown = timers.get(cvh.prodName);
            if (hourCountdown!=null) {
                hourCountdown.cancel();
            }
            hourCountdown = new HourCountdown(timeMillis, 100);
            hourCountdown.start();

            timers.put(cvh.prodName,hourCountdown);
            // Each tick parses the hour, minute and second strings with Integer.valueOf, so
            // non-numeric text would throw NumberFormatException.
            hourCountdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String min,
                                             String sec, String millis) {
                    setCountdownText(cvh,
                            Integer.valueOf(hour),
                            Integer.valueOf(min),
                            Integer.valueOf(sec));
                }
            }, id);

        } else {
            cvh.timeLayout.setVisibility(View.GONE);
            cvh.timeText.setText(days+"天");
            cvh.timeText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public DorleTiaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.
                from(context)
                .inflate(R.layout.dorletia_main_item, viewGroup, false);
        DorleTiaViewHolder viewHolder = new DorleTiaViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DorleTiaViewHolder)holder, position);
    }


    /**
     * 设置倒计时显示的时间
     */
    public final void setCountdownText(DorleTiaViewHolder holder, int hour, int min, int sec) {
        // Each value under 10 gets a leading zero, for example 5 becomes "05" and 12 stays "12".
        if (sec > 9) {
            holder.countdownSec.setText("" + sec);
        } else {
            holder.countdownSec.setText("0" + sec);
        }
        if (min > 9) {
            holder.countdownMin.setText("" + min);
        } else {
            holder.countdownMin.setText("0" + min);
        }
        if (hour > 9) {
            holder.countdownHour.setText("" + hour);
        } else {
            holder.countdownHour.setText("0" + hour);
        }
    }

    /**
     * 各种秒杀倒计时，结束之后，要清空状态
     */
    public void cancelAllTimers() {
        for (Map.Entry<TextView, HourCountdown> entry : timers.entrySet()) {
            // An exception from one cancel is swallowed, so the loop carries on and the map is
            // still cleared afterwards.
            try {
                HourCountdown hourCountdown = entry.getValue();
                hourCountdown.cancel();
            } catch (Exception ex) {

            }
        }
        timers.clear();
    }

    /**
     * 获取当前时间离目标时间还有多少时间，毫秒为单位
     */
    public final long remainingMillis(String targetTime) {
        // Returns the target minus now in milliseconds. A target one hour ahead gives about
        // 3,600,000, and a target that has already passed gives a negative number.
        Date curDate = new Date(System.currentTimeMillis());
        long currentTimestamp = curDate.getTime();

        long targetTimestamp = 0;
        try {
            // Parsed in the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date targetDate = df.parse(targetTime);
            targetTimestamp = targetDate.getTime();
        } catch (Exception ex) {
            // After a parse failure the error is only logged, and targetTimestamp keeps its value
            // of 0.
            Logger.logError(ex.toString());
        }

        return targetTimestamp - currentTimestamp;
    }


    /**
     * 主界面的小图标的item， 阶梯团的图片
     */
    public class DorleTiaViewHolder extends RecyclerView.ViewHolder {
        public ImageView prodImage;//商品的图片
        public TextView prodName;//商品的名字
        public TextView numPriceText;//参与的数量 （不同阶梯的价格）
        public TextView joinButton;//参与

        public TextView timeText; //几天
        public LinearLayout timeLayout; //时分秒    （秒杀的）动态倒计时

        public TextView countdownHour;
        public TextView countdownMin;
        public TextView countdownSec;

        public RelativeLayout rootLayout;//根布局

        /**
         * Nested list of ladder tiers; bindItem sets its adapter and its product-id tag.
         */
        public IListView ladderList;


        /**
         * Looks up the views and sets the listeners once per holder. Because the listeners read
         * tags at click time, they stay correct after the holder is rebound.
         */
        public DorleTiaViewHolder(View itemView) {
            super(itemView);
            prodImage = (ImageView) itemView.findViewById(R.id.prod_img_iv);
            prodName = (TextView) itemView.findViewById(R.id.prod_name_tv);
            numPriceText = (TextView) itemView.findViewById(R.id.num_price_tv);
            joinButton = (TextView) itemView.findViewById(R.id.join_btn);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.time_ll);
            countdownHour = (TextView) itemView.findViewById(R.id.countdown_hour);
            countdownMin = (TextView) itemView.findViewById(R.id.countdown_min);
            countdownSec = (TextView) itemView.findViewById(R.id.countdowm_sec);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            ladderList = (IListView) itemView.findViewById(R.id.ladderg_lv);

            rootLayout.setOnClickListener(itemClickListener);
            ladderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int itemPosition, long itemId) {
                        // Uses the list's own tag rather than the clicked row, so every tier row
                        // opens the same product.
                        String prodId = (String) parent.getTag();
                        DorleTiaProdDetailsActivity.laucnher(context, prodId);
                }
            });

            //阶梯团的参与 小按钮，圆角
            int hRadius = NavigationBarUtils.dpToPx(context, 6f);
            // 6dp is converted to pixels and used as the radius for all four corners.
            ViewStyles.applyBackgroundPaddedRadius(joinButton, hRadius, hRadius, hRadius, hRadius);


            // The square image side is 388/1080 of the screen width. On a 1080px screen that gives
            // 388px, and on a 720px screen 258.67 is truncated to 258px.
            int imageWidth = (int) (NavigationBarUtils.getScreenWidth(context) * 388 / 1080.0);
            prodImage.getLayoutParams().height = imageWidth;
            prodImage.getLayoutParams().width = imageWidth;

        }
    }
}

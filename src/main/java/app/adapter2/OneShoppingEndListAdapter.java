/*
 * RecyclerView adapter for one-shopping rounds that shows each row as either counting down or
 * ended. startTimers creates a CountDownTimer2 for each item with status "1", keyed by id and term
 * id and carrying the caller's type and finish listener. bindHolder attaches the row's time
 * TextView to the matching timer or falls back to fixed text. Rows in the ended branch show winner
 * details and are the only ones that get their position as a tag. As a result, only those rows
 * open OneShoppingDetailActivity on tap. Product images are square, a third of the screen width.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingDetailActivity;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingEndBean;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.CountDownTimer2;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util2.NavigationBarUtils;

public class OneShoppingEndListAdapter extends RecyclerView.Adapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private List items;
    private IntPair itemSize;
    /**
     * One timer per "id_termId" key. Entries are added by startTimers and bindHolder and are not
     * removed anywhere in this adapter.
     */
    private HashMap timers = new HashMap();
    /**
     * Type and listener are kept so that timers recreated in bindHolder match those made by
     * startTimers.
     */
    private int timerType;
    private CountDownTimer2.OnFinishListener timerFinishListener;

    public OneShoppingEndListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        initItemSize();
    }

    private void initItemSize() {
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        // A 1080 px wide screen gives 360 px squares.
        int eachImgWidth = screenWidth / 3;

        itemSize = new IntPair(eachImgWidth, eachImgWidth);
    }

    /**
     * Timers already in the map stay as they are. A bean with an existing key replaces that entry.
     */
    public void startTimers(List items, int type, CountDownTimer2.OnFinishListener listener) {
        timerType = type;
        timerFinishListener = listener;
        if (items != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                OneShoppingEndBean tmpBean = (OneShoppingEndBean) it.next();
                if (tmpBean.getStatus() != null && "1".equals(tmpBean.getStatus())) {
                    String key = tmpBean.getId() + "_" + tmpBean.getTerm_id();
                    // left_time in seconds becomes milliseconds, so "45" gives 45000. Each status
                    // "1" item must have a left_time that parses as a long.
                    CountDownTimer2 countDownTimer = new CountDownTimer2(Long.parseLong(tmpBean.getLeft_time()) * 1000, 10, key, type);
                    countDownTimer.setFinishListener(listener);
                    countDownTimer.start();
                    timers.put(key, countDownTimer);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void bindHolder(OneShoppingEndViewHolder holder, int position) {
        OneShoppingEndBean item = (OneShoppingEndBean) items.get(position);
        // The title is the formatted term-number text followed by the item name.
        holder.titleText.setText(StringFormatter.getFormattedString(context, R.string.oneshop_end_list_title, item.getTerm_no()) + item.getName());
        holder.priceText.setText(StringFormatter.getFormattedString(context, R.string.oneshop_end_price, item.getTotal_count()));
        holder.prodImageLayout.setLayoutParams(new LinearLayout.LayoutParams(itemSize.getFirst(), itemSize.getSecond()));
        imageLoader.loadImageAdaptive(holder.prodImage, item.getImage());
        String key = item.getId() + "_" + item.getTerm_id();
        holder.timeText.setTag(key);
        // Cleared first so a recycled row that last showed an ended item does not open details for
        // this one, unless the ended branch sets the tag again.
        holder.parentLayout.setTag(null);
        if (item.getStatus() != null && "1".equals(item.getStatus())) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.endedLayout.setVisibility(View.GONE);
            holder.iconImage.setImageResource(R.mipmap.one_shopping_ending_icon);
            // When no timer exists for the key, as before startTimers runs, the row shows the
            // in-progress text instead.
            CountDownTimer2 countDownTimer = (CountDownTimer2) timers.get(key);
            if (countDownTimer != null) {
                // A zero or negative left time detaches any view from the timer and shows the
                // in-progress text.
                if (Integer.parseInt(item.getLeft_time()) <= 0) {
                    countDownTimer.setTimeView(null);
                    holder.iconImage.setImageResource(R.mipmap.one_shopping_ending_icon);
                    holder.timeText.setText("正在揭晓...");
                } else {
                    // A finished timer is swapped for a new one built from the current left_time
                    // with the stored type and listener; for example, "20" gives 20000 ms.
                    if (countDownTimer.isFinished()) {
                        countDownTimer = new CountDownTimer2(Long.parseLong(item.getLeft_time()) * 1000, 10, key, timerType);
                        countDownTimer.setFinishListener(timerFinishListener);
                        countDownTimer.start();
                        timers.put(key, countDownTimer);
                    }
                    countDownTimer.setTimeView(holder.timeText);
                }
            } else {
                holder.iconImage.setImageResource(R.mipmap.one_shopping_ending_icon);
                holder.timeText.setText("正在揭晓...");
            }
        } else if ("3".equals(item.getStatus())) {
            holder.timeLayout.setVisibility(View.VISIBLE);
            holder.endedLayout.setVisibility(View.GONE);
            holder.iconImage.setImageResource(R.mipmap.one_shopping_ending_icon);
            holder.timeText.setText("正在揭晓...");
        } else {
            // Every other status is shown as ended, with the join count, end time and winner
            // details.
            holder.timeLayout.setVisibility(View.GONE);
            holder.endedLayout.setVisibility(View.VISIBLE);
            holder.iconImage.setImageResource(R.mipmap.one_shopping_ended_icon);
            holder.joinCountText.setText(item.getBuy_count());
            holder.endedTimeText.setText(item.getEnd_time());
            imageLoader.loadImageAdaptive(holder.winnerHeadImage, item.getHeadimage());
            // The nickname goes through PhoneUtils.maskPhone before it is shown.
            holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(item.getNickname()));
            holder.userInfoView.setLevelMt(item.mtitle);
            holder.userInfoView.setLevelValue(item.level + "");
            // lc is read as a hex color without the leading #, so "ff6600" becomes "#ff6600".
            // parseColor throws IllegalArgumentException on a value it cannot parse.
            holder.userInfoView.setColor(Color.parseColor("#"+item.lc));
            holder.userInfoView.setMedalPicture(item.getMedal_pic());
            // itemClickListener reads this position tag to open the detail screen.
            holder.parentLayout.setTag(position);
        }
    }

    @Override
    public OneShoppingEndViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.one_shopping_end_list_item, parent, false);
        OneShoppingEndViewHolder holder = new OneShoppingEndViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OneShoppingEndViewHolder) holder, position);
    }

    /**
     * Holds the row's child views, looked up once when the row is created. Every holder's
     * parentLayout uses the adapter's single itemClickListener.
     */
    public class OneShoppingEndViewHolder extends RecyclerView.ViewHolder {
        LinearLayout timeLayout;
        RelativeLayout endedLayout;
        ImageView prodImage;
        ImageView iconImage;
        TextView titleText;
        TextView priceText;
        TextView timeText;
        ImageView winnerHeadImage;
        TextView joinCountText;
        TextView endedTimeText;
        UserPerInfoView userInfoView;
        LinearLayout parentLayout;
        RelativeLayout prodImageLayout;

        public OneShoppingEndViewHolder(View view) {
            super(view);

            timeLayout = (LinearLayout) view.findViewById(R.id.end_list_time_ll);
            endedLayout = (RelativeLayout) view.findViewById(R.id.end_list_ended_rl);
            prodImage = (ImageView) view.findViewById(R.id.end_list_prod_image);
            iconImage = (ImageView) view.findViewById(R.id.end_list_image_icon);
            titleText = (TextView) view.findViewById(R.id.end_list_title);
            priceText = (TextView) view.findViewById(R.id.end_list_price);
            timeText = (TextView) view.findViewById(R.id.end_list_time);
            winnerHeadImage = (ImageView) view.findViewById(R.id.end_list_winner_headimage);
            joinCountText = (TextView) view.findViewById(R.id.end_list_join_count);
            endedTimeText = (TextView) view.findViewById(R.id.end_list_ended_time);
            userInfoView = (UserPerInfoView) view.findViewById(R.id.user_ly);
            prodImageLayout = (RelativeLayout) view.findViewById(R.id.end_list_prod_image_rl);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            parentLayout.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rows without an Integer tag ignore taps. For tagged rows, the tapped item's id and
            // term_id go to the detail activity as extras.
            if (view.getTag() != null && view.getTag() instanceof Integer) {
                int position = (int) view.getTag();
                Intent intent = new Intent(context, OneShoppingDetailActivity.class);
                intent.putExtra("id", ((OneShoppingEndBean) items.get(position)).getId());
                intent.putExtra("term_id", ((OneShoppingEndBean) items.get(position)).getTerm_id());
                context.startActivity(intent);
            }
        }
    };
}

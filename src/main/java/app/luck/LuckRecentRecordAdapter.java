/*
 * Shows recent lottery wishes as RecyclerView rows, each with a product image, title, price and
 * either a countdown or an ended summary. bindRecentRecord picks the state from status, wish_type
 * and the time left, measured against the device clock corrected by timeOffset. formatCountdown
 * turns the seconds into text. The bound bean is stored as a tag on the row's parent layout, and
 * the shared itemClickListener reads it back to open the detail screen with the bean's id.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.luck.LuckDBDetailActivity;
import com.talsara.wodeshaoyang.data.luck.LuckWishRecentReordBean;

import java.util.List;

public class LuckRecentRecordAdapter extends RecyclerView.Adapter {
    
    public Context context;
    public List items;
    
    public IntPair itemLayoutParams;

    
    /**
     * Seconds subtracted from the device clock in each remaining-time calculation; setTimeOffset
     * must be called before binding for rows to use it.
     */
    public long timeOffset;
    
    public LuckRecentRecordAdapter(Context cxt, List list) {
        context = cxt;
        items = list;
        initSizes();
    }
    
    private void initSizes() {
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        
        int layWidth = screenWidth /3;
        // Square pair of one third of the screen width, e.g. 360 by 360 on a 1080-pixel screen.
        itemLayoutParams = new IntPair(layWidth, layWidth);
    }
    
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public RecentRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.luck_recentrecord_list_item, parent, false);

        RecentRecordViewHolder recentRecordViewHolder = this.new RecentRecordViewHolder(itemView);

        return recentRecordViewHolder;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecentRecordViewHolder recentRecordViewHolder = (RecentRecordViewHolder) holder;
        bindRecentRecord(recentRecordViewHolder, position);
    }
    
    public void bindRecentRecord(RecentRecordViewHolder vh, final int position) {
        final LuckWishRecentReordBean data = (LuckWishRecentReordBean) items.get(position);
        vh.titleText.setText(data.name);
        
        ImageLoader.getInstance().loadImageAdaptive(vh.productImage, data.prize_url);
        
        vh.priceText.setText("价值" + data.prize_price + "元");

        if (data.status == 1) { //抽奖中
            vh.timeLayout.setVisibility(View.VISIBLE);
            vh.endedLayout.setVisibility(View.GONE);
            vh.statusIcon.setImageResource(R.mipmap.one_shopping_ending_icon);
            // Remaining seconds are end_time minus now in seconds minus timeOffset. Example:
            // end_time 5090, now 5000 and offset 30 give 60, shown as "00:01:00". The value is
            // computed once per bind, so the text changes only when the row is bound again.
            int remainTime = (int) (data.end_time - (System.currentTimeMillis() / 1000) - timeOffset);
            formatCountdown(remainTime, vh.timeText);
        } else { //已结束（公布结果状态）
            // Stays false unless the grace-period countdown below is shown; that decides whether
            // the ended summary is filled instead.
            boolean isCountDown = false;

            // 结束后600秒内仍显示倒计时
            int remainTime = (int) (data.end_time + 600L - (System.currentTimeMillis() / 1000) - timeOffset);
            // The extra countdown applies only to wish_type 0; other types go straight to the
            // ended summary even within the 600 seconds.
            if (data.wish_type == 0 && remainTime > 0) {
                vh.timeLayout.setVisibility(View.VISIBLE);
                vh.endedLayout.setVisibility(View.GONE);
                vh.statusIcon.setImageResource(R.mipmap.one_shopping_ending_icon);
                formatCountdown(remainTime, vh.timeText);
                isCountDown = true;
            }
            
            if (!isCountDown) {
                vh.timeLayout.setVisibility(View.GONE);
                vh.endedLayout.setVisibility(View.VISIBLE);
                // Concatenating with "" passes text to setText rather than an int, which setText
                // would take as a resource id.
                vh.joinCountText.setText("" + data.user_num);
                vh.endedTimeText.setText(DateUtils2.formatDateTime(data.end_time * 1000L));
                
                // With participants the winner's avatar and nickname are shown; with none they are
                // hidden, so a recycled row does not keep the previous winner.
                if (data.user_num > 0) {
                    vh.statusIcon.setImageResource(R.mipmap.one_shopping_ended_icon);
                    ImageLoader.getInstance().loadImageAdaptive(vh.winnerHead, data.photo);
                    vh.winnerName.setText(data.nickname);
                    vh.winnerName.setVisibility(View.VISIBLE);
                    vh.winnerHead.setVisibility(View.VISIBLE);
                } else {
                    vh.statusIcon.setImageResource(R.mipmap.one_shopping_ended_icon);
                    vh.winnerName.setVisibility(View.GONE);
                    vh.winnerHead.setVisibility(View.GONE);
                }
            }
        }
        
        // The click listener reads this tag from the view it is attached to, so tag and listener
        // must sit on the same view.
        vh.parentLayout.setTag(R.id.selected_item, data);
    }
    
    public class RecentRecordViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout timeLayout;
        public RelativeLayout endedLayout;
        public ImageView productImage;
        public ImageView statusIcon;
        public TextView titleText;
        public TextView priceText;
        public TextView timeText;
        
        public ImageView winnerHead;
        public TextView joinCountText;
        public TextView endedTimeText;
        public TextView winnerName;
        public RelativeLayout productImageLayout;
        public View parentView;
        public LinearLayout parentLayout;
        
        public RecentRecordViewHolder(View itemView) {
            super(itemView);
            timeLayout = itemView.findViewById(R.id.end_list_time_ll);
            endedLayout = itemView.findViewById(R.id.end_list_ended_rl);
            productImage = itemView.findViewById(R.id.end_list_prod_image);
            statusIcon = itemView.findViewById(R.id.end_list_image_icon);
            titleText = itemView.findViewById(R.id.end_list_title);
            priceText = itemView.findViewById(R.id.end_list_price);
            timeText = itemView.findViewById(R.id.end_list_time);
            winnerHead = itemView.findViewById(R.id.end_list_winner_headimage);
            joinCountText = itemView.findViewById(R.id.end_list_join_count);
            endedTimeText = itemView.findViewById(R.id.end_list_ended_time);
            winnerName = itemView.findViewById(R.id.winner_nickname);
            productImageLayout = itemView.findViewById(R.id.end_list_prod_image_rl);
            
            parentLayout = itemView.findViewById(R.id.parent_layout);
            // Same view as parentLayout, found under the same id.
            parentView = itemView.findViewById(R.id.parent_layout);

            // itemClickListener is an instance field initializer, which runs when the adapter is
            // constructed, so it is already set when holders are created.
            parentLayout.setOnClickListener(itemClickListener);
        }
    }

	/**
	 * 设置时间偏移值
	 */
	public void setTimeOffset(long timeOffset) {
		// Later binds use the new offset; rows already bound keep their text until they are bound
		// again.
		this.timeOffset = timeOffset;
	}
	
	/**
	 * 格式化倒计时
	 */
	public final void formatCountdown(int time, TextView tv) {
		// Zero or negative time shows the revealing text instead of digits.
		if(time <= 0){
			tv.setText("正在揭晓...");
			return;
		}
		// Hours are not capped at 24 and are padded to at least two digits. Example: 3725 gives 1
		// hour, 2 minutes and 5 seconds, shown as "01:02:05", while 360000 seconds gives
		// "100:00:00".
		int h = time / 3600; //小时
		String strHour = h < 10 ? "0"+h : ""+h;
		int m = (time % 3600) / 60;// 分钟
		String strMinute = m < 10 ? "0"+m : ""+m;
		int s = time % 60;
		String strSecond = s < 10 ? "0"+s : ""+s;

		tv.setText(strHour + ":" + strMinute + ":" + strSecond);
	}
    
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A view without this tag yields null, and the click then does nothing.
            final LuckWishRecentReordBean dataObj = (LuckWishRecentReordBean) view.getTag(R.id.selected_item);
            if (null != dataObj) {
                LuckDBDetailActivity.launcher(context, dataObj.id);
            }
        }
    };
    
}

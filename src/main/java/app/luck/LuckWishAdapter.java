/*
 * Shows the user's wish entries in a RecyclerView. bindWish takes each LuckWishItemBean, picks a
 * status badge and builds a draw-condition line from the wish type. It also loads the product and
 * company images and stores the bean as a tag on the row. The click listener, set on each row in
 * the holder constructor, reads that tag and opens the detail screen for the bean's id.
 */
package app.luck;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.luck.LuckDBDetailActivity;
import com.talsara.wodeshaoyang.data.luck.LuckWishItemBean;

import java.util.List;

public class LuckWishAdapter extends RecyclerView.Adapter {
    
    public Context mCxt;
    public List mWishItems;
    
    /**
     * Square pair of one third of the screen width, e.g. 360 by 360 on a 1080-pixel screen.
     */
    public IntPair itemLayoutParams;

    public int redColor;
    public int greenColor;
    public int grayColor;
    
    public LuckWishAdapter(Context cxt, List wishItems) {
        mCxt = cxt;
        mWishItems = wishItems;
        initSizes();
    }
    
    private void initSizes() {
        int screenWidth = NavigationBarUtils.getScreenWidth(mCxt);

        int layWidth = screenWidth / 3;
        itemLayoutParams = new IntPair(layWidth, layWidth);
        redColor = Color.parseColor("#F43142");
        greenColor = Color.parseColor("#59D634");
        grayColor = Color.parseColor("#B0AFB7");
        
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mWishItems == null ? 0 : mWishItems.size();
    }
    
    @Override
    public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mCxt);
        View itemView = layoutInflater.inflate(R.layout.luck_minerecord_db_list_item, parent, false);
        WishViewHolder wishViewHolder = this.new WishViewHolder(itemView);
        return wishViewHolder;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        WishViewHolder wishViewHolder = (WishViewHolder) holder;
        bindWish(wishViewHolder, position);
    }
    
    public void bindWish(WishViewHolder wishViewHolder, final int position) {
        final LuckWishItemBean data = (LuckWishItemBean) mWishItems.get(position);
        
        wishViewHolder.titleText.setText(data.name);
        
        // status 1 takes precedence over is_win, so an item with status 1 shows badge 1 even if
        // is_win is 1. Otherwise is_win 1 shows badge 2, and anything else shows badge 0.
        if (data.status == 1) {
            wishViewHolder.statusLabel.setImageResource(R.mipmap.luck_db_statu_1);
        } else if (data.is_win == 1) {
            wishViewHolder.statusLabel.setImageResource(R.mipmap.luck_db_statu_2);
        } else {
            wishViewHolder.statusLabel.setImageResource(R.mipmap.luck_db_statu_0);
        }
        
        ImageLoader.getInstance().loadImageAdaptive(wishViewHolder.productImage, data.prize_url);
        
        String conditionStr = "";
        // wish_type 1 shows the end time, converted from seconds to milliseconds, followed by
        // "开奖". Any other type shows the ticket threshold, e.g. fill_ticket 50 gives "满50许愿币开奖".
        if (data.wish_type == 1) {// 时间开奖
            conditionStr = DateUtils2.formatDateTime(data.end_time * 1000L) + "开奖";
        } else { //满员开奖
            conditionStr = "满" + data.fill_ticket + "许愿币开奖";
        }
        wishViewHolder.conditionText.setText(conditionStr);
        
        ImageLoader.getInstance().loadImageAdaptive(wishViewHolder.companyHead, data.c_logo);
        wishViewHolder.companyName.setText(data.c_name);
        
        wishViewHolder.priceText.setText(data.prize_price);
        // Set on every bind, so a click always sees the bean now shown in this row, even after the
        // holder is recycled.
        wishViewHolder.itemView.setTag(R.id.selected_item, data);
        
        // Example: now_phase 3 gives "第3期".
        wishViewHolder.periodText.setText("第"+data.now_phase+"期");
    }
    
    public class WishViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public ImageView statusLabel;
        public TextView titleText;
        public TextView conditionText;
        public TextView periodText;

        
        public TextView priceText;
        public ImageView companyHead;
        public TextView companyName;
        
        public WishViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.act_prod_image);
            statusLabel = itemView.findViewById(R.id.act_status_label);
            titleText = itemView.findViewById(R.id.act_title);
            conditionText = itemView.findViewById(R.id.act_open_condition);
            periodText = itemView.findViewById(R.id.act_number_perod);
            

            priceText = itemView.findViewById(R.id.act_price);
            companyHead = itemView.findViewById(R.id.act_company_head);
            companyName = itemView.findViewById(R.id.act_company_name);
            // Attached once per holder, and the clicked item comes from the tag rather than the
            // listener. itemClickListener is already set here because instance field initializers
            // run when the adapter is constructed.
            itemView.setOnClickListener(itemClickListener);
        }
    }
    
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final LuckWishItemBean dataObj = (LuckWishItemBean) view.getTag(R.id.selected_item);
            // A null tag, as on a row that was never bound, makes the click do nothing.
            if (null != dataObj) {
            	LuckDBDetailActivity.launcher(mCxt, dataObj.id);          
            }
        }
    };
    
}

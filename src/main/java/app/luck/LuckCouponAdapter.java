/*
 * Renders token coupons in a RecyclerView, one row per LuckCouponItemBean in the supplied list.
 * The constructor computes the sizes and the two background colors once. onCreateViewHolder
 * inflates a row and caches its views in a CouponViewHolder. onBindViewHolder hands that holder to
 * bindCoupon, which picks the valid or invalid look from the item's status and fills both date
 * lines. A null list gives an empty list.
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

import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckCouponItemBean;

import java.util.List;

/**
 * 拼运气-我的---代币券
 */
public class LuckCouponAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Raw list whose elements are cast to LuckCouponItemBean in bindCoupon; any other element type
     * fails there with a ClassCastException.
     */
    public List items;
    
    /** 建议宽 */
    public final int itemWidth;
    
    public int statusTextSize, priceTextSize, dateTextSize, flagTextSize;
    
    public final int paddingSmall;
    public final int paddingLarge;
    public int invalidColor, validColor;
    
    public LuckCouponAdapter(Context context, List list) {
        super();
        this.context = context;
        this.items = list;
        // 屏幕宽度的四分之一减去15dp
        this.itemWidth = (int) ((float) NavigationBarUtils.getScreenWidth(context) * 0.25) - NavigationBarUtils.dpToPx(this.context, 15.0F);
        // Each text size passes its dp figure through dpToPx and then through pxToDp.
        this.statusTextSize = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 30.0F));
        this.priceTextSize = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 26.0F));
        this.dateTextSize = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 20.0F));
        this.flagTextSize = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 13.0F));
        this.paddingSmall = NavigationBarUtils.dpToPx(this.context, 18.0F);
        this.paddingLarge = NavigationBarUtils.dpToPx(this.context, 25.0F);
        
        // Grey background for invalid coupons; validColor below is the pale yellow used when
        // status is 1.
        this.invalidColor = Color.parseColor("#EAEAEA");
        this.validColor = Color.parseColor("#FEF6E1");
    }
    
    // 创建视图(View)和ViewHolder
    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.luck_minerecord_dbcoupon_list_item, viewGroup, false);
        // CouponViewHolder is an inner class, so it needs an enclosing adapter instance, which
        // this.new supplies.
        CouponViewHolder coupVH = this.new CouponViewHolder(view);
        return coupVH;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CouponViewHolder couponVH = (CouponViewHolder) holder;
        bindCoupon(couponVH, position);
    }
    
    public void bindCoupon(CouponViewHolder couponVH, final int position) {
        final LuckCouponItemBean data = (LuckCouponItemBean) items.get(position);
        
        // Only a status of exactly 1 counts as valid; 0, negative or any other code gets the
        // invalid background, label and image. Both branches set all three views, so a recycled
        // row never keeps the previous item's look.
        if (data.status == 1) {
            couponVH.parentLayout.setBackgroundColor(validColor);
            couponVH.useFlagText.setText("有效");
            couponVH.couponImage.setImageResource(R.mipmap.luck_db_coupon_1);
        } else {
            couponVH.parentLayout.setBackgroundColor(invalidColor);
            couponVH.useFlagText.setText("无效");
            couponVH.couponImage.setImageResource(R.mipmap.luck_db_coupon_2);
        }
        // Dates are shown as the bean holds them, with no formatting, after a fixed label.
        couponVH.getDateText.setText("获得日期：" + data.start_time);
        couponVH.endDateText.setText("时效日期：" + data.end_time);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }
    
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView couponImage;
        public TextView getDateText;
        public TextView endDateText;
        public TextView useFlagText;
        public View parentLayout;
        
        /**
         * Views are looked up once here, so binding does not search the view hierarchy again for
         * each row.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            couponImage = itemView.findViewById(R.id.coupon_iv);
            getDateText = itemView.findViewById(R.id.coupon_get_date);
            endDateText = itemView.findViewById(R.id.coupon_end_date);
            useFlagText = itemView.findViewById(R.id.coupon_use_flag);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }
}

/*
 * Binds a list of CouponBean objects into swipeable coupon rows for a RecyclerView. bindCoupon
 * fills each recycled CouponViewHolder: it sets the tag text and colours, the date range or
 * first-order text, the amount with a length-based text size, and the receive button's state. Each
 * bound bean is stored as the tag of the row, receive and delete views. The holder's click
 * handlers read the adapter's listener fields when a click happens, so listeners set after the
 * rows exist still apply.
 */
package coupon.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;

import java.util.List;

import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public List coupons;
    public int listMode;

    /**
     * Applied to every row's SwipeMenuLayout on each bind, so recycled rows pick up the current
     * value.
     */
    public boolean isSwipeable;

    //领取按钮监听
    public View.OnClickListener receiveListener;

    //长按的删除监听
    public View.OnLongClickListener deleteListener;

    //条目点击监听
    public View.OnClickListener itemClickListener;

    /**
     * Resolved once in the constructor and reused for every row instead of being looked up on each
     * bind.
     */
    public int redColor;

    public int grayColor;

    /**
     * Side length in pixels of the square coupon image, computed once from the screen width.
     */
    public final int itemSize;



    public CouponAdapter2(Context context, List coupons,int mode,boolean isSwipeable) {
        this.context = context;
        this.coupons = coupons;
        this.listMode = mode;
        this.isSwipeable = isSwipeable;
        redColor = context.getResources().getColor(R.color.red_dark);
        grayColor = this.context.getResources().getColor(R.color.gray_80);
        // A quarter of the screen width, truncated to int, minus 15dp. For example, a 1080 px
        // screen at density 3 gives 270 - 45 = 225 px.
        itemSize = (int)((float)NavigationBarUtils.getScreenWidth(this.context)*0.25) - NavigationBarUtils.dpToPx(this.context,15);
        // Each size is converted from dp to pixels and back, so it ends up close to the dp number
        // itself; setTextSize(float) reads that number as sp.
        textSizeXL = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(this.context,30));
        textSizeL  = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(this.context,26));
        textSizeM  = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(this.context,20));
        textSizeS  = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(this.context,13));
    }

    public int textSizeXL;
    public int textSizeL;
    public int textSizeM;
    public int textSizeS;

    /**
     * Chooses a text size from the string's length: 1–3 characters get XL, 4 get L, 5–6 get M, and
     * anything longer gets S. For example, "12.5" has length 4 and gets textSizeL. A null or empty
     * string returns early and keeps the size the recycled view already had.
     */
    private void setTextSizeByLength(String t,TextView v){
        if (TextTimeUtils.isEmptyOrNull(t)) return;

        if (t.length() <= 3){
            v.setTextSize(textSizeXL);
        }else
        if (t.length() > 3 && t.length() <= 4){
            v.setTextSize(textSizeL);
        }else
        if (t.length() > 4 && t.length() <= 6){
            v.setTextSize(textSizeM);
        }else{
            v.setTextSize(textSizeS);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.csl_mine_couponlist_item_pack, parent, false);
        return new CouponViewHolder(view);
    }

    //绑定数据
    public void bindCoupon(CouponViewHolder couponHolder, final int position) {
        // Both markers are hidden first, and exactly one is shown again below depending on the
        // coupon type.
        couponHolder.discountFlag.setVisibility(View.GONE);
        couponHolder.currencyText.setVisibility(View.GONE);
        couponHolder.currencyText.setText(PriceFormatter.getCurrencySymbol());
        // Writes the size straight into the existing layout params so the image is a square of
        // itemSize by itemSize.
        couponHolder.couponImage.getLayoutParams().height = itemSize;
        couponHolder.couponImage.getLayoutParams().width = itemSize;
        // The list is raw, so any element that is not a CouponBean throws ClassCastException here.
        final CouponBean item = (CouponBean) coupons.get(position);
        // The bean is stored as a view tag so listeners can read it back from the clicked view
        // with getTag().
        couponHolder.receiveButton.setTag(item);
        couponHolder.parentLayout.setTag(item);
        couponHolder.deleteButton.setTag(item);
        couponHolder.couponName.setText(item.getCoupon_name());
        // ctype 4 and 5 are shown the same way: a yellow new-user tag, and first-order text in
        // place of a date range.
        if (item.getCtype()==4){
            couponHolder.exclusiveTag.setText("新人专享");
            couponHolder.couponEndTime.setText(context.getString(R.string.coupon_first_order_available));
            couponHolder.exclusiveTag.setVisibility(View.VISIBLE);
            couponHolder.exclusiveTag.setTextColor(context.getResources().getColor(R.color.gray_53));
            couponHolder.exclusiveTag.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        }else
        if (item.getCtype()==5){
            couponHolder.exclusiveTag.setText("新人专享");
            couponHolder.exclusiveTag.setVisibility(View.VISIBLE);
            couponHolder.couponEndTime.setText(context.getString(R.string.coupon_first_order_available));
            couponHolder.exclusiveTag.setTextColor(context.getResources().getColor(R.color.gray_53));
            couponHolder.exclusiveTag.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        }else{
            // Only is_group equal to 1 shows the red group-exclusive tag; otherwise the tag is
            // hidden.
            if (item.getIs_group() == 1){
                couponHolder.exclusiveTag.setVisibility(View.VISIBLE);
                couponHolder.exclusiveTag.setTextColor(context.getResources().getColor(R.color.white));
                couponHolder.exclusiveTag.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                couponHolder.exclusiveTag.setText("券包专属");
            }else{
                couponHolder.exclusiveTag.setVisibility(View.GONE);
            }
            // Builds the validity text with hyphens turned into dots. If only to_time is set, the
            // text starts with 至; if both times are empty, the text is empty.
            StringBuilder sb = new StringBuilder();
            if (TextTimeUtils.isEmptyOrNull(item.getFrom_time())!=true)
                sb.append(item.getFrom_time().replace("-", "."));
            if (TextTimeUtils.isEmptyOrNull(item.getTo_time())!=true) {
                sb.append("至");
                sb.append(item.getTo_time().replace("-", "."));
            }
            couponHolder.couponEndTime.setText(sb.toString());
        }

        // The count line appears only when markid is positive and num is above 1, so a single
        // coupon shows no count.
        if (item.getMarkid() > 0 && item.getNum() > 1) {
            couponHolder.couponNum.setVisibility(View.VISIBLE);
            couponHolder.couponNum.setText(context.getString(R.string.coupon_count_look,""+item.getNum()));
        } else {
            couponHolder.couponNum.setVisibility(View.GONE);
        }
        // Type 1 shows the discount value with the discount flag. Any other type shows the
        // formatted money with the currency symbol, and the text size is chosen from the formatted
        // string.
        if (item.getType() == 1) {
            couponHolder.couponMoney.setText(String.valueOf(item.getDiscount()));
            setTextSizeByLength(""+item.getDiscount(),couponHolder.couponMoney);
            couponHolder.discountFlag.setVisibility(View.VISIBLE);
        } else {
            String s = NumberFormats.formatDisplayPrice(item.getMoney());
            couponHolder.couponMoney.setText(s);
            couponHolder.currencyText.setVisibility(View.VISIBLE);
            setTextSizeByLength(s,couponHolder.couponMoney);
        }

        couponHolder.couponDesc.setText(item.getDescription());

        // The amount is red for every status.
        couponHolder.couponMoney.setTextColor(redColor);

        ((SwipeMenuLayout) couponHolder.itemView).setSwipeEnable(isSwipeable);

        // The status can override the tag background chosen above, even when the tag is hidden.
        // Status 0 shows a red receive button and status 1 a gray received button. Other values
        // change nothing in this switch.
        switch (item.getStatus()) {
            //未领取状态
            case 0:
                couponHolder.exclusiveTag.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                couponHolder.receiveButton.setTextColor(Color.parseColor("#FC6467"));
                couponHolder.receiveButton.setText(context.getString(R.string.coupon_immediately_receive));
                couponHolder.receiveButton.setBackground(context.getResources().getDrawable(R.drawable.couponlist_red_shape));
                couponHolder.receiveButton.setVisibility(View.VISIBLE);
                break;
            //已领取状态
            case 1:
                couponHolder.exclusiveTag.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                couponHolder.receiveButton.setTextColor(grayColor);
                couponHolder.receiveButton.setBackground(context.getResources().getDrawable(R.drawable.couponlist_gray_shape));
                couponHolder.receiveButton.setText(context.getString(R.string.coupon_immediately_received));
                couponHolder.receiveButton.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Stores the listener that runs when the row body is tapped.
     */
    public void setItemClickListener(View.OnClickListener deleteListener) {
        this.itemClickListener = deleteListener;
    }

    /**
     * Stores the listener that runs when the receive button is tapped; the clicked view carries
     * the CouponBean as its tag.
     */
    public void setReceiveListener(View.OnClickListener listener) {
        this.receiveListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CouponViewHolder instances.
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        bindCoupon(couponHolder, position);
    }

    /**
     * Declared as an inner class so its handlers read the adapter's context and listener fields at
     * click time, not when the holder is created.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView receiveButton;
        public TextView deleteButton;
        public TextView couponDesc;
        public TextView couponEndTime;
        public TextView couponMoney;
        public TextView couponName;
        public TextView discountFlag;
        public TextView currencyText;
        public TextView couponNum;
        public LinearLayout parentLayout;
        public TextView exclusiveTag;
        public ImageView couponImage;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponMoney = (TextView) itemView.findViewById(R.id.coupon_money);
            couponDesc = (TextView) itemView.findViewById(R.id.coupon_desc);
            couponEndTime = (TextView) itemView.findViewById(R.id.coupon_endtime);
            couponName = (TextView) itemView.findViewById(R.id.coupon_name);
            discountFlag = (TextView) itemView.findViewById(R.id.coupon_dicount_flag);
            currencyText = (TextView) itemView.findViewById(R.id.coupon_currency);
            exclusiveTag = (TextView) itemView.findViewById(R.id.exclusive_tv);
            receiveButton = (TextView) itemView.findViewById(R.id.receive_tv);
            deleteButton = (TextView) itemView.findViewById(R.id.btnDelete);
            couponNum = (TextView) itemView.findViewById(R.id.coupon_num);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            couponImage = (ImageView) itemView.findViewById(R.id.coupon_iv);

            // A long press opens a confirmation dialog and, once confirmed, passes the pressed
            // view to deleteListener. It returns true even without a listener, which consumes the
            // press so no click follows.
            parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (deleteListener != null) {
                        DialogHelper.Dialogs.confirmDeleteWithText(context, "是否删除该优惠券", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                deleteListener.onLongClick(v);
                            }
                        });
                    }
                    return true;
                }
            });

            // Forwards the tap only when a listener is set, so receiveButton does nothing until
            // setReceiveListener is called.
            receiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (receiveListener != null) {
                        receiveListener.onClick(v);
                    }
                }
            });

            // Unlike the long press, the swipe-menu delete button calls deleteListener at once,
            // without a confirmation dialog.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onLongClick(v);
                    }
                }
            });

            // Row taps go to itemClickListener with parentLayout as the view, whose tag is the
            // bound CouponBean.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });

        }
    }
}

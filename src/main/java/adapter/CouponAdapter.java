/*
 * Shows coupon beans in a RecyclerView as swipeable rows, filling amounts, dates, labels and one
 * of four styles chosen by mode. onCreateViewHolder inflates a row, and the CouponViewHolder finds
 * its views once and attaches click handlers. bindCoupon then writes one coupon into those views
 * on every bind. The click handlers read the adapter's listener fields only when a click happens,
 * so the setters at the bottom also take effect for rows that already exist. Each clickable view
 * is tagged with its CouponBean, so listeners get the coupon through getTag on the view they
 * receive.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CouponJumpHelper;
import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private Context         context;
    /**
     * Raw list whose elements bindCoupon casts to CouponBean, so an element of any other type
     * throws ClassCastException when its row is bound.
     */
    private List            coupons;
    /**
     * Read only by the style switch in bindCoupon: 0 and 3 show the receive button on white with
     * swipe off, 1 and 2 grey out the amount with swipe on, and any other value leaves the styling
     * a recycled row already had.
     */
    private int             mode;

    private int textSizeLevel1; //当金额不超过三位数时的字体大小
    private int textSizeLevel2; //当金额等于四位数或者字符时的字体大小
    private int textSizeLevel3; //当金额等于五，六位数时的字体大小
    private int textSizeLevel4; //当金额大于六位时的字体大小

    private int             redColor;
    private int             grayColor;
    /**
     * Only matters in mode 3, where it picks the receive button's label.
     */
    private boolean         useImmediately;
    /**
     * Used by two paths: a long press on the row calls it after a confirm dialog, and the swipe
     * menu's delete button calls it at once.
     */
    private View.OnLongClickListener    onDeleteLongClickListener;
    private View.OnClickListener        onSpecClickListener;
    private View.OnClickListener        onItemClickListener;
    private View.OnClickListener        onReceiveClickListener;
    /**
     * Width and height in pixels of the coupon image, set again on every bind.
     */
    final int               imageSize;
    private final int topMargin;
    private final int topMarginSpecial;

    public CouponAdapter(Context context, List coupons, int mode, boolean useImmediately) {
        this.context = context;
        this.coupons = coupons;
        this.mode = mode;
        this.useImmediately = useImmediately;
        redColor = this.context.getResources().getColor(R.color.red_dark);
        grayColor = this.context.getResources().getColor(R.color.gray_80);
        // A quarter of the screen width, truncated to int, minus the px value of 15dp; a
        // 1080px-wide screen gives 270 before the subtraction.
        imageSize = (int)(NavigationBarUtils.getScreenWidth(this.context)*0.25)- NavigationBarUtils.dpToPx(this.context, 15);
        // Converted dp to px and back again; setTextSize(float) reads the result as sp.
        textSizeLevel1 = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 30));
        textSizeLevel2 = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 26));
        textSizeLevel3 = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 20));
        textSizeLevel4 = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context, 13));
        // Normal top margin of the name; topMarginSpecial replaces it whenever the exclusive label
        // is shown above the name.
        topMargin = NavigationBarUtils.dpToPx(this.context,18);
        topMarginSpecial = NavigationBarUtils.dpToPx(this.context,25);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return coupons==null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        bindCoupon(holder, position);
    }

    /**
     * Public so other code can fill a holder without going through onBindViewHolder; position must
     * be a valid index of coupons.
     */
    public void bindCoupon(final CouponViewHolder holder, final int position) {
        // Both start hidden and only the one that matches the coupon type is shown again below, so
        // a recycled row never shows both.
        holder.discountFlagTv.setVisibility(View.GONE);
        holder.currencyTv.setVisibility(View.GONE);
        holder.currencyTv.setText(PriceFormatter.getCurrencySymbol());
        // Changes the existing layout params in place; the new size is applied by the layout pass
        // that follows binding.
        holder.couponImage.getLayoutParams().height = imageSize;
        holder.couponImage.getLayoutParams().width = imageSize;

        CouponBean couponBean = (CouponBean) coupons.get(position);
        // The same bean is set as tag on each clickable view so each listener can read it from the
        // view it is passed.
        holder.receiveTv.setTag(couponBean);
        holder.deleteTv.setTag(couponBean);
        holder.parentLayout.setTag(couponBean);
        holder.specArrowIv.setTag(couponBean);

        /*名称上边距*/
        RelativeLayout.LayoutParams descLp = new RelativeLayout.LayoutParams(holder.nameTv.getLayoutParams());
        descLp.setMargins(0, topMargin, 0, 0);
        holder.nameTv.setText(couponBean.getCoupon_name());
        // Types 4 and 5 take the same path: the exclusive label is shown and the first-order text
        // replaces the date range.
        if(couponBean.getCtype()==4){//首单体验券
            descLp.setMargins(0, topMarginSpecial, 0, 0);
            holder.exclusiveTv.setText("新人专享");
            holder.endTimeTv.setText(context.getString(R.string.coupon_first_order_available));
            holder.exclusiveTv.setVisibility(View.VISIBLE);
            holder.exclusiveTv.setTextColor(context.getResources().getColor(R.color.gray_53));
            holder.exclusiveTv.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        }else if(couponBean.getCtype()==5){//首单体验券
            descLp.setMargins(0, topMarginSpecial, 0, 0);
            holder.exclusiveTv.setText("新人专享");
            holder.exclusiveTv.setVisibility(View.VISIBLE);
            holder.endTimeTv.setText(context.getString(R.string.coupon_first_order_available));
            holder.exclusiveTv.setTextColor(context.getResources().getColor(R.color.gray_53));
            holder.exclusiveTv.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        }else {
            // Group coupons get the red label and the special margin; other coupons hide the
            // label.
            if(couponBean.getIs_group() == 1){//礼包
                holder.exclusiveTv.setVisibility(View.VISIBLE);
                holder.exclusiveTv.setTextColor(context.getResources().getColor(R.color.white));
                holder.exclusiveTv.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                holder.exclusiveTv.setText("券包专属");
                descLp.setMargins(0, topMarginSpecial, 0, 0);
            }else{
                holder.exclusiveTv.setVisibility(View.GONE);
            }
            // Dashes become dots and the two dates are joined by 至; with only to_time the text
            // starts with 至, and with neither it is empty.
            StringBuilder descBuilder = new StringBuilder();
            if(!TextTimeUtils.isEmptyOrNull(couponBean.getFrom_time())){
                descBuilder.append(couponBean.getFrom_time().replace("-", "."));
            }
            if(!TextTimeUtils.isEmptyOrNull(couponBean.getTo_time())){
                descBuilder.append("至");
                descBuilder.append(couponBean.getTo_time().replace("-", "."));
            }
            holder.endTimeTv.setText(descBuilder.toString());
        }
        holder.nameTv.setLayoutParams(descLp);
        /*多个优惠券*/
        if(couponBean.getMarkid()>0 && couponBean.getNum()>1){
            holder.numTv.setVisibility(View.VISIBLE);
            holder.numTv.setText(context.getString(R.string.coupon_count_look, "" + couponBean.getNum()));
        }else{
            holder.numTv.setVisibility(View.GONE);
        }
        /*优惠券类型: 折扣券 */
        if (couponBean.getType() == 1) {
            holder.moneyTv.setText(String.valueOf(couponBean.getDiscount()));
            // The size level is chosen from the discount's string length, so a value whose text is
            // 8.5 (three characters) gets textSizeLevel1.
            setTextSizeByLength(couponBean.getDiscount() + "", holder.moneyTv);
            holder.discountFlagTv.setVisibility(View.VISIBLE);
        } else {
            String moneyStr;
            moneyStr = NumberFormats.formatDisplayPrice(couponBean.getMoney());
            holder.moneyTv.setText(moneyStr);
            holder.currencyTv.setVisibility(View.VISIBLE);
            setTextSizeByLength(moneyStr, holder.moneyTv);
        }

        /*设置优惠券跳转逻辑*/
        CouponJumpHelper.resolveJumpTypeByActype(couponBean);

        holder.descTv.setText(couponBean.getDescription());
        /*设置使用规则*/
        if(couponBean.isExpand){
            holder.specArrowIv.setImageResource(R.mipmap.takeaway_list_special_up);
            holder.ruleTv.setVisibility(View.VISIBLE);
        }else{
            holder.specArrowIv.setImageResource(R.mipmap.takeaway_list_special_down);
            holder.ruleTv.setVisibility(View.GONE);
        }
        holder.ruleTv.setText(CouponJumpHelper.buildRuleDescription(couponBean));

        /*颜色样式*/
        holder.moneyTv.setTextColor(redColor);
        // Each case also sets the background and the swipe state, because a holder can be reused
        // for a row in a different mode.
        switch (mode){
            case 0:
                holder.exclusiveTv.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                ((SwipeMenuLayout)holder.itemView).setSwipeEnable(false);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.receiveTv.setText(context.getString(R.string.coupon_immediately_receive));
                holder.receiveTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.exclusiveTv.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                ((SwipeMenuLayout)holder.itemView).setSwipeEnable(true);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_e1));
                holder.currencyTv.setTextColor(grayColor);
                holder.moneyTv.setTextColor(grayColor);
                holder.discountFlagTv.setTextColor(grayColor);
                holder.receiveTv.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((SwipeMenuLayout)holder.itemView).setSwipeEnable(true);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_e1));
                holder.exclusiveTv.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                holder.currencyTv.setTextColor(grayColor);
                holder.moneyTv.setTextColor(grayColor);
                holder.discountFlagTv.setTextColor(grayColor);
                holder.receiveTv.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.exclusiveTv.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                ((SwipeMenuLayout)holder.itemView).setSwipeEnable(false);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.receiveTv.setVisibility(View.VISIBLE);
                // With useImmediately false, the fixed label shown here replaces the string
                // resource.
                holder.receiveTv.setText(useImmediately ? context.getString(R.string.coupon_immediately_use) :"去使用");
                break;
            default:
                break;
        }
    }
    /**
     * 设置字体
     */
    private void setTextSizeByLength(String moneyStr, TextView textView){
        if(TextTimeUtils.isEmptyOrNull(moneyStr)){
            return;
        }
        if(moneyStr.length()<=3){
            textView.setTextSize(textSizeLevel1);
        }else if(moneyStr.length()>3 && moneyStr.length()<=4){
            textView.setTextSize(textSizeLevel2);
        }else if(moneyStr.length()>4 && moneyStr.length()<=6){
            textView.setTextSize(textSizeLevel3);
        }else{
            textView.setTextSize(textSizeLevel4);
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself; the root
        // must be a SwipeMenuLayout, since bindCoupon casts itemView to it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_mine_couponlist_item, parent, false);
        return new CouponViewHolder(itemView);
    }


    /**
     * Non-static inner class, so its click handlers can reach the adapter's context and listener
     * fields.
     */
    public final class CouponViewHolder  extends RecyclerView.ViewHolder {
        private TextView nameTv;//优惠券名称
        private TextView descTv;//优惠券描述
        private TextView endTimeTv;//优惠券生效时间
        private TextView moneyTv, discountFlagTv, currencyTv;//优惠券金额
        private TextView receiveTv;//优惠券领取操作
        private TextView numTv;//优惠券数量
        private LinearLayout parentLayout;
        private TextView exclusiveTv;//专享优惠券
        private TextView deleteTv;//删除按钮
        private ImageView couponImage;
        private LinearLayout imageLayout;
        private ImageView specArrowIv;
        private TextView ruleTv;//使用规则

        public CouponViewHolder(View itemView) {
            super(itemView);
            moneyTv = itemView.findViewById(R.id.coupon_money);
            descTv = itemView.findViewById(R.id.coupon_desc);
            endTimeTv = itemView.findViewById(R.id.coupon_endtime);
            nameTv = itemView.findViewById(R.id.coupon_name);
            discountFlagTv = itemView.findViewById(R.id.coupon_dicount_flag);
            currencyTv = itemView.findViewById(R.id.coupon_currency);
            exclusiveTv = itemView.findViewById(R.id.exclusive_tv);
            receiveTv = itemView.findViewById(R.id.receive_tv);
            deleteTv = itemView.findViewById(R.id.btnDelete);
            numTv = itemView.findViewById(R.id.coupon_num);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            couponImage = itemView.findViewById(R.id.coupon_iv);
            imageLayout = itemView.findViewById(R.id.img_ll);
            specArrowIv = itemView.findViewById(R.id.spec_arrow_iv);
            ruleTv = itemView.findViewById(R.id.rule_tv);
            // Each handler is attached once per holder and checks for a null listener, so a click
            // before a setter is called does nothing.
            specArrowIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSpecClickListener!=null){
                        onSpecClickListener.onClick(v);
                    }
                }
            });
            // Returns true even with no listener set, so the long press is consumed and no item
            // click follows it. The delete listener gets the pressed row view only after the user
            // confirms the dialog.
            parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(onDeleteLongClickListener!=null){
                        DialogHelper.Dialogs.confirmDeleteWithText(context, "是否删除该优惠券", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                onDeleteLongClickListener.onLongClick(v);
                            }
                        });
                    }
                    return true;
                }
            });
            receiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onReceiveClickListener!=null){
                        onReceiveClickListener.onClick(v);
                    }
                }
            });
            // Unlike the long press, the delete button calls the listener at once, without a
            // confirm dialog.
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onDeleteLongClickListener!=null){
                        onDeleteLongClickListener.onLongClick(v);
                    }
                }
            });
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setOnReceiveClickListener(View.OnClickListener onReceiveClickListener) {
        this.onReceiveClickListener = onReceiveClickListener;
    }

    public void setOnDeleteLongClickListener(View.OnLongClickListener onDeleteLongClickListener) {
        this.onDeleteLongClickListener = onDeleteLongClickListener;
    }

    public void setOnSpecClickListener(View.OnClickListener onSpecClickListener) {
        this.onSpecClickListener = onSpecClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

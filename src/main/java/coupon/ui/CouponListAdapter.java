/*
 * Renders CouponBean items as swipe-menu rows for a coupon list screen. The constructor
 * precomputes colors, a square image size and four amount text sizes. bindItem resets each
 * recycled row, then fills its labels, validity text, count badge, amount, expandable rules and
 * unavailable styling, using CouponBean's type bit flags together with the adapter's available
 * flag. selectedPosition marks a single row as checked, and setSelectedPosition rebinds every row
 * so the previous checkmark disappears. Clicks are handed off: the listeners installed in each
 * holder forward to adapter fields read at click time. Each coupon is stored as the tag on its
 * clickable views, so the receiving listener can tell which coupon was hit.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;

import java.util.List;

import app.util.PriceFormatter;
import app.util.NumberFormats;
import app.analytics.CouponUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Raw list cast to CouponBean per row; a null list yields zero items.
     */
    private List coupons;

    private View.OnClickListener arrowListener;
    private View.OnClickListener actionListener;

    /**
     * -1 means no row is selected; bindItem compares it with each row's position to show the check
     * icon.
     */
    private int selectedPosition = -1;
    private int redColor;
    private int grayColor;

    /**
     * When false, coupons whose type has the 0x08 bit are drawn greyed out with the limit label;
     * when true, no row gets that styling.
     */
    boolean available;

    private int textSizeShort;
    private int textSizeMedium;
    private int textSizeLong;
    private int textSizeLongest;

    private final int imageSize;

    public CouponListAdapter(Context context, List coupons,boolean available) {
        this.context = context;
        this.coupons = coupons;
        this.available = available;
        redColor = context.getResources().getColor(R.color.red_dark);
        grayColor = context.getResources().getColor(R.color.gray_80);
        // A quarter of the screen width minus 15 dp. For example, on a 1080 px wide screen where
        // 15 dp is 45 px, this gives 270 - 45 = 225 px per side.
        int imageSizeP = (int) ((float)NavigationBarUtils.getScreenWidth(this.context) * 0.25);
        imageSize = imageSizeP - NavigationBarUtils.dpToPx(this.context,15);

        textSizeShort = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context,30));
        textSizeMedium = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context,26));
        textSizeLong = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context,20));
        textSizeLongest = NavigationBarUtils.pxToDp(this.context, NavigationBarUtils.dpToPx(this.context,13));
    }



    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row's root view must be a SwipeMenuLayout, because bindItem casts itemView to it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_mine_couponlist_item, parent,
                false);
        CouponViewHolder holder = new CouponViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder h = (CouponViewHolder) holder;
        bindItem(h, position);
    }

    /**
     * Uses the same length thresholds as CouponBuyAdapter.adjustTextSize: up to 3 characters is
     * short, 4 is medium, 5 to 6 is long, and anything longer is longest.
     */
    private void adjustTextSize(String amount, TextView amountView) {
        if (TextTimeUtils.isEmptyOrNull(amount))
            return;
        if (amount.length() <= 3) {
            amountView.setTextSize(textSizeShort);
        } else if (amount.length() > 3 && amount.length() <= 4) {
            amountView.setTextSize(textSizeMedium);
        } else if (amount.length() > 4 && amount.length() <= 6) {
            amountView.setTextSize(textSizeLong);
        } else {
            amountView.setTextSize(textSizeLongest);
        }
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Passing -1 clears the selection. notifyDataSetChanged rebinds every row, so the old check
     * icon is hidden along with the new one being shown.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        //刷新所有Item
        this.notifyDataSetChanged();
    }

    /**
     * Receives clicks from both receiveView and parentLayout; the clicked view's tag holds the
     * CouponBean.
     */
    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setArrowListener(View.OnClickListener listener) {
        this.arrowListener = listener;
    }

    public void bindItem(final CouponViewHolder holder, int position) {
        // Both markers are hidden first, then the type branch below shows the one it needs, so a
        // recycled holder starts from a known state.
        holder.discountFlagView.setVisibility(View.GONE);
        holder.currencyView.setVisibility(View.GONE);
        holder.currencyView.setText(PriceFormatter.getCurrencySymbol());
        // Sets the image to a square of imageSize by writing directly into the existing layout
        // params.
        holder.imageView.getLayoutParams().height = imageSize;
        holder.imageView.getLayoutParams().width = imageSize;

        CouponBean item = (CouponBean) coupons.get(position);
        // Tagging every clickable view with the item lets the external listeners recover the
        // coupon from the View they receive.
        holder.receiveView.setTag(item);
        holder.parentLayout.setTag(item);
        holder.deleteView.setTag(item);
        holder.arrowView.setTag(item);
        // 优惠券名字
        holder.nameView.setText(item.getCoupon_name());
        // Ctype 4 and 5 get the same treatment: a new-user badge on a yellow shape and a fixed
        // first-order validity string in place of a date range.
        if (item.getCtype() == 4) {
            holder.endTimeView.setText(context.getString(R.string.coupon_first_order_available));
            holder.exclusiveView.setText("新人专享");
            holder.exclusiveView.setVisibility(View.VISIBLE);
            holder.exclusiveView.setTextColor(context.getResources().getColor(R.color.gray_53));
            holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else if (item.getCtype() == 5) {
            holder.exclusiveView.setVisibility(View.VISIBLE);
            holder.exclusiveView.setText("新人专享");
            holder.endTimeView.setText(context.getString(R.string.coupon_first_order_available));
            holder.exclusiveView.setTextColor(context.getResources().getColor(R.color.gray_53));
            holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else {
            // Outside the new-user types, is_group 1 gets a red package-only badge, and any other
            // value hides the badge.
            if (item.getIs_group() == 1) {
                holder.exclusiveView.setVisibility(View.VISIBLE);
                holder.exclusiveView.setTextColor(context.getResources().getColor(R.color.white));
                holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                holder.exclusiveView.setText("券包专属");
            } else {
                holder.exclusiveView.setVisibility(View.GONE);
            }

            StringBuilder sb = new StringBuilder();
            if(!TextTimeUtils.isEmptyOrNull(item.getFrom_time())) {
                sb.append(item.getFrom_time().replace("-", "."));
            }
            if(!TextTimeUtils.isEmptyOrNull(item.getTo_time())) {
                sb.append("至");
                sb.append(item.getTo_time().replace("-", "."));
            }
            holder.endTimeView.setText(sb.toString());
        }

        // The count badge appears only when markid is positive and more than one copy is held; num
        // 3 fills the string resource with "3".
        if (item.getMarkid() > 0 && item.getNum() > 1) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(context.getString(R.string.coupon_count_look, item.getNum() + ""));
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        //折扣券
        if (item.getType() == 1) {
            holder.moneyView.setText(item.getDiscount() + "");
            adjustTextSize(item.getDiscount() + "", holder.moneyView);
            holder.discountFlagView.setVisibility(View.VISIBLE);
        } else {
            String amount = NumberFormats.formatDisplayPrice(item.getMoney());
            holder.moneyView.setText(amount);
            holder.currencyView.setVisibility(View.VISIBLE);
            adjustTextSize(amount, holder.moneyView);
        }
        holder.descView.setText(item.getDescription());

        //图标和规则显示隐藏
        if (item.isExpand) {
            holder.arrowView.setImageResource(R.mipmap.takeaway_list_special_up);
            holder.ruleView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setImageResource(R.mipmap.takeaway_list_special_down);
            holder.ruleView.setVisibility(View.GONE);
        }
        //规则文本
        holder.ruleView.setText(CouponUtils.buildCouponDescription(item));

        // The 0x80 bit of type controls the par-value label, independently of the discount/money
        // choice above.
        if((item.getType() & 0x80) == 0x80 ){ //面值
            holder.parValueView.setVisibility(View.VISIBLE);
        }else{
            holder.parValueView.setVisibility(View.GONE);
        }


        holder.moneyView.setTextColor(redColor);
        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
        holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.receiveView.setVisibility(View.GONE);
        // Only the row whose position equals selectedPosition shows the check icon.
        holder.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

        // Greyed only when both the coupon carries the 0x08 bit and the list was built with
        // available false. Both branches set background, alpha and the limit label, so a recycled
        // row never keeps the grey look.
        if((item.getType() & 0x08) == 0x08 && !available){ // 不可使用的
            holder.parentLayout.setBackgroundColor(Color.parseColor("#616161"));
            holder.parentLayout.setAlpha(0.74f);
            holder.limitView.setVisibility(View.VISIBLE);
        }else{
            holder.parentLayout.setBackgroundColor(context.getColor(R.color.white));
            holder.parentLayout.setAlpha(1f);
            holder.limitView.setVisibility(View.GONE);
        }

    }

    /**
     * receiveView and deleteView are public; all other views are read only by bindItem.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView moneyView;
        private TextView descView;
        private TextView endTimeView;
        private TextView nameView;
        private TextView exclusiveView;
        private TextView countView;
        private LinearLayout parentLayout;
        private ImageView checkView;
        private TextView discountFlagView;
        private TextView currencyView;
        private ImageView arrowView;
        private TextView ruleView;
        private TextView parValueView;

        public TextView receiveView;
        public TextView deleteView;
        private ImageView imageView;
        private TextView limitView;
        private LinearLayout imageLayout;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.coupon_money);
            descView = itemView.findViewById(R.id.coupon_desc);
            endTimeView = itemView.findViewById(R.id.coupon_endtime);
            nameView = itemView.findViewById(R.id.coupon_name);
            discountFlagView = itemView.findViewById(R.id.coupon_dicount_flag);
            currencyView = itemView.findViewById(R.id.coupon_currency);
            exclusiveView = itemView.findViewById(R.id.exclusive_tv);
            receiveView = itemView.findViewById(R.id.receive_tv);
            deleteView = itemView.findViewById(R.id.btnDelete);
            countView = itemView.findViewById(R.id.coupon_num);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            imageView = itemView.findViewById(R.id.coupon_iv);
            checkView = itemView.findViewById(R.id.coupon_check_iv);
            limitView = itemView.findViewById(R.id.limit_tv);
            imageLayout = itemView.findViewById(R.id.img_ll);
            arrowView = itemView.findViewById(R.id.spec_arrow_iv);
            ruleView = itemView.findViewById(R.id.rule_tv);
            parValueView = itemView.findViewById(R.id.par_value_tv);

            // Attached once per holder. Each listener reads the adapter's field at click time, so
            // a listener set after rows exist still applies, and a null field makes the click do
            // nothing.
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrowListener != null) {
                        arrowListener.onClick(v);
                    }
                }
            });

            receiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onClick(v);
                    }
                }
            });

            // Shares actionListener with receiveView, so a handler tells the two apart by the View
            // it is given.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onClick(v);
                    }
                }
            });
        }
    }

}

/*
 * Binds a list of CouponBean objects into swipeable coupon rows for a RecyclerView, using one of
 * several display modes chosen at construction. The constructor resolves colors, an image size,
 * margins and text sizes once. onCreateViewHolder inflates a row whose holder wires each clickable
 * view to an adapter-level listener field, and onBindViewHolder hands each position to bindCoupon.
 * bindCoupon tags the clickable views with the row's bean, so listeners supplied later through the
 * setters can read it back from the clicked view. The mode and the bean's type fields decide
 * labels, colors, text size and whether the row can be swiped.
 */
package coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.analytics.CouponUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;

import java.util.List;

/**
 * The adapter and its list are raw types, so onBindViewHolder casts the holder and bindCoupon
 * casts each list element to CouponBean.
 */
public class CouponAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Listener fields stay null until their setters run. The holder's wrappers read them at click
     * time, so a click before a setter is ignored, and setters may be called after rows already
     * exist.
     */
    private View.OnClickListener arrowListener;
    private View.OnClickListener receiveListener;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener backListener;
    private View.OnLongClickListener itemLongClickListener;
    private final int imageSize;
    /**
     * Stored as the list the caller passed in; getItemCount and bindCoupon read it on every call.
     */
    private List coupons;
    private int mode;
    private boolean immediateUse;
    private int highlightColor;
    private int grayColor;

    /**
     * Text sizes picked by string length in adjustTextSize and adjustSectionTextSize; each is
     * computed once in the constructor.
     */
    private int textSizeUpTo3;
    private int textSizeUpTo4;
    private int textSizeUpTo6;
    private int textSizeDefault;

    /**
     * Top margins for the name view; the wide one is used exactly in the branches that make the
     * exclusive label visible.
     */
    private final int defaultMargin;
    private final int wideMargin;

    //mode 0 可领取，1、2 置灰可侧滑，3 直接使用
    public CouponAdapter(Context context, List temp, int mode, boolean isImmediate) {
        this.context = context;
        this.coupons = temp;
        this.mode = mode;
        this.immediateUse = isImmediate;
        this.highlightColor = context.getResources().getColor(R.color.red_dark);
        this.grayColor = this.context.getResources().getColor(R.color.gray_80);
        // A quarter of the screen width minus the converted value of 15, used as both width and
        // height of the coupon image; e.g. if getScreenWidth returns 1080 and dpToPx returns 45,
        // the result is 270 - 45 = 225.
        imageSize = (int) (0.25f * ((float) NavigationBarUtils.getScreenWidth(this.context))) - NavigationBarUtils.dpToPx(this.context, 15);
        // Each size goes through dpToPx and back through pxToDp, and is later passed to
        // TextView.setTextSize(float), which reads the value as scaled pixels.
        textSizeUpTo3 = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(context,30));
        textSizeUpTo4 = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(context,26));
        textSizeUpTo6 = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(context,20));
        textSizeDefault = NavigationBarUtils.pxToDp(this.context,NavigationBarUtils.dpToPx(context,13));
        defaultMargin = NavigationBarUtils.dpToPx(context, 18);
        wideMargin = NavigationBarUtils.dpToPx(context, 25);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Fills one row from the bean at position. Holders are recycled, so views that only some
     * branches change are reset first: the discount flag and back label are hidden, the currency
     * symbol is hidden and refilled, and moneyView's color is set again before the mode switch.
     */
    public void bindCoupon(final CouponViewHolder holder, int position) {
        holder.discountFlagView.setVisibility(View.GONE);
        holder.currencyView.setVisibility(View.GONE);
        holder.currencyView.setText(PriceFormatter.getCurrencySymbol());
        holder.imageView.getLayoutParams().height = imageSize;
        holder.imageView.getLayoutParams().width = imageSize;
        final CouponBean couponBean = (CouponBean) coupons.get(position);
        // Each clickable view carries the bean as its tag, which is how the external listeners
        // learn which coupon was clicked.
        holder.receiveView.setTag(couponBean);
        holder.parentLayout.setTag(couponBean);
        holder.deleteView.setTag(couponBean);
        holder.arrowView.setTag(couponBean);
        holder.backView.setTag(couponBean);
        // A fresh LayoutParams copied from the name view's current ones; the margin chosen in the
        // branches below replaces the old one and is applied once after them.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.nameView.getLayoutParams());
        lp.setMargins(0, defaultMargin, 0, 0);
        holder.nameView.setText(couponBean.getCoupon_name());

        holder.backView.setVisibility(View.GONE);

        // Types 4 and 5 get the same label, colors and wide margin, and their time line shows a
        // fixed first-order string instead of dates; the back label stays hidden.
        if (couponBean.getCtype() == 4) {
            lp.setMargins(0, wideMargin, 0, 0);
            holder.exclusiveView.setText("新人专享");
            holder.endTimeView.setText(context.getString(R.string.coupon_first_order_available));
            holder.exclusiveView.setVisibility(View.VISIBLE);
            holder.exclusiveView.setTextColor(context.getResources().getColor(R.color.gray_53));
            holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else if (couponBean.getCtype() == 5) {
            lp.setMargins(0, wideMargin, 0, 0);
            holder.exclusiveView.setText("新人专享");
            holder.exclusiveView.setVisibility(View.VISIBLE);
            holder.endTimeView.setText(context.getString(R.string.coupon_first_order_available));
            holder.exclusiveView.setTextColor(context.getResources().getColor(R.color.gray_53));
            holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else {
            //1-券包优惠劵
            if (couponBean.getIs_group() == 1) {
                // Whether or not the coupon comes from a group, ecoupon_flag 1 hides the exclusive
                // label, shows the back label and keeps the default margin.
                if (couponBean.getEcoupon_flag() == 1) {
                    holder.exclusiveView.setVisibility(View.GONE);
                    holder.backView.setVisibility(View.VISIBLE);
                    holder.backView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.backView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                    holder.backView.setText("可退回");
                } else {
                    holder.exclusiveView.setVisibility(View.VISIBLE);
                    holder.exclusiveView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                    holder.exclusiveView.setText("券包专属");
                    lp.setMargins(0, wideMargin, 0, 0);
                }
            } else {
                if (couponBean.getEcoupon_flag() == 1) {
                    holder.exclusiveView.setVisibility(View.GONE);
                    holder.backView.setVisibility(View.VISIBLE);
                    holder.backView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.backView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                    holder.backView.setText("可退回");
                } else {
                    holder.exclusiveView.setVisibility(View.GONE);
                }
            }
            // Builds the validity text. Each hyphen in either time becomes a dot, and the second
            // time is joined after a connector. If only to_time is set, the text starts with that
            // connector; if both are empty, it is blank.
            StringBuilder timeSb = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(couponBean.getFrom_time())) {
                timeSb.append(couponBean.getFrom_time().replace("-", "."));
            }
            if (!TextTimeUtils.isEmptyOrNull(couponBean.getTo_time())) {
                timeSb.append("至").append(couponBean.getTo_time().replace("-", "."));
            }
            holder.endTimeView.setText(timeSb.toString());
        }
        holder.nameView.setLayoutParams(lp);

        // The count appears only when markid is positive and num is at least two; e.g. markid 5
        // with num 3 shows it, while num 1 hides it.
        if (couponBean.getMarkid() <= 0 || couponBean.getNum() <= 1) {
            holder.numView.setVisibility(View.GONE);
        } else {
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(context.getString(R.string.coupon_count_look, "" + couponBean.getNum()));
        }
        // Type 1 shows the discount value with the discount flag; every other type shows a money
        // amount with the currency symbol.
        if (couponBean.getType() == 1) {
            holder.moneyView.setText(String.valueOf(couponBean.getDiscount()));
            adjustTextSize("" + couponBean.getDiscount(), holder.moneyView);
            holder.discountFlagView.setVisibility(View.VISIBLE);
        } else {
            String money = NumberFormats.formatDisplayPrice(couponBean.getMoney());
            // Tests bit 128 of type, so e.g. type 129 qualifies. When the formatted amount parses
            // to zero in mode 1, the section text is shown instead and sized by
            // adjustSectionTextSize.
            if (Double.parseDouble(money) == 0 && (couponBean.getType() & 128) == 128 && mode == 1) {
                holder.moneyView.setText(couponBean.getSection_data());
                adjustSectionTextSize(couponBean.getSection_data(), holder.moneyView);
            } else {
                holder.moneyView.setText(money);
                adjustTextSize(money, holder.moneyView);
            }
            holder.currencyView.setVisibility(View.VISIBLE);
        }
        CouponUtils.setJumpTypeForCoupon(couponBean);//设置优惠券的跳转方式
        holder.descView.setText(couponBean.getDescription());
        // The expanded state lives on the bean, so it survives holder recycling; it switches both
        // the arrow icon and the rule text's visibility.
        if (couponBean.isExpand) {
            holder.arrowView.setImageResource(R.mipmap.takeaway_list_special_up);
            holder.ruleView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setImageResource(R.mipmap.takeaway_list_special_down);
            holder.ruleView.setVisibility(View.GONE);
        }
        // The rule text is filled even while the row is collapsed.
        holder.ruleView.setText(CouponUtils.buildCouponDescription(couponBean));
        // The same bit 128 of type that allows section text also shows the par-value label.
        if ((couponBean.getType() & 128) == 128) {
            holder.parValueView.setVisibility(View.VISIBLE);
        } else {
            holder.parValueView.setVisibility(View.GONE);
        }
        // Reset on every bind because modes 1 and 2 turn it gray.
        holder.moneyView.setTextColor(highlightColor);
        // Modes 1 and 2 apply the same gray styling and enable swiping. Modes 0 and 3 disable
        // swiping and show the receive button. A mode outside 0 to 3 matches no case, so the swipe
        // state, background and button keep what the recycled row had.
        switch (mode) {
            // The row's root view is cast to SwipeMenuLayout, so the inflated layout must have one
            // at its root, or the cast throws ClassCastException.
            case 1:
                holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(true);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_e1));
                holder.currencyView.setTextColor(grayColor);
                holder.moneyView.setTextColor(grayColor);
                holder.discountFlagView.setTextColor(grayColor);
                // INVISIBLE rather than GONE keeps the button's space, so the rest of the row does
                // not shift.
                holder.receiveView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(true);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_e1));
                holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                holder.currencyView.setTextColor(grayColor);
                holder.moneyView.setTextColor(grayColor);
                holder.discountFlagView.setTextColor(grayColor);
                holder.receiveView.setVisibility(View.INVISIBLE);
                break;
            case 0:
                holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.receiveView.setText(context.getString(R.string.coupon_immediately_receive));
                holder.receiveView.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.exclusiveView.setBackground(context.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.receiveView.setVisibility(View.VISIBLE);
                // immediateUse changes the label only for coupons whose stype is not 1; stype 1
                // gets the same label either way.
                if (immediateUse) {
                    if (couponBean.getStype() == 1) {
                        holder.receiveView.setText("显示核销码");
                    } else {
                        holder.receiveView.setText(context.getString(R.string.coupon_immediately_use));
                    }
                } else {
                    if (couponBean.getStype() == 1) {
                        holder.receiveView.setText("显示核销码");
                    } else {
                        holder.receiveView.setText("去使用");
                    }
                }
                break;
        }
        // typeId is matched against single values only; any value not listed, including a sum such
        // as 5, falls to the default label.
        switch (couponBean.getTypeId()) {
            case 1:
                holder.tagView.setText("外卖");
                break;
            case 4:
                holder.tagView.setText("跑腿");
                break;
            case 8:
                holder.tagView.setText("代取快递");
                break;
            case 16:
                holder.tagView.setText("代寄快递");
                break;
            case 32:
                holder.tagView.setText("立马到家");
                break;
            case 64:
                holder.tagView.setText("酒店");
                break;
            case 128:
                holder.tagView.setText("到店");
                break;
            case 256:
                holder.tagView.setText("电商");
                break;
            default:
                holder.tagView.setText("综合");
        }
        holder.tagView.setVisibility(View.VISIBLE);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_mine_couponlist_item, parent, false);
        return new CouponViewHolder(view);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setReceiveListener(View.OnClickListener listener) {
        this.receiveListener = listener;
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
        bindCoupon(couponViewHolder, position);
    }

    /**
     * Sizes by character count: up to 3 characters gets the largest size, 4 the next, 5 or 6 the
     * next, and more than 6 the smallest; e.g. "12.5" has 4 characters and gets the 26-based size.
     * Empty or null text returns without setting a size, so the view keeps the size from its
     * previous binding.
     */
    private void adjustTextSize(String text, TextView textView) {
        if (TextTimeUtils.isEmptyOrNull(text)) {
            return;
        }
        if (text.length() <= 3) {
            textView.setTextSize(textSizeUpTo3);
        } else if (text.length() > 3 && text.length() <= 4) {
            textView.setTextSize(textSizeUpTo4);
        } else if (text.length() > 4 && text.length() <= 6) {
            textView.setTextSize(textSizeUpTo6);
        } else {
            textView.setTextSize(textSizeDefault);
        }
    }
    /**
     * Uses the same length buckets as adjustTextSize, except that text longer than 6 characters
     * gets a 16-based size computed on each call instead of the 13-based field.
     */
    public final void adjustSectionTextSize(final String text,final TextView textView) {
        if (!TextTimeUtils.isEmptyOrNull(text)) {
            if (text.length() <= 3) {
                textView.setTextSize(textSizeUpTo3);
            } else if (text.length() > 3 && text.length() <= 4) {
                textView.setTextSize(textSizeUpTo4);
            } else if (text.length() > 4 && text.length() <= 6) {
                textView.setTextSize(textSizeUpTo6);
            } else {
                textView.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,16)));
            }
        }
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setArrowListener(View.OnClickListener arrowListener) {
        this.arrowListener = arrowListener;
    }

    /**
     * An inner class, so each holder reads the adapter's current listener fields and context when
     * a click happens.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {

        protected TextView moneyView;
        protected TextView descView;
        protected TextView endTimeView;
        protected TextView nameView; //优惠劵名称
        protected TextView discountFlagView;
        protected TextView currencyView;
        protected TextView exclusiveView; //专属
        protected TextView receiveView; //领取
        protected TextView deleteView;
        protected TextView numView;
        protected LinearLayout parentLayout;
        protected ImageView imageView;
        protected TextView backView;
        protected LinearLayout imgLayout;
        protected ImageView arrowView;
        protected TextView ruleView;
        protected TextView parValueView;
        protected TextView tagView;

        /**
         * Looks up each child view once. Every ID must exist in the row layout, or the field stays
         * null and the listener setup below throws.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            moneyView = (TextView) itemView.findViewById(R.id.coupon_money);
            descView = (TextView) itemView.findViewById(R.id.coupon_desc);
            endTimeView = (TextView) itemView.findViewById(R.id.coupon_endtime);
            nameView = (TextView) itemView.findViewById(R.id.coupon_name);
            discountFlagView = (TextView) itemView.findViewById(R.id.coupon_dicount_flag);
            currencyView = (TextView) itemView.findViewById(R.id.coupon_currency);
            exclusiveView = (TextView) itemView.findViewById(R.id.exclusive_tv);
            receiveView = (TextView) itemView.findViewById(R.id.receive_tv);
            deleteView = (TextView) itemView.findViewById(R.id.btnDelete);
            numView = (TextView) itemView.findViewById(R.id.coupon_num);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            imageView = (ImageView) itemView.findViewById(R.id.coupon_iv);
            backView = (TextView) itemView.findViewById(R.id.coupon_back_tv);//可退回
            imgLayout = (LinearLayout) itemView.findViewById(R.id.img_ll);
            arrowView = (ImageView) itemView.findViewById(R.id.spec_arrow_iv);
            ruleView = (TextView) itemView.findViewById(R.id.rule_tv);
            parValueView = (TextView) itemView.findViewById(R.id.par_value_tv);
            tagView = (TextView) itemView.findViewById(R.id.coupon_tag_tv);
            // Each wrapper forwards to the adapter's matching listener only when it is set; the
            // clicked view's tag holds the row's bean.
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (arrowListener != null) {
                        arrowListener.onClick(v);
                    }
                }
            });
            // A long press shows a confirmation dialog first and calls itemLongClickListener only
            // after the user confirms. It returns true even with no listener, so the press is
            // always consumed and no click follows it.
            parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (itemLongClickListener != null) {
                        DialogHelper.Dialogs.confirmDeleteWithText(CouponAdapter.this.context, "是否删除该优惠券", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                itemLongClickListener.onLongClick(v);
                            }
                        });
                    }
                    return true;
                }
            });
            receiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (receiveListener != null) {
                        receiveListener.onClick(v);
                    }
                }
            });
            // The swipe menu's delete button reuses itemLongClickListener but calls it directly,
            // with no confirmation dialog; the listener receives the delete view, whose tag is the
            // same bean.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onLongClick(v);
                    }
                }
            });
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });

            // The back label is visible only when ecoupon_flag is 1, so only those rows can reach
            // backListener.
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (backListener != null) {
                        backListener.onClick(v);
                    }
                }
            });
        }
    }

}

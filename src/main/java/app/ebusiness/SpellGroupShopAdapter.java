/*
 * Binds group-buy product cards: price, shop, type label, tag chips and an action button. The
 * button's state comes from comparing the device clock with the item's start and end times in
 * seconds, its stock in onhand and its reminder flag isalert. applyButtonState writes that state
 * back into the bean's btnstatus. Unless the item has ended, it also starts a countdown stored in
 * countdownTimers under the button's TextView. When the countdown reaches zero it calls
 * applyButtonState again, so a card moves from not started to running to ended without a rebind.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.HashMap;
import java.util.List;

import app.countdown.HourCountdown;
import app.timer.CountdownTimer;
import util.ButtonStyler;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.DimensionUtil;
import app.image2.ImageLoader;

/**
 * 拼团商家Adapter
 */
public class SpellGroupShopAdapter extends BaseRecyclerAdapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One live countdown per button view. Keying by the recycled TextView lets a rebind find and
     * cancel the timer a previous item left running.
     */
    public HashMap<View, HourCountdown> countdownTimers = new HashMap<>();
    public Handler handler = new Handler();
    public View.OnClickListener groupBtnListener;
    public int cornerRadius;
    public GradientDrawable background;
    public int grayColor;

    public final int iconSize;
    public final Drawable remindIcon;

    public SpellGroupShopAdapter(Context context, List list) {
        super(context, list, R.layout.ebussiness_template_spellgroup_shop_item);
        grayColor = context.getColor(R.color.gray_d9);
        cornerRadius = DimensionUtil.dpToPx(BaseApplication.getInstance(), 4f);
        remindIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        iconSize = DimensionUtil.dpToPx(context, 16f);
        // setCompoundDrawables draws a drawable at its own bounds, so without these 16dp bounds
        // the icon would have no size.
        remindIcon.setBounds(0, 0, iconSize, iconSize);
    }

    @Override
    public void convert(BaseViewHolder holder, Object object) {
        bindItem(holder, (EbActivityProdListBean) object);
    }

    public void bindItem(BaseViewHolder holder, final EbActivityProdListBean bean) {
        TextView tvTitle = (TextView) holder.findView(R.id.title_tv);
        TextView tvNum = (TextView) holder.findView(R.id.num_tv);
        TextView tvPrice = (TextView) holder.findView(R.id.price_tv);
        TextView tvOldPrice = (TextView) holder.findView(R.id.original_price_tv);
        ImageView smhadPicIv = (ImageView) holder.findView(R.id.img_iv);
        TextView tvBtn = (TextView) holder.findView(R.id.btn_tv);
        RelativeLayout btnRl = (RelativeLayout) holder.findView(R.id.btn_rl);
        ImageView spellgroupShopIcon = (ImageView) holder.findView(R.id.spellgroup_shop_icon);
        TextView spellgroupShopName = (TextView) holder.findView(R.id.spellgroup_shop_name);
        TextView spellgroupTypeLabel = (TextView) holder.findView(R.id.spellgroup_type_label);
        final View rootLayout = holder.findView(R.id.root_layout);
        SingleLineFlowLayout labelFl = (SingleLineFlowLayout) holder.findView(R.id.label_fl);
        // setFlags replaces all paint flags, which is why anti-aliasing is set again right after.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.getPaint().setAntiAlias(true);

        // The listener is read at bind time, so setmActivityGroupBtnListen must be called before
        // rows are bound for them to get it.
        btnRl.setOnClickListener(groupBtnListener);
        tvNum.setText(bean.totalMember + "人已成团");
        // The shape from this resource is mutated before it is recoloured, so the fill change
        // stays on this view and does not reach other views using the same drawable.
        spellgroupTypeLabel.setBackgroundResource(R.drawable.shop_send_flag_shape);
        ((GradientDrawable) spellgroupTypeLabel.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
        spellgroupTypeLabel.setTextColor(Color.parseColor("#FF5660"));
        spellgroupTypeLabel.setText(groupTypeLabel(bean.group_type));
        tvPrice.setText(SpanFormatter.buildPriceSpanWithCents(mContext, bean.price, 18f, 13f, 13f));
        tvOldPrice.setText(PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(bean.oldPrice)));
        tvTitle.setText(bean.name);

        ImageLoader.getInstance().loadImageAdaptive(smhadPicIv, bean.picture);
        applyButtonState(bean, btnRl, tvBtn);
        spellgroupShopName.setText(bean.shopname);
        ImageLoader.getInstance().loadImageAdaptive(spellgroupShopIcon, bean.logos);

        // Both tags store the bean under R.id.selected_item, where a click handler on the button
        // or the card can read it, including the btnstatus set above.
        btnRl.setTag(R.id.selected_item, bean);
        rootLayout.setTag(R.id.selected_item, bean);

        // Old chips are removed before new ones are added, so rebinding a recycled row does not
        // stack a second set.
        if (bean.ptag != null && bean.ptag.size() > 0) {
            labelFl.removeAllViews();
            labelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.ptag.size(); i++) {
                TextView labelTv = new TextView(mContext);
                FlowLayout.FlowLayoutParams labelParams =
                        new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, labelFl.getLayoutParams().height);
                // Every chip but the last gets a 2dp right gap, so three tags give gaps after the
                // first and second only.
                if (i != bean.ptag.size() - 1) {
                    labelParams.rightMargin = DimensionUtil.dpToPx(mContext, 2f);
                }
                labelTv.setText(bean.ptag.get(i));
                labelTv.setGravity(Gravity.CENTER);
                labelTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                labelTv.setMaxLines(1);
                ((GradientDrawable) labelTv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                labelTv.setTextColor(mContext.getColor(android.R.color.white));
                labelTv.setTextColor(Color.parseColor("#FF5660"));
                labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                labelTv.setLayoutParams(labelParams);
                labelFl.addView(labelTv);
            }
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            labelFl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Types 1 to 5 each have a label; any other value, such as 0 or 6, falls back to the same
     * label as type 1.
     */
    public final String groupTypeLabel(int type) {
        String label = "普通团";
        switch (type) {
            case 1:
                label = "普通团";
                break;
            case 2:
                label = "随机免单团";
                break;
            case 3:
                label = "团长免单";
                break;
            case 4:
                label = "团长返佣团";
                break;
            case 5:
                label = "阶梯团";
                break;
        }
        return label;
    }

    /**
     * The checks run in a fixed order: ended, then sold out (onhand at or below 0), then not yet
     * started, else running. So an item with no stock shows sold out even before it starts, and an
     * ended item shows ended whatever its stock.
     */
    private void applyButtonState(final EbActivityProdListBean bean, RelativeLayout btnRl, TextView tvBtn) {
        // endtime is in seconds and is multiplied by 1000L to compare with the millisecond clock.
        if (System.currentTimeMillis() > bean.endtime * 1000L) {
            // 状态0：活动已结束
            CountdownTimer staleTimer = countdownTimers.remove(tvBtn);
            // An ended item needs no more ticks, so its button's timer is removed from the map and
            // cancelled.
            if (staleTimer != null) {
                staleTimer.cancel();
            }
            btnRl.setBackgroundDrawable(background = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            tvBtn.setCompoundDrawables(null, null, null, null);
            tvBtn.setText(mContext.getString(R.string.spell_group_over));
            bean.btnstatus = 0;
        } else if (bean.onhand <= 0) {
            // 状态1：售罄
            btnRl.setBackgroundDrawable(background = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            tvBtn.setText("售罄");
            tvBtn.setCompoundDrawables(null, null, null, null);
            // A sold-out item still counts down, to its start or to its end, so the card switches
            // to ended once endtime passes.
            startCountdown(bean, tvBtn, btnRl);
            bean.btnstatus = 1;
        } else if (System.currentTimeMillis() < bean.starttime * 1000L) {
            // 状态3/状态2：活动未开始
            if (bean.isalert == 1) {
                // 状态3：已提醒（取消提醒）
                btnRl.setBackgroundDrawable(background = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius));
                tvBtn.setCompoundDrawables(null, null, null, null);
                tvBtn.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                bean.btnstatus = 3;
            } else {
                // 状态2：活动未开始（提醒）
                int color = Color.parseColor("#32B16C");
                btnRl.setBackgroundDrawable(background = DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius));

                // Only this state shows the reminder icon; every other branch clears the compound
                // drawables.
                tvBtn.setCompoundDrawables(remindIcon, null, null, null);
                tvBtn.setText(mContext.getString(R.string.spell_group_reminder));
                bean.btnstatus = 2;
            }
            // Both not-started states count down to starttime. The pass at zero then picks
            // running, or sold out if onhand has dropped to 0.
            startCountdown(bean, tvBtn, btnRl);
        } else {
            // 状态4：活动进行中
            startCountdown(bean, tvBtn, btnRl);
            // The countdown started just above runs to endtime, and its zero tick moves the card
            // to the ended state.
            ButtonStyler.applyRoundedBackground(btnRl);
            tvBtn.setCompoundDrawables(null, null, null, null);
            tvBtn.setText(mContext.getString(R.string.spell_group_ing));
            bean.btnstatus = 4;
        }
    }

    /**
     * Replaces whatever countdown the button had with a new one for this bean, labelled with the
     * bean's id so ticks can be matched to it.
     */
    private void startCountdown(final EbActivityProdListBean bean, final TextView tvBtn, final RelativeLayout btnRl) {
        final String id = bean.id;
        // Holds milliseconds: the time left until the start while that is still ahead, otherwise
        // the time left until the end. With starttime 1000 and a clock at 990000 ms it is 10000.
        long startsec = System.currentTimeMillis() < bean.starttime * 1000L ? bean.starttime * 1000L - System.currentTimeMillis()
                : bean.endtime * 1000L - System.currentTimeMillis();
        // Cancelled first so that a recycled button does not keep ticking for the item it showed
        // before.
        CountdownTimer countdownTimer = countdownTimers.get(tvBtn);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        HourCountdown hourCountdown = new HourCountdown(startsec, 100L);
        hourCountdown.start();
        countdownTimers.put(tvBtn, hourCountdown);
        // when the countdown for this item reaches zero, refresh the button state
        hourCountdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second, String label) {
                // Ticks whose label is not this bean's id are ignored, and the state is recomputed
                // only when hour, minute and second all read "0".
                if (label.equals(id)) {
                    if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        applyButtonState(bean, btnRl, tvBtn);
                    }
                }
            }
        }, id);
    }

    /**
     * Stores the listener that bindItem attaches to each button; rows already bound keep the
     * listener they got.
     */
    public void setmActivityGroupBtnListen(View.OnClickListener onClickListener) {
        groupBtnListener = onClickListener;
    }
}

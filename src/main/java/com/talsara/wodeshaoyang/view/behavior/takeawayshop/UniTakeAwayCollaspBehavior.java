/*
 * Moves a shop header view inside a CoordinatorLayout according to the vertical translation of the
 * content layout it depends on, and fills that header with shop data. Each layout pass binds all
 * header views again. When the content moves, the header either grows in height while its top
 * stays at collapsedHeight, or slides up with the content; afterwards it notifies any views that
 * depend on the header. Height changes cross-fade the collapsed-only views against the
 * expanded-only views, measured from the first height ever applied. bindShop must run after the
 * first layout, because it uses the bound views and sets the collapsedHeight that the scroll math
 * reads. A bounce release on the head layout is passed to the content behavior.
 */
package com.talsara.wodeshaoyang.view.behavior.takeawayshop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.view.rebound.ReBondLinearLayout;

import app.dialog.CollectCouponDialog;
import app.dialog.DialogHelper;

import app.callback.VoidCallback;

import app.image2.ImageLoader;

import app.util.DrawableFactory;
import app.util.SpanFormatter;
import app.util.NumberFormats;
import app.util.TakeAwayTextMeasure;
import app.util.ForumUtils;

import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.Logger;

import listener.OnBounceDistanceChangeListener;

/**
 * Behavior attached to the shop header. Its public fields hold the bound views and the scroll
 * state that the callbacks share.
 */
public class UniTakeAwayCollaspBehavior extends CoordinatorLayout.Behavior {
    /**
     * Resting translation of the content layout. It is taken from the dependency on any call where
     * it is still 0. Content at or below it stretches the header; content above it pushes the
     * header up.
     */
    public float parentTranslationY;
    /**
     * Last shop passed to bindShop. updateAlpha and showRuleDialog read it, so they need bindShop
     * to have run first.
     */
    public UniTakeAwayOutShopBean outShopBean;
    /**
     * Header top offset in pixels, set by bindShop from screen width and signType. It stays 0
     * until then.
     */
    public float collapsedHeight;

    /**
     * Behavior of the content layout. bindViews sets it only when that behavior is a
     * UniTakeawayContentBehavior, and the bounce listener calls restoreContent on it.
     */
    public UniTakeawayContentBehavior contentBehavior;
    /**
     * Header height at the first applyCollapseHeight call. Fade progress and the arrow check are
     * measured from it, and 0 means it has not been captured yet.
     */
    public int baseHeight;

    public RelativeLayout shopInfoRoot;
    public CardView shopInfoCard, couponCard;
    public TextView postcardContent;
    public ReBondLinearLayout headLayout;
    public Context context;
    public TextView storeName;
    public ImageView storeIcon,questionIcon,specArrow;
    public View storeIconCard,tabLayoutBg;
    public RelativeLayout specLayout;
    public TextView shopLevel, shopSales, shopDelivery;
    public NestedScrollingLinearLayout contentLayout;
    public boolean initialized=true;//首次回调onDependentViewChanged时跳过，不影响折叠的高度位置
    public LayoutInflater inflater;
    public LinearLayout rightLayout,collectLayout;
    public TextView collectTip1, collectTip2, collectTip3;
    public LinearLayout exchangeLayout,unusedExchangeLayout;
    public TextView exchangePrice,unusedExchangePrice;//兑换券
    public TextView couponPrice, couponStatus;

    //底部扩展区域
    public View couponLayout,expansionCouponLayout;
    public TextView expansionCouponPrice, expansionCouponDesc, expansionCouponEndTime, expansionCouponStatus;
    public CardView expansionCouponCard;
    public LinearLayout expansionNoticeFlagLayout;
    public TextView expansionPostcardHint,expansionPostcardContent;
    public ExpandFlowLayout flagLayout;
    public ImageView headsupArrow;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Pixel sizes of 10dp and 15dp, for example 30 and 45 at density 3. gapLarge is the height
     * change over which the cross-fade runs.
     */
    public int gapSmall;
    public int gapLarge;

    /**
     * Sets nothing, so context stays null and both gaps stay 0.
     */
    public UniTakeAwayCollaspBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor for behaviors declared in layout XML. It converts
     * both gaps to pixels once for this context.
     */
    public UniTakeAwayCollaspBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gapSmall = NavigationBarUtils.dpToPx(context, 10);
        gapLarge = NavigationBarUtils.dpToPx(context, 15);
    }



    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Only the content layout counts as a dependency, so onDependentViewChanged runs only when
        // that view moves or resizes.
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }

    //根据Y的变化base控制对应的TranslationY，由于scrollview
    //没有回弹效果，所以判断其scrollview的滑动边界再进行相应操作,
    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        //记录base在内容nastaScrollView最上方时的Y值，即初始Y值
        if (initialized){
            initialized=false;
            Logger.logError("===========onDependentViewChanged=================parentTransY="+parentTranslationY+" dependency.getTranslationY()="+dependency.getTranslationY());
        }else{
            // Stays 0 while the dependency sits at translation 0, so the resting point is read
            // from the first non-zero translation seen after the skipped call.
            if (parentTranslationY==0){
                parentTranslationY=dependency.getTranslationY();
            }
            Logger.logError("===========onDependentViewChanged=================parentTransY="+parentTranslationY+" dependency.getTranslationY()="+dependency.getTranslationY());
            //判断是否已经滑到内容上方边界
            if (dependency.getTranslationY() >= parentTranslationY) {
                //上下滑动父容器时改变标签区域大小
                int id=(int) (dependency.getTranslationY() - collapsedHeight);
                applyCollapseHeight(id,child);
                // The header keeps its top while it stretches. Dispatching lets views that depend
                // on the header follow its new size.
                child.setTranslationY(collapsedHeight);
                parent.dispatchDependentViewsChanged(child);
            } else {
                // Resets the height to the captured base, so a stretch left over from the other
                // branch is undone once the content moves above its rest.
                if (baseHeight!=0){
                    applyCollapseHeight(baseHeight,child);
                }
                // The header moves up by as much as the content has passed its rest. For example,
                // rest 800, content at 700 and collapsedHeight 600 put the header at 500.
                child.setTranslationY(collapsedHeight + (dependency.getTranslationY() - parentTranslationY));
                parent.dispatchDependentViewsChanged(child);
            }
        }
        // true tells CoordinatorLayout that the child's position or size may have changed.
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // Runs on every layout pass, so all views are looked up again and the bounce and click
        // listeners are installed again each time.
        bindViews(parent);
        // The base behavior returns false, so CoordinatorLayout still lays out the header itself.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void bindViews(CoordinatorLayout coordinator) {
        coordinatorLayout=coordinator;
        contentLayout=coordinatorLayout.findViewById(R.id.takeaway_content_layout_ll);
        // The content layout's params must be CoordinatorLayout params. If its behavior is of
        // another type, contentBehavior keeps its earlier value.
        CoordinatorLayout.LayoutParams ll = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
        if (ll.getBehavior() instanceof UniTakeawayContentBehavior) {
            contentBehavior = (UniTakeawayContentBehavior) ll.getBehavior();
        }
        inflater = LayoutInflater.from(context);
        tabLayoutBg=coordinatorLayout.findViewById(R.id.takeaway_type_tablayout_bg);
        shopInfoCard = coordinator.findViewById(R.id.shop_info_detail_layout_cv);
        shopInfoRoot = coordinator.findViewById(R.id.shop_info_detail_layout_root);
        headLayout = coordinator.findViewById(R.id.head);
        // All header details are looked up under shopInfoRoot, so these ids must exist inside that
        // subtree.
        storeName = shopInfoRoot.findViewById(R.id.takeaway_store_name_tv);
        storeIcon = shopInfoRoot.findViewById(R.id.takeaway_store_icon_iv);
        storeIconCard = shopInfoRoot.findViewById(R.id.takeaway_store_icon_cv);
        shopLevel = shopInfoRoot.findViewById(R.id.takeaway_shop_level_tv);
        shopSales = shopInfoRoot.findViewById(R.id.takeaway_shop_sales_tv);
        shopDelivery = shopInfoRoot.findViewById(R.id.takeaway_shop_delivery_tv);
        postcardContent = shopInfoRoot.findViewById(R.id.takeaway_shop_postcard_content);
        specArrow = shopInfoRoot.findViewById(R.id.takeaway_spec_arrow_iv);
        flagLayout = shopInfoRoot.findViewById(R.id.flag_flowlayout);
        specLayout = shopInfoRoot.findViewById(R.id.takeaway_spec_layout);
        rightLayout = shopInfoRoot.findViewById(R.id.ll_right);
        collectLayout = shopInfoRoot.findViewById(R.id.outshop_collect_ll);
        collectTip1 = shopInfoRoot.findViewById(R.id.outshop_collect_tv1);
        collectTip2 = shopInfoRoot.findViewById(R.id.outshop_collect_tv2);
        collectTip3 = shopInfoRoot.findViewById(R.id.outshop_collect_tv3);
        questionIcon = shopInfoRoot.findViewById(R.id.iv_question);
        exchangeLayout = shopInfoRoot.findViewById(R.id.ll_outshop_exchange);
        exchangePrice = shopInfoRoot.findViewById(R.id.tv_coupon_price);
        unusedExchangeLayout = shopInfoRoot.findViewById(R.id.ll_outshop_exchange_unusered);
        unusedExchangePrice = shopInfoRoot.findViewById(R.id.tv_coupon_price_unusered);
        couponCard = shopInfoRoot.findViewById(R.id.coupon_cv1);
        couponPrice = shopInfoRoot.findViewById(R.id.coupon_price_tv);
        couponStatus = shopInfoRoot.findViewById(R.id.coupon_status_tv);
        couponLayout=shopInfoRoot.findViewById(R.id.coupon_ll1);
        expansionCouponLayout=shopInfoRoot.findViewById(R.id.expansion_coupon_ll);
        expansionCouponPrice=shopInfoRoot.findViewById(R.id.expansion_coupon_price_tv);
        expansionCouponDesc=shopInfoRoot.findViewById(R.id.expansion_coupon_desc);
        expansionCouponEndTime=shopInfoRoot.findViewById(R.id.expansion_coupon_endtime);
        expansionCouponStatus=shopInfoRoot.findViewById(R.id.expansion_coupon_status_tv);
        expansionCouponCard=shopInfoRoot.findViewById(R.id.expansion_coupon_cv);
        expansionNoticeFlagLayout=shopInfoRoot.findViewById(R.id.expansion_takeaway_store_notice_flag_layout);
        expansionPostcardHint=shopInfoRoot.findViewById(R.id.expansion_takeaway_shop_postcard_hint);
        expansionPostcardContent=shopInfoRoot.findViewById(R.id.expansion_takeaway_shop_postcard_content2);
        headsupArrow=shopInfoRoot.findViewById(R.id.ivHeadsupArrow);
        headLayout.setOnBounceDistanceChangeListener(new BounceListener());

        // The rule dialog reads outShopBean.collect, so a tap needs bindShop to have run with
        // collect data.
        questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
    }

    /**
     * Receives bounce events from the head layout. Only the float finger-up callback acts; the
     * other callbacks are empty.
     */
    public final class BounceListener implements OnBounceDistanceChangeListener {
        @Override
        public void onDistanceChange(float distance) {
        }

        @Override
        public void onDistanceChange(int x, int y) {

        }

        @Override
        public void onFingerUp(float dstY, long duration) {//这个是手指抬起时候最后移动的距离
            Logger.logError("================onFingerUp==========difY="+dstY+" DensityUtils.getScreenH(mContext) / 4 = "+NavigationBarUtils.getScreenHeight(context) / 4);
            // An upward release longer than one eighth of the screen height calls
            // restoreContent(false); any other release calls restoreContent(true). For example, on
            // a 2400px screen the threshold is 300, so -350 gives false and -200 gives true.
            if (dstY<0 && Math.abs(dstY)>NavigationBarUtils.getScreenHeight(context)/8){
             contentBehavior.restoreContent(false);
            }else {
            contentBehavior.restoreContent(true);
            }

        }

        @Override
        public void onFingerUp(int remaining, int duration) {//没用到

        }

    }

    /**
     * Colors only the first occurrence of target. target must appear in raw, because its index is
     * the span start. For example, "再下 3单" with target "3单" colors indices 3 to 5.
     */
    private Spannable buildHighlight(String raw, int colorId, String target) {
        Spannable span = new SpannableString(raw);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), raw.indexOf(target), raw.indexOf(target) + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Collapsed-only views fade out and expanded-only views fade in over gapLarge pixels of growth
     * past baseHeight. For example, gapLarge 45 and 9 pixels of growth give alphas of 0.8 and 0.2.
     */
    private void updateAlpha(int currentHeight) {
        int iii = currentHeight - baseHeight;
        postcardContent.setAlpha((1 - (iii * 1f / gapLarge)));
        specLayout.setAlpha((1 - (iii * 1f / gapLarge)));
        collectLayout.setAlpha((1 - (iii * 1f / gapLarge)));
        expansionPostcardHint.setAlpha((iii * 1f / gapLarge));
        expansionPostcardContent.setAlpha((iii * 1f / gapLarge));
        expansionCouponCard.setAlpha((iii * 1f / gapLarge));
        expansionNoticeFlagLayout.setAlpha((iii * 1f / gapLarge));
        // Growth beyond twice gapLarge (90 pixels when gapLarge is 45) shows the expanded views.
        // The coupon card and the activity list appear only when the shop has that data.
        if (iii>gapLarge*2) {
            if (outShopBean.coupons!=null){
                expansionCouponCard.setVisibility(View.VISIBLE);
            }
            if (outShopBean.activities!=null && outShopBean.activities.size()>0){
                expansionNoticeFlagLayout.setVisibility(View.VISIBLE);
            }
            expansionPostcardHint.setVisibility(View.VISIBLE);
            expansionPostcardContent.setVisibility(View.VISIBLE);
        }
        // Growth under 2 pixels, including none at all, hides only the expanded coupon card. The
        // other expanded views keep their visibility at an alpha below 2/gapLarge.
        if (iii<2){
            expansionCouponCard.setVisibility(View.GONE);
        }

    }

    //折叠状态下，隐藏展开的布局
    private void hideExpansionIfCollapsed(float height) {
        // Compares exact float equality with collapsedHeight. Because bindShop passes
        // collapsedHeight itself, both expanded views are always hidden on that call.
        if (height==collapsedHeight){
            expansionCouponCard.setVisibility(View.GONE);
            expansionNoticeFlagLayout.setVisibility(View.GONE);
        }
    }

    private void showRuleDialog() {
        StringBuilder sb = new StringBuilder();
        // startime and endtime are in seconds and are converted to milliseconds before formatting.
        // The text lists the period, the reward, the order count and two fixed notes.
        sb.append("1.活动时间:" + DateUtils2.formatDate(Long.parseLong(String.valueOf(outShopBean.collect.startime)) * 1000) + "-" + DateUtils2.formatDate(Long.parseLong(String.valueOf(outShopBean.collect.endtime)) * 1000) + "\n");
        // full 0 labels the reward as an instant-reduction coupon; any other value labels it a
        // threshold-reduction coupon, matching the wording in bindShop.
        if (outShopBean.collect.full==0){
            sb.append("2.奖品: " + outShopBean.collect.money + "元立减券" + "\n");
        }else{
            sb.append("2.奖品: " + outShopBean.collect.money + "元满减券" + "\n");
        }

        sb.append("3.集单数: " + outShopBean.collect.num + "单" + "\n");
        sb.append("4.在活动周期下单且订单为完成状态" + "\n");
        sb.append("5.任何疑问请咨询商家" + "\n");
        DialogHelper.showTipDialog(context, "说明", "确定", sb.toString(),
                new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
    }


    //隐藏掉兑换券
    public void hideExchange() {
        // Hides only the exchange coupon layout; the unused-exchange layout and the coupon card
        // keep their state.
        exchangeLayout.setVisibility(View.GONE);
    }
    //折叠标签区域
    public void applyCollapseHeight(int currentHeight,View child) {
        int showState = View.GONE;
        //展开到接近屏幕底部时显示箭头提示
        if (baseHeight!=0 && currentHeight >= NavigationBarUtils.getScreenHeight(context) - collapsedHeight - NavigationBarUtils.dpToPx(context, 30)) {
            showState = View.VISIBLE;
        } else {
            showState = View.GONE;
        }
        // Visibility is written only when it changes.
        if (headsupArrow.getVisibility() != showState) {
            headsupArrow.setVisibility(showState);
        }
        // The first call's height becomes baseHeight, so its own fade progress is 0. Collapsed
        // views are fully opaque and expanded views are transparent.
        if (baseHeight==0){
            baseHeight=currentHeight;
        }

        updateAlpha(currentHeight);
        // The cast requires the child to be a direct child of the CoordinatorLayout, which holds
        // for any view using this behavior.
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.height=currentHeight;
        // Setting the params again is what makes the new height take effect on the next layout.
        child.setLayoutParams(layoutParams);
    }
    //绑定优惠券信息
    public void bindCouponState(UniTakeAwayOutShopBean outShopBean) {
        // coupons must be non-null, which both callers check first. isGet 0 shows the red claim
        // state; any other value shows the pale claimed state.
        if (outShopBean.coupons.isGet == 0) {
            couponStatus.setText("领");
            couponLayout.setBackgroundColor(Color.parseColor("#E85850"));
        } else {
            couponStatus.setText("已领");
            couponLayout.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        // The sold-out text overrides the state set above when isGet is not 1 and isOver is 1,
        // even when isGet is 0.
        if (outShopBean.coupons.isGet != 1 && outShopBean.coupons.isOver == 1) {
            couponStatus.setText("已领完");
            couponLayout.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        // Applies the same three-way choice to the expanded card. It also sets whether the
        // expanded card and the collapsed coupon layout accept input, and uses 16dp text for the
        // short claim label and 12dp for the longer labels.
        if (outShopBean.coupons.isGet == 0) {
            expansionCouponStatus.setText("领");
            expansionCouponCard.setEnabled(true);
            couponLayout.setEnabled(true);
            expansionCouponStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            expansionCouponLayout.setBackgroundColor(Color.parseColor("#E85850"));
        } else {
            expansionCouponStatus.setText("已领取");
            expansionCouponStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            expansionCouponCard.setEnabled(false);
            couponLayout.setEnabled(false);
            expansionCouponLayout.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        if (outShopBean.coupons.isGet != 1 && outShopBean.coupons.isOver == 1) {
            expansionCouponStatus.setText("已领完");
            expansionCouponStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            expansionCouponCard.setEnabled(false);
            couponLayout.setEnabled(false);
            expansionCouponLayout.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        // The expanded coupon layout always ends shown; the card around it controls visibility.
        expansionCouponLayout.setVisibility(View.VISIBLE);
    }

    //绑定外卖商家信息
    public void bindShop(UniTakeAwayOutShopBean outShopBean) {
        // Stored first because updateAlpha and showRuleDialog read it later.
        this.outShopBean = outShopBean;
        // Both branches give the shop card the same white rounded drawable and the same icon lift.
        // They differ in collapsedHeight, the tab background color and the notice's right margin.
        if (outShopBean.signType == 0) {
            int colorTC = context.getResources().getColor(R.color.white);
            int colorBC = context.getResources().getColor(R.color.white);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(colorTC, 0, colorBC, 0,
                    0, gapLarge, gapLarge, 0, 0);
            shopInfoCard.setBackground(drawable);
            shopInfoCard.setClipToOutline(false);
            // Uses integer division, so gapSmall 30 gives an elevation of 3 pixels.
            shopInfoCard.setTranslationZ(gapSmall/10);
            storeIconCard.setTranslationY(-4*gapSmall);
            // Scales a 340-unit height from a 750-unit-wide design to the screen width, then
            // subtracts six gapSmall. For example, width 1080 and gapSmall 30 give 489.6 - 180 =
            // 309.6.
            collapsedHeight = (NavigationBarUtils.getScreenWidth(context) / 750f) * 340 -(gapSmall*6);
            tabLayoutBg.setBackgroundColor(context.getResources().getColor(R.color.gray_8d));

        } else {
            int colorTC = context.getResources().getColor(R.color.white);
            int colorBC = context.getResources().getColor(R.color.white);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(colorTC, 0, colorBC, 0,
                    0, gapLarge, gapLarge, 0, 0);
            shopInfoCard.setBackground(drawable);
            shopInfoCard.setClipToOutline(false);
            shopInfoCard.setTranslationZ(gapSmall/10);
            storeIconCard.setTranslationY(-4*gapSmall);
            // Scales 390 design units instead, with no subtraction, so a screen 1080 wide gives
            // 561.6.
            collapsedHeight = NavigationBarUtils.getScreenWidth(context) / 750f * 390;
            tabLayoutBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            RelativeLayout.LayoutParams  layoutParams= (RelativeLayout.LayoutParams) postcardContent.getLayoutParams();
            // Reserves eight gapSmall at the notice's right edge in this layout style.
            layoutParams.setMargins(0,0,8*gapSmall,0);
        }

        // The head layout starts at the same offset the scroll code pins the header to.
        headLayout.setTranslationY(collapsedHeight);
        storeName.setText(outShopBean.name);
        ImageLoader.getInstance().loadImageAdaptive(storeIcon, outShopBean.picture);
        // Rebuilds the progress dots on each bind: filled dots for orders placed, outline dots for
        // the rest. For example, num 5 and ordercnt 2 give 2 filled dots, 3 outline dots and "再下
        // 3单".
        if (outShopBean.collect != null) {
            rightLayout.removeAllViews();
            collectLayout.setVisibility(View.VISIBLE);
            //已有订单数
            for (int i = 0; i < outShopBean.collect.ordercnt; i++) {
                View dotView = inflater.inflate(R.layout.dotview_new, null);
                rightLayout.addView(dotView);
            }
            //unfill over
            int unFillOver = outShopBean.collect.num - outShopBean.collect.ordercnt;
            // When orders meet or exceed num, no outline dots are added, but the remaining-count
            // text still shows the zero or negative difference.
            if (unFillOver > 0) {
                for (int i = 0; i < unFillOver; i++) {
                    View dotView = inflater.inflate(R.layout.dotview_oval, null);
                    rightLayout.addView(dotView);
                }
            }
            collectTip1.setText("集满" + outShopBean.collect.num + "单返券");
            String remainText = "再下 " + unFillOver + "单";
            String rewardText = "";
            if (outShopBean.collect.full == 0) {
                rewardText = " 得 " + outShopBean.collect.money + "元立减券";
            } else {
                rewardText = " 得 " + outShopBean.collect.money + "元满减券";
            }
            // Highlight targets are built from the same numbers as the texts, so each target is
            // found. In the reward text the target is the amount plus the currency character.
            Spannable remainSpan = buildHighlight(remainText, R.color.color_FF4214, unFillOver + "单");
            Spannable rewardSpan = buildHighlight(rewardText, R.color.color_FF4214, outShopBean.collect.money + "元");
            collectTip2.setText(remainSpan);
            collectTip3.setText(rewardSpan);
        } else {
            collectLayout.setVisibility(View.GONE);
        }
        if (outShopBean.exchange_coupon!=null) {
            exchangeLayout.setVisibility(View.VISIBLE);
            exchangePrice.setText(SpanFormatter.prefixedSpan(context,NumberFormats.formatDisplayPrice(""+outShopBean.exchange_coupon.money),10,15));
        }else {
            exchangeLayout.setVisibility(View.GONE);
        }
        // A collect-coupon dialog is created and shown on every bindShop call where collect_coupon
        // is present. Its collect callback does nothing.
        if (outShopBean.collect_coupon!=null) {
            CollectCouponDialog collectCouponDialog = new CollectCouponDialog(context, outShopBean.collect_coupon);
            collectCouponDialog.setCanceledOnTouchOutside(true);
            collectCouponDialog.setListener(new CollectCouponDialog.OnCollectListener() {
                @Override
                public void onCollect() {
                }
            });
            collectCouponDialog.show();
        }
        if (outShopBean.exchange_unusedcoupon!=null) {
            unusedExchangeLayout.setVisibility(View.VISIBLE);
            unusedExchangePrice.setText(SpanFormatter.prefixedSpan(context,NumberFormats.formatDisplayPrice(""+outShopBean.exchange_unusedcoupon.money),10,15));
        }else {
            unusedExchangeLayout.setVisibility(View.GONE);
        }
        // A score of 0 means unrated: grey star and grey text. Any other score shows half its
        // value in orange beside a star.
        if (outShopBean.score != 0) {
            shopLevel.setText(NumberFormats.truncateFloatString(outShopBean.score / 2));
            shopLevel.setTextColor(Color.parseColor("#EE7D34"));
            Drawable drawable = context.getDrawable(R.mipmap.takeaway_level_star);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            shopLevel.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getDrawable(R.mipmap.takeaway_level_star_no);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            shopLevel.setText("无评分");
            shopLevel.setCompoundDrawables(drawable, null, null, null);
            shopLevel.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        }

        // The sales label depends on the app-wide home result: flag 1 gives monthly, 2 gives
        // quarterly, and anything else, including a missing result, gives a generic label.
        HomeResultBean r = BaseApplication.getInstance().getHomeResult();
        if (r!=null && r.getAbout()!=null && r.getAbout().sale_cnt_flag==1){
            shopSales.setText("月销 "+ForumUtils.formatTenThousandsInt(outShopBean.sale_count));
        }else if (r!=null && r.getAbout()!=null && r.getAbout().sale_cnt_flag==2){
            shopSales.setText("季销 "+ForumUtils.formatTenThousandsInt(outShopBean.sale_count));
        }else{
            shopSales.setText("销量 "+ForumUtils.formatTenThousandsInt(outShopBean.sale_count));
        }

        shopDelivery.setText("配送约" + outShopBean.transit_time + "分钟");
        bindCollapsedInfo(outShopBean);
        bindNoticeAndActivities(outShopBean);
        // Must come last: the two binders above may set the expanded coupon card and activity list
        // visible, and this call hides them again until updateAlpha shows them on expansion.
        hideExpansionIfCollapsed(collapsedHeight);
    }
    //绑定展开时差异化信息
    public final void bindNoticeAndActivities(UniTakeAwayOutShopBean outShopBean) {
        //公告栏
        expansionPostcardContent.setText(outShopBean.notice);

        // When called from bindShop, this visible state is undone right after by
        // hideExpansionIfCollapsed.
        if (outShopBean.coupons != null) {
            expansionCouponCard.setVisibility(View.VISIBLE);
            expansionCouponPrice.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice("" + outShopBean.coupons.money), 10, 25));
            expansionCouponDesc.setText("满" + outShopBean.coupons.fullMoney + "元可用");
            expansionCouponEndTime.setText("有效期至:" + outShopBean.coupons.toTime);
            bindCouponState(outShopBean);
        } else {
            expansionCouponCard.setVisibility(View.GONE);
        }
        if (outShopBean.activities != null && outShopBean.activities.size() > 0) {
            expansionNoticeFlagLayout.setVisibility(View.VISIBLE);
            expansionNoticeFlagLayout.removeAllViews();
            if (outShopBean.coupons==null){
                // Without a coupon card, the activity list gets a 50dp top margin.
                LinearLayout.LayoutParams  layoutParams= (LinearLayout.LayoutParams) expansionNoticeFlagLayout.getLayoutParams();
                layoutParams.setMargins(0,NavigationBarUtils.dpToPx(context,50),0,0);
            }

            // Each activity becomes a TextView with a left icon chosen by type. Types 0 to 3, 5,
            // 11 and 12 have fixed icons, type 4 picks by whether platforuser is 0, and any other
            // type gets a default discount icon.
            for (int i = 0; i < outShopBean.activities.size(); i++) {
                UniTakeAwaySpecialEntity entity = outShopBean.activities.get(i);
                TextView textView = new TextView(context);
                textView.setText("" + entity.title);
                Drawable drawable = null;
                if (entity.type == 0) {//减
                    drawable = context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
                } else if (entity.type == 1) {//退
                    drawable = context.getDrawable(R.mipmap.takeaway_back_flag_ic);
                } else if (entity.type == 2) {//赠
                    drawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
                } else if (entity.type == 3) {//折
                    drawable = context.getDrawable(R.mipmap.takeaway_dis_flag_ic);
                } else if (entity.type == 4) {//首、新
                    if (entity.platforuser == 0) {
                        drawable = context.getDrawable(R.mipmap.takeaway_first_order_img);
                    } else {
                        drawable = context.getDrawable(R.mipmap.takeaway_new_flag_ic);
                    }
                } else if (entity.type == 5) {//领
                    drawable = context.getDrawable(R.mipmap.takeaway_receive_flag_ic);
                } else if (entity.type == 12) {
                    drawable = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                } else if (entity.type == 11) {
                    drawable = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                } else {
                    drawable = context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context,10));
                    textView.setPadding(0,0,0,NavigationBarUtils.dpToPx(context,5));
                }
                // Converts 12dp to pixels and back; setTextSize then uses the result as sp.
                textView.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,12)));
                textView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                expansionNoticeFlagLayout.addView(textView);
            }
        } else {
            expansionNoticeFlagLayout.setVisibility(View.GONE);
        }
    }
    //展示店铺活动列表
    public final void bindActivityFlags(ExpandFlowLayout expandFlowLayout, RelativeLayout specLayout, UniTakeAwayOutShopBean outShopBean, int num) {
        // Starts from an empty flow and a hidden spec row. A shop with no activitiesn, or with
        // only type-3 entries among the first num, leaves both that way.
        expandFlowLayout.removeAllViews();
        specLayout.setVisibility(View.GONE);
        if (outShopBean.activitiesn == null || outShopBean.activitiesn.size() <= 0) {
            return;
        }
        int rredColor = context.getResources().getColor(R.color.takeaway_flag_red_color);

        // num must not exceed activitiesn.size(), since the first num entries are read by index.
        for (int i = 0; i < num; i++) {
            UniTakeAwaySpecialEntity entity = outShopBean.activitiesn.get(i);
            if (entity.type == 3) {
                continue;
            }
            specLayout.setVisibility(View.VISIBLE);
            if (entity.type == 12) {
                // Type 12 is shown as an image inserted at index 0, so it comes before every text
                // tag. Other types become red text tags with a red-based background, appended in
                // order.
                View flagImg = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                expandFlowLayout.addView(flagImg, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tagTv = view.findViewById(R.id.tv_host_searchname);
                tagTv.setText(entity.title);
                tagTv.setBackground(DrawableFactory.createDefaultDrawable(context, rredColor));
                tagTv.setTextColor(rredColor);
                expandFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

    }
    //绑定折叠时信息
    public final void bindCollapsedInfo(UniTakeAwayOutShopBean outShopBean) {
        postcardContent.setText("公告:" + outShopBean.notice);
        // With coupons, the card shows the coupon and, if present, the exchange coupon. Without
        // coupons it shows the exchange coupon, else the unused exchange coupon, else it turns
        // INVISIBLE.
        if (outShopBean.coupons != null) {
            couponCard.setVisibility(View.VISIBLE);
            if (outShopBean.exchange_coupon != null) {
                exchangeLayout.setVisibility(View.VISIBLE);//有优惠券有兑换券
            } else {
                exchangeLayout.setVisibility(View.GONE);//有优惠券没兑换券
            }
            couponPrice.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice("" + outShopBean.coupons.money), 10, 12));
            bindCouponState(outShopBean);//绑定优惠券状态
        } else {
            if (outShopBean.exchange_coupon != null) {
                couponCard.setVisibility(View.VISIBLE);//没优惠券有兑换券
                exchangeLayout.setVisibility(View.VISIBLE);//显示兑换券
                couponLayout.setVisibility(View.GONE);
            } else {
                if (outShopBean.exchange_unusedcoupon != null) {
                    couponCard.setVisibility(View.VISIBLE);
                    unusedExchangeLayout.setVisibility(View.VISIBLE);
                    couponLayout.setVisibility(View.GONE);
                    exchangeLayout.setVisibility(View.GONE);

                } else {
                   // INVISIBLE rather than GONE, so the card still holds its space in the layout.
                   couponCard.setVisibility(View.INVISIBLE);
                }
            }
        }
        //动态计算有多少活动个数
        int flagSize=TakeAwayTextMeasure.fitUniSpecialTags(context,outShopBean.activitiesn,0,0,specArrow);
        bindActivityFlags(flagLayout, specLayout, outShopBean, flagSize);
        specArrow.setVisibility(View.VISIBLE);
        //判断是否有活动 无活动显示箭头 有活动不显示箭头
        if(flagLayout.getChildCount() >= 1){
            postcardContent.setCompoundDrawables(null, null, null, null);
        }else{
            // Draws the down arrow at the right end of the notice text.
            Drawable drawable = context.getDrawable(R.mipmap.takeaway_list_special_down2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            postcardContent.setCompoundDrawables(null, null, drawable, null);

        }
    }

}

/*
 * Drives the collapsible shop header on a takeaway shop screen. As a CoordinatorLayout behavior
 * tied to the content list, it stretches or slides the header as that list moves, and it
 * cross-fades a compact shop summary with an expanded detail panel. onLayoutChild calls bindViews
 * on every layout pass to look up the child views and attach the bounce and rule-dialog listeners.
 * bindShop then fills those views from a shop bean and fixes collapsedOffset, which every later
 * geometry step uses. onDependentViewChanged passes the content translation to applyHeight, which
 * records baseHeight on first use and then calls updateCouponAlpha; that method reads shopBean
 * once the header grows past twice cornerRadius.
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

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import com.talsara.wodeshaoyang.view.NestedScrollingLinearLayout;
import com.talsara.wodeshaoyang.view.rebound.ReBondLinearLayout;

import app.callback.VoidCallback;
import app.dialog.CouponDialog;
import app.dialog.DialogHelper;
import app.image2.ImageLoader;
import listener.OnBounceDistanceChangeListener;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.RecentTimestampChecker;
import app.util.SpanFormatter;
import app.util.TakeAwayTextMeasure;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.List;

/**
 * The fields are public and left unset until bindViews (view references) and bindShop (shopBean,
 * collapsedOffset) have run, so most methods assume both have been called.
 */
public class TakeAwayCollaspBehavior extends CoordinatorLayout.Behavior {
    public View tabLayoutBg;
    public CardView shopInfoCard;
    public CardView couponCard;
    public View couponLayout;
    public TextView couponStatusText;

    public LinearLayout expansionNoticeFlagLayout;
    public ImageView specialArrow;

    public TextView expansionPostcardHint;
    public TextView expansionPostcardContent;

    public View expansionCouponLayout;
    public TextView expansionCouponPrice;
    public CardView expansionCouponCard;
    public TextView expansionCouponDesc;
    public TextView expansionCouponEndTime;
    public TextView expansionCouponStatus;

    public RelativeLayout specLayout;
    public ExpandFlowLayout flagFlowLayout;

    public RelativeLayout shopInfoRoot;
    public TextView storeName;
    public ImageView storeIcon;
    public View storeIconCard;
    public ReBondLinearLayout headLayout;
    public ImageView parityIcon;
    public ImageView newStoreIcon;
    public ImageView inStoreIcon;
    public TextView shopLevel;
    public TextView shopSales;
    public TextView shopDelivery;

    public TextView postcardContent;

    public LinearLayout reduceAllFlagRow;

    public TextView couponPriceValue;

    public LinearLayout collectLayout;
    public TextView collectFullText;
    public TextView collectRemainText;
    public TextView collectRewardText;

    public LinearLayout exchangeLayout;
    public TextView exchangePrice;
    public LinearLayout unusedExchangeLayout;
    public TextView unusedExchangePrice;

    public NestedScrollingLinearLayout contentLayout;
    public Context context;
    /**
     * 10dp in pixels, used as the base unit for header geometry: translationZ is smallGap / 10,
     * the icon lift is 4x, the offset trim is 6x and the notice margin is 8x.
     */
    public int smallGap;
    /**
     * 15dp in pixels. It serves as the card's top corner radius and also as the pixel distance
     * over which updateCouponAlpha fades the summary views out and the expanded views in.
     */
    public int cornerRadius;
    public TakeawayContentBehavior contentBehavior;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Resting translationY of the header, set in bindShop from the screen width. Stretch heights
     * and slide offsets are measured relative to it.
     */
    public float collapsedOffset;
    public TakeAwayOutShopBean shopBean;
    /**
     * Translation of the content layout captured on the first handled change; zero means it has
     * not been captured yet.
     */
    public float parentTransY;
    public ImageView headsupArrow;
    public LayoutInflater inflater;
    public ImageView questionIcon;
    /**
     * Header height at rest, recorded by the first applyHeight call. Zero means not yet known,
     * which keeps the pull-up arrow hidden.
     */
    public int baseHeight;
    /**
     * Makes onDependentViewChanged ignore its first callback, before any geometry is captured.
     */
    public boolean skipFirst = true;

    /**
     * Leaves context, smallGap and cornerRadius unset; only the XML constructor below fills them.
     */
    public TakeAwayCollaspBehavior() {
    }

    /**
     * Converts the two dp sizes once, using the context from the layout inflater.
     */
    public TakeAwayCollaspBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        smallGap = NavigationBarUtils.dpToPx(context, 10f);
        cornerRadius = NavigationBarUtils.dpToPx(this.context, 15f);
    }

    /**
     * Looks up every header view, either from the coordinator or from the shop info root inside
     * it. Because onLayoutChild calls this on each layout pass, the references and listeners are
     * replaced every time.
     */
    public final void bindViews(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
        contentLayout = coordinatorLayout.findViewById(R.id.takeaway_content_layout_ll);
        // The content layout must be a direct child of the CoordinatorLayout, or this cast fails.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
        // contentBehavior is assigned only when the content layout's behavior is a
        // TakeawayContentBehavior; the bounce listener calls it without a check.
        if (lp.getBehavior() instanceof TakeawayContentBehavior) {
            contentBehavior = (TakeawayContentBehavior) lp.getBehavior();
        }
        inflater = LayoutInflater.from(context);

        tabLayoutBg = coordinatorLayout.findViewById(R.id.takeaway_type_tablayout_bg);
        shopInfoCard = coordinatorLayout.findViewById(R.id.shop_info_detail_layout_cv);
        shopInfoRoot = coordinatorLayout.findViewById(R.id.shop_info_detail_layout_root);
        headLayout = coordinatorLayout.findViewById(R.id.head);

        storeName = shopInfoRoot.findViewById(R.id.takeaway_store_name_tv);
        storeIcon = shopInfoRoot.findViewById(R.id.takeaway_store_icon_iv);
        inStoreIcon = shopInfoRoot.findViewById(R.id.instore_tv);
        newStoreIcon = shopInfoRoot.findViewById(R.id.new_store_open_tv);
        parityIcon = shopInfoRoot.findViewById(R.id.parity_iv);
        storeIconCard = shopInfoRoot.findViewById(R.id.takeaway_store_icon_cv);
        shopLevel = shopInfoRoot.findViewById(R.id.takeaway_shop_level_tv);
        shopSales = shopInfoRoot.findViewById(R.id.takeaway_shop_sales_tv);
        shopDelivery = shopInfoRoot.findViewById(R.id.takeaway_shop_delivery_tv);
        postcardContent = shopInfoRoot.findViewById(R.id.takeaway_shop_postcard_content);
        specialArrow = shopInfoRoot.findViewById(R.id.takeaway_spec_arrow_iv);
        flagFlowLayout = shopInfoRoot.findViewById(R.id.flag_flowlayout);
        specLayout = shopInfoRoot.findViewById(R.id.takeaway_spec_layout);

        reduceAllFlagRow = shopInfoRoot.findViewById(R.id.ll_right);
        collectLayout = shopInfoRoot.findViewById(R.id.outshop_collect_ll);
        collectFullText = shopInfoRoot.findViewById(R.id.outshop_collect_tv1);
        collectRemainText = shopInfoRoot.findViewById(R.id.outshop_collect_tv2);
        collectRewardText = shopInfoRoot.findViewById(R.id.outshop_collect_tv3);
        questionIcon = shopInfoRoot.findViewById(R.id.iv_question);
        exchangeLayout = shopInfoRoot.findViewById(R.id.ll_outshop_exchange);
        exchangePrice = shopInfoRoot.findViewById(R.id.tv_coupon_price);
        unusedExchangeLayout = shopInfoRoot.findViewById(R.id.ll_outshop_exchange_unusered);
        unusedExchangePrice = shopInfoRoot.findViewById(R.id.tv_coupon_price_unusered);

        couponCard = shopInfoRoot.findViewById(R.id.coupon_cv1);
        couponPriceValue = shopInfoRoot.findViewById(R.id.coupon_price_tv);
        couponStatusText = shopInfoRoot.findViewById(R.id.coupon_status_tv);
        couponLayout = shopInfoRoot.findViewById(R.id.coupon_ll1);

        expansionCouponLayout = shopInfoRoot.findViewById(R.id.expansion_coupon_ll);
        expansionCouponPrice = shopInfoRoot.findViewById(R.id.expansion_coupon_price_tv);
        expansionCouponDesc = shopInfoRoot.findViewById(R.id.expansion_coupon_desc);
        expansionCouponEndTime = shopInfoRoot.findViewById(R.id.expansion_coupon_endtime);
        expansionCouponStatus = shopInfoRoot.findViewById(R.id.expansion_coupon_status_tv);
        expansionCouponCard = shopInfoRoot.findViewById(R.id.expansion_coupon_cv);
        expansionNoticeFlagLayout = shopInfoRoot.findViewById(R.id.expansion_takeaway_store_notice_flag_layout);
        expansionPostcardHint = shopInfoRoot.findViewById(R.id.expansion_takeaway_shop_postcard_hint);
        expansionPostcardContent = shopInfoRoot.findViewById(R.id.expansion_takeaway_shop_postcard_content2);
        headsupArrow = shopInfoRoot.findViewById(R.id.ivHeadsupArrow);

        // Registers a new listener on each call, replacing the one set on the previous layout
        // pass.
        headLayout.setOnBounceDistanceChangeListener(new BounceDistanceListener());
        questionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
    }

    /**
     * Handles the release of a bounce drag on the head layout and tells the content behavior how
     * to restore.
     */
    public final class BounceDistanceListener implements OnBounceDistanceChangeListener {
        @Override
        public void onFingerUp(float difY, long upDistanceTime) {
            Logger.logError("================onFingerUp==========difY=" + difY + " DensityUtils.getScreenH(mContext) / 4 = " + NavigationBarUtils.getScreenHeight(context) / 4);
            // Only an upward drag (negative difY) longer than an eighth of the screen chooses
            // restore(false). For example, on a 2400px screen the threshold is 300, so difY = -350
            // gives false, while -200 or +500 give true.
            if (difY < 0 && Math.abs(difY) > NavigationBarUtils.getScreenHeight(context) / 8) {
                contentBehavior.restore(false);
            } else {
                contentBehavior.restore(true);
            }
        }

        @Override
        public void onDistanceChange(float y) {
        }

        @Override
        public void onFingerUp(int x, int y) {

        }

        @Override
        public void onDistanceChange(int x, int y) {

        }
    }

    /**
     * Maps how far the header has grown past baseHeight to opacity. The notice, tag row and
     * collect row fade out as the expanded notice, coupon card and activity list fade in.
     */
    public final void updateCouponAlpha(int height) {
        int diff = height - baseHeight;
        float alpha = diff * 1.0F;
        // For example, with cornerRadius 45px and diff 30, ratio is about 0.67, so the summary
        // views get alpha 0.33 and the expanded views 0.67. A negative diff gives a negative
        // ratio.
        float ratio = alpha / cornerRadius;

        postcardContent.setAlpha(1 - ratio);
        specLayout.setAlpha(1 - ratio);
        collectLayout.setAlpha(1 - ratio);

        float reverseRatio = alpha / cornerRadius;
        expansionPostcardHint.setAlpha(reverseRatio);
        expansionPostcardContent.setAlpha(reverseRatio);
        expansionCouponCard.setAlpha(reverseRatio);
        expansionNoticeFlagLayout.setAlpha(reverseRatio);
        // The expanded views are only made visible once the header is more than two fade distances
        // taller than rest (above 90px in the example). The coupon card and activity list still
        // require data in shopBean.
        if (diff > cornerRadius * 2) {
            if (shopBean.coupons != null) {
                expansionCouponCard.setVisibility(View.VISIBLE);
            }
            List<TakeAwaySpecialEntity> activities = shopBean.activities;
            if (activities != null && activities.size() > 0) {
                expansionNoticeFlagLayout.setVisibility(View.VISIBLE);
            }
            expansionPostcardHint.setVisibility(View.VISIBLE);
            expansionPostcardContent.setVisibility(View.VISIBLE);
        }
        // Near the rest height (diff 0 or 1) the expanded coupon card is hidden again. The hint,
        // notice and activity list are not hidden here.
        if (diff < 2) {
            expansionCouponCard.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the header's layout height and updates the overlays that depend on it.
     */
    public void applyHeight(int height, View view) {
        // Height at which the pull-up arrow appears. For example, a 2400px screen, collapsedOffset
        // 310 and 30dp = 90px give 2000.
        float existMore = NavigationBarUtils.getScreenHeight(context) - collapsedOffset - NavigationBarUtils.dpToPx(context, 30);
        // The arrow stays hidden until baseHeight is known. This test runs before baseHeight is
        // set below, so the very first call always hides it.
        int visibility = baseHeight != 0 && height >= existMore ? View.VISIBLE : View.GONE;
        // Visibility is only written when it changes, to avoid extra work during continuous drags.
        if (headsupArrow.getVisibility() != visibility) {
            headsupArrow.setVisibility(visibility);
        }
        // The first height passed in becomes the rest height, so that first call yields diff 0 in
        // updateCouponAlpha.
        if (baseHeight == 0) {
            baseHeight = height;
        }
        updateCouponAlpha(height);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Stores the bean for later use by updateCouponAlpha and showRuleDialog, then fills the
     * summary and expanded views. It ends by hiding the expanded panel, so the header starts in
     * its compact state.
     */
    public void bindShop(TakeAwayOutShopBean outShopBean) {
        this.shopBean = outShopBean;

        // Both branches set the same rounded white background. signType 0 gives a smaller resting
        // offset and a gray tab background; any other value gives a larger offset, a white tab
        // background and a right margin on the notice text.
        if (shopBean.signType == 0) {
            GradientDrawable gd = DrawableFactory.createRoundDrawable(context.getResources().getColor(R.color.white), 0, context.getResources().getColor(R.color.white), 0, 0, cornerRadius, cornerRadius, 0f, 0f);
            shopInfoCard.setBackground(gd);
            shopInfoCard.setClipToOutline(false);
            // Integer division: a smallGap of 30px gives a translationZ of 3.
            shopInfoCard.setTranslationZ(smallGap / 10);
            storeIconCard.setTranslationY(-smallGap * 4);
            // For example, with a 1080px-wide screen and smallGap 30, 1080 / 750 * 340 = 489.6,
            // minus 180 gives 309.6. The other branch gives 1080 / 750 * 390 = 561.6.
            collapsedOffset = NavigationBarUtils.getScreenWidth(context) * 1.0F / 750 * 340 - smallGap * 6;
            tabLayoutBg.setBackgroundColor(context.getResources().getColor(R.color.gray_8d));
        } else {
            GradientDrawable gd = DrawableFactory.createRoundDrawable(context.getResources().getColor(R.color.white), 0, context.getResources().getColor(R.color.white), 0, 0, cornerRadius, cornerRadius, 0f, 0f);
            shopInfoCard.setBackground(gd);
            shopInfoCard.setClipToOutline(false);
            shopInfoCard.setTranslationZ(smallGap / 10);
            storeIconCard.setTranslationY(-smallGap * 4);
            collapsedOffset = NavigationBarUtils.getScreenWidth(context) * 1.0F / 750 * 390;
            tabLayoutBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            // The layout params are changed in place without calling setLayoutParams, so the
            // margin applies on the next layout.
            RelativeLayout.LayoutParams postcardParams = (RelativeLayout.LayoutParams) postcardContent.getLayoutParams();
            postcardParams.setMargins(0, 0, smallGap * 8, 0);
        }
        // Places the header at its resting position before any dependency change arrives.
        headLayout.setTranslationY(collapsedOffset);
        storeName.setText(shopBean.name);
        ImageLoader.getInstance().loadImageAdaptive(storeIcon, shopBean.picture);
        parityIcon.setVisibility(View.GONE);
        // sendType 2 shows only the in-store badge. Otherwise a recently created shop gets the
        // new-store badge, and an older shop gets the parity badge only when shop_type is 1.
        if (shopBean.sendType == 2) {
            newStoreIcon.setVisibility(View.GONE);
        } else {
            if (RecentTimestampChecker.isRecent(shopBean.created)) {
                newStoreIcon.setVisibility(View.VISIBLE);
                parityIcon.setVisibility(View.GONE);
            } else {
                newStoreIcon.setVisibility(View.GONE);
                if (shopBean.shop_type == 1) {
                    parityIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        if (shopBean.sendType == 2) {
            inStoreIcon.setVisibility(View.VISIBLE);
        } else {
            inStoreIcon.setVisibility(View.GONE);
        }
        // Builds one dot per order in the collect progress. For example, num 5 and ordercnt 2 add
        // 2 filled dots and 3 hollow ones, and the text reads "再下 3单".
        if (shopBean.collect != null) {
            // Old dots are removed first, so calling bindShop again does not double them.
            reduceAllFlagRow.removeAllViews();
            collectLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < shopBean.collect.ordercnt; i++) {
                reduceAllFlagRow.addView(inflater.inflate(R.layout.dotview, null));
            }
            // When ordercnt reaches or passes num, lastnum is zero or negative. No hollow dots are
            // added, but the text still shows that number.
            int lastnum = shopBean.collect.num - shopBean.collect.ordercnt;
            if (lastnum > 0) {
                for (int j = 0; j < lastnum; j++) {
                    reduceAllFlagRow.addView(inflater.inflate(R.layout.dotview_oval, null));
                }
            }
            // The full-count line is plain text; the next two lines color only their number part.
            collectFullText.setText("集满" + shopBean.collect.num + "单返券");
            String collectRemainText = "再下 " + lastnum + "单";
            String couponMaxText = " 得 " + shopBean.collect.money + "元";
            // full 0 labels the reward as a no-threshold coupon (立减券); any other value labels it
            // as a spend-threshold coupon (满减券).
            if (shopBean.collect.full == 0) {
                couponMaxText += "立减券";
            } else {
                couponMaxText += "满减券";
            }
            // Each highlight string is built from the same pieces as its full text, so
            // highlightText always finds it.
            Spannable sp1 = highlightText(collectRemainText, R.color.color_FF4214, lastnum + "单");
            Spannable sp2 = highlightText(couponMaxText, R.color.color_FF4214, shopBean.collect.money + "元");
            this.collectRemainText.setText(sp1);
            this.collectRewardText.setText(sp2);
        } else {
            collectLayout.setVisibility(View.GONE);
        }
        // The expandable-coupon row shows only when there is an exchange coupon and no unused one.
        // The price text is set either way.
        if (shopBean.exchange_coupon != null) {
            if (shopBean.exchange_unusedcoupon != null) {
                exchangeLayout.setVisibility(View.GONE);
            } else {
                exchangeLayout.setVisibility(View.VISIBLE);
            }
            String price = NumberFormats.formatDisplayPrice(shopBean.exchange_coupon.money + "");
            exchangePrice.setText("最高膨胀至" + price + "元");
        } else {
            exchangeLayout.setVisibility(View.GONE);
        }
        // A new coupon dialog is created and shown on every bindShop call whose bean carries
        // collect_coupon.
        if (shopBean.collect_coupon != null) {
            CouponDialog couponDialog = new CouponDialog(context, shopBean.collect_coupon);
            couponDialog.setCanceledOnTouchOutside(true);
            couponDialog.setListener(new CouponDialog.OnCouponUseListener() {
                @Override
                public void onUse() {

                }
            });
            couponDialog.show();
        }
        // An unused exchange coupon overrides the block above: the normal exchange row is hidden
        // and the unused row shows its own price.
        if (shopBean.exchange_unusedcoupon != null) {
            exchangeLayout.setVisibility(View.GONE);
            unusedExchangeLayout.setVisibility(View.VISIBLE);
            String price = NumberFormats.formatDisplayPrice(shopBean.exchange_unusedcoupon.money + "");
            unusedExchangePrice.setText(SpanFormatter.prefixedSpan(context, price, 10, 15));
        } else {
            unusedExchangeLayout.setVisibility(View.GONE);
        }
        // A zero score counts as unrated and shows "无评分" with the empty star. Otherwise half the
        // score is shown in orange with a filled star.
        if (shopBean.score != 0) {
            shopLevel.setText(NumberFormats.truncateFloatString(shopBean.score / 2));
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

        // The global home result picks the sales label: flag 1 is monthly, flag 2 is quarterly,
        // and anything else, including missing data, is a generic label.
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 1) {
            shopSales.setText("月销 " + ForumUtils.formatTenThousandsInt(shopBean.sale_count));
        } else if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().sale_cnt_flag == 2) {
            shopSales.setText("季销 " + ForumUtils.formatTenThousandsInt(shopBean.sale_count));
        } else {
            shopSales.setText("销量 " + ForumUtils.formatTenThousandsInt(shopBean.sale_count));
        }

        shopDelivery.setText("配送约" + shopBean.transit_time + "分钟");
        // bindCouponInfo makes the expanded card and list visible, and updateCouponVisibility then
        // hides them again. Because collapsedOffset is passed in, the equality test always
        // matches, so the expanded views stay hidden until updateCouponAlpha shows them.
        bindCouponSection(outShopBean);

        bindCouponInfo(outShopBean);
        updateCouponVisibility(collapsedOffset);
    }

    /**
     * Fills the expanded panel: the full notice, the large coupon card, and one icon-and-text row
     * per activity.
     */
    public final void bindCouponInfo(TakeAwayOutShopBean shop) {
        expansionPostcardContent.setText(shop.notice);
        if (shop.coupons != null) {
            expansionCouponCard.setVisibility(View.VISIBLE);
            String price = shop.coupons.money + "";
            expansionCouponPrice.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(price), 10, 25));
            expansionCouponDesc.setText("满" + shop.coupons.fullMoney + "元可用");
            expansionCouponEndTime.setText("有效期至:" + shop.coupons.toTime);
            // Only reached when coupons is non-null, which bindCouponStatus requires.
            bindCouponStatus(shop);
        } else {
            expansionCouponCard.setVisibility(View.GONE);
        }

        List<TakeAwaySpecialEntity> activities = shop.activities;
        if (activities != null && activities.size() > 0) {
            expansionNoticeFlagLayout.setVisibility(View.VISIBLE);
            // Clears earlier rows so repeated binds do not stack them.
            expansionNoticeFlagLayout.removeAllViews();
            // With no coupon card, the activity list is pushed 50dp down. The params are changed
            // in place and apply on the next layout.
            if (shop.coupons == null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expansionNoticeFlagLayout.getLayoutParams();
                params.setMargins(0, NavigationBarUtils.dpToPx(context, 50), 0, 0);
            }
            for (int i = 0; i < shop.activities.size(); i++) {
                TakeAwaySpecialEntity entity = shop.activities.get(i);
                TextView textView = new TextView(context);
                textView.setText("" + entity.title);
                Drawable img;
                // The icon is chosen by activity type. Types not listed, including unknown ones,
                // fall back to the generic discount flag.
                if (entity.type == 0) {
                    //满减
                    img = context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
                } else if (entity.type == 1) {
                    //返券
                    img = context.getDrawable(R.mipmap.takeaway_back_flag_ic);
                } else if (entity.type == 2) {
                    //赠送
                    img = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
                } else if (entity.type == 3) {
                    //折扣
                    img = context.getDrawable(R.mipmap.takeaway_dis_flag_ic);
                } else if (entity.type == 4) {
                    if (entity.platforuser == 0) {
                        //新人平台
                        img = context.getDrawable(R.mipmap.takeaway_first_order_img);
                    } else {
                        //新人
                        img = context.getDrawable(R.mipmap.takeaway_new_flag_ic);
                    }
                } else if (entity.type == 5) {
                    img = context.getDrawable(R.mipmap.takeaway_receive_flag_ic);
                } else if (entity.type == 12) {
                    img = context.getDrawable(R.mipmap.takeaway_list_activi_vip_icon);
                } else if (entity.type == 11) {
                    img = context.getDrawable(R.mipmap.takeaway_actegory_half_price_img);
                } else {
                    img = context.getDrawable(R.mipmap.takeaway_discount_flag_ic);
                }
                if (img != null) {
                    // Minimum sizes are used as bounds because setCompoundDrawables, unlike the
                    // intrinsic-bounds variant, draws nothing without bounds.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    textView.setCompoundDrawables(img, null, null, null);
                    textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10));
                    textView.setPadding(0, 0, 0, NavigationBarUtils.dpToPx(context, 5));
                }
                // Converts 12dp to pixels and back, then passes the result to setTextSize, whose
                // default unit is sp.
                textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 12)));
                textView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                expansionNoticeFlagLayout.addView(textView);
            }
        } else {
            expansionNoticeFlagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the compact tag row from the first count entries of activitiesn. The section stays
     * hidden unless at least one shown entry has a type other than 3.
     */
    public final void addActivityFlags(ExpandFlowLayout flowLayout, RelativeLayout specRoot, TakeAwayOutShopBean shop, int count) {
        flowLayout.removeAllViews();
        specRoot.setVisibility(View.GONE);
        List<TakeAwaySpecialEntity> activitiesn = shop.activitiesn;
        if (activitiesn != null && activitiesn.size() > 0) {
            int flagTxtColor = context.getResources().getColor(R.color.takeaway_flag_red_color);
            // count must not exceed the size of activitiesn, because entries are read by index.
            // When the list is null or empty, count is ignored.
            for (int i = 0; i < count; i++) {
                TakeAwaySpecialEntity item = shop.activitiesn.get(i);
                // Type 3 entries are skipped and do not make the section visible.
                if (item.type != 3) {
                    specRoot.setVisibility(View.VISIBLE);
                    if (item.type == 12) {
                        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        // Type 12 uses an image-only layout inserted at index 0, so it always
                        // leads the row.
                        flowLayout.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (item.type == -1) {
                        // Type -1 uses an image-plus-text layout without recoloring. All other
                        // types get a red outlined text tag.
                        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView hostService = view.findViewById(R.id.tv_txt);
                        hostService.setText(item.title);
                        flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView hostService = view.findViewById(R.id.tv_host_searchname);
                        hostService.setText(item.title);
                        hostService.setBackground(DrawableFactory.createDefaultDrawable(context, flagTxtColor));
                        hostService.setTextColor(flagTxtColor);
                        flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }
    }

    /**
     * Fills the compact summary: the prefixed notice, the small coupon card and the tag row.
     */
    public final void bindCouponSection(TakeAwayOutShopBean shop) {
        postcardContent.setText("公告:" + shop.notice);
        // The card shows for a regular coupon, an exchange coupon or an unused exchange coupon,
        // checked in that order. In the last two cases the claim button row (couponLayout) is
        // hidden.
        if (shop.coupons != null) {
            couponCard.setVisibility(View.VISIBLE);
            if (shop.exchange_coupon != null) {
                if (shop.exchange_unusedcoupon != null) {
                    exchangeLayout.setVisibility(View.GONE);
                } else {
                    exchangeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                exchangeLayout.setVisibility(View.GONE);
            }
            String price = shop.coupons.money + "";
            couponPriceValue.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(price), 10, 12));
            bindCouponStatus(shop);
        } else if (shop.exchange_coupon != null) {
            couponCard.setVisibility(View.VISIBLE);
            if (shop.exchange_unusedcoupon != null) {
                exchangeLayout.setVisibility(View.GONE);
            } else {
                exchangeLayout.setVisibility(View.VISIBLE);
            }
            couponLayout.setVisibility(View.GONE);
        } else if (shop.exchange_unusedcoupon != null) {
            couponCard.setVisibility(View.VISIBLE);
            unusedExchangeLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);
        } else {
            couponCard.setVisibility(View.GONE);
        }
        // The helper returns how many activity tags to render, and that count is passed on to
        // addActivityFlags.
        int count = TakeAwayTextMeasure.fitSpecialTagsWithPickup(context, shop.activitiesn, 0, 0, specialArrow);
        addActivityFlags(flagFlowLayout, specLayout, shop, count);
        // The arrow is made visible even when no tags are added.
        specialArrow.setVisibility(View.VISIBLE);
        // With no tags, the notice line gets its own down arrow on the right.
        if (flagFlowLayout.getChildCount() >= 1) {
            postcardContent.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable img = context.getDrawable(R.mipmap.takeaway_list_special_down2);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            postcardContent.setCompoundDrawables(null, null, img, null);
        }
    }

    /**
     * Sets the claim state on both the compact and the expanded coupon. It expects shop.coupons to
     * be non-null, which both callers check. isGet 0 shows the red "领" (claim); any other value
     * shows a pale "claimed" state.
     */
    public void bindCouponStatus(TakeAwayOutShopBean shop) {
        if (shop.coupons.isGet == 0) {
            couponStatusText.setText("领");
            couponLayout.setBackgroundColor(Color.parseColor("#E85850"));
        } else {
            couponStatusText.setText("已领");
            couponLayout.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        // A sold-out coupon overrides the above unless isGet is exactly 1. For example, isGet 0
        // with isOver 1 shows "已领完" instead of "领".
        if (shop.coupons.isGet != 1 && shop.coupons.isOver == 1) {
            couponStatusText.setText("已领完");
            couponLayout.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }

        // The expanded label is larger (16dp) only when the coupon is claimable. In the other
        // states both the expanded card and the compact button are disabled.
        if (shop.coupons.isGet == 0) {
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
        if (shop.coupons.isGet != 1 && shop.coupons.isOver == 1) {
            expansionCouponStatus.setText("已领完");
            expansionCouponStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            expansionCouponCard.setEnabled(false);
            couponLayout.setEnabled(false);
            expansionCouponLayout.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        // The expansion coupon layout ends shown; the card around it controls visibility.
        expansionCouponLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the content list triggers header updates.
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }


    // Stretches the header while the content is pulled below its start position, otherwise moves it along with the content.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first callback is dropped without capturing anything.
        if (skipFirst) {
            skipFirst = false;
        } else {
            // The first non-zero translation becomes the reference. A zero translation leaves it
            // unset, so the next change captures again.
            if (parentTransY == 0) {
                parentTransY = dependency.getTranslationY();
            }
            Logger.logError("===========onDependentViewChanged=================parentTransY=" + parentTransY + " dependency.getTranslationY()=" + dependency.getTranslationY());
            // For example, with parentTransY 600 and collapsedOffset 309.6, content at 800 makes
            // the header 490px tall at its resting position. Content at 500 keeps the rest height
            // and moves the header to 209.6.
            if (dependency.getTranslationY() >= parentTransY) {
                // Truncated to an int, since it becomes a layout height.
                int heightOffset = (int) (dependency.getTranslationY() - collapsedOffset);
                applyHeight(heightOffset, child);
                child.setTranslationY(collapsedOffset);
                // Notifies any views that depend on the header itself, so they follow its new size
                // or position.
                parent.dispatchDependentViewsChanged(child);
            } else {
                // The rest height is only reapplied once it is known, which undoes any stretch
                // left from a pull.
                if (baseHeight != 0) {
                    applyHeight(baseHeight, child);
                }
                // Above the reference point the header moves up one-for-one with the content.
                child.setTranslationY(collapsedOffset + (dependency.getTranslationY() - parentTransY));
                parent.dispatchDependentViewsChanged(child);
            }
        }
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Rebinds the views on each layout, then returns the default result, so CoordinatorLayout
        // still positions the child itself.
        bindViews(parent);
        return super.onLayoutChild(parent, child, layoutDirection);
    }


    /**
     * Hides only the expandable-coupon row; the unused row and the coupon card are left as they
     * are.
     */
    public void hideExchange() {
        exchangeLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the numbered rules for the collect-orders campaign and shows them in a tip dialog. It
     * reads shopBean.collect without a null check.
     */
    public final void showRuleDialog() {
        StringBuilder ruleText = new StringBuilder();
        // startime and endtime are in seconds and are multiplied by 1000 to get milliseconds
        // before formatting.
        ruleText.append("1.活动时间:" + DateUtils2.formatDate(Long.parseLong(String.valueOf(shopBean.collect.startime)) * 1000L) + "-" + DateUtils2.formatDate(Long.parseLong(String.valueOf(shopBean.collect.endtime)) * 1000L) + "\n");
        if (shopBean.collect.full == 0) {
            ruleText.append("2.奖品: " + shopBean.collect.money + "元立减券" + "\n");
        } else {
            ruleText.append("2.奖品: " + shopBean.collect.money + "元满减券" + "\n");
        }

        ruleText.append("3.集单数: " + shopBean.collect.num + "单" + "\n");
        ruleText.append("4.在活动周期下单且订单为完成状态" + "\n");
        ruleText.append("5.任何疑问请咨询商家" + "\n");
        DialogHelper.showTipDialog(context, "说明", "确定", ruleText.toString(), new VoidCallback() {
            @Override
            public void onCallBack() {
            }
        });
    }

    /**
     * Hides the expanded coupon card and activity list only when offset exactly equals
     * collapsedOffset; any other value leaves them unchanged.
     */
    public final void updateCouponVisibility(float offset) {
        if (offset == collapsedOffset) {
            expansionCouponCard.setVisibility(View.GONE);
            expansionNoticeFlagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the first occurrence of highlightText. If it were absent, indexOf would return -1 and
     * setSpan would throw, so callers must pass a substring of fullText.
     */
    public final Spannable highlightText(String fullText, int colorRes, String highlightText) {
        Spannable spannable = new SpannableString(fullText);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                fullText.indexOf(highlightText),
                fullText.indexOf(highlightText) + highlightText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}

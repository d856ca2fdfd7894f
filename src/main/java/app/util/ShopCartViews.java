/*
 * Helpers for a shop's cart bar. They bind the fee, tip, notice and checkout views from a
 * TakeAwayOutShopBean, build attribute summaries joined by " + ", and pick cart icons from
 * SkinTheme, falling back to bundled resources when the theme has none. submitOrder reads the
 * shop's stored cart rows from TakeawayShopcartDB, turns the counted ones into order lines and
 * opens the order screen only if the list passes its checks. animateAddToCart flies a badge along
 * a curve to the cart icon and, when it lands, plays the cart animation and calls the given
 * listener. The lower methods forward under other names.
 */
package app.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayNewCommitOrderActivity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrNodeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrParamsEntity;
import com.talsara.wodeshaoyang.widget.TakeawayShopModeHeaderLayout;

import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.config.AppConfig;
import app.strings.OrderToasts;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ShopCartViews {

    /**
     * 设置配送费
     *
     * @param item
     * @param tv_shopcart_shipping_fee
     * @param tv_shopcart_shipping_fee_before
     */
    public static void bindShippingFee(TakeAwayOutShopBean item, TextView tv_shopcart_shipping_fee, TextView tv_shopcart_shipping_fee_before) {
        // The fee line is always shown; only the former-fee line is toggled below.
        tv_shopcart_shipping_fee.setVisibility(View.VISIBLE);
        String b = "配送费";
        if (AppConfig.buildCode == 769) {
            b = "服务费";
        }
        // A zero minimum gets fixed text. Any other value goes through formatDisplayPrice before
        // PriceFormatter.formatFeeText, so 3.5 becomes "3.50" and 5.0 becomes "5".
        if (item.shippingMin == 0.00) {
            tv_shopcart_shipping_fee.setText("另需" + b + "0元起");
        } else {
            tv_shopcart_shipping_fee.setText("另需" + b + PriceFormatter.formatFeeText(NumberFormats.formatDisplayPrice("" + item.shippingMin)) + "起");
        }
        // The former fee is struck through and shown only when it differs from the current minimum
        // under exact double comparison.
        if (item.shippingMin != item.shippingFormer) {
            tv_shopcart_shipping_fee_before.getPaint().setAntiAlias(true);
            // setFlags replaces the whole flag set, so the anti-alias bit is passed again together
            // with the strike-through bit.
            tv_shopcart_shipping_fee_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_shopcart_shipping_fee_before.setText(PriceFormatter.formatFeeText(NumberFormats.formatDisplayPrice("" + item.shippingFormer)));
            tv_shopcart_shipping_fee_before.setVisibility(View.VISIBLE);
        } else {
            tv_shopcart_shipping_fee_before.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a 20 dp square badge with the cart-number background and white text but no text set;
     * animateAddToCart adds it to its container and removes it when the flight ends.
     */
    public static View createCountBadge(Context context) {
        TextView tv = new TextView(context);
        int width = NavigationBarUtils.dpToPx(context, 20);
        int height = NavigationBarUtils.dpToPx(context, 20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        tv.setLayoutParams(params);
        tv.setBackgroundResource(R.mipmap.cs_pub_shopcart_num);
        tv.setTextColor(context.getResources().getColor(R.color.white));

        return tv;
    }

    /**
     * Joins up to four groups with " + ": the first attribute name, the second attribute name, the
     * names of the additional attributes and the values of the labels, the last two parsed from
     * JSON strings. A separator goes before a group only when text already exists, so no leading "
     * + " appears; e.g. first value A, no second, and additional B and C give "A + B + C". A null
     * entity gives an empty string.
     */
    public static String buildAttrSummary(TakeAwayShopCartEntity750 entity) {
        StringBuffer sb = new StringBuffer();

        if (entity != null) {

            // The first attribute needs both its parameter id and its value id.
            if (!TextTimeUtils.isEmptyOrNull(entity.getPoneId()) && !TextTimeUtils.isEmptyOrNull(entity.getAoneId())) {

                sb.append(entity.getAoneName());

            }

            // The second attribute needs its parameter id and its value name, not its value id.
            if (!TextTimeUtils.isEmptyOrNull(entity.getPtwoId()) && !TextTimeUtils.isEmptyOrNull(entity.getAtwoName())) {

                if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
                    sb.append(" + ");
                }

                sb.append(entity.getAtwoName());
            }


            List<TakeAwayAdditionalAttributes> additionalAttrsList = new ArrayList<>();
            if (!TextTimeUtils.isEmptyOrNull(entity.getAdditionalJson())) {
                // A null from the JSON parser is handled like an empty list.
                additionalAttrsList = JsonUtils.fromJsonArray(entity.getAdditionalJson(), TakeAwayAdditionalAttributes.class);
                if (additionalAttrsList != null && additionalAttrsList.size() > 0) {
                    if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
                        sb.append(" + ");
                    }
                    for (int j = 0; j < additionalAttrsList.size(); j++) {
                        sb.append(additionalAttrsList.get(j).getN());
                        if (j != additionalAttrsList.size() - 1) {
                            sb.append(" + ");
                        }
                    }
                }
            }


            List<TakeAwayLabelShop> labelList = new ArrayList<>();
            if (!TextTimeUtils.isEmptyOrNull(entity.getTakeAwayLabelJson())) {
                labelList = JsonUtils.fromJsonArray(entity.getTakeAwayLabelJson(), TakeAwayLabelShop.class);
                if (labelList != null && labelList.size() > 0) {
                    if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
                        sb.append(" + ");
                    }
                    for (int j = 0; j < labelList.size(); j++) {
                        sb.append(labelList.get(j).getV());
                        if (j != labelList.size() - 1) {
                            sb.append(" + ");
                        }
                    }
                }
            }

        }
        return sb.toString();
    }

    /**
     * Applies the same joining rule to an order line: values of goods_attr first, then additional
     * attribute names, then label values, with a separator only after existing text. The argument
     * must not be null, and the buffer is returned without converting it to a string.
     */
    public static StringBuffer buildSubAttrSummary(TakeAwaySubEntity _shopCart) {
        StringBuffer builder = new StringBuffer();

        if (_shopCart.goods_attr != null && !_shopCart.goods_attr.isEmpty()) {
            for (int i = 0; i < _shopCart.goods_attr.size(); i++) {
                builder.append(_shopCart.goods_attr.get(i).getValue());

                if (i != _shopCart.goods_attr.size() - 1) {
                    builder.append(" + ");
                }
            }
        }

        if (_shopCart.additionalAttr != null && _shopCart.additionalAttr.size() > 0) {
            if (!TextTimeUtils.isEmptyOrNull(builder.toString())) {
                builder.append(" + ");
            }

            for (int j = 0; j < _shopCart.additionalAttr.size(); j++) {
                builder.append(_shopCart.additionalAttr.get(j).getN());
                if (j != _shopCart.additionalAttr.size() - 1) {
                    builder.append(" + ");
                }
            }
        }

        if (_shopCart.extendLabel != null && _shopCart.extendLabel.size() > 0) {
            if (!TextTimeUtils.isEmptyOrNull(builder.toString())) {
                builder.append(" + ");
            }

            for (int j = 0; j < _shopCart.extendLabel.size(); j++) {
                builder.append(_shopCart.extendLabel.get(j).getV());
                if (j != _shopCart.extendLabel.size() - 1) {
                    builder.append(" + ");
                }
            }
        }

        return builder;
    }

    /**
     * Builds the order entity from the local cart. Rows are read for the shop's id, each row with
     * a positive count becomes one TakeAwaySubEntity, and the order screen opens only if at least
     * one line exists and not every line has tmust 6.
     */
    public static void submitOrder(Context context, TakeAwayOutShopBean shopInfoBean, BatteryGoodsEntity _batteryGoods, List _specialOfferList) {

        TakeAwayCommitOrderEntity entity = new TakeAwayCommitOrderEntity();
        entity.shopInfoBean = shopInfoBean;
        // A null or empty offer list leaves the entity's own specialOfferList untouched.
        if (_specialOfferList != null && !_specialOfferList.isEmpty()) {
            entity.specialOfferList = _specialOfferList;
        }
        ArrayList<TakeAwaySubEntity> buySubList = new ArrayList<>();
        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(context).queryAll(String.valueOf(shopInfoBean.id));
        if (list != null) {
            TakeAwaySubEntity subEntity;
            for (TakeAwayShopCartEntity750 shopCart : list) {
                // Rows with a count of 0 or less are left out of the order.
                if (AppHelper.getCartCount(shopCart) > 0) {
                    // If the helper rejects any counted row, the whole submit stops here, with no
                    // order opened and no toast from this method.
                    if (!ShopCartHelper.canAddSilently(context, shopCart)) {
                        return;
                    }
                    subEntity = new TakeAwaySubEntity();
                    subEntity.goods_name = shopCart.getProdName();
                    subEntity.goods_pic = shopCart.getProdPic();
                    subEntity.goods_number = shopCart.getShopCarCount() + "";
                    subEntity.goods_price = shopCart.getProdPrice();
                    // getProdId must hold an integer string, or Integer.valueOf throws
                    // NumberFormatException.
                    subEntity.goods_id = Integer.valueOf(shopCart.getProdId());
                    subEntity.discount = shopCart.getDiscount();
                    subEntity.discountNum = shopCart.getDiscountNum();
                    subEntity.dicountPrice = shopCart.getDicountPrice();
                    subEntity.k = shopCart.getStockNum();
                    subEntity.mealfee = shopCart.getMealfee();
                    subEntity.tmust = shopCart.getTmust();
                    subEntity.prodClass = shopCart.getProdClass();
                    subEntity.platformid = shopCart.getPlatformid();
                    subEntity.moreFlag = shopCart.getMoreFlag();
                    subEntity.moreCount = shopCart.getMoreCount();
                    TakeawayCheckAttrParamsEntity checkAttr = null;
                    List<TakeawayCheckAttrNodeEntity> goods_attr = null;
                    // Attributes are copied only when a first parameter id exists, and the second
                    // pair is read only inside that branch, so a row with only a second attribute
                    // gets none. Without a first attribute, goods_attr and checkAttr stay null.
                    if (!TextTimeUtils.isEmptyOrNull(shopCart.getPoneId())) {
                        checkAttr = new TakeawayCheckAttrParamsEntity();
                        goods_attr = new ArrayList<>();
                        TakeawayCheckAttrNodeEntity entity1 = new TakeawayCheckAttrNodeEntity();
                        entity1.setName(shopCart.getPoneName());
                        entity1.setValue(shopCart.getAoneName());
                        goods_attr.add(entity1);
                        checkAttr.setPai1(shopCart.getPoneId());
                        checkAttr.setPai1name(shopCart.getPoneName());
                        checkAttr.setAi1(shopCart.getAoneId());
                        checkAttr.setAi1name(shopCart.getAoneName());
                        if (!TextTimeUtils.isEmptyOrNull(shopCart.getPtwoId())) {
                            TakeawayCheckAttrNodeEntity entity2 = new TakeawayCheckAttrNodeEntity();
                            entity2.setName(shopCart.getPtwoName());
                            entity2.setValue(shopCart.getAtwoName());
                            goods_attr.add(entity2);
                            checkAttr.setPai2(shopCart.getPtwoId());
                            checkAttr.setPai2name(shopCart.getPtwoName());
                            checkAttr.setAi2(shopCart.getAtwoId());
                            checkAttr.setAi2name(shopCart.getAtwoName());
                        }
                    }
                    subEntity.goods_attr = goods_attr;
                    subEntity.checkAttr = checkAttr;
                    subEntity.additionalAttr = TakeawayCartHelper.parseAdditionalAttributes(shopCart.getAdditionalJson());
                    subEntity.extendLabel = JsonUtils.fromJsonArray(shopCart.getTakeAwayLabelJson(), TakeAwayLabelShop.class);
                    buySubList.add(subEntity);
                }
            }
        }

        // This check must come first: on an empty list the loop below would leave
        // everyGoodsUnSendable true and show the other toast.
        if (buySubList.isEmpty()) {
            AppToast.showShort(context, OrderToasts.selectAtLeastOneItem());
            return;
        }

        entity.buySubList = buySubList;
        if (_batteryGoods != null)
            entity.goodsEntity = _batteryGoods;
        // Stays true only if every line has tmust 6; a single other value clears it, so tmust
        // values 6, 6 and 1 let the order go on.
        boolean everyGoodsUnSendable = true;//商铺所有商品均单点标记
        for (TakeAwaySubEntity shopCart : buySubList) {
            if (shopCart.tmust != 6) {//6:单点不配送
                everyGoodsUnSendable = false;
            }
        }
        if (everyGoodsUnSendable) {
            AppToast.showShort(context, "您购买的商品单点不送,请再加入其他商品再下单");
            return;
        }
        TakeAwayNewCommitOrderActivity.start(context, entity);
    }

    /**
     * 将控件背景设为圆角
     */
    public static void applyRoundBackground(TextView mTv, Context context) {
        // A null view is ignored. r, converted from 16 dp, is passed four times to each drawable,
        // and the two drawables differ only in fill: the theme color from SkinTheme and gray_8d.
        if (mTv != null) {
            int r = NavigationBarUtils.dpToPx(context, 16);
            GradientDrawable colorDrawable = DrawableFactory.createRoundDrawable(SkinTheme.getInstance().getThemeColor(), 0, 0, 0, 0, r, r, r, r);
            GradientDrawable grayDrawable = DrawableFactory.createRoundDrawable(context.getResources().getColor(R.color.gray_8d), 0, 0, 0, 0, r, r, r, r);
            mTv.setBackground(SelectorDrawables.createEnabledSelector(grayDrawable, colorDrawable));
        }
    }

    /**
     * 展示购物车图标
     *
     * @param iv
     */
    public static void showShopcartIcon(ImageView iv) {
        // An AnimationDrawable already in the view, as set by playShopcartAnim, is left alone, so
        // this call does not replace the cart animation. Otherwise the theme's first cart frame is
        // used, or the bundled icon when the theme has none.
        if (!(iv.getDrawable() instanceof AnimationDrawable)) {
            Drawable firstCartFrame = SkinTheme.getInstance().getFirstCartFrame();
            if (firstCartFrame != null) {
                iv.setImageDrawable(firstCartFrame);
            } else {
                iv.setImageResource(R.mipmap.takeaway_shopcart);
            }
        }
    }

    public static void playShopcartAnim(Context context, ImageView iv) {
        // The theme's animation is preferred and the bundled one is the fallback; the cast below
        // needs the bundled resource to load as an AnimationDrawable, or it throws
        // ClassCastException.
        AnimationDrawable cartAnimation = SkinTheme.getInstance().getCartAnimation();
        if (cartAnimation != null) {
            iv.setImageDrawable(cartAnimation);
        } else {
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.takeaway_shopcart_anim));
        }
        ((AnimationDrawable) iv.getDrawable()).start();
    }

    /**
     * 展示购物车图标空态
     *
     * @param iv
     */
    public static void showNoDataIcon(ImageView iv) {
        // Unlike showShopcartIcon, this replaces the drawable even while an animation is set.
        Drawable cartImage0 = SkinTheme.getInstance().getCartImage0();
        if (cartImage0 != null) {
            iv.setImageDrawable(cartImage0);
        } else {
            iv.setImageResource(R.mipmap.takeaway_shopcart_nodata);
        }
    }

    /**
     * 底部去结算
     */
    public static void bindCheckoutButton(int totalCount, Context _this, double minPrice, TakeAwayOutShopBean mShopInfoBean, TextView mBtnToPay, boolean isOutOfRequiredRange, boolean isExactlyRequired) {
        // There are three outcomes: the required-item prompt, a disabled minimum-order text, or
        // the pay text. The first condition reduces to requiredType 1, not isExactlyRequired, and
        // either no items or isOutOfRequiredRange; the button then stays enabled, so taps still
        // reach its click listener.
        mBtnToPay.setVisibility(View.VISIBLE);
        if (mShopInfoBean != null && ((mShopInfoBean.requiredType == 1 && !isExactlyRequired && totalCount <= 0)
                || (mShopInfoBean.requiredType == 1 && !isExactlyRequired && totalCount > 0 && isOutOfRequiredRange))) {
            mBtnToPay.setText(OrderToasts.noRequiredItemSelected());
            mBtnToPay.setEnabled(true);
        } else {
            // With a positive minPrice the button is always disabled and only the text varies.
            // minPrice 20 with no items gives the price text of "20" followed by 起送, and with
            // items the same text is prefixed by 差; formatDisplayPrice turns "20.0" into "20" and
            // "12.5" into "12.50".
            if (minPrice > 0.00) {
                if (totalCount <= 0) {
                    mBtnToPay.setEnabled(false);
                    mBtnToPay.setText(PriceFormatter.formatPriceText(NumberFormats.formatDisplayPrice("" + minPrice)) + "起送");
                } else {
                    mBtnToPay.setEnabled(false);
                    mBtnToPay.setText("差" + PriceFormatter.formatPriceText(NumberFormats.formatDisplayPrice("" + minPrice)) + "起送");
                }
            } else {
                // With no minimum the pay text is shown, and the button is enabled only when
                // totalCount is above 0.
                mBtnToPay.setText(_this.getResources().getString(R.string.takeaway_to_pay_btn));
                if (totalCount <= 0) {
                    mBtnToPay.setEnabled(false);
                } else {
                    mBtnToPay.setEnabled(true);
                }
            }
        }
    }

    /**
     * 绑定配送时间(营业打烊)
     */
    public static void bindTipText(TextView mTvTips, String send_time, TakeAwayOutShopBean mShopInfoBean) {
        // The tip shows only for non-empty text while the shop is not closed; null text, empty
        // text or a closed shop hides it.
        if (!TextTimeUtils.isEmptyOrNull(send_time) && send_time.length() > 0 && !TakeAwayScheduleUtils.isShopClosed(mShopInfoBean)) {
            mTvTips.setText(send_time);
            mTvTips.setVisibility(View.VISIBLE);
        } else {
            mTvTips.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定配送说明(营业打烊)
     */
    public static void bindStipsText(TakeAwayOutShopBean mShopInfoBean, TextView mTvStiptxt) {
        // Closed is checked first, so a closed shop hides the notice even if it only takes
        // pre-orders. For a pre-order-only shop the notice reads 接受预订中， then stips then 开始配送, and
        // it hides when stips is empty.
        if (TakeAwayScheduleUtils.isShopClosed(mShopInfoBean)) {
            mTvStiptxt.setVisibility(View.GONE);
        } else if (TakeAwayScheduleUtils.isPreOrderOnly(mShopInfoBean)) {
            if (!TextTimeUtils.isEmptyOrNull(mShopInfoBean.stips)) {
                mTvStiptxt.setVisibility(View.VISIBLE);
                mTvStiptxt.setText("接受预订中，" + mShopInfoBean.stips + "开始配送");
            } else {
                mTvStiptxt.setVisibility(View.GONE);
            }
        } else {
            mTvStiptxt.setVisibility(View.GONE);
        }
    }

    /**
     * 计算点击加购物车按钮的加购物车轨迹
     */
    public static void animateAddToCart(final Context context, View addCartView, long time, final ViewGroup vg, final ImageView shopCartIv, final View.OnClickListener clickListener) {
        // Reused by every frame of the update listener to receive the x and y of the current path
        // point.
        final float[] mCurrentPosition = new float[2];

        // The badge is added to vg, so the x and y set on it each frame are relative to vg.
        final View cartNum = createCountBadge(context);
        vg.addView(cartNum);

        DisplayMetrics displayMetrics = NavigationBarUtils.getDisplayMetrics2(context);
        int width = displayMetrics.widthPixels;

        int statusBarHeight = !SkinTheme.getInstance().isTranslucentStatusBar() ? NavigationBarUtils.getStatusBarHeight(context) : 0;

        int dp50 = NavigationBarUtils.dpToPx(context, 50);
        int dp20 = NavigationBarUtils.dpToPx(context, 20);

        //起点
        Path path = new Path();
        int[] positionArr = new int[2];
        addCartView.getLocationInWindow(positionArr);
        int fromX, fromY;
        fromX = positionArr[0];
        fromY = positionArr[1];

        path.moveTo(fromX, fromY - statusBarHeight);
        //终点
        int[] position1Arr = new int[2];
        shopCartIv.getLocationInWindow(position1Arr);
        int toX = position1Arr[0];
        int toY = position1Arr[1];
        int cellSegmentX = Math.abs(fromX - toX);
        int cellSegmentY = Math.abs(toY - fromY);
        // The duration is the straight-line distance divided by 3, in milliseconds: dx 300 and dy
        // 400 give 500 / 3, about 166 ms.
        long timeSpan = (int) (Math.sqrt(cellSegmentX * cellSegmentX + cellSegmentY * cellSegmentY) / 3);

        //控制点
        int conversionX = fromX - width / 3;
        // The control point sits a third of the screen width left of the start and 50 dp above it,
        // so the path bends up and out before it ends 20 dp right of the cart icon's left edge.
        int conversionY = fromY - dp50;

        //确定曲线的控制点
        path.quadTo(conversionX, conversionY, toX + dp20, toY);

        //属性动画
        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // The path is measured as open, so its length ends at the cart. The animator covers the
        // whole length.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        //不匀速
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(timeSpan);
        // Each frame maps the animated length to a point on the path and moves the badge's
        // top-left corner there; AccelerateInterpolator makes the badge speed up toward the cart.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                //获得value对应的位置和偏移量
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                cartNum.setX(mCurrentPosition[0]);
                cartNum.setY(mCurrentPosition[1]);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so the badge is removed
                // in that case too.
                cartNum.setVisibility(View.GONE);
                vg.removeView(cartNum);
                //购物车播放动画
                playShopcartAnim(context, shopCartIv);
                // The listener is called with a null view, so it must not use its argument.
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // start() returns at once, so this method returns before the badge lands, and the cart
        // animation and listener run later.
        valueAnimator.start();
    }

    // ---- the names the callers use ----

    /** The cart icon of a cart with goods (showShopcartIcon). */
    public static void activateCartIcon(ImageView iv) {
        showShopcartIcon(iv);
    }

    /** The cart icon of an empty cart (showNoDataIcon). */
    public static void deactivateCartIcon(ImageView iv) {
        showNoDataIcon(iv);
    }

    public static void styleSettleButton(TextView tv, Context context) {
        applyRoundBackground(tv, context);
    }

    public static void playAddAnimation(Context context, View addCartView, long time, ViewGroup vg, ImageView shopCartIv,
                                        View.OnClickListener clickListener) {
        animateAddToCart(context, addCartView, time, vg, shopCartIv, clickListener);
    }

    public static void toSettle(Context context, TakeAwayOutShopBean shopInfoBean, BatteryGoodsEntity batteryGoods, List specialOfferList) {
        submitOrder(context, shopInfoBean, batteryGoods, specialOfferList);
    }

    public static void setCartIconFull(ImageView iv) {
        showShopcartIcon(iv);
    }

    public static void showFullCart(ImageView iv) {
        showShopcartIcon(iv);
    }

    public static void setCartActive(ImageView iv) {
        showShopcartIcon(iv);
    }

    public static void setCartIconEmpty(ImageView iv) {
        showNoDataIcon(iv);
    }

    public static void showEmptyCart(ImageView iv) {
        showNoDataIcon(iv);
    }

    public static void setCartInactive(ImageView iv) {
        showNoDataIcon(iv);
    }

    /** The bottom bar's tip (full-reduction text), hidden while the shop is closed (bindTipText). */
    public static void bindReductionText(TextView mTvTips, String text, TakeAwayOutShopBean mShopInfoBean) {
        bindTipText(mTvTips, text, mShopInfoBean);
    }

    public static void showReduceText(TextView mTvTips, String text, TakeAwayOutShopBean mShopInfoBean) {
        bindTipText(mTvTips, text, mShopInfoBean);
    }

    public static void bindSettleButton(int totalCount, Context context, double minPrice, TakeAwayOutShopBean mShopInfoBean,
                                        TextView mBtnToPay, boolean isOutOfRequiredRange, boolean isExactlyRequired) {
        bindCheckoutButton(totalCount, context, minPrice, mShopInfoBean, mBtnToPay, isOutOfRequiredRange, isExactlyRequired);
    }

    public static void updateSubmitButton(int totalCount, Context context, double minPrice, TakeAwayOutShopBean mShopInfoBean,
                                          TextView mBtnToPay, boolean isOutOfRequiredRange, boolean isExactlyRequired) {
        bindCheckoutButton(totalCount, context, minPrice, mShopInfoBean, mBtnToPay, isOutOfRequiredRange, isExactlyRequired);
    }

    public static void initSubmitButton(TextView tv, Context context) {
        applyRoundBackground(tv, context);
    }

    /** The delivery fee line of the bottom bar and the former fee struck through (bindShippingFee). */
    public static void bindDeliveryInfo(TakeAwayOutShopBean item, TextView feeText, TextView formerFeeText) {
        bindShippingFee(item, feeText, formerFeeText);
    }

    /** The shop's header (sign picture or video) for the screen the header sits in. */
    public static void bindShopInfo(TakeAwayOutShopBean shop, TakeawayShopModeHeaderLayout headerLayout) {
        // A null shop or header leaves the header unchanged.
        if (shop == null || headerLayout == null) {
            return;
        }
        Context context = headerLayout.getContext();
        // Unwraps context wrappers, such as a theme wrapper around an Activity, until an Activity
        // is found. The loop stops at a base context that is not a wrapper, and null is then
        // passed as the Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        headerLayout.setShopData(shop, context instanceof Activity ? (Activity) context : null);
    }
}

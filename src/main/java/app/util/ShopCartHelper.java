/*
 * Static helpers for a takeaway shop's cart bar. Some bind shop data to views: shipping fee,
 * notice, pre-order tip, cart icon and checkout button state. Others build " + "-joined attribute
 * summaries. animateAddToCart flies a badge created by createBadgeView along a curve into the cart
 * icon, then runs startCartAnimation. startCommitOrder turns the stored cart rows for a shop into
 * a commit-order entity and opens the checkout screen. The class keeps no state of its own. The
 * short methods at the end forward to these helpers unchanged.
 */
package app.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.CartHelper;
import app.analytics.ShopCartHelper2;
import app.strings.OrderToasts;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayNewCommitOrderActivity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAdditionalAttributes;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLabelShop;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayCheckAttrNodeEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayCheckAttrParamsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车工具类
 *
 */

public abstract class ShopCartHelper {

    /**
     * 展示配送费
     */
    public static void bindShippingFee(UniTakeAwayOutShopBean shopInfoBean, TextView txtTipStartPrice, TextView txtTipStartPriceOld) {
        // The fee line is always shown. The old-price line is shown only when shippingFormer
        // differs from shippingMin, for example a discounted fee of 2 against a former fee of 5.
        txtTipStartPrice.setVisibility(View.VISIBLE);
        if (shopInfoBean.shippingMin == 0) {
            txtTipStartPrice.setText("配送费" + PriceFormatter.getUnitSymbol() + 0 + "起");
        } else {
            txtTipStartPrice.setText("另需配送费" + PriceFormatter.formatFee(NumberFormats.formatDisplayPrice(shopInfoBean.shippingMin + "")) + "起");
        }
        if (shopInfoBean.shippingMin != shopInfoBean.shippingFormer) {
            txtTipStartPriceOld.getPaint().setAntiAlias(true);// 抗锯齿
            // setFlags replaces the paint's whole flag set with anti-aliasing plus strike-through,
            // so the former fee is drawn crossed out.
            txtTipStartPriceOld.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            txtTipStartPriceOld.setText(PriceFormatter.formatFee(NumberFormats.formatDisplayPrice(shopInfoBean.shippingFormer + "")));
            txtTipStartPriceOld.setVisibility(View.VISIBLE);
        } else {
            txtTipStartPriceOld.setVisibility(View.GONE);
        }
    }

    /**
     * 创建购物车数量小圆点
     */
    public static View createBadgeView(Context context) {
        // The badge is a 20dp square with the cart-number background and white text, but no text
        // is set. animateAddToCart uses it as the moving dot, and its RelativeLayout params are
        // applied when it is added to the overlay.
        TextView tv = new TextView(context);
        int width = NavigationBarUtils.dpToPx(context, 20.0F);
        int height = NavigationBarUtils.dpToPx(context, 20.0F);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        tv.setBackgroundResource(R.mipmap.cs_pub_shopcart_num);
        tv.setTextColor(context.getColor(R.color.white));

        return tv;

    }

    // 拼接规格属性
    public static String buildSpecSummary(UniTakeAwayShopCartEntity750 shopCartEntity) {
        // Joins the first attribute, the second attribute, the additional attributes and then the
        // labels with " + ". For example, aoneName 大份, atwoName 微辣, one additional item n=加蛋 and
        // one label v=少冰 give "大份 + 微辣 + 加蛋 + 少冰". A null entity gives an empty string.
        StringBuffer sbAttr = new StringBuffer();
        if (shopCartEntity != null) {
            //判断第一属性不为空时
            if (!TextHelper.isNullOrEmpty(shopCartEntity.getPoneId()) && !TextHelper.isNullOrEmpty(shopCartEntity.getAoneId())) {
                sbAttr.append(shopCartEntity.getAoneName());
            }
            //判断第二属性不为空时
            if (!TextHelper.isNullOrEmpty(shopCartEntity.getPtwoId()) && !TextHelper.isNullOrEmpty(shopCartEntity.getAtwoName())) {

                // A separator is added before a group only if text is already present, so a
                // skipped earlier group never leaves a leading " + ".
                if (!TextHelper.isNullOrEmpty(sbAttr.toString())) {
                    sbAttr.append(" + ");
                }
                sbAttr.append(shopCartEntity.getAtwoName());
            }
            //判断附加属性不为空时
            List<UniTakeAwayAdditionalAttributes> attrsList = new ArrayList<>();
            if (!TextHelper.isNullOrEmpty(shopCartEntity.getAdditionalJson())) {
                // Additional attributes contribute their getN values, while labels below
                // contribute getV. A null or empty parse result adds nothing.
                attrsList = JsonUtils.fromJsonArray(shopCartEntity.getAdditionalJson(), UniTakeAwayAdditionalAttributes.class);
                if (attrsList != null && attrsList.size() > 0) {
                    if (!TextHelper.isNullOrEmpty(sbAttr.toString())) {
                        sbAttr.append(" + ");
                    }
                    for (int i = 0; i < attrsList.size(); i++) {
                        sbAttr.append(attrsList.get(i).getN());
                        if (i != (attrsList.size() - 1)) {
                            sbAttr.append(" + ");
                        }
                    }
                }
            }
            //判断附加标签不为空时
            List<UniTakeAwayLabelShop> labelShopList = new ArrayList<>();
            if (!TextHelper.isNullOrEmpty(shopCartEntity.getTakeAwayLabelJson())) {
                labelShopList = JsonUtils.fromJsonArray(shopCartEntity.getTakeAwayLabelJson(), UniTakeAwayLabelShop.class);
                if (labelShopList != null && labelShopList.size() > 0) {
                    if (!TextHelper.isNullOrEmpty(sbAttr.toString())) {
                        sbAttr.append(" + ");
                    }
                    for (int i = 0; i < labelShopList.size(); i++) {
                        sbAttr.append(labelShopList.get(i).getV());
                        if (i != (labelShopList.size() - 1)) {
                            sbAttr.append(" + ");
                        }
                    }
                }
            }
        }

        return sbAttr.toString();
    }

    // 拼接商品属性
    public static StringBuffer buildGoodsAttrText(UniTakeAwaySubEntity buySbuEntity) {
        // Builds the same kind of " + " summary from an already built order line: goods_attr
        // values, then additionalAttr names, then extendLabel values. The entity must be non-null
        // because its fields are read directly. Unlike buildSpecSummary, it returns the
        // StringBuffer itself.
        StringBuffer sbAttr = new StringBuffer();
        if (buySbuEntity.goods_attr != null && !buySbuEntity.goods_attr.isEmpty()) {
            for (int i = 0; i < buySbuEntity.goods_attr.size(); i++) {
                sbAttr.append(buySbuEntity.goods_attr.get(i).getValue());
                if (i != (buySbuEntity.goods_attr.size() - 1)) {
                    sbAttr.append(" + ");
                }
            }
        }
        if (buySbuEntity.additionalAttr != null && buySbuEntity.additionalAttr.size() > 0) {
            if (!TextHelper.isNullOrEmpty(sbAttr.toString())) {
                sbAttr.append(" + ");
            }
            for (int i = 0; i < buySbuEntity.additionalAttr.size(); i++) {
                sbAttr.append(buySbuEntity.additionalAttr.get(i).getN());
                if (i != (buySbuEntity.additionalAttr.size() - 1)) {
                    sbAttr.append(" + ");
                }
            }
        }
        if (buySbuEntity.extendLabel != null && buySbuEntity.extendLabel.size() > 0) {
            if (!TextHelper.isNullOrEmpty(sbAttr.toString())) {
                sbAttr.append(" + ");
            }
            for (int i = 0; i < buySbuEntity.extendLabel.size(); i++) {
                sbAttr.append(buySbuEntity.extendLabel.get(i).getV());
                if (i != (buySbuEntity.extendLabel.size() - 1)) {
                    sbAttr.append(" + ");
                }
            }
        }

        return sbAttr;
    }
    /*
     * @params
     * specialOfferList:随购物车一起提交的活动
     */
    public static void startCommitOrder(Context context, UniTakeAwayOutShopBean shopInfoBean, BatteryGoodsEntity discoutBatteryEntity, List specialOfferList) {
        // specialOfferList is attached only when it is non-empty. Otherwise the entity keeps its
        // default for that field.
        UniTakeAwayCommitOrderEntity commitOrderEntity = new UniTakeAwayCommitOrderEntity();
        commitOrderEntity.shopInfoBean = shopInfoBean;
        if (specialOfferList != null && !specialOfferList.isEmpty()) {
            commitOrderEntity.specialOfferList = specialOfferList;
        }
        ArrayList<UniTakeAwaySubEntity> buyList = new ArrayList<>();

        // Cart rows are stored per shop and looked up by the shop id as a string. A null result is
        // treated like an empty cart and leads to the toast below.
        List<UniTakeAwayShopCartEntity750> shopCartEntityList = UniTakeawayShopcartDB.getInstance(context).queryAll(shopInfoBean.id + "");

        if (shopCartEntityList != null) {//非空验证

            for (UniTakeAwayShopCartEntity750 shopCartEntity : shopCartEntityList) {

                // Rows whose cart count is zero are skipped and never copied into the order.
                if (TakeAwayUtils.getCartCount(shopCartEntity) > 0) {
                    //校验不通过则不继续结算
                    if (!CartHelper.canAdd(context, shopCartEntity)) {
                        // The first row that fails CartHelper.canAdd ends the whole checkout.
                        // Lines collected so far are dropped, and no screen opens.
                        return;
                    }
                    UniTakeAwaySubEntity buySubEntity = new UniTakeAwaySubEntity();
                    buySubEntity.goods_name = shopCartEntity.getProdName();
                    buySubEntity.prodPic = shopCartEntity.getProdPic();
                    buySubEntity.goods_number = String.valueOf(shopCartEntity.getShopCarCount());
                    buySubEntity.goods_price = shopCartEntity.getProdPrice();
                    // prodId is parsed as an integer, so a non-numeric id throws
                    // NumberFormatException out of this method.
                    buySubEntity.goods_id = Integer.valueOf(shopCartEntity.getProdId());
                    buySubEntity.discount = shopCartEntity.getDiscount();
                    buySubEntity.discountNum = shopCartEntity.getDiscountNum();
                    buySubEntity.dicountPrice = shopCartEntity.getDicountPrice();
                    buySubEntity.k = shopCartEntity.getStockNum();
                    buySubEntity.mealfee = shopCartEntity.getMealfee();
                    buySubEntity.tmust = shopCartEntity.getTmust();
                    buySubEntity.prodClass = shopCartEntity.getProdClass();
                    buySubEntity.platformid = shopCartEntity.getPlatformid();
                    buySubEntity.moreFlag = shopCartEntity.getMoreFlag();
                    buySubEntity.moreCount = shopCartEntity.getMoreCount();
                    // Both stay null when the row has no first property id, so the order line then
                    // has no goods_attr and no checkAttr.
                    List<UniTakeawayCheckAttrNodeEntity> goods_attr = null;
                    UniTakeawayCheckAttrParamsEntity checkAttr = null;
                    //商品属性及参数
                    if (!TextHelper.isNullOrEmpty(shopCartEntity.getPoneId())) {

                        checkAttr = new UniTakeawayCheckAttrParamsEntity();

                        goods_attr = new ArrayList<>();
                        UniTakeawayCheckAttrNodeEntity goods_attr1 = new UniTakeawayCheckAttrNodeEntity();
                        goods_attr1.setName(shopCartEntity.getPoneName());
                        goods_attr1.setValue(shopCartEntity.getAoneName());

                        goods_attr.add(goods_attr1);

                        checkAttr.setPai1(shopCartEntity.getPoneId());
                        checkAttr.setPai1name(shopCartEntity.getPoneName());
                        checkAttr.setAi1(shopCartEntity.getAoneId());
                        checkAttr.setAi1name(shopCartEntity.getAoneName());

                        // The second property is looked at only inside the first-property branch.
                        // A row with only a second property id therefore sends no attributes.
                        if (!TextHelper.isNullOrEmpty(shopCartEntity.getPtwoId())) {

                            UniTakeawayCheckAttrNodeEntity goods_attr2 = new UniTakeawayCheckAttrNodeEntity();
                            goods_attr2.setName(shopCartEntity.getPtwoName());
                            goods_attr2.setValue(shopCartEntity.getAtwoName());
                            goods_attr.add(goods_attr2);

                            checkAttr.setPai2(shopCartEntity.getPtwoId());
                            checkAttr.setPai2name(shopCartEntity.getPtwoName());
                            checkAttr.setAi2(shopCartEntity.getAtwoId());
                            checkAttr.setAi2name(shopCartEntity.getAtwoName());
                        }
                    }
                    buySubEntity.goods_attr = goods_attr;
                    buySubEntity.checkAttr = checkAttr;

                    // 添加额外属性
                    buySubEntity.additionalAttr = ShopCartHelper2.parseAdditionalAttributes(shopCartEntity.getAdditionalJson());

                    //附加标签
                    buySubEntity.extendLabel = JsonUtils.fromJsonArray(shopCartEntity.getTakeAwayLabelJson(), UniTakeAwayLabelShop.class);

                    // Additional attributes and labels are parsed from the row's JSON for every
                    // line, whether or not the line has properties.
                    buyList.add(buySubEntity);

                }

            }
        }

        // Reached when no row had a positive count, including the case where the query returned
        // null. A toast is shown and nothing is opened.
        if (buyList.isEmpty()) {
            AppToast.showShort(context, OrderToasts.selectAtLeastOneItem());
            return;
        }

        commitOrderEntity.buySubList = buyList;

        //电池商品
        if (discoutBatteryEntity != null) {
            // The battery goods entity is passed through to checkout unchanged when one is given.
            commitOrderEntity.goodsEntity = discoutBatteryEntity;
        }


        //跳转到结算页面
        UniTakeAwayNewCommitOrderActivity.start(context, commitOrderEntity);
    }

    /**
     * 点击去结算时的样式-可以根据状态点击
     */
    public static void styleCheckoutButton(TextView orderSummaryBtn, Context context) {
        // A null button is ignored. Two rounded drawables with a 16dp radius, one in the skin's
        // theme color and one in gray_8d, are combined into a selector keyed on the enabled state.
        // The setEnabled calls in updateSubmitButton then switch between the two looks.
        if (orderSummaryBtn != null) {
            int pxRadius = NavigationBarUtils.dpToPx(context, 16.0F);
            GradientDrawable backGround;
            final int bgColor;
            bgColor = SkinTheme.getInstance().getThemeColor();
            backGround = DrawableFactory.createRoundDrawable(
                    bgColor, 0, 0, 0, 0,
                    pxRadius, pxRadius, pxRadius, pxRadius);
            GradientDrawable backGround2 = DrawableFactory.createRoundDrawable(
                    context.getResources().getColor(R.color.gray_8d), 0, 0, 0, 0,
                    pxRadius, pxRadius, pxRadius, pxRadius);
            Drawable btnDrawable = SelectorDrawables.createEnabledSelector(
                    backGround2,
                    backGround);
            orderSummaryBtn.setBackground(btnDrawable);
        }
    }

    /**
     * 展示购物车
     */
    public static void setCartIcon(ImageView imgCart) {
        // If the image is already an AnimationDrawable, such as one started by startCartAnimation,
        // it is left untouched so a running cart animation is not cut off. Otherwise the skin's
        // first cart frame is used, or the default icon if the skin has none.
        if (!(imgCart.getDrawable() instanceof AnimationDrawable)) {
            //换肤效果
            Drawable cartImage = SkinTheme.getInstance().getFirstCartFrame();
            if (cartImage != null) {
                imgCart.setImageDrawable(cartImage);
            } else {
                imgCart.setImageResource(R.mipmap.takeaway_shopcart);
            }
        }
    }

    /**
     * 展示空购物车
     */
    public static void setEmptyCartIcon(ImageView imgCart) {
        // Unlike setCartIcon, this replaces the image even while a cart animation is showing. The
        // skin's empty-cart image is used, or the default no-data icon.
        Drawable mImage;
        mImage = SkinTheme.getInstance().getCartImage0();
        if (mImage != null) {
            imgCart.setImageDrawable(mImage);
        } else {
            imgCart.setImageResource(R.mipmap.takeaway_shopcart_nodata);
        }
    }

    /**
     * 更新结算按钮
     *
     * @param forceFullSelect  如果是必选并且购物车里有东西，但是没有选满
     */
    public static void updateSubmitButton(int shopCount, Context context, double totalPrice, UniTakeAwayOutShopBean shopInfoBean, TextView orderSummaryBtn,
                                          boolean forceFullSelect, boolean canRequiredRight) {
        // The first branch applies when the shop has required dishes (requiredType 1) and
        // canRequiredRight is false, and either the cart is empty or forceFullSelect is set. The
        // button then shows the required-item message and stays enabled, so taps still reach its
        // click handler.
        orderSummaryBtn.setVisibility(View.VISIBLE);
        //有必点菜品并且未选全
        if ((shopInfoBean != null && shopInfoBean.requiredType == 1 && !canRequiredRight && shopCount <= 0)
                || ((shopInfoBean != null && shopInfoBean.requiredType == 1 && !canRequiredRight && shopCount > 0 && forceFullSelect))) {
            orderSummaryBtn.setText(OrderToasts.noRequiredItemSelected());
            orderSummaryBtn.setEnabled(true);
        } else {
            // A positive totalPrice is shown as the amount missing from the minimum order, and the
            // button is disabled. For example, 5.5 with two items gives "差" plus the formatted 5.5
            // plus "起送"; with an empty cart, the "差" prefix is left out.
            if (totalPrice > 0) {
                if (shopCount <= 0) {
                    orderSummaryBtn.setEnabled(false);
                    orderSummaryBtn.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(totalPrice + "")) + "起送");
                } else {
                    orderSummaryBtn.setEnabled(false);
                    orderSummaryBtn.setText("差" + PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(totalPrice + "")) + "起送");
                }
            } else {
                // With no amount missing, the pay text is shown, and the button is enabled only
                // when the cart holds at least one item.
                orderSummaryBtn.setText(context.getResources().getString(R.string.takeaway_to_pay_btn));
                if (shopCount <= 0) {
                    orderSummaryBtn.setEnabled(false);
                } else {
                    orderSummaryBtn.setEnabled(true);//能结算
                }
            }
        }
    }

    /**
     * 播放购物车动画
     */
    public static void startCartAnimation(Context context, ImageView imgCart) {
        //换肤效果
        AnimationDrawable cartAnimation;
        // The skin's animation is used if it has one, otherwise the default cart animation
        // resource. The image's drawable is then cast to AnimationDrawable and started, so the
        // default resource must produce an AnimationDrawable.
        cartAnimation = SkinTheme.getInstance().getCartAnimation();
        if (cartAnimation != null) {

            imgCart.setImageDrawable(cartAnimation);
        } else {
            imgCart.setImageDrawable(context.getResources().getDrawable(R.drawable.takeaway_shopcart_anim));
        }
        ((AnimationDrawable) imgCart.getDrawable()).start();

    }

    /**
     * 展示提示文字，店铺关闭或文字为空时隐藏
     */
    public static void bindNoticeText(TextView txtNotice, String notice, UniTakeAwayOutShopBean shopInfoBean) {
        // The notice is shown only when it is non-empty and the shop is not closed. In every other
        // case, including a closed shop, it is hidden.
        if (!TextHelper.isNullOrEmpty(notice) && notice.length() > 0 && !ShopStatusUtils.isShopClosed(shopInfoBean)) {
            txtNotice.setText(notice);
            txtNotice.setVisibility(View.VISIBLE);
        } else {
            txtNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 展示预订提示
     */
    public static void bindPreOrderTip(UniTakeAwayOutShopBean shopInfoBean, TextView txtPreOrder) {
        // A closed shop hides the tip first. Otherwise the tip appears only when pre-orders are
        // accepted and stips has text, which is placed before 开始配送.
        if (ShopStatusUtils.isShopClosed(shopInfoBean)) {
            txtPreOrder.setVisibility(View.GONE);
        } else if (ShopStatusUtils.isAcceptingPreOrder(shopInfoBean) && !TextHelper.isNullOrEmpty(shopInfoBean.stips)) {
            txtPreOrder.setVisibility(View.VISIBLE);
            txtPreOrder.setText("接受预订中，" + shopInfoBean.stips + "开始配送");
        } else {
            txtPreOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 点击加入到购物车动画
     *
     * @param addView            动画起点所在的view
     * @param anim_mask_layout   运动父布局所在的容器
     */
    public static void animateAddToCart(final Context context, final View addView, long addToCartAnimation, final ViewGroup anim_mask_layout, final ImageView imgCart, final View.OnClickListener onAnimationEnd) {
        // One array is reused on every animation frame to receive the dot's current x and y from
        // PathMeasure.
        final float[] mCurrentPosition = new float[2];
        final View endView = createBadgeView(context);
        // The badge is added to the overlay layout for the flight and removed again in
        // onAnimationEnd.
        anim_mask_layout.addView(endView);

        int screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        // The start y is moved up by the status bar height unless the skin uses a translucent
        // status bar. The end point keeps its raw window y.
        int statusBarHeight = SkinTheme.getInstance().isTranslucentStatusBar() ? 0 : NavigationBarUtils.getStatusBarHeight(context);
        int half = NavigationBarUtils.dpToPx(context, 50.0F);
        int cartImgSizeHalf = NavigationBarUtils.dpToPx(context, 20.0F);
        //动画的开始位置
        Path path = new Path();
        int[] btnAddLoc = new int[2];

        addView.getLocationInWindow(btnAddLoc);
        int xStart = btnAddLoc[0];
        int yStart = btnAddLoc[1];
        path.moveTo(xStart, yStart - statusBarHeight);


        //动画结束位置
        int[] xyLoc = new int[2];
        imgCart.getLocationInWindow(xyLoc);
        final int endX = xyLoc[0];
        final int endY = xyLoc[1];
        int xLength = Math.abs(xStart - endX);
        int yLength = Math.abs(endY - yStart);
        //时长为起止两点距离的三分之一
        long duration1 = (int) (Math.sqrt(xLength * xLength + yLength * yLength) / 3.0);

        // The control point lies one third of the screen width left of the start and 50dp above
        // it, so the dot arcs up before dropping. The end x is moved 20dp right of the cart
        // image's left edge.
        path.quadTo(xStart - screenWidth / 3, yStart - half, endX + cartImgSizeHalf, endY);

        // The path is measured as open, so its length covers only the curve. Animating to that
        // full length brings the dot to the far end of the curve.
        final PathMeasure measure = new PathMeasure(path, false);
        //建立动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, measure.getLength());
        // The accelerate interpolator makes the dot speed up as it nears the cart.
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(duration1);

        // 点的运动轨迹
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();

                // Converts the animated distance along the curve into a point; the tangent is not
                // needed, so null is passed.
                measure.getPosTan(value, mCurrentPosition, null);

                endView.setX(mCurrentPosition[0]);
                endView.setY(mCurrentPosition[1]);

            }
        });

        //删除动画
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The badge is hidden and detached before the cart animation starts. The callback
                // then receives a null view, so the listener must not use its argument.
                endView.setVisibility(View.GONE);
                anim_mask_layout.removeView(endView);
                //购物车动画
                startCartAnimation(context, imgCart);
                if (onAnimationEnd != null) {
                    onAnimationEnd.onClick(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

        });
        valueAnimator.start();

    }

    // ---- the names the callers use ----

    public static void bindNotice(TextView txtNotice, String notice, UniTakeAwayOutShopBean shopInfoBean) {
        // Forwards unchanged to bindNoticeText.
        bindNoticeText(txtNotice, notice, shopInfoBean);
    }

    public static void showStartPrice(UniTakeAwayOutShopBean shopInfoBean, TextView txtTipStartPrice, TextView txtTipStartPriceOld) {
        // Forwards unchanged to bindShippingFee.
        bindShippingFee(shopInfoBean, txtTipStartPrice, txtTipStartPriceOld);
    }

    public static void updateSettleButton(int shopCount, Context context, double totalPrice, UniTakeAwayOutShopBean shopInfoBean,
                                          TextView orderSummaryBtn, boolean forceFullSelect, boolean canRequiredRight) {
        // Forwards unchanged to updateSubmitButton, with the arguments in the same order.
        updateSubmitButton(shopCount, context, totalPrice, shopInfoBean, orderSummaryBtn, forceFullSelect, canRequiredRight);
    }

    public static void settle(Context context, UniTakeAwayOutShopBean shopInfoBean, BatteryGoodsEntity discoutBatteryEntity, List specialOfferList) {
        // Forwards unchanged to startCommitOrder, including its early returns on a failed check or
        // an empty cart.
        startCommitOrder(context, shopInfoBean, discoutBatteryEntity, specialOfferList);
    }
}

/*
 * Binds a list of recommended shops into RecyclerView rows, with each shop's logo, level badge,
 * name with image flags, address, distance, open state, price, discount, rating and promotion or
 * service tags. Each row is filled by bindShopView. For takeaway shops (type_id 1) it then goes
 * through bindFlowFlags and bindTakeAwayFlags to fill the collapsible ExpandFlowLayout of chips.
 * Other shops go through bindPromotionFlags, which fills text rows in favorableLayout. Image
 * spans, the name builder and the origin coordinates are adapter fields shared by all rows. The
 * spans must exist before the first bind, and the expand listener must be set before holders are
 * created.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;

import java.util.List;

import app.span.CenteredImageSpan;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.GeoUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.AppConfig;
import app.analytics.TakeawayCartHelper;

/**
 * The shop list is a raw List, and every element is cast to AppRecommendedShopEntity both when a
 * row is bound and when it is clicked, so any other element type throws ClassCastException.
 */
public class ShopListAdapter3 extends RecyclerView.Adapter {
    public Context context;
    /**
     * The origin coordinates are set by the constructor and setLocation and read only while a row
     * is bound, so a change reaches only rows bound after it.
     */
    public double originLatitude;
    public double originLongitude;
    public List shops;
    /**
     * These placeholder texts are covered by image spans in setShowContent. The group-buy tag is
     * searched for inside the shop name itself; the others are searched for in the separate flag
     * string.
     */
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String takeAwayTag = "[takeaway]";
    /**
     * Each span is created once in setAppendImgFlag and the same instance is reused for every row.
     */
    public CenteredImageSpan groupBuyFlagSpan = null;
    public CenteredImageSpan recommendFlagSpan = null;
    public CenteredImageSpan fastBuyFlagSpan = null;
    public CenteredImageSpan takeAwayFlagSpan = null;
    public CenteredImageSpan newStoreFlagSpan = null;
    /**
     * shopNameBuilder and shopNameSpannable are scratch state that every setShowContent call
     * overwrites; only the latest row's values remain.
     */
    public StringBuilder shopNameBuilder = null;
    public SpannableString shopNameSpannable = null;
    public ImageLoader imageLoader;
    /**
     * flagDrawable holds whichever promotion icon was loaded last in bindPromotionFlags; nothing
     * else reads it.
     */
    public Drawable flagDrawable;
    /**
     * logoWidth and logoHeight are the pixel size forced on the level badge, kept at a 96:32
     * aspect ratio.
     */
    public int logoWidth;
    public int logoHeight;

    public ShopListAdapter3(Context context, List shops, double originLat, double originLong) {
        this.shops = shops;
        this.originLatitude = originLat;
        this.originLongitude = originLong;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // This must run before any bind, because setShowContent dereferences shopNameBuilder and
        // the flag spans that it creates.
        setAppendImgFlag(context);
        logoWidth = NavigationBarUtils.dpToPx(this.context, 45);
        // The height is the width scaled by 32/96. For example, if dpToPx returns 90 for 45dp, the
        // height is (int)(90 * 32 / 96) = 30.
        logoHeight = (int)(logoWidth * 32f / 96f);
    }

    /**
     * Loads the flag drawables and gives the group-buy, recommend, fast-buy and takeaway icons
     * fixed 13dp square bounds, so they line up with the text. setShowContent adds those bounds
     * widths to reserve room beside the name.
     */
    private void setAppendImgFlag(Context context) {
        shopNameBuilder = new StringBuilder();
        Drawable drawableLEFT = context.getDrawable(R.mipmap.commodity_03);
        int iconSize = NavigationBarUtils.dpToPx(context, 13);
        drawableLEFT.setBounds(0, 0, iconSize, iconSize);
        groupBuyFlagSpan = new CenteredImageSpan(drawableLEFT);

        Drawable drawableREG = context.getDrawable(R.mipmap.commodity_05);
        drawableREG.setBounds(0, 0, iconSize, iconSize);
        recommendFlagSpan = new CenteredImageSpan(drawableREG);

        Drawable drawableTAKE = context.getDrawable(R.mipmap.commodity_13);
        drawableTAKE.setBounds(0, 0, iconSize, iconSize);
        fastBuyFlagSpan = new CenteredImageSpan(drawableTAKE);

        Drawable drawableTAKEAWAY = context.getDrawable(R.mipmap.business_12);
        drawableTAKEAWAY.setBounds(0, 0, iconSize, iconSize);
        takeAwayFlagSpan = new CenteredImageSpan(drawableTAKEAWAY);

        Drawable drawNewStore = context.getDrawable(R.mipmap.new_store_open_img);
        // The new-store badge keeps its own minimum size rather than 13dp, so its width varies
        // with the image; setShowContent counts it through getIntrinsicWidth.
        drawNewStore.setBounds(0, 0, drawNewStore.getMinimumWidth(), drawNewStore.getMinimumHeight());
        newStoreFlagSpan = new CenteredImageSpan(drawNewStore);
    }


    /**
     * This one listener instance is attached to every row's parentLayout in the holder
     * constructor. It finds the row through the view's tag.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer position that bindShopView stores on parentLayout. The tag
            // must be set by a bind before any click, otherwise the unboxing cast fails.
            int position = (int) v.getTag();
            AppRecommendedShopEntity shopInfo = (AppRecommendedShopEntity) shops.get(position);
            // Type 0 opens the e-business screen with request code 1001 and the shop id as a
            // string. Every other type opens the takeaway shop screen with a bean carrying the id
            // and the product count.
            if (shopInfo.getType_id() == 0) {
                EbussinessCommonFragmentActivity.launcher(context, 1001, shopInfo.getShopid() + "");
            } else { //外卖商家
                TakeAwayOutShopBean item = new TakeAwayOutShopBean();
                item.id = shopInfo.getShopid() + "";
                item.prod_count = shopInfo.getProd_count();
                ActivityLauncher.startTakeAwayShop(context, item, item.prod_count, 0);
            }
        }
    };

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        return shops == null ? 0 : shops.size();
    }

    /**
     * Fills every view of a recycled holder from the entity at pos. Each optional view is set to
     * VISIBLE or GONE on both branches, so values from a previous shop never leak into a reused
     * row.
     */
    public void bindShopView(ShopViewHolder holder, int pos) {
        AppRecommendedShopEntity shopInfo = (AppRecommendedShopEntity) shops.get(pos);

        //merchant image
        imageLoader.loadImageAdaptive(holder.shopImageView, shopInfo.getLogoImage());

        //merchant level image
        if (!TextTimeUtils.isEmptyOrNull(shopInfo.levelpic)){
            // The badge is resized to the fixed logo size before loading, so server images of any
            // size take the same slot.
            holder.levelImageView.getLayoutParams().width =logoWidth;
            holder.levelImageView.getLayoutParams().height =logoHeight;
            holder.levelImageView.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(holder.levelImageView,shopInfo.levelpic);
        }else{
            holder.levelImageView.setVisibility(View.GONE);
        }

        //merchant name
        setShowContent(shopInfo, shopInfo.getShopname(), holder.shopNameView, holder.shopNameFlagView);

        //address
        holder.addressView.setText(shopInfo.getAddress());

        // A distance is shown only when both coordinates are non-empty. Double.valueOf throws if
        // either is not a number.
        if (!TextTimeUtils.isEmptyOrNull(shopInfo.getLongitude()) && !TextTimeUtils.isEmptyOrNull(shopInfo.getLatitude())) {
            // The names are crossed, as in the origin fields (callers pass longitude first), so
            // formatGeoDistance gets longitude, latitude for both points.
            double latitude = Double.valueOf(shopInfo.getLongitude());
            double longitue = Double.valueOf(shopInfo.getLatitude());

            //distance
            holder.distanceView.setText(GeoUtils.formatGeoDistance(originLatitude,originLongitude,latitude, longitue));
        } else {
            // Clearing the text here stops a recycled row from keeping the previous shop's
            // distance.
            holder.distanceView.setText("");
        }

        //comment
        if (!TextTimeUtils.isEmptyOrNull(shopInfo.review)) {
            holder.commentView.setText(shopInfo.review);
            holder.commentView.setVisibility(View.VISIBLE);
        } else {
            holder.commentView.setVisibility(View.GONE);
        }

        // The dash line starts hidden and is turned on only by bindPromotionFlags when it adds at
        // least one row; the takeaway path leaves it hidden.
        holder.dashLineView.setVisibility(View.GONE);
        // isClose 1 and 2 map to different labels by shop type: takeaway shops show a paused or
        // closed-for-the-day label, and other shops show a paused or resting label. Any other
        // value hides the badge.
        if (shopInfo.getType_id() == 1) {  //外卖商家
            if (shopInfo.isClose == 1) {
                holder.closedView.setVisibility(View.VISIBLE);
                holder.closedView.setText("暂停营业");
            } else if (shopInfo.isClose == 2) {
                holder.closedView.setVisibility(View.VISIBLE);
                holder.closedView.setText("打烊中");
            } else {
                holder.closedView.setVisibility(View.GONE);
            }

            // Takeaway rows use the chip flow layout; bindFlowFlags hides favorableLayout.
            bindFlowFlags(holder, pos, shopInfo);
        } else {
            if (shopInfo.isClose == 1) {
                holder.closedView.setVisibility(View.VISIBLE);
                holder.closedView.setText("暂停营业");
            } else if (shopInfo.isClose == 2) {
                holder.closedView.setVisibility(View.VISIBLE);
                holder.closedView.setText("休息中");
            } else {
                holder.closedView.setVisibility(View.GONE);
            }

            // Other rows use the text rows in favorableLayout; bindPromotionFlags hides the chip
            // layout and the expand arrow.
            bindPromotionFlags(holder, pos, shopInfo);
        }
        // The position on specLayout lets the expand click listener find the row and its entity.
        holder.specLayout.setTag(pos);

        //per consume
        if (shopInfo.getPercost() > 0) {
            holder.avgPriceView.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            builder.append("人均").append(NumberFormats.formatDisplayPrice(shopInfo.getPercost() + "")).append(PriceFormatter.getPriceUnit());
            holder.avgPriceView.setText(builder.toString());
        } else {
            holder.avgPriceView.setVisibility(View.GONE);
        }

        //favorable
        if (shopInfo.getDiscount() > 0) {
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setText(NumberFormats.formatDisplayPrice(shopInfo.getDiscount() + "") + context.getResources().getString(R.string.public_discount_flag));
        } else {
            holder.discountView.setVisibility(View.GONE);
        }

        //score
        if(shopInfo.getType_id() == 1){
            // Scores are on a 10-point scale halved to stars, for example 9 gives 4.5. Takeaway
            // scores go through NumberFormats.truncateFloatString and are parsed back before being
            // set.
            holder.ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(shopInfo.score / 2.0f)));
        }else{
            holder.ratingBar.setRating(shopInfo.score / 2.0f);
        }

        //takeaway score
        if (shopInfo.getType_id() == 1) {
            // Takeaway rows let TakeawayCartHelper fill and show the shipping view; other rows
            // hide it.
            TakeawayCartHelper.applyRecommendShipping(shopInfo,holder.takeawayScoreView);
        } else {
            holder.takeawayScoreView.setVisibility(View.GONE);
        }

        //tag
        holder.parentLayout.setTag(pos);
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params while the RecyclerView does the adding.
        View view = LayoutInflater.from(context).inflate(R.layout.search_item_shop_store_layout, parent, false);
        return new ShopViewHolder(view);
    }

    /**
     * Builds one gray text row per kind of offer, each with its own left icon: amount-off tiers, a
     * gift, a coupon return and a delivery threshold. Every call rebuilds the rows from scratch.
     */
    public final void bindPromotionFlags(ShopViewHolder holder, int pos, AppRecommendedShopEntity storeInfo) {
        holder.flagLayout.setVisibility(View.GONE);
        holder.specArrowView.setVisibility(View.GONE);
        holder.favorableLayout.setVisibility(View.VISIBLE);
        // Recycled holders still hold the previous shop's rows, so they are removed before new
        // ones are added.
        holder.favorableLayout.removeAllViews();

        List<DeductEntity> deductList = storeInfo.deduct;
        if (deductList != null && deductList.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);

            TextView youhuiTv = new TextView(context);
            StringBuilder youhuiBuilder = new StringBuilder();
            // All deduct tiers are joined into one line, separated by a comma and a tab. For
            // example, tiers (50, 5) and (100, 12) give two spend-X-off-Y pieces, with the numbers
            // as formatDisplayPrice prints them.
            for (int j = 0; j < storeInfo.deduct.size(); j++) {
                youhuiBuilder.append("满").append(NumberFormats.formatDisplayPrice(storeInfo.deduct.get(j).getCost() + ""))
                        .append("减").append(NumberFormats.formatDisplayPrice(storeInfo.deduct.get(j).getMoney() + ""));
                if (j < storeInfo.deduct.size() - 1) {
                    youhuiBuilder.append(",\t");
                }
            }
            flagDrawable = context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
            youhuiTv.setCompoundDrawables(flagDrawable, null, null, null);
            youhuiTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 5));
            // The size goes through dpToPx and then pxToDp before setTextSize, which reads the
            // value as sp, so the result is close to 11.
            youhuiTv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 11)));
            youhuiTv.setTextColor(context.getResources().getColor(R.color.gray_8e));
            youhuiTv.setText(youhuiBuilder.toString());
            holder.favorableLayout.addView(youhuiTv);
        }

        List<GiveEntity> giveList = storeInfo.give;
        if (giveList != null && giveList.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);

            TextView giftTv = new TextView(context);
            // Only the first gift entry is shown, even when the list holds more.
            GiveEntity giveEntity = storeInfo.give.get(0);
            String hasMoneyToGetGiftGoods = NumberFormats.formatDisplayPrice(giveEntity.getCost() + "");
            String giftGoodsName = giveEntity.getName();
            int giftCount = giveEntity.getCount();
            flagDrawable = context.getDrawable(R.mipmap.takeaway_give_flag_ic);
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
            giftTv.setCompoundDrawables(flagDrawable, null, null, null);
            giftTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 5));
            giftTv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 11)));
            giftTv.setTextColor(context.getResources().getColor(R.color.gray_8e));
            giftTv.setText("满" + hasMoneyToGetGiftGoods + "赠送" + giftGoodsName + giftCount + "份");
            holder.favorableLayout.addView(giftTv);
        }

        List<ReturnEntity> retrnList = storeInfo.retrunArr;
        if (retrnList != null && retrnList.size() > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);

            TextView couponTv = new TextView(context);
            // Only the first return entry is shown. Its text gives the spend step, the coupon
            // amount and the cap, each followed by the currency unit.
            ReturnEntity returnEntity = storeInfo.retrunArr.get(0);
            String costUnit = PriceFormatter.getPriceUnit();
            String hasMoneyNumber = NumberFormats.formatDisplayPrice(returnEntity.getCost() + "");
            String couponUnit = PriceFormatter.getPriceUnit();
            String couponNumber = NumberFormats.formatDisplayPrice(returnEntity.getMoney() + "");
            String topUnit = PriceFormatter.getPriceUnit();
            String topNumber = NumberFormats.formatDisplayPrice(returnEntity.getMax_money() + "");

            flagDrawable = context.getDrawable(R.mipmap.takeaway_back_flag_ic);
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
            couponTv.setCompoundDrawables(flagDrawable, null, null, null);
            couponTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 5));
            couponTv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 11)));
            couponTv.setTextColor(context.getResources().getColor(R.color.gray_8e));
            couponTv.setText("每满" + hasMoneyNumber + costUnit + "返" + couponNumber + couponUnit + "优惠券, " + topNumber + topUnit + "封顶");
            holder.favorableLayout.addView(couponTv);
        }
        // A positive least_money adds a delivery threshold row; zero or less adds nothing.
        if (storeInfo.least_money > 0) {
            holder.dashLineView.setVisibility(View.VISIBLE);

            TextView distributionTv = new TextView(context);
            String hasMoneyNumber = NumberFormats.formatDisplayPrice(storeInfo.least_money + "");
            String costUnit = PriceFormatter.getPriceUnit();

            flagDrawable = context.getDrawable(R.mipmap.takeaway_send_flag_ic);
            flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
            distributionTv.setCompoundDrawables(flagDrawable, null, null, null);
            distributionTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 5));
            distributionTv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 11)));
            distributionTv.setTextColor(context.getResources().getColor(R.color.gray_8e));
            distributionTv.setText("每满" + hasMoneyNumber + costUnit + "配送");
            holder.favorableLayout.addView(distributionTv);
        }
    }


    /**
     * Rebuilds the chip row: an optional shipping-cut chip, then the first specialCount
     * activities, then pickup and invoice chips. specialCount must not exceed the size of
     * activities, because get(k) is called for each k below it.
     */
    public final void bindTakeAwayFlags(ShopViewHolder holder, AppRecommendedShopEntity storeInfo, int specialCount) {
        // Removing old chips first is needed because holders are recycled and chips are only ever
        // added below.
        holder.flagLayout.removeAllViews();
        //配送费减免
        if (storeInfo.shippingCut > 0) {
            int color = context.getResources().getColor(R.color.takeaway_flag_red_color);
            View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView textView = itemView.findViewById(R.id.tv_host_searchname);
            // Build code 769 labels the shipping cut as a service fee cut; other builds label it
            // as a delivery fee cut. The amount is formatted the same way in both.
            if (AppConfig.buildCode == 769) {
                textView.setText("服务费减" + NumberFormats.formatDisplayPrice(storeInfo.shippingCut + ""));
            } else {
                textView.setText("配送费减" + NumberFormats.formatDisplayPrice(storeInfo.shippingCut + ""));
            }
            textView.setBackground(DrawableFactory.createDefaultDrawable(context, color));
            textView.setTextColor(color);
            holder.flagLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (storeInfo.activities != null && storeInfo.activities.size() > 0) {
            int color = context.getResources().getColor(R.color.takeaway_flag_red_color);
            // The loop runs only when activities is non-empty, so a positive specialCount with a
            // null or empty list adds nothing.
            for (int k = 0; k < specialCount; k++) {
                TakeAwaySpecialEntity entity = storeInfo.activities.get(k);
                holder.specLayout.setVisibility(View.VISIBLE);

                if (entity.type == 12) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    // Type 12 is an image-only chip inserted at index 0, so it comes before the
                    // shipping-cut chip and any chips already added. Type -1 uses the
                    // image-plus-text layout, and every other type is a red text chip.
                    holder.flagLayout.addView(itemView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (entity.type == -1) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                    TextView textView = itemView.findViewById(R.id.tv_txt);
                    textView.setText(entity.title);
                    holder.flagLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView textView = itemView.findViewById(R.id.tv_host_searchname);
                    textView.setText(entity.title);
                    textView.setBackground(DrawableFactory.createDefaultDrawable(context, color));
                    textView.setTextColor(color);
                    holder.flagLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        // Send types 1 and 2 both add the orange self-pickup chip.
        if (storeInfo.getSendType() == 1 || storeInfo.getSendType() == 2) {//支持自取
            holder.specLayout.setVisibility(View.VISIBLE);
            int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView textView = itemView.findViewById(R.id.tv_host_searchname);
            textView.setText("支持自提");
            textView.setBackground(DrawableFactory.createDefaultDrawable(context, color));
            textView.setTextColor(color);
            holder.flagLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (storeInfo.invoice == 1) {
            holder.specLayout.setVisibility(View.VISIBLE);
            int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View itemView = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView textView = itemView.findViewById(R.id.tv_host_searchname);
            textView.setText("开发票");
            textView.setBackground(DrawableFactory.createDefaultDrawable(context, color));
            textView.setTextColor(color);
            holder.flagLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Sets up the takeaway chip area. The collapsed or expanded state comes from
     * storeInfo.isExpand, which lives on the entity, so the state survives recycling and
     * rebinding.
     */
    public final void bindFlowFlags(ShopViewHolder holder, int pos, AppRecommendedShopEntity storeInfo) {
        int specialCount;

        // The chip layout is shown and the text-row layout hidden, which is the reverse of
        // bindPromotionFlags.
        holder.flagLayout.setVisibility(View.VISIBLE);
        holder.favorableLayout.setVisibility(View.GONE);

        // number of special tags that fit when collapsed
        specialCount = TakeAwayTextMeasure.fitSpecialTagsWithPickup(context,storeInfo.activities,storeInfo.getSendType(),storeInfo.invoice,holder.specArrowView);

        // When collapsed, only the activities that TakeAwayTextMeasure judged to fit are bound.
        // When expanded, the count is the full list size, or 0 for a null or empty list.
        holder.flagLayout.setExpand(storeInfo.isExpand);
        if (!storeInfo.isExpand) {
            bindTakeAwayFlags(holder, storeInfo, specialCount);
        } else {
            int exCount;
            if (storeInfo.activities != null && storeInfo.activities.size() > 0) {
                exCount = storeInfo.activities.size();
            } else {
                exCount = 0;
            }
            bindTakeAwayFlags(holder, storeInfo, exCount);
        }

        // The arrow points up while expanded and down while collapsed, matching the state passed
        // to setExpand.
        if (storeInfo.isExpand) {
            holder.specArrowView.setImageResource(R.mipmap.takeaway_list_special_up2);
        } else {
            holder.specArrowView.setImageResource(R.mipmap.takeaway_list_special_down2);
        }
    }

    /**
     * This listener is read only in the ShopViewHolder constructor.
     */
    public View.OnClickListener expandClickListener;

    /**
     * This must be called before the RecyclerView creates holders. Holders built earlier never get
     * the listener.
     */
    public void setOnExpandClickListener(View.OnClickListener listener) {
        this.expandClickListener = listener;
    }

    /**
     * ShopViewHolder is an inner class, so its constructor can read the adapter's
     * itemClickListener and expandClickListener.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public ImageView shopImageView;
        public ImageView levelImageView;
        public TextView shopNameView;
        public TextView shopNameFlagView;
        public TextView discountView;
        public RatingBar ratingBar;
        public TextView addressView;
        public TextView distanceView;
        public RelativeLayout specLayout;
        public ImageView specArrowView;
        public LinearLayout favorableLayout;
        public TextView avgPriceView;
        public TextView takeawayScoreView;
        public TextView closedView;
        public LinearLayout parentLayout;
        public TextView commentView;
        public View dashLineView;
        public ExpandFlowLayout flagLayout;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);

            shopImageView = (ImageView) itemView.findViewById(R.id.shop_iv);
            levelImageView = (ImageView) itemView.findViewById(R.id.shop_level_iv);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopNameFlagView = (TextView) itemView.findViewById(R.id.shop_name_flag_img_tv);
            discountView = (TextView) itemView.findViewById(R.id.discount_tv);
            avgPriceView = (TextView) itemView.findViewById(R.id.avg_price_tv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.merchant_rating);
            addressView = (TextView) itemView.findViewById(R.id.address_tv);
            distanceView = (TextView) itemView.findViewById(R.id.distance_tv);
            closedView = (TextView) itemView.findViewById(R.id.closedwon_tv);
            specLayout = (RelativeLayout) itemView.findViewById(R.id.store_spec_layout);
            specArrowView = (ImageView) itemView.findViewById(R.id.store_spec_arrow_iv);
            favorableLayout = (LinearLayout) itemView.findViewById(R.id.store_favorable_type);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            takeawayScoreView = (TextView) itemView.findViewById(R.id.takeaway_score_tv);
            dashLineView = itemView.findViewById(R.id.dash_line_view);

            // Only parentLayout is clickable for opening a shop; the position it needs comes from
            // the tag set during binding.
            parentLayout.setOnClickListener(itemClickListener);
            commentView = (TextView) itemView.findViewById(R.id.comment_shop_tv);
            flagLayout = (ExpandFlowLayout) itemView.findViewById(R.id.flag_flowlayout);
            dashLineView = itemView.findViewById(R.id.dash_line_view);

            if (expandClickListener != null) {
                specLayout.setOnClickListener(expandClickListener);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same holder type, so the cast always matches what onCreateViewHolder
        // returns.
        bindShopView((ShopViewHolder) holder, position);
    }

    /**
     * No notify call follows, so rows already on screen keep their old distance until they are
     * bound again.
     */
    public void setLocation(double originLat, double originLong) {
        this.originLatitude = originLat;
        this.originLongitude = originLong;
    }

    public int flagsWidth = 0;
    /**
     * Splits the shop name into two views. Flag icons for recommended, new and takeaway shops go
     * into shopNameFlagTv as a span string of placeholders. The name itself goes into shopNameTv,
     * whose max width is reduced by the total width of those icons.
     */
    public final void setShowContent(AppRecommendedShopEntity shopItem, String sourceText, TextView shopNameTv, TextView shopNameFlagTv) {
        // Reusing the builder is possible because new SpannableString copies its characters, so
        // later resets do not change text that is already displayed.
        shopNameBuilder.setLength(0);
        shopNameBuilder.append(sourceText);
        StringBuilder str = new StringBuilder();

        // flagsWidth is reset on each call, so it holds only the current row's icon widths.
        flagsWidth = 0;

        //recommed
        if (shopItem.getRecommended() == 1) {
            str.append(recommendTag);
            str.append(" ");
            // Adds the 13dp bounds width set in setAppendImgFlag.
            flagsWidth += recommendFlagSpan.getDrawable().getBounds().width();
        }

        // A shop counts as new when RecentTimestampChecker accepts its created value; the badge
        // placeholder is then added with its intrinsic width.
        if (RecentTimestampChecker.isRecent(shopItem.created)) {
            str.append("[#new_store]");
            str.append(" ");
            flagsWidth += newStoreFlagSpan.getDrawable().getIntrinsicWidth();
        }

        // The takeaway flag is added for type 1 shops on every build except code 377.
        if(shopItem.getType_id() == 1 && AppConfig.buildCode != 377)
        {
            str.append(takeAwayTag);
            str.append(" ");
            flagsWidth += takeAwayFlagSpan.getDrawable().getBounds().width();
        }

        // Both spannables are built only after all placeholders are appended, because a
        // SpannableString's text cannot grow afterwards.
        SpannableString spanFlag = new SpannableString(str);
        shopNameSpannable = new SpannableString(shopNameBuilder);

        //groupbuy 团
        int startIndex = shopNameBuilder.indexOf(groupBuyTag);
        // When indexOf returns -1, endIndex is meaningless, but the span is applied only after the
        // start index is checked. Only the first occurrence of each tag gets an image.
        int endIndex = startIndex + groupBuyTag.length();
        if (startIndex >= 0) {
            shopNameSpannable.setSpan(groupBuyFlagSpan, startIndex, endIndex, 1);
        }

        //new store
        startIndex = shopNameBuilder.indexOf("[#new_store]");
        endIndex = startIndex + "[#new_store]".length();
        if (startIndex >= 0) {
            shopNameSpannable.setSpan(newStoreFlagSpan, startIndex, endIndex, 1);
        }

        //recommed
        startIndex = str.indexOf(recommendTag);
        // The recommend, new-store, fast-buy and takeaway tags are searched for in str, not in the
        // name, so only flags appended above can match.
        endIndex = startIndex + recommendTag.length();
        if (startIndex >= 0) {
            spanFlag.setSpan(recommendFlagSpan, startIndex, endIndex, 1);
        }

        //new store
        startIndex = str.indexOf("[#new_store]");
        endIndex = startIndex + "[#new_store]".length();
        if (startIndex >= 0) {
            spanFlag.setSpan(newStoreFlagSpan, startIndex, endIndex, 1);
        }

        //fastbuy
        startIndex = str.indexOf(fastBuyTag);
        endIndex = startIndex + fastBuyTag.length();
        if (startIndex >= 0) {
            spanFlag.setSpan(fastBuyFlagSpan, startIndex, endIndex, 1);
        }

        //takeAwayTag
        startIndex = str.indexOf(takeAwayTag);
        endIndex = startIndex + takeAwayTag.length();
        if (startIndex >= 0) {
            spanFlag.setSpan(takeAwayFlagSpan, startIndex, endIndex, 1);
        }

        // When no flag applies, str is empty and the flag view shows no text.
        shopNameFlagTv.setText(spanFlag);

        // The name's max width is the screen width minus 102dp minus the flag widths. For example,
        // at density 3 with recommend and takeaway icons of 39px each on a 1080px screen, it is
        // 1080 - 306 - 78 = 696.
        shopNameTv.setMaxWidth(BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 102) - flagsWidth);
        shopNameTv.setText(shopNameSpannable);
    }
}

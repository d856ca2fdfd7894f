/*
 * Renders a list of ShopAttentionlBean shops in two row layouts, chosen by each item's type_id:
 * types 0 and 2 get the merchant row and type 1 gets the takeaway row. onBindViewHolder hands each
 * bean to its holder's bind, which sets text, images and visibility from the bean and calls shared
 * adapter helpers: setTagSpans for icon spans in merchant names, showCouponLabels for coupon tags
 * and addActivityFlags for takeaway activity tags. The user's coordinates, passed to the
 * constructor, feed the distance text in both rows. Clicks on a row's parent layout go to the one
 * listener from setItemClickListener, with the bean as that view's tag, while the expand listener
 * is attached only when a takeaway holder is constructed.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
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
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.ShopAttentionlBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.List;

import app.checkout.CouponHelper;
import app.config.AppConfig;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ShopListAdapter2 extends RecyclerView.Adapter {
    /**
     * The user position used for every distance shown. Takeaway rows treat exactly (0, 0) as
     * unknown, but merchant rows compute a distance from it anyway.
     */
    public double userLongitude;
    public double userLatitude;
    public Context context;

    /**
     * A raw list whose elements are cast to ShopAttentionlBean in getItemViewType and
     * onBindViewHolder, so any other element type throws ClassCastException there.
     */
    public List datas;
    public LayoutInflater inflater;
    public View.OnClickListener clickListener;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The icon spans are built here, once, through setAppendImgFlag, so the given Context must be
     * able to resolve those mipmap resources.
     */
    public ShopListAdapter2(Context context, List datas, double userLongitude, double userLatitude) {
        this.userLongitude = userLongitude;
        this.userLatitude = userLatitude;
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(this.context);
        setAppendImgFlag(this.context);
    }

    /**
     * Placeholder markers that setTagSpans looks for inside a shop name; where one is found, its
     * characters are drawn as the matching icon instead of as text.
     */
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    /**
     * One span instance per icon, created in setAppendImgFlag and reused for every row that binds.
     */
    public CenteredImageSpan groupBuyIcon = null;
    public CenteredImageSpan recommendIcon = null;
    public CenteredImageSpan fastBuyIcon = null;
    public CenteredImageSpan newStoreIcon = null;
    /**
     * Scratch state for setTagSpans. textBuilder is emptied at the start of each call and
     * spannable is replaced, so both only ever describe the most recently bound name.
     */
    public StringBuilder textBuilder = new StringBuilder();
    public SpannableString spannable = null;

    /**
     * ImageSpan-style spans draw their drawable using its bounds, so each drawable gets explicit
     * bounds here. The three tag icons are squared to 13dp, while the new-store icon keeps its own
     * minimum width and height.
     */
    private void setAppendImgFlag(Context context) {
        textBuilder = new StringBuilder();
        Drawable groupBuyDrawable = context.getDrawable(R.mipmap.commodity_03);
        // A single pixel size is shared by the group-buy, recommend and fast-buy icons so they
        // line up with each other in the name text.
        int height = NavigationBarUtils.dpToPx(context, 13.0F);
        groupBuyDrawable.setBounds(0, 0, height, height);
        groupBuyIcon = new CenteredImageSpan(groupBuyDrawable);

        Drawable recommendDrawable = context.getDrawable(R.mipmap.commodity_05);
        recommendDrawable.setBounds(0, 0, height, height);
        recommendIcon = new CenteredImageSpan(recommendDrawable);

        Drawable fastBuyDrawable = context.getDrawable(R.mipmap.commodity_13);
        fastBuyDrawable.setBounds(0, 0, height, height);
        fastBuyIcon = new CenteredImageSpan(fastBuyDrawable);

        Drawable newStoreDrawable = context.getDrawable(R.mipmap.new_store_open_img);
        newStoreDrawable.setBounds(0, 0, newStoreDrawable.getMinimumWidth(), newStoreDrawable.getMinimumHeight());
        newStoreIcon = new CenteredImageSpan(newStoreDrawable);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be created before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type_id is returned unchanged as the view type; onCreateViewHolder maps 0 and
        // 2 to one layout and 1 to another.
        ShopAttentionlBean item = (ShopAttentionlBean) datas.get(position);
        return item.type_id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view types 0, 1 and 2 are matched below. Types 0 and 2 share the merchant layout
        // and holder, and differ later only in which coupon helper showCouponLabels picks.
        RecyclerView.ViewHolder holder = null;
        View item;
        switch (viewType) {
            case 0:
            case 2:
                // With a null parent, the root's layout_ attributes from the XML are not turned
                // into LayoutParams for the RecyclerView.
                item = inflater.inflate(R.layout.merchant_item_merchant_item, null);
                holder = new MerchantViewHolder(item);
                break;
            case 1:
                item = inflater.inflate(R.layout.item_list_takeaway_home, null);
                holder = new TakeawayViewHolder(item);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's class, not the view type. Each cast holder is also stored in
        // a field, so those fields always point to the last holder bound of each kind.
        if (holder instanceof MerchantViewHolder) {
            merchantHolder = (MerchantViewHolder) holder;
            merchantHolder.bind((ShopAttentionlBean) datas.get(position));
        } else if (holder instanceof TakeawayViewHolder) {
            takeawayHolder = (TakeawayViewHolder) holder;
            takeawayHolder.bind((ShopAttentionlBean) datas.get(position));
        }
    }

    /**
     * These are overwritten on every bind and hold only the most recently bound holder of each row
     * kind.
     */
    public MerchantViewHolder merchantHolder;
    public TakeawayViewHolder takeawayHolder;

    /**
     * Merchant row holder. Views are looked up once in the constructor. bind sets both branches of
     * every conditional view, so a recycled row does not keep the previous shop's labels.
     */
    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        //门店
        public LinearLayout parentLayout;

        public LinearLayout flagListLayout;
        public ImageView shopImage;
        public ImageView levelImage;
        public TextView shopNameText;
        public RatingBar ratingBar;
        public TextView addressText;
        public TextView distanceText;
        public View dashLineView;
        public TextView discountText;

        public TextView avgPriceText;

        public TextView closedText;

        public LinearLayout reduceLayout;
        public TextView reduceText;

        public LinearLayout giveLayout;
        public TextView giveText;

        public LinearLayout backLayout;
        public TextView backText;

        public LinearLayout startSendLayout;
        public TextView startSendText;
        public SingleLineFlowLayout couponFlowLayout;
        public int logoSize ;
        public int levelSize;

        public MerchantViewHolder(View itemView) {
            super(itemView);

            couponFlowLayout = itemView.findViewById(R.id.flowlayout_coupon);

            // The level badge is as wide as the 45dp logo and one third as tall, because 32/96 =
            // 1/3; for example, a logoSize of 135px gives a levelSize of 45px.
            logoSize = NavigationBarUtils.dpToPx(ShopListAdapter2.this.context, 45.0f);
            levelSize = (int)(logoSize *32.0f/96.0f);
            shopImage = itemView.findViewById(R.id.shop_iv);
            levelImage = itemView.findViewById(R.id.shop_level_iv);
            shopNameText = itemView.findViewById(R.id.shop_name_tv);
            discountText = itemView.findViewById(R.id.discount_tv);

            avgPriceText = itemView.findViewById(R.id.avg_price_tv);
            ratingBar = itemView.findViewById(R.id.merchant_rating);
            addressText = itemView.findViewById(R.id.address_tv);
            distanceText = itemView.findViewById(R.id.distance_tv);
            closedText = itemView.findViewById(R.id.iv_closedwon);


            flagListLayout = itemView.findViewById(R.id.flag_list_layout);

            reduceLayout = itemView.findViewById(R.id.reduce_ly);
            giveLayout = itemView.findViewById(R.id.give_ly);
            backLayout = itemView.findViewById(R.id.back_ly);
            startSendLayout = itemView.findViewById(R.id.startsend_ly);

            reduceText = itemView.findViewById(R.id.reduce_txtview);
            giveText = itemView.findViewById(R.id.give_flag_tv);
            backText = itemView.findViewById(R.id.back_flag_tv);
            startSendText = itemView.findViewById(R.id.startsend_flag_tv);

            parentLayout = itemView.findViewById(R.id.parent_layout);
            dashLineView = itemView.findViewById(R.id.dash_line_view);
        }

        public void bind(ShopAttentionlBean item) {
            // The bean is kept as the view's tag so the shared click listener can read it back
            // from the clicked view.
            parentLayout.setTag(item);
            // A fresh listener is attached on each bind. It reads clickListener only when a click
            // happens, so a listener set after binding is still used.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });

            imageLoader.loadImageAdaptive(shopImage, item.logoImage);
            // The badge's layout size is forced to the computed dimensions, and the same numbers
            // are passed to loadImageSized so the loaded image matches the view.
            levelImage.getLayoutParams().width = logoSize;
            levelImage.getLayoutParams().height = levelSize;
            if (!TextTimeUtils.isEmptyOrNull(item.levelpic)){
                levelImage.setVisibility(View.VISIBLE);
                imageLoader.loadImageSized(levelImage, item.levelpic,logoSize,levelSize);
            }else{
                levelImage.setVisibility(View.GONE);
            }
            // The name goes through setTagSpans so that any placeholder markers in it, plus the
            // new-store prefix, are drawn as icons.
            setTagSpans(item, item.shopname, shopNameText);
            addressText.setText(item.address);

            // A distance is shown only when both coordinates are non-empty. Double.valueOf throws
            // NumberFormatException if either one is not numeric text.
            if (!TextTimeUtils.isEmptyOrNull(item.longitude) && !TextTimeUtils.isEmptyOrNull(item.latitude)) {
                double targetLng = Double.valueOf(item.longitude);
                double targetLat = Double.valueOf(item.latitude);
                String distance = AppHelper.formatGeoDistance(userLongitude, userLatitude, targetLng, targetLat);
                distanceText.setText(distance);
            } else {
                distanceText.setText("");
            }


            // A positive per-person cost is shown with a prefix and the currency unit. Zero or
            // negative hides the view entirely.
            if (item.percost > 0) {
                avgPriceText.setVisibility(View.VISIBLE);
                avgPriceText.setText("人均" + NumberFormats.formatDisplayPrice(item.percost + "") +
                        PriceFormatter.getCurrencyUnit());
            } else {
                avgPriceText.setVisibility(View.GONE);
            }

            // A positive discount is followed by a suffix from a string resource. Zero or negative
            // hides the view.
            if (item.discount > 0) {
                discountText.setVisibility(View.VISIBLE);
                discountText.setText(NumberFormats.formatDisplayPrice(item.discount + "") + context.getResources().getString(R.string.public_discount_flag));
            } else {
                discountText.setVisibility(View.GONE);
            }


            // isClose values 1 and 2 show two different status labels in the same view. Any other
            // value hides it.
            if (item.isClose == 1) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("暂停营业");

            } else if (item.isClose == 2){
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("休息中");
            }else {
                closedText.setVisibility(View.GONE);
            }

            // Every deduct tier is listed in order as a cost/money pair, and ",\t" goes between
            // tiers but not after the last. For example, two tiers give two segments joined by one
            // separator.
            if (item.activities_cm != null
                    && (item.activities_cm.deduct != null && item.activities_cm.deduct.size() > 0)) {
                reduceLayout.setVisibility(View.VISIBLE);
                StringBuilder reduceStr = new StringBuilder();
                for (int i = 0; i < item.activities_cm.deduct.size(); i++) {
                    reduceStr.append("满").append(NumberFormats.formatDisplayPrice(item.activities_cm.deduct.get(i).getCost() + "")).append("减").append(NumberFormats.formatDisplayPrice(item.activities_cm.deduct.get(i).getMoney() + ""));
                    if (i < item.activities_cm.deduct.size() - 1) {
                        reduceStr.append(",\t");
                    }
                }
                reduceText.setText(reduceStr.toString());
            } else {
                reduceLayout.setVisibility(View.GONE);
            }

            if (item.activities_cm != null
                    && (item.activities_cm.give != null && item.activities_cm.give.size() > 0)) {
                giveLayout.setVisibility(View.VISIBLE);
                // Only the first give entry is shown, even when the list holds more than one.
                GiveEntity giveItem = item.activities_cm.give.get(0);
                giveText.setText("满" + NumberFormats.formatDisplayPrice(giveItem.getCost() + "") + "赠送" + giveItem.getName() + giveItem.getCount() + "份");
            } else {
                giveLayout.setVisibility(View.GONE);
            }

            if (item.activities_cm != null
                    && (item.activities_cm.mreturn != null && item.activities_cm.mreturn.size() > 0)) {
                backLayout.setVisibility(View.VISIBLE);
                // As with give, only the first return entry is used; its cost, money and cap are
                // each formatted with the currency unit.
                ReturnEntity returnItem = item.activities_cm.mreturn.get(0);
                backText.setText("每满"
                        + NumberFormats.formatDisplayPrice(returnItem.getCost() + "")
                        + PriceFormatter.getCurrencyUnit() + "返"
                        + NumberFormats.formatDisplayPrice(returnItem.getMoney() + "")
                        + PriceFormatter.getCurrencyUnit() + "优惠券, "
                        + NumberFormats.formatDisplayPrice(returnItem.getMax_money() + "")
                        + PriceFormatter.getCurrencyUnit() + "封顶");
            } else {
                backLayout.setVisibility(View.GONE);
            }

            // A positive least_money shows the start-delivery row; zero or negative hides it.
            if (item.least_money > 0) {
                startSendLayout.setVisibility(View.VISIBLE);
                startSendText.setText("每满"
                        + NumberFormats.formatDisplayPrice(item.least_money + "")
                        + PriceFormatter.getCurrencyUnit() + "配送");
            } else {
                startSendLayout.setVisibility(View.GONE);
            }
            // The score is halved for the rating bar, so a score of 9 gives a rating of 4.5.
            ratingBar.setRating(Float.valueOf(item.score + "") / 2);

            // This check reads the visibilities set just above in this bind, so it must stay after
            // the four activity blocks. When all four are hidden, the divider and the container
            // are hidden too.
            if (reduceLayout.getVisibility() == View.GONE
                    && giveLayout.getVisibility() == View.GONE
                    && backLayout.getVisibility() == View.GONE
                    && startSendLayout.getVisibility() == View.GONE) {
                dashLineView.setVisibility(View.GONE);
                flagListLayout.setVisibility(View.GONE);
            } else {
                dashLineView.setVisibility(View.VISIBLE);
                flagListLayout.setVisibility(View.VISIBLE);
            }

            // The same holder is passed in so the helper can reach its coupon flow layout.
            showCouponLabels(this, item);

        }

    }

    /**
     * The do/while(false) lets break skip the rest. With no coupon labels and first_buy 0, the
     * coupon layout is only cleared. Type 0 rows use the discount variant with desirePages 0;
     * other types use plain tags.
     */
    public final void showCouponLabels(MerchantViewHolder holder, ShopAttentionlBean item) {
        do {
            if (item == null || item.getCoupon_label() == null || item.getCoupon_label().size() <= 0) {
                // Even with no coupon labels, a nonzero first_buy still sends the empty or null
                // label list to CouponHelper. Only the type 0 discount variant also receives
                // first_buy.
                if (item.getFirst_buy() != 0){
                    if (item.type_id == 0) {
                        int desirePages = 0;
                        CouponHelper.showCouponTagsWithDiscount(context, holder.couponFlowLayout, item.getCoupon_label(), desirePages, false, item.getFirst_buy());
                    } else {
                        CouponHelper.showCouponTags(context, holder.couponFlowLayout, item.getCoupon_label());
                    }
                }else {
                    holder.couponFlowLayout.removeAllViews();
                    break;
                }
            } else {
                if (item.type_id == 0) {
                    int desirePages = 0;
                    CouponHelper.showCouponTagsWithDiscount(context, holder.couponFlowLayout, item.getCoupon_label(), desirePages, false, item.getFirst_buy());
                } else {
                    CouponHelper.showCouponTags(context, holder.couponFlowLayout, item.getCoupon_label());
                }
            }
        } while (false);
    }

    /**
     * The listener is called with the row's parent layout; that view's tag is the bound
     * ShopAttentionlBean.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takeaway row holder. Its click listener is attached once in the constructor, and bind only
     * refreshes the tag. bind resets conditional views in each branch so recycled rows start
     * clean.
     */
    public class TakeawayViewHolder extends RecyclerView.ViewHolder {
        //外卖
        public RelativeLayout specLayout;
        public ExpandFlowLayout flagFlowLayout;
        public ImageView headImage; //头像
        public TextView nameText; //店铺名称
        public TextView salesText; //销量
        public ImageView distanceIcon; //距离
        public TextView typeFlagText; //类型标志  20元起送 配送费3元起
        public TextView closedText; //店铺是否打烊
        public ImageView sendTypeIcon; //配送标志icon
        public TextView sendTypeText; //配送标志文字
        public TextView sendTimeText; //配送时间 +距离
        public RelativeLayout parentLayout; //父容器

        public ImageView specArrowImage; //特价展开/缩进 图标

        public TextView scoreText; // 评分

        public ImageView newStoreImage; // 新店

        public TextView originalPriceText; // 配送费原价

        public TextView levelText; //门店级别

        public ImageView levelImage; // 门店级别星星图标

        public TextView commentText; // 评语

        public ImageView parityImage; // 比价的图标

        public ImageView instoreImage; // 到店用

        public TakeawayViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.iv_commodity_head);
            nameText = itemView.findViewById(R.id.tv_commodity_name);
            salesText = itemView.findViewById(R.id.tv_sales_number);
            distanceIcon = itemView.findViewById(R.id.tv_distance_number);
            typeFlagText = itemView.findViewById(R.id.tv_type_flag);
            specLayout = itemView.findViewById(R.id.takeaway_spec_layout);
            flagFlowLayout = itemView.findViewById(R.id.flag_flowlayout);
            specArrowImage = itemView.findViewById(R.id.takeaway_spec_arrow_iv);

            closedText = itemView.findViewById(R.id.iv_closedwon);
            sendTypeIcon = itemView.findViewById(R.id.iv_send_type_flag);
            sendTypeText = itemView.findViewById(R.id.tv_send_type);
            sendTimeText = itemView.findViewById(R.id.tv_send_time);
            parentLayout = itemView.findViewById(R.id.parent_layout);

            scoreText = itemView.findViewById(R.id.takeaway_score_tv);
            newStoreImage = itemView.findViewById(R.id.new_store_open_tv);
            originalPriceText = itemView.findViewById(R.id.original_price_tv);

            levelText = itemView.findViewById(R.id.takeaway_level_tv);
            levelImage = itemView.findViewById(R.id.takeaway_level_iv);
            commentText = itemView.findViewById(R.id.comment_shop_tv);
            parityImage = itemView.findViewById(R.id.parity_iv);
            instoreImage = itemView.findViewById(R.id.instore_tv);

            // The listener is bound once per holder, but it reads clickListener at click time, so
            // a later setItemClickListener still applies.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });

            // The expand listener is captured only at construction. Holders created before
            // setOnExpandClickListener is called never get it.
            if(expandClickListener != null) {
                specLayout.setOnClickListener(expandClickListener);
            }
        }

        public void bind(ShopAttentionlBean item) {
            parentLayout.setTag(item);
            // The review line is shown only when non-empty, and its visibility also feeds the
            // spacing check at the end of bind.
            if (!TextTimeUtils.isEmptyOrNull(item.review)) {
                commentText.setText(item.review);
                commentText.setVisibility(View.VISIBLE);
            } else {
                commentText.setVisibility(View.GONE);
            }

            // A closed shop takes priority over the reservation hint in stips. Each branch sets
            // its own background colour, so a recycled view never keeps the other state's colour.
            if (item.isClose == 1) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("暂停营业");
                closedText.setBackgroundColor(context.getResources().getColor(R.color.base_txt_three_color));

            } else if (!TextTimeUtils.isEmptyOrNull(item.stips)) {
                closedText.setBackgroundColor(Color.parseColor("#22AC38"));
                closedText.setVisibility(View.VISIBLE);
                closedText.setText(context.getString(R.string.takeaway_destine_time_hint, item.stips));
            } else {
                closedText.setVisibility(View.GONE);
            }

            // The bit with value 2 in icpFlag hides all shipping indicators. For example, a flag
            // of 3 gives 3 & 2 = 2, which hides them, while a flag of 1 gives 0, which shows them.
            boolean hideShippingIcon = (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() & 2) != 0;
            if(hideShippingIcon) {
                sendTypeIcon.setVisibility(View.GONE);
                sendTypeText.setVisibility(View.GONE);
            } else {
                // For self delivery the icon is shown. For any other send_flag, a non-empty
                // send_str is shown as text; otherwise the platform icon is shown.
                if (item.send_flag == 1) { //self
                    sendTypeIcon.setVisibility(View.VISIBLE);
                    sendTypeIcon.setImageResource(R.mipmap.takeaway_self_send_icon);
                    sendTypeText.setVisibility(View.GONE);

                } else { //platform
                    if (!TextTimeUtils.isEmptyOrNull(item.send_str)) {
                        sendTypeIcon.setVisibility(View.GONE);
                        sendTypeText.setText(item.send_str);
                        sendTypeText.setVisibility(View.VISIBLE);
                    } else {
                        sendTypeIcon.setVisibility(View.VISIBLE);
                        sendTypeIcon.setImageResource(R.mipmap.takeaway_platform_send_icon);
                        sendTypeText.setVisibility(View.GONE);
                    }
                }
            }

            StringBuilder strBuilder = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(item.shopname)) {
                nameText.setText(item.shopname);
            } else {
                nameText.setText("");
            }
            // The parity icon is reset first, so it appears only when send_type is not 2, newshop
            // is not 1 and shop_type is 1.
            parityImage.setVisibility(View.GONE);
            if(item.send_type == 2){
                newStoreImage.setVisibility(View.GONE);
            }else {
                if (item.newshop == 1) {
                    newStoreImage.setVisibility(View.VISIBLE);
                    parityImage.setVisibility(View.GONE);
                } else {
                    newStoreImage.setVisibility(View.GONE);
                    if (item.shop_type == 1) { //比价
                        parityImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The in-store badge follows send_type 2 alone, which is the same case that hides the
            // new-store badge above.
            if(item.send_type == 2){
                instoreImage.setVisibility(View.VISIBLE);
            }else{
                instoreImage.setVisibility(View.GONE);
            }
            // A nonzero score shows half its value with a filled star. A zero score hides the text
            // and switches to the empty star image.
            if (item.score != 0) {
                levelText.setVisibility(View.VISIBLE);
                levelText.setText(NumberFormats.truncateFloatString(item.score/2) + "分");
                levelText.setTextColor(Color.parseColor("#EE7D34"));
                levelImage.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star));
            } else {
                levelText.setVisibility(View.GONE);
                levelText.setText("无评分");
                levelImage.setImageDrawable(context.getDrawable(R.mipmap.takeaway_level_star_no));
                levelText.setTextColor(context.getColor(R.color.base_txt_three_color));
            }

            // The home result and its about section are null-checked here. sale_cnt_flag 1 and 2
            // pick two sales-period prefixes, and anything else, or missing data, uses the generic
            // prefix.
            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
                salesText.setText("月销 " + ForumUtils.formatTenThousandsInt(item.sale_count));
            } else if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 2) {
                salesText.setText("季销 " + ForumUtils.formatTenThousandsInt(item.sale_count));
            } else {
                salesText.setText("销量 " + ForumUtils.formatTenThousandsInt(item.sale_count));
            }

            // strBuilder collects the whole type-flag line: the minimum-order amount, a space,
            // then the shipping part added below.
            strBuilder.append("起送");
            strBuilder.append(PriceFormatter.getCurrencySymbol());
            strBuilder.append(NumberFormats.formatDisplayPrice(item.least_money + ""));
            strBuilder.append(" ");


            //配送费 减免 0<=减免数<=配送费
            double shippingFee = item.shipping_fee;
            String shippingWord;
            // A positive cut is subtracted with subtract3 and the result is floored at zero. For
            // example, a fee of 3 with a cut of 5 gives 0. A cut of zero or less leaves the fee
            // unchanged.
            double shipping_cut = item.shipping_cut; //减免配送费
            if(shipping_cut > 0){
                shippingFee = NumberFormats.subtract3(shippingFee, shipping_cut);
                if(shippingFee <= 0){
                    shippingFee = 0.00;
                }
            }

            //不显示原价配送费
            originalPriceText.setVisibility(View.GONE);

            // The word before the fee is replaced when AppConfig.buildCode is 769; every other
            // build uses the default word.
            shippingWord = "配送";
            if(AppConfig.buildCode == 769) {
                shippingWord = "服务";
            }
            // hint is both the zero-fee text and the substring highlighted at the end of this
            // block. So when the fee is exactly 0, the highlighted part is this text as it was
            // appended.
            String hint = shippingWord + PriceFormatter.getCurrencySymbol() + "0" + "起";

            // Exact comparison with 0 works here because the fee is either the raw value or was
            // clamped to 0.00 above.
            if(shippingFee == 0) {
                strBuilder.append(hint);
            } else {
                strBuilder.append(shippingWord);
                strBuilder.append(PriceFormatter.getCurrencySymbol());
                strBuilder.append(NumberFormats.formatDisplayPrice(shippingFee + "") + "起");
            }
            // send_area 1 hides the score text. That visibility is also read by the spacing check
            // at the end of bind.
            if (item.send_area == 1) {
                scoreText.setVisibility(View.GONE);
            } else {
                scoreText.setVisibility(View.VISIBLE);
            }

            // This ForumUtils is the fully qualified app.forum.video class, not the imported
            // app.util.ForumUtils used for the sales count.
            typeFlagText.setText(app.forum.video.ForumUtils.highlightText(strBuilder.toString(),hint));

            // A user location of exactly (0, 0) is treated as unknown, and only the transit time
            // is shown, as it is when the item lacks either coordinate. Otherwise the item's
            // longitude and latitude must both parse as doubles, or parseDouble throws.
            if (userLongitude == 0 && userLatitude == 0
                    || TextTimeUtils.isEmptyOrNull(item.longitude) || TextTimeUtils.isEmptyOrNull(item.latitude)) {
                // For example, a transit_time of 30 shows just the minutes here, and "30分钟|"
                // followed by the formatted distance in the other branch.
                sendTimeText.setText(item.transit_time + "分钟");
            } else {
                String distance = AppHelper.formatGeoDistance(userLongitude, userLatitude, Double.parseDouble(item.longitude), Double.parseDouble(item.latitude));
                sendTimeText.setText(item.transit_time + "分钟|" + distance);
            }

            // The activity container starts hidden. addActivityFlags makes it visible only when it
            // adds at least one tag, and never hides it itself.
            specLayout.setVisibility(View.GONE);
            if(item.isExpand) {
                specArrowImage.setImageResource(R.mipmap.takeaway_list_special_up2);
            } else {
                specArrowImage.setImageResource(R.mipmap.takeaway_list_special_down2);
            }

            flagFlowLayout.setExpand(item.isExpand);
            // The bean is kept on the expand area so the expand listener can find which row was
            // tapped.
            specLayout.setTag(item);

            // showItemCount is how many activity tags fit while collapsed. When expanded, the full
            // activities size is used, and an empty or null list gives 0.
            int showItemCount = TakeAwayTextMeasure.fitSpecialTagsWithPickup(context, item.activities, item.send_type, item.invoice, specArrowImage);
            if(!item.isExpand) {
                addActivityFlags(flagFlowLayout, specLayout, item, showItemCount);
            } else {
                int toShowItemCount = 0;
                if(item.activities != null && item.activities.size() > 0) {
                    toShowItemCount = item.activities.size();
                }
                addActivityFlags(flagFlowLayout, specLayout, item, toShowItemCount);
            }

            imageLoader.loadImageAdaptive(headImage, item.logoImage);

            // When the row has no tags, review, status label or score, the status view becomes
            // INVISIBLE instead of GONE, so it still takes up its layout space.
            if(flagFlowLayout != null)
            if((flagFlowLayout.getChildCount() <= 0)
                    && (commentText.getVisibility() == View.GONE)
                    && (closedText.getVisibility() == View.GONE)
                    && (scoreText.getVisibility() == View.GONE)) {
                closedText.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Clears the flow layout, adds the first showItemCount activity tags, then adds a pickup tag
     * for send_type 1 or 2 and an invoice tag for invoice 1. showItemCount must not exceed
     * activities.size(), because get(i) is called for each index below it. A null or empty
     * activity list skips that loop whatever the count.
     */
    public final void addActivityFlags(ExpandFlowLayout flowLayout, RelativeLayout flagLayout, ShopAttentionlBean
            item, int showItemCount){
        flowLayout.removeAllViews();
            //添加标志
            if(item.activities != null && item.activities.size() > 0) {
                // The red tag colour is resolved once, before the loop, and reused for every plain
                // activity tag.
                int color = context.getResources().getColor(R.color.takeaway_flag_red_color);
                for (int i = 0; i < showItemCount; ++i) {
                    TakeAwaySpecialEntity entity = item.activities.get(i);
                    flagLayout.setVisibility(View.VISIBLE);
                    if (entity.type == 12) {
                        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        // Image-only tags of type 12 are inserted at index 0, so they appear first
                        // no matter where they sit in the list.
                        flowLayout.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (entity.type == -1) {
                        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                        TextView tagTv = (TextView) view.findViewById(R.id.tv_txt);
                        tagTv.setText(entity.title);
                        flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        //type不为12或-1均走此逻辑

                        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView tagTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                        tagTv.setText(entity.title);
                        tagTv.setBackground(DrawableFactory.createDefaultDrawable(context, color));
                        tagTv.setTextColor(color);
                        flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            //添加标志（自提&到店）
            if (item.send_type == 1||item.send_type == 2) {
                // The pickup tag comes after all activity tags and uses the orange colour,
                // separate from the red used for activities.
                flagLayout.setVisibility(View.VISIBLE);
                int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);
                View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tagTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                tagTv.setText("支持自提");
                tagTv.setBackground(DrawableFactory.createDefaultDrawable(context, color));
                tagTv.setTextColor(color);
                flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            //添加标志（开发票）
            if (item.invoice == 1) {
                // The invoice tag is appended last, in the same orange style as the pickup tag, so
                // when both apply it follows the pickup tag.
                flagLayout.setVisibility(View.VISIBLE);
                int color = context.getResources().getColor(R.color.takeaway_flag_orange_color);
                View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView tagTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                tagTv.setText("开发票");
                tagTv.setBackground(DrawableFactory.createDefaultDrawable(context, color));
                tagTv.setTextColor(color);
                flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }


    }

    /**
     * Builds the name text in the shared builder, with a new-store placeholder and a space in
     * front when newshop is 1. Each of the four placeholders gets its icon span over its first
     * occurrence only, found with indexOf. For example, newshop 1 with the title "A" gives
     * "[#new_store] A", and the icon covers characters 0 to 12. length is computed even when index
     * is -1, but it is used only when the marker is found.
     */
    public final void setTagSpans(ShopAttentionlBean item, String title, TextView shopNameText) {
        textBuilder.setLength(0);

        if (item.newshop == 1) {
            textBuilder.append("[#new_store]").append(" ");
        }
        textBuilder.append(title);
        spannable = new SpannableString(textBuilder);

        int index = textBuilder.indexOf(groupBuyTag);
        int length = index + groupBuyTag.length();
        if(index >= 0) {
            spannable.setSpan(groupBuyIcon,index,length,1);
        }

        index = textBuilder.indexOf("[#new_store]");
        length = index + "[#new_store]".length();
        if(index >= 0) {
            spannable.setSpan(newStoreIcon,index,length,1);
        }

        index = textBuilder.indexOf(recommendTag);
        length = index + recommendTag.length();
        if(index >= 0) {
            spannable.setSpan(recommendIcon,index,length,1);
        }

        index = textBuilder.indexOf(fastBuyTag);
        length = index + fastBuyTag.length();
        if(index >= 0) {
            spannable.setSpan(fastBuyIcon,index,length,1);
        }

        shopNameText.setText(spannable);
    }

    /**
     * Read only by the TakeawayViewHolder constructor, which attaches it to that holder's expand
     * area.
     */
    public View.OnClickListener expandClickListener;
    /**
     * Call this before the list creates its takeaway rows; rows created earlier keep whatever
     * listener was set when they were built.
     */
    public void setOnExpandClickListener(View.OnClickListener listener) {
        expandClickListener = listener;
    }
}

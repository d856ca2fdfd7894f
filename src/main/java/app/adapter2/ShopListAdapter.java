/*
 * Renders a scrolling list of shop entries in two row layouts, picking the layout from each
 * entry's type id: type 1 uses the store-style row, and every other value uses the merchant row.
 * onBindViewHolder fills the views of each row. For the name line, it builds a SpannableString in
 * which bracketed placeholder tags are replaced by shared CenteredImageSpan icons, and any matches
 * of the current search keyword are coloured red. Store rows also get promotion lines or a flow of
 * activity tags whose count depends on the entry's expand state. The shared StringBuilder,
 * SpannableString and flagDrawable fields are rewritten on every bind, so binding must stay on one
 * thread. The click listeners must be set before any rows are created.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.analytics.TakeawayCartHelper;
import app.binding.MerchantListItemBinding;
import app.binding.SearchItemShopStoreBinding;
import app.checkout.CouponHelper;
import app.config.AppConfig;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.RecentTimestampChecker;
import app.util.TakeAwayTextMeasure;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Items are held in a raw List, and every read casts the item to AppRecommendedShopEntity, so the
 * list must hold only that type.
 */
public class ShopListAdapter extends RecyclerView.Adapter {
    /**
     * Each bracketed tag is a plain-text placeholder. It is appended to a builder and then covered
     * by an image span of the same length, so the reader sees the icon and not the text.
     */
    public final String businessAllTag = "[bussinessall]";
    public CenteredImageSpan businessAllFlag = null;
    public Context context;
    public CenteredImageSpan fastBuyFlag;
    public final String fastBuyTag = "[fastbuy]";
    /**
     * Reused holder for the leading icon of each promotion line. It is overwritten every time
     * addPromotionFlags adds a line.
     */
    public Drawable flagDrawable;
    public CenteredImageSpan groupBuyFlag = null;
    public final String groupBuyTag = "[groupbuy]";
    public View.OnClickListener itemClickListener;
    /**
     * Search text highlighted in shop names. Only rows bound after it is set use the new value.
     */
    public String keyword;
    /**
     * Shop-level badge size in pixels. It is fixed in the constructor and applied to each store
     * row that has a level picture.
     */
    public int levelHeight;
    public int levelWidth;
    public ImageLoader mImageLoader;
    public CenteredImageSpan mGroupBuyFlag = null;
    public final String mGroupBuyTag = "[mgroupbuy]";
    public CenteredImageSpan newStoreFlag;
    public View.OnClickListener onExpandClickListener;
    public CenteredImageSpan recommendFlag;
    /**
     * Pixel width taken up by the recommend icon on the current row. It is reset for every bind
     * and subtracted from the name's maximum width.
     */
    public int recommendIconWidth;
    public final String recommendTag = "[recommed]";
    public List shops;
    /**
     * Output of the most recent name build. It is replaced on each bind, so a row's TextView keeps
     * its own instance and never shares one with another row.
     */
    public SpannableString spannable = null;
    public CenteredImageSpan spellGroupBuyFlag;
    public final String spellGroupBuyTag = "[spellgroupbuy]";
    public boolean showLocationTip = true;
    public CenteredImageSpan spikeFlag;
    public final String spikeTag = "[spike]";
    /**
     * Scratch buffer for the name text, shared by bindShopName and setShowMerchantContent. Each of
     * them clears it with setLength(0) before appending.
     */
    public StringBuilder strbu;
    public CenteredImageSpan takeawayFlag;
    public final String takeawayTag = "[takeaway]";
    /**
     * User position, fixed at construction. Every row measures its distance from it.
     */
    public double userNavigationLatitude;
    public double userNavigationLongitude;

    /**
     * Holds the merchant row binding and sets up the parts that do not change between binds, such
     * as the type badge and the label row height.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public MerchantListItemBinding binding;

        public ShopViewHolder(MerchantListItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
            binding.tvShopType.setVisibility(View.VISIBLE);
            // The listener is captured when the holder is created, so a listener set after rows
            // exist does not reach those rows.
            binding.rootLayout.setOnClickListener(itemClickListener);
            // Fixes the label flow height at 15 dp. showShopFlag reads this height for each label
            // it adds.
            binding.flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 15);
        }
    }

    /**
     * Holds the store row binding. It wires the expand and item listeners once, when it is
     * created.
     */
    public class TakeawayViewHolder extends RecyclerView.ViewHolder {
        public SearchItemShopStoreBinding binding;

        public TakeawayViewHolder(SearchItemShopStoreBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
            binding.tvShopType.setVisibility(View.VISIBLE);
            // Null listeners are skipped here, so a listener set later never reaches holders that
            // are already built.
            if (onExpandClickListener != null) {
                binding.storeFavorableType.setOnClickListener(onExpandClickListener);
            }
            if (itemClickListener != null) {
                binding.container.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * Keeps the context, list and user coordinates, then creates the icon spans and badge size.
     * context must be assigned before setAppendImgFlag runs, because the spans and the badge size
     * are built from it.
     */
    public ShopListAdapter(Context mContext, List mList, double userNavigationLatitude2, double userNavigationLongitude2) {
        this.context = mContext;
        this.shops = mList;
        this.userNavigationLatitude = userNavigationLatitude2;
        this.userNavigationLongitude = userNavigationLongitude2;
        this.mImageLoader = ImageLoader.getInstance();
        setAppendImgFlag(this.context);
        levelWidth = NavigationBarUtils.dpToPx(this.context, 45);
        // Keeps the badge at a 96:32 (3:1) aspect ratio. For example, 45 dp at a density of 2
        // gives a width of 90 px, and 90 * 32 / 96 = 30 px for the height.
        levelHeight = (int) ((((float) levelWidth) * 32.0f) / 96.0f);
    }

    /**
     * Builds the icon spans once, so that every row reuses them and none are inflated per bind.
     * Each drawable gets explicit bounds, because an image span draws a drawable at its bounds.
     */
    private void setAppendImgFlag(Context mContext) {
        this.strbu = new StringBuilder();
        Drawable d = mContext.getDrawable(R.mipmap.commodity_03);
        int size = NavigationBarUtils.dpToPx(mContext, 13);
        d.setBounds(0, 0, size, size);
        this.groupBuyFlag = new CenteredImageSpan(d);
        Drawable d2 = mContext.getDrawable(R.mipmap.commodity_05);
        d2.setBounds(0, 0, size, size);
        this.recommendFlag = new CenteredImageSpan(d2);
        Drawable d3 = mContext.getDrawable(R.mipmap.commodity_13);
        d3.setBounds(0, 0, size, size);
        this.fastBuyFlag = new CenteredImageSpan(d3);
        Drawable d4 = mContext.getDrawable(R.mipmap.business_12);
        d4.setBounds(0, 0, size, size);
        this.takeawayFlag = new CenteredImageSpan(d4);
        Drawable d5 = mContext.getDrawable(R.mipmap.new_store_open_img);
        // This icon keeps its own minimum size instead of the 13 dp square used for the other
        // icons.
        d5.setBounds(0, 0, d5.getMinimumWidth(), d5.getMinimumHeight());
        this.newStoreFlag = new CenteredImageSpan(d5);
        Drawable d6 = mContext.getDrawable(R.mipmap.ebussiness_pt_flag);
        // Same 13 dp value as size. It is computed again for the second group of icons, which
        // appear in merchant rows.
        int size2 = NavigationBarUtils.dpToPx(mContext, 13);
        d6.setBounds(0, 0, size2, size2);
        this.mGroupBuyFlag = new CenteredImageSpan(d6);
        Drawable d7 = mContext.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        d7.setBounds(0, 0, size2, size2);
        this.spellGroupBuyFlag = new CenteredImageSpan(d7);
        Drawable d8 = mContext.getDrawable(R.mipmap.ebussiness_ms_flag);
        d8.setBounds(0, 0, size2, size2);
        this.spikeFlag = new CenteredImageSpan(d8);
        Drawable d9 = mContext.getDrawable(R.mipmap.ebussiness_sl_flag);
        d9.setBounds(0, 0, size2, size2);
        this.businessAllFlag = new CenteredImageSpan(d9);
    }

    /**
     * Fills the coupon flow of a merchant row. The flow is emptied when there are no coupon labels
     * and no first-buy amount, so a recycled row keeps no old tags.
     */
    public final void showCoupon(ShopViewHolder holder, AppRecommendedShopEntity shop) {
        if ((shop == null || shop.getCoupon_label() == null || shop.getCoupon_label().size() <= 0) && shop.getFirst_buy() == 0.0d) {
            holder.binding.flowlayoutCoupon.removeAllViews();
            return;
        }
        // Type 0 entries pass the first-buy amount so that a discount tag is shown with the
        // coupons. Other types show only the coupon labels.
        if (shop.getType_id() == 0) {
            CouponHelper.showCouponTagsWithDiscount(context, holder.binding.flowlayoutCoupon, shop.getCoupon_label(), 0, false, shop.getFirst_buy());
        } else {
            CouponHelper.showCouponTags(context, holder.binding.flowlayoutCoupon, shop.getCoupon_label());
        }
    }

    /**
     * Rebuilds the label flow with one small centred TextView per label. A null list hides the
     * flow but keeps its space (INVISIBLE). An empty list leaves it visible with no children.
     */
    public final void showShopFlag(List<String> labelList, FlowLayout flowFlag) {
        if (labelList != null) {
            flowFlag.removeAllViews();
            flowFlag.setVisibility(View.VISIBLE);
            for (int i = 0; i < labelList.size(); i++) {
                TextView labelView = new TextView(context);
                // The width wraps its content. The height matches the fixed height of
                // the flow layout.
                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flowFlag.getLayoutParams().height);
                // Gives a 5 dp right margin to every label except the last, so the flow has gaps
                // between labels but none at its trailing edge.
                if (i != labelList.size() - 1) {
                    params.rightMargin = NavigationBarUtils.dpToPx(context, 5);
                }
                labelView.setText(labelList.get(i));
                // The label text is centred, and its size below is in dp.
                labelView.setGravity(Gravity.CENTER);
                labelView.setBackgroundResource(R.drawable.shop_label_flag_shape);
                labelView.setMaxLines(1);
                labelView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
                labelView.setLayoutParams(params);
                flowFlag.addView(labelView);
            }
            return;
        }
        // INVISIBLE rather than GONE, so rows with and without labels keep the same height.
        flowFlag.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return this.shops == null ? 0 : this.shops.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type id of each entry becomes its view type. onCreateViewHolder and onBindViewHolder
        // both branch on the value 1.
        return ((AppRecommendedShopEntity) this.shops.get(position)).getType_id();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 inflates the store layout. Every other value, including 0, gets the
        // merchant layout.
        if (viewType == 1) {
            return new TakeawayViewHolder(SearchItemShopStoreBinding.inflate(LayoutInflater.from(this.context), parent, false));
        }
        return new ShopViewHolder(MerchantListItemBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    /**
     * Shows promotion lines in place of the tag flow. It hides the flow and the expand arrow, then
     * adds up to four stacked lines: amount-off tiers, a gift, a coupon return and a delivery
     * threshold. Each line is a gray TextView with its own leading icon. The dashed divider is
     * turned on only when at least one line is added, because onBindViewHolder hides it before
     * calling this method.
     */
    public final void addPromotionFlags(TakeawayViewHolder holder, int position, AppRecommendedShopEntity entity) {
        TextView tv;
        holder.binding.flagFlowlayout.setVisibility(View.GONE);
        holder.binding.storeSpecArrowIv.setVisibility(View.GONE);
        holder.binding.storeSpecLayout.setVisibility(View.VISIBLE);
        // Clears the lines left from the previous entry shown in this recycled row.
        holder.binding.storeSpecLayout.removeAllViews();
        if (entity.deduct != null && entity.deduct.size() > 0) {
            holder.binding.dashLineView.setVisibility(View.VISIBLE);
            tv = new TextView(this.context);
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < entity.deduct.size(); i++) {
                // Joins every deduct tier into one line. For example, two tiers with costs 30 and
                // 50 and money 5 and 10 give 满30减5,\t满50减10, with the numbers shown after
                // formatting.
                content.append("满").append(NumberFormats.formatDisplayPrice("" + entity.deduct.get(i).getCost())).append("减").append(NumberFormats.formatDisplayPrice("" + entity.deduct.get(i).getMoney()));
                if (i < entity.deduct.size() - 1) {
                    // The separator goes only between tiers, never after the last one.
                    content.append(",\t");
                }
            }
            this.flagDrawable = this.context.getDrawable(R.mipmap.takeaway_reduce_flag_ic);
            this.flagDrawable.setBounds(0, 0, this.flagDrawable.getMinimumWidth(), this.flagDrawable.getMinimumHeight());
            tv.setCompoundDrawables(this.flagDrawable, null, null, null);
            tv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(this.context, 5.0f));
            // Turns 11 dp into pixels and back, then passes the result to setTextSize(float),
            // which reads it as scaled pixels. The text ends up at about 11, subject to rounding
            // in the two helpers.
            tv.setTextSize(NavigationBarUtils.pxToDp(this.context, (float) NavigationBarUtils.dpToPx(this.context, 11.0f)));
            tv.setTextColor(this.context.getResources().getColor(R.color.gray_8e));
            tv.setText(content.toString());
            holder.binding.storeSpecLayout.addView(tv);
        }
        if (entity.give != null && entity.give.size() > 0) {
            holder.binding.dashLineView.setVisibility(View.VISIBLE);
            TextView tv2 = new TextView(this.context);
            // Only the first gift entry is shown, even if the list holds more than one.
            GiveEntity giveEntity = entity.give.get(0);
            String formatcost = NumberFormats.formatDisplayPrice("" + giveEntity.getCost());
            String formatgive = giveEntity.getName();
            int count = giveEntity.getCount();
            this.flagDrawable = this.context.getDrawable(R.mipmap.takeaway_give_flag_ic);
            this.flagDrawable.setBounds(0, 0, this.flagDrawable.getMinimumWidth(), this.flagDrawable.getMinimumHeight());
            tv2.setCompoundDrawables(this.flagDrawable, null, null, null);
            tv2.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(this.context, 5.0f));
            tv2.setTextSize(NavigationBarUtils.pxToDp(this.context, (float) NavigationBarUtils.dpToPx(this.context, 11.0f)));
            tv2.setTextColor(this.context.getResources().getColor(R.color.gray_8e));
            // Reads as 满, the formatted cost, 赠送, the gift name, the count and 份.
            tv2.setText("满" + formatcost + "赠送" + formatgive + count + "份");
            holder.binding.storeSpecLayout.addView(tv2);
        }
        if (entity.retrunArr != null && entity.retrunArr.size() > 0) {
            holder.binding.dashLineView.setVisibility(View.VISIBLE);
            TextView tv3 = new TextView(this.context);
            ReturnEntity returnEntity = entity.retrunArr.get(0);
            String formatcost2 = NumberFormats.formatDisplayPrice("" + returnEntity.getCost());
            String format_d1 = PriceFormatter.getPriceUnit();
            String returncoupon = NumberFormats.formatDisplayPrice("" + returnEntity.getMoney());
            String format_d2 = PriceFormatter.getPriceUnit();
            String maxReturn = NumberFormats.formatDisplayPrice("" + returnEntity.getMax_money());
            String format_d3 = PriceFormatter.getPriceUnit();
            this.flagDrawable = this.context.getDrawable(R.mipmap.takeaway_back_flag_ic);
            this.flagDrawable.setBounds(0, 0, this.flagDrawable.getMinimumWidth(), this.flagDrawable.getMinimumHeight());
            tv3.setCompoundDrawables(this.flagDrawable, null, null, null);
            tv3.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(this.context, 5.0f));
            tv3.setTextSize(NavigationBarUtils.pxToDp(this.context, (float) NavigationBarUtils.dpToPx(this.context, 11.0f)));
            tv3.setTextColor(this.context.getResources().getColor(R.color.gray_8e));
            // Only the first return rule is used. The line holds the cost threshold, the coupon
            // amount and the cap, and each one is followed by the price unit.
            tv3.setText("每满" + formatcost2 + format_d1 + "返" + returncoupon + format_d2 + "优惠券, " + maxReturn + format_d3 + "封顶");
            holder.binding.storeSpecLayout.addView(tv3);
        }
        // A zero or negative least_money means there is no threshold, so no delivery line is
        // added.
        if (entity.least_money > 0.0d) {
            holder.binding.dashLineView.setVisibility(View.VISIBLE);
            TextView tv4 = new TextView(this.context);
            String formatprice = NumberFormats.formatDisplayPrice("" + entity.least_money);
            String format_d = PriceFormatter.getPriceUnit();
            this.flagDrawable = this.context.getDrawable(R.mipmap.takeaway_send_flag_ic);
            this.flagDrawable.setBounds(0, 0, this.flagDrawable.getMinimumWidth(), this.flagDrawable.getMinimumHeight());
            tv4.setCompoundDrawables(this.flagDrawable, null, null, null);
            tv4.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(this.context, 5.0f));
            tv4.setTextSize(NavigationBarUtils.pxToDp(this.context, (float) NavigationBarUtils.dpToPx(this.context, 11.0f)));
            tv4.setTextColor(this.context.getResources().getColor(R.color.gray_8e));
            tv4.setText("每满" + formatprice + format_d + "配送");
            holder.binding.storeSpecLayout.addView(tv4);
        }
    }

    /**
     * Builds the name line of a store row. The recommend icon goes into its own TextView
     * (shopNickTv) as a separate span string. The name goes into shopNameTv, with keyword matches
     * coloured red. The name's maximum width shrinks by the icon's width so that both fit on one
     * line.
     */
    public final void bindShopName(AppRecommendedShopEntity shop, String shopName, TextView shopNameTv, TextView shopNickTv, TextView groupBuyFlagTv) {
        // The builder is shared, so it is cleared before the name is appended. The text from the
        // last bind would otherwise stay at the front.
        this.strbu.setLength(0);
        this.strbu.append(shopName);
        StringBuilder flagstrbu = new StringBuilder();
        this.recommendIconWidth = 0;
        if (shop.getRecommended() == 1) {
            flagstrbu.append("[recommed]").append(" ");
            // Uses the drawable's intrinsic width, not the 13 dp bounds set in setAppendImgFlag.
            this.recommendIconWidth += this.recommendFlag.getDrawable().getIntrinsicWidth();
        }
        SpannableString flagsPans = new SpannableString(flagstrbu);
        // The name spannable holds only shopName. The keyword offsets further down are therefore
        // measured from zero.
        this.spannable = new SpannableString(this.strbu);
        int tagStart = this.strbu.indexOf("[groupbuy]");
        int tagEnd = tagStart + "[groupbuy]".length();
        if (tagStart >= 0) {
            this.spannable.setSpan(this.groupBuyFlag, tagStart, tagEnd, 1);
        }
        // These icon spans go into flagsPans and not into the name spannable. Each span covers
        // exactly its tag, from the tag's start to start plus the tag's length.
        int flagTagStart = flagstrbu.indexOf("[recommed]");
        int flagTagEnd = flagTagStart + "[recommed]".length();
        if (flagTagStart >= 0) {
            flagsPans.setSpan(this.recommendFlag, flagTagStart, flagTagEnd, 1);
        }
        int fastBuyTagStart = flagstrbu.indexOf("[fastbuy]");
        if (fastBuyTagStart >= 0) {
            flagsPans.setSpan(this.fastBuyFlag, fastBuyTagStart, fastBuyTagStart + "[fastbuy]".length(), 1);
        }
        int takeawayTagStart = flagstrbu.indexOf("[takeaway]");
        if (takeawayTagStart >= 0) {
            flagsPans.setSpan(this.takeawayFlag, takeawayTagStart, takeawayTagStart + "[takeaway]".length(), 1);
        }
        shopNickTv.setText(flagsPans);
        // Leaves 132 dp of the screen for the other parts of the row, less the recommend icon. For
        // example, a 1080 px screen at density 3 gives 1080 - 396 = 684 px, or 645 px with a 39 px
        // icon.
        shopNameTv.setMaxWidth((BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(this.context, 132.0f)) - this.recommendIconWidth);
        // Highlighting runs only when both the keyword and the name have text. With an empty
        // keyword, from would never advance, and the loop below would not end.
        if (!TextTimeUtils.isEmptyOrNull(this.keyword) && !TextTimeUtils.isEmptyOrNull(shopName)) {
            int from = 0;
            // Walks every match that does not overlap the one before. For example, the keyword ab
            // in abcab colours 0..2, moves from to 2, colours 3..5, moves from to 5 and stops.
            while (shopName.indexOf(this.keyword, from) != -1) {
                // A new ForegroundColorSpan is made for each match, because one span object can
                // cover only one range. The flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                this.spannable.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.red)), shopName.indexOf(this.keyword, from), shopName.indexOf(this.keyword, from) + this.keyword.length(), 17);
                from = shopName.indexOf(this.keyword, from) + this.keyword.length();
            }
        }
        shopNameTv.setText(this.spannable);
    }

    /**
     * Shows one, two or three shop pictures. Every image and spacer is hidden first, because a
     * recycled row may still show pictures from its previous entry. A null or empty list leaves
     * the whole image row hidden.
     */
    public final void bindShopPics(List<String> pics, ShopViewHolder holder) {
        holder.binding.imgLy.setVisibility(View.GONE);
        holder.binding.img1.setVisibility(View.GONE);
        holder.binding.img2.setVisibility(View.GONE);
        holder.binding.img2Space.setVisibility(View.GONE);
        holder.binding.img3.setVisibility(View.GONE);
        holder.binding.img3Space.setVisibility(View.GONE);
        if (pics != null && !pics.isEmpty()) {
            if (pics.size() == 3) {
                holder.binding.imgLy.setVisibility(View.VISIBLE);
                holder.binding.img1.setVisibility(View.VISIBLE);
                holder.binding.img2.setVisibility(View.VISIBLE);
                holder.binding.img2Space.setVisibility(View.VISIBLE);
                holder.binding.img3.setVisibility(View.VISIBLE);
                holder.binding.img3Space.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageFitCenter(holder.binding.img1, pics.get(0));
                ImageLoader.getInstance().loadImageFitCenter(holder.binding.img2, pics.get(1));
                ImageLoader.getInstance().loadImageFitCenter(holder.binding.img3, pics.get(2));
            } else if (pics.size() == 2) {
                holder.binding.imgLy.setVisibility(View.VISIBLE);
                holder.binding.img1.setVisibility(View.VISIBLE);
                holder.binding.img2.setVisibility(View.VISIBLE);
                holder.binding.img2Space.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageFitCenter(holder.binding.img1, pics.get(0));
                ImageLoader.getInstance().loadImageFitCenter(holder.binding.img2, pics.get(1));
            } else {
                holder.binding.imgLy.setVisibility(View.VISIBLE);
                holder.binding.img1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageFitCenter(holder.binding.img1, pics.get(0));
            }
        }
    }

    /**
     * Shows the tag flow in place of the promotion lines. When collapsed, it adds only as many
     * activity tags as fitSpecialTags reports will fit. When expanded, it adds all of them. The
     * arrow icon shows which state the row is in.
     */
    public final void bindTakeawayFlags(TakeawayViewHolder holder, int position, AppRecommendedShopEntity shop) {
        holder.binding.flagFlowlayout.setVisibility(View.VISIBLE);
        holder.binding.storeSpecLayout.setVisibility(View.GONE);
        // The returned value is used as a count of activity tags, not as a pixel width:
        // addShopFlags loops that many times over shop.activities.
        int rightSpace = TakeAwayTextMeasure.fitSpecialTags(this.context, shop.activities, shop.getSendType(), shop.invoice, shop.shippingCut, holder.binding.storeSpecArrowIv);
        com.talsara.wodeshaoyang.view.ExpandFlowLayout flowLayout = holder.binding.flagFlowlayout;
        flowLayout.setExpand(shop.isExpand);
        if (!shop.isExpand) {
            addShopFlags(holder, shop, rightSpace);
        } else {
            // Expanded rows add every activity. If there are no activities the count is 0, and the
            // loop in addShopFlags does not run.
            addShopFlags(holder, shop, shop.activities != null && shop.activities.size() > 0 ? shop.activities.size() : 0);
        }
        if (shop.isExpand) {
            holder.binding.storeSpecArrowIv.setImageResource(R.mipmap.takeaway_list_special_up2);
        } else {
            holder.binding.storeSpecArrowIv.setImageResource(R.mipmap.takeaway_list_special_down2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same type id test as getItemViewType, so the cast below matches the holder that
        // onCreateViewHolder built.
        if (getItemViewType(position) == 1) {
            TakeawayViewHolder holder2 = (TakeawayViewHolder) holder;
            AppRecommendedShopEntity shop = (AppRecommendedShopEntity) this.shops.get(position);
            this.mImageLoader.loadImageFitCenter(holder2.binding.shopIv, shop.getLogoImage());
            if (!TextTimeUtils.isEmptyOrNull(shop.levelpic)) {
                holder2.binding.shopLevelIv.setVisibility(View.VISIBLE);
                // Sets the badge size directly on the existing layout params, so it takes effect
                // at the next layout pass without a new setLayoutParams call.
                holder2.binding.shopLevelIv.getLayoutParams().width = this.levelWidth;
                holder2.binding.shopLevelIv.getLayoutParams().height = this.levelHeight;
                this.mImageLoader.loadImageFitCenter(holder2.binding.shopLevelIv, shop.levelpic);
            } else {
                holder2.binding.shopLevelIv.setVisibility(View.GONE);
            }
            bindShopName(shop, shop.getShopname(), holder2.binding.shopNameTv, holder2.binding.shopNameFlagImgTv, holder2.binding.tvShopType);
            holder2.binding.addressTv.setText(shop.getAddress());
            // Clears the distance first, so a recycled row without coordinates does not show the
            // previous entry's distance.
            holder2.binding.distanceTv.setText((CharSequence) null);
            if (!TextTimeUtils.isEmptyOrNull(shop.getLongitude()) && !TextTimeUtils.isEmptyOrNull(shop.getLatitude())) {
                // The coordinates are stored as strings and parsed with Double.valueOf. Text that
                // is not numeric throws NumberFormatException during binding.
                holder2.binding.distanceTv.setText(AppHelper.formatGeoDistance(this.userNavigationLatitude, this.userNavigationLongitude, Double.valueOf(shop.getLongitude()).doubleValue(), Double.valueOf(shop.getLatitude()).doubleValue()));
            }
            if (!TextTimeUtils.isEmptyOrNull(shop.review)) {
                holder2.binding.commentShopTv.setText(shop.review);
                holder2.binding.commentShopTv.setVisibility(View.VISIBLE);
            } else {
                holder2.binding.commentShopTv.setVisibility(View.GONE);
            }
            holder2.binding.dashLineView.setVisibility(View.GONE);
            // Type 1 rows show the closed label as 暂停营业 or 打烊中, a new-store or parity badge, an
            // in-store icon, and the tag flow.
            if (shop.getType_id() == 1) {
                if (shop.isClose == 1) {
                    holder2.binding.closedwonTv.setVisibility(View.VISIBLE);
                    holder2.binding.closedwonTv.setText("暂停营业");
                } else if (shop.isClose == 2) {
                    holder2.binding.closedwonTv.setVisibility(View.VISIBLE);
                    holder2.binding.closedwonTv.setText("打烊中");
                } else {
                    holder2.binding.closedwonTv.setVisibility(View.GONE);
                }
                holder2.binding.parityIv.setVisibility(View.GONE);
                // Send type 2 always hides the new-store badge. Otherwise the badge appears for
                // recently created shops, and the parity badge appears only for older shops with
                // shop type 1.
                if (shop.getSendType() == 2) {
                    holder2.binding.newStoreOpenIv.setVisibility(View.GONE);
                } else if (RecentTimestampChecker.isRecent(shop.created)) {
                    holder2.binding.newStoreOpenIv.setVisibility(View.VISIBLE);
                    holder2.binding.parityIv.setVisibility(View.GONE);
                } else {
                    holder2.binding.newStoreOpenIv.setVisibility(View.GONE);
                    if (shop.getShop_type() == 1) {
                        holder2.binding.parityIv.setVisibility(View.VISIBLE);
                    }
                }
                // The in-store icon appears only for send type 2, the same case that hid the
                // new-store badge above.
                holder2.binding.instoreIv.setVisibility(shop.getSendType() == 2 ? View.VISIBLE : View.GONE);
                bindTakeawayFlags(holder2, position, shop);
            } else {
                if (shop.isClose == 1) {
                    holder2.binding.closedwonTv.setVisibility(View.VISIBLE);
                    holder2.binding.closedwonTv.setText("暂停营业");
                } else if (shop.isClose == 2) {
                    holder2.binding.closedwonTv.setVisibility(View.VISIBLE);
                    holder2.binding.closedwonTv.setText("休息中");
                } else {
                    holder2.binding.closedwonTv.setVisibility(View.GONE);
                }
                addPromotionFlags(holder2, position, shop);
            }
            // One expand listener serves every row, so the row position is stored as the view tag
            // for it to read.
            holder2.binding.storeFavorableType.setTag(Integer.valueOf(position));
            if (shop.getPercost() > 0.0d) {
                holder2.binding.avgPriceTv.setVisibility(View.VISIBLE);
                holder2.binding.avgPriceTv.setText("人均" + NumberFormats.formatDisplayPrice("" + shop.getPercost()) + PriceFormatter.getPriceUnit());
            } else {
                holder2.binding.avgPriceTv.setVisibility(View.GONE);
            }
            if (shop.getDiscount() > 0.0d) {
                holder2.binding.discountTv.setVisibility(View.VISIBLE);
                holder2.binding.discountTv.setText(NumberFormats.formatDisplayPrice("" + shop.getDiscount()) + this.context.getResources().getString(R.string.public_discount_flag));
            } else {
                holder2.binding.discountTv.setVisibility(View.GONE);
            }
            // The shipping text appears only on type 1 rows, and only while showLocationTip is
            // true.
            if (shop.getType_id() != 1 || !this.showLocationTip) {
                holder2.binding.takeawayScoreTv.setVisibility(View.GONE);
            } else {
                TakeawayCartHelper.applyRecommendShipping(shop, holder2.binding.takeawayScoreTv);
            }
            if (shop.getType_id() == 1) {
                // Halves the score for the star bar, so a score of 9 gives 4.5 stars. Type 1 also
                // passes the result through the truncating string formatter before parsing it
                // back.
                holder2.binding.merchantRating.setRating(Float.valueOf(NumberFormats.truncateFloatString(shop.score / 2.0f)).floatValue());
            } else {
                // Other types use the halved score without truncation.
                holder2.binding.merchantRating.setRating(shop.score / 2.0f);
            }
            holder2.binding.container.setTag(Integer.valueOf(position));
            return;
        }
        // Every view type other than 1 binds the merchant row.
        ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        AppRecommendedShopEntity shop2 = (AppRecommendedShopEntity) this.shops.get(position);
        this.mImageLoader.loadImageFitCenter(shopViewHolder.binding.shopIv, shop2.getLogoImage());
        // The type badge reads 电商 for type 0 and 到店 for any other type.
        if (shop2.getType_id() == 0) {
            shopViewHolder.binding.tvShopType.setBackgroundResource(R.drawable.search_shop_ecom_bg);
            shopViewHolder.binding.tvShopType.setText("电商");
        } else {
            shopViewHolder.binding.tvShopType.setBackgroundResource(R.drawable.search_shop_dd_bg);
            shopViewHolder.binding.tvShopType.setText("到店");
        }
        setShowMerchantContent(shop2, shop2.getShopname(), shopViewHolder.binding.shopNameTv);
        shopViewHolder.binding.distanceTv.setText((CharSequence) null);
        if (!TextTimeUtils.isEmptyOrNull(shop2.getLongitude()) && !TextTimeUtils.isEmptyOrNull(shop2.getLatitude())) {
            shopViewHolder.binding.distanceTv.setText(AppHelper.formatGeoDistance(this.userNavigationLatitude, this.userNavigationLongitude, Double.valueOf(shop2.getLongitude()).doubleValue(), Double.valueOf(shop2.getLatitude()).doubleValue()));
        }
        if (shop2.isClose == 1) {
            shopViewHolder.binding.ivClosedwon.setVisibility(View.VISIBLE);
            shopViewHolder.binding.ivClosedwon.setText("暂停营业");
        } else if (shop2.isClose == 2) {
            shopViewHolder.binding.ivClosedwon.setVisibility(View.VISIBLE);
            shopViewHolder.binding.ivClosedwon.setText("休息中");
        } else {
            shopViewHolder.binding.ivClosedwon.setVisibility(View.GONE);
        }
        shopViewHolder.binding.shopAddress.setText(shop2.getAddress());
        // Shows the collect count when it has text. Otherwise it falls back to like_count.
        if (!TextTimeUtils.isEmptyOrNull(shop2.getCollect_count())) {
            shopViewHolder.binding.collectCountTv.setText("人气 " + shop2.getCollect_count());
        } else {
            shopViewHolder.binding.collectCountTv.setText("人气 " + shop2.like_count);
        }
        shopViewHolder.binding.saleCountTv.setText("销量 " + shop2.sale_count);
        // Stores the position on the root view, which carries the shared item click listener.
        shopViewHolder.binding.rootLayout.setTag(Integer.valueOf(position));
        bindShopPics(shop2.shop_pic, shopViewHolder);
        showShopFlag(shop2.label, shopViewHolder.binding.flagLayout);
        showCoupon(shopViewHolder, shop2);
    }

    /**
     * Rebuilds the tag flow of a store row. The order is: a shipping-cut tag, the first rightSpace
     * activities, then the pickup and invoice tags. Activity type 12 inserts an image tag at index
     * 0, ahead of everything already added. Type -1 uses an image-with-text layout. Every other
     * type uses a red text tag.
     */
    public final void addShopFlags(TakeawayViewHolder holder, AppRecommendedShopEntity shop, int rightSpace) {
        View layout;
        // Clears the tags left from the previous entry in this recycled row.
        holder.binding.flagFlowlayout.removeAllViews();
        if (shop.shippingCut > 0.0d) {
            int redColor = this.context.getResources().getColor(R.color.takeaway_flag_red_color);
            View layout2 = LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView label = (TextView) layout2.findViewById(R.id.tv_host_searchname);
            // A build code of 769 changes the wording of the shipping-cut tag from 配送费减 to 服务费减.
            // The amount is the same in both.
            if (AppConfig.buildCode == 769) {
                label.setText("服务费减" + NumberFormats.formatDisplayPrice("" + shop.shippingCut));
            } else {
                label.setText("配送费减" + NumberFormats.formatDisplayPrice("" + shop.shippingCut));
            }
            label.setBackground(DrawableFactory.createDefaultDrawable(this.context, redColor));
            label.setTextColor(redColor);
            holder.binding.flagFlowlayout.addView(layout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (shop.activities != null && shop.activities.size() > 0) {
            int redColor2 = this.context.getResources().getColor(R.color.takeaway_flag_red_color);
            // rightSpace must not be larger than activities.size(), or get(i) throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < rightSpace; i++) {
                TakeAwaySpecialEntity tas = shop.activities.get(i);
                holder.binding.storeFavorableType.setVisibility(View.VISIBLE);
                // Type 12 tags go to the front, so with a shipping cut and one type 12 activity,
                // the image tag comes first and the shipping-cut tag second.
                if (tas.type == 12) {
                    layout = LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    holder.binding.flagFlowlayout.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (tas.type == -1) {
                    layout = LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_flow_flag_img_txt_layout, null);
                    TextView txt = (TextView) layout.findViewById(R.id.tv_txt);
                    txt.setText(tas.title);
                    holder.binding.flagFlowlayout.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    layout = LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView txt2 = (TextView) layout.findViewById(R.id.tv_host_searchname);
                    txt2.setText(tas.title);
                    txt2.setBackground(DrawableFactory.createDefaultDrawable(this.context, redColor2));
                    txt2.setTextColor(redColor2);
                    holder.binding.flagFlowlayout.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // Send type 1 or 2 adds an orange 支持自提 tag and makes the expand control visible.
        if (shop.getSendType() == 1 || shop.getSendType() == 2) {
            holder.binding.storeFavorableType.setVisibility(View.VISIBLE);
            int orangeColor = this.context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View layout3 = LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView label2 = (TextView) layout3.findViewById(R.id.tv_host_searchname);
            label2.setText("支持自提");
            label2.setBackground(DrawableFactory.createDefaultDrawable(this.context, orangeColor));
            label2.setTextColor(orangeColor);
            holder.binding.flagFlowlayout.addView(layout3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An invoice value of 1 adds an orange 开发票 tag after all the other tags.
        if (shop.invoice == 1) {
            holder.binding.storeFavorableType.setVisibility(View.VISIBLE);
            int orangeColor2 = this.context.getResources().getColor(R.color.takeaway_flag_orange_color);
            View layout4 = LayoutInflater.from(this.context).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView label3 = (TextView) layout4.findViewById(R.id.tv_host_searchname);
            label3.setText("开发票");
            label3.setBackground(DrawableFactory.createDefaultDrawable(this.context, orangeColor2));
            label3.setTextColor(orangeColor2);
            holder.binding.flagFlowlayout.addView(layout4, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds the name line of a merchant row. activity_flag is read as a bit set: bit 1 adds the
     * spell-group icon, 2 the spike icon, 4 the business-all icon and 8 the group-buy icon. Each
     * set bit puts its tag and a space before the name, in that fixed order. Each tag is then
     * covered by its image span, and keyword matches are coloured red after being shifted past the
     * prefix.
     */
    public final void setShowMerchantContent(AppRecommendedShopEntity shop, String shopName, TextView shopNameTv) {
        this.strbu.setLength(0);
        // Each test checks one bit on its own, so a flag value of 5 adds the spell-group and
        // business-all tags and skips the other two.
        if ((shop.activity_flag & 1) > 0) {
            this.strbu.append("[spellgroupbuy]");
            this.strbu.append(" ");
        }
        if ((shop.activity_flag & 2) > 0) {
            this.strbu.append("[spike]");
            this.strbu.append(" ");
        }
        if ((shop.activity_flag & 4) > 0) {
            this.strbu.append("[bussinessall]");
            this.strbu.append(" ");
        }
        if ((shop.activity_flag & 8) > 0) {
            this.strbu.append(this.mGroupBuyTag);
            this.strbu.append(" ");
        }
        this.strbu.append(shopName);
        // The tags come first, so each indexOf below finds the tag's prefix position and never a
        // match inside the shop name.
        this.spannable = new SpannableString(this.strbu);
        // The span covers the tag's full length. For flag 5, [spellgroupbuy] takes 0..15, the
        // space takes 15, [bussinessall] takes 16..30 and its space takes 30.
        int tagStart = this.strbu.indexOf(this.spellGroupBuyTag);
        int tagEnd = tagStart + this.spellGroupBuyTag.length();
        if (tagStart >= 0) {
            this.spannable.setSpan(this.spellGroupBuyFlag, tagStart, tagEnd, 1);
        }
        int tagStart2 = this.strbu.indexOf("[spike]");
        int tagEnd2 = tagStart2 + "[spike]".length();
        if (tagStart2 >= 0) {
            this.spannable.setSpan(this.spikeFlag, tagStart2, tagEnd2, 1);
        }
        int tagStart3 = this.strbu.indexOf("[bussinessall]");
        int tagEnd3 = tagStart3 + "[bussinessall]".length();
        if (tagStart3 >= 0) {
            this.spannable.setSpan(this.businessAllFlag, tagStart3, tagEnd3, 1);
        }
        int tagStart4 = this.strbu.indexOf(this.mGroupBuyTag);
        int tagEnd4 = tagStart4 + this.mGroupBuyTag.length();
        if (tagStart4 >= 0) {
            this.spannable.setSpan(this.mGroupBuyFlag, tagStart4, tagEnd4, 1);
        }
        if (!TextTimeUtils.isEmptyOrNull(this.keyword) && !TextTimeUtils.isEmptyOrNull(shopName)) {
            // the shop name follows the flag tags in the spannable
            int offset = this.strbu.length() - shopName.length();
            int from = 0;
            while (shopName.indexOf(this.keyword, from) != -1) {
                // Adds the prefix length to each match. For flag 5, the prefix is 31 characters,
                // so a keyword at index 2 of the name is coloured from 33 onward.
                this.spannable.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.red)), offset + shopName.indexOf(this.keyword, from), offset + shopName.indexOf(this.keyword, from) + this.keyword.length(), 17);
                from = shopName.indexOf(this.keyword, from) + this.keyword.length();
            }
        }
        shopNameTv.setText(this.spannable);
    }

    /**
     * Read only when a store holder is created, so it must be set before the list first lays out.
     */
    public void setOnExpandClickListener(View.OnClickListener mOnExpandClickListener) {
        this.onExpandClickListener = mOnExpandClickListener;
    }

    /**
     * Captured by each holder when it is created, so it must be set before any rows are built.
     */
    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    /**
     * Takes effect on rows bound after this call. Rows already on screen keep their old highlight
     * until they are bound again.
     */
    public void setKeyword(String keyword2) {
        this.keyword = keyword2;
    }

    /**
     * Read during each bind of a type 1 row to decide whether the shipping text appears.
     */
    public void setShowLocationTip(boolean showLocationTip2) {
        this.showLocationTip = showLocationTip2;
    }
}

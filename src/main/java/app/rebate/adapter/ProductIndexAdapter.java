/*
 * Drives a mixed product feed in a RecyclerView, where each ProductIndexEntity's index type
 * selects one of four row kinds: a banner ad, a product card, a shortcut pager or a sort filter
 * bar. onCreateViewHolder and onBindViewHolder both map that type through
 * ProductModeType.fromCode, inflate the matching layout and call the inner holder's initData. The
 * inner holders read shared adapter state: colors, icons and drawables built in init(), sortType,
 * pageZero and clickListener. Binding also records the latest holder of each kind in adapter
 * fields, and startTimer and stopTimer reach the banner through the recorded ad holder. The banner
 * is filled only while pageZero is true, and binding the ad row clears that flag.
 */
package app.rebate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.PddProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.rebate.PddShareActivity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.rebate.PddGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.PddProdDetailsBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;

import app.banner.PddBalanceBanner;
import app.banner.RebateCategoryPager;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.display.RebateTextHelper;
import app.image2.ImageLoader;
import util.AppInfo;
import app.util.DrawableFactory;
import util.MoneyUtil;
import app.util.SpanFormatter;

import java.util.ArrayList;
import java.util.List;

public class ProductIndexAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Every element must be a ProductIndexEntity, because getItemViewType and onBindViewHolder
     * cast without checking. A null list reports zero items.
     */
    public List items;
    //用来标识轮播是否为第1页
    public boolean pageZero;
    public LayoutInflater inflater;

    /**
     * Text colors for the filter bar. Only the longer constructor sets normalColor and
     * selectedColor, so with the short constructor both stay 0.
     */
    public int normalColor;
    public int selectedColor;
    /**
     * Sort code from 0 to 6 that FilterViewHolder.initData reads when it binds. It selects which
     * label is highlighted and whether the ascending or descending icon is shown.
     */
    public int sortType;
    /**
     * A single drawable instance that the constructor of every product card sets as its coupon
     * background, so all cards share it.
     */
    public GradientDrawable tagBackground;
    public GradientDrawable priceBackground;
    public Drawable normalIcon;
    public Drawable descendingIcon;
    public Drawable ascendingIcon;
    /**
     * Side length in pixels of the square product image, taken as 0.395 of screen width. For
     * example, a 1080 px wide screen gives 426.6, which truncates to 426.
     */
    public int imageSize;
    public int cornerRadius;

    public ClickListener clickListener;

    public FragmentManager fragment;
    public ProductViewHolder productHolder;
    /**
     * Overwritten on every bind of an ad row. startTimer and stopTimer act only on the most
     * recently bound ad holder.
     */
    public AdViewHolder adHolder;
    public ShortCutViewHolder shortCutHolder;
    public FilterViewHolder filterHolder;
    public ImageLoader imageLoader;

    /**
     * type is the sort code that the filter bar sends: 0 for recommend, 1 for proportion, 3 for
     * price and 5 for sales. position is the filter row's adapter position.
     */
    public interface ClickListener {
        void onFilterClick(int type, int position);
    }

    /**
     * Leaves the filter colors at 0 and the three sort icons null. FilterViewHolder.initData then
     * applies those values unchanged.
     */
    public ProductIndexAdapter(Context context, List items, FragmentManager fragment) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        init();
    }

    /**
     * Supplies the filter bar's normal and selected colors plus the three icons that initData
     * swaps between by sortType.
     */
    public ProductIndexAdapter(Context context, List items, FragmentManager fragment, int normalColor, int selectedColor, Drawable ascending, Drawable descending, Drawable normalIcon) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.ascendingIcon = ascending;
        this.descendingIcon = descending;
        this.normalIcon = normalIcon;
        init();
    }

    /**
     * Both constructors call this last, after context is assigned, because every value here is
     * measured from that context. All holders depend on these values, since holder constructors
     * apply them.
     */
    private void init() {
        cornerRadius = NavigationBarUtils.dpToPx(context, 5.0F);
        tagBackground = DrawableFactory.createCornerGradientDrawable(
                Color.parseColor("#FF6A33"),
                Color.parseColor("#FF201E"),
                cornerRadius, cornerRadius, cornerRadius, cornerRadius);

        imageSize = (int) (NavigationBarUtils.getScreenWidth(context) * 0.395);

        // The 2dp radius is kept as a float for the price badge corners, while the tag corners
        // reuse the 5dp cornerRadius.
        float px = NavigationBarUtils.dpToPx(context, 2.0F);
        priceBackground = DrawableFactory.createCornerGradientDrawable(
                Color.parseColor("#ff6d34"),
                Color.parseColor("#ff1d1d"),
                px, px, px, px
        );
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index type is returned unchanged and comes back to onCreateViewHolder as
        // viewType. Both methods must therefore map it through ProductModeType.fromCode the same
        // way.
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
        return entity.getIndex_type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity bean = (ProductIndexEntity) items.get(position);
        ProductModeType typeCode = ProductModeType.fromCode(bean.getIndex_type());
        // Each case casts the holder to the class that onCreateViewHolder created for the same
        // type code, so the two switches must stay in step.
        switch (typeCode) {
            case Ad:
                adHolder = (AdViewHolder) holder;
                // The banner is reloaded only while pageZero is set. AdViewHolder.initData then
                // clears the flag, so later rebinds of the ad row, for example after scrolling
                // back, keep the current banner.
                if (pageZero) {
                    adHolder.initData(bean);
                }
                // The position is stored as the row view's tag on every bind, so it follows the
                // view when it is recycled.
                adHolder.itemView.setTag(position);
                break;
            case ProductList:
                productHolder = (ProductViewHolder) holder;
                productHolder.initData(bean);
                productHolder.itemView.setTag(position);
                break;
            case ShortCut:
                shortCutHolder = (ShortCutViewHolder) holder;
                shortCutHolder.initData(bean);
                shortCutHolder.itemView.setTag(position);
                break;
            case TakeAwayMerchantScreen:
                filterHolder = (FilterViewHolder) holder;
                // The filter row takes nothing from the entity. Its look comes only from sortType
                // and the adapter's colors and icons.
                filterHolder.initData();
                filterHolder.itemView.setTag(position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        ProductModeType typeCode = ProductModeType.fromCode(viewType);
        View homeModeItem;
        switch (typeCode) {
            case Ad:
                homeModeItem = inflater.inflate(R.layout.pdd_item_balance_ad_layout, null);
                holder = new AdViewHolder(homeModeItem);
                break;
            case ProductList:
                homeModeItem = inflater.inflate(R.layout.pdd_product_item_mode, null);
                holder = new ProductViewHolder(homeModeItem);
                break;
            case ShortCut:
                homeModeItem = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                holder = new ShortCutViewHolder(homeModeItem);
                break;
            case TakeAwayMerchantScreen:
                homeModeItem = inflater.inflate(R.layout.pdd_item_screening_conditions, null);
                holder = new FilterViewHolder(homeModeItem);
                break;
        }
        return holder;
    }

    /**
     * When no listener is set, taps on the filter bar are ignored.
     */
    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This only stores the code. The filter row shows it the next time it is bound, so the caller
     * must trigger a rebind of that row.
     */
    public void setSortType(int type) {
        this.sortType = type;
    }

    /**
     * The constructor applies the shared backgrounds and the square image size once per view.
     * initData rewrites the texts and listeners for each item bound.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView goodsImage;
        public TextView goodsName;
        public TextView buyReturnText;
        public TextView salesText;
        public TextView priceText;
        public TextView originalPriceText;
        public TextView shareText;
        public TextView couponText;
        public View couponLayout;
        public View rootLayout;
        public CardView zanCard;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.goodsImage = itemView.findViewById(R.id.goods_img);
            this.goodsName = rootView.findViewById(R.id.goods_name_tv);
            this.rootLayout = rootView.findViewById(R.id.root_ll);
            this.buyReturnText = rootView.findViewById(R.id.buy_return_tv);
            this.couponLayout = rootView.findViewById(R.id.coupon_rl);
            this.couponText = rootView.findViewById(R.id.coupon_tv);
            this.shareText = rootView.findViewById(R.id.share_tv);
            this.salesText = rootView.findViewById(R.id.num_tv);
            this.zanCard = rootView.findViewById(R.id.topic_zan_cardview);
            this.priceText = rootView.findViewById(R.id.price_tv);
            this.originalPriceText = rootView.findViewById(R.id.original_price_tv);

            // These adapter-wide values come from init(), which is why both adapter constructors
            // run it before any holder can be created.
            couponLayout.setBackgroundDrawable(tagBackground);
            goodsImage.getLayoutParams().height = imageSize;
            goodsImage.getLayoutParams().width = imageSize;
            zanCard.setBackground(priceBackground);

        }

        public void initData(ProductIndexEntity bean) {
            // If the data object is not a PddGoodsBean, nothing is rebound, and a recycled view
            // keeps its previous content.
            if (bean == null || !(bean.getDataObject() instanceof PddGoodsBean)) {
                return;
            }
            PddGoodsBean goodsBean = (PddGoodsBean) bean.getDataObject();
            imageLoader.loadImageAdaptive(goodsImage, goodsBean.goodsThumbnailUrl);

            //显示商品名称
            String goodsName = goodsBean.goodsName;
            RebateTextHelper.showPlatformRebateText(context, 2, this.goodsName, goodsName);

            // The coupon tag appears only when both the discount and the remaining quantity are
            // positive. INVISIBLE keeps the tag's space, so card layouts stay aligned.
            if (goodsBean.couponDiscount > 0 && goodsBean.couponRemainQuantity > 0) {
                // The discount is scaled by 0.01 before formatting, so 500 becomes 5 and is shown
                // after "立减".
                String cent = AppInfo.formatCoupon(MoneyUtil.formatNumber("" + MoneyUtil.multiply(goodsBean.couponDiscount, 0.01)));
                couponText.setText("立减" + cent);
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.INVISIBLE);
            }

            //显示价格
            String price = MoneyUtil.format(MoneyUtil.multiply(MoneyUtil.subtract(goodsBean.goodsPrice, goodsBean.couponDiscount), 0.01));

            // price is goodsPrice minus couponDiscount, scaled by 0.01. For example, 1999 and 500
            // give 14.99. That string is split into a 22-size span and 14-size spans.
            float mainTextSize = 22.0F;
            float subTextSize = 14.0F;
            Spannable span = SpanFormatter.buildPriceSpanWithCents(context, price, mainTextSize, subTextSize, subTextSize);
            priceText.setText(span);

            //显示商品原价，加中间结删除线
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中间的画线效果
            // setFlags replaces every paint flag with the strike-through alone, so anti-aliasing
            // has to be switched back on here.
            originalPriceText.getPaint().setAntiAlias(true);

            // The struck-through original price scales goodsPrice by 0.01 with no coupon deducted,
            // so 1999 becomes 19.99.
            String oldPriceYuan = MoneyUtil.format(MoneyUtil.multiply(goodsBean.goodsPrice, 0.01));
            oldPriceYuan = AppInfo.formatYuan(oldPriceYuan);
            originalPriceText.setText(oldPriceYuan);

            // salesTip is shown exactly as received, with no formatting.
            salesText.setText("月销: " + goodsBean.salesTip);

            // promotionRate is applied as thousandths of the after-coupon price string. Rate 200
            // on 14.99 gives 200 × 14.99 × 0.001 = 2.998 before formatPrice. The text is written
            // only when the rate is positive; otherwise it is cleared.
            if (goodsBean.promotionRate > 0) {
                String buyReturnYuan = MoneyUtil.format(MoneyUtil.multiply(0.001, MoneyUtil.multiplyText("" + goodsBean.promotionRate, price)));
                buyReturnText.setText(AppInfo.formatYuan(buyReturnYuan));
            } else {
                buyReturnText.setText("");
            }
            // Same formula as above, using promotionRateShare; otherwise only "分享赚" is shown.
            if (goodsBean.promotionRateShare > 0) {
                String shareReturnYuan = MoneyUtil.format(MoneyUtil.multiply(0.001, MoneyUtil.multiplyText("" + goodsBean.promotionRateShare, price)));
                shareText.setText("分享赚" + AppInfo.formatYuan(shareReturnYuan));
            } else {
                shareText.setText("分享赚");
            }

            // Each bind replaces the listener with one that captures this item's goodsBean, so a
            // recycled card opens the item it currently shows.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String goodsId = goodsBean.goodsId;
                    PddProdDetailsActivity.launchActivity(context, goodsId);
                }
            });

            // Copies the list fields into a new PddProdDetailsBean for PddShareActivity. picList
            // gets the full image URL if present, else the thumbnail, else stays empty.
            shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PddProdDetailsBean prodDetailsBean = new PddProdDetailsBean();
                    prodDetailsBean.picList = new ArrayList<>();
                    if (!TextTimeUtils.isEmptyOrNull(goodsBean.goodsImageUrl)) {
                        prodDetailsBean.picList.add(goodsBean.goodsImageUrl);
                    } else if (!TextTimeUtils.isEmptyOrNull(goodsBean.goodsThumbnailUrl)) {
                        prodDetailsBean.picList.add(goodsBean.goodsThumbnailUrl);
                    }
                    prodDetailsBean.promotionRate = goodsBean.promotionRate;
                    prodDetailsBean.promotionRateShare = goodsBean.promotionRateShare;
                    prodDetailsBean.goodsId = goodsBean.goodsId;
                    prodDetailsBean.goodsPrice = goodsBean.goodsPrice;
                    prodDetailsBean.couponDiscount = goodsBean.couponDiscount;
                    prodDetailsBean.couponRemainQuantity = goodsBean.couponRemainQuantity;
                    prodDetailsBean.goodsName = goodsBean.goodsName;
                    PddShareActivity.open(context, prodDetailsBean);
                }
            });
        }
    }


    /**
     * The sort bar has four tappable sections. Taps go to clickListener, and initData redraws the
     * highlight from sortType.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView recommendText;
        public RelativeLayout recommendLayout;
        public TextView proportionText;
        public RelativeLayout proportionLayout;
        public TextView priceLevelText;
        public RelativeLayout priceLevelLayout;
        public TextView saleNumText;
        public RelativeLayout saleNumLayout;
        public LinearLayout headLayout;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.recommendText = itemView.findViewById(R.id.pdd_recommend_tv);
            this.recommendLayout = itemView.findViewById(R.id.pdd_recommend_layout);
            this.proportionText = itemView.findViewById(R.id.pdd_proportion_tv);
            this.proportionLayout = itemView.findViewById(R.id.pdd_proportion_layout);
            this.priceLevelText = itemView.findViewById(R.id.pdd_price_level_tv);
            this.priceLevelLayout = itemView.findViewById(R.id.pdd_price_level_layout);
            this.saleNumText = itemView.findViewById(R.id.pdd_sale_num_tv);
            this.saleNumLayout = itemView.findViewById(R.id.pdd_sale_num_layout);
            this.headLayout = itemView.findViewById(R.id.pdd_head_ll);
            this.rootView = itemView;

            this.recommendText = itemView.findViewById(R.id.pdd_recommend_tv);
            this.recommendLayout = itemView.findViewById(R.id.pdd_recommend_layout);
            this.proportionText = itemView.findViewById(R.id.pdd_proportion_tv);
            this.proportionLayout = itemView.findViewById(R.id.pdd_proportion_layout);
            this.priceLevelText = itemView.findViewById(R.id.pdd_price_level_tv);
            this.priceLevelLayout = itemView.findViewById(R.id.pdd_price_level_layout);
            this.saleNumText = itemView.findViewById(R.id.pdd_sale_num_tv);
            this.saleNumLayout = itemView.findViewById(R.id.pdd_sale_num_layout);
            this.headLayout = itemView.findViewById(R.id.pdd_head_ll);

            // Each section reports the first code of its group: recommend 0, proportion 1, price
            // 3, sales 5. getAdapterPosition returns -1 when the holder is not currently tied to a
            // position.
            this.recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        //TODO 目前这个值是写死的，和sortType中的值相关
                        clickListener.onFilterClick(0, getAdapterPosition());
                    }
                }
            });

            this.proportionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onFilterClick(1, getAdapterPosition());
                    }
                }
            });

            this.priceLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onFilterClick(3, getAdapterPosition());
                    }
                }
            });

            this.saleNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onFilterClick(5, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Every label is first reset to the normal color and icon, then at most one is
         * highlighted. For example, sortType 4 colors the price label and gives it the descending
         * icon. Codes outside 0 to 6 leave every label normal.
         */
        public void initData() {
            recommendText.setTextColor(normalColor);
            proportionText.setTextColor(normalColor);
            proportionText.setCompoundDrawables(null, null, normalIcon, null);
            priceLevelText.setTextColor(normalColor);
            priceLevelText.setCompoundDrawables(null, null, normalIcon, null);
            saleNumText.setTextColor(normalColor);
            saleNumText.setCompoundDrawables(null, null, normalIcon, null);

            switch (sortType) {
                case 0:
                    recommendText.setTextColor(selectedColor);
                    break;
                case 1:
                    proportionText.setTextColor(selectedColor);
                    proportionText.setCompoundDrawables(null, null, ascendingIcon, null);
                    break;
                case 2:
                    proportionText.setTextColor(selectedColor);
                    proportionText.setCompoundDrawables(null, null, descendingIcon, null);
                    break;
                case 3:
                    priceLevelText.setTextColor(selectedColor);
                    priceLevelText.setCompoundDrawables(null, null, ascendingIcon, null);
                    break;
                case 4:
                    priceLevelText.setTextColor(selectedColor);
                    priceLevelText.setCompoundDrawables(null, null, descendingIcon, null);
                    break;
                case 5:
                    saleNumText.setTextColor(selectedColor);
                    saleNumText.setCompoundDrawables(null, null, ascendingIcon, null);
                    break;
                case 6:
                    saleNumText.setTextColor(selectedColor);
                    saleNumText.setCompoundDrawables(null, null, descendingIcon, null);
                    break;
            }
        }
    }

    /**
     * The banner is created lazily on the first non-empty list and then reused for later binds of
     * this holder.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public PddBalanceBanner bannerView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        public void initData(ProductIndexEntity bean) {
            // The flag is cleared before the data is checked, so even an invalid or empty ad
            // entity uses up the reload.
            pageZero = false;
            if (bean == null || !(bean.getDataObject() instanceof List)) {
                return;
            }
            List bannerList = (List) bean.getDataObject();
            // An empty list returns early, so a banner that already exists keeps showing its
            // earlier items.
            if (bannerList == null || bannerList.size() <= 0) {
                return;
            }
            if (bannerView == null) {
                bannerView = new PddBalanceBanner(rootView);
            }
            bannerView.showItems(bannerList);
        }

        /**
         * Stopping before starting restarts the timer from a stopped state. Nothing happens until
         * initData has created the banner.
         */
        public void startTime() {
            if (bannerView != null) {
                bannerView.stopTimer();
                bannerView.startTimer();
            }
        }

        public void stopTime() {
            if (bannerView != null) {
                bannerView.stopTimer();
            }
        }
    }

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public RebateCategoryPager shortCutList;

        public ShortCutViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        /**
         * The first non-empty list builds the pager from that list. Later binds call refresh() on
         * the existing pager.
         */
        public void initData(ProductIndexEntity bean) {
            if (bean == null || !(bean.getDataObject() instanceof List)) {
                return;
            }
            List shortcutList = (List) bean.getDataObject();
            if (shortcutList == null || shortcutList.size() <= 0) {
                return;
            }

            if (shortCutList == null) {
                shortCutList = new RebateCategoryPager(rootView, fragment, shortcutList);
            } else {
                shortCutList.refresh();
            }
        }
    }

    /**
     * Set this to true before rebinding so that the next bind of the ad row reloads the banner.
     */
    public void setIsPageZero(boolean isZero) {
        this.pageZero = isZero;
    }

    /**
     * This does nothing until an ad row has been bound, and it acts only on the most recently
     * bound ad holder.
     */
    public void startTimer() {
        if (adHolder != null) {
            adHolder.startTime();
        }
    }

    public void stopTimer() {
        if (adHolder != null) {
            adHolder.stopTime();
        }
    }
}

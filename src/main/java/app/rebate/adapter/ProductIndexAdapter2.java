/*
 * Feeds a RecyclerView whose rows come from ProductIndexEntity items, and each item's index type
 * picks one of three row kinds: a category pager, a sort bar, or a product card. getItemViewType
 * returns that type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the holder back and calls its initData. The constructor calls init() once to build the colors,
 * sort icons, gradient backgrounds and image size that every holder reads. The sort bar reports
 * taps through OnItemActionListener and shows the state held in sortOrder. Product cards read
 * keyword, shareClickListener and the shared ImageLoader when they are bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoProdDetailsActivity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;

import app.banner.RebateCategoryPager;
import app.image2.ImageLoader;
import app.display.RebateTextHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;

import java.util.List;

public class ProductIndexAdapter2 extends RecyclerView.Adapter {
    public LayoutInflater inflater;

    public FragmentManager fragmentManager;
    public Context context;
    /**
     * Raw list whose elements are cast to ProductIndexEntity on every lookup. A null list counts
     * as zero rows, but an element of any other type fails with ClassCastException when it is
     * looked up.
     */
    public List items;

    public ProductIndexAdapter2(Context context, List items, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // init() runs last so that context is already set, and before any holder exists, because
        // ProductViewHolder's constructor reads couponBackground, imageSize and cardBackground.
        init();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index type serves as the view type, so onCreateViewHolder receives the same code
        // and decodes it with ProductModeType.fromCode.
        ProductIndexEntity item = (ProductIndexEntity) items.get(position);
        return item.getIndex_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity item = (ProductIndexEntity) items.get(position);
        ProductModeType modeType = ProductModeType.fromCode(item.getIndex_type());

        switch (modeType) {
            case ShortCut:
                // Each case stores the holder in a field, so that field refers only to the most
                // recently bound holder of its kind. The tag records the position the row view was
                // last bound at.
                shortCutHolder = (ShortCutViewHolder) holder;
                shortCutHolder.initData(item);
                shortCutHolder.itemView.setTag(position);
                break;


            case TakeAwayMerchantScreen:
                screeningHolder = (ScreeningViewHolder) holder;
                screeningHolder.initData();
                screeningHolder.itemView.setTag(position);
                break;

            case ProductList:
                productHolder = (ProductViewHolder) holder;
                productHolder.initData(item);
                productHolder.itemView.setTag(position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        ProductModeType modeType = ProductModeType.fromCode(viewType);

        // Only the three listed modes create a holder; for any other mode viewHolder stays null
        // and null is returned.
        switch (modeType) {
            case ShortCut:
                View shortCutView = inflater.inflate(R.layout.taobao_item_type_scoller, null);
                viewHolder = new ShortCutViewHolder(shortCutView);
                break;

            case TakeAwayMerchantScreen:
                View screeningView = inflater.inflate(R.layout.taobao_item_screening, null);
                viewHolder = new ScreeningViewHolder(screeningView);
                break;

            case ProductList:
                View productListView = inflater.inflate(R.layout.taobao_list_item, null);
                viewHolder = new ProductViewHolder(productListView);
                break;

        }
        return viewHolder;
    }

    public final ImageLoader imageLoader;

    /**
     * 分类导航Banner
     */
    public ShortCutViewHolder shortCutHolder;

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RebateCategoryPager scroller;

        public ShortCutViewHolder(View v) {
            super(v);
            rootView = v;
        }

        /**
         * Builds the pager once, from the first non-empty list it gets. Later binds only call
         * refresh(), so the pager keeps the list it was built with. A null item, a payload that is
         * not a List, or an empty list leaves the row untouched.
         */
        public void initData(ProductIndexEntity item) {
            if (item == null || !(item.getDataObject() instanceof List)) {
                return;
            }
            final List shortCutEntities = (List) item.getDataObject();

            if (shortCutEntities != null && shortCutEntities.size() > 0) {
                if (scroller == null) {
                    scroller = new RebateCategoryPager(rootView, fragmentManager, shortCutEntities);
                } else {
                    scroller.refresh();
                }
            }
        }
    }

    /**
     * This adapter sends only the codes 0, 1, 3 and 5, one from each sort-bar layout, and never 2
     * or 4.
     */
    public interface OnItemActionListener {
        /**
         * @param itemPosition viewHolder position
         * @param action       0=recommend,1=price,3=coupon,5=sales number
         */
        public void onItemAction(int action, int itemPosition);
    }

    /**
     * While this is null, taps on the sort bar do nothing.
     */
    public OnItemActionListener itemActionListener;

    public void setItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Passed with each product title to RebateTextHelper when a card is bound, so a new keyword
     * shows only on rows bound afterwards.
     */
    public String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 筛选栏
     */
    public ScreeningViewHolder screeningHolder;

    public class ScreeningViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView recommendTv;
        public RelativeLayout recommendLayout;
        public TextView couponTv;
        public RelativeLayout couponLayout;
        public TextView priceTv;
        public RelativeLayout priceLayout;
        public TextView salesNumTv;
        public RelativeLayout salesNumLayout;

        public ScreeningViewHolder(View v) {
            super(v);
            rootView = v;
            recommendTv = (TextView) v.findViewById(R.id.taobao_recommend_tv);
            recommendLayout = (RelativeLayout) v.findViewById(R.id.taobao_recommend_layout);
            priceTv = (TextView) v.findViewById(R.id.taobao_price_tv);
            priceLayout = (RelativeLayout) v.findViewById(R.id.taobao_price_layout);
            couponTv = (TextView) v.findViewById(R.id.taobao_coupon_tv);
            couponLayout = (RelativeLayout) v.findViewById(R.id.taobao_coupon_layout);
            salesNumTv = (TextView) v.findViewById(R.id.taobao_sales_num_tv);
            salesNumLayout = (RelativeLayout) v.findViewById(R.id.taobao_sales_num_layout);
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        // getAdapterPosition is read at tap time, so the listener gets the
                        // holder's current position. That can be RecyclerView.NO_POSITION when the
                        // holder has no position.
                        itemActionListener.onItemAction(0, getAdapterPosition());

                    }
                }
            });
            priceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(1, getAdapterPosition());
                    }
                }
            });
            couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(3, getAdapterPosition());
                    }
                }
            });
            salesNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(5, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * First resets all four labels to normalColor and the three sortable ones to sortNoneIcon.
         * After that, a known sortOrder highlights exactly one label and an unknown one leaves all
         * labels plain.
         */
        public void initData() {
            recommendTv.setTextColor(normalColor);
            priceTv.setTextColor(normalColor);
            priceTv.setCompoundDrawables(null, null, sortNoneIcon, null);
            couponTv.setTextColor(normalColor);
            couponTv.setCompoundDrawables(null, null, sortNoneIcon, null);
            salesNumTv.setTextColor(normalColor);
            salesNumTv.setCompoundDrawables(null, null, sortNoneIcon, null);
            // sortOrder must not be null, because a switch on a null String throws
            // NullPointerException. A suffix of _des picks sortDownIcon and _asc picks sortUpIcon.
            // For example "tk_rate_asc" highlights priceTv with the up icon, while "price_asc"
            // highlights couponTv.
            switch (sortOrder) {
                case "":
                    recommendTv.setTextColor(selectedColor);
                    break;
                case "total_sales_des":
                    salesNumTv.setTextColor(selectedColor);
                    salesNumTv.setCompoundDrawables(null, null, sortDownIcon, null);
                    break;
                case "total_sales_asc":
                    salesNumTv.setTextColor(selectedColor);
                    salesNumTv.setCompoundDrawables(null, null, sortUpIcon, null);
                    break;
                case "tk_rate_des":
                    priceTv.setTextColor(selectedColor);
                    priceTv.setCompoundDrawables(null, null, sortDownIcon, null);
                    break;
                case "tk_rate_asc":
                    priceTv.setTextColor(selectedColor);
                    priceTv.setCompoundDrawables(null, null, sortUpIcon, null);
                    break;
                case "price_des":
                    couponTv.setTextColor(selectedColor);
                    couponTv.setCompoundDrawables(null, null, sortDownIcon, null);
                    break;
                case "price_asc":
                    couponTv.setTextColor(selectedColor);
                    couponTv.setCompoundDrawables(null, null, sortUpIcon, null);
                    break;

            }

        }

    }

    /**
     * 产品列表
     */
    public ProductViewHolder productHolder;

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView goodsImg;
        public TextView goodsNameTv;
        public TextView buyReturnTv;
        public TextView shareTv;
        public TextView couponTv;
        public View couponLayout;
        public TextView priceTv;
        public TextView originalPriceTv;
        public TextView numTv;
        public CardView zanCardView;
        public View rootLayout;

        public ProductViewHolder(View v) {
            super(v);
            rootView = v;
            goodsImg = (ImageView) v.findViewById(R.id.goods_img);
            goodsNameTv = (TextView) v.findViewById(R.id.goods_name_tv);
            rootLayout = v.findViewById(R.id.root_ll);
            buyReturnTv = (TextView) v.findViewById(R.id.buy_return_tv);
            couponLayout = v.findViewById(R.id.coupon_rl);
            couponTv = (TextView) v.findViewById(R.id.coupon_tv);
            shareTv = (TextView) v.findViewById(R.id.share_tv);
            numTv = (TextView) v.findViewById(R.id.num_tv);
            zanCardView = v.findViewById(R.id.topic_zan_cardview);
            priceTv = (TextView) v.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) v.findViewById(R.id.original_price_tv);


            // These drawables are single instances made in init(), so every product card shares
            // the same couponBackground and cardBackground objects. Setting both width and height
            // to imageSize makes the image square.
            couponLayout.setBackgroundDrawable(couponBackground);
            goodsImg.getLayoutParams().height = imageSize;
            goodsImg.getLayoutParams().width = imageSize;
            zanCardView.setBackground(cardBackground);
        }

        public void initData(ProductIndexEntity item) {
            if (item == null || !(item.getDataObject() instanceof TaobaoGoodsBean)) {
                return;
            }

            final TaobaoGoodsBean goods = (TaobaoGoodsBean) item.getDataObject();

            imageLoader.loadImageAdaptive(goodsImg, goods.pictUrl);
            RebateTextHelper.showPlatformRebateTextHighlighted(context, goods.userType, goodsNameTv, goods.title, keyword);

            //1.处理优惠券信息
            double couponPrice = goods.couponAmount;
            // A coupon counts only when both its amount and its remaining count are positive.
            // Otherwise the coupon row is hidden but still takes up space, and couponPrice drops
            // to 0.0. So with couponAmount 5 and couponRemainCount 0, the shown price comes from
            // zkFinalPrice and a coupon price of zero.
            if (goods.couponAmount > 0 && goods.couponRemainCount > 0) {
                couponTv.setText("立减" + NumberFormats.formatDisplayPrice(goods.couponAmount + "") + PriceFormatter.currencyUnit());
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                couponLayout.setVisibility(View.INVISIBLE);
                couponPrice = 0.0;
            }

            //2.设置优惠券后的价格
            double price = NumberFormats.subtract3(goods.zkFinalPrice, couponPrice);
            // price feeds both the large price span here and the rebate and share figures below.
            // The span builder gets three text sizes: 22, 14 and 14.
            String priceStr = NumberFormats.formatTwoDecimalsDown(price);
            Spannable span = SpanFormatter.buildPriceSpanWithCents(context, priceStr,
                    22.0f, 14.0f, 14.0f);
            priceTv.setText(span);

            //3.设置原价
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags replaces every paint flag with STRIKE_THRU_TEXT_FLAG, which also clears
            // anti-aliasing, so setAntiAlias(true) must come after it to turn smoothing back on.
            originalPriceTv.getPaint().setAntiAlias(true);
            originalPriceTv.setText(PriceFormatter.withCurrency(NumberFormats.formatTwoDecimalsDown(goods.zkFinalPrice)));

            numTv.setText("月销: " + goods.volume);


            //4: 是否返利(数值大于0，证明有返利。否则，隐藏)
            if (goods.commissionRate > 0) {
                // The rebate comes from the coupon-adjusted price, not from zkFinalPrice.
                // multiply6 combines commissionRate with price, then 0.01 with that result. Read
                // as products, a rate of 10 on a price of 20.9 gives 2.09 before formatting.
                String rebateStr = NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01, NumberFormats.multiply6(goods.commissionRate, price)));
                buyReturnTv.setText(PriceFormatter.withCurrency(rebateStr));
                buyReturnTv.setVisibility(View.VISIBLE);
            } else {
                // GONE takes the rebate text out of the layout entirely, unlike the coupon row,
                // which keeps its space.
                buyReturnTv.setVisibility(View.GONE);
            }
            //4.分享赚文字UI设置
            if (goods.commissionRate > 0) {
                // Shows the same figure as buyReturnTv. With no commission the label keeps only
                // its prefix text.
                String shareStr = NumberFormats.formatTwoDecimalsDown(NumberFormats.multiply6(0.01, NumberFormats.multiply6(goods.commissionRate, price)));
                shareTv.setText("分享赚" + PriceFormatter.withCurrency(shareStr));
            } else {
                shareTv.setText("分享赚");
            }
            // The tag lets shareClickListener, which receives only the View, get back the bound
            // TaobaoGoodsBean through getTag().
            shareTv.setTag(goods);

            //4.列表Item点击事件，进入详情
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new listener is attached on every bind and captures that bind's goods, so
                    // a recycled card opens the details screen for the product it shows now.
                    TaobaoProdDetailsActivity.start(context, goods);
                }
            });
            shareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shareClickListener is read at tap time, so setting it after cards are bound
                    // still takes effect.
                    if (shareClickListener != null) {
                        shareClickListener.onClick(v);
                    }
                }
            });
        }
    }


    /**
     * Scales each sort icon to a height of 10dp and keeps its aspect ratio. For example, with a
     * minimum size of 30x20 px and 10dp equal to 30 px, the bounds become (30*30)/20 = 45 px wide
     * by 30 px high, and integer division truncates the width. The bounds must be set here because
     * setCompoundDrawables draws with a drawable's existing bounds.
     */
    private void init() {
        normalColor = context.getResources().getColor(R.color.gray_4a);
        selectedColor = context.getResources().getColor(R.color.privotec_btn_txtcolor);
        sortDownIcon = context.getDrawable(R.mipmap.one_shopping_main_down);
        int dpSize = NavigationBarUtils.dpToPx(context, 10);

        sortDownIcon.setBounds(0, 0, (sortDownIcon.getMinimumWidth() * dpSize)
                / sortDownIcon.getMinimumHeight(), dpSize);

        sortUpIcon = context.getDrawable(R.mipmap.one_shopping_main_up);
        sortUpIcon.setBounds(0, 0, (sortUpIcon.getMinimumWidth() * dpSize)
                / sortUpIcon.getMinimumHeight(), dpSize);

        sortNoneIcon = context.getDrawable(R.mipmap.one_shopping_main_nocheck);
        sortNoneIcon.setBounds(0, 0, (sortNoneIcon.getMinimumWidth() * dpSize)
                / sortNoneIcon.getMinimumHeight(), dpSize);

        cornerRadius = NavigationBarUtils.dpToPx(context, 5);

        couponBackground = DrawableFactory.createCornerGradientDrawable(Color.parseColor("#FF6A33"),
                Color.parseColor("#FF201E"),
                cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        // On a screen 1080 px wide this gives 1080 * 0.395 = 426.6, which the cast truncates to
        // 426 px.
        imageSize = (int) ((NavigationBarUtils.getScreenWidth(context) * 0.395));

        // This local float shadows the field, so the card background gets 2dp corners while the
        // cornerRadius field keeps the 5dp value used for the coupon background.
        float cornerRadius = NavigationBarUtils.dpToPx(context, 2);
        cardBackground = DrawableFactory.createCornerGradientDrawable(Color.parseColor("#ff6d34"),
                Color.parseColor("#ff1d1d"),
                cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }


    public View.OnClickListener shareClickListener;

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /****
     * 筛选、价格等需要
     ****/
    public int normalColor;
    public int selectedColor;
    public Drawable sortDownIcon;
    public Drawable sortUpIcon;
    public Drawable sortNoneIcon;
    public GradientDrawable couponBackground;
    public GradientDrawable cardBackground;
    public int imageSize;
    public int cornerRadius;

    /**
     * An empty string highlights the recommend label. setSortOrder only stores the value, so the
     * sort bar changes only when its row is bound again.
     */
    public String sortOrder = "";

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}

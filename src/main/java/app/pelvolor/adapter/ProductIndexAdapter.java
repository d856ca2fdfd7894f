/*
 * Shows a mixed product index as a RecyclerView list with four row kinds: a sort bar, a shortcut
 * pager, an ad banner and product cards. Each entity's index_type is the view type, and
 * ProductModeType.fromCode maps it to a layout in onCreateViewHolder and to a bind path in
 * onBindViewHolder. The host shares two pieces of state with the rows. setSelectedIndex sets which
 * sort option the bar highlights, and setIsPageZero(true) lets the ad row load its banner on its
 * next bind. Taps on the sort bar are passed back to the host through ItemActionListener as action
 * codes.
 */
package app.pelvolor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryEbGoodsBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.banner.BalanceAdView;
import app.banner.RebateCategoryPager;
import app.checkout.CouponHelper;
import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductIndexAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductIndexEntity> entities;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private FragmentManager fragment;
    private int cornerRadiusPx;
    private int imageSize;
    private int textColor;
    private int selectedColor;
    private Drawable ascDrawable;
    private Drawable descDrawable;
    private Drawable defaultDrawable;

    private int highlightIndex;

    private AdHolder adHolder;
    private ShortcutHolder shortcutHolder;
    private ScreeningHolder screeningHolder;
    private ProductHolder productHolder;

    /**
     * Set by setIsPageZero and cleared by AdHolder.initData, so the banner binds once for each
     * true value.
     */
    private boolean pageZero; //分页是否为第一页

    /**
     * Leaves textColor and selectedColor at 0 and the three drawables null, and the sort bar
     * applies those values as they are.
     */
    public ProductIndexAdapter(Context context, List<ProductIndexEntity> entities, FragmentManager fragment) {
        super();
        this.context = context;
        this.fragment = fragment;
        this.entities = entities;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        init();
    }

    /**
     * The arrow drawables go to setCompoundDrawables, which draws them at their current bounds, so
     * their bounds must be set before they are passed in.
     */
    public ProductIndexAdapter(Context context, List<ProductIndexEntity> entities, FragmentManager fragment, int textColor, int selectedColor, Drawable ascDrawable, Drawable descDrawable, Drawable defaultDrawable) {
        super();
        this.context = context;
        this.fragment = fragment;
        this.entities = entities;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.textColor = textColor;
        this.selectedColor = selectedColor;
        this.ascDrawable = ascDrawable;
        this.descDrawable = descDrawable;
        this.defaultDrawable = defaultDrawable;
        init();
    }

    private void init() {
        cornerRadiusPx = NavigationBarUtils.dpToPx(context, 5.0f);
        // Product images are square, with a side of 39.5% of the screen width; on a 1080 px wide
        // screen that is (int) 426.6 = 426 px.
        imageSize = (int) (NavigationBarUtils.getScreenWidth(context) * 0.395);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw type code; onCreateViewHolder converts it back through
        // ProductModeType.fromCode, so both methods must agree on the same codes.
        return entities.get(position).getIndex_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity entity = entities.get(position);
        ProductModeType type = ProductModeType.fromCode(entity.getIndex_type());
        switch (type) {
            case TakeAwayMerchantScreen:
                // The holder fields keep only the most recently bound holder of each kind.
                screeningHolder = (ScreeningHolder) holder;
                screeningHolder.initData();
                screeningHolder.itemView.setTag(position);
                break;
            case ProductList:
                productHolder = (ProductHolder) holder;
                productHolder.initData(entity);
                productHolder.itemView.setTag(position);
                break;
            case ShortCut:
                shortcutHolder = (ShortcutHolder) holder;
                shortcutHolder.initData(entity);
                shortcutHolder.itemView.setTag(position);
                break;
            case Ad:
                adHolder = (AdHolder) holder;
                // The ad row loads its banner only while pageZero is true; initData clears the
                // flag, so later rebinds keep the banner that is already shown.
                if (pageZero) {
                    adHolder.initData(entity);
                }
                adHolder.itemView.setTag(position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        ProductModeType type = ProductModeType.fromCode(viewType);
        switch (type) {
            case ShortCut:
                // With a null root, the layout_* attributes on the layout's root view are not
                // resolved against the RecyclerView.
                View shortcutV = inflater.inflate(R.layout.merchant_item_type_scoller, null);
                holder = new ShortcutHolder(shortcutV);
                break;
            case Ad:
                View adView = inflater.inflate(R.layout.secondary_eb_item_balance_ad_layout, null);
                holder = new AdHolder(adView);
                break;
            case ProductList:
                View productView = inflater.inflate(R.layout.secondary_product_item_mode, null);
                holder = new ProductHolder(productView);
                break;
            case TakeAwayMerchantScreen:
                View screeningV = inflater.inflate(R.layout.pdd_item_screening_conditions, null);
                holder = new ScreeningHolder(screeningV);
                break;
        }
        return holder;
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    private ItemActionListener clickListener;

    public interface ItemActionListener {
        /**
         * type is the sort code (0, 1, 3 or 5, sent by ScreeningHolder) and position is the
         * adapter position of the sort bar.
         */
        void onActionClick(int type, int position);
    }

    /**
     * Sort bar row with four options; the highlighted option and its arrow come from
     * highlightIndex.
     */
    class ScreeningHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView recommendTv;
        private RelativeLayout recommendLayout;
        private TextView proportionTv;
        private RelativeLayout proportionLayout;
        private TextView priceLevelTv;
        private RelativeLayout priceLevelLayout;
        private TextView saleNumTv;
        private RelativeLayout saleNumLayout;
        private LinearLayout headLl;

        public ScreeningHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            recommendTv = (TextView) itemView.findViewById(R.id.pdd_recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_recommend_layout);
            proportionTv = (TextView) itemView.findViewById(R.id.pdd_proportion_tv);
            proportionLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_proportion_layout);
            priceLevelTv = (TextView) itemView.findViewById(R.id.pdd_price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_price_level_layout);
            saleNumTv = (TextView) itemView.findViewById(R.id.pdd_sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.pdd_sale_num_layout);
            headLl = (LinearLayout) itemView.findViewById(R.id.pdd_head_ll);
            // Each option reports one fixed code: 0, 1, 3 or 5. These are the values initData
            // draws with the descending arrow. Codes 2, 4 and 6 are never sent from here; any of
            // them reaches the bar only when the host passes it to setSelectedIndex.
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                        // adapter is updating.
                        clickListener.onActionClick(0, getAdapterPosition());
                    }
                }
            });

            proportionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onActionClick(1, getAdapterPosition());
                    }
                }
            });

            priceLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onActionClick(3, getAdapterPosition());
                    }
                }
            });

            saleNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onActionClick(5, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * First resets every option to textColor and puts defaultDrawable on the three options
         * that have arrows, then highlights one of them. For example, highlightIndex 4 turns the
         * price text to selectedColor with ascDrawable. A value outside 0 to 6 leaves nothing
         * highlighted, and the default of 0 highlights the recommend option.
         */
        public void initData() {
            recommendTv.setTextColor(textColor);

            proportionTv.setTextColor(textColor);
            proportionTv.setCompoundDrawables(null, null, defaultDrawable, null);

            priceLevelTv.setTextColor(textColor);
            priceLevelTv.setCompoundDrawables(null, null, defaultDrawable, null);

            saleNumTv.setTextColor(textColor);
            saleNumTv.setCompoundDrawables(null, null, defaultDrawable, null);
            switch (highlightIndex) {
                case 0:
                    recommendTv.setTextColor(selectedColor);
                    break;
                case 1:
                    proportionTv.setTextColor(selectedColor);
                    proportionTv.setCompoundDrawables(null, null, descDrawable, null);
                    break;

                case 2:
                    proportionTv.setTextColor(selectedColor);
                    proportionTv.setCompoundDrawables(null, null, ascDrawable, null);
                    break;

                case 3:
                    priceLevelTv.setTextColor(selectedColor);
                    priceLevelTv.setCompoundDrawables(null, null, descDrawable, null);
                    break;
                case 4:
                    priceLevelTv.setTextColor(selectedColor);
                    priceLevelTv.setCompoundDrawables(null, null, ascDrawable, null);
                    break;
                case 5:
                    saleNumTv.setTextColor(selectedColor);
                    saleNumTv.setCompoundDrawables(null, null, descDrawable, null);
                    break;
                case 6:
                    saleNumTv.setTextColor(selectedColor);
                    saleNumTv.setCompoundDrawables(null, null, ascDrawable, null);
                    break;
            }
        }

    }

    /**
     * Wraps a RebateCategoryPager that is built from the first non-empty list this holder binds.
     */
    class ShortcutHolder extends RecyclerView.ViewHolder {
        private RebateCategoryPager shortcutHelper;
        private View view;

        public ShortcutHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public void initData(ProductIndexEntity entity) {
            // instanceof is false for a null data object, so non-list data leaves the row
            // unchanged.
            if (entity != null && entity.getDataObject() instanceof List) {
                List items = (List) entity.getDataObject();
                if (items != null && items.size() > 0) {
                    // The pager is created once per holder; later binds only call refresh and do
                    // not pass in the new entity's list.
                    if (shortcutHelper == null) {
                        shortcutHelper = new RebateCategoryPager(view, fragment, items);
                    } else {
                        shortcutHelper.refresh();
                    }
                }
            }
        }

    }

    /**
     * Banner row whose images come from the entity's list of image URLs.
     */
    class AdHolder extends RecyclerView.ViewHolder {
        private BalanceAdView banner;
        public View view;

        public AdHolder(View v) {
            super(v);
            this.view = v;
        }

        public void initData(ProductIndexEntity entity) {
            // Clears the flag before checking the data, so even a bind with an empty or
            // wrong-typed list uses up the flag.
            pageZero = false;
            if (entity != null && entity.getDataObject() instanceof List) {
                // Unchecked cast; the elements must be Strings, otherwise the implicit cast in
                // items.get(i) throws ClassCastException.
                List<String> items = (List) entity.getDataObject();
                if (items != null && items.size() > 0) {
                    if (banner == null) {
                        banner = new BalanceAdView(view);
                    }
                    // Wraps each URL in an AppAdvEntity with only its image URL set; three URLs
                    // give a carousel of three entries.
                    List<AppAdvEntity> adv_list = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        AppAdvEntity entity1 = new AppAdvEntity();
                        entity1.setImageUrl(items.get(i));
                        adv_list.add(entity1);
                    }
                    banner.startCarousel(adv_list);
                }
            }
        }
    }

    /**
     * Product card row; the image side length is fixed to imageSize when the holder is created.
     */
    class ProductHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView goodsNameTv;
        public ImageView goodsImg;
        public TextView prePriceTv;
        public TextView priceTv;
        public FlowLayout flagLayout;
        public TextView numTv;
        public View rootLl;
        public ImageView shareIv;
        public TextView shareTv;
        public View shareLl;

        public ProductHolder(View v) {
            super(v);
            this.view = v;
            goodsImg = (ImageView) v.findViewById(R.id.goods_img);
            goodsNameTv = (TextView) v.findViewById(R.id.goods_name_tv);
            rootLl = v.findViewById(R.id.root_ll);
            shareTv = (TextView) v.findViewById(R.id.share_tv);
            shareLl = v.findViewById(R.id.share_ll);
            shareIv = (ImageView) v.findViewById(R.id.share_iv);
            numTv = (TextView) v.findViewById(R.id.num_tv);
            priceTv = (TextView) v.findViewById(R.id.price_tv);
            prePriceTv = (TextView) v.findViewById(R.id.pre_price_tv);
            flagLayout = (FlowLayout) v.findViewById(R.id.flag_layout);

            goodsImg.getLayoutParams().height = imageSize;
            goodsImg.getLayoutParams().width = imageSize;
        }

        public void initData(ProductIndexEntity entity) {
            // Data that is not a SecondaryEbGoodsBean leaves the recycled holder showing whatever
            // it showed before.
            if (entity != null && entity.getDataObject() instanceof SecondaryEbGoodsBean) {
                final SecondaryEbGoodsBean goods = (SecondaryEbGoodsBean) entity.getDataObject();
                imageLoader.loadImageAdaptive(goodsImg, goods.picture);
                // Prefers gname and falls back to name when gname is null or empty.
                if (TextTimeUtils.isEmptyOrNull(goods.gname)) {
                    goodsNameTv.setText(goods.name);
                } else {
                    goodsNameTv.setText(goods.gname);
                }
                String goods_price = CouponHelper.trimDecimal(String.valueOf(goods.price));
                // The trimmed price string is styled by SpanFormatter with the sizes 22, 14 and
                // 14.
                Spannable spannableString = SpanFormatter.buildPriceSpanWithCents(context, goods_price, 22.0f, 14.0f, 14.0f);
                priceTv.setText(spannableString);
                prePriceTv.setText(PriceFormatter.getPriceSymbol() + CouponHelper.trimDecimal(String.valueOf(goods.oldPrice)));

                // setFlags replaces all paint flags, so only strike-through and anti-aliasing stay
                // set on the old price.
                prePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                List<String> ptag = goods.ptag;
                if (ptag != null && ptag.size() > 0) {
                    flagLayout.setVisibility(View.VISIBLE);
                    // Removing the old tags first stops a recycled holder from keeping the tags of
                    // its previous product.
                    flagLayout.removeAllViews();
                    for (String tag : goods.ptag) {
                        // Null or empty tags are skipped; if every tag is empty, the layout stays
                        // visible but has no children.
                        if (TextTimeUtils.isEmptyOrNull(tag)) {
                            continue;
                        }
                        View v = LayoutInflater.from(context).inflate(R.layout.ebussiness_coupon_tag, null);
                        TextView tv_name = v.findViewById(R.id.tv_name);
                        tv_name.setText(tag);
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        flagLayout.addView(v, lp);
                    }
                } else {
                    flagLayout.setVisibility(View.GONE);
                }

                List<String> service = goods.service;
                if (service != null && service.size() > 0) {
                    numTv.setVisibility(View.VISIBLE);
                    // Joins the service names with single spaces; ["A", "B"] becomes "A B".
                    StringBuilder sb = new StringBuilder();
                    for (String tag : goods.service) {
                        if (sb.length() > 0) {
                            sb.append(" ");
                        }
                        sb.append(tag);
                    }
                    numTv.setText(sb.toString());
                } else {
                    numTv.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().loadImageResource(context, shareIv, R.mipmap.secondary_proud_share);
                shareTv.setText(goods.brokerage);
                // A new listener is set on every bind, so the click captures this bind's goods.
                // typeId "0" opens the e-business detail screen, "2" opens the PeldaLin detail
                // screen, and any other value does nothing.
                rootLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goods.typeId.equals("0")) {
                            EBussinessProdDetailsActivity.launcherSecondary(context, goods.id);
                        }
                        if (goods.typeId.equals("2")) {
                            PeldaLinProdDetailsActivity.launcherSecondary(context, goods.id);
                        }
                    }
                });
            }

        }

    }

    /**
     * Receives the sort bar codes described on ItemActionListener.
     */
    public void setClickListener(ItemActionListener listener) {
        this.clickListener = listener;
    }

    /**
     * Takes effect the next time the sort bar row is bound.
     */
    public void setSelectedIndex(int index) {
        this.highlightIndex = index;
    }

    /**
     * Pass true to let the ad row load its banner on its next bind.
     */
    public void setIsPageZero(boolean isZero) {
        this.pageZero = isZero;
    }
}

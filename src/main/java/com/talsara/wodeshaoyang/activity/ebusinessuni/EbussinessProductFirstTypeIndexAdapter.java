/*
 * Shows a RecyclerView of mixed product rows, where each ProductIndexEntity's index_type picks a
 * ProductModeType layout: an ad carousel, a shortcut grid, a sort/condition header, a one-product
 * row, a two-product grid row or a spacer. The host pushes screen state through the setters: sort
 * tab, price order, display mode, the page-zero flag and the listeners. Bind methods read that
 * state, so a setter takes visible effect only after the affected rows are rebound. Product taps
 * reach OnShopEventClickListener through beans tagged on the clicked views, and header taps reach
 * TypeScreenCallBack. startTimer and stopTimer drive the carousel of the last ad holder bound.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.span.CenteredImageSpan;
import app.banner.BalanceAdView;
import app.image2.ImageLoader;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.util.List;

/**
 * Extends the raw Adapter type, so onBindViewHolder gets a plain ViewHolder and casts it by mode
 * type; each cast relies on onCreateViewHolder having built the matching holder class for the same
 * view type code.
 */
public class EbussinessProductFirstTypeIndexAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the caller's list reference, so changes the host makes to it show after a notify
     * call; getItemCount treats null as empty, but getItemViewType and onBindViewHolder read it
     * without a null check.
     */
    private List<ProductIndexEntity> mProductIndexList = null;
    private Context mContext;
    private FragmentManager manager;
    private LayoutInflater mInflater;
    /**
     * These fields remember the holder of each kind bound most recently; of them only adViewHolder
     * is reached from outside the holders, through startTimer and stopTimer.
     */
    private ProductListViewHolder productListViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private AdViewHolder adViewHolder;
    private ProductGVListViewHolder productGVListViewHolder;
    private TypeScreenCallBack typeScreenCallBack;
    /**
     * Read by ProdHeadConditionHolder.refreshData: 0 selects one mode icon and any other value the
     * other.
     */
    private int changeMode;
    /**
     * Sort tab code read by ProdHeadConditionHolder: 0, 1 and 2 pick the highlighted tab; 2 also
     * makes the price arrow follow order; other values leave the tab highlighting as it was.
     */
    private int typeItemStatus;
    /**
     * Consulted only when typeItemStatus is 2: 1 shows the up arrow on the price tab, any other
     * value the down arrow.
     */
    private int order;
    private OnShopEventClickListener onShopCarClickListener;
    /**
     * Parsed with Integer.parseInt when a ShortCutViewHolder first builds its mode, so a null or
     * non-numeric id throws at that bind.
     */
    private String typeId;
    /**
     * Gate for binding the ad row; AdViewHolder.initData resets it to false, so one
     * setIsPageZero(true) allows exactly one carousel load and later rebinds of the ad row skip
     * initData.
     */
    private boolean isPageZero;

    private double myLongitude;
    private double myLatitude;

    public void setLocation(double longitude, double latitude) {
        this.myLongitude = longitude;
        this.myLatitude = latitude;
    }

    private StringBuilder mContentStr = null;
    private CenteredImageSpan mGroupBuySpan = null;
    private CenteredImageSpan mRecommendSpan = null;
    private CenteredImageSpan mFastBuySpan = null;
    private CenteredImageSpan mLimitBuySpan = null;
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";

    private ImageLoader mImageLoader = null;

    /**
     * The list, manager and type id are stored as given; the inflater and the inline icon spans
     * are prepared once here, not per bind.
     */
    public EbussinessProductFirstTypeIndexAdapter(Context context, List<ProductIndexEntity> dataList,
                                                  FragmentManager manager, String typeId) {
        this.mProductIndexList = dataList;
        this.mContext = context;
        this.manager = manager;
        this.typeId = typeId;
        mImageLoader = ImageLoader.getInstance();
        this.mInflater = LayoutInflater.from(this.mContext);
        this.setAppendImgFlag(context);
    }

    /**
     * Loads four icons and gives each a square bound of 13dp; bounds must be set because a
     * Drawable starts with empty bounds and an image span draws it at those bounds. On a
     * 2.0-density screen 13dp is 26 pixels, so each span is 26 by 26.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable groupBuyShow = context.getDrawable(R.mipmap.commodity_03);
        int size = NavigationBarUtils.dpToPx(context, 13.0F);
        groupBuyShow.setBounds(0, 0, size, size);
        this.mGroupBuySpan = new CenteredImageSpan(groupBuyShow);
        Drawable recommendShow = context.getDrawable(R.mipmap.commodity_05);
        recommendShow.setBounds(0, 0, size, size);
        this.mRecommendSpan = new CenteredImageSpan(recommendShow);
        Drawable fastShow = context.getDrawable(R.mipmap.commodity_13);
        fastShow.setBounds(0, 0, size, size);
        this.mFastBuySpan = new CenteredImageSpan(fastShow);
        Drawable limitShow = context.getDrawable(R.mipmap.commodity_07);
        limitShow.setBounds(0, 0, size, size);
        this.mLimitBuySpan = new CenteredImageSpan(limitShow);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks for a view type or a bind in
        // that case.
        return this.mProductIndexList == null ? 0 : this.mProductIndexList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index_type code is the view type; onCreateViewHolder decodes the same code with
        // ProductModeType.fromCode, so every code in the data needs a case in both switches.
        return this.mProductIndexList.get(position).getIndex_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entity is looked up again here, and the item view is re-tagged with its position on
        // each bind because holders are recycled across positions.
        ProductIndexEntity productIndexEntity = this.mProductIndexList.get(position);
        ProductModeType modeType = ProductModeType.fromCode(productIndexEntity.getIndex_type());
        holder.itemView.setTag(position);
        switch (modeType) {
            // The ad row is loaded only while isPageZero is true; otherwise a recycled ad holder
            // keeps whatever carousel it already shows.
            case Ad:
                this.adViewHolder = (AdViewHolder) holder;
                if (this.isPageZero) {
                    this.adViewHolder.initData(productIndexEntity);
                }
                break;
            case ShortCut:
                this.shortCutViewHolder = (ShortCutViewHolder) holder;
                this.shortCutViewHolder.initData(productIndexEntity);
                break;
            // The header has no entity data of its own; it redraws from the adapter's
            // typeItemStatus, order and changeMode fields.
            case ProductHeadCodition:
                ((ProdHeadConditionHolder) holder).refreshData();
                break;
            case ProductList:
                this.productListViewHolder = (ProductListViewHolder) holder;
                this.productListViewHolder.initData(productIndexEntity);
                break;
            case ProductGVList:
                this.productGVListViewHolder = (ProductGVListViewHolder) holder;
                this.productGVListViewHolder.refreshData(productIndexEntity);
                break;
            // The spacer row has nothing to bind.
            case HeadLineView:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each mode that getItemViewType can return needs a case here; an unmatched mode leaves
        // holder null and null is returned.
        ProductModeType modeType = ProductModeType.fromCode(viewType);
        RecyclerView.ViewHolder holder = null;
        View viewItem = null;
        switch (modeType) {
            case Ad:
                // Layouts are inflated with a null root, so the root element's layout_ attributes
                // from XML are not applied and the RecyclerView supplies the item layout params.
                viewItem = this.mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdViewHolder(viewItem);
                break;
            case ShortCut:
                viewItem = this.mInflater.inflate(R.layout.merchant_item_merchant_head, null);
                holder = new ShortCutViewHolder(viewItem);
                break;
            case HeadLineView:
                viewItem = this.mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                holder = new SpellGroupShopTabSpaceHolder(this.mContext, viewItem);
                break;
            case ProductHeadCodition:
                viewItem = this.mInflater.inflate(R.layout.ebussiness_firsttype_template_prolist_condition, null);
                holder = new ProdHeadConditionHolder(this.mContext, viewItem);
                break;
            case ProductList:
                viewItem = this.mInflater.inflate(R.layout.ebussiness_productlist_lv_item, null);
                holder = new ProductListViewHolder(viewItem);
                break;
            case ProductGVList:
                viewItem = this.mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                holder = new ProductGVListViewHolder(this.mContext, viewItem);
                break;
        }
        return holder;
    }

    /**
     * The next three setters only store values; ProdHeadConditionHolder reads them at its next
     * bind, so the host must notify the header row after changing them.
     */
    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public void setTypeItemStatus(int typeItemStatus) {
        this.typeItemStatus = typeItemStatus;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * One listener serves both the list and the grid holders; with none set, product taps are
     * silently dropped.
     */
    public void setOnShopCarClickListener(OnShopEventClickListener listener) {
        this.onShopCarClickListener = listener;
    }

    /**
     * Arms a single reload of the ad carousel at the ad row's next bind; see isPageZero.
     */
    public void setIsPageZero(boolean pageZero) {
        this.isPageZero = pageZero;
    }

    /**
     * Holds the shortcut grid row; its ShopStairTypeMode is built on the first bind that has a
     * non-empty list.
     */
    public class ShortCutViewHolder extends RecyclerView.ViewHolder {

        public View mItemView = null;
        public ShopStairTypeMode typeItemMode = null;

        public ShortCutViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        public void initData(ProductIndexEntity productIndexEntity) {
            // Entities whose data is not a List, or is an empty list, leave the row as previously
            // bound.
            if (productIndexEntity != null && productIndexEntity.getDataObject() instanceof List) {
                List result = (List) productIndexEntity.getDataObject();
                if (result != null && result.size() > 0) {
                    // Only the first qualifying bind passes the list, manager and parsed typeId to
                    // ShopStairTypeMode; later binds call adapterNotifyDataSetChanged on the
                    // existing mode instead of passing the new list.
                    if (this.typeItemMode == null) {
                        this.typeItemMode = new ShopStairTypeMode(this.mItemView, manager, result,
                                Integer.parseInt(typeId), 0, 5);
                    } else {
                        this.typeItemMode.adapterNotifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Holds the ad carousel row; its BalanceAdView is created lazily on the first bind that has ad
     * data.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public View mItemView = null;
        public BalanceAdView mAdScrollMode = null;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * Stopping first ensures a reload begins from a halted carousel; isPageZero is cleared
         * before the data check, so even an empty or non-list entity uses up the armed reload and
         * leaves the carousel stopped.
         */
        public void initData(ProductIndexEntity productIndexEntity) {
            stopTime();  // 停掉当前页广告定时器
            isPageZero = false;
            if (productIndexEntity != null && productIndexEntity.getDataObject() instanceof List) {
                List result = (List) productIndexEntity.getDataObject();
                if (result != null && result.size() > 0) {
                    // One BalanceAdView per holder is reused across reloads; only its content is
                    // replaced through startCarousel.
                    if (this.mAdScrollMode == null) {
                        this.mAdScrollMode = new BalanceAdView(this.mItemView);
                    }
                    this.mAdScrollMode.startCarousel(result);
                }
            }
        }

        /**
         * Stops before starting so each start begins from a halted state; does nothing until
         * initData has created the carousel.
         */
        public void startTime() {
            if (this.mAdScrollMode != null) {
                this.mAdScrollMode.stopAutoScroll();
                this.mAdScrollMode.startAutoScroll();
            }
        }

        public void stopTime() {
            if (this.mAdScrollMode != null) {
                this.mAdScrollMode.stopAutoScroll();
            }
        }
    }

    /**
     * Acts only on the ad holder bound most recently; before any ad row has been bound both calls
     * are no-ops.
     */
    public void startTimer() {
        if (adViewHolder != null) adViewHolder.startTime();
    }

    public void stopTimer() {
        if (adViewHolder != null) adViewHolder.stopTime();
    }

    /**
     * Spacer row for the HeadLineView type; onBindViewHolder never calls its empty refreshData.
     */
    public class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder {

        public SpellGroupShopTabSpaceHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }

    /**
     * Full-width row for one product; the same bean is tagged on the row, the cart icon and the
     * activity button so onClick can hand it to the listener.
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout parent_layout;
        public ImageView lv_productIcon;
        public TextView lv_shopTitleTv;
        public TextView lv_shopNameTv;
        public TextView lv_saleNumTv;
        public TextView lv_distanceTv;
        public TextView lv_couponPriceTv;
        public FlowLayout lv_flagLayout;
        public ImageView shopCarIV;
        public TextView pt_btn_tv;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            this.parent_layout = itemView.findViewById(R.id.product_parent_layout);
            this.lv_productIcon = itemView.findViewById(R.id.product_lv_icon_img);
            this.lv_shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            this.lv_shopNameTv = itemView.findViewById(R.id.shop_name_tv);
            this.lv_couponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            this.lv_saleNumTv = itemView.findViewById(R.id.buy_num_tv);
            this.lv_distanceTv = itemView.findViewById(R.id.distance_tv);
            this.lv_flagLayout = itemView.findViewById(R.id.flag_layout);
            // Fixes the tag strip at 15dp; the tag TextViews built in initData take this height,
            // so changing it resizes every tag.
            lv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15.0F);
            this.shopCarIV = itemView.findViewById(R.id.shopcar);
            this.pt_btn_tv = itemView.findViewById(R.id.pt_btn_tv); // 拼团按钮
            ViewStyles.applyRoundedBackground(pt_btn_tv);
            // The row and the activity button get their listener once here; the cart icon's
            // listener is attached in initData.
            this.parent_layout.setOnClickListener(this);
            this.pt_btn_tv.setOnClickListener(this);
        }

        public void initData(ProductIndexEntity productIndexEntity) {
            // Only an EbProdListBean payload is bound; any other payload leaves the recycled row
            // showing its previous product.
            if (productIndexEntity != null && productIndexEntity.getDataObject() instanceof EbProdListBean) {
                EbProdListBean modeBean = (EbProdListBean) productIndexEntity.getDataObject();
                // The bean is stored under the selected_item key, which onClick reads back; views
                // never tagged are ignored there.
                this.parent_layout.setTag(R.id.selected_item, modeBean);
                mImageLoader.loadImageAdaptive(this.lv_productIcon, modeBean.picture);
                this.lv_shopTitleTv.setText(modeBean.name);
                this.lv_shopNameTv.setText(modeBean.shopname);
                HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                // Chooses the monthly sales text only when the home result's about.sale_cnt_flag
                // equals 1; otherwise, including when the home result or its about part is
                // missing, the plain sales text is used. The count is passed as a string, e.g.
                // sale_count 12 becomes "12".
                if (result != null && result.getAbout() != null && result.getAbout().sale_cnt_flag == 1) {
                    this.lv_saleNumTv.setText(String.format(
                            mContext.getResources().getString(R.string.public_buy_num_month), "" + modeBean.sale_count));
                } else {
                    this.lv_saleNumTv.setText(String.format(
                            mContext.getResources().getString(R.string.public_buy_num), "" + modeBean.sale_count));
                }
                this.lv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext,
                        modeBean.price));
                // buy_type 0 shows the cart icon and hides the button; 1, 2 and 3 hide the icon
                // and show the button with its own label; any other value hides both.
                if (modeBean.buy_type == 0) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (modeBean.buy_type == 1) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (modeBean.buy_type == 2) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (modeBean.buy_type == 3) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }
                // in_cart then decides the cart icon alone, replacing the buy_type result: in_cart
                // 0 hides it even for buy_type 0, and a non-zero value shows it next to the
                // button, e.g. buy_type 2 with in_cart 1 shows both.
                if (modeBean.in_cart == 0) shopCarIV.setVisibility(View.GONE);
                else shopCarIV.setVisibility(View.VISIBLE);

                this.shopCarIV.setTag(R.id.selected_item, modeBean);
                this.pt_btn_tv.setTag(R.id.selected_item, modeBean);
                this.shopCarIV.setOnClickListener(this);

                // Tags are rebuilt on every bind; removeAllViews first keeps a recycled row from
                // piling the previous product's tags onto the new ones. A null list hides the
                // strip as INVISIBLE, so it still takes its space; an empty list shows an empty
                // strip.
                if (modeBean.ptag != null) {
                    this.lv_flagLayout.removeAllViews();
                    this.lv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < modeBean.ptag.size(); i++) {
                        TextView textTitle = new TextView(mContext);
                        FlowLayout.FlowLayoutParams textParams = new FlowLayout.FlowLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, this.lv_flagLayout.getLayoutParams().height);
                        // Every tag except the last gets a 2dp right gap; with three tags the
                        // first two get it and the third ends flush.
                        if (i != modeBean.ptag.size() - 1) {
                            textParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 2.0F);
                        }
                        textTitle.setText(modeBean.ptag.get(i));
                        textTitle.setGravity(Gravity.CENTER);
                        textTitle.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textTitle.setMaxLines(1);
                        // mutate gives this TextView its own copy of the shared background, so
                        // setting its fill color does not recolor other views using the same
                        // drawable resource.
                        GradientDrawable gdd = (GradientDrawable) textTitle.getBackground().mutate();
                        gdd.setColor(Color.parseColor("#FEEAEB"));
                        textTitle.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        textTitle.setTextColor(Color.parseColor("#FF5660"));
                        // Tag text is sized in dip units, so it ignores the user's font scale
                        // setting.
                        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textTitle.setLayoutParams(textParams);
                        this.lv_flagLayout.addView(textTitle);
                    }
                } else {
                    this.lv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // parent_layout, the cart icon and the activity button are registered here. The cart
            // icon reports onShopCarclick, the activity button onPingTuanclick and every other view
            // onItemclick. A view with no bean tag yet is ignored.
            EbProdListBean tag = (EbProdListBean) v.getTag(R.id.selected_item);
            if (tag != null) {
                if (v.getId() == R.id.shopcar) {
                    if (onShopCarClickListener != null) {
                        onShopCarClickListener.onShopCarclick(tag);
                    }
                } else if (v.getId() == R.id.pt_btn_tv) {
                    if (onShopCarClickListener != null) {
                        onShopCarClickListener.onPingTuanclick(tag);
                    }
                } else {
                    if (onShopCarClickListener != null) {
                        onShopCarClickListener.onItemclick(tag);
                    }
                }
            }
        }
    }

    /**
     * Sort bar with three tabs and a mode switch; a tap only reports to typeScreenCallBack, and
     * the highlighted tab changes only after the host updates typeItemStatus and the row is
     * rebound.
     */
    public class ProdHeadConditionHolder extends RecyclerView.ViewHolder {
        RelativeLayout recommendLayout;
        View recommendView;
        TextView recommendTv;
        RelativeLayout saleNumLayout;
        View saleNumView;
        TextView saleNumTv;
        RelativeLayout priceLevelLayout;
        View priceLevelView;
        TextView priceLevelTv;
        View padView;
        ImageView changeModeIv;
        LinearLayout changeModeLayout;

        /**
         * Both colors are read from SkinTheme once per holder, so a theme change affects only
         * holders created afterwards.
         */
        int defColor;
        int selColor;

        public ProdHeadConditionHolder(Context context, View itemView) {
            super(itemView);
            this.recommendView = itemView.findViewById(R.id.recommend_view);
            this.recommendTv = itemView.findViewById(R.id.recommend_tv);
            this.recommendLayout = itemView.findViewById(R.id.recommend_layout);
            this.saleNumView = itemView.findViewById(R.id.sale_num_view);
            this.saleNumTv = itemView.findViewById(R.id.sale_num_tv);
            this.saleNumLayout = itemView.findViewById(R.id.sale_num_layout);
            this.priceLevelView = itemView.findViewById(R.id.price_level_view);
            this.priceLevelTv = itemView.findViewById(R.id.price_level_tv);
            this.priceLevelLayout = itemView.findViewById(R.id.price_level_layout);
            this.padView = itemView.findViewById(R.id.type_head_pad);
            this.changeModeIv = itemView.findViewById(R.id.change_mode_iv); // 改变模式
            this.changeModeLayout = itemView.findViewById(R.id.change_mode_layout);
            defColor = SkinTheme.getInstance().getDarkTextColor();
            selColor = SkinTheme.getInstance().getThemeColorValue();
            // The padding view is always hidden for this adapter.
            padView.setVisibility(View.GONE);
            // Each tab reports its code, 0, 1 or 2, which matches the values refreshData reads
            // from typeItemStatus.
            this.recommendTv.setOnClickListener(new View.OnClickListener() {//推荐
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(0);
                    }
                }
            });
            this.saleNumTv.setOnClickListener(new View.OnClickListener() {//销量
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(1);
                    }
                }
            });
            this.priceLevelTv.setOnClickListener(new View.OnClickListener() {// 价格排序
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(2);
                    }
                }
            });
            this.changeModeLayout.setOnClickListener(new View.OnClickListener() {// 店铺列表改变显示模式
                @Override
                public void onClick(View v) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onChangeMode();
                    }
                }
            });
        }

        /**
         * Gives the last text view the highlight color and the other two the default color.
         */
        private void setTypeTitleColor(TextView first, TextView second, TextView last) {
            first.setTextColor(defColor);
            second.setTextColor(defColor);
            last.setTextColor(selColor);
        }

        /**
         * Shows only the last indicator view and paints it in the highlight color, then sets the
         * price tab's arrow. Example: typeItemStatus 2 with order 0 picks the down arrow, with
         * order 1 the up arrow; any status other than 2 picks the neutral icon.
         */
        private void setTypeTitleVisible(View first, View second, View last) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            last.setVisibility(View.VISIBLE);
            last.setBackgroundColor(selColor);
            int ipsPaddShow = NavigationBarUtils.dpToPx(mContext, 5.0F);
            if (typeItemStatus != 2) {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
                // setCompoundDrawables draws with the drawable's own bounds, so bounds are set to
                // its minimum size first; without them the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null); // 设置右侧的图标
                priceLevelTv.setCompoundDrawablePadding(ipsPaddShow);
            } else {
                if (order == 1) {
                    Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null); // 设置右侧的图标
                    priceLevelTv.setCompoundDrawablePadding(ipsPaddShow);
                } else {
                    Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null); // 设置右侧的图标
                    priceLevelTv.setCompoundDrawablePadding(ipsPaddShow);
                }
            }
        }

        /**
         * Status values outside 0 to 2 skip setTypeTitleVisible, so neither the indicators, the
         * colors nor the price arrow are updated; the mode icon below is always refreshed.
         */
        public void refreshData() {
            //0推荐，1销量，2价格
            switch (typeItemStatus) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
            if (changeMode == 0) {
                changeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                changeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
            }
        }
    }

    /**
     * Grid row showing two products side by side; the entity carries a list whose first bean fills
     * the left cell and second bean the right cell.
     */
    public class ProductGVListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View parentV;
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        FlowLayout gv_flagLayout;
        TextView gv_saleNumTv;
        TextView pt_btn_tv;
        ImageView shopCarIV;
        View parentV2;
        ImageView gv_productIcon2;
        TextView gv_shopTitleTv2;
        TextView gv_couponPriceTv2;
        TextView gv_saleNumTv2;
        TextView pt_btn_tv2;
        FlowLayout gv_flagLayout2;
        ImageView shopCarIV2;

        /**
         * Both cells' views share this holder as their listener; which bean a tap refers to comes
         * from the tag set on the tapped view in refreshData.
         */
        public ProductGVListViewHolder(Context context, View itemView) {
            super(itemView);
            this.parentV = itemView.findViewById(R.id.parent_layout);
            this.gv_productIcon = itemView.findViewById(R.id.product_gv_icon_img);
            this.gv_shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            this.gv_couponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            this.gv_saleNumTv = itemView.findViewById(R.id.shop_sale_num_tv);
            this.gv_flagLayout = itemView.findViewById(R.id.flag_layout);
            // Both tag strips are fixed at 15dp, the same height as in the list row.
            gv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15.0F);
            this.shopCarIV = itemView.findViewById(R.id.shopcar);
            this.pt_btn_tv = itemView.findViewById(R.id.pt_btn_tv); // 拼团按钮
            ViewStyles.applyRoundedBackground(pt_btn_tv);
            this.shopCarIV.setOnClickListener(this);
            this.parentV.setOnClickListener(this);
            this.pt_btn_tv.setOnClickListener(this);

            this.parentV2 = itemView.findViewById(R.id.parent_layout2);
            this.gv_productIcon2 = itemView.findViewById(R.id.product_gv_icon_img2);
            this.gv_shopTitleTv2 = itemView.findViewById(R.id.shop_title_tv2);
            this.gv_couponPriceTv2 = itemView.findViewById(R.id.shop_coupon_price_tv2);
            this.gv_saleNumTv2 = itemView.findViewById(R.id.shop_sale_num_tv2);
            this.gv_flagLayout2 = itemView.findViewById(R.id.flag_layout2);
            gv_flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15.0F);
            this.shopCarIV2 = itemView.findViewById(R.id.shopcar2);
            this.pt_btn_tv2 = itemView.findViewById(R.id.pt_btn_tv2); // 拼团按钮
            ViewStyles.applyRoundedBackground(pt_btn_tv2);
            this.shopCarIV2.setOnClickListener(this);
            this.parentV2.setOnClickListener(this);
            this.pt_btn_tv2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ids come in pairs so the left and right cells raise the same event kind; a view
            // whose bean tag is still unset is ignored.
            switch (v.getId()) {
                case R.id.shopcar2:
                case R.id.shopcar: {
                    EbProdListBean modeBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (modeBean != null) {
                        if (onShopCarClickListener != null) {
                            onShopCarClickListener.onShopCarclick(modeBean);
                        }
                    }
                }
                break;
                case R.id.parent_layout2:
                case R.id.parent_layout: {
                    EbProdListBean modeBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (modeBean != null) {
                        if (onShopCarClickListener != null) {
                            onShopCarClickListener.onItemclick(modeBean);
                        }
                    }
                }
                break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2: {
                    EbProdListBean modeBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (modeBean != null) {
                        if (onShopCarClickListener != null) {
                            onShopCarClickListener.onPingTuanclick(modeBean);
                        }
                    }
                }
                break;
            }
        }

        /**
         * The payload is cast unchecked to a list of beans; a non-list payload throws a
         * ClassCastException here, unlike the other holders, which test with instanceof first.
         */
        public void refreshData(ProductIndexEntity productIndexEntity) {
            List<EbProdListBean> productList = (List<EbProdListBean>) productIndexEntity.getDataObject();
            EbProdListBean modeBean1 = null;
            EbProdListBean modeBean2 = null;
            // Beans past the second are ignored; a null or empty list leaves both beans null, so
            // both cells become INVISIBLE below.
            if (productList != null && !productList.isEmpty()) {// productList 至少包含 一条数据
                modeBean1 = productList.get(0);// 左边
                if (productList.size() > 1) {
                    modeBean2 = productList.get(1);// 右边
                }
            }
            // 左边的数据
            if (modeBean1 != null) {
                this.parentV.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(this.gv_productIcon, modeBean1.picture);
                this.gv_shopTitleTv.setText(modeBean1.name);
                // The grid always uses the plain sales text; unlike the list row it does not check
                // sale_cnt_flag.
                this.gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + modeBean1.sale_count));
                this.gv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, modeBean1.price));
                // Same button rules as the list row: buy_type 0 shows the cart icon, 1 to 3 a
                // labelled button, anything else neither.
                if (modeBean1.buy_type == 0) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (modeBean1.buy_type == 1) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (modeBean1.buy_type == 2) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (modeBean1.buy_type == 3) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }
                // in_cart then overrides the cart icon visibility chosen by the buy_type branch.
                if (modeBean1.in_cart == 0) shopCarIV.setVisibility(View.GONE);
                else shopCarIV.setVisibility(View.VISIBLE);
                // The left bean goes on all three left-cell views so any left tap hands it to the
                // listener.
                this.shopCarIV.setTag(R.id.selected_item, modeBean1);
                this.parentV.setTag(R.id.selected_item, modeBean1);
                this.pt_btn_tv.setTag(R.id.selected_item, modeBean1);

                // Left-cell tags are cleared and rebuilt each bind; null ptag hides the strip as
                // INVISIBLE, keeping its height.
                if (modeBean1.ptag != null) {
                    this.gv_flagLayout.removeAllViews();
                    this.gv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < modeBean1.ptag.size(); i++) {
                        TextView textTitle = new TextView(mContext);
                        FlowLayout.FlowLayoutParams textParams = new FlowLayout.FlowLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, this.gv_flagLayout.getLayoutParams().height);
                        if (i != modeBean1.ptag.size() - 1) {
                            textParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 2.0F);
                        }
                        textTitle.setText(modeBean1.ptag.get(i));
                        textTitle.setGravity(Gravity.CENTER);
                        textTitle.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textTitle.setMaxLines(1);
                        GradientDrawable gdd = (GradientDrawable) textTitle.getBackground().mutate();
                        gdd.setColor(Color.parseColor("#FEEAEB"));
                        textTitle.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        textTitle.setTextColor(Color.parseColor("#FF5660"));
                        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textTitle.setLayoutParams(textParams);
                        this.gv_flagLayout.addView(textTitle);
                    }
                } else {
                    this.gv_flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE keeps the empty left cell's space in the row instead of collapsing it.
                this.parentV.setVisibility(View.INVISIBLE);
            }
            // 右边的数据
            if (modeBean2 != null) {
                // The right cell repeats the left cell's binding rules, using its own views.
                this.parentV2.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(this.gv_productIcon2, modeBean2.picture);
                this.gv_shopTitleTv2.setText(modeBean2.name);
                this.gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + modeBean2.sale_count));
                this.gv_couponPriceTv2.setText(SpanFormatter.priceSpan(mContext, modeBean2.price));
                // buy_type and in_cart work here exactly as in the left cell.
                if (modeBean2.buy_type == 0) {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                } else {
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if (modeBean2.buy_type == 1) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else if (modeBean2.buy_type == 2) {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    } else if (modeBean2.buy_type == 3) {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    } else {
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }
                if (modeBean2.in_cart == 0) shopCarIV2.setVisibility(View.GONE);
                else shopCarIV2.setVisibility(View.VISIBLE);
                // Tags on the right-cell views carry the right bean so the shared onClick reports
                // the correct product.
                shopCarIV2.setTag(R.id.selected_item, modeBean2);
                parentV2.setTag(R.id.selected_item, modeBean2);
                pt_btn_tv2.setTag(R.id.selected_item, modeBean2);

                // Right-cell tags are cleared and rebuilt each bind, with a 2dp gap after each tag
                // except the last.
                if (modeBean2.ptag != null) {
                    this.gv_flagLayout2.removeAllViews();
                    this.gv_flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < modeBean2.ptag.size(); i++) {
                        TextView textTitle = new TextView(mContext);
                        FlowLayout.FlowLayoutParams textParams = new FlowLayout.FlowLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, this.gv_flagLayout2.getLayoutParams().height);
                        if (i != modeBean2.ptag.size() - 1) {
                            textParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 2.0F);
                        }
                        textTitle.setText(modeBean2.ptag.get(i));
                        textTitle.setGravity(Gravity.CENTER);
                        textTitle.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textTitle.setMaxLines(1);
                        GradientDrawable gdd = (GradientDrawable) textTitle.getBackground().mutate();
                        gdd.setColor(Color.parseColor("#FEEAEB"));
                        textTitle.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        textTitle.setTextColor(Color.parseColor("#FF5660"));
                        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textTitle.setLayoutParams(textParams);
                        this.gv_flagLayout2.addView(textTitle);
                    }
                } else {
                    this.gv_flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                // With a one-item list only the left cell shows; the right cell keeps its space
                // but draws nothing.
                this.parentV2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only stored; the header holder checks for null on each tap.
     */
    public void setTypeScreenCallBack(TypeScreenCallBack typeScreenCallBack) {
        this.typeScreenCallBack = typeScreenCallBack;
    }

    // 顶部切换标签

    public interface TypeScreenCallBack {
        /**
         * Receives the tapped tab's code; passing it to setTypeItemStatus and rebinding the header
         * makes that tab the highlighted one.
         */
        void onScreenTypeListener(int type);

        /**
         * Carries no value; the adapter does not change changeMode itself, so the host must call
         * setChangeMode and rebind for the icon to switch.
         */
        void onChangeMode();
    }

    public interface OnShopEventClickListener {
        /**
         * Raised by the cart icon in either holder.
         */
        void onShopCarclick(EbProdListBean modeBean);

        /**
         * Raised by a tap on the whole product row or grid cell.
         */
        void onItemclick(EbProdListBean modeBean);

        /**
         * Raised by the activity button, which is shown only for buy_type 1, 2 or 3.
         */
        void onPingTuanclick(EbProdListBean modeBean);
    }

}

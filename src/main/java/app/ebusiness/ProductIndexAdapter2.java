/*
 * Drives a RecyclerView that mixes an ad carousel, a shortcut pager, a sort/mode header bar and
 * product rows shown as a one-column list or as two-product grid rows. Each item must be a
 * ProductIndexEntity: getItemViewType returns its index_type, onCreateViewHolder maps that code
 * through ProductModeType.fromCode to a layout and holder, and onBindViewHolder casts the holder
 * back by the same mode and hands it the entity. The setters (order, pageZero, typeItemStatus,
 * changeMode) only store state that holders read at their next bind, so callers must set them and
 * then trigger a rebind. User actions leave through two callbacks: product taps go to
 * ProductClickListener and header taps go to ScreenListener. startTimer and stopTimer reach only
 * the last ad holder that was bound.
 */
package app.ebusiness;

import androidx.fragment.app.FragmentManager;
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

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.banner.BalanceAdView;
import app.banner.ProductTypePager;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.ButtonStyler;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.DimensionUtil;

/**
 * 商品列表
 */

public class ProductIndexAdapter2 extends RecyclerView.Adapter {
    /**
     * Raw list shared with the caller. Every element is cast to ProductIndexEntity in
     * getItemViewType and onBindViewHolder, so any other element type throws ClassCastException. A
     * null list only makes getItemCount report zero.
     */
    public List items;
    public Context context;
    public FragmentManager fragmentManager;
    /**
     * Price sort direction, read by the header only when typeItemStatus is 2: the value 1 selects
     * the up icon and any other value selects the down icon.
     */
    public int order;
    /**
     * Gate for ad binding. It is set through setIsPageZero and cleared by AdViewHolder.initData,
     * so each true value lets the carousel load exactly once; later binds of the ad row, for
     * example after scrolling back to it, leave the banner as it is.
     */
    public boolean pageZero;
    public StringBuilder flagBuilder = null;
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String limitBuyTag = "[limitbuy]";
    /**
     * Four icon spans built once in setAppendImgFlag. Each wraps its own drawable, bounded to the
     * same square size.
     */
    public CenteredImageSpan flagIcon03 = null;
    public CenteredImageSpan flagIcon05 = null;
    public CenteredImageSpan flagIcon13 = null;
    public CenteredImageSpan flagIcon07 = null;

    public LayoutInflater inflater;
    /**
     * Most recently bound ad holder, kept so that startTimer and stopTimer can reach its banner.
     * It stays null until an ad row is first bound.
     */
    public AdViewHolder adHolder;
    /**
     * Each of these holder fields is overwritten on every bind of its type, so it points at the
     * last holder bound, not at a particular row.
     */
    public ShortCutViewHolder shortCutHolder;
    public ProductListViewHolder productListHolder;
    public ImageLoader imageLoader = null;
    /**
     * Selected sort tab: 0, 1 or 2, matching the indexes that the header passes to
     * ScreenListener.onScreenTypeListener. The header's switch has no case for any other value, so
     * that holder keeps whatever colors and indicators it had before.
     */
    public int typeItemStatus;
    /**
     * Display mode shown on the header toggle: 0 shows the grid icon and any other value shows the
     * list icon.
     */
    public int changeMode;
    public ScreenListener screenListener;
    public ProductGridViewHolder productGridHolder;
    /**
     * Parsed with Integer.parseInt when the shortcut pager is first created, so a non-numeric or
     * null value throws at the first bind of a shortcut row that has data.
     */
    public String typeId;
    /**
     * Optional. Every click handler checks it for null, so taps before setClickListener are
     * silently dropped.
     */
    public ProductClickListener clickListener;

    /**
     * Resolves the image loader and the inflater once here; the inflater is reused by
     * onCreateViewHolder for every row.
     */
    public ProductIndexAdapter2(Context context, List items, FragmentManager fragmentManager, String typeId) {
        super();
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.typeId = typeId;
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(this.context);
        // 图文混排相关
        setAppendImgFlag(context);
    }

    /**
     * Builds the reusable text-flag state. The pixel size is computed once from 13 dp and applied
     * to all four drawables, because an ImageSpan draws its drawable at the bounds already set on
     * it.
     */
    private void setAppendImgFlag(Context context) {
        flagBuilder = new StringBuilder();
        // 为icon设置宽高
        Drawable icon03 = context.getDrawable(R.mipmap.commodity_03);
        int size = DimensionUtil.dpToPx(context, 13);
        icon03.setBounds(0, 0, size, size);
        flagIcon03 = new CenteredImageSpan(icon03);

        // 为icon设置宽高
        Drawable icon05 = context.getDrawable(R.mipmap.commodity_05);
        icon05.setBounds(0, 0, size, size);
        flagIcon05 = new CenteredImageSpan(icon05);

        // 为icon设置宽高
        Drawable icon13 = context.getDrawable(R.mipmap.commodity_13);
        icon13.setBounds(0, 0, size, size);
        flagIcon13 = new CenteredImageSpan(icon13);

        // 为icon设置宽高
        Drawable icon07 = context.getDrawable(R.mipmap.commodity_07);
        icon07.setBounds(0, 0, size, size);
        flagIcon07 = new CenteredImageSpan(icon07);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a position in it.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entity is re-read from the list at every bind. The mode is derived from index_type
        // again and must match the mode used when this holder was created, otherwise the cast in
        // the switch below fails.
        ProductIndexEntity productIndexVo = (ProductIndexEntity) items.get(position);
        Integer typeNumber = productIndexVo.getIndex_type();
        ProductModeType modeType = ProductModeType.fromCode(typeNumber.intValue());
        // The position is stored on the item view at each bind, so a recycled view always carries
        // its current index.
        holder.itemView.setTag(position);
        switch (modeType) {
            case Ad: //广告条
                adHolder = (AdViewHolder) holder;
                // The ad row binds only while pageZero is true, and initData resets the flag. As a
                // result, only the first bind after setIsPageZero(true) restarts the carousel.
                if (pageZero) {
                    adHolder.initData(productIndexVo);
                }
                break;
            case ShortCut: //快捷入口
                shortCutHolder = (ShortCutViewHolder) holder;
                shortCutHolder.initData(productIndexVo);
                break;
            case ProductHeadCodition: //商品分类标题栏
                ((ProductHeadConditionViewHolder) holder).refreshData();
                break;
            case ProductList: //商品列表数据
                productListHolder = (ProductListViewHolder) holder;
                productListHolder.initData(productIndexVo);
                break;
            // A grid item holds up to two products in its data object, one for each cell of the
            // row.
            case ProductGVList: //商品网格数据(每行两个)
                productGridHolder = (ProductGridViewHolder) holder;
                productGridHolder.refreshData(productIndexVo);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeNumber) {
        RecyclerView.ViewHolder holder = null;
        // Uses the same code mapping as onBindViewHolder. A HeadLineView row gets a holder here
        // but has no bind case, so it only shows its inflated layout.
        ProductModeType modeType = ProductModeType.fromCode(typeNumber);
        View view;
        switch (modeType) {
            case Ad:
                view = inflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdViewHolder(view);
                break;
            case ShortCut:
                view = inflater.inflate(R.layout.merchant_item_merchant_head, null);
                holder = new ShortCutViewHolder(view);
                break;
            case HeadLineView:
                view = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                holder = new HeadLineViewHolder(this.context, view);
                break;
            case ProductHeadCodition:
                view = inflater.inflate(R.layout.ebussiness_firsttype_template_prolist_condition, null);
                holder = new ProductHeadConditionViewHolder(this.context, view);
                break;
            case ProductList:
                view = inflater.inflate(R.layout.ebussiness_productlist_lv_item, null);
                holder = new ProductListViewHolder(view);
                break;
            case ProductGVList:
                view = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                holder = new ProductGridViewHolder(this.context, view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns index_type unchanged as the view type, so RecyclerView keeps a separate recycle
        // pool per code. A null index_type throws NullPointerException when it is unboxed.
        ProductIndexEntity productIndexVo = (ProductIndexEntity) items.get(position);
        Integer typeNumber = productIndexVo.getIndex_type();
        return typeNumber;
    }

    /**
     * 中转点击事件
     */
    public interface ProductClickListener {
        /**
         * Each callback receives the product that the bind step stored in the tapped view's
         * selected_item tag.
         */
        void onItemclick(EbProdListBean ebProdListBean);

        void onShopCarclick(EbProdListBean ebProdListBean);

        void onPingTuanclick(EbProdListBean ebProdListBean);
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 筛选条件切换及显示模式切换回调
     */
    public interface ScreenListener {
        /**
         * Position is 0, 1 or 2 for the three header tabs. The adapter does not update
         * typeItemStatus, order or changeMode itself; the listener has to set them and then
         * refresh the list.
         */
        void onScreenTypeListener(int position);

        void onChangeMode();
    }

    public void setScreenListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    /**
     * One row with two product cells. Each cell has its own views, but a single onClick serves all
     * six clickable views and tells them apart by view id.
     */
    public class ProductGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View parentLayout;
        public ImageView productGvIcon;
        public TextView shopTitleTv;
        public TextView shopCouponPriceTv;
        public TextView shopSaleNumTv;
        public FlowLayout flagLayout;
        public ImageView shopcarIv;
        public TextView ptBtnTv;

        //第二个
        public View parentLayout2;
        public ImageView productGvIcon2;
        public TextView shopTitleTv2;
        public TextView shopCouponPriceTv2;
        public TextView shopSaleNumTv2;
        public FlowLayout flagLayout2;
        public ImageView shopcarIv2;
        public TextView ptBtnTv2;

        public ProductGridViewHolder(Context context, View itemView) {
            super(itemView);
            //第一个
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productGvIcon = itemView.findViewById(R.id.product_gv_icon_img);
            shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            shopCouponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            shopSaleNumTv = itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = itemView.findViewById(R.id.flag_layout);
            // The flag row height is forced to 15 dp here, and refreshData reuses this height for
            // every flag TextView it adds.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(ProductIndexAdapter2.this.context, 15);
            shopcarIv = itemView.findViewById(R.id.shopcar);
            ptBtnTv = itemView.findViewById(R.id.pt_btn_tv);
            ButtonStyler.applyRoundedBackground(ptBtnTv);
            shopcarIv.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptBtnTv.setOnClickListener(this);

            //第二个
            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productGvIcon2 = itemView.findViewById(R.id.product_gv_icon_img2);
            shopTitleTv2 = itemView.findViewById(R.id.shop_title_tv2);
            shopCouponPriceTv2 = itemView.findViewById(R.id.shop_coupon_price_tv2);
            shopSaleNumTv2 = itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = DimensionUtil.dpToPx(ProductIndexAdapter2.this.context, 15);
            shopcarIv2 = itemView.findViewById(R.id.shopcar2);
            ptBtnTv2 = itemView.findViewById(R.id.pt_btn_tv2);
            ButtonStyler.applyRoundedBackground(ptBtnTv2);
            shopcarIv2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptBtnTv2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The product comes from the tag written by refreshData, so a view that has not been
            // bound yet has no tag and its taps are ignored.
            int id = v.getId();
            EbProdListBean prodLv;
            if (id == R.id.shopcar2 || id == R.id.shopcar) {
                prodLv = (EbProdListBean) v.getTag(R.id.selected_item);
                if (null != prodLv && null != clickListener) {
                    clickListener.onShopCarclick(prodLv);
                }
            } else if (id == R.id.parent_layout2 || id == R.id.parent_layout) {
                prodLv = (EbProdListBean) v.getTag(R.id.selected_item);
                if (null != prodLv && null != clickListener) {
                    clickListener.onItemclick(prodLv);
                }
            } else if (id == R.id.pt_btn_tv || id == R.id.pt_btn_tv2) {
                //拼团
                prodLv = (EbProdListBean) v.getTag(R.id.selected_item);
                if (null != prodLv && null != clickListener) {
                    clickListener.onPingTuanclick(prodLv);
                }
            }
        }

        public void refreshData(ProductIndexEntity productIndexVo) {
            EbProdListBean prod1 = null, prod2 = null;
            // Unchecked cast: the data object must be a List of EbProdListBean, and any other
            // non-null type throws ClassCastException. For a list of one product, prod1 is set and
            // prod2 stays null, so the second cell is hidden.
            List<EbProdListBean> list2 = (List<EbProdListBean>) productIndexVo.getDataObject();
            if (null != list2 && !list2.isEmpty()) {
                prod1 = list2.get(0);
                if (list2.size() > 1) {
                    prod2 = list2.get(1);
                }
            }

            //第一个
            if (null != prod1) {
                // The cell is made visible again because a recycled row may have hidden it for a
                // short list.
                parentLayout.setVisibility(View.VISIBLE);
                EbProdListBean prodLv = prod1;
                imageLoader.loadImageAdaptive(productGvIcon, prodLv.picture);
                shopTitleTv.setText(prodLv.name);
                shopSaleNumTv
                        .setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + prodLv.sale_count));
                shopCouponPriceTv
                        .setText(PriceFormatter.priceSpan(context, prodLv.price));
                //处理购物车 和 拼团
                if (0 == prodLv.buy_type) {
                    //购物车
                    shopcarIv.setVisibility(View.VISIBLE);
                    ptBtnTv.setVisibility(View.GONE);
                } else {
                    //活动
                    shopcarIv.setVisibility(View.GONE);
                    ptBtnTv.setVisibility(View.VISIBLE);
                    switch (prodLv.buy_type) {
                        case 1:
                            ptBtnTv.setText(R.string.eb_activity_pt_label);
                            break;
                        case 2:
                            ptBtnTv.setText(R.string.eb_activity_ms_label);
                            break;
                        case 3:
                            ptBtnTv.setText(R.string.eb_activity_tg_label);
                            break;
                        case 5:
                            ptBtnTv.setText(R.string.eb_activity_tgq_label);
                            break;
                        case 6:
                            ptBtnTv.setText(R.string.eb_activity_first_label);
                            break;
                        default:
                            ptBtnTv.setVisibility(View.GONE);
                            break;
                    }
                }
                // Tags are rewritten at every bind so that a recycled row reports its current
                // product on click.
                shopcarIv.setTag(R.id.selected_item, prodLv);
                parentLayout.setTag(R.id.selected_item, prodLv);
                ptBtnTv.setTag(R.id.selected_item, prodLv);

                //flag 特征
                if (null != prodLv.ptag) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    //加新的
                    for (int j = 0; j < prodLv.ptag.size(); j++) {
                        TextView flagTv = new TextView(context);
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(
                                FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        // Every flag except the last gets a 2 dp right margin: with three tags,
                        // indexes 0 and 1 get the margin and index 2 does not.
                        if (j != prodLv.ptag.size() - 1) {
                            layoutParams.rightMargin = DimensionUtil.dpToPx(context, 2);
                        }

                        flagTv.setText(prodLv.ptag.get(j));
                        flagTv.setGravity(Gravity.CENTER);
                        flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTv.setMaxLines(1);
                        // mutate() gives this TextView its own copy of the shape's state, so
                        // setting its fill color does not change other views built from the same
                        // drawable resource.
                        GradientDrawable drawable = (GradientDrawable) flagTv.getBackground().mutate();

                        drawable.setColor(Color.parseColor("#FEEAEB"));
                        flagTv.setTextColor(context.getResources().getColor(android.R.color.white));
                        flagTv.setTextColor(Color.parseColor("#FF5660"));

                        flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9F);
                        flagTv.setLayoutParams(layoutParams);
                        flagLayout.addView(flagTv);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the flag row's 15 dp of height, so cells
                    // with and without flags stay aligned.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // The cell keeps its space in the row even when it has no product.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            //第二个
            if (null != prod2) {
                // The second cell repeats the first cell's steps on its own views, so any change
                // to one cell's display rules has to be made in both blocks.
                parentLayout2.setVisibility(View.VISIBLE);
                EbProdListBean prodLv = prod2;
                imageLoader.loadImageAdaptive(productGvIcon2, prodLv.picture);
                shopTitleTv2.setText(prodLv.name);
                shopSaleNumTv2
                        .setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + prodLv.sale_count));
                shopCouponPriceTv2
                        .setText(PriceFormatter.priceSpan(context, prodLv.price));
                //处理购物车 和 拼团
                if (0 == prodLv.buy_type) {
                    //购物车
                    shopcarIv2.setVisibility(View.VISIBLE);
                    ptBtnTv2.setVisibility(View.GONE);
                } else {
                    //活动
                    shopcarIv2.setVisibility(View.GONE);
                    ptBtnTv2.setVisibility(View.VISIBLE);
                    // Same buy_type mapping as the first cell: 0 shows the cart, 1, 2, 3, 5 and 6
                    // show the button with a label, and other values hide both.
                    switch (prodLv.buy_type) {
                        case 1:
                            ptBtnTv2.setText(R.string.eb_activity_pt_label);
                            break;
                        case 2:
                            ptBtnTv2.setText(R.string.eb_activity_ms_label);
                            break;
                        case 3:
                            ptBtnTv2.setText(R.string.eb_activity_tg_label);
                            break;
                        case 5:
                            ptBtnTv2.setText(R.string.eb_activity_tgq_label);
                            break;
                        case 6:
                            ptBtnTv2.setText(R.string.eb_activity_first_label);
                            break;
                        default:
                            ptBtnTv2.setVisibility(View.GONE);
                            break;
                    }
                }
                // These tags feed onClick, which reads the same selected_item key for both cells.
                shopcarIv2.setTag(R.id.selected_item, prodLv);
                parentLayout2.setTag(R.id.selected_item, prodLv);
                ptBtnTv2.setTag(R.id.selected_item, prodLv);

                //flag 特征
                if (null != prodLv.ptag) {
                    // Flags are rebuilt in the same way as in the first cell, sized from
                    // flagLayout2's forced height.
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    //加新的
                    for (int j = 0; j < prodLv.ptag.size(); j++) {
                        TextView flagTv = new TextView(context);
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(
                                FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (j != prodLv.ptag.size() - 1) {
                            layoutParams.rightMargin = DimensionUtil.dpToPx(context, 2);
                        }

                        flagTv.setText(prodLv.ptag.get(j));
                        flagTv.setGravity(Gravity.CENTER);
                        flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTv.setMaxLines(1);
                        GradientDrawable drawable = (GradientDrawable) flagTv.getBackground().mutate();

                        drawable.setColor(Color.parseColor("#FEEAEB"));
                        flagTv.setTextColor(context.getResources().getColor(android.R.color.white));
                        flagTv.setTextColor(Color.parseColor("#FF5660"));

                        flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9F);
                        flagTv.setLayoutParams(layoutParams);
                        flagLayout2.addView(flagTv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                // This runs when the list had fewer than two products, leaving the second slot
                // blank.
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * None of these setters redraws anything. The new values take effect at the next bind of the
     * rows that read them.
     */
    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public void setIsPageZero(boolean pageZero) {
        this.pageZero = pageZero;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTypeItemStatus(int typeItemStatus) {
        this.typeItemStatus = typeItemStatus;
    }

    /**
     * Does nothing until an ad row has been bound, and only affects the most recently bound ad
     * holder.
     */
    public void startTimer() {
        if (null != adHolder) {
            adHolder.startTime();
        }
    }

    public void stopTimer() {
        if (null != adHolder) {
            adHolder.stopTime();
        }
    }

    /**
     * 广告
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public View adView;
        /**
         * Created lazily on the first bind with a non-empty list and reused on later binds.
         */
        public BalanceAdView banner;

        public AdViewHolder(View adView) {
            super(adView);
            this.adView = adView;
        }

        /**
         * Stops before starting, so repeated calls always restart auto-scroll from a stopped
         * state.
         */
        public void startTime() {
            if (null != banner) {
                banner.stopAutoScroll();
                banner.startAutoScroll();
            }
        }

        public void stopTime() {
            if (null != banner) {
                banner.stopAutoScroll();
            }
        }

        /**
         * Stops scrolling and clears pageZero before validating the data. For a null entity, a
         * data object that is not a List, or an empty list, it returns with the banner stopped and
         * does not start it again.
         */
        public void initData(ProductIndexEntity productIndexVo) {
            stopTime();
            pageZero = false;
            if (null == productIndexVo || !(productIndexVo.getDataObject() instanceof List)) {
                return;
            }
            List list = (List) productIndexVo.getDataObject();
            if (null == list || list.size() <= 0) {
                return;
            }
            if (null == banner) {
                banner = new BalanceAdView(adView);
            }
            // The same banner instance is reused when new data arrives, so only the first
            // non-empty bind constructs it.
            banner.startCarousel(list);
        }
    }

    /**
     * 快捷入口
     */
    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view handed to the pager, which is built at the first bind that has data.
         */
        public View rootView;
        public ProductTypePager shortCutHelper;

        public ShortCutViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }

        /**
         * Null data, a data object that is not a List, and an empty list are all ignored. The
         * first valid list builds the pager with that list, typeId and the fragment manager. Later
         * binds only call refresh() and do not pass the new list.
         */
        public void initData(ProductIndexEntity productIndexVo) {
            if (null == productIndexVo || !(productIndexVo.getDataObject() instanceof List)) {
                return;
            }
            List list = (List) productIndexVo.getDataObject();
            if (null == list || list.size() <= 0) {
                return;
            }
            if (null == shortCutHelper) {
                shortCutHelper = new ProductTypePager(rootView, fragmentManager, list, Integer.parseInt(typeId),  0,5);
            } else {
                shortCutHelper.refresh();
            }
        }
    }

    /**
     * 头条切换模块
     */
    public class HeadLineViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds nothing beyond the inflated view; the adapter never binds data to it.
         */
        public HeadLineViewHolder(Context context, View itemView) {
            super(itemView);

        }
    }

    /**
     * 切换tab的navigation
     */
    public class ProductHeadConditionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each sort tab has a text view, a container and an indicator view. The indicator of the
         * selected tab is shown in the theme color and the other two are hidden.
         */
        public View recommendView;
        public RelativeLayout recommendLayout;
        public TextView recommendTv;
        public View saleNumView;
        public RelativeLayout saleNumLayout;
        public TextView saleNumTv;
        public View priceLevelView;
        public RelativeLayout priceLevelLayout;
        public TextView priceLevelTv;
        public View typeHeadPad;
        public int unselectedTitleColor;
        public int selectedTitleColor;
        public ImageView changeModeIv;
        public LinearLayout changeModeLayout;

        public ProductHeadConditionViewHolder(Context context, View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendTv = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumTv = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelTv = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);
            typeHeadPad = itemView.findViewById(R.id.type_head_pad);
            changeModeIv = itemView.findViewById(R.id.change_mode_iv);
            changeModeLayout = itemView.findViewById(R.id.change_mode_layout);
            // Both colors are read once from the theme when the holder is created, so a theme
            // change affects only holders created afterwards.
            unselectedTitleColor = SkinTheme.getInstance().getDarkTextColor();
            selectedTitleColor = SkinTheme.getInstance().getThemeColorValue();

            // Always hidden in this adapter.
            typeHeadPad.setVisibility(View.GONE);
            //为标题设置点击事件
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != screenListener) {
                        screenListener.onScreenTypeListener(0);
                    }
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != screenListener) {
                        screenListener.onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != screenListener) {
                        screenListener.onScreenTypeListener(2);
                    }
                }
            });
            changeModeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != screenListener) {
                        screenListener.onChangeMode();
                    }
                }
            });
        }

        /**
         * 设置标题文字色，最后一个为选中色
         */
        private void setTypeTitleColor(TextView typeTv01, TextView typeTv02, TextView typeTv03) {
            // The order of the arguments decides the result: the first two get the unselected
            // color and the third gets the selected color.
            typeTv01.setTextColor(unselectedTitleColor);
            typeTv02.setTextColor(unselectedTitleColor);
            typeTv03.setTextColor(selectedTitleColor);
        }

        /**
         * Hides the first two indicators, shows the third in the selected color, then sets the
         * price tab's right icon. When typeItemStatus is not 2 it shows the unchecked icon; when
         * it is 2 with order 1 it shows the up icon; when it is 2 with any other order, for
         * example 0, it shows the down icon.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedTitleColor);
            //根据排序状态设置价格图标
            int drawablePadding = DimensionUtil.dpToPx(context, 5);
            if (2 != typeItemStatus) {
                //非价格 给价格设置非选中背景
                Drawable drawable = context.getDrawable(R.mipmap.one_shopping_main_nocheck);
                // setCompoundDrawables draws a drawable at the bounds already set on it, so the
                // bounds are set to its intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null); //设置右图标
                priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            } else {
                if (1 == order) {
                    //正序 给价格设置正序背景
                    Drawable drawable = context.getDrawable(R.mipmap.one_shopping_main_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null); //设置右图标
                    priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                } else {
                    //逆序 给价格设置逆序背景
                    Drawable drawable = context.getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null); //设置右图标
                    priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                }
            }
        }

        /**
         * 刷新选项
         */
        public void refreshData() {
            // Statuses 0, 1 and 2 select the recommend, sales and price tabs. For any other value
            // no tab is touched, but the mode icon below is always updated.
            switch (typeItemStatus) {
                case 0: //推荐
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1: //销量
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2: //价格
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
            if (0 == changeMode) {
                changeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
            } else {
                changeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
            }
        }
    }

    /**
     * 商品数据显示（样式如list）
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * A single product shown as a list row. The whole row, the cart icon and the activity
         * button all report the product through one onClick.
         */
        public LinearLayout productParentLayout;
        public ImageView productLvIcon;
        public TextView shopTitleTv;
        public TextView shopNameTv;
        public TextView shopCouponPriceTv;
        public TextView buyNumTv;
        public TextView distanceTv;
        public FlowLayout flagLayout;
        public ImageView shopcarIv;
        public TextView ptBtnTv;


        public ProductListViewHolder(View itemView) {
            super(itemView);
            productParentLayout = (LinearLayout) itemView.findViewById(R.id.product_parent_layout);
            productLvIcon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopCouponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            buyNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // context here is the adapter's context. The flag row is given the same forced 15 dp
            // height as in the grid cells.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(context, 15);
            shopcarIv = (ImageView) itemView.findViewById(R.id.shopcar);
            ptBtnTv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ButtonStyler.applyRoundedBackground(ptBtnTv);
            // The cart icon gets its listener in initData instead of here, so it does not respond
            // until a product has been bound.
            productParentLayout.setOnClickListener(this);
            ptBtnTv.setOnClickListener(this);
        }

        public void initData(ProductIndexEntity productIndexVo) {
            // Anything that is not a single EbProdListBean is ignored, and a recycled row then
            // keeps the content of its previous product.
            if (null == productIndexVo || !(productIndexVo.getDataObject() instanceof EbProdListBean)) {
                return;
            }
            EbProdListBean prodLv = (EbProdListBean) productIndexVo.getDataObject();
            productParentLayout.setTag(R.id.selected_item, prodLv);
            imageLoader.loadImageAdaptive(productLvIcon, prodLv.picture);
            shopTitleTv.setText(prodLv.name);
            shopNameTv.setText(prodLv.shopname);
            // The sales label depends on the app-wide home result: when sale_cnt_flag is 1 the
            // monthly format is used, otherwise the total format. Both formats insert sale_count
            // as a string.
            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            if (null != homeResult && null != homeResult.getAbout()
                    && 1 == homeResult.getAbout().sale_cnt_flag) {
                //月销量
                buyNumTv.setText(String.format(context.getResources().getString(R.string.public_buy_num_month), "" + prodLv.sale_count));
            } else {
                //总出售数量
                buyNumTv
                        .setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + prodLv.sale_count));
            }
            shopCouponPriceTv
                    .setText(PriceFormatter.priceSpan(context, prodLv.price));
            //处理购物车 和 拼团
            if (0 == prodLv.buy_type) {
                //购物车
                shopcarIv.setVisibility(View.VISIBLE);
                ptBtnTv.setVisibility(View.GONE);
            } else {
                //活动
                shopcarIv.setVisibility(View.GONE);
                ptBtnTv.setVisibility(View.VISIBLE);
                switch (prodLv.buy_type) {
                    case 1:
                        ptBtnTv.setText(R.string.eb_activity_pt_label);
                        break;
                    case 2:
                        ptBtnTv.setText(R.string.eb_activity_ms_label);
                        break;
                    case 3:
                        ptBtnTv.setText(R.string.eb_activity_tg_label);
                        break;
                    case 5:
                        ptBtnTv.setText(R.string.eb_activity_tgq_label);
                        break;
                    case 6:
                        ptBtnTv.setText(R.string.eb_activity_first_label);
                        break;
                    default:
                        ptBtnTv.setVisibility(View.GONE);
                        break;
                }
            }
            // Together with the parent layout tag set above, these tags let onClick tell which
            // product was tapped.
            shopcarIv.setTag(R.id.selected_item, prodLv);
            ptBtnTv.setTag(R.id.selected_item, prodLv);
            shopcarIv.setOnClickListener(this);

            //flag 特征
            if (null != prodLv.ptag) {
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                //加新的
                for (int j = 0; j < prodLv.ptag.size(); j++) {
                    TextView flagTv = new TextView(context);
                    FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(
                            FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                    if (j != prodLv.ptag.size() - 1) {
                        layoutParams.rightMargin = DimensionUtil.dpToPx(context, 2);
                    }
                    flagTv.setLayoutParams(layoutParams);
                    flagTv.setText(prodLv.ptag.get(j));
                    flagTv.setGravity(Gravity.CENTER);
                    flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    flagTv.setMaxLines(1);
                    GradientDrawable drawable = (GradientDrawable) flagTv.getBackground().mutate();

                    drawable.setColor(Color.parseColor("#FEEAEB"));
                    flagTv.setTextColor(context.getResources().getColor(android.R.color.white));
                    flagTv.setTextColor(Color.parseColor("#FF5660"));

                    flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9F);
                    flagLayout.addView(flagTv);
                }
            } else {
                flagLayout.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            // The parent layout, the cart icon and the activity button carry the product tag.
            // Any tagged view other than the cart or the activity button opens the product.
            EbProdListBean prodLv = (EbProdListBean) v.getTag(R.id.selected_item);
            // A view that has no tag yet ignores the tap, and so does the listener check in each
            // branch when clickListener is null.
            if (null == prodLv) {
                return;
            }
            if (R.id.shopcar == v.getId()) {
                //购物车
                if (null != clickListener) {
                    clickListener.onShopCarclick(prodLv);
                }
            } else if (R.id.pt_btn_tv == v.getId()) {
                //拼团
                if (null != clickListener) {
                    clickListener.onPingTuanclick(prodLv);
                }
            } else {
                //跳转到商品
                if (null != clickListener) {
                    clickListener.onItemclick(prodLv);
                }

            }
        }
    }
}

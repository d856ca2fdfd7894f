/*
 * Renders a page of mixed sections in a RecyclerView, where each element of the list is a
 * ProductIndexEntity and its index_type code chooses both the row's view type and the inner holder
 * that binds it. onCreateViewHolder decodes the code through OptimizationIndexType to pick a
 * layout and a holder. onBindViewHolder casts the entity's data object to the shape that holder
 * expects: a list of ads, categories, time-limit slots, group-buy products or one-or-two grid
 * products, or a single IfixAdEntity. The holders share the adapter's context, screen width and
 * square grid image size, which the constructor computes once. The pageZero flag gates banner
 * refills, and the ad timer methods reach only the most recently bound ad holder.
 */
package app.optimization;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.optimization.SpellGroupIndexActivity;
import com.talsara.wodeshaoyang.activity.optimization.TimelimitProListActivity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.home.IfixAdEntity;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.data.optimization.TimelimitProdIndexBean;
import com.talsara.wodeshaoyang.enums.OptimizationIndexType;
import com.talsara.wodeshaoyang.enums.PaincProductStatu;
import com.talsara.wodeshaoyang.view.HorizontalListView;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

import app.banner.BalanceAdView;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.ActivityLauncher;
import app.util.MoneyUtil;
import app.util.SpanFormatter;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;

public class OptimizationAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;

    /**
     * Raw list whose elements must all be ProductIndexEntity; getItemViewType and onBindViewHolder
     * cast each element and would throw on anything else.
     */
    private List dataList;

    private Context context;

    /**
     * One-shot flag: setIsPageZero(true) arms it and AdHolder.bindAd clears it, so the banner is
     * refilled only on the first Ad bind after arming.
     */
    private boolean pageZero;

    /**
     * Screen width in pixels, read by every holder to size images and lists.
     */
    private int screenWidth;

    private int marginPx;

    /**
     * A single listener instance shared by all product grid cells; it finds the product from the
     * clicked view's tag, so it needs no per-cell state.
     */
    private ProductClickListener clickListener;

    /**
     * Square side for grid images, set in initparams before any holder exists so ProductGridHolder
     * can size its images at creation.
     */
    private IntPair imageSize;

    /**
     * Latest holder bound for each section type; only adHolder is read again, by startTimer and
     * stopTimer.
     */
    private AdHolder adHolder;

    private ShortCutHolder shortCutHolder;

    private PanicBuyHolder panicBuyHolder;

    private IFixAdHolder ifixAdHolder;

    private SpellGroupHolder spellGroupHolder;

    private ProductGridHolder productGridHolder;

    private ProductHeadHolder productHeadHolder;

    private final String groupBuyTag = "[groupbuy]";
    private final String recommendTag = "[recommed]";
    private final String fastBuyTag = "[fastbuy]";
    private final String limitBuyTag = "[limitbuy]";
    private final String newBuyTag = "[newbuy]";

    private StringBuilder tagBuilder = null;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The list is stored as given, so later changes to it become visible only after the caller
     * issues a notify call.
     */
    public OptimizationAdapter(Context context, List dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        initparams();
    }

    /**
     * Sizes are derived once from the context. Example: a 1080px screen at density 3 gives 4dp =
     * 12px, so each grid image is (1080 - 12) / 2 = 534px square, using integer division.
     */
    private void initparams() {
        marginPx = NavigationBarUtils.dpToPx(context, 15.0F);
        clickListener = new ProductClickListener();
        screenWidth = NavigationBarUtils.getScreenWidth(context);
        int gridWidth = (screenWidth - NavigationBarUtils.dpToPx(context, 4.0F)) / 2;
        imageSize = new IntPair(gridWidth, gridWidth);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index_type code is returned as the view type, and RecyclerView passes the same
        // code back to onCreateViewHolder, which decodes it again.
        return ((ProductIndexEntity)dataList.get(position)).getIndex_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        OptimizationIndexType type = OptimizationIndexType.fromCode(i);
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches the item
        // view itself.
        switch (type){
            case Ad: {
                View view = inflater.inflate(R.layout.public_item_balance_ad_layout, viewGroup, false);
                holder = new AdHolder(view);
                break;
            }
            case ShortCut: {
                View view = inflater.inflate(R.layout.csl_item_tab_home_short_pager, viewGroup, false);
                holder = new ShortCutHolder(view);
                break;
            }
            case PanicBuy: {
                View view = inflater.inflate(R.layout.csl_item_optimization_panic_buy, viewGroup, false);
                holder = new PanicBuyHolder(view);
                break;
            }
            case IFixAd: {
                View view = inflater.inflate(R.layout.optimization_item_ifixad, viewGroup, false);
                holder = new IFixAdHolder(view);
                break;
            }
            case SpellGroup: {
                View view = inflater.inflate(R.layout.optimization_index_spell_group, viewGroup, false);
                holder = new SpellGroupHolder(view);
                break;
            }
            case ProductHead: {
                View view = inflater.inflate(R.layout.optimization_index_product_head, viewGroup, false);
                holder = new ProductHeadHolder(view);
                break;
            }
            case ProductGrid: {
                View view = inflater.inflate(R.layout.optimization_index_product_grid, viewGroup, false);
                holder = new ProductGridHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductIndexEntity entity = (ProductIndexEntity) dataList.get(i);
        // The type is decoded again from the entity, so it matches the holder that
        // onCreateViewHolder built for the same code.
        OptimizationIndexType type = OptimizationIndexType.fromCode(entity.getIndex_type());
        switch (type){
            case Ad: {
                // Kept so startTimer and stopTimer can reach this row's banner later.
                adHolder = (AdHolder) viewHolder;
                // A recycled ad row that is bound while the flag is clear keeps its previous
                // carousel untouched.
                if (pageZero)
                    adHolder.bindAd(entity);
                break;
            }
            case ShortCut: {
                shortCutHolder = (ShortCutHolder) viewHolder;
                shortCutHolder.fillTypes(entity);
                break;
            }
            case PanicBuy: {
                panicBuyHolder = (PanicBuyHolder) viewHolder;
                panicBuyHolder.bind(entity);
                break;
            }
            case IFixAd: {
                ifixAdHolder = (IFixAdHolder) viewHolder;
                ifixAdHolder.bind(entity);
                break;
            }
            case SpellGroup: {
                spellGroupHolder = (SpellGroupHolder) viewHolder;
                spellGroupHolder.bind(entity);
                break;
            }
            case ProductHead: {
                // The head row is a static layout and needs no data.
                productHeadHolder = (ProductHeadHolder) viewHolder;
                break;
            }
            case ProductGrid: {
                productGridHolder = (ProductGridHolder) viewHolder;
                productGridHolder.bind(entity);
                break;
            }
        }
    }

    /**
     * Call with true before refreshing the list so that the next Ad bind reloads the carousel.
     */
    public void setIsPageZero(boolean page){
        pageZero = page;
    }

    /**
     * Acts only on the last bound ad holder; before any Ad bind it does nothing.
     */
    public void startTimer(){
        if (adHolder != null)
            adHolder.startTime();
    }

    public void stopTimer(){
        if (adHolder != null)
            adHolder.stopTime();
    }

    /**
     * Wraps the whole item view in a BalanceAdView, created lazily on the first non-empty bind and
     * then reused for every later bind.
     */
    class AdHolder extends RecyclerView.ViewHolder{

        View adView;

        BalanceAdView banner;

        public AdHolder(View view) {
            super(view);
            adView = view;
        }

        protected void bindAd(ProductIndexEntity data){
            // The flag is cleared and the old carousel stopped before any checks, so even a bind
            // with null, non-list or empty data uses up the flag and leaves the banner stopped.
            pageZero = false;
            stopTime();
            if (data == null)
                return;
            Object obj = data.getDataObject();
            if (obj == null || !(obj instanceof List))
                return;
            List list = (List)obj;
            if (list == null || list.size() <= 0)
                return;
            if (banner == null)
                banner = new BalanceAdView(adView);
            // The carousel receives the data object's list as it is.
            banner.startCarousel(list);
        }

        public void startTime(){
            if (banner != null){
                // Stopping first keeps repeated startTime calls from stacking a second
                // auto-scroll.
                banner.stopAutoScroll();
                banner.startAutoScroll();
            }
        }

        public void stopTime(){
            if (banner != null){
                banner.stopAutoScroll();
            }
        }
    }

    /**
     * A five-column category grid whose adapter reads the holder's own types list; fillTypes
     * changes that list in place and then notifies.
     */
    class ShortCutHolder extends RecyclerView.ViewHolder{

        IGridView gridView;

        List<ProdTypeEntity> types;

        ProdTypeMenuAdapter shortCutAdapter;

        public ShortCutHolder(View view) {
            super(view);
            gridView = (IGridView) view.findViewById(R.id.menu_item_girdView);
            gridView.setNumColumns(5);
            types = new ArrayList<>();
            shortCutAdapter = new ProdTypeMenuAdapter(context, types);
            gridView.setAdapter(shortCutAdapter);
            // Spacing is a quarter of one column's width; on a 1080px screen that is 1080 / 5 / 4
            // = 54px.
            gridView.setHorizontalSpacing((int)(screenWidth / 5.0 /4));
        }

        /** 填充分类 */
        private void fillTypes(ProductIndexEntity entity) {
            // The data object must be a list or null. Element 0 is moved to the end: with 12
            // entries the grid shows indices 1 to 9 and then 0, which is ten cells in two rows.
            // With 4 entries it shows only 1, 2 and 3, and element 0 is dropped. Null data leaves
            // the grid empty.
            types.clear();
            List<ProdTypeEntity> temp = (List<ProdTypeEntity>)entity.getDataObject();
            if (temp != null){
                if (temp.size() >= 10){
                    for (int i = 1; i < 10; i++){
                        types.add(temp.get(i));
                    }
                    types.add(temp.get(0));
                }else {
                    for (int i = 1; i < temp.size(); i++){
                        types.add(temp.get(i));
                    }
                }

            }
            shortCutAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows three time-limit slots as tabs. Selecting a tab copies that slot's products into the
     * products list read by PanicBuyAdapter, and records the slot's time so an item click can pass
     * it to the detail page.
     */
    class PanicBuyHolder extends RecyclerView.ViewHolder{

        List<TimelimitProdIndexBean> timeLimitList;//限时购列表
        /**
         * Shared by reference with panicAdapter; selectTab refills it in place.
         */
        ArrayList<OptimizationProdListBean> products;
        TextView topTime1;
        TextView topStatus1;
        LinearLayout topArrow1;
        TextView topTime2;
        TextView topStatus2;
        LinearLayout topArrow2;
        TextView topTime3;
        TextView topStatus3;
        LinearLayout topArrow3;
        HorizontalListView panicList;
        RelativeLayout timeLimitLayout;
        LinearLayout topTab1Layout;
        LinearLayout topTab2Layout;
        LinearLayout topTab3Layout;
        /**
         * The selected slot's raw time value as a string, unscaled, passed to the detail page.
         */
        String currentTime;
        PanicBuyAdapter panicAdapter;
        /**
         * View id of the selected tab; it is 0 before the first bind, so the first tap on any tab
         * always selects it.
         */
        int selectedTab;

        public PanicBuyHolder(View view) {
            super(view);
            topTab1Layout = (LinearLayout) view.findViewById(R.id.panicbuying_top_1);
            topTime1 = (TextView) view.findViewById(R.id.panicbuying_top_time_1);
            topStatus1 = (TextView) view.findViewById(R.id.panicbuying_top_stat_1);
            topArrow1 = (LinearLayout) view.findViewById(R.id.panicbuying_top_icdown_1);

            topTab2Layout = (LinearLayout) view.findViewById(R.id.panicbuying_top_2);
            topTime2 = (TextView) view.findViewById(R.id.panicbuying_top_time_2);
            topStatus2 = (TextView) view.findViewById(R.id.panicbuying_top_stat_2);
            topArrow2 = (LinearLayout) view.findViewById(R.id.panicbuying_top_icdown_2);

            topTab3Layout = (LinearLayout) view.findViewById(R.id.panicbuying_top_3);
            topTime3 = (TextView) view.findViewById(R.id.panicbuying_top_time_3);
            topStatus3 = (TextView) view.findViewById(R.id.panicbuying_top_stat_3);
            topArrow3 = (LinearLayout) view.findViewById(R.id.panicbuying_top_icdown_3);

            topTab1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }
            });
            topTab2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }
            });
            topTab3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }
            });
            timeLimitLayout = (RelativeLayout) view.findViewById(R.id.timelimit_rl);
            panicList = (HorizontalListView) view.findViewById(R.id.optimization_panic_buy_list);
            // Height fits a cell image of about a third of the screen plus 55dp for the text below
            // it. Example: on a 1080px screen at density 3, this is 360 + 165 = 525px.
            panicList.getLayoutParams().height = (int) (screenWidth / 3f + NavigationBarUtils.dpToPx(context, 55.0F));
            products = new ArrayList<>();
            panicAdapter = new PanicBuyAdapter(panicList, products);
            panicList.setAdapter(panicAdapter);
            timeLimitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.startActivityClearTop(context, TimelimitProListActivity.class);
                }
            });
            panicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                    // Index i addresses products directly, because the adapter's rows are that
                    // list in order.
                    OptimizationProductDetailsActivity.laucnherTime(context, products.get(i).id, currentTime);
                }
            });
        }

        /**
         * The data object must be a list of at least three TimelimitProdIndexBean; with fewer,
         * get(2) throws IndexOutOfBoundsException.
         */
        public void bind(ProductIndexEntity entity){
            if (entity == null || !(entity.getDataObject() instanceof List))
                return;
            timeLimitList = (List<TimelimitProdIndexBean>)entity.getDataObject();
            // Selects the first slot before the labels are set. selectTab is called directly so
            // every bind reloads slot 1, even when it is already selected.
            selectTab(topTab1Layout.getId());
            // Multiplying by the long 1000L does the arithmetic in long, so second values cannot
            // overflow int when scaled to milliseconds.
            topTime1.setText(DateUtils2.formatRelativeDay(timeLimitList.get(0).time * 1000L));
            topTime2.setText(DateUtils2.formatRelativeDay(timeLimitList.get(1).time * 1000L));
            topTime3.setText(DateUtils2.formatRelativeDay(timeLimitList.get(2).time * 1000L));
            PaincProductStatu statu1 = PaincProductStatu.fromCode(timeLimitList.get(0).open);
            // An open code with no matching status leaves that tab's previous label in place.
            if (statu1 != null)
                topStatus1.setText(statu1.getLabel());
            PaincProductStatu statu2 = PaincProductStatu.fromCode(timeLimitList.get(1).open);
            if (statu2 != null)
                topStatus2.setText(statu2.getLabel());
            PaincProductStatu statu3 = PaincProductStatu.fromCode(timeLimitList.get(2).open);
            if (statu3 != null)
                topStatus3.setText(statu3.getLabel());
        }

        public void onTabClick(View v) {
            // Tapping the tab that is already selected is ignored, so its list is not cleared and
            // scrolled back to the start.
            if (selectedTab == v.getId()) {
                return;
            }
            selectTab(v.getId());
        }

        /**
         * 选择Tab
         */
        private void selectTab(int viewId) {
            // The list is cleared and all arrows hidden first, so an id that matches no tab leaves
            // an empty list with no arrow showing.
            products.clear();
            topArrow1.setVisibility(View.INVISIBLE);
            topArrow2.setVisibility(View.INVISIBLE);
            topArrow3.setVisibility(View.INVISIBLE);
            if (viewId == R.id.panicbuying_top_1) {
                topArrow1.setVisibility(View.VISIBLE);
                selectedTab = R.id.panicbuying_top_1;
                products.addAll(timeLimitList.get(0).prodList);
                currentTime = String.valueOf(timeLimitList.get(0).time);
            } else if (viewId == R.id.panicbuying_top_2) {
                topArrow2.setVisibility(View.VISIBLE);
                selectedTab = R.id.panicbuying_top_2;
                products.addAll(timeLimitList.get(1).prodList);
                currentTime = String.valueOf(timeLimitList.get(1).time);
            } else if (viewId == R.id.panicbuying_top_3) {
                topArrow3.setVisibility(View.VISIBLE);
                selectedTab = R.id.panicbuying_top_3;
                products.addAll(timeLimitList.get(2).prodList);
                currentTime = String.valueOf(timeLimitList.get(2).time);
            }
            panicAdapter.notifyDataSetChanged();
            // After a tab switch the strip returns to its first item.
            panicList.scrollTo(0);
        }

    }

    /**
     * A full-width image ad that opens its mapping through LinkRouter when tapped; the entity
     * travels from bind to the click handler in a view tag.
     */
    class IFixAdHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public IFixAdHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ifixad_item_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is keyed by the image view's id, matching the setTag call in bind.
                    IfixAdEntity entity = (IfixAdEntity) view.getTag(imageView.getId());
                    LinkRouter.launchServiceMapping(context, null, entity.getMapping());
                }
            });
        }

        public void bind(ProductIndexEntity data){
            if (data == null || !(data.getDataObject() instanceof IfixAdEntity))
                return;
            IfixAdEntity entity = (IfixAdEntity) data.getDataObject();
            // Height keeps the ad's aspect ratio at full screen width. Example: a 750x300 ad on a
            // 1080px screen gives 1080 * 300 / 750 = 432px. The float cast keeps the ratio from
            // being truncated by integer division.
            int adHeight = (int) ((float) screenWidth * entity.getHeight() / entity.getWidth());
            imageView.getLayoutParams().width = screenWidth;
            imageView.getLayoutParams().height = adHeight;
            imageLoader.loadImageWithCallback(context, imageView, null, entity.getImageUrl(), imageLoader.getPlaceholder(),
                    imageLoader.getPlaceholder(), screenWidth, adHeight, null);
            // A keyed tag is stored separately from the view's plain tag, so the two cannot
            // collide.
            imageView.setTag(imageView.getId(), entity);
        }

    }

    /**
     * A horizontal strip of group-buy products plus a header that opens the group-buy index;
     * tapping an item opens its detail with the product id and perid.
     */
    class SpellGroupHolder extends RecyclerView.ViewHolder{

        RelativeLayout spellLayout;
        HorizontalListView spellList;
        SpellGroupAdapter spellAdapter;
        List groupItems;

        public SpellGroupHolder(View view) {
            super(view);
            spellLayout = (RelativeLayout) view.findViewById(R.id.spell_group_rl);
            spellList = (HorizontalListView) view.findViewById(R.id.optimization_spell_group);
            spellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.startActivityClearTop(context, SpellGroupIndexActivity.class);
                }
            });
            groupItems = new ArrayList();
            // Same sizing rule as the panic list, with 70dp left for the text instead of 55dp.
            spellList.getLayoutParams().height = (int) (screenWidth / 3f + NavigationBarUtils.dpToPx(context, 70.0F));
            spellAdapter = new SpellGroupAdapter(spellList, groupItems);
            spellList.setAdapter(spellAdapter);
            spellList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                    OptimizationProductDetailsActivity.laucnherGroup(context,
                            ((OptimizationProdListBean) groupItems.get(i)).id,
                            ((OptimizationProdListBean) groupItems.get(i)).perid);
                }
            });
        }

        public void bind(ProductIndexEntity data){
            if (data == null || !(data.getDataObject() instanceof List))
                return;
            // The contents are copied into groupItems, which the strip's adapter reads, so every
            // bind fully replaces the previous items.
            List<OptimizationProdListBean> temp = (List<OptimizationProdListBean>)data.getDataObject();
            groupItems.clear();
            groupItems.addAll(temp);
            spellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One row with two product cells. Each visible cell carries its product as its plain tag, and
     * the shared clickListener reads that tag.
     */
    class ProductGridHolder extends RecyclerView.ViewHolder{

        View firstLayout;
        ImageView firstImage;
        TextView firstTitle;
        TextView firstSaleNum;
        TextView firstCouponPrice;
        TextView firstPrice;
        View secondLayout;
        ImageView secondImage;
        TextView secondTitle;
        TextView secondSaleNum;
        TextView secondCouponPrice;
        TextView secondPrice;
        SpannableString priceSpan = null;

        public ProductGridHolder(View view) {
            super(view);
            firstLayout = view.findViewById(R.id.recommend_ly);
            firstImage = (ImageView) view.findViewById(R.id.recommend_img);
            if (imageSize != null){
                firstImage.getLayoutParams().width = imageSize.getFirst();
                firstImage.getLayoutParams().height = imageSize.getSecond();
            }
            firstTitle = (TextView) view.findViewById(R.id.fav_shop_title);
            firstSaleNum = (TextView) view.findViewById(R.id.fav_shop_sale_num);
            firstCouponPrice = (TextView) view.findViewById(R.id.fav_shop_coupon_price);
            firstPrice = (TextView) view.findViewById(R.id.fav_shop_price);
            secondLayout = view.findViewById(R.id.recommend_ly1);
            secondLayout.setOnClickListener(clickListener);
            firstLayout.setOnClickListener(clickListener);
            secondImage = (ImageView) view.findViewById(R.id.recommend_img1);
            if (imageSize != null){
                secondImage.getLayoutParams().width = imageSize.getFirst();
                secondImage.getLayoutParams().height = imageSize.getSecond();
            }
            secondTitle = (TextView) view.findViewById(R.id.fav_shop_title1);
            secondSaleNum = (TextView) view.findViewById(R.id.fav_shop_sale_num1);
            secondCouponPrice = (TextView) view.findViewById(R.id.fav_shop_coupon_price1);
            secondPrice = (TextView) view.findViewById(R.id.fav_shop_price1);

        }

        public void bind(ProductIndexEntity data){
            if (data == null || !(data.getDataObject() instanceof List))
                return;
            List temp = (List)data.getDataObject();
            // Both images are reset to the placeholder and both cells hidden before filling, so a
            // recycled row shows no stale product. Any list size other than 1 or 2 leaves the row
            // blank.
            firstImage.setImageResource(R.mipmap.cs_pub_default_pic);
            secondImage.setImageResource(R.mipmap.cs_pub_default_pic);
            // INVISIBLE keeps the hidden cell's space, so a single product stays in the left half
            // instead of stretching across the row.
            firstLayout.setVisibility(View.INVISIBLE);
            secondLayout.setVisibility(View.INVISIBLE);
            if (temp != null){
                if (temp.size() == 2){
                    OptimizationProdListBean product1 = (OptimizationProdListBean) temp.get(0);
                    bindFirst(product1);
                    OptimizationProdListBean product2 = (OptimizationProdListBean) temp.get(1);
                    bindSecond(product2);
                }else if (temp.size() == 1){
                    OptimizationProdListBean product = (OptimizationProdListBean) temp.get(0);
                    bindFirst(product);
                }
            }
        }

        private void bindFirst(OptimizationProdListBean product1){
            // A null product leaves this cell hidden with no tag set by this bind.
            if (product1 != null){
                firstLayout.setTag(product1);
                firstLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(firstImage, product1.middle_image);
                firstTitle.setText(product1.name);
                // The sale count is turned into a string and placed into the public_buy_num
                // resource format.
                firstSaleNum.setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + product1.saleCount));
                // discountPrice is turned into a string, formatted for display by MoneyUtil, and
                // then wrapped in the price span.
                firstCouponPrice.setText(SpanFormatter.priceSpan(context, MoneyUtil.formatDisplayPrice(product1.discountPrice + "")));
            }

        }
        private void bindSecond(OptimizationProdListBean product2){
            if (product2 != null){
                secondLayout.setTag(product2);
                secondLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(secondImage, product2.middle_image);
                secondTitle.setText(product2.name);
                secondSaleNum.setText(String.format(context.getResources().getString(R.string.public_buy_num), "" + product2.saleCount));
                secondCouponPrice.setText(SpanFormatter.priceSpan(context, MoneyUtil.formatDisplayPrice(product2.discountPrice + "")));
            }

        }
    }

    class ProductHeadHolder extends RecyclerView.ViewHolder{

        public ProductHeadHolder(View view) {
            super(view);
        }
    }

    /**
     * Views without a product tag are ignored, so a tap on a cell that has never been filled does
     * nothing.
     */
    private class ProductClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            OptimizationProdListBean product = (OptimizationProdListBean) view.getTag();
            if (product != null){
                // The detail launcher takes the id as a string.
                OptimizationProductDetailsActivity.laucnherGeneral(context, product.id + "");
            }
        }

    }
}

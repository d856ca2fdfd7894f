/*
 * Feeds a RecyclerView home list that mixes three kinds of row, chosen per entry by its index_type
 * code: an ad carousel, a shortcut pager and product cards. getItemViewType returns the raw code.
 * onCreateViewHolder maps that code through ProductModeType to a layout and holder, and
 * onBindViewHolder casts the holder back and hands it the entry. The ad row reloads only while
 * pageZero is true, and its own initData sets pageZero back to false, so each setIsPageZero(true)
 * call allows one carousel reload. The last bound ad holder is kept so startTimer and stopTimer
 * can drive its auto-scroll, and all product cards share one click listener that reads the bound
 * item from the card's tag.
 */
package app.optimization;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import app.banner.BalanceAdView;
import app.banner.ProductTypePager;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.FindShopTypeFlagEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;

import java.util.List;

/*
 *方法说明： 云优品的首页; 前端显示逻辑
 *
 */
public class ProductIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Entries in display order. The list is held by reference, not copied, so callers that change
     * it must notify the adapter; a null list shows as zero rows.
     */
    private List<ProductIndexEntity> productList;
    private ImageLoader imageLoader = null;
    private ProductClickListener clickListener;
    private LayoutInflater inflater;
    private Context context;
    private BaseApplication app;
    private FragmentManager fragmentManager;
    /**
     * Gate for reloading the ad row: set through setIsPageZero and cleared by
     * AdViewHolder.initData as soon as a reload begins.
     */
    private boolean pageZero;
    /**
     * Most recently bound holder of each kind. Only adViewHolder is read again, by startTimer and
     * stopTimer.
     */
    private ProductIndexAdapter.OptimizationViewHolder optimizationViewHolder;
    private ProductIndexAdapter.ShortCutViewHolder shortCutViewHolder;
    private ProductIndexAdapter.AdViewHolder adViewHolder;
    private StringBuilder flagBuilder = null;
    private CenteredImageSpan groupBuyFlag = null;
    private CenteredImageSpan recommendFlag = null;
    private CenteredImageSpan fastBuyFlag = null;
    private CenteredImageSpan limitBuyFlag = null;

    private final String groupBuyTag = "[groupbuy]";
    private final String recommendTag = "[recommed]";
    private final String fastBuyTag = "[fastbuy]";
    private final String limitBuyTag = "[limitbuy]";

    private SpannableString spannable = null;
    private int sourceType;

    /**
     *方法说明： 构造函数
     *参数说明：
     */
    public ProductIndexAdapter(Context context, List<ProductIndexEntity> productList, BaseApplication app, FragmentManager fragmentManager,int sourceType){
        this.productList = productList;
        this.context = context;
        this.app = app;
        this.fragmentManager = fragmentManager;
        this.sourceType = sourceType;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(context);
        setAppendImgFlag(context);
        // Must run here, before RecyclerView creates any holder, because each
        // OptimizationViewHolder attaches clickListener in its constructor and would get null
        // otherwise.
        initparams();
    }

    /**
     *方法说明： 标记其实是第0页
     *参数说明：
     */
    public void setIsPageZero(boolean pageZero) {
        this.pageZero = pageZero;
    }

    /**
     * Has an effect only once an ad row has been bound; it then restarts that row's auto-scroll.
     */
    public void startTimer(){
        if(adViewHolder != null){
            adViewHolder.startTime();
        }
    }

    /**
     * Does nothing until an ad row has been bound; afterwards it stops the auto-scroll of the ad
     * row bound last.
     */
    public void stopTimer(){
        if(adViewHolder != null){
            adViewHolder.stopTime();
        }
    }

    /**
     *方法说明： 初始化参数
     *参数说明：
     */
    private void initparams() {
        clickListener = new ProductIndexAdapter.ProductClickListener();
    }

    /**
     *方法说明： 设置图标
     *参数说明：
     */
    private void setAppendImgFlag(Context context){
        // Each of the four drawables is bounded to a square of 13dp converted to pixels, which
        // gives the CenteredImageSpan wrapping it a fixed size. getDrawable returns a new Drawable
        // on each call, so the bounds set on one don't affect the next.
        flagBuilder = new StringBuilder();
        Drawable drawable = context.getDrawable(R.mipmap.commodity_03);
        int widthAndHeight = NavigationBarUtils.dpToPx(context,13f);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        groupBuyFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_05);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        recommendFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_13);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        fastBuyFlag = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.commodity_07);
        drawable.setBounds(0,0,widthAndHeight,widthAndHeight);
        limitBuyFlag = new CenteredImageSpan(drawable);
    }

    /**
     *方法说明： 列表的内容
     *参数说明：
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never called
        // for it.
        if (productList == null) {
            return 0;
        }
        return productList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The raw index_type code doubles as the view type, so onCreateViewHolder must decode it
        // with the same ProductModeType.fromCode that onBindViewHolder uses.
        return productList.get(position).getIndex_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductIndexEntity dto = productList.get(position);
        ProductModeType type = ProductModeType.fromCode(dto.getIndex_type());

        switch (type){
            case Ad:
                // The holder is remembered even when it isn't reloaded, so startTimer and
                // stopTimer reach whichever ad row was bound last.
                adViewHolder = (ProductIndexAdapter.AdViewHolder) holder;
                //如果是是第一页的话，需要刷新
                if(pageZero){
                    adViewHolder.initData(dto);
                }
                break;
            case ShortCut:
                shortCutViewHolder = (ProductIndexAdapter.ShortCutViewHolder) holder;
                shortCutViewHolder.initData(dto);
                break;
            case OptimizationList:
                optimizationViewHolder = (ProductIndexAdapter.OptimizationViewHolder) holder;
                optimizationViewHolder.initData(dto);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Only Ad, ShortCut and OptimizationList get a layout and holder here. The holder class
        // chosen for a code must match the cast made for that same code in onBindViewHolder.
        ProductModeType type = ProductModeType.fromCode(viewType);

        switch (type){
            case Ad:
                view = inflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new ProductIndexAdapter.AdViewHolder(view);
                break;
            case ShortCut:
                view = inflater.inflate(R.layout.merchant_item_merchant_head,null);
                holder = new ProductIndexAdapter.ShortCutViewHolder(view);
                break;
            case OptimizationList:
                view = inflater.inflate(R.layout.merchant_item_optimization_lv_item,null);
                holder = new ProductIndexAdapter.OptimizationViewHolder(view);
                break;
        }
        return holder;
    }


    /**
     *方法说明： 商品点击事件
     *参数说明：
     */
    class ProductClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The tag is the OptimizationProdListBean set by OptimizationViewHolder.initData. A
            // null tag, as on a card never given a product, opens nothing.
            OptimizationProdListBean item = (OptimizationProdListBean) v.getTag();
            if(null != item){
                OptimizationProductDetailsActivity.laucnherGeneral(context,item.id);
            }
        }
    }

    private class ShortCutViewHolder extends RecyclerView.ViewHolder{

        //首页快捷入口
        private View view;
        /**
         * Built on the first non-empty bind and reused by every later bind of this holder.
         */
        private ProductTypePager shortCutAdapter;

        public ShortCutViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void initData(ProductIndexEntity productEntity) {
            // Returns early, changing nothing, for a null entry, data that isn't a List, or an
            // empty list.
            if(null == productEntity
                    || null == productEntity.getDataObject()
                    || !(productEntity.getDataObject() instanceof List)
                    || ((List) productEntity.getDataObject()).size() <=0){
                return;
            }

            List shortCutBeanList = (List) productEntity.getDataObject();

            // Later binds only call refresh() and don't pass the new list, so the pager keeps the
            // list it was built with.
            if (null == shortCutAdapter){
                shortCutAdapter = new ProductTypePager(view,getFragmentManager(ProductIndexAdapter.this),shortCutBeanList,getSourceType(ProductIndexAdapter.this),1);
            }else{
                shortCutAdapter.refresh();
            }
        }
    }

    //广告位
    private class AdViewHolder extends RecyclerView.ViewHolder{

        private View view;
        //资金池
        private BalanceAdView shopInfoFlag;

        public AdViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void initData(ProductIndexEntity productEntity) {
            // Auto-scroll is stopped and pageZero is cleared before the checks, so an invalid or
            // empty entry still consumes the reload and leaves the carousel stopped.
            stopTime();
            //设置第一页
            setIsPageZero(false);
            if(null == productEntity
                    || null == productEntity.getDataObject()
                    || !(productEntity.getDataObject() instanceof List)){
                return;
            }

            List mdata = (List) productEntity.getDataObject();
            if(null == mdata || mdata.size() <= 0)
                return;

            // One BalanceAdView is built per holder and reused; each reload passes it the new
            // list.
            if(null == shopInfoFlag){
                shopInfoFlag = new BalanceAdView(view);
            }
            shopInfoFlag.startCarousel(mdata);
        }

        public void startTime(){
            if(null !=shopInfoFlag){
                // Auto-scroll is stopped before it is started, so a call made while it is already
                // running restarts it.
                shopInfoFlag.stopAutoScroll();
                shopInfoFlag.startAutoScroll();
            }
        }

        public void stopTime(){
            if(null !=shopInfoFlag){
                shopInfoFlag.stopAutoScroll();
            }
        }

    }

    /**
     *方法说明： 数据加载和适配
     *参数说明：
     */
    private class OptimizationViewHolder extends RecyclerView.ViewHolder{

        private final LinearLayout parentLayout;
        private final ImageView iconImage;
        private final TextView titleText;
        private final TextView priceText;
        private final TextView couponPriceText;
        private final TextView buyNumText;
        private final LinearLayout flagLayout;

        public OptimizationViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.product_parent_layout);
            iconImage = view.findViewById(R.id.product_icon_img);
            titleText = view.findViewById(R.id.shop_title_tv);
            couponPriceText = view.findViewById(R.id.shop_coupon_price_tv);
            priceText = view.findViewById(R.id.shop_price_tv);
            buyNumText = view.findViewById(R.id.buy_num_tv);
            flagLayout = view.findViewById(R.id.flag_layout);

            // setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
            // switched back on right after.
            priceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
            priceText.getPaint().setAntiAlias(true);

            // The icon is a square 30% of the screen width; for example, a screen 1080 px wide
            // gives 324 × 324 px.
            int iconLen = (int) (NavigationBarUtils.getScreenWidth(getContext(ProductIndexAdapter.this)) * 0.3f);
            iconImage.getLayoutParams().height = iconLen;
            iconImage.getLayoutParams().width = iconLen;
            // One shared listener serves every card; which product opens is decided at click time
            // from the tag set in initData.
            parentLayout.setOnClickListener(getClickListener(ProductIndexAdapter.this));
        }

        public void initData(ProductIndexEntity productIndexEntity){

            // instanceof is false for null, so a missing or non-product payload returns at once
            // and the card keeps whatever it showed before.
            if(!(productIndexEntity.getDataObject() instanceof OptimizationProdListBean))
                return;

            OptimizationProdListBean item = (OptimizationProdListBean) productIndexEntity.getDataObject();
            // Stores the bean for ProductClickListener, which reads it back from the clicked view.
            parentLayout.setTag(item);

            imageLoader.loadImageAdaptive(iconImage, item.image);
            //商品名称s
            titleText.setText(item.name);
            //销量
            String buyNumStr = context.getResources().getString(R.string.public_buy_num);
            // saleCount is passed as a String, so the placeholder in the public_buy_num pattern
            // must accept a string.
            buyNumText.setText(String.format(buyNumStr, "" + item.saleCount));
            //原价
            String price = PriceFormatter.toPriceText(NumberFormats.formatDisplayPrice(ForumUtils.formatDouble(item.price)));
            priceText.setText(price);
            //折扣价
            couponPriceText.setText(SpanFormatter.priceSpan(getContext(ProductIndexAdapter.this),"" + item.discountPrice));
            //标签
            List<FindShopTypeFlagEntity> list = item.tags;
            // Chips are rebuilt from scratch on every bind. Old ones are removed first; without
            // that, a recycled card would pile up chips from earlier products.
            if(null != list && list.size() >0){
                flagLayout.removeAllViews();
                flagLayout.setVisibility(View.VISIBLE);
                for(int index = 0; index < item.tags.size(); index++){
                    TextView mFlagText = new TextView(getContext(ProductIndexAdapter.this));
                    ViewGroup.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every chip except the last gets a right margin of 5 raw pixels, not dp; for
                    // example, three tags get margins 5, 5 and 0.
                    if(index != item.tags.size() - 1){
                        ((LinearLayout.LayoutParams)textParams).rightMargin = 5;
                    }
                    mFlagText.setText(item.tags.get(index).getN());
                    mFlagText.setGravity(Gravity.CENTER);
                    mFlagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    mFlagText.setMaxLines(1);
                    if(!TextTimeUtils.isEmptyOrNull(item.tags.get(index).getB())){
                        // mutate() gives this chip its own drawable state, so recolouring it
                        // leaves other views that use the same shape resource unchanged.
                        GradientDrawable myGrad = (GradientDrawable)mFlagText.getBackground().mutate();
                        // B is a hex colour code without '#'. Color.parseColor throws
                        // IllegalArgumentException for any value it can't parse; C below follows
                        // the same rule.
                        myGrad.setColor(Color.parseColor("#" + item.tags.get(index).getB()));
                    }
                    // White is the default text colour and is replaced only when C is present.
                    mFlagText.setTextColor(getContext(ProductIndexAdapter.this).getResources().getColor(android.R.color.white));
                    if(!TextTimeUtils.isEmptyOrNull(item.tags.get(index).getC())){
                        mFlagText.setTextColor(Color.parseColor("#" + item.tags.get(index).getC()));
                    }
                    // The size is in dp, so it scales with screen density but not with the user's
                    // font-size setting.
                    mFlagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
                    mFlagText.setLayoutParams(textParams);
                    flagLayout.addView(mFlagText);
                }
            }else {
                // INVISIBLE, unlike GONE, keeps the row's space. Chips from an earlier bind stay
                // attached but hidden.
                flagLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Static accessors through which the inner holder classes read the adapter's fields.
     */
    public static FragmentManager getFragmentManager(ProductIndexAdapter adapter){
        return adapter.fragmentManager;
    }

    private static int getSourceType(ProductIndexAdapter adapter){
        return adapter.sourceType;
    }

    private static Context getContext(ProductIndexAdapter adapter){
        return adapter.context;
    }

    private static ProductClickListener getClickListener(ProductIndexAdapter adapter){
        return adapter.clickListener;
    }

    private static ImageLoader getImageLoader(ProductIndexAdapter adapter){
        return adapter.imageLoader;
    }

    /**
     * Assigns pageZero and returns the value just assigned.
     */
    private static  boolean setPageZeroFlag(ProductIndexAdapter adapter,boolean pageZero){
        return adapter.pageZero = pageZero;
    }


}

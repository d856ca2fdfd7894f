/*
 * Binds a mixed RecyclerView list of product rows, a shortcut pager and an advert carousel, and
 * picks each row's layout and holder from the ProductIndexEntity's index type. onCreateViewHolder
 * and onBindViewHolder both map that integer through ProductModeType, and each holder's initData
 * unpacks the entity's data object. Product rows share one click listener, which reads the bound
 * FindProdListBean back from the row's tag to open its details screen. Coordinates from
 * setLocation feed the distance text, setIsPageZero gates the advert bind, and
 * startTimer/stopTimer reach the advert holder bound most recently.
 */
package app.adapter;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;

import java.util.List;

import app.banner.BalanceAdView;
import app.banner.ProductTypePager;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ProductListAdapter3 extends RecyclerView.Adapter {

    /**
     * Gate for binding the advert row. setIsPageZero sets it and AdViewHolder.initData resets it
     * to false, so the carousel is rebuilt only on the first advert bind after each
     * setIsPageZero(true).
     */
    private boolean isPageZero;

    private BaseApplication app;
    private int index;
    private FragmentManager fragmentManager;

    private List items;
    private Context context;
    private LayoutInflater inflater;

    private ProductClickListener clickListener;

    private ImageLoader imageLoader = null;
    /**
     * The user's position, used as the origin of every distance shown; both values stay 0.0 until
     * setLocation is called.
     */
    private double longitude;
    private double latitude;

    /**
     * Scratch buffer reused by bindTitle; it is cleared at the start of each call and holds only
     * the title currently being built.
     */
    private StringBuilder labelBuilder = null;

    /**
     * Icon spans created once in setAppendImgFlag and shared by every product title.
     */
    private CenteredImageSpan groupBuyIcon = null;
    private CenteredImageSpan recommendIcon = null;
    private CenteredImageSpan fastBuyIcon = null;
    private CenteredImageSpan limitBuyIcon = null;

    /**
     * Placeholder texts appended after a title; bindTitle finds each one and covers it with the
     * matching icon span, so the icon shows in its place.
     */
    private final String groupBuyTag = "[groupbuy]";
    private final String recommendTag = "[recommed]";
    private final String fastBuyTag = "[fastbuy]";
    private final String limitBuyTag = "[limitbuy]";

    /**
     * The last holder of each kind passed to onBindViewHolder; only adViewHolder is read again, by
     * startTimer and stopTimer.
     */
    private ProductViewHolder productViewHolder;
    private ShortCutViewHolder shortCutViewHolder;
    private AdViewHolder adViewHolder;

    public ProductListAdapter3(Context context,List items,BaseApplication app,FragmentManager fragmentManager,int index) {
        this.items = items;
        this.context = context;
        this.app = app;
        this.fragmentManager = fragmentManager;
        this.index = index;
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(this.context);
        // Loads the icons before any row can be bound, because bindTitle relies on them being
        // non-null.
        setAppendImgFlag(context);
        initparams();
    }

    private void initparams() {
        clickListener = new ProductClickListener();
    }

    /**
     * Loads the four label drawables and gives each one 13dp square bounds, since an image span
     * draws its drawable at the bounds set here.
     */
    private void setAppendImgFlag(Context context) {
        labelBuilder = new StringBuilder();

        Drawable drawable1 = context.getDrawable(R.mipmap.commodity_03);
        int size = NavigationBarUtils.dpToPx(context,13);
        drawable1.setBounds(0, 0 , size, size);
        groupBuyIcon = new CenteredImageSpan(drawable1);

        Drawable drawable2 = context.getDrawable(R.mipmap.commodity_05);
        drawable2.setBounds(0, 0 , size, size);
        recommendIcon = new CenteredImageSpan(drawable2);

        Drawable drawable3 = context.getDrawable(R.mipmap.commodity_13);
        drawable3.setBounds(0, 0 , size, size);
        fastBuyIcon = new CenteredImageSpan(drawable3);

        Drawable drawable4 = context.getDrawable(R.mipmap.commodity_07);
        drawable4.setBounds(0, 0 , size, size);
        limitBuyIcon = new CenteredImageSpan(drawable4);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The entity's index type serves directly as the view type, so onCreateViewHolder receives
        // the same code and resolves it through ProductModeType.
        return ((ProductIndexEntity)items.get(position)).getIndex_type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ProductIndexEntity entity = (ProductIndexEntity)items.get(position);
        // Resolved from the same code that getItemViewType returned, so the casts below match the
        // holder that onCreateViewHolder created for this code.
        ProductModeType modeType =  ProductModeType.fromCode(entity.getIndex_type());

        switch (modeType){
            case ProductList:
                productViewHolder = (ProductViewHolder) holder;
                productViewHolder.initData(entity);
                break;

            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData(entity);
                break;

            case Ad:
                adViewHolder = (AdViewHolder) holder;
                // Advert content is bound only while isPageZero is true; otherwise a rebound
                // advert row keeps the carousel it already has.
                if(isPageZero){
                    adViewHolder.initData(entity);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int indexType) {

        RecyclerView.ViewHolder holder = null;

        ProductModeType modeType =  ProductModeType.fromCode(indexType);

        switch (modeType){
            case ProductList:
                View productItem = inflater.inflate(R.layout.merchant_item_product_lv_item,null);
                holder = new ProductViewHolder(productItem);
                break;

            case ShortCut:
                View shortCutItem = inflater.inflate(R.layout.merchant_item_merchant_head,null);
                holder = new ShortCutViewHolder(shortCutItem);
                break;

            case Ad:
                View adItem = inflater.inflate(R.layout.public_item_balance_ad_layout,null);
                holder = new AdViewHolder(adItem);
                break;
        }

        return holder;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentLayout;
        private ImageView icon;
        private TextView titleView;
        private TextView shopNameView;
        private TextView couponPriceView;
        private TextView priceView;
        private TextView buyNumView;
        private TextView distanceView;
        private LinearLayout flagLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            parentLayout = (LinearLayout) itemView.findViewById(R.id.product_parent_layout);
            icon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            titleView = (TextView) itemView.findViewById(R.id.shop_title_tv);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name_tv);
            couponPriceView = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            priceView = (TextView) itemView.findViewById(R.id.shop_price_tv);
            buyNumView = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distanceView = (TextView) itemView.findViewById(R.id.distance_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);

            // The strike-through marks this field as the original price, shown next to the offer
            // price.
            priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceView.getPaint().setAntiAlias(true);
            // Every product row shares the adapter's single listener; the product to open travels
            // in the row's tag, which initData sets.
            parentLayout.setOnClickListener(clickListener);
        }

        /**
         * Appends " [tag]" to the title for each active flag in a fixed order (group buy,
         * recommended, panic buy, time buy), then covers each placeholder with its icon span.
         * Example: title "Tea" with group_buy and time_buy set gives "Tea [groupbuy] [limitbuy]";
         * the first placeholder spans 4 to 14 and the second 15 to 25.
         */
        private void bindTitle(FindProdListBean entity, String title, TextView itemTv) {
            labelBuilder.setLength(0);
            labelBuilder.append(title);

            if (entity.group_buy == 1) {
                labelBuilder.append(" ");
                labelBuilder.append(groupBuyTag);
            }
            if (entity.recommended == 1) {
                labelBuilder.append(" ");
                labelBuilder.append(recommendTag);
            }
            if (entity.panic_buy == 1) {
                labelBuilder.append(" ");
                labelBuilder.append(fastBuyTag);
            }
            if (entity.time_buy == 1) {
                labelBuilder.append(" ");
                labelBuilder.append(limitBuyTag);
            }

            SpannableString text = new SpannableString(labelBuilder);
            // When a flag is not set, indexOf returns -1, and the start >= 0 check skips that
            // span.
            int start = labelBuilder.indexOf(groupBuyTag);
            int end = start + groupBuyTag.length();

            if (start >= 0) {
                text.setSpan(groupBuyIcon, start, end,
                        1);
            }
            start = labelBuilder.indexOf(recommendTag);
            end = start + recommendTag.length();
            if (start >= 0) {
                text.setSpan(recommendIcon, start, end,
                        1);
            }
            start = labelBuilder.indexOf(fastBuyTag);
            end = start + fastBuyTag.length();
            if (start >= 0) {
                text.setSpan(fastBuyIcon, start, end,
                        1);
            }
            start = labelBuilder.indexOf(limitBuyTag);
            end = start + limitBuyTag.length();
            if (start >= 0) {
                text.setSpan(limitBuyIcon, start, end,
                        1);
            }
            itemTv.setText(text);
        }

        public void initData(ProductIndexEntity productEntity){

            // A row whose data object is not a FindProdListBean is left as it is and keeps
            // whatever an earlier bind showed.
            if(productEntity != null && productEntity.getDataObject()instanceof FindProdListBean){

                FindProdListBean entity = (FindProdListBean) productEntity.getDataObject();
                // ProductClickListener reads this tag back to get the product id.
                parentLayout.setTag(entity);

                imageLoader.loadImageAdaptive(icon, entity.image);
                bindTitle(entity, entity.name, titleView);
                shopNameView.setText(entity.shopname);

                // The about flag chooses the monthly-sales wording; if the home result or its
                // about section is missing, the plain buy-count text is used.
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                if (homeResult != null
                        && homeResult.getAbout() != null
                        && homeResult.getAbout().sale_cnt_flag == 1) {

                    buyNumView.setText(String.format(getContext().getResources().getString(R.string.public_buy_num_month),entity.sale_count+""));
                } else {

                    buyNumView.setText(String.format(getContext().getResources().getString(R.string.public_buy_num),entity.sale_count+""));
                }
                String unitPrice = SpanFormatter.shortenLargeValue(entity.price);
                String price = PriceFormatter.formatPrice(unitPrice);
                priceView.setText(price);

                // The offer price is the coin count when jfbuy_type is 1 and the discount price
                // otherwise. The next two checks replace it with the time-buy or panic-buy price
                // only when exactly one of those flags is 1, so with both set the coin or discount
                // text stays.
                if(entity.jfbuy_type ==1){
                    String coinText = entity.jfcount+"";
                    couponPriceView.setText(SpanFormatter.withUnitSuffix(getContext(), coinText));
                }else{
                    couponPriceView.setText(SpanFormatter.priceSpan(getContext(), entity.discount_price));
                }

                if (entity.time_buy == 1 && entity.panic_buy != 1)
                    couponPriceView.setText(SpanFormatter.priceSpan(getContext(), entity.time_price));

                if (entity.panic_buy == 1 && entity.time_buy != 1)
                    couponPriceView.setText(SpanFormatter.priceSpan(getContext(), entity.panic_buy_price));

                // Distance is shown only when both coordinates are present and is measured from
                // the position passed to setLocation; otherwise the text is cleared, so a recycled
                // row shows no old distance.
                if (!TextTimeUtils.isEmptyOrNull(entity.longitude) && !TextTimeUtils.isEmptyOrNull(entity.latitude))
                    distanceView.setText(AppHelper.formatGeoDistance(longitude,
                            latitude, Double.valueOf(entity.longitude), Double.valueOf(entity.latitude)));
                else
                    distanceView.setText("");

                // A null tag list hides the flag row but keeps its space (INVISIBLE); an empty
                // list leaves the row visible with no children.
                if(entity.tag != null){

                    // Removes the flags from an earlier bind of this recycled row before new ones
                    // are added.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < entity.tag.size(); i++) {
                        TextView flagTv = new TextView(getContext());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Adds a 5-pixel right margin between flags, and none after the last one.
                        if (i != entity.tag.size() - 1)
                            lp.rightMargin = 5;
                        flagTv.setText(entity.tag.get(i).getN());
                        flagTv.setMaxLines(1);
                        flagTv.setGravity(Gravity.CENTER);
                        flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        // The background colour is an optional hex string without the '#'.
                        // mutate() gives this flag its own copy of the shape, so recolouring it
                        // does not change other views that use the same drawable resource.
                        if (!TextTimeUtils.isEmptyOrNull(entity.tag.get(i).getB())) {
                            GradientDrawable drawable = (GradientDrawable) flagTv
                                    .getBackground().mutate();
                            drawable.setColor(Color.parseColor("#"
                                    + entity.tag.get(i).getB()));
                        }
                        // Text is white by default and is replaced when a hex text colour is
                        // supplied.
                        flagTv.setTextColor(getContext().getResources().getColor(
                                android.R.color.white));
                        if (!TextTimeUtils.isEmptyOrNull(entity.tag.get(i).getC()))
                            flagTv.setTextColor(Color.parseColor("#"
                                    + entity.tag.get(i).getC()));
                        flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTv.setLayoutParams(lp);
                        flagLayout.addView(flagTv);
                    }

                }else{

                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Holds a ProductTypePager that is built on the first bind with a non-empty list, using the
     * adapter's fragment manager and index; later binds only call refresh() on that pager.
     */
    class ShortCutViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ProductTypePager shortCutView;

        public ShortCutViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
        }

        public void initData(ProductIndexEntity entity){

            // Null data, non-list data or an empty list leaves the holder unchanged.
            if(entity != null && entity.getDataObject()instanceof List){

                List shortCuts = (List) entity.getDataObject();
                if(shortCuts != null && shortCuts.size()>0){

                    if(shortCutView == null)
                        shortCutView = new ProductTypePager(itemView,getFragmentManager(),shortCuts,getIndex(),0);
                    else
                        shortCutView.refresh();
                }
            }
        }
    }

    /**
     * Owns one BalanceAdView per holder; it is created on the first non-empty advert list and
     * reused on later binds.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private BalanceAdView adBanner ;

        public AdViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
        }

        public void initData(ProductIndexEntity entity){

            // Stops any running auto-scroll before new items are loaded, and clears the page-zero
            // gate, so later binds skip this method until setIsPageZero(true) is called again.
            stopTime();
            isPageZero = false;
            if(entity != null && entity.getDataObject()instanceof List){

                List advertisements = (List) entity.getDataObject();
                if(advertisements != null && advertisements.size()>0){

                    if(adBanner == null)
                        adBanner = new BalanceAdView(itemView);

                    adBanner.startCarousel(advertisements);
                }
            }
        }

        /**
         * Stops the scroll before starting it, so the auto-scroll always restarts from a stopped
         * state.
         */
        public void startTime(){
            if (adBanner != null) {
                adBanner.stopAutoScroll();
                adBanner.startAutoScroll();
            }
        }

        public void stopTime(){
            if (adBanner != null)
                adBanner.stopAutoScroll();
        }
    }

    /**
     * Opens the details screen for the product stored in the clicked row's tag; a row that was
     * never bound with a product has a null tag, and the click does nothing.
     */
    class ProductClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            FindProdListBean data = (FindProdListBean) v.getTag();

            if (data != null) {

                ProductDetailsActivity.laucnher(getContext(), data.id);
            }
        }
    }

    /**
     * The new position is used by later binds only; rows already on screen keep their old distance
     * until they are rebound.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void setIsPageZero(boolean isPageZero) {
        this.isPageZero = isPageZero;
    }

    /**
     * Has an effect only after an advert row has been bound; before that adViewHolder is null and
     * nothing happens.
     */
    public void startTimer() {

        if (adViewHolder != null) {

            adViewHolder.startTime();
        }
    }

    public void stopTimer() {

        if (adViewHolder != null) {

            adViewHolder.stopTime();
        }
    }

    private Context getContext() {
        return context;
    }

    private int getIndex(){
        return index;
    }

    private FragmentManager getFragmentManager(){
        return fragmentManager;
    }
}

/*
 * Turns a list of mixed home-page sections into RecyclerView rows. Each element of items is a
 * ProductIndexEntity whose index_type serves as the view type; ProductModeType.fromCode maps it to
 * a layout in onCreateViewHolder and to a holder's bind method in onBindViewHolder. Each holder
 * casts the entity's data object to the shape it expects (PublicTplsEntity, FindProdListBean or a
 * List) and skips anything else. Taps go through ProductClickListener to a product detail screen,
 * or through the link listeners to LinkRouter. The adapter keeps the most recently bound holder of
 * each kind in a field, and clearImages, startTimer and stopTimer act only on those. Sizes, click
 * listeners, title icons and the shared tag builder are all prepared in the constructor, before
 * RecyclerView asks for any holder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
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
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexCountEnitity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

import app.takeaway.adapter.EbussinessAdAdapter;
import app.banner.BalanceAdView;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * A raw RecyclerView.Adapter, so the holder parameters are plain ViewHolders. Each bind branch
 * casts to the concrete holder class that onCreateViewHolder built for the same mode.
 */
public class ProductIndexAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order. A null list is reported as zero rows by getItemCount, but every
     * element of a non-null list must be a ProductIndexEntity, or getItemViewType and
     * onBindViewHolder throw ClassCastException.
     */
    private List items = null;
    private Context context = null;
    private LayoutInflater inflater;
    /**
     * Last Ad holder that was bound. startTimer and stopTimer reach the banner only through this
     * reference, so they do nothing until an Ad row has been bound at least once.
     */
    private AdHolder adHolder ;
    /**
     * Both listeners are shared by every holder that uses them. They are created in the
     * constructor and initparams because the holder constructors attach them directly.
     */
    private LinkTagClickListener linkClickListener ;
    private ProductClickListener productClickListener ;
    /**
     * Current user coordinates, used as the origin of the distance text in product list rows.
     * setLocation replaces them, and ProductListHolder.initData reads them at bind time.
     */
    private double longitude;
    private double latitude;
    /**
     * Pixel width that the section layouts are sized against. itemPicSize, the ThreePicHolder cell
     * size and the half-width centre rows are all derived from it.
     */
    private int containerWidth = 0;

    /**
     * Most recently bound holder of each layout kind, overwritten on every bind of that kind.
     * clearImages walks these fields, so older holders of the same kind that are still attached
     * are not reached.
     */
    private ShortcutHolder shortcutHolder;
    private TwoSmallOneBigHolder twoSmallOneBigHolder ;
    private TwoSmallOneBigNoTxtHolder twoSmallOneBigNoTxtHolder;
    private OneBigTwoSmallNoTxtHolder oneBigTwoSmallNoTxtHolder;
    private OneBigTwoSmallHolder oneBigTwoSmallHolder;
    private TwoLineEightPicNoTxtHolder twoLineEightPicNoTxtHolder;
    private TwoLineEightPicHolder twoLineEightPicHolder;
    private ThreePicHolder threePicHolder ;
    private ShopCartHolder shopCartHolder ;
    private TxtLeftPicRightHolder txtLeftPicRightHolder ;
    private TxtRightPicLeftHolder txtRightPicLeftHolder ;
    private Mode8TwoPicHolder mode8TwoPicHolder ;
    private ProductListHolder productListHolder ;

    /**
     * Last ProductGrid holder bound. clearImages empties its two pictures.
     */
    private ProductGridHolder productGridHolder ;
    /**
     * One-shot gate for the Ad row. onBindViewHolder fills the banner only while this is true, and
     * AdHolder.initData sets it back to false. As a result, each setIsPageZero(true) lets exactly
     * one Ad bind through.
     */
    private boolean isPageZero ;
    /**
     * Image loader singleton. Every holder uses it to load remote pictures into its ImageViews.
     */
    private ImageLoader appConfig = null ;
    /**
     * Passed unchanged to ProductTypeGridAdapter when a ShortcutHolder is built. This class reads
     * it nowhere else.
     */
    private int listMode = 0 ;

    /**
     * Counts handed to the ShopCart grid adapter at bind time. The field is null until
     * setIndexCount is called, and a later call only reaches ShopCart rows bound after it.
     */
    private ProductIndexCountEnitity indexCount ;

    /**
     * One image span per promotion flag, built in setAppendImgFlag. Each is laid over its matching
     * placeholder text in a product title.
     */
    private CenteredImageSpan groupBuyFlag = null;
    private CenteredImageSpan recommendFlag = null;
    private CenteredImageSpan fastBuyFlag = null;
    private CenteredImageSpan limitBuyFlag = null;
    private CenteredImageSpan newBuyFlag = null;
    private CenteredImageSpan ladderBuyFlag = null;


    /**
     * Placeholder texts appended to a title and then covered by the matching image span, so they
     * are never shown as text. Each spelling only has to agree between its append and its indexOf
     * lookup in setTitleWithTags.
     */
    private final String groupBuyTag = "[groupbuy]" ;
    private final String recommendTag = "[recommed]" ;
    private final String fastBuyTag = "[fastbuy]" ;
    private final String limitBuyTag = "[limitbuy]" ;
    private final String newBuyTag = "[newbuy]" ;
    private final String ladderBuyTag = "[ladderbuy]" ;
    /**
     * Scratch builder shared by the setTitleWithTags methods of both product holders. Each call
     * resets its length to zero before appending, so no placeholders carry over from a previous
     * title.
     */
    private StringBuilder tagBuilder = null ;

    private int edgePadding;

    /**
     * Only stores the counts. ShopCart rows already on screen keep the counts they were bound with
     * until they are bound again.
     */
    public void setIndexCount(ProductIndexCountEnitity indexCount) {
        this.indexCount = indexCount;
    }

    /**
     * Side length of the square small pictures in the one-big-two-small layouts, also handed to
     * the ProductListAdapter4 grids.
     */
    private int itemPicSize = 0 ;
    /**
     * Square size of each ProductGridHolder picture. initparams fills it from the display width
     * rather than from containerWidth.
     */
    private IntPair thumbSize;

    /**
     * Stores the inputs, then derives every size, listener and icon the holders need. This work
     * has to finish here because RecyclerView builds holders later, and their constructors read
     * itemPicSize, thumbSize, containerWidth and both click listeners without further checks.
     */
    public ProductIndexAdapter(Context context, List items, int containerWidth, double longitude, double latitude, int listMode) {
        this.context = context;
        this.items = items;
        this.containerWidth = containerWidth ;
        this.longitude = longitude;
        this.latitude = latitude;
        this.listMode = listMode ;

        // A quarter of the container plus 10dp. For containerWidth 1080 at density 3 this gives
        // 270 + 30 = 300 px.
        this.itemPicSize = (int) (containerWidth / 4.0f) + NavigationBarUtils.dpToPx(context, 10);

        // Singleton loader that every holder's initData uses for pictures.
        appConfig = ImageLoader.getInstance();
        inflater = LayoutInflater.from(this.context);
        // A single tag-driven link listener serves every text cell of the one-big-two-small
        // layouts.
        linkClickListener = new LinkTagClickListener();
        edgePadding = NavigationBarUtils.dpToPx(this.context, 15);
        // Must run before any holder exists: it creates productClickListener, which
        // ProductListHolder and ProductGridHolder attach in their constructors, and thumbSize,
        // which ProductGridHolder reads.
        initparams();
        // Builds the six title icon spans and the shared tag builder used by setTitleWithTags.
        setAppendImgFlag(this.context);

    }

    /**
     * @description 初始化各种图标大小
     */
    private void initparams() {

        // Shared by every product row and grid cell. It reads the product from the clicked view's
        // tag, so one instance is enough.
        productClickListener = new ProductClickListener();
        // Uses the whole display width, not containerWidth, so grid thumbnails follow the screen
        // even when the container is narrower.
        DisplayMetrics displayMetrics = NavigationBarUtils.getDisplayMetrics2(context);
        int margin = NavigationBarUtils.dpToPx(context, 5);
        // Half the screen width minus a 5dp gap, so two thumbnails fit side by side. At 1080 px
        // wide and density 3 this is (1080 - 15) / 2 = 532 px, because integer division drops the
        // half pixel.
        int thumbSz = (displayMetrics.widthPixels - margin) / 2;
        thumbSize = new IntPair(thumbSz, thumbSz);
    }

    /**
     * @description 附加图标
     */
    private void setAppendImgFlag(Context context){

        // Created once and reused for every title. setTitleWithTags clears it at the start of each
        // call.
        tagBuilder = new StringBuilder();
        // All six icons share one 13dp square size so they line up with each other and with the
        // title text.
        int tagSize = NavigationBarUtils.dpToPx(context, 13);

        // A drawable's bounds are empty until set, so each icon gets explicit 13dp bounds before
        // it is wrapped in its span; otherwise it would have no size to draw at.
        Drawable gDrawable = context.getDrawable(R.mipmap.commodity_03);
        gDrawable.setBounds(0, 0, tagSize, tagSize);
        groupBuyFlag = new CenteredImageSpan(gDrawable);

        Drawable rDrawable = context.getDrawable(R.mipmap.commodity_05);
        rDrawable.setBounds(0, 0, tagSize, tagSize);
        recommendFlag = new CenteredImageSpan(rDrawable);

        Drawable fDrawable = context.getDrawable(R.mipmap.commodity_13);
        fDrawable.setBounds(0, 0, tagSize, tagSize);
        fastBuyFlag = new CenteredImageSpan(fDrawable);

        Drawable lDrawable = context.getDrawable(R.mipmap.commodity_07);
        lDrawable.setBounds(0, 0, tagSize, tagSize);
        limitBuyFlag = new CenteredImageSpan(lDrawable);

        Drawable nDrawable = context.getDrawable(R.mipmap.commodity_new_buy_flag);
        nDrawable.setBounds(0, 0, tagSize, tagSize);
        newBuyFlag = new CenteredImageSpan(nDrawable);

        Drawable ldDrawable = context.getDrawable(R.mipmap.order_list_lad_flag);
        ldDrawable.setBounds(0, 0, tagSize, tagSize);
        ladderBuyFlag = new CenteredImageSpan(ldDrawable);
    }

    @Override
    public int getItemCount() {
        // A null items list gives zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's index_type is used directly as the view type. onCreateViewHolder therefore
        // receives the same code and maps it with ProductModeType.fromCode.
        ProductIndexEntity productIndexEntity = (ProductIndexEntity) items.get(position);
        return productIndexEntity.getIndex_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class created for the same mode, remembers it in the
        // matching field for clearImages and the timer methods, and then binds it. HeadLineView
        // and any mode without a case reach default, and their rows show their layout unchanged.
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);

        ProductModeType mode = ProductModeType.fromCode(entity.getIndex_type());
        switch (mode) {
            case Ad:
                // The holder is remembered even when the gate below skips binding, so startTimer
                // and stopTimer can still reach a banner filled earlier.
                adHolder = ((AdHolder) holder);
                // Ad rows are refilled only while isPageZero is true. AdHolder.initData clears the
                // flag, so later rebinds of this row, such as after it scrolls back into view,
                // keep the carousel they already have.
                if(isPageZero){
                    adHolder.initData(entity);
                }
                break;
            case ShortCut:
                // Shortcut rows bind through fillData, which rebuilds the list the shortcut grid
                // adapter was given.
                shortcutHolder = ((ShortcutHolder) holder);
                shortcutHolder.fillData(entity);
                break;
            case ShopCart:
                shopCartHolder = ((ShopCartHolder) holder);
                shopCartHolder.initData(entity);
                break;
            case OneBigTwoSmall:
                oneBigTwoSmallHolder = ((OneBigTwoSmallHolder) holder);
                oneBigTwoSmallHolder.initData(entity);
                break;
            case OneBigTwoSmallNoTxt:
                oneBigTwoSmallNoTxtHolder = ((OneBigTwoSmallNoTxtHolder) holder);
                oneBigTwoSmallNoTxtHolder.initData(entity);
                break;
            case TwoSmallOneBig:
                twoSmallOneBigHolder = ((TwoSmallOneBigHolder) holder);
                twoSmallOneBigHolder.initData(entity);
                break;
            case TwoSmallOneBigNoTxt:
                twoSmallOneBigNoTxtHolder = ((TwoSmallOneBigNoTxtHolder) holder);
                twoSmallOneBigNoTxtHolder.initData(entity);
                break;
            case TwoLineEightPic:
                twoLineEightPicHolder = ((TwoLineEightPicHolder) holder);
                twoLineEightPicHolder.initData(entity);
                break;
            case TwoLineEightPicNoTxt:
                twoLineEightPicNoTxtHolder = ((TwoLineEightPicNoTxtHolder) holder);
                twoLineEightPicNoTxtHolder.initData(entity);
                break;
            case TxtLeftPicRight:
                txtLeftPicRightHolder = (TxtLeftPicRightHolder) holder;
                txtLeftPicRightHolder.initData(entity);
                break;
            case TxtRightPicLeft:
                txtRightPicLeftHolder = (TxtRightPicLeftHolder) holder;
                txtRightPicLeftHolder.initData(entity);
                break;
            case ThreePicInLine:
                threePicHolder = (ThreePicHolder) holder;
                threePicHolder.initData(entity);
                break;
            case MODE8TwoPic:
                mode8TwoPicHolder = (Mode8TwoPicHolder) holder;
                mode8TwoPicHolder.initData(entity);
                break;
            case ProductList:
                productListHolder = (ProductListHolder) holder;
                productListHolder.initData(entity);
                break;
            case ProductGrid:
                productGridHolder = (ProductGridHolder) holder;
                productGridHolder.initData(entity);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each mode pairs a layout with its holder. TwoLineEightPic and its NoTxt twin share
        // product_item_mode_5, and ShopCart, TxtLeftPicRight and TxtRightPicLeft share
        // product_item_shoppe_type; those holders differ only in the grid adapter they build.
        // Inflating with a null parent means the root layout_ attributes of each layout are not
        // applied. A mode with no case leaves holder null, and null is returned.
        RecyclerView.ViewHolder holder = null;
        View v =  null ;
        ProductModeType mode = ProductModeType.fromCode(viewType);
        switch (mode) {
            case Ad:
                // Ad rows are handed to BalanceAdView later, in AdHolder.initData, which wraps
                // this whole inflated view.
                v = inflater.inflate(R.layout.public_item_balance_ad_layout, null);
                holder = new AdHolder(v);
                break;
            case ShortCut:
                v = inflater.inflate(R.layout.csl_item_tab_home_short_pager, null);
                holder = new ShortcutHolder(v);
                break;
            case ShopCart:
                v = inflater.inflate(R.layout.product_item_shoppe_type, null);
                holder = new ShopCartHolder(v);
                break;
            case OneBigTwoSmall:
                v = inflater.inflate(R.layout.product_item_mode_1, null);
                holder = new OneBigTwoSmallHolder(v);
                break;
            case OneBigTwoSmallNoTxt:
                v = inflater.inflate(R.layout.product_item_mode_3, null);
                holder = new OneBigTwoSmallNoTxtHolder(v);
                break;
            case TwoSmallOneBig:
                v = inflater.inflate(R.layout.product_item_mode_2, null);
                holder = new TwoSmallOneBigHolder(v);
                break;
            case TwoSmallOneBigNoTxt:
                v = inflater.inflate(R.layout.product_item_mode_4, null);
                holder = new TwoSmallOneBigNoTxtHolder(v);
                break;
            case TwoLineEightPic:
                v = inflater.inflate(R.layout.product_item_mode_5, null);
                holder = new TwoLineEightPicHolder(v);
                break;
            case TwoLineEightPicNoTxt:
                v = inflater.inflate(R.layout.product_item_mode_5, null);
                holder = new TwoLineEightPicNoTxtHolder(v);
                break;
            case TxtLeftPicRight:
                v = inflater.inflate(R.layout.product_item_shoppe_type, null);
                holder = new TxtLeftPicRightHolder(v);
                break;
            case TxtRightPicLeft:
                v = inflater.inflate(R.layout.product_item_shoppe_type, null);
                holder = new TxtRightPicLeftHolder(v);
                break;
            case ThreePicInLine:
                v = inflater.inflate(R.layout.product_item_mode_6, null);
                holder = new ThreePicHolder(v);
                break;
            case MODE8TwoPic:
                v = inflater.inflate(R.layout.product_item_mode_8, null);
                holder = new Mode8TwoPicHolder(v);
                break;
            case HeadLineView:
                // Header rows get a holder here, but onBindViewHolder has no case for them.
                v = inflater.inflate(R.layout.home_item_header_line_view, null);
                holder = new HeadLineHolder(v);
                break;
            case ProductList:
                v = inflater.inflate(R.layout.merchant_item_product_lv_item, null);
                holder = new ProductListHolder(v);
                break;
            case ProductGrid:
                v = inflater.inflate(R.layout.find_item_product_grid_mode, null);
                holder = new ProductGridHolder(v);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * @description 轮播第一张标志
     */
    public void setIsPageZero(boolean pageZero){
        // Arms the Ad gate in onBindViewHolder. Setting the flag alone changes nothing on screen
        // until the Ad row is bound again.
        this.isPageZero = pageZero ;
    }

    /***
     * @description 设置最新的坐标
     */
    public void setLocation(double longitude, double latitude) {
        // Only stores the new values. Product list rows already bound keep their distance text
        // until they are bound again, because the distance is computed in
        // ProductListHolder.initData.
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * @description 开启计时器
     */
    public void startTimer(){
        // Acts only on the last bound Ad holder. Before any Ad row has been bound, adHolder is
        // null and the call does nothing.
        if(adHolder != null){
            adHolder.startTime();
        }
    }

    /**
     * @description 停止轮播
     */
    public void stopTimer(){

        // Same reach as startTimer: only the last bound Ad holder, and nothing when none has been
        // bound.
        if(adHolder != null){
            adHolder.stopTime();
        }
    }

    /**
     * @description 清除所有加载的图片
     */
    public void clearImages(){

        // Works only through the holder fields, so it reaches one holder per layout kind, the last
        // one bound. The OneBigTwoSmallNoTxt, Mode8TwoPic, shortcut and Ad holders are not
        // visited. In the ShopCart, TxtLeftPicRight and TxtRightPicLeft grids, each cell keeps its
        // picture under head_pic_iv, and a child without that id is skipped by the null check.
        if(shopCartHolder != null && shopCartHolder.itemGrid != null){
            for(int i = 0 ; i < shopCartHolder.itemGrid.getChildCount() ;i++){
                ImageView itemPic = (ImageView) shopCartHolder.itemGrid.getChildAt(i).findViewById(R.id.head_pic_iv);
                if(itemPic != null){
                    itemPic.setImageBitmap(null);
                }
            }
        }

        // Clears the title icon and the three fixed cell pictures. The text views keep their
        // content.
        if(oneBigTwoSmallHolder != null){
            oneBigTwoSmallHolder.titleIcon.setImageBitmap(null);
            oneBigTwoSmallHolder.item1Pic.setImageBitmap(null);
            oneBigTwoSmallHolder.item2Pic.setImageBitmap(null);
            oneBigTwoSmallHolder.item3Pic.setImageBitmap(null);
        }

        if(twoLineEightPicNoTxtHolder != null){
            twoLineEightPicNoTxtHolder.titleIcon.setImageBitmap(null);
            // ProductListAdapter4 cells keep their picture under pic_iv. Cells without one return
            // null and are skipped.
            for(int i = 0 ; i < twoLineEightPicNoTxtHolder.fourGrid.getChildCount() ;i++){
                ImageView itemPic = (ImageView) twoLineEightPicNoTxtHolder.fourGrid.getChildAt(i).findViewById(R.id.pic_iv);
                if(itemPic != null){
                    itemPic.setImageBitmap(null);
                }
            }
        }

        if(twoSmallOneBigHolder != null){
            twoSmallOneBigHolder.item1Pic.setImageBitmap(null);
            twoSmallOneBigHolder.item2Pic.setImageBitmap(null);
            twoSmallOneBigHolder.item3Pic.setImageBitmap(null);
        }

        if(twoSmallOneBigNoTxtHolder != null){
            twoSmallOneBigNoTxtHolder.item1Pic.setImageBitmap(null);
            twoSmallOneBigNoTxtHolder.item2Pic.setImageBitmap(null);
            twoSmallOneBigNoTxtHolder.item3Pic.setImageBitmap(null);
        }

        if(twoLineEightPicHolder != null){
            twoLineEightPicHolder.titleIcon.setImageBitmap(null);
            for(int i = 0 ; i < twoLineEightPicHolder.fourGrid.getChildCount() ;i++){
                ImageView itemPic = (ImageView) twoLineEightPicHolder.fourGrid.getChildAt(i).findViewById(R.id.pic_iv);
                if(itemPic != null){
                    itemPic.setImageBitmap(null);
                }
            }
        }

        if(threePicHolder != null){
            threePicHolder.titleIcon.setImageBitmap(null);
            // AdBannerAdapter cells are ImageViews themselves, so they are tested with instanceof
            // rather than searched by id.
            for(int i = 0 ; i < threePicHolder.itemGrid.getChildCount() ;i++){
                ImageView itemPic =  null ;
                if(threePicHolder.itemGrid.getChildAt(i) instanceof ImageView){
                    itemPic = (ImageView) threePicHolder.itemGrid.getChildAt(i);
                }
                if(itemPic != null){
                    itemPic.setImageBitmap(null);
                }
            }
        }

        if(txtLeftPicRightHolder != null){
            txtLeftPicRightHolder.titleIcon.setImageBitmap(null);
            for(int i = 0 ; i < txtLeftPicRightHolder.itemGrid.getChildCount() ;i++){
                ImageView itemPic = (ImageView) txtLeftPicRightHolder.itemGrid.getChildAt(i).findViewById(R.id.head_pic_iv);
                if(itemPic != null){
                    itemPic.setImageBitmap(null);
                }
            }
        }

        if(txtRightPicLeftHolder != null){
            txtRightPicLeftHolder.titleIcon.setImageBitmap(null);
            for(int i = 0 ; i < txtRightPicLeftHolder.itemGrid.getChildCount() ;i++){
                ImageView itemPic = (ImageView) txtRightPicLeftHolder.itemGrid.getChildAt(i).findViewById(R.id.head_pic_iv);
                if(itemPic != null){
                    itemPic.setImageBitmap(null);
                }
            }
        }

        if(productListHolder != null){
            // Only the shop picture is cleared here. The title icons and tag chips of product rows
            // are untouched.
            productListHolder.shopIcon.setImageBitmap(null);
        }

        if(productGridHolder != null){
            // Both cells of the last bound grid row lose their picture. initData puts the
            // placeholder image back on the next bind.
            productGridHolder.recommendImg.setImageBitmap(null);
            productGridHolder.recommendImg1.setImageBitmap(null);
        }
    }

    /**
     * @descriptio 商品列表
     */
    public class ProductListHolder extends RecyclerView.ViewHolder{
        /**
         * The fields stay public so clearImages can reach shopIcon from the adapter.
         */
        public ImageView shopIcon ;
        public TextView shopTitle , shopName  , couponPrice , price , buyNum , distance ;public LinearLayout productLayout;
        public LinearLayout flagLayout;
        /**
         * Last title built by setTitleWithTags for this holder, replaced on every call.
         */
        public SpannableString titleSpan = null ;

        /**
         * The original price paint is struck through once here, and that setting persists because
         * the same TextView is reused for every bind. A tap on the row goes to
         * productClickListener, which opens the FindProdListBean that initData stores as the
         * layout's tag.
         */
        public ProductListHolder(View itemView) {
            super(itemView);
            productLayout = (LinearLayout) itemView.findViewById(R.id.product_parent_layout);
            shopIcon = (ImageView) itemView.findViewById(R.id.product_lv_icon_img);
            shopTitle = (TextView) itemView.findViewById(R.id.shop_title_tv);
            shopName = (TextView) itemView.findViewById(R.id.shop_name_tv);
            couponPrice = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            price = (TextView) itemView.findViewById(R.id.shop_price_tv);
            buyNum = (TextView) itemView.findViewById(R.id.buy_num_tv);
            distance = (TextView) itemView.findViewById(R.id.distance_tv);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price.getPaint().setAntiAlias(true);
            productLayout.setOnClickListener(productClickListener);
        }

        /**
         * @description 填充数据
         */
        public void initData(ProductIndexEntity entity) {
            // Only a FindProdListBean data object is rendered. Any other data object returns with
            // the views still showing what an earlier bind left.
            if (entity == null) {
                return;
            }

            if(entity.getDataObject() instanceof FindProdListBean){
                FindProdListBean bean = (FindProdListBean) entity.getDataObject() ;

                // Stored as the tag so the shared ProductClickListener can find which product was
                // tapped.
                productLayout.setTag(bean);
                appConfig.loadImageAdaptive(shopIcon, bean.image);
                setTitleWithTags(bean , bean.name , shopTitle );
                shopName.setText(bean.shopname);
                // This first text is always replaced by the if/else below. That check uses the
                // monthly format when the application's home result has about.sale_cnt_flag equal
                // to 1, and the plain format otherwise, including when the home result or its
                // about part is null.
                buyNum.setText(String.format(context
                        .getResources()
                        .getString(R.string.public_buy_num), "" + bean.sale_count));
                HomeResultBean indexBean = BaseApplication.getInstance().getHomeResult();
                if(indexBean != null && indexBean.getAbout() != null && indexBean.getAbout().sale_cnt_flag == 1){
                    buyNum.setText(String.format(context
                            .getResources()
                            .getString(R.string.public_buy_num_month), "" + bean.sale_count));
                }else {
                    buyNum.setText(String.format(context
                            .getResources()
                            .getString(R.string.public_buy_num), "" + bean.sale_count));
                }
                // Ladder-priced products hide the struck-through original price. All others show
                // it, shortened by SpanFormatter and then formatted by PriceFormatter.
                if(bean.ladder_buy == 1){
                    price.setVisibility(View.GONE);
                }else {
                    price.setVisibility(View.VISIBLE);
                    String productPrice = SpanFormatter.shortenLargeValue(bean.price);
                    productPrice = PriceFormatter.format(productPrice);
                    price.setText(productPrice);
                }
                // The shown price starts as jfcount with a unit suffix when jfbuy_type is 1, and
                // as discount_price otherwise. time_price then replaces it only when time_buy is 1
                // and panic_buy is not, and panic_buy_price replaces it only when panic_buy is 1
                // and time_buy is not. With both flags set, neither override runs, so a bean with
                // jfbuy_type 0, time_buy 1 and panic_buy 1 shows discount_price.
                if(bean.jfbuy_type == 1){
                    couponPrice.setText(SpanFormatter.withUnitSuffix(context, bean.jfcount+""));
                } else {

                    couponPrice.setText(
                            SpanFormatter.priceSpan(context, bean.discount_price));
                }
                if(bean.time_buy == 1 && bean.panic_buy != 1){
                    couponPrice.setText(
                            SpanFormatter.priceSpan(context, bean.time_price));
                }
                if(bean.panic_buy == 1 && bean.time_buy != 1){
                    couponPrice.setText(
                            SpanFormatter.priceSpan(context, bean.panic_buy_price));
                }
                //商品距离
                if(!TextTimeUtils.isEmptyOrNull(bean.longitude)
                        && !TextTimeUtils.isEmptyOrNull(bean.latitude)){
                    double toLongitude = Double.valueOf(bean.longitude);
                    double toLatitude = Double.valueOf(bean.latitude);
                    String distanceViewStr = AppHelper.formatGeoDistance(longitude,latitude,toLongitude,toLatitude);
                    distance.setText(distanceViewStr);
                } else {
                    distance.setText("");
                }

                // A null tag list hides the chip strip but keeps its space, because it is
                // INVISIBLE rather than GONE. A non-null list, even an empty one, clears the old
                // chips, shows the strip and adds one TextView per tag.
                if(bean.tag != null){
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for(int i = 0 ; i < bean.tag.size() ; i++ ){
                        TextView textView =  new TextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Every chip except the last gets a 5 px right gap. The value is raw
                        // pixels, not dp.
                        if(i != bean.tag.size() - 1){
                            params.rightMargin = 5 ;
                        }
                        textView.setText(bean.tag.get(i).getN());
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        if(!TextTimeUtils.isEmptyOrNull(bean.tag.get(i).getB())){
                            // mutate() gives this chip its own drawable state, so recolouring it
                            // does not recolour other views drawn from the same shape resource.
                            // The cast requires shop_send_flag_shape to inflate to a
                            // GradientDrawable.
                            GradientDrawable g = (GradientDrawable) textView.getBackground().mutate() ;
                            // Colours arrive as hex digits without the leading '#'.
                            // Color.parseColor throws IllegalArgumentException for any text it
                            // cannot parse.
                            g.setColor(Color.parseColor("#" + bean.tag.get(i).getB()));

                        }
                        // White is set first so a chip without a text colour never takes another
                        // value. A non-empty c value then overrides it.
                        textView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if(!TextTimeUtils.isEmptyOrNull(bean.tag.get(i).getC())){
                            textView.setTextColor(Color.parseColor("#" + bean.tag.get(i).getC()));
                        }
                        // Converts 10dp to pixels and back again, then passes the result to
                        // setTextSize(float), which treats it as sp.
                        textView.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 10)));
                        textView.setLayoutParams(params);
                        flagLayout.addView(textView);
                    }
                }else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * @description 设置附加图标
         */
        private void setTitleWithTags(FindProdListBean bean,String title , TextView textView) {

            // Builds the title, then a space and a placeholder for each promotion flag equal to 1,
            // in this fixed order: group, recommend, fast, limit, new, ladder. For example, title
            // "Tea" with group_buy and time_buy set gives "Tea [groupbuy] [limitbuy]". groupBuyTag
            // is then found at index 4 and spanned to 14, and limitBuyTag at 15 and spanned to 25.
            tagBuilder.setLength(0);
            tagBuilder.append(title);
            if(bean.group_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(groupBuyTag);
            }
            if(bean.recommended == 1){
                tagBuilder.append(" ");
                tagBuilder.append(recommendTag);
            }
            if(bean.panic_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(fastBuyTag);
            }
            if(bean.time_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(limitBuyTag);
            }
            if(bean.new_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(newBuyTag);
            }
            if(bean.ladder_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(ladderBuyTag);
            }

            // Span positions come from indexOf, which returns the first match. A title that itself
            // contains one of the bracketed texts gets the icon over that part of the title, and
            // the appended placeholder stays visible as text.
            titleSpan = new SpannableString(tagBuilder);
            int gIndex = tagBuilder.indexOf(groupBuyTag);
            int gEndIndex = gIndex + groupBuyTag.length();
            // indexOf returns -1 when the flag was not appended, and the guard then skips the
            // span. The end index has already been computed by that point but is not used.
            if(gIndex >= 0){
                titleSpan.setSpan(groupBuyFlag,gIndex,
                        gEndIndex,
                        1);
            }
            int recommendIndex  = tagBuilder.indexOf(recommendTag);
            int recommendEndIndex = recommendIndex + recommendTag.length();
            if(recommendIndex >= 0){
                titleSpan.setSpan(recommendFlag,recommendIndex,
                        recommendEndIndex,
                        1);
            }
            int fastBuyIndex  = tagBuilder.indexOf(fastBuyTag);
            int fastBuyEndIndex = fastBuyIndex + fastBuyTag.length();
            if(fastBuyIndex >= 0){
                titleSpan.setSpan(fastBuyFlag,fastBuyIndex,
                        fastBuyEndIndex,
                        1);
            }
            int limitBuyIndex  = tagBuilder.indexOf(limitBuyTag);
            int limitBuyEndIndex = limitBuyIndex + limitBuyTag.length();
            if(limitBuyIndex >= 0){
                titleSpan.setSpan(limitBuyFlag,limitBuyIndex,
                        limitBuyEndIndex,
                        1);
            }
            int newBuyIndex  = tagBuilder.indexOf(newBuyTag);
            int newBuyEndIndex = newBuyIndex + newBuyTag.length();
            if(newBuyIndex >= 0){
                titleSpan.setSpan(newBuyFlag,newBuyIndex,
                        newBuyEndIndex,
                        1);
            }
            int ladderBuyIndex  = tagBuilder.indexOf(ladderBuyTag);
            int ladderBuyEndIndex = ladderBuyIndex + ladderBuyTag.length();
            if(ladderBuyIndex >= 0){
                titleSpan.setSpan(ladderBuyFlag,ladderBuyIndex,
                        ladderBuyEndIndex,
                        1);
            }
            // Setting a new spanned text replaces the whole title, so icons from a product shown
            // earlier in this recycled view do not survive.
            textView.setText(titleSpan);

        }
    }


    /**
     * One row holding two product cells side by side. The data object is a List of up to two
     * FindProdListBean, and each cell keeps its own bean as its tag for ProductClickListener.
     */
    public class ProductGridHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public ImageView recommendImg ;
        public TextView title ;
        public TextView saleNum ;
        public TextView price ;
        public TextView couponPrice ;
        public LinearLayout flagLayout1 ;


        public View recommendView1;
        public ImageView recommendImg1 ;
        public TextView title1 ;
        public TextView saleNum1 ;
        public TextView price1 ;
        public TextView couponPrice1 ;
        public LinearLayout flagLayout2 ;
        public SpannableString titleSpan = null ;

        public ProductGridHolder(View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_ly);
            recommendImg = (ImageView)itemView.findViewById(R.id.recommend_img);
            // Forces the left picture to the square thumbSize from initparams, which replaces the
            // size given in the layout.
            if(thumbSize != null) {
                recommendImg.getLayoutParams().width = thumbSize.getFirst();
                recommendImg.getLayoutParams().height = thumbSize.getSecond();
            }
            title = (TextView)itemView.findViewById(R.id.fav_shop_title);
            saleNum = (TextView)itemView.findViewById(R.id.fav_shop_sale_num);
            couponPrice = (TextView)itemView.findViewById(R.id.fav_shop_coupon_price);
            price = (TextView)itemView.findViewById(R.id.fav_shop_price);
            flagLayout1 = (LinearLayout) itemView.findViewById(R.id.flag_item1_layout);

            recommendView1 = itemView.findViewById(R.id.recommend_ly1);

            // Both cells share productClickListener, which tells them apart by the bean each cell
            // holds in its tag.
            recommendView1.setOnClickListener(productClickListener);
            recommendView.setOnClickListener(productClickListener);

            recommendImg1 = (ImageView)itemView.findViewById(R.id.recommend_img1);
            if(thumbSize != null) {
                recommendImg1.getLayoutParams().width = thumbSize.getFirst();
                recommendImg1.getLayoutParams().height = thumbSize.getSecond();
            }

            title1 = (TextView)itemView.findViewById(R.id.fav_shop_title1);
            saleNum1 = (TextView)itemView.findViewById(R.id.fav_shop_sale_num1);
            couponPrice1 = (TextView)itemView.findViewById(R.id.fav_shop_coupon_price1);
            price1 = (TextView)itemView.findViewById(R.id.fav_shop_price1);
            flagLayout2 = (LinearLayout) itemView.findViewById(R.id.flag_item2_layout);

            // Both tag strips start 15dp tall. bindSecondItem then sets the second strip to 12dp
            // on every bind.
            flagLayout1.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 15);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 15);
        }

        public void initData(ProductIndexEntity bean) {
            if (bean == null) {
                return;
            }

            // Each bind first resets both cells to the placeholder picture and INVISIBLE, so a
            // recycled row does not show a previous product. Only lists of exactly one or two
            // entries are drawn: one entry fills the left cell and two fill both. An empty list,
            // or one with three or more entries, leaves both cells hidden.
            if(bean.getDataObject() instanceof List){
                // The cast is unchecked. Elements that are not FindProdListBean only fail later,
                // with ClassCastException, when passed to bindFirstItem or bindSecondItem.
                List<FindProdListBean> prods = (List<FindProdListBean>) bean.getDataObject();
                recommendImg.setImageResource(R.mipmap.cs_pub_default_pic);
                recommendImg1.setImageResource(R.mipmap.cs_pub_default_pic);

                recommendView.setVisibility(View.INVISIBLE);
                recommendView1.setVisibility(View.INVISIBLE);

                if(prods != null){

                    if(prods.size() == 2){

                        bindFirstItem(prods.get(0));
                        bindSecondItem(prods.get(1));

                    }else if(prods.size() == 1){
                        bindFirstItem(prods.get(0));
                    }

                }
            }
        }

        /**
         * A null entry leaves the left cell hidden, as the reset in initData left it. Unlike
         * ProductListHolder, the coupon price here switches to time_price whenever time_buy is 1,
         * whatever panic_buy is, and panic_buy_price is never shown.
         */
        public final void bindFirstItem(FindProdListBean item){

            if(item != null){
                recommendView.setTag(item);
                recommendView.setVisibility(View.VISIBLE);
                appConfig.loadImageAdaptive(recommendImg,item.middle_image);
                setTitleWithTags(item , item.name , title);
                // Overwritten by the if/else below, which picks the monthly format when the home
                // result's about.sale_cnt_flag is 1 and the plain format in every other case.
                saleNum.setText(String.format(context
                        .getResources()
                        .getString(R.string.public_buy_num), "" + item.sale_count));

                HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
                if(bean != null && bean.getAbout() != null && bean.getAbout().sale_cnt_flag == 1){
                    saleNum.setText(String.format(context
                            .getResources()
                            .getString(R.string.public_buy_num_month), "" + item.sale_count));
                }else {
                    saleNum.setText(String.format(context
                            .getResources()
                            .getString(R.string.public_buy_num), "" + item.sale_count));
                }

                if(item.jfbuy_type == 1){

                    couponPrice.setText(SpanFormatter.withUnitSuffix(context, item.jfcount+""));

                }else {

                    couponPrice.setText(
                            SpanFormatter.priceSpan(context, item.discount_price));

                }

                if(item.time_buy == 1){
                    couponPrice.setText(
                            SpanFormatter.priceSpan(context, item.time_price + ""));
                }

                // A null tag list hides the left strip but keeps its space. Any other list, even
                // an empty one, rebuilds the chips and shows the strip.
                if(item.tag != null){
                    flagLayout1.removeAllViews();
                    flagLayout1.setVisibility(View.VISIBLE);
                    for(int i = 0 ; i < item.tag.size() ; i++ ){
                        TextView textView =  new TextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        if(i != item.tag.size() - 1){
                            params.rightMargin = 5 ;
                        }
                        textView.setText(item.tag.get(i).getN());
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);

                        if(!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getB())){
                            GradientDrawable g = (GradientDrawable) textView.getBackground().mutate() ;
                            g.setColor(Color.parseColor("#" + item.tag.get(i).getB()));
                        }

                        textView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if(!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getC())){
                            textView.setTextColor(Color.parseColor("#" + item.tag.get(i).getC()));
                        }
                        textView.setMaxLines(1);
                        // Chip text here is a fixed 9dp with an explicit unit, unlike the
                        // round-trip size used in product list rows.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
                        textView.setLayoutParams(params);
                        flagLayout1.addView(textView);
                    }
                }else {
                    flagLayout1.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Does the same for the right cell as bindFirstItem does for the left, writing only the
         * views ending in 1 and flagLayout2. A null entry leaves the right cell hidden.
         */
        public final void bindSecondItem(FindProdListBean item){

            if(item != null){

                recommendView1.setTag(item);
                recommendView1.setVisibility(View.VISIBLE);
                appConfig.loadImageAdaptive(recommendImg1,item.middle_image);
                setTitleWithTags(item , item.name , title1);
                HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
                if(bean != null && bean.getAbout() != null && bean.getAbout().sale_cnt_flag == 1){
                    saleNum1.setText(String.format(context
                            .getResources()
                            .getString(R.string.public_buy_num_month), "" + item.sale_count));
                }else {
                    saleNum1.setText(String.format(context
                            .getResources()
                            .getString(R.string.public_buy_num), "" + item.sale_count));
                }

                if(item.jfbuy_type == 1){

                    couponPrice1.setText(SpanFormatter.withUnitSuffix(context, item.jfcount+""));
                }else {

                    couponPrice1.setText(
                            SpanFormatter.priceSpan(context, item.discount_price));
                }

                if(item.time_buy == 1){
                    couponPrice1.setText(
                            SpanFormatter.priceSpan(context, item.time_price+""));
                }

                // Shrinks the right strip from the constructor's 15dp to 12dp on every bind. The
                // left strip keeps 15dp.
                flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 12);
                if(item.tag != null){

                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for(int i = 0 ; i < item.tag.size() ; i++ ){
                        TextView textView =  new TextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        if(i != item.tag.size() - 1){
                            params.rightMargin = 5 ;
                        }
                        textView.setText(item.tag.get(i).getN());
                        textView.setMaxLines(1);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        if(!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getB())){
                            GradientDrawable g2 = (GradientDrawable) textView.getBackground().mutate() ;
                            g2.setColor(Color.parseColor("#" + item.tag.get(i).getB()));
                        }
                        textView.setTextColor(context.getResources().getColor(android.R.color.white));
                        if(!TextTimeUtils.isEmptyOrNull(item.tag.get(i).getC())){
                            textView.setTextColor(Color.parseColor("#" + item.tag.get(i).getC()));
                        }
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
                        textView.setLayoutParams(params);
                        flagLayout2.addView(textView);
                    }
                }else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            }
        }
        /**
         * @description 设置附加图标
         */
        public final void setTitleWithTags(FindProdListBean bean,String title , TextView textView) {



            // Same placeholder-and-span procedure as ProductListHolder.setTitleWithTags, using the
            // shared tagBuilder. When both cells are bound, the second call replaces titleSpan,
            // but the first title already has its text set, so only the field changes.
            tagBuilder.setLength(0);
            tagBuilder.append(title);
            if(bean.group_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(groupBuyTag);
            }
            if(bean.recommended == 1){
                tagBuilder.append(" ");
                tagBuilder.append(recommendTag);
            }
            if(bean.panic_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(fastBuyTag);
            }
            if(bean.time_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(limitBuyTag);
            }
            if(bean.new_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(newBuyTag);
            }
            if(bean.ladder_buy == 1){
                tagBuilder.append(" ");
                tagBuilder.append(ladderBuyTag);
            }

            // Placeholder positions come from the first indexOf match, so a title that itself
            // contains a bracketed placeholder text gets the icon there instead.
            titleSpan = new SpannableString(tagBuilder);
            int gIndex = tagBuilder.indexOf(groupBuyTag);
            int gEndIndex = gIndex + groupBuyTag.length();
            if(gIndex >= 0){
                titleSpan.setSpan(groupBuyFlag,gIndex,
                        gEndIndex,
                        1);
            }
            int recommendIndex  = tagBuilder.indexOf(recommendTag);
            int recommendEndIndex = recommendIndex + recommendTag.length();
            if(recommendIndex >= 0){
                titleSpan.setSpan(recommendFlag,recommendIndex,
                        recommendEndIndex,
                        1);
            }
            int fastBuyIndex  = tagBuilder.indexOf(fastBuyTag);
            int fastBuyEndIndex = fastBuyIndex + fastBuyTag.length();
            if(fastBuyIndex >= 0){
                titleSpan.setSpan(fastBuyFlag,fastBuyIndex,
                        fastBuyEndIndex,
                        1);
            }
            int limitBuyIndex  = tagBuilder.indexOf(limitBuyTag);
            int limitBuyEndIndex = limitBuyIndex + limitBuyTag.length();
            if(limitBuyIndex >= 0){
                titleSpan.setSpan(limitBuyFlag,limitBuyIndex,
                        limitBuyEndIndex,
                        1);
            }
            int newBuyIndex  = tagBuilder.indexOf(newBuyTag);
            int newBuyEndIndex = newBuyIndex + newBuyTag.length();
            if(newBuyIndex >= 0){
                titleSpan.setSpan(newBuyFlag,newBuyIndex,
                        newBuyEndIndex,
                        1);
            }
            int ladderBuyIndex  = tagBuilder.indexOf(ladderBuyTag);
            int ladderBuyEndIndex = ladderBuyIndex + ladderBuyTag.length();
            if(ladderBuyIndex >= 0){
                titleSpan.setSpan(ladderBuyFlag,ladderBuyIndex,
                        ladderBuyEndIndex,
                        1);
            }
            textView.setText(titleSpan);
        }

    }


    /**
     * @descriptio TXT/PIC
     */
    public class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {

        /**
         * Public so clearImages can empty the title icon and walk the grid's children.
         */
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView itemGrid;
        private ItemGridAdapter itemAdapter ;

        public TxtLeftPicRightHolder(View itemView) {
            super(itemView);

            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGrid = (IGridView) itemView.findViewById(R.id.item_grid_view);
            // One ItemGridAdapter per holder, created with mode 0 and the full screen width.
            // TxtRightPicLeftHolder differs only in passing mode 1.
            itemAdapter = new ItemGridAdapter(context, 0,
                    BaseApplication.getInstance().screenWidth);
        }

        /**
         * Refills the adapter with the section's links and type, then attaches it again. Type 0
         * gives no vertical spacing between grid rows, and any other type gives 1 px.
         */
        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                // Without a colour value the title keeps the colour it already has, which for a
                // recycled holder may come from an earlier section.
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }
                itemAdapter.setItems(bean.getLink(), bean.getType());

                if(bean.getType() == 0){
                    itemGrid.setVerticalSpacing(0);

                }else{
                    itemGrid.setVerticalSpacing(1);
                }
                // setAdapter runs on every bind even though the adapter object is the same, so the
                // grid picks up the links just passed to setItems.
                itemGrid.setAdapter(itemAdapter);
            }
        }
    }

    /**
     * @descriptio TXT/PIC
     */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView itemGrid;
        private ItemGridAdapter itemAdapter ;

        public TxtRightPicLeftHolder(View itemView) {
            super(itemView);

            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGrid = (IGridView) itemView.findViewById(R.id.item_grid_view);
            // Same as the text-left layout except for mode 1 passed to the grid adapter.
            itemAdapter = new ItemGridAdapter(context, 1,
                    BaseApplication.getInstance().screenWidth);
        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }
                // The section type goes to the grid adapter and also chooses the spacing below: 0
                // px for type 0, and 1 px for every other value.
                itemAdapter.setItems(bean.getLink(), bean.getType());

                if(bean.getType() == 0){
                    itemGrid.setVerticalSpacing(0);

                }else{
                    itemGrid.setVerticalSpacing(1);
                }
                itemGrid.setAdapter(itemAdapter);
            }
        }
    }


    /**
     * @descriptio 商城类型
     */
    public class ShopCartHolder extends RecyclerView.ViewHolder {

        /**
         * Public so clearImages can walk the grid's cells by id.
         */
        public ImageView titleIcon;
        public TextView titleName;
        public IGridView itemGrid ;
        private ItemGridAdapter itemAdapter ;

        public ShopCartHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGrid = (IGridView) itemView.findViewById(R.id.item_grid_view);

            // The grid is sized to the screen width minus 20dp, unlike the full-width text/picture
            // holders.
            itemAdapter = new ItemGridAdapter(context, 1,
                    BaseApplication.getInstance().screenWidth - NavigationBarUtils.dpToPx(context,20));

        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }
                itemAdapter.setItems(bean.getLink(), bean.getType());
                // Passes whatever indexCount holds at bind time, which is null if setIndexCount
                // has not been called yet.
                itemAdapter.setCountEntity(indexCount);
                itemGrid.setAdapter(itemAdapter);
            }
        }

    }

    /**
     * Titled section with one row of three equal square pictures supplied by AdBannerAdapter.
     */
    public class ThreePicHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView itemGrid ;
        private AdBannerAdapter itemAdapter ;

        private int itemSize =0 ;
        public ThreePicHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGrid = (IGridView) itemView.findViewById(R.id.item_gv);

            // Three cells, each allowing 10dp for spacing. For containerWidth 1080 at density 3,
            // (1080 - 3 * 30) / 3 = 330 px. The grid is then made exactly one cell tall, so only a
            // single row of cells fits.
            itemSize = (containerWidth - NavigationBarUtils.dpToPx(context, 10) * 3) / 3 ;

            itemGrid.getLayoutParams().height = itemSize ;

            itemAdapter = new AdBannerAdapter(context, itemSize);
        }

        private void initData(ProductIndexEntity entity){

            if(entity == null){
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }

                // Unlike the other grid holders, the adapter is attached before setItems is
                // called.
                itemGrid.setAdapter(itemAdapter);
                itemAdapter.setItems(bean.getLink());
            }

        }

    }

    /**
     * @descriptio 两张图模式
     */
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView itemGrid;
        private EbussinessAdAdapter itemAdapter ;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);

            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGrid = (IGridView) itemView.findViewById(R.id.item_gv);

            // Built with the full screen width and reused for every bind of this holder.
            itemAdapter = new EbussinessAdAdapter(context, BaseApplication.getInstance().screenWidth);
        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }

               // The links are handed over before the adapter is attached, so the grid sees them
               // as soon as it is attached.
               itemAdapter.setData(bean.getLink());
                itemGrid.setAdapter(itemAdapter);

            }
        }
    }


    /**
     * @descriptio 两排的四张图模式
     */
    public class TwoLineEightPicHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView fourGrid ;
        private ProductListAdapter4 gridAdapter ;


        public TwoLineEightPicHolder(View itemView) {
            super(itemView);

            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            fourGrid = (IGridView) itemView.findViewById(R.id.four_gridview);
            // Mode 1 and the shared itemPicSize. The NoTxt holder uses the same adapter class with
            // mode 0.
            gridAdapter = new ProductListAdapter4(context, 1, itemPicSize);

        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }

                // Every bind replaces the grid's items and attaches the same adapter again.
                gridAdapter.setItems(bean.getLink());

                fourGrid.setAdapter(gridAdapter);

            }
        }


    }


    /**
     * @descriptio 两排的四张图模式
     */
    public class TwoLineEightPicNoTxtHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView fourGrid ;

        private ProductListAdapter4 gridAdapter ;

        public TwoLineEightPicNoTxtHolder(View itemView) {
            super(itemView);

            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            fourGrid = (IGridView) itemView.findViewById(R.id.four_gridview);

            // Mode 0 is the only difference from TwoLineEightPicHolder, which inflates the same
            // layout.
            gridAdapter = new ProductListAdapter4(context, 0, itemPicSize);

        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }

                gridAdapter.setItems(bean.getLink());

                fourGrid.setAdapter(gridAdapter);

            }


        }


    }

    /**
     * @descriptio 一大两小带标题模式
     */
    public class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {
        /**
         * The title views are public so clearImages can reach titleIcon.
         */
        public ImageView titleIcon;
        public TextView titleName;
        public ImageView item1Pic, item2Pic, item3Pic;
        public TextView item1Title, item1Subtitle, item1Descp, item2Title, item2Subtitle, item2Descp, item3Title, item3Subtitle, item3Descp;
        public RelativeLayout item1Layout, item2Layout, item3Layout;
        public LinearLayout centreLayout ;

        /**
         * Sets the centre row to half of containerWidth and forces the three pictures to
         * itemPicSize squares. The three cell layouts share linkClickListener, which opens
         * whichever PublicLinkEntity initData stored as each layout's tag.
         */
        public OneBigTwoSmallHolder(View itemView) {
            super(itemView);

            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

            // For containerWidth 1080 this gives a centre row 540 px tall.
            int halfWidth =(int) (containerWidth / 2f);

             centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);

            centreLayout.getLayoutParams().height= halfWidth ;

            item1Pic.getLayoutParams().width = itemPicSize ;
            item1Pic.getLayoutParams().height = itemPicSize ;
            item2Pic.getLayoutParams().width = itemPicSize ;
            item2Pic.getLayoutParams().height = itemPicSize ;
            item3Pic.getLayoutParams().width = itemPicSize ;
            item3Pic.getLayoutParams().height = itemPicSize ;

            item1Layout.setOnClickListener(linkClickListener);
            item2Layout.setOnClickListener(linkClickListener);
            item3Layout.setOnClickListener(linkClickListener);
        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }
                // All three cells are hidden first, and only cells backed by a link are shown
                // again. A section with two links therefore leaves the third cell invisible
                // instead of showing stale content. Links beyond the third match no case and are
                // ignored.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> items = bean.getLink();

                // With no links, the section title still shows but all three cells stay hidden.
                if (items == null || items.size() <= 0) return;


                for (int i = 0; i < items.size(); i++) {

                    PublicLinkEntity link = items.get(i);
                    switch (i) {
                        case 0:
                            appConfig.loadImageAdaptive(item1Pic, link.getPic());
                            item1Title.setText(link.getTitle());
                            item1Subtitle.setText(link.getSubtitle());
                            item1Descp.setText(link.getDescp());
                            // Each colour is applied only when present. Otherwise the text keeps
                            // its current colour, which may come from a previous bind of this
                            // recycled holder.
                            if (!TextTimeUtils.isEmptyOrNull(link.gettColor())) {
                                item1Title.setTextColor(Color.parseColor("#" + link.gettColor()));

                            }
                            if (!TextTimeUtils.isEmptyOrNull(link.getScolor())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + link.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(link.getDcolor())) {
                                item1Descp.setTextColor(Color.parseColor("#" + link.getDcolor()));
                            }
                            // The link stored as the tag is what linkClickListener opens when this
                            // cell is tapped.
                            item1Layout.setTag(link);
                            item1Layout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            appConfig.loadImageAdaptive(item2Pic, link.getPic());
                            item2Title.setText(link.getTitle());
                            item2Subtitle.setText(link.getSubtitle());
                            item2Descp.setText(link.getDescp());
                            if (!TextTimeUtils.isEmptyOrNull(link.gettColor())) {
                                item2Title.setTextColor(Color.parseColor("#" + link.gettColor()));

                            }
                            if (!TextTimeUtils.isEmptyOrNull(link.getScolor())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + link.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(link.getDcolor())) {
                                item2Descp.setTextColor(Color.parseColor("#" + link.getDcolor()));
                            }
                            item2Layout.setTag(link);
                            item2Layout.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            appConfig.loadImageAdaptive(item3Pic, link.getPic());
                            item3Title.setText(link.getTitle());
                            item3Subtitle.setText(link.getSubtitle());
                            item3Descp.setText(link.getDescp());
                            if (!TextTimeUtils.isEmptyOrNull(link.gettColor())) {
                                item3Title.setTextColor(Color.parseColor("#" + link.gettColor()));

                            }
                            if (!TextTimeUtils.isEmptyOrNull(link.getScolor())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + link.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(link.getDcolor())) {
                                item3Descp.setTextColor(Color.parseColor("#" + link.getDcolor()));
                            }
                            item3Layout.setTag(link);
                            item3Layout.setVisibility(View.VISIBLE);

                            break;
                    }
                }
            }
        }
    }


    /**
     * @descriptio 一大两小带标题模式
     */
    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {
        /**
         * No per-cell text views: only the section title and three pictures.
         */
        public ImageView titleIcon;
        public TextView titleName;
        public ImageView item1Pic, item2Pic, item3Pic;
        public LinearLayout centreLayout ;

        public OneBigTwoSmallNoTxtHolder(View itemView) {
            super(itemView);

            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);

            // Integer division, so an odd containerWidth such as 1081 gives 540.
            centreLayout.getLayoutParams().height= containerWidth / 2 ;




        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();

                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }

                // All three pictures are hidden first. Only those that get a link are shown again,
                // and links beyond the third are ignored.
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);


                List<PublicLinkEntity> items = bean.getLink();

                if (items == null || items.size() <= 0) return;


                for (int i = 0; i < items.size(); i++) {
                    switch (i) {
                        case 0:
                            item1Pic.setVisibility(View.VISIBLE);
                            appConfig.loadImageAdaptive(item1Pic, items.get(i).getPic());
                            // A new LinkClickListener holding this link is created on every bind
                            // and replaces the previous one. The text variants instead use the
                            // shared listener that reads the tag.
                            item1Pic.setOnClickListener(new LinkClickListener(items.get(i)));
                            break;
                        case 1:
                            item2Pic.setVisibility(View.VISIBLE);
                            appConfig.loadImageAdaptive(item2Pic, items.get(i).getPic());
                            item2Pic.setOnClickListener(new LinkClickListener(items.get(i)));
                            break;
                        case 2:
                            item3Pic.setVisibility(View.VISIBLE);
                            appConfig.loadImageAdaptive(item3Pic, items.get(i).getPic());
                            item3Pic.setOnClickListener(new LinkClickListener(items.get(i)));
                            break;
                    }

                }
            }
        }
    }

    /**
     * @descriptio 两小边一大带标题模式的
     */
    public class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {
        public ImageView titleIcon;
        public TextView titleName;
        public ImageView item1Pic, item2Pic, item3Pic;
        public TextView item1Title, item1Subtitle, item1Descp, item2Title, item2Subtitle, item2Descp, item3Title, item3Subtitle, item3Descp;
        public RelativeLayout item1Layout, item2Layout, item3Layout;
        public LinearLayout centreLayout ;


        /**
         * Built from product_item_mode_2 and otherwise set up exactly like OneBigTwoSmallHolder: a
         * centre row of half containerWidth, itemPicSize squares, and tag-based clicks through
         * linkClickListener.
         */
        public TwoSmallOneBigHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            item1Title = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) itemView.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) itemView.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) itemView.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

            int halfWidth =(int) (containerWidth / 2f);

            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);

            centreLayout.getLayoutParams().height= halfWidth ;


            item1Pic.getLayoutParams().width = itemPicSize ;
            item1Pic.getLayoutParams().height = itemPicSize ;
            item2Pic.getLayoutParams().width = itemPicSize ;
            item2Pic.getLayoutParams().height = itemPicSize ;
            item3Pic.getLayoutParams().width = itemPicSize ;
            item3Pic.getLayoutParams().height = itemPicSize ;

            item1Layout.setOnClickListener(linkClickListener);
            item2Layout.setOnClickListener(linkClickListener);
            item3Layout.setOnClickListener(linkClickListener);

        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }
                // Cells are hidden first and shown again only for the first three links. Any
                // further links are ignored.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);


                List<PublicLinkEntity> items = bean.getLink();

                // With no links, only the section title is shown.
                if (items == null || items.size() <= 0) return;


                for (int i = 0; i < items.size(); i++) {
                    PublicLinkEntity link = items.get(i);
                    switch (i) {
                        case 0:
                            appConfig.loadImageAdaptive(item1Pic, items.get(i).getPic());
                            item1Title.setText(link.getTitle());
                            item1Subtitle.setText(link.getSubtitle());
                            item1Descp.setText(link.getDescp());
                            item1Layout.setTag(link);
                            // Colours are applied only when present, so without a value a recycled
                            // cell keeps its earlier colour.
                            if (!TextTimeUtils.isEmptyOrNull(link.gettColor())) {
                                item1Title.setTextColor(Color.parseColor("#" + link.gettColor()));

                            }
                            if (!TextTimeUtils.isEmptyOrNull(link.getScolor())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + link.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(link.getDcolor())) {
                                item1Descp.setTextColor(Color.parseColor("#" + link.getDcolor()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                            break;
                        case 1:

                            appConfig.loadImageAdaptive(item2Pic, items.get(i).getPic());
                            item2Title.setText(link.getTitle());
                            item2Subtitle.setText(link.getSubtitle());
                            item2Descp.setText(link.getDescp());
                            if (!TextTimeUtils.isEmptyOrNull(link.gettColor())) {
                                item2Title.setTextColor(Color.parseColor("#" + link.gettColor()));

                            }
                            if (!TextTimeUtils.isEmptyOrNull(link.getScolor())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + link.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(link.getDcolor())) {
                                item2Descp.setTextColor(Color.parseColor("#" + link.getDcolor()));
                            }
                            item2Layout.setTag(link);
                            item2Layout.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            appConfig.loadImageAdaptive(item3Pic, link.getPic());
                            item3Title.setText(link.getTitle());
                            item3Subtitle.setText(link.getSubtitle());
                            item3Descp.setText(link.getDescp());
                            if (!TextTimeUtils.isEmptyOrNull(link.gettColor())) {
                                item3Title.setTextColor(Color.parseColor("#" + link.gettColor()));

                            }
                            if (!TextTimeUtils.isEmptyOrNull(link.getScolor())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + link.getScolor()));
                            }

                            if (!TextTimeUtils.isEmptyOrNull(link.getDcolor())) {
                                item3Descp.setTextColor(Color.parseColor("#" + link.getDcolor()));
                            }
                            item3Layout.setTag(link);
                            item3Layout.setVisibility(View.VISIBLE);

                            break;
                    }
                }
            }
        }

    }

    /**
     * @descriptio 两小边一大带标题模式的 无分类标题
     */
    public class TwoSmallOneBigNoTxtHolder extends RecyclerView.ViewHolder {
        /**
         * Public so other code in the adapter can reach the title and picture views.
         */
        public ImageView titleIcon;
        public TextView titleName;
        public ImageView item1Pic, item2Pic, item3Pic;
        public LinearLayout centreLayout ;


        public TwoSmallOneBigNoTxtHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

            centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);

            // Half of containerWidth with integer division, the same rule as the other NoTxt
            // layout.
            centreLayout.getLayoutParams().height= containerWidth / 2 ;


        }

        private void initData(ProductIndexEntity entity) {

            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof PublicTplsEntity) {
                PublicTplsEntity bean = (PublicTplsEntity) entity.getDataObject();
                appConfig.loadImageAdaptive(titleIcon, bean.getPic());
                titleName.setText(bean.getName());
                if (!TextTimeUtils.isEmptyOrNull(bean.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + bean.getColor()));

                }

                // Pictures are hidden first. Each of the first three links then makes its picture
                // visible again, with its own click listener.
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);

                List<PublicLinkEntity> items = bean.getLink();

                if (items == null || items.size() <= 0) return;


                for (int i = 0; i < items.size(); i++) {
                    switch (i) {
                        case 0:
                            item1Pic.setVisibility(View.VISIBLE);
                            appConfig.loadImageAdaptive(item1Pic, items.get(i).getPic());
                            item1Pic.setOnClickListener(new LinkClickListener(items.get(i)));
                            break;
                        case 1:
                            item2Pic.setVisibility(View.VISIBLE);
                            appConfig.loadImageAdaptive(item2Pic, items.get(i).getPic());
                            item2Pic.setOnClickListener(new LinkClickListener(items.get(i)));
                            break;
                        case 2:
                            item3Pic.setVisibility(View.VISIBLE);
                            appConfig.loadImageAdaptive(item3Pic, items.get(i).getPic());
                            item3Pic.setOnClickListener(new LinkClickListener(items.get(i)));
                            break;
                    }
                }
            }
        }
    }


    /**
     * Holds one link captured at bind time and opens it through LinkRouter with its title and
     * mapping. A null list entry would throw NullPointerException on click rather than at bind
     * time.
     */
    public class LinkClickListener implements View.OnClickListener {

        private PublicLinkEntity link;

        public LinkClickListener(PublicLinkEntity link) {
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchPublicMapping(context, link.getTitle() , link.getMapping());
        }
    }

    /**
     * Keeps only the inflated header line view. Rows of this type are never bound.
     */
    public class HeadLineHolder extends RecyclerView.ViewHolder {
        public HeadLineHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the Ad row's root view. The BalanceAdView carousel is created on the first bind with a
     * non-empty list and reused by later binds of this holder.
     */
    public class AdHolder extends RecyclerView.ViewHolder {

        private BalanceAdView banner;
        private View adView = null ;

        public AdHolder(View itemView) {
            super(itemView);
            adView = itemView ;
        }

        public void initData(ProductIndexEntity entity) {
            // The running auto-scroll is stopped and isPageZero cleared before the null and type
            // checks. An entity that ends up drawing nothing still uses up the one-shot gate.
            stopTime();
            setIsPageZero(false);
            if (entity == null) {
                return;
            }

            if (entity.getDataObject() instanceof List) {
                List images = (List) entity.getDataObject();
                // A null or empty image list returns here, leaving any existing carousel stopped
                // with its previous images.
                if(images == null || images.size() <= 0)return;
                if(banner == null){
                    // Created once per holder, so later binds hand new images to the same
                    // carousel.
                    banner = new BalanceAdView(adView);
                }
                banner.startCarousel(images);
            }
        }

        /*
        * 轮播方法
        */
        public void startTime(){
            // Restarts rather than only starts: a running auto-scroll is stopped first and then
            // started again. Nothing happens before the first non-empty bind has created the
            // carousel.
            if (banner != null){
                banner.stopAutoScroll();
                banner.startAutoScroll();
            }
        }

        /*
        * 停止轮播
        */
        public void stopTime(){
            if(banner != null){
                banner.stopAutoScroll();
            }
        }
    }


    /**
     * @descriptio 快捷入口
     */
    public class ShortcutHolder extends RecyclerView.ViewHolder {

        /**
         * Public so other code in the adapter can reach the grid and its adapter.
         */
        public IGridView shortcutGrid;
        public ProductTypeGridAdapter shortcutAdapter;
        /**
         * Replaced in the constructor before the adapter is built, so the instance from this
         * initializer is never handed to the adapter.
         */
        private List<ProdTypeEntity> shortcuts = new ArrayList<ProdTypeEntity>();


        public ShortcutHolder(View itemView) {
            super(itemView);

            shortcutGrid = (IGridView) itemView.findViewById(R.id.menu_item_girdView);
            shortcutGrid.setNumColumns(5);
            // This is the instance given to ProductTypeGridAdapter. fillData clears and refills
            // this same list instead of assigning a new one, then calls notifyDataSetChanged.
            shortcuts = new ArrayList<ProdTypeEntity>();
            shortcutAdapter = new ProductTypeGridAdapter(context, shortcuts, listMode);
            shortcutGrid.setAdapter(shortcutAdapter);
            // A fifth of the screen width divided by four. On a 1080 px screen this is 216 / 4 =
            // 54 px between columns.
            double marginT =  (NavigationBarUtils.getScreenWidth(context) / 5.0) / 4.0 ;
            shortcutGrid.setHorizontalSpacing((int) marginT );
        }

        private void fillData(ProductIndexEntity bean) {

            if (bean == null) {
                return;
            }
            if (bean.getDataObject() instanceof List) {

                // Cleared as soon as the data object is a List, so a null list still ends with an
                // empty grid after the notify.
                shortcuts.clear();
                List<ProdTypeEntity> list = (List<ProdTypeEntity>) bean.getDataObject();
                if (list != null) {
                    // Up to ten shortcuts are shown, and element 0 is never first. With more than
                    // 11 entries, elements 1 to 9 are taken and element 0 is appended last: 15
                    // entries give [1..9, 0], ten in all. With 11 or fewer entries, element 0 is
                    // dropped and the rest keep their order: 11 entries give elements 1 to 10, and
                    // a single entry gives an empty grid.
                    int length = 11;
                    if (list.size() > 11) {

                        for (int i = 1; i < length - 1; i++) {
                            shortcuts.add(list.get(i));
                        }

                        shortcuts.add(list.get(0));

                    } else {
                        for (int i = 1; i < list.size(); i++) {
                            shortcuts.add(list.get(i));
                        }
                    }
                }

                shortcutAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the product detail screen for the FindProdListBean stored as the clicked view's tag. A
     * view with no tag does nothing, and a tag of another type throws ClassCastException.
     */
    public class ProductClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FindProdListBean bean = (FindProdListBean) v.getTag();
            if (bean != null)
                ProductDetailsActivity.laucnher(context
                        , bean);
        }
    }

    /**
     * One instance serves every text cell of the one-big-two-small layouts because it reads the
     * PublicLinkEntity from the clicked view's tag on each click. A view whose tag is null or of
     * another type is ignored.
     */
    public class LinkTagClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            if(v.getTag() instanceof PublicLinkEntity){
                PublicLinkEntity entity =  (PublicLinkEntity) v.getTag() ;
                LinkRouter.launchPublicMapping(context, entity.getTitle(),  entity.getMapping());
            }

        }
    }
}

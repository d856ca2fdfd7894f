package app.ebusiness;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.event.ShopCartEvent;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util2.LogUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.callback.LoginCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.dialog.MenuDialog;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.util.SkinTheme;
import app.util.UploadPaths;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.RatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapter.PackProductAdapter;
import app.countdown.HourCountdown;
import app.util.ForumUtils;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreNewShopDetailActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import android.graphics.Paint;
import androidx.cardview.widget.CardView;
import app.timer.CountdownTimer;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import com.google.android.material.tabs.TabLayout;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.animation.DecelerateInterpolator;
import androidx.fragment.app.FragmentManager;
import app.span.ViewPagerScroller;
import app.util2.DateUtils2;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import popup.ScrollerPopup;
import java.lang.reflect.Field;
import android.widget.FrameLayout;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductListAdapter4;
import app.adapter.ProductShoppeTypeAdapter;
import app.takeaway.adapter.EbussinessAdAdapter;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import app.util2.Logger;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import app.util.ButtonStyler;

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {
    // ========== 常量定义 ==========
    public final String FORMAT_CUSTOM_1 = "[groupbuy]";
    public final String FORMAT_CUSTOM_2 = "[spike]";
    public final String FORMAT_ALL = "[bussinessall]";
    public final String FORMAT_SORT = "[spellgroupbuy]";

    // ========== 核心字段 ==========
    public List<EbussinessFloorDataEntity> items;
    public EbussinessIndexBean indexBean;
    public LayoutInflater inflater;
    public androidx.fragment.app.FragmentManager fragmentManager;
    public BaseActivity activity;
    public Context context;

    // ========== 图片加载 ==========
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * adapter has to be created on the main thread.
     */
    public Handler handler = new Handler();

    public HashMap cacheMap = new HashMap();

    // ========== 监听器 ==========
    public LinkClickListener linkClickListener;

    public View.OnClickListener btnClickListener;

    public View.OnClickListener itemClickListener;


    public PopWindowListener popWindowListener;

    public ProdActionListener productClickListener;

    public ScreenTypeListener screenTypeListener;

    public int imageHeight;
    public int headerHeight;
    public int bannerWidth;
    public int bannerHeight;
    public int buttonTextColor;
    public int buttonTextSize;
    public int cornerRadius;
    public int itemWidth;
    public int screenType;
    public int lastPosition;
    public int lastOffset;

    public Drawable activityIcon;

    public View tabFloatView;

    public View floatView;

    public HeadHolder headHolder;

    public CountdownViewHolder bottomHolder;

    public TabHeadHolder tabHeadHolder;

    public FloatHeadHolder footerHolder;

    public AdBannerHolder adHolder;

    public RecyclerView.ViewHolder shortCutHolder;

    public RecyclerView.ViewHolder conditionHolder;

    public ProductListHolder productListHolder;

    // 渐变背景
    public GradientDrawable backgroundDrawable;

    // 显示类型（0:店铺，1:产品）
    public int viewType;

    public CenteredImageSpan groupBuyFlag = null;

    public CenteredImageSpan floatStyle = null;

    public CenteredImageSpan discountFlag = null;

    public CenteredImageSpan adLoader = null;

    public String prodTitle;
    public int prodSort;
    public String shopTitle;
    public int shopSort;
    public String keyword;

    public String shopId;

    public StringBuilder priceBuilder = null;
    public SpannableString spannableTitle = null;

    // ========== 构造函数 ==========
    public EbussinessFloorAdapter5(Context context, EbussinessIndexBean indexBean, List bussinesslist, androidx.fragment.app.FragmentManager fragmentManager) {
        this.context = context;
        activity = (BaseActivity) context;
        if (bussinesslist != null) {
            items = new ArrayList<>(bussinesslist);
        }

        // viewType is still 0 here, so the first build always takes the shop branch. buildFloors
        // reads the copy just made while it assigns a fresh list to items, so the copy is consumed
        // and never shown as is.
        buildFloors(indexBean, items, viewType);
        inflater = LayoutInflater.from(context);
        this.indexBean = indexBean;
        this.fragmentManager = fragmentManager;

        initparams();
    }

    // ========== 初始化方法 ==========
    private void initparams() {
        linkClickListener = new LinkClickListener();

        DisplayMetrics dm = DimensionUtil.getDisplayMetrics(context);
        bannerHeight = dm.widthPixels;
        // bannerHeight holds the screen width. This is a quarter of it plus 10dp. For example,
        // 1080 px at density 3 gives 270 + 30 = 300.
        bannerWidth = (int) (bannerHeight * 1 / 4.0f) + DimensionUtil.dp2px(context, 10);

        context.getResources().getDimension(R.dimen.home_modular_padding);

        int screenWidth = DimensionUtil.getDisplayMetrics(context).widthPixels;

        buttonTextSize = context.getColor(R.color.gray_d9);
        cornerRadius = DimensionUtil.dp2px(BaseApplication.getInstance(), 4);

        activityIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        // buttonTextColor holds this 16dp length and becomes the icon's square bounds.
        // buttonTextSize above holds a colour.
        buttonTextColor = DimensionUtil.dp2px(context, 16);
        activityIcon.setBounds(0, 0, buttonTextColor, buttonTextColor);
        setAppendImgFlag();
        headerHeight = DimensionUtil.dp2px(context, 45);
        // Height is one third of headerHeight. For example, 45dp at density 3 is 135 px, and 135 *
        // 32 / 96 = 45.
        imageHeight = (int) (headerHeight * 32.0f / 96.0f);

    }

    /**
     * All four flags share 13dp square bounds so they line up with each other in titles. Bounds
     * are set before each span is built.
     */
    private void setAppendImgFlag() {
        priceBuilder = new StringBuilder();
        Drawable  append1 = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int dpValue = DimensionUtil.dp2px(context, 13);
        append1.setBounds(0, 0, dpValue, dpValue);
        groupBuyFlag   = new CenteredImageSpan(append1);

        Drawable  append2 = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        append2.setBounds(0, 0, dpValue, dpValue);
        floatStyle = new CenteredImageSpan(append2);

        Drawable  append3 = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        append3.setBounds(0, 0, dpValue, dpValue);
        discountFlag = new CenteredImageSpan(append3);

        Drawable  append4 = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        append4.setBounds(0, 0, dpValue, dpValue);
        adLoader = new CenteredImageSpan(append4);
    }

    public boolean flagEnabled;

    /**
     * Rebuilds items from the first floor only. Any further floors are ignored. The resulting
     * order is Ad, ShortCut, InStoreCondition, then one row per entry. For example, ads, menu and
     * two products on tab 1 give [Ad, ShortCut, InStoreCondition, InStoreShop, InStoreShop].
     */
    public void buildFloors(EbussinessIndexBean inIndexBean,List floorlist, int currentTab) {
        this.indexBean = inIndexBean;
        items = new ArrayList<>();
        List<EbussinessFloorDataEntity> floors = floorlist;

        if(floors != null){
            // A non-empty list must have non-null module data on its first floor, because
            // getModule_data() is dereferenced without a check.
            if(floors.size() > 0 && floors.get(0).getModule_data().getProd() != null && floors.get(0).getModule_data().getProd().getData() != null){
                // Titles and sort values are captured for both prod and shop whatever the current
                // tab is.
                prodTitle = floors.get(0).getModule_data().getProd().getTname();
                prodSort = floors.get(0).getModule_data().getProd().getSort();
            }
            if(floors.size() > 0 && floors.get(0).getModule_data().getShop() != null && floors.get(0).getModule_data().getShop().getData() != null){
                shopTitle = floors.get(0).getModule_data().getShop().getTname();
                shopSort = floors.get(0).getModule_data().getShop().getSort();
            }

            // Only tabs 1 and 0 add rows. Any other value leaves just the Ad and ShortCut headers.
            if (currentTab == 1){

                if(floors.size() > 0 && floors.get(0).getModule_data().getProd() != null && floors.get(0).getModule_data().getProd().getData() != null){
                    EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();

                    // The condition row is added whenever the data list is non-null, even if it is
                    // empty.
                    vo.setTemplate(EBussinessTemplateType.InStoreCondition.getCode());
                    items.add(0, vo);

                    if(floors.get(0).getModule_data().getProd().getData().size() > 0){

                        List<EbInStoreProdDataBean> listtmp =  floors.get(0).getModule_data().getProd().getData();
                        for(int i=0;i< listtmp.size();i++){
                            EbussinessFloorDataEntity linkVO = new EbussinessFloorDataEntity();

                            // Product entries reuse the InStoreShop template. They differ only in
                            // which bean is set.
                            linkVO.setTemplate(EBussinessTemplateType.InStoreShop.getCode());

                            EbInStoreProdDataBean linkButton = listtmp.get(i);
                            // Null entries are skipped, so the row count can be lower than the
                            // data size.
                            if(null != linkButton){
                                linkVO.setInStoreProdBean(linkButton);
                                items.add(linkVO);
                            }
                        }
                    }
                }
            }else if (currentTab == 0){
                if(floors.size() > 0 && floors.get(0).getModule_data().getShop() != null && floors.get(0).getModule_data().getShop().getData() != null){
                    EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();
                    vo.setTemplate(EBussinessTemplateType.InStoreCondition.getCode());
                    items.add(0, vo);
                    if(floors.get(0).getModule_data().getShop().getData().size() > 0){
                        List<EbInStoreShopDataBean> listtmp =  floors.get(0).getModule_data().getShop().getData();
                        for(int i=0;i< listtmp.size();i++){
                            EbussinessFloorDataEntity linkVO = new EbussinessFloorDataEntity();
                            linkVO.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                            EbInStoreShopDataBean linkButton = listtmp.get(i);
                            if(null != linkButton){
                                linkVO.setInStoreShopBean(linkButton);
                                items.add(linkVO);
                            }
                        }
                    }
                }
            }

        }


        // Inserted at 0 before the Ad check, so Ad ends up first and ShortCut second.
        if(inIndexBean != null && inIndexBean.getMenu() != null && !inIndexBean.getMenu().isEmpty()){
            EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();
            vo.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            items.add(0, vo);
        }


        if(inIndexBean != null && inIndexBean.getAds() != null && !inIndexBean.getAds().isEmpty()){
            EbussinessFloorDataEntity vo = new EbussinessFloorDataEntity();
            vo.setTemplate(EBussinessTemplateType.Ad.getCode());
            items.add(0, vo);
        }

    }
    // ========== 设置弹窗监听器 ==========
    public void setPopWindowListener(PopWindowListener popWindowListener) {
        this.popWindowListener = popWindowListener;
    }

    // ========== 设置商品点击监听器 ==========
    public void setProductClickListener(ProdActionListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setScreenTypeListener(ScreenTypeListener screenTypeListener) {
        this.screenTypeListener = screenTypeListener;
    }

    // ========== ViewHolder 类 ==========
    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            params.height = data.getSpaceHeight();
        }
}

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * This context resolves to the adapter's field, not the constructor parameter, which is
         * out of scope here. The same colour is used for stroke and dashes, with a 5dp dash, a 5dp
         * gap and a 5dp line height.
         */
        public void initView() {
            int bgColor = context.getResources().getColor(R.color.titlebar_line_color);
            int strokeWidth = DimensionUtil.dp2px(context, 1);
            int dashWidth = DimensionUtil.dp2px(context, 5);
            int dashGap = DimensionUtil.dp2px(context, 5);

            ViewGroup.LayoutParams layoutParams = dottedLine.getLayoutParams();
            layoutParams.height = DimensionUtil.dp2px(context, 5);
            Drawable drawable = DrawableFactory.createLineDrawable(bgColor, strokeWidth, bgColor, dashWidth, dashGap);
            dottedLine.setBackground(drawable);
        }
}

    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);

            // A view can have only one parent. floatView has to leave any earlier holder before
            // addView, which throws if it still has one.
            if (floatView != null) {
                removeFloatView();
                headLayout.addView(floatView);
            }
        }

        public void refreshData( List floorList, List  prodTypeList) {

        }
}

    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);

            // HeadHolder and TabHeadHolder both adopt tabFloatView, so whichever holder is
            // constructed last ends up holding it.
            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }

        }
}

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public TabHeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            if (tabFloatView != null) {
                removeTabFloatView();
                headLayout.addView(tabFloatView);
            }

        }
}

    public class ProductListHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ShortcutPager innerAdapter;

        public ProductListHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * The first non-empty list creates the pager. Later calls only refresh it and ignore the
         * list passed in. A null or empty list leaves any existing pager untouched.
         */
        public void initData( List floorList) {
            boolean hasData = floorList != null && !floorList.isEmpty() && floorList.size() > 0;


            if (hasData) {
                if (innerAdapter == null) {
                    innerAdapter = new ShortcutPager(rootView, fragmentManager, floorList);
                } else {
                    innerAdapter.notifyDataChanged();
                }
            }

        }
}

    public class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag's type chooses which title and mapping are opened. An activity product kept
            // under the selected_item tag opens its detail page. Views with any other tag do
            // nothing.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity linkButton = (PublicLinkEntity) v.getTag();
                LinkRouter.open(context, linkButton.getTitle(), linkButton.getMapping());
            }else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity linkButton = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.open(context, linkButton.getLink_title(), linkButton.getMapping());
            }else if (v.getTag(R.id.selected_item) instanceof EbActivityProdListBean) {
                EbActivityProdListBean product = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(context, product.id, false);
            }
        }
}

    public String formatPrice(String price) {
        // An empty price is returned unchanged instead of being formatted.
        return StringUtil.isEmpty(price) ? price : PriceFormatter.format(NumberFormats.toNumber(price));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The template code doubles as the RecyclerView view type, so template codes must stay
        // distinct.
        EbussinessFloorDataEntity vo = items.get(position);
        return vo.getTemplate();
    }

    public List getmFloorList() {
        return items;
    }

    // 定时刷新
    public Runnable timeRunnable = new Runnable() {

        @Override
        public void run() {
            timeRefresh();
            handler.postDelayed(this, 1000);
        }
    };

    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed for every message, including tags that fall through
            // to default.
            activity.cancelProgressDialog();
            // msg.obj must be a NetStatus, or the cast throws.
            NetStatus netStatus = (NetStatus) msg.obj;
            // 按返回标记处理请求结果
            switch (netStatus.reponseTag) {
                case 1150994:

                    // Constants are compared first so that a null info falls through to the
                    // generic tip rather than failing.
                    if("500".equals(netStatus.info)){
                        AppToast.show(context, CartToasts.getText());
                        // Besides the toast, a ShopCartEvent is posted for code listening
                        // elsewhere.
                        EventBus.getDefault().post(new ShopCartEvent());
                    }else if("-1".equals(netStatus.info)){
                        AppToast.show(context, Messages.getFailText());
                    }else{
                        AppHelper.showToastOrFallback(context, Messages.getTipText(), netStatus.object);
                    }

                    break;

                case 2:

                    AppHelper.showToastOrFallback(context, Messages.getTipText(), netStatus.object);

                    break;
                default:
                    break;

            }

        }
    };

    // 回调接口 - 筛选类型监听器
    public interface ScreenTypeListener {
        void onScreenTypeListener(int type);
}

    // 回调接口 - 弹窗监听器
    public interface PopWindowListener {
        void popWindow();
}

    // 回调接口 - 商品点击监听器
    public interface ProdActionListener {
        void onItemclick(EbProdListBean productBean);

        void onShopCarclick(EbProdListBean productBean);

        void onPingTuanclick(EbProdListBean productBean);
}


    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {
        }
    }
    /**
     * 实线
     */
    public class DottedLineViewHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineViewHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // Only the height is set here: 1dp, or 2px at density 2.0. This holder sets no
            // drawable and shares its layout with DottedLineHolder.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this), 1.0F);
        }
    }

    /**
     * 默认
     */
    public class DefaultHolder extends RecyclerView.ViewHolder {
        public DefaultHolder(Context context, View itemView) {
            super(itemView);
        }
    }
    public int currentTab;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every element of items must be an EbussinessFloorDataEntity. An unknown template code
        // returns before the tag is set, so the reused view keeps the tag and content of its
        // previous position.
        EBussinessTemplateType type = EBussinessTemplateType.ofCode(items.get(position).getTemplate());
        if (type == null) {
            return;
        }
        EbussinessFloorDataEntity entity = items.get(position);
        // The adapter position is stored as an Integer tag on the item view.
        holder.itemView.setTag(position);
        // Each case casts the holder to the class that the matching case in onCreateViewHolder
        // built, so the two switches must stay in step; a mismatch throws ClassCastException at
        // bind time. DotLine, SolidLine and unknown codes have no case here, so their look is
        // fixed when the holder is created.
        switch (type) {
            case SHOPHEAD:
                ShopHeadHolder.refreshHead((ShopHeadHolder) holder);
                break;
            case SHOPCONDITION:
                ((ScreenTypeViewHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((TabViewHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProductViewHolder) holder).refreshData(entity.getProList());
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((SpellGroupHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((ProductFlagHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopAlbumHolder) holder).refreshData();
                break;
            case Ad:
                // Ad, ShortCut, head, tab, condition, countdown, group-buy and spike holders are
                // kept in fields. With several items of one type, only the last bound holder is
                // kept, and the timers and float-view moves act on that one.
                adHolder = (AdBannerHolder) holder;
                break;
            case ShortCut: {
                productListHolder = (ProductListHolder) holder;
                // indexBean must be set before a ShortCut or PAINBUY_SHOP_CONDITION item is bound.
                // PAINBUY_SHOP_CONDITION also needs getExpansion() to be non-null.
                productListHolder.initData(indexBean.getMenu());
            }

            break;
            case InStoreShop: {
                // With both beans null the item is left unbound and keeps whatever a recycled view
                // showed before.
                if (entity.getInStoreProdBean() == null && entity.getInStoreShopBean() == null) {
                    return;
                }
                // Binds by the holder's own class, which was chosen from currentTab when the
                // holder was built.
                if (holder instanceof InstoreShopHolder) {
                    ((InstoreShopHolder) holder).bindShop(entity.getInStoreShopBean());
                } else if (holder instanceof InstoreProductHolder) {
                    ((InstoreProductHolder) holder).bindProduct(entity.getInStoreProdBean());
                }
                break;
            }
            case InStoreCondition:
                ((ScreenTypeHolder) holder).refreshData();
                break;
            // Both tab templates share one layout and TabHeadHolder. Binding only caches the
            // holder for removeTabFloatView.
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                tabHeadHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM:
                ((ProductPairHolder) holder).refreshData(entity.getProItemList());
                break;
//商家列表
            case DBUSSLISTITEM:
                ((ShopHolder) holder).refreshData(entity.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((EmptyHolder) holder).refreshData();
                break;
//拼团
            case SPELLGROUP_SHOPTAB:
                headHolder = (HeadHolder) holder;
                break;
//抢购条件
            case PAINBUY_SHOP_CONDITION:
                // Cached so that removeFloatView can empty this layout when a later
                // FloatHeadHolder is created.
                footerHolder = (FloatHeadHolder) holder;
                footerHolder.refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((ProductViewHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                bottomHolder = (CountdownViewHolder) holder;
                bottomHolder.refreshData(entity.getActivityProItem());
                break;
            case Single:
                ((SingleTemplateViewHolder) holder).refreshData(entity);
                break;
            case L3R3:

                ((TemplateL3R3ViewHolder) holder).refreshData(entity);
                break;
            case T2B3:

                ((L3R3ViewHolder) holder).refreshData(entity);
                break;

            case T1B4:

                ((ProductViewHolder2) holder).refreshData(entity);
                break;
            case BussinessList:

                ((ShotSaleTabViewHolder) holder).refreshData(entity);
                break;
            case ProductList:

                ((HotSaleTabViewHolder) holder).refreshData(entity);
                break;
            case AssembleList:

                adHolder2 = (GroupBuyViewHolder) holder;
                adHolder2.refreshData(entity);
                break;
            case SpikeList:

                shopHolder = (SpikeViewHolder) holder;
                shopHolder.refreshData(entity);
                break;
            case AutoTransLR:

                ((AutoScrollBannerViewHolder) holder).refreshData(entity);
                break;
            case AutoTransTB:

                ((TabBannerViewHolder) holder).refreshData(entity);
                break;

            case OneBigTwoSmall:

                TripleItemViewHolder.bind((TripleItemViewHolder) holder, entity);
                break;
            case OneBigTwoSmallNoTxt:

                TripleImageViewHolder.bind((TripleImageViewHolder) holder, entity);
                break;

            case TwoSmallOneBig:

                TripleItemLineViewHolder.bind((TripleItemLineViewHolder) holder, entity);
                break;
            case TwoSmallOneBigNoTxt:

                TripleImageLineViewHolder.bind((TripleImageLineViewHolder) holder, entity);
                break;
            case TwoLineEightPic:
                RowGridHolder.bind((RowGridHolder) holder, entity);
                break;
            case TwoLineEightPicNoTxt:
                ColumnGridHolder.bind((ColumnGridHolder) holder, entity);
                break;
            case TxtLeftPicRight:
                ItemGridHolder.bind((ItemGridHolder) holder, entity);
                break;
            case TxtRightPicLeft:
                WideItemGridHolder.bind((WideItemGridHolder) holder, entity);
                break;
            case ThreePicInLine:
                SquareGridHolder.bind((SquareGridHolder) holder, entity);
                break;
            case MODE8TwoPic:

                ListHolder.bind((ListHolder) holder, entity);

                break;

            case Cutome:

                ((MagicAdHolder) holder).refreshData(entity);

                break;

            case EMPTY_SPACE:
                ((EmptySpaceHolder) holder).refreshData(entity);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type is read back as a template code, so it must be the same code
        // onBindViewHolder takes from getTemplate() for that item. A code that ofCode does not
        // know, or one with no case below, gets the empty DefaultHolder.
        EBussinessTemplateType templateType = EBussinessTemplateType.ofCode(viewType);
        LogUtil.logError("=======Home========SHOPHEAD===templateType=" + templateType);
        if (templateType != null) {
            switch (templateType) {
                case SHOPHEAD: {
                    LogUtil.logError("=======Home========SHOPHEAD====");
                    // Inflating with a null parent means the root's layout_width and layout_height
                    // are not applied, and RecyclerView gives the item default layout params.
                    // Every case in this switch inflates this way.
                    View itemView = inflater.inflate(R.layout.ebussiness_supply_template_shophead, null);
                    holder = new ShopHeadHolder(context, itemView);
                }
                break;
                case SHOPCONDITION: {
                    LogUtil.logError("=======Home========SHOPCONDITION====");
                    View itemView = inflater.inflate(R.layout.ebussiness_supply_template_prolist_condition, null);
                    holder = new ScreenTypeViewHolder(context, itemView);
                }
                break;
                case SHOPPROLIST: {
                    LogUtil.logError("=======Home========SHOPPROLIST====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new TabViewHolder(context, itemView);
                }
                break;
                case SHOPPROLISTITEM: {
                    LogUtil.logError("=======Home========SHOPPROLISTITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new ShopProductViewHolder(context, itemView);
                }
                break;
                case SPELLGROUP_SHOP_ITEM: {
                    LogUtil.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    holder = new SpellGroupHolder(context, itemView);
                }
                break;

                case GROUPBUY_SHOP_ITEM: {
                    LogUtil.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    holder = new ProductFlagHolder(context, itemView);
                }
                break;

                case SHOPPIC: {
                    LogUtil.logError("=======Home========SHOPPIC====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    holder = new ShopAlbumHolder(context, itemView);
                }
                break;

                case Ad: {
                    LogUtil.logError("=======Home========Ad====");
                    View itemView = inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    holder = new AdBannerHolder(context, itemView);
                }
                break;
                case ShortCut: {
                    LogUtil.logError("=======Home========ShortCut====");
                    View itemView = inflater.inflate(R.layout.instore_merchant_item_type_scoller, null);
                    holder = new ProductListHolder(itemView);
                }

                break;
                case InStoreShop: {
                    LogUtil.logError("=======Home========InStoreShop====");
                    // The holder class depends on currentTab at creation time: 0 gives
                    // InstoreShopHolder, 1 gives InstoreProductHolder, and any other value creates
                    // no holder. Binding checks the holder's class.
                    if (currentTab == 0) {
                        View itemView = inflater.inflate(R.layout.instore_template_shoplist_modeitem, null);
                        holder = new InstoreShopHolder(context, itemView);
                    } else if (currentTab == 1) {
                        View itemView = inflater.inflate(R.layout.instore_template_prolist_modeitem, null);
                        holder = new InstoreProductHolder(context, itemView);
                    }
                }
                break;

                case InStoreCondition: {
                    LogUtil.logError("=======Home========InStoreCondition====");
                    View itemView = inflater.inflate(R.layout.ebussiness_instore_template_prolist_condition, null);
                    holder = new ScreenTypeHolder(context, itemView);
                }
                break;
                case PROLIST_SHOPTAB:
                case BUSSLIST_SHOPTAB: {
                    View itemView = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    holder = new TabHeadHolder(context, itemView);
                }
                break;
                case DPROLISTITEM: {
                    LogUtil.logError("=======Home========DPROLISTITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    holder = new ProductPairHolder(context, itemView);
                }
                break;
                case DBUSSLISTITEM: {
                    LogUtil.logError("=======Home========DBUSSLISTITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    holder = new ShopHolder(itemView);
                }
                break;

                case SPELLGROUP_SHOPTAB_SPACE: {
                    LogUtil.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    holder = new EmptyHolder(context, itemView);
                }
                break;
//拼团
                case SPELLGROUP_SHOPTAB: {
                    LogUtil.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    holder = new HeadHolder(context, itemView);
                }
                break;
//抢购
                case PAINBUY_SHOP_CONDITION: {
                    LogUtil.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    holder = new FloatHeadHolder(context, itemView);
                }
                break;
                case PAINBUY_SHOP_ITEM: {
                    LogUtil.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    View itemView = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    holder = new ProductViewHolder(itemView);
                }
                break;

                case PAINBUY_SHOP_TIME_ITEM: {
                    LogUtil.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    View itemView = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    holder = new CountdownViewHolder(itemView);
                }
                break;
//单张图片组合模板
                case Single: {
                    LogUtil.logError("=======Home========Single====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_single, null);
                    holder = new SingleTemplateViewHolder(context, itemView);
                }
                break;

                case L3R3: {
                    LogUtil.logError("=======Home========L3R3====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    holder = new TemplateL3R3ViewHolder(context, itemView);
                }
                break;

                case T2B3: {
                    LogUtil.logError("=======Home========T2B3====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    holder = new L3R3ViewHolder(context, itemView);
                }
                break;
//上一下四组合
                case T1B4: {
                    LogUtil.logError("=======Home========T1B4====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    holder = new ProductViewHolder2(context, itemView);
                }
                break;
//商家列表
                case BussinessList: {
                    LogUtil.logError("=======Home========BussinessList====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    holder = new ShotSaleTabViewHolder(context, itemView);
                }
                break;
//商品列表
                case ProductList: {
                    LogUtil.logError("=======Home========ProductList====");
                    // Uses the same layout as SHOPPROLIST but a different holder class, so the two
                    // codes cannot be swapped in the bind switch.
                    View itemView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    holder = new HotSaleTabViewHolder(context, itemView);
                }
                break;
//拼团
                case AssembleList: {
                    LogUtil.logError("=======Home========AssembleList====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_assemblelist, null);
                    holder = new GroupBuyViewHolder(context, itemView);
                }
                break;
//秒杀
                case SpikeList: {
                    LogUtil.logError("=======Home========SpikeList====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_spikelist, null);
                    holder = new SpikeViewHolder(context, itemView);
                }
                break;
//上下自动轮播
                case AutoTransTB: {
                    LogUtil.logError("=======Home========AutoTransTB====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    holder = new TabBannerViewHolder(context, itemView);
                }
                break;
//左右自动轮播
                case AutoTransLR: {
                    LogUtil.logError("=======Home========AutoTransLR====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    holder = new AutoScrollBannerViewHolder(context, itemView);
                }
                break;

//虚线
                case DotLine: {
                    LogUtil.logError("=======Home========DotLine====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new DottedLineHolder(context, itemView);
                }
                break;
//实线
                case SolidLine: {
                    LogUtil.logError("=======Home========SolidLine====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_line, null);
                    holder = new DottedLineViewHolder(context, itemView);
                }
                break;
                case OneBigTwoSmall: {
                    LogUtil.logError("=======Home========OneBigTwoSmall====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    holder = new TripleItemViewHolder(itemView);
                }
                break;
                case OneBigTwoSmallNoTxt: {
                    LogUtil.logError("=======Home========OneBigTwoSmallNoTxt====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    holder = new TripleImageViewHolder(itemView);
                }
                break;

                case TwoSmallOneBig: {
                    LogUtil.logError("=======Home========TwoSmallOneBig====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    holder = new TripleItemLineViewHolder(itemView);
                }
                break;

                case TwoSmallOneBigNoTxt: {
                    LogUtil.logError("=======Home========TwoSmallOneBigNoTxt====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_4, null);


                    holder = new TripleImageLineViewHolder(itemView);
                }
                break;
                case TwoLineEightPic: {
                    LogUtil.logError("=======Home========TwoLineEightPic====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new RowGridHolder(itemView);
                }
                break;
                case TwoLineEightPicNoTxt: {
                    LogUtil.logError("=======Home========TwoLineEightPicNoTxt====");
                    // Uses the same layout as TwoLineEightPic; only the holder class differs.
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    holder = new ColumnGridHolder(itemView);
                }
                break;
                case TxtLeftPicRight: {

                    LogUtil.logError("=======Home========TxtLeftPicRight====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);


                    holder = new ItemGridHolder(itemView);
                }
                break;
                case TxtRightPicLeft: {

                    LogUtil.logError("=======Home========TxtRightPicLeft====");
                    // Uses the same layout as TxtLeftPicRight; only the holder class differs.
                    View itemView = inflater.inflate(R.layout.eb_product_item_shoppe_type, null);


                    holder = new WideItemGridHolder(itemView);
                }
                break;
                case ThreePicInLine: {

                    LogUtil.logError("=======Home========ThreePicInLine====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    holder = new SquareGridHolder(itemView);
                }
                break;
                case MODE8TwoPic: {

                    LogUtil.logError("=======Home========MODE8TwoPic====");
                    View itemView = inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    holder = new ListHolder(itemView);
                }
                break;

                case Cutome: {
                    LogUtil.logError("=======Home========Cutome====");
                    View itemView = inflater.inflate(R.layout.ebussiness_template_custome, null);
                    holder = new MagicAdHolder(context, itemView);
                }
                break;
                case EMPTY_SPACE: {
                    LogUtil.logError("=======Home========EMPTY_SPACE====");
                    View itemView = inflater.inflate(R.layout.recruit_main_foot, null);
                    holder = new EmptySpaceHolder(itemView);
                }

                break;


                default: {
                    LogUtil.logError("=======Home========default====");
                    View itemView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    holder = new DefaultHolder(context, itemView);
                }
                break;

            }
        } else {
            View itemView = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            holder = new DefaultHolder(context, itemView);
        }
        return holder;
    }
    public GroupBuyViewHolder adHolder2;
    public SpikeViewHolder shopHolder;

    /**
     * Empties the cached condition holder's layout and returns floatView. With no holder cached it
     * does nothing and returns null.
     */
    public View removeFloatView() {
        if (footerHolder != null) {
            footerHolder.headLayout.removeAllViews();
            return floatView;
        } else return null;
    }

    /**
     * Clears headHolder's layout if one is cached, otherwise tabHeadHolder's. It returns
     * tabFloatView, or null when neither is cached. When both are cached, only headHolder's layout
     * is emptied.
     */
    public View removeTabFloatView() {
        if (headHolder != null) {
            headHolder.headLayout.removeAllViews();
            return tabFloatView;
        } else if (tabHeadHolder != null) {
            tabHeadHolder.headLayout.removeAllViews();
            return tabFloatView;
        }
        return null;
    }

    public void startTimer() {
        if (null != adHolder) {
            adHolder.startTime();
        }
        // Removing before posting means calling startTimer twice does not leave two pending copies
        // of the runnable.
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AutoScrollBannerViewHolder) {
            AutoScrollBannerViewHolder bannerHolder = (AutoScrollBannerViewHolder) holder;
            bannerHolder.handler.removeCallbacks(bannerHolder.autoScrollTask);
            bannerHolder.handler.postDelayed(bannerHolder.autoScrollTask, bannerHolder.intervalMs);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof AutoScrollBannerViewHolder) {
            AutoScrollBannerViewHolder bannerHolder = (AutoScrollBannerViewHolder) holder;
            bannerHolder.handler.removeCallbacks(bannerHolder.autoScrollTask);
        }
    }

    public void stopTimer() {
        if (null != adHolder) {
            adHolder.stopTime();
        }
        // Cancels only a pending post of timeRunnable. Ad timing is stopped only if an Ad item has
        // been bound.
        handler.removeCallbacks(timeRunnable);
    }

    /**
     * Refreshes only the last bound spike, group-buy and countdown holders; any that has not been
     * bound yet is skipped.
     */
    public void timeRefresh() {
        if (shopHolder != null) {
            shopHolder.refreshTimeData();
        }
        if (adHolder2 != null) {
            adHolder2.refreshTime();
        }
        if (bottomHolder != null) {
            bottomHolder.refreshTime();
        }
    }

    /**
     * Stores into the viewType field, which the parameter of onCreateViewHolder hides.
     * onCreateViewHolder uses its parameter, not this field.
     */
    public void setScrollstate(int scrollstate) {
        this.viewType = scrollstate;

    }

    public int marginEnd;

    public void setOrder(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    /**
     * Only the InStoreShop cases read this. It picks the layout and holder class that are created,
     * and holders already created keep the type of the old value.
     */
    public void setTypeItemStatus(int currentTab) {
        this.currentTab = currentTab;

    }
    public AdBannerHolder adBannerHolder;
    public RecyclerView.ViewHolder sectionHolder;

    /**
     * Shop header. Its click handlers read indexBean when clicked, not when bound, so they always
     * see the current shop.
     */
    public class ShopHeadHolder extends RecyclerView.ViewHolder {
        public View headBg;
        public ImageView shopLogo;
        public ImageView goodImage;
        public TextView shopName,shopDesc,shopAddress,orderButton,contactButton,closedLabel;
        public View headSpace;

        public View shopContent;

        public LinearLayout couponLayout;

        public SingleLineFlowLayout couponFlow;

        public ImageView shopIcon;

        public ImageView addressIcon;

        public LimitScrollerView bannerScroller;
        public View dynamicAd;
        public View headBgContainer;

        public AnnouncementAdapter sectionAdapter;

        public List announcements;

        private int headWidth;
        private int headHeight;

        public ShopHeadHolder(Context itemContext, View itemView) {
            super(itemView);
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponFlow = itemView.findViewById(R.id.flowlayout_coupon);
            shopIcon= itemView.findViewById(R.id.iv_more_coupon);

            shopLogo = itemView.findViewById(R.id.shop_icon_iv);
            headBg = itemView.findViewById(R.id.shop_head_bg_fl);
            shopName = itemView.findViewById(R.id.shop_name_tv);
            goodImage = itemView.findViewById(R.id.shop_good_iv);
            bannerScroller = itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAd = itemView.findViewById(R.id.dynamic_ad);
            headBgContainer = itemView.findViewById(R.id.shop_head_bg);
            shopDesc = itemView.findViewById(R.id.shop_desc_tv);
            shopAddress = itemView.findViewById(R.id.shop_address);
            headSpace = itemView.findViewById(R.id.shop_head_space);
            orderButton = itemView.findViewById(R.id.shop_order_btn);
            closedLabel = itemView.findViewById(R.id.tv_is_close);

            addressIcon = itemView.findViewById(R.id.shop_address_icon);
            Drawable locationSrc = context.getDrawable(R.mipmap.cs_find_sq_icon);
            locationSrc.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(locationSrc);
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                // The spacer pushes content below the status bar when the bar is drawn over the
                // content. Otherwise it is a fixed 70dp.
                headSpace.getLayoutParams().height = DimensionUtil.dpToPx(context, 70) + DimensionUtil
                        .getStatusBarHeight(context);
            } else {
                headSpace.getLayoutParams().height = DimensionUtil.dpToPx(context, 70);
            }
            shopContent = itemView.findViewById(R.id.shop_content);
            shopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map opens only when the shop has both a latitude and a longitude.
                    FindMerchantBean findMerchantBean = indexBean.getShop();
                    if (findMerchantBean != null && !StringUtil.isEmptyOrNull(findMerchantBean.latitude) &&
                            !StringUtil.isEmptyOrNull(findMerchantBean.longitude)) {
                        MapNavigator.openMap(context, findMerchantBean.latitude, findMerchantBean.longitude);
                    }
                }
            });
            contactButton = itemView.findViewById(R.id.shop_conact_btn);
            int conactColor = context.getResources().getColor(R.color.order_price);
            float conactCornerRadius = DimensionUtil.dpToPx(context, 10);
            Drawable conactDrawable = DrawableFactory.createRoundDrawable(conactColor, 1, conactColor, 0, 0,
                    conactCornerRadius, conactCornerRadius, conactCornerRadius, conactCornerRadius);
            contactButton.setBackground(conactDrawable);
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConactDialog();
                }
            });
            // The contact button is hidden whenever UploadPaths.isAppOutdated() returns true.
            if (UploadPaths.isAppOutdated()) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
            }

            int buttonColor = context.getResources().getColor(R.color.orange);
            float buttonCornerRadius = DimensionUtil.dpToPx(context, 10);
            Drawable buttonDrawble = DrawableFactory.createRoundDrawable(buttonColor, 1, buttonColor, 0, 0,
                    buttonCornerRadius, buttonCornerRadius, buttonCornerRadius, buttonCornerRadius);
            orderButton.setBackground(buttonDrawble);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = indexBean.getShop();
                    // Opens hx_url with the shop name as the page title. The button is shown only
                    // when that url is set.
                    if (shop != null && !StringUtil.isEmptyOrNull(shop.hx_url)){
                        LinkRouter.openWebPage(context,shop.hx_url,shop.shopname);
                    }
                }
            });
        }

        private void callServiceShow() {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    FindMerchantBean shopObj = indexBean.getShop();
                    if (shopObj != null && !StringUtil.isEmptyOrNull(shopObj.hxuname)) {
                        // Runs only after login succeeds and needs a non-empty hxuname even for
                        // the clerk path. Shops with clerks go to the shop chat screen. Otherwise
                        // ChatManager is initialised before opening a direct chat with hxuname.
                        if (shopObj.clerk_cnt > 0) {
                            KeFuActivity.startShopChat(context,shopObj.shopid,0);
                        } else {
                            ChatManager.getInstance().init(context);
                            ChatManager.getInstance().openChat(shopObj.hxuname, false);
                        }

                    }
                }
            });
        }

        private void initCoupon(FindMerchantBean shopBean){
            // The coupon row appears only with at least one label.
            if (shopBean != null && shopBean.getCoupon_label() != null && shopBean.getCoupon_label().size() > 0){
                couponLayout.setVisibility(View.VISIBLE);
                List<EbCouponLabelBean> labels = shopBean.getCoupon_label();
                CouponHelper.showCouponTags(context,couponFlow, labels);
                couponLayout.setOnClickListener(new CouponClickListener());

            }else {
                couponLayout.setVisibility(View.GONE);
            }
        }

        private void refreshData() {
            FindMerchantBean shopObj = indexBean.getShop();
            // Without a shop nothing is updated, so a recycled holder keeps the previous bind's
            // content.
            if (shopObj == null)
                return;
            initCoupon(shopObj);
            LogUtil.logError("===暂停营业=====3===="+shopObj.shopname);
            int isclose = shopObj.isclose;
            // Only 0 and 1 change the label. Any other value leaves whatever visibility a previous
            // bind set.
            if (isclose == 0){
                closedLabel.setVisibility(View.GONE);
            }else if (isclose == 1){
                closedLabel.setVisibility(View.VISIBLE);
            }

            //去下单
            if (shopObj.is_cards_general == 1 && !StringUtil.isEmptyOrNull(shopObj.hx_url)){
                orderButton.setVisibility(View.VISIBLE);
            }else {
                orderButton.setVisibility(View.GONE);
            }

            announcements = indexBean.getAnnouncement();

            // Cleared here and set again below, after the measurement listener is registered.
            shopDesc.setText(null);
            shopName.setText(null);
            shopAddress.setText(null);


            ViewTreeObserver.OnGlobalLayoutListener m = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    headWidth = headBg.getMeasuredWidth();
                    headHeight = headBg.getMeasuredHeight();
                    ImageLoader.getInstance().loadViewBackgroundWithSize(headBgContainer,shopObj.logos,10,3,headWidth,headHeight);
                    // The listener removes itself after its first layout pass, so each refreshData
                    // call measures once. Every call registers a fresh listener.
                    headBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            };
            headBg.getViewTreeObserver().addOnGlobalLayoutListener(m);
            // The size fields start at 0 and are filled only by an earlier layout pass. On the
            // first bind the container keeps its XML size, and later binds reuse the previous
            // measurement.
            if (headHeight != 0 && headWidth != 0){
                headBgContainer.getLayoutParams().height = headHeight;
                headBgContainer.getLayoutParams().width = headWidth;
            }

            ImageLoader.getInstance().loadImageAdaptive(shopLogo, shopObj.logos);

            shopName.setText(shopObj.shopname);
            // Counts are turned into strings so both %s slots take them. collect_count 12 and
            // like_count 3 give "12人关注· 3人赞".
            String descString = String.format("%1$s人关注· %2$s人赞", shopObj.collect_count + "", shopObj.like_count + "");
            shopDesc.setText(descString);
            shopAddress.setText(shopObj.address);

            if (announcements != null) {
                bannerScroller.setVisibility(View.VISIBLE);
                bannerScroller.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item) {
                        showServiceDescriptionPopWindow(bannerScroller, announcements);
                    }
                });
                // The adapter is built only on the first bind that has announcements. Later binds
                // reuse it, together with the list it was created with.
                if (sectionAdapter == null) {
                    sectionAdapter = new AnnouncementAdapter(context, announcements);
                    bannerScroller.setDataAdapter(sectionAdapter);
                    sectionAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                    });
                }
                // Zero or one announcement leaves nothing to rotate, so scrolling is paused. A
                // null list hides the scroller instead.
                if (announcements.size() <= 1) {
                    bannerScroller.pause();
                } else {
                    bannerScroller.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE, so the header keeps its layout space when there are
                // no announcements.
                bannerScroller.setVisibility(View.INVISIBLE);
            }

            dynamicAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(v, announcements);
                    }
                }
            });

        }

        private void showServiceDescriptionPopWindow(View adViewFlipper, List list) {

            View customView = LayoutInflater.from(context)
                    .inflate(R.layout.find_product_detail_servicelist_popwindow, null);

            DisplayMetrics dm = DimensionUtil.getDisplayMetrics(context);
            // Usable height is the screen minus 110dp and the status bar. The sheet's top margin
            // is a third of it. With a 2000px screen at 3x density and a 72px status bar: 2000 -
            // 330 - 72 = 1598, so the margin is 532px.
            int height = dm.heightPixels - DimensionUtil.dpToPx(context, 110) - DimensionUtil.getStatusBarHeight
                    (context);
            final PopupWindow popWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.update();
            // PopupWindow needs a background drawable for outside touches and back presses to
            // dismiss it, even an empty one.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            View parent = customView.findViewById(R.id.forum_rewardlist_pop_main);
            ((TextView) customView.findViewById(R.id.rewardList_pop_title))
                    .setText("动态公告");
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
            ListView listView = customView.findViewById(R.id.forum_rewardList_pop_listview);
            AnnouncementAdapter2 adapter2 = new AnnouncementAdapter2(listView, list);
            listView.setAdapter(adapter2);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // Type "1" with a non-empty mapping id launches the shortcut when the mapping
                    // type is "1000" and closes the sheet. Any other mapping type opens the
                    // entity's url as a web page and leaves the sheet open. Every other type
                    // launches any non-null mapping.
                    EbussinessAnnouncementEntity entity = (EbussinessAnnouncementEntity) list.get(position);
                    if ("1".equals(entity.getType())) {
                        if (entity.getMapping() != null && !StringUtil.isEmptyOrNull(entity.getMapping().getId()) &&
                                "1000".equals(entity.getMapping().getType())) {
                            LinkRouter.launchPublicMapping(context, entity.getTitle(), entity.getMapping());
                            popWindow.dismiss();
                        } else if (entity.getMapping() != null && !StringUtil.isEmptyOrNull(entity.getMapping().getId())) {
                            LinkRouter.openWebPage(context, entity.getUrl(), entity.getTitle());
                        }
                    } else if (entity.getMapping() != null) {
                        LinkRouter.launchPublicMapping(context,entity.getTitle(), entity.getMapping());
                        popWindow.dismiss();
                    }

                }
            });
            customView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                        }
                    });
            LinearLayout mainaLayout = customView.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainaLayout
                    .getLayoutParams();
            params.setMargins(0, height / 3, 0, 0);
            Animation anim = AnimationUtils
                    .loadAnimation(customView.getContext(), R.anim.shopwindow_translate_in);

            mainaLayout.setAnimation(anim);

            // The window accepts the keyboard and resizes for it instead of being covered.
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The anchor supplies only the window token. The popup is MATCH_PARENT, so (0, 0) with
            // no gravity covers the whole window.
            popWindow.showAtLocation(adViewFlipper, Gravity.NO_GRAVITY, 0, 0);

        }

        private void showConactDialog() {
            List<OMenuItem> menuList = new ArrayList<OMenuItem>();

            OMenuItem item2 = new OMenuItem();
            item2.setId("2");
            item2.setName("拨打商家电话");
            menuList.add(item2);

            MenuDialog md = new MenuDialog(context, menuList, null);
            md.show();

            md.setMenuItemListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem item) {
                    // Any id other than "1" dials the shop. The cast requires context to be a
                    // BaseActivity, and nothing happens without a phone number.
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shop = indexBean.getShop();
                        if (shop != null && !StringUtil.isEmptyOrNull(shop.cmobile)) {
                            ((BaseActivity) context).requestPhonePerssion(shop.cmobile);
                        }

                    }
                }
            });


        }

        public final class CouponClickListener implements View.OnClickListener{

            @Override
            public void onClick(View v) {
                // Read once into a local so the null check and the call use the same reference.
                PopWindowListener listener = popWindowListener;
                if(listener == null){
                    return;
                }
                listener.popWindow();

            }
        }

        public static void refreshHead(ShopHeadHolder holder) {
            holder.refreshData();
        }
    }

    public class AdBannerHolder extends RecyclerView.ViewHolder {
        public BalanceAdView2 bannerController;
        public View bgHeadBar;
        public View bgHeadBarLy;
        public View balanceAdSpace;
        public View rootView;

        public AdBannerHolder(Context itemContext, View view) {
            super(view);
            rootView = view;
            bgHeadBar = view.findViewById(R.id.bg_head_bar);
            bgHeadBarLy = view.findViewById(R.id.bg_head_bar_ly);
            balanceAdSpace = view.findViewById(R.id.balance_ad_scroll_space);
            // Spacer height is the status bar plus 50dp, so the banner content clears both.
            balanceAdSpace.getLayoutParams().height = DimensionUtil.getStatusBarHeight(context) +
                    DimensionUtil.dpToPx(context, 50);

            this.initData();
        }

        public void initData() {

            // With no ads the controller is never created, which is why startTime and stopTime
            // check for null.
            if (indexBean.getAds() == null || indexBean.getAds().size() <= 0) {
                return;
            }

            // Three layouts. With a shop, the head bar and spacer are hidden. When isFloorLoaded()
            // is true, they are also hidden and the ads get 5dp padding. Otherwise the head bar
            // stays visible and its background follows the selected page. The controller is
            // created once, so the boolean passed on first creation is kept for this holder.
            if (indexBean.getShop() != null) {
                if (bannerController == null) {
                    bannerController = new BalanceAdView2(rootView, true);
                }
                bgHeadBarLy.setVisibility(View.GONE);
                balanceAdSpace.setVisibility(View.GONE);
                bannerController.showAds(indexBean.getAds(), null);

            } else if (isFloorLoaded()) {
                if (bannerController == null) {
                    bannerController = new BalanceAdView2(rootView, false);
                }
                bannerController.setAdPadding(DimensionUtil.dpToPx(context, 5));
                bgHeadBarLy.setVisibility(View.GONE);
                balanceAdSpace.setVisibility(View.GONE);
                bannerController.showAds(indexBean.getAds(), null);

            } else {
                if (bannerController == null) {
                    bannerController = new BalanceAdView2(rootView, false);
                }
                bgHeadBarLy.setVisibility(View.VISIBLE);
                balanceAdSpace.setVisibility(View.VISIBLE);
                bannerController.showAds(indexBean.getAds(), new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        List<AppAdvEntity> adList = indexBean.getAds();
                        if (adList.size() > 0) {
                            // The pager can report positions past the end of the list, so the
                            // index wraps. With 3 ads, position 7 selects ad 1.
                            AppAdvEntity adEntity = adList.get(position % adList.size());
                            String bannerUrl = adEntity.imageUrl;
                            // image_bac takes priority. Without it the banner image itself becomes
                            // the head bar background.
                            if (!StringUtil.isEmptyOrNull(adEntity.image_bac)) {
                                ImageLoader.getInstance().loadViewBackground(bgHeadBar, adEntity.image_bac);
                            } else {
                                ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, bannerUrl, 10, 3);
                            }

                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

        }

        public void startTime() {
            if (bannerController != null) {
                // Stopping first means a repeated call restarts auto-scroll from a stopped state.
                bannerController.stopAutoScroll();
                bannerController.startAutoScroll();
            }
        }

        public void stopTime() {
            if (bannerController != null) {
                bannerController.stopAutoScroll();
            }
        }
    }
	public Object floorDelegate;

	public class SpellGroupHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public TextView numView;
		public TextView priceView;
		public TextView originalPriceView;
		public ImageView imageView;
		public RelativeLayout buttonLayout;
        public ImageView shopIconView;
        public TextView shopNameView;
        public TextView buttonView;

        public TextView groupTypeView;

		public SpellGroupHolder(Context context, View itemView) {
			super(itemView);

			titleView = (TextView) itemView.findViewById(R.id.title_tv);
			numView = (TextView) itemView.findViewById(R.id.num_tv);
			priceView = (TextView) itemView.findViewById(R.id.price_tv);
			originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
			imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            buttonView = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeView = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            // Both listeners are shared across holders. They find their item through the
            // R.id.selected_item tag that refreshData sets.
            buttonLayout.setOnClickListener(EbussinessFloorAdapter5.getBtnClickListener(EbussinessFloorAdapter5.this));
			itemView.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
		}

        /**
         * Codes other than 1 to 5 fall back to the same label as type 1.
         */
        private String getGroupTypeLabel(int group_type){
            String groupTypeStr = "普通团";
            switch (group_type) {
                case 1:
                    groupTypeStr = "普通团";
                    break;
                case 2:
                    groupTypeStr = "随机免单团";
                    break;
                case 3:
                    groupTypeStr = "团长免单";
                    break;
                case 4:
                    groupTypeStr = "团长返佣团";
                    break;
                case 5:
                    groupTypeStr = "阶梯团";
                    break;
            }
            return groupTypeStr;
        }
		/**
		 * Works out the button state and records it in bean.btnstatus: 0 ended, 1 sold out, 2 not
		 * started with no reminder set, 3 not started with a reminder set, 4 running. The checks
		 * run in that order, so an ended activity shows as ended even when its stock is 0, and a
		 * sold-out one shows as sold out even before it starts.
		 */
		private void setBtn(final EbActivityProdListBean bean, final RelativeLayout relativeLayout, final TextView groupButton) {

			// starttime and endtime are in seconds. The 1000L makes the product long milliseconds
			// to compare with currentTimeMillis().
			if (System.currentTimeMillis() > bean.endtime * 1000L) {
				// 能选择的活动，底部按钮都应该更新
				EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this,
						DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getBackgroundColor(EbussinessFloorAdapter5.this),
								0, 0, 0, 0,
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
				relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
				groupButton.setCompoundDrawables(null, null, null, null);
				groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_over));
				// The ended branch is the only one that starts no countdown, so the refresh cycle
				// stops here.
				bean.btnstatus = 0;
			} else if (bean.onhand <= 0) {
				EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this,
						DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getBackgroundColor(EbussinessFloorAdapter5.this),
								0, 0, 0, 0,
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
								EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
				relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
				groupButton.setText("售罄");
				groupButton.setCompoundDrawables(null, null, null, null);
				// The timer still runs while sold out, so the button is re-evaluated once the
				// start or end time passes.
				countTimer(bean, groupButton, relativeLayout);
				bean.btnstatus = 1;

			} else if (System.currentTimeMillis() < bean.starttime * 1000L) {
				if (bean.isalert == 1) {
					EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this,
							DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getBackgroundColor(EbussinessFloorAdapter5.this),
									0, 0, 0, 0,
									EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
									EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
					relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
					groupButton.setCompoundDrawables(null, null, null, null);
					groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_cancel_reminder));
					bean.btnstatus = 3;
				} else {
					EbussinessFloorAdapter5.setBackgroundDrawable(EbussinessFloorAdapter5.this, DrawableFactory.createRoundDrawable(
							Color.parseColor("#32B16C"), 0, 0, 0, 0,
							EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this),
							EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this), EbussinessFloorAdapter5.getCornerRadius(EbussinessFloorAdapter5.this)));
					relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(EbussinessFloorAdapter5.this));
					groupButton.setCompoundDrawables(EbussinessFloorAdapter5.getActivityIcon(EbussinessFloorAdapter5.this), null, null, null);
					groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_reminder));
					bean.btnstatus = 2;
				}
				// Counts down to the start time. When it reaches zero, setBtn runs again and moves
				// the button to the running state.
				countTimer(bean, groupButton, relativeLayout);

			} else {
				// Counts down to the end time. When it reaches zero, setBtn switches the button to
				// the ended state.
				countTimer(bean, groupButton, relativeLayout);

				// The running state uses the shared rounded style from ViewStyles, not the
				// adapter's backgroundDrawable.
				ViewStyles.applyRoundedBackground(relativeLayout);

				groupButton.setCompoundDrawables(null, null, null, null);
				groupButton.setText(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getString(R.string.spell_group_ing));
				bean.btnstatus = 4;
			}
		}

		/**
		 * Counts to the start time if the activity has not started yet, otherwise to the end time.
		 * The length is in milliseconds. For example, starttime 1000 s read at 940 000 ms gives 60
		 * 000 ms.
		 */
		private void countTimer(EbActivityProdListBean activity, TextView holderButton, RelativeLayout buttonLayout) {

			final String activityId = activity.id;
			long currentTimeMillis = System.currentTimeMillis();
			long countdownLength;
			if (currentTimeMillis < activity.starttime * 1000L) {
				countdownLength = activity.starttime * 1000L - System.currentTimeMillis();
			} else {
				countdownLength = activity.endtime * 1000L - System.currentTimeMillis();
			}

			// Cancel any timer still bound to this button before starting a new one. Otherwise an
			// old timer could later re-run setBtn with a stale item on a reused view.
			HourCountdown oldTimer = (HourCountdown) EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).get(holderButton);
			if(oldTimer != null)
				oldTimer.cancel();
			// Ticks every 100 ms.
			final HourCountdown countdownTimer = new HourCountdown(countdownLength, 100);
			countdownTimer.start();
			EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).put(holderButton, countdownTimer);

			countdownTimer.setListenerWithLabel(new HourCountdown.HourTickListener() {
				@Override
				public void hourMinuteSecond(String hour, String minute, String second, String key) {

					// The key check ignores ticks labelled for a different activity id.
					if (key.equals(activityId)) {
						// The button refreshes only when all three parts are exactly the string
						// "0".
						if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
							setBtn(activity,buttonLayout,holderButton); //倒计时结束时刷新按钮
						}
					}
				}

			}, activityId);
		}


		public void refreshData(final EbActivityProdListBean activity) {
			if (activity != null) {
				// The tag, price, title and images are all rewritten on each bind because holders
				// are recycled.
				numView.setText("已团" + activity.totalMember + "件");
                groupTypeView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The cast requires shop_send_flag_shape to be a shape drawable.
                GradientDrawable  myGrad = (GradientDrawable) groupTypeView.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                groupTypeView.setTextColor(Color.parseColor("#FF5660"));
                groupTypeView.setText(getGroupTypeLabel(activity.group_type));
				priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), activity.price,
						18, 13, 13));
				String originalPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(activity.oldPrice));

				originalPriceView.setText("原价:" + originalPrice);

				titleView.setText(activity.name);
				ImageLoader.getInstance().loadImageAdaptive(imageView, activity.picture);

				setBtn(activity,buttonLayout,buttonView);

                shopNameView.setText(activity.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIconView, activity.logos);

				// The tag is read back by the shared button and item click listeners.
				buttonLayout.setTag(R.id.selected_item, activity);
				itemView.setTag(R.id.selected_item, activity);

			}
		}
	}
	
	
	/******************************************************************************************
	 *
	 * 普通商品样式
	 *
	 *****************************************************************************************/

	public class ProductFlagHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public TextView priceView;
		public TextView originalPriceView;
		public ImageView imageView;
		public View addCartLayout;
		public ImageView shopIconView;
		public TextView shopNameView;
		public FlowLayout flagLayout;

		public ProductFlagHolder(Context context, View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.title_tv);
			priceView = (TextView) itemView.findViewById(R.id.price_tv);
			originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
			imageView = (ImageView) itemView.findViewById(R.id.img_iv);
			addCartLayout = itemView.findViewById(R.id.btn_shopcar_ly);
			shopIconView = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
			shopNameView = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
			flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
			// Fixes the tag row at 15dp. Each tag view created in refreshData takes this same
			// height.
			flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 15);
			addCartLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final EbActivityProdListBean product = (EbActivityProdListBean) v.getTag(R.id.selected_item);
					if(product != null) {
						// Adding to the cart requires a logged-in user. The product is captured
						// when clicked, so the callback uses that product even if the row is
						// rebound meanwhile.
						LoginActivity.loginWithListener(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), new LoginCallback() {
							@Override
							public void onLogin(LoginBean user) {
								// A direct add of quantity 1 happens only when attr_flag is "0" or
								// empty and bit 0x40 of buy_type is clear. Any other product opens
								// its detail page instead.
								if (("0".equals(product.attr_flag) || TextTimeUtils.isEmptyOrNull(product.attr_flag)) && (product.buy_type & 0x40) == 0) {
									// The progress dialog is shown here. The add-cart result is
									// delivered to the adapter's handler.
									EbussinessFloorAdapter5.getBaseActivity(EbussinessFloorAdapter5.this).showProgressDialog();
									EbussinessHelper.addCart(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), user.id, product.id, null, 1,
											EbussinessFloorAdapter5.getHandler(EbussinessFloorAdapter5.this));
								} else {
									EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), product.id, true);
								}
							}
						});
					}
				}
			});
			itemView.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
		}

		public void refreshData(EbActivityProdListBean product) {
			if (product != null) {
				priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), product.price, 18, 13, 13));
				originalPriceView.setText(product.sale_count + "人已付款");

				titleView.setText(product.name);
				ImageLoader.getInstance().loadImageAdaptive(imageView, product.picture);

				shopNameView.setText(product.shopname);
				ImageLoader.getInstance().loadImageAdaptive(shopIconView, product.logos);

				addCartLayout.setTag(R.id.selected_item, product);
				itemView.setTag(R.id.selected_item, product);
				if (product.ptag != null) {
					// Old tags are removed first because the holder may have shown another
					// product's tags.
					flagLayout.removeAllViews();
					flagLayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < product.ptag.size(); i++) {
						TextView view = new TextView(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
						ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
						if (i != product.ptag.size() - 1) {
							params.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 2);
						}
						view.setText(product.ptag.get(i));
						view.setGravity(Gravity.CENTER);
						view.setBackgroundResource(R.drawable.shop_send_flag_shape);
						view.setMaxLines(1);
						GradientDrawable myGrad = (GradientDrawable) view.getBackground().mutate();
						myGrad.setColor(Color.parseColor("#FEEAEB"));
						view.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(android.R.color.white));
						view.setTextColor(Color.parseColor("#FF5660"));
						view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
						view.setLayoutParams(params);
						flagLayout.addView(view);
					}
				} else {
					// INVISIBLE, not GONE, so the row keeps its height when the product has no
					// tags.
					flagLayout.setVisibility(View.INVISIBLE);
				}
			}
		}

	}
	
	/******************************************************************************************
	 *
	 * 商家相册样式
	 *
	 *****************************************************************************************/
	public class ShopAlbumHolder extends RecyclerView.ViewHolder {

		public HomeModularTitlerView titleBar;
		public GridView shopGridView;
		public List shopPics;
		public ShopPicAdapter shopPicAdapter;

		public ShopAlbumHolder(Context context, View v) {
			super(v);

			titleBar = (HomeModularTitlerView) v.findViewById(R.id.home_moudular_title);
			// The more button always shows every shop picture, starting at index 0, even though
			// the grid shows at most four.
			titleBar.showMoreButton();
			titleBar.hideTips();
			titleBar.setTitle("商家相册");
			titleBar.setDescription("");
			titleBar.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
				@Override
				public void onClick() {
					List pictures = new ArrayList();
					// getIndexBean() and its getShop_pic() must be non-null by the time the more
					// button is tapped.
					for (EbussinessShopPicEntity pic : EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic()) {
						pictures.add(pic.getPicture());
					}
					MerchantPhotosActivity.launchActivity(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), (String[]) pictures.toArray(new String[pictures.size()]), 0);
				}
			});
			shopGridView = (GridView) v.findViewById(R.id.oneshop_gridView);
			shopGridView.setNumColumns(4);
			shopPics = new ArrayList();
			shopPicAdapter = new ShopPicAdapter(context, shopPics);
			shopGridView.setAdapter(shopPicAdapter);
		}

		/**
		 * The grid shows at most the first 4 pictures, one row of 4 columns. With no pictures the
		 * previous list and adapter are left as they are.
		 */
		public void refreshData() {
			if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this) != null
					&& EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic() != null
					&& !EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic().isEmpty()) {
				shopPics.clear();
				int length = EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic().size();
				if (length > 4) length = 4;
				for (int i = 0; i < length; i++) {
					shopPics.add(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop_pic().get(i));
				}
				shopPicAdapter.notifyDataSetChanged();
			}
		}
	}

	/******************************************************************************************
	 *
	 * 门店商家样式
	 *
	 *****************************************************************************************/
	public class InstoreShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


		public ImageView productImage; //门店LOGO
		public TextView shopNameView,saleNumView, scoreView, labelView, distanceView,packInfoView;
		public RelativeLayout contentLayout;
		public RatingBar ratingBar;
		public RecyclerView packList; //包含包装信息的商品列表
		public View instoreLine;
		public FlowLayout flagLayout;


		public InstoreShopHolder(final Context context, View itemView) {
			super(itemView);
			contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content); //内容容器
			productImage = (ImageView) itemView.findViewById(R.id.product_img); //商家图标
			shopNameView = (TextView) itemView.findViewById(R.id.tv_shop_name); //商家名称
			scoreView = (TextView) itemView.findViewById(R.id.tv_score); //评分
			labelView = (TextView) itemView.findViewById(R.id.tv_label);//标签
			packList = (RecyclerView) itemView.findViewById(R.id.lv_pack); //包含包装信息的商品列表
			saleNumView = (TextView) itemView.findViewById(R.id.sale_num); //已售
			distanceView = (TextView) itemView.findViewById(R.id.tv_distance); //距离
			ratingBar = (RatingBar) itemView.findViewById(R.id.discuss_grade_ratbar);
			packInfoView = (TextView) itemView.findViewById(R.id.tv_pack_info);
			instoreLine = itemView.findViewById(R.id.instore_line);
			flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_flowlayout); //流标签


			contentLayout.setOnClickListener(this);

		}

		/**
		 * getAvg_score() and getDistance() must be numeric strings, since Double.parseDouble
		 * throws on anything else. shopInfo.getLabel() must be non-null.
		 */
		public void bindShop(EbInStoreShopDataBean shopInfo) {
			if (shopInfo != null) {
				contentLayout.setTag(R.id.selected_item,shopInfo);

				if(!TextTimeUtils.isEmptyOrNull(shopInfo.getLogos())){
					productImage.setVisibility(View.VISIBLE);
					EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(productImage,shopInfo.getLogos());
				}else{
					productImage.setVisibility(View.GONE);
                }

				shopNameView.setText(shopInfo.getShop_name());

				// A score of exactly 0 means no score. In that case the rating bar is hidden.
				if (Double.parseDouble(shopInfo.getAvg_score()) == 0){
					scoreView.setText("暂无评分");
					scoreView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_5E6064));
					ratingBar.setVisibility(View.GONE);
				} else {
					scoreView.setText("评分"+shopInfo.getAvg_score());
					scoreView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_FF4214));
					ratingBar.setVisibility(View.VISIBLE);
					// The score is halved for the star bar. For example, a score of 9.0 gives 4.5
					// before truncation.
					ratingBar.setRating(Float.valueOf(NumberFormats.truncateFloatString(Float.valueOf(shopInfo.getAvg_score())/2)));
				}


				if (shopInfo.getLabel().length > 0){
					labelView.setVisibility(View.GONE);
					StringBuilder flagl = new StringBuilder();
					for (int a = 0; a < shopInfo.getLabel().length; a++){
						if (a%2 == 0){
							labelView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_86ABFB));
						} else {
							labelView.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.color_EF9D9D));
						}
						flagl.append(shopInfo.getLabel()[a]+"\t\t");
					}
					labelView.setText(flagl.toString());

					// Tags are rebuilt on every bind so a recycled row does not keep the previous
					// shop's tags.
					flagLayout.setVisibility(View.VISIBLE);
					flagLayout.removeAllViews();
					for (int j = 0; j < shopInfo.getLabel().length; j++){ //动态创建流标签
						View flagView = LayoutInflater.from(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this)).inflate(R.layout.instore_item_flow_flag_layout,null);
						TextView flagName = (TextView)flagView.findViewById(R.id.tv_host_searchname);
						flagName.setText(shopInfo.getLabel()[j]);
						flagLayout.addView(flagView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					}
				} else {
					flagLayout.setVisibility(View.GONE);
					labelView.setVisibility(View.GONE);
				}

				if (shopInfo.getPack_prod() != null && shopInfo.getPack_prod().size() > 0){
					instoreLine.setVisibility(View.VISIBLE);
					packInfoView.setVisibility(View.VISIBLE);
					packList.setVisibility(View.VISIBLE);
					// A new layout manager and adapter are set on each bind with a pack list,
					// replacing whatever the recycled row held.
					LinearLayoutManager layoutManager = new LinearLayoutManager(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
					layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
					packList.setLayoutManager(layoutManager);
					PackProductAdapter productAdapter = new PackProductAdapter(shopInfo.getPack_prod());
					packList.setAdapter(productAdapter);
				} else {
					instoreLine.setVisibility(View.GONE);
					packList.setVisibility(View.GONE);
					packInfoView.setVisibility(View.GONE);
				}

				saleNumView.setText("已售: "+shopInfo.getSale_count()); //已售

				// The distance is in metres. Below 1000 it is rounded up to whole metres and
				// Math.ceil keeps it a double, so 312.4 shows as "313.0m". From 1000 up it is
				// shown in km, for example 2350 becomes 2.35 before roundUpFraction.
				if (Double.parseDouble(shopInfo.getDistance()) < 1000){ //距离
					distanceView.setText(Math.ceil(Double.parseDouble(shopInfo.getDistance()))+"m");
				} else {
					distanceView.setText(NumberFormats.roundUpFraction(Double.parseDouble(shopInfo.getDistance())/1000)+"km");
				}
			}
		}

		@Override
		public void onClick(View view) {
			// The tag is only set when bindShop got a non-null shop. A click on a row bound with
			// null reads a null tag.
			if (view.getId() == R.id.rl_content) {
				EbInStoreShopDataBean shop = (EbInStoreShopDataBean) view.getTag(R.id.selected_item);
				InstoreNewShopDetailActivity.launchActivity(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),shop.getShop_id(),1);
			}
		}
	}

	/******************************************************************************************
	 *
	 * 门店商品样式
	 *
	 *****************************************************************************************/
	public class InstoreProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


		public ImageView productImage;
		public TextView nameView,nowPriceView, beforePriceView, distanceView,saleNumView,descView;
		public RelativeLayout contentLayout;


		public InstoreProductHolder(final Context context, View itemView) {
			super(itemView);
			productImage = (ImageView) itemView.findViewById(R.id.product_img);
			nameView = (TextView) itemView.findViewById(R.id.tv_good_name); //商品名称
			descView =(TextView) itemView.findViewById(R.id.tv_desc);//商品描述
			nowPriceView = (TextView) itemView.findViewById(R.id.tv_now_price);//价格
			beforePriceView = (TextView) itemView.findViewById(R.id.tv_before_price);
			saleNumView = (TextView) itemView.findViewById(R.id.sale_num); //已售
			distanceView = (TextView) itemView.findViewById(R.id.tv_distance); //距离
			contentLayout = (RelativeLayout)itemView.findViewById(R.id.rl_content);
			contentLayout.setOnClickListener(this);

		}

		/**
		 * A null bean hides the content. A later non-null bind shows it again.
		 */
		public void bindProduct(EbInStoreProdDataBean bean) {
			if (bean != null) {

				contentLayout.setVisibility(View.VISIBLE);
				contentLayout.setTag(R.id.selected_item,bean);

				EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(productImage, bean.getPicture());
				nameView.setText(bean.getName());
				descView.setText(bean.getShop_name());
				nowPriceView.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), CouponHelper.trimDecimal(bean.getPrice())));
				beforePriceView.setText(PriceFormatter.getPriceSymbol() + CouponHelper.trimDecimal(bean.getOld_price()));
				saleNumView.setText("已售:"+bean.getSale_count());

				// Below 1000 m the raw distance string goes through trimDecimal, with no rounding
				// up as in the shop row.
				if (Double.parseDouble(bean.getDistance()) < 1000){ //距离
					distanceView.setText(CouponHelper.trimDecimal(""+bean.getDistance())+"m");
				} else {
					distanceView.setText(NumberFormats.roundUpFraction(Double.parseDouble(bean.getDistance())/1000)+"km");
				}
			}else{
				contentLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.rl_content) {
				EbInStoreProdDataBean bean = (EbInStoreProdDataBean) view.getTag(R.id.selected_item);
				EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), bean.getId(), false);
			}
		}
	}
	public RecyclerView.ViewHolder floorViewHolder;
	public List dataList;

	public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		public TextView titleView;
		public View rootLayout;
		public MagicProgressBar progressBar;
		public TextView lastNumView;
		public LinearLayout buyingLayout;
		public TextView scheduleView;
		public TextView finishView;
		public TextView priceView;
		public TextView originalPriceView;
		public ImageView imageView;
		public TextView buttonText;
		public RelativeLayout buttonLayout;

		
		public ProductViewHolder(View parent){
			super(parent);
			
			titleView =  parent.findViewById(R.id.title_tv);
			rootLayout = parent.findViewById(R.id.root_ll);
			progressBar =  parent.findViewById(R.id.progressbar);
			lastNumView =  parent.findViewById(R.id.last_num_tv);
			buyingLayout = parent.findViewById(R.id.buying_ll);
			scheduleView =  parent.findViewById(R.id.schedule_tv);
			finishView =parent.findViewById(R.id.finish_tv);
			priceView =   parent.findViewById(R.id.price_tv);
			originalPriceView =  parent.findViewById(R.id.original_price_tv);
			imageView =  parent.findViewById(R.id.img_iv);
			buttonText =  parent.findViewById(R.id.btn_tv);
			buttonLayout =  parent.findViewById(R.id.btn_rl);
			
			rootLayout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
			buttonLayout.setOnClickListener(EbussinessFloorAdapter5.getBtnClickListener(EbussinessFloorAdapter5.this));
			
		}
		
		@Override
		public void onClick(View v) {
			
			
		}
		
		private void countTimer(final EbActivityProdListBean bean,final TextView timeLabelView,final RelativeLayout buttonLayout){
						
			final String id = bean.id; 
	    	
	    	CountdownTimer timer = null;
	    	
	    	long pastTime = 0;
	    	// starttime and endtime are in seconds, and 1000L turns them into long milliseconds
	    	// before comparing them with the clock. Before the start it counts to the start,
	    	// otherwise to the end.
	    	if(System.currentTimeMillis()<bean.starttime*1000L){//活动未开始
	    		pastTime = bean.starttime*1000L - System.currentTimeMillis();
	    	}else{//活动进行中
	    		pastTime = bean.endtime*1000L - System.currentTimeMillis();
	    	}
	    	
			// A recycled row reuses its label view, so any countdown already stored for that view
			// is cancelled first. Otherwise two timers would drive the same label.
			timer = (HourCountdown) EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).get(timeLabelView);
			if(null!=timer){
				timer.cancel();
			}
			
			HourCountdown countdown = new HourCountdown(pastTime,100);
			countdown.start();// 开始计算时间
			EbussinessFloorAdapter5.getCacheMap(EbussinessFloorAdapter5.this).put(timeLabelView, countdown);
			
			countdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
				@Override
				public void hourMinuteSecond(String hour, String minute, String second, String label) {
					
					// The listener is registered with the bean id as its label and acts only on
					// ticks carrying that id. When the countdown reaches 0:0:0, setBtn
					// re-evaluates the state, and that may start the next countdown.
					if(label.equals(id)){
						if("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
							setBtn(bean,buttonLayout,timeLabelView);
						}
					}
				}
			}, id);
			
	        
		}
		
		/**
		 * Checks run in a fixed order: expired, then sold out, then not started, else in progress.
		 * So an expired item shows as over even when stock remains. btnstatus records which branch
		 * was taken (0 to 4).
		 */
		private void setBtn(final EbActivityProdListBean bean,RelativeLayout buttonLayout,TextView timeLabelView){
			
			EbussinessFloorAdapter5 adapter = EbussinessFloorAdapter5.this;
	    	
	    	if( System.currentTimeMillis()>bean.endtime*1000L ){//过期
	    		EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getButtonColor(adapter),0,0,0,0,
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    		buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	    		timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.spell_group_over));
	    		timeLabelView.setCompoundDrawables(null, null, null, null);
	    		bean.btnstatus = 0;
	    	}else if(bean.onhand<=0){//售罄
	    		EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getButtonColor(adapter),0,0,0,0,
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    				EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    		buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	    		timeLabelView.setText("售罄");
	    		timeLabelView.setCompoundDrawables(null, null, null, null);
	    		countTimer(bean,timeLabelView,buttonLayout);
	    		bean.btnstatus = 1;
	    		
	    	}else if(System.currentTimeMillis()<bean.starttime*1000L){//没开始--预约
	    		
	    		if(bean.isalert==1){//是预约的--取消预约
	    			EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter5.getButtonColor(adapter),0,0,0,0,
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    			buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	        		
	    			timeLabelView.setCompoundDrawables(null, null, null, null);
	    			timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.spell_group_cancel_reminder));
	    			bean.btnstatus = 3;
	    		}else{//没预约--点击预约
	    			EbussinessFloorAdapter5.setBackgroundDrawable(adapter, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"),0,0,0,0,
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter),
	    					EbussinessFloorAdapter5.getCornerRadius(adapter),EbussinessFloorAdapter5.getCornerRadius(adapter)));
	    			buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter5.getBackgroundDrawable(adapter));
	    			timeLabelView.setCompoundDrawables(EbussinessFloorAdapter5.getActivityIcon(adapter), null, null, null);
	    			timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.spell_group_reminder));
	    			bean.btnstatus = 2;
	    		}
	    		// Both reminder states count down to the start time, so the button switches to
	    		// panic buying when the sale opens.
	    		countTimer(bean,timeLabelView,buttonLayout);
	    	}else{// 活动开始--疯狂抢购
	    		countTimer(bean,timeLabelView,buttonLayout);
	    		ViewStyles.applyRoundedBackground(buttonLayout);
	    		timeLabelView.setText(EbussinessFloorAdapter5.getContext(adapter).getString(R.string.panic_buying_ing));
	    		timeLabelView.setCompoundDrawables(null, null, null, null);
	    		bean.btnstatus = 4;
	    	}
		}
		
		public void refreshData(final EbActivityProdListBean bean){
			
			
			// The product image is a square 29% of the screen width. For example, 1080 px gives
			// 313 px.
			int width = (int) (DimensionUtil.getScreenWidth(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this))*0.29);
			ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
			
			lp.height = width;
			lp.width = width;
			
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //设置中划线，并加清晰
			originalPriceView.getPaint().setAntiAlias(true);
			
			
	        // Total stock is what is left plus what is sold. For example, 70 on hand and 30 sold
	        // gives 100, with 0.3 passed to the progress bar.
	        int count= (bean.onhand + bean.sale_count);
	        
	    	progressBar.setPercent((float) (bean.sale_count*1.0/(bean.onhand + bean.sale_count)));
	    	
	    	ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);
	    	
	    	// Sold share as a percentage. Above 70 the progress text is replaced by a finish
	    	// message, which says sold out once sale_count reaches the total.
	    	double persent = bean.sale_count*1.0/count*100;
	    	
	    	
	    	if(persent>70){
	    		buyingLayout.setVisibility(View.GONE);
	    		finishView.setVisibility(View.VISIBLE);
	    		if(bean.sale_count>=count){
	    			finishView.setText("商品已抢完");	    			
	    		}else{
	    			finishView.setText("商品快抢完");
	    		}
	    	}else{
	    		buyingLayout.setVisibility(View.VISIBLE);
	    		finishView.setVisibility(View.GONE);
	    		lastNumView.setText("已抢"+bean.sale_count+"件");
	            
	            // Keeps one decimal digit by cutting the string, not by rounding. For example,
	            // 33.333 becomes "33.3" and 50.0 becomes "50".
	            String str = persent+"";
	            
	            int index = str.indexOf(".");
	            
	            if(index>0 && str.length()>=index+2){
	            	String start = str.substring(0,index);
	            	String end = str.substring(index+1,index+2);
	            	int endv = Integer.parseInt(end);
	            	if(endv==0){
	            		str = start;
	            	}else{
	            		str = start+"."+end;
	            	}
	            	
	            }
	            scheduleView.setText(str+"%");

	    	}
	    	// The button text view serves as the label that setBtn and its countdowns update.
	    	setBtn(bean,buttonLayout,buttonText);
	    	
			// Both the row and its button carry the bean, so the shared click listeners can tell
			// which product was tapped.
			rootLayout.setTag(R.id.selected_item,bean);
			buttonLayout.setTag(R.id.selected_item,bean);
			
			priceView.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), bean.price, 18f, 13f, 13f));
			
			String oldPrice = bean.oldPrice;
			
			// The original price goes through three formatters in this order before being shown
			// struck through.
			oldPrice = ForumUtils.trimLargeNumberString(oldPrice);
			oldPrice = NumberFormats.formatDisplayPrice(oldPrice);
			oldPrice = PriceFormatter.formatPrice(oldPrice);
			
			originalPriceView.setText(oldPrice);

			titleView.setText(bean.name);
		}
		
	}
	
	/**
	 * Header row that shows the time left until the session starts, or until it ends.
	 */
	public class CountdownViewHolder extends RecyclerView.ViewHolder {//倒计时
	        
	     
	        public TextView timeView;
	        public EbActivityProdListBean product;
	        
	        public CountdownViewHolder(View parent){
				super(parent);
				
				timeView = parent.findViewById(R.id.time_tv);
				
			}
	        
	        /**
	         * type 0 counts to endtime and any other value counts to starttime. The difference is
	         * cut to whole seconds and split into two-digit parts. For example, 3725 s shows
	         * 01:02:05. Hours are not wrapped at 24, so 100 or more hours show three digits.
	         */
	        private void countTimer(EbActivityProdListBean bean,int type) {
				
	    		
				int time = 0;
	        	
				if(type==0){
					long pastTime = bean.endtime*1000L - System.currentTimeMillis();
					time = (int) (pastTime / 1000);
					int hour = time / 60 / 60;
			        int min = time % 3600 / 60;
			        int sec = time % 3600 % 60;
			        String hstr,minStr,secStr;
			        
			        if(hour<10){
			        	hstr = "0" + hour;
			        }else{
			        	hstr = "" + hour;
			        }
			        if(min<10){
			        	minStr = "0" + min;
			        }else{
			        	minStr = "" + min;
			        }
			        if(sec<10){
			        	secStr = "0" + sec;
			        }else{
			        	secStr = "" + sec;
			        }
			        String timeStr = "本场剩余时长"+hstr+":"+minStr+":"+secStr;
			        timeView.setText(timeStr);
		        	
				}else{
					
					long pastTime = bean.starttime*1000L - System.currentTimeMillis();
					time = (int) (pastTime / 1000);
					
					int hour = time / 60 / 60;
			        int min = time % 3600 / 60;
			        int sec = time % 3600 % 60;
			        String hstr,minStr,secStr;
			        
			        if(hour<10){
			        	hstr = "0" + hour;
			        }else{
			        	hstr = "" + hour;
			        }
			        if(min<10){
			        	minStr = "0" + min;
			        }else{
			        	minStr = "" + min;
			        }
			        if(sec<10){
			        	secStr = "0" + sec;
			        }else{
			        	secStr = "" + sec;
			        }
			        String timeStr = "本场距开始时长"+hstr+":"+minStr+":"+secStr;
			        timeView.setText(timeStr);
				}
			}
	        
	        public void refreshData(final EbActivityProdListBean bean){
	    		
	        	product = bean;
				// After the session has ended the time line is hidden instead of showing a
				// countdown.
				if(System.currentTimeMillis()<bean.starttime*1000L){//开始倒计时
		    		countTimer(bean,1);//倒计时
		    		timeView.setVisibility(View.VISIBLE);
	    		}else if(System.currentTimeMillis()>bean.endtime*1000L){
	    			timeView.setVisibility(View.GONE);
	    			
	    		}else{//结束倒计时
		    		countTimer(bean,0);//倒计时
		    		timeView.setVisibility(View.VISIBLE);
	    		}
			}
	        
	        /**
	         * Re-binds the product stored by the last refreshData call, so it must not run before
	         * refreshData.
	         */
	        public void refreshTime(){
	        	refreshData(product);
	        }
	        
	        
	        
	}
	
	public class SingleTemplateViewHolder extends RecyclerView.ViewHolder {
		public CardView cardView;
		public ImageView imageView;
		public ImageView playIcon;
		public View contentView;
		public TextView titleView;
		public TextView priceView;
		
		public int cornerRadius = 0;
		public int screenWidth = 0;
		public int imageHeight = 0;

		public SingleTemplateViewHolder(Context context,View parent) {
			super(parent);
			imageView = (ImageView) parent.findViewById(R.id.ebussiness_template_single_iv);
			titleView = (TextView) parent.findViewById(R.id.ebussiness_template_single_title);
			priceView = (TextView) parent.findViewById(R.id.ebussiness_template_single_price);
			contentView = parent.findViewById(R.id.ebussiness_template_single_content);
			playIcon = (ImageView) parent.findViewById(R.id.ebussiness_play_iv);
			cardView = (CardView) parent.findViewById(R.id.ebussiness_template_single_cardview);
			
			cornerRadius = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 10);
			
			parent.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The item is read from the tag that refreshData sets. Until then the tag is
					// null and the click does nothing.
					EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
				      if(dataItemEntity !=null && dataItemEntity.getMapping() != null){
				    	  // The adapter's shop id is written into the mapping before routing.
				    	  dataItemEntity.getMapping().setShopid(EbussinessFloorAdapter5.getShopId(EbussinessFloorAdapter5.this));
				    	  LinkRouter.launchPublicMapping(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), dataItemEntity.getLink_title(), dataItemEntity.getMapping());
				      }
				}
			});
			
			DisplayMetrics displayMetrics = DimensionUtil.getDisplayMetrics2(context);
	        screenWidth = displayMetrics.widthPixels;
	        
	        // Default banner height is 228/620 of the width. For example, 1080 px gives 397 px.
	        imageHeight = (int) ((float)screenWidth*228/620);
	        imageView.getLayoutParams().height = imageHeight;
	        
	        // The play icon is 40dp square, shrunk to a third of the image height when that is
	        // smaller.
	        int paddingH = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 40);
	        int playH = (int) ((float)imageHeight/3);
	        if(playH<=paddingH){
	        	paddingH = playH;
	        }
	        playIcon.getLayoutParams().width = paddingH;
	        playIcon.getLayoutParams().height = paddingH;
		}
		
		// Reads width and height from a file name ending in _width_height before the extension
		private int[] getwh(String pic){
			// Returns null when the name is empty, when no dot follows the last slash, when there
			// are fewer than three underscore-separated parts, or when either of the last two
			// parts is not an integer. For example, "a_750_400.jpg" gives [750, 400].
			int[] wh = null;
			
			if(StringUtil.isEmptyOrNull(pic)){
				return wh;
			}
			
			int start = pic.lastIndexOf("/");
			int end = pic.lastIndexOf(".");
			
			if(start<end){
				String str = pic.substring(start+1,end);
				String[] strs = str.split("_");
				
				if(strs.length>2){
					
					
					try {
						String talStr = strs[strs.length-2];
						String halstr = strs[strs.length-1];
						
						int tell = Integer.parseInt(talStr);
						int hall = Integer.parseInt(halstr);
						
						wh = new int[2];

						wh[0] = tell;
						wh[1] = hall;
						
					} catch (Exception e) {
					}
					
				}
			}
			
			return wh;
			
		}
		
		public void refreshData(final EbussinessFloorDataEntity entity) {
			// Both views are hidden before any early return, so a recycled view never keeps the
			// previous item's content or play icon.
			contentView.setVisibility(View.GONE);
			playIcon.setVisibility(View.GONE);
			
			if(entity == null){
				return;
			}
			int dpLeft = 0;
			int dpTop = 0;
			
			if(entity.getMargin() != null){
				// Any nonzero left or right margin applies the standard module margin on both
				// sides. Any nonzero top or bottom margin applies it on top only, because the
				// bottom padding is always 0.
				dpLeft = (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) 
						?(int)EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin):0;
				dpTop = (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) 
						?(int)EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin):0;
			}
			// Corners are rounded only when the card is inset from the screen edges.
			if(dpLeft == 0){
				cardView.setRadius(0);
			}else{
				cardView.setRadius(cornerRadius);
			}
			
			itemView.setPadding(dpLeft, dpTop, dpLeft, 0);
			
			DisplayMetrics displayMetrics = DimensionUtil.getDisplayMetrics2(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
	        int parentWidth = displayMetrics.widthPixels;
			// The image spans the screen minus both side paddings, so its height is recomputed
			// here as well as in the constructor.
			screenWidth = parentWidth-2*dpLeft;
	        imageHeight = (int) ((float)screenWidth*228/620);
	        imageView.getLayoutParams().height = imageHeight;
	        
			EbussinessFloorModuleDataEntity module_data = entity.getModule_data();			
			if (module_data == null) {
				return;
			}
			List<EbussinessFloorModuleDataItemEntity> module_dataitem = module_data.getData();
			
			if(module_dataitem == null || module_dataitem.isEmpty()){
				return;
			}

			final EbussinessFloorModuleDataItemEntity itemEntity = module_dataitem.get(0);
			
			int []ins = getwh(itemEntity.getPic());
			if(ins!=null && ins.length > 1){
				 // Height keeps the ratio encoded in the picture name. For example, a width of
				 // 1000 with 750_400 gives 533.
				 imageHeight = (int) ((float)screenWidth*ins[1]/ins[0]);
				 imageView.getLayoutParams().height = imageHeight;
			}else{
				 imageHeight = (int) ((float)screenWidth*228/620);//默认高度
				 imageView.getLayoutParams().height = imageHeight;
			}
			
			if(itemEntity.getMapping() != null && "79".equals(itemEntity.getMapping().getType())){
				playIcon.setVisibility(View.VISIBLE); //显示小视频标签
			}
			itemView.setTag(R.id.selected_position, itemEntity);
			ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), imageView, null, itemEntity.getPic(), null , null,
					screenWidth, imageHeight, null);
			
			int priceFlag = 0;
			int titleFlag = 0;
			if(itemEntity.getMagic_data() != null) {
				priceFlag = itemEntity.getMagic_data().getPf();
				titleFlag = itemEntity.getMagic_data().getTf();
			}
			if(priceFlag > 0 || titleFlag > 0) {
				
				// When both name and price are empty, the content area stays hidden even if a flag
				// asks for it.
				if(StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) && StringUtil.isEmptyOrNull(itemEntity.getProduct_price())){
					return;
				}
				
				contentView.setVisibility(View.VISIBLE);
				if(titleFlag > 0) {
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(itemEntity.getProduct_name());
				} else {
					// INVISIBLE keeps the row's layout space, so the price stays in place when the
					// title is off.
					titleView.setVisibility(View.INVISIBLE);
				}
				
				if(priceFlag > 0) {
					priceView.setVisibility(View.VISIBLE);
					priceView.setText(formatPrice(itemEntity.getProduct_price()));
				} else {
					priceView.setVisibility(View.INVISIBLE);
				}
			}
		}
		
	}


    // Template with three images on the left and three on the right.
    public class TemplateL3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CardView cardView;
        public TextView title;

        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;
        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        public ImageView playL1;
        public ImageView playL2;
        public ImageView playL3;
        public ImageView playR1;
        public ImageView playR2;
        public ImageView playR3;

        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;
        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public int cornerRadius ;

        /**
         * Image heights, play icon sizes and the corner radius are computed once per holder from
         * the screen width. Every item later bound to this holder reuses them.
         */
        public TemplateL3R3ViewHolder(Context context, View view){
            super(view);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_l3r3_cardview);
            title = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);

            imgL1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            playL1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            playR1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = view.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = view.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = view.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = view.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = view.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = view.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_r3);
            priceL1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            // Each column gets half of the screen width left after 45dp is taken out. On a
            // 1080px-wide screen at density 3, 45dp is 135px, so itemWidth = (1080 - 135) / 2 =
            // 472.5px.
            float itemWidth = (NavigationBarUtils.getScreenWidth(context)
                    - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),30+15))/2f;

            // Image heights follow a 331-wide design: 406 tall for the outer images, 198 for the inner ones
            int height_l = (int) (406f * itemWidth / 331f);
            int height_r = (int) (198f * itemWidth / 331f);

            // L1 and R3 are the tall slots, one per column, so each column adds up to 406 + 198 +
            // 198 units and both columns end at the same height. At an itemWidth of 472.5px this
            // gives 579px for the tall images and 282px for the short ones, after truncation.
            imgL1.getLayoutParams().height = height_l;
            imgL2.getLayoutParams().height = height_r;
            imgL3.getLayoutParams().height = height_r;
            imgR1.getLayoutParams().height = height_r;
            imgR2.getLayoutParams().height = height_r;
            imgR3.getLayoutParams().height = height_l;

            cornerRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
            // Play icons take a third of their image's height, at most 40dp
            int l_play_max_size = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),40);
            // For a 579px tall image, a third is 193px. That is above 40dp (120px at density 3),
            // so the cap applies. A 282px short image gets 94px, which is under the cap.
            int l_play_size = (int)(height_l/3f);
            if(l_play_size > l_play_max_size){
                l_play_size = l_play_max_size;
            }
            int r_play_size = (int)(height_r/3f);
            if(r_play_size > l_play_max_size){
                r_play_size = l_play_max_size;
            }
            // The tall slots L1 and R3 use the tall-image icon size. The other four slots use the
            // short-image size.
            playL1.getLayoutParams().width = l_play_size;
            playL1.getLayoutParams().height = l_play_size;
            playR3.getLayoutParams().width = l_play_size;
            playR3.getLayoutParams().height = l_play_size;

            playL2.getLayoutParams().width = r_play_size;
            playL2.getLayoutParams().height = r_play_size;
            playL3.getLayoutParams().width = r_play_size;
            playL3.getLayoutParams().height = r_play_size;
            playR1.getLayoutParams().width = r_play_size;
            playR1.getLayoutParams().height = r_play_size;
            playR2.getLayoutParams().width = r_play_size;
            playR2.getLayoutParams().height = r_play_size;
        }

        @Override
        public void onClick(View v) {
            // The tag is the item that refreshData bound to this image. Clicking an item that has
            // no mapping does nothing.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            if(entity != null && entity.getMapping() != null){
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this), entity.getLink_title() , entity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity){

            // Holders are recycled, so every slot is reset before binding. Images are set
            // INVISIBLE rather than GONE, so empty slots keep their space and the grid keeps its
            // shape when fewer than six items arrive.
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);
            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);

            // Every image gets the listener, including empty ones. An empty slot still holds the
            // tag from its last bind, but it stays INVISIBLE, and invisible views receive no touch
            // events.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);
            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);

            playL1.setVisibility(View.GONE);
            playL2.setVisibility(View.GONE);
            playL3.setVisibility(View.GONE);
            playR1.setVisibility(View.GONE);
            playR2.setVisibility(View.GONE);
            playR3.setVisibility(View.GONE);

            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);
            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);

            // With null data only the slots are cleared. The title, padding, corner radius and
            // background keep whatever the previous bind set.
            if(dataEntity != null){

                title.setVisibility(View.VISIBLE);
                title.setText(dataEntity.getCfg_name());
                try{
                    // A null or malformed color makes parseColor throw. The exception is dropped,
                    // and the title keeps the color from its previous bind.
                    int color = Color.parseColor("#" + dataEntity.getColor());
                    title.setTextColor(color);
                }catch (Exception ex){

                }
                // Margin values are used only as flags. Any positive left or right value gives the
                // shared module margin on both sides. Any positive top or bottom value gives it at
                // the top only. Bottom padding is always 0.
                int margin_l_r = 0;
                int margin_b = 0;
                if(dataEntity.getMargin() != null){
                    if(dataEntity.getMargin().getL() > 0 || dataEntity.getMargin().getR() > 0) {
                        margin_l_r = (int)getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if(dataEntity.getMargin().getT() > 0 ||dataEntity.getMargin().getB() > 0) {
                        margin_b = (int)getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }

                itemView.setPadding(margin_l_r , margin_b , margin_l_r , 0);
                // A card with no side margin runs edge to edge and gets square corners. Otherwise
                // it uses the 10dp radius computed in the constructor.
                if(margin_l_r == 0) {
                    cardView.setRadius(0f);
                }else{
                    cardView.setRadius(cornerRadius);
                }
                // An empty background color falls back to white. A malformed one is ignored, which
                // leaves the background from the previous bind.
                if(!TextTimeUtils.isEmptyOrNull(dataEntity.getBgcolor())){
                    try{
                        int lbgcolor = Color.parseColor("#" + dataEntity.getBgcolor());
                        cardView.setCardBackgroundColor(lbgcolor);
                    }catch (Exception ex){

                    }
                }else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.white));
                }

                // If module data is missing or the list is empty, all six slots stay blank.
                List<EbussinessFloorModuleDataItemEntity> entityList = null;
                if(dataEntity.getModule_data() != null) {
                    entityList = dataEntity.getModule_data().getData();
                }

                if(entityList != null && !entityList.isEmpty()){
                    // Items fill L1, R1, R2, L2, L3, R3 in that order; mapping type "79" shows the play overlay
                    for(int i=0 ; i<entityList.size() ; i++){

                        EbussinessFloorModuleDataItemEntity itemEntity = entityList.get(i);

                        // Both flags stay 0 when magic_data is null, and that keeps the text block
                        // hidden.
                        int pf = 0;
                        int tf = 0;
                        if (itemEntity.getMagic_data() != null) {
                            pf = itemEntity.getMagic_data().getPf();
                            tf = itemEntity.getMagic_data().getTf();
                        }

                        // Only the first six items have a slot. Any later items match no case and
                        // are not shown.
                        switch (i){
                            case 0:
                                imgL1.setVisibility(View.VISIBLE);
                                imgL1.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgL1,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                // The text block shows only when at least one flag is set and the
                                // item has a name or a price. Inside the block, a field whose flag
                                // is 0 is INVISIBLE rather than GONE, so the other field keeps its
                                // place. Its text is still set. The same rules hold in every case
                                // below.
                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
                                        contentL1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL1.setVisibility(View.VISIBLE);
                                        } else{
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }
                                        titleL1.setText(itemEntity.getProduct_name());
                                        priceL1.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                // Mapping type "79" is the one that shows the play icon. Any other
                                // type, or no mapping, hides it.
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playL1.setVisibility(View.VISIBLE);
                                }else{
                                    playL1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgR1,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);
                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
                                        contentR1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR1.setVisibility(View.INVISIBLE);
                                        }
                                        titleR1.setText(itemEntity.getProduct_name());
                                        priceR1.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playR1.setVisibility(View.VISIBLE);
                                }else{
                                    playR1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgR2,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
                                        contentR2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR2.setVisibility(View.INVISIBLE);
                                        }
                                        titleR2.setText(itemEntity.getProduct_name());
                                        priceR2.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playR2.setVisibility(View.VISIBLE);
                                }else{
                                    playR2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgL2,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
                                        contentL2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL2.setVisibility(View.INVISIBLE);
                                        }
                                        titleL2.setText(itemEntity.getProduct_name());
                                        priceL2.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playL2.setVisibility(View.VISIBLE);
                                }else{
                                    playL2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:

                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgL3,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
                                        contentL3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceL3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceL3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleL3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleL3.setVisibility(View.INVISIBLE);
                                        }
                                        titleL3.setText(itemEntity.getProduct_name());
                                        priceL3.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playL3.setVisibility(View.VISIBLE);
                                }else{
                                    playL3.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position , itemEntity);
                                ImageLoader.getInstance().loadImageWithCallback(
                                        getContext(EbussinessFloorAdapter5.this),
                                        imgR3,
                                        null,
                                        itemEntity.getPic(),
                                        null,
                                        null,
                                        0,
                                        0,
                                        null);

                                if(pf > 0 || tf > 0) {
                                    if (TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                            && TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {

                                    } else {
                                        contentR3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceR3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceR3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleR3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleR3.setVisibility(View.INVISIBLE);
                                        }
                                        titleR3.setText(itemEntity.getProduct_name());
                                        priceR3.setText(formatPrice(itemEntity.getProduct_price()));
                                    }
                                }
                                if(itemEntity.getMapping() != null
                                        && "79".equals(itemEntity.getMapping().getType())){
                                    playR3.setVisibility(View.VISIBLE);
                                }else{
                                    playR3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }
    public androidx.fragment.app.FragmentManager fragmentRef;
    public List floorList;

    /**
     * Floor with two large images on top and three small images below.
     */
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgT1;
        public ImageView imgT2;
        public ImageView imgB1;
        public ImageView imgB2;
        public ImageView imgB3;
        public ImageView playT1;
        public ImageView playT2;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public View contentT1;
        public View contentT2;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public TextView titleT1;
        public TextView titleT2;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView priceT1;
        public TextView priceT2;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public TextView titleView;
        public CardView cardView;
        public int cornerRadius;

        public L3R3ViewHolder(Context context, View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_t2b3_cardview);

            imgT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            playT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playT2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);
            contentT1 = view.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = view.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = view.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l3r3_content_b3);
            titleT1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title_b3);
            priceT1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_price_b3);
            // Each top image is half of the screen width less 45dp, scaled to a 198:331
            // height-to-width ratio. For example, a 1080px screen at density 3 loses 135px,
            // leaving 945 / 2 = 472.5, and 472.5 * 198 / 331 = 282.6, so the height is 282px.
            int imageHeight = (int) (((app.util2.NavigationBarUtils.getScreenWidth(context) - app.util2.NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this), 45.0F)) / 2f * 198) / 331f);
            // The three bottom images share the screen width less 50dp. On the same 1080px,
            // density 3 screen that is (1080 - 150) / 3 = 310px.
            int smallImageWidth = (int) ((app.util2.NavigationBarUtils.getScreenWidth(context) - app.util2.NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this), 50.0F)) / 3f);
            imgT1.getLayoutParams().height = imageHeight;
            imgT2.getLayoutParams().height = imageHeight;
            // The bottom images take the computed width as their height, so each small image is
            // square.
            imgB1.getLayoutParams().height = smallImageWidth;
            imgB2.getLayoutParams().height = smallImageWidth;
            imgB3.getLayoutParams().height = smallImageWidth;
            // The 10dp radius is computed once per holder. It is applied only when the floor has a
            // horizontal margin.
            cornerRadius = app.util2.NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this), 10.0F);
        }

        @Override
        public void onClick(View v) {
            // The item is attached in refreshData. A slot never bound, or an item without a
            // mapping, does nothing on click.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (itemEntity != null && itemEntity.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this), itemEntity.getLink_title(), itemEntity.getMapping());
            }
        }

        /**
         * Binds up to five items in order: T1, T2, B1, B2, B3. With null data every image slot
         * stays hidden and the floor title is left as it was.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            // The holder is recycled, so every slot is reset before binding. INVISIBLE keeps the
            // image's space in the grid when fewer than five items arrive. The caption blocks are
            // removed entirely.
            imgT1.setVisibility(View.INVISIBLE);
            imgT2.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            if (data != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.getCfg_name());
                try {
                    // The color arrives without a leading '#'. If it is null or malformed,
                    // parseColor throws and the exception is swallowed, so the title keeps
                    // whatever color it had from an earlier binding.
                    int color = Color.parseColor("#" + data.getColor());
                    titleView.setTextColor(color);
                } catch (Exception e) {}

                // Only whether a side is positive matters. A positive side gets the fixed
                // home_modular_margin dimension, not the size sent with the data.
                int margin = 0;
                int verticalMargin = 0;
                if (data.getMargin() != null) {
                    if (data.getMargin().getL() > 0 || data.getMargin().getR() > 0) {
                        margin = (int) getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (data.getMargin().getT() > 0 || data.getMargin().getB() > 0) {
                        verticalMargin = (int) getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }

                // Bottom padding is always 0, even when verticalMargin was set from the bottom
                // value.
                itemView.setPadding(margin, verticalMargin, margin, 0);
                // With no horizontal inset the card runs edge to edge, so its corners are squared.
                // Otherwise the 10dp radius applies.
                if (margin == 0) {
                    cardView.setRadius(0f);
                } else {
                    cardView.setRadius(cornerRadius);
                }

                // An empty or null background falls back to white. A malformed value is swallowed
                // and leaves the previous background in place.
                if (!TextTimeUtils.isEmptyOrNull(data.getBgcolor())) {
                    try {
                        int bgColor = Color.parseColor("#"+data.getBgcolor());
                        cardView.setCardBackgroundColor(bgColor);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (data.getModule_data() != null) {
                    dataList = data.getModule_data().getData();
                }
                if (dataList != null && !dataList.isEmpty()) {
                    // Only indexes 0 to 4 have a case. Items beyond the fifth are ignored.
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = dataList.get(i);
                        // Without magic_data both flags stay 0, so the item gets no caption.
                        int pf = 0;
                        int tf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        switch (i) {
                            case 0:
                                imgT1.setVisibility(View.VISIBLE);
                                imgT1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgT1, null, item.getPic(), null, null, 0, 0, null);
                                // A caption appears only when a flag asks for price or title and
                                // the item has a name or a price to show.
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentT1.setVisibility(View.VISIBLE);
                                        // INVISIBLE rather than GONE keeps the price's space, so
                                        // the title does not shift inside the caption block.
                                        if (pf > 0) {
                                            priceT1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleT1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }

                                        titleT1.setText(item.getProduct_name());
                                        priceT1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                // Only mapping type "79" shows the play overlay on the image.
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imgT2.setVisibility(View.VISIBLE);
                                imgT2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgT2, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentT2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceT2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleT2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT2.setVisibility(View.INVISIBLE);
                                        }

                                        titleT2.setText(item.getProduct_name());
                                        priceT2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT2.setVisibility(View.VISIBLE);
                                } else {
                                    playT2.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imgB1.setVisibility(View.VISIBLE);
                                imgB1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgB1, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentB1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleB1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }

                                        titleB1.setText(item.getProduct_name());
                                        priceB1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imgB2.setVisibility(View.VISIBLE);
                                imgB2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgB2, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentB2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleB2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }

                                        titleB2.setText(item.getProduct_name());
                                        priceB2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imgB3.setVisibility(View.VISIBLE);
                                imgB3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), imgB3, null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0) {
                                    if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                        contentB3.setVisibility(View.VISIBLE);
                                        // Here the title text is set before the visibility checks.
                                        // The result is the same as in the other slots.
                                        titleB3.setText(item.getProduct_name());
                                        if (pf > 0) {
                                            priceB3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            titleB3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }
                                        priceB3.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Two-tab pager (人气/销量) fed by the shot and ssale lists. It is built once per holder instance.
     */
    public class ShotSaleTabViewHolder extends RecyclerView.ViewHolder{
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public BusinessPagerAdapter pagerAdapter;
        public List<View> tabViews = new ArrayList<>();
        public final String[] tabTitles = new String[]{"人气","销量"};
        public ShotSaleTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }
        public void refreshData(EbussinessFloorDataEntity data){
            // The pager and tabs are built only on the first call. Later calls just notify the
            // existing adapter, and the data passed then is not read. Building again would append
            // two more views to tabViews and register another page change listener.
            if (null!=pagerAdapter){
                pagerAdapter.notifyDataSetChanged();
                return;
            }
            initTabLayoutAndViewPager(data);
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data){
            List<List<EbussinessFloorModuleDataItemEntity>> datas = new ArrayList<>();

            // Page order follows list order. If the first list is null, the second list becomes
            // page 0 under the first title.
            if (null!=data){
                //人气和销量
                EbussinessFloorModuleDataEntity module_data = data.getModule_data();
                if (module_data!=null){
                    List<EbussinessFloorModuleDataItemEntity> shot = module_data.getShot();
                    if (shot!=null)
                        datas.add(shot);
                    List<EbussinessFloorModuleDataItemEntity> ssale = module_data.getSsale();
                    if (ssale!=null) {
                        datas.add(ssale);
                    }
                }
            }

            pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter5.this),datas);

            viewPager.setAdapter(pagerAdapter);
            // The tab count comes from tabTitles, not from the number of lists, so two tabs are
            // always created.
            for (int i = 0; i < tabTitles.length; i++) {
                //Tabs
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter5.this)).inflate(R.layout.delivery_item_tab1,null);
                TextView tv_tab_name = (TextView)tabView.findViewById(R.id.tv_tab_name);
                final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                tv_tab_name.setText(tabTitles[i]);

                tv_tab_name.setTextColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);
                tabLayout.addTab(tab);
                // Only the first badge starts visible, matching page 0, which the pager shows
                // first. INVISIBLE rather than GONE keeps every tab the same width.
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                }else{
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //选中某一个Tab,将另一个隐藏
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(final int i) {
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    //解决Tab后面Buddge问题
                    if (tabViews==null||tabViews.size()==0){
                        return;
                    }
                    // Shows the badge whose index equals the selected tab and hides all others, so
                    // exactly one badge is visible at a time.
                    for (int i = 0; i < tabViews.size(); i++) {
                        View tabView = tabViews.get(i);
                        if (tabView==null){
                            // A null entry ends the pass early, leaving the badges after it
                            // unchanged.
                            return;
                        }
                        final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tv_tab_buddge.setVisibility(View.VISIBLE);
                        }else{
                            tv_tab_buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }
    /**
     * Two-tab pager (人气/销量) fed by the hot and sale lists. Its height is computed from the sale
     * list so that all rows fit.
     */
    public class HotSaleTabViewHolder extends RecyclerView.ViewHolder{
        public ProductMenuPagerAdapter pagerAdapter;
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        public final String[] tabTitles = new String[]{"人气","销量"};
        public HotSaleTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        public void refreshData(EbussinessFloorDataEntity data){
            // Same rule as the other tab holder: only the first call builds, and later data
            // arguments are ignored.
            if (null!=pagerAdapter){
                pagerAdapter.notifyDataSetChanged();
                return;
            }
            initTabLayoutAndViewPager(data);
        }




        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data){

            int maxSizeEveryTab = 0;
            List<List<EbussinessFloorModuleDataItemEntity>> datas = new ArrayList<>();

            if (null!=data){
                //人气和销量
                EbussinessFloorModuleDataEntity module_data = data.getModule_data();
                if (module_data!=null){
                    List<EbussinessFloorModuleDataItemEntity> hot = module_data.getHot();
                    if (hot!=null)
                        datas.add(hot);
                    List<EbussinessFloorModuleDataItemEntity> sale = module_data.getSale();
                    if (sale!=null) {
                        datas.add(sale);
                        // Only the sale list's size feeds the pager height. The hot list's size is
                        // never counted, and a null sale list leaves the count at 0.
                        maxSizeEveryTab = sale.size();
                    }
                }
            }

            pagerAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter5.this),datas);
            //两列显示,计算行数
            maxSizeEveryTab = maxSizeEveryTab/2+(maxSizeEveryTab%2>0?1:0);
            // Items show two per row, so the row count is count/2 rounded up: 5 items gives 2 + 1
            // = 3 rows. Each row is 281dp with 10dp gaps between rows, so 3 rows give 3*281 + 2*10
            // = 863dp.
            int viewPageHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),281)*(maxSizeEveryTab)+DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),10)*(maxSizeEveryTab-1);
            // The pager's height is fixed here from the row count rather than measured from its
            // pages.
            viewPager.getLayoutParams().height = viewPageHeight;

            for (int i = 0; i < tabTitles.length; i++) {
                //Tabs
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter5.this)).inflate(R.layout.delivery_item_tab1,null);
                TextView tv_tab_name = (TextView)tabView.findViewById(R.id.tv_tab_name);
                final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                tv_tab_name.setText(tabTitles[i]);

                tv_tab_name.setTextColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                }else{
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //选中某一个Tab,将另一个隐藏
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(final int i) {
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    //解决Tab后面Buddge问题
                    if (tabViews==null||tabViews.size()==0){
                        return;
                    }
                    for (int i = 0; i < tabViews.size(); i++) {
                        View tabView = tabViews.get(i);
                        if (tabView==null){
                            return;
                        }
                        final View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tv_tab_buddge.setVisibility(View.VISIBLE);
                        }else{
                            tv_tab_buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The adapter is attached only after the height, tabs and listeners are in place.
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Card with one top slot (T1) and four bottom slots (B1–B4), filled from module data items 0
     * to 4 in order. Items past index 4 are never shown.
     */
    public class ProductViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title;
        public CardView cardView;
        public ImageView imageT1;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
        public ImageView imageB4;
        public ImageView playT1;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public ImageView playB4;
        public View contentT1;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public View contentB4;
        public TextView titleT1;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView titleB4;
        public TextView priceT1;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public TextView priceB4;
        public int cornerRadius;

        public ProductViewHolder2(Context context, View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            imageT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imageB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            // All five images share one click handler. Which item opens is read from the view's
            // tag set in refreshData, not from which view was clicked.
            imageT1.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            imageB4.setOnClickListener(this);
            playT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);
            contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);
            titleT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);
            priceT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // Usable width is the screen width minus 45dp of horizontal spacing. Every image
            // height and play icon size below is derived from this value.
            int screenWidth = DimensionUtil.getScreenWidth(context)- DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),45);

            // Multiplying before dividing keeps integer precision, since 200/670 alone would be 0
            // in int math. For example, a 1080px screen at density 3 gives 1080 - 135 = 945, so
            // the top image is 945*200/670 = 282px after truncation.
            int tHeight = screenWidth * 200 / 670;
            // Each bottom image takes half the usable width at a 198:331 ratio. With a width of
            // 945, 472.5*198/331 ≈ 282.6, which the cast truncates to 282px.
            int bHeight = (int) (screenWidth / 2.0f * 198.0f / 331.0f);
            imageT1.getLayoutParams().height = tHeight;
            imageB1.getLayoutParams().height = bHeight;
            imageB2.getLayoutParams().height = bHeight;
            imageB3.getLayoutParams().height = bHeight;
            imageB4.getLayoutParams().height = bHeight;

            cornerRadius = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
            //播放图标尺寸,最大40dp
            int tXywidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter5.this),40);
            // A play icon is one third of its image's height, capped at 40dp. With a 282px top
            // image, 282/3 = 94px, which is under the 120px cap at density 3, so 94px is used.
            int fwidth = (int) (tHeight/3f);

            if (fwidth>tXywidth){
                fwidth = tXywidth;
            }
            int bXywidth = (int) (bHeight/3f);
            if (bXywidth>tXywidth){
                bXywidth = tXywidth;
            }
            playT1.getLayoutParams().width = fwidth;
            playT1.getLayoutParams().height = fwidth;
            playB1.getLayoutParams().width = bXywidth;
            playB1.getLayoutParams().height = bXywidth;
            playB2.getLayoutParams().width = bXywidth;
            playB2.getLayoutParams().height = bXywidth;
            playB3.getLayoutParams().width = bXywidth;
            playB3.getLayoutParams().height = bXywidth;
            playB4.getLayoutParams().width = bXywidth;
            playB4.getLayoutParams().height = bXywidth;
        }

        @Override
        public void onClick(View v) {
            // A slot that never received an item has no tag, and an item without a mapping has no
            // target. In both cases the click does nothing.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (itemEntity!=null&&itemEntity.getMapping()!=null){
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this),itemEntity.getLink_title(),itemEntity.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity data){
            // Holders are recycled, so every slot is reset before filling. Images become
            // INVISIBLE, which keeps their space in the grid, and text blocks become GONE. Slots
            // with no matching item stay in this state.
            imageT1.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            imageB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            if(data!=null){
                int bgW = 0;
                int bgH = 0;
                title.setText(data.getCfg_name());
                try{
                    // Colors arrive without the leading '#'. Color.parseColor throws on a
                    // malformed value; the exception is swallowed, and the title keeps the color
                    // from any previous bind.
                    int titlecolor = Color.parseColor("#" + data.getColor());
                    title.setTextColor(titlecolor);
                }catch (Exception e){}

                if (data.getMargin()!=null){
                    // Any left or right margin gives the same home_modular_margin padding on both
                    // sides. The margin values only matter as being greater than 0.
                    if (data.getMargin().getL()>0||data.getMargin().getR()>0){
                        bgW = (int) (getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin));
                    }
                    // A top or bottom margin becomes top padding only. Bottom padding is always 0.
                    if (data.getMargin().getT()>0||data.getMargin().getB()>0){
                        bgH = (int) (getContext(EbussinessFloorAdapter5.this).getResources().getDimension(R.dimen.home_modular_margin));
                    }
                }

                // Without side padding the card spans the full width with square corners. With
                // side padding the corners are rounded to 10dp.
                if (bgW==0){
                    cardView.setRadius(0);
                }else{
                    cardView.setRadius(cornerRadius);
                }

                itemView.setPadding(bgW, bgH, bgW, 0);

                //设置背景
                if (!StringUtil.isEmptyOrNull(data.getBgcolor())){
                    // An unparseable background color leaves the card's previous color in place.
                    // Only an empty or null value falls back to white.
                    try{
                        int bgcolor = Color.parseColor("#" + data.getBgcolor());
                        cardView.setCardBackgroundColor(bgcolor);
                    }catch (Exception e){}
                }else{
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.white));
                }
                List<EbussinessFloorModuleDataItemEntity> moduleData = data!=null&&data.getModule_data()!=null?data.getModule_data().getData():null;
                if (moduleData!=null&&!moduleData.isEmpty()){
                    // Every item is visited, but the switch only has cases 0 to 4, so later items
                    // are skipped.
                    for (int i = 0; i < moduleData.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = moduleData.get(i);
                        // Both flags default to 0 when magic_data is absent, which keeps the text
                        // block hidden.
                        int pf=0, tf=0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        switch (i){
                            case 0:
                                imageT1.setVisibility(View.VISIBLE);
                                imageT1.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageT1,
                                        null, item.getPic(), null, null, 0, 0, null);
                                // Text shows only when at least one flag is positive and the name
                                // or price is non-empty. A disabled field is INVISIBLE rather than
                                // GONE, so the other field keeps its position.
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentT1.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceT1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleT1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }
                                        titleT1.setText(item.getProduct_name());
                                        priceT1.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                // Only mapping type "79" shows the play icon. Any other type, or a
                                // missing mapping, hides it with GONE.
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageB1.setVisibility(View.VISIBLE);
                                imageB1.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB1,
                                        null, item.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB1.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }
                                        titleB1.setText(item.getProduct_name());
                                        priceB1.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageB2.setVisibility(View.VISIBLE);
                                imageB2.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB2,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB2.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }
                                        titleB2.setText(item.getProduct_name());
                                        priceB2.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageB3.setVisibility(View.VISIBLE);
                                imageB3.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB3,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB3.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }
                                        titleB3.setText(item.getProduct_name());
                                        priceB3.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageB4.setVisibility(View.VISIBLE);
                                imageB4.setTag(R.id.selected_position,item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this),imageB4,
                                        null, item.getPic(), null, null, 0, 0, null);
                                if (pf > 0 || tf > 0){//判断是否展示文字
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())||!StringUtil.isEmptyOrNull(item.getProduct_price())){
                                        contentB4.setVisibility(View.VISIBLE);
                                        if (pf>0){
                                            priceB4.setVisibility(View.VISIBLE);
                                        }else{
                                            priceB4.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf>0){
                                            titleB4.setVisibility(View.VISIBLE);
                                        }else{
                                            titleB4.setVisibility(View.INVISIBLE);
                                        }
                                        titleB4.setText(item.getProduct_name());
                                        priceB4.setText(formatPrice(item.getProduct_price()));
                                    }

                                }
                                if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB4.setVisibility(View.VISIBLE);
                                } else {
                                    playB4.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    public class TabBannerViewHolder extends RecyclerView.ViewHolder
    {
        public LimitScrollerView scroller;
        public TextView titleView;
        public CardView cardView;
        public BannerGridScroller adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        public TabBannerViewHolder(Context context, View itemView)
        {
            super(itemView);
            scroller = itemView.findViewById(R.id.autotranstb_banner);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView()
        {

        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            if (null == dataEntity)
            {

            }
            else
            {
                // hide_bg == 1 makes the card transparent. Any other value gives a white card.
                if (dataEntity.getHide_bg() == 1)
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
                else
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                EbussinessFloorModuleDataEntity moduleData = dataEntity.getModule_data();

                if (null != moduleData)
                {
                    List<EbussinessFloorModuleDataItemEntity> dataList = moduleData.getData();

                    // Pages are regrouped on every bind, and a new scroller adapter is made for
                    // them below.
                    if (null != dataList)
                    {
                        pages = new ArrayList<>();
                        adapter = null;

                        // three items per page
                        List<EbussinessFloorModuleDataItemEntity> dataList2 = null;
                        // Groups items three per page. For example, 7 items become 3, 3 and 1. i =
                        // 0 always creates the first page before any add.
                        for(int i = 0; i < dataList.size(); i ++)
                        {
                            if (i % 3 == 0)
                            {
                                dataList2 = new ArrayList<>();
                                pages.add(dataList2);
                            }
                            dataList2.add(dataList.get(i));
                        }
                    }
                }
            }

            // This also runs when dataEntity is null, so a holder with earlier pages still shows
            // them. INVISIBLE keeps the row's space.
            if (null != pages && !pages.isEmpty())
            {
                scroller.setVisibility(View.VISIBLE);

                if (null == adapter)
                {
                    adapter = new BannerGridScroller(context, pages);
                    scroller.setDataAdapter(adapter);
                }

                // With a single page, the limit is the page count and the scroller is started and
                // paused at once. Only with two or more pages does it keep scrolling.
                if (pages.size() <= 1)
                {
                    scroller.setLimit(pages.size());
                    scroller.startScroll();
                    scroller.pause();
                }
                else
                {
                    scroller.startScroll();
                }
            }
            else
            {
                scroller.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class AutoScrollBannerViewHolder extends RecyclerView.ViewHolder
    {
        public NoScrollViewPager viewPager;
        public TextView titleView;
        public CardView cardView;
        public List<AppAdvEntity> adList;
        public MerchantPagerAdapter adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public Handler handler = new Handler();
        public int intervalMs = 5000;
        /**
         * Advances one page per tick and reposts itself every intervalMs (5000 ms). The loop runs
         * until handler callbacks are removed, viewPager is null or the pager leaves the window.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null && viewPager.isAttachedToWindow()) {
                    int nextIndex = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(nextIndex);
                    // 再次延迟执行，形成循环
                    handler.postDelayed(this, intervalMs);
                }
            }
        };

        public AutoScrollBannerViewHolder(Context context, View itemView)
        {
            super(itemView);
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView()
        {
            viewPager.setNoScroll(true);
            adList = new ArrayList<>();
            adList.add(new AppAdvEntity());
            adList.add(new AppAdvEntity());

            // The pager height is a third of the screen width minus 30dp. For example, a 1080px
            // screen at density 3: (1080 - 90) / 3 = 330px.
            int margin = (int)((NavigationBarUtils.getScreenWidth(context) -
                    NavigationBarUtils.dpToPx(context, 30.0F)) / 3.0F);

            viewPager.getLayoutParams().height = margin;

            // pages is still null here. Later binds with data replace this adapter with one for
            // their pages.
            adapter = new MerchantPagerAdapter(fragmentManager, pages);
            viewPager.setAdapter(adapter);

            try
            {
                // Swaps ViewPager's private scroller for one with a 2000 ms duration, so each page
                // change animates slowly. If the reflection throws, the exception is swallowed and
                // the pager keeps its default speed.
                Field scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);//设置属性可用

                ViewPagerScroller viewPagerScroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                scroller.set(viewPager, viewPagerScroller);//设置该属性对应的对象的值

                viewPagerScroller.setDuration(2000);//设置切换速度
            }
            catch(Exception ex)
            {

            }
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            // Clears any pending ticks first so repeated binds of the same holder never run two
            // loops at once.
            handler.removeCallbacksAndMessages(null);

            if (null == dataEntity)
            {

            }
            else
            {
                // hide_bg == 1 makes the card transparent. Any other value gives a white card.
                if (dataEntity.getHide_bg() == 1)
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
                else
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);
                // The first auto-scroll fires after 1000 ms. It is only posted when dataEntity is
                // non-null.
                handler.postDelayed(autoScrollTask, 1000);

                EbussinessFloorModuleDataEntity moduleData = dataEntity.getModule_data();

                if (null != moduleData)
                {
                    List<EbussinessFloorModuleDataItemEntity> dataList = moduleData.getData();

                    // Pages are regrouped on every bind, and a new pager adapter is made for them
                    // below, so a recycled holder shows the current floor.
                    if (null != dataList)
                    {
                        pages = new ArrayList<>();
                        adapter = null;

                        // three items per page
                        List<EbussinessFloorModuleDataItemEntity> dataList2 = null;
                        // Splits items into pages of three. For example, 7 items become pages of
                        // 3, 3 and 1. Index 0 always opens the first page, so dataList2 is set
                        // before the first add.
                        for(int i = 0; i < dataList.size(); i ++)
                        {
                            if (i % 3 == 0)
                            {
                                dataList2 = new ArrayList<>();
                                pages.add(dataList2);
                            }
                            dataList2.add(dataList.get(i));
                        }
                    }
                }
            }

            // A null adapter is created with the current pages. Otherwise the new pages are pushed
            // into the existing adapter and it is notified.
            if (null == adapter)
            {
                adapter = new MerchantPagerAdapter(fragmentManager, pages);
                viewPager.setAdapter(adapter);
            }
            else
            {
                adapter.setMerchantTypes(pages);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class SpikeViewHolder extends RecyclerView.ViewHolder
    {
        public LimitScrollerView scroller;
        public TextView timeText;
        public ProductScrollAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpikeViewHolder(Context context, View itemView)
        {
            super(itemView);
            scroller = itemView.findViewById(R.id.spikelist_banner);
            timeText = itemView.findViewById(R.id.spikelist_lefttime);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            if (dataEntity == null)
            {
                return;
            }
            int margin = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            int margin2 = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, margin2, margin, 0);

            EbussinessFloorModuleDataItemEntity spike = null;
            EbussinessFloorModuleDataEntity module = dataEntity.getModule_data();

            if (null != module)
            {
                spike = module.getSpike();
            }

            // The row is hidden when there is no spike or it has no products. Returning early
            // leaves the timer and scroller untouched.
            if (null != spike && null != spike.getProduct() && !spike.getProduct().isEmpty())
            {
                itemView.setVisibility(View.VISIBLE);
            }
            else
            {
                itemView.setVisibility(View.GONE);

                return;
            }

            timeText.setTag(spike);
            refreshTimeData();

            // The same products list instance is cleared and refilled on every bind rather than
            // replaced.
            products.clear();
            if (null != spike.getProduct())
            {
                products.addAll(spike.getProduct());
            }

            if (products.isEmpty())
            {
                scroller.setVisibility(View.INVISIBLE);
            }
            else
            {
                scroller.setVisibility(View.VISIBLE);

                // The adapter and its click callback are created once per holder. Later binds only
                // restart the scroller.
                if (null == adapter)
                {
                    adapter = new ProductScrollAdapter(context, products, 2);
                    scroller.setDataAdapter(adapter);
                    adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity produce) {
                            EBussinessProdDetailsActivity.launcher(context, produce.getId());
                        }
                    });
                }

                // Three or fewer products get a fixed limit, and the scroller is started and
                // paused at once. More than three keeps scrolling.
                if (products.size() <= 3)
                {
                    scroller.setLimit(products.size());
                    scroller.startScroll();
                    scroller.pause();
                }
                else
                {
                    scroller.startScroll();
                }
            }
        }

        /**
         * Reads the spike entity from timeText's tag, so this can be called again without the
         * floor data. It does nothing until refreshData has set the tag.
         */
        public void refreshTimeData()
        {
            EbussinessFloorModuleDataItemEntity spike = (EbussinessFloorModuleDataItemEntity)timeText.getTag();
            if (null == spike)
            {
                return;
            }

            String endText = spike.getEndtime();

            if (TextTimeUtils.isEmptyOrNull(endText))
            {
                return;
            }

            // endtime is parsed as Unix seconds. A non-numeric value throws NumberFormatException.
            long srcSecond = Long.parseLong(endText);

            // Seconds left. For example, an end time 3600 s after now gives 3600, which is passed
            // to formatDurationFull.
            long deltaSecond = srcSecond - System.currentTimeMillis()/1000;

            if( deltaSecond <= 0 )
            {
                timeText.setText("已结束");
            }
            else
            {
                String text = DateUtils2.formatDurationFull((int)deltaSecond);
                // Status 0 and 2 get the "starts in" label. Every other status gets "ends in".
                if (spike.getStatus() == 0 || spike.getStatus() == 2)
                {
                    timeText.setText("距离开始还剩：" + text);
                }
                else
                {
                    timeText.setText("距离结束还剩：" + text);
                }
            }
        }
    }

    public class GroupBuyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView numText;
        public TextView moreText;
        public LimitScrollerView scroller;
        public AssembleScrollerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public GroupBuyViewHolder(Context context, View itemView)
        {
            super(itemView);
            scroller = itemView.findViewById(R.id.assemblelist_banner);
            numText = itemView.findViewById(R.id.assemblelist_leftnum);
            moreText = itemView.findViewById(R.id.tv_more);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            if (dataEntity == null)
            {
                return;
            }
            int margin = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            int margin2 = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, margin2, margin, 0);

            EbussinessFloorModuleDataItemEntity group = null;
            EbussinessFloorModuleDataEntity module = dataEntity.getModule_data();

            if (null != module)
            {
                group = module.getGroup();
            }

            if (null != group && null != group.getProduct() && !group.getProduct().isEmpty())
            {
                itemView.setVisibility(View.VISIBLE);
            }
            else
            {
                itemView.setVisibility(View.GONE);

                return;
            }

            // The red span covers only the "N人" prefix. For example, group_num 5 gives "5人正在拼团"
            // with span 0..2.
            String grouponTx = group.getGroup_num() + "人";
            SpannableString spannableString = new SpannableString(grouponTx + "正在拼团");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
            spannableString.setSpan(colorSpan, 0, grouponTx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numText.setText(spannableString);

            products.clear();
            if (null != group.getProduct())
            {
                products.addAll(group.getProduct());
            }

            if (products.isEmpty())
            {
                scroller.setVisibility(View.INVISIBLE);
            }
            else
            {
                // The listener is replaced on each bind and gets the current products list and
                // anchor.
                moreText.setOnClickListener(new ProductListClickListener(context, scroller, products, moreText));

                scroller.setVisibility(View.VISIBLE);

                if (null == adapter)
                {
                    adapter = new AssembleScrollerAdapter(context, products);
                    adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity produce) {
                            EBussinessProdDetailsActivity.launcher(context, produce.getId());
                        }
                    });
                    scroller.setDataAdapter(adapter);
                }

                // "More" shows only when there are more than three products, the same threshold
                // that switches the scroller to continuous scrolling.
                if (products.size() <= 3)
                {
                    moreText.setVisibility(View.GONE);
                    scroller.setLimit(products.size());
                    scroller.startScroll();
                    scroller.pause();
                }
                else
                {
                    moreText.setVisibility(View.VISIBLE);
                    scroller.startScroll();
                }
            }
        }

        public void refreshTime()
        {
            // Sorting is skipped until refreshData has created the adapter.
            if (null != scroller && null != adapter)
            {
                scroller.sortViews();
            }
        }
    }

    public final class ProductListClickListener implements View.OnClickListener {
        public Context context;
        public List list;
        public LimitScrollerView scroller;
        public View anchorView;

        public ProductListClickListener(Context context, LimitScrollerView scroller, List list, View anchorView) {
            this.context = context;
            this.scroller = scroller;
            this.list = list;
            this.anchorView = anchorView;
        }

        @Override
        public void onClick(View v) {
            new ScrollerPopup(context, list).show(anchorView);
        }
    }

    /**
     * Opens one item's mapping through LinkRouter along with its link title. The item is fixed
     * when the listener is built, so each instance serves exactly one item.
     */
    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Uses the item captured at construction, not any tag on the clicked view.
            LinkRouter.launchPublicMapping(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), item.getLink_title(), item.getMapping());
        }
    }

    /**
     * A row of up to three items, each with a picture, a play marker, a title, a subtitle and a
     * description. The whole item layout is the click target.
     */
    public class TripleItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Desc;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Desc;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Desc;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public LinearLayout centreLayout;

        public TripleItemViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            item1PlayIcon = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.id.item_3_pic_iv_play);
            item1Title = itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Desc = itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Desc = itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Desc = itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);
            // Takes half the panel height and truncates it, so a 301px panel gives 150px.
            int height = (int) (EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this) / 2.0f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = height;
            // Pictures are made square at the adapter's item size once, when the holder is
            // created. A holder made earlier keeps its old size if that value later changes.
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            int playIconSize = DimensionUtil.dpToPx(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), 40.0f);  //默认播放按钮大小40dp
            // Caps the marker at a third of the picture size. For a 270px picture the cap is 90px.
            // At density 3, 40dp is 120px, so 90px is used. At density 2, 40dp is 80px and is
            // kept.
            int maxSize = (int) (EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this) / 3.0f); //最大播放按钮大小
            if (maxSize <= playIconSize) {
                playIconSize = maxSize;
            }
            item1PlayIcon.getLayoutParams().width = playIconSize;
            item1PlayIcon.getLayoutParams().height = playIconSize;
            item2PlayIcon.getLayoutParams().width = playIconSize;
            item2PlayIcon.getLayoutParams().height = playIconSize;
            item3PlayIcon.getLayoutParams().width = playIconSize;
            item3PlayIcon.getLayoutParams().height = playIconSize;
            // All three layouts get the listener returned by getItemClickListener once per holder.
            // The item for each layout is attached later with setTag, not by a new listener per
            // bind.
            item1Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
        }

        /**
         * Forwards to refreshData. Null data is passed through and ignored there.
         */
        public static void bind(TripleItemViewHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            // A null floor changes nothing, so the holder keeps whatever the previous bind put in
            // it.
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                // An empty or null color leaves the current text color as it is.
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    // The stored color carries no leading '#', so "FF3300" becomes "#FF3300".
                    // Color.parseColor takes six or eight hex digits and throws
                    // IllegalArgumentException on anything else, which ends the bind at this line.
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                // All three slots are hidden before the loop, so a recycled holder never shows an
                // item left over from an earlier bind. INVISIBLE rather than GONE keeps each empty
                // slot's space, so the filled slots stay in their usual positions when a floor has
                // fewer than three items.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                // items stays null when the floor has no module data, so all slots remain hidden.
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    // Only indices 0 to 2 fill a slot. Any further items in the list are walked
                    // over but never shown.
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            // The play marker shows only when the mapping type is exactly the
                            // string "79". A null mapping or any other type hides it with GONE, so
                            // it takes no space.
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            item1Title.setText(item.getLink_title());
                            item1Subtitle.setText(item.getSubtitle());
                            item1Desc.setText(item.getDescription());
                            // The tag is the only link between this layout and the item it shows,
                            // because the listener on the layout is shared and set once in the
                            // constructor. It is set again on every bind, so a recycled layout
                            // carries the item now shown.
                            item1Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item1Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                        } else if(j == 1) {
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Title.setText(item.getLink_title());
                            item2Subtitle.setText(item.getSubtitle());
                            item2Desc.setText(item.getDescription());
                            item2Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item2Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                        } else if(j == 2) {
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Title.setText(item.getLink_title());
                            item3Subtitle.setText(item.getSubtitle());
                            item3Desc.setText(item.getDescription());
                            item3Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item3Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * A row of up to three pictures with play markers and no text. Each picture is its own click
     * target, and only the centre layout is sized here.
     */
    public class TripleImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public LinearLayout centreLayout;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public TripleImageViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            // Integer division gives the same result as the float-and-truncate form in the item
            // holders. A 301px panel also gives 150px here.
            int height = EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this);
            centreLayout.getLayoutParams().height = height / 2;
            item1PlayIcon = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.id.item_3_pic_iv_play);
        }

        /**
         * Forwards to refreshData. Null data is passed through and ignored there.
         */
        public static void bind(TripleImageViewHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                // Without module data or with an empty list, all three pictures stay hidden.
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            item1Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            // A new listener is made on each bind and captures this item, so a
                            // click acts on the item now shown, not on one from an earlier bind.
                            item1Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 1) {
                            item2Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 2) {
                            item3Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same slots and rules as TripleItemViewHolder, with an added separator view.
     */
    public class TripleItemLineViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Desc;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Desc;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Desc;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public LinearLayout centreLayout;

        public View itemLineView;

        public TripleItemLineViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            item1PlayIcon = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.id.item_3_pic_iv_play);
            item1Title = itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Desc = itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Desc = itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Desc = itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);
            int height = (int) (EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this) / 2.0f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = height;
            item1Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item1Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item2Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().width = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);
            item3Pic.getLayoutParams().height = EbussinessFloorAdapter5.getItemSize(EbussinessFloorAdapter5.this);

            item1Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item2Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));
            item3Layout.setOnClickListener(EbussinessFloorAdapter5.getItemClickListener(EbussinessFloorAdapter5.this));

            // The separator is made transparent and 10dp tall, so it adds spacing without a
            // visible line. At density 3 that is 30px.
            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), 10.0f); //分隔栏高度10dp
        }

        /**
         * Forwards to initData. Null data is passed through and ignored there.
         */
        public static void bind(TripleItemLineViewHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        /**
         * Fills the slots by the same rules as TripleItemViewHolder.refreshData. Only the order of
         * the play-marker step differs, and both steps finish within the same bind.
         */
        private void initData(EbussinessFloorDataEntity data) {
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                // Hides every slot first, so a recycled holder shows only this floor's items. The
                // empty slots keep their space.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            item1Title.setText(item.getLink_title());
                            item1Subtitle.setText(item.getSubtitle());
                            item1Desc.setText(item.getDescription());
                            item1Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item1Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item1Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 1) {
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Title.setText(item.getLink_title());
                            item2Subtitle.setText(item.getSubtitle());
                            item2Desc.setText(item.getDescription());
                            item2Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item2Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item2Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 2) {
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Title.setText(item.getLink_title());
                            item3Subtitle.setText(item.getSubtitle());
                            item3Desc.setText(item.getDescription());
                            item3Layout.setTag(item);
                            if(!StringUtil.isEmptyOrNull(item.getTitle_color())) {
                                item3Title.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getSubtitle_color())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if(!StringUtil.isEmptyOrNull(item.getDescription_color())) {
                                item3Desc.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same slots and rules as TripleImageViewHolder, with the same transparent 10dp separator.
     */
    public class TripleImageLineViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public LinearLayout centreLayout;

        public View itemLineView;

        public TripleImageLineViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            item1PlayIcon = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = itemView.findViewById(R.id.item_3_pic_iv_play);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            int height = EbussinessFloorAdapter5.getPanelHeight(EbussinessFloorAdapter5.this);
            centreLayout.getLayoutParams().height = height / 2;

            itemLineView = itemView.findViewById(R.id.item_line_view);
            itemLineView.setBackgroundResource(R.color.transparent);
            itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter5.hostContext(EbussinessFloorAdapter5.this), 10.0f); //分隔栏高度10dp
        }

        /**
         * Forwards to initData. Null data is passed through and ignored there.
         */
        public static void bind(TripleImageLineViewHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        /**
         * Fills the pictures by the same rules as TripleImageViewHolder.refreshData.
         */
        private void initData(EbussinessFloorDataEntity data) {
            if (data != null) {
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data.getModule_pic());
                titleName.setText(data.getCfg_name());
                if(!StringUtil.isEmptyOrNull(data.getColor())) {
                    titleName.setTextColor(Color.parseColor("#" + data.getColor()));
                }
                // Hides every picture first, so a recycled holder shows only this floor's items.
                // The empty slots keep their space.
                item1Pic.setVisibility(View.INVISIBLE);
                item2Pic.setVisibility(View.INVISIBLE);
                item3Pic.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (data.getModule_data() != null) {
                    items = data.getModule_data().getData();
                }
                if (items != null && items.size() > 0) {
                    for(int j = 0;j < items.size();j++){
                        EbussinessFloorModuleDataItemEntity item = items.get(j);
                        if(j == 0) {
                            item1Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item1Pic, item.getPic());
                            item1Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 1) {
                            item2Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item2Pic, item.getPic());
                            item2Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        } else if(j == 2) {
                            item3Pic.setVisibility(View.VISIBLE);
                            EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(item3Pic, item.getPic());
                            item3Pic.setOnClickListener(new ItemClickListener(item));
                            if(item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }



    public class ItemGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductShoppeTypeAdapter gridAdapter ;
        public View lineView ;
        public List items ;

        public ItemGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view) ;
            // The second argument is 0 here and 1 in WideItemGridHolder. That is the only
            // difference between the two adapters these holders create.
            gridAdapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter5.this), 0,getScreenWidth(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            // The 10dp transparent line acts as a spacer below the module.
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        /**
         * Binding does nothing when the data is null, so the holder keeps whatever it showed
         * before.
         */
        public static void bind(ItemGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    // The configured colour is stored without the leading '#', so it is prefixed
                    // here before parsing, for example "FF6600". When no colour is set, the text
                    // keeps whatever colour it already had.
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                /*查看模块类型*/
                int gridType = 0;
                // Module type "0", or a null or empty type, gives grid type 0 with no vertical
                // spacing. Any other value gives grid type 1 with 1 px spacing.
                if(!TextTimeUtils.isEmptyOrNull(data2.getModule_type())){
                    if("0".equals(data2.getModule_type())){
                        gridType = 0;
                        gridView.setVerticalSpacing(0);
                    }else {
                        gridType = 1;
                        gridView.setVerticalSpacing(1);
                    }
                }else{
                    gridType = 0;
                    gridView.setVerticalSpacing(0);
                }

                // The list is cleared and rebuilt on every bind, so rebinding with new data
                // replaces the items.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List itemdata = null;
                if (data2.getModule_data() != null) {
                    itemdata = data2.getModule_data().getData();
                }
                if (itemdata != null) {
                    // Each module item is copied into a PublicLinkEntity, the type the grid
                    // adapter takes. The link title becomes the entity's title.
                    for (Object obj : itemdata) {
                        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                        PublicLinkEntity subEntity = new PublicLinkEntity();
                        subEntity.setDcolor(entity.getDescription_color());
                        subEntity.setDescp(entity.getDescription());
                        // A null or non-numeric id is caught and skipped, so the entity keeps its
                        // default id and the item is still added.
                        try {
                            subEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){

                        }
                        subEntity.setMapping(entity.getMapping());
                        subEntity.setPic(entity.getPic());
                        subEntity.setScolor(entity.getSubtitle_color());
                        subEntity.setSubtitle(entity.getSubtitle());
                        subEntity.settColor(entity.getTitle_color());
                        subEntity.setTitle(entity.getLink_title());
                        items.add(subEntity);
                    }
                }

                gridAdapter.setItems(items,gridType);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class WideItemGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductShoppeTypeAdapter gridAdapter ;
        public View lineView ;
        public List items ;
        public WideItemGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view) ;
            gridAdapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter5.this), 1,getScreenWidth(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(WideItemGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                /*查看模块类型*/
                int gridType = 0;
                // Module type "0", or a null or empty type, gives grid type 0 with no vertical
                // spacing. Any other value gives grid type 1 with 1 px spacing.
                if(!TextTimeUtils.isEmptyOrNull(data2.getModule_type())){
                    if("0".equals(data2.getModule_type())){
                        gridType = 0;
                        gridView.setVerticalSpacing(0);
                    }else {
                        gridType = 1;
                        gridView.setVerticalSpacing(1);
                    }
                }else{
                    gridType = 0;
                    gridView.setVerticalSpacing(0);
                }

                // The list is cleared and refilled on every bind, so a recycled holder shows the
                // current floor.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List itemdata = null;
                if (data2.getModule_data() != null) {
                    itemdata = data2.getModule_data().getData();
                }
                if (itemdata != null) {
                    for (Object obj : itemdata) {
                        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                        PublicLinkEntity subEntity = new PublicLinkEntity();
                        subEntity.setDcolor(entity.getDescription_color());
                        subEntity.setDescp(entity.getDescription());
                        try {
                            subEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){

                        }
                        subEntity.setMapping(entity.getMapping());
                        subEntity.setPic(entity.getPic());
                        subEntity.setScolor(entity.getSubtitle_color());
                        subEntity.setSubtitle(entity.getSubtitle());
                        subEntity.settColor(entity.getTitle_color());
                        subEntity.setTitle(entity.getLink_title());
                        items.add(subEntity);
                    }
                }


                gridAdapter.setItems(items,gridType);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class SquareGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public int itemSize ;
        public AdBannerAdapter gridAdapter ;
        public View lineView ;
        public List items ;

        public SquareGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_gv) ;
            // Three 10dp gaps are taken from the screen width before it is divided among three
            // square cells. For example, with a 1080 px screen at density 3, (1080 - 90) / 3 = 330
            // px per cell.
            int spaceSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10)*3;
            itemSize = (getScreenWidth(EbussinessFloorAdapter5.this)-spaceSize)/3;
            // The grid is fixed at one cell height, so it shows a single row of square cells.
            gridView.getLayoutParams().height = itemSize;
            gridAdapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter5.this),itemSize);
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(SquareGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                // The list is cleared and refilled on every bind, so a recycled holder shows the
                // current floor.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List itemdata = null;
                if (data2.getModule_data() != null) {
                    itemdata = data2.getModule_data().getData();
                }
                if (itemdata != null) {
                    for (Object obj : itemdata) {
                        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                        PublicLinkEntity subEntity = new PublicLinkEntity();
                        subEntity.setDcolor(entity.getDescription_color());
                        subEntity.setDescp(entity.getDescription());
                        try {
                            subEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){

                        }
                        subEntity.setMapping(entity.getMapping());
                        subEntity.setPic(entity.getPic());
                        subEntity.setScolor(entity.getSubtitle_color());
                        subEntity.setSubtitle(entity.getSubtitle());
                        subEntity.settColor(entity.getTitle_color());
                        subEntity.setTitle(entity.getLink_title());
                        items.add(subEntity);
                    }
                }



                gridView.setAdapter(gridAdapter);
                gridAdapter.setItems(items);
            }
        }
    }


    public class RowGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductListAdapter4 gridAdapter ;
        public View lineView ;
        public List items ;

        public RowGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview) ;
            // The second argument is 1 here and 0 in ColumnGridHolder, and that difference is all
            // that sets the two holders' adapters apart.
            gridAdapter = new ProductListAdapter4(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 1,getImageHeight(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(RowGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2 != null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                // The list is cleared and refilled on every bind, so a recycled holder shows the
                // current floor.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List itemdata = null;
                if (data2.getModule_data() != null) {
                    itemdata = data2.getModule_data().getData();
                }
                if (itemdata != null) {
                    for (Object obj : itemdata) {
                        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                        PublicLinkEntity subEntity = new PublicLinkEntity();
                        subEntity.setDcolor(entity.getDescription_color());
                        subEntity.setDescp(entity.getDescription());
                        try {
                            subEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){

                        }
                        subEntity.setMapping(entity.getMapping());
                        subEntity.setPic(entity.getPic());
                        subEntity.setScolor(entity.getSubtitle_color());
                        subEntity.setSubtitle(entity.getSubtitle());
                        subEntity.settColor(entity.getTitle_color());
                        subEntity.setTitle(entity.getLink_title());
                        items.add(subEntity);
                    }
                }



                gridAdapter.setItems(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }



    public class ColumnGridHolder extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public ProductListAdapter4 gridAdapter ;
        public View lineView ;
        public List items ;

        public ColumnGridHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview) ;
            gridAdapter = new ProductListAdapter4(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 0,getImageHeight(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(ColumnGridHolder holder, EbussinessFloorDataEntity data2){
            holder.initData(data2);
        }

        private void initData(EbussinessFloorDataEntity data2){
            if(data2 != null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, data2.getModule_pic());
                titleName.setText(data2.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(data2.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+data2.getColor()));
                }
                // The list is cleared and refilled on every bind, so a recycled holder shows the
                // current floor.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List itemdata = null;
                if (data2.getModule_data() != null) {
                    itemdata = data2.getModule_data().getData();
                }
                if (itemdata != null) {
                    for (Object obj : itemdata) {
                        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                        PublicLinkEntity subEntity = new PublicLinkEntity();
                        subEntity.setDcolor(entity.getDescription_color());
                        subEntity.setDescp(entity.getDescription());
                        try {
                            subEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){

                        }
                        subEntity.setMapping(entity.getMapping());
                        subEntity.setPic(entity.getPic());
                        subEntity.setScolor(entity.getSubtitle_color());
                        subEntity.setSubtitle(entity.getSubtitle());
                        subEntity.settColor(entity.getTitle_color());
                        subEntity.setTitle(entity.getLink_title());
                        items.add(subEntity);
                    }
                }



                gridAdapter.setItems(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class ListHolder  extends RecyclerView.ViewHolder{
        public TextView titleName ;
        public ImageView titleIcon ;
        public IGridView gridView ;
        public EbussinessAdAdapter gridAdapter ;
        public View lineView ;
        public List items ;

        public ListHolder(View itemView) {
            super(itemView);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv) ;
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv) ;
            gridView = (IGridView) itemView.findViewById(R.id.item_gv) ;
            gridAdapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter5.this),getScreenWidth(EbussinessFloorAdapter5.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),10);
        }

        public static void bind(ListHolder holder, EbussinessFloorDataEntity data){
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity adapterData) {
            if(adapterData!=null) {
                getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(titleIcon, adapterData.getModule_pic());
                titleName.setText(adapterData.getCfg_name());
                if(!TextTimeUtils.isEmptyOrNull(adapterData.getColor())){
                    titleName.setTextColor(Color.parseColor("#"+adapterData.getColor()));
                }

                // The list is cleared and refilled on every bind, so a recycled holder shows the
                // current floor.
                if (items == null) {
                    items = new ArrayList();
                } else {
                    items.clear();
                }
                List itemdata = null;
                if (adapterData.getModule_data() != null) {
                    itemdata = adapterData.getModule_data().getData();
                }
                if (itemdata != null) {
                    for (Object obj : itemdata) {
                        EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) obj;
                        PublicLinkEntity subEntity = new PublicLinkEntity();
                        subEntity.setDcolor(entity.getDescription_color());
                        subEntity.setDescp(entity.getDescription());
                        try {
                            subEntity.setId(Integer.parseInt(entity.getId()));
                        }catch (Exception e){

                        }
                        subEntity.setMapping(entity.getMapping());
                        subEntity.setPic(entity.getPic());
                        subEntity.setScolor(entity.getSubtitle_color());
                        subEntity.setSubtitle(entity.getSubtitle());
                        subEntity.settColor(entity.getTitle_color());
                        subEntity.setTitle(entity.getLink_title());
                        items.add(subEntity);
                    }
                }


                gridAdapter.setData(items);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * Lays out image blocks at computed positions in a FrameLayout. Positions and sizes come from
     * each item's magic data on an 8-unit-wide grid that spans the screen width. Clicking a block
     * opens that item's mapping.
     */
    public class MagicAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public FrameLayout container ;
        public int containerWidth ;
        public float baseWidth = 8f;
        public int screenWidth;
        public int maxColumns = 7 ;

        public MagicAdHolder(Context context, View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            // Block sizes are computed from the full screen width, so the container is expected to
            // span the screen.
            screenWidth = NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter5.this));
            containerWidth = screenWidth;
        }

        /**
         * 最小列数使用最大值
         * */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> items){
            int point = maxColumns ;
            if(!(items != null && !items.isEmpty())){
                return 0 ;
            }
            for (EbussinessFloorModuleDataItemEntity obj : items){
                EbussinessFloorMagicEntity magicdata = obj.getMagic_data() ;
                if(magicdata != null){
                    String bpos = magicdata.getBpos() ;
                    String[] bpoints = bpos.split(",");
                    if(bpoints.length >=2) {
                        int col = Integer.parseInt(bpoints[0]);
                        if(col < point){
                            point = col ;
                        }
                    }
                }
            }
            return point ;
        }


        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                // Old blocks are removed first, because each bind adds new child views and a
                // reused holder would otherwise stack them.
                container.removeAllViews();
                EbussinessFloorModuleDataEntity dataitem = data.getModule_data();
                if (dataitem != null && dataitem.getData() != null && !dataitem.getData().isEmpty()) {
                    List<EbussinessFloorModuleDataItemEntity> lt = dataitem.getData();
                    /**找到最上面的那个开始*/
                    int beginRow = spaceTopLine(lt);
                    for (EbussinessFloorModuleDataItemEntity item : lt) {
                        EbussinessMagicPosData poscal = caluteMagicData(item,beginRow);
                        if (poscal == null) {
                            continue;
                        }
                        View displayView = createIV(poscal);
                        // The tag carries the item to onClick, so one listener instance serves
                        // every block in this container.
                        displayView.setTag(R.id.selected_position,item);
                        displayView.setOnClickListener(this);
                        ImageView iv = (ImageView) displayView.findViewById(R.id.ebussiness_img_iv);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter5.this), iv, null, item.getPic(), null, null, 0, 0, null);
                        ImageView playView = (ImageView) displayView.findViewById(R.id.ebussiness_play_iv);
                        playView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Only mapping type "79" shows the play overlay. A null mapping or any
                        // other type hides it with GONE, so a recycled block never keeps a stale
                        // overlay.
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playView.setVisibility(View.VISIBLE);
                        }else{
                             playView.setVisibility(View.GONE);
                        }
                        container.addView(displayView);
                    }
                }
            }
        }

        /**
         * Maps one block's grid position to pixel margins and size inside the container. The
         * screen width is split into baseWidth (8) units. For example, with screenWidth 1080 each
         * unit is 135 px. If bpos is "2,3" and the top row is 2, the block gets marginTop 0 and
         * marginLeft 405, and w=4, h=2 gives 540 x 270 px. Returns null when the entity, its magic
         * data, bpos or epos is missing, or when bpos has fewer than two comma-separated parts.
         * epos is only checked for being non-empty; the size comes from w and h.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity entity, int spaceTopPoint) {
            if(entity!=null) {
                float baseRate = screenWidth / baseWidth ;
                EbussinessFloorMagicEntity magicEntity = entity.getMagic_data();
                if(magicEntity != null && (!TextTimeUtils.isEmptyOrNull(magicEntity.getBpos())) && !TextTimeUtils.isEmptyOrNull(magicEntity.getEpos())){
                    String bpos = magicEntity.getBpos() ;
                    String[] bpoints = bpos.split(",");
                    if(bpoints.length < 2){
                       return null ;
                    }
                    EbussinessMagicPosData posdata = new EbussinessMagicPosData();
                    int row = Integer.parseInt(bpoints[0]);
                    int col = Integer.parseInt(bpoints[1]);
                    // Rows are shifted up so the topmost block starts at the container's top edge.
                    // A negative offset is clamped to 0, so a row above the computed top row is
                    // drawn at the top rather than outside the container.
                    int dirtA = row - spaceTopPoint ;
                    if(dirtA < 0){
                        dirtA=0 ;
                    }
                    // The first bpos part is the row and the second the column. Both margins use
                    // the same unit, so blocks keep square cells.
                    posdata.setMarginLeft((int)(baseRate*col));
                    posdata.setMarginTop((int)(baseRate*dirtA));

                    posdata.setHeight((int) (baseRate*magicEntity.getH()));
                    posdata.setWidth((int) (baseRate*magicEntity.getW()));


                    return posdata ;
                }
            }
            return null ;
        }

        /**
         * The layout is inflated without a parent, so FrameLayout params are set here explicitly.
         * The left and top margins place each block absolutely inside the container.
         */
        public View createIV(EbussinessMagicPosData posdata){
            LayoutInflater inflater = LayoutInflater.from(getContext(EbussinessFloorAdapter5.this));
            View rootView = inflater.inflate(R.layout.ebussiness_ad_item,null);
            FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(posdata.getWidth(),posdata.getHeight());
            fparams.setMargins(posdata.getMarginLeft(),posdata.getMarginTop(),0,0);
            rootView.setLayoutParams(fparams);


            // The play icon is 40dp, but never more than a third of the block height. For example,
            // at density 3 the cap is 120 px, and a 270 px block gets a 90 px icon.
            int playSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter5.this),40);
            int realSize = (int) (posdata.getHeight()/3f);
            if(realSize <= playSize){
                playSize=realSize ;
            }

            ImageView playView = (ImageView) rootView.findViewById(R.id.ebussiness_play_iv);
            playView.getLayoutParams().width =playSize ;
            playView.getLayoutParams().height = playSize ;

            ImageView iv = (ImageView) rootView.findViewById(R.id.ebussiness_img_iv);
            iv.getLayoutParams().width = posdata.getWidth();
            iv.getLayoutParams().height =posdata.getHeight();
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return rootView ;
        }

        @Override
        public void onClick(View v) {
            // The item comes from the tag set in refreshData.
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position) ;
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter5.this),data.getLink_title(),data.getMapping());
        }
    }

    public static Drawable getActivityIcon(EbussinessFloorAdapter5 adapter) {
        return adapter.activityIcon;
    }

    public static int getBackgroundColor(EbussinessFloorAdapter5 adapter) {
        return adapter.buttonTextSize;
    }

    public static GradientDrawable getBackgroundDrawable(EbussinessFloorAdapter5 adapter) {
        return adapter.backgroundDrawable;
    }

    public static View.OnClickListener getBtnClickListener(EbussinessFloorAdapter5 adapter) {
        return adapter.btnClickListener;
    }

    public static HashMap getCacheMap(EbussinessFloorAdapter5 adapter) {
        return adapter.cacheMap;
    }

    public static Context getContext(EbussinessFloorAdapter5 adapter) {
        return adapter.context;
    }

    public static int getCornerRadius(EbussinessFloorAdapter5 adapter) {
        return adapter.cornerRadius;
    }

    public static Handler getHandler(EbussinessFloorAdapter5 adapter) {
        return adapter.messageHandler;
    }

    public static int getImageHeight(EbussinessFloorAdapter5 adapter) {
        return adapter.imageHeight;
    }

    public static ImageLoader getImageLoader(EbussinessFloorAdapter5 adapter) {
        return adapter.imageLoader;
    }

    public static EbussinessIndexBean getIndexBean(EbussinessFloorAdapter5 adapter) {
        return adapter.indexBean;
    }

    public static View.OnClickListener getItemClickListener(EbussinessFloorAdapter5 adapter) {
        return adapter.linkClickListener;
    }

    public static String getShopId(EbussinessFloorAdapter5 adapter) {
        return adapter.shopId;
    }


	public View.OnClickListener onClickListener;
	public View headerView;
	public View footerView;
	public RecyclerView.ViewHolder headerHolder;

	/**
	 * 推荐、销量、价格筛选栏
	 */
	public class ScreenTypeHolder extends RecyclerView.ViewHolder {
		public View recommendIndicator;
		public TextView recommendText;
		public RelativeLayout recommendLayout;
		public View saleNumIndicator;
		public TextView saleNumText;
		public RelativeLayout saleNumLayout;
		public View priceLevelIndicator;
		public TextView priceLevelText;
		public RelativeLayout priceLevelLayout;
		public View moreButton;
		public View headPadding;
		public int normalColor;
		public int selectedColor;

		public ScreenTypeHolder(Context context, View itemView) {
			super(itemView);
			recommendIndicator = itemView.findViewById(R.id.recommend_view);
			recommendText = (TextView) itemView.findViewById(R.id.recommend_tv);
			recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
			saleNumIndicator = itemView.findViewById(R.id.sale_num_view);
			saleNumText = (TextView) itemView.findViewById(R.id.sale_num_tv);
			saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
			priceLevelIndicator = itemView.findViewById(R.id.price_level_view);
			priceLevelText = (TextView) itemView.findViewById(R.id.price_level_tv);
			priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);
			moreButton = itemView.findViewById(R.id.home_br_more_btn);
			headPadding = itemView.findViewById(R.id.type_head_pad);
			moreButton.setVisibility(View.GONE);
			normalColor = SkinTheme.getInstance().getTextColor();
			selectedColor = SkinTheme.getInstance().getThemeColor();
			headPadding.setVisibility(View.VISIBLE);
			// The more button appears only when the index bean has a shop with a non-empty shopid.
			// The click handler checks again because the bean is read at click time, not captured
			// here.
			if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop() != null
					&& !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid)) {
				moreButton.setVisibility(View.VISIBLE);
			}
			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop() != null
							&& !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid)) {
						EbussinessSupplyGoodsListActivity.launchActivity(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),
								EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid, 0);
					}
				}
			});
			// Indices 0, 1 and 2 stand for recommend, sales and price. These are the values
			// refreshData compares against the tab that setTypeItemStatus sets.
			recommendText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With no listener set, taps on the filter titles do nothing.
					if (EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this) != null) {
						EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this).onScreenTypeListener(0);
					}
				}
			});
			saleNumText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this) != null) {
						EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this).onScreenTypeListener(1);
					}
				}
			});
			priceLevelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this) != null) {
						EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this).onScreenTypeListener(2);
					}
				}
			});
		}

		// 前两个为未选中颜色，最后一个为选中颜色
		private void setTypeTitleColor(TextView normal1, TextView normal2, TextView selected) {
			normal1.setTextColor(normalColor);
			normal2.setTextColor(normalColor);
			selected.setTextColor(selectedColor);
		}

		// 隐藏前两个指示条，显示最后一个，并刷新价格排序图标
		private void setTypeTitleVisible(View hidden1, View hidden2, View shown) {
			hidden1.setVisibility(View.GONE);
			hidden2.setVisibility(View.GONE);
			shown.setVisibility(View.VISIBLE);
			shown.setBackgroundColor(selectedColor);
			int padding = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 5.0F);
			// Any type other than 2 shows the neutral price icon. For type 2, an order of 1 shows
			// the up icon and any other value shows the down icon.
			if (EbussinessFloorAdapter5.getScreenType(EbussinessFloorAdapter5.this) != 2) {
				Drawable drawable = EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				priceLevelText.setCompoundDrawables(null, null, drawable, null);
				priceLevelText.setCompoundDrawablePadding(padding);
			} else if (EbussinessFloorAdapter5.getPriceOrder(EbussinessFloorAdapter5.this) == 1) {
				Drawable drawable = EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getDrawable(R.mipmap.one_shopping_main_up);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				priceLevelText.setCompoundDrawables(null, null, drawable, null);
				priceLevelText.setCompoundDrawablePadding(padding);
			} else {
				Drawable drawable = EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getDrawable(R.mipmap.one_shopping_main_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				priceLevelText.setCompoundDrawables(null, null, drawable, null);
				priceLevelText.setCompoundDrawablePadding(padding);
			}
		}

		public void refreshData() {
			// A type outside 0–2 leaves the indicators and colours as they were at the previous
			// bind.
			int type = EbussinessFloorAdapter5.getScreenType(EbussinessFloorAdapter5.this);
			if (type == 0) {
				setTypeTitleVisible(saleNumIndicator, priceLevelIndicator, recommendIndicator);
				setTypeTitleColor(saleNumText, priceLevelText, recommendText);
			} else if (type == 1) {
				setTypeTitleVisible(recommendIndicator, priceLevelIndicator, saleNumIndicator);
				setTypeTitleColor(recommendText, priceLevelText, saleNumText);
			} else if (type == 2) {
				setTypeTitleVisible(saleNumIndicator, recommendIndicator, priceLevelIndicator);
				setTypeTitleColor(saleNumText, recommendText, priceLevelText);
			}
		}
	}

	public class TabViewHolder extends RecyclerView.ViewHolder {

		public TabLayout tabLayout;
		public ViewPager viewPager;
		public List tabViews = new ArrayList();

		public TabViewHolder(Context context, View itemView) {
			super(itemView);

			tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
			viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);

			moreButton = itemView.findViewById(R.id.home_br_more_btn);
			moreButton.setVisibility(View.GONE);
			// This follows the same shopid rule as the filter bar, but this holder opens the shop
			// list instead of the supply goods list.
			if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop() != null) {
				if (!TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid)) {
					moreButton.setVisibility(View.VISIBLE);
				}
			}
			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop() != null) {
						if (!TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid)) {
							EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),
									EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid, 0);
						}
					}
				}
			});
		}

		/**
		 * Titles line up with the sale, price and hot lists only when all three lists are present.
		 */
		public final String[] tabTitles = {"销量", "价格", "浏览最多"};

		public ProductMenuPagerAdapter tabAdapter;
		public View moreButton;

		public static List getTabViews(TabViewHolder holder) {
			return holder.tabViews;
		}

		/**
		 * Pages are built in the order sale, price, hot. A null list adds no page, so any lists
		 * after it move to a lower page index. The three tab titles are added regardless.
		 */
		private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity fentity) {
			int cnt = 0;
			List<List<EbussinessFloorModuleDataItemEntity>> cat_list = new ArrayList<>();
			if (fentity != null) {
				List<EbussinessFloorModuleDataItemEntity> item1 = fentity.getSale();
				if (item1 != null) {
					cat_list.add(item1);
					cnt = item1.size();
				}

				List<EbussinessFloorModuleDataItemEntity> item2 = fentity.getPrice();
				if (item2 != null) {
					cat_list.add(item2);
					cnt = item2.size();
				}

				List<EbussinessFloorModuleDataItemEntity> item3 = fentity.getHot();
				if (item3 != null) {
					cat_list.add(item3);
					cnt = item3.size();
				}
			}
			tabAdapter = new ProductMenuPagerAdapter(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), cat_list);

			// 每行两个商品，按行数计算ViewPager高度
			cnt = (cnt % 2 > 0 ? 1 : 0) + cnt / 2;
			// The height is all rows plus the 10dp gaps between them, converted to px. For
			// example, 3 rows gives 3×281 + 2×10 = 863dp.
			int vpheight = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 281.0F) * cnt
					+ (cnt - 1) * NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 10.0F);
			viewPager.getLayoutParams().height = vpheight;
			// 依次添加tab
			for (int i = 0; i < tabTitles.length; i++) {

				View tabView = LayoutInflater.from(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this)).inflate(R.layout.delivery_item_tab1, null);

				TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_name);

				View tv_tab_Buddge = tabView.findViewById(R.id.tv_tab_buddge);

				tv_tab_title.setText(tabTitles[i]);
				tv_tab_title.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(R.color.base_txt_one_color));

				// 设置tab布局
				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(tabView);
				tabViews.add(tabView);
				// 添加tab到TabLayout
				tabLayout.addTab(tab);
				// The first tab starts with its badge shown, matching what onTabSelected does for
				// position 0.
				if (i == 0) {
					tv_tab_Buddge.setVisibility(View.VISIBLE);
				} else {
					tv_tab_Buddge.setVisibility(View.INVISIBLE);
				}
			}

			// ViewPager滑动事件监听
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					tabLayout.getTabAt(position).select();// 页面滑动选择TabLayout
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});

			// TabLayout点击事件监听
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					viewPager.setCurrentItem(tab.getPosition());// ViewPager选择页面对应tab
					if (tabViews == null || tabViews.size() == 0) {
						return;
					}
					// tabViews holds the tab views in the order the tabs were added, so index i
					// matches tab position i.
					for (int i = 0; i < tabViews.size(); i++) {
						View tabView = (View) tabViews.get(i);
						// A null entry ends the loop, so badges after it keep their previous
						// visibility.
						if (tabView == null)
							return;
						View tv_tab_Buddge = tabView.findViewById(R.id.tv_tab_buddge);

						if (i == tab.getPosition()) {
							tv_tab_Buddge.setVisibility(View.VISIBLE);
						} else {
							tv_tab_Buddge.setVisibility(View.INVISIBLE);
						}
					}

				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {
				}
			});

			// 设置ViewPager适配器
			viewPager.setAdapter(tabAdapter);
		}

		/**
		 * Initialisation runs only while tabAdapter is null. Later calls only notify the existing
		 * adapter, because running init again would append three more tabs and another pair of
		 * listeners.
		 */
		public void refreshData() {
			if (tabAdapter != null) {
				tabAdapter.notifyDataSetChanged();
			} else {
				initTabLayoutAndViewPager(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getProd_data());
			}

		}

	}

	/**
	 * Each item view holds two products side by side. The same click listener serves both halves,
	 * and the product is found from the clicked view's tag, not from the position.
	 */
	public class ShopProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView productImage;
		public TextView titleText;
		public TextView couponPriceText;
		public TextView saleNumText;
		public FlowLayout flagLayout;
		public ImageView shopCarButton;
		public TextView ptButton;
		public View parentLayout;

		public ImageView productImage2;
		public TextView titleText2;
		public TextView couponPriceText2;
		public TextView saleNumText2;
		public FlowLayout flagLayout2;
		public ImageView shopCarButton2;
		public TextView ptButton2;
		public View parentLayout2;

		public ShopProductViewHolder(Context context, View itemView) {
			super(itemView);
			Logger.logError("==========ShopProListItemViewHolder============");

			parentLayout = itemView.findViewById(R.id.parent_layout);
			productImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
			titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
			couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
			saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
			flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
			// The flag row has a fixed height, so a long tag list wraps within 15dp and does not
			// grow the card.
			flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 15.0F);
			shopCarButton = (ImageView) itemView.findViewById(R.id.shopcar);
			ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
			ViewStyles.applyRoundedBackground(ptButton);
			shopCarButton.setOnClickListener(this);
			parentLayout.setOnClickListener(this);
			ptButton.setOnClickListener(this);

			parentLayout2 = itemView.findViewById(R.id.parent_layout2);
			productImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
			titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
			couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
			saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
			flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
			flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 15.0F);
			shopCarButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);
			ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
			ViewStyles.applyRoundedBackground(ptButton2);
			shopCarButton2.setOnClickListener(this);
			parentLayout2.setOnClickListener(this);
			ptButton2.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// The first and second card ids share a branch, so both halves trigger the same
			// action.
			switch (view.getId()) {
				case R.id.shopcar2:
				case R.id.shopcar:
					final EbProdListBean bean = (EbProdListBean) view.getTag(R.id.selected_item);
					if (bean != null && EbussinessFloorAdapter5.getProdActionListener(EbussinessFloorAdapter5.this) != null) {
						EbussinessFloorAdapter5.getProdActionListener(EbussinessFloorAdapter5.this).onShopCarclick(bean);
					}
					break;
				case R.id.parent_layout2:
				case R.id.parent_layout:
					final EbProdListBean bean2 = (EbProdListBean) view.getTag(R.id.selected_item);
					if (bean2 != null && EbussinessFloorAdapter5.getProdActionListener(EbussinessFloorAdapter5.this) != null) {
						EbussinessFloorAdapter5.getProdActionListener(EbussinessFloorAdapter5.this).onItemclick(bean2);
					}
					break;
				case R.id.pt_btn_tv2:
				case R.id.pt_btn_tv:
					final EbProdListBean bean3 = (EbProdListBean) view.getTag(R.id.selected_item);
					if (bean3 != null && EbussinessFloorAdapter5.getProdActionListener(EbussinessFloorAdapter5.this) != null) {
						EbussinessFloorAdapter5.getProdActionListener(EbussinessFloorAdapter5.this).onPingTuanclick(bean3);
					}
					break;
				default:
					break;
			}
		}

		/**
		 * Only the first two elements of the list are shown, one per half of the row. A null or
		 * empty list hides both cards.
		 */
		public void refreshData(List list) {
			Logger.logError("==========refreshData============");

			EbProdListBean item1 = null;
			EbProdListBean item2 = null;
			if (list != null && !list.isEmpty()) {
				item1 = (EbProdListBean) list.get(0);
				if (list.size() > 1) item2 = (EbProdListBean) list.get(1);
			}
			Logger.logError("==========refreshData============");
			if (item1 != null) {
				Logger.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
				parentLayout.setVisibility(View.VISIBLE);
				EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(productImage, item1.picture);
				titleText.setText(item1.name);
				// The count is turned into a String before formatting, so the public_buy_num
				// placeholder must accept a string argument.
				saleNumText.setText(String.format(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
				couponPriceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), item1.price));
				// 0正常，1拼团，2秒杀，3团购，5团购期，6头次抢购
				if (item1.buy_type == 0) {
					shopCarButton.setVisibility(View.VISIBLE);
					ptButton.setVisibility(View.GONE);
				} else {
					shopCarButton.setVisibility(View.GONE);
					ptButton.setVisibility(View.VISIBLE);
					if (item1.buy_type == 1) {
						ptButton.setText(R.string.eb_activity_pt_label);
					} else if (item1.buy_type == 2) {
						ptButton.setText(R.string.eb_activity_ms_label);
					} else if (item1.buy_type == 3) {
						ptButton.setText(R.string.eb_activity_tg_label);
					} else if (item1.buy_type == 5) {
						ptButton.setText(R.string.eb_activity_tgq_label);
					} else if (item1.buy_type == 6) {
						ptButton.setText(R.string.eb_activity_first_label);
					} else if (item1.buy_type == 36) {
						ptButton.setText(R.string.eb_activity_pt_label);
					} else {
						ptButton.setVisibility(View.GONE);
					}
				}
				// These tags are what onClick reads back. A view that has never been bound has no
				// tag, and its click is ignored.
				shopCarButton.setTag(R.id.selected_item, item1);
				parentLayout.setTag(R.id.selected_item, item1);
				ptButton.setTag(R.id.selected_item, item1);
				// Old labels are cleared first because the holder is reused for other rows. An
				// empty tag list leaves a visible but empty flag row. A null tag list keeps the
				// row's height by using INVISIBLE.
				if (item1.ptag != null) {
					flagLayout.removeAllViews();
					flagLayout.setVisibility(View.VISIBLE);
					for (int j = 0; j < item1.ptag.size(); j++) {
						TextView label = new TextView(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
						// Each label takes the flag row's fixed 15dp height set in the
						// constructor.
						FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
						if (j != item1.ptag.size() - 1) {
							lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 2.0F);
						}
						label.setText(item1.ptag.get(j));
						label.setGravity(Gravity.CENTER);
						label.setBackgroundResource(R.drawable.shop_send_flag_shape);
						label.setMaxLines(1);
						// The cast requires shop_send_flag_shape to inflate as a GradientDrawable.
						GradientDrawable gd = (GradientDrawable) label.getBackground().mutate();
						gd.setColor(Color.parseColor("#FEEAEB"));
						label.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(android.R.color.white));
						label.setTextColor(Color.parseColor("#FF5660"));
						label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
						label.setLayoutParams(lp);
						flagLayout.addView(label);
					}

				} else {
					flagLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space, so the other card stays
				// in its own half.
				parentLayout.setVisibility(View.INVISIBLE);
			}
			Logger.logError("==========refreshData===========item2");
			if (item2 != null) {
				Logger.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
				parentLayout2.setVisibility(View.VISIBLE);
				EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(productImage2, item2.picture);
				titleText2.setText(item2.name);
				saleNumText2.setText(String.format(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
				couponPriceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), item2.price));
				// 0正常，1拼团，2秒杀，3团购，5团购期，6头次抢购
				if (item2.buy_type == 0) {
					shopCarButton2.setVisibility(View.VISIBLE);
					ptButton2.setVisibility(View.GONE);
				} else {
					shopCarButton2.setVisibility(View.GONE);
					ptButton2.setVisibility(View.VISIBLE);
					if (item2.buy_type == 1) {
						ptButton2.setText(R.string.eb_activity_pt_label);
					} else if (item2.buy_type == 2) {
						ptButton2.setText(R.string.eb_activity_ms_label);
					} else if (item2.buy_type == 3) {
						ptButton2.setText(R.string.eb_activity_tg_label);
					} else if (item2.buy_type == 5) {
						ptButton2.setText(R.string.eb_activity_tgq_label);
					} else if (item2.buy_type == 6) {
						ptButton2.setText(R.string.eb_activity_first_label);
					} else if (item2.buy_type == 36) {
						ptButton2.setText(R.string.eb_activity_pt_label);
					} else {
						ptButton2.setVisibility(View.GONE);
					}
				}
				shopCarButton2.setTag(R.id.selected_item, item2);
				parentLayout2.setTag(R.id.selected_item, item2);
				ptButton2.setTag(R.id.selected_item, item2);
				if (item2.ptag != null) {
					flagLayout2.removeAllViews();
					flagLayout2.setVisibility(View.VISIBLE);
					for (int j = 0; j < item2.ptag.size(); j++) {
						TextView label = new TextView(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
						FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
						if (j != item2.ptag.size() - 1) {
							lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 2.0F);
						}
						label.setText(item2.ptag.get(j));
						label.setGravity(Gravity.CENTER);
						label.setBackgroundResource(R.drawable.shop_send_flag_shape);
						label.setMaxLines(1);
						GradientDrawable gd = (GradientDrawable) label.getBackground().mutate();
						gd.setColor(Color.parseColor("#FEEAEB"));
						label.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources().getColor(android.R.color.white));
						label.setTextColor(Color.parseColor("#FF5660"));
						label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
						label.setLayoutParams(lp);
						flagLayout2.addView(label);
					}

				} else {
					flagLayout2.setVisibility(View.INVISIBLE);
				}
			} else {
				parentLayout2.setVisibility(View.INVISIBLE);
			}
		}
	}

    public static int getScreenType(EbussinessFloorAdapter5 adapter) {
        return adapter.currentTab;
    }

    public static ScreenTypeListener getScreenTypeListener(EbussinessFloorAdapter5 adapter) {
        return adapter.screenTypeListener;
    }

    public static void setBackgroundDrawable(EbussinessFloorAdapter5 adapter, GradientDrawable value) {
        adapter.backgroundDrawable = value;
    }

    // Static accessors used by the inner holders, by the names the holders call.
    public static BaseActivity getBaseActivity(EbussinessFloorAdapter5 adapter) {
        return adapter.activity;
    }

    public static Context hostContext(EbussinessFloorAdapter5 adapter) {
        return adapter.context;
    }

    /** The button colour initparams keeps (in buttonTextSize). */
    public static int getButtonColor(EbussinessFloorAdapter5 adapter) {
        return adapter.buttonTextSize;
    }

    public static int getItemSize(EbussinessFloorAdapter5 adapter) {
        return adapter.itemWidth;
    }

    /** Screen width in pixels (initparams keeps it in bannerHeight). */
    public static int getPanelHeight(EbussinessFloorAdapter5 adapter) {
        return adapter.bannerHeight;
    }

    public static int getScreenWidth(EbussinessFloorAdapter5 adapter) {
        return adapter.bannerHeight;
    }

    public static int getPriceOrder(EbussinessFloorAdapter5 adapter) {
        return adapter.marginEnd;
    }

    public static ProdActionListener getProdActionListener(EbussinessFloorAdapter5 adapter) {
        return adapter.productClickListener;
    }


    /**
     * Shop row: logo, name with activity badges, address, open state and popularity and sales
     * counts.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView closedText;

        public ImageView shopImage;

        public TextView shopNameText;

        public TextView distanceText;

        public TextView addressText;

        public TextView saleCountText;

        public TextView collectCountText;

        public ImageView shopLevelIcon;

        public ShopHolder(View itemView) {
            super(itemView);
            closedText = (TextView) itemView.findViewById(R.id.iv_closedwon);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            addressText = (TextView) itemView.findViewById(R.id.shop_address);
            saleCountText = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) itemView.findViewById(R.id.collect_count_tv);
            shopLevelIcon = (ImageView) itemView.findViewById(R.id.shop_level_iv);
        }

        @Override
        public void onClick(View v) {
            // The entity is read from the tag that refreshData set on itemView. A row that was
            // never bound has no tag, so the click does nothing.
            EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (dataItemEntity != null) {
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 1001, dataItemEntity.getShop_id());
            }
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity dataItemEntity) {
            ImageLoader.getInstance().loadImageAdaptive(shopImage, dataItemEntity.getLogos());
            setShowContent(dataItemEntity, dataItemEntity.getShop_name(), shopNameText);
            // Cleared on every bind, so a recycled row never shows the previous shop's distance.
            distanceText.setText(null);
            addressText.setText(dataItemEntity.getAddress());
            // 1 shows "暂停营业" and 2 shows "休息中". Any other value hides the label.
            if (dataItemEntity.getIsclose() == 1) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("暂停营业");
            } else if (dataItemEntity.getIsclose() == 2) {
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("休息中");
            }else {
                closedText.setVisibility(View.GONE);
            }
            collectCountText.setText("人气 " + dataItemEntity.getCollect_count());
            saleCountText.setText("销量 " + dataItemEntity.getSale_count());
            itemView.setTag(R.id.selected_position, dataItemEntity);
            itemView.setOnClickListener(this);
        }

        /**
         * Builds the shop name with one image badge in front for each activity bit set. Does
         * nothing when the entity is null.
         */
        public final void setShowContent(EbussinessFloorModuleDataItemEntity dataItemEntity, String shopNameEnd, TextView nameTextView) {
            if (dataItemEntity == null) {
                return;
            }
            Logger.logError("===暂停营业=====4===="+dataItemEntity.getShop_name());
            // This visibility is provisional. refreshData sets closedText again after this call,
            // and that later branch decides what is shown.
            if (dataItemEntity.getIsclose()==0){
                closedText.setVisibility(View.GONE);
            }else if (dataItemEntity.getIsclose()==1){
                closedText.setVisibility(View.VISIBLE);
            }
            // The builder and the spannable belong to the adapter and are shared by every shop
            // row. Clearing the builder first keeps the previous row's markers and name out of
            // this one. This only works while binding stays on one thread.
            EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).setLength(0);
            // activity flag bits: 1 spell group, 2 spike, 4 business-wide, 8 group buy
            if ((dataItemEntity.getActivity_flag() & 1) > 0) {
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 2) > 0) {
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append("[spike]");
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 4) > 0) {
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append("[bussinessall]");
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append(" ");
            }
            if ((dataItemEntity.getActivity_flag() & 8) > 0) {
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append("[groupbuy]");
                EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append(" ");
            }
            // The markers are appended before the name, so indexOf finds each badge ahead of any
            // matching text in the name. Each bit adds at most one marker, followed by one space.
            EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).append(shopNameEnd);
            EbussinessFloorAdapter5.setSpannable(EbussinessFloorAdapter5.this, new SpannableString(EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this)));
            int position = EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).indexOf("[spellgroupbuy]");
            if (position >= 0) {
                // The end offsets 15, 7, 14 and 10 are the lengths of "[spellgroupbuy]",
                // "[spike]", "[bussinessall]" and "[groupbuy]", so each span covers exactly its
                // marker. Changing a marker literal means changing its length here too. For
                // example, flag 5 (1|4) gives "[spellgroupbuy] [bussinessall] name", with spans
                // over 0–15 and 16–30.
                EbussinessFloorAdapter5.getSpannable(EbussinessFloorAdapter5.this).setSpan(EbussinessFloorAdapter5.getSpellGroupSpan(EbussinessFloorAdapter5.this), position, position + 15, 1);
            }
            position = EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).indexOf("[spike]");
            if (position >= 0) {
                EbussinessFloorAdapter5.getSpannable(EbussinessFloorAdapter5.this).setSpan(EbussinessFloorAdapter5.getSpikeSpan(EbussinessFloorAdapter5.this), position, position + 7, 1);
            }
            position = EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).indexOf("[bussinessall]");
            if (position >= 0) {
                EbussinessFloorAdapter5.getSpannable(EbussinessFloorAdapter5.this).setSpan(EbussinessFloorAdapter5.getBussinessAllSpan(EbussinessFloorAdapter5.this), position, position + 14, 1);
            }
            position = EbussinessFloorAdapter5.getStringBuilder(EbussinessFloorAdapter5.this).indexOf("[groupbuy]");
            if (position >= 0) {
                EbussinessFloorAdapter5.getSpannable(EbussinessFloorAdapter5.this).setSpan(EbussinessFloorAdapter5.getGroupBuySpan(EbussinessFloorAdapter5.this), position, position + 10, 1);
            }
            nameTextView.setText(EbussinessFloorAdapter5.getSpannable(EbussinessFloorAdapter5.this));
        }
    }


    /*商品部分*/
    public class ProductPairHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View leftLayout;
        public View rightLayout;
        public ImageView leftCartIcon;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public ImageView rightCartIcon;
        public TextView leftTitle;
        public TextView leftPrice;
        public TextView rightTitle;
        public TextView rightPrice;
        public TextView leftPtButton;
        public TextView rightPtButton;
        public TextView leftSaleNum;
        public TextView rightSaleNum;
        public FlowLayout leftFlagLayout;
        public FlowLayout rightFlagLayout;

        public ProductPairHolder(Context context, View view) {
            super(view);
            // 左边的商品
            leftLayout = view.findViewById(R.id.parent_layout);
            leftIcon = view.findViewById(R.id.product_gv_icon_img);
            leftTitle = view.findViewById(R.id.shop_title_tv);
            leftPrice = view.findViewById(R.id.shop_coupon_price_tv);
            leftSaleNum = view.findViewById(R.id.shop_sale_num_tv);
            leftFlagLayout = view.findViewById(R.id.flag_layout);
            ViewGroup.LayoutParams lp = leftFlagLayout.getLayoutParams();
            // The flag rows are fixed at 15dp, which is 30px at a density of 2.0. The label views
            // created in refreshData read this height back.
            lp.height = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 15.0F);
            leftCartIcon = view.findViewById(R.id.shopcar);
            leftPtButton = view.findViewById(R.id.pt_btn_tv);
            ButtonStyler.applyRoundedBackground(leftPtButton);

            leftCartIcon.setOnClickListener(this);
            leftLayout.setOnClickListener(this);
            leftPtButton.setOnClickListener(this);

            // 右边的商品
            rightLayout = view.findViewById(R.id.parent_layout2);
            rightIcon = view.findViewById(R.id.product_gv_icon_img2);
            rightTitle = view.findViewById(R.id.shop_title_tv2);
            rightPrice = view.findViewById(R.id.shop_coupon_price_tv2);
            rightSaleNum = view.findViewById(R.id.shop_sale_num_tv2);
            rightFlagLayout = view.findViewById(R.id.flag_layout2);
            ViewGroup.LayoutParams mr = rightFlagLayout.getLayoutParams();
            mr.height = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 15.0F);
            rightCartIcon = view.findViewById(R.id.shopcar2);
            rightPtButton = view.findViewById(R.id.pt_btn_tv2);
            ButtonStyler.applyRoundedBackground(rightPtButton);
            rightCartIcon.setOnClickListener(this);
            rightLayout.setOnClickListener(this);
            rightPtButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar2:
                case R.id.shopcar:
                    // Every clickable child carries its product under selected_item, set in
                    // refreshData. This lets one listener serve both halves of the row.
                    Object entity = v.getTag(R.id.selected_item);
                    final EbussinessFloorModuleDataItemEntity product = (EbussinessFloorModuleDataItemEntity) entity;
                    // The cart action is deferred until a login is available. The product is
                    // captured as final so the callback can use it after the click has returned.
                    LoginActivity.loginWithListener(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // After login, items with a non-zero product_aflag or with bit 0x40 of
                            // buy_type go to the detail screen with the extra true flag instead of
                            // being added to the cart directly.
                            if (product.getProduct_aflag() != 0 || (product.getBuy_type() & 0x40) != 0) {
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),
                                        product.getId(), true);

                            } else {
                                // The progress dialog is shown before the cart request is sent.
                                // The adapter's handler is passed along with the request.
                                EbussinessFloorAdapter5.getBaseActivity(EbussinessFloorAdapter5.this).showProgressDialog();
                                EbussinessHelper.addCart(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), loginBean.id,
                                        product.getId(), null, 1, EbussinessFloorAdapter5.getHandler(EbussinessFloorAdapter5.this));
                            }
                        }
                    });
                    break;
                case R.id.parent_layout2:
                case R.id.parent_layout:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    // The whole card and the activity button both open the product detail screen,
                    // without requiring a login.
                    Object o = v.getTag(R.id.selected_item);
                    EbussinessFloorModuleDataItemEntity entity1 = (EbussinessFloorModuleDataItemEntity) o;

                    EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), entity1.getId());
                    break;

            }
        }

        public void refreshData(List items) {
            EbussinessFloorModuleDataItemEntity leftItem = null;
            EbussinessFloorModuleDataItemEntity rightItem = null;
            // Each row shows up to two products: index 0 on the left and index 1 on the right. Any
            // later entries are ignored. A null or empty list hides both halves.
            if (items != null && !items.isEmpty()) {
                leftItem = (EbussinessFloorModuleDataItemEntity) items.get(0);
                if (items.size() > 1) {
                    rightItem = (EbussinessFloorModuleDataItemEntity) items.get(1);
                }
            }

            // 设置左半边的数据
            if (leftItem != null) {
                leftLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(leftIcon, leftItem.getPicture());
                leftTitle.setText(leftItem.getName());
                leftSaleNum.setText(String.format(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources()
                        .getString(R.string.public_buy_num), "" + leftItem.getSale_count()));
                leftPrice.setText(PriceFormatter.priceSpan(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), leftItem.getPrice()));
                // A buy_type of 0 shows the cart icon. Types 1, 2, 3, 5 and 6 show the activity
                // button with their own label. Any other type, such as 4, hides both the icon and
                // the button.
                if (leftItem.getBuy_type() == 0) {
                    leftCartIcon.setVisibility(View.VISIBLE);
                    leftPtButton.setVisibility(View.GONE);
                } else {
                    leftCartIcon.setVisibility(View.GONE);
                    leftPtButton.setVisibility(View.VISIBLE);
                    if (leftItem.getBuy_type() == 1) {
                        leftPtButton.setText(R.string.eb_activity_pt_label);
                    } else if (leftItem.getBuy_type() == 2) {
                        leftPtButton.setText(R.string.eb_activity_ms_label);
                    } else if (leftItem.getBuy_type() == 3) {
                        leftPtButton.setText(R.string.eb_activity_tg_label);
                    } else if (leftItem.getBuy_type() == 5) {
                        leftPtButton.setText(R.string.eb_activity_tgq_label);
                    } else if (leftItem.getBuy_type() == 6) {
                        leftPtButton.setText(R.string.eb_activity_first_label);
                    } else
                        leftPtButton.setVisibility(View.GONE);
                }
                // The tags are refreshed on every bind, so a recycled holder never opens the
                // product it showed previously.
                leftCartIcon.setTag(R.id.selected_item, leftItem);
                leftLayout.setTag(R.id.selected_item, leftItem);
                leftPtButton.setTag(R.id.selected_item, leftItem);

                // Intro is a comma-separated list of tag texts; for example, "a,b" produces two
                // small labels. Old labels are removed first because the holder is reused.
                if (!StringUtil.isEmptyOrNull(leftItem.getIntro())) {
                    leftFlagLayout.removeAllViews();
                    leftFlagLayout.setVisibility(View.VISIBLE);
                    // split drops trailing empty strings, so "a,b," gives two labels. A middle
                    // empty entry, as in "a,,b", still produces an empty label.
                    String[] flag = leftItem.getIntro().split(",");
                    for (int i = 0; i < flag.length; i++) {
                        TextView tx = new TextView(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
                        // Each label takes the fixed height given to the flag layout in the
                        // constructor.
                        ViewGroup.MarginLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                leftFlagLayout.getLayoutParams().height);
                        if (i != flag.length - 1) {
                            lp.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 2.0F);
                        }
                        tx.setText(flag[i]);
                        tx.setGravity(Gravity.CENTER);
                        tx.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tx.setMaxLines(1);
                        // The cast relies on shop_send_flag_shape being a shape drawable. Any
                        // other drawable type would throw ClassCastException here.
                        GradientDrawable myGrad = (GradientDrawable)tx.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tx.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources()
                                .getColor(android.R.color.white));
                        tx.setTextColor(Color.parseColor("#FF5660"));
                        tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tx.setLayoutParams(lp);
                        leftFlagLayout.addView(tx);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the flag row's height, so cards with and
                    // without tags line up.
                    leftFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE keeps the empty half's space, so a single item stays half-width
                // instead of stretching across the row.
                leftLayout.setVisibility(View.INVISIBLE);
            }

            // 设置右边的数据
            if (rightItem != null) {
                rightLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter5.getImageLoader(EbussinessFloorAdapter5.this).loadImageAdaptive(rightIcon, rightItem.getPicture());
                rightTitle.setText(rightItem.getName());
                rightSaleNum.setText(String.format(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources()
                        .getString(R.string.public_buy_num), "" + rightItem.getSale_count()));
                rightPrice.setText(PriceFormatter.priceSpan(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), rightItem.getPrice()));
                if (rightItem.getBuy_type() == 0) {
                    rightCartIcon.setVisibility(View.VISIBLE);
                    rightPtButton.setVisibility(View.GONE);
                } else {
                    rightCartIcon.setVisibility(View.GONE);
                    rightPtButton.setVisibility(View.VISIBLE);
                    if (rightItem.getBuy_type() == 1) {
                        rightPtButton.setText(R.string.eb_activity_pt_label);
                    } else if (rightItem.getBuy_type() == 2) {
                        rightPtButton.setText(R.string.eb_activity_ms_label);
                    } else if (rightItem.getBuy_type() == 3) {
                        rightPtButton.setText(R.string.eb_activity_tg_label);
                    } else if (rightItem.getBuy_type() == 5) {
                        rightPtButton.setText(R.string.eb_activity_tgq_label);
                    } else if (rightItem.getBuy_type() == 6) {
                        rightPtButton.setText(R.string.eb_activity_first_label);
                    } else
                        rightPtButton.setVisibility(View.GONE);
                }
                rightCartIcon.setTag(R.id.selected_item, rightItem);
                rightLayout.setTag(R.id.selected_item, rightItem);
                rightPtButton.setTag(R.id.selected_item, rightItem);

                if (!StringUtil.isEmptyOrNull(rightItem.getIntro())) {
                    rightFlagLayout.removeAllViews();
                    rightFlagLayout.setVisibility(View.VISIBLE);
                    String[] flag1 = rightItem.getIntro().split(",");
                    for (int i = 0; i < flag1.length; i++) {
                        TextView tx = new TextView(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this));
                        ViewGroup.MarginLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                rightFlagLayout.getLayoutParams().height);
                        if (i != flag1.length - 1) {
                            lp.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 2.0F);
                        }

                        tx.setText(flag1[i]);
                        tx.setGravity(Gravity.CENTER);
                        tx.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tx.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable)tx.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tx.setTextColor(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getResources()
                                .getColor(android.R.color.white));
                        tx.setTextColor(Color.parseColor("#FF5660"));
                        tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tx.setLayoutParams(lp);
                        rightFlagLayout.addView(tx);
                    }
                } else {
                    rightFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else
                rightLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sort bar with three options. Screen type 0 is recommend, 1 is sale count and 2 is price; the
     * click listeners pass the same numbers on.
     */
    public class ScreenTypeViewHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public View saleNumView;
        public View priceLevelView;
        public View moreBtn;
        public TextView recommendTv;
        public RelativeLayout recommendLayout;
        public TextView saleNumTv;
        public RelativeLayout saleNumLayout;
        public TextView priceLevelTv;
        public RelativeLayout priceLevelLayout;
        public View typeHeadPad;

        public int normalColor;
        public int selectedColor;

        public ScreenTypeViewHolder(Context context, View itemView) {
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
            moreBtn = itemView.findViewById(R.id.home_br_more_btn);
            typeHeadPad = itemView.findViewById(R.id.type_head_pad);
            // The "more" button stays hidden unless the index data has a shop with a non-empty
            // shopid.
            moreBtn.setVisibility(View.GONE);

            // Colors are read once, when the holder is built. A later skin change does not recolor
            // a holder that already exists.
            normalColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();

            typeHeadPad.setVisibility(View.VISIBLE);

            if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop() != null
                    && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid)) {
                moreBtn.setVisibility(View.VISIBLE);
            }
            // The shop check is repeated on click because the index data is read again at that
            // moment, not taken from the time of binding.
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发起商家列表页请求
                    if (EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop() != null
                            && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this),
                                EbussinessFloorAdapter5.getIndexBean(EbussinessFloorAdapter5.this).getShop().shopid, 0);
                    }
                }
            });
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this) != null) {
                        EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this).onScreenTypeListener(0);
                    }
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this) != null) {
                        EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this) != null) {
                        EbussinessFloorAdapter5.getScreenTypeListener(EbussinessFloorAdapter5.this).onScreenTypeListener(2);
                    }
                }
            });


        }

        /**
         * The third TextView is the selected option. The other two get the normal color.
         */
        private void setTypeTitleColor(TextView textView1, TextView textView2, TextView textView3) {
            textView1.setTextColor(normalColor);
            textView2.setTextColor(normalColor);
            textView3.setTextColor(selectedColor);
        }

        /**
         * The third view is the underline of the selected option and is tinted with the selected
         * color. The other two underlines are removed from layout.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedColor);

            int padding5 = DimensionUtil.dpToPx(EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this), 5f);
            // The price arrow shows the unchecked icon unless price is the active sort. When it is
            // active, price sort type 1 shows the up arrow and any other value shows the down
            // arrow.
            if (EbussinessFloorAdapter5.getScreenType(EbussinessFloorAdapter5.this) != 2) {
                Drawable drawable = EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                // Compound drawables set this way need explicit bounds, or they are not drawn. The
                // intrinsic minimum size is used here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);
            } else if (EbussinessFloorAdapter5.getPriceSortType(EbussinessFloorAdapter5.this) == 1) {
                Drawable drawable = EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);
            } else {
                Drawable drawable = EbussinessFloorAdapter5.getContext(EbussinessFloorAdapter5.this).getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);

            }

        }


        /**
         * Any screen type other than 0, 1 or 2 leaves the underline, colors and arrow as they
         * were.
         */
        public void refreshData() {
            switch (EbussinessFloorAdapter5.getScreenType(EbussinessFloorAdapter5.this)) {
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
                default:
                    break;
            }
        }
    }

    /** Whether the floor shows its plain banner (the ad head bar hidden): the flag set with the floors. */
    public boolean isFloorLoaded() {
        return flagEnabled;
    }

    public static StringBuilder getStringBuilder(EbussinessFloorAdapter5 adapter) {
        return adapter.priceBuilder;
    }

    public static SpannableString getSpannable(EbussinessFloorAdapter5 adapter) {
        return adapter.spannableTitle;
    }

    public static void setSpannable(EbussinessFloorAdapter5 adapter, SpannableString spannable) {
        adapter.spannableTitle = spannable;
    }

    public static CenteredImageSpan getGroupBuySpan(EbussinessFloorAdapter5 adapter) {
        return adapter.groupBuyFlag;
    }

    public static CenteredImageSpan getSpellGroupSpan(EbussinessFloorAdapter5 adapter) {
        return adapter.floatStyle;
    }

    public static CenteredImageSpan getSpikeSpan(EbussinessFloorAdapter5 adapter) {
        return adapter.discountFlag;
    }

    public static CenteredImageSpan getBussinessAllSpan(EbussinessFloorAdapter5 adapter) {
        return adapter.adLoader;
    }

    public static int getPriceSortType(EbussinessFloorAdapter5 adapter) {
        return adapter.marginEnd;
    }
}

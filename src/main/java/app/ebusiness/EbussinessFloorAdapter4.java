package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbProductListFragment;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMarginEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import app.banner.ShortcutPager;
import app.bus.EventDispatcher;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.ebusiness2.ShopDetailFragment;
import app.util.MoneyUtil;
import app.util.PriceFormatter;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import me.kaelaela.verticalviewpager.VerticalViewPager;
import android.view.ViewGroup;
import app.util.DrawableFactory;
import app.util2.Logger;
import app.banner.BalanceAdView2;
import app.util.SkinTheme;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.util.SpanFormatter;
import util.DimensionUtil;
import util.LogUtil;
import util.StringUtil;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import app.callback.LoginCallback;
import app.countdown.HourCountdown;
import app.util.ForumUtils;
import app.util.ViewStyles;
import android.text.style.ImageSpan;
import android.widget.GridView;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import android.graphics.Paint;
import app.util.NumberFormats;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import android.view.animation.DecelerateInterpolator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.span.ViewPagerScroller;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import java.lang.reflect.Field;
import app.adapter.ProductListAdapter4;
import com.talsara.wodeshaoyang.view.IGridView;
import app.adapter.AdBannerAdapter;
import app.adapter.ProductShoppeTypeAdapter;
import app.takeaway.adapter.EbussinessAdAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import app.checkout.CouponHelper;
import app.util2.DateUtils2;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMagicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessMagicPosData;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {

    public Context context;
    public EbussinessIndexBean indexBean;
    public FragmentManager fragmentManager;
    public List<EbussinessFloorDataEntity> floorList;

    public String homeTitle;

    public ScreenTypeListener screenTypeListener;

    public OnRefreshListener refreshCallback;

    public PopWindowCallback popWindowCallback;

    public View tabFloatView;

    public View floatView;

    public int screenType, screenType2;

    public LayoutInflater inflater;

    public ProductActionListener productActionListener;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public Handler handler = new Handler();

    public int itemHeight;

    public FloatHeadHolder floatHeadHolder;

    public SpellGroupTabHolder tabFloatHolder;

    public AdBannerHolder bannerHolder;

    public PanicBuyViewHolder bannerViewHolder;

    public HashMap<Integer, View> cachedViews = new HashMap<>();

    public TabHeadHolder tabHeadHolder;

    public ShortcutHolder shortCutHolder;

    public AdBannerHolder adBanner;

    public MoreClickCallback moreClickCallback;

    public Fragment fragment;

    public BaseBindingFragment baseActivity2;

    public ShortcutClickListener shortcutClickListener;

    public AdvClickListener adClickListener;

    public OnPositionClickListener positionClickListener;

    // 定义下角标tag
    public final String groupBuyTag = "[groupbuy]";

    ///秒杀角标
    public final String spikeLabel = "[spike]";
    public final String bussinessAllTag = "[bussinessall]";
    ///拼单角标
    public final String spellGroupBuyTag = "[spellgroupbuy]";

    public BaseActivity baseActivity;

    public Handler netHandler;

    // 每秒刷新一次倒计时
    public Runnable timeRunnable;

    public ClickCallback clickListener;
    public CenteredImageSpan businessSpan = null;
    public CenteredImageSpan groupBuyAdapter = null;

    public CenteredImageSpan msFlag = null;
    public CenteredImageSpan exposureHelper = null;
    public StringBuilder appendImgBuilder = null;
    public boolean hasBussinessList;

    public int grayColor, accentColor, buttonColor, cornerRadius, iconSize;

    public View.OnClickListener itemClickListener, moreClickListener;

    public GradientDrawable btnBackground;

    public Drawable floatDrawable;

    public SpannableString priceSpan;


    public ProductListAdapter6 shopTabAdapter;

    public LinkClickListener linkClickListener;

    public int spanCount;
    public int lastPosition;
    public int currentPosition, columnCount;

    public List<EbProdListBean> productList = new ArrayList<>();

    public RecyclerView.ViewHolder productListener;

    public List<AppShortcutEntity> modules;

    public int headerCount = 1;

    public LinkedHashMap floorIdMap = new LinkedHashMap<>();

    public LinkedHashMap moduleMap = new LinkedHashMap<>();

    public int scrollOffset = 0; // 初始时偏移量为0

    public int FLAG_REFRESH = 0;

    public int pageIndex = 1;

    public Map tabIndexMap = new HashMap<>();

    private final List<AutoScrollHolder> autoScrollHolders = new ArrayList<>();

    public interface ClickCallback {
        void onClick();
}

    public interface MoreClickCallback {
        void onClick();
}

    public interface AdvClickListener {
        void onAdClick(AppAdvEntity entity);
}

    public interface ShortcutClickListener {
        void onShortcutClick(AppShortcutEntity item);
}

    public interface PopWindowCallback {
        void popWindow();
}

    public interface OnPositionClickListener {
        void onClick(int position);
}

    public interface OnRefreshListener {
        void onRefresh();
}

    public interface ScreenTypeListener {
        void onScreenTypeListener(int screenType);
}

    public interface ProductActionListener {
        void onShopCarclick(EbProdListBean data);

        void onItemclick(EbProdListBean data);

        void onPingTuanclick(EbProdListBean data);
}

    public EbussinessFloorAdapter4(Context context, EbussinessIndexBean indexBean, List<EbussinessFloorDataEntity> floorList, FragmentManager fragmentManager) {
        // Reposts itself every 1000 ms on handler, so once posted the countdown keeps ticking
        // until it is removed with removeCallbacks; timeRefresh runs on the thread that handler
        // was created on.
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                timeRefresh();
                handler.postDelayed(timeRunnable, 1000L);
            }
        };
        // Every message first dismisses the progress dialog, and message.obj must be a NetStatus.
        // Tag 2 always goes to the generic error handler. Tag 1150994 branches on info: "500"
        // shows the server tip and posts ShopCartEvent, "-1" shows the fail tip, anything else
        // goes to the error handler. Any other tag only dismisses the dialog.
        netHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                baseActivity.cancelProgressDialog();
                NetStatus status = (NetStatus) message.obj;
                int reponseTag = status.reponseTag;
                if (reponseTag != 2) {
                    if (reponseTag == 1150994) {
                        if ("500".equals(status.info)) {
                            AppToast.show(context, CartToasts.serverErrorTip());
                            EventDispatcher.getDefault().post(new ShopCartEvent());
                        } else if ("-1".equals(status.info)) {
                            AppToast.show(context, Messages.failTip());
                        } else {
                            AppHelper.handleNetError(context, Messages.errorTitle(), status.object);
                        }
                    }
                } else {
                    AppHelper.handleNetError(context, Messages.errorTitle(), status.object);
                }
            }
        };
        this.context = context;
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        this.baseActivity = (BaseActivity) context;
        // Copied so later appends never change the caller's list; when null is passed, floorList
        // stays null.
        if (floorList != null) this.floorList = new ArrayList<>(floorList);
        // Order matters: this runs before inflater, indexBean and fragmentManager are assigned, so
        // anything it reaches sees those fields still null.
        refreshHomeData(indexBean, this.floorList);
        this.inflater = LayoutInflater.from(context);
        this.indexBean = indexBean;
        this.fragmentManager = fragmentManager;
        initparams();
    }

    /**
     * Rewrites templates in place on the given entities, which are the same objects the caller
     * holds. Derived entries are collected and appended to the end of this.floorList, after every
     * existing floor, not next to their source floor.
     */
    private void caluteFloorList(List<EbussinessFloorDataEntity> floorList) {
        if (floorList != null) {
            /// 兼容原有的一大联,二小联,产品布局
            List<EbussinessFloorDataEntity> list = new ArrayList<>();

            for (EbussinessFloorDataEntity entity : floorList) {

                // 兼容原有的一大联,二小联,双列八图
                if (entity.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.getCode()) {//一大联
                    // An empty or "0" module_type selects the NoTxt variant; any other value sets
                    // the template back to the same code it already had.
                    if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                        entity.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.getCode());
                    } else {
                        entity.setTemplate(EBussinessTemplateType.OneBigTwoSmall.getCode());
                    }
                } else if (entity.getTemplate() == EBussinessTemplateType.TwoSmallOneBig.getCode()) {//二小联
                    if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                        entity.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.getCode());
                    } else {
                        entity.setTemplate(EBussinessTemplateType.TwoSmallOneBig.getCode());
                    }
                } else if (entity.getTemplate() == EBussinessTemplateType.TwoLineEightPic.getCode()) {//双列八图
                    if (TextTimeUtils.isEmptyOrNull(entity.getModule_type()) || "0".equals(entity.getModule_type())) {
                        entity.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.getCode());
                    } else {
                        entity.setTemplate(EBussinessTemplateType.TwoLineEightPic.getCode());
                    }
                } else if (entity.getTemplate() == EBussinessTemplateType.ProductList.getCode()) {//产品列表
                    // The product list floor becomes the tab head, and a second entity with
                    // template ProductList is queued. It shares the same module_data object, so
                    // changes through either entity show in both.
                    entity.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.getCode());
                    // 拆分成两份
                    EbussinessFloorDataEntity newEntity = new EbussinessFloorDataEntity();
                    newEntity.setModule_data(entity.getModule_data());
                    // 如果ads集合不为null 且集合长度>0
                    if (entity.getProd_ads() != null && entity.getProd_ads().size() > 0) {
                        newEntity.setProd_ads(entity.getProd_ads());
                    }
                    newEntity.setTemplate(EBussinessTemplateType.ProductList.getCode());
                    list.add(newEntity);
                } else if (entity.getTemplate() == EBussinessTemplateType.BussinessList.getCode()) {

                    // Converted only when module_cat exists and cat_id1 is non-empty; otherwise
                    // the floor keeps its BussinessList template and adds no entries.
                    // getModule_data() must be non-null once this branch is taken.
                    if (entity.getModule_cat() != null) {
                        if (!TextTimeUtils.isEmptyOrNull(entity.getModule_cat().getCat_id1())) {
                            // Set here and never cleared in this method, so it stays true across
                            // later calls.
                            hasBussinessList = true;
                            entity.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode());
                            List<EbussinessFloorModuleDataItemEntity> shot = entity.getModule_data().getShot();
                            if (shot != null) {
                                if (!shot.isEmpty()) {
                                    // Each shot item becomes its own DBUSSLISTITEM entry, e.g.
                                    // three shot items append three entries.
                                    for (int i = 0; i < shot.size(); i++) {
                                        EbussinessFloorModuleDataItemEntity item = shot.get(i);
                                        EbussinessFloorDataEntity entity1 = new EbussinessFloorDataEntity();
                                        entity1.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                                        entity1.setBussinessItemList(item);
                                        list.add(entity1);
                                    }

                                }
                            }
                        }
                    }
                }
            }
            if (!list.isEmpty()) {
                this.floorList.addAll(list);
            }
        }
    }

    private void initparams() {
        linkClickListener = new LinkClickListener(); // 创建一次
        final DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(context);
        screenType2 = metrics.widthPixels;
        // A quarter of the screen width plus 10dp. For example, 1080 px at density 3 gives 270 +
        // 30 = 300.
        columnCount = (int) (screenType2 / 4f) + NavigationBarUtils.dpToPx(context, 10f);
        float padding = context.getResources().getDimension(R.dimen.home_modular_padding);
        int ScreenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels; // 屏幕宽度（像素）

        grayColor = context.getColor(R.color.gray_d9);
        // Holds 4dp converted to pixels, not a color value.
        accentColor = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        floatDrawable = context.getDrawable(R.mipmap.eb_activity_remind);
        iconSize = NavigationBarUtils.dpToPx(context, 16);
        // Bounds are set once so the icon draws as a 16dp square wherever the drawable is reused.
        floatDrawable.setBounds(0, 0, iconSize, iconSize);

        setAppendImgFlag();
        // The grey used for inactive buttons.
        buttonColor = grayColor;
        // One third of 45dp (32/96). For example, 135 px at density 3 gives 45 px.
        cornerRadius = (int) (NavigationBarUtils.dpToPx(context, 45) * 32f / 96f);
    }

    /**
     * 按楼层边距设置左右上下内边距和卡片圆角，返回左右边距
     */
    private int setModularMargin(View view, CardView cardView, EbussinessFloorMarginEntity margin) {
        int horizontal = 0;
        int top = 0;
        int bottom = 0;
        int radius = 0;
        if (margin != null) {
            // Only the sign of L, R, T and B is checked. If either L or R is positive, both sides
            // get the same home_modular_margin. A null margin means zero padding and square
            // corners.
            horizontal = margin.getL() <= 0 && margin.getR() <= 0 ? 0
                    : (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            top = margin.getT() > 0 ? (int) context.getResources().getDimension(R.dimen.home_modular_margin) : 0;
            bottom = margin.getB() > 0 ? (int) context.getResources().getDimension(R.dimen.home_modular_margin) : 0;
            if (margin.getRadius() > 0) {
                // The corner radius reuses the margin dimension rather than the radius value
                // itself.
                radius = (int) context.getResources().getDimension(R.dimen.home_modular_margin);
            }
        }
        view.setPadding(horizontal, top, horizontal, bottom);
        cardView.setRadius(radius);
        return horizontal;
    }

    /**
     * 楼层标题：图标和名称都为空时隐藏整行
     */
    private void showFloorTitle(LinearLayout titleLayout, TextView titleView, ImageView iconView, EbussinessFloorDataEntity entity) {
        if (TextTimeUtils.isEmptyOrNull(entity.getModule_pic()) && TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            if (TextTimeUtils.isEmptyOrNull(entity.getModule_pic())) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                imageLoader.loadImage(iconView, entity.getModule_pic());
            }
            if (TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(entity.getCfg_name());
                if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
                    // The color is stored without '#'. Color.parseColor throws
                    // IllegalArgumentException on a malformed value. When no color is given, a
                    // recycled view keeps its previous text color.
                    titleView.setTextColor(Color.parseColor("#" + entity.getColor()));
                }
            }
        }
    }

    public class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag type picks the link source; a null tag or any other type makes the click do
            // nothing.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity link = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, link.getTitle(), link.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, item.getLink_title(), item.getMapping());
            }
        }


        public LinkClickListener() {
        }
}

    public class FloatHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public FloatHeadHolder(Context context, @NonNull View itemView) {
            super(itemView);

            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);

            // floatView can have only one parent, so it is detached first. Adding a view that
            // already has a parent throws IllegalStateException.
            if (floatView != null) {
                removeFloatView();
                typeHeadLayout.addView(floatView);
            }
        }

        public void refreshData(List ebProList, List allProdList) {
        }
}

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public SpellGroupTabHolder(Context context, @NonNull View itemView) {
            super(itemView);

            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);

            // tabFloatView is shared with TabHeadHolder, so it is detached from whichever holder
            // had it before being moved here.
            if (tabFloatView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(tabFloatView);
            }
        }
}

    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, @NonNull View itemView) {
            super(itemView);

            typeHeadLayout = itemView.findViewById(R.id.type_head_layout);

            // Same shared tabFloatView as SpellGroupTabHolder; the holder built last ends up
            // owning it.
            if (tabFloatView != null) {
                removeTabFloatView();
                typeHeadLayout.addView(tabFloatView);
            }
        }
}

    public class ShortcutHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public ShortcutPager shortcutAdapter;

        public ShortcutHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView;
        }

        public void initData(List<AppShortcutEntity> pageList) {
            // Null or empty input leaves any pager already shown unchanged.
            if (pageList == null || pageList.isEmpty()) {
                return;
            }

            if (pageList != null && pageList.size() > 0) {
                if (shortcutAdapter == null) {
                    // The pager is built once per holder. Later calls refill its item list in
                    // place, and only when the list differs by equals, which avoids a redundant
                    // notify.
                    shortcutAdapter = new ShortcutPager(itemRoot, fragmentManager, pageList, true);
                    shortcutAdapter.setListener(new ShortcutPager.ShortcutClickListener() {
                        @Override
                        public void onShortcutClick(AppShortcutEntity item) {
                            if (shortcutClickListener != null) {
                                shortcutClickListener.onShortcutClick(item);
                            }
                        }
                    });
                } else if (!shortcutAdapter.getItems().equals(pageList)) {
                    shortcutAdapter.getItems().clear();
                    shortcutAdapter.getItems().addAll(pageList);
                    shortcutAdapter.notifyDataChanged();
                }
            }
        }
}

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // 设置Tab标题
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Every fragment in the list must be an EbProductListFragment, or this cast throws
            // ClassCastException.
            EbProductListFragment ebUserTabFragment = (EbProductListFragment) fragments.get(position);
            return ebUserTabFragment.getTitle();
        }
}


    public ImageLoader mImageManager = ImageLoader.getInstance();

    public LayoutInflater mInflater;
    public int dataType;

    public List itemList;

    private void setAppendImgFlag() {
        // Each call starts a fresh builder, so any text appended earlier is dropped.
        appendImgBuilder = new StringBuilder();

        // Each flag is a 13dp square: at density 3.0 that is 39 px a side. An ImageSpan's drawable
        // needs bounds before it will draw, so each one is set before it is wrapped.
        Drawable myDrawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        //设置图片的边界
        int size = NavigationBarUtils.dpToPx(context, 13.0F);
        myDrawable.setBounds(0, 0, size, size);
        businessSpan = new CenteredImageSpan(myDrawable);

        myDrawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        myDrawable.setBounds(0, 0, size, size);
        groupBuyAdapter = new CenteredImageSpan(myDrawable);

        myDrawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        myDrawable.setBounds(0, 0, size, size);
        msFlag = new CenteredImageSpan(myDrawable);

        myDrawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        myDrawable.setBounds(0, 0, size, size);
        exposureHelper = new CenteredImageSpan(myDrawable);
    }

    /**
     * Null or empty input is returned as is and not formatted, so callers may get null back.
     */
    public String formatPrice(String price) {
        if (TextTimeUtils.isEmptyOrNull(price)) {
            return price;
        }
        return PriceFormatter.format(MoneyUtil.formatDisplayPrice(price));
    }

    public void setShortcutListener(AdvClickListener advAdLittleListener) {
        this.adClickListener = advAdLittleListener;
    }

    public void setAdvClickListener(AdvClickListener listener) {
        this.adClickListener = listener;
    }

    public static AdvClickListener getAdvClickListener(EbussinessFloorAdapter4 adapter) {
        return adapter.adClickListener;
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View view) {
            super(view);
        }

        public void refreshData() {

        }
    }

    /**
     * The view type is the raw template int of the floor. onBindViewHolder maps the same int
     * through EBussinessTemplateType, so each template must always get the holder class its case
     * casts to.
     */
    @Override
    public int getItemViewType(int position) {
        return floorList.get(position).getTemplate();
    }

    @Override
    public int getItemCount() {
        // A null floor list shows as empty and does not throw.
        return floorList == null ? 0 : floorList.size();
    }

    /**
     * Builds one product-list page per type bean, with the pages in bean order. A null list leaves
     * the pager untouched. indexBean, tabIndexMap and fragment must be set first.
     */
    private void setupTypeTabs(List items, final RecyclerView recyclerView, final VerticalViewPager viewPager, final int shoptab) {
        if (items == null) {
            return;
        }

        List fragmentsItems = new ArrayList();
        ArrayList mTitles = new ArrayList();

        // All titles are gathered before any fragment is made, so every page gets the full title
        // list along with its own index.
        int index = 0;
        for (EbussinessTypeBean bean : (List<EbussinessTypeBean>) items) {
            mTitles.add(bean.getTitle());
        }

        for (EbussinessTypeBean bean : (List<EbussinessTypeBean>) items) {
            // The bean id must be numeric, or parseInt throws NumberFormatException.
            final EbProductListFragment productListFragment = EbProductListFragment.newInstanceSimple(indexBean.getShop().shopid, indexBean.getShop().shop_type, shoptab, itemHeight, Integer.parseInt(bean.getId()), 1, index, items.size(), bean.getTitle(), mTitles);
            index++;
            fragmentsItems.add(productListFragment);
            // Pages are also stored by id string. A repeated id keeps only the last fragment made
            // for it.
            tabIndexMap.put(bean.getId() + "", productListFragment);
            productListFragment.setScrollTopListener(new EbProductListFragment.ScrollTopListener() {
                @Override
                public void onScrollTop() {
                    if (accessRefreshCallback(EbussinessFloorAdapter4.this) != null) {
                        accessRefreshCallback(EbussinessFloorAdapter4.this).onRefresh();
                    }
                }
            });
            productListFragment.setLoadListener(new EbProductListFragment.PageLoadListener() {
                @Override
                public void onPageRequest(int direction, int position, int maxIndex) {
                    // Direction 1 steps to the previous page and stops at 0: from 0 it stays at 0,
                    // from 3 it goes to 2. Any other direction steps forward and stops at
                    // maxIndex: with maxIndex 4, page 4 stays at 4.
                    if (direction == 1) {
                        int realPosition = position - 1 < 0 ? 0 : position - 1;

                        // Selection is exclusive. Every type is cleared before the target is
                        // marked, then the list is redrawn once.
                        for (EbussinessTypeBean typeBean : accessTypeAdapter(EbussinessFloorAdapter4.this).getTypes()) {
                            typeBean.setIsselect(false);
                        }

                        accessTypeAdapter(EbussinessFloorAdapter4.this).getType(realPosition).setIsselect(true);

                        accessTypeAdapter(EbussinessFloorAdapter4.this).notifyDataSetChanged();

                        // The tab strip and the pager are moved to the same index so the
                        // highlighted tab matches the page shown.
                        recyclerView.smoothScrollToPosition(realPosition);
                        viewPager.setCurrentItem(realPosition, true);

                        // On reaching the first page inside a ShopDetailFragment, the outer list
                        // may take touch events again.
                        if (accessBaseFragment(EbussinessFloorAdapter4.this) != null && realPosition == 0 && accessBaseFragment(EbussinessFloorAdapter4.this) instanceof ShopDetailFragment) {
                            ((ShopDetailFragment) accessBaseFragment(EbussinessFloorAdapter4.this)).refreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        int temp = position + 1;
                        int realPosition = temp > maxIndex ? maxIndex : temp;
                        for (EbussinessTypeBean typeBean : accessTypeAdapter(EbussinessFloorAdapter4.this).getTypes()) {
                            typeBean.setIsselect(false);
                        }
                        accessTypeAdapter(EbussinessFloorAdapter4.this).getType(realPosition).setIsselect(true);
                        accessTypeAdapter(EbussinessFloorAdapter4.this).notifyDataSetChanged();

                        recyclerView.smoothScrollToPosition(realPosition);
                        viewPager.setCurrentItem(realPosition, true);
                    }
                }
            });
        }
        // Keeps up to 3 pages on each side of the current page alive, so near tabs do not reload
        // on swipe.
        viewPager.setOffscreenPageLimit(3);
        // Child fragment manager of the hosting fragment, so the pages follow that fragment's
        // lifecycle.
        viewPager.setAdapter(new TabPagerAdapter(fragment.getChildFragmentManager(), fragmentsItems));
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Opens on the last remembered tab and not always the first.
        viewPager.setCurrentItem(currentPosition, true);
    }

    public void setProductActionListener(ProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
    }

    /**
     * Static getters give the holders access to the adapter's settings and listeners.
     */
    public static int accessColumnCount(EbussinessFloorAdapter4 adapter) {
        return adapter.columnCount;
    }

    public static int accessSpanCount(EbussinessFloorAdapter4 adapter) {
        return adapter.spanCount;
    }

    public static LinkClickListener accessLinkClickListener(EbussinessFloorAdapter4 adapter) {
        return adapter.linkClickListener;
    }

    public static void accessBindFloorHead(EbussinessFloorAdapter4 adapter, LinearLayout container, TextView label,
            ImageView icon, EbussinessFloorDataEntity floor) {
        adapter.showFloorTitle(container, label, icon, floor);
    }

    public static ImageLoader accessImageManager(EbussinessFloorAdapter4 adapter) {
        return adapter.mImageManager;
    }

    public static ScreenTypeListener accessScreenTypeListener(EbussinessFloorAdapter4 adapter) {
        return adapter.screenTypeListener;
    }

    public static int accessScreenType(EbussinessFloorAdapter4 adapter) {
        return adapter.screenType2;
    }

    public List getmFloorList() {
        return floorList;
    }

    public void setOnTopClickListener(MoreClickCallback moreClickCallback) {
        this.moreClickCallback = moreClickCallback;
    }

    public void setBaseActivity(BaseBindingFragment baseActivity) {
        this.baseActivity2 = baseActivity;
    }

    public void setPopWindowListener(PopWindowCallback popWindowCallback) {
        this.popWindowCallback = popWindowCallback;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setRefreshCallback(OnRefreshListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setPositionListener(OnPositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast by template, so a holder whose class does not match its template
        // throws ClassCastException here.
        EBussinessTemplateType type = EBussinessTemplateType.fromTemplate(floorList.get(position).getTemplate());
        EbussinessFloorDataEntity entity = floorList.get(position);
        // The position is kept as the row's tag so click handlers can read it back.
        holder.itemView.setTag(Integer.valueOf(position));
        switch (type) {
            case SHOPHEAD:
                ShopHeadHolder.bind((ShopHeadHolder) holder);
                break;
            case SHOPCONDITION:
                ((ProductSortHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((ProductTabViewHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProListItemHolder) holder).refreshData(entity.getProList());
                break;
            case SHOPCATEANDPRODLIST:
                ((ShopCateAndProdHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((GroupProdHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((GroupBuyShopItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPhotosHolder) holder).refreshData();
                break;
            // Some templates only record their holder. The adapter keeps the last holder bound for
            // that template and fills it elsewhere.
            case Ad:
                adBanner = (AdBannerHolder) holder;
                break;
            case ShortCut:
                (shortCutHolder = (ShortcutHolder) holder).initData(indexBean.getMenu());
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                tabHeadHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM:
                ((DProListItemHolder) holder).refreshData(entity.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((DBussListItemHolder) holder).refreshData(entity.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((EmptyHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                tabFloatHolder = (SpellGroupTabHolder) holder;
                break;
            case PAINBUY_SHOP_CONDITION:
                (floatHeadHolder = (FloatHeadHolder) holder).refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((PaintBuyItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                (paintBuyTimeHolder = (PaintBuyTimeItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case Single:
                ((FloorItemHolder) holder).refreshData(entity);
                break;
            case L3R3:
                ((FloorViewHolder) holder).refreshData(entity);
                break;
            case T2B3:
                ((FloorModuleViewHolder) holder).refreshData(entity);
                break;
            case T1B4:
                ((ProductViewHolder) holder).refreshData(entity);
                break;
            case BussinessList:
                ((BusinessTabViewHolder) holder).refreshData(entity);
                break;
            case ProductList:
                ((CardFloorHolder) holder).refreshData(entity);
                break;
            case AutoTransLR:
                ((AutoScrollHolder) holder).refreshData(entity);
                break;
            case AutoTransTB:
                ((AutoTransTBHolder) holder).refreshData(entity);
                break;
            case OneBigTwoSmall:
                ((ItemsFloorHolder) holder).refreshData(entity);
                break;
            case OneBigTwoSmallNoTxt:
                OneBigTwoSmallNoTxtHolder.bind((OneBigTwoSmallNoTxtHolder) holder, entity);
                break;
            case TwoSmallOneBig:
                ((ThreeTextHolder) holder).initData(entity);
                break;
            case TwoSmallOneBigNoTxt:
                ((ThreePicOnlyHolder) holder).initData(entity);
                break;
            case TwoLineEightPic:
                ((GridHolder) holder).initData(entity);
                break;
            case TwoLineEightPicNoTxt:
                ((FourGridHolder) holder).initData(entity);
                break;
            case TxtLeftPicRight:
                ((GridHolder2) holder).initData(entity);
                break;
            case TxtRightPicLeft:
                TxtRightPicLeftHolder.bind((TxtRightPicLeftHolder) holder, entity);
                break;
            case ThreePicInLine:
                ((ItemGridHolder) holder).initData(entity);
                break;
            case MODE8TwoPic:
                Mode8TwoPicHolder.bind((Mode8TwoPicHolder) holder, entity);
                break;
            case Cutome:
                ((AdViewHolder) holder).refreshData(entity);
                break;
            case EMPTY_SPACE:
                ((EmptyViewHolder) holder).refreshData(entity);
                break;
            case SHOP_NOTICE:
                ((ServiceBannerViewHolder) holder).refreshData();
                break;
            case AssembleList:
                ((AssembleListHolder) holder).refreshData(indexBean.getPins().prodlist);
                break;
            case SpikeList:
                (bannerViewHolder = (PanicBuyViewHolder) holder).refreshData(indexBean.getPanics().prodlist);
                break;
            case SHOP_COUPON:
                ((CouponHolder) holder).refreshData(indexBean.getShop().getCoupon_label());
                break;
            // Templates with no case here are left unbound.
            default:
                break;
        }
    }

    public void setClickListener(ClickCallback listener) {
        clickListener = listener;
    }

    /**
     * May be set after holders exist. Shortcut clicks read this field when they fire, so a later
     * listener still takes effect.
     */
    public void setShortcutListener(ShortcutClickListener listener){
        shortcutClickListener=listener;
    }

    /**
     * viewType is a template code. Every path assigns a holder, so null is never returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // ofCode may return null. Codes it cannot map fall through to the blank holder in the else
        // branch.
        EBussinessTemplateType templateType= EBussinessTemplateType.ofCode(viewType);
        Logger.logError("=======Home========SHOPHEAD==="+"templateType="+templateType);
        if (templateType!=null){
            switch (templateType){
                // SHOP_PIN and AssembleList share one layout and holder.
                case SHOP_PIN: //拼团列表
                case AssembleList:
                    Logger.logError("=======Home========PinList====");
                    // Inflating with a null root drops the layout_ attributes of the layout's root
                    // view, and RecyclerView supplies default layout params. Most cases here rely
                    // on that.
                    View itemSpellGroup = inflater.inflate(R.layout.item_ecom_shop_discount, null);
                    viewHolder = new AssembleListHolder(context,itemSpellGroup);
                    break;
                // SHOP_PANIC and SpikeList share one layout and holder.
                case SHOP_PANIC://秒杀
                case SpikeList:
                    Logger.logError("=======Home========PanicList====");
                    View itemPanic = inflater.inflate(R.layout.item_ecom_shop_panic, null);
                    viewHolder = new PanicBuyViewHolder(context,itemPanic);
                    break;

                case SHOP_COUPON: //优惠券
                    Logger.logError("=======Home========CouponList====");
                    View itemCoupon = inflater.inflate(R.layout.item_ecom_shop_coupon, null);
                    viewHolder = new CouponHolder(context,itemCoupon);
                    break;

                case SHOP_NOTICE://店铺公告
                    Logger.logError("=======Home========SHOP_NOTICE====");
                    View item_ecom_shop_notice = inflater.inflate(R.layout.item_ecom_shop_notice, null);
                    viewHolder = new ServiceBannerViewHolder(item_ecom_shop_notice);
                    break;

                case EMPTY_SPACE:
                    Logger.logError("=======Home========EMPTY_SPACE====");
                    View emptyV = inflater.inflate(R.layout.recruit_main_foot, null);
                    viewHolder=new EmptyViewHolder(emptyV);
                    break;

                case Cutome:
                    Logger.logError("=======Home========Cutome====");
                    View viewcutome= inflater.inflate(R.layout.ebussiness_template_custome, null);
                    viewHolder=new AdViewHolder(context,viewcutome);
                    break;
                case MODE8TwoPic:
                    Logger.logError("=======Home========MODE8TwoPic====");
                    View mode8Layout= inflater.inflate(R.layout.eb_product_item_mode_8, null);
                    viewHolder=new Mode8TwoPicHolder(mode8Layout);
                    break;
                case ThreePicInLine:
                    Logger.logError("=======Home========ThreePicInLine====");
                    View gridLayout= inflater.inflate(R.layout.eb_product_item_mode_6, null);
                    viewHolder=new ItemGridHolder(gridLayout);
                    break;
                case AutoTransTB:
                    Logger.logError("=======Home========AutoTransTB====");
                    View autotranstb= inflater.inflate(R.layout.ebussiness_template_autotranstb, null);
                    viewHolder=new AutoTransTBHolder(context,autotranstb);
                    break;
                // This case and TxtLeftPicRight inflate the same layout but bind it with different
                // holders.
                case TxtRightPicLeft:
                    Logger.logError("=======Home========TxtRightPicLeft====");
                    View txtPicShopeTypeLayout= inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    viewHolder=new TxtRightPicLeftHolder(txtPicShopeTypeLayout);
                    break;
                case TxtLeftPicRight:
                    Logger.logError("=======Home========TxtLeftPicRight====");
                    View gridTxtPicLayout= inflater.inflate(R.layout.eb_product_item_shoppe_type, null);
                    viewHolder=new GridHolder2(gridTxtPicLayout);
                    break;

                case TwoSmallOneBigNoTxt:
                    Logger.logError("=======Home========TwoSmallOneBigNoTxt====");
                    View threePicOnlyLayout= inflater.inflate(R.layout.eb_product_item_mode_4, null);
                    viewHolder=new ThreePicOnlyHolder(threePicOnlyLayout);
                    break;
                case TwoSmallOneBig:
                    Logger.logError("=======Home========TwoSmallOneBig====");
                    View threeLayout1= inflater.inflate(R.layout.eb_product_item_mode_2, null);
                    viewHolder=new ThreeTextHolder(threeLayout1);
                    break;
                case OneBigTwoSmall:
                    Logger.logError("=======Home========OneBigTwoSmall====");
                    View threeLayout= inflater.inflate(R.layout.eb_product_item_mode_1, null);
                    viewHolder=new ItemsFloorHolder(threeLayout);
                    break;
                case OneBigTwoSmallNoTxt:
                    Logger.logError("=======Home========OneBigTwoSmallNoTxt====");
                    View threeNoTxtLayout= inflater.inflate(R.layout.eb_product_item_mode_3, null);
                    viewHolder=new OneBigTwoSmallNoTxtHolder(threeNoTxtLayout);
                    break;
                // This case and TwoLineEightPicNoTxt share eb_product_item_mode_5 but use
                // different holders.
                case TwoLineEightPic:
                    Logger.logError("=======Home========TwoLineEightPic====");
                    View gridLayout1= inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    viewHolder=new GridHolder(gridLayout1);
                    break;
                case TwoLineEightPicNoTxt:
                    Logger.logError("=======Home========TwoLineEightPicNoTxt====");
                    View noTxtGridLayout1= inflater.inflate(R.layout.eb_product_item_mode_5, null);
                    viewHolder=new FourGridHolder(noTxtGridLayout1);
                    break;

                // SolidLine and DotLine share ebussiness_template_line. Their holders resize the
                // line differently: 1dp here, and a 5dp dashed line for DotLine.
                case SolidLine:
                    Logger.logError("=======Home========SolidLine====");
                    View solidLineLayout1= inflater.inflate(R.layout.ebussiness_template_line, null);
                    viewHolder=new DottedLineHolder3(context,solidLineLayout1);
                    break;
                case DotLine:
                    Logger.logError("=======Home========DotLine====");
                    View dotLineLayout= inflater.inflate(R.layout.ebussiness_template_line, null);
                    viewHolder=new DottedLineHolder(context,dotLineLayout);
                    break;
                case AutoTransLR:
                    Logger.logError("=======Home========AutoTransLR====");
                    View autotranslrLayout= inflater.inflate(R.layout.ebussiness_template_autotranslr, null);
                    viewHolder=new AutoScrollHolder(context,autotranslrLayout);
                    break;
                case ProductList:
                    Logger.logError("=======Home========ProductList====");
                    View rankLayout= inflater.inflate(R.layout.ebussiness_template_prolist_menu1, null);
                    viewHolder=new CardFloorHolder(rankLayout);
                    break;


                case BussinessList:
                    Logger.logError("=======Home========BussinessList====");
                    View businessLayout= inflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
                    viewHolder=new BusinessTabViewHolder(context,businessLayout);
                    break;
                case T1B4:
                    Logger.logError("=======Home========T1B4====");
                    View layout1= inflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
                    viewHolder=new ProductViewHolder(context,layout1);
                    break;

                case T2B3:
                    Logger.logError("=======Home========T2B3====");
                    View layout2= inflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
                    viewHolder=new FloorModuleViewHolder(context,layout2);
                    break;
                case L3R3:
                    Logger.logError("=======Home========L3R3====");
                    View layout3= inflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
                    viewHolder=new FloorViewHolder(context,layout3);
                    break;
                case Single:
                    Logger.logError("=======Home========Single====");
                    View layout5= inflater.inflate(R.layout.ebussiness_template_single, null);
                    viewHolder=new FloorItemHolder(context,layout5);
                    break;
                case PAINBUY_SHOP_TIME_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_TIME_ITEM====");
                    View panicTimeHead2 = inflater.inflate(R.layout.spell_group_list_head_item, null);
                    viewHolder = new PaintBuyTimeItemHolder(panicTimeHead2);
                    break;

                case PAINBUY_SHOP_ITEM:
                    Logger.logError("=======Home========PAINBUY_SHOP_ITEM====");
                    View PaintBuyItem = inflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
                    viewHolder = new PaintBuyItemHolder(PaintBuyItem);
                    break;
                case PAINBUY_SHOP_CONDITION:
                    Logger.logError("=======Home========PAINBUY_SHOP_CONDITION====");
                    View PaintBuyCondition = inflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
                    viewHolder = new FloatHeadHolder(context,PaintBuyCondition);
                    break;

                case SPELLGROUP_SHOPTAB:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB====");
                    View spellGroupTabView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
                    viewHolder = new SpellGroupTabHolder(context,spellGroupTabView);
                    break;

                case SPELLGROUP_SHOPTAB_SPACE:
                    Logger.logError("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
                    View spellGroupTabSpaceView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
                    viewHolder = new EmptyHolder(context,spellGroupTabSpaceView);
                    break;
                case DBUSSLISTITEM:
                    Logger.logError("=======Home========DBUSSLISTITEM====");
                    View dBussListView = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
                    viewHolder = new DBussListItemHolder(dBussListView);
                    break;
                case DPROLISTITEM:
                    Logger.logError("=======Home========DPROLISTITEM====");
                    View dproListItemView = inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    viewHolder = new DProListItemHolder(context,dproListItemView);
                    break;

                // Both tab cases build a TabHeadHolder. The shared tab float view therefore ends
                // up in whichever of these headers was created last.
                case BUSSLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    View tabView = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    viewHolder = new TabHeadHolder(context,tabView);
                    break;

                case PROLIST_SHOPTAB:
                    Logger.logError("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
                    View shopProListTabView = inflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
                    viewHolder = new TabHeadHolder(context,shopProListTabView);
                    break;

                case ShortCut://店铺快捷方式
                    Logger.logError("=======Home========ShortCut====");
                    View shortcut= inflater.inflate(R.layout.item_ecom_type, null);
                    viewHolder=new ShortcutHolder(shortcut);
                    break;
                case Ad: //店铺轮播图
                    Logger.logError("=======Home========Ad====");
                    View ad= inflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
                    viewHolder=new AdBannerHolder(context,ad);
                    break;
                case SHOPPIC: //店铺相册
                    Logger.logError("=======Home========SHOPPIC====");
                    View shopPhotos= inflater.inflate(R.layout.ebussiness_template_shoppic, null);
                    viewHolder=new ShopPhotosHolder(context,shopPhotos);
                    break;
                case GROUPBUY_SHOP_ITEM:
                    Logger.logError("=======Home========GROUPBUY_SHOP_ITEM====");
                    View shopGroupBuyItemView = inflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
                    viewHolder = new GroupBuyShopItemHolder(context,shopGroupBuyItemView);
                    break;
                case SPELLGROUP_SHOP_ITEM:
                    Logger.logError("=======Home========SPELLGROUP_SHOP_ITEM====");
                    View spellGroupView = inflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
                    viewHolder = new GroupProdHolder(context,spellGroupView);
                    break;
                case SHOPSOLIDLINE://分界线样式一
                    Logger.logError("=======Home========SHOPSOLIDLINE====");
                    View line1View = inflater.inflate(R.layout.ebussiness_template_line1, null);
                    viewHolder = new DottedLineHolder2(context,line1View);
                    break;
                case SHOPCATEANDPRODLIST:
                    Logger.logError("=======Home========SHOPCATEANDPRODLIST====");
                    // This is the only layout inflated against the parent with attachToRoot false.
                    // Its root keeps the layout params declared in XML, and RecyclerView still
                    // attaches the view itself.
                    View  productListLayout= inflater.inflate(R.layout.ebussiness_template_default_prodlist_layout, parent, false);
                    viewHolder = new ShopCateAndProdHolder(context,productListLayout);
                    break;
                case SHOPPROLISTITEM:
                    Logger.logError("=======Home========SHOPPROLISTITEM====");
                    View  shopProusctItemLayout= inflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
                    viewHolder = new ShopProListItemHolder(context,shopProusctItemLayout);
                    break;
                case SHOPPROLIST:
                    Logger.logError("=======Home========SHOPPROLIST====");
                    View shopProductListView = inflater.inflate(R.layout.ebussiness_template_prolist, null);
                    viewHolder = new ProductTabViewHolder(context,shopProductListView);
                    break;
                case SHOPCONDITION:
                    Logger.logError("=======Home========SHOPCONDITION====");
                    View shopConditionView = inflater.inflate(R.layout.item_ecom_prod_condition, null);
                    viewHolder = new ProductSortHolder(context,shopConditionView);
                    break;
                case SHOPHEAD:
                    Logger.logError("=======Home========SHOPHEAD====");
                    View shopHeadView = inflater.inflate(R.layout.ebussiness_template_shophead, null);
                    viewHolder = new ShopHeadHolder(context,shopHeadView);
                    break;
                // Mapped template types without a case here render as an empty item rather than
                // failing.
                default:
                    Logger.logError("=======Home========default====");
                    View empty = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
                    viewHolder=new BlankViewHolder(context,empty);
                    break;
            }
        }else{
            // Same fallback as the default case, used when the code maps to no template type.
            View empty = inflater.inflate(R.layout.csl_item_tab_home_empty, null);
            viewHolder=new BlankViewHolder(context,empty);
        }

        return viewHolder;
    }


    /**
     * Placeholder for unknown or unhandled templates. The context argument is ignored.
     */
    public class BlankViewHolder extends RecyclerView.ViewHolder{
        public BlankViewHolder(Context context,View view){
            super(view);
        }
    }

    /***
     * 空的信息
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public View emptyView;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView=itemView.findViewById(R.id.empty_view_tx);

        }
        /**
         * data must not be null. The height is written straight into the existing layout params of
         * the child view found in the constructor.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            emptyView.getLayoutParams().height=data.getSpaceHeight();
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder{
        public View dottedLine; // 虚线View
        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Runs once from the constructor, so every DotLine item gets the same look. The line is
         * 1dp wide, both spacing values are 5dp, and the stroke colour is passed twice.
         */
        public void initView() {
            int strokeColor = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.titlebar_line_color); // 虚线颜色
            int normalWidth = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 1.0F); // 线宽度
            int dashLineColor = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            int dashGapColor = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            ViewGroup.LayoutParams dottedLineLayoutParams = dottedLine.getLayoutParams();
            // The line view is made 5dp tall, matching the 5dp spacing values. This overrides
            // whatever height the layout sets.
            dottedLineLayoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            Drawable dashLineDrawable = DrawableFactory.createLineDrawable(strokeColor, normalWidth, strokeColor, dashLineColor, dashGapColor);
            dottedLine.setBackground(dashLineDrawable);
        }
    }

    /**
     * Does no sizing or drawing of its own. The line looks exactly as ebussiness_template_line1
     * defines it.
     */
    public class DottedLineHolder2 extends RecyclerView.ViewHolder{
        public View dottedLine; // 虚线View
        public DottedLineHolder2(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);

        }


    }

    public class DottedLineHolder3 extends RecyclerView.ViewHolder{
        public View dottedLine; // 虚线View
        public DottedLineHolder3(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Only the height changes, to 1dp. The background comes from the layout, unlike
         * DottedLineHolder.
         */
        public void initView() {
            ViewGroup.LayoutParams dottedLineLayoutParams = dottedLine.getLayoutParams();
            dottedLineLayoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 1.0F);
        }
    }
    // 滚动状态
    public int scrollState;
    public String shopId;
    public int typeItemStatus;
    public int order;

    /**
     * 轮播图
     */
    public class AdBannerHolder extends RecyclerView.ViewHolder {
        public BalanceAdView2 adBanner;
        public View balanceAdScrollSpace;
        public View balanceAdScrollSpaceBottom;
        public View bgHeadBar;
        public View bgHeadBarLy;

        public View rootView;

        public AdBannerHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;

            bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLy = itemView.findViewById(R.id.bg_head_bar_ly);
            balanceAdScrollSpaceBottom = itemView.findViewById(R.id.balance_ad_scroll_space_bottom);
            balanceAdScrollSpace = itemView.findViewById(R.id.balance_ad_scroll_space);

            //主页广告 Banner 特殊处理
            ViewGroup.LayoutParams layoutParams = balanceAdScrollSpace.getLayoutParams();
            // The spacer covers the status bar plus a 50dp bar. For example, a 72px status bar
            // plus 50dp at density 3 gives 72 + 150 = 222px.
            layoutParams.height = NavigationBarUtils.getStatusBarHeight(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this))
                    + NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 50f);

            // initData needs indexBean to be set. Bind this holder only after refreshHomeData.
            initData();
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            balanceAdScrollSpaceBottom.setVisibility(View.VISIBLE);
        }


        /**
         * With no ads, nothing changes and the header bar and spacer stay visible. With ads, both
         * are hidden and the banner is shown.
         */
        public void initData() {
            if (EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getAds() != null
                    && EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getAds().size() > 0) {
                // The banner view is built once per holder and reused on later calls, so the click
                // listener is not attached again.
                if (adBanner == null) {
                    adBanner = new BalanceAdView2(rootView, false);
                    adBanner.setListener(new BalanceAdView2.AdClickListener() {
                        @Override
                        public void onAdClick(AppAdvEntity advEntity) {
                            if (EbussinessFloorAdapter4.getAdvClickListener(EbussinessFloorAdapter4.this) != null) {
                                EbussinessFloorAdapter4.getAdvClickListener(EbussinessFloorAdapter4.this).onAdClick(advEntity);
                            }
                        }
                    });
                }
                bgHeadBarLy.setVisibility(View.GONE);
                balanceAdScrollSpace.setVisibility(View.GONE);
                adBanner.showAds(EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getAds(), null);

            }
        }

        public void startTime() {
            //开启轮播
            if (adBanner != null) {
                // Stopping first ensures that repeated starts never leave two auto-scroll
                // schedules running.
                adBanner.stopAutoScroll();
                adBanner.startAutoScroll();
            }
        }

        public void stopTime() {
            //停止轮播
            if (adBanner != null) {
                adBanner.stopAutoScroll();
            }
        }


    }

    /**
     * Rebuilds the floor list from scratch. The caller's list is copied, so the inserts below
     * never change it. Final order is: ad, notice, shortcut, coupon, the given floors, then the
     * product section.
     */
    public void refreshHomeData(EbussinessIndexBean indexBean, List<EbussinessFloorDataEntity> floorList) {
        this.indexBean = indexBean;

        // This list is never null after this point, even when floorList is null. Getters and
        // counts can rely on that.
        this.floorList = new ArrayList<>();

        if (floorList != null) {
            this.floorList.addAll(floorList);
        }

        //计算所有数据
        if (floorList != null) {
            // Runs before any synthetic floors are added, so it only sees the floors that came in.
            caluteFloorList(this.floorList);
        }

        int template = 0;
        EbussinessFloorDataEntity floorDataEntity;

        //优惠券 快捷图标 店铺公告 广告图  商品列表
        if (indexBean != null && indexBean.getShop() != null && indexBean.getShop().getCoupon_label() != null && !indexBean.getShop().getCoupon_label().isEmpty()) {
            // Each head floor is inserted at index 0, so a later block ends up above an earlier
            // one. Coupon is added first and lands lowest; the ad is added last and ends on top.
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.SHOP_COUPON.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        // This block also writes a shortcut menu back into indexBean. Code that reads getMenu()
        // depends on this running first.
        if (indexBean != null && indexBean.getTypes() != null && !indexBean.getTypes().isEmpty()) {
            List<AppShortcutEntity> shortcutEntities = new ArrayList<>();
            for (EbussinessTypeBean shortcut : indexBean.getTypes()) {
                AppShortcutEntity entity = new AppShortcutEntity();
                entity.setId(shortcut.getId());
                entity.setImageUrl(shortcut.getPic());
                entity.setTitle(shortcut.getTitle());
                shortcutEntities.add(entity);
            }
            indexBean.setMenu(shortcutEntities);
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.ShortCut.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        if (indexBean != null && indexBean.getAnnouncement() != null && !indexBean.getAnnouncement().isEmpty()) {
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.SHOP_NOTICE.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        if (indexBean != null && indexBean.getAds() != null && !indexBean.getAds().isEmpty()) {
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.Ad.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        // Products are appended after every other floor. A layout_flag of 1 always produces one
        // combined category and list floor, whether or not there are products.
        if (indexBean != null && indexBean.getProd_data() != null && indexBean.getProd_data().getLike() != null && !indexBean.getProd_data().getLike().isEmpty()) {
            //还有商品数据
            if (indexBean.getShop() != null && indexBean.getShop().layout_flag == 1) {
                template = EBussinessTemplateType.SHOPCATEANDPRODLIST.b();
                floorDataEntity = new EbussinessFloorDataEntity();

                floorDataEntity.setTemplate(template);
                this.floorList.add(floorDataEntity);
            } else {

                List<EbProdListBean> list = indexBean.getProd_data().getLike();
                // The condition or sort header is added only when there are products and
                // layout_flag is not 1.
                template = EBussinessTemplateType.SHOPCONDITION.b();
                floorDataEntity = new EbussinessFloorDataEntity();
                floorDataEntity.setTemplate(template);
                this.floorList.add(floorDataEntity);


                // 每行两个商品
                List<EbProdListBean> resultList = null;
                template = EBussinessTemplateType.SHOPPROLISTITEM.b();
                // Groups products into rows of two. For example, 5 products give the rows [0,1],
                // [2,3] and [4]. The last row holds one item when the count is odd.
                for (int i = 0; i < list.size(); ) {
                    resultList = new ArrayList<>();
                    floorDataEntity = new EbussinessFloorDataEntity();
                    floorDataEntity.setTemplate(template);

                    resultList.add(list.get(i));
                    if ((i + 1) < list.size()) {
                        resultList.add(list.get(i + 1));
                    }

                    floorDataEntity.setProList(resultList);
                    this.floorList.add(floorDataEntity);
                    i = i + 2;
                }
            }
        } else {
            //没有商品数据
            if (indexBean != null && indexBean.getShop() != null && indexBean.getShop().layout_flag == 1) {
                template = EBussinessTemplateType.SHOPCATEANDPRODLIST.b();
                floorDataEntity = new EbussinessFloorDataEntity();

                floorDataEntity.setTemplate(template);
                this.floorList.add(floorDataEntity);
            }
        }

    }

    /**
     * Returns null when no holder has been bound yet. Otherwise it returns floatView after
     * clearing the holder's layout.
     */
    public View removeFloatView() {
        FloatHeadHolder holder = floatHeadHolder;
        if (holder != null) {
            holder.typeHeadLayout.removeAllViews();
            return floatView;
        }
        return null;
    }

    /**
     * The spell-group holder is checked first. When it exists, only its layout is cleared, and
     * tabHeadHolder is left as it is.
     */
    public View removeTabFloatView() {
        SpellGroupTabHolder spellGroupHolder = tabFloatHolder;
        if (spellGroupHolder != null) {
            spellGroupHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        }
        TabHeadHolder tabHolder = tabHeadHolder;
        if (tabHolder != null) {
            tabHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        }
        return null;
    }

    public void setScreenTypeListener(ScreenTypeListener screenTypeListener) {
        this.screenTypeListener = screenTypeListener;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setScrollstate(int scrollState) {
        this.scrollState = scrollState;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTypeItemStatus(int typeItemStatus) {
        this.typeItemStatus = typeItemStatus;
    }

    /**
     * 店铺头部
     */
    public class ShopHeadHolder extends RecyclerView.ViewHolder {
        public View shopHeadSpace;
        public View shopHeadLayout;
        public View shopHeadBg;
        public View shopHeadBgMb;

        public ShopHeadHolder(Context context, View itemView) {
            super(itemView);
            shopHeadSpace = itemView.findViewById(R.id.shop_head_space);
            shopHeadLayout = itemView.findViewById(R.id.shop_head_layout);
            shopHeadBg = itemView.findViewById(R.id.shop_head_bg);
            shopHeadBgMb = itemView.findViewById(R.id.shop_head_bg_mb);

            // With a translucent status bar the content draws under it, so the spacer adds the
            // status bar height to the 90dp.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                ViewGroup.LayoutParams layoutParams = shopHeadSpace.getLayoutParams();
                layoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 90f)
                        + NavigationBarUtils.getStatusBarHeight(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
            } else {
                ViewGroup.LayoutParams layoutParams = shopHeadSpace.getLayoutParams();
                layoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 90f);
            }

            // All header visuals start hidden, so a recycled holder shows nothing until its data
            // is applied.
            shopHeadLayout.setVisibility(View.GONE);
            shopHeadBg.setVisibility(View.GONE);
            shopHeadBgMb.setVisibility(View.GONE);
        }

        public static void refreshHolder(ShopHeadHolder holder) {
            holder.refreshData();
        }

        private void refreshData() {
            EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop();
        }

        public static void bind(ShopHeadHolder holder) {
            holder.refreshData();
        }
    }

    /**
     * 商品排序
     */
    public class ProductSortHolder extends RecyclerView.ViewHolder {
        public TextView hotLevelTv;
        public TextView countLevelTv;
        public TextView priceLevelTv;
        public int normalColor;
        public int selectedColor;

        public ProductSortHolder(Context context, View itemView) {
            super(itemView);
            hotLevelTv = (TextView) itemView.findViewById(R.id.hot_level_tv);
            countLevelTv = (TextView) itemView.findViewById(R.id.count_level_tv);
            priceLevelTv = (TextView) itemView.findViewById(R.id.price_level_tv);

            normalColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();


            // The click only reports the chosen type to the listener. Colours and arrows change
            // when refreshData runs again.
            hotLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null) {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(0);
                    }
                }
            });
            countLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null) {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null) {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(2);
                    }
                }
            });

        }

        /**
         * Exactly one label gets the theme colour. The other two are reset, so nothing stays
         * highlighted from an earlier choice.
         */
        private void setTypeTitleColor(TextView selected, TextView non1, TextView non2) {
            non1.setTextColor(normalColor);
            non2.setTextColor(normalColor);
            selected.setTextColor(selectedColor);
        }

        /**
         * 绘制价格排序图标
         */
        public final void updateArrowIcon() {
            // setCompoundDrawables draws nothing unless bounds are set, so each arrow gets its
            // intrinsic minimum size. The gap to the text is 5dp.
            int padding = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            // Sort type 2 is price. Sort order 1 shows the up arrow; any other order shows the
            // down arrow.
            if (EbussinessFloorAdapter4.getSortType(EbussinessFloorAdapter4.this) == 2) {
                if (EbussinessFloorAdapter4.getSortOrder(EbussinessFloorAdapter4.this) == 1) {
                    // UP箭头（升序）
                    Drawable arrow = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_up);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, arrow, null);
                    priceLevelTv.setCompoundDrawablePadding(padding);
                } else {
                    // DOWN箭头（降序）
                    Drawable arrow = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_down);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, arrow, null);
                    priceLevelTv.setCompoundDrawablePadding(padding);
                }
            } else {
                //未选中（图标）
                Drawable arrow = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, arrow, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            }
        }


        public void refreshData() {
            updateArrowIcon();
            // The sort types 0, 1 and 2 match the values passed to onScreenTypeListener by the
            // hot, count and price labels. Any other value leaves the text colours unchanged.
            switch (EbussinessFloorAdapter4.getSortType(EbussinessFloorAdapter4.this)) {
                case 0:
                    setTypeTitleColor(hotLevelTv, countLevelTv, priceLevelTv);
                    break;
                case 1:
                    setTypeTitleColor(countLevelTv, hotLevelTv, priceLevelTv);
                    break;
                case 2:
                    setTypeTitleColor(priceLevelTv, hotLevelTv, countLevelTv);
                    break;
            }


        }


    }

    /**
     * 商品点击
     */
    public interface ProductClickListener {
        void onItemclick(EbProdListBean product);

        void onPingTuanclick(EbProdListBean product);

        void onShopCarclick(EbProdListBean product);
    }

    /**
     * 开启定时刷新
     */
    public void startTimer() {
        if (adBanner != null) {
            adBanner.startTime();
        }

        // Removing first keeps at most one timeRunnable queued, even when startTimer is called
        // repeatedly.
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
        for (AutoScrollHolder holder : autoScrollHolders) {
            holder.handler.removeCallbacks(holder.autoSlideTask);
            holder.handler.postDelayed(holder.autoSlideTask, 1000L);
        }
    }

    /**
     * Stops both the banner rotation and the pending refresh task. It is the counterpart to
     * startTimer.
     */
    public void stopTimer() {
        if (adBanner != null) {
            adBanner.stopTime();
        }
        handler.removeCallbacks(timeRunnable);
        for (AutoScrollHolder holder : autoScrollHolders) {
            holder.handler.removeCallbacks(holder.autoSlideTask);
        }
    }

    /**
     * 动态更新限时抢购倒计时
     */
    public void timeRefresh() {
        // Each flash-sale holder is refreshed only when it has been bound. Either one may be
        // absent.
        if (paintBuyTimeHolder != null) {
            paintBuyTimeHolder.refreshTime();
        }

        if (bannerViewHolder != null) {
            bannerViewHolder.refreshTime();
        }

    }

    public interface OnPopWindowListener {
        void popWindow();
    }

    public interface OnScreenTypeListener {
        void onScreenTypeListener(int screenType);
    }

    public interface OnAdvListener {
        void onAdv(AppAdvEntity adv);
    }

    // 产品Tab
    public class ProductTabViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public ProductMenuPagerAdapter tabAdapter;
        public List<View> tabViews = new ArrayList<>();
        /**
         * Titles are matched to pages by index, so this order must stay in step with the page
         * order built in initTabLayoutAndViewPager.
         */
        public final String[] tabTitles = {"销量", "价格", "浏览最多"};
        public View moreButton;

        public ProductTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            moreButton.setVisibility(View.GONE);
            // The more button is shown only when the index has a shop with a non-empty shopid.
            if (getIndexBean(EbussinessFloorAdapter4.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter4.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is checked again on click because indexBean can change after the
                    // holder is built.
                    if (getIndexBean(EbussinessFloorAdapter4.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter4.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter4.this), getIndexBean(EbussinessFloorAdapter4.this).getShop().shopid, 0);
                    }
                }
            });
        }

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity indexBean) {
            // Pages are added in the order sale, price, hot, the same order as tabTitles, and a
            // null list adds no page.
            List<List<EbussinessFloorModuleDataItemEntity>> sale_lst = new ArrayList<>();
            int datasize = 0;
            if (indexBean != null) {
                List<EbussinessFloorModuleDataItemEntity> sale = indexBean.getSale();
                if (sale != null) {
                    sale_lst.add(sale);
                    datasize = Math.max(datasize, sale.size());
                }
                List<EbussinessFloorModuleDataItemEntity> price = indexBean.getPrice();
                if (price != null) {
                    sale_lst.add(price);
                    datasize = Math.max(datasize, price.size());
                }
                List<EbussinessFloorModuleDataItemEntity> hot = indexBean.getHot();
                if (hot != null) {
                    sale_lst.add(hot);
                    datasize = Math.max(datasize, hot.size());
                }
            }
            tabAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter4.this), sale_lst);

            // two products per row
            int rows = datasize / 2;
            // Two products share a row, so the row count rounds up: 5 products give 2 full rows
            // plus 1 for the remainder, 3 in all.
            if (datasize % 2 > 0)
                rows = datasize / 2 + 1; // 余数大于0

            // Gaps fall only between rows, one fewer than the row count. For 3 rows that is 2 ×
            // 10dp, and the pager height is 3 × 281dp + 20dp = 863dp before the per-call pixel
            // conversion.
            int totalMargin = (rows - 1) * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10f);

            int itemHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 281f);
            int dynamicHeight = itemHeight * rows + totalMargin;

            // The ViewPager cannot size itself from its pages, so its height is fixed here from
            // the row count.
            viewPager.getLayoutParams().height = dynamicHeight;

            for (int i = 0; i < tabTitles.length; i++) {
                View itemTabView = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTextView = (TextView) itemTabView.findViewById(R.id.tv_tab_name);
                View tabBadge = itemTabView.findViewById(R.id.tv_tab_buddge);
                tabTextView.setText(tabTitles[i]);
                tabTextView.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab gTab = tabLayout.newTab();
                gTab.setCustomView(itemTabView);
                tabViews.add(itemTabView);
                tabLayout.addTab(gTab);

                // Only the first badge starts visible, which matches the pager opening on page 0.
                if (i == 0) {
                    tabBadge.setVisibility(View.VISIBLE);
                } else {
                    tabBadge.setVisibility(View.INVISIBLE);
                }
            }

            // Swiping the pager selects the matching tab, so the tab strip follows the page.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }


                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Selecting a tab moves the pager and shows the badge only under the selected tab. An
            // empty tabViews, or a null entry, stops the badge update.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tabViews == null || tabViews.size() == 0) {
                        return;
                    }
                    for (int k = 0; k < tabViews.size(); k++) {
                        View temp = tabViews.get(k);
                        if (temp == null) {
                            return;
                        }
                        View badge = temp.findViewById(R.id.tv_tab_buddge);
                        if (k == tab.getPosition()) {
                            badge.setVisibility(View.VISIBLE);
                        } else {
                            badge.setVisibility(View.INVISIBLE);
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

            // The adapter is attached only after the tabs and both listeners exist.
            viewPager.setAdapter(tabAdapter);
        }

        /**
         * Tabs, listeners and the pager height are built only on the first call, while tabAdapter
         * is still null. Later calls only notify the existing adapter, so rebinding never adds a
         * second set of tabs.
         */
        public void refreshData() {
            if (tabAdapter != null) {

                tabAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(getIndexBean(EbussinessFloorAdapter4.this).getProd_data());
            }
        }
    }

    /**
     * This holder binds one row of two product cells. The left and right cells have mirrored view
     * sets with the suffix 2, and one click handler serves both.
     */
    public class ShopProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These tags are placeholder text put in front of a product name, and setNameWithTags
         * covers each one with its icon span.
         */
        public final String groupBuyTag = "[groupbuy]";       //拼团
        public final String panicBuyTag = "[panicbuy]";       //抢购
        public final String pinBuyTag = "[pinbuy]";           //拼购
        public final String discountBuyTag = "[discountbuy]";//折扣
        public final String firstBuyTag = "[firstbuy]";      //首购

        public ImageView productImage;
        public TextView titleText;
        public TextView salesText;
        public TextView priceText;
        public View parentLayout;
        public FlowLayout flagLayout;
        public ImageView cartImage;
        public LinearLayout addCartLayout;
        public CenteredImageSpan groupBuySpan = null;
        public CenteredImageSpan panicBuySpan = null;
        public CenteredImageSpan pinBuySpan = null;
        public CenteredImageSpan discountBuySpan = null;
        public CenteredImageSpan firstBuySpan = null;

        public ImageView productImage2;
        public TextView titleText2;
        public TextView salesText2;
        public TextView priceText2;
        public View parentLayout2;
        public FlowLayout flagLayout2;
        public ImageView cartImage2;
        public LinearLayout addCartLayout2;


        public ShopProListItemHolder(Context context, View itemView) {
            super(itemView);
            LogUtil.log("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            priceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            salesText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The flag row gets a fixed 15dp height, so cells line up whether or not a product has
            // tags.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 15f);
            cartImage = (ImageView) itemView.findViewById(R.id.shopcar);
            // In this layout the cart icon is hidden and the add-cart area is shown as the cart
            // button.
            cartImage.setVisibility(View.GONE);
            addCartLayout = (LinearLayout) itemView.findViewById(R.id.ll_add_cart1);
            addCartLayout.setVisibility(View.VISIBLE);
            parentLayout.setOnClickListener(this);
            addCartLayout.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            priceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            salesText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 15f);
            cartImage2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            cartImage2.setVisibility(View.GONE);
            addCartLayout2 = (LinearLayout) itemView.findViewById(R.id.ll_add_cart2);
            addCartLayout2.setVisibility(View.VISIBLE);
            parentLayout2.setOnClickListener(this);
            addCartLayout2.setOnClickListener(this);

            initSpans(context);
        }

        /**
         * Every icon gets the same 25 × 12.5dp bounds. An ImageSpan draws its drawable at its
         * bounds, so these must be set before the spans are used.
         */
        public final void initSpans(Context context) {
            //拼团
            Drawable groupBuyIc = context.getDrawable(R.mipmap.ecom_group_ic);
            int h = DimensionUtil.dpToPx(context, 12.5f);
            int w = DimensionUtil.dpToPx(context, 25f);
            groupBuyIc.setBounds(0, 0, w, h);
            groupBuySpan = new CenteredImageSpan(groupBuyIc);

            //拼购
            Drawable pinBuyIc = context.getDrawable(R.mipmap.ecom_pin_ic);
            pinBuyIc.setBounds(0, 0, w, h);
            pinBuySpan = new CenteredImageSpan(pinBuyIc);

            //抢购
            Drawable panicBuyIc = context.getDrawable(R.mipmap.ecom_panic_buy_ic);
            panicBuyIc.setBounds(0, 0, w, h);
            panicBuySpan = new CenteredImageSpan(panicBuyIc);

            //折扣
            Drawable discountBuyIc = context.getDrawable(R.mipmap.ecom_discount_ic);
            discountBuyIc.setBounds(0, 0, w, h);
            discountBuySpan = new CenteredImageSpan(discountBuyIc);

            //首购
            Drawable firstBuyIc = context.getDrawable(R.mipmap.ecom_first_ic);
            firstBuyIc.setBounds(0, 0, w, h);
            firstBuySpan = new CenteredImageSpan(firstBuyIc);
        }

        // Prefixes the name with the buy type tag and draws that tag as an icon span
        public final void setNameWithTags(EbProdListBean bean, String itemName, TextView txtProductName) {
            StringBuilder builder = new StringBuilder();
            builder.setLength(0);
            //拼购
            if (bean.buy_type == 1 || bean.buy_type == 36) {
                builder.append(pinBuyTag);
            }
            //限时抢购
            if (bean.buy_type == 2) {
                builder.append(panicBuyTag);
            }
            //拼团
            if (bean.buy_type == 3) {
                builder.append(groupBuyTag);
            }
            //折扣
            if (bean.buy_type == 5) {
                builder.append(discountBuyTag);
            }
            //首购
            if (bean.buy_type == 6) {
                builder.append(firstBuyTag);
            }
            builder.append(itemName);
            SpannableString sb = new SpannableString(builder.toString());
            int index;
            index = builder.indexOf(groupBuyTag);
            if (index >= 0) {
                sb.setSpan(groupBuySpan, index, index + groupBuyTag.length(), 1);
            }
            index = builder.indexOf(pinBuyTag);
            if (index >= 0) {
                sb.setSpan(pinBuySpan, index, index + pinBuyTag.length(), 1);
            }
            index = builder.indexOf(panicBuyTag);
            if (index >= 0) {
                sb.setSpan(panicBuySpan, index, index + panicBuyTag.length(), 1);
            }
            index = builder.indexOf(discountBuyTag);
            if (index >= 0) {
                sb.setSpan(discountBuySpan, index, index + discountBuyTag.length(), 1);
            }
            index = builder.indexOf(firstBuyTag);
            if (index >= 0) {
                sb.setSpan(firstBuySpan, index, index + firstBuyTag.length(), 1);
            }
            txtProductName.setText(sb);
        }

        /**
         * The list feeds one row of two cells, with index 0 on the left and index 1 on the right.
         * Items past index 1 are ignored. A null or empty list hides both cells. An empty cell is
         * made INVISIBLE rather than GONE, so it still takes its space and the row keeps its
         * layout.
         */
        public void refreshData(List list) {
            LogUtil.log("==========refreshData============");
            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            if (list != null && !list.isEmpty()) {
                item1 = (EbProdListBean) list.get(0);
                if (list.size() > 1) {
                    item2 = (EbProdListBean) list.get(1);
                }
            }
            LogUtil.log("==========refreshData============");
            if (item1 != null) {
                LogUtil.log("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);

                getMapCache(EbussinessFloorAdapter4.this).loadImageAdaptive(productImage, item1.picture);
                setNameWithTags(item1, item1.name, titleText);
                salesText.setText(String.format(getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
                priceText.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter4.this), item1.price));
                // The bound bean is stored on the clickable views so that onClick can read it back
                // without keeping a position.
                addCartLayout.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);

                if (item1.ptag != null) {
                    // Holders are recycled, so old tag chips are cleared before new ones are
                    // added. When ptag is null the row is only hidden, so chips from an earlier
                    // bind stay in place but are not seen.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter4.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size() - 1) {
                            lp.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 2f);
                        }
                        tv.setText(item1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // The cast requires shop_send_flag_shape to inflate as a GradientDrawable;
                        // any other drawable type throws ClassCastException.
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout.addView(tv);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }

            } else {
                parentLayout.setVisibility(View.INVISIBLE);
            }

            LogUtil.log("==========refreshData===========item2");

            if (item2 != null) {
                LogUtil.log("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);

                getMapCache(EbussinessFloorAdapter4.this).loadImageAdaptive(productImage2, item2.picture);
                setNameWithTags(item2, item2.name, titleText2);
                salesText2.setText(String.format(getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
                priceText2.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter4.this), item2.price));
                // The same bean-on-tag rule applies to the right cell.
                addCartLayout2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);

                if (item2.ptag != null) {
                    // The same recycling rule applies to the right cell: clear first, and only
                    // hide the row when ptag is null.
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter4.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size() - 1) {
                            lp.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 2f);
                        }
                        tv.setText(item2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground().mutate();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout2.addView(tv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }

            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View view) {

            int viewId = view.getId();

            if (viewId == R.id.ll_add_cart1 || viewId == R.id.ll_add_cart2) {
                EbProdListBean addModel = (EbProdListBean) view.getTag(R.id.selected_item);
                if (addModel != null) {
                    if (getProductActionListener(EbussinessFloorAdapter4.this) != null) {
                        getProductActionListener(EbussinessFloorAdapter4.this).onShopCarclick(addModel);
                    }
                }
            } else if (viewId == R.id.parent_layout2 || viewId == R.id.parent_layout) {
                EbProdListBean item = (EbProdListBean) view.getTag(R.id.selected_item);
                if (item != null) {
                    if (getProductActionListener(EbussinessFloorAdapter4.this) != null) {
                        getProductActionListener(EbussinessFloorAdapter4.this).onItemclick(item);
                    }
                }
            } else if (viewId == R.id.pt_btn_tv || viewId == R.id.pt_btn_tv2) {
                EbProdListBean action = (EbProdListBean) view.getTag(R.id.selected_item);
                if (action != null) {
                    if (getProductActionListener(EbussinessFloorAdapter4.this) != null) {
                        getProductActionListener(EbussinessFloorAdapter4.this).onPingTuanclick(action);
                    }
                }
            }
        }


    }
    public int currentPositon;
    public View tabstatus;
    public View tabstatus2;
    public PaintBuyTimeItemHolder paintBuyTimeHolder;

    public class GroupProdHolder extends RecyclerView.ViewHolder
    {
        public TextView titleTv;
        public TextView numTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView imgIv;
        public TextView btnTv;
        public RelativeLayout btnRl;
        public ImageView spellgroupShopIcon;
        public TextView spellgroupShopName;
        public TextView spellgroupTypeLabel;

        public GroupProdHolder(Context context, View itemView)
        {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            numTv = (TextView) itemView.findViewById(R.id.num_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            spellgroupShopIcon = itemView.findViewById(R.id.spellgroup_shop_icon);
            spellgroupShopName = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            spellgroupTypeLabel = itemView.findViewById(R.id.spellgroup_type_label);

            // The buy and item click listeners are shared adapter listeners. They identify the
            // item through the R.id.selected_item tag set in refreshData.
            btnRl.setOnClickListener(EbussinessFloorAdapter4.getBuyClickListener(EbussinessFloorAdapter4.this));
            itemView.setOnClickListener(EbussinessFloorAdapter4.getItemClickListener(EbussinessFloorAdapter4.this));
        }

        /**
         * 倒计时
         */
        private void countTimer(final EbActivityProdListBean bean, TextView btnTV, final RelativeLayout btnRL)
        {
            final String beanId = bean.id;
            long time;
            // Times are compared in milliseconds, so starttime and endtime are treated as seconds.
            // The 1000L literal keeps the multiplication in long arithmetic. Before the start the
            // countdown runs to starttime, and afterwards it runs to endtime. Once endtime has
            // passed, time comes out negative. For example, starttime 100 and a clock reading of
            // 40000 ms give 100*1000 - 40000 = 60000 ms.
            if(System.currentTimeMillis() < (bean.starttime * 1000L))
            {
                time = (bean.starttime * 1000L) - System.currentTimeMillis();
            }
            else
            {
                time = (bean.endtime * 1000L) - System.currentTimeMillis();
            }

            // Only one countdown is kept per button TextView, keyed by that view in cachedViews.
            // The old one is cancelled first, so a recycled holder bound to a new bean does not
            // keep a stale timer ticking for the previous bean.
            HourCountdown countdown = (HourCountdown) EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).get(btnTV);
            if(countdown != null)
            {
                countdown.cancel();
            }
            countdown = new HourCountdown(time, 100);
            countdown.start();
            EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).put(btnTV, countdown);
            countdown.setListenerWithLabel(new HourCountdown.HourTickListener()
            {
                public void hourMinuteSecond(String hour, String min, String second, String label) {
                    // The listener is registered with beanId as its label, and ticks carrying any
                    // other label are ignored. Only the tick that reaches 0:0:0 for this bean
                    // re-evaluates the button.
                    if(label.equals(beanId))
                    {
                        if("0".equals(hour) && "0".equals(min) && "0".equals(second))
                        {
                            // Re-running setBtn moves the button to its next state. A waiting item
                            // becomes in progress and starts a new countdown to endtime. An
                            // in-progress item becomes ended, and that branch starts no timer, so
                            // the chain of countdowns stops there.
                            setBtn(bean, btnRL, btnTV);
                        }
                    }
                }
            }, beanId);
        }

        /**
         * Only group types 2 to 5 have their own label. Any other value, including 0 and 1, shows
         * 普通团.
         */
        private String getGroupTypeLabel(int groupType) {
            switch (groupType) {
                case 2:
                    return "随机免单团";
                case 3:
                    return "团长免单";
                case 4:
                    return "团长返佣团";
                case 5:
                    return "阶梯团";
                default:
                    return "普通团";
            }
        }

        /**
         * Sets the button's text, background and icon from the bean's time window and stock, and
         * records the state in bean.btnstatus.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout lyBuyAll, TextView tvBuyAll)
        {
            // The order of these checks decides which state wins. Ended is tested first, then sold
            // out (onhand <= 0), then not yet started, and anything else counts as in progress. A
            // sold-out item therefore shows 售罄 even before its start time. btnstatus records the
            // result: 0 ended, 1 sold out, 2 remind, 3 cancel reminder, 4 in progress.
            if(System.currentTimeMillis() > bean.endtime * 1000L)
            {
                EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(EbussinessFloorAdapter4.this), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));
                tvBuyAll.setCompoundDrawables(null, null, null, null);
                tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_over));
                //拼团结束
                bean.btnstatus = 0;
            }
            else if(bean.onhand <= 0)
            {
                EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(EbussinessFloorAdapter4.this), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));
                tvBuyAll.setText("售罄");
                tvBuyAll.setCompoundDrawables(null, null, null, null);
                // A sold-out item still gets a countdown, so the button switches to the ended
                // state when endtime passes.
                countTimer(bean, tvBuyAll, lyBuyAll);
                //售罄
                bean.btnstatus = 1;
            }
            //等待
            else if(System.currentTimeMillis() < (bean.starttime * 1000L))
            {
                if(bean.isalert == 1)
                {
                    EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(EbussinessFloorAdapter4.this), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                    lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));
                    tvBuyAll.setCompoundDrawables(null, null, null, null);
                    tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_cancel_reminder));
                    //取消提醒
                    bean.btnstatus = 3;
                }
                else
                {
                    EbussinessFloorAdapter4.setBtnDrawable(EbussinessFloorAdapter4.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this), EbussinessFloorAdapter4.getCornerRadius(EbussinessFloorAdapter4.this)));
                    lyBuyAll.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(EbussinessFloorAdapter4.this));

                    tvBuyAll.setCompoundDrawables(EbussinessFloorAdapter4.getBuyIcon(EbussinessFloorAdapter4.this), null, null, null);
                    tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_reminder));
                    //提醒
                    bean.btnstatus = 2;
                }
                countTimer(bean, tvBuyAll, lyBuyAll);
            }
            else
            {
                countTimer(bean, tvBuyAll, lyBuyAll);
                // 拼单中
                ViewStyles.applyRoundedBackground(lyBuyAll);
                tvBuyAll.setCompoundDrawables(null, null, null, null);
                tvBuyAll.setText(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getString(R.string.spell_group_ing));

                bean.btnstatus = 4;
            }

        }


        /**
         * A null bean leaves the views and tags untouched.
         */
        public void refreshData(EbActivityProdListBean bean)
        {
            if(bean != null)
            {
                numTv.setText("已团" + bean.totalMember + "件");

                // 设置拼团类型标签样式
                spellgroupTypeLabel.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The cast requires shop_send_flag_shape to inflate as a GradientDrawable. Any
                // other drawable type throws ClassCastException here.
                GradientDrawable background = (GradientDrawable) spellgroupTypeLabel.getBackground().mutate();
                background.setColor(Color.parseColor("#FEEAEB"));
                spellgroupTypeLabel.setTextColor(Color.parseColor("#FF5660"));
                spellgroupTypeLabel.setText(getGroupTypeLabel(bean.group_type));

                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.price, 18, 13, 13));
                String originalPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(bean.oldPrice));
                originalPriceTv.setText("原价:" + originalPrice);
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                setBtn(bean, btnRl, btnTv);

                spellgroupShopName.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(spellgroupShopIcon, bean.logos);
                // The bound bean is stored on the button and on the row, so click handling reads
                // the bean from the view instead of from a position.
                btnRl.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
            }
        }
    }

    public class GroupBuyShopItemHolder extends RecyclerView.ViewHolder
    {
        public TextView titleTv;
        public TextView originalPriceTv;
        public TextView priceTv;
        public ImageView imgIv;
        public View btnShopcarLy;
        public ImageView spellgroupShopIcon;
        public TextView spellgroupShopName;
        public FlowLayout flagLayout;

        public GroupBuyShopItemHolder(Context context, View itemView)
        {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnShopcarLy = itemView.findViewById(R.id.btn_shopcar_ly);
            spellgroupShopIcon = itemView.findViewById(R.id.spellgroup_shop_icon);
            spellgroupShopName = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The flag row is fixed at 15dp, and each tag view created in refreshData reuses this
            // height.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15);
            btnShopcarLy.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The bean comes from the view tag set in refreshData. If no bean was ever
                    // bound, the tap is ignored.
                    final EbActivityProdListBean bean = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                    if(bean != null)
                    {
                        // Adding to the cart needs a logged-in user. The action runs inside the
                        // login callback so that loginBean.id is available for addCart.
                        LoginActivity.loginWithListener(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), new LoginCallback() {
                            public void onLogin(LoginBean loginBean) {
                                // The item is added to the cart directly only when attr_flag is
                                // "0" or empty and bit 0x40 of buy_type is clear. In every other
                                // case the details page opens instead.
                                if (("0".equals(bean.attr_flag)
                                        || TextTimeUtils.isEmptyOrNull(bean.attr_flag))
                                        && (bean.buy_type & 0x40) == 0) {
                                    // The progress dialog is shown before the asynchronous addCart
                                    // call, which reports back to the adapter's add-cart handler.
                                    EbussinessFloorAdapter4.getBaseActivity(EbussinessFloorAdapter4.this).showProgressDialog();
                                    EbussinessHelper.addCart(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this),
                                            loginBean.id, bean.id, null, 1, EbussinessFloorAdapter4.getAddCartHandler(EbussinessFloorAdapter4.this));
                                } else {
                                    // 跳转至商品详情页
                                    EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.id, true);
                                }
                            }
                        });
                    }
                }
            });
            itemView.setOnClickListener(EbussinessFloorAdapter4.getItemClickListener(EbussinessFloorAdapter4.this));
        }

        public void refreshData(EbActivityProdListBean bean)
        {
            if(bean != null)
            {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.price, 18, 13, 13));
                originalPriceTv.setText(bean.sale_count + "人已付款");
                titleTv.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(imgIv, bean.picture);
                spellgroupShopName.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(spellgroupShopIcon, bean.logos);
                // The cart button and the row both carry the bean, and the cart click handler
                // above reads it back from its view.
                btnShopcarLy.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
                // A null ptag hides the row with INVISIBLE, which keeps its space in the layout. A
                // non-null but empty list leaves the row visible and empty.
                if (bean.ptag != null) {
                    // The holder is recycled, so the old tags are removed first. Otherwise tags
                    // from earlier beans would pile up.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
                        // Each tag uses the fixed 15dp row height set in the constructor.
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != bean.ptag.size() - 1) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 2);
                        }
                        textView.setText(bean.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable background = (GradientDrawable) textView.getBackground().mutate();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(flowLayoutParams);
                        flagLayout.addView(textView);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }


    }

    public class ShopCateAndProdHolder extends RecyclerView.ViewHolder
    {
        /**
         * selectedType uses its own codes (2 recommend, 1 sales, 3 price), which are not the
         * listener codes. Recommend sends 0, sales sends 1 and price sends 2 to
         * onScreenTypeListener.
         */
        public int selectedType = 2;//2:推荐，1:销量，3:价格
        public  int  colorNormal;
        public  int  colorSelected;
        public TextView recommendTv;
        public TextView saleNumTv;
        public TextView priceLevelTv;
        public AppBarLayout appBarLayout;
        public LinearLayout shopMenuContainer;
        public RecyclerView headerListView;
        public VerticalViewPager contentViewPager;
        public View    recommendView;
        public View    saleNumView;
        public View    priceLevelView;
        public View  typeHeadPad;
        public RelativeLayout recommendLayout;
        public RelativeLayout saleNumLayout;
        public RelativeLayout priceLevelLayout;

        public ShopCateAndProdHolder(Context context, View itemView)
        {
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

            typeHeadPad=itemView.findViewById(R.id.type_head_pad);
            appBarLayout = (AppBarLayout) itemView.findViewById(R.id.appbar_layout);
            shopMenuContainer = (LinearLayout) itemView.findViewById(R.id.takeaway_shopmenu_contaier_main);
            headerListView = (RecyclerView) itemView.findViewById(R.id.takeaway_shopmenu_contaier_headerlistview);
            contentViewPager = (VerticalViewPager) itemView.findViewById(R.id.takeaway_shopmenu_content_viewpager);
            Logger.logError("==========ShopProDefaultListViewHolder============");
            colorNormal = SkinTheme.getInstance().getDarkTextColor();
            colorSelected = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPad.setVisibility(View.VISIBLE);

            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap records selectedType and notifies the listener, but it does not
                    // restyle the tabs. The highlight comes from screenType the next time
                    // refreshData runs.
                    selectedType = 2;
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null)
                    {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(0);
                    }
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = 1;

                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null)
                    {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = 3;

                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null)
                    {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(2);
                    }
                }
            });


        }


        /**
         * Gives the two unselected tabs the normal colour and the selected tab the theme colour.
         */
        private void setTypeTitleColor(TextView nomP1,TextView nomP2,TextView selP) {
            nomP1.setTextColor(colorNormal);
            nomP2.setTextColor(colorNormal);
            selP.setTextColor(colorSelected);
        }

        /**
         * Shows the underline only under the selected tab, in the selected colour, and sets the
         * price tab's sort icon.
         */
        private void setTypeTitleVisible(View nomV1,View nomV2,View selV) {
            nomV1.setVisibility(View.GONE);
            nomV2.setVisibility(View.GONE);
            selV.setVisibility(View.VISIBLE);
            selV.setBackgroundColor(colorSelected);
            int dp5 = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5);
            // The price tab icon reflects the sort direction only while price is the active screen
            // type. Order 1 shows the up arrow, and any other order shows the down arrow.
            // Outside the price screen it shows the unchecked icon.
            if (EbussinessFloorAdapter4.getScreenType(EbussinessFloorAdapter4.this) == 2) {
                if (EbussinessFloorAdapter4.getSortMode(EbussinessFloorAdapter4.this) == 1) {
                    Drawable drawable = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_up);
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's own size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    priceLevelTv.setCompoundDrawablePadding(dp5);
                } else {
                    Drawable drawable = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    priceLevelTv.setCompoundDrawablePadding(dp5);
                }
            } else {
                Drawable drawable = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(dp5);
            }
        }

        /**
         * Highlights the tab matching screenType, then binds the category list and the content
         * pager when types exist.
         */
        public void refreshData()
        {
            // Only screenType 0, 1 and 2 restyle the tabs. Any other value leaves the previous
            // colours and underline in place.
            switch (EbussinessFloorAdapter4.getScreenType(EbussinessFloorAdapter4.this)){
                case 0://默认
                    setTypeTitleVisible(saleNumView,priceLevelView,recommendView);
                    setTypeTitleColor(saleNumTv,priceLevelTv,recommendTv);
                    break;
                case 1://销量
                    setTypeTitleVisible(recommendView,priceLevelView,saleNumView);
                    setTypeTitleColor(recommendTv,priceLevelTv,saleNumTv);
                    break;
                case 2://价格
                    setTypeTitleVisible(recommendView,saleNumView,priceLevelView);
                    setTypeTitleColor(recommendTv,saleNumTv,priceLevelTv);
                    break;
            }
            Logger.logError("==========refreshData============");
            List<EbussinessTypeBean> types = EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getTypes();
            if (EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getProd_data() != null) EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getProd_data().getLike();
            // With null or empty types nothing is bound, and the header list keeps whatever
            // adapter it already had.
            if(types!=null&&!types.isEmpty()) {
                EbussinessFloorAdapter4.bindTypes(EbussinessFloorAdapter4.this,types,headerListView,contentViewPager,selectedType);
                int           i=0;
                // Marks the type at currentPositon as selected without clearing the others. If
                // currentPositon is not below types.size(), no type is marked.
                for(EbussinessTypeBean bean:types){
                    if(i==EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this)){
                        bean.setIsselect(true);
                    }
                    i++;
                }
                // A new CategoryAdapter and layout manager are created on every refresh.
                EbussinessFloorAdapter4.setCategoryAdapter(EbussinessFloorAdapter4.this,new CategoryAdapter(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this),types));
                LinearLayoutManager layoutManager=new LinearLayoutManager(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), RecyclerView.VERTICAL, false);
                headerListView.setLayoutManager(layoutManager);
                headerListView.setAdapter(EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this));
                EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every type is cleared and then only the tapped one is marked, so at most
                        // one stays selected. The view tag must hold an Integer position.
                        for (EbussinessTypeBean indexBean : EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).getTypes()) {
                            indexBean.setIsselect(false);
                        }
                        EbussinessFloorAdapter4.setCurrentPosition(EbussinessFloorAdapter4.this, (Integer) view.getTag());
                        EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).getType(EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this)).setIsselect(true);
                        EbussinessFloorAdapter4.getCategoryAdapter(EbussinessFloorAdapter4.this).notifyDataSetChanged();
                        // The same index drives both the header list and the content pager, so the
                        // pager pages are expected to follow the order of the types.
                        headerListView.smoothScrollToPosition(EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this));
                        contentViewPager.setCurrentItem(EbussinessFloorAdapter4.getCurrentPosition(EbussinessFloorAdapter4.this));
                    }
                });

            }




        }

    }
    public int selectedIndex;

    /**
     * Holder for a two-product row. All six clickable views share this one listener, which
     * dispatches by view id.
     */
    public class DProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View productLayout, productLayout2;
        public ImageView productIcon, productCartButton, productIcon2, productCartButton2;
        public TextView productTitle, productTitle2, productCouponPrice, productCouponPrice2, productSaleNum, productSaleNum2;
        public TextView productPtButton, productPtButton2;
        public FlowLayout productFlagLayout, productFlagLayout2;

        public DProListItemHolder(Context context, View parent) {
            super(parent);
            productLayout = parent.findViewById(R.id.parent_layout);
            productIcon = parent.findViewById(R.id.product_gv_icon_img);
            productTitle = parent.findViewById(R.id.shop_title_tv);
            productCouponPrice = parent.findViewById(R.id.shop_coupon_price_tv);
            productSaleNum = parent.findViewById(R.id.shop_sale_num_tv);
            productFlagLayout = parent.findViewById(R.id.flag_layout);
            // The 15dp height set here is read back as the height of every tag view added in
            // refreshData.
            productFlagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15.0F);
            productCartButton = parent.findViewById(R.id.shopcar);
            productPtButton = parent.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(productPtButton);

            productCartButton.setOnClickListener(this);
            productLayout.setOnClickListener(this);
            productPtButton.setOnClickListener(this);


            productLayout2 = parent.findViewById(R.id.parent_layout2);
            productIcon2 = parent.findViewById(R.id.product_gv_icon_img2);
            productTitle2 = parent.findViewById(R.id.shop_title_tv2);
            productCouponPrice2 = parent.findViewById(R.id.shop_coupon_price_tv2);
            productSaleNum2 = parent.findViewById(R.id.shop_sale_num_tv2);
            productFlagLayout2 = parent.findViewById(R.id.flag_layout2);
            productFlagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15.0F);
            productCartButton2 = parent.findViewById(R.id.shopcar2);
            productPtButton2 = parent.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(productPtButton2);

            productCartButton2.setOnClickListener(this);
            productLayout2.setOnClickListener(this);
            productPtButton2.setOnClickListener(this);


        }

        /**
         * One row shows up to two products: the first list entry on the left and the second on the
         * right. Any further entries are ignored. A null or empty list hides both halves.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> proList) {
            //获取商品
            EbussinessFloorModuleDataItemEntity entity = null, entity2 = null;
            if (proList != null && !proList.isEmpty()) {
                entity = proList.get(0);
                if (proList.size() > 1) {
                    entity2 = proList.get(1);
                }
            }

            if (entity != null) {
                productLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter4.getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(productIcon, entity.getPicture());
                productTitle.setText(entity.getName());
                productSaleNum.setText(String.format(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), entity.getSale_count() + ""));
                productCouponPrice.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), entity.getPrice()));

                // buy_type 0 shows the cart button. Types 1, 2, 3, 5 and 6 show the labelled
                // button instead. Any other value, such as 4, hides both buttons.
                if (entity.getBuy_type() == 0) {
                    //普通购买
                    productCartButton.setVisibility(View.VISIBLE);
                    productPtButton.setVisibility(View.GONE);
                } else {
                    productCartButton.setVisibility(View.GONE);
                    productPtButton.setVisibility(View.VISIBLE);
                    if (entity.getBuy_type() == 1) {//拼团
                        productPtButton.setText(R.string.eb_activity_pt_label);
                    } else if (entity.getBuy_type() == 2) {//秒杀
                        productPtButton.setText(R.string.eb_activity_ms_label);
                    } else if (entity.getBuy_type() == 3) {//特购
                        productPtButton.setText(R.string.eb_activity_tg_label);
                    }else if (entity.getBuy_type() == 5) {//团购券
                        productPtButton.setText(R.string.eb_activity_tgq_label);
                    }

                    else if (entity.getBuy_type() == 6) {//首单特价
                        productPtButton.setText(R.string.eb_activity_first_label);
                    } else {
                        productPtButton.setVisibility(View.GONE);
                    }
                }

                // The entity is stored on every clickable view so onClick can read it back. This
                // must be redone on each bind because holders are recycled.
                productCartButton.setTag(R.id.selected_item, entity);
                productLayout.setTag(R.id.selected_item, entity);
                productPtButton.setTag(R.id.selected_item, entity);

                //是否有标签
                if (!TextTimeUtils.isEmptyOrNull(entity.getIntro())) {
                    // Old tags are cleared because a recycled holder still holds the previous
                    // product's tag views. In the empty-intro branch they are only hidden, not
                    // removed.
                    productFlagLayout.removeAllViews();
                    productFlagLayout.setVisibility(View.VISIBLE);
                    // A string like "a,b" gives two tags. "a,,b" gives three, with an empty middle
                    // one, and trailing empty pieces are dropped by String.split.
                    final String[] itemArry = entity.getIntro().split(",");
                    for (int i = 0; i < itemArry.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
                        // The tag height follows the flag layout's height, which the constructor
                        // fixes at 15dp.
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, productFlagLayout.getLayoutParams().height);
                        if (i != itemArry.length - 1)
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 2.0F);
                        tv.setText(itemArry[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);

                        tv.setMaxLines(1);

                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getColor(android.R.color.white));
                        // This later call is the text colour that takes effect.
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(layoutParams);
                        productFlagLayout.addView(tv);
                    }
                } else {
                    productFlagLayout.setVisibility(View.INVISIBLE);
                }

            } else {
                // INVISIBLE, not GONE, so a row with one product keeps the empty right half's
                // space and the left card keeps its width.
                productLayout.setVisibility(View.INVISIBLE);
            }

            if (entity2 != null) {
                productLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter4.getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(productIcon2, entity2.getPicture());
                productTitle2.setText(entity2.getName());
                productSaleNum2.setText(String.format(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), entity2.getSale_count() + ""));
                productCouponPrice2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), entity2.getPrice()));

                if (entity2.getBuy_type() == 0) {
                    //普通购买
                    productCartButton2.setVisibility(View.VISIBLE);
                    productPtButton2.setVisibility(View.GONE);
                } else {
                    productCartButton2.setVisibility(View.GONE);
                    productPtButton2.setVisibility(View.VISIBLE);
                    if (entity2.getBuy_type() == 1) {//拼团
                        productPtButton2.setText(R.string.eb_activity_pt_label);
                    } else if (entity2.getBuy_type() == 2) {//秒杀
                        productPtButton2.setText(R.string.eb_activity_ms_label);
                    } else if (entity2.getBuy_type() == 3) {//特购
                        productPtButton2.setText(R.string.eb_activity_tg_label);
                    }else if (entity2.getBuy_type() == 5) {//团购券
                        productPtButton2.setText(R.string.eb_activity_tgq_label);
                    }
                    else if (entity2.getBuy_type() == 6) {//首单特价
                        productPtButton2.setText(R.string.eb_activity_first_label);
                    } else {
                        productPtButton2.setVisibility(View.GONE);
                    }
                }

                productCartButton2.setTag(R.id.selected_item, entity2);
                productLayout2.setTag(R.id.selected_item, entity2);
                productPtButton2.setTag(R.id.selected_item, entity2);

                //是否有标签
                if (!TextTimeUtils.isEmptyOrNull(entity2.getIntro())) {
                    productFlagLayout2.removeAllViews();
                    productFlagLayout2.setVisibility(View.VISIBLE);
                    final String[] itemArry = entity2.getIntro().split(",");
                    for (int i = 0; i < itemArry.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, productFlagLayout2.getLayoutParams().height);
                        if (i != itemArry.length - 1)
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 2.0F);
                        tv.setText(itemArry[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);

                        tv.setMaxLines(1);

                        ((GradientDrawable) tv.getBackground().mutate()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(layoutParams);
                        productFlagLayout2.addView(tv);
                    }
                } else {
                    productFlagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                productLayout2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.shopcar2 || id == R.id.shopcar) {
                final EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_item);
                // The cart action runs only inside the login callback, so the item read from the
                // tag above is captured for use after login completes.
                LoginActivity.loginWithListener(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Adds one unit straight to the cart with no spec, but only when
                        // product_aflag is 0 and bit 0x40 of buy_type is clear. For example,
                        // buy_type 0 gives 0 & 0x40 = 0 and adds the item, while buy_type 64 opens
                        // the detail page with the extra flag set instead.
                        if (item.getProduct_aflag() == 0 && (item.getBuy_type() & 0x40) == 0) {
                            EbussinessFloorAdapter4.getBaseActivity2(EbussinessFloorAdapter4.this).showProgressDialog();
                            EbussinessHelper.addCart(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), loginBean.id, item.getId(), null, 1, EbussinessFloorAdapter4.getAddCartHandler(EbussinessFloorAdapter4.this));
                        } else {
                            EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), item.getId(), true);
                        }
                    }
                });
            } else if (id == R.id.parent_layout2 || id == R.id.parent_layout || id == R.id.pt_btn_tv || id == R.id.pt_btn_tv2) {
                // Both the card and the labelled button open the product detail page for the
                // entity bound to that half.
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), entity.getId());
            }
        }
    }

    public class DBussListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView shopLogo, shopLevelIcon;
        public TextView shopName, distanceText, addressText, saleCountText, collectCountText, closedStamp;

        public DBussListItemHolder(View parent) {
            super(parent);

            closedStamp = parent.findViewById(R.id.iv_closedwon);
            shopLogo = parent.findViewById(R.id.shop_iv);
            shopName = parent.findViewById(R.id.shop_name_tv);
            distanceText = parent.findViewById(R.id.distance_tv);
            addressText = parent.findViewById(R.id.shop_address);
            saleCountText = parent.findViewById(R.id.sale_count_tv);
            collectCountText = parent.findViewById(R.id.collect_count_tv);
            shopLevelIcon = parent.findViewById(R.id.shop_level_iv);
        }

        // Prefixes the title with a tag per activity flag and replaces each tag with its image span
        private void setShowContent(EbussinessFloorModuleDataItemEntity connoisseurHome, String title, TextView titleTextView) {
            // A null entity leaves the row's title and stamp unchanged.
            if (null == connoisseurHome)
                return;


            Logger.logError("===暂停营业=====4====" + connoisseurHome.getShop_name());
            if (connoisseurHome.getIsclose() == 0) {//正常营业
                closedStamp.setVisibility(View.GONE);
            } else if (connoisseurHome.getIsclose() == 1) {//暂停营业
                closedStamp.setVisibility(View.VISIBLE);
            }


            // The builder belongs to the adapter and is reused for every shop row. Clearing it
            // first keeps the previous row's placeholders and title out of this one.
            EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).setLength(0);

            // Each set bit of activity_flag adds one placeholder and a space ahead of the title.
            // For example, a flag of 5 (bits 1 and 4) gives "[spellgroupbuy] [bussinessall] " plus
            // the title. The image spans then land at 0–15 and 16–30.
            if ((connoisseurHome.getActivity_flag() & 1) > 0) {
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");
            }

            if ((connoisseurHome.getActivity_flag() & 2) > 0) {
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[spike]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");
            }

            if ((connoisseurHome.getActivity_flag() & 4) > 0) {
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[bussinessall]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");
            }


            if ((connoisseurHome.getActivity_flag() & 8) > 0) {

                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[groupbuy]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");

            }

            EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(title);
            // The SpannableString copies the builder's text at this point. The indexOf calls below
            // search the builder, which still holds the same text, so the positions line up with
            // the copy.
            EbussinessFloorAdapter4.setPriceText(EbussinessFloorAdapter4.this, new SpannableString(EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this)));


            // Each end index is the start plus the placeholder's length: "[spellgroupbuy]" is 15
            // characters, "[spike]" 7, "[bussinessall]" 14 and "[groupbuy]" 10. These lengths must
            // change with the placeholder text, or the image span will cover too little or too
            // much of the title.
            int startPos = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[spellgroupbuy]");
            int endPos = (startPos + 15);
            if (startPos >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(EbussinessFloorAdapter4.getGroupBuyAdapter(EbussinessFloorAdapter4.this), startPos, endPos, ImageSpan.ALIGN_BASELINE);
            }

            int startPos2 = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[spike]");
            int endPos2 = (startPos2 + 7);
            if (startPos2 >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(EbussinessFloorAdapter4.getSpikeAdapter(EbussinessFloorAdapter4.this), startPos2, endPos2, ImageSpan.ALIGN_BASELINE);
            }


            int startPos3 = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[bussinessall]");
            int endPos3 = (startPos3 + 14);
            if (startPos3 >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(EbussinessFloorAdapter4.getShopAdapter(EbussinessFloorAdapter4.this), startPos3, endPos3, ImageSpan.ALIGN_BASELINE);
            }

            int startPos4 = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[groupbuy]");
            int endPos4 = (startPos4 + 10);
            if (startPos4 >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(new CenteredImageSpan(EbussinessFloorAdapter4.getGroupBuySpan(EbussinessFloorAdapter4.this).getDrawable()), startPos4, endPos4, ImageSpan.ALIGN_BASELINE);
            }
            titleTextView.setText(EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this));
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity connoisseurHome = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (null != connoisseurHome) {
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 1001, connoisseurHome.getShop_id());
            }
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity connoisseurHome) {
            // connoisseurHome must not be null here, because getLogos is read before the null
            // check inside setShowContent.
            ImageLoader.getInstance().loadImageAdaptive(shopLogo, connoisseurHome.getLogos());
            setShowContent(connoisseurHome, connoisseurHome.getShop_name(), shopName);
            // Cleared on every bind so a recycled row never keeps an earlier distance.
            distanceText.setText(null);

            addressText.setText(connoisseurHome.getAddress());

            // This runs after setShowContent, so it decides the final state of the stamp. A value
            // of 1 or 2 shows its own text, and any other value hides the stamp.
            if (connoisseurHome.getIsclose() == 1) {//暂停营业
                closedStamp.setVisibility(View.VISIBLE);
                closedStamp.setText("暂停营业");
            } else if (connoisseurHome.getIsclose() == 2) {//休息中
                closedStamp.setVisibility(View.VISIBLE);
                closedStamp.setText("休息中");
            } else {
                closedStamp.setVisibility(View.GONE);
            }

            collectCountText.setText("人气 " + connoisseurHome.getCollect_count());

            String leftSaleStr = "销量 ";
            saleCountText.setText(leftSaleStr + connoisseurHome.getSale_count());

            // The selected_position key holds the entity itself, not a position. onClick reads the
            // same key and opens the shop with type 1001.
            itemView.setTag(R.id.selected_position, connoisseurHome);
            itemView.setOnClickListener(this);
        }
    }

    public class ShopPhotosHolder extends RecyclerView.ViewHolder {
        public GridView shopGrid;
        public ShopPicAdapter shopPicAdapter;
        public HomeModularTitlerView titlerView;
        public List<EbussinessShopPicEntity> shopPics;

        public ShopPhotosHolder(Context context, View parent) {
            super(parent);
            titlerView = parent.findViewById(R.id.home_moudular_title);
            titlerView.showMoreButton();
            titlerView.hideTips();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");
            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> picArray = new ArrayList<String>();
                    // Reads indexBean when the button is clicked, so it must be non-null by then.
                    // The viewer gets every shop picture, not only the four in the grid, and opens
                    // at the first one.
                    for (final EbussinessShopPicEntity entity : EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic()) {
                        picArray.add(entity.getPicture());
                    }

                    MerchantPhotosActivity.launchActivity(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), picArray.toArray(new String[picArray.size()]), 0);
                }
            });

            shopGrid = parent.findViewById(R.id.oneshop_gridView);
            // Four columns match the cap of four pictures in refreshData, so the grid fills at
            // most one row.
            shopGrid.setNumColumns(4);

            shopPics = new ArrayList<EbussinessShopPicEntity>();
            shopPicAdapter = new ShopPicAdapter(context, shopPics);
            shopGrid.setAdapter(shopPicAdapter);
        }

        public void refreshData() {
            // A null bean or an empty picture list leaves whatever the grid showed before.
            if (EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this) != null && EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic() != null && !EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic().isEmpty()) {

                shopPics.clear();
                int maxSize = EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic().size();
                // The grid is capped at four, so 7 pictures show the first 4 and 2 pictures show
                // both.
                maxSize = maxSize > 4 ? 4 : maxSize;
                for (int i = 0; i < maxSize; i++) {
                    shopPics.add(EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic().get(i));
                }

                shopPicAdapter.notifyDataSetChanged();
            }
        }
    }
   public boolean enabled;
   public PaintBuyTimeItemHolder timeItemHolder;
   public Object primaryHelper;
   public Object secondaryHelper;
   public StringBuilder textBuilder;
   public SpannableString spanText;
   public androidx.fragment.app.FragmentManager fragmentHost;

   public class PaintBuyTimeItemHolder extends RecyclerView.ViewHolder {
      public TextView timeText;
      public EbActivityProdListBean bean;
      public PaintBuyTimeItemHolder(View itemView) {
         super(itemView);
         timeText = (TextView) itemView.findViewById(R.id.time_tv);
      }
      /**
       * This re-renders the stored bean, so refreshData must have been called first.
       */
      public void refreshTime(){
         refreshData(bean);
      }
      public void refreshData(EbActivityProdListBean bean) {
         this.bean = bean;
         // starttime and endtime are in seconds and are scaled to milliseconds to compare with the
         // clock. Before the start it counts down to the start, after the end the label is hidden,
         // and in between it counts down to the end.
         if (System.currentTimeMillis() < bean.starttime * 1000L) {
            countTimer(bean,1);
            timeText.setVisibility(View.VISIBLE);
         } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
            timeText.setVisibility(View.GONE);
         } else {
            countTimer(bean,0);
            timeText.setVisibility(View.VISIBLE);
         }
      }
      private void countTimer(EbActivityProdListBean bean,int index) {
         if (index==0){
            // The remaining milliseconds are truncated to whole seconds and split into zero-padded
            // parts. For example, 3725000 ms gives 01:02:05. Hours are not capped, so 100 hours or
            // more shows three digits.
            long endTime = bean.endtime * 1000L - System.currentTimeMillis();
            int m = (int) (endTime / 1000);
            int h2 = m / 60 / 60;
            int m2 = (m % 3600) / 60;
            int s2 = m % 3600 % 60;
            String hh = h2 < 10 ? "0" + h2 : h2 + "";
            String mh = m2 < 10 ? "0" + m2 : m2 + "";
            String sh = s2 < 10 ? "0" + s2 : s2 + "";
            timeText.setText("本场剩余时长" + hh + ":" + mh + ":" + sh );

         }else {
            long endTime = bean.starttime * 1000L - System.currentTimeMillis();
            int m = (int) (endTime / 1000);
            int h2 = m / 60 / 60;
            int m2 = (m % 3600) / 60;
            int s2 = m % 3600 % 60;
            String hh = h2 < 10 ? "0" + h2 : h2 + "";
            String mh = m2 < 10 ? "0" + m2 : m2 + "";
            String sh = s2 < 10 ? "0" + s2 : s2 + "";
            timeText.setText("本场距开始时长" + hh + ":" + mh + ":" + sh );
         }
      }
   }

   public class PaintBuyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public TextView titleText, priceText, originalPriceText;
      public MagicProgressBar progressBar;
      public ImageView imageView;
      public TextView lastNumText;
      public LinearLayout buyingLayout;
      public TextView scheduleText;
      public TextView finishText;
      public View rootLayout;
      public TextView buttonText;
      public RelativeLayout buttonLayout;
      public PaintBuyItemHolder(View itemView) {
         super(itemView);
         titleText = (TextView) itemView.findViewById(R.id.title_tv);
         rootLayout = itemView.findViewById(R.id.root_ll);
         progressBar = (MagicProgressBar) itemView.findViewById(R.id.progressbar);
         lastNumText = (TextView) itemView.findViewById(R.id.last_num_tv);
         buyingLayout = itemView.findViewById(R.id.buying_ll);
         scheduleText = itemView.findViewById(R.id.schedule_tv);
         finishText = itemView.findViewById(R.id.finish_tv);
         priceText = (TextView) itemView.findViewById(R.id.price_tv);
         originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
         imageView = (ImageView) itemView.findViewById(R.id.img_iv);
         buttonText = (TextView) itemView.findViewById(R.id.btn_tv);
         buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
         rootLayout.setOnClickListener(EbussinessFloorAdapter4.getItemClickListener(EbussinessFloorAdapter4.this));
         buttonLayout.setOnClickListener(EbussinessFloorAdapter4.getBuyClickListener(EbussinessFloorAdapter4.this));
      }

      public void refreshData(EbActivityProdListBean bean) {
         // The product image is a square with a side of 29 percent of the screen width. For
         // example, 1080 px gives 313 px.
         int wh = (int) (NavigationBarUtils.getScreenWidth(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this)) * 0.29);

         ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
         layoutParams1.height = wh;
         layoutParams1.width = wh;


         originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
         originalPriceText.getPaint().setAntiAlias(true);

         int onhand = bean.onhand;
         int saleCount = bean.sale_count;
         int total = onhand + saleCount;
         // This is the sold fraction of all stock. For example, 30 sold with 70 on hand gives 0.3.
         float field = (float) ((saleCount*1.0)/(onhand+saleCount));
         progressBar.setPercent(field);
         ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);
         double percent = (bean.sale_count*1.0) / total * 100;
         // Above 70 percent sold, the progress row is swapped for a label. It reads almost gone
         // while stock remains and sold out when sale_count reaches the total.
         if (percent>70){
            buyingLayout.setVisibility(View.GONE);
            finishText.setVisibility(View.VISIBLE);
            if (bean.sale_count<total){
               finishText.setText("商品快抢完");
            }else{
               finishText.setText("商品已抢完");
            }
         }else{
            buyingLayout.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.GONE);
            lastNumText.setText("已抢"+bean.sale_count+"件");
            // The percentage is truncated, not rounded, to one decimal, and a trailing .0 is
            // dropped. For example, 33.38 becomes "33.3" and 50.0 becomes "50".
            String str = percent + "";
            int i = str.indexOf(".");
            if (i>0){
               if (str.length()>=i+2){
                  String s = str.substring(0, i);
                  String b = str.substring(i + 1, i + 2);
                  if (Integer.parseInt(b) != 0){
                     str = s+"."+b;
                  }else {
                     str = s;
                  }
               }
            }
            scheduleText.setText(str + "%");
         }

         setBtn(bean, buttonLayout, buttonText);
         // Both shared click listeners read the bean back from this tag, so it must be set on
         // every bind.
         rootLayout.setTag(R.id.selected_item, bean);
         buttonLayout.setTag(R.id.selected_item, bean);

         priceText.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.price, 18f, 13f, 13f));

         String formatPrice = PriceFormatter.formatOriginal(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice)));
         originalPriceText.setText(formatPrice);
         titleText.setText(bean.name);
      }


      @Override
      public void onClick(View v) {

      }

      private void countTimer(EbActivityProdListBean bean, TextView buttonText, RelativeLayout buttonLayout) {
         String id = bean.id;
         long t = 0;
         if (System.currentTimeMillis() < bean.starttime * 1000L) {
            t = bean.starttime * 1000L - System.currentTimeMillis();
         } else {
            t = bean.endtime * 1000L - System.currentTimeMillis();
         }
         // One countdown is kept per button text view, and the old one is cancelled first so a
         // recycled row never keeps ticking for a bean it no longer shows.
         HourCountdown timer = (HourCountdown) EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).get(buttonText);
         if (timer != null) {
            timer.cancel();
         }
         // Before the start time this counts down to starttime, otherwise to endtime, ticking
         // every 100 ms.
         timer = new HourCountdown(t, 100L);
         timer.start();
         EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).put(buttonText, timer);
         timer.setListenerWithLabel(new HourCountdown.HourTickListener() {
            @Override
            public void hourMinuteSecond(String h, String m, String s, String index) {
               // Ticks are labelled with the bean id, so a tick for another id is ignored. At
               // 0:0:0 setBtn runs again and moves the button on, from not started to live or from
               // live to ended.
               if (index.equals(id)) {
                  if ("0".equals(h) && "0".equals(m) && "0".equals(s)) {
                     setBtn(bean, buttonLayout, buttonText);
                  }
               }
            }
         }, id);
      }
      /**
       * The checks run in priority order: ended, then sold out, then not started, then live. The
       * btnstatus codes are 0 ended, 1 sold out, 2 reminder offered, 3 reminder set, 4 live. Only
       * the ended branch starts no countdown.
       */
      private void setBtn(EbActivityProdListBean bean, RelativeLayout buttonLayout, TextView buttonText) {
         EbussinessFloorAdapter4 adapter = EbussinessFloorAdapter4.this;
         if (System.currentTimeMillis() > bean.endtime * 1000L) {
            EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(adapter),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
            buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
            buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.spell_group_over));
            buttonText.setCompoundDrawables(null, null, null, null);
            bean.btnstatus = 0;
         }else if(bean.onhand <= 0){
            EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(adapter),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
            buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
            buttonText.setText("售罄");
            buttonText.setCompoundDrawables(null, null, null, null);
            // A sold-out item still counts down, so the button can switch to the ended state when
            // the end time passes.
            countTimer(bean,buttonText, buttonLayout);
            bean.btnstatus = 1;
         }else if (System.currentTimeMillis() < bean.starttime * 1000L) {
            if (bean.isalert == 1) {
               EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(adapter),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
               buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
               buttonText.setCompoundDrawables(null, null, null, null);
               buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.spell_group_cancel_reminder));
               bean.btnstatus = 3;
            } else {
               // A reminder that is not yet set always uses this fixed green instead of
               // buttonColor.
               EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
               buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
               buttonText.setCompoundDrawables(EbussinessFloorAdapter4.getBuyIcon(adapter), null, null, null);
               buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.spell_group_reminder));
               bean.btnstatus = 2;
            }
            countTimer(bean,buttonText, buttonLayout);
         }else {
            countTimer(bean,buttonText, buttonLayout);
            ViewStyles.applyRoundedBackground(buttonLayout);
            buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.panic_buying_ing));
            buttonText.setCompoundDrawables(null, null, null, null);
            bean.btnstatus = 4;
         }
      }
   }

   public class FloorItemHolder extends RecyclerView.ViewHolder {
      public ImageView coverImage;
      public ImageView playIcon;
      public TextView titleText;
      public TextView priceText;
      public View contentLayout;
      public CardView cardView;
      public int cornerRadiusPx = 0;   // 10dp
      public int screenWidth = 0;      // 屏幕宽度
      public int imageHeight = 0;      // 图片高度
      public FloorItemHolder(Context context, View itemView) {
         super(itemView);
         coverImage = itemView.findViewById(R.id.ebussiness_template_single_iv);
         titleText = itemView.findViewById(R.id.ebussiness_template_single_title);
         priceText = itemView.findViewById(R.id.ebussiness_template_single_price);
         contentLayout = itemView.findViewById(R.id.ebussiness_template_single_content);
         playIcon = itemView.findViewById(R.id.ebussiness_play_iv);
         cardView = itemView.findViewById(R.id.ebussiness_template_single_cardview);

         cornerRadiusPx = NavigationBarUtils.dp2px(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10.0F);

         // 设置itemView点击事件（跳转）
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The item is stored in refreshData. A row that never had data bound has no tag, so
               // a click does nothing.
               EbussinessFloorModuleDataItemEntity floorItem = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
               if (floorItem != null && floorItem.getMapping() != null) {
                  // This writes homeTitle into the item's mapping object itself before routing.
                  floorItem.getMapping().setShopid(EbussinessFloorAdapter4.getHomeTitle(EbussinessFloorAdapter4.this)); // 透传homeTitle
                  LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), floorItem.getLink_title(), floorItem.getMapping());
               }
            }
         });
         screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
         // This is the first sizing at full screen width and the 228:620 ratio, for example 1080
         // px gives 397 px. refreshData sizes it again after margins.
         imageHeight = (int) (screenWidth * 228f / 620f);
         coverImage.getLayoutParams().height = imageHeight;  // 显式设置图片高度
         // 计算像素值
         int iconUnitSize = NavigationBarUtils.dp2px(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 40.0F);

         // 根据处理后的图片高度计算三分之一
         int playIconSize = (int) (imageHeight / 3f);

         // 取较小值
         playIconSize = Math.min(playIconSize, iconUnitSize);

         playIcon.getLayoutParams().width = playIconSize;
         playIcon.getLayoutParams().height = playIconSize;
      }

      // 从图片地址的文件名末尾 "_宽_高" 中解析尺寸
      private int[] getwh(String url) {
         // The size is read from the file name. For example, ".../pic_750_300.jpg" gives {750,
         // 300}. At least three underscore parts are needed, so a bare name is not read as a size.
         // A non-numeric part gives null.
         if (!TextTimeUtils.isEmptyOrNull(url)) {
            int endIndex = url.lastIndexOf(".");
            int startIndex = url.lastIndexOf("/");
            // This requires the last dot to come after the last slash, so the dot belongs to the
            // file name and not to a directory or host.
            if (startIndex < endIndex) {
               String wh = url.substring(startIndex + 1, endIndex);
               String[] split = wh.split("_");
               if (split.length > 2) {
                  try {
                     return new int[]{Integer.parseInt(split[split.length - 2]), Integer.parseInt(split[split.length - 1])};
                  } catch (Exception e) {
                     return null;
                  }
               }
            }
         }
         return null;
      }

      public void refreshData(EbussinessFloorDataEntity bean) {
         // 默认隐藏内容区域和播放按钮
         contentLayout.setVisibility(View.GONE);
         playIcon.setVisibility(View.GONE);
         if (bean == null) return;
         // 应用边距（获取实际使用的边距值）
         int t = EbussinessFloorAdapter4.applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, bean.getMargin());

         // 每次都动态计算图片高度
         screenWidth = NavigationBarUtils.getDisplayMetrics2(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this)).widthPixels -
                 2 * t;
         imageHeight = (int)(screenWidth * 228f / 620f);

         coverImage.getLayoutParams().height = imageHeight;

         EbussinessFloorModuleDataEntity module = bean.getModule_data();
         if (module != null) {
            List<EbussinessFloorModuleDataItemEntity> dataList = module.getData();
            // With null or empty data, the image keeps the default ratio height and nothing is
            // loaded.
            if (dataList != null && !dataList.isEmpty()) {
               EbussinessFloorModuleDataItemEntity item = dataList.get(0); // 单图只取第一条数据

               // 获取图片实际尺寸
               int[] wh = getwh(item.getPic());
               if (wh != null && wh.length > 1) {
                  // 使用URL中的实际尺寸
                  imageHeight = (int) (screenWidth * (float) wh[1] / (float) wh[0]);
                  coverImage.getLayoutParams().height = imageHeight;
               } else {
                  // 没有尺寸信息，使用默认高度（228比例）
                  imageHeight = (int) (screenWidth * 228f / 620f);
                  coverImage.getLayoutParams().height = imageHeight;
               }

               // 处理播放按钮显示（type=79显示）
               if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                  playIcon.setVisibility(View.VISIBLE);
               }

               // 设置点击事件数据
               itemView.setTag(R.id.selected_position, item);

               // 加载图片
               ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), coverImage, null, item.getPic(), null, null, screenWidth, imageHeight, null);

               // 独立判断 pf 和 tf 字段
               int pf = 0;
               int tf = 0;
               if (item.getMagic_data() != null) {
                  pf = item.getMagic_data().getPf();
                  tf = item.getMagic_data().getTf();
               }

               // 如果 pf 和 tf 都不大于0，直接不显示标题和价格
               if (pf <= 0 && tf <= 0) {
                  return;
               }

               // 检查标题和价格数据是否都为空，如果都为空，直接不显示
               boolean hasTitle = !TextTimeUtils.isEmptyOrNull(item.getProduct_name());
               boolean hasPrice = !TextTimeUtils.isEmptyOrNull(item.getProduct_price());

               if (!hasTitle && !hasPrice) {
                  // 标题和价格数据都为空，不显示
                  return;
               }

               // 如果执行到这里，说明有数据需要显示
               contentLayout.setVisibility(View.VISIBLE);

               // 独立处理标题显示
               if (tf > 0) {
                  titleText.setVisibility(View.VISIBLE);
                  titleText.setText(item.getProduct_name());
               } else {
                  // INVISIBLE rather than GONE keeps the title's space, so the price stays in the
                  // same place.
                  titleText.setVisibility(View.INVISIBLE);
               }

               // 独立处理价格显示
               if (pf > 0) {
                  priceText.setVisibility(View.VISIBLE);
                  priceText.setText(EbussinessFloorAdapter4.this.formatPrice(item.getProduct_price()));
               } else {
                  priceText.setVisibility(View.INVISIBLE);
               }
            }
         }
      }

   }
    public RecyclerView.ViewHolder bannerVPHolder;
    public androidx.fragment.app.FragmentManager fm;

    /**
     * Holds one floor in the l3r3 template: a card with an optional title and six picture slots.
     * Each slot has a picture, a play mark and a text block with a title and a price. Sizes are
     * fixed when the holder is created; content is set in refreshData.
     */
    public class FloorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public TextView titleView;

        public ImageView imageL1, imageL2, imageL3, imageR1, imageR2, imageR3;
        public ImageView playL1, playL2, playL3, playR1, playR2, playR3;
        public View contentL1, contentL2, contentL3, contentR1, contentR2, contentR3;
        public TextView titleL1, titleL2, titleL3, titleR1, titleR2, titleR3;
        public TextView priceL1, priceL2, priceL3, priceR1, priceR2, priceR3;

        public int spacing;

        public FloorViewHolder(Context context, View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.ebussiness_template_l3r3_cardview);
            titleView = itemView.findViewById(R.id.ebussiness_template_l3r3_title);

            imageL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imageL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imageL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imageR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imageR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imageR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            playL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            playL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            playL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            playR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            playR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            playR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            //重置图片尺寸
            float screenw = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15 * 3);
            screenw = screenw / 2;
            float imgw = screenw;
            // L1 and R3 use the tall 331:406 shape and the other four use the short 331:198 shape.
            // Both heights are cut down to whole pixels. Example: with a 1080px screen and a
            // density of 3, 45dp is 135px, so the column width is (1080 - 135) / 2 = 472.5. That
            // gives imgh1 = 472.5 * 406 / 331 = 579 and imgh2 = 472.5 * 198 / 331 = 282.
            int imgh1 = (int) ((imgw * 406) / (float) 331);
            int imgh2 = (int) ((imgw * 198) / (float) 331);

            imageL1.getLayoutParams().height = imgh1;
            imageL2.getLayoutParams().height = imgh2;
            imageL3.getLayoutParams().height = imgh2;
            imageR1.getLayoutParams().height = imgh2;
            imageR2.getLayoutParams().height = imgh2;
            imageR3.getLayoutParams().height = imgh1;

            spacing = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10);
            int maxPlaySize = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 40);

            int tmpPlaySize;
            // A play icon is a third of its picture's height, but never larger than 40dp.
            // Continuing the example: 579 / 3 = 193 is capped to 120px (40dp at density 3). The
            // short pictures give 282 / 3 = 94, which is under the cap, so 94 is kept.
            tmpPlaySize = (int) ((float) (imgh1) / 3);
            if (tmpPlaySize > maxPlaySize) {
                tmpPlaySize = maxPlaySize;
            }
            playL1.getLayoutParams().width = tmpPlaySize;
            playL1.getLayoutParams().height = tmpPlaySize;
            playR3.getLayoutParams().width = tmpPlaySize;
            playR3.getLayoutParams().height = tmpPlaySize;

            // The four short slots share one icon size, worked out from imgh2.
            tmpPlaySize = (int) ((float) (imgh2) / 3);
            if (tmpPlaySize > maxPlaySize) {
                tmpPlaySize = maxPlaySize;
            }
            playL2.getLayoutParams().width = tmpPlaySize;
            playL2.getLayoutParams().height = tmpPlaySize;
            playL3.getLayoutParams().width = tmpPlaySize;
            playL3.getLayoutParams().height = tmpPlaySize;
            playR1.getLayoutParams().width = tmpPlaySize;
            playR1.getLayoutParams().height = tmpPlaySize;
            playR2.getLayoutParams().width = tmpPlaySize;
            playR2.getLayoutParams().height = tmpPlaySize;
        }

        @Override
        public void onClick(View v) {

            // The item comes from the tag set when the slot was filled. A picture whose slot has
            // no item, or whose item has no mapping, does nothing when clicked.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (item != null && item.getMapping() != null) {
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), item.getLink_title(), item.getMapping());
            }

        }

        /**
         * Binds one floor to this holder. This can be called many times on the same holder, so
         * every visible state is first reset and then set again from entity.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {

            // Holders are recycled, so each bind first puts every slot back into its empty state.
            // Without this, pictures, play marks and texts from the floor shown before would stay
            // visible. Pictures use INVISIBLE rather than GONE so that empty slots still take up
            // space.
            imageL1.setVisibility(View.INVISIBLE);
            imageL2.setVisibility(View.INVISIBLE);
            imageL3.setVisibility(View.INVISIBLE);
            imageR1.setVisibility(View.INVISIBLE);
            imageR2.setVisibility(View.INVISIBLE);
            imageR3.setVisibility(View.INVISIBLE);

            // The holder handles clicks for all six pictures itself. The item to open is read back
            // from each view's tag.
            imageL1.setOnClickListener(this);
            imageL2.setOnClickListener(this);
            imageL3.setOnClickListener(this);
            imageR1.setOnClickListener(this);
            imageR2.setOnClickListener(this);
            imageR3.setOnClickListener(this);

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

            titleView.setVisibility(View.GONE);

            // When entity is null, every slot and the floor title stay hidden from the reset
            // above.
            if (entity != null) {
                // title
                if (!TextTimeUtils.isEmptyOrNull(entity.getCfg_name())) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(entity.getCfg_name());
                    try {
                        // The color is stored without the leading "#". If the value cannot be
                        // parsed, the exception is swallowed and the title keeps whatever text
                        // color it already had.
                        int color = Color.parseColor("#" + entity.getColor());
                        titleView.setTextColor(color);
                    } catch (Exception ex) {
                    }
                }
                //margin
                EbussinessFloorAdapter4.applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
                //bg_color
                if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + entity.getBgcolor()));
                    } catch (Exception ex) {
                    }
                } else {
                    cardView.setCardBackgroundColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }
                //module_data
                List<EbussinessFloorModuleDataItemEntity> modules = null;
                if (entity.getModule_data() != null) {
                    modules = entity.getModule_data().getData();
                }
                if (modules != null && !modules.isEmpty()) {
                    int tag_price = 0;
                    int tag_title = 0;
                    for (int i = 0; i < modules.size(); i++) {
                        EbussinessFloorModuleDataItemEntity moduleItem = modules.get(i);
                        // Both flags are cleared for each item, so an item without magic_data
                        // shows neither price nor title. Without this, it would carry over the
                        // previous item's flags.
                        tag_price = 0;
                        tag_title = 0;
                        if (moduleItem.getMagic_data() != null) {
                            tag_price = moduleItem.getMagic_data().getPf();
                            tag_title = moduleItem.getMagic_data().getTf();
                        }
                        // Module items fill the slots in the order L1, R1, R2, L2, L3, R3, not
                        // left column first. Index 0 goes to the tall left picture, index 5 to the
                        // tall right one. Items past the sixth are ignored. With fewer than six,
                        // the unused pictures stay INVISIBLE, so the grid keeps its shape. Every
                        // item in the list must be non-null, because getMagic_data is called on it
                        // without a check.
                        switch (i) {
                            case 0:
                                imageL1.setVisibility(View.VISIBLE);
                                imageL1.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageL1, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentL1.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceL1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceL1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleL1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleL1.setVisibility(View.INVISIBLE);
                                    }
                                    titleL1.setText(moduleItem.getProduct_name());
                                    priceL1.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                // Only a mapping type equal to the string "79" shows the play
                                // mark. A null mapping or any other type hides it again, so a
                                // recycled holder loses any earlier mark.
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playL1.setVisibility(View.VISIBLE);
                                } else {
                                    playL1.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                imageR1.setVisibility(View.VISIBLE);
                                imageR1.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageR1, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentR1.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceR1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceR1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleR1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleR1.setVisibility(View.INVISIBLE);
                                    }
                                    titleR1.setText(moduleItem.getProduct_name());
                                    priceR1.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playR1.setVisibility(View.VISIBLE);
                                } else {
                                    playR1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                imageR2.setVisibility(View.VISIBLE);
                                imageR2.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageR2, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentR2.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceR2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceR2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleR2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleR2.setVisibility(View.INVISIBLE);
                                    }
                                    titleR2.setText(moduleItem.getProduct_name());
                                    priceR2.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playR2.setVisibility(View.VISIBLE);
                                } else {
                                    playR2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                imageL2.setVisibility(View.VISIBLE);
                                imageL2.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageL2, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentL2.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceL2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceL2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleL2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleL2.setVisibility(View.INVISIBLE);
                                    }
                                    titleL2.setText(moduleItem.getProduct_name());
                                    priceL2.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playL2.setVisibility(View.VISIBLE);
                                } else {
                                    playL2.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imageL3.setVisibility(View.VISIBLE);
                                imageL3.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageL3, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentL3.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceL3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceL3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleL3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleL3.setVisibility(View.INVISIBLE);
                                    }
                                    titleL3.setText(moduleItem.getProduct_name());
                                    priceL3.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playL3.setVisibility(View.VISIBLE);
                                } else {
                                    playL3.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                imageR3.setVisibility(View.VISIBLE);
                                imageR3.setTag(R.id.selected_position, moduleItem);
                                ImageLoader.getInstance().loadImage(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageR3, null,
                                        moduleItem.getPic(), null, null, 0, 0, null);
                                // text
                                if ((tag_price > 0 || tag_title > 0) && (!TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(moduleItem.getProduct_price()))) {
                                    contentR3.setVisibility(View.VISIBLE);
                                    if (tag_price > 0) {
                                        priceR3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceR3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tag_title > 0) {
                                        titleR3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleR3.setVisibility(View.INVISIBLE);
                                    }
                                    titleR3.setText(moduleItem.getProduct_name());
                                    priceR3.setText(formatPrice(moduleItem.getProduct_price()));
                                }
                                if (moduleItem.getMapping() != null && "79".equals(moduleItem.getMapping().getType())) {
                                    playR3.setVisibility(View.VISIBLE);
                                } else {
                                    playR3.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Holder for a floor of up to five items: two images on the top row and three on the bottom.
     * Each image routes its own click through this holder.
     */
    public class FloorModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView titleView;
        public CardView cardView;
        public ImageView   imageTop1;
        public ImageView   imageTop2;
        public ImageView   imageBottom1;
        public ImageView   imageBottom2;
        public ImageView   imageBottom3;
        public ImageView   playTop1;
        public ImageView   playTop2;
        public ImageView   playBottom1;
        public ImageView   playBottom2;
        public ImageView   playBottom3;
        public View        contentTop1;
        public View        contentTop2;
        public View        contentBottom1;
        public View        contentBottom2;
        public View        contentBottom3;
        public TextView    productTitleTop1;
        public TextView    productTitleTop2;
        public TextView    productTitleBottom1;
        public TextView    productTitleBottom2;
        public TextView    productTitleBottom3;
        public TextView    productPriceTop1;
        public TextView    productPriceTop2;
        public TextView    productPriceBottom1;
        public TextView    productPriceBottom2;
        public TextView    productPriceBottom3;
        public int itemGapPx;

        public FloorModuleViewHolder(Context context, View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imageTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imageTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imageBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imageBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imageBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3);
            imageTop1.setOnClickListener(this);
            imageTop2.setOnClickListener(this);
            imageBottom1.setOnClickListener(this);
            imageBottom2.setOnClickListener(this);
            imageBottom3.setOnClickListener(this);
            playTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            playTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            playBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            playBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            playBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            productTitleTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            productTitleTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            productTitleBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            productTitleBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            productTitleBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_title_b3);

            productPriceTop1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            productPriceTop2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            productPriceBottom1 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            productPriceBottom2 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            productPriceBottom3 = itemView.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            // top row: two images sharing the width at a 331:198 ratio; bottom row: three images
            int itemTopHeight = (int) ((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10 * 3 + 15)) / 2f * 198f / 331f);
            // Both row heights come from the screen width minus fixed dp padding. For example, a
            // 1080px screen at density 3 gives a bottom height of (1080 - 50dp = 150px) / 3 =
            // 310px, so the bottom images are square. The top height is (1080 - 45dp = 135px) / 2
            // × 198 / 331 = 282px.
            int itemBottomHeight = (int)((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10 * 4 + 10)) / 3f);

            // Heights are written straight into the existing layout params before the first layout
            // pass, so the XML heights of these images are overridden.
            imageTop1.getLayoutParams().height = itemTopHeight;
            imageTop2.getLayoutParams().height = itemTopHeight;
            imageBottom1.getLayoutParams().height = itemBottomHeight;
            imageBottom2.getLayoutParams().height = itemBottomHeight;
            imageBottom3.getLayoutParams().height = itemBottomHeight;

            // The 10dp gap in pixels, for example 30px at density 3.
            itemGapPx = DimensionUtil.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this),10);
        }

        @Override
        public void onClick(View v) {
            // The item arrives through the tag that refreshData sets on each filled image. Nothing
            // is launched when the tag or its mapping is null.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            if(item != null && item.getMapping() != null){
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), item.getLink_title(), item.getMapping());
            }
        }

        /**
         * Binds one floor into the recycled holder. Every image is first reset to INVISIBLE and
         * every text overlay to GONE, so slots the new data does not fill show nothing from an
         * earlier bind. INVISIBLE keeps each image's space, so the two rows keep their layout when
         * fewer than five items arrive.
         */
        public void refreshData(EbussinessFloorDataEntity data){

            imageTop1.setVisibility(View.INVISIBLE);
            imageTop2.setVisibility(View.INVISIBLE);
            imageBottom1.setVisibility(View.INVISIBLE);
            imageBottom2.setVisibility(View.INVISIBLE);
            imageBottom3.setVisibility(View.INVISIBLE);

            contentTop1.setVisibility(View.GONE);
            contentTop2.setVisibility(View.GONE);
            contentBottom1.setVisibility(View.GONE);
            contentBottom2.setVisibility(View.GONE);
            contentBottom3.setVisibility(View.GONE);

            // Null data returns after the reset, so the title and card background keep whatever
            // the previous bind set.
            if(data == null){
                return;
            }

            if(!StringUtil.isEmptyOrNull(data.getCfg_name())){
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.getCfg_name());
                try{
                    // A '#' is put in front of the value, so the color is expected as bare hex
                    // digits such as "FF6600". The text color changes only when parsing succeeds.
                    int color = Color.parseColor("#"+data.getColor());
                    titleView.setTextColor(color);
                }catch (Exception e){
                    // invalid color: keep the default text color
                }
            }else{
                titleView.setVisibility(View.GONE);
            }

            EbussinessFloorAdapter4.applyFloorMargin(EbussinessFloorAdapter4.this, this.itemView, cardView, data.getMargin());

            if(!StringUtil.isEmptyOrNull(data.getBgcolor())){
                try{
                    int bgcolor = Color.parseColor("#"+data.getBgcolor());
                    cardView.setCardBackgroundColor(bgcolor);
                }catch (Exception e){
                    // invalid color: keep the current background
                }
            }else{
                // An empty or null background color falls back to the white color resource.
                cardView.setCardBackgroundColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
            }

            List<EbussinessFloorModuleDataItemEntity> itemList = null;
            if(data.getModule_data() != null){
                itemList = data.getModule_data().getData();
            }

            // With no module data or an empty list, the title and background still apply but all
            // five slots stay blank.
            if(itemList == null || itemList.isEmpty()){
                return;
            }

            // mapping type "79" shows the play icon over the image
            for(int i=0;i<itemList.size();i++){
                EbussinessFloorModuleDataItemEntity item = itemList.get(i);
                // Both flags stay 0 when the item has no magic data, which keeps its overlay
                // hidden.
                int priceFlag = 0;
                int titleFlag = 0;
                if(item.getMagic_data() != null){
                    priceFlag= item.getMagic_data().getPf();
                    titleFlag= item.getMagic_data().getTf();
                }
                // List index picks the slot: 0 and 1 fill the top row, and 2 to 4 fill the bottom
                // row. Items past index 4 match no case and are not shown.
                switch (i){
                    case 0:
                        imageTop1.setVisibility(View.VISIBLE);
                        imageTop1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageTop1, null, item.getPic(), null, null, 0,0,null);
                        // The overlay appears only when at least one flag is positive and the item
                        // has a name or a price. A text whose flag is zero turns INVISIBLE rather
                        // than GONE, so the other text keeps its place in the overlay.
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentTop1.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceTop1.setVisibility(View.VISIBLE);
                            }else{
                                productPriceTop1.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleTop1.setVisibility(View.VISIBLE);
                            }else{
                                productTitleTop1.setVisibility(View.INVISIBLE);
                            }
                            // Both texts are set even when one is hidden, so a hidden view still
                            // holds the current item's text.
                            productTitleTop1.setText(item.getProduct_name());
                            productPriceTop1.setText(formatPrice(item.getProduct_price()));
                        }
                        // The play icon is set either way on every bind, so a reused holder never
                        // keeps an icon from an earlier item.
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playTop1.setVisibility(View.VISIBLE);
                        }else{
                            playTop1.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        imageTop2.setVisibility(View.VISIBLE);
                        imageTop2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageTop2, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentTop2.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceTop2.setVisibility(View.VISIBLE);
                            }else{
                                productPriceTop2.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleTop2.setVisibility(View.VISIBLE);
                            }else{
                                productTitleTop2.setVisibility(View.INVISIBLE);
                            }
                            productTitleTop2.setText(item.getProduct_name());
                            productPriceTop2.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playTop2.setVisibility(View.VISIBLE);
                        }else{
                            playTop2.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        imageBottom1.setVisibility(View.VISIBLE);
                        imageBottom1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageBottom1, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentBottom1.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceBottom1.setVisibility(View.VISIBLE);
                            }else{
                                productPriceBottom1.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleBottom1.setVisibility(View.VISIBLE);
                            }else{
                                productTitleBottom1.setVisibility(View.INVISIBLE);
                            }
                            productTitleBottom1.setText(item.getProduct_name());
                            productPriceBottom1.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playBottom1.setVisibility(View.VISIBLE);
                        }else{
                            playBottom1.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        imageBottom2.setVisibility(View.VISIBLE);
                        imageBottom2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageBottom2, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentBottom2.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceBottom2.setVisibility(View.VISIBLE);
                            }else{
                                productPriceBottom2.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleBottom2.setVisibility(View.VISIBLE);
                            }else{
                                productTitleBottom2.setVisibility(View.INVISIBLE);
                            }
                            productTitleBottom2.setText(item.getProduct_name());
                            productPriceBottom2.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playBottom2.setVisibility(View.VISIBLE);
                        }else{
                            playBottom2.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        imageBottom3.setVisibility(View.VISIBLE);
                        imageBottom3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), imageBottom3, null, item.getPic(), null, null,  0,0,null);
                        if((priceFlag > 0 || titleFlag > 0) && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price()))){
                            contentBottom3.setVisibility(View.VISIBLE);
                            if(priceFlag > 0){
                                productPriceBottom3.setVisibility(View.VISIBLE);
                            }else{
                                productPriceBottom3.setVisibility(View.INVISIBLE);
                            }
                            if(titleFlag > 0){
                                productTitleBottom3.setVisibility(View.VISIBLE);
                            }else{
                                productTitleBottom3.setVisibility(View.INVISIBLE);
                            }
                            productTitleBottom3.setText(item.getProduct_name());
                            productPriceBottom3.setText(formatPrice(item.getProduct_price()));
                        }
                        if(item.getMapping() != null && "79".equals(item.getMapping().getType())){
                            playBottom3.setVisibility(View.VISIBLE);
                        }else{
                            playBottom3.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }
    public int count;
    public RecyclerView.ViewHolder itemViewHolder;
    public RecyclerView.ViewHolder extraViewHolder;

    /* 产品 t1,b4 */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView topImage, bottomImage1, bottomImage2, bottomImage3, bottomImage4;
        public ImageView topPlayIcon, bottomPlayIcon1, bottomPlayIcon2, bottomPlayIcon3, bottomPlayIcon4;
        public View topContent, bottomContent1, bottomContent2, bottomContent3, bottomContent4;
        public TextView topTitle, bottomTitle1, bottomTitle2, bottomTitle3, bottomTitle4;
        public TextView topPrice, bottomPrice1, bottomPrice2, bottomPrice3, bottomPrice4;
        public int margin;
        public TextView title;
        public CardView cardView;

        /**
         * Image and icon sizes depend only on screen width and are set once here, not on each
         * bind.
         */
        public ProductViewHolder(Context c, View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            topImage = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            bottomImage1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            bottomImage2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            bottomImage3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            bottomImage4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            topImage.setOnClickListener(this);
            bottomImage1.setOnClickListener(this);
            bottomImage2.setOnClickListener(this);
            bottomImage3.setOnClickListener(this);
            bottomImage4.setOnClickListener(this);

            topPlayIcon = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            bottomPlayIcon1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            bottomPlayIcon2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            bottomPlayIcon3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            bottomPlayIcon4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            topContent = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            bottomContent1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            bottomContent2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            bottomContent3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            bottomContent4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            topTitle = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            bottomTitle1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            bottomTitle2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            bottomTitle3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            bottomTitle4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            topPrice = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            bottomPrice1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            bottomPrice2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            bottomPrice3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            bottomPrice4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);
            // 按屏幕宽度计算图片高度
            final int topImageHeight = (DimensionUtil.getScreenWidth(c) - DimensionUtil.dpToPx(
                    getContext(EbussinessFloorAdapter4.this), 45.0f)) * 200 / 670;
            // Each bottom image takes half of the same width at a 331:198 ratio and is computed in
            // float before truncating. For example, 945 / 2.0 * 198 / 331 = 282.6, which becomes
            // 282px.
            final int bottomImageHeight = (int) ((DimensionUtil.getScreenWidth(c) - DimensionUtil.dpToPx(
                    getContext(EbussinessFloorAdapter4.this), 45.0f)) / 2.0f * 198 / 331);
            topImage.getLayoutParams().height = topImageHeight;
            bottomImage1.getLayoutParams().height = bottomImageHeight;
            bottomImage2.getLayoutParams().height = bottomImageHeight;
            bottomImage3.getLayoutParams().height = bottomImageHeight;
            bottomImage4.getLayoutParams().height = bottomImageHeight;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0f);

            // 播放图标为图片高度的三分之一，最大 40dp
            int contentWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 40.0f);
            // The play icon is a square one third of its image's height, capped at 40dp. With the
            // 282px example that is 94px, below the 120px cap at density 3, so the cap only
            // applies to images taller than 120dp.
            int width1 = (int) (topImageHeight / 3.0f);
            width1 = width1 > contentWidth ? contentWidth : width1;
            int width2 = (int) (bottomImageHeight / 3.0f);
            width2 = width2 > contentWidth ? contentWidth : width2;
            topPlayIcon.getLayoutParams().width = width1;
            topPlayIcon.getLayoutParams().height = width1;
            bottomPlayIcon1.getLayoutParams().width = width2;
            bottomPlayIcon1.getLayoutParams().height = width2;
            bottomPlayIcon2.getLayoutParams().width = width2;
            bottomPlayIcon2.getLayoutParams().height = width2;
            bottomPlayIcon3.getLayoutParams().width = width2;
            bottomPlayIcon3.getLayoutParams().height = width2;
            bottomPlayIcon4.getLayoutParams().width = width2;
            bottomPlayIcon4.getLayoutParams().height = width2;

        }

        @Override
        public void onClick(View v) {
            // A click does nothing when the view carries no item or the item has no mapping.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v
                    .getTag(R.id.selected_position);
            if (item != null && item.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter4.this), item.getLink_title(),
                        item.getMapping());
            }

        }

        /**
         * Binds one floor with one top and four bottom images. A null floor hides the title and
         * leaves every slot reset.
         */
        public void refreshData(EbussinessFloorDataEntity _holderData) {
            // Holders are recycled, so every slot is reset before binding. Slots with no item stay
            // INVISIBLE and keep their layout space, while their text overlays are GONE.
            topImage.setVisibility(View.INVISIBLE);
            bottomImage1.setVisibility(View.INVISIBLE);
            bottomImage2.setVisibility(View.INVISIBLE);
            bottomImage3.setVisibility(View.INVISIBLE);
            bottomImage4.setVisibility(View.INVISIBLE);
            topContent.setVisibility(View.GONE);
            bottomContent1.setVisibility(View.GONE);
            bottomContent2.setVisibility(View.GONE);
            bottomContent3.setVisibility(View.GONE);
            bottomContent4.setVisibility(View.GONE);

            // The title is shown only when cfg_name is non-empty.
            title.setVisibility(View.GONE);
            if (_holderData != null) {

                if (!StringUtil.isEmptyOrNull(_holderData.getCfg_name())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(_holderData.getCfg_name());
                    try {
                        // The color is stored without the leading '#', so "FF0000" becomes
                        // "#FF0000". A value that does not parse, including null, is caught and
                        // the text color is left unchanged.
                        int color = Color.parseColor("#" + _holderData.getColor());
                        title.setTextColor(color);
                    } catch (Exception e) {
                    }
                }

                applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, _holderData.getMargin());
                // An empty or null bgcolor gives a white card. A value that does not parse is
                // caught and leaves the card background unchanged.
                if (!StringUtil.isEmptyOrNull(_holderData.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + _holderData.getBgcolor()));
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(
                            getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> moduleDataItemEntities = null;
                if (_holderData.getModule_data() != null) {
                    moduleDataItemEntities = _holderData.getModule_data().getData();
                }
                // With no module data or an empty item list, binding stops after the title, margin
                // and background, and all image slots stay invisible.
                if (moduleDataItemEntities == null || moduleDataItemEntities.isEmpty()) {
                    return;
                }
                // Only the first five items are shown: index 0 fills the top slot and indexes 1 to
                // 4 fill the bottom slots. Any further items fall to the default branch and are
                // ignored.
                for (int i = 0; i < moduleDataItemEntities.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = moduleDataItemEntities.get(i);
                    // magic_data
                    int pf = 0;
                    int tf = 0;
                    if (item.getMagic_data() != null) {
                        pf = item.getMagic_data().getPf();
                        tf = item.getMagic_data().getTf();
                    }
                    switch (i) {
                        case 0:
                            topImage.setVisibility(View.VISIBLE);
                            // The bound item is stored under R.id.selected_position, and onClick
                            // reads it back from the same key.
                            topImage.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    topImage, null, item.getPic(), null, null, 0, 0, null);
                            // The overlay appears only when at least one flag is above 0 and the
                            // item has a non-empty name or price. A flag of 0 makes its text
                            // INVISIBLE rather than GONE, so the other text keeps its position.
                            // Both texts are set either way.
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                topContent.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    topPrice.setVisibility(View.VISIBLE);
                                } else {
                                    topPrice.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    topTitle.setVisibility(View.VISIBLE);
                                } else {
                                    topTitle.setVisibility(View.INVISIBLE);
                                }
                                topTitle.setText(item.getProduct_name());
                                topPrice.setText(formatPrice(item.getProduct_price()));
                            }
                            // The play icon shows only when the mapping type equals the string
                            // "79". It is set on every bind so that a recycled holder does not
                            // keep an earlier icon.
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                topPlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                topPlayIcon.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            bottomImage1.setVisibility(View.VISIBLE);
                            bottomImage1.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage1, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent1.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice1.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice1.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle1.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle1.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle1.setText(item.getProduct_name());
                                bottomPrice1.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon1.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon1.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            bottomImage2.setVisibility(View.VISIBLE);
                            bottomImage2.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage2, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent2.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice2.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice2.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle2.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle2.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle2.setText(item.getProduct_name());
                                bottomPrice2.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon2.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon2.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            bottomImage3.setVisibility(View.VISIBLE);
                            bottomImage3.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage3, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent3.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice3.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice3.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle3.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle3.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle3.setText(item.getProduct_name());
                                bottomPrice3.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon3.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon3.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            bottomImage4.setVisibility(View.VISIBLE);
                            bottomImage4.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage4, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent4.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice4.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice4.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle4.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle4.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle4.setText(item.getProduct_name());
                                bottomPrice4.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon4.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon4.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    /**
     * Floor with two tabs over a ViewPager whose pages come from the module's shot and ssale
     * lists.
     */
    public class BusinessTabViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public BusinessPagerAdapter pagerAdapter;

        public List tabViews = new ArrayList();
        /**
         * These are the fixed tab labels; their count decides how many tabs are created, whatever
         * the page count.
         */
        public final String[] tabTitles = new String[]{"人气", "销量"};

        public BusinessTabViewHolder(Context c, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List getTabViews(BusinessTabViewHolder holder) {
            return holder.tabViews;
        }

        /**
         * Builds the pager adapter, inflates one custom view per tab title, and links tab and page
         * selection both ways.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity _holderData) {
            // -----------定义集合-------------
            List datas = new ArrayList();
            EbussinessFloorModuleDataEntity module_dataEntity;
            if (_holderData != null) {
                module_dataEntity = _holderData.getModule_data();
                // Pages are added in shot, then ssale order, and only for non-null lists, so the
                // page count can be 0, 1 or 2. There are always two tab titles.
                if (module_dataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> shotItems = module_dataEntity.getShot();
                    if (shotItems != null) {
                        datas.add(shotItems);
                    }
                    List<EbussinessFloorModuleDataItemEntity> ssaleItems = module_dataEntity.getSsale();
                    if (ssaleItems != null) {
                        datas.add(ssaleItems);
                        ssaleItems.size();
                    }
                }
            }

            pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter4.this), datas);
            viewPager.setAdapter(pagerAdapter);

            for (int i2 = 0; i2 < tabTitles.length; i2++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this))
                        .inflate(R.layout.delivery_item_tab1, null);

                TextView tabName = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i2]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources()
                        .getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                // tabViews keeps the inflated custom views in tab order, so an index in this list
                // equals a tab position.
                tabViews.add(tabView);
                tabLayout.addTab(tab);
                // Tab 0 starts with its badge shown, matching the pager's initial page 0.
                if (i2 == 0) {
                    tabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            // When a page is swiped, the tab at the same index is selected.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // When a tab is selected, the pager moves to it and the badge follows. This does not
            // loop: setCurrentItem on the current page fires no page change, and selecting an
            // already selected tab goes to onTabReselected, which does nothing.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Only the selected tab's badge is VISIBLE; the others are INVISIBLE so the
                    // tab widths stay the same. A null entry stops the update for the remaining
                    // tabs.
                    if (getTabViews(BusinessTabViewHolder.this) != null
                            && getTabViews(BusinessTabViewHolder.this).size() != 0) {
                        for (int i1 = 0; i1 < getTabViews(BusinessTabViewHolder.this).size(); i1++) {
                            View tabView = (View) getTabViews(BusinessTabViewHolder.this).get(i1);
                            if (tabView == null) {
                                return;
                            }
                            View tabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i1 == tab.getPosition()) {
                                tabBuddge.setVisibility(View.VISIBLE);
                            } else {
                                tabBuddge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        /**
         * The pager and tabs are built only on the first bind of this holder. Later binds call
         * notifyDataSetChanged on the adapter built from the first bind's lists and do not read
         * _holderData.
         */
        public void refreshData(EbussinessFloorDataEntity _holderData) {

            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(_holderData);
            }
        }
    }
    public int itemWidth;

    public interface PopWindowListener {
        void popWindow();
    }

    /**
     * Product grid floor. Its content lives in the outer adapter's product list and id maps, not
     * in the holder, so it survives rebinding.
     */
    public class CardFloorHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public CardFloorHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_card);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // The layout manager is set before the null checks, so even a floor without data gets
            // a two-column vertical staggered grid.
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            if (entity == null) return;
            EbussinessFloorModuleDataEntity datas = entity.getModule_data();
            List<prodAdsBean> data2 = entity.getProd_ads();
            if (datas == null) return;
            List<EbussinessFloorModuleDataItemEntity> dataItems = null;
            // Only the first page's first fill takes this branch; lastPosition++ below makes every
            // later bind fall through to the append path.
            if (getPageSize(EbussinessFloorAdapter4.this) == 1 && lastPosition == 0) {
                // The header count picks both the source list (hot for 1, sale for 2) and which id
                // map tracks it. Any other count leaves the product list as it was.
                if (getHeaderCount(EbussinessFloorAdapter4.this) == 1) {
                    dataItems = datas.getHot();
                    setProductList(EbussinessFloorAdapter4.this, dataItems);
                    for (EbussinessFloorModuleDataItemEntity entity2 : (List<EbussinessFloorModuleDataItemEntity>) getProductList(EbussinessFloorAdapter4.this)) {
                        floorIdMap.put(entity2.getId(), entity2);
                    }
                } else if (getHeaderCount(EbussinessFloorAdapter4.this) == 2) {
                    dataItems = datas.getSale();
                    setProductList(EbussinessFloorAdapter4.this, dataItems);
                    for (EbussinessFloorModuleDataItemEntity entity2 : (List<EbussinessFloorModuleDataItemEntity>) getProductList(EbussinessFloorAdapter4.this)) {
                        moduleMap.put(entity2.getId(), entity2);
                    }
                }

                // The ad row is added at index 0 only when no product already carries prod_ads and
                // the floor's own prod_ads is non-empty. This stops a second ad row from being
                // stacked on top.
                boolean isSet = false;
                for (int i = 0; i < getProductList(EbussinessFloorAdapter4.this).size(); i++) {
                    if (((EbussinessFloorModuleDataItemEntity) getProductList(EbussinessFloorAdapter4.this).get(i)).getProd_ads() != null
                            && ((EbussinessFloorModuleDataItemEntity) getProductList(EbussinessFloorAdapter4.this).get(i)).getProd_ads().size() > 0) {
                        isSet = true;
                    }
                }
                if (!isSet) {
                    EbussinessFloorModuleDataItemEntity dataItem = new EbussinessFloorModuleDataItemEntity();
                    if (data2 != null && data2.size() > 0) {
                        dataItem.setProd_ads(data2);
                    }

                    if (dataItem.getProd_ads() != null && dataItem.getProd_ads().size() > 0) {
                        getProductList(EbussinessFloorAdapter4.this).add(0, dataItem);
                    }
                }
                setProductAdapter(EbussinessFloorAdapter4.this, new ProductListAdapter6(getContext(EbussinessFloorAdapter4.this), getProductList(EbussinessFloorAdapter4.this)));
                recyclerView.setAdapter(getProductAdapter(EbussinessFloorAdapter4.this));
                // Must stay after the adapter is set. Without it, every rebind would reload the
                // first page and re-insert the ad row.
                lastPosition++;
                return;
            }

            // Later pages are appended to the shared product list. The header count decides which
            // map removes duplicates, as on the first page.
            if (getPageList(EbussinessFloorAdapter4.this) != null && getPageList(EbussinessFloorAdapter4.this).size() > 0) {
                for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getPageList(EbussinessFloorAdapter4.this)) {
                    if (getHeaderCount(EbussinessFloorAdapter4.this) == 1) {
                        // put returns the previous value, so null means the id is new; an item
                        // whose id is already in the map is not appended again, which keeps a page
                        // from duplicating products.
                        if (floorIdMap.put("" + item.getId(), item) == null) {
                            getProductList(EbussinessFloorAdapter4.this).add(item);
                        }
                    } else if (getHeaderCount(EbussinessFloorAdapter4.this) == 2) {
                        if (moduleMap.put("" + item.getId(), item) == null) {
                            getProductList(EbussinessFloorAdapter4.this).add(item);
                        }
                    }
                }
            }
            // A fresh adapter is built over the whole accumulated list on every bind, so the grid
            // always shows all pages so far.
            setProductAdapter(EbussinessFloorAdapter4.this, new ProductListAdapter6(getContext(EbussinessFloorAdapter4.this), getProductList(EbussinessFloorAdapter4.this)));
            recyclerView.setAdapter(getProductAdapter(EbussinessFloorAdapter4.this));
        }
    }

    /**
     * Paged block that shows three items per page and advances on its own.
     */
    public class AutoScrollHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;
        public TextView titleView;
        public CardView cardView;
        public List<AppAdvEntity> ads;
        public MerchantPagerAdapter adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public Handler handler = new Handler();
        public int intervalMillis = 5000;

        public AutoScrollHolder(Context context, View view) {
            super(view);
            viewPager = (NoScrollViewPager) view.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public static NoScrollViewPager getViewPager(AutoScrollHolder holder) {
            return holder.viewPager;
        }

        public static int getIntervalMillis(AutoScrollHolder holder) {
            return holder.intervalMillis;
        }

        public static Handler getHandler(AutoScrollHolder holder) {
            return holder.handler;
        }

        public void initView() {
            viewPager.setNoScroll(true);
            ads = new ArrayList<>();
            ads.add(new AppAdvEntity());
            ads.add(new AppAdvEntity());

            // Page height is a third of the screen width minus 30dp. For example, a 1080px screen
            // where 30dp is 90px gives (1080 - 90) / 3 = 330px.
            int itemHeight = (int) ((NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter4.this)) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 30.0F)) / 3.0F);
            viewPager.getLayoutParams().height = itemHeight;
            // pages is still null at this point. refreshData fills it and makes a new adapter for
            // it.
            adapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter4.this), pages);
            viewPager.setAdapter(adapter);
            // If the private field cannot be found or set, the exception is swallowed and the
            // pager keeps its default scroller.
            try {
                // Swap the pager's scroller for one with a slower page change
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mScroller.set(viewPager, scroller);
                // Each page change animates over 2000ms.
                scroller.setDuration(2000);
            } catch (Exception ex) {
            }
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // Clears pending slides so repeated binds of the same holder don't stack several
            // timers.
            handler.removeCallbacksAndMessages(null);
            if (entity != null) {
                applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
                // Only hide_bg == 1 gives a transparent card; any other value gives white.
                if (entity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                // The first slide comes 1s after binding. autoSlideTask then reposts itself every
                // intervalMillis (5000ms).
                handler.postDelayed(autoSlideTask, 1000L);
                if (!autoScrollHolders.contains(this)) {
                    autoScrollHolders.add(this);
                }
                EbussinessFloorModuleDataEntity info = entity.getModule_data();
                // Pages are regrouped on every bind, and a new pager adapter is made for them
                // below, so a recycled holder shows the current floor.
                if (info != null) {
                    List<EbussinessFloorModuleDataItemEntity> data = info.getData();
                    if (data != null) {
                        pages = new ArrayList<>();
                        adapter = null;
                        List<EbussinessFloorModuleDataItemEntity> list = null;
                        for (int i = 0; i < data.size(); i++) {
                            // Every third index opens a new page, so list is never null when add
                            // runs. For example, 7 items give pages of 3, 3 and 1.
                            if (i % 3 == 0) {
                                list = new ArrayList<>();
                                pages.add(list);
                            }

                            list.add(data.get(i));
                        }
                    }
                }
            }

            if (adapter == null) {
                adapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter4.this), pages);
                viewPager.setAdapter(adapter);
            } else {
                adapter.setMerchantTypes(pages);
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Moves one page forward and schedules itself again. It stops when the handler's
         * callbacks are removed in refreshData or stopTimer.
         */
        public Runnable autoSlideTask = new Runnable() {
            @Override
            public void run() {
                if (getViewPager(AutoScrollHolder.this) != null) {
                    getViewPager(AutoScrollHolder.this).setCurrentItem(getViewPager(AutoScrollHolder.this).getCurrentItem() + 1);
                    getHandler(AutoScrollHolder.this).postDelayed(this, getIntervalMillis(AutoScrollHolder.this));
                }
            }
        };

    }

    /**
     * Vertical banner floor that also groups items three per page.
     */
    public class AutoTransTBHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public TextView titleView;
        public CardView cardView;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public BannerGridScroller adapter;

        public AutoTransTBHolder(Context context, View view) {
            super(view);
            banner = (LimitScrollerView) view.findViewById(R.id.autotranstb_banner);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
                if (entity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity info = entity.getModule_data();
                if (info != null) {
                    List<EbussinessFloorModuleDataItemEntity> data = info.getData();
                    // As in AutoScrollHolder, pages are regrouped on every bind, and a new banner
                    // adapter is made for them below.
                    if (data != null) {
                        pages = new ArrayList<>();
                        adapter = null;
                        List<EbussinessFloorModuleDataItemEntity> list = null;
                        for (int i = 0; i < data.size(); i++) {
                            if (i % 3 == 0) {
                                list = new ArrayList<>();
                                pages.add(list);
                            }

                            list.add(data.get(i));
                        }
                    }
                }
            }

            // An empty or missing page list makes the banner INVISIBLE, so the floor keeps its
            // space instead of collapsing.
            if (pages != null && !pages.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter4.this), pages);
                    banner.setDataAdapter(adapter);
                }

                // Given the non-empty check above, this branch means exactly one page. The limit
                // is set to 1, and the scroll is started then paused at once. Several pages just
                // start scrolling.
                if (pages.size() <= 1) {
                    banner.setLimit(pages.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Floor with up to three picture items, each with a title, a subtitle, a description and an
     * optional play overlay.
     */
    public class ItemsFloorHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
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
        public TextView item1Descp;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public CardView customCardView;
        public LinearLayout centreLayout;

        public ItemsFloorHolder(View view) {
            super(view);
            titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleName = (TextView) view.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);

            item1PlayIcon = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);

            item1Title = (TextView) view.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) view.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) view.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) view.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) view.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) view.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);

            customCardView = (CardView) view.findViewById(R.id.custome_cardview);

            int shopType = getShopType(EbussinessFloorAdapter4.this);
            // The centre area's height is half of getShopType; for example, 600 gives 300px.
            int customHeight = (int) (shopType / 2.0F);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = customHeight;

            // getColumnCount is used as the pixel size of each square picture.
            item1Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this);
            item1Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this);

            item2Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this);
            item2Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this);

            item3Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this);
            item3Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this);

            int maxPlayIconSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 40f);
            // The play icon is a third of the picture size, capped at 40dp. For example, a 300px
            // picture gives 100px, which the cap then lowers to whatever 40dp is in pixels.
            int iconWidth = (int) (getColumnCount(EbussinessFloorAdapter4.this) / 3.0F);
            if (iconWidth > maxPlayIconSize) {
                iconWidth = maxPlayIconSize;
            }

            item1PlayIcon.getLayoutParams().width = iconWidth;
            item1PlayIcon.getLayoutParams().height = iconWidth;

            item2PlayIcon.getLayoutParams().width = iconWidth;
            item2PlayIcon.getLayoutParams().height = iconWidth;

            item3PlayIcon.getLayoutParams().width = iconWidth;
            item3PlayIcon.getLayoutParams().height = iconWidth;

            // All three items share one listener. It gets the item's entity from the view tag set
            // in refreshData.
            item1Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
            item2Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
            item3Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
        }

        public static void bind(ItemsFloorHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, customCardView, entity.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this, titleLayout, titleName, titleIcon, entity);
            // All three slots are hidden first, so a recycled holder bound to fewer than three
            // items doesn't keep old ones visible.
            item1Layout.setVisibility(View.INVISIBLE);
            item2Layout.setVisibility(View.INVISIBLE);
            item3Layout.setVisibility(View.INVISIBLE);
            List<EbussinessFloorModuleDataItemEntity> dataItemEntities = null;
            if (entity.getModule_data() != null) {
                dataItemEntities = entity.getModule_data().getData();
            }
            if (dataItemEntities == null || dataItemEntities.size() <= 0) {
                return;
            }

            // Only indexes 0 to 2 have slots; further items are ignored.
            for (int i = 0; i < dataItemEntities.size(); i++) {
                EbussinessFloorModuleDataItemEntity dataItemEntity = dataItemEntities.get(i);
                switch (i) {
                    case 0:
                        if (dataItemEntity.getMapping() == null) {
                            item1PlayIcon.setVisibility(View.GONE);
                        } else {
                            // Only mapping type "79" shows the play overlay. A null mapping or any
                            // other type hides it.
                            if ("79".equals(dataItemEntity.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        }

                        getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic, dataItemEntity.getPic());
                        item1Title.setText(dataItemEntity.getLink_title());
                        item1Subtitle.setText(dataItemEntity.getSubtitle());
                        item1Descp.setText(dataItemEntity.getDescription());
                        item1Layout.setTag(dataItemEntity);
                        // The colour is sent from the server without "#", and "#" is prepended
                        // here. Color.parseColor throws IllegalArgumentException on a value it
                        // can't parse. An empty colour leaves the text colour unchanged from the
                        // view's previous state.
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getTitle_color())) {
                            item1Title.setTextColor(Color.parseColor("#" + dataItemEntity.getTitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getSubtitle_color())) {
                            item1Subtitle.setTextColor(Color.parseColor("#" + dataItemEntity.getSubtitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getDescription_color())) {
                            item1Descp.setTextColor(Color.parseColor("#" + dataItemEntity.getDescription_color()));
                        }
                        item1Layout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (dataItemEntity.getMapping() == null) {
                            item2PlayIcon.setVisibility(View.GONE);
                        } else {
                            if ("79".equals(dataItemEntity.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        }
                        getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, dataItemEntity.getPic());
                        item2Title.setText(dataItemEntity.getLink_title());
                        item2Subtitle.setText(dataItemEntity.getSubtitle());
                        item2Descp.setText(dataItemEntity.getDescription());
                        item2Layout.setTag(dataItemEntity);
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getTitle_color())) {
                            item2Title.setTextColor(Color.parseColor("#" + dataItemEntity.getTitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getSubtitle_color())) {
                            item2Subtitle.setTextColor(Color.parseColor("#" + dataItemEntity.getSubtitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getDescription_color())) {
                            item2Descp.setTextColor(Color.parseColor("#" + dataItemEntity.getDescription_color()));
                        }
                        item2Layout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (dataItemEntity.getMapping() == null) {
                            item3PlayIcon.setVisibility(View.GONE);
                        } else {
                            if ("79".equals(dataItemEntity.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }

                        getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, dataItemEntity.getPic());
                        item3Title.setText(dataItemEntity.getLink_title());
                        item3Subtitle.setText(dataItemEntity.getSubtitle());
                        item3Descp.setText(dataItemEntity.getDescription());
                        item3Layout.setTag(dataItemEntity);
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getTitle_color())) {
                            item3Title.setTextColor(Color.parseColor("#" + dataItemEntity.getTitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getSubtitle_color())) {
                            item3Subtitle.setTextColor(Color.parseColor("#" + dataItemEntity.getSubtitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getDescription_color())) {
                            item3Descp.setTextColor(Color.parseColor("#" + dataItemEntity.getDescription_color()));
                        }
                        item3Layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
	public int shopType;
	/**
	 * Keeps the item it was created with, so each click routes through LinkRouter with that item's
	 * link title and mapping.
	 */
	public class FloorItemClickListener implements View.OnClickListener {
		public EbussinessFloorModuleDataItemEntity item;
		public FloorItemClickListener(EbussinessFloorModuleDataItemEntity item) {
			super();
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter4.this), item.getLink_title(), item.getMapping());
		}

	}
	
	/**
	 * Floor of up to three pictures with no text. Each picture gets its own click listener on
	 * bind.
	 */
	public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public ImageView item1Pic;
		public ImageView item2Pic;
		public ImageView item3Pic;
		public LinearLayout centreLayout;
		public ImageView item1_play;
		public ImageView item2_play;
		public ImageView item3_play;
		public CardView  customCardView;
		public OneBigTwoSmallNoTxtHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
			
			centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
			// Integer division truncates, so an item height of 301 gives 150.
			centreLayout.getLayoutParams().height = getItemHeight(EbussinessFloorAdapter4.this)/2;
			item1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
			item2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
			item3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
			customCardView=(CardView) view.findViewById(R.id.custome_cardview);
		
		}

		public static void bind(OneBigTwoSmallNoTxtHolder holder, EbussinessFloorDataEntity entity) {
			holder.refreshData(entity);
		}
		
		/**
		 * A null entity leaves the holder as it is, still showing its previous bind. Margin and
		 * title are applied before the slots, even when the floor has no items.
		 */
		private void refreshData(EbussinessFloorDataEntity item) {
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);
				
			
				
				// Reset on every bind because holders are recycled. INVISIBLE keeps the space of
				// pictures that get no item, so fewer than three items do not shift the layout.
				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> datas = null;
				if(item.getModule_data()!=null){
					datas = item.getModule_data().getData();
				}
				// Covers both a missing module_data and a null or empty item list. In every such
				// case all three pictures stay invisible.
				if(datas!=null&&datas.size()>0){
					for(int i=0;i<datas.size();i++){
						EbussinessFloorModuleDataItemEntity temData = datas.get(i);
						// Each index fills its fixed slot. Items after the third match no branch
						// and are not shown.
						if(i==0){
							item1Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic,temData.getPic());
							// A new listener on each bind ties the click to this item, so a
							// recycled view opens the current item's link.
							item1Pic.setOnClickListener(new FloorItemClickListener(temData));

							// The play icon shows only when the mapping type is exactly "79". A
							// null mapping hides it.
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item1_play.setVisibility(View.VISIBLE);
								}else{
									item1_play.setVisibility(View.GONE);
								}
							}else{
								item1_play.setVisibility(View.GONE);
							}

						}else if(i==1){
							item2Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, temData.getPic());
							item2Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item2_play.setVisibility(View.VISIBLE);
								}else{
									item2_play.setVisibility(View.GONE);
								}
							}else{
								item2_play.setVisibility(View.GONE);
							}

						}else if(i==2){
							item3Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, temData.getPic());
							item3Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item3_play.setVisibility(View.VISIBLE);
								}else{
									item3_play.setVisibility(View.GONE);
								}
							}else{
								item3_play.setVisibility(View.GONE);
							}

						}
					}
				}
			}
		}
		
	}

	
	/**
	 * Floor of up to three slots, each with a picture, title, subtitle and description. The whole
	 * slot layout is the click target, not the picture.
	 */
	public class ThreeTextHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public ImageView item1Pic; 
		public ImageView item2Pic;
		public ImageView item3Pic;
		public ImageView item1_play; 
		public ImageView item2_play;
		public ImageView item3_play;
		public TextView item1Title;
		public TextView item1Subtitle; 
		public TextView item1Descp;
		public TextView item2Title;
		public TextView item2Subtitle; 
		public TextView item2Descp;
		public TextView item3Title;
		public TextView item3Subtitle; 
		public TextView item3Descp;
		public RelativeLayout item1Layout;
		public RelativeLayout item2Layout;
		public RelativeLayout item3Layout;
		public CardView customCardView;
		public LinearLayout centreLayout;

		public View itemLineView;

		public ThreeTextHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
			item1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
			item2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
			item3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
			item1Title = (TextView) view.findViewById(R.id.item_1_title_tv);
			item1Subtitle = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
			item1Descp = (TextView) view.findViewById(R.id.item_1_descp_tv);
			item2Title = (TextView) view.findViewById(R.id.item_2_title_tv);
			item2Subtitle = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
			item2Descp = (TextView) view.findViewById(R.id.item_2_descp_tv);
			item3Title = (TextView) view.findViewById(R.id.item_3_title_tv);
			item3Subtitle = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
			item3Descp = (TextView) view.findViewById(R.id.item_3_descp_tv);
			item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
			item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
			item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);
			customCardView=(CardView) view.findViewById(R.id.custome_cardview);
			//高度
			int itemHeight = (int)(getItemHeight(EbussinessFloorAdapter4.this)/2.0f);
			centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
			centreLayout.getLayoutParams().height = itemHeight;
			// Width and height both take the same getColumnCount value, so the three pictures are
			// square.
			item1Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this); 
			item1Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this); 
			item2Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this); 
			item2Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this); 
			item3Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this); 
			item3Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this); 
			
			// One listener per slot layout, set once for the life of the holder. Each bind only
			// replaces the tag on the layout.
			item1Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
			item2Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
			item3Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
			itemLineView = view.findViewById(R.id.item_line_view);
			// The line is transparent, so it only adds a 10dp gap.
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
		}

		public static void bind(ThreeTextHolder holder, EbussinessFloorDataEntity entity) {
			holder.initData(entity);
		}
		
		/**
		 * A null entity leaves the holder showing its previous bind. Margin and title are applied
		 * first, even when there are no items.
		 */
		private void initData(EbussinessFloorDataEntity item) {
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);

				// Slots are reset on every bind because holders are recycled. INVISIBLE rather
				// than GONE keeps the space of unused slots, so a floor with one or two items
				// keeps its three-slot layout.
				item1Layout.setVisibility(View.INVISIBLE);
				item2Layout.setVisibility(View.INVISIBLE);
				item3Layout.setVisibility(View.INVISIBLE);

				List<EbussinessFloorModuleDataItemEntity> datas = null;
				if(item.getModule_data()!=null){
					datas = item.getModule_data().getData();
				}
				if(datas!=null&&datas.size()>0){
					for(int i=0;i<datas.size();i++){
						EbussinessFloorModuleDataItemEntity temData = datas.get(i);
						if(i==0){
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic,temData.getPic());
							item1Title.setText(temData.getLink_title());
							item1Subtitle.setText(temData.getSubtitle());
							item1Descp.setText(temData.getDescription());
							// The item travels as the layout's tag because the click listener is
							// attached once in the constructor, not on each bind.
							item1Layout.setTag(temData);
							//颜色
							if(!StringUtil.isEmptyOrNull(temData.getTitle_color())) {
								item1Title.setTextColor(Color.parseColor("#"+temData.getTitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getSubtitle_color())) {
								item1Subtitle.setTextColor(Color.parseColor("#"+temData.getSubtitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getDescription_color())) {
								item1Descp.setTextColor(Color.parseColor("#"+temData.getDescription_color()));
							}
							item1Layout.setVisibility(View.VISIBLE);
							// Same rule as the picture-only floors: the play icon shows only for
							// mapping type "79" and hides on a null mapping.
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item1_play.setVisibility(View.VISIBLE);
								}else{
									item1_play.setVisibility(View.GONE);
								}
							}else{
								item1_play.setVisibility(View.GONE);
							}
						}else if(i==1){
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, temData.getPic());
							item2Title.setText(temData.getLink_title());
							item2Subtitle.setText(temData.getSubtitle());
							item2Descp.setText(temData.getDescription());
							item2Layout.setTag(temData);
							//颜色
							if(!StringUtil.isEmptyOrNull(temData.getTitle_color())) {
								item2Title.setTextColor(Color.parseColor("#"+temData.getTitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getSubtitle_color())) {
								item2Subtitle.setTextColor(Color.parseColor("#"+temData.getSubtitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getDescription_color())) {
								item2Descp.setTextColor(Color.parseColor("#"+temData.getDescription_color()));
							}
							item2Layout.setVisibility(View.VISIBLE);
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item2_play.setVisibility(View.VISIBLE);
								}else{
									item2_play.setVisibility(View.GONE);
								}
							}else{
								item2_play.setVisibility(View.GONE);
							}
						}else if(i==2){
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, temData.getPic());
							item3Title.setText(temData.getLink_title());
							item3Subtitle.setText(temData.getSubtitle());
							item3Descp.setText(temData.getDescription());
							item3Layout.setTag(temData);
							//颜色
							if(!StringUtil.isEmptyOrNull(temData.getTitle_color())) {
								item3Title.setTextColor(Color.parseColor("#"+temData.getTitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getSubtitle_color())) {
								item3Subtitle.setTextColor(Color.parseColor("#"+temData.getSubtitle_color()));
							}
							if(!StringUtil.isEmptyOrNull(temData.getDescription_color())) {
								item3Descp.setTextColor(Color.parseColor("#"+temData.getDescription_color()));
							}
							item3Layout.setVisibility(View.VISIBLE);
							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item3_play.setVisibility(View.VISIBLE);
								}else{
									item3_play.setVisibility(View.GONE);
								}
							}else{
								item3_play.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}

	}

     

	/**
	 * Picture-only floor bound the same way as OneBigTwoSmallNoTxtHolder, with a 10dp transparent
	 * gap line added.
	 */
	public class ThreePicOnlyHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public ImageView item1Pic; 
		public ImageView item2Pic;
		public ImageView item3Pic;
		public ImageView item1_play; 
		public ImageView item2_play;
		public ImageView item3_play;

		public CardView customCardView;
		public LinearLayout centreLayout;

		public View itemLineView;
		
		public ThreePicOnlyHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
			item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
			item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);
			item1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
			item2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
			item3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
			customCardView = (CardView) view.findViewById(R.id.custome_cardview);
			centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);

			// Half of getItemHeight with integer division, so 301 gives 150.
			centreLayout.getLayoutParams().height = getItemHeight(EbussinessFloorAdapter4.this)/2;
		
			itemLineView = view.findViewById(R.id.item_line_view);
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
		}
		
		public static void bind (ThreePicOnlyHolder holder, EbussinessFloorDataEntity entity) {
			holder.initData(entity);
		}
		
		/**
		 * A null entity leaves the holder unchanged. Margin and title are applied before the
		 * picture slots.
		 */
		private void initData(EbussinessFloorDataEntity item) {
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);


				item1Pic.setVisibility(View.INVISIBLE);
				item2Pic.setVisibility(View.INVISIBLE);
				item3Pic.setVisibility(View.INVISIBLE);
				
				List<EbussinessFloorModuleDataItemEntity> datas = null;
				if(item.getModule_data()!=null){
					datas = item.getModule_data().getData();
				}
				if(datas!=null&&datas.size()>0){
					for(int i=0;i<datas.size();i++){
						EbussinessFloorModuleDataItemEntity temData = datas.get(i);

						if(i==0){
							item1Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic,temData.getPic());
							item1Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item1_play.setVisibility(View.VISIBLE);
								}else{
									item1_play.setVisibility(View.GONE);
								}
							}else{
								item1_play.setVisibility(View.GONE);
							}

						}else if(i==1){
							item2Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, temData.getPic());
							item2Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item2_play.setVisibility(View.VISIBLE);
								}else{
									item2_play.setVisibility(View.GONE);
								}
							}else{
								item2_play.setVisibility(View.GONE);
							}

						}else if(i==2){
							item3Pic.setVisibility(View.VISIBLE);
							getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, temData.getPic());
							item3Pic.setOnClickListener(new FloorItemClickListener(temData));

							if(temData.getMapping()!=null){
								if("79".equals(temData.getMapping().getType())){
									item3_play.setVisibility(View.VISIBLE);
								}else{
									item3_play.setVisibility(View.GONE);
								}
							}else{
								item3_play.setVisibility(View.GONE);
							}

						}
					}
				}
				
			}
		}
		
	}

	/**
	 * Floor whose items go into a grid through ProductListAdapter4 instead of fixed slots. Module
	 * items are converted to PublicLinkEntity for that adapter.
	 */
	public class GridHolder extends RecyclerView.ViewHolder {

		public LinearLayout titleLayout;
		public ImageView titleIcon;
		public TextView titleName;
		public IGridView gridView;
		public CardView  customCardView;
		public List items;
		public ProductListAdapter4 gridAdapter;
		public View itemLineView;
		public GridHolder(View view) {
			super(view);

			titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
			titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
			titleName = (TextView) view.findViewById(R.id.title_name_tv);
			gridView = (IGridView) view.findViewById(R.id.four_gridview);
			customCardView=(CardView)view.findViewById(R.id.custome_cardview);
			// One grid adapter per holder, created here with getColumnCount. It is kept across
			// binds and set on the grid again on each bind.
			gridAdapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter4.this), 1,getColumnCount(EbussinessFloorAdapter4.this));
			itemLineView = view.findViewById(R.id.item_line_view);
			itemLineView.setBackgroundResource(R.color.transparent);
			itemLineView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
		}

		public static void bind(GridHolder holder, EbussinessFloorDataEntity entity) {
			holder.initData(entity);
		}

		private void initData(EbussinessFloorDataEntity item) {
			// A null entity skips the bind, leaving the grid with its current adapter and items.
			if(item!=null){
				applyFloorMargin(EbussinessFloorAdapter4.this,itemView,customCardView,item.getMargin());
				bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, item);


				// The list is refilled on every bind, so a recycled holder shows the current
				// floor's items. Every module item is copied here, with no three-item limit as in
				// the other holders.
				if(items==null){
					items = new ArrayList();
				}else{
					items.clear();
				}
				List<EbussinessFloorModuleDataItemEntity> datas = null;
				if(item.getModule_data()!=null){
					datas = item.getModule_data().getData();
				}
				
				if(datas!=null){
					for(EbussinessFloorModuleDataItemEntity temData : datas){
						PublicLinkEntity pe = new PublicLinkEntity();
						pe.setDcolor(temData.getDescription_color());
						pe.setDescp(temData.getDescription());
						// An id that does not parse as an int, including a null one, is
						// skipped without error. The entry is still added with the other
						// fields copied as given.
						try{
							pe.setId(Integer.parseInt(temData.getId()));
						}catch(Exception e){

						}
							
						pe.setMapping(temData.getMapping());
						pe.setPic(temData.getPic());
						pe.setScolor(temData.getSubtitle_color());
						pe.setSubtitle(temData.getSubtitle());
						pe.settColor(temData.getTitle_color());
						pe.setTitle(temData.getLink_title());
						items.add(pe);
					}
				}
				//设置数据
				gridAdapter.setItems(items);
				gridView.setAdapter(gridAdapter);
			}
		}
	}
    public String text;
    public int mode;

    // 处理4宫格
    public class FourGridHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public CardView cardView;
        public List items;
        public ProductListAdapter4 adapter;
        public View lineView;

        public FourGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.four_gridview);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The column count is read once, when the holder is created. A later change to it does
            // not reach existing holders.
            adapter = new ProductListAdapter4(getContext(EbussinessFloorAdapter4.this), 0, getColumnCount(EbussinessFloorAdapter4.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // The line view becomes a transparent 10dp gap rather than a visible line. The pixel
            // height depends on the screen density.
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        /**
         * This only forwards to initData, so a null floor is ignored there.
         */
        public static void bind(FourGridHolder holder, EbussinessFloorDataEntity data) {
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data) {
            // A null floor returns before anything is touched, so the views keep whatever the
            // previous bind put there.
            if (data == null) return;
            // The returned value is treated as the margin on each side when sizing the images
            // below.
            int tempMarginBottom = applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            // 加载数据
            // The list is refilled on every bind of this holder, so a recycled holder shows the
            // current floor's items.
            if(items == null){
                items = new ArrayList();
            }else{
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if(data.getModule_data() != null){
                datas = data.getModule_data().getData();
            }
            if (datas != null) {
                for (EbussinessFloorModuleDataItemEntity entity : datas) {
                    PublicLinkEntity p = new PublicLinkEntity();
                    p.setDcolor(entity.getDescription_color());
                    p.setDescp(entity.getDescription());
                    try{
                        // A null or non-numeric id throws here and is swallowed. The entity
                        // keeps whatever id it started with, and the item is still added with
                        // its other fields.
                        int id = Integer.parseInt(entity.getId());
                        p.setId(id);
                    }catch (Exception e){

                    }
                    p.setMapping(entity.getMapping());
                    p.setPic(entity.getPic());
                    p.setScolor(entity.getSubtitle_color());
                    p.setSubtitle(entity.getSubtitle());
                    p.settColor(entity.getTitle_color());
                    p.setTitle(entity.getLink_title());
                    items.add(p);
                }
            }
            // four columns across the width left after the side margins
            adapter.setImageHeight((getScreenWidth(EbussinessFloorAdapter4.this) - tempMarginBottom*2) / 4);
            adapter.setItems(items);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for text-right picture-left floors. Its rows are spaced by module type, like
     * GridHolder2.
     */
    public class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public CardView cardView;
        public ImageView titleIcon;
        public List items;
        public ProductShoppeTypeAdapter adapter;
        public View lineView;

        public TxtRightPicLeftHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // Mode 1 is passed here, while GridHolder2 passes 0 with the same grid layout id.
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter4.this), 1, getScreenWidth(EbussinessFloorAdapter4.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        public static void bind(TxtRightPicLeftHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) return;
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            int space = 0;
            // A null, empty or "0" module type means no gap between rows. Any other value gives a
            // 1px vertical gap.
            if(TextTimeUtils.isEmptyOrNull(data.getModule_type()) || "0".equals(data.getModule_type())){
                gridView.setVerticalSpacing(0);
            }else{
                space = 1;
                gridView.setVerticalSpacing(1);
            }

            // 加载数据
            if(items == null){
                items = new ArrayList();
            }else{
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if (data.getModule_data() != null) {
                datas = data.getModule_data().getData();
            }
            if (datas != null) {
                for (EbussinessFloorModuleDataItemEntity entity : datas) {
                    PublicLinkEntity p = new PublicLinkEntity();
                    p.setDcolor(entity.getDescription_color());
                    p.setDescp(entity.getDescription());
                    try{
                        int id = Integer.parseInt(entity.getId());
                        p.setId(id);
                    }catch (Exception e){

                    }
                    p.setMapping(entity.getMapping());
                    p.setPic(entity.getPic());
                    p.setScolor(entity.getSubtitle_color());
                    p.setSubtitle(entity.getSubtitle());
                    p.settColor(entity.getTitle_color());
                    p.setTitle(entity.getLink_title());
                    items.add(p);
                }
            }
            // space carries the same 0 or 1 that was chosen for the grid's vertical spacing above.
            adapter.setItems(items, space);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for a single row of square banner items sized from the screen width.
     */
    public class ItemGridHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public CardView cardView;
        public List items;
        public AdBannerAdapter adapter;
        public View lineView;
        public int itemWidth;

        public ItemGridHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // three square items with 10dp gaps
            itemWidth = (getScreenWidth(EbussinessFloorAdapter4.this) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F) * 3) / 3;
            // The grid is exactly one item tall, so only the first row of items fits.
            gridView.getLayoutParams().height = itemWidth;
            // The adapter is given the same width that fixes the grid height, keeping the items
            // square.
            adapter = new AdBannerAdapter(getContext(EbussinessFloorAdapter4.this), itemWidth);
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        public static void bind(ItemGridHolder holder, EbussinessFloorDataEntity data){
            holder.initData(data);
        }

        private void initData(EbussinessFloorDataEntity data){
            if(data == null) return;
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            // 加载数据
            if(items == null){
                items = new ArrayList();
            }else{
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if (data.getModule_data() != null) {
                datas = data.getModule_data().getData();
            }
            if (datas != null) {
                for (EbussinessFloorModuleDataItemEntity entity : datas) {
                    PublicLinkEntity p = new PublicLinkEntity();
                    p.setDcolor(entity.getDescription_color());
                    p.setDescp(entity.getDescription());
                    try{
                        int id = Integer.parseInt(entity.getId());
                        p.setId(id);
                    }catch (Exception e){

                    }
                    p.setMapping(entity.getMapping());
                    p.setPic(entity.getPic());
                    p.setScolor(entity.getSubtitle_color());
                    p.setSubtitle(entity.getSubtitle());
                    p.settColor(entity.getTitle_color());
                    p.setTitle(entity.getLink_title());
                    items.add(p);
                }
            }
            gridView.setAdapter(adapter);
            // Items are set after the adapter is attached to the grid, which is the reverse of the
            // order in the other holders.
            adapter.setItems(items);
        }
    }

    /**
     * Holder for grid floors. It shares the layout ids of TxtRightPicLeftHolder but builds its
     * adapter with mode 0.
     */
    public class GridHolder2 extends RecyclerView.ViewHolder  {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public CardView cardView;
        public ImageView titleIcon;
        public List items;
        public ProductShoppeTypeAdapter adapter;
        public View lineView;

        public GridHolder2(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_grid_view);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            adapter = new ProductShoppeTypeAdapter(getContext(EbussinessFloorAdapter4.this), 0, getScreenWidth(EbussinessFloorAdapter4.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        public static void bind(GridHolder2 holder, EbussinessFloorDataEntity entity){
            holder.initData(entity);
        }

        private void initData(EbussinessFloorDataEntity data) {
            if (data == null) return;
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            int space = 0;
            // A null, empty or "0" module type gives no row gap. Anything else gives a 1px gap,
            // and the adapter receives the same choice through space.
            if(TextTimeUtils.isEmptyOrNull(data.getModule_type()) || "0".equals(data.getModule_type())){
                gridView.setVerticalSpacing(0);
            }else{
                space = 1;
                gridView.setVerticalSpacing(1);
            }

            // 加载数据
            if(items == null){
                 // The list is cleared and rebuilt on every bind, so a recycled holder always shows
                 // the current floor's items.
                 items = new ArrayList();
            }else{
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if (data.getModule_data() != null) {
                datas = data.getModule_data().getData();
            }
            if (datas != null) {
                for (EbussinessFloorModuleDataItemEntity entity : datas) {
                    PublicLinkEntity p = new PublicLinkEntity();
                    p.setDcolor(entity.getDescription_color());
                    p.setDescp(entity.getDescription());
                    try{
                        int id = Integer.parseInt(entity.getId());
                        p.setId(id);
                    }catch (Exception e){

                    }
                    p.setMapping(entity.getMapping());
                    p.setPic(entity.getPic());
                    p.setScolor(entity.getSubtitle_color());
                    p.setSubtitle(entity.getSubtitle());
                    p.settColor(entity.getTitle_color());
                    p.setTitle(entity.getLink_title());
                    items.add(p);
                }
            }
            // The adapter gets the freshly rebuilt list, which is the same list object on every
            // bind.
            adapter.setItems(items, space);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Holder for two-picture floors. Column width comes from the screen width minus the floor
     * margin.
     */
    public class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        public IGridView gridView;
        public LinearLayout titleLayout;
        public TextView titleName;
        public CardView cardView;
        public ImageView titleIcon;
        public List items;
        public EbussinessAdAdapter adapter;
        public View lineView;

        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleName = (TextView) itemView.findViewById(R.id.title_name_tv);
            gridView = (IGridView) itemView.findViewById(R.id.item_gv);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);
            // The screen width is given here, and the column width is set again on every bind once
            // the margin is known.
            adapter = new EbussinessAdAdapter(getContext(EbussinessFloorAdapter4.this), getScreenWidth(EbussinessFloorAdapter4.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0F);
        }

        /**
         * This only forwards to refreshData, so a null floor is ignored there.
         */
        public static void bind(Mode8TwoPicHolder holder, EbussinessFloorDataEntity data){
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity data) {
            if (data == null) return;

            // The returned margin is subtracted once per side when sizing the two columns.
            int tempMargin = applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, data.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this,titleLayout, titleName, titleIcon, data);
            // 加载数据
            if(items == null){
                items = new ArrayList();
            }else{
                items.clear();
            }
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if (data.getModule_data() != null) {
                datas = data.getModule_data().getData();
            }
            if (datas != null) {
                for (EbussinessFloorModuleDataItemEntity entity : datas) {
                    PublicLinkEntity p = new PublicLinkEntity();
                    p.setDcolor(entity.getDescription_color());
                    p.setDescp(entity.getDescription());
                    try{
                        int id = Integer.parseInt(entity.getId());
                        p.setId(id);
                    }catch (Exception e){

                    }
                    p.setMapping(entity.getMapping());
                    p.setPic(entity.getPic());
                    p.setScolor(entity.getSubtitle_color());
                    p.setSubtitle(entity.getSubtitle());
                    p.settColor(entity.getTitle_color());
                    p.setTitle(entity.getLink_title());
                    items.add(p);
                }
            }
            // two columns across the width left after the side margins
            adapter.setColumnWidth((getScreenWidth(EbussinessFloorAdapter4.this) - tempMargin*2) / 2);
            adapter.setData(items);
            gridView.setAdapter(adapter);
        }
    }

    public List pageList;
    public PaintBuyTimeItemHolder paintBuyTimeItemHolder;

    public int itemPanicRemainWidth;

    public class ServiceBannerViewHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public View rootView;
        public AnnouncementAdapter popAdapter;
        public ServiceBannerViewHolder(View view) {
            super(view);
            rootView = view;
            banner = view.findViewById(R.id.shop_dynamic_banner);
        }

        public void refreshData() {

            banner.setVisibility(View.VISIBLE);
            banner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
                @Override
                public void onItemClick(Object entry) {

                    showServiceDescriptionPopWindow(banner, getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement());
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showServiceDescriptionPopWindow(banner, getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement());

                }
            });

            // The pop adapter is created only on the first binding of this holder. Later bindings
            // reuse it with the announcement list it was given then.
            if (popAdapter == null) {
                popAdapter = new AnnouncementAdapter(getContext(EbussinessFloorAdapter4.this), getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement());
                banner.setDataAdapter(popAdapter);
                popAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                });

            }

            // With one or no announcement, scrolling is paused so a single entry does not cycle.
            if(getIndexBean(EbussinessFloorAdapter4.this).getAnnouncement().size()<=1){
                banner.pause();
            }else{
                banner.startScroll();
            }

        }

        private void showServiceDescriptionPopWindow(View targetView, final List list) {
            View popupView = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            // Usable height is the screen height minus 110dp and the status bar. The sheet's top
            // margin is a third of it. For example, 2340 - 330 - 80 = 1930, which gives a margin
            // of 643.
            int height = DimensionUtil.getDisplayMetrics(getContext(EbussinessFloorAdapter4.this)).heightPixels - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 110)
                    - DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter4.this));

            final PopupWindow popupWindow = new PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // A PopupWindow needs a background drawable for outside touches and Back to dismiss
            // it. An empty BitmapDrawable meets that need without drawing anything.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            View mainView = popupView.findViewById(R.id.forum_rewardlist_pop_main);

            TextView titleTv = popupView
                    .findViewById(R.id.rewardList_pop_title);
            titleTv.setText("动态公告");

            // Tapping the dimmed area around the list closes the popup.
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            final ListView listView = (ListView) popupView.findViewById(R.id.forum_rewardList_pop_listview);
            AnnouncementAdapter2 adapter = new AnnouncementAdapter2(listView, list);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The tapped position is forwarded only when a listener is set. The popup
                    // closes either way.
                    if(getPositionClickListener(EbussinessFloorAdapter4.this)!=null)
                        getPositionClickListener(EbussinessFloorAdapter4.this).onClick(position);
                    popupWindow.dismiss();
                }
            });
            View closeBtn = popupView.findViewById(R.id.forum_rewardList_pop_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // 显示消息列表的主页面
            LinearLayout reward_view = (LinearLayout) popupView.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams reward_page = (RelativeLayout.LayoutParams) reward_view.getLayoutParams();
            reward_page.setMargins(0, height/3 , 0, 0);
            reward_view.setAnimation(AnimationUtils.loadAnimation(popupView.getContext(), R.anim.shopwindow_translate_in));
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public FrameLayout container;
        /**
         * rate is the number of grid columns. It defaults to 8 and is replaced on each binding
         * from the floor's num.
         */
        public float rate = 8;
        public int baseWidth;
        public int currentWidth;
        /**
         * Upper bound for the smallest-row search in spaceTopLine.
         */
        public int colNum = 7;

        public int mSideMargin = 0;

        /**
         * Builds one positioned tile. Its frame size and top/left margins come from posData, and
         * the cover image is cropped to fill that size.
         */
        public View createIV(EbussinessMagicPosData posData){

            View view = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.ebussiness_ad_item, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(posData.getWidth(), posData.getHeight());

            params.setMargins(posData.getMarginLeft(), posData.getMarginTop(), 0, 0);
            view.setLayoutParams(params);

            // The play icon is square, and its side is the smaller of 40dp and a third of the tile
            // height. For example, a 270px tile on a 3x screen gives min(120, 90) = 90.
            int px256 = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this),40);
            int pxHeight = (int)(posData.getHeight() / 3f);
            if(pxHeight <= px256) px256 = pxHeight;

            ImageView img = view.findViewById(R.id.ebussiness_play_iv);
            ViewGroup.LayoutParams iparams = img.getLayoutParams();
            iparams.width = px256;
            iparams.height = px256;

            ImageView imgroot = view.findViewById(R.id.ebussiness_img_iv);
            ViewGroup.LayoutParams iparams2 = imgroot.getLayoutParams();
            iparams2.width = posData.getWidth();
            iparams2.height = posData.getHeight();
            imgroot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }
        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity mapping = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter4.this), mapping.getLink_title(), mapping.getMapping());
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) return;

            // The side margin is applied before any early return, so the card spacing is set even
            // when there is no data. Only a positive margin narrows the grid. For example, 1080 -
            // 2*24 = 1032. With no margin, baseWidth keeps its previous value.
            mSideMargin = applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
            if(mSideMargin > 0){
                baseWidth = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter4.this)) - mSideMargin * 2;
                currentWidth = baseWidth;
            }

            // Clears the tiles from an earlier binding before the empty-data check, so a recycled
            // holder never shows stale tiles.
            container.removeAllViews();
            EbussinessFloorModuleDataEntity dataEntity = entity.getModule_data();
            if (dataEntity == null || dataEntity.getData() == null || dataEntity.getData().isEmpty()) {
                return;
            }
            // num is the number of grid columns across baseWidth. Zero means the default of 8,
            // which avoids dividing by zero in caluteMagicData.
            int num = entity.getNum();
            if (num == 0) {
                rate = 8;
            }else{
                rate = num;
            }
            List<EbussinessFloorModuleDataItemEntity> dataEntityList = dataEntity.getData();
            //适应最小的值
            int minBpos = spaceTopLine(dataEntityList);


            for (EbussinessFloorModuleDataItemEntity item : dataEntityList) {

                EbussinessMagicPosData magicPosData = caluteMagicData(item, minBpos);
                if (magicPosData == null) continue;
                View view = createIV(magicPosData);
                // onClick reads the item back from this tag, so the tag and the listener must be
                // set together.
                view.setTag(R.id.selected_position, item);
                view.setOnClickListener(this);
                ImageView itemView = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                        itemView, null, item.getPic(), null, null,0, 0, null);
                ImageView playView = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                playView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Only items whose mapping type equals "79" show the play overlay. The overlay is
                // hidden for every other item or when there is no mapping.
                if(item.getMapping()!=null&&"79".equals(item.getMapping().getType())){
                    playView.setVisibility(View.VISIBLE);
                }else{
                    playView.setVisibility(View.GONE);
                }
                container.addView(view);


            }

        }

        /**
         * Finds the smallest starting row among the tiles, so they can be moved up. It returns 0
         * for a null or empty list. Otherwise it starts from colNum (7), so if every row is 7 or
         * more the result stays 7. Items with no magic data, or whose Bpos has fewer than two
         * values, are skipped. A non-numeric row makes Integer.parseInt throw
         * NumberFormatException.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> dataEntityList) {
            int result = colNum;//最小值
            if(dataEntityList == null || dataEntityList.isEmpty()){
                return 0;
            }
            for(EbussinessFloorModuleDataItemEntity itemEntity : dataEntityList){
                EbussinessFloorMagicEntity magicEntity = itemEntity.getMagic_data();
                if(magicEntity!=null && !StringUtil.isEmptyOrNull(magicEntity.getBpos())){
                    String[] result1 = magicEntity.getBpos().split(",");
                    if(result1.length>=2){
                        int bpos = Integer.parseInt(result1[0]);
                        if(bpos < result){
                            result = bpos;
                        }
                    }
                }

            }

            return result;
        }

        /**
         * Converts one tile's grid cell into pixels. Each grid unit is baseWidth / rate, and both
         * offsets and both sizes are multiples of it. The first Bpos value is the row (top offset)
         * and the second is the column (left offset). For example, with baseWidth 1080, rate 8 and
         * Bpos "3,2" with spaceCol 1: a unit is 135, marginTop = (3-1)*135 = 270 and marginLeft =
         * 2*135 = 270. A 2x1 tile is then 270 wide and 135 high. It returns null when the item,
         * its magic data, Bpos or Epos is missing, or when Bpos has fewer than two values.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int spaceCol) {
            if(item == null) return null;
            float perWdh = baseWidth / rate;
            EbussinessFloorMagicEntity magicEntity = item.getMagic_data();
            if(magicEntity == null || StringUtil.isEmptyOrNull(magicEntity.getBpos()) || StringUtil.isEmptyOrNull(magicEntity.getEpos())){
                return null;
            }
            String[] result = magicEntity.getBpos().split(",");
            if(result.length >= 2){
                EbussinessMagicPosData eMagicPosData = new EbussinessMagicPosData();
                int bpos = Integer.parseInt(result[0]);
                int epos = Integer.parseInt(result[1]);
                // Moves every tile up by the smallest row found, so the floor has no empty band
                // above its first tile. A negative result is clamped to 0.
                int shiftedBpos = bpos - spaceCol;
                int newBpos = shiftedBpos >= 0 ? shiftedBpos : 0;
                int marginLeft = (int) (epos * perWdh);
                int marginTop = (int) (newBpos * perWdh);


                eMagicPosData.setMarginLeft(marginLeft);
                eMagicPosData.setMarginTop(marginTop);

                int imgHeight = (int) (magicEntity.getH() * perWdh);
                int imgWidth = (int) (magicEntity.getW() * perWdh);
                eMagicPosData.setHeight(imgHeight);
                eMagicPosData.setWidth(imgWidth);
                return eMagicPosData;
            }

            return null;
        }

        public AdViewHolder(Context context, View itemView) {
            super(itemView);

            container = (FrameLayout) itemView.findViewById(R.id.custome_main_container);
            cardView = (CardView) itemView.findViewById(R.id.custome_cardview);

            // Before the first binding, the grid spans the full screen width.
            baseWidth = DimensionUtil.getScreenWidth(getContext(EbussinessFloorAdapter4.this));
            currentWidth = baseWidth;
        }

    }

    public class AssembleListHolder extends RecyclerView.ViewHolder {

        public SingleLineFlowLayout flowLayout;

        public AssembleListHolder(Context context, View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.list_fl);
        }

        public void refreshData(List<EbActivityProdListBean> data) {
            flowLayout.removeAllViews();
            if(data!=null&&!data.isEmpty()){
                // The loop stops once the layout holds three views, so at most three products are
                // shown.
                int maxCountNum = 3;
                for(EbActivityProdListBean bean:data){
                    View view = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.peldalin_template_discunt_item, null);
                    ImageView iv = view.findViewById(R.id.img_iv);
                    TextView nametetxt = view.findViewById(R.id.title_tv);
                    TextView pric = view.findViewById(R.id.price_tv);
                    TextView pre_pric = view.findViewById(R.id.pre_price_tv);
                    ImageLoader.getInstance().loadImageAdaptive(iv, bean.picture);
                    nametetxt.setText(bean.name);
                    CharSequence ssb = SpanFormatter.buildPriceSpan(getContext(EbussinessFloorAdapter4.this),bean.price, 16f, 11f);
                    pric.setText(ssb);
                    // The strike-through flag is ORed into the existing flags, so other paint
                    // flags on the old price are kept.
                    pre_pric.setPaintFlags(pre_pric.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    String tagOrderString = new StringBuilder().append(PriceFormatter.getPricePrefix()).append(CouponHelper.trimDecimal(bean.oldPrice)).toString();
                    pre_pric.setText(tagOrderString);
                    flowLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if(flowLayout.getChildCount() == maxCountNum){
                        break;
                    }
                }
                flowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getRefreshClickCallback(EbussinessFloorAdapter4.this)!=null){
                            getRefreshClickCallback(EbussinessFloorAdapter4.this).onClick();
                        }
                    }
                });
            }
            // The root click is set even when there is no data, so the whole floor still forwards
            // to the refresh callback.
            flowLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(getRefreshClickCallback(EbussinessFloorAdapter4.this)!=null){
                        getRefreshClickCallback(EbussinessFloorAdapter4.this).onClick();
                    }

                }
            });

        }
    }

    public class PanicBuyViewHolder extends RecyclerView.ViewHolder {

        public SingleLineFlowLayout flowLayout;
        public TextView countView;
        public long endTime;
        public PanicBuyViewHolder(Context context, View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.list_fl);
            countView = itemView.findViewById(R.id.count_tv);
            endTime = 0;
        }

        public void refreshData(List<EbActivityProdListBean> data) {
            flowLayout.removeAllViews();
            if(data!=null&&!data.isEmpty()){
                // The loop stops once the layout holds four views, so at most four products are
                // added.
                int maxCountNum = 4;//只取前4个图片
                for(EbActivityProdListBean bean:data){
                    // endTime is overwritten on each pass, so the countdown follows the last
                    // product shown, at most the fourth. With empty data it keeps the value from
                    // the previous binding.
                    endTime = bean.endtime;
                    View view = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.item_ecom_shop_panic_prod, null);
                    ImageView iv = view.findViewById(R.id.img_iv);
                    TextView pric = view.findViewById(R.id.price_tv);
                    ImageLoader.getInstance().loadImageAdaptive(iv, bean.picture);
                    CharSequence ssb = SpanFormatter.buildPriceSpan(getContext(EbussinessFloorAdapter4.this),bean.price, 14f, 8f);
                    pric.setText(ssb);
                    flowLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if(flowLayout.getChildCount() == maxCountNum){
                        break;
                    }
                }
                flowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getMoreClickCallback(EbussinessFloorAdapter4.this)!=null){
                            getMoreClickCallback(EbussinessFloorAdapter4.this).onClick();
                        }
                    }
                });
            }
            flowLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(getMoreClickCallback(EbussinessFloorAdapter4.this)!=null){
                        getMoreClickCallback(EbussinessFloorAdapter4.this).onClick();
                    }

                }
            });

        }

        /**
         * endTime and now are both in epoch seconds. A zero, negative or past endTime shows
         * "00:00:00". Otherwise the remaining seconds are cast to int and formatted. For example,
         * 3725 seconds left.
         */
        public void refreshTime() {
            if(endTime > 0){
                long now = System.currentTimeMillis()/1000;
                if(now > endTime){
                    countView.setText("00:00:00");
                }else{
                    long between = endTime - now;
                    String timerText = DateUtils2.formatDurationPadded((int) between);
                    countView.setText(timerText);
                }
            }else{
                countView.setText("00:00:00");
            }
        }
    }

    public class CouponHolder extends RecyclerView.ViewHolder {

        public SingleLineFlowLayout flowLayout;

        public CouponHolder(Context context, View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.list_fl);
        }

        public void refreshData(List coupons) {
            flowLayout.removeAllViews();
            // Tags are drawn when there are coupons or when the shop's first_buy value is
            // positive. Click handling is attached only when the coupon list is non-empty.
            if((coupons!=null&&!coupons.isEmpty())||getIndexBean(EbussinessFloorAdapter4.this).getShop().getFirst_buy()>0){
                CouponHelper.showCouponTagsWithDiscount(getContext(EbussinessFloorAdapter4.this), flowLayout, coupons,
                        0, true,getIndexBean(EbussinessFloorAdapter4.this).getShop().getFirst_buy());
            }
            if(coupons!=null && coupons.size()>0){
                flowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getPopWindowCallback(EbussinessFloorAdapter4.this)!=null)
                            getPopWindowCallback(EbussinessFloorAdapter4.this).popWindow();
                    }
                });
                flowLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getPopWindowCallback(EbussinessFloorAdapter4.this)!=null)
                            getPopWindowCallback(EbussinessFloorAdapter4.this).popWindow();
                    }
                });
            }
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    public static BaseActivity getBaseActivity(EbussinessFloorAdapter4 adapter) {
        return adapter.baseActivity;
    }

    public static BaseBindingFragment getBaseActivity2(EbussinessFloorAdapter4 adapter) {
        return adapter.baseActivity2;
    }

    public static int getButtonColor(EbussinessFloorAdapter4 adapter) {
        return adapter.buttonColor;
    }

    public static HashMap getCachedViews(EbussinessFloorAdapter4 adapter) {
        return adapter.cachedViews;
    }

    public static int getColumnCount(EbussinessFloorAdapter4 adapter) {
        return adapter.columnCount;
    }

    public static Context getContext(EbussinessFloorAdapter4 adapter) {
        return adapter.context;
    }

    public static int getCornerRadius(EbussinessFloorAdapter4 adapter) {
        return adapter.cornerRadius;
    }

    public static int getCurrentPosition(EbussinessFloorAdapter4 adapter) {
        return adapter.currentPosition;
    }

    public static FragmentManager getFragmentManager(EbussinessFloorAdapter4 adapter) {
        return adapter.fragmentManager;
    }

    public static CenteredImageSpan getGroupBuyAdapter(EbussinessFloorAdapter4 adapter) {
        return adapter.groupBuyAdapter;
    }

    public static int getHeaderCount(EbussinessFloorAdapter4 adapter) {
        return adapter.headerCount;
    }

    public static String getHomeTitle(EbussinessFloorAdapter4 adapter) {
        return adapter.shopId;
    }

    public static ImageLoader getImageLoader(EbussinessFloorAdapter4 adapter) {
        return adapter.imageLoader;
    }

    public static EbussinessIndexBean getIndexBean(EbussinessFloorAdapter4 adapter) {
        return adapter.indexBean;
    }

    public static View.OnClickListener getItemClickListener(EbussinessFloorAdapter4 adapter) {
        return adapter.itemClickListener;
    }

    public static int getItemHeight(EbussinessFloorAdapter4 adapter) {
        return adapter.itemHeight;
    }

    public static LinkClickListener getLinkClickListener(EbussinessFloorAdapter4 adapter) {
        return adapter.linkClickListener;
    }

    public static MoreClickCallback getMoreClickCallback(EbussinessFloorAdapter4 adapter) {
        return adapter.moreClickCallback;
    }

    public static List getPageList(EbussinessFloorAdapter4 adapter) {
        return adapter.pageList;
    }

    public static PopWindowCallback getPopWindowCallback(EbussinessFloorAdapter4 adapter) {
        return adapter.popWindowCallback;
    }

    public static OnPositionClickListener getPositionClickListener(EbussinessFloorAdapter4 adapter) {
        return adapter.positionClickListener;
    }

    public static ProductActionListener getProductActionListener(EbussinessFloorAdapter4 adapter) {
        return adapter.productActionListener;
    }

    public static List getProductList(EbussinessFloorAdapter4 adapter) {
        return adapter.productList;
    }

    public static int getScreenType(EbussinessFloorAdapter4 adapter) {
        return adapter.typeItemStatus;
    }

    public static ScreenTypeListener getScreenTypeListener(EbussinessFloorAdapter4 adapter) {
        return adapter.screenTypeListener;
    }

    public static int getShopType(EbussinessFloorAdapter4 adapter) {
        return adapter.shopType;
    }

    public static int getSortMode(EbussinessFloorAdapter4 adapter) {
        return adapter.order;
    }

    public static void setCurrentPosition(EbussinessFloorAdapter4 adapter, int value) {
        adapter.currentPosition = value;
    }

    public static void setProductList(EbussinessFloorAdapter4 adapter, List value) {
        adapter.productList = value;
    }

    // Static accessors used by the inner holders, by the names the holders call.
    public CategoryAdapter typeAdapter;
    public ProductListAdapter6 productAdapter;

    public static int applyFloorMargin(EbussinessFloorAdapter4 adapter, View view, CardView cardView, EbussinessFloorMarginEntity margin) {
        return adapter.setModularMargin(view, cardView, margin);
    }

    public static void bindFloorEntity(EbussinessFloorAdapter4 adapter, LinearLayout titleLayout, TextView titleView, ImageView iconView, EbussinessFloorDataEntity entity) {
        adapter.showFloorTitle(titleLayout, titleView, iconView, entity);
    }

    public static void bindTypes(EbussinessFloorAdapter4 adapter, List items, RecyclerView recyclerView, VerticalViewPager viewPager, int shoptab) {
        adapter.setupTypeTabs(items, recyclerView, viewPager, shoptab);
    }

    public static StringBuilder getPriceBuilder(EbussinessFloorAdapter4 adapter) {
        return adapter.appendImgBuilder;
    }

    public static SpannableString getPriceText(EbussinessFloorAdapter4 adapter) {
        return adapter.priceSpan;
    }

    public static void setPriceText(EbussinessFloorAdapter4 adapter, SpannableString span) {
        adapter.priceSpan = span;
    }

    public static GradientDrawable getBtnDrawable(EbussinessFloorAdapter4 adapter) {
        return adapter.btnBackground;
    }

    public static void setBtnDrawable(EbussinessFloorAdapter4 adapter, GradientDrawable drawable) {
        adapter.btnBackground = drawable;
    }

    public static CategoryAdapter accessTypeAdapter(EbussinessFloorAdapter4 adapter) {
        return adapter.typeAdapter;
    }

    public static CategoryAdapter getCategoryAdapter(EbussinessFloorAdapter4 adapter) {
        return adapter.typeAdapter;
    }

    public static void setCategoryAdapter(EbussinessFloorAdapter4 adapter, CategoryAdapter typeAdapter) {
        adapter.typeAdapter = typeAdapter;
    }

    public static ProductListAdapter6 getProductAdapter(EbussinessFloorAdapter4 adapter) {
        return adapter.productAdapter;
    }

    public static void setProductAdapter(EbussinessFloorAdapter4 adapter, ProductListAdapter6 productAdapter) {
        adapter.productAdapter = productAdapter;
    }

    public static ClickCallback getRefreshClickCallback(EbussinessFloorAdapter4 adapter) {
        return adapter.clickListener;
    }

    public static OnRefreshListener accessRefreshCallback(EbussinessFloorAdapter4 adapter) {
        return adapter.refreshCallback;
    }

    public static Fragment accessBaseFragment(EbussinessFloorAdapter4 adapter) {
        return adapter.fragment;
    }

    public static int getSortType(EbussinessFloorAdapter4 adapter) {
        return adapter.typeItemStatus;
    }

    public static int getSortOrder(EbussinessFloorAdapter4 adapter) {
        return adapter.order;
    }

    /** Screen width in pixels (initparams keeps it in screenType2). */
    public static int getScreenWidth(EbussinessFloorAdapter4 adapter) {
        return adapter.screenType2;
    }

    public static int getPageSize(EbussinessFloorAdapter4 adapter) {
        return adapter.pageIndex;
    }

    public static ImageLoader getMapCache(EbussinessFloorAdapter4 adapter) {
        return adapter.imageLoader;
    }

    public static Drawable getBuyIcon(EbussinessFloorAdapter4 adapter) {
        return adapter.floatDrawable;
    }

    public static View.OnClickListener getBuyClickListener(EbussinessFloorAdapter4 adapter) {
        return adapter.itemClickListener;
    }

    public static Handler getAddCartHandler(EbussinessFloorAdapter4 adapter) {
        return adapter.netHandler;
    }

    public static CenteredImageSpan getGroupBuySpan(EbussinessFloorAdapter4 adapter) {
        return adapter.groupBuyAdapter;
    }

    public static CenteredImageSpan getSpikeAdapter(EbussinessFloorAdapter4 adapter) {
        return adapter.msFlag;
    }

    public static CenteredImageSpan getShopAdapter(EbussinessFloorAdapter4 adapter) {
        return adapter.businessSpan;
    }
}

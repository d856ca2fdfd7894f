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

    public EbussinessFloorAdapter3 bannerViewHolder;

    public HashMap<Integer, View> cachedViews = new HashMap<>();

    public TabHeadHolder tabHeadHolder;

    public ShortcutHolder shortCutHolder;

    public AdFloorHolder adBanner;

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

    public ProductListViewHolder productListener;

    public List<AppShortcutEntity> modules;

    public int headerCount = 1;

    public LinkedHashMap<String, List<EbProdListBean>> floorIdMap = new LinkedHashMap<>();

    public LinkedHashMap<EbussinessFloorModuleDataItemEntity, EbProdListBean> moduleMap = new LinkedHashMap<>();

    public int scrollOffset = 0; // 初始时偏移量为0

    public int FLAG_REFRESH = 0;

    public int pageIndex = 1;

    public Map<Integer, Integer> tabIndexMap = new HashMap<>();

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
        // Holds 45dp in pixels, not a color value.
        buttonColor = NavigationBarUtils.dpToPx(context, 45);
        // One third of buttonColor (32/96). For example, 135 px at density 3 gives 45 px.
        cornerRadius = (int) (buttonColor * 32f / 96f);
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

        public void refreshData(List<EbProdListBean> ebProList, List<EbProdListBean> allProdList) {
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

}

/*
 * Runs an in-store shop home page: a list of floors drawn by EbussinessFloorAdapter5 under a title
 * bar that fades from transparent to opaque as the list scrolls, plus a sticky condition bar for
 * switching between a shop list and a product list and between three sort orders. The index bean
 * either comes in the fragment arguments or is fetched by loadData. Network replies come back
 * through dispatchNetResponse, keyed by an integer code, and the index reply goes to dispatchData,
 * which reads the first floor's shop and product modules and rebuilds the adapter. Picking a tab
 * or sort calls oTypeOrderSelect, whose reply either replaces the listed items (setInstoreProData)
 * or appends a page (loadMore), steered by the shared fields dtype, otype, mPageNo and isLoadMore.
 * The adapter's timer follows onResume, onPause and onHiddenChanged, and the fragment is an
 * EventBus subscriber from inflaterView until onDestroyView.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import app.ebusiness.EbussinessFloorAdapter5;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantPtypeActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.ContactMerchBean;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.ContactMerchantActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainGoodsDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdModuleCatBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.InStoreIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.ModuleCatBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.ActivityNavigator;
import app.util.SkinTheme;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.image2.ImageLoader;

import app.map.MessageUtils;

import app.checkout.CouponHelper;

import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.ToastMessages;

import app.popup.SharePopup;

import popup.CouponPopup2;

import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import util.StringUtils;

import app.binding.InstoreModeHomeBinding;

import app.event.ShopCartEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * One onClick serves every condition-bar widget that initWidget registers with this listener,
 * branching on the view id; the title-bar buttons use their own lambdas instead.
 */
public class InStoreHomeMode2Fragment extends BaseBindingFragment implements View.OnClickListener {
    /**
     * Page size threshold for setProData: a reply with at least this many raw items advances
     * mPageNo and re-enables load-more, while a shorter reply shows the no-more-data footer.
     */
    private static final int PAGE_DATA_COUNT = 10;

    private HomeResultBean mHomeData;
    private LoginBean mLoginBean;
    private BaseActivity mainActivity;

    private int defColor;
    private int selColor;

    private InstoreModeHomeBinding binding;

    /**
     * Posts the 200 ms delayed runnables used by onHiddenChanged and the touch listener.
     */
    private Handler handler = new Handler();
    /**
     * Title bar height minus 10dp, set in initTitleBar. Scroll calls add the 10dp back so the
     * condition floor lands just under the bar. For example, a 50dp bar without a translucent
     * status bar gives 40dp here and an offset of 50dp; setProData passes only this value, without
     * the extra 10dp.
     */
    private int tbarHeight;
    private EbussinessFloorAdapter5 mHomeAdapter;
    /**
     * Used as a set of product ids already shown. dispatchData seeds it from the "like" products,
     * and setProData skips any id already present. It is cleared on pull-to-refresh and on each
     * index reply, so duplicates are filtered only within one load.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Mirrors onHiddenChanged. While hidden, onResume leaves the timer stopped and onPause skips
     * stopping it because hiding already stopped it, and the delayed release checks it again.
     */
    private boolean hind = false;
    private String typeId;

    LocationEntity location;

    /**
     * Starting value for orderType; initWidget overwrites orderType with 1 before
     * setTypeTitleVisible reads it.
     */
    private final int DEF_ORDERTYPE = 2;
    /**
     * Zero-based page sent to getInStoreIndexMore. It is reset to 0 for any fresh tab or sort
     * selection, raised by onLoadMore, and lowered again when a load-more request fails, so the
     * retry asks for the same page.
     */
    private int mPageNo = 0;
    /**
     * Decides how a page reply is applied: true appends through loadMore, false replaces through
     * setInstoreProData. When it is false, oTypeOrderSelect also forces mPageNo back to 0.
     */
    private boolean isLoadMore;
    /**
     * Sum of scroll dy since the list was last at the top. It drives the back-to-top button and
     * the title-bar fade, and it is zeroed at the top and by reSetTitleBar.
     */
    private int scrollHeight = 0;
    /**
     * One and a half screen heights, the scroll distance after which the back-to-top button
     * appears; a 1920px screen gives 2880.
     */
    private int mMaxHeight = 0;
    private String mShopId;
    /**
     * Action last sent to setShopCollect: collect() sets 1 or 3, zan() sets 2 or 4. The reply
     * handler reads it to decide which count and flag to change.
     */
    private int mMakeType = 0;
    /**
     * Index in the adapter's floor list of the first floor whose template is InStoreCondition, or
     * -1 when there is none. It is the scroll target for tab changes and the point after which the
     * sticky condition bar shows.
     */
    private int takeawayScreenPosition = -1;
    /**
     * Selected list tab: typeItemSelect treats 0 as the shop list (dtype "1") and 1 as the product
     * list (dtype "2").
     */
    private int typeItemStatus = 0;
    private int orderType = DEF_ORDERTYPE;
    private int order = 0;
    /**
     * Chooses the request parameters in oTypeOrderSelect and which reply list loadMore and
     * setInstoreProData read: "1" for shops, "2" for products.
     */
    private String dtype = "1";
    /**
     * Sort option "1", "2" or "3", set by the praise, distance and sale-count controls and copied
     * into the adapter's keyword so its own bar shows the same choice.
     */
    private String otype = "1";
    /**
     * show_num of the shop and product modules, -1 until dispatchData reads them. Each is sent
     * with its list request, and in loadMore a non-negative value ends paging: the footer switches
     * to no-more-data and nothing is appended.
     */
    private int shopShowNum = -1;
    private int prodShowNum = -1;
    /**
     * Module sort keys; 0 means the module gave no sort. They decide which title sits in the left
     * tab (instoreTv) and, through shopsSortFirst, which status each tab maps to.
     */
    private int shopSort = 0;
    private int prodSort = 0;

    /**
     * First floor's module data, kept for setInstoreTabData.
     */
    private EbussinessFloorModuleDataEntity module_data;
    private ModuleCatBean shopMoudleCat;
    private EbInStoreProdModuleCatBean prodModuleCat;
    private String ptype;
    QBadgeView shopcarNumberBadge;

    /**
     * Current index bean, taken from the arguments or from the last index reply. Menu, share,
     * like, collect and coupon code read getShop() from it.
     */
    private EbussinessIndexBean mEbussinessIndexData;

    /**
     * Open coupon popup and the id of the coupon being claimed; the claim reply marks that id as
     * used in this popup.
     */
    private CouponPopup2 mCouponPopWindow;
    private String currentCouponId;

    /**
     * Set by typeItemSelect just before a programmatic scroll. The next onScrolled call then shows
     * the opaque bar without fading and clears the flag, so a jump to the condition floor never
     * leaves a half-transparent bar.
     */
    private boolean isScorllToPosition = false;

    /**
     * Stores typeId under "detailId" and the index bean under "detailObj", the keys initData reads
     * back. A null bean makes initWidget fetch the index from the network instead.
     */
    public static InStoreHomeMode2Fragment getInstance(String typeId, EbussinessIndexBean ebussinessIndexData) {
        InStoreHomeMode2Fragment fragment = new InStoreHomeMode2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("detailId", typeId);
        bundle.putSerializable("detailObj", ebussinessIndexData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registration here pairs with the unregister in onDestroyView, so each created view registers
     * once and a recreated view does not double-register.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InstoreModeHomeBinding.inflate(inflater, null, false);
        LinearLayout rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Reads the arguments and the theme colors. setTypeTitleColor in initWidget paints with
     * defColor and selColor, so they must be set before that runs.
     */
    @Override
    public void initData() {
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mainActivity = (BaseActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        // For example, a 1920px screen gives (int)(1920 * 1.5) = 2880.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        typeId = getArguments().getString("detailId");
        mEbussinessIndexData = (EbussinessIndexBean) getArguments().getSerializable("detailObj");
        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();

        binding.supplyCondition.recommendLayout.setVisibility(View.GONE);
    }

    @Override
    public void initWidget(View rootView) {
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        // Hides the supply condition bar and sets orderType 1 before the setters below read it, so
        // the price arrow starts in its unchecked state.
        binding.supplyCondition.contentRoot.setVisibility(View.GONE);
        orderType = 1;
        setTypeTitleVisible(binding.supplyCondition.recommendView, binding.supplyCondition.priceLevelView, binding.supplyCondition.saleNumView);
        setTypeTitleColor(binding.supplyCondition.recommendTv, binding.supplyCondition.priceLevelTv, binding.supplyCondition.saleNumTv);
        // Seeds location with the last known fix so the first index request can send coordinates;
        // startLbs refreshes it only after permission and a new fix arrive.
        location = LocationUtils.getLastLocation();
        startLbs();
        order = 0;

        // The badge uses the application context and is attached to the cart icon.
        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(binding.shopcar);

        // The title bar comes first so tbarHeight is known, then the empty adapter is created, so
        // listeners exist before any data is dispatched.
        initTitleBar();
        initRecycleView();
        // Without a bean, show the loading view and request the index. With one, repeat the UI
        // reset that the success reply performs and dispatch the bean directly, with no request.
        if (mEbussinessIndexData == null) {
            binding.loadDataView.showLoading();
            loadData();
        } else {
            mMap.clear();
            binding.loadDataView.hideAll();
            binding.autoRefreshLayout.finishLoading();
            binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
            dispatchData(mEbussinessIndexData);
        }

        // Back-to-top button; movieToTop also zeroes scrollHeight, so the button and title state
        // restart from the top.
        binding.meanUp.setOnClickListener(v -> movieToTop());
        binding.supplyCondition.recommendLayout.setOnClickListener(this);
        binding.supplyCondition.saleNumLayout.setOnClickListener(this);
        binding.supplyCondition.priceLevelLayout.setOnClickListener(this);
        binding.supplyCondition.homeBrMoreBtn.setOnClickListener(this);
        binding.ivInstoreMap.setOnClickListener(this);
        binding.instoreCondition.llInstore.setOnClickListener(this);
        binding.instoreCondition.mealTv.setOnClickListener(this);
        binding.instoreCondition.praiseTv.setOnClickListener(this);
        binding.instoreCondition.distanceTv.setOnClickListener(this);
        binding.instoreCondition.saleNumTv.setOnClickListener(this);
    }

    /**
     * Applies an index bean: reads the first floor's shop and product modules into fields, seeds
     * the duplicate filter, rebuilds the adapter for the tab chosen by sort order, finds the
     * condition floor, and resets paging. Called from initWidget and from the index reply.
     */
    private void dispatchData(EbussinessIndexBean data) {
        mEbussinessIndexData = data;
        String shopTitle = "";
        String prodTitle = "";
        // Only floor 0's module_data is read; later floors reach the adapter but do not feed these
        // fields.
        if (mEbussinessIndexData.getFloor_data() != null && mEbussinessIndexData.getFloor_data().size() > 0) {
            module_data = mEbussinessIndexData.getFloor_data().get(0).getModule_data();

            EbInStoreShopEntity shopEntity = mEbussinessIndexData.getFloor_data().get(0).getModule_data().getShop();
            // A shop module without data leaves the shop fields as they were, including
            // shopShowNum -1 and shopSort 0 on the first load.
            if (shopEntity != null && shopEntity.getData() != null) {
                shopMoudleCat = shopEntity.getModule_cat();
                shopShowNum = shopEntity.getShow_num();
                shopSort = shopEntity.getSort();
                shopTitle = shopEntity.getTname();
            }

            EbInStoreProdEntity prodEntity = mEbussinessIndexData.getFloor_data().get(0).getModule_data().getProd();
            if (prodEntity != null && prodEntity.getData() != null) {
                ptype = prodEntity.getModule_cat().getPtype();
                // The shop id comes from the product module's category and is reused by every
                // later request, cart action and launched screen; recordRecentShop receives "" as
                // the user id when nobody is logged in.
                mShopId = prodEntity.getModule_cat().getShopid();
                CouponHelper.recordRecentShop(mLoginBean != null ? mLoginBean.id : "", mShopId);
                prodModuleCat = prodEntity.getModule_cat();
                prodShowNum = prodEntity.getShow_num();
                prodSort = prodEntity.getSort();
                prodTitle = prodEntity.getTname();
            }
        }
        SkinTheme.getInstance().loadSkinConfig();

        binding.autoRefreshLayout.finishLoading();
        // Seeds mMap with the recommended products so setProData will not list them a second time.
        if (mEbussinessIndexData.getProd_data() != null && mEbussinessIndexData.getProd_data().getLike() != null && !mEbussinessIndexData.getProd_data().getLike().isEmpty()) {
            for (int i = 0; i < mEbussinessIndexData.getProd_data().getLike().size(); i++) {
                EbProdListBean item = mEbussinessIndexData.getProd_data().getLike().get(i);
                mMap.put(item.id, item.id);
            }
        }

        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessFloorAdapter5(mContext, mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // Exceptions from stopping the adapter timer are ignored, then the recycler's children
            // are dropped before the floors are rebuilt.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            // With both sorts set, the lower one takes the left tab and starts selected. For
            // example, shopSort 1 and prodSort 2 give status 0, dtype "1" and the shop title on
            // the left; shopSort 3 and prodSort 2 give status 1, dtype "2" and the product title
            // on the left. A missing shop sort selects products, and a missing product sort
            // selects shops.
            if (shopSort != 0 && prodSort != 0) {
                if (shopSort < prodSort) {
                    typeItemStatus = 0;
                    dtype = "1";
                    binding.instoreCondition.instoreTv.setText(shopTitle);
                    binding.instoreCondition.mealTv.setText(prodTitle);
                } else {
                    typeItemStatus = 1;
                    dtype = "2";
                    binding.instoreCondition.instoreTv.setText(prodTitle);
                    binding.instoreCondition.mealTv.setText(shopTitle);
                }
            } else {
                // When both sorts are 0 this branch runs, so products are selected.
                if (shopSort == 0) {
                    typeItemStatus = 1;
                    dtype = "2";
                    binding.instoreCondition.instoreTv.setText(shopTitle);
                    binding.instoreCondition.mealTv.setText(prodTitle);
                    setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView, binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
                } else {
                    if (prodSort == 0) {
                        typeItemStatus = 0;
                        dtype = "1";
                        binding.instoreCondition.instoreTv.setText(shopTitle);
                        binding.instoreCondition.mealTv.setText(prodTitle);
                        setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView, binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
                    }
                }
            }

            // The adapter is told the status, rebuilt from the bean for it, and reattached so the
            // recycler binds the new floor list.
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        }

        // Scans the rebuilt floors for the first InStoreCondition template. For floors [banner,
        // info, condition, ...] the result is 2, and the sticky bar appears once position 3 is the
        // first visible row.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            for (int i = 0; i < mFloorList.size(); i++) {
                if (mFloorList.get(i).getTemplate() == EBussinessTemplateType.InStoreCondition.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }

        // A fresh bean restarts paging. With no floors the footer shows no-more-data with an empty
        // label; otherwise loading is re-enabled and the adapter timer starts.
        mPageNo = 0;
        if (mEbussinessIndexData.getFloor_data() == null || mEbussinessIndexData.getFloor_data().size() == 0) {
            binding.autoRefreshLayout.showNoMoreData();
            binding.autoRefreshLayout.setLoadMoreFinishLabel("");
        } else {
            binding.autoRefreshLayout.resetLoadStatus();
            mHomeAdapter.startTimer();
        }
    }

    /**
     * Login-gated toggle of the shop's like: sends 4 when the shop already has a like and 2
     * otherwise. The reply comes back through mDataCallBackHandler into the 1150993 branch, which
     * updates like and like_count.
     */
    private void zan() {
        LoginActivity.loginWithListener(mContext, (LoginBean bean) -> {
            showProgressDialog();
            if (mEbussinessIndexData.getShop().like > 0) {
                mMakeType = 4;
            } else {
                mMakeType = 2;
            }
            EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, bean.id, mDataCallBackHandler);
        });
    }

    /**
     * Same flow as zan for the collect flag: 3 when already collected, 1 otherwise.
     */
    private void collect() {
        LoginActivity.loginWithListener(mContext, (LoginBean bean) -> {
            showProgressDialog();
            if (mEbussinessIndexData.getShop().collect > 0) {
                mMakeType = 3;
            } else {
                mMakeType = 1;
            }
            EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, bean.id, mDataCallBackHandler);
        });
    }

    /**
     * Opens the photo viewer with the shop's certificate pictures, or with an empty array when
     * there are none; shopImgs does the same for the shop_pic list.
     */
    private void shopPic() {
        List<String> imgArray = new ArrayList<>();
        if (mEbussinessIndexData != null) {
            if (mEbussinessIndexData.getShop().certpicturephotos != null && !mEbussinessIndexData.getShop().certpicturephotos.isEmpty()) {
                imgArray.addAll(mEbussinessIndexData.getShop().certpicturephotos);
            }
        }

        String[] imgs = new String[imgArray.size()];
        imgArray.toArray(imgs);
        MerchantPhotosActivity.launchActivity(mContext, imgs, 2);
    }

    private void shopImgs() {
        List<String> imgArray = new ArrayList<>();
        if (mEbussinessIndexData != null) {
            if (mEbussinessIndexData.getShop_pic() != null) {
                for (EbussinessShopPicEntity item : mEbussinessIndexData.getShop_pic()) {
                    imgArray.add(item.getPicture());
                }
            }
        }
        String[] imgs = new String[imgArray.size()];
        imgArray.toArray(imgs);
        MerchantPhotosActivity.launchActivity(mContext, imgs, 0);
    }

    /**
     * Builds the more-menu items of types 1025, 1009, 1026, 1030 and 1007, in that order, each
     * routed by type in the callback below. The first item's icon follows the shop's like flag.
     */
    private void showMoreItem(final View view) {
        List<OMenuItem> menuItemList = new ArrayList<>();

        OMenuItem menuItem = new OMenuItem();
        menuItem.setName("点赞");
        if (mEbussinessIndexData.getShop().like > 0) {
            menuItem.setResId(R.mipmap.eject_share_zan_1);
        } else {
            menuItem.setResId(R.mipmap.eject_share_zan_0);
        }
        menuItem.setType(1025);
        menuItemList.add(menuItem);

        OMenuItem menuItemCollect = MenuItemFactory.createMenuItem(1009);
        // When the shop is collected, the collect item is marked collected, shows the collected
        // icon and gets its name set; otherwise it stays as the factory built it.
        if (mEbussinessIndexData.getShop().collect > 0) {
            menuItemCollect.setCollect(1);
            if (menuItemCollect.getCollect() == 0) {
                menuItemCollect.setResId(R.mipmap.eject_collection);
            } else {
                menuItemCollect.setResId(R.mipmap.eject_collection_collection);
            }
            menuItemCollect.setName("收藏");
        }
        menuItemList.add(menuItemCollect);

        OMenuItem merchantItem = MenuItemFactory.createMenuItem(1026);
        menuItemList.add(merchantItem);
        OMenuItem merchantItem2 = MenuItemFactory.createMenuItem(1030);
        menuItemList.add(merchantItem2);
        OMenuItem reportItem = MenuItemFactory.createMenuItem(1007);
        menuItemList.add(reportItem);

        // The callback dispatches by item type to collect, shopImgs, shopPic or zan; type 1007
        // opens the report screen after login with the shop's id, name and logo. It returns true
        // for every type.
        SharePopup menuPop = new SharePopup(mainActivity, menuItemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                int type = menuItem.getType();
                if (type == 1009) {
                    collect();
                } else if (type == 1030) {
                    shopImgs();
                } else if (type == 1026) {
                    shopPic();
                } else if (type == 1025) {
                    zan();
                } else if (type == 1007) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            FindMerchantBean merchant = mEbussinessIndexData.getShop();
                            ActivityNavigator.openReport(mContext, merchant.shopid, merchant.shopname, "2", merchant.logos);
                        }
                    });
                }
                return true;
            }
        });

        // getShareObj yields null when the bean has no shop, and that null is passed on to the
        // popup.
        menuPop.showShareLists(getShareObj(mEbussinessIndexData.getShop()));
        menuPop.togglePopup(view);
    }

    /**
     * Maps the merchant into a share object with share type 31 and the merchant's numeric id as a
     * string; a null merchant gives null.
     */
    private ShareObj getShareObj(FindMerchantBean merchant) {
        ShareObj shareObj = null;
        if (merchant != null) {
            shareObj = new ShareObj();
            String logos = merchant.logos;
            shareObj.setTitle(merchant.shopname);
            shareObj.setContent(merchant.description);
            shareObj.setImgUrl(logos);
            shareObj.setShareType(31);
            shareObj.setShareId(String.valueOf(merchant.id));
            shareObj.setShareUrl(merchant.share_url);
        }
        return shareObj;
    }

    private void movieToTop() {
        binding.autoRefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    private void reSetTitleBar() {
        scrollHeight = 0;
    }

    /**
     * Creates the adapter with no data so every listener can be attached up front; dispatchData
     * later fills it through buildFloors.
     */
    private void initRecycleView() {
        mHomeData = mAppcation.getHomeResult();
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        mHomeAdapter = new EbussinessFloorAdapter5(mContext, null, null, getChildFragmentManager());
        mHomeAdapter.setShopId(mShopId);
        binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        mHomeAdapter.setOrder(order);

        // The adapter's coupon trigger fetches this shop's coupons, sending "" as the user id when
        // logged out; the list arrives in the 1151043 branch, which opens the popup.
        mHomeAdapter.setPopWindowListener(() -> {
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            showProgressDialog();
            EbCouponHelper.getEcommercegetProdCoupon(this, mShopId, (loginBean != null ? loginBean.id : ""));
        });
        mHomeAdapter.setProductClickListener(new EbussinessFloorAdapter5.ProdActionListener() {
            @Override
            public void onItemclick(EbProdListBean data) {
                if (data != null) {
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("goodsId", data.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean item) {
                if (item != null) {
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("goodsId", item.id);
                    startActivity(intent);
                }
            }

            // Items with attr_flag 1 or 2 open the detail screen with pop=1 instead of being added
            // at once; other items are added to the cart after login, with a progress dialog shown
            // until the reply.
            @Override
            public void onShopCarclick(EbProdListBean item) {
                if (item == null) {
                    return;
                }
                if (item.attr_flag == 1 || item.attr_flag == 2) {
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("goodsId", item.id);
                    intent.putExtra("pop", 1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                } else {
                    LoginActivity.loginWithListener(mContext, (LoginBean bean) -> {
                        showProgressDialog();
                        EbussinessHelper.addSupplyCart(InStoreHomeMode2Fragment.this, mShopId, bean.id, item.id, null, 1);
                    });
                }
            }
        });

        // Mirrors the sticky condition bar inside the adapter. Positions 0 and 1 select the shop
        // or product tab as onClick does; positions 2, 3 and 4 select otype "1", "2" and "3" and
        // request page 0 again.
        mHomeAdapter.setScreenTypeListener(new EbussinessFloorAdapter5.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int position) {
                if (position < 2) {
                    binding.autoRefreshLayout.finishLoading();
                    if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList().size() > 0) {
                        binding.autoRefreshLayout.resetLoadStatus();
                    }
                    typeItemStatus = position;
                    typeItemSelect();
                } else {
                    if (position == 2) {
                        otype = "1";
                        mHomeAdapter.keyword = otype;
                        setOTypeColor(binding.instoreCondition.praiseTv, binding.instoreCondition.distanceTv, binding.instoreCondition.saleNumTv);
                    } else if (position == 3) {
                        otype = "2";
                        mHomeAdapter.keyword = otype;
                        setOTypeColor(binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv, binding.instoreCondition.saleNumTv);
                    } else if (position == 4) {
                        otype = "3";
                        mHomeAdapter.keyword = otype;
                        setOTypeColor(binding.instoreCondition.saleNumTv, binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv);
                    }

                    isLoadMore = false;
                    binding.autoRefreshLayout.resetLoadStatus();
                    oTypeOrderSelect();
                }
            }
        });

        // Load-more sets isLoadMore and moves to the next page before requesting. Refresh hides
        // the sticky bar, clears the duplicate filter and reloads the whole index, whose reply
        // rebuilds everything through dispatchData.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mPageNo = mPageNo + 1;
                oTypeOrderSelect();
            }

            @Override
            public void onRefresh() {
                binding.instoreCondition.container.setVisibility(View.GONE);
                mPageNo = 0;
                mMap.clear();
                loadData();
            }
        });

        // Only records touch coordinates; returning false leaves the event to the recycler, so
        // scrolling and clicks behave normally.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY = 0;
            int moveY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 200);
                }
                return false;
            }
        });

        // Scroll distance over which the title bar fades in: 100dp in pixels.
        final float bottom = NavigationBarUtils.dpToPx(mContext, 100);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is false only when the list is at its top.
                boolean mRvScrollToTop = !binding.autoRefreshLayout.getRecyclerView().canScrollVertically(-1);

				if (mRvScrollToTop) {
					// 如果回到顶部，没有移动过以前的效果，就不过渡这个距离
					scrollHeight = 0;
				}

                // The first visible child's tag is read as its adapter position; an untagged child
                // gives -1, which keeps the sticky bar hidden.
                View viewFirst = recyclerView.getLayoutManager().getChildAt(0);
                int mFirstVisibleItemPosition = viewFirst.getTag() != null ? (int) viewFirst.getTag() : -1;

                // 滚过筛选楼层后显示悬浮分类栏
                if (mFirstVisibleItemPosition >= (takeawayScreenPosition + 1) && takeawayScreenPosition >= 0) {
                    binding.supplyCondition.contentRoot.setVisibility(View.GONE);
                    binding.instoreCondition.container.setVisibility(View.VISIBLE);
                } else {
                    binding.supplyCondition.contentRoot.setVisibility(View.GONE);
                    binding.instoreCondition.container.setVisibility(View.GONE);
                }

                // Adds this scroll's dy. The back-to-top button shows only while the total exceeds
                // mMaxHeight, for example above 2880px on a 1920px screen.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                if (!isScorllToPosition) {
                    // Within the fade band, alpha is scrollHeight / bottom, snapped to 1 above
                    // 0.95. With bottom at 300px, 150px gives 0.5 and 290px gives about 0.97,
                    // which becomes 1. The band uses light icons, a translucent white search pill
                    // and a white search hint; past it the bar is opaque with dark icons and gray
                    // search styling.
                    if (scrollHeight <= bottom) {
                        float scrollArea = scrollHeight / bottom;
                        if (scrollArea > 0.95) {
                            scrollArea = 1.0f;
                        }
                        binding.titleBarBg.setAlpha(scrollArea);
                        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
                        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
                        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
                        binding.ivInstoreMap.setImageResource(R.mipmap.instore_map_w);
                        int gardentColor = Color.parseColor("#A1FFFFFF");
                        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                        GradientDrawable gardentDrawable = DrawableFactory.createGradientDrawable(gardentColor, gardentColor, 0, 0, 0, 0, 0, radius, radius, radius, radius);
                        binding.searchLay.setBackground(gardentDrawable);

                        Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
                        drawable.setTint(Color.parseColor("#FFFFFF"));
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                        binding.ivCenter.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        binding.titleBarBg.setAlpha(1f);

                        binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                        binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                        binding.ivInstoreMap.setImageResource(R.mipmap.instore_map);
                        int gardentColor = Color.parseColor("#f1f1f1");
                        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                        GradientDrawable gardentDrawable = DrawableFactory.createGradientDrawable(gardentColor, gardentColor, 0, 0, 0, 0, 0, radius, radius, radius, radius);
                        binding.searchLay.setBackground(gardentDrawable);

                        Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
                        drawable.setTint(Color.parseColor("#8d8d8d"));
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                        binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
                    }
                } else {
                    // A programmatic scroll from typeItemSelect skips the fade: the bar is made
                    // opaque with dark styling and the flag is cleared, so later user scrolls fade
                    // normally again.
                    binding.titleBarBg.setAlpha(1f);

                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                    binding.ivInstoreMap.setImageResource(R.mipmap.instore_map);
                    int gardentColor = Color.parseColor("#f1f1f1");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                    GradientDrawable gardentDrawable = DrawableFactory.createGradientDrawable(gardentColor, gardentColor, 0, 0, 0, 0, 0, radius, radius, radius, radius);
                    binding.searchLay.setBackground(gardentDrawable);

                    Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
                    drawable.setTint(Color.parseColor("#8d8d8d"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                    binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));

                    isScorllToPosition = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the scroll state to the adapter.
                mHomeAdapter.setScrollstate(newState);
            }
        });
    }

    /**
     * Hides the first two underlines and shows the third in the theme color. The price arrow shows
     * the unchecked icon unless orderType is 3, in which case order 1 shows the up arrow and any
     * other order the down arrow.
     */
    private void setTypeTitleVisible(View v1, View v2, View v3) {
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.VISIBLE);
        v3.setBackgroundColor(selColor);

        int pad = NavigationBarUtils.dpToPx(mContext, 5);
        if (orderType != 3) {
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(pad);
        } else {
            if (order == 1) {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(pad);
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(pad);
            }
        }
    }

    /**
     * First two labels in the dark text color, the third in the theme color.
     */
    private void setTypeTitleColor(TextView v1, TextView v2, TextView v3) {
        v1.setTextColor(defColor);
        v2.setTextColor(defColor);
        v3.setTextColor(selColor);
    }

    /**
     * The bar is 50dp tall, plus the status bar height when the skin draws under a translucent
     * status bar. At 3x density with a 72px status bar that is 150 + 72 = 222px, and tbarHeight
     * becomes 222 - 30 = 192px.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            tbarHeight = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
            binding.publicTitleBarLayout.getLayoutParams().height = tbarHeight;
        } else {
            tbarHeight = NavigationBarUtils.dpToPx(mContext, 50);
            binding.publicTitleBarLayout.getLayoutParams().height = tbarHeight;
        }
        tbarHeight = tbarHeight - NavigationBarUtils.dpToPx(mContext, 10);

        // The bar starts in its transparent-state styling, the same light icons and translucent
        // search pill that onScrolled uses inside the fade band.
        binding.ivLeft.setOnClickListener(v -> getActivity().finish());
        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
        Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        drawable.setTint(Color.parseColor("#FFFFFF"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));

        int gardentColor = Color.parseColor("#A1FFFFFF");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable gardentDrawable = DrawableFactory.createGradientDrawable(gardentColor, gardentColor, 0, 0, 0, 0, 0, radius, radius, radius, radius);
        binding.searchLay.setBackground(gardentDrawable);

        // Search opens the in-store search screen with the current shop id; the type button does
        // nothing until an index bean exists, and the more button shows a loading toast in that
        // case.
        binding.searchLay.setOnClickListener(v -> {
            final Bundle bundle = new Bundle();
            bundle.putString("shop_id", mShopId);
            ActivityLauncher.launchActivityWithBundle(mContext, InStoreSearchActivity.class, bundle);
        });
        binding.ivRightType.setOnClickListener(v -> {
            if (mEbussinessIndexData != null) {
                EbussinessMerchantPtypeActivity.launcher(mContext, mShopId);
            }
        });
        binding.ivRightMore.setOnClickListener(v -> {
            if (mEbussinessIndexData == null) {
                AppToast.showShort(mContext, "数据正在加载中");
            } else {
                showMoreItem(binding.publicTitleBarLayout);
            }
        });

        // The cart entry is login-gated and opens the cart for the logged-in user.
        binding.shopcarItem.setVisibility(View.VISIBLE);
        binding.shopcarItem.setOnClickListener(v -> LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                CartActivity.launcher(mContext, loginBean.id, null);
            }
        }));
    }

    /**
     * Requests the index for typeId with longitude then latitude as strings, or two empty strings
     * when no location is known; the reply arrives in the 1151073 branch.
     */
    private void loadData() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (location != null) {
            EbussinessHelper.getInStoreIndexInfo(this, typeId, "" + location.getLng(), "" + location.getLat());
        } else {
            EbussinessHelper.getInStoreIndexInfo(this, typeId, "", "");
        }
    }

    /**
     * Dispatches clicks from the condition widgets by view id. Sale and price set the status
     * directly before typeItemSelect, the more button needs a non-empty shop id in the bean, and
     * the map icon opens the shop search for mShopId.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recommend_layout) {

        } else if (id == R.id.sale_num_layout) {
            typeItemStatus = 1;
            typeItemSelect();
        } else if (id == R.id.price_level_layout) {
            typeItemStatus = 2;
            typeItemSelect();
        } else if (id == R.id.home_br_more_btn) {
            if (mEbussinessIndexData != null && mEbussinessIndexData.getShop() != null && !StringUtils.isEmptyOrNull(mEbussinessIndexData.getShop().shopid)) {
                EbussinessSupplyGoodsListActivity.launchActivity(mContext, mShopId, 0);
            }
        } else if (id == R.id.iv_instore_map) {
            InStoreSearchShopActivity.launcher(mContext, mShopId);
        } else if (id == R.id.ll_instore) {
            binding.autoRefreshLayout.finishLoading();
            if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList().size() > 0) {
                binding.autoRefreshLayout.resetLoadStatus();
            }
            // This tab holds whichever module sorts first. shopSort < prodSort, or an unset
            // prodSort, means the shop list, otherwise the product list.
            if (shopsSortFirst()) {
                typeItemStatus = 0;
            } else {
                typeItemStatus = 1;
            }
            typeItemSelect();
        } else if (id == R.id.meal_tv) {
            binding.autoRefreshLayout.finishLoading();
            if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList().size() > 0) {
                binding.autoRefreshLayout.resetLoadStatus();
            }
            if (shopsSortFirst()) {
                typeItemStatus = 1;
            } else {
                typeItemStatus = 0;
            }
            typeItemSelect();
        } else if (id == R.id.tv_praise) {
            binding.autoRefreshLayout.resetLoadStatus();
            otype = "1";
            mHomeAdapter.keyword = otype;
            isLoadMore = false;
            oTypeOrderSelect();
            setOTypeColor(binding.instoreCondition.praiseTv, binding.instoreCondition.distanceTv, binding.instoreCondition.saleNumTv);
        } else if (id == R.id.tv_distance) {
            binding.autoRefreshLayout.resetLoadStatus();
            otype = "2";
            mHomeAdapter.keyword = otype;
            isLoadMore = false;
            oTypeOrderSelect();
            setOTypeColor(binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv, binding.instoreCondition.saleNumTv);
        } else if (id == R.id.tv_sale_num) {
            binding.autoRefreshLayout.resetLoadStatus();
            otype = "3";
            mHomeAdapter.keyword = otype;
            isLoadMore = false;
            oTypeOrderSelect();
            setOTypeColor(binding.instoreCondition.saleNumTv, binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv);
        }
    }

    /**
     * Requests one page of the current tab with the current sort; the reply is handled in the
     * 1151077 branch. Unless loading more, paging restarts at 0. Shop requests send the shop
     * category ids and shopShowNum with an empty template id; product requests add the template
     * id, the product category ids, prodShowNum and lessenum. A missing category sends empty
     * strings in place of those values.
     */
    private void oTypeOrderSelect() {
        if (!isLoadMore) {
            mPageNo = 0;
        }

        showProgressDialog();

        String lng = "";
        String lat = "";
        // Latitude and longitude stay empty strings when no location has been obtained.
        if (location != null) {
            lat = "" + location.getLat();
            lng = "" + location.getLng();
        }

        if (dtype.equals("1")) {
            if (shopMoudleCat != null) {
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, "", lng, lat, "" + shopMoudleCat.getCat_id1(), "" + shopMoudleCat.getCat_id2(), ptype, shopShowNum, "", mPageNo);
            } else {
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, "", lng, lat, "", "", ptype, shopShowNum, "", mPageNo);
            }
        } else if (dtype.equals("2")) {
            if (prodModuleCat != null) {
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, prodModuleCat.getTplid(), lng, lat, "" + prodModuleCat.getCat_id1(), "" + prodModuleCat.getCat_id2(), ptype, prodShowNum, "" + prodModuleCat.getLessenum(), mPageNo);
            } else {
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, "", lng, lat, "", "", ptype, prodShowNum, "", mPageNo);
            }
        }
    }

    /**
     * The chosen label turns black and the other two gray.
     */
    private void setOTypeColor(TextView v1, TextView v2, TextView v3) {
        v1.setTextColor(mContext.getResources().getColor(R.color.black));
        v2.setTextColor(mContext.getResources().getColor(R.color.color_9c9c9c));
        v3.setTextColor(mContext.getResources().getColor(R.color.color_9c9c9c));
    }

    /**
     * Appends one page from a load-more reply. Shops and products are both wrapped as floors with
     * the InStoreShop template, the same template setInstoreProData clears on the next fresh
     * selection, and null entries are skipped. The footer shows no-more-data for an empty or
     * missing list; with a non-empty list and a module show_num of 0 or more it shows no-more-data
     * and returns before appending.
     */
    private void loadMore(InStoreIndexMoreBean data) {
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (data != null) {
            if (dtype.equals("1")) {
                if (data.getShops()!=null && data.getShops()!=null && data.getShops().size() > 0) {
                    List<EbInStoreShopDataBean> shopList = data.getShops();
                    if (shopList.size() > 0) {
                        if (shopShowNum >= 0) {
                            binding.autoRefreshLayout.showNoMoreData();
                            return;
                        } else {
                            binding.autoRefreshLayout.resetLoadStatus();
                        }
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }

                    for (int i = 0; i < shopList.size(); i++) {
                        EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                        itemData.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreShopDataBean item = shopList.get(i);
                        if (item != null) {
                            itemData.setInStoreShopBean(item);
                            mFloorList.add(itemData);
                        }
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            } else if (dtype.equals("2")) {
                if (data.getProds() != null) {
                    List<EbInStoreProdDataBean> prodtList = data.getProds();
                    if (prodtList.size() > 0) {
                        if (prodShowNum >= 0) {
                            binding.autoRefreshLayout.showNoMoreData();
                            return;
                        } else {
                            binding.autoRefreshLayout.resetLoadStatus();
                        }
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }

                    for (int i = 0; i < prodtList.size(); i++) {
                        EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                        itemData.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreProdDataBean item = prodtList.get(i);
                        if (item != null) {
                            itemData.setInStoreProdBean(item);
                            mFloorList.add(itemData);
                        }
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Replaces the listed items on a fresh selection. On page 0 it removes every
     * InStoreShop-template floor, then appends the reply's shops or products under that template
     * and scrolls the condition floor to just below the title bar. For floors [A, B, condition,
     * S1, S2], the S floors are removed and the new items follow the condition floor.
     */
    private void setInstoreProData(InStoreIndexMoreBean data) {
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (data != null && mPageNo == 0) {
            // Removal is gathered first and applied afterwards, so the index loop is not disturbed
            // by removing from the list it walks.
            List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
            for (int i = 0; i < mFloorList.size(); i++) {
                EbussinessFloorDataEntity itemData = mFloorList.get(i);
                if (itemData.getTemplate() == EBussinessTemplateType.InStoreShop.getCode()) {
                    removeList.add(itemData);
                }
            }

            for (EbussinessFloorDataEntity itemData : removeList) {
                mFloorList.remove(itemData);
            }
        }

        if (dtype.equals("1")) {
            if (data.getShops()!=null && data.getShops() != null && data.getShops().size() > 0) {
                List<EbInStoreShopDataBean> shopList = data.getShops();
                for (int i = 0; i < shopList.size(); i++) {
                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                    EbInStoreShopDataBean item = shopList.get(i);
                    if (item != null) {
                        itemData.setInStoreShopBean(item);
                        mFloorList.add(itemData);
                    }
                }
            }
        } else if (dtype.equals("2")) {
            if (data.getProds() != null) {
                List<EbInStoreProdDataBean> prodtList = data.getProds();
                for (int i = 0; i < prodtList.size(); i++) {
                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                    EbInStoreProdDataBean item = prodtList.get(i);
                    if (item != null) {
                        itemData.setInStoreProdBean(item);
                        mFloorList.add(itemData);
                    }
                }
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight + NavigationBarUtils.dpToPx(mContext, 10));
    }

    private void setInstoreTabData() {
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (module_data != null && mPageNo == 0) {
            List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
            for (int i = 0; i < mFloorList.size(); i++) {
                EbussinessFloorDataEntity itemData = mFloorList.get(i);
                if (itemData.getTemplate() == EBussinessTemplateType.InStoreShop.getCode()) {
                    removeList.add(itemData);
                }
            }

            for (EbussinessFloorDataEntity itemData : removeList) {
                mFloorList.remove(itemData);
            }
        }

        if (dtype.equals("1")) {
            if (module_data.getShop() != null && module_data.getShop().getData() != null
                    && module_data.getShop().getData().size() > 0) {
                List<EbInStoreShopDataBean> shopList = module_data.getShop().getData();
                for (int i = 0; i < shopList.size(); i++) {
                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                    EbInStoreShopDataBean item = shopList.get(i);
                    if (item != null) {
                        itemData.setInStoreShopBean(item);
                        mFloorList.add(itemData);
                    }
                }
            }
        } else if (dtype.equals("2")) {
            if (module_data.getProd() != null) {
                List<EbInStoreProdDataBean> prodtList = module_data.getProd().getData();
                for (int i = 0; i < prodtList.size(); i++) {
                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                    EbInStoreProdDataBean item = prodtList.get(i);
                    if (item != null) {
                        itemData.setInStoreProdBean(item);
                        mFloorList.add(itemData);
                    }
                }
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Switches the list to shops (0) or products (1): sets dtype, rebuilds and reattaches the
     * adapter from the current bean, restarts paging, flags the jump as programmatic, and scrolls
     * the condition floor under the bar. Because the left tab holds whichever module sorts first,
     * shops highlight the left tab only when shops sort first, and products highlight it
     * otherwise.
     */
    private void typeItemSelect() {
        if (typeItemStatus == 0) {
            dtype = "1";
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.setOrder(order);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
            mPageNo = 0;
            isScorllToPosition = true;
            binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight + NavigationBarUtils.dpToPx(mContext, 10));
            if (shopsSortFirst()) {
                setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView, binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
            } else {
                setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView, binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
            }
        } else if (typeItemStatus == 1) {
            dtype = "2";
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.setOrder(order);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
            isScorllToPosition = true;
            binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight + NavigationBarUtils.dpToPx(mContext, 10));
            mPageNo = 0;
            if (shopsSortFirst()) {
                setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView, binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
            } else {
                setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView, binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
            }
        }
    }

    /**
     * The selected tab gets 18sp text and its underline; the other tab gets 14sp and no underline.
     */
    private void setTypeTitleColor1(TextView view1, View line1, TextView view2, View line2) {
        view1.setTextSize(18);
        line1.setVisibility(View.VISIBLE);

        view2.setTextSize(14);
        line2.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hind) {
            mHomeAdapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * Balances the register in inflaterView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. This fragment also posts ShopCartEvent after a successful
     * add-to-cart, so it receives its own events too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }

    /**
     * Hiding stops the banner timer at once but releases memory only after 200 ms and only if the
     * fragment is still hidden, so a quick hide and show keeps the cache. Showing restarts the
     * timer and re-notifies the adapter.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    /**
     * Public entry that scrolls to the top and resets the scroll state.
     */
    public void onMoveToTop() {
        movieToTop();
    }

    /**
     * Clears the image loader's memory cache once the adapter exists; reloadResours re-notifies
     * the adapter when the fragment is shown again.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (mHomeAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Runs only when the host activity was cast successfully in initData. After permission and a
     * new fix, location is replaced by LocationUtils.getLastLocation() rather than the callback's
     * argument. The first index request is sent right after this call, so it uses the earlier
     * last-known location.
     */
    private void startLbs() {
        if (mainActivity != null) {
            PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                        @Override
                        public void Success(TencentLocation location) {
                            InStoreHomeMode2Fragment.this.location = LocationUtils.getLastLocation();
                        }

                        @Override
                        public void Error() {

                        }
                    });
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Handles every network reply by its integer code in wat. In each branch loadTag "500" leads
     * to the success path and "-1" to a network-error toast, and any other tag is treated as a
     * failure whose message comes from data or json.
     */
    @Override
    public void dispatchNetResponse(String loadTag, int wat, String json, Object data) {
        switch (wat) {
            // Index reply. The duplicate filter and the loading views are reset in every case.
            // Success hands the bean to dispatchData, or shows the no-data view when it is null.
            // Tag "508" parses contact info from the json message, opens the contact screen with
            // its phone number and finishes the host activity.
            case 1151073:
                mMap.clear();
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                if (loadTag.equals("500")) {
                    if (data != null) {
                        dispatchData((EbussinessIndexBean) data);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (loadTag.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                        }
                    });
                } else if (loadTag.equals("508")) {
                    ContactMerchBean mChinfo = null;
                    mChinfo = (ContactMerchBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", json), ContactMerchBean.class);
                    if (mChinfo != null) {
                        ContactMerchantActivity.launcher(mContext, mChinfo.getTel());
                    }
                    mActivity.finish();
                } else {
                    if (data != null) {
                        binding.loadDataView.showFailureMsg(data.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.showFailure();
                    // For other failures the retry button re-runs loadData.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }
                break;
            // Add-to-cart reply: on success it toasts, posts ShopCartEvent for other subscribers
            // and refreshes the count; the 1151058 branch does the same without the direct
            // refresh.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(loadTag)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else if ("-1".equals(loadTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), data);
                }
                break;
            case 1151058:
                cancelProgressDialog();
                if ("500".equals(loadTag)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(loadTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), data);
                }
                break;
            // Supply goods list reply, parsed from the json message. A parsed list goes to
            // setProData; otherwise the toast appears only for page 0 and the footer shows the
            // load failure.
            case 1151056: {
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                EbSupplyGoodsListBean mSupplyGoodsListBean = (EbSupplyGoodsListBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", json), EbSupplyGoodsListBean.class);
                if (mSupplyGoodsListBean != null) {
                    setProData(mSupplyGoodsListBean.getProdlist());
                } else if ("-1".equals(loadTag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (mPageNo == 0) {
                        if (data != null && !StringUtils.isEmptyOrNull(data.toString())) {
                            AppToast.showShort(mActivity, data.toString());
                        } else {
                            AppToast.showShort(mActivity, "暂无数据");
                        }
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
            }
            // Page reply from oTypeOrderSelect: on success, isLoadMore picks append or replace. A
            // failed load-more rolls mPageNo back, so the next load-more asks for the same page
            // again: if page 2 fails, mPageNo becomes 1 and the next onLoadMore raises it to 2.
            case 1151077:
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                if ("500".equals(loadTag)) {
                    if (data != null && data instanceof InStoreIndexMoreBean) {
                        InStoreIndexMoreBean mSupplyGoodsListBean = (InStoreIndexMoreBean) data;
                        if (isLoadMore) {
                            loadMore(mSupplyGoodsListBean);
                        } else {
                            setInstoreProData(mSupplyGoodsListBean);
                        }
                    }
                } else if ("-1".equals(loadTag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (isLoadMore && mPageNo > 0) {
                        mPageNo--;
                    }
                } else {
                    if (mPageNo == 0) {
                        if (data != null && !StringUtils.isEmptyOrNull(data.toString())) {
                            AppToast.showShort(mActivity, data.toString());
                        } else {
                            AppToast.showShort(mActivity, "暂无数据");
                        }
                    }
                    if (isLoadMore && mPageNo > 0) {
                        mPageNo--;
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
            case 1151032: //  购物车数量
                if (loadTag.equals("500")) {
                    if (data != null) {
                        ShopCarCountBean mShopcarCount = (ShopCarCountBean) data;
                    }
                }
                break;
            // Applies the acknowledged shop action from mMakeType. collect_count is a string: it
            // is parsed, raised or lowered by one, floored at 0 and written back, so "7" with
            // mMakeType 3 becomes "6" and "0" stays "0"; a count that fails to parse is left
            // unchanged. like_count is numeric and is floored at 0 the same way. The adapter is
            // re-notified afterwards.
            case 1150993: //  商户收藏、点赞
                if ("500".equals(loadTag)) {
                    AppToast.showShort(mContext, Messages.operateSuccess());
                    if (mEbussinessIndexData != null) {
                        if (mMakeType == 1) {
                            mEbussinessIndexData.getShop().collect = 1;
                            try {
                                int currentCount = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                currentCount += 1;
                                mEbussinessIndexData.getShop().collect_count = "" + currentCount;
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (mMakeType == 3) {
                            mEbussinessIndexData.getShop().collect = 0;
                            try {
                                int currentCount = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                currentCount -= 1;
                                if (currentCount < 0) {
                                    currentCount = 0;
                                }
                                mEbussinessIndexData.getShop().collect_count = "" + currentCount;
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (mMakeType == 2) {
                            mEbussinessIndexData.getShop().like_count++;
                            mEbussinessIndexData.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (mMakeType == 4) {
                            mEbussinessIndexData.getShop().like_count--;
                            if (mEbussinessIndexData.getShop().like_count < 0) {
                                mEbussinessIndexData.getShop().like_count = 0;
                            }
                            mEbussinessIndexData.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.unlikeSuccess());
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(loadTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.requestFailed(), json);
                }
                break;
            // Coupon list reply: opens the coupon popup with the shop's first-buy information.
            // Claiming a coupon stores its id and requests it with user id "0" when logged out;
            // the answer comes back in the 1151046 branch.
            case 1151043:
                cancelProgressDialog();
                if (loadTag.equals("500")) {
                    if (data != null) {
                        mCouponPopWindow = CouponHelper.showOrderPopupWithTime(mActivity, (List<EbProdCouponBean>) data, mEbussinessIndexData.getShop().getFirst_buy(), mEbussinessIndexData.getShop().getFirst_buy_end(),
                                mShopId, binding.autoRefreshLayout, new CouponPopup2.CouponCallback() {
                                    @Override
                                    public void getCoupon(EbProdCouponBean bean) {
                                        currentCouponId = bean.getId();
                                        showProgressDialog();
                                        EbCouponHelper.getEcommerceGetShopCoupon(InStoreHomeMode2Fragment.this, mLoginBean == null ? "0" : mLoginBean.id, mShopId,
                                                currentCouponId);
                                    }
                                });
                    } else {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    }
                } else if (loadTag.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), data);
                }
                break;
            case 1151046: // 领取店铺优惠券
                cancelProgressDialog();
                if ("500".equals(loadTag)) {
                    // Marks the coupon claimed through the callback above as used inside the open
                    // popup.
                    mCouponPopWindow.markCouponUsed(currentCouponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(loadTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds products two per floor under the SHOPPROLISTITEM template, skipping ids already in
     * mMap. On page 0, old floors of that template are removed first and the list scrolls to the
     * condition floor. If the last floor already holds that template with one item or fewer, the
     * first new product tops it up. With a last floor of one item and five new products, product 0
     * joins it, then floors {1, 2} and {3, 4} are added.
     */
    private void setProData(List<EbProdListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mPageNo == 0) {
            List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
            for (int i = 0; i < mFloorList.size(); i++) {
                EbussinessFloorDataEntity itemData = mFloorList.get(i);
                if (itemData.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                    removeList.add(itemData);
                }
            }

            for (EbussinessFloorDataEntity itemData : removeList) {
                mFloorList.remove(itemData);
            }
            binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight);
        }

        List<EbProdListBean> newList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!mMap.containsKey(data.get(i).id)) {
                mMap.put(data.get(i).id, data.get(i).id);
                newList.add(data.get(i));
            }
        }

        int end = newList.size();
        // i advances only inside the loop body, by up to three places per pass, and a pass that
        // collects nothing adds no floor.
        for (int i = 0; i < end; ) {
            if (i == 0) {
                EbussinessFloorDataEntity lastData = mFloorList.get(mFloorList.size() - 1);
                if (lastData.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                    if (lastData.getProList().size() <= 1) {
                        lastData.getProList().add(newList.get(i));
                        i++;
                    }
                }
            }

            EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
            itemData.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
            List<EbProdListBean> itemList = new ArrayList<>();

            if (i < end) {
                itemList.add(newList.get(i));
                i++;
            }
            if (i < end) {
                itemList.add(newList.get(i));
                i++;
            }

            if (itemList.size() >= 1) {
                itemData.setProList(itemList);
                mFloorList.add(itemData);
            }
        }

        // Paging follows the raw reply size, duplicates included: 10 or more items advance mPageNo
        // and keep load-more enabled.
        if (data != null && !data.isEmpty()) {
            if (data.size() >= PAGE_DATA_COUNT) {
                mPageNo = mPageNo + 1;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Receives the shop like and collect replies sent with this handler. It closes the progress
     * dialog and unwraps NetStatus, passing info as loadTag and reponseTag as the code, so the
     * reply is handled in dispatchNetResponse; messages with what 1 and 2 are forwarded the same
     * way.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
			cancelProgressDialog();
			NetStatus data = (NetStatus) msg.obj;
			switch (msg.what) {
                case 1:
                    dispatchNetResponse(data.info, data.reponseTag, data.json, data.object);
                    break;
                case 2:
                    dispatchNetResponse(data.info, data.reponseTag, data.json, data.object);
                    break;
                default:
                    break;
            }
        }
    };

    private void showInstoreTitleTab(String name1, String name2) {
        if (shopSort != 0 && prodSort != 0) {
            if (shopSort < prodSort) {
                binding.instoreCondition.instoreTv.setText(name1);
                binding.instoreCondition.mealTv.setText(name2);

                binding.instoreCondition.instoreTv.setTextSize(18);
                binding.instoreCondition.instoreView.setVisibility(View.VISIBLE);

                binding.instoreCondition.mealTv.setTextSize(14);
                binding.instoreCondition.mealView.setVisibility(View.GONE);
            } else {
                binding.instoreCondition.instoreTv.setText(name2);
                binding.instoreCondition.mealTv.setText(name1);

                binding.instoreCondition.instoreTv.setTextSize(18);
                binding.instoreCondition.instoreView.setVisibility(View.VISIBLE);

                binding.instoreCondition.mealTv.setTextSize(14);
                binding.instoreCondition.mealView.setVisibility(View.GONE);
            }
        } else {
            if (shopSort == 0) {
                binding.instoreCondition.instoreTv.setVisibility(View.GONE);

                binding.instoreCondition.mealTv.setTextSize(18);
                binding.instoreCondition.mealView.setVisibility(View.VISIBLE);
                binding.instoreCondition.mealTv.setText(name1);
            }
        }
    }

    private void getShopCarCount() {
    }

    /**
     * Whether the shop section holds the left tab: it sorts before the products, or the product
     * section has no sort (0).
     */
    private boolean shopsSortFirst() {
        return shopSort < prodSort || prodSort == 0;
    }
}

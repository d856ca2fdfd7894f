/*
 * Shows one shop's in-store home page as a scrolling list of floors held by
 * EbussinessFloorAdapter5 inside an AutoRefreshLayout. Index data comes either from the fragment
 * arguments or from EbussinessHelper.getInStoreIndexInfo, and dispatchData turns it into floors
 * plus the tab and sort state. Every network reply comes back through dispatchNetResponse, keyed
 * by its request tag. Shared fields decide which request is sent and how its reply is merged into
 * the adapter's floor list: dtype and typeItemStatus (shops or products), otype (sort), mPageNo
 * with isLoadMore (paging) and takeawayScreenPosition (the condition floor). initWidget reads the
 * arguments and colours that initData sets, so initData has to run first.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import app.ebusiness.EbussinessFloorAdapter5;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import popup.CouponPopup2;
import app.binding.InstoreHomeBinding;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * @Description: 逛下店铺首页
 */

public class InStoreHomeFragment extends BaseBindingFragment implements View.OnClickListener {
    /**
     * Taken from the "detailId" argument and sent as the id in every getInStoreIndexInfo request
     * made by loadData.
     */
    private String typeId;
    /**
     * Created empty in initRecycleView. Its floor list, returned by getmFloorList, is the one list
     * that setInstoreProData, loadMore and setProData change in place before they notify the
     * layout.
     */
    private EbussinessFloorAdapter5 mHomeAdapter;
    private HomeResultBean mHomeData;
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * Main-thread handler that runs two delayed jobs: restoring the title bar 200 ms after a touch
     * ends, and releasing resources 200 ms after the fragment is hidden.
     */
    private Handler handler = new Handler();
    /**
     * Product ids seen so far, each mapped to itself. setProData uses it to drop products already
     * shown on an earlier page, and dispatchData seeds it with the liked products. It is cleared
     * on pull-to-refresh, on every index reply, and when getProList asks for page 0.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Null until dispatchData finds a product section and copies its shop id. It is then passed to
     * every request, launcher and search screen that needs the current shop.
     */
    private String mShopId;
    /**
     * Last cached location. startLbs overwrites it once a fresh fix arrives, and loadData and
     * oTypeOrderSelect turn its longitude and latitude into request strings, or empty strings when
     * it is null.
     */
    LocationEntity location;
    private boolean hind = false;
    /**
     * The current index payload. The menu, like, collect and coupon paths all read getShop() from
     * it, which is why the more button refuses to open while it is still null.
     */
    private EbussinessIndexBean mEbussinessIndexData;
    private BaseActivity mainActivity;
    /**
     * Module data of the first floor, captured by dispatchData. Only the first floor is ever read.
     */
    private EbussinessFloorModuleDataEntity module_data;
    /**
     * Category block of the product section. oTypeOrderSelect reads its tplid, category ids and
     * lessenum when dtype is "2".
     */
    private EbInStoreProdModuleCatBean prodModuleCat;
    /**
     * Category block of the shop section. oTypeOrderSelect reads its two category ids when dtype
     * is "1"; if it is null, empty strings are sent instead.
     */
    private ModuleCatBean shopMoudleCat;
    /**
     * Starting value of orderType. initWidget overwrites orderType with 1 before the condition bar
     * is first drawn.
     */
    private final int DEF_ORDERTYPE = 2;
    /**
     * Zero-based page index for the in-store list and the supply product list. A refresh, a tab
     * switch or a new sort without load-more resets it to 0. onLoadMore adds one before
     * requesting, and setProData advances it after a full page.
     */
    private int mPageNo = 0;
    /**
     * Vertical distance scrolled since the top, summed from the dy values of onScrolled. It is set
     * to 0 whenever the list cannot scroll further up, so rounding drift does not build up.
     */
    private int scrollHeight = 0;
    /**
     * Scroll distance after which the back-to-top button appears: 1.5 screen heights, so a 1920 px
     * screen gives 2880 px.
     */
    private int mMaxHeight = 0;
    /**
     * Pending shop action for the collect/like reply: 1 collect, 2 like, 3 uncollect, 4 unlike.
     * zan and collect set it just before the request, and case 1150993 is the only place that
     * reads it.
     */
    private int mMakeType = 0;
    /**
     * Title bar height minus 10 dp. It is used as the offset when scrolling the condition floor
     * under the bar; tab switches add the 10 dp back.
     */
    private int tbarHeight;
    private LoginBean mLoginBean;
    /**
     * Index of the first InStoreCondition floor in the adapter list, or -1 when there is none.
     * onScrolled compares the top child's tag with it to decide whether the sticky condition bar
     * is shown.
     */
    private int takeawayScreenPosition = -1;
    private int typeItemStatus = 0;    //选择店铺还是商品：0店铺；1商品
    //------抽出顶部悬浮的折扣优惠等使用的变量
    private int orderType = DEF_ORDERTYPE;
    private int order = 0;    //order等于1为升序，0为降序
    /**
     * Product type taken from the product module category and forwarded with every
     * getInStoreIndexMore request, whether shops or products are listed.
     */
    private String ptype;
    private String dtype = "1";//	展示商品还是店铺 1=店铺2=商品
    /**
     * Sort key for the in-store list: "1" for praise, "2" for distance, "3" for sales. Every
     * change is mirrored into the adapter's keyword field.
     */
    private String otype = "1";
    /**
     * Badge created in initWidget and attached to the cart item view.
     */
    QBadgeView shopcarNumberBadge;
    private InstoreHomeBinding binding;
    /**
     * A value of 0 or more means the shop section is capped: loadMore then drops any further
     * non-empty page and marks the list finished.
     */
    private int shopShowNum = -1;//控制店铺展示出来的个数
    /**
     * Same rule as shopShowNum, applied to product pages in loadMore.
     */
    private int prodShowNum = -1;//控制商品展示出来的个数
    private int shopSort = 0;//控制店铺展示的排序
    private int prodSort = 0;//控制商品展示的排序
    /**
     * Set just before a programmatic scroll. The next onScrolled then forces the opaque title
     * style once and clears the flag, instead of fading the bar by scroll distance.
     */
    private boolean isScorllToPosition = false;//是不是在悬浮的位置


    /**
     * Packs the id and the optional preloaded index bean under the keys that initData reads back.
     * Passing a null bean makes initWidget load the index from the network.
     */
    public static InStoreHomeFragment getInstance(String detailId, EbussinessIndexBean mJsonBean) {
        InStoreHomeFragment ebFragment = new InStoreHomeFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("detailId", detailId);
        mBundle.putSerializable("detailObj", mJsonBean);
        ebFragment.setArguments(mBundle);
        return ebFragment;
    }

    @Override
    public View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
            Bundle paramBundle) {
        // Inflated without a parent, so the returned root gets its layout params from the
        // container the fragment system adds it to.
        binding = InstoreHomeBinding.inflate(paramLayoutInflater, null, false);
        RelativeLayout root = binding.getRoot();
        // Registration here is paired with unregister in onDestroyView. Registering twice without
        // a matching unregister would throw in EventBus, so both ends must stay together.
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Reads the logged-in user once. The coupon request sends "0" when this is null, and the
        // recent-shop record sends an empty id.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mainActivity = (BaseActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        // Scales the screen height by 1.5 and truncates; for example 2340 px becomes 3510 px for
        // mMaxHeight.
        mMaxHeight = (int) ((float) NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        Bundle mBundle = getArguments();
        typeId = mBundle.getString("detailId");
        mEbussinessIndexData = (EbussinessIndexBean) mBundle.getSerializable("detailObj");
        // Both colours must be set before initWidget calls setTypeTitleVisible and
        // setTypeTitleColor, otherwise the condition labels are painted with 0, a transparent
        // colour.
        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();
        //隐藏销量布局
        binding.supplyCondition.saleNumLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget(View inflaterView) {
        // Falls back to the application's home result in case initData left it null.
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        // The supply condition bar starts hidden; onScrolled keeps it hidden and only toggles the
        // in-store condition bar.
        binding.supplyCondition.contentRoot.setVisibility(View.GONE);
        // Setting orderType to 1 here makes setTypeTitleVisible draw the grey, unchecked price
        // arrow, because only orderType 3 shows an up or down arrow.
        orderType = 1;
        setTypeTitleVisible(binding.supplyCondition.recommendView, binding.supplyCondition.priceLevelView,
                binding.supplyCondition.saleNumView);
        setTypeTitleColor(binding.supplyCondition.recommendTv, binding.supplyCondition.priceLevelTv,
                binding.supplyCondition.saleNumTv);
        //拿到上次缓存的地址
        location = LocationUtils.getLastLocation();
        // The location request is asynchronous, so the first loadData below still uses the cached
        // location read on the line above.
        startLbs();
        // Descending order (0) is also pushed to the adapter when initRecycleView runs next.
        order = 0;
        // Badge is built from the application context so it does not hold on to this fragment's
        // activity.
        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.d(binding.shopcarItem);

        // Title bar and list are set up before any data is dispatched, because dispatchData relies
        // on the adapter created by initRecycleView.
        initTitleBar();
        initRecycleView();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieToTop();
            }
        });
        binding.supplyCondition.saleNumLayout.setOnClickListener(this);
        binding.supplyCondition.priceLevelLayout.setOnClickListener(this);
        binding.supplyCondition.homeBrMoreBtn.setOnClickListener(this);
        binding.supplyCondition.recommendLayout.setOnClickListener(this);
        binding.ivInstoreMap.setOnClickListener(this);
        binding.instoreCondition.llInstore.setOnClickListener(this);
        binding.instoreCondition.mealTv.setOnClickListener(this);
        binding.instoreCondition.praiseTv.setOnClickListener(this);
        binding.instoreCondition.distanceTv.setOnClickListener(this);
        binding.instoreCondition.saleNumTv.setOnClickListener(this);
        // With no preloaded bean the page shows a loader and asks the server; the reply arrives as
        // tag 1151073. With a bean the page renders at once, after clearing mMap just as the
        // network path does.
        if (mEbussinessIndexData == null) {
            binding.loadDataView.showLoading();
            loadData();
        } else {
            mMap.clear();
            binding.loadDataView.hideAll();
            binding.autorefreshLayout.finishLoading();
            binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
            dispatchData(mEbussinessIndexData);
        }
    }

    private void initRecycleView() {
        mHomeData = mAppcation.getHomeResult();
        binding.autorefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0f));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // The adapter starts with no floors. Because it exists from here on, dispatchData always
        // takes its rebuild branch and calls buildFloors instead of creating a new adapter.
        mHomeAdapter = new EbussinessFloorAdapter5(mContext, null, null, getChildFragmentManager());
        mHomeAdapter.setShopId(mShopId);
        binding.autorefreshLayout.setAdapter(mHomeAdapter);
        mHomeAdapter.setOrder(order);

        // Opens the coupon flow: asks for the shop's coupons with the user id or an empty id. The
        // reply under tag 1151043 builds the popup.
        mHomeAdapter.setPopWindowListener(new EbussinessFloorAdapter5.PopWindowListener() {
            @Override
            public void popWindow() {
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(InStoreHomeFragment.this, mShopId,
                        loginBean != null ? loginBean.id : "");
            }
        });
        // Both plain and group-buy clicks open the goods detail page with the current shop id and
        // the product id; a null item is ignored.
        mHomeAdapter.setProductClickListener(new EbussinessFloorAdapter5.ProdActionListener() {
            @Override
            public void onItemclick(EbProdListBean item) {
                if (item != null) {
                    Intent mIntent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mIntent.putExtra("shopId", mShopId);
                    mIntent.putExtra("goodsId", item.id);
                    startActivity(mIntent);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean item) {
                if (item != null) {
                    Intent mIntent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mIntent.putExtra("shopId", mShopId);
                    mIntent.putExtra("goodsId", item.id);
                    startActivity(mIntent);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean item) {
                if (item == null) {
                    return;
                }
                // Products with attr_flag 1 or 2 open the detail page with pop=1 instead of being
                // added directly. Every other product goes through login and is then added with
                // quantity 1.
                if (item.attr_flag == 1 || item.attr_flag == 2) {
                    //有属性时，直接跳到详情页面
                    Intent mIntent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mIntent.putExtra("shopId", mShopId);
                    mIntent.putExtra("goodsId", item.id);
                    mIntent.putExtra("pop", 1);
                    startActivity(mIntent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            showProgressDialog();
                            EbussinessHelper.addSupplyCart(InStoreHomeFragment.this, mShopId,
                            loginBean.id, item.id, null, 1);
                        }
                    });
                }
            }
        });
        // screenType 0 and 1 switch between the shop and product tabs. 2, 3 and 4 pick praise,
        // distance and sales sort (otype "1", "2", "3") and reload page 0, because isLoadMore is
        // cleared first.
        mHomeAdapter.setScreenTypeListener(new EbussinessFloorAdapter5.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int screenType) {
                if (screenType < 2) {
                    binding.autorefreshLayout.finishLoading();
                    // The load-more footer is reset only when floors exist, so an empty page keeps
                    // its finished state.
                    if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList().size() > 0) {
                        binding.autorefreshLayout.resetLoadStatus();
                    }
                    typeItemStatus = screenType;
                    typeItemSelect();
                } else {
                    if (screenType == 2) {
                        otype = "1";
                        mHomeAdapter.keyword = otype;
                        setOTypeColor(binding.instoreCondition.praiseTv, binding.instoreCondition.distanceTv, binding.instoreCondition.saleNumTv);
                    } else if (screenType == 3) {
                        otype = "2";
                        mHomeAdapter.keyword = otype;
                        setOTypeColor(binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv, binding.instoreCondition.saleNumTv);
                    } else if (screenType == 4) {
                        otype = "3";
                        mHomeAdapter.keyword = otype;
                        setOTypeColor(binding.instoreCondition.saleNumTv, binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv);
                    }
                    isLoadMore = false;
                    binding.autorefreshLayout.resetLoadStatus();
                    oTypeOrderSelect();
                }
            }
        });
        // onLoadMore advances the page before calling oTypeOrderSelect. isLoadMore being true
        // stops that method from resetting the page, and the reply is appended by loadMore.
        // onRefresh reloads the whole index.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mPageNo = mPageNo + 1;
                oTypeOrderSelect();
            }

            @Override
            public void onRefresh() {
                mPageNo = 0;
                mMap.clear();
                loadData();
            }
        });
        // Compares each move with the down position. A positive difference hides the title bar
        // while the back-to-top button is hidden. On release, the bar comes back after 200 ms
        // unless a refresh is running. Returning false lets the RecyclerView still receive every
        // event.
        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY, moveY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) motionEvent.getY();
                        if (moveY - downY > 0) {
                            //向上滑动
                            if (binding.meanUp.getVisibility() == View.GONE) {
                                binding.publicTitleBarLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autorefreshLayout.isRefreshing()) {
                                    binding.publicTitleBarLayout.setVisibility(View.GONE);
                                } else {
                                    binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 200);
                        break;
                }
                return false;
            }
        });
        // The title bar fades in over this scroll distance, 100 dp in pixels, for example 300 px
        // at density 3.
        final float amountCritical = NavigationBarUtils.dpToPx(mContext, 100f);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                mHomeAdapter.setScrollstate(i);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View contentView = binding.autorefreshLayout.getRecyclerView();
                // At the very top the running sum is reset, so the fade always starts from fully
                // transparent there.
                if (!contentView.canScrollVertically(-1)) {
                    scrollHeight = 0;
                }
                int tag = -1;
                // The top child's tag is read as a floor index. With no tag, -1 keeps the sticky
                // condition bar hidden.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    tag = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                }
                // The sticky in-store condition bar is shown only after the condition floor has
                // reached the top, and never when the page has no such floor
                // (takeawayScreenPosition -1).
                if (tag >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                    binding.supplyCondition.contentRoot.setVisibility(View.GONE);
                    binding.instoreCondition.container.setVisibility(View.VISIBLE);
                } else {
                    binding.supplyCondition.contentRoot.setVisibility(View.GONE);
                    binding.instoreCondition.container.setVisibility(View.GONE);
                }
                scrollHeight = scrollHeight + dy;
                // Back-to-top appears only past 1.5 screen heights of accumulated scroll.
                if (scrollHeight > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                if (!isScorllToPosition) {
                    // Linear fade: with a 300 px threshold, a scroll of 150 gives alpha 0.5, and
                    // 290 gives 0.967, which is snapped to 1. Past the threshold the bar switches
                    // to the dark icons and the opaque search box.
                    if (scrollHeight <= amountCritical) {
                        float alpha = (float) scrollHeight / amountCritical;
                        binding.titleBarBg.setAlpha(alpha > 0.95f ? 1f : alpha);
                        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
                        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
                        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
                        binding.ivInstoreMap.setImageResource(R.mipmap.instore_map_w);
                        int color = Color.parseColor("#A1FFFFFF");
                        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20f);
                        DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0,
                                radius, radius, radius, radius);
                        Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
                        drawable.setTint(Color.parseColor("#8d8d8d"));
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5f));
                    } else {
                        binding.titleBarBg.setAlpha(1f);
                        binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                        binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                        binding.ivInstoreMap.setImageResource(R.mipmap.instore_map);
                        int color = Color.parseColor("#f1f1f1");
                        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20f);
                        DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0,
                                radius, radius, radius, radius);
                        Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
                        drawable.setTint(Color.parseColor("#8d8d8d"));
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5f));
                        binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
                    }
                } else {
                    binding.titleBarBg.setAlpha(1f);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                    binding.ivInstoreMap.setImageResource(R.mipmap.instore_map);
                    int color = Color.parseColor("#f1f1f1");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20f);
                    DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0,
                            radius, radius, radius, radius);
                    Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
                    drawable.setTint(Color.parseColor("#8d8d8d"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5f));
                    binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
                    isScorllToPosition = false;
                }

            }
        });
    }

    private void initTitleBar() {
        // With a translucent status bar, the bar also covers the status bar. For example 50 dp is
        // 150 px at density 3; with a 72 px status bar that gives 222, and after the 10 dp (30 px)
        // cut on the following line tbarHeight is 192.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height =
                    NavigationBarUtils.dpToPx(mContext, 50f) + NavigationBarUtils.getStatusBarHeight(mContext);
            tbarHeight = NavigationBarUtils.dpToPx(mContext, 50f) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50f);
            tbarHeight = NavigationBarUtils.dpToPx(mContext, 50f);
        }
        tbarHeight = tbarHeight - NavigationBarUtils.dpToPx(mContext, 10f);

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
        Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        drawable.setTint(Color.parseColor("#FFFFFF"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5f));
        int color = Color.parseColor("#A1FFFFFF");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20f);
        DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0,
                radius, radius, radius, radius);
        // Search opens within this shop. The id is null if index data has not arrived yet.
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                ActivityLauncher.startActivityWithBundle(mContext, InStoreSearchActivity.class, bundle);
            }
        });
        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEbussinessIndexData != null) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, mShopId);
                }
            }
        });
        // showMoreItem reads getShop() straight away, so a toast is shown instead while the index
        // is still loading.
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEbussinessIndexData == null) {
                    AppToast.showShort(mContext, "\u6570\u636e\u6b63\u5728\u52a0\u8f7d\u4e2d");
                    return;
                }
                showMoreItem(binding.publicTitleBarLayout);
            }
        });
        binding.shopcar.setVisibility(View.VISIBLE);
        // The cart opens only after login succeeds, using the returned user id.
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        CartActivity.launcher(mContext, loginBean.id, null);
                    }
                });
            }
        });
    }


    /**
     * Scrolls to the first floor and zeroes the scroll sum, so the title bar fade restarts from
     * the top on the next scroll.
     */
    private void movieToTop() {
        binding.autorefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }


    /**
     * Stores the index bean, reads section metadata from the first floor only, rebuilds the
     * adapter floors, picks the active tab from the two sort values, finds the condition floor and
     * resets paging. The caller must pass a non-null bean.
     */
    private void dispatchData(EbussinessIndexBean jsonBean) {
        this.mEbussinessIndexData = jsonBean;
        String firstTitle = "";
        String seondTitle = "";
        if (mEbussinessIndexData.getFloor_data() != null && mEbussinessIndexData.getFloor_data().size() > 0) {
            module_data = mEbussinessIndexData.getFloor_data().get(0).getModule_data();
            EbInStoreShopEntity shop = mEbussinessIndexData.getFloor_data().get(0).getModule_data().getShop();
            // The shop section supplies its category, cap, sort and tab title only when it has a
            // data list. Otherwise its fields keep earlier values: -1 and 0 on first use.
            if (shop != null && shop.getData() != null) {
                shopMoudleCat = shop.getModule_cat();
                shopShowNum = shop.getShow_num();
                shopSort = shop.getSort();
                firstTitle = shop.getTname();
            }
            EbInStoreProdEntity prod = mEbussinessIndexData.getFloor_data().get(0).getModule_data().getProd();
            // The shop id comes from the product section, so a page without products leaves
            // mShopId unchanged. The shop is also recorded as recently visited for the user, or
            // for an empty id.
            if (prod != null && prod.getData() != null) {
                ptype = prod.getModule_cat().getPtype();
                mShopId = prod.getModule_cat().getShopid();
                CouponHelper.recordRecentShop(mLoginBean != null ? mLoginBean.id : "", mShopId);
                prodModuleCat = prod.getModule_cat();
                prodShowNum = prod.getShow_num();
                prodSort = prod.getSort();
                seondTitle = prod.getTname();
            }
        }
        SkinTheme.getInstance().loadSkinConfig();
        binding.autorefreshLayout.finishLoading();
        //拿出点赞的产品列表
        if (mEbussinessIndexData.getProd_data() != null && mEbussinessIndexData.getProd_data().getLike() != null &&
                !mEbussinessIndexData.getProd_data().getLike().isEmpty()) {
            // Liked product ids go into mMap so setProData will not list them again.
            for (int i = 0; i < mEbussinessIndexData.getProd_data().getLike().size(); i++) {
                EbProdListBean entity = mEbussinessIndexData.getProd_data().getLike().get(i);
                mMap.put(entity.id, entity.id);
            }
        }

        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessFloorAdapter5(mContext, mEbussinessIndexData,
                    mEbussinessIndexData.getFloor_data(), getChildFragmentManager());
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // The adapter's timer is stopped before the rebuild; any exception it throws is
            // ignored so the rebuild still runs.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autorefreshLayout.getRecyclerView().removeAllViews();
            // The lower non-zero sort wins the left tab. For example shopSort 1 and prodSort 2
            // select shops (status 0, dtype "1"); 3 and 2 select products and swap the titles.
            // Equal sorts fall to products. Only the zero-sort branches restyle the tab labels.
            if (shopSort != 0 && prodSort != 0) {
                if (shopSort < prodSort) {
                    typeItemStatus = 0;
                    dtype = "1";
                    binding.instoreCondition.instoreTv.setText(firstTitle);
                    binding.instoreCondition.mealTv.setText(seondTitle);
                } else {
                    typeItemStatus = 1;
                    dtype = "2";
                    binding.instoreCondition.instoreTv.setText(seondTitle);
                    binding.instoreCondition.mealTv.setText(firstTitle);
                }
            } else if (shopSort == 0) {
                typeItemStatus = 1;
                dtype = "2";
                binding.instoreCondition.instoreTv.setText(firstTitle);
                binding.instoreCondition.mealTv.setText(seondTitle);
                setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView,
                        binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
            } else if (prodSort == 0) {
                typeItemStatus = 0;
                dtype = "1";
                binding.instoreCondition.instoreTv.setText(firstTitle);
                binding.instoreCondition.mealTv.setText(seondTitle);
                setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView,
                        binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
            }
            // The adapter receives the status before buildFloors so that the rebuilt floors match
            // the chosen tab.
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        }
        // Searched after the rebuild, because the floor order can change between loads. The first
        // InStoreCondition floor wins.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> mFloor = mHomeAdapter.getmFloorList();
        if (mFloor != null) {
            for (int i = 0; i < mFloor.size(); i++) {
                if (mFloor.get(i).getTemplate() == EBussinessTemplateType.InStoreCondition.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        mPageNo = 0;
        // With no floors the footer shows a finished state with an empty label and the timer stays
        // stopped. Otherwise paging is re-armed and the timer restarts.
        if (mEbussinessIndexData.getFloor_data() == null || mEbussinessIndexData.getFloor_data().size() == 0) {
            binding.autorefreshLayout.showNoMoreData();
            binding.autorefreshLayout.setLoadMoreFinishLabel("");
        } else {
            binding.autorefreshLayout.resetLoadStatus();
            mHomeAdapter.startTimer();
        }
    }

    /**
     * The reply comes back as tag 1151073 in dispatchNetResponse. Coordinates are sent as
     * longitude then latitude, or as empty strings when no location is cached.
     */
    private void loadData() {
        LoginBean lBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (location != null) {
            EbussinessHelper.getInStoreIndexInfo(InStoreHomeFragment.this, typeId, "" + location.getLng(), "" + location.getLat());
        } else {
            EbussinessHelper.getInStoreIndexInfo(InStoreHomeFragment.this, typeId, "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer runs only while the fragment is visible; onHiddenChanged handles the hidden
        // case itself.
        if (!hind) {
            mHomeAdapter.startTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent shopCartEvent) {
    }

    private boolean isLoadMore;

    /**
     * Routes every reply by its request tag. code is compared with "500", "-1" and, for the index
     * reply, "508", and object holds the parsed payload when there is one.
     */
    @Override
    public void dispatchNetResponse(String code, int what, String json, Object object) {
        int totalCounnt = 0;
        switch (what) {
            // Index reply. mMap is cleared before dispatchData reseeds it. "500" with a payload
            // renders the page, and without a payload shows the empty view. "508" opens the
            // merchant contact screen with the parsed phone number and closes the activity. Any
            // other code shows the failure view, whose retry calls loadData.
            case 1151073:
                mMap.clear();
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                if (code.equals("500")) {
                    if (object != null) {
                        dispatchData((EbussinessIndexBean) object);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                        }
                    });
                } else if (code.equals("508")) {
                    String loadingJson = AppHelper.getJsonMessageOr(mContext, "", json);
                    ContactMerchBean bean = (ContactMerchBean) JsonUtils.fromJson2(loadingJson, ContactMerchBean.class);
                    if (bean != null) {
                        ContactMerchantActivity.launcher(mContext, bean.getTel());
                    }
                    mActivity.finish();
                } else {
                    if (object != null) {
                        binding.loadDataView.showFailureMsg(object.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }
                break;
            // Collect/like reply. It adjusts the local shop counters according to mMakeType and
            // then redraws. collect_count is a string, so "12" becomes "13". A parse failure
            // leaves the count unchanged but still flips the collect flag. Uncollect and unlike
            // never go below 0.
            case 1150993:
                if ("500".equals(code)) {
                    if (mEbussinessIndexData != null) {
                        if (mMakeType == 1) {
                            mEbussinessIndexData.getShop().collect = 1;
                            try {
                                totalCounnt = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                totalCounnt = totalCounnt + 1;
                                mEbussinessIndexData.getShop().collect_count = totalCounnt + "";
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (mMakeType == 3) {
                            mEbussinessIndexData.getShop().collect = 0;
                            try {
                                totalCounnt = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                totalCounnt = totalCounnt - 1;
                                if (totalCounnt < 0) {
                                    totalCounnt = 0;
                                }
                                mEbussinessIndexData.getShop().collect_count = totalCounnt + "";
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (mMakeType == 2) {
                            mEbussinessIndexData.getShop().like_count = mEbussinessIndexData.getShop().like_count + 1;
                            mEbussinessIndexData.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (mMakeType == 4) {
                            mEbussinessIndexData.getShop().like_count = mEbussinessIndexData.getShop().like_count - 1;
                            if (mEbussinessIndexData.getShop().like_count < 0) {
                                mEbussinessIndexData.getShop().like_count = 0;
                            }
                            mEbussinessIndexData.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;
            // Supply product list reply. A parsed bean is merged by setProData. Without a bean,
            // the message toast appears only for page 0 and the footer shows a failed load.
            case 1151056:
                binding.autorefreshLayout.finishLoading();
                cancelProgressDialog();
                String loadingJson = AppHelper.getJsonMessageOr(mContext, "", json);
                EbSupplyGoodsListBean bean = (EbSupplyGoodsListBean) JsonUtils.fromJson2(loadingJson, EbSupplyGoodsListBean.class);
                if (bean != null) {
                    setProData(bean.getProdlist());
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        if (mPageNo == 0) {
                            // 如果无数据，或是数据格式错误，就给提示
                            if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                                AppToast.showShort(mActivity, object.toString());
                            } else {
                                AppToast.showShort(mActivity, "\u6682\u65e0\u6570\u636e");
                            }
                        }
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
            // After a successful add to cart, other screens are told through ShopCartEvent and the
            // cart count is fetched again.
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151032:
                if (code.equals("500") && object != null) {
                    ShopCarCountBean countBean = (ShopCarCountBean) object;
                }
                break;
            // currentCouponId was set by the popup callback just before the claim request, so the
            // popup marks exactly that coupon as taken.
            case 1151046:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    mCouponPopWindow.markCouponUsed(currentCouponId);
                    AppToast.showShort(mContext, "\u4f18\u60e0\u5238\u9886\u53d6\u6210\u529f");
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            // Coupon list reply. A null payload only shows a toast. Otherwise the popup gets the
            // list plus the shop's first-buy window, and claiming a coupon sends user id "0" when
            // nobody is logged in.
            case 1151043:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (object == null) {
                        AppToast.showShort(mActivity, "\u6682\u6ca1\u6709\u53ef\u9886\u53d6\u7684\u4f18\u60e0\u5238");
                        return;
                    }
                    mCouponPopWindow = CouponHelper.showOrderPopupWithTime(mActivity, (List<EbProdCouponBean>) object,
                            mEbussinessIndexData.getShop().getFirst_buy(), mEbussinessIndexData.getShop().getFirst_buy_end(),
                            mShopId, binding.autorefreshLayout, new CouponPopup2.CouponCallback() {
                                @Override
                                public void getCoupon(EbProdCouponBean bean) {
                                    currentCouponId = bean.getId();
                                    showProgressDialog();
                                    EbCouponHelper.getEcommerceGetShopCoupon(InStoreHomeFragment.this, mLoginBean == null ?
                                            "0" : mLoginBean.id, mShopId, currentCouponId);
                                }
                            });
                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            // In-store list reply. isLoadMore chooses between appending (loadMore) and replacing
            // page 0 (setInstoreProData). A payload of any other type is ignored, though the
            // loader is still closed.
            case 1151077:
                binding.autorefreshLayout.finishLoading();
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (object != null && object instanceof InStoreIndexMoreBean) {
                        InStoreIndexMoreBean bean2 = (InStoreIndexMoreBean) object;
                        if (isLoadMore) {
                            loadMore(bean2);
                        } else {
                            setInstoreProData(bean2);
                        }
                    }
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        if (mPageNo == 0) {
                            // 如果无数据，或是数据格式错误，就给提示
                            if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                                AppToast.showShort(mActivity, object.toString());
                            } else {
                                AppToast.showShort(mActivity, "\u6682\u65e0\u6570\u636e");
                            }
                        }
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
            // Add-to-cart reply handled like 1150994, except the cart count is not requested
            // again.
            case 1151058:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while hidden, because onHiddenChanged has already stopped the timer.
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * 重新刷新控件
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 释放控件
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        // The image memory cache is cleared only once the adapter exists.
        if (mHomeAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_layout://推荐布局
                break;
            // Selects the product tab through typeItemSelect, the same as status 1 from the
            // adapter.
            case R.id.sale_num_layout://销量布局
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.price_level_layout://折扣布局
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.home_br_more_btn://全部商品
                // Opens the full goods list only when the index has a non-empty shop id, but
                // launches it with mShopId taken from the product section.
                if (mEbussinessIndexData != null && mEbussinessIndexData.getShop() != null
                        && !TextTimeUtils.isEmptyOrNull(mEbussinessIndexData.getShop().shopid)) {
                    EbussinessSupplyGoodsListActivity.launchActivity(mContext, mShopId, 0);
                }
                break;
            case R.id.iv_instore_map:
                InStoreSearchShopActivity.launcher(mContext, mShopId);
                break;
            // Each sort tab resets the footer, stores the sort key in this fragment and the
            // adapter, clears isLoadMore so page 0 is requested, then highlights the chosen label.
            case R.id.tv_praise://排序
                binding.autorefreshLayout.resetLoadStatus();
                otype = "1";
                mHomeAdapter.keyword = otype;
                isLoadMore = false;
                oTypeOrderSelect();
                setOTypeColor(binding.instoreCondition.praiseTv, binding.instoreCondition.distanceTv, binding.instoreCondition.saleNumTv);
                break;
            case R.id.tv_distance:
                binding.autorefreshLayout.resetLoadStatus();
                otype = "2";
                mHomeAdapter.keyword = otype;
                isLoadMore = false;
                oTypeOrderSelect();
                setOTypeColor(binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv, binding.instoreCondition.saleNumTv);
                break;
            case R.id.tv_sale_num:
                binding.autorefreshLayout.resetLoadStatus();
                otype = "3";
                mHomeAdapter.keyword = otype;
                isLoadMore = false;
                oTypeOrderSelect();
                setOTypeColor(binding.instoreCondition.saleNumTv, binding.instoreCondition.distanceTv, binding.instoreCondition.praiseTv);
                break;
            case R.id.ll_instore:
                binding.autorefreshLayout.finishLoading();
                if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList().size() > 0) {
                    binding.autorefreshLayout.resetLoadStatus();
                }
                // The left tab always stands for the section that sorts first, so the status
                // depends on the sort order, not on the tab. With a sort of 0 (a section missing)
                // dispatchData puts shops on the left.
                if (shopsSortFirst()) {
                    typeItemStatus = 0;
                } else {
                    typeItemStatus = 1;
                }
                typeItemSelect();
                break;
            // The mirror of ll_instore: the right tab selects whichever section does not sort
            // first.
            case R.id.meal_tv:
                binding.autorefreshLayout.finishLoading();
                if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList().size() > 0) {
                    binding.autorefreshLayout.resetLoadStatus();
                }
                if (shopsSortFirst()) {
                    typeItemStatus = 1;
                } else {
                    typeItemStatus = 0;
                }
                typeItemSelect();
                break;
        }
    }

    /**
     * 设置textView的颜色
     */
    private void setOTypeColor(TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        // Only the first label is black; the other two are reset to grey, so the caller passes the
        // chosen label first.
        firstTextView.setTextColor(mContext.getResources().getColor(R.color.black));
        secondTextView.setTextColor(mContext.getResources().getColor(R.color.color_9c9c9c));
        thirdTextView.setTextColor(mContext.getResources().getColor(R.color.color_9c9c9c));
    }


    /**
     * 设置商品数据
     */
    private void setInstoreProData(InStoreIndexMoreBean bean2) {
        // Replaces the in-store rows with a fresh page 0, then scrolls the condition floor under
        // the title bar with the full bar height as offset. Product rows also use the InStoreShop
        // template, so the page-0 sweep clears shop and product rows alike. The caller passes a
        // non-null bean.
        List<EbussinessFloorDataEntity> mFloor = mHomeAdapter.getmFloorList();
        int i = 0;
        if (bean2 != null && mPageNo == 0) {
            // Matching rows are gathered first and removed afterwards, so removing them does not
            // shift indexes during the scan.
            List<EbussinessFloorDataEntity> mShops = new ArrayList<>();
            for (int j = 0; j < mFloor.size(); j++) {
                EbussinessFloorDataEntity entity = mFloor.get(j);
                if (entity.getTemplate() == EBussinessTemplateType.InStoreShop.getCode()) {
                    mShops.add(entity);
                }
            }
            for (EbussinessFloorDataEntity shop : mShops) {
                mFloor.remove(shop);
            }
        }
        if (dtype.equals("1")) {//店铺
            if (bean2.getShops() != null) {
                if (bean2.getShops() != null && bean2.getShops().size() > 0) {
                    List<EbInStoreShopDataBean> shopDataBeans = bean2.getShops();
                    for (i = 0; i < shopDataBeans.size(); i++) {
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreShopDataBean bean = shopDataBeans.get(i);
                        if (bean != null) {
                            entity.setInStoreShopBean(bean);
                            mFloor.add(entity);
                        }
                    }
                }
            }
        } else if (dtype.equals("2")) {//商品
            if (bean2.getProds() != null) {
                List<EbInStoreProdDataBean> prodDataBeans = bean2.getProds();
                for (i = 0; i < prodDataBeans.size(); i++) {
                    EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                    entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                    EbInStoreProdDataBean bean = prodDataBeans.get(i);
                    if (bean != null) {
                        entity.setInStoreProdBean(bean);
                        mFloor.add(entity);
                    }
                }
            }
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
        // The flag is set before the scroll so onScrolled applies the opaque title style rather
        // than fading by distance.
        isScorllToPosition = true;
        binding.autorefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition,
                tbarHeight + NavigationBarUtils.dpToPx(mContext, 10f));
    }

    /**
     * 用首页楼层自带的店铺或商品数据填充列表
     */
    private void setInstoreTabData() {
        List<EbussinessFloorDataEntity> mFloor = mHomeAdapter.getmFloorList();
        int i = 0;
        if (module_data != null && mPageNo == 0) {
            List<EbussinessFloorDataEntity> mShops = new ArrayList<>();
            for (int j = 0; j < mFloor.size(); j++) {
                EbussinessFloorDataEntity entity = mFloor.get(j);
                if (entity.getTemplate() == EBussinessTemplateType.InStoreShop.getCode()) {
                    mShops.add(entity);
                }
            }
            for (EbussinessFloorDataEntity shop : mShops) {
                mFloor.remove(shop);
            }
        }
        if (dtype.equals("1")) {//店铺
            if (module_data.getShop() != null && module_data.getShop().getData() != null
                    && module_data.getShop().getData().size() > 0) {
                List<EbInStoreShopDataBean> shopDataBeans = module_data.getShop().getData();
                for (i = 0; i < shopDataBeans.size(); i++) {
                    EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                    entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                    EbInStoreShopDataBean bean = shopDataBeans.get(i);
                    if (bean != null) {
                        entity.setInStoreShopBean(bean);
                        mFloor.add(entity);
                    }
                }
            }
        } else if (dtype.equals("2") && module_data.getProd() != null) {//商品
            List<EbInStoreProdDataBean> prodDataBeans = module_data.getProd().getData();
            for (i = 0; i < prodDataBeans.size(); i++) {
                EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                EbInStoreProdDataBean bean = prodDataBeans.get(i);
                if (bean != null) {
                    entity.setInStoreProdBean(bean);
                    mFloor.add(entity);
                }
            }
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Appends a further page. When the section has a show_num cap of 0 or more, a non-empty page
     * is dropped and the list is marked finished. An empty or null page also marks the list
     * finished, and the method returns before redrawing when the cap applies.
     */
    private void loadMore(InStoreIndexMoreBean bean2) {
        List<EbussinessFloorDataEntity> mFloor = mHomeAdapter.getmFloorList();
        if (bean2 != null) {
            if (dtype.equals("1")) {//店铺
                if (bean2.getShops() == null || bean2.getShops() == null || bean2.getShops().size() <= 0) {
                    binding.autorefreshLayout.showNoMoreData();
                } else {
                    List<EbInStoreShopDataBean> shopDataBeans = bean2.getShops();
                    int count = shopDataBeans.size();
                    if (count > 0) {
                        if (shopShowNum >= 0) {
                            binding.autorefreshLayout.showNoMoreData();
                            return;
                        }
                        binding.autorefreshLayout.resetLoadStatus();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                    for (int i = 0; i < shopDataBeans.size(); i++) {
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreShopDataBean bean = shopDataBeans.get(i);
                        if (bean != null) {
                            entity.setInStoreShopBean(bean);
                            mFloor.add(entity);
                        }
                    }
                }
            } else if (dtype.equals("2")) {//商品
                if (bean2.getProds() != null) {
                    List<EbInStoreProdDataBean> prodDataBeans = bean2.getProds();
                    int count = prodDataBeans.size();
                    if (count > 0) {
                        if (prodShowNum >= 0) {
                            binding.autorefreshLayout.showNoMoreData();
                            return;
                        }
                        binding.autorefreshLayout.resetLoadStatus();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                    for (int i = 0; i < prodDataBeans.size(); i++) {
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreProdDataBean bean = prodDataBeans.get(i);
                        if (bean != null) {
                            entity.setInStoreProdBean(bean);
                            mFloor.add(entity);
                        }
                    }
                } else {
                    binding.autorefreshLayout.showNoMoreData();
                }
            }
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 重置折扣、优惠、销量字体颜色
     */
    private int defColor;
    /**
     * 重置折扣、优惠、销量背景颜色
     */
    private int selColor;

    /**
     * Only the third label gets the selected colour; the first two are reset to the default
     * colour.
     */
    private void setTypeTitleColor(TextView recommendText, TextView priceLevelText, TextView saleNumText) {
        recommendText.setTextColor(defColor);
        priceLevelText.setTextColor(defColor);
        saleNumText.setTextColor(selColor);
    }

    /**
     * The first pair is emphasised (18 sp text with its indicator shown); the second pair is 14 sp
     * with its indicator hidden.
     */
    private void setTypeTitleColor1(TextView instoreTv, View instoreView, TextView mealTv, View mealView) {
        instoreTv.setTextSize(18);
        instoreView.setVisibility(View.VISIBLE);
        mealTv.setTextSize(14);
        mealView.setVisibility(View.GONE);
    }

    /**
     * Only the sales indicator is shown. The price label gets a grey arrow unless orderType is 3,
     * and in that case order 1 draws the up arrow and any other value the down arrow.
     */
    private void setTypeTitleVisible(View recommendView, View priceLevelView, View saleNumView) {
        int margin = NavigationBarUtils.dpToPx(mContext, 5f);
        recommendView.setVisibility(View.GONE);
        priceLevelView.setVisibility(View.GONE);
        saleNumView.setVisibility(View.VISIBLE);
        saleNumView.setBackgroundColor(selColor);
        if (orderType != 3) {//灰色
            Drawable downNoCheck = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            downNoCheck.setBounds(0, 0, downNoCheck.getMinimumWidth(), downNoCheck.getMinimumHeight());
            binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, downNoCheck, null);
            binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(margin);
        } else {
            if (order == 1) {
                Drawable downDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, downDrawable, null);
                binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(margin);
            } else {
                Drawable downDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, downDrawable, null);
                binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(margin);
            }
        }
    }


    private void startLbs() {
        // mainActivity is set in initData, so this runs only after it. Errors and a denied
        // permission keep the cached location.
        if (mainActivity != null) {
            PermissionUtils.requestLocationPermission(this, 1,
                    "\u83b7\u53d6\u60a8\u7684\u5f53\u524d\u4f4d\u7f6e\u4ee5\u4fbf\u4e8e\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u751f\u6d3b\u670d\u52a1",
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                @Override
                                public void Success(TencentLocation tencentLocation) {
                                    // A fresh fix is read back through the cache, so later
                                    // requests use it; the initial loadData has already used the
                                    // older value.
                                    location = LocationUtils.getLastLocation();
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

    /**
     * 获取商品列表
     */
    private void getProList() {
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        String lat = "", lng = "";
        if (locationEntity != null) {
            lat = locationEntity.getLat() + "";
            lng = locationEntity.getLng() + "";
        }
        if (mPageNo == 0) {
            mMap.clear();
        }
        EbussinessHelper.getFraEsupplyChainProdList(this, mLoginBean.id, mShopId,
                mPageNo, "", "", orderType, order);
    }

    /**
     * 设置商品数据列表
     */
    private void setProData(List<EbProdListBean> list) {
        // Lays products out two per SHOPPROLISTITEM row, skipping ids already in mMap. On page 0
        // the old rows are removed and the condition floor is scrolled to the offset tbarHeight.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<EbussinessFloorDataEntity> mFloor = mHomeAdapter.getmFloorList();
        int i = 0;
        if (mPageNo == 0) {
            //先清空之前的商品数据
            List<EbussinessFloorDataEntity> shops = new ArrayList<>();
            for (int j = 0; j < mFloor.size(); j++) {
                EbussinessFloorDataEntity prodEntity = mFloor.get(j);
                if (prodEntity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                    shops.add(prodEntity);
                }
            }
            for (EbussinessFloorDataEntity shop : shops) {
                mFloor.remove(shop);
            }
            binding.autorefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight);
        }
        List<EbProdListBean> prodDataBeans = new ArrayList<>();
        for (int i1 = 0; i1 < list.size(); i1++) {
            if (!mMap.containsKey(list.get(i1).id)) {
                mMap.put(list.get(i1).id, list.get(i1).id);
                prodDataBeans.add(list.get(i1));
            }
        }
        // Worked case on a later page: the last row holds one product and three new ones arrive.
        // The first fills that row (i becomes 1), and the loop then builds one row holding the
        // other two (i becomes 3). The top-up is tried only on the first pass.
        while (i < prodDataBeans.size()) {
            if (i == 0) {
                EbussinessFloorDataEntity entity = mFloor.get(mFloor.size() - 1);
                if (entity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode() && entity.getProList().size() <= 1) {
                    entity.getProList().add(prodDataBeans.get(i));
                    i++;
                }
            }
            //1、 建子集合
            EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
            entity.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
            //其次、  判断产品列表是否走完  先区块是否展示一个、在展示两个
            List<EbProdListBean> acts = new ArrayList<>();
            if (i < prodDataBeans.size()) {
                acts.add(prodDataBeans.get(i));
                i++;
            }
            if (i < prodDataBeans.size()) {
                acts.add(prodDataBeans.get(i));
                i++;
            }
            if (acts != null && acts.size() >= 1) {
                entity.setProList(acts);
                mFloor.add(entity);
            }
        }
        // Paging counts the raw list before duplicates are removed: 10 or more items advance
        // mPageNo and re-arm the footer, fewer mark the end.
        if (!list.isEmpty() && list.size() >= 10) {
            mPageNo += 1;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 重置排序信息
     */
    private void oTypeOrderSelect() {
        // Page 0 unless a load-more is in progress. The shop request sends no template id and no
        // lessenum, while the product request sends both when its category is known.
        if (!isLoadMore) {
            mPageNo = 0;
        }
        showProgressDialog();
        String lat = "", lng = "";
        if (location != null) {
            lat = location.getLat() + "";
            lng = location.getLng() + "";
        }
        if (dtype.equals("1")) {
            if (shopMoudleCat != null) {
                EbussinessHelper.getInStoreIndexMore(InStoreHomeFragment.this, mShopId, dtype, otype,
                        "", lng, lat, shopMoudleCat.getCat_id1() + "", shopMoudleCat.getCat_id2() + "", ptype,
                        shopShowNum, "", mPageNo);
            } else {
                EbussinessHelper.getInStoreIndexMore(InStoreHomeFragment.this, mShopId, dtype, otype,
                        "", lng, lat, "", "", ptype,
                        shopShowNum, "", mPageNo);
            }
        } else if (dtype.equals("2")) {
            if (prodModuleCat != null) {
                EbussinessHelper.getInStoreIndexMore(InStoreHomeFragment.this, mShopId, dtype, otype,
                        prodModuleCat.getTplid(), lng, lat, prodModuleCat.getCat_id1() + "", prodModuleCat.getCat_id2() + "", ptype,
                        prodShowNum, prodModuleCat.getLessenum() + "", mPageNo);
            } else {
                EbussinessHelper.getInStoreIndexMore(InStoreHomeFragment.this, mShopId, dtype, otype,
                        "", lng, lat, "", "", ptype,
                        prodShowNum, "", mPageNo);
            }

        }
    }

    /**
     * Switches tabs without a network call by rebuilding the floors from the stored index for the
     * chosen status. It then scrolls the condition floor under the bar and emphasises the label of
     * the section that sorts first or second. Statuses other than 0 and 1 leave everything
     * unchanged.
     */
    private void typeItemSelect() {
        if (typeItemStatus == 0) {
            dtype = "1";
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.setOrder(order);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
            mPageNo = 0;
            isScorllToPosition = true;
            binding.autorefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition,
                    tbarHeight + NavigationBarUtils.dpToPx(mContext, 10f));
            if (shopsSortFirst()) {
                setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView,
                        binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
            } else {
                setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView,
                        binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
            }
        } else if (typeItemStatus == 1) {
            dtype = "2";
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.setOrder(order);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
            isScorllToPosition = true;
            binding.autorefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition,
                    tbarHeight + NavigationBarUtils.dpToPx(mContext, 10f));
            mPageNo = 0;
            if (shopsSortFirst()) {
                setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView,
                        binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
            } else {
                setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView,
                        binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
            }
        }
    }

    /**
     * 这里处理Popwindow的Handler操作
     */
    private Handler mDataCallBackHandler = new Handler() {
        // Receives the collect/like results posted by setShopCollect. Both message kinds are
        // forwarded unchanged with the response tag from NetStatus, so they land in the matching
        // dispatchNetResponse case.
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus bean = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(bean.info, bean.reponseTag, bean.json, bean.object);
                    break;
                case 2:
                    dispatchNetResponse(bean.info, bean.reponseTag, bean.json, bean.object);
                    break;
            }
        }
    };


    /**
     * 点赞店铺
     */
    private void zan() {
        // After login, picks unlike (4) when the shop is already liked and like (2) otherwise. The
        // reply goes through mDataCallBackHandler.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().like > 0) {//已点赞
                    mMakeType = 4;
                } else {
                    mMakeType = 2;
                }
                EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, loginBean.id, mDataCallBackHandler);
            }
        });
    }

    /**
     * 收藏店铺
     */
    private void collect() {
        // After login, picks uncollect (3) when already collected and collect (1) otherwise, using
        // the same handler as zan.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().collect > 0) {//已收藏
                    mMakeType = 3;
                } else {
                    mMakeType = 1;
                }
                EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, loginBean.id, mDataCallBackHandler);
            }
        });
    }

    private void getShopCarCount() {
        // Nothing is requested when no user is stored.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        //获取购物车产品个数
        EbussinessHelper.getShopCarCount(this, null);
    }

    /**
     * Set in the popup's getCoupon callback before the claim request, and read when that reply
     * arrives.
     */
    private String currentCouponId;

    private CouponPopup2 mCouponPopWindow;

    /**
     * 弹出新的窗口
     */
    private void showMoreItem(View view) {
        // Builds five menu entries (like, collect, two picture viewers, report) and maps each back
        // to its action by type in the callback. The icon on the like entry reflects the current
        // like flag.
        List<OMenuItem> mMenuList = new ArrayList<>();
        OMenuItem mOMenuItem = new OMenuItem();
        mOMenuItem.setName("\u70b9\u8d5e");
        if (mEbussinessIndexData.getShop().like > 0) {
            mOMenuItem.setResId(R.mipmap.eject_share_zan_1);
        } else {
            mOMenuItem.setResId(R.mipmap.eject_share_zan_0);
        }
        mOMenuItem.setType(1025);
        mMenuList.add(mOMenuItem);
        OMenuItem collect_item = MenuItemFactory.createMenuItem(1009);
        // Only when the shop is already collected does this override the collect entry's icon and
        // name; otherwise it keeps what MenuItemFactory gave it.
        if (mEbussinessIndexData.getShop().collect > 0) {
            collect_item.setCollect(1);
            if (collect_item.getCollect() == 0) {
                collect_item.setResId(R.mipmap.eject_collection);
            } else {
                collect_item.setResId(R.mipmap.eject_collection_collection);
            }
            collect_item.setName("\u6536\u85cf");
        }
        mMenuList.add(collect_item);
        OMenuItem shareImgItem = MenuItemFactory.createMenuItem(1026);
        mMenuList.add(shareImgItem);
        OMenuItem imgItem = MenuItemFactory.createMenuItem(1030);
        mMenuList.add(imgItem);
        OMenuItem reportItem = MenuItemFactory.createMenuItem(1007);
        mMenuList.add(reportItem);
        SharePopup shareCenterWindow = new SharePopup(mainActivity, mMenuList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem mItem, int index) {
                switch (mItem.getType()) {
                    case 1025://点赞
                        zan();
                        break;
                    case 1009://收藏
                        collect();
                        break;
                    case 1026://商家认证图片
                        shopPic();
                        break;
                    case 1030://商家图片
                        shopImgs();
                        break;
                    case 1007://举报
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                FindMerchantBean shop = mEbussinessIndexData.getShop();
                                ActivityNavigator.openReport(mContext, shop.shopid, shop.shopname, "2", shop.logos);
                            }
                        });
                        break;
                }
                return true;
            }
        });
        // getShareObj returns null when the shop is null, so the popup then has no share data.
        shareCenterWindow.setShareObj(getShareObj(mEbussinessIndexData.getShop()));//初始化弹出框的数据内容
        shareCenterWindow.showMenu(view);
    }

    /**
     * 查看商家图片
     */
    private void shopImgs() {
        // Collects the shop picture URLs in order. With no index or no pictures, the viewer opens
        // with an empty array.
        List<String> certList = new ArrayList<>();
        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop_pic() != null) {
            List<EbussinessShopPicEntity> shopPics = mEbussinessIndexData.getShop_pic();
            for (EbussinessShopPicEntity picEntity : shopPics) {
                certList.add(picEntity.getPicture());
            }
        }
        String[] list = certList.toArray(new String[certList.size()]);
        MerchantPhotosActivity.launchActivity(mContext, list, 0);
    }

    /**
     * 查看商家认证图片
     */
    private void shopPic() {
        // Gathers the certification photos when there are any, otherwise an empty array, and opens
        // the same viewer with index 2.
        List<String> certList = new ArrayList<>();
        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop().certpicturephotos != null &&
                !mEbussinessIndexData.getShop().certpicturephotos.isEmpty()) {
            certList.addAll(mEbussinessIndexData.getShop().certpicturephotos);
        }
        String[] list = certList.toArray(new String[certList.size()]);
        MerchantPhotosActivity.launchActivity(mContext, list, 2);
    }

    /**
     * Copies the shop name, description, logo, id and share URL into a ShareObj; returns null when
     * the shop is null.
     */
    private ShareObj getShareObj(FindMerchantBean info) {
        ShareObj shareObj = null;
        if (info != null) {
            shareObj = new ShareObj();
            String logo = info.logos;
            shareObj.setTitle(info.shopname);
            shareObj.setContent(info.description);
            shareObj.setImgUrl(logo);
            shareObj.setShareType(31);
            shareObj.setShareId(String.valueOf(info.id));
            shareObj.setShareUrl(info.share_url);
        }
        return shareObj;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hind is kept so that, while hidden, onResume does not restart the timer and onPause
        // does not stop it a second time, and the delayed release can check it.
        this.hind = hidden;
        // Hiding stops the timer and releases images after 200 ms, but only if the fragment is
        // still hidden then, so a quick hide-and-show keeps the cache. Showing restarts the timer
        // and redraws.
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
     * 重置顶部状态栏
     */
    private void reSetTitleBar() {
        // Only the scroll sum is reset; the title bar style is recomputed on the next onScrolled.
        scrollHeight = 0;
    }

    /**
     * 将顶部标题栏切换为不透明样式
     */
    private void showBoldTitle() {
        binding.titleBarBg.setAlpha(1f);
        binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
        binding.ivInstoreMap.setImageResource(R.mipmap.instore_map);
        int color = Color.parseColor("#f1f1f1");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20f);
        DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0,
                radius, radius, radius, radius);
        Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
        drawable.setTint(Color.parseColor("#8d8d8d"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5f));
        binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
    }

    /**
     * Whether the shop section holds the left tab: it sorts before the products, or the product
     * section has no sort (0).
     */
    private boolean shopsSortFirst() {
        // For example shopSort 2 and prodSort 1 gives false; shopSort 1 and prodSort 2, or any
        // shopSort with prodSort 0, gives true.
        return shopSort < prodSort || prodSort == 0;
    }
}

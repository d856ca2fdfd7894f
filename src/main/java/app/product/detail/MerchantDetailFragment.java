/*
 * Shows one merchant's detail page: a header with a photo carousel, a follow button, opening
 * hours, address, coupon and red-packet counts and promotion lines, sitting above a paged product
 * list. The merchant id and shop object are read from the arguments in onAttach, before the view
 * is built, so initView can fill the header from them. A tap on a sort tab sets selectedTab, and
 * typeItemSelect turns it into a sortType. selectTab then restarts paging through resetPageAndLoad
 * and loadData. Every server reply comes back through dispatchNetResponse, keyed by action code,
 * and product pages are appended in onProductsLoaded. The shared fields scrollY and
 * scrollThreshold decide whether the sort bar sits in the header or is pinned in the top
 * container, while pendingAction records which login-gated action started a login.
 */
package app.product.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponShopActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantDynamicActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantMainActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantShortIntroduceActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.FocusBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ShopCartBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindBusinessShop;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.MerchantLucksAndRedEnitity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;

import app.adapter.ProductListAdapter;
import app.binding.MerchantDetailBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.listener.OnItemClickListener;
import app.map.MapNavigator;
import app.strings.CartMessages;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MerchantDetailFragment extends BaseFragment {
    /**
     * Sentinel for pendingAction meaning no login-gated action has been started yet.
     */
    private static final int INVALID_PENDING_ACTION = -1;
    // 登录后待执行的操作：关注 / 呼叫客服
    private static final int PENDING_ACTION_FOCUS = 65552;
    /**
     * pendingAction is compared against these values only, in onActivityResult, so their exact
     * numbers carry no other meaning here.
     */
    private static final int PENDING_ACTION_CALL_SERVICE = 65553;
    /**
     * Request code for the login screen; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_LOGIN_KEY = 1001;
    /**
     * Collection type sent with the add, delete and focus-flag requests for this shop.
     */
    private static final int COLLECT_TYPE_SHOP = 4;
    /**
     * Value of shop.wifi for a shop that offers wifi; with any other value the wifi button becomes
     * a call-the-merchant button.
     */
    private static final int HAS_WIFI = 1;

    /**
     * Read from the arguments in onAttach and sent with the product-list and focus-flag requests.
     */
    public String merchantId;
    /**
     * Can be null when the arguments carry no shop; setData runs only when it is set, and most
     * click handlers check it before use.
     */
    public FindBusinessShop shop;
    /**
     * Zero-based page that loadData requests next; resetPageAndLoad sets it to 0, and
     * onProductsLoaded increments it only after a page of 10 or more items.
     */
    public int pageIndex;
    /**
     * Sort code sent to the server: 5 for the hot tab, 8 for new, 1 for sales, and 3 or 7 for
     * price, which alternate on repeated taps.
     */
    public int sortType;
    public MerchantDetailBinding binding;
    public View rootView;
    // -1表示没有，0,1,2,3分别表示点击了热销商品，新品上架，销量，价格
    public int selectedTab = -1;

    // viewType=0，普通模式 viewType=1,列表模式
    public int viewType = 0;

    /**
     * The same list object is handed to the adapter's constructor and is then cleared and appended
     * in place, never replaced. Item clicks index it with position - 1.
     */
    public List products;
    public ProductListAdapter adapter;
    /**
     * Cached user; checkLogin reloads it from preferences and onActivityResult replaces it with
     * the returned login. It is null while logged out.
     */
    public LoginBean loginBean;

    // 待恢复的待操作key
    public int pendingAction = INVALID_PENDING_ACTION;

    /**
     * Set only when the host activity has this type. updateCartCount casts getActivity() directly
     * instead of using this field.
     */
    public FindMerchantMainActivity merchantMainActivity;

    /**
     * This header view and the ones below are looked up in createHeaderView, so they stay null
     * until initProductList has run.
     */
    public TextView focusTv;
    public TextView businessTimeTv;

    public View locationLayout;
    public TextView locationTv;

    public LinearLayout shopGiveLayout;
    public TextView shopGiveTv;
    public LinearLayout shopReduceLayout;
    public TextView shopReduceTv;
    public LinearLayout shopReturnLayout;
    public TextView shopReturnTv;

    public LinearLayout takeawayLayout;
    public RelativeLayout couponLayout;
    public TextView couponDescTv;
    public RelativeLayout redPacketLayout;
    public TextView redPacketDescTv;
    public View couponInfoLayout;

    /**
     * Dot indicator that photosScrollView drives; both are handed to photosScrollView.start
     * together.
     */
    public CarouselPageIndicatorView pageIndicator;
    public View certPictureLayout;
    /**
     * Slot inside the header that holds screenBarLayout while the list is not scrolled past
     * scrollThreshold.
     */
    public FrameLayout screenBarLayoutFl;
    public FrameLayout storeImgsLayout;

    /**
     * The sort bar. The scroll listener moves this single view between screenBarLayoutFl and
     * binding.screentTopbarLayoutFl.
     */
    public LinearLayout screenBarLayout;

    public TextView dynamicTv;

    /**
     * Underline for the hot tab; selectTab keeps exactly one of the four tab underlines visible.
     */
    public View hotView;

    public TextView hotTv;

    public RelativeLayout hotLayout;

    public View newProductView;

    public TextView newProductTv;

    public RelativeLayout newProductLayout;

    public View saleNumView;

    public TextView saleNumTv;

    public RelativeLayout saleNumLayout;

    public View priceLevelView;

    public TextView priceLevelTv;

    public RelativeLayout priceLevelLayout;

    /**
     * Shows the icon for the current listMode and is swapped in ClickHandler each time the mode
     * toggles.
     */
    public ImageView changeModeIv;

    public LinearLayout changeModeLayout;

    public View introduceView;
    public BalanceScrollView photosScrollView;

    // listMode，加载的列表是0普通gridview模式，还是1列表listview模式
    public int listMode = 0;

    /**
     * 5dp converted to pixels in onAttach; used as the gap between the price label and its arrow
     * icon.
     */
    public int drawablePadding = 0;
    /**
     * Scroll distance in pixels after which the sort bar is pinned. It stays 0 until the runnable
     * posted in initView has measured the bar.
     */
    public int scrollThreshold;

    // 处理头部各控件的点击事件，避免频繁创建点击事件
    public ClickHandler clickHandler = new ClickHandler();

    /**
     * The shop is stored with putSerializable, so it must be serializable; onAttach reads both
     * values back under the same keys.
     */
    public static MerchantDetailFragment newInstance(String merchantId, FindBusinessShop shopEntity) {
        Bundle args = new Bundle();
        args.putString("merchant_id", merchantId);
        args.putSerializable("merchant_data", shopEntity);

        MerchantDetailFragment fragment = new MerchantDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment returns the root view itself.
        binding = MerchantDetailBinding.inflate(inflater, parent, false);
        rootView = binding.getRoot();
        // Null when no user is stored; gated actions call checkLogin again instead of trusting
        // this value.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        initView();

        return rootView;
    }

    private void initView() {
        // Must run first: it creates the header views, and storeImgsLayout is used right below.
        initProductList();
        // 设置广告
        // 广告高640x340
        int advHeight = (int) (BaseApplication.screenWidth * 340f / 640f);
        // Keeps the photo area at a 640:340 ratio of the screen width. For example, a width of
        // 1080 gives 1080 * 340 / 640 = 573.75, which is truncated to 573 px.
        ViewGroup.LayoutParams params = storeImgsLayout.getLayoutParams();
        params.height = advHeight;

        // setData dereferences shop throughout, so it is skipped when no shop came with the
        // arguments.
        if (shop != null) {
            setData();
        }

        // 获取营业栏布局位置，用来判断listview什么时候脱顶
        screenBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs after layout, when getLocationInWindow reports the bar's
                // real position.
                int[] location = new int[2];
                screenBarLayout.getLocationInWindow(location);
                // The threshold is the bar's window y minus a 50dp top bar and the status bar. For
                // example, y = 900 at 3x density with a 72px status bar gives 900 - 150 - 72 =
                // 678.
                int top = location[1] - NavigationBarUtils.dpToPx(mContext, 50) - NavigationBarUtils.getStatusBarHeight(mContext);
                scrollThreshold = top;
            }
        });

        // Guarded cast, so a different host leaves merchantMainActivity null.
        if (mActivity instanceof FindMerchantMainActivity) {
            merchantMainActivity = (FindMerchantMainActivity) mActivity;
        }
        // These two views belong to the fragment's own layout and are routed to the fragment's
        // onClick, not to clickHandler.
        binding.llCallService.setOnClickListener(this);
        binding.llWifi.setOnClickListener(this);

    }

    public final View createHeaderView() {
        // Inflated without a parent because AutoRefreshLayout takes it as its header view in
        // initProductList.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.find_fragment_merchant_detail_dlk_header, null);

        storeImgsLayout = (FrameLayout) headView.findViewById(R.id.store_imgs_layout);
        photosScrollView = (BalanceScrollView) headView.findViewById(R.id.merchant_photos_vp);
        pageIndicator = (CarouselPageIndicatorView) headView.findViewById(R.id.vb);
        focusTv = (TextView) headView.findViewById(R.id.focus_tv);
        businessTimeTv = (TextView) headView.findViewById(R.id.business_time_tv);

        locationLayout = headView.findViewById(R.id.tv_location_ly);
        locationTv = (TextView) headView.findViewById(R.id.tv_location);
        takeawayLayout = (LinearLayout) headView.findViewById(R.id.takeaway_layout);

        couponLayout = (RelativeLayout) headView.findViewById(R.id.coupon_layout);
        couponDescTv = (TextView) headView.findViewById(R.id.coupon_desc_info_tv);
        redPacketLayout = (RelativeLayout) headView.findViewById(R.id.redpacket_layout);
        redPacketDescTv = (TextView) headView.findViewById(R.id.redpacket_desc_info_tv);

        couponInfoLayout = headView.findViewById(R.id.coupon_info_layout);

        shopGiveLayout = (LinearLayout) headView.findViewById(R.id.ll_shopgively);
        shopGiveTv = (TextView) headView.findViewById(R.id.tv_shopgive);
        shopReduceLayout = (LinearLayout) headView.findViewById(R.id.ll_shopreducely);
        shopReduceTv = (TextView) headView.findViewById(R.id.tv_shopreduce);
        shopReturnLayout = (LinearLayout) headView.findViewById(R.id.ll_shopreturnly);
        shopReturnTv = (TextView) headView.findViewById(R.id.tv_shopreturn);

        hotView = headView.findViewById(R.id.hot_view);
        hotTv = (TextView) headView.findViewById(R.id.hot_tv);
        hotLayout = (RelativeLayout) headView.findViewById(R.id.hot_layout);
        certPictureLayout = headView.findViewById(R.id.certpicture_layout);

        newProductView = headView.findViewById(R.id.new_product_view);
        newProductTv = (TextView) headView.findViewById(R.id.new_product_tv);
        newProductLayout = (RelativeLayout) headView.findViewById(R.id.new_product_layout);

        saleNumView = headView.findViewById(R.id.sale_num_view);
        saleNumTv = (TextView) headView.findViewById(R.id.sale_num_tv);
        saleNumLayout = (RelativeLayout) headView.findViewById(R.id.sale_num_layout);

        priceLevelView = headView.findViewById(R.id.price_level_view);
        priceLevelTv = (TextView) headView.findViewById(R.id.price_level_tv);
        priceLevelLayout = (RelativeLayout) headView.findViewById(R.id.price_level_layout);

        changeModeIv = (ImageView) headView.findViewById(R.id.change_mode_iv);
        changeModeLayout = (LinearLayout) headView.findViewById(R.id.change_mode_layout);

        dynamicTv = (TextView) headView.findViewById(R.id.tv_dynamic);

        introduceView = headView.findViewById(R.id.merchant_introduce);

        screenBarLayoutFl = (FrameLayout) headView.findViewById(R.id.screent_bar_layout_fl);
        screenBarLayout = (LinearLayout) headView.findViewById(R.id.screent_bar_layout);

        // One shared ClickHandler instance serves every header view and picks the action by view
        // id.
        locationLayout.setOnClickListener(clickHandler);
        takeawayLayout.setOnClickListener(clickHandler);
        couponLayout.setOnClickListener(clickHandler);
        redPacketLayout.setOnClickListener(clickHandler);
        focusTv.setOnClickListener(clickHandler);
        dynamicTv.setOnClickListener(clickHandler);
        introduceView.setOnClickListener(clickHandler);
        certPictureLayout.setOnClickListener(clickHandler);
        hotLayout.setOnClickListener(clickHandler);
        newProductLayout.setOnClickListener(clickHandler);
        saleNumLayout.setOnClickListener(clickHandler);
        priceLevelLayout.setOnClickListener(clickHandler);
        changeModeLayout.setOnClickListener(clickHandler);

        return headView;
    }

    /**
     * Routes header clicks by view id. The sort tabs return early when the tab is already
     * selected; the price tab does not, because each tap flips its direction.
     */
    public class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Certificate viewer: the certificate picture comes first, if present, followed by
            // every sanitary picture. An empty list is still passed on.
            if (viewId == R.id.certpicture_layout) {
                List paths = new ArrayList();
                if (!TextTimeUtils.isEmptyOrNull(shop.certpicture)) {
                    paths.add(shop.certpicture);
                }
                if (shop.sanitarypics != null && shop.sanitarypics.length > 0) {
                    Collections.addAll(paths, shop.sanitarypics);
                }
                // toArray with an array of exact size returns a String[] that the viewer accepts.
                MerchantPhotosActivity.launchActivity(mContext, (String[]) paths.toArray(new String[paths.size()]), 1);
            } else if (viewId == R.id.merchant_photos_iv || viewId == R.id.merchant_photos_tv) {
                if (shop != null) {
                    MerchantPhotosActivity.launchActivity(mContext, shop.images, 0);
                }
            } else if (viewId == R.id.tv_location_ly) {
                if (shop != null) {
                    MapNavigator.openMap(mContext, shop.latitude, shop.longitude);
                }
            } else if (viewId == R.id.takeaway_layout) {
                openTakeAway();
            } else if (viewId == R.id.coupon_layout) {
                openCoupon();
            } else if (viewId == R.id.redpacket_layout) {
                openRedPacket();
            } else if (viewId == R.id.ll_callService) {
                callService();
            } else if (viewId == R.id.ll_wifi) {
                callMerchantIfNoWifi();
            } else if (viewId == R.id.focus_tv) {
                toggleFocus();
            } else if (viewId == R.id.tv_dynamic || viewId == R.id.merchant_dynamic_title_layout) {
                // 跳转到动态界面
                if (!TextTimeUtils.isEmptyOrNull(merchantId)) {
                    Bundle bun = new Bundle();
                    bun.putString("merchant_id", merchantId);
                    ActivityLauncher.startActivityWithBundle(mContext, FindMerchantDynamicActivity.class, bun);
                }
            } else if (viewId == R.id.merchant_introduce) {

                if (shop != null) {
                    FindMerchantShortIntroduceActivity.launcher(mContext, shop.description);
                }
            } else if (viewId == R.id.hot_layout) {
                // Tapping the active tab does nothing, so it does not reload page 0.
                if (selectedTab == 0) return;
                selectedTab = 0;
                typeItemSelect();
            } else if (viewId == R.id.new_product_layout) {
                if (selectedTab == 1) return;
                selectedTab = 1;
                typeItemSelect();
            } else if (viewId == R.id.sale_num_layout) {
                if (selectedTab == 2) return;
                selectedTab = 2;
                typeItemSelect();
            } else if (viewId == R.id.price_level_layout) {
                // No early return here: each tap runs typeItemSelect, which alternates sortType
                // between 3 and 7.
                selectedTab = 3;
                typeItemSelect();
            } else if (viewId == R.id.change_mode_layout) {
                // Flips listMode between 0 (grid) and 1 (list). The icon is chosen from the new
                // value, and updateListLayout then rebuilds the list.
                listMode = (listMode == 0) ? 1 : 0;
                if (listMode == 0) {
                    changeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
                } else {
                    changeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
                }
                updateListLayout();
            }
        }
    }

    private void initProductList() {
        // 设置headview
        View headView = createHeaderView();
        // The header is attached before initLayout so that it occupies adapter position 0, which
        // is why item clicks subtract 1.
        binding.autorefreshLayout.setHeaderView(headView);

        products = new ArrayList();
        // The adapter starts with coordinates 0.0, 0.0; the cached location and then a fresh fix
        // replace them below.
        adapter = new ProductListAdapter(mContext, viewType, (ArrayList<FindProdListBean>) products, 0.0, 0.0);
        // 初始化divider
        binding.autorefreshLayout.setItemSpacing(5);
        // 初始化autorefreshlayout
        binding.autorefreshLayout.initLayout(adapter, null, 2);
        // Pins or unpins the sort bar by the running scroll total compared with scrollThreshold.
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY sums every dy, so it tracks how far the list has scrolled since the last
                // layout reset.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    // Both containers are emptied before the add because a view may have only one
                    // parent, and addView throws if screenBarLayout is still attached.
                    binding.screentTopbarLayoutFl.removeAllViews();
                    screenBarLayoutFl.removeAllViews();
                    binding.screentTopbarLayoutFl.addView(screenBarLayout);
                } else {
                    binding.screentTopbarLayoutFl.removeAllViews();
                    screenBarLayoutFl.removeAllViews();
                    screenBarLayoutFl.addView(screenBarLayout);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // Loading is triggered only by pulling at the end, and onRefresh is empty, so pulling at
        // the top does nothing.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // The header sits at position 0, so adapter position 1 maps to products index 0.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 添加了HeaderView，需要position-1
                ProductDetailsActivity.laucnher(mContext, (FindProdListBean) products.get(position - 1));
            }
        });
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // Gives every tab underline the same colour; selectTab then only toggles their visibility.
        newProductView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        hotView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        saleNumView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        priceLevelView.setBackgroundResource(R.color.merchant_detail_prod_title_color);
        // Selects the hot tab by default. typeItemSelect runs selectTab, which shows the progress
        // dialog and requests page 0.
        selectedTab = 0;
        typeItemSelect();
        // Seeds distances from the last cached location so the list can show them before a fresh
        // fix arrives.
        LocationEntity le = LocationUtils.getLastLocation();
        if (le != null) {
            adapter.setMyLatitude(le.getLat());
            adapter.setMyLongitude(le.getLng());
        }

        // Uses request code 1. On success a fresh location replaces the adapter's coordinates and
        // redraws the items; on failure, or on a location error, the cached or 0.0 values stay.
        PermissionUtils.requestLocationPermission(this, 1
                , "获取您的当前位置以便于为您推荐周边生活服务"
                , new PermissionUtils.PermissionCallback() {
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                adapter.setMyLatitude(location.getLatitude());
                                adapter.setMyLongitude(location.getLongitude());
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                    public void onFailed() {
                    }
                });
    }

    /**
     * Records the pending action before the login check. After a successful login onActivityResult
     * does not repeat the toggle; it only reloads the focus state and cart count.
     */
    public final void toggleFocus() {
        pendingAction = PENDING_ACTION_FOCUS;
        if (!checkLogin())
            return;
        if (shop == null) {
            return;
        }

        // Disabled to block double taps while a request is in flight; the replies for actions 1795
        // and 1794 enable it again.
        focusTv.setEnabled(false);
        // A flag of "1" means the shop is already followed, so the tap removes the collection; any
        // other value adds it.
        if (shop.collect_flag.equals("1")) {
            // 如果已经关注则取消关注
            MineRemoteRequestHelper.deteteCollectData(this, COLLECT_TYPE_SHOP, shop.shopid, loginBean.id);
        } else {
            CommonRequestHelper.collection(this, Integer.valueOf(shop.shopid), COLLECT_TYPE_SHOP, loginBean.id);
        }
    }

    /**
     * 检查登录状态
     */
    private boolean checkLogin() {
        // Reads the preference on every call, so a login completed elsewhere is picked up.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            Bundle bundle = null;
            // Starts the login screen for a result with REQUEST_LOGIN_KEY and returns false, so
            // the caller stops; the result arrives in onActivityResult.
            ActivityLauncher.startContainerActivityForResult(this, LoginActivity.class, bundle, REQUEST_LOGIN_KEY);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login returns here. Cancelling leaves pendingAction set, and the next
        // gated call overwrites it.
        if (requestCode == REQUEST_LOGIN_KEY
                && resultCode == Activity.RESULT_OK) {
            if (pendingAction == PENDING_ACTION_FOCUS) {
                // Reads the returned user from the "logindata" extra; without it the focus state
                // is not reloaded.
                LoginBean bean = (LoginBean) data.getSerializableExtra("logindata");
                if (bean != null) {
                    loginBean = bean;
                    loadFocusAndCart();
                }
            } else if (pendingAction == PENDING_ACTION_CALL_SERVICE) {
                // 登录后直接触发呼叫服务
                callService();
            }
        }
    }

    /**
     * Fires two requests whose replies dispatchNetResponse handles under the focus-state case (17)
     * and the cart-count case (16). loginBean must be non-null.
     */
    public final void loadFocusAndCart() {
        // 获取关注状态
        RemoteRequestHelper.getFocusFlag(this, loginBean.id, merchantId, COLLECT_TYPE_SHOP);
        // 获取购物车商品数量
        RemoteRequestHelper.getCartCnt(this, loginBean.id);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the carousel timer on resume unless the user is sliding; onPause stops it.
        if (photosScrollView != null && !photosScrollView.isSlide()) {
            photosScrollView.startTimer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before inflaterView, so merchantId and shop are already set when initView uses
        // them.
        if (getArguments() != null) {
            merchantId = getArguments().getString("merchant_id");
            shop = (FindBusinessShop) getArguments().getSerializable("merchant_data");
        }
        drawablePadding = NavigationBarUtils.dpToPx(mContext, 5);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_callService) {
            callService();
        } else if (viewId == R.id.ll_wifi) {
            callMerchantIfNoWifi();
        }
    }

    /**
     * 呼叫客服
     */
    private void callService() {
        // Set before the login check, so that a successful login calls callService again through
        // onActivityResult.
        pendingAction = PENDING_ACTION_CALL_SERVICE;
        if (checkLogin()) {
            // When shop.clerk_cnt is greater than 0 the customer-service screen opens; otherwise a
            // direct chat opens with the merchant's chat account when one is set. With neither,
            // nothing happens.
            if (shop != null) {
                //如果提供在线客服且开始聊天
                if (shop.clerk_cnt > 0) {
                    KeFuActivity.launcher(mContext, shop.shopid);
                } else if (!TextTimeUtils.isEmptyOrNull(shop.hxuname)) {
                    //开始与商家聊天
                    ChatManager.getInstance().init(mContext);
                    // The chat manager is initialised just before opening the chat, on every call.
                    ChatManager.getInstance().openChat(shop.hxuname, false);
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(String code, int action, String message, Object object) {
        switch (action) {
            // 获取关注状态
            case 17:
                // A flag of 0 styles the button as not followed; any other value styles it as
                // followed.
                if ("500".equals(code)) {
                    if (object != null && object instanceof FocusBean) {
                        int flag = ((FocusBean) object).getFlag();
                        if (flag == 0) {
                            markUnfocused();
                        } else {
                            markFocused();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            // 关注
            case 1795: {
                // Re-enabled before the outcome is checked, so the user can retry after a failure.
                focusTv.setEnabled(true);
                if ("500".equals(code)) {
                    markFocused();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            }
            // 取消关注
            case 1794: {
                focusTv.setEnabled(true);
                if ("500".equals(code)) {
                    markUnfocused();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            }
            // 商品列表
            case 4128:
                // The loading footer and the progress dialog are closed for every outcome, success
                // or not.
                binding.autorefreshLayout.finishLoading();
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // A list result goes to onProductsLoaded. A non-list result counts as empty:
                    // page 0 shows a no-data toast, and later pages show the no-more footer.
                    if (object != null && object instanceof List) {
                        List tempList = (List) object;
                        onProductsLoaded(tempList);
                    } else if (pageIndex == 0) {
                        AppToast.showShort(mContext, CartMessages.noData());
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    // Only a first-page failure shows a toast; every failure shows the load-failed
                    // footer so the user can pull again.
                    if (pageIndex == 0)
                        AppToast.showShort(mContext, Messages.loadDataFailed());
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    // On page 0 the reply object's text, when non-empty, is shown as the error
                    // message.
                    if (pageIndex == 0 && object != null) {
                        if (!TextTimeUtils.isEmptyOrNull(object.toString()))
                            AppToast.showShort(mContext, object.toString());
                    }
                    binding.autorefreshLayout.showLoadFailed();
                }
                break;
            // 购物车数量
            case 16:
                if ("500".equals(code)) {
                    // Cast without a type check; updateCartCount ignores null.
                    updateCartCount((ShopCartBean) object);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
        }
    }

    public final void updateCartCount(ShopCartBean bean) {
        if (bean == null) return;
        // Unlike the guarded field set in initView, this cast assumes the host activity is
        // FindMerchantMainActivity.
        FindMerchantMainActivity activity = (FindMerchantMainActivity) getActivity();
        activity.updateCartBadge(bean.getCnt());
    }

    /**
     * Merges one page into products. For example, 10 items on page 0 clear the list, add the 10,
     * move pageIndex to 1 and keep load-more open. 7 items show the no-more footer and leave
     * pageIndex unchanged.
     */
    public final void onProductsLoaded(List results) {
        // Captured before the increment below, so the layout branch sees the page that just
        // arrived.
        int currentPage = pageIndex;
        if (currentPage == 0) {
            products.clear();
        }
        if (results != null && results.size() > 0) {
            products.addAll(results);
        } else if (pageIndex == 0) {
            AppToast.showShort(mContext, CartMessages.noData());
        }
        // A page of fewer than 10 items is taken as the last page.
        if (results != null && results.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }

        // Later pages only refresh the adapter. Page 0 rebuilds the layout, because a new sort or
        // mode has replaced the whole list.
        if (currentPage > 0) {
            // 刷新list数据
            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else {
            int top;
            int topHeight;
            // Past the threshold the bar is pinned: top = 1, the offset is 50dp, and scrollY is
            // clamped to the threshold. Otherwise the offset is -scrollY; for example, scrollY 300
            // with threshold 678 gives top 0 and topHeight -300.
            if (scrollY - scrollThreshold >= 0) {
                top = 1;
                topHeight = NavigationBarUtils.dpToPx(mContext, 50);
                scrollY = scrollThreshold;
            } else {
                top = 0;
                topHeight = -scrollY;
            }
            // The third argument is 1 in list mode and 2 in grid mode, with item spacing of 1 and
            // 5 to match.
            if (listMode == 1) {
                binding.autorefreshLayout.setItemSpacing(1);
                // 更新listview布局，带top,和headerview之间的高度差
                binding.autorefreshLayout.initLayoutWithOffset(adapter, null, 1, top, topHeight);
            } else {
                binding.autorefreshLayout.setItemSpacing(5);//设置grid间距
                binding.autorefreshLayout.initLayoutWithOffset(adapter, null, 2, top, topHeight);
            }
        }
    }

    /**
     * For a wifi shop the button only shows the wifi icon, and tapping it does nothing.
     */
    public final void callMerchantIfNoWifi() {
        if (shop != null && shop.wifi != HAS_WIFI) {
            callMerchantPhone();
        }
    }

    private void callMerchantPhone() {
        // With no phone number nothing is shown. Confirming the dialog asks for phone permission
        // with that number.
        if (!TextTimeUtils.isEmptyOrNull(shop.phone)) {
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, shop.phone,
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(shop.phone);
                        }
                    }
            );
        }
    }

    /**
     * Fills the header from shop. Callers must ensure shop and the header views exist.
     */
    private void setData() {
        displayProductImagesData(shop.images);
        if (!TextTimeUtils.isEmptyOrNull(shop.collect_flag)) {
            focusTv.setVisibility(View.VISIBLE);
            // collect_flag must be numeric here; updateFocusButton treats 1 as followed and every
            // other value as not followed.
            updateFocusButton(Integer.valueOf(shop.collect_flag));
        } else {
            focusTv.setVisibility(View.GONE);
        }
        // When either rest bound is empty the hours show one span. Otherwise they are split around
        // the rest: from 09:00, rest 12:00 to 14:00 and to 21:00 give "09:00-12:00   14:00-21:00".
        if(TextTimeUtils.isEmptyOrNull(shop.rest_from) || TextTimeUtils.isEmptyOrNull(shop.rest_to)){
            businessTimeTv.setText("营业时间:  " + shop.from_time + "-" + shop.to_time);
        }else{
            businessTimeTv.setText("营业时间:  " + shop.from_time + "-" + shop.rest_from + "   " + shop.rest_to + "-" + shop.to_time);
        }

        if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
            locationTv.setText(shop.address);
        }

        // A positive outid means a takeaway shop is linked; openTakeAway uses it as that shop's
        // id.
        if (shop.outid > 0) {
            takeawayLayout.setVisibility(View.VISIBLE);
        } else {
            takeawayLayout.setVisibility(View.GONE);
        }

        MerchantLucksAndRedEnitity couponEntity = shop.coupons;
        // Hidden when there is no entity or the total is 0. For example, T=10, G=4, U=6 reads
        // 已发10优惠券,已领取4个,未领取6个.
        if (couponEntity != null && couponEntity.getT() != 0) {
            couponLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("已发").append(couponEntity.getT()).append("优惠券,")
                    .append("已领取").append(couponEntity.getG()).append("个,")
                    .append("未领取").append(couponEntity.getU()).append("个");
            couponDescTv.setText(sb);
        } else {
            couponLayout.setVisibility(View.GONE);
        }

        MerchantLucksAndRedEnitity redPacketEntity = shop.lucks;
        // Same rule and format as the coupon line, built from shop.lucks for red packets.
        if (redPacketEntity != null && redPacketEntity.getT() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("已发").append(redPacketEntity.getT()).append("红包,")
                    .append("已领取").append(redPacketEntity.getG()).append("个,")
                    .append("未领取").append(redPacketEntity.getU()).append("个");
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketDescTv.setText(sb);
        } else {
            redPacketLayout.setVisibility(View.GONE);
        }

        if (shop != null) {
            // setCompoundDrawables draws with the bounds already set on the drawable, so each icon
            // gets its intrinsic size first. Only the no-wifi case replaces the text, matching
            // callMerchantIfNoWifi.
            if (shop.wifi == HAS_WIFI) {
                // 是免费wifi商家,显示WIFI图片
                Drawable leftDrawable = mContext.getDrawable(R.mipmap.find_business_wifi);
                leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                binding.llWifiTxt.setCompoundDrawables(leftDrawable, null, null, null);
            } else {
                Drawable leftDrawable = mContext.getDrawable(R.mipmap.merchant_detail_call_ic);
                leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                binding.llWifiTxt.setCompoundDrawables(leftDrawable, null, null, null);
                binding.llWifiTxt.setText(getString(R.string.find_no_wifi_callphone));
            }
        }
        // The promotion lines come last and read shop.deduct, shop.give and shop.mreturn.
        updatePromotions();
    }

    /**
     * The whole block is hidden when all three lists are null or empty. Otherwise each line shows
     * only when its own list is non-empty and its tip text is non-empty.
     */
    public final void updatePromotions() {
        // 设置营销信息
        List<DeductEntity> reducePromotions = shop.deduct;
        List<GiveEntity> givePromotions = shop.give;
        List<ReturnEntity> returnPromotions = shop.mreturn;

        // 判断营销信息是否存在，如果都为空，则不显示
        boolean hasPromotions = (reducePromotions != null && !reducePromotions.isEmpty())
                || (givePromotions != null && !givePromotions.isEmpty())
                || (returnPromotions != null && !returnPromotions.isEmpty());
        if (hasPromotions) {
            couponInfoLayout.setVisibility(View.VISIBLE);

            String reduceInfo = getReduceTip(reducePromotions);
            if (reducePromotions != null && reducePromotions.size() > 0 && !TextTimeUtils.isEmptyOrNull(reduceInfo)) {
                shopReduceLayout.setVisibility(View.VISIBLE);
                shopReduceTv.setText(reduceInfo);
            } else {
                shopReduceLayout.setVisibility(View.GONE);
            }

            String giveInfo = getGiveTip(givePromotions);
            if (givePromotions != null && givePromotions.size() > 0 && !TextTimeUtils.isEmptyOrNull(giveInfo)) {
                shopGiveLayout.setVisibility(View.VISIBLE);
                shopGiveTv.setText(giveInfo);
            } else {
                shopGiveLayout.setVisibility(View.GONE);
            }

            String returnInfo = getRetunTip(returnPromotions);
            if (returnPromotions != null && returnPromotions.size() > 0 && !TextTimeUtils.isEmptyOrNull(returnInfo)) {
                shopReturnLayout.setVisibility(View.VISIBLE);
                shopReturnTv.setText(returnInfo);
            } else {
                shopReturnLayout.setVisibility(View.GONE);
            }
        } else {
            couponInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon screen receives the shop id under the "shop_id_coupons" extra.
     */
    public final void openCoupon() {
        if (shop != null) {
            Intent intent = new Intent(mContext, CouponShopActivity.class);
            intent.putExtra("shop_id_coupons", shop.shopid);
            startActivity(intent);
        }
    }

    public final void openTakeAway() {
        if (shop != null) {
            TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
            // The takeaway id is outid turned into a string, and outprod_count goes both into the
            // bean and into the launch arguments.
            bean.id = "" + shop.outid;
            int cnt = shop.outprod_count;
            bean.prod_count = cnt;
            ActivityLauncher.startTakeAwayShop(mContext, bean, cnt, 0);
        }
    }

    public final void openRedPacket() {
        if (shop == null) {
            return;
        }
        RedPacketMainActivity.launcher(mContext, shop.shopid);
    }

    /**
     * 更新布局
     */
    private void updateListLayout() {

        // The adapter switches its item style first. The layout is then rebuilt with the same
        // pin-and-offset rule that onProductsLoaded uses for page 0.
        adapter.changeMode(listMode);
        int top = 0;
        int topHeight = 0;

        if (scrollY - scrollThreshold >= 0) {
            top = 1;
            topHeight = NavigationBarUtils.dpToPx(mContext, 50);
            scrollY = scrollThreshold;
        } else {
            top = 0;
            topHeight = -scrollY;
        }
        if (listMode == 1) {
            binding.autorefreshLayout.setItemSpacing(1);
            // 更新listview布局，带top,和headerview之间的高度差
            binding.autorefreshLayout.initLayoutWithOffset(adapter, null, 1, top, topHeight);
        } else {
            binding.autorefreshLayout.setItemSpacing(5);
            binding.autorefreshLayout.initLayoutWithOffset(adapter, null, 2, top, topHeight);
        }
    }

    /**
     * Wraps each URL in an entity and starts the carousel with the indicator. A null or empty
     * array leaves the carousel untouched.
     */
    public final void displayProductImagesData(String[] urls) {
        if (urls != null && urls.length > 0) {
            List urlAdvData = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                AppAdvEntity advertEntity = new AppAdvEntity();
                advertEntity.setImageUrl(urls[i]);
                urlAdvData.add(advertEntity);
            }
            photosScrollView.start(mContext, urlAdvData, pageIndicator);
        }
    }

    /**
     * Builds "满{cost}减{money}" for each entry, joined by commas. For example, two rules give
     * "满A减B,满C减D", with the values formatted for display.
     */
    private String getReduceTip(List<DeductEntity> deducts) {
        if (deducts == null || deducts.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (DeductEntity deduct : deducts) {
            sb.append("满").append(NumberFormats.formatDisplayPrice(String.valueOf(deduct.getCost())));
            sb.append("减").append(NumberFormats.formatDisplayPrice(String.valueOf(deduct.getMoney())));

            // Adds a comma after every entry except the last, so the text has no trailing
            // separator.
            if (i != deducts.size() - 1) {
                sb.append(",");
            }
            i++;
        }
        return sb.toString();

    }

    /**
     * Builds "满{cost}赠送{name}{count}份" for each entry, joined by commas; only the cost goes
     * through price formatting.
     */
    private String getGiveTip(List<GiveEntity> gives) {
        if (gives == null || gives.isEmpty()) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (GiveEntity give : gives) {
            sb.append("满");
            sb.append(NumberFormats.formatDisplayPrice(String.valueOf(give.getCost())));
            sb.append("赠送");
            sb.append(give.getName()).append(give.getCount()).append("份");
            if (i != gives.size() - 1) {
                sb.append(",");
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Builds "每满{cost}返{money},{max}封顶" for each entry, joined by commas. Each amount goes through
     * NumberFormats and then PriceFormatter.
     */
    private String getRetunTip(List<ReturnEntity> returns) {
        if (returns == null || returns.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int i = 0;
        for (ReturnEntity retun : returns) {
            sb.append("每满").append(PriceFormatter.format(NumberFormats.formatDisplayPrice(String.valueOf(retun.getCost()))));
            sb.append("返").append(PriceFormatter.format(NumberFormats.formatDisplayPrice(String.valueOf(retun.getMoney()))));
            sb.append(",").append(PriceFormatter.format(NumberFormats.formatDisplayPrice(String.valueOf(retun.getMax_money())))).append("封顶");
            if (i != returns.size() - 1) {
                sb.append(",");
            }
            i++;
        }
        return sb.toString();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the page is not in the foreground; onResume restarts it.
        if (photosScrollView != null) {
            photosScrollView.stopTimer();
        }
    }

    // 列表累计滑动距离
    public int scrollY = 0;

    /**
     * The first three labels are greyed and the last one is highlighted. Callers always pass the
     * selected tab's label last, whatever the parameter names say.
     */
    private void setTabTextColors(TextView tvNewProduct, TextView tvHot, TextView tvSaleNum, TextView tvPriceLevel) {
        int colorGray = getResources().getColor(R.color.gray_23);
        int colorHighlight = getResources().getColor(R.color.merchant_detail_prod_title_color);
        tvNewProduct.setTextColor(colorGray);
        tvHot.setTextColor(colorGray);
        tvSaleNum.setTextColor(colorGray);
        tvPriceLevel.setTextColor(colorHighlight);
    }

    /**
     * Maps selectedTab to a sortType, highlights that tab and reloads through selectTab. Values
     * outside 0 to 3 do nothing.
     */
    private void typeItemSelect() {
        switch (selectedTab) {
            // 热销
            case 0:
                sortType = 5;
                selectTab(newProductView, saleNumView, priceLevelView, hotView);
                setTabTextColors(newProductTv, saleNumTv, priceLevelTv, hotTv);
                break;
            //新商品
            case 1:
                sortType = 8;
                selectTab(saleNumView, priceLevelView, hotView, newProductView);
                setTabTextColors(hotTv, saleNumTv, priceLevelTv, newProductTv);
                break;
            //销量从高到低
            case 2:
                sortType = 1;
                selectTab(priceLevelView, newProductView, hotView, saleNumView);
                setTabTextColors(newProductTv, hotTv, priceLevelTv, saleNumTv);
                break;
            //价格，在3和7之间切换
            case 3:
                // Coming from another tab the price sort starts at 3, and each further tap
                // alternates it: 5 gives 3, then 7, then 3.
                if (sortType != 3 && sortType != 7) {
                    sortType = 3;
                } else {
                    sortType = (sortType == 3) ? 7 : 3;
                }
                selectTab(newProductView, hotView, saleNumView, priceLevelView);
                setTabTextColors(newProductTv, saleNumTv, hotTv, priceLevelTv);
                break;
        }
    }

    /**
     * Hides the first three underlines and shows the fourth. It also sets the price arrow and then
     * reloads page 0, so every tab change, including the first, refetches the list.
     */
    private void selectTab(View v1, View v2, View v3, View v4) {
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);
        v4.setVisibility(View.VISIBLE);

        // 控制箭头方向
        if (sortType == 3) {
            // sortType 3 shows the up arrow, 7 the down arrow, and any other value the neutral
            // icon. The bounds come from the drawable's minimum size.
            Drawable topDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, topDrawable, null);
            priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        } else if (sortType == 7) {
            Drawable topDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, topDrawable, null);
            priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        } else {
            Drawable topDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, topDrawable, null);
            priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        }

        // The dialog is cancelled in the product-list branch of dispatchNetResponse.
        showProgressDialog();
        resetPageAndLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Page 0 is set before the request, so onProductsLoaded clears the old items.
     */
    private void resetPageAndLoad() {
        pageIndex = 0;
        loadData();
    }

    private void loadData() {
        // Without a cached location the request is sent with coordinates 0 and 0.
        double lat = 0;
        double lon = 0;

        LocationEntity locationEntity = LocationUtils.getLastLocation();
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lon = locationEntity.getLng();
        }
        FindRequestHelper.getProdList(this, 0, pageIndex, merchantId, sortType, "", "", String.valueOf(lat), String.valueOf(lon));
    }

    /**
     * Updates the local flag so that the next toggle removes the collection rather than adding it
     * again.
     */
    public final void markFocused() {
        shop.collect_flag = "1";
        updateFocusButton(1);
    }

    public final void markUnfocused() {
        shop.collect_flag = "0";
        updateFocusButton(0);
    }

    /**
     * A flag of 1 gives a #FFFFFF fill with gray text and the cancel label. Any other flag gives a
     * #FF5000 fill with white text and the follow label.
     */
    public final void updateFocusButton(int flag) {
        if (flag == 1) {
            focusTv.setPadding(NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 5), NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 5));
            focusTv.setTextColor(getResources().getColor(R.color.gray_4a));
            focusTv.setText(R.string.label_merchant_cancel_focus);
            focusTv.setBackgroundResource(R.drawable.common_corners5dp_shap);
            // The cast relies on common_corners5dp_shap being a shape drawable, so that its fill
            // colour can be changed here.
            GradientDrawable myGrad = (GradientDrawable) focusTv.getBackground();
            myGrad.setColor(Color.parseColor("#FFFFFF"));
        } else {
            focusTv.setText(R.string.label_merchant_focus);
            focusTv.setTextColor(getResources().getColor(android.R.color.white));
            focusTv.setPadding(NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 5), NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 5));
            focusTv.setBackgroundResource(R.drawable.common_corners5dp_shap);
            GradientDrawable myGrad = (GradientDrawable) focusTv.getBackground();
            myGrad.setColor(Color.parseColor("#FF5000"));
        }
    }
}

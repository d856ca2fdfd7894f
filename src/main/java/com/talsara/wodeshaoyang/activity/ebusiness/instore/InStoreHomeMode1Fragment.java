/*
 * Shows a store home page made of "floors" in a RecyclerView. loadData requests the index for the
 * type id. dispatchNetResponse switches on an integer action tag and routes each reply.
 * dispatchData keeps the index bean, reads the first floor's shop and product module settings
 * (which also give mShopId), rebuilds the adapter's floors and finds the condition floor. Tab
 * choices and load-more go through oTypeOrderSelect, which requests paged shop or product lists
 * that setInstoreProData, loadMore or setProData add to the adapter's floor list. Paging state is
 * shared across these methods: mPageNo, dtype, otype, isLoadMore and the mMap id set.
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

import app.binding.InstoreModeHomeBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.ToastMessages;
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
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.CouponPopup2;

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

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Network helpers receive this fragment, and replies reach the dispatchNetResponse override; the
 * collect and like requests instead post to mDataCallBackHandler, which forwards to the same
 * method. The fragment is the click listener for the condition bar and the map icon.
 */
public class InStoreHomeMode1Fragment extends BaseBindingFragment implements View.OnClickListener {

    private InstoreModeHomeBinding binding;

    private BaseActivity mainActivity;
    /**
     * Assigned only in dispatchData, from the product module's shop id. Until an index reply with
     * product module data arrives it is null, which is the value initData and initRecycleView pass
     * on.
     */
    private String mShopId;
    /**
     * Index reply kept by dispatchData, and null until the first successful load. The title-bar
     * handlers check it before opening the type page or the more menu; showMoreItem and the menu
     * actions it starts rely on that check.
     */
    private EbussinessIndexBean mEbussinessIndexData;
    private HomeResultBean mHomeData;

    private EbussinessFloorAdapter5 mHomeAdapter;

    private LoginBean mLoginBean;

    /**
     * Title bar height minus 10dp. setProData uses it as the offset when scrolling the condition
     * floor to the top of a fresh page.
     */
    private int tbarHeight;


    private int defColor;
    private int selColor;

    /**
     * Id of the coupon being claimed from the popup. It is read again when the claim reply arrives
     * so the popup can mark that coupon used.
     */
    private String currentCouponId;
    private CouponPopup2 mCouponPopWindow;
    QBadgeView shopcarNumberBadge;
    private String typeId;
    /**
     * setProData treats any page shorter than this as the last one and shows "no more data".
     */
    private static final int PAGE_DATA_COUNT = 10; // 每页加载数据条数
    private final int DEF_ORDERTYPE = 2;
    /**
     * Zero-based page index. Refresh, a new index, a tab change and any request that is not a
     * load-more reset it to 0; onLoadMore raises it before requesting, and the failure branches of
     * the store-list reply lower it again.
     */
    private int mPageNo = 0;
    private Handler handler = new Handler();
    /**
     * Used as a set of product ids already on screen, with key and value both the id. dispatchData
     * seeds it with the "like" list, setProData skips any id already present, and refresh and each
     * index reply clear it.
     */
    private Map<String, String> mMap = new HashMap<String, String>();
    /**
     * Last value given to onHiddenChanged. The delayed release runnable checks it so that a quick
     * hide then show does not clear the image cache; onPause also checks it so the timer is not
     * stopped twice.
     */
    private boolean hind = false;

    /**
     * Last shop action sent: 1 collect, 3 uncollect, 2 like, 4 unlike, as chosen in collect() and
     * zan(). The collect/like reply branch reads it to know which counter to change.
     */
    private int mMakeType;

    /**
     * Stays -1 when the adapter has no InStoreCondition floor; dispatchData sets it to the index
     * of the first one.
     */
    private int takeawayScreenPosition = -1;//外卖条件选择导航的位置

    /**
     * Screen tabs below 2 write it. typeItemSelect acts only on 0 and 1, so the price value 2
     * changes nothing there.
     */
    private int typeItemStatus = 0;//0: 推荐 1:销量 2. 价格

    /**
     * initWidget sets it to 1. setTypeTitleVisible draws the up or down price arrow only when it
     * is 3.
     */
    private int orderType = DEF_ORDERTYPE;

    private int order = 0;

    /**
     * True only for requests started by onLoadMore. The store-list reply uses it to choose between
     * appending (loadMore) and replacing (setInstoreProData), and oTypeOrderSelect keeps mPageNo
     * only when it is true.
     */
    private boolean isLoadMore;

    private ModuleCatBean shopMoudleCat;
    private EbInStoreProdModuleCatBean prodModuleCat;
    /**
     * "1" lists shops and "2" lists products. typeItemSelect sets it, and it picks both the
     * request arguments and which list of the reply bean is read.
     */
    private String dtype = "1";
    /**
     * Set to "1", "2" or "3" by screen tabs 2, 3 and 4, and sent unchanged as the order parameter
     * of the store-list request.
     */
    private String otype = "1";
    /**
     * Both stay -1 until dispatchData reads show_num from a module with data on the first floor;
     * they are sent as the page size argument of the store-list request.
     */
    private int shopShowNum = -1;
    private int prodShowNum = -1;
    /**
     * Last known location. startLbs refreshes it asynchronously, and requests send its latitude
     * and longitude as strings, or empty strings while it is null.
     */
    LocationEntity location;

    // 收藏/点赞请求的结果回调
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            // The cast runs before the switch, so every message sent here must carry a NetStatus;
            // only what codes 1 and 2 are forwarded, and the dialog is dismissed for every
            // message.
            NetStatus status = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the id under "detailId", which initData reads back. It is the id sent with the index
     * request, not the shop id.
     */
    public static InStoreHomeMode1Fragment getInstance(String typeId) {
        InStoreHomeMode1Fragment fragment = new InStoreHomeMode1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("detailId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Registering here pairs with the unregister in onDestroyView, so each new view registers
        // once and each destroyed view unregisters once.
        binding = InstoreModeHomeBinding.inflate(inflater, null, false);
        LinearLayout ll = binding.getRoot();
        EventBus.getDefault().register(this);
        return ll;
    }

    @Override
    public void initData() {
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mainActivity = (BaseActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        // Distance the user must scroll before the back-to-top button shows. For example, a 2000
        // px screen gives 3000 px.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        typeId = getArguments().getString("detailId");
        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();
        // mShopId still holds whatever an earlier dispatchData stored, so on first creation it is
        // null here.
        CouponHelper.recordRecentShop(mLoginBean != null ? mLoginBean.id : "", mShopId);

        binding.supplyCondition.recommendLayout.setVisibility(View.GONE);
    }


    /**
     * initRecycleView must create mHomeAdapter before loadData runs, because dispatchData rebuilds
     * that existing adapter instead of making a new one.
     */
    @Override
    public void initWidget(View view) {
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        binding.supplyCondition.contentRoot.setVisibility(View.GONE);
        // Any value other than 3 makes setTypeTitleVisible draw the unchecked price icon.
        orderType = 1;
        setTypeTitleVisible(binding.supplyCondition.saleNumView, binding.supplyCondition.priceLevelView, binding.supplyCondition.saleNumView);
        setTypeTitleColor(binding.supplyCondition.recommendTv, binding.supplyCondition.priceLevelTv, binding.supplyCondition.saleNumTv);

        // The cached location is used at once so the first loadData can send coordinates; startLbs
        // replaces it later and affects only later requests.
        location = LocationUtils.getLastLocation();
        startLbs();
        order = 0;
        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(binding.shopcarItem);
        initTitleBar();
        initRecycleView();
        // Stays visible until the index reply branch of dispatchNetResponse hides it or shows a
        // failure or empty state.
        binding.loadDataView.showLoading();
        loadData();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieToTop();
            }
        });

        binding.supplyCondition.recommendLayout.setOnClickListener(this);
        binding.supplyCondition.saleNumLayout.setOnClickListener(this);
        binding.supplyCondition.priceLevelLayout.setOnClickListener(this);
        binding.supplyCondition.homeBrMoreBtn.setOnClickListener(this);
        binding.ivInstoreMap.setOnClickListener(this);
    }

    /**
     * Besides scrolling to the first item, it zeroes scrollHeight so the next onScrolled computes
     * the title-bar alpha and the back-to-top visibility from the top again.
     */
    private void movieToTop() {
        binding.autoRefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    /**
     * Does nothing when the fragment is not attached to a BaseActivity. On success the stored
     * location is read again from LocationUtils.getLastLocation rather than taken from the
     * callback argument; an error or refused permission keeps the previous value.
     */
    private void startLbs() {
        if (mainActivity != null) {
            PermissionUtils.requestLocationPermission(this, 1,
                    "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                @Override
                                public void Success(TencentLocation location) {
                                    InStoreHomeMode1Fragment.this.location = LocationUtils.getLastLocation();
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
     * Running total of vertical scroll in pixels, built from each onScrolled dy. It is reset at
     * the top of the list and by the back-to-top button.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    private void reSetTitleBar() {
        scrollHeight = 0;
    }

    /**
     * The adapter starts with null index data and floors; dispatchData fills it later through
     * buildFloors. RefreshMode.BOTH enables both pull-to-refresh and load-more.
     */
    private void initRecycleView() {
        mHomeData = mAppcation.getHomeResult();
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessFloorAdapter5(mContext, null, null, getChildFragmentManager());
        mHomeAdapter.setShopId(mShopId);
        binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        mHomeAdapter.setTypeItemStatus(typeItemStatus);
        mHomeAdapter.setOrder(order);
        // Asks for the shop's product coupons with the login id, or an empty string when logged
        // out. The coupon reply branch of dispatchNetResponse opens the coupon popup.
        mHomeAdapter.setPopWindowListener(new EbussinessFloorAdapter5.PopWindowListener() {
            @Override
            public void popWindow() {
                LoginBean login = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(InStoreHomeMode1Fragment.this, mShopId, login != null ? login.id : "");
            }
        });

        // A normal tap and a group-buy tap both open the goods detail page with the same shop id
        // and goods id extras.
        mHomeAdapter.setProductClickListener(new EbussinessFloorAdapter5.ProdActionListener() {
            @Override
            public void onItemclick(EbProdListBean prodbean) {
                if (prodbean != null) {
                    Intent intent = null;
                    intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("goodsId", prodbean.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean prodbean) {
                if (prodbean != null) {
                    Intent intent = null;
                    intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("goodsId", prodbean.id);
                    startActivity(intent);
                }
            }

            // When attr_flag is 1 or 2 the item is not added directly: the detail page opens with
            // pop=1. Otherwise the user must log in, and one unit is added to the supply cart
            // under the logged-in id.
            @Override
            public void onShopCarclick(EbProdListBean prodbean) {
                if (prodbean == null){
                    return;
                }
                if(prodbean.attr_flag == 1 || prodbean.attr_flag == 2){
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("goodsId", prodbean.id);
                    intent.putExtra("pop",1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                }else{
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            showProgressDialog();
                            EbussinessHelper.addSupplyCart(InStoreHomeMode1Fragment.this, mShopId, bean.id, prodbean.id, null,1);
                        }
                    });
                }
            }
        });

        // Tabs 0 and 1 switch between shop and product display through typeItemSelect without a
        // request. Tabs 2 to 4 set otype and request a fresh first page; for example tab 3 sets
        // otype "2" and clears isLoadMore, so oTypeOrderSelect resets mPageNo to 0. Any higher tab
        // keeps the current otype and still requests.
        mHomeAdapter.setScreenTypeListener(new EbussinessFloorAdapter5.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int tab) {

                if (tab < 2) {
                    binding.autoRefreshLayout.finishLoading();
                    List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
                    // Load-more is re-enabled only when the adapter already holds floors.
                    if(floorList != null && floorList.size() >0){
                        binding.autoRefreshLayout.resetLoadStatus();
                    }
                    typeItemStatus = tab;
                    typeItemSelect();
                } else {
                    if (tab == 2) {
                        otype = "1";
                    } else if (tab == 3) {
                        otype = "2";
                    } else if (tab == 4) {
                        otype = "3";
                    }
                    isLoadMore = false;
                    oTypeOrderSelect();
                }

            }
        });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            // The page is raised before the request, and the store-list failure branches lower it
            // again. Load-more always goes through oTypeOrderSelect, so it pages the shop or
            // product list for the current dtype.
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mPageNo = mPageNo + 1;
                oTypeOrderSelect();
            }

            // Clears the page and the seen-id set, then reloads the whole index rather than only
            // the list.
            @Override
            public void onRefresh() {
                mPageNo = 0;
                mMap.clear();
                loadData();
            }
        });

        // Dragging down hides the title bar while the back-to-top button is hidden. On release,
        // after 200 ms, the bar shows again unless a refresh is running. Returning false leaves
        // the touch to the list.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY, moveY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int dy = moveY - downY;
                        if (dy > 0) {
                            if (binding.meanUp.getVisibility() == View.GONE) {
                                binding.publicTitleBarLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autoRefreshLayout.isRefreshing()) {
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

        // Scroll distance, 100dp in pixels, over which the title bar fades from transparent to
        // opaque.
        final float targetHeight = NavigationBarUtils.dpToPx(mContext, 100f);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mHomeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View childAt = binding.autoRefreshLayout.getRecyclerView();
                if (!childAt.canScrollVertically(-1)) {
                    // 如果四周只有刚好一个屏幕，就会走到这里 而且是只会走这里 不会走 垂直向下，所以需要重置高度
                    scrollHeight = 0;
                }
                int firstVisiblePosition = -1;
                // The first laid-out child's tag, when set, is read as an Integer; children
                // without a tag leave -1, and -1 never satisfies the comparison below.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    firstVisiblePosition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                }
                if (firstVisiblePosition >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                    binding.supplyCondition.contentRoot.setVisibility(View.GONE);
                    binding.instoreCondition.container.setVisibility(View.GONE);
                } else {
                    binding.supplyCondition.contentRoot.setVisibility(View.GONE);
                    binding.instoreCondition.container.setVisibility(View.GONE);
                }
                // The back-to-top button appears once the total passes mMaxHeight and hides again
                // below it.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                int color = Color.parseColor("#f1f1f1");
                float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20f);
                GradientDrawable gradientDrawable;
                // Alpha is the scroll fraction of targetHeight: with targetHeight 300 px,
                // scrollHeight 150 gives 0.5 and 290 gives about 0.967, which is rounded up to 1.
                // This range uses white icons and a translucent white search bar; past the target
                // the bar is opaque, with dark icons and a grey search box on #f1f1f1.
                if (scrollHeight <= targetHeight) {
                    float alpha = (float) scrollHeight / targetHeight;
                    boolean b1 = alpha > 0.95f;
                    if (b1) {
                        alpha = 1;
                    }
                    binding.titleBarBg.setAlpha(alpha);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
                    binding.ivInstoreMap.setImageResource(R.mipmap.instore_map_w);
                    // Overrides the #f1f1f1 set above, so the light grey is used only in the else
                    // branch.
                    color = Color.parseColor("#A1FFFFFF");
                    gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
                    binding.searchLay.setBackground(gradientDrawable);
                    Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
                    drawable.setTint(Color.parseColor("#FFFFFF"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5f));
                    binding.ivCenter.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    binding.titleBarBg.setAlpha(1);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                    binding.ivInstoreMap.setImageResource(R.mipmap.instore_map);
                    gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
                    binding.searchLay.setBackground(gradientDrawable);
                    Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
                    drawable.setTint(Color.parseColor("#8d8d8d"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5f));
                    binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));

                }
            }
        });
    }

    /**
     * Adds a page of product-list items. Page 0 first removes every SHOPPROLISTITEM floor and
     * scrolls the condition floor to just under the title bar. New items are then deduplicated
     * against mMap and packed two per floor, and the first item may top up the last floor when
     * that floor is a product floor holding 0 or 1 items.
     */
    private void setProData(List<EbProdListBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();

        if (mPageNo == 0) {
            List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity mProductDataBean = floorList.get(i);
                if (mProductDataBean.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                    removeList.add(mProductDataBean);
                }
            }
            for (EbussinessFloorDataEntity remove : removeList) {
                floorList.remove(remove);
            }
            binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight);
        }


        // Ids are recorded as they are accepted, so an id repeated within the same page is kept
        // only once.
        List<EbProdListBean> removeDupeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!mMap.containsKey(list.get(i).id)) {
                mMap.put(list.get(i).id, list.get(i).id);
                removeDupeList.add(list.get(i));
            }
        }
        // Example: the last floor is a product floor with 1 item and 5 new items arrive. When i is
        // 0 the last floor is topped up and i becomes 1, a new floor takes items 1 and 2 (i
        // becomes 3), then another takes 3 and 4 (i becomes 5), which ends the loop.
        int i = 0;
        while (i < removeDupeList.size()) {
            if (i == 0) {
                EbussinessFloorDataEntity floorEntity = floorList.get(floorList.size() - 1);

                if (floorEntity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode() && floorEntity.getProList().size() <= 1) {
                    floorEntity.getProList().add(removeDupeList.get(i));
                    i = i + 1;
                }
            }
            EbussinessFloorDataEntity mProductDataBean = new EbussinessFloorDataEntity();
            mProductDataBean.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());

            List<EbProdListBean> dataList = new ArrayList<>();
            if (i < removeDupeList.size()) {
                dataList.add(removeDupeList.get(i));
                i = i + 1;
            }
            if (i < removeDupeList.size()) {
                dataList.add(removeDupeList.get(i));
                i = i + 1;
            }

            // An empty floor is never added; this happens when the top-up used the last remaining
            // item.
            if (dataList.size() >= 1) {
                mProductDataBean.setProList(dataList);
                floorList.add(mProductDataBean);
            }
        }

        // A full page of 10 or more raises mPageNo here as well and re-enables load-more; a
        // shorter page ends paging.
        if (list == null || list.isEmpty() || list.size() < PAGE_DATA_COUNT) {
            binding.autoRefreshLayout.showNoMoreData();
        } else {
            mPageNo = mPageNo + 1;
            binding.autoRefreshLayout.resetLoadStatus();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Replaces or extends the store list after a non-load-more request. Page 0 removes every
     * InStoreShop floor, then one floor is added per non-null shop (dtype "1") or product (dtype
     * "2"). Both kinds use the InStoreShop template and differ only in which bean is set. The load
     * status is left unchanged.
     */
    private void setInstoreProData(InStoreIndexMoreBean moreBean) {
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (moreBean != null) {
            if (mPageNo == 0) {
                List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
                for (int i = 0; i < floorList.size(); i++) {
                    EbussinessFloorDataEntity mProductDataBean = floorList.get(i);
                    if (mProductDataBean.getTemplate() == EBussinessTemplateType.InStoreShop.getCode()) {
                        removeList.add(mProductDataBean);
                    }
                }
                for (EbussinessFloorDataEntity remove : removeList) {
                    floorList.remove(remove);
                }
            }

            if (dtype.equals("1")) {
                if (moreBean.getShops() != null) {
                    if (moreBean.getShops() != null && moreBean.getShops() != null && moreBean.getShops().size() > 0) {
                        List<EbInStoreShopDataBean> shops = moreBean.getShops();
                        for (int i = 0; i < shops.size(); i++) {
                            EbussinessFloorDataEntity mProductDataBean = new EbussinessFloorDataEntity();
                            mProductDataBean.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                            EbInStoreShopDataBean mEbInStoreShopDataBean = shops.get(i);
                            if (mEbInStoreShopDataBean != null) {
                                mProductDataBean.setInStoreShopBean(mEbInStoreShopDataBean);
                                floorList.add(mProductDataBean);
                            }
                        }
                    }
                }
            } else if (dtype.equals("2")) {
                if (moreBean.getProds() != null) {
                    List<EbInStoreProdDataBean> prods = moreBean.getProds();
                    for (int i = 0; i < prods.size(); i++) {
                        EbussinessFloorDataEntity mProductDataBean = new EbussinessFloorDataEntity();
                        mProductDataBean.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreProdDataBean mEbInStoreProdDataBean = prods.get(i);
                        if (mEbInStoreProdDataBean != null) {
                            mProductDataBean.setInStoreProdBean(mEbInStoreProdDataBean);
                            floorList.add(mProductDataBean);
                        }
                    }
                }
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Appends a load-more page without removing anything. A null or empty list shows "no more
     * data", and any non-empty list re-enables load-more whatever its size. With a dtype other
     * than "1" or "2" nothing is added and only the adapter is notified.
     */
    private void loadMore(InStoreIndexMoreBean moreBean) {
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (moreBean != null) {
            if (dtype.equals("1")) {
                if (moreBean.getShops() != null) {
                    if (moreBean.getShops() != null && moreBean.getShops() != null && moreBean.getShops().size() > 0) {
                        List<EbInStoreShopDataBean> shops = moreBean.getShops();
                        for (int i = 0; i < shops.size(); i++) {
                            EbussinessFloorDataEntity mProductDataBean = new EbussinessFloorDataEntity();
                            mProductDataBean.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                            EbInStoreShopDataBean mEbInStoreShopDataBean = shops.get(i);
                            if (mEbInStoreShopDataBean != null) {
                                mProductDataBean.setInStoreShopBean(mEbInStoreShopDataBean);
                                floorList.add(mProductDataBean);
                            }
                        }
                        if (shops.size() > 0) {
                            binding.autoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            } else if (dtype.equals("2")) {
                if (moreBean.getProds() != null) {
                    List<EbInStoreProdDataBean> prods = moreBean.getProds();
                    for (int i = 0; i < prods.size(); i++) {
                        EbussinessFloorDataEntity mProductDataBean = new EbussinessFloorDataEntity();
                        mProductDataBean.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreProdDataBean mEbInStoreProdDataBean = prods.get(i);
                        if (mEbInStoreProdDataBean != null) {
                            mProductDataBean.setInStoreProdBean(mEbInStoreProdDataBean);
                            floorList.add(mProductDataBean);
                        }
                    }
                    if (prods.size() > 0) {
                        binding.autoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The chained assignment sets the layout height first and then stores the same value in
     * tbarHeight. For example, at density 3 with a 72 px status bar and a translucent bar: 150 +
     * 72 = 222 px, so tbarHeight becomes 222 - 30 = 192.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            tbarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50f) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            tbarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50f);
        }
        tbarHeight = tbarHeight - NavigationBarUtils.dpToPx(mContext, 10);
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
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
        binding.searchLay.setBackground(gradientDrawable);
        // The search page gets the current mShopId under "shop_id"; before the index loads this is
        // null.
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                ActivityLauncher.startActivityWithBundle(mContext, InStoreSearchActivity.class, bundle);
            }
        });
        // The category page opens only after the index has loaded.
        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEbussinessIndexData != null) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, mShopId);
                }
            }
        });
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEbussinessIndexData == null) {
                    AppToast.showShort(mContext, "数据正在加载中");
                } else {
                    showMoreItem(binding.publicTitleBarLayout);
                }
            }
        });
        binding.shopcar.setVisibility(View.VISIBLE);
        // Login comes first; the cart page opens with the id from the login callback.
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        CartActivity.launcher(mContext,bean.id,null);
                    }
                });
            }
        });
    }

    /**
     * 0 selects shops (dtype "1") and 1 selects products (dtype "2"). Each rebuilds the floors
     * from the stored index, reattaches the adapter and resets the page. No request is made, and
     * it needs mEbussinessIndexData to be non-null; any other status does nothing.
     */
    private void typeItemSelect() {
        if (typeItemStatus == 0) {
            dtype = "1";
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.setOrder(order);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
            mPageNo = 0;
        } else if (typeItemStatus == 1) {
            dtype = "2";
            mHomeAdapter.setTypeItemStatus(typeItemStatus);
            mHomeAdapter.setOrder(order);
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
            mPageNo = 0;
        }
    }


    /**
     * Sends the store-list request for the current dtype and otype. With module settings present
     * it adds category ids; the product variant also sends the template id and lessenum. Longitude
     * is passed before latitude.
     */
    private void oTypeOrderSelect() {

        if (!isLoadMore) {
            mPageNo = 0;
        }
        showProgressDialog();
        String lat = "";
        String lng = "";
        if (location != null){
            lat = ""+location.getLat();
            lng = ""+location.getLng();
        }
        if (dtype.equals("1")) {
            if (shopMoudleCat != null) {
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, "", lng, lat, ""+shopMoudleCat.getCat_id1(), ""+shopMoudleCat.getCat_id2(), "",shopShowNum, "", mPageNo);
            }else{
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, "", lng, lat, "", "", "",shopShowNum, "", mPageNo);
            }
        } else if (dtype.equals("2")) {
            if (prodModuleCat != null) {
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, prodModuleCat.getTplid(), lng, lat, ""+prodModuleCat.getCat_id1(), ""+prodModuleCat.getCat_id2(), "",prodShowNum, ""+prodModuleCat.getLessenum(), mPageNo);
            }else{
                EbussinessHelper.getInStoreIndexMore(this, mShopId, dtype, otype, "", lng, lat, "", "", "", prodShowNum, "", mPageNo);
            }
        }
    }

    /**
     * The third view gets the selected color and the first two the default color.
     */
    private void setTypeTitleColor(TextView recommend, TextView priceLevel, TextView saleNum) {
        recommend.setTextColor(defColor);
        priceLevel.setTextColor(defColor);
        saleNum.setTextColor(selColor);
    }

    /**
     * Only the third view stays visible, with a selected-color background. The price arrow points
     * up when orderType is 3 and order is 1, down when orderType is 3 otherwise, and shows the
     * unchecked icon in every other case.
     */
    private void setTypeTitleVisible(View recommend, View priceLevel, View saleNum) {
        recommend.setVisibility(View.GONE);
        priceLevel.setVisibility(View.GONE);
        saleNum.setVisibility(View.VISIBLE);
        saleNum.setBackgroundColor(selColor);
        int dp = NavigationBarUtils.dpToPx(mContext, 5);
        if (orderType == 3) {
            if (order == 1) {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(dp);
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(dp);
            }
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.supplyCondition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.supplyCondition.priceLevelTv.setCompoundDrawablePadding(dp);
        }
    }

    /**
     * Requests the index by typeId, passing longitude before latitude, or empty strings when no
     * location is known yet.
     */
    private void loadData() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(location != null){
            EbussinessHelper.getInStoreIndexInfo(this, typeId, ""+location.getLng(), ""+location.getLat());
        }else{
            EbussinessHelper.getInStoreIndexInfo(this, typeId, "", "");
        }
    }

    /**
     * Hiding stops the adapter timer and, 200 ms later, clears the image memory cache only if the
     * fragment is still hidden. Showing restarts the timer and notifies the adapter so the images
     * load again.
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

    @Override
    public void onPause() {
        super.onPause();
        // When hidden, onHiddenChanged has already stopped the timer.
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * The timer restarts on every resume, even while the fragment is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHomeAdapter.startTimer();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Clears the shared image loader's memory cache, and only once the adapter exists.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (mHomeAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Recommend does nothing. Sales switches to product display, and price sets status 2, which
     * typeItemSelect ignores. "More" needs a loaded index with a non-empty shop id, and the map
     * icon opens shop search.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.recommend_layout: //推荐

                break;
            case R.id.sale_num_layout: //销量

                typeItemStatus = 1;

                typeItemSelect();
                break;

            case R.id.price_level_layout: //价格
                typeItemStatus = 2;

                typeItemSelect();
                break;
            case R.id.home_br_more_btn: //进入更多
                if (mEbussinessIndexData != null && mEbussinessIndexData.getShop() != null && !TextTimeUtils.isEmptyOrNull(mEbussinessIndexData.getShop().shopid)) {
                    EbussinessSupplyGoodsListActivity.launchActivity(mContext, mShopId, 0);
                }

                break;
            case R.id.iv_instore_map:
                InStoreSearchShopActivity.launcher(mContext,mShopId);
                break;

            default:
                break;
        }
    }

    /**
     * info is a status string: "500" is success and "-1" is a network error, which gets the
     * network-error toast; anything else is handled as a failure. action selects which request the
     * reply belongs to.
     */
    @Override
    public void dispatchNetResponse(String info, int action, String reponseString, Object object) {


        switch (action) {
            case 1151073: //模块加载返回
                // Every index reply clears the seen-id set so later product pages are deduplicated
                // only against the new index.
                mMap.clear();
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);

                if (info.equals("500")) {
                    EbussinessIndexBean data = (EbussinessIndexBean) object;
                    if (object != null) {
                        dispatchData(data);
                    } else {
                        binding.loadDataView.showNoData();
                    }

                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                        }
                    });
                } else if (info.equals("508")) {

                    ContactMerchBean bean = (ContactMerchBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", reponseString), ContactMerchBean.class);
                    if (bean != null) {
                        ContactMerchantActivity.launcher(mContext, bean.getTel());
                    }
                    mActivity.finish();
                } else {
                    if (null != object) {
                        binding.loadDataView.showFailureMsg(object.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.showFailure();
                    // Only this generic failure gets a retry that calls loadData; the
                    // network-error retry does nothing.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }
                break;

            // The bean is parsed from the raw response instead of taken from object. setProData
            // returns early on a null or empty list, which leaves the load status as finishLoading
            // set it.
            case 1151056: { //获取模块内商品信息
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                EbSupplyGoodsListBean bean = (EbSupplyGoodsListBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", reponseString), EbSupplyGoodsListBean.class);
                if (bean != null) {
                    setProData(bean.getProdlist());
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        // The "no data" or server message toast shows only for the first page;
                        // later pages just show the load-failed footer.
                        if (mPageNo == 0) {
                            if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                                AppToast.showShort(mActivity, object.toString());
                            } else {
                                AppToast.showShort(mActivity, "暂无数据");
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            }

            // Store-list reply. Success appends or replaces according to isLoadMore; on failure a
            // load-more page number is rolled back so the next attempt asks for the same page.
            case 1151077:
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                if ("500".equals(info)) {
                    if (object != null) {
                        if (object instanceof InStoreIndexMoreBean) {
                            InStoreIndexMoreBean moreBean = (InStoreIndexMoreBean) object;
                            if (isLoadMore) {
                                loadMore(moreBean);
                            } else {
                                setInstoreProData(moreBean);
                            }
                        }
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (isLoadMore && mPageNo > 0) {
                        mPageNo = mPageNo - 1;
                    }
                } else {
                    if (mPageNo == 0) {
                        if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                            AppToast.showShort(mActivity, object.toString());
                        } else {
                            AppToast.showShort(mActivity, "暂无数据");
                        }
                    }
                    if (isLoadMore && mPageNo > 0) {
                        mPageNo = mPageNo - 1;
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;

            // Collect/like reply. collect_count is a string, so a value that does not parse stays
            // unchanged, while like_count is an int; both decrements are clamped at 0. The adapter
            // is notified so the shop header shows the new state.
            case 1150993:
                if ("500".equals(info)) {
                    if (mEbussinessIndexData != null) {
                        if (mMakeType == 1) {
                            mEbussinessIndexData.getShop().collect = 1;
                            try {
                                int count = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                count++;
                                mEbussinessIndexData.getShop().collect_count = "" + count;
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (mMakeType == 3) {
                            mEbussinessIndexData.getShop().collect = 0;
                            try {
                                int count = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                count--;
                                if (count < 0) {
                                    count = 0;
                                }
                                mEbussinessIndexData.getShop().collect_count = "" + count;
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
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), reponseString);
                }
                break;
            // Coupon list reply. A null list shows a toast and returns straight away. The popup
            // shows the shop's first-buy window; claiming sends the user id, or "0" when logged
            // out.
            case 1151043:

                cancelProgressDialog();
                if (info.equals("500")) {
                    if (object == null) {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                        return;
                    }

                    List<EbProdCouponBean> coupons = (List<EbProdCouponBean>) object;
                    mCouponPopWindow = CouponHelper.showOrderPopupWithTime(mActivity, coupons, mEbussinessIndexData.getShop().getFirst_buy(), mEbussinessIndexData.getShop().getFirst_buy_end(), mShopId, binding.autoRefreshLayout, new CouponPopup2.CouponCallback() {
                        @Override
                        public void getCoupon(EbProdCouponBean couponBean) {
                            currentCouponId = couponBean.getId();
                            showProgressDialog();
                            EbCouponHelper.getEcommerceGetShopCoupon(InStoreHomeMode1Fragment.this, mLoginBean == null ? "0" : mLoginBean.id, mShopId, currentCouponId);
                        }
                    });
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }


                break;
            case 1151046:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // Marks the claimed coupon as used in the popup opened by the coupon list
                    // reply.
                    mCouponPopWindow.markCouponUsed(currentCouponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151032:

                if (info.equals("500")) {
                    if (object != null) {
                        ShopCarCountBean bean = (ShopCarCountBean) object;
                    }
                }
                break;
            // A successful add posts a ShopCartEvent so subscribers can refresh the cart.
            case 1150994: //加入购物车
                cancelProgressDialog();

                if ("500".equals(info)) {

                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151058:
                cancelProgressDialog();

                if ("500".equals(info)) {

                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Only the first floor is examined: a shop module with data sets the shop category and page
     * size, and a product module with data sets the product category, mShopId and page size. After
     * that the like-list ids are seeded, the adapter is created or rebuilt, the first
     * InStoreCondition floor is located, paging resets, and the new shop id and timer go to the
     * adapter.
     */
    private void dispatchData(EbussinessIndexBean data) {
        mEbussinessIndexData = data;
        if (mEbussinessIndexData.getFloor_data() != null && mEbussinessIndexData.getFloor_data().size() > 0) {
            EbussinessFloorDataEntity ebussinessFloorDataEntity = mEbussinessIndexData.getFloor_data().get(0);
            // The first floor's module data is dereferenced without a check, so the index reply
            // must include it.
            EbInStoreShopEntity mShop = ebussinessFloorDataEntity.getModule_data().getShop();
            if (mShop != null && mShop.getData() != null && mShop.getData().size() > 0) {
                shopMoudleCat = mShop.getModule_cat();
                shopShowNum = mShop.getShow_num();
            }
            EbInStoreProdEntity mProd = ebussinessFloorDataEntity.getModule_data().getProd();
            if (mProd != null && mProd.getData() != null && mProd.getData().size() > 0) {
                prodModuleCat = mProd.getModule_cat();
                mShopId = prodModuleCat.getShopid();
                prodShowNum = mProd.getShow_num();
            }

        }
        SkinTheme skinTheme = SkinTheme.getInstance();
        skinTheme.loadSkinConfig();
        binding.autoRefreshLayout.finishLoading();

        if (mEbussinessIndexData.getProd_data() != null) {
            if (mEbussinessIndexData.getProd_data().getLike() != null && !mEbussinessIndexData.getProd_data().getLike().isEmpty()) {
                for (int i = 0; i < mEbussinessIndexData.getProd_data().getLike().size(); i++) {
                    EbProdListBean cat = mEbussinessIndexData.getProd_data().getLike().get(i);
                    mMap.put(cat.id, cat.id);
                }
            }
        }
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessFloorAdapter5(mContext, mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            try {
                // The timer is stopped before the rebuild, and any exception is ignored, so the
                // old floors' timer cannot keep running; startTimer at the end starts it again.
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.buildFloors(mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), typeItemStatus);
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        }


        // Reset first so an index without a condition floor leaves -1, which turns off the
        // position checks in onScrolled.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                if (floorList.get(i).getTemplate() == EBussinessTemplateType.InStoreCondition.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        mPageNo = 0;
        binding.autoRefreshLayout.resetLoadStatus();
        mHomeAdapter.setShopId(mShopId);
        mHomeAdapter.startTimer();


    }

    /**
     * Runs after login. If the shop is collected it sends uncollect (3), otherwise collect (1),
     * and the reply comes back through mDataCallBackHandler.
     */
    private void collect() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean bean) {
                showProgressDialog();

                if (mEbussinessIndexData.getShop().collect > 0) {
                    mMakeType = 3;
                } else {
                    mMakeType = 1;
                }
                EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, bean.id, mDataCallBackHandler);
            }
        });
    }

    /**
     * Same flow as collect: after login it sends unlike (4) when the shop is already liked,
     * otherwise like (2).
     */
    private void zan() {

        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean bean) {
                showProgressDialog();

                if (mEbussinessIndexData.getShop().like > 0) {
                    mMakeType = 4;
                } else {
                    mMakeType = 2;
                }
                EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, bean.id, mDataCallBackHandler);
            }
        });
    }

    /**
     * Builds the more-menu: a like item with a state icon, a collect item whose icon and name are
     * set only when the shop is collected, plus licence, album and report items. The callback
     * dispatches on the item type and returns true, and the shop's share data is shown alongside.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<>();

        OMenuItem zan = new OMenuItem();
        zan.setName("点赞");
        if (mEbussinessIndexData.getShop().like > 0) {
            zan.setResId(R.mipmap.eject_share_zan_1);
        } else {
            zan.setResId(R.mipmap.eject_share_zan_0);
        }
        zan.setType(1025);
        menuItems.add(zan);

        OMenuItem collect = MenuItemFactory.createMenuItem(1009);
        if (mEbussinessIndexData.getShop().collect > 0) {
            collect.setCollect(1);
            if (collect.getCollect() == 0) {
                collect.setResId(R.mipmap.eject_collection);
            } else {
                collect.setResId(R.mipmap.eject_collection_collection);
            }
            collect.setName("收藏");
        }
        menuItems.add(collect);

        OMenuItem shopPic = MenuItemFactory.createMenuItem(1026);
        menuItems.add(shopPic);

        OMenuItem shopImgs = MenuItemFactory.createMenuItem(1030);
        menuItems.add(shopImgs);

        OMenuItem report = MenuItemFactory.createMenuItem(1007);
        menuItems.add(report);

        SharePopup shareTypePop = new SharePopup(mainActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int pos) {

                switch (item.getType()) {
                    case 1025: //店铺点赞
                        zan();
                        break;
                    case 1009: //店铺收藏
                        collect();
                        break;
                    case 1026: //许可证
                        shopPic();
                        break;
                    case 1030: //店铺相册
                        shopImgs();
                        break;
                    // Reporting requires login and sends the shop id, name and logo with report
                    // type "2".
                    case 1007: //举报
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                FindMerchantBean shop = mEbussinessIndexData.getShop();
                                ActivityNavigator.openReport(mContext, shop.shopid, shop.shopname, "2", shop.logos);
                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        shareTypePop.showShareLists(getShareObj(mEbussinessIndexData.getShop()));
        shareTypePop.togglePopup(view);
    }

    /**
     * Passes every shop picture URL, or an empty array when there are none, and opens the viewer
     * at index 0.
     */
    private void shopImgs() {
        List<String> stringList = new ArrayList<>();
        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop_pic() != null) {
            List<EbussinessShopPicEntity> shopPic = mEbussinessIndexData.getShop_pic();
            for (EbussinessShopPicEntity pic : shopPic) {
                stringList.add(pic.getPicture());
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, stringList.toArray(new String[stringList.size()]), 0);
    }

    /**
     * Passes the certificate photos, or an empty array, with a last argument of 2 instead of the 0
     * used for the album.
     */
    private void shopPic() {
        List<String> stringList = new ArrayList<>();
        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop().certpicturephotos != null && !mEbussinessIndexData.getShop().certpicturephotos.isEmpty()) {
            stringList.addAll(mEbussinessIndexData.getShop().certpicturephotos);
        }
        MerchantPhotosActivity.launchActivity(mContext, stringList.toArray(new String[stringList.size()]), 2);
    }


    /**
     * Returns null for a null shop; otherwise it fills title, description, logo and share URL,
     * with share type 31 and the shop id as a string.
     */
    private ShareObj getShareObj(FindMerchantBean entity) {
        ShareObj shareObj = null;
        if (entity == null) {
            shareObj = null;
        } else {
            shareObj = new ShareObj();
            String imgUrl = entity.logos;
            shareObj.setTitle(entity.shopname);
            shareObj.setContent(entity.description);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(31);
            shareObj.setShareId(String.valueOf(entity.id));
            shareObj.setShareUrl(entity.share_url);

        }
        return shareObj;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
    }

    private void getShopCarCount() {
    }
}

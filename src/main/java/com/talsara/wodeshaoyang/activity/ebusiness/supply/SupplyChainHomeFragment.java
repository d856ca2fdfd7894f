/*
 * Shows one shop's home page in supply-chain mode. The page is a pull-to-refresh list of floors
 * drawn by EbussinessFloorAdapter6, under a title bar that fades in as the list scrolls, with a
 * sort bar that sticks at the top. initWidget builds the views and calls loadData, which asks for
 * the shop index; the reply arrives in dispatchNetResponse, and dispatchData passes it to the
 * adapter, finds the sort-condition floor and seeds the product-id set. Sorting and load-more both
 * call getProList, and setProData packs each page into two-product floors, using mPageNo and mMap
 * as shared paging and de-duplication state. The overflow menu starts like, collect, photo and
 * report actions, and the adapter's timer follows resume, pause and hidden changes.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantPtypeActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.activity.find.FindSupplySearchActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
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

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.ebusiness.EbussinessFloorAdapter6;
import app.event.ShopCartEvent;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;

import app.image2.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.EbussinessSupplyShopHomeBinding;

//供应链模式首页Fragment
public class SupplyChainHomeFragment extends BaseBindingFragment implements View.OnClickListener{

    /**
     * Inflated in inflaterView; every view this fragment touches is reached through this binding.
     */
    private EbussinessSupplyShopHomeBinding binding;
    private BaseActivity mainActivity;
    /**
     * Page size threshold: a product page, or the index's initial like list, with at least this
     * many items advances mPageNo and re-enables load-more; a shorter one marks the end of the
     * list.
     */
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * Badge created in initWidget and bound to the shop-cart item of the bottom bar.
     */
    QBadgeView shopcarNumberBadge;
    /**
     * Main-thread handler used for two delayed posts: restoring the title bar 200 ms after a touch
     * ends, and releasing resources 200 ms after the fragment is hidden.
     */
    private Handler handler=new Handler();

    /**
     * Used as a set of product ids already in the list (key and value are the same id), so
     * setProData skips repeats across pages. dispatchData seeds it from the index's like list. It
     * is cleared on pull-to-refresh, on each index reply, and whenever getProList requests page 0.
     */
    private Map<String, String> mMap = new HashMap<>();

    /**
     * Holds the last value passed to onHiddenChanged; while it is true, onResume and onPause leave
     * the adapter timer alone, because onHiddenChanged has already stopped it.
     */
    private boolean hind =false;
    /**
     * Starting value of orderType; initWidget overwrites it with 1 before any product request is
     * sent.
     */
    private final int DEF_ORDERTYPE = 2;
    /**
     * Index of the next product page getProList asks for; 0 means setProData replaces the product
     * floors instead of appending. It only advances when a page of at least PAGE_DATA_COUNT items
     * arrives.
     */
    private int mPageNo = 0;
    /**
     * Title bar height minus 10 dp, set in initTitleBar; setProData uses it as the offset so the
     * condition floor lands just under the bar on page 0.
     */
    private int tbarHeight;             //计算的高度
    /**
     * Running sum of the dy values from onScrolled, in pixels; reset to 0 whenever the list can no
     * longer scroll up, and by reSetTitleBar.
     */
    private int scrollHeight = 0;       //内容滑动过的距离
    /**
     * One and a half screen heights; once scrollHeight passes it, the back-to-top button appears.
     * On a 1920 px tall screen this is 2880 px.
     */
    private int mMaxHeight = 0;

    private int defColor;               //默认颜色
    private int selColor;               //选择颜色
    /**
     * 1 = collect, 3 = cancel collect, 2 = like, 4 = cancel like; it is set just before
     * setShopCollect is called and read back in the reply branch to decide which counter to
     * change.
     */
    private int mMakeType = 0;          //喜欢,点赞

    /**
     * Index of the first floor whose template is SHOPCONDITION, or -1 if there is none; onScrolled
     * shows the sticky condition bar only when the first visible item is at or past it.
     */
    private int takeawayScreenPosition = -1;
    /**
     * Selected sort tab, 0, 1 or 2, which typeItemSelect turns into orderType and order; the sales
     * tab sets 1, the price tab sets 2, and the adapter's own sort bar can pass any value.
     */
    private int typeItemStatus = 1;
    /**
     * Sort mode sent by getProList; typeItemSelect sets it to 1, 2 or 3.
     */
    private int orderType = DEF_ORDERTYPE;
    /**
     * Price direction used with orderType 3: each price selection flips it between 0 and 1, and
     * every other sort resets it to 0.
     */
    private int order = 0;

    /**
     * Read from the "shopid" argument in initData and sent with every shop request.
     */
    private String mShopId;
    /**
     * Login snapshot taken in initData; getProList, add-to-cart and the join request read its id
     * directly, so those paths expect a logged-in user.
     */
    private LoginBean mLoginBean;
    private EbussinessFloorAdapter6 mHomeAdapter;
    private HomeResultBean mHomeData;
    /**
     * Last shop index passed to dispatchData; it stays null until the first load succeeds, which
     * is why the type, more and list buttons check it first.
     */
    private EbussinessIndexBean mEbussinessIndexData;
    public SupplyChainHomeFragment() {
    }

    /**
     * Stores shopId under "shopid", the key initData reads; using arguments lets the system
     * recreate the fragment for the same shop.
     */
    public static SupplyChainHomeFragment getInstance(String shopId){
        SupplyChainHomeFragment fragment = new SupplyChainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopid",shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives like and collect results from setShopCollect. It closes the progress dialog first,
     * then forwards the NetStatus fields to dispatchNetResponse for what 1 and 2; any other what
     * only closes the dialog.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus net = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(net.info, net.reponseTag, net.json, net.object);
                    break;
                case 2:
                    dispatchNetResponse(net.info, net.reponseTag, net.json, net.object);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached to one. The EventBus registration below is
        // paired with unregister in onDestroyView, so the cart subscription lasts exactly as long
        // as the view.
        binding = EbussinessSupplyShopHomeBinding.inflate(inflater,null,false);
        RelativeLayout view = binding.getRoot();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mainActivity = (BaseActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        // Threshold for the back-to-top button, worked in the field comment above.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        mShopId = getArguments().getString("shopid");
        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();

        // An empty user id is recorded when nobody is logged in.
        CouponHelper.recordRecentShop(mLoginBean != null ? mLoginBean.id : "", mShopId);
        // Hides the recommend tab; its click listener is still registered in initWidget, and its
        // indicator can still be selected by the code.
        binding.conditionLayout.recommendLayout.setVisibility(View.GONE);
    }

    @Override
    public void initWidget(View view) {
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        // The sticky condition bar stays hidden until onScrolled reaches the condition floor.
        binding.conditionLayout.contentRoot.setVisibility(View.GONE);

        // Starting sort state: orderType 1, recommend underlined and coloured, order 0. This
        // matches what typeItemSelect sets for the starting typeItemStatus of 1, but sends no
        // product request.
        orderType = 1;
        setTypeTitleVisible(binding.conditionLayout.recommendView, binding.conditionLayout.priceLevelView, binding.conditionLayout.saleNumView);
        setTypeTitleColor(binding.conditionLayout.recommendTv, binding.conditionLayout.priceLevelTv, binding.conditionLayout.saleNumTv);
        order = 0;

        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(binding.shopcarItem);

        // initRecycleView must create mHomeAdapter before loadData, because the index reply's
        // dispatchData uses the adapter; the loading view shown here is hidden again in that
        // reply's branch.
        initTitleBar();
        initRecycleView();
        binding.loadDataView.showLoading();
        loadData();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });

        binding.conditionLayout.recommendLayout.setOnClickListener(this);
        binding.conditionLayout.saleNumLayout.setOnClickListener(this);
        binding.conditionLayout.priceLevelLayout.setOnClickListener(this);
        binding.conditionLayout.homeBrMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sale_num_layout) {
            typeItemStatus = 1;
            typeItemSelect();
        } else if (viewId == R.id.price_level_layout) {
            typeItemStatus = 2;
            typeItemSelect();
        } else if (viewId == R.id.home_br_more_btn) {
            // The full goods list opens only after the index has loaded with a non-empty shop id,
            // yet it is launched with mShopId.
            if (mEbussinessIndexData != null && mEbussinessIndexData.getShop() != null
                    && !TextTimeUtils.isEmptyOrNull(mEbussinessIndexData.getShop().shopid)) {
                EbussinessSupplyGoodsListActivity.launchActivity(mContext, mShopId, 0);
            }
        }
    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar, the bar is 50 dp plus the status bar height so its
            // content sits below the status bar. At 3x density with a 72 px status bar, 150 + 72
            // gives 222 px, and removing 10 dp (30 px) leaves tbarHeight at 192 px.
            tbarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            tbarHeight =
                    binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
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

        // Starting look for the transparent state: white search icon on a translucent white
        // rounded pill, the same styling onScrolled applies while scrollHeight is within 100 dp.
        Drawable leftDrawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        leftDrawable.setTint(Color.parseColor("#FFFFFF"));//颜色
        leftDrawable.setBounds(0 , 0 , leftDrawable.getMinimumWidth() , leftDrawable.getMinimumHeight());
        binding.ivCenter.setCompoundDrawables(leftDrawable , null , null , null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
        //设置背景
        int color = Color.parseColor("#A1FFFFFF");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable gd = DrawableFactory.createGradientDrawable(
                color,
                color,
                0,0,0,0,0,
                radius,
                radius,
                radius,
                radius);
        binding.searchLay.setBackground(gd);

        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 搜索页面
                Bundle bundle1 = new Bundle();
                // The search page receives the shop id under "shop_id", not the "shopid" key used
                // for this fragment's arguments.
                bundle1.putString("shop_id",mShopId);
                ActivityLauncher.startActivityWithBundle(mContext, FindSupplySearchActivity.class, bundle1);
            }
        });

        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category button does nothing until the shop index has loaded.
                if (mEbussinessIndexData != null) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, mShopId);
                }
            }
        });
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showMoreItem reads getShop() from the index right away, so until the index
                // arrives this only shows a loading toast.
                if (mEbussinessIndexData == null) {
                    AppToast.showShort(mContext, "数据正在加载中");
                    return;
                }
                showMoreItem(binding.publicTitleBarLayout);
            }
        });

        binding.shopcar.setVisibility(View.VISIBLE);

    }

    private void initRecycleView() {
        // The adapter starts with no index and no floors; dispatchData fills it later through
        // refreshHomeData.
        mHomeData = mAppcation.getHomeResult();
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessFloorAdapter6(mContext, null, null,getChildFragmentManager());
        mHomeAdapter.setShopId(mShopId);
        binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        // Seeds the adapter's own sort bar with the current tab and price direction so both bars
        // look the same.
        mHomeAdapter.setTypeItemStatus(typeItemStatus);
        mHomeAdapter.setOrder(order);

        mHomeAdapter.setPopWindowListener(new EbussinessFloorAdapter6.OnPopWindowListener() {
            @Override
            public void popWindow() {
                // The login is read fresh here and an empty id is sent when logged out; the reply
                // is handled in the coupon branch of dispatchNetResponse, which closes the
                // progress dialog.
                LoginBean bean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(SupplyChainHomeFragment.this, mShopId, bean != null ? bean.id : "");
            }
        });

        mHomeAdapter.setProdItemClickListener(new EbussinessFloorAdapter6.OnProdItemClickListener() {
            @Override
            public void onItemclick(EbProdListBean bean) {
                if (bean == null){
                    return;
                }
                Intent intent=new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle=new Bundle();
                // Product and group-buy clicks open the same detail page; the fragment's shop id
                // wins, and the product's company_id is used only when no shop id was given.
                if (!TextTimeUtils.isEmptyOrNull(mShopId)) {
                    intent.putExtra("shopId",mShopId);
                } else {
                    intent.putExtra("shopId",bean.company_id);
                }
                intent.putExtra("goodsId",bean.id);
                startActivity(intent);
            }

            @Override
            public void onPingTuanclick(EbProdListBean bean) {
                if (bean == null){
                    return;
                }
                Intent intent=new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle=new Bundle();
                if (!TextTimeUtils.isEmptyOrNull(mShopId)) {
                    intent.putExtra("shopId",mShopId);
                } else {
                    intent.putExtra("shopId",bean.company_id);
                }
                intent.putExtra("goodsId",bean.id);
                startActivity(intent);
            }

            @Override
            public void onShopCarclick(EbProdListBean bean) {
                if (bean == null){
                    return;
                }
                // Products with attr_flag 1 or 2 open the detail page with pop=1 instead of being
                // added directly. Any other value adds one unit to the cart using mLoginBean.id,
                // and the reply goes to one of the add-to-cart branches.
                if (bean.attr_flag == 1 || bean.attr_flag == 2) {
                    // 跳转到详情页面
                    Intent intent=new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    if (!TextTimeUtils.isEmptyOrNull(mShopId)) {
                        intent.putExtra("shopId",mShopId);
                    } else {
                        intent.putExtra("shopId",bean.company_id);
                    }
                    intent.putExtra("goodsId",bean.id);
                    intent.putExtra("pop",1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                } else {
                    showProgressDialog();
                    EbussinessHelper.addSupplyCart(SupplyChainHomeFragment.this,mShopId, mLoginBean.id, bean.id,null,1);
                }
            }
        });
        mHomeAdapter.setScreenTypeListener(new EbussinessFloorAdapter6.OnScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int type) {
                // The adapter's sort bar reports its tab here, so both bars go through the same
                // typeItemSelect path.
                typeItemStatus = type;
                typeItemSelect();
            }
        });
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole shop index, not just products; clearing the
                // map lets dispatchData and later pages start over.
                mPageNo = 0;
                mMap.clear();
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for whatever page mPageNo currently holds; it only advances after
                // a full page arrives.
                getProList();
            }
        });

        // Dragging down hides the title bar while the back-to-top button is hidden. 200 ms after
        // the finger lifts, the bar comes back unless a refresh is running. Returning false leaves
        // the event to the list. downY and moveY belong to this one listener instance.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        if (moveY - downY > 0) {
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
                        },200);
                        break;
                }
                return false;
            }
        });

        // Fade distance: over the first 100 dp of scroll, the title bar background goes from
        // transparent to opaque.
        float targetHeight = NavigationBarUtils.dpToPx(mContext,100);

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView autoRecyclerView = binding.autoRefreshLayout.getRecyclerView();
                boolean canScrollUp = autoRecyclerView.canScrollVertically(-1);
                // At the very top the running sum is reset, which removes any drift built up from
                // adding dy values.
                if (!canScrollUp) {
                    scrollHeight = 0;
                }
                int firstVisibleItemPosition = -1;
                // The first child's tag is read as an Integer position; if it has no tag the
                // position stays -1, which hides the condition bar.
                if(recyclerView.getLayoutManager().getChildAt(0).getTag() != null){
                    firstVisibleItemPosition =  (int)recyclerView.getLayoutManager().getChildAt(0).getTag();
                }
                // The sticky bar shows once the condition floor or a later floor is first on
                // screen, and only if such a floor exists.
                if (firstVisibleItemPosition >= takeawayScreenPosition && takeawayScreenPosition>=0) {
                    binding.conditionLayout.contentRoot.setVisibility(View.VISIBLE);
                } else {
                    binding.conditionLayout.contentRoot.setVisibility(View.GONE);
                }

                scrollHeight = scrollHeight + dy;

                if (scrollHeight > mMaxHeight){
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // Alpha is scrollHeight divided by targetHeight, snapped to full above 0.95. With
                // targetHeight 300 px, a scrollHeight of 150 gives 0.5, and 290 gives about 0.967,
                // which becomes 1.0.
                if (scrollHeight <= targetHeight){
                    float alphaf = (float)scrollHeight / targetHeight;
                    if (alphaf > 0.95f){
                        alphaf = 1.0f;
                    }
                    binding.titleBarBg.setAlpha(alphaf);

                    // Light icons and a white search pill over the translucent bar; this branch
                    // reapplies them on every scroll event within the fade distance.
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);

                    int color = Color.parseColor("#A1FFFFFF");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                    GradientDrawable gd = DrawableFactory.createGradientDrawable(
                            color,
                            color,
                            0,0,0,0,0,
                            radius,
                            radius,
                            radius,
                            radius);
                    binding.searchLay.setBackground(gd);

                    Drawable leftDrawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
                    leftDrawable.setTint(Color.parseColor("#FFFFFF"));//颜色
                    leftDrawable.setBounds(0 , 0 , leftDrawable.getMinimumWidth() , leftDrawable.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(leftDrawable , null , null , null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                    binding.ivCenter.setTextColor(Color.parseColor("#FFFFFF"));

                } else {
                    // Past the fade distance the bar is fully opaque, with dark icons, a grey
                    // pill, and a grey search icon and text.
                    binding.titleBarBg.setAlpha(1.f);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);

                    int color = Color.parseColor("#f1f1f1");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                    GradientDrawable gd = DrawableFactory.createGradientDrawable(
                            color,
                            color,
                            0,0,0,0,0,
                            radius,
                            radius,
                            radius,
                            radius);
                    binding.searchLay.setBackground(gd);

                    Drawable leftDrawable = mContext.getDrawable(R.mipmap.top_edit_search);
                    leftDrawable.setTint(Color.parseColor("#8d8d8d"));//颜色
                    leftDrawable.setBounds(0 , 0 , leftDrawable.getMinimumWidth() , leftDrawable.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(leftDrawable , null , null , null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                    binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the list's scroll state through to the adapter.
                mHomeAdapter.setScrollstate(newState);
            }
        });
    }

    private void loadData(){
        // The user id comes from the stored preference object, not mLoginBean, and stays null when
        // logged out; the reply arrives in the shop index branch of dispatchNetResponse.
        String id = null;
        LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userBean != null) {
            id = userBean.id;
        }
        EbussinessHelper.getESupplyChainShopIndexInfo(this, mShopId, id);
    }

    private void getShopCarCount() {
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    private ShareObj getShareObj(FindMerchantBean option) {
        // Returns null when there is no shop. Otherwise it copies the shop's name, description,
        // logo, id and share_url into a ShareObj with share type 31, which showMoreItem passes to
        // the popup.
        if (option == null) {
            return null;
        }
        ShareObj obj = new ShareObj();
        String shopImg = option.logos;
        obj.setTitle(option.shopname);
        obj.setContent(option.description);
        obj.setImgUrl(shopImg);

        obj.setShareType(31);
        obj.setShareId(String.valueOf(option.id));
        obj.setShareUrl(option.share_url);
        return obj;
    }

    private void typeItemSelect() {
        // orderType and order must be set before setTypeTitleVisible runs, because it reads them
        // to pick the price arrow. Pressing price twice from order 0 first sets order 1 (up
        // arrow), then 0 (down arrow). Afterwards the page is reset to 0, so setProData replaces
        // the old product floors.
        switch (typeItemStatus) {
            case 0:
                orderType = 2;
                setTypeTitleVisible(binding.conditionLayout.saleNumView, binding.conditionLayout.priceLevelView, binding.conditionLayout.recommendView);
                setTypeTitleColor(binding.conditionLayout.saleNumTv, binding.conditionLayout.priceLevelTv, binding.conditionLayout.recommendTv);
                order = 0;
                break;
            case 1:
                orderType = 1;
                setTypeTitleVisible(binding.conditionLayout.recommendView, binding.conditionLayout.priceLevelView, binding.conditionLayout.saleNumView);
                setTypeTitleColor(binding.conditionLayout.recommendTv, binding.conditionLayout.priceLevelTv, binding.conditionLayout.saleNumTv);
                order = 0;
                break;
            case 2:
                orderType = 3;
                order = order != 0 ? 0 : 1;
                setTypeTitleVisible(binding.conditionLayout.saleNumView, binding.conditionLayout.recommendView, binding.conditionLayout.priceLevelView);
                setTypeTitleColor(binding.conditionLayout.saleNumTv, binding.conditionLayout.recommendTv, binding.conditionLayout.priceLevelTv);
                break;
            default:
                break;
        }
        mHomeAdapter.setTypeItemStatus(typeItemStatus);
        mHomeAdapter.setOrder(order);
        // Rebinds the adapter so its sort bar shows the new tab before the request returns.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        mPageNo = 0;
        showProgressDialog();
        getProList();
    }

    /**
     * Shows the underline under the selected tab only, coloured selColor. The price label's arrow
     * is neutral unless orderType is 3, when order 1 shows the up arrow and order 0 the down
     * arrow.
     */
    private void setTypeTitleVisible(View goneTarget1, View goneTarget2, View visibleTarget) {
        goneTarget1.setVisibility(View.GONE);
        goneTarget2.setVisibility(View.GONE);
        visibleTarget.setVisibility(View.VISIBLE);
        visibleTarget.setBackgroundColor(selColor);

        int closeSize = NavigationBarUtils.dpToPx(mContext, 5);
        if (orderType != 3) {
            Drawable priceCheck = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            priceCheck.setBounds(0, 0, priceCheck.getMinimumWidth(), priceCheck.getMinimumHeight());
            binding.conditionLayout.priceLevelTv.setCompoundDrawables(null, null, priceCheck, null);
            binding.conditionLayout.priceLevelTv.setCompoundDrawablePadding(closeSize);
        } else {
            if (order == 1) {
                Drawable priceCheck = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                priceCheck.setBounds(0, 0, priceCheck.getMinimumWidth(), priceCheck.getMinimumHeight());
                binding.conditionLayout.priceLevelTv.setCompoundDrawables(null, null, priceCheck, null);
                binding.conditionLayout.priceLevelTv.setCompoundDrawablePadding(closeSize);
            } else {
                Drawable priceCheck = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                priceCheck.setBounds(0, 0, priceCheck.getMinimumWidth(), priceCheck.getMinimumHeight());
                binding.conditionLayout.priceLevelTv.setCompoundDrawables(null, null, priceCheck, null);
                binding.conditionLayout.priceLevelTv.setCompoundDrawablePadding(closeSize);
            }
        }
    }
    /**
     * Colours the selected tab label with selColor and the other two with defColor; both colours
     * come from SkinTheme in initData.
     */
    private void setTypeTitleColor(TextView goneTarget1, TextView goneTarget2, TextView visibleTarget) {
        goneTarget1.setTextColor(defColor);
        goneTarget2.setTextColor(defColor);
        visibleTarget.setTextColor(selColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden the timer was already stopped in onHiddenChanged, so resume must not
        // restart it.
        if (!hind) {
            mHomeAdapter.startTimer();
        }
        getShopCarCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!hind) {
            mHomeAdapter.stopTimer();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the timer stops at once and resources are released 200 ms later, but only
        // if the fragment is still hidden then, so a quick hide-and-show skips the release. When
        // shown again, the timer restarts and the list rebinds.
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(hind) relaseResours();
                }
            }, 200);
        }else{
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 接收事件
    public void onShopCartEvent(ShopCartEvent event) {
        // Runs on the main thread for every ShopCartEvent, including the ones this fragment posts
        // after adding to the cart.
        getShopCarCount();
    }

    private void movieToTop() {
        // Clearing scrollHeight makes the next scroll event start the title bar fade from zero
        // again.
        binding.autoRefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Clears the image loader's memory cache once the adapter exists; reloadResours rebinds
        // the list so images load again.
        if (mHomeAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String info, int flag, String json, Object object) {
        switch (flag) {
            // 获取商家信息接口
            case 1151048:
                // Shop index reply. The id set is cleared before dispatchData seeds it again from
                // the like list; the loading state, refresh spinner and title bar are reset
                // whatever the result.
                mMap.clear();
                //隐藏加载状态
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                // info is dereferenced here, so this branch expects a non-null status.
                if (info.equals("500")) {
                    EbussinessIndexBean option = (EbussinessIndexBean) object;
                    if(option != null) {
                        dispatchData(option);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else if (info.equals("508")) {
                    // For status "508", the tel is read from the message in the body, the contact
                    // page opens when parsing succeeds, and the host activity closes either way.
                    String jsonStr = AppHelper.getJsonMessageOr(this.mContext, "", json);
                    ContactMerchBean contactBean = (ContactMerchBean) JsonUtils.fromJson2(jsonStr, ContactMerchBean.class);
                    if (contactBean != null) {
                        ContactMerchantActivity.launcher(this.mContext, contactBean.getTel());
                    }
                    mActivity.finish();
                } else if ("591".equals(info)) {// 该用户还未加入该商家,请申请加入
                    // For "591", confirming the dialog sends a join request through
                    // platFormFunsApply, and cancelling closes the host activity.
                    DialogHelper.Dialogs.showJoinFansDialog(this.mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            platFormFunsApply();
                        }
                    }, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }else if ("592".equals(info)) {// 等待审核
                    DialogHelper.Dialogs.showKnownNotice(this.mContext, "提示"
                            , "申请正在审核中,请耐心等待"
                            , new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            },
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }).show();
                } else {
                    // Any other status shows the failure view, with the object's text when
                    // present, and a retry button that calls loadData again.
                    if (object == null) {
                        binding.loadDataView.showFailure();
                    } else {
                        binding.loadDataView.showFailureMsg(object.toString());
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

            // 获取购物车数量
            case 1151032:
                if (info.equals("500") && object != null) {
                    ShopCarCountBean bean = (ShopCarCountBean) object;
                }
                break;

            case 1150994:
                // Two add-to-cart replies share this handling. On "500", both post ShopCartEvent,
                // which comes back to onShopCartEvent here too; this one also calls
                // getShopCarCount directly.
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else  if ("-1".equals(info)) {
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
                } else  if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

            //主页产品数据拉取
            case 71944:
                // Product page reply parsed as EbProductInTypeDataBean. An empty page shows a "no
                // data" toast on page 0 and the no-more-data footer on later pages; a failure
                // marks load-more as failed.
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                if (object != null && object instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean proBean = (EbProductInTypeDataBean)object;
                    if (proBean.getProdlist() != null && !proBean.getProdlist().isEmpty()) {
                        setProData(proBean.getProdlist());
                    } else {
                        if (mPageNo == 0) {
                            AppToast.showShort(mActivity, "暂无数据");
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        if (mPageNo == 0) {
                            if (object != null
                                    && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                                AppToast.showShort(mActivity, object.toString());
                            } else {
                                AppToast.showShort(mActivity, "暂无数据");
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;

            case 1150993:
                // Like or collect reply, applied according to mMakeType. A collect_count of "12"
                // becomes "13" for 1 and "11" for 3, and "0" stays "0" on cancel. A count that is
                // not a number is left as it was while the collect flag still changes. like_count
                // is also clamped at zero.
                if ("500".equals(info)) {
                    if (mEbussinessIndexData != null) {
                        if (mMakeType == 1) {
                            mEbussinessIndexData.getShop().collect = 1;
                            try {
                                int collect = Integer
                                        .parseInt(mEbussinessIndexData.getShop().collect_count) + 1;
                                mEbussinessIndexData.getShop().collect_count = collect + "";
                            } catch (Exception e) {
                            }

                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (mMakeType == 3) {
                            mEbussinessIndexData.getShop().collect = 0;
                            try {
                                int collect = Integer
                                        .parseInt(mEbussinessIndexData.getShop().collect_count) - 1;
                                if (collect < 0) {
                                    collect = 0;
                                }
                                mEbussinessIndexData.getShop().collect_count = collect + "";
                            } catch (Exception e) {
                            }

                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (mMakeType == 2) {
                            mEbussinessIndexData.getShop().like_count += 1;
                            mEbussinessIndexData.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likedToast());

                        } else if (mMakeType == 4) {
                            mEbussinessIndexData.getShop().like_count -= 1;

                            if (mEbussinessIndexData.getShop().like_count < 0) {
                                mEbussinessIndexData.getShop().like_count = 0;
                            }
                            mEbussinessIndexData.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikedToast());
                        }
                    }
                    // Rebinds on "500" even if the index is still null, so floors that show the
                    // shop header pick up the new counts.
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;

            case 1151056:
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                // Supply product reply. The list is parsed from the body's message, not from
                // object, and a non-null result goes to setProData, which does nothing for a null
                // or empty list.
                String supPplyProJsonStr = AppHelper.getJsonMessageOr(this.mContext, "", json);
                EbSupplyGoodsListBean supplyList = (EbSupplyGoodsListBean) JsonUtils.fromJson2(supPplyProJsonStr, EbSupplyGoodsListBean.class);
                if (supplyList != null) {
                    setProData(supplyList.getProdlist());
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        if (mPageNo == 0) {
                            if (object != null
                                    && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                                AppToast.showShort(mActivity, object.toString());
                            } else {
                                AppToast.showShort(mActivity, "暂无数据");
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;

            case 1151043: // 优惠券
                cancelProgressDialog();
                if (info.equals("500")) {
                    // On "500", a null object is treated as a network error and the method returns
                    // early. Otherwise the coupon list opens in a popup anchored on the list.
                    if (object == null) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        return;
                    }
                    List list = (List) object;
                    CouponHelper.showOrderPopup(mActivity, list, mShopId, binding.autoRefreshLayout);
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

            // 申请加入商家
            case 1151092:
                // Reply to the join request sent by platFormFunsApply. Success shows a toast and
                // closes the host activity; "592" shows the pending-review notice, and both of its
                // buttons close the activity.
                if ("500".equals(info)) {
                    AppToast.showShort(this.mContext,"申请成功,等待平台审核通过");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if ("592".equals(info)) {// 等待审核
                    DialogHelper.Dialogs.showKnownNotice(this.mContext, "提示"
                            , "申请正在审核中,请耐心等待"
                            , new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }).show();
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

            default:
                break;
        }
    }

    /**
     * The join request uses mLoginBean.id, so it expects a login; its reply is handled in the join
     * branch of dispatchNetResponse.
     */
    private void platFormFunsApply() {
        EbussinessHelper.supplyFansApply(this, mLoginBean.id);
    }

    //重置title高度
    private void reSetTitleBar() {
        // Only the scroll sum is cleared; the title bar's look is recalculated on the next
        // onScrolled call.
        scrollHeight = 0;
    }

    private void dispatchData(EbussinessIndexBean result) {
        // Records this shop as recently visited under the shop id from the reply, with an empty
        // user id when logged out.
        LoginBean userBean = mLoginBean;
        CouponHelper.recordRecentShop(userBean != null ? userBean.id : "", result.getShop().id);
        mEbussinessIndexData = result;
        SkinTheme.getInstance().loadSkinConfig();

        binding.autoRefreshLayout.finishLoading();

        // Seeds the id set with the like-list products already shown, so later pages cannot add
        // them a second time.
        if (result.getProd_data() != null && result.getProd_data().getLike() != null
                && !result.getProd_data().getLike().isEmpty()) {
            for (int i = 0; i < result.getProd_data().getLike().size(); i++) {
                EbProdListBean bean = result.getProd_data().getLike().get(i);
                mMap.put(bean.id, bean.id);
            }
        }
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessFloorAdapter6(mContext, result, result.getFloor_data(),getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // On a refresh, the old timer is stopped and old views are cleared. Setting the same
            // adapter again makes every floor bind to the refreshed data.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(result, result.getFloor_data());
            binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // 查找筛选条件模板的位置
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        if (mFloorList != null) {
            for (int i = 0; i < mFloorList.size(); i++) {
                if (mFloorList.get(i).getTemplate()
                        == EBussinessTemplateType.SHOPCONDITION.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }

        // Paging restarts here. A like list of 10 sets mPageNo to 1, so the first load-more asks
        // for page 1. A list of 7 shows the no-more-data footer at once.
        mPageNo = 0;
        if (mEbussinessIndexData != null && mEbussinessIndexData.getProd_data() != null
                && mEbussinessIndexData.getProd_data().getLike() != null
                && mEbussinessIndexData.getProd_data().getLike().size() >= PAGE_DATA_COUNT) {
            mPageNo++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        // Restarts the adapter's timer after it was stopped for the refresh above.
        mHomeAdapter.startTimer();
    }

    private void collect() {
        // The action runs only after login succeeds. An already collected shop sends 3 (cancel);
        // otherwise 1. The reply comes back through mDataCallBackHandler. The index must already
        // be loaded, which the more button checks.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().collect > 0) {
                    mMakeType = 3;
                } else {
                    mMakeType = 1;
                }
                EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, user.id, mDataCallBackHandler);
            }
        });
    }

    private void shopPic() {
        // Certificate photos open in mode 2; an empty array is still passed when the shop has
        // none.
        ArrayList<String> pics = new ArrayList<>();
        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop().certpicturephotos != null
                && !mEbussinessIndexData.getShop().certpicturephotos.isEmpty()) {
            pics.addAll(mEbussinessIndexData.getShop().certpicturephotos);
        }
        MerchantPhotosActivity.launchActivity(mContext, pics.toArray(new String[pics.size()]), 2);
    }

    private void shopImgs() {
        // Shop album pictures open in mode 0, built from each shop_pic entry's picture URL.
        ArrayList<String> imgUrls = new ArrayList<>();

        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop_pic() != null) {
            for (EbussinessShopPicEntity entity : mEbussinessIndexData.getShop_pic()) {
                imgUrls.add(entity.getPicture());
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, imgUrls.toArray(new String[imgUrls.size()]), 0);
    }


    private void setProData(List<EbProdListBean> prodBeens){
        if (prodBeens != null && !prodBeens.isEmpty()) {
            List<EbussinessFloorDataEntity> adapterFloors = mHomeAdapter.getmFloorList();
            int mPageNo = this.mPageNo;
            // On page 0, every product floor is removed so a new sort replaces the old results,
            // and the list scrolls so the condition floor sits just under the title bar.
            if (mPageNo == 0) {
                List<EbussinessFloorDataEntity> floorsToDele = new ArrayList<>();
                for (int i = 0; i < adapterFloors.size(); i++) {
                    EbussinessFloorDataEntity entity = adapterFloors.get(i);
                    if (entity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                        floorsToDele.add(entity);
                    }
                }
                for (EbussinessFloorDataEntity entity : floorsToDele) {
                    adapterFloors.remove(entity);
                }
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight);
            }

            // Only products whose id is not yet in mMap are placed, and each placed id is added to
            // the map.
            List<EbProdListBean> insertBeans = new ArrayList<>();
            for (int i = 0; i < prodBeens.size(); i++) {
                if (!mMap.containsKey(prodBeens.get(i).id)) {
                    mMap.put(prodBeens.get(i).id, prodBeens.get(i).id);
                    insertBeans.add(prodBeens.get(i));
                }
            }

            // 每个楼层最多放两个商品,先补满最后一个未满的楼层
            int i = 0;
            // Packing trace: the last floor is a product floor holding one item, and five new
            // products arrive. Item 0 fills that floor (i becomes 1); in the same pass items 1 and
            // 2 form a new floor, and the next pass puts items 3 and 4 in another. adapterFloors
            // must not be empty, since its last floor is read on the first pass.
            while (i < insertBeans.size()) {
                if (i == 0) {
                    EbussinessFloorDataEntity lastEntity = adapterFloors.get(adapterFloors.size() - 1);
                    if (lastEntity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode() && lastEntity.getProList().size() <= 1) {
                        lastEntity.getProList().add(insertBeans.get(i));
                        i++;
                    }
                }
                EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                entity.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                List<EbProdListBean> entityPros = new ArrayList<>();
                if (i < insertBeans.size()) {
                    entityPros.add(insertBeans.get(i));
                    i++;
                }
                if (i < insertBeans.size()) {
                    entityPros.add(insertBeans.get(i));
                    i++;
                }
                if (entityPros.size() >= 1) {
                    entity.setProList(entityPros);
                    adapterFloors.add(entity);
                }
            }
            // Paging follows the size of the raw page, not of the de-duplicated one. A page of 10
            // that had 3 repeats still advances mPageNo, and 9 items stop load-more.
            if (prodBeens == null || prodBeens.isEmpty() || prodBeens.size() < PAGE_DATA_COUNT) {
                binding.autoRefreshLayout.showNoMoreData();
            } else {
                this.mPageNo++;
                binding.autoRefreshLayout.resetLoadStatus();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    private void getProList() {
        LocationEntity entity = LocationUtils.getLastLocation();
        double lat = 0;
        double lng = 0;
        if (entity != null) {
            lat = entity.getLat();
            lng = entity.getLng();
        }
        // Requesting page 0 means a fresh sort, so the id set starts empty again.
        if (mPageNo == 0) {
            mMap.clear();
        }
        // Sends the current page, sort mode and price direction, with mLoginBean.id as the user,
        // so a login is expected. The reply is handled in one of the product reply branches of
        // dispatchNetResponse.
        EbussinessHelper.getFraEsupplyChainProdList(this, mLoginBean.id, mShopId, mPageNo, "", "",
                 orderType, order);

    }

    private void zan() {

        // Like toggle: an already liked shop sends 4 (cancel); otherwise 2. The request runs only
        // after login, and its reply goes through mDataCallBackHandler like collect.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().like > 0) {
                    mMakeType = 4;
                } else {// 点赞
                    mMakeType = 2;
                }
                EbussinessHelper.setShopCollect(mContext, mShopId, mMakeType, user.id,
                        mDataCallBackHandler);
            }
        });
    }

    private void showMoreItem(View alignV){

        // Menu of five items: like, collect, licence photos (1026), shop album (1030) and report
        // (1007). The like icon depends on whether the shop is already liked; the collect item
        // gets its collected icon and label only when the shop is collected.
        List<OMenuItem> dataList = new ArrayList<>();

        OMenuItem zanItem = new OMenuItem();
        zanItem.setName("点赞");
        if(mEbussinessIndexData.getShop().like > 0){
            zanItem.setResId(R.mipmap.eject_share_zan_1);
        } else {
            zanItem.setResId(R.mipmap.eject_share_zan_0);
        }
        zanItem.setType(1025);

        dataList.add(zanItem);

        OMenuItem collectItem = MenuItemFactory.createMenuItem(1009);

        if(mEbussinessIndexData.getShop().collect > 0){
            collectItem.setCollect(1);
            if(collectItem.getCollect() == 0){
                collectItem.setResId(R.mipmap.eject_collection);
            }else{
                collectItem.setResId(R.mipmap.eject_collection_collection);
            }
            collectItem.setName("收藏");
        }
        dataList.add(collectItem);
        dataList.add(MenuItemFactory.createMenuItem(1026));
        dataList.add(MenuItemFactory.createMenuItem(1030));
        dataList.add(MenuItemFactory.createMenuItem(1007));

        SharePopup shareList = new SharePopup(mainActivity,dataList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(final OMenuItem item, int pos) {
                switch (item.getType()) {
                    case 1007: // 投诉商家
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                FindMerchantBean bean = mEbussinessIndexData.getShop();
                                ActivityNavigator.openReport(mContext, bean.shopid , bean.shopname,"2",bean.logos);
                            }
                        });
                        break;
                    case 1009: //收藏
                        collect();
                        break;
                    case 1025://赞  2 点赞
                        zan();
                        break;
                    case 1030://商家图集
                        shopImgs();
                        break;
                    case 1026:// 营业执照相片
                        shopPic();
                        break;
                }
                return true;
            }
        });
        // The popup also shows share targets built from the shop and is anchored on the title bar.
        shareList.showShareLists(getShareObj(mEbussinessIndexData.getShop()));
        shareList.togglePopup(alignV);
    }

}

/*
 * Shows one shop's home page as a refreshable list of floors driven by EbussinessFloorAdapter3,
 * with a title bar that changes as you scroll, a pinned sort bar, a cart badge and a "more" menu
 * for like, favourite, report and licence photos. initData reads the shop id and the user,
 * initWidget builds the views and calls loadData, and dispatchNetResponse handles each reply by
 * its response tag, passing the shop index to dispatchData and product pages to setProData.
 * shopIndexBean, pageIndex, likedProductIds and the two floor indexes are shared state that these
 * steps set, read and reset. A touch interceptor decides whether the outer list or the nested
 * category floor gets a gesture, and EventBus events keep the cart count and the collect state
 * current.
 */
package app.ebusiness2;

import android.graphics.Bitmap;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantPtypeActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InStoreJumpBean;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreNewShopDetailActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantShopSearchActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.EbussinessShopHomeBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import app.config.ServerIds;
import app.dialog.ImageCodeDialogFragment;
import app.ebusiness.EbussinessFloorAdapter3;
import app.event.ShopCartEvent;
import app.event.ShopCollectEvent;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.CouponPopup2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as the click listener only for the three sort tabs and the "more" button of the pinned sort
 * bar; every other view gets its own anonymous listener.
 */
public class ShopDetailFragment extends BaseBindingFragment  implements View.OnClickListener {

    /**
     * Read from the "shopid" argument in initData and sent with the index, product page,
     * cart-count, coupon and collect requests.
     */
    private String shopId;
    /**
     * Created and bound to binding.shopcarItem in initWidget; the cart-count reply passes the
     * count to it.
     */
    private QBadgeView badgeView;
    private EbussinessShopHomeBinding binding;
    /**
     * Created with no data in initRecycleView and refilled by dispatchData. onResume, onPause and
     * onHiddenChanged call it without a null check, so initWidget must have run before them.
     */
    private EbussinessFloorAdapter3 floorAdapter;

    private HomeResultBean homeResult;
    /**
     * Public handle to the same AutoRefreshLayout as binding.autorefreshLayout; it is assigned
     * only at the end of initWidget and is null before that.
     */
    public AutoRefreshLayout refreshLayout;

    /**
     * Set by onClick or by the adapter's screen-type callback, then turned by typeItemSelect into
     * the typeSortMode and sortOrder that are sent with the request.
     */
    private int sortType;//推荐，销量，价格0,1,2
    /**
     * Both colours come from SkinTheme in initData; the selected one also fills the underline of
     * the active tab in setTypeTitleVisible.
     */
    private int textColorNormal;
    private int textColorSelected;
    /**
     * Sort value passed to getProdData. typeItemSelect maps sortType 0 to 2, 1 to 1 and 2 to 3,
     * and setTypeTitleVisible draws a direction arrow on the price label only when this is 3.
     */
    private int typeSortMode=2;
    /**
     * Holds 0 or 1. It is reset to 0 for the first two tabs and flipped on each price tap, so from
     * 0 the first price tap gives 1 (up arrow) and the next gives 0 (down arrow).
     */
    private int sortOrder;//排序顺序（升序降序）
    /**
     * Title bar height minus 10dp, set in initTitleBar; setProData uses it as the offset so the
     * condition floor stops just under the title bar.
     */
    private int titleBarHeight;
    /**
     * Running sum of dy from onScrolled. It goes back to 0 when the list cannot scroll up any more
     * or after movieToTop, and it drives the title fade and the back-to-top button.
     */
    private int scrollY=0;
    /**
     * Stores the last dy; it is only logged.
     */
    private int scrollDy;
    /**
     * Set in initData to 1.5 times the screen height; for a 1920px screen it is 2880, and meanUp
     * appears once scrollY goes past it.
     */
    private int scrollThreshold=0;
    /**
     * Index of the next product page. It is 0 for a first page, reset by refresh, by dispatchData
     * and by typeItemSelect, and raised only when a page brings at least 10 products.
     */
    private int pageIndex =0;
    /**
     * Runs the 200 ms delayed title-bar and memory-release tasks.
     */
    private Handler mainHandler=new Handler();
    /**
     * Used as a set of product ids already shown, so a later page does not add the same product
     * twice. It is filled from the index "like" list and by setProData, and cleared on refresh, on
     * each index reply and when page 0 is requested.
     */
    private Map likedProductIds =new HashMap();//避免商品重复
    /**
     * Mirrors onHiddenChanged, so onResume and onPause leave the adapter's timer alone while the
     * fragment is hidden.
     */
    private boolean isHidden=false;

    /**
     * Adapter position of the first SHOPCONDITION floor, or -1 if there is none. onScrolled shows
     * the pinned sort bar once that floor reaches the top, and setProData scrolls back to it on
     * page 0.
     */
    private int conditionFloorIndex =-1;
    /**
     * Adapter position of the first SHOPCATEANDPRODLIST floor; the touch interceptor does anything
     * only while this is the first visible item.
     */
    private int catFloorIndex =-1;
    /**
     * The three listener fields keep the last listeners added to the category holder, so the next
     * intercepted touch can remove them before adding new ones.
     */
    private RecyclerView.OnScrollListener catScrollListener;
    private AppBarLayout.OnOffsetChangedListener catOffsetListener;
    private ViewPager.OnPageChangeListener catPageListener;

    /**
     * Null until the index reply reaches dispatchData. Some click handlers check it and show a
     * "loading" toast, but typeItemSelect, shopPic, showMoreItem and the coupon reply read it
     * without a check and rely on the index having loaded.
     */
    private EbussinessIndexBean shopIndexBean;
    /**
     * Cast in initData, so the fragment must be hosted by EbussinessCommonFragmentActivity or the
     * cast throws ClassCastException. It switches to other fragments for other shop layouts and is
     * finished on an in-store redirect.
     */
    private EbussinessCommonFragmentActivity parentActivity;

    /**
     * Taken once in initData; a login done later through loginWithListener does not change it, so
     * the coupon claim and recordRecentShop use the user as it was at start.
     */
    private LoginBean loginUser;

    /**
     * Stores the shop id under "shopid", the key initData reads. A fragment made without these
     * arguments has null getArguments(), and initData would throw.
     */
    public static ShopDetailFragment newInstance(String shopId) {
        ShopDetailFragment fragment = new ShopDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopid", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates with no parent and registers for EventBus here; onDestroyView unregisters, so each
     * created view is paired with one unregister.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EbussinessShopHomeBinding.inflate(inflater,null, false);
        RelativeLayout rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Gets the user, the host activity, the scroll threshold, the shop id and the theme colours
     * that initWidget relies on. recordRecentShop gets an empty user id when no one is logged in.
     */
    @Override
    public void initData() {
        loginUser= BaseApplication.getInstance().getLoginBean();
        parentActivity=(EbussinessCommonFragmentActivity) getActivity();
        homeResult = mAppcation.getHomeResult();
        scrollThreshold=(int) (NavigationBarUtils.getScreenHeight(mContext)*1.5);
        shopId=getArguments().getString("shopid");
        textColorNormal= SkinTheme.getInstance().getDarkTextColor();
        textColorSelected= SkinTheme.getInstance().getThemeColorValue();
        CouponHelper.recordRecentShop(loginUser ==null?"":loginUser.id,shopId);
    }

    /**
     * A pull-down goes back to page 0, clears the seen ids and reloads the whole index, which
     * rebuilds the floors. A pull-up only asks for the page in pageIndex with the current sort.
     */
    private AutoRefreshLayout.OnRefreshListen refreshListen =new AutoRefreshLayout.OnRefreshListen(){
        @Override
        public void onRefresh() {
            pageIndex =0;
            likedProductIds.clear();
            loadData();
        }
        @Override
        public void onLoadMore() {
            getProList();
        }
    };

    /**
     * Order matters: typeSortMode and sortOrder are set before setTypeTitleVisible, which reads
     * them to pick the price icon, and initRecycleView runs before loadData so the adapter exists
     * when the reply arrives.
     */
    @Override
    public void initWidget(View root) {

        if (homeResult ==null){
            homeResult = mAppcation.getHomeResult();
        }
        // Hidden at start; onScrolled shows it only once the list has scrolled to the condition
        // floor.
        binding.condition.rootView.setVisibility(View.GONE);
        typeSortMode=2;
        // With typeSortMode 2 the price label gets the unchecked icon and the recommend tab is
        // drawn as selected.
        setTypeTitleVisible(binding.condition.saleNumView,binding.condition.priceLevelView,binding.condition.recommendView);
        setTypeTitleColor(binding.condition.saleNumTv,binding.condition.priceLevelTv,binding.condition.recommendTv);
        sortOrder=0;
        // The badge uses the application context and hangs on the cart icon until a cart-count
        // reply gives it a number.
        badgeView  = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.bindTarget(binding.shopcarItem);
        initTitleBar();
        initRecycleView();
        // The loading view stays until the index reply calls hideAll or shows a failure.
        binding.loadDataView.showLoading();
        loadData();

        // meanUp is visible only after scrollY passes scrollThreshold; a tap scrolls to the top
        // and resets the running scroll sum.
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });

        binding.condition.recommendLayout.setOnClickListener(this);
        binding.condition.saleNumLayout.setOnClickListener(this);
        binding.condition.priceLevelLayout.setOnClickListener(this);
        binding.condition.homeBrMoreBtn.setOnClickListener(this);

        refreshLayout=binding.autorefreshLayout;

    }

    /**
     * Each sort tab sets sortType and goes through typeItemSelect. The "more" button opens the
     * shop list only when the index has a shop with a non-empty id; before that the tap does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int vid=v.getId();
        if (vid==R.id.recommend_layout){//推荐
            sortType=0;
            typeItemSelect();
        }else if (vid==R.id.sale_num_layout){//销量
            sortType=1;
            typeItemSelect();
        }else if (vid==R.id.price_level_layout){//价格
            sortType=2;
            typeItemSelect();
        }else if (vid==R.id.home_br_more_btn){//查看更多按钮
            if (shopIndexBean!=null && shopIndexBean.getShop()!=null && !TextTimeUtils.isEmptyOrNull(shopIndexBean.getShop().shopid)){
                EbussinessShopListActivity.launchActivity(mContext,shopIndexBean.getShop().shopid,0);
            }
        }

    }

    private final int defaultColumns=2;
    /**
     * Sets up the floor list. The adapter starts without data (dispatchData fills it), and refresh
     * mode BOTH makes pull-down and pull-up both reach refreshListen. Then the touch, click, sort,
     * refresh and scroll listeners are attached.
     */
    private void initRecycleView(){
        homeResult=mAppcation.getHomeResult();
        binding.autorefreshLayout.setBackgroundColor(mContext.getColor(R.color.transparent));
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,0));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        floorAdapter = new EbussinessFloorAdapter3(mContext,null,null,getChildFragmentManager());
        binding.autorefreshLayout.setAdapter(floorAdapter);
        floorAdapter.setProgressCallback(this);
        floorAdapter.setShopId(shopId);
        // The interceptor always returns false, so it never takes the event. It only calls
        // requestDisallowInterceptTouchEvent to decide whether the outer list may take the gesture
        // from the nested category floor, and only while that floor is the first visible item.
        binding.autorefreshLayout.getRecyclerView().addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View v= binding.autorefreshLayout.getRecyclerView().findChildViewUnder(e.getX(),e.getY());
                if(rv!=null && v!=null ){
                    // 获取 LayoutManager 并确保是 LinearLayoutManager 或 GridLayoutManager
                    RecyclerView.LayoutManager layoutManager = binding.autorefreshLayout.getRecyclerView().getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // 检查当前第一个可见项的位置
                        if (firstVisibleItemPosition ==catFloorIndex){
                            if (rv.getChildViewHolder(v) instanceof EbussinessFloorAdapter3.CateAndProListHolder) {

                                Log.i("onInterceptTouchEvent", "onInterceptTouchEvent: " + scrollY + "------------------------------"+scrollDy);

                                EbussinessFloorAdapter3.CateAndProListHolder holder = (EbussinessFloorAdapter3.CateAndProListHolder) rv.getChildViewHolder(v);
                                // The header list is treated as the left column: a raw x beyond
                                // its measured width counts as the content side. For example, with
                                // a 240px header, a touch at rawX 500 blocks the outer list only
                                // if it lands inside contentPager's on-screen rectangle.
                                if (e.getRawX()>holder.headerListView.getMeasuredWidth()){
                                    binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(isTouchInsideView(holder.contentPager,e.getRawX(),e.getRawY()));
                                }else {
                                    binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(isTouchInsideView(holder.headerListView,e.getRawX() ,e.getRawY()));
                                }

                                // These listeners are added inside the touch callback, so each
                                // intercepted touch on this floor replaces the set added before.
                                if (catScrollListener!=null) holder.headerListView.removeOnScrollListener(catScrollListener);
                                // When the category list is back at its top and cannot scroll up,
                                // the outer list may intercept again, so the next upward pull
                                // moves the whole page instead.
                                holder.headerListView.addOnScrollListener(catScrollListener=new RecyclerView.OnScrollListener(){
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        if (!recyclerView.canScrollVertically(-1)){
                                            binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                        }
                                    }

                                });

                                if (catOffsetListener!=null) holder.appbarLayout.removeOnOffsetChangedListener(catOffsetListener);
                                // While the floor's app bar is fully open (offset 0) the outer
                                // list may intercept. Any collapse gives a non-zero offset and
                                // keeps the gesture inside the floor.
                                holder.appbarLayout.addOnOffsetChangedListener(catOffsetListener=new AppBarLayout.OnOffsetChangedListener() {
                                    @Override
                                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                        if (verticalOffset==0){
                                            binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                        }else {
                                            binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(true);
                                        }
                                    }
                                });

                                if (catPageListener!=null) holder.contentPager.removeOnPageChangeListener(catPageListener);
                                // The page callbacks only log, except that a settled pager that
                                // cannot scroll up hands the gesture back to the outer list.
                                holder.contentPager.addOnPageChangeListener(catPageListener=new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        Log.i("viewpager", "onPageScrolled: "+position+"");
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        Log.i("viewpager", "onPageSelected: "+position+"");
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        Log.i("viewpager", "onPageScrollStateChanged: "+state+"");
                                        if (!holder.contentPager.canScrollVertically(-1)){
                                            binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                        }
                                    }
                                });

                                // The adapter's refresh action also releases the outer list, so a
                                // refresh started inside the floor is not stuck behind the block.
                                floorAdapter.setRefreshListener(new EbussinessFloorAdapter3.ActionListener() {
                                    @Override
                                    public void onAction() {
                                        binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                    }
                                });
                            }else {
                                // A touch on any other holder while the category floor is first
                                // goes to the outer list.
                                binding.autorefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}
        });
        // The adapter gets the same sort state so the condition floor inside the list matches the
        // pinned bar.
        floorAdapter.setTypeItemStatus(sortType);
        floorAdapter.setOrder(sortOrder);
        floorAdapter.setCurrentFragment(this);
        // Opening the coupon popup shows progress and fetches the shop's coupons, with an empty
        // user id when no one is logged in; the reply is handled in the coupon case of
        // dispatchNetResponse.
        floorAdapter.setPopWindowListener(new EbussinessFloorAdapter3.PopWindowListener() {
            @Override
            public void popWindow() {
                LoginBean loginBean= BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(ShopDetailFragment.this, shopId,loginBean != null ? loginBean.id : "");
            }
        });
        // A product tap and a group-buy tap both open the details page. The cart button needs a
        // login first: a product with attr_flag 0 is added as one unit right away, and any other
        // product opens details with the extra true flag.
        floorAdapter.setProductClickListener(new EbussinessFloorAdapter3.ProductClickListener() {
            @Override
            public void onItemclick(EbProdListBean bean) {
                if (bean!=null){
                    EBussinessProdDetailsActivity.launcher(mContext,bean.id);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean bean) {
                if (bean!=null){
                    EBussinessProdDetailsActivity.launcher(mContext,bean.id);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean bean) {
                if (bean==null){
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        if (bean.attr_flag==0){
                            showProgressDialog();
                            EbussinessHelper.addCart(ShopDetailFragment.this,loginUser.id,bean.id,null,1);
                        }else {
                            EBussinessProdDetailsActivity.launcher(mContext,bean.id,true);
                        }
                    }
                });

            }
        });
        // A tab chosen in the in-list condition floor goes through typeItemSelect, just like the
        // pinned bar.
        floorAdapter.setScreenTypeListener(new EbussinessFloorAdapter3.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int typeSortMode) {
                sortType=typeSortMode;
                typeItemSelect();
            }
        });

        binding.autorefreshLayout.setOnRefreshListen(refreshListen);

        // While a downward drag happens and the back-to-top button is hidden, the title bar is
        // hidden. About 200 ms after release it comes back unless a refresh is still running. The
        // listener returns false, so the list still gets every event.
        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            private int downY,moveY;
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // The down position is the base for each move. For example, down at y 300
                        // and a move at y 340 gives +40, a downward pull.
                        downY = (int)event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // After 200 ms the bar's visibility follows isRefreshing: hidden while a
                        // refresh runs, shown otherwise.
                        mainHandler.postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                if (binding.autorefreshLayout.isRefreshing()){
                                    binding.publicTitleBarLayout.setVisibility(View.GONE);
                                }else {
                                    binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        },200);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int)event.getY();
                        if((moveY-downY)>0){//下拉
                            if (binding.meanUp.getVisibility()==View.GONE){
                                binding.publicTitleBarLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Scroll distance of 100dp over which the title background fades in; at density 3 this is
        // 300px.
        float onHalTitleTranThr=NavigationBarUtils.dpToPx(mContext,100);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter is told the scroll state on every change.
                floorAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                View v= binding.autorefreshLayout.getRecyclerView();
                // The running sum starts again from 0 whenever the list is back at its top.
                if (!v.canScrollVertically(-1)){
                    scrollY=0;
                }

                // The first laid-out child's tag is read as its int position. The pinned bar shows
                // once that position is at or past conditionFloorIndex, and only when that index
                // is not -1. A child with no tag hides the bar.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag()!=null){
                    if ((int) recyclerView.getLayoutManager().getChildAt(0).getTag()>=conditionFloorIndex && conditionFloorIndex >=0 ){
                        binding.condition.rootView.setVisibility(View.VISIBLE);
                    }else {
                        binding.condition.rootView.setVisibility(View.GONE);
                    }
                }else {
                    binding.condition.rootView.setVisibility(View.GONE);
                }

                scrollDy =dy;
                // This sum is used both for the back-to-top button and for the title fade below.
                scrollY+=dy;
                Log.i("onInterceptTouchEvent", "onInterceptTouchEvent: " + scrollY + "------------------------------");
                if (scrollY>scrollThreshold){
                    binding.meanUp.setVisibility(View.VISIBLE);
                }else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // Alpha is scrollY divided by the threshold: with 300px, scrollY 150 gives 0.5,
                // and 290 gives 0.967, which is snapped to 1. This branch keeps the light look:
                // light icons, a translucent white rounded search box and white search text.
                if (scrollY <= onHalTitleTranThr) {
                    float alpha = (float) (scrollY) / onHalTitleTranThr;
                    if (alpha>0.95f)
                        alpha=1;
                    binding.titleBarBg.setAlpha(alpha);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
                    // 设置蒙版背景
                    int overlayColor = Color.parseColor("#A1FFFFFF");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                    // 设置 GradientDrawable 作为背景
                    GradientDrawable gradientDrawable =DrawableFactory.createGradientDrawable(overlayColor,overlayColor,0,0,0,0,0,radius,radius,radius,radius);
                    binding.searchLay.setBackground(gradientDrawable);
                    // 设置图标并调整大小
                    Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
                    drawable.setTint(Color.parseColor("#FFFFFF"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                    binding.ivCenter.setTextColor(Color.parseColor("#FFFFFF"));
                }else{
                    // Past the threshold the bar is opaque, with dark icons, a light grey box and
                    // grey search text.
                    binding.titleBarBg.setAlpha(1f);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                    int overlayColor = Color.parseColor("#f1f1f1");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                    // 设置 GradientDrawable 作为背景
                    GradientDrawable gradientDrawable =DrawableFactory.createGradientDrawable(overlayColor,overlayColor,0,0,0,0,0,radius,radius,radius,radius);
                    binding.searchLay.setBackground(gradientDrawable);
                    Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
                    drawable.setTint(Color.parseColor("#8d8d8d"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                    binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
                }
            }
        });

    }

    /**
     * Checks whether a raw screen point lies inside the view's on-screen rectangle, taken from
     * getLocationOnScreen and the measured size, edges included. For example, a view at (0,400) of
     * size 1080x800 covers y 400 to 1200. Only RecyclerView and VerticalViewPager are tested; any
     * other view gives false, which leaves the outer list free to intercept.
     */
    public boolean isTouchInsideView(View rv, float touchX, float touchY) {
        if (rv instanceof RecyclerView){
            int[] location = new int[2];
            rv.getLocationOnScreen(location);
            int left = location[0];
            int right = left + rv.getMeasuredWidth();
            int top = location[1];
            int bottom = top + rv.getMeasuredHeight();
            return touchX >= left && touchX <= right && touchY >= top && touchY <= bottom;
        }else if (rv instanceof VerticalViewPager){
            int[] location = new int[2];
            rv.getLocationOnScreen(location);
            int left = location[0];
            int right = left + rv.getMeasuredWidth();
            int top = location[1];
            int bottom = top + rv.getMeasuredHeight();
            return touchX >= left && touchX <= right && touchY >= top && touchY <= bottom;
        }
        return false;
    }

    /** 获取商家信息 */
    private void loadData(){
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = loginBean != null ? loginBean.id : null;
        EbussinessHelper.getEbussinessShopIndexInfo(ShopDetailFragment.this, shopId,userId);
    }

    /**
     * The bar is 50dp tall, plus the status bar height when the theme uses a translucent status
     * bar. For example, at density 3 with a 72px status bar it is 150+72=222px, and titleBarHeight
     * becomes 222-30=192.
     */
    private void initTitleBar(){
        if (SkinTheme.getInstance().isTranslucentStatusBar()){
            titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        }else {
            titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        titleBarHeight = titleBarHeight-NavigationBarUtils.dpToPx(mContext, 10);
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The starting icons and the translucent search box match the light branch used by
        // onScrolled while scrollY is under the fade threshold.
        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);

        Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        drawable.setTint(Color.parseColor("#FFFFFF"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
        // 设置蒙版背景
        int overlayColor = Color.parseColor("#A1FFFFFF");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(overlayColor,overlayColor,0,0,0,0,0,radius,radius,radius,radius);
        binding.searchLay.setBackground(gradientDrawable); // 更新蒙版背景

        // The search opens a search page limited to this shop through the "shop_id" key.
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
            }
        });

        // Ignored until the index has loaded; dispatchData also hides this button for layout_flag
        // 1.
        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopIndexBean !=null){
                    EbussinessMerchantPtypeActivity.launcher(mContext,shopId);
                }
            }
        });
        // The menu needs the index loaded, since showMoreItem reads the shop's like and collect
        // flags.
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopIndexBean ==null){
                    AppToast.showShort(mContext, "数据正在加载中");
                    return;
                }
                showMoreItem(binding.publicTitleBarLayout);
            }
        });

        binding.shopcar.setVisibility(View.VISIBLE);
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopIndexBean ==null){
                    AppToast.showShort(mContext, "数据正在加载中");
                    return;
                }
                // The cart needs a login, then opens with the logged-in id and the shop id from
                // the index.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        CartActivity.launcher(mContext,loginUser.id, shopIndexBean.getShop().shopid);
                    }
                });
            }
        });
    }


    /**
     * Built on the first call and reused afterwards, so later changes to the shop data do not
     * reach it. getShareObj returns null when the bean is null and nothing has been built yet.
     */
    private ShareObj shareObj;
    private ShareObj getShareObj(FindMerchantBean bean) {
        if (bean!=null && shareObj==null){
            shareObj=new ShareObj();
            String fontPath = bean.logos;
            shareObj.setTitle(bean.shopname);
            String description = bean.description;
            shareObj.setContent(description);
            shareObj.setImgUrl(fontPath);
            shareObj.setShareType(31);
            shareObj.setShareId(String.valueOf(bean.id));
            shareObj.setShareUrl(bean.share_url);

            //小程序参数
            if(!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())){
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.shopIndexPath(ServerIds.appIdA,bean.shopid,bean.did));
                // When getWxAppId returns a non-empty id, a screenshot of the root view with 5dp
                // rounded corners becomes the share image; if the capture returns null, no image
                // is set.
                Bitmap shareBitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (shareBitmap != null) {
                    Bitmap shareImg= BitmapUtils.roundCorner(shareBitmap,NavigationBarUtils.dpToPx(mContext,5));
                    shareObj.setImageData(shareImg);
                }
            }
        }

        return shareObj;
    }

    /**
     * Kept so that a successful photo reply can close the code dialog.
     */
    private ImageCodeDialogFragment imgCodeDialog;

    /**
     * Handles the licence-photo flow. The image-code reply, when it succeeds with show not equal
     * to 1, asks for the photos right away with an empty code; with show equal to 1 it shows a
     * dialog whose entered code is sent with getShopPic. The photo reply replaces
     * certpicturephotos and calls shopPic again. A body that is not valid JSON throws
     * RuntimeException from the handler.
     */
    public class ShopPicHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // The branch is picked by status.reponseTag; msg.what is not read.
            NetStatus status= (NetStatus) msg.obj;
            switch (status.reponseTag){
                case 1376272://图片验证码
                    if ("500".equals(status.info)){
                        JSONObject imgCodeShow = null;
                        try {
                            imgCodeShow = new JSONObject((String) status.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (imgCodeShow.optInt("show")!=1){//不弹框，直接获取证件照
                            CommonRequestHelper.getShopPic(mContext,shopIndexBean.getShop().shopid,0,2,"", imgCodeHandler);
                            return;
                        }
                        //show返回1，弹框显示
                        cancelProgressDialog();
                        imgCodeDialog=new ImageCodeDialogFragment();
                        imgCodeDialog.setImageData(imgCodeShow.optString("img"));
                        imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirmBtnClickListener(String actionCode) {
                                showProgressDialog();
                                CommonRequestHelper.getShopPic(mContext,shopIndexBean.getShop().shopid,0,2,actionCode, imgCodeHandler);
                            }
                        });
                        imgCodeDialog.show(getChildFragmentManager(),"imgCodeDialog");
                    }else {
                        // Any other result for the image-code request marks the code step as done,
                        // so the repeated shopPic call goes straight to the photos already held.
                        hasImgCodeLoaded =true;
                        //取消加载框
                        cancelProgressDialog();
                        shopPic();
                    }
                    break;
                case 1376265://商家证件照
                    cancelProgressDialog();
                    if ("500".equals(status.info)){
                        if (imgCodeDialog!=null){
                            imgCodeDialog.dismiss();
                            imgCodeDialog=null;
                        }
                        // Once this is set it stays true for the life of the fragment, so later
                        // menu taps skip the image-code step and reuse the stored photos.
                        hasImgCodeLoaded =true;
                        List<String> list=new ArrayList<>();
                        JSONArray certConfig= null;
                        try {
                            certConfig = new JSONArray((String) status.object);
                            for (int i = 0; i < certConfig.length(); i++) {
                                list.add(certConfig.getString(i));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // The list is made non-null and then cleared, so each reply replaces the
                        // old photos; an empty array leaves it empty, and shopPic then shows the
                        // no-licence toast.
                        if (shopIndexBean.getShop().certpicturephotos ==null){
                            shopIndexBean.getShop().certpicturephotos =new ArrayList<>();
                        }
                        shopIndexBean.getShop().certpicturephotos.clear();

                        if (list.size()>0){
                            shopIndexBean.getShop().certpicturephotos.addAll(list);
                        }
                        shopPic();//商家证件照
                    }else if ("-1".equals(status.info)) {
                        AppToast.showShort(mContext, "网络连接失败，请重试");
                    }else {
                        AppToast.showShort(mContext, (String) status.object);
                    }
                    break;
            }
        }
    }

    /**
     * Built when the fragment is created; a Handler made with no arguments uses that thread's
     * looper.
     */
    private ShopPicHandler imgCodeHandler =new ShopPicHandler();
    private boolean hasImgCodeLoaded =false;

    /**
     * Collects the shop picture URLs in order and opens the viewer at index 0 in mode 0; with no
     * index data it opens with an empty array.
     */
    private void shopImgs(){
        List<String> list=new ArrayList<>();
        if (shopIndexBean!=null && shopIndexBean.getShop_pic()!=null){
            for (EbussinessShopPicEntity entity : shopIndexBean.getShop_pic()){
                list.add(entity.getPicture());
            }
        }
        String[] photos=list.toArray(new String[list.size()]);
        MerchantPhotosActivity.launchActivity(mContext,photos,0);
    }

    /**
     * On the first call it only requests an image code and returns, and the handler calls it again
     * later. After that it shows a toast if there are no licence photos, or opens them in viewer
     * mode 2.
     */
    private void shopPic() {
        if (!hasImgCodeLoaded){
            showProgressDialog();
            CommonRequestHelper. getImgCode(mContext,imgCodeHandler);
            return;
        }

        if (shopIndexBean.getShop().certpicturephotos ==null || shopIndexBean.getShop().certpicturephotos.size()==0){
            AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
            return;
        }
        MerchantPhotosActivity.launchActivity(mContext,shopIndexBean.getShop().certpicturephotos.toArray(new String[shopIndexBean.getShop().certpicturephotos.size()]),2);
    }

    private CouponPopup2 couponDialog;
    /**
     * Remembered from the claim request to its reply, so markCouponUsed knows which coupon to
     * mark.
     */
    private String couponId;
    @Override
    public void dispatchNetResponse(String info, int errno, String errmsg, Object retData) {
        switch (errno){
            // For a product page, the footer and the progress dialog are closed first. A non-empty
            // list goes to setProData. An empty list shows a toast on page 0 and "no more data" on
            // later pages. A failure shows a network toast, or on page 0 the server message, and
            // then the load-failed footer.
            case 71944://商品列表
                binding.autorefreshLayout.finishLoading();
                cancelProgressDialog();
                if (retData!=null && retData instanceof EbProductInTypeDataBean){
                    EbProductInTypeDataBean bean=(EbProductInTypeDataBean)retData;
                    if (bean.getProdlist()!=null && !bean.getProdlist().isEmpty()){
                        setProData(bean.getProdlist());
                    }else {
                        if (pageIndex ==0){
                            AppToast.showShort(mActivity, "暂无数据");
                        }else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                    }
                }else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }else {
                        if (pageIndex ==0){
                            if (retData!=null && !TextTimeUtils.isEmptyOrNull(retData.toString())){
                                AppToast.showShort(mActivity, retData.toString());
                            }else {
                                AppToast.showShort(mActivity, "暂无数据");
                            }
                        }
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }

                break;
            case 1151043://优惠券
                cancelProgressDialog();
                // A successful coupon reply opens the popup with the shop's first-buy window.
                // Picking a coupon claims it, with user id "0" when no one is logged in.
                if (info.equals("500")){
                    if (retData!=null){
                        couponDialog=CouponHelper.
                                showOrderPopupWithTime(mActivity,(List<EbProdCouponBean>) retData,shopIndexBean.getShop().getFirst_buy(),shopIndexBean.getShop().getFirst_buy_end(),shopId,binding.autorefreshLayout, new CouponPopup2.CouponCallback() {
                                    @Override
                                    public void getCoupon(EbProdCouponBean bean) {
                                        couponId=bean.getId();
                                        showProgressDialog();
                                        EbCouponHelper.getEcommerceGetShopCoupon(ShopDetailFragment.this,loginUser==null?"0":loginUser.id,shopId,couponId);
                                    }
                                });
                    }else {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    }
                }else {
                    if (info.equals("-1")) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), retData);
                    }

                }
                break;
            case 1151046://领取优惠券
                cancelProgressDialog();
                if ("500".equals(info)){
                    // couponDialog is the popup opened by the earlier coupon reply; the claimed
                    // coupon is marked in it.
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext,"优惠券领取成功");
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), retData);
                }
                break;
            // The seen ids are cleared because dispatchData refills them from the new index. An
            // errmsg containing "instore" opens the in-store page and finishes the host. shop_type
            // 3 or 4 with layout_flag 0 goes to showHomeFragment, layout_flag 1 goes to
            // showIndexFragment, and any other shop is drawn here.
            case 1151011://首页数据
                likedProductIds.clear();
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                if (info.equals("500")) {
                    if (retData!=null){
                        if (errmsg.contains("instore")){
                            InStoreJumpBean instoreBean= (InStoreJumpBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext,"", errmsg),InStoreJumpBean.class);
                            if (instoreBean!=null){
                                InstoreNewShopDetailActivity.launchActivity(mContext,instoreBean.getInstore()!=null?instoreBean.getInstore().getShopid():"",2);
                                parentActivity.finish();
                            }
                        }else {
                            EbussinessIndexBean ebindxdata = (EbussinessIndexBean) retData;
                            if ((ebindxdata.getShop().shop_type==3||ebindxdata.getShop().shop_type==4)&&ebindxdata.getShop().layout_flag==0){
                                parentActivity.showHomeFragment(ebindxdata);
                            }else if (ebindxdata.getShop().layout_flag==1){
                                parentActivity.showIndexFragment(ebindxdata, 2,0);
                            }else {//普通店铺展示
                                getShopCarCount();
                                dispatchData(ebindxdata);
                            }
                        }
                    }else {
                        binding.loadDataView.showNoData();
                    }
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
                    if (retData!=null){
                        binding.loadDataView.showFailureMsg(retData.toString());
                    }else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }
                break;
            case 1151032://获取购物车数量
                // Only a successful reply with data updates the badge; failures keep the old
                // count.
                if (info.equals("500")) {
                    if (retData!=null){
                        ShopCarCountBean bean=(ShopCarCountBean)retData;
                        badgeView.e(bean.getCart_num());
                    }

                }
                break;
            // pendingAction picks the local update. 1 sets collect and adds one to the string
            // count, so "12" becomes "13". 3 clears collect and takes one off, never going below
            // 0. 2 and 4 do the same for like and like_count. If the count cannot be parsed it
            // stays as it is, but the flag still changes. The adapter then redraws the floors.
            case 1150993://收藏店铺
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, Messages.operationSucceeded());

                    if (shopIndexBean!=null){
                        if (pendingAction ==1){
                            shopIndexBean.getShop().collect=1;
                            try {
                                //要增加上去
                                int collect_count=Integer.parseInt(shopIndexBean.getShop().collect_count)+1;
                                shopIndexBean.getShop().collect_count=collect_count+"";
                            } catch (Exception e) {}
                            MessageUtils.showToastText(mContext,mContext.getString(R.string.toast_collect_success));
                        }else if (pendingAction ==3){
                            shopIndexBean.getShop().collect=0;
                            try {
                                int collect_count=Integer.parseInt(shopIndexBean.getShop().collect_count) -1;
                                collect_count= collect_count <0? 0: collect_count;
                                shopIndexBean.getShop().collect_count=collect_count+"";
                            } catch (Exception e) {}
                            MessageUtils.showToastText(mContext,mContext.getString(R.string.toast_cancel_collect_succed));
                        }else if(pendingAction ==2){
                            shopIndexBean.getShop().like_count++;
                            shopIndexBean.getShop().like=1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        }else if (pendingAction ==4){
                            shopIndexBean.getShop().like_count--;
                            if (shopIndexBean.getShop().like_count<0){
                                shopIndexBean.getShop().like_count=0;
                            }
                            shopIndexBean.getShop().like=0;
                            MessageUtils.showToastText(mContext,ToastMessages.cancelLikeSuccess());
                        }
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();

                }else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                }else {
                    AppHelper. showJsonMessageToast(mContext, Messages.operationFailed(), errmsg);
                }
                break;
            case 1150994://购物车
                // A successful add posts ShopCartEvent to every subscriber and asks for this
                // shop's cart count again.
                if ("500".equals(info)) {
                    cancelProgressDialog();
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                }else if ("-1".equals(info)) {
                    cancelProgressDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                }else {
                    cancelProgressDialog();
                    AppHelper. showToastOrFallback(mContext, Messages.operationFailed(), retData);
                }
                break;
        }
    }

    /**
     * Last collect or like action asked for: 1 collect, 3 uncollect, 2 like, 4 unlike. It is set
     * before the request, read when the reply comes, and also set by ShopCollectEvent.
     */
    private int pendingAction =0;

    //关注
    private void collect(){
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                showProgressDialog();
                if (shopIndexBean.getShop().collect>0){
                    pendingAction =3;
                }else {
                    pendingAction =1;
                }
                EbussinessHelper.setShopCollect(mContext, shopId, pendingAction, loginUser.id, netHandler);
            }
        });
    }

    /**
     * Closes the progress dialog and passes the status to dispatchNetResponse, with status.json as
     * errmsg, which the collect failure branch shows. msg.what 1 and 2 are handled the same way;
     * other values are ignored.
     */
    private Handler netHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus)msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(status.info,status.reponseTag,status.json, status.object);
                    break;
                case 2:
                    dispatchNetResponse(status.info,status.reponseTag,status.json, status.object);
                    break;
            }
        }
    };

    //点赞
    private void zan(){

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                showProgressDialog();
                if (shopIndexBean.getShop().like>0){
                    //点过赞了就取消
                    pendingAction =4;
                }else {
                    pendingAction =2;
                }
                EbussinessHelper.setShopCollect(mContext, shopId, pendingAction, loginUser.id, netHandler);
            }
        });
    }

    /**
     * Draws a normal shop from its index. It stores the index and sets the type button, marks the
     * index's products as seen, fills or refreshes the adapter, finds the condition and category
     * floors, sets up paging and restarts the adapter timer. The recent-shop record here uses the
     * shop's id from the index.
     */
    private void dispatchData(EbussinessIndexBean ebindxdata) {

        CouponHelper.recordRecentShop(loginUser ==null?"":loginUser.id,ebindxdata.getShop().id);

        shopIndexBean = ebindxdata;


        if (ebindxdata.getShop().layout_flag==1){
            binding.ivRightType.setVisibility(View.GONE);
        } else {
            binding.ivRightType.setVisibility(View.VISIBLE);

        }

        SkinTheme.getInstance().loadSkinConfig();
        binding.autorefreshLayout.finishLoading();

        // Products already in the index "like" list are marked as seen, so setProData skips them
        // when later pages bring them again.
        if (ebindxdata.getProd_data()!=null && ebindxdata.getProd_data().getLike()!=null && !ebindxdata.getProd_data().getLike().isEmpty()){
            for(int i=0;i<ebindxdata.getProd_data().getLike().size();i++){
                EbProdListBean prodListBean=ebindxdata.getProd_data().getLike().get(i);
                likedProductIds.put(prodListBean.id,prodListBean.id);
            }
        }

        //-------------------首页楼层-------------------
        if (floorAdapter ==null) {
            floorAdapter = new EbussinessFloorAdapter3(mContext, ebindxdata, ebindxdata.getFloor_data(),getChildFragmentManager());
            binding.autorefreshLayout.setAdapter(floorAdapter);
            floorAdapter.setShopId(shopId);
        }else {
            // The timer is stopped before the data is swapped, and any exception is ignored;
            // startTimer at the end starts it again.
            try{
                floorAdapter.stopTimer();
            }catch (Exception e){};
            // Clearing the views and setting the adapter again makes every floor bind fresh to the
            // new data.
            binding.autorefreshLayout.getRecyclerView().removeAllViews();
            floorAdapter.refreshHomeData(ebindxdata, ebindxdata.getFloor_data());
            binding.autorefreshLayout.setAdapter(floorAdapter);
        }

        // Only the first matching floor counts for each index; conditionFloorIndex goes back to -1
        // when the new floors have no condition floor.
        conditionFloorIndex=-1;
        List<EbussinessFloorDataEntity> floorList=floorAdapter.getmFloorList();
        if (floorList!=null){
            for (int i=0;i<floorList.size();i++){
                if (floorList.get(i).getTemplate()== EBussinessTemplateType.SHOPCONDITION.getCode()){
                    conditionFloorIndex =i;
                    break;
                }
            }
            for (int i=0;i<floorList.size();i++){
                if (floorList.get(i).getTemplate()== EBussinessTemplateType.SHOPCATEANDPRODLIST.getCode()){
                    catFloorIndex =i;
                    break;
                }
            }
        }

        pageIndex =0;


        // layout_flag 1 shops get no product paging. Otherwise, 10 or more index products (say 10)
        // set pageIndex to 1 and reopen the footer for pull-up, while fewer (say 7) show "no more
        // data".
        if (shopIndexBean.getShop().layout_flag==1){
            binding.autorefreshLayout.showNoMoreData();
        }else {
            if (shopIndexBean !=null && shopIndexBean.getProd_data()!=null && shopIndexBean.getProd_data().getLike()!=null && shopIndexBean.getProd_data().getLike().size()>=10){
                pageIndex++;
                binding.autorefreshLayout.resetLoadStatus();
            }else {
                binding.autorefreshLayout.showNoMoreData();
            }
        }

        floorAdapter.startTimer();

    }

    /**
     * The timer restarts only when the fragment is visible, the same rule onPause uses.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            floorAdapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden){//切换到后台
            floorAdapter.stopTimer();
        }
    }


    /**
     * Turns sortType into typeSortMode and sortOrder, updates the pinned bar and the adapter, and,
     * unless layout_flag is 1, reloads page 0 with a progress dialog. sortOrder changes before
     * setTypeTitleVisible runs, so the price arrow shows the new direction. shopIndexBean must
     * already be loaded.
     */
    private void typeItemSelect(){
        switch (sortType){
            case 0://推荐
                typeSortMode=2;
                setTypeTitleVisible(binding.condition.saleNumView,binding.condition.priceLevelView,binding.condition.recommendView);
                setTypeTitleColor(binding.condition.saleNumTv,binding.condition.priceLevelTv,binding.condition.recommendTv);
                sortOrder=0;
                break;
            case 1://销量
                typeSortMode=1;
                setTypeTitleVisible(binding.condition.recommendView,binding.condition.priceLevelView,binding.condition.saleNumView);
                setTypeTitleColor(binding.condition.recommendTv,binding.condition.priceLevelTv,binding.condition.saleNumTv);
                sortOrder=0;
                break;
            case 2://价格
                typeSortMode=3;
                //每次点击价格都切换排序方向
                sortOrder = sortOrder == 0 ? 1 : 0;
                setTypeTitleVisible(binding.condition.saleNumView,binding.condition.recommendView,binding.condition.priceLevelView);
                setTypeTitleColor(binding.condition.saleNumTv,binding.condition.recommendTv,binding.condition.priceLevelTv);
                break;
        }
        floorAdapter.setTypeItemStatus(sortType);
        floorAdapter.setOrder(sortOrder);
        binding.autorefreshLayout.notifyAdapterDataChanged();

        if (shopIndexBean.getShop().layout_flag!=1){
            pageIndex =0;
            showProgressDialog();
            getProList();
        }
    }

    /**
     * Unregisters from EventBus, matching the register in inflaterView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When hidden, it stops the timer and clears image memory after 200 ms, but only if it is
     * still hidden then, so a quick show skips the clearing. When shown, it restarts the timer and
     * rebinds the list so images load again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden=hidden;
        if (isHidden){//切换到后台
            floorAdapter.stopTimer();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isHidden)
                    relaseResours();
                }
            },200);
        }else {//切换回来
            floorAdapter.startTimer();
            reloadResours();
        }
    }

    /**
     * Type 1 events carry the same action codes as pendingAction and apply the same local update
     * as the collect reply, with no request. They also overwrite pendingAction. Other event types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbShopDataEvent(ShopCollectEvent event) {
        if (event == null){
            return;
        }
        int eventType = event.getType();
        if (eventType == 1) {
            int action = event.getAction();
            pendingAction =action;
            if (shopIndexBean !=null){
                if (pendingAction ==1){
                    shopIndexBean.getShop().collect=1;
                    try {
                        //要增加上去
                        int collect_count=Integer.parseInt(shopIndexBean.getShop().collect_count)+1;
                        shopIndexBean.getShop().collect_count=collect_count+"";
                    } catch (Exception e) {}
                    MessageUtils.showToastText(mContext,mContext.getString(R.string.toast_collect_success));
                }else if (pendingAction ==3){
                    shopIndexBean.getShop().collect=0;
                    try {
                        int collect_count=Integer.parseInt(shopIndexBean.getShop().collect_count)-1;
                        collect_count=collect_count<0?0:collect_count;
                        shopIndexBean.getShop().collect_count=collect_count+"";
                    } catch (Exception e) {}
                    MessageUtils.showToastText(mContext,mContext.getString(R.string.toast_cancel_collect_succed));
                }else if(pendingAction ==2){
                    shopIndexBean.getShop().like_count++;
                    shopIndexBean.getShop().like=1;
                    MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                }else if (pendingAction ==4){
                    shopIndexBean.getShop().like_count--;
                    if (shopIndexBean.getShop().like_count<0){
                        shopIndexBean.getShop().like_count=0;
                    }
                    shopIndexBean.getShop().like=0;
                    MessageUtils.showToastText(mContext,ToastMessages.cancelLikeSuccess());
                }
            }

            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**购物车事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }

    /**
     * 获取购物车数量
     */
    private void getShopCarCount(){


        LoginBean loginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean==null){
            return;
        }

        EbussinessHelper.getShopCarCount(ShopDetailFragment.this, shopId);
    }

    /**
     * Sends the last known location, or 0,0 if there is none, with the current page and sort. Page
     * 0 clears the seen ids because setProData then removes all earlier product rows.
     */
    private void getProList(){
        LocationEntity locEntity = LocationUtils.getLastLocation();
        double lat = 0, lng = 0;
        if (locEntity!=null){
            lat=locEntity.getLat();
            lng=locEntity.getLng();
        }

        if (pageIndex ==0){
            likedProductIds.clear();
        }

        EbussinessHelper.getProdData(ShopDetailFragment.this,pageIndex,typeSortMode,sortOrder,0,0,0,lat,lng,0,0,0,shopId);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Rebinds the list so images cleared by relaseResours load again.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autorefreshLayout.notifyAdapterDataChanged();

    }

    /**
     * Clears the ImageLoader memory cache once an adapter exists.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (floorAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    /**
     * Scrolls to position 0 and resets scrollY; the next onScrolled recomputes the title look and
     * the button from 0.
     */
    private void movieToTop() {
        binding.autorefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();

    }

    private void reSetTitleBar() {
        scrollY = 0;//重置滑动距离
    }

    /**
     * Adds products as SHOPPROLISTITEM floors of two. On page 0 it first removes the old rows and
     * scrolls the condition floor under the title bar. It drops products already seen, lets the
     * first new product fill a last row that has one product, and then adds new pairs. For
     * example, five new products with a last row of one give that row p0, then new rows [p1,p2]
     * and [p3,p4].
     */
    private void setProData(List<EbProdListBean> prodList){
        if (prodList!=null && !prodList.isEmpty()){

            List<EbussinessFloorDataEntity> floorDataEntities=floorAdapter.getmFloorList();

            if (pageIndex ==0){
                List<EbussinessFloorDataEntity> remove=new ArrayList<>();
                for(int flooridex=0;flooridex<floorDataEntities.size();flooridex++){
                    EbussinessFloorDataEntity entity=floorDataEntities.get(flooridex);
                    if (entity.getTemplate()== EBussinessTemplateType.SHOPPROLISTITEM.getCode()){
                        remove.add(entity);
                    }
                }
                for (EbussinessFloorDataEntity entity : remove){
                    floorDataEntities.remove(entity);
                }
                binding.autorefreshLayout.scrollToPositionWithOffsetAt(conditionFloorIndex,titleBarHeight);
            }

            //过滤重复的商品
            List<EbProdListBean> resultList=new ArrayList<>();
            for (int i=0;i<prodList.size();i++){
                if (!likedProductIds.containsKey(prodList.get(i).id)){
                    likedProductIds.put(prodList.get(i).id,prodList.get(i).id);
                    resultList.add(prodList.get(i));
                }
            }
            int proIndex=0;
            while (proIndex<resultList.size()){
                if (proIndex ==0){
                    EbussinessFloorDataEntity entity2=floorDataEntities.get(floorDataEntities.size()-1);
                    if (entity2.getTemplate()== EBussinessTemplateType.SHOPPROLISTITEM.getCode() && entity2.getProList().size()<=1){
                        entity2.getProList().add(resultList.get(proIndex));
                        proIndex++;
                    }
                }
                EbussinessFloorDataEntity entity=new EbussinessFloorDataEntity();
                entity.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                List<EbProdListBean> eachPro=new ArrayList<>();
                if (proIndex <resultList.size()){
                    eachPro.add(resultList.get(proIndex));
                    proIndex++;
                }
                if (proIndex<resultList.size()){
                    eachPro.add(resultList.get(proIndex));
                    proIndex++;
                }
                if (eachPro.size()>=1){
                    entity.setProList(eachPro);
                    floorDataEntities.add(entity);
                }
            }
            // The page check uses the raw size before duplicates are removed, so 10 returned with
            // 3 duplicates still opens the next page.
            if (prodList!=null && !prodList.isEmpty()&& prodList.size()>=10){
                pageIndex++;
                binding.autorefreshLayout.resetLoadStatus();
            }else {
                binding.autorefreshLayout.showNoMoreData();
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Builds the menu from the loaded shop: a like item whose icon follows the like flag, a
     * favourite item, a licence item and a report item. Their types send taps to zan, collect,
     * shopPic or the report page after login. The share part comes from getShareObj, and the popup
     * opens under the title bar.
     */
    private void showMoreItem(View titleBarLayout) {

        List<OMenuItem> menuItems = new ArrayList<>();
        OMenuItem dianzanItem=new OMenuItem();
        dianzanItem.setName("点赞");
        if (shopIndexBean.getShop().like>0){
            dianzanItem.setResId(R.mipmap.eject_share_zan_1);
        }else {
            dianzanItem.setResId(R.mipmap.eject_share_zan_0);
        }
        dianzanItem.setType(1025);
        menuItems.add(dianzanItem);

        OMenuItem collection = MenuItemFactory.createMenuItem(1009);
        // The factory item's icon and name are replaced only when the shop is collected.
        if (shopIndexBean.getShop().collect>0) {
            collection.setCollect(1);

            if(collection.getCollect()==0){//没有收藏
                collection.setResId(R.mipmap.eject_collection);
            }else {//已经收藏过
                collection.setResId(R.mipmap.eject_collection_collection);
            }

            collection.setName("收藏");
        }
        menuItems.add(collection);
        OMenuItem shop_lic = MenuItemFactory.createMenuItem(1026);
        menuItems.add(shop_lic);
        OMenuItem jubao = MenuItemFactory.createMenuItem(1007);
        menuItems.add(jubao);

        SharePopup sharePopup = new SharePopup(parentActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int resultCode) {

                switch (menuItem.getType()){
                    case 1009://收藏
                        collect();
                        break;
                    case 1007://举报
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginUser) {
                                FindMerchantBean bean=shopIndexBean.getShop();
                                ActivityNavigator.openReport(mContext,bean.shopid, bean.shopname, "2",bean.logos);
                            }
                        });

                        break;
                    case 1026://商家证件照
                        shopPic();
                        break;
                    case 1030:
                        shopImgs();//商家图片
                        break;
                    case 1025://点赞
                        zan();
                        break;
                }
                return true;
            }
        });

        sharePopup.showShareLists(getShareObj(shopIndexBean.getShop()));
        sharePopup.togglePopup(titleBarLayout);
    }

    /**
     * Shows the underline, in the selected colour, only under v3. It also sets the price icon:
     * unchecked unless typeSortMode is 3, then up for sortOrder 1 and down for 0, so both fields
     * must be set before the call.
     */
    private void setTypeTitleVisible(View v1, View v2, View v3) {
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.VISIBLE);
        v3.setBackgroundColor(textColorSelected);
        int margiplat= NavigationBarUtils.dpToPx(mContext,5);
        if (typeSortMode !=3){
            Drawable nodrawable=mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            nodrawable.setBounds(0,0,nodrawable.getMinimumWidth(),nodrawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null,null, nodrawable,null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(margiplat);
        }else {
            if(sortOrder ==1){
                Drawable nodrawable=mContext.getDrawable(R.mipmap.one_shopping_main_up);
                nodrawable.setBounds(0,0,nodrawable.getMinimumWidth(),nodrawable.getMinimumHeight());
                binding.condition.priceLevelTv.setCompoundDrawables(null,null, nodrawable,null);
                binding.condition.priceLevelTv.setCompoundDrawablePadding(margiplat);
            }else {
                Drawable nodrawable=mContext.getDrawable(R.mipmap.one_shopping_main_down);
                nodrawable.setBounds(0,0,nodrawable.getMinimumWidth(),nodrawable.getMinimumHeight());
                binding.condition.priceLevelTv.setCompoundDrawables(null,null, nodrawable,null);
                binding.condition.priceLevelTv.setCompoundDrawablePadding(margiplat);
            }
        }
    }

    /**
     * Only t3 gets the selected colour; the other two labels get the normal colour.
     */
    private void setTypeTitleColor(TextView t1, TextView t2, TextView t3) {
        t1.setTextColor(textColorNormal);
        t2.setTextColor(textColorNormal);
        t3.setTextColor(textColorSelected);
    }



}

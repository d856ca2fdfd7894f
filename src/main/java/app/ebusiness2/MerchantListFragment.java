/*
 * Shows one merchant category as a paged list that the user can re-sort with four tabs, plus a
 * cart button with a count badge. Arguments are read in initData, initWidget builds the views, and
 * the first load starts there or in setUserVisibleHint, whichever comes first under the init flag.
 * Each load goes typeItemSelect → pullDown → loadData → EbussinessHelper.getShopData. The reply
 * comes back through dispatchNetResponse under request code 71945, and setData fills the list
 * shared with the adapter and advances page. The cart count is fetched on every resume and on each
 * ShopCartEvent, and its reply under code 1151032 updates the badge.
 */
package app.ebusiness2;

import app.ebusiness.MerchantListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.MerchantTypeBinding;
import app.callback.LoginCallback;
import app.event.ShopCartEvent;
import app.strings.Messages;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 店铺
 */
public class MerchantListFragment extends BaseFragment implements View.OnClickListener {
    MerchantTypeBinding binding;
    private QBadgeView badgeView;//购物车小红点

    /**
     * typeId comes from the arguments and filters the request; typeIndex is the selected sort tab
     * (0 recently, 1 recommend, 2 discuss best, 3 level) and is sent with every getShopData call.
     */
    int typeId, typeIndex;
    private String typeName;
    // 分页
    private int page = 0;
    private MerchantListAdapter adapter;
    /**
     * The same list object is handed to the adapter in initWidget; setData clears and refills it,
     * then tells the layout to redraw.
     */
    private List merchants;

    /**
     * Running sum of vertical scroll deltas from onScrolled, compared with scrollThreshold to show
     * or hide the back-to-top button.
     */
    private int scrollY = 0;
    /**
     * Set by whichever of initWidget or setUserVisibleHint runs the first load, so the tab
     * selection, the request and the location permission prompt happen only once.
     */
    boolean init;

    /**
     * The keys written here ("from", "TYPE_ID", "TYPE_NAME") must match the ones read back in
     * initData.
     */
    public static MerchantListFragment newInstance(int from,int typeId, String typeName) {
        MerchantListFragment fragment = new MerchantListFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putInt("TYPE_ID", typeId);
        args.putString("TYPE_NAME", typeName);
        fragment.setArguments(args);
        return fragment;
    }
    // 标识来源，为2时没有顶部栏
    int from=0;
    @Override
    public void initData() {
        // Missing keys fall back to 0 for the ints, and typeName becomes null, which leaves the
        // title empty.
        if (getArguments() != null) {
            typeId = getArguments().getInt("TYPE_ID", 0);
            typeName = getArguments().getString("TYPE_NAME");
            from = getArguments().getInt("from", 0);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= MerchantTypeBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("===========EbussinessMerchantListFragment========initWidget");
        // from == 2 hides the whole top bar, including the title, back arrow and cart button.
        if(from==2)
        {
            binding.barLayout .setVisibility(View.GONE);
        }
        else if(from==2)
        binding.ivLeft.setVisibility(View.INVISIBLE);
        // Registration is paired with the unregister call in onDestroy, so the subscriber stops
        // receiving cart events once the fragment is destroyed.
        EventBus.getDefault().register(this);
        initTheme();
        // 初始化小红点
        badgeView = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        badgeView.d(binding.shopcar);

        binding.tvCenterTitle.setText(typeName);

        // The back-to-top button appears after scrolling one and a half screens; on a 1920 px tall
        // screen the threshold is (int)(1920 × 1.5) = 2880 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        merchants = new ArrayList();
        adapter = new MerchantListAdapter(mContext, (ArrayList) merchants, 0, 0);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter(adapter);

        // Pull-down restarts from page 0 via pullDown, while load-more requests the current page,
        // which setData has already advanced.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        bindListeners();
            // The first load always uses the "recently" tab.
            typeIndex = 0;
            binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                @Override
                public void onclick() {
                    pullDown();
                }
            });
        // Outside source 2 the list loads at once; with from == 2 it waits until the fragment is
        // visible, unless setUserVisibleHint(true) already arrived before the views existed.
        if(!init&&(userVisible||from!=2)) {
            init=true;
            typeItemSelect();
            requestLocation();
        }

           binding.recentlyLayout.setOnClickListener(this);
           binding.recommendLayout.setOnClickListener(this);
        binding.discussBestLayout.setOnClickListener(this);
        binding.levelLayout.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.shopcar.setOnClickListener(this);
        binding.screenTv.setOnClickListener(this);
    }

    private void initTheme() {
        // With an immersive status bar the bar grows by the status bar height, e.g. a 24 px status
        // bar plus 50 dp at density 3 gives 24 + 150 = 174 px.
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dp2px(mContext, 50);
        } else {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.dp2px(mContext, 50);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getBackIcon());

        ViewStyles.applyThemeTextColor(binding.screenTv);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        int selectedColor = SkinTheme.getInstance().getThemeColor();
        binding.recommendView.setBackgroundColor(selectedColor);
        binding.discussBestView.setBackgroundColor(selectedColor);
        binding.levelView.setBackgroundColor(selectedColor);
        binding.recentlyView.setBackgroundColor(selectedColor);

    }
    /**
     * 刷新
     */
    private void pullDown() {
        // Starting over at page 0 makes setData clear the list before adding the reply.
        page = 0;
        loadData();
    }

    private void loadData() {
        // With no stored last location, the request sends latitude and longitude 0.
        double lng = 0;
        double lat = 0;
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }
        EbussinessHelper.getShopData(this, lat, lng, typeIndex, typeId, page);
    }

    @Override
    public void dispatchNetResponse(String stateCode, int requestCode, String mess, Object data) {
        // 71945 carries the merchant page, and 1151032 carries the cart count requested by
        // getShopCarCount.
        switch (requestCode) {
            case 71945:
                Logger.logError("===========EbussinessMerchantListFragment=================dispatchNetResponse=============");
                binding.autoRefreshLayout.finishLoading();
                binding.loadView.hideLoading();
                // A state code of "500" is handled as the success case here; a non-list payload
                // shows the empty view on page 0 or "no more data" on later pages.
                if ("500".equals(stateCode)) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else if (page == 0) {
                        binding.loadView.showNoData();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(stateCode)) {
                    AppToast.show(mActivity, Messages.networkError());
                    if (page == 0) {
                        binding.loadView.showNetError();
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    // Any other code shows the payload's text as an error on the first page, or
                    // the empty view when there is no payload.
                    if (page == 0) {
                        if (data != null) {
                            binding.loadView.showError(data.toString());
                        } else {
                            binding.loadView.showNoData();
                        }
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 1151032:
                // The badge is updated only for a "500" reply that has data; the data is cast to
                // ShopCarCountBean without a type check.
                if (stateCode.equals("500")) {
                    if(data!=null)
                    {
                        ShopCarCountBean carCountBean=(ShopCarCountBean) data;
                        badgeView.e(carCountBean.getCart_num());
                    }
                }
                break;
        }
    }

    //添加数据
    private void setData(List list) {
        // A first-page reply replaces the list, and a later page appends to it.
        if (page == 0) {
            merchants.clear();
        }
        if (list != null) {
            merchants.addAll(list);
        }
        if (page == 0 && merchants.size() == 0) {
            binding.loadView.showNoData();
        }
        // Ten items count as a full page. On page 0, a reply of 10 items moves page to 1 and
        // re-enables load-more, while 7 items shows "no more data" and leaves page at 0.
        if (list != null && list.size() >= 10) {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Only the underline passed as just stays visible, so exactly one tab looks selected.
     */
    private void showOnlyTab(View without1, View without2, View without3, View just) {
        without1.setVisibility(View.GONE);
        without2.setVisibility(View.GONE);
        without3.setVisibility(View.GONE);
        just.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected returns early, so it does not reload the list.
        int i=v.getId();
        if(i==R.id.recently_layout){
            if (typeIndex == 0) {
                return;
            }
            typeIndex = 0;
            typeItemSelect();
        }else if(i==R.id.recommend_layout){
            if (typeIndex == 1) {
                return;
            }
            typeIndex = 1;
            typeItemSelect();
        }else if(i==R.id.discuss_best_layout){
            if (typeIndex == 2) {
                return;
            }
            typeIndex = 2;
            typeItemSelect();
        }
            else if(i==R.id.level_layout){
            if (typeIndex == 3) {
                return;
            }
            typeIndex = 3;
            typeItemSelect();
        }
        else if(i==R.id.iv_left){
            mActivity.finish();
        } else if(i==R.id.screen_tv){
            Logger.logError("===============launcher==b==============");
            EbussinessCommonFragmentActivity.launcher(mContext,1003);
        } else if(i==R.id.mean_up){
            binding.autoRefreshLayout.smoothScrollToPositionAt(0);
        } else if (i==R.id.shopcar){
            // The cart opens only after a login succeeds, and uses the logged-in user's id.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    CartActivity.launcher(mContext, loginBean.id,null);
                }
            });
        }
    }

    /**
     * 分类选择
     */
    private void typeItemSelect() {
        // Each case hides the other three underlines and greys the other three labels,
        // highlighting the tab that matches typeIndex; any other value changes no styles but still
        // reloads.
        switch (typeIndex) {
            case 0:
                showOnlyTab(binding.recommendView, binding.discussBestView, binding.levelView, binding.recentlyView);
                setTabTextColors(binding.recommendTv, binding.discussBestTv, binding.levelTv, binding.recentlyTv);
                break;
            case 1:
                showOnlyTab(binding.discussBestView, binding.levelView, binding.recentlyView, binding.recommendView);
                setTabTextColors(binding.recentlyTv, binding.discussBestTv, binding.levelTv, binding.recommendTv);
                break;
            case 2:
                showOnlyTab(binding.recentlyView, binding.recommendView, binding.levelView, binding.discussBestView);
                setTabTextColors(binding.recommendTv, binding.recentlyTv, binding.levelTv, binding.discussBestTv);
                break;
            case 3:
                showOnlyTab(binding.discussBestView, binding.recentlyView, binding.recommendView, binding.levelView);
                setTabTextColors(binding.recommendTv, binding.recentlyTv, binding.discussBestTv, binding.levelTv);
                break;

            default:
                break;
        }

        // The full-page loading view stays up until dispatchNetResponse hides it.
        binding.loadView.showLoading();
        pullDown();
    }

    //分类颜色显示初始化
    private void setTabTextColors(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        // Only the fourth argument gets the theme color, so callers pass the selected tab's label
        // last.
        int curColor = SkinTheme.getInstance().getNormalTextColor();
        int selectedColor = SkinTheme.getInstance().getThemeColor();
        tv1.setTextColor(curColor);
        tv2.setTextColor(curColor);
        tv3.setTextColor(curColor);
        tv4.setTextColor(selectedColor);
    }

    private void bindListeners() {
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so scrolling 3000 px down and 200 px up
                // leaves scrollY at 2800, just under the 2880 px threshold on a 1920 px screen.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    private void getShopCarCount() {
        // With no user stored under "APP_USER_KEY" nothing is requested, so the badge keeps its
        // last value.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        EbussinessHelper.getShopCarCount(this, null);
    }

    int scrollThreshold = 0;

    /**
     * A new location fix is passed only to the adapter, which then redraws; the list is not
     * fetched again, because loadData reads LocationUtils.getLastLocation instead.
     */
    private void requestLocation() {
        // 申请定位权限后再取当前位置
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.startLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                // The callback can arrive after the views or adapter are gone, so
                                // it returns without touching them.
                                if (binding == null || binding.autoRefreshLayout == null || adapter == null) {
                                    return;
                                }
                                adapter.setLocation(tencentLocation.getLongitude(), tencentLocation.getLatitude());
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetching on every resume keeps the badge current after returning from the cart or
        // other screens.
        getShopCarCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }


    boolean userVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible=isVisibleToUser;
        // A non-null binding means initWidget has already built the views; if it has not,
        // initWidget starts the load itself by reading userVisible.
        if(!init&&isVisibleToUser&&binding!=null&&binding.loadView!=null)
        {
            init=true;
            typeItemSelect();
            requestLocation();
        }
    }
}

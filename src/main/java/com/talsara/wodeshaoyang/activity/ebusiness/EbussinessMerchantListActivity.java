/*
 * Shows a merchant list for one category, with four sort tabs, pull-to-refresh, paging, a cart
 * badge and a back-to-top button. launcher packs the category ids, the name and a flag into
 * extras, and initData reads them back. initWidget then builds the list, selects tab 0 and starts
 * the first load. Each load goes through EbussinessHelper with the last known location, and the
 * reply comes back through dispatchNetResponse: code 71945 feeds setData, and code 1151032 carries
 * the cart count. The page field is shared: pullDown resets it to 0, setData advances it after a
 * full page, and the response handler reads it to choose between whole-screen and footer states.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.MerchantListAdapter;
import app.strings.Messages;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import callback.LoginCallback;
import app.event.ShopCartEvent;
import app.binding.MerchantTypeBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EbussinessMerchantListActivity extends BaseActivity implements View.OnClickListener {
    public  MerchantTypeBinding binding;
    private static final int LBS_PERMISSION_CODE=1;
    /**
     * Sub-category id; 0 makes loadData fall back to parentTypeId.
     */
    public int typeId;
    public int parentTypeId;
    public String typeName;
    /**
     * Zero-based page index sent with the next request; only pullDown resets it and only setData
     * advances it.
     */
    public int page = 0;
    public  List shopList;
    public MerchantListAdapter shopAdapter;
    /**
     * Index of the active sort tab, 0 to 3, sent with every request; onClick compares against it
     * so that tapping the current tab does nothing.
     */
    public int selectedType;

    public QBadgeView shopCarBadge;
    public int scrollDistance=0;  // 记录滚动距离
    public int scrollThreshold=0; // 滚动多少距离才显示按钮
    /**
     * Filled from the "isHiddenClassButton" extra; when true, initTheme hides screenTv instead of
     * styling it.
     */
    public boolean hideClassButton=false;

    @Override
    public void setRootView() {
        binding= MerchantTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        Logger.logError("====Eb======initData================");
        parentTypeId=getIntent().getIntExtra("P_TYPE_ID",0);
        typeId=getIntent().getIntExtra("TYPE_ID",0);
        typeName=getIntent().getStringExtra("TYPE_NAME");
        hideClassButton=getIntent().getBooleanExtra("isHiddenClassButton",false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("===========EbussinessMerchantListActivity========initWidget");
        super.initStatusBar();
        // Paired with the EventBus.getDefault() call in onDestroy; keep both or neither.
        EventBus.getDefault().register(this);
        initTheme();
        shopCarBadge=BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopCarBadge.d(binding.shopcarItem);

        binding.tvCenterTitle.setText(typeName);
        // Example: a 1920 px tall screen gives a threshold of 2880 px of accumulated scroll before
        // the top button appears.
        scrollThreshold=(int)(NavigationBarUtils.getScreenHeight(mContext)*1.5);

        shopList=new ArrayList();
        // The adapter starts with a 0.0, 0.0 location, which requestLBSPermissCallBack may replace
        // later. It shares shopList, so setData changes the same list the adapter shows.
        shopAdapter=new MerchantListAdapter(mContext,shopList,0.0,0.0);

        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter(shopAdapter);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Load-more requests the current page, which setData has already advanced; refresh goes
        // through pullDown and starts again at page 0.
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
        setMoveToTop();

        // Tab 0 is selected before anything loads; typeItemSelect styles that tab and issues the
        // page-0 request.
        selectedType=0;
        typeItemSelect();
        // Tapping the failure view retries from page 0.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });

        requestLBSPermissCallBack();
        binding.recentlyLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.discussBestLayout.setOnClickListener(this);
        binding.levelLayout.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.shopcar.setOnClickListener(this);
        binding.screenTv.setOnClickListener(this);
    }

    private void initTheme(){
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            // With an immersive status bar, the title bar extends under it, so its height is the
            // status bar height plus the 50 dp bar.
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dp2px(mContext, 50.0f);
        } else {
            binding.barLayout.getLayoutParams().height = NavigationBarUtils.dp2px(mContext, 50.0f);
        }
        ViewStyles.applyTitleBarStyle(binding.barLayout,binding.topnavLine);
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        if(hideClassButton){
            binding.screenTv.setVisibility(View.GONE);
        }else{
            ViewStyles.applyThemeTextColor(binding.screenTv);
        }
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        int color=SkinTheme.getInstance().getThemeColor();
        binding.recommendView.setBackgroundColor(color);
        binding.discussBestView.setBackgroundColor(color);
        binding.levelView.setBackgroundColor(color);
        binding.recentlyView.setBackgroundColor(color);
    }

    /**
     * The extra keys here must match those read in initData; a typeId of 0 makes loads use ptypeId
     * instead.
     */
    public static void launcher(Context from,int ptypeId,int typeId,String typeName,boolean isHidden){
        Logger.logError("====Eb======initData==============="
                +"ptypeId = " + ptypeId
                +" subId="+typeId
        );
        Intent mIntent=new Intent(from,EbussinessMerchantListActivity.class);
        mIntent.putExtra("P_TYPE_ID",ptypeId);
        mIntent.putExtra("TYPE_ID",typeId);
        mIntent.putExtra("TYPE_NAME",typeName);
        mIntent.putExtra("isHiddenClassButton",isHidden);
        from.startActivity(mIntent);
    }

    private void loadData(){
        LocationEntity entity= LocationUtils.getLastLocation();
        // When no stored location exists, 0 is sent for both coordinates.
        double lati=entity!=null ? entity.getLat() :0;
        double lng= entity!=null ? entity.getLng():0;
        // Example: typeId 0 with parentTypeId 12 requests category 12, while typeId 5 requests 5.
        int pid=typeId==0 ? parentTypeId : typeId;
        EbussinessHelper.getShopData(this ,lati, lng ,selectedType, pid, page);
    }

    private void pullDown(){
        page = 0;
        loadData();
    }

    /**
     * A page counts as full at 10 or more items. For example, 10 items on page 0 clear the list,
     * add the items, move page to 1 and enable load-more, while 7 items mark the end and leave
     * page unchanged. An empty first page shows the no-data view.
     */
    private void setData(List list){
        if(page==0) shopList.clear();
        if(list!=null) shopList.addAll(list);

        if(page==0&&shopList.size()==0){
            binding.loadView.showNoData();
        }
        if(list!=null&&list.size()>=10){
            page++;
            binding.autoRefreshLayout.setLoadMoreAvailable();
        }
        else{
            binding.autoRefreshLayout.setNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String event, int msg, String errorMessage, Object data) {
        super.dispatchNetResponse(event, msg, errorMessage, data);
        // Only two codes are handled here; every code reaches the base class first.
        switch (msg){
            case 71945:
                Logger.logError("===========EbussinessMerchantListActivity=================dispatchNetResponse=============");
                binding.autoRefreshLayout.finishRefresh();
                // The view is switched to success before the event is checked, so the branches
                // below may switch it again to no-data or failure.
                binding.loadView.showSuccess();
                // "500" is the success event. A payload that is not a List counts as the end of
                // data: whole-screen no-data on page 0, footer no-more-data on later pages.
                if("500".equals(event)){
                    if(data!=null&&data instanceof List){
                        setData((List)data);
                    }else{
                        if( page == 0)
                            binding.loadView.showNoData();
                        else
                            binding.autoRefreshLayout.setNoMoreData();
                    }
                }
                else if("-1".equals(event)){
                    // "-1" shows a network toast. On page 0 nothing is on screen yet, so the whole
                    // view shows failure; on later pages only the footer is marked failed and the
                    // loaded items stay.
                    AppToast.show(mActivity, Messages.networkError());
                    if( page==0)
                        binding.loadView.showFailure();
                    else
                        binding.autoRefreshLayout.setLoadMoreFailed();
                }
                else{
                    // Any other event on page 0 shows the payload's text as the error, or no-data
                    // when there is no payload.
                    if( page == 0){
                        if(data!=null)
                            binding.loadView.showFailureMessage(data.toString());
                        else
                            binding.loadView.showNoData();
                    }else{
                        binding.autoRefreshLayout.setLoadMoreFailed();
                    }
                }
                break;

            case 1151032:
                // Only a "500" event with data is read; the payload is cast to ShopCarCountBean
                // and its cart count is passed to shopCarBadge.
                if(event.equals("500")&&data!=null){
                    ShopCarCountBean bean=(ShopCarCountBean)data;
                    shopCarBadge.e(bean.getCart_num());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is fetched on every resume as well as on each ShopCartEvent.
        getShopCarCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }

    private void getShopCarCount(){
        // Without a stored user under "APP_USER_KEY", no request is sent and the badge keeps its
        // last value.
        LoginBean loginBean= (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        if(loginBean==null){
            return;
        }
        EbussinessHelper.getShopCarCount(this,null);
    }

    /**
     * In both helpers the fourth argument is the selected tab. Tab 0 maps to the recently views, 1
     * to recommend, 2 to discussBest and 3 to level, which matches the ids in onClick.
     */
    private void typeItemSelect(){
        switch (selectedType){
            case 0:
                setTypeTitleVisible( binding.recommendView,binding.discussBestView, binding.levelView, binding.recentlyView);
                setTypeTitleColor( binding.recommendTv, binding.discussBestTv, binding.levelTv, binding.recentlyTv);
                break;
            case 1:
                setTypeTitleVisible( binding.discussBestView, binding.levelView, binding.recentlyView, binding.recommendView);
                setTypeTitleColor( binding.recentlyTv, binding.discussBestTv, binding.levelTv, binding.recommendTv);
                break;
            case 2:// 讨论最佳
                setTypeTitleVisible( binding.recentlyView, binding.recommendView, binding.levelView, binding.discussBestView);
                setTypeTitleColor( binding.recommendTv, binding.recentlyTv, binding.levelTv, binding.discussBestTv);
                break;
            case 3:
                setTypeTitleVisible( binding.discussBestView, binding.recentlyView,  binding.recommendView, binding.levelView);
                setTypeTitleColor( binding.recommendTv, binding.recentlyTv, binding.discussBestTv, binding.levelTv);
                break;
        }
        // Any tab change shows the full loading view and reloads from page 0, because the ordering
        // of the list changes.
        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * The first three labels get the normal text color and only the fourth gets the theme color,
     * so the selected label must be passed last.
     */
    public final void setTypeTitleColor(TextView one,TextView two,TextView three,TextView four){
        int nomalColor= SkinTheme.getInstance().getNormalTextColor();
        int selectColor=SkinTheme.getInstance().getThemeColor();
        one.setTextColor(nomalColor);
        two.setTextColor(nomalColor);
        three.setTextColor(nomalColor);
        four.setTextColor(selectColor);
    }

    /**
     * The underline of the fourth view is the only one left visible.
     */
    public final void setTypeTitleVisible(View one,View two,View three,View four){
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        four.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.recently_layout){// 最新上架
            // Tapping the active tab returns early, so the list is not reloaded.
            if(selectedType==0) return;
            selectedType=0;
            typeItemSelect();
        }
        else if(id==R.id.recommend_layout){// 推荐商家
            if(selectedType==1) return;
            selectedType=1;
            typeItemSelect();
        }
        else if(id==R.id.discuss_best_layout){// 讨论最佳
            if(selectedType==2) return;
            selectedType=2;
            typeItemSelect();
        }
        else if(id==R.id.level_layout){
            if(selectedType==3) return;
            selectedType=3;
            typeItemSelect();
        }
        else if(id==R.id.iv_left){
            finish();
        }
        else if(id==R.id.screen_tv){
            EbussinessCommonFragmentActivity.launcher(mContext, 1003);
        }
        else if(id==R.id.mean_up){
            binding.autoRefreshLayout.smoothScrollToPosition(0);
        }
        else if(id==R.id.shopcar){
            // The cart needs a user; the login callback supplies the LoginBean whose id is passed
            // to CartActivity.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    CartActivity.launcher(mContext, bean.id, null);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
    }

    // 定位权限请求回调
    public final void requestLBSPermissCallBack() {

        // On success, the adapter receives longitude then latitude and the list is redrawn, while
        // list requests still take their coordinates from LocationUtils.getLastLocation. A denial
        // or a location error leaves the adapter at 0.0, 0.0.
        PermissionUtils.requestLocationPermission(
                this,
                LBS_PERMISSION_CODE,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation tencentLocation) {
                                // binding, the list view and the adapter are checked before use,
                                // in case the callback arrives while they are not set.
                                if(binding!=null&&binding.autoRefreshLayout!=null&&shopAdapter!=null){
                                    shopAdapter.setLocation(tencentLocation.getLongitude(),tencentLocation.getLatitude());
                                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                                }
                            }

                            @Override
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                    }
                }
        );
    }

    public final void setMoveToTop(){
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The running sum of dy stands for the distance scrolled since the last reset; the
                // button shows only once it exceeds scrollThreshold.
                scrollDistance+=dy;
                if(scrollDistance>scrollThreshold)
                    binding.meanUp.setVisibility(View.VISIBLE);
                else
                    binding.meanUp.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {

            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting scrollDistance and hiding the button keep both in step with the jump
                // to the top.
                binding.autoRefreshLayout.scrollToPosition(0);
                scrollDistance=0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }
}

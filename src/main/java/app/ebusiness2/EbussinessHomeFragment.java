/*
 * Drives a store home page: it requests an index bean through EbussinessHelper, hands its floors
 * to an EbussinessFloorAdapter inside an AutoRefreshLayout, and styles the title bar from the
 * bean's logo, colors, background image and ads. Network results arrive in dispatchNetResponse,
 * which sends the index result to dispatchData and paged list results to dispatchMoreData. A
 * two-tab sort strip (popularity, sales) lives in a floating view that onScrolled moves between
 * the adapter and a pinned header. Changing tabs rewrites the list floors in checkTab. Paging
 * state (listType, sortType, category ids, pageNum, lessNum, noDataFlag) is set by dispatchData,
 * checkTab and dispatchMoreData and read by loadMoreBusProList, so a load-more only makes sense
 * after one of them has run.
 */
package app.ebusiness2;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.SearchActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorCatEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.EbusinessHomeBinding;
import app.callback.LoginCallback;
import app.ebusiness.EbussinessFloorAdapter;
import app.event.ShopCartEvent;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * mContext, mUserPreference and mPlateformPreference used below come from BaseFragment; the object
 * stored under "APP_USER_KEY" in mUserPreference is read as the logged-in LoginBean.
 */
public class EbussinessHomeFragment extends BaseFragment {
    private EbusinessHomeBinding binding;
    /**
     * Holds the custom tab views built by initTab, in tab order, so onTabSelected can toggle each
     * one's badge by index; it is cleared whenever initTab runs again.
     */
    private List tabViews=new ArrayList();

    private EbussinessFloorAdapter adapter;
    /**
     * Set once the first index load starts; initWidget and setUserVisibleHint both check it, so
     * the first load starts from only one of those paths.
     */
    private boolean dataLoaded;
    /**
     * Latest value passed to setUserVisibleHint; lets initWidget load at once for a fromType 2
     * page that was marked visible before its views existed.
     */
    private boolean userVisible;
    private QBadgeView cartBadge;
    private EBussinessMainActivity mainActivity;
    private Handler handler=new Handler();
    private Drawable backDrawable;
    private Drawable typeDrawable;
    private boolean hasAds;
    private boolean hasLogo;
    /**
     * Mirrors the last onHiddenChanged value; the delayed release re-reads it, and onPause and
     * onResume skip the banner timer while it is true.
     */
    private boolean hidden=false;
    /**
     * Set true by the tab listener just before it calls checkTab, which rewrites floors only while
     * this is true and clears it at the end.
     */
    private boolean tabChanging;
    private float scrollThreshold = 0;//滚动距离临界值
    private int fromType = 0;
    /**
     * Height of the header background bar, computed in initData; scrolling from 0 to this distance
     * fades the bar in.
     */
    private int bannerHeight =0;
    private int tabFloorIndex = -1;//页面floatTab 的位置；如果FloatTab显示在页面中，该值必须设置
    private int titleOffset = 0;//需要滑动到什么位置的时候显示TitleBar,只有页面有Banner 广告时有效
    /**
     * Estimated vertical scroll, recomputed on each scroll callback by getScollYDistance and
     * zeroed by movieToTop.
     */
    private int scrollY = 0;
    /**
     * Scroll distance beyond which the back-to-top icon appears; initData sets it to 1.5 screen
     * heights.
     */
    private int titleBarHeight =0;
    public int currentTab;
    //1 店铺列表，2 商品列表
    private int listType=0;
    //1 人气，2 销量
    private int sortType=1;
    private String catId2;
    private String catId1;
    private int shopId;
    private int ptype;
    private int tplId;
    /**
     * Next page to request in loadMoreBusProList; reset to 1 on a new index or tab, and advanced
     * only when a page returns at least 10 items.
     */
    private int pageNum=1;
    /**
     * Sent with each load-more request; seeded from the tab floor's hot_num or sale_num, then
     * replaced by each more response's lessenum.
     */
    private int lessNum;
    /**
     * Taken from each more response's notdata and passed unchanged into the next load-more
     * request.
     */
    private int noDataFlag;
    /**
     * Stores from under the "from" key; initData reads it into fromType, where 0 shows the left
     * logo instead of the back icon and 2 hides the title bar and head spacer and keeps a
     * transparent background.
     */
    public static EbussinessHomeFragment newInstance(int from){
        EbussinessHomeFragment fragment=new EbussinessHomeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Asks the server for the cart count; the reply, handled in dispatchNetResponse, sets the cart
     * badge. No request is sent while a main activity is set through setMainActivity, or when no
     * user object is stored under "APP_USER_KEY".
     */
    private void getShopCarCount() {
        if (mainActivity != null) {
            return;
        }
        if (mUserPreference.getObject("APP_USER_KEY") == null) {

            return;
        }
        EbussinessHelper.getShopCarCount(this,null);
    }
    /**
     * Once set, getShopCarCount sends no requests; initWidget hides the cart item only if this ran
     * before it.
     */
    public void setMainActivity(EBussinessMainActivity mainActivity){
        this.mainActivity=mainActivity;
    }

    /**
     * Switches the list under the sort tabs to the tab at selTabPosition. Repeating the current
     * position does nothing. Otherwise paging restarts at page 1 and currentTab is updated, but
     * floors are rewritten only when tabChanging is true, that is, when the tab listener made the
     * call.
     */
    public void checkTab(int selTabPosition, int preTabPosition) {
        Logger.logError("~~~~~checkTab~~~~~~~~~~~~~~~~~selTabPosition = " + selTabPosition + " preTabPosition = " + preTabPosition);
        if (selTabPosition == preTabPosition) {
            return;
        }
        // Adapter paging counters go back to their first page so the next load-more starts fresh.
        adapter.pageLoadCount = 0;
        adapter.setScrollOffset(1);
        pageNum=1;
        currentTab = selTabPosition;
        // Floors to drop are collected here and removed after the scan, so mFloorList is not
        // changed while it is being indexed.
        List<EbussinessFloorDataEntity> remove = new ArrayList<>();
        if(tabChanging){
            // Tab 0 maps to sortType 1 (popularity) and any other tab to 2 (sales).
            if(selTabPosition==0){
                sortType=1;
            }else {
                sortType=2;
            }
            adapter.setSelectedTabIndex(sortType);
            // Shop list: the shop tab floor supplies the query parameters and a preloaded shop
            // list for each sort; old shop item floors are dropped and the chosen list is appended
            // as new DBUSSLISTITEM floors.
            if(listType==1){
                //商店列表数据
                List<EbussinessFloorDataEntity> mFloorList = adapter.getmFloorList();
                List<EbussinessFloorModuleDataItemEntity> ssale=null;
                for (int i = 0; i < mFloorList.size(); i++) {
                    EbussinessFloorDataEntity floor = mFloorList.get(i);
                    if(floor.getTemplate()==EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode()&&floor.getModule_cat()!=null){
                        catId1=floor.getModule_cat().getCat_id1();
                        catId2=floor.getModule_cat().getCat_id2();
                        shopId=floor.getModule_cat().getShopid();
                        ptype=floor.getModule_cat().getPtype();
                        tplId=floor.getModule_cat().getTplid();
                        // The remaining count starts from hot_num for sortType 1 and sale_num
                        // otherwise; e.g. switching to the sales tab sends sale_num with the first
                        // load-more.
                        lessNum=sortType==1?floor.getModule_cat().getHot_num(): floor.getModule_cat().getSale_num();
                        // getShot is used for sortType 1 and getSsale for 2; if several shop tab
                        // floors exist, the last one scanned wins.
                        if(sortType==1){
                            ssale = floor.getModule_data().getShot();
                        }else {
                            ssale = floor.getModule_data().getSsale();
                        }
                    }
                    if(floor.getTemplate()==EBussinessTemplateType.DBUSSLISTITEM.getCode()){
                        remove.add(floor);
                    }
                }
                for (EbussinessFloorDataEntity floor : remove) {
                    mFloorList.remove(floor);
                }
                // A null or empty list leaves the section with no item floors until load-more adds
                // some.
                if (ssale!=null&&!ssale.isEmpty()){
                    for (int i=0;i<ssale.size();i++){
                        EbussinessFloorModuleDataItemEntity entity = ssale.get(i);
                        EbussinessFloorDataEntity entity1=new EbussinessFloorDataEntity();
                        entity1.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        entity1.setBussinessItemList(entity);
                        mFloorList.add(entity1);
                    }
                }
            }else {
                //商品列表数据
                List<EbussinessFloorDataEntity> mFloorList = adapter.getmFloorList();
                // Product list: the query parameters are refreshed and existing DPROLISTITEM
                // floors removed; this branch appends no product floors.
                for (int i = 0; i < mFloorList.size(); i++) {
                    EbussinessFloorDataEntity floor = mFloorList.get(i);
                    if(floor.getTemplate()==EBussinessTemplateType.PROLIST_SHOPTAB.getCode()&&floor.getModule_cat()!=null){
                        catId1=floor.getModule_cat().getCat_id1();
                        catId2=floor.getModule_cat().getCat_id2();
                        shopId=floor.getModule_cat().getShopid();
                        ptype=floor.getModule_cat().getPtype();
                        tplId=floor.getModule_cat().getTplid();
                        lessNum=sortType==1?floor.getModule_cat().getHot_num(): floor.getModule_cat().getSale_num();
                        List<EbussinessFloorModuleDataItemEntity> hot;
                        if(sortType==1){
                            hot= floor.getModule_data().getHot();
                        }else {
                            hot= floor.getModule_data().getSale();
                        }
                    }
                    if(floor.getTemplate()==EBussinessTemplateType.DPROLISTITEM.getCode()){
                        remove.add(floor);
                    }
                }
                for (EbussinessFloorDataEntity floor : remove) {
                    mFloorList.remove(floor);
                }
            }
            // Scrolls so the tab floor sits at the top; with ads the titleOffset leaves it below
            // the overlaid title bar, e.g. 222 px with a 72 px status bar at 3 px per dp.
            if (hasAds) {
                binding.refreshLayout.scrollToPositionWithOffsetAt(tabFloorIndex, titleOffset);
            }else{
                binding.refreshLayout.scrollToPositionWithOffsetAt(tabFloorIndex,0);
            }
            tabChanging=false;
            // Re-enables load-more, which an earlier showNoMoreData may have turned off, before
            // the list is redrawn.
            binding.refreshLayout.resetLoadStatus();
            binding.refreshLayout.notifyAdapterDataChanged();
        }

    }
    /**
     * Sets up the top bar: badge, visibility by fromType, click handlers, heights and the rounded
     * search box. Runs from initWidget before initRecycleView.
     */
    private void initTitleBar() {
        // titleOffset is the status bar plus 50 dp, e.g. 72 + 150 = 222 px at 3 px per dp;
        // fromType 2 resets it to 0 because the bar is hidden.
        titleOffset = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        cartBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        cartBadge.bindTarget(binding.shopcarItem);
        binding.shopcarIcon.setVisibility(View.VISIBLE);
        binding.leftLogoV.setVisibility(View.GONE);
        binding.titleBarLayout.setVisibility(View.VISIBLE);
        if (fromType == 0) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.leftLogoV.setVisibility(View.VISIBLE);
        }else if (fromType == 2) {
            binding.titleBarLayout.setVisibility(View.GONE);
            titleOffset = 0;
        }
        // Opening the cart goes through the login flow first; the cart opens with the id of the
        // LoginBean passed to the callback.
        binding.shopcarIcon.setOnClickListener(new View.OnClickListener() {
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

        binding.headSpaceView.setVisibility(View.GONE);
        SkinTheme.getInstance().applyTopBarHeight(this.mContext,binding.headSpaceView, NavigationBarUtils.dpToPx(this.mContext,50));
        // With a translucent status bar the title bar also spans the status bar height, so its 50
        // dp of content keeps its full size.
        if(SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBarLayout.getLayoutParams().height=NavigationBarUtils.dpToPx(mContext, 50)+ NavigationBarUtils.getStatusBarHeight(this.mContext);
        }else {
            binding.titleBarLayout.getLayoutParams().height=NavigationBarUtils.dpToPx(mContext, 50) ;
        }
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.rightMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError("===============launcher==a==============");
                EbussinessCommonFragmentActivity.launcher(mContext,1002);
            }
        });
        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });
        // Search box background is the base background color with 20 dp radius on all four
        // corners.
        int  color=getResources().getColor(R.color.base_bg_color);
        float radius= NavigationBarUtils.dpToPx(BaseApplication.getInstance(),20);
        Drawable drawable = DrawableFactory.createGradientDrawable(color,color,0,0,0,0,0,radius,radius,radius,radius);
        binding.searchLayout.setBackground(drawable);

        // The logo keeps a 220:66 ratio at 40 dp high, e.g. 120 px high gives 400 px wide; it
        // stays hidden until displayTilteBar finds a logo URL.
        int height=NavigationBarUtils.dpToPx(mContext,40);
        binding.leftLogo.getLayoutParams().height=height;
        binding.leftLogo.getLayoutParams().width=(int) (height*220/66.0f);
        binding.leftLogo.setVisibility(View.GONE);

        binding.bgIcon.setVisibility(View.GONE);
    }

    /**
     * Requests the index page with the stored user's id, or null when no one is logged in; the
     * result arrives in dispatchNetResponse. Used for the first load, pull-to-refresh and retry.
     */
    private void loadData() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EbussinessHelper.getEbussinessIndexInfo(this,0,null, loginBean != null ? loginBean.id : null);
    }

    /**
     * Creates the adapter with no data, so checkTab, initBusProListTab and the lifecycle timer
     * calls have an adapter before the first response; dispatchData fills it later.
     */
    private void initRecycleView() {
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setBackgroundColor(mContext.getColor(R.color.transparent));
        adapter = new EbussinessFloorAdapter(mContext, null, null,getChildFragmentManager());
        binding.refreshLayout.setAdapter(adapter);
        if (fromType == 2) {
            adapter.setHideAdBg(true);
        } else {
            adapter.setHideAdBg(false);
        }
        // Pull-to-refresh reloads the whole index; reaching the end requests the next page of the
        // shop or product list with the current paging state.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                Logger.logError("=============================onLoadMore================================");
                loadMoreBusProList();
            }

            @Override
            public void onRefresh() {
                Logger.logError("=============================onRefresh=================================");
                loadData();
            }
        });
        //下拉和抬起时根据是否有广告显示或隐藏标题栏
        binding.refreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            // Finger Y at ACTION_DOWN and at the latest move; a positive difference means a
            // downward pull.
            private int startY;
            private int currentY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    startY = (int) event.getY();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    currentY = (int) event.getY();
                    // While the back-to-top icon is hidden, a downward pull hides the title bar
                    // when ads exist or fromType is 2, and shows it otherwise.
                    if (currentY - startY > 0) {
                        if (binding.meanUpIcon.getVisibility() == View.GONE) {
                            if (hasAds) {
                                binding.titleBarLayout.setVisibility(View.GONE);
                            } else {
                                if (fromType == 2) {
                                    binding.titleBarLayout.setVisibility(View.GONE);
                                } else {
                                    binding.titleBarLayout.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // With ads, the decision is posted 200 ms later and then reads isRefreshing:
                    // still refreshing keeps the bar hidden, otherwise it reappears unless
                    // fromType is 2.
                    if (hasAds) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.refreshLayout.isRefreshing()) {
                                    binding.titleBarLayout.setVisibility(View.GONE);

                                } else {
                                    if (fromType == 2) {
                                        binding.titleBarLayout.setVisibility(View.GONE);
                                    } else {
                                        binding.titleBarLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 200);
                    } else {
                        if (fromType == 2) {
                            binding.titleBarLayout.setVisibility(View.GONE);
                        } else {
                            binding.titleBarLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }
                return false;
            }
        });
        binding.homeBgHeadBar.setAlpha(1);
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY drives three things below: the back-to-top icon, the header bar fade
                // and, on pages with ads, the title bar fade.
                scrollY = getScollYDistance();
                if (scrollY > titleBarHeight) {
                    binding.meanUpIcon.setVisibility(View.VISIBLE);

                } else {
                    binding.meanUpIcon.setVisibility(View.GONE);

                }

                if (scrollY <= bannerHeight) {//scrollY为滑动窗口头布局距离滑动窗口头上端的距离
                    // The header bar fades in over the banner height, e.g. scrollY 206 with
                    // bannerHeight 412 gives alpha 0.5; anything above 0.95 snaps to fully opaque.
                    float alpha = (float) scrollY / bannerHeight;
                    if (alpha>0.95){
                        alpha=1;
                    }
                   binding.homeBgHeadBar.setAlpha(alpha);
                } else {
                    //当头布局不显示的时候设为不透明
                   binding.homeBgHeadBar.setAlpha(1);
                }
                // Only pages with ads fade the title bar: below scrollThreshold (100 dp) its alpha
                // is scrollY over the threshold with white icons and the logo shown; past it the
                // bar is opaque with normal icons and the logo hidden.
                if (hasAds) {
                    if (scrollY <= scrollThreshold) {
                        float offset = scrollY / scrollThreshold;
                        setTitleBar0(offset);
                        if (hasLogo) {
                            binding.leftLogo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setTitleBar1();
                        if (hasLogo) {
                            binding.leftLogo.setVisibility(View.GONE);
                        }
                    }
                }

                // firstView is the first child's tag read as a floor index, or -1 when it has no
                // tag; loc is the screen Y of the second child, measured only when the first floor
                // on screen is the one right above the tab floor on a page with ads.
                int firstView = -1;
                int loc = 0;
                if (recyclerView.getLayoutManager().getChildAt(0).getTag()!=null){
                     firstView=(int)recyclerView.getLayoutManager().getChildAt(0).getTag();
                    if (tabFloorIndex > 0 && firstView == (tabFloorIndex - 1) && hasAds) {
                        View secondView = recyclerView.getLayoutManager().getChildAt(1);
                        loc = getLocationY(secondView);
                        Logger.logDebug(loc + "--" + titleOffset);
                    }
                }

                // Pins the sort tabs in headCondition: after any scroll, when the tab floor or the
                // floor after it is first on screen, the tab view is taken out of the adapter and
                // shown in the header; further down, the header is emptied.
                if (firstView >= tabFloorIndex && tabFloorIndex >= 0 && scrollY > 0) {
                    if (firstView <= (tabFloorIndex + 1)) {
                        binding.headCondition.setVisibility(View.VISIBLE);
                        binding.headCondition.removeAllViews();
                        if (adapter.footHolder != null) {
                            binding.headCondition.addView(adapter.removeTabFloatView());
                        }
                    } else {
                        binding.headCondition.setVisibility(View.GONE);
                        binding.headCondition.removeAllViews();
                    }
                } else if (firstView < tabFloorIndex && tabFloorIndex > 0 && loc > 0 && loc <= titleOffset) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.footHolder != null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }

                } else if (firstView == tabFloorIndex && !hasAds && scrollY != 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.footHolder != null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }
                } else if (firstView != tabFloorIndex) {
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    adapter.addTabFloatView();
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                adapter.setScrollstate(newState);
            }
        });
    }

    /**
     * Applies a fresh index response: rebuilds the float tab view, fills or refills the adapter,
     * resets paging, reads query parameters and the tab position from the floors, then styles the
     * title bar and restarts the adapter timer.
     */
    private void dispatchData(EbussinessIndexBean ebussinessIndexBean) {
        // A new float tab view is made for every response, with the first tab's badge shown,
        // matching currentTab = 0 below.
        initBusProListTab();
        SkinTheme.getInstance().loadSkinConfig();
        binding.refreshLayout.finishLoading();
        if (adapter == null) {
            adapter = new EbussinessFloorAdapter(mContext, ebussinessIndexBean, ebussinessIndexBean.getFloor_data(),getChildFragmentManager());
            binding.refreshLayout.setAdapter(adapter);
        } else {
            // The timer is stopped before the data swap; any exception it throws is ignored so the
            // refresh still goes on.
            try {
                adapter.stopTimer();
            }catch (Exception e){

            }
            // Child views are dropped and the adapter is set again so every floor is rebuilt from
            // the new data.
            binding.refreshLayout.getRecyclerView().removeAllViews();
            adapter.refreshHomeData(ebussinessIndexBean, ebussinessIndexBean.getFloor_data());
            binding.refreshLayout.setAdapter(adapter);
        }
        pageNum=1;
        currentTab=0;
        // A product tab floor gives listType 2 and a shop tab floor listType 1, both with sortType
        // 1 and the hot count; when both exist the later floor wins, and with neither the earlier
        // values stay.
        if(adapter.getmFloorList()!=null&&adapter.getmFloorList()!=null){
            for (EbussinessFloorDataEntity entity:(List<EbussinessFloorDataEntity>) adapter.getmFloorList()) {
                if(entity.getTemplate()==EBussinessTemplateType.PROLIST_SHOPTAB.getCode()&&entity.getModule_cat()!=null){
                    listType=2;
                    sortType=1;
                    EbussinessFloorCatEntity module_cat = entity.getModule_cat();
                    catId1=module_cat.getCat_id1();
                    catId2=module_cat.getCat_id2();
                    shopId=module_cat.getShopid();
                    ptype=module_cat.getPtype();
                    tplId=module_cat.getTplid();
                    lessNum=module_cat.getHot_num();
                }else if(entity.getTemplate()==EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode()&&entity.getModule_cat()!=null){
                    listType=1;
                    sortType=1;
                    EbussinessFloorCatEntity module_cat = entity.getModule_cat();
                    catId1=module_cat.getCat_id1();
                    catId2=module_cat.getCat_id2();
                    shopId=module_cat.getShopid();
                    ptype=module_cat.getPtype();
                    tplId=module_cat.getTplid();
                    lessNum=module_cat.getHot_num();
                }
            }
        }
        // tabFloorIndex becomes the index of the last shop or product tab floor, or stays -1 when
        // there is none, which keeps onScrolled from pinning the tabs.
        tabFloorIndex=-1;
        List<EbussinessFloorDataEntity> mFloorList = adapter.getmFloorList();
        if (mFloorList != null) {
            for (int i = 0; i < mFloorList.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = mFloorList.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode()) {
                    tabFloorIndex = i;
                }  else if (floorDataEntity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode()) {
                    tabFloorIndex = i;
                }

            }
        }
        displayTilteBar(ebussinessIndexBean);
        adapter.startTimer();
    }
    /**
     * Appends one load-more page. A page of 10 or more items advances pageNum and re-enables
     * loading; a shorter or empty page, or a null bean, shows no more data. E.g. 10 shops on page
     * 1 set pageNum to 2, while 7 shops end paging.
     */
    private void dispatchMoreData(EbussinessIndexMoreBean more) {
        if (more != null) {
            // Both server values are stored for the next request before the items are handled.
            lessNum=more.getLessenum();
            noDataFlag=more.getNotdata();
            // Shops are appended as DBUSSLISTITEM floors at the end of the floor list.
            if(listType==1) {
                List<EbussinessFloorModuleDataItemEntity> shops = more.getShops();
                if (shops != null && !shops.isEmpty()) {
                    for (int i=0;i<shops.size();i++){
                        EbussinessFloorModuleDataItemEntity entity = shops.get(i);
                        EbussinessFloorDataEntity dataEntity=new EbussinessFloorDataEntity();
                        dataEntity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        dataEntity.setBussinessItemList(entity);
                        adapter.getmFloorList().add(dataEntity);
                    }
                    if (shops.size()>=10){
                        pageNum+=1;
                        binding.refreshLayout.resetLoadStatus();
                    }else {
                        binding.refreshLayout.showNoMoreData();
                    }
                } else {
                    binding.refreshLayout.showNoMoreData();
                }
            }else {
                // Products go to the adapter through setFloorList even when null or empty; after a
                // full page the new pageNum is also passed through setScrollOffset.
                List<EbussinessFloorModuleDataItemEntity> prods = more.getProds();
                adapter.setFloorList(prods);
                if (prods != null && !prods.isEmpty()) {
                    if (prods.size()>=10){
                        pageNum+=1;
                        adapter.setScrollOffset(pageNum);
                        binding.refreshLayout.resetLoadStatus();
                    }else {
                        binding.refreshLayout.showNoMoreData();
                    }
                } else {
                    binding.refreshLayout.showNoMoreData();
                }
            }
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // The redraw runs on every path, including the no-more-data ones.
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Routes network results by event code. Only requestCode "500" with data is applied. For the
     * index, "-1" and other codes show a failure with a retry that calls loadData; for paging they
     * show a load failure, while "501" shows no more data.
     */
    @Override
    public void dispatchNetResponse(String requestCode, int eventCode, String errorMsg, Object datas) {
        switch (eventCode) {
            case 71943:
                Logger.logError("=======EB_INDEX========EBussinessHomeFragment============");
                // The index branch first clears the loading view and refresh spinner and restores
                // title bar visibility for fromType, whatever the outcome.
                binding.loadDataView.hideAll();
                binding.refreshLayout.finishLoading();
                if (fromType == 2) {
                    binding.titleBarLayout.setVisibility(View.GONE);
                } else {
                    binding.titleBarLayout.setVisibility(View.VISIBLE);
                }
                if (requestCode.equals("500")) {
                    if (datas != null) {
                        EbussinessIndexBean ebussinessIndexBean = (EbussinessIndexBean) datas;
                        // The menu is saved in the platform preferences under
                        // "ebussinewss_home_menu" before the floors are applied.
                        if(ebussinessIndexBean.getMenu()!=null){
                            mPlateformPreference.putObject(ebussinessIndexBean.getMenu(), "ebussinewss_home_menu");
                        }
                        dispatchData(ebussinessIndexBean);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (requestCode.equals("-1")) {
                    if (datas != null) {
                        binding.loadDataView.showFailureMsg(datas.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
                    if (datas != null) {
                        binding.loadDataView.showFailureMsg(datas.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }
                break;
            // Cart count replies update the badge only on "500" with data.
            case 1151032:
                if (requestCode.equals("500") && datas != null) {
                    ShopCarCountBean carCountBean = (ShopCarCountBean) datas;
                    cartBadge.setBadgeNumber(carCountBean.getCart_num());
                }
                break;
            case 1151089:
                Logger.logError("====EBussinessHomeFragment=========EB_INDEX_MORE=====");
                if (requestCode.equals("500")) {
                    if (datas != null) {
                        dispatchMoreData((EbussinessIndexMoreBean) datas);
                    } else {
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if (requestCode.equals("-1")) {
                    binding.refreshLayout.showLoadFailed();
                } else if (requestCode.equals("501")) {
                    binding.refreshLayout.showNoMoreData();
                } else {
                    binding.refreshLayout.showLoadFailed();
                }
                break;
        }
    }
    /**
     * Styles the page from the index bean: logo, background color or gradient, background image,
     * and whether ads exist, which switches the title bar between its fading and opaque modes.
     */
    private void displayTilteBar(EbussinessIndexBean ebussinessIndexBean) {
        // A non-empty logo URL shows the logo, loaded at the size set in initTitleBar, and sets
        // hasLogo so onScrolled can toggle it.
        if (ebussinessIndexBean != null && !TextTimeUtils.isEmptyOrNull(ebussinessIndexBean.getLogos())) {
            binding.leftLogo.setVisibility(View.VISIBLE);
            hasLogo = true;
            ImageLoader.getInstance().loadImageWithCallback(mContext, binding.leftLogo, null, ebussinessIndexBean.getLogos(), null, null,
                    binding.leftLogo.getLayoutParams().width, binding.leftLogo.getLayoutParams().height, null);
        } else {
            binding.leftLogo.setVisibility(View.GONE);
            hasLogo = false;
        }

        if (fromType == 2) {
            if (binding != null && binding.refreshLayout != null) {
                binding.refreshLayout.setBackgroundResource(R.color.transparent);
            }
        } else {
            if (ebussinessIndexBean != null) {
                if (!TextTimeUtils.isEmptyOrNull(ebussinessIndexBean.getBgcolor_1())) {
                    try {
                        // Color values come without a leading '#'; with a second color a gradient
                        // at angle 270 (90 + 180) is used, else a solid color. A value
                        // Color.parseColor rejects throws, is caught, and leaves the background
                        // unchanged.
                        int color1 = Color.parseColor("#" + ebussinessIndexBean.getBgcolor_1());
                        if (!TextTimeUtils.isEmptyOrNull(ebussinessIndexBean.getBgcolor_2())) {
                            int color2 = Color.parseColor("#" + ebussinessIndexBean.getBgcolor_2());
                            Drawable bgDrawable = DrawableFactory.createGradientDrawable(color1, color2, 90 + 180, 0, 0, 0, 0, 0, 0, 0, 0);
                            binding.refreshLayout.setBackground(bgDrawable);
                        } else {
                            binding.refreshLayout.setBackgroundColor(color1);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    binding.refreshLayout.setBackgroundResource(R.color.transparent);
                }
            }
        }

        // fromType 2 keeps a transparent background and skips the image; otherwise the background
        // image is downloaded and, once ready, stretched into bgIcon while the list background
        // turns transparent.
        if (fromType == 2) {
            if (binding != null && binding.refreshLayout != null) {
                binding.refreshLayout.setBackgroundResource(R.color.transparent);
            }
        } else if (ebussinessIndexBean != null && !TextTimeUtils.isEmptyOrNull(ebussinessIndexBean.getBgimg())) {
            ImageLoader.getInstance().downloadImage(ebussinessIndexBean.getBgimg(), 0, 0, new ImageCallback() {
                @Override
                public void onDownLoadSuccess(File file, String imageUri) {
                    super.onDownLoadSuccess(file, imageUri);
                    if (binding != null && binding.bgIcon != null) {
                        binding.bgIcon.setVisibility(View.VISIBLE);
                        binding.bgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                        binding.bgIcon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                    if (binding != null && binding.refreshLayout != null) {
                        binding.refreshLayout.setBackgroundResource(R.color.transparent);
                    }
                }
            });
        } else {
            binding.bgIcon.setVisibility(View.GONE);
        }

        // Ads set hasAds and start the title bar at alpha 0 with white icons and no head spacer;
        // without ads the spacer is shown (except for fromType 2) and the bar is opaque.
        if (ebussinessIndexBean.getAds() != null && !ebussinessIndexBean.getAds().isEmpty()) {
            binding.headSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            hasAds = true;
        } else {
            if (fromType == 2) {
                binding.headSpaceView.setVisibility(View.GONE);
            } else {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            hasAds = false;
        }
    }

    /**
     * Returns the view's Y on screen, or 0 for a null view, which keeps the early-pinning check in
     * onScrolled false.
     */
    private int getLocationY(View view) {
        int[] loc = new int[2];
        if (view != null) {
            view.getLocationOnScreen(loc);
            return loc[1];
        }
        return 0;
    }
    /**
     * Estimates scroll as the first visible position times that item's height minus its top; e.g.
     * position 3, height 200 and top -50 give 650. This equals the true offset only when the items
     * above share that height.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.refreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Registers with EventBus when the view is created; onDestroyView unregisters, keeping the two
     * calls paired per view.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EbusinessHomeBinding.inflate(inflater, null, false);
        View rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }
    /**
     * Inflates a fresh float tab layout, wires its TabLayout through initTab and hands it to the
     * adapter; it needs the adapter from initRecycleView.
     */
    private void initBusProListTab(){
        View tabview = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_all_shopprolist_condition_float, null);
        TabLayout tabLayout = tabview.findViewById(R.id.ebussiness_template_bussinesslist_tab);
        initTab(tabLayout);
        adapter.setFloatTabView(tabview);
    }
    /**
     * Reads fromType and computes sizes. bannerHeight is (screen width - 20 dp) x 240/640 plus 10
     * dp, e.g. 1080 px wide at 3 px per dp: 1020 x 0.375 = 382, plus 30 = 412.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            fromType = getArguments().getInt("from", 0);
        }
        initDrawable();
        titleBarHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        scrollThreshold = NavigationBarUtils.dpToPx(mContext, 100);
        bannerHeight=(int)((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20)) * 240 / 640.0);
        bannerHeight=bannerHeight+NavigationBarUtils.dpToPx(mContext,10);
        binding.homeBgHeadBar.getLayoutParams().height=bannerHeight;
    }

    /**
     * Both icons are tinted white for the ad mode in setTitleBar0; setTitleBar1 uses the untinted
     * resources.
     */
    private void initDrawable() {
        backDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ebussiness_top_back));
        backDrawable.setTint(Color.parseColor("#FFFFFF"));
        typeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ebussiness_top_type));
        typeDrawable.setTint(Color.parseColor("#FFFFFF"));
    }
    /**
     * Adds two custom tabs, popularity then sales, with only the first badge visible, plus a
     * listener that moves the badge to the selected tab and calls checkTab with tabChanging set.
     * Reselecting a tab does nothing.
     */
    public void initTab(TabLayout tab) {
        String[] tabArray = {"人气", "销量"};
        tabViews.clear();
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
            TextView tab_name = (TextView) view.findViewById(R.id.tv_tab_name);
            View buddge = view.findViewById(R.id.tv_tab_buddge);
            tab_name.setText(tabArray[i]);
            tab_name.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            TabLayout.Tab tabItem = tab.newTab();
            tabItem.setCustomView(view);
            tabViews.add(view);
            tab.addTab(tabItem);
            if (i == 0) {
                buddge.setVisibility(View.VISIBLE);
            } else {
                buddge.setVisibility(View.INVISIBLE);
            }
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A null entry stops the loop and skips checkTab for this selection.
                if (tabViews == null || tabViews.size() == 0) {
                    return;
                }
                for (int i = 0; i < tabViews.size(); i++) {
                    View view = (View) tabViews.get(i);
                    if (view == null) {
                        return;
                    } else {
                        View buddge =  view.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            //选中
                            buddge.setVisibility(View.VISIBLE);
                        } else {
                            buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                int curTabPosition = tab.getPosition();
                tabChanging = true;
                checkTab(curTabPosition, currentTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }
    /**
     * Runs initTitleBar, initRecycleView and initBusProListTab in that order, since the tab view
     * needs the adapter. The first index load starts here unless fromType is 2 and the page is not
     * yet visible; then setUserVisibleHint starts it.
     */
    @Override
    public void initWidget(View rootView) {
        initTitleBar();
        initRecycleView();
        initBusProListTab();
        if (!dataLoaded) {
            if ( userVisible || fromType != 2) {
                dataLoaded = true;
                binding.loadDataView.showLoading();
                loadData();
            }
        }
        //用来使内容回到顶部的按钮
        binding.meanUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });

        if(mainActivity!=null){
            binding.shopcarItem.setVisibility(View.GONE);
        }
    }
    /**
     * Sends the stored list type, sort, category ids, shop, ptype, template id, remaining count,
     * no-data flag and page; the reply reaches dispatchMoreData.
     */
    private void loadMoreBusProList() {
        EbussinessHelper.getEbussinessIndexProBusListInfo(this,listType,sortType,catId1,catId2,shopId,ptype,tplId,lessNum,noDataFlag,pageNum);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When hidden, the banner timer stops, and 200 ms later the image memory cache is cleared if
     * the fragment is still hidden. When shown again, the cart count is refreshed, the timer
     * restarts and the list is redrawn.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden=hidden;
        if(hidden){
            adapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(EbussinessHomeFragment.this.hidden){
                        relaseResours();
                    }
                }
            }, 200);
        }else {
            getShopCarCount();
            adapter.startTimer();
            reloadResours();
        }
    }

    /**
     * Skips the timer while hidden because onHiddenChanged already stopped it; onResume mirrors
     * this and always refreshes the cart count.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(!hidden){
            adapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            adapter.startTimer();
        }
        getShopCarCount();
    }
    /**
     * Every ShopCartEvent posted on EventBus triggers a cart count refresh, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent shopCartEvent) {
        getShopCarCount();
    }

    /**
     * Scrolls to the top. If the back-to-top icon was already hidden, auto-refresh starts 500 ms
     * later; the binding check covers the view being gone by then.
     */
    @Override
    public void reBottomClick() {
        super.reBottomClick();
        boolean needScrollToStart = binding.meanUpIcon.getVisibility() == View.GONE;
        movieToTop();
        binding.meanUpIcon.setVisibility(View.GONE);
        if (needScrollToStart) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.refreshLayout != null) {
                        binding.refreshLayout.enableAutoRefresh();
                    }
                }
            }, 500);
        }
    }
    /**
     * Jumps to the first item and zeroes scrollY; the next scroll callback recomputes it.
     */
    private void movieToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        reSetTitleBar();

    }
    private void reSetTitleBar() {
        scrollY = 0;
    }
    /**
     * Clears the image memory cache only once an adapter exists.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (adapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    /**
     * Redraws every item after the fragment is shown again.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Ad mode: background alpha follows offset, snapping to 1 above 0.95, and the white-tinted
     * icons are used; e.g. offset 0.5 gives a half-transparent bar.
     */
    private void setTitleBar0(float offset) {
        binding.titleBgView.setAlpha(offset > 0.95f ? 1 : offset);
        binding.leftIcon.setImageDrawable(backDrawable);
        binding.rightMoreIcon.setImageDrawable(typeDrawable);
    }

    /**
     * Plain mode: opaque background with the untinted icons.
     */
    private void setTitleBar1() {
        binding.titleBgView.setAlpha(1);
        binding.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.rightMoreIcon.setImageResource(R.mipmap.ebussiness_top_type);
    }

    /**
     * Starts the first index load when the page becomes visible, but only if nothing was loaded
     * and the binding exists; if the call comes before the views exist, initWidget later reads
     * userVisible instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (!dataLoaded && isVisibleToUser) {
            if (binding != null && binding.refreshLayout != null) {
                dataLoaded = true;
                binding.loadDataView.showLoading();
                loadData();
            }
        }
    }

}

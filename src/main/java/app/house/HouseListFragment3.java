/*
 * Shows a paged house listing with an ad carousel header and three filter popups for district,
 * area and price. Every filter choice is stored in fields and then `resetAndLoad` runs: it resets
 * the page and scroll state and calls `loadData`, which sends one request through
 * `HouseRequestHelper` with this fragment as the receiver. The reply comes back in
 * `dispatchNetResponse`. On page 0 it replaces the list, caches districts and share fields,
 * updates the carousel, appends items, and moves the page on when the page is full. The share menu
 * lazily builds a `ShareObj` from the share fields taken from the first page, and the lifecycle
 * methods start, stop and clear the carousel's auto-scroll.
 */
package app.house;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.house.HouseMainBean;
import com.talsara.wodeshaoyang.data.house.HouseSortEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.banner.HomeCarousel;
import app.binding.HouseSellMainBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.list.adapter.HouseListAdapter;
import app.popup.RangeFilterPopup;
import app.popup.SharePopup;
import app.popup.StringListPopup;
import app.strings.Messages;
import app.util.BitmapUtils;
import app.util.HouseFilterData;
import app.util.ToastUtil;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 房产列表
 *
 */
public class HouseListFragment3 extends BaseBindingFragment{
    /**
     * Assigned in `inflaterView` before `init` runs; every view access in the class goes through
     * it, so nothing may touch it before inflation.
     */
    public HouseSellMainBinding binding;

    /**
     * Inflated once in `initHeader`; `dispatchNetResponse` reattaches it when ads arrive and
     * detaches it when page 0 has none.
     */
    public RelativeLayout headerView;
    //列表数据
    public List<HouseListItemBean> houseList;
    /**
     * Holds the same `houseList` reference, so changes to the list show up only after
     * `notifyAdapterDataChanged`.
     */
    public HouseListAdapter adapter;

    //轮播
    public List adList;
    /**
     * Bound to `headerView`; its auto-scroll follows `onResume`/`onStop`.
     */
    public HomeCarousel adCarouselAdapter;

    //页码
    public int pageNo;
    /**
     * Recomputed before each request when the application's home result exists; `cacheDistricts`
     * sets it back to 0 once the districts from a reply are stored.
     */
    public int needDistrictLoad;//是否需要加载区域（1需要 0不需要）
    /**
     * Never changed here, so every request sends list type 1.
     */
    public int listType = 1;
    //排序
    public String sortKey = "";
    /**
     * Position chosen in the district popup; it indexes both `districtNames` and `sortEntities`,
     * and `sortKey` is that entity's id.
     */
    public int sortIndex;
    /**
     * Filled from the area popup callback, where `areaName` takes the popup's name and `areaId`
     * its value.
     */
    public String areaId, areaName;
    /**
     * 0 means no area filter, a positive value a preset option, and a negative value a custom
     * range.
     */
    public int areaIndex;
    /**
     * Filled from the price popup callback; `priceId` takes the value and `priceName` the name,
     * the reverse of the area pair.
     */
    public String priceId,priceName;
    public int priceIndex;

    /**
     * 1 or 2 for area presets 1 and 2, 3 or 4 for price presets 1 and 2, otherwise 0. Each popup
     * overwrites it, so the last popup used decides it.
     */
    public int filterType;

    /**
     * Same length and order as `sortEntities` when built; it stays null until district entries
     * exist, which makes `showSortMenu` do nothing.
     */
    public String[] districtNames;          // 统一的区域名称列表
    public List<HouseSortEntity> sortEntities;

    /**
     * Built once by `getShareObj` and never cleared, so later refreshes do not change what is
     * shared.
     */
    public ShareObj shareObj;
    public String shareTitle,shareDesc,shareImg,shareUrl;

    // 滑动距离累计
    public int scrollDistance = 0;
    /**
     * Set in `init` to 1.5 screen heights; for example, a 1920 px screen gives 2880 px before the
     * back-to-top button appears.
     */
    public int scrollThreshold = 0;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come before `init`, because `init` reads the binding's views.
        binding = HouseSellMainBinding.inflate(inflater,container,false);
        init();
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the carousel pages when the view is torn down; the carousel object itself stays
        // in the field.
        adCarouselAdapter.removeAllPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        adCarouselAdapter.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        adCarouselAdapter.stopAutoScroll();
    }

    private void init() {
        // Truncated to int, so a 1281 px screen gives 1921.
        scrollThreshold = (int)(NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        binding.searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.start(mContext, 3);
            }
        });

        binding.searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share popup anchored at the tapped title view.
                showMoreItem(v);
            }
        });
        // Default labels; the popup callbacks restore them when a filter is cleared.
        binding.houseCityLayout.setName("全城");
        binding.houseAreaLayout.setName("面积");
        binding.housePriceLayout.setName("价格");

        // This may find no districts on a first launch; `cacheDistricts` runs it again after page
        // 0 brings districts back.
        loadSortOptions();

        initHeader();

        houseList = new ArrayList<>();
        adapter = new HouseListAdapter(mContext, houseList,3);
        binding.houseAutorefreshLayout.setAdapter(adapter);
        // Refresh sets `pageNo` to 0 so the reply replaces the list. Load-more keeps `pageNo`,
        // which the previous full page already advanced.
        binding.houseAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });


        binding.houseAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The running total of dy stands in for the offset from the top; for example,
                // three 1000 px scrolls reach 3000 and pass a 2880 threshold. Only `resetAndLoad`
                // and `resetList` set it back to 0.
                scrollDistance += dy;

                // 超过设定距离时显示返回顶部按钮
                if (scrollDistance > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        // Kept hidden until a successful reply makes it visible.
        binding.houseScreenLayout.setVisibility(View.GONE);
        resetAndLoad();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetList();
            }
        });

        binding.houseCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortMenu();
            }
        });
        binding.houseAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaMenu();
            }
        });
        binding.housePriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceMenu();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the error view reloads from page 0.
        resetAndLoad();
    }

    private void loadSortOptions() {
        // If this returns null or empty, `districtNames` keeps its previous contents.
        sortEntities = HouseFilterData.getDistrictList3(mContext);
        if (sortEntities != null && sortEntities.size() > 0) {
            districtNames = new String[sortEntities.size()];
            for (int i = 0; i < sortEntities.size(); i++) {
                districtNames[i] = sortEntities.get(i).getName();
            }
        }
    }

    /**
     *  重置并加载数据
     */
    private void resetAndLoad() {
        pageNo = 0;
        // The full-screen loading view covers the list until a reply calls `hideLoading` or shows
        // the empty or error state.
        binding.loadDataView.showLoading();
        // 重置滑动距离
        scrollDistance = 0;
        binding.meanUp.setVisibility(View.GONE);
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        loadData();
    }

    /**
     *  加载数据
     */
    private void loadData() {
        // If there is no home result, `needDistrictLoad` keeps its last value, which starts at 0.
        if (BaseApplication.getInstance().getHomeResult()!=null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList == null || districtList.size() == 0) {
                needDistrictLoad = 1;
            } else {
                needDistrictLoad = 0;
            }
        }
        // Rent type is fixed at 0, and the unused parameters are sent as empty strings.
        int rentType = 0;
        HouseRequestHelper.getHouseDataNew(this, priceId, priceName, areaName,areaId,"","",
                filterType+"",rentType, 1, "","",
               "","" ,pageNo,listType,sortKey, needDistrictLoad);
    }

    /**
     *  列表回到顶部
     */
    public void resetList() {
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        // 重置滑动距离
        scrollDistance = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    /**
     * 面积筛选
     */
    public void showAreaMenu() {
        // The 1 marks this as the area popup, where price passes 0. The popup gets the current
        // index and values so it can show the existing choice, and the callback returns the chosen
        // index, value and name.
        RangeFilterPopup areaMenu = new RangeFilterPopup(mContext, this.areaIndex,1,areaId,areaName,(index, value, name) -> {
            areaIndex = index;
            // Clearing the area also resets the price label and `priceIndex` when price has
            // neither id nor name, so the two labels stay consistent.
            if (this.areaIndex == 0) {
                binding.houseAreaLayout.setName("面积");
                if (TextTimeUtils.isEmptyOrNull(priceId) && TextTimeUtils.isEmptyOrNull(priceName)){
                    binding.housePriceLayout.setName("价格");
                    priceIndex = 0;
                }
            } else if (this.areaIndex > 0) {
                // 直接使用预定义选项，使用可能的更可读的值
                String displayValue = RangeFilterPopup.SORT_OPTIONS[areaIndex];
                binding.houseAreaLayout.setName(displayValue);
                if (TextTimeUtils.isEmptyOrNull(priceId) && TextTimeUtils.isEmptyOrNull(priceName)){
                    binding.housePriceLayout.setName("价格");
                    priceIndex = 0;
                }
            } else {
                // 自定义范围，使用原始输入值
                binding.houseAreaLayout.setName(name+"-"+value);
            }
            // For example, area preset 2 sets `filterType` to 2 and replaces any price-based
            // value.
            if (areaIndex == 1){
                filterType = 1;
            }else if (areaIndex == 2){
                filterType = 2;
            }else{
                filterType = 0;
            }
            areaName = name;
            areaId = value;
            // 在数值设置完成后重新加载数据
            resetAndLoad();
        });
        // The popup opens under the divider and the tab arrow expands; the dismiss listener
        // collapses it again.
        areaMenu.showAt(binding.houseDivider);
        binding.houseAreaLayout.expand();
        areaMenu.setOnDismissListener(() -> {
            // 更新底部箭头方向为收起状态
            binding.houseAreaLayout.collapse();
        });
    }

    /**
     * 区域筛选
     */
    public void showSortMenu() {
        if (districtNames == null) {
            return;
        }
        StringListPopup sortMenu = new StringListPopup(mContext, districtNames, sortIndex);
        sortMenu.showAt(binding.houseDivider);
        binding.houseCityLayout.expand();

        sortMenu.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                sortIndex = index;
                // The selected row maps to the same position in `sortEntities`, whose id becomes
                // the sort key sent with the request.
                sortKey = sortEntities.get(sortIndex).getId();
                binding.houseCityLayout.setName(districtNames[index]);
                resetAndLoad();
            }
        });
        // 设置菜单关闭监听
        sortMenu.setOnDismissListener(() -> {
            // 更新底部箭头方向为收起状态
            binding.houseCityLayout.collapse();
        });
    }

    /**
     * 价格筛选
     */
    public void showPriceMenu() {
        // 创建并显示价格菜单
        RangeFilterPopup priceMenu = new RangeFilterPopup(mContext, priceIndex,0,priceId,priceName,(index, value, name) -> {
            // Mirrors the area callback: index 0 or a preset also resets the area label and
            // `areaIndex` when area has neither name nor id.
            priceIndex = index;
            if (priceIndex == 0) {
                binding.housePriceLayout.setName("价格");
                if (TextTimeUtils.isEmptyOrNull(areaName) && TextTimeUtils.isEmptyOrNull(areaId)){
                    binding.houseAreaLayout.setName("面积");
                    areaIndex = 0;
                }
            } else if (priceIndex > 0) {
                // 直接使用预定义选项，使用可能的更可读的值
                String displayValue = RangeFilterPopup.SORT_OPTIONS[priceIndex];
                binding.housePriceLayout.setName(displayValue);
                if (TextTimeUtils.isEmptyOrNull(areaName) && TextTimeUtils.isEmptyOrNull(areaId)){
                    binding.houseAreaLayout.setName("面积");
                    areaIndex = 0;
                }
            } else {
                // 自定义范围，使用原始输入值
                binding.housePriceLayout.setName(name+"-"+value);
            }
            // Price presets map to 3 and 4. For example, price preset 1 gives 3, and a custom
            // price range gives 0.
            if (priceIndex == 1){
                filterType = 3;
            }else if (priceIndex == 2){
                filterType = 4;
            }else{
                filterType = 0;
            }

            priceId = value;
            priceName = name;
            // 在数值设置完成后重新加载数据
            resetAndLoad();
        });
        priceMenu.showAt(binding.houseDivider);
        binding.housePriceLayout.expand();
        priceMenu.setOnDismissListener(() -> {
            // 更新底部箭头方向为收起状态
            binding.housePriceLayout.collapse();
        });
    }

    private void cacheDistricts(HouseMainBean homeResult) {
        // Runs only when the request asked for districts and the home result exists. It stores the
        // reply's area list in the application so later requests skip the district load, then
        // rebuilds the district names.
        if (needDistrictLoad == 1 && BaseApplication.getInstance().getHomeResult()!= null){
            BaseApplication.getInstance().getHomeResult().setDistrictList(homeResult.getArea());
            needDistrictLoad = 0;
            loadSortOptions();
        }
    }

    /**
     * 处理网络返回的数据
     *
     * @param responseTAG 返回码
     * @param requestType 请求类型
     * @param RetMsg      返回信息
     * @param Obj         返回数据
     */
    @Override
    public void dispatchNetResponse(String responseTAG, int requestType, String RetMsg, Object Obj) {
        super.dispatchNetResponse(responseTAG, requestType, RetMsg, Obj);
        switch (requestType) {
            // Only this request type is handled; anything else goes only to the superclass.
            case 524295:
                // Stops the refresh or load-more indicator whatever the outcome.
                binding.houseAutorefreshLayout.finishLoading();
                if ("500".equals(responseTAG)) {//成功
                    if (Obj != null && Obj instanceof HouseMainBean) {
                        HouseMainBean mainBean = (HouseMainBean) Obj;
                        // 显示筛选栏
                        binding.houseScreenLayout.setVisibility(View.VISIBLE);

                        binding.loadDataView.hideLoading();
                        List<HouseListItemBean> moreList = mainBean.getHouselist();
                        // Page 0 replaces the data and takes the share fields. Later pages only
                        // append.
                        if (pageNo == 0) {//更新数据
                            houseList.clear();
                            cacheDistricts(mainBean);
                            shareTitle = mainBean.getShareTitle();
                            shareDesc = mainBean.getShareDesc();
                            shareImg = mainBean.getShareImg();
                            shareUrl = mainBean.getShareUrl();
                        }
                        // A non-empty ad list replaces the carousel on any page. An empty one
                        // clears the carousel and removes the header only on page 0.
                        if (mainBean.getAdlist() != null && mainBean.getAdlist().size() > 0) {
                            adList.clear();
                            adList.addAll(mainBean.getAdlist());
                            binding.houseAutorefreshLayout.setHeaderView(headerView);
                            adCarouselAdapter.setAds(adList);
                        } else if (pageNo == 0){
                            adList.clear();
                            adCarouselAdapter.setAds(adList);
                            binding.houseAutorefreshLayout.setHeaderView(null);
                        }
                        // The empty state shows only when page 0 has neither items nor ads.
                        if (moreList != null && moreList.size() > 0) {
                            houseList.addAll(moreList);
                        } else if (pageNo == 0 && adList.size() == 0){
                            binding.loadDataView.showEmpty();
                        }
                        // A page of at least 10 items counts as full. For example, 10 items move
                        // `pageNo` from 0 to 1 and keep load-more on, while 7 items show "no more
                        // data".
                        if (moreList != null && moreList.size()>=10) {
                            pageNo += 1;
                            binding.houseAutorefreshLayout.resetLoadStatus();
                        } else {
                            binding.houseAutorefreshLayout.showNoMoreData();
                        }

                        binding.houseAutorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        // A success reply without a `HouseMainBean` counts as empty.
                        if (pageNo == 0) {
                            binding.loadDataView.showEmpty();
                        }
                        binding.houseAutorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(responseTAG)) {
                    // "-1" shows a network error toast, plus the error view on page 0; that view's
                    // retry leads to `LoadingFarlureClickCallBack`.
                    ToastUtil.showShort(mActivity, Messages.networkError());
                    if (pageNo == 0) {
                        binding.loadDataView.showError(Messages.networkError());
                    }
                    binding.houseAutorefreshLayout.showLoadFailed();
                } else {
                    // Any other tag shows the empty state on page 0 and a failed load-more
                    // otherwise.
                    if (pageNo == 0) {
                        binding.loadDataView.showEmpty();
                    }
                    binding.houseAutorefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    /**
     * 初始化轮播头部
     */
    private void initHeader(){
        // Inflated without a parent and handed to the refresh layout as its header.
        headerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        binding.houseAutorefreshLayout.setHeaderView(headerView);
        binding.houseAutorefreshLayout.setItemSpacing(1);
        // BOTH turns on pull-to-refresh and load-more, which drive the two callbacks registered in
        // `init`.
        binding.houseAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adList = new ArrayList<>();
        adCarouselAdapter = new HomeCarousel(headerView);
    }

    private ShareObj getShareObj(){
        if (shareObj != null) {
            return shareObj;
        }
        // Built only when `shareUrl` is non-null and either the URL or the description is
        // non-empty; otherwise this returns null, and null is passed to the popup.
        if (shareUrl != null && (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1112);
            // The `Wx` fields are set only when an id is configured. The image is a capture of the
            // whole root view with 5 dp rounded corners, left unset if the capture returns null.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())){
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA,3));
                Bitmap b = BitmapUtils.captureView(binding.getRootView(), true);
                if (b != null) {
                    b = BitmapUtils.roundCorners(b, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(b);
                }
            }
        }
        return shareObj;
    }

    public void showMoreItem(View item) {
        // The menu list stays empty, and the callback returns false for any item, so the popup
        // shows only the share targets from `showShareLists`.
        List<OMenuItem> menuItems = new ArrayList<>();
        //底部点击菜单
        SharePopup popup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem msg, int position) {
                return false;
            }
        }, false, false, true);
        // Share targets are set before the popup is toggled at the anchor view.
        popup.showShareLists(getShareObj());
        popup.togglePopup(item);
    }
}

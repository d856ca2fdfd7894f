/*
 * Shows a paged list of rental house listings under an ad banner, filtered by rent type, district,
 * area and price. Each filter bar opens a popup, and confirming a choice stores it in fields and
 * calls reloadFromStart. That method resets the page and scroll, then loadData sends every filter
 * field through HouseRequestHelper. The reply comes back to dispatchNetResponse, which fills the
 * shared house list, advances the page, updates the banner and caches district and share data. A
 * back-to-top button appears once the summed scroll passes a threshold, and the share menu builds
 * its share object lazily from data kept from the first page.
 */
package app.house;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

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

import app.list.adapter.HouseListAdapter;
import app.banner.HomeCarousel;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.binding.FragmentHouseLeaseMainLayoutBinding;
import app.popup.RangeFilterPopup;
import app.popup.SharePopup;
import app.popup.StringListPopup;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.HouseFilterData;
import app.util.UploadPaths;
import app.util.UrlBuilder;

public class HouseListFragment extends BaseBindingFragment {

    /**
     * Set in inflaterView before init runs; every view access goes through it, so no method here
     * may run before inflation.
     */
    private FragmentHouseLeaseMainLayoutBinding binding;
    /**
     * Filter values sent with every request. The area popup fills areaId and subwayId, the price
     * popup fills districtId and businessId, and rentType is "", "0" or "1".
     */
    private String districtId, businessId,areaId,subwayId,rentType;
    private HouseListAdapter adapter;
    /**
     * houseList is the same instance the adapter holds, so it is cleared and appended in place.
     * sortList holds HouseSortEntity items whose order matches sortNames.
     */
    private List houseList, sortList;
    private HomeCarousel bannerAdapter;
    private List adList;
    private LinearLayout headerView;
    /**
     * Passed unchanged as the list type on every request.
     */
    private int listType = 1;
    /**
     * Stays empty until a district is picked in the sort popup.
     */
    private String sortId = "";
    /**
     * sortNames is built from sortList and may stay null. rentNames has three fixed entries
     * indexed by rentIndex.
     */
    private String[] sortNames,rentNames = {"全部","整租","合租"};

    /**
     * Current position in each popup, passed back in so a reopened popup shows the current choice.
     */
    private int sortIndex = 0, rentIndex = 0, priceIndex, areaIndex;

    /**
     * needDistrictLoad is 1 when the request should also return district data. pageNo is the next
     * page to fetch, and areaType is the range code last set by the area or price popup.
     */
    private int scrolledDistance = 0,needDistrictLoad,pageNo, areaType;

    /**
     * Scroll distance in pixels past which the back-to-top button shows; set in init.
     */
    private int scrollThreshold = 0;

    // 分享信息
    private String shareTitle, shareDesc, shareImg, shareUrl;
    /**
     * Built once by getShareObj and then reused.
     */
    private ShareObj shareObj;


    /**
     * 加载城区筛选列表数据
     */
    private void loadDistrictSortList() {

        // If the list is null or empty, sortNames keeps its old value (null at first), and
        // showSortPopup then does nothing.
        sortList = HouseFilterData.getDistrictList3(mContext);

        if (sortList != null && sortList.size() > 0) {
            // Rebuilt at full size on each call, so names always line up with sortList positions.
            sortNames = new String[sortList.size()];
            for (int i = 0; i < sortList.size(); i++) {
                sortNames[i] = ((HouseSortEntity) sortList.get(i)).getName();
            }
        }
    }

    /**
     * 重置滚动状态并重新加载数据
     */
    private void reloadFromStart() {
        // Page 0 makes the response handler clear the list and refresh share data instead of
        // appending.
        pageNo = 0;
        binding.loadDataView.showLoading();
        // The list is moved back to the top, so the summed scroll and the back-to-top button are
        // reset with it.
        scrolledDistance = 0;
        binding.meanUp.setVisibility(View.GONE);
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        loadData();
    }

    /**
     * 缓存城市板块数据
     */
    private void cacheDistricts(HouseMainBean result) {
        // Runs only when this request asked the server for districts, and only if the app-wide
        // home result exists to hold them.
        if (needDistrictLoad == 1) {
            if (BaseApplication.getInstance().getHomeResult() != null) {
                // Once stored, later loadData calls find a non-empty list and stop requesting
                // districts.
                BaseApplication.getInstance().getHomeResult().setDistrictList(result.getArea());
                needDistrictLoad = 0;
                // Rebuilds the district popup names from the newly cached data.
                loadDistrictSortList();
            }
        }
    }

    private void initHeader() {

        // Inflated without a parent and handed to the refresh layout as its list header.
        headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        binding.houseAutorefreshLayout.setHeaderView(headerView);
        binding.houseAutorefreshLayout.setItemSpacing(1);
        binding.houseAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Shared with the banner; the response handler clears and refills it in place.
        adList = new ArrayList();
        // 初始化Banner
        bannerAdapter = new HomeCarousel(headerView);

    }

    /**
     * 初始化
     */
    private void init() {

        // 初始化滚动阈值为屏幕高度的1.5倍
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        binding.searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with the fixed argument 2.
                InformationSearchActivity.start(mContext,2);

            }
        });

        binding.searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);

            }
        });

        // Initial labels match the index-0 state of each filter.
        binding.houseTypeLayout.setName("全部");
        binding.houseCityLayout.setName("全城");
        binding.houseAreaLayout.setName("面积");
        binding.housePriceLayout.setName("价格");

        //获取筛选的区域数据
        loadDistrictSortList();

        // Must run before reloadFromStart, because the response handler uses adList, bannerAdapter
        // and headerView.
        initHeader();

        houseList = new ArrayList();
        // Receives the same houseList instance, so adding to houseList and notifying is enough to
        // update the list.
        adapter = new HouseListAdapter(mContext, houseList, 2);
        binding.houseAutorefreshLayout.setAdapter(adapter);

        binding.houseAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0. Load-more reuses pageNo, which the handler
                // advances only after a full page.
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum tracks net distance. For example,
                // with a threshold of 3000, a sum of 3100 shows the button and scrolling back to
                // 2900 hides it.
                scrolledDistance += dy;
                if (scrolledDistance > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }
        });

        // Hidden until the first successful response makes it visible.
        binding.houseAutorefreshLayout.setVisibility(View.GONE);

        // Starts the first load with the loading view shown.
        reloadFromStart();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top and clears the scroll sum, which hides the button.
                resetScrollState();
            }
        });

        binding.houseTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRentPopup();
            }
        });

        binding.houseCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopup();
            }
        });
        binding.houseAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAreaPopup();
            }
        });
        binding.housePriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPricePopup();
            }
        });
    }

    /**
     * 重置滚动状态
     */
    public void resetScrollState() {
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        scrolledDistance = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    public void showAreaPopup() {

        // Mode 1 opens the range popup for area, seeded with the current index and ids.
        RangeFilterPopup popup = new RangeFilterPopup(mContext, areaIndex, 1, subwayId,areaId,new RangeFilterPopup.RangeSelectListener() {
            @Override
            public void onConfirm(int index,String templateId,String value) {

                areaIndex = index;

                // Index 0 means no limit, and a positive index is a preset whose label comes from
                // SORT_OPTIONS. Any other index is a custom range shown as "value-templateId".
                if (areaIndex == 0) {
                    binding.houseAreaLayout.setName("面积");
                    //默认都为全部下时，价格也要恢复为全部
                    if (TextTimeUtils.isEmptyOrNull(districtId)&&TextTimeUtils.isEmptyOrNull(businessId)){
                        binding.housePriceLayout.setName("价格");
                        priceIndex=0;
                    }
                } else if (areaIndex>0) {
                    binding.houseAreaLayout.setName(RangeFilterPopup.SORT_OPTIONS[areaIndex]);
                    //默认都为全部下时，价格也要恢复为全部
                    if (TextTimeUtils.isEmptyOrNull(districtId)&&TextTimeUtils.isEmptyOrNull(businessId)){
                        binding.housePriceLayout.setName("价格");
                        priceIndex=0;
                    }
                }else{
                    binding.houseAreaLayout.setName(value+"-"+templateId);
                }

                // Shares areaType with the price popup (codes 3 and 4), so the popup confirmed
                // last decides the value sent.
                if (areaIndex==1){
                    areaType=1;
                }else if (areaIndex==2){
                    areaType=2;
                }else{
                    areaType=0;
                }

                // value goes into areaId and templateId into subwayId; the price popup maps its
                // pair the other way round.
                areaId = value;
                subwayId = templateId;
                reloadFromStart();

            }
        });

        popup.showAt(binding.houseScreenLayout);

        // The bar is shown expanded while the popup is open and collapses when it is dismissed.
        binding.houseAreaLayout.expand();

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseAreaLayout.collapse();
            }
        });
    }

    public void showSortPopup() {

        // No district names have loaded yet, so there is nothing to show.
        if (sortNames == null) {
            return;
        }

        StringListPopup popup = new StringListPopup(mContext, sortNames, sortIndex);

        popup.showAt(binding.houseScreenLayout);

        binding.houseCityLayout.expand();

        popup.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                sortIndex = position;

                // The popup position indexes sortList directly, since sortNames was built in the
                // same order.
                sortId = ((HouseSortEntity) sortList.get(sortIndex)).getId();

                binding.houseCityLayout.setName(sortNames[position]);

                reloadFromStart();
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseCityLayout.collapse();
            }
        });
    }

    public void showPricePopup() {

        // Mode 0 opens the same range popup for price, seeded with the current price index and
        // ids.
        RangeFilterPopup popup = new RangeFilterPopup(mContext, priceIndex, 0, districtId,businessId,new RangeFilterPopup.RangeSelectListener() {
            @Override
            public void onConfirm(int index,String templateId,String value) {
                priceIndex = index;

                if (priceIndex == 0) {
                    binding.housePriceLayout.setName("价格");
                    //默认都为全部下时，面积也要恢复为全部
                    if (TextTimeUtils.isEmptyOrNull(subwayId)&&TextTimeUtils.isEmptyOrNull(areaId)){
                        binding.houseAreaLayout.setName("面积");
                        areaIndex=0;
                    }
                } else if (priceIndex>0) {
                    binding.housePriceLayout.setName(RangeFilterPopup.SORT_OPTIONS[priceIndex]);
                    //默认都为全部下时，面积也要恢复为全部
                    if (TextTimeUtils.isEmptyOrNull(subwayId)&&TextTimeUtils.isEmptyOrNull(areaId)){
                        binding.houseAreaLayout.setName("面积");
                        areaIndex=0;
                    }
                }else{
                    binding.housePriceLayout.setName(value+"-"+templateId);
                }

                if (priceIndex==1){
                    areaType=3;
                }else if (priceIndex==2){
                    areaType=4;
                }else{
                    areaType=0;
                }

                // templateId goes into districtId and value into businessId, the reverse of the
                // area popup.
                districtId = templateId;
                businessId = value;
                reloadFromStart();

            }
        });


        popup.showAt(binding.houseScreenLayout);

        binding.housePriceLayout.expand();

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                binding.housePriceLayout.collapse();
            }
        });
    }

    public void showRentPopup() {
        StringListPopup popup = new StringListPopup(mContext, rentNames, rentIndex);

        popup.showAt(binding.houseScreenLayout);

        binding.houseTypeLayout.expand();

        popup.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                rentIndex = position;

                // Maps positions 0, 1 and 2 to the request values "", "0" and "1".
                if (rentIndex == 0) {
                    rentType = "";
                } else if (rentIndex == 1) {
                    rentType = "0";
                } else {
                    rentType = "1";
                }

                binding.houseTypeLayout.setName(rentNames[position]);

                reloadFromStart();
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseTypeLayout.collapse();
            }
        });

    }


    private void loadData(){
        // If the home result is missing, needDistrictLoad keeps its previous value (0 at start).
        if (BaseApplication.getInstance().getHomeResult() != null) {

            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();

            if (districtList != null && districtList.size() != 0) {
                needDistrictLoad = 0;
            } else {
                needDistrictLoad = 1;
            }
        }
        // The fixed empty strings and zeros fill parameters this screen does not use, and areaType
        // is sent as text.
        HouseRequestHelper.getHouseDataNew(this, districtId, businessId, areaId,subwayId,rentType,
                "",areaType+"", 0, 0, "", "", "", "", pageNo,listType, sortId, needDistrictLoad);

    }

    @Override
    public void dispatchNetResponse(String errCode, int requestType, String errMessage, Object ret) {
        super.dispatchNetResponse(errCode, requestType, errMessage, ret);

        switch (requestType) {
            // Only the house-list request type is handled; all other replies are left to the base
            // class.
            case 524295:
                // Stops the refresh or load-more spinner first, whatever the outcome.
                binding.houseAutorefreshLayout.finishLoading();
                // Only the "500" code is treated as a reply whose payload is parsed.
                if ("500".equals(errCode)) {
                    if (ret != null && ret instanceof HouseMainBean) {
                        HouseMainBean result = (HouseMainBean) ret;
                        binding.houseAutorefreshLayout.setVisibility(View.VISIBLE);
                        binding.loadDataView.hideLoading();
                        List<HouseListItemBean> newList = result.getHouselist();
                        // Only the first page clears old listings, caches districts and captures
                        // the share fields.
                        if (pageNo == 0) {
                            houseList.clear();
                                //缓存城市板块数据
                                cacheDistricts(result);
                                //保存分享信息
                                shareTitle = result.getShareTitle();
                                shareDesc = result.getShareDesc();
                                shareImg = result.getShareImg();
                                shareUrl = result.getShareUrl();

                        }
                        // A non-empty ad list replaces the banner and reattaches the header on any
                        // page. An empty one removes the header only on the first page, so later
                        // pages keep the banner.
                        if(result.getAdlist()!=null && result.getAdlist().size()>0){
                            adList.clear();
                            adList.addAll(result.getAdlist());
                            binding.houseAutorefreshLayout.setHeaderView(headerView);
                            bannerAdapter.setAds(adList);
                        }else{
                            if (pageNo == 0) {
                                adList.clear();
                                bannerAdapter.setAds(adList);
                                binding.houseAutorefreshLayout.setHeaderView(null);
                            }
                        }



                        if (newList != null && newList.size() > 0) {
                            houseList.addAll(newList);
                        } else {
                            // The empty view shows only when the first page has no listings and no
                            // ads.
                            if (pageNo == 0 && adList.size()==0) {
                                binding.loadDataView.showEmpty();
                            }
                        }

                        // Ten is the full-page size. For example, 10 items advance pageNo and
                        // re-enable load-more, while 7 items show "no more data" and leave pageNo
                        // unchanged.
                        if (newList != null && newList.size() >= 10) {
                            pageNo++;
                            binding.houseAutorefreshLayout.resetLoadStatus();
                        } else {
                            binding.houseAutorefreshLayout.showNoMoreData();
                        }

                        // Refreshes the adapter once after the list and header changes.
                        binding.houseAutorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        // A success code with no HouseMainBean payload is treated as an empty
                        // result.
                        if (pageNo == 0) {
                            binding.loadDataView.showEmpty();
                        }
                        binding.houseAutorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(errCode)) {

                    // The toast always shows, but the full error view replaces the list only on
                    // the first page; its retry calls LoadingFarlureClickCallBack.
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageNo == 0) {
                        binding.loadDataView.showError(Messages.networkError());
                    }
                    binding.houseAutorefreshLayout.showLoadFailed();
                } else {
                    if (pageNo == 0) {
                        binding.loadDataView.showEmpty();
                    }
                    binding.houseAutorefreshLayout.showLoadFailed();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Not attached to the parent here; the fragment framework attaches the returned root.
        binding = FragmentHouseLeaseMainLayoutBinding.inflate(layoutInflater, viewGroup, false);
        LinearLayout root = binding.getRoot();

        // Runs after binding is assigned, since init reads it at once and starts the first load.
        init();

        return root;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load starts again from page 0.
        reloadFromStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the banner's pages together with the view.
        bannerAdapter.removeAllPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs from onResume to onStop.
        bannerAdapter.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerAdapter.stopAutoScroll();
    }

    /**
     * 获取分享对象
     */
    private ShareObj getShareObj() {

        // Once built, the object is reused, so later pages do not change the shared content.
        if (shareObj != null) {
            return shareObj;
        }

        // shareUrl stays null until the first page response sets it.
        if (shareUrl == null) {
            return null;
        }

        // The object is built only if the url or the description is non-empty; otherwise this
        // returns null.
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1112);
            // Mini-program fields are added only when a WeChat app id is configured. A snapshot of
            // the whole screen, with corners rounded by 5 dp, becomes the share image.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA, 2));
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    int dynamicRadius = NavigationBarUtils.dpToPx(mContext, 5.0F);
                    Bitmap roundedBitmap = BitmapUtils.roundCorners(bitmap, dynamicRadius);
                    shareObj.setImageData(roundedBitmap);
                }
            }
        }
        return shareObj;
    }

    /**
     * 显示分享菜单
     *
     * @param view
     */
    public void showMoreItem(View view) {
        // The menu list is empty, and the callback returns false for every item.
        List<OMenuItem> menuItems = new ArrayList<>();
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        }, false, false, true);
        // getShareObj can return null before the first page loads or when no share data exists.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

}

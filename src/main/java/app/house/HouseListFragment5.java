/*
 * Shows a paged list of house listings under an ad carousel header, with three filter bars
 * (district sort, area, transfer fee), a back-to-top button and a share menu. init wires every
 * listener, builds the sort names, the header and the adapter, then calls refreshList for the
 * first page. loadData sends the current filter fields and pageNo through HouseRequestHelper, and
 * the answer arrives in dispatchNetResponse under request id 524295. That method fills houseList
 * and adList in place and advances pageNo. Each filter popup rewrites the shared filter fields and
 * calls refreshList, so every filter change restarts from page 0.
 */
package app.house;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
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

import app.list.adapter.HouseListAdapter;
import app.banner.HomeCarousel;
import app.binding.HouseSellMainBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.popup.RangeFilterPopup;
import app.popup.SharePopup;
import app.popup.StringListPopup;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.BitmapUtils;
import app.util.HouseFilterData;
import util.ToastUtil;
import app.util.UploadPaths;
import app.util.UrlBuilder;

public class HouseListFragment5 extends BaseBindingFragment {

    private HouseSellMainBinding binding;

    /**
     * Rows last chosen in the area and fee popups; each is passed back as that popup's initial
     * selection, and choosing row 0 in one popup can reset the other's index.
     */
    private int areaIndex, priceIndex;
    /**
     * The area popup writes priceName/priceId and the fee popup writes areaId/subAreaId; all four
     * are sent as they stand in the list request.
     */
    private String areaId, subAreaId, priceName, priceId;
    private String[] sortNames;
    /**
     * Index into sortNames and sortList, which are built from the same list, so one index
     * addresses both.
     */
    private int sortIndex;

    private HomeCarousel adBanner;
    private RelativeLayout headerView;
    /**
     * The same list instance is handed to adBanner, so it is cleared and refilled rather than
     * replaced.
     */
    private List adList;
    /**
     * Handed to the adapter in init; dispatchNetResponse only clears and appends it, followed by
     * notifyAdapterDataChanged.
     */
    private List houseList;
    private HouseListAdapter adapter;
    /**
     * Zero-based page to request next; it rises only after a response carries at least 10
     * listings.
     */
    private int pageNo;

    /**
     * Copied from the page-0 response and read by getShareObj.
     */
    private String shareUrl, shareTitle, shareImg, shareDesc;

    //0不限 1、2面积条件 3、4转让费条件
    private int queryType, typeFlag = 1;

    /**
     * Empty until a district is picked in showSortPopup.
     */
    private String sortId = "";

    /**
     * Set to 1 when the app-wide home result has no district list, so that list is asked for;
     * saveDistrictList sets it back to 0 after storing it.
     */
    private int districtPending;

    private List<HouseSortEntity> sortList;

    //上滑动的距离
    private int scrollY = 0;
    //滑动超过该距离时显示置顶按钮
    private int scrollThreshold = 0;

    /**
     * Built once by getShareObj and then reused; later refreshes update the share strings but not
     * this object.
     */
    private ShareObj shareObj;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup root, Bundle b) {
        // Inflated without attaching to root; init must run after this assignment because every
        // step in it reads binding.
        binding = HouseSellMainBinding.inflate(inflater, root, false);
        FrameLayout rootView = binding.getRootView();
        init();
        return rootView;
    }

    /**
     * Full reload from page 0: it shows the loading view, hides the top button and jumps to the
     * first row. scrollY is zeroed because onScrolled sums deltas, and old distance would
     * otherwise keep the button visible.
     */
    private void refreshList() {
        pageNo = 0;
        binding.loadDataView.showLoading();
        //强制回顶
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        loadData();
    }

    /**
     * Retrying from the failure view restarts at the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        refreshList();
    }

    /**
     * districtPending is recomputed only when a home result exists; otherwise the previous value
     * is sent again.
     */
    private void loadData() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList == null || districtList.size() == 0) {
                districtPending = 1;
            } else {
                districtPending = 0;
            }
        }
        Logger.debug("==============getHouseDataSearch===========32=========");
        // The result comes back asynchronously through dispatchNetResponse; pageNo, typeFlag,
        // sortId and queryType (as text) come from fields.
        HouseRequestHelper.getHouseDataNew1(this, areaId, subAreaId, priceId, priceName, "", "", queryType + "", 2, 2, "", "", "", "", pageNo, typeFlag, sortId, districtPending, -1);
    }


    @Override
    public void dispatchNetResponse(String ret_code, int request_id, String msg, Object obj) {
        super.dispatchNetResponse(ret_code, request_id, msg, obj);
        // Only the house list request is handled here; other ids go to the superclass alone.
        if (request_id == 524295) {
            // Ends the refresh or load-more indicator for every outcome below, success or failure.
            binding.houseAutorefreshLayout.finishLoading();
            // "500" is the code this screen treats as success; "-1" is the network failure branch.
            if ("500".equals(ret_code)) {
                boolean hasValue = obj != null && obj instanceof HouseMainBean;
                if (hasValue) {
                    HouseMainBean houseMainBean = (HouseMainBean) obj;
                    binding.houseScreenLayout.setVisibility(View.VISIBLE);
                    binding.loadDataView.showContent();
                    List<HouseListItemBean> tempList = houseMainBean.getHouselist();
                    // pageNo still holds the page that was requested, so 0 here means a refresh:
                    // the list is replaced and share and district data are captured.
                    if (pageNo == 0) {
                        houseList.clear();
                        saveDistrictList(houseMainBean);
                        shareTitle = houseMainBean.getShareTitle();
                        shareDesc = houseMainBean.getShareDesc();
                        shareImg = houseMainBean.getShareImg();
                        shareUrl = houseMainBean.getShareUrl();
                    }
                    //广告数据
                    if (houseMainBean.getAdlist() != null && houseMainBean.getAdlist().size() > 0) {
                        // Any page that carries ads replaces the banner; a later page without ads
                        // leaves the current banner as it is.
                        adList.clear();
                        adList.addAll(houseMainBean.getAdlist());
                        binding.houseAutorefreshLayout.setHeaderView(headerView);
                        adBanner.setAds(adList);
                    } else if (pageNo == 0) {
                        // A first page without ads clears the banner and removes the header row.
                        adList.clear();
                        adBanner.setAds(adList);
                        binding.houseAutorefreshLayout.setHeaderView(null);
                    }

                    // The empty view is shown only when page 0 has neither listings nor ads; for
                    // example, page 0 with 3 ads and no listings still shows content with the
                    // banner.
                    if (tempList != null && tempList.size() > 0) {
                        houseList.addAll(tempList);
                    } else if (pageNo == 0 && adList.size() == 0) {
                        //无数据 展示空数据界面
                        binding.loadDataView.showEmpty();
                    }
                    // 10 is taken as a full page. With 7 items there is no more data. With 10,
                    // pageNo goes from 0 to 1 and load-more is re-armed.
                    if (tempList == null || tempList.size() < 10) {
                        binding.houseAutorefreshLayout.showNoMoreData();
                    } else {
                        pageNo++;
                        binding.houseAutorefreshLayout.resetLoadStatus();
                    }
                    binding.houseAutorefreshLayout.notifyAdapterDataChanged();
                } else {
                    // A success code without a HouseMainBean counts as empty on the first page and
                    // ends paging.
                    if (pageNo == 0) {
                        binding.loadDataView.showEmpty();
                    }
                    binding.houseAutorefreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(ret_code)) {
                //网络请求失败
                ToastUtil.showShort(mActivity, Messages.networkError());
                // On a later page the list is kept and only the footer shows failure; pageNo was
                // not advanced, so the retry asks for the same page.
                if (pageNo == 0) {
                    //无网络展示LoadDataView
                    binding.loadDataView.showNetworkError(Messages.networkError());
                }
                binding.houseAutorefreshLayout.showLoadFailed();
            } else {
                // Any other code is shown as empty on the first page and as a failed load-more
                // afterwards.
                if (pageNo == 0) {
                    //无数据展示加载失败LoadDataView
                    binding.loadDataView.showEmpty();
                }
                binding.houseAutorefreshLayout.showLoadFailed();
            }
        }
    }

    /**
     * Runs on page 0 only: if districts were requested, the response's area list is stored in the
     * app-wide home result, the flag is cleared, and sortNames is rebuilt so the district popup
     * can open.
     */
    private void saveDistrictList(HouseMainBean houseMainBean) {
        if (districtPending == 1 && BaseApplication.getInstance().getHomeResult() != null) {
            BaseApplication.getInstance().getHomeResult().setDistrictList(houseMainBean.getArea());
            districtPending = 0;
            loadSortList();
        }
    }

    private void init() {
        // The button appears after 1.5 screen heights of scrolling; for example, on a 2000 px
        // screen it shows past 3000 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        binding.searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        binding.searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InformationSearchActivity.start(mContext, 8);
            }
        });
        binding.searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });

        // Default labels; the popups put them back when a filter is reset.
        binding.houseCityLayout.setName("全城");
        binding.houseAreaLayout.setName("面积");
        binding.housePriceLayout.setName("转让费");
        // May leave sortNames null when no districts are known yet; showSortPopup then ignores
        // taps until saveDistrictList fills it.
        loadSortList();
        // Must come before refreshList, because responses write into adList and adBanner.
        initAdHeader();

        houseList = new ArrayList();
        adapter = new HouseListAdapter(mContext, houseList, 8);
        binding.houseAutorefreshLayout.setAdapter(adapter);


        // onLoadMore uses the pageNo already advanced by the last response. onRefresh resets the
        // page but, unlike refreshList, does not show the loading view or reset the scroll.
        binding.houseAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                HouseListFragment5.this.loadData();

            }

            @Override
            public void onRefresh() {
                HouseListFragment5.this.pageNo = 0;
                HouseListFragment5.this.loadData();
            }
        });
        binding.houseAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // scrollY is a running sum of vertical deltas, so it tracks distance from the top
                // only as long as it is zeroed on every jump to row 0.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

        });

        // The filter bar stays hidden until the first successful response makes it visible.
        binding.houseScreenLayout.setVisibility(View.GONE);
        refreshList();


        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });
        binding.houseCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortPopup();
            }
        });
        binding.houseAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaPopup();
            }
        });
        binding.housePriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPricePopup();
            }
        });
    }

    public void scrollToTop() {
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        //强制回顶
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    /**
     * The header is attached here and later removed or re-attached by dispatchNetResponse
     * depending on ads. BOTH enables pull-to-refresh and load-more.
     */
    private void initAdHeader() {
        //初始化广告数据
        headerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        binding.houseAutorefreshLayout.setHeaderView(headerView);
        binding.houseAutorefreshLayout.setItemSpacing(1);
        binding.houseAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adList = new ArrayList();
        adBanner = new HomeCarousel(headerView);

    }

    /**
     * When the district list is null or empty, sortNames keeps its previous value, which is null
     * on the first call.
     */
    private void loadSortList() {
        sortList = HouseFilterData.getDistrictList3(mContext);
        if (sortList != null && sortList.size() > 0) {
            sortNames = new String[sortList.size()];
            for (int i = 0; i < sortList.size(); i++) {
                sortNames[i] = sortList.get(i).getName();
            }
        }
    }

    public void showSortPopup() {
        if (sortNames == null) {
            return;
        }
        StringListPopup popup = new StringListPopup(mContext, sortNames, sortIndex);
        popup.showAt(binding.houseDivider);
        binding.houseCityLayout.expand();
        popup.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int nowIndex) {
                sortIndex = nowIndex;
                // sortList and sortNames came from the same loadSortList call, so nowIndex
                // addresses matching entries.
                sortId = sortList.get(sortIndex).getId();
                binding.houseCityLayout.setName(HouseListFragment5.this.sortNames[nowIndex]);
                refreshList();
            }
        });
        //添加关闭事件
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseCityLayout.collapse();
            }
        });
    }

    /**
     * Opens the area popup in mode 1. On confirm: index 0 shows the default label; a positive
     * index uses the SORT_OPTIONS label; any other index shows rangeId + "-" + rangeName. The fee
     * label resets only when the fee fields are both empty.
     */
    public void showAreaPopup() {
        RangeFilterPopup popup = new RangeFilterPopup(mContext, areaIndex, 1, priceName, priceId, new RangeFilterPopup.RangeSelectListener() {
            @Override
            public void onConfirm(int index, String rangeName, String rangeId) {
                areaIndex = index;
                if (areaIndex == 0) {
                    binding.houseAreaLayout.setName("面积");
                    if (TextTimeUtils.isEmptyOrNull(areaId) && TextTimeUtils.isEmptyOrNull(subAreaId)) {
                        binding.housePriceLayout.setName("转让费");
                        priceIndex = 0;
                    }
                } else if (areaIndex > 0) {
                    binding.houseAreaLayout.setName(RangeFilterPopup.SORT_OPTIONS[areaIndex]);
                    if (TextTimeUtils.isEmptyOrNull(areaId) && TextTimeUtils.isEmptyOrNull(subAreaId)) {
                        binding.housePriceLayout.setName("转让费");
                        priceIndex = 0;
                    }
                } else {
                    binding.houseAreaLayout.setName(rangeId + "-" + rangeName);
                }
                // queryType is shared with the fee popup, so the last confirmed popup decides it;
                // for example, area row 2 and then fee row 1 leaves queryType 3.
                if (areaIndex == 1) {
                    queryType = 1;
                } else if (areaIndex == 2) {
                    queryType = 2;
                } else {
                    queryType = 0;
                }
                // Stored in the fields the fee popup receives, so each popup sees the other's
                // current choice.
                priceId = rangeId;
                priceName = rangeName;
                refreshList();
            }
        });
        popup.showAt(binding.houseDivider);
        binding.houseAreaLayout.expand();
        //添加关闭事件
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseAreaLayout.collapse();
            }
        });
    }

    /**
     * Mirror of showAreaPopup in mode 0. Fee rows 1 and 2 map to queryType 3 and 4, and its result
     * is stored in areaId/subAreaId.
     */
    public void showPricePopup() {
        RangeFilterPopup popup = new RangeFilterPopup(mContext, priceIndex, 0, areaId, subAreaId, new RangeFilterPopup.RangeSelectListener() {
            @Override
            public void onConfirm(int index, String rangeName, String rangeId) {
                priceIndex = index;
                if (priceIndex == 0) {
                    binding.housePriceLayout.setName("转让费");
                    if (TextTimeUtils.isEmptyOrNull(priceName) && TextTimeUtils.isEmptyOrNull(priceId)) {
                        binding.houseAreaLayout.setName("面积");
                        areaIndex = 0;
                    }
                } else if (priceIndex > 0) {
                    binding.housePriceLayout.setName(RangeFilterPopup.SORT_OPTIONS[priceIndex]);
                    if (TextTimeUtils.isEmptyOrNull(priceName) && TextTimeUtils.isEmptyOrNull(priceId)) {
                        binding.houseAreaLayout.setName("面积");
                        areaIndex = 0;
                    }
                } else {
                    binding.housePriceLayout.setName(rangeId + "-" + rangeName);
                }
                if (priceIndex == 1) {
                    queryType = 3;
                } else if (priceIndex == 2) {
                    queryType = 4;
                } else {
                    queryType = 0;
                }
                areaId = rangeName;
                subAreaId = rangeId;
                refreshList();
            }
        });
        popup.showAt(binding.houseDivider);
        binding.housePriceLayout.expand();
        //添加关闭事件
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.housePriceLayout.collapse();
            }
        });
    }

    /**
     * The menu list is empty and the callback handles nothing, so the popup offers only share
     * targets; before the first page loads, getShareObj may return null.
     */
    public void showMoreItem(View view) {
        List<OMenuItem> datas = new ArrayList<>();
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, datas, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem o, int t) {
                return false;
            }
        }, false, false, true);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    /**
     * && binds tighter than ||, so null is returned when shareUrl is null, or when shareUrl and
     * shareDesc are both empty; an empty shareUrl with a non-empty shareDesc still builds an
     * object.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if (shareUrl == null || TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils.isEmptyOrNull(shareDesc)) {
            return null;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(shareTitle);
        shareObj.setShareId("0");
        shareObj.setContent(shareDesc);
        shareObj.setShareUrl(shareUrl);
        shareObj.setImgUrl(shareImg);
        shareObj.setShareType(1112);
        // The mini-program fields are set only when an app id is configured. The preview image is
        // a capture of the whole root view with 5 dp rounded corners, and it is skipped if the
        // capture returns null.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA, 5));
            Bitmap viewBitmap = BitmapUtils.captureView(binding.getRootView(), true);
            if (viewBitmap != null) {
                viewBitmap = BitmapUtils.roundCorners(viewBitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                shareObj.setImageData(viewBitmap);
            }
        }
        return shareObj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner scrolls only between onResume and onStop; its pages are released when the
        // view is destroyed.
        adBanner.removeAllPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        adBanner.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        adBanner.stopAutoScroll();
    }
}

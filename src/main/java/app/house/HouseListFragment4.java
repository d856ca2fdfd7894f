/*
 * Shows a paged list of rental houses under three filter bars (sort, area, price) and an ad
 * carousel header. Any filter change, retry or pull-to-refresh resets paging and calls loadData,
 * which asks HouseRequestHelper for a page. The reply comes back through dispatchNetResponse under
 * server code 524295, which fills the shared list, ad header, share fields and paging state.
 * districtLoadState flags an empty cached district list, so the first-page reply can store the
 * returned area list and rebuild the sort options. Share data captured from the first page feeds a
 * share object that is built once, on first use, from the title bar's more menu.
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

import app.banner.HomeCarousel;
import app.binding.HouseFragmentShopRentalBinding;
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

public class HouseListFragment4 extends BaseBindingFragment {
    HouseFragmentShopRentalBinding binding;
    /**
     * Page to request next: reset to 0 by refreshFromStart and onRefresh, and advanced only after
     * a page of 10 or more items arrives.
     */
    private int pageIndex;
    /**
     * Cached once built and never cleared, so share fields from later refreshes do not change it.
     */
    private ShareObj shareObj;
    private HouseListAdapter houseAdapter;
    /**
     * The same list instance is handed to the adapter, so replies clear and append to it in place
     * and then notify.
     */
    private List houseList;
    private String shareTitle, shareDesc, shareImage, shareUrl;
    private LinearLayout headerView;
    private HomeCarousel adHeaderHelper;
    private List adList;
    /**
     * Running sum of scroll dy since the last jump to the top; compared against scrollThreshold to
     * show or hide the back-to-top button.
     */
    private int scrollOffset = 0;
    private int scrollThreshold = 0;
    /**
     * Filled from the area popup: areaId gets the range start and areaName the range end, and both
     * go into the request.
     */
    private String areaId;
    private int areaIndex;
    private String areaName;
    /**
     * Shared by both range popups, so the last confirmed popup decides it: 1 or 2 for area
     * presets, 3 or 4 for price presets, otherwise 0.
     */
    private int areaType;
    private String priceName;
    private String priceId;
    private int priceIndex;
    /**
     * Index-aligned with sortEntities, so a popup position maps straight to an entity id.
     */
    private String[] sortNames;
    private List sortEntities;
    private String sortId = "";
    private int sortIndex;
    /**
     * Stays 1 here and is passed through unchanged to every request.
     */
    private int orderType = 1;
    /**
     * districtList 为空时调用接口 是否已完成加载（0-完成；1-加载中）
     */
    private int districtLoadState;

    /**
     * On a null or empty list it returns early and keeps the old sortNames, which start as null
     * and make showSortPopup do nothing.
     */
    private void loadSortData() {
        sortEntities = HouseFilterData.getDistrictList3(mContext);
        if (sortEntities == null || sortEntities.size() <= 0) {
            return;
        }
        sortNames = new String[sortEntities.size()];
        for (int i = 0; i < sortEntities.size(); i++) {
            sortNames[i] = ((HouseSortEntity) sortEntities.get(i)).getName();
        }
    }

    /**
     * Scrolls to the top and hides the back-to-top button before loading, so the list that
     * replaces the old one starts at the top with a zero scroll offset.
     */
    private void refreshFromStart() {
        pageIndex = 0;
        binding.loadDataView.showLoading();
        scrollOffset = 0;
        binding.meanUp.setVisibility(View.GONE);
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        loadData();
    }

    /**
     * Acts only when loadData flagged an empty district cache. It writes the returned areas into
     * the home result, clears the flag so later requests send 0, then rebuilds the sort names from
     * the new data.
     */
    private void saveDistrictList(HouseMainBean houseMainBean) {
        if (districtLoadState == 1 && BaseApplication.getInstance().getHomeResult() != null) {
            BaseApplication.getInstance().getHomeResult().setDistrictList(houseMainBean.getArea());
            districtLoadState = 0;
            loadSortData();
        }
    }

    private void initHeader() {
        // Inflated with no parent. It may later be detached when a first page has no ads and
        // re-attached when ads come back.
        headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        binding.houseAutorefreshLayout.setHeaderView(headerView);
        //设置间距
        binding.houseAutorefreshLayout.setItemSpacing(1);
        //设置模式
        binding.houseAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adList = new ArrayList<>();
        adHeaderHelper = new HomeCarousel(headerView);
    }

    //分享信息
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if (shareUrl != null && (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImage);
            shareObj.setShareType(1112);

            //小程序生成
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                String path = UrlBuilder.infoIndexPath(ServerIds.appIdA, 4);
                shareObj.setWxPath(path);
                Bitmap bgBitmap = BitmapUtils.createViewBitmap(binding.getRoot(), true);
                if (null != bgBitmap) {
                    Bitmap bitmap = BitmapUtils.toRoundCorner(bgBitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(bitmap);
                }
            }
        }
        return shareObj;
    }

    private void init() {
        binding.searchTitleLayout.setOnLeftListener(v -> getActivity().finish());
        binding.searchTitleLayout.setCenterListener(v -> {
            //搜索
            InformationSearchActivity.start(mContext, 6);
        });
        binding.searchTitleLayout.setRightListener(this::showMoreItem);
        binding.houseCityLayout.setName("全城");
        binding.houseAreaLayout.setName("面积");
        binding.housePriceLayout.setName("租金");
        // Button appears after scrolling past 1.5 screen heights; for example, a 2000 px screen
        // gives 3000.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        //排序 头
        loadSortData();
        //初始化广告
        initHeader();

        houseList = new ArrayList<>();
        houseAdapter = new HouseListAdapter(mContext, houseList, 6);
        binding.houseAutorefreshLayout.setAdapter(houseAdapter);
        //刷新与加载更多
        binding.houseAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            // Unlike refreshFromStart, this keeps the scroll offset and does not show the full
            // loading view, because the pull gesture already shows progress.
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadData();
            }
        });
        binding.houseAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // follows how far the list is from its start.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

        });
        // Filter bar stays hidden until the first successful reply makes it visible.
        binding.houseScreenLayout.setVisibility(View.GONE);
        refreshFromStart();
        binding.meanUp.setOnClickListener(view -> {
            //返回顶部
            binding.houseAutorefreshLayout.scrollToPositionAt(0);
            // Reset by hand so the button stays hidden until the user scrolls past the threshold
            // again.
            scrollOffset = 0;
            binding.meanUp.setVisibility(View.GONE);
        });
        binding.houseCityLayout.setOnClickListener(v -> showSortPopup());
        binding.houseAreaLayout.setOnClickListener(v -> showAreaPopup());
        binding.housePriceLayout.setOnClickListener(v -> showPricePopup());
    }

    /**
     * Sets districtLoadState from the cached district list when a home result exists; if there is
     * none, the previous value is sent. The remaining fixed arguments are passed as they stand.
     */
    private void loadData() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList == null || districtList.size() == 0) {
                districtLoadState = 1;
            } else {
                districtLoadState = 0;
            }
        }
        HouseRequestHelper.getHouseDataNew(this, priceName, priceId, areaId, areaName, "", "", areaType + "", 1, 0, "", "", "", "", pageIndex, orderType, sortId, districtLoadState);
    }

    /**
     * Restarts from page 0 with the loading view.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        refreshFromStart();
    }

    /**
     * Opens the range popup in mode 1, where price uses mode 0, preselected with the current index
     * and the stored start and end values.
     */
    public void showAreaPopup() {

        RangeFilterPopup rangeFilterPopup = new RangeFilterPopup(mContext, areaIndex, 1,
                areaName, areaId, new RangeFilterPopup.RangeSelectListener() {
            @Override
            public void onConfirm(int position, String end, String start) {
                // Position 0 restores the default label, a positive position uses the preset
                // label, and a negative position is a custom range shown as start-end. In the
                // first two cases, an unset price has its label reset to 价格 and its index reset to
                // 0.
                areaIndex = position;
                if (areaIndex == 0) {
                    binding.houseAreaLayout.setName("面积");
                    if (TextTimeUtils.isEmptyOrNull(priceName) && TextTimeUtils.isEmptyOrNull(priceId)) {
                        binding.housePriceLayout.setName("价格");
                        priceIndex = 0;
                    }

                } else if (areaIndex > 0) {
                    binding.houseAreaLayout.setName(RangeFilterPopup.SORT_OPTIONS[areaIndex]);
                    if (TextTimeUtils.isEmptyOrNull(priceName) && TextTimeUtils.isEmptyOrNull(priceId)) {
                        binding.housePriceLayout.setName("价格");
                        priceIndex = 0;
                    }
                } else {
                    binding.houseAreaLayout.setName(start + "-" + end);
                }

                // For example, position 2 gives areaType 2, while 0 or a custom range gives 0,
                // which also overrides any price preset type.
                if (areaIndex == 1) {
                    areaType = 1;
                } else if (areaIndex == 2) {
                    areaType = 2;
                } else {
                    areaType = 0;
                }
                areaId = start;
                areaName = end;
                refreshFromStart();
            }
        });
        // The bar's arrow expands while the popup shows and collapses in the dismiss listener.
        rangeFilterPopup.showAt(binding.houseDivider);
        binding.houseAreaLayout.expand();
        rangeFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseAreaLayout.collapse();
            }
        });
    }

    public void showSortPopup() {
        // Without loaded sort names there is nothing to pick, so no popup is shown.
        if (sortNames == null) {
            return;
        }
        StringListPopup sortPopup = new StringListPopup(mContext, sortNames, sortIndex);
        sortPopup.showAt(binding.houseDivider);
        binding.houseCityLayout.expand();
        sortPopup.setListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int positon) {
                // Stores both the index, used to preselect next time, and the entity id, which is
                // sent as sortId.
                sortIndex = positon;
                sortId = ((HouseSortEntity) sortEntities.get(sortIndex)).getId();
                binding.houseCityLayout.setName(sortNames[positon]);
                refreshFromStart();
            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseCityLayout.collapse();
            }
        });

    }

    /**
     * Mirrors showAreaPopup for price: presets map to areaType 3 or 4, and an unset area range
     * gets its label and index reset.
     */
    public void showPricePopup() {
        RangeFilterPopup rangeFilterPopup =
                new RangeFilterPopup(mContext, priceIndex, 0,
                        priceName, priceId, new RangeFilterPopup.RangeSelectListener() {
                    @Override
                    public void onConfirm(int position, String end, String start) {
                        priceIndex = position;
                        if (priceIndex == 0) {
                            binding.housePriceLayout.setName("价格");
                            if (TextTimeUtils.isEmptyOrNull(areaName) && TextTimeUtils.isEmptyOrNull(areaId)) {
                                binding.houseAreaLayout.setName("面积");
                                areaIndex = 0;
                            }

                        } else if (priceIndex > 0) {
                            binding.housePriceLayout.setName(RangeFilterPopup.SORT_OPTIONS[priceIndex]);
                            if (TextTimeUtils.isEmptyOrNull(areaName) && TextTimeUtils.isEmptyOrNull(areaId)) {
                                binding.houseAreaLayout.setName("面积");
                                areaIndex = 0;
                            }
                        } else {
                            binding.housePriceLayout.setName(start + "-" + end);
                        }

                        if (priceIndex == 1) {
                            areaType = 3;
                        } else if (priceIndex == 2) {
                            areaType = 4;
                        } else {
                            areaType = 0;
                        }
                        // The range end goes to priceName and the start to priceId, matching how
                        // the area fields are filled.
                        priceName = end;
                        priceId = start;
                        refreshFromStart();
                    }
                });
        rangeFilterPopup.showAt(binding.houseDivider);
        binding.housePriceLayout.expand();
        rangeFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.housePriceLayout.collapse();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String state, int serverCode, String desc, Object response) {
        super.dispatchNetResponse(state, serverCode, desc, response);
        // Only the rental list reply, code 524295, is handled; all other codes go only to the base
        // class.
        switch (serverCode) {
            case 524295:
                // 查询出租房 新接口
                binding.houseAutorefreshLayout.finishLoading();
                // State 500 with a HouseMainBean is the success path; state -1 is a network error;
                // any other state counts as empty.
                if ("500".equals(state)) {
                    if (response != null && response instanceof HouseMainBean) {
                        HouseMainBean houseMainBean = (HouseMainBean) response;
                        binding.houseScreenLayout.setVisibility(View.VISIBLE);
                        binding.loadDataView.showContent();
                        //房屋 列表
                        List<HouseListItemBean> houseList1 = houseMainBean.getHouselist();

                        // A first page replaces the list. It is also the only point where the
                        // district cache and share fields are updated.
                        if (pageIndex == 0) {
                            houseList.clear();
                            //保存区域筛选列表至缓存
                            saveDistrictList(houseMainBean);
                            //分享
                            shareTitle = houseMainBean.getShareTitle();
                            shareDesc = houseMainBean.getShareDesc();
                            shareImage = houseMainBean.getShareImg();
                            shareUrl = houseMainBean.getShareUrl();
                        }

                        //头部广告
                        if (houseMainBean.getAdlist() != null && houseMainBean.getAdlist().size() > 0) {
                            adList.clear();
                            adList.addAll(houseMainBean.getAdlist());
                            binding.houseAutorefreshLayout.setHeaderView(headerView);
                            adHeaderHelper.setAds(adList);

                        } else if (pageIndex == 0) {
                            adList.clear();
                            adHeaderHelper.setAds(adList);
                            binding.houseAutorefreshLayout.setHeaderView(null);
                        }

                        if (houseList1 != null && houseList1.size() > 0) {
                            houseList.addAll(houseList1);

                        } else if (pageIndex == 0) {
                            if (adList.size() == 0) {
                                //数据为空
                                binding.loadDataView.showEmpty();
                            }
                        }
                        // A full page means more may follow: 10 items move pageIndex from 0 to 1,
                        // while 7 items mark the end with no more data.
                        if (houseList1 != null && houseList1.size() >= 10) {
                            pageIndex++;
                            binding.houseAutorefreshLayout.resetLoadStatus();
                        } else {
                            binding.houseAutorefreshLayout.showNoMoreData();
                        }
                        binding.houseAutorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        //noData
                        if (pageIndex == 0) {
                            binding.loadDataView.showEmpty();
                        }
                        binding.houseAutorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(state)) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                    // Only a first-page failure replaces the screen with the error view; a failed
                    // load-more keeps the list and marks the footer as failed.
                    if (pageIndex == 0) {
                        binding.loadDataView.showError(Messages.networkError());
                    }
                    binding.houseAutorefreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        binding.loadDataView.showEmpty();
                    }
                    binding.houseAutorefreshLayout.showNoMoreData();
                }

                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before init, because init wires every view through it.
        binding = HouseFragmentShopRentalBinding.inflate(inflater, container, false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the carousel pages when the view is destroyed.
        adHeaderHelper.removeAllPages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only between onResume and onStop.
        adHeaderHelper.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        adHeaderHelper.stopAutoScroll();
    }

    //显示更多
    public void showMoreItem(View item) {
        List<OMenuItem> itemList = new ArrayList<>();
        SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, itemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int Pos) {
                return false;
            }
        }, false, false, true);
        ShareObj shareObj = getShareObj();
        sharePopup.showShareLists(shareObj);
        sharePopup.togglePopup(item);
    }
}

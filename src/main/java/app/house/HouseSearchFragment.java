/*
 * Shows a paged list of business listings that can be filtered by sale type, district, area size
 * and transfer fee, with an ad carousel as the list header and a share menu. inflaterView binds
 * the layout and calls init, which wires the title bar, filter tabs and scroll tracking and then
 * calls refresh. Each filter popup writes its fields and calls refresh, which returns to page 0.
 * loadData then sends every filter field through HouseRequestHelper. dispatchNetResponse fills
 * houseList, the banner and the share fields, and it can fill the district list once.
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

import app.banner.HomeCarousel;
import app.binding.FragmentHouseLeaseMainLayoutBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.list.adapter.HouseListAdapter;
import app.popup.RangeFilterPopup;
import app.popup.SharePopup;
import app.popup.StringListPopup;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.HouseFilterData;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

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

public class HouseSearchFragment extends BaseBindingFragment {
    /**
     * Display names for the district popup, kept in the same order as districtList. It stays null
     * while no districts are known, which keeps that popup from opening.
     */
    public String[] sortNames;
    /**
     * Positions 0, 1 and 2 of these labels map to saleFilter -1, 1 and 0 in showSaleTypePopup.
     */
    public String[] typeNames;
    public LinearLayout headView;
    public HomeCarousel adBanner;
    public List adList;
    public List houseList;
    public List districtList;
    public HouseListAdapter houseAdapter;
    /**
     * areaId and areaName hold the transfer-fee range, and subAreaId and subAreaName hold the
     * area-size range, as stored by the popups' confirm callbacks.
     */
    public String areaId;
    public String areaName;
    public String subAreaId;
    public String subAreaName;
    public String sortId;
    /**
     * These are the selected rows of each popup: areaIndex for fee, priceIndex for sale type,
     * subAreaIndex for area size and sortIndex for district.
     */
    public int areaIndex;
    public int priceIndex;
    public int subAreaIndex;
    public int sortIndex;
    /**
     * Holds the next page to request. refresh and pull-down reset it to 0, and a full page
     * advances it.
     */
    public int pageIndex;

    /**
     * Set to 1 while the app-wide home result has no districts, which asks a page-0 reply to
     * supply them. It is sent with every list request.
     */
    public int districtFlag;

    /**
     * One code shared by the area-size and fee filters, so whichever of those popups was confirmed
     * last decides its value.
     */
    public int priceType;
    public int saleFilter;
    public FragmentHouseLeaseMainLayoutBinding binding;
    public int sortMode;

    public String shareTitle, shareDesc, shareImage, shareUrl;
    public ShareObj shareObj;

    /**
     * Sum of dy since the last backToTop. It is compared with scrollThreshold to show or hide
     * meanUp.
     */
    public int scrollY;
    public int scrollThreshold;

    public HouseSearchFragment() {
        // These defaults select all sale types (saleFilter -1) and no district (an empty sortId).
        sortMode = 1;
        typeNames = new String[]{"全部生意", "有门店", "无门店"};
        saleFilter = -1;
        sortId = "";
        scrollY = 0;
        scrollThreshold = 0;
    }

    private void loadDistricts(){
        List searchDistricts = HouseFilterData.getDistrictList3(mContext);
        districtList = searchDistricts;
        // sortNames is rebuilt only for a non-empty list, with one name per entry in the same
        // order. showDistrictPopup relies on that order to map a position back to an id.
        if (searchDistricts != null && searchDistricts.size() > 0) {
            sortNames = new String[searchDistricts.size()];
            for (int i = 0; i < searchDistricts.size(); i++) {
                HouseSortEntity dt = (HouseSortEntity) searchDistricts.get(i);
                sortNames[i] = dt.getName();
            }
        }
    }

    private void refresh() {
        // Resets paging and shows the full-screen loading view. It also scrolls to the top, so the
        // scroll counter restarts before the page-0 request goes out.
        pageIndex = 0;
        binding.loadDataView.showLoading();
        backToTop();
        loadData();
    }

    private void initHeadView() {
        headView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        // The header starts attached. dispatchNetResponse detaches it on a page-0 reply without
        // ads and attaches it again when ads arrive.
        binding.houseAutorefreshLayout.setHeaderView(headView);
        binding.houseAutorefreshLayout.setItemSpacing(1);
        binding.houseAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adList = new ArrayList();
        adBanner = new HomeCarousel(headView);
    }

    private ShareObj getShareObj() {
        // Built once and then reused. It returns null while shareUrl is null, or while shareUrl
        // and shareDesc are both empty.
        if (shareObj != null) return shareObj;
        if (shareUrl != null && (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImage);
            shareObj.setShareType(1112);
            // The extra user name, path and image fields are filled only when
            // UploadPaths.getWxAppId() is non-empty. The image is a capture of the whole fragment
            // view with 5 dp rounded corners, and it is left unset if the capture returns null.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId()); // 用户名
                String path = UrlBuilder.infoIndexPath(ServerIds.appIdA,6);
                shareObj.setWxPath(path);
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    Bitmap bitmap1 = BitmapUtils.toRoundCorner(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                    shareObj.setImageData(bitmap1);
                }
            }
        }
        return shareObj;
    }

    private void init() {
        // 滚动超过一屏半后显示回到顶部按钮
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
                InformationSearchActivity.start(mContext, 9);
            }
        });
        binding.searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        binding.houseTypeLayout.setName("全部生意");
        binding.houseCityLayout.setName("全城");
        binding.houseAreaLayout.setName("面积");
        binding.housePriceLayout.setName("转让费");
        loadDistricts();
        initHeadView();
        houseList = new ArrayList<>();
        // houseList was created as an ArrayList, so this cast holds. The adapter shares this list,
        // and dispatchNetResponse edits it in place before notifying.
        houseAdapter = new HouseListAdapter(mContext, (ArrayList) houseList,9);
        binding.houseAutorefreshLayout.setAdapter(houseAdapter);
        binding.houseAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                // Pull-down resets paging without the loading view or scroll reset that refresh
                // applies.
                pageIndex = 0;
                loadData();
            }
        });
        binding.houseAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // With a 1920 px screen the threshold is 2880 px, so the button shows once the
                // list has moved more than 2880 px down since the last reset. Scrolling back up
                // subtracts dy again.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        // The filter bar stays hidden until the first reply that carries a HouseMainBean.
        binding.houseScreenLayout.setVisibility(View.GONE);
        // The first request is sent here, after the adapter and header exist, because the reply
        // writes into both.
        refresh();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToTop();
            }
        });
        binding.houseTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaleTypePopup();
            }
        });
        binding.houseCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistrictPopup();
            }
        });
        binding.houseAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showAreaSizePopup();
            }
        });
        binding.housePriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showTransferFeePopup();
            }
        });
    }

    /**
     * <p>
     * 生意列表的加载
     */
    private void loadData() {
        // districtFlag is recomputed only when the home result exists. Otherwise the previous
        // value is sent.
        if (null != BaseApplication.getInstance().getHomeResult()) {
            List<AppUsedDistrictEntity> districts = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (null == districts || districts.size() == 0)
                districtFlag = 1;
            else
                districtFlag = 0;
        }
        Logger.logError("==============getHouseDataSearch===========31=========");
        // priceType is sent as a decimal string, so 4 becomes "4". The literal empty strings and
        // constants are the same for every request from this screen.
        HouseRequestHelper.getHouseDataNew1(this,
                areaId,
                areaName,
                subAreaId,
                subAreaName,
                "",
                "",
                priceType + "",
                3,
                2,
                "",
                "",
                "",
                "",
                //页码
                pageIndex,
                sortMode,
                //地区id
                sortId,
                districtFlag,
                //saleFilter -1——全部 1——有门店 0——无门店
                saleFilter);

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        refresh();
    }

    public void backToTop() {
        binding.houseAutorefreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    public void showAreaSizePopup() {
        // The popup receives the previous name and then the value, which this callback stores in
        // subAreaName and subAreaId. showTransferFeePopup keeps the same argument order by storing
        // the name in areaId and the value in areaName.
        RangeFilterPopup popup = new RangeFilterPopup(mContext, subAreaIndex, 1, subAreaName, subAreaId,
                new RangeFilterPopup.RangeSelectListener() {
                    @Override
                    public void onConfirm(int position, String name, String value) {
                        subAreaIndex = position;
                        // Position 0 resets the tab label, and a positive position shows the
                        // preset label from SORT_OPTIONS. A negative position falls to the last
                        // branch, which labels the tab value-name. In the first two branches, an
                        // unset fee filter also has its label and index reset.
                        if (subAreaIndex == 0) {
                            binding.houseAreaLayout.setName("面积");
                            if (TextTimeUtils.isEmptyOrNull(areaId) && TextTimeUtils.isEmptyOrNull(areaName)) {
                                binding.housePriceLayout.setName("转让费");
                                areaIndex = 0;
                            }
                        } else if (subAreaIndex > 0) {
                            binding.houseAreaLayout.setName(RangeFilterPopup.SORT_OPTIONS[subAreaIndex]);
                            if (TextTimeUtils.isEmptyOrNull(areaId) && TextTimeUtils.isEmptyOrNull(areaName)) {
                                binding.housePriceLayout.setName("转让费");
                                areaIndex = 0;
                            }
                        } else {
                            binding.houseAreaLayout.setName(value + "-" + name);
                        }
                        // Area-size rows 1 and 2 map to priceType 1 and 2. Any other row sets
                        // priceType to 0, which also drops a fee code 3 or 4 left by the other
                        // popup.
                        if (subAreaIndex == 1) {
                            priceType = 1;
                        } else if (subAreaIndex == 2) {
                            priceType = 2;
                        } else {
                            priceType = 0;
                        }
                        subAreaId = value;
                        subAreaName = name;

                        refresh();
                    }
                });
        popup.showBelow(binding.houseDivider);
        binding.houseAreaLayout.expand();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseAreaLayout.collapse();
            }
        });
    }

    public void showDistrictPopup() {
        // Nothing opens while no district names are loaded, or while the no-store type (saleFilter
        // 0) is selected.
        if (sortNames == null)
            return;
        if (saleFilter == 0) {
            return;
        }

        StringListPopup popup = new StringListPopup(mContext, sortNames, sortIndex);
        popup.showBelow(binding.houseDivider);
        binding.houseCityLayout.expand();
        popup.setOnItemSelectListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                sortIndex = position;
                // Relies on districtList and sortNames having the same order, as loadDistricts
                // builds them.
                sortId = ((HouseSortEntity) districtList.get(sortIndex)).getId();
                binding.houseCityLayout.setName(sortNames[position]);

                refresh();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseCityLayout.collapse();
            }
        });
    }

    public void showTransferFeePopup() {
        RangeFilterPopup popup = new RangeFilterPopup(mContext, areaIndex, 0, areaId, areaName,
                new RangeFilterPopup.RangeSelectListener() {
                    @Override
                    public void onConfirm(int position, String name, String value) {
                        areaIndex = position;
                        if (areaIndex == 0) {
                            binding.housePriceLayout.setName("转让费");
                            if (TextTimeUtils.isEmptyOrNull(subAreaName) && TextTimeUtils.isEmptyOrNull(subAreaId)) {
                                binding.houseAreaLayout.setName("面积");
                                subAreaIndex = 0;
                            }
                        } else if (areaIndex > 0) {
                            binding.housePriceLayout.setName(RangeFilterPopup.SORT_OPTIONS[areaIndex]);
                            if (TextTimeUtils.isEmptyOrNull(subAreaName) && TextTimeUtils.isEmptyOrNull(subAreaId)) {
                                binding.houseAreaLayout.setName("面积");
                                subAreaIndex = 0;
                            }
                        } else {
                            binding.housePriceLayout.setName(value + "-" + name);
                        }
                        // Fee rows 1 and 2 map to priceType 3 and 4. Any other row resets it to 0,
                        // which also clears an area-size code.
                        if (areaIndex == 1) {
                            priceType = 3;
                        } else if (areaIndex == 2) {
                            priceType = 4;
                        } else {
                            priceType = 0;
                        }
                        areaId = name;
                        areaName = value;

                        refresh();
                    }
                });
        popup.showBelow(binding.houseDivider);
        binding.housePriceLayout.expand();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.housePriceLayout.collapse();
            }
        });
    }

    public void showSaleTypePopup() {
        StringListPopup popup = new StringListPopup(mContext, typeNames, priceIndex);
        popup.showBelow(binding.houseDivider);
        binding.houseTypeLayout.expand();
        popup.setOnItemSelectListener(new StringListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                priceIndex = position;
                // For example, picking the third label (position 2) sets saleFilter 0, which also
                // stops showDistrictPopup from opening.
                if (priceIndex == 0)
                    saleFilter = -1;
                else if (priceIndex == 1)
                    saleFilter = 1;
                else
                    saleFilter = 0;

                // Switching to the no-store type forces the first district and clears the
                // area-size filter. Only priceType 1 or 2, the area-size codes, is reset, so a fee
                // code 3 or 4 stays.
                if (position == 2) {
                    sortIndex = 0;
                    if (districtList != null && districtList.size() > 0) {
                        sortId = ((HouseSortEntity) districtList.get(sortIndex)).getId();
                        binding.houseCityLayout.setName(sortNames[sortIndex]);
                    }

                    binding.houseAreaLayout.setName("面积");
                    subAreaIndex = 0;
                    if (priceType == 1 || priceType == 2)
                        priceType = 0;
                    subAreaId = "";
                    subAreaName = "";
                }
                binding.houseTypeLayout.setName(typeNames[position]);
                refresh();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.houseTypeLayout.collapse();
            }
        });
    }

    public final void onDistrictInfoReceived(HouseMainBean bean) {
        // Acts only on page-0 replies and only while districtFlag is 1. It copies the server's
        // area list into the home result, then clears the flag so later replies do not overwrite
        // it unless loadData finds the list empty again.
        if (districtFlag == 1 && BaseApplication.getInstance().getHomeResult() != null) {
            BaseApplication.getInstance().getHomeResult().setDistrictList(bean.getArea());
            districtFlag = 0;
            loadDistricts();
        }
    }

    @Override
    public void dispatchNetResponse(String statusCode, int tokan, String message, Object t) {
        // The base class sees every reply first. Only token 524295 is handled here.
        super.dispatchNetResponse(statusCode, tokan, message, t);
        // 生意列表请求的返回
        if (tokan == 524295) {
            if ("500".equals(statusCode)) {
                binding.houseAutorefreshLayout.finishLoading();
                if (t != null && t instanceof HouseMainBean) {
                    HouseMainBean bean = (HouseMainBean) t;
                    //载入过数据
                    binding.houseScreenLayout.setVisibility(View.VISIBLE);
                    binding.loadDataView.showContent();
                    List<HouseListItemBean> houselist = bean.getHouselist();
                    // A page-0 reply replaces the rows and updates the district and share data.
                    // Later pages only append rows.
                    if (pageIndex == 0) {
                        houseList.clear();
                        onDistrictInfoReceived(bean);
                        shareTitle = bean.getShareTitle();
                        shareDesc = bean.getShareDesc();
                        shareImage = bean.getShareImg();
                        shareUrl = bean.getShareUrl();
                    }
//                    广告条的加载
                    if (bean.getAdlist() != null && bean.getAdlist().size() > 0) {
                        adList.clear();
                        adList.addAll(bean.getAdlist());
                        binding.houseAutorefreshLayout.setHeaderView(headView);
                        adBanner.setAds(adList);
                    } else if (pageIndex == 0) {
                        adList.clear();
                        adBanner.setAds(adList);
                        binding.houseAutorefreshLayout.setHeaderView(null);
                    }

                    // The empty view needs page 0, no rows and no ads. For example, a page-0 reply
                    // with ads but no rows still shows the banner.
                    if (houselist != null && houselist.size() > 0) {
                        houseList.addAll(houselist);
                    } else if (pageIndex == 0 && adList.size() == 0) {
                        //没数据且没广告
                        binding.loadDataView.showEmpty();
                    }


                    //加载更多的数据
                    if (houselist != null && houselist.size() >= 10) {
                        // A page of 10 or more rows counts as full. For example, 10 rows on page 0
                        // move pageIndex to 1, while 3 rows end paging.
                        pageIndex++;
                        binding.houseAutorefreshLayout.resetLoadStatus();
                    } else {
                        binding.houseAutorefreshLayout.showNoMoreData();
                    }
                    //数据适配器的通知
                    binding.houseAutorefreshLayout.notifyAdapterDataChanged();

                } else {
                    // A success reply whose body is not a HouseMainBean is treated as empty.
                    if (pageIndex == 0) {
                        //没数据
                        binding.loadDataView.showEmpty();
                    }
                    binding.houseAutorefreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(statusCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                // A network failure replaces the whole screen with the error view only on page 0.
                // On later pages the loaded rows stay, and only the footer shows the failure.
                if (pageIndex == 0) binding.loadDataView.showError(Messages.networkError());
                binding.houseAutorefreshLayout.showLoadFailed();
            } else {
                if (pageIndex == 0) binding.loadDataView.showEmpty();
                binding.houseAutorefreshLayout.showLoadFailed();
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before init runs, since init reaches every view through it.
        binding = FragmentHouseLeaseMainLayoutBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Banner pages are released together with the view. Auto-scroll runs only between onResume
        // and onStop.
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

    public void showMoreItem(View shareView) {
        // The menu list is empty and the callback returns false for any item. The popup therefore
        // shows only the share targets for getShareObj(), which may be null when no share data has
        // arrived yet.
        ArrayList<OMenuItem> menuItems = new ArrayList<>();
        SharePopup sp = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        sp.showShareLists(getShareObj());
        sp.togglePopup(shareView);
    }

}

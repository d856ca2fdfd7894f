/*
 * Shows a paged list of car listings under a header that holds an ad carousel and a grid of car
 * types, with a share menu and a button to publish a new listing. loadData requests the page at
 * pageIndex, and the reply comes back through dispatchNetResponse, which keeps the share fields
 * from the first page and passes the bean to handleCarSaleData to merge ads, types and list rows.
 * The type grid is filled from the application's cached home result when it holds a car type list.
 * Otherwise typeRequestFlag is set so the first page also carries the types, which are then
 * written back into that cache. Pull-to-refresh restarts at page 0, load-more reuses the current
 * index, and the publish button picks its next screen from a count reply.
 */
package com.talsara.wodeshaoyang.activity.information.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSelOptionActivity;
import com.talsara.wodeshaoyang.activity.usedinfo.UsedAllTypeActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificMainBean;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;

import app.callback.MenuItemCallback;

import app.config.ServerIds;

import app.binding.MainActivityBinding;

import app.find.adapter.HomeTypeGridAdapter;

import app.list.adapter.PublicListAdapter;

import app.map.MessageUtils;

import app.popup.SharePopup;

import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CarSpecificMainActivity extends BaseTitleBarActivity2 {
    @Override
    public void LoadingFarlureClickCallBack() {
        binding.loadDataView.showLoading();
        pageIndex = 0;
        loadData();
    }

    public PublicListAdapter listAdapter;
    public List carList;
    public List adList;
    public List typeList;
    /**
     * Running sum of vertical scroll deltas, used to decide when the back-to-top button shows;
     * reset to 0 when that button is pressed.
     */
    public int scrollOffset = 0;
    /**
     * Left at 0, so the back-to-top button shows as soon as the list has scrolled down by any
     * amount and hides once the sum returns to 0 or below.
     */
    public int scrollThreshold = 0;
    public HomeTypeGridAdapter typeGridAdapter;
    /**
     * Index of the next page to request; handleCarSaleData only advances it after a full page
     * arrives, and any page-0 checks elsewhere treat it as "first page".
     */
    public int pageIndex;
    // 1 asks the server to send the car type list along with the first page
    public int typeRequestFlag = 0;

    /**
     * Called before a pull-to-refresh so the first page asks for types again only when the cached
     * home result is missing or has an empty car type list.
     */
    private void updateTypeRequestFlag() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> list = BaseApplication.getInstance().getHomeResult().getCarTypeList();
            if (list != null && list.size() != 0) {
                typeRequestFlag = 0;
            } else {
                typeRequestFlag = 1;
            }
        } else {
            typeRequestFlag = 1;
        }
    }
    public HomeCarousel banner;

    public MainActivityBinding binding;
    public String shareTitle;
    public String shareContent;
    public String shareImage;
    public String shareUrl;


    @Override
    public void setRootView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        View rootView = binding.getRootView();
        setContentView(rootView);
    }


    private void setupTitleBar() {
        setTitle("");
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        // The title bar's right icon opens the share popup.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View arg0) {
                showMoreItem(arg0);
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The publish button first shows a progress dialog and asks for the user's publish count;
        // the reply is handled under request code 4903 in dispatchNetResponse, which also closes
        // the dialog.
        binding.releasePostImage.setVisibility(View.VISIBLE);
        setupTitleBar();
        initListView();
        binding.loadDataView.showLoading();
        loadData();
        binding.releasePostImage.setOnClickListener(v -> {
            showProgressDialog();
            InformationHelper.getInfoPubCnt(CarSpecificMainActivity.this, 4);
        });
        // Jumps the list back to the top and clears scrollOffset, so the next scroll starts
        // counting from zero.
        binding.meanUpImage.setOnClickListener(v -> {
            binding.refreshLayout.scrollToPositionAt(0);
            scrollOffset = 0;
            binding.meanUpImage.setVisibility(View.GONE);
        });
    }

    public static void launch(Context context) {
        ActivityLauncher.startActivityClearTop(context, CarSpecificMainActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (4 == requestCode) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 5);
                }
                break;
            default:
                break;
        }
    }

    public final void initListView() {
        carList = new ArrayList();
        typeList = new ArrayList();
        // The header holds both the type grid and the carousel, so it must be inflated before
        // typeGridAdapter and banner are created below.
        LinearLayout listHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        binding.refreshLayout.setHeaderView(listHeaderView);
        binding.refreshLayout.setItemSpacing(1);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        listAdapter = new PublicListAdapter(mContext, carList);
        binding.refreshLayout.setAdapter(listAdapter);
        listAdapter.setClickListener(v -> {
            // Each row's view carries its list position as its tag, and that position indexes
            // carList directly.
            int position = (int) (v.getTag());
            InformationPublicDetailActivity.launchActivity(mContext, ((CarSpecificListBean) carList.get(position)).id, 5);
        });
        MyGridView gv_type = listHeaderView.findViewById(R.id.gv_type_menu);
        gv_type.setAdapter(typeGridAdapter = new HomeTypeGridAdapter(typeList));
        typeGridAdapter.setOnItemClickListener((v, o, position) -> {
            AppUsedSortEntity node = (AppUsedSortEntity) typeList.get(position);
            // An entry with an empty id opens the full type list; every other entry opens the
            // classification screen for that id.
            if ("".equals(node.getId())) {
                UsedAllTypeActivity.launch(mContext, 1);
            } else {
                CarSpecificClassificationActivity.start(mContext, node.getId(), "");
            }
        });
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more keeps pageIndex as it is, because handleCarSaleData has already
                // advanced it after the last full page.
                loadData();
            }

            @Override
            public void onRefresh() {
                updateTypeRequestFlag();
                pageIndex = 0;
                loadData();
            }
        });
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }
        });
        // Fills the grid from the cache before the first reply arrives. If the cache has no home
        // result at all, typeRequestFlag stays at its current value.
        loadCachedTypes();
        adList = new ArrayList();
        banner = new HomeCarousel(listHeaderView);
    }

    public final void loadCachedTypes() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> list = BaseApplication.getInstance().getHomeResult().getCarTypeList();
            if (list != null && list.size() != 0) {
                populateTypeList(list);
            } else {
                typeRequestFlag = 1;
            }
        }
    }

    /**
     * Keeps only entries with a non-empty id, then, when more than 6 remain, inserts the source's
     * first entry at position 5. Example: 8 types whose first has an empty id leave 7, and the
     * empty-id entry is put back as the sixth tile, which opens the full type list. If the first
     * entry has a real id, it appears twice.
     */
    public final void populateTypeList(List types) {
        typeList.clear();
        for (int i = 0; i < types.size(); i++) {
            if (!"".equals(((AppUsedSortEntity)types.get(i)).getId())) {
                typeList.add(types.get(i));
            }
        }
        if (typeList.size() > 6 && types.size() > 0) {
            typeList.add(5, types.get(0));
        }
        typeGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void dispatchNetResponse(String errorMessage, int requestCode, String url, Object data) {
        super.dispatchNetResponse(errorMessage, requestCode, url, data);
        switch (requestCode) {
            case 4903: {
                cancelProgressDialog();
                // An empty errorMessage means success; a count above zero goes straight to the
                // option screen, and zero or a missing result opens the charge screen with request
                // code 4.
                if (errorMessage.equals("")) {
                    InfoPubCntBean result = (InfoPubCntBean) data;
                    if (result != null && result.cnt != 0) {
                        InformationReleaseSelOptionActivity.launcher(mContext, 5);
                    } else {
                        InformationReleaseCountChargeActivity.start22(this, 4, 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
            }
            case 602117: {
                // Ends the refresh or load-more spinner whatever the outcome, before the result is
                // examined.
                binding.refreshLayout.finishLoading();
                if ("".equals(errorMessage)) {
                    binding.loadDataView.showContent();
                    CarSpecificMainBean carSaleMainBean = (CarSpecificMainBean) data;
                    if (carSaleMainBean != null) {
                        // Share details are taken only from the first page, so loading more pages
                        // does not overwrite them.
                        if (pageIndex == 0) {
                            shareTitle = carSaleMainBean.getShareTitle();
                            shareContent = carSaleMainBean.getShareDesc();
                            shareImage = carSaleMainBean.getShareImg();
                            shareUrl = carSaleMainBean.getShareUrl();
                        }
                        handleCarSaleData(carSaleMainBean);
                    } else {
                        // A null body on the first page shows the empty view; on later pages it
                        // only marks the end of the list.
                        if (pageIndex == 0) {
                            binding.loadDataView.showEmpty();
                        }
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if ("".equals(errorMessage)) {
                    if (pageIndex == 0) {
                        binding.loadDataView.showError();
                    }
                    binding.refreshLayout.showLoadFailed();
                } else {
                    // On a failed first page the whole view shows empty; on later pages only the
                    // footer reports the failure, and the rows already loaded stay.
                    if (pageIndex == 0) {
                        binding.loadDataView.showEmpty();
                    }
                    binding.refreshLayout.showLoadFailed();
                }
                break;
            }
            default:
                break;
        }
    }

    private void handleCarSaleData(CarSpecificMainBean carSaleMainBean) {
        if (carSaleMainBean == null) {
            return;
        }
        List<CarSpecificListBean> publicListBeanList = carSaleMainBean.getCarsalelist();
        // New ads replace the carousel on any page. A page without ads clears the carousel only on
        // the first page, so load-more replies without ads keep the current ones.
        if (carSaleMainBean.getAdlist() != null && carSaleMainBean.getAdlist().size() > 0) {
            adList.clear();
            adList.addAll(carSaleMainBean.getAdlist());
            banner.setAds(adList);
        } else if (pageIndex == 0) {
            adList.clear();
            banner.setAds(adList);
        }

        if (publicListBeanList != null) {
            if (pageIndex == 0) {
                carList.clear();
                // Types are taken from the reply only when they were requested; they are stored in
                // the shared home result so later screens and refreshes can reuse them. Because
                // the branch runs only when the flag is 1, the next line always sets it to 0.
                if (typeRequestFlag == 1) {
                    if (BaseApplication.getInstance().getHomeResult() != null && carSaleMainBean.getType() != null) {
                        BaseApplication.getInstance().getHomeResult().setCarTypeList(carSaleMainBean.getType());
                        populateTypeList(carSaleMainBean.getType());
                    }
                    typeRequestFlag = typeRequestFlag == 1 ? 0 : 1;
                }
            }
            if (publicListBeanList.size() > 0) {
                carList.addAll(publicListBeanList);
            }
            // A page of 10 or more rows is treated as full. Example: 10 rows move pageIndex from 0
            // to 1 and re-enable load-more; 7 rows leave pageIndex at 0 and show the no-more-data
            // footer.
            if (publicListBeanList.size() >= 10) {
                pageIndex++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // Reached with pageIndex still 0 only when the first page had fewer than 10 rows, so the
        // empty view appears only when that page brought neither ads nor rows.
        if (adList.size() == 0 && carList.size() == 0 && pageIndex == 0) {
            binding.loadDataView.showEmpty();
        }
    }

    public ShareObj shareObj;
    /**
     * Built once and then returned as is on later calls. It returns null when shareUrl is null or
     * when both the URL and the content are empty. When a WeChat app id is configured, it also
     * adds a path and a snapshot of the current screen with 5 dp rounded corners.
     */
    private ShareObj getShareObj() {
        if(shareObj!=null) return shareObj;
        if(shareUrl==null || (TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils.isEmptyOrNull(shareContent))) return null;

        shareObj = new ShareObj();
        shareObj.setTitle(shareTitle);
        shareObj.setShareId("");
        shareObj.setContent(shareContent);
        shareObj.setShareUrl(shareUrl);
        shareObj.setImgUrl(shareImage);
        shareObj.setShareType(1112);
        String appId = UploadPaths.getWxAppId();
        if (!TextTimeUtils.isEmptyOrNull(appId)) {
            shareObj.setWxUserName(appId);
            shareObj.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA, 9));
            // Captures the root view as it looks when the share menu is first opened, so the
            // snapshot shows whatever list position is on screen at that time.
            Bitmap mapBitmap = BitmapUtils.captureView(binding.getRootView(), true);
            if (mapBitmap != null) {
                int px = NavigationBarUtils.dpToPx(mContext, 5.0F);
                Bitmap roundBitmap = BitmapUtils.toRoundCorner(mapBitmap, px);
                shareObj.setImageData(roundBitmap);
            }
        }
        return shareObj;
    }

    public void showMoreItem(View view) {
        List<OMenuItem> slists = new ArrayList();
        // The menu list is empty and the callback handles nothing, so the popup only shows the
        // share targets for getShareObj's result, which may be null.
        SharePopup popup = new SharePopup(this, slists, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int i) {
                return false;
            }
        }, false, false, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    private void loadData() {
        // Only the page index and the type-request flag vary between calls; every other filter
        // argument is fixed, so this requests the unfiltered main list.
        InformationHelper.getCarsaleData(this, "", "", "", "", 0,
                "", "", "", "", pageIndex, typeRequestFlag, 0, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel scrolls on its own only while the screen is in the foreground and restarts
        // in onResume.
        banner.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the carousel pages when the screen is destroyed.
        banner.removeAllPages();
    }
}

/*
 * Runs the second-hand home list, whose header holds an ad carousel and a grid of sort types.
 * loadData sends page and sortPending through InformationHelper.getUsedData. The reply comes back
 * to dispatchNetResponse as type 589827 carrying a UsedMainDataBean, which handleData merges into
 * adList, usedList and, when sortPending is 1, the sort grid and the type list cached on
 * BaseApplication's home result. sortPending tells the request whether to ask for types: pull-down
 * sets it to 1 when no types are cached, and handleData sets it back to 0 after the first page.
 * Publishing requires a login, then a count query (type 4903) chooses between the release options
 * and the charge screen. Carousel auto-scroll follows onResume and onPause.
 */
package com.talsara.wodeshaoyang.activity.information.secondhand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSelOptionActivity;
import com.talsara.wodeshaoyang.activity.usedinfo.UsedAllTypeActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;
import app.binding.MainActivityBinding;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.find.adapter.HomeTypeGridAdapter;
import app.list.adapter.InformationListAdapter;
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

/**
 * 信息-首页
 */
public class SecondHandMainActivity extends BaseTitleBarActivity2 {
    /**
     * Assigned in setRootView; all other methods reach their views through it.
     */
    public MainActivityBinding binding;

    public InformationListAdapter listAdapter;

    public int scrollY = 0;
    /**
     * Set in initWidget to 1.5 screen heights; the back-to-top image shows once scrollY goes past
     * it.
     */
    public int scrollhight = 0;

    public HomeCarousel adBanner;
    /**
     * Created at the end of initListViews; handleData fills it and hands it to adBanner.
     */
    public List adList;
    /**
     * Shared by identity with listAdapter, so additions become visible after
     * notifyAdapterDataChanged.
     */
    public List<UsedListItemBean> usedList;

    /**
     * Zero-based page index; reset to 0 on pull-down and increased only when a reply holds at
     * least 10 entries.
     */
    public int page;

    /**
     * Both start empty and are never changed here, so every request uses empty filters.
     */
    public String keyword = "";
    public String sortId = "";

    @Override
    public void setRootView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    /**
     * Retry after a failure: shows loading again and repeats the request for the current page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadData();
    }

    public static void launch(Context context) {
        ActivityLauncher.startActivityClearTop(context, SecondHandMainActivity.class);
    }


    //解析广告和信息
    private void handleData(UsedMainDataBean bean) {
        //二手信息
        List<UsedListItemBean> dataList = bean.getUsedlist();
        //广告
        if (bean.getAdlist() != null && bean.getAdlist().size() > 0) {
            // A non-empty ad list replaces the banner's ads on any page; an empty one clears them
            // only on page 0, so later pages without ads leave the banner as it is.
            adList.clear();
            adList.addAll(bean.getAdlist());
            adBanner.setAds(adList);
        } else {
            if (page == 0) {
                adList.clear();
                adBanner.setAds(adList);
            }

        }

        // A null usedlist shows the empty state for this page and stops load-more; a non-null one
        // is merged, with the list cleared first on page 0.
        if (dataList != null) {
            if (page == 0) {
                usedList.clear();
                //全部的刷新type
                if (sortPending == 1) {
                    // The cache and the grid are updated only when the home result exists and the
                    // reply carries a type list.
                    if (BaseApplication.getInstance().getHomeResult() != null)
                        if (bean.getType() != null) {
                            BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(bean.getType());
                            fillSortTypes(bean.getType());
                        }
                    // Inside this branch sortPending is 1, so this always sets it to 0 and later
                    // pages stop asking for types.
                    sortPending = sortPending == 1 ? 0 : 1;
                }
            }

            int size = dataList.size();
            if (size > 0) {
                usedList.addAll(dataList);
            }
            // Paging uses 10 entries per page: 10 moves page from 0 to 1 and keeps load-more on,
            // while 4 marks the end of the data.
            if (dataList != null && dataList.size() >= 10) {
                page++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }

            binding.refreshLayout.notifyAdapterDataChanged(); // 通知刷新数据
        } else {
            loadNoData(page);
            binding.refreshLayout.showNoMoreData();
        }
    }

    public List<AppUsedSortEntity> sortList;

    public HomeTypeGridAdapter sortAdapter;
    /**
     * Sent with every request and changed by loadSortTypes, refreshSortPending and handleData.
     */
    public int sortPending = 0;//0:不刷新  1:刷新

    /**
     * Request code 4 is the one start22 receives below; an OK result means publishing is now
     * allowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4://能发布
                    InformationReleaseSelOptionActivity.launcher(mContext, 7);
                    break;
            }
        }
    }

    /**
     * Keeps only entries whose id is not the empty string, then inserts typeList's first element
     * at index 5 when more than 6 remain. For example, 9 types of which only the first has an
     * empty id leave 8, and the first is put back as the sixth cell, making 9.
     */
    private void fillSortTypes(List<AppUsedSortEntity> typeList) {
        sortList.clear();
        AppUsedSortEntity entity;
        for (int j = 0; j < typeList.size(); j++) {
            entity = typeList.get(j);
            if (!"".equals(entity.getId())) {
                sortList.add(typeList.get(j));
            }
        }
        if (sortList.size() > 6 && typeList.size() > 0) {
            sortList.add(5, typeList.get(0));
        }
        sortAdapter.notifyDataSetChanged();
    }


    /**
     * Removes the carousel pages as the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adBanner.removeAllPages();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        scrollhight = (int)(1.5* NavigationBarUtils.getScreenHeight(mContext));

        binding.releasePostImage.setVisibility(View.VISIBLE);

        setupTitleBar();
        // initListViews creates adList and adBanner, which handleData uses, so it must run before
        // loadData.
        initListViews();
        loading();
        loadData();

        binding.releasePostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish count is requested only after login succeeds, with a progress dialog
                // shown until the type 4903 reply.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        showProgressDialog();
                        InformationHelper.getInfoPubCnt(SecondHandMainActivity.this, 5);
                    }
                });
            }
        });
        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    private void setupTitleBar() {
        if (AppConfig.buildCode == 653) {
            setTitle("");
        } else {
            setTitle("");
        }

        // The right icon opens the share popup.
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }


    private void initListViews() {
        // Created before loadSortTypes, which may fill it from the cache.
        sortList = new ArrayList<AppUsedSortEntity>();

        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        // The header holds the type grid and the carousel, which are both found inside headerView
        // below.
        binding.refreshLayout.setHeaderView(headerView);

        binding.refreshLayout.setItemSpacing(1);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        usedList = new ArrayList<>();
        listAdapter = new InformationListAdapter(mContext, (ArrayList) usedList);
        binding.refreshLayout.setAdapter(listAdapter);

        listAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();

                // Copies the id and the three status fields into a HouseListItemBean, which
                // launchDetail receives together with the id and 7.
                HouseListItemBean b = new HouseListItemBean();
                b.setId(usedList.get(pos).getId());
                b.setSstatus(usedList.get(pos).getSstatus());
                b.setStatus(usedList.get(pos).getStatus());
                b.setBstatus(usedList.get(pos).getBstatus());

                InformationPublicDetailActivity.launchDetail(mContext, usedList.get(pos).getId(), 7, b);
            }
        });

        MyGridView gridView = headerView.findViewById(R.id.gv_type_menu);
        sortAdapter = new HomeTypeGridAdapter(sortList);
        gridView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object object, int position) {
                AppUsedSortEntity entity = sortList.get(position);
                // An entry with an empty id opens the full type screen; any other entry opens
                // SecondHandSpecificActivity for that id.
                if ("".equals(entity.getId())) {//二手主分类
                    UsedAllTypeActivity.launch(mContext, 0);
                } else {
                    SecondHandSpecificActivity.launch(mContext, entity.getId(), "");
                }
            }
        });


        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // sortPending is decided before page is reset, so the first-page request already
                // knows whether to ask for types.
                refreshSortPending();
                page = 0;
                // 下拉刷新数据
                loadData();
            }

            @Override
            public void onLoadMore() {
                // 加载更多数据
                loadData();
            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adds each dy to the running offset; scrollToTop resets it so the button state
                // matches the list.
                scrollY += dy;
                if (scrollY > scrollhight) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }
        });


        // Runs before the first request: it fills the grid from the cache, or sets sortPending to
        // 1 when the cache exists but is empty. With no home result it leaves sortPending at 0.
        loadSortTypes();
        //广告
        adList = new ArrayList();
        adBanner = new HomeCarousel(headerView);
    }

    // ask the server for the sort types only when none are cached yet
    private void refreshSortPending() {
        // Sets 1 when there is no home result or its type list is null or empty, and 0 when cached
        // types exist.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> typeList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (typeList != null && typeList.size() != 0) {
                sortPending = 0;
            } else {
                sortPending = 1;
            }
        } else {
            sortPending = 1;
        }
    }

    private void loadSortTypes() {

        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> typeList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (typeList != null && typeList.size() != 0) {
                fillSortTypes(typeList);
            } else {
                sortPending = 1;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel scrolls only while the screen is in the foreground; onResume starts it
        // again.
        adBanner.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();

        adBanner.startAutoScroll();
    }

    public ShareObj shareObj;
    public String shareTitle;
    public String shareDesc;
    public String shareImg;
    public String shareUrl;

    public void showMoreItem(View view) {
        ArrayList<OMenuItem> list = new ArrayList<>();
        SharePopup popup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    /**
     * Returns the cached object, or null when shareUrl is null or both shareUrl and shareDesc are
     * empty; otherwise it builds the object once from the first-page share fields.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        if (shareUrl == null) {
            return null;
        }
        if (TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils
                .isEmptyOrNull(shareDesc)) {
            return null;
        } else {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1112);
            // The path built from ServerIds.appIdA and 7 and a snapshot of the root view, scaled
            // using 5 dp in pixels, are added only when UploadPaths.getWxAppId() is non-empty.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                String pathValue = UrlBuilder.infoIndexPath(ServerIds.appIdA, 7);
                shareObj.setWxPath(pathValue);
                Bitmap bitmap = BitmapUtils.viewToBitmap(binding.getRootView(), true);
                if (bitmap != null) {
                    Bitmap s2 = BitmapUtils.scaleBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(s2);
                }
            }
        }
        return shareObj;
    }

    /**
     * Apart from keyword, sortId, page and sortPending, every argument is a fixed literal; the
     * reply comes back as type 589827.
     */
    private void loadData() {
        InformationHelper.getUsedData(this, keyword, sortId
                , "", "", 0, ""
                , "", "", ""
                , page, sortPending, 0, 1, "");
    }

    public void scrollToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUpImage.setVisibility(View.GONE);
    }

    @Override
    public void dispatchNetResponse(String message, int type, String response, Object extra) {
        super.dispatchNetResponse(message, type, response, extra);

        switch (type) {
            case 4903:
                cancelProgressDialog();
                if (message.equals("")) {
                    InfoPubCntBean bean = (InfoPubCntBean) extra;
                    // A non-zero cnt opens the release options; a null bean or a zero count opens
                    // the charge screen with request code 4.
                    if (bean != null && bean.cnt != 0) {//直接发布
                        InformationReleaseSelOptionActivity.launcher(mContext, 7);
                    } else {
                        InformationReleaseCountChargeActivity.start22(this, 5, 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
            case 589827:
                // Stops the loading indicator before the result is examined, whatever it turns out
                // to be.
                binding.refreshLayout.finishLoading();

                if ("".equals(message)) {
                    // The success path needs a UsedMainDataBean in extra; share fields are taken
                    // only on page 0, before handleData merges the entries.
                    if (extra != null && extra instanceof UsedMainDataBean) {
                        loadSuccess();
                        UsedMainDataBean bean = (UsedMainDataBean) extra;
                        if (page == 0) {
                            shareTitle = bean.getShareTitle();
                            shareDesc = bean.getShareDesc();
                            shareImg = bean.getShareImg();
                            shareUrl = bean.getShareUrl();
                        }
                        handleData(bean);
                    } else {
                        loadNoData(page);
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if ("".equals(message)) {
                    loadFailure(page);
                    binding.refreshLayout.showLoadFailed();
                } else {
                    loadNoData(page);
                    binding.refreshLayout.showLoadFailed();
                }
                break;
        }

    }


}

/*
 * Runs the home tab: a refreshable list that shows the server's home templates and, below them, a
 * paged list of takeaway shops, in-store shops or recommended products chosen by the checked tab.
 * initData and initWidget set up caches and the view, and initRecycleView builds the adapter over
 * homeData's own template list and wires every callback. The pinned filter bars, the in-store
 * panel and the tabs set filter fields and call loadFirstPage, which goes through
 * loadRecommendPage to choose a request from the checked tab. Replies in
 * dispatchNetResponseWithReqParam strip the old list templates on page 0, append new ones plus a
 * spacer, advance pageNo on full pages and recompute the pinned-bar indices that onScrolled reads.
 * The loading flag keeps page requests from overlapping, and the list replies clear it.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayNewMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AppHomeTemplatesEntity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.CitySchoolListBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTabTypetemEntity;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AdTplSizeEntity;
import com.talsara.wodeshaoyang.data.home.AppBottomEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendProductEntity;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.data.skin.SkinEntity;
import com.talsara.wodeshaoyang.data.skin.SkinParamsEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInstoreNewBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNew1Bean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.enums.TemplateType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.NewHomeTabBinding;
import app.adapter2.TakeAwayHomeAdapter;
import app.callback.VoidCallback;
import app.ebusiness.floor.AppShopCategoryAdapter;
import app.chat3.ChatManager;
import config.AppConfig;
import app.dialog.HomeGroupPopupDialog;
import app.display.TakeAwaySortData;
import app.event.SizeWrapper;
import files.FileUtils2;
import app.image2.ImageLoader;
import ui.callback.RecordCallback;
import jump.JumpHelper;
import app.popup.FilterPopup;
import app.popup.SortPopup;
import app.strings.Messages;
import app.util.AnalyticsUtil;
import app.util.AppToast;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.ShareHelper;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.util.UploadPaths;
import common.ZipDownloader;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Builds on BaseBindingFragment, which supplies mContext, mActivity, mAppcation, mUserPreference,
 * mPlateformPreference and the progress-dialog helpers used throughout. The fragment is also the
 * click listener for the four pinned filter-bar controls, and it is passed as the first argument
 * to each request helper call.
 */
public class HomeFragment3 extends BaseBindingFragment {
    /**
     * Count of active delivery and service filters, from 0 to 2. The FilterPopup confirm handler
     * adds one for each non-zero filter. It is added to sortTemps.size() for the badge, so two
     * chosen sort items plus a delivery filter show 3.
     */
    public int extraCount;
    /**
     * When true, page-0 list replies scroll back to tabHeaderIndex after stripping the old list.
     * The category, sub-category, tab and tab-change handlers set it before loadFirstPage, and
     * nothing here sets it back to false.
     */
    public boolean needRefresh = false;
    /**
     * Position of the ProductListHeader template, or -1 if absent. Only initRecycleView sets it;
     * the reply handlers recompute the other three indices but not this one.
     */
    public int productHeaderIndex = -1;
    /**
     * Set once the sub-category adapter exists, so showPeldaLinList builds it only the first time
     * the list is available.
     */
    public boolean categoryLoaded = false;
    /**
     * Counts addEmptyTemplate calls made from onScrolled. That call happens only while this is 0,
     * so the placeholder pair is added once. The refresh handler also reads it: a non-zero value
     * forces a full rebuild.
     */
    public int scrollEventCount = 0;
    public AppShopCategoryAdapter subCategoryAdapter;
    /**
     * Cleared when the user accepts the school dialog.
     */
    public boolean loadNeeded = true;
    /**
     * TakeAwaySortTempEntity items chosen in FilterPopup. A confirm replaces the whole list, and
     * the cancel handler empties it for tab type 1. loadRecommendPage splits them by source into
     * two id arrays.
     */
    public List sortTemps;
    public TakeAwayHomeAdapter homeAdapter;
    public NewHomeTabBinding binding;
    /**
     * Service filter from FilterPopup; 0 means off. It is sent unchanged with the takeaway
     * request.
     */
    public int serviceFilter;
    public IntentFilter broadcastFilter;
    public HomeResultBean homeData;
    public int defaultPage = 1;
    /**
     * Shop id to shop bean map. initData seeds it from the cached home result; loadFirstPage and
     * the page-0 replies clear it, and the takeaway reply passes it to addTempleteData1.
     */
    public LinkedHashMap outShopMap;
    /**
     * Cleared by the pull-to-refresh handler together with the other caches.
     */
    public LinkedHashMap productCache;

    public List filterList = new ArrayList();
    /** 是否正在加载数据中 */
    public boolean loading = false;
    public AppShopCategoryAdapter categoryAdapter;
    /**
     * Chosen entry of the sub-category list, 0 for none. It and categoryId exclude each other:
     * picking a sub-category sets categoryId to -1, and picking a distance entry sets this to 0.
     */
    public int subCategoryId = 0;
    /**
     * Guards the lazy initCategories call in toggleSortPanel, so the distance list is built only
     * on the first open.
     */
    public boolean sortLoaded;
    /**
     * Id of the chosen distance entry: 0 for the first entry, -1 while a sub-category is chosen.
     * It is sent with in-store and recommend requests.
     */
    public int categoryId = 0;
    public List subCategories;
    public MainActivity mainActivity;
    public List categories;
    public int colorNormal;
    public int colorChecked;
    public int colorBg;
    /**
     * In-store shop id to shop map. Later pages use it to drop shops already shown;
     * pull-to-refresh clears it.
     */
    public LinkedHashMap instoreMap;
    public LinkedHashMap shopCache = new LinkedHashMap();
    public LinkedHashMap tabCache = new LinkedHashMap();
    /**
     * Page to request next; 0 means the first page. A list reply advances it only when it carries
     * 10 or more items, and load-more does nothing while it is 0.
     */
    public int pageNo = 0;
    public boolean filterActive;
    /** 推荐页面的滚动高度 */
    public int scrollY = 0;
    /**
     * Scroll distance past which the back-to-top button appears: 1.5 screen heights, so a 2000 px
     * tall screen gives 3000.
     */
    public int scrollThreshold = 0;
    public ImageLoader cacheManager = ImageLoader.getInstance();
    public boolean userVisible;
    /**
     * onScrolled fades the header bar only when the home result's top_template equals this value.
     */
    public int topTemplateType = 4;
    /**
     * Mirrors onHiddenChanged. onPause and onResume consult it so they don't touch the timer of a
     * hidden fragment, and the delayed release checks it again.
     */
    public boolean hidden = false;
    /**
     * Banner area height in pixels. initRecycleView computes it, and onScrolled uses it as the
     * fade distance for the header bar.
     */
    public int headerHeight;
    /**
     * Read in initData from the manifest meta-data key appstore, 0 if absent or unreadable, and
     * sent with the system-info request.
     */
    public int appStoreId = 0;
    /**
     * List positions of the merchant filter template, the in-store filter template and the tab
     * header, -1 when absent. They decide which pinned bar onScrolled shows and where tab changes
     * and reloads scroll to.
     */
    public int merchantIndex = -1;
    public int deliveryFilter;
    public int dayIndex = -1;
    public int tabHeaderIndex = -1;
    /**
     * Reset to 0 by loadFirstPage and sent with takeaway and in-store requests.
     */
    public int sortType;
    /**
     * Sort choice. The sales and delivery buttons set 4 and 5 directly, and SortPopup supplies
     * other values. refreshFilterViews styles the bar from it.
     */
    public int filterType;
    /**
     * Chosen in-store type tab: "1", "2" or "3", or null before the first choice. It is sent with
     * in-store and recommend requests.
     */
    public String selectedTabType;
    /**
     * News channel id mapped to the article list last shown for it, so switching back to a channel
     * reuses that list instead of requesting again.
     */
    public LinkedHashMap newsCache;
    /**
     * Handles no messages; it only serves the postDelayed call in onHiddenChanged.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };

    /**
     * Destination directory for the skin and bottom-icon zips.
     */
    private String getCachePath() {
        return FileUtils2.getCacheDir(this.mContext.getApplicationContext()).getPath();
    }

    /**
     * Builds the eight fixed distance entries; ids and titles pair by index. The entry whose id
     * equals categoryId is marked checked (type 1), so categoryId 0 checks the first entry and -1
     * checks none. The list is then bound to its adapter.
     */
    private void initCategories() {
        categories = new ArrayList();
        int[] ids = {0, 200, 500, 1000, 2000, 3000, 5000, 10000};
        String[] titles = {"附近", "200米", "500米", "1千米", "2千米", "3千米", "5千米", "10千米"};
        // The bound 8 matches the length of both arrays, so changing one array means changing the
        // other and this bound.
        for (int i = 0; i < 8; ++i) {
            AppShopCategoryEntity categoryEntity = new AppShopCategoryEntity();
            categoryEntity.setId(ids[i]);
            categoryEntity.setTitle(titles[i]);
            if (categoryId == ids[i]) categoryEntity.setType(1);
            categories.add(categoryEntity);
        }
        initCategoryList();
    }

    /**
     * Makes sure the bottom-bar icon zip is on disk, then tells listeners to redraw the bottom
     * bar. The zip url is the key into SkinPreferences. A missing entry or a deleted file starts a
     * fresh download, whose success path sends the same refresh broadcast.
     */
    private void downloadBottomIcon(AppBottomEntity appBottomEntity) {
        if (appBottomEntity == null) return;
        if (TextTimeUtils.isEmptyOrNull(appBottomEntity.getZfile())) return;
        String url = appBottomEntity.getZfile();
        SkinPreferences mPreferences = SkinPreferences.getInstance(BaseApplication.getInstance());
        String destPath = mPreferences.getString(url);
        if (TextTimeUtils.isEmptyOrNull(destPath)) {
            downloadFile(url, getCachePath());
        } else {
            File dest = new File(destPath);
            if (!dest.exists()) {
                downloadFile(url, getCachePath());
            } else if (mContext != null) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_HOMEBOTTOM"));
            }
        }
    }

    /**
     * Downloads a zip into destDir. On success it records the url mapped to the resulting path in
     * SkinPreferences, so downloadBottomIcon can reuse it, then broadcasts the bottom-bar refresh.
     * Failure only logs, so no refresh is sent.
     */
    private void downloadFile(String url, String destDir) {
        ZipDownloader downloader = new ZipDownloader(url, destDir);
        downloader.start(new ZipDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String destPath) {
                SkinPreferences mPreferences = SkinPreferences.getInstance(BaseApplication.getInstance());
                mPreferences.putString(url, destPath);
                if (mContext != null)
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.talsara.wodeshaoyang.MSG_ACTION_REFRESH_HOMEBOTTOM"));
            }

            @Override
            public void onFailed() {
                Logger.logDebug("");
            }
        });
    }

    /**
     * Skin variant of downloadFile: both outcomes call refreshContent, so the home list is rebuilt
     * whether or not the skin arrived. Only success records the path.
     */
    private void downloadSkin(String url, String destDir) {
        ZipDownloader downloader = new ZipDownloader(url, destDir);
        downloader.start(new ZipDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String destPath) {
                SkinPreferences mPreferences = SkinPreferences.getInstance(BaseApplication.getInstance());
                mPreferences.putString(url, destPath);
                refreshContent();
            }

            @Override
            public void onFailed() {
                refreshContent();
            }
        });
    }

    /**
     * Comes with an empty arguments bundle.
     */
    public static HomeFragment3 newInstance() {
        HomeFragment3 fragment = new HomeFragment3();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Collects four actions in one filter; initData stores it in broadcastFilter.
     */
    private IntentFilter buildIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_RESP");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG");
        return filter;
    }

    /**
     * 将到店筛选布局收起到默认状态，并重置两个筛选标签的样式。
     */
    private void resetFilterViews() {
        // Collapses the panel by hiding both the root and its main layout.
        binding.instoreCondition.getRoot().setVisibility(View.GONE);
        binding.instoreCondition.mainLl.setVisibility(View.GONE);
        // Returns the root to WRAP_CONTENT, undoing the MATCH_PARENT that toggleSortPanel and
        // togglePeldaLinPanel set when they open the panel.
        RelativeLayout.LayoutParams root_params = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
        root_params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        binding.instoreCondition.getRoot().setLayoutParams(root_params);

        // Scrolls up 5 px and back down 5 px, so the net offset is zero.
        binding.autorefreshLayout.scrollByPixels(-5);
        binding.autorefreshLayout.scrollByPixels(5);
        // Both header labels get the down arrow, which marks neither section as open.
        binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down),
                null
        );
        binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down),
                null
        );

        binding.instoreCondition.optionMainLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
        binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
    }

    /**
     * Decides when to rebuild the home list after a new skin. Only modeType 0 with params carries
     * a zip. If that zip's cached path is missing or its file is gone, the method returns early
     * and the download callback calls refreshContent later. In every other case refreshContent
     * runs now, so the rebuild happens either here or from the callback.
     */
    private void applySkin(SkinEntity skin) {
        if (skin != null) {
            SkinParamsEntity skinParams = skin.getParams();
            if (skin.getModeType() == 0 && skinParams != null) {
                String url = skinParams.getZipUrl();
                SkinPreferences mPreferences = SkinPreferences.getInstance(BaseApplication.getInstance());
                String destPath = mPreferences.getString(url);
                if (TextTimeUtils.isEmptyOrNull(destPath)) {
                    downloadSkin(url, getCachePath());
                    return;
                } else {
                    File dest = new File(destPath);
                    if (!dest.exists()) {
                        downloadSkin(url, getCachePath());
                        return;
                    }
                }
            }
        }
        refreshContent();
    }

    /**
     * Starts page 0 of the list below the templates. The loading flag is the only guard against
     * overlapping requests, so a call made during a load is dropped. The list reply handlers,
     * pull-to-refresh and a successful locate clear the flag; this method does not.
     */
    private void loadFirstPage() {
        if (loading) {
            return;
        }
        loading = true;
        // Resets sort, page and the shop map so the reply takes the page-0 path, which strips the
        // old list templates.
        sortType = 0;
        pageNo = 0;
        outShopMap.clear();
        loadRecommendPage(pageNo);
    }

    /**
     * Applies a saturation color matrix to the whole window through a hardware layer paint: 0
     * renders grayscale and 1 leaves colors unchanged. initWidget passes 0 for tpl_flag 2 and 1
     * for tpl_flag 0.
     */
    private void applySaturation(int saturation) {
        Paint dGPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        dGPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, dGPaint);
    }

    /**
     * Points the sort label's arrow up while SortPopup is open and down when it is dismissed.
     */
    private void updateSortArrow(boolean expand) {
        Drawable drawable;
        if (expand) {
            drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // first or the icon gets zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.takeaway.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.takeaway.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Binds the eight distance entries to the left list of the in-store panel and handles picks
     * from it.
     */
    private void initCategoryList() {
        categoryAdapter = new AppShopCategoryAdapter(mContext, categories);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(mContext);
        leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.instoreCondition.distanceRv.setLayoutManager(leftLayoutManager);
        binding.instoreCondition.distanceRv.setAdapter(categoryAdapter);

        categoryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position > categories.size() - 1) {
                    return;
                }
                // Picking the entry that is already chosen does nothing, so no reload starts.
                if (categoryId == ((AppShopCategoryEntity) categories.get(position)).getId()) {
                    return;
                }

                // Unchecks the old entry. categoryId is -1 while a sub-category is chosen, so this
                // step is skipped then.
                if (categoryId >= 0) {
                    for (AppShopCategoryEntity e : (List<AppShopCategoryEntity>) categories) {
                        if (e.getId() == categoryId) {
                            e.setType(0);
                            break;
                        }
                    }
                }
                // A chosen sub-category is unchecked in the other list too, because only one of
                // the two lists may hold the selection. subCategories is non-null here, since
                // subCategoryId only becomes positive through a pick in that list.
                if (subCategoryId > 0) {
                    for (AppShopCategoryEntity e : (List<AppShopCategoryEntity>) subCategories) {
                        if (e.getId() == subCategoryId) {
                            e.setType(0);
                            break;
                        }
                    }
                    subCategoryAdapter.notifyDataSetChanged();
                }

                // Takes over the selection and clears the sub-category, keeping the two ids
                // exclusive.
                categoryId = ((AppShopCategoryEntity) categories.get(position)).getId();
                subCategoryId = 0;
                String titleValue = ((AppShopCategoryEntity) categories.get(position)).getTitle();
                binding.instoreCondition.tvDistance.setText(titleValue);
                binding.autorefreshLayout.notifyAdapterDataChanged();
                ((AppShopCategoryEntity) categories.get(position)).setType(1);
                categoryAdapter.notifyDataSetChanged();
                binding.instoreCondition.nearbyTitleView.setVisibility(View.GONE);
                // The same title goes to the adapter so the in-list copy of the filter bar matches
                // the pinned one.
                homeAdapter.setCategoryTitle(titleValue);
                binding.autorefreshLayout.notifyAdapterDataChanged();

                // During a load the new choice is shown but not requested. The panel also stays
                // open, because resetFilterViews is skipped.
                if (loading) return;
                needRefresh = true;
                loadFirstPage();
                resetFilterViews();
            }
        });
    }

    /**
     * Sub-category counterpart of initCategoryList, bound to the right-hand list. It needs
     * subCategories to have been filled by the category reply.
     */
    private void initSubCategoryList() {
        subCategoryAdapter = new AppShopCategoryAdapter(mContext, subCategories);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(mContext);
        rightLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.instoreCondition.lbsRv.setLayoutManager(rightLayoutManager);
        binding.instoreCondition.lbsRv.setAdapter(subCategoryAdapter);

        subCategoryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position > subCategories.size() - 1) {
                    return;
                }
                if (subCategoryId == ((AppShopCategoryEntity) subCategories.get(position)).getId()) {
                    return;
                }

                if (subCategoryId > 0) {
                    for (AppShopCategoryEntity e : (List<AppShopCategoryEntity>) subCategories) {
                        if (e.getId() == subCategoryId) {
                            e.setType(0);
                            break;
                        }
                    }
                }
                if (categoryId >= 0) {
                    for (AppShopCategoryEntity e : (List<AppShopCategoryEntity>) categories) {
                        if (e.getId() == categoryId) {
                            e.setType(0);
                            break;
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                }

                subCategoryId = ((AppShopCategoryEntity) subCategories.get(position)).getId();
                // Uses -1 rather than 0 so that no distance entry matches; 0 would mean the first
                // distance entry.
                categoryId = -1;
                String subCategoryTitle = ((AppShopCategoryEntity) subCategories.get(position)).getTitle();
                binding.instoreCondition.tvDistance.setText(subCategoryTitle);
                homeAdapter.setCategoryTitle(subCategoryTitle);
                binding.autorefreshLayout.notifyAdapterDataChanged();
                ((AppShopCategoryEntity) subCategories.get(position)).setType(1);
                subCategoryAdapter.notifyDataSetChanged();
                // The right-hand placeholder title hides once an entry is chosen.
                binding.instoreCondition.lbsTitleView.setVisibility(View.GONE);

                if (loading) return;
                needRefresh = true;
                loadFirstPage();
                resetFilterViews();
            }
        });
        // Marks the adapter as built; showPeldaLinList checks this flag.
        categoryLoaded = true;
    }

    /**
     * Switches the in-store type tab; picking the current tab again returns at once. Otherwise the
     * list jumps to the merchant filter row, the chosen tab's label turns bold and shows its
     * marker, the adapter learns the tab, and page 0 reloads unless a load is running.
     */
    private void switchTab(String tabId) {
        if (tabId.equals(selectedTabType)) return;
        selectedTabType = tabId;

        binding.autorefreshLayout.scrollToPositionAt(merchantIndex);

        binding.instoreCondition.type1Tv.setTypeface(null, selectedTabType.equals("1") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type2Tv.setTypeface(null, selectedTabType.equals("2") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type3Tv.setTypeface(null, selectedTabType.equals("3") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type1ChosenTv.setVisibility(selectedTabType.equals("1") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type2ChosenTv.setVisibility(selectedTabType.equals("2") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type3ChosenTv.setVisibility(selectedTabType.equals("3") ? View.VISIBLE : View.GONE);

        String sortLabel = "";
        if (selectedTabType.equals("1")) {
            sortLabel = "";
        } else if (selectedTabType.equals("2")) {
            sortLabel = "";
        } else if (selectedTabType.equals("3")) {
            sortLabel = "";
        }
        binding.instoreCondition.tvOrder.setText(sortLabel);
        homeAdapter.setSelectedTabType(selectedTabType);
        binding.autorefreshLayout.notifyAdapterDataChanged();

        if (loading) return;
        needRefresh = true;
        loadFirstPage();
        resetFilterViews();
    }

    /**
     * Syncs the pinned takeaway filter bar with the current choices. The filter label shows a
     * badge of extraCount + sortTemps.size(). For example, two chosen items with one delivery
     * filter give a badge of 3, while 0 and 0 hide the badge and restore the plain style.
     */
    private void refreshFilterViews() {
        if (sortTemps.size() <= 0 && extraCount <= 0) {
            binding.takeaway.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.takeaway.takeawayScreenInfoTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.takeaway.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        } else {
            binding.takeaway.takeawayScreenInfoTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.takeaway.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.takeaway.takeawayScreenNumTv.setText((extraCount + sortTemps.size()) + "");
            binding.takeaway.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        }

        // 5 和 4 分别对应配送和销量排序，不在综合排序标签上显示
        if (filterType != 5 && filterType != 4) {
            // For other sort values the comprehensive label shows that value's label in bold. For
            // 4 and 5 it falls back to label 0 in normal weight, and the matching button is bolded
            // below instead.
            binding.takeaway.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(filterType));
            binding.takeaway.takeawayScreenComprehensiveTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.takeaway.takeawayScreenComprehensiveTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.takeaway.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));
        }

        if (filterType == 5) {
            binding.takeaway.takeawayScreenDispatchingTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.takeaway.takeawayScreenDispatchingTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (filterType == 4) {
            binding.takeaway.takeawayScreenSalesTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.takeaway.takeawayScreenSalesTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Pushes the same count and sort type into the adapter and redraws the row at
        // merchantIndex, so the in-list filter bar matches.
        homeAdapter.updateCounts(extraCount + sortTemps.size(), filterType);
        binding.autorefreshLayout.notifyItemChangedAt(merchantIndex);
    }

    /**
     * Handles taps on the distance header. If the panel is closed, it opens full height on the
     * distance section. If it is open on the order section, it switches to distance. If it is open
     * on distance, it closes. The first opening or switch builds the distance list lazily.
     */
    private void toggleSortPanel() {
        if (binding.instoreCondition.getRoot().getVisibility() == View.GONE) {
            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
        }

        // A hidden mainLl means the panel is closed; after resetFilterViews the root may be
        // visible but collapsed.
        if (binding.instoreCondition.mainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams root_params = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
            root_params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.instoreCondition.getRoot().setLayoutParams(root_params);

            binding.instoreCondition.mainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.orderOptionLl.setVisibility(View.GONE);
            // Gives the distance area a minimum height of 370 dp, converted to pixels.
            binding.instoreCondition.distanceChildLl.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 370));
            binding.instoreCondition.distanceMainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.optionMainLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up),
                    null
            );
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down),
                    null
            );
        } else {
            if (binding.instoreCondition.distanceMainLl.getVisibility() == View.GONE) {
                binding.instoreCondition.orderOptionLl.setVisibility(View.GONE);
                binding.instoreCondition.distanceChildLl.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 370));
                binding.instoreCondition.distanceMainLl.setVisibility(View.VISIBLE);
                binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
                binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
                binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up),
                        null
                );
                binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down),
                        null
                );
                if (!sortLoaded) {
                    initCategories();
                    sortLoaded = true;
                }
                // Returns after its own lazy build, so the build below does not run twice.
                return;
            }
            // The distance section is already showing, so this tap closes the panel.
            resetFilterViews();
        }
        if (!sortLoaded) {
            initCategories();
            sortLoaded = true;
        }
    }

    /**
     * Shows the distance list and hides the sub-category list. The left placeholder title appears
     * only while a sub-category is chosen, because then no distance entry is checked.
     */
    private void showShopList() {
        binding.instoreCondition.distanceRv.setVisibility(View.VISIBLE);
        binding.instoreCondition.lbsRv.setVisibility(View.GONE);
        binding.instoreCondition.lbsTitleView.setVisibility(View.GONE);
        binding.instoreCondition.nearbyTitleView.setVisibility(subCategoryId != 0 ? View.VISIBLE : View.GONE);

// 更新左 tab 背景颜色
        binding.instoreCondition.nearbyTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
// 更新右 tab 背景颜色（灰色）
        binding.instoreCondition.lbsTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));

// 左 tab 文字加粗
        binding.instoreCondition.nearbyTitleTv.setTypeface(null, Typeface.BOLD);
// 右 tab 文字普通
        binding.instoreCondition.lbsTitleTv.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Shows the home popup when the home result carries coupons, notice ads or image ads. It opens
     * when the coupon list is non-empty, or when either ad list is non-null and non-empty. A null
     * coupon list with both ad lists empty returns early.
     */
    private void showCouponDialog() {
        if (homeData != null) {
            List coupons = (List) this.mUserPreference.readObject("APP_COUPON_MESSAGE_KEY");
            List<CouponPackageBean> couponList = this.homeData.getCoupons();
            if (couponList == null && this.homeData.getNoticeAdEntityList().size() <= 0 && this.homeData.getIndexImageAdEntityList().size() <= 0)
                return;
            boolean couponValid = couponList != null && couponList.size() > 0
                    || this.homeData.getNoticeAdEntityList() != null && (this.homeData.getNoticeAdEntityList() == null || this.homeData.getNoticeAdEntityList().size() > 0)
                    || this.homeData.getIndexImageAdEntityList() != null && (this.homeData.getIndexImageAdEntityList() == null || this.homeData.getIndexImageAdEntityList().size() > 0);
            if (couponValid) {
                new HomeGroupPopupDialog(this.mActivity, this.homeData.getNoticeAdEntityList(), couponList, this.homeData.getIndexImageAdEntityList()).show();
            }
        }
    }

    /**
     * Right-hand tab of the in-store panel. On the first visit there are no sub-categories yet, so
     * it shows a progress dialog and requests them, and the category reply builds the list. If the
     * list is loaded but its adapter isn't built, it is built here.
     */
    private void showPeldaLinList() {
        binding.instoreCondition.distanceRv.setVisibility(View.GONE);
        binding.instoreCondition.lbsRv.setVisibility(View.VISIBLE);
        boolean isLeftEmpty = subCategoryId == 0;
        // The placeholder title shows while no sub-category is chosen.
        binding.instoreCondition.lbsTitleView.setVisibility(isLeftEmpty ? View.VISIBLE : View.GONE);
        binding.instoreCondition.nearbyTitleView.setVisibility(View.GONE);

        // 更新左 tab 背景颜色
        binding.instoreCondition.nearbyTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        // 更新右 tab 背景颜色
        binding.instoreCondition.lbsTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // 左 tab 文字普通
        binding.instoreCondition.nearbyTitleTv.setTypeface(null, Typeface.NORMAL);
        // 右 tab 文字加粗
        binding.instoreCondition.lbsTitleTv.setTypeface(null, Typeface.BOLD);

        if (subCategories == null) {
            showProgressDialog();
            PeldaLinHelper.getLbs(this);
        } else if (!categoryLoaded) {
            initSubCategoryList();
        }
    }

    /**
     * Handles taps on the order header, mirroring toggleSortPanel. It opens the panel on the order
     * section, switches to it from distance, or closes the panel when it is already open there. No
     * lazy build is needed here.
     */
    private void togglePeldaLinPanel() {
        if (binding.instoreCondition.getRoot().getVisibility() == View.GONE) {
            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.instoreCondition.mainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams root_params = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
            root_params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.instoreCondition.getRoot().setLayoutParams(root_params);
            binding.instoreCondition.mainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.orderOptionLl.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 370));
            binding.instoreCondition.orderOptionLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.GONE);
            binding.instoreCondition.optionMainLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down),
                    null
            );
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up),
                    null
            );
        } else {
            if (binding.instoreCondition.orderOptionLl.getVisibility() == View.GONE) {
                binding.instoreCondition.orderOptionLl.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 370));
                binding.instoreCondition.orderOptionLl.setVisibility(View.VISIBLE);
                binding.instoreCondition.distanceMainLl.setVisibility(View.GONE);
                binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
                binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
                binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down),
                        null
                );
                binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up),
                        null
                );
            } else {
                resetFilterViews();
            }
        }
    }

    /**
     * onScrolled calls this only while scrolling down with no load running. It acts when the last
     * visible row is the product list header or the tab header. With location permission it loads
     * page 0. Without it, old placeholders are replaced by a fresh pair: a no-result hint with
     * count 0 and a spacer half the screen height, which is 1000 px on a 2000 px screen.
     */
    public final void checkProductListVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // Rows past the end of the template list are ignored.
            if (lastVisible <= homeData.getHomeTmpLatesList().size() - 1) {
                int lastType = homeData.getHomeTmpLatesList().get(lastVisible).getIndexType();
                if (lastType == TemplateType.ProductListHeader.getCode()
                        || lastType == TemplateType.ProductListTabHeader.getCode()) {
                    if (PermissionUtils.hasLocationPermission(getActivity())) {
                        filterActive = false;
                        loadFirstPage();
                    } else {
                        List list = homeData.getHomeTmpLatesList();
                        if (list != null) {
                            // Matches are collected first and removed in a second loop; removing
                            // inside the index loop would shift later items and skip some.
                            List removeList = new ArrayList();
                            for (int i3 = 0; i3 < list.size(); ++i3) {
                                AppHomeTemplatesEntity templatesEntity = (AppHomeTemplatesEntity) list.get(i3);
                                if (templatesEntity.getIndexType() == TemplateType.OherNoSearchReuslt.getCode() || templatesEntity.getIndexType() == TemplateType.TakeAwayEmpty.getCode()) {
                                    removeList.add(templatesEntity);
                                }
                            }
                            for (AppHomeTemplatesEntity entity : (List<AppHomeTemplatesEntity>) removeList) {
                                list.remove(entity);
                            }
                        }

                        AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                        empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                        AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                        hint.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                        hint.setCnt(0);
                        // The hint goes in first and the spacer last, so the spacer pads below it.
                        homeData.getHomeTmpLatesList().add(hint);
                        empty.setCnt(BaseApplication.screenHeight / 2);
                        homeData.getHomeTmpLatesList().add(empty);
                        // Without permission nothing more can load, so the footer switches to
                        // no-more.
                        binding.autorefreshLayout.showNoMoreData();
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    }
                }
            }
        }
    }

    /**
     * Same two outcomes as checkProductListVisible, without the visibility test: reload page 0
     * when permission is granted, otherwise swap in the no-result hint and the half-screen spacer.
     * onScrolled calls it once, guarded by scrollEventCount.
     */
    public final void addEmptyTemplate() {
        Log.i("test", "dispatchNetResponse: 0");
        if (PermissionUtils.hasLocationPermission(getActivity())) {
            filterActive = false;
            loadFirstPage();
        } else {
            List list = homeData.getHomeTmpLatesList();
            if (list != null) {
                List removeList = new ArrayList();
                for (int i2 = 0; i2 < list.size(); ++i2) {
                    AppHomeTemplatesEntity entity = (AppHomeTemplatesEntity) list.get(i2);
                    if (entity.getIndexType() == TemplateType.OherNoSearchReuslt.getCode() || entity.getIndexType() == TemplateType.TakeAwayEmpty.getCode()) {
                        removeList.add(entity);
                    }
                }
                for (AppHomeTemplatesEntity entityx : (List<AppHomeTemplatesEntity>) removeList) {
                    list.remove(entityx);
                }
            }

            AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
            empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
            AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
            hint.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
            hint.setCnt(0);
            homeData.getHomeTmpLatesList().add(hint);
            empty.setCnt(BaseApplication.screenHeight / 2);
            homeData.getHomeTmpLatesList().add(empty);
            binding.autorefreshLayout.showNoMoreData();
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Builds the home list from the application's current home result and wires every list
     * callback. Pull-to-refresh runs it again, so each call creates a new adapter and replaces the
     * listeners. The template indices are found before the listeners that read them, and the
     * adapter exists before the location and refresh setup that use it.
     */
    private void initRecycleView() {
        // A listener, even an empty one, makes the panel root clickable, so taps on its dimmed
        // area stop there instead of reaching the list below.
        binding.instoreCondition.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        homeData = mAppcation.getHomeResult();
        List list = homeData.getHomeTmpLatesList();
        newsCache.clear();
        if (homeData != null && homeData.getmNewsTypes() != null && homeData.getmNewsTypes().size() > 0) {
            List newsList = new ArrayList();
            newsList.addAll(homeData.getmNewsList());
            // Seeds the cache with the first channel's articles as a copy, so later clears of the
            // shared list don't empty the cache.
            newsCache.put(homeData.getmNewsTypes().get(0).channelId, newsList);
        }
        list = homeData.getHomeTmpLatesList();
        if (list != null) {
            // For each of the four special templates the last matching position wins; a template
            // that is missing leaves its index at the previous value.
            for (int i = 0; i < list.size(); ++i) {
                AppHomeTemplatesEntity entity = (AppHomeTemplatesEntity) list.get(i);
                if (entity.getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                    merchantIndex = i;
                } else if (entity.getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                    dayIndex = i;
                } else if (entity.getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                    tabHeaderIndex = i;
                } else if (entity.getIndexType() == TemplateType.ProductListHeader.getCode()) {
                    productHeaderIndex = i;
                }
            }
        }

        // Both pinned bars start hidden; onScrolled shows them when their template scrolls under
        // the top.
        binding.takeaway.getRoot().setVisibility(View.GONE);
        binding.instoreCondition.getRoot().setVisibility(View.GONE);
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setBackgroundResource(R.color.transparent);
        updateLoadMoreLabel();
        // The adapter gets the home result's own template list, so the in-place edits made in the
        // reply handlers appear after a notify.
        homeAdapter = new TakeAwayHomeAdapter(binding.autorefreshLayout, mContext, this.homeData, this.homeData.getHomeTmpLatesList(), this.getChildFragmentManager());
        binding.autorefreshLayout.setAdapter(homeAdapter);
        homeAdapter.setLoadMoreListener(new TakeAwayHomeAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Mode 2 means that if permission is denied, the footer is left as it is rather
                // than switched to no-more.
                HomeFragment3.this.requestLocationPermission(2);
            }
        });
        homeAdapter.setHomeCategoryListener(new TakeAwayHomeAdapter.HomeCategoryListener() {
            @Override
            public void onCategoryClick(int position) {
                // Switches to the news channel at position; tapping the chosen channel again does
                // nothing. Otherwise the chosen flag moves. A cached channel swaps its articles
                // into the shared list at once, while an uncached one shows a progress dialog and
                // requests its articles from the first page, using the home result's article
                // count.
                if (homeData != null && homeData.getmNewsTypes() != null && homeData.getmNewsTypes().size() > 0) {
                    NewsChannelBean category = homeData.getmNewsTypes().get(position);
                    if (category.chosen) {
                        return;
                    }
                    for (NewsChannelBean e : homeData.getmNewsTypes()) {
                        if (e.chosen) {
                            e.chosen = false;
                            break;
                        }
                    }
                    category.chosen = true;
                    if (HomeFragment3.this.newsCache.containsKey(category.channelId)) {
                        homeData.getmNewsList().clear();
                        homeData.getmNewsList().addAll((List) HomeFragment3.this.newsCache.get(category.channelId));
                        homeAdapter.refreshData(homeData, homeData.getHomeTmpLatesList());
                        homeAdapter.notifyDataChanged();
                    } else {
                        showProgressDialog();
                        NewsRequestHelper.getNewsListData(HomeFragment3.this, category.channelId + "", 0, null, 0,
                                null, null, 0, 0, homeData.getmNewsNum(),
                                null, null, null
                        );
                    }
                }
            }
        });
        homeAdapter.setTabChangeListener(new TakeAwayHomeAdapter.TabChangeListener() {
            @Override
            public void onTabChanged(EbussinessTabTypetemEntity tab) {
                // needRefresh makes the page-0 reply scroll back to the tab header.
                HomeFragment3.this.needRefresh = true;
                HomeFragment3.this.loadFirstPage();
            }
        });
        homeAdapter.setRecordCallback(new RecordCallback() {
            @Override
            public void onProgress(int type, int adapterPosition) {
                // Shows the pinned takeaway bar, then moves the list either to the tab header,
                // attaching the sticky header into its container, or, when there is none, to the
                // row that asked. The delayed click then opens the matching control on the pinned
                // bar: 101 the filter popup, 5 delivery sort, 4 sales sort, and anything else the
                // sort popup.
                binding.takeaway.getRoot().setVisibility(View.VISIBLE);

                // A tabHeaderIndex of 0 also takes the else branch, because the test is > 0.
                if (tabHeaderIndex > 0) {
                    binding.homeItemPlistConditionsLy1.setVisibility(View.VISIBLE);
                    homeAdapter.stickyHeader.attach();
                    // The container is cleared before the header view is added; a View may have
                    // only one parent, and addView throws if it still has one.
                    binding.homeItemPlistConditionsLy1.removeAllViews();
                    binding.homeItemPlistConditionsLy1.addView(homeAdapter.stickyHeader.headerView);
                    binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderIndex, 0);
                } else {
                    binding.autorefreshLayout.scrollToPositionWithOffsetAt(adapterPosition, 0);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 101) {
                            binding.takeaway.takeawayScreenInfoLayout.performClick();
                        } else if (type == 5) {
                            binding.takeaway.takeawayScreenDispatchingTv.performClick();
                        } else if (type == 4) {
                            binding.takeaway.takeawayScreenSalesTv.performClick();
                        } else {
                            binding.takeaway.takeawayScreenComprehensiveTv.performClick();
                        }
                    }
                }, 200);
            }

            // Resets the filters of the checked tab and reloads. Tab type 1 clears the takeaway
            // filter set and the badge counts. Types 6 and 7 return the in-store panel to the
            // first distance entry with no sub-category and empty titles. Other types only reload.
            @Override
            public void onCancel() {
                int tabType = 0;
                if ((homeData.getSelTmpentity()) != null && homeData.getSelTmpentity().getTab_list() != null && !homeData.getSelTmpentity().getTab_list().isEmpty()) {
                    for (EbussinessTabTypetemEntity ebussinessTabTypetemEntity : homeData.getSelTmpentity().getTab_list()) {
                        if (ebussinessTabTypetemEntity.isIscheck()) {
                            tabType = ebussinessTabTypetemEntity.getTab_type();
                            break;
                        }
                    }
                }
                if (tabType == 1) {
                    sortTemps.clear();
                    deliveryFilter = 0;
                    serviceFilter = 0;
                    extraCount = 0;
                    refreshFilterViews();
                } else if (tabType == 6 || tabType == 7) {
                    subCategoryId = 0;
                    categoryId = 0;
                    showShopList();
                    // All entries are unchecked, then index 0 (the id-0 entry matching categoryId
                    // 0) is checked.
                    for (AppShopCategoryEntity entity : (List<AppShopCategoryEntity>) categories) {
                        entity.setType(0);
                    }
                    ((AppShopCategoryEntity) categories.get(0)).setType(1);
                    categoryAdapter.notifyDataSetChanged();
                    for (AppShopCategoryEntity entity : (List<AppShopCategoryEntity>) subCategories) {
                        entity.setType(0);
                    }
                    subCategoryAdapter.notifyDataSetChanged();
                    binding.instoreCondition.tvDistance.setText("");
                    homeAdapter.setCategoryTitle("");
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }

                loadFirstPage();
            }
        });
        homeAdapter.setScreenTypeListener(new TakeAwayHomeAdapter.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int screenType) {
                // 3 toggles the distance section and 4 the order section; other values do nothing.
                if (screenType == 3) {
                    toggleSortPanel();
                } else if (screenType == 4) {
                    togglePeldaLinPanel();
                }

            }
        });

        // Chooses the coordinates the adapter starts with. With an empty or blank disagree_tpl_id
        // and a current app, the last device location is used if one exists. Otherwise they come
        // from the home result's about block, whose latitude and longitude strings must parse as
        // numbers, since Double.parseDouble throws on anything else.
        SharedPreferences appPref = getActivity().getSharedPreferences("OneCity", Context.MODE_PRIVATE);
        String disagree_tpl_id = appPref.getString("disagree_tpl_id", "");
        if (TextTimeUtils.isBlankString(disagree_tpl_id) && !UploadPaths.isAppOutdated()) {
            LocationEntity locationEntity = LocationUtils.getLastLocation();
            if (locationEntity != null) {
                homeAdapter.setLocationEnabled(true);
                homeAdapter.setLatitude(locationEntity.getLat());
                homeAdapter.setLongitude(locationEntity.getLng());
            } else if (UploadPaths.isAppOutdated()) {
                if (homeData != null && homeData.getAbout() != null) {
                    homeAdapter.setLatitude(Double.parseDouble(homeData.getAbout().latitude));
                    homeAdapter.setLongitude(Double.parseDouble(homeData.getAbout().longitude));
                }
            }
        } else if (homeData != null && homeData.getAbout() != null) {
            homeAdapter.setLatitude(Double.parseDouble(homeData.getAbout().latitude));
            homeAdapter.setLongitude(Double.parseDouble(homeData.getAbout().longitude));
        }
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the load flag, the page and all four caches. After 1 s it
                // decides between a full rebuild and just stopping the spinner.
                loading = false;
                pageNo = 0;
                outShopMap.clear();
                shopCache.clear();
                instoreMap.clear();
                productCache.clear();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be gone by the time the delayed task runs.
                        if (binding != null && binding.autorefreshLayout != null) {
                            RecyclerView.LayoutManager rvSrcLayoutManager = binding.autorefreshLayout.getRecyclerView().getLayoutManager();
                            if (rvSrcLayoutManager instanceof LinearLayoutManager) {
                                int lastVisiblePos = ((LinearLayoutManager) rvSrcLayoutManager).findLastVisibleItemPosition();
                                // Does a full rebuild (initRecycleView plus the system-info
                                // request) unless the product header exists, is on screen and no
                                // placeholder was added yet. Example: header at 5, last visible
                                // row 8, scrollEventCount 0 leads only to finishLoading.
                                if (productHeaderIndex < 0 || lastVisiblePos < productHeaderIndex || scrollEventCount != 0) {
                                    initRecycleView();
                                    loadData();
                                } else {
                                    binding.autorefreshLayout.finishLoading();
                                }
                            }
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Load-more acts only after a page with 10 or more items has set pageNo above 0.
                // loadRecommendPage returns false only for a negative page, so no-more is shown
                // from here only in that case.
                if (pageNo > 0) {
                    if (!HomeFragment3.this.loadRecommendPage(HomeFragment3.this.pageNo)) {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                }

            }
        });
        // The header bar starts transparent and fades in as the list scrolls.
        binding.homeBgHeadBar.setAlpha(0.0f);
        headerHeight = 0;
        // Banner height: the width is the screen width minus 60 dp with several ads, or minus 20
        // dp otherwise. It is scaled by the configured height/width, or by 340/640 when no valid
        // size is set, and 10 dp is added. Example at 3x density, 1080 px wide, several ads, no
        // size: (1080 − 180) × 340 / 640 = 478, plus 30 gives 508.
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        if (homeData.getmAdvList() != null && homeData.getmAdvList().size() > 1) {
            AdTplSizeEntity sizeEntity = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            if (sizeEntity == null || sizeEntity.getHeight() <= 0 || sizeEntity.getWidth() <= 0) {
                headerHeight = (int) ((screenWidth - NavigationBarUtils.dpToPx(mContext, 60)) * 340.0 / 640.0);
            } else {
                // The integer math multiplies before dividing, so the ratio isn't truncated first;
                // e.g. 900 × 300 / 750 = 360.
                headerHeight = (screenWidth - NavigationBarUtils.dpToPx(mContext, 60)) * sizeEntity.getHeight() / sizeEntity.getWidth();
            }
        } else {
            AdTplSizeEntity sizeEntity = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            if (sizeEntity == null || sizeEntity.getHeight() <= 0 || sizeEntity.getWidth() <= 0) {
                headerHeight = (int) ((screenWidth - NavigationBarUtils.dpToPx(mContext, 20)) * 340.0 / 640.0);
            } else {
                headerHeight = (screenWidth - NavigationBarUtils.dpToPx(mContext, 20)) * sizeEntity.getHeight() / sizeEntity.getWidth();
            }
        }
        headerHeight += NavigationBarUtils.dpToPx(mContext, 10);
        binding.homeBgHeadBar.getLayoutParams().height = headerHeight;
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the scroll state on to the adapter.
                homeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY is a running sum of dy since the last movieToTop.
                scrollY += dy;
                // The back-to-top button shows once the sum passes scrollThreshold.
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // Fade: alpha = scrollY / headerHeight, snapped to 1 above 0.95. With headerHeight
                // 508, scrollY 254 gives 0.5, and 490 gives about 0.965, which is shown as 1.
                if (homeData.getTop_template() == topTemplateType) {
                    if (HomeFragment3.this.scrollY <= headerHeight) {
                        float alpha = HomeFragment3.this.scrollY / (float) headerHeight;
                        binding.homeBgHeadBar.setAlpha(alpha > 0.95f ? 1.0f : alpha);
                    } else {
                        binding.homeBgHeadBar.setAlpha(1.0f);
                    }
                }

                // Pinned-bar logic, first match wins: tab header, then merchant filter, then
                // in-store filter. The first laid-out child's tag is read as its list position, or
                // -1 without a tag. Above the anchor the bars hide and the sticky header detaches;
                // at or past it the bars show and the header attaches.
                if (tabHeaderIndex >= 0 && HomeFragment3.this.homeAdapter.stickyHeader != null) {
                    int startPosition = -1;
                    if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                        startPosition = (Integer) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    }
                    if (startPosition < tabHeaderIndex) {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.GONE);
                        if (merchantIndex > 0) {
                            binding.takeaway.getRoot().setVisibility(View.GONE);
                        }
                        if (dayIndex > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.GONE);
                        }
                        binding.homeItemPlistConditionsLy1.removeAllViews();
                        homeAdapter.stickyHeader.detach();
                    } else {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.VISIBLE);
                        if (merchantIndex > 0) {
                            binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                        }
                        if (dayIndex > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                        }
                        homeAdapter.stickyHeader.attach();
                        // Cleared first because the header view may still sit in this container
                        // from the previous scroll event.
                        binding.homeItemPlistConditionsLy1.removeAllViews();
                        binding.homeItemPlistConditionsLy1.addView(homeAdapter.stickyHeader.headerView);
                    }
                    if (startPosition < tabHeaderIndex || tabHeaderIndex < 0) {
                        if (startPosition == tabHeaderIndex && HomeFragment3.this.scrollY != 0) {
                            binding.homeItemPlistConditionsLy1.setVisibility(View.VISIBLE);
                            if (merchantIndex > 0) {
                                binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                            }
                            if (dayIndex > 0) {
                                binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                            }
                            homeAdapter.stickyHeader.attach();
                            binding.homeItemPlistConditionsLy1.addView(homeAdapter.stickyHeader.headerView);
                        } else {
                            binding.homeItemPlistConditionsLy1.setVisibility(View.GONE);
                            if (merchantIndex > 0) {
                                binding.takeaway.getRoot().setVisibility(View.GONE);
                            }
                            if (dayIndex > 0) {
                                binding.instoreCondition.getRoot().setVisibility(View.GONE);
                            }
                            binding.homeItemPlistConditionsLy1.removeAllViews();
                            homeAdapter.stickyHeader.detach();
                        }
                    } else {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.VISIBLE);
                        if (merchantIndex > 0) {
                            binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                        }
                        if (dayIndex > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                        }
                        homeAdapter.stickyHeader.attach();
                        binding.homeItemPlistConditionsLy1.removeAllViews();
                        binding.homeItemPlistConditionsLy1.addView(homeAdapter.stickyHeader.headerView);
                    }
                    // A downward scroll with no load running checks whether to start the product
                    // list.
                    if (dy > 0 && !loading) {
                        HomeFragment3.this.checkProductListVisible(recyclerView);
                    }
                } else if (merchantIndex >= 0) {
                    // Only the takeaway filter bar pins here.
                    int startPosition = -1;
                    if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                        startPosition = (Integer) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    }
                    if (startPosition < merchantIndex) {
                        binding.takeaway.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                    }
                    if (startPosition < merchantIndex || merchantIndex < 0) {
                        if (startPosition == merchantIndex && HomeFragment3.this.scrollY != 0) {
                            binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            binding.takeaway.getRoot().setVisibility(View.GONE);
                        }
                    } else {
                        binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                    }
                    if (dy > 0 && !loading) {
                        HomeFragment3.this.checkProductListVisible(recyclerView);
                    }
                } else if (dayIndex >= 0) {
                    // Only the in-store filter bar pins here.
                    int startPosition = -1;
                    if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                        startPosition = (Integer) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    }
                    if (startPosition < dayIndex) {
                        binding.instoreCondition.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                    }
                    if (startPosition < dayIndex || dayIndex < 0) {
                        if (startPosition == dayIndex && HomeFragment3.this.scrollY != 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            binding.instoreCondition.getRoot().setVisibility(View.GONE);
                        }
                    } else {
                        binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                    }
                    if (dy > 0 && !loading) {
                        HomeFragment3.this.checkProductListVisible(recyclerView);
                    }
                } else if (dy > 0 && !loading) {
                    HomeFragment3.this.checkProductListVisible(recyclerView);
                }
                // Without either header there is no list to load, so the footer reads no-more.
                // Otherwise, the first time the last visible row reaches the product header (or
                // else the tab header), addEmptyTemplate runs and scrollEventCount rises to 1, so
                // it doesn't repeat. Example: header 6, last visible row 7, count 0 gives one
                // call.
                if (productHeaderIndex < 0 && tabHeaderIndex < 0) {
                    binding.autorefreshLayout.showNoMoreData();
                } else {
                    Log.i("test", "dispatchNetResponse: 0");
                    RecyclerView.LayoutManager rvSrcLayoutManager = recyclerView.getLayoutManager();
                    if (rvSrcLayoutManager instanceof LinearLayoutManager) {
                        int lastVisiblePos = ((LinearLayoutManager) rvSrcLayoutManager).findLastVisibleItemPosition();
                        if (productHeaderIndex >= 0 && lastVisiblePos >= productHeaderIndex) {
                            if (scrollEventCount == 0) {
                                HomeFragment3.this.addEmptyTemplate();
                                ++HomeFragment3.this.scrollEventCount;
                            }
                        } else if (tabHeaderIndex >= 0 && lastVisiblePos >= tabHeaderIndex
                                && scrollEventCount == 0) {
                            HomeFragment3.this.addEmptyTemplate();
                            ++HomeFragment3.this.scrollEventCount;
                        }
                    }
                }
            }
        });

        // Runs after the adapter exists, because the filter-bar sync and the phone check use it
        // and homeData.
        this.updateLoadStatus();
        this.refreshFilterViews();
        this.checkPhoneChange();
    }


    /**
     * When the home result flags a phone change and a user is logged in, the user is signed out
     * everywhere. The flag is cleared and the home result saved first, so the cached copy won't
     * trigger this again. Then user data, the login bean and the analytics session are cleared,
     * the exit dialog is shown if the activity is known, the two share platforms are logged out,
     * and chat is logged out if logged in.
     */
    public final void checkPhoneChange() {
        LoginBean loginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        if (homeData.getPhone_change() == 1 && loginBean != null) {
            homeData.setPhone_change(0);
            mPlateformPreference.saveObject(homeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
            mUserPreference.clearUserData();
            mAppcation.setLoginBean(null);
            AnalyticsUtil.clearSession();
            if (mainActivity != null) {
                mainActivity.showLoginExitDialog(null);
            }
            ShareHelper.getInstance().logout(Wechat.NAME);
            ShareHelper.getInstance().logout(QQ.NAME);
            if (ChatManager.getInstance().isLoggedIn()) {
                ChatManager.getInstance().logout(null);
            }
        }
    }

    /**
     * Requests system info with the app store id, the saved disagree_tpl_id (empty if none) and
     * the user id, which is empty when no one is logged in.
     */
    private void loadData() {
        SharedPreferences appPref = this.getActivity().getSharedPreferences("OneCity", Context.MODE_PRIVATE);
        String disagree_tpl_id = appPref.getString("disagree_tpl_id", "");
        LoginBean loginBean = (LoginBean) this.mUserPreference.readObject("APP_USER_KEY");
        RemoteRequestHelper.getSystemInfo(this, "" + this.appStoreId, disagree_tpl_id, loginBean != null ? loginBean.id : "");
    }

    /**
     * Zeroing scrollY hides the back-to-top button and restarts the header fade on the next
     * scroll.
     */
    private void movieToTop() {
        binding.autorefreshLayout.scrollToPositionAt(0);
        this.scrollY = 0;
    }

    /**
     * Chooses the load-more footer text. The local list named homeData holds getmHomeTemplates(),
     * not the field. The merchants-coming text appears only when a ProductList template with
     * dataType 1 exists and the outshop list is non-empty; otherwise the no-more text is used.
     */
    public final void updateLoadMoreLabel() {
        if (binding != null && binding.autorefreshLayout != null) {
            List homeData = this.homeData.getmHomeTemplates();
            boolean moreCompanies = false;
            if (homeData != null && !homeData.isEmpty()) {
                Iterator iterator = homeData.iterator();

                while (iterator.hasNext()) {
                    AppHomeTemplatesEntity entity = (AppHomeTemplatesEntity) iterator.next();
                    if (TemplateType.fromCode(entity.getIndexType()) == TemplateType.ProductList
                            && entity.getDataType() == 1
                            && this.homeData.getOutshopList() != null
                            && !this.homeData.getOutshopList().isEmpty()) {
                        moreCompanies = true;
                        break;
                    }
                }
            }

            binding.autorefreshLayout.setLoadMoreFinishLabel(moreCompanies ? "更多商家接入中，敬请期待。" : "没有更多内容了");
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the binding's root becomes the fragment's view.
        this.binding = NewHomeTabBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    /**
     * Setup before the widgets: colors, empty caches, the scroll threshold, the broadcast filter
     * and the news cache seed, then EventBus registration, which onDestroyView undoes.
     */
    @Override
    public void initData() {
        this.mainActivity = (MainActivity) this.getActivity();
        this.colorBg = Color.parseColor("#FFFFFF");
        this.colorNormal = Color.parseColor("#999999");
        this.colorChecked = Color.parseColor("#333333");
        this.homeData = this.mAppcation.getHomeResult();
        this.outShopMap = new LinkedHashMap();
        this.instoreMap = new LinkedHashMap();
        this.productCache = new LinkedHashMap();
        this.sortTemps = new ArrayList();
        this.scrollThreshold = (int) ((double) NavigationBarUtils.getScreenHeight(this.mContext) * 1.5D);
        this.broadcastFilter = this.buildIntentFilter();
        this.newsCache = new LinkedHashMap();
        if (this.homeData != null && this.homeData.getmNewsTypes() != null && this.homeData.getmNewsTypes().size() > 0) {
            List recommendTypeList = new ArrayList();
            recommendTypeList.addAll(this.homeData.getmNewsList());
            this.newsCache.put(this.homeData.getmNewsTypes().get(0).channelId, recommendTypeList);
        }

        EventBus.getDefault().register(this);
        // Seeds outShopMap with the cached takeaway shops, keyed by id.
        if (this.homeData.getOutshopList() != null && this.homeData.getOutshopList().size() > 0) {
            for (TakeAwayOutShopBean takeAwayOutShopBean : this.homeData.getOutshopList()) {
                this.outShopMap.put(takeAwayOutShopBean.id, takeAwayOutShopBean);
            }
        }

        if (this.homeData.getmRecommendProductList() != null && this.homeData.getmRecommendProductList().size() > 0) {
            for (AppRecommendProductEntity recommendProductEntity : this.homeData.getmRecommendProductList()) {
                // Recommended product ids go in with null values, so only their presence as keys
                // is recorded.
                this.outShopMap.put(String.valueOf(recommendProductEntity.getId()), null);
            }
        }

        try {
            // Flag 128 is PackageManager.GET_META_DATA. Any failure, including a missing meta-data
            // bundle, is logged and leaves appStoreId at 0.
            ApplicationInfo appInfo = this.mActivity.getPackageManager().getApplicationInfo(this.mActivity.getPackageName(), 128);
            this.appStoreId = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception exception) {
            Logger.logError(exception.toString());
        }

        // Resets the agreeFlag preference to 0 on each setup.
        mContext.getSharedPreferences("agree", Context.MODE_PRIVATE).edit().putInt("agreeFlag", 0).apply();
    }

    /**
     * Wires the view. It makes sure homeData is set, reseeds the news cache, applies the grayscale
     * mode and builds the list. It then hooks up clicks and asks for nearby schools when a last
     * location exists and the feature switch is on.
     */
    @Override
    public void initWidget(View root) {
        if (this.homeData == null) {
            this.homeData = this.mAppcation.getHomeResult();
        }

        this.newsCache.clear();
        if (this.homeData != null && this.homeData.getmNewsTypes() != null && this.homeData.getmNewsTypes().size() > 0) {
            List recommendTypeList = new ArrayList();
            recommendTypeList.addAll(this.homeData.getmNewsList());
            this.newsCache.put(this.homeData.getmNewsTypes().get(0).channelId, recommendTypeList);
        }

        if (this.mAppcation.getHomeResult() != null && this.mAppcation.getHomeResult().getAbout() != null) {
            if (this.mAppcation.getHomeResult().getAbout().tpl_flag == 2) {
                // tpl_flag 2 turns the window grayscale and 0 restores full color; other values
                // leave it as it is.
                this.applySaturation(0);
            } else if (this.mAppcation.getHomeResult().getAbout().tpl_flag == 0) {
                this.applySaturation(1);
            }
        }

        this.initRecycleView();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment3.this.movieToTop();
            }
        });
        // These four controls are handled by onClick below.
        binding.takeaway.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenSalesTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenInfoLayout.setOnClickListener(this);
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        if (locationEntity != null && AppConfig.enabled) {
            this.requestNearbySchools(locationEntity.getLat(), locationEntity.getLng(), locationEntity.getCity());
        }

        // Two rows of the in-store panel are hidden from the start.
        binding.instoreCondition.llInstore.setVisibility(View.GONE);
        binding.instoreCondition.llMeal.setVisibility(View.GONE);

        binding.instoreCondition.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment3.this.toggleSortPanel();
            }
        });
        binding.instoreCondition.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment3.this.togglePeldaLinPanel();
            }
        });
        binding.instoreCondition.mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilterViews();
            }
        });
        binding.instoreCondition.type1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes before the switch, because switchTab may start a reload.
                resetFilterViews();
                switchTab("1");
            }
        });
        binding.instoreCondition.type2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilterViews();
                switchTab("2");
            }
        });
        binding.instoreCondition.type3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilterViews();
                switchTab("3");
            }
        });
        binding.instoreCondition.nearbyTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopList();
            }
        });
        binding.instoreCondition.lbsTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPeldaLinList();
            }
        });
    }

    /**
     * Handles the four pinned filter-bar controls; the bar is made visible first so the popups
     * anchor on it. The sort label opens SortPopup 10 dp below the bar, and a pick sets filterType
     * and reloads page 0. Delivery and sales set 5 and 4 directly. The filter label opens
     * FilterPopup; confirming replaces the chosen items and recounts extraCount, one per non-zero
     * filter, so delivery 2 and service 0 give 1.
     */
    @Override
    public void onClick(View v) {
        binding.takeaway.getRoot().setVisibility(View.VISIBLE);
        int viewId = v.getId();
        if (viewId == R.id.takeaway_screen_comprehensive_tv) {
            filterActive = true;
            SortPopup sortPopup = new SortPopup(mContext, filterType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int type) {
                    filterType = type;
                    refreshFilterViews();
                    loadFirstPage();
                }
            });
            sortPopup.showAt(binding.takeaway.getRoot(), 0, NavigationBarUtils.dpToPx(mContext, 10));
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortArrow(false);
                }
            });
            // The arrow turns up after the popup shows, and the dismiss listener turns it back
            // down.
            updateSortArrow(true);
        } else if (viewId == R.id.takeaway_screen_dispatching_tv) {
            filterActive = true;
            filterType = 5;
            refreshFilterViews();
            loadFirstPage();
        } else if (viewId == R.id.takeaway_screen_sales_tv) {
            filterActive = true;
            filterType = 4;
            refreshFilterViews();
            loadFirstPage();
        } else if (viewId == R.id.takeaway_screen_info_layout) {
            filterActive = true;
            FilterPopup filterPopup = new FilterPopup(mContext, sortTemps, deliveryFilter, serviceFilter, new FilterPopup.ConfirmListener() {
                @Override
                public void onConfirm(List list, int delFilter, int spFilter) {
                    sortTemps = list;
                    deliveryFilter = delFilter;
                    serviceFilter = spFilter;
                    extraCount = 0;
                    if (deliveryFilter != 0) {
                        ++extraCount;
                    }
                    if (serviceFilter != 0) {
                        ++extraCount;
                    }
                    refreshFilterViews();
                    loadFirstPage();
                }
            });
            filterPopup.showAt(binding.takeaway.getRoot(), 0, NavigationBarUtils.dpToPx(mContext, 10));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumMessageEvent(String str) {
        // onLoginEvent also receives every String event. Each handler reacts only to its own
        // value, and this one compares ignoring case.
        if (str.equalsIgnoreCase(AppConfig.ForumKeys.typeUpdateAction)) {
            this.homeAdapter.setForumCategory(BaseApplication.getInstance().getHomeResult().getmForumCategory());
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // When hidden, the adapter timer stops now and resources are released 200 ms later only if
        // the fragment is still hidden, so a quick hide and show keeps them. When shown, the timer
        // restarts and the list redraws.
        if (hidden) {
            this.homeAdapter.stopTimer();
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (HomeFragment3.this.hidden) {
                        HomeFragment3.this.relaseResours();
                    }

                }
            }, 200L);
        } else {
            this.homeAdapter.startTimer();
            this.reloadResours();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String str) {
        // On the login-state event, requests the user's sign-in data, with an empty id when logged
        // out.
        if (!TextTimeUtils.isEmptyOrNull(str) && str.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            RemoteRequestHelper.getSignUserAppindex(this, BaseApplication.getInstance().getLoginBean() == null ? "" : BaseApplication.getInstance().getLoginBean().id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment's timer was already stopped in onHiddenChanged.
        if (!this.hidden) {
            this.homeAdapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Doesn't start the timer while hidden; onHiddenChanged restarts it when shown.
        if (!this.hidden) {
            this.homeAdapter.startTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignMessageEvent(SizeWrapper sizeWrapper) {
        // Size 1 triggers the same sign-in request as a login change.
        if (sizeWrapper.getSize() == 1) {
            RemoteRequestHelper.getSignUserAppindex(this, BaseApplication.getInstance().getLoginBean() == null ? "" : BaseApplication.getInstance().getLoginBean().id);
        }

    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Releases the adapter and frees image memory; skipped before the adapter exists.
        if (this.homeAdapter != null) {
            this.homeAdapter.release();
            ImageLoader.getInstance().clearMemoryCache(this.mContext);
        }

    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Does nothing; replies are handled in the overload that carries request parameters.
     */
    @Override
    public void dispatchNetResponse(String code, int requestType, String response, Object data) {
    }

    @Override
    public void dispatchNetResponseWithReqParam(String code, int requestType, String response, Object data, Object reqParam) {
        super.dispatchNetResponseWithReqParam(code, requestType, response, data, reqParam);
        // For type 3, code 500 with data adopts the new home result, resets caches, saves it, and
        // rebuilds the templates and then the skin, which ends in refreshContent. Code -2 and any
        // other code only stop the spinner. The network broadcast gets false for 500 and true for
        // -2.
        if (requestType == 3) {
            // 首页系统信息
            if (code.equals("500")) {
                if (data != null) {
                    mAppcation.setCacheData(null);
                    mAppcation.setCacheList(null);
                    homeData = (HomeResultBean) data;
                    newsCache.clear();
                    if (homeData != null && homeData.getmNewsTypes() != null && homeData.getmNewsTypes().size() > 0) {
                        List newsList = new ArrayList();
                        newsList.addAll(homeData.getmNewsList());
                        newsCache.put(homeData.getmNewsTypes().get(0).channelId, newsList);
                    }
                    mAppcation.setHomeResult(homeData);
                    // Saved under the same key that checkPhoneChange rewrites.
                    mPlateformPreference.saveObject(homeData, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                    SkinTheme.getInstance().refresh();
                    // The templates are rebuilt before applySkin, which may call refreshContent at
                    // once and read the template list.
                    homeData.initTempleteData();
                    updateLoadMoreLabel();
                    applySkin(homeData.getSkinEntity());
                    downloadBottomIcon(homeData.getBottom());
                }
                JumpHelper.sendNetworkBroadcast(mContext, false);
            } else if (code.equals("-2")) {
                binding.autorefreshLayout.finishLoading();
                JumpHelper.sendNetworkBroadcast(mContext, true);
            } else {
                binding.autorefreshLayout.finishLoading();
            }
        } else if (requestType == 4116) {
            // 资讯列表
            cancelProgressDialog();
            // The shared article list is emptied first. A failed or empty reply leaves it empty
            // and caches that empty list for the chosen channel, so returning to that channel
            // later shows no articles without a new request.
            homeData.getmNewsList().clear();
            List<NewsListBean> newsList = new ArrayList<>();
            if (code.equals("500") && data != null) {
                NewsNewMainBean mainBean = (NewsNewMainBean) data;
                List<NewsListBean> newslist = mainBean.newslist;
                if (newslist != null && newslist.size() > 0) {
                    newsList = mainBean.newslist;
                }
            }
            // Stores the list under the channel that the category listener flagged as chosen.
            for (NewsChannelBean channel : homeData.getmNewsTypes()) {
                if (channel.chosen) {
                    newsCache.put(channel.channelId, newsList);
                }
            }
            homeData.getmNewsList().addAll(newsList);
            homeAdapter.refreshData(homeData, homeData.getHomeTmpLatesList());
            homeAdapter.notifyDataChanged();
        } else if (requestType == 5696) {
            // 到店商家列表
            binding.autorefreshLayout.finishLoading();
            // In-store shop reply. The loading flag drops so later scrolls may load again. On page
            // 0 every list-type template is stripped, leaving the templates above the list; later
            // pages append.
            cancelProgressDialog();
            loading = false;
            if (code.equals("500")) {
                TakeAwayInstoreNewBean bean = (TakeAwayInstoreNewBean) data;
                if (pageNo == 0) {
                    outShopMap.clear();
                    List<AppHomeTemplatesEntity> tplList = homeData.getHomeTmpLatesList();
                    if (tplList != null) {
                        List removeList = new ArrayList();
                        for (int i = 0; i < tplList.size(); ++i) {
                            AppHomeTemplatesEntity entity = tplList.get(i);
                            // These eleven types make up the list area; all three list reply
                            // handlers strip the same set on page 0.
                            if (entity.getIndexType() == TemplateType.ProductList.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_EBS1.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_EBS2.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_TakeAway.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayNoSearchReuslt.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayEmpty.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()
                                    || entity.getIndexType() == TemplateType.OherNoSearchReuslt.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_Instore.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_InstoreProd.getCode()
                                    || entity.getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                                removeList.add(entity);
                            }
                        }
                        for (AppHomeTemplatesEntity entity : (List<AppHomeTemplatesEntity>) removeList) {
                            tplList.remove(entity);
                        }
                    }
                    // Brings the tab header back into view after a user-triggered reload.
                    if (needRefresh) {
                        binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderIndex, 0);
                    }
                }
                if (bean != null && bean.getShoplist() != null && !bean.getShoplist().isEmpty()) {
                    // Page 0 adds the in-store filter row first and records each shop in
                    // instoreMap.
                    if (pageNo == 0) {
                        AppHomeTemplatesEntity screen = new AppHomeTemplatesEntity();
                        screen.setIndexType(TemplateType.DdChoiseScreen.getCode());
                        homeData.getHomeTmpLatesList().add(screen);
                        for (EbInStoreShopDataBean shop : bean.getShoplist()) {
                            instoreMap.put(shop.getShop_id(), shop);
                        }
                        homeData.addTempleteData2(bean.getShoplist(), homeData.getSelTmpentity(), null);
                    } else {
                        // 只追加之前未加载过的店铺
                        List<EbInStoreShopDataBean> newShops = new ArrayList<>();
                        for (EbInStoreShopDataBean shop : bean.getShoplist()) {
                            // put returns the previous value, so null marks a shop not seen
                            // before. Repeats are dropped, but the map keeps the newest bean.
                            if ((EbInStoreShopDataBean) instoreMap.put("" + shop.getShop_id(), shop) == null) {
                                newShops.add(shop);
                            }
                        }
                        homeData.addTempleteData2(newShops, homeData.getSelTmpentity(), null);
                    }
                    if (pageNo == 0) {
                        outShopMap.clear();
                        AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                        empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                        int size = bean.getShoplist().size();
                        int emptyHeight;
                        if (size <= 0) {
                            AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                            hint.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                            hint.setCnt(size);
                            homeData.getHomeTmpLatesList().add(hint);
                            emptyHeight = size < 4 ? BaseApplication.screenHeight / 2 : BaseApplication.screenHeight * 2 / 3;
                        } else {
                            // The spacer below the list is the screen height minus the status bar,
                            // 100 dp and 80 dp per shop. At 3x density on a 2000 px screen with a
                            // 60 px bar and 3 shops: 2000 − 60 − 300 − 720 = 920 px.
                            emptyHeight = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 100)
                                    - size * NavigationBarUtils.dpToPx(mContext, 80);
                        }
                        empty.setCnt(emptyHeight);
                        homeData.getHomeTmpLatesList().add(empty);
                    }
                    // 10 items is a full page. A full page advances pageNo and offers load-more;
                    // fewer items mark the end.
                    if (bean.getShoplist().size() >= 10) {
                        pageNo++;
                        binding.autorefreshLayout.showLoadMore();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else if (pageNo == 0) {
                    // An empty first page gets the filter row, a hint and a half-screen spacer.
                    // The plain no-result hint appears when neither a distance entry beyond the
                    // first nor a sub-category is chosen; otherwise the no-match hint is used.
                    outShopMap.clear();
                    AppHomeTemplatesEntity screen = new AppHomeTemplatesEntity();
                    screen.setIndexType(TemplateType.DdChoiseScreen.getCode());
                    homeData.getHomeTmpLatesList().add(screen);
                    AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                    empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                    if (subCategoryId <= 0 && categoryId <= 0) {
                        AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                        hint.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                        hint.setCnt(0);
                        homeData.getHomeTmpLatesList().add(hint);
                    } else {
                        AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                        hint.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                        hint.setCnt(0);
                        homeData.getHomeTmpLatesList().add(hint);
                    }
                    empty.setCnt(BaseApplication.screenHeight / 2);
                    homeData.getHomeTmpLatesList().add(empty);
                    binding.autorefreshLayout.showNoMoreData();
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            } else if (pageNo == 0) {
                // A failed first page toasts the reply data, or an empty string if there is none;
                // a failed later page shows the load-failed footer.
                outShopMap.clear();
                if (data != null) {
                    AppToast.showToast(mContext, data.toString());
                } else {
                    AppToast.showToast(mContext, "");
                }
                if (needRefresh) {
                    binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderIndex, 0);
                }
            } else {
                binding.autorefreshLayout.showLoadFailed();
            }
            // Indices are recomputed from scratch because the list changed; productHeaderIndex is
            // not touched here.
            List<AppHomeTemplatesEntity> templates = homeData.getHomeTmpLatesList();
            if (templates != null) {
                merchantIndex = -1;
                tabHeaderIndex = -1;
                dayIndex = -1;
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                        merchantIndex = i;
                    } else if (templates.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                        dayIndex = i;
                    } else if (templates.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                        tabHeaderIndex = i;
                    }
                }
            }
            // Hides the pinned takeaway bar; onScrolled shows the bars again as needed.
            binding.takeaway.getRoot().setVisibility(View.GONE);
        } else if (requestType == 8224) {
            // 推荐商品列表
            cancelProgressDialog();
            // Recommended product reply, with the same page-0 strip and 10-item page rule as the
            // shop replies.
            binding.autorefreshLayout.finishLoading();
            loading = false;
            // reqParam must be a HashMap holding an Integer under tab_type; unboxing a missing
            // value throws.
            int tabType = (Integer) ((HashMap) reqParam).get("tab_type");
            if (code.equals("500")) {
                TakeAwayNew1Bean bean = (TakeAwayNew1Bean) data;
                List<AppRecommendProductEntity> productList;
                if (bean != null) {
                    productList = bean.getProductList();
                } else {
                    productList = null;
                }
                if (pageNo == 0) {
                    List<AppHomeTemplatesEntity> tplList = homeData.getHomeTmpLatesList();
                    if (tplList != null) {
                        List removeList = new ArrayList();
                        for (int i = 0; i < tplList.size(); ++i) {
                            AppHomeTemplatesEntity entity = tplList.get(i);
                            if (entity.getIndexType() == TemplateType.ProductList.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_EBS1.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_EBS2.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_TakeAway.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayNoSearchReuslt.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayEmpty.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()
                                    || entity.getIndexType() == TemplateType.OherNoSearchReuslt.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_Instore.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_InstoreProd.getCode()
                                    || entity.getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                                removeList.add(entity);
                            }
                        }
                        for (AppHomeTemplatesEntity entity : (List<AppHomeTemplatesEntity>) removeList) {
                            tplList.remove(entity);
                        }
                    }
                    if (needRefresh) {
                        binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderIndex, 0);
                    }
                }
                if (productList != null && !productList.isEmpty()) {
                    // Tab type 7 lists get the in-store filter row on page 0.
                    if (pageNo == 0 && tabType == 7) {
                        AppHomeTemplatesEntity screen = new AppHomeTemplatesEntity();
                        screen.setIndexType(TemplateType.DdChoiseScreen.getCode());
                        homeData.getHomeTmpLatesList().add(screen);
                    }
                    homeData.addTempleteData(productList, homeData.getSelTmpentity());
                    if (pageNo == 0) {
                        outShopMap.clear();
                        AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                        empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                        int size = productList.size();
                        empty.setCnt(NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 100)
                                - size * NavigationBarUtils.dpToPx(mContext, 80));
                        homeData.getHomeTmpLatesList().add(empty);
                        // On page 0 the adapter is handed the rebuilt list.
                        homeAdapter.refreshData(homeData, homeData.getHomeTmpLatesList());
                    }
                    if (productList.size() >= 10) {
                        pageNo++;
                        binding.autorefreshLayout.showLoadMore();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else if (pageNo == 0) {
                    if (tabType == 7) {
                        AppHomeTemplatesEntity screen = new AppHomeTemplatesEntity();
                        screen.setIndexType(TemplateType.DdChoiseScreen.getCode());
                        homeData.getHomeTmpLatesList().add(screen);
                    }
                    AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                    empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                    // Tab 7 with a chosen distance entry or sub-category shows the no-match hint;
                    // every other case gets the plain one.
                    if (tabType == 7 && (subCategoryId > 0 || categoryId > 0)) {
                        AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                        hint.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                        hint.setCnt(0);
                        homeData.getHomeTmpLatesList().add(hint);
                    } else {
                        AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                        hint.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                        hint.setCnt(0);
                        homeData.getHomeTmpLatesList().add(hint);
                    }
                    empty.setCnt(BaseApplication.screenHeight / 2);
                    homeData.getHomeTmpLatesList().add(empty);
                    binding.autorefreshLayout.showNoMoreData();
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else {
                    // An empty later page just ends the list.
                    binding.autorefreshLayout.showNoMoreData();
                }
            } else {
                // Any failed code shows the load-failed footer, page 0 included.
                binding.autorefreshLayout.showLoadFailed();
            }
            List<AppHomeTemplatesEntity> templates = homeData.getHomeTmpLatesList();
            if (templates != null) {
                merchantIndex = -1;
                tabHeaderIndex = -1;
                dayIndex = -1;
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                        merchantIndex = i;
                    } else if (templates.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                        dayIndex = i;
                    } else if (templates.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                        tabHeaderIndex = i;
                    }
                }
            }
            binding.takeaway.getRoot().setVisibility(View.GONE);
            // Tab 7 keeps the in-store filter bar; other tabs hide it.
            if (tabType != 7) {
                binding.instoreCondition.getRoot().setVisibility(View.GONE);
            }
        } else if (requestType == 9750) {
            // 外卖商家列表
            binding.autorefreshLayout.finishLoading();
            // Takeaway shop reply. It follows the same page-0 strip and page-size rule, but the
            // first page opens with the merchant filter row, and the shops go through
            // addTempleteData1 together with outShopMap.
            cancelProgressDialog();
            loading = false;
            if (code.equals("500")) {
                TakeAwayNewBean bean = (TakeAwayNewBean) data;
                if (pageNo == 0) {
                    outShopMap.clear();
                    List<AppHomeTemplatesEntity> tplList = homeData.getHomeTmpLatesList();
                    if (tplList != null) {
                        List removeList = new ArrayList();
                        for (int i = 0; i < tplList.size(); ++i) {
                            AppHomeTemplatesEntity entity = tplList.get(i);
                            if (entity.getIndexType() == TemplateType.ProductList.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_EBS1.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_EBS2.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_TakeAway.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayNoSearchReuslt.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayEmpty.getCode()
                                    || entity.getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()
                                    || entity.getIndexType() == TemplateType.OherNoSearchReuslt.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_Instore.getCode()
                                    || entity.getIndexType() == TemplateType.ProductList_InstoreProd.getCode()
                                    || entity.getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                                removeList.add(entity);
                            }
                        }
                        for (AppHomeTemplatesEntity entity : (List<AppHomeTemplatesEntity>) removeList) {
                            tplList.remove(entity);
                        }
                    }
                    if (needRefresh) {
                        binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderIndex, 0);
                    }
                }
                if (bean != null && bean.getShoplist() != null && !bean.getShoplist().isEmpty()) {
                    if (pageNo == 0) {
                        AppHomeTemplatesEntity screen = new AppHomeTemplatesEntity();
                        screen.setIndexType(TemplateType.TakeAwayMerchantScreen.getCode());
                        homeData.getHomeTmpLatesList().add(screen);
                    }
                    // outShopMap is passed along on every page; on page 0 it is cleared just
                    // below, after use.
                    homeData.addTempleteData1(bean.getShoplist(), homeData.getSelTmpentity(), outShopMap);
                    homeAdapter.refreshData(homeData, homeData.getHomeTmpLatesList());
                    if (pageNo == 0) {
                        outShopMap.clear();
                        AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                        empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                        int size = bean.getShoplist().size();
                        int emptyHeight;
                        if (size <= 0) {
                            AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                            hint.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                            hint.setCnt(size);
                            homeData.getHomeTmpLatesList().add(hint);
                            emptyHeight = size < 4 ? BaseApplication.screenHeight / 2 : BaseApplication.screenHeight * 2 / 3;
                        } else {
                            emptyHeight = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 100)
                                    - size * NavigationBarUtils.dpToPx(mContext, 80);
                        }
                        empty.setCnt(emptyHeight);
                        homeData.getHomeTmpLatesList().add(empty);
                    }
                    if (bean.getShoplist().size() >= 10) {
                        pageNo++;
                        binding.autorefreshLayout.showLoadMore();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else if (pageNo == 0) {
                    outShopMap.clear();
                    AppHomeTemplatesEntity screen = new AppHomeTemplatesEntity();
                    screen.setIndexType(TemplateType.TakeAwayMerchantScreen.getCode());
                    homeData.getHomeTmpLatesList().add(screen);
                    AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                    empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                    // The plain no-result hint appears only when no filter of any kind is set; any
                    // delivery or service filter or chosen sort item gives the no-match hint.
                    boolean hasSortTemps = sortTemps != null && sortTemps.size() > 0;
                    if (deliveryFilter == 0 && serviceFilter == 0 && extraCount == 0 && !hasSortTemps) {
                        AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                        hint.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                        hint.setCnt(0);
                        homeData.getHomeTmpLatesList().add(hint);
                    } else {
                        AppHomeTemplatesEntity hint = new AppHomeTemplatesEntity();
                        hint.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                        hint.setCnt(0);
                        homeData.getHomeTmpLatesList().add(hint);
                    }
                    empty.setCnt(BaseApplication.screenHeight / 2);
                    homeData.getHomeTmpLatesList().add(empty);
                    binding.autorefreshLayout.showNoMoreData();
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            } else if (pageNo == 0) {
                outShopMap.clear();
                if (data != null) {
                    AppToast.showToast(mContext, data.toString());
                } else {
                    AppToast.showToast(mContext, "");
                }
                if (needRefresh) {
                    binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderIndex, 0);
                }
            } else {
                binding.autorefreshLayout.showLoadFailed();
            }
            List<AppHomeTemplatesEntity> templates = homeData.getHomeTmpLatesList();
            if (templates != null) {
                merchantIndex = -1;
                tabHeaderIndex = -1;
                dayIndex = -1;
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                        merchantIndex = i;
                    } else if (templates.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                        dayIndex = i;
                    } else if (templates.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                        tabHeaderIndex = i;
                    }
                }
            }
            // Takeaway lists hide the in-store filter bar.
            binding.instoreCondition.getRoot().setVisibility(View.GONE);
        } else if (requestType == 77842) {
            // 附近学校
            if (code.equals("500") && data != null && data instanceof CitySchoolListBean) {
                // Stores the reported school in the application and offers to enter it, subject to
                // the three-day rule in showUniSchoolDialog.
                CitySchoolListBean schoolListBean = (CitySchoolListBean) data;
                UniAppSchoolEntity schoolEntity = new UniAppSchoolEntity();
                schoolEntity.setSchoolName(schoolListBean.aname);
                schoolEntity.setSchoolId(schoolListBean.appid);
                BaseApplication.getInstance().setSchool(schoolEntity);
                showUniSchoolDialog(schoolEntity);
            }
        } else if (requestType == 86048) {
            // 用户签到信息
            if (code.equals("500")) {
                // Parses the sign-in list from the response text; a null result leaves the old
                // data in place.
                ArrayList signList = JsonUtils.fromJsonArray(AppHelper.getJsonMessageOr(mContext, "", response), SignBean.class);
                if (signList != null) {
                    homeData.setUser_sign(signList);
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            }
        } else if (requestType == 1216647) {
            // 到店分类
            cancelProgressDialog();
            if ("500".equals(code)) {
                if (data != null && data instanceof List) {
                    // Stored both here and in the application; an empty list leaves the adapter
                    // unbuilt.
                    subCategories = (List) data;
                    BaseApplication.getInstance().setLbsCategoryList(subCategories);
                    if (subCategories != null && subCategories.size() > 0) {
                        initSubCategoryList();
                    }
                }
            } else if ("-1".equals(code)) {
                // -1 gets the network-error text; other codes get the request-failed text or the
                // reply data.
                AppToast.showToast(mContext, Messages.getNetworkErrorText());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.getRequestFailedText(), data);
            }
        }
    }

    /**
     * Ignores the version entity and only shows the coupon popup.
     */
    public final void onVersionChecked(AppVersionEntity entity) {
        this.showCouponDialog();
    }

    /**
     * Rebuilds the home list after new home data or a skin change. The first call creates and
     * attaches the adapter. Later calls stop and release the old one (errors ignored), clear the
     * template list and the RecyclerView's child views, then refresh and reattach the same
     * adapter. It then updates the footer, shows the coupon popup, runs the phone check and asks
     * MainActivity to refresh; the host must be a MainActivity for that cast.
     */
    public final void refreshContent() {
        SkinTheme.getInstance().loadSkinConfig();
        if (binding != null && binding.autorefreshLayout != null) {
            binding.autorefreshLayout.finishLoading();
            if (this.homeAdapter == null) {
                this.homeAdapter = new TakeAwayHomeAdapter(binding.autorefreshLayout, this.mContext, this.homeData, this.homeData.getHomeTmpLatesList(), this.getChildFragmentManager());
                binding.autorefreshLayout.setAdapter(this.homeAdapter);
            } else {
                try {
                    this.homeAdapter.stopTimer();
                    this.homeAdapter.release();
                } catch (Exception exception) {
                }

                this.homeData.setHomeTmpLatesList(null);
                binding.autorefreshLayout.getRecyclerView().removeAllViews();
                this.homeAdapter.refreshData(this.homeData, this.homeData.getHomeTmpLatesList());
                binding.autorefreshLayout.setAdapter(this.homeAdapter);
            }

            this.updateLoadMoreLabel();
            this.updateLoadStatus();
            this.onVersionChecked(this.homeData.getmVersion());
            this.checkPhoneChange();
            ((MainActivity) this.getActivity()).refreshAllData();
        }

    }

    public final void requestNearbySchools(double lat, double lng, String cityName) {
        if (BaseApplication.getInstance().getSchool() == null) {
            // The helper takes longitude before latitude.
            ChangeCityHelper.getNearBySchoolDataList(this, lng, lat, cityName);
        } else {
            // A school the application already knows skips the request.
            this.showUniSchoolDialog(BaseApplication.getInstance().getSchool());
        }
    }

    public final void updateLoadStatus() {
    }

    /**
     * Requests one page of the list below the templates and returns true; only a negative page
     * returns false. Without a location fresh enough for getRecentLocation(5L), it asks for
     * permission in mode 1 and shows the loading footer instead of requesting, and loading stays
     * true until a successful locate clears it. Otherwise the checked tab, or the selected
     * template's dataType when no tab is checked, chooses the request.
     */
    public final boolean loadRecommendPage(int page) {
        this.loading = true;
        Logger.logDebug("loadRecommendProductData pageNo=" + page);
        LocationEntity locationEntity = LocationUtils.getRecentLocation(5L);
        if (locationEntity == null) {
            this.requestLocationPermission(1);
            if (pageNo == 0) {
                binding.autorefreshLayout.showLoading();
            }
            return true;
        }
        // The adapter gets the same coordinates as the request.
        this.homeAdapter.setLocationEnabled(true);
        this.homeAdapter.setLatitude(locationEntity.getLat());
        this.homeAdapter.setLongitude(locationEntity.getLng());

        if (page >= 0) {
            ArrayList shops = new ArrayList();
            int tabType_N = 0;
            List shoplList = shops;
            // 取当前选中的 tab 及其分类
            if (this.homeData.getSelTmpentity() != null && this.homeData.getSelTmpentity().getTab_list() != null && !this.homeData.getSelTmpentity().getTab_list().isEmpty()) {
                // The first checked tab supplies both the tab type and its types list; when none
                // is checked, an empty list is sent.
                for (EbussinessTabTypetemEntity ebussinessTabTypetemEntity : this.homeData.getSelTmpentity().getTab_list()) {
                    if (ebussinessTabTypetemEntity.isIscheck()) {
                        tabType_N = ebussinessTabTypetemEntity.getTab_type();
                        shoplList = ebussinessTabTypetemEntity.getTypes();
                        break;
                    }
                }
            }

            if (tabType_N > 0) {
                if (tabType_N == 1) {
                    // Chosen filter items are split by source: source 1 ids go to the outshop
                    // array, all others to the merchant array, and an empty array is sent as null.
                    // Example: items (source 1, type 3) and (source 0, type 8) give [3] and [8].
                    JSONArray merchantIds = new JSONArray();
                    JSONArray outShopIds = new JSONArray();
                    if (sortTemps != null && sortTemps.size() > 0) {
                        for (int i2 = 0; i2 < sortTemps.size(); ++i2) {
                            TakeAwaySortTempEntity temp = (TakeAwaySortTempEntity) sortTemps.get(i2);
                            if (temp.source == 1) {
                                outShopIds.put(temp.type);
                            } else {
                                merchantIds.put(temp.type);
                            }
                        }
                    }
                    TakeAwayRequestHelper.getOutShopIndexThreadNew(this, page, 0, locationEntity.getLng(), locationEntity.getLat(), this.sortType, this.filterType, shoplList, merchantIds.length() == 0 ? null : merchantIds, outShopIds.length() == 0 ? null : outShopIds, this.deliveryFilter, this.serviceFilter);
                } else if (tabType_N == 6) {
                    TakeAwayRequestHelper.getInStoreShopThreadNew(this, page, 0, locationEntity.getLng(), locationEntity.getLat(), this.sortType, this.selectedTabType, this.subCategoryId, this.categoryId, shoplList);
                } else if (tabType_N == 7) {
                    RemoteRequestHelper.getRecommendListNew(this, 1, page, 7, false, locationEntity.getLng(), locationEntity.getLat(), this.selectedTabType, this.subCategoryId, this.categoryId, shoplList);
                } else if (tabType_N < 6) {
                    // Tab types below 6 pass their own value as the list type.
                    RemoteRequestHelper.getRecommendListNew(this, 1, page, tabType_N, false, locationEntity.getLng(), locationEntity.getLat(), this.selectedTabType, this.subCategoryId, this.categoryId, shoplList);
                }
            } else if (this.homeData.getSelTmpentity() != null && this.homeData.getSelTmpentity().getDataType() == 1) {
                JSONArray merchantIds = new JSONArray();
                JSONArray outShopIds = new JSONArray();
                if (sortTemps != null && sortTemps.size() > 0) {
                    for (int i2 = 0; i2 < sortTemps.size(); ++i2) {
                        TakeAwaySortTempEntity temp = (TakeAwaySortTempEntity) sortTemps.get(i2);
                        if (temp.source == 1) {
                            outShopIds.put(temp.type);
                        } else {
                            merchantIds.put(temp.type);
                        }
                    }
                }
                TakeAwayRequestHelper.getOutShopIndexThreadNew(this, page, 0, locationEntity.getLng(), locationEntity.getLat(), this.sortType, this.filterType, shoplList, merchantIds.length() == 0 ? null : merchantIds, outShopIds.length() == 0 ? null : outShopIds, this.deliveryFilter, this.serviceFilter);
            } else if (this.homeData.getSelTmpentity() != null && this.homeData.getSelTmpentity().getDataType() == 7) {
                RemoteRequestHelper.getRecommendListNew(this, 1, page, 7, false, locationEntity.getLng(), locationEntity.getLat(), this.selectedTabType, this.subCategoryId, this.categoryId, shoplList);
            } else {
                // This path needs a selected template entity, whose dataType becomes the list
                // type.
                RemoteRequestHelper.getRecommendListNew(this, 1, page, this.homeData.getSelTmpentity().getDataType(), false, locationEntity.getLng(), locationEntity.getLat(), this.selectedTabType, this.subCategoryId, this.categoryId, shoplList);
            }
            // The loading footer shows only for the first page.
            if (pageNo == 0) {
                binding.autorefreshLayout.showLoading();
            }
            return true;
        }
        return false;
    }


    /**
     * Offers to switch to the given school at most once every three days. The last dismissal time
     * is stored in seconds, and the dialog shows when more than 259200 seconds (3 × 86400) have
     * passed or the stored value is -1. Example: stored 1000000, now 1259201, difference 259201,
     * so it is shown. Accepting saves the school id, clears the saved school user and opens the
     * school screen; dismissing stores the current time.
     */
    public final void showUniSchoolDialog(UniAppSchoolEntity entity) {
        if (TextTimeUtils.isEmptyOrNull(entity.getSchoolName())) return;
        int publishTime = (Integer) mPlateformPreference.getObject("uni_notice", Integer.class);
        int currentTime = (int) (System.currentTimeMillis() / 1000L);
        int timeDiff = currentTime - publishTime;
        // 提示间隔为三天
        if (timeDiff > 259200 || publishTime == -1) {
            DialogHelper.Dialogs.showEnterSchoolDialog(mContext, entity.getSchoolName(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    // Accepting stores no time, so the dialog can appear again on the next
                    // trigger.
                    loadNeeded = false;
                    BaseApplication.getInstance().setUniAppId(entity.getSchoolId());
                    mPlateformPreference.putValue("UNI_APPID_KEY", entity.getSchoolId());
                    mUserPreference.saveObject(null, "APP_UNI_USER_KEY");
                    UniTakeawayNewMainActivity.launcher(mContext);
                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {
                    int currentTime = (int) (System.currentTimeMillis() / 1000L);
                    mPlateformPreference.putValue("uni_notice", currentTime);
                }
            }).show();
        }
    }

    /**
     * Takes one location fix. On error the adapter falls back to the about-block coordinates. On
     * success the adapter gets the fix, and filterActive and loading are cleared so loadFirstPage
     * isn't blocked by the flag left from the no-location path. Page 0 then reloads, and nearby
     * schools are requested if the feature switch is on.
     */
    public final void locateOnce() {
        LocationUtils.requestLocation(mContext, false, new LocationUtils.LocationCallback() {
            @Override
            public void Error() {
                if (homeData != null && homeData.getAbout() != null) {
                    homeAdapter.setLatitude(Double.parseDouble(homeData.getAbout().latitude));
                    homeAdapter.setLongitude(Double.parseDouble(homeData.getAbout().longitude));
                }
            }

            @Override
            public void Success(TencentLocation location) {
                homeAdapter.setLatitude(location.getLatitude());
                homeAdapter.setLongitude(location.getLongitude());
                homeAdapter.setLocationEnabled(true);
                filterActive = false;
                loading = false;
                loadFirstPage();
                if (AppConfig.enabled) {
                    requestNearbySchools(location.getLatitude(), location.getLongitude(), location.getCity());
                }
            }
        });
    }

    /**
     * Asks for location permission with request code 1 and a rationale text. If granted,
     * locateOnce runs. If denied, the adapter uses the about-block coordinates; mode 1 (from
     * loadRecommendPage) also switches the footer to no-more, while mode 2 (from the adapter's
     * load-more) leaves the footer as it is.
     */
    public final void requestLocationPermission(int mode) {
        PermissionUtils.requestLocationPermission(this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        HomeFragment3.this.locateOnce();
                    }

                    @Override
                    public void onFailed() {
                        if (homeData != null && homeData.getAbout() != null) {
                            homeAdapter.setLatitude(Double.parseDouble(homeData.getAbout().latitude));
                            homeAdapter.setLongitude(Double.parseDouble(homeData.getAbout().longitude));
                        }
                        if (mode == 1) {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                    }
                });
    }


}

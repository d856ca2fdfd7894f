/*
 * Shows a scrolling page built from a HomeResultBean's template list, and fills its lower part
 * with shop or product pages fetched for the user's location and the chosen sort, filter, distance
 * and tab. initData builds the caches and reads the arguments. initWidget calls initRecycleView to
 * create the TakeAwayHomeAdapter and attach its listeners, then loads the sub index when no data
 * was supplied. Every request helper is handed this fragment, and its result comes back through
 * dispatchNetResponseWithReqParam, keyed by request code. On a first page, that handler removes
 * the old list templates, appends new rows and a spacer, then rescans where the screen and header
 * templates sit. The fields pageNumber, requesting, pendingRefresh, the sort and filter values and
 * the selected category ids are shared by the click handlers, the scroll listener and the response
 * handler, and resetAndRequest is the common way to restart paging.
 */
package app.home;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.SubIndexActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayNewMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AppHomeTemplatesEntity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.CitySchoolListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTabTypetemEntity;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AdTplSizeEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendProductEntity;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInstoreNewBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNew1Bean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.enums.TemplateType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.adapter2.TakeAwayHomeAdapter;
import app.callback.VoidCallback;
import app.ebusiness.floor.AppShopCategoryAdapter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import compat.ResourceUtils;
import config.AppConfig;
import app.binding.NewHomeTabBinding;
import app.display.TakeAwaySortData;
import app.event.SizeWrapper;
import app.image2.ImageLoader;
import ui.callback.RecordCallback;
import app.map.MessageUtils;
import app.popup.FilterPopup;
import app.popup.SortPopup;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Acts as the callback target for every request helper it calls, so any new request type needs a
 * matching case in dispatchNetResponseWithReqParam.
 */
public class TakeAwayHomeFragment extends BaseBindingFragment {
    public NewHomeTabBinding binding;

    /**
     * Page model whose template list drives the adapter; response handling edits that list in
     * place and then notifies the layout. It comes from setHomeResult, or is replaced when the sub
     * index response arrives.
     */
    public HomeResultBean homeResult;

    /** 当前类型对应的subindex主键 */
    public int subIndexId;
    /**
     * Read from the "type" argument. 2 hides the title bar and keeps userVisible false until
     * setUserVisibleHint says otherwise; 0 and 1 get the header styling; 1 also hides the back
     * icon and shows the template name as title.
     */
    public int pageType;

    public int colorPrimary, colorSelected, colorUnselected;

    /**
     * Created in initData and seeded with out-shop ids and recommended product ids. It is cleared
     * by every reset and every first-page response, and passed to addTempleteData1 for out-shop
     * pages.
     */
    public LinkedHashMap outshopCache;
    public LinkedHashMap productCache = new LinkedHashMap<>();
    public LinkedHashMap shopCache = new LinkedHashMap<>();
    /**
     * In-store shops keyed by shop id, used so later pages append only shops that have not been
     * seen yet.
     */
    public LinkedHashMap inStoreShopMap;
    public LinkedHashMap sortCache;
    /**
     * Maps a news channel id to the items already loaded for it, so switching back to a channel
     * swaps the list locally instead of sending another request.
     */
    public LinkedHashMap newsCache;
    public TakeAwayHomeAdapter homeAdapter;
    /**
     * Index of the next page to request. 0 means the next response replaces the list templates and
     * shows the loading state; it goes up only when a page returns at least 10 items.
     */
    public int pageNumber = 0;
    /**
     * Running sum of scroll deltas from onScrolled, reset only by movieToTop; it drives the
     * back-to-top button and the header bar's alpha.
     */
    public int scrollY = 0;
    /**
     * Set in initData to 1.5 screen heights, for example 2880 px on a 1920 px screen; past that
     * the back-to-top button shows.
     */
    public int scrollThreshold = 0;
    public int bottomBarHeight;
    public int statusBarHeight;
    public ImageLoader cacheManager = ImageLoader.getInstance();
    /**
     * Compared with the template's top_template value; the header bar fades in with scrolling only
     * when the two are equal.
     */
    public int spanCount = 4;
    /**
     * Mirrors onHiddenChanged so onPause, onResume and the delayed release can tell whether the
     * adapter timer is already stopped.
     */
    public boolean hidden = false;
    public int appStoreId = 0;
    /**
     * Indexes into the template list of the merchant screen, in-store screen, product header and
     * tab header templates, or -1 when a template is absent. They are rescanned after each list
     * response.
     */
    public int merchantScreenPos = -1, ddChoisePos = -1, productHeaderPos = -1, tabHeaderPos = -1;
    public int initialPage = 1;
    /**
     * Latch so the empty-state check in the scroll listener fires once per refresh; it is reset to
     * 0 by pull-to-refresh and by the sub index response.
     */
    public int resultCount = 0;
    public int adHeight;
    /**
     * Set before the first loadData in setUserVisibleHint, so later visibility changes do not load
     * the page again.
     */
    public boolean dataRequested;
    public boolean userVisible;

    // 排序/筛选状态
    public List sortList;
    /**
     * 4 and 5 have their own buttons in the screen bar; any other value comes from SortPopup and
     * is shown as the comprehensive label.
     */
    public int sortType;
    public int infoFilterType;
    public int infoFilterValue;
    /**
     * Number of the two info filters that are non-zero, so 0 to 2; it is added to sortList's size
     * for the badge and for the adapter's count.
     */
    public int extraCount;
    public boolean popupShowing;
    /**
     * Set by filter, category and tab changes before resetAndRequest, so the first-page response
     * scrolls back to the tab header.
     */
    public boolean pendingRefresh = false;

    /**
     * "1", "2" or "3" once a condition row is tapped, and null before that; it is sent with the
     * in-store and recommend requests.
     */
    public String selectedFilterTab;

    /**
     * True from resetAndRequest until a list response arrives. While it is set, click and tab
     * listeners skip new requests and the scroll listener skips handleHeaderScroll.
     */
    public boolean requesting = false;
    public int shopListFilter;
    public int topBarHeight;

    public List emptyList = new ArrayList<>();
    /**
     * Stays null until the LBS response fills it; a null value is what makes showLbsTab send the
     * request.
     */
    public List lbsList = null;
    public List categoryList = null;
    public AppShopCategoryAdapter primaryAdapter, secondaryAdapter;
    public boolean secondaryReady, conditionsReady;
    /**
     * Id of the chosen distance entry, 0 for the first one, or -1 while a secondary LBS entry is
     * selected. selectedSubCategoryId is 0 when no LBS entry is chosen.
     */
    public int selectedCategoryId = 0;
    public int selectedSubCategoryId = 0;

    /**
     * Its handleMessage does nothing; it is used only to post the delayed release in
     * onHiddenChanged.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    public boolean uniPromptEnabled = true;
    public IntentFilter broadcastFilter;

    /**
     * The pos value goes under the key that initData reads back into subIndexId, and type under
     * "type" for pageType.
     */
    public static TakeAwayHomeFragment newInstance(int type, int pos) {
        TakeAwayHomeFragment fragment = new TakeAwayHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("", pos);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the filter for four application actions; initData stores the result in
     * broadcastFilter.
     */
    private IntentFilter createBroadcastFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_RESP");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG");
        return filter;
    }

    /**
     * Collapses the dropdown panel and restores WRAP_CONTENT height. It scrolls by -5 and then +5
     * px, a net offset of zero, so the list makes a layout pass around the resized overlay. Arrows
     * go back to down and both buttons go back to the plain background.
     */
    private void resetConditionBar() {
        binding.instoreCondition.mainLl.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        binding.instoreCondition.getRoot().setLayoutParams(lp);
        binding.autorefreshLayout.scrollByPixels(-5);
        binding.autorefreshLayout.scrollByPixels(5);
        binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        binding.instoreCondition.optionMainLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.instoreCondition.tvDistance.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_bg));
        binding.instoreCondition.tvOrder.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_bg));
    }

    /**
     * Computes status, top (50dp) and bottom (40dp) bar heights. For pageType 0 or 1 it tints the
     * address and arrow icons with the skin title color. With a translucent status bar the title
     * bar grows by the status bar height, for example 63 + 150 = 213 px at 3x density.
     */
    private void applyHeaderStyle() {
        statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        topBarHeight = NavigationBarUtils.dpToPx(mContext, 50.0F);
        bottomBarHeight = NavigationBarUtils.dpToPx(mContext, 40.0F);
        if (pageType == 0 || pageType == 1) {
            Drawable left = mContext.getDrawable(R.mipmap.takeaway_main_address_icon);
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
            Drawable right = mContext.getDrawable(R.mipmap.takeaway_main_arr_icon);
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
            left.setTint(SkinTheme.getInstance().getTitleTextColor());
            right.setTint(SkinTheme.getInstance().getTitleTextColor());
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                binding.topicDetailTitlebar.getLayoutParams().height = statusBarHeight + topBarHeight;
            } else {
                binding.topicDetailTitlebar.getLayoutParams().height = topBarHeight;
            }
        }
    }

    private void clearLayoutState() {
    }

    /**
     * Acts only when the last visible row is a product header or tab header template, and returns
     * early when that index is past the list end. With location permission it restarts the shop
     * request; without it, it appends a no-result row and a half-screen spacer.
     */
    private void handleHeaderScroll(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            if (last > homeResult.getHomeTmpLatesList().size() - 1) return;
            if (homeResult.getHomeTmpLatesList().get(last).getIndexType() != TemplateType.ProductListHeader.getCode() && homeResult.getHomeTmpLatesList().get(last).getIndexType() != TemplateType.ProductListTabHeader.getCode())
                return;
            // Fetches the package manager without using the result; the branch below depends only
            // on the permission check.
            Context ctx = mContext;
            ctx.getPackageManager();
            if (PermissionUtils.hasLocationPermission(getActivity())) {
                popupShowing = false;
                resetAndRequest();
            } else {
                List<AppHomeTemplatesEntity> list = homeResult.getHomeTmpLatesList();
                if (list != null) {
                    // Matches are collected first and removed afterwards, because removing while
                    // indexing forward would shift later items under the loop and skip one.
                    List<AppHomeTemplatesEntity> toRemove = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        AppHomeTemplatesEntity item = list.get(i);
                        if (item.getIndexType() == TemplateType.OherNoSearchReuslt.getCode() || item.getIndexType() == TemplateType.TakeAwayEmpty.getCode()) {
                            toRemove.add(item);
                        }
                    }
                    for (AppHomeTemplatesEntity item : toRemove) {
                        list.remove(item);
                    }
                }
                AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                AppHomeTemplatesEntity no = new AppHomeTemplatesEntity();
                no.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                no.setCnt(0);
                homeResult.getHomeTmpLatesList().add(no);
                // The spacer gets half the screen height, for example 960 px on a 1920 px screen,
                // so the no-result row is not pinned at the very bottom.
                empty.setCnt(BaseApplication.screenHeight / 2);
                homeResult.getHomeTmpLatesList().add(empty);
                binding.autorefreshLayout.showNoMoreData();
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        }
    }

    /**
     * Same permission split as handleHeaderScroll but without the visible-row check. The scroll
     * listener calls it once per refresh, when the last visible row reaches a header while
     * resultCount is still 0.
     */
    private void showEmptyState() {
        Log.i("test", "dispatchNetResponse: 0");
        if (PermissionUtils.hasLocationPermission(getActivity())) {
            popupShowing = false;
            resetAndRequest();
        } else {
            List<AppHomeTemplatesEntity> list = homeResult.getHomeTmpLatesList();
            if (list != null) {
                List<AppHomeTemplatesEntity> toRemove = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AppHomeTemplatesEntity item = list.get(i);
                    if (item.getIndexType() == TemplateType.OherNoSearchReuslt.getCode() || item.getIndexType() == TemplateType.TakeAwayEmpty.getCode()) {
                        toRemove.add(item);
                    }
                }
                for (AppHomeTemplatesEntity item : toRemove) {
                    list.remove(item);
                }
            }
            AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
            empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
            AppHomeTemplatesEntity no = new AppHomeTemplatesEntity();
            no.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
            no.setCnt(0);
            homeResult.getHomeTmpLatesList().add(no);
            empty.setCnt(BaseApplication.screenHeight / 2);
            homeResult.getHomeTmpLatesList().add(empty);
            binding.autorefreshLayout.showNoMoreData();
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Returns true when a request was issued or deferred, and false only for a negative page,
     * which the load-more listener turns into "no more data". Without a recent location it asks
     * for permission with type 1 and returns true, so paging waits for the location callback.
     */
    private boolean requestShopList(int page) {
        LocationEntity loc = LocationUtils.getRecentLocation(5L);
        if (loc == null) {
            requestLocationPermission(1);
            if (pageNumber == 0) binding.autorefreshLayout.showLoading();
            return true;
        }
        homeAdapter.setLocationEnabled(true);
        homeAdapter.setLatitude(loc.getLat());
        homeAdapter.setLongitude(loc.getLng());
        // The selected tab's type and id list come from the first checked entry in tab_list; with
        // no checked tab, tabType stays 0 and the template's dataType picks the request.
        if (page >= 0) {
            List types = new ArrayList();
            int tabType = 0;
            if (homeResult.getSelTmpentity() != null && homeResult.getSelTmpentity().getTab_list() != null && !homeResult.getSelTmpentity().getTab_list().isEmpty()) {
                for (EbussinessTabTypetemEntity item : homeResult.getSelTmpentity().getTab_list()) {
                    if (item.isIscheck()) {
                        tabType = item.getTab_type();
                        types = item.getTypes();
                        break;
                    }
                }
            }
            if (tabType > 0) {
                if (tabType == 1) {
                    JSONArray goodsCats = new JSONArray();
                    JSONArray bizCats = new JSONArray();
                    // Entries with source 1 go to the business array and all others to the goods
                    // array. For example, [{source 1, type 3}, {source 0, type 8}] sends biz [3]
                    // and goods [8]; an array left empty is sent as null.
                    if (sortList != null && sortList.size() > 0) {
                        for (int i = 0; i < sortList.size(); i++) {
                            TakeAwaySortTempEntity entity = (TakeAwaySortTempEntity) sortList.get(i);
                            if (entity.source == 1) bizCats.put(entity.type);
                            else goodsCats.put(entity.type);
                        }
                    }
                    JSONArray goodsJson = goodsCats.length() == 0 ? null : goodsCats;
                    JSONArray bizJson = bizCats.length() == 0 ? null : bizCats;
                    TakeAwayRequestHelper.getOutShopIndexThreadNew(this, page, 0, loc.getLng(), loc.getLat(), shopListFilter, sortType, types, goodsJson, bizJson, infoFilterType, infoFilterValue);
                } else if (tabType == 6) {
                    // In-store request, tab 6: it uses the condition tab and the distance or LBS
                    // selection, but not sort or filters.
                    TakeAwayRequestHelper.getInStoreShopThreadNew(this, page, 0, loc.getLng(), loc.getLat(), shopListFilter, selectedFilterTab, selectedSubCategoryId, selectedCategoryId, types);
                } else if (tabType == 7) {
                    RemoteRequestHelper.getRecommendListNew(this, 1, page, 7, false, loc.getLng(), loc.getLat(), selectedFilterTab, selectedSubCategoryId, selectedCategoryId, types);
                } else if (tabType < 6) {
                    // Tab types below 6 reuse the recommend request with their own type and blank
                    // condition values, so category choices do not narrow them.
                    RemoteRequestHelper.getRecommendListNew(this, 1, page, tabType, false, loc.getLng(), loc.getLat(), "", 0, 0, types);
                }
            } else if (homeResult.getSelTmpentity() != null && homeResult.getSelTmpentity().getDataType() == 1) {
                JSONArray goodsCats = new JSONArray();
                JSONArray bizCats = new JSONArray();
                if (sortList != null && sortList.size() > 0) {
                    for (int i = 0; i < sortList.size(); i++) {
                        TakeAwaySortTempEntity entity = (TakeAwaySortTempEntity) sortList.get(i);
                        if (entity.source == 1) bizCats.put(entity.type);
                        else goodsCats.put(entity.type);
                    }
                }
                JSONArray goodsJson = goodsCats.length() == 0 ? null : goodsCats;
                JSONArray bizJson = bizCats.length() == 0 ? null : bizCats;
                TakeAwayRequestHelper.getOutShopIndexThreadNew(this, page, 0, loc.getLng(), loc.getLat(), shopListFilter, sortType, types, goodsJson, bizJson, infoFilterType, infoFilterValue);
            } else if (homeResult.getSelTmpentity() != null && homeResult.getSelTmpentity().getDataType() == 7) {
                RemoteRequestHelper.getRecommendListNew(this, 1, page, 7, false, loc.getLng(), loc.getLat(), selectedFilterTab, selectedSubCategoryId, selectedCategoryId, types);
            } else {
                RemoteRequestHelper.getRecommendListNew(this, 1, page, homeResult.getSelTmpentity().getDataType(), false, loc.getLng(), loc.getLat(), selectedFilterTab, selectedSubCategoryId, selectedCategoryId, types);
            }
            // Only the first page shows the full loading view; later pages rely on the load-more
            // footer.
            if (pageNumber == 0) binding.autorefreshLayout.showLoading();
            return true;
        }
        return false;
    }

    /**
     * Clears page, filter and out-shop cache before requesting page 0. Setting requesting here
     * makes other triggers wait until a list response clears it.
     */
    private void resetAndRequest() {
        shopListFilter = 0;
        pageNumber = 0;
        outshopCache.clear();
        requesting = true;
        requestShopList(pageNumber);
    }

    /**
     * Does nothing when the school name is empty. Otherwise it shows the enter-school dialog if
     * "uni_notice" holds -1 or a time more than 259200 seconds in the past, for example lastNotice
     * 1000 and now 260201 gives 259201, which qualifies.
     */
    private void promptUniSchool(UniAppSchoolEntity entity) {
        if (TextTimeUtils.isEmptyOrNull(entity.getSchoolName()))
            return;
        int lastNotice = (int) mPlateformPreference.getObject("uni_notice", Integer.class);
        int now = (int) (System.currentTimeMillis() / 1000L);
        // 三天内不重复提示
        if (now - lastNotice > 259200 || lastNotice == -1) {
            DialogHelper.Dialogs.showEnterSchoolDialog(mContext, entity.getSchoolName(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    // Accepting switches the app to the school's id, saves it, clears the stored
                    // uni user and opens the uni takeaway screen.
                    uniPromptEnabled = false;
                    BaseApplication.getInstance().setUniAppId(entity.getSchoolId());
                    mPlateformPreference.putValue("UNI_APPID_KEY", entity.getSchoolId());
                    mUserPreference.saveObject(null, "APP_UNI_USER_KEY");
                    UniTakeawayNewMainActivity.launcher(mContext);
                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {
                    // Dismissing saves the current time in seconds, which starts a new waiting
                    // period before the dialog can show again.
                    int t = (int) (System.currentTimeMillis() / 1000L);
                    mPlateformPreference.putValue("uni_notice", t);
                }
            }).show();
        }
    }

    /**
     * Saturation 0 renders the whole window in grayscale and 1 restores full color. The filter is
     * applied through a hardware layer paint on the decor view, so every child is affected.
     */
    private void setGrayscale(int flag) {
        Paint p = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(flag);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        p.setColorFilter(filter);
        this.getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, p);
    }

    private void setSortArrowUp(boolean up) {
        if (up) {
            Drawable arrow = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds use the
            // drawable's minimum size.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            binding.takeaway.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, arrow, null);
        } else {
            Drawable arrow = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            binding.takeaway.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, arrow, null);
        }
    }

    /**
     * Binds categoryList to the distance list. A click ignores out-of-range positions and the
     * current selection, clears the old distance and LBS highlights (type 1 marks a highlighted
     * entry), and selects the new distance.
     */
    private void initPrimaryAdapter() {
        primaryAdapter = new AppShopCategoryAdapter(mContext, categoryList);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);lm.setOrientation(RecyclerView.VERTICAL);
        binding.instoreCondition.distanceRv.setLayoutManager(lm);
        binding.instoreCondition.distanceRv.setAdapter(primaryAdapter);
        primaryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= categoryList.size() - 1) {
                    if (selectedCategoryId == ((AppShopCategoryEntity) categoryList.get(pos)).getId()) {
                        return;
                    }
                    List<AppShopCategoryEntity> entities;
                    // After an LBS pick selectedCategoryId is -1, so no distance entry needs
                    // un-highlighting.
                    if (selectedCategoryId >= 0) {
                        entities = categoryList;
                        for (AppShopCategoryEntity entity : entities) {
                            if (entity.getId() == selectedCategoryId) {
                                entity.setType(0);
                                break;
                            }
                        }
                    }
                    if (selectedSubCategoryId > 0) {
                        entities = lbsList;
                        for (AppShopCategoryEntity entity : entities) {
                            if (entity.getId() == selectedSubCategoryId) {
                                entity.setType(0);
                                break;
                            }
                        }
                        secondaryAdapter.notifyDataSetChanged();
                    }
                    selectedCategoryId = ((AppShopCategoryEntity) categoryList.get(pos)).getId();
                    // Picking a distance clears any LBS choice, so only one of the two selections
                    // is ever active.
                    selectedSubCategoryId = 0;
                    String title = ((AppShopCategoryEntity) categoryList.get(pos)).getTitle();
                    binding.instoreCondition.tvDistance.setText(title);
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                    ((AppShopCategoryEntity) categoryList.get(pos)).setType(1);
                    primaryAdapter.notifyDataSetChanged();
                    binding.instoreCondition.nearbyTitleView.setVisibility(View.GONE);
                    homeAdapter.setConditionTitle(title);
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                    // While a request is in flight, the new selection is kept and shown but no
                    // request is sent; the next reset picks it up.
                    if (requesting) {
                        return;
                    } else {
                        pendingRefresh = true;
                        resetAndRequest();
                        resetConditionBar();
                    }
                }
            }
        });
    }

    /**
     * Returns when the view is gone. The "more merchants coming" label is chosen when a
     * ProductList template with dataType 1 exists and the out-shop list is not empty; otherwise
     * the plain "no more content" label is used.
     */
    private void updateLoadMoreLabel() {
        if (binding == null || binding.autorefreshLayout == null) return;
        List<AppHomeTemplatesEntity> templates = homeResult == null ? null : homeResult.getmHomeTemplates();
        boolean hasInstore = false;
        if (templates != null && !templates.isEmpty()) {
            for (AppHomeTemplatesEntity t : templates) {
                if (TemplateType.fromCode(t.getIndexType()) == TemplateType.ProductList && t.getDataType() == 1 && homeResult.getOutshopList() != null && !homeResult.getOutshopList().isEmpty()) {
                    hasInstore = true;
                    break;
                }
            }
        }
        if (hasInstore) {
            binding.autorefreshLayout.setLoadMoreFinishLabel("更多商家接入中，敬请期待。");
        } else {
            binding.autorefreshLayout.setLoadMoreFinishLabel("没有更多内容了");
        }
    }

    /**
     * Mirror of initPrimaryAdapter for the LBS list. Choosing an entry here sets
     * selectedCategoryId to -1, so requests carry the LBS id alone. secondaryReady stops
     * showLbsTab from building it twice.
     */
    private void initSecondaryAdapter() {
        secondaryAdapter = new AppShopCategoryAdapter(mContext, lbsList);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);lm.setOrientation(RecyclerView.VERTICAL);
        binding.instoreCondition.lbsRv.setLayoutManager(lm);
        binding.instoreCondition.lbsRv.setAdapter(secondaryAdapter);
        secondaryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= lbsList.size() - 1) {
                    if (selectedSubCategoryId == ((AppShopCategoryEntity) lbsList.get(pos)).getId()) {
                        return;
                    }
                    List<AppShopCategoryEntity> entities;
                    if (selectedSubCategoryId > 0) {
                        entities = lbsList;
                        for (AppShopCategoryEntity entity : entities) {
                            if (entity.getId() == selectedSubCategoryId) {
                                entity.setType(0);
                                break;
                            }
                        }
                    }
                    if (selectedCategoryId >= 0) {
                        entities = categoryList;
                        for (AppShopCategoryEntity entity : entities) {
                            if (entity.getId() == selectedCategoryId) {
                                entity.setType(0);
                                break;
                            }
                        }
                        primaryAdapter.notifyDataSetChanged();
                    }
                    selectedSubCategoryId = ((AppShopCategoryEntity) lbsList.get(pos)).getId();
                    selectedCategoryId = -1;
                    String title = ((AppShopCategoryEntity) lbsList.get(pos)).getTitle();
                    binding.instoreCondition.tvDistance.setText(title);
                    homeAdapter.setConditionTitle(title);
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                    ((AppShopCategoryEntity) lbsList.get(pos)).setType(1);
                    secondaryAdapter.notifyDataSetChanged();
                    binding.instoreCondition.lbsTitleView.setVisibility(View.GONE);
                    if (requesting) {
                        return;
                    } else {
                        pendingRefresh = true;
                        resetAndRequest();
                        resetConditionBar();
                    }
                }
            }
        });
        secondaryReady = true;
    }

    /**
     * Returns when the tab is already selected. Otherwise it scrolls to the merchant screen, bolds
     * the chosen of three rows and shows its check mark, tells the adapter, then restarts paging
     * unless a request is in flight.
     */
    private void selectFilterTab(String tabId) {
        if (tabId.equals(selectedFilterTab)) return;
        selectedFilterTab = tabId;
        binding.autorefreshLayout.scrollToPositionAt(merchantScreenPos);
        binding.instoreCondition.type1Tv.setTypeface(null, selectedFilterTab.equals("1") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type2Tv.setTypeface(null, selectedFilterTab.equals("2") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type3Tv.setTypeface(null, selectedFilterTab.equals("3") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type1ChosenTv.setVisibility(selectedFilterTab.equals("1") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type2ChosenTv.setVisibility(selectedFilterTab.equals("2") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type3ChosenTv.setVisibility(selectedFilterTab.equals("3") ? View.VISIBLE : View.GONE);
        String title = selectedFilterTab.equals("1") ? "" : selectedFilterTab.equals("2") ? "" : selectedFilterTab.equals("3") ? "" : "";
        binding.instoreCondition.tvOrder.setText(title);
        homeAdapter.setSelectedTab(selectedFilterTab);
        binding.autorefreshLayout.notifyAdapterDataChanged();
        if (requesting) {
            return;
        } else {
            pendingRefresh = true;
            resetAndRequest();
            resetConditionBar();
        }
    }

    /**
     * Syncs the screen bar with the filter state. The badge shows sortList size plus extraCount,
     * for example 2 filters plus both info filters shows "4". Sorts 4 and 5 have their own
     * buttons, so the comprehensive button falls back to label 0 for them.
     */
    private void updateHeaderState() {
        // 筛选数量
        if (sortList.size() > 0 || extraCount > 0) {
            binding.takeaway.takeawayScreenInfoTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.takeaway.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.takeaway.takeawayScreenNumTv.setText("" + (sortList.size() + extraCount));
            binding.takeaway.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        } else {
            binding.takeaway.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.takeaway.takeawayScreenInfoTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.takeaway.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        }
        // 综合排序
        if (sortType == 5 || sortType == 4) {
            binding.takeaway.takeawayScreenComprehensiveTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.takeaway.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(0));
        } else {
            binding.takeaway.takeawayScreenComprehensiveTv.setText(TakeAwaySortData.getSortLabel(sortType));
            binding.takeaway.takeawayScreenComprehensiveTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // 配送
        if (sortType == 5) {
            binding.takeaway.takeawayScreenDispatchingTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.takeaway.takeawayScreenDispatchingTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // 销量
        if (sortType == 4) {
            binding.takeaway.takeawayScreenSalesTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
            binding.takeaway.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.takeaway.takeawayScreenSalesTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
            binding.takeaway.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // 通知适配器更新数量
        int total = sortList.size() + extraCount;
        homeAdapter.updateResultCount(total, sortType);
        binding.autorefreshLayout.notifyItemChangedAt(merchantScreenPos);
    }

    // ===== 到店条件切换 =====
    private void toggleConditionPanel() {
        if (binding.instoreCondition.getRoot().getVisibility() == View.GONE) {
            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.instoreCondition.mainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.instoreCondition.getRoot().setLayoutParams(lp);
            binding.instoreCondition.mainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.orderOptionLl.setVisibility(View.GONE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.optionMainLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.instoreCondition.tvDistance.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvOrder.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        } else if (binding.instoreCondition.distanceMainLl.getVisibility() == View.GONE) {
            binding.instoreCondition.orderOptionLl.setVisibility(View.GONE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.tvDistance.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvOrder.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            if (!conditionsReady) {
                initPrimaryCategories();
                conditionsReady = true;
            }
            return;
        } else {
            resetConditionBar();
        }
        if (!conditionsReady) {
            initPrimaryCategories();
            conditionsReady = true;
        }
    }

    /**
     * Shows the distance list and its heading. The heading's check view shows only while an LBS
     * entry is selected.
     */
    private void showCategoryTab() {
        binding.instoreCondition.distanceRv.setVisibility(View.VISIBLE);
        binding.instoreCondition.lbsRv.setVisibility(View.GONE);
        binding.instoreCondition.lbsTitleView.setVisibility(View.GONE);
        binding.instoreCondition.nearbyTitleView.setVisibility(selectedSubCategoryId != 0 ? View.VISIBLE : View.GONE);
        binding.instoreCondition.nearbyTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.instoreCondition.lbsTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.instoreCondition.nearbyTitleTv.setTypeface(null, Typeface.BOLD);
        binding.instoreCondition.lbsTitleTv.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Shows the LBS pane. The first time, it fetches the list, and the LBS response builds the
     * adapter; once the list exists, the adapter is built only if it isn't already.
     */
    private void showLbsTab() {
        binding.instoreCondition.distanceRv.setVisibility(View.GONE);
        binding.instoreCondition.lbsRv.setVisibility(View.VISIBLE);
        binding.instoreCondition.lbsTitleView.setVisibility(selectedSubCategoryId == 0 ? View.VISIBLE : View.GONE);
        binding.instoreCondition.nearbyTitleView.setVisibility(View.GONE);
        binding.instoreCondition.nearbyTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.instoreCondition.lbsTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.instoreCondition.nearbyTitleTv.setTypeface(null, Typeface.NORMAL);
        binding.instoreCondition.lbsTitleTv.setTypeface(null, Typeface.BOLD);
        if (lbsList == null) {
            showProgressDialog();
            PeldaLinHelper.getLbs(this);
        } else if (!secondaryReady) {
            initSecondaryAdapter();
        }
    }

    // ===== 排序条件切换 =====
    private void toggleRecommendPanel() {
        if (binding.instoreCondition.getRoot().getVisibility() == View.GONE) {
            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.instoreCondition.mainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.instoreCondition.getRoot().setLayoutParams(lp);
            binding.instoreCondition.mainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.orderOptionLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.GONE);
            binding.instoreCondition.optionMainLl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.instoreCondition.tvDistance.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvOrder.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
        } else if (binding.instoreCondition.orderOptionLl.getVisibility() == View.GONE) {
            binding.instoreCondition.orderOptionLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.GONE);
            binding.instoreCondition.tvDistance.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvOrder.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
        } else {
            resetConditionBar();
        }
    }

    /**
     * On failure the adapter gets the template's "about" coordinates, parsed from strings, so a
     * non-numeric value would throw NumberFormatException. On success the real position is applied
     * and paging restarts from page 0.
     */
    private void locateUser() {
        LocationUtils.requestLocation(mContext, false, new LocationUtils.LocationCallback() {
            @Override
            public void Error() {
                if (homeResult != null && homeResult.getAbout() != null) {
                    homeAdapter.setLatitude(Double.parseDouble(homeResult.getAbout().latitude));
                    homeAdapter.setLongitude(Double.parseDouble(homeResult.getAbout().longitude));
                }
            }
            @Override
            public void Success(TencentLocation loc) {
                homeAdapter.setLatitude(loc.getLatitude());
                homeAdapter.setLongitude(loc.getLongitude());
                homeAdapter.setLocationEnabled(true);
                popupShowing = false;
                resetAndRequest();
            }
        });
    }

    /**
     * Type 1 comes from requestShopList and, on refusal, marks the list as ended. Type 2 comes
     * from the adapter's load-more and leaves the footer alone. In both cases the refused path
     * falls back to the "about" coordinates.
     */
    private void requestLocationPermission(int type) {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                locateUser();
            }
            @Override
            public void onFailed() {
                if (homeResult != null && homeResult.getAbout() != null) {
                    homeAdapter.setLatitude(Double.parseDouble(homeResult.getAbout().latitude));
                    homeAdapter.setLongitude(Double.parseDouble(homeResult.getAbout().longitude));
                }
                if (type == 1) {
                    binding.autorefreshLayout.showNoMoreData();
                }
            }
        });
    }

    private void initRecycleView() {
        // A click listener, even an empty one, makes the overlay consume taps, so touches on the
        // open panel do not fall through to list rows beneath it.
        binding.instoreCondition.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Seeds the cache with the first channel's current items, so reselecting that channel
        // never refetches.
        newsCache.clear();
        if (homeResult != null && homeResult.getmNewsTypes() != null && homeResult.getmNewsTypes().size() > 0) {
            List<NewsListBean> items = new ArrayList<>();
            items.addAll(homeResult.getmNewsList());
            newsCache.put(homeResult.getmNewsTypes().get(0).channelId, items);
        }
        List<AppHomeTemplatesEntity> list = homeResult == null ? null : homeResult.getHomeTmpLatesList();
        if (list != null) {
            // Each position takes the last matching index, and stays as before when its template
            // is absent.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                    merchantScreenPos = i;
                } else if (list.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                    ddChoisePos = i;
                } else if (list.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                    tabHeaderPos = i;
                } else if (list.get(i).getIndexType() == TemplateType.ProductListHeader.getCode()) {
                    productHeaderPos = i;
                }
            }
        }
        // Both sticky bars start hidden; the scroll listener shows them once their template
        // scrolls past the top.
        binding.takeaway.getRoot().setVisibility(View.GONE);
        binding.instoreCondition.getRoot().setVisibility(View.GONE);
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setBackgroundResource(R.color.transparent);
        updateLoadMoreLabel();
        // The adapter is given homeResult's template list, or an empty list when homeResult is
        // null, and the layout then displays it.
        TakeAwayHomeAdapter teradapter = homeAdapter = new TakeAwayHomeAdapter(binding.autorefreshLayout, mContext, homeResult, homeResult == null ? new ArrayList() : homeResult.getHomeTmpLatesList(), getChildFragmentManager());
        binding.autorefreshLayout.setAdapter(teradapter);
        homeAdapter.setLoadMoreListener(new TakeAwayHomeAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more from the adapter goes through the permission flow; a granted
                // location leads to locateUser and a restart from page 0.
                requestLocationPermission(2);
            }
        });
        homeAdapter.setHomeCategoryListener(new TakeAwayHomeAdapter.HomeCategoryListener() {
            @Override
            public void onCategoryClick(int position) {
                // Ignores taps when there are no channels or the channel is already chosen. It
                // moves the chosen flag, then either swaps in cached items or requests the
                // channel, and that news response stores the result under the chosen channel.
                if (homeResult == null || homeResult.getmNewsTypes() == null || homeResult.getmNewsTypes().size() <= 0) {
                    return;
                }
                NewsChannelBean type = homeResult.getmNewsTypes().get(position);
                if (type.chosen) {
                    return;
                }
                List<NewsChannelBean> types = homeResult.getmNewsTypes();
                for (NewsChannelBean t : types) {
                    if (t.chosen) {
                        t.chosen = false;
                        break;
                    }
                }
                type.chosen = true;
                if (newsCache.containsKey(type.channelId)) {
                    homeResult.getmNewsList().clear();
                    homeResult.getmNewsList().addAll((Collection) newsCache.get(type.channelId));
                    homeAdapter.updateData(homeResult, homeResult.getHomeTmpLatesList());
                    homeAdapter.refreshAdapter();
                } else {
                    showProgressDialog();
                    NewsRequestHelper.getNewsListData(TakeAwayHomeFragment.this, String.valueOf(type.channelId), 0, null, 0, null, null, 0, 0, homeResult.getmNewsNum(), null, null, null);
                }
            }
        });
        homeAdapter.setTabChangeListener(new TakeAwayHomeAdapter.TabChangeListener() {
            @Override
            public void onTabChanged(EbussinessTabTypetemEntity tab) {
                // A tab switch restarts paging from page 0 unless a request is already in flight.
                if (requesting) {
                    return;
                } else {
                    pendingRefresh = true;
                    resetAndRequest();
                }
            }
        });
        homeAdapter.setRecordCallback(new RecordCallback() {
            @Override
            public void onProgress(int type, int pos) {
                binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                if (tabHeaderPos > 0) {
                    binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderPos, 0);
                } else {
                    binding.autorefreshLayout.scrollToPositionWithOffsetAt(pos, 0);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (101 == type) {
                            binding.takeaway.takeawayScreenInfoLayout.performClick();
                        } else if (5 == type) {
                            binding.takeaway.takeawayScreenDispatchingTv.performClick();
                        } else if (4 == type) {
                            binding.takeaway.takeawayScreenSalesTv.performClick();
                        } else {
                            binding.takeaway.takeawayScreenComprehensiveTv.performClick();
                        }
                    }
                }, 200);
            }
            @Override
            public void onCancel() {
                // Clearing depends on the checked tab. Tab 1 drops every sort and info filter.
                // Tabs 6 and 7 reset both category ids to 0 and highlight the first distance
                // entry, which needs categoryList, lbsList and both adapters already built.
                int tabType = 0;
                if (homeResult.getSelTmpentity() != null && homeResult.getSelTmpentity().getTab_list() != null && !homeResult.getSelTmpentity().getTab_list().isEmpty()) {
                    for (EbussinessTabTypetemEntity item : homeResult.getSelTmpentity().getTab_list()) {
                        if (item.isIscheck()) {
                            tabType = item.getTab_type();
                            break;
                        }
                    }
                }
                if (tabType == 1) {
                    sortList.clear();
                    infoFilterType = 0;
                    infoFilterValue = 0;
                    extraCount = 0;
                    updateHeaderState();
                } else if (tabType == 6 || tabType == 7) {
                    selectedSubCategoryId = 0;
                    selectedCategoryId = 0;
                    showCategoryTab();
                    for (AppShopCategoryEntity entity : (List<AppShopCategoryEntity>) categoryList) {
                        entity.setType(0);
                    }
                    ((AppShopCategoryEntity) categoryList.get(0)).setType(1);
                    primaryAdapter.notifyDataSetChanged();
                    for (AppShopCategoryEntity entity : (List<AppShopCategoryEntity>) lbsList) {
                        entity.setType(0);
                    }
                    secondaryAdapter.notifyDataSetChanged();
                    binding.instoreCondition.tvDistance.setText("");
                    homeAdapter.setConditionTitle("");
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
                // Runs for every tab type, so cancelling always reloads page 0 even when nothing
                // was cleared.
                resetAndRequest();
            }
        });
        homeAdapter.setScreenTypeListener(new TakeAwayHomeAdapter.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int pos) {
                // Positions 3 and 4 from the in-list bar open the same panels as the sticky bar's
                // distance and order buttons.
                if (pos == 3) {
                    toggleConditionPanel();
                } else if (pos == 4) {
                    toggleRecommendPanel();
                }
            }
        });
        // A non-blank "disagree_tpl_id" preference, or an outdated app, uses the template's
        // "about" coordinates. Otherwise the last cached location is used and location is marked
        // enabled.
        if (!TextTimeUtils.isBlankString(this.getActivity().getSharedPreferences("OneCity", Context.MODE_PRIVATE).getString("disagree_tpl_id", "")) || UploadPaths.isAppOutdated()) {
            if (homeResult != null && homeResult.getAbout() != null) {
                homeAdapter.setLatitude(Double.parseDouble(homeResult.getAbout().latitude));
                homeAdapter.setLongitude(Double.parseDouble(homeResult.getAbout().longitude));
            }
        } else {
            LocationEntity cached = LocationUtils.getLastLocation();
            if (cached != null) {
                homeAdapter.setLocationEnabled(true);
                homeAdapter.setLatitude(cached.getLat());
                homeAdapter.setLongitude(cached.getLng());
            } else if (UploadPaths.isAppOutdated()) {
                if (homeResult != null && homeResult.getAbout() != null) {
                    homeAdapter.setLatitude(Double.parseDouble(homeResult.getAbout().latitude));
                    homeAdapter.setLongitude(Double.parseDouble(homeResult.getAbout().longitude));
                }
            }
        }
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Page 0 is always loaded through resetAndRequest, so footer load-more only asks
                // for pages after the first.
                if (pageNumber > 0) {
                    if (!requestShopList(pageNumber)) {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                }
            }
            @Override
            public void onRefresh() {
                // Clears paging and caches, then waits 1 s. The binding checks cover the view
                // being destroyed during that wait. If the product header is already visible and
                // no empty state has fired yet, it just stops the spinner; otherwise it rebuilds
                // the list and reloads the sub index.
                resultCount = 0;
                requesting = false;
                pageNumber = 0;
                outshopCache.clear();
                productCache.clear();
                inStoreShopMap.clear();
                sortCache.clear();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) return;
                        if (binding.autorefreshLayout == null) return;
                        RecyclerView rv = binding.autorefreshLayout.getRecyclerView();
                        RecyclerView.LayoutManager lm = rv.getLayoutManager();
                        if (lm instanceof LinearLayoutManager) {
                            int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                            if (productHeaderPos >= 0 && last >= productHeaderPos && resultCount == 0) {
                                binding.autorefreshLayout.finishLoading();
                            } else {
                                initRecycleView();
                                loadData();
                            }
                        }
                    }
                }, 1000);
            }
        });
        binding.homeBgHeadBar.setAlpha(0F);
        adHeight = 0;
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        int height = 0;
        AdTplSizeEntity adSize = null;
        // With at most one ad the banner width is screen minus 20dp, and with more it is minus
        // 60dp; height follows the template's ad ratio, or 340/640 when that is missing. Example:
        // 1080 px wide at 3x density is 1020 * 340 / 640 = 541 px, plus 10dp gives 571.
        if (homeResult == null || homeResult.getmAdvList() == null || homeResult.getmAdvList().size() <= 1) {
            adSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            if (adSize != null && adSize.getHeight() > 0 && adSize.getWidth() > 0) {
                height = (screenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) * adSize.getHeight() / adSize.getWidth();
            } else {
                height = (int) ((screenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) * 340.0 / 640.0);
            }
        } else {
            adSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            if (adSize != null && adSize.getHeight() > 0 && adSize.getWidth() > 0) {
                height = (screenWidth - NavigationBarUtils.dpToPx(mContext, 60.0F)) * adSize.getHeight() / adSize.getWidth();
            } else {
                height = (int) ((screenWidth - NavigationBarUtils.dpToPx(mContext, 60.0F)) * 340.0 / 640.0);
            }
        }
        adHeight = height + NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.homeBgHeadBar.getLayoutParams().height = adHeight;
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                homeAdapter.setScrollstate(newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The back-to-top button shows once the summed offset passes scrollThreshold.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                if (homeResult != null && homeResult.getTop_template() == spanCount) {
                    if (scrollY <= adHeight) {
                        // Alpha grows linearly with scroll and snaps to 1 above 0.95. For example,
                        // scrollY 300 with adHeight 571 gives about 0.53.
                        float alpha = (float) scrollY / adHeight;
                        if (alpha > 0.95F) {
                            alpha = 1.0F;
                        }
                        binding.homeBgHeadBar.setAlpha(alpha);
                    } else {
                        binding.homeBgHeadBar.setAlpha(1.0F);
                    }
                }
                // The first visible position is read from the first child's tag, which must hold
                // an Integer position; without a tag it stays -1, which counts as above every
                // header.
                int firstVisible = -1;
                if (tabHeaderPos >= 0 && homeAdapter.stickyHeader != null) {
                    if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                        firstVisible = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    }
                    // When the tab header is above the viewport top, the sticky container empties
                    // and the adapter's header hides. Once it is at or past the top, the header's
                    // view moves into the container. removeAllViews before addView keeps at most
                    // that one view there.
                    if (firstVisible < tabHeaderPos) {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.GONE);
                        if (merchantScreenPos > 0) {
                            binding.takeaway.getRoot().setVisibility(View.GONE);
                        }
                        if (ddChoisePos > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.GONE);
                        }
                        binding.homeItemPlistConditionsLy1.removeAllViews();
                        homeAdapter.stickyHeader.hide();
                    } else {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.VISIBLE);
                        if (merchantScreenPos > 0) {
                            binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                        }
                        if (ddChoisePos > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                        }
                        homeAdapter.stickyHeader.show();
                        binding.homeItemPlistConditionsLy1.removeAllViews();
                        binding.homeItemPlistConditionsLy1.addView(homeAdapter.stickyHeader.view);
                    }
                    // This second test repeats the decision, and its result is the state left in
                    // place for this frame.
                    if (firstVisible >= tabHeaderPos && tabHeaderPos >= 0) {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.VISIBLE);
                        if (merchantScreenPos > 0) {
                            binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                        }
                        if (ddChoisePos > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                        }
                        homeAdapter.stickyHeader.show();
                        binding.homeItemPlistConditionsLy1.removeAllViews();
                        binding.homeItemPlistConditionsLy1.addView(homeAdapter.stickyHeader.view);
                    } else if (firstVisible == tabHeaderPos && scrollY != 0) {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.VISIBLE);
                        if (merchantScreenPos > 0) {
                            binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                        }
                        if (ddChoisePos > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                        }
                        homeAdapter.stickyHeader.show();
                        binding.homeItemPlistConditionsLy1.addView(homeAdapter.stickyHeader.view);
                    } else {
                        binding.homeItemPlistConditionsLy1.setVisibility(View.GONE);
                        if (merchantScreenPos > 0) {
                            binding.takeaway.getRoot().setVisibility(View.GONE);
                        }
                        if (ddChoisePos > 0) {
                            binding.instoreCondition.getRoot().setVisibility(View.GONE);
                        }
                        binding.homeItemPlistConditionsLy1.removeAllViews();
                        homeAdapter.stickyHeader.hide();
                    }
                    // Only downward scrolls with no request in flight check whether the end of the
                    // list was reached.
                    if (dy > 0 && !requesting) {
                        handleHeaderScroll(recyclerView);
                    }
                } else if (merchantScreenPos >= 0) {
                    // Without a tab header, visibility follows the merchant screen template;
                    // without that, it follows the in-store screen. The same first-visible test is
                    // used each time.
                    if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                        firstVisible = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    }
                    if (firstVisible < merchantScreenPos) {
                        binding.takeaway.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                    }
                    if (firstVisible >= merchantScreenPos && merchantScreenPos >= 0) {
                        binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                    } else if (firstVisible == merchantScreenPos && scrollY != 0) {
                        binding.takeaway.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.takeaway.getRoot().setVisibility(View.GONE);
                    }
                    if (dy > 0 && !requesting) {
                        handleHeaderScroll(recyclerView);
                    }
                } else if (ddChoisePos >= 0) {
                    if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                        firstVisible = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    }
                    if (firstVisible < ddChoisePos) {
                        binding.instoreCondition.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                    }
                    if (firstVisible >= ddChoisePos && ddChoisePos >= 0) {
                        binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                    } else if (firstVisible == ddChoisePos && scrollY != 0) {
                        binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.instoreCondition.getRoot().setVisibility(View.GONE);
                    }
                    if (dy > 0 && !requesting) {
                        handleHeaderScroll(recyclerView);
                    }
                } else if (dy > 0 && !requesting) {
                    handleHeaderScroll(recyclerView);
                }
                // With neither header present every scroll marks the list as ended. Otherwise, the
                // first time the last visible row reaches a header with resultCount 0, the empty
                // state is built and the latch is set.
                if (productHeaderPos < 0 && tabHeaderPos < 0) {
                    binding.autorefreshLayout.showNoMoreData();
                } else {
                    Log.i("test", "dispatchNetResponse: 0");
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    int last = lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : -1;
                    if (productHeaderPos >= 0 && last >= productHeaderPos && resultCount == 0) {
                        showEmptyState();
                        resultCount++;
                    } else if (tabHeaderPos >= 0 && last >= tabHeaderPos && resultCount == 0) {
                        showEmptyState();
                        resultCount++;
                    }
                }
            }
        });
        clearLayoutState();
        // Syncs the screen bar with the current sort and filters after the adapter is rebuilt.
        updateHeaderState();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Must be called before initData to seed newsCache and outshopCache; leaving it null makes
     * initWidget load the page itself.
     */
    public void setHomeResult(HomeResultBean homeResult) {
        this.homeResult = homeResult;
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String json, Object data) {
    }

    /**
     * Dispatches each response by request code, after the base class sees it. List responses share
     * one pattern: clear requesting and the spinner, rebuild the list templates on page 0, append
     * rows, advance the page on full pages, then rescan template positions.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void dispatchNetResponseWithReqParam(String code, int requestCode, String json,
                                                Object data, Object reqParam) {
        super.dispatchNetResponseWithReqParam(code, requestCode, json, data, reqParam);
        switch (requestCode) {
            case 86048: {
                // Sign data is parsed from the JSON message, and the whole adapter is redrawn when
                // parsing yields a list.
                if (code.equals("500")) {
                    ArrayList<SignBean> signlist = JsonUtils.fromJsonArray(AppHelper.getJsonMessageOr(mContext, "", json), SignBean.class);
                    if (null != signlist) {
                        homeResult.setUser_sign(signlist);
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    }
                }
                break;
            }
            case 8224: {
                cancelProgressDialog();
                requesting = false;
                binding.autorefreshLayout.finishLoading();
                HashMap map = (HashMap) reqParam;
                // The request helper's parameter map must carry "tab_type" as an Integer; unboxing
                // a missing value would throw.
                int tabType = (Integer) map.get("tab_type");
                if (code.equals("500")) {
                    TakeAwayNew1Bean pageData = (TakeAwayNew1Bean) data;
                    List items = pageData != null ? pageData.getProductList() : null;
                    if (pageNumber == 0) {
                        List<AppHomeTemplatesEntity> list = homeResult.getHomeTmpLatesList();
                        if (list != null) {
                            List<AppHomeTemplatesEntity> toRemove = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                AppHomeTemplatesEntity item = list.get(i);
                                // Every list-type, screen, spacer and no-result template is
                                // removed, so only header content survives before the new page is
                                // appended.
                                if (item.getIndexType() == TemplateType.ProductList.getCode() || item.getIndexType() == TemplateType.ProductList_EBS1.getCode() || item.getIndexType() == TemplateType.ProductList_EBS2.getCode() || item.getIndexType() == TemplateType.ProductList_TakeAway.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayNoSearchReuslt.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayEmpty.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode() ||
                                        item.getIndexType() == TemplateType.OherNoSearchReuslt.getCode() ||
                                        item.getIndexType() == TemplateType.ProductList_Instore.getCode() || item.getIndexType() == TemplateType.ProductList_InstoreProd.getCode() || item.getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                                    toRemove.add(item);
                                }
                            }
                            for (AppHomeTemplatesEntity item : toRemove) {
                                list.remove(item);
                            }
                        }
                        // The scroll uses the tab header index from before this response's rescan.
                        if (pendingRefresh) {
                            binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderPos, 0);
                        }
                    }
                    if (items != null && !items.isEmpty()) {
                        // Tab 7 gets its in-store condition screen ahead of the first page of
                        // items.
                        if (pageNumber == 0 && tabType == 7) {
                            AppHomeTemplatesEntity entity = new AppHomeTemplatesEntity();
                            entity.setIndexType(TemplateType.DdChoiseScreen.getCode());
                            homeResult.getHomeTmpLatesList().add(entity);
                        }
                        homeResult.addTempleteData(items, homeResult.getSelTmpentity());
                        if (pageNumber == 0) {
                            outshopCache.clear();
                            AppHomeTemplatesEntity entity1 = new AppHomeTemplatesEntity();
                            entity1.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                            int count = items.size();
                            // The spacer fills what the rows leave of the screen, estimating 80dp
                            // per row and 100dp of chrome. For example, 1920 - 63 - 300 - 3 * 240
                            // = 837 px for 3 items at 3x density.
                            int cnt = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 100.0F) - count * NavigationBarUtils.dpToPx(mContext, 80.0F);
                            entity1.setCnt(cnt);
                            homeResult.getHomeTmpLatesList().add(entity1);
                            homeAdapter.updateData(homeResult, homeResult.getHomeTmpLatesList());
                        }
                        // A page of at least 10 items is taken to mean more may follow; a shorter
                        // page ends paging.
                        if (items.size() >= 10) {
                            pageNumber++;
                            binding.autorefreshLayout.resetLoadStatus();
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else if (pageNumber == 0) {
                        if (tabType == 7) {
                            AppHomeTemplatesEntity entity1 = new AppHomeTemplatesEntity();
                            entity1.setIndexType(TemplateType.DdChoiseScreen.getCode());
                            homeResult.getHomeTmpLatesList().add(entity1);
                        }
                        AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                        empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                        // With a distance or LBS choice active on tab 7, the search-style
                        // no-result row is used; otherwise the general one is.
                        if (tabType == 7 && (selectedSubCategoryId > 0 || selectedCategoryId > 0)) {
                            AppHomeTemplatesEntity noResult = new AppHomeTemplatesEntity();
                            noResult.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                            noResult.setCnt(0);
                            homeResult.getHomeTmpLatesList().add(noResult);
                        } else {
                            AppHomeTemplatesEntity noResult = new AppHomeTemplatesEntity();
                            noResult.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                            noResult.setCnt(0);
                            homeResult.getHomeTmpLatesList().add(noResult);
                        }
                        empty.setCnt(BaseApplication.screenHeight / 2);
                        homeResult.getHomeTmpLatesList().add(empty);
                        binding.autorefreshLayout.showNoMoreData();
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
                // Positions are rescanned because rows were removed and added. productHeaderPos is
                // not part of this scan.
                List<AppHomeTemplatesEntity> list1 = homeResult.getHomeTmpLatesList();
                if (list1 != null) {
                    merchantScreenPos = -1;
                    tabHeaderPos = -1;
                    ddChoisePos = -1;
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                            merchantScreenPos = i;
                        } else if (list1.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                            ddChoisePos = i;
                        } else if (list1.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                            tabHeaderPos = i;
                        }
                    }
                }
                binding.takeaway.getRoot().setVisibility(View.GONE);
                // The out-shop bar always hides here, and the in-store bar stays visible only for
                // tab 7, whose screen template was just re-added.
                if (tabType != 7) {
                    binding.instoreCondition.getRoot().setVisibility(View.GONE);
                }
                break;
            }
            case 4116: {
                cancelProgressDialog();
                // The response lands on whichever channel is chosen now, and even an empty or
                // failed result is cached, so that channel is not fetched again until the next
                // refresh.
                homeResult.getmNewsList().clear();
                List<NewsListBean> items = new ArrayList<>();
                if (code.equals("500") && data != null) {
                    NewsNewMainBean pageData = (NewsNewMainBean) data;
                    items = pageData.newslist != null && pageData.newslist.size() > 0 ? pageData.newslist : new ArrayList<>();
                }
                List<NewsChannelBean> channels = homeResult.getmNewsTypes();
                for (final NewsChannelBean channel : channels) {
                    if (channel.chosen) {
                        newsCache.put(channel.channelId, items);
                    }
                }
                homeResult.getmNewsList().addAll(items);
                homeAdapter.updateData(homeResult, homeResult.getHomeTmpLatesList());
                homeAdapter.refreshAdapter();
                break;
            }
            case 5696: {
                binding.autorefreshLayout.finishLoading();
                cancelProgressDialog();
                requesting = false;
                if (code.equals("500")) {
                    TakeAwayInstoreNewBean pageData = (TakeAwayInstoreNewBean) data;
                    // Same first-page clearing as the recommend case, with the out-shop cache also
                    // emptied.
                    if (pageNumber == 0) {
                        outshopCache.clear();
                        List<AppHomeTemplatesEntity> toRemove;
                        List<AppHomeTemplatesEntity> list = homeResult.getHomeTmpLatesList();
                        if (list != null) {
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                AppHomeTemplatesEntity item = list.get(i);
                                if (item.getIndexType() == TemplateType.ProductList.getCode() || item.getIndexType() == TemplateType.ProductList_EBS1.getCode() || item.getIndexType() == TemplateType.ProductList_EBS2.getCode() || item.getIndexType() == TemplateType.ProductList_TakeAway.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayNoSearchReuslt.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayEmpty.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode() ||
                                        item.getIndexType() == TemplateType.OherNoSearchReuslt.getCode() ||
                                        item.getIndexType() == TemplateType.ProductList_Instore.getCode() || item.getIndexType() == TemplateType.ProductList_InstoreProd.getCode() || item.getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                                    toRemove.add(item);
                                }
                            }
                            for (AppHomeTemplatesEntity item : toRemove) {
                                list.remove(item);
                            }
                        }
                        if (pendingRefresh) {
                            binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderPos, 0);
                        }
                    }
                    if (pageData != null && pageData.getShoplist() != null && !pageData.getShoplist().isEmpty()) {
                        if (pageNumber == 0) {
                            AppHomeTemplatesEntity entity = new AppHomeTemplatesEntity();
                            entity.setIndexType(TemplateType.DdChoiseScreen.getCode());
                            homeResult.getHomeTmpLatesList().add(entity);
                            // The first page fills the map from scratch.
                            for (EbInStoreShopDataBean item : pageData.getShoplist()) {
                                inStoreShopMap.put(item.getShop_id(), item);
                            }
                            homeResult.addTempleteData2(pageData.getShoplist(), homeResult.getSelTmpentity(), null);
                        } else {
                            // 只追加之前未出现过的店铺
                            List<EbInStoreShopDataBean> arrayList = new ArrayList<>();
                            for (EbInStoreShopDataBean item : pageData.getShoplist()) {
                                // put returns the previous entry, so only shops not seen on an
                                // earlier page are appended.
                                EbInStoreShopDataBean prev = (EbInStoreShopDataBean) inStoreShopMap.put("" + item.getShop_id(), item);
                                if (prev == null) {
                                    arrayList.add(item);
                                }
                            }
                            homeResult.addTempleteData2(arrayList, homeResult.getSelTmpentity(), null);
                        }
                        if (pageNumber == 0) {
                            outshopCache.clear();
                            AppHomeTemplatesEntity entity1 = new AppHomeTemplatesEntity();
                            entity1.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                            int count = pageData.getShoplist().size();
                            int cnt;
                            if (count <= 0) {
                                AppHomeTemplatesEntity entity2 = new AppHomeTemplatesEntity();
                                entity2.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                                entity2.setCnt(count);
                                homeResult.getHomeTmpLatesList().add(entity2);
                                if (count < 4) {
                                    cnt = BaseApplication.screenHeight / 2;
                                } else {
                                    cnt = BaseApplication.screenHeight * 2 / 3;
                                }
                            } else {
                                // Same spacer estimate as the recommend case: screen minus status
                                // bar, 100dp and 80dp per shop.
                                cnt = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 100.0F) - count * NavigationBarUtils.dpToPx(mContext, 80.0F);
                            }
                            entity1.setCnt(cnt);
                            homeResult.getHomeTmpLatesList().add(entity1);
                        }
                        if (pageData.getShoplist().size() >= 10) {
                            pageNumber++;
                            binding.autorefreshLayout.resetLoadStatus();
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else if (pageNumber == 0) {
                        outshopCache.clear();
                        AppHomeTemplatesEntity entity3 = new AppHomeTemplatesEntity();
                        entity3.setIndexType(TemplateType.DdChoiseScreen.getCode());
                        homeResult.getHomeTmpLatesList().add(entity3);
                        AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                        empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                        // A distance or LBS choice makes the empty page show the search-style
                        // no-result row.
                        if (selectedSubCategoryId > 0 || selectedCategoryId > 0) {
                            AppHomeTemplatesEntity noResult = new AppHomeTemplatesEntity();
                            noResult.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                            noResult.setCnt(0);
                            homeResult.getHomeTmpLatesList().add(noResult);
                        } else {
                            AppHomeTemplatesEntity noResult = new AppHomeTemplatesEntity();
                            noResult.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                            noResult.setCnt(0);
                            homeResult.getHomeTmpLatesList().add(noResult);
                        }
                        empty.setCnt(BaseApplication.screenHeight / 2);
                        homeResult.getHomeTmpLatesList().add(empty);
                        binding.autorefreshLayout.showNoMoreData();
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    }
                } else if (pageNumber == 0) {
                    outshopCache.clear();
                    if (data != null) {
                        Context ctx = mContext;
                        MessageUtils.showToastText(ctx, data.toString());
                    } else {
                        Context ctx = mContext;
                        MessageUtils.showToastText(ctx, "");
                    }
                    if (pendingRefresh) {
                        binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderPos, 0);
                    }
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
                List<AppHomeTemplatesEntity> list2 = homeResult.getHomeTmpLatesList();
                if (list2 != null) {
                    merchantScreenPos = -1;
                    tabHeaderPos = -1;
                    ddChoisePos = -1;
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                            merchantScreenPos = i;
                        } else if (list2.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                            ddChoisePos = i;
                        } else if (list2.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                            tabHeaderPos = i;
                        }
                    }
                }
                // Only the out-shop bar is hidden, since this page's in-store screen template was
                // just rebuilt.
                binding.takeaway.getRoot().setVisibility(View.GONE);
                break;
            }
            case 9750: {
                binding.autorefreshLayout.finishLoading();
                cancelProgressDialog();
                requesting = false;
                if (code.equals("500")) {
                    TakeAwayNewBean pageData = (TakeAwayNewBean) data;
                    if (pageNumber == 0) {
                        outshopCache.clear();
                        List<AppHomeTemplatesEntity> list = homeResult.getHomeTmpLatesList();
                        if (list != null) {
                            List<AppHomeTemplatesEntity> toRemove = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                AppHomeTemplatesEntity item = list.get(i);
                                if (item.getIndexType() == TemplateType.ProductList.getCode() || item.getIndexType() == TemplateType.ProductList_EBS1.getCode() || item.getIndexType() == TemplateType.ProductList_EBS2.getCode() || item.getIndexType() == TemplateType.ProductList_TakeAway.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayNoSearchReuslt.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayEmpty.getCode() ||
                                        item.getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode() ||
                                        item.getIndexType() == TemplateType.OherNoSearchReuslt.getCode() ||
                                        item.getIndexType() == TemplateType.ProductList_Instore.getCode() || item.getIndexType() == TemplateType.ProductList_InstoreProd.getCode() || item.getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                                    toRemove.add(item);
                                }
                            }
                            for (AppHomeTemplatesEntity item : toRemove) {
                                list.remove(item);
                            }
                        }
                        if (pendingRefresh) {
                            binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderPos, 0);
                        }
                    }
                    if (pageData != null && pageData.getShoplist() != null && !pageData.getShoplist().isEmpty()) {
                        if (pageNumber == 0) {
                            AppHomeTemplatesEntity entity = new AppHomeTemplatesEntity();
                            // The merchant screen template goes before the first page of
                            // out-shops, so the sticky bar has an anchor row.
                            entity.setIndexType(TemplateType.TakeAwayMerchantScreen.getCode());
                            homeResult.getHomeTmpLatesList().add(entity);
                        }
                        // outshopCache is passed into addTempleteData1 before the first-page clear
                        // below.
                        homeResult.addTempleteData1(pageData.getShoplist(), homeResult.getSelTmpentity(), outshopCache);
                        homeAdapter.updateData(homeResult, homeResult.getHomeTmpLatesList());
                        if (pageNumber == 0) {
                            outshopCache.clear();
                            AppHomeTemplatesEntity entity = new AppHomeTemplatesEntity();
                            entity.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                            int count = pageData.getShoplist().size();
                            int cnt;
                            if (count <= 0) {
                                AppHomeTemplatesEntity noResult = new AppHomeTemplatesEntity();
                                noResult.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                                noResult.setCnt(count);
                                homeResult.getHomeTmpLatesList().add(noResult);
                                if (count < 4) {
                                    cnt = BaseApplication.screenHeight / 2;
                                } else {
                                    cnt = BaseApplication.screenHeight * 2 / 3;
                                }
                            } else {
                                cnt = NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 100.0F) - count * NavigationBarUtils.dpToPx(mContext, 80.0F);
                            }
                            entity.setCnt(cnt);
                            homeResult.getHomeTmpLatesList().add(entity);
                        }
                        if (pageData.getShoplist().size() >= 10) {
                            pageNumber++;
                            binding.autorefreshLayout.resetLoadStatus();
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else if (pageNumber == 0) {
                        outshopCache.clear();
                        AppHomeTemplatesEntity screen = new AppHomeTemplatesEntity();
                        screen.setIndexType(TemplateType.TakeAwayMerchantScreen.getCode());
                        homeResult.getHomeTmpLatesList().add(screen);
                        AppHomeTemplatesEntity empty = new AppHomeTemplatesEntity();
                        empty.setIndexType(TemplateType.TakeAwayEmpty.getCode());
                        boolean hasSort = sortList != null && sortList.size() > 0;
                        // With no sort entries and no info filters, the general no-result row
                        // shows; any active filter shows the search-style one.
                        if (infoFilterType == 0 && infoFilterValue == 0 && extraCount == 0 && !hasSort) {
                            AppHomeTemplatesEntity noResult = new AppHomeTemplatesEntity();
                            noResult.setIndexType(TemplateType.OherNoSearchReuslt.getCode());
                            noResult.setCnt(0);
                            homeResult.getHomeTmpLatesList().add(noResult);
                        } else {
                            AppHomeTemplatesEntity noResult = new AppHomeTemplatesEntity();
                            noResult.setIndexType(TemplateType.TakeAwayNoSearchReuslt.getCode());
                            noResult.setCnt(0);
                            homeResult.getHomeTmpLatesList().add(noResult);
                        }
                        empty.setCnt(BaseApplication.screenHeight / 2);
                        homeResult.getHomeTmpLatesList().add(empty);
                        binding.autorefreshLayout.showNoMoreData();
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    }
                } else if (pageNumber == 0) {
                    outshopCache.clear();
                    if (data != null) {
                        Context ctx = mContext;
                        MessageUtils.showToastText(ctx, data.toString());
                    } else {
                        Context ctx = mContext;
                        MessageUtils.showToastText(ctx, "");
                    }
                    if (pendingRefresh) {
                        binding.autorefreshLayout.scrollToPositionWithOffsetAt(tabHeaderPos, 0);
                    }
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
                List<AppHomeTemplatesEntity> list3 = homeResult.getHomeTmpLatesList();
                if (list3 != null) {
                    merchantScreenPos = -1;
                    tabHeaderPos = -1;
                    ddChoisePos = -1;
                    for (int i = 0; i < list3.size(); i++) {
                        if (list3.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                            merchantScreenPos = i;
                        } else if (list3.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                            ddChoisePos = i;
                        } else if (list3.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                            tabHeaderPos = i;
                        }
                    }
                }
                // The in-store bar is hidden because out-shop pages use the merchant screen
                // instead.
                binding.instoreCondition.getRoot().setVisibility(View.GONE);
                break;
            }
            case 5: {
                // Re-arms the empty-state latch for the new page content.
                resultCount = 0;
                if (code.equals("500")) {
                    if (data != null) {
                        // Replaces the whole model, rebuilds the first channel's cache and records
                        // all four template positions before initTempleteData and bindHomeData
                        // rebuild the adapter.
                        this.homeResult = (HomeResultBean) data;
                        newsCache.clear();
                        if (homeResult != null && homeResult.getmNewsTypes() != null && homeResult.getmNewsTypes().size() > 0) {
                            List<NewsListBean> items = new ArrayList<>();
                            items.addAll(homeResult.getmNewsList());
                            newsCache.put(homeResult.getmNewsTypes().get(0).channelId, items);
                        }
                        List<AppHomeTemplatesEntity> list5 = homeResult == null ? null : homeResult.getHomeTmpLatesList();
                        if (list5 != null) {
                            for (int i = 0; i < list5.size(); i++) {
                                if (list5.get(i).getIndexType() == TemplateType.TakeAwayMerchantScreen.getCode()) {
                                    merchantScreenPos = i;
                                } else if (list5.get(i).getIndexType() == TemplateType.DdChoiseScreen.getCode()) {
                                    ddChoisePos = i;
                                } else if (list5.get(i).getIndexType() == TemplateType.ProductListTabHeader.getCode()) {
                                    tabHeaderPos = i;
                                } else if (list5.get(i).getIndexType() == TemplateType.ProductListHeader.getCode()) {
                                    productHeaderPos = i;
                                }
                            }
                        }
                        homeResult.initTempleteData();
                        bindHomeData();
                    }
                } else {
                    Context ctx = mContext;
                    AppToast.showShort(ctx, "");
                }
                binding.autorefreshLayout.finishLoading();
                break;
            }
            case 1216647: {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (data != null && data instanceof List) {
                        // The list is also stored in the application, and the LBS adapter is built
                        // only when it has entries. "-1" gets the network error text; other codes
                        // show the failure text or the response data.
                        lbsList = (List) data;
                        BaseApplication.getInstance().setRechargeList(lbsList);
                        List items = lbsList;
                        if (items != null && items.size() > 0) {
                            initSecondaryAdapter();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    Context ctx = mContext;
                    AppHelper.showToastOrFallback(ctx, Messages.operationFailed(), data);
                }
                break;
            }
            case 77842: {
                // Stores the returned school in the application and may show the enter-school
                // prompt.
                if (code.equals("500") && data != null && data instanceof CitySchoolListBean) {
                    CitySchoolListBean pageData = (CitySchoolListBean) data;
                    UniAppSchoolEntity entity = new UniAppSchoolEntity();
                    entity.setSchoolName(pageData.aname);
                    entity.setSchoolId(pageData.appid);
                    BaseApplication.getInstance().setSchool(entity);
                    promptUniSchool(entity);
                }
                break;
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the base class decides where the root view attaches.
        binding = NewHomeTabBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        colorPrimary = Color.parseColor("#FFFFFF");
        colorSelected = Color.parseColor("#FFFFFF");
        colorUnselected = Color.parseColor("#FFFFFF");
        // The key read here matches the one newInstance writes pos under, so pos becomes the sub
        // index id for loadData.
        if (getArguments() != null) {
            subIndexId = getArguments().getInt("", 0);
            pageType = getArguments().getInt("type", 0);
        }
        outshopCache = new LinkedHashMap<>();
        inStoreShopMap = new LinkedHashMap<>();
        sortCache = new LinkedHashMap<>();
        sortList = new ArrayList<>();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        broadcastFilter = createBroadcastFilter();
        newsCache = new LinkedHashMap<>();
        if (homeResult != null && homeResult.getmNewsTypes() != null && homeResult.getmNewsTypes().size() > 0) {
            List<NewsListBean> items = new ArrayList<>();
            items.addAll(homeResult.getmNewsList());
            newsCache.put(homeResult.getmNewsTypes().get(0).channelId, items);
        }
        // Registration here pairs with unregister in onDestroyView; both String subscribers
        // receive every String event posted.
        EventBus.getDefault().register(this);
        if (homeResult != null && homeResult.getOutshopList() != null && homeResult.getOutshopList().size() > 0) {
            for (TakeAwayOutShopBean outshop : homeResult.getOutshopList()) {
                outshopCache.put(outshop.id, outshop);
            }
        }
        // Recommended products are registered by id with a null value, so later out-shop pages can
        // see those ids as taken.
        if (homeResult != null && homeResult.getmRecommendProductList() != null && homeResult.getmRecommendProductList().size() > 0) {
            for (AppRecommendProductEntity product : homeResult.getmRecommendProductList()) {
                outshopCache.put(String.valueOf(product.getId()), null);
            }
        }
        // A missing package entry or absent meta-data bundle throws, is logged, and leaves
        // appStoreId at 0.
        try {
            PackageManager pm = mActivity.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            appStoreId = ai.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        mContext.getSharedPreferences("agree", Context.MODE_PRIVATE).edit().putInt("agreeFlag", 0).apply();
        // Page types other than 2 count as visible from the start, so initWidget may load them
        // without waiting for setUserVisibleHint.
        if (pageType != 2) {
            userVisible = true;
        }
    }

    @Override
    public void initWidget(View rootView) {
        if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getAbout() != null) {
            // tpl_flag 2 turns the window gray and 0 restores color; other values leave it as it
            // is.
            if (mAppcation.getHomeResult().getAbout().tpl_flag == 2) {
                setGrayscale(0);
            } else if (mAppcation.getHomeResult().getAbout().tpl_flag == 0) {
                setGrayscale(1);
            }
        }
        // Must run before the listeners below, because it creates homeAdapter, which the scroll
        // and click handlers use.
        initRecycleView();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });
        binding.takeaway.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenSalesTv.setOnClickListener(this);
        binding.takeaway.takeawayScreenInfoLayout.setOnClickListener(this);
        // Loads only when no model was supplied, binding exists and the page counts as visible.
        if (homeResult == null && !dataRequested && (userVisible || pageType != 2) && binding != null) {
            loadData();
        }
        if (pageType == 2) {
            binding.topicDetailTitlebar.setVisibility(View.GONE);
        } else {
            binding.topicDetailTitlebar.setVisibility(View.VISIBLE);
            if (pageType == 1) {
                binding.ivLeft.setVisibility(View.GONE);
            }
            binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            ViewStyles.applyIconBackgrounds(binding.topicDetailTitlebar, null);
            ViewStyles.styleOrangeText(binding.titleTitlebarTv);
            if (homeResult != null) {
                binding.titleTitlebarTv.setText(homeResult.getTplName());
            }
            applyHeaderStyle();
        }
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeAwayHomeFragment.this.getActivity().finish();
            }
        });
        binding.instoreCondition.llInstore.setVisibility(View.GONE);
        binding.instoreCondition.llMeal.setVisibility(View.GONE);
        binding.instoreCondition.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleConditionPanel();
            }
        });
        binding.instoreCondition.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRecommendPanel();
            }
        });
        binding.instoreCondition.mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionBar();
            }
        });
        // Each condition row collapses the panel first, then selects its tab, which may restart
        // paging.
        binding.instoreCondition.type1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionBar();
                selectFilterTab("1");
            }
        });
        binding.instoreCondition.type2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionBar();
                selectFilterTab("2");
            }
        });
        binding.instoreCondition.type3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionBar();
                selectFilterTab("3");
            }
        });
        binding.instoreCondition.nearbyTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryTab();
            }
        });
        binding.instoreCondition.lbsTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLbsTab();
            }
        });
    }

    /**
     * Handles the four screen-bar buttons registered in initWidget, and always shows the bar first
     * so popups have a visible anchor.
     */
    @Override
    public void onClick(View v) {
        binding.takeaway.getRoot().setVisibility(View.VISIBLE);
        int id = v.getId();
        if (id == R.id.takeaway_screen_comprehensive_tv) {
            popupShowing = true;
            // Picking a sort updates the bar and restarts paging. The arrow points up while the
            // popup is open and down once it is dismissed.
            SortPopup popup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                @Override
                public void onSelected(int type) {
                    sortType = type;
                    updateHeaderState();
                    resetAndRequest();
                }
            });
            popup.showAt(binding.takeaway.getRoot(), 0, NavigationBarUtils.dpToPx(mContext, 10.0F));
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setSortArrowUp(false);
                }
            });
            setSortArrowUp(true);
        } else if (id == R.id.takeaway_screen_dispatching_tv) {
            popupShowing = true;
            sortType = 5;
            updateHeaderState();
            resetAndRequest();
        } else if (id == R.id.takeaway_screen_sales_tv) {
            popupShowing = true;
            sortType = 4;
            updateHeaderState();
            resetAndRequest();
        } else if (id == R.id.takeaway_screen_info_layout) {
            popupShowing = true;
            FilterPopup popup = new FilterPopup(mContext, sortList, infoFilterType, infoFilterValue, new FilterPopup.ConfirmListener() {
                @Override
                public void onConfirm(List result, int consumeType, int payType) {
                    sortList = result;
                    infoFilterType = consumeType;
                    infoFilterValue = payType;
                    extraCount = 0;
                    if (infoFilterType != 0) extraCount++;
                    if (infoFilterValue != 0) extraCount++;
                    updateHeaderState();
                    resetAndRequest();
                }
            });
            popup.showAt(binding.takeaway.getRoot(), 0, NavigationBarUtils.dpToPx(mContext, 10.0F));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String event; only the forum update action refreshes the adapter's forum
     * categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumMessageEvent(String event) {
        if (event.equalsIgnoreCase(AppConfig.ForumKeys.typeUpdateAction)) {
            homeAdapter.setForumCategory(BaseApplication.getInstance().getHomeResult().getmForumCategory());
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Stops the adapter timer at once, but releases resources only if the fragment is still
        // hidden 200 ms later, so a quick hide and show keeps them.
        if (hidden) {
            homeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TakeAwayHomeFragment.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            homeAdapter.startTimer();
            reloadResours();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (!TextTimeUtils.isEmptyOrNull(event)) {
            // A login state change requests sign data for the current user id, or an empty id when
            // logged out, answered by the sign-data case.
            if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                String userId = BaseApplication.getInstance().getLoginBean() == null ? "" : BaseApplication.getInstance().getLoginBean().id;
                RemoteRequestHelper.getSignUserAppindex(this, userId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is only touched when not hidden, since onHiddenChanged already manages it for
        // hidden pages.
        if (!hidden) {
            homeAdapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            homeAdapter.startTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignMessageEvent(SizeWrapper event) {
        // A size of 1 triggers the same sign-data request as a login change.
        if (event.getSize() == 1) {
            String userId = BaseApplication.getInstance().getLoginBean() == null ? "" : BaseApplication.getInstance().getLoginBean().id;
            RemoteRequestHelper.getSignUserAppindex(this, userId);
        }
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        if (homeAdapter != null) {
            // Frees the adapter and the image memory cache; reloadResours redraws the list when
            // the fragment shows again.
            homeAdapter.release();
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        userVisible = isVisible;
        // The first visible call with a view loads the page; dataRequested prevents any later
        // reload from here.
        if (!dataRequested && isVisible && binding != null) {
            dataRequested = true;
            loadData();
        }
    }

    private void loadData() {
        // Requests the page model for subIndexId; the answer arrives as request code 5.
        RemoteRequestHelper.getSubIndex(this, subIndexId);
    }

    private void movieToTop() {
        binding.autorefreshLayout.scrollToPositionAt(0);
        // Resets the summed offset, so the back-to-top button and header alpha restart from the
        // top.
        scrollY = 0;
    }

    /**
     * Reloads the skin theme. On the first call it creates the adapter. On later calls it stops
     * and releases the old adapter, ignoring failures, drops the model's template list, clears the
     * views and rebinds. Then it updates the footer label and the titles.
     */
    private void bindHomeData() {
        SkinTheme.getInstance().reloadTheme();
        if (binding != null) {
            AutoRefreshLayout layout = binding.autorefreshLayout;
            if (layout != null) {
                layout.finishLoading();
                if (homeAdapter == null) {
                    TakeAwayHomeAdapter adapter = homeAdapter = new TakeAwayHomeAdapter(binding.autorefreshLayout, mContext, homeResult, homeResult.getHomeTmpLatesList(), getChildFragmentManager());
                    binding.autorefreshLayout.setAdapter(adapter);
                } else {
                    try {
                        homeAdapter.stopTimer();
                        homeAdapter.release();
                    } catch (Exception e) {
                        // 释放旧数据失败时忽略
                    }
                    homeResult.setHomeTmpLatesList(null);
                    binding.autorefreshLayout.getRecyclerView().removeAllViews();
                    homeAdapter.updateData(homeResult, homeResult.getHomeTmpLatesList());
                    binding.autorefreshLayout.setAdapter(homeAdapter);
                }
                updateLoadMoreLabel();
                clearLayoutState();
                if (getActivity() instanceof SubIndexActivity) {
                    ((SubIndexActivity) getActivity()).setTitle(homeResult.getTplName());
                }
                if (pageType == 1) {
                    binding.titleTitlebarTv.setText(homeResult.getTplName());
                }
            }
        }
    }

    /**
     * Builds the eight distance entries. Each id equals the distance its label names in metres,
     * with 0 for the first. The entry matching selectedCategoryId is highlighted. It runs only
     * once because of conditionsReady.
     */
    private void initPrimaryCategories() {
        categoryList = new ArrayList();
        int[] ids = {0, 200, 500, 1000, 2000, 3000, 5000, 10000};
        String[] names = {"附近", "200米", "500米", "1千米", "2千米", "3千米",
                "5千米", "10千米"};
        for (int i = 0; i < 8; i++) {
            AppShopCategoryEntity cat = new AppShopCategoryEntity();
            cat.setId(ids[i]);
            cat.setTitle(names[i]);
            if (selectedCategoryId == ids[i]) {
                cat.setType(1);
            }
            categoryList.add(cat);
        }
        initPrimaryAdapter();
    }
}

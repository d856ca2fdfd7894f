/*
 * Drives the takeaway home screen: it inflates a view binding, settles the delivery location,
 * requests the shop index page by page and turns each response into the row list that
 * TakeAwayMainAdapter draws. After initData reads type, tplId and typeId from the arguments,
 * initWidget builds the header, title bar and list, then checkCloseState either shows the
 * closed-service layout or goes through initLocationAndLoad and startLocation, which end in
 * loadData or pullDown. Every server reply returns through dispatchNetResponse, which routes on
 * the request id and passes shop-index beans to setData. Paging state (page, cache), sort and
 * filter choices, locationState and screenPosition are fields shared by all these paths, so every
 * full reload resets page and cache before it calls loadData.
 */
package app.takeaway2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayLocationManuallyActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwaySearchActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.SignBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayQuickBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.takeaway.adapter.TakeAwayMainAdapter;
import app.binding.TakeawayHomeBinding;
import event.BackEvent;
import event.SignMessageEvent;
import ui.callback.RecordCallback;
import parser.TemplateParser;
import app.popup.FilterPopup;
import app.popup.SortPopup;
import sort.SortTypeUtil;
import app.strings.Messages;
import tools.ActivityUtil;
import tools.AppSettings;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.RomPermissionHelper;
import app.util.PermissionUtils;
import app.util.AppHelper;
import app.util.SkinTheme;
import app.util.AppToast;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.PrefsStore;

/**
 * 外卖首页fragment
 */
public class TakeAwayMainFragment extends BaseFragment implements AutoRefreshLayout.OnRefreshListener {
    /**
     * Shared by rotateAnimation so the refresh icon spins at a constant rate instead of easing in
     * and out on each of its repeats.
     */
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Set only by the pull listener's onRefresh in initHeader; the shop-index branch of
     * dispatchNetResponse checks it to stop the spinner, reset the header text and clear it again.
     * The AutoRefreshLayout onRefresh path leaves it false, so that path never touches the header
     * animation.
     */
    public boolean isPullRefreshing;
    /**
     * Status bar height in pixels; added to the title bar height for the header layout only when
     * the skin is immersive.
     */
    public int statusBarHeight;
    public View rootView;
    /**
     * 50dp converted to pixels; the top margin of the pinned filter bar, the load view and the
     * close layout when the skin is not immersive.
     */
    public int titleBarHeight;
    /**
     * 40dp converted to pixels; the extra height added to headBgView below the title bar.
     */
    public int screenBarHeight;
    /**
     * Background drawable for innerLayout, built only for types 0 and 1 in initHeader; other types
     * leave it null.
     */
    public GradientDrawable listBackground;
    /**
     * Page mode from the arguments. 0 and 1 use the title-bar address and the collapsing app bar
     * (1 also hides the back icon); any other value uses the bottom address bar, and 2
     * additionally collapses the app bar to zero height and waits for visibility before loading.
     */
    public int type;
    /**
     * Set to true in initData for every type except 2; for type 2 it follows setUserVisibleHint.
     * Gates loadDataIfVisible, and onResume only refreshes quick orders and retries location when
     * it is true.
     */
    public boolean isVisibleToUser;
    /**
     * Makes the first checkCloseState run once, whichever of initWidget or setUserVisibleHint
     * reaches it first with a bound view.
     */
    public boolean hasStartedLoad;
    /**
     * Extra filter values returned by FilterPopup and sent unchanged with every shop-index
     * request; a nonzero value counts as one active filter in extraFilterCount.
     */
    public int firstExtraFilter;
    public int secondExtraFilter;
    /**
     * Last nonzero list_style from the server; a zero in a response keeps the previous value. The
     * value 2 switches setData to the card layout where all shops of a response share one row.
     */
    public int listStyle;
    /**
     * Number of nonzero extra filters, so 0 to 2; added to sortTempList's size for the badge on
     * the filter tab and for adapter.setScreenState.
     */
    public int extraFilterCount;
    /**
     * True only while a load-more request is in flight; every other reload clears it. In card
     * layout setData reads it to decide whether a new ProductCardList row is added or the shops
     * only go to adapter.setCardShopList.
     */
    public boolean isLoadingMore;
    /**
     * When true, loadDataIfVisible sends nothing and initLocationAndLoad skips startLocation.
     */
    public boolean isStopped;
    /**
     * Template id from the arguments and sent with every request. A positive value lets setData
     * show the server's name as the title and stops loadQuickOrder from requesting quick orders.
     */
    public int tplId;
    /**
     * Starts from the arguments but is replaced by the bean's typeId on every first-page response,
     * so later pages and reloads send the server's value.
     */
    public int typeId;
    public TakeawayHomeBinding binding;
    public TakeAwayMainAdapter adapter;
    /**
     * Index of the next page to request. pullDown and reloadWithProgress reset it to 0; setData
     * increments it only when a response carries shops, so a page that comes back empty is
     * requested again on the next load more. Example: page 0 returns 10 shops, page becomes 1 and
     * the next onLoadMore asks for page 1.
     */
    public int page;
    /**
     * The same list instance handed to the adapter's constructor, so setData edits it in place and
     * then notifies the list instead of passing a new list.
     */
    public List<ProductIndexEntity> dataList;
    /**
     * Shops already shown, keyed by the shop id turned into a string; insertion-ordered and
     * cleared with dataList on page 0, so deduplication spans all pages of one reload.
     */
    public LinkedHashMap<String, TakeAwayOutShopBean> shopMap;
    /**
     * Filter entries chosen in FilterPopup; loadData splits them by source (1 versus anything
     * else) into two request arrays. Created in initData, replaced on each popup confirm and
     * cleared by the in-list cancel action.
     */
    public List<TakeAwaySortTempEntity> sortTempList;
    /**
     * Value from the last response's getCache, sent back on the next request; reset to 0 whenever
     * page is reset so a fresh list starts with no carried value.
     */
    public int cache;
    /**
     * Current sort; 0 by default, 5 set by the dispatching tab, 4 by the sales tab, any other
     * value comes from SortPopup. updateScreenBar styles the three sort tabs from it.
     */
    public int sortType;
    /**
     * Set when the user changes sort or filter; after that first-page response arrives setData
     * collapses the app bar and scrolls the filter row to the top. pullDown and onLoadMore clear
     * it so ordinary refreshes keep the scroll position.
     */
    public boolean scrollToScreen;
    /**
     * Rotation pivot for the drag rotation: half the refresh drawable's intrinsic size, rounded. A
     * 48×48 drawable gives 24 and 24.
     */
    public float imageCenterX;
    public float imageCenterY;
    public ImageView refreshImage;
    public TextView refreshText;
    /**
     * Spins the refresh icon while a pull refresh runs; built once in initHeader and stopped by
     * stopRefreshAnimation.
     */
    public RotateAnimation rotateAnimation;
    /**
     * Matrix applied to the refresh icon during the drag; rotateRefreshImage rewrites it on each
     * pull step and resetRefreshImage returns it to identity.
     */
    public Matrix imageMatrix;
    /**
     * Sent unchanged as the request type on every shop-index request.
     */
    public int requestType = 1;
    /**
     * Running sum of vertical scroll deltas, compared with backTopThreshold to show the
     * back-to-top button; only the back-to-top click resets it to 0.
     */
    public int scrollDistance = 0;
    /**
     * Scroll distance above which the back-to-top button appears; 1.5 screen heights, set in
     * initView.
     */
    public int backTopThreshold = 0;
    // 0 初始 1 已定位 2 定位未开启 3 定位未授权
    public int locationState = 0;
    /**
     * Index in dataList of the TakeAwayMerchantScreen row, found at the end of setData; -1 until
     * the first response. The scroll listener compares the first visible row with it to decide
     * whether the pinned filter bar shows.
     */
    public int screenPosition = -1;
    /**
     * Set true when a location attempt errors while GPS is on and the fragment falls back to the
     * home result's coordinates.
     */
    public boolean useDefaultLocation = false;

    /**
     * Convenience factory that passes 0 for both tplId and typeId.
     */
    public static TakeAwayMainFragment newInstance(int type) {
        return newInstance(type, 0, 0);
    }

    /**
     * Stores the three values as fragment arguments so they survive recreation; initData reads
     * them back with 0 as the default.
     */
    public static TakeAwayMainFragment newInstance(int type, int tplId, int typeId) {
        TakeAwayMainFragment fragment = new TakeAwayMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("tplId", tplId);
        bundle.putInt("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void beforeRefresh() {}

    private void initEvent() {}

    /**
     * Computes header sizes and wires the header for the page type, then prepares the
     * pull-to-refresh header (spin animation, drag matrix and state texts) used by both branches.
     */
    private void initHeader() {
        statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        titleBarHeight = NavigationBarUtils.dp2px(mContext, 50.0F);
        screenBarHeight = NavigationBarUtils.dp2px(mContext, 40.0F);
        int pageType = type;
        // Types other than 0 and 1 show the bottom address bar with white icons and register no
        // app bar offset listener, so their header layout is left as inflated.
        if (pageType != 0 && pageType != 1) {
            binding.bottomAddress.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_main_address_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so without these
            // setBounds calls the icons would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Drawable arrowDrawable = mContext.getDrawable(R.mipmap.takeaway_main_arr_icon);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            drawable.setTint(Color.parseColor("#FFFFFF"));
            arrowDrawable.setTint(Color.parseColor("#FFFFFF"));
            binding.bottomAddressText.setCompoundDrawables(drawable, null, arrowDrawable, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_main_address_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Drawable arrowDrawable = mContext.getDrawable(R.mipmap.takeaway_main_arr_icon);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
            drawable.setTint(SkinTheme.getInstance().getTitleTextColor());
            arrowDrawable.setTint(SkinTheme.getInstance().getTitleTextColor());
            binding.addressTitle.setCompoundDrawables(drawable, null, arrowDrawable, null);
            // Ties the header to the app bar collapse: pull refresh is turned off as soon as the
            // bar leaves its expanded position, and title and address hide once it has moved more
            // than 20 pixels.
            binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                    // When the close-out flag is 1 the listener does nothing, so checkCloseState's
                    // hidden address and disabled refresh stay as they are.
                    if (AppSettings.getCloseOut() != 1) {
                        // A negative offset means the app bar is partly collapsed; pull refresh is
                        // disabled then so the refresh header cannot start in the middle of a
                        // collapse.
                        if (verticalOffset < 0) {
                            binding.refreshLayout.setEnabled(false);
                            // Example: at offset -15 the title and address stay visible, at -25
                            // they are hidden.
                            if (verticalOffset < -20) {
                                // While locationState is still 0 the address view's visibility is
                                // left alone here; it is only toggled once a location outcome
                                // exists.
                                if (locationState != 0) {
                                    binding.addressTitle.setVisibility(View.GONE);
                                }
                                binding.titleText.setVisibility(View.GONE);
                            } else {
                                if (locationState != 0) {
                                    binding.addressTitle.setVisibility(View.VISIBLE);
                                }
                                binding.titleText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Fully expanded: pull refresh comes back only when a location is set
                            // (state 1), so the not-enabled and not-authorized states keep it off.
                            if (locationState == 1) {
                                binding.refreshLayout.setEnabled(true);
                            }
                            if (locationState != 0) {
                                binding.addressTitle.setVisibility(View.VISIBLE);
                            }
                            binding.titleText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // In immersive mode the header draws under the status bar, so its height joins every
            // header size and top margin. Example: status bar 72 px and title bar 150 px give a
            // 222 px title bar and margins.
            if (SkinTheme.getInstance().isImmersive()) {
                binding.titleBar.getLayoutParams().height = statusBarHeight + titleBarHeight;
                binding.headBgView.getLayoutParams().height = statusBarHeight + titleBarHeight + screenBarHeight;
                ((ViewGroup.MarginLayoutParams) binding.condition.getRoot().getLayoutParams()).setMargins(0, statusBarHeight + titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.loadDataView.getLayoutParams()).setMargins(0, statusBarHeight + titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.closeLayout.getLayoutParams()).setMargins(0, statusBarHeight + titleBarHeight, 0, 0);
            } else {
                binding.titleBar.getLayoutParams().height = titleBarHeight;
                binding.headBgView.getLayoutParams().height = titleBarHeight + screenBarHeight;
                ((ViewGroup.MarginLayoutParams) binding.condition.getRoot().getLayoutParams()).setMargins(0, titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.loadDataView.getLayoutParams()).setMargins(0, titleBarHeight, 0, 0);
                ((ViewGroup.MarginLayoutParams) binding.closeLayout.getLayoutParams()).setMargins(0, titleBarHeight, 0, 0);
            }
            // White drawable whose first two corner radii are 10dp and last two are 0, stored in
            // listBackground and set on innerLayout.
            GradientDrawable background = listBackground = DrawableFactory.createCornerGradientDrawable(getResources().getColor(R.color.white),
                    getResources().getColor(R.color.white), NavigationBarUtils.dp2px(mContext, 10.0F), NavigationBarUtils.dp2px(mContext, 10.0F), 0.0F,
                    0.0F);
            binding.innerLayout.setBackground(background);
        }
        // innerLayout stays hidden until a successful shop-index response for types 0 and 1 shows
        // it.
        binding.innerLayout.setVisibility(View.GONE);
        (rotateAnimation = new RotateAnimation(0.0F, 720.0F, 1, 0.5F, 1, 0.5F)).setInterpolator(LINEAR_INTERPOLATOR);
        rotateAnimation.setDuration(1200L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        (refreshText = (TextView) rootView.findViewById(R.id.pull_to_refresh_text)).setText("\u4e0b\u62c9\u5237\u65b0...");
        (refreshImage = (ImageView) rootView.findViewById(R.id.pull_to_refresh_image)).setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = imageMatrix = new Matrix();
        refreshImage.setImageMatrix(matrix);
        // Reads the image drawable set in the layout, so the refresh image view must have a
        // drawable before initHeader runs.
        imageCenterX = Math.round(refreshImage.getDrawable().getIntrinsicWidth() / 2.0F);
        imageCenterY = Math.round(refreshImage.getDrawable().getIntrinsicHeight() / 2.0F);
        // The refresh layout reports drag distance and threshold crossings; only onRefresh starts
        // a load.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(float distance) {
                rotateRefreshImage(distance);
            }

            @Override
            public void onPullToRefresh() {
                refreshText.setText("\u4e0b\u62c9\u5237\u65b0...");
            }

            @Override
            public void onReleaseToRefresh() {
                refreshText.setText("\u91ca\u653e\u5373\u53ef\u5237\u65b0...");
            }

            // Starts the spin and marks isPullRefreshing so the shop-index branch of
            // dispatchNetResponse can stop it, then reloads from page 0 with isLoadingMore cleared
            // so card layout adds a fresh card row.
            @Override
            public void onRefresh() {
                startRefreshAnimation();
                refreshText.setText("\u6b63\u5728\u8f7d\u5165...");
                isPullRefreshing = true;
                beforeRefresh();
                isLoadingMore = false;
                pullDown();
            }
        });
        binding.root.setEnabled(false);
        binding.loadDataView.setFocusable(true);
    }

    /**
     * Themes the back icon and title texts, shows the locating placeholder address, and wires the
     * two buttons of the no-permission view.
     */
    private void initTitleBar() {
        binding.leftIcon.setImageDrawable(SkinTheme.getInstance().getBackDrawable());
        ViewStyles.applyIconBackgrounds(binding.detailTitleBar, null);
        ViewStyles.applyThemeTextColor(binding.titleText);
        ViewStyles.applyThemeTextColor(binding.addressTitle);
        setAddressText("\u6b63\u5728\u5b9a\u4f4d\u4e2d...");
        // The settings button opens the system location settings when GPS is off (state 2) and the
        // app details page otherwise; onResume retries startLocation on return if permission is
        // then held and state is 2 or 3.
        binding.loadDataView.setNoPermissionSetClickCallBack(new LoadDataView.NoPermissionClickCallBack() {
            @Override
            public void onclick() {
                if (locationState == 2) {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivityForResult(intent, 111);
                } else {
                    RomPermissionHelper.openAppDetailsSettings(mContext);
                }
            }
        });
        // The retry button runs the whole startLocation flow again.
        binding.loadDataView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickCallBack() {
            @Override
            public void onclick() {
                startLocation();
            }
        });
    }

    /**
     * Creates the row list, the dedupe map and the adapter, sets up the auto-refresh list and
     * hooks the adapter's expand and in-list filter actions.
     */
    private void initView() {
        // Example: a 2400 px screen gives a threshold of 3600 px of scroll before the back-to-top
        // button shows.
        backTopThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        dataList = new ArrayList<>();
        shopMap = new LinkedHashMap<>();
        // The adapter starts with the last known coordinates, or 0.0 and 0.0 when none exist; the
        // location callbacks and address choices update it later with setLocation.
        LocationEntity entity = LocationUtils.getLastLocation();
        TakeAwayMainAdapter mainAdapter;
        mainAdapter = new TakeAwayMainAdapter(mContext, dataList, BaseApplication.screenWidth, getChildFragmentManager(), entity == null ? 0.0 : entity.getLng(),
                entity == null ? 0.0 : entity.getLat());
        adapter = mainAdapter;
        binding.pullRefreshList.setAdapter(mainAdapter);
        binding.pullRefreshList.setItemSpacing(0);
        // Only the end of the list triggers loading here; refresh at the top is the swipe layout's
        // job, except for type 2, which initWidget switches to BOTH.
        binding.pullRefreshList.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // Routes the list's load-more and refresh callbacks to onLoadMore and onRefresh of this
        // fragment.
        binding.pullRefreshList.setOnRefreshListen(this);
        binding.pullRefreshList.setLoadMoreFinishLabel("\u66f4\u591a\u5546\u5bb6\u63a5\u5165\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85\u3002");
        // The clicked view's tag holds the shop bean; XOR with true flips its isExpand flag and
        // the whole list redraws to show or fold the shop's extra content.
        adapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TakeAwayOutShopBean) view.getTag()).isExpand ^= true;
                binding.pullRefreshList.notifyDataSetChanged();
            }
        });
        // Handles taps on the filter row inside the list: it collapses the app bar and scrolls
        // that row to the top, then after 200 ms clicks the matching pinned tab so the pinned
        // filter bar performs the sort or filter action.
        adapter.setOnScreenClickListener(new RecordCallback() {
            @Override
            public void onProgress(int clickType, int position) {
                binding.appBar.setExpanded(false);
                binding.pullRefreshList.scrollToPositionWithOffset(position, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int current = clickType;
                        // The click codes match the sort values: 101 opens the filter popup, 5 the
                        // dispatching sort, 4 the sales sort, and any other code the sort popup.
                        if (101 == current) {
                            binding.condition.takeawayScreenInfoLayout.performClick();
                        } else if (5 == current) {
                            binding.condition.takeawayScreenDispatchingTv.performClick();
                        } else if (4 == current) {
                            binding.condition.takeawayScreenSalesTv.performClick();
                        } else {
                            binding.condition.takeawayScreenComprehensiveTv.performClick();
                        }
                    }
                }, 200L);
            }

            // Cancel clears every filter, both extra filters and the count, but keeps sortType;
            // the bar is restyled and the list reloads from page 0 with a progress dialog.
            @Override
            public void onCancel() {
                sortTempList.clear();
                firstExtraFilter = 0;
                secondExtraFilter = 0;
                extraFilterCount = 0;
                isLoadingMore = false;
                updateScreenBar();
                reloadWithProgress();
            }
        });
        initScrollListener();
    }

    /**
     * Builds and sends one shop-index request from the current fields; the reply returns through
     * dispatchNetResponse with the bean for setData. Coordinates come from the last known
     * location, 0.0 when there is none.
     */
    private void loadData() {
        Logger.logDebugWithTag("TakeAwayMainFragment", "loadData=" + System.currentTimeMillis());
        LocationEntity entity = LocationUtils.getLastLocation();
        JSONArray array = new JSONArray();
        JSONArray sourceArray = new JSONArray();
        List<TakeAwaySortTempEntity> sortTempList = this.sortTempList;
        // Splits filter entries by source; empty arrays are sent as null. Example: entries (source
        // 1, type 7) and (source 0, type 3) give array [3] and sourceArray [7].
        if (sortTempList != null && sortTempList.size() > 0) {
            for (int index = 0; index < this.sortTempList.size(); index++) {
                TakeAwaySortTempEntity tempEntity = this.sortTempList.get(index);
                if (tempEntity.source == 1) {
                    sourceArray.put(tempEntity.type);
                } else {
                    array.put(tempEntity.type);
                }
            }
        }
        TakeAwayRequestHelper.getOutShopIndexThread(this, tplId, page, requestType, entity == null ? 0.0 : entity.getLng(),
                entity != null ? entity.getLat() : 0.0, cache, sortType, typeId, array.length() == 0 ? null : array,
                sourceArray.length() != 0 ? sourceArray : null, firstExtraFilter, secondExtraFilter);
    }

    /**
     * Used after sort or filter changes: shows a progress dialog, which dispatchNetResponse
     * cancels, and restarts paging. Callers set isLoadingMore and scrollToScreen themselves before
     * calling it.
     */
    private void reloadWithProgress() {
        showProgressDialog();
        cache = 0;
        page = 0;
        loadData();
    }

    /**
     * Returns the refresh icon to an unrotated state after a pull finishes; does nothing if
     * initHeader has not created the matrix yet.
     */
    private void resetRefreshImage() {
        Matrix imageMatrix = this.imageMatrix;
        if (imageMatrix != null) {
            imageMatrix.reset();
            refreshImage.setImageMatrix(this.imageMatrix);
        }
    }

    /**
     * Full reload from page 0 without a progress dialog, used by pull refresh, retry and address
     * changes; clears scrollToScreen so the list does not jump to the filter row afterwards.
     */
    private void pullDown() {
        scrollToScreen = false;
        page = 0;
        cache = 0;
        loadData();
    }

    /**
     * Shows the up arrow on the sort tab while the sort popup is open and the down arrow
     * otherwise; bounds come from the drawable's minimum size.
     */
    private void setSortArrow(boolean up) {
        if (up) {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Turns a shop-index bean into rows. On page 0 it rebuilds the list in a fixed order: ad,
     * category grid, shortcut set, templates, bought-from stores, merchant head, merchant screen,
     * optional no-result tip, shops and an optional filler. Later pages only append shops. It then
     * updates paging and finds the screen row's index.
     */
    private void setData(TakeAwayMainBean bean) {
        if (bean == null) {
            return;
        }
        int currentPage = page;
        int index = 0;
        // The adapter is told whether this response starts a new list, before rows are rebuilt.
        if (currentPage == 0) {
            dataList.clear();
            shopMap.clear();
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }
        // Header rows are built only on the first page; later pages leave them in place.
        if (page == 0) {
            typeId = bean.getTypeId();
            // Only template pages (positive tplId) take their title from the server's name.
            if (tplId > 0) {
                binding.titleText.setText(bean.getName());
            }
            if (bean.getAd() != null && bean.getAd().size() > 0) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(ProductModeType.Ad.getValue());
                entity.setDataObject(bean.getAd());
                dataList.add(entity);
            }
            Log.i("setData", "setData: " + bean.getType_layout());
            // The category grid (as TakeAwayMainDHBActivity): type_layout 1 to 3 pick its row style.
            if (bean.getType_layout() >= 1 && bean.getType_layout() <= 3 && bean.getType() != null && bean.getType().size() > 0) {
                ProductIndexEntity entity = new ProductIndexEntity();
                // type_layout 1 maps to ShortCut, 2 to ShortCutThree and 3 to ShortCutFour.
                entity.setIndex_type(bean.getType_layout() == 1 ? ProductModeType.ShortCut.getValue()
                        : bean.getType_layout() == 2 ? ProductModeType.ShortCutThree.getValue() : ProductModeType.ShortCutFour.getValue());
                entity.setDataObject(bean.getType());
                dataList.add(entity);
            }
            if (bean.getIndex_set() != null && bean.getIndex_set().size() > 0) {
                ProductIndexEntity entity = new ProductIndexEntity();
                // A border flag of 0 gives a plain ShortCut row, any other value gives
                // ShortCutBorder; the row also carries type_layout as its style.
                if (bean.getIndex_set_border() == 0) {
                    entity.setIndex_type(ProductModeType.ShortCut.getValue());
                } else {
                    entity.setIndex_type(ProductModeType.ShortCutBorder.getValue());
                }
                entity.setDataObject(bean.getIndex_set());
                entity.setStyle_type(bean.getType_layout());
                // A non-empty "more" image adds one extra shortcut entity, flagged as the more
                // item, carrying the more name, show flag and colour.
                if (!TextTimeUtils.isEmpty(bean.getIndex_set_more())) {
                    AppShortcutEntity moreEntity = new AppShortcutEntity();
                    moreEntity.setImageUrl(bean.getIndex_set_more());
                    moreEntity.setIndex_set_more_name(bean.getIndex_set_more_name());
                    moreEntity.setIndex_set_more_show(bean.getIndex_set_more_show());
                    moreEntity.setColor(bean.getIndex_set_more_color());
                    moreEntity.setMore(true);
                    entity.setInfortDataObject(moreEntity);
                }
                dataList.add(entity);
            }
            // Templates are parsed with the user's sign list, and the adapter keeps the same list
            // so a later sign-list response can replace it.
            dataList.addAll(TemplateParser.parseTemplates(bean.getTpls(), bean.getUser_sign()));
            adapter.setUserSign(bean.getUser_sign());
            if (bean.getBuyshop() != null && bean.getBuyshop().size() > 0) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(ProductModeType.TakeAwayConsumptionStore.getValue());
                entity.setDataObject(bean.getBuyshop());
                dataList.add(entity);
            }
        }
        // The merchant head and screen rows are added on every first page, even with no shops, so
        // screenPosition can always be found after a reload.
        if (page == 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.TakeAwayMerchantHead.getValue());
            dataList.add(entity);
            ProductIndexEntity screenEntity = new ProductIndexEntity();
            screenEntity.setIndex_type(ProductModeType.TakeAwayMerchantScreen.getValue());
            dataList.add(screenEntity);
        }
        List<TakeAwayOutShopBean> shoplist = bean.getShoplist();
        int hasNoResultTip;
        // When buybefore is 1 on page 0 a no-result tip row is added carrying the shop count (0
        // for a null list); hasNoResultTip remembers it for the filler height.
        if (page == 0 && bean.getBuybefore() == 1) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.TakeAwayNoSearchReuslt.getValue());
            entity.setDataObject(shoplist == null ? 0 : shoplist.size());
            dataList.add(entity);
            hasNoResultTip = 1;
        } else {
            hasNoResultTip = 0;
        }
        if (shoplist != null && shoplist.size() > 0) {
            // A list_style of 0 keeps the style set by an earlier response.
            if (bean.getList_style() != 0) {
                int style = listStyle = bean.getList_style();
                adapter.setListStyle(style);
            }
            if (listStyle != 2) {
                // List layout: each shop gets its own ProductList row. put replaces the stored
                // bean with the newer one on a repeated id, but no second row is added and the
                // first row keeps its original bean.
                for (TakeAwayOutShopBean shop : shoplist) {
                    // 按店铺id去重
                    if (shopMap.put("" + shop.id, shop) == null) {
                        ProductIndexEntity entity = new ProductIndexEntity();
                        entity.setDataObject(shop);
                        entity.setIndex_type(ProductModeType.ProductList.getValue());
                        dataList.add(entity);
                    }
                }
            } else {
                // Card layout: new shops are gathered into one list. On a first load or reload
                // that list becomes a single ProductCardList row; during load more no row is added
                // and the shops reach the adapter only through setCardShopList.
                Iterator<TakeAwayOutShopBean> iterator = shoplist.iterator();
                List list = new ArrayList<>();
                while (iterator.hasNext()) {
                    TakeAwayOutShopBean shop = iterator.next();
                    if (shopMap.put("" + shop.id, shop) == null) {
                        list.add(shop);
                    }
                }
                if (!isLoadingMore) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setDataObject(list);
                    entity.setIndex_type(ProductModeType.ProductCardList.getValue());
                    dataList.add(entity);
                }
                adapter.setCardShopList(list);
            }
        }
        // Taken from every response, including later pages, and sent with the next request.
        cache = bean.getCache();
        if (page == 0) {
            // A first page with fewer than 10 shops gets a filler row whose height lets the filter
            // row scroll up. Example with screen height 2000: no tip and 3 shops gives 2000, no
            // tip and 6 shops gives 1000; with the tip 3 shops gives 1000 and 6 shops gives 1333.
            if (shoplist == null || shoplist.size() < 10) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(ProductModeType.TakeAwayEmpty.getValue());
                int shopCount;
                if (shoplist == null) {
                    shopCount = 0;
                } else {
                    shopCount = shoplist.size();
                }
                entity.setDataObject(hasNoResultTip == 0 ? shopCount < 4 ? BaseApplication.screenHeight : BaseApplication.screenHeight / 2
                        : shopCount < 4 ? BaseApplication.screenHeight / 2 : BaseApplication.screenHeight * 2 / 3);
                dataList.add(entity);
            }
            // Uses the screenPosition found by the previous setData, since this call updates it
            // only at its end.
            if (scrollToScreen) {
                binding.appBar.setExpanded(false);
                binding.pullRefreshList.scrollToPositionWithOffset(screenPosition, 0);
            }
        }
        // The page advances only when shops arrived. Example: page 2 returns no shops, so page
        // stays 2 and the list shows its no-more-data footer.
        if (shoplist != null && shoplist.size() > 0) {
            page++;
            adapter.setNoMoreData(false);
            adapter.setPage(page);
            binding.pullRefreshList.loadMoreComplete();
        } else {
            adapter.setNoMoreData(true);
            binding.pullRefreshList.showNoMoreData();
        }
        binding.pullRefreshList.notifyDataSetChanged();
        // Scans from the top for the first screen row; if none is found screenPosition keeps its
        // old value.
        for (; index < dataList.size(); index++) {
            if (dataList.get(index).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.getValue()) {
                screenPosition = index;
                break;
            }
        }
    }

    /**
     * Pull refresh starts disabled; only the app bar listener (when located) or a successful
     * reopen in the close check turns it on. The listener drives the back-to-top button and the
     * pinned filter bar.
     */
    private void initScrollListener() {
        binding.refreshLayout.setEnabled(false);
        binding.pullRefreshList.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {}

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Example: with a threshold of 3600, the button appears once the summed scroll
                // passes 3600 px and hides again when scrolling back below it.
                scrollDistance += dy;
                if (scrollDistance > backTopThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                int position;
                // The first visible child's tag is read as its Integer position; an untagged child
                // counts as -1.
                if (view.getLayoutManager().getChildAt(0).getTag() != null) {
                    position = (Integer) view.getLayoutManager().getChildAt(0).getTag();
                } else {
                    position = -1;
                }
                if (position < screenPosition) {
                    binding.condition.getRoot().setVisibility(View.GONE);
                } else {
                    binding.condition.getRoot().setVisibility(View.VISIBLE);
                }
                // This block sets the final visibility. Example with screenPosition 5: a first
                // visible row of 4 hides the pinned bar, 5 or more shows it. While screenPosition
                // is -1 it shows only for an untagged first child after some scrolling.
                if (position >= screenPosition && screenPosition >= 0) {
                    binding.condition.getRoot().setVisibility(View.VISIBLE);
                } else if (position == screenPosition && scrollDistance != 0) {
                    binding.condition.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.condition.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Restyles the pinned filter bar from sortType, sortTempList and extraFilterCount, then passes
     * the same state to the adapter so the in-list filter row matches. Needs sortTempList and
     * adapter, so it must run after initData and initView.
     */
    private void updateScreenBar() {
        // With no filters the count badge hides and the filter tab is plain; otherwise the tab is
        // bold and the badge shows the total. Example: 2 filter entries and 1 extra filter give
        // "3".
        if (sortTempList.size() <= 0 && extraFilterCount <= 0) {
            binding.condition.takeawayScreenNumTv.setVisibility(View.GONE);
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(0));
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        } else {
            binding.condition.takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(1));
            binding.condition.takeawayScreenNumTv.setVisibility(View.VISIBLE);
            binding.condition.takeawayScreenNumTv.setText("" + (sortTempList.size() + extraFilterCount));
            binding.condition.takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        }
        int sortType = this.sortType;
        // Sorts other than 4 and 5 show their own name in bold on the sort tab; with 4 or 5 the
        // sort tab shows the name of sort 0 in plain style and the sales or dispatching tab turns
        // bold instead.
        if (sortType != 5 && sortType != 4) {
            binding.condition.takeawayScreenComprehensiveTv.setText(SortTypeUtil.getSortName(sortType));
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            binding.condition.takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(0));
            binding.condition.takeawayScreenComprehensiveTv.setText(SortTypeUtil.getSortName(0));
        }
        if (this.sortType == 5) {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            binding.condition.takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(0));
        }
        if (this.sortType == 4) {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            binding.condition.takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.condition.takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(0));
        }
        // Redraws only the row at screenPosition, so the in-list filter row picks up the new state
        // without rebuilding the list.
        adapter.setScreenState(sortTempList.size() + extraFilterCount, this.sortType);
        binding.pullRefreshList.notifyItemChangedAt(screenPosition);
    }

    /**
     * Runs only when no address was picked without location (nothing stored under
     * "not_location_select_address"); asks for the location permission and then locates, with the
     * same outcomes as the permission path in startLocation. Reached from a BackEvent of type 1.
     */
    private void requestLocationIfNoAddress() {
        if ((TakeAwayAddressBean) mPlateformPreference.getObject("not_location_select_address") == null) {
            PermissionUtils.requestPermission(this, 1,
                    "\u6839\u636e\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u7684\u751f\u6d3b\u670d\u52a1",
                    new PermissionUtils.PermissionCallback() {
                @Override
                public void onFailed() {
                    // Permission refused: with GPS on the state becomes 3 (not authorized), with
                    // GPS off 2 (not enabled); pull refresh stays off and the no-permission view
                    // offers settings and retry.
                    binding.refreshLayout.setEnabled(false);
                    if (LocationUtils.isOPenGPS(mContext)) {
                        locationState = 3;
                        setAddressText("\u5b9a\u4f4d\u672a\u6388\u6743");
                        binding.loadDataView
                                .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                "\u5b9a\u4f4d\u670d\u52a1\u672a\u6388\u6743", "\u53bb\u8bbe\u7f6e",
                                "\u91cd\u65b0\u5b9a\u4f4d");
                    } else {
                        locationState = 2;
                        setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                        binding.loadDataView
                                .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                "\u91cd\u65b0\u5b9a\u4f4d");
                    }
                }

                @Override
                public void onSuccess() {
                    // After permission the current location is requested; both callbacks end in
                    // loadData or in the no-permission view.
                    LocationUtils.newLocation(mContext, true, new LocationUtils.LocationCallback() {
                        @Override
                        public void Error() {
                            // The fix failed but GPS is on: the fragment still counts as located,
                            // loads with the last known location, and moves the adapter to the
                            // home result's longitude and latitude when both strings are
                            // non-empty.
                            binding.refreshLayout.setEnabled(false);
                            if (LocationUtils.isOPenGPS(mContext)) {
                                locationState = 1;
                                binding.loadDataView.dismissLoading();
                                useDefaultLocation = true;
                                binding.locationTipLayout.setVisibility(View.GONE);
                                loadData();
                                if (binding != null && binding.pullRefreshList != null && adapter != null
                                        && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().longitude)
                                        && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                                    adapter
                                            .setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude),
                                            Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                                    binding.pullRefreshList.notifyDataSetChanged();
                                }
                            } else {
                                locationState = 2;
                                setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                                binding.loadDataView
                                        .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                        "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                        "\u91cd\u65b0\u5b9a\u4f4d");
                            }
                        }

                        @Override
                        public void Success(TencentLocation location) {
                            // A fix arrived: state 1, the place name (empty if null) becomes the
                            // address text, the list loads and the adapter's distances switch to
                            // the new coordinates.
                            locationState = 1;
                            binding.loadDataView.dismissLoading();
                            setAddressText(location.getName() == null ? "" : location.getName());
                            loadData();
                            if (binding != null && binding.pullRefreshList != null && adapter != null) {
                                adapter.setLocation(location.getLongitude(), location.getLatitude());
                                binding.pullRefreshList.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Single callback for every request this fragment sends; the progress dialog is cancelled
     * first whatever arrives. Status "500" is treated as success and "-1" as a network error. Id
     * 5654 carries shop-index beans for setData; the other ids handle the close check, the sign
     * list and quick orders.
     */
    @Override
    public void dispatchNetResponse(String status, int requestId, String result, Object data) {
        cancelProgressDialog();
        if (requestId != 5654) {
            if (requestId != 86048) {
                if (requestId != 5681) {
                    // A TakeAwayQuickBean fills the quick-order view; any other data clears it
                    // with null.
                    if (requestId == 5682) {
                        if ("500".equals(status)) {
                            if (data != null && data instanceof TakeAwayQuickBean) {
                                TakeAwayQuickBean bean = (TakeAwayQuickBean) data;
                                binding.quickView.setData(bean);
                            } else {
                                binding.quickView.setData(null);
                            }
                        } else {
                            "-1".equals(status);
                        }
                    }
                } else if ("500".equals(status)) {
                    binding.loadDataView.dismissLoading();
                    try {
                        String message = new JSONObject(result.toString()).getString("msg");
                        if (new JSONObject(message).getInt("close_out") == 1) {
                            binding.closeLayout.setVisibility(View.VISIBLE);
                            AppToast.showShort(mContext, "\u5237\u65b0\u6210\u529f");
                        } else {
                            binding.refreshLayout.setEnabled(true);
                            binding.addressTitle.setVisibility(View.VISIBLE);
                            binding.closeLayout.setVisibility(View.GONE);
                            // Reopening runs the location and load flow and writes close_out 0
                            // into the cached home result, persisting it so later launches see the
                            // page as open.
                            initLocationAndLoad();
                            HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
                            if (bean != null && bean.getAbout() != null) {
                                bean.getAbout().setCloseOut(0);
                                mPlateformPreference.putObject(bean, "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
                            }
                        }
                    } catch (JSONException exception) {
                        Logger.logError(exception.toString());
                        AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), data);
                    }
                } else if ("-1".equals(status)) {
                    binding.loadDataView.showErrorMessage(Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.requestFailed(), data);
                    // Other statuses show data's text in the load view, so this branch needs a
                    // non-null data.
                    binding.loadDataView.showErrorMessage(data.toString());
                }
            } else if (status.equals("500")) {
                // A successful sign-list reply is parsed into SignBean objects and redraws the
                // list with them; a null parse result leaves the adapter unchanged.
                ArrayList list = JsonUtils.fromJsonArray(AppHelper.getMessageOrDefault(mContext, "", result), SignBean.class);
                if (list != null) {
                    adapter.setUserSign(list);
                    binding.pullRefreshList.notifyDataSetChanged();
                }
            }
        } else {
            cancelProgressDialog();
            // A swipe refresh in progress is wound back before the result is shown: layout
            // released, header text reset, spin stopped and the flag cleared.
            if (isPullRefreshing) {
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.scrollToStartNow();
                refreshText.setText("\u4e0b\u62c9\u5237\u65b0...");
                stopRefreshAnimation();
                isPullRefreshing = false;
            }
            // Ends the list's own loading state on every outcome, so load more can be triggered
            // again.
            binding.pullRefreshList.onRefreshComplete();
            if ("500".equals(status)) {
                binding.loadDataView.dismissLoading();
                int pageType = type;
                // innerLayout appears only for types 0 and 1, matching initHeader, which built its
                // background only for them.
                if (pageType == 0 || pageType == 1) {
                    binding.innerLayout.setVisibility(View.VISIBLE);
                }
                // A success status without a TakeAwayMainBean is shown as a failure for the
                // current page.
                if (data != null && data instanceof TakeAwayMainBean) {
                    setData((TakeAwayMainBean) data);
                } else {
                    binding.pullRefreshList.showNoMoreData();
                    binding.loadDataView.showFailed(page);
                }
            } else if ("-1".equals(status)) {
                // Failures pass the current page to the load view and switch the list footer to
                // its load-failed state.
                binding.pullRefreshList.showLoadFailed();
                binding.loadDataView.showNetworkError(page);
            } else {
                binding.pullRefreshList.showLoadFailed();
                binding.loadDataView.showFailed(page);
            }
        }
    }

    /**
     * First step of loading. With the close-out flag at 1 the close layout is shown with the
     * description from the home result, refresh and address are hidden, and retry sends a close
     * check whose reply (id 5681) can reopen the page; otherwise the location flow starts.
     */
    public final void checkCloseState() {
        if (AppSettings.getCloseOut() == 1) {
            HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
            if (bean != null && bean.getAbout() != null) {
                binding.closeDescription.setText(bean.getAbout().getCloseOutDesc());
            }
            binding.refreshLayout.setEnabled(false);
            binding.addressTitle.setVisibility(View.GONE);
            binding.closeLayout.setVisibility(View.VISIBLE);
            binding.loadDataView.dismissLoading();
            binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickCallBack() {
                @Override
                public void onclick() {
                    TakeAwayRequestHelper.takwawayCloseCheck(TakeAwayMainFragment.this);
                }
            });
        } else {
            binding.closeLayout.setVisibility(View.GONE);
            initLocationAndLoad();
        }
    }

    /**
     * Chooses how the location is settled. With a home result whose out_check_address_flag is 0 it
     * asks for permission only if never asked before, else falls back on GPS state. Any other
     * flag, or no home result, first checks the permission, then the address stored under
     * "not_location_select_address", before asking.
     */
    public final void startLocation() {
        binding.refreshLayout.setEnabled(false);
        // A null home result goes to the second branch, which relies on the stored address or the
        // permission prompt.
        if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout().out_check_address_flag == 0) {
            // Never asked: show loading and request permission; on a fix this path loads through
            // loadDataIfVisible, so a stopped or invisible fragment sends no request.
            if (!AppSettings.isLocationAsked()) {
                binding.loadDataView.showLoading();
                PermissionUtils.requestPermission(this, 1,
                        "\u6839\u636e\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u7684\u751f\u6d3b\u670d\u52a1",
                        new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        binding.refreshLayout.setEnabled(false);
                        if (LocationUtils.isOPenGPS(mContext)) {
                            locationState = 3;
                            setAddressText("\u5b9a\u4f4d\u672a\u6388\u6743");
                            binding.loadDataView
                                    .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                    "\u5b9a\u4f4d\u670d\u52a1\u672a\u6388\u6743", "\u53bb\u8bbe\u7f6e",
                                    "\u91cd\u65b0\u5b9a\u4f4d");
                        } else {
                            locationState = 2;
                            setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                            binding.loadDataView
                                    .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                    "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                    "\u91cd\u65b0\u5b9a\u4f4d");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        LocationUtils.newLocation(mContext, true, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                binding.refreshLayout.setEnabled(false);
                                if (LocationUtils.isOPenGPS(mContext)) {
                                    locationState = 1;
                                    binding.loadDataView.dismissLoading();
                                    useDefaultLocation = true;
                                    binding.locationTipLayout.setVisibility(View.GONE);
                                    loadData();
                                    if (binding != null && binding.pullRefreshList != null && adapter != null
                                            && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().longitude)
                                            && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                                        adapter
                                                .setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude),
                                                Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                                        binding.pullRefreshList.notifyDataSetChanged();
                                    }
                                } else {
                                    locationState = 2;
                                    setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                                    binding.loadDataView
                                            .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                            "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                            "\u91cd\u65b0\u5b9a\u4f4d");
                                }
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                locationState = 1;
                                binding.loadDataView.dismissLoading();
                                setAddressText(location.getName() == null ? "" : location.getName());
                                loadDataIfVisible();
                                if (binding != null && binding.pullRefreshList != null && adapter != null) {
                                    adapter.setLocation(location.getLongitude(), location.getLatitude());
                                    binding.pullRefreshList.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            } else {
                // Already asked: no prompt is shown. With GPS on the page counts as located and
                // loads with the last known location; with GPS off it shows the not-enabled state.
                binding.refreshLayout.setEnabled(false);
                if (LocationUtils.isOPenGPS(mContext)) {
                    locationState = 1;
                    binding.loadDataView.dismissLoading();
                    useDefaultLocation = true;
                    binding.locationTipLayout.setVisibility(View.GONE);
                    loadData();
                    TakeawayHomeBinding currentBinding = binding;
                    if (currentBinding != null && currentBinding.pullRefreshList != null && adapter != null
                            && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().longitude)
                            && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                        adapter.setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude),
                                Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                        binding.pullRefreshList.notifyDataSetChanged();
                    }
                } else {
                    locationState = 2;
                    setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                    binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f",
                            "\u53bb\u8bbe\u7f6e", "\u91cd\u65b0\u5b9a\u4f4d");
                }
            }
        } else {
            // Address chosen earlier without location; read before the permission check because it
            // decides the no-permission path.
            TakeAwayAddressBean bean = (TakeAwayAddressBean) mPlateformPreference.getObject("not_location_select_address");
            if (PermissionUtils.hasLocationPermission(getActivity())) {
                if (!AppSettings.isLocationAsked()) {
                    binding.loadDataView.showLoading();
                    PermissionUtils.requestPermission(this, 1,
                            "\u6839\u636e\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u7684\u751f\u6d3b\u670d\u52a1",
                            new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onFailed() {
                            binding.refreshLayout.setEnabled(false);
                            if (LocationUtils.isOPenGPS(mContext)) {
                                locationState = 3;
                                setAddressText("\u5b9a\u4f4d\u672a\u6388\u6743");
                                binding.loadDataView
                                        .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                        "\u5b9a\u4f4d\u670d\u52a1\u672a\u6388\u6743", "\u53bb\u8bbe\u7f6e",
                                        "\u91cd\u65b0\u5b9a\u4f4d");
                            } else {
                                locationState = 2;
                                setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                                binding.loadDataView
                                        .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                        "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                        "\u91cd\u65b0\u5b9a\u4f4d");
                            }
                        }

                        @Override
                        public void onSuccess() {
                            LocationUtils.newLocation(mContext, true, new LocationUtils.LocationCallback() {
                                @Override
                                public void Error() {
                                    binding.refreshLayout.setEnabled(false);
                                    if (LocationUtils.isOPenGPS(mContext)) {
                                        locationState = 1;
                                        binding.loadDataView.dismissLoading();
                                        useDefaultLocation = true;
                                        binding.locationTipLayout.setVisibility(View.GONE);
                                        loadData();
                                        if (binding != null && binding.pullRefreshList != null
                                                && adapter != null
                                                && BaseApplication.getInstance().getHomeResult() != null
                                                && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().longitude)
                                                && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                                            adapter
                                                    .setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude),
                                                    Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                                            binding.pullRefreshList.notifyDataSetChanged();
                                        }
                                    } else {
                                        locationState = 2;
                                        setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                                        binding.loadDataView
                                                .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                                "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                                "\u91cd\u65b0\u5b9a\u4f4d");
                                    }
                                }

                                @Override
                                public void Success(TencentLocation location) {
                                    locationState = 1;
                                    binding.loadDataView.dismissLoading();
                                    setAddressText(location.getName() == null ? "" : location.getName());
                                    loadDataIfVisible();
                                    if (binding != null && binding.pullRefreshList != null && adapter != null) {
                                        adapter.setLocation(location.getLongitude(), location.getLatitude());
                                        binding.pullRefreshList.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    binding.refreshLayout.setEnabled(false);
                    if (LocationUtils.isOPenGPS(mContext)) {
                        locationState = 1;
                        binding.loadDataView.dismissLoading();
                        useDefaultLocation = true;
                        binding.locationTipLayout.setVisibility(View.GONE);
                        loadData();
                        TakeawayHomeBinding currentBinding = binding;
                        if (currentBinding != null && currentBinding.pullRefreshList != null && adapter != null
                                && BaseApplication.getInstance().getHomeResult() != null
                                && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().longitude)
                                && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                            adapter.setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude),
                                    Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                            binding.pullRefreshList.notifyDataSetChanged();
                        }
                    } else {
                        locationState = 2;
                        setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                        binding.loadDataView.showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon, "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f",
                                "\u53bb\u8bbe\u7f6e", "\u91cd\u65b0\u5b9a\u4f4d");
                    }
                }
            } else if (bean == null) {
                // No permission and no stored address: request permission; on a fix this path
                // calls loadData directly instead of loadDataIfVisible.
                PermissionUtils.requestPermission(this, 1,
                        "\u6839\u636e\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u7684\u751f\u6d3b\u670d\u52a1",
                        new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        binding.refreshLayout.setEnabled(false);
                        if (LocationUtils.isOPenGPS(mContext)) {
                            locationState = 3;
                            setAddressText("\u5b9a\u4f4d\u672a\u6388\u6743");
                            binding.loadDataView
                                    .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                    "\u5b9a\u4f4d\u670d\u52a1\u672a\u6388\u6743", "\u53bb\u8bbe\u7f6e",
                                    "\u91cd\u65b0\u5b9a\u4f4d");
                        } else {
                            locationState = 2;
                            setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                            binding.loadDataView
                                    .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                    "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                    "\u91cd\u65b0\u5b9a\u4f4d");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        LocationUtils.newLocation(mContext, true, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                binding.refreshLayout.setEnabled(false);
                                if (LocationUtils.isOPenGPS(mContext)) {
                                    locationState = 1;
                                    binding.loadDataView.dismissLoading();
                                    useDefaultLocation = true;
                                    binding.locationTipLayout.setVisibility(View.GONE);
                                    loadData();
                                    if (binding != null && binding.pullRefreshList != null && adapter != null
                                            && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().longitude)
                                            && !TextTimeUtils.isEmpty(BaseApplication.getInstance().getHomeResult().getAbout().latitude)) {
                                        adapter
                                                .setLocation(Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().longitude),
                                                Double.parseDouble(BaseApplication.getInstance().getHomeResult().getAbout().latitude));
                                        binding.pullRefreshList.notifyDataSetChanged();
                                    }
                                } else {
                                    locationState = 2;
                                    setAddressText("\u5b9a\u4f4d\u672a\u5f00\u542f");
                                    binding.loadDataView
                                            .showNoPermissionDetail(R.mipmap.loadnodata_addressmanager_icon,
                                            "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f", "\u53bb\u8bbe\u7f6e",
                                            "\u91cd\u65b0\u5b9a\u4f4d");
                                }
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                locationState = 1;
                                binding.loadDataView.dismissLoading();
                                setAddressText(location.getName() == null ? "" : location.getName());
                                loadData();
                                if (binding != null && binding.pullRefreshList != null && adapter != null) {
                                    adapter.setLocation(location.getLongitude(), location.getLatitude());
                                    binding.pullRefreshList.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            } else {
                // No permission but a stored address: it becomes the app's takeaway address, with
                // userid set to the address text, the title shows address plus detail, and the
                // list reloads at its coordinates without any prompt.
                bean.userid = bean.address;
                BaseApplication.getInstance().setTakeAwayAddress(bean);
                String address = bean.address;
                setAddressText(bean.detailaddr != null ? bean.address + bean.detailaddr : address);
                locationState = 1;
                TakeawayHomeBinding currentBinding = binding;
                if (currentBinding != null && currentBinding.pullRefreshList != null) {
                    TakeAwayMainAdapter currentAdapter = adapter;
                    if (currentAdapter != null) {
                        currentAdapter.setLocation(Double.valueOf(bean.longitude), Double.valueOf(bean.latitude));
                        binding.loadDataView.showLoading();
                        pullDown();
                        return;
                    }
                }
                // Reached only when the adapter is null; the reload still runs without moving the
                // adapter's coordinates.
                currentBinding.loadDataView.showLoading();
                pullDown();
            }
        }
    }

    /**
     * The map SDK's privacy consent is set before it starts. The binding is inflated without a
     * parent, and rootView is kept because initHeader looks views up through it.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        TencentLocationManager.setUserAgreePrivacy(true);
        TencentMapInitializer.setAgreePrivacy(getContext(), true);
        TencentMapInitializer.start(getContext());
        return rootView = (binding = TakeawayHomeBinding.inflate(inflater, null, false)).getRoot();
    }

    /**
     * Registers for EventBus events (released in onDestroyView), reads the arguments with 0 as the
     * default and creates sortTempList, which loadData and updateScreenBar need. Every type except
     * 2 is treated as visible from the start.
     */
    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            tplId = getArguments().getInt("tplId", 0);
            typeId = getArguments().getInt("typeId", 0);
        }
        sortTempList = new ArrayList<>();
        if (type != 2) {
            isVisibleToUser = true;
        }
    }

    /**
     * Builds the screen in order: header, title bar, then list and adapter, then the type-specific
     * changes. updateScreenBar must follow initView because it calls the adapter. The pinned
     * filter bar starts hidden until scrolling reaches the screen row.
     */
    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        binding.condition.getRoot().setVisibility(View.GONE);
        initHeader();
        initTitleBar();
        initView();
        initEvent();
        int pageType = type;
        // Type 1 hides the back icon. Type 2 collapses the app bar to zero height, hides
        // innerLayout, turns off the swipe layout and lets the list refresh from both ends, so its
        // refresh arrives through onRefresh.
        if (pageType == 1) {
            binding.leftIcon.setVisibility(View.GONE);
        } else if (pageType == 2) {
            ViewGroup.LayoutParams layoutParams = binding.appBar.getLayoutParams();
            layoutParams.height = 0;
            binding.appBar.setLayoutParams(layoutParams);
            binding.innerLayout.setVisibility(View.GONE);
            binding.refreshLayout.setEnabled(false);
            binding.pullRefreshList.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        }
        updateScreenBar();
        // First load happens here only once and, for type 2, only if setUserVisibleHint already
        // reported it visible; otherwise setUserVisibleHint starts it later.
        if (!hasStartedLoad && (isVisibleToUser || type != 2)) {
            TakeawayHomeBinding currentBinding = binding;
            if (currentBinding != null && currentBinding.pullRefreshList != null) {
                hasStartedLoad = true;
                checkCloseState();
            }
        }
        // All these views route their clicks to onClick, which dispatches on the view id.
        binding.searchCard.setOnClickListener(this);
        binding.addressTitle.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.refreshGainText.setOnClickListener(this);
        binding.bottomAddress.setOnClickListener(this);
        binding.condition.takeawayScreenComprehensiveTv.setOnClickListener(this);
        binding.condition.takeawayScreenDispatchingTv.setOnClickListener(this);
        binding.condition.takeawayScreenSalesTv.setOnClickListener(this);
        binding.condition.takeawayScreenInfoLayout.setOnClickListener(this);
    }

    /**
     * Same request as loadData, but sent only while not stopped and visible; a skipped request is
     * not retried from here.
     */
    public final void loadDataIfVisible() {
        Logger.logDebugWithTag("TakeAwayMainFragment", "loadData1=" + System.currentTimeMillis());
        if (!isStopped && isVisibleToUser) {
            LocationEntity entity = LocationUtils.getLastLocation();
            JSONArray array = new JSONArray();
            JSONArray sourceArray = new JSONArray();
            List<TakeAwaySortTempEntity> sortTempList = this.sortTempList;
            // Filter entries are split into the same two arrays as in loadData, with empty arrays
            // sent as null.
            if (sortTempList != null && sortTempList.size() > 0) {
                for (int index = 0; index < this.sortTempList.size(); index++) {
                    TakeAwaySortTempEntity tempEntity = this.sortTempList.get(index);
                    if (tempEntity.source == 1) {
                        sourceArray.put(tempEntity.type);
                    } else {
                        array.put(tempEntity.type);
                    }
                }
            }
            TakeAwayRequestHelper.getOutShopIndexThread(this, tplId, page, requestType, entity == null ? 0.0 : entity.getLng(),
                    entity != null ? entity.getLat() : 0.0, cache, sortType, typeId, array.length() == 0 ? null : array,
                    sourceArray.length() != 0 ? sourceArray : null, firstExtraFilter, secondExtraFilter);
        }
    }

    /**
     * Makes the failure view's retry run pullDown, then loads at once if an app takeaway address
     * is set; otherwise it starts location unless stopped.
     */
    public final void initLocationAndLoad() {
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        // An address already chosen needs no location: state becomes 1 and the list loads with
        // loading shown.
        if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
            locationState = 1;
            TakeAwayAddressBean bean = BaseApplication.getInstance().getTakeAwayAddress();
            if (bean.detailaddr != null) {
                setAddressText(bean.address + bean.detailaddr);
            } else {
                setAddressText(bean.address);
            }
            binding.loadDataView.showLoading();
            loadData();
        } else if (!isStopped) {
            startLocation();
        }
    }

    /**
     * Rotates the refresh icon in proportion to the drag: a pull of 60dp gives 90 degrees, with no
     * upper limit. Example: if 60dp is 180 px, a 90 px pull gives 45 degrees and 360 px gives 180
     * degrees.
     */
    public void rotateRefreshImage(float distance) {
        float maxDistance = NavigationBarUtils.dp2px(mContext, 60.0F);
        float degrees = Math.abs(Math.abs(distance) / maxDistance) * 90.0F;
        imageMatrix.setRotate(degrees, imageCenterX, imageCenterY);
        refreshImage.setImageMatrix(imageMatrix);
    }

    /**
     * Started when the swipe refresh fires; stopRefreshAnimation ends it after the shop-index
     * reply.
     */
    public void startRefreshAnimation() {
        refreshImage.startAnimation(rotateAnimation);
    }

    /**
     * Acts on the result code only, not the request code; other codes do nothing. Both 100 and 101
     * need extras on the intent and apply the returned "address_manually" bean as the current
     * address, then reload from page 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == 100) {
            TakeAwayAddressBean bean = (TakeAwayAddressBean) intent.getExtras().get("address_manually");
            if (bean != null) {
                bean.userid = bean.address;
                BaseApplication.getInstance().setTakeAwayAddress(bean);
                String address = bean.address;
                setAddressText(bean.detailaddr != null ? bean.address + bean.detailaddr : address);
                locationState = 1;
                TakeawayHomeBinding currentBinding = binding;
                if (currentBinding != null && currentBinding.pullRefreshList != null) {
                    TakeAwayMainAdapter currentAdapter = adapter;
                    if (currentAdapter != null) {
                        currentAdapter.setLocation(Double.valueOf(bean.longitude), Double.valueOf(bean.latitude));
                        binding.loadDataView.showLoading();
                        pullDown();
                        return;
                    }
                }
                currentBinding.loadDataView.showLoading();
                pullDown();
            }
        } else if (resultCode == 101) {
            TakeAwayAddressBean bean = (TakeAwayAddressBean) intent.getExtras().get("address_manually");
            if (bean != null) {
                // Code 101 also stores the bean under "not_location_select_address", so
                // startLocation and requestLocationIfNoAddress can use it later without a location
                // fix.
                mPlateformPreference.putObject(bean, "not_location_select_address");
                bean.userid = bean.address;
                BaseApplication.getInstance().setTakeAwayAddress(bean);
                String address = bean.address;
                setAddressText(bean.detailaddr != null ? bean.address + bean.detailaddr : address);
                locationState = 1;
                TakeawayHomeBinding currentBinding = binding;
                if (currentBinding != null && currentBinding.pullRefreshList != null) {
                    TakeAwayMainAdapter currentAdapter = adapter;
                    if (currentAdapter != null) {
                        currentAdapter.setLocation(Double.valueOf(bean.longitude), Double.valueOf(bean.latitude));
                        binding.loadDataView.showLoading();
                        pullDown();
                        return;
                    }
                }
                currentBinding.loadDataView.showLoading();
                pullDown();
            }
        }
    }

    /**
     * Runs on the main thread; a null event is ignored and only type 1 triggers the
     * permission-and-location request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            requestLocationIfNoAddress();
        }
    }

    /**
     * Dispatches the clicks registered in initWidget: back finishes the activity, both address
     * views open the manual address screen with request code 100, and the rest handle search,
     * back-to-top, close recheck, sorting and filtering.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id != R.id.address_titlebar_tv && id != R.id.bottom_address_ll) {
            if (id == R.id.search_cv) {
                ActivityUtil.start(mContext, TakeAwaySearchActivity.class);
            } else if (id == R.id.mean_up) {
                // Scrolls to the top, expands the app bar and resets scrollDistance so the
                // back-to-top button hides on the next scroll event.
                binding.pullRefreshList.scrollToPosition(0);
                binding.appBar.setExpanded(true);
                scrollDistance = 0;
            } else if (id == R.id.refresh_gain_tv) {
                binding.loadDataView.showLoading();
                // Sends the close check again; its reply (id 5681) decides whether the page
                // reopens.
                TakeAwayRequestHelper.takwawayCloseCheck(this);
            } else if (id == R.id.takeaway_screen_comprehensive_tv) {
                // Sort tab: the popup marks the current sortType; choosing one restyles the bar
                // and reloads, and scrollToScreen brings the filter row back to the top once page
                // 0 arrives.
                isLoadingMore = false;
                scrollToScreen = true;
                SortPopup sortPopup = new SortPopup(mContext, sortType, new SortPopup.SelectListener() {
                    @Override
                    public void onSelected(int selectedSort) {
                        sortType = selectedSort;
                        updateScreenBar();
                        reloadWithProgress();
                    }
                });
                sortPopup.showAt(binding.condition.getRoot(), 0, NavigationBarUtils.dp2px(mContext, 10.0F));
                sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setSortArrow(false);
                    }
                });
                // The arrow is turned up after the popup is shown; the dismiss listener turns it
                // down again.
                setSortArrow(true);
            } else if (id == R.id.takeaway_screen_dispatching_tv) {
                isLoadingMore = false;
                scrollToScreen = true;
                sortType = 5;
                updateScreenBar();
                reloadWithProgress();
            } else if (id == R.id.takeaway_screen_sales_tv) {
                isLoadingMore = false;
                scrollToScreen = true;
                sortType = 4;
                updateScreenBar();
                reloadWithProgress();
            } else if (id == R.id.takeaway_screen_info_layout) {
                scrollToScreen = true;
                // Filter popup starts from the current selections; on confirm the list is replaced
                // and extraFilterCount is recounted. Example: firstFilter 3 and secondFilter 0
                // give a count of 1.
                new FilterPopup(mContext, sortTempList, firstExtraFilter, secondExtraFilter, new FilterPopup.ConfirmListener() {
                    @Override
                    public void onConfirm(List list, int firstFilter, int secondFilter) {
                        sortTempList = list;
                        firstExtraFilter = firstFilter;
                        secondExtraFilter = secondFilter;
                        extraFilterCount = 0;
                        if (firstExtraFilter != 0) {
                            extraFilterCount += 1;
                        }
                        if (secondExtraFilter != 0) {
                            extraFilterCount += 1;
                        }
                        isLoadingMore = false;
                        updateScreenBar();
                        reloadWithProgress();
                    }
                }).showAt(binding.condition.getRoot(), 0, NavigationBarUtils.dp2px(mContext, 10.0F));
            }
        } else {
            startActivityForResult(new Intent(mContext, TakeAwayLocationManuallyActivity.class), 100);
        }
    }

    /**
     * Releases the registration made in initData so events stop reaching this fragment once its
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes quick orders each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadQuickOrder();
        }
    }

    /**
     * Keeps page and cache so the next page is requested, and marks load-more so card layout
     * appends shops to the existing card row instead of adding one.
     */
    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        showProgressDialog();
        scrollToScreen = false;
        loadData();
    }

    /**
     * Events arrive as plain strings; only the login-change action refetches the user's sign list,
     * with an empty id when no one is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        if (!TextTimeUtils.isEmpty(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            RemoteRequestHelper.getSignUserAppindex(this,
                    BaseApplication.getInstance().getLoginUser() == null ? "" : BaseApplication.getInstance().getLoginUser().id);
        }
    }

    /**
     * Stops the adapter's timer while paused; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        adapter.stopTimer();
    }

    /**
     * Refresh from the auto-refresh list (type 2 pulls from both ends); reloads from page 0
     * without the swipe header's spin.
     */
    @Override
    public void onRefresh() {
        isLoadingMore = false;
        beforeRefresh();
        pullDown();
    }

    /**
     * When visible, refreshes quick orders and, if the last location attempt ended in state 2 or 3
     * and permission is now held, for example after returning from settings, runs startLocation
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.startTimer();
        if (isVisibleToUser) {
            loadQuickOrder();
            int state = locationState;
            if (state != 1 && state != 0) {
                if (!PermissionUtils.hasLocationPermission(getActivity())) {
                    return;
                }
                startLocation();
            }
        }
    }

    /**
     * A type 1 sign event refetches the user's sign list the same way as a login change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignMessageEvent(SignMessageEvent event) {
        if (event.getType() == 1) {
            RemoteRequestHelper.getSignUserAppindex(this,
                    BaseApplication.getInstance().getLoginUser() == null ? "" : BaseApplication.getInstance().getLoginUser().id);
        }
    }

    /**
     * Stops the spin and clears any drag rotation so the next pull starts from an upright icon.
     */
    public void stopRefreshAnimation() {
        refreshImage.clearAnimation();
        resetRefreshImage();
    }

    /**
     * May run before the view exists; the binding check leaves the first load to initWidget in
     * that case. Once the view exists, becoming visible starts the first load once and always
     * refreshes quick orders.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        isVisibleToUser = visible;
        if (!hasStartedLoad && visible) {
            TakeawayHomeBinding currentBinding = binding;
            if (currentBinding != null && currentBinding.pullRefreshList != null) {
                hasStartedLoad = true;
                checkCloseState();
            }
        }
        if (visible) {
            TakeawayHomeBinding currentBinding = binding;
            if (currentBinding != null && currentBinding.pullRefreshList != null) {
                loadQuickOrder();
            }
        }
    }

    /**
     * Type 2 shows the full text in the bottom bar; other types cut text longer than 8 characters
     * to its first 8 plus "...". Example: a 12-character name shows 8 characters and "...".
     * Callers pass "" instead of a null name.
     */
    public void setAddressText(String text) {
        if (type == 2) {
            binding.bottomAddressText.setText(text);
        } else if (text.length() > 8) {
            binding.addressTitle.setText(text.substring(0, 8) + "...");
        } else {
            binding.addressTitle.setText(text);
        }
    }

    /**
     * Requests quick orders only when user preferences exist and the page is not a template (tplId
     * 0 or less); the reply comes back with id 5682 and fills quickView.
     */
    public final void loadQuickOrder() {
        PrefsStore mUserPreference = this.mUserPreference;
        if (mUserPreference != null && tplId <= 0) {
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getQuickOutOrder(), binding.quickView);
        }
    }
}

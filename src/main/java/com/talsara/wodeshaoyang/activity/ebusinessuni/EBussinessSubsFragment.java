/*
 * Shows a server-built page of "floors" in a refreshable list, with a title bar and header strip
 * whose opacity follows the scroll, and a two-tab sort header (popularity and sales) that is
 * pinned under the title bar once the shop or product list floor reaches the top. initWidget reads
 * the launch arguments, sets up the title bar, the list and the tab header, then requests the
 * first page. dispatchNetResponse sends first-page results to dispatchData and load-more results
 * to dispatchMoreData. dispatchData copies the list floor's paging parameters into fields that
 * loadMoreBusProList sends and that checkTab and dispatchMoreData update. The adapter's floor list
 * is the one mutable list that the refresh, load-more and tab-switch paths add rows to and remove
 * rows from, and the adapter's timer is started and stopped around refresh and visibility changes.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.EbussinessFloorAdapter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorCatEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexMoreBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.EbussinessActivitysBinding;
import app.callback.MenuItemCallback;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A BaseFragment that uses the inherited mContext and mActivity and overrides the inflaterView,
 * initData, initWidget and dispatchNetResponse hooks together with the hide, pause and resource
 * callbacks.
 */
public class EBussinessSubsFragment extends BaseFragment {

    /**
     * Created empty in initRecycleView, so the lifecycle methods that start and stop its timer
     * have a target before the first response arrives. dispatchData reuses it, and its floor list
     * is edited in place by load-more and tab switching.
     */
    private EbussinessFloorAdapter mHomeAdapter;
    /**
     * Estimated vertical offset of the list, recomputed by getScollYDistance on every onScrolled.
     * It drives the title fade, the back-to-top button and the tab pinning.
     */
    private int scrollHeight = 0;
    /**
     * Set in initData to 1.5 screen heights, for example 2880 px on a 1920 px screen. The
     * back-to-top button shows only beyond this offset.
     */
    private int mMaxHeight = 0;
    /**
     * The last successful first-page response. It stays null until one arrives, so a tap on the
     * more button does nothing before then.
     */
    private EbussinessIndexBean mEbussinessIndexBean;
    /**
     * Latest hidden flag from onHiddenChanged. The delayed release checks it again, so hiding and
     * quickly re-showing does not clear the image cache, and onPause skips stopTimer when hiding
     * already stopped it.
     */
    private boolean hind = false;
    private EbussinessActivitysBinding binding;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment.
     * It runs the 200 ms delayed title-bar and release tasks.
     */
    private Handler handler = new Handler();
    /**
     * True when the last index response had a non-empty ad list. All scroll and touch rules about
     * a transparent header check this first.
     */
    private boolean isAdShow;
    /**
     * Category id and type read from the arguments and passed unchanged to every first-page
     * request.
     */
    private String typeId;
    private int type = 0;

    //判断广告是否都有背景图
    private boolean isAdBg = true;
    /**
     * Scroll distance of 100 dp over which the transparent title background fades to opaque.
     */
    float targetHeight = 0;
    /**
     * Launch mode argument, 0 when absent. With 1 the back icon is invisible and the more button
     * opens SharePopupMenu. With 2 the title bar is hidden, ad backgrounds are hidden and the list
     * background is transparent.
     */
    int from = 0;
    /**
     * Height given to homeBgHeadBar in initData. Its header fades in over the first half of this
     * distance.
     */
    private int headTargetHeight = 0;

    /**
     * Paging parameters for loadMoreBusProList, copied from the list floor's module_cat. mLessenum
     * and mNotdata are then overwritten by each load-more response.
     */
    private int mShopid, mPtype, mTplid, mLessenum, mNotdata;
    private String mCatid1, mCatid2;
    /**
     * mPage starts at 1 and grows by one after each full page of 10 or more items. mDtype stays 0
     * until a list floor is found, then is 1 for shops or 2 for products. mOtype is 1 for
     * popularity or 2 for sales.
     */
    private int mPage = 1, mDtype = 0, mOtype = 1;
    /**
     * Set by the tab selection listener just before it calls checkTab. checkTab rebuilds rows only
     * while this is true, then clears it.
     */
    boolean isOpreate;

    /**
     * 商户/商品列表tab所在楼层的位置
     */
    private int takeawayScreenPosition = -1;

    /**
     * Applies a first-page response: it picks the title style from the ads, loads the floors into
     * the adapter, resets paging, takes the list-floor parameters, finds the pinned-tab floor,
     * sets the background and restarts the timer.
     */
    private void dispatchData(EbussinessIndexBean data) {
        Logger.logError("===========dispatchData===============");
        // Runs on every refresh to build a fresh floating tab header. This also clears and refills
        // tabViewList, so the selection listener reads the new views. mHomeAdapter is non-null
        // here because initRecycleView created it.
        initBusProListTab();
        //处理数据
        //default
        mHomeAdapter.setHideAdBg(false);

        // With no ads there is no banner under the title bar, so the spacer reserves its height
        // unless from is 2, where the bar itself is hidden.
        if (data.getAds() == null || data.getAds().isEmpty()) {
            if (from != 2) {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        } else {
            binding.headSpaceView.setVisibility(View.GONE);
            // True only if every ad item carries a background image.
            isAdBg = isHasallAdBg(data.getAds());

            // Every ad has a background, so the bar starts fully transparent with white icons and
            // fades in as the user scrolls.
            if (isAdBg) {
                setTitleBar0(0);
                if (from == 2) mHomeAdapter.setHideAdBg(true);
            } else {
                // Some ad lacks a background, so the bar is opaque and sits above the list through
                // the spacer, and the adapter hides the ad backgrounds.
                if (from != 2) binding.headSpaceView.setVisibility(View.VISIBLE);
                setTitleBar1();
                mHomeAdapter.setHideAdBg(true);
            }

            isAdShow = true;
        }
        // The share button is shown only when a share URL exists; initTitleBar hides it at
        // start-up.
        if (!TextTimeUtils.isEmptyOrNull(data.getShare_url())) {
            binding.rightMoreIv.setVisibility(View.VISIBLE);
        }

        //load skin
        SkinTheme.getInstance().loadSkinConfig();

        binding.autorefreshLayout.finishLoading();

        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessFloorAdapter(mContext, data, data.getFloor_data(), getChildFragmentManager());
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        } else {
            // Stops the old timer before the data is replaced; any exception from stopping is
            // ignored so the refresh goes on.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
                //ignore
            }
            // Drops the old child views before the refreshed adapter is set again, so stale floors
            // are not reused.
            binding.autorefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(data, data.getFloor_data());
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        }

        //切换相关默认参数
        mPage = 1;
        // Paging and sort go back to their defaults, so the next load-more asks for page 1 sorted
        // by popularity, which matches the rebuilt tab header whose badge starts on the first tab.
        mPreTabPosition = 0;

        if (mHomeAdapter.getmFloorList() != null && mHomeAdapter.getmFloorList() != null) {
            // Every floor is scanned and the last list floor with a module_cat sets the load-more
            // parameters. mLessenum starts from hot_num because the sort has just been reset to
            // popularity. If no such floor exists, the previous values are kept.
            for (EbussinessFloorDataEntity value : (List<EbussinessFloorDataEntity>) mHomeAdapter.getmFloorList()) {
                // A product list floor sets mDtype to 2, and a shop list floor below sets it to 1.
                if (value.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode()
                        && value.getModule_cat() != null) {
                    mDtype = 2;//0默认 1商户列表 2商品列表
                    mOtype = 1;// 1按人气 2按销量

                    EbussinessFloorCatEntity modleCatEntity = value.getModule_cat();
                    mShopid = modleCatEntity.getShopid();
                    mPtype = modleCatEntity.getPtype();
                    mCatid1 = modleCatEntity.getCat_id1();
                    mCatid2 = modleCatEntity.getCat_id2();
                    mTplid = modleCatEntity.getTplid();
                    mLessenum = modleCatEntity.getHot_num();
                } else if (value.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode()
                        && value.getModule_cat() != null) {
                    mDtype = 1;//0默认 1商户列表 2商品列表
                    mOtype = 1;// 1按人气 2按销量

                    EbussinessFloorCatEntity modleCatEntity = value.getModule_cat();
                    mShopid = modleCatEntity.getShopid();
                    mPtype = modleCatEntity.getPtype();
                    mCatid1 = modleCatEntity.getCat_id1();
                    mCatid2 = modleCatEntity.getCat_id2();
                    mTplid = modleCatEntity.getTplid();
                    mLessenum = modleCatEntity.getHot_num();
                }
            }
        }

        // Finds the index of the last shop or product list floor, even one without a module_cat,
        // or -1 if there is none. For floors [banner, grid, product list] it gives 2. The scroll
        // listener pins the tab header by this index.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> data2 = mHomeAdapter.getmFloorList();
        if (null != data2) {
            for (int i = 0; i < data2.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = data2.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode()) {
                    takeawayScreenPosition = i;
                } else if (floorDataEntity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode()) {
                    takeawayScreenPosition = i;
                }
            }
        }

        // The adapter decides whether the fresh data can page further; if not, the footer shows
        // the end state at once.
        if (!mHomeAdapter.isLoadMore()) {
            binding.autorefreshLayout.showNoMoreData();
        }

        settingBg(data);
        // Restarts the adapter timer that was stopped before the data was replaced.
        mHomeAdapter.startTimer();
        binding.titleTv.setText(data.getTitle());
    }


    /**
     * Appends one load-more page to the adapter's floor list and echoes the returned lessenum and
     * notdata into the fields that the next request sends. A null response simply ends paging.
     */
    private void dispatchMoreData(EbussinessIndexMoreBean data) {
        Logger.logError("================dispatchMoreData======================");
        if (data != null) {
            List<EbussinessFloorModuleDataItemEntity> items;
            EbussinessFloorDataEntity itemTemplate;

            mLessenum = data.getLessenum();
            mNotdata = data.getNotdata();

            // Shops get one row each. Any other mDtype, including 0, takes the product branch,
            // which puts two products in each row.
            if (mDtype == 1) {
                items = data.getShops();
                if (items != null && !items.isEmpty()) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity single = items.get(i);
                        itemTemplate = new EbussinessFloorDataEntity();
                        itemTemplate.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        itemTemplate.setBussinessItemList(single);
                        mHomeAdapter.getmFloorList().add(itemTemplate);
                    }

                    // A page of at least 10 shops means more may follow, so mPage advances; for
                    // example 10 shops go from page 1 to 2, while 7 shops show the end footer.
                    if (items.size() >= 10) {
                        //设置数据加载
                        mPage += 1;
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autorefreshLayout.showNoMoreData();
                }
            } else {
                items = data.getProds();
                if (items != null && !items.isEmpty()) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity single = null;
                        EbussinessFloorModuleDataItemEntity single2 = items.get(i);
                        // The index is advanced inside the loop so each row takes two products.
                        // With 5 products this gives rows [0,1], [2,3] and [4].
                        if (items.size() > (i + 1)) {
                            i++;
                            single = items.get(i);
                        }
                        itemTemplate = new EbussinessFloorDataEntity();
                        itemTemplate.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                        List<EbussinessFloorModuleDataItemEntity> proItemList = new ArrayList<>();
                        proItemList.add(single2);
                        if (single != null) {
                            proItemList.add(single);
                        }
                        itemTemplate.setProItemList(proItemList);
                        mHomeAdapter.getmFloorList().add(itemTemplate);
                    }

                    // The threshold counts products, not rows, so 10 products in 5 rows still move
                    // to the next page.
                    if (items.size() >= 10) {
                        //设置数据加载
                        mPage += 1;
                        binding.autorefreshLayout.notifyAdapterDataChanged();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autorefreshLayout.showNoMoreData();
                }
            }

        } else {
            binding.autorefreshLayout.showNoMoreData();
        }

        // Runs on every path, including a null response, so the layout can trigger another
        // load-more.
        binding.autorefreshLayout.resetLoadStatus();
    }


    /**
     * Without a from argument, initWidget reads from as 0.
     */
    public static EBussinessSubsFragment getInstance(int type, String id) {
        EBussinessSubsFragment fragment = new EBussinessSubsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("typeid", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the same arguments as the two-argument factory plus the launch mode that initWidget
     * reads into from.
     */
    public static EBussinessSubsFragment getInstance(int type, String id, int from) {
        EBussinessSubsFragment fragment = new EBussinessSubsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("typeid", id);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the view's top edge in screen coordinates, or 0 for null. The scroll listener
     * compares it with the title bar height ttheight.
     */
    private int getLocationY(View view) {
        int y = 0;
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            y = location[1];
        }
        return y;
    }

    /**
     * Returns null unless the response has a share URL. Title, description, image and URL come
     * from the index response, and share type 31 is fixed.
     */
    private ShareObj getShareObj() {
        if (mEbussinessIndexBean != null && !TextTimeUtils.isEmptyOrNull(mEbussinessIndexBean.getShare_url())) {
            ShareObj shareObj = new ShareObj();
            shareObj.setTitle(mEbussinessIndexBean.getShare_title());
            shareObj.setContent(mEbussinessIndexBean.getShare_desc());
            shareObj.setImgUrl(mEbussinessIndexBean.getShare_img());
            shareObj.setShareType(31);
            shareObj.setShareUrl(mEbussinessIndexBean.getShare_url());
            return shareObj;
        }
        return null;
    }

    /**
     * Inflates the floating sort header, fills it with the two tabs and gives it to the adapter.
     * The scroll listener later moves it between the adapter and headCondition.
     */
    private void initBusProListTab() {
        View viewHead = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_all_shopprolist_condition_float, null);
        TabLayout tabLayout = (TabLayout) viewHead.findViewById(R.id.ebussiness_template_bussinesslist_tab);
        initTab(tabLayout);
        mHomeAdapter.setFloatTabView(viewHead);
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Starts with null data so that refresh, lifecycle and scroll code has an adapter before
        // the first response.
        mHomeAdapter = new EbussinessFloorAdapter(mContext, null, null, getChildFragmentManager());
        mHomeAdapter.setHideAdBg(from == 2);

        binding.autorefreshLayout.setAdapter(mHomeAdapter);

        // Pull-to-refresh reloads the first page. Load-more asks for the next page using the
        // current list parameters.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadMoreBusProList();
            }
        });
        // Returns false so the list still handles every touch; it only changes the title bar's
        // visibility.
        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        // A positive value means the finger moved down the screen.
                        int dir = moveY - downY;

                        // While the finger drags down, the bar stays hidden over a transparent ad
                        // header or when from is 2; otherwise it is shown.
                        if (dir > 0) {
                            if (isAdShow && isAdBg) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else if (from == 2) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else {
                                binding.llTitleBar.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        // 200 ms after release, a running refresh keeps the drag rule. Otherwise
                        // the bar is shown unless from is 2.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autorefreshLayout.isRefreshing()) {
                                    if (isAdShow && isAdBg) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else if (from == 2) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        binding.llTitleBar.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (from == 2) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        binding.llTitleBar.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }, 200);
                        break;
                }
                return false;
            }
        });

        // The header strip starts invisible and fades in through onScrolled.
        binding.homeBgHeadBar.setAlpha(0);

        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Forwards the scroll state so the adapter can act on it.
                mHomeAdapter.setScrollstate(i);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = getScollYDistance();

                // Only the transparent ad-backed header fades. With a 300 px target, 150 px of
                // scroll gives alpha 0.5; past the target the bar is opaque.
                if (isAdShow && isAdBg) {
                    if (scrollHeight <= targetHeight) {
                        setTitleBar0(scrollHeight / targetHeight);
                    } else {
                        setTitleBar1();
                    }
                }

                if (scrollHeight > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // Fades in over half of headTargetHeight. For 412 px the half is 206, so 103 px
                // gives 0.5, and any value above 0.95 snaps to 1.
                if (scrollHeight <= headTargetHeight / 2) {
                    float a = scrollHeight / ((float) headTargetHeight / 2);
                    binding.homeBgHeadBar.setAlpha(a > 0.95f ? 1 : a);
                } else {
                    binding.homeBgHeadBar.setAlpha(1);
                }

                int firstVisiblePosition = -1;
                int ebussVisibleTop = 0;

                // The first child's tag is read as its position; without a tag,
                // firstVisiblePosition stays -1. When the floor just above the list floor is first
                // and ads show, the list floor's screen top is taken from the second child.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    firstVisiblePosition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    if (takeawayScreenPosition > 0
                            && firstVisiblePosition == takeawayScreenPosition - 1 && isAdShow) {
                        ebussVisibleTop = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        Logger.logDebug(ebussVisibleTop + "--" + ttheight);
                    }
                }

                // Pins the sort header when the list floor or a later floor is at the top and the
                // list has scrolled.
                if (firstVisiblePosition >= takeawayScreenPosition
                        && takeawayScreenPosition >= 0 && scrollHeight > 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    // The tab view is moved only when the adapter holds footHolder; headCondition
                    // is still shown and cleared either way.
                    if (mHomeAdapter.footHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (firstVisiblePosition < takeawayScreenPosition
                        && takeawayScreenPosition > 0 && ebussVisibleTop > 0 && ebussVisibleTop <= ttheight + 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.footHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (firstVisiblePosition == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.footHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (firstVisiblePosition != takeawayScreenPosition) {
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    mHomeAdapter.addTabFloatView();
                }
            }
        });

    }

    /**
     * Sets up the title bar: from 1 makes the back icon invisible but keeps its space, from 2
     * hides the whole bar, and any other value shows the back icon.
     */
    private void initTitleBar() {
        ViewStyles.applyIconBackgrounds(binding.titleBgView, null);
        binding.headLineSpaceView.setVisibility(View.GONE);

        if (from == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (from == 2) {
            binding.llTitleBar.setVisibility(View.GONE);
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }

        binding.headSpaceView.setVisibility(View.GONE);

        // Full overlaid bar height: status bar plus 50 dp, for example 63 + 150 = 213 px at
        // density 3. It is the pinning threshold and the offset used by checkTab's scroll.
        ttheight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        // The spacer and the bar get the same height, so content pushed down by the spacer lines
        // up exactly under the bar.
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.llTitleBar, NavigationBarUtils.dpToPx(mContext, 50));
        binding.titleTv.setText(null);
        setTitleBar1();


        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        // Hidden until dispatchData sees a share URL. Taps before the first response are ignored.
        binding.rightMoreIv.setVisibility(View.GONE);
        binding.rightMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEbussinessIndexBean != null) {
                    showMoreItem(view);
                }
            }
        });
    }

    /**
     * Returns false for null. It returns true for an empty list, which dispatchData never passes.
     * It turns false on the first item without image_bac, though the loop keeps going to the end.
     */
    private boolean isHasallAdBg(List<AppAdvEntity> adItems) {
        boolean isBg = false;
        if (adItems != null) {
            isBg = true;
            for (int i = 0; i < adItems.size(); i++) {
                if (TextTimeUtils.isEmptyOrNull(adItems.get(i).image_bac)) {
                    isBg = false;
                }
            }
        }
        return isBg;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // First-page request. Its responses are handled by the loadType 71943 branch of
        // dispatchNetResponse.
        EbussinessHelper.getEbussinessIndexInfoUni(this, type, typeId);
    }

    /**
     * 加载更多- 商户/商品列表
     */
    private void loadMoreBusProList() {
        // Sends the parameters set by dispatchData, checkTab and the previous dispatchMoreData.
        // Its responses are handled by the loadType 1151089 branch.
        EbussinessHelper.getEbussinessIndexProBusListInfoUni(this, mDtype, mOtype, mCatid1, mCatid2, mShopid, mPtype, mTplid, mLessenum, mNotdata, mPage);
    }

    /**
     * Estimates the offset as the first visible position times that item's height, minus its top.
     * For position 3, height 400 and top -120 this gives 1320. It is exact only when every floor
     * shares that height, and it needs a LinearLayoutManager with a visible item.
     */
    public int getScollYDistance() {
        int position;
        int offset;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.
                autorefreshLayout.getRecyclerView().getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView =
                layoutManager.findViewByPosition(position);
        int itemHeight =
                firstVisiableChildView.getHeight();
        offset = (position) *
                itemHeight - firstVisiableChildView.getTop();
        return offset;
    }

    //返回顶部
    private void movieToTop() {
        // Jumps to the first floor and zeroes scrollHeight; the next onScrolled recomputes it.
        binding.autorefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    private void reSetTitleBar() {
        scrollHeight = 0;
    }

    /**
     * Index of the last selected tab, 0 for popularity and 1 for sales. checkTab compares the new
     * selection with it.
     */
    private int mPreTabPosition;

    /**
     * Transparent-header style: alpha follows the argument and snaps to 1 above 0.95, so 0.97
     * becomes 1. The icons are white.
     */
    private void setTitleBar0(float a) {
        binding.titleBgView.setAlpha(a > 0.95f ? 1 : a);
        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.merchant_detail_top_more);
        binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opaque themed style with skin icons and text color.
     */
    private void setTitleBar1() {
        binding.titleBgView.setAlpha(1);
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        ViewStyles.applyThemeTextColor(binding.titleTv);
    }

    /**
     * @param tab      选中的tab位置，0人气 1销量
     * @param catIndex 上次选中的tab位置
     */
    public void checkTab(int tab, int catIndex) {
        // Selecting the tab that is already active does nothing.
        if (tab == catIndex) {
            return;
        }

        // The page and tab index are updated even when no rebuild follows.
        mPage = 1;
        this.mPreTabPosition = tab;
        if (isOpreate) {
            // Tab 0 sorts by popularity (mOtype 1); any other tab sorts by sales (2).
            if (tab == 0) {
                mOtype = 1;
            } else {
                mOtype = 2;
            }

            // Shop mode takes the cached shot or ssale list from the shop list floor's module_data
            // and the matching hot or sale count, removes every shop row, then appends one row per
            // cached shop.
            if (mDtype == 1) {
                List<EbussinessFloorDataEntity> floorlist = mHomeAdapter.getmFloorList();
                List<EbussinessFloorDataEntity> removelist = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> items2 = null;

                for (int j = 0; j < floorlist.size(); j++) {
                    EbussinessFloorDataEntity itemTemplate = floorlist.get(j);
                    if (itemTemplate.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode()
                            && itemTemplate.getModule_cat() != null) {
                        mShopid = itemTemplate.getModule_cat().getShopid();
                        mPtype = itemTemplate.getModule_cat().getPtype();
                        mCatid1 = itemTemplate.getModule_cat().getCat_id1();
                        mCatid2 = itemTemplate.getModule_cat().getCat_id2();
                        mTplid = itemTemplate.getModule_cat().getTplid();

                        if (mOtype == 1) {
                            mLessenum = itemTemplate.getModule_cat().getHot_num();
                        } else {
                            mLessenum = itemTemplate.getModule_cat().getSale_num();
                        }
                        if (mOtype == 1) {
                            items2 = itemTemplate.getModule_data().getShot();
                        } else {
                            items2 = itemTemplate.getModule_data().getSsale();
                        }
                    }
                    if (itemTemplate.getTemplate() == EBussinessTemplateType.DBUSSLISTITEM.getCode()) {
                        removelist.add(itemTemplate);
                    }
                }

                // Rows are removed after the scan, so the indexed loop above is not shifted while
                // it runs.
                for (EbussinessFloorDataEntity single : removelist) {
                    floorlist.remove(single);
                }

                if (items2 != null && !items2.isEmpty()) {
                    for (int j = 0; j < items2.size(); j++) {
                        EbussinessFloorModuleDataItemEntity single = items2.get(j);
                        EbussinessFloorDataEntity itemTemplate = new EbussinessFloorDataEntity();
                        itemTemplate.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        itemTemplate.setBussinessItemList(single);
                        floorlist.add(itemTemplate);
                    }
                }

            } else {
                // Product mode, including mDtype 0, does the same with hot or sale products and
                // pairs them two per row, as dispatchMoreData does.
                List<EbussinessFloorDataEntity> floorlist = mHomeAdapter.getmFloorList();
                List<EbussinessFloorDataEntity> removelist = new ArrayList<>();
                List<EbussinessFloorModuleDataItemEntity> items2 = null;
                EbussinessFloorDataEntity itemTemplate;

                for (int j = 0; j < floorlist.size(); j++) {
                    itemTemplate = floorlist.get(j);
                    if (itemTemplate.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode()
                            && itemTemplate.getModule_cat() != null) {
                        mShopid = itemTemplate.getModule_cat().getShopid();
                        mPtype = itemTemplate.getModule_cat().getPtype();
                        mCatid1 = itemTemplate.getModule_cat().getCat_id1();
                        mCatid2 = itemTemplate.getModule_cat().getCat_id2();
                        mTplid = itemTemplate.getModule_cat().getTplid();
                        if (mOtype == 1) {
                            mLessenum = itemTemplate.getModule_cat().getHot_num();
                        } else {
                            mLessenum = itemTemplate.getModule_cat().getSale_num();
                        }

                        if (mOtype == 1) {
                            items2 = itemTemplate.getModule_data().getHot();
                        } else {
                            items2 = itemTemplate.getModule_data().getSale();
                        }
                    }
                    if (itemTemplate.getTemplate() == EBussinessTemplateType.DPROLISTITEM.getCode()) {
                        removelist.add(itemTemplate);
                    }
                }
                for (EbussinessFloorDataEntity single : removelist) {
                    floorlist.remove(single);
                }

                if (items2 != null && !items2.isEmpty()) {
                    for (int j = 0; j < items2.size(); j++) {
                        EbussinessFloorModuleDataItemEntity single = null;
                        EbussinessFloorModuleDataItemEntity single2 = items2.get(j);
                        // With 3 cached products this gives rows [0,1] and [2].
                        if (items2.size() > (j + 1)) {
                            single = items2.get(j + 1);
                            j++;
                        }

                        itemTemplate = new EbussinessFloorDataEntity();
                        itemTemplate.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                        List<EbussinessFloorModuleDataItemEntity> proItemList = new ArrayList<>();
                        proItemList.add(single2);
                        if (single != null) {
                            proItemList.add(single);
                        }
                        itemTemplate.setProItemList(proItemList);
                        floorlist.add(itemTemplate);
                    }
                }
            }

            // With ads the list floor is placed below the overlaid bar at offset ttheight; without
            // them it sits at the top.
            if (isAdShow) {
                binding.autorefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, ttheight);
            } else {
                binding.autorefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, 0);
            }

            // Clears the trigger, redraws the rebuilt list and resets the load state so load-more
            // can run again starting from page 1.
            isOpreate = false;
            binding.autorefreshLayout.notifyAdapterDataChanged();
            binding.autorefreshLayout.resetLoadStatus();
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = EbussinessActivitysBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Screen-derived sizes. For a 1080 px wide screen at density 3, the header is (1080 − 60)
        // × 240 / 640 = 382, plus 30 = 412 px.
        mMaxHeight = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));
        targetHeight = NavigationBarUtils.dpToPx(mContext, 100);

        headTargetHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext)
                - NavigationBarUtils.dpToPx(mContext, 20)) * 240.0 / 640.0);
        headTargetHeight += NavigationBarUtils.dpToPx(mContext, 10);
        binding.homeBgHeadBar.getLayoutParams().height = headTargetHeight;
    }

    @Override
    public void initWidget(View view) {
        // Missing arguments leave from and type at 0 and typeId null.
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
            type = getArguments().getInt("type", 0);
            typeId = getArguments().getString("typeid");
        }

        // initTitleBar runs first to set ttheight. initRecycleView must run before
        // initBusProListTab, which calls a method on mHomeAdapter.
        initTitleBar();

        initRecycleView();
        initBusProListTab();
        // The loading view stays up until dispatchNetResponse hides it.
        binding.loadDataView.showLoading();
        loadData();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieToTop();
            }
        });
    }

    /**
     * Adds the two sort tabs with custom views, showing the badge on the first. tabViewList is
     * cleared first because dispatchData rebuilds the header on every refresh.
     */
    public void initTab(TabLayout tabLayout) {
        String[] StrId;

        StrId = new String[]{"人气", "销量"};

        tabViewList.clear();
        for (int i = 0; i < StrId.length; i++) {
            View tabItemView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
            TextView tabName = (TextView) tabItemView.findViewById(R.id.tv_tab_name);
            View tabBuddge = tabItemView.findViewById(R.id.tv_tab_buddge);
            tabName.setText(StrId[i]);
            tabName.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabItemView);
            tabViewList.add(tabItemView);
            tabLayout.addTab(tab);

            if (i == 0) {
                tabBuddge.setVisibility(View.VISIBLE);
            } else {
                tabBuddge.setVisibility(View.INVISIBLE);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the badge to the chosen tab. A null view returns early and skips checkTab.
                if (tabViewList == null || tabViewList.size() == 0) {
                    return;
                }
                for (int i = 0; i < tabViewList.size(); i++) {
                    View tabView = tabViewList.get(i);
                    if (tabView == null) {
                        return;
                    }
                    View tabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                    if (i == tab.getPosition()) {
                        tabBuddge.setVisibility(View.VISIBLE);
                    } else {
                        tabBuddge.setVisibility(View.INVISIBLE);
                    }
                }

                int position = tab.getPosition();
                // Marks the change as user-driven so checkTab rebuilds the rows, then passes the
                // previous index for comparison.
                isOpreate = true;
                checkTab(position, mPreTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Views of the most recently built tab header only.
     */
    private List<View> tabViewList = new ArrayList<>();

    /**
     * Title bar height set in initTitleBar.
     */
    private int ttheight;

    @Override
    public void dispatchNetResponse(String status, int loadType, String msg, Object obj) {
        // First-page branch: it clears the loading view and the refresh state and restores the
        // title bar for the launch mode before reading the status.
        if (loadType == 71943) {
            // 首页数据
            Logger.logError("========EB_INDEX========EBussinessSubsFragment============");
            binding.loadDataView.hideAll();
            binding.autorefreshLayout.finishLoading();
            if (from == 2) {
                binding.llTitleBar.setVisibility(View.GONE);
            } else {
                binding.llTitleBar.setVisibility(View.VISIBLE);
            }

            // Status "500" is the branch that takes obj as data; a null obj shows the empty view.
            if (status.equals("500")) {
                if (obj != null) {
                    mEbussinessIndexBean = (EbussinessIndexBean) obj;
                    dispatchData(mEbussinessIndexBean);
                } else {
                    binding.loadDataView.showNoData();
                }
            } else if (status.equals("-1")) {
                if (obj != null) {
                    binding.loadDataView.showFailureMsg(obj.toString());
                } else {
                    binding.loadDataView.showFailure();
                }

                binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                    @Override
                    public void onclick() {
                        loadData();
                    }
                });
            } else {
                if (obj != null) {
                    binding.loadDataView.showFailureMsg(obj.toString());
                } else {
                    binding.loadDataView.showFailure();
                }

                binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                    @Override
                    public void onclick() {
                        loadData();
                    }
                });
            }
        } else if (loadType == 1151089) {
            // 加载更多
            Logger.logError("====EBussinessSubFragment=========EB_INDEX_MORE=====");
            // Load-more branch: data goes to dispatchMoreData, a null obj ends paging, and any
            // other status shows the load-failed footer.
            if (status.equals("500")) {
                EbussinessIndexMoreBean ebussinessIndexMoreBean;

                if (obj != null) {
                    ebussinessIndexMoreBean = (EbussinessIndexMoreBean) obj;
                    dispatchMoreData(ebussinessIndexMoreBean);
                } else {
                    binding.autorefreshLayout.showNoMoreData();
                }
            } else if (status.equals("-1")) {
                binding.autorefreshLayout.showLoadFailed();
            } else {
                binding.autorefreshLayout.showLoadFailed();
            }
        }
    }

    /**
     * Hiding stops the timer at once and releases resources after 200 ms only if still hidden.
     * Showing restarts the timer and redraws.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (hind) relaseResours();
                }
            }, 200);
        } else {
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the adapter timer on every resume.
        mHomeAdapter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the fragment is already hidden, onHiddenChanged has stopped the timer, so it is not
        // stopped again.
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 更多框
     *
     * @param ib 更多按钮
     */
    private void showMoreItem(View ib) {
        // From 1 uses SharePopupMenu. Other modes use SharePopup with an empty menu and a callback
        // that returns false. Both receive getShareObj, which may be null.
        if (from == 1) {
            SharePopupMenu pop = new SharePopupMenu((BaseActivity) mActivity, null);
            pop.setShareObj(getShareObj());
            pop.toggle(ib);
        } else {
            ArrayList<OMenuItem> moren = new ArrayList<>();

            SharePopup popup = new SharePopup((BaseActivity) mActivity, moren, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int tagType) {
                    return false;
                }
            });
            popup.showShareLists(getShareObj());
            popup.togglePopup(ib);
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Clears the image loader's memory cache, but only once an adapter exists.
        if (mHomeAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Redraws the list so views rebind after resources were released.
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * From 2 keeps the list transparent. Otherwise it downloads bgimg into the background image,
     * hiding that image when there is none.
     */
    private void settingBg(EbussinessIndexBean data) {
        if (from == 2) {
            binding.autorefreshLayout.setBackgroundResource(R.color.transparent);
        } else if (data != null && !TextTimeUtils.isEmptyOrNull(data.getBgimg())) {
            //settings BG image
            ImageLoader.getInstance().downloadImage(data.getBgimg(), 0, 0, new ImageCallback() {
                @Override
                public void onDownLoadSuccess(File file, String image_url) {
                    super.onDownLoadSuccess(file, image_url);
                    // The download can finish after the view is gone, so the binding is checked
                    // first.
                    if (binding == null || binding.ebussinessHomeBgicon == null) {
                        return;
                    }
                    binding.ebussinessHomeBgicon.setVisibility(View.VISIBLE);
                    binding.ebussinessHomeBgicon.setScaleType(ImageView.ScaleType.FIT_XY);
                    binding.ebussinessHomeBgicon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                }
            });
        } else {
            binding.ebussinessHomeBgicon.setVisibility(View.GONE);
        }

        // For other modes bgcolor_1 without '#', for example "FF6600", becomes "#FF6600". With
        // bgcolor_2 as well it becomes a gradient; with it alone, a solid color.
        if (from == 2) {
            binding.autorefreshLayout.setBackgroundResource(R.color.transparent);
        } else if (data != null && !TextTimeUtils.isEmptyOrNull(data.getBgcolor_1())) {
            // A color that cannot be parsed is ignored and the previous background stays.
            try {
                int startColor = Color.parseColor("#" + data.getBgcolor_1());

                if (!TextTimeUtils.isEmptyOrNull(data.getBgcolor_2())) {
                    int endColor = Color.parseColor("#" + data.getBgcolor_2());
                    GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(startColor, endColor, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
                    binding.autorefreshLayout.setBackground(gradientDrawable);
                } else {
                    binding.autorefreshLayout.setBackgroundColor(startColor);
                }
            } catch (Exception e) {
            }
        }
    }
}

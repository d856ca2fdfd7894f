/*
 * Shows one e-commerce index page as a refreshable list of floors: loadData requests the page
 * through EbussinessHelper, dispatchNetResponse receives the reply, and dispatchData rebuilds the
 * adapter, title bar and backgrounds from it. While doing so, dispatchData copies the paging
 * parameters of the shop-list or product-list tab floor into fields (listType, sortType, shopId,
 * catId1, hotNum, pageNum and others). loadMoreBusProList reuses those fields for paging, and
 * checkTab reuses them when the user switches between popularity and sales sorting. A scroll
 * listener fades the title bar and header background in and pins a floating copy of the sort tabs
 * under the title bar once the tab floor scrolls up. fromSource, read from the arguments in
 * initWidget, picks a mode: value 2 hides the title bar, keeps the backgrounds transparent and
 * waits for setUserVisibleHint before loading.
 */
package app.ebusiness2;

import android.graphics.Bitmap;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ebusiness.EbussinessFloorAdapter2;
import app.binding.EbussinessActivitysBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.TabLayoutHelper;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class EbussinessSubFragment extends BaseFragment {

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. It runs the title-bar check 200 ms after a touch ends and the resource release 200
     * ms after the fragment is hidden.
     */
    public Handler handler = new Handler();
    /**
     * type and typeId come from the "type" and "typeid" arguments and are passed unchanged to
     * getEbussinessIndexInfo by loadData.
     */
    public int type = 0;
    public String typeId;
    public EbussinessActivitysBinding binding;
    public EbussinessFloorAdapter2 adapter;
    /**
     * Set by dispatchData to whether every home ad has a background image. Only when it and hasAds
     * are both true does the title bar start transparent, fade in while scrolling and stay hidden
     * during a pull-to-refresh.
     */
    public boolean refreshEnabled = true;
    /**
     * Scroll distance in pixels (100 dp, set in initData) over which setTitleBar0 raises the title
     * background from transparent to opaque.
     */
    public float titleFadeDistance = 0;
    /**
     * Last successful index reply. The more button and getShareObj do nothing while it is null.
     */
    public EbussinessIndexBean indexBean;
    /**
     * Built once by getShareObj and reused afterwards, so a later index reply does not change the
     * shared content.
     */
    public ShareObj shareObj;
    /**
     * shopId through hotNum are query parameters for paging. They are copied from the tab floor's
     * module_cat in dispatchData and checkTab, and loadMoreBusProList sends them.
     */
    public int shopId;
    public int pType;
    public String catId1;
    public String catId2;
    public int tplId;
    /**
     * Starts as the floor's hot_num or sale_num and is then replaced by lessenum from each paging
     * reply.
     */
    public int hotNum;
    /**
     * Taken from notdata of each paging reply and sent back with the next page request.
     */
    public int noData;
    /**
     * dispatchMoreData treats every value other than 1, including the initial 0, as a product
     * list.
     */
    public int listType = 0;// 1 店铺列表  2 商品列表
    public int sortType = 1;// 1 按热度排序，2 按销量排序
    /**
     * Reset to 1 by each index reply and each tab switch. It grows by one only when a paging reply
     * brings at least 10 items.
     */
    public int pageNum = 1;// 查询页数，从1开始
    /**
     * Read from the "from" argument and 0 by default. Value 1 makes the back arrow invisible and
     * uses SharePopupMenu. Value 2 hides the title bar, keeps backgrounds transparent and defers
     * the first load.
     */
    public int fromSource = 0;
    public int scrollDistance = 0;//滚动距离
    /**
     * Set to 1.5 screen heights in initData. Scrolling past it shows the back-to-top button
     * meanUp.
     */
    public int scrollThreshold = 0;//滚动阈值
    /**
     * Height of the header background view, computed in initData. The header reaches full opacity
     * after half of this distance.
     */
    public int bannerHeight = 0;

    /**
     * Status bar height plus 50 dp. It is the scroll offset for the tab floor when ads exist and
     * the lower bound for pinning the tabs early.
     */
    public int titleBarHeight;

    /**
     * Custom tab views of the floating tab layout, in tab-position order. initTab clears the list
     * first, so it holds only the views of the most recently built tab layout.
     */
    public List<View> tabViews = new ArrayList<>();

    /**
     * The tab listener sets this to true just before calling checkTab. checkTab rebuilds the list
     * only while it is true and then clears it.
     */
    public boolean tabChanged;
    /**
     * Selected sort tab: 0 is popularity, 1 is sales. dispatchData resets it to 0.
     */
    public int tabIndex;
    /**
     * Adapter position of the last shop-tab or product-tab floor, or -1 when the page has none.
     */
    public int shopTabFloorIndex = -1;

    public boolean hasAds;
    /**
     * Mirrors onHiddenChanged. onPause and onResume skip timer control while hidden, because
     * onHiddenChanged has already stopped the timer.
     */
    public boolean hidden = false;
    /**
     * dataLoaded makes the first loadData run only once, from whichever of initWidget or
     * setUserVisibleHint meets its condition first. Later loads come only from pull-to-refresh or
     * a failure retry.
     */
    public boolean userVisible, dataLoaded;

    /**
     * No "from" argument is stored, so fromSource stays 0 for fragments made here.
     */
    public static EbussinessSubFragment newInstance(int type, String typeId) {
        EbussinessSubFragment fragment = new EbussinessSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("typeid", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The from value is read back in initWidget as fromSource.
     */
    public static EbussinessSubFragment newInstance(int type, String typeId, int from) {
        EbussinessSubFragment fragment = new EbussinessSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("typeid", typeId);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies a fresh index reply in a fixed order. It builds the floating tabs, chooses the title
     * style from the ads, replaces the adapter data and copies the tab-floor parameters. It then
     * finds the tab-floor position, updates the load-more state, sets the backgrounds, restarts
     * the timer and sets the title. Example: three ads that all have image_bac give refreshEnabled
     * true, so the title starts fully transparent through setTitleBar0(0).
     */
    private void dispatchData(final EbussinessIndexBean bean) {
        Logger.logError("===========dispatchData===============");
        // A new floating tab view with popularity selected is built on every reply, matching the
        // tabIndex reset to 0 below.
        initBusProListTab();
        tabIndex = 0;
        adapter.setHideAdBg(false);
        if (bean.getAds() != null && !bean.getAds().isEmpty()) { // 有首页广告
            binding.headSpaceView.setVisibility(View.GONE);
            // If any ad lacks a background image, refreshEnabled is false and the opaque title
            // style is used even though ads exist.
            refreshEnabled = isHasallAdBg(bean.getAds());
            if (refreshEnabled) {
                setTitleBar0(0);
                if (fromSource == 2) {
                    adapter.setHideAdBg(true);
                }
            } else {
                // headSpaceView reserves room for the opaque title bar so the list starts below
                // it. Embedded mode (fromSource 2) has no title bar and skips it.
                if (fromSource != 2) {
                    binding.headSpaceView.setVisibility(View.VISIBLE);
                }
                setTitleBar1();
                adapter.setHideAdBg(true);
            }
            hasAds = true;
        } else { // 没有首页广告
            // Same spacing rule for pages without ads.
            if (fromSource != 2) {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            hasAds = false;
        }
        // The more button, hidden in initTitleBar, appears only when the reply carries a
        // share_url.
        if (!TextTimeUtils.isEmptyOrNull(bean.getShare_url())) {
            binding.rightMoreIv.setVisibility(View.VISIBLE);
        }
        SkinTheme.getInstance().loadSkinConfig();
        binding.autorefreshLayout.finishLoading();
        if (adapter == null) {
            adapter = new EbussinessFloorAdapter2(mContext, bean, bean.getFloor_data(), getChildFragmentManager());
            binding.autorefreshLayout.setAdapter(adapter);
        } else {
            // Any exception while stopping the timer is ignored so the refresh still goes on.
            try {
                adapter.stopTimer();
            } catch (Exception e) {

            }
            binding.autorefreshLayout.getRecyclerView().removeAllViews();
            adapter.refreshHomeData(bean, bean.getFloor_data());
            binding.autorefreshLayout.setAdapter(adapter);
        }

        // A new index reply restarts paging from the first page.
        pageNum = 1;
        List<EbussinessFloorDataEntity> floorList;

        if (adapter.getmFloorList() != null && adapter.getmFloorList() != null) {
            floorList = adapter.getmFloorList();

            if (floorList != null) {
                // Every shop-tab or product-tab floor overwrites the paging fields, so with
                // several such floors the last one decides. A product tab sets listType 2 and a
                // shop tab sets listType 1, and both start with sortType 1 (popularity).
                for (EbussinessFloorDataEntity entity : floorList) {
                    if (entity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode() && entity.getModule_cat() != null) {
                        listType = 2;
                        sortType = 1;
                        EbussinessFloorCatEntity catEntity = entity.getModule_cat();
                        shopId = catEntity.getShopid();
                        pType = catEntity.getPtype();
                        catId1 = catEntity.getCat_id1();
                        catId2 = catEntity.getCat_id2();
                        tplId = catEntity.getTplid();
                        hotNum = catEntity.getHot_num();

                    } else if (entity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode() && entity.getModule_cat() != null) {
                        listType = 1;
                        sortType = 1;

                        EbussinessFloorCatEntity catEntity = entity.getModule_cat();
                        shopId = catEntity.getShopid();
                        pType = catEntity.getPtype();
                        catId1 = catEntity.getCat_id1();
                        catId2 = catEntity.getCat_id2();
                        tplId = catEntity.getTplid();
                        hotNum = catEntity.getHot_num();
                    }
                }
            }
        }

        // Records the position of the last tab floor. Example: floors [banner, grid,
        // PROLIST_SHOPTAB, item] give shopTabFloorIndex 2; with no tab floor it stays -1.
        int index = 0;
        shopTabFloorIndex = -1;
        List<EbussinessFloorDataEntity> floorDataEntity = adapter.getmFloorList();
        if (floorDataEntity != null && floorDataEntity.size() > 0) {
            for (EbussinessFloorDataEntity data : floorDataEntity) {
                if (data.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode() || data.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode()) {
                    shopTabFloorIndex = index;
                }
                index++;
            }
        }
        //数据不足一页，隐藏加载
        if (!adapter.isLoadMore()) {
            binding.autorefreshLayout.showNoMoreData();//显示没有更多的数据
        }

        //=============设置背景图and背景色=================================
        settingBg(bean);

        // The timer restarts only after the new data and backgrounds are in place.
        adapter.startTimer();

        binding.titleTv.setText(bean.getTitle());
    }

    /**
     * Appends one page of paging results as new floors and decides whether another page may
     * follow. Example for shops: 10 shops add 10 DBUSSLISTITEM rows, pageNum goes from 1 to 2 and
     * the load status is reset; 7 shops add 7 rows and show "no more data".
     */
    private void dispatchMoreData(EbussinessIndexMoreBean bean) {
        Logger.logError("================dispatchMoreData======================");
        if (bean != null) {
            // Both values are overwritten from this reply so the next page request sends them
            // back.
            hotNum = bean.getLessenum();
            noData = bean.getNotdata();
            // listType 1 reads the shops array; any other value reads the prods array.
            if (listType == 1) {
                List<EbussinessFloorModuleDataItemEntity> moreDatas = bean.getShops();
                if (moreDatas != null && moreDatas.size() > 0) {
                    for (int i = 0; i < moreDatas.size(); i++) {
                        EbussinessFloorModuleDataItemEntity itemEntity = moreDatas.get(i);
                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        floorDataEntity.setBussinessItemList(itemEntity);
                        adapter.getmFloorList().add(floorDataEntity);
                    }

                    // A page of 10 or more items is treated as full, so another request is
                    // allowed. Fewer items mark the last page.
                    if (moreDatas.size() >= 10) {
                        pageNum++;
                        binding.autorefreshLayout.resetLoadStatus();
                    } else {

                        binding.autorefreshLayout.showNoMoreData();//显示没有更多的数据
                    }

                } else {
                    binding.autorefreshLayout.showNoMoreData();//显示没有更多的数据
                }

            } else {
                List<EbussinessFloorModuleDataItemEntity> moreDatas = bean.getProds();
                if (moreDatas != null && moreDatas.size() > 0) {
                    // Products are grouped two per row; the extra i++ at the end skips the item
                    // already used as itemTwo. Example: 5 products give rows [0,1], [2,3] and [4],
                    // the last holding one item.
                    for (int i = 0; i < moreDatas.size(); i++) {
                        EbussinessFloorModuleDataItemEntity itemOne = moreDatas.get(i);
                        EbussinessFloorModuleDataItemEntity itemTwo;
                        if (moreDatas.size() > i + 1) {
                            itemTwo = moreDatas.get(i + 1);

                        } else {
                            itemTwo = null;
                        }
                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                        List<EbussinessFloorModuleDataItemEntity> moduleDataItems = new ArrayList<>();
                        moduleDataItems.add(itemOne);
                        if (itemTwo != null) {
                            moduleDataItems.add(itemTwo);
                        }

                        floorDataEntity.setProItemList(moduleDataItems);
                        adapter.getmFloorList().add(floorDataEntity);
                        i++; // 每行两个商品
                    }

                    if (moreDatas.size() >= 10) {
                        pageNum++;
                        binding.autorefreshLayout.resetLoadStatus();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();//显示没有更多的数据
                    }

                } else {
                    binding.autorefreshLayout.showNoMoreData();//显示没有更多的数据
                }
            }

        } else {
            binding.autorefreshLayout.showNoMoreData();//显示没有更多的数据
        }
        // One notification after all rows are added refreshes the list for every branch above,
        // including the empty ones.
        binding.autorefreshLayout.notifyAdapterDataChanged();

    }

    /**
     * Returns the top edge of the view in screen coordinates, or 0 for a null view. A view at the
     * very top of the screen also gives 0.
     */
    private int getLocationY(View view) {
        int[] location = new int[2];
        int y = 0;
        if (view != null) {
            view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            y = location[1];
        }

        return y;
    }

    /**
     * Builds the share object on first use from indexBean's share fields. It returns null while
     * indexBean is missing or has no share_url, and that null reaches the share popups. When a
     * WeChat app id is configured, it also fills the mini-program user name, a path built from
     * tplId and a thumbnail.
     */
    private ShareObj getShareObj() {//====== 分享数据对象
        if (shareObj == null) {
            if (indexBean != null && !TextTimeUtils.isEmptyOrNull(indexBean.getShare_url())) {
                shareObj = new ShareObj();
                shareObj.setTitle(indexBean.getShare_title());
                shareObj.setContent(indexBean.getShare_desc());
                shareObj.setImgUrl(indexBean.getShare_img());
                shareObj.setShareType(31);
                shareObj.setShareUrl(indexBean.getShare_url());

                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                    /** 设置小程序相关信息*/
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    shareObj.setWxPath(UrlBuilder.indexPath(ServerIds.appIdA, String.valueOf(tplId)));
                    // The thumbnail is a capture of the whole root view taken at the first share,
                    // rounded by 5 dp. Later shares reuse this same image.
                    Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                    if (bitmap != null) {
                        Bitmap bitmap1 = BitmapUtils.toRoundCorner(bitmap,
                                NavigationBarUtils.dpToPx(mContext, 5));

                        shareObj.setImageData(bitmap1);
                    }
                }

            }

        }
        return shareObj;
    }

    /**
     * Inflates the floating sort-tab layout, fills it through initTab and gives it to the adapter.
     * Both initWidget and every dispatchData call it, so each call builds a new tab view and a new
     * tabViews list.
     */
    private void initBusProListTab() {
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_all_shopprolist_condition_float, null);
        TabLayout tabLayoutFloat = (TabLayout) tabView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
        initTab(tabLayoutFloat);
        adapter.setFloatTabView(tabView);

    }

    /**
     * Sets up the list with an empty adapter. Pull-to-refresh calls loadData and load-more calls
     * loadMoreBusProList. It also adds a touch listener that shows or hides the title bar during
     * pulls, and a scroll listener that drives the title fade, the header alpha, the back-to-top
     * button and the pinned tabs.
     */
    private void initRecycleView() {
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);//开启下拉刷新和加载更多
        binding.autorefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        adapter = new EbussinessFloorAdapter2(mContext, null, null, getChildFragmentManager());

        // Embedded mode hides the ad background from the start.
        adapter.setHideAdBg(fromSource == 2 ? true : false);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onLoadMore() {
                loadMoreBusProList();//加载更多
            }

            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // Keeps the title bar out of the way of the pull-to-refresh header. Returning false lets
        // the RecyclerView still handle every event.
        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {

            private int startY, moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 200 ms after the finger lifts, it checks whether a refresh has started.
                        // During a refresh the title stays hidden only in transparent-ads mode or
                        // embedded mode; otherwise it is shown again, except in embedded mode.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autorefreshLayout.isRefreshing()) {
                                    if (hasAds && refreshEnabled) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        if (fromSource == 2) {
                                            binding.llTitleBar.setVisibility(View.GONE);
                                        } else {
                                            binding.llTitleBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (fromSource == 2) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        binding.llTitleBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 200);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        // dy is positive when the finger has moved down from where it was pressed,
                        // which is a pull.
                        int dy = moveY - startY;
                        //下拉
                        if (dy > 0) {
                            if (hasAds && refreshEnabled) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else {
                                if (fromSource == 2) {
                                    binding.llTitleBar.setVisibility(View.GONE);
                                } else {
                                    binding.llTitleBar.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The header background starts invisible and fades in with scrolling.
        binding.homeBgHeadBar.setAlpha(0);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The distance is recomputed from the current layout on each callback instead of
                // adding up dy.
                scrollDistance = getScollYDistance();
                if (hasAds && refreshEnabled) {
                    // Example with titleFadeDistance 300 px: a scroll of 150 gives alpha 0.5, a
                    // scroll of 290 gives 0.97 which setTitleBar0 snaps to 1, and beyond 300 the
                    // opaque style is applied.
                    if (scrollDistance <= titleFadeDistance) {
                        setTitleBar0(scrollDistance / titleFadeDistance);
                    } else {
                        setTitleBar1();
                    }
                }
                if (scrollDistance > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);

                }
                //跟背景图
                if (scrollDistance <= bannerHeight / 2) {
                    float alpha = (float) scrollDistance / (float) (bannerHeight / 2);
                    binding.homeBgHeadBar.setAlpha(alpha > 0.95f ? 1f : alpha);
                } else {
                    binding.homeBgHeadBar.setAlpha(1);
                }
                int firstPosition = -1;
                int firstViewLocationY = 0;
                // The first child's tag is cast to int as its adapter position. Without a tag,
                // firstPosition stays -1.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    firstPosition = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    // When the floor just above the tab floor is first on screen and the page has
                    // ads, it measures the screen Y of the next child, which is the tab floor.
                    // This lets the tabs pin as soon as they slide under the title bar.
                    if (shopTabFloorIndex > 0 && firstPosition == shopTabFloorIndex - 1) {
                        if (hasAds) {
                            firstViewLocationY = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                            Logger.logDebug(firstViewLocationY + "--" + titleBarHeight);
                        }
                    }
                }
                // Example with shopTabFloorIndex 3, after some scrolling. If the first position is
                // 3 or 4, the tabs move into headCondition. If it is 5 or more, headCondition is
                // hidden and emptied without giving the tabs back to the adapter. If it is 2 and
                // the tab floor's top is between 1 and titleBarHeight, the tabs pin early.
                if (firstPosition >= shopTabFloorIndex && shopTabFloorIndex >= 0 && scrollDistance > 0) {
                    if (firstPosition <= shopTabFloorIndex + 1) {
                        binding.headCondition.setVisibility(View.VISIBLE);
                        binding.headCondition.removeAllViews();
                        if (adapter.tabHeadHolder != null) {
                            binding.headCondition.addView(adapter.removeTabFloatView());
                        }
                    } else {
                        binding.headCondition.setVisibility(View.GONE);
                        binding.headCondition.removeAllViews();
                    }

                } else if (firstPosition < shopTabFloorIndex && shopTabFloorIndex > 0 && firstViewLocationY > 0 && firstViewLocationY <= titleBarHeight) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.tabHeadHolder != null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }
                } else if ((firstPosition == shopTabFloorIndex && !hasAds && scrollDistance != 0)) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.tabHeadHolder != null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }
                } else {
                    // In every other case the tabs go back into the adapter, except when the tab
                    // floor itself is first, which leaves the current state unchanged.
                    if (firstPosition != shopTabFloorIndex) {
                        binding.headCondition.setVisibility(View.GONE);
                        binding.headCondition.removeAllViews();
                        adapter.addTabFloatView();
                    }

                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The scroll state is passed to the adapter.
                adapter.setScrollstate(newState);
            }
        });
    }

    /**
     * 初始化头部信息
     */
    private void initTitleBar() {
        // Sets the title bar to its starting state. It chooses the back arrow or hidden title bar
        // from fromSource, sizes the title bar and spacer to 50 dp under the status bar, applies
        // the opaque style and wires the back and more buttons.
        TabLayoutHelper.applyIconBackgrounds(binding.titleBgView, null);

        binding.headLineSpaceView.setVisibility(View.GONE);
        if (fromSource == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (fromSource == 2) {
            binding.llTitleBar.setVisibility(View.GONE);
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        binding.headSpaceView.setVisibility(View.GONE);
        // Example: a 72 px status bar plus 50 dp at density 3 (150 px) gives titleBarHeight 222.
        titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.llTitleBar, NavigationBarUtils.dpToPx(mContext, 50));
        binding.titleTv.setText(null);
        setTitleBar1();

        binding.leftIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // Stays hidden until dispatchData sees a share_url.
        binding.rightMoreIv.setVisibility(View.GONE);
        binding.rightMoreIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Before the first successful reply there is nothing to share, so the click is
                // ignored.
                if (indexBean != null) {
                    showMoreItem(v);
                }
            }
        });
    }

    /**
     * The reply comes back through dispatchNetResponse under the index siteId and, on success,
     * goes to dispatchData.
     */
    private void loadData() {
        EbussinessHelper.getEbussinessIndexInfo(this, type, typeId);
    }

    /**
     * 加载更多 业务列表
     */
    private void loadMoreBusProList() {
        // Sends the paging fields exactly as dispatchData, checkTab or the last paging reply left
        // them. The reply is handled by the EB_INDEX_MORE branch of dispatchNetResponse and by
        // dispatchMoreData.
        EbussinessHelper.getEbussinessIndexProBusListInfo(this,
                listType, sortType, catId1, catId2, shopId, pType, tplId, hotNum, noData, pageNum);

    }

    /**
     * Scrolls to the first floor and zeroes scrollDistance. The next onScrolled callback
     * recomputes the distance from the layout.
     */
    private void movieToTop() {
        binding.autorefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    private void reSetTitleBar() {
        scrollDistance = 0;
    }

    /**
     * Transparent-over-ads style: fixed icon resources and white title text. Alpha above 0.95
     * snaps to 1 so the bar never stays almost but not fully opaque.
     */
    private void setTitleBar0(float alpha) {
        binding.titleBgView.setAlpha(alpha > 0.95f ? 1 : alpha);
        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.merchant_detail_top_more);
        String title_color = "#FFFFFF";
        binding.titleTv.setTextColor(Color.parseColor(title_color));
    }

    /**
     * Opaque style: full background alpha with icons and text colour taken from the current skin
     * theme.
     */
    private void setTitleBar1() {
        binding.titleBgView.setAlpha(1);
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        TabLayoutHelper.applyThemeTextColor(binding.titleTv);
    }


    /**
     * fromSource 1 opens SharePopupMenu. Every other mode opens SharePopup with an empty menu list
     * and a callback that always returns false. Both receive getShareObj, which can be null.
     */
    private void showMoreItem(View view) {
        if (fromSource == 1) {
            SharePopupMenu share = new SharePopupMenu((BaseActivity) mActivity, null);
            share.setShareObj(getShareObj());
            share.toggle(view);
        } else {
            List<OMenuItem> mMenuItems = new ArrayList<>();
            SharePopup mPopup = new SharePopup((BaseActivity) mActivity, mMenuItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem item, int tabId) {
                    return false;
                }
            });
            mPopup.showShareLists(getShareObj());
            mPopup.togglePopup(view);
        }
    }

    /**
     * index is the newly selected tab and position is the previous tabIndex; equal values return
     * at once. When tabChanged is set, it picks sortType from index, removes every list-item floor
     * of the current kind and appends the tab floor's preloaded items for that sort. It then
     * scrolls the tab floor to the top and re-enables load-more.
     */
    public void checkTab(int index, int position) {
        if (index == position) {
            return;
        }
        // pageNum and tabIndex change before the tabChanged check, so they are updated even when
        // the list is not rebuilt.
        pageNum = 1;
        this.tabIndex = index;
        if (tabChanged) {
            if (index == 0) { // 热度
                sortType = 1;
            } else {// 销量
                sortType = 2;
            }

            List<EbussinessFloorModuleDataItemEntity> moduleDataItemEntities = null;
            if (listType == 1) {
                List<EbussinessFloorDataEntity> floorDataEntityList = adapter.getmFloorList();
                List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
                // Matching floors are collected first and removed afterwards, because removing
                // while indexing forward would skip the element after each removal.
                for (int i = 0; i < floorDataEntityList.size(); i++) {
                    EbussinessFloorDataEntity floorDataEntity = floorDataEntityList.get(i);
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode() && floorDataEntity.getModule_cat() != null) {
                        shopId = floorDataEntity.getModule_cat().getShopid();
                        pType = floorDataEntity.getModule_cat().getPtype();
                        catId1 = floorDataEntity.getModule_cat().getCat_id1();
                        catId2 = floorDataEntity.getModule_cat().getCat_id2();
                        tplId = floorDataEntity.getModule_cat().getTplid();
                        // Example: selecting sales (sortType 2) sends sale_num as hotNum and takes
                        // the item list from getSsale.
                        hotNum = sortType == 1 ? floorDataEntity.getModule_cat().getHot_num() : floorDataEntity.getModule_cat().getSale_num();

                        if (sortType == 1) {
                            moduleDataItemEntities = floorDataEntity.getModule_data().getShot();
                        } else {
                            moduleDataItemEntities = floorDataEntity.getModule_data().getSsale();
                        }
                    }

                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.DBUSSLISTITEM.getCode()) {
                        removeList.add(floorDataEntity);
                    }
                }
                for (EbussinessFloorDataEntity dataEntity : removeList) {

                    floorDataEntityList.remove(dataEntity);
                }
                // If the tab floor has no items for this sort, the list stays without item rows
                // until load-more fetches some.
                if (moduleDataItemEntities != null && !moduleDataItemEntities.isEmpty()) {
                    for (int i = 0; i < moduleDataItemEntities.size(); i++) {
                        EbussinessFloorModuleDataItemEntity itemOne = moduleDataItemEntities.get(i);

                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        floorDataEntity.setBussinessItemList(itemOne);
                        floorDataEntityList.add(floorDataEntity);
                    }
                }

            } else {
                List<EbussinessFloorDataEntity> floorDataEntityList = adapter.getmFloorList();
                List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
                for (int i = 0; i < floorDataEntityList.size(); i++) {
                    EbussinessFloorDataEntity floorDataEntity = floorDataEntityList.get(i);
                    // Same rebuild for product lists, using PROLIST_SHOPTAB floors, the hot and
                    // sale lists, and DPROLISTITEM rows.
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode() && floorDataEntity.getModule_cat() != null) {
                        shopId = floorDataEntity.getModule_cat().getShopid();
                        pType = floorDataEntity.getModule_cat().getPtype();
                        catId1 = floorDataEntity.getModule_cat().getCat_id1();
                        catId2 = floorDataEntity.getModule_cat().getCat_id2();
                        tplId = floorDataEntity.getModule_cat().getTplid();
                        hotNum = sortType == 1 ? floorDataEntity.getModule_cat().getHot_num() : floorDataEntity.getModule_cat().getSale_num();
                        if (sortType == 1) {//=====热度
                            moduleDataItemEntities = floorDataEntity.getModule_data().getHot();
                        } else {
                            moduleDataItemEntities = floorDataEntity.getModule_data().getSale();
                        }
                    }
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.DPROLISTITEM.getCode()) {
                        removeList.add(floorDataEntity);
                    }
                }
                for (EbussinessFloorDataEntity dataEntity : removeList) {

                    floorDataEntityList.remove(dataEntity);
                }

                if (moduleDataItemEntities != null && !moduleDataItemEntities.isEmpty()) {
                    // Items are paired two per row as in dispatchMoreData. Example: 3 items give
                    // rows [0,1] and [2].
                    for (int i = 0; i < moduleDataItemEntities.size(); i++) {
                        EbussinessFloorModuleDataItemEntity itemOne = moduleDataItemEntities.get(i);
                        EbussinessFloorModuleDataItemEntity itemTwo;
                        if (moduleDataItemEntities.size() > i + 1) {
                            itemTwo = moduleDataItemEntities.get(i + 1);

                        } else {
                            itemTwo = null;
                        }
                        EbussinessFloorDataEntity floorDataEntity = new EbussinessFloorDataEntity();
                        floorDataEntity.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                        List<EbussinessFloorModuleDataItemEntity> moduleDataItems = new ArrayList<>();
                        moduleDataItems.add(itemOne);
                        if (itemTwo != null) {
                            moduleDataItems.add(itemTwo);
                        }

                        floorDataEntity.setProItemList(moduleDataItems);
                        floorDataEntityList.add(floorDataEntity);
                        i++; // 每行两个商品
                    }

                }

            }
            // With ads, the tab floor is placed titleBarHeight pixels below the top; without ads
            // it sits flush at the top. With shopTabFloorIndex -1, the scroll target is -1.
            if (hasAds) {
                binding.autorefreshLayout.scrollToPositionWithOffsetAt(shopTabFloorIndex, titleBarHeight);

            } else {
                binding.autorefreshLayout.scrollToPositionWithOffsetAt(shopTabFloorIndex, 0);

            }
            tabChanged = false;
            // Clears any earlier "no more data" state so load-more can fetch page 1 again for the
            // new sort.
            binding.autorefreshLayout.resetLoadStatus();//重置状态
            binding.autorefreshLayout.notifyAdapterDataChanged();

        }
    }

    @Override
    public void dispatchNetResponse(String ret, int siteId, String msg, Object object) {
        switch (siteId) {
            case 71943: // EB_INDEX
                Logger.logError("========EB_INDEX========EBussinessSubsFragment============");
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                if (fromSource == 2) {
                    binding.llTitleBar.setVisibility(View.GONE);
                } else {
                    binding.llTitleBar.setVisibility(View.VISIBLE);
                }
                if (ret.equals("500")) {
                    if (object != null) {
                        indexBean = (EbussinessIndexBean) object;
                        dispatchData(indexBean);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (ret.equals("-1")) {
                    if (object != null) {
                        binding.loadDataView.showFailureMsg(object.toString());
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
                    if (object != null) {
                        binding.loadDataView.showFailureMsg(object.toString());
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

                break;
            // Paging reply: ret "500" with an object goes to dispatchMoreData, "500" without one
            // shows "no more data", and any other ret shows a load failure in the footer.
            case 1151089: // EB_INDEX_MORE
                Logger.logError("====EBussinessSubFragment=========EB_INDEX_MORE=====");
                if (ret.equals("500")) {
                    if (object != null) {
                        EbussinessIndexMoreBean ebussinessIndexMoreBean = (EbussinessIndexMoreBean) object;
                        dispatchMoreData(ebussinessIndexMoreBean);

                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if (ret.equals("-1")) {//请求失败
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Estimates the scroll offset as the first visible position times that item's height, minus
     * its top. Example: position 3, height 200, top -50 give 3 × 200 + 50 = 650. Every item above
     * is counted with the height of the first visible one.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autorefreshLayout.getRecyclerView().getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View item = layoutManager.findViewByPosition(firstVisibleItemPosition);
        int itemHeight = item.getHeight();
        return firstVisibleItemPosition * itemHeight - item.getTop();

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent and not attached; the base fragment places the returned root
        // view.
        binding = EbussinessActivitysBinding.inflate(inflater, null, false);

        return binding.getRoot();
    }

    /**
     * Sizes derived from the screen. Example: width 1080 and height 2340 at density 3 give (1080 −
     * 60) × 240 / 640 = 382.5, truncated to 382. Adding 10 dp (30) makes bannerHeight 412, and
     * scrollThreshold is 3510.
     */
    @Override
    public void initData() {
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        titleFadeDistance = NavigationBarUtils.dpToPx(mContext, 100);
        bannerHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20)) * 240.0 / 640.0);
        bannerHeight += NavigationBarUtils.dpToPx(mContext, 10);
        binding.homeBgHeadBar.getLayoutParams().height = bannerHeight;
    }

    /**
     * Adds the two sort tabs with custom views and shows the indicator on the first. The listener
     * is attached after the tabs are added, so the automatic selection of the first tab does not
     * call checkTab. Selecting a tab moves the indicator and calls checkTab with the new position
     * and the previous tabIndex.
     */
    public void initTab(TabLayout tabLayout) {

        String tabNames[] = new String[]{
                "人气", "销量"
        };

        tabViews.clear();

        for (int i = 0; i < tabNames.length; i++) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab_name);
            View indicatorView = convertView.findViewById(R.id.tv_tab_buddge);
            textView.setText(tabNames[i]);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(convertView);
            tabViews.add(convertView);
            tabLayout.addTab(tab);

            if (i == 0) {
                indicatorView.setVisibility(View.VISIBLE);

            } else {
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // If tabViews was cleared or a view is missing, the selection is dropped without
                // moving indicators or calling checkTab.
                if (tabViews == null || tabViews.size() == 0) {
                    return;
                }
                for (int j = 0; j < tabViews.size(); j++) {

                    View convertView = tabViews.get(j);
                    if (convertView == null) {
                        return;
                    }
                    View indicatorView = convertView.findViewById(R.id.tv_tab_buddge);
                    if (j == tab.getPosition()) {
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        indicatorView.setVisibility(View.INVISIBLE);
                    }
                }

                int index = tab.getPosition();
                // tabChanged must be set before checkTab, or checkTab would update pageNum and
                // tabIndex without rebuilding the list.
                tabChanged = true;
                checkTab(index, tabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initWidget(View rootView) {
        // userVisible is preset unless fromSource is 2, so such fragments load at creation.
        // fromSource 2 waits for setUserVisibleHint.
        if (getArguments() != null) {
            // Missing arguments leave fromSource and type at 0 and typeId null.
            fromSource = getArguments().getInt("from", 0);
            type = getArguments().getInt("type", 0);
            typeId = getArguments().getString("typeid");
        }
        if (fromSource != 2) {
            userVisible = true;
        }
        // The title bar, list and floating tabs are set up before any request, because
        // dispatchNetResponse and dispatchData use the binding and the adapter.
        initTitleBar();
        initRecycleView();
        initBusProListTab();
        // The loading view stays until dispatchNetResponse hides it or replaces it with a failure.
        binding.loadDataView.showLoading();
        // dataLoaded is set before loadData so a later setUserVisibleHint does not send a second
        // request.
        if (!dataLoaded && (userVisible || fromSource != 2)) {
            if (binding != null) {
                dataLoaded = true;
                loadData();
            }
        }
        binding.meanUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });

    }

    /**
     * 是否每个广告都有背景图
     */
    public final boolean isHasallAdBg(List<AppAdvEntity> ads) {
        // A null list gives false. An empty list gives true because the loop never runs. Example:
        // three ads with one empty image_bac give false.
        boolean flag = false;
        if (ads != null) {
            flag = true;
            for (AppAdvEntity entity : ads) {
                if (TextTimeUtils.isEmptyOrNull(entity.image_bac)) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When hidden, it stops the timer and, if the fragment is still hidden 200 ms later, releases
     * image memory. When shown again, it restarts the timer and rebinds the list so images load
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            //此fragment对用户不可见（切换到其他Fragment）
            adapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延时后仍不可见时，自动释放资源
                    if (EbussinessSubFragment.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200);

        } else {
            adapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void onPause() {
        // Stops the timer only while visible; a hidden fragment's timer was already stopped in
        // onHiddenChanged.
        super.onPause();
        if (!hidden) {
            adapter.stopTimer();
        }

    }

    @Override
    public void onResume() {
        // Restarts the timer only while visible, so a hidden fragment stays quiet after resume.
        super.onResume();
        if (!hidden) {
            adapter.startTimer();
        }
    }

    /**
     * Clears the memory cache of the shared ImageLoader instance once an adapter exists.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (adapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }


    /**
     * Notifying the adapter rebinds the items so images cleared by relaseResours are requested
     * again.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Records visibility for initWidget. It loads only the first time the fragment becomes visible
     * after its view exists. If the hint comes before initWidget, binding is null and initWidget
     * performs the load instead, using userVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (!dataLoaded && isVisibleToUser) {
            if (binding != null) {
                dataLoaded = true;
                loadData();
            }
        }
    }

    /**
     * Background image and background colour are set in two independent steps, and embedded mode
     * makes the list transparent in both. A bgimg is downloaded and shown stretched in
     * ebussinessHomeBgicon; without one that view is hidden. Colours get a "#" prefix, so "FF5500"
     * becomes "#FF5500", and two colours give a gradient.
     */
    public final void settingBg(EbussinessIndexBean bean) {
        if (fromSource == 2) {
            binding.autorefreshLayout.setBackgroundResource(R.color.transparent);
        } else if (bean != null && !TextTimeUtils.isEmptyOrNull(bean.getBgimg())) {
            // 背景图
            ImageLoader.getInstance().downloadImage(bean.getBgimg(), 0, 0, new ImageCallback() {
                @Override
                public void onDownLoadSuccess(File file, String url) {
                    super.onDownLoadSuccess(file, url);
                    // Runs when the download finishes, so the binding and view are checked again
                    // before use.
                    if (binding != null && binding.ebussinessHomeBgicon != null) {
                        binding.ebussinessHomeBgicon.setVisibility(View.VISIBLE);
                        binding.ebussinessHomeBgicon.setScaleType(ImageView.ScaleType.FIT_XY);
                        binding.ebussinessHomeBgicon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }
                }
            });
        } else {
            binding.ebussinessHomeBgicon.setVisibility(View.GONE);
        }

        if (fromSource == 2) {
            binding.autorefreshLayout.setBackgroundResource(R.color.transparent);
        } else if (bean != null && !TextTimeUtils.isEmptyOrNull(bean.getBgcolor_1())) {
            GradientDrawable bg;
            // A colour string that Color.parseColor rejects throws, and the exception is ignored,
            // leaving the earlier background in place.
            try {
                String bgColor_1 = "#" + bean.getBgcolor_1();
                int bgcolor = Color.parseColor(bgColor_1);
                // 背景色
                if (!TextTimeUtils.isEmptyOrNull(bean.getBgcolor_2())) {
                    String bgColor_2 = "#" + bean.getBgcolor_2();
                    int bgcolorEnd = Color.parseColor(bgColor_2);
                    // Start and end colours come from bgcolor_1 and bgcolor_2; the remaining
                    // arguments are all zero.
                    bg = DrawableFactory.createGradientDrawable(bgcolor, bgcolorEnd,
                            0, 0, 0, 0, 0,
                            0f, 0f, 0f, 0f);
                    binding.autorefreshLayout.setBackground(bg);
                } else {
                    binding.autorefreshLayout.setBackgroundColor(bgcolor);
                }
            } catch (Exception e) {

            }
        }
    }
}

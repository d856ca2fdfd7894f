/*
 * Shows a floor-based shop home page in a pull-to-refresh list. It takes the index data from the
 * application-level cache or from a request, builds an adapter from its floors, and pages shop or
 * product rows in below a tabbed floor. Network results come back through dispatchNetResponse,
 * keyed by action id, which hands the full page to dispatchData and appended pages to
 * dispatchMoreData. The query fields (mDtype, mOtype, category ids, mPage, mLessenum, mNotdata)
 * are shared: dispatchData and checkTab set them, and loadMoreBusProList sends them. Scroll and
 * touch listeners fade the header and title bar, toggle the back-to-top button, and move the sort
 * tab view between the list and a pinned header.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorCatEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.EbusinessHomeBinding;
import app.callback.LoginCallback;
import app.event.ShopCartEvent;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Fragment whose layout and loading depend on the "from" argument: 0 hides the back button and
 * shows the logo slot, and 2 hides the title bar and loads only once the page is visible.
 */
public class EBussinessHomeFragment extends BaseFragment {

    /**
     * Last value passed to setUserVisibleHint. Together with isInit it decides whether initWidget
     * starts the first load.
     */
    private boolean isVisTouser;

    /**
     * Set when the first load starts, so initWidget and setUserVisibleHint start that load only
     * once between them.
     */
    private boolean isInit;

    /**
     * Badge created in initTitleBar and bound to shortMsgNum.
     */
    QBadgeView shopcarNumberBadge;

    /**
     * View binding. It is inflated in inflaterView, and every widget access goes through it.
     */
    private EbusinessHomeBinding binding;

    /**
     * Created with no data in initRecycleView, then refreshed in dispatchData. Its floor list is
     * edited in place by dispatchMoreData and checkTab.
     */
    private EbussinessHomeAdapter mHomeAdapter;

    /**
     * Custom views for the sort tabs, kept in tab-position order. onTabSelected reads each one's
     * badge view by that index.
     */
    private List<View> tabViewList = new ArrayList<>();

    /**
     * Built in initDrawable. setTitleBar0 applies it while the title bar sits over an ad.
     */
    private Drawable leftBDrawable;//返回键白色图标
    private Drawable typeBDrawable;//分类键白色图标

    /**
     * Posts the delayed title bar, resource release and auto refresh actions used below.
     */
    private Handler handler = new Handler();

    /**
     * Mirrors the last onHiddenChanged value. The delayed release checks it again, so a hide
     * quickly followed by a show skips the release. onPause and onResume skip their timer calls
     * while it is true.
     */
    private boolean hind = false;

    /**
     * Scroll distance, 100dp, over which the title bar fades from transparent to opaque when ads
     * are shown.
     */
    private float targetHeight = 0;

    /**
     * True when the index data has ads. It decides the title bar style, touch behaviour and the
     * scroll offset used after a tab switch.
     */
    private boolean isAdShow;


    /**
     * Value read from the arguments in initData; 0 and 2 change the layout.
     */
    private int from = 0;

    //顶部类型菜单高度
    private int headTargetHeight = 0;


    //true 显示首页logo
    private boolean showLogo;

    //外卖栏目位置
    private int takeawayScreenPosition = -1;

    /**
     * Status bar height plus the 50dp title bar, or 0 when from is 2. It is the threshold for
     * pinning the tab and the offset used when scrolling to the tab floor.
     */
    private int ttheight = 0;

    //是否改变tab  false 不改变
    private boolean isOpreate;

    //滚动的高度
    private int scrollHeight = 0;

    //滚动最大高度
    private int mMaxHeight = 0;

    //查询数据类型1商家类型 2 商品类型
    private int mDtype = 0;

    //商品类型 1 人气 2 销量
    private int mOtype = 1;

    /**
     * Page number for the next load-more request. It is reset to 1 on reload and on a tab switch,
     * and advances only when a full page arrives.
     */
    private int mPage = 1;

    /**
     * Category ids, shop id, ptype and tplid are copied from the tab floor's module_cat and sent
     * unchanged with every load-more request.
     */
    private String mCatid1;

    private String mCatid2;

    private int mShopid;

    private int mPtype;


    private int mTplid;

    /**
     * Starts as the tab floor's hot_num or sale_num, then is replaced by the lessenum of each
     * load-more response and sent back with the next request.
     */
    private int mLessenum;

    /**
     * Taken from each load-more response and sent back with the next request.
     */
    private int mNotdata;

    //1 登录后打开购物车
    private int mUnitype;

    /**
     * App user from preferences or from the login callback. autoLogin needs its mobile.
     */
    private LoginBean mLoginBean;

    /**
     * Set from the application in initWidget or from the 1299 response. The cart button needs its
     * id.
     */
    private UniLoginInfoBean mUniLoginBean;

    //tab位置
    private int mPreTabPosition;

    /**
     * Argument read in initData. When false and from is 2, the list background stays transparent.
     */
    private boolean isShowBg = false;

    /**
     * 自动登录
     */
    private void autoLogin() {
        // Without a user or a mobile number there is nothing to log in with, so this returns
        // quietly. The result arrives in dispatchNetResponse as action 1299.
        if (mLoginBean == null || TextTimeUtils.isEmptyOrNull(mLoginBean.mobile)) {
            return;
        }
        UserRemoteRequestHelper.loginUni(EBussinessHomeFragment.this, mLoginBean.mobile);
    }

    /**
     * Applies a full index response: rebuilds the float tab, refreshes the adapter, derives the
     * load-more query from the tab floor, finds that floor's position, styles the title bar and
     * restarts the adapter timer.
     */
    private void dispatchData(EbussinessIndexBean ebussinessIndexBean) {
        // The float tab is rebuilt on each load, which also sets mPreTabPosition back to 0 so the
        // first tab counts as selected.
        initBusProListTab();
        SkinTheme.getInstance().loadSkinConfig();
        binding.refreshLayout.finishLoading();
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, ebussinessIndexBean, ebussinessIndexBean.getFloor_data(),
                    getChildFragmentManager());
            binding.refreshLayout.setAdapter(mHomeAdapter);
        } else {
            // The old timer is stopped before the data is swapped; any exception here is ignored
            // so the refresh still goes on.
            try {
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            // Clears the old row views and sets the same adapter again, so every row is rebound
            // from the new floor list.
            binding.refreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(ebussinessIndexBean, ebussinessIndexBean.getFloor_data());
            binding.refreshLayout.setAdapter(mHomeAdapter);
        }
        mPage = 1;
        // Scans every floor. If more than one tab floor exists, the last one sets the query. The
        // default sort is hot (mOtype 1), so mLessenum starts from hot_num. mDtype is 2 for
        // product lists and 1 for shop lists.
        if (mHomeAdapter.getmFloorList() != null) {
            for (EbussinessFloorDataEntity ebussinessFloorDataEntity : mHomeAdapter.getmFloorList()) {
                if (ebussinessFloorDataEntity.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode() &&
                        ebussinessFloorDataEntity.getModule_cat() != null) {
                    mDtype = 2;
                    mOtype = 1;
                    EbussinessFloorCatEntity mEbussinessFloorCatEntity = ebussinessFloorDataEntity.getModule_cat();
                    mCatid1 = mEbussinessFloorCatEntity.getCat_id1();
                    mCatid2 = mEbussinessFloorCatEntity.getCat_id2();
                    mShopid = mEbussinessFloorCatEntity.getShopid();
                    mPtype = mEbussinessFloorCatEntity.getPtype();
                    mTplid = mEbussinessFloorCatEntity.getTplid();
                    mLessenum = mEbussinessFloorCatEntity.getHot_num();
                } else if (ebussinessFloorDataEntity.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode() &&
                        ebussinessFloorDataEntity.getModule_cat() != null) {
                    mDtype = 1;
                    mOtype = 1;
                    EbussinessFloorCatEntity mEbussinessFloorCatEntity = ebussinessFloorDataEntity.getModule_cat();
                    mCatid1 = mEbussinessFloorCatEntity.getCat_id1();
                    mCatid2 = mEbussinessFloorCatEntity.getCat_id2();
                    mShopid = mEbussinessFloorCatEntity.getShopid();
                    mPtype = mEbussinessFloorCatEntity.getPtype();
                    mTplid = mEbussinessFloorCatEntity.getTplid();
                    mLessenum = mEbussinessFloorCatEntity.getHot_num();
                }
            }
        }
        // Index of the last tab floor, or -1 when there is none. For example, floors [banner,
        // grid, PROLIST_SHOPTAB] give 2. The scroll listener and checkTab rely on it.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity item = floorList.get(i);
                if (item.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode() ||
                        item.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode()) {
                    takeawayScreenPosition = i;
                }
            }
        }
        // Styling comes after the adapter refresh. isAdShow is set here, and the scroll listener
        // reads it.
        displayTilteBar(ebussinessIndexBean);
        mHomeAdapter.startTimer();
        // A first page that already reports no more data shows the end footer at once.
        if (!mHomeAdapter.isLoadMore()) {
            binding.refreshLayout.showNoMoreData();
        }
    }

    /**
     * Appends one load-more page to the adapter's floor list. Shops add one row each. Products are
     * packed two per row, so 5 products give rows [p0,p1], [p2,p3], [p4]. A null or empty page
     * ends paging.
     */
    private void dispatchMoreData(EbussinessIndexMoreBean moreBean) {
        if (moreBean != null) {
            mLessenum = moreBean.getLessenum();
            mNotdata = moreBean.getNotdata();
            if (mDtype == 1) {
                List<EbussinessFloorModuleDataItemEntity> list = moreBean.getShops();
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.showNoMoreData();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        EbussinessFloorModuleDataItemEntity bean = list.get(i);
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        entity.setBussinessItemList(bean);
                        mHomeAdapter.getmFloorList().add(entity);
                    }
                    // Ten or more items count as a full page, so mPage advances and loading is
                    // re-enabled. A shorter page is treated as the last one.
                    if (list.size() >= 10) {
                        mPage++;
                        binding.refreshLayout.resetLoadStatus();
                    } else {
                        binding.refreshLayout.showNoMoreData();
                    }
                }
            } else {
                List<EbussinessFloorModuleDataItemEntity> list = moreBean.getProds();
                if (list == null || list.isEmpty()) {
                    binding.refreshLayout.showNoMoreData();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        EbussinessFloorModuleDataItemEntity bean = list.get(i);
                        EbussinessFloorModuleDataItemEntity bean2 = null;
                        // Takes the next product as the row's second cell and skips it in the
                        // loop. The final odd product gets a one-item row.
                        if (list.size() > i + 1) {
                            bean2 = list.get(i + 1);
                            i = i + 1;
                        }
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                        List<EbussinessFloorModuleDataItemEntity> data = new ArrayList<>();
                        data.add(bean);
                        if (bean2 != null) {
                            data.add(bean2);
                        }
                        entity.setProItemList(data);
                        mHomeAdapter.getmFloorList().add(entity);
                    }
                    if (list.size() >= 10) {
                        mPage++;
                        binding.refreshLayout.resetLoadStatus();
                    } else {
                        binding.refreshLayout.showNoMoreData();
                    }
                }
            }
        } else {
            // A missing response body also ends paging.
            binding.refreshLayout.showNoMoreData();
        }
        // The whole list is rebound after the append.
        binding.refreshLayout.notifyAdapterDataChanged();
    }


    /**
     * Styles the page from the index data: the logo, then a background colour or gradient, then a
     * background image, then a title bar style and spacer that depend on whether ads exist.
     */
    private void displayTilteBar(EbussinessIndexBean entity) {
        if (entity != null && !TextTimeUtils.isEmptyOrNull(entity.getLogos())) {
            binding.leftLogo.setVisibility(View.VISIBLE);
            showLogo = true;
            // The image is loaded at leftLogo's fixed layout size, which initTitleBar set to 40dp
            // tall with a 220:66 width ratio.
            ImageLoader.getInstance().loadImageWithCallback(mContext, binding.leftLogo, null,
                    entity.getLogos(), null, null,
                    binding.leftLogo.getLayoutParams().width,
                    binding.leftLogo.getLayoutParams().height, null);
        } else {
            binding.leftLogo.setVisibility(View.GONE);
            showLogo = false;
        }
        // When from is 2 and isShowBg is false, the list background stays transparent and the
        // colour settings are ignored.
        if (from == 2 && !isShowBg) {
            if (binding != null && binding.refreshLayout != null) {
                binding.refreshLayout.setBackgroundResource(R.color.transparent);
            }
        } else {
            if (entity != null) {
                if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor_1())) {
                    try {
                        // The server colour has no '#', so one is added. A parse failure is
                        // caught, which leaves the previous background in place.
                        int color1 = Color.parseColor("#" + entity.getBgcolor_1());
                        if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor_2())) {
                            int color2 = Color.parseColor("#" + entity.getBgcolor_2());
                            // Both colours present give a two-colour gradient built with angle
                            // 270. With only the first colour, a flat colour is used.
                            GradientDrawable bgDrawable = DrawableFactory.createGradientDrawable(color1, color2, 270, 0, 0, 0, 0,
                                    0, 0, 0, 0);
                            binding.refreshLayout.setBackground(bgDrawable);
                        } else {
                            binding.refreshLayout.setBackgroundColor(color1);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    binding.refreshLayout.setBackgroundResource(R.color.transparent);
                }
            }
        }
        // The same from/isShowBg rule also keeps the background image out.
        if (from == 2 && !isShowBg) {
            if (binding != null && binding.refreshLayout != null) {
                binding.refreshLayout.setBackgroundResource(R.color.transparent);
            }
        } else {
            if (entity != null && !TextTimeUtils.isEmptyOrNull(entity.getBgimg())) {
                // The download finishes later, so the callback checks the binding again. A loaded
                // image fills bgIcon and makes the list background transparent so the image shows
                // through.
                ImageLoader.getInstance().downloadImage(entity.getBgimg(), 0, 0, new ImageCallback() {
                    @Override
                    public void onDownLoadSuccess(File file, String url) {
                        super.onDownLoadSuccess(file, url);
                        if (binding != null && binding.bgIcon != null) {
                            binding.bgIcon.setVisibility(View.VISIBLE);
                            binding.bgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                            binding.bgIcon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        }
                        if (binding != null && binding.refreshLayout != null) {
                            binding.refreshLayout.setBackgroundResource(R.color.transparent);
                        }
                    }
                });
            } else {
                // Without an image, bgIcon is hidden and the colour background stays visible.
                binding.bgIcon.setVisibility(View.GONE);
            }
        }
        // With ads, the spacer is hidden so the ad reaches the top, and the title bar starts fully
        // transparent (ratio 0). Without ads, the title bar is opaque and the spacer pushes
        // content below it, except when from is 2.
        if (entity.getAds() != null && !entity.getAds().isEmpty()) {
            binding.headSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            isAdShow = true;
        } else {
            if (from == 2) {
                binding.headSpaceView.setVisibility(View.GONE);
            } else {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            isAdShow = false;
        }
    }

    /**
     * Stores from in the arguments; initData reads it back. isShowBg then reads as false.
     */
    public static EBussinessHomeFragment getInstance(int from) {
        EBussinessHomeFragment fragment = new EBussinessHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the one-argument version, also storing isShowBg.
     */
    public static EBussinessHomeFragment getInstance(int from, boolean isShowBg) {
        EBussinessHomeFragment fragment = new EBussinessHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putBoolean("isShowBg", isShowBg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the view's top y on screen, or 0 for null. A 0 result makes the pin-by-position
     * check in onScrolled fail.
     */
    private int getLocationY(View view) {
        int location[] = new int[2];
        int y = 0;
        if (view != null) {
            view.getLocationOnScreen(location);
//            x坐标为location[0], y坐标为loaction[1]
            y = location[1];
        }
        return y;
    }


    /**
     * Requests the cart count with the stored id, which may be null when no id is stored. The
     * reply comes back as action 1151032.
     */
    private void getShopCarCount() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String uid = null;
        UniLoginInfoBean mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        if (mUniLoginBean != null) {
            uid = mUniLoginBean.getId();
        }
        EbussinessHelper.getShopCarCountUni(this, uid);
    }


    //****************************************************************Other****************************************************************

    /**
     * 初始化商家/商品列表的悬浮tab
     */
    private void initBusProListTab() {
        // Inflated with no parent, because the adapter and the scroll listener attach it to one
        // parent or another as it moves.
        View shopProTab = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_all_shopprolist_condition_float, null);
        TabLayout conditionTab = (TabLayout) shopProTab.findViewById(R.id.ebussiness_template_bussinesslist_tab);
        initTab(conditionTab);
        mHomeAdapter.setFloatTabView(shopProTab);
    }

    /**
     * Decodes the back and category icons and tints them white for the transparent title bar.
     * setTitleBar1 sets the untinted resources again.
     */
    private void initDrawable() {
        BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                R.mipmap.ebussiness_top_back));
        bmpDraw.setTint(Color.parseColor("#FFFFFF"));
        leftBDrawable = bmpDraw;

        BitmapDrawable bmpDraw2 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                R.mipmap.ebussiness_top_type));
        bmpDraw2.setTint(Color.parseColor("#FFFFFF"));
        typeBDrawable = bmpDraw2;
    }

    /**
     * 初始化首页recycleview
     */
    private void initRecycleView() {
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        // An empty adapter is attached so the list exists before the first response arrives.
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null,
                getChildFragmentManager());
        binding.refreshLayout.setAdapter(mHomeAdapter);
        // When from is 2, the adapter is told to hide its ad background.
        if (from == 2) {
            mHomeAdapter.setHideAdBg(true);
        } else {
            mHomeAdapter.setHideAdBg(false);
        }
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                Logger.logError("=============================onRefresh=================================");
                // Clearing the application cache makes loadData send a new request instead of
                // reusing the cached index.
                BaseApplication.getInstance().setEbussinessIndex(null);
                loadData();
            }

            @Override
            public void onLoadMore() {
                Logger.logError("=============================onLoadMore================================");
                // Sends the current query fields and mPage.
                loadMoreBusProList();
            }
        });
//滑动监听
        binding.refreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int moveY;
            int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the y at touch-down is kept. Each move is measured from there, and
                        // a positive difference means a downward drag.
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        moveY = moveY - downY;
                        if (moveY > 0) {
                            if (binding.meanUpIcon.getVisibility() == View.GONE) {
                                if (isAdShow) {
                                    binding.titleBarLayout.setVisibility(View.GONE);
                                } else {
                                    if (from == 2) {
                                        binding.titleBarLayout.setVisibility(View.GONE);
                                    } else {
                                        binding.titleBarLayout.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isAdShow) {
                            // With ads, after 200 ms the title bar is hidden while a refresh is
                            // running and shown otherwise. When from is 2 it always stays hidden.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (binding.refreshLayout.isRefreshing()) {
                                        binding.titleBarLayout.setVisibility(View.GONE);
                                    } else {
                                        if (from == 2) {
                                            binding.titleBarLayout.setVisibility(View.GONE);
                                        } else {
                                            binding.titleBarLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 200);
                        } else {
                            if (from == 2) {
                                binding.titleBarLayout.setVisibility(View.GONE);
                            } else {
                                binding.titleBarLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                return false;
            }
        });
//透明度
        binding.homeBgHeadBar.setAlpha(1);
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mHomeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Estimated offset from getScollYDistance. It drives the back-to-top button, the
                // header alpha and the title bar alpha.
                scrollHeight = getScollYDistance();

                // The back-to-top icon appears after scrolling more than 1.5 screen heights
                // (mMaxHeight).
                if (scrollHeight > mMaxHeight) {
                    binding.meanUpIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpIcon.setVisibility(View.GONE);
                }
                if (scrollHeight <= headTargetHeight) {
                    // The header fades in with scroll, and values above 0.95 snap to 1. For
                    // example, with headTargetHeight 400, a scroll of 100 gives 0.25 and a scroll
                    // of 390 gives 0.975, which becomes 1.
                    float p = (float) scrollHeight / (float) headTargetHeight;
                    if (p > 0.95f) {
                        p = 1;
                    }
                    binding.homeBgHeadBar.setAlpha(p);
                } else {
                    binding.homeBgHeadBar.setAlpha(1);
                }


                // With ads, the title bar alpha follows scrollHeight / targetHeight. Past
                // targetHeight it switches to the opaque style and hides the logo.
                if (isAdShow) {
                    if (scrollHeight <= targetHeight) {
                        setTitleBar0((float) scrollHeight / targetHeight);
                        if (showLogo) {
                            binding.leftLogo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        setTitleBar1();
                        if (showLogo) {
                            binding.leftLogo.setVisibility(View.GONE);
                        }
                    }
                }
                int currentPosition = -1;
                int tabY = 0;
                // The first visible child's tag is cast to int and read as its floor position.
                // With no tag, currentPosition stays -1.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    int tag = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    currentPosition = tag;
                    // When the floor just above the tab floor is first on screen with ads, the
                    // second child's screen y is used to tell when the tab floor reaches the title
                    // bar.
                    if (takeawayScreenPosition > 0 && currentPosition == takeawayScreenPosition - 1 && isAdShow) {
                        tabY = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        Logger.logDebug(tabY + "--" + ttheight);
                    }

                }


                // The tab is pinned when the list is scrolled and the first visible floor is the
                // tab floor or below it. It is also pinned when the tab floor's top is on screen
                // no lower than ttheight: with ttheight 200, a tabY of 150 pins it.
                if ((currentPosition >= takeawayScreenPosition && takeawayScreenPosition >= 0 && scrollHeight > 0)
                        || (currentPosition < takeawayScreenPosition && takeawayScreenPosition > 0
                        && tabY > 0 && tabY <= ttheight)) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    // The single tab view is taken out of the list by removeTabFloatView before
                    // being added to the header, so it has only one parent at a time.
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.bussProListTabHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (currentPosition == takeawayScreenPosition && !isAdShow && scrollHeight != 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (mHomeAdapter.bussProListTabHolder != null) {
                        binding.headCondition.addView(mHomeAdapter.removeTabFloatView());
                    }
                } else if (currentPosition != takeawayScreenPosition) {
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    mHomeAdapter.addTabFloatView();
                }
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Title bar height is the status bar plus 50dp. It becomes 0 below when from is 2.
        ttheight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(binding.shortMsgNum);
        binding.shortMsgNum.setVisibility(View.GONE);
        binding.shopcarItem.setVisibility(View.VISIBLE);
        binding.leftLogoV.setVisibility(View.GONE);
        binding.titleBarLayout.setVisibility(View.VISIBLE);
        if (from == 0) {
            binding.leftIcon.setVisibility(View.GONE);//返回键

            binding.leftLogoV.setVisibility(View.VISIBLE);
        } else if (from == 2) {//顶部去掉标题栏
            binding.titleBarLayout.setVisibility(View.GONE);
            ttheight = 0;
        }

        // Cart click: mUnitype 1 makes the 1299 response open the cart. After login, if shop login
        // info is still missing, autoLogin runs and the cart opens when its response arrives.
        // Otherwise the cart opens at once with the known id.
        binding.shopcarItem.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mUnitype = 1;
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        if (mUniLoginBean == null) {
                            autoLogin();
                        } else {
                            CartActivity.launcher(mContext, mUniLoginBean.getId());
                        }
                    }
                });
            }
        });

        binding.headSpaceView.setVisibility(View.GONE);

        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the title bar also covers the status bar, so its
            // height includes it.
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        binding.rightMoreIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Logger.logError("===============launcher==a==============");
                EbussinessCommonFragmentActivity.launcher(mContext, 1002);
            }
        });

        binding.searchLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });
        int colorEdtSelect = getResources().getColor(R.color.base_bg_color);
        // The search box gets a rounded background in base_bg_color with a 20dp corner radius.
        float r = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable edbg = DrawableFactory.createGradientDrawable(colorEdtSelect, colorEdtSelect, 0,
                0, 0, 0, 0, r, r, r, r);
        binding.searchLayout.setBackground(edbg);


        // The logo is 40dp tall and its width keeps the 220:66 ratio. For example, 40dp at 120px
        // gives a width of 220*120/66 = 400px.
        int ht = NavigationBarUtils.dpToPx(mContext, 40);
        binding.leftLogo.getLayoutParams().height = ht;
        binding.leftLogo.getLayoutParams().width = (int) ((float) (220 * ht) / (float) (66));
        binding.leftLogo.setVisibility(View.GONE);

        binding.bgIcon.setVisibility(View.GONE);
    }

    /**
     * Uses the application-cached index when there is one. Otherwise it requests the index with
     * the stored shop user id, which may be null, and the reply comes back as action 71943.
     */
    private void loadData() {
        if (BaseApplication.getInstance().getEbussinessIndex() != null) {
            binding.loadDataView.hideAll();
            dispatchData(BaseApplication.getInstance().getEbussinessIndex());
        } else {
            LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            UniLoginInfoBean mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
            String u_id = null;
            if (mUniLoginBean != null) {
                u_id = mUniLoginBean.getId();
            }
            EbussinessHelper.getEbussinessIndexInfoUni(EBussinessHomeFragment.this, 0,
                    null, u_id);

        }
    }

    /**
     * 加载Tab里面商家或商品数据
     */
    private void loadMoreBusProList() {
        // Sends the query state set by dispatchData, checkTab and the last load-more response. The
        // reply comes back as action 1151089.
        EbussinessHelper.getEbussinessIndexProBusListInfoUni(EBussinessHomeFragment.this, mDtype, mOtype, mCatid1, mCatid2,
                mShopid, mPtype, mTplid, mLessenum, mNotdata, mPage);
    }

    /*
     *滑动到顶部
     */
    private void movieToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    /*
     *重置滚动高度
     */
    private void reSetTitleBar() {
        // Only the stored value is reset. The next onScrolled call recomputes it from the layout.
        scrollHeight = 0;
    }

    /*
     *设置标题栏透明
     */
    private void setTitleBar0(float ratio) {
        // Ratios above 0.95 snap to fully opaque, the same as the header alpha. The white icons
        // stay while this style is in use.
        if (ratio > 0.95f) {
            ratio = 1;
        }
        binding.titleBgView.setAlpha(ratio);
        binding.leftIcon.setImageDrawable(leftBDrawable);
        binding.rightMoreIcon.setImageDrawable(typeBDrawable);
    }

    /*
     *设置标题栏不透明
     */
    private void setTitleBar1() {
        // Opaque style with the untinted icon resources.
        binding.titleBgView.setAlpha(1);
        binding.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.rightMoreIcon.setImageResource(R.mipmap.ebussiness_top_type);
    }

    /**
     * 切换tab后重新填充列表
     *
     * @param selTabPosition
     * @param preTabPosition
     */
    public void checkTab(int selTabPosition, int preTabPosition) {
        // Refills the list for the selected sort tab. Position 0 loads the hot list and any other
        // position loads the sales list, taken from the tab floor's module_data and not from a
        // request.
        Logger.logError("~~~~~checkTab~~~~~~~~~~~~~~~~~" + "selTabPosition = " + selTabPosition + " preTabPosition = " + preTabPosition);
        // Selecting the tab that is already current does nothing.
        if (selTabPosition == preTabPosition) {
            return;
        }
        mPage = 1;
        this.mPreTabPosition = selTabPosition;
        // Runs only after onTabSelected has set isOpreate, and clears it at the end, so any other
        // call just records the position.
        if (isOpreate) {
            if (selTabPosition == 0) {
                mOtype = 1;
            } else {
                mOtype = 2;
            }
            if (mDtype == 1) {
                // Shop mode: reads the tab floor's shot or ssale list and its hot_num or sale_num,
                // removes every existing DBUSSLISTITEM row, then appends one row per shop.
                List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
                List<EbussinessFloorModuleDataItemEntity> list = null;
                List<EbussinessFloorDataEntity> floorCatItemList = new ArrayList<>();
                for (int i = 0; i < floorList.size(); i++) {
                    EbussinessFloorDataEntity item = floorList.get(i);
                    if (item.getTemplate() == EBussinessTemplateType.BUSSLIST_SHOPTAB.getCode() &&
                            item.getModule_cat() != null) {
                        mCatid1 = item.getModule_cat().getCat_id1();
                        mCatid2 = item.getModule_cat().getCat_id2();
                        mShopid = item.getModule_cat().getShopid();
                        mPtype = item.getModule_cat().getPtype();
                        mTplid = item.getModule_cat().getTplid();
                        mLessenum = mOtype == 1 ? item.getModule_cat().getHot_num() : item.getModule_cat().getSale_num();
                        if (mOtype == 1) {
                            list = item.getModule_data().getShot();
                        } else {
                            list = item.getModule_data().getSsale();
                        }
                    }
                    if (item.getTemplate() == EBussinessTemplateType.DBUSSLISTITEM.getCode()) {
                        floorCatItemList.add(item);
                    }
                }
                // Rows are collected first and removed after the index loop, so the loop never
                // skips entries while the list shrinks.
                for (EbussinessFloorDataEntity irem : floorCatItemList) {
                    floorList.remove(irem);
                }
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        EbussinessFloorModuleDataItemEntity bean = list.get(i);
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.getCode());
                        entity.setBussinessItemList(bean);
                        floorList.add(entity);
                    }
                }
            } else {
                // Product mode: reads hot or sale, removes the DPROLISTITEM rows and appends new
                // rows with two products each, the same way as dispatchMoreData.
                List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
                List<EbussinessFloorModuleDataItemEntity> list = null;
                List<EbussinessFloorDataEntity> floorCatItemList = new ArrayList<>();
                for (int i = 0; i < floorList.size(); i++) {
                    EbussinessFloorDataEntity item = floorList.get(i);
                    if (item.getTemplate() == EBussinessTemplateType.PROLIST_SHOPTAB.getCode() &&
                            item.getModule_cat() != null) {
                        mCatid1 = item.getModule_cat().getCat_id1();
                        mCatid2 = item.getModule_cat().getCat_id2();
                        mShopid = item.getModule_cat().getShopid();
                        mPtype = item.getModule_cat().getPtype();
                        mTplid = item.getModule_cat().getTplid();
                        mLessenum = mOtype == 1 ? item.getModule_cat().getHot_num() : item.getModule_cat().getSale_num();
                        if (mOtype == 1) {
                            list = item.getModule_data().getHot();
                        } else {
                            list = item.getModule_data().getSale();
                        }
                    }
                    if (item.getTemplate() == EBussinessTemplateType.DPROLISTITEM.getCode()) {
                        floorCatItemList.add(item);
                    }
                }
                for (EbussinessFloorDataEntity irem : floorCatItemList) {
                    floorList.remove(irem);
                }
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        EbussinessFloorModuleDataItemEntity bean = list.get(i);
                        EbussinessFloorModuleDataItemEntity bean2 = null;
                        if (list.size() > i + 1) {
                            bean2 = list.get(i + 1);
                            i = i + 1;
                        }
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.DPROLISTITEM.getCode());
                        List<EbussinessFloorModuleDataItemEntity> data = new ArrayList<>();
                        data.add(bean);
                        if (bean2 != null) {
                            data.add(bean2);
                        }
                        entity.setProItemList(data);
                        floorList.add(entity);
                    }
                }
            }
            // Scrolls so the tab floor is at the top. With ads it sits below the title bar height,
            // because the title bar overlays the list.
            if (isAdShow) {
                binding.refreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, ttheight);
            } else {
                binding.refreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, 0);
            }
            isOpreate = false;
            // Load-more is re-enabled for the new sort, starting again at mPage 1.
            binding.refreshLayout.resetLoadStatus();
            binding.refreshLayout.notifyAdapterDataChanged();
        }
    }


    @Override
    public void dispatchNetResponse(String target, int actionId, String code, Object responseObj) {
        // Routes each network reply by action id. A target of "500" is handled as success; "-1"
        // and any other value are handled as failure.
        switch (actionId) {
            case 1299:
                cancelProgressDialog();
                // The shop login reply stores the user, and opens the cart only when the cart
                // button started the login.
                if (target.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) responseObj;
                    if (mUnitype == 1) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId());
                    }
                } else {
                    AppToast.showShort(mContext, "获取悦享用户信息失败");
                }
                break;
            case 71943:
                Logger.logError("=======EB_INDEX========EBussinessHomeFragment============");
                // The index reply first clears loading states and sets the title bar for from.
                // Success hands the data to dispatchData or shows the empty view. Failure shows
                // the message when there is one and wires a retry to loadData.
                binding.loadDataView.hideAll();
                binding.refreshLayout.finishLoading();
                if (from == 2) {
                    binding.titleBarLayout.setVisibility(View.GONE);
                } else {
                    binding.titleBarLayout.setVisibility(View.VISIBLE);
                }
                if (target.equals("500")) {
                    if (responseObj != null) {
                        dispatchData((EbussinessIndexBean) responseObj);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (target.equals("-1")) {
                    if (responseObj != null) {
                        binding.loadDataView.showFailureMsg(responseObj.toString());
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
                    if (responseObj != null) {
                        binding.loadDataView.showFailureMsg(responseObj.toString());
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
            case 1151032:
                Logger.logError("====EBussinessHomeFragment=========EB_SHOPCAR_COUNT=====");
                if (target.equals("500")) {
                    if (responseObj != null) {
                        ShopCarCountBean bean = (ShopCarCountBean) responseObj;
                    }
                }
                break;
            case 1151089:
                Logger.logError("====EBussinessHomeFragment=========EB_INDEX_MORE=====");
                // A load-more reply is appended by dispatchMoreData. An empty body ends paging,
                // and any failure shows the load-failed footer.
                if (target.equals("500")) {
                    if (responseObj != null) {
                        EbussinessIndexMoreBean moreBean = (EbussinessIndexMoreBean) responseObj;
                        dispatchMoreData(moreBean);
                    } else {
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if (target.equals("-1")) {
                    binding.refreshLayout.showLoadFailed();
                } else {
                    binding.refreshLayout.showLoadFailed();
                }
                break;
        }
    }


    /**
     * 获取listview滑动距离
     *
     * @return
     */
    public int getScollYDistance() {
        // Estimates scroll offset as position times the first visible item's height, minus that
        // item's top, so it treats every item as that height. For example, position 3, height 300
        // and top -120 give 900 + 120 = 1020.
        int position = 0;
        int itemHeight = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.refreshLayout.getRecyclerView().getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();

    }

    //****************************************************************TAB Float****************************************************************

    public void initTab(TabLayout tabHost) {
        // Builds the two sort tabs with badges as selection markers. The first tab starts marked,
        // and mPreTabPosition is reset to 0 to match.
        String[] names = new String[]{"人气", "销量"};
        tabViewList.clear();
        mPreTabPosition = 0;
        for (int i = 0; i < names.length; i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
            TextView tv_tab_name = (TextView) tabView.findViewById(R.id.tv_tab_name);
            View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
            tv_tab_name.setText(names[i]);
            tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            TabLayout.Tab tabBySelf = tabHost.newTab();
            tabBySelf.setCustomView(tabView);
            tabViewList.add(tabView);
            tabHost.addTab(tabBySelf);
            if (i == 0) {
                tv_tab_buddge.setVisibility(View.VISIBLE);
            } else {
                tv_tab_buddge.setVisibility(View.INVISIBLE);
            }
        }

        tabHost.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On selection, each tab's badge is shown only for the chosen position. A missing
                // tab view stops the handler before checkTab runs.
                if (tabViewList == null || tabViewList.size() == 0) {
                    return;
                }
                for (int i = 0; i < tabViewList.size(); i++) {
                    View tabView = tabViewList.get(i);
                    if (tabView == null) {
                        return;
                    }
                    View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                    if (i == tab.getPosition()) {
                        tv_tab_buddge.setVisibility(View.VISIBLE);
                    } else {
                        tv_tab_buddge.setVisibility(View.INVISIBLE);
                    }
                }
                final int selTabPosition = tab.getPosition();
                // Marks the switch as user-made so checkTab refills the list, then passes the
                // previous position for the no-op check.
                isOpreate = true;
                checkTab(selTabPosition, mPreTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    //****************************************************************LifeCycle****************************************************************
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView.
        binding = EbusinessHomeBinding.inflate(inflater, null, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // from defaults to 0. isShowBg is false when it was not passed.
            from = getArguments().getInt("from", 0);
            isShowBg = getArguments().getBoolean("isShowBg");
        }
        initDrawable();
        // The back-to-top threshold is 1.5 screen heights.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        targetHeight = NavigationBarUtils.dpToPx(mContext, 100);

        // Header height is the screen width minus 20dp at a 240:640 ratio, plus 10dp. For example,
        // at 1080px wide with 20dp = 60px: 1020*240/640 = 382, plus 30 gives 412.
        headTargetHeight = (int) ((double) (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext,
                20)) * 240.0 / 640.0);
        headTargetHeight = headTargetHeight + NavigationBarUtils.dpToPx(mContext, 10);

        binding.homeBgHeadBar.getLayoutParams().height = headTargetHeight;
    }

    @Override
    public void initWidget(View view) {
        // Order matters: the title bar comes first so ttheight is set, and initRecycleView creates
        // the adapter that initBusProListTab attaches the tab to.
        mUnitype = 0;
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        if (mUniLoginBean == null) {
            autoLogin();
        }
        initTitleBar();
        initRecycleView();
        initBusProListTab();
        // Starts the first load here unless from is 2 and the page is not yet visible. In that
        // case setUserVisibleHint starts it.
        if (!isInit && (isVisTouser || from != 2)) {
            isInit = true;
            binding.loadDataView.showLoading();
            loadData();
        }

        binding.meanUpIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                movieToTop();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        // When hidden, the timer stops and memory is released after 200 ms if still hidden. When
        // shown again, the cart count and timer are refreshed and the list is rebound.
        if (hidden) {
            //后台
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            //前台
            getShopCarCount();
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when hidden, because onHiddenChanged has already stopped the timer.
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hind) {
            mHomeAdapter.startTimer();
        }
        // The cart badge count is requested on every resume.
        getShopCarCount();
    }


    //****************************************************************Event****************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        // Each cart event, delivered on the main thread, requests a new cart count.
        getShopCarCount();

    }

    //****************************************************************OverRead****************************************************************
    @Override
    public void reBottomClick() {
        // Scrolls to the top. If the back-to-top icon was hidden, which means the list was already
        // near the top, an automatic refresh also starts after 500 ms.
        super.reBottomClick();
        boolean goTop = false;
        if (binding.meanUpIcon.getVisibility() == android.view.View.GONE) {
            goTop = true;
        }

        movieToTop();

        binding.meanUpIcon.setVisibility(android.view.View.GONE);

        if (goTop) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.refreshLayout != null) {
                        binding.refreshLayout.enableAutoRefresh();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Clears the image loader's memory cache once the adapter exists.
        if (mHomeAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Rebinds every row so images dropped by relaseResours are loaded again.
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        // Starts the first load when the page first becomes visible, but only once the binding and
        // list exist.
        if (!isInit && isVisibleToUser && binding != null && binding.refreshLayout != null) {
            isInit = true;
            binding.loadDataView.showLoading();
            loadData();
        }
    }
}

/*
 * Shows a group-buy storefront as a list of floors, loads its index data and then pages through
 * product lists filtered by a category tab. The index response goes through dispatchData, which
 * rebuilds the adapter's floor list, finds the tab floors and builds a tab bar. A tab change or a
 * load-more appends product floors through setProData. While the list scrolls, the header alpha
 * and title-bar icons change, and the tab view moves between its floor and a pinned container at
 * the top. Paging state (pageNo, tabTypeId), pendingSpace and the tab floor indexes are fields
 * shared by these callbacks, so they depend on the order in which requests and responses arrive.
 */
package app.ebusiness2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessRemindActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.ebusiness.EbussinessFloorAdapter;
import app.binding.SpellGroupFragmentBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值拼团主页
 **/

public class SpellGroupMainFragment extends BaseFragment{
    /**
     * Set by a tab change and cleared after the next product page is applied; while true,
     * setProData pads short lists and scrolls the tab floor back to the top.
     */
    private boolean pendingSpace;
    /**
     * Last value given to setUserVisibleHint; initWidget reads it to decide whether a fromType 2
     * instance may request data yet.
     */
    private boolean userVisible;
    /**
     * Mirrors onHiddenChanged so onPause and onResume leave the adapter timer stopped while the
     * fragment is hidden.
     */
    private boolean hidden;
    /**
     * True when the index response had a non-empty ad list; it decides between the transparent and
     * opaque title bar styles and changes the sticky-tab and touch rules.
     */
    private boolean hasAds;
    /**
     * Guards against a second initial index request when both initWidget and setUserVisibleHint
     * could trigger one.
     */
    private boolean dataRequested;
    private Handler handler = new Handler();
    /**
     * Last index response given to dispatchData; getShareObj reads share fields from its
     * expansion.
     */
    private EbussinessIndexBean indexBean;/**主页数据源*/
    private String areaId;
    /**
     * Read from the "typeid" argument and sent with every index request; newInstanceWithFrom never
     * sets it, so it stays null unless other code adds it.
     */
    private String typeId;//栏目typeId
    /**
     * Zero-based page of the product list to request next; each full page of 10 or more items
     * advances it by one, and a refresh, a tab change or a login resets it to 0.
     */
    private int pageNo;
    /**
     * Position in the floor list of the tab floor, or -1 when dispatchData finds none.
     */
    private int shopTabIndex = -1;//分类标签索引
    /**
     * Position of the tab-spacer floor; dispatchData does not reset it, so it keeps its old value
     * when a new floor list has no spacer.
     */
    private int shopTabSpaceIndex = -1;
    private int scrollY = 0;
    /**
     * 100dp in pixels; with ads, scrolling from 0 to this distance fades the title background from
     * 0 to 1.
     */
    private float titleThreshold = 0;//标题栏透明度变化临界值
    /**
     * Status bar height plus 50dp, or 0 when fromType is 2 and the title bar is gone.
     */
    private int listTopOffset = 0;//分类标签吸顶临界值
    /**
     * Height of the header background, in pixels, derived from the screen width in initData;
     * scroll distance over this value sets the header alpha.
     */
    private int bannerHeight;
    /**
     * Index of the tab shown as selected; checkTab compares against it before any restyle or
     * request.
     */
    private int selectedTab = 0;

    private EBussinessMainActivity mainActivity;
    private SpellGroupFragmentBinding2 binding;
    private EbussinessFloorAdapter adapter;
    /**
     * Black-tinted copies of the title-bar icons, used by setTitleBar1; setTitleBar0 sets the
     * untinted resources instead.
     */
    private Drawable remindIcon,backIcon,searchIcon,shareIcon;
    /**
     * Item whose button was last tapped; the set-alert response flips its isalert flag in place.
     */
    private EbActivityProdListBean selectedProd;
    private LoginBean loginUser;
    /**
     * Category id sent with product-list requests, kept as a decimal string; it becomes "0" for
     * the leading all-items tab.
     */
    private String tabTypeId;
    /**
     * Cached after the first successful build, so the share content and screenshot are fixed from
     * then on.
     */
    private ShareObj shareObj;
    /**
     * Estimated product row height (140dp in pixels), used only to work out how much padding a
     * short list needs.
     */
    private int itemHeight = 0;
    /**
     * 1 hides the back button and uses the popup-menu share, 2 hides the title bar and the ad
     * background, and any other value shows the back button.
     */
    private int fromType;        //启动来源（"from"参数）

    /**
     * Same as newInstanceWithFrom(0), which gives the default title bar with the back button
     * visible.
     */
    public static SpellGroupMainFragment newInstance() {
        return newInstanceWithFrom(0);
    }

    /**
     * Stores the source in arguments under "from" so initData can read it after the fragment is
     * recreated.
     */
    public static SpellGroupMainFragment newInstanceWithFrom(int from) {
        SpellGroupMainFragment fragment = new SpellGroupMainFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field; nearly every callback below reads it, so they assume the
        // view exists.
        binding = SpellGroupFragmentBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            // Missing arguments leave fromType at 0 and typeId null.
            fromType = getArguments().getInt("from", 0);
            typeId = getArguments().getString("typeid");
        }

        titleThreshold = NavigationBarUtils.dpToPx(mContext,100);
        itemHeight = NavigationBarUtils.dpToPx(mContext,140);
        initDrawable();
        loginUser = BaseApplication.getInstance().getLoginBean();
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20);
        // Keeps a 240:640 ratio over the screen width minus 20dp; for example, on a 1080px screen
        // at density 3 this gives (1080 - 60) * 240 / 640 = 382, and adding 10dp (30px) makes 412.
        bannerHeight = (int) (screenWidth * 240.0 / 640.0);
        bannerHeight += NavigationBarUtils.dpToPx(mContext, 10);
        binding.homeBgHeadBar.getLayoutParams().height = bannerHeight;
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        // Pixel line under the title bar; spaceToView subtracts it from the screen height, and
        // setProData uses it as the scroll offset when there are ads.
        listTopOffset = statusBarHeight+NavigationBarUtils.dpToPx(mContext, 50);
        if (fromType == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (fromType == 2) {
            binding.llTitleBar.setVisibility(View.GONE);
            listTopOffset = 0;
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        // Cleared until dispatchData sets the server title or the fallback.
        binding.titleTv.setText(null);
        // The head spacer and the pinned tab container start hidden; dispatchData and onScrolled
        // show them once the ads and tab positions are known.
        binding.headSpaceView.setVisibility(View.GONE);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.llTitleBar, NavigationBarUtils.dpToPx(mContext, 50));
        binding.headCondition.setVisibility(View.GONE);
        // Lets the failure view retry the index request; dispatchNetResponse sets this same retry
        // again after each failed index response.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {//网络加载失败时的 重新加载
                getIndexData();
            }
        });
        initRecycleView();
        // A fromType 2 instance waits until it is visible to the user, and setUserVisibleHint
        // makes the request instead; other sources load right away. dataRequested keeps the two
        // paths from both firing.
        if (!dataRequested && (userVisible || fromType != 2)) {
            if (binding != null && binding.autoRefreshLayout != null) {
                dataRequested = true;
                binding.loadDataView.showLoading();
                getIndexData();
            }
        }
        binding.leftIv.setOnClickListener(this);
        binding.rightMoreIv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        binding.remindIv.setOnClickListener(this);
        binding.mineOrder.setOnClickListener(this);
    }

    /**
     * Decodes each icon into a new BitmapDrawable and tints it black, so the opaque title bar can
     * use dark icons while setTitleBar0 keeps the original resources.
     */
    private void initDrawable(){
        remindIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),R.mipmap.eb_activity_remind));
        remindIcon.setTint(Color.parseColor("#000000"));

        backIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),R.mipmap.ebussiness_shop_back));
        backIcon.setTint(Color.parseColor("#000000"));

        searchIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),R.mipmap.top_withe_search));
        searchIcon.setTint(Color.parseColor("#000000"));

        shareIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),R.mipmap.news_atlas_share_img));
        shareIcon.setTint(Color.parseColor("#000000"));
    }

    /**
     * Builds the adapter with no data yet, wires its click listeners, and attaches the pull, touch
     * and scroll handlers that drive paging, title-bar visibility and the sticky tab.
     */
    private void initRecycleView() {
        binding.shopcarItem.setVisibility(View.GONE);

        binding.autoRefreshLayout.setBackgroundColor(mContext.getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        // Both pull-to-refresh and load-more; spaceToView later limits this to refresh only when
        // it pads a short list.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);// 模式 both:上啦加载下拉刷新
        adapter = new EbussinessFloorAdapter(mContext, null, null, getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(adapter);
        if (fromType == 2) {
            adapter.setHideAdBg(true);
        }
        adapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the item under R.id.selected_item; the cast fails if another
                // type is stored there.
                EbActivityProdListBean activityProItem = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext, activityProItem.id);
            }
        });

        adapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProd = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                // Statuses 1 and 4 open the product page, and 2 and 3 toggle an alert; any other
                // value does nothing.
                switch (selectedProd.btnstatus) {
                    case 4:
                    case 1:
                        EBussinessProdDetailsActivity.launcher(mContext, selectedProd.id);
                        break;
                    case 3:
                    case 2:
                        if (loginUser != null) {
                            showProgressDialog();
                            // Sends the current isalert value so the server can toggle it; the
                            // response flips the local flag.
                            EbussinessHelper.
                                    setAlert(SpellGroupMainFragment.this, loginUser.id, selectedProd.id, selectedProd.aid, 1, selectedProd.starttime, selectedProd.isalert);
                        } else {
                            // After login the first page for the current tab is fetched again with
                            // the new user, but the alert tap itself is not sent again.
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean user) {
                                    loginUser = user;
                                    pageNo = 0;
                                    showProgressDialog();
                                    getMoreData();
                                }
                            });
                        }
                        break;
                    default:

                }
            }
        });

        adapter.setItemListener(new EbussinessFloorAdapter.OnProductClickListener() {

            @Override
            public void onItemclick(EbProdListBean bean) {
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean bean) {
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean bean) {
            }
        });

        adapter.setScreenTypeListener(new EbussinessFloorAdapter.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int i) {
            }
        });

        // A pull reloads the whole index, which resets paging through dispatchData; load-more asks
        // for the page in pageNo.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                getMoreData();
            }
        });

        // Only adjusts title-bar visibility and returns false, so the list still receives every
        // touch event.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            private int downY;
            private int moveY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Waits 200ms after release so the refresh layout has settled before
                        // isRefreshing() is checked; during a refresh the bar stays hidden when
                        // there are ads or when fromType is 2.
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (binding.autoRefreshLayout.isRefreshing()) {
                                            if (hasAds) {
                                                binding.llTitleBar.setVisibility(View.GONE);
                                            } else if (fromType == 2) {
                                                binding.llTitleBar.setVisibility(View.GONE);
                                            } else {
                                                binding.llTitleBar.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (fromType == 2) {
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
                        int dy = moveY - downY;
                        // A downward drag (finger moving down) shows the bar unless ads are
                        // present or fromType is 2.
                        if (dy > 0) {
                            if (hasAds) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else if (fromType == 2) {
                                binding.llTitleBar.setVisibility(View.GONE);
                            } else {
                                binding.llTitleBar.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The header background starts fully transparent and onScrolled raises its alpha as the
        // list scrolls.
        binding.homeBgHeadBar.setAlpha(0);//透明度
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An estimate from getScollYDistance, not an accumulated offset.
                scrollY = getScollYDistance();
                int topViewTag = -1;
                int topScrllY = 0;
                // The first child's tag is read as an int and compared to floor-list indexes, so
                // the adapter must tag rows with their floor position.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    topViewTag = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    // With ads, when the floor two above the tab is at the top, the tab's screen Y
                    // plus 10dp is measured to pin the tab just before it reaches the title bar.
                    if (shopTabIndex > 0 && topViewTag == shopTabIndex - 2 && hasAds) {
                        int locationY = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        topScrllY = locationY + NavigationBarUtils.dpToPx(mContext, 10);
                        Logger.logDebug(topScrllY+"--"+listTopOffset);
                    }
                }
                if (scrollY <= bannerHeight) {
                    // For example, a scroll of 206 with a banner height of 412 gives an alpha of
                    // 0.5; values above 0.95 snap to fully opaque.
                    float scale = (float) scrollY / bannerHeight;

                    // 只是layout背景透明度发生了改变
                    binding.homeBgHeadBar.setAlpha(scale > 0.95 ? 1f : scale);
                } else {
                   binding.homeBgHeadBar.setAlpha(1);
                }

                // Each of the first three branches moves the adapter's tab view into the pinned
                // container; removeAllViews runs first so the container never holds two copies.
                if ((topViewTag >= shopTabIndex && shopTabIndex >= 0 && scrollY > 0)) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.tabFloatHolder != null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }

                } else if (topViewTag < shopTabIndex && shopTabIndex > 0 && topScrllY > 0 && topScrllY <= listTopOffset) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.tabFloatHolder != null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }

                } else if (topViewTag == shopTabIndex && hasAds == false && scrollY != 0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.tabFloatHolder != null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }

                } else if (topViewTag != shopTabSpaceIndex) {
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    adapter.addTabFloatView();

                }

                // Title-bar styling only changes with ads; without ads dispatchData has already
                // set the opaque style.
                if (topViewTag != shopTabSpaceIndex) {
                    if (hasAds) {//有广告的情况下
                        if (scrollY <= titleThreshold) {
                            // Fades with the same rule as the header: scrollY 50 over a threshold
                            // of 100 gives 0.5, and values above 0.95 snap to 1.
                            setTitleBar0((float) scrollY / titleThreshold);
                        } else {
                            setTitleBar1();
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the scroll state on to the adapter.
                adapter.setScrollstate(newState);
            }
        });
    }

    /**
     * Returns the view's Y on screen, or 0 for a null view, which keeps the second pin condition
     * false because it needs topScrllY > 0.
     */
    private int getLocationY(View view) {
        int locationY = 0;
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            locationY = location[1];
        }
        return locationY;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_iv) {
            // Finishes the whole host activity, not only this fragment.
            getActivity().finish();
        } else if (id == R.id.right_more_iv) {
            showMoreItem(binding.llTitleBar);
        } else if (id == R.id.search_iv) {
            ActivityLauncher.startActivityClearTop(mContext, SpellGroupSearchActivity.class);
        } else if (id == R.id.remind_iv) {
            // Both the reminder list and the order list open only after LoginActivity reports a
            // login through the callback.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    EBussinessRemindActivity.laucnher(mContext, 1, null);
                }
            });
        } else if (id == R.id.mine_order) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    EBussinessOrderListActivity.launcher(mContext, 0, 3);
                }
            });
        }
    }

    /**
     * 分享
     */
    private void showMoreItem(View uiView) {
        // fromType 1 uses the toggle-style share menu; every other source uses SharePopup with an
        // empty item list and a callback that always returns false.
        if (fromType == 1) {
            SharePopupMenu sMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            sMenu.setShareObj(getShareObj());
            sMenu.toggle(uiView);
        } else {
            List<OMenuItem> items = new ArrayList<>();
            SharePopup sharePopup = new SharePopup((BaseActivity) mActivity, items, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menu, int postion) {
                    return false;
                }
            });
            sharePopup.showShareLists(getShareObj());
            sharePopup.togglePopup(uiView);
        }
    }

    private ShareObj getShareObj() {
        // Builds once and caches; when the URL or description is empty it returns null without
        // caching, so a later call tries again after new index data arrives.
        if (shareObj == null) {
            if (indexBean != null && indexBean.getExpansion() != null) {
                EbActivityIndexBean bean = indexBean.getExpansion();
                if (TextTimeUtils.isEmptyOrNull(bean.shareUrl) || TextTimeUtils.isEmptyOrNull(bean.shareDesc)) {
                    return null;
                }
                shareObj = new ShareObj();
                shareObj.setTitle(bean.shareTitle);
                shareObj.setContent(bean.shareDesc);
                shareObj.setImgUrl(bean.shareImg);
                shareObj.setShareType(31);// 超值拼团分享code=31
                shareObj.setShareUrl(bean.shareUrl);

                // 添加小程序 分享类容
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    String die = UrlBuilder.buyModePath(ServerIds.appIdA, 1);
                    shareObj.setWxPath(die);

                    // The snapshot is taken at the first share, so it shows whatever part of the
                    // list is on screen at that moment.
                    Bitmap screenshot = BitmapUtils.captureView(binding.getRoot(), true);
                    if (screenshot != null) {
                        int cornerSize = NavigationBarUtils.dpToPx(mContext, 5);
                        Bitmap mRoundedShot = BitmapUtils.roundCorners(screenshot, cornerSize);
                        shareObj.setImageData(mRoundedShot);
                    }
                }
            }
        }
        return shareObj;
    }

    @Override
    public void dispatchNetResponse(String code, int requestType,
                                       String msg, Object data) {
        // One handler for all network responses, chosen by request type; it runs on whatever
        // request the helpers started with this fragment as the receiver.
        switch (requestType) {
            case 71943: {//首页数据
                Logger.logError("============EB_INDEX=======SpellGroupMainNewFragment====================");
                // Every index response, good or bad, ends the loading view and the pull/load-more
                // animation before the result is handled.
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                if (fromType == 2) {
                    binding.llTitleBar.setVisibility(View.GONE);
                } else {
                    binding.llTitleBar.setVisibility(View.VISIBLE);
                }
                // "500" with data is the only case that reaches dispatchData; "500" without data
                // shows the empty state.
                if (code.equals("500")) {
                    if (data != null) {
                        dispatchData((EbussinessIndexBean) data);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (code.equals("-1")) {
                    // The failure view shows the data's toString() as its message when data is
                    // present.
                    if (data != null) {
                        binding.loadDataView.showFailureMsg(data.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                } else {
                    if (data != null) {
                        binding.loadDataView.showFailureMsg(data.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }

                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                }
                break;
            }
            case 1150995: {//设置提醒
                // The progress dialog was opened by the alert tap, so it is closed here whatever
                // the outcome.
                cancelProgressDialog();
                // The local flag is flipped and the list redrawn, with no refetch; the toast text
                // depends on the flag before the flip.
                if ("500".equals(code)) {
                    if (selectedProd != null) {
                        if (selectedProd.isalert == 1) {
                            selectedProd.isalert = 0;
                            AppToast.showShort(mContext, "取消提醒成功");
                        } else {
                            selectedProd.isalert = 1;
                            AppToast.showShort(mContext, "提醒设置成功，请注意查收提醒站内信~\n");
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.operationFailed());
                }
                break;
            }
            case 1151041://拼团商品列表
                // Closes the dialog opened by a tab change or a login reload; it is harmless after
                // a plain load-more.
                cancelProgressDialog();
                binding.autoRefreshLayout.finishLoading();
                if (data != null && (data instanceof EbActivityIndexBean)) {
                    EbActivityIndexBean bean = (EbActivityIndexBean) data;
                    List<EbActivityProdListBean> prodlist = bean.prodlist;
                    // A null prodlist is the only case that skips setProData; an empty list still
                    // goes in and ends up showing no-more-data.
                    boolean isNeedAdd = prodlist != null & true;
                    if (isNeedAdd) {
                        setProData(prodlist);
                    } else {
                        // An empty first page shows a toast, and a later page shows the footer's
                        // no-more state.
                        if (pageNo == 0) {
                            AppToast.showShort(mActivity, Messages.noData());
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        // A network failure shows the footer retry state only for later pages;
                        // page 0 gets only the toast.
                        if (pageNo != 0) {
                            binding.autoRefreshLayout.showLoadFailed();
                        }
                    } else {
                        // For other failures, page 0 toasts the server text when it is non-empty,
                        // and every page shows the load-failed footer.
                        if (pageNo == 0) {
                            if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                                AppToast.showShort(mActivity, data.toString());
                            } else {
                                AppToast.showShort(mActivity, Messages.noData());
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取首页数据
     */
    private void getIndexData() {
        // Reads the user from preferences each time instead of the application singleton, so a
        // login made elsewhere is picked up on the next refresh.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = null;
        if (loginUser != null) {
            userId = loginUser.id;
        }
        // The same 5 is passed to getActivityShopList and written to expansion.activityType in
        // dispatchData.
        EbussinessHelper.getEbussinessIndexInfo(SpellGroupMainFragment.this, 5, typeId, userId);
    }

    /**
     * Applies a full index response: it sets the title and bar style, rebuilds the floors and tab
     * bar, finds the tab floors, pads a short first page, sets paging and restarts the adapter
     * timer.
     */
    private void dispatchData(EbussinessIndexBean indexBean) {
        if (!TextTimeUtils.isEmptyOrNull(indexBean.getTitle())) {
            binding.titleTv.setText(indexBean.getTitle());
        } else {
            binding.titleTv.setText("超值拼团");
        }
        this.indexBean = indexBean;
        binding.autoRefreshLayout.finishLoading();

        // Removes any footer left from earlier paging and turns load-more back on, since
        // spaceToView may have limited the mode to refresh only.
        binding.autoRefreshLayout.setFooterView(null);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);// 模式 both:上啦加载下拉刷新

        if (indexBean.getExpansion() != null) {
            indexBean.getExpansion().activityType = 5;
        }
        // Without ads the list would start under the title bar, so the head spacer is shown
        // (except for fromType 2) and the opaque bar style is used; with ads the bar starts
        // transparent.
        if (indexBean.getAds() == null || indexBean.getAds().isEmpty()) {
            if (fromType == 2) {
                binding.headSpaceView.setVisibility(View.GONE);
            } else {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            setTitleBar1();
            hasAds = false;
        } else {
            binding.headSpaceView.setVisibility(View.GONE);
            setTitleBar0(0);
            hasAds = true;
        }
        EbActivityIndexBean expansion = indexBean.getExpansion();
        // A null expansion passes null lists, which hides the tab bar through initTab.
        initTabAndTimeList(expansion != null ? expansion.type : null, expansion != null ? expansion.times : null);
        // The adapter is always set in initRecycleView, so in practice only the else branch runs:
        // stop the timer, drop the old child views, load the new data and attach it again.
        if (adapter == null) {
            adapter = new EbussinessFloorAdapter(mContext, indexBean, indexBean.getFloor_data(), getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(adapter);
        } else {
            try {
                adapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            adapter.refreshHomeData(indexBean, indexBean.getFloor_data());
            binding.autoRefreshLayout.setAdapter(adapter);
        }
        // Reset before the scan so a floor list without a tab floor leaves -1; when several tab
        // floors exist, the last one wins.
        shopTabIndex = -1;
        List<EbussinessFloorDataEntity> floorList = adapter.getmFloorList();
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = floorList.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode()) {
                    shopTabIndex = i;
                } else if (floorDataEntity.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode()) {
                    shopTabSpaceIndex = i;
                }
            }
        }
        pageNo = 0;
        if (indexBean.getExpansion() != null && indexBean.getExpansion().prodlist != null) {
            List<ProdTypeEntity> type = indexBean.getExpansion().type;
            List<EbActivityProdListBean> prodList = indexBean.getExpansion().prodlist;
            // Padding is added only when there is a tab bar, because it keeps the tab floor able
            // to scroll to the top over a short list.
            boolean isNeedAdd = type != null && !type.isEmpty();
            if (isNeedAdd) {
                spaceToView(prodList.size());
            }
        }

        // A first page of 10 or more items means there may be more, so pageNo moves to 1;
        // otherwise load-more is closed at once.
        if (this.indexBean != null && this.indexBean.getExpansion() != null && this.indexBean.getExpansion().prodlist != null && this.indexBean.getExpansion().prodlist.size() >= 10) {
            pageNo += 1;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        // Restarted on every refresh because the else branch above stopped it before refreshData.
        adapter.startTimer();
    }

    /**
     * Keeps at most one padding floor: the first EMPTY_SPACE floor gets the new height, or a new
     * one is appended at the end of the list.
     */
    private void addEmptySpaceView(int height) {
        List<EbussinessFloorDataEntity> floorList = adapter.getmFloorList();
        if (floorList != null) {
            EbussinessFloorDataEntity emptyEntity = null;
            for (EbussinessFloorDataEntity floorData : floorList) {
                if (floorData.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    floorData.setSpaceHeight(height);
                    emptyEntity = floorData;
                    break;
                }
            }
            if (emptyEntity == null) {
                emptyEntity = new EbussinessFloorDataEntity();
                emptyEntity.setTemplate(EBussinessTemplateType.EMPTY_SPACE.getCode());
                emptyEntity.setSpaceHeight(height);
                floorList.add(emptyEntity);
            }
        }
    }

    /**
     * Removes only the first EMPTY_SPACE floor, which matches addEmptySpaceView never creating a
     * second one.
     */
    private void removeEmptySpaceView() {
        List<EbussinessFloorDataEntity> floorList = adapter.getmFloorList();
        if (floorList != null) {
            EbussinessFloorDataEntity emptyEntity = null;
            for (EbussinessFloorDataEntity floorData : floorList) {
                if (floorData.getTemplate() == EBussinessTemplateType.EMPTY_SPACE.getCode()) {
                    emptyEntity = floorData;
                    break;
                }
            }
            if (emptyEntity != null) {
                floorList.remove(emptyEntity);
            }
        }
    }

    /**
     * Applies a product page: on page 0 it drops all existing product floors, appends one floor
     * per item after removing the padding, updates paging, and after a tab change pads and scrolls
     * back to the tab.
     */
    private void setProData(List<EbActivityProdListBean> prodList) {
        if (prodList != null) {
            // The padding is removed first so new products are appended after real rows, not after
            // the spacer; spaceToView may add it back at the end.
            removeEmptySpaceView();
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            List<EbussinessFloorDataEntity> floorList = adapter.getmFloorList();
            if (pageNo == 0) {
                // Products are gathered first and removed afterwards, so the index loop does not
                // skip items as the list shrinks.
                List<EbussinessFloorDataEntity> deleteList = new ArrayList<>();
                for (int i = 0; i < floorList.size(); i++) {
                    EbussinessFloorDataEntity floorDataEntity = floorList.get(i);
                    if (floorDataEntity.getTemplate() == EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode()) {
                        deleteList.add(floorDataEntity);
                    }
                }
                for (EbussinessFloorDataEntity deleteItem : deleteList) {
                    floorList.remove(deleteItem);
                }
            }

            for (int i = 0; i < prodList.size(); i++) {
                EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                entity.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                EbActivityProdListBean item = prodList.get(i);
                entity.setActivityProItem(item);
                floorList.add(entity);
            }
            // With a page size of 10, only a full page advances pageNo; for example, 10 items move
            // page 0 to 1, and 7 items close load-more.
            if (!prodList.isEmpty() && prodList.size() >= 10) {
                pageNo += 1;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            // Matches only the first page after a tab change: with 10 items pageNo is now 1 (1 - 1
            // = 0), and with fewer it stays 0.
            if (pageNo - 1 <= 0 && pendingSpace) {
                spaceToView(prodList.size());
                if (hasAds) {
                    // With ads the tab floor lands just under the title bar; without ads it goes
                    // to the very top, where the bar style is already opaque.
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(shopTabIndex, listTopOffset);
                } else {
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(shopTabIndex, 0);
                }
            }
            pendingSpace = false;
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Pads lists under 10 items so the tab floor can still scroll to the top. For example, screen
     * 2340, listTopOffset 222, 110dp = 330 and 4 rows of 420 leave 2340 - 222 - 330 - 1680 = 108px
     * of padding; 5 rows go negative and add nothing.
     */
    private void spaceToView(int size) {
        if (size < 10) {
            int screenHeight = NavigationBarUtils.getScreenHeight(mContext);
            int surpluseHeight = screenHeight - listTopOffset - NavigationBarUtils.dpToPx(mContext, 110) - size * itemHeight;
            if (surpluseHeight >= 0) {
                addEmptySpaceView(surpluseHeight);
                // While the list is padded only pull-to-refresh stays on; setProData and
                // dispatchData turn load-more back on.
                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }

    /*****
     * 分类标签
     *****/
    private void initTabAndTimeList(List<ProdTypeEntity> tabList, List<?> timeList) {
        // A new condition view is inflated on every index load, so initTab always starts with an
        // empty TabLayout here; the adapter receives it as the tab view it shows and moves.
        View conditionView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_spellgoup_shop_condition_float, null);
        TabLayout tabLayout = conditionView.findViewById(R.id.type_tab);
        initTab(tabLayout, tabList);
        adapter.setFloatTabView(conditionView);
    }

    /**
     * Builds one custom tab view per category and marks the first as selected; a tab change is
     * handled through checkTab.
     */
    public void initTab(TabLayout titleTabLayout, List<ProdTypeEntity> tabList) {
        if (tabList != null && !tabList.isEmpty()) {
            // Adds an all-items tab with id 0 and title "全部" at the front of the caller's list,
            // which also changes the expansion list held by indexBean.
            if (tabList.get(0).getId() != 0) {
                ProdTypeEntity typeEntity = new ProdTypeEntity();
                typeEntity.setId(0);
                typeEntity.setTitle("全部");
                tabList.add(0, typeEntity);
            }
            titleTabLayout.setVisibility(View.VISIBLE);
            // A layout that already has tabs is left unchanged, so the listener and tabs are never
            // added twice.
            if (titleTabLayout.getTabCount() > 0) {
                return;
            }
            // Registered before the tabs are added. Adding the first tab selects it and fires
            // onTabSelected. selectedTab is already 0 by then, so checkTab returns without a
            // request, and pendingSpace is not set.
            titleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tabIndex = tab.getPosition();
                    pendingSpace = tabIndex != selectedTab;
                    checkTab(titleTabLayout, tabIndex, selectedTab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });


            for (int i = 0; i < tabList.size(); i++) {
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
                TextView txtCate = rootView.findViewById(R.id.txt_title);
                txtCate.setText(tabList.get(i).getTitle());
                txtCate.setTextColor(mContext.getColor(R.color.base_txt_one_color));

                View imgCate = rootView.findViewById(R.id.img_title);
                imgCate.setBackgroundColor(mContext.getColor(R.color.red_4d));
                // checkTab reads this tag back as a ProdTypeEntity to get the category id.
                rootView.setTag(tabList.get(i));
                if (i == 0) {
                    // Only the first tab sets the initial category and selection, which is "0"
                    // when the all-items tab was added.
                    tabTypeId = "" + tabList.get(i).getId();
                    selectedTab = i;
                    imgCate.setVisibility(View.VISIBLE);
                    txtCate.setTextColor(mContext.getColor(R.color.black));
                    txtCate.getPaint().setFakeBoldText(true);
                    txtCate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    imgCate.setVisibility(View.GONE);
                    txtCate.setTextColor(mContext.getColor(R.color.base_txt_two_color));
                    txtCate.getPaint().setFakeBoldText(false);
                    txtCate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                TabLayout.Tab itemTab = titleTabLayout.newTab();
                itemTab.setCustomView(rootView);

                titleTabLayout.addTab(itemTab);
            }
        } else {
            // An empty or null category list hides the tab bar; tabTypeId and selectedTab keep
            // their earlier values.
            titleTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the host activity reference; no other code in this class reads it.
     */
    public void setMainActivity(EBussinessMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Restyles every tab so that only the one at i is bold, black, 16dp and underlined, and
     * requests page 0 of that tab's category; selectedTab is updated at the end so a repeat tap on
     * the same tab returns early.
     */
    public void checkTab(TabLayout titleTabLayout, int i, int oldSelectIndex) {
        if (i == oldSelectIndex) {//已经选中
            return;
        }
        for (int j = 0; j < titleTabLayout.getTabCount(); j++) {
            View itemView = titleTabLayout.getTabAt(j).getCustomView();
            TextView txtCate = itemView.findViewById(R.id.txt_title);
            txtCate.setTextColor(mContext.getColor(R.color.base_txt_one_color));

            View lines = itemView.findViewById(R.id.img_title);
            if (j == i) {
                lines.setVisibility(View.VISIBLE);
                txtCate.setTextColor(mContext.getColor(R.color.black));
                txtCate.getPaint().setFakeBoldText(true);
                txtCate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ProdTypeEntity category = (ProdTypeEntity) itemView.getTag();
                int cateid = category.getId();
                tabTypeId = cateid + "";
                pageNo = 0;
                // The dialog stays up until the product-list response closes it.
                showProgressDialog();
                getMoreData();//加载更多的数据

            } else {
                lines.setVisibility(View.GONE);
                txtCate.setTextColor(mContext.getColor(R.color.base_txt_two_color));
                txtCate.getPaint().setFakeBoldText(false);
                txtCate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        selectedTab = i;
    }

    /**
     * 获取跟多拼团商品
     */
    private void getMoreData() {
        // Sends the current tab category and page; areaId is never assigned here, so it is sent as
        // null.
        EbussinessHelper.getActivityShopList(SpellGroupMainFragment.this, 5, tabTypeId, areaId, pageNo);
    }

    /**
     * Transparent style for the top of an ad banner: the background alpha follows the scroll and
     * the icons use the original resources with white title text.
     */
    private void setTitleBar0(float scale) {
        binding.titleBgView.setAlpha(scale > 0.95 ? 1f : scale);
        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.news_atlas_share_img);
        binding.searchIv.setImageResource(R.mipmap.top_withe_search);
        binding.remindIv.setImageResource(R.mipmap.eb_activity_remind);
        binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opaque style with the black-tinted icons and black title, used without ads and with ads once
     * scrolled past titleThreshold.
     */
    private void setTitleBar1() {
        binding.titleBgView.setAlpha(1f);
        binding.leftIv.setImageDrawable(backIcon);
        binding.rightMoreIv.setImageDrawable(shareIcon);
        binding.searchIv.setImageDrawable(searchIcon);
        binding.remindIv.setImageDrawable(remindIcon);
        binding.titleTv.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Estimates the scroll offset as if every earlier row had the first visible row's height; for
     * example, position 3 with height 400 and top -150 gives 3 * 400 + 150 = 1350. It needs a
     * LinearLayoutManager and a laid-out first visible row.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        this.hidden = isHidden;
        if (!isHidden) {
            adapter.startTimer();
        } else {
            adapter.stopTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips the call when hidden, because onHiddenChanged has already stopped the timer.
        if (!this.hidden) {
            adapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does not restart the timer for a hidden fragment; onHiddenChanged starts it when the
        // fragment is shown.
        if (!this.hidden) {
            adapter.startTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (dataRequested || !isVisibleToUser) {
            return;
        }
        // The hint can arrive before inflaterView has created the binding; in that case nothing is
        // requested and dataRequested stays false, so initWidget can still load.
        if (binding == null || binding.loadDataView == null) {
            return;
        }
        dataRequested = true;
        binding.loadDataView.showLoading();
        getIndexData();
    }
}

/*
 * Lets the user browse supply-chain goods by category. A horizontal first-level row and a vertical
 * second-level list choose a pair of ids, and a refreshable list shows goods for that pair, where
 * each good opens a details screen or is added to the cart. Arguments from the getInstance
 * factories seed the shop id, the title-bar flag and the preselected ids, and initTitleBar and
 * initView read them once the binding exists. Click handlers update the selection fields (ptypeId,
 * typeId, curentParentPostion, curMenuPosition), then call getSupplyChainCategory or getGoodsList,
 * and dispatchNetResponse handles the replies by request type. A category reply fills both menus
 * and then requests goods, a goods reply fills supplyGoodsList page by page, and a cart reply
 * posts a ShopCartEvent.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.find.MerchantTypeMenuEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.rebound.ReBoundFrameLayout;

import app.adapter.ProductTypeAdapter;
import app.adapter.ProductTypeMenuAdapter;
import app.binding.SupplyChainCommodityMode2Binding;
import bounce.OnBounceDistanceChangeListener;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.decor.UniformSpaceDecoration;
import app.event.ShopCartEvent;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyChainProdCategoryFragment extends BaseFragment {
    /**
     * Argument key for the title-bar flag; initTitleBar defaults it to true when absent, and false
     * hides the whole title bar layout.
     */
    private static final String TITLE_VISIBLE = "title_visible";

    private View mView;
    private SupplyChainCommodityMode2Binding binding;

    /**
     * Second-level rows of the left list, backing mMenuAdapter; it is cleared and refilled in
     * place and then the adapter is notified, so the list object never changes.
     */
    private List<ProdTypeEntity> mMenuList;
    /**
     * First-level items of the horizontal top row; dispatchNetResponse fills it only while it is
     * empty, so later category replies leave the row as it is.
     */
    private List<ProdTypeEntity> mSupplyMenuList;
    private SupplyProductTypeOneAdapter mTypeOneAdapter;
    private ProductTypeAdapter mMenuAdapter;
    /**
     * Grid entries: an entry of type 1 wraps the ad list and spans a full row, every other entry
     * wraps one sub-category whose selected flag is set when its id equals typeId.
     */
    private List<MerchantTypeMenuEntity> mSubTypeList;
    private ProductTypeMenuAdapter mSubTypeAdapter;
    private SupplyProductListAdapter supplyProductListAdapter;
    private LoginBean mLoginBean;

    /**
     * Index into mSupplyMenuList of the selected top item; the category reply reads it to
     * re-derive ptypeId before requesting goods.
     */
    private int curentParentPostion;

    private boolean mTitleBarVisible = true;
    /**
     * Flag sent with each category request; it starts at 1 and is set back to 1 on a first-level
     * switch, and a successful reply sets it to 0, after which getSupplyChainCategory also shows
     * the loadDataView spinner.
     */
    private int parentFetch = 1;
    /**
     * Ids sent with the goods request: ptypeId for the first level and typeId for the second; both
     * stay 0 when the factory did not supply them.
     */
    private int ptypeId, typeId;
    /**
     * Index of the selected row in mMenuList; the bounce handler moves it by one and can push it
     * past either end, so every read of mMenuList with it is behind a bounds check.
     */
    private int curMenuPosition = 0;
    /**
     * Rows the left list last reported as visible; it stays 14 until onScroll reports a nonzero
     * count, and half of it is used to offset smooth scrolls.
     */
    private int mVisibleItemCount = 14; // 可见数量

    private int scorllDirection = 0;// 滚动方向 0初始 1上滑动 2下滑动
    private int mCurFirstVisiblePosition = 0; // 记录当前第一个可见项
    /**
     * True means the next touch-scroll records the left list's starting first visible row; the
     * bounce handler sets it back to true so the next drag takes a fresh baseline.
     */
    private boolean isTouchLeftList = true;
    private String mShopId = "";
    private List<EbProdListBean> supplyGoodsList;

    /**
     * Used both as the goods list item spacing and as its left and right padding; it is 0 here.
     */
    int gvListItemSpace = 0;
    /**
     * Page index of the next goods request; any selection change or pull-down resets it to 0, and
     * only a non-empty page parsed from JSON advances it.
     */
    int mPage = 0;

    /**
     * Sort fields passed unchanged to the goods request; neither is reassigned in this class, so
     * each request sends 0 for both.
     */
    int ordertype = 0;

    int order = 0;

    /**
     * Three-column grid layout manager whose span lookup reads mSubTypeList.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * First-level id to preselect when the first category reply arrives; getInt returns 0 when the
     * key is missing, and 0 means no preselection.
     */
    private int oneTypeId;

    /**
     * Sets only the title flag, so initView reads a null shop id and a oneTypeId of 0.
     */
    public static SupplyChainProdCategoryFragment getInstance(boolean titleVisible) {
        SupplyChainProdCategoryFragment fragment = new SupplyChainProdCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TITLE_VISIBLE, titleVisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No title flag is stored, so initTitleBar keeps the title bar visible; no first-level item is
     * preselected.
     */
    public static SupplyChainProdCategoryFragment getInstance(String shopid) {
        SupplyChainProdCategoryFragment fragment = new SupplyChainProdCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopid", shopid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like the shop-only factory, but the first category reply also selects the top item whose id
     * equals oneTypeId.
     */
    public static SupplyChainProdCategoryFragment getInstance(String shopid, int oneTypeId) {
        SupplyChainProdCategoryFragment fragment = new SupplyChainProdCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopid", shopid);
        bundle.putInt("oneTypeId", oneTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Supplies the title flag and both category ids, but no shop id, so mShopId is null in the
     * requests.
     */
    public static SupplyChainProdCategoryFragment getInstance(boolean titleVisible, int ptypeId, int typeId) {
        Logger.logError("===============getInstance===============" + "ptypeId=" + ptypeId + " typeId=" + typeId);
        SupplyChainProdCategoryFragment fragment = new SupplyChainProdCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TITLE_VISIBLE, titleVisible);
        bundle.putInt("ptypeId", ptypeId);
        bundle.putInt("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * EventBus rejects a second registration of the same subscriber, so this register must stay
     * paired with the unregister in onDestroy. initTitleBar runs before initView because it loads
     * ptypeId and typeId, which the first category request in initView sends.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SupplyChainCommodityMode2Binding.inflate(inflater, container, false);
        mView = binding.getRoot();

        EventBus.getDefault().register(this);
        initTitleBar();
        initView();
        return mView;
    }

    /**
     * Unregisters in onDestroy rather than when the view is destroyed, so the subscriber stays
     * registered as long as the fragment lives.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mSubTypeAdapter is created in initView, so pause and resume assume inflaterView has already
     * run; the timer is stopped while the fragment is off screen and restarted on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSubTypeAdapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubTypeAdapter.startTimer();
    }

    /**
     * Reads the title flag and category ids from the arguments. The status spacer takes the status
     * bar height only under a translucent status bar, otherwise 0, so the title never sits under
     * the system bar. The center title text is set even when the bar is hidden.
     */
    private void initTitleBar() {
        if (getArguments() != null) {
            mTitleBarVisible = getArguments().getBoolean(TITLE_VISIBLE, true);
            ptypeId = getArguments().getInt("ptypeId", 0);
            typeId = getArguments().getInt("typeId", 0);
            Logger.logError("===============initTitleBar===============" + "ptypeId=" + ptypeId + " typeId=" + typeId);
        }
        if (mTitleBarVisible) {
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                binding.statusView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            } else {
                binding.statusView.getLayoutParams().height = 0;
            }
            ViewStyles.applyIconBackgrounds(binding.statusView, binding.titleBar.topnavLine);
            ViewStyles.applyIconBackgrounds(binding.titleBar.containerLayout, binding.titleBar.topnavLine);
            ViewStyles.applyThemeTextColor(binding.titleBar.tvCenterTitle);

            binding.titleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.titleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            binding.commodityTitleBarLayout.setVisibility(View.GONE);
        }
        binding.titleBar.tvCenterTitle.setText(getResources().getString(R.string.ebussiness_type_label));
    }

    /**
     * Assumes arguments exist, as every getInstance factory sets them. The fullScroll call is
     * posted so it runs after layout, when the scroll extent is known. Adapters and listeners are
     * wired before getSupplyChainCategory so that its reply finds them ready.
     */
    private void initView() {
        mShopId = getArguments().getString("shopid");
        oneTypeId = getArguments().getInt("oneTypeId");
        binding.initLoadingView.showLoading();
        binding.contentScrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });

        mMenuList = new ArrayList<ProdTypeEntity>();

        mSupplyMenuList = new ArrayList<>();
        mTypeOneAdapter = new SupplyProductTypeOneAdapter(mSupplyMenuList);
        LinearLayoutManager typeTwomanager = new LinearLayoutManager(mContext);
        typeTwomanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.supplyTopRecyclerView.setLayoutManager(typeTwomanager);
        binding.supplyTopRecyclerView.setAdapter(mTypeOneAdapter);
        // A top item click switches the first level: it resets the left selection to row 0 and the
        // page to 0, sets parentFetch to 1, and requests categories for the new ptypeId; goods are
        // then requested from that reply.
        mTypeOneAdapter.setMenuItemClickListener(new SupplyProductTypeOneAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity entity, int position) {
                curentParentPostion = position;
                ptypeId = mSupplyMenuList.get(curentParentPostion).getId();
                Log.d("MenuItemListener", "MenuItemListener: " + curentParentPostion);
                parentFetch = 1;
                mMenuAdapter.setSelectedPosition(0);
                curMenuPosition = 0;
                mPage = 0;
                getSupplyChainCategory();
            }
        });

        mMenuAdapter = new ProductTypeAdapter(mMenuList);
        binding.menuList.setAdapter(mMenuAdapter);

        mSubTypeList = new ArrayList<MerchantTypeMenuEntity>();

        binding.menuList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Works out which way the left list was dragged. A touch-scroll records the first
                // visible row once, and the idle state compares against it; for example, a drag
                // that starts at row 5 and settles at row 2 gives -3, so scorllDirection becomes
                // 1.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //判断是商城哪个方向类型
                        int count = view.getFirstVisiblePosition() - mCurFirstVisiblePosition;
                        if (count == 0) {
                            Logger.logError("==========滚动======默认=======");
                            scorllDirection = 0;
                        } else if (count < 0) {
                            Logger.logError("==========滚动======左侧列表向上滑动=======");
                            scorllDirection = 1;
                        } else if (count > 0) {
                            Logger.logError("==========滚动======左侧列表向下滑动=======");
                            scorllDirection = 2;
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Only the first touch-scroll after a reset records the baseline, so a
                        // drag made of several touch events still compares against where it began.
                        if (isTouchLeftList) {
                            isTouchLeftList = false;
                            mCurFirstVisiblePosition = view.getFirstVisiblePosition();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A count of 0 arrives before layout or when the list is empty; ignoring it keeps
                // the default 14 or the last real value.
                if (visibleItemCount != 0) {
                    mVisibleItemCount = visibleItemCount;
                }
            }
        });

        binding.menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A left row click keeps ptypeId, takes typeId from the clicked row, clears the
                // stored direction, and loads goods page 0.
                scorllDirection = 0;
                curMenuPosition = position;
                mMenuAdapter.setSelectedPosition(curMenuPosition);

                typeId = mMenuList.get(curMenuPosition).getId();
                mPage = 0;
                getGoodsList();
            }
        });

        gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                // Returning false means this layout manager never scrolls vertically by itself.
                return false;
            }
        };
        // Sizes grid images from 75% of the screen width minus 32dp. For example, a 1080px screen
        // at density 3 gives 810 - 96 = 714, so each cell is 238 wide and the ad height is 714 *
        // 240 / 640 = 267 after integer division.
        int layoutWidth = (int) (BaseApplication.screenWidth * 7.5 / 10.0) - NavigationBarUtils.dpToPx(mContext, 32.0F);
        int ivWidth = layoutWidth / 3;
        int ivHeight = layoutWidth * 240 / 640;
        mSubTypeAdapter = new ProductTypeMenuAdapter(mSubTypeList, ivWidth, ivHeight);

        UniformSpaceDecoration subSpaceDecoration = new UniformSpaceDecoration(mContext);
        subSpaceDecoration.setSize(NavigationBarUtils.dpToPx(mContext, 4.0F));

        // Called before any request goes out, so supplyGoodsList and its adapter exist when the
        // first goods reply arrives.
        initGoodsList();

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad entries (type 1) take all three spans and every other entry takes one, so the
                // ad fills its own row above the sub-categories.
                return mSubTypeList.get(position).getType() == 1 ? gridLayoutManager.getSpanCount() : 1;
            }

        });

        mSubTypeAdapter.setMenuItemListener(new ProductTypeMenuAdapter.OnMenuItemListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity entity) {
                // Opens the shop list for the tapped sub-category, passing its parent id and its
                // own id.
                EbussinessShopListActivity.launchActivity(
                        mContext,
                        entity.getParent_id(),
                        entity.getId(),
                        true);
            }
        });
        // parentFetch is still 1 here, so no loadDataView spinner is shown; initLoadingView, shown
        // above, covers the first load and is hidden by the reply.
        getSupplyChainCategory();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {

            }
        });
        // The rebound layout can be pulled both ways; upward interception starts off and the
        // bounce handler turns it on only at row 0.
        binding.shopMenuLayout.setPullType(ReBoundFrameLayout.PullType.BOTH);
        binding.shopMenuLayout.setIsIntercept(true);
        binding.shopMenuLayout.setInterceptScrollUp(false);
    }

    /**
     * Builds the refreshable goods list around supplyGoodsList. A pull-down restarts at page 0,
     * and load-more requests the current mPage, which the goods reply has already advanced.
     */
    private void initGoodsList() {
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        binding.autoRefreshLayout.setHeaderView(headerView);
        binding.autoRefreshLayout.setItemSpacing(gvListItemSpace);
        binding.autoRefreshLayout.setPadding(gvListItemSpace, 0, gvListItemSpace, 0);
        supplyGoodsList = new ArrayList<>();
        //商品列表
        supplyProductListAdapter = new SupplyProductListAdapter(supplyGoodsList);
        supplyProductListAdapter.setMenuItemClickListener(new SupplyProductListAdapter.MenuItemClickListener() {
            @Override
            public void MenuItemListener(EbProdListBean entity, int position) {
                Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The details screen gets the good's company_id as the shop id, not mShopId.
                intent.putExtra("shopId", entity.company_id);
                intent.putExtra("goodsId", entity.id);
                startActivity(intent);
                Log.d("MenuItemListener", "MenuItemListener: ");
            }
        });

        supplyProductListAdapter.setOnShopCarClickListener(new SupplyProductListAdapter.OnShopEventClickListener() {
            @Override
            public void onShopCarclick(EbProdListBean entity) {
                if (entity == null) return;
                // Goods with attr_flag 1 or 2 open the details screen with pop set to 1 instead of
                // being added directly. Any other value adds the good to the cart through the shop
                // id and login id, and the progress dialog shown here is closed in the add-to-cart
                // branch of dispatchNetResponse.
                if (entity.attr_flag == 1 || entity.attr_flag == 2) {
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", entity.company_id);
                    intent.putExtra("goodsId", entity.id);
                    intent.putExtra("pop", 1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                } else {
                    showProgressDialog();
                    // Uses mLoginBean, which only getGoodsList assigns.
                    EbussinessHelper.addSupplyCart(SupplyChainProdCategoryFragment.this, mShopId, mLoginBean.id, entity.id, null, 1);
                }
            }
        });
        binding.autoRefreshLayout.initLayout(supplyProductListAdapter, null, 1);
        // onRefresh goes through pullDown so the page resets to 0; onLoadMore reuses mPage as it
        // stands.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getGoodsList();
            }
        });
    }


    private void getGoodsList() {
        // The login bean is re-read from preferences on every call; when it is null no request is
        // sent, so the list and its loading state stay as they were.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            EbussinessHelper.getEsupplyChainProdList(SupplyChainProdCategoryFragment.this, mLoginBean.id, mShopId, mPage, ptypeId, typeId, ordertype, order);
        }
    }


    private void pullDown() {
        // Resetting the page makes the next goods reply clear the list before adding, instead of
        // appending.
        mPage = 0;
        getGoodsList();
        Log.d("pullDown", "pullDown: 刷新数据");
    }

    /**
     * Reacts to a release of the rebound layout by moving the left selection one row: dir 4 goes
     * to the previous row and dir 3 to the next. Each move re-centers the left list, takes ptypeId
     * from the new row, and fills the grid from the cache through loadData.
     */
    public final class OnBounceDistanceChangeListenerImpl implements OnBounceDistanceChangeListener {

        private OnBounceDistanceChangeListenerImpl() {
        }

        public void onFingerUp(int scrollX, int scrollY) {

        }

        public void onDistanceChange(int distanceX, int distanceY) {

        }

        @Override
        public void onFingerUp(float velocity, int dir, long duration) {
            // Nothing to move through without rows; with one row both tips are hidden and no move
            // happens.
            if (mMenuList == null || mMenuList.size() <= 0) {
                return;
            }

            if (mMenuList.size() == 1) {
                binding.preTipsText.setVisibility(View.GONE);
                binding.nextTipsText.setVisibility(View.GONE);
            } else {
                // 4: pulled down, show the previous menu item
                if (dir == 4) {
                    // The index moves before the bounds check, so past either end it leaves the
                    // valid range, and the check below then skips selection and loading.
                    curMenuPosition--;
                    upAndDownTips();
                    if (mMenuList != null && mMenuList.size() > 0 && curMenuPosition >= 0 && curMenuPosition < mMenuList.size()) {
                        mMenuAdapter.setSelectedPosition(curMenuPosition);
                        Logger.logError("==========滚动======下拉===============" + "scorllDirection=" + scorllDirection);
                        //判断是商城哪个方向类型
                        switch (scorllDirection) {
                            case 0:
                                // Scroll targets are offset by half the visible rows so the
                                // selected row lands near the middle. For example, at row 7 with
                                // 14 visible, case 0 targets row 0 when pulling down, while case 0
                                // when pulling up targets row 14.
                                binding.menuList.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                break;
                            case 1:
                                binding.menuList.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                break;
                            case 2:
                                binding.menuList.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                break;

                        }
                        // Re-arms baseline capture so the next drag of the left list records a
                        // fresh start row.
                        isTouchLeftList = true;
                        ptypeId = mMenuList.get(curMenuPosition).getId();
                        loadData();
                        if (curMenuPosition == 0) {
                            // At the first row the layout starts intercepting upward scrolls; a
                            // pull up clears this again.
                            binding.shopMenuLayout.setInterceptScrollUp(true);
                        }
                    }
                // 3: pulled up, show the next menu item
                } else if (dir == 3) {
                    // Leaving the top means upward interception is no longer needed.
                    binding.shopMenuLayout.setInterceptScrollUp(false);
                    curMenuPosition++;

                    upAndDownTips();
                    if (mMenuList != null && mMenuList.size() > 0 && curMenuPosition >= 0 && curMenuPosition < mMenuList.size()) {
                        mMenuAdapter.setSelectedPosition(curMenuPosition);
                        Logger.logError("==========滚动======上拉===============" + "scorllDirection=" + scorllDirection);
                        switch (scorllDirection) {
                            case 0:
                                binding.menuList.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                break;
                            case 1:
                                binding.menuList.smoothScrollToPosition(curMenuPosition + mVisibleItemCount / 2);
                                break;
                            case 2:
                                binding.menuList.smoothScrollToPosition(curMenuPosition - mVisibleItemCount / 2);
                                break;

                        }
                        isTouchLeftList = true;
                        // Unlike a pull down, a pull up also clears the stored direction after
                        // using it.
                        scorllDirection = 0;
                        ptypeId = mMenuList.get(curMenuPosition).getId();
                        loadData();
                    }
                }
                // Animates the layout back to its rest offset over the release duration, after
                // either direction.
                binding.shopMenuLayout.animate().translationY(0).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }

    /**
     * Sets the pull hints from the neighbours of curMenuPosition. For example, with 5 rows at row
     * 2, the pull-down tip names row 1 and the pull-up tip names row 3. Row 0 shows only the next
     * tip and the last row only the previous tip; an index outside the list matches no branch and
     * leaves both tips untouched.
     */
    private void upAndDownTips() {
        if (mMenuList == null) {
            return;
        }

        if (mMenuList.size() <= 0) {
            return;
        }

        if (mMenuList.size() == 1) {
            binding.preTipsText.setVisibility(View.GONE);
            binding.nextTipsText.setVisibility(View.GONE);
        } else {
            if (curMenuPosition > 0 && curMenuPosition <= mMenuList.size() - 2) {
                binding.preTipsText.setVisibility(View.VISIBLE);
                binding.nextTipsText.setVisibility(View.VISIBLE);

                binding.preTipsText.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
                binding.nextTipsText.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
            } else if (curMenuPosition == 0) {
                binding.preTipsText.setVisibility(View.GONE);
                binding.nextTipsText.setVisibility(View.VISIBLE);

                binding.nextTipsText.setText("上拉继续浏览 " + mMenuList.get(curMenuPosition + 1).getTitle());
            } else if (curMenuPosition == mMenuList.size() - 1) {
                binding.preTipsText.setVisibility(View.VISIBLE);
                binding.nextTipsText.setVisibility(View.GONE);

                binding.preTipsText.setText("下拉继续浏览 " + mMenuList.get(curMenuPosition - 1).getTitle());
            }
        }
    }


    private void getSupplyChainCategory() {
        // The loadDataView spinner is shown only once a reply has set parentFetch to 0.
        if (parentFetch == 0) {
            binding.loadDataView.showLoading();
        }

        // The user id comes from the application's login bean here, whereas getGoodsList reads it
        // from preferences.
        EbussinessHelper.getEsupplyChainProdClassifyInfo(this, mShopId, parentFetch, ptypeId, BaseApplication.getInstance().getLoginBean().id);
    }


    private void getEbShopCategories() {
        // Without a preselected first level, the first left row's id is used when rows are already
        // present.
        if (ptypeId == 0) {
            if (mMenuList != null && mMenuList.size() > 0) {
                ptypeId = mMenuList.get(0).getId();
            }
        }

        if (parentFetch == 0) {
            binding.loadDataView.showLoading();
        }

        // Requests category parts through FindRequestHelper with the current parentFetch and
        // ptypeId.
        FindRequestHelper.getProdTypePart(this, parentFetch, ptypeId, 0);
    }

    // 使用首页缓存的分类列表
    private void hasCategoryType() {
        // Reuses the category list cached in the home result when it is non-empty, which sets
        // parentFetch to 0; otherwise parentFetch is set to 1.
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (homeResult != null && homeResult.getProdTypeEntityList() != null && homeResult.getProdTypeEntityList().size() > 0) {
            parentFetch = 0;

            List<ProdTypeEntity> typeList = new ArrayList<>();
            typeList.addAll(homeResult.getProdTypeEntityList());

            //去掉属性为0的那集商品
            for (int i = 0; i < typeList.size(); i++) {
                // Only the first entry with id 0 is removed; the break stops the loop so indexes
                // do not shift during it.
                if (typeList.get(i).getId() == 0) {
                    typeList.remove(i);
                    break;
                }
            }
            // Rows are appended to mMenuList, not replacing its contents.
            mMenuList.addAll(typeList);
            // When a row matches ptypeId, it is selected and the method returns at once. The
            // scroll target is the row plus the visible count minus 3, so at row 2 with 14 visible
            // it targets row 13.
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getId() == ptypeId) {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectedPosition(i);
                    binding.contentScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    binding.menuList.smoothScrollToPosition(curMenuPosition + mVisibleItemCount - 3);
                    return;
                }
            }
            mMenuAdapter.notifyDataSetChanged();
            return;
        }
        // No usable cache, so the next category request asks again with parentFetch 1.
        parentFetch = 1;
    }

    // 从缓存中加载二级分类
    private void loadData() {
        // The state cache is keyed by first-level id and written by saveCagetoryToHomeResult; on a
        // miss nothing changes.
        ProdTypePartBean result = (ProdTypePartBean) mAppcation.getStateCache().get(ptypeId);
        if (result != null) {
            mSubTypeList.clear();

            // Rebuilds the grid: the ad entry first when there are ads, then each sub-category
            // except id 0, marked selected when its id equals typeId.
            if (result.getAd() != null && result.getAd().size() > 0) {
                MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
                entity.setDataObject(result.getAd());
                entity.setType(1);
                mSubTypeList.add(entity);
            }

            if (result.getSub() != null && result.getSub().size() > 0) {
                for (int i = 0; i < result.getSub().size(); i++) {
                    if (result.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
                        entity.setDataObject(result.getSub().get(i));
                        if (result.getSub().get(i).getId() == typeId) {
                            entity.setSelected(true);
                        } else {
                            entity.setSelected(false);
                        }
                        mSubTypeList.add(entity);
                    }
                }
                mSubTypeAdapter.notifyDataSetChanged();
                if (mSubTypeList != null && mSubTypeList.size() > 0) {
                    // Hides the initial loading view only once the grid has entries.
                    binding.initLoadingView.hideAll();
                }
            }
        }
    }


    private void saveCagetoryToHomeResult(ProdTypePartBean result) {
        // Caches the reply under the current ptypeId only when a home result exists, so it must be
        // called before ptypeId changes for another request.
        if (mAppcation.getHomeResult() != null) {
            mAppcation.getStateCache().put(ptypeId, result);
        }
    }

    private void setData(ProdTypePartBean result) {
        if (result == null) {
            return;
        }

        // Rebuilds the grid from a category reply: the ad entry first, then the sub-categories.
        // When parents are present it also replaces the left list, stores the parents in the home
        // result for hasCategoryType, and sets parentFetch to 0.
        mSubTypeList.clear();

        if (result.getAd() != null && result.getAd().size() > 0) {
            MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
            entity.setDataObject(result.getAd());
            entity.setType(1);
            mSubTypeList.add(entity);
        }

        if (result.getParent() != null && result.getParent().size() > 0) {
            if (mAppcation.getHomeResult() != null) {
                mAppcation.getHomeResult().setProdTypeEntityList(result.getParent());
            }

            parentFetch = 0;

            mMenuList.clear();
            mMenuList.addAll(result.getParent());

            // ptypeId defaults to the first parent before the id-0 entry is removed, so if the
            // first parent has id 0 it stays 0.
            if (ptypeId == 0) {
                if (mMenuList.size() > 0) {
                    ptypeId = mMenuList.get(0).getId();
                }
            }

            //去掉mMenuList属性为0的那集商品
            for (int i = 0; i < result.getParent().size(); i++) {
                if (result.getParent().get(i).getId() == 0) {
                    mMenuList.remove(i);
                    break;
                }
            }
            for (int i = 0; i < result.getParent().size(); i++) {
                if (result.getParent().get(i).getId() == ptypeId) {
                    curMenuPosition = i;
                    upAndDownTips();
                    mMenuAdapter.setSelectedPosition(curMenuPosition);
                    Logger.logError("========初始化左侧列表=======1===curMenuPosition=" + curMenuPosition + " mVisibleItemCount = " + mVisibleItemCount + " (curMenuPosition + (mVisibleItemCount / 2)) = " + (curMenuPosition + (mVisibleItemCount / 2)));
                    binding.menuList.smoothScrollToPosition(curMenuPosition + mVisibleItemCount - 3);

                    break;
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        }

        // Sub-categories with id 0 are skipped, and a reply with no sub list or no usable entries
        // shows the no-data view.
        if (result.getSub() != null) {

            for (int i = 0; i < result.getSub().size(); i++) {
                if (result.getSub().get(i).getId() == 0) {
                } else {
                    MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
                    entity.setDataObject(result.getSub().get(i));
                    if (result.getSub().get(i).getId() == typeId) {
                        entity.setSelected(true);
                    } else {
                        entity.setSelected(false);
                    }

                    mSubTypeList.add(entity);
                }
            }

            // The sub-category reply is cached under the current ptypeId so loadData can rebuild
            // the grid later without a request.
            saveCagetoryToHomeResult(result);

            if (mSubTypeList.size() > 0) {
                binding.loadDataView.hideAll();
            } else {
                binding.loadDataView.showNoData();
            }
        } else {
            binding.loadDataView.showNoData();
        }
        mSubTypeAdapter.notifyDataSetChanged();
    }

    //刷新数据
    private void setNewData(ProdTypePartBean result) {
        if (result == null) {
            return;
        }

        // Refills the top row from the reply's parents and the left list from its sub-categories,
        // storing the sub-categories in the home result and setting parentFetch to 0.
        mSupplyMenuList.clear();
        mSupplyMenuList.addAll(result.getParent());
        mTypeOneAdapter.notifyDataSetChanged();

        if (result.getParent() != null) {
            if (result.getSub().size() > 0) {
                if (mAppcation.getHomeResult() != null) {
                    mAppcation.getHomeResult().setProdTypeEntityList(result.getSub());
                }

                parentFetch = 0;

                mMenuList.clear();
                mMenuList.addAll(result.getSub());

                //去掉mMenuList属性为0的那集商品
                for (int i = 0; i < result.getSub().size(); i++) {
                    if (result.getParent().get(i).getId() == 0) {
                        mMenuList.remove(i);
                        break;
                    }
                }
                mMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, and only while the registration from inflaterView
     * is active; it reads the type id only when a login bean is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshSupplyTypeEvent(RefreshSupplyTypeEvent pageEvent) {
        if (pageEvent != null) {
            if (mLoginBean != null) {
                int typeId = pageEvent.getTypeId();
            }
        }
    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String content, Object tag) {
        // In every case a code of "500" takes the success path, "-1" is treated as a network
        // error, and any other code shows a failure toast built from the reply content.
        switch (requestType) {
            case 1151049: //一级分类
                Log.i("dispatchNetResponse", "dispatchNetResponse: " + content);
                // The initial loading view is hidden on every category reply, including failures.
                binding.initLoadingView.hideAll();
                if ("500".equals(code)) {
                    if (tag != null && tag instanceof ProdTypePartBean) {
                        ProdTypePartBean result = (ProdTypePartBean) tag;
                        boolean preselectRequested = false;
                        // The top row is filled only from the first reply, so later first-level
                        // switches keep their current row and selection.
                        if (mSupplyMenuList.size() == 0) {
                            mSupplyMenuList.clear();
                            mSupplyMenuList.addAll(result.getParent());
                            if (oneTypeId != 0 && mSupplyMenuList.size() > 0) {
                                int position = 0;
                                // If no item matches oneTypeId, position stays 0 and the first top
                                // item is selected.
                                for (int i = 0; i < mSupplyMenuList.size(); i++) {
                                    if (mSupplyMenuList.get(i).getId() == oneTypeId) {
                                        position = i;
                                        break;
                                    }
                                }
                                mTypeOneAdapter.setSelectPosition(position);
                                curentParentPostion = position;
                                ptypeId = mSupplyMenuList.get(curentParentPostion).getId();
                                Log.d("MenuItemListener", "MenuItemListener: " + curentParentPostion);
                                parentFetch = 1;
                                mMenuAdapter.setSelectedPosition(0);
                                curMenuPosition = 0;
                                mPage = 0;
                                // This only sends a new request for the preselected first-level
                                // item. The rest of this case still runs on the current response,
                                // so the menu is first filled from it and then again when the new
                                // response arrives. Goods are requested only from the new response.
                                getSupplyChainCategory();
                                preselectRequested = true;
                            }

                            mTypeOneAdapter.notifyDataSetChanged();
                        }
                        // Each successful reply replaces the left list with its sub-categories and
                        // sets parentFetch to 0.
                        parentFetch = 0;
                        mMenuList.clear();
                        mMenuList.addAll(result.getSub());
                        mMenuAdapter.notifyDataSetChanged();
                        // Goods are requested only when both lists came back non-empty and no
                        // preselect request is pending. typeId is taken from curMenuPosition,
                        // which a first-level switch resets to 0, so the first second-level item
                        // is loaded.
                        if (!preselectRequested && result.getParent().size() > 0 && result.getSub().size() > 0) {
                            // ptypeId is re-derived from the top row so that the goods request
                            // matches the highlighted first-level item.
                            ptypeId = mSupplyMenuList.get(curentParentPostion).getId();
                            Log.i("dispatchNetResponse", "dispatchNetResponse: " + result.getSub().get(0).getId() + "----" + result.getSub().get(0).getParent_id());
                            typeId = mMenuList.get(curMenuPosition).getId();
                            getGoodsList();
                        }
                    }
                } else if ("-1".equals(code)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    binding.loadDataView.showFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), content);
                }
                break;
            //商品列表数据
            case 1151056:
                if ("500".equals(code)) {
                    // The refresh and loading indicators are cleared before the reply is applied,
                    // so pulling can start again.
                    binding.autoRefreshLayout.finishLoading();
                    binding.loadDataView.hideAll();

                    // A typed tag replaces the whole list and leaves mPage unchanged; only the
                    // JSON path below pages.
                    if (tag != null && tag instanceof EbSupplyGoodsListBean) {
                        EbSupplyGoodsListBean listBean = (EbSupplyGoodsListBean) tag;
                        supplyGoodsList.clear();
                        supplyGoodsList.addAll(listBean.getProdlist());
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else {
                        // Parses the goods from the reply content. For example, with mPage 0 a
                        // reply with 10 goods clears the list, adds 10 and sets mPage to 1 with
                        // load-more re-enabled; a later empty reply shows no-more-data and leaves
                        // mPage at 1.
                        EbSupplyGoodsListBean listBean = (EbSupplyGoodsListBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", content), EbSupplyGoodsListBean.class);
                        if (mPage == 0) {
                            supplyGoodsList.clear();
                        }
                        if (listBean.getProdlist() != null && listBean.getProdlist().size() > 0) {
                            supplyGoodsList.addAll(listBean.getProdlist());
                        } else {
                            // An empty first page shows the no-data view; an empty later page
                            // keeps the goods already shown.
                            if (mPage == 0) {
                                binding.loadDataView.showNoData();
                            }
                        }
                        if (listBean.getProdlist() != null && listBean.getProdlist().size() > 0) {
                            mPage++;
                            binding.autoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                        Logger.logError("=========================SUPPLY_CATEGRAY_PROD_LIST=======================");
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(code)) {
                    binding.autoRefreshLayout.finishLoading();
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    binding.autoRefreshLayout.finishLoading();
                    binding.loadDataView.showFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), content);
                }
                break;
            // 加入购物车
            case 1151058:
                // Closes the dialog opened by the cart tap before any outcome is shown.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // On success a ShopCartEvent is posted to EventBus subscribers after the
                    // toast.
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), tag);
                }
                break;

        }
    }
}

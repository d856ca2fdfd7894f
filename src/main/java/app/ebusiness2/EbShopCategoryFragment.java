/*
 * Shows a two-pane category browser: a left list of top-level categories and a right three-column
 * grid holding an optional full-width ad row followed by the second-level entries of the selected
 * category. Data comes first from the application's home result and its per-category state cache;
 * on a miss, getEbShopCategories sends a request whose reply returns through dispatchNetResponse
 * into setData, which fills both panes and stores the part in the cache. Tapping a left entry or
 * pulling past either end of the right pane changes curMenuPosition and parentTypeId, then
 * loadData refills the grid. inflaterView must create the binding, then run initTitleBar to read
 * the arguments, then initView, which depends on those ids.
 */
package app.ebusiness2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.MerchantTypeMenuEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundFrameLayout;

import app.adapter.ProductTypeAdapter;
import app.adapter.ProductTypeMenuAdapter;
import app.binding.CommodityTypeMode2Binding;
import bounce.OnBounceDistanceChangeListener;
import app.decor.UniformSpaceDecoration;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.SkinTheme;
import util.ToastUtil;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城分类
 **/
public class EbShopCategoryFragment extends BaseFragment {
    /**
     * 左侧商品分类列表+右侧广告+商品列表
     */
    public CommodityTypeMode2Binding binding;
    public View rootView;
    /**
     * Three-span layout with vertical scrolling disabled, so the enclosing nested scroll view does
     * the scrolling; the span lookup reads its span count.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * 是否显示标题栏
     */
    public boolean titleVisible = true;

    /**
     * 0第二次拉数据，1第一次拉数据
     */
    public int requestMode = 1;
    /**
     * 左侧选中项
     */
    public int curMenuPosition = 0;
    /**
     * Starts at 14 and is replaced by each nonzero visible count the left list reports; the
     * smooth-scroll targets for the left list are offset by it.
     */
    public int visibleItemCount = 14;// 可见Item数量
    /**
     * Set when the left list comes to rest; BounceListener uses it to choose whether the left
     * list's scroll target is offset forward or back.
     */
    public int scrollDirection = 0; //滚动方向 0默认 1向上 2向下
    /**
     * 滚动前第一个可见的Item position
     */
    public int dragStartPosition = 0;
    /**
     * 标识是否能被更新左侧选中
     */
    public boolean autoSelectEnabled = true;
    /**
     * 当前选中大分类
     */
    public int parentTypeId;
    /**
     * 当前选中小分类
     */
    public int typeId;
    /**
     * 一级分类
     */
    public List<ProdTypeEntity> categories;

    /**
     * 二级分类
     */
    public List<MerchantTypeMenuEntity> menuItems;
    /**
     * Wraps the same categories instance, so every change to that list is followed by a selection
     * change or notifyDataSetChanged.
     */
    public ProductTypeAdapter categoryAdapter;
    /**
     * Wraps the same menuItems instance; its timer is started and stopped by onResume and onPause.
     */
    public ProductTypeMenuAdapter gridAdapter;

    /**
     * No arguments are set, so initTitleBar keeps the title visible and both ids stay 0, which
     * makes the first received category the current one.
     */
    public static EbShopCategoryFragment newInstance() {
        return new EbShopCategoryFragment();
    }

    /**
     * Only the title flag is stored; both ids read back as 0 in initTitleBar.
     */
    public static EbShopCategoryFragment newInstanceWithTitle(boolean titleVisible) {
        EbShopCategoryFragment fragment = new EbShopCategoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("title_visible", titleVisible);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initTitleBar reads these keys back: pTypeId chooses the left entry to select and typeId
     * marks the matching grid entry as selected.
     */
    public static EbShopCategoryFragment newInstanceWithTypes(boolean titleVisible, int pTypeId, int typeId) {
        Logger.logError("===============getInstance===============ptypeId=" + pTypeId + " typeId=" + typeId);
        EbShopCategoryFragment fragment = new EbShopCategoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("title_visible", titleVisible);
        args.putInt("ptypeId", pTypeId);
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the top-level list already held by the home result; if it is present it selects the
     * entry whose id equals parentTypeId and returns right after scrolling to it, otherwise it
     * switches to first-load mode and requests from the network. requestMode 0 makes
     * getEbShopCategories show the inner loading view.
     */
    private void hasCategoryType() {
        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null && result.getProdTypeEntityList() != null && result.getProdTypeEntityList().size() > 0) {
            requestMode = 0;
            // Works on a copy, so removing the id-0 entry leaves the home result's own list
            // unchanged.
            List<ProdTypeEntity> list = new ArrayList<ProdTypeEntity>();
            list.addAll(result.getProdTypeEntityList());
            // The break means only the first entry with id 0 is dropped.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == 0) {
                    list.remove(i);
                    break;
                }
            }
            // Appends rather than replaces; initView calls this once, right after creating an
            // empty categories list.
            categories.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == parentTypeId) {
                    curMenuPosition = i;
                    // upAndDownTips reads both categories and curMenuPosition, so it has to come
                    // after the addAll and the index assignment.
                    upAndDownTips();
                    categoryAdapter.setSelectedPosition(i);
                    // Posting defers the scroll until the view has been laid out, so fullScroll
                    // works on measured content.
                    binding.nestedscrollviewContent.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.nestedscrollviewContent.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                    // Example: a match at index 5 with visibleItemCount 14 asks the list to scroll
                    // to position 16.
                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + visibleItemCount - 3);

                    return;
                }
            }
            // Reached only when no entry's id equals parentTypeId, for example when parentTypeId
            // is 0 and no id-0 entry remains after the removal.
            categoryAdapter.notifyDataSetChanged();
        } else {
            // Mode 1 is passed to the request helper as the first-load mode; the inner loading
            // view is not shown in this mode.
            requestMode = 1;
            getEbShopCategories();
        }
    }

    /**
     * Must run before initView, because the ids read here decide what hasCategoryType and loadData
     * select; without arguments the fields keep their initial values.
     */
    private void initTitleBar() {
        if (getArguments() != null) {
            titleVisible = getArguments().getBoolean("title_visible", true);
            parentTypeId = getArguments().getInt("ptypeId", 0);
            typeId = getArguments().getInt("typeId", 0);
            Logger.logError("===============initTitleBar===============ptypeId=" + parentTypeId + " typeId=" + typeId);

        }
        if (titleVisible) {
            // The spacer matches the status bar height only when the theme draws a translucent
            // status bar; otherwise it collapses to zero.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                //状态栏背景
                binding.statusView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            } else {
                binding.statusView.getLayoutParams().height = 0;
            }
            ViewStyles.applyIconBackgrounds(binding.statusView, binding.publicBaseTitleBar.topnavLine);
            ViewStyles.applyIconBackgrounds(binding.publicBaseTitleBar.containerLayout, binding.publicBaseTitleBar.topnavLine);
            ViewStyles.applyThemeTextColor(binding.publicBaseTitleBar.tvCenterTitle);
            binding.publicBaseTitleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon finishes the hosting activity.
                    getActivity().finish();

                }
            });
        } else {
            // Only the title bar layout is hidden; the title text below is still set.
            binding.commondityTitleBarLayout.setVisibility(View.GONE);
        }

        binding.publicBaseTitleBar.tvCenterTitle.setText(getResources().getString(R.string.forum_main_all_type_lable));
    }

    /**
     * Creates categories and menuItems before the adapters and before hasCategoryType and
     * loadData, since all of them share these list instances.
     */
    private void initView() {
        binding.initLoadingView.showLoading();
        binding.nestedscrollviewContent.post(new Runnable() {
            @Override
            public void run() {
                binding.nestedscrollviewContent.fullScroll(View.FOCUS_DOWN);
            }
        });
        //获取左侧Type list
        categories = new ArrayList<ProdTypeEntity>();
        categoryAdapter = new ProductTypeAdapter(categories);

        binding.lvMenu.setAdapter(categoryAdapter);
        menuItems = new ArrayList<MerchantTypeMenuEntity>();
        binding.lvMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            //滚动监听
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // A zero count is skipped so the last nonzero value is kept for the scroll-target
                // arithmetic.
                if (visibleItemCount != 0) {
                    EbShopCategoryFragment.this.visibleItemCount = visibleItemCount;


                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Direction is found by comparing the first visible position at rest with the one
                // recorded at drag start; e.g. a start of 3 and a rest at 7 gives 4, so
                // scrollDirection becomes 2.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://当滚动停止滑动时
                        int changedL = view.getFirstVisiblePosition() - dragStartPosition;
                        if (changedL == 0) {
                            Logger.logError("==========滚动======默认=======");
                            scrollDirection = 0;

                        } else if (changedL < 0) {
                            Logger.logError("==========滚动======左侧列表向上滑动=======");
                            scrollDirection = 1;
                        } else if (changedL > 0) {
                            Logger.logError("==========滚动======左侧列表向下滑动=======");
                            scrollDirection = 2;
                        }

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指拖动时
                        // The start position is captured only while autoSelectEnabled is true; it
                        // is turned off here and turned back on only after a bounce switch, so
                        // later drags keep the earlier start.
                        if (autoSelectEnabled) {
                            autoSelectEnabled = false;
                            dragStartPosition = view.getFirstVisiblePosition();
                        }
                }
            }
        });


        binding.lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {//左侧list item点击回调
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap clears the recorded direction, so the next bounce uses the case 0 offsets.
                scrollDirection = 0;
                curMenuPosition = position;
                // The first entry sets intercept-scroll-up on the bounce layout; every other entry
                // clears it.
                if (curMenuPosition == 0) {
                    binding.shopmenuItemLayout.setInterceptScrollUp(true);
                } else {
                    binding.shopmenuItemLayout.setInterceptScrollUp(false);
                }
                upAndDownTips();
                categoryAdapter.setSelectedPosition(position);
                // The selected id becomes the state-cache key that loadData looks up.
                parentTypeId = categories.get(position).getId();
                loadData();
            }
        });
        // Vertical scrolling is disabled here, so the nested scroll view around the grid handles
        // it.
        gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Example: a 1080 px screen at density 3 gives 810 - 96 = 714 px, so each item is 238 px
        // wide and 714 * 240 / 640 = 267 px high.
        int width = (int) (BaseApplication.screenWidth * 7.5 / 10) - NavigationBarUtils.dpToPx(mContext, 32);
        int itemWidth = width / 3;
        int itemHeight = (width * 240) / 640;


        gridAdapter = new ProductTypeMenuAdapter(menuItems, itemWidth, itemHeight);

        binding.recyclerviewContent.setLayoutManager(gridLayoutManager);
        binding.recyclerviewContent.setHasFixedSize(true);
        binding.recyclerviewContent.setItemAnimator(new DefaultItemAnimator());
        UniformSpaceDecoration uniformSpaceDecoration = new UniformSpaceDecoration(mContext);
        uniformSpaceDecoration.setSize(NavigationBarUtils.dpToPx(mContext, 4));
        binding.recyclerviewContent.addItemDecoration(uniformSpaceDecoration);
        binding.recyclerviewContent.setAdapter(gridAdapter);
        // Ad entries (type 1) span all three columns and every other entry takes one cell; the
        // lookup indexes menuItems, so it must stay the adapter's list.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (menuItems.get(position).getType() == 1) {//广告图片
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        gridAdapter.setMenuItemListener(new ProductTypeMenuAdapter.OnMenuItemListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity prodTypeEntity) {
                // Opens the shop list with the clicked entry's parent id and its own id.
                EbussinessShopListActivity.launchActivity(mContext, prodTypeEntity.getParent_id(), prodTypeEntity.getId(), true);
            }
        });

        // With a cached top-level list and a cached part for parentTypeId no request is sent;
        // otherwise either call can start getEbShopCategories.
        hasCategoryType();

        loadData();
        // The retry action on the failure view reruns loadData, which uses the cache or requests
        // again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        //上下拉切换左侧分类
        binding.shopmenuItemLayout.setPullType(ReBoundFrameLayout.PullType.BOTH);
        // Pulls on the right pane are handed to BounceListener, which steps the left selection.
        binding.shopmenuItemLayout.setIsIntercept(true);
        binding.shopmenuItemLayout.setOnBounceDistanceChangeListener(new BounceListener());

    }

    /**
     * Rebuilds the grid from the part cached under parentTypeId: the ad row first when there are
     * ads, then every second-level entry with a nonzero id, with the one matching typeId marked
     * selected. The left list is not touched here.
     */
    private void loadData() {
        ProdTypePartBean mProdTypePartBean = (ProdTypePartBean) mAppcation.getStateCache().get(parentTypeId);
        if (mProdTypePartBean != null) {
            menuItems.clear();
            //广告位
            if (mProdTypePartBean.getAd() != null
                    && mProdTypePartBean.getAd().size() > 0) {
                MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                merchantTypeMenuEntity.setDataObject(mProdTypePartBean.getAd());
                merchantTypeMenuEntity.setType(1);
                menuItems.add(merchantTypeMenuEntity);
            }
            //二级分类
            if (mProdTypePartBean.getSub() != null && mProdTypePartBean.getSub().size() > 0) {
                MerchantTypeMenuEntity merchantTypeMenuEntity = null;
                for (int i = 0; i < mProdTypePartBean.getSub().size(); i++) {
                    if (mProdTypePartBean.getSub().get(i).getId() != 0) {
                        merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                        merchantTypeMenuEntity.setDataObject(mProdTypePartBean.getSub().get(i));
                        if (mProdTypePartBean.getSub().get(i).getId() == typeId) {
                            merchantTypeMenuEntity.setSelected(true);
                        } else {
                            merchantTypeMenuEntity.setSelected(false);
                        }
                        menuItems.add(merchantTypeMenuEntity);
                    }
                }
            }

            gridAdapter.notifyDataSetChanged();
            // An empty result (no ads and no nonzero entries) is treated like a cache miss and
            // triggers a request.
            if (menuItems == null || menuItems.size() <= 0) {
                getEbShopCategories();
            } else {
                // The initial loading view is hidden here only when the cache supplied entries.
                binding.initLoadingView.hideAll();


            }

        } else {
            getEbShopCategories();
        }
    }

    /**
     * Handles a part returned by the network: it rebuilds the grid, and when a top-level list is
     * included it also replaces the left list, writes that list to the home result and reselects
     * the current category.
     */
    private void setData(ProdTypePartBean mProdTypePartBean) {
        if (mProdTypePartBean == null) {
            return;
        }
        menuItems.clear();
        //广告位
        if (mProdTypePartBean.getAd() != null
                && mProdTypePartBean.getAd().size() > 0) {
            MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
            merchantTypeMenuEntity.setDataObject(mProdTypePartBean.getAd());
            merchantTypeMenuEntity.setType(1);
            menuItems.add(merchantTypeMenuEntity);
        }
        // 一级分类
        if (mProdTypePartBean.getParent() != null && mProdTypePartBean.getParent().size() > 0) {
            if (mAppcation.getHomeResult() != null) {
                // Stores the same list object, so a later hasCategoryType call reads it without a
                // request.
                mAppcation.getHomeResult().setProdTypeEntityList(mProdTypePartBean.getParent());
            }
            requestMode = 0;
            categories.clear();
            categories.addAll(mProdTypePartBean.getParent());
            for (int i = 0; i < mProdTypePartBean.getParent().size(); i++) {
                if (mProdTypePartBean.getParent().get(i).getId() == 0) {
                    // Indices line up because categories was just filled from this list in the
                    // same order.
                    categories.remove(i);
                    break;
                }
            }
            // When nothing was preselected, the first received category becomes the current one.
            // This happens after the id-0 entry is removed.
            if (parentTypeId == 0 && categories.size() > 0) {
                parentTypeId = categories.get(0).getId();
            }
            // If no id matches, the selection and the left list's position stay as they were.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId() == parentTypeId) {
                    curMenuPosition = i;
                    upAndDownTips();
                    categoryAdapter.setSelectedPosition(i);
                    Logger.logError("========初始化左侧列表=======1===curMenuPosition=" + curMenuPosition + " mVisibleItemCount = " + visibleItemCount + " (curMenuPosition + (mVisibleItemCount / 2)) = " + (curMenuPosition + (visibleItemCount / 2)));
                    binding.lvMenu.smoothScrollToPosition(curMenuPosition + visibleItemCount - 3);
                    break;
                }
            }
            categoryAdapter.notifyDataSetChanged();
        }
        //二级分类
        int scrollPositoins = 0;
        if (mProdTypePartBean.getSub() != null) {
            MerchantTypeMenuEntity merchantTypeMenuEntity = null;
            for (int i = 0; i < mProdTypePartBean.getSub().size(); i++) {
                if (mProdTypePartBean.getSub().get(i).getId() != 0) {
                    merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                    merchantTypeMenuEntity.setDataObject(mProdTypePartBean.getSub().get(i));
                    if (mProdTypePartBean.getSub().get(i).getId() == typeId) {
                        merchantTypeMenuEntity.setSelected(true);
                        scrollPositoins = menuItems.size();
                    } else {
                        merchantTypeMenuEntity.setSelected(false);
                    }
                    menuItems.add(merchantTypeMenuEntity);
                }
            }

            // Caches under the current parentTypeId, which may just have been defaulted to the
            // first category above.
            saveCagetoryToHomeResult(mProdTypePartBean);
            if (menuItems.size() > 0) {
                binding.loadDataView.hideAll();
            } else {
                binding.loadDataView.showNoData();
            }

        } else {
            binding.loadDataView.showNoData();
        }
        gridAdapter.notifyDataSetChanged();
        // Brings the selected second-level entry into view, or the top when none matched.
        binding.recyclerviewContent.smoothScrollToPosition(scrollPositoins);


    }

    /**
     * Stores the part under parentTypeId as it is at call time, not under an id taken from the
     * bean; when the home result is null nothing is stored, so the next loadData for that category
     * requests again.
     */
    public final void saveCagetoryToHomeResult(ProdTypePartBean prodTypePartBean) {
        if (mAppcation.getHomeResult() != null) {
            mAppcation.getStateCache().put(parentTypeId, prodTypePartBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only request code 4136 is handled and all others are ignored; the initial loading view is
     * hidden in each of its branches. errCode "500" passes the bean to setData, "-1" shows the
     * failure view with a network-error toast, and any other code shows the failure view with a
     * toast built from errMsg.
     */
    @Override
    public void dispatchNetResponse(String errCode, int requestCode, String errMsg, Object retData) {
        if (requestCode == 4136) {
            binding.initLoadingView.hideAll();
            if ("500".equals(errCode)) {
                // instanceof is false for null, so a null reply is skipped here.
                if (retData != null && retData instanceof ProdTypePartBean) {
                    setData((ProdTypePartBean) retData);
                }
            } else if ("-1".equals(errCode)) {
                binding.loadDataView.showFailure();
                ToastUtil.showShort(mActivity, Messages.networkError());
            } else {
                binding.loadDataView.showFailure();
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errMsg);
            }
        }
    }

    /**
     * When no category is chosen yet, the first loaded one is used; the request then goes out with
     * the current mode and parentTypeId, and the last argument is always 0.
     */
    public final void getEbShopCategories() {
        if (parentTypeId == 0) {
            if (categories != null && categories.size() > 0) {
                parentTypeId = categories.get(0).getId();
            }
        }
        if (requestMode == 0) {
            // In mode 0 the inner loading view is shown; in mode 1 the initial loading view shown
            // by initView covers the wait.
            binding.loadDataView.showLoading();
        }
        FindRequestHelper.getProdTypePart(EbShopCategoryFragment.this, requestMode, parentTypeId, 0);
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created first because initTitleBar and initView both dereference it.
        binding = CommodityTypeMode2Binding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        initTitleBar();
        initView();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // gridAdapter is created in initView, so these calls rely on inflaterView having run
        // before the fragment resumes.
        gridAdapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        gridAdapter.startTimer();
    }


    /**
     * 回弹监听，上下拉切换左侧分类
     */
    public final class BounceListener implements OnBounceDistanceChangeListener {

        /**
         * Direction code 4 moves the selection one entry back and code 3 one entry forward, each
         * only if that entry exists; a single category hides both tips instead. The parameter
         * shadows the field, which is therefore reached through the outer instance. In every case
         * the layout is animated back to a translation of 0.
         */
        @Override
        public void onFingerUp(float overScrollDistance, int scrollDirection, long duration) {
            if (EbShopCategoryFragment.this.categories != null && EbShopCategoryFragment.this.categories.size() > 0) {
                if (categories.size() == 1) {
                    binding.tvNextTips.setVisibility(View.GONE);
                    binding.tvPreTips.setVisibility(View.GONE);
                } else if (scrollDirection == 4 && curMenuPosition > 0) {
                    // A pull past either end is ignored, so the index stays in range.
                    curMenuPosition--;
                    upAndDownTips();
                    if (EbShopCategoryFragment.this.categories != null && EbShopCategoryFragment.this.categories.size() > 0 && curMenuPosition >= 0 && curMenuPosition < EbShopCategoryFragment.this.categories.size()) {
                        categoryAdapter.setSelectedPosition(curMenuPosition);
                        Logger.logError("==========滚动======下拉===============scorllDirection=" + EbShopCategoryFragment.this.scrollDirection);
                        // The offset follows the left list's last settled direction; e.g.
                        // curMenuPosition 10 with visibleItemCount 14 targets 3 in case 0 and 17
                        // in case 1.
                        switch (EbShopCategoryFragment.this.scrollDirection) {
                            case 0:
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition - (visibleItemCount / 2));
                                break;
                            case 1:
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition + (visibleItemCount / 2));

                                break;
                            case 2:
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition - (visibleItemCount / 2));
                                break;
                        }


                        // Re-enabled so the next drag on the left list records a fresh start
                        // position.
                        autoSelectEnabled = true;
                        parentTypeId = categories.get(curMenuPosition).getId();
                        loadData();
                        // Landing on the first entry sets intercept-scroll-up, the same as tapping
                        // it.
                        if (curMenuPosition == 0) {
                            binding.shopmenuItemLayout.setInterceptScrollUp(true);
                        }
                    }


                } else if (scrollDirection == 3 && curMenuPosition < categories.size() - 1) {
                    // Stepping forward always leaves the first entry, so the intercept is cleared
                    // before the index changes.
                    binding.shopmenuItemLayout.setInterceptScrollUp(false);
                    curMenuPosition++;
                    upAndDownTips();
                    if (EbShopCategoryFragment.this.categories != null && EbShopCategoryFragment.this.categories.size() > 0 && curMenuPosition >= 0 && curMenuPosition < EbShopCategoryFragment.this.categories.size()) {
                        categoryAdapter.setSelectedPosition(curMenuPosition);
                        Logger.logError("==========滚动======上拉===============scorllDirection=" + EbShopCategoryFragment.this.scrollDirection);
                        switch (EbShopCategoryFragment.this.scrollDirection) {
                            case 0:
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition + (visibleItemCount / 2));
                                break;
                            case 1:
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition + (visibleItemCount / 2));
                                break;
                            case 2:
                                binding.lvMenu.smoothScrollToPosition(curMenuPosition - (visibleItemCount / 2));
                                break;
                        }
                        autoSelectEnabled = true;
                        // Only a forward step resets the recorded direction to 0; a backward step
                        // keeps it.
                        EbShopCategoryFragment.this.scrollDirection = 0;
                        parentTypeId = categories.get(curMenuPosition).getId();
                        loadData();

                    }

                }
            }
            // Runs on every finger-up, even when the selection did not change.
            binding.shopmenuItemLayout.animate().translationY(0).setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator());

        }
    }

    /**
     * tvNextTips names the previous category and tvPreTips the next one: both are shown in the
     * middle, only tvPreTips at the first entry, only tvNextTips at the last, and neither when
     * there is a single category. An empty list changes nothing; e.g. with four categories at
     * index 3, only tvNextTips is shown, with the title of entry 2.
     */
    public final void upAndDownTips() {
        if (categories != null && categories.size() > 0) {
            if (categories.size() == 1) {
                binding.tvNextTips.setVisibility(View.GONE);
                binding.tvPreTips.setVisibility(View.GONE);
            } else {
                if (curMenuPosition > 0 && curMenuPosition <= categories.size() - 2) {
                    binding.tvNextTips.setVisibility(View.VISIBLE);
                    binding.tvPreTips.setVisibility(View.VISIBLE);
                    binding.tvNextTips.setText("下拉继续浏览 " + categories.get(curMenuPosition - 1).getTitle());
                    binding.tvPreTips.setText("上拉继续浏览 " + categories.get(curMenuPosition + 1).getTitle());
                } else if (curMenuPosition == 0) {
                    binding.tvNextTips.setVisibility(View.GONE);
                    binding.tvPreTips.setVisibility(View.VISIBLE);
                    binding.tvPreTips.setText("上拉继续浏览 " + categories.get(curMenuPosition + 1).getTitle());
                } else if (curMenuPosition == categories.size() - 1) {
                    binding.tvNextTips.setVisibility(View.VISIBLE);
                    binding.tvPreTips.setVisibility(View.GONE);
                    binding.tvNextTips.setText("下拉继续浏览 " + categories.get(curMenuPosition - 1).getTitle());
                }
            }
        }

    }


}

/*
 * Shows a paged, sortable product list. It either renders a list bean passed in the arguments or
 * requests pages through RebateRequestHelper, and dispatchNetResponse feeds each result into
 * populateList, which rebuilds or extends the ProductIndexEntity rows that ProductIndexAdapter
 * draws. Paging state lives in page, which populateList advances only after a full page. Sort
 * state lives in sortType, which the header tabs cycle and updateSortUi mirrors to both the header
 * and the adapter. While the fragment is not visible, loading waits: initWidget sets pendingLoad,
 * and setUserVisibleHint sends the request once the view exists and the user sees it. The
 * adapter's timers follow resume, pause and hidden state.
 */
package app.rebate.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.RebateOrderListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddAdThemeBean;
import com.talsara.wodeshaoyang.data.rebate.PddGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.PddProdListBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.PddSecondaryListBinding2;
import app.rebate.adapter.ProductIndexAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多多商城 商品列表分类及列表实现
 */

public class PddGoodsFragment2 extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static String typeKey = "KEY_TYPE";
    public static String listKey = "KEY_LIST";
    /**
     * Created in initWidget, so onResume, onPause and onHiddenChanged rely on initWidget having
     * run first.
     */
    public ProductIndexAdapter adapter;
    /**
     * Holds ProductIndexEntity rows and is shared with the adapter by reference, so changes made
     * here appear after notifyAdapterDataChanged.
     */
    public List productList;
    /**
     * Zero-based page sent with each request. Refresh, sort changes and the deferred first load
     * reset it to 0, and only populateList increments it.
     */
    public int page;
    public String type;
    /**
     * The latest result. When it comes from the arguments, initWidget renders it without any
     * network request.
     */
    public PddProdListBean listBean;


    // 上滑距离
    public int scrollY = 0;
    // 下滑距离上限为1.5屏幕
    public int scrollThreshold = 0;
    /**
     * Row index of the first TakeAwayMerchantScreen entry. It starts at 0 and keeps its old value
     * when no such row exists; it drives header visibility and the row refreshed on a sort change.
     */
    public int takeAwayIndex;

    // 每个控件正常状态下的颜色（normalColor）和他选中时的颜色(selectedColor)
    public int normalColor;
    public int selectedColor;
    //向下的箭头
    public Drawable arrowDown;
    //向上的箭头
    public Drawable arrowUp;
    //无三角
    public Drawable arrowNone;
    // 标签选中状态 0-推荐，1-比例升，2-比例降，3-价格升，4-价格降，5-销量升，6-销量降
    public int sortType;
    // 排序标签是否被切换
    public boolean sortChanged;
    // 登录信息
    public LoginBean loginBean;
    /**
     * viewCreated guards setUserVisibleHint, which can run before inflaterView, so binding is
     * touched only after it exists.
     */
    public boolean viewCreated;           // 假如fragment view 创建了
    public boolean userVisible;            // Fragment对用户可见了
    public boolean pendingLoad;            // 需要加载标志
    /**
     * Mirrors onHiddenChanged so the lifecycle callbacks do not restart the adapter timer while
     * hidden.
     */
    public boolean hidden;
    public PddSecondaryListBinding2 binding;

    /**
     * 拼多多商城的的item list
     *
     */
    public static PddGoodsFragment2 newInstance(String type, PddProdListBean listBean) {
        // The bean goes in as Serializable, so initData gets it back with getSerializable and a
        // cast.
        PddGoodsFragment2 fragment = new PddGoodsFragment2();
        Bundle args = new Bundle();
        args.putString(typeKey, type);
        args.putSerializable(listKey, listBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String responseType, int taskId, String resultInfo, Object object) {
        // Only task 606211 is handled. Each outcome first ends the progress dialog and the
        // load-more spinner and hides the load view, and only then chooses a state to show.
        switch (taskId) {
            case 606211:
                cancelProgressDialog();
                binding.autoRefreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                // In the "500" branch a PddProdListBean object is rendered. Any other object shows
                // the empty state on the first page and leaves the list untouched on later pages.
                if ("500".equals(responseType)) {
                    if (null != object && object instanceof PddProdListBean) {
                        listBean = (PddProdListBean) object;
                        populateList(listBean);
                    } else if (page == 0) {
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(responseType)) {
                    // The "-1" branch toasts on every page, but switches to the full-page failure
                    // view only when page is 0.
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (page == 0) {
                        binding.loadDataView.showFailure();
                    }
                } else {
                    // On page 0 the list is empty or being replaced, so full-page states are used.
                    // On later pages the rows already loaded stay, with a toast and a load-failed
                    // footer.
                    if (page == 0) {
                        if (object != null) {
                            binding.loadDataView.showNoDataMsg(object.toString());
                        } else {
                            binding.loadDataView.showNoData();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), resultInfo);
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewCreated becomes true here and false in onDestroyView.
        binding = PddSecondaryListBinding2.inflate(inflater, container, false);
        RelativeLayout rootView = binding.getRoot();
        viewCreated = true;
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        normalColor = mContext.getColor(R.color.gray_4a);
        selectedColor = mContext.getColor(R.color.privotec_btn_txtcolor);
        //one_shopping_main_down
        arrowDown = mContext.getDrawable(R.mipmap.one_shopping_main_down);
        // Each arrow is scaled to a 10 dp height with its aspect ratio kept. For example, 30 px
        // height and a 24×36 drawable give width 30*24/36 = 20.
        int size = NavigationBarUtils.dpToPx(mContext, 10.0F);
        int width = size * arrowDown.getMinimumWidth() / arrowDown.getMinimumHeight();
        arrowDown.setBounds(0, 0, width, size);
        arrowUp = mContext.getDrawable(R.mipmap.one_shopping_main_up);
        width = size * arrowUp.getMinimumWidth() / arrowUp.getMinimumHeight();
        arrowUp.setBounds(0, 0, width, size);
        arrowNone = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
        width = size * arrowNone.getMinimumWidth() / arrowNone.getMinimumHeight();
        arrowNone.setBounds(0, 0, width, size);
        // Login state is read once here and not refreshed later.
        loginBean = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            listBean = (PddProdListBean) getArguments().getSerializable(listKey);
            type = getArguments().getString(typeKey);
        }

        // 下滑距离上限为1.5屏幕
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        productList = new ArrayList<>();
        page = 0;
    }

    /**
     * 拼多多数据请求
     */
    private void requestGoods() {
        // The request carries the current sortType, type and page, and its result comes back
        // through dispatchNetResponse.
        RebateRequestHelper.getPddGoodsList(this, sortType, type, page);
    }

    //刷新数据
    private void reloadGoods() {
        // Called by the sort tabs. The dialog is closed in dispatchNetResponse, and page 0 makes
        // the result replace the list.
        showProgressDialog();
        page = 0;
        requestGoods();
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        binding.pddHead.pddRecommendTv.setTextColor(selectedColor);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // page is not reset here, so the request asks for the page that populateList last
                // advanced to.
                sortChanged = false;
                requestGoods();
            }

            @Override
            public void onRefresh() {
                // Resetting page makes populateList clear the list before adding the fresh rows.
                page = 0;
                sortChanged = false;
                requestGoods();
            }
        });
        adapter = new ProductIndexAdapter(mContext, productList, getChildFragmentManager(), normalColor, selectedColor, arrowDown, arrowUp, arrowNone);
        binding.autoRefreshLayout.setAdapter(adapter);
        setupListeners();
        // Must come after the adapter is created, because updateSortUi calls adapter.setSortType.
        updateSortUi();
        // page is still 0 here, so the passed bean replaces the list. With 10 or more goods, page
        // advances and the first load-more asks for page 1.
        if (listBean != null) {
            binding.loadDataView.showLoading();
            populateList(listBean);
            binding.loadDataView.hideAll();
        } else if (getUserVisibleHint() || userVisible) {
            binding.loadDataView.showLoading();
            requestGoods();
            pendingLoad = false;
        } else {

            // 标记需要加载
            pendingLoad = true;
        }
        // A retry after failure asks again for the current page and sort.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                requestGoods();
            }
        });
        binding.myOrder.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.pddHead.pddRecommendLayout.setOnClickListener(this);
        binding.pddHead.pddProportionLayout.setOnClickListener(this);
        binding.pddHead.pddPriceLevelLayout.setOnClickListener(this);
        binding.pddHead.pddSaleNumLayout.setOnClickListener(this);
    }

    private void populateList(PddProdListBean pddProdListBean) {
        // A null bean changes nothing, not even the footer state.
        if (pddProdListBean == null) return;

        int listsSize;

        // Page 0 clears the old rows first; any other page appends after them.
        if (page == 0) {
            productList.clear();
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }
        //拼多多广告位
        ArrayList<PddAdThemeBean> ad_themes = pddProdListBean.adTheme;
        // The whole ad list becomes one Ad row. Each page that carries ads appends such a row, not
        // only the first page.
        if (ad_themes != null && ad_themes.size() > 0) {
            ProductIndexEntity postEntity = new ProductIndexEntity();
            postEntity.setIndex_type(ProductModeType.Ad.getCode());
            postEntity.setDataObject(pddProdListBean.adTheme);
            productList.add(postEntity);
        }
        //拼多多商品列表
        List<PddGoodsBean> pddgoodLists = pddProdListBean.goods;
        if (pddgoodLists != null && pddgoodLists.size() > 0) {
            listsSize = pddgoodLists.size();
            for (int i = 0; i < listsSize; i++) {
                PddGoodsBean pddGoodsBean = pddgoodLists.get(i);
                // Entries with no goodsId are dropped, but they still count toward the page-size
                // check below.
                if (pddGoodsBean == null || TextTimeUtils.isEmptyOrNull(pddGoodsBean.goodsId)) {
                    continue;
                }
                ProductIndexEntity postEntity = new ProductIndexEntity();
                postEntity.setDataObject(pddGoodsBean);
                postEntity.setIndex_type(ProductModeType.ProductList.getCode());
                productList.add(postEntity);
            }
        }

        // 不足10条时没有更多数据
        if (pddgoodLists != null && pddgoodLists.size() >= 10) {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        binding.autoRefreshLayout.notifyAdapterDataChanged();

        // Rescanned after every update because appending or clearing can move the row.
        for (int i = 0; i < productList.size(); i++) {
            if (((ProductIndexEntity) productList.get(i)).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.getCode()) {
                takeAwayIndex = i;
                break;
            }
        }
    }

    private void setupListeners() {
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {}

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // scrollY builds up from each dy and is reset only by the back-to-top button.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // The first child's tag is read as an int row index. An untagged child gives -1,
                // which is below any index, so the header is hidden.
                View firstView = view.getLayoutManager().getChildAt(0);
                int oneTag = -1;
                if (firstView.getTag() != null) {
                    oneTag = (int) firstView.getTag();
                }
                // The sticky sort header shows only once the first visible row is at or past
                // takeAwayIndex.
                if (oneTag < takeAwayIndex) {
                    binding.pddHead.pddHeadLl.setVisibility(View.GONE);
                } else {
                    binding.pddHead.pddHeadLl.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setClickListener(new ProductIndexAdapter.ClickListener() {
            @Override
            public void onFilterClick(int filterIndex, int scrollIndex) {
                // Scrolls the tapped filter row to the top and shows the header, then clicks the
                // matching header tab so the same sort logic as onClick runs.
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(scrollIndex, 0);
                binding.pddHead.pddHeadLl.setVisibility(View.VISIBLE);
                // The 100 ms delay runs after the scroll. filterIndex 0 maps to recommend, 1 to
                // proportion and 3 to price; any other value maps to sales.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (filterIndex == 0) {
                            binding.pddHead.pddRecommendLayout.performClick();
                        } else if (1 == filterIndex) {
                            binding.pddHead.pddProportionLayout.performClick();
                        } else if (3 == filterIndex) {
                            binding.pddHead.pddPriceLevelLayout.performClick();
                        } else {
                            binding.pddHead.pddSaleNumLayout.performClick();
                        }
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_order) {              // 我的订单
            // 跳转我的订单界面
            ActivityLauncher.startActivityClearTop(mContext, RebateOrderListActivity.class);
        } else if (id == R.id.mean_up) {        // 回到顶部
            // Resetting scrollY keeps the button hidden until the user scrolls past the threshold
            // again.
            binding.autoRefreshLayout.scrollToPositionAt(0);
            scrollY = 0;
            binding.meanUp.setVisibility(View.GONE);
        }  else if (id == R.id.pdd_recommend_layout) {
            sortChanged = true;
            sortType = 0;
            updateSortUi();
            reloadGoods();
        } else if (id == R.id.pdd_proportion_layout) {
            sortChanged = true;
            // The first tap sets 2 (descending); the next sets 1, then 2 again, and so on.
            if (sortType != 2) {
                sortType = 2;
            } else {
                sortType = 1;
            }
            updateSortUi();
            reloadGoods();
        } else if (id == R.id.pdd_price_level_layout) {
            sortChanged = true;
            // The price tab starts at 3 (ascending) and then alternates with 4.
            if (sortType != 3) {
                sortType = 3;
            } else {
                sortType = 4;
            }
            updateSortUi();
            reloadGoods();
        } else if (id == R.id.pdd_sale_num_layout) {
            sortChanged = true;
            // The sales tab starts at 6 (descending) and then alternates with 5.
            if (sortType != 6) {
                sortType = 6;
            } else {
                sortType = 5;
            }
            updateSortUi();
            reloadGoods();
        }
    }

    private void updateSortUi() {
        // Every tab is reset to the normal color with no arrow, then the case below highlights
        // one. A sortType outside 0..6 leaves all tabs normal.
        binding.pddHead.pddRecommendTv.setTextColor(normalColor);
        binding.pddHead.pddProportionTv.setTextColor(normalColor);
        binding.pddHead.pddProportionTv.setCompoundDrawables(null, null, arrowNone, null);
        binding.pddHead.pddPriceLevelTv.setTextColor(normalColor);
        binding.pddHead.pddPriceLevelTv.setCompoundDrawables(null, null, arrowNone, null);
        binding.pddHead.pddSaleNumTv.setTextColor(normalColor);
        binding.pddHead.pddSaleNumTv.setCompoundDrawables(null, null, arrowNone, null);
        switch (sortType) {
            case 0:
                binding.pddHead.pddRecommendTv.setTextColor(selectedColor);
                break;
            case 1:
                binding.pddHead.pddProportionTv.setTextColor(selectedColor);
                binding.pddHead.pddProportionTv.setCompoundDrawables(null, null, arrowUp, null);
                break;
            case 2:
                binding.pddHead.pddProportionTv.setTextColor(selectedColor);
                binding.pddHead.pddProportionTv.setCompoundDrawables(null, null, arrowDown, null);
                break;
            case 3:
                binding.pddHead.pddPriceLevelTv.setTextColor(selectedColor);
                binding.pddHead.pddPriceLevelTv.setCompoundDrawables(null, null, arrowUp, null);
                break;
            case 4:
                binding.pddHead.pddPriceLevelTv.setTextColor(selectedColor);
                binding.pddHead.pddPriceLevelTv.setCompoundDrawables(null, null, arrowDown, null);
                break;
            case 5:
                binding.pddHead.pddSaleNumTv.setTextColor(selectedColor);
                binding.pddHead.pddSaleNumTv.setCompoundDrawables(null, null, arrowUp, null);
                break;
            case 6:
                binding.pddHead.pddSaleNumTv.setTextColor(selectedColor);
                binding.pddHead.pddSaleNumTv.setCompoundDrawables(null, null, arrowDown, null);
                break;
        }
        // The adapter row at takeAwayIndex is redrawn so its in-list filter bar matches the
        // header.
        adapter.setSortType(sortType);
        binding.autoRefreshLayout.notifyItemChangedAt(takeAwayIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment keeps its timer stopped across resume and pause.
        if (!hidden) {
            adapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hidden) {
            adapter.stopTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the timer toggle so that onResume and onPause see the new state.
        this.hidden = hidden;
        if (hidden) {
            adapter.stopTimer();
        } else {
            adapter.startTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Both flags are needed so the deferred first load runs once, and only when binding
            // exists.
            if (pendingLoad && viewCreated) {
                pendingLoad = false;
                page = 0;
                binding.loadDataView.showLoading();
                requestGoods();
            }
        }
    }
}

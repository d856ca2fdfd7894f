/*
 * Shows a paged, sortable goods list whose rows (ads, subcategories, a merchant-filter row and
 * products) live in one list that the adapter renders. Data comes either from a bean passed in the
 * arguments or from RebateRequestHelper, whose reply reaches dispatchNetResponse and is turned
 * into rows by showGoods. The field page drives both the request and whether showGoods clears the
 * list, and it advances only after ten or more goods. Sort changes come from the floating header,
 * or from in-list filter taps forwarded to it, and reload from page 0. Without passed-in data, the
 * first request waits until the fragment is visible.
 */
package app.rebate.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.RebateOrderListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.PddProdListBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.rebate.adapter.ProductIndexAdapter;
import app.binding.PddListFragmentBinding;
import app.dialog.WithdrawRuleDialog;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class PddGoodsFragment extends BaseFragment {

    public LoginBean loginBean;
    public PddListFragmentBinding binding;
    public ProductIndexAdapter adapter;
    /**
     * Row entities shared by reference with the adapter; showGoods changes the list in place and
     * then notifies the layout.
     */
    public List items;
    /**
     * Next page index to request; set to 0 before any fresh load and incremented in showGoods only
     * when a reply held ten or more goods.
     */
    public int page;
    public PddProdListBean goodsBean;
    /**
     * Running total of scroll dy since the last jump to the top; the back-to-top button shows once
     * it passes scrollThreshold.
     */
    public int scrollY = 0;
    public int scrollThreshold = 0;
    /**
     * Index of the merchant-filter row in items, recomputed at the end of showGoods; the floating
     * header is hidden while the first visible row is above it.
     */
    public int merchantScreenPos;
    /**
     * Set by a header tap so the next page-0 result jumps back to the filter row; refresh and
     * load-more clear it.
     */
    public boolean sortChanged;
    // 0-recommend, 1/2-proportion asc/desc, 3/4-price level asc/desc, 5/6-sales asc/desc
    public int sortType;
    /**
     * Read from the arguments; "0" means no merchant-filter row is added and the floating header
     * stays hidden.
     */
    public String merchantType;
    public int colorNormal;
    public int colorSelected;
    public Drawable arrowDown;
    public Drawable arrowUp;
    public Drawable arrowNone;
    /**
     * Set when the view was built while not visible and no data was passed in, so the first
     * request waits for setUserVisibleHint.
     */
    public boolean pendingLoad;
    public boolean viewCreated;
    public boolean userVisible;
    /**
     * Kept from onHiddenChanged so that onPause and onResume leave the adapter timer alone while
     * the fragment is hidden.
     */
    public boolean hidden;//判断是否可见

    public static String KEY_TYPE = "KEY_TYPE";
    public static String KEY_LIST = "KEY_LIST";

    /**
     * Passes the merchant type and an optional preloaded goods bean through the arguments;
     * initData reads both back, and a non-null bean is rendered without a first request.
     */
    public static PddGoodsFragment newInstance(String type, PddProdListBean goodsBean) {
        PddGoodsFragment fragment = new PddGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putSerializable(KEY_LIST, goodsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the current page with the current sort and merchant type; dispatchNetResponse
     * handles the reply.
     */
    private void loadGoods() {
        RebateRequestHelper.getPddGoodsList(this, sortType, merchantType, page);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a later setUserVisibleHint does not start a load against views that are gone.
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // The adapter timer runs only while the fragment is shown; onPause and onResume toggle it
        // too, but only when not hidden.
        if (hidden) {
            adapter.stopTimer();
        } else {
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
    public void onResume() {
        super.onResume();
        if (!hidden) {
            adapter.startTimer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        userVisible = visible;
        // Deferred first load: runs only if initWidget marked it pending and the view still
        // exists, and clears the flag so it happens once.
        if (visible && pendingLoad && viewCreated) {
            pendingLoad = false;
            page = 0;
            binding.loadDataView.showLoading();
            loadGoods();
        }
    }

    private void showGoods(PddProdListBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        // A first page replaces all rows while later pages append, and the adapter is told which
        // case applies.
        if (page == 0) {
            items.clear();
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }
        // 广告
        if (goodsBean.adTheme != null && goodsBean.adTheme.size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.Ad.getCode());
            entity.setDataObject(goodsBean.adTheme);
            items.add(entity);
        }
        // 二级分类
        if (page == 0) {
            if (goodsBean.catSecond != null && goodsBean.catSecond.size() > 0) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(ProductModeType.ShortCut.getCode());
                entity.setDataObject(goodsBean.catSecond);
                items.add(entity);
            }
            // 商家
            if (!"0".equals(merchantType)) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(ProductModeType.TakeAwayMerchantScreen.getCode());
                items.add(entity);
                // After a sort change the list jumps to the filter row, using the position
                // recorded by the previous showGoods, since merchantScreenPos is recomputed only
                // below.
                if (sortChanged) {
                    binding.refreshLayout.scrollToPositionAt(merchantScreenPos);
                }
            }
        }
        if (goodsBean.goods != null && goodsBean.goods.size() > 0) {
            for (PddGoodsBean bean : goodsBean.goods) {
                // Goods with a null bean or an empty goodsId are skipped, so fewer rows than goods
                // can be added.
                if (bean != null && !TextTimeUtils.isEmptyOrNull(bean.goodsId)) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setDataObject(bean);
                    entity.setIndex_type(ProductModeType.ProductList.getCode());
                    items.add(entity);
                }
            }
        }
        // Ten goods count as a full page: 10 goods move page from 0 to 1 and allow load-more,
        // while 7 goods or a null list show the end-of-data footer and leave page unchanged.
        if (goodsBean.goods != null && goodsBean.goods.size() >= 10) {
            page++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
        // Finds the filter row: with an ad row and a subcategory row before it, merchantScreenPos
        // becomes 2. If no filter row is present, the old value stays.
        for (int i = 0; i < items.size(); i++) {
            ProductIndexEntity entity = (ProductIndexEntity) items.get(i);
            if (entity.getIndex_type() == ProductModeType.TakeAwayMerchantScreen.getCode()) {
                merchantScreenPos = i;
                break;
            }
        }
        // With the position at 0, scrolling cannot pass the filter row, so the floating header is
        // shown at once whenever merchants apply.
        if (merchantScreenPos == 0 && !"0".equals(merchantType)) {
            binding.condition.pddHeadLl.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so scrollY grows with the distance from the
                // top.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                // The first child's tag is read as its adapter position; without a tag it stays
                // -1, which is below any merchantScreenPos and so hides the header.
                int firstVisiblePos = -1;
                if ((recyclerView.getLayoutManager().getChildAt(0)).getTag() != null) {
                    firstVisiblePos = (int) ((recyclerView.getLayoutManager().getChildAt(0)).getTag());
                }
                // The floating header stands in for the in-list filter row once that row has
                // scrolled above the first visible position.
                if (firstVisiblePos < merchantScreenPos) {
                    binding.condition.pddHeadLl.setVisibility(View.GONE);
                } else {
                    if (!"0".equals(merchantType)) {
                        binding.condition.pddHeadLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.refreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            public int downY;
            public int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN stores the start y and each ACTION_MOVE measures against it;
                // returning false leaves the event to the list.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int dy = moveY - downY;
                        // Used only when merchantScreenPos is 0, where scroll position does not
                        // decide the header: dragging the finger down hides it, dragging up shows
                        // it unless merchantType is "0".
                        if (merchantScreenPos == 0) {
                            if (dy > 0) {
                                binding.condition.pddHeadLl.setVisibility(View.GONE);
                            } else {
                                if (!"0".equals(merchantType)) {
                                    binding.condition.pddHeadLl.setVisibility(View.VISIBLE);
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
        adapter.setClickListener(new ProductIndexAdapter.ClickListener() {
            @Override
            public void onFilterClick(final int filterType, int pos) {
                // A filter tap inside the list scrolls its row to the top and reuses the header's
                // click handling, so both sets of controls change sortType the same way.
                binding.refreshLayout.scrollToPositionWithOffsetAt(pos, 0);
                if (!"0".equals(merchantType))
                    binding.condition.pddHeadLl.setVisibility(View.VISIBLE);
                // The header click is posted 100 ms after the scroll request; filterType 0 maps to
                // recommend, 1 to proportion, 3 to price level and any other value to sales.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (filterType == 0) {
                            binding.condition.pddRecommendLayout.performClick();
                        } else if (1 == filterType) {
                            binding.condition.pddProportionLayout.performClick();
                        } else if (3 == filterType) {
                            binding.condition.pddPriceLevelLayout.performClick();
                        } else {
                            binding.condition.pddSaleNumLayout.performClick();
                        }


                    }
                }, 100);

            }
        });
    }


    @Override
    public void dispatchNetResponse(String status, int requestTag, String msg, Object object) {
        // Only replies with this request tag are handled; each one dismisses the progress dialog,
        // the refresh spinner and the full-screen loading view before the status is checked.
        if (requestTag == 606211) {
            cancelProgressDialog();
            binding.refreshLayout.finishLoading();
            binding.loadDataView.hideAll();
            // Status "500" is the branch that renders data; a payload that is not a
            // PddProdListBean shows the empty view, but only on page 0.
            if ("500".equals(status)) {
                if (object != null && object instanceof PddProdListBean) {
                    goodsBean = (PddProdListBean) object;
                    showGoods(goodsBean);
                } else {
                    if (page == 0)
                        binding.loadDataView.showNoData();
                }
            } else if ("-1".equals(status)) {
                // Status "-1" toasts a network error, then shows the full-screen failure view
                // (whose retry reloads) on page 0 or the load-more failure footer on later pages.
                AppToast.showShort(mActivity, Messages.networkError());
                if (page == 0)
                    binding.loadDataView.showFailure();
                else
                    binding.refreshLayout.showLoadFailed();
            } else {
                // Any other status: page 0 shows the payload's text in the empty view when there
                // is one; later pages toast msg and show the load-more failure footer.
                if (page == 0) {
                    if (object != null)
                        binding.loadDataView.showNoDataMsg(object.toString());
                    else
                        binding.loadDataView.showNoData();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    binding.refreshLayout.showLoadFailed();
                }
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PddListFragmentBinding.inflate(inflater, container, false);
        // Marks that binding exists, which setUserVisibleHint checks before a deferred load.
        viewCreated = true;
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        colorNormal = mContext.getColor(R.color.gray_4a);
        colorSelected = mContext.getColor(R.color.privotec_btn_txtcolor);
        // 下拉翻转图标
        arrowDown = mContext.getDrawable(R.mipmap.one_shopping_main_down);
        // Each sort arrow is scaled to 10dp tall, keeping its aspect ratio in integer math: a
        // 40x20 image with h of 30px gets w = 40*30/20 = 60.
        int h = NavigationBarUtils.dpToPx(mContext, 10.0F);
        int w = arrowDown.getMinimumWidth() * h / arrowDown.getMinimumHeight();
        arrowDown.setBounds(0, 0, w, h);        // 上翻转图标
        arrowUp = mContext.getDrawable(R.mipmap.one_shopping_main_up);
        w = arrowUp.getMinimumWidth() * h / arrowUp.getMinimumHeight();
        arrowUp.setBounds(0, 0, w, h);        // 不翻转图标
        arrowNone = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
        w = arrowNone.getMinimumWidth() * h / arrowNone.getMinimumHeight();
        arrowNone.setBounds(0, 0, w, h);
        loginBean = BaseApplication.getInstance().getLoginBean();

        // Without arguments, goodsBean and merchantType stay null, and a null merchantType is
        // treated like any value other than "0".
        if (getArguments() != null) {
            goodsBean = (PddProdListBean) getArguments().getSerializable(KEY_LIST);
            merchantType = getArguments().getString(KEY_TYPE);
        }
        // One and a half screen heights: on a 1920px screen the back-to-top button appears after
        // 2880px of scrolling.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        items = new ArrayList();
        page = 0;
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        binding.condition.pddRecommendTv.setTextColor(colorSelected);
        binding.refreshLayout.setItemSpacing(0);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the page left by the last showGoods; refresh resets it to 0 so
                // the list is replaced.
                sortChanged = false;
                reloadGoods(PddGoodsFragment.this);
            }


            @Override
            public void onRefresh() {
                page = 0;
                sortChanged = false;
                reloadGoods(PddGoodsFragment.this);
            }
        });
        // The adapter gets items itself, so later changes to the list appear after a notify call.
        adapter = new ProductIndexAdapter(mContext, items, getChildFragmentManager(), colorNormal, colorSelected, arrowDown, arrowUp, arrowNone);
        binding.refreshLayout.setAdapter(adapter);
        setListeners();
        // Runs before any data arrives, so merchantScreenPos is still 0 and the adapter gets the
        // initial sortType 0.
        updateTabStyles();
        // Three start paths: render the passed bean directly, defer the request until visible, or
        // request page 0 now.
        if (goodsBean != null) {
            binding.loadDataView.showLoading();
            showGoods(goodsBean);
            binding.loadDataView.hideAll();
        } else if (!getUserVisibleHint() && !userVisible) {
            // Deferred only when both the framework visibility hint and the stored userVisible
            // flag are false.
            pendingLoad = true;
        } else {
            binding.loadDataView.showLoading();
            loadGoods();
            pendingLoad = false;
        }
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                reloadGoods(PddGoodsFragment.this);
            }
        });
        if ("0".equals(merchantType)) {
            binding.condition.pddHeadLl.setVisibility(View.GONE);
        }
        binding.myOrder.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.rebateDec.setOnClickListener(this);
        binding.condition.pddRecommendLayout.setOnClickListener(this);
        binding.condition.pddProportionLayout.setOnClickListener(this);
        binding.condition.pddPriceLevelLayout.setOnClickListener(this);
        binding.condition.pddSaleNumLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rebate_dec) {
            new WithdrawRuleDialog(mContext, null, 2).show();

        } else if (v.getId() == R.id.my_order) {
            // 我的订单
            RebateOrderListActivity.start(mContext, 2);
        } else if (v.getId() == R.id.mean_up) {
            // Resetting scrollY restarts the threshold count from the top.
            binding.refreshLayout.scrollToPositionAt(0);
            scrollY = 0;
            binding.meanUp.setVisibility(View.GONE);
        } else if (v.getId() == R.id.pdd_recommend_layout) {
            // Every sort tap sets sortChanged, restyles the header and reloads from page 0 behind
            // a progress dialog.
            sortChanged = true;
            sortType = 0;
            updateTabStyles();
            refreshGoods();
        } else if (v.getId() == R.id.pdd_proportion_layout) {
            sortChanged = true;
            // Repeated taps toggle direction: proportion goes to 2 first, then 1, then back to 2.
            // Price level starts at 3 and toggles with 4, and sales starts at 6 and toggles with
            // 5.
            if (sortType != 2) {
                sortType = 2;
            } else {
                sortType = 1;
            }
            updateTabStyles();
            refreshGoods();
        } else if (v.getId() == R.id.pdd_price_level_layout) {
            sortChanged = true;
            if (sortType != 3) {
                sortType = 3;
            } else {
                sortType = 4;
            }
            updateTabStyles();
            refreshGoods();
        } else if (v.getId() == R.id.pdd_sale_num_layout) {
            sortChanged = true;
            if (sortType != 6) {
                sortType = 6;
            } else {
                sortType = 5;
            }
            updateTabStyles();
            refreshGoods();
        }
    }

    private void refreshGoods() {
        showProgressDialog();
        page = 0;
        loadGoods();
    }

    /**
     * Resets all four tabs to the normal color and neutral arrow, then highlights the tab for
     * sortType, with an up arrow for 1, 3 and 5 and a down arrow for 2, 4 and 6. The adapter gets
     * the same sortType, and the row at merchantScreenPos is redrawn so the in-list filter copy
     * matches the header.
     */
    private void updateTabStyles() {
        binding.condition.pddRecommendTv.setTextColor(colorNormal);
        binding.condition.pddProportionTv.setTextColor(colorNormal);
        binding.condition.pddProportionTv.setCompoundDrawables(null, null, arrowNone, null);
        binding.condition.pddPriceLevelTv.setTextColor(colorNormal);
        binding.condition.pddPriceLevelTv.setCompoundDrawables(null, null, arrowNone, null);
        binding.condition.pddSaleNumTv.setTextColor(colorNormal);
        binding.condition.pddSaleNumTv.setCompoundDrawables(null, null, arrowNone, null);
        switch (sortType) {
            // 推荐
            case 0:
                binding.condition.pddRecommendTv.setTextColor(colorSelected);
                break;
            // 升序
            case 1:
                binding.condition.pddProportionTv.setTextColor(colorSelected);
                binding.condition.pddProportionTv.setCompoundDrawables(null, null, arrowUp, null);
                break;
            // 降序
            case 2:
                binding.condition.pddProportionTv.setTextColor(colorSelected);
                binding.condition.pddProportionTv.setCompoundDrawables(null, null, arrowDown, null);
                break;
            // 升序
            case 3:
                binding.condition.pddPriceLevelTv.setTextColor(colorSelected);
                binding.condition.pddPriceLevelTv.setCompoundDrawables(null, null, arrowUp, null);
                break;
            // 降序
            case 4:
                binding.condition.pddPriceLevelTv.setTextColor(colorSelected);
                binding.condition.pddPriceLevelTv.setCompoundDrawables(null, null, arrowDown, null);
                break;
            // 升序
            case 5:
                binding.condition.pddSaleNumTv.setTextColor(colorSelected);
                binding.condition.pddSaleNumTv.setCompoundDrawables(null, null, arrowUp, null);
                break;
            // 降序
            case 6:
                binding.condition.pddSaleNumTv.setTextColor(colorSelected);
                binding.condition.pddSaleNumTv.setCompoundDrawables(null, null, arrowDown, null);
                break;
        }
        adapter.setSortType(sortType);
        binding.refreshLayout.notifyItemChangedAt(merchantScreenPos);
    }

    /**
     * Static accessors that read or write fields of the given fragment; the setters return the
     * value they stored and addScrollY returns the new total.
     */
    public static void reloadGoods(PddGoodsFragment fragment) {
        fragment.loadGoods();
    }

    public static boolean setSortChanged(PddGoodsFragment fragment, boolean sortChanged) {
        fragment.sortChanged = sortChanged;
        return sortChanged;
    }

    public static int setPage(PddGoodsFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static PddListFragmentBinding getBinding(PddGoodsFragment fragment) {
        return fragment.binding;
    }

    public static int addScrollY(PddGoodsFragment fragment, int scrollY) {
        return fragment.scrollY += scrollY;
    }

    public static int getScrollY(PddGoodsFragment fragment) {
        return fragment.scrollY;
    }

    public static int getScrollThreshold(PddGoodsFragment fragment) {
        return fragment.scrollThreshold;
    }

    public static int getMerchantScreenPos(PddGoodsFragment fragment) {
        return fragment.merchantScreenPos;
    }

    public static String getMerchantType(PddGoodsFragment fragment) {
        return fragment.merchantType;
    }
}

/*
 * Shows a paged, sortable product list for one category. The list has an optional ad row, then a
 * sort-menu row, then one row per product, and a floating copy of the sort menu (pddHeadLl)
 * appears over it depending on scroll position. Goods come either from the beanList argument or
 * from SecondaryHelper.getEcommerceGoods. Replies pass through dispatchNetResponse into
 * appendGoods, which rebuilds or extends items, finds headerIndex and advances page. Sort taps set
 * sortType, restyle the tabs and reload from page 0. When no goods were passed in and the fragment
 * is not visible, the first request waits until setUserVisibleHint reports it visible and the view
 * exists. The share fields from the first successful reply are kept for getShareParams.
 */
package app.goods;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryEbGoodsBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryEbussBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.SecondaryEbusinessBinding;
import app.pelvolor.adapter.ProductIndexAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

public class SecondaryGoodsFragment extends BaseFragment {
    public SecondaryEbusinessBinding binding;
    /**
     * firstCatBean and typeId are sent unchanged with every goods request.
     */
    public String firstCatBean;
    public String typeId;
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImg;
    /**
     * Set by the first reply that carries a SecondaryEbussBean. After that, the share fields are
     * never overwritten.
     */
    public boolean shareLoaded;
    /**
     * userVisible, pendingLoad and viewCreated together gate the deferred first load.
     */
    public boolean userVisible;
    /**
     * pendingLoad is true when initWidget skipped the first fetch because the fragment was not
     * visible. setUserVisibleHint clears it when it makes that fetch.
     */
    public boolean pendingLoad;
    /**
     * viewCreated is true between inflaterView and onDestroyView, the only span in which binding
     * can be used from setUserVisibleHint.
     */
    public boolean viewCreated;
    public SecondaryEbussBean secondaryBean;
    public ArrayList ads;

    public LoginBean loginBean;
    /**
     * sortType takes a value from 0 to 6. 0 is recommended, 1 and 2 are price, 3 and 4 are sales,
     * and 5 and 6 are proportion. Odd values show the up arrow and even values the down arrow.
     */
    public int sortType;
    /**
     * Goods passed in as an argument. When non-empty they are shown at once with no request.
     */
    public ArrayList beanList;

    /**
     * headerIndex is the position of the sort-menu row in items. It is 1 when an ad row comes
     * first and 0 otherwise.
     */
    public int headerIndex;
    public int normalColor;
    public int selectedColor;
    public boolean scrollToHeader;
    public Drawable downArrow;
    public Drawable upArrow;
    public Drawable unselectedArrow;

    /**
     * The next page to request. At 0, the next reply replaces the whole list instead of extending
     * it.
     */
    public int page;
    public List items;
    public ProductIndexAdapter adapter;
    /**
     * totalScroll sums scroll deltas, and the back-to-top button and jumps to the header reset it.
     */
    public int totalScroll = 0;
    /**
     * Set to 1.5 screen heights in initData. On a 1920 px screen this is 2880, the total scroll
     * past which meanUpIv is shown.
     */
    public int scrollThreshold = 0;

    public static SecondaryGoodsFragment newInstance(String firstCatBean, String typeId, ArrayList beanList, ArrayList ads) {
        SecondaryGoodsFragment fragment = new SecondaryGoodsFragment();
        Bundle args = new Bundle();
        args.putString("firstCatBean", firstCatBean);
        args.putSerializable("beanList", beanList);
        args.putSerializable("ads", ads);
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SecondaryEbusinessBinding.inflate(inflater, container, false);
        AutoRefreshLayout rootView = binding.getRoot();
        viewCreated = true;
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        firstCatBean = getArguments().getString("firstCatBean");
        typeId = getArguments().getString("typeId");
        ads = (ArrayList) getArguments().getSerializable("ads");
        beanList = (ArrayList) getArguments().getSerializable("beanList");
        normalColor = getResources().getColor(R.color.gray_4a);
        selectedColor = getResources().getColor(R.color.privotec_btn_txtcolor);
        downArrow = mContext.getDrawable(R.mipmap.one_shopping_main_down);
        int height = NavigationBarUtils.dpToPx(mContext, 10.0F);
        // Scales each arrow to a 10dp height while keeping its aspect ratio. For a 40x20 drawable
        // and a 30 px height, 40 * 30 / 20 gives a width of 60. The multiplication comes before
        // the integer division, so little is lost to rounding.
        int iconWidth = downArrow.getMinimumWidth() * height / downArrow.getMinimumHeight();
        downArrow.setBounds(0, 0, iconWidth, height);
        upArrow = mContext.getDrawable(R.mipmap.one_shopping_main_up);
        iconWidth = upArrow.getMinimumWidth() * height / upArrow.getMinimumHeight();
        upArrow.setBounds(0, 0, iconWidth, height);
        unselectedArrow = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
        iconWidth = unselectedArrow.getMinimumWidth() * height / unselectedArrow.getMinimumHeight();
        unselectedArrow.setBounds(0, 0, iconWidth, height);

        // Read once. Its id goes with every request, so fetchGoods needs a logged-in bean here.
        loginBean = BaseApplication.getInstance().getLoginBean();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        items = new ArrayList();
        page = 0;
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        binding.pddLayout.pddRecommendTv.setTextColor(selectedColor);
        binding.refreshLayout.setItemSpacing(0);
        // Pull to refresh restarts at page 0, and load-more keeps the current page. Both clear
        // scrollToHeader so the reply does not jump the list.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                scrollToHeader = false;
                fetchGoods();
            }

            @Override
            public void onRefresh() {
                page = 0;
                scrollToHeader = false;
                fetchGoods();
            }
        });
        adapter = new ProductIndexAdapter(mContext, items,getChildFragmentManager(),normalColor,
                selectedColor,downArrow,upArrow,unselectedArrow);
        binding.refreshLayout.setAdapter(adapter);

        // setupListeners and updateSortTabs both use adapter, so they must run after it is created
        // just above.
        setupListeners();
        updateSortTabs();
        if (beanList == null || beanList.isEmpty()) {
            // With no goods passed in, the first fetch happens now only if the fragment is
            // visible. Otherwise pendingLoad defers it to setUserVisibleHint.
            if (getUserVisibleHint() || userVisible) {
                binding.loadDataView.showLoading();
                fetchGoods();
                pendingLoad = false;
            } else {
                pendingLoad = true;
            }
        } else {
            binding.loadDataView.showLoading();
            // Builds the list from the passed-in goods at page 0. page becomes 1 when any goods
            // exist, so the next load-more asks for page 1.
            appendGoods(beanList);
             binding.loadDataView.hideAll();
        }
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                fetchGoods();
            }
        });
        // The floating menu starts hidden, and the scroll and touch listeners decide when it
        // shows.
        binding.pddLayout.pddHeadLl.setVisibility(View.GONE);
        binding.meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the top and zeroes totalScroll so the threshold check starts over.
                binding.refreshLayout.scrollToPositionAt(0);
                totalScroll = 0;
                binding.meanUpIv.setVisibility(View.GONE);
            }
        });
        binding.pddLayout.pddRecommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sort tap sets scrollToHeader, so the reply scrolls the list to the
                // sort-menu row.
                scrollToHeader = true;
                sortType = 0;
                updateSortTabs();
                reload();
            }
        });
        binding.pddLayout.pddPriceLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToHeader = true;
                // Price toggles between down and up. Starting from 0, one tap gives 2, the next
                // gives 1, and the next gives 2 again.
                if (sortType != 2) {
                    sortType = 2;
                } else {
                    sortType = 1;
                }
                updateSortTabs();
                reload();
            }
        });
        binding.pddLayout.pddSaleNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToHeader = true;
                // Sales starts at 3, the up arrow, and toggles to 4 on the next tap.
                if (sortType != 3) {
                    sortType = 3;
                } else {
                    sortType = 4;
                }
                updateSortTabs();
                reload();
            }
        });
        binding.pddLayout.pddProportionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToHeader = true;
                // Proportion starts at 6, the down arrow, and toggles to 5 on the next tap.
                if (sortType != 6) {
                    sortType = 6;
                } else {
                    sortType = 5;
                }
                updateSortTabs();
                reload();
            }
        });
    }

    private void setupListeners() {
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling back up, so totalScroll tracks the net offset. The
                // button shows only while that offset is above scrollThreshold.
                totalScroll = totalScroll + dy;
                if (totalScroll > scrollThreshold) {
                    binding.meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpIv.setVisibility(View.GONE);
                }
                // Reads the Integer tag of the first attached child, with a missing tag counted as
                // -1. A tag below headerIndex hides the floating menu and any other value shows
                // it. For example, with headerIndex 1, tag 0 hides it and tag 1 shows it.
                Integer tag = (Integer) recyclerView.getLayoutManager().getChildAt(0).getTag();
                if (tag == null) {
                    tag = -1;
                }
                if (tag < headerIndex) {
                    binding.pddLayout.pddHeadLl.setVisibility(View.GONE);
                } else {
                    binding.pddLayout.pddHeadLl.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.refreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            public int downY;
            public int moveY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        int dy = moveY - downY;
                        // Only when there is no ad row: dragging down hides the floating menu and
                        // dragging up shows it.
                        if (headerIndex == 0) {
                            if (dy > 0) {
                                binding.pddLayout.pddHeadLl.setVisibility(View.GONE);
                            } else {
                                binding.pddLayout.pddHeadLl.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                // Returning false leaves the touch event unconsumed, so scrolling still works.
                return false;
            }
        });
        adapter.setClickListener(new ProductIndexAdapter.ItemActionListener() {
            @Override
            public void onActionClick(int type, int position) {
                // Scrolls the tapped row to the top, then clicks the matching floating tab 100 ms
                // later so that tab's toggle and reload logic runs. Type 0 is recommended, 1 is
                // price and 3 is sales. Any other type goes to proportion.
                binding.refreshLayout.scrollToPositionWithOffsetAt(position, 0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            binding.pddLayout.pddRecommendLayout.performClick();
                        } else if (1 == type) {
                            binding.pddLayout.pddPriceLevelLayout.performClick();
                        } else if (3 == type) {
                            binding.pddLayout.pddSaleNumLayout.performClick();
                        } else {
                            binding.pddLayout.pddProportionLayout.performClick();
                        }
                    }
                }, 100L);
            }
        });
    }

    private void updateSortTabs() {
        // Resets every tab to the normal color with the unselected arrow, then highlights only the
        // tab for sortType. A value outside 0 to 6 leaves all tabs unselected.
        binding.pddLayout.pddRecommendTv.setTextColor(normalColor);
        binding.pddLayout.pddPriceLevelTv.setTextColor(normalColor);
        binding.pddLayout.pddPriceLevelTv.setCompoundDrawables(null, null, unselectedArrow, null);
        binding.pddLayout.pddSaleNumTv.setTextColor(normalColor);
        binding.pddLayout.pddSaleNumTv.setCompoundDrawables(null, null, unselectedArrow, null);
        binding.pddLayout.pddProportionTv.setTextColor(normalColor);
        binding.pddLayout.pddProportionTv.setCompoundDrawables(null, null, unselectedArrow, null);
        switch (sortType) {
            case 0:
                binding.pddLayout.pddRecommendTv.setTextColor(selectedColor);
                break;
            case 1:
                binding.pddLayout.pddPriceLevelTv.setTextColor(selectedColor);
                binding.pddLayout.pddPriceLevelTv.setCompoundDrawables(null, null, upArrow, null);
                break;
            case 2:
                binding.pddLayout.pddPriceLevelTv.setTextColor(selectedColor);
                binding.pddLayout.pddPriceLevelTv.setCompoundDrawables(null, null, downArrow, null);
                break;
            case 3:
                binding.pddLayout.pddSaleNumTv.setTextColor(selectedColor);
                binding.pddLayout.pddSaleNumTv.setCompoundDrawables(null, null, upArrow, null);
                break;
            case 4:
                binding.pddLayout.pddSaleNumTv.setTextColor(selectedColor);
                binding.pddLayout.pddSaleNumTv.setCompoundDrawables(null, null, downArrow, null);
                break;
            case 5:
                binding.pddLayout.pddProportionTv.setTextColor(selectedColor);
                binding.pddLayout.pddProportionTv.setCompoundDrawables(null, null, upArrow, null);
                break;
            case 6:
                binding.pddLayout.pddProportionTv.setTextColor(selectedColor);
                binding.pddLayout.pddProportionTv.setCompoundDrawables(null, null, downArrow, null);
                break;
        }
        // Passes the same sortType to the adapter and refreshes the sort-menu row, so the in-list
        // menu matches the floating one.
        adapter.setSelectedIndex(sortType);
        binding.refreshLayout.notifyItemChangedAt(headerIndex);
    }

    private void reload() {
        // The progress dialog is dismissed in dispatchNetResponse whatever the outcome for tag
        // 610305.
        showProgressDialog();
        page = 0;
        fetchGoods();
    }

    private void fetchGoods() {
        // Uses the current sortType and page. The reply comes back to dispatchNetResponse under
        // tag 610305.
        SecondaryHelper.getEcommerceGoods(this, loginBean.id, firstCatBean, typeId, null, null, sortType, page);
    }

    private void appendGoods(ArrayList goods) {
        // Page 0 replaces the list, and any other page appends to it. The adapter is told which
        // case applies.
        if (page == 0) {
            items.clear();
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }
        // The ad row is added only on a rebuild and only when ads exist, so it is always at index
        // 0.
        if (page == 0 && ads != null && ads.size() > 0) {
            ProductIndexEntity adEntity = new ProductIndexEntity();
            adEntity.setIndex_type(ProductModeType.Ad.getCode());
            adEntity.setDataObject(ads);
            items.add(adEntity);
        }
        // The sort-menu row is added only on a rebuild that has goods. The floating menu is hidden
        // at that point.
        if (page == 0 && goods != null && goods.size() > 0) {
            ProductIndexEntity menuEntity = new ProductIndexEntity();
            menuEntity.setIndex_type(ProductModeType.TakeAwayMerchantScreen.getCode());
            items.add(menuEntity);
            if(items.size()>=1){
                binding.pddLayout.pddHeadLl.setVisibility(View.GONE);
            }else {
                binding.pddLayout.pddHeadLl.setVisibility(View.VISIBLE);
            }
        }
        if (goods != null && goods.size() > 0) {
            for (int i = 0; i < goods.size(); i++) {
                SecondaryEbGoodsBean secondaryGoodsBean = (SecondaryEbGoodsBean) goods.get(i);
                // Null goods are skipped. Every other entry is cast to SecondaryEbGoodsBean.
                if (secondaryGoodsBean != null) {
                    ProductIndexEntity goodsEntity = new ProductIndexEntity();
                    goodsEntity.setDataObject(secondaryGoodsBean);
                    goodsEntity.setIndex_type(ProductModeType.ProductList.getCode());
                    items.add(goodsEntity);
                }
            }
        }
        // Takes the first sort-menu row. If the rebuilt list has none, headerIndex keeps its
        // previous value.
        for (int i = 0; i < items.size(); i++) {
            ProductIndexEntity entity = (ProductIndexEntity) items.get(i);
            if (entity.getIndex_type() == ProductModeType.TakeAwayMerchantScreen.getCode()) {
                headerIndex = i;
                break;
            }
        }
        if (scrollToHeader) {
            binding.refreshLayout.scrollToPositionAt(headerIndex);
            totalScroll = 0;
            binding.meanUpIv.setVisibility(View.GONE);
        }
        // page advances only when goods arrived. For example, 20 goods on page 0 set page to 1. An
        // empty reply after that leaves page at 1 and shows the no-more-data footer.
        if (goods != null && goods.size() >= 1) {
            page = page + 1;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // The empty view is used only when nothing at all was loaded on the first page.
        if (items.size() <= 0 && page == 0) {
            binding.loadDataView.showNoData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String method, int functionTag, String msgText, Object bean) {
        if (functionTag == 610305) {
            // These three steps run for every outcome of this tag, so each branch only has to show
            // its own result.
            binding.refreshLayout.finishLoading();
            binding.loadDataView.hideAll();
            cancelProgressDialog();
            if ("500".equals(method)) {
                // A missing or wrong-typed bean counts as no data on the first page and as the end
                // of the list on later pages.
                if (bean == null || !(bean instanceof SecondaryEbussBean)) {
                    if(page == 0){
                        binding.loadDataView.showNoData();
                    }else {
                        binding.refreshLayout.showNoMoreData();
                    }
                    return;
                }
                secondaryBean = (SecondaryEbussBean) bean;
                if (!shareLoaded) {
                    shareUrl = secondaryBean.shareUrl;
                    shareTitle = secondaryBean.shareTitle;
                    shareContent = secondaryBean.shareContent;
                    shareImg = secondaryBean.shareImg;
                    shareLoaded = true;
                }
                // Ads are refreshed only on the first page, because appendGoods adds the ad row
                // only then.
                if (page == 0) {
                    ads = secondaryBean.ads;
                }
                appendGoods(secondaryBean.goods);
            } else if ("-1".equals(method)) {
                AppToast.showShort(mActivity, Messages.networkError());
                // Failures on page 0 take over the whole view, while later pages only mark the
                // load-more footer as failed.
                if(page == 0){
                    binding.loadDataView.showFailure();
                }else {
                    binding.refreshLayout.showLoadFailed();
                }
            } else {
                if(page == 0){
                    // On the first page the bean's text, if any, becomes the empty-state message.
                    // Later pages show a toast built from msgText instead.
                    if (bean != null) {
                        binding.loadDataView.showNoDataMsg(bean.toString());
                    }else {
                        binding.loadDataView.showNoData();
                    }

                }else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msgText);
                    binding.refreshLayout.showLoadFailed();
                }
            }
        }
    }

    public String[] getShareParams() {
        // The order is url, content, title, image. Every element stays null until the first
        // successful reply.
        String[] shareParams = new String[4];
        if (shareLoaded) {
            shareParams[0] = shareUrl;
            shareParams[1] = shareContent;
            shareParams[2] = shareTitle;
            shareParams[3] = shareImg;
        }
        return shareParams;
    }

    @Override
    public void onDestroyView() {
        // Cleared so setUserVisibleHint cannot use binding after the view is gone.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Runs the deferred first load once, and only when the view exists. This hint can arrive
        // before inflaterView has assigned binding.
        if (isVisibleToUser && pendingLoad && viewCreated) {
            pendingLoad = false;
            page = 0;
            binding.loadDataView.showLoading();
            fetchGoods();
        }
    }
}

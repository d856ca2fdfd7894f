/*
 * Shows a paged, sortable list of goods with a share action. The list mixes header rows (an
 * optional shortcut row and a sort row) with product rows, all held in goodsList, which the
 * adapter shares by reference. initData reads the arguments and prepares sort icons. initWidget
 * wires the listeners and either renders a passed-in cart or requests page 0, deferring that
 * request while the fragment is hidden. Network results come back through dispatchNetResponse,
 * which feeds handleCart. handleCart rebuilds or extends goodsList and advances pageIndex. Sort
 * changes, from the floating header or from the in-list sort row, reset pageIndex and reload.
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

import app.binding.TaobaoListFragmentBinding;
import app.callback.LoginCallback;
import app.dialog.AuthorizationDialog;
import app.rebate.adapter.ProductIndexAdapter2;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoShareActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TaobaoGoodsFragment extends BaseFragment {
    /**
     * Argument keys used by newInstance and read back in initData.
     */
    public static String TYPE_KEY = "KEY_TYPE";
    public static String LIST_KEY = "KEY_LIST";

    private TaobaoListFragmentBinding binding;

    /**
     * A cart from the arguments. When present, it is rendered directly in initWidget instead of
     * requesting the first page.
     */
    private TaoBaoCart cart;
    /**
     * Rows are ProductIndexEntity objects, in this order on page 0: an optional shortcut row, then
     * the sort row, then products. Later pages only append product rows.
     */
    private List goodsList;//所有的列表
    private ProductIndexAdapter2 adapter;

    /**
     * Page number sent with the next request. 0 means the list is rebuilt from scratch, and
     * handleCart increments it only after a non-empty page.
     */
    private int pageIndex;
    private String goodsType;

    /**
     * Running sum of scroll deltas. The back-to-top button appears once it passes scrollThreshold.
     */
    private int scrollOffset = 0;
    private int scrollThreshold = 0;


    /**
     * Index of the sort row in goodsList. Scroll handling compares the top visible row against it
     * to decide when to show the floating header.
     */
    private int takeAwayPosition;//筛选标题所在的position

    private LoginBean loginBean;

    /**
     * Set when initWidget runs while the fragment is hidden. setUserVisibleHint then performs the
     * first request when the fragment becomes visible.
     */
    private boolean pendingLoad;//如果没有初始化完，先设置此标记，等初始化完成再加载数据
    private boolean userVisible;//标记当前用户是否可见

    private boolean viewCreated;//标记view是否已经创建


    /**
     * Kept across the login callback and the link request, so the link response can attach its
     * result and open sharing for the same goods.
     */
    private TaobaoGoodsBean selectedGoods;//选择分享的商品


    /**
     * The cart is optional. When null, the fragment fetches its own first page.
     */
    public static TaobaoGoodsFragment newInstance(String type, TaoBaoCart cart) {
        TaobaoGoodsFragment fragment = new TaobaoGoodsFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putSerializable(LIST_KEY, cart);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each taskId has its own branch. A "500" errCode is the branch that consumes dataDto, "-1" is
     * reported as a network error, and anything else is shown as a load or operation failure.
     */
    @Override
    public void dispatchNetResponse(String errCode, int taskId, String errMsg, Object dataDto) {
        switch (taskId) {
            // Loading indicators are cleared before branching, so every outcome leaves the list
            // interactive.
            case 606217://拿到商品列表
                binding.autoRefreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                cancelProgressDialog();

                // A successful code with a non-cart payload is treated as empty, and the no-data
                // view is shown only for the first page.
                if ("500".equals(errCode)) {

                    if (dataDto != null && dataDto instanceof TaoBaoCart) {
                        handleCart((TaoBaoCart) dataDto);
                    } else {
                        if (pageIndex == 0) {
                            binding.loadDataView.showNoData();
                        }
                    }
                } else if ("-1".equals(errCode)) {
                    // A first-page failure replaces the list with a retry view, whose click
                    // handler in initWidget requests again. A later-page failure only marks the
                    // load-more footer as failed.
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0) {
                        binding.loadDataView.showFailure();
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    // On the first page, the payload's string form is shown as the empty-state
                    // message when present.
                    if (pageIndex == 0) {

                        if (dataDto != null) {
                            binding.loadDataView.showNoDataMsg(dataDto.toString());
                        } else {
                            binding.loadDataView.showNoData();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errMsg);
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }

                break;
            // Reply to the link request made from the share click. It relies on selectedGoods
            // having been set there.
            case 606225://淘宝商品由id转link
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    if (dataDto instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean tribe = (TaobaoGoodsLinkBean) dataDto;
                        // Only an authorized link is stored on the goods and opens sharing.
                        // Otherwise the authorization dialog is opened with the returned URL.
                        if (tribe.isAuth == 1) {
                            selectedGoods.setLinkBean(tribe);
                            TaobaoShareActivity.launch(mContext, selectedGoods);

                        } else {
                            new AuthorizationDialog(mActivity, tribe.authUrl)
                                    .show();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errMsg);
                    }

                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errMsg);

                }
                break;
        }
    }

    /**
     * Marks the view as created, so a later visibility change may start the deferred load.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TaobaoListFragmentBinding.inflate(inflater, container, false);
        viewCreated = true;
        return binding.getRoot();
    }

    /**
     * Current sort key. An empty string means the default recommended order. It is sent with each
     * request and mirrored to the adapter's sort row.
     */
    private String sortOrder = "";
    private int grayColor, highlightColor;
    private Drawable upArrow, downArrow, noCheckArrow;

    @Override
    public void initData() {
        super.initData();

        loginBean = BaseApplication.getInstance().getLoginBean();

        if (getArguments() != null) {
            cart = (TaoBaoCart) getArguments().getSerializable(LIST_KEY);
            goodsType = getArguments().getString(TYPE_KEY);
        }


        // For example, on a 1920 px tall screen the back-to-top button appears after scrolling
        // past 2880 px.
        scrollThreshold = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));
        goodsList = new ArrayList<>();

        pageIndex = 0;
        grayColor = mContext.getColor(R.color.gray_4a);
        highlightColor = mContext.getColor(R.color.privotec_btn_txtcolor);

        downArrow = mContext.getDrawable(R.mipmap.one_shopping_main_down);
        // Each arrow is scaled to 10 dp tall, keeping its aspect ratio. At density 3, a 24x36
        // drawable gets bounds 20x30. Explicit bounds are needed because setCompoundDrawables
        // draws with the drawable's current bounds.
        int heighttu = NavigationBarUtils.dpToPx(mContext, 10.0F);
        int widthtu = heighttu * downArrow.getMinimumWidth() / downArrow.getMinimumHeight();
        downArrow.setBounds(0, 0, widthtu, heighttu);

        upArrow = mContext.getDrawable(R.mipmap.one_shopping_main_up);
        widthtu = heighttu * upArrow.getMinimumWidth() / upArrow.getMinimumHeight();
        upArrow.setBounds(0, 0, widthtu, heighttu);

        noCheckArrow = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
        widthtu = heighttu * noCheckArrow.getMinimumWidth() / noCheckArrow.getMinimumHeight();
        noCheckArrow.setBounds(0, 0, widthtu, heighttu);

        // Touches binding, so it relies on the view having been inflated before this runs.
        updateSortIcons();


    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        setupScrollListeners();

        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        // Load-more requests the current pageIndex, which handleCart has already advanced. Refresh
        // resets it to 0 so the list is rebuilt.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                requestGoods();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                requestGoods();

            }
        });

        // The adapter holds the same list instance that handleCart clears and fills, so only a
        // notify is needed after each change.
        adapter = new ProductIndexAdapter2(mContext, goodsList, getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(adapter);

        // A passed-in cart is rendered as page 0, without a request, and pageIndex advances just
        // as it would after a fetched page.
        if (cart != null) {
            binding.loadDataView.showLoading();
            handleCart(cart);
            binding.loadDataView.hideAll();
        } else {
            // When the fragment is hidden by both the platform hint and the stored flag, the
            // request is deferred through pendingLoad.
            if (!getUserVisibleHint() && !userVisible) {
                pendingLoad = true;
            } else {
                binding.loadDataView.showLoading();
                requestGoods();
                pendingLoad = false;
            }

        }

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                requestGoods();
            }
        });

        adapter.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Sharing works only for views tagged with a goods bean, and it requires a
                // logged-in user first.
                if (v.getTag() != null && v.getTag() instanceof TaobaoGoodsBean) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            selectedGoods = (TaobaoGoodsBean) v.getTag();
                            // A link already authorized earlier is reused, which skips the network
                            // call.
                            if (selectedGoods.getLinkBean() != null && selectedGoods.getLinkBean().isAuth == 1) {
                                TaobaoShareActivity.launch(mContext, selectedGoods);

                            } else {
                                showProgressDialog();
                                // Uses the loginBean passed to onLogin, which shadows the field of
                                // the same name.
                                RebateRequestHelper.getTaobaoGoodsLink(TaobaoGoodsFragment.this, selectedGoods.numIid, loginBean.id);

                            }
                        }
                    });
                }
            }
        });

        // Handles taps on the in-list sort row. Type codes 0, 1, 3 and 5 map to the same toggles
        // as the floating header in onClick.
        adapter.setItemActionListener(new ProductIndexAdapter2.OnItemActionListener() {
            @Override
            public void onItemAction(final int type, int position) {
                Handler handler = new Handler();
                // The sort change runs 100 ms after the tap, on a Handler bound to the calling
                // thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case 0:
                                sortOrder = "";
                                break;
                            case 1:
                                // Toggle rule: the first tap picks one direction, and a repeat tap
                                // flips it. Taps on type 1 go tk_rate_des, then tk_rate_asc, then
                                // tk_rate_des again.
                                if (!sortOrder.equals("tk_rate_des"))
                                    sortOrder = "tk_rate_des";
                                else
                                    sortOrder = "tk_rate_asc";
                                break;
                            case 3:
                                if (!sortOrder.equals("price_asc"))
                                    sortOrder = "price_asc";
                                else
                                    sortOrder = "price_des";
                                break;
                            case 5:
                                if (!sortOrder.equals("total_sales_des"))
                                    sortOrder = "total_sales_des";
                                else
                                    sortOrder = "total_sales_asc";
                                break;
                        }
                        // Any other type code leaves sortOrder unchanged, but the icons are still
                        // refreshed and the list still reloads from page 0.
                        updateSortIcons();
                        adapter.setSortOrder(sortOrder);
                        // Redraws only the sort row, so the in-list row and the floating header
                        // show the same order.
                        binding.autoRefreshLayout.notifyItemChangedAt(takeAwayPosition);

                        reloadGoods();
                    }
                }, 100);

            }
        });


        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.scrollToPositionAt(0);
                // The offset is reset by hand so the button stays hidden until the user scrolls
                // past the threshold again.
                scrollOffset = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });

        binding.taobaoHead.recommendLayout.setOnClickListener(this);
        binding.taobaoHead.priceLayout.setOnClickListener(this);
        binding.taobaoHead.couponLayout.setOnClickListener(this);
        binding.taobaoHead.salesNumLayout.setOnClickListener(this);

    }

    private void setupScrollListeners() {
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recycle, int dx, int dy) {
                // Accumulates vertical deltas, so the offset depends on receiving every scroll
                // event since the last reset.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold)
                    binding.meanUp.setVisibility(View.VISIBLE);
                else
                    binding.meanUp.setVisibility(View.GONE);
                int topPosition = -1;
                // The first visible child's tag is expected to hold its list position as an
                // Integer. Without a tag, topPosition stays -1 and the header is hidden.
                if (recycle.getLayoutManager().getChildAt(0).getTag() != null) {
                    topPosition = (Integer) recycle.getLayoutManager().getChildAt(0).getTag();
                }
                // The floating header and divider appear once the sort row has reached or passed
                // the top, and hide again while rows above it are visible.
                if (topPosition < takeAwayPosition) {
                    binding.taobaoHead.getRoot().setVisibility(View.GONE);
                    binding.line.setVisibility(View.GONE);
                } else {
                    binding.line.setVisibility(View.VISIBLE);
                    binding.taobaoHead.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recycle, int newState) {

            }
        });

        // Complements the scroll listener for the case where the sort row is the first row and the
        // scroll position alone cannot tell when to show the header.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            private int startY;
            private int currentY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentY = (int) event.getY();
                        int distance = currentY - startY;

                        // With the sort row at index 0, dragging down hides the header. Dragging
                        // up shows it, except when goodsType is "0".
                        if (takeAwayPosition == 0) {
                            if (distance > 0) {
                                binding.taobaoHead.getRoot().setVisibility(View.GONE);
                                binding.line.setVisibility(View.GONE);
                            } else {
                                if (!"0".equals(goodsType)) {
                                    binding.line.setVisibility(View.VISIBLE);
                                    binding.taobaoHead.getRoot().setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                }
                // Returns false, so the touch still reaches the list and normal scrolling
                // continues.
                return false;
            }
        });
    }

    /**
     * All four labels are first reset to gray with the neutral arrow, then the active key is
     * highlighted. An unknown key leaves everything gray.
     */
    private void updateSortIcons() {
        binding.taobaoHead.recommendTv.setTextColor(grayColor);

        binding.taobaoHead.priceTv.setTextColor(grayColor);
        binding.taobaoHead.priceTv.setCompoundDrawables(null, null, noCheckArrow, null);

        binding.taobaoHead.couponTv.setTextColor(grayColor);
        binding.taobaoHead.couponTv.setCompoundDrawables(null, null, noCheckArrow, null);

        binding.taobaoHead.salesNumTv.setTextColor(grayColor);
        binding.taobaoHead.salesNumTv.setCompoundDrawables(null, null, noCheckArrow, null);

        // Mapping used here: tk_rate keys mark priceTv, price keys mark couponTv, total_sales keys
        // mark salesNumTv, and an empty key marks recommendTv. Descending shows the down arrow and
        // ascending the up arrow.
        switch (sortOrder) {
            case "tk_rate_des":
                binding.taobaoHead.priceTv.setTextColor(highlightColor);
                binding.taobaoHead.priceTv.setCompoundDrawables(null, null, downArrow, null);
                break;
            case "tk_rate_asc":
                binding.taobaoHead.priceTv.setTextColor(highlightColor);
                binding.taobaoHead.priceTv.setCompoundDrawables(null, null, upArrow, null);
                break;
            case "price_asc":
                binding.taobaoHead.couponTv.setTextColor(highlightColor);
                binding.taobaoHead.couponTv.setCompoundDrawables(null, null, upArrow, null);
                break;
            case "price_des":
                binding.taobaoHead.couponTv.setTextColor(highlightColor);
                binding.taobaoHead.couponTv.setCompoundDrawables(null, null, downArrow, null);
                break;
            case "total_sales_asc":
                binding.taobaoHead.salesNumTv.setTextColor(highlightColor);
                binding.taobaoHead.salesNumTv.setCompoundDrawables(null, null, upArrow, null);
                break;
            case "total_sales_des":
                binding.taobaoHead.salesNumTv.setTextColor(highlightColor);
                binding.taobaoHead.salesNumTv.setCompoundDrawables(null, null, downArrow, null);
                break;
            case "":
                binding.taobaoHead.recommendTv.setTextColor(highlightColor);
                break;
        }
    }

    /**
     * Sends the current sort order, goods type and page. The first argument is always an empty
     * string here.
     */
    private void requestGoods() {
        RebateRequestHelper.getTaobaoGoodsList(this, "", sortOrder, goodsType, pageIndex);
    }

    /**
     * Starting again from page 0 makes handleCart clear the list and scroll to the top when the
     * reply arrives.
     */
    private void reloadGoods() {
        showProgressDialog();
        pageIndex = 0;
        requestGoods();
    }

    /**
     * Page 0 rebuilds goodsList from header rows plus products, and later pages append products. A
     * non-empty page advances pageIndex, so a first page of 20 items sets it to 1 for the next
     * load-more.
     */
    private void handleCart(TaoBaoCart cart) {
        if (pageIndex == 0) {
            binding.autoRefreshLayout.scrollToPositionAt(0);
            goodsList.clear();
        }

        if (cart != null) {
            if (pageIndex == 0) {
                // The shortcut row is added only when the cart has favorites and goodsType is not
                // "0". That places the sort row at index 1 instead of 0.
                if (cart.favorites != null && cart.favorites.size() > 0 && !"0".equals(goodsType)) {
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setIndex_type(ProductModeType.ShortCut.getCode());
                    entity.setDataObject(cart.favorites);
                    goodsList.add(entity);
                }
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setIndex_type(ProductModeType.TakeAwayMerchantScreen.getCode());
                goodsList.add(entity);

                if(goodsList.size()<1){
                    binding.taobaoHead.getRoot().setVisibility(View.VISIBLE);
                    binding.line.setVisibility(View.VISIBLE);
                }

            }


            if (cart.resultList != null && cart.resultList.size() > 0) {
                for (TaobaoGoodsBean goods : cart.resultList) {
                    // Goods that are null or have an empty numIid are skipped, so a page can add
                    // fewer rows than it returned.
                    if (goods != null && !TextTimeUtils.isEmptyOrNull(goods.numIid)) {
                        ProductIndexEntity entity = new ProductIndexEntity();
                        entity.setDataObject(goods);
                        entity.setIndex_type(ProductModeType.ProductList.getCode());
                        this.goodsList.add(entity);
                    }
                }
            } else {
                //没有数据
                if (pageIndex == 0 ) {
                    binding.loadDataView.showNoData();
                }
            }


            //找到商户筛选的索引
            for (int i = 0; i < goodsList.size(); i++) {
                // Rescanned after every page, so takeAwayPosition follows whether the shortcut row
                // exists. The index keeps its old value if no sort row is found.
                if (((ProductIndexEntity) goodsList.get(i)).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.getCode()) {
                    takeAwayPosition = i;
                    break;
                }
            }


            // An empty page marks the end of the list and keeps pageIndex, so another load-more
            // asks for the same page.
            if (cart.resultList == null || cart.resultList.size() < 1) {
                // 显示没有更多数据
                binding.autoRefreshLayout.showNoMoreData();
            } else {
                // 加载更多数据后pageIndex增一
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            }
        } else {
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            }
        }

        // Runs for every outcome, including a null cart, so the adapter always reflects goodsList.
        binding.autoRefreshLayout.notifyAdapterDataChanged();


    }


    /**
     * Handles taps on the floating header. Each branch uses the same toggles as the in-list sort
     * row, then reloads from page 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taobao_recommend_layout:
                sortOrder = "";
                updateSortIcons();
                reloadGoods();
                break;
            case R.id.taobao_price_layout:
                if (!sortOrder.equals("tk_rate_des"))
                    sortOrder = "tk_rate_des";
                else
                    sortOrder = "tk_rate_asc";
                updateSortIcons();
                reloadGoods();
                break;
            case R.id.taobao_coupon_layout:
                if (!sortOrder.equals("price_asc"))
                    sortOrder = "price_asc";
                else
                    sortOrder = "price_des";

                updateSortIcons();
                reloadGoods();
                break;
            case R.id.taobao_sales_num_layout:
                if (!sortOrder.equals("total_sales_des"))
                    sortOrder = "total_sales_des";
                else
                    sortOrder = "total_sales_asc";

                updateSortIcons();
                reloadGoods();
                break;
        }
        // Runs after every click, including ids not matched above, keeping the adapter's sort row
        // in sync with sortOrder.
        adapter.setSortOrder(sortOrder);
        binding.autoRefreshLayout.notifyItemChangedAt(takeAwayPosition);
    }

    /**
     * Callable before the view exists or after it is destroyed. The null check makes it do nothing
     * then. Mode 0 allows both pull directions, and any other value allows only pulling from the
     * end.
     */
    public void updateRefreshMode(int refreshMode) {
        if (binding != null && binding.autoRefreshLayout != null) {
            if (refreshMode == 0)
                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            else
                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so setUserVisibleHint will not start a load against a destroyed view.
        viewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Loads only once, on the first visible moment after a deferred initWidget, and only while
        // the view exists.
        if (isVisibleToUser && pendingLoad && viewCreated) {
            pendingLoad = false;
            pageIndex = 0;
            binding.loadDataView.showLoading();
            requestGoods();
        }

    }
}

/*
 * Shows a paged list of rebate orders for one tab and order type, using the same lazy first load
 * as the goods list. Rows come either from an order list passed in the arguments or from
 * RebateRequestHelper, whose reply reaches dispatchNetResponse and is appended by setData. The
 * field page is the next page to request; it advances only after ten or more orders, and refresh
 * resets it to 0. A back-to-top button appears once the accumulated scroll passes one and a half
 * screen heights.
 */
package app.rebate.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.rebate.adapter.RebateOrderAdapter;
import app.binding.PddOrderListFragmentBinding;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util.AppHelper;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class RebateOrderFragment extends BaseFragment {

    public LoginBean loginBean;
    public PddOrderListFragmentBinding binding;
    public RebateOrderAdapter adapter;
    public List items;
    public int page;
    public ArrayList orderList;
    public int scrollY = 0;
    public int scrollThreshold = 0;
    public int tabType;
    public int orderType;
    public boolean pendingLoad;
    public boolean viewCreated;
    public boolean userVisible;


    public static String KEY_TYPE = "KEY_TYPE";
    public static String KEY_LIST = "KEY_LIST";

    /**
     * The tab type goes under KEY_TYPE and the order type under "type"; initData reads them into
     * tabType and orderType, and a non-empty list is shown without a first request.
     */
    public static RebateOrderFragment newInstance(int type, ArrayList orderList, int orderType) {
        RebateOrderFragment fragment = new RebateOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putSerializable(KEY_LIST, orderList);
        bundle.putInt("type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadOrders() {
        // Sends the logged-in user id with orderType, tabType and the current page;
        // dispatchNetResponse handles the reply.
        RebateRequestHelper.getRebateOrders(this, BaseApplication.getInstance().getLoginUserId(), orderType, tabType, page);
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        userVisible = visible;
        // Runs the deferred first load once, only if initWidget marked it pending and the view
        // still exists.
        if (visible && pendingLoad && viewCreated) {
            pendingLoad = false;
            page = 0;
            binding.loadDataView.showLoading();
            loadOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so setUserVisibleHint will not start a load against views that are gone.
        viewCreated = false;
    }

    @SuppressWarnings("rawtypes")
    private void setData(List list) {
        // Page 0 replaces the rows and later pages append; an empty or null result on page 0 shows
        // the empty view, and a null list leaves the paging footer as it was.
        if (page == 0) {
            items.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                items.addAll(list);
            } else {
                if (page == 0)
                    binding.loadDataView.showNoData();
            }
            // Ten or more orders count as a full page: 10 orders move page from 0 to 1 and
            // re-enable load-more, while 4 orders show the end-of-data footer.
            if (list.size() >= 10) {
                page++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            if (page == 0)
                binding.loadDataView.showNoData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }


    private void setListeners() {
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String status, int requestTag, String msg, Object object) {
        // Only this request tag is handled; the spinner and loading view are cleared first. Then
        // "500" appends a List payload, "-1" toasts a network error with a page-0 failure view or
        // a load-more failure, and other statuses show the payload text on page 0 or a toast on
        // later pages.
        if (requestTag == 606216) {
            binding.refreshLayout.finishLoading();
            binding.loadDataView.hideAll();
            if ("500".equals(status)) {
                if (object != null && object instanceof List) {
                    setData((List) object);
                } else {
                    if (page == 0)
                        binding.loadDataView.showNoData();
                }
            } else if ("-1".equals(status)) {
                AppToast.showShort(mActivity, Messages.networkError());
                if (page == 0)
                    binding.loadDataView.showFailure();
                else
                    binding.refreshLayout.showLoadFailed();
            } else {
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
        binding = PddOrderListFragmentBinding.inflate(inflater, container, false);
        viewCreated = true;
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            orderList = (ArrayList) getArguments().getSerializable(KEY_LIST);
            tabType = getArguments().getInt(KEY_TYPE);
            orderType = getArguments().getInt("type");
        }
        // On a 1920px screen the threshold is 2880px of scrolling.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        items = new ArrayList();
        page = 0;
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        setListeners();
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            // Load-more requests the page left by setData; refresh resets page to 0 first so
            // setData clears the list.
            @Override
            public void onLoadMore() {
                reloadOrders(RebateOrderFragment.this);
            }

            @Override
            public void onRefresh() {
                page = 0;
                reloadOrders(RebateOrderFragment.this);
            }
        });
        adapter = new RebateOrderAdapter(mContext, items);
        binding.refreshLayout.setAdapter(adapter);
        // A passed-in list counts as the first page: with 12 orders page becomes 1, so load-more
        // asks for page 1, and with 5 the end-of-data footer shows. Otherwise the request is
        // deferred while not visible, or made now.
        if (orderList != null && !orderList.isEmpty()) {
            binding.loadDataView.showLoading();
            if (orderList.size() >= 10) {
                page++;
            } else {
                binding.refreshLayout.showNoMoreData();
            }
            items.addAll((orderList));
            binding.refreshLayout.notifyAdapterDataChanged();
            binding.loadDataView.hideAll();
        } else if (!getUserVisibleHint() && !userVisible) {
            pendingLoad = true;
        } else {
            binding.loadDataView.showLoading();
            loadOrders();
            pendingLoad = false;
        }
        // Retrying from the failure view reloads the current page.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                reloadOrders(RebateOrderFragment.this);
            }
        });
    }

    /**
     * Static accessors for the fragment's fields; the setters return the stored value and
     * addScrollY returns the new total.
     */
    public static void reloadOrders(RebateOrderFragment fragment) {
        fragment.loadOrders();
    }

    public static int getScrollY(RebateOrderFragment fragment) {
        return fragment.scrollY;
    }

    public static int setPage(RebateOrderFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static PddOrderListFragmentBinding getBinding(RebateOrderFragment fragment) {
        return fragment.binding;
    }

    public static int setScrollY(RebateOrderFragment fragment, int scrollY) {
        fragment.scrollY = scrollY;
        return scrollY;
    }

    public static int addScrollY(RebateOrderFragment fragment, int scrollY) {
        fragment.scrollY += scrollY;
        return fragment.scrollY;
    }

    public static int getScrollThreshold(RebateOrderFragment fragment) {
        return fragment.scrollThreshold;
    }
}

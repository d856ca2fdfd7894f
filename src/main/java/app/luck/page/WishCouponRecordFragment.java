/*
 * Shows the user's wish coins as a paged list, with a header line giving the current count of
 * valid coins. Each request goes through LuckHelper.getMyWishCouponRecord with the current page.
 * The reply returns to dispatchNetResponse, which acts only on request flag 73747 and reads the
 * bean as a LuckCouponBean. Its coin_list goes to setData, which replaces items on page 0, appends
 * later pages, and advances page only after a full batch of 10. A failed first page installs a
 * retry that restarts from page 0. Loading waits until the fragment is visible, and a summed
 * scroll offset toggles a back-to-top button.
 */
package app.luck.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EvaluateListBinding;
import app.luck.LuckCouponAdapter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.data.luck.LuckCouponBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的许愿-券包
 */
public class WishCouponRecordFragment extends BaseFragment {

    public EvaluateListBinding binding;

    /**
     * Index of the next page to request. It is reset to 0 by refresh and by the failure retry, and
     * advanced only by setData.
     */
    public int page;  //当前页
    /**
     * Header text view looked up in initWidget. It stays hidden until a reply with a non-empty
     * coin list fills in the balance.
     */
    public TextView balanceView;
    /**
     * Shared by reference with the adapter built in setupAdapter, and changed in place by setData
     * and by the empty-reply branch.
     */
    public List items;
    public LoginBean loginUser;
    /**
     * Defers the first request from initWidget to setUserVisibleHint when the fragment starts
     * hidden.
     */
    public boolean needsLoad;
    public Handler handler = new Handler();

    /**
     * 距离顶部的偏移量
     */
    public int scrollOffset = 0;
    /**
     * 需要滑动的阀值
     */
    public int scrollThreshold = 0;

    @Override
    public void dispatchNetResponse(String code, int requestFlag, String des, Object bean) {
        // Replies for other flags return before the loading states are touched, so they leave this
        // list's indicators as they are.
        if(requestFlag != 73747) {
            return;
        }
        binding.listAutoLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (requestFlag) {
            case 73747:
                if ("500".equals(code)) {
                    LuckCouponBean mb = (LuckCouponBean) bean;
                    // A null bean, a null coin_list and an empty coin_list all count as no data.
                    // On page 0 the old rows are cleared and the no-data icon shown. The break
                    // skips the balance update, so the header keeps its previous text and
                    // visibility.
                    if (null == mb || null == mb.coin_list || mb.coin_list.isEmpty()) {
                        if (page == 0) {
                            items.clear();
                            binding.listAutoLayout.notifyAdapterDataChanged();
                            binding.loadDataView.showNoDataIcon(page);
                        }
                        binding.listAutoLayout.showNoMoreData();
                        break;
                    }
                    // For example, coin_num 12 gives the text "当前有效许愿币12个", meaning 12 valid wish
                    // coins. The count is taken from every delivered page, not only the first.
                    String couponBalances = "当前有效许愿币" + mb.coin_num + "个";
                    balanceView.setText(couponBalances);
                    balanceView.setVisibility(View.VISIBLE);
                    // Only the coin list goes to setData. The balance has already been written to
                    // the header above.
                    setData(mb.coin_list);
                } else if ("-1".equals(code)) {
                    if (page == 0) {
                        binding.loadDataView.showFailureIcon(page);
                        // This retry replaces the do-nothing callback set in initWidget and
                        // restarts from page 0. It is installed only when the first page fails.
                        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                            @Override
                            public void onclick() {
                                page = 0;
                                requestData();
                            }
                        });
                    }
                    binding.listAutoLayout.showLoadFailed();
                } else {
                    // For other codes on page 0, the bean's text becomes the failure message when
                    // it is non-empty, otherwise the generic failure view is shown. The same
                    // page-0 retry is installed.
                    if (page == 0) {
                        if (null != bean && !TextTimeUtils.isEmptyOrNull(bean.toString())) {
                            binding.loadDataView.showFailureMsg(bean.toString());
                        } else {
                            binding.loadDataView.showFailure();
                        }
                        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                            @Override
                            public void onclick() {
                                page = 0;
                                requestData();
                            }
                        });
                    }
                    binding.listAutoLayout.showLoadFailed();
                }

                break;
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = EvaluateListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
        // Threshold of one and a half screen heights. For example, 1920 pixels gives 2880 before
        // the back-to-top button appears.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        items = new ArrayList();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

        // 返回顶部
        binding.listAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Running sum of vertical deltas, taken as the distance from the top. A negative
                // dy when scrolling up lowers it.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        binding.meanUp.setOnClickListener(v -> {
            // The offset is reset along with the jump so that the sum matches the new top
            // position.
            binding.listAutoLayout.scrollToPositionAt(0);
            scrollOffset = 0;
            binding.meanUp.setVisibility(View.GONE);
        });

        binding.listAutoLayout.setBackgroundResource(R.color.white);
        binding.listAutoLayout.setItemSpacing(0);
        // BOTH enables pull-to-refresh, which restarts from page 0, and load-more, which requests
        // the page setData last advanced to.
        binding.listAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // The header is inflated without a parent and handed to the list. balanceView is looked up
        // here, before requestData runs at the end of this method, so any reply can set its text.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.luck_mine_dbcoupon_head, null);
        balanceView = headView.findViewById(R.id.item_title);
        balanceView.setVisibility(View.GONE);
        binding.listAutoLayout.setHeaderView(headView);
        binding.listAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                page = 0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        setupAdapter();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
            }
        });

        // Requests now only if visible. Otherwise setUserVisibleHint makes the first request
        // later.
        if (getUserVisibleHint()) {
            binding.loadDataView.showLoading();
            requestData();
            needsLoad = false;
        } else {
            needsLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsLoad) {
            // Skipped while the view does not exist yet. needsLoad stays set, and initWidget's
            // visibility check then makes the request.
            if (binding != null && binding.loadDataView != null) {
                needsLoad = false;
                binding.loadDataView.showLoading();
                requestData();
            }
        }
    }
    public static WishCouponRecordFragment newInstance() {
        WishCouponRecordFragment fragment = new WishCouponRecordFragment();
        return fragment;
    }

    private void setupAdapter(){
        LuckCouponAdapter adapter = new LuckCouponAdapter(mContext, items);
        binding.listAutoLayout.setAdapter(adapter);
    }

    private void requestData() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // A null user id is sent when no login bean exists, together with the current page.
        LuckHelper.getMyWishCouponRecord(this, null != loginBean ? loginBean.id : null, page);
    }

    private void setData(List list) {
        // Page 0 replaces the rows so that a refresh or retry does not append onto stale data.
        if (page == 0) {
            items.clear();
        }
        if (null != list) {
            if (list.size() > 0) {
                items.addAll(list);
            }
            // A batch of 10 or more is treated as full. For example, 10 coins advance page from 0
            // to 1 and re-enable load-more, while 4 coins keep page at 0 and mark no more data.
            if (list.size() >= 10) {
                page++;
                binding.listAutoLayout.resetLoadStatus();
            } else {
                binding.listAutoLayout.showNoMoreData();
            }
        } else {
            binding.listAutoLayout.showNoMoreData();
        }
        binding.listAutoLayout.notifyAdapterDataChanged();
    }

}

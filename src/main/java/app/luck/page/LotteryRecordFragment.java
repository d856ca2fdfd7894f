/*
 * Shows the user's lottery records as a paged list that starts at page 0 and appends more pages on
 * load-more. Each request goes through LuckHelper.getMyLotteryRecord with the current page, and
 * the reply comes back to dispatchNetResponse under request flag 73746. That method either passes
 * the list to setData or shows an empty or failure state. setData owns paging: it replaces items
 * on page 0, appends later batches, and advances page only after a full batch. The first request
 * waits until the fragment is visible, using needsLoad shared by initWidget and
 * setUserVisibleHint, and a summed scroll offset toggles a back-to-top button.
 */
package app.luck.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EvaluateListBinding;
import app.luck.LuckLotteryAdapter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖记录
 */
public class LotteryRecordFragment extends BaseFragment{

    public EvaluateListBinding binding;

    /**
     * Zero-based index of the next page to request. onRefresh resets it to 0, and setData
     * increments it only after a full batch, so a short batch leaves it where it was.
     */
    public int page;  //当前页

    /**
     * The adapter is built on this list instance in setupAdapter, and setData changes it in place.
     * Replacing the reference after that would leave the adapter showing the old list.
     */
    public List items;
    public LoginBean loginUser;

    /**
     * Set when initWidget runs while the fragment is hidden, so that setUserVisibleHint makes the
     * first request later. It is cleared as soon as that request is sent.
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
        // Both loading indicators are stopped before the switch, so this happens for every request
        // flag, including flags the switch does not handle.
        binding.listAutoLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (requestFlag) {
            case 73746:
                // "500" is the only code whose bean is read as the record list. A null list counts
                // as no records, and the empty view appears only on page 0 so that a failed later
                // page keeps the rows already shown.
                if ("500".equals(code)) {
                    List list = (List) bean;
                    if (null == list) {
                        if (page == 0) {
                            binding.loadDataView.showNoData();
                        }
                        binding.listAutoLayout.showNoMoreData();
                    } else {
                        setData(list);
                    }
                } else if ("-1".equals(code)) {
                    // For "-1", the full-screen failure icon appears only for the first page. On
                    // later pages only the load-more footer reports the failure.
                    if (page == 0) {
                        binding.loadDataView.showFailureIcon(page);
                    }
                    binding.listAutoLayout.showLoadFailed();
                } else {
                    // For any other code, the bean's text is used as the empty-state message on
                    // page 0 when it is present and non-empty. The footer is marked failed in
                    // every case.
                    if (page == 0) {
                        if (null != bean && !TextTimeUtils.isEmptyOrNull(bean.toString())) {
                            binding.loadDataView.showNoDataMsg(bean.toString());
                        } else {
                            binding.loadDataView.showNoData();
                        }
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
        // The back-to-top threshold is one and a half screen heights. For example, a
        // 1920-pixel-high screen gives 2880, so the button appears once the summed scroll passes
        // 2880 pixels.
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
                // The distance from the top is a running sum of vertical deltas. Scrolling up
                // gives a negative dy, which lowers it again and hides the button once it drops to
                // the threshold or below.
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
            // The offset is reset together with the jump so that the running sum matches the new
            // position at the top.
            binding.listAutoLayout.scrollToPositionAt(0);
            scrollOffset = 0;
            binding.meanUp.setVisibility(View.GONE);
        });


        binding.listAutoLayout.setItemSpacing(0);

        // BOTH enables pull-to-refresh and load-more. A refresh restarts from page 0, while
        // load-more requests whatever page setData last advanced to.
        binding.listAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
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

        // Only a visible fragment requests immediately. A hidden one sets needsLoad and waits for
        // setUserVisibleHint.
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
            // A visibility change that arrives before the view exists is skipped, and needsLoad
            // stays set. initWidget's own visibility check then makes the request once the view is
            // built.
            if (binding != null && binding.loadDataView != null) {
                needsLoad = false;
                binding.loadDataView.showLoading();
                requestData();
            }
        }
    }
    public static LotteryRecordFragment newInstance() {
        LotteryRecordFragment fragment = new LotteryRecordFragment();
        return fragment;
    }

    public final void setupAdapter() {
        LuckLotteryAdapter adapter = new LuckLotteryAdapter(mContext, items);
        binding.listAutoLayout.setAdapter(adapter);
    }

    private void requestData () {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // When there is no login bean, null is sent as the user id. The page is sent unchanged, so
        // the reply is handled against the same page value.
        LuckHelper.getMyLotteryRecord(this, null != loginBean ? loginBean.id : null, page);
    }

    /*** 处理分页数据*/
    private void setData(List list) {
        // Page 0 replaces the list, so a refresh does not append onto old rows.
        if (page == 0) {
            items.clear();
        }
        if (null != list) {
            if (list.size() > 0) {
                items.addAll(list);
            }
            // A batch of 10 or more counts as full, which advances page and re-enables load-more.
            // For example, 10 rows on page 0 set page to 1, while 7 rows keep page at 0 and mark
            // no more data.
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

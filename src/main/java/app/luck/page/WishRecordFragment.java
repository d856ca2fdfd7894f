/*
 * Shows the user's wish records as a paged list loaded from page 0, with more pages appended on
 * load-more. requestData sends the current page through LuckHelper.getMyWishRecord.
 * dispatchNetResponse handles only request flag 73745, passing a delivered list to setData or
 * showing an empty or failure state. setData replaces items on page 0, appends later batches, and
 * advances page only after a full batch. The first request waits for visibility through needsLoad,
 * shared by initWidget and setUserVisibleHint, and a summed scroll offset shows a back-to-top
 * button past a threshold.
 */
package app.luck.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EvaluateListBinding;
import app.luck.LuckWishAdapter;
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
 * 许愿记录
 */
public class WishRecordFragment extends BaseFragment{

    public EvaluateListBinding binding;

    /**
     * Next page to request. It is reset to 0 by onRefresh and incremented only by setData after a
     * full batch.
     */
    public int page;  //当前页

    /**
     * The adapter holds this same list instance, so setData changes it in place rather than
     * replacing it.
     */
    public List items;
    public LoginBean loginUser;
    /**
     * True when the view was built while hidden, meaning the first request still has to be sent
     * from setUserVisibleHint.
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
        switch (requestFlag) {
            case 73745:
                // The loading indicators are stopped inside the case, so replies for other flags
                // leave them untouched.
                binding.listAutoLayout.finishLoading();
                binding.loadDataView.hideAll();
                // "500" is the only code whose bean is read as the list. A null list shows the
                // empty view only on page 0 and always marks no more data.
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
                    // For "-1", the failure icon appears only on the first page. Later pages
                    // report the failure through the footer alone.
                    if (page == 0) {
                        binding.loadDataView.showFailureIcon(page);
                    }
                    binding.listAutoLayout.showLoadFailed();
                } else {
                    // For other codes on page 0, the bean's non-empty text becomes the empty-state
                    // message, otherwise the plain empty view is shown. The footer is marked
                    // failed either way.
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
        // One and a half screen heights. For example, a 1600-pixel screen gives 2400 pixels of
        // summed scroll before the back-to-top button appears.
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
                // Sums the vertical deltas as the distance from the top. Scrolling up subtracts,
                // and the button hides again at or below the threshold.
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
            // Resetting the offset with the jump keeps the sum in step with the list now being at
            // the top.
            binding.listAutoLayout.scrollToPositionAt(0);
            scrollOffset = 0;
            binding.meanUp.setVisibility(View.GONE);
        });

        binding.listAutoLayout.setItemSpacing(0);
        // BOTH allows pull-to-refresh, which resets page to 0, and load-more, which reuses the
        // page setData advanced to.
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

        // A fragment that starts visible loads at once. A hidden one leaves the request to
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
            // If the view is not built yet, nothing happens and needsLoad stays set, so initWidget
            // sends the request once the view exists.
            if (binding != null && binding.loadDataView != null) {
                needsLoad = false;
                binding.loadDataView.showLoading();
                requestData();
            }
        }
    }
    public static WishRecordFragment newInstance() {
        WishRecordFragment fragment = new WishRecordFragment();
        return fragment;
    }

    private void setupAdapter(){

        LuckWishAdapter adapter = new LuckWishAdapter(mContext, items);
        binding.listAutoLayout.setAdapter(adapter);
    }


    private void requestData () {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // Sends null as the user id when no login bean exists, along with the current page.
        LuckHelper.getMyWishRecord(this, null != loginBean ? loginBean.id : null, page);

    }

    /*** 处理分页数据*/
    private void setData(List list) {
        // Page 0 clears the old rows before adding the new batch.
        if (page == 0) {
            items.clear();
        }
        if (null != list) {
            if (list.size() > 0) {
                items.addAll(list);
            }
            // 10 or more rows count as a full page. For example, 12 rows on page 1 move page to 2
            // and re-enable load-more, while 3 rows leave page at 1 and show no more data.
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

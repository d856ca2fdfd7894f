/*
 * Shows the signed-in user's sign records in a pull-to-refresh list. Pages are requested through
 * LuckHelper, and each reply comes back in dispatchNetResponse. initData creates the items list
 * and initAdapter hands that same list to the adapter, so the clear and addAll calls in setData
 * change what the list renders. Paging state lives in page: a refresh resets it to zero, and only
 * a full page of at least ten results moves it forward. The first request runs in initWidget if
 * the fragment is already visible; otherwise it waits until setUserVisibleHint reports visibility.
 */
package app.luck.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.luck.LuckMineSignDetailListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.data.luck.SignActItemBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.EvaluateListBinding;
import app.luck.SignActAdapter;
import app.util.ActivityNavigator;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class LuckSignRecordFragment extends BaseFragment {

    /**
     * Set when initWidget ran while the fragment was hidden, so the first request is still owed;
     * setUserVisibleHint clears it when it makes that request.
     */
    public boolean lazyLoadData;
    public Handler handler = new Handler();
    /**
     * Zero-based page index sent with each request. Only setData advances it, after a full page,
     * so a repeated request after a short page reuses the same index.
     */
    public int page;


    /**
     * Running sum of vertical scroll deltas since the last jump to the top. It is compared against
     * screenHeight to show or hide the back-to-top button.
     */
    public int scrollY = 0;
    /**
     * Scroll threshold in pixels, set in initData to one and a half screen heights.
     */
    public int screenHeight;

    public static LuckSignRecordFragment newInstance() {
        return new LuckSignRecordFragment();
    }

    // 视图相关
    public EvaluateListBinding binding;
    public LoginBean user;
    public List items; // 存储活动项列表


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = EvaluateListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void initAdapter() {
        SignActAdapter adapter = new SignActAdapter(mContext, items);
        binding.listAutoLayout.setAdapter(adapter);
        adapter.setListener(new SignActAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Negative positions and positions above the list size are ignored without any
                // action.
                if (position < 0 || position > items.size()) {

                } else {
                    SignActItemBean entity = (SignActItemBean) items.get(position);
                    if (!TextTimeUtils.isEmptyOrNull(entity.url)) {
                        // Only items with a non-empty url open the web page, and the bundle turns
                        // sharing off for it.
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", entity.url);
                        bundle.putBoolean("shareflag", false);
                        bundle.putString("name", "签到");

                        ActivityNavigator.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onButtonClick(int position) {
                if (position < 0 || position > items.size()) {

                } else {
                    SignActItemBean entity = (SignActItemBean) items.get(position);

                    // Only items whose more field is 1 open the detail list, keyed by the item's
                    // id; any other value does nothing.
                    if (entity.more ==1){
                        //跳转到查看签到详情
                        LuckMineSignDetailListActivity.launchActivity(mContext,entity.id);
                    }

                }
            }
        });
    }


    private void initScrollListeners() {
        // 监听RecyclerView的滚动事件以显示返回顶部按钮
        binding.listAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Accumulates dy so scrollY tracks the scroll offset. With a 1920-pixel screen the
                // threshold is 2880, so the button shows only beyond that.
                scrollY += dy;
                if (scrollY > screenHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });

        // 设置返回顶部按钮的点击事件
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 滚动到RecyclerView顶部
                binding.listAutoLayout.scrollToPositionAt(0);
                // Resetting scrollY keeps the accumulated offset in line with the list now being
                // at the top.
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    private void setData(List<SignActItemBean> result) {
        // A page-0 load replaces the list; later pages append to it.
        if (page == 0) {
            items.clear();
        }
        if (result != null) {
            if (result.size() > 0)
                items.addAll(result);
            // Ten results count as a full page. For example, 10 items move page from 0 to 1 and
            // re-enable loading, while 7 items leave page unchanged and mark the end of data.
            if (result.size() >= 10) {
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

    private void requestSignRecord() {
        LoginBean bean = BaseApplication.getInstance().getLoginBean();
        // Sends the logged-in user's id, or null when no login is stored, together with the
        // current page.
        LuckHelper.getMySignRecord(this, bean == null ? null : bean.id, page);
    }


    @Override
    public void dispatchNetResponse(String code, int what, String msg, Object obj) {
        // Loading indicators are cleared first for every response, whatever its what value.
        binding.listAutoLayout.finishLoading();
        binding.loadDataView.hideAll();

        switch (what) {
            // Only this request's what value is handled. Code "500" carries the list, "-1" takes
            // the failure branch, and any other code may carry a message in obj.
            case 73752: {
                if ("500".equals(code)) {
                    List<SignActItemBean> res = (List<SignActItemBean>) obj;
                    if (res == null) {
                        // The full-screen no-data state appears only on the first page. On later
                        // pages the items already loaded stay visible and only the footer changes.
                        if (page == 0) {
                            binding.loadDataView.showNoData();
                        }
                        binding.listAutoLayout.showNoMoreData();
                    } else {
                        setData(res);
                    }
                } else if ("-1".equals(code)) {
                    if (page == 0) {
                        binding.loadDataView.showFailureIcon(page);
                    }
                    binding.listAutoLayout.showLoadFailed();
                } else {
                    if (page == 0) {
                        if (obj != null && !TextTimeUtils.isEmptyOrNull(obj.toString()))
                            binding.loadDataView.showNoDataMsg(obj.toString());
                        else
                            binding.loadDataView.showNoData();
                    }
                    binding.listAutoLayout.showLoadFailed();
                }
            }
            break;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // 初始化基础数据
        user = BaseApplication.getInstance().getLoginBean();

        // Threshold for the back-to-top button: 1.5 times the screen height, truncated to an int.
        screenHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        // initAdapter passes this instance to the adapter, so setData must mutate it rather than
        // replace it, or the displayed data would detach.
        items = new ArrayList<>();
    }


    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // 设置界面元素和监听器
        initScrollListeners();
        binding.listAutoLayout.setItemSpacing(0);
        binding.listAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Load-more requests the current page, which setData has already advanced. Refresh resets
        // page to 0 first, so setData clears the list.
        binding.listAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                //加载更多
                requestSignRecord();
            }

            @Override
            public void onRefresh() {
                //下拉刷新
                page = 0;
                requestSignRecord();
            }
        });
        initAdapter();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {

            }
        });
        // If the fragment is already visible, the first page loads now; otherwise lazyLoadData
        // defers it to setUserVisibleHint.
        if (getUserVisibleHint()) {
            binding.loadDataView.showLoading();
            requestSignRecord();
            lazyLoadData = false;
        } else {
            lazyLoadData = true;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // 当fragment可见时，执行刷新UI操作和开始加载数据
            // binding is checked because the hint can arrive before the view is inflated. The flag
            // is cleared before requesting, so a repeated visible hint does not start a second
            // load.
            if (lazyLoadData && binding != null && binding.loadDataView != null) {
                lazyLoadData = false;
                binding.loadDataView.showLoading();
                requestSignRecord();
            }
        }
    }

}

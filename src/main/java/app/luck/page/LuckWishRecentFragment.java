/*
 * Shows the list of recent wishes with pull-to-refresh and load-more, fetching pages through
 * LuckHelper and handling each reply in dispatchNetResponse. inflaterView builds the view and sets
 * mContext from it. It then calls initView, which creates the list and the adapter and sends the
 * first page-0 request. From the first result it also computes an offset between the local clock
 * and the server time and hands it to the adapter. A self-reposting task re-renders the list every
 * second while the fragment is resumed and not hidden.
 */
package app.luck.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.data.luck.LuckWishRecentReordBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.LuckHomeBinding;
import app.luck.LuckRecentRecordAdapter;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Fragment for displaying recent luck wishes
 */
public class LuckWishRecentFragment extends BaseFragment {

    // 视图相关
    public LuckHomeBinding binding; // 使用ViewBinding

    /**
     * Created as an ArrayList in initView, which the adapter constructor's cast relies on. setData
     * mutates this same instance.
     */
    public List items; // 存储活动项列表
    public LuckRecentRecordAdapter adapter;

    // 控制相关

    public Handler handler = new Handler();
    /**
     * Re-renders the list, then reschedules itself one second later. Once posted, it keeps running
     * until stopRefreshTask removes it.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // UI 更新
            notifyListChanged();
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Zero-based page index. pullDown resets it, and setData advances it after a full page of ten
     * or more.
     */
    public int page;
    /**
     * Local clock minus server time, in seconds. For example, a local time of 1000 s and a
     * now_time of 990 give 10.
     */
    public long serverTimeOffset;






    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // 标题栏
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // When the status bar is translucent, the spacer takes the status bar height so the
            // title bar sits below it; otherwise it collapses to zero height and is hidden.
            binding.title.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.title.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.title.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.title.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayoutStabar, binding.title.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayout, binding.title.baseTitlebarLine);
        binding.title.baseTitlebarCenterTxt.setText(getString(R.string.luck_wish_recent_title));
        ViewStyles.applyThemeTextColor(binding.title.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.title.baseTitlebarRightTxt);
        binding.title.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.title.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back icon closes the hosting activity.
                getActivity().finish();
            }
        });

        // 设置加载失败点击回调
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
            }
        });
    }

    private void initView() {
        initTitleBar();
        items = new ArrayList<LuckWishRecentReordBean>();
        //初始化适配器
        adapter = new LuckRecentRecordAdapter(mContext, (ArrayList<LuckWishRecentReordBean>) items);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.notifyAdapterDataChanged();
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        // The first page is requested as soon as the view is built.
        pullDown();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        page = 0;
        requestRecentWish();
    }

    private void requestRecentWish() {
        // Sends only the page index; the reply arrives in dispatchNetResponse.
        LuckHelper.getRecentwish(this, page);
    }


    public static LuckWishRecentFragment newInstance() {
        LuckWishRecentFragment fragment = new LuckWishRecentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Requests the current page without changing it, since setData has already advanced page
        // after a full page.
        requestRecentWish();
    }

    private void setData(List<LuckWishRecentReordBean> result) {
        if (page == 0) {
            items.clear();
        }
        // The offset is taken from the first item only, and only when its now_time is positive.
        // Milliseconds are divided by 1000 before subtracting now_time.
        if (result != null && !result.isEmpty() && result.get(0).now_time > 0){
            serverTimeOffset=System.currentTimeMillis()/1000-result.get(0).now_time;
            adapter.setTimeOffset(serverTimeOffset);
        }
        if (result != null) {
            if (result.size() > 0)
                items.addAll(result);
            // Ten or more items advance page and allow further loading; fewer items mark the end
            // of data.
            if (result.size() >= 10) {
                page++;
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String code, int what, String msg,  Object obj) {
        // Loading state is cleared for every response before the what value is checked.
        binding.autorefreshLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (what) {
            case 73744: {
                if ("500".equals(code)) {
                    List<LuckWishRecentReordBean> res = (List<LuckWishRecentReordBean>) obj;
                    if (res == null) {
                        // The empty state covers the screen only for the first page; later pages
                        // just mark the footer.
                        if (page == 0) {
                            binding.loadDataView.showNoData();
                        }
                        binding.autorefreshLayout.showNoMoreData();
                    } else {
                        setData(res);
                    }
                } else if ("-1".equals(code)) {
                    if (page == 0) {
                        binding.loadDataView.showFailure();
                    }
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    if (page == 0) {
                        if (obj != null && !TextTimeUtils.isEmptyOrNull(obj.toString()))
                            binding.loadDataView.showNoDataMsg(obj.toString());
                        else
                            binding.loadDataView.showNoData();
                    }
                    binding.autorefreshLayout.showLoadFailed();
                }
            }
            break;
            default: {
                break;
            }
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. mContext is taken from the root view before initView runs,
        // because initView uses it for the adapter and the status bar height.
        binding = LuckHomeBinding.inflate(inflater, null, false);
        mContext = binding.getRoot().getContext();
        initView();
        binding.loadDataView.showLoading();
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 处理 Fragment 的显示隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ticking follows visibility: it runs while the fragment is shown and stops while hidden,
        // as onResume and onPause also do.
        if (!hidden) {
            startRefreshTask();
        } else {
            stopRefreshTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTask();
    }

    /**
     * 启动刷新任务
     */
    public void startRefreshTask() {
        // Removing pending posts first keeps a single tick chain, so repeated starts from onResume
        // and onHiddenChanged do not speed up the rate.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * 停止刷新任务
     */
    public void stopRefreshTask() {
        handler.removeCallbacks(refreshTask);
    }


    /**
     * 通知列表数据变化
     */
    public void notifyListChanged(){
        // Skips refreshing until there is a view and at least one item, so ticks before any data
        // arrives do nothing.
        if (binding != null && binding.autorefreshLayout != null && items != null && !items.isEmpty()) {
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }
}

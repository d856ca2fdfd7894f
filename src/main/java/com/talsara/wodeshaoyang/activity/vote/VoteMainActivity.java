/*
 * Shows a paged list of votes and opens a vote's detail page when an entry is tapped. getData asks
 * VoteHelper for page pageIndex with 10 entries, and the reply comes back through
 * dispatchNetResponse under request code 81921. The first page rebuilds the list from the current
 * votes followed by the history votes. Later pages append history votes only, and pageIndex
 * advances only after a full page of 10 history entries. Pull-to-refresh resets pageIndex to 0,
 * while load-more reuses it. A running scroll offset decides whether the back-to-top view is
 * shown.
 */
package com.talsara.wodeshaoyang.activity.vote;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.VoteHelper;
import com.talsara.wodeshaoyang.data.vote.VoteIndexBean;
import com.talsara.wodeshaoyang.data.vote.VoteInfoItem;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.VoteMainActivityBinding;
import app.decor.HeaderDecoration;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;
import app.vote.VoteMainAdapter;

import java.util.ArrayList;
import java.util.List;

public class VoteMainActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView; initWidget and the response handler both read it, so it must be set
     * before either runs.
     */
    public VoteMainActivityBinding binding;

    public LoginBean user;
    public HeaderDecoration itemDecoration;
    public VoteMainAdapter adapter;

    /**
     * The same list instance is handed to each new VoteMainAdapter, so adding or clearing entries
     * here reaches the adapter once notifyAdapterDataChanged is called.
     */
    public List items;
    //当前页
    public int pageIndex;

    /**
     * Sum of every dy reported by the scroll listener, so it tracks the net vertical position.
     * Example: scroll down 30 and back up 30, and it is 0 again.
     */
    public int scrollOffset = 0;//Y轴偏移量
    /**
     * With the threshold at 0, any net downward scroll shows the back-to-top view, and returning
     * to the top hides it.
     */
    public int scrollThreshold = 0;//阈值

    public static void launcher(Context context ) {
        // Launches with clear-top, so an existing instance further down the stack is brought back
        // instead of a second one being stacked.
        ActivityLauncher.startActivityClearTop(context, VoteMainActivity.class);
    }


    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();
        // Starting at 0 makes the first reply take the rebuild branch of dispatchNetResponse.
        pageIndex = 0;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("投票");

        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 更新垂直滚动的偏移量
                scrollOffset += dy;
                // 根据偏移量和阈值计算view的显示逻辑
                if (scrollOffset > scrollThreshold) {
                    // 显示view
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏view
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        items = new ArrayList();
        // Sets a 1dp gap between rows, converted to pixels for this screen.
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));
        // BOTH turns on pull-to-refresh and load-more, which map to onRefresh and onLoadMore
        // below.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Loads at the current pageIndex, which the handler already advanced after the
                // last full page.
                getData();
            }

            @Override
            public void onRefresh() {
                // Going back to page 0 makes the reply clear the list and rebuild the adapter.
                pageIndex = 0;
                getData();
            }
        });
        // Shows the loading state before the first request. The reply replaces it through
        // loadSuccess, loadNoData or loadFailure.
        loading();
        getData();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first row. The offset is set to 0 by hand so that it matches the
                // top position and later scrolls start counting from there.
                binding.autorefreshLayout.scrollToPositionAt(0);
                scrollOffset = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });

    }


    private void getData() {
        // The page size of 10 here must match the ">= 10" checks in dispatchNetResponse, which
        // decide whether another page may exist.
        VoteHelper.getVoteIndexInfo(this, pageIndex, 10);
    }

    @Override
    public void setRootView() {
        binding = VoteMainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String msg, Object successBean) {
        // Only replies to the vote index request are handled; any other request code is ignored.
        if (requestCode == 81921) {
            // The loading view and the refresh/load-more spinner are stopped first, whatever the
            // status turns out to be.
            loadSuccess();
            binding.autorefreshLayout.finishLoading();
            if ("500".equals(status)) {
                if (successBean != null && successBean instanceof VoteIndexBean) {
                    VoteIndexBean bean = (VoteIndexBean) successBean;
                    List<VoteInfoItem> now_act = bean.getNow_act();
                    List<VoteInfoItem> history_act = bean.getHistory_act();
                    // Page 0 means a fresh load: the list is cleared, and the adapter and header
                    // decoration are rebuilt.
                    if ( pageIndex == 0 ) {
                        items.clear();
                        // Both lists null or empty gives the full-screen no-data state, and no
                        // adapter is created.
                        if ( (now_act == null || now_act.isEmpty()) && (history_act == null || history_act.isEmpty()) ) {
                            loadNoData();
                        } else {
                            //置入
                            adapter = new VoteMainAdapter(mContext , items );
                            adapter.setItemListener(new VoteMainAdapter.VoteItemClickListener() {
                                @Override
                                public void onItemClick(View view, VoteInfoItem holder, List data, int position) {
                                    // Opens the detail page with the id and vote name of the row
                                    // at position in the adapter's data list.
                                    VoteDetailActivity.launcher(mContext, ((VoteInfoItem)data.get(position)).getId(), ((VoteInfoItem)data.get(position)).getVote_name() );
                                }
                            });
                            // 移除已经存在的 ItemDecoration
                            if (itemDecoration != null) {
                                // Removed first because a decoration is added on every page-0
                                // load. Without this, each refresh would stack another header
                                // decoration.
                                binding.autorefreshLayout.getRecyclerView().removeItemDecoration(itemDecoration);
                            }
                            // Bound to the newly created adapter, so it has to be rebuilt along
                            // with it.
                            itemDecoration = new HeaderDecoration(adapter, false, false );
                            binding.autorefreshLayout.getRecyclerView().addItemDecoration(itemDecoration);
                            binding.autorefreshLayout.setAdapter(adapter);

                            if ( now_act != null ){
                                for ( VoteInfoItem item : now_act ){
                                    // Current votes get type 1 before they are added. History
                                    // entries are added with the type they arrived with.
                                    item.setType(1);
                                }
                                items.addAll(now_act);
                            }
                            if ( history_act != null ){
                                items.addAll(history_act);
                                // A full page means more may follow. Example: 10 history entries
                                // move pageIndex from 0 to 1 and re-enable load-more; 7 entries
                                // show "no more data" instead.
                                if (history_act.size() >= 10) {
                                    pageIndex ++;
                                    binding.autorefreshLayout.resetLoadStatus();
                                } else {
                                    binding.autorefreshLayout.showNoMoreData();
                                }
                            }
                        }

                    } else {
                        // Later pages add only history votes. An empty or null list ends paging.
                        if ( history_act != null && !history_act.isEmpty() ){
                            items.addAll(history_act);
                            if (history_act.size() >= 10) {
                                pageIndex ++;
                                binding.autorefreshLayout.resetLoadStatus();
                            } else {
                                binding.autorefreshLayout.showNoMoreData();
                            }
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                    }
                    // One refresh of the adapter after every success-path branch, including the
                    // page-0 rebuild.
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else {
                    // The status was success but the bean is missing or of another type. This is
                    // treated as empty on page 0, or as the end of the list on later pages.
                    if (pageIndex == 0) {
                        loadNoData();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(status)) {
                AppToast.showShort(mContext, Messages.networkError());
                // On page 0 the whole screen shows the failure state; on later pages only the
                // load-more footer shows it, and the rows stay on screen.
                if (pageIndex == 0) {
                    loadFailure();
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
            } else {
                // Any other status shows the server message, with a generic fallback. Only page 0
                // switches the screen to the failure state.
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                if (pageIndex == 0) {
                    if (successBean != null) {
                        // Passes the bean's text to the failure view when a bean came back.
                        loadFailure(successBean.toString());
                    } else {
                        loadFailure();
                    }
                }
            }
        }


    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // The retry re-requests the current pageIndex after showing the loading state again.
        loading();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a paged, searchable list of fans for the logged-in user and opens a chat when a row is
 * tapped. initWidget builds the list, registers with EventBus and starts the first load. loadData
 * asks ForumRequestHelper for the page held in page, and the reply arrives in dispatchNetResponse,
 * which feeds setData. setData merges the reply into the fans list that FansAdapter renders, and
 * advances page only after a full page. EventBus events from other screens add or remove rows in
 * that same list until onDestroyView unregisters.
 */
package app.chat2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.chat.FansAdapter;
import app.chat3.ChatManager;
import app.event.RecentFanRow;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.AppHelper;
import app.util.ToastUtil;

/**
 * desc 关注列表
 */

public class FansListFragment extends BaseBindingFragment {
    /**
     * Zero-based index of the next page to request; pullDown and initWidget set it to 0, and only
     * setData advances it, after a full page.
     */
    public int page;
    public AutoRefreshLayout refreshLayout;
    public FansAdapter adapter;
    /**
     * Holds ForumRecentFansBean items and is handed to the adapter by reference, so any change
     * here shows after notifyAdapterDataChanged.
     */
    public List fans;
    /**
     * Row index that the state-16681 reply updates and then removes from fans.
     */
    public int position;
    /**
     * Search filter sent with every request and given to the adapter; read from the arguments in
     * initWidget, so it may be null.
     */
    public String keyword;
    /**
     * Logged-in user read from preferences; while it is null, loadData sends no request at all.
     */
    public LoginBean currentUser;

    /**
     * Stores the keyword under "keyword", the key initWidget reads back.
     */
    public static FansListFragment newInstance(final String keyword) {
        final Bundle args = new Bundle();
        final FansListFragment newFragment = new FansListFragment();
        args.putString("keyword", keyword);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.forum_activity_fans_tourist_layout);
    }

    /**
     * Static accessors let the anonymous listeners in initWidget reach this fragment's context,
     * list and loaders.
     */
    public static Context contextOf(FansListFragment fragment) {
        return fragment.mContext;
    }

    public static List getFans(FansListFragment fragment) {
        return fragment.fans;
    }

    public static void refreshFromStart(FansListFragment fragment) {
        fragment.pullDown();
    }

    public static void refreshData(FansListFragment fragment) {
        fragment.loadData();
    }

    /**
     * Restarts from the first page; because page is 0, setData will clear fans before adding the
     * reply.
     */
    private void pullDown() {
        page = 0;
        loadData();
    }

    /**
     * Sends the user id, 3, the current page and the keyword; the result comes back asynchronously
     * through dispatchNetResponse.
     */
    private void loadData() {
        if (currentUser != null) {
            ForumRequestHelper.getRecentFansData(this, currentUser.id, 3, page, keyword);
        }
    }

    /**
     * Shows the base class's loading state, then requests the current page.
     */
    private void startLoad() {
        loading();
        loadData();
    }

    /**
     * Merges one page into fans: page 0 replaces the list, later pages append. A reply of 30 or
     * more items advances page and re-enables load-more; a shorter or null reply marks the end.
     * Example: 30 items on page 0 give page 1 and another load allowed; 12 items leave page at 0
     * and show no more data.
     */
    private void setData(List list) {

        if (page == 0) {
            fans.clear();
        }
        if (list != null && list.size() > 0) {
            fans.addAll(list);
        }
        if (list != null && list.size() >= 30) {
            page += 1;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        // The empty view shows only when no full page has moved page past 0 and the list holds
        // nothing.
        if ((page == 0 && fans.size() == 0)) {
            loadNodata();
        }
        refreshLayout.notifyAdapterDataChanged();
    }


    /**
     * keyword and currentUser must be set before startLoad, and fans must exist before the adapter
     * wraps it.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("keyword");
        }
        currentUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        //注册EventBus
        EventBus.getDefault().register(this);
        refreshLayout = root.findViewById(R.id.fans_tourist_autolayout);

        // The adapter receives this same list, so later changes to fans need only a notify call.
        fans= new ArrayList<>();
        adapter=new FansAdapter(mContext,(ArrayList) fans);
        adapter.setKeyword(keyword);

        // BOTH enables pull-to-refresh, which restarts at page 0, and load-more, which requests
        // the current page.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setAdapter(adapter);

        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                refreshData(FansListFragment.this);
            }

            @Override
            public void onRefresh() {
                refreshFromStart(FansListFragment.this);
            }
        });

        adapter.setItemClickListener(new FansAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes fans directly; the row's hxuser is passed to ChatManager to
                // open the chat.
                ForumRecentFansBean bean = (ForumRecentFansBean) getFans(FansListFragment.this).get(position);
                ChatManager.getInstance().init(contextOf(FansListFragment.this));
                ChatManager.getInstance().openChat(bean.hxuser,false);
            }
        });

        // First request starts from page 0; its reply is handled in dispatchNetResponse.
        page = 0;
        startLoad();
    }

    /**
     * Retry from the failure view reloads the current page rather than page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        startLoad();
    }

    @Override
    public void dispatchNetResponse(String key, int stateCode, String message, Object response) {
        super.dispatchNetResponse(key, stateCode, message, response);
        switch (stateCode) {
            /*
             * 网络请求返回-关注列表
             */
            case 16705:
                // Each list reply first ends the refresh or load-more indicator, whatever the
                // outcome.
                refreshLayout.finishLoading();
                loadSuccess();
                if ("500".equals(key)) {
                    // A success whose payload is not a List is treated like an empty result.
                    if (response != null && response instanceof List) {
                        setData((List) response);
                    } else {
                        loadNodata(page);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(key)) {
                    //失败,网络错误
                    loadFailure(page);
                    ToastUtil.showShort(mContext, Messages.networkError());
                    refreshLayout.showLoadFailed();
                } else {
                    loadNodata(page);
                    refreshLayout.showNoMoreData();
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            /*
             * 网络请求返回-取消关注
             */
            case 16681:
                // On success the row at position gets focus 0 and is posted with event code 65553
                // for other screens, then removed from this list.
                cancelProgressDialog();
                if ("500".equals(key)) {
                    ToastUtil.showShort(mActivity, ToastMessages.operationSucceeded());
                    ((ForumRecentFansBean) fans.get(position)).focus = 0;
                    //Eventbus传递更新关注的数据
                    EventBus.getDefault().post(new RecentFanRow(65553, (ForumRecentFansBean) fans.get(position)));
                    // Removal follows the post, since the event carries the bean read from that
                    // same position.
                    fans.remove(position);
                    refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(key)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 接收Eventbus, 关注列表界面的信息改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RecentFanRow event) {
        // The annotation asks for delivery on the main thread, so these changes to fans happen
        // there.
        switch (event.position) {
            //添加-关注
            case 65552:
                if (event.fan != null) {
                    fans.add(event.fan);
                    refreshLayout.notifyAdapterDataChanged();
                }
                break;
            //删除-关注
            case 65554:
                if (event.fan != null) {
                    // Removes only the first row with the same id whose focus differs from the
                    // event's; a row already in the event's state is left in place.
                    for (int i = 0; i < fans.size(); i++) {
                        if (((ForumRecentFansBean) fans.get(i)).id.equals(event.fan.id) && ((ForumRecentFansBean) fans.get(i)).focus != event.fan.focus) {
                            fans.remove(i);
                            break;
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                }
                break;

        }
    }

    /**
     * Pairs with the register call in initWidget so the fragment stops receiving events once its
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


}

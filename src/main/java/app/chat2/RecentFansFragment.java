/*
 * Shows a paged, searchable list of recent visitors and opens a chat when a row is tapped. The
 * first load is lazy: initWidget or setUserVisibleHint starts it once, guarded by loaded. Requests
 * go through ForumRequestHelper and return in dispatchNetResponse, which merges pages into the
 * fans list shared with FansTouristAdapter. A successful follow reply marks the row followed and
 * broadcasts it over EventBus. Events from other screens update the focus of matching rows in
 * place rather than removing them.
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

import app.chat.FansTouristAdapter;
import app.chat3.ChatManager;
import app.event.RecentFanRow;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.AppHelper;
import app.util.ToastUtil;

/**
 * 最近访客列表
 */

public class RecentFansFragment extends BaseBindingFragment {
    public AutoRefreshLayout refreshLayout;

    public FansTouristAdapter adapter;
    /**
     * Holds ForumRecentFansBean items and is shared by reference with the adapter.
     */
    public List fans; //访客列表
    /**
     * Row index that the state-16681 reply sets to followed and broadcasts.
     */
    public int position;

    /**
     * While null, loadData sends nothing.
     */
    public LoginBean currentUser = null;
    /**
     * Guards the one-time first load shared by initWidget and setUserVisibleHint; onDestroyView
     * clears it so a recreated view loads again.
     */
    public boolean loaded;
    /**
     * Zero-based next page; only setData advances it, after a reply of 30 or more items.
     */
    public int page = 0;
    public String keyword;

    public static RecentFansFragment newInstance(final String keyword) {
        final Bundle args = new Bundle();
        final RecentFansFragment newFragment = new RecentFansFragment();
        args.putString("keyword", keyword);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.forum_activity_fans_tourist_layout);
    }


    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // getArguments is read without a null check, so the fragment needs the arguments that
        // newInstance sets.
        keyword = getArguments().getString("keyword");
        currentUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        //注册EventBus
        EventBus.getDefault().register(this);
        refreshLayout = root.findViewById(R.id.fans_tourist_autolayout);

        fans= new ArrayList<>();
        adapter=new FansTouristAdapter(mContext,(ArrayList) fans);
        adapter.setKeyword(keyword);

        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setAdapter(adapter);
        // Refresh sets page to 0 and reloads; load-more requests the current page.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                refreshData(RecentFansFragment.this);
            }

            @Override
            public void onRefresh() {
                RecentFansFragment.setPage(RecentFansFragment.this,0);
                refreshData(RecentFansFragment.this);
            }
        });

        adapter.setItemClickListener(new FansTouristAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ForumRecentFansBean bean = (ForumRecentFansBean) getFans(RecentFansFragment.this).get(position);
                ChatManager.getInstance().init(contextOf(RecentFansFragment.this));
                ChatManager.getInstance().openChat(bean.hxuser,false);
            }
        });


        // Loads here only if setUserVisibleHint has not already started the first load.
        if (!loaded) {
            loaded = true;
            startLoad();
        }
    }

    public static Context contextOf(RecentFansFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Sets page and returns the new value; the refresh listener uses it to restart at 0.
     */
    public static int setPage(RecentFansFragment fragment, int i) {
        return fragment.page = i;
    }

    public static void refreshData(RecentFansFragment fragment) {
        fragment.loadData();
    }

    public static List getFans(RecentFansFragment fragment) {
        return fragment.fans;
    }

    /**
     * Sends the user id, 4, the page and the keyword; nothing is sent without a logged-in user.
     */
    private void loadData() {
        if (currentUser != null) {
            ForumRequestHelper.getRecentFansData(this, currentUser.id, 4, page,keyword);
        }
    }


    private void startLoad() {
        loading();
        loadData();
    }


    /**
     * Page 0 replaces the list and later pages append. A reply of 30 or more items advances page
     * and allows load-more; a shorter or null reply ends the list. Example: 45 items move page to
     * 1; 7 items keep the current page and show no more data.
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
        // The empty view appears only if page is still 0 and nothing is listed.
        if ((page == 0 && fans.size() == 0)) {
            loadNodata();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Retry from the failure view restarts at page 0 without showing the loading state.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        page = 0;
        loadData();
    }

    @Override
    public void dispatchNetResponse(String key, int stateCode, String message, Object response) {
        super.dispatchNetResponse(key, stateCode, message, response);
        switch (stateCode) {
            /*
             * 网络请求返回-最近访客列表
             */
            case 16705:
                // Each list reply stops the layout's indicator first, whatever the outcome.
                refreshLayout.finishLoading();
                loadSuccess();
                if ("500".equals(key)) {
                    if (response != null && response instanceof List) {
                        setData((List) response);
                    } else {
                        loadNodata(page);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(key)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                    //失败,网络错误
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                    loadNodata(page);
                    refreshLayout.showNoMoreData();
                }
                break;
            /*
             * 网络请求返回-添加关注
             */
            case 16681:
                cancelProgressDialog();
                // On success the row at position gets focus 1 and is posted with code 65552, which
                // FansListFragment handles by adding the row; the row also stays here.
                if ("500".equals(key)) {
                    ToastUtil.showShort(mActivity, ToastMessages.operationSucceeded());
                    ((ForumRecentFansBean) fans.get(position)).focus = 1;
                    EventBus.getDefault().post(new RecentFanRow(65552, (ForumRecentFansBean) fans.get(position)));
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
     * desc:接收Eventbus, 最近的访客界面的改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RecentFanRow event) {
        // Both codes update in place: the first row with the same id and a different focus takes
        // the event's focus, so an unfollowed visitor stays listed.
        switch (event.position) {
            case 65553:
            case 65554:
                if (event.fan != null) {
                    for (int i = 0; i < fans.size(); i++) {
                        if (((ForumRecentFansBean) fans.get(i)).id.equals(event.fan.id) && ((ForumRecentFansBean) fans.get(i)).focus != event.fan.focus) {
                            ((ForumRecentFansBean) fans.get(i)).focus = event.fan.focus;
                            break;
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resetting loaded and page lets the next view creation or visibility change load page 0
        // again.
        loaded = false;
        page = 0;
    }

    //懒加载: 可见且尚未加载时再加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load only when the page becomes visible, has not loaded yet, and the
        // base loading view exists.
        if (isVisibleToUser && !loaded && this.getloadDataView() != null) {
            loaded = true;
            startLoad();
        }
    }
}

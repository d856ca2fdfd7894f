/*
 * Shows a paged list of the logged-in user's recent fans. Depending on fromType, tapping a row
 * opens a profile or a share dialog, and the row button opens a chat or unfollows the fan.
 * Requests go out through ForumRequestHelper with this fragment as the receiver, and their replies
 * come back through dispatchNetResponse keyed by task id: the list branch feeds setData, and the
 * unfollow branch looks up cancelId. dataList is shared by the adapter, the click handlers and the
 * EventBus subscriber, and every change to it is followed by notifyAdapterDataChanged. initWidget
 * creates dataList and refreshLayout2 and must run before any load.
 */
package app.forum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.FansAdapter;

import app.dialog.ShareDialog;
import app.chat3.ChatManager;
import app.event.RecentFanRow;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.AppHelper;
import app.util.TextHelper;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumFansFragment2 extends BaseBindingFragment {
    /**
     * Logged-in user, read from preferences in initWidget. When it is null, loadData and
     * cancelFocus send no request.
     */
    public LoginBean user;
    /**
     * Raw list of ForumRecentFansBean rows. The same instance is handed to FansAdapter, so it is
     * cleared and refilled in place instead of being replaced.
     */
    public List dataList;
    /**
     * Zero-based page to request next. pullDown resets it, and setData advances it only after a
     * full page.
     */
    public int page;
    public FansAdapter adapter;
    public AutoRefreshLayout refreshLayout2;
    /**
     * Mode taken from the arguments. The click listeners branch on 1 and 2, and the value is also
     * passed to the adapter.
     */
    public int fromType;
    public int selectedPosition;
    // Id of the fan last sent an unfollow; the unfollow reply removes the row with it.
    public String cancelId;
    /**
     * Content for ShareDialog when fromType is 2. It is null when no arguments were given.
     */
    public ShareObj shareObj;

    private void loadData() {
        // The reply arrives later, asynchronously, in dispatchNetResponse.
        if (user != null)
            ForumRequestHelper.getRecentFansData(this, user.id, 3, page);
    }

    // 刷新
    private void pullDown() {
        // Restarting at page 0 makes setData clear the list before it adds the new rows.
        page = 0;
        loadData();
    }

    /**
     * Merges one page of results: page 0 replaces the list and later pages append. A page of 30 or
     * more rows advances page and re-enables load-more; a shorter or null page marks the end. For
     * example, 30 rows on page 0 set page to 1, and a following page of 12 rows is appended and
     * shows no more data.
     */
    private void setData(List data) {
        if (page == 0)
            dataList.clear();
        if (data != null) {
            if (data.size() > 0)
                dataList.addAll(data);
            if (data.size() >= 30) {
                page += 1;
                refreshLayout2.resetLoadStatus();
            } else {
                refreshLayout2.showNoMoreData();
            }
        } else {
            refreshLayout2.showNoMoreData();
        }
        // Any row added makes dataList non-empty, so this check fires only when the first page
        // came back empty.
        if (page == 0 && dataList.size() == 0) {
            loadNodata();
        }
        refreshLayout2.notifyAdapterDataChanged();
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry shows the loading state again and re-requests the current page.
        startLoading();
    }


    @Override
    public void dispatchNetResponse(String result, int taskId, String msg, Object data) {
        // The base class sees every response first. The switch then acts only on the two task ids
        // handled here.
        super.dispatchNetResponse(result, taskId, msg, data);
        switch (taskId) {

            case 16705:
                // Stopping the spinner before branching means it stops on success, network error
                // and server error alike.
                refreshLayout2.finishLoading();
                loadSuccess();
                // Result "500" is handled as success and "-1" as a network error. Anything else is
                // shown as a server message.
                if ("500".equals(result)) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        // A success reply that carries no list is treated as an empty page.
                        loadNodata(page);
                        refreshLayout2.showNoMoreData();
                    }
                } else if ("-1".equals(result)) {
                    loadFailure(page);
                    ToastUtil.showShort(mContext, Messages.networkError());
                    refreshLayout2.showLoadFailed();
                } else {
                    loadNodata(page);
                    refreshLayout2.showNoMoreData();
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 16681:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    ToastUtil.showShort(mActivity, ToastMessages.unfollowSucceeded());
                    // Acts on the row whose id matches the unfollow, if still listed.
                    for (int i = 0; i < dataList.size(); i++) {
                        ForumRecentFansBean fan = (ForumRecentFansBean) dataList.get(i);
                        // The first match has its focus set to 0 and is posted as a RecentFanRow
                        // with code 65553 before it is removed, so subscribers receive the updated
                        // bean.
                        if (fan.id.equals(cancelId)) {
                            fan.focus = 0;
                            EventBus.getDefault().post((new RecentFanRow(65553, fan)));
                            dataList.remove(i);
                            break;
                        }
                    }
                    // Runs even when no row matched, for example when a refresh replaced the list
                    // between the request and the reply.
                    refreshLayout2.notifyAdapterDataChanged();
                } else if ("-1".equals(result)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
        }

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setContentView(inflater, container, R.layout.forum_activity_fans_tourist_layout);
        return rootView;
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys give 0 and null, so without arguments the row tap opens a profile and
            // the button unfollows.
            fromType = bundle.getInt("fromType");
            shareObj = (ShareObj) bundle.getSerializable("shareObj");

        }
        user = (LoginBean) mUserPreference.get("APP_USER_KEY");

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        refreshLayout2 = rootView.findViewById(R.id.fans_tourist_autolayout);
        dataList = new ArrayList<>();
        adapter = new FansAdapter(mContext, dataList);
        adapter.setActionType(fromType);
        // BOTH enables pull-to-refresh (pullDown, back to page 0) as well as load-more (loadData,
        // next page).
        refreshLayout2.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout2.setItemSpacing(1);
        refreshLayout2.setAdapter(adapter);
        refreshLayout2.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        adapter.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an Integer tag is read as the row position. Any other tag makes the click
                // do nothing.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    selectedPosition = (int) view.getTag();
                    ForumRecentFansBean bean = (ForumRecentFansBean) dataList.get(selectedPosition);

                    // fromType 1 opens a chat with the fan's hxuser. Every other mode unfollows
                    // the fan.
                    if (fromType == 1)
                    {
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(bean.hxuser, false);
                    } else {
                        cancelFocus(bean.id);
                    }
                }
            }
        });
        adapter.setItemClickCallback(new FansAdapter.FansItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ForumRecentFansBean bean = (ForumRecentFansBean) dataList.get(position);
                // fromType 1, and any value other than 2, opens the fan's home page. A value of 2
                // offers to share shareObj with the fan.
                if (fromType == 1)
                {
                    ForumMyHomePageActivity.launchActivity(mContext, bean.id);
                } else if (fromType == 2)
                {
                    // A fan without an hxuser cannot be sent the share, so a toast is shown and no
                    // dialog opens.
                    if (TextHelper.isNullOrEmpty(bean.hxuser)) {
                        ToastUtil.showShort(mContext, "无法发送给TA，请换一个人试试吧");
                        return;
                    }
                    new ShareDialog(mContext, shareObj, bean, new ShareDialog.OnShareChoiceListener() {
                        @Override
                        public void onChoice(int type) {
                            // Choice 1 opens the chat with the fan and closes the hosting
                            // activity. Other choices do nothing here.
                            if (type == 1) {
                                ChatManager.getInstance().init(mContext);
                                ChatManager.getInstance().openChat(bean.hxuser, false);
                                mActivity.finish();
                            }
                        }
                    }).show();

                } else
                {
                    ForumMyHomePageActivity.launchActivity(mContext, ((ForumRecentFansBean) dataList.get(position)).id);
                }
            }
        });
        // The first load starts only after the adapter and all listeners are in place.
        startLoading();
    }

    private void startLoading() {
        loading();
        loadData();
    }

    // 取消关注
    private void cancelFocus(String userid) {
        // cancelId is stored before the request so the reply handler knows which row to drop. A
        // second unfollow sent before the first reply overwrites it.
        showProgressDialog(getString(R.string.cancel_focus_ing_progress));
        cancelId = userid;
        if (user != null)
            ForumRequestHelper.userFocus(this, user.id, userid, 0);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RecentFanRow data) {
        // Code 65552 appends the event's fan. Code 65554 removes a listed fan that has the same id
        // but a different focus. Other codes, including the 65553 this fragment posts, are
        // ignored.
        switch (data.position) {
            case 65552:
                if (data.fan != null) {
                    dataList.add(data.fan);
                    refreshLayout2.notifyAdapterDataChanged();
                }
                break;
            case 65554:
                if (data.fan != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (((ForumRecentFansBean) dataList.get(i)).id.equals(data.fan.id)) {
                            // A row whose focus equals the event's is skipped and the search goes
                            // on, so only the first same-id row with a different focus is removed.
                            if (((ForumRecentFansBean) dataList.get(i)).focus == data.fan.focus)
                                continue;
                            dataList.remove(i);
                            break;
                        }
                    }
                    refreshLayout2.notifyAdapterDataChanged();
                }
                break;
        }
    }

    /**
     * Stores both values under the keys that initWidget reads back.
     */
    public static ForumFansFragment2 newInstance(int fromType, ShareObj shareObj) {
        ForumFansFragment2 fragment = new ForumFansFragment2();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        args.putSerializable("shareObj", shareObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views, including refreshLayout2, are gone.
        EventBus.getDefault().unregister(this);
    }
}

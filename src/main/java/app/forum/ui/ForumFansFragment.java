/*
 * Shows a paged list of the logged-in user's recent fans and lets the user follow a fan, chat with
 * a fan or share to a fan. loadData requests the page at pageIndex, and dispatchNetResponse passes
 * the 16705 result to setData, which adds to fansList, the list object the adapter was built on. A
 * row button stores its position in selectedIndex before a follow is sent, and the 16681 branch
 * later reads that index to mark the row. fromType comes from the arguments and decides what
 * button and row clicks do, while EventBus events keep follow flags in sync with other screens.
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

import forum.adapter.ForumFansAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.TextHelper;
import app.util.AppToast;
import app.chat3.ChatManager;
import app.dialog.ShareDialog;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.event.RecentFanRow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:最近粉丝
 */

public class ForumFansFragment extends BaseBindingFragment {
    public AutoRefreshLayout listView;
    public ForumFansAdapter adapter;
    /**
     * After initWidget this list is only cleared and appended to, never reassigned, so the adapter
     * keeps seeing the current rows.
     */
    public List fansList;
    /**
     * Index of the next page to request; 0 is the first page, and setData advances it only after a
     * full page.
     */
    public int pageIndex;
    public int fromType;
    public ShareObj shareObj;
    public LoginBean loginUser;
    /**
     * Set by the button listener and read when the 16681 response arrives; it must still point at
     * the same fan by then.
     */
    public int selectedIndex;
    public boolean dataLoaded;//每个视图数据只加载一次

    /**
     * Stores type under "fromType" and shareObj under "shareObj"; initWidget reads the same keys
     * back, so both sides must change together.
     */
    public static ForumFansFragment newInstanceWithShare(int type, ShareObj shareObj) {
        ForumFansFragment fragment = new ForumFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", type);
        bundle.putSerializable("shareObj", shareObj);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the loading state, then requests the page at the current pageIndex.
     */
    private void loadInitialData() {
        loading();
        loadData();
    }

    private void followUser(String followUserId) {
        // The dialog is shown before the user check; the 16681 branch of dispatchNetResponse
        // closes it.
        showProgressDialog();
        if (loginUser != null) {
            ForumRequestHelper.userFocus(this, loginUser.id, followUserId, 1);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry starts again from the first page, so setData clears the old rows when the result
        // arrives.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void dispatchNetResponse(String code, int requestId, String netMsg, Object data) {
        super.dispatchNetResponse(code, requestId, netMsg, data);
        // Only the two request ids below are handled here; any other id does nothing after the
        // base handling.
        switch (requestId) {
            case 16681:
                cancelProgressDialog();
                // On code "500" the selected row's focus flag is set to 1, the row is posted as a
                // RecentFanRow with position 65552 and the list is redrawn; messageEventBus
                // ignores that position, so the fragment does not react to its own post.
                if ("500".equals(code)) {
                    AppToast.showShort(mActivity, ToastMessages.focusSuccess());
                    ((ForumRecentFansBean) fansList.get(selectedIndex)).focus = 1;
                    EventBus.getDefault().post(new RecentFanRow(65552, (ForumRecentFansBean) fansList.get(selectedIndex)));
                    listView.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), netMsg);
                }
                break;
            case 16705:
                // Loading indicators end for every outcome before the code is checked.
                listView.finishLoading();
                loadSuccess();
                if ("500".equals(code)) {
                    // A success without a list counts as an empty page: the no-data view for this
                    // pageIndex plus the no-more footer.
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNodata(pageIndex);
                        listView.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    // On code "-1" the current rows stay, and both the page and the footer are
                    // marked as failed.
                    loadFailure(pageIndex);
                    listView.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), netMsg);
                    loadNodata(pageIndex);
                    listView.showNoMoreData();
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.forum_activity_fans_tourist_layout);
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        // Without arguments fromType stays 0 and shareObj null; the click listeners then take
        // their default branches, following a fan and opening the home page.
        Bundle b = getArguments();
        if (b != null) {
            fromType = b.getInt("fromType");
            shareObj = (ShareObj) b.getSerializable("shareObj");
        }

        // Read once per view; if no user is stored, loadData and followUser send no request.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Registered per view and unregistered in onDestroyView, so each created view pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);
        listView = parentView.findViewById(R.id.fans_tourist_autolayout);
        fansList = new ArrayList();
        pageIndex = 0;
        // The adapter holds fansList itself, so later changes to the list need only
        // notifyAdapterDataChanged.
        adapter = new ForumFansAdapter(mContext, (ArrayList) fansList);
        adapter.setDisplayMode(fromType);
        listView.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        listView.setItemSpacing(1);
        listView.setAdapter(adapter);

        // Load more asks for pageIndex as it stands, which setData has already moved past the last
        // full page; refresh resets it to 0, so the next result replaces the list.
        listView.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadData();
            }
        });

        adapter.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons carry their row position as an Integer tag; any other tag is ignored and
                // selectedIndex stays unchanged.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    selectedIndex = (Integer) view.getTag();
                    ForumRecentFansBean bean = (ForumRecentFansBean) fansList.get(selectedIndex);
                    // fromType 1 opens a chat with the fan's hxuser; every other type sends a
                    // follow request for the fan's id.
                    if (fromType == 1) {
                        ChatManager.getInstance().init(ForumFansFragment.this.mContext);
                        ChatManager.getInstance().openChat(bean.hxuser, false);
                    } else {
                        followUser(bean.id);
                    }
                }
            }
        });
        adapter.setItemClickListener(new ForumFansAdapter.OnFansItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ForumRecentFansBean userBean = (ForumRecentFansBean) fansList.get(position);
                // fromType 1, and any type other than 2, opens the fan's home page; fromType 2
                // opens a share dialog instead.
                if (fromType == 1) {
                    ForumMyHomePageActivity.launchActivity(ForumFansFragment.this.mContext, userBean.id);
                } else if (fromType == 2) {
                    // Without an hxuser there is no chat target, so a toast refuses the share
                    // before the dialog is built.
                    if (TextHelper.isNullOrEmpty(userBean.hxuser)) {
                        AppToast.showShort(ForumFansFragment.this.mContext, "无法发送给TA，请换一个人试试吧");
                        return;
                    }
                    ShareDialog shareDialog = new ShareDialog(ForumFansFragment.this.mContext, shareObj, userBean, new ShareDialog.OnShareChoiceListener() {
                        @Override
                        public void onChoice(int which) {
                            // Choice 1 opens the chat and finishes the host activity; other
                            // choices leave the screen open.
                            if (which == 1) {
                                ChatManager.getInstance().init(ForumFansFragment.this.mContext);
                                ChatManager.getInstance().openChat(userBean.hxuser, false);
                                ForumFansFragment.this.mActivity.finish();
                            }
                        }
                    });
                    shareDialog.show();
                } else {
                    ForumMyHomePageActivity.launchActivity(ForumFansFragment.this.mContext, ((ForumRecentFansBean) fansList.get(position)).id);
                }
            }
        });
        // The initial load runs once per created view whether or not the fragment is visible.
        dataLoaded = true;
        loadInitialData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RecentFanRow row) {
        // Only positions 65553 and 65554 are handled; the 65552 event this fragment posts falls to
        // default.
        switch (row.position) {
            case 65553:
            case 65554:
                if (row.fan != null) {
                    // Updates the first row that has the same id and a different focus, then
                    // stops; rows whose focus already matches are skipped, and the list is redrawn
                    // even when nothing matched.
                    for (int i = 0; i < fansList.size(); i++) {
                        //找到当前要改变的条目或者最新的state
                        if (((ForumRecentFansBean) fansList.get(i)).id.equals(row.fan.id) && ((ForumRecentFansBean) fansList.get(i)).focus != row.fan.focus) {
                            ((ForumRecentFansBean) fansList.get(i)).focus = row.fan.focus;
                            break;
                        }
                    }
                    listView.notifyAdapterDataChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Because initWidget always sets dataLoaded, this path loads only for a view whose
        // initWidget has not run yet but whose loading view already exists.
        if (isVisibleToUser && !dataLoaded && getloadDataView() != null) {
            dataLoaded = true;
            loadInitialData();
        }
    }

    /**
     * The page size is 30: a result of 30 rows moves pageIndex from 0 to 1 and reopens load more,
     * while 12 rows leave pageIndex at 0 and show the no-more footer.
     */
    private void setData(List list) {
        if (pageIndex == 0) {
            fansList.clear();
        }
        if (list != null && list.size() > 0) {
            fansList.addAll(list);
        }
        if (list != null && list.size() >= 30) {
            pageIndex++;
            listView.resetLoadStatus();
        } else {
            listView.showNoMoreData();
        }
        // The no-data view appears only when the first page comes back empty; a short later page
        // keeps the rows already shown.
        if (pageIndex == 0 && fansList.size() == 0) {
            loadNodata();
        }
        listView.notifyAdapterDataChanged();

    }

    private void loadData() {
        if (loginUser != null) {
            // Without a stored user no request is sent.
            ForumRequestHelper.getRecentFansData(this, loginUser.id, 4, pageIndex);
        }
    }

}

/*
 * Shows the signed-in user's collected news in a paged, pull-to-refresh list and lets the user
 * un-collect entries. initView builds the adapter and listeners and starts the first load.
 * pullDown resets page to 0, and loadCollectList sends the request; its reply comes back through
 * dispatchNetResponse and, for lists, setData, which fills items and advances page. A delete is
 * confirmed in a dialog that stores the row in selectedIndex and selectedNews before the request,
 * so the success branch knows what to remove. Edit mode comes from the shared EditModeManager and
 * toggles the delete buttons, and EventBus events can drop rows by id while the view exists.
 */
package app.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.VoidCallback;
import app.event.BeanRecord;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;
import news.adapter.CollectNewsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsCollectFragment extends BaseBindingFragment implements EditModeCallback {
    public EditModeManager eventHub;
    /**
     * Collect category sent with delete requests unless the news is admin-authored; see
     * deleteCollect.
     */
    public int type = 3;
    public NewsListBean selectedNews;
    public int selectedIndex = -1;
    public CollectNewsAdapter adapter;
    public List items;//数据集合

    public AutoRefreshLayout refreshLayout;//刷新组件
    public Dialog dialog;
    /**
     * Next page to request. 0 means a fresh load that replaces items, and setData raises it after
     * each non-empty page.
     */
    public int page = 0;
    public LoginBean user;
    public boolean userVisible, viewReady, dataLoaded;
    /**
     * True from sending a page-0 request until its list reply, so setUserVisibleHint does not
     * start a second first load while one is pending.
     */
    private boolean listLoading;


    /**
     * Only gets the shared edit-mode hub here; the fragment registers itself as a callback in
     * initView.
     */
    public NewsCollectFragment() {
        eventHub = EditModeManager.getInstance();
    }

    // 视图创建完成,初始化视图控件
    private void initView(View mView) {
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        items = new ArrayList();
        eventHub.addCallback(this);
        adapter = new CollectNewsAdapter(mContext, items);
        refreshLayout = mView.findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);

        // The cast throws if the host is not a MineCollectActivity; the catch repeats the same
        // check and swallows a second failure, leaving setShowDelete uncalled.
        try {
            if (((MineCollectActivity) getActivity()).isEditMode()) {
                adapter.setShowDelete(true);
            } else adapter.setShowDelete(false);
        } catch (Exception e) {
            try {
                if (((MineCollectActivity) getActivity()).isEditMode()) {
                    adapter.setShowDelete(true);
                } else adapter.setShowDelete(false);
            } catch (Exception e1) {
            }
        }
        // Pull-down restarts from page 0, while load-more requests the current page, which setData
        // has already advanced past the rows shown.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadCollectList();
            }
        });

        adapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag is the row position. It picks the bean and is kept as
                // selectedIndex on confirm for the removal after the server reply.
                final int index = (int) v.getTag();
                final NewsListBean news = (NewsListBean) items.get(index);
                dialog = DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        selectedIndex = index;
                        selectedNews = news;
                        deleteCollect("" + news.id);
                        dialog.dismiss();
                    }
                });
            }
        });
        //点击事件
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tag is its position in items; taps whose tag is not an Integer are
                // ignored.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    NewsListBean bean = (NewsListBean) items.get(position);
                    // Types 5, 4 and 3 open the detail screen with the same type, and type 2 opens
                    // the photo atlas; anything else opens details as type 1, so a bean of type 7
                    // goes to details with type 1.
                    if (bean.type == 5) {
                        NewsDetailsActivity.startWithBean(NewsCollectFragment.this.mContext, 5, bean);
                    } else if (bean.type == 4) {
                        NewsDetailsActivity.startWithBean(NewsCollectFragment.this.mContext, 4, bean);
                    } else if (bean.type == 3) {
                        NewsDetailsActivity.startWithBean(NewsCollectFragment.this.mContext, 3, bean);
                    } else if (bean.type == 2) {
                        NewsAtlasPhotoActivity.launchWithBean(NewsCollectFragment.this.mContext, bean);
                    } else
                        NewsDetailsActivity.startWithBean(NewsCollectFragment.this.mContext, 1, bean);
                }
            }
        });
        // Unlike UsedCollectFragment and YellowPageCollectFragment, the first load starts here
        // whatever the visibility hint, with dataLoaded reset first.
        dataLoaded = false;
        viewReady = true;
        startLoad();
    }


    // 下拉刷新
    private void pullDown() {
        page = 0;
        loadCollectList();
    }

    // 获取收藏新闻列表
    private void loadCollectList() {
        // No request is sent when no user is stored; checkLogin has then opened the login screen.
        if (!checkLogin()) return;
        if (page == 0) listLoading = true;
        NewsRequestHelper.getNewsCollectList(this, user.id, page);
    }

    // 删除收藏的新闻
    private void deleteCollect(String id) {
        if (!checkLogin()) return;
        // Admin-authored news uses category 10 and other news uses type: isAdmin 1 sends 10, and
        // isAdmin 0 sends 3.
        int authorType = selectedNews.isAdmin > 0 ? 10 : type;
        MineRemoteRequestHelper.deteteCollectData(this, authorType, id, user.id);
    }

    /***
     * 检查登录状态,没有登录直接跳转至登录页面,已登录返回true
     */
    private boolean checkLogin() {
        // Re-reads the stored user on every call, so a login made after the view was built is
        // picked up and user.id is current for the request.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user == null) {
            Intent login = new Intent(mContext, LoginActivity.class);
            startActivity(login);
            return false;
        }
        return true;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    // 切换列表的编辑状态
    @Override
    public void onEditModeChanged(boolean editMode) {
        // Edit mode can change before the view is built. adapter is still null then and the change
        // is ignored; initView reads the current mode from the activity instead.
        if (adapter != null) {
            adapter.setShowDelete(editMode);
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(mView);
        // Registered after initView and unregistered in onDestroyView, so events are handled only
        // while the list views exist.
        EventBus.getDefault().register(this);
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord bean) {
        // Only events with count 65554 are handled, and each item whose id equals the event name
        // is removed.
        if (bean != null && bean.getCount() == 65554) {
            for (int i = 0; i < items.size(); i++) {
                NewsListBean item = (NewsListBean) items.get(i);
                if (item.id.equals(bean.getName())) {
                    items.remove(i);
                    // Steps back so the element shifted into position i by the removal is still
                    // checked.
                    i--;
                    if (bean.getCount() == 65554 && bean.getType() == 0) {
                        item.collectFlag = 1;
                        item.collectCount += 1;
                    }
                    refreshLayout.notifyAdapterDataChanged();
                }
            }
        }
    }

    // 分发网络请求接口,调用此方法处理服务器返回结果
    @Override
    public void dispatchNetResponse(String message, int requestCode, String result, Object data) {
        // Every reply first clears the progress dialog, stops the refresh spinner and leaves the
        // loading state; only then does the request code pick the branch.
        cancelProgressDialog();

        refreshLayout.finishLoading();
        loadSuccess();
        switch (requestCode) {
            case 1794:
                if (message.equals("500")) {// 删除收藏成功
                    // On success the stored row and bean are removed and both selections reset. If
                    // the list is then empty, the no-data view is shown.
                    if (selectedIndex > -1) {
                        items.remove(selectedIndex);
                        refreshLayout.notifyItemRemovedAt(selectedIndex);
                        selectedIndex = -1;
                    }
                    if (selectedNews != null) {
                        items.remove(selectedNews);
                        selectedNews = null;
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    if (items.size() <= 0) {
                        loadNodata();
                    }
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                } else if ("-1".equals(message)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), result);
                }
                break;

            case 4130:
                // Any list reply ends the pending first load, whether it succeeded or not.
                listLoading = false;
                if ("500".equals(message)) {// 数据加载成功
                    // A success whose data is not a List is shown as no data for the current page.
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNodata(page);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(message)) {// 网络异常
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {// 数据加载失败
                    loadNodata(page);
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), data);
                    refreshLayout.showLoadFailed();
                }
                break;
        }
    }

    /**
     * Handles a list reply for the page that was requested: page 0 replaces items and later pages
     * append. A non-empty page advances page and re-enables load-more, so page 0 with 15 rows
     * leaves page at 1. An empty page stops load-more and, on page 0, also shows the no-data view.
     */
    private void setData(List data) {
        dataLoaded = true;
        if (page == 0) {
            items.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                items.addAll(data);
            } else if (page == 0) {//没有数据
                loadNodata();
                refreshLayout.showNoMoreData();
            }
            if (data.size() > 0) {
                page++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            loadNodata(page);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Loads on becoming visible only once the view is built, nothing has loaded yet and no
        // first load is pending.
        if (isVisibleToUser && viewReady) {
            if (!dataLoaded && !listLoading) {
                startLoad();
            }
        }
    }

    private void startLoad() {
        loading();
        pullDown();
    }
}

/*
 * Shows a paged news feed for one channel, first filling it from a local database cache and then
 * from the network through NewsRequestHelper, whose reply arrives in dispatchNetResponse. newsList
 * is kept as topCount pinned items, then recCount items, then ordinary items. Refresh and
 * load-more scan past that prefix to pick the ids and dates sent as cursors. pageIndex (1 for
 * refresh, 0 for load-more) decides whether a reply replaces the list and its cache or is
 * appended. Loading starts only after initView has run and the fragment is visible, tracked by
 * initialized, userVisible and dataLoaded.
 */
package app.news.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NewsFragmentContentListBinding;
import app.callback.CommentCallback;
import app.event.BeanRecord;
import app.event.PagedList;
import news.adapter.NewsRecommendAdapter;
import app.strings.Messages;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessProRecommendDetailActivity;
import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.NewsInfoDB;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class NewsListFragment2 extends BaseFragment {
    public NewsFragmentContentListBinding binding;
    /**
     * Updated on every scroll event together with lastVisiblePosition and compared with the
     * playing position reported by se.b_2.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Number of pinned entries at the head of newsList; cursor scans and the rec-id array start
     * after them.
     */
    public int topCount;
    public boolean translucentEnabled;
    /**
     * Running sum of scroll dy since the last backToTop; it is never clamped, so it can drift if
     * scroll events are missed.
     */
    public int scrollOffset = 0;
    /**
     * Set in initView to 1.5 screen heights, for example 1920 px gives 2880 px before the
     * back-to-top button appears.
     */
    public int scrollThreshold = 0;
    public int newsType;
    public String channelType;
    public List newsList;
    /**
     * 1 means refresh and 0 means load-more; dispatchNetResponse reads it to decide whether to
     * clear the list and cache.
     */
    public int pageIndex = 1;
    /**
     * Number of entries directly after the pinned block; their ids are sent on load-more.
     */
    public int recCount;
    /**
     * initialized, userVisible and dataLoaded together make the cache load run once, whichever of
     * initView or setUserVisibleHint comes last.
     */
    public boolean initialized;
    public boolean userVisible;
    public NewsRecommendAdapter adapter;
    public LoginBean loginUser;
    /**
     * Stays "0" until a login bean is found; cache reads and writes are keyed by it.
     */
    public String userId = "0";
    public boolean dataLoaded;

    /**
     * Receives the NetStatus sent back by commonVideoCnt. For tag 4153 it sets
     * BaseApplication.forceLogout to true on "502" and false on "500", leaves it unchanged
     * otherwise, and logs the info. Pending messages are dropped in onDestroyView.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus status = (NetStatus) msg.obj;
            switch (status.reponseTag) {
                case 4153: {
                    if ("502".equals(status.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(status.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status" + ": " + status.info);
                    break;
                }
            }
            return false;
        }
    });

    /**
     * initView reads "type" and "mtype" back from the arguments, so the fragment must be built
     * here or getArguments() returns null there.
     */
    public static NewsListFragment2 newInstance(int type, String mtype) {
        NewsListFragment2 fragment = new NewsListFragment2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("mtype", mtype);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skipped when there is no activity; translucentEnabled records that the flag was set here, so
     * disableTranslucentStatus only clears what this fragment added.
     */
    public void enableTranslucentStatus() {
        if (mActivity != null) {
            translucentEnabled = true;
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Sends the current pageIndex together with the given cursors, so callers must set pageIndex
     * before calling; the reply comes back through dispatchNetResponse.
     */
    public final void requestNewsData(String idvStatus, String newsId, JSONArray recommNews, String recommNewsId, String idvStatus2) {
        NewsRequestHelper.getNewsListData(this, channelType, newsType, idvStatus, pageIndex, newsId, null, 0,
                0, 0, recommNews, recommNewsId,
                idvStatus2);
    }

    private void initView() {
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        newsType = getArguments().getInt("type");
        channelType = getArguments().getString("mtype");
        // newsList is created only here and later only mutated in place, so the adapter built on
        // it sees every change after a notify call.
        newsList = new ArrayList();
        adapter = new NewsRecommendAdapter(mContext, (ArrayList) newsList, getActivity());
        binding.newsAutoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0f));
        // A zero change duration makes item-change updates, such as the range refresh from the
        // event bus, redraw without a change animation.
        binding.newsAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0L);
        binding.newsAutoRefreshLayout.setAdapter(adapter);
        binding.newsAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always replaces the list, so pageIndex is reset to 1 before the
                // cursors are chosen.
                pageIndex = 1;
                if (newsList != null && newsList.size() > 0) {
                    // When every entry is pinned there is nothing after the prefix to use as a
                    // cursor, so the request goes out without one.
                    if (topCount > 0 && topCount >= newsList.size()) {
                        requestNewsData(null, null, null, null, null);
                        return;
                    }
                    // 从列表顶部查找最新的普通新闻和推荐商品
                    NewsListBean newsBean = null;
                    NewsListBean recommBean = null;
                    NewsListBean dateBean = null;
                    // Scanning starts after the pinned and rec blocks; for example topCount 2 and
                    // recCount 3 start at index 5. Type 1000 entries never supply an id or date. A
                    // type -2 entry supplies the remote cursor and can also become dateBean. The
                    // loop stops once all three are found.
                    for (int i = recCount + topCount; i < newsList.size(); i++) {
                        NewsListBean bean = (NewsListBean) newsList.get(i);
                        if (bean.type != 1000) {
                            if (bean.type != -2 && newsBean == null) {
                                newsBean = bean;
                            }
                            if (dateBean == null) {
                                dateBean = bean;
                            }
                        }
                        if (bean.type == -2 && recommBean == null) {
                            recommBean = bean;
                        }
                        if (newsBean != null && recommBean != null && dateBean != null) {
                            break;
                        }
                    }
                    // Type 6 feeds use recTime as the date cursor and all other types use date; a
                    // missing bean leaves its cursor null.
                    String localDate = dateBean != null ? (newsType == 6 ? dateBean.recTime : dateBean.date) : null;
                    String localId = newsBean == null ? null : newsBean.id;
                    String remoteId = recommBean == null ? null : recommBean.id;
                    String remoteDate = recommBean != null
                            ? (newsType == 6 ? recommBean.recTime : recommBean.date) : null;
                    requestNewsData(localDate, localId, null, remoteId, remoteDate);
                } else {
                    requestNewsData(null, null, null, null, null);
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more sets pageIndex to 0 so the reply is appended; with an empty list no
                // request is made.
                pageIndex = 0;
                if (newsList != null && newsList.size() > 0) {
                    // 从列表底部查找最早的普通新闻和推荐商品
                    NewsListBean newsBean = null;
                    NewsListBean recommBean = null;
                    NewsListBean dateBean = null;
                    // Walks backward from the last entry down to the end of the prefix; for
                    // example size 20, topCount 2 and recCount 3 visit indices 19 down to 5, so
                    // the oldest entries are found first.
                    for (int i = newsList.size() - 1; i >= recCount + topCount; i--) {
                        NewsListBean bean = (NewsListBean) newsList.get(i);
                        if (bean.type != 1000) {
                            if (bean.type != -2 && newsBean == null) {
                                newsBean = bean;
                            }
                            if (dateBean == null) {
                                dateBean = bean;
                            }
                        }
                        if (bean.type == -2 && recommBean == null) {
                            recommBean = bean;
                        }
                        if (newsBean != null && recommBean != null && dateBean != null) {
                            break;
                        }
                    }
                    String localDate = dateBean != null ? (newsType == 6 ? dateBean.recTime : dateBean.date) : null;
                    String localId = newsBean == null ? null : newsBean.id;
                    String remoteId = recommBean == null ? null : recommBean.id;
                    String remoteDate = recommBean != null
                            ? (newsType == 6 ? recommBean.recTime : recommBean.date) : null;
                    // Both loops cover indices topCount to topCount + recCount - 1. For example
                    // topCount 2 and recCount 3 send the ids at 2, 3 and 4. When topCount is 0 the
                    // else loop covers the same range from 0.
                    if (recCount != 0) {
                        JSONArray recommNews = new JSONArray();
                        if (topCount > 0) {
                            for (int i = topCount; i <= recCount + topCount - 1; i++) {
                                recommNews.put(((NewsListBean) newsList.get(i)).id);
                            }
                        } else {
                            for (int i = 0; i <= recCount + topCount - 1; i++) {
                                recommNews.put(((NewsListBean) newsList.get(i)).id);
                            }
                        }
                        requestNewsData(localDate, localId, recommNews, remoteId, remoteDate);
                    } else {
                        requestNewsData(localDate, localId, null, remoteId, remoteDate);
                    }
                    return;
                }
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag holds its list position. Types 5, 4 and 3 pass their own
                // value to NewsDetailsActivity, 2 opens the atlas viewer, -2 opens the product
                // page by id, and every other type opens details as type 1.
                int position = (int) v.getTag();
                NewsListBean newsListBean = (NewsListBean) newsList.get(position);
                int type = newsListBean.type;
                if (type == 5) {
                    NewsDetailsActivity.startWithBean(mContext, 5, newsListBean);
                } else if (type == 4) {
                    NewsDetailsActivity.startWithBean(mContext, 4, newsListBean);
                } else if (type == 3) {
                    NewsDetailsActivity.startWithBean(mContext, 3, newsListBean);
                } else if (type == 2) {
                    NewsAtlasPhotoActivity.launchWithBean(mContext, newsListBean);
                } else if (type == -2) {   // 产品推荐
                    EbussinessProRecommendDetailActivity.launcher(mContext, newsListBean.id);
                } else {
                    NewsDetailsActivity.startWithBean(mContext, 1, newsListBean);
                }
            }
        });
        adapter.setOnChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view must carry an ArrayList as its plain tag and an Integer keyed by its
                // own id as the selected index; anything else is ignored.
                if (v.getTag() == null || !(v.getTag() instanceof ArrayList) || v
                        .getTag(v.getId()) == null || !(
                        v.getTag(v.getId()) instanceof Integer)) {
                    return;
                }
                ArrayList list = (ArrayList) v
                        .getTag();
                int select = (int) v.getTag(v.getId());
                // The top-left of the view's on-screen rectangle is passed as the start offset for
                // the transition. The translucent status bar is enabled first and cleared again in
                // onResume or onHiddenChanged.
                Rect mRect = new Rect();
                v.getGlobalVisibleRect(mRect);
                final int[] offsetXY = {0, 0};
                offsetXY[0] = mRect.left;
                offsetXY[1] = mRect.top;
                enableTranslucentStatus();
                NewsDetailsActivity.startWithTransition(getActivity(), list, select, v, offsetXY);
            }
        });
        adapter.setVideoStateListener(new CommentCallback() {

            @Override
            public void onVideoState(Object bean, boolean flag) {
                NewsListBean listBean = (NewsListBean) bean;
                // Only a false flag reports the video count; the reply is delivered to handler
                // above.
                if (!flag) {
                    CommonRequestHelper.commonVideoCnt(mContext, 1, "" + listBean.id,
                            listBean.video, handler);
                }
            }
        });

        //这里通过监听控制展示还是隐藏回顶部按钮
        binding.newsAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button shows once the running offset passes the threshold and hides again
                // when it scrolls back below it.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                firstVisiblePosition = binding.newsAutoRefreshLayout.getFirstVisiblePosition();
                lastVisiblePosition = binding.newsAutoRefreshLayout.getLastVisiblePosition();
                // When se.b_2.O().y() is non-negative, its z() equals "NewsRecommendAdapter", that
                // position lies outside the visible first-to-last range, and se.b_2.P returns
                // false, se.b_2.U() is called and the whole adapter is redrawn.
                if (se.b_2.O().y() >= 0) {
                    int playPosition = se.b_2.O().y();
                    if (se.b_2.O().z().equals("NewsRecommendAdapter")) {
                        if ((playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)) {
                            if (!se.b_2.P(getActivity())) {
                                se.b_2.U();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // initialized is set before the visibility check, so a later setUserVisibleHint(true) can
        // still trigger the first load if this one does not.
        dataLoaded = false;
        initialized = true;
        if (getUserVisibleHint() || userVisible) {
            if (!dataLoaded) {
                loadLocalNews();
            }
        }

        //失败点击刷新
        binding.newsLoadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                // Retry sends no cursors and uses whatever pageIndex was last set.
                requestNewsData(null, null, null, null, null);
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToTop();
            }
        });
    }

    /**
     * Reads the cached pinned, rec and ordinary lists for this user and channel. It sets
     * dataLoaded first so it runs once per view. Falls back to a network request when all three
     * are empty.
     */
    private void loadLocalNews() {
        if (binding != null && binding.newsLoadView != null) {
            binding.newsLoadView.showLoading();
        }
        // A logged-in user replaces the default userId before the cache is queried.
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (loginUser != null) {
            userId = loginUser.id;
        }
        List<NewsListBean> topList = NewsInfoDB.getInstance(mContext).findNewsTop(userId, channelType);
        List<NewsListBean> noTopList = NewsInfoDB.getInstance(mContext).findNewsNoTop(userId, channelType);
        List<NewsListBean> recommList = NewsInfoDB.getInstance(mContext).findNewsRec(userId, channelType);
        dataLoaded = true;
        recCount = 0;
        topCount = 0;
        if ((topList != null && topList.size() > 0) || (noTopList != null && noTopList.size() > 0)
                || (recommList != null && recommList.size() > 0)) {
            // Insert order gives [pinned][rec][ordinary]: for example 2 pinned, 3 rec and 10
            // ordinary end at indices 0-1, 2-4 and 5-14, with topCount 2 and recCount 3. newsList
            // is not cleared here, so it depends on being empty on the first call.
            if (noTopList != null && noTopList.size() > 0) {
                newsList.addAll(noTopList);
            }

            if (recommList != null && recommList.size() > 0) {
                recCount = recommList.size();
                newsList.addAll(0, recommList);
            }

            if (topList != null && topList.size() > 0) {
                topCount = topList.size();
                newsList.addAll(0, topList);
            }
            if (binding != null && binding.newsAutoRefreshLayout != null && newsList.size() > 0) {
                binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
            }
            if (binding != null && binding.newsLoadView != null) {
                // The loading view is hidden after 200 ms and auto refresh is enabled after 500
                // ms; each delayed task checks binding again because the view may be gone by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null && binding.newsLoadView != null) {
                            binding.newsLoadView.hideAll();
                        }
                    }
                }, 200);
            }
            if (binding != null && binding.newsAutoRefreshLayout != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null && binding.newsAutoRefreshLayout !=
                                null) {
                            binding.newsAutoRefreshLayout.enableAutoRefresh();
                        }
                    }
                }, 500);
            }
        } else {
            requestNewsData(null, null, null, null, null);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must exist before initView, which wires every listener through it; the EventBus
        // registration here is paired with the unregister in onDestroyView.
        binding = NewsFragmentContentListBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();
        //注册eventbus
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the handler stops video-count replies from arriving after the view is
        // destroyed; se.b_2.U() is called only when z() equals "NewsRecommendAdapter".
        handler.removeCallbacksAndMessages(null);
        if (se.b_2.O().z().equals("NewsRecommendAdapter")) {
            se.b_2.U();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only tag 4116 and only while the binding exists. Status "500" merges the reply, "-1"
     * shows the network-failure message, and any other status shows a toast with idvStatus2.
     * finishLoading runs after every branch.
     */
    @Override
    public void dispatchNetResponse(String idvStatus, int idvStatus4, String idvStatus2, Object list) {
        if (idvStatus4 == 4116) {
            if (binding == null || binding.newsLoadView == null) {
                return;
            }
            binding.newsLoadView.hideAll();
            if (idvStatus.equalsIgnoreCase("500")) {
                NewsNewMainBean mNewsListBeanList = (NewsNewMainBean)
                        list;
                if (mNewsListBeanList != null) {
                    // A refresh clears the list, both counters and this user's cached rows for the
                    // channel before the new data goes in.
                    if (pageIndex == 1) {
                        newsList.clear();
                        topCount = 0;
                        recCount = 0;
                        NewsInfoDB.getInstance(mContext).deleteByTypeInfo(userId, "" + channelType);
                    }
                    // Picks up a login that happened after the cache load, so new rows are saved
                    // under the right userId.
                    if (loginUser == null) {
                        loginUser = BaseApplication.getInstance().getLoginBean();
                        if (loginUser != null) {
                            userId = loginUser.id;
                        }
                    }

                    // rec entries are marked isStick 1, placed at the head and counted in
                    // topCount. The count is assigned, not added, so on load-more it replaces the
                    // previous value.
                    if (mNewsListBeanList.rec != null && mNewsListBeanList.rec.size() > 0) {
                        for (NewsListBean recommBean : mNewsListBeanList.rec) {
                            recommBean.isStick = 1;//置顶
                        }
                        topCount = mNewsListBeanList.rec.size();
                        newsList.addAll(0, mNewsListBeanList.rec);
                        //数据库存储
                        NewsInfoDB.getInstance(mContext).saveNewsTopData(mContext, mNewsListBeanList.rec,
                                userId, "" + channelType);
                    }
                    binding.newsUpdateNumTv.setVisibility(View.GONE);//更新数目
                    // top entries go right after the pinned block and the existing rec block, and
                    // recCount grows; for example topCount 2, recCount 0 and 3 top entries insert
                    // at index 2 and leave recCount 3.
                    if (mNewsListBeanList.top != null && mNewsListBeanList.top.size() > 0) {
                        newsList.addAll(topCount + recCount, mNewsListBeanList.top);
                        recCount += mNewsListBeanList.top.size();
                    }
                    if (mNewsListBeanList.newslist != null && mNewsListBeanList.newslist.size() > 0) {
                        for (int i = 0; i < mNewsListBeanList.newslist.size(); i++) {
                            NewsListBean bean = mNewsListBeanList.newslist.get(i);
                            // Each type 1000 entry has its videoList saved separately, while the
                            // entry itself is still appended with the rest.
                            if (bean.type == 1000) {
                                if (bean.videoList != null && bean.videoList.size() > 0) {
                                    //数据库存储
                                    NewsInfoDB.getInstance(mContext).saveNewsVideoData(mContext, bean.videoList,
                                            userId, "" + channelType);
                                }
                            }
                        }
                        newsList.addAll(mNewsListBeanList.newslist);
                    }

                    // Only a refresh stores newslist and top in the cache and expands the update
                    // banner with the reply count.
                    if (pageIndex == 1) {
                        if (mNewsListBeanList.newslist != null && mNewsListBeanList.newslist.size() >
                                0) {
                            //数据库存储
                            NewsInfoDB.getInstance(mContext).saveNewsNoTopData(mContext, mNewsListBeanList
                                    .newslist, userId, "" + channelType);
                        }
                        if (mNewsListBeanList.top != null && mNewsListBeanList.top.size() > 0) {
                            //数据库存储
                            NewsInfoDB.getInstance(mContext).saveNewsRecData(mContext, mNewsListBeanList.top
                                    , userId, "" + channelType);
                        }
                        if (mNewsListBeanList.count > 0) {
                            binding.newsUpdateNumTv.setText("已为你更新" + mNewsListBeanList.count +
                                    "条消息");
                        } else {
                            binding.newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                        }
                        AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                    }
                    // An empty page of ordinary news ends paging even if rec or top entries
                    // arrived.
                    if (mNewsListBeanList.newslist != null && mNewsListBeanList.newslist.size() > 0) {
                        binding.newsAutoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.newsAutoRefreshLayout.showNoMoreData();
                    }

                    // Also ends paging when the reply is non-null but holds no entries in any of
                    // its three lists.
                    boolean isNoData = (mNewsListBeanList.rec == null || mNewsListBeanList.rec.size() == 0) &&
                            (mNewsListBeanList.newslist == null || mNewsListBeanList.newslist.size() == 0) &&
                            (mNewsListBeanList.top == null || mNewsListBeanList.top.size() == 0);
                    if (isNoData) {
                        binding.newsAutoRefreshLayout.showNoMoreData();
                    }

                    // Shows the full-page empty state only when nothing at all is in the list,
                    // cached or fetched.
                    if (newsList.size() == 0) {
                        binding.newsLoadView.showNoData();
                    }

                    binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
                } else {
                    binding.newsAutoRefreshLayout.showNoMoreData();
                }

            } else if (idvStatus.equals("-1")) {

                // With nothing on screen the failure replaces the page; otherwise the footer shows
                // a failure and the existing items stay.
                if (newsList.isEmpty()) {
                    binding.newsLoadView.showFailureMsg(Messages.loadFailedCheckNetwork());
                } else {
                    binding.newsAutoRefreshLayout.showLoadFailed();
                    binding.newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                    AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                }

            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), idvStatus2);
                // When the list is empty, a non-null reply object is shown as text through its
                // toString.
                if (newsList.isEmpty()) {
                    if (list != null) {
                        binding.newsLoadView.showNoDataMsg(list.toString());
                    } else {
                        binding.newsLoadView.showNoData();
                    }
                } else {
                    binding.newsAutoRefreshLayout.showLoadFailed();
                    binding.newsUpdateNumTv.setText("暂时无法刷新，请稍后再试");
                    AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                }
            }

            binding.newsAutoRefreshLayout.finishLoading();
        }
    }

    /**
     * For count 65556, each entry whose id equals the event name redraws the whole list range, so
     * duplicate ids cause repeated redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord eventBus) {

        if (eventBus != null) {
            if (eventBus.getCount() == 65556) {
                for (NewsListBean bean : (List<NewsListBean>) newsList) {
                    if (!TextTimeUtils.isEmptyOrNull(bean.id)
                            && bean.id.equals(eventBus.getName())) {
                        if (eventBus.getCount() == 65556) {
                            binding.newsAutoRefreshLayout.notifyItemRangeChangedAt(0, newsList.size());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            disableTranslucentStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (se.b_2.O().z().equals("NewsRecommendAdapter")) {
            se.b_2.S();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        disableTranslucentStatus();
    }

    /**
     * Forwards the event's total to the adapter's scrollShortVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PagedList roomShortVideoList) {
        if (roomShortVideoList == null && adapter != null) {
            return;
        }
        adapter.scrollShortVideo(roomShortVideoList.total);
    }

    /**
     * Clears the flag only if enableTranslucentStatus set it, so a flag added elsewhere is left
     * alone.
     */
    public void disableTranslucentStatus() {
        if (mActivity != null && translucentEnabled) {
            translucentEnabled = false;
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Stores visibility for initView and loads the cache the first time the fragment is visible
     * after initView. When hidden, it calls se.b_2.U() if z() equals "NewsRecommendAdapter".
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        userVisible = visible;
        if (visible && initialized && !dataLoaded) {
            loadLocalNews();
        }

        if (!visible && se.b_2.O().z().equals("NewsRecommendAdapter")) {
            se.b_2.U();
        }
    }

    //回到顶部
    public void backToTop() {
        // Resetting scrollOffset restarts the threshold count from the top, so the button stays
        // hidden until the user scrolls past it again.
        binding.newsAutoRefreshLayout.scrollToPositionAt(0);
        scrollOffset = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

}

/*
 * Shows a pull-to-refresh list of news items for one news type and media type. It first fills the
 * list from a per-user local cache, then from network pages that arrive in dispatchNetResponse.
 * newsItems is shared by the adapter, the refresh and load-more handlers and the detail-screen
 * launcher, and keeps a fixed layout: topCount stuck items first, then recCount items, then
 * ordinary items, with the two counts used to pick paging anchors. Refresh asks for page 1, whose
 * response clears the list and counts before refilling, while load-more asks for page 0 and
 * appends. EventBus events scroll to a row and report its screen position, append items, or update
 * counters on matching items.
 */
package app.news.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.NewsInfoDB;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.NewsFragmentContentListBinding;
import app.event.BeanRecord;
import app.event.IntArrayHolder;
import app.event.PagedList;
import app.strings.Messages;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util2.NavigationBarUtils;

import news.adapter.NewsShortVideoListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class NewsListFragment3 extends BaseFragment {
    private int newsType;
    private String mediaType;
    /**
     * Raw list of NewsListBean items in display order; the adapter is built on this same instance,
     * so changes show only after a notify call on the refresh layout.
     */
    private ArrayList newsItems;
    /**
     * topCount is the size of the stuck block at the head of newsItems and recCount the size of
     * the block right after it; e.g. 2 stuck and 3 more gives indices 0–1 and 2–4, with ordinary
     * items from 5.
     */
    private int recCount, topCount;//推荐新闻个数和置顶新闻个数
    private NewsFragmentContentListBinding binding;
    private NewsShortVideoListAdapter adapter;
    //已滚动距离和显示回到顶部按钮的阈值
    private int scrollY = 0, scrollThreshold = 0;
    //页码
    private int pageIndex = 1;
    /**
     * Stays "0" until a logged-in user is found; it keys every cache read, write and delete, so
     * cached lists are kept per user.
     */
    private String userId = "0";//用户编号

    private View placeholderView;//展位图
    private LoginBean loginUser;//已登录用户

    /**
     * Adapter position requested by a PagedList event. The idle-scroll handler and the post-load
     * task act only when it is not -1, and clear it afterwards so they stop reporting it.
     */
    private int scrollToPosition = -1;//要滚动的位置
    /**
     * Set when the translucent status flag is added, so disableFullscreen only clears a flag this
     * fragment set.
     */
    private boolean fullscreenFlagSet = false;//透明状态栏标志位

    /**
     * Instances must be made here, because initData reads "type" and "mtype" from the arguments
     * without checking for a missing bundle.
     */
    public static NewsListFragment3 newInstance(int type, String mtype) {
        NewsListFragment3 fragment = new NewsListFragment3();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("mtype", mtype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsFragmentContentListBinding.inflate(inflater, container, false);
        RelativeLayout contentLayout = binding.getRoot();
        // Registered on every inflated view and unregistered in onDestroyView; EventBus rejects a
        // second register of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        placeholderView = new View(mContext);
        return contentLayout;
    }

    /**
     * Creates the adapter on newsItems, which initWidget hands to the refresh layout. The
     * back-to-top threshold is one and a half screens, e.g. a 1920-pixel screen gives 2880 pixels
     * of scrolling.
     */
    @Override
    public void initData() {
        super.initData();
        newsType = getArguments().getInt("type");//新闻类型
        mediaType = getArguments().getString("mtype");//媒体类型
        newsItems = new ArrayList();
        adapter = new NewsShortVideoListAdapter(newsItems);

        /* 滚动超过一屏半时显示回到顶部按钮 */
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    }

    /**
     * 启用透明状态栏
     */
    public void enableFullscreen() {
        if (null != mActivity) {
            fullscreenFlagSet = true;
            // Lets the window draw under the status bar while the detail screen opens; it is
            // cleared again when this fragment resumes, is unhidden or becomes visible.
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        binding.newsAutoRefreshLayout.scrollToPositionAt(0);
        // scrollY is built by summing dy in onScrolled, so it must be reset here by hand, or the
        // button would reappear at the old offset.
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    /**
     * 清除透明状态栏
     */
    public void disableFullscreen() {
        if (null != mActivity && fullscreenFlagSet) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void dispatchNetResponse(String retCode, int serviceId, String retMsg, Object data) {
        // Only responses for this service id are handled; everything below, including
        // finishLoading, is skipped for any other id.
        if (serviceId == 4116) {
                // A response can arrive after the view is gone, and this guard keeps it from
                // touching a destroyed binding.
                if (null == binding || null == binding.newsLoadView) {
                    return;
                }
                binding.newsLoadView.hideAll();
                // Only this retCode carries list data; "-1" is handled as no network, and any
                // other code as a failed load.
                if ("500".equals(retCode)) {
                    final NewsNewMainBean newsMainData = (NewsNewMainBean) data;
                    //解析json
                    if (null != newsMainData) {
                        // pageIndex 1 marks a refresh, so the list and both counts start over, and
                        // deleteByTypeInfo is called for this user and media type before new rows
                        // are saved below.
                        if (pageIndex == 1) {
                            newsItems.clear();
                            topCount = 0;
                            recCount = 0;
                            NewsInfoDB.getInstance(mContext).deleteByTypeInfo(userId, mediaType + "");
                        }

                        if (null == loginUser) {
                            loginUser = BaseApplication.getInstance().getLoginBean();
                            if (null != loginUser) {
                                userId = loginUser.id;
                            }
                        }

                        //rec置顶，放在list第一位；top是推荐新闻
                        if (null != newsMainData.rec && newsMainData.rec.size() > 0) {
                            // Every rec item is marked stuck and placed as a block at the head;
                            // topCount then holds their number for anchors and for the detail
                            // screen.
                            for (NewsListBean listBean : newsMainData.rec) {
                                listBean.isStick = 1;
                            }
                            topCount = newsMainData.rec.size();
                            newsItems.addAll(0, newsMainData.rec);
                            NewsInfoDB.getInstance(mContext).saveNewsTopData(mContext, newsMainData.rec, userId, mediaType + "");//插入新闻置顶的数据
                        }
                        // The update banner is hidden on every successful response and expanded
                        // again below only for page 1.
                        binding.newsUpdateNumTv.setVisibility(View.GONE);
                        //top是推荐新闻，两种情况都要加（有rec和没有rec）
                        if (null != newsMainData.top && newsMainData.top.size() > 0) {
                            // top items go right after the stuck block and any earlier top items:
                            // with topCount 2 and recCount 0 they start at index 2, and recCount
                            // grows by their number.
                            newsItems.addAll(topCount + recCount, newsMainData.top);
                            recCount += newsMainData.top.size();
                        }
                        if (null != newsMainData.newslist && newsMainData.newslist.size() > 0) {
                            // Ordinary items are appended, extending the tail that onLoadMore uses
                            // as its anchor.
                            newsItems.addAll(newsMainData.newslist);
                        }

                        //下拉刷新添加提醒有多少条更新
                        if (pageIndex == 1) {
                            //插入本地数据
                            if (null != newsMainData.newslist && newsMainData.newslist.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsNoTopData(mContext, newsMainData.newslist, userId, mediaType + "");
                            }
                            if (null != newsMainData.top && newsMainData.top.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsRecData(mContext, newsMainData.top, userId, mediaType + "");
                            }
                            if (newsMainData.count > 0) {
                                binding.newsUpdateNumTv.setText("已为你更新" + newsMainData.count + "条消息");
                            } else {
                                binding.newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                            }
                            AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                        }

                        //数据为空，显示没有更多数据
                        if (null != newsMainData.newslist && newsMainData.newslist.size() > 0) {
                            // A non-empty ordinary list re-enables load-more; otherwise the
                            // no-more-data footer is shown, even if rec or top items arrived.
                            binding.newsAutoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.newsAutoRefreshLayout.showNoMoreData();
                        }
                        //全为空，显示没有更多数据
                        if (newsMainData.rec == null || newsMainData.rec.size() == 0) {
                            if (newsMainData.newslist == null || newsMainData.newslist.size() == 0) {
                                if (newsMainData.top == null || newsMainData.top.size() == 0) {
                                    binding.newsAutoRefreshLayout.showNoMoreData();
                                }
                            }
                        }
                        // The empty view replaces the list only when nothing at all is held after
                        // merging.
                        if (newsItems.size() == 0) {
                            binding.newsLoadView.showNoData();
                        }
                        binding.newsAutoRefreshLayout.notifyAdapterDataChanged();

                        // A position from a PagedList event is resolved 800 ms later, once the new
                        // rows are laid out; the row's global visible top is shifted up by the
                        // status bar height.
                        if (scrollToPosition != -1) {
                            binding.newsAutoRefreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    View view = binding.newsAutoRefreshLayout.getRecyclerView().getLayoutManager().findViewByPosition(scrollToPosition);
                                    if (null != view) {
                                        int[] targetLocation = new int[2];

                                        Rect targetVisibleRect = new Rect();
                                        view.getGlobalVisibleRect(targetVisibleRect);
                                        int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);

                                        targetLocation[0] = targetVisibleRect.left;
                                        targetLocation[1] = targetVisibleRect.top - statusBarHeight;

                                        // When count is above zero, subscribers get an
                                        // IntArrayHolder holding null instead of the coordinates.
                                        if (newsMainData.count > 0) {
                                            EventBus.getDefault().post(new IntArrayHolder(null));
                                        } else {
                                            EventBus.getDefault().post(new IntArrayHolder(targetLocation));
                                        }
                                    }
                                    // Cleared even when the row is not laid out, so the request is
                                    // dropped rather than retried.
                                    scrollToPosition = -1;
                                }
                            }, 800);
                        }
                    } else {//执行到这，证明网络没问题，就是list为空数据
                        // Null data with the success code shows the empty view only when nothing
                        // is listed; otherwise existing items stay and paging ends.
                        if (newsItems.isEmpty()) {
                            binding.newsLoadView.showNoData();
                        } else {
                            binding.newsAutoRefreshLayout.showNoMoreData();
                        }
                    }

                } else if (retCode.equals("-1")) {//无网络
                    // With no items, the full-page failure message is shown; with items, the list
                    // stays, the footer shows a load failure and the banner explains.
                    if (newsItems.isEmpty()) {
                        binding.newsLoadView.showFailureMsg(Messages.loadFailedCheckNetwork());
                    } else {
                        binding.newsAutoRefreshLayout.showLoadFailed();
                        binding.newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                        AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                    }
                } else {
                    // Other codes show a toast built from retMsg; when the list is empty, the text
                    // of data, if any, becomes the empty-view message.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), retMsg);
                    if (newsItems.isEmpty()) {
                        if (null != data) {
                            binding.newsLoadView.showNoDataMsg(data.toString());
                        } else {
                            binding.newsLoadView.showNoData();
                        }
                    } else {
                        binding.newsAutoRefreshLayout.showLoadFailed();
                        binding.newsUpdateNumTv.setText("暂时无法刷新，请稍后再试");
                        AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                    }
                }
                // Runs for every handled response whatever the retCode, so the refresh or
                // load-more indicator is stopped.
                binding.newsAutoRefreshLayout.finishLoading();
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        binding.newsAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.newsAutoRefreshLayout.setItemSpacing(3);
        // A zero change duration removes the change animation when notifyItemRangeChangedAt
        // refreshes all rows after a counter update.
        binding.newsAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        binding.newsAutoRefreshLayout.initLayout(adapter, null, 2);

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks act only when the tag is an Integer position; the view to measure is read
                // from the tag keyed by the clicked view's id.
                if (view.getTag() instanceof Integer) {
                    int position = (int) view.getTag();

                    view = (View) view.getTag(view.getId());
                    int[] targetLocation = new int[2];

                    Rect targetVisibleRect = new Rect();
                    view.getGlobalVisibleRect(targetVisibleRect);

                    targetLocation[0] = targetVisibleRect.left;
                    // Unlike the post-load path, the top is not reduced by the status bar height
                    // here; a row whose visible rect starts at 300 reports 300.
                    targetLocation[1] = targetVisibleRect.top;

                    // The status bar is made translucent first, then the whole list, the position
                    // and both block counts are passed to the detail screen.
                    enableFullscreen();
                    NewsDetailsActivity.startWithTransitionCounts(getActivity(), newsItems, position, view, targetLocation, topCount, recCount); //对应新闻数据
                    // Zero animation ids replace the default activity transition.
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        });

        binding.newsAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 1, anchored on the first item past the stuck block.
                pageIndex = 1;
                // With an empty list the first page is requested without anchors.
                if (null != newsItems && newsItems.size() > 0) {
                    // e.g. topCount 2 with only two items: no anchor is sent.
                    if (topCount > 0 && topCount >= newsItems.size()) {//列表只有置顶数据时传null
                        loadNewsPage(null, null, null);
                    } else if (recCount > 0 && recCount + topCount < newsItems.size()) {//有推荐数据且(recCount + topCount)小于列表长度时，取推荐之后的第一条
                        // e.g. topCount 2, recCount 3 and ten items: index 5, the first ordinary
                        // item, supplies the date and id.
                        int dateIndex = topCount + recCount;
                        String date = ((NewsListBean) newsItems.get(dateIndex)).date;
                        String id = ((NewsListBean) newsItems.get(dateIndex)).id;
                        loadNewsPage(date, id, null);
                    } else {
                        // Reached when there are no top items or the top block runs to the end;
                        // with topCount 2, recCount 0 and five items, index 2 is used.
                        loadNewsPage(((NewsListBean) newsItems.get(topCount)).date, ((NewsListBean) newsItems.get(topCount)).id, null);
                    }
                } else {
                    loadNewsPage(null, null, null);
                }

            }

            @Override
            public void onLoadMore() {
                // Page 0 marks load-more, so the response is appended instead of clearing the
                // list; the anchor is the last item's date and id, and an empty list sends no
                // request.
                pageIndex = 0;
                String date = null;
                String id = null;
                if (null != newsItems && newsItems.size() > 0) {
                    int length = newsItems.size();
                    // With no top items only the anchor is sent; otherwise the top items' ids go
                    // along too.
                    if (recCount==0) {
                        date = ((NewsListBean) newsItems.get(length - 1)).date;
                        id = ((NewsListBean) newsItems.get(length - 1)).id;
                        loadNewsPage(date, id, null);//上拉加载更多
                    } else {
                        // 传入推荐新闻的id，避免重复加载
                        JSONArray mGraphIds = new JSONArray();
                        // Both loops collect indices topCount to topCount+recCount-1; e.g.
                        // topCount 2 and recCount 3 gives indices 2, 3 and 4.
                        if (topCount > 0) {
                            for (int i = topCount; i <= recCount + topCount - 1; i++) {
                                mGraphIds.put(((NewsListBean) newsItems.get(i)).id);
                            }
                        } else {
                            for (int i = 0; i <= recCount + topCount - 1; i++) {
                                mGraphIds.put(((NewsListBean) newsItems.get(i)).id);
                            }
                        }
                        date = ((NewsListBean) newsItems.get(length - 1)).date;
                        id = ((NewsListBean) newsItems.get(length - 1)).id;
                        loadNewsPage(date, id, mGraphIds);
                    }
                }

            }
        });

        binding.newsAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Summing dy gives the distance from the top that scrollToTop resets; the
                // back-to-top button shows only past scrollThreshold.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动状态 滚动到指定位置停止之后再跳转
                    // Once a scroll started by a PagedList event settles, the target row's screen
                    // location is posted if the row is laid out, and the request is cleared.
                    if (scrollToPosition != -1) {
                        RecyclerView.LayoutManager lm = binding.newsAutoRefreshLayout.getRecyclerView().getLayoutManager();
                        View view = lm.findViewByPosition(scrollToPosition);
                        int[] location = new int[2];
                        if (null != view) {
                            view.getLocationOnScreen(location);
                            EventBus.getDefault().post(new IntArrayHolder(location));
                        }
                        scrollToPosition = -1;
                    }
                }
            }
        });

        // Resetting dataLoaded lets each newly built view load once; loadLocalData runs now if the
        // fragment is already visible, otherwise from setUserVisibleHint.
        dataLoaded = false;//置为false，以便可见时调用loadLocalData()加载数据
        widgetReady = true;
        //进入界面判断用户是否可见
        if (this.getUserVisibleHint() || this.userVisible) {
            if (!dataLoaded) {
                this.loadLocalData();
            }
        }

        binding.newsLoadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                String date = null;
                String id = null;
                JSONArray mGraphIds = null;
                // The retry on the failure view sends no anchors or ids, with whatever pageIndex
                // currently holds.
                loadNewsPage(date, id, mGraphIds);
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });
    }

    /**
     * 普通数据加载方法不区分具体哪一类型
     *
     * @param date      时间
     * @param id        新闻id
     * @param mGraphIds 新闻ids
     */
    private void loadNewsPage(String date, String id, JSONArray mGraphIds) {
        // Every request goes through here with the current pageIndex; the fixed nulls and zeros
        // are the same for all calls.
        NewsRequestHelper.getNewsListData(this, mediaType, newsType, date, pageIndex, id, null, 0, 0, 0, mGraphIds, null, null);
    }

    /**
     * widgetReady and dataLoaded gate the lazy load together: it needs the widgets built and must
     * not have run yet for this view.
     */
    private boolean widgetReady;
    private boolean dataLoaded;

    /**
     * 加载本地数据库的数据，没有本地数据时请求网络
     */
    private void loadLocalData() {

        if (null != binding && null != binding.newsLoadView) {
            binding.newsLoadView.showLoading();
        }
        // userId is refreshed from the login state before the cache is read, so each user gets
        // their own cached lists.
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (null != loginUser) {
            userId = loginUser.id;
        }

        // The three groups mirror the three saves in dispatchNetResponse: stuck items, ordinary
        // items and top items.
        List<NewsListBean> topList = NewsInfoDB.getInstance(mContext).findNewsTop(userId, mediaType);
        List<NewsListBean> list = NewsInfoDB.getInstance(mContext).findNewsNoTop(userId, mediaType);
        List<NewsListBean> topsList = NewsInfoDB.getInstance(mContext).findNewsRec(userId, mediaType);

        dataLoaded = true;
        recCount = 0;
        topCount = 0;
        //数据不为空则先展示本地数据，并且开启自动刷新
        if ((null != topList && topList.size() > 0) || (null != list && list.size() > 0) || (null != topsList && topsList.size() > 0)) {
            // Ordinary items go in first, then top items are prepended, then stuck items, giving
            // stuck, top, ordinary order with both counts set to match.
            if (null != list && list.size() > 0) {
                newsItems.addAll(list);
            }
            if (null != topsList && topsList.size() > 0) {
                recCount = topsList.size();
                newsItems.addAll(0, topsList);
            }
            if (null != topList && topList.size() > 0) {
                topCount = topList.size();
                newsItems.addAll(0, topList);
            }
            if (null != binding && null != binding.newsAutoRefreshLayout && newsItems.size() > 0) {
                binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
            }
            if (null != binding && null != binding.newsLoadView) {
                // The loading view is hidden after 200 ms and auto refresh is enabled after 500
                // ms; each task rechecks the binding because the view may be gone by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != binding && null != binding.newsLoadView) {
                            binding.newsLoadView.hideAll();
                        }
                    }
                }, 200);
            }
            if (null != binding && null != binding.newsAutoRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != binding && null != binding.newsAutoRefreshLayout) {
                            binding.newsAutoRefreshLayout.enableAutoRefresh();
                        }
                    }
                }, 500);
            }
        } else {
            // With nothing cached, the first page is requested from the network without anchors.
            loadNewsPage(null, null, null);
        }
    }

    private boolean userVisible;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PagedList pagedList) {
        if (null == pagedList) {
            return;
        }

        // total is used as an adapter position: the list scrolls there, and 300 ms later the row's
        // screen location is posted if the row is laid out.
        scrollToPosition = pagedList.total;
        binding.newsAutoRefreshLayout.scrollToPositionAt(pagedList.total);
        binding.newsAutoRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = binding.newsAutoRefreshLayout.getRecyclerView().getLayoutManager();
                View view = layoutManager.findViewByPosition(scrollToPosition);
                int[] location = new int[2];
                if (view != null) {
                    view.getLocationOnScreen(location);
                    EventBus.getDefault().post(new IntArrayHolder(location));
                }
                scrollToPosition = -1;
            }
        }, 300);

        // Items are appended only after the scroll is scheduled, so an event without items still
        // scrolls.
        List items = pagedList.items;
        if (null == items || items.isEmpty()) {
            return;
        }

        newsItems.addAll(pagedList.items);
        binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back into view undoes the translucent status bar set when a detail screen was
            // opened.
            disableFullscreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        disableFullscreen();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // The visibility hint can arrive before initWidget, so the load waits for widgetReady and
        // runs only once per view.
        if (isVisibleToUser && widgetReady && !dataLoaded) {
            this.loadLocalData();
        }
        if (isVisibleToUser) {
            disableFullscreen();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord beanRecord) {
        if (null == beanRecord) {
            return;
        }

        // Every item whose id equals the record's name is updated, and the record's count field
        // selects which counter changes.
        for (NewsListBean listBean : (ArrayList<NewsListBean>) newsItems) {
            if (listBean.id.equals(beanRecord.getName())) {
                switch (beanRecord.getCount()) {
                    case 65552://0x00010010<<点赞
                        listBean.praiseFlag = 1;
                        // The praise number is taken from the record's status rather than
                        // incremented.
                        listBean.praiseNum = beanRecord.getStatus();
                        break;
                    case 65554://0x00010012<<收藏
                        // A type of 1 marks the item collected, and any other type clears the
                        // mark.
                        if(beanRecord.getType()==1) {
                            listBean.collectFlag = 1;
                        }else{
                            listBean.collectFlag=0;
                        }
                        break;
                    case 65556://0x00010014<<阅读量
                        // The read count is incremented locally, not read from the record.
                        listBean.readCount += 1;
                        break;
                    case 65557://0x00010015<<评论
                        listBean.commentCnt = beanRecord.getStatus();
                        break;
                }
                // This sits inside the loop, so each matching item triggers a change notice over
                // the full range.
                binding.newsAutoRefreshLayout.notifyItemRangeChangedAt(0, newsItems.size());//刷新全部item
            }
        }
    }


}

/*
 * Shows one channel of a news feed in a pull-to-refresh list, filled first from the local
 * NewsInfoDB cache and then from network pages, and lets the user collect, praise, press, share or
 * open items. newsList holds three segments in order: pinned items counted by topCount,
 * recommended items counted by recCount, then ordinary news, and the refresh anchors, load-more
 * ids and cache writes all rely on those counts matching the list. Row actions change an item
 * locally and post the reused newsEvent on EventBus; this fragment is subscribed too, so
 * onEventBus rebinds the matching rows. Network replies arrive in dispatchNetResponse keyed by
 * resId, and the collect replies act on currentNews, the item last tapped.
 */
package app.news.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CommentCallback;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.database.NewsInfoDB;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.NewsFragmentContentListBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.BeanRecord;
import news.adapter.NewsEpisodeAdapter;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.MenuItemFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import video.VideoPlayerManager;

/**
 * Built through newInstance so the channel keys sit in the arguments bundle, which initView reads
 * back.
 */
public class NewsListFragment extends BaseFragment {

    /**
     * Item last tapped for collect, praise or press; the collect replies in dispatchNetResponse
     * update whichever item this points to when they arrive.
     */
    private NewsListBean currentNews;
    /**
     * Numeric and string channel keys from the arguments; both go to getNewsListData, and mtype
     * also keys the cached rows.
     */
    private int type;
    private String mtype;

    /**
     * Raw list handed to the adapter by reference, so it is changed in place and the adapter
     * notified; every element is cast to NewsListBean.
     */
    private List newsList;

    private int scrollOffset = 0;//滚动的高度
    /**
     * Offset in pixels past which the back-to-top button shows; initView sets it to 1.5 screen
     * heights, e.g. a 1920 px screen gives 2880.
     */
    private int scrollThreshold = 0;

    /**
     * 1 for a refresh, 0 for a load-more; requestNews sends it, and the list reply uses page == 1
     * to decide whether to clear the list and rewrite the cache.
     */
    private int page = 1;

    private NewsFragmentContentListBinding binding;
    private NewsEpisodeAdapter adapter;

    private LoginBean loginUser;
    /**
     * Cache key while signed out; replaced by the login id once a login bean is found.
     */
    private String userId = "0";

    /**
     * Together with viewCreated and userVisible this gates the first cache load, so it runs once
     * the view exists and the page is visible, whichever comes last.
     */
    private boolean dataLoaded;
    private boolean viewCreated;
    private boolean userVisible;

    /**
     * Sizes of the recommended and pinned segments at the head of newsList; refresh anchors and
     * the load-more id list are computed from them.
     */
    private int recCount;
    private int topCount;

    private int firstVisiblePos, lastVisiblePos;

    /**
     * One event object reused for every post; created in inflaterView, so postNewsUpdate needs the
     * view inflated first.
     */
    private BeanRecord newsEvent;

    public static NewsListFragment newInstance(int type, String mtype) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("mtype", mtype);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from inflaterView after binding exists; builds the adapter over a new newsList, wires
     * refresh and load-more, and starts the cache load if the page is already visible.
     */
    private void initView() {
        type = getArguments().getInt("type");
        mtype = getArguments().getString("mtype");

        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        newsList = new ArrayList();
        adapter = new NewsEpisodeAdapter(mContext, newsList);

        binding.newsAutoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));
        // A zero change duration makes the payload rebinds from onEventBus apply without the item
        // animator's change animation.
        binding.newsAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0L);
        binding.newsAutoRefreshLayout.setAdapter(adapter);

        binding.newsAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Page 1 tells the list reply to clear the list and replace the cached rows.
                page = 1;
                if (null != newsList && newsList.size() > 0) {
                    // The anchor for a refresh is the first item after the pinned and recommended
                    // segments. If the list holds only pinned items, no anchor exists and the
                    // request carries none. Example: topCount 2, recCount 3, size 10 gives an
                    // anchor at index 5. If recCount is 0, or nothing follows the recommended
                    // items, the anchor is index topCount instead. An empty list requests the
                    // first page without anchors.
                    if (topCount > 0 && topCount >= newsList.size()) {
                        requestNews(null, null, null);
                        return;
                    }
                    if (recCount > 0 && recCount + topCount < newsList.size()) {
                        requestNews(((NewsListBean) newsList.get(recCount + topCount)).date, ((NewsListBean) newsList.get(recCount + topCount)).id, null);
                        return;
                    }
                    requestNews(((NewsListBean) newsList.get(topCount)).date, ((NewsListBean) newsList.get(topCount)).id, null);
                } else {
                    requestNews(null, null, null);
                }

            }

            @Override
            public void onLoadMore() {
                // Page 0 marks a load-more, so the reply appends instead of clearing.
                page = 0;
                // With an empty list no request is made, so load-more does nothing until a refresh
                // or cache load has filled the list.
                if (null != newsList && newsList.size() > 0) {
                    int length = newsList.size();
                    // When recommended items exist their ids go along as refreshtops; e.g.
                    // topCount 2, recCount 3 sends the ids at indices 2, 3 and 4. Both loops cover
                    // the same range, since topCount is 0 in the else branch.
                    if (recCount != 0) {
                        JSONArray topid = new JSONArray();
                        if (topCount > 0) {
                            for (int i = topCount; i <= topCount + recCount - 1; i++) {
                                topid.put(((NewsListBean) newsList.get(i)).id);
                            }
                        } else {
                            for (int i = 0; i <= topCount + recCount - 1; i++) {
                                topid.put(((NewsListBean) newsList.get(i)).id);
                            }
                        }
                        // The anchor for load-more is the date and id of the last item in the
                        // list.
                        requestNews(((NewsListBean) newsList.get(length - 1)).date, ((NewsListBean) newsList.get(length - 1)).id, topid);

                        return;
                    }
                    requestNews(((NewsListBean) newsList.get(length - 1)).date, ((NewsListBean) newsList.get(length - 1)).id, null);
                }

            }
        });
        bindListeners();

        // Reset on every view creation, so a recreated view that is visible reloads the cache into
        // the new newsList.
        dataLoaded = false;
        viewCreated = true;
        // userVisible covers a visibility hint that arrived before the view existed, when
        // setUserVisibleHint could not load yet.
        if (getUserVisibleHint() || userVisible) {
            if (!dataLoaded) {
                loadCachedNews();
            }
        }

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    /**
     * Every row action finds its item through the Integer tag the adapter sets on the clicked
     * view; views without such a tag are ignored.
     */
    private void bindListeners() {
        adapter.setOnDiscussClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    NewsListBean bean = (NewsListBean) newsList.get(pos);
                    // The flag is set on the bean itself before it goes to the details screen,
                    // true for the comment button and false for a plain row tap.
                    bean.goComment = (true);
                    NewsDetailsActivity.startWithBean(mContext, 5, bean);
                }
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    NewsListBean bean = (NewsListBean) newsList.get(pos);
                    bean.goComment = (false);
                    NewsDetailsActivity.startWithBean(mContext, 5, bean);
                }
            }
        });
        adapter.setOnCollectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    currentNews = (NewsListBean) newsList.get(pos);
                    // 10 for items with isAdmin above 0, otherwise 3, the same split as the share
                    // type in buildShareObj.
                    final int type = (currentNews.isAdmin > 0) ? 10 : 3;
                    if (loginUser != null) {
                        // collectFlag 1 means already collected, so the tap removes it; the
                        // progress dialog shown here is closed in dispatchNetResponse.
                        if (currentNews.collectFlag == 1) {
                            showProgressDialog(FavoriteToasts.cancelingFavorite());
                            MineRemoteRequestHelper.deteteCollectData(NewsListFragment.this, type, currentNews.id, loginUser.id);
                        } else {
                            showProgressDialog(FavoriteToasts.favoriting());
                            CommonRequestHelper.collection(NewsListFragment.this, Integer.valueOf(currentNews.id), type, loginUser.id);
                        }
                    } else {
                        // The login callback only stores the bean, so the collect is not repeated
                        // after login and the user must tap again.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                            }
                        });
                    }
                }
            }
        });
        adapter.setVideoCallback(new CommentCallback() {
            @Override
            public void onVideoState(Object content, boolean isComment) {
                NewsListBean bean = (NewsListBean) content;
                if (!isComment) {
                    // Only non-comment video events report a play count; the reply goes to handler
                    // at the end of the class.
                    CommonRequestHelper.commonVideoCnt(mContext, 1, "" + bean.id, bean.video, handler);
                }
            }
        });
        binding.newsAutoRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Sums every dy since the last scrollToTop; e.g. scrolling down 3000 px on a 1920
                // px screen passes 2880 and shows the button.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                firstVisiblePos = binding.newsAutoRefreshLayout.getFirstVisiblePosition();
                lastVisiblePos = binding.newsAutoRefreshLayout.getLastVisiblePosition();

                // stop the playing video once it scrolls out of view
                if (VideoPlayerManager.getInstance().getCurrentIndex() >= 0) {
                    int currentIndex = VideoPlayerManager.getInstance().getCurrentIndex();
                    // A release needs all three: the playing video belongs to this adapter, its
                    // index lies outside the visible range and the player is not full screen;
                    // notifyDataSetChanged then redraws the rows so the released player's row
                    // resets.
                    if ((VideoPlayerManager.getInstance().getCurrentTag().equals(NewsEpisodeAdapter.TAG))
                            && (currentIndex < firstVisiblePos || currentIndex > lastVisiblePos)
                            && !VideoPlayerManager.isFullScreen(getActivity())) {
                        VideoPlayerManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        adapter.setOnPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    currentNews = (NewsListBean) newsList.get(pos);

                    if (loginUser != null) {
                        // The praise is applied locally without waiting for a reply: flag set,
                        // count raised by one, and the new count posted so onEventBus rebinds the
                        // row.
                        NewsRequestHelper.setNewsLikePraise(NewsListFragment.this, loginUser.id, currentNews.id, 0, 0, currentNews.isAdmin, null);
                        currentNews.praiseFlag = 1;
                        currentNews.praiseNum += 1;
                        postNewsUpdate(currentNews, 65552, 1, currentNews.praiseNum);
                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                            }
                        });
                    }
                }
            }
        });
        adapter.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    NewsListBean bean = (NewsListBean) newsList.get(pos);
                    showShareMenu(bean);
                }
            }
        });
        adapter.setOnPressClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    currentNews = (NewsListBean) newsList.get(pos);

                    if (loginUser != null) {
                        // Same flow as praise, with action 2 and the press counter, posted under
                        // 65555.
                        NewsRequestHelper.setNewsLikePraise(NewsListFragment.this, loginUser.id, currentNews.id, 2, 0, currentNews.isAdmin, null);
                        currentNews.pressFlag = 1;
                        currentNews.pressNum += 1;
                        postNewsUpdate(currentNews, 65555, 1, currentNews.pressNum);
                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 构建分享对象
     */
    public final ShareObj buildShareObj(NewsListBean bean) {
        // A null bean yields an empty ShareObj rather than null.
        ShareObj obj = new ShareObj();
        if (bean != null) {
            obj.setTitle(bean.shareTitle);
            obj.setContent(bean.shareTxt);
            obj.setImgUrl(bean.sharePic);
            obj.setShareUrl(bean.shareUrl);
            // Share type 28 for items with isAdmin above 0, else 3.
            if (bean.isAdmin > 0) {
                obj.setShareType(28);
            } else {
                obj.setShareType(3);
            }
            obj.setShareId(bean.id);
        }
        return obj;
    }

    /**
     * Fills newsList from the cache, or falls back to the network when the pinned, recommended and
     * ordinary lists are all empty.
     */
    public final void loadCachedNews() {
        if (binding != null && null != binding.newsLoadView) {
            binding.newsLoadView.showLoading();
        }
        // Reads the current login so the cache queries use the signed-in id, or "0" when nobody is
        // signed in.
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (loginUser != null) {
            userId = loginUser.id;
        }
        List<NewsListBean> topList = NewsInfoDB.getInstance(mContext).findNewsTop(userId, mtype);
        List<NewsListBean> noTopList = NewsInfoDB.getInstance(mContext).findNewsNoTop(userId, mtype);
        List<NewsListBean> recList = NewsInfoDB.getInstance(mContext).findNewsRec(userId, mtype);
        // Marked loaded before the lists are checked, so an empty cache does not cause another
        // cache read on the next visibility change.
        dataLoaded = true;
        recCount = 0;
        topCount = 0;
        if ((topList != null && topList.size() > 0) || (noTopList != null && noTopList.size() > 0) || (recList != null && recList.size() > 0)) {
            // Insertion order matters: ordinary items go in first, then recommended at index 0,
            // then pinned at index 0, giving pinned, recommended, ordinary. E.g. 1 pinned, 2
            // recommended and 5 ordinary gives topCount 1, recCount 2 and 8 items.
            if (noTopList != null && noTopList.size() > 0) {
                newsList.addAll(noTopList);
            }
            if (recList != null && recList.size() > 0) {
                recCount = recList.size();
                newsList.addAll(0, recList);
            }
            if (topList != null && topList.size() > 0) {
                topCount = topList.size();
                newsList.addAll(0, topList);
            }
            if (binding != null && binding.newsAutoRefreshLayout != null) {
                if (newsList.size() > 0) {
                    binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
                }
            }
            if (null != binding && null != binding.newsLoadView) {
                // The loading view hides after 200 ms and auto refresh starts after 500 ms; each
                // runnable checks binding again when it runs.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (binding != null && null != binding.newsLoadView) {
                            binding.newsLoadView.hideAll();
                        }
                    }
                }, 200L);
            }
            if (null != binding && null != binding.newsAutoRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (binding != null && null != binding.newsAutoRefreshLayout) {
                            binding.newsAutoRefreshLayout.enableAutoRefresh();
                        }
                    }
                }, 500L);
            }
        } else {
            // Nothing cached, so the network is asked with no anchors using the current page.
            requestNews(null, null, null);
        }
    }

    /**
     * Only the anchor date, anchor id, page and recommended ids vary between calls; every other
     * argument to the helper is fixed.
     */
    public final void requestNews(String refreshdate, String refreshid, JSONArray refreshtops) {
        NewsRequestHelper.getNewsListData(this, mtype, type, refreshdate, page, refreshid, null, 0, 0, 0, refreshtops, null, null);
    }

    /**
     * Also zeroes scrollOffset and hides the button, because onScrolled only adds up deltas.
     */
    public void scrollToTop() {
        binding.newsAutoRefreshLayout.scrollToPositionAt(0);
        scrollOffset = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    /**
     * Fills the shared newsEvent: the item id as name, rolcount as the kind that onEventBus
     * switches on (65552 praise, 65555 press, 65554 collect), and type and state as the values it
     * applies.
     */
    public final void postNewsUpdate(NewsListBean bean, int rolcount, int type, int state) {
        newsEvent.setName(bean.id);
        newsEvent.setCount(rolcount);
        newsEvent.setType(type);
        newsEvent.setStatus(state);
        EventBus.getDefault().post(newsEvent);
    }

    /**
     * Adds one menu entry, 1017, which copies shareUrl to the clipboard; returning true marks it
     * handled even when the URL is empty and nothing is copied, while other entries return false.
     */
    public final void showShareMenu(final NewsListBean bean) {
        List<OMenuItem> menuTypes = new ArrayList<>();
        menuTypes.add(MenuItemFactory.createMenuItem(1017));
        SharePopup discussDetailMenuPopup = new SharePopup((BaseActivity) mActivity, menuTypes, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1017) {
                    if (TextTimeUtils.isEmptyOrNull(bean.shareUrl)) {
                        return true;
                    }
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bean.shareUrl);
                    AppToast.showShort(mContext, CommonToasts.copySuccess());
                    return true;
                }
                return false;
            }
        }, false, false, false);
        discussDetailMenuPopup.showShareLists(buildShareObj(bean));
        discussDetailMenuPopup.togglePopup(binding.newsAutoRefreshLayout);
    }

    @Override
    public void dispatchNetResponse(String status, int resId, String info, Object result) {
        switch (resId) {
            // Status 500 and 505 both count as success: the flag is set on currentNews and a 65554
            // event with type 1 updates the row.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    currentNews.collectFlag = 1;
                    postNewsUpdate(currentNews, 65554, 1, 0);
                } else if ("505".equals(status)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    currentNews.collectFlag = 1;
                    postNewsUpdate(currentNews, 65554, 1, 0);
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                break;
            // Only status 500 counts as success here; type 0 in the event makes onEventBus clear
            // the flag.
            case 1794:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    currentNews.collectFlag = 0;
                    postNewsUpdate(currentNews, 65554, 0, 0);
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                break;
            case 4116:
                // Returns before finishLoading when the binding or load view is missing.
                if (binding == null || binding.newsLoadView == null) return;
                binding.newsLoadView.hideAll();
                if (status.equalsIgnoreCase("500")) {
                    NewsNewMainBean ddlistBean = (NewsNewMainBean) result;
                    if (ddlistBean != null) {
                        // On page 1 the list, both counts and the cached rows for this user and
                        // channel are dropped before the new data goes in.
                        if (page == 1) {
                            newsList.clear();
                            topCount = 0;
                            recCount = 0;
                            NewsInfoDB.getInstance(mContext).deleteByTypeInfo(userId, "" + mtype);
                        }
                        if (loginUser == null) {
                            loginUser = BaseApplication.getInstance().getLoginBean();
                            if (loginUser != null) {
                                userId = loginUser.id;
                            }
                        }

                        // The reply's rec items become the pinned head: marked isStick, counted by
                        // topCount and cached through saveNewsTopData.
                        if (null != ddlistBean.rec && ddlistBean.rec.size() > 0) {
                            for (NewsListBean bt : ddlistBean.rec) {
                                bt.isStick = 1;
                            }
                            topCount = ddlistBean.rec.size();
                            newsList.addAll(0, ddlistBean.rec);
                            NewsInfoDB.getInstance(mContext).saveNewsTopData(mContext, ddlistBean.rec, userId, "" + mtype);
                        }
                        binding.newsUpdateNumTv.setVisibility(View.GONE);
                        // The reply's top items go right after the pinned head, counted by
                        // recCount and cached through saveNewsRecData on page 1; newslist is
                        // appended at the end.
                        if (null != ddlistBean.top && ddlistBean.top.size() > 0) {
                            newsList.addAll(topCount + recCount, ddlistBean.top);
                            recCount += ddlistBean.top.size();
                        }
                        if (null != ddlistBean.newslist && ddlistBean.newslist.size() > 0) {
                            newsList.addAll(ddlistBean.newslist);
                        }
                        // Only a refresh writes the cache rows and shows the update banner, e.g.
                        // count 7 reports seven updated messages and 0 reports nothing new.
                        if (page == 1) {
                            if (null != ddlistBean.newslist && ddlistBean.newslist.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsNoTopData(mContext, ddlistBean.newslist, userId, "" + mtype);
                            }
                            if (null != ddlistBean.top && ddlistBean.top.size() > 0) {
                                NewsInfoDB.getInstance(mContext).saveNewsRecData(mContext, ddlistBean.top, userId, "" + mtype);
                            }

                            if (ddlistBean.count > 0) {
                                binding.newsUpdateNumTv.setText("已为你更新" + ddlistBean.count + "条消息");
                            } else {
                                binding.newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                            }
                            AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                        }
                        // An empty newslist switches the footer to no-more-data; otherwise the
                        // load status is reset so load-more can run again.
                        if (null != ddlistBean.newslist && ddlistBean.newslist.size() > 0) {
                            binding.newsAutoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.newsAutoRefreshLayout.showNoMoreData();
                        }
                        if ((null == ddlistBean.rec || ddlistBean.rec.size() == 0)
                                && (null == ddlistBean.newslist || ddlistBean.newslist.size() == 0)
                                && (null == ddlistBean.top || ddlistBean.top.size() == 0)) {
                            binding.newsAutoRefreshLayout.showNoMoreData();
                        }
                        // Still empty after merging, so the full-page empty state is shown.
                        if (newsList.size() == 0) {
                            binding.newsLoadView.showNoData();
                        }
                        binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
                    } else {
                        binding.newsAutoRefreshLayout.showNoMoreData();
                    }
                } else if (status.equals("-1")) {
                    if (newsList.isEmpty()) {
                        binding.newsLoadView.showFailureMsg(Messages.loadFailedCheckNetwork());
                    } else {
                        binding.newsAutoRefreshLayout.showLoadFailed();
                        binding.newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                        AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                    }
                } else {
                    // Other statuses show the server message; with an empty list the result text,
                    // when present, fills the empty state.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), info);
                    if (newsList.isEmpty()) {
                        if (null != result) {
                            binding.newsLoadView.showNoDataMsg(result.toString());
                        } else {
                            binding.newsLoadView.showNoData();
                        }
                    } else {
                        binding.newsAutoRefreshLayout.showLoadFailed();
                        binding.newsUpdateNumTv.setText("暂时无法刷新，请稍后再试");
                        AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                    }
                }
                // Ends the refresh or load-more indicator for every outcome that got past the
                // binding check.
                binding.newsAutoRefreshLayout.finishLoading();
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsFragmentContentListBinding.inflate(inflater, container, false);
        RelativeLayout rootView = binding.getRoot();

        EventBus.getDefault().register(this);
        newsEvent = new BeanRecord();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only videos tagged by this adapter are released, leaving other players alone; pending
        // video count messages are then dropped.
        if (VideoPlayerManager.getInstance().getCurrentTag().equals(NewsEpisodeAdapter.TAG)) {
            VideoPlayerManager.releaseAllVideos();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord event) {
        if (event == null) {
            return;
        }
        for (int i = 0; i < newsList.size(); i++) {
            NewsListBean discuss = (NewsListBean) newsList.get(i);
            if (discuss.id.equals(event.getName())) {

                switch (event.getCount()) {
                    case 65554:
                        if (event.getType() == 1) {
                            discuss.collectFlag = 1;
                        } else {
                            discuss.collectFlag = 0;
                        }
                        break;
                    case 65552:
                        discuss.praiseFlag = 1;
                        discuss.praiseNum = event.getStatus();
                        break;
                    case 65555:
                        discuss.pressNum = event.getStatus();
                        discuss.pressFlag = 1;
                        break;
                    case 65557:
                        discuss.commentCnt = event.getStatus();
                        break;
                }
                binding.newsAutoRefreshLayout.notifyItemRangeChangedWithPayload(i, 1, "s");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (VideoPlayerManager.getInstance().getCurrentTag().equals(NewsEpisodeAdapter.TAG)) {
            VideoPlayerManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && viewCreated && !dataLoaded) {
            loadCachedNews();
        }
        if (!isVisibleToUser && VideoPlayerManager.getInstance().getCurrentTag().equals(NewsEpisodeAdapter.TAG)) {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    /**
     * Receives the video count reply as a NetStatus in message.obj; only reponseTag 4153 is acted
     * on, where info "502" sets BaseApplication.forceLogout, "500" clears it and other values
     * leave it unchanged. Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            NetStatus netStatus = (NetStatus) message.obj;
            if (netStatus.reponseTag == 4153) {
                if ("502".equals(netStatus.info)) {
                    BaseApplication.forceLogout = true;
                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.forceLogout = false;
                }
                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            return false;
        }
    });

}

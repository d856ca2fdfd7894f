/*
 * Shows one news channel as a pull-to-refresh, load-more list that can play videos inline, first
 * from the local database cache and then from the network. initData builds the shared list and
 * initWidget wires the adapter and listeners, then loading starts once the page is both visible
 * and initialised. Network results come back through dispatchNetResponse, which rebuilds the list
 * in three runs: pinned items, then a second group, then regular items. topCount and recCount mark
 * where each run ends and are used as cursors for refresh and load-more. Like, favourite, read and
 * comment changes made on other screens come in through EventBus and patch matching rows.
 */
package app.news.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NewsFragmentContentListBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.BeanRecord;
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

import com.talsara.wodeshaoyang.R;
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import news.adapter.NewsVideoListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import video.VideoPlayerManager;

import app.callback.CommentCallback;

/**
 * 资讯列表页面
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class NewsListFragment4 extends BaseFragment{

    // View binding created in inflaterView; the delayed runnables and the response handler check
    // it for null before touching views.
    private NewsFragmentContentListBinding binding;


    // Backing list handed to the adapter. It holds NewsListBean items in this order: topCount
    // pinned items, then recCount items, then regular items.
    private List newsList;

    private NewsVideoListAdapter adapter;

    // Adapter position of the row whose button was last tapped; it indexes newsList directly, so
    // it assumes no header offset.
    private int clickedPosition;


    // Number of pinned items at the front of newsList; on refresh the cursor item is taken from
    // index topCount onwards.
    private int topCount;

    // Item the last click acted on; share, favourite and praise all read it rather than taking a
    // parameter.
    private NewsListBean selectedNews;

    // Logged-in user, or null. It is filled lazily from the application or from a login callback.
    private LoginBean loginUser;

    // Last value passed to setUserVisibleHint, kept so initWidget can start loading if visibility
    // arrived before the views existed.
    private boolean pendingVisible;
    // Set at the end of initWidget; setUserVisibleHint loads nothing until it is true, because the
    // binding and adapter are needed.
    private boolean initialized;
    /**
     * 数据是否加载过
     * */
    private boolean dataLoaded;

    // Sent as the paging flag on every list request and checked in the response: 1 clears the list
    // and cache, 0 appends.
    private int pageNum = 1;//1 为刷新，0 为加载更多
    // Cache key for the database; it stays "0" when nobody is logged in, so anonymous and per-user
    // caches are kept apart.
    private String userId = "0";
    private String menuKey;
    private int menuType;//列表类型

    // Count of the second group of items that follows the pinned ones; load-more sends their ids
    // as an exclude array.
    private int recCount;
    // Total vertical scroll in pixels, summed from onScrolled deltas and reset only by
    // scrollToTop.
    private int scrollY = 0;
    // Despite the name, this holds the first visible adapter position and is used as the lower
    // bound of the video visibility check.
    private int scrollDy;
    // Last visible adapter position, used as the upper bound of the video visibility check.
    private int recRange;
    // Scroll distance past which the back-to-top button appears. initData sets it to 1.5 screen
    // heights, so a 1920 px screen gives 2880.
    private int scrollThreshold = 0;










    // Receives the reply of the video play-count request sent from the adapter's video callback.
    // Only the forced-logout flag is updated, and returning false lets the Handler fall through to
    // its own handleMessage.
    private Handler callbackHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                case 4153: // 视频播放计数的返回
                    // "502" turns the global forced-logout flag on and "500" turns it off; any
                    // other status leaves it unchanged.
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    // Favourites or unfavourites selectedNews depending on its current collectFlag. If there is no
    // user, it only opens login and stores the user the callback returns, so the user has to tap
    // again to act.
    private void toggleCollect() {
        if (loginUser == null || TextTimeUtils.isEmptyOrNull(loginUser.id)) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }
            });
            return;
        }

        // 收藏类型：后台发布的资讯为 10，普通资讯为 3
        int collectType = selectedNews.isAdmin > 0 ? 10 : 3;
        // collectFlag 1 means already favourited, so the delete request is sent; any other value
        // adds. The result comes back as request code 1794 or 1795.
        if (selectedNews.collectFlag == 1) {
            showProgressDialog(FavoriteToasts.cancelingFavorite());
            MineRemoteRequestHelper.deteteCollectData(this, collectType, selectedNews.id + "", loginUser.id);
        } else {
            showProgressDialog(FavoriteToasts.favoriting());
            // Integer.valueOf throws NumberFormatException unless the id string is a plain decimal
            // integer.
            CommonRequestHelper.collection(this, Integer.valueOf(selectedNews.id), collectType, loginUser.id);
        }
    }

    // Fills the list from the database cache so the page shows content at once. If all three
    // cached groups are empty, it requests the first page from the network instead, and the
    // response path fills the list.
    private void loadLocalNews() {
        if (binding != null && binding.newsLoadView != null) {
            binding.newsLoadView.showLoading();
        }

        // The user is read here so the cache lookups below use the right userId rather than the
        // default "0".
        loginUser = BaseApplication.getInstance().getLoginBean();
        if (loginUser != null) {
            userId = loginUser.id;
        }

        List<NewsListBean> topNews = NewsInfoDB.getInstance(mContext).findNewsTop(userId, menuKey);
        List<NewsListBean> newsData = NewsInfoDB.getInstance(mContext).findNewsNoTop(userId, menuKey);
        List<NewsListBean> recData = NewsInfoDB.getInstance(mContext).findNewsRec(userId, menuKey);

        // Marked loaded before any early return, so setUserVisibleHint and initWidget do not start
        // a second load while the network request is pending.
        dataLoaded = true;
        topCount = 0;
        recCount = 0;

        // 没有本地缓存时，直接从网络拉取首屏数据
        if ((topNews == null || topNews.size() <= 0) && (newsData == null || newsData.size() <= 0) && (recData == null || recData.size() <= 0)) {
            requestNews(null, null, null);
            return;
        }

        // Inserting at index 0 in this order builds pinned, then the second group, then regular
        // items. For example, 2 pinned, 3 second-group and 10 regular items give topCount 2,
        // recCount 3 and 15 rows.
        if (newsData != null && newsData.size() > 0) {
            newsList.addAll(newsData);
        }
        if (recData != null && recData.size() > 0) {
            recCount = recData.size();
            newsList.addAll(0, recData);
        }
        if (topNews != null && topNews.size() > 0) {
            topCount = topNews.size();
            newsList.addAll(0, topNews);
        }

        if (binding != null && binding.newsAutoRefreshLayout != null && newsList.size() > 0) {
            binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
        }
        if (binding != null && binding.newsLoadView != null) {
            // The loading view is hidden after 200 ms and auto refresh is enabled after 500 ms.
            // Both runnables check the binding again, because the view may be gone by the time
            // they run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.newsLoadView != null) {
                        binding.newsLoadView.hideAll();
                    }
                }
            },200);

        }
        if (binding != null && binding.newsAutoRefreshLayout != null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.newsAutoRefreshLayout != null) {
                        binding.newsAutoRefreshLayout.enableAutoRefresh();
                    }
                }
            },500);

        }
    }

    // Attaches row clicks, scrolling, refresh and load-more, and video state callbacks. It must
    // run after the adapter is set, which is why initWidget calls it there.
    private void bindListeners() {
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows tag their buttons with their Integer position; a view without such a tag is
                // ignored.
                if (!(v.getTag() instanceof Integer)) {
                    return;
                }
                // selectedNews is set before dispatch because showShareMenu, praise and the
                // network replies all read it.
                clickedPosition = (int) v.getTag();
                selectedNews = (NewsListBean) newsList.get(clickedPosition);
                int viewId = v.getId();

                if (viewId == R.id.share_btn_iv) {
                    showShareMenu();
                } else if (viewId == R.id.discuss_tv || viewId == R.id.discuss_iv) {
                    selectedNews.goComment = true;
                    NewsDetailsActivity.startWithBean(mContext, 3, selectedNews);
                } else if (viewId == R.id.bottom_rl) {
                    selectedNews.goComment = false;
                    NewsDetailsActivity.startWithBean(mContext, 3, selectedNews);
                } else if (viewId == R.id.praise_tv || viewId == R.id.praise_btn_iv) {
                    praise(clickedPosition);
                }
            }
        });

        // Drives two things on scroll: the back-to-top button, and releasing the inline video once
        // its row leaves the screen.
        binding.newsAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                scrollDy = binding.newsAutoRefreshLayout.getFirstVisiblePosition();
                recRange = binding.newsAutoRefreshLayout.getLastVisiblePosition();

                // 正在播放的视频滑出可见范围时释放播放器
                if (VideoPlayerManager.getInstance().getPlayPosition() >= 0) {
                    int curPos = VideoPlayerManager.getInstance().getPlayPosition();
                    if (VideoPlayerManager.getInstance().getPlayTag().equals("NewsVideoListAdapter")) {
                        // Videos are released only if playback belongs to this adapter's tag, its
                        // position is outside the first-to-last visible range, and the player is
                        // not fullscreen. The adapter is then fully refreshed so the row drops its
                        // player view.
                        if ((curPos < scrollDy || curPos > recRange)
                                && !VideoPlayerManager.isFullScreen(getActivity())) {
                            VideoPlayerManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // Pull-to-refresh sends the newest non-pinned item as the cursor. Load-more sends the last
        // item and excludes the second group's ids. Both set pageNum first because requestNews
        // reads it.
        binding.newsAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                if (newsList == null || newsList.size() <= 0) {
                    requestNews(null, null, null);
                    return;
                }

                // With topCount 2, recCount 3 and 20 rows, recOffset is 5, so item 5 is the
                // cursor. With recCount 0, item 2 is used. If every row is pinned, a fresh request
                // with no cursor is sent.
                if (topCount <= 0 || topCount < newsList.size()) {
                    int recOffset = topCount + recCount;
                    if (recCount > 0 && recOffset < newsList.size()) {
                        requestNews(
                                ((NewsListBean) newsList.get(recOffset)).date,
                                ((NewsListBean) newsList.get(recOffset)).id,
                                null
                        );
                    } else {
                        requestNews(
                                ((NewsListBean) newsList.get(topCount)).date,
                                ((NewsListBean) newsList.get(topCount)).id,
                                null
                        );
                    }
                } else {
                    requestNews(null, null, null);
                }
            }

            @Override
            public void onLoadMore() {
                // An empty list sends nothing, because there is no last item to page from.
                pageNum = 0;
                if (newsList == null || newsList.size() <= 0) {
                    return;
                }

                int lastIndex = newsList.size() - 1;
                // For topCount 2 and recCount 3, indexes 2 to 4 go into excludeIds, and the last
                // row's date and id are the cursor.
                if (recCount != 0) {
                    JSONArray excludeIds = new JSONArray();
                    int startIndex = topCount > 0 ? topCount : 0;
                    int endIndex = topCount + recCount - 1;
                    for (int i = startIndex; i <= endIndex; i++) {
                        excludeIds.put(((NewsListBean) newsList.get(i)).id);
                    }
                    requestNews(
                            ((NewsListBean) newsList.get(lastIndex)).date,
                            ((NewsListBean) newsList.get(lastIndex)).id,
                            excludeIds
                    );
                } else {
                    requestNews(
                            ((NewsListBean) newsList.get(lastIndex)).date,
                            ((NewsListBean) newsList.get(lastIndex)).id,
                            null
                    );
                }
            }
        });

        // Reports a play count when the adapter signals state false for an item. The reply is
        // handled by callbackHandler.
        adapter.setVideoCallback(new CommentCallback() {
            @Override
            public void onVideoState(Object object, boolean state) {
                NewsListBean item = (NewsListBean) object;
                if (!state) {
                    CommonRequestHelper.commonVideoCnt(mContext, 1, item.id + "", item.video, callbackHandler);
                }
            }
        });
    }

    /**
     * 请求资讯导航列表的数据
     *
     * @param date   最后一条
     * @param id     编号
     * @param isread 已读数组
     */
    private void requestNews(String date, String id, JSONArray isread) {
        // All calls share this one request. The date/id cursor and the exclude array vary, pageNum
        // comes from the field, and the other arguments are fixed. The reply is delivered to
        // dispatchNetResponse with request code 4116.
        NewsRequestHelper.getNewsListData(this,
                menuKey,
                menuType,
                date,
                pageNum,
                id,
                null,
                0,
                0,
                0,
                isread,
                null,
                null
        );
    }

    // Stores the list type under "type" and the menu key under "mtype"; initData reads them back
    // under the same keys.
    public static NewsListFragment4 newInstance(int menuType, String menuKey) {
        NewsListFragment4 fragment = new NewsListFragment4();
        Bundle args = new Bundle();
        args.putInt("type", menuType);
        args.putString("mtype", menuKey);
        fragment.setArguments(args);
        return fragment;
    }

    // Builds a popup with a favourite entry and a copy-link entry, plus the share targets from
    // getShareObj. It shows selectedNews's current favourite state and anchors the popup to the
    // list layout.
    private void showShareMenu() {
        // 1009：收藏，1017：复制链接
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuItemFactory.createMenuItem(1009));
        menuItems.add(MenuItemFactory.createMenuItem(1017));

        SharePopup popup = new SharePopup((BaseActivity) mActivity, menuItems, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int itemType) {
                switch (menuItem.getType()) {
                    case 1017:
                        // Copying is skipped silently when there is no share URL, but the item
                        // still counts as handled.
                        if (!TextTimeUtils.isEmptyOrNull(selectedNews.shareUrl)) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(selectedNews.shareUrl);
                            AppToast.showShort(mContext, CommonToasts.copySuccess());
                        }
                        return true;
                    case 1009:
                        toggleCollect();
                        return true;
                    default:
                        // Returning false leaves types other than 1009 and 1017 to the popup.
                        return false;
                }
            }
        }, false, false, false);

        if (selectedNews != null) {
            popup.setFavoriteCollect(selectedNews.collectFlag);
        }

        popup.showShareLists(getShareObj());
        popup.togglePopup(binding.newsAutoRefreshLayout);
    }

    // Copies share title, text, picture, URL and id from selectedNews. With no selection it
    // returns an empty ShareObj.
    private ShareObj getShareObj() {
        ShareObj shareObj = new ShareObj();
        if (selectedNews != null) {
            shareObj.setTitle(selectedNews.shareTitle);
            shareObj.setContent(selectedNews.shareTxt);
            shareObj.setImgUrl(selectedNews.sharePic);
            shareObj.setShareUrl(selectedNews.shareUrl);
            // 分享类型：后台发布的资讯为 28，普通资讯为 3
            if (selectedNews.isAdmin > 0) {
                shareObj.setShareType(28);
            } else {
                shareObj.setShareType(3);
            }
            shareObj.setShareId(selectedNews.id);
        }
        return shareObj;
    }

    // Resetting scrollY keeps the back-to-top button hidden until the user scrolls past the
    // threshold again.
    public void scrollToTop() {
        binding.newsAutoRefreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
    }


    // Likes the item at position optimistically. The flag and count change and the row is rebound
    // with payload "s" before the request is sent, so the UI does not wait for the server.
    private void praise(int position) {
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }
            });
            return;
        }

        if (selectedNews == null) {
            return;
        }

        // A second like is refused locally with a toast; no request is sent.
        if (selectedNews.praiseFlag == 1) {
            AppToast.showShort(mContext, FavoriteToasts.alreadyLiked());
            return;
        }

        selectedNews.praiseFlag = 1;
        selectedNews.praiseNum++;
        binding.newsAutoRefreshLayout.notifyItemRangeChangedWithPayload(position, 1, "s");

        NewsRequestHelper.setNewsLikePraise(
                this,
                loginUser.id,
                selectedNews.id,
                0,
                0,
                selectedNews.isAdmin,
                null
        );
    }

    // Handles network replies by request code: 1795 favourite, 1794 unfavourite, and 4116 the list
    // page. Status "500" means success and "-1" means a network failure.
    @Override
    public void dispatchNetResponse(String info, int reqCode, String msg, Object result) {
        switch (reqCode) {
            case 1795: // 收藏
                cancelProgressDialog();
                // "505" is handled the same way as "500", as a successful favourite.
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    selectedNews.collectFlag = 1;
                } else if ("505".equals(info)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    selectedNews.collectFlag = 1;
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                break;

            case 1794: // 取消收藏
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    selectedNews.collectFlag = 0;
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);
                }
                break;

            case 4116: // 资讯列表
                // A reply that arrives after the binding is gone is dropped.
                if (binding == null || binding.newsLoadView == null) {
                    break;
                }
                binding.newsLoadView.hideAll();
                binding.newsAutoRefreshLayout.finishLoading();
                if ("500".equals(info)) {
                    NewsNewMainBean mainBean = (NewsNewMainBean) result;
                    // A successful reply with no body ends loading. It shows the empty view if
                    // nothing is listed yet, or the no-more-data footer otherwise.
                    if (mainBean == null) {
                        // 列表有内容就用“已加载到底”，完全没内容就用“空信息”兜底
                        if (newsList.isEmpty()) {
                            binding.newsLoadView.showNoData();
                        } else {
                            binding.newsAutoRefreshLayout.showNoMoreData();
                        }
                        binding.newsAutoRefreshLayout.finishLoading();
                        break;
                    }

                    // A refresh replaces everything: the list, both counters and this channel's
                    // cache for the user are cleared before the new data is inserted.
                    if (pageNum == 1) {
                        newsList.clear();
                        topCount = 0;
                        recCount = 0;
                        NewsInfoDB.getInstance(mContext).deleteByTypeInfo(userId, menuKey + "");
                    }

                    if (loginUser == null) {
                        loginUser = BaseApplication.getInstance().getLoginBean();
                        if (loginUser != null) {
                            userId = loginUser.id;
                        }
                    }

                    // The rec items are marked pinned, put at the front and counted in topCount.
                    // The top items then go right after them and are added to recCount, which
                    // keeps the three-run layout.
                    if (mainBean.rec != null && mainBean.rec.size() > 0) {
                        for (NewsListBean item : mainBean.rec) {
                            item.isStick = 1;
                        }
                        topCount = mainBean.rec.size();
                        newsList.addAll(0, mainBean.rec);
                        NewsInfoDB.getInstance(mContext).saveNewsTopData(mContext, mainBean.rec, userId, menuKey + "");
                    }

                    binding.newsUpdateNumTv.setVisibility(View.GONE);
                    // With 2 rec items and 3 top items after a refresh, the top items go in at
                    // index 2 and recCount becomes 3.
                    if (mainBean.top != null && mainBean.top.size() > 0) {
                        newsList.addAll(topCount + recCount, mainBean.top);
                        recCount += mainBean.top.size();
                    }
                    if (mainBean.newslist != null && mainBean.newslist.size() > 0) {
                        newsList.addAll(mainBean.newslist);
                    }

                    // Only a refresh writes the regular and second-group items to the cache, so
                    // the cache mirrors the first page only. It also shows the banner with the
                    // update count.
                    if (pageNum == 1) {
                        if (mainBean.newslist != null && mainBean.newslist.size() > 0) {
                            NewsInfoDB.getInstance(mContext).saveNewsNoTopData(mContext, mainBean.newslist, userId, menuKey + "");
                        }
                        if (mainBean.top != null && mainBean.top.size() > 0) {
                            NewsInfoDB.getInstance(mContext).saveNewsRecData(mContext, mainBean.top, userId, menuKey + "");
                        }

                        if (mainBean.count > 0) {
                            binding.newsUpdateNumTv.setText("已为你更新" + mainBean.count + "条消息");
                        } else {
                            binding.newsUpdateNumTv.setText("刷新成功,暂无内容可更新");
                        }
                        if (binding != null && binding.newsUpdateNumTv != null) {
                            AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                        }
                    }

                    // The load-more footer is reset only when regular items came back; otherwise
                    // it shows no more data.
                    if (mainBean.newslist != null && mainBean.newslist.size() > 0) {
                        binding.newsAutoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.newsAutoRefreshLayout.showNoMoreData();
                    }

                    // If all three groups came back empty, the no-more-data footer is set again.
                    if (mainBean.rec == null || mainBean.rec.size() == 0) {
                        if (mainBean.newslist == null || mainBean.newslist.size() == 0) {
                            if (mainBean.top == null || mainBean.top.size() == 0) {
                                binding.newsAutoRefreshLayout.showNoMoreData();
                            }
                        }
                    }
                    if (newsList.size() == 0) {
                        binding.newsLoadView.showNoData();
                    }
                    binding.newsAutoRefreshLayout.notifyAdapterDataChanged();
                } else {
                    // "-1" is a network failure. It shows full-screen if the list is empty;
                    // otherwise it shows the footer and the banner so the old rows stay visible.
                    if (info.equals("-1")) {
                        // 列表没数据时全屏显示网络异常
                        if (newsList.isEmpty()) {
                            binding.newsLoadView.showFailureMsg(Messages.loadFailedCheckNetwork());
                        } else {
                            // 加载/刷新失败时仅弹出提示条，保留原有列表数据展示
                            binding.newsAutoRefreshLayout.showLoadFailed();
                            binding.newsUpdateNumTv.setText("没有网络或网络信号弱，请稍后再试");
                            AnimationUtils2.expand(mContext, binding.newsUpdateNumTv);
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                        // 列表为空时显示全屏提示；有旧数据时展示提示条
                        if (newsList.isEmpty()) {
                            // A non-null result is shown as the empty-state text; otherwise the
                            // default empty view is used.
                            if (result != null) {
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
                }
                // Every 4116 path that gets past the binding check ends loading here, so the
                // refresh and load-more spinners always stop.
                binding.newsAutoRefreshLayout.finishLoading();
                break;
            default:
                break;
        }
    }

    // Registers for EventBus each time the view is inflated, paired with the unregister in
    // onDestroyView.
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsFragmentContentListBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();
        EventBus.getDefault().register(this);
        return view;
    }

    // Runs before initWidget, which builds the adapter from the newsList created here.
    @Override
    public void initData() {
        super.initData();
        menuType = getArguments().getInt("type");
        menuKey = getArguments().getString("mtype");
        newsList = new ArrayList();
        // The threshold is 1.5 screen heights in pixels; the cast truncates any fraction.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
    }

    // Sets up the list, then loads data at once if the page is already visible or a visibility
    // hint came first. Otherwise setUserVisibleHint starts the load later.
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        adapter = new NewsVideoListAdapter(newsList);
        binding.newsAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // A zero change duration keeps payload rebinds from praise and EventBus updates from
        // running the change animation.
        binding.newsAutoRefreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        binding.newsAutoRefreshLayout.setItemSpacing(0);
        binding.newsAutoRefreshLayout.setAdapter(adapter);

        bindListeners();
        dataLoaded = false;
        initialized = true;
        // 如果已经可见或者 setUserVisibleHint 已经先执行过了，则在 initWidget 执行完毕后加载数据
        if (getUserVisibleHint() || pendingVisible) {
            // dataLoaded was just reset above, so this check passes whenever the visibility
            // condition does.
            if (!dataLoaded) {
                loadLocalNews();
            }
        }
        // Retry on the error view fetches the first page from scratch.
        binding.newsLoadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                requestNews(null, null, null);
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });
    }



    // Releases the video only if this adapter owns playback, drops pending play-count replies and
    // unregisters from EventBus.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (VideoPlayerManager.getInstance().getPlayTag().equals("NewsVideoListAdapter")) {
            VideoPlayerManager.releaseAllVideos();
        }
        callbackHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    // Applies a change made elsewhere to every row whose id equals the record's name. The record's
    // count selects the kind of change, and each match is rebound with payload "12".
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord name) {
        if (name == null) {
            return;
        }

        for (int i = 0; i < newsList.size(); i++) {
            NewsListBean news = (NewsListBean) newsList.get(i);
            if (news.id.equals(name.getName())) {
                switch (name.getCount()) {
                    case 65552: // 点赞
                        news.praiseFlag = 1;
                        news.praiseNum = name.getStatus();
                        break;
                    // Type 1 means favourited and increments the count; any other type
                    // unfavourites and decrements it.
                    case 65554: // 收藏
                        if (name.getType() == 1) {
                            news.collectFlag = 1;
                            news.collectCount++;
                        } else {
                            news.collectFlag = 0;
                            news.collectCount--;
                        }
                        break;
                    case 65556: // 阅读
                        news.readCount++;
                        break;
                    case 65557: // 评论
                        news.commentCnt = name.getStatus();
                        break;
                    default:
                        break;
                }
                // The loop does not stop after a match, so duplicate ids in the list are all
                // updated.
                binding.newsAutoRefreshLayout.notifyItemRangeChangedWithPayload(i, 1, "12");
            }
        }
    }

    // Pausing rather than releasing keeps the player when the page comes back.
    @Override
    public void onPause() {
        super.onPause();
        if (VideoPlayerManager.getInstance().getPlayTag().equals("NewsVideoListAdapter")) {
            VideoPlayerManager.pauseVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置对用户是否可见
     *
     * @param isVisibleToUser 当前页面是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The value is stored even before initialisation so initWidget can act on it.
        super.setUserVisibleHint(isVisibleToUser);
        pendingVisible = isVisibleToUser;
        // Loads once: only when the page becomes visible, the widgets exist and nothing has been
        // loaded yet.
        if (isVisibleToUser && initialized && !dataLoaded) {
            loadLocalNews();
        }

        // Hiding the page releases any video this adapter is playing, instead of pausing it as
        // onPause does.
        if (!isVisibleToUser) {
            if (VideoPlayerManager.getInstance().getPlayTag().equals("NewsVideoListAdapter")) {
                VideoPlayerManager.releaseAllVideos();
            }
        }
    }
}

/*
 * Shows the forum-post results of a site-wide keyword search in a paged pull-to-refresh list,
 * where the user can like posts and open a post or its author. initData takes the keyword from the
 * arguments, the last known location and the stored user id. initView wires the list, adapter and
 * listeners; pullDown resets pageNum to 0 and requestSearch sends keyword, page and coordinates
 * through SearchRequestHelper. Every reply comes back through dispatchNetResponse, keyed by
 * request type: search pages go to handleForumList, which replaces or extends dataList, and like
 * replies edit currentBean in place. needRefresh, setUserVisibleHint and updateKeyword decide when
 * page 0 reloads, and EventBus events adjust counts on posts already listed.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnAvatarClickListener;
import app.listener.OnItemClickListener2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPostGoodListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchForumBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.LoginCallback;
import app.event.CommentItem;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util2.NavigationBarUtils;

import forum.adapter.ForumPostAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全站搜索-论坛搜索结果
 */
public class ForumSearchFragment extends BaseBindingFragment {

    /**
     * Inflated once by createNoResultHeader, and attached as the list header only when a
     * first-page reply has datatype "2".
     */
    public View headerView;

    /**
     * Set by the login callback just before a like request, and read when the reply arrives to add
     * or remove the user's own entry in the post's goodlist.
     */
    public LoginBean loginUser;
    //当前点赞的帖子
    public ForumBBsListBean currentBean;

    /**
     * type is 1 to like and 0 to cancel, chosen in onZanClick from the post's good_flag; the reply
     * arrives in dispatchNetResponse as request type 16659.
     */
    private void requestGoodForum(String userid, int forumID, int type) {
        ForumRequestHelper.bbsForumGood(this, forumID, userid, type);
    }


    public View rootView;
    public String keyword;
    public String userId;

    public AutoRefreshLayout refreshLayout;
    /**
     * Page to request next: pullDown sets it to 0, and handleForumList advances it only after a
     * full page.
     */
    public int pageNum;
    /**
     * Raw list that is also handed to the adapter, so clearing or adding here changes what the
     * adapter shows once it is notified.
     */
    public List dataList;
    public boolean needRefresh = true;
    public double latitude;
    public double longitude;
    public int selectedIndex = -1;

    public ForumPostAdapter adapter;

    /**
     * Inflated with a null parent so the view stays detached until the refresh layout sets it as
     * the header.
     */
    private View createNoResultHeader() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
        return headerView;
    }

    private void initView() {
        if (null != getArguments()) {
            keyword = getArguments().getString("keyword");
        }

        // A missing stored user sends "0" as the user id in search requests.
        LoginBean loginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        if (loginBean != null)
            userId = loginBean.id;
        else
            userId = "0";

        // Tapping the empty view shows the loading state and reloads from page 0.
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {
            @Override
            public void onclick() {
                ForumSearchFragment.this.loading();
                ForumSearchFragment.this.pullDown();
            }
        });

        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(1);
        createNoResultHeader();
        // Load-more requests the current pageNum, which handleForumList has already advanced past
        // the last full page; refresh starts over at page 0.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                requestSearch();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        dataList = new ArrayList();
        // Width for three thumbnails across the screen after 30dp of margin; for example, a 1080px
        // screen where 30dp comes to 90px gives (1080 - 90) / 3 = 330.
        int sceenWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 30.0F)) / 3;
        dataList = new ArrayList();
        // The adapter gets the same list instance as dataList, so later changes to dataList reach
        // it.
        adapter = new ForumPostAdapter(mActivity, (ArrayList) dataList, sceenWidth, false);
        adapter.setShowSource(true);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the centred video starts only once
                // scrolling stops.
                if (newState == 0) {
                    ForumUtils.playCenteredVideo(mContext, recyclerView, refreshLayout, dataList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so videos that leave the screen are paused while the
                // list moves.
                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, refreshLayout, dataList);
            }
        });

        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // The adapter position indexes dataList directly.
                ForumBBsListBean forumBBsListBean = (ForumBBsListBean) dataList.get(position);
                ActivityLauncher.openForumDetail(mContext, "" + forumBBsListBean.id, forumBBsListBean.type_id);
            }
        });
        adapter.setUserListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, ((ForumBBsListBean) dataList.get(position)).userid);
            }
        });
        adapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {
            @Override
            public void onZanClick(ForumBBsListBean post) {
                // A like goes through the login callback; the post is kept in currentBean and a
                // post with good_flag 1 sends type 0 (cancel), any other value sends 1.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        currentBean = post;
                        showProgressDialog();
                        requestGoodForum(loginUser.id, post.id, post.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void onZanUsersClick(ForumBBsListBean forumBBsListBean) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(forumBBsListBean.id));
            }
        });
        // Loads at once only if already visible when the view is built; otherwise
        // setUserVisibleHint starts the first load.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needRefresh = false;
        }
    }

    private void pullDown() {
        pageNum = 0;
        requestSearch();
    }

    private void requestSearch() {
        // Coordinates go as strings and are 0.0 when initData found no last location.
        searchForumList(userId, keyword, pageNum, "" + latitude, "" + longitude);
    }

    private void searchForumList(String userId, String keyword, int page, String latitude, String longitude) {
        SearchRequestHelper.searchAllForumList(this, userId, keyword, page, latitude, longitude);

    }

    @Override
    public void dispatchNetResponse(String code, int reqType, String msg, Object obj) {
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (reqType) {
            // Search reply: code "500" is the success branch and "-1" the failure branch here.
            case 69632:
                if ("500".equals(code)) {
                    // 全站搜索
                    if (null != obj && (obj instanceof AllSearchForumBean)) {
                        AllSearchForumBean allSearchForumBean = (AllSearchForumBean) obj;
                        // Keyword highlight and header are set only for the first page, so later
                        // pages keep the header chosen for page 0.
                        if (pageNum == 0) {
                            adapter.setKeyword(keyword);
                            // Datatype "2" shows the no-result header and is also passed to
                            // handleForumList as hasAll, which stops paging.
                            if ("2".equals(allSearchForumBean.getDatatype())) {
                                refreshLayout.setHeaderView(headerView);
                            } else {
                                refreshLayout.setHeaderView(null);
                            }
                        }
                        handleForumList(allSearchForumBean.getList(), "2".equals(allSearchForumBean.getDatatype()));
                    } else {
                        // A success code without a result bean shows the empty view only on the
                        // first page; on later pages the footer only reports no more data.
                        if (pageNum == 0)
                            loadNodata();
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(pageNum);
                    refreshLayout.showLoadFailed();
                } else {
                    // Other codes show the server text from obj in the empty view on the first
                    // page, and a load-failed footer on later pages.
                    if (pageNum == 0) {
                        if (null != obj) {
                            loadNodata(obj.toString());
                        } else {
                            loadNodata();
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            // Like reply: the branch is chosen from currentBean's good_flag as it was when the
            // request was sent.
            case 16659:
                // 点赞/取消点赞
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // For example, good_flag 0 with good_count 5 becomes good_flag 1 and
                    // good_count 6, and the user is put at the front of goodlist.
                    if (currentBean.good_flag == 0) {
                        currentBean.good_count++;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        currentBean.good_flag = 1;
                        if (currentBean.goodlist == null) {
                            currentBean.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean fans = new ForumRecentFansBean();
                        fans.id = loginUser.id;
                        fans.nickName = loginUser.nickname;
                        currentBean.goodlist.add(0, fans);
                    } else {
                        currentBean.good_count--;
                        AppToast.showShort(mContext, ToastMessages.cancelLikeSuccess());
                        currentBean.good_flag = 0;
                        if (currentBean.goodlist != null) {
                            // Removes only the first entry whose id matches the user; the break
                            // ends the loop right after removal, since going on with the for-each
                            // iterator after a remove would throw ConcurrentModificationException.
                            for (ForumRecentFansBean fans : currentBean.goodlist) {
                                if (fans.id.equals(loginUser.id)) {
                                    currentBean.goodlist.remove(fans);
                                    break;
                                }
                            }
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
        }
    }

    /**
     * With pageNum 0 the list is replaced, otherwise appended; for example, 20 items with hasAll
     * false move pageNum from 0 to 1 and re-enable load-more, while 12 items show no more data.
     */
    private void handleForumList(List list, boolean hasAll) {
        if (pageNum == 0) {
            dataList.clear();
        }
        // A null list on the first page leaves dataList cleared and shows the empty view.
        if (null != list) {
            if (list.size() > 0) {
                dataList.addAll(list);
            } else {
                if (pageNum == 0) {
                    loadNodata();
                }
            }
            // 20 items count as a full page, and a datatype "2" result never pages further.
            if (list.size() >= 20 && !hasAll) {
                pageNum++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (pageNum == 0) {
                loadNodata();
            }
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The keyword goes into the arguments, where initData and initView read it.
     */
    public static ForumSearchFragment newInstance(String data) {
        ForumSearchFragment fragment = new ForumSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before initView, because initView may fire the first search using the
        // keyword, location and user id.
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);

        initData();
        // A new view starts with an empty list, so it loads again.
        needRefresh = true;
        initView();
        // The guard stops a second registration when the view is rebuilt, since EventBus rejects
        // registering the same subscriber twice; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void initData() {
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        latitude = locationEntity == null ? 0 : locationEntity.getLat();
        longitude = locationEntity == null ? 0 : locationEntity.getLng();
        if (null != getArguments()) {
            keyword = getArguments().getString("keyword");
        }

        LoginBean loginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        if (loginBean != null)
            userId = loginBean.id;
        else
            userId = "0";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * CommentItem content holds a post id as text; a likes value of 0 adds one comment to that
     * post and any other value removes one, and only the first matching post is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem msg) {
        if (msg == null) return;
        if (dataList == null || dataList.size() <= 0) return;
        for (int i = 0; i < dataList.size(); i++) {
            if (("" + ((ForumBBsListBean) dataList.get(i)).id).equals(msg.getContent())) {
                if (msg.getLikes() == 0) {
                    ((ForumBBsListBean) dataList.get(i)).comment_count = ((ForumBBsListBean) dataList.get(i)).comment_count + 1;
                } else {
                    ((ForumBBsListBean) dataList.get(i)).comment_count = ((ForumBBsListBean) dataList.get(i)).comment_count - 1;
                }
                refreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    /**
     * TokenExpiry's token holds a post id as text; a nonzero expire time replaces that post's
     * click_count, a zero keeps it, and the post's state is set to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry msg) {
        if (msg == null) return;
        if (dataList == null || dataList.size() <= 0) return;
        for (int i = 0; i < dataList.size(); i++) {
            if (("" + ((ForumBBsListBean) dataList.get(i)).id).equals(msg.getToken())) {
                ((ForumBBsListBean) dataList.get(i)).click_count = (msg.getExpireTime() == 0L ? ((ForumBBsListBean) dataList.get(i)).click_count : msg.getExpireTime());
                ((ForumBBsListBean) dataList.get(i)).setState(-1);
                refreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until the view is built, which guards calls that arrive earlier.
        // A change to visible reloads page 0 only while needRefresh is set.
        if (isVisibleToUser && refreshLayout != null && needRefresh) {
            loading();
            pullDown();
            needRefresh = false;
        }
    }

    /**
     * If the list is visible and built, the new keyword reloads page 0 at once; otherwise
     * needRefresh stays set so the next change to visible reloads.
     */
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
        needRefresh = true;
        if (getUserVisibleHint() && refreshLayout != null) {
            loading();
            pullDown();
            needRefresh = false;
        }
    }
}

/*
 * Searches forum posts by keyword and shows paged results in a list that loads more when pulled
 * past its end; a logged-in user can also like or unlike a post. A search click resets pageIndex
 * and sends a request. The response arrives in dispatchNetResponse, which passes the list to
 * setData to replace or extend postList and advance pageIndex. A like tap stores the post and
 * login in fields, so the later response can update that same post. EventBus handlers, registered
 * in setRootView and unregistered in onDestroy, patch counts on matching posts when events are
 * posted.
 */
package com.talsara.wodeshaoyang.activity.forum2;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.PostItemListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.SearchPostBinding;
import login.LoginCallback;
import app.event.CommentItem;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;

import app.like.OnGoodClickListener;

import forum.adapter2.ForumPostAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Forum2SearchPostActivity extends BaseActivity {

    private SearchPostBinding binding;

    /**
     * Search results in display order; positions reported by the adapter's listeners index
     * directly into this list.
     */
    private List<ForumBBsListBean> postList;
    private ForumPostAdapter2 adapter;

    /**
     * Next page to request. When it is 0, the next response replaces the list, and setData
     * increments it only after a page of 10 or more items.
     */
    private int pageIndex;

    /**
     * Read from the launching intent's "type" extra, defaulting to 0, and sent with every search
     * request.
     */
    private int searchType;

    /**
     * Set only when a non-empty search is submitted, so load-more repeats the last submitted
     * keyword even if the box text has since changed.
     */
    private String searchKeyword;

    /**
     * Kept from the like tap until its response arrives, because the response handler reads these
     * fields rather than the response object.
     */
    private ForumBBsListBean currentPost;
    private int clickedPosition = -1;
    /**
     * The user from the last like tap; its id and nickname are added to or removed from the post's
     * goodlist.
     */
    private LoginBean loginBean;

    /**
     * isGood is the requested new state: 1 to like, 0 to unlike.
     */
    private void requestGood(String userID, int postID, int isGood) {
        ForumRequestHelper.bbsForumGood(this, postID,userID, isGood);
    }

    @Override
    public void setRootView() {
        binding = SearchPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // events while the activity lives.
        EventBus.getDefault().register(this);
    }

    private void initTheme() {
        {
            binding.searchBoxView.setSearchOnClickListener(this);
            binding.searchBoxView.setBackOnClickListener(this);

            binding.searchBoxView.binding.searchEt.setHint("请输入你想搜索的标题");
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();

        initTheme();

        searchType = getIntent().getIntExtra("type", 0);

        postList = new ArrayList<>();
        adapter = new ForumPostAdapter2(mActivity, postList, false);
        adapter.setShowFromLabel(true);
        // Forum data may not be loaded yet, in which case the adapter gets no tag list.
        if (mAppcation.getForumData() != null) {
            adapter.setTagList(mAppcation.getForumData().getmForumCategory());
        }
        binding.searchAutoRefreshLayout.setAdapter(adapter);
        binding.searchAutoRefreshLayout.setItemSpacing(1);

        // Only pulling past the end triggers loading, which is why onRefresh is empty and
        // onLoadMore fetches the current pageIndex.
        binding.searchAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Which video plays is chosen again only when scrolling stops, while any scroll
                // movement pauses videos that have left the screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(mContext, recyclerView, binding.searchAutoRefreshLayout, postList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, binding.searchAutoRefreshLayout, postList);
            }
        });
        binding.searchAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                searchPostData();
            }
        });

        adapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean bean = postList.get(position);
                ActivityLauncher.openForumDetail(mContext, bean.id + "", bean.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean bean = postList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, bean.userid);
            }
        });

        adapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(int position) {
                // The like request is sent from the login callback, using the LoginBean that the
                // callback supplies.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        clickedPosition = position;
                        Forum2SearchPostActivity.this.loginBean = loginBean;
                        currentPost = postList.get(clickedPosition);
                        // The dialog is closed when the like response reaches dispatchNetResponse.
                        showProgressDialog();
                        // A post with good_flag 1 is sent 0 (unlike); any other flag is sent 1
                        // (like).
                        requestGood(Forum2SearchPostActivity.this.loginBean.id, currentPost.id, currentPost.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
    }

    private void searchPostData() {
        // Results arrive later through dispatchNetResponse under the search method code.
        ForumRequestHelper.bbsforumSearchPost(Forum2SearchPostActivity.this, searchKeyword, pageIndex, searchType);
    }

    /**
     * Page 0 replaces the list and later pages append. The first item's count field is shown as
     * the total, and a null or empty page 0 shows the empty view.
     */
    private void setData(List list) {
        if (pageIndex == 0) {
            postList.clear();
        }
        if (null != list && list.size() > 0) {
            if (((ForumBBsListBean) list.get(0)).count > 0) {
                binding.searchResultNumberTv.setVisibility(View.VISIBLE);
                binding.searchResultNumberTv.setText("搜索结果共" + ((ForumBBsListBean) list.get(0)).count + "条");
            } else {
                binding.searchResultNumberTv.setVisibility(View.GONE);
            }

            postList.addAll(list);
        } else {
            if (pageIndex == 0 && binding.searchResultNumberTv.getVisibility() == View.VISIBLE)
                binding.searchResultNumberTv.setVisibility(View.GONE);
            loadNoData(pageIndex);
        }

        // Fewer than 10 items marks the last page. For example, pages of 10 and then 4 items
        // request pages 0 and 1 and then show no more data, while a final page of exactly 10 leads
        // to one more request.
        if (null != list && list.size() >= 10) {
            pageIndex++;
            binding.searchAutoRefreshLayout.resetLoadStatus();
        } else {
            binding.searchAutoRefreshLayout.showNoMoreData();
        }

        binding.searchAutoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String requestCode, int methodCode, String loadingMessage, Object response) {
        // The base class handles the response first; method codes other than the two below are
        // ignored here.
        super.dispatchNetResponse(requestCode, methodCode, loadingMessage, response);

        switch (methodCode) {
            // search result
            case 16386:
                // Loading indicators stop for every outcome before the request code is examined.
                binding.searchAutoRefreshLayout.finishLoading();
                binding.loadDataView.showContent();
                // Only the "500" branch applies data; a response that is not a List is dropped.
                if ("500".equals(requestCode)) {
                    if (null != response && response instanceof List) {
                        setData((List) response);
                    }
                } else if ("-1".equals(requestCode)) {
                    // 网络错误
                    AppToast.showShort(mContext, Messages.networkError());

                    // Only page 0 swaps the whole view for an error; later pages only show a
                    // failed footer.
                    loadFailure(pageIndex);
                    binding.searchAutoRefreshLayout.showLoadFailed();
                } else {
                    // 其他
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), loadingMessage);

                    loadNoData(pageIndex);
                    binding.searchAutoRefreshLayout.showLoadFailed();
                }
                break;
            // good / cancel good result
            case 16659:
                cancelProgressDialog();
                if ("500".equals(requestCode)) {
                    // good_flag decides the direction: 0 becomes a like that puts the current user
                    // at the front of goodlist, and anything else becomes an unlike that removes
                    // the first entry with the user's id.
                    if (currentPost.good_flag == 0) {
                        currentPost.good_count++;
                        AppToast.showShort(mContext, ToastMessages.goodSuccess());
                        currentPost.good_flag = 1;
                        if (currentPost.goodlist == null) {
                            currentPost.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean fansBean = new ForumRecentFansBean();
                        fansBean.id = loginBean.id;
                        fansBean.nickName = loginBean.nickname;
                        currentPost.goodlist.add(0, fansBean);

                    } else {
                        currentPost.good_count--;
                        AppToast.showShort(mContext, ToastMessages.cancelGoodSuccess());
                        currentPost.good_flag = 0;
                        if (currentPost.goodlist != null) {
                            for (ForumRecentFansBean bean : currentPost.goodlist) {
                                if (bean.id.equals(loginBean.id)) {
                                    // Breaking right after remove keeps the for-each iterator from
                                    // advancing over the changed list, which would throw
                                    // ConcurrentModificationException.
                                    currentPost.goodlist.remove(bean);
                                    break;
                                }
                            }
                        }
                    }
                    binding.searchAutoRefreshLayout.notifyItemChangedWithPayload(clickedPosition+1, "zan");
                } else if ("-1".equals(requestCode)) {
                    // 网络错误
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // 其他
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), loadingMessage);
                }

                break;
        }
    }

    public void loadFailure(int pageIndex) {
        if (pageIndex == 0) {
            binding.loadDataView.showError();
        }
    }

    public void loadNoData(int pageIndex) {
        if (pageIndex == 0) {
            binding.loadDataView.showEmpty(R.mipmap.loadnodata_search_icon, "暂无搜索结果", "换个关键词试试", null);
        }
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {

            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // Empty input stops with a toast and leaves the previous keyword and results
                // untouched.
                String input = binding.searchBoxView.binding.searchEt.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
                    return;
                }
                // Resetting to 0 makes setData clear the old results when the response arrives.
                pageIndex = 0;
                searchKeyword = input;
                softHideDimmiss();

                binding.loadDataView.showLoading("正在努力为您查找中...");
                searchPostData();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry tokenEvent) {
        // Finds the first post whose id, as a string, equals the event's token. It copies
        // getExpireTime into click_count unless that value is 0, sets the post's state to -1 and
        // refreshes the list.
        if (tokenEvent == null)
            return;

        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                if ((postList.get(i).id + "").equals(tokenEvent.getToken())) {
                    postList.get(i).click_count = (tokenEvent.getExpireTime() == 0 ? postList.get(i).click_count : tokenEvent.getExpireTime());
                    postList.get(i).setState(-1);
                    binding.searchAutoRefreshLayout.notifyAdapterDataChanged();

                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null)
            return;

        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                // The first post whose id string equals getContent gains one comment when getLikes
                // is 0 and loses one otherwise.
                if ((postList.get(i).id + "").equals(event.getContent())) {

                    if (event.getLikes() == 0)
                        postList.get(i).comment_count = postList.get(i).comment_count + 1;
                    else
                        postList.get(i).comment_count = postList.get(i).comment_count - 1;
                    binding.searchAutoRefreshLayout.notifyAdapterDataChanged();
                    break;

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the handlers from touching the binding after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows one forum topic's posts as a paged list inside a tab and lets the user like or unlike each
 * post. Loading is lazy: the first request goes out only once the view is built (ready) and the
 * tab is visible, and loaded keeps it from being sent twice. Every network reply comes back
 * through dispatchNetResponse, told apart by task id. Like requests put the target in the shared
 * clickedPosition and currentBean fields, and the reply reads them back. EventBus handlers,
 * registered while the view exists, patch matching posts in bbsList from changes made elsewhere
 * and redraw the list.
 */
package app.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TopicTabItemBinding;
import app.callback.LoginCallback;
import app.event.CommentItem;
import app.event.DataItem;
import app.event.IndexedItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import listener.PostItemListener;
import app.like.OnGoodClickListener;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.TextTimeUtils;
import forum.adapter2.ForumPostAdapter2;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicDetailBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumTopicFragment extends BaseFragment {
  /**
   * Created in inflaterView, so any code run before that, such as an early setUserVisibleHint,
   * must not touch it; the ready flag guards this.
   */
  public TopicTabItemBinding binding;
  public String topicId;
  public List<ForumBBsListBean> bbsList;
  public ForumPostAdapter2 adapter;
  /**
   * Zero-based page to request next; it is advanced in displayData only when a full page arrives.
   */
  public int page;
  /**
   * loaded is set once the first request has been sent; ready is set after setupViews, so the
   * binding and the list exist.
   */
  public boolean loaded, ready;
  public Context context;
  /**
   * Index into bbsList of the post whose like button was last pressed; it stays -1 until the first
   * press.
   */
  public int clickedPosition = -1;
  public LoginBean loginUser;
  /**
   * The post a like request was sent for, kept so the reply in dispatchNetResponse can update it.
   */
  public ForumBBsListBean currentBean;
  /**
   * Sum of every vertical scroll delta since the view was set up, used to detect a return to the
   * starting offset.
   */
  public int scrollOffset;
  public ScrollCallback scrollCallback;

  public interface ScrollCallback {
    void onScrolledDown();
  }

  public static ForumTopicFragment newInstance(String topicId) {
    ForumTopicFragment fragment = new ForumTopicFragment();
    Bundle args = new Bundle();
    args.putString("topicid", topicId);
    fragment.setArguments(args);
    return fragment;
  }

  public void setScrollCallback(ScrollCallback scrollCallback) {
    this.scrollCallback = scrollCallback;
  }

  @Override
  public void dispatchNetResponse(String key, int taskId, String message, Object object) {
    // topic detail request
    if (taskId == 16711) {
      // Runs for every reply, so the loading view is cleared first; the branches below may then
      // swap in the empty or error view.
      loadSuccess();
      if ("500".equals(key)) {
        if (object != null) {
          ForumTopicDetailBean topicDetailBean = (ForumTopicDetailBean) object;
          displayData(topicDetailBean.getBbsBeanList());
        } else {
          // A success key with no body counts as an empty page; the empty view appears only on
          // page 0, and load-more is closed.
          showEmptyOrError(page, null);
          binding.topicRecyclerLayout.loadMoreEnd();
        }
      } else if ("-1".equals(key)) {//没有网络
        AppToast.showShort(context, Messages.networkError());
        loadFailure(page);
        binding.topicRecyclerLayout.loadMoreFail();
      } else {
        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
        showEmptyOrError(page, null);
        binding.topicRecyclerLayout.loadMoreFail();
      }
    } else if (taskId == 16659) {
      // like / unlike request
      cancelProgressDialog();
      if ("500".equals(key)) {
        // good_flag is 0 here, so the reply confirms a new like: the count goes up and the current
        // user goes to the front of goodlist.
        if (currentBean.good_flag == 0) {
          ++currentBean.good_count;
          AppToast.showShort(context, ToastMessages.likeSuccess());
          currentBean.good_flag = 1;
          if (currentBean.goodlist == null) {
            currentBean.goodlist = new ArrayList<>();
          }
          ForumRecentFansBean fansBean = new ForumRecentFansBean();
          fansBean.id = loginUser.id;
          fansBean.nickName = loginUser.nickname;
          currentBean.goodlist.add(0, fansBean);
        } else {
          --currentBean.good_count;
          AppToast.showShort(context, ToastMessages.likeCancelled());
          currentBean.good_flag = 0;
          if (currentBean.goodlist != null) {
            // Removes only the first entry with the user's id; the break right after the removal
            // keeps the for-each from advancing over a changed list, which would throw
            // ConcurrentModificationException.
            for (ForumRecentFansBean good : currentBean.goodlist) {
              if (good.id.equals(loginUser.id)) {
                currentBean.goodlist.remove(good);
                break;
              }
            }
          }
        }
        // The +1 moves from the bbsList index to the position the refresh layout expects, and
        // "zan" is passed as the change payload.
        binding.topicRecyclerLayout.notifyItemChanged((clickedPosition + 1), "zan");
        // Publishes the updated bean on the bus under index 1011.
        EventBus.getDefault().post(new IndexedItem(1011, currentBean));
      } else if ("504".equalsIgnoreCase(key)) {
        // For this key the post is only marked as liked; good_count and goodlist stay as they
        // were.
        currentBean.good_flag = 1;
        binding.topicRecyclerLayout.notifyItemChanged((clickedPosition + 1), "zan");
        EventBus.getDefault().post(new IndexedItem(1011, currentBean));
      } else if ("-1".equals(key)) {//没有网络
        AppToast.showShort(context, Messages.networkError());
      } else {
        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
      }
    }
  }

  @Override
  public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = TopicTabItemBinding.inflate(inflater, container, false);
    View view = binding.getRoot();
    context = view.getContext();
    EventBus.getDefault().register(this);
    return view;
  }

  @Override
  public void initData() {
    super.initData();
    topicId = getArguments().getString("topicid");
    loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
  }

  @Override
  public void initWidget(View view) {
    super.initWidget(view);
    setupViews();
    ready = true;
  }

  private void setupViews() {
    // Only pull-from-end is enabled, so the list grows by load-more and is never refreshed from
    // the top.
    binding.topicRecyclerLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
    bbsList = new ArrayList<>();
    adapter = new ForumPostAdapter2(mActivity, bbsList, false);

    binding.topicRecyclerLayout.setAdapter(adapter);

    binding.topicRecyclerLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Runs only when scrolling stops, so the video that is centred on screen starts once per
          // settle and not on every frame.
          ForumUtils.playCenteredVideo(context, recyclerView,
                  binding.topicRecyclerLayout, bbsList);
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollOffset += dy;
        // Fires when the running offset comes back to exactly zero after real movement. Example:
        // dy +40 then -40 gives 0 with dy != 0, so the callback runs; the first call, with dy 0,
        // does not.
        if (scrollOffset == 0 && dy != 0 && scrollCallback != null) {
          scrollCallback.onScrolledDown();
        }
        ForumUtils.pauseOffscreenVideos(context, recyclerView,
                binding.topicRecyclerLayout, bbsList);
      }
    });

    binding.topicRecyclerLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
      @Override
      public void onRefresh() {
        //下拉刷新也不允许
      }

      @Override
      public void onLoadMore() {
        // Requests the current page value, which displayData has already moved past the last full
        // page.
        requestTopicDetail(topicId, page);
      }
    });

    adapter.setItemClickListener(new PostItemListener() {
      @Override
      public void onItemClick(int position) {
        ForumBBsListBean bean = bbsList.get(position);
        ActivityLauncher.openForumDetail(context,
                "" + bean.id, bean.type_id);
      }

      @Override
      public void onUserClick(int position) {
        ForumBBsListBean bean = bbsList.get(position);
        ForumMyHomePageActivity.launchActivity(context, bean.userid);
      }
    });

    adapter.setFabulousListener(new OnGoodClickListener() {
      @Override
      public void onGoodClick(final int position) {
        // The like action runs inside the login callback, so a user who is not logged in must log
        // in first; the callback supplies the user that is stored in loginUser.
        LoginActivity.loginWithListener(context, new LoginCallback() {
          @Override
          public void onLogin(LoginBean loginBean) {
            clickedPosition = position;
            loginUser = loginBean;
            currentBean = bbsList.get(position);
            showProgressDialog();
            // The type sent is the opposite of the current state: 0 when good_flag is 1, and 1
            // otherwise.
            requestGood(loginUser.id, currentBean.id,
                    currentBean.good_flag == 1 ? 0 : 1);
          }
        });
      }
    });

    loaded = false;
    page = 0;
    // Loads right away only if the tab is already visible; otherwise setUserVisibleHint starts the
    // first load later.
    if (getUserVisibleHint()) {
      loaded = true;
      loading();
      requestTopicDetail(topicId, page);
    }
  }

  private void requestTopicDetail(String topicId, int page) {
    // Passes this fragment as the receiver, so the reply arrives in dispatchNetResponse under the
    // topic-detail task id.
    ForumRequestHelper.bbsTopicDetail(this, topicId, null, 0, page);
  }

  private void requestGood(String userId, int bbsId, int type) {
    ForumRequestHelper.bbsForumGood(this, bbsId, userId, type);
  }

  private void loading() {
    binding.loadDataView.showLoading();
  }

  private void loadSuccess() {
    binding.loadDataView.showSuccess();
  }

  private void loadFailure(int page) {
    // Later pages fail without replacing the list with an error view; only load-more is marked
    // failed.
    if (page == 0) {
      binding.loadDataView.showNetError();
    }
  }

  private void showEmptyOrError(int page, String msg) {
    if (page == 0) {
      if (!TextTimeUtils.isEmptyOrNull(msg)) {
        binding.loadDataView.showEmptyMessage(msg);
      } else {
        binding.loadDataView.showEmpty();
      }
    }
  }

  private void displayData(List<ForumBBsListBean> list) {
    // Page 0 replaces the list, and any later page is appended to it.
    if (page == 0) {
      bbsList.clear();
    }
    if (list != null && !list.isEmpty()) {
      bbsList.addAll(list);
      // A short page means no more data. Example: 10 items on page 0 advance page to 1 and keep
      // load-more open, while 7 items end load-more and leave page at 0.
      if (list.size() < 10) {
        binding.topicRecyclerLayout.loadMoreEnd();
      } else {
        ++page;
        binding.topicRecyclerLayout.loadMoreComplete();
      }
    } else {
      showEmptyOrError(page, null);
      binding.topicRecyclerLayout.loadMoreEnd();
    }
    binding.topicRecyclerLayout.notifyDataSetChanged();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Skips the load when the tab is hidden, when a load was already sent, or when the views are
    // not built yet.
    if (!isVisibleToUser || loaded || !ready) {
      return;
    }
    loaded = true;
    loading();
    requestTopicDetail(topicId, page);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onForumSyncFocusEvent(IndexedItem item) {
    // Only index 1010 events that carry a ForumBBsListBean are handled here.
    if (item.index != 1010 || !(item.item instanceof ForumBBsListBean)) {
      return;
    }
    ForumBBsListBean bean = (ForumBBsListBean) item.item;
    if (bbsList == null || bbsList.size() <= 0) {
      return;
    }
    for (int i = 0; i < bbsList.size(); i++) {
      ForumBBsListBean target = bbsList.get(i);
      if (target.id == bean.id) {
        // A flag of 0 means the post was unliked elsewhere, so the current user's entry is taken
        // out; any other flag puts a new entry for that user at the front.
        if (bean.good_flag == 0) {
          if (target.goodlist != null) {
            for (ForumRecentFansBean good : target.goodlist) {
              if (good.id.equals(loginUser.id)) {
                target.goodlist.remove(good);
                break;
              }
            }
          }
        } else {
          if (target.goodlist == null) {
            target.goodlist = new ArrayList<>();
          }
          ForumRecentFansBean fans = new ForumRecentFansBean();
          fans.id = loginUser.id;
          fans.nickName = loginUser.nickname;
          fans.pic = loginUser.headimage;
          fans.signa = loginUser.isign;
          fans.levelId = loginUser.level_id;
          fans.levelColor = loginUser.lc;
          fans.medalTitle = loginUser.mtitle;
          fans.focus = 1;
          fans.cTime = DateUtils.getCurrentTime();
          target.goodlist.add(0, fans);
        }
        // Flag and count are copied from the event, not recomputed from the list change above.
        target.good_flag = bean.good_flag;
        target.good_count = bean.good_count;
        binding.topicRecyclerLayout.notifyDataSetChanged();
        break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZanEvent(DataItem item) {
    if (item == null || !(item.getData() instanceof ForumDetailEntity)) {
      return;
    }
    ForumDetailEntity detailBean = (ForumDetailEntity) item.getData();
    if (bbsList == null || bbsList.size() <= 0) {
      return;
    }
    for (int i = 0; i < bbsList.size(); i++) {
      ForumBBsListBean bean = bbsList.get(i);
      if (bean.id == detailBean.getId()) {
        // The detail entity's goodlist, flag and count replace the post's own values as a whole.
        bean.goodlist = detailBean.getGoodlist();
        bean.good_flag = detailBean.getGood_flag();
        bean.good_count = detailBean.getGood_count();
        binding.topicRecyclerLayout.notifyDataSetChanged();
        break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeleteEvent(TitledCount count) {
    if (count == null) {
      return;
    }
    // An empty subtitle means the whole post with that id is removed; otherwise only its comment
    // count goes down.
    if (TextTimeUtils.isEmptyOrNull(count.getSubtitle())) {
      updateCountAfterDelete(count, true);
    } else {
      updateCountAfterDelete(count, false);
    }
  }

  private void updateCountAfterDelete(TitledCount count, boolean isDelete) {
    if (bbsList == null || bbsList.size() <= 0) {return;}
    for (int i = 0; i < bbsList.size(); i++) {
      // Ids are matched as text, so the numeric id is turned into a string before being compared
      // with the title.
      if (("" + bbsList.get(i).id).equals(count.getTitle())) {
        if (isDelete) {
          bbsList.remove(i);
        } else {
          // A count of 0 takes away one comment, and a count of n takes away n+1. Example: 12
          // comments with a count of 3 gives 12 - 3 - 1 = 8.
          bbsList.get(i).comment_count = count.getCount() == 0 ?
                  (bbsList.get(i).comment_count - 1) : (bbsList.get(i).comment_count - count.getCount() - 1);
        }
        binding.topicRecyclerLayout.notifyDataSetChanged();
        break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRepleyEvent(CommentItem item) {
    if (item == null) {
      return;
    }
    if (bbsList == null || bbsList.size() <= 0) {return;}
    for (int i = 0; i < bbsList.size(); i++) {
      if (("" + bbsList.get(i).id).equals(item.getContent())) {
        // getLikes() of 0 adds a comment, and any other value takes one away, on the post whose id
        // string equals getContent().
        if (item.getLikes() == 0) {
          bbsList.get(i).comment_count = bbsList.get(i).comment_count + 1;
        } else {
          bbsList.get(i).comment_count = bbsList.get(i).comment_count - 1;
        }
        binding.topicRecyclerLayout.notifyDataSetChanged();
        break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSayEvent(TokenExpiry item) {
    if (item == null) {
      return;
    }
    if (bbsList == null || bbsList.size() <= 0) {return;}
    for (int i = 0; i < bbsList.size(); i++) {
      if (("" + bbsList.get(i).id).equals(item.getToken())) {
        // An expire time of 0 keeps the current click_count; any other value replaces it, and the
        // post's state is set to -1.
        bbsList.get(i).click_count = item.getExpireTime() == 0L ?
                bbsList.get(i).click_count : item.getExpireTime();
        bbsList.get(i).setState(-1);
        binding.topicRecyclerLayout.notifyDataSetChanged();
        break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(String msg) {
    if (!TextTimeUtils.isEmptyOrNull(msg) && msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
      // Reloads the stored user when the login-state message arrives, so later like events use the
      // current account.
      loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in inflaterView, so each view lifetime registers once; EventBus
    // throws if the same subscriber is registered twice.
    EventBus.getDefault().unregister(this);
  }
}

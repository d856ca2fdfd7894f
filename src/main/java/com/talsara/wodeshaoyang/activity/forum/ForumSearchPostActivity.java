/*
 * Searches forum posts by keyword, loading results a page at a time, and lets the user like,
 * unlike or open the posts it finds. A search click resets pageNum and sends the request through
 * ForumRequestHelper. dispatchNetResponse then hands each returned page to setData, which fills
 * postList, the list the adapter draws from. A like tap first goes through a login callback that
 * stores loginUser and clickedPost; the like response later reads both to update the count and the
 * liker list. The EventBus registration made in setRootView and dropped in onDestroy lets
 * TokenExpiry events update a matching post's click count.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.ForumPostAdapter;

import callback.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;

import org.greenrobot.eventbus.ThreadMode;

import app.strings.Messages;
import app.strings.SearchToasts;
import app.strings.ToastMessages;

import app.binding.SearchPostBinding;

import app.util2.NavigationBarUtils;

import app.event.TokenExpiry;

import app.forum.video.ForumUtils;

public class ForumSearchPostActivity extends BaseActivity {

	public SearchPostBinding binding;

	// 默认为-1
	public int selectedIndex = -1;
	/**
	 * The same instance is handed to the adapter in initWidget, so clear and addAll here change
	 * what the list shows once notifyAdapterDataChanged runs.
	 */
	public List postList;
	public ForumPostAdapter adapter;

	/**
	 * Zero-based page of the next request; a new search sets it to 0, and setData raises it only
	 * after a full page arrives.
	 */
	public int pageNum;
	public String keyword;
	/**
	 * Read from the "type" intent extra (default 0) and sent unchanged with every search request.
	 */
	public int searchType;// 搜索类型

	// 记录当前登录用户
	public LoginBean loginUser;
	// 记录点赞的帖子
	public ForumBBsListBean clickedPost;

	/**
	 * 跳转到搜索帖子界面
	 * 
	 * @param context：上下文对象
	 * @param searchType：搜索类型
	 */
	public static void launch(Context context, int searchType) {
		// initWidget reads this "type" key back with getIntExtra.
		Bundle bundle = new Bundle();
		bundle.putInt("type", searchType);
		ActivityLauncher.startActivityWithBundle(context,
				ForumSearchPostActivity.class, bundle);
	}

	private void initTheme() {
		binding.searchBoxView.setSearchOnClickListener(this);
		binding.searchBoxView.setBackOnClickListener(this);
		binding.searchBoxView.binding.searchEt.setHint("请输入你想搜索的标题");
	}

	/**
	 * 实现搜索帖子
	 */
	private void searchPostData() {
		ForumRequestHelper.bbsforumSearchPost(ForumSearchPostActivity.this,
				keyword, pageNum, searchType);
	}

	/**
	 * For example, a first page of 10 posts clears the list, appends them, moves pageNum to 1 and
	 * re-enables load-more; a next page of 4 is appended and ends paging with pageNum left at 1.
	 */
	private void setData(List data) {
		if (pageNum == 0) {
			postList.clear();
		}

		// loadNoData acts only when pageNum is 0, so an empty later page keeps the existing
		// results and only hides the count label.
		if (data == null || data.size() <= 0) {
			// 显示没有数据
			if (binding.searchResultNumberTv.getVisibility() == View.VISIBLE) {
				binding.searchResultNumberTv.setVisibility(View.GONE);
			}
			loadNoData(pageNum);
		} else {
			// The total shown comes from the count field of the first post in the page, not from
			// the page size.
			if (((ForumBBsListBean) data.get(0)).count > 0) {
				binding.searchResultNumberTv.setVisibility(View.VISIBLE);
				binding.searchResultNumberTv
						.setText("搜索结果共" + ((ForumBBsListBean) data.get(0)).count
								+ "条");
			} else {
				binding.searchResultNumberTv.setVisibility(View.GONE);
			}

			// 将数据加入列表
			postList.addAll(data);
		}

		// Fewer than 10 items ends paging; a final page of exactly 10 still allows one more
		// request, which comes back empty.
		if (data == null || data.size() < 10) {
			// 没有更多数据，禁止加载
			binding.searchAutoRefreshLayout.showNoMoreData();
		} else {
			pageNum++;
			binding.searchAutoRefreshLayout.resetLoadStatus();
		}
		binding.searchAutoRefreshLayout.notifyAdapterDataChanged();
	}

	/**
	 * 实现帖子点赞请求
	 * 
	 * @param userid
	 *            点赞用户id,
	 * @param aid
	 *            帖子id
	 */
	public final void likePost(String userid, int aid, int type) {
		// Callers pass type 0 when the post is already liked (good_flag 1), otherwise 1.
		ForumRequestHelper.bbsForumGood(this, aid, userid, type);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void dispatchNetResponse(String Error, int requestCode,
			String stateInfo, Object info) {
		super.dispatchNetResponse(Error, requestCode, stateInfo, info);
		switch (requestCode) {
		case 16386:
			// The footer spinner and the full-screen loading view are cleared on every outcome,
			// before the result is examined.
			binding.searchAutoRefreshLayout.finishLoading();
			binding.loadDataView.dismiss();
			if ("500".equals(Error)) {
				if (info != null && info instanceof List) {
					setData((List<ForumBBsListBean>) info);
				}
			} else if ("-1".equals(Error)) {
				AppToast.showShort(mContext, Messages.networkError());
				// 显示加载异常状态
				loadFailure(pageNum);
				binding.searchAutoRefreshLayout.showLoadFailed();
			} else {
				AppHelper.showJsonMessageToast(mActivity,
						Messages.loadDataFailed(), stateInfo);
				// 显示没有数据状态
				loadNoData(pageNum);
				binding.searchAutoRefreshLayout.showLoadFailed();
			}
			break;
		// The direction is decided by clickedPost.good_flag, which still holds its value from
		// before the request; the branch needs loginUser and clickedPost set in onLogin.
		case 16659:
			cancelProgressDialog();
			if ("500".equals(Error)) {
				// 点赞或取消点赞成功
				if (clickedPost.good_flag == 0) {
					// 点赞成功，数字加一
					clickedPost.good_count++;
					AppToast.showShort(mContext, ToastMessages.likeSuccess());

					// 设定点赞成功的状态
					clickedPost.good_flag = 1;

					if (clickedPost.goodlist == null) {
						clickedPost.goodlist = new ArrayList<>();
					}
					ForumRecentFansBean forumRecentFansBean = new ForumRecentFansBean();
					forumRecentFansBean.id = loginUser.id;
					forumRecentFansBean.nickName = loginUser.nickname;
					// Inserted at index 0, so the current user appears first among the recent
					// likers.
					clickedPost.goodlist.add(0, forumRecentFansBean);
				} else {
					// 取消成功，数字减一
					clickedPost.good_count--;
					AppToast.showShort(mContext, ToastMessages.unlikeSuccess());
					// 设定取消点赞成功的状态
					clickedPost.good_flag = 0;

					// 从点赞列表中删除
					if (clickedPost.goodlist != null) {
						// Only the first entry whose id equals the user's id is removed; the break
						// ends the loop right after the removal.
						for (ForumRecentFansBean forumRecentFansBean : clickedPost.goodlist) {
							if (forumRecentFansBean.id.equals(loginUser.id)) {
								clickedPost.goodlist
										.remove(forumRecentFansBean);
								break;
							}
						}
					}
				}

				// 刷新列表界面
				binding.searchAutoRefreshLayout.notifyAdapterDataChanged();
			} else if ("-1".equals(Error)) {
				AppToast.showShort(mContext, Messages.networkError());
			} else {
				AppHelper.showJsonMessageToast(mActivity,
						Messages.operationFailed(), stateInfo);
			}
			break;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		super.initStatusBar();
		initTheme();

		searchType = getIntent().getIntExtra("type", 0);
		// Worked example: a 1080px screen at density 3 gives 30dp = 90px, so itemWidth = (1080 −
		// 90) / 3 = 330px.
		int itemWidth = (BaseApplication.ScreenWidth - NavigationBarUtils
				.dpToPx(this, 30.0F)) / 3;

		postList = new ArrayList<>();
		adapter = new ForumPostAdapter(mActivity, (ArrayList) postList, itemWidth, false);
		// 显示来源
		adapter.setShowSource(true);
		if (mAppcation.getHomeResult() != null) {
			adapter.setTypeList(mAppcation.getHomeResult().getmForumCategory());
		}
		binding.searchAutoRefreshLayout.setAdapter(adapter);
		binding.searchAutoRefreshLayout.setItemSpacing(1);
		// Only load-more is used, which is why onRefresh below is empty.
		binding.searchAutoRefreshLayout
				.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		binding.searchAutoRefreshLayout
				.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
					@Override
					public void onScrollStateChanged(RecyclerView recyclerView,
							int newState) {
						// 滚动停止时
						if (newState == RecyclerView.SCROLL_STATE_IDLE) {
							// Once scrolling stops, the video-playing post near the center is
							// started; onScrolled pauses videos that have left the screen.
							ForumUtils.playCenteredVideo(mContext,
									recyclerView,
									binding.searchAutoRefreshLayout, postList);
						}
					}

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx,
							int dy) {
						ForumUtils.pauseOffscreenVideos(mContext,
								recyclerView,
								binding.searchAutoRefreshLayout, postList);
					}
				});
		binding.searchAutoRefreshLayout
				.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {

					}

					@Override
					public void onLoadMore() {
						// Uses the stored keyword and pageNum from the last search and setData.
						searchPostData();
					}

				});
		adapter.setItemClickListener(new OnItemClickListener2() {
			@Override
			public void onItemClick(int position) {
				// 跳转到帖子详情
				ForumBBsListBean forumBBsListBean = (ForumBBsListBean) postList
						.get(position);
				ActivityLauncher.startPostDetail(mContext, "" + forumBBsListBean.id,
						forumBBsListBean.type_id);
			}

		});

		adapter.setUserListener(new OnAvatarClickListener() {

			@Override
			public void onAvatarClick(int position) {
				ForumBBsListBean forumBBsListBean = (ForumBBsListBean) postList
						.get(position);
				// 进入我的主页
				ForumMyHomePageActivity.launchActivity(mContext,
						forumBBsListBean.userid);
			}
		});

		adapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {

			@Override
			public void onZanClick(ForumBBsListBean post) {
				LoginActivity.loginWithListener(mContext,
						new LoginCallback() {
							@Override
							public void onLogin(LoginBean user) {
								// 记录当前登录用户
								loginUser = user;
								// 记录点赞的帖子
								clickedPost = post;
								// 显示加载进程
								showProgressDialog();
								// Sends 0 to unlike a liked post, 1 otherwise.
								likePost(loginUser.id, post.id,
										post.good_flag == 1 ? 0 : 1);
							}
						});
			}

			@Override
			public void onZanUsersClick(ForumBBsListBean post) {
				ForumPostGoodListActivity.launchActivity(mContext, post.id
						+ "");
			}
		});
	}

	public void loadFailure(int pageNum) {
		if (0 == pageNum) {
			binding.loadDataView.showLoadError();
		}
	}

	public void loadNoData(int pageNum) {
		if (0 == pageNum) {
			binding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_search_icon,"暂无搜索结果", "换个关键词试试", null);
		}
	}

	@Override
	public void setRootView() {
		binding = SearchPostBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Registered once the view exists; onDestroy unregisters before calling super.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Finds the post whose id, as a string, equals getToken(). It replaces click_count with
	 * getExpireTime() unless that is 0, sets state -1 and stops at the first match.
	 */
	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void onSayEvent(TokenExpiry voictEngineEvent) {

		if (null == voictEngineEvent) {
			return;
		}

		// 查找对应的帖子并更新其浏览数
		if (postList != null && postList.size() > 0) {
			for (int i = 0; i < postList.size(); i++) {
				if (("" + ((ForumBBsListBean) postList.get(i)).id).equals(voictEngineEvent.getToken())) {
					// 更新浏览数量
					((ForumBBsListBean) postList.get(i)).click_count = voictEngineEvent.getExpireTime() == 0L ? ((ForumBBsListBean) postList
							.get(i)).click_count : voictEngineEvent.getExpireTime();

					((ForumBBsListBean) postList.get(i))
							.setState(-1);
					// 刷新列表
					binding.searchAutoRefreshLayout.notifyAdapterDataChanged();
					break;
				}
			}
		}
	}

	@Override
	public void widgetClick(View v) {
		int id = v.getId();
		if (id == R.id.return_iv) {
			finish();
		} else if (id == R.id.search_tv) {
			// A new search starts at page 0, so setData clears the old results. An empty keyword
			// shows a toast and sends nothing, leaving the current search as it was.
			String input = binding.searchBoxView.binding.searchEt.getText().toString();
			if (TextUtils.isEmpty(input)) {
				// 请输入搜索的内容
				AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
				return;
			}
			// Resetting to 0 makes setData clear the previous results when the response arrives.
			pageNum = 0;
			keyword = input;
			softHideDimmiss();
			binding.loadDataView.showLoading("正在努力为您查找中...");
			searchPostData();
		}
	}
}

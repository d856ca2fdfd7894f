/*
 * Shows one forum category as a refreshable, pageable post list under a header with the category
 * picture, title, counts, a focus button, sort tabs and a filter popup. Requests go out through
 * ForumRequestHelper with this activity as the callback, and dispatchNetResponse routes each reply
 * by request code into the shared posts list, the header or the banned-user badge. The posts list
 * is the single instance handed to ForumPostAdapter2, so every change mutates it in place and then
 * notifies the list. Local broadcasts and EventBus events patch flags and counts on matching
 * posts. Moderator actions record selectedPosition and pendingAction before their confirm dialog,
 * and the response handler reads them back.
 */
package com.talsara.wodeshaoyang.activity.forum2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import forum.adapter.ScreenTypeAdapter;
import forum.adapter2.ForumPostAdapter2;
import app.binding.ForumPostBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.event.CommentItem;
import app.event.FocusChangedEvent;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.like.OnGoodClickListener;
import app.image2.ImageLoader;
import app.popup.ForumNoticePopup;
import listener.AdminActionListener;
import listener.PostItemListener;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;
import app.util.SelectorDrawables;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.forum.video.ForumUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.TaskListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumBannedListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumTypeIntroduceActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.ForumCousBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumIds;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumScreenType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛板块
 */
public class Forum2PostMainActivity extends BaseTitleBarActivity2 {
        /**
         * Created in setRootView, and every view reference below goes through it, so no view code
         * may run before setRootView.
         */
        private ForumPostBinding binding;
        /**
         * A single instance is used for the focus button. It reads the category entity from the
         * button's tag, which bindCategoryHeader sets.
         */
        private FocusClickListener focusListener = new FocusClickListener();
        //论坛板块更新数据
        private final BroadcastReceiver eventReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String actionString=intent.getAction();
                // A ban change only touches this screen when the broadcast's type id equals
                // typeId. A count above zero shows the badge with that number, and zero or less
                // hides it.
                if (AppConfig.ForumKeys.forbidAction.equals(actionString)) {
                    Bundle forbidBundle = intent.getExtras();
                    int banned = forbidBundle.getInt(AppConfig.ForumKeys.forbidCount);
                    int forbid_type = forbidBundle.getInt(AppConfig.ForumKeys.forbidTypeId);
                    int forbid_flag = forbidBundle.getInt(AppConfig.ForumKeys.forbidFlag);
                    String forbid_userid = forbidBundle.getString(AppConfig.ForumKeys.forbidUserId);

                    if (forbid_type == typeId) {
                        if (banned > 0) {
                            binding.bannedTv.setText(banned + "");
                            binding.rlayoutBanned.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlayoutBanned.setVisibility(View.GONE);
                        }
                        // Every post by the banned user gets the new owner flag, not only the
                        // first one. The user id is compared as a String, so the numeric userid is
                        // converted first.
                        if (posts != null) {
                            for (ForumBBsListBean item : posts) {
                                if (String.valueOf(item.userid).equals(forbid_userid)) {
                                    item.forbid_flag_owner = forbid_flag;
                                }
                            }
                        }
                        // postAdapter is nulled in onDestroy, so this check skips the refresh once
                        // the screen is torn down.
                        if(postAdapter!=null){
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if (AppConfig.ForumKeys.recommendAction.equals(actionString)) {
                    Bundle mBundle = intent.getExtras();
                    String recommend_id = mBundle.getString(AppConfig.ForumKeys.recommendId);
                    int recommend_flag = mBundle.getInt(AppConfig.ForumKeys.recommendFlag);
                    if (posts != null) {
                        boolean isSuccess = false;
                        for (ForumBBsListBean item : posts) {
                            if (String.valueOf(item.id).equals(recommend_id)) {
                                item.recommend = recommend_flag;
                                isSuccess = true;
                                break;
                            }
                        }
                        if (isSuccess&&postAdapter!=null) {
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if (AppConfig.ForumKeys.topAction.equals(actionString)) {
                    Bundle mBundle = intent.getExtras();
                    String top_id = mBundle.getString(AppConfig.ForumKeys.topId);
                    int top_flag = mBundle.getInt(AppConfig.ForumKeys.topFlag);
                    if (posts != null) {
                        boolean isSuccess = false;
                        for (ForumBBsListBean item : posts) {
                            if (String.valueOf(item.id).equals(top_id)) {
                                item.isTop = top_flag;
                                isSuccess = true;
                                break;
                            }
                        }
                        if (isSuccess&&postAdapter!=null) {
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(actionString)) {

                    UploadItem mEntity=(UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                    if (mEntity.getStatus() == 2) {
                        if (mEntity.getType()==TaskType.BBS_POST.getCode()){
                            initUploadTaskView(mEntity.getUserId());
                        }
                    }

                }
            }
        };
        //板块信息布局
        private RelativeLayout infoLayout;


        //标题文字
        private TextView titleText;
        //浏览人数
        private TextView browseCountText;
        //发帖
        private TextView postCountText;
        /** 关注 */
        private TextView focusButton;
        /** 显示网络图片 */
        private ImageLoader imageLoader;
        /** 类型头像 */
        private RoundedImageView typeHeadImage;
        /* 筛选要使用的布局 */
        private View screenTypeLayout;
        /* 排序，标题 */
        private RelativeLayout newestLayout;
        /**
         * The tab labelled red selects sortType 4 in selectTab.
         */
        private RelativeLayout redLayout;
        private RelativeLayout essenceLayout;
        private RelativeLayout screenLayout;
        /**
         * The four tab labels share one ColorStateList built in setupHeader, so their selected
         * state alone decides their text colour.
         */
        private TextView newestTv;
        private TextView redTv;
        private TextView essenceTv;
        private TextView screenTv;
        /* 分割线 */
        private View dividerNewest;
        /**
         * updateTabSelection switches the first three dividers between VISIBLE and INVISIBLE,
         * which keeps their space in the layout.
         */
        private View dividerRed;
        private View dividerEssence;
        private View dividerScreen;

        /** 头布局 */
        protected View headerView;
        /* 布局 */
        private FrameLayout screenTypeFrame;
        /** 帖子列表 */
        private List<ForumBBsListBean> posts;
        /** 帖子列表适配器 */
        private ForumPostAdapter2 postAdapter;
        /** 当前分类实体，获取数据使用 */
        private AppForumCategoryEntity forumCategory;
        /** 关注分类实体，操作关注使用 */
        private AppForumCategoryEntity focusCategory;

        /** 顶端高度 */
        private int headHeight=0;
        /** 点赞帖子位置 */
        private int zanPosition=-1;
        /** 标记正在加载板块列表数据 */
        private boolean isLoading=false;
        /** 排序类型，默认为1 */
        private int sortType = 1;
        /** 筛选类型 */
        private int screenType = 0;
        /** 是否是版主 */
        private boolean isModerator = false;
        /** 加载页数 */
        private int pageIndex = 0;
        /* 点赞操作的帖子 */
        private ForumBBsListBean selectedPost;
        /** 类型id */
        private int typeId;
        /** 板块缓存状态 0有缓存 1无缓存 */
        private int categoryStatus = 0;
        /** 文字颜色 */
        private int textColorSelected;
        /** 分割线颜色 */
        private int dividerColor;
        /* 管理操作的帖子位置 */
        private int selectedPosition = 0;
        /* 管理操作类型 1推荐 2加精 */
        private int pendingAction = -1;
        /* 列表滚动距离 */
        private int scrollY = 0;
        /* 显示回到顶部的滚动距离 */
        private int scrollThreshold = 0;

        /* 监听广播 */
        private IntentFilter actionFilter;

        /* 本地存储的登录用户 */
        private LoginBean storedUser;
        /* 登录回调返回的用户 */
        private LoginBean currentUser;
        /* 登录状态改变后需要刷新标记 */
        private boolean loggedIn;
        /* 发帖按钮动画 */
        private AnimationDrawable loadingAnimation;

        // Activity 是否已销毁
        private boolean destroyed;

    /**
     * Retrying from the load-failure view reloads from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * The status string uses "500" for success and "-1" for a network failure. "504" is handled
     * only for focus and like, and any other value shows the server message from errormsg. The
     * base class handles the response first, and then loggedIn is cleared on every response, so
     * onResume requests a flag refresh only until the next reply comes back.
     */
    @Override
    public void dispatchNetResponse(String issucess, int requestCode, final String errormsg,
                                    final Object response) {
        super.dispatchNetResponse(issucess, requestCode, errormsg, response);
        loggedIn = false;
        // Returning after super lets the base class finish its handling, while no view of this
        // destroyed screen is touched.
        if(destroyed){
            return;
        }
        cancelProgressDialog();

        switch (requestCode) {
            // The success path expects a ForumCousBean, which carries the category list, the
            // notice and the first posts together.
            case 16673:// 加载板块数据
            {
                    // Ends the refresh or load-more spinner whatever the outcome, before the
                    // result is inspected.
                    binding.autoRefreshLayout.finishLoading();
                if (issucess.equals("500")) {
                    // isLoading is cleared only here and in the post-list success path, and
                    // selectTab reads it to decide whether to show a progress dialog.
                    isLoading = false;
                    // instanceof also rejects null, so a null or wrongly typed body is treated as
                    // a failure for the current page.
                    if (response != null && response instanceof ForumCousBean) {
                        loadSuccess();
                        handleCategoryResponse((ForumCousBean) response);

                    } else {
                        loadFailure(pageIndex);
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(issucess)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity,  Messages.loadDataFailed(), errormsg);
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                }
            }

            break;
            // The reply gives the category's focus state and the ids of posts the user has liked.
            // forumCategory must already be set when this arrives.
            case 16739:// 关注和点赞标记
            {
                if ("500".equals(issucess)) {
                    ForumLoginZanListBean zanList = (ForumLoginZanListBean) response;
                    if (zanList != null) {
                        //判断是否关注
                        forumCategory.focus = zanList.focus;
                        if (forumCategory.focus == 0) {
                            focusButton.setBackgroundResource(R.drawable.forum_focus_shape);
                            focusButton.setText(R.string.forum_btn_gz_label);
                            focusButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            focusButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            focusButton.setText(R.string.forum_btn_ugz_label);
                            focusButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }
                        List<ForumIds> list = zanList.ids;
                        if (list != null && list.size() > 0) {
                            // Each post whose id appears in the returned ids gets good_flag 1.
                            // Posts that are not listed keep their old flag, so nothing is ever
                            // cleared here. The list is redrawn only when at least one id came
                            // back.
                            for (int i = 0; i < posts.size(); i++) {
                                for (int j = 0; j < zanList.ids.size(); j++) {
                                    if (posts.get(i).id == zanList.ids.get(j).id) {
                                        posts.get(i).good_flag = 1;
                                    }
                                }
                            }
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if ("-1".equals(issucess)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,  Messages.loadDataFailed(), errormsg);
                }
            }
            break;
            // focusCategory was set from the button tag in FocusClickListener before the request
            // went out, and its focus value still shows the state before the toggle.
            case 16725:// 添加和删除关注
            {
                cancelProgressDialog();
                if ("500".equals(issucess)) {
                    // On success the flag flips and the count moves by one. Example: focus 1 with
                    // focus_count 0 becomes focus 0 with -1, which the clamp below turns back into
                    // 0.
                    if (focusCategory.focus == 0) {// 未关注
                        AppToast.showShort(mContext, ToastMessages.focusSuccess());

                        focusCategory.focus = 1;
                        focusCategory.focus_count += 1;

                    } else {
                        AppToast.showShort(mContext, ToastMessages.unfocusSuccess());
                        focusCategory.focus = 0;
                        focusCategory.focus_count -= 1;
                    }
                    if (focusCategory.focus_count < 0) {
                        focusCategory.focus_count = 0;
                    }
                    //刷新
                    EventBus.getDefault().post(new FocusChangedEvent(focusCategory.id,focusCategory.focus,focusCategory.focus_count));
                    bindCategoryHeader(focusCategory);
                } else if ("504".equalsIgnoreCase(issucess)) {
                    focusCategory.focus = 1;
                    EventBus.getDefault().post(new FocusChangedEvent(focusCategory.id,focusCategory.focus,focusCategory.focus_count));
                    bindCategoryHeader(focusCategory);
                }else if ("-1".equals(issucess)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,  Messages.operationFailed(), errormsg);
                }
            }

            break;
            // selectedPost, zanPosition and currentUser were set in the like callback before the
            // request went out, and good_flag still holds the state before the toggle.
            case 16659:// 论坛点赞
            {
                if ("500".equals(issucess)) {
                    //点赞
                    if (selectedPost.good_flag == 0) {
                        selectedPost.good_count += 1;
                        AppToast.showShort(mContext, ToastMessages.goodSuccess());
                        selectedPost.good_flag = 1;
                        if (selectedPost.goodlist == null) {
                            selectedPost.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean goodBean = new ForumRecentFansBean();
                        goodBean.id = currentUser.id;
                        goodBean.nickName = currentUser.nickname;
                        selectedPost.goodlist.add(0, goodBean);
                    } else {
                        //取消点赞
                        selectedPost.good_count -= 1;
                        AppToast.showShort(mContext, ToastMessages.cancelGoodSuccess());
                        selectedPost.good_flag = 0;
                        List<ForumRecentFansBean> list1 = selectedPost.goodlist;
                        if (list1 != null) {
                            for (ForumRecentFansBean item : list1) {
                                if (item.id.equals(currentUser.id)) {
                                    selectedPost.goodlist.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                    // zanPosition is a position in posts, and the +1 skips the header view set in
                    // setupHeader. The "zan" payload marks this as a partial change of that one
                    // row.
                    binding.autoRefreshLayout.notifyItemChangedWithPayload(zanPosition+1,"zan");
                } else if ("504".equals(issucess)) {
                    // "504" just marks the post as liked, without changing the count or the like
                    // list.
                    selectedPost.good_flag = 1;
                    binding.autoRefreshLayout.notifyItemChangedWithPayload(zanPosition+1,"zan");
                }else if ("-1".equals(issucess)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,  ToastMessages.goodFailed(), errormsg);
                }
            }
            break;
            // The success body is the raw post list. A success with no list body is shown as the
            // end of the data, not as an error.
            case 16386:// 加载帖子列表
            {
                binding.autoRefreshLayout.finishLoading();
                if (issucess.equals("500")) {
                    if (response != null && response instanceof List) {
                        List<ForumBBsListBean> list =(List<ForumBBsListBean>) response;
                        loadSuccess();
                        isLoading = false;
                        applyPostList(list);

                    } else {
                        loadFailure(pageIndex);
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if (issucess.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity,  Messages.loadDataFailed(), errormsg);
                    loadNoData(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                }
            }

            break;
            // pendingAction and selectedPosition come from the admin listener. selectedPosition
            // must still point at the same post when this reply arrives, because a refresh in
            // between would shift it.
            case 16389:// 推荐和加精
            {
                if (issucess.equals("500")) {

                    // The recommend flag flips between 1 and 0, and any value other than 1 becomes
                    // 1.
                    if (pendingAction == 1) {// 推荐
                        if(posts.get(selectedPosition).recommend==1){
                            posts.get(selectedPosition).recommend=0;
                        }else {
                            posts.get(selectedPosition).recommend=1;
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else if (pendingAction == 2) {// 加精
                        // In sortType 2 the post is removed from the list instead of having its
                        // flag toggled. In every other sort order the isTop flag is flipped in
                        // place.
                        if ( posts.get(selectedPosition).isTop == 1 && sortType != 2) {
                            posts.get(selectedPosition).isTop = 0;
                        } else if (posts.get(selectedPosition).isTop == 0 && sortType != 2) {
                            posts.get(selectedPosition).isTop = 1;
                        } else {
                            posts.remove(selectedPosition);
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(issucess)) {
                    AppToast.showShort(mContext, Messages.networkError());

                } else {
                    AppHelper.showJsonMessageToast(mActivity,  Messages.publishSetFailed(), errormsg);

                }
            }

            break;
            // Deletion removes the post by the index saved when the dialog was opened, so the list
            // must not have been reloaded in between.
            case 16390:// 删除帖子
            {

                if (issucess.equals("500")) {
                    posts.remove(selectedPosition);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(issucess)) {
                    AppToast.showShort(mContext, Messages.networkError());

                } else {
                    AppHelper.showJsonMessageToast(mActivity,  Messages.publishSetFailed(), errormsg);

                }
            }

            break;
            // On success errormsg carries a JSON payload with the new banned count, which
            // handleUnreadCount parses.
            case 16388:// 禁言和取消禁言
                if (issucess.equals("500")) {
                    handleUnreadCount(errormsg);
                } else if ("-1".equals(issucess)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,  Messages.publishSetFailed(), errormsg);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 初始化帖子列表
     */
    private void setupList(){
        // This list object is shared with the adapter for the life of the screen. Later code uses
        // clear, addAll and remove on it rather than assigning a new list, which keeps the adapter
        // pointed at the live data.
        posts = new ArrayList<>();
        // The stored user is loaded once from the user store under "APP_USER_KEY" and then cached
        // in storedUser. The admin request methods repeat the same lazy load.
        if(storedUser==null){
            storedUser = (LoginBean) BaseApplication.getInstance()
                    .getUserInfoStore(mContext).get(
                            "APP_USER_KEY");
        }
        // The user is a moderator only when their bbs_type_id equals this typeId and is non-zero.
        // Example: typeId 0 with bbs_type_id 0 matches, but the ternary still gives false.
        if (storedUser != null&&storedUser.bbs_type_id==typeId) {
            isModerator = (storedUser.bbs_type_id==0)?false:true;
        }else {
            isModerator = false;
        }

        ((SimpleItemAnimator)binding.autoRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        // isModerator is fixed when the adapter is built, so a later login does not turn on the
        // admin controls.
        postAdapter = new ForumPostAdapter2(mActivity,posts,isModerator);
        postAdapter.setShowFromLabel(false);
        binding.autoRefreshLayout.setAdapter(postAdapter);
        setupPostActions();
        // Scroll events drive video playback, the go-to-top button and the sticky tab bar.
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Video playback is chosen only when scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(mContext, recyclerView,binding.autoRefreshLayout,posts);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY adds up dy and is reset only in scrollToTop. Example: on a 2000 px tall
                // screen, scrollThreshold is 3000, so the button appears after more than 3000 px
                // of downward scrolling.
                scrollY+=dy;
                if (scrollY>scrollThreshold){
                   binding.goToTopIv.setVisibility(View.VISIBLE);
                }else {
                    binding.goToTopIv.setVisibility(View.GONE);
                }
                // Until headHeight has been measured, it stays 0 and the tab bar never moves. Past
                // that height the bar moves into the fixed frame over the list, and above it the
                // bar goes back into the header. Both frames are emptied first because a View may
                // have only one parent, and adding it to a second one throws.
                if (headHeight!=0) {
                    if (scrollY >= headHeight) {
                        binding.forumScreenTypeFrame.removeAllViews();
                        screenTypeFrame.removeAllViews();
                        binding.forumScreenTypeFrame.addView(screenTypeLayout);
                    } else {
                        binding.forumScreenTypeFrame.removeAllViews();
                        screenTypeFrame.removeAllViews();
                        screenTypeFrame.addView(screenTypeLayout);
                    }
                }
                // Runs on every scroll step, so videos that leave the screen are paused at once.
                ForumUtils.pauseOffscreenVideos(mContext,recyclerView,binding.autoRefreshLayout,posts);
            }
        });

        // A pull-down restarts at page 0. Load-more asks for the current pageIndex, which
        // applyPostList has already moved forward after a full page.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestBbsData();
            }
        });
        // The positions given here index posts directly, with no header offset.
        postAdapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean post = posts.get(position);
                ActivityLauncher.openForumDetail(Forum2PostMainActivity.this.mContext, post.id+"", post.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean post = posts.get(position);
                ForumMyHomePageActivity.launchActivity(Forum2PostMainActivity.this.mContext, post.userid);
            }

        });
        // Liking requires a login, and all state for the request is captured inside the login
        // callback.
        postAdapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(int position) {
                LoginActivity.loginWithListener(mContext,
                        new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                zanPosition=position;
                                currentUser = user;
                                selectedPost=posts.get(position);
                                showProgressDialog();
                                // The request flag is the opposite of the current state: a liked
                                // post (1) sends 0 to unlike, and anything else sends 1.
                                int flag=selectedPost.good_flag==1?0:1;
                                toggleGood(currentUser.id,selectedPost.id,flag);
                            }
                        });

            }
        });

    }

    /** 版主管理操作：推荐、加精、删除、禁言 */
    private void setupPostActions() {
        // Each handler saves the tapped position, plus pendingAction for recommend and essence,
        // before the confirm dialog. dispatchNetResponse reads these fields when the reply comes
        // back, so a second action started before the reply overwrites them.
        postAdapter.setAdminListener(new AdminActionListener() {
            @Override
            public void onRecommendClick(int position, boolean selected) {
                pendingAction = 1;
                selectedPosition = position;
                String message = posts.get(position).recommend == 0
                        ? "\u662f\u5426\u63a8\u8350\u8be5\u5e16\u5b50?"
                        : "\u662f\u5426\u53d6\u6d88\u8be5\u5bf9\u8be5\u8d34\u7684\u63a8\u8350?";
                DialogHelper.showConfirmDialog(Forum2PostMainActivity.this, 0, true, true, "\u63d0\u793a", message,
                        "\u786e\u5b9a", "\u53d6\u6d88", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // The flag is read again at confirm time. A post that is not
                                // recommended sends 1 to set it, and any other state sends 0 to
                                // clear it, with pendingAction passed as the action type.
                                if (posts.get(position).recommend == 0) {
                                    configThread(posts.get(position).id, pendingAction, 1);
                                } else {
                                    configThread(posts.get(position).id, pendingAction, 0);
                                }
                            }
                        }, null);
            }

            @Override
            public void onEssenceClick(int position, boolean selected) {
                pendingAction = 2;
                selectedPosition = position;
                String message = posts.get(position).isTop == 0
                        ? "\u662f\u5426\u5bf9\u8be5\u5e16\u5b50\u8fdb\u884c\u52a0\u7cbe?"
                        : "\u662f\u5426\u53d6\u6d88\u8be5\u5e16\u5b50\u7684\u52a0\u7cbe?";
                DialogHelper.showConfirmDialog(Forum2PostMainActivity.this, 0, true, true, "\u63d0\u793a", message,
                        "\u786e\u5b9a", "\u53d6\u6d88", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // The essence state is kept in isTop, and this sends 1 to set it
                                // or 0 to clear it under action type 2.
                                if (posts.get(position).isTop == 0) {
                                    configThread(posts.get(position).id, pendingAction, 1);
                                } else {
                                    configThread(posts.get(position).id, pendingAction, 0);
                                }
                            }
                        }, null);
            }

            @Override
            public void onDeleteClick(int position, boolean selected) {
                // Deletion leaves pendingAction alone, because its reply arrives under its own
                // request code.
                selectedPosition = position;
                DialogHelper.showConfirmDialog(Forum2PostMainActivity.this, 0, true, true, "\u63d0\u793a",
                        "\u662f\u5426\u5220\u9664\u8be5\u5e16\u5b50!", "\u786e\u5b9a", "\u53d6\u6d88", -1, -1,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                deleteThread(posts.get(position).id);
                            }
                        }, null);
            }

            @Override
            public void onForbidClick(int position, boolean selected) {
                // The ban choice follows the post owner's flag: 0 sends 1 to ban, and any other
                // value sends 0 to lift the ban.
                selectedPosition = position;
                String message = posts.get(position).forbid_flag_owner == 0
                        ? "\u662f\u5426\u5bf9\u8be5\u7528\u6237\u7981\u8a00"
                        : "\u662f\u5426\u53d6\u6d88\u8be5\u7528\u6237\u7981\u8a00";
                DialogHelper.showConfirmDialog(Forum2PostMainActivity.this, 0, true, true, "\u63d0\u793a", message,
                        "\u786e\u5b9a", "\u53d6\u6d88", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                if (posts.get(position).forbid_flag_owner == 0) {
                                    forbidUser(posts.get(position).userid, 1);
                                } else {
                                    forbidUser(posts.get(position).userid, 0);
                                }
                            }
                        }, null);
            }
        });
    }

    /** 弹出可筛选窗口 */
    private void showScreenPopup() {
        // Builds a new full-screen popup on every open. The transparent background drawable is
        // what lets outside touches and the back key close a focusable PopupWindow on older
        // platform versions.
        View popupView = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);
        PopupWindow screenPopup = new PopupWindow(popupView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        screenPopup.setFocusable(true);
        screenPopup.setOutsideTouchable(true);
        screenPopup.update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        screenPopup.setBackgroundDrawable(dw);

        screenPopup.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout parent = (LinearLayout) popupView
                .findViewById(R.id.item_list_parent);
        LinearLayout layout = (LinearLayout) popupView
                .findViewById(R.id.shadeow_ll);
        ListView list = (ListView) popupView.findViewById(R.id.item_list);
        // The adapter starts with the current screenType selected. ScreenItemClickListener stores
        // the clicked index itself as screenType, so label order must match the filter codes the
        // server expects.
        String[] forumType = ForumScreenType.getLabels();
        ScreenTypeAdapter adapter = new ScreenTypeAdapter(forumType, screenType);
        list.setAdapter(adapter);
        // The list panel slides in from the top over 500 ms.
        Animation animation = AnimationUtils2.createSlideInFromTop(500L);
        parent.startAnimation(animation);
        list.setOnItemClickListener(new ScreenItemClickListener(adapter,screenPopup));
        // Tapping the shaded area outside the list closes the popup.
        layout.setOnClickListener(new ScreenDismissClickListener(screenPopup));
        //设置窗口关闭
        screenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateScreenIcon(false);
            }
        });
        // The anchor is screenTypeLayout, which may be sitting either in the header or in the
        // sticky frame at that moment.
        PopupWindowUtils.showAsDropDownHack(screenPopup,screenTypeLayout,0,0);
    }

    /** 请求分类列表数据 */
    private void requestBbsData() {
        // Guests send "0" as the moderator type. categoryStatus tells the request whether a
        // category list is already cached (0) or not (1), and the rest of the parameters come from
        // the current page, sort and filter.
        if (storedUser != null) {
            ForumRequestHelper.getBbsData(this,typeId + "",pageIndex,"","",sortType,storedUser.moderator_type + "", screenType, "",categoryStatus,0);
        } else {
            ForumRequestHelper.getBbsData(this,typeId + "",pageIndex,"","",sortType, "0", screenType, "",categoryStatus,0);
        }
    }

    /** 下拉刷新，从第一页重新加载 */
    private void pullDown() {
        // Going back to page 0 is what makes applyPostList clear the list and scroll to the top
        // when the reply arrives.
        pageIndex = 0;
        requestBbsData();
    }

    /** 根据是否有上传中的帖子任务显示上传入口 */
    private void initUploadTaskView(String userId) {
        // A null or empty user id leaves the upload entry as it is. Otherwise the entry is shown
        // only if the database has an uploading post task for that user.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> tasks = TaskInfoDB.getInstance(mContext)
                    .queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.getCode());
            if (tasks != null && !tasks.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    /** 进入发帖页面 */
    private void checkLoginThenPublish() {
        // Publishing requires a login. The ban check uses forbid_flag on the first loaded post, so
        // an empty or unloaded list always allows publishing.
        LoginActivity.loginWithListener(mContext,
                new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        currentUser = user;
                        /* 是否可以发帖 默认可以 */
                        boolean isPublish = true;
                        if (posts!=null&&posts.size()>0) {
                            if (posts.get(0).forbid_flag == 1) {
                                // 被禁言，不可发帖
                                isPublish = false;
                            }
                        }

                        if (!isPublish) {
                            AppToast.showShort(mContext, Messages.forbiddenHint());
                            return;
                        }
                        if (isPublish) {
                            openPublishPost();
                        }
                    }

                });
    }

    /** 跳转帖子的回到顶部 */
    private void scrollToTop() {
        // Resetting scrollY lets the next scroll callback hide the go-to-top button and put the
        // tab bar back in the header.
        binding.autoRefreshLayout.scrollToPositionAt(0);
        scrollY=0;

    }


    /**
     * The category is passed under "forumSortEntity". It is whatever forumCategory holds, which is
     * null if neither the intent nor a category reply supplied it.
     */
    private void openPublishPost(){
        Bundle bundle = new Bundle();
        bundle.putParcelable("forumSortEntity", forumCategory);
        ActivityLauncher.startActivityWithBundle(mContext,ForumPublishPostActivity.class,bundle);
    }

    /**
     * 加载帖子列表
     */
    private void applyPostList(List<ForumBBsListBean> data) {
        // Pages are treated as full at 10 items. Example: page 0 returns 10 posts, so pageIndex
        // becomes 1 and load-more asks for page 1. If that page returns 4, the list shows no more
        // data and pageIndex stays 1.
        if (data != null) {
            if (pageIndex == 0) {
                // The badge is updated only when the first page has items. An empty first page
                // still clears the list but leaves the badge as it was.
                if (data.size() > 0) {
                    // For a moderator, the banned count comes from forbid_count on the first post.
                    // Non-moderators always have the badge hidden.
                    if (data.get(0).forbid_count > 0 && isModerator) {
                        binding.bannedTv.setText(data.get(0).forbid_count + "");
                        binding.rlayoutBanned.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlayoutBanned.setVisibility(View.GONE);
                    }
                }
                posts.clear();
                scrollToTop();
            }
            if (data.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            if (data.size() > 0) {
                posts.addAll(data);
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            loadNoData(pageIndex);
            binding.autoRefreshLayout.showNoMoreData();
        }
    }

    /**
     * 更新头网络图片和头文字和是否关注信息
     *
     * (特别注意:Java的方法传入的是对象引用的拷贝，即如果传入一个对象，
     * 对这个对象的修改可以生效，但是不能对这个对象进行重新赋值，否则不会生效)
     */
    private void bindCategoryHeader(AppForumCategoryEntity entity) {

        // A null entity leaves the header untouched, which happens at setup when the intent
        // carried no category. The title colour is looked up by title in the app-wide category
        // list, falling back to gray when no home result exists.
        if (entity != null) {
            imageLoader.loadImageAdaptive(typeHeadImage,entity.picture);
            titleText.setText(entity.title);
            int gray=mContext.getResources().getColor(R.color.gray_8d);
            int textColor= BaseApplication.getInstance().getHomeResult() == null ? gray
                    : AppHelper.getCategoryColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(),entity.title,gray);
            titleText.setTextColor(textColor);
            //判断是否关注
            if (entity.focus==0){
                focusButton.setBackgroundResource(R.drawable.forum_focus_shape);
                focusButton.setText(R.string.forum_btn_gz_label);
                focusButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            }else {
                focusButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                focusButton.setText(R.string.forum_btn_ugz_label);
                focusButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }
            // The tag is read by FocusClickListener. Every call here passes forumCategory or the
            // element just stored in it, so focusCategory ends up as the same object and focus
            // changes made through it also update forumCategory.
            focusButton.setTag(entity);
            // postCountText shows focus_count, while browseCountText shows bbs_count.
            postCountText.setText(String.valueOf(entity.focus_count));
            browseCountText.setText(String.valueOf(entity.bbs_count));
        }

    }

    /** 处理论坛分类列表数据 */
    private void handleCategoryResponse(ForumCousBean response) {
        // A non-empty category list replaces the app-wide cached list and announces the update.
        // The entry whose id equals typeId then becomes forumCategory and fills the title and
        // header. If no entry matches, forumCategory keeps its old value.
        if (response != null) {
            List<AppForumCategoryEntity> forumCousList=  response.getType();
            if (forumCousList != null) {
                if (forumCousList.size() > 0) {
                    mAppcation.getHomeResult().setmForumCategory(forumCousList);
                    // The event is a plain String. onLoginEvent in this class also subscribes to
                    // Strings, but it ignores every value except its login-change value.
                    EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                    for (int i = 0; i < forumCousList.size(); i++) {
                        if (typeId == forumCousList.get(i).getId()) {
                            setTitle(forumCousList.get(i).getTitle());
                            forumCategory=forumCousList.get(i);
                            setTitle(forumCategory.getTitle());
                            bindCategoryHeader(forumCousList.get(i));
                            break;
                        }
                    }
                    // A category list has now been cached, so later requests report that a cache
                    // exists.
                    categoryStatus = 0;
                }
            }
            //是否需要加载公告
            if (pageIndex==0){
                if (response.getNotice()!=null){
                    if (!TextTimeUtils.isEmptyOrNull(response.getNotice().getId())&&!TextTimeUtils.isEmptyOrNull(response.getNotice().getContent())){
                        //过滤，看是否弹过对公告的弹窗
                        boolean isCertain=SkinPreferences.getInstance(mContext).getFlag(typeId+"",response.getNotice().getId()+"");
                        if (!isCertain){
                            ForumNoticePopup.showNoticeEntity(mContext,binding.autoRefreshLayout,response.getNotice(),typeId);
                        }
                    }
                }
            }

            // The posts embedded in the category reply go through the same paging logic as a plain
            // post-list reply.
            applyPostList(response.getBbslist());
        } else {
            loadFailure(pageIndex);
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    /** 是否选中筛选 */
    private void updateScreenIcon(boolean isSelect){
        // The bounds must be set by hand, because setCompoundDrawables draws nothing for a
        // drawable with empty bounds.
        if (isSelect){
            Drawable drawable = getDrawable(R.mipmap.forum_screen_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            screenTv.setCompoundDrawables(null, null, drawable, null);
        }else {
            Drawable drawable = getDrawable(R.mipmap.forum_screen_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            screenTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /** 是否选中排序 */
    private void selectTab(int viewId){
        // Tab 1 maps to sortType 1, tab 2 to sortType 4 and tab 3 to sortType 2. Tab 4 only
        // highlights the filter icon and sends no request. While isLoading is still true from
        // setRootView, the first selectTab(1) reloads without adding a progress dialog.
        switch (viewId) {
            case 1://最新
                updateTabSelection(true, false, false, false);
                sortType = 1;
                break;
            case 2:
                updateTabSelection(false, true, false, false);
                sortType = 4;
                break;
            case 3://精华
                updateTabSelection(false, false, true, false);
                sortType = 2;
                break;
        case 4://筛选
            updateScreenIcon(true);
            break;
        }
        if (viewId!=4){
            // 重新向服务器获取帖子列表
            if (!isLoading) {
                showProgressDialog();
            }
            pullDown();
        }

    }

    /** 设置点赞 */
    private void toggleGood(String userId,int bbsId,int reply_good_flag) {
        // reply_good_flag is 1 to like and 0 to unlike, as computed in the like callback.
        ForumRequestHelper.bbsForumGood(this,bbsId,userId,reply_good_flag);
    }

    /** 处理禁言结果，更新禁言人数和用户禁言状态 */
    private void handleUnreadCount(String errormsg){
        // errormsg holds JSON whose "msg" is itself a JSON string with "count". Example:
        // {"msg":"{\"count\":3}"} shows a badge of 3. Any parse error is only printed and leaves
        // the badge and flags unchanged.
        try {
            JSONObject jsonObject = new JSONObject(errormsg);
            String msg = jsonObject.getString("msg");
            JSONObject object = new JSONObject(msg);
            int count = object.getInt("count");
            if (count > 0) {
                binding.bannedTv.setText(count + "");
                binding.rlayoutBanned.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBanned.setVisibility(View.GONE);
            }
            // Every post by the user of the selected post has its owner ban flag flipped, so a
            // user with several posts on screen stays consistent.
            for (ForumBBsListBean item : posts) {
                if (item.userid.equals(posts.get(selectedPosition).userid)) {
                    if (item.forbid_flag_owner==1) {
                        item.forbid_flag_owner = 0;
                    }else {
                        item.forbid_flag_owner = 1;
                    }
                }
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /** 更新头布局TAB的选中状态 */
    private void updateTabSelection(boolean isNewSelect, boolean isRedSelect, boolean isEssSelect,boolean isScreenSelect) {
        // Setting the selected state is what switches the label colours through the ColorStateList
        // made in setupHeader.
        newestTv.setSelected(isNewSelect);
        redTv.setSelected(isRedSelect);
        essenceTv.setSelected(isEssSelect);

        if(isNewSelect){
            dividerNewest.setVisibility(View.VISIBLE);
        }else {
            dividerNewest.setVisibility(View.INVISIBLE);
        }
        if(isRedSelect){
            dividerRed.setVisibility(View.VISIBLE);
        }else {
            dividerRed.setVisibility(View.INVISIBLE);
        }

        if(isEssSelect){
            dividerEssence.setVisibility(View.VISIBLE);
        }else {
            dividerEssence.setVisibility(View.INVISIBLE);
        }


    }

    /** 禁言和取消 */
    private void forbidUser(String userId,int flag) {
        // The request is silently skipped when no stored user can be found.
        if(storedUser==null){
            storedUser = (LoginBean) BaseApplication.getInstance()
                    .getUserInfoStore(mContext).get(
                            "APP_USER_KEY");
        }
        if (storedUser != null) {
            ForumRequestHelper.adminforbid(this,storedUser.id, userId, typeId, flag);
        }
    }

    /** 推荐或加精帖子 */
    private void configThread(int thread_id, int flag, int isTop) {
        // flag is the action type, 1 for recommend and 2 for essence. isTop is 1 to set it and 0
        // to clear it.
        if(storedUser==null){
            storedUser = (LoginBean) BaseApplication.getInstance()
                    .getUserInfoStore(mContext).get(
                            "APP_USER_KEY");
        }
        if (storedUser != null) {
            ForumRequestHelper.admincfgthread(this,storedUser.id, thread_id, flag, isTop);
        }
    }


    /** 删除帖子 */
    private void deleteThread(int thread_id) {
        // Deletion always sends 1 as its last argument, and nothing is sent without a stored user.
        if(storedUser==null){
            storedUser = (LoginBean) BaseApplication.getInstance()
                    .getUserInfoStore(mContext).get(
                            "APP_USER_KEY");
        }
        if (storedUser != null) {
            ForumRequestHelper.admindeletethread(this,storedUser.id, thread_id, 1);
        }
    }

    /** 删除和更新条目 */
    private void removeOrUpdateComment(TitledCount event, boolean isDel) {
        // The event title is matched against the post id as a string, and only the first match is
        // changed. A delete removes the post. Otherwise comment_count drops by the event count
        // plus one. Example: count 0 lowers it by 1, and count 2 lowers it by 3.
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                if ((posts.get(i).id + "").equals(event.getTitle())) {
                    if (isDel) {
                        posts.remove(i);
                    } else {
                        posts.get(i).comment_count = event.getCount() == 0 ? posts
                                .get(i).comment_count - 1 : posts.get(i).comment_count
                                - event.getCount() - 1;
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /** 关注事件 */
    private void focusTopic(String userId,String topicId,int focus) {
        ForumRequestHelper.bbsTopicFocus(this,userId,0,topicId,focus);
    }

    /** 刷新帖子标记信息 */
    private void refreshFlags(){
        // Flags can only be refreshed for a logged-in user, and the current posts are sent along
        // so their like marks can be refreshed.
        if (currentUser != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this,currentUser.id, typeId + "", posts);
        }
    }

    /** 加载论坛明细 */
    private void loadBbsList(){
        // The filter popup uses this request instead of requestBbsData, and it always shows a
        // progress dialog. Guests send 0 as the moderator type.
        if(storedUser==null){
            storedUser = (LoginBean) BaseApplication.getInstance()
                    .getUserInfoStore(mContext).get(
                            "APP_USER_KEY");
        }
        showProgressDialog();
        if (storedUser != null) {
            ForumRequestHelper.bbsforumlist(this,pageIndex, typeId,sortType,storedUser.moderator_type,screenType);
        } else {
            ForumRequestHelper.bbsforumlist(this,pageIndex, typeId,sortType,0,screenType);
        }
    }

    /* 检查缓存是否有版块数据 */
    private void checkCategoryCache() {
        // 0 means the app already holds a non-empty category list, and a missing home result or an
        // empty list gives 1.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppForumCategoryEntity> categoryList = BaseApplication.getInstance().getHomeResult().getmForumCategory();
            if (categoryList != null && categoryList.size() > 0) {
                categoryStatus = 0;
            }else {
                categoryStatus = 1;
            }
        } else {
            categoryStatus = 1;
        }
    }

    /* 头布局 */
    private void setupHeader(){
        // BOTH turns on pull-to-refresh and load-more together.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        headerView = LayoutInflater.from(this).inflate(R.layout.forum_item_post_head,null);
        screenTypeFrame = headerView.findViewById(R.id.forum_head_screen_type_frame);
        screenTypeLayout = headerView.findViewById(R.id.type_parent_layout);
        infoLayout  = (RelativeLayout)headerView.findViewById(R.id.forum_head_info_layout);
        // Rows are spaced 1 dp apart, converted to pixels for this device.
        int spacing= NavigationBarUtils.dpToPx(this,1.0f);
        binding.autoRefreshLayout.setItemSpacing(spacing);
        binding.autoRefreshLayout.setHeaderView(headerView);

        // Uses textColorSelected and dividerColor, which initData sets, so initData must run
        // before this method or the labels get zero colours.
        ColorStateList newestLabColorStateList = SelectorDrawables.createColorStateList(textColorSelected, dividerColor);
        newestTv = headerView.findViewById(R.id.forum_newest_tv);
        newestTv.setTextColor(newestLabColorStateList);
        redTv = headerView.findViewById(R.id.forum_red_tv);
        redTv.setTextColor(newestLabColorStateList);
        essenceTv = headerView.findViewById(R.id.forum_essence_tv);
        essenceTv.setTextColor(newestLabColorStateList);
        screenTv = headerView.findViewById(R.id.forum_screen_tv);
        screenTv.setTextColor(newestLabColorStateList);

        newestLayout = headerView.findViewById(R.id.rlayout_newest);
        redLayout = headerView.findViewById(R.id.rlayout_red);
        essenceLayout = headerView.findViewById(R.id.rlayout_essence);
        screenLayout = headerView.findViewById(R.id.rlayout_screen);

        dividerNewest= headerView.findViewById(R.id.view_1);
        dividerNewest.setBackgroundColor(dividerColor);
        dividerRed= headerView.findViewById(R.id.view_2);
        dividerRed.setBackgroundColor(dividerColor);
        dividerEssence= headerView.findViewById(R.id.view_3);
        dividerEssence.setBackgroundColor(dividerColor);
        dividerScreen= headerView.findViewById(R.id.view_4);
        dividerScreen.setBackgroundColor(dividerColor);

        View intrivedRelativeLayout = headerView.findViewById(R.id.type_head_introduce_rv);
        HeadClickListener headerClickListener = new HeadClickListener();
        intrivedRelativeLayout.setOnClickListener(headerClickListener);
        newestLayout.setOnClickListener(headerClickListener);
        redLayout.setOnClickListener(headerClickListener);
        essenceLayout.setOnClickListener(headerClickListener);
        // All listeners are attached before selectTab(1), which highlights the first tab and sends
        // the first page request through pullDown.
        screenLayout.setOnClickListener(headerClickListener);
        // 先选中 最新
        selectTab(1);

        imageLoader=ImageLoader.getInstance();
        focusButton = headerView.findViewById(R.id.type_head_gz);
        focusButton.setOnClickListener(focusListener);
        // 类型图片
        typeHeadImage = headerView.findViewById(R.id.type_head_iv);
        // 标题名称
        titleText  = headerView.findViewById(R.id.tb_title_tv);
        // 浏览数
        browseCountText  = headerView.findViewById(R.id.browse_number_tv);
        // 帖子数
        postCountText  = headerView.findViewById(R.id.tz_number_tv);
        // With no category from the intent this draws nothing, and the header is filled later by
        // handleCategoryResponse.
        bindCategoryHeader(forumCategory);
        // The info layout has no height until layout has run, so it is read in a posted Runnable.
        // Until then headHeight stays 0, which turns off the sticky tab bar.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headHeight=infoLayout.getHeight();
            }
        });
    }

    /**
     * Loads the stored user, registers the broadcast receiver that onDestroy unregisters, and
     * reads the theme colours that setupHeader needs.
     */
    @Override
    public void initData() {
        super.initData();
        if(storedUser==null){
            storedUser = (LoginBean) BaseApplication.getInstance()
                    .getUserInfoStore(mContext).get(
                            "APP_USER_KEY");
        }
        actionFilter = new IntentFilter();
        actionFilter.addAction(AppConfig.ForumKeys.forbidAction);
        actionFilter.addAction(AppConfig.ForumKeys.topAction);
        actionFilter.addAction(AppConfig.ForumKeys.recommendAction);
        actionFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, actionFilter);

        textColorSelected = SkinTheme.getInstance().
                getDarkTextColor();
        dividerColor = SkinTheme.getInstance().getThemeColorValue();
    }
    /** 关注事件 */
    public class FocusClickListener implements View.OnClickListener {
        /**
         * The category comes from the button tag and may differ from the one the header was last
         * built with only if the tag was never set. Inside the login callback, a category with
         * focus 0 sends 1 to follow, and any other value sends 0 to unfollow.
         */
        @Override
        public void onClick(View v) {
            focusCategory= (AppForumCategoryEntity) v.getTag();
            LoginActivity.loginWithListener(mContext,
                    new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            currentUser = user;
                            showProgressDialog();
                            int focus=focusCategory.focus==0?1:0;
                            focusTopic(currentUser.id,String.valueOf(focusCategory.getId()),focus);
                        }
                    });

        }
    }

    /**
     * The go-to-top threshold is 1.5 screen heights. A category passed as "post_introduce"
     * overrides the "type_id" extra. checkCategoryCache must run before setupHeader, because the
     * first request sent from there carries categoryStatus. loadingAnimation must be set before
     * onResume and onPause use it.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        int screenHeight=NavigationBarUtils.getScreenHeight(mContext);
        scrollThreshold= (int) (screenHeight*1.5);
        forumCategory=(AppForumCategoryEntity) getIntent().getSerializableExtra("post_introduce");
        typeId = getIntent().getIntExtra("type_id", 0);
        if (forumCategory != null) {
            typeId = forumCategory.id;
            if (!TextTimeUtils.isEmptyOrNull(forumCategory.getTitle())){
                setTitle(forumCategory.getTitle());
            }
        }
        checkCategoryCache();
        binding.releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        loadingAnimation = (AnimationDrawable) binding.releasePostIv.getDrawable();      //发帖按钮动画
        setupHeader();
        setupList();



        binding.goToTopIv.setOnClickListener(this);
        binding.rlayoutBanned.setOnClickListener(this);
        getUploadLy().setOnClickListener(this);
        binding.searchForumIv.setOnClickListener(this);
        binding.releasePostIv.setOnClickListener(this);
    }
    /**
     * Result code 1010 returns the current banned count in the "data" extra. A count above zero
     * updates and shows the badge, and anything else hides it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1010) {
            int banned = data.getIntExtra("data", 0);
            if (banned > 0) {
                binding.bannedTv.setText(banned + "");
                binding.rlayoutBanned.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBanned.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the click targets registered at the end of initWidget, while the header controls use
     * HeadClickListener.
     */
    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.go_to_top:
                    scrollToTop();
                    break;
                case R.id.search_forum_iv:
                    //搜索帖子
                    ForumSearchPostActivity.launch(mContext,typeId);
                    break;

                case R.id.rlayout_banned:
                    // 被禁言用户列表
                    Intent forumnBannedListIntent = new Intent(this,
                            ForumBannedListActivity.class);
                    Bundle forumBannedListBundle = new Bundle();
                    forumBannedListBundle.putInt("banned_type", typeId);
                    forumnBannedListIntent.putExtras(forumBannedListBundle);
                    startActivity(forumnBannedListIntent);
                    break;
                case R.id.upload_ly:
                    startActivity(new Intent(this, TaskListActivity.class));
                    break;
                case R.id.release_post_iv:
                    checkLoginThenPublish();
                    break;

                default:
                    break;
            }
    }
    /** 事件监听 */
    public class HeadClickListener implements View.OnClickListener{
        /**
         * Each tab id maps to a selectTab index. The filter tab highlights its icon and then opens
         * the popup. The intro row opens the category introduction, using an empty title when no
         * category is known.
         */
        @Override
        public void onClick(View v) {
            int viewId=v.getId();
            if (viewId==R.id.rlayout_newest){
                selectTab(1);
            }else if (viewId==R.id.rlayout_red){
                selectTab(2);
            }else if (viewId==R.id.rlayout_essence){
                selectTab(3);
            }else if (viewId==R.id.rlayout_screen){
                selectTab(4);
                showScreenPopup();
            }else if (viewId==R.id.type_head_introduce_rv){
                ForumTypeIntroduceActivity.launcher(mContext,typeId+"",forumCategory != null ? forumCategory.title : "");
            }
        }
    }

    /**
     * Receives the adapter and popup from showScreenPopup so a choice can update the selection and
     * close the window.
     */
    public class ScreenItemClickListener implements AdapterView.OnItemClickListener {
        /** 当前分类数据 */
        private ScreenTypeAdapter screenAdapter;
        private PopupWindow popupWindow;
        public ScreenItemClickListener(ScreenTypeAdapter screenAdapter,PopupWindow popupWindow) {
            this.screenAdapter = screenAdapter;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked index becomes screenType and paging restarts from 0. Dismissing the
            // popup fires its dismiss listener, which resets the filter icon.
            screenAdapter.setSelectedIndex(position);
            Forum2PostMainActivity.this.screenType = position;
            Forum2PostMainActivity.this.pageIndex=0;
            loadBbsList();
            if(popupWindow!=null){
                popupWindow.dismiss();
            }

        }

    }

    /** 筛选点击事件 */
    public class ScreenDismissClickListener implements View.OnClickListener {
        /**
         * Closes the popup when the shaded area is tapped.
         */
        private PopupWindow popupWindow;
        public ScreenDismissClickListener(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }
        @Override
        public void onClick(View v) {
            // Resets the icon directly, although the dismiss listener set in showScreenPopup also
            // does so.
            updateScreenIcon(false);
            popupWindow.dismiss();
        }
    }

    /** 接收删除评论事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        // An empty subtitle means the post itself was deleted. Any other subtitle only lowers its
        // comment count.
        if (event == null) {
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            removeOrUpdateComment(event, true);
        } else {
            removeOrUpdateComment(event, false);
        }
    }

    @Override
    public void onDestroy() {
        // destroyed stops dispatchNetResponse from touching views. Nulling postAdapter makes the
        // receiver skip its refresh, and both registrations made in setRootView and initData are
        // undone.
        super.onDestroy();
        destroyed=true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
        postAdapter=null;
        loadingAnimation=null;
        EventBus.getDefault().unregister(this);
    }

    /** 接收关注变化事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FocusChangedEvent event) {
        // Applies a focus change made anywhere, including this screen's own post, only when it is
        // about this category.
        if(forumCategory!=null&&forumCategory.id==event.id){
            forumCategory.focus = event.focus;
            forumCategory.focus_count = event.focusCount;
            bindCategoryHeader(forumCategory);
        }
    }

    /** 更新用户状态 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String loginState) {
        // Only the login-change string is handled. A stored user sets loggedIn so the next
        // onResume refreshes like and focus flags, while no user clears it.
        if (!TextTimeUtils.isEmptyOrNull(loginState)&&loginState.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            currentUser = (LoginBean) mUserPreference
                    .get("APP_USER_KEY");
            if (currentUser != null) {
                loggedIn=true;
            } else {
                loggedIn=false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the start in onResume, so the publish button animates only while the screen
        // is in the foreground.
        loadingAnimation.stop();
    }


    /** 接收回复 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        // The event content is matched against the post id. A likes value of 0 adds one comment,
        // and any other value removes one, for the first matching post only.
        if (event == null) {
            return;
        }
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                if ((posts.get(i).id+"").equals(event.getContent())) {
                    if (event.getLikes()==0) {
                        posts.get(i).comment_count = posts.get(i).comment_count + 1;
                    } else {
                        posts.get(i).comment_count = posts.get(i).comment_count - 1;
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the upload entry for the stored user and refreshes flags after a login change,
        // then restarts the button animation that onPause stopped.
        LoginBean userPreference= (LoginBean) mUserPreference.get("APP_USER_KEY");
        if (userPreference!=null){
            initUploadTaskView(userPreference.id);
        }
        if (loggedIn){
            refreshFlags();
        }
        //开启动画
        loadingAnimation.start();
    }

    /** 接收浏览数更新事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry event) {
        // The event token is matched against the post id. A non-zero expire time replaces
        // click_count, and 0 keeps the old count. The post state is set to -1 before the list is
        // redrawn.
        if (event == null) {
            return;
        }
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                if ((posts.get(i).id + "").equals(event.getToken())) {
                    posts.get(i).click_count = event.getExpireTime() == 0 ? posts
                            .get(i).click_count : event.getExpireTime();
                    posts.get(i).setState( -1);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * Inflates the binding before anything else touches views and registers for EventBus, which
     * onDestroy undoes. Setting isLoading here keeps the first tab selection from showing an extra
     * progress dialog.
     */
    @Override
    public void setRootView() {
        binding=ForumPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        EventBus.getDefault().register(this);
        loading();
        isLoading=true;
    }

}

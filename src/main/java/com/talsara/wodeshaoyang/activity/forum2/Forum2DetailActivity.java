/*
 * Shows one forum post with its comment thread, and lets the user like, collect, share, reply to,
 * vote on, sign up for or delete it; a moderator of the post's board can also feature, recommend,
 * mute or delete. initData reads the post id and board type from the intent and registers a local
 * broadcast receiver. initWidget builds the header, comment list and input bar and sends the
 * detail request. Every network reply comes back through dispatchNetResponse, which switches on
 * the message type and either binds the page or edits forumDetail, commentList and the adapters in
 * place. Changes made elsewhere arrive as EventBus events and local broadcasts and are applied to
 * the same shared lists. The unsent reply draft is kept in AppPrefs under the post id.
 */
package com.talsara.wodeshaoyang.activity.forum2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import forum.adapter.CostItemAdapter;
import forum.adapter.ForumDetailAdapter;
import forum.adapter.ForumVoteImgChoiceAdapter;
import forum.adapter.ForumVoteTxtChoiceAdapter;
import forum.adapter.JoinUserAdapter;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.activity.TaskListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumBannedListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumCommentDetailActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumHDSignUpActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumJoinUserRecordActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPostGoodListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumReplyMainPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsFlagBean;
import com.talsara.wodeshaoyang.data.forum.ForumCostItem;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImgTxtItem;
import com.talsara.wodeshaoyang.data.forum.ForumDetailimgSubItem;
import com.talsara.wodeshaoyang.data.forum.ForumIds;
import com.talsara.wodeshaoyang.data.forum.ForumJoinUserEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ForumScreenType;
import com.talsara.wodeshaoyang.enums.ReportFromType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.HorizontalListView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import com.talsara.wodeshaoyang.widget.recyleview.CalculationLinearManager;

import forum.adapter2.ForumCommentAdapter;
import forum.adapter2.RecentFansAdapter;

import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ColorHelper;
import app.util.CommonDialogs;
import app.util.CommentEvents;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.GifUtils;
import app.util.KeyboardVisibilityWatcher;
import common.MenuItemFactory;
import app.util.PermissionUtils;
import common.PhoneUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;

import config.AppConfig;

import app.binding.ForumDetailBinding;

import app.decor.ColorDividerDecoration;

import app.dialog.DialogHelper;
import app.dialog.PhotoSelectDialog;

import app.event.DataItem;
import app.event.CommentItem;
import app.event.TitledCount;
import app.event.TokenExpiry;

import app.adapter2.ForumPhotoGridAdapter;

import app.image2.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.map.MapNavigator;

import app.image.IntPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.popup.SharePopup;

import app.prefs.AppPrefs;

import app.span.CenteredImageSpan;

import file.StorageDirs;

import app.strings.Messages;
import app.strings.ToastMessages;

import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class Forum2DetailActivity extends BaseTitleBarActivity2 {

    // ==================== 常量定义 ====================
    private static final int REQUEST_SIGN_UP = 1001;
    /**
     * Request code given to ForumReplyMainPostActivity by both ways of replying with pictures: the
     * photo picker path and the camera path.
     */
    private static final int REQUEST_REPLY = 1002;
    /**
     * Request code for the system camera; when it returns RESULT_OK, onActivityResult passes the
     * picture stored at filePath on to the reply screen.
     */
    private static final int REQUEST_CAMERA = 1010;

    /**
     * Comment page size. A page with at least this many entries enables load-more and a shorter
     * one shows no-more-data. onRepleyEvent also uses it to decide when a locally added reply
     * crosses a page boundary.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Local broadcast action the receiver listens for. Its extra, stored under the key in the next
     * constant, carries an UploadItem; its status and type select the finished forum-post uploads.
     */
    private static final String ACTION_UPLOAD_TASK = "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK";
    private static final String ACTION_UPLOAD_TASK_DATA = "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA";

    // ==================== UI 视图 ====================
    public ForumDetailBinding binding;

    // 运动帖图片网格
    public IGridView contentGrid;

    // 帖子头部
    public RoundedImageView sortIconIv;
    public TextView publishTimeTv, browseCountTv;
    public LinearLayout hasCommentLayout, noCommentLayout;
    public FrameLayout contentContainer;
    public UserPerInfoView userInfoView;
    public LinearLayout recommendAdLayout;
    public View recommendAdHeadView;
    public View recommendAdMidView;
    public RecyclerView goodCommentList;
    public View goodCommentLayout;
    public ImageView moderatorIcon;

    // 商品卡片
    public CardView shopCardView;
    public TextView priceTv, couponPriceTv, shopTitleTv, adInfoTv, saleNumTv;
    public ImageView recommendImg;
    public RelativeLayout shopInfoLayout;
    public CircleImageView merchantHeadIv;
    public TextView merchantAdTv, merchantNameTv, fansCountTv;

    // 投票活动
    public RelativeLayout voteLayout;
    public CircleImageView voteHeadIv;
    public TextView voteAdTv, voteActivityNameTv;

    // 标题与正文
    public TextView titleTv, contentTv;

    /**
     * Detail of the shown post. It stays null until a detail response with status "500" and data
     * arrives. After that it is the single object that click handlers, response cases and events
     * read and change, which is why most handlers test it for null first.
     */
    public ForumDetailEntity forumDetail;

    // 点赞列表
    public TextView zanNoNumTv, zanTv;
    public LinearLayout zanInfoLayout;
    public RecyclerView imgTxtList;

    // 活动相关
    public HorizontalListView joinListView;
    public TextView joinCountTv, joinMoreTv;
    public TextView signUpBtn;

    // 投票相关
    public TextView voteBtnTv;
    public TextView voteActTipTv;

    // ==================== 数据对象 ====================
    public LoginBean loginUser;
    public RecentFansAdapter zanAdapter;
    /**
     * Square cell size for image grids. initParams computes it once, and both the sport-post photo
     * grid and the image vote grid use it.
     */
    public IntPair imageSize;

    /**
     * Post id sent with every request. It is also the key for the saved reply draft and the value
     * EventBus events are filtered by; a non-blank "intent.detailId" extra replaces the "forumId"
     * extra.
     */
    public String forumId;

    /**
     * Comment order passed to the detail and reply-list requests. The menu toggles it between 0
     * and 1. onRepleyEvent appends a new reply at the end when it is 1 and inserts it at the top
     * when it is 0.
     */
    public int sortOrder = 0;
    /**
     * Board type read from the "forumtypeId" extra, 0 when absent. isModerator compares it with
     * the user's board, and the forbid receiver reacts only to broadcasts for this same type.
     */
    public int forumType;
    /**
     * Which flag the last configThread request changes: 1 for recommend, 2 for top. It is stored
     * before the request because the 16389 case reads it to decide which flag to flip.
     */
    public int configType;

    /**
     * Video cover URL. It is kept in a field so that the video click listener can hand it to
     * ForumVideoPayActivity.
     */
    public String videoPicUrl;
    /**
     * Path of the pending camera picture. onSaveInstanceState saves it and onRestoreInstanceState
     * restores it, so it survives the activity being recreated while the camera app is in front.
     */
    public String filePath;
    /**
     * Set by onLoginEvent when a user is logged in after a login-state event. onResume then asks
     * for the like and collect flags again, and the 16676 response clears it.
     */
    public boolean loginChanged = false;
    /**
     * Unread count received through onMessageNumberLisener. It is copied onto one menu item each
     * time the more menu opens.
     */
    public int msgNumber = 0;
    /**
     * One-shot request to scroll back to the first comment when the next reply-list response
     * arrives. The sort toggle sets it and the 16672 case clears it.
     */
    public boolean scrollAfterLoad = false;
    public boolean scrollToTopOnBind = false;
    /**
     * Tells the shared delete response (types 16391 and 262160) what was deleted. If the whole
     * post was deleted, the screen finishes; if a single comment was deleted, it is removed from
     * the lists. The menu's delete item sets it to true and the comment delete dialog sets it to
     * false.
     */
    public boolean deleteAfterDone = false;

    /**
     * Ids of the vote options that were checked when the vote button was pressed. They are kept so
     * that the 16658 success case can add one vote to each of them.
     */
    public List selectedChoices;
    /**
     * True while the soft keyboard is shown. Going back and onPause save the draft only when it is
     * true; the keyboard-hide callback saves it every time.
     */
    public boolean inputVisible;
    /**
     * Blocks a second send while a reply is in flight. submitReply sets it and only the 16662
     * response clears it.
     */
    public boolean replying;

    // ==================== 评论相关数据 ====================
    public int replyType = 0;
    /**
     * When true, the next reply-list response replaces commentList instead of appending to it.
     * Pull-to-refresh and the sort toggle set it; load-more clears it.
     */
    public boolean refreshing;
    public List<CommentEntity> commentList = new ArrayList<>();
    /**
     * Comment whose like button was tapped last. The 16736 response uses its id to find the
     * entries to update in both comment lists.
     */
    public CommentEntity clickedComment;
    /**
     * Comment chosen for deletion. Once the delete succeeds, removeDeletedComment removes the
     * first entry with its id from each list.
     */
    public CommentEntity pendingDeleteComment;

    // ==================== Adapter 实例 ====================
    public ForumCommentAdapter commentAdapter;
    /**
     * Adapter of the top-comment list. bindTopComments creates it again each time it runs, and it
     * stays null while the post has no top comments.
     */
    public ForumCommentAdapter topCommentAdapter;
    public ForumVoteImgChoiceAdapter voteImgAdapter;
    public ForumVoteTxtChoiceAdapter voteTxtAdapter;
    /**
     * Adapter of the sign-up avatar strip; only bindSportPost creates it.
     */
    public JoinUserAdapter joinAdapter;

    // ==================== 广播接收器 ====================
    public final BroadcastReceiver forumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles two actions. A forbid change for this board updates the mute count badge; if
            // the change concerns the post's author, it also updates the mute button text. An
            // upload item with status 2 and the BBS_POST type refreshes the upload indicator for
            // its user. Broadcasts sent by this activity's own broadcastForbidState also arrive
            // here and set the same values again.
            String action = intent.getAction();
            if (AppConfig.ForumKeys.forbidAction.equals(action)) {
                Bundle bundle = intent.getExtras();
                int forbidCount = bundle.getInt(AppConfig.ForumKeys.forbidCount);
                int forbidTypeId = bundle.getInt(AppConfig.ForumKeys.forbidTypeId);
                String userId = bundle.getString(AppConfig.ForumKeys.forbidUserId);
                int forbidFlag = bundle.getInt(AppConfig.ForumKeys.forbidFlag);
                if (forumType == forbidTypeId) {
                    forumDetail.setForbid_count(forbidCount);
                    updateForbidCount(forbidCount);
                    // The user id travels as a string, so the author's numeric id is converted to
                    // text before the comparison.
                    if (userId != null && String.valueOf(forumDetail.getUserid()).equals(userId)) {
                        forumDetail.setForbid_flag_owner(forbidFlag);
                        bindForbidButton();
                    }
                }
            } else if (ACTION_UPLOAD_TASK.equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra(ACTION_UPLOAD_TASK_DATA);
                if (item.getStatus() == 2 && item.getType() == TaskType.BBS_POST.code) {
                    initUploadTaskView(item.getUserId());
                }
            }
        }
    };

    // ==================== 通知方法 ====================
    /**
     * 广播论坛禁言状态变化
     * @param forbidCount 禁言计数
     * @param forbidFlag 禁言标志
     * @param userId 用户ID
     * @param typeId 帖子类型ID
     */
    private void broadcastForbidState(int forbidCount, int forbidFlag, String userId, int typeId) {
        // Sends the new mute count and flag through LocalBroadcastManager under the forbid action.
        // Other screens can react to it, and the receiver of this activity is registered for the
        // same action.
        if (forumDetail == null) return;
        Intent broadcast = new Intent(AppConfig.ForumKeys.forbidAction);
        Bundle bundle = new Bundle();
        bundle.putString(AppConfig.ForumKeys.forbidUserId, userId);
        bundle.putInt(AppConfig.ForumKeys.forbidCount, forbidCount);
        bundle.putInt(AppConfig.ForumKeys.forbidTypeId, typeId);
        bundle.putInt(AppConfig.ForumKeys.forbidFlag, forbidFlag);
        broadcast.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    /**
     * 广播推荐状态变化
     */
    private void broadcastRecommend(String forumId, int recommendFlag) {
        // Publishes a post id with its new recommend flag. The filter in registerForumReceiver
        // does not include this action, so this activity itself does not receive it.
        if (forumDetail == null) return;
        Intent broadcast = new Intent(AppConfig.ForumKeys.recommendAction);
        Bundle bundle = new Bundle();
        bundle.putString(AppConfig.ForumKeys.recommendId, forumId);
        bundle.putInt(AppConfig.ForumKeys.recommendFlag, recommendFlag);
        broadcast.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    /**
     * 更新禁言计数
     * @param forbidCount 禁言计数
     */
    private void updateForbidCount(int forbidCount) {
        // A count of 0 or less hides the muted-users entry. A count of 3, for example, shows "3"
        // and makes the entry visible; tapping it opens ForumBannedListActivity for the post's
        // board.
        if (forbidCount > 0) {
            binding.forumDetailBannedTv.setText(String.valueOf(forbidCount));
            binding.forumDetailBannedLy.setVisibility(View.VISIBLE);
        } else {
            binding.forumDetailBannedLy.setVisibility(View.GONE);
        }
    }

    /**
     * 广播加精状态变化
     * @param topFlag 加精标志
     */
    private void broadcastTop(String forumId, int topFlag) {
        // Publishes a post id with its new top flag. Like the recommend broadcast, it is not part
        // of this activity's own filter.
        if (forumDetail == null) return;
        Intent broadcast = new Intent(AppConfig.ForumKeys.topAction);
        Bundle bundle = new Bundle();
        bundle.putString(AppConfig.ForumKeys.topId, forumId);
        bundle.putInt(AppConfig.ForumKeys.topFlag, topFlag);
        broadcast.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    /**
     * 注册广播
     */
    private void registerForumReceiver() {
        // Only the forbid action and the upload action are registered; onDestroy unregisters the
        // receiver.
        IntentFilter filter = new IntentFilter(AppConfig.ForumKeys.forbidAction);
        filter.addAction(ACTION_UPLOAD_TASK);
        LocalBroadcastManager.getInstance(this).registerReceiver(forumReceiver, filter);
    }

    // ==================== 通用工具方法 ====================

    /**
     * 隐藏软键盘
     * @param view 焦点视图
     */
    private void hideKeyboard(EditText view) {
        // Clears focus from the given input and then asks the input method manager to hide the
        // keyboard for the window that owns the view.
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * 显示更多操作菜单
     * @param target 显示位置视图
     */
    private void showMoreItem(View target) {
        // Builds the menu items in a fixed order and copies msgNumber onto one of them. The delete
        // item is added only when the logged-in user wrote the post. The popup receives the share
        // data from getShareObj, which is null while the post is not loaded.
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem messageItem = MenuItemFactory.createMenuItem(1003);
        messageItem.setMsgNumber(msgNumber);
        menuItems.add(messageItem);
        menuItems.add(MenuItemFactory.createMenuItem(1009));
        menuItems.add(MenuItemFactory.createMenuItem(1007));
        menuItems.add(MenuItemFactory.createMenuItem(1008));
        if (loginUser != null && forumDetail != null) {
            // loginUser.id is a string and getUserid is numeric, so the author id is converted to
            // text before comparing.
            if (loginUser.id.equals(String.valueOf(forumDetail.getUserid()))) {
                menuItems.add(MenuItemFactory.createMenuItem(1010));
            }
        }
        SharePopup sharePopup = new SharePopup(this, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int index) {
                int type = menuItem.getType();
                // Types 1002 and 1003 return false without being handled here. Every other type
                // runs its action, if it has one, and returns true.
                if (type != 1002 && type != 1003) {
                    switch (type) {
                        case 1007:
                            launchReport();
                            break;
                        case 1008:
                            // 切换评论排序
                            if (forumDetail != null) {
                                // Flips between 0 and 1. refreshing makes the response replace the
                                // list instead of appending, scrollAfterLoad brings the view back
                                // to the first comment, and the request starts again from floor 0.
                                sortOrder = (sortOrder == 0) ? 1 : 0;
                                refreshing = true;
                                scrollAfterLoad = true;
                                showProgressDialog();
                                requestReplyList(0, replyType, sortOrder);
                            }
                            break;
                        case 1009:
                            collect();
                            break;
                        case 1010:
                            deleteAfterDone = true;
                            showSelfDeleteDialog();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        if (forumDetail != null) {
            // getCollect_flag is a string such as "0" or "1" and is parsed into an Integer for the
            // popup; text that is not a number makes Integer.valueOf throw NumberFormatException.
            sharePopup.setFavoriteCollect(Integer.valueOf(forumDetail.getCollect_flag()));
        }
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(target);
    }

    /**
     * 启动举报页面
     */
    private void launchReport() {
        // Does nothing until the post has loaded; otherwise it opens the report screen with the
        // post id and the FORUM source code.
        if (forumDetail == null) return;
        ReportActivity.launch(this, forumId, ReportFromType.FORUM.code);
    }

    /**
     * 禁言用户
     * @param forbidTypeId 禁言类型ID
     * @param userId 用户ID
     * @param forbid 禁言标志
     */
    private void forbidUser(final int forbidTypeId, final String userId, final int forbid) {
        // Requires a loaded post and a login. When no user is stored, checkLogin opens the login
        // screen and returns false, and no request is sent. The forbid case of dispatchNetResponse
        // handles the answer.
        if (forumDetail == null) return;
        if (checkLogin()) {
            showProgressDialog();
            ForumRequestHelper.adminforbid(this, loginUser.id, userId, forbidTypeId, forbid);
        }
    }

    /**
     * 管理员删除帖子
     * @param threadId 帖子ID
     */
    private void adminDeleteThread(int threadId) {
        // Same guards as forbidUser. The admin delete case of dispatchNetResponse shows a toast
        // and finishes the screen when the request succeeds.
        if (forumDetail == null) return;
        if (checkLogin()) {
            showProgressDialog();
            ForumRequestHelper.admindeletethread(this, loginUser.id, threadId, 1);
        }
    }

    /**
     * 管理员设置推荐/加精
     * @param threadId 帖子ID
     * @param configType 1 推荐, 2 加精
     * @param flag 1 设置, 0 取消
     */
    private void configThread(int threadId, int configType, int flag) {
        // configType is stored before the login check and the request, so the response case knows
        // whether to flip the recommend flag or the top flag. The calling dialogs choose flag 1 or
        // 0 from the current state.
        if (forumDetail == null) return;
        this.configType = configType;
        if (checkLogin()) {
            showProgressDialog();
            ForumRequestHelper.admincfgthread(this, loginUser.id, threadId, configType, flag);
        }
    }

    // ==================== 初始化方法 ====================

    @Override
    public void initData() {
        // Sets forumId and loginUser. requestForumDetail later reads both: forumId as the post to
        // load, and loginUser through isModerator for the moderator parameter.
        super.initData();

        forumId = getIntent().getStringExtra("forumId");
        forumType = getIntent().getIntExtra("forumtypeId", 0);
        // A non-blank "intent.detailId" extra takes priority over "forumId"; the board type has no
        // such override.
        String detailId = getIntent().getStringExtra("intent.detailId");
        if (!TextTimeUtils.isBlankString(detailId))
            forumId = detailId;

        // 初始化用户信息
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // 注册广播
        registerForumReceiver();
        // 计算图片尺寸
        initParams();
    }

    @Override
    public void initWidget() {
        // initHeader must run before any detail response arrives, because it assigns the header
        // views that bindDetailPage and bindForumDetail write to. The detail request is sent only
        // after the header, list and input bar exist.
        super.initWidget();

        // 初始化各个UI组件
        initTitleBar();
        initHeader();
        initListView();
        initInputBar();

        // 焦点处理
        binding.forumDetailBottomLl.setFocusable(true);
        binding.forumDetailBottomLl.setFocusableInTouchMode(true);
        binding.forumDetailBottomLl.requestFocus();

        // 加载数据
        loading();
        // loading() puts the page into its loading state just before the request. The common part
        // of dispatchNetResponse calls loadSuccess for every response.
        requestForumDetail();

        // 设置点击监听
        binding.forumDetailBannedLy.setOnClickListener(this);
        // All these views share the activity's onClick, which dispatches on the view id. The
        // upload view comes from the base class through getUploadLy.
        getUploadLy().setOnClickListener(this);
        binding.forumDetailDelete.setOnClickListener(this);
        binding.forumDetailJiajing.setOnClickListener(this);
        binding.forumDetailRecommend.setOnClickListener(this);
        binding.forumDetailForbid.setOnClickListener(this);
        binding.forumDetailReback.setOnClickListener(this);
        binding.forumDetailZanBtn.setOnClickListener(this);
        binding.forumDetailRebackCamera.setOnClickListener(this);
        binding.forumDetailRebackPhotos.setOnClickListener(this);
        binding.forumDetailRebackSendBtn.setOnClickListener(this);
    }

    /**
     * 计算图片网格单元尺寸
     */
    private void initParams() {
        // Splits the screen width minus 20dp into three equal square cells. For example, a 1080px
        // screen at 3x density gives (1080 - 60) / 3 = 340, so imageSize is 340 by 340.
        int size = (NavigationBarUtils.getScreenWidth(this) - NavigationBarUtils.dpToPx(this, 20.0F)) / 3;
        imageSize = new IntPair(size, size);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Sets the title and the theme's more icon. The right button opens the more menu anchored
        // at that button.
        setTitle(getResources().getString(R.string.forum_post_details_title));
        setRightIcon(SkinTheme.getInstance().getMoreIcon());
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                // 返回前保存未发送的评论草稿
                if (inputVisible) {
                    // Saves the trimmed draft under forumId before leaving, so that tapping reply
                    // later restores it.
                    String content = binding.forumDetailRebackEt.getText().toString().trim();
                    AppPrefs.getInstance().setForumComment(forumId, content);
                    hideKeyboard(binding.forumDetailRebackEt);
                    binding.forumDetailRebackEt.clearFocus();
                }
                onBackPressed();
            }
        });
    }

    /**
     * 初始化输入栏
     */
    private void initInputBar() {
        // The keyboard watcher keeps two bottom bars in step. While the keyboard is shown,
        // forumDetailBottomOne is hidden and forumDetailBottomTwo with the input is shown. Over
        // the page, forumDetailBottomOther becomes a layer that closes the keyboard when tapped.
        final TextView sendButton = binding.forumDetailRebackSendBtn;
        ViewStyles.applyRoundedBackground(sendButton);
        final int themeColor = SkinTheme.getInstance().getThemeColor();
        binding.forumDetailRebackLine.setBackgroundColor(themeColor);

        binding.forumDetailBottomOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(binding.forumDetailRebackEt);
                binding.forumDetailRebackEt.clearFocus();
                binding.forumDetailBottomOther.setVisibility(View.INVISIBLE);
            }
        });

        // The tap layer starts invisible and disabled, so it does not cover the page until the
        // keyboard appears.
        binding.forumDetailBottomOther.setVisibility(View.INVISIBLE);
        binding.forumDetailBottomOther.setEnabled(false);

        KeyboardVisibilityWatcher.watch(this, new KeyboardVisibilityWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                inputVisible = true;
                binding.forumDetailBottomOne.setVisibility(View.GONE);
                binding.forumDetailBottomTwo.setVisibility(View.VISIBLE);
                binding.forumDetailBottomOther.setVisibility(View.VISIBLE);
                binding.forumDetailBottomOther.setEnabled(true);
            }

            @Override
            public void keyBoardHide(int height) {
                // Focus moves to the like button before anything else so the input loses it. The
                // trimmed draft is then saved on every close, so a cleared input stores an empty
                // draft.
                requestRootFocus();
                binding.forumDetailBottomOther.setVisibility(View.INVISIBLE);
                binding.forumDetailBottomOther.setEnabled(false);
                inputVisible = false;
                String content = binding.forumDetailRebackEt.getText().toString().trim();
                AppPrefs.getInstance().setForumComment(forumId, content);
                binding.forumDetailBottomOne.setVisibility(View.VISIBLE);
                binding.forumDetailBottomTwo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 从列表中移除指定评论
     * @param list 评论列表
     * @param targetComment 目标评论
     * @return 是否删除成功
     */
    private boolean removeCommentById(List<CommentEntity> list, CommentEntity targetComment) {
        // Removes only the first entry whose id equals the target's id and then stops; a null or
        // empty list returns false. equals is called on the target's id, so that id must not be
        // null.
        boolean removed = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CommentEntity comment = list.get(i);
                if (targetComment.getId().equals(comment.getId())) {
                    list.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    private void removeDeletedComment() {
        // Notifies only the views whose list changed: a comment that is both a top comment and in
        // the main list is removed from both, and both views refresh. The event to
        // CommentEvents.postReply is posted whether or not anything was removed.
        if (pendingDeleteComment == null) return;

        boolean removedFromTop = removeCommentById(forumDetail.getTopcmt(), pendingDeleteComment);
        boolean removedFromList = removeCommentById(commentList, pendingDeleteComment);

        if (removedFromTop && removedFromList) {
            topCommentAdapter.notifyDataSetChanged();
            binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
        } else if (removedFromTop && !removedFromList) {
            topCommentAdapter.notifyDataSetChanged();
        } else if (!removedFromTop && removedFromList) {
            binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
        }
        // 广播同步
        CommentEvents.postReply(pendingDeleteComment, forumId);
    }

    /**
     * 详情加载完成后绑定整个页面
     * @param detail 论坛详情数据
     */
    private void bindDetailPage(ForumDetailEntity detail) {
        // Owner buttons and top comments are bound before the main list is filled. The first page
        // of comments comes inside the detail: 10 comments enable load-more, while 7 show
        // no-more-data. A null detail shows the empty state.
        if (detail != null) {
            // Passes the click count from the detail, together with the post id, to
            // CommentEvents.postBrowseCount.
            CommentEvents.postBrowseCount(forumId, detail.getClick_count());
            bindRecommendAd(detail);
            bindOwnerActions();
            bindTopComments();
            // In this method commentList is only appended to; the detail request is sent only from
            // initWidget.
            if (forumDetail.getComments() != null && !forumDetail.getComments().isEmpty()) {
                commentList.addAll(forumDetail.getComments());
            }
            commentAdapter.setTopic(detail);
            commentAdapter.setShowDelete(isModerator());
            binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
            if (commentList.size() >= PAGE_SIZE) {
                binding.forumDetailCommentAutorefreshlayout.enableLoadMore();
            } else {
                binding.forumDetailCommentAutorefreshlayout.showNoMoreData();
            }
            binding.bodyLay.setVisibility(View.VISIBLE);
            // Runs last because it ends with updateListState, which reads commentList to pick the
            // empty state and refresh mode.
            bindForumDetail(forumDetail);
        } else {
            loadNoData();
        }
    }

    /**
     * 绑定论坛详情到UI
     * @param detail 论坛详情数据
     */
    private void bindForumDetail(ForumDetailEntity detail) {
        // 用户信息
        userInfoView.setNickNameTv(PhoneUtils.maskPhone(detail.getNickname()));
        // lc becomes a color by prefixing '#', so it must hold hex digits that Color.parseColor
        // accepts. For example, "ff6600" becomes "#ff6600"; other text makes parseColor throw
        // IllegalArgumentException.
        userInfoView.setLevelMt(detail.mtitle);
        userInfoView.setLevelValue("" + detail.level);
        userInfoView.setColor(Color.parseColor("#" + detail.lc));
        userInfoView.setMedalPicture(detail.getMedal_pic());
        userInfoView.setSex(detail.getSex());

        if (detail.getIsmoderator() == 1) {
            moderatorIcon.setVisibility(View.VISIBLE);
        } else {
            moderatorIcon.setVisibility(View.GONE);
        }

        publishTimeTv.setText(DateUtils.formatRelativeTime(detail.getCreation_time()));

        ImageLoader.getInstance().loadImageAdaptive(sortIconIv, detail.getHeadimage());

        // 评论状态
        int commentCount = 0;
        // comment_count is a string. Text that does not parse counts as 0 and hides the reply
        // count label; "12" shows the forum_reply_desc text with 12.
        try {
            commentCount = Integer.parseInt(detail.getComment_count());
        } catch (Exception e) {
        }
        if (commentCount <= 0) {
            binding.forumDetailRebackCount.setVisibility(View.GONE);
        } else {
            binding.forumDetailRebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(commentCount)));
            binding.forumDetailRebackCount.setVisibility(View.VISIBLE);
        }
        refreshZanInfo();
        // 点赞状态
        if (detail.getGood_flag() == 0) {
            binding.forumDetailZanBtn.setImageResource(R.mipmap.forum_zan_unsel);
        } else {
            binding.forumDetailZanBtn.setImageResource(R.mipmap.forum_zan_sel);
        }

        // 浏览量
        browseCountTv.setText(getString(R.string.forum_browse_desc, String.valueOf(detail.getClick_count())));

        // 根据类型显示不同内容
        if (detail.getBbs_type() == ForumScreenType.VOTEPOST.getValue()) {
            // Only one content layout is added to the container. Vote posts and sport posts get
            // their own layouts; every other type gets the subject layout with a video or
            // image-text blocks.
            bindVote(detail);
        } else if (detail.getBbs_type() == ForumScreenType.SPORTPOST.getValue()) {
            bindSportPost(detail);
        } else {
            bindSubjectView(detail);
        }

        // 绑定状态
        updateListState();
    }

    /**
     * 绑定店铺、投票活动和商品推荐
     * @param detail 论坛详情数据
     */
    private void bindRecommendAd(final ForumDetailEntity detail) {
        // Fills the block above the comments that can hold a shop row, a vote row and a product
        // card. Each part appears only when its data is present.
        if (detail == null) {
            return;
        }
        // The whole block is hidden only when there is no shop name, no product name and voteShow
        // is 0; any one of them makes it visible.
        if (TextTimeUtils.isEmptyOrNull(detail.getShop_name()) && TextTimeUtils.isEmptyOrNull(detail.getProd_name())
                && detail.getVoteShow() == 0) {
            recommendAdLayout.setVisibility(View.GONE);
        } else {
            recommendAdLayout.setVisibility(View.VISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(detail.getShop_name())) {
                recommendAdHeadView.setVisibility(View.VISIBLE);
                shopInfoLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageAdaptive(merchantHeadIv, detail.getShop_pic());
                merchantAdTv.setText(detail.getShop_ad());
                merchantNameTv.setText(detail.getShop_name());
                fansCountTv.setText("粉丝" + detail.getShop_fans());
                // Shop type 1 gets an extra icon after the shop name, sized to 34 by 34 pixels and
                // padded by 10dp, except when AppConfig.buildCode is 377.
                if (detail.getShop_type() == 1 && AppConfig.buildCode != 377) {
                    Drawable drawable = getDrawable(R.mipmap.business_12);
                    drawable.setBounds(0, 0, 34, 34);
                    merchantNameTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 10.0F));
                    merchantNameTv.setCompoundDrawables(null, null, drawable, null);
                }
                shopInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shop type 0 opens the e-commerce shop page. Any other type builds a
                        // takeaway shop object with the shop id and product count and opens that
                        // shop.
                        if (detail.getShop_type() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, detail.getShop_id());
                        } else {
                            TakeAwayOutShopBean shop = new TakeAwayOutShopBean();
                            shop.id = detail.getShop_id();
                            int prodCount = shop.prod_count = detail.getProd_count();
                            ActivityNavigator.openTakeAwayShop(mContext, shop, prodCount, 0);
                        }
                    }
                });
            } else {
                recommendAdHeadView.setVisibility(View.GONE);
                shopInfoLayout.setVisibility(View.GONE);
            }
            // With both a shop and a vote, the middle divider separates them. With only a vote,
            // the head view is shown instead of the middle one.
            if (detail.getVoteShow() == 1) {
                voteLayout.setVisibility(View.VISIBLE);
                if (!TextTimeUtils.isEmptyOrNull(detail.getShop_name())) {
                    recommendAdMidView.setVisibility(View.VISIBLE);
                } else {
                    recommendAdHeadView.setVisibility(View.VISIBLE);
                    recommendAdMidView.setVisibility(View.GONE);
                }
                voteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openVote(mContext, detail.getVoteId());
                    }
                });
                voteAdTv.setText(detail.getVoteAd());
                voteActivityNameTv.setText(detail.getVoteName());
            } else {
                voteLayout.setVisibility(View.GONE);
                recommendAdMidView.setVisibility(View.GONE);
            }
            if (!TextTimeUtils.isEmptyOrNull(detail.getProd_name())) {
                shopCardView.setVisibility(View.VISIBLE);
                if (!TextTimeUtils.isEmptyOrNull(detail.getProd_ad())) {
                    adInfoTv.setText(detail.getProd_ad());
                    adInfoTv.setVisibility(View.VISIBLE);
                } else {
                    adInfoTv.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().loadImageAdaptive(recommendImg, detail.getProd_pic());
                shopTitleTv.setText(detail.getProd_name());
                // Both prices go through PriceFormatter as text. The original price is struck
                // through next to the discounted price, unless the 4150 response hides it later.
                couponPriceTv.setText(PriceFormatter.formatPrice("" + detail.getDiscount_price()));
                priceTv.setText(PriceFormatter.formatPrice("" + detail.getPrice()));
                // 原价加删除线
                priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The sales label follows the app-wide sale_cnt_flag: 1 gives the monthly label
                // and 2 the quarterly one. Any other value, or a missing home result, gives the
                // total-sold label.
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
                    saleNumTv.setText("月销 " + detail.getProd_sale_count());
                } else if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 2) {
                    saleNumTv.setText("季销 " + detail.getProd_sale_count());
                } else {
                    saleNumTv.setText("已售 " + detail.getProd_sale_count());
                }
                shopCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For shop type 1, required_type 1 opens the takeaway shop detail; any
                        // other required_type opens the product page with a single-id list. Every
                        // other shop type opens ProductDetailsActivity.
                        if (detail.getShop_type() == 1) {
                            if (detail.getRequired_type() == 1) {
                                ActivityNavigator.openTakeAwayShopDetail(mContext, detail.getShop_id(), detail.getProd_count(), null);
                            } else {
                                ArrayList prodIds = new ArrayList<>();
                                prodIds.add(detail.getProd_id());
                                TakeAwayProductDetailActivity.launcher(mContext, detail.getShop_id(), prodIds, 0);
                            }
                        } else {
                            ProductDetailsActivity.laucnher(mContext, detail.getProd_id());
                        }
                    }
                });
            } else {
                shopCardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 组装分享数据
     */
    private ShareObj getShareObj() {
        // Returns null while the post is not loaded. The picture is the first image's thumbnail,
        // or else the picture of the first image-text block that has one. The content is the post
        // text, or else the first non-empty image-text text.
        ShareObj shareObj = null;
        String imgUrl = null;
        if (forumDetail != null) {
            shareObj = new ShareObj();
            if (forumDetail.getImages() != null && !forumDetail.getImages().isEmpty()) {
                imgUrl = forumDetail.getImages().get(0).getThbpic();
            }
            // 没有图片时取图文中的第一张图
            if (TextTimeUtils.isEmptyOrNull(imgUrl) && forumDetail.getImgtxtList() != null
                    && forumDetail.getImgtxtList().size() > 0) {
                for (ForumDetailImgTxtItem item : forumDetail.getImgtxtList()) {
                    if (item.getImgItem() != null && !TextTimeUtils.isEmptyOrNull(item.getImgItem().getP())) {
                        imgUrl = item.getImgItem().getP();
                        break;
                    }
                }
            }
            String content = forumDetail.getContent();
            // 没有正文时取图文中的第一段文字
            if (TextTimeUtils.isEmptyOrNull(content)) {
                List<ForumDetailImgTxtItem> imgtxtList = forumDetail.getImgtxtList();
                if (imgtxtList != null && !imgtxtList.isEmpty()) {
                    for (ForumDetailImgTxtItem item : imgtxtList) {
                        if (!TextTimeUtils.isEmptyOrNull(item.getContent())) {
                            content = item.getContent();
                            break;
                        }
                    }
                }
            }
            // setContent runs before content is reused for the title. The shared text therefore
            // stays the body, while the title becomes the post title, or else the body, or else
            // the app name. For example, no title and body "Hello" give "Hello" for both.
            shareObj.setContent(content);
            String title = forumDetail.getTitle();
            if (TextTimeUtils.isEmptyOrNull(title)) {
                if (TextTimeUtils.isEmptyOrNull(content)) {
                    content = getString(R.string.app_name);
                }
            } else {
                content = title;
            }
            shareObj.setTitle(content);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(5);
            shareObj.setShareId(String.valueOf(forumDetail.getId()));
            shareObj.setShareUrl(forumDetail.getShareUrl());
        }
        return shareObj;
    }

    /**
     * 绑定普通帖内容（视频或图文）
     * @param detail 论坛详情数据
     */
    private void bindSubjectView(final ForumDetailEntity detail) {
        // The result of AppHelper.parseVideoParameter chooses the layout. A non-null result shows
        // the video block; otherwise the image-text list is shown. Title and body are bound first
        // in both cases, which lets the video branch test whether contentTv was hidden.
        LayoutInflater inflater = LayoutInflater.from(this);
        String firstContent = null;
        View subjectView = inflater.inflate(R.layout.forum_detail_subject, null);
        RelativeLayout videoLayout = (RelativeLayout) subjectView.findViewById(R.id.forum_video_parent_layout);
        ImageView videoBgIv = (ImageView) subjectView.findViewById(R.id.forum_video_bg_iv);
        ImageView videoIv = (ImageView) subjectView.findViewById(R.id.forum_video_iv);
        ImageView videoPayIv = (ImageView) subjectView.findViewById(R.id.forum_video_pay_iv);
        TextView videoDurationTv = (TextView) subjectView.findViewById(R.id.forum_video_duration_tv);
        videoLayout.setVisibility(View.GONE);
        bindTitleAndContent(detail, subjectView);
        ForumVideoParameterEntity videoParameter = AppHelper.parseVideoParameter(detail.getVideo());
        if (videoParameter != null) {
            videoLayout.setVisibility(View.VISIBLE);
            // Video height is 56% of the screen width minus 20dp, with integer arithmetic. For
            // example, (1080 - 60) * 560 / 1000 = 571 px on a 1080px, 3x screen.
            int videoHeight = (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20.0F)) * 560 / 1000;
            videoLayout.getLayoutParams().height = videoHeight;
            videoDurationTv.setText(DateUtils.formatDuration(videoParameter.getVideoTime()));
            if (detail.getImages() != null && detail.getImages().size() > 0) {
                ForumDetailImagsEntity cover = detail.getImages().get(0);
                videoPicUrl = cover.getPic();
                // A portrait cover is drawn narrower and centered over a blurred copy of itself.
                // With pw 720, ph 1280 and height 571, the front image is 720 * 571 / 1280 = 321
                // px wide. Landscape and square covers fill the background directly.
                if (cover.getPh() > cover.getPw()) {
                    // 竖屏封面居中显示，背景模糊
                    videoIv.setVisibility(View.VISIBLE);
                    videoIv.getLayoutParams().width = cover.getPw() * videoHeight / cover.getPh();
                    ImageLoader.getInstance().loadImageAdaptive(videoIv, cover.getPic());
                    ImageLoader.getInstance().loadBlurImage(videoBgIv, cover.getPic(), 10, 3);
                } else {
                    videoIv.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadImageAdaptive(videoBgIv, cover.getPic());
                }
            } else {
                // Without any image there is no cover, so the front image is cleared and the video
                // area gets a black background.
                videoIv.setImageResource(0);
                videoLayout.setBackgroundColor(getResources().getColor(android.R.color.black));
            }
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumVideoPayActivity.launcher(mContext, detail.getVideo(), videoPicUrl, "" + detail.getId(), 2);
                }
            });
            // When the post has no body text, the first non-empty image-text text is shown above
            // the video. If no block has text, firstContent stays null and is passed to
            // ColorHelper.formatText as it is.
            if (contentTv.getVisibility() == View.GONE && detail.getImgtxtList() != null && !detail.getImgtxtList().isEmpty()) {
                contentTv.setVisibility(View.VISIBLE);
                List<ForumDetailImgTxtItem> imgtxtList = detail.getImgtxtList();
                if (imgtxtList != null && !imgtxtList.isEmpty()) {
                    for (ForumDetailImgTxtItem item : imgtxtList) {
                        if (!TextTimeUtils.isEmptyOrNull(item.getContent())) {
                            firstContent = item.getContent();
                            break;
                        }
                    }
                }
                contentTv.setText(ColorHelper.formatText(firstContent));
            }
        } else {
            imgTxtList = (RecyclerView) subjectView.findViewById(R.id.forum_detail_imgtxt_lv);
            // The inner list is made unable to take focus, since it sits inside the header of the
            // outer comment list.
            imgTxtList.setFocusable(false);
            imgTxtList.setFocusableInTouchMode(false);
            imgTxtList.clearFocus();
            if (detail.getImgtxtList() != null && !detail.getImgtxtList().isEmpty()) {
                imgTxtList.setVisibility(View.VISIBLE);
                final ForumDetailAdapter imgTxtAdapter = new ForumDetailAdapter(this, detail.getImgtxtList());
                imgTxtList.setLayoutManager(new CalculationLinearManager(mContext));
                imgTxtList.setAdapter(imgTxtAdapter);
                ColorDividerDecoration decoration = new ColorDividerDecoration(mContext);
                decoration.setSpace(5.0F);
                decoration.setColor(getResources().getColor(R.color.transparent));
                imgTxtList.addItemDecoration(decoration);
                imgTxtAdapter.setOnImageClickListener(new ForumDetailAdapter.OnImageClickListener() {
                    @Override
                    public void onImageClick(ForumDetailimgSubItem clickedItem) {
                        // Collects every image-text picture in order and finds the clicked one by
                        // URL. index counts only blocks that have a picture, and a later block
                        // with the same URL overwrites position. For example, pictures A, B, A and
                        // a click on A open the viewer at position 2; a URL that is not found
                        // leaves position at 0.
                        List items = imgTxtAdapter.getData();
                        ArrayList<PhotoItem> photoItems = new ArrayList<>();
                        int position = 0;
                        if (items != null) {
                            int index = -1;
                            for (ForumDetailImgTxtItem item : (List<ForumDetailImgTxtItem>) items) {
                                ForumDetailimgSubItem imgItem = item.getImgItem();
                                if (imgItem != null && !TextTimeUtils.isEmptyOrNull(imgItem.getP())) {
                                    index++;
                                    PhotoItem photoItem = new PhotoItem();
                                    photoItem.setUrl(imgItem.getP());
                                    photoItems.add(photoItem);
                                    if (imgItem.getP().equals(clickedItem.getP())) {
                                        position = index;
                                    }
                                }
                            }
                        }
                        ActivityNavigator.showImages(mContext, photoItems, position);
                    }
                });
            } else {
                imgTxtList.setVisibility(View.GONE);
            }
        }

        // 添加到容器
        contentContainer.addView(subjectView);
    }

    /**
     * 带推荐/加精图标的贴子标题
     */
    private void bindTitle(ForumDetailEntity detail) {
        // Both icons are 15dp high and 36/31 as wide: 45 px high and (int) (45 * 36 / 31) = 52 px
        // wide at 3x density.
        Drawable recommendDrawable = mContext.getDrawable(R.mipmap.forum_2_post_recommed_icon);
        int recommendHeight = NavigationBarUtils.dpToPx(mContext, 15.0F);
        recommendDrawable.setBounds(0, 0, (int) (recommendHeight * 36.0F / 31.0F), recommendHeight);
        Drawable digestDrawable = mContext.getDrawable(R.mipmap.forum_2_post_digest_icon);
        int digestHeight = NavigationBarUtils.dpToPx(mContext, 15.0F);
        digestDrawable.setBounds(0, 0, (int) (digestHeight * 36.0F / 31.0F), digestHeight);
        CenteredImageSpan recommendSpan = new CenteredImageSpan(recommendDrawable);
        CenteredImageSpan digestSpan = new CenteredImageSpan(digestDrawable);
        StringBuffer buffer = new StringBuffer();
        // Placeholders go first, each followed by a space, and the title follows. The spans set
        // below draw the icons over the placeholder text.
        if (detail.getRecommend() == 1) {
            buffer.append("[#recomm]");
            buffer.append(" ");
        }
        if (detail.getIsTop() == 1) {
            buffer.append("[#compe]");
            buffer.append(" ");
        }
        // Both branches append the title whenever it is not empty, so the result does not depend
        // on the image-text list.
        if (detail.getImgtxtList() != null && !detail.getImgtxtList().isEmpty() && detail.getImgtxtList().size() > 0) {
            if (!TextTimeUtils.isEmptyOrNull(detail.getTitle())) {
                buffer.append(detail.getTitle());
            }
        } else if (!TextTimeUtils.isEmptyOrNull(detail.getTitle())) {
            buffer.append(detail.getTitle());
        }
        // 用图标替换占位符
        SpannableString titleSpan = new SpannableString(buffer);
        // The lengths 9 and 8 match the two placeholders. For example, recommend 1, isTop 1 and
        // title "Hi" give "[#recomm] [#compe] Hi", with the recommend icon over 0 to 9 and the top
        // icon over 10 to 18.
        int recommendStart = buffer.indexOf("[#recomm]");
        int recommendEnd = recommendStart + 9;
        if (recommendStart >= 0) {
            titleSpan.setSpan(recommendSpan, recommendStart, recommendEnd, 1);
        }
        int digestStart = buffer.indexOf("[#compe]");
        int digestEnd = digestStart + 8;
        if (digestStart >= 0) {
            titleSpan.setSpan(digestSpan, digestStart, digestEnd, 1);
        }
        // With neither flag set and no title, the text is empty and the title view is hidden.
        if (titleSpan.length() > 0) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        titleTv.setText(titleSpan);
        // Mask 15 combines web, email, phone and map links, the same value as Linkify.ALL.
        Linkify.addLinks(titleTv, 15);
    }

    /**
     * Re-points titleTv and contentTv at the views inside the content layout just inflated, so
     * later calls to bindTitle, such as after a recommend or top change, update that layout.
     */
    public final void bindTitleAndContent(ForumDetailEntity detail, View subjectView) {
        titleTv = (TextView) subjectView.findViewById(R.id.forum_detail_title);
        bindTitle(detail);
        contentTv = (TextView) subjectView.findViewById(R.id.forum_detail_content);
        if (TextTimeUtils.isEmptyOrNull(detail.getContent())) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setText(ColorHelper.formatText(detail.getContent()));
            contentTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定运动帖内容
     * @param detail 论坛详情数据
     */
    public final void bindSportPost(ForumDetailEntity detail) {
        // Builds the sport-post layout. It binds title and body, shows the images as a grid or as
        // one sized picture, and fills the activity type, time, address, participant limit, cost
        // list, joined users and the sign-up button.
        View sportView = LayoutInflater.from(this).inflate(R.layout.forum2_detail_sport_item, null);

        contentGrid = (IGridView) sportView.findViewById(R.id.forum_detail_contentimgs);
        LoadingImgView singleImage = (LoadingImgView) sportView.findViewById(R.id.forum_detail_singleimg);
        TextView activityTypeTv = (TextView) sportView.findViewById(R.id.forum_detail_activity_tagicon);
        TextView activityTimeTv = (TextView) sportView.findViewById(R.id.forum_detail_activity_time);
        LinearLayout addressLayout = (LinearLayout) sportView.findViewById(R.id.forum_detail_activity_address_ly);
        TextView addressTv = (TextView) sportView.findViewById(R.id.forum_detail_activity_address);
        TextView participantCountTv = (TextView) sportView.findViewById(R.id.forum_detail_activity_actualcount);
        IListView itemListView = (IListView) sportView.findViewById(R.id.forum_detail_activity_cost_listview);
        joinCountTv = (TextView) sportView.findViewById(R.id.forum_detail_activity_joincount);
        joinMoreTv = (TextView) sportView.findViewById(R.id.forum_detail_activity_joincount_more);
        joinListView = (HorizontalListView) sportView.findViewById(R.id.forum_detail_activity_join_list);
        signUpBtn = (TextView) sportView.findViewById(R.id.forum_detail_activity_btn);

        // 地址点击打开地图
        addressLayout.setOnClickListener(new View.OnClickListener() {
            // Opens the map only when both coordinates are present; otherwise it shows a toast.
            // The same listener is set again further down, and the later call replaces this one.
            @Override
            public void onClick(View v) {
                if (forumDetail != null && !TextTimeUtils.isEmptyOrNull(forumDetail.getLatitude())
                        && !TextTimeUtils.isEmptyOrNull(forumDetail.getLongitude())) {
                    MapNavigator.openMap(Forum2DetailActivity.this, forumDetail.getLatitude(), forumDetail.getLongitude());
                } else {
                    AppToast.showShort(mContext, ToastMessages.locationUnavailable());
                }
            }
        });

        // 绑定标题和内容
        bindTitleAndContent(detail, sportView);

        // 处理图片显示
        if (detail.getImages() != null && detail.getImages().size() > 1) {
            // Two or more images use the grid with thumbnails, and the full URLs are handed over
            // separately for the viewer. Exactly one image uses the single-image view. With no
            // images, both views stay as inflated.
            List images = new ArrayList<>();
            List thumbImages = new ArrayList<>();
            for (int i = 0; i < detail.getImages().size(); i++) {
                images.add(detail.getImages().get(i).getPic());
                thumbImages.add(detail.getImages().get(i).getThbpic());
            }

            ForumPhotoGridAdapter adapter = new ForumPhotoGridAdapter(this, thumbImages, true, imageSize);
            adapter.setImageUrls(images);
            contentGrid.setAdapter(adapter);
            singleImage.setVisibility(View.GONE);
            contentGrid.setVisibility(View.VISIBLE);
        } else if (detail.getImages() != null && detail.getImages().size() == 1) {
            final ForumDetailImagsEntity fimg = detail.getImages().get(0);
            // Available width is the screen minus 20dp: 1020 px on a 1080px, 3x screen.
            int width = NavigationBarUtils.getScreenWidth(this) - NavigationBarUtils.dpToPx(this, 20.0F);
            String imageUrl = fimg.getPic();
            int picWidth = fimg.getPw();
            int picHeight = fimg.getPh();
            // Without a usable width, or with a negative height, the thumbnail is treated as a
            // square one third of the area wide, such as 340 by 340. The next step then enlarges
            // that to 680 by 680.
            if (picWidth <= 0 || picHeight < 0) {
                imageUrl = fimg.getThbpic();
                picWidth = width / 3;
                picHeight = picWidth;
            }
            // 小图最少占三分之二宽度，大图按屏宽缩放
            if (picWidth <= width) {
                // A picture no wider than the area is shown at least two thirds of the area wide:
                // 400x300 becomes 680x510, while 800x600 stays 800x600. A wider picture is scaled
                // down to the full width, so 2000x1000 becomes 1020x510.
                width = width * 2 / 3;
                if (picWidth >= width) {
                    width = picWidth;
                } else {
                    picHeight = (int) ((float) width * picHeight / picWidth);
                }
            } else {
                picHeight = (int) ((float) width * picHeight / picWidth);
            }
            if (width > 0 && picHeight > 0) {
                singleImage.getLayoutParams().width = width;
                singleImage.getLayoutParams().height = picHeight;
            }
            // The gif flag is taken from the full picture URL, even when the thumbnail URL is the
            // one loaded.
            singleImage.setIsgif(GifUtils.isGif(fimg.getPic()));
            singleImage.setImageResource(R.mipmap.cs_pub_default_pic);
            ImageLoader.getInstance().loadImageAdaptive(singleImage, imageUrl);
            singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(fimg.getPic());
                    photoItem.setThb_url(fimg.getThbpic());
                    photoItems.add(photoItem);
                    ActivityNavigator.showImages(mContext, photoItems, 0);
                }
            });
            singleImage.setVisibility(View.VISIBLE);
            contentGrid.setVisibility(View.GONE);
        }

        // 绑定活动相关信息
        activityTypeTv.setText(detail.getAct_type());
        activityTimeTv.setText(detail.getAct_time());
        addressTv.setText(detail.getAddress());

        // 地址点击
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetail != null && !TextTimeUtils.isEmptyOrNull(forumDetail.getLatitude())
                        && !TextTimeUtils.isEmptyOrNull(forumDetail.getLongitude())) {
                    MapNavigator.openMap(Forum2DetailActivity.this, forumDetail.getLatitude(), forumDetail.getLongitude());
                } else {
                    AppToast.showShort(mContext, ToastMessages.locationUnavailable());
                }
            }
        });

        // 绑定活动人数限制
        if (detail.getMax_count() <= 0) {
            // A maximum of 0 or less means there is no limit.
            participantCountTv.setText("不限");
        } else {
            String countText = detail.getMax_count() + "人";
            SpannableString span = new SpannableString(countText);
            // Only the number is coloured. Example: 50 gives "50人" with the span over the first
            // two characters.
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_1)), 0, String.valueOf(detail.getMax_count()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            participantCountTv.setText(span);
        }

        List<ForumCostItem> costs = detail.getCosts();
        itemListView.setAdapter(new CostItemAdapter(this, costs, null));

        if (detail.getJoin_list() != null && !detail.getJoin_list().isEmpty()) {
            // The more link is shown only when someone has joined, and it opens the full list of
            // joined users for this post.
            joinMoreTv.setVisibility(View.VISIBLE);
        } else {
            joinMoreTv.setVisibility(View.GONE);
        }
        joinMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumJoinUserRecordActivity.launcher(Forum2DetailActivity.this, forumId);
            }
        });
        joinCountTv.setText(String.valueOf(detail.getActual_count()));
        List<ForumJoinUserEntity> joinUsers = detail.getJoin_list();
        // A missing list is replaced with an empty one and stored back into the detail.
        // onActivityResult and the item click read forumDetail.getJoin_list() directly.
        if (joinUsers == null) {
            joinUsers = new ArrayList<ForumJoinUserEntity>();
            detail.setJoin_list(joinUsers);
        }
        if (joinUsers.isEmpty()) joinListView.setVisibility(View.GONE);

        // Fixes the strip height at 80dp, matching the 80 by 80 dp avatar size given to the
        // adapter.
        joinListView.getLayoutParams().height = NavigationBarUtils.dpToPx(this, 80.0F);

        joinAdapter = new JoinUserAdapter(this, joinUsers, new IntPair(NavigationBarUtils.dpToPx(this, 80.0F), NavigationBarUtils.dpToPx(this, 80.0F)));
        joinListView.setAdapter(joinAdapter);
        joinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes forumDetail's join list, which is the same list the adapter was
                // built on.
                ForumJoinUserEntity entity = forumDetail.getJoin_list().get(position);
                ForumMyHomePageActivity.launchActivity(mContext, entity.getUserid());
            }
        });

        bindSignUpButton(detail);
        contentContainer.addView(sportView);
    }

    /**
     * 绑定报名按钮状态
     * @param detail 论坛详情数据
     */
    public final void bindSignUpButton(ForumDetailEntity detail) {
        // Clears the listener first, because this method runs again after a successful sign-up;
        // only the open state sets a new one. The states are checked in order: signed up, deadline
        // passed, full, then open. Full means the actual count equals a positive maximum, such as
        // 20 of 20.
        signUpBtn.setOnClickListener(null);
        if (detail.getAct_flag() == 1) {
            styleDisabledButton(signUpBtn);
            signUpBtn.setText("已报名 (" + DateUtils.toShortDateTime(detail.getEnd_time()) + "截止)");
        } else if (DateUtils.isDateTimePassed(detail.getEnd_time())) {
            signUpBtn.setText("报名已结束");
            styleDisabledButton(signUpBtn);
        } else {
            if (detail.getActual_count() == detail.getMax_count() && detail.getMax_count() > 0) {
                styleDisabledButton(signUpBtn);
                signUpBtn.setText("人数已满 (" + DateUtils.toShortDateTime(detail.getEnd_time()) + "截止)");
            } else {
                styleActiveButton(signUpBtn);
                signUpBtn.setText("立即报名 (" + DateUtils.toShortDateTime(detail.getEnd_time()) + "截止)");
                signUpBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login happens first if needed. The callback stores the user and starts
                        // the sign-up screen for REQUEST_SIGN_UP, and onActivityResult applies its
                        // result.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                                ForumHDSignUpActivity.launchForResult(Forum2DetailActivity.this,
                                        String.valueOf(forumDetail.getId()),
                                        forumDetail.getJoin_limit(),
                                        REQUEST_SIGN_UP);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 样式化激活按钮
     * @param btn 按钮视图
     */
    public final void styleActiveButton(TextView btn) {
        // Draws a rounded background with 30dp corners and a 1dp stroke in the theme color at full
        // opacity. styleDisabledButton builds the same drawable and differs only in alpha.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int colorPrimary = SkinTheme.getInstance().getThemeColor();
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 1.0F);
        float corner = radius;
        btn.setBackground(DrawableFactory.createRoundDrawable(colorPrimary,
                strokeWidth,
                colorPrimary,
                0,
                0,
                corner, corner, corner, corner));

        btn.setAlpha(1.0f);
    }

    /**
     * 样式化禁用按钮
     * @param btn 按钮视图
     */
    public final void styleDisabledButton(TextView btn) {
        // Shows a button as unavailable through alpha 0.3 alone; it does not remove a click
        // listener, so callers do that themselves where needed.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        int colorPrimary = SkinTheme.getInstance().getThemeColor();
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 1.0F);
        float corner = radius;
        btn.setBackground(DrawableFactory.createRoundDrawable(colorPrimary,
                strokeWidth,
                colorPrimary,
                0,
                0,
                corner, corner, corner, corner));
        btn.setAlpha(0.3f);
    }

    /**
     * 绑定投票帖内容
     * @param detail 论坛详情数据
     */
    private void bindVote(ForumDetailEntity detail) {
        // Builds the vote layout. The tip text shows the vote count in red. Image options appear
        // in a grid when img_count is positive and text options in a list otherwise. The button
        // state depends on the deadline and act_flag.
        View voteView = LayoutInflater.from(this).inflate(R.layout.forum2_detail_vote_item, null);
        voteActTipTv = (TextView) voteView.findViewById(R.id.forum_detail_vote_acttip);
        IGridView choiceGrid = (IGridView) voteView.findViewById(R.id.forum_detail_vote_choices_imgs);
        IListView choiceList = (IListView) voteView.findViewById(R.id.forum_detail_vote_choices_txts);
        voteBtnTv = (TextView) voteView.findViewById(R.id.forum_detail_vote_choices_btn_tv);
        bindTitleAndContent(detail, voteView);
        // The color span covers only the vote count. With 3 options and 12 votes, the prefix
        // "共3个投票选项,共计" has 10 characters, so positions 10 to 12 are colored.
        String tipPrefix = "共" + detail.getChoice_count() + "个投票选项,共计";
        String voteCount = "" + detail.getVote_count();
        SpannableString tip = new SpannableString(tipPrefix + voteCount + "票");
        tip.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)), tipPrefix.length(),
                (tipPrefix + voteCount).length(), 17);
        voteActTipTv.setText(tip);
        // 有图片选项时用网格展示，否则用列表
        if (detail.getImg_count() > 0) {
            choiceGrid.setVisibility(View.VISIBLE);
            choiceList.setVisibility(View.GONE);
            voteImgAdapter = new ForumVoteImgChoiceAdapter(this, detail.getVote_choices(), imageSize);
            voteImgAdapter.setVoteType(detail.getVote_type());
            voteImgAdapter.setActFlag(detail.getAct_flag());
            choiceGrid.setAdapter(voteImgAdapter);
        } else {
            choiceList.setVisibility(View.VISIBLE);
            choiceGrid.setVisibility(View.GONE);
            voteTxtAdapter = new ForumVoteTxtChoiceAdapter(this, detail.getVote_choices(), null);
            voteTxtAdapter.setVoteType(detail.getVote_type());
            voteTxtAdapter.setActFlag(detail.getAct_flag());
            choiceList.setAdapter(voteTxtAdapter);
        }
        // A passed deadline takes priority over act_flag. act_flag 0 lets the user vote, and any
        // other value shows the already-voted text.
        if (DateUtils.isDateTimePassed(detail.getEnd_time())) {
            voteBtnTv.setText("投票已结束");
            styleDisabledButton(voteBtnTv);
        } else if (detail.getAct_flag() == 0) {
            voteBtnTv.setText("立即投票 (" + DateUtils.toShortDateTime(detail.getEnd_time()) + "截止)");
            styleActiveButton(voteBtnTv);
            voteBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the checked options from forumDetail's choices, which the option
                    // adapters were built on. When no option is checked, a toast is shown and
                    // nothing is sent.
                    List<ForumVoteChoicesEntity> voteChoices = forumDetail.getVote_choices();
                    selectedChoices = new ArrayList<>();
                    if (voteChoices != null) {
                        for (ForumVoteChoicesEntity choice : voteChoices) {
                            if (choice.ischeck()) {
                                selectedChoices.add(choice.getId());
                            }
                        }
                    }
                    if (selectedChoices.isEmpty()) {
                        AppToast.showShort(mContext, ToastMessages.voteChoiceRequired());
                        return;
                    }
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                            showProgressDialog();
                            ForumRequestHelper.bbsFourmVoteChoice(Forum2DetailActivity.this, forumId, loginUser.id, selectedChoices);
                        }
                    });
                }
            });
        } else {
            voteBtnTv.setText("今日已投 (" + DateUtils.toShortDateTime(detail.getEnd_time()) + "截止)");
            styleDisabledButton(voteBtnTv);
        }
        contentContainer.addView(voteView);
    }

    /**
     * Moderator rights apply only on the board given by forumType and only with moderator_type 1;
     * with no logged-in user the result is false.
     */
    private boolean isModerator() {
        return loginUser != null && loginUser.bbs_type_id == forumType && loginUser.moderator_type == 1;
    }

    /**
     * Reloads the user from preferences on every call. When none is stored, it opens LoginActivity
     * and returns false, so the caller sends nothing.
     */
    private boolean checkLogin() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Sends the delete with 1 as the last argument for the whole post; comments use the same
     * helper with 2 in showDeleteCommentDialog. The shared delete case finishes the screen because
     * the menu set deleteAfterDone beforehand.
     */
    private void deleteOwnPost(String mainId) {
        if (forumDetail == null) return;
        if (checkLogin()) {
            showProgressDialog();
            ForumRequestHelper.deleteMyForum(this, loginUser.id, mainId, 1);
        }
    }

    /**
     * Sends the text with null as the last argument. Replies with pictures go through
     * ForumReplyMainPostActivity instead.
     */
    private void publishReply(String content) {
        showProgressDialog("发表中...");
        ForumRequestHelper.bbsFourmReply(this, loginUser.id, forumId, content, null);
    }

    /**
     * For reply status "1", builds a local CommentEntity from the logged-in user and the current
     * input text and passes it to CommentEvents.updateReplyCount. The input is read before the
     * last line clears it, and the bottom bars then return to their idle state.
     */
    private void handleReplyResult(String status, String replyId, int floor) {
        if ("0".equals(status)) {
            AppToast.showShort(mContext, Messages.commentAuditHint());
        } else if ("1".equals(status)) {
            CommentEntity comment = new CommentEntity();
            comment.setForumId(forumId);
            comment.setId(replyId);
            comment.setFloor(floor);
            comment.setUserid(loginUser.id);
            comment.setNickname(loginUser.nickname);
            comment.setHeadimage(loginUser.headimage);
            comment.setTime(DateUtils2.formatDateTime(System.currentTimeMillis()));
            comment.setContent(binding.forumDetailRebackEt.getText().toString().trim());
            comment.setLevel(loginUser.level);
            comment.setLc(loginUser.lc);
            comment.setLevel_pic(loginUser.level_pic);
            comment.setMedal_pic(loginUser.medal_pic);
            comment.setMtitle(loginUser.mtitle);
            // The new comment's moderator mark follows isModerator, that is, the current user's
            // rights on this board.
            if (isModerator()) {
                comment.ismoderator = 1;
            } else {
                comment.ismoderator = 0;
            }
            CommentEvents.updateReplyCount(comment, true, false);
        }
        softHideDimmiss();
        binding.forumDetailBottomOne.setVisibility(View.VISIBLE);
        binding.forumDetailBottomTwo.setVisibility(View.GONE);
        binding.forumDetailRebackEt.setText(null);
    }

    /**
     * 绑定置顶评论
     */
    private void bindTopComments() {
        // With no top comments, the adapter is detached and the section hidden. Otherwise a new
        // adapter is built over forumDetail.getTopcmt() itself, so the handlers that edit that
        // list only need to notify it.
        if (forumDetail.getTopcmt() == null || forumDetail.getTopcmt().isEmpty()) {
            goodCommentLayout.setVisibility(View.GONE);
            goodCommentList.setAdapter(null);
        } else {
            goodCommentLayout.setVisibility(View.VISIBLE);
            topCommentAdapter = new ForumCommentAdapter(mContext, forumDetail.getTopcmt());
            topCommentAdapter.setTopic(forumDetail);

            // 仅版主可见删除
            topCommentAdapter.setShowDelete(isModerator());

            topCommentAdapter.setContentClickListener(new ForumCommentAdapter.ContentClickListener() {
                @Override
                public void onContentClick(CommentEntity comment) {
                    comment.setForumId(forumId);
                    ForumCommentDetailActivity.launch(Forum2DetailActivity.this, comment, forumDetail);
                }
            });

            topCommentAdapter.setGoodClickListener(new ForumCommentAdapter.GoodClickListener() {
                @Override
                public void onGoodClick(final CommentEntity commentEntity) {
                    if (commentEntity != null) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                                // clickedComment is stored so the like response knows which
                                // comment to update. The action is 1 (like) when the comment is
                                // not liked yet and 0 otherwise.
                                clickedComment = commentEntity;
                                showProgressDialog();
                                requestLikeReply(forumDetail.getId(), commentEntity.getId(), loginUser.id,
                                        commentEntity.getGood_flag() == 0 ? 1 : 0);
                            }
                        });
                    }
                }
            });

            // The top-comment list cannot take focus and is laid out by CalculationLinearManager,
            // since it sits inside the page header.
            goodCommentList.setFocusable(false);
            goodCommentList.setFocusableInTouchMode(false);
            goodCommentList.setLayoutManager(new CalculationLinearManager(this, LinearLayoutManager.VERTICAL, false));
            goodCommentList.setAdapter(topCommentAdapter);
        }
    }

    /**
     * 请求评论点赞
     * @param forumId 论坛ID
     * @param replyId 回复ID
     * @param userId 用户ID
     * @param action 点赞状态
     */
    private void requestLikeReply(int forumId, String replyId, String userId, int action) {
        // Thin wrapper; the 16736 case of dispatchNetResponse handles the answer using
        // clickedComment.
        ForumRequestHelper.bbsReplyForumGood(this, forumId, replyId, userId, action);
    }

    /**
     * 请求刷新点赞/收藏状态标志
     */
    private void refreshBbsFlag() {
        // Sends the current top comments and commentList with the request. The 16676 case then
        // marks the returned ids as liked and resets the post's like and collect flags.
        if (loginUser != null && forumDetail != null) {
            // Runs only for a logged-in user once forumDetail is loaded.
            ForumRequestHelper.getBbsFlag(this, loginUser.id, forumId, forumDetail.getBbs_type(), forumDetail.getTopcmt(), commentList);
        }
    }

    /**
     * 刷新赞列表信息
     */
    public final void refreshZanInfo() {
        // Reads forumDetail directly, so it runs only after the detail has loaded. A positive
        // count shows the formatted count followed by "赞" and hands the like list to zanAdapter; 0
        // shows the empty label.
        if (forumDetail.getGood_count() > 0) {
            zanNoNumTv.setVisibility(View.GONE);
            zanInfoLayout.setVisibility(View.VISIBLE);
            zanTv.setText(ForumUtils.formatCappedAt999(forumDetail.getGood_count()) + "赞");
            zanAdapter.setFans(forumDetail.getGoodlist());
        } else {
            zanNoNumTv.setVisibility(View.VISIBLE);
            zanInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定禁言按钮状态
     */
    private void bindForbidButton() {
        // forbid_flag_owner 0 offers muting the author; any other value offers lifting the mute.
        if (forumDetail.getForbid_flag_owner() == 0) {
            binding.forumDetailForbid.setText("禁言");
        } else {
            binding.forumDetailForbid.setText("取消禁言");
        }
    }

    /**
     * 绑定版主操作按钮
     */
    private void bindOwnerActions() {
        // Reloads the user from preferences first, so a login made after the page opened is taken
        // into account. For a moderator, it sets the button texts from the current isTop,
        // recommend and mute flags; the response cases call it again after changing those flags.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (isModerator()) {
            binding.forumDetailJiajing.setTextColor(SkinTheme.getInstance().getThemeColor());
            binding.forumDetailRecommend.setTextColor(SkinTheme.getInstance().getThemeColor());
            binding.forumDetailForbid.setTextColor(SkinTheme.getInstance().getThemeColor());
            binding.forumDetailDelete.setTextColor(SkinTheme.getInstance().getThemeColor());
            binding.forumDetailTop.setVisibility(View.VISIBLE);
            if (forumDetail.getIsTop() == 0) {
                binding.forumDetailJiajing.setText("加精");
            } else {
                binding.forumDetailJiajing.setText("取消加精");
            }
            if (forumDetail.getRecommend() == 0) {
                binding.forumDetailRecommend.setText("推荐");
            } else {
                binding.forumDetailRecommend.setText("取消推荐");
            }
            bindForbidButton();
            binding.forumDetailDelete.setText("删除");
            updateForbidCount(forumDetail.getForbid_count());
        } else {
            binding.forumDetailTop.setVisibility(View.GONE);
            binding.forumDetailBannedLy.setVisibility(View.GONE);
        }
    }

    /**
     * 根据评论数切换空视图和刷新模式
     */
    private void updateListState() {
        // A non-empty list hides the empty view and allows both pull-to-refresh and load-more; an
        // empty list allows only pull-to-refresh. The adapter is notified in both cases.
        if (commentList != null && !commentList.isEmpty()) {
            noCommentLayout.setVisibility(View.GONE);
            binding.forumDetailCommentAutorefreshlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        } else {
            noCommentLayout.setVisibility(View.VISIBLE);
            binding.forumDetailCommentAutorefreshlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        }
        if (scrollToTopOnBind) {
            binding.forumDetailCommentAutorefreshlayout.scrollToPositionAt(1);
        }
        binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
    }

    /**
     * 删除评论确认
     * @param replyId 评论ID
     * @param asModerator 是否以版主身份删除
     */
    private void showDeleteCommentDialog(final String replyId, final boolean asModerator) {
        // On confirm, deleteAfterDone is cleared so the shared delete response removes just the
        // comment. A moderator deletes through forumAdminDelete, the author through deleteMyForum,
        // both with 2 as the last argument.
        CommonDialogs.DeleteDialog.show(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog(getString(R.string.progress_public_delete));
                deleteAfterDone = false;
                if (checkLogin()) {
                    if (asModerator) {
                        ForumRequestHelper.forumAdminDelete(Forum2DetailActivity.this, replyId, loginUser.id, 2);
                    } else {
                        ForumRequestHelper.deleteMyForum(Forum2DetailActivity.this, loginUser.id, replyId, 2);
                    }
                }
            }
        });
    }

    /**
     * The dialog text and the flag sent follow forbid_flag_owner: 0 asks to mute and sends 1, and
     * any other value asks to lift the mute and sends 0. The callback reads forumDetail again when
     * the user confirms.
     */
    private void showForbidDialog() {
        ForumDetailEntity detail = forumDetail;
        if (detail == null) {
            return;
        }
        DialogHelper.showSimpleMessageDialog(this, 0, true, true, "提示",
                detail.getForbid_flag_owner() == 0 ? "是否对该用户禁言" : "是否取消该用户禁言", "确定", "取消", -1, -1,
                new VoidCallback() {
            @Override
            public void onCallBack() {
                if (forumDetail.getForbid_flag_owner() == 0) {
                    forbidUser(forumDetail.getType_id(), "" + forumDetail.getUserid(), 1);
                } else {
                    forbidUser(forumDetail.getType_id(), "" + forumDetail.getUserid(), 0);
                }
            }
        }, null);
    }

    /**
     * Moderator delete of the whole post; when the user confirms, it calls adminDeleteThread with
     * the post id.
     */
    private void showAdminDeleteDialog() {
        if (forumDetail == null) {
            return;
        }
        DialogHelper.showSimpleMessageDialog(this, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1, new VoidCallback() {
            @Override
            public void onCallBack() {
                adminDeleteThread(forumDetail.getId());
            }
        }, null);
    }

    /**
     * Reached from the menu's delete item, which is shown only to the post's author and which sets
     * deleteAfterDone before calling this.
     */
    private void showSelfDeleteDialog() {
        if (forumDetail == null) {
            return;
        }
        DialogHelper.showSimpleMessageDialog(this, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1, new VoidCallback() {
            @Override
            public void onCallBack() {
                deleteOwnPost(String.valueOf(forumDetail.getId()));
            }
        }, null);
    }

    /**
     * Top uses configType 2. When the user confirms, isTop 0 sends 1 to set the flag and any other
     * value sends 0 to clear it.
     */
    private void showEssenceDialog() {
        ForumDetailEntity detail = forumDetail;
        if (detail == null) {
            return;
        }
        DialogHelper.showSimpleMessageDialog(this, 0, true, true, "提示",
                detail.getIsTop() == 0 ? "是否对该帖子进行加精?" : "是否取消该帖子的加精?", "确定", "取消", -1, -1,
                new VoidCallback() {
            @Override
            public void onCallBack() {
                if (forumDetail.getIsTop() == 0) {
                    configThread(forumDetail.getId(), 2, 1);
                } else {
                    configThread(forumDetail.getId(), 2, 0);
                }
            }
        }, null);
    }

    /**
     * Recommend uses configType 1. When the user confirms, recommend 0 sends 1 to set the flag and
     * any other value sends 0 to clear it.
     */
    private void showRecommendDialog() {
        ForumDetailEntity detail = forumDetail;
        if (detail == null) {
            return;
        }
        DialogHelper.showSimpleMessageDialog(this, 0, true, true, "提示",
                detail.getRecommend() == 0 ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?", "确定", "取消", -1, -1,
                new VoidCallback() {
            @Override
            public void onCallBack() {
                if (forumDetail.getRecommend() == 0) {
                    configThread(forumDetail.getId(), 1, 1);
                } else {
                    configThread(forumDetail.getId(), 1, 0);
                }
            }
        }, null);
    }

    /**
     * 拍照回复
     */
    private void camera() {
        // After the camera permission is granted, creates a file named with the current
        // millisecond time and a .png suffix in the picture folder, and asks the camera app to
        // write there. From Android 7 (API 24), file URIs cannot be handed to other apps, so a
        // FileProvider content URI is used; older versions get the plain file URI. If the folder
        // is null, a toast is shown and nothing is launched.
        PermissionUtils.requestCamera(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File dir = StorageDirs.getPictureDir(mContext, false);
                if (dir != null) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String fileName = System.currentTimeMillis() + ".png";
                    File photoFile = new File(dir, fileName);
                    // Stored before the camera starts, because onActivityResult takes the path
                    // from this field rather than from the result intent.
                    filePath = photoFile.getPath();
                    intent.putExtra("output",
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photoFile)
                            : Uri.fromFile(photoFile));
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    AppToast.showShort(mContext, Messages.storageUnavailable());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 从相册选图回复
     */
    private void selectPhoto() {
        // After the storage permission is granted, the picked photos and the current trimmed draft
        // go to ForumReplyMainPostActivity with REQUEST_REPLY. The failure callback is empty.
        PermissionUtils.requestStorage(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, 9, new PhotoSelectDialog.OnPhotosSelectedListener() {
                    @Override
                    public void onGetSuccess(List list) {
                        String content = binding.forumDetailRebackEt.getText().toString().trim();
                        ForumReplyMainPostActivity.launchWithPhotos(Forum2DetailActivity.this, forumId, REQUEST_REPLY, content,
                                (ArrayList) list);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 收藏或取消收藏论坛帖子
     */
    private void collect() {
        // collect_flag "1" means the post is collected, so the collection is removed; any other
        // value adds it. The response cases then set collect_flag to "1" or "0" locally.
        if (forumDetail != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    if (forumDetail.getCollect_flag().equals("1")) {
                        MineRemoteRequestHelper.deteteCollectData(Forum2DetailActivity.this, 5,
                                "" + forumDetail.getId(), loginUser.id);
                    } else {
                        CommonRequestHelper.collection(Forum2DetailActivity.this, forumDetail.getId(), 5, loginUser.id);
                    }
                }
            });
        }
    }

    /**
     * 请求论坛详情
     */
    private void requestForumDetail() {
        // The second argument is 1 for a moderator and 0 otherwise, based on the loginUser known
        // at call time.
        boolean isAdministrator = isModerator();
        ForumRequestHelper.getForumDetail(this, forumId, isAdministrator ? 1 : 0, sortOrder);
    }

    /**
     * 获取回复列表
     * @param floor 起始楼层
     * @param type 类型
     * @param sortType 排序方式
     */
    private void requestReplyList(int floor, int type, int sortType) {
        // floor 0 asks for the first page; load-more passes the floor of the last comment.
        ForumRequestHelper.bbsReplyList(this, forumId, floor, type, sortType);
    }

    /**
     * 请求外卖下单参数
     */
    private void requestOrderParam() {
        // Needs a logged-in user, which onLoginEvent checks before calling. The 4150 case uses the
        // answer to adjust the product prices.
        TakeAwayRequestHelper.outOrderParam(this, loginUser.id, 0, 0, 1, forumDetail.getShop_id(), 0, 0, 0, 0, 0);
    }

    /**
     * Shows the upload indicator and starts its frame animation while the database holds uploading
     * forum-post tasks for the user; otherwise it stops the animation and hides the indicator. A
     * blank user id changes nothing. The casts need the indicator image's drawable to be an
     * AnimationDrawable.
     */
    private void initUploadTaskView(String userId) {
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> tasks = TaskInfoDB.getInstance(mContext)
                    .queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.code);
            if (tasks != null && !tasks.isEmpty()) {
                getUploadLy().setVisibility(View.VISIBLE);
                ((AnimationDrawable) getUploadImageView().getDrawable()).start();
            } else {
                ((AnimationDrawable) getUploadImageView().getDrawable()).stop();
                getUploadLy().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the header once and hands it to the refresh layout, so the post, likes, ads and top
     * comments scroll together with the comments. It only finds views and sets listeners; all data
     * binding waits for the detail response.
     */
    public final void initHeader() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 加载论坛详情头部视图
        View detailHeader = inflater.inflate(R.layout.forum2_item_detail_header, null);

        // 设置到下拉刷新布局中
        binding.forumDetailCommentAutorefreshlayout.setHeaderView(detailHeader);

        // 初始化视图组件
        contentContainer = (FrameLayout) detailHeader.findViewById(R.id.forum_detail_content_container);
        sortIconIv = (RoundedImageView) detailHeader.findViewById(R.id.forum_detail_sort_icon);
        userInfoView = (UserPerInfoView) detailHeader.findViewById(R.id.user_ly);

        // 初始化赞列表
        RecyclerView zanRecyclerView = (RecyclerView) detailHeader.findViewById(R.id.forum_praise_rv);
        moderatorIcon = (ImageView) detailHeader.findViewById(R.id.forum_detail_bz);
        moderatorIcon.setVisibility(View.GONE);
        zanNoNumTv = (TextView) detailHeader.findViewById(R.id.forum_zan_nonum_tv);
        zanTv = (TextView) detailHeader.findViewById(R.id.forum_zan_tv);
        zanInfoLayout = (LinearLayout) detailHeader.findViewById(R.id.forum_zan_info_layout);

        zanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full like list only when the post's like list has entries.
                if (forumDetail.getGoodlist() != null && !forumDetail.getGoodlist().isEmpty()) {
                    ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(forumDetail.getId()));
                }
            }
        });

        sortIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetail != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, String.valueOf(forumDetail.getUserid()));
                }
            }
        });
        userInfoView.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetail != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, String.valueOf(forumDetail.getUserid()));
                }
            }
        });

        publishTimeTv = (TextView) detailHeader.findViewById(R.id.forum_detail_publish_time);
        browseCountTv = (TextView) detailHeader.findViewById(R.id.forum_detail_say_count);
        hasCommentLayout = (LinearLayout) detailHeader.findViewById(R.id.forum_detail_has_comment_ll);
        noCommentLayout = (LinearLayout) detailHeader.findViewById(R.id.forum_detail_no_comment_ll);
        recommendAdLayout = (LinearLayout) detailHeader.findViewById(R.id.recommed_ad_layout);
        recommendAdHeadView = detailHeader.findViewById(R.id.public_item_recommend_ad_head_view);
        recommendAdMidView = detailHeader.findViewById(R.id.public_item_recommend_ad_mid_view);

        // 店铺信息
        shopInfoLayout = (RelativeLayout) detailHeader.findViewById(R.id.shop_storeinfo_layout);
        // The shop row and the product card also get the activity as their listener here.
        // bindRecommendAd replaces both with its own listeners when it shows them.
        shopInfoLayout.setOnClickListener(this);
        merchantHeadIv = (CircleImageView) detailHeader.findViewById(R.id.iv_merchant_head);
        merchantAdTv = (TextView) detailHeader.findViewById(R.id.tv_merchant_ad);
        merchantNameTv = (TextView) detailHeader.findViewById(R.id.tv_merchant_name);
        fansCountTv = (TextView) detailHeader.findViewById(R.id.tv_fans_number);

        // 投票布局
        voteLayout = (RelativeLayout) detailHeader.findViewById(R.id.vote_activity_layout);
        voteHeadIv = (CircleImageView) detailHeader.findViewById(R.id.iv_vote_activity_head);
        voteAdTv = (TextView) detailHeader.findViewById(R.id.tv_vote_activity_ad);
        voteActivityNameTv = (TextView) detailHeader.findViewById(R.id.tv_vote_activity_name);

        // 商品卡片
        shopCardView = (CardView) detailHeader.findViewById(R.id.shop_cardview);
        shopCardView.setOnClickListener(this);
        adInfoTv = (TextView) detailHeader.findViewById(R.id.tv_ad_info);
        recommendImg = (ImageView) detailHeader.findViewById(R.id.recommend_img);
        shopTitleTv = (TextView) detailHeader.findViewById(R.id.fav_shop_title);
        couponPriceTv = (TextView) detailHeader.findViewById(R.id.fav_shop_coupon_price);
        priceTv = (TextView) detailHeader.findViewById(R.id.fav_shop_price);
        saleNumTv = (TextView) detailHeader.findViewById(R.id.fav_shop_sale_num);
        goodCommentLayout = detailHeader.findViewById(R.id.good_comment_ly);
        goodCommentList = (RecyclerView) detailHeader.findViewById(R.id.good_comment_recyclerview);

        // 初始化赞列表适配器
        zanAdapter = new RecentFansAdapter(mContext, null);
        // The like adapter starts without data; refreshZanInfo gives it the like list once the
        // detail loads.
        zanRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        zanRecyclerView.setAdapter(zanAdapter);
    }

    private void initListView() {
        // The comment adapter wraps commentList itself, so every handler that edits commentList
        // only has to notify the refresh layout.
        binding.forumDetailCommentAutorefreshlayout.setItemSpacing(1);
        commentAdapter = new ForumCommentAdapter(this, commentList);
        binding.forumDetailCommentAutorefreshlayout.setAdapter(commentAdapter);

        commentAdapter.setGoodClickListener(new ForumCommentAdapter.GoodClickListener() {
            @Override
            public void onGoodClick(final CommentEntity commentEntity) {
                if (commentEntity != null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                            clickedComment = commentEntity;
                            showProgressDialog();
                            requestLikeReply(forumDetail.getId(), commentEntity.getId(), loginUser.id,
                                    commentEntity.getGood_flag() == 0 ? 1 : 0);
                        }
                    });
                }
            }
        });

        commentAdapter.setContentClickListener(new ForumCommentAdapter.ContentClickListener() {
            @Override
            public void onContentClick(CommentEntity comment) {
                comment.setForumId(forumId);
                ForumCommentDetailActivity.launch(Forum2DetailActivity.this, comment, forumDetail);
            }
        });

        commentAdapter.setDeleteListener(new ForumCommentAdapter.DeleteListener() {
            @Override
            public void onDelete(CommentEntity comment) {
                // Stored even when null, so removeDeletedComment knows which entry the delete
                // response refers to. Moderators delete with admin rights and authors with the
                // user request.
                pendingDeleteComment = comment;
                if (comment != null) {
                    showDeleteCommentDialog(comment.getId(), isModerator());
                }
            }
        });

        binding.forumDetailCommentAutorefreshlayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // 以最后一条有效楼层作为分页起点
                int floor;
                if (!commentList.isEmpty() && commentList.size() > 0) {
                    // Pages continue from the floor of the last comment; if that floor is not
                    // positive, the comment before it is used. For example, floors 30, 29, 0
                    // request from 29. A single comment with floor 0, or an empty list, gives 0,
                    // which shows no-more-data instead of sending a request.
                    CommentEntity last = commentList.get(commentList.size() - 1);
                    if (last.getFloor() > 0) {
                        floor = last.getFloor();
                    } else if (commentList.size() > 1) {
                        floor = commentList.get(commentList.size() - 2).getFloor();
                    } else {
                        floor = 0;
                    }
                } else {
                    floor = 0;
                }
                if (floor > 0) {
                    refreshing = false;
                    requestReplyList(floor, replyType, sortOrder);
                } else {
                    binding.forumDetailCommentAutorefreshlayout.showNoMoreData();
                }
            }

            @Override
            public void onRefresh() {
                // Reloading from floor 0 with refreshing set makes the response replace the whole
                // list.
                refreshing = true;
                requestReplyList(0, replyType, sortOrder);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String status, int msgType, String rawData, Object obj) {
        // Every response, whatever its type, first ends the refresh layout's loading, marks the
        // page loaded, closes the progress dialog and moves focus to the like button. The switch
        // then handles the type. Status "500" is the branch that applies a result, and "-1" shows
        // the network error toast.
        super.dispatchNetResponse(status, msgType, rawData, obj);

        // 统一处理公共逻辑
        binding.forumDetailCommentAutorefreshlayout.finishLoading();
        loadSuccess();
        cancelProgressDialog();
        requestRootFocus();

        switch (msgType) {
            // ========== 论坛详情加载 ==========
            case 16387:
                // "500" with data stores the detail and binds the page, while "500" without data
                // shows the empty state. "-1" shows the failure state. Any other status shows the
                // empty state with the returned text when there is some.
                if ("500".equals(status)) {
                    if (obj != null) {
                        forumDetail = (ForumDetailEntity) obj;
                        bindDetailPage(forumDetail);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    if (obj != null && !TextTimeUtils.isEmptyOrNull(obj.toString())) {
                        loadNoData(obj.toString());
                    }
                }
                break;

            // ========== 点赞/收藏状态 ==========
            case 16676:
                // Clears loginChanged first so that onResume does not ask again. Each returned id
                // marks the matching top comments and list comments as liked; ids are compared as
                // strings, so id 42 matches the comment id "42". The post's collect flag and like
                // flag are then taken from focus and zan.
                loginChanged = false;
                if ("500".equals(status)) {
                    ForumBBsFlagBean flagBean = (ForumBBsFlagBean) obj;
                    if (flagBean != null) {
                        List ids = flagBean.getIds();
                        if (ids != null && ids.size() > 0) {
                            if (forumDetail.getTopcmt() != null && forumDetail.getTopcmt().size() > 0) {
                                for (int i = 0; i < forumDetail.getTopcmt().size(); i++) {
                                    for (int j = 0; j < ids.size(); j++) {
                                        if (forumDetail.getTopcmt().get(i).getId()
                                                .equals("" + ((ForumIds) ids.get(j)).id)) {
                                            forumDetail.getTopcmt().get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                topCommentAdapter.notifyDataSetChanged();
                            }
                            if (commentList.size() > 0) {
                                for (int i = 0; i < commentList.size(); i++) {
                                    for (int j = 0; j < ids.size(); j++) {
                                        if (commentList.get(i).getId().equals("" + ((ForumIds) ids.get(j)).id)) {
                                            commentList.get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
                            }
                        }
                        userInfoView.setNickNameTv(PhoneUtils.maskPhone(forumDetail.getNickname()));
                        forumDetail.setCollect_flag("" + flagBean.getFocus());
                        forumDetail.setGood_flag(flagBean.getZan());
                        if (forumDetail.getGood_flag() == 0) {
                            binding.forumDetailZanBtn.setImageResource(R.mipmap.forum_zan_unsel);
                        } else {
                            binding.forumDetailZanBtn.setImageResource(R.mipmap.forum_zan_sel);
                        }
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.flagQueryFailed(), obj);
                }
                break;

            // ========== 发表回复 ==========
            case 16662:
                // replying is cleared on every outcome, so the send button works again. On "500",
                // the msg field of rawData is itself a JSON string and is parsed a second time for
                // replyid, floor and status. Status "0" only shows the review hint; any other
                // status goes to handleReplyResult.
                cancelProgressDialog();
                replying = false;
                if ("500".equals(status)) {
                    JSONObject objRes;
                    try {
                        objRes = new JSONObject(new JSONObject(rawData).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        objRes = null;
                    }
                    String replyId = objRes.optString("replyid");
                    int floor = objRes.optInt("floor");
                    String replyStatus = objRes.optString("status");
                    if ("0".equals(replyStatus)) {
                        AppToast.showShort(mContext, Messages.commentAuditHint());
                    } else {
                        handleReplyResult(replyStatus, replyId, floor);
                    }

                    // The input and the stored draft are cleared after a "500" answer, whatever
                    // the reply status.
                    binding.forumDetailRebackEt.setText(null);
                    AppPrefs.getInstance().setForumComment(forumId, "");
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showResponseError(mActivity, Messages.feedbackSubmitFailed(), rawData);
                }
                break;

            // ========== 评论列表 ==========
            case 16672:
                // A refresh clears commentList first and resets refreshing; new replies are
                // appended in both cases. The page-size test looks at this page only: 10 new
                // replies enable load-more, while 4 show no-more-data.
                if ("500".equals(status)) {
                    if (obj != null) {
                        List replies = (List) obj;
                        if (refreshing) {
                            commentList.clear();
                            refreshing = false;
                        }
                        commentList.addAll(replies);
                        updateListState();
                        if (replies.size() >= PAGE_SIZE) {
                            binding.forumDetailCommentAutorefreshlayout.enableLoadMore();
                        } else {
                            binding.forumDetailCommentAutorefreshlayout.showNoMoreData();
                        }
                        if (scrollAfterLoad) {
                            scrollAfterLoad = false;
                            binding.forumDetailCommentAutorefreshlayout.scrollToPositionAt(1);
                        }
                    } else {
                        binding.forumDetailCommentAutorefreshlayout.showNoMoreData();
                    }
                } else if ("-1".equals(status)) {
                    binding.forumDetailCommentAutorefreshlayout.showLoadFailed();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    binding.forumDetailCommentAutorefreshlayout.showLoadFailed();
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 收藏 ==========
            case 1795:
                // Success sets collect_flag to "1" locally, so the next menu shows the post as
                // collected and the next tap removes it.
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    forumDetail.setCollect_flag("1");
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 取消收藏 ==========
            case 1794:
                // Success sets collect_flag to "0" locally, so the next tap collects the post
                // again.
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    forumDetail.setCollect_flag("0");
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 禁言 ==========
            case 16388:
                // msg holds a JSON string with the new mute count. On success the owner flag is
                // flipped locally (1 becomes 0, anything else becomes 1), the owner buttons are
                // rebound and the change is broadcast. A JSON error leaves everything unchanged.
                if (status.equals("500")) {
                    try {
                        String forbidMsg = new JSONObject(rawData).getString("msg");
                        int forbidCount = new JSONObject(forbidMsg).getInt("count");
                        forumDetail.setForbid_count(forbidCount);
                        if (forumDetail.getForbid_flag_owner() == 1) {
                            forumDetail.setForbid_flag_owner(0);
                        } else {
                            forumDetail.setForbid_flag_owner(1);
                        }
                        bindOwnerActions();
                        broadcastForbidState(forbidCount, forumDetail.getForbid_flag_owner(),
                                String.valueOf(forumDetail.getUserid()), forumDetail.getType_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 推荐/加精 ==========
            case 16389:
                // configType from the last configThread call picks the flag to flip: 1 flips
                // recommend and 2 flips isTop, each followed by its own broadcast. The title is
                // rebuilt so its icons match, and the owner buttons update their text.
                if (status.equals("500")) {
                    if (configType == 1) {
                        if (forumDetail.getRecommend() == 1) {
                            forumDetail.setRecommend(0);
                        } else {
                            forumDetail.setRecommend(1);
                        }
                        broadcastRecommend(String.valueOf(forumDetail.getId()), forumDetail.getRecommend());
                    } else if (configType == 2) {
                        if (forumDetail.getIsTop() == 1) {
                            forumDetail.setIsTop(0);
                        } else {
                            forumDetail.setIsTop(1);
                        }
                        broadcastTop(String.valueOf(forumDetail.getId()), forumDetail.getIsTop());
                    }
                    bindTitle(forumDetail);
                    bindOwnerActions();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 删除帖子或评论 ==========
            case 16391:
            // Both delete types share this branch, and deleteAfterDone tells them apart. A post
            // delete posts the forum event and finishes the screen; the break inside the if skips
            // the comment path. A comment delete removes pendingDeleteComment from both lists and
            // refreshes the empty state.
            case 262160:
                if ("500".equals(status)) {
                    if (deleteAfterDone) {
                        AppToast.showShort(mContext, ToastMessages.forumDeleted());
                        CommentEvents.postForumEvent(forumId);
                        finish();
                        break;
                    }
                    removeDeletedComment();
                    updateListState();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 管理员删除帖子 ==========
            case 16390:
                // A successful moderator delete of the post shows a toast and closes the screen.
                if (status.equals("500")) {
                    AppToast.showShort(mContext, Messages.deleteSucceeded());
                    finish();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.deleteFailed(), obj);
                }
                break;

            // ========== 帖子点赞 ==========
            case 16659:
                // The direction of the change is read from good_flag before it is changed. 0 means
                // the request liked the post: the count rises by one and the user is put first in
                // the like list. Otherwise the count drops and the first entry with the user's id
                // is removed. Status "504" only sets the liked state, without changing the count.
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (forumDetail.getGood_flag() == 0) {
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        binding.forumDetailZanBtn.setImageResource(R.mipmap.forum_zan_sel);
                        forumDetail.setGood_count(forumDetail.getGood_count() + 1);
                        forumDetail.setGood_flag(1);
                        if (forumDetail.getGoodlist() == null) {
                            forumDetail.setGoodlist(new ArrayList<ForumRecentFansBean>());
                        }
                        ForumRecentFansBean fansBean = new ForumRecentFansBean();
                        fansBean.id = loginUser.id;
                        fansBean.nickName = loginUser.nickname;
                        fansBean.pic = loginUser.headimage;
                        forumDetail.getGoodlist().add(0, fansBean);
                    } else {
                        AppToast.showShort(mContext, ToastMessages.cancelLikeSuccess());
                        binding.forumDetailZanBtn.setImageResource(R.mipmap.forum_zan_unsel);
                        forumDetail.setGood_count(forumDetail.getGood_count() - 1);
                        forumDetail.setGood_flag(0);
                        if (forumDetail.getGoodlist() != null) {
                            for (ForumRecentFansBean fan : forumDetail.getGoodlist()) {
                                if (fan.id.equals(loginUser.id)) {
                                    // The loop breaks right after the removal, which avoids the
                                    // ConcurrentModificationException the enhanced for loop would
                                    // throw on its next step.
                                    forumDetail.getGoodlist().remove(fan);
                                    break;
                                }
                            }
                        }
                    }
                    // This activity is itself registered for DataItem, so onZanEvent also receives
                    // this post.
                    EventBus.getDefault().post(new DataItem(forumDetail));
                    refreshZanInfo();
                } else if ("504".equalsIgnoreCase(status)) {
                    if (forumDetail.getGood_flag() == 0) {
                        binding.forumDetailZanBtn.setImageResource(R.mipmap.forum_zan_sel);
                        forumDetail.setGood_flag(1);
                        refreshZanInfo();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 评论点赞 ==========
            case 16736:
                // "500" flips the clicked comment's like flag and count and shows a toast; "504"
                // flips only the flag.
                cancelProgressDialog();
                if ("500".equals(status)) {
                    applyCommentGood(true);
                } else if ("504".equalsIgnoreCase(status)) {
                    applyCommentGood(false);
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 投票 ==========
            case 16658:
                // On success the post is marked as voted, the button is disabled and its listener
                // removed, and the total rises by one. Each chosen option also gains one vote:
                // with two options chosen, a total of 12 becomes 13 and each of the two options
                // gains 1.
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, ToastMessages.voteSuccess());
                    forumDetail.setAct_flag(1);
                    voteBtnTv.setText("今日已投 (" + DateUtils.toShortDateTime(forumDetail.getEnd_time()) + "截止)");
                    styleDisabledButton(voteBtnTv);
                    voteBtnTv.setOnClickListener(null);
                    forumDetail.setVote_count(forumDetail.getVote_count() + 1);
                    voteActTipTv.setText("共" + forumDetail.getChoice_count() + "个投票选项,共计" + forumDetail.getVote_count() + "票");
                    if (selectedChoices != null) {
                        for (int i = 0; i < selectedChoices.size(); i++) {
                            String choiceId = (String) selectedChoices.get(i);
                            // The ids in selectedChoices are compared as strings with each
                            // option's id.
                            for (int j = 0; j < forumDetail.getVote_choices().size(); j++) {
                                ForumVoteChoicesEntity choice = forumDetail.getVote_choices().get(j);
                                if (choiceId.equals(choice.getId())) {
                                    choice.setCount(choice.getCount() + 1);
                                }
                            }
                        }
                        forumDetail.setAct_flag(1);
                        if (voteImgAdapter != null) {
                            voteImgAdapter.setActFlag(1);
                            voteImgAdapter.notifyDataSetChanged();
                        }
                        if (voteTxtAdapter != null) {
                            voteTxtAdapter.setActFlag(1);
                            voteTxtAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;

            // ========== 外卖下单参数（新客价） ==========
            case 4150:
                // The discounted price stays only when newguest is 1 with group 1, or newguest is
                // 0 with group 2. In any other combination, the coupon price text shows the normal
                // price and the struck-through price is hidden. For example, newguest 1 with group
                // 2 shows only the normal price.
                if (status.equals("500")) {
                    TakeAwayBalanceAddressBean addressBean = (TakeAwayBalanceAddressBean) obj;
                    if (addressBean != null) {
                        int newguest = addressBean.getNewguest();
                        if (forumDetail.getGroup() != 1) {
                            forumDetail.getGroup();
                        }
                        if ((newguest != 1 || forumDetail.getGroup() != 1) && (newguest != 0 || forumDetail.getGroup() != 2)) {
                            couponPriceTv.setText(PriceFormatter.formatPrice("" + forumDetail.getPrice()));
                            priceTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 提交回复
     */
    private void submitReply() {
        // A user with forbid 1 is stopped before anything else. Blank text shows a toast and
        // leaves replying false, so the user can try again.
        if (loginUser != null && loginUser.forbid == 1) {
            AppToast.showShort(mContext, Messages.forbiddenHint());
            return;
        }
        if (!replying) {
            String replyContent = binding.forumDetailRebackEt.getText().toString();
            if (TextTimeUtils.isBlankString(replyContent)) {
                AppToast.showShort(mContext, ToastMessages.replyContentRequired());
                return;
            }
            replying = true;
            publishReply(replyContent);
        } else {
            AppToast.showShort(mContext, Messages.publishingHint());
        }
    }

    /**
     * 设置根视图并注册 EventBus
     */
    @Override
    public void setRootView() {
        // Inflates the binding and registers this activity on EventBus; onDestroy unregisters it.
        binding = ForumDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * 加载失败点击回调
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A successful sign-up adds the user to the join list, raises actual_count by
        // RESULT_SCOUNT (0 when missing) and marks the post as joined. The button is then rebound
        // and shows the joined text; for example, 18 joined plus RESULT_SCOUNT 2 gives 20.
        if (requestCode == REQUEST_SIGN_UP && resultCode == RESULT_OK) {
            int signUpCount = data.getIntExtra("RESULT_SCOUNT", 0);

            ForumJoinUserEntity joinUser = new ForumJoinUserEntity();
            joinUser.setHeadimage(loginUser.headimage);
            joinUser.setLevel_pic(loginUser.level_pic);
            joinUser.setNickname(loginUser.nickname);
            joinUser.setUserid(loginUser.id);
            forumDetail.getJoin_list().add(joinUser);
            joinListView.setVisibility(View.VISIBLE);
            if (joinAdapter != null) {
                joinAdapter.notifyDataSetChanged();
            }
            forumDetail.setActual_count(forumDetail.getActual_count() + signUpCount);
            joinCountTv.setText(String.valueOf(forumDetail.getActual_count()));
            joinMoreTv.setVisibility(View.VISIBLE);
            forumDetail.setAct_flag(1);
            bindSignUpButton(forumDetail);
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 拍照回复
            if (filePath == null) return;
            // The camera picture is passed, by the path saved before launch, to the reply screen
            // together with the trimmed draft.
            String content = binding.forumDetailRebackEt.getText().toString().trim();
            ForumReplyMainPostActivity.launchWithPhotoPath(this, forumId, REQUEST_REPLY, content, filePath);
        }
    }

    @Override
    public void onClick(View view) {
        // Single click handler for the header and bottom views, dispatching on the view id.
        int viewId = view.getId();
        if (viewId == R.id.forum_detail_banned_ly) {
            if (forumDetail != null) {
                Intent intent = new Intent(this, ForumBannedListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("banned_type", forumDetail.getType_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (viewId == R.id.upload_ly) {
            Intent intent = new Intent(this, TaskListActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.forum_detail_delete) {
            showAdminDeleteDialog();
        } else if (viewId == R.id.forum_detail_jiajing) {
            showEssenceDialog();
        } else if (viewId == R.id.forum_detail_recommend) {
            showRecommendDialog();
        } else if (viewId == R.id.forum_detail_forbid) {
            showForbidDialog();
        } else if (viewId == R.id.forum_detail_reback) {
            // A muted post (forbid_flag 1) shows a hint and opens no input. Otherwise the saved
            // draft is restored, the cursor is set at its end, the keyboard is shown and the input
            // bar replaces the idle bar.
            if (forumDetail != null && forumDetail.getForbid_flag() == 1) {
                AppToast.showShort(mContext, Messages.forbiddenHint());
            } else {
                if (loginUser != null) {
                    String temp = AppPrefs.getInstance().getForumComment(forumId);
                    binding.forumDetailRebackEt.setText(temp);
                    binding.forumDetailRebackEt.requestFocus();
                    binding.forumDetailRebackEt.setSelection(binding.forumDetailRebackEt.getText().length());
                    softShowDimmiss(binding.forumDetailRebackEt);
                    binding.forumDetailBottomOne.setVisibility(View.GONE);
                    binding.forumDetailBottomTwo.setVisibility(View.VISIBLE);
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                            // After a fresh login, the same steps run 500 ms later, posted on the
                            // input view.
                            binding.forumDetailRebackEt.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String temp = AppPrefs.getInstance().getForumComment(forumId);
                                    binding.forumDetailRebackEt.setText(temp);
                                    binding.forumDetailRebackEt.requestFocus();
                                    binding.forumDetailRebackEt.setSelection(binding.forumDetailRebackEt.getText().length());
                                    softShowDimmiss(binding.forumDetailRebackEt);
                                    binding.forumDetailBottomOne.setVisibility(View.GONE);
                                    binding.forumDetailBottomTwo.setVisibility(View.VISIBLE);
                                }
                            }, 500L);
                        }
                    });
                }
            }
        } else if (viewId == R.id.forum_detail_zan_btn) {
            if (forumDetail != null) {
                // Login happens first if needed. The request asks to like when good_flag is 0 and
                // to unlike otherwise; the 16659 case applies the answer.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        showProgressDialog();
                        if (forumDetail.getGood_flag() == 0) {
                            ForumRequestHelper.bbsForumGood(Forum2DetailActivity.this, forumDetail.getId(), loginUser.id, 1);
                        } else {
                            ForumRequestHelper.bbsForumGood(Forum2DetailActivity.this, forumDetail.getId(), loginUser.id, 0);
                        }
                    }
                });
            }
        } else if (viewId == R.id.forum_detail_reback_camera) {
            hideKeyboard(binding.forumDetailRebackEt);
            camera();
        } else if (viewId == R.id.forum_detail_reback_photos) {
            hideKeyboard(binding.forumDetailRebackEt);
            selectPhoto();
        } else if (viewId == R.id.forum_detail_reback_send_btn) {
            // Sending goes through the login check. submitReply then checks the mute state, blank
            // text and the in-flight flag.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    submitReply();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount deleteItem) {
        // The comment count is reduced before the comment is removed, because
        // updateCommentCountOnDelete looks the comment up in the lists to read its reply count.
        // Afterwards the comment is removed from both lists and the empty state is refreshed.
        if (deleteItem != null && forumDetail != null) {
            updateCommentCountOnDelete(deleteItem);
            applyDeleteEvent(forumDetail.getTopcmt(), deleteItem, topCommentAdapter);
            applyDeleteEvent(commentList, deleteItem, binding.forumDetailCommentAutorefreshlayout);
            if (commentList == null || commentList.isEmpty()) {
                noCommentLayout.setVisibility(View.VISIBLE);
                binding.forumDetailCommentAutorefreshlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            } else {
                noCommentLayout.setVisibility(View.GONE);
                binding.forumDetailCommentAutorefreshlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus and local broadcast registrations from setRootView and initData,
        // then clears the images held by the lists.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forumReceiver);

        // 清理资源
        releaseImages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String loginState) {
        // Reacts only to the login-state string event. A stored user sets loginChanged, so
        // onResume asks for the flags again; no stored user clears it.
        if (!TextTimeUtils.isEmptyOrNull(loginState) && loginState.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser != null) {
                loginChanged = true;
            } else {
                loginChanged = false;
            }
            // 登录状态变化时刷新商品价格
            if (loginUser != null && shopCardView != null && shopCardView.getVisibility() == View.VISIBLE && forumDetail.getGroup() > 0) {
                // Logged in only: prices are fetched again for a shown card with a positive group.
                requestOrderParam();
            }
        }
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // 更新消息按钮显示
        msgNumber = number;
        // The message badge on the title bar is shown only for a positive count.
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void onPause() {
        // Saves the trimmed draft and closes the keyboard when the screen pauses with the input
        // open.
        super.onPause();
        if (inputVisible) {
            String temp = binding.forumDetailRebackEt.getText().toString().trim();
            AppPrefs.getInstance().setForumComment(forumId, temp);
            hideKeyboard(binding.forumDetailRebackEt);
            binding.forumDetailRebackEt.clearFocus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem replyItem) {
        // Resets the input bar for every reply event. When isLiked() is false and a comment is
        // present, the comment goes to the end if sortOrder is 1 and to the top if it is 0, and
        // the count rises by one. When isLiked() is true, the event goes through applyReplyEvent
        // and adjustCommentCount instead.
        if (replyItem != null && forumDetail != null) {
            softHideDimmiss();
            binding.forumDetailBottomOne.setVisibility(View.VISIBLE);
            binding.forumDetailBottomTwo.setVisibility(View.GONE);
            binding.forumDetailRebackEt.setText(null);
            if (!replyItem.isLiked() && replyItem.getComment() != null) {
                int orderType;
                if (sortOrder == 1) {
                    commentList.add(replyItem.getComment());
                    binding.forumDetailCommentAutorefreshlayout.scrollToPositionAt(commentList.size());
                    orderType = 1;
                } else {
                    commentList.add(0, replyItem.getComment());
                    binding.forumDetailCommentAutorefreshlayout.scrollToPositionAt(1);
                    orderType = 0;
                }

                // comment_count is a string, so it is parsed, raised by one and stored back as
                // text: "7" becomes "8".
                forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count()) + 1));
                binding.forumDetailRebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
                binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();

                int loadStatus = binding.forumDetailCommentAutorefreshlayout.getLoadStatus();
                // Load-more starts only in the append order, when the load status is not 3 and
                // when the list size minus the just-added reply is a positive multiple of
                // PAGE_SIZE. For example, 11 entries give 10, which passes, while 15 entries give
                // 14, which does not.
                if (loadStatus != 3 && commentList.size() - 1 >= PAGE_SIZE && (commentList.size() - 1) % PAGE_SIZE == 0 && orderType != 0) {
                    binding.forumDetailCommentAutorefreshlayout.startLoadMore();
                }
            }
            if (replyItem.isLiked()) {
                applyReplyEvent(forumDetail.getTopcmt(), replyItem, topCommentAdapter);
                applyReplyEvent(commentList, replyItem, binding.forumDetailCommentAutorefreshlayout);
                adjustCommentCount(replyItem);
            }
            if (commentList == null || commentList.isEmpty()) {
                noCommentLayout.setVisibility(View.VISIBLE);
                binding.forumDetailCommentAutorefreshlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            } else {
                noCommentLayout.setVisibility(View.GONE);
                binding.forumDetailCommentAutorefreshlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the camera path only when the field is still empty.
        super.onRestoreInstanceState(savedInstanceState);

        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    public void onResume() {
        // Refreshes the upload indicator for the stored user, and asks for the like and collect
        // flags again after a login change.
        super.onResume();

        LoginBean currentUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (currentUser != null) {
            initUploadTaskView(currentUser.id);
        }

        if (loginChanged) {
            refreshBbsFlag();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the camera path, so a result that arrives after the activity is recreated can
        // still find the picture.
        super.onSaveInstanceState(outState);

        outState.putString("filePath", filePath);
    }

    /**
     * 浏览量更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry browseEvent) {
        // Matches the event token to the post id as a string. getExpireTime 0 keeps the current
        // click count; any other value replaces it and redraws the browse label.
        if (browseEvent == null) {
            return;
        }
        if (forumDetail != null && ("" + forumDetail.getId()).equals(browseEvent.getToken())) {
            forumDetail.setClick_count(browseEvent.getExpireTime() == 0L ? forumDetail.getClick_count() : "" + browseEvent.getExpireTime());
            browseCountTv.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetail.getClick_count())));
        }
    }

    /**
     * 评论点赞事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem dataItem) {
        // Applies the like change to the top comments and the main list, refreshing whichever view
        // holds the matching comment.
        if (dataItem != null && forumDetail != null) {
            applyZanEvent(forumDetail.getTopcmt(), dataItem, topCommentAdapter);
            applyZanEvent(commentList, dataItem, binding.forumDetailCommentAutorefreshlayout);
        }
    }

    /**
     * 同步二级回复的增删
     */
    private void applyReplyEvent(List<CommentEntity> commentList, CommentItem replyItem, Object adapter) {
        // Finds the comment whose id equals getAuthor, provided getContent equals forumId. When
        // getLikes is non-zero, the reply count drops by one and the first sub-reply whose id
        // equals getReplyCount is removed; otherwise the count rises by one. Only the first match
        // is changed, and the AutoRefreshLayout argument decides which view is notified.
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                CommentEntity temp = commentList.get(i);
                if (forumId.equals(replyItem.getContent()) && !TextTimeUtils.isEmptyOrNull(temp.getId())
                        && temp.getId().equals(replyItem.getAuthor())) {
                    if (replyItem.getLikes() != 0) {
                        temp.setReply_count(temp.getReply_count() - 1);
                        for (int j = 0; j < temp.getComments().size(); j++) {
                            if (("" + replyItem.getReplyCount()).equals(temp.getComments().get(j).id)) {
                                temp.getComments().remove(j);
                                break;
                            }
                        }
                    } else {
                        temp.setReply_count(temp.getReply_count() + 1);
                    }
                    if (adapter instanceof AutoRefreshLayout) {
                        binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
                        return;
                    }
                    topCommentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 请求根视图获得焦点
     */
    private void requestRootFocus() {
        // Moves focus to the like button, taking it away from the reply input.
        binding.forumDetailZanBtn.setFocusable(true);
        binding.forumDetailZanBtn.setFocusableInTouchMode(true);
        binding.forumDetailZanBtn.requestFocus();
    }

    /**
     * 调整评论数量
     * @param replyItem 回复事件
     */
    private void adjustCommentCount(CommentItem replyItem) {
        // getLikes 0 adds one to comment_count and any other value subtracts one, e.g. "7" becomes
        // "8" or "6", and the reply label is redrawn.
        if (replyItem.getLikes() == 0) {
            forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count()) + 1));
        } else {
            forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count()) - 1));
        }
        binding.forumDetailRebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
    }

    /**
     * Finds the comment whose id equals getLabel, provided getName equals forumId. Its count moves
     * by one only when the count differs from getId: getPosition 1 adds one, any other value
     * subtracts one. getPosition then becomes the like flag. For example, count 5 with getId 6 and
     * position 1 gives 6, while count 6 with getId 6 stays 6.
     */
    private void applyZanEvent(List<CommentEntity> commentList, DataItem replyRefItem, Object adapter) {
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                CommentEntity temp = commentList.get(i);
                if (forumId.equals(replyRefItem.getName()) && !TextTimeUtils.isEmptyOrNull(temp.getId())
                        && temp.getId().equals(replyRefItem.getLabel())) {
                    if (temp.getGood_count() != replyRefItem.getId()) {
                        if (replyRefItem.getPosition() == 1) {
                            temp.setGood_count(temp.getGood_count() + 1);
                        } else {
                            temp.setGood_count(temp.getGood_count() - 1);
                        }
                    }
                    temp.setGood_flag(replyRefItem.getPosition());
                    if (adapter instanceof AutoRefreshLayout) {
                        binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
                        return;
                    }
                    topCommentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 根据接口结果更新被点赞评论的状态
     * @param changeCount 是否同时调整点赞数
     */
    private void applyCommentGood(boolean changeCount) {
        // goodFlag is read once, before either list is updated. If clickedComment is the same
        // object as a list entry, updating the first list flips its flag, and a second read would
        // take the wrong direction for the other list. The toast follows the same saved flag.
        CommentEntity comment = clickedComment;
        if (comment == null) {
            return;
        }
        int goodFlag = comment.getGood_flag();
        boolean inTop = updateCommentGood(forumDetail.getTopcmt(), clickedComment, goodFlag, changeCount);
        boolean inList = updateCommentGood(commentList, clickedComment, goodFlag, changeCount);
        if (inTop && inList) {
            topCommentAdapter.notifyDataSetChanged();
            binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
        } else if (inTop && !inList) {
            topCommentAdapter.notifyDataSetChanged();
        } else if (!inTop && inList) {
            binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
        }
        if (changeCount) {
            if (goodFlag == 0) {
                AppToast.showShort(mActivity, ToastMessages.likeSuccess());
            } else {
                AppToast.showShort(mActivity, ToastMessages.cancelLikeSuccess());
            }
        }
    }

    /**
     * Updates only the first entry with the target's id and returns true right away; returns false
     * when nothing matches or when the target or the list is null or empty. changeCount false
     * flips only the flag.
     */
    private boolean updateCommentGood(List<CommentEntity> list, CommentEntity target, int goodFlag, boolean changeCount) {
        boolean found = false;
        if (target != null && list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CommentEntity comment = list.get(i);
                if (target.getId().equals(comment.getId())) {
                    if (goodFlag == 0) {
                        if (changeCount) {
                            comment.setGood_count(comment.getGood_count() + 1);
                        }
                        comment.setGood_flag(1);
                    } else {
                        if (changeCount) {
                            comment.setGood_count(comment.getGood_count() - 1);
                        }
                        comment.setGood_flag(0);
                    }
                    return true;
                }
            }
            return found;
        }
        return found;
    }

    /**
     * Removes the first entry with the event's comment id when the event's forum id is this post.
     * The AutoRefreshLayout argument decides which view is notified. equals is called on each
     * entry's id, so every entry needs a non-null id.
     */
    private void applyDeleteEvent(List<CommentEntity> list, TitledCount deleteItem, Object adapter) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (forumId.equals(deleteItem.getForumId()) && list.get(i).getId().equals(deleteItem.getCommentId())) {
                    list.remove(i);
                    if (adapter instanceof AutoRefreshLayout) {
                        binding.forumDetailCommentAutorefreshlayout.notifyAdapterDataChanged();
                        return;
                    }
                    topCommentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 删除评论后扣减评论数（包含其二级回复）
     */
    private void updateCommentCountOnDelete(TitledCount deleteItem) {
        // Looks for the deleted comment in the top comments first and then in the main list, and
        // subtracts the comment itself plus its replies. For example, comment_count "20" and a
        // reply_count of 4 give 20 - 4 - 1 = 15.
        CommentEntity deleted = null;
        if (forumDetail.getTopcmt() != null && forumDetail.getTopcmt().size() > 0) {
            List<CommentEntity> topcmt = forumDetail.getTopcmt();
            for (int i = 0; i < topcmt.size(); i++) {
                CommentEntity comment = topcmt.get(i);
                if (forumId.equals(deleteItem.getForumId()) && !TextTimeUtils.isEmptyOrNull(comment.getId())
                        && comment.getId().equals(deleteItem.getCommentId())) {
                    deleted = comment;
                    break;
                }
            }
        }
        if (deleted == null) {
            if (commentList != null && commentList.size() > 0) {
                for (int i = 0; i < commentList.size(); i++) {
                    CommentEntity comment = commentList.get(i);
                    if (forumId.equals(deleteItem.getForumId()) && !TextTimeUtils.isEmptyOrNull(comment.getId())
                            && comment.getId().equals(deleteItem.getCommentId())) {
                        deleted = comment;
                        break;
                    }
                }
            }
        }
        if (deleted != null) {
            forumDetail.setComment_count("" + (Integer.valueOf(forumDetail.getComment_count()) - deleted.getReply_count() - 1));
            binding.forumDetailRebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
        }
    }

    /**
     * 释放列表中的图片
     */
    public void releaseImages() {
        // Clears the bitmaps of the image views currently attached in the image-text list, the
        // comment list and the sport photo grid, then has ImageLoader clear its work for this
        // activity. Only the children the layout managers hold as attached are visited.
        RecyclerView imgTxtRecycler = imgTxtList;
        int index = 0;
        if (imgTxtRecycler != null) {
            RecyclerView.LayoutManager layoutManager = imgTxtRecycler.getLayoutManager();
            if (layoutManager != null) {
                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    View child = layoutManager.getChildAt(i);
                    RecyclerView.ViewHolder holder = imgTxtList.getChildViewHolder(child);
                    if (holder instanceof ForumDetailAdapter.ImgTxtViewHolder) {
                        ForumDetailAdapter.ImgTxtViewHolder imgTxtHolder = (ForumDetailAdapter.ImgTxtViewHolder) holder;
                        if (imgTxtHolder != null) {
                            AppCompatImageView imageView = imgTxtHolder.imageView;
                            if (imageView != null) {
                                imageView.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
        }
        ForumDetailBinding currentBinding = binding;
        if (currentBinding != null) {
            AutoRefreshLayout refreshLayout = currentBinding.forumDetailCommentAutorefreshlayout;
            if (refreshLayout != null) {
                RecyclerView.LayoutManager layoutManager = refreshLayout.getRecyclerView().getLayoutManager();
                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    View child = layoutManager.getChildAt(i);
                    RecyclerView.ViewHolder holder = binding.forumDetailCommentAutorefreshlayout.getRecyclerView().getChildViewHolder(child);
                    if (holder instanceof ForumCommentAdapter.CommentViewHolder) {
                        ForumCommentAdapter.CommentViewHolder commentHolder = (ForumCommentAdapter.CommentViewHolder) holder;
                        if (commentHolder != null) {
                            ImageView headImage = commentHolder.avatarImage;
                            if (headImage != null) {
                                headImage.setImageBitmap(null);
                            }
                            if (commentHolder.imagesGrid != null) {
                                for (int j = 0; j < commentHolder.imagesGrid.getChildCount(); j++) {
                                    ImageView gridImage = (ImageView) commentHolder.imagesGrid.getChildAt(j)
                                            .findViewById(R.id.forum_grid_item_img);
                                    if (gridImage != null) {
                                        gridImage.setImageBitmap(null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (contentGrid != null) {
            for (; index < contentGrid.getChildCount(); index++) {
                View child = contentGrid.getChildAt(index);
                if (child == null) {
                    return;
                }
                ImageView gridImage = (ImageView) child.findViewById(R.id.forum_grid_item_img);
                if (gridImage != null) {
                    gridImage.setImageBitmap(null);
                }
            }
        }
        ImageLoader.getInstance().clear(this);
    }
}

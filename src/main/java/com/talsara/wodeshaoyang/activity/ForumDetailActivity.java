/*
 * Shows one forum post as a scrolling page: a header with the author, the post body, likes,
 * rewards and a recommended shop, vote or product, then a paged comment list, with a reply bar at
 * the bottom. setRootView, initData and initWidget build the views and call requestForumDetail.
 * Every network reply comes back through dispatchNetResponse, which switches on the request id.
 * The handlers change the shared forumDetail entity and commentList, then refresh whichever
 * adapter shows them. Changes from other screens arrive through EventBus subscribers and a local
 * broadcast receiver; this screen's own changes go out through CommentEvents posts and local
 * broadcasts. A reward goes from commitRewardOrder to a payment SDK to checkRewardOrder before the
 * local reward record is updated.
 */
package com.talsara.wodeshaoyang.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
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
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsFlagBean;
import com.talsara.wodeshaoyang.data.forum.ForumCostItem;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImgTxtItem;
import com.talsara.wodeshaoyang.data.forum.ForumDetailimgSubItem;
import com.talsara.wodeshaoyang.data.forum.ForumIds;
import com.talsara.wodeshaoyang.data.forum.ForumJoinUserEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyOrderCommitEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRewardOrderBean;
import com.talsara.wodeshaoyang.data.forum.ForumRewardUserListBean;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.AppWeiXinEntity;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ForumScreenType;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ReportFromType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.HorizontalListView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.recyleview.CalculationLinearManager;

import app.adapter.PayWayAdapter;

import app.span.CenteredImageSpan;

import forum.adapter.CommentListAdapter;
import forum.adapter.CostItemAdapter;
import forum.adapter.ForumDetailAdapter;
import forum.adapter.ForumVoteImgChoiceAdapter;
import forum.adapter.ForumVoteTxtChoiceAdapter;
import forum.adapter.JoinUserAdapter;
import forum.adapter.RewardMoneyAdapter;

import app.dialog.DialogHelper;
import app.dialog.PhotoSelectDialog;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.util2.FileUtils2;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import app.decor.ColorDividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CommentEvents;
import app.util.CommonDialogs;
import app.util.ContentFormatter;
import app.util.DrawableFactory;
import app.util.GifUtils;
import app.util.KeyboardVisibilityWatcher;
import app.util.MenuItemFactory;
import app.util.NickNameUtils;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UserNameUtils;
import app.util.ViewStyles;

import wxpay.WeixinPayer;

import app.config.AppConfig;

import app.map.MapNavigator;

import app.image.IntPair;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.image2.ImageLoader;

import app.strings.Messages;
import app.strings.ToastMessages;

import app.adapter2.ForumCommentAdapter;
import app.adapter2.ForumPhotoGridAdapter;

import app.prefs.AppPrefs;

import app.popup.SharePopup;

import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.binding.ForumDetailBinding2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.event.CommentItem;
import app.event.DataItem;
import app.event.TitledCount;
import app.event.TokenExpiry;

/**
 * 帖子详情
 */
public class ForumDetailActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    public TextView voteActivityName;
    /**
     * Tells the comment-list handler (request 16672) whether to clear commentList before
     * appending. onRefresh and a sort switch set it to true; onLoadMore sets it to false so new
     * rows are appended.
     */
    public boolean refreshPending;
    public CardView shopCardView;
    public TextView adInfoText;
    public ImageView recommendImage;
    public PayWayAdapter payWayAdapter;
    public TextView favShopTitle;
    public ForumRewardOrderBean rewardOrder;
    public TextView favShopCouponPrice;
    public ForumRewardMoneyOrderCommitEntity rewardCommitEntity;
    public TextView favShopPrice;
    public ForumCommentAdapter topCommentAdapter;
    public TextView favShopSaleNum;
    public TextView voteButton;
    /**
     * Set to true by forumReceiver before it handles a pay broadcast, and set back to false in
     * weixinPay once a WeChat payment has been started, so the next broadcast is handled again.
     */
    public boolean payInProgress;//防止支付回调重复处理
    public IGridView contentImageGrid;
    /**
     * Absolute path of the file the camera app is asked to write. It is kept in the saved instance
     * state so that onActivityResult can still find it if the activity was recreated while the
     * camera was open.
     */
    public String cameraFilePath;
    public IGridView rewardUserGrid;
    /**
     * Cleared in dispatchNetResponse as soon as the reply response (request 16662) arrives,
     * whatever its outcome.
     */
    public boolean isCommentSending;//防止连续点击
    public TextView rewardButton;
    /**
     * Kept up to date by the KeyboardVisibilityWatcher set up in initReplyBar. While it is true,
     * pressing back in the title bar or calling onPause saves the reply draft before the keyboard
     * is hidden.
     */
    public boolean keyboardShown;
    public TextView rewardCountText;
    public TextView titleText;
    public TextView rewardDescText;
    public String videoCoverUrl;
    public ImageView zanIcon;
    public TextView zanCountText;
    public TextView zanUsersText;
    public View zanShowAllView;
    public View zanLayout;
    public View zanCountLayout;
    public View goodCommentLayout;
    public RecyclerView goodCommentList;
    public RecyclerView imageTextList;
    public String forumId;
    /**
     * Square cell size for thumbnails, computed once in initParams and shared by the comment
     * adapters, the photo grid and the image vote grid.
     */
    public IntPair imageSize;
    public ForumDetailBinding2 binding;
    public UserPerInfoView userInfoView;
    /**
     * Stays null until the detail response (request 16387) arrives. That is why most dialogs and
     * admin actions return early when it is null. Handlers change this object in place rather than
     * reloading the post.
     */
    public ForumDetailEntity forumDetail;
    public ImageView sortIcon;
    /**
     * Cached current user. ensureLogin, refreshAdminMenu and onLoginEvent reload it from
     * mUserPreference, and each login callback replaces it with the user it receives.
     */
    public LoginBean loginUser;
    public ImageView moderatorIcon;
    public TextView publishTimeText;
    public ForumCommentAdapter commentAdapter;
    public FrameLayout contentContainer;
    public JoinUserAdapter joinUserAdapter;
    public HorizontalListView joinUserList;
    public TextView browseCountText;
    public TextView joinCountText;
    public LinearLayout hasCommentLayout;
    public TextView joinMoreText;
    public LinearLayout noCommentLayout;
    public TextView signUpButton;
    public LinearLayout recommendAdLayout;
    /**
     * Remembers whether the last configThread call changed the recommend flag (1) or the top flag
     * (2), so the shared response 16389 knows which flag to flip.
     */
    public int adminActionType;
    public View adHeadView;
    /**
     * The comment picked in the delete dialog. onCommentDeleted removes it from both lists once
     * the delete succeeds.
     */
    public CommentEntity pendingComment;
    public View adMidView;
    /**
     * The comment whose like button was pressed. onCommentZanResult reads its current good_flag to
     * decide which way to toggle.
     */
    public CommentEntity likedComment;
    public RelativeLayout shopInfoLayout;
    public ForumVoteImgChoiceAdapter voteImageAdapter;
    public CircleImageView merchantHead;
    public ForumVoteTxtChoiceAdapter voteTextAdapter;
    public TextView merchantAdText;
    public TextView voteTipText;
    public TextView merchantName;
    /**
     * Ids of the choices that were checked when the vote button was pressed. The vote response
     * (16658) adds one to the count of each.
     */
    public List selectedChoiceIds;
    public TextView fansNumberText;
    public int forumTypeId;
    public RelativeLayout voteActivityLayout;
    public CircleImageView voteActivityHead;
    public TextView voteAdText;
    /**
     * Comments currently loaded, without the top comments. The comment adapter reads this same
     * list, so any change must be followed by notifyDataSetChanged on commentRefresh.
     */
    public List commentList = new ArrayList<>();
    public boolean scrollToTopOnLoad = false;
    public boolean loadingMore = false;
    public int messageNumber = 0;
    /**
     * Comment order, 0 or 1, switched by menu item 1008. onRepleyEvent inserts a new comment at
     * the front when it is 0 and at the end when it is 1.
     */
    public int sortType = 0;
    public int replyPage = 0;
    /**
     * Request ids 262160 and 16391 share one handler for deleting the post and deleting a comment.
     * This flag tells them apart: the menu's delete item sets it, showDeleteCommentDialog clears
     * it.
     */
    public boolean deletingForum = false;
    /**
     * Set when the sort is switched. The next comment-list response then scrolls to position 1 and
     * clears it.
     */
    public boolean sortChanged = false;
    /**
     * Set by onLoginEvent when a user is logged in. onResume then calls requestBbsFlag, and the
     * flag response (16676) clears it.
     */
    public boolean loginStateChanged = false;
    public final BroadcastReceiver forumReceiver = new BroadcastReceiver() {
        // Handles the three actions added in registerForumReceiver: a ban change, an upload-task
        // update and a pay result.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConfig.ForumKeys.forbidAction.equals(action)) {
                Bundle bd = intent.getExtras();
                int count = bd.getInt(AppConfig.ForumKeys.forbidCount);
                int forbidTypeId = bd.getInt(AppConfig.ForumKeys.forbidTypeId);
                String forbidUserId = bd.getString(AppConfig.ForumKeys.forbidUserId);
                int forbidFlag = bd.getInt(AppConfig.ForumKeys.forbidFlag);
                // Only applies when the ban came from the same board type. The ban count always
                // changes; the author's ban flag changes only when the banned user is this post's
                // author, compared as strings.
                if (forumTypeId == forbidTypeId) {
                    forumDetail.setForbid_count(count);
                    showForbidCount(count);
                    if (forbidUserId != null && String.valueOf(forumDetail.getUserid()).equals(forbidUserId)) {
                        forumDetail.setForbid_flag_owner(forbidFlag);
                        refreshForbidText();
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // A BBS_POST upload with status 2 makes the title-bar upload indicator be
                // recomputed for that item's user.
                if (item.getStatus() == 2 && item.getType() == TaskType.BBS_POST.getCode()) {
                    initUploadTaskView(item.getUserId());
                }
            } else if ("csl.find.shop.pay.succed.broadcast".equals(action)) {
                // Drops repeated pay broadcasts until weixinPay clears payInProgress.
                if (payInProgress) {
                    return;
                }
                payInProgress = true;
                switch (intent.getIntExtra("code", -1)) {
                    // Code 200 confirms the stored reward order with the server. Without a
                    // rewardOrder there is nothing to confirm and the broadcast is ignored.
                    case 200:
                        if (rewardOrder == null) {
                            return;
                        }
                        // Reads the user from the preference store instead of loginUser, so the id
                        // sent is whatever user is stored right now.
                        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                        //支付需要回调校验订单
                        checkRewardOrder("" + rewardOrder.order_id, user.id);
                        break;
                    // Codes 201 and 202 only close the progress dialog and show a failure or a
                    // cancel message; the reward record is not touched.
                    case 201:
                        weixinPayToOrder(201);
                        break;
                    case 202:
                        weixinPayToOrder(202);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Fills the header from forumDetail after the detail has loaded. initHeaderView must have run
     * first, because every view field used here is null until then. It ends by building the body
     * for the post type and refreshing the comment state.
     */
    private void bindForumDetail() {
        userInfoView.setNickNameTv(NickNameUtils.decode(forumDetail.getNickname()));
        userInfoView.setLevelMt(forumDetail.mtitle);
        userInfoView.setLevelValue("" + forumDetail.level);
        // lc holds a hex colour without the '#'. Color.parseColor throws IllegalArgumentException
        // on text it cannot read.
        userInfoView.setColor(Color.parseColor("#" + forumDetail.lc));
        userInfoView.setMedalPicture(forumDetail.getMedal_pic());
        userInfoView.setSex(forumDetail.getSex());
        if (forumDetail.getIsmoderator() == 1) {
            moderatorIcon.setVisibility(View.VISIBLE);
        } else {
            moderatorIcon.setVisibility(View.GONE);
        }
        publishTimeText.setText(DateUtils.formatPublishTime(forumDetail.getCreation_time()));
        ImageLoader.getInstance().display(sortIcon, forumDetail.getHeadimage());
        int commentCount = 0;
        try {
            // For example "12" makes the reply counter show 12. A value that does not parse as an
            // int leaves commentCount at 0, which hides the counter.
            commentCount = Integer.parseInt(forumDetail.getComment_count());
        } catch (Exception e1) {
            // 评论数无法解析时按 0 处理
        }
        if (commentCount <= 0) {
            binding.rebackCount.setVisibility(View.GONE);
        } else {
            binding.rebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(commentCount)));
            binding.rebackCount.setVisibility(View.VISIBLE);
        }
        // good_flag 0 means the current user has not liked the post. Both like icons, the one in
        // the bottom bar and the one in the header, are set so they always agree.
        if (forumDetail.getGood_flag() == 0) {
            binding.zanIcon.setImageResource(R.mipmap.forum_zan_unsel);
            zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
        } else {
            binding.zanIcon.setImageResource(R.mipmap.forum_zan_sel);
            zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
        }
        browseCountText.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetail.getClick_count())));
        refreshZanUsers();
        initTopComments();
        // bbs_type picks the body layout: vote post, activity post, or the ordinary text, image or
        // video post for every other value.
        if (forumDetail.getBbs_type() == ForumScreenType.VOTEPOST.getValue()) {
            showVotePost(forumDetail);
        } else if (forumDetail.getBbs_type() == ForumScreenType.SPORTPOST.getValue()) {
            showActivityPost(forumDetail);
        } else {
            showSubjectPost(forumDetail);
        }
        refreshCommentState();
    }

    /**
     * Clearing focus first keeps the input from pulling the keyboard back up. The window token
     * comes from the EditText itself.
     */
    private void hideKeyboard(EditText editText) {
        editText.clearFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    /**
     * Does nothing when the camera permission is refused. Request code 1010 is matched in
     * onActivityResult.
     */
    private void camera() {
        PermissionUtils.requestCamera(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {

            @Override
            public void onSuccess() {
                File parent = FileUtils2.getImageCacheDir(mContext, false);
                if (parent != null) {
                    Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Names the file after the current time in milliseconds, so each shot gets a
                    // new file in the image cache directory.
                    String name = System.currentTimeMillis() + ".png";
                    File outPutImgFile = new File(parent, name);
                    // The path is stored before the camera starts, because the camera app returns
                    // no path. onActivityResult reads this field instead.
                    cameraFilePath = outPutImgFile.getPath();
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", outPutImgFile)
                            : Uri.fromFile(outPutImgFile));
                    startActivityForResult(imageCaptureIntent, 1010);
                } else {
                    AppToast.show(mContext, Messages.storageUnavailable());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Switches the favourite state of the post after making sure the user is logged in. A
     * collect_flag of "1" sends a delete, anything else sends an add, both with type 5. The flag
     * itself only changes when response 1794 or 1795 arrives.
     */
    private void collect() {
        if (forumDetail != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean user) {
                    loginUser = user;
                    if (forumDetail.getCollect_flag().equals("1")) {
                        MineRemoteRequestHelper.deteteCollectData(ForumDetailActivity.this, 5, "" + forumDetail.getId(), loginUser.id);
                    } else {
                        CommonRequestHelper.collection(ForumDetailActivity.this, forumDetail.getId(), 5, loginUser.id);// 收藏
                    }
                }
            });
        }
    }

    /**
     * Reloads loginUser from the preference store as a side effect. When no user is stored it
     * opens the login screen and returns false, so the caller's action is dropped rather than
     * resumed after login.
     */
    private boolean ensureLogin() {
        if ((loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY")) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * The extra keys "forumId" and "forumtypeId" must match the ones initData reads.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void launchActivity(Context context, String forumId, int forumTypeId) {
        Intent it = new Intent(context, ForumDetailActivity.class);
        it.putExtra("forumId", forumId);
        it.putExtra("forumtypeId", forumTypeId);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * Returns null while the post has not loaded. The image is the first image's thumbnail, or
     * else the first image-text item with an image. The content falls back to the first non-empty
     * image-text text. The title falls back to the content, then to the app name. For example, a
     * post with no title and the content "hi" is shared with the title "hi".
     */
    private ShareObj getShareObj() {
        ShareObj share = null;
        String imgUrl = null;
        if (forumDetail != null) {
            share = new ShareObj();
            if (forumDetail.getImages() != null && !forumDetail.getImages().isEmpty()) {
                imgUrl = forumDetail.getImages().get(0).getThbpic();
            }
            if (StringUtils.isEmpty(imgUrl) && forumDetail.getImgtxtList() != null && forumDetail.getImgtxtList().size() > 0) {
                for (ForumDetailImgTxtItem item : forumDetail.getImgtxtList()) {
                    if (item.getImgItem() != null && !StringUtils.isEmpty(item.getImgItem().getP())) {
                        imgUrl = item.getImgItem().getP();
                        break;
                    }
                }
            }

            String content = forumDetail.getContent();
            if (StringUtils.isEmpty(content)) {
                List<ForumDetailImgTxtItem> imgTxtList = forumDetail.getImgtxtList();
                if (imgTxtList != null && !imgTxtList.isEmpty()) {
                    for (ForumDetailImgTxtItem item : imgTxtList) {
                        if (!StringUtils.isEmpty(item.getContent())) {
                            content = item.getContent();
                            break;
                        }
                    }
                }
            }
            share.setContent(content);

            String title = forumDetail.getTitle();
            if (StringUtils.isEmpty(title)) {
                if (StringUtils.isEmpty(content)) {
                    title = getString(R.string.app_name);
                } else {
                    title = content;
                }
            }
            share.setTitle(title);
            share.setImgUrl(imgUrl);
            share.setShareType(5);
            share.setShareId(String.valueOf(forumDetail.getId()));
            share.setShareUrl(forumDetail.getShareUrl());
        }
        return share;
    }

    /**
     * initHeaderView has to run before the adapter is built, because the header views are attached
     * to commentRefresh there.
     */
    private void initListView() {
        binding.commentRefresh.setItemSpacing(1);
        initHeaderView();
        commentAdapter = new ForumCommentAdapter(this, commentList, imageSize);
        // Tapping a sub-comment opens the delete dialog. The moderator check decides whether the
        // admin delete or the own-comment delete is sent.
        commentAdapter.setSubCommentClickListener(new CommentListAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(CommentEntity comment) {
                pendingComment = comment;
                if (comment != null) {
                    showDeleteCommentDialog(comment.getId(), isModerator());
                }
            }
        });
        commentAdapter.setLikeListener(new ForumCommentAdapter.CommentLikeListener() {
            @Override
            public void onLikeClick(CommentEntity comment) {
                if (comment != null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginEntity) {
                            loginUser = loginEntity;
                            likedComment = comment;
                            showProgressDialog();
                            // Sends 1 to like and 0 to unlike, based on the comment's current
                            // flag. The answer comes back as request 16736.
                            commentGood(forumDetail.getId(), comment.getId(), loginUser.id, comment.getGood_flag() == 0 ? 1 : 0);
                        }
                    });
                }
            }
        });
        binding.commentRefresh.setAdapter(commentAdapter);
        commentAdapter.setItemListener(new ForumCommentAdapter.CommentItemListener() {
            @Override
            public void onCommentClick(CommentEntity comment) {
                comment.setForumId(forumId);
                ForumCommentDetailActivity.launch(ForumDetailActivity.this, comment, forumDetail);
            }
        });
        binding.commentRefresh.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            // Uses the floor of the last loaded comment as the paging cursor. If that floor is 0,
            // it uses the one before it. For example, floors [12, 11, 0] give 11. A cursor of 0
            // means there is nothing to page from, so the list shows no-more-data.
            @Override
            public void onLoadMore() {
                int floor = 0;
                if (!commentList.isEmpty() && commentList.size() > 0) {
                    CommentEntity comment = (CommentEntity) commentList.get(commentList.size() - 1);
                    if (comment.getFloor() > 0) {
                        floor = comment.getFloor();
                    } else if (commentList.size() > 1) {
                        comment = (CommentEntity) commentList.get(commentList.size() - 2);
                        floor = comment.getFloor();
                    }
                }
                if (floor > 0) {
                    refreshPending = false;
                    requestReplyList(floor, replyPage, sortType); // 加载更多
                } else {
                    binding.commentRefresh.showNoMoreData();
                }
            }

            // Floor 0 asks for the first page. With refreshPending set, the response replaces
            // commentList instead of appending to it.
            @Override
            public void onRefresh() {
                refreshPending = true;
                requestReplyList(0, replyPage, sortType);
            }
        });
    }

    /**
     * The right icon opens the more menu under the title bar. The left click saves the draft while
     * the keyboard is up, then goes back.
     */
    private void initTitleBar() {
        setTitle(getResources().getString(R.string.forum_post_details_title));
        setRightIcon(SkinTheme.getInstance().getMoreIcon());
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(titleBarContainerView);
            }
        });
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                if (keyboardShown) {
                    String content = binding.rebackInput.getText().toString().trim();
                    AppPrefs.getInstance().setForumComment(forumId, content);
                    hideKeyboard(binding.rebackInput);
                    binding.rebackInput.clearFocus();
                }
                onBackPressed();
            }
        });
    }

    // 选择图片
    private void selectPhoto() {
        PermissionUtils.requestStorage(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {

            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, 9, new PhotoSelectDialog.SelectCallback() {

                    @Override
                    public void onGetSuccess(List photos) {
                        String content = binding.rebackInput.getText().toString().trim();
                        ForumReplyMainPostActivity.launchWithPhotos(ForumDetailActivity.this, forumId, 1002, content,
                                (ArrayList) photos);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Builds the menu items each time it is called, so the message badge count and the author-only
     * delete item (1010) reflect the current state. The delete item appears only when the
     * logged-in user's id equals the post's user id as a string.
     */
    private void showMoreItem(View parent) {
        List menuList = new ArrayList<>();
        menuList.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem messageOMenuItem = MenuItemFactory.createMenuItem(1003);
        messageOMenuItem.setMsgNumber(messageNumber);
        menuList.add(messageOMenuItem);
        menuList.add(MenuItemFactory.createMenuItem(1009));
        menuList.add(MenuItemFactory.createMenuItem(1007));
        menuList.add(MenuItemFactory.createMenuItem(1008));
        if (loginUser != null && forumDetail != null && loginUser.id.equals(String.valueOf(forumDetail.getUserid()))) {
            menuList.add(MenuItemFactory.createMenuItem(1010));
        }
        SharePopup menuPopup = new SharePopup(this, menuList, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                int itemType = item.getType();
                // Items 1002 and 1003 get false with no action here; every other type is
                // dispatched and gets true.
                if (itemType == 1002 || itemType == 1003) {
                    return false;
                }
                switch (itemType) {
                    case 1007: // 举报
                        report();
                        break;
                    case 1008: // 切换评论排序
                        if (forumDetail != null) {
                            // Switches between 0 and 1 and reloads from floor 0. refreshPending
                            // makes the response replace the list, and sortChanged makes it scroll
                            // to the first comment afterwards.
                            if (sortType == 0) {
                                sortType = 1;
                            } else {
                                sortType = 0;
                            }
                            refreshPending = true;
                            sortChanged = true;
                            showProgressDialog();
                            requestReplyList(0, replyPage, sortType);
                        }
                        break;
                    case 1009: // 收藏
                        collect();
                        break;
                    case 1010: // 删除
                        deletingForum = true;
                        showDeleteDialog();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        if (forumDetail != null) {
            // collect_flag is a numeric string, "0" or "1" as set by this class; Integer.valueOf
            // throws NumberFormatException on anything else.
            menuPopup.setFavoriteCollect(Integer.valueOf(forumDetail.getCollect_flag()));
        }
        menuPopup.setShareObj(getShareObj());
        menuPopup.show(parent);
    }

    /**
     * Only dismisses the progress dialog and tells the user that the payment failed (201) or was
     * cancelled (202). Other codes show nothing.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        switch (code) {
            case 201:
                DialogHelper.showMessage(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202:
                DialogHelper.showMessage(mContext, "提示", "确定", "您取消了支付!", null);
                break;
        }
    }

    /**
     * Grows the view to 1.5 times its size over 200 ms, then shrinks it back over 200 ms, 400 ms
     * in total. Each animator changes scaleX itself, and its update listener copies the same value
     * into scaleY so the view keeps its shape.
     */
    public final void playZanAnimation(View view) {
        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.5F);
        scaleUp.setDuration(200L);
        scaleUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, "scaleX", 1.5F, 1.0F);
        scaleDown.setDuration(200L);
        scaleDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(scaleUp).before(scaleDown);
        scaleSet.start();
    }

    /**
     * An empty list allows only pull-to-refresh, so load-more cannot fire without a floor to page
     * from. A non-empty list allows both directions.
     */
    public final void refreshCommentState() {
        if (commentList != null && !commentList.isEmpty()) {
            noCommentLayout.setVisibility(View.GONE);
            binding.commentRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        } else {
            noCommentLayout.setVisibility(View.VISIBLE);
            binding.commentRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        }
        if (scrollToTopOnLoad) {
            binding.commentRefresh.scrollToPosition(1);
        }
        binding.commentRefresh.notifyDataSetChanged();
    }

    /**
     * Inflates the list header and caches all its views in fields. bindForumDetail,
     * showRecommendAd and the post-type builders all write into these fields, so this must run
     * first.
     */
    public final void initHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.forum_detail_header, null);
        binding.commentRefresh.setHeaderView(header);
        userInfoView = header.findViewById(R.id.user_ly);
        userInfoView.setOnClickListener(this);
        sortIcon = header.findViewById(R.id.forum_detail_sort_icon);
        sortIcon.setOnClickListener(this);
        moderatorIcon = header.findViewById(R.id.forum_detail_bz);
        moderatorIcon.setVisibility(View.GONE);
        publishTimeText = header.findViewById(R.id.forum_detail_publish_time);
        browseCountText = header.findViewById(R.id.forum_detail_say_count);
        contentContainer = header.findViewById(R.id.forum_detail_content_container);
        hasCommentLayout = header.findViewById(R.id.forum_detail_has_comment_ll);
        noCommentLayout = header.findViewById(R.id.forum_detail_no_comment_ll);
        recommendAdLayout = header.findViewById(R.id.recommed_ad_layout);
        adHeadView = header.findViewById(R.id.public_item_recommend_ad_head_view);
        adMidView = header.findViewById(R.id.public_item_recommend_ad_mid_view);
        shopInfoLayout = header.findViewById(R.id.shop_storeinfo_layout);
        shopInfoLayout.setOnClickListener(this);
        merchantHead = header.findViewById(R.id.iv_merchant_head);
        merchantAdText = header.findViewById(R.id.tv_merchant_ad);
        merchantName = header.findViewById(R.id.tv_merchant_name);
        fansNumberText = header.findViewById(R.id.tv_fans_number);
        voteActivityLayout = header.findViewById(R.id.vote_activity_layout);
        voteActivityHead = header.findViewById(R.id.iv_vote_activity_head);
        voteAdText = header.findViewById(R.id.tv_vote_activity_ad);
        voteActivityName = header.findViewById(R.id.tv_vote_activity_name);
        shopCardView = header.findViewById(R.id.shop_cardview);
        shopCardView.setOnClickListener(this);
        adInfoText = header.findViewById(R.id.tv_ad_info);
        recommendImage = header.findViewById(R.id.recommend_img);
        favShopTitle = header.findViewById(R.id.fav_shop_title);
        favShopCouponPrice = header.findViewById(R.id.fav_shop_coupon_price);
        favShopPrice = header.findViewById(R.id.fav_shop_price);
        favShopSaleNum = header.findViewById(R.id.fav_shop_sale_num);
        rewardUserGrid = header.findViewById(R.id.forum_detail_reward_userinfolist_gv);
        zanLayout = header.findViewById(R.id.forum_detail_zan_ly);
        zanLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the list of users who liked the post only when there is at least one.
                if (forumDetail.getGoodlist() == null || forumDetail.getGoodlist().isEmpty()) return;
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(forumDetail.getId()));
            }
        });
        zanIcon = header.findViewById(R.id.forum_detail_zan_usercount_iv);
        zanCountLayout = header.findViewById(R.id.forum_detail_zan_usercount_ly);
        // Likes or unlikes from the header button. It plays the bounce first, then sends the same
        // request as the bottom-bar like button; response 16659 updates the state.
        zanCountLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (forumDetail == null) return;
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        playZanAnimation(zanIcon);
                        showProgressDialog();
                        if (forumDetail.getGood_flag() == 0) {
                            ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), loginUser.id, 1);
                        } else {
                            ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), loginUser.id, 0);
                        }
                    }
                });
            }
        });
        zanUsersText = header.findViewById(R.id.forum_detail_zan_users_tv);
        zanCountText = header.findViewById(R.id.forum_detail_zan_usercount_tv);
        zanShowAllView = header.findViewById(R.id.forum_detail_zan_showall_tv);
        rewardButton = header.findViewById(R.id.forum_detail_goreward_tv);
        // Build code 346 uses different wording and a smaller text size on the reward button. The
        // same check changes the reward texts elsewhere in this class.
        if (AppConfig.buildCode == 346) {
            rewardButton.setText("赞助");
            rewardButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        } else {
            rewardButton.setText("赏");
            rewardButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0F);
        }
        int colorRed = Color.parseColor("#FF4633");
        // Draws a filled red oval behind the button.
        rewardButton.setBackgroundDrawable(DrawableFactory.createOvalDrawable(colorRed, 0, colorRed, 0, 0));
        rewardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRewardPopup(binding.bottomLayout, forumDetail);
            }
        });
        rewardCountText = header.findViewById(R.id.forum_detail_goreward_count_tv);
        rewardDescText = header.findViewById(R.id.forum_detail_goreward_desc_tv);
        goodCommentLayout = header.findViewById(R.id.good_comment_ly);
        goodCommentList = header.findViewById(R.id.good_comment_recyclerview);
    }

    /**
     * deletingForum is cleared before the request so the shared delete response treats the result
     * as a comment deletion. Type 2 is passed to both delete requests. Nothing is sent when no
     * user is stored.
     */
    public final void showDeleteCommentDialog(final String id, final boolean isAdmin) {
        CommonDialogs.DeleteDialog.show(mContext, new VoidCallback() {

            @Override
            public void onCallBack() {
                showProgressDialog(getString(R.string.progress_public_delete));
                deletingForum = false;
                if (ensureLogin()) {
                    if (isAdmin) {
                        ForumRequestHelper.forumAdminDelete(ForumDetailActivity.this, id, loginUser.id, 2);// 管理员删除
                    } else {
                        ForumRequestHelper.deleteMyForum(ForumDetailActivity.this, loginUser.id, id, 2);
                    }
                }
            }
        });
    }

    /**
     * Applies a confirmed reward locally. The amount is always added to the total; for example
     * 10.0 plus a 5.0 reward gives 15.0. A new entry is put at the top of the list, and the reward
     * count raised, only when the current user has no entry yet.
     */
    public final void addRewardRecord() {
        List<ForumRewardUserListBean> curList = forumDetail.getMoneylist();
        if (curList == null) {
            curList = new ArrayList<>();
        }
        boolean isExist = false;
        for (ForumRewardUserListBean item : curList) {
            if (item.getUserid().equals(loginUser.id)) {
                isExist = true;
                break;
            }
        }
        double totalReward = forumDetail.getMoney() + rewardCommitEntity.getMoney();
        forumDetail.setMoney(totalReward);
        if (!isExist) {
            ForumRewardUserListBean dp = new ForumRewardUserListBean();
            dp.setMoney(rewardCommitEntity.getMoney());
            dp.setUserid(rewardCommitEntity.getUserid());
            dp.setDesc(rewardCommitEntity.getWord());
            dp.setHeadimage(loginUser.headimage);
            dp.setNickname(loginUser.nickname);
            dp.setLevelColor(loginUser.lc);
            dp.setLevelId(loginUser.level_id);
            dp.setTitle(loginUser.mtitle);
            curList.add(0, dp);
            forumDetail.setMoneylist(curList);
            int curCount = forumDetail.getMoneyCount() + 1;
            forumDetail.setMoneyCount(curCount);
        }
    }

    /**
     * Shows the server's text when there is one, otherwise a generic failure message worded by
     * build code.
     */
    public final void showRewardFailure(String errorInfo) {
        if (StringUtils.isEmpty(errorInfo)) {
            String fwMessage = AppConfig.buildCode == 346 ? "赞助失败" : "打赏失败";
            DialogHelper.showMessage(mContext, "提示", "确定", fwMessage, null);
        } else {
            DialogHelper.showMessage(mContext, "提示", "确定", errorInfo, null);
        }
    }

    // 管理员禁言处理 type 0取消 1禁言
    public final void forbidUser(int typeId, String userId, int type) {
        if (forumDetail == null) {
            return;
        }
        if (ensureLogin()) {
            showProgressDialog();
            ForumRequestHelper.adminforbid(this, loginUser.id, userId, typeId, type);
        }
    }

    public final void showRewardSuccess() {
        String fwMessage = AppConfig.buildCode == 346 ? "赞助成功" : "打赏成功";
        DialogHelper.showMessage(mContext, "提示", "确定", fwMessage, null);
    }

    // type==1推荐 type==2加精
    public final void configThread(int id, int type, int flag) {
        if (forumDetail == null) {
            return;
        }
        adminActionType = type;
        if (ensureLogin()) {
            showProgressDialog();
            ForumRequestHelper.admincfgthread(this, loginUser.id, id, type, flag);
        }
    }

    /**
     * Opens a full-screen reward popup with five preset amounts (1, 5, 10, 15, 20), an open-amount
     * entry of type 6, a pay-method list and a message field. On submit it checks the amount and
     * pay method, makes sure the user is logged in, fills rewardCommitEntity and sends the order.
     */
    public final void showRewardPopup(View view, ForumDetailEntity record) {
        View amountView = LayoutInflater.from(mContext).inflate(R.layout.forum_detail_reward_popwindow, null);
        final PopupWindow popWindow = new PopupWindow(amountView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        // A non-null background is what lets a PopupWindow close on outside touches on older
        // platform versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);// 弹出、弹入的动画
        final ListView payWayListView = amountView.findViewById(R.id.lv_pay_way);
        GridView gridView = amountView.findViewById(R.id.forum_reward_gold_gridview);
        ImageView closeImageView = amountView.findViewById(R.id.forum_reward_close_iv);
        Button submitBtn = amountView.findViewById(R.id.forum_reward_submit);
        final EditText editText = amountView.findViewById(R.id.forum_reward_word);
        TextView tipTxt = amountView.findViewById(R.id.forum_reward_tip);
        if (AppConfig.buildCode == 346) {
            submitBtn.setText("赞助");
            tipTxt.setText("赞助金额会直接给到作者");
        } else {
            submitBtn.setText("打赏");
            tipTxt.setText("打赏金额会直接给到作者");
        }
        initPayWayList(payWayListView);
        closeImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        final List items = new ArrayList<>();
        ForumRewardMoneyEntity one = new ForumRewardMoneyEntity();
        one.setShowValue("1");
        one.setType(1);
        one.setValue(1.0);
        items.add(one);
        ForumRewardMoneyEntity two = new ForumRewardMoneyEntity();
        two.setShowValue("5");
        two.setType(2);
        two.setValue(5.0);
        items.add(two);
        ForumRewardMoneyEntity three = new ForumRewardMoneyEntity();
        three.setShowValue("10");
        three.setType(3);
        three.setValue(10.0);
        items.add(three);
        ForumRewardMoneyEntity four = new ForumRewardMoneyEntity();
        four.setShowValue("15");
        four.setType(4);
        four.setValue(15.0);
        items.add(four);
        ForumRewardMoneyEntity five = new ForumRewardMoneyEntity();
        five.setShowValue("20");
        five.setType(5);
        five.setValue(20.0);
        items.add(five);
        // The open-amount entry gets no value here, so it counts only if something else gives it a
        // value above 0.
        ForumRewardMoneyEntity other = new ForumRewardMoneyEntity();
        if (AppConfig.buildCode == 346) {
            other.setShowValue("任意赞助");
        } else {
            other.setShowValue("任意赏");
        }
        other.setType(6);
        items.add(other);
        gridView.setAdapter(new RewardMoneyAdapter(gridView, items));
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves focus onto the button and away from the message field before the values
                // are read.
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();

                // Takes the value of the first checked entry; with nothing checked the amount
                // stays 0.0.
                double rewardMoney = 0.0;
                for (int i = 0; i < items.size(); i++) {
                    ForumRewardMoneyEntity entity = (ForumRewardMoneyEntity) items.get(i);
                    if (entity.ischeck()) {
                        rewardMoney = entity.getValue();
                        break;
                    }
                }
                // Two separate checks: a value of 0 or less means no amount was chosen, while for
                // example 0.005 passes this check but fails the 0.01 minimum below.
                if (rewardMoney <= 0.0) {
                    if (AppConfig.buildCode == 346) {
                        AppToast.show(mContext, ToastMessages.sponsorAmountRequired());
                    } else {
                        AppToast.show(mContext, ToastMessages.rewardAmountRequired());
                    }
                    return;
                }
                if (rewardMoney < 0.01) {
                    if (AppConfig.buildCode == 346) {
                        AppToast.show(mContext, ToastMessages.sponsorAmountTooSmall());
                    } else {
                        AppToast.show(mContext, ToastMessages.rewardAmountTooSmall());
                    }
                    return;
                }
                // Reads the selection from the adapter installed by initPayWayList; with no
                // selection it stops here.
                final PayWayEntity payWayEntity = ((PayWayAdapter) payWayListView.getAdapter()).getSelectedPayWay();
                if (payWayEntity == null) {
                    AppToast.show(mContext, Messages.payWayRequired());//请选择支付方式
                    return;
                }
                final String word = editText.getText().toString().trim();
                final double money = rewardMoney;
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        rewardCommitEntity = new ForumRewardMoneyOrderCommitEntity();
                        rewardCommitEntity.setMessageid("" + forumDetail.getId());
                        rewardCommitEntity.setUserid(loginUser.id);
                        rewardCommitEntity.setPay_way(payWayEntity.payType);
                        rewardCommitEntity.setMoney(money);
                        rewardCommitEntity.setWord(word);
                        popWindow.dismiss();
                        // Stripe amounts go to stripePay; every other method creates a server
                        // order first, and response 16712 then starts the matching SDK.
                        if (!PayWayType.STRIPE_TYPE.getKey().equals(payWayEntity.payType)) {
                            commitRewardOrder(rewardCommitEntity);
                        } else {
                            stripePay("" + money);
                        }
                    }
                });
            }
        });
    }

    /**
     * Type 1 deletes the whole thread. Response 16390 closes the screen when it succeeds.
     */
    public final void adminDeleteThread(int id) {
        if (forumDetail == null) {
            return;
        }
        if (ensureLogin()) {
            showProgressDialog();
            ForumRequestHelper.admindeletethread(this, loginUser.id, id, 1);
        }
    }

    /**
     * Copies the server's order fields into a PayOrder. order_id goes into the remark so that
     * onPaySuccess can hand it to checkRewardOrder. If the SDK reports a pending result, a waiting
     * toast is shown and the order is not checked.
     */
    public final void alipay(ForumRewardOrderBean reward) {
        PayOrder order = new PayOrder();
        order.setSeller(reward.al_account);
        order.setPrivateKey(reward.al_private_key);
        order.setRemark("" + reward.order_id);
        order.setOrderNo(reward.order_no);
        order.setPartner(reward.al_partner_id);
        order.setNotifyUrl(reward.order_url);
        order.setTotalFee(reward.order_fee);
        order.setToken(reward.al_public_key);
        String title;
        if (AppConfig.buildCode == 346) {
            title = "赞助";
        } else {
            title = "打赏";
        }
        order.setPayUrl(reward.orderInfo);
        order.setBody(title);
        order.setSubject(title);
        order.setPayType(reward.getAl_type());
        new AlipayHelper(this).pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultStatus) {
                onRewardFailure(null);
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                checkRewardOrder(payOrder.getRemark(), loginUser.id);
            }

            @Override
            public void onPayWaitResult() {
                if (AppConfig.buildCode == 346) {
                    AppToast.show(mContext, ToastMessages.sponsorPayWaiting());
                } else {
                    AppToast.show(mContext, ToastMessages.rewardPayWaiting());
                }
            }
        });
    }

    /**
     * Removes the first entry whose id equals dc's id. The result tells the caller whether this
     * list changed, and so which adapter needs a refresh. dc's id must not be null.
     */
    public final boolean removeComment(List destSources, CommentEntity dc) {
        if (destSources != null && destSources.size() > 0) {
            for (int i = 0; i < destSources.size(); i++) {
                CommentEntity item = (CommentEntity) destSources.get(i);
                if (dc.getId().equals(item.getId())) {
                    destSources.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 禁言
     */
    public final void showForbidDialog() {
        if (forumDetail == null) return;
        DialogHelper.showSimpleMessageDialog(
                this,
                0,
                true,
                true,
                "提示",
                forumDetail.getForbid_flag_owner() == 0 ? "是否对该用户禁言" : "是否取消该用户禁言",
                "确定",
                "取消",
                -1,
                -1,
                new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        if (forumDetail.getForbid_flag_owner() == 0) {
                            forbidUser(forumDetail.getType_id(), "" + forumDetail.getUserid(), 1);
                        } else {
                            forbidUser(forumDetail.getType_id(), "" + forumDetail.getUserid(), 0);
                        }
                    }
                },
                null);
    }

    /**
     * 发表评论
     */
    public final void sendComment() {
        if (loginUser != null && loginUser.forbid == 1) {
            AppToast.show(mContext, Messages.userForbidden());
            return;
        }
        if (!isCommentSending) {
            String content = binding.rebackInput.getText().toString();
            if (StringUtils.isBlank(content)) {
                AppToast.show(mContext, ToastMessages.contentRequired());
                return;
            }
            isCommentSending = true;
            replyForum(content);
        } else {
            AppToast.show(mContext, Messages.commentSending());
        }
    }

    /**
     * Confirms, then calls adminDeleteThread with the post id.
     */
    public final void showAdminDeleteDialog() {
        if (forumDetail == null) return;
        DialogHelper.showSimpleMessageDialog(this, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1, new VoidCallback() {

            @Override
            public void onCallBack() {
                adminDeleteThread(forumDetail.getId());
            }
        }, null);
    }

    /**
     * The amount is sent as the string form of the double, so 5.0 goes as "5.0". The order comes
     * back as request 16712.
     */
    public final void commitRewardOrder(ForumRewardMoneyOrderCommitEntity entity) {
        showProgressDialog("正在处理，请稍等...");
        ForumRequestHelper.bbsRewardMoneyOrder(this, entity.getUserid(), entity.getMessageid(), entity.getPay_way(),
                "" + entity.getMoney(), entity.getWord(), entity.getStoken());
    }

    /**
     * Used for the author's own delete. The menu item sets deletingForum before this runs, so a
     * successful response closes the screen.
     */
    public final void showDeleteDialog() {
        if (forumDetail == null) return;
        DialogHelper.showSimpleMessageDialog(this, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1, new VoidCallback() {

            @Override
            public void onCallBack() {
                deleteMyForum(String.valueOf(forumDetail.getId()));
            }
        }, null);
    }

    /**
     * Removes the comment named by the event when the event belongs to this post. extraObj only
     * chooses the adapter to refresh: an AutoRefreshLayout means the main list, anything else
     * means the top-comment adapter.
     */
    public final void removeDeletedComment(List destSources, TitledCount event, Object extraObj) {
        if (destSources != null && destSources.size() > 0) {
            for (int i = 0; i < destSources.size(); i++) {
                if (forumId.equals(event.getForumId()) && ((CommentEntity) destSources.get(i)).getId().equals(event.getCommentId())) {
                    destSources.remove(i);
                    if (extraObj instanceof AutoRefreshLayout) {
                        binding.commentRefresh.notifyDataSetChanged();
                        return;
                    }
                    topCommentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Type 2 with flag 1 marks the post as top content and flag 0 removes the mark, chosen from
     * the current isTop.
     */
    public final void showTopDialog() {
        if (forumDetail == null) return;
        DialogHelper.showSimpleMessageDialog(
                this,
                0,
                true,
                true,
                "提示",
                forumDetail.getIsTop() == 0 ? "是否对该帖子进行加精?" : "是否取消该帖子的加精?",
                "确定",
                "取消",
                -1,
                -1,
                new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        if (forumDetail.getIsTop() == 0) {
                            configThread(forumDetail.getId(), 2, 1);
                        } else {
                            configThread(forumDetail.getId(), 2, 0);
                        }
                    }
                },
                null);
    }

    /**
     * Looks in the top comments first, then in commentList. The comment and all its replies come
     * off the total; for example 20 comments minus a comment with 3 replies gives 16.
     */
    public final void updateCommentCountOnDelete(TitledCount event) {
        CommentEntity entity = null;
        if (forumDetail.getTopcmt() != null && forumDetail.getTopcmt().size() > 0) {
            List<CommentEntity> topcmt = forumDetail.getTopcmt();
            for (int i = 0; i < topcmt.size(); i++) {
                CommentEntity item = topcmt.get(i);
                if (forumId.equals(event.getForumId()) && !StringUtils.isEmpty(item.getId()) && item.getId().equals(event.getCommentId())) {
                    entity = item;
                    break;
                }
            }
        }
        if (entity == null) {
            if (commentList != null && commentList.size() > 0) {
                for (int i = 0; i < commentList.size(); i++) {
                    CommentEntity item = (CommentEntity) commentList.get(i);
                    if (forumId.equals(event.getForumId()) && !StringUtils.isEmpty(item.getId()) && item.getId().equals(event.getCommentId())) {
                        entity = item;
                        break;
                    }
                }
            }
        }
        if (entity != null) {
            forumDetail.setComment_count("" + (Integer.valueOf(forumDetail.getComment_count()) - entity.getReply_count() - 1));
            binding.rebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
        }
    }

    /**
     * Type 1 with flag 1 recommends the post and flag 0 withdraws it, chosen from the current
     * recommend value.
     */
    public final void showRecommendDialog() {
        if (forumDetail == null) return;
        DialogHelper.showSimpleMessageDialog(
                this,
                0,
                true,
                true,
                "提示",
                forumDetail.getRecommend() == 0 ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?",
                "确定",
                "取消",
                -1,
                -1,
                new VoidCallback() {

                    @Override
                    public void onCallBack() {
                        if (forumDetail.getRecommend() == 0) {
                            configThread(forumDetail.getId(), 1, 1);
                        } else {
                            configThread(forumDetail.getId(), 1, 0);
                        }
                    }
                },
                null);
    }

    /**
     * Retry from the load-failure view: shows loading again and asks for the detail again.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        requestForumDetail();
    }

    /**
     * A comment can appear in both the top comments and the main list, so it is removed from each.
     * Only the adapters whose list changed are refreshed. Other screens are then told through
     * CommentEvents.
     */
    public final void onCommentDeleted() {
        if (pendingComment == null) {
            return;
        }
        boolean topReplyChange = removeComment(forumDetail.getTopcmt(), pendingComment);
        boolean replyChange = removeComment(commentList, pendingComment);
        if (topReplyChange && replyChange) {
            topCommentAdapter.notifyDataSetChanged();
            binding.commentRefresh.notifyDataSetChanged();
        } else if (topReplyChange && !replyChange) {
            topCommentAdapter.notifyDataSetChanged();
        } else if (!topReplyChange && replyChange) {
            binding.commentRefresh.notifyDataSetChanged();
        }
        CommentEvents.postDelete(pendingComment, forumId);
    }

    public final void stripePay(String money) {
        for (AppPaymentEntity app : mAppcation.getHomeResult().getmPaymentList()) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(app.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(app.config.publishable_key);
                param.setMonkey(money);
            }
        }
    }

    /**
     * Clears the bitmaps held by visible rows in the image-text list, the comment rows and their
     * grids, and the activity photo grid, then asks ImageLoader to clear this activity's work.
     * onDestroy calls it.
     */
    public void releaseImages() {
        if (imageTextList != null) {
            RecyclerView.LayoutManager manager = imageTextList.getLayoutManager();
            if (manager != null) {
                for (int i = 0; i < manager.getChildCount(); i++) {
                    View childView = manager.getChildAt(i);
                    RecyclerView.ViewHolder childViewHolder = imageTextList.getChildViewHolder(childView);
                    if (childViewHolder instanceof ForumDetailAdapter.ImgTxtViewHolder) {
                        ForumDetailAdapter.ImgTxtViewHolder holder = (ForumDetailAdapter.ImgTxtViewHolder) childViewHolder;
                        AppCompatImageView imageView = holder.imageView;
                        if (imageView != null) {
                            imageView.setImageBitmap(null);
                        }
                    }
                }
            }
        }
        if (binding != null && binding.commentRefresh != null) {
            RecyclerView.LayoutManager layoutManager = binding.commentRefresh.getRecyclerView().getLayoutManager();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View childView = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder childViewHolder = binding.commentRefresh.getRecyclerView().getChildViewHolder(childView);
                if (childViewHolder instanceof ForumCommentAdapter.CommentViewHolder) {
                    ForumCommentAdapter.CommentViewHolder holder = (ForumCommentAdapter.CommentViewHolder) childViewHolder;
                    ImageView headImage = holder.headImage;
                    if (headImage != null) {
                        headImage.setImageBitmap(null);
                    }
                    if (holder.imageGrid != null) {
                        for (int c = 0; c < holder.imageGrid.getChildCount(); c++) {
                            ImageView imgv = holder.imageGrid.getChildAt(c).findViewById(R.id.forum_grid_item_img);
                            if (imgv != null) {
                                imgv.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
        }
        if (contentImageGrid != null) {
            for (int i = 0; i < contentImageGrid.getChildCount(); i++) {
                View imgcview = contentImageGrid.getChildAt(i);
                if (imgcview == null) {
                    return;
                }
                ImageView imgv = imgcview.findViewById(R.id.forum_grid_item_img);
                if (imgv != null) {
                    imgv.setImageBitmap(null);
                }
            }
        }
        ImageLoader.getInstance().clear(this);
    }

    /**
     * Copies the server's WeChat order fields into the SDK's Weixin object and passes them, with
     * the order id, to WeixinPayer. The result arrives later as a pay broadcast, so payInProgress
     * is cleared here to let that broadcast through.
     */
    public final void weixinPay(ForumRewardOrderBean addOrder) {
        AppWeiXinEntity weixinEntity = addOrder.weixin;
        AddOrderEntity.Weixin wx = new AddOrderEntity().new Weixin();
        wx.setApikey(weixinEntity.apikey);
        wx.setAppid(weixinEntity.appid);
        wx.setNoncestr(weixinEntity.noncestr);
        wx.setPartnerid(weixinEntity.partnerid);
        wx.setPrepayid(weixinEntity.prepayid);
        wx.setSign(weixinEntity.sign);
        wx.setTimestamp(weixinEntity.timestamp);
        wx.setWpackage(weixinEntity.wpackage);
        wx.setWxAppage(weixinEntity.wxAppage);
        wx.setWxApplets(weixinEntity.wxApplets);
        //支付
        new WeixinPayer(mContext, "打赏", "" + addOrder.order_id, wx);
        payInProgress = false;
    }

    /**
     * Asks the server for the order's state. Response 16713 counts the reward as paid only when
     * order_status is 2.
     */
    public final void checkRewardOrder(String orderId, String userId) {
        showProgressDialog("正在处理，请稍等...");
        ForumRequestHelper.bbsRewardupgradeOrdersbbg(this, orderId, userId);
    }

    /**
     * The top-comment adapter is given the topcmt list itself, so removing or toggling an entry in
     * that list shows up on the next notify. With no top comments the section is hidden and its
     * adapter removed.
     */
    public final void initTopComments() {
        if (forumDetail.getTopcmt() != null && !forumDetail.getTopcmt().isEmpty()) {
            goodCommentLayout.setVisibility(View.VISIBLE);
            topCommentAdapter = new ForumCommentAdapter(mContext, forumDetail.getTopcmt(), imageSize);
            topCommentAdapter.setForumDetail(forumDetail);
            topCommentAdapter.setShowDelete(isModerator());
            topCommentAdapter.setItemListener(new ForumCommentAdapter.CommentItemListener() {
                @Override
                public void onCommentClick(CommentEntity comment) {
                    comment.setForumId(forumId);
                    ForumCommentDetailActivity.launch(ForumDetailActivity.this, comment, forumDetail);
                }
            });
            topCommentAdapter.setLikeListener(new ForumCommentAdapter.CommentLikeListener() {
                @Override
                public void onLikeClick(CommentEntity comment) {
                    if (comment != null) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginEntity) {
                                loginUser = loginEntity;
                                likedComment = comment;
                                showProgressDialog();
                                commentGood(forumDetail.getId(), comment.getId(), loginUser.id, comment.getGood_flag() == 0 ? 1 : 0);
                            }
                        });
                    }
                }
            });
            // The nested list does not take focus, which keeps the outer list from jumping to it.
            goodCommentList.setFocusable(false);
            goodCommentList.setFocusableInTouchMode(false);
            goodCommentList.setLayoutManager(new CalculationLinearManager(this, RecyclerView.VERTICAL, false));
            goodCommentList.setAdapter(topCommentAdapter);
        } else {
            goodCommentLayout.setVisibility(View.GONE);
            goodCommentList.setAdapter(null);
        }
    }

    /**
     * Applies a like change made on another screen. The count moves by one only when the local
     * count differs from the event's count, so a list that is already current just copies the
     * flag. For example, a local count of 4 with an event of 5 and flag 1 becomes 5.
     */
    public final void updateCommentZan(List destSources, DataItem event, Object extraObj) {
        if (destSources != null && destSources.size() > 0) {
            for (int i = 0; i < destSources.size(); i++) {
                CommentEntity item = (CommentEntity) destSources.get(i);
                if (forumId.equals(event.getForumId()) && !StringUtils.isEmpty(item.getId())
                        && item.getId().equals(event.getCommentId())) {
                    if (item.getGood_count() != event.getGoodCount()) {
                        if (event.getGoodFlag() == 1) {
                            item.setGood_count(item.getGood_count() + 1);
                        } else {
                            item.setGood_count(item.getGood_count() - 1);
                        }
                    }
                    item.setGood_flag(event.getGoodFlag());
                    if (extraObj instanceof AutoRefreshLayout) {
                        binding.commentRefresh.notifyDataSetChanged();
                        return;
                    }
                    topCommentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Joins the likers' names with "、" and shows the like count. The line count is only known
     * after layout, so a posted runnable checks it and cuts the text at three lines with the
     * show-all view when it runs longer.
     */
    public final void refreshZanUsers() {
        zanUsersText.setText(buildZanUserNames(forumDetail.getGoodlist()));
        int count = forumDetail.getGood_count();
        String tip = getString(R.string.forum_zan_desc, String.valueOf(count));
        zanCountText.setText(tip);
        zanShowAllView.setVisibility(View.GONE);
        zanUsersText.post(new Runnable() {

            @Override
            public void run() {
                if (zanUsersText.getLineCount() > 3) {
                    zanUsersText.setMaxLines(3);
                    zanShowAllView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * type is read before the lists are changed, because likedComment may be one of the listed
     * objects and toggleCommentZan rewrites its flag. When changeCount is false only the flags are
     * synced, and no toast is shown.
     */
    public final void onCommentZanResult(boolean changeCount) {
        if (likedComment == null) return;
        int type = likedComment.getGood_flag();
        boolean topLike = toggleCommentZan(forumDetail.getTopcmt(), likedComment, type, changeCount);
        boolean replyLike = toggleCommentZan(commentList, likedComment, type, changeCount);
        if (topLike && replyLike) {
            topCommentAdapter.notifyDataSetChanged();
            binding.commentRefresh.notifyDataSetChanged();
        } else if (topLike && !replyLike) {
            topCommentAdapter.notifyDataSetChanged();
        } else if (!topLike && replyLike) {
            binding.commentRefresh.notifyDataSetChanged();
        }
        if (changeCount) {
            if (type == 0) {
                AppToast.show(mActivity, ToastMessages.zanSuccess());
            } else {
                AppToast.show(mActivity, ToastMessages.zanCancelled());
            }
        }
    }

    /**
     * The response arrives as request 16736 and is handled by onCommentZanResult.
     */
    public final void commentGood(int forumId, String replyId, String userId, int type) {
        ForumRequestHelper.bbsReplyForumGood(this, forumId, replyId, userId, type);
    }

    /**
     * type is the flag from before the click: 0 sets the flag to 1 and adds one to the count, any
     * other value sets it to 0 and takes one away. The count moves only when changeCount is true.
     * The result says whether a matching id was found.
     */
    public final boolean toggleCommentZan(List destSources, CommentEntity dp, int type, boolean changeCount) {
        if (dp != null && destSources != null && destSources.size() > 0) {
            for (int i = 0; i < destSources.size(); i++) {
                CommentEntity item = (CommentEntity) destSources.get(i);
                if (dp.getId().equals(item.getId())) {
                    if (type == 0) {
                        if (changeCount) {
                            item.setGood_count(item.getGood_count() + 1);
                        }
                        item.setGood_flag(1);
                    } else {
                        if (changeCount) {
                            item.setGood_count(item.getGood_count() - 1);
                        }
                        item.setGood_flag(0);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends nothing until both a user and the post are present. The response (16676) marks which
     * comments the user has liked and refreshes the favourite and like state.
     */
    public final void requestBbsFlag() {
        if (loginUser != null && forumDetail != null) {
            ForumRequestHelper.getBbsFlag(this, loginUser.id, forumId, forumDetail.getBbs_type(), forumDetail.getTopcmt(), commentList);
        }
    }

    /**
     * A floor of 0 asks for the first page; otherwise it asks for the page after that floor. The
     * response is request 16672.
     */
    public final void requestReplyList(int floor, int page, int type) {
        ForumRequestHelper.bbsReplyList(this, forumId, floor, page, type);
    }

    /**
     * Passes 1 for moderators and 0 for everyone else, together with the current sort.
     */
    public final void requestForumDetail() {
        ForumRequestHelper.getForumDetail(this, forumId, !isModerator() ? 0 : 1, sortType);
    }

    /**
     * Turns the app's payment list into list rows, keeping only the Alipay and WeChat entries with
     * their icons. For example [alipay, stripe, weixin] gives two rows. A null payment list gives
     * an empty list.
     */
    public final List getPayWayList() {
        List list = new ArrayList<>();
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
        if (paymentList != null) {
            for (int i = 0; i < paymentList.size(); i++) {
                PayWayEntity entity = new PayWayEntity();
                AppPaymentEntity pp = paymentList.get(i);
                entity.payType = pp.name;
                entity.payName = pp.title;
                if (pp.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                    entity.url = PayWayType.ALIPAY_TYPE.getIconRes();
                    list.add(entity);
                } else if (pp.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                    entity.url = PayWayType.WEIXIN_TYPE.getIconRes();
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /**
     * Asks for the take-away order parameters of the recommended shop. Response 4150 uses the
     * answer to pick which price the product card shows.
     */
    public final void requestOutOrderParam() {
        TakeAwayRequestHelper.outOrderParam(this, loginUser.id, 0, 0, 1, forumDetail.getShop_id(), 0, 0, 0, 0, 0);
    }

    /**
     * Returns "" for a null or empty list. Each name comes from UserNameUtils, joined with "、",
     * for example "A、B".
     */
    public final String buildZanUserNames(List list) {
        StringBuffer buffer = new StringBuffer();
        if (list != null && !list.isEmpty()) {
            for (ForumRecentFansBean fans : (List<ForumRecentFansBean>) list) {
                if (buffer.length() > 0) {
                    buffer.append("、");
                }
                buffer.append(UserNameUtils.getDisplayName(fans.nickName, fans.id));
            }
        }
        return buffer.toString();
    }

    public final void report() {
        if (forumDetail != null) {
            ReportActivity.launch(this, forumId, ReportFromType.FORUM.getPosition());
        }
    }

    /**
     * The adapter is also stored in payWayAdapter, because the reward-order response reads the
     * selected method from that field.
     */
    public final void initPayWayList(ListView payWayListView) {
        List list = getPayWayList();
        payWayListView.setAdapter(payWayAdapter = new PayWayAdapter(mContext, list, 0));
        payWayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                payWayAdapter.getItem(position);
                payWayAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * bottomOther is a cover that is only shown and enabled while the keyboard is up; tapping it
     * hides the keyboard. When the keyboard hides, the draft is saved under forumId and the
     * collapsed bar comes back.
     */
    public final void initReplyBar() {
        ViewStyles.applyThemeTextColor(binding.rebackSendText);
        int colorInt = SkinTheme.getInstance().getMainColor();
        binding.rebackLine.setBackgroundColor(colorInt);
        binding.bottomOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(binding.rebackInput);
                binding.rebackInput.clearFocus();
                binding.bottomOther.setVisibility(View.INVISIBLE);
            }
        });
        binding.bottomOther.setVisibility(View.INVISIBLE);
        binding.bottomOther.setEnabled(false);
        KeyboardVisibilityWatcher.watch(this, new KeyboardVisibilityWatcher.KeyboardListener() {

            @Override
            public void keyBoardHide(int height) {
                resetFocus();
                binding.bottomOther.setVisibility(View.INVISIBLE);
                binding.bottomOther.setEnabled(false);
                keyboardShown = false;
                String content = binding.rebackInput.getText().toString().trim();
                AppPrefs.getInstance().setForumComment(forumId, content);
                binding.bottomOne.setVisibility(View.VISIBLE);
                binding.bottomTwo.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardShow(int height) {
                keyboardShown = true;
                binding.bottomOne.setVisibility(View.GONE);
                binding.bottomTwo.setVisibility(View.VISIBLE);
                binding.bottomOther.setVisibility(View.VISIBLE);
                binding.bottomOther.setEnabled(true);
            }
        });
    }

    /**
     * Registers on LocalBroadcastManager, so only broadcasts from inside this app arrive.
     * onDestroy unregisters the receiver.
     */
    public final void registerForumReceiver() {
        IntentFilter intentFilter = new IntentFilter(AppConfig.ForumKeys.forbidAction);
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("csl.find.shop.pay.succed.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(forumReceiver, intentFilter);
    }

    // 当前用户是否为本版块版主
    public final boolean isModerator() {
        return loginUser != null && loginUser.bbs_type_id == forumTypeId && loginUser.moderator_type == 1;
    }

    /**
     * Every response, whatever its id, first closes the progress dialog, ends the refresh spinner,
     * marks the page as loaded and moves focus to the like icon. For most ids, a requestType of
     * "-1" shows a network error, and types other than "500" or "-1" show the server's message or
     * a fallback.
     */
    @Override
    public void dispatchNetResponse(String requestType, int requestId, String resultBody, Object data) {
        cancelProgressDialog();
        binding.commentRefresh.finishRefresh();
        loadSuccess();
        resetFocus();
        switch (requestId) {
            // 取消收藏
            case 1794:
                // Only "500" changes the local flag, so the menu shows the right favourite state
                // the next time it opens.
                if ("500".equals(requestType)) {
                    AppToast.show(mContext, Messages.collectCancelled());
                    forumDetail.setCollect_flag("0");
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 收藏
            case 1795:
                if ("500".equals(requestType)) {
                    AppToast.show(mContext, Messages.collectSuccess());
                    forumDetail.setCollect_flag("1");
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // Keeps the struck-through original price when a new guest (newGuest 1) sees a group-1
            // product, or a returning guest (0) sees a group-2 product. In every other case the
            // price is shown as the sale price and the original is hidden. For example, newGuest 1
            // with group 2 shows the plain price.
            case 4150:
                if (requestType.equals("500")) {
                    TakeAwayBalanceAddressBean esb = (TakeAwayBalanceAddressBean) data;
                    if (esb != null) {
                        int newGuest = esb.getNewguest();
                        if (forumDetail.getGroup() != 1) {
                            forumDetail.getGroup();
                        }
                        if ((newGuest != 1 || forumDetail.getGroup() != 1) && (newGuest != 0 || forumDetail.getGroup() != 2)) {
                            favShopCouponPrice.setText(PriceFormatter.format("" + forumDetail.getPrice()));
                            favShopPrice.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // 评论
            case 16662:
                cancelProgressDialog();
                // Cleared whatever the result, so a failed send does not block the next attempt.
                isCommentSending = false;
                if ("500".equals(requestType)) {
                    JSONObject msgObject;
                    try {
                        // The msg field holds a JSON string, so it is parsed a second time to read
                        // replyid, floor and status.
                        msgObject = new JSONObject(new JSONObject(resultBody).optString("msg"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        msgObject = null;
                    }
                    String replyId = msgObject.optString("replyid");
                    int floor = msgObject.optInt("floor");
                    String status = msgObject.optString("status");
                    if ("0".equals(status)) { // 回复帖子失败
                        AppToast.show(mContext, Messages.replyFailed());
                    } else {
                        onReplySuccess(status, replyId, floor);
                    }
                    // After a "500" reply the input and the saved draft for this post are both
                    // emptied.
                    binding.rebackInput.setText(null);
                    AppPrefs.getInstance().setForumComment(forumId, "");
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mContext, Messages.networkError());
                } else {
                    AppHelper.showErrorBody(mActivity, Messages.replySendFailed(), resultBody);
                }
                break;
            // 评论列表
            case 16672:
                if ("500".equals(requestType)) {
                    if (data != null) {
                        List replyResult = (List) data;
                        // A refresh or a sort change replaces the rows; a load-more keeps them and
                        // appends.
                        if (refreshPending) { // 下拉刷新数据
                            commentList.clear();
                            refreshPending = false;
                        }
                        commentList.addAll(replyResult);
                        refreshCommentState();
                        // A page of 10 or more rows means another page may exist. Fewer than 10
                        // ends paging.
                        if (replyResult.size() >= 10) {
                            binding.commentRefresh.resetLoadStatus();
                        } else {
                            binding.commentRefresh.showNoMoreData();
                        }
                        if (sortChanged) {
                            sortChanged = false;
                            binding.commentRefresh.scrollToPosition(1);
                        }
                    } else {
                        binding.commentRefresh.showNoMoreData();
                    }
                } else if ("-1".equals(requestType)) {
                    binding.commentRefresh.loadMoreFailed();
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    binding.commentRefresh.loadMoreFailed();
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 获取帖子评论标识
            case 16676:
                loginStateChanged = false;
                if ("500".equals(requestType)) {
                    ForumBBsFlagBean dp = (ForumBBsFlagBean) data;
                    if (dp != null) {
                        List ids = dp.getIds();
                        // Each returned id marks a comment as liked in the top list and in the
                        // main list. Ids are compared as strings, for example 57 becomes "57".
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
                                        if (((CommentEntity) commentList.get(i)).getId()
                                                .equals("" + ((ForumIds) ids.get(j)).id)) {
                                            ((CommentEntity) commentList.get(i)).setGood_flag(1);
                                        }
                                    }
                                }
                                binding.commentRefresh.notifyDataSetChanged();
                            }
                        }
                        userInfoView.setNickNameTv(NickNameUtils.decode(forumDetail.getNickname()));
                        // Takes the favourite and like state for the now logged-in user from the
                        // server and updates both like icons to match.
                        forumDetail.setCollect_flag("" + dp.getFocus());
                        forumDetail.setGood_flag(dp.getZan());
                        if (forumDetail.getGood_flag() == 0) {
                            binding.zanIcon.setImageResource(R.mipmap.forum_zan_unsel);
                            zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
                        } else {
                            binding.zanIcon.setImageResource(R.mipmap.forum_zan_sel);
                            zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
                        }
                        refreshZanUsers();
                    }
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.flagLoadFailed(), data);
                }
                break;
            // 评论点赞
            case 16736:
                cancelProgressDialog();
                if ("500".equals(requestType)) {
                    onCommentZanResult(true);
                } else if ("504".equalsIgnoreCase(requestType)) {
                    onCommentZanResult(false);
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 删除帖子或评论
            case 262160:
            // Both ids use this handler; deletingForum decides whether the post was deleted (tell
            // other screens and close) or a comment was (update both lists).
            case 16391:
                if ("500".equals(requestType)) {
                    if (deletingForum) {
                        AppToast.show(mContext, ToastMessages.postDeleted());
                        CommentEvents.postForumEvent(forumId);
                        finish();
                        return;
                    }
                    onCommentDeleted();
                    refreshCommentState();
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 投票
            case 16658:
                // Updates the totals in place: the total vote count goes up by one, and each
                // selected choice's count goes up by one. The adapters are then locked with
                // act_flag 1, so the same user cannot vote again today.
                cancelProgressDialog();
                if ("500".equals(requestType)) {
                    AppToast.show(mContext, ToastMessages.voteSuccess());
                    forumDetail.setAct_flag(1);
                    voteButton.setText("今日已投");
                    voteButton.setOnClickListener(null);
                    forumDetail.setVote_count(forumDetail.getVote_count() + 1);
                    voteTipText.setText("共" + forumDetail.getChoice_count() + "个投票选项,共计" + forumDetail.getVote_count() + "票");
                    if (selectedChoiceIds != null) {
                        for (int i = 0; i < selectedChoiceIds.size(); i++) {
                            String id = (String) selectedChoiceIds.get(i);
                            for (int j = 0; j < forumDetail.getVote_choices().size(); j++) {
                                ForumVoteChoicesEntity choice = forumDetail.getVote_choices().get(j);
                                if (id.equals(choice.getId())) {
                                    choice.setCount(choice.getCount() + 1);
                                }
                            }
                        }
                        forumDetail.setAct_flag(1);
                        if (voteImageAdapter != null) {
                            voteImageAdapter.setActFlag(1);
                            voteImageAdapter.notifyDataSetChanged();
                        }
                        if (voteTextAdapter != null) {
                            voteTextAdapter.setActFlag(1);
                            voteTextAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 帖子点赞
            case 16659:
                cancelProgressDialog();
                // good_flag still holds the value from before the click, so 0 means this was a
                // like and anything else an unlike.
                if ("500".equals(requestType)) {
                    if (forumDetail.getGood_flag() == 0) {
                        AppToast.show(mContext, ToastMessages.zanSuccess());
                        binding.zanIcon.setImageResource(R.mipmap.forum_zan_sel);
                        zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
                        forumDetail.setGood_count(forumDetail.getGood_count() + 1);
                        forumDetail.setGood_flag(1);
                        if (forumDetail.getGoodlist() == null) {
                            forumDetail.setGoodlist(new ArrayList<>());
                        }
                        ForumRecentFansBean fans = new ForumRecentFansBean();
                        fans.id = loginUser.id;
                        fans.nickName = loginUser.nickname;
                        // The current user goes to the front of the likers, matching the order
                        // refreshZanUsers shows.
                        forumDetail.getGoodlist().add(0, fans);
                    } else {
                        AppToast.show(mContext, ToastMessages.zanCancelled());
                        binding.zanIcon.setImageResource(R.mipmap.forum_zan_unsel);
                        zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
                        forumDetail.setGood_count(forumDetail.getGood_count() - 1);
                        forumDetail.setGood_flag(0);
                        if (forumDetail.getGoodlist() != null) {
                            // Only the first entry for the user is removed. The loop breaks right
                            // after the removal, so the iterator is not used again on the changed
                            // list.
                            Iterator<ForumRecentFansBean> iterator = forumDetail.getGoodlist().iterator();
                            while (iterator.hasNext()) {
                                ForumRecentFansBean fans = iterator.next();
                                if (fans.id.equals(loginUser.id)) {
                                    forumDetail.getGoodlist().remove(fans);
                                    break;
                                }
                            }
                        }
                    }
                    // Tells other screens about the new like state of the post before the names
                    // are redrawn.
                    EventBus.getDefault().post(new DataItem(forumDetail));
                    refreshZanUsers();
                } else if ("504".equalsIgnoreCase(requestType)) {
                    if (forumDetail.getGood_flag() == 0) {
                        binding.zanIcon.setImageResource(R.mipmap.forum_zan_sel);
                        zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
                        forumDetail.setGood_flag(1);
                        refreshZanUsers();
                    }
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 打赏下单
            case 16712:
                if (requestType.equals("500")) {
                    // The order is kept in rewardOrder because the pay broadcast later confirms it
                    // by its order_id. The method selected in the popup picks the SDK.
                    if ((rewardOrder = (ForumRewardOrderBean) data) != null && payWayAdapter != null) {
                        PayWayEntity payWayEntity = payWayAdapter.getSelectedPayWay();
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayEntity.payType)) {
                            alipay(rewardOrder);
                            return;
                        }
                        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayEntity.payType)) {
                            weixinPay(rewardOrder);
                            return;
                        }
                        // A Stripe order is treated as paid as soon as the server creates it.
                        if (PayWayType.STRIPE_TYPE.getKey().equals(payWayEntity.payType)) {
                            onRewardSuccess();
                        }
                        return;
                    }
                    onRewardFailure(null);
                } else if (data != null) {
                    onRewardFailure(data.toString());
                } else {
                    onRewardFailure(null);
                }
                break;
            // 打赏订单校验
            case 16713:
                cancelProgressDialog();
                if (requestType.equals("500")) {
                    ForumUpdateorderEntity upEnity = (ForumUpdateorderEntity) data;
                    if (upEnity != null && upEnity.getOrder_status() == 2) {//成功支付
                        onRewardSuccess();
                    } else {
                        onRewardFailure(null);
                    }
                } else if (data != null) {
                    onRewardFailure(data.toString());
                } else {
                    onRewardFailure(null);
                }
                break;
            // 帖子详情
            case 16387:
                if ("500".equals(requestType)) {
                    if (data != null) {
                        // The field is set before the call because onForumDetailLoaded and
                        // everything it calls read forumDetail rather than the argument.
                        onForumDetailLoaded(forumDetail = (ForumDetailEntity) data);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                    loadFailure();
                } else if (data != null && !StringUtils.isEmpty(data.toString())) {
                    loadNoData(data.toString());
                }
                break;
            // 管理员禁言
            case 16388:
                // msg is a JSON string that holds the new ban count. The author's ban flag is
                // flipped locally, the admin bar redrawn, and a local broadcast sent. This
                // screen's own forumReceiver is registered for that action and receives it too.
                if (requestType.equals("500")) {
                    try {
                        String msg = new JSONObject(resultBody).getString("msg");
                        int count = new JSONObject(msg).getInt("count");
                        forumDetail.setForbid_count(count);
                        if (forumDetail.getForbid_flag_owner() == 1) {
                            forumDetail.setForbid_flag_owner(0);
                        } else {
                            forumDetail.setForbid_flag_owner(1);
                        }
                        refreshAdminMenu();
                        sendForbidBroadcast(count, forumDetail.getForbid_flag_owner(),
                                String.valueOf(forumDetail.getUserid()), forumDetail.getType_id());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 管理员推荐/加精
            case 16389:
                // Flips whichever flag adminActionType names, tells list screens through a local
                // broadcast, then redraws the title icons and the admin bar labels.
                if (requestType.equals("500")) {
                    if (adminActionType == 1) {
                        if (forumDetail.getRecommend() == 1) {
                            forumDetail.setRecommend(0);
                        } else {
                            forumDetail.setRecommend(1);
                        }
                        sendRecommendBroadcast(String.valueOf(forumDetail.getId()), forumDetail.getRecommend());
                    } else if (adminActionType == 2) {
                        if (forumDetail.getIsTop() == 1) {
                            forumDetail.setIsTop(0);
                        } else {
                            forumDetail.setIsTop(1);
                        }
                        sendTopBroadcast(String.valueOf(forumDetail.getId()), forumDetail.getIsTop());
                    }
                    showTitle(forumDetail);
                    refreshAdminMenu();
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.requestFailed(), data);
                }
                break;
            // 管理员删帖
            case 16390:
                if (requestType.equals("500")) {
                    AppToast.show(mContext, Messages.deleteSuccess());
                    finish();
                } else if ("-1".equals(requestType)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.deleteFailed(), data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 deletes the user's own post; the response closes the screen while deletingForum is
     * set.
     */
    public final void deleteMyForum(String forumid) {
        if (forumDetail == null) {
            return;
        }
        if (ensureLogin()) {
            showProgressDialog();
            ForumRequestHelper.deleteMyForum(this, loginUser.id, forumid, 1);// 删除自己的帖子
        }
    }

    /**
     * Sends the reply text with no images; the response is request 16662.
     */
    public final void replyForum(String content) {
        showProgressDialog("发表中...");
        ForumRequestHelper.bbsFourmReply(this, loginUser.id, forumId, content, null);// 帖子回复
    }

    // 评论成功
    public final void onReplySuccess(String status, String replyId, int floor) {
        if ("0".equals(status)) { // 回复帖子失败
            AppToast.show(mContext, Messages.replyFailed());
        } else if ("1".equals(status)) { // 回复帖子成功
            CommentEntity comment = new CommentEntity();
            comment.setForumId(forumId);
            comment.setId(replyId);
            comment.setFloor(floor);
            comment.setUserid(loginUser.id);
            comment.setNickname(loginUser.nickname);
            comment.setHeadimage(loginUser.headimage);
            comment.setTime(TimeUtils.formatTime(System.currentTimeMillis()));
            // The text is read from the input before it is cleared below; dispatchNetResponse also
            // clears it only after this method returns.
            comment.setContent(binding.rebackInput.getText().toString().trim());
            comment.setLevel(loginUser.level);
            comment.setLc(loginUser.lc);
            comment.setLevel_pic(loginUser.level_pic);
            comment.setMedal_pic(loginUser.medal_pic);
            comment.setMtitle(loginUser.mtitle);
            if (isModerator()) {
                comment.ismoderator = 1;
            } else {
                comment.ismoderator = 0;
            }
            CommentEvents.updateReplyCount(comment, true, false);
        }
        softHideDimmiss();
        binding.bottomOne.setVisibility(View.VISIBLE);
        binding.bottomTwo.setVisibility(View.GONE);
        binding.rebackInput.setText(null);
    }

    /**
     * A non-blank "intent.detailId" extra replaces the "forumId" extra. The receiver is registered
     * here, before any request is made.
     */
    @Override
    public void initData() {
        super.initData();
        forumId = getIntent().getStringExtra("forumId");
        forumTypeId = getIntent().getIntExtra("forumtypeId", 0);
        String detailId = getIntent().getStringExtra("intent.detailId");
        if (!StringUtils.isBlank(detailId)) {
            forumId = detailId;
        }
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        registerForumReceiver();
        initParams();
    }

    /**
     * Three cells across, 20 dp of side padding removed. For example, a 1080 px screen at 3x
     * density gives (1080 - 60) / 3 = 340 px per cell.
     */
    public final void initParams() {
        int imageWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 20.0F)) / 3;
        imageSize = new IntPair(imageWidth, imageWidth);
    }

    /**
     * With an empty user id nothing changes. Otherwise the upload indicator shows and animates
     * while unfinished BBS_POST tasks exist in the local task table, and is stopped and hidden
     * when there are none.
     */
    public final void initUploadTaskView(String uId) {
        if (!StringUtils.isEmpty(uId)) {
            //查询没有上传完成的任务
            List<TaskInfoEntity> infoEntities = TaskInfoDB.getInstance(mContext)
                    .queryUpLoadingTaskWithTaskByType(uId, TaskType.BBS_POST.getCode());
            if (infoEntities != null && !infoEntities.isEmpty()) {
                getUploadLy().setVisibility(View.VISIBLE);
                ((AnimationDrawable) getUploadImageView().getDrawable()).start();
            } else {
                ((AnimationDrawable) getUploadImageView().getDrawable()).stop();
                getUploadLy().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title bar, the list with its header and the reply bar are all set up before
     * requestForumDetail, so the views exist when the response arrives. The body takes focus so
     * the reply input does not raise the keyboard at start.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
        initReplyBar();
        binding.bodyLayout.setFocusable(true);
        binding.bodyLayout.setFocusableInTouchMode(true);
        binding.bodyLayout.requestFocus();
        loading();
        requestForumDetail();
        binding.jiajingText.setOnClickListener(this);
        binding.recommendText.setOnClickListener(this);
        binding.forbidText.setOnClickListener(this);
        binding.deleteText.setOnClickListener(this);
        binding.upIcon.setOnClickListener(this);
        binding.rebackLayout.setOnClickListener(this);
        binding.zanIcon.setOnClickListener(this);
        binding.bannedLayout.setOnClickListener(this);
        getUploadLy().setOnClickListener(this);
        binding.rebackCamera.setOnClickListener(this);
        binding.rebackPhotos.setOnClickListener(this);
        binding.rebackSendText.setOnClickListener(this);
    }

    /**
     * Type 0 adds one to the total and any other type takes one away, then the counter is redrawn.
     * The stored count must parse as an int.
     */
    public final void updateCommentCount(CommentItem data) {
        if (data.getType() == 0) {
            forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count()) + 1));
        } else {
            forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count()) - 1));
        }
        binding.rebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
    }

    /**
     * Updates the reply count of the parent comment named by the event. On a removal (type not 0)
     * it also drops the sub-comment whose id equals the event's reply id. extraObj picks the
     * adapter as in removeDeletedComment.
     */
    public final void updateReplyCount(List destSources, CommentItem data, Object extraObj) {
        if (destSources != null && destSources.size() > 0) {
            for (int i = 0; i < destSources.size(); i++) {
                CommentEntity item = (CommentEntity) destSources.get(i);
                if (forumId.equals(data.getForumId()) && !StringUtils.isEmpty(item.getId())
                        && item.getId().equals(data.getCommentId())) {
                    if (data.getType() != 0) {
                        item.setReply_count(item.getReply_count() - 1);
                        for (int c = 0; c < item.getComments().size(); c++) {
                            if (("" + data.getReplyId()).equals(item.getComments().get(c).id)) {
                                item.getComments().remove(c);
                                break;
                            }
                        }
                    } else {
                        item.setReply_count(item.getReply_count() + 1);
                    }
                    if (extraObj instanceof AutoRefreshLayout) {
                        binding.commentRefresh.notifyDataSetChanged();
                        return;
                    }
                    topCommentAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Moves focus to the bottom like icon so the reply input loses it after each response.
     */
    public final void resetFocus() {
        binding.zanIcon.setFocusable(true);
        binding.zanIcon.setFocusableInTouchMode(true);
        binding.zanIcon.requestFocus();
    }

    public final void onRewardFailure(String errorInfo) {
        showRewardFailure(errorInfo);
    }

    /**
     * Updates the local reward record first, then tells the user.
     */
    public final void onRewardSuccess() {
        addRewardRecord();
        showRewardSuccess();
    }

    /**
     * Carries the ban count, flag, user and board type under the ForumKeys names that
     * forumReceiver reads.
     */
    public final void sendForbidBroadcast(int count, int forbidFlag, String forbidUserId, int typeId) {
        if (forumDetail != null) {
            Intent intent = new Intent(AppConfig.ForumKeys.forbidAction);
            Bundle bd = new Bundle();
            bd.putString(AppConfig.ForumKeys.forbidUserId, forbidUserId);
            bd.putInt(AppConfig.ForumKeys.forbidCount, count);
            bd.putInt(AppConfig.ForumKeys.forbidTypeId, typeId);
            bd.putInt(AppConfig.ForumKeys.forbidFlag, forbidFlag);
            intent.putExtras(bd);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Request 1001 is the sign-up screen: the current user is added to the join list, the returned
     * member count is added to actual_count, and the sign-up button is swapped for the more link.
     * Request 1010 is the camera: the photo path and the draft go to the reply screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            int signUpMemberCount = data.getIntExtra("RESULT_SCOUNT", 0);
            ForumJoinUserEntity myself = new ForumJoinUserEntity();
            myself.setHeadimage(loginUser.headimage);
            myself.setLevel_pic(loginUser.level_pic);
            myself.setNickname(loginUser.nickname);
            myself.setUserid(loginUser.id);
            // showActivityPost makes sure join_list is not null, so adding to it here is possible
            // once an activity post is shown.
            forumDetail.getJoin_list().add(myself);
            joinUserList.setVisibility(View.VISIBLE);
            if (joinUserAdapter != null) {
                joinUserAdapter.notifyDataSetChanged();
            }
            forumDetail.setActual_count(forumDetail.getActual_count() + signUpMemberCount);
            joinCountText.setText(String.valueOf(forumDetail.getActual_count()));
            signUpButton.setVisibility(View.GONE);
            joinMoreText.setVisibility(View.VISIBLE);
        } else if (requestCode == 1010 && resultCode == RESULT_OK) {
            if (cameraFilePath == null) {
                return;
            }
            String content = binding.rebackInput.getText().toString().trim();
            ForumReplyMainPostActivity.launchWithPhotoPath(this, forumId, 1002, content, cameraFilePath);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes every click registered with this listener, from the bottom bar, the admin bar and the
     * header, by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forum_detail_up) {
            binding.commentRefresh.scrollToPosition(0);
            binding.upIcon.setVisibility(View.GONE);
        } else if (v.getId() == R.id.forum_detail_zan_btn) {
            if (forumDetail != null) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        showProgressDialog();
                        if (forumDetail.getGood_flag() == 0) {
                            ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), loginUser.id, 1);
                        } else {
                            ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), loginUser.id, 0);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.forum_detail_reback) {
            // A post with forbid_flag 1 blocks the reply box. A logged-in user gets the saved
            // draft with the cursor at the end. Otherwise login runs first.
            if (forumDetail != null && forumDetail.getForbid_flag() == 1) {
                AppToast.show(mContext, Messages.userForbidden());
            } else if (loginUser != null) {
                String content = AppPrefs.getInstance().getForumComment(forumId);
                binding.rebackInput.setText(content);
                binding.rebackInput.requestFocus();
                binding.rebackInput.setSelection(binding.rebackInput.getText().length());
                softShowDimmiss(binding.rebackInput);
                binding.bottomOne.setVisibility(View.GONE);
                binding.bottomTwo.setVisibility(View.VISIBLE);
            } else {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        // After login the input is opened 500 ms later rather than at once.
                        binding.rebackInput.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                String content = AppPrefs.getInstance().getForumComment(forumId);
                                binding.rebackInput.setText(content);
                                binding.rebackInput.requestFocus();
                                binding.rebackInput.setSelection(binding.rebackInput.getText().length());
                                softShowDimmiss(binding.rebackInput);
                                binding.bottomOne.setVisibility(View.GONE);
                                binding.bottomTwo.setVisibility(View.VISIBLE);
                            }
                        }, 500L);
                    }
                });
            }
        } else if (v.getId() == R.id.forum_detail_delete) {
            showAdminDeleteDialog();
        } else if (v.getId() == R.id.forum_detail_jiajing) {
            showTopDialog();
        } else if (v.getId() == R.id.forum_detail_recommend) {
            showRecommendDialog();
        } else if (v.getId() == R.id.forum_detail_forbid) {
            showForbidDialog();
        } else if (v.getId() == R.id.forum_detail_sort_icon || v.getId() == R.id.user_ly) {
            if (forumDetail != null) {
                ForumMyHomePageActivity.launchActivity(mContext, String.valueOf(forumDetail.getUserid()));
            }
        } else if (v.getId() == R.id.forum_detail_activity_address_ly) {
            if (forumDetail != null && !StringUtils.isEmpty(forumDetail.getLatitude()) && !StringUtils.isEmpty(forumDetail.getLongitude())) {
                MapNavigator.openMap(this, forumDetail.getLatitude(), forumDetail.getLongitude());
            } else {
                AppToast.show(mContext, ToastMessages.locationUnavailable());
            }
        } else if (v.getId() == R.id.forum_detail_banned_ly) {
            if (forumDetail != null) {
                Intent it2 = new Intent(this, ForumBannedListActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("banned_type", forumDetail.getType_id());
                it2.putExtras(bd);
                startActivity(it2);
            }
        } else if (v.getId() == R.id.upload_ly) { // 打开上传任务队列
            startActivity(new Intent(this, TaskListActivity.class));
        } else if (v.getId() == R.id.forum_detail_reback_camera) {
            hideKeyboard(binding.rebackInput);
            camera();
        } else if (v.getId() == R.id.forum_detail_reback_photos) {
            hideKeyboard(binding.rebackInput);
            selectPhoto();
        } else if (v.getId() == R.id.forum_detail_reback_send_btn) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginEntity) {
                    sendComment();
                }
            });
        }
    }

    /**
     * Runs when a comment is deleted, here or on another screen. The total goes down first, then
     * the comment is removed from both lists, and the refresh mode follows whether any comments
     * remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event != null && forumDetail != null) {
            updateCommentCountOnDelete(event);
            removeDeletedComment(forumDetail.getTopcmt(), event, topCommentAdapter);
            removeDeletedComment(commentList, event, binding.commentRefresh);
            if (commentList != null && !commentList.isEmpty()) {
                noCommentLayout.setVisibility(View.GONE);
                binding.commentRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            } else {
                noCommentLayout.setVisibility(View.VISIBLE);
                binding.commentRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }

    /**
     * Undoes the registrations made in setRootView and registerForumReceiver, then releases the
     * images.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forumReceiver);
        releaseImages();
    }

    /**
     * Only the "csl.loginchangstate.broadcast" string is handled. The new user is reloaded so
     * onResume can fetch the like flags. A visible product card with a group above 0 is priced
     * again for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String content) {
        if (!StringUtils.isEmpty(content) && content.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            if ((loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY")) != null) {
                loginStateChanged = true;
            } else {
                loginStateChanged = false;
            }
            if (loginUser != null && shopCardView != null && shopCardView.getVisibility() == View.VISIBLE && forumDetail.getGroup() > 0) {
                requestOutOrderParam();
            }
        }
    }

    /**
     * Stores the count so that showMoreItem can put it on the message item, and shows the badge
     * only when the count is positive.
     */
    @Override
    public void onMessageNumberLisener(int messageNumber) {
        this.messageNumber = messageNumber;
        if (messageNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * Saves the draft and hides the keyboard when the screen loses the foreground with the
     * keyboard up.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (keyboardShown) {
            String content = binding.rebackInput.getText().toString().trim();
            AppPrefs.getInstance().setForumComment(forumId, content);
            hideKeyboard(binding.rebackInput);
            binding.rebackInput.clearFocus();
        }
    }

    /**
     * Called for every new reply. A top-level comment goes at the end when sortType is 1 and at
     * the front otherwise, and the total goes up by one. A sub-reply instead updates the parent's
     * reply count and the total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem data) {
        if (data != null && forumDetail != null) {
            softHideDimmiss();
            binding.bottomOne.setVisibility(View.VISIBLE);
            binding.bottomTwo.setVisibility(View.GONE);
            binding.rebackInput.setText(null);
            if (!data.isSubReply() && data.getComment() != null) {
                boolean appendedToEnd;
                if (sortType == 1) {
                    commentList.add(data.getComment());
                    binding.commentRefresh.scrollToPosition(commentList.size());
                    appendedToEnd = true;
                } else {
                    commentList.add(0, data.getComment());
                    binding.commentRefresh.scrollToPosition(1);
                    appendedToEnd = false;
                }
                forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count()) + 1));
                binding.rebackCount.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
                binding.commentRefresh.notifyDataSetChanged();
                int loadStatus = binding.commentRefresh.getLoadStatus();
                // 回复数达到 10 的倍数时显示底部加载更多
                if (loadStatus != 3 && commentList.size() - 1 >= 10 && (commentList.size() - 1) % 10 == 0 && appendedToEnd) {
                    binding.commentRefresh.showLoadMore();
                }
            }
            if (data.isSubReply()) { // 评论的回复
                updateReplyCount(forumDetail.getTopcmt(), data, topCommentAdapter);
                updateReplyCount(commentList, data, binding.commentRefresh);
                updateCommentCount(data);
            }
            if (commentList != null && !commentList.isEmpty()) {
                noCommentLayout.setVisibility(View.GONE);
                binding.commentRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            } else {
                noCommentLayout.setVisibility(View.VISIBLE);
                binding.commentRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }

    /**
     * Restores the camera path only if nothing set it since; onSaveInstanceState stores it under
     * "filePath".
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(cameraFilePath)) {
            cameraFilePath = savedInstanceState.getString("filePath");
        }
    }

    /**
     * Redraws the upload indicator each time the screen returns, and fetches the like flags when
     * onLoginEvent recorded a login.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoginBean currentUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (currentUser != null) {
            initUploadTaskView(currentUser.id);
        }
        if (loginStateChanged) {
            requestBbsFlag();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFilePath);
    }

    /**
     * Updates the view counter for this post. A count of 0 keeps the current value, so the counter
     * does not drop to zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry data) {
        if (data == null) {
            return;
        }
        if (forumDetail != null && ("" + forumDetail.getId()).equals(data.getForumId())) {
            forumDetail.setClick_count(data.getClickCount() == 0L ? forumDetail.getClick_count() : "" + data.getClickCount());
            browseCountText.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetail.getClick_count())));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Applies another screen's comment-like change to the top list and the main list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem dp) {
        if (dp != null && forumDetail != null) {
            updateCommentZan(forumDetail.getTopcmt(), dp, topCommentAdapter);
            updateCommentZan(commentList, dp, binding.commentRefresh);
        }
    }

    /**
     * Carries the post id and the new recommend flag under the ForumKeys names for list screens.
     */
    public final void sendRecommendBroadcast(String forumid, int flag) {
        if (forumDetail != null) {
            Intent intent = new Intent(AppConfig.ForumKeys.recommendAction);
            Bundle bd = new Bundle();
            bd.putString(AppConfig.ForumKeys.recommendId, forumid);
            bd.putInt(AppConfig.ForumKeys.recommendFlag, flag);
            intent.putExtras(bd);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Same as sendRecommendBroadcast, for the top flag.
     */
    public final void sendTopBroadcast(String forumid, int flag) {
        if (forumDetail != null) {
            Intent intent = new Intent(AppConfig.ForumKeys.topAction);
            Bundle bd = new Bundle();
            bd.putString(AppConfig.ForumKeys.topId, forumid);
            bd.putInt(AppConfig.ForumKeys.topFlag, flag);
            intent.putExtras(bd);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    // 活动帖
    public final void showActivityPost(ForumDetailEntity entity) {
        View view = LayoutInflater.from(this).inflate(R.layout.forum_detail_activity, null);
        titleText = view.findViewById(R.id.forum_detail_activity_title);
        showTitle(entity);
        ((TextView) view.findViewById(R.id.forum_detail_activity_content)).setText(entity.getContent());
        contentImageGrid = view.findViewById(R.id.forum_detail_contentimgs);
        LoadingImgView singleImage = view.findViewById(R.id.forum_detail_singleimg);
        List<ForumDetailImagsEntity> images = entity.getImages();
        boolean signUpClosed = true;
        // More than one image uses the grid with thumbnails and full-size links. Exactly one image
        // uses the single view sized below.
        if (images != null && entity.getImages().size() > 1) {
            List bigUrls = new ArrayList<>();
            List thumbUrls = new ArrayList<>();
            for (int i = 0; i < entity.getImages().size(); i++) {
                bigUrls.add(entity.getImages().get(i).getPic());
                thumbUrls.add(entity.getImages().get(i).getThbpic());
            }
            ForumPhotoGridAdapter gridAdapter = new ForumPhotoGridAdapter(this, thumbUrls, true, imageSize);
            gridAdapter.setImageUrls(bigUrls);
            contentImageGrid.setAdapter(gridAdapter);
        } else if (forumDetail.getImages() != null && forumDetail.getImages().size() == 1) {
            singleImage.setVisibility(View.VISIBLE);
            final ForumDetailImagsEntity image = forumDetail.getImages().get(0);
            int width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 20.0F);
            String pic = image.getPic();
            int pw = image.getPw();
            int ph = image.getPh();
            // A missing size falls back to the thumbnail at a third of the width, square.
            if (pw <= 0 || ph < 0) {
                pic = image.getThbpic();
                pw = width / 3;
                ph = pw;
            }
            // A narrow image is shown at least two thirds of the width: 400x300 on a 1020 px width
            // becomes 680x510. An image between 680 and 1020 keeps its own size. A wider image is
            // shrunk to the width: 2000x1000 becomes 1020x510.
            if (pw <= width) {
                width = width * 2 / 3;
                if (pw >= width) {
                    width = pw;
                } else {
                    ph = (int) ((float) width * ph / pw);
                }
            } else {
                ph = (int) ((float) width * ph / pw);
            }
            if (width > 0 && ph > 0) {
                singleImage.getLayoutParams().width = width;
                singleImage.getLayoutParams().height = ph;
            }
            singleImage.setIsgif(GifUtils.isGif(image.getPic()));
            singleImage.setImageResource(R.mipmap.cs_pub_default_pic);
            ImageLoader.getInstance().display(singleImage, pic);
            singleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList photos = new ArrayList<>();
                    PhotoItem item = new PhotoItem();
                    item.setUrl(image.getPic());
                    item.setThb_url(image.getThbpic());
                    photos.add(item);
                    ActivityLauncher.previewPhotos(mContext, photos, 0);
                }
            });
        }
        ((TextView) view.findViewById(R.id.forum_detail_activity_tagicon)).setText(entity.getAct_type());
        ((TextView) view.findViewById(R.id.forum_detail_activity_time)).setText(entity.getAct_time());
        View addressLayout = view.findViewById(R.id.forum_detail_activity_address_ly);
        ((TextView) view.findViewById(R.id.forum_detail_activity_address)).setText(entity.getAddress());
        addressLayout.setOnClickListener(this);
        TextView maxCountText = view.findViewById(R.id.forum_detail_activity_actualcount);
        // A max of 0 or less shows "不限" (no limit).
        if (entity.getMax_count() <= 0) {
            maxCountText.setText("不限");
        } else {
            maxCountText.setText(String.valueOf(entity.getMax_count()));
        }
        ListView costListView = view.findViewById(R.id.forum_detail_activity_cost_listview);
        List<ForumCostItem> costs = entity.getCosts();
        costListView.setAdapter(new CostItemAdapter(this, costs, null));
        joinMoreText = view.findViewById(R.id.forum_detail_activity_joincount_more);
        if (entity.getJoin_list() != null && !entity.getJoin_list().isEmpty()) {
            joinMoreText.setVisibility(View.VISIBLE);
        } else {
            joinMoreText.setVisibility(View.GONE);
        }
        joinMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumJoinUserRecordActivity.launcher(ForumDetailActivity.this, forumId);
            }
        });
        joinCountText = view.findViewById(R.id.forum_detail_activity_joincount);
        joinCountText.setText(String.valueOf(entity.getActual_count()));
        joinUserList = view.findViewById(R.id.forum_detail_activity_join_list);
        List<ForumJoinUserEntity> joinList = entity.getJoin_list();
        // Gives the post an empty join list when the server sent none, so the later add in
        // onActivityResult has a list to add to.
        if (joinList == null) {
            joinList = new ArrayList<>();
            entity.setJoin_list(joinList);
        }
        if (joinList.isEmpty()) {
            joinUserList.setVisibility(View.GONE);
        }
        joinUserList.getLayoutParams().height = ScreenUtils.dp2px(this, 80.0F);
        joinUserAdapter = new JoinUserAdapter(this, joinList, new IntPair(ScreenUtils.dp2px(this, 80.0F), ScreenUtils.dp2px(this, 80.0F)));
        joinUserList.setAdapter(joinUserAdapter);
        joinUserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                ForumJoinUserEntity joinUser = entity.getJoin_list().get(position);
                ForumMyHomePageActivity.launchActivity(mContext, joinUser.getUserid());
            }
        });
        signUpButton = view.findViewById(R.id.forum_detail_activity_btn);
        // Shown when act_flag is not 1 and the activity is not full. A max of 0 or less counts as
        // unlimited; for example max 20 with 20 joined hides the button.
        if (entity.getAct_flag() != 1
                && (entity.getActual_count() != entity.getMax_count() || entity.getMax_count() <= 0)) {
            signUpButton.setVisibility(View.VISIBLE);
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            ForumHDSignUpActivity.launchForResult(ForumDetailActivity.this, String.valueOf(forumDetail.getId()),
                                    forumDetail.getJoin_limit(), 1001);
                        }
                    });
                }
            });
            signUpClosed = false;
        } else {
            signUpButton.setVisibility(View.GONE);
        }
        TextView lastDayText = view.findViewById(R.id.forum_detail_activity_lastday);
        // An ended sign-up hides the button in every case. Otherwise signUpClosed keeps a button
        // that the check above hid from being shown again.
        if (DateUtils.isExpired(entity.getEnd_time())) {
            lastDayText.setText("报名已结束");
            signUpButton.setVisibility(View.GONE);
        } else if (DateUtils.compareToday(entity.getEnd_time()) <= 0) {
            lastDayText.setText("报名截止日期: " + entity.getEnd_time());
            if (!signUpClosed) {
                signUpButton.setVisibility(View.VISIBLE);
            }
        } else {
            lastDayText.setText("距离报名截止还有" + DateUtils.getRemainDays(entity.getEnd_time()) + "天");
            if (!signUpClosed) {
                signUpButton.setVisibility(View.VISIBLE);
            }
        }
        contentContainer.addView(view);
    }

    /**
     * Shows the banned-user count and its entry only when the count is positive.
     */
    public final void showForbidCount(int forbidCount) {
        if (forbidCount > 0) {
            binding.bannedText.setText(String.valueOf(forbidCount));
            binding.bannedLayout.setVisibility(View.VISIBLE);
        } else {
            binding.bannedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The binding is created here, before initWidget uses it. EventBus registration is paired with
     * the unregister call in onDestroy.
     */
    @Override
    public void setRootView() {
        binding = ForumDetailBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Tells other screens the view count, shows the body, appends the comments delivered with the
     * detail, and enables load-more when there are at least 10. bindForumDetail then fills the
     * header.
     */
    public final void onForumDetailLoaded(ForumDetailEntity entity) {
        if (entity != null) {
            CommentEvents.postClickCount(forumId, entity.getClick_count());
            binding.bodyLayout.setVisibility(View.VISIBLE);
            if (forumDetail.getComments() != null && !forumDetail.getComments().isEmpty()) {
                commentList.addAll(forumDetail.getComments());
            }
            refreshAdminMenu();
            showRecommendAd(entity);
            commentAdapter.setForumDetail(entity);
            commentAdapter.setShowDelete(isModerator());
            binding.commentRefresh.notifyDataSetChanged();
            if (commentList.size() >= 10) {
                binding.commentRefresh.resetLoadStatus();//有下一页
            } else {
                binding.commentRefresh.showNoMoreData();//无下一页
            }
            bindForumDetail();
        } else {
            loadNoData();
        }
    }

    // 推荐店铺、投票活动与商品
    public final void showRecommendAd(ForumDetailEntity entity) {
        if (entity == null) {
            return;
        }
        if (StringUtils.isEmpty(entity.getShop_name()) && StringUtils.isEmpty(entity.getProd_name()) && entity.getVoteShow() == 0) {
            recommendAdLayout.setVisibility(View.GONE);
        } else {
            recommendAdLayout.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(entity.getShop_name())) {
                adHeadView.setVisibility(View.VISIBLE);
                shopInfoLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(merchantHead, entity.getShop_pic());
                merchantAdText.setText(entity.getShop_ad());
                merchantName.setText(entity.getShop_name());
                fansNumberText.setText("粉丝" + entity.getShop_fans());
                // Take-away shops (type 1) get an icon after the name, except when the build code
                // is 377.
                if (entity.getShop_type() == 1 && AppConfig.buildCode != 377) { // 外卖店铺
                    Drawable drawable = getDrawable(R.mipmap.business_12);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    merchantName.setCompoundDrawablePadding(ScreenUtils.dp2px(mContext, 10.0F));
                    merchantName.setCompoundDrawables(null, null, drawable, null);
                }
                shopInfoLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Shop type 0, 6 and 1 each open a different shop screen; any other type
                        // does nothing on tap.
                        if (entity.getShop_type() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1001, entity.getShop_id());
                        } else if (entity.getShop_type() == 6) { // 到店
                            PeldaLinShopDetailActivity.launchActivity(mContext, entity.getShop_id(), 1);
                        } else if (entity.getShop_type() == 1) { // 外卖
                            TakeAwayOutShopBean shop = new TakeAwayOutShopBean();
                            shop.id = entity.getShop_id();
                            int prodCount = shop.prod_count = entity.getProd_count();
                            ActivityLauncher.openTakeAwayShop(mContext, shop, prodCount, 0);
                        }
                    }
                });
            } else {
                adHeadView.setVisibility(View.GONE);
                shopInfoLayout.setVisibility(View.GONE);
            }
            if (entity.getVoteShow() == 1) {
                voteActivityLayout.setVisibility(View.VISIBLE);
                // The middle separator is shown only when a shop block is above the vote; with no
                // shop the vote uses the head separator.
                if (!StringUtils.isEmpty(entity.getShop_name())) {
                    adMidView.setVisibility(View.VISIBLE);
                } else {
                    adHeadView.setVisibility(View.VISIBLE);
                    adMidView.setVisibility(View.GONE);
                }
                voteActivityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openVote(mContext, entity.getVoteId());
                    }
                });
                voteAdText.setText(entity.getVoteAd());
                voteActivityName.setText(entity.getVoteName());
            } else {
                voteActivityLayout.setVisibility(View.GONE);
                adMidView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(entity.getProd_name())) { // 推荐商品
                shopCardView.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(entity.getProd_ad())) {
                    adInfoText.setText(entity.getProd_ad());
                    adInfoText.setVisibility(View.VISIBLE);
                } else {
                    adInfoText.setVisibility(View.GONE);
                }
                ImageLoader.getInstance().display(recommendImage, entity.getProd_pic());
                favShopTitle.setText(entity.getProd_name());
                favShopCouponPrice.setText(PriceFormatter.format("" + entity.getDiscount_price()));
                favShopPrice.setText(PriceFormatter.format("" + entity.getPrice()));
                // Strikes through the original price shown next to the discount price.
                favShopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                HomeResultBean model = BaseApplication.getInstance().getHomeResult();
                // The sales label depends on the app's sale_cnt_flag: 1 and 2 give the two period
                // labels, any other value the all-time label.
                if (model != null && model.getAbout() != null && model.getAbout().sale_cnt_flag == 1) {
                    favShopSaleNum.setText("月销 " + entity.getProd_sale_count());
                } else if (model != null && model.getAbout() != null && model.getAbout().sale_cnt_flag == 2) {
                    favShopSaleNum.setText("季销 " + entity.getProd_sale_count());
                } else {
                    favShopSaleNum.setText("已售 " + entity.getProd_sale_count());
                }
                shopCardView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Take-away products open the shop when required_type is 1, otherwise the
                        // product screen with a one-id list. Types 6 and 0 open their own product
                        // screens.
                        if (entity.getShop_type() == 1) { // 外卖商品
                            if (entity.getRequired_type() == 1) {
                                ActivityLauncher.openTakeAwayShopDetail(mContext, entity.getShop_id(), entity.getProd_count(), null);
                            } else {
                                ArrayList productIds = new ArrayList<>();
                                productIds.add(entity.getProd_id());
                                TakeAwayProductDetailActivity.launcher(mContext, entity.getShop_id(), productIds, 0);
                            }
                        } else if (entity.getShop_type() == 6) { // 到店商品
                            PeldaLinProdDetailsActivity.launcher(mContext, entity.getProd_id());
                        } else if (entity.getShop_type() == 0) { // 普通商品
                            ProductDetailsActivity.laucnher(mContext, entity.getProd_id());
                        }
                    }
                });
            } else {
                shopCardView.setVisibility(View.GONE);
            }
        }
    }

    // 普通帖（图文或视频）
    public final void showSubjectPost(ForumDetailEntity entity) {
        LayoutInflater inflater = LayoutInflater.from(this);
        String firstContent = null;
        View view = inflater.inflate(R.layout.forum_detail_subject, null);
        View videoLayout = view.findViewById(R.id.forum_video_parent_layout);
        ImageView videoBg = view.findViewById(R.id.forum_video_bg_iv);
        ImageView videoImage = view.findViewById(R.id.forum_video_iv);
        ImageView videoPayImage = view.findViewById(R.id.forum_video_pay_iv);
        TextView videoDuration = view.findViewById(R.id.forum_video_duration_tv);
        videoLayout.setVisibility(View.GONE);
        titleText = view.findViewById(R.id.forum_detail_title);
        showTitle(entity);
        TextView contentText = view.findViewById(R.id.forum_detail_content);
        if (StringUtils.isEmpty(entity.getContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(ContentFormatter.format(entity.getContent()));
            contentText.setVisibility(View.VISIBLE);
        }
        ForumVideoParameterEntity videoParam = AppHelper.parseVideo(entity.getVideo());
        if (videoParam != null) {
            videoLayout.setVisibility(View.VISIBLE);
            // The tile is 56% as tall as the content width; for example 1020 px wide gives 571 px.
            int videoHeight = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 20.0F)) * 560 / 1000;
            videoLayout.getLayoutParams().height = videoHeight;
            videoDuration.setText(DateUtils.formatDuration(videoParam.getVideoTime()));
            if (entity.getImages() != null && entity.getImages().size() > 0) {
                ForumDetailImagsEntity cover = entity.getImages().get(0);
                videoCoverUrl = cover.getPic();
                // A portrait cover is drawn at full tile height over a blurred copy of itself. For
                // example 720x1280 at 571 px high is 321 px wide. A landscape or square cover
                // fills the background only.
                if (cover.getPh() > cover.getPw()) {
                    videoImage.setVisibility(View.VISIBLE);
                    videoImage.getLayoutParams().width = cover.getPw() * videoHeight / cover.getPh();
                    ImageLoader.getInstance().display(videoImage, cover.getPic());
                    ImageLoader.getInstance().displayBlur(videoBg, cover.getPic(), 10, 3);
                } else {
                    videoImage.setVisibility(View.GONE);
                    ImageLoader.getInstance().display(videoBg, cover.getPic());
                }
            }
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumVideoPayActivity.launcher(mContext, entity.getVideo(), videoCoverUrl, "" + entity.getId(), 2);
                }
            });
            // A video post with no main text shows the first non-empty text from its image-text
            // items instead.
            if (contentText.getVisibility() == View.GONE && entity.getImgtxtList() != null && !entity.getImgtxtList().isEmpty()) {
                contentText.setVisibility(View.VISIBLE);
                List<ForumDetailImgTxtItem> imgTxtList = entity.getImgtxtList();
                if (imgTxtList != null && !imgTxtList.isEmpty()) {
                    for (ForumDetailImgTxtItem item : imgTxtList) {
                        if (!StringUtils.isEmpty(item.getContent())) {
                            firstContent = item.getContent();
                            break;
                        }
                    }
                }
                contentText.setText(ContentFormatter.format(firstContent));
            }
        } else {
            imageTextList = view.findViewById(R.id.forum_detail_imgtxt_lv);
            imageTextList.setFocusable(false);
            imageTextList.setFocusableInTouchMode(false);
            imageTextList.clearFocus();
            if (entity.getImgtxtList() != null && !entity.getImgtxtList().isEmpty()) {
                imageTextList.setVisibility(View.VISIBLE);
                final ForumDetailAdapter adapter = new ForumDetailAdapter(this, entity.getImgtxtList());
                imageTextList.setLayoutManager(new CalculationLinearManager(mContext));
                imageTextList.setAdapter(adapter);
                ColorDividerDecoration decoration = new ColorDividerDecoration(mContext);
                decoration.setDividerHeight(5.0F);
                decoration.setDividerColor(getResources().getColor(R.color.transparent));
                imageTextList.addItemDecoration(decoration);
                adapter.setOnImageClickListener(new ForumDetailAdapter.OnImageClickListener() {
                    @Override
                    public void onImageClick(ForumDetailimgSubItem clickedItem) {
                        // Collects every image in the items into the preview list. The clicked
                        // one's index is found by URL, so when two items share a URL the later
                        // index is used.
                        List items = adapter.getData();
                        ArrayList photos = new ArrayList<>();
                        int position = 0;
                        if (items != null) {
                            int index = -1;
                            for (ForumDetailImgTxtItem item : (List<ForumDetailImgTxtItem>) items) {
                                ForumDetailimgSubItem imgItem = item.getImgItem();
                                if (imgItem != null && !StringUtils.isEmpty(imgItem.getP())) {
                                    index++;
                                    PhotoItem photo = new PhotoItem();
                                    photo.setUrl(imgItem.getP());
                                    photos.add(photo);
                                    if (imgItem.getP().equals(clickedItem.getP())) {
                                        position = index;
                                    }
                                }
                            }
                        }
                        ActivityLauncher.previewPhotos(mContext, photos, position);
                    }
                });
            } else {
                imageTextList.setVisibility(View.GONE);
            }
        }
        contentContainer.addView(view);
    }

    // 标题前后的推荐、加精、类型与状态图标
    public final void showTitle(ForumDetailEntity entity) {
        Drawable tjDrawable = mContext.getDrawable(R.mipmap.forum_post_recommed_icon);
        int h = ScreenUtils.dp2px(mContext, 15.0F);
        // Every icon is 15 dp high with a width from the icon's ratio; at 3x density 15 dp is 45
        // px and 41/28 gives 65 px.
        tjDrawable.setBounds(0, 0, (int) (h * 41.0F / 28.0F), h);

        Drawable hdDrawable = mContext.getDrawable(R.mipmap.forum_post_vote_icon);
        int hHd = ScreenUtils.dp2px(mContext, 15.0F);
        hdDrawable.setBounds(0, 0, (int) (hHd * 58.0F / 29.0F), hHd);

        Drawable wdDrawable = mContext.getDrawable(R.mipmap.forum_post_sport_icon);
        int hWd = ScreenUtils.dp2px(mContext, 15.0F);
        wdDrawable.setBounds(0, 0, (int) (hWd * 60.0F / 29.0F), hWd);

        Drawable jjDrawable = mContext.getDrawable(R.mipmap.forum_post_digest_icon);
        int hJj = ScreenUtils.dp2px(mContext, 15.0F);
        jjDrawable.setBounds(0, 0, (int) (hJj * 41.0F / 28.0F), hJj);

        Drawable jxDrawable = mContext.getDrawable(R.mipmap.forum_post_ing_icon);
        int hJx = ScreenUtils.dp2px(mContext, 15.0F);
        jxDrawable.setBounds(0, 0, (int) (hJx * 93.0F / 29.0F), hJx);

        Drawable jsDrawable = mContext.getDrawable(R.mipmap.forum_post_over_icon);
        int hJs = ScreenUtils.dp2px(mContext, 15.0F);
        jsDrawable.setBounds(0, 0, (int) (hJs * 84.0F / 29.0F), hJs);

        Drawable xzDrawable = mContext.getDrawable(R.mipmap.forum_post_radio_icon);
        int hXz = ScreenUtils.dp2px(mContext, 15.0F);
        xzDrawable.setBounds(0, 0, (int) (hXz * 58.0F / 29.0F), hXz);

        Drawable dxDrawable = mContext.getDrawable(R.mipmap.forum_post_multiple_icon);
        int hDx = ScreenUtils.dp2px(mContext, 15.0F);
        dxDrawable.setBounds(0, 0, (int) (hDx * 60.0F / 29.0F), hDx);

        CenteredImageSpan jjImgSpan = new CenteredImageSpan(jjDrawable);
        CenteredImageSpan tjImgSpan = new CenteredImageSpan(tjDrawable);
        CenteredImageSpan hdImgSpan = new CenteredImageSpan(hdDrawable);
        CenteredImageSpan wdImgSpan = new CenteredImageSpan(wdDrawable);
        CenteredImageSpan jxImgSpan = new CenteredImageSpan(jxDrawable);
        CenteredImageSpan jsImgSpan = new CenteredImageSpan(jsDrawable);
        CenteredImageSpan xzImgSpan = new CenteredImageSpan(xzDrawable);
        CenteredImageSpan dxImgSpan = new CenteredImageSpan(dxDrawable);
        StringBuffer buffer = new StringBuffer();
        if (entity.getRecommend() == 1) {
            buffer.append("[recommed]");
        }
        if (entity.getIsTop() == 1) { // 加精
            buffer.append("[top]");
        }
        if (entity.getBbs_type() == 2) {
            buffer.append("[vote]");
        } else if (entity.getBbs_type() == 3) {
            buffer.append("[activity]");
        }
        if (!StringUtils.isEmpty(entity.getTitle())) {
            buffer.append(entity.getTitle());
        }
        if (entity.getBbs_type() == 2) {
            if (!StringUtils.isEmpty(entity.getTitle())) {
                if (entity.getVote_type() == 0) {// 0单选/1多选
                    buffer.append("[single]");
                } else {
                    buffer.append("[nosingle]");
                }
                if (DateUtils.isExpired(entity.getEnd_time())) { // 投票已结束
                    buffer.append("[end]");
                } else {
                    buffer.append("[ing]");
                }
            }
        } else if (entity.getBbs_type() == 3 && !StringUtils.isEmpty(entity.getTitle())) {
            if (DateUtils.isExpired(entity.getEnd_time())) { // 活动已结束
                buffer.append("[end]");
            } else {
                buffer.append("[ing]");
            }
        }

        SpannableString vString = new SpannableString(buffer);
        // Each span covers exactly its token's length, for example 10 for "[recommed]" and 5 for
        // "[top]". "[single]" cannot match inside "[nosingle]" because the character before
        // "single" there is "o", not "[".
        int recommendIndex = buffer.indexOf("[recommed]");
        if (recommendIndex >= 0) {
            vString.setSpan(tjImgSpan, recommendIndex, recommendIndex + 10, 1);
        }
        int topIndex = buffer.indexOf("[top]");
        if (topIndex >= 0) {
            vString.setSpan(jjImgSpan, topIndex, topIndex + 5, 1);
        }
        int activityIndex = buffer.indexOf("[activity]");
        if (activityIndex >= 0) {
            vString.setSpan(wdImgSpan, activityIndex, activityIndex + 10, 1);
        }
        int voteIndex = buffer.indexOf("[vote]");
        if (voteIndex >= 0) {
            vString.setSpan(hdImgSpan, voteIndex, voteIndex + 6, 1);
        }
        int ingIndex = buffer.indexOf("[ing]");
        if (ingIndex >= 0) {
            vString.setSpan(jxImgSpan, ingIndex, ingIndex + 5, 1);
        }
        int endIndex = buffer.indexOf("[end]");
        if (endIndex >= 0) {
            vString.setSpan(jsImgSpan, endIndex, endIndex + 5, 1);
        }
        int single = buffer.indexOf("[single]");
        if (single >= 0) {
            vString.setSpan(xzImgSpan, single, single + 8, 1);
        }
        int noSingle = buffer.indexOf("[nosingle]");
        if (noSingle >= 0) {
            vString.setSpan(dxImgSpan, noSingle, noSingle + 10, 1);
        }

        titleText.setText(vString);
        Linkify.addLinks(titleText, Linkify.ALL);
        if (vString.length() > 0) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the user first so the moderator check is current. A moderator sees the admin bar
     * with labels that follow the top, recommend and ban flags; everyone else has the admin bar
     * and the banned entry hidden.
     */
    public final void refreshAdminMenu() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (isModerator()) {
            binding.topLayout.setVisibility(View.VISIBLE);
            if (forumDetail.getIsTop() == 0) {
                binding.jiajingText.setText("加精");
            } else {
                binding.jiajingText.setText("取消加精");
            }
            if (forumDetail.getRecommend() == 0) {
                binding.recommendText.setText("推荐");
            } else {
                binding.recommendText.setText("取消推荐");
            }
            refreshForbidText();
            binding.deleteText.setText("删除");
            showForbidCount(forumDetail.getForbid_count());
        } else {
            binding.topLayout.setVisibility(View.GONE);
            binding.bannedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The label offers the opposite of the author's current ban state.
     */
    public final void refreshForbidText() {
        if (forumDetail.getForbid_flag_owner() == 0) {
            binding.forbidText.setText("禁言");
        } else {
            binding.forbidText.setText("取消禁言");
        }
    }

    // 投票帖
    public final void showVotePost(ForumDetailEntity entity) {
        View view = LayoutInflater.from(this).inflate(R.layout.forum_detail_vote, null);
        titleText = view.findViewById(R.id.forum_detail_vote_title);
        showTitle(entity);
        TextView contentText = view.findViewById(R.id.forum_detail_vote_content);
        if (!StringUtils.isEmpty(entity.getContent())) {
            contentText.setText(entity.getContent());
            contentText.setVisibility(View.VISIBLE);
            Linkify.addLinks(contentText, Linkify.ALL);
        } else {
            contentText.setVisibility(View.GONE);
        }
        voteTipText = view.findViewById(R.id.forum_detail_vote_acttip);
        voteTipText.setText("共" + entity.getChoice_count() + "个投票选项,共计" + entity.getVote_count() + "票");
        IGridView choiceImageGrid = view.findViewById(R.id.forum_detail_vote_choices_imgs);
        ListView choiceTextList = view.findViewById(R.id.forum_detail_vote_choices_txts);
        if (entity.getImg_count() > 0) {
            choiceImageGrid.setVisibility(View.VISIBLE);
            choiceTextList.setVisibility(View.GONE);
            voteImageAdapter = new ForumVoteImgChoiceAdapter(this, entity.getVote_choices(), imageSize);
            voteImageAdapter.setVoteType(entity.getVote_type());
            voteImageAdapter.setActFlag(entity.getAct_flag());
            choiceImageGrid.setAdapter(voteImageAdapter);
        } else {
            choiceTextList.setVisibility(View.VISIBLE);
            choiceImageGrid.setVisibility(View.GONE);
            voteTextAdapter = new ForumVoteTxtChoiceAdapter(this, entity.getVote_choices(), null);
            voteTextAdapter.setVoteType(entity.getVote_type());
            voteTextAdapter.setActFlag(entity.getAct_flag());
            choiceTextList.setAdapter(voteTextAdapter);
        }
        voteButton = view.findViewById(R.id.forum_detail_vote_btn);
        if (entity.getAct_flag() == 0) {
            voteButton.setText("投票");
            voteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the checked choices fresh on each tap; the vote response reads
                    // selectedChoiceIds to add to each choice's count.
                    List<ForumVoteChoicesEntity> voteChoices = entity.getVote_choices();
                    selectedChoiceIds = new ArrayList<>();
                    if (voteChoices != null) {
                        for (ForumVoteChoicesEntity choice : voteChoices) {
                            if (choice.ischeck()) {
                                selectedChoiceIds.add(choice.getId());
                            }
                        }
                    }
                    if (selectedChoiceIds.isEmpty()) {
                        AppToast.show(mContext, ToastMessages.voteChoiceRequired());
                        return;
                    }
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            showProgressDialog();
                            ForumRequestHelper.bbsFourmVoteChoice(ForumDetailActivity.this, forumId, loginUser.id, selectedChoiceIds);
                        }
                    });
                }
            });
        } else {
            voteButton.setText("今日已投");
            voteButton.setOnClickListener(null);
        }
        TextView lastDayText = view.findViewById(R.id.forum_detail_vote_lastday);
        voteButton.setVisibility(View.VISIBLE);
        if (DateUtils.isExpired(entity.getEnd_time())) {
            lastDayText.setText("投票已结束");
            voteButton.setVisibility(View.GONE);
        } else if (DateUtils.compareToday(entity.getEnd_time()) <= 0) {
            lastDayText.setText("投票截止日期" + entity.getEnd_time());
        } else {
            lastDayText.setText("距离投票截止还有" + DateUtils.getRemainDays(entity.getEnd_time()) + "天");
        }
        contentContainer.addView(view);
    }
}

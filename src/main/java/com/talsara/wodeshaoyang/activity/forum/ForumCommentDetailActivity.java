/*
 * Shows one forum comment (a floor) with its threaded replies, and lets the user reply to it, like
 * it or delete it. launch() packs the comment and its post into the intent, and initWidget() reads
 * them back, builds the header view and asks ForumRequestHelper for page 0 of the replies. Every
 * server answer comes back through dispatchNetResponse(), which switches on the request code and
 * updates the shared reply list, the like state or the screen. The reply target (replyTo) and the
 * delete target (deleteTarget) are kept in fields between the user's click and the server's
 * answer. Drafts of unsent replies are kept in AppPrefs, keyed by post id, comment id and reply
 * key.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsFlagBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumFloorCommentBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.FloorCommentAdapter;

import app.binding.CommentDetailBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.adapter2.ForumPhotoGridAdapter;
import app.image.IntPair;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CommentEvents;
import app.util.DialogHelper;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.image2.ImageLoader;
import app.prefs.AppPrefs;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util2.FormatUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the per-screen state that click handlers and network responses share, so a handler must
 * set replyTo or deleteTarget before it fires the request whose response reads them.
 */
public class ForumCommentDetailActivity extends BaseTitleBarActivity2 {
    public CommentDetailBinding binding;
    public CommentEntity comment;
    public CircleImageView headImage;
    public UserPerInfoView userInfoView;
    public ImageView ownerBadgeImage;
    public ImageView moderatorBadgeImage;
    public TextView floorTv;
    public TextView timeTv;
    public TextView contentTv;
    public IGridView imageGrid;
    public TextView deleteTv;
    /**
     * Text of the last reply sent; handleReplyResult uses it to build the local row, because the
     * server response does not echo the content.
     */
    public String replyContent;
    public ForumDetailEntity forum;//评论所在帖子信息
    public ForumFloorCommentBean replyTo;//回复谁
    public ForumFloorCommentBean deleteTarget;//将要删除某个回复
    /**
     * The same list instance is handed to FloorCommentAdapter, so rows are added or removed here
     * and then shown with notifyAdapterDataChanged.
     */
    public List comments;
    public FloorCommentAdapter adapter;
    public LoginBean user;
    /**
     * Starts at 0 and is raised only by setData after a full page arrives, so a failed load
     * retries the same page.
     */
    public int page;//这里采用的页码；
    /**
     * Square cell size for the header's image grid, one third of the width left after 77dp is
     * taken off the screen width.
     */
    public IntPair gridItemSize;

    /**
     * Registers with EventBus here; onDestroy unregisters, which keeps the register/unregister
     * calls paired over the activity's life.
     */
    @Override
    public void setRootView() {
        binding = CommentDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    private void initParams(){
        // Example: a 1080 px screen where 77dp converts to 231 px gives 849 px, so each cell is
        // 283 by 283.
        int totalGridWidth = NavigationBarUtils.getScreenWidth(this) - NavigationBarUtils.dpToPx(this,77.0F);
        int item = totalGridWidth/3;
        gridItemSize = new IntPair(item,item);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Bundle bundle = getIntent().getExtras();
        // Both extras must be present; launch() is the shown way to start this screen, and it
        // always puts both keys.
        comment = (CommentEntity) bundle.getSerializable("KEY_ITEM");
        forum = (ForumDetailEntity) bundle.getSerializable("KEY_FORUM_ITEM");
        initParams();
        initTheme();
        // A good_flag of 0 means the current user has not liked the comment; any other value shows
        // the liked icon.
        if (comment.getGood_flag() == 0) {
            binding.zanImage.setImageResource(R.mipmap.forum_zan_unsel);
        }else {
            binding.zanImage.setImageResource(R.mipmap.forum_zan_sel);
        }
        comments = new ArrayList();
        adapter = new FloorCommentAdapter(mContext, comments,forum);
        binding.refreshLayout.setItemSpacing(0);
        // Only loading more from the end is used; further pages are requested through onLoadMore.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreComments();
            }
        });
        // Each row's view tag carries its Integer position in comments, so tapping a row makes
        // that reply the target of the next reply.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A logged-in user gets the reply box at once; otherwise the login flow runs
                // first, and the box opens 500 ms after login succeeds.
                if (getLoginUser() != null) {
                    //登录
                    if (view.getTag() != null && view.getTag() instanceof Integer) {
                        int position = (Integer) view.getTag();
                        replyTo = (ForumFloorCommentBean) getComments().get(position);
                        // The reply box is keyed by the target reply's id, the same key saveDraft
                        // uses while replyTo is set, so that reply's saved draft is restored.
                        showReplyEditFor("" + replyTo.id);
                    }
                } else {
                    //未登录
                    LoginActivity.loginWithListener(mContext,new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                setUser(loginBean);
                                //显示出回复框
                                if (view.getTag() != null && view.getTag() instanceof Integer) {
                                    int position = (Integer) view.getTag();
                                    replyTo = (ForumFloorCommentBean) getComments().get(position);
                                    binding.bottomInput.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showReplyEditFor("" + replyTo.id);
                                        }
                                    }, 500);
                                }
                            }
                        });
                }
            }
        });
        // Sets deleteTarget to the tapped reply, so the delete response removes just that row
        // instead of closing the screen.
        adapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    deleteTarget = (ForumFloorCommentBean) getComments().get(position);
                    confirmDeleteAction("" + deleteTarget.id,isModerator());
                }
            }
        });
        //头部信息
        initHeadView();
        // Shows the loading state and requests the first page of replies; page is still 0 here, so
        // setData will clear the list first.
        loading();
        loadSubComments();
        //底部内容
        binding.bottomInput.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            // Hiding the keyboard saves the draft, and onPause saves it too while the keyboard is
            // up, so leaving the box either way keeps its text.
            @Override
            public void onKeyboardHidden() {
                saveDraftAction();
            }

            @Override
            public void onSend(String content) {
                sendReplyAction(content);
            }
        });
        //赞处理
        binding.zanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the login flow before liking; the option sent is 1 when not yet
                // liked and 0 when already liked, so each tap toggles.
                if (getComment() == null) {
                    return;
                }
                LoginActivity.loginWithListener(mContext,new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        setUser(loginBean);
                        showProgressDialog();
                        replyGoodAction(getForum().getId(), getComment().getId(), getLoginUser().id, getComment().getGood_flag() == 0 ? 1 : 0);}
                });
            }
        });
        //评论内容点击
        binding.postContentText.setOnClickListener(new View.OnClickListener() {
            // Tapping the comment text replies to the comment itself: replyTo is cleared and the
            // comment id is the draft key.
            @Override
            public void onClick(View v) {
                if (getLoginUser() != null) {
                    replyTo = null;
                    showReplyEditFor(getComment().getId());
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            replyTo = null;
                            setUser(loginBean);
                            binding.bottomInput.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showReplyEditFor(getComment().getId());
                                }
                            }, 500);
                        }
                    });
                }
            }
        });
    }

    /**
     * Every send passes through the login flow first, and users whose forbid flag is 1 are blocked
     * with a toast.
     */
    public final void sendReplyAction(final String content){
        LoginActivity.loginWithListener(mContext,new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                setUser(loginBean);
                if (getLoginUser().forbid == 1) {
                    AppToast.showShort(mActivity, Messages.userForbiddenText());
                } else {
                    if (TextTimeUtils.isEmptyOrNull(content)) {
                        // Empty or null content stops here, before the input is cleared or any
                        // request is made.
                        AppToast.showShort(mActivity, ToastMessages.emptyContentText());
                        return;
                    }
                    // Stored so handleReplyResult can fill in the new row's content when the
                    // server confirms.
                    replyContent = content;
                    binding.postContentText.setText(null);
                    softHideDimmiss();
                    showProgressDialog();
                    // With no replyTo, the reply is addressed to the comment's author with reply
                    // id 0. Example: replying to reply 57 by user 12 sends "12" and "57".
                    String replyToId= getComment().getUserid();
                    if(getReplyTo() != null){
                        replyToId = getReplyTo().userid;
                    }

                    //当 replyTo == null时，这个字段为0
                    int replyId = 0;
                    if(getReplyTo() != null){
                        replyId = getReplyTo().id;
                    }
                    // The result comes back to dispatchNetResponse, in the branch that calls
                    // handleReplyResult and then resets the input.
                    ForumRequestHelper.bbsFourmSubReply(ForumCommentDetailActivity.this,getLoginUser().id, replyToId, "" + replyId,getComment().getForumId(),getComment().getId(), content);
                }
            }
        });
    }

    /**
     * Option 1 adds a like and 0 removes it; the answer is handled in the dispatchNetResponse
     * branch that flips good_flag and good_count.
     */
    private void replyGoodAction(int forumId, String replyId, String userId, int option){
        ForumRequestHelper.bbsReplyForumGood(this,forumId,replyId,userId,option);
    }


    /**
     * Does nothing while no user is known; otherwise it fetches the like flag for this comment,
     * and dispatchNetResponse applies it to good_flag and the icon.
     */
    private void checkBbsFlag(){
        if (user != null) {
            ForumRequestHelper.getBbsFlag(this,user.id, "" + forum.getId(), forum.getBbs_type(),
                    comment.getId());
        }
    }

    /**
     * True only for a moderator (moderator_type 1) whose board id matches the post's type id; this
     * decides both the delete path and the moderator mark on new replies.
     */
    private boolean isModeratorUser(){
        return user != null && user.bbs_type_id == forum.getType_id() &&
        user.moderator_type == 1;
    }

    /**
     * Both entities go through the bundle as Serializable under the keys initWidget reads back.
     */
    public static void launch(Context context, CommentEntity comment, ForumDetailEntity forum) {
        Intent intent = new Intent(context, ForumCommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_ITEM", comment);
        bundle.putSerializable("KEY_FORUM_ITEM", forum);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Asks for confirmation first, and only then shows progress and sends the request. Moderators
     * use the admin delete call; everyone else deletes as the author. Both pass 2 as the final
     * argument.
     */
    private void confirmDelete(final String replyid, final boolean forumAdmin) {
        DialogHelper.Dialogs.confirmDeleteForumReply(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog(getString(R.string.progress_public_delete));
                if (forumAdmin) {
                    ForumRequestHelper.forumAdminDelete(ForumCommentDetailActivity.this,replyid, getLoginUser().id,
                            2);
                } else {
                    ForumRequestHelper.deleteMyForum(ForumCommentDetailActivity.this,getLoginUser().id, replyid,
                            2);
                }
            }
        });
    }

    private CommentEntity getComment(){
        return comment;
    }

    private ForumDetailEntity getForum(){
        return forum;
    }

    private LoginBean getLoginUser(){
        return user;
    }

    private List getComments(){
        return comments;
    }

    private LoginBean setUser(LoginBean loginBean){
        user = loginBean;
        return user;
    }

    private ForumFloorCommentBean getReplyTo(){
        return replyTo;
    }

    private ForumFloorCommentBean setReplyTo(ForumFloorCommentBean reply){
        replyTo = reply;
        return replyTo;
    }

    /**
     * Compares the comment author's id with the logged-in user's id; false while no user is known.
     */
    public final boolean isOwner() {
        return user != null && comment.userid.equals(user.id);
    }

    private boolean isModerator(){
        return isModeratorUser();
    }

    /**
     * Requests the page held in page; setData advances it, so repeated calls walk forward through
     * the pages.
     */
    public final void loadSubComments() {
        ForumRequestHelper.bbsSubComment(this,comment.getForumId(), comment.getId(), page);
    }

    private void loadMoreComments() {
        loadSubComments();
    }

    @Override
    public void dispatchNetResponse(String myCode, int myWhat, String msg, Object obj) {
        // Runs first for every response, so any progress dialog shown before a request is closed
        // whatever the result.
        cancelProgressDialog();
        // "500" is taken as success and "-1" as a network failure; any other code shows the server
        // message in a toast.
        switch (myWhat) {
            // This branch takes the payload as a list of replies for setData; on failure it also
            // marks that there is no more data, which stops further load-more calls.
            case 16663:
                loadSuccess();
                binding.refreshLayout.finishLoading();
                if ("500".equals(myCode)) {
                    setData((List) obj);
                } else if ("-1".equals(myCode)) {
                    AppToast.showShort(mActivity,Messages.networkErrorText());
                    binding.refreshLayout.showNoMoreData();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailedText(), msg);
                    binding.refreshLayout.showNoMoreData();
                }
                break;
            // Applies the server's like flag to good_flag and the icon; a null payload leaves both
            // unchanged.
            case 16676:
                if ("500".equals(myCode)) {
                    ForumBBsFlagBean bbsBack = (ForumBBsFlagBean) obj;
                    if (bbsBack != null) {
                        comment.setGood_flag(bbsBack.getZan());
                        if (comment.getGood_flag() == 0) {
                            //未赞过
                            binding.zanImage.setImageResource(R.mipmap.forum_zan_unsel);
                        } else {
                            binding.zanImage.setImageResource(R.mipmap.forum_zan_sel);
                        }
                    }
                } else if ("-1".equals(myCode)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailedText(), msg);
                }
                break;
            // On success the new reply is added from the response before the input is reset, so
            // replyContent is read before being cleared.
            case 16664:
                if ("500".equals(myCode)) {
                    handleReplyResult(msg);
                    //清空内容；
                    binding.bottomInput.resetInput();
                } else if ("-1".equals(myCode)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.replyFailedText(), msg);
                }
                break;
            // The delete answer for both request codes is handled the same way; deleteTarget
            // decides what was deleted.
            case 16391:
            case 262160:
                if ("500".equals(myCode)) {
                    AppToast.showShort(mActivity, Messages.deleteSuccessText());
                    
                    // A null deleteTarget means the whole comment was deleted, so the reply event
                    // is posted for the post and the screen closes.
                    if (deleteTarget == null) {
                        //如果没有值，那么说明删除的这个评论实体；
                        CommentEvents.postReply(comment, "" + forum.getId());
                        finish();
                    } else {
                        //如果有值，那么删除回复
                        if (deleteTarget != null) {
                            // Removes the reply from the shared list, refreshes the rows and posts
                            // an update with the removed reply's id.
                            comments.remove(deleteTarget);
                            binding.refreshLayout.notifyAdapterDataChanged();
                            CommentEvents.updateReply(comment, false, deleteTarget.id);
                            deleteTarget = null;
                        }
                    }
                    // Cleared in both cases so a later header delete is not taken for a reply
                    // delete.
                    deleteTarget = null;
                } else if ("-1".equals(myCode)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.deleteFailedText(), msg);
                }
                break;
            case 16736:
                cancelProgressDialog();
                if ("500".equals(myCode)) {
                    // Toggles from the state before the request. Example: flag 0 with a count of 4
                    // becomes flag 1 with a count of 5, and the reverse takes it back to 4.
                    if (comment.getGood_flag() == 0) {
                        AppToast.showShort(mActivity,ToastMessages.likeSuccessText());
                        binding.zanImage.setImageResource(R.mipmap.forum_zan_sel);
                        comment.setGood_count(comment.getGood_count() + 1);
                        comment.setGood_flag(1);
                    } else {
                        AppToast.showShort(mActivity,ToastMessages.unlikeSuccessText());
                        binding.zanImage.setImageResource(R.mipmap.forum_zan_unsel);
                        comment.setGood_count(comment.getGood_count() - 1);
                        comment.setGood_flag(0);
                    }
                    CommentEvents.postGoodEvent(comment);
                }else if("504".equalsIgnoreCase(myCode)){
                    // For this code the comment is marked as liked and the event is posted, but
                    // the count stays as it was.
                    binding.zanImage.setImageResource(R.mipmap.forum_zan_sel);
                    comment.setGood_count(comment.getGood_count() );
                    comment.setGood_flag(1);
                    CommentEvents.postGoodEvent(comment);
                } else if ("-1".equals(myCode)) {
                    AppToast.showShort(mContext, Messages.networkErrorText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,Messages.operationFailedText(), msg);
                }
            default:
                break;
        }
    }

    /**
     * 处理回复结果
     */
    public final void handleReplyResult(String msg){
        // The response wraps its data as a JSON string inside the "msg" field, so it is parsed
        // twice; if either parse fails, a toast is shown and nothing is added.
        JSONObject jsonObject = null;
        try {
            JSONObject myJsonObject = new JSONObject(msg);
            jsonObject = new JSONObject(myJsonObject.optString("msg"));
        } catch (JSONException e) {
            Logger.logError(e.toString());
            AppHelper.showJsonMessageToast(mActivity, Messages.operationFailedText(), msg);
            return;
        }
        // optInt and optString give 0 or an empty string when a field is missing, so a missing
        // status counts as accepted.
        int replyid = jsonObject.optInt("replyid");
        String data = jsonObject.optString("time");
        String status = jsonObject.optString("status");
        // A status of "0" shows the rejection toast and adds no row; replyTo is left as it was.
        if ("0".equals(status)) {
            AppToast.showShort(mContext,Messages.replyRejectedText());
        } else {
            AppToast.showShort(mActivity,Messages.replySuccessText());
            ForumFloorCommentBean reply = new ForumFloorCommentBean();
            reply.id = replyid;
            reply.userid = user.id;
            reply.headimage = user.headimage;
            reply.content = replyContent;
            reply.time = data;
            reply.retime = data;
            reply.nickname = user.nickname;
            reply.levelId = user.level_id;
            reply.mtitle = user.mtitle;
            reply.medalPic = user.medal_pic;
            reply.lc = user.lc;
            // Marks the row as a moderator's reply using the same check that controls deletion.
            if (isModeratorUser()) {             //添加版主标志
                reply.ismoderator = 1;
            } else {
                reply.ismoderator = 0;
            }
            if (replyTo != null) {
                // When replying to a reply, the quoted user, text and retime come from the target,
                // replacing the retime set from the response.
                reply.reuserid = Integer.valueOf(replyTo.userid);
                reply.renickname = replyTo.nickname;
                reply.recontent = replyTo.content;
                reply.retime = replyTo.retime;
            }
            // New replies go at the top of the list, and the view scrolls to position 1 before the
            // rows refresh.
            comments.add(0, reply);
            binding.refreshLayout.scrollToPositionWithOffsetAt(1, 0);
            binding.refreshLayout.notifyAdapterDataChanged();
            CommentEvents.updateReply(comment, true, 0);
            // Cleared so the next send targets the comment again unless a row is tapped.
            replyTo = null;
        }
    }

    /**
     * Keys the draft by the target reply's id, or by the comment id when replying to the comment,
     * the same key showReplyEdit reads.
     */
    public final void saveDraft() {
        String replyKey = "";
        if (replyTo != null) {
            replyKey = "" + replyTo.id;
        } else {
            replyKey = comment.getId();
        }
        String rawText = AppPrefs.getInstance().
                getForumReplyComment("" + forum.getId(),comment.getId(),replyKey);
        String content = binding.bottomInput.getEditContent();
        // An existing draft is always overwritten, even with empty text, so clearing the box
        // clears it. With no stored draft, only non-empty text is written.
        if (!TextTimeUtils.isEmptyOrNull(rawText)) {
            AppPrefs.getInstance().setForumReplyComment("" + forum.getId(),comment.getId(),replyKey,content);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(content)) {
                AppPrefs.getInstance().setForumReplyComment("" + forum.getId(),comment.getId(),replyKey,content);
            }
        }
    }

    /**
     * Page 0 replaces the list and later pages append. Exactly 30 or more items means a full page,
     * so page goes up and loading stays on. Example: 30 items give page 1; 12 items end loading.
     */
    private void setData(List listObjs) {
        if (page == 0) {
            comments.clear();
        }
        if (listObjs != null && listObjs.size() > 0) {
            comments.addAll(listObjs);
            if (listObjs.size() >= 30) {
                page++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
    }

    /**
     * Builds the header from the comment entity and attaches it to the refresh layout above the
     * reply rows.
     */
    private void initHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(
                R.layout.forum_item_comment_details_head_layout, null);
        headImage = (CircleImageView) headView.findViewById(R.id.forum_comment_item_img);
        userInfoView = (UserPerInfoView) headView.findViewById(R.id.user_ly);
        ownerBadgeImage = (ImageView) headView.findViewById(R.id.forum_comment_item_lz_img);
        moderatorBadgeImage = (ImageView) headView.findViewById(R.id.forum_comment_item_bz_img);
        floorTv = (TextView) headView.findViewById(R.id.forum_comment_item_floor);
        timeTv = (TextView) headView.findViewById(R.id.forum_comment_item_time);
        contentTv = (TextView) headView.findViewById(R.id.forum_comment_item_content);
        imageGrid = (IGridView) headView.findViewById(R.id.forum_comment_item_imgs);
        deleteTv = (TextView)headView.findViewById(R.id.delete_tv);
        binding.refreshLayout.setHeaderView(headView);
        if (comment != null) {
            // The floor text is used both as the screen title and as the header's floor label.
            String floorText = StringFormatter.getFloorText(mContext,comment.getFloor());
            setTitle(floorText);
            String time = DateUtils.getRelativeTime(comment.getTime());
            timeTv.setText(time);
            floorTv.setText(floorText);

            // Shows the owner badge when the post author's id, turned into a string, matches the
            // comment author's id.
            if (forum != null && ("" + forum.getUserid()).equals(comment.getUserid())) {
                ownerBadgeImage.setVisibility(View.VISIBLE);
            } else {
                ownerBadgeImage.setVisibility(View.GONE);
            }
            if (TextTimeUtils.isEmptyOrNull(comment.getContent())) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(comment.getContent());
                Linkify.addLinks(contentTv, Linkify.ALL);
            }

            // The nickname passes through PhoneUtils.maskPhone before display, and the level
            // colour is parsed from the comment's lc value prefixed with "#".
            userInfoView.setNickNameTv(PhoneUtils.maskPhone(comment.getNickname()));
            userInfoView.setLevelMt(comment.getMtitle());
            userInfoView.setLevelValue("" + comment.getLevel());
            userInfoView.setColor(Color.parseColor("#" + comment.getLc()));
            userInfoView.setMedalPicture(comment.getMedal_pic());
            userInfoView.boldName();
            ImageLoader.getInstance().loadImageAdaptive(headImage,comment.getHeadimage());

            //处理图片
            if (comment.getImages() != null && comment.getImages().size() > 0) {
                // Thumbnail URLs are what the grid shows; the full-size URLs are handed to the
                // adapter separately.
                List<String> mImageUrls = new ArrayList<>();
                List<String> mSmallImageUrls = new ArrayList<>();
                for (int index = 0; index < comment.getImages().size(); index++) {
                    mImageUrls.add(comment.getImages().get(index).getPic());
                    mSmallImageUrls.add(comment.getImages().get(index).getThbpic());
                }
                //如果只有一张图片，并按比例原图全部显示
                if (comment.getImages().size() == 1) {
                    // One image is sized on its own aspect ratio instead of the square cell, in
                    // one column whose layout size is set to match.
                    ForumDetailImagsEntity img = comment.getImages().get(0);
                    int imgItemWidth = gridItemSize.getFirst();
                    int tw = img.getTw(),th = img.getTh();
                    //先计算一种比例，按宽度为第一个；高度可变
                    if(tw > 3*imgItemWidth){//最大不超过3张图片的宽度；
                        // Images wider than three cells are scaled down. Example with 283 px
                        // cells: 1200 by 900 becomes 849 by 636.
                        int measuredWidth = 3*imgItemWidth;
                        int measuredHeight = (int) ((float) measuredWidth * th / tw);
                        tw = measuredWidth;
                        th = measuredHeight;
                    }else if (tw > 0 && tw < imgItemWidth) {
                        // Images narrower than one cell are scaled up to the cell width. Example:
                        // 100 by 150 becomes 283 by 424. Widths from one to three cells keep their
                        // size.
                        th = (int) ((float) imgItemWidth * th / tw);
                        tw = imgItemWidth;
                    }
                    // A missing, zero or negative size falls back to a square cell.
                    if(tw <= 0 || th <= 0){
                        tw = imgItemWidth;
                        th = imgItemWidth;
                    }
                    imageGrid.setNumColumns(1);
                    imageGrid.getLayoutParams().width = tw;
                    imageGrid.getLayoutParams().height = th;
                    IntPair intPair = new IntPair(tw,th);
                    ForumPhotoGridAdapter mImageAdapter = new ForumPhotoGridAdapter(mContext, mSmallImageUrls, true, intPair);
                    mImageAdapter.setImageUrls(mImageUrls);
                    imageGrid.setAdapter(mImageAdapter);
                } else {
                    // Several images all use the square cell size worked out in initParams.
                    ForumPhotoGridAdapter mImageAdapter = new ForumPhotoGridAdapter(mContext, mSmallImageUrls, true,
                            gridItemSize);
                    mImageAdapter.setImageUrls(mImageUrls);
                    imageGrid.setAdapter(mImageAdapter);
                }
            } else {
                // With no images the grid's adapter is set to null, so it shows nothing.
                imageGrid.setAdapter(null);
            }
        }
        //回复楼主
        headView.setOnClickListener(new View.OnClickListener() {
            // Tapping the header replies to the comment itself, on the same login-then-delay path
            // as tapping the comment text.
            @Override
            public void onClick(View v) {
                if (getLoginUser() != null) {
                    setReplyTo(null);
                    showReplyEditFor(getComment().getId());
                } else {
                    LoginActivity.loginWithListener(mContext,new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            setReplyTo(null);
                            setUser(loginBean);
                            binding.bottomInput.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showReplyEditFor(getComment().getId());
                                }
                            }, 500);}
                        });
                    }
                }
        });

        //楼主删除自己的层
        deleteTv.setOnClickListener(new View.OnClickListener() {
            // Clearing deleteTarget makes the delete response treat this as deleting the whole
            // comment and close the screen.
            @Override
            public void onClick(View v) {
                deleteTarget = null;
                confirmDeleteAction("" + comment.id,isModerator());
            }
        });

    }

    private void confirmDeleteAction(String replyid, boolean forumAdmin){
        confirmDelete(replyid,forumAdmin);
    }

    private void saveDraftAction(){
        saveDraft();
    }

    /**
     * Restores the draft stored under the given key and shows the hint "回复" plus the target's
     * nickname only when replyTo is set.
     */
    public final void showReplyEdit(String replyid) {
        String rawText = AppPrefs.
                getInstance().getForumReplyComment("" + forum.getId(),comment.getId(),replyid);
        if (replyTo != null) {
            binding.bottomInput.setEditHintContent("回复" + FormatUtils.normalizeText(replyTo.nickname) + ":");
        } else {
            binding.bottomInput.setEditHintContent(null);
        }
        binding.bottomInput.setEditContent(rawText);
        binding.bottomInput.show();
    }

    private void showReplyEditFor(String replyId){
        showReplyEdit(replyId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the stored user when the login-state action string arrives, then refreshes the like
     * flag for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        if (!TextTimeUtils.isEmptyOrNull(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            checkBbsFlag();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves only while the keyboard is up; once it is hidden, onKeyboardHidden has already
        // saved.
        if (binding.bottomInput.keyboardShown) {
            saveDraft();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user from preferences on every resume, so the delete button and the
        // adapter's permissions follow a login or logout made elsewhere.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The header delete button shows for moderators and for the comment's author, and the
        // adapter is told whether the user is a moderator.
        if (isModeratorUser() || isOwner()) {
            deleteTv.setVisibility(View.VISIBLE);
            //让上面的适配器也知道当前用户的状态；
            if(isModeratorUser()){
                adapter.setUserState(true,user);
            }else {
                adapter.setUserState(false,user);
            }
        } else {
            deleteTv.setVisibility(View.GONE);
            adapter.setUserState(false,user);
        }
    }

    private void initTheme(){
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}

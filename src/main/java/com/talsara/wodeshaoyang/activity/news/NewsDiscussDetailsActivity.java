/*
 * Shows one news comment with its replies. The header holds the comment's author, text, praise
 * state and liker avatars, and a paged list below it holds the replies. initData reads the launch
 * extras and the cached login. initWidget wires the bottom input and the list, then sends the
 * first detail request. Each server answer returns through dispatchNetResponse, which branches on
 * the request code. Replies, praises and follows update the local beans and views, and some of
 * them post BeanRecord events on the EventDispatcher bus. Unsent input is kept in AppPrefs as a
 * draft keyed by source id, parent id and reply target.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsCommentDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.NewsDiscussDetailsBinding;
import app.bus.EventDispatcher;
import app.callback.LoginCallback;
import app.event.BeanRecord;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.prefs.AppPrefs;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;
import news.adapter.ForumFansAdapter;
import news.adapter.NewsCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDiscussDetailsActivity extends BaseTitleBarActivity2 {
    /**
     * Reply beans shown in the list. initData creates this list once and passes it to the adapter
     * in initWidget; after that it is only changed in place (cleared, prepended, appended), never
     * replaced.
     */
    public ArrayList commentList;
    public NewsCommentAdapter commentAdapter;
    public ImageLoader imageLoader;
    /**
     * Text of the last send, kept so addLocalComment can insert it once the server confirms the
     * comment.
     */
    public String commentText;
    /**
     * Id of the comment shown in the header. It is the key for every detail request and the middle
     * part of every draft key.
     */
    public String parentId;
    public NewsCommentListBean replyBean;
    public NewsCommentDetailBean commentDetail;
    /**
     * Launch-time flags. type goes only to submitNewsComments, and isAdmin goes to both the submit
     * and the praise requests.
     */
    public int type;
    /**
     * Zero-based reply page to request next. The value 0 also means a fresh load, which replaces
     * the header detail and clears the list.
     */
    public int pageIndex;
    public int isAdmin;
    public View emptyView;
    public CircleImageView avatarView;
    public UserPerInfoView nicknameView;
    public TextView timeView;
    public TextView deviceView;
    public TextView contentView;
    public TextView focusButton;
    public TextView praiseView;
    public TextView likeCountView;
    public RecyclerView likeListView;
    public NewsDiscussDetailsBinding binding;
    /**
     * Liker beans fed to likeAdapter. updatePraiseView refills this list from commentDetail.like,
     * so adapter positions match that list.
     */
    public List likeUsers;
    public ForumFansAdapter likeAdapter;
    /**
     * Cached login, null until a LoginActivity callback fills it. Most click handlers branch on it
     * and only start login when it is null.
     */
    public LoginBean loginUser;

    public NewsDiscussDetailsActivity() {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Puts type, isAdmin and the parent id under the same keys initData reads.
     * FLAG_ACTIVITY_NEW_TASK allows a context that is not an Activity to start this screen.
     */
    public static void launch(Context context, int type, int isAdmin, String parentId) {
        Intent intent = new Intent(context, NewsDiscussDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putInt("isAdmin", isAdmin);
        extras.putString("", parentId);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Builds a reply bean from the logged-in user and commentText, with the id and device name
     * taken from the server's answer, and shows it without refetching. creation_time is in whole
     * seconds, so 12345 ms gives "12".
     */
    private void addLocalComment(String deviceName, String commentId) {
        NewsCommentListBean comment = new NewsCommentListBean();
        comment.userid = loginUser.id;
        comment.reply_num = 0;
        comment.id = commentId;
        comment.nickname = loginUser.nickname;
        comment.photo = loginUser.headimage;
        comment.creation_time = "" + System.currentTimeMillis() / 1000L;
        comment.praise_num = 0;
        comment.praise_flag = 0;
        comment.device_name = deviceName;
        comment.levelId = loginUser.level_id;
        comment.levelColor = loginUser.lc;
        comment.medalTitle = loginUser.mtitle;
        comment.medalPicture = loginUser.medal_pic;
        comment.content = commentText;
        // A reply target stored as the edit view's tag means this comment answers that reply, so
        // the target's nickname and content are copied for display.
        NewsCommentListBean tag = (NewsCommentListBean) binding.sendDiscussEditTv.getTag();
        if (tag != null) {
            comment.pname = tag.nickname;
            comment.pcontent = tag.content;
        }
        // Index 0 puts the newest reply first. loadingData also reads its cursor from element 0.
        commentList.add(0, comment);
        binding.newsDiscussListLayout.notifyAdapterDataChanged();
        // If the footer was already in status 3, showNoMoreData is called again after the refresh
        // so the footer stays in that state.
        if (binding.newsDiscussListLayout.getLoadStatus() == 3) {
            binding.newsDiscussListLayout.showNoMoreData();
        }
        // Posts code 65558 with the source id, text, device name and parent id, and sets level to
        // the parent's reply count plus one. commentDetail.reply_num itself is left unchanged.
        BeanRecord record = new BeanRecord();
        record.setName(commentDetail.source_id);
        record.setCount(65558);
        record.setRemark(commentText);
        record.setUrl(deviceName);
        record.setContent(commentDetail.id);
        record.setLevel(commentDetail.reply_num + 1);
        EventDispatcher.getDefault().post(record);
    }

    /**
     * The draft key is the source id, parentId and the tagged reply's id, or parentId when the
     * head comment is the target. An existing draft is overwritten even with empty text, so
     * clearing the input erases it. With no draft stored, empty input writes nothing: stored "hi"
     * with input "" becomes "", while nothing stored with input "" stays unset.
     */
    private void saveDraft() {
        NewsCommentListBean replyBean = (NewsCommentListBean) binding.sendDiscussEditTv.getTag();
        String replyId;
        if (replyBean != null) {
            replyId = replyBean.id;
        } else {
            replyId = parentId;
        }
        String existing = AppPrefs.getInstance().getNewsReplyComment(commentDetail.source_id, parentId, replyId);
        String content = binding.newsCommentInput.getEditContent();
        if (!TextTimeUtils.isEmptyOrNull(existing)) {
            AppPrefs.getInstance().setNewsReplyComment(commentDetail.source_id, parentId, replyId, content);
        } else if (!TextTimeUtils.isEmptyOrNull(content)) {
            AppPrefs.getInstance().setNewsReplyComment(commentDetail.source_id, parentId, replyId, content);
        }
    }

    private void styleSendButton() {
        ViewStyles.applyRoundedBackground(binding.sendDiscussBtnTv);
    }

    /**
     * Alpha 0x33 is 51 of 255, about 20% opacity, as the look of a disabled button.
     */
    private void disableSendButton() {
        binding.sendDiscussBtnTv.setEnabled(false);
        binding.sendDiscussBtnTv.getBackground().setAlpha(0x33);
    }

    /**
     * Styles the send button and the reply bar. The reply bar's background is a single-layer
     * LayerDrawable built from the skin's primary colour and a 1dp size.
     */
    private void setupHeaderBackground() {
        styleSendButton();
        disableSendButton();
        int skinColor = SkinTheme.getInstance().getPrimaryColor();

        Drawable line2 = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, NavigationBarUtils.dpToPx(mContext, 1.0F), skinColor
                , 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);

        Drawable[] layers = new Drawable[1];
        layers[0] = line2;
        LayerDrawable skyHeaderDrawable = new LayerDrawable(layers);

        // The negative 10px insets push the left, top and right edges past the view's bounds. The
        // 10dp bottom inset ends the drawable 10dp above the view's bottom.
        skyHeaderDrawable.setLayerInset(0, -10, -10, -10, NavigationBarUtils.dpToPx(mContext, 10.0F));

        binding.sendDiscussEditTv.setBackground(skyHeaderDrawable);
    }

    /**
     * Inflates the header, finds its views and wires their clicks. Handlers that read
     * commentDetail depend on the first detail response, which sets that field.
     */
    private void initHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.news_discuss_details_head_layout, null);
        binding.newsDiscussListLayout.setHeaderView(headView);
        avatarView = (CircleImageView) headView.findViewById(R.id.news_circle_iv);
        focusButton = (TextView) headView.findViewById(R.id.news_focus_btn_tv);
        nicknameView = (UserPerInfoView) headView.findViewById(R.id.news_comment_nickname_tv);
        timeView = (TextView) headView.findViewById(R.id.news_comment_time_tv);
        deviceView = (TextView) headView.findViewById(R.id.news_comment_phone_model_tv);
        contentView = (TextView) headView.findViewById(R.id.news_comment_tv);
        praiseView = (TextView) headView.findViewById(R.id.news_comment_list_praise_tv);
        likeCountView = (TextView) headView.findViewById(R.id.news_focus_num_tv);
        likeListView = (RecyclerView) headView.findViewById(R.id.news_praise_people_num_rv);
        nicknameView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(mContext, commentDetail.userid);
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(mContext, commentDetail.userid);
            }
        });
        likeCountView.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                NewsPraiseAndLikeActivity.start(mContext,commentDetail.id,1,0,commentDetail.praise_num);
            }
        });
        BaseApplication.getInstance();
        // Each liker cell is the screen width minus 110dp, divided by 7, minus 10dp; its height is
        // that width plus 10dp. At 1080px and density 3: (1080-330)/7 = 107, minus 30 gives width
        // 77 and height 107.
        int cellWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 110.0F)) / 7;
        cellWidth = cellWidth - NavigationBarUtils.dpToPx(mContext, 10.0F);
        likeAdapter = new ForumFansAdapter(cellWidth, cellWidth + NavigationBarUtils.dpToPx(mContext, 10.0F), likeUsers, 6);
        likeListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        likeListView.setAdapter(likeAdapter);
        // A tap anywhere on the header opens the input aimed at the head comment.
        headView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCommentInput();
            }
        });
        likeAdapter.setOnItemClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The item tag is a position in commentDetail.like. likeUsers is copied from that
                // list, so the position picks the same user.
                if (!(v.getTag() == null || !(v.getTag() instanceof Integer))) {
                    if (commentDetail == null) {
                        return;
                    }
                    int tag = (Integer) v.getTag();
                    ForumRecentFansBean fans = commentDetail.like.get(tag);
                    ForumMyHomePageActivity.launchActivity(mContext, fans.id);
                }
            }
        });
        focusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (commentDetail == null) {
                    return;
                }
                // Without a login, the click only starts login and stores the result; the user has
                // to tap again to follow.
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginUser = bean;
                        }
                    });
                    return;
                } else {
                    // Requests go out only while is_focus is not 1. newFocus is then 1 when
                    // is_focus is 0 and 0 for any other value. The flag itself flips only in the
                    // 16681 branch of dispatchNetResponse.
                    if (commentDetail.is_focus == 1) {
                        return;
                    }
                    int newFocus = 1;
                    if (commentDetail.is_focus != 0) {
                        newFocus = 0;
                    }
                    showProgressDialog(Messages.submittingData());
                    ForumRequestHelper.userFocus(NewsDiscussDetailsActivity.this, loginUser.id, commentDetail.userid, newFocus);
                }
            }
        });
        praiseView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Praise is one-way here. A second tap only shows a toast and sends nothing.
                if (commentDetail.praise_flag == 1) {
                    AppToast.showShort(mContext, FavoriteToasts.alreadyLiked());
                    return;
                }
                if (loginUser != null) {
                    // The flag, count and liker list are updated right after the request is sent,
                    // without waiting for its answer.
                    NewsRequestHelper.setNewsLikePraise(NewsDiscussDetailsActivity.this, loginUser.id, commentDetail.id, 0, 1, isAdmin, commentDetail.userid);
                    commentDetail.praise_flag = 1;
                    commentDetail.praise_num++;
                    //将点赞的用户放到集合里，显示在头像列表
                    ForumRecentFansBean fansBean = new ForumRecentFansBean();
                    fansBean.id = loginUser.id;
                    fansBean.nickName = loginUser.nickname;
                    fansBean.pic = loginUser.headimage;
                    if (commentDetail.like == null) {
                        commentDetail.like = new ArrayList();
                    }
                    // Inserting at 0 puts the current user first in the liker row.
                    commentDetail.like.add(0, fansBean);
                    updatePraiseView();
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginUser = bean;
                        }
                    });
                }
            }
        });
    }

    /**
     * When the list is empty, the request has no cursor. Otherwise the first element's max_id and
     * cur_time go with pageIndex as the paging cursor.
     */
    private void loadingData() {
        if (commentList != null && !commentList.isEmpty()) {
            NewsRequestHelper.getNewsCommentDetail(this,
                    parentId, pageIndex, ((NewsCommentListBean) commentList.get(0)).max_id,
                    ((NewsCommentListBean) commentList.get(0)).cur_time);
        } else {
            NewsRequestHelper.getNewsCommentDetail(this, parentId, pageIndex, null, null);
        }
    }

    /**
     * Retry from the failure screen: shows loading again and repeats the request for the current
     * pageIndex.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadingData();
    }

    /**
     * Reads the draft for replyId under the current source and parent. It reads
     * commentDetail.source_id, so the detail must already be loaded.
     */
    public final String loadDraftContent(String replyId) {
        return AppPrefs.getInstance().getNewsReplyComment(commentDetail.source_id, parentId, replyId);
    }

    /**
     * Clears the reply-target tag so a send goes to the head comment, then fills the input with
     * that draft. Without a login, the same steps run 500ms after the login callback, posted on
     * the edit view.
     */
    public void showCommentInput() {
        if (loginUser != null) {
            binding.sendDiscussEditTv.setTag(null);
            String existing = loadDraftContent(parentId);
            binding.newsCommentInput.setEditHintContent(null);
            binding.newsCommentInput.setEditContent(existing);
            binding.newsCommentInput.show();
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginUser = bean;
                    binding.sendDiscussEditTv.postDelayed(new Runnable() {
                        public void run() {
                            binding.sendDiscussEditTv.setTag(null);
                            String existing = loadDraftContent(parentId);
                            binding.newsCommentInput.setEditHintContent(null);
                            binding.newsCommentInput.setEditContent(existing);
                            binding.newsCommentInput.show();
                        }
                    }, 500L);
                }
            });
        }
    }

    /**
     * Posts code 65552 with the comment id as name and the new praise count as status.
     */
    public final void sendPraiseEvent(String commentId, int praiseNum) {
        BeanRecord record = new BeanRecord();
        record.setName(commentId);
        record.setStatus(praiseNum);
        record.setCount(65552);
        EventDispatcher.getDefault().post(record);
    }

    /**
     * Null means nothing was parsed. Page 0 replaces commentDetail, sets the adapter's current
     * user id, clears the list and binds the header. The title is the reply count, or empty with
     * the input opened when there are no replies. Child replies are appended on every page.
     */
    public void onDetailLoaded(NewsCommentDetailBean bean) {
        if (bean == null) {
            loadNoData();
        } else {
            if (pageIndex == 0) {
                commentDetail = bean;
                commentAdapter.setCurrentUserId(bean.userid);
                commentList.clear();
                bindDetail(bean);
                if (bean.reply_num <= 0) {
                    setTitle("");
                    showCommentInput();
                } else {
                    setTitle(bean.reply_num + "");
                }
            }
            commentList.addAll(bean.child);
            // More than 10 children counts as a full page: pageIndex advances and the footer is
            // reset. 11 children move to page 1, while exactly 10 end paging with no-more-data.
            if (bean.child != null && bean.child.size() > 10) {
                pageIndex++;
                binding.newsDiscussListLayout.resetLoadStatus();
            } else {
                binding.newsDiscussListLayout.showNoMoreData();
            }
            binding.newsDiscussListLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public void dispatchNetResponse(String resultStatus, int httpCode, String responseBody, Object requestData) {
        super.dispatchNetResponse(resultStatus, httpCode, responseBody, requestData);
        binding.newsDiscussListLayout.finishLoading();
        JSONObject jsonBody = null;
        loadSuccess();
        switch (httpCode) {
            case 4129:
                cancelProgressDialog();
                if (resultStatus.equals("500")) {
                    try {
                        // The msg field holds a second JSON string and is parsed again. A parse
                        // failure leaves jsonBody null, which leads to the audit-hint toast.
                        jsonBody = new JSONObject(new JSONObject(responseBody).optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    // Status "0" or unparsable msg gives the audit hint with no local insert.
                    // Otherwise the id and device name from msg are used to insert the comment
                    // locally.
                    if (jsonBody == null || "0".equals(jsonBody.optString("status"))) {
                        AppToast.showShort(mContext, Messages.commentAuditHint());
                    } else {
                        AppToast.showShort(mContext, Messages.commentSucceeded());
                        addLocalComment(jsonBody.optString("device_name"), jsonBody.optString(""));
                    }
                    // The input is reset after either outcome of a "500" status.
                    binding.newsCommentInput.resetInput();
                } else if ("-1".equals(resultStatus)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), responseBody);
                }
                break;
            // Follow result. is_focus changes only after success: 0 becomes 1 and any other value
            // becomes 0, then the button is restyled.
            case 16681:
                {
                    cancelProgressDialog();
                    if (resultStatus.equals("500")) {
                        if (commentDetail.is_focus == 0) {
                            commentDetail.is_focus = 1;
                        } else {
                            commentDetail.is_focus = 0;
                        }
                        updateFocusButton();
                    } else if ("-1".equals(resultStatus)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), responseBody);
                    }
                    break;
                }
            // Detail result. A parsed NewsCommentDetailBean arrives as requestData. Any other
            // payload on success means no data: an empty list shows the no-data screen, otherwise
            // the footer shows no more data.
            case 4128:
                if ("500".equals(resultStatus)) {
                    if (requestData != null && requestData instanceof NewsCommentDetailBean) {
                        onDetailLoaded((NewsCommentDetailBean) requestData);
                    } else {
                        if (commentList == null || commentList.isEmpty()) {
                            loadNoData();
                        } else {
                            binding.newsDiscussListLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(resultStatus)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    // A network failure on page 0 replaces the screen with the failure view, whose
                    // retry is LoadingFarlureClickCallBack. The footer shows load-failed on any
                    // page.
                    if (pageIndex == 0) {
                        loadFailure();
                    }
                    binding.newsDiscussListLayout.showLoadFailed();
                } else if (pageIndex == 0) {
                    if (requestData != null) {
                        loadNoData(requestData.toString());
                    } else {
                        loadNoData();
                    }
                } else {
                    {
                        binding.newsDiscussListLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    /**
     * Fills the header from the bean. levelColor has "#" prepended before Color.parseColor, which
     * throws IllegalArgumentException on a string it cannot parse.
     */
    public final void bindDetail(NewsCommentDetailBean bean) {
        imageLoader.loadImageAdaptive(avatarView, bean.photo);
        nicknameView.setNickNameTv(PhoneUtils.maskPhone(bean.nickname));
        nicknameView.setLevelMt(bean.medalTitle);
        nicknameView.setColor(Color.parseColor("#" + bean.levelColor));
        nicknameView.setLevelValue(bean.levelId + "");
        nicknameView.setMedalPicture(bean.medalPicture);
        timeView.setText(TimeFormatUtils.formatRelativeTimestamp(bean.creation_time));
        deviceView.setText(bean.device_name);
        contentView.setText(bean.content);
        //是自己的话隐藏关注按钮
        if (null != loginUser && loginUser.id.equals(bean.userid)) {
            focusButton.setVisibility(View.GONE);
        } else {
            focusButton.setVisibility(View.VISIBLE);
            updateFocusButton();
        }
        // Zero praises leave the count text empty. Any other count goes through
        // ForumUtils.formatTenThousands.
        if (bean.praise_num == 0) {
            praiseView.setText("");
        } else {
            String num = ForumUtils.formatTenThousands(bean.praise_num);
            praiseView.setText(num);
        }
        updatePraiseView();
    }

    /**
     * is_focus 1 gets size 12 with the selector background and grey text. Any other value gets
     * size 14 with the plain shape and red text.
     */
    public final void updateFocusButton() {
        if (commentDetail.is_focus == 1) {
            focusButton.setText("");
            focusButton.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 12.0F)));
            focusButton.setBackground(mContext.getDrawable(R.drawable.news_focus_btn_shape_selector));
            focusButton.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else {
            focusButton.setText("");
            focusButton.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 14.0F)));
            focusButton.setBackground(mContext.getDrawable(R.drawable.news_focus_btn_shape));
            focusButton.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * Reads the extras with the keys launch writes. getExtras is used without a null check, so the
     * screen expects to be started with extras. Also creates the lists the two adapters wrap, and
     * picks up any login already cached.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        isAdmin = bundle.getInt("isAdmin");
        parentId = bundle.getString("");
        type = bundle.getInt("type");
        commentList = new ArrayList();
        likeUsers = new ArrayList();
        loginUser = BaseApplication.getInstance().getLoginBean();
    }

    /**
     * Sets up the reply bar, the bottom input, the paged list and the header, and sends the first
     * detail request for page 0.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setupHeaderBackground();
        binding.newsCommentInput.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            // Blank text only shows a toast. A NewsCommentListBean tag makes that reply the
            // target, using its id and userid. Without one, the head comment's id and userid serve
            // as both parent and target. commentDetail.id is sent as the parent either way.
            public void onSend(String content) {
                if (!TextTimeUtils.isEmptyOrNull(content)) {
                    commentText = content;
                    showProgressDialog("");
                    if (binding.sendDiscussEditTv.getTag() != null && binding.sendDiscussEditTv.getTag() instanceof NewsCommentListBean) {
                        replyBean = (NewsCommentListBean) binding.sendDiscussEditTv.getTag();
                        NewsRequestHelper.submitNewsComments(NewsDiscussDetailsActivity.this,
                                commentDetail.source_id, loginUser.id, commentText, commentDetail.id, replyBean.id, replyBean.userid,
                                isAdmin, type, loginUser.nickname);
                    } else {
                        NewsRequestHelper.submitNewsComments(NewsDiscussDetailsActivity.this,
                                commentDetail.source_id, loginUser.id, commentText, commentDetail.id, commentDetail.id, commentDetail.userid,
                                isAdmin, type, loginUser.nickname);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
            }

            // Hiding the keyboard stores the current text as a draft.
            public void onKeyboardHidden() {
                saveDraft();
            }
        });
        loading();
        pageIndex = 0;
        loadingData();
        commentAdapter = new NewsCommentAdapter(mContext, commentList, null, 0);
        // PULL_FROM_END with an empty onRefresh means only reaching the list's end triggers a
        // request, through onLoadMore.
        binding.newsDiscussListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.newsDiscussListLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.newsDiscussListLayout.setItemSpacing(0);
        binding.newsDiscussListLayout.setAdapter(commentAdapter);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        binding.newsDiscussListLayout.setLoadMoreView(emptyView, new AutoRefreshLayout.OnLoadStatusListener() {
            // Status 0 and status 3 with a non-empty list get fixed labels. Statuses 1 and 2, and
            // status 3 with an empty list, clear the text.
            public void onLoadStatusChanged(int status) {
                TextView textView = (TextView) emptyView.findViewById(R.id.home_bar_name);
                if (status == 0) {
                    textView.setText("\u70b9\u51fb\u52a0\u8f7d\u66f4\u591a");
                } else if (status == 1) {
                    textView.setText("");
                } else if (status == 2) {
                    textView.setText("");
                } else if (status == 3) {
                    if (commentList != null && !commentList.isEmpty()) {
                        textView.setText("\u6ca1\u6709\u66f4\u591a\u56de\u590d\u4e86");
                    } else {
                        textView.setText("");
                    }
                }
            }
        });
        binding.newsDiscussListLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            public void onRefresh() {
            }

            public void onLoadMore() {
                loadingData();
            }
        });
        // Each reply tap goes through LoginActivity.loginWithListener. Its callback uses the tag
        // as a list index, stores that reply as the target in the edit view's tag, loads the
        // reply's draft and sets the hint to its nickname plus a colon.
        View.OnClickListener replyClick = new View.OnClickListener() {
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (v.getTag() instanceof Integer) {
                            int index = (Integer) v.getTag();
                            NewsCommentListBean bean = (NewsCommentListBean) commentList.get(index);
                            binding.sendDiscussEditTv.setTag(bean);
                            String existing = loadDraftContent(bean.id);
                            binding.newsCommentInput.setEditContent(existing);
                            binding.newsCommentInput.setEditHintContent(bean.nickname + ":");
                            binding.newsCommentInput.show();
                        }
                    }
                });
            }
        };
        commentAdapter.setOnItemClickListener(replyClick);
        // Praise on a reply, applied locally: sets the flag, increments the count, posts the new
        // count, refreshes the list, then sends the request.
        commentAdapter.setOnPraiseClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (loginUser != null) {
                    if (v.getTag() instanceof Integer) {
                        int index = (Integer) v.getTag();
                        NewsCommentListBean bean = (NewsCommentListBean) commentList.get(index);
                        bean.praise_flag = 1;
                        bean.praise_num++;
                        sendPraiseEvent(bean.id, bean.praise_num);
                        binding.newsDiscussListLayout.notifyAdapterDataChanged();
                        NewsRequestHelper.setNewsLikePraise(NewsDiscussDetailsActivity.this, loginUser.id, bean.id, 0, 1,isAdmin,
                                bean.userid);
                    }
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginUser = bean;
                        }
                    });
                }
            }
        });
        // Builds the header and wires its clicks.
        initHeadView();
        binding.sendDiscussEditTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCommentInput();
            }
        });
    }

    /**
     * praise_flag chooses the praise colour and icon. setBounds is needed because
     * setCompoundDrawables draws with the drawable's own bounds. The liker row shows only with a
     * positive count and a non-empty like list; it then gets the arrow, the count and a refilled
     * likeUsers.
     */
    public final void updatePraiseView() {
        if (commentDetail.praise_flag == 1) {
            praiseView.setTextColor(mContext.getColor(R.color.runerrands_orderstatus_color_send));
            Drawable zanDrawable = mContext.getDrawable(R.mipmap.news_comment_praise_selected);
            zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(),
                    zanDrawable.getMinimumHeight());
            praiseView.setCompoundDrawables(zanDrawable, null, null, null);
        } else {
            praiseView.setTextColor(mContext.getColor(R.color.news_no_zan_color));
            Drawable zanDrawable = mContext.getDrawable(R.mipmap.news_comment_praise_normal);
            zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(),
                    zanDrawable.getMinimumHeight());
            praiseView.setCompoundDrawables(zanDrawable, null, null, null);
        }
        if (commentDetail.praise_num > 0 && commentDetail.like != null && !commentDetail.like.isEmpty()) {
            likeListView.setVisibility(View.VISIBLE);
            Drawable jiantouDrawable = mContext.getDrawable(R.mipmap.recruit_job_label_normal);
            jiantouDrawable.setBounds(0, 0, jiantouDrawable.getMinimumWidth(),
                    jiantouDrawable.getMinimumHeight());
            likeCountView.setCompoundDrawables(null, null, jiantouDrawable, null);
            likeCountView.setText(commentDetail.praise_num + "");
            likeUsers.clear();
            likeUsers.addAll(commentDetail.like);
            likeAdapter.notifyDataSetChanged();
        } else {
            // With no likers, a fixed text replaces the count, the arrow is removed and the avatar
            // row is hidden.
            likeCountView.setText("\u8fd8\u6ca1\u6709\u4eba\u8d5e\u8fc7");
            likeCountView.setCompoundDrawables(null, null, null, null);
            likeListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * While the keyboard is up, the text is saved as a draft before the input is cleared, so it
     * stays in AppPrefs.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (binding.newsCommentInput.keyboardShown) {
            saveDraft();
            binding.newsCommentInput.clearInput();
        }
    }

    /**
     * Inflates the view binding that every other method reaches through the binding field.
     */
    @Override
    public void setRootView() {
        binding = NewsDiscussDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

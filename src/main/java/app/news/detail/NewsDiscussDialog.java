/*
 * Shows one news discussion and its replies in a full-height bottom sheet, and lets the user
 * reply, like, follow and keep drafts. The constructor builds the sheet, wires the views and asks
 * for the first page of replies. Every network request passes messageHandler as its callback, and
 * that handler routes each result to handleResponse by its reponseTag. The first page fills
 * detailBean and the header views, and later pages are appended to commentList through the last
 * reply's cursor. The tag on editTextView decides whether new text answers the discussion or one
 * reply, and it also keys the saved draft.
 */
package app.news.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.news.NewsPraiseAndLikeActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsCommentDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.bus.EventDispatcher;
import app.callback.LoginCallback;
import app.dialog.ProgressDialogManager;
import app.event.BeanRecord;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.prefs.AppPrefs;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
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

public class NewsDiscussDialog {

    /**
     * The single loading indicator that is tracked; showLoading replaces it and dismissLoading
     * cancels it and drops the reference.
     */
    private ProgressDialogManager loadingDialog;
    private Context context;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private NewsDiscussBean discussBean;
    private NewsCommentDetailBean detailBean;
    /**
     * Only used by showAndDelayCheck for its delayed input check; network results go through
     * messageHandler instead.
     */
    private Handler handler = new Handler();
    /**
     * Reply count shown in the title bar; taken from discussBean and incremented for each reply
     * added locally.
     */
    private int commentCnt;
    /**
     * Zero-based page cursor for replies; 0 means the next result replaces the header and the
     * list, and it grows only when a page returns more than 10 replies.
     */
    private int pageIndex;
    private String discussId;

    /**
     * Passed through unchanged to the like requests.
     */
    private int isAdmin;

    /**
     * Raw lists: commentList holds NewsCommentListBean items and is shared by reference with
     * commentAdapter, and praiseList holds ForumRecentFansBean items shared with praiseAdapter, so
     * clearing or adding here changes what the adapters show.
     */
    private List commentList, praiseList;
    private NewsCommentAdapter commentAdapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private View compat;


    private RelativeLayout windowLayout;
    private ImageView rightCloseIv;
    private TextView centerNumTv;
    private ImageView leftCloseIv;
    private TextView leftNumTv;
    private AutoRefreshLayout listLayout;

    private LoadDataView loadDataView;


    private CircleImageView avatarIv;
    private UserPerInfoView nicknameView;
    private TextView focusBtnTv;
    private TextView timeTv;
    private TextView phoneModelTv;
    private TextView contentTv;
    private TextView praiseTv, focusNumTv;
    private RecyclerView praisePeopleRv;

    private ForumFansAdapter praiseAdapter;

    private TextView sendButton, editTextView;
    private NewsBottomCommentView bottomCommentView;
    /**
     * Set from the editTextView tag just before a reply request is sent.
     */
    private NewsCommentListBean replyBean;
    /**
     * Text of the reply in flight; onSend sets it and addLocalComment reads it once the server
     * accepts the reply.
     */
    private String pendingContent;
    private View noDataView;

    /**
     * Null until the user logs in; the login callbacks below assign it, so every action that needs
     * a user checks it or goes through LoginActivity first.
     */
    private LoginBean loginUser;

    /**
     * Reads the counts and ids from discussBean, inflates and shows the sheet, wires the views and
     * starts the first reply request, in that order: initContentView must run before loadComments
     * because the response handler touches listLayout and loadDataView.
     */
    public NewsDiscussDialog(Context context, NewsDiscussBean discussBean) {
        this.context = context;
        this.loginUser = BaseApplication.getInstance().getLoginBean();
        this.discussBean = discussBean;
        discussId = discussBean.getDiscussId();
        commentCnt = discussBean.getCommentCnt();
        isAdmin = discussBean.getIsAdmin();
        compat = LayoutInflater.from(context).inflate(R.layout.news_discuss_details_layout, null);
        dialog = new BottomSheetDialog(context);
        // ADJUST_RESIZE makes the window shrink when the keyboard opens so the bottom input stays
        // visible; STATE_ALWAYS_HIDDEN stops the keyboard from opening by itself when the sheet
        // appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        dialog.setContentView(compat, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // BottomSheetBehavior is attached to the container that BottomSheetDialog wraps around the
        // content, so it must be looked up on the parent after setContentView.
        behavior = BottomSheetBehavior.from((View) compat.getParent());

        compat.measure(0, 0);
        // A peek height larger than the screen (screen height plus 50dp) means the collapsed
        // position sits no higher than the expanded one, so the sheet opens at full height.
        behavior.setPeekHeight(BaseApplication.screenHeight + NavigationBarUtils.dpToPx(context,50));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Hiding the sheet, by dragging or through closeListener, clears the input and
                // then closes the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomCommentView.resetInput();

                    dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // A slide offset of exactly 0 is the collapsed position, so dragging the sheet
                // down to it closes the dialog just as hiding does.
                if (slideOffset == 0) {
                    bottomCommentView.resetInput();
                    dismiss();
                }
            }
        });


        dialog.show();
        commentList = new ArrayList();

        praiseList = new ArrayList();


        initContentView(compat);
        loadDataView.showLoading();
        pageIndex = 0;
        loadComments();

        // Retry from the failure view repeats the request for the current pageIndex with the same
        // cursor.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadDataView.showLoading();
                loadComments();
            }
        });
    }

    /**
     * Counts the current user's like locally and puts their avatar first in detailBean.like so the
     * header row shows it at once; detailBean.like must already be non-null.
     */
    private void addSelfPraise() {
        ++detailBean.praise_num;
        ForumRecentFansBean fansBean = new ForumRecentFansBean();
        fansBean.id = loginUser.id;
        fansBean.nickName = loginUser.nickname;
        fansBean.pic = loginUser.headimage;
        detailBean.like.add(0, fansBean);
    }

    /**
     * Safe to call when nothing is showing; the reference is cleared so a later showLoading starts
     * fresh.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Runs on the thread that created this object, so handleResponse may touch views. Both message
     * codes are handled the same way, and the loading dialog is closed before either is
     * dispatched.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissLoading();
            NetStatus newsBo = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    handleResponse(newsBo.info, newsBo.reponseTag, newsBo.json, newsBo.object);
                    break;
                case 2:
                    handleResponse(newsBo.info, newsBo.reponseTag, newsBo.json, newsBo.object);
                    break;
            }
        }
    };


    /**
     * resultJson is the request tag and errorMessage the parsed payload or error object. For each
     * tag, info "500" takes the success branch and "-1" takes the network-error branch. Any other
     * info shows the server's message from json. The refresh footer and the load-state overlay are
     * reset first for every tag.
     */
    private void handleResponse(final String info, int resultJson, String json, Object errorMessage) {
        listLayout.finishLoading();
        loadDataView.hideAll();
        switch (resultJson) {
            case 16681: // 关注
                dismissLoading();
                // Success flips is_focus locally rather than reading it from the reply, e.g. 0
                // becomes 1, and then the button is restyled.
                if (info.equals("500")) {
                    if (detailBean.is_focus == 0) {
                        detailBean.is_focus = 1;
                    } else {
                        detailBean.is_focus = 0;
                    }
                    updateFocusButton();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
                }
                break;
            case 4129: // 提交评论
                if (info.equals("500")) {
                    JSONObject jsonObject = null;
                    try {
                        // The msg field holds a second JSON document as a string, so it is parsed
                        // twice; a parse error leaves jsonObject null.
                        jsonObject = new JSONObject(new JSONObject(json).optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    // A missing inner object or a status of "0" shows the review hint and adds
                    // nothing to the list; any other status adds the reply locally and posts the
                    // new-reply event.
                    if (jsonObject == null || "0".equals(jsonObject.optString("status"))) {
                        AppToast.showShort(context, Messages.commentAuditHint());
                    } else {
                        AppToast.showShort(context, Messages.commentSucceeded());
                        addLocalComment(jsonObject.optString("device_name"), jsonObject.optString(""));
                    }
                    // The input is cleared after any accepted submit, whether the reply was added
                    // or held for review.
                    bottomCommentView.resetInput();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
                }
                break;
            case 4128: // 评论列表
                if ("500".equals(info)) {
                    // A detail bean means a page of replies arrived; any other payload under
                    // success means there is nothing more, shown as an empty screen if the list is
                    // empty or as the no-more footer otherwise.
                    if (errorMessage != null && errorMessage instanceof NewsCommentDetailBean) {
                        NewsCommentDetailBean bean = (NewsCommentDetailBean) errorMessage;
                        onDetailLoaded(bean);
                    } else {
                        if (commentList == null || commentList.isEmpty()) {
                            loadDataView.showNoData();
                        } else {
                            listLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(context, Messages.networkError());
                    // Only the first page replaces the whole view with the failure screen; later
                    // pages keep their content and show the footer's failed state.
                    if (pageIndex == 0) {
                        loadDataView.showFailure();
                    }
                    listLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (errorMessage != null) {
                            // On the first page the payload's text, if any, becomes the
                            // empty-screen message.
                            loadDataView.showNoDataMsg(errorMessage.toString());
                        } else {
                            loadDataView.showNoData();
                        }
                    } else {
                        listLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    /**
     * Drafts are keyed by news id, discussion id and a target id, which is the discussion id for a
     * direct reply or a reply's id when answering that reply.
     */
    private String loadDraft(String targetId) {
        return AppPrefs.getInstance().getNewsReplyComment(discussBean.getNewsId(), discussBean.getDiscussId(), targetId);
    }

    /**
     * Builds the header with the discussion's author, text, like count and follow button, adds it
     * to listLayout and attaches its click handlers. Most handlers read detailBean, which stays
     * null until the first page loads.
     */
    private void initHeadView() {
        View head = LayoutInflater.from(context).inflate(R.layout.news_discuss_details_head_layout, null);
        listLayout.setHeaderView(head);
        //初始化列头数据
        avatarIv = head.findViewById(R.id.news_circle_iv);
        focusBtnTv = head.findViewById(R.id.news_focus_btn_tv);
        nicknameView = head.findViewById(R.id.news_comment_nickname_tv);
        timeTv = head.findViewById(R.id.news_comment_time_tv);
        phoneModelTv = head.findViewById(R.id.news_comment_phone_model_tv);
        contentTv = head.findViewById(R.id.news_comment_tv);
        praiseTv = head.findViewById(R.id.news_comment_list_praise_tv);
        focusNumTv = head.findViewById(R.id.news_focus_num_tv);
        praisePeopleRv = head.findViewById(R.id.news_praise_people_num_rv);
        nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumMyHomePageActivity.launchActivity(context, detailBean.userid);
            }
        });
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumMyHomePageActivity.launchActivity(context, detailBean.userid);
            }
        });
        focusNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list of people who liked this discussion, passing the current like
                // count.
                NewsPraiseAndLikeActivity.start(context, discussId, 1, 0, detailBean.praise_num);
            }
        });
        // Divides the screen width minus 110dp into 7 equal slots, e.g. 1080 px wide at density 3:
        // (1080 - 330) / 7 = 107 px per margin, and itemWidth = 107 - 30 = 77 px.
        int margin = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 110)) / 7;
        int itemWidth = margin - NavigationBarUtils.dpToPx(context, 10);
        praiseAdapter = new ForumFansAdapter(itemWidth, margin, praiseList, 6);
        praisePeopleRv.setFocusable(false);
        praisePeopleRv.setFocusableInTouchMode(false);
        praisePeopleRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        praisePeopleRv.setAdapter(praiseAdapter);
        praiseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 点击点赞人头像
                // The adapter tags each avatar with its position in detailBean.like; other tags or
                // a missing detailBean are ignored.
                if (view.getTag() != null && view.getTag() instanceof Integer && detailBean != null) {
                    int position = (int) view.getTag();
                    ForumRecentFansBean postsListBean = detailBean.like.get(position);
                    ForumMyHomePageActivity.launchActivity(context, postsListBean.id);
                }
            }
        });

        focusBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailBean != null) {
                    if (loginUser != null) {
                        // Already followed does nothing, so the request always asks to follow when
                        // is_focus is 0; any value other than 0 or 1 sends 0 instead.
                        if (detailBean.is_focus == 1) {
                            return;
                        }
                        int targetFocus = 1;
                        if (detailBean.is_focus != 0) {
                            targetFocus = 0;
                        }
                        showLoading(Messages.submittingData());
                        // The result returns through messageHandler, where the follow case toggles
                        // is_focus and closes the loading dialog.
                        ForumRequestHelper.userFocus(context, loginUser.id, detailBean.userid, targetFocus, messageHandler);
                    } else {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                // Login only stores the user; the follow is not retried, so the
                                // user must tap again.
                                loginUser = bean;
                            }
                        });
                    }
                }
            }
        });

        praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A discussion the user already liked only shows a toast.
                if (detailBean.praise_flag == 1) {
                    AppToast.showShort(context, FavoriteToasts.alreadyLiked());
                    return;
                }
                if (loginUser != null) {
                    // The request is sent first, then praise_flag and the list change locally
                    // without waiting for the server result.
                    NewsRequestHelper.setNewsLikePraise(context, loginUser.id, detailBean.id, 0, 1, isAdmin, detailBean.userid, messageHandler);
                    detailBean.praise_flag = 1;
                    if (detailBean.like != null) {
                        // Looks for the current user among the likers; if they are not there,
                        // their like is added once, and if they are, the count stays unchanged.
                        for (int i = 0; ; i++) {
                            if (i >= detailBean.like.size()) {
                                addSelfPraise();
                                break;
                            }
                            ForumRecentFansBean postsListBean = detailBean.like.get(i);
                            if (postsListBean.id.equals(loginUser.id)) {
                                AppToast.showShort(context, FavoriteToasts.alreadyLiked());
                                break;
                            }
                        }
                    } else {
                        // A null like list is replaced with an empty one so addSelfPraise can
                        // insert into it.
                        detailBean.like = new ArrayList<>();
                        addSelfPraise();
                    }
                    updatePraiseView();
                    // Other screens receive the new count through the event bus.
                    postPraiseEvent(detailBean.id, detailBean.praise_num);
                } else {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginUser = bean;
                        }
                    });
                }
            }
        });

        // Tapping the header opens a direct reply to the discussion once logged in, clearing any
        // reply target and restoring the discussion-level draft.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginUser = bean;
                        editTextView.setTag(null);
                        String draft = loadDraft(discussBean.getDiscussId());
                        //评论内容
                        bottomCommentView.setEditHintContent(null);
                        bottomCommentView.setEditContent(draft);
                        bottomCommentView.show();
                    }
                });
            }
        });
    }


    /**
     * Finds the sheet's views, configures the list for load-more only and wires the input bar,
     * header, close buttons and adapters. It must run before any request result arrives.
     */
    private void initContentView(View compat) {
        windowLayout = compat.findViewById(R.id.news_discuss_window_layout);
        rightCloseIv = compat.findViewById(R.id.news_right_close_iv);
        centerNumTv = compat.findViewById(R.id.news_center_num_tv);
        leftCloseIv = compat.findViewById(R.id.news_left_close_iv);
        leftNumTv = compat.findViewById(R.id.news_left_num_tv);
        listLayout = compat.findViewById(R.id.news_discuss_list_layout);

        loadDataView = (LoadDataView) compat.findViewById(R.id.news_loaddata_layout);

        listLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        listLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        noDataView = LayoutInflater.from(context).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);


        //评论
        bottomCommentView = compat.findViewById(R.id.news_discuss_input_bottom);
        // The input bar reports keyboard hide and send; hiding saves the current text as a draft
        // for the current target.
        bottomCommentView.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onKeyboardHidden() {
                bottomCommentView.setEditHintContent(null);
                saveDraft();
            }

            @Override
            public void onSend(String content) {
                // Empty or blank-by-helper text is not sent.
                if (!TextTimeUtils.isEmptyOrNull(content)) {
                    pendingContent = content;
                    showLoading("");
                    // A NewsCommentListBean tag means the user is answering that reply, so its id
                    // and user id become the parent; otherwise detailBean itself is the parent.
                    // Both forms need detailBean and loginUser to be set.
                    if (editTextView.getTag() != null && editTextView.getTag() instanceof NewsCommentListBean) {
                        replyBean = (NewsCommentListBean) editTextView.getTag();
                        NewsRequestHelper.submitNewsComments(context, discussBean.getNewsId(), loginUser.id, pendingContent, detailBean.id, replyBean.id, replyBean.userid, discussBean.getIsAdmin(), discussBean.getType(), loginUser.nickname, messageHandler);
                    } else {
                        NewsRequestHelper.submitNewsComments(context, discussBean.getNewsId(), loginUser.id, pendingContent, detailBean.id, detailBean.id, detailBean.userid, discussBean.getIsAdmin(), discussBean.getType(), loginUser.nickname, messageHandler);
                    }
                } else {
                    MessageUtils.showToastText(context, "");
                }
            }
        });
        initHeadView();

        sendButton = compat.findViewById(R.id.news_send_discuss_btn_tv);

        editTextView = compat.findViewById(R.id.news_send_discuss_edit_tv);
        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareEditInput();
            }
        });


        // Both close icons share one listener; only the left one is left visible below.
        rightCloseIv.setOnClickListener(closeListener);
        leftCloseIv.setOnClickListener(closeListener);

        initEditInput();
        // The adapter gets commentList by reference, so later changes to the list show after a
        // notify.
        commentAdapter = new NewsCommentAdapter(context, commentList, null, 0);

        listLayout.setAdapter(commentAdapter);

        leftNumTv.setVisibility(View.GONE);
        rightCloseIv.setVisibility(View.GONE);
        centerNumTv.setVisibility(View.VISIBLE);
        leftCloseIv.setVisibility(View.VISIBLE);

        commentAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // The tag is the row position in commentList; the chosen reply is stored
                        // on editTextView, which marks the next send and draft as answering that
                        // reply.
                        if (view.getTag() instanceof Integer) {
                            int position = (int) view.getTag();
                            NewsCommentListBean commentListBean = (NewsCommentListBean) commentList.get(position);
                            editTextView.setTag(commentListBean);

                            //评论内容
                            String draft = loadDraft(commentListBean.id);
                            bottomCommentView.setEditContent(draft);

                            // The hint names the reply's author followed by a colon.
                            bottomCommentView.setEditHintContent(commentListBean.nickname + ":");
                            bottomCommentView.show();
                        }
                    }
                });
            }
        });

        commentAdapter.setOnPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the reply's flag and count and notifies listeners before the request
                // goes out; a missing user starts login instead and does not retry.
                if(loginUser != null){
                    if (view.getTag() instanceof Integer) {
                        int position = (int) view.getTag();
                        NewsCommentListBean bean = (NewsCommentListBean) commentList.get(position);
                        bean.praise_flag = 1;
                        int praiseCnt = ++bean.praise_num;

                        postPraiseEvent(bean.id, praiseCnt);
                        listLayout.notifyAdapterDataChanged();
                        NewsRequestHelper.setNewsLikePraise(context, loginUser.id, bean.id, 0, 1, isAdmin, bean.userid, messageHandler);
                    }
                }else{
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginUser = bean;
                        }
                    });
                }
            }
        });
        listLayout.setLoadMoreView(noDataView, new AutoRefreshLayout.OnLoadStatusListener() {
            @Override
            public void onLoadStatusChanged(int status) {
                TextView textView = noDataView.findViewById(R.id.home_bar_name);
                // Status 0 shows the tap-to-load prompt, 1 and 2 clear the text, and 3 shows the
                // no-more text only when at least one reply is listed.
                switch (status) {
                    case 0:
                        textView.setText("点击加载更多");
                        break;
                    case 1:
                        textView.setText("");
                        break;
                    case 2:
                        textView.setText("");
                        break;
                    case 3:
                        if (commentList == null || commentList.isEmpty()) {
                            textView.setText("");
                        } else {
                            textView.setText("没有更多回复了");
                        }
                        break;
                }
            }
        });
        listLayout.setItemSpacing(0);
        // Refresh is empty because the mode set above only pulls from the end; loading more asks
        // for the next page with the current cursor.
        listLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadComments();
            }
        });


        // Fills the title bar count before any data arrives.
        updateCommentCount(commentCnt);
    }

    /**
     * Opens the input for a direct reply to the discussion, restoring its draft. After a fresh
     * login it waits 500 ms before opening the input.
     */
    private void prepareEditInput() {
        if (loginUser != null) {
            editTextView.setTag(null);

            String draft = loadDraft(discussBean.getDiscussId());
            bottomCommentView.setEditContent(draft);
            bottomCommentView.show();
        } else {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginUser = bean;

                    editTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editTextView.setTag(null);

                            String draft = loadDraft(discussBean.getDiscussId());
                            bottomCommentView.setEditContent(draft);
                            bottomCommentView.show();
                        }
                    }, 500);

                }
            });
        }
    }

    /**
     * Paging is by cursor: after the first page, the last listed reply's max_id and cur_time go
     * with pageIndex so the server can continue after it; with an empty list both are null.
     */
    private void loadComments() {
        if (commentList != null && !commentList.isEmpty()) {
            NewsRequestHelper.getNewsCommentDetail(context, discussId, pageIndex, ((NewsCommentListBean) commentList.get(commentList.size() - 1)).max_id, ((NewsCommentListBean) commentList.get(commentList.size() - 1)).cur_time, messageHandler);
        } else {
            NewsRequestHelper.getNewsCommentDetail(context, discussId, pageIndex, null, null, messageHandler);
        }
    }

    /**
     * Inserts the just-accepted reply at the top without reloading. It uses the login user's
     * profile, pendingContent and the current time in seconds. The editTextView tag supplies the
     * quoted parent when answering a reply.
     */
    private void addLocalComment(String name, String id) {
        // Increments commentCnt before updateCommentCount reads it, so the title shows the new
        // total.
        updateCommentCount(++commentCnt);
        NewsCommentListBean bean = new NewsCommentListBean();
        bean.userid = loginUser.id;
        bean.reply_num = 0;
        bean.id = id;
        bean.nickname = loginUser.nickname;
        bean.photo = loginUser.headimage;
        long curTime = System.currentTimeMillis() / 1000;
        bean.creation_time = curTime + "";
        bean.praise_num = 0;
        bean.praise_flag = 0;
        bean.device_name = name;
        bean.levelId = loginUser.level_id;
        bean.levelColor = loginUser.lc;
        bean.medalTitle = loginUser.mtitle;
        bean.medalPicture = loginUser.medal_pic;
        bean.content = pendingContent;
        NewsCommentListBean replay = (NewsCommentListBean) editTextView.getTag();
        if (replay != null) {
            bean.pname = replay.nickname;
            bean.pcontent = replay.content;
        }
        commentList.add(0, bean);
        listLayout.notifyAdapterDataChanged();
        // When the list was already at its end, the footer is set to no-more again after the
        // notify.
        if (listLayout.getLoadStatus() == 3) {
            listLayout.showNoMoreData();
        }

        // Posts a BeanRecord tagged 65558 carrying the news id, reply text, device name,
        // discussion id and new reply count for other screens.
        BeanRecord record = new BeanRecord();
        record.setName(discussBean.getNewsId());
        record.setCount(65558);
        record.setRemark(pendingContent);
        record.setUrl(name);
        record.setContent(discussBean.getDiscussId());
        record.setLevel(commentCnt);

        EventDispatcher.getInstance().post(record);
    }

    /**
     * Posts a BeanRecord tagged 65552 with the liked item's id as name and its new like count as
     * status.
     */
    private void postPraiseEvent(String id, int praiseCnt) {
        BeanRecord record = new BeanRecord();
        record.setName(id);
        record.setStatus(praiseCnt);
        record.setCount(65552);
        EventDispatcher.getInstance().post(record);
    }

    /**
     * Saves the typed text under the current target. An existing draft is always overwritten, even
     * with empty text, which clears it. When there is no stored draft, only non-empty text is
     * written.
     */
    private void saveDraft() {
        NewsCommentListBean replay = (NewsCommentListBean) editTextView.getTag();
        String targetId = (replay != null) ? replay.id : discussBean.getDiscussId();
        String draft = AppPrefs.getInstance().getNewsReplyComment(discussBean.getNewsId(), discussBean.getDiscussId(), targetId);

        String content = bottomCommentView.getEditContent();
        if (!TextTimeUtils.isEmptyOrNull(draft)) {
            AppPrefs.getInstance().setNewsReplyComment(discussBean.getNewsId(), discussBean.getDiscussId(), targetId, content);
        } else if (!TextTimeUtils.isEmptyOrNull(content)) {
            AppPrefs.getInstance().setNewsReplyComment(discussBean.getNewsId(), discussBean.getDiscussId(), targetId, content);
        }
    }

    /**
     * Only sets the sheet to hidden; the sheet callback then closes the dialog.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomCommentView.resetInput();
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    };

    /**
     * Called with the parsed page. Page 0 stores the bean as the header data, binds it and clears
     * the list before adding. Later pages only append. More than 10 replies advances pageIndex,
     * e.g. 11 replies moves it from 0 to 1. 10 or fewer marks the end.
     */
    public void onDetailLoaded(NewsCommentDetailBean bean) {
        if (bean != null) {
            if (pageIndex == 0) {
                detailBean = bean;
                commentAdapter.setCurrentUserId(bean.userid);
                bindDetail(bean);
                commentList.clear();
            }
            commentList.addAll(bean.child);
            if (bean.child != null && bean.child.size() > 10) {
                ++pageIndex;
                listLayout.resetLoadStatus();
            } else {
                listLayout.showNoMoreData();
            }
            listLayout.notifyAdapterDataChanged();
        } else {
            loadDataView.showNoData();
        }
    }

    /**
     * Fills the header from the bean. levelColor is prefixed with "#" for Color.parseColor, e.g.
     * "ff6600" becomes "#ff6600", and parseColor throws IllegalArgumentException on text it cannot
     * read.
     */
    private void bindDetail(NewsCommentDetailBean bean) {
        imageLoader.loadImageAdaptive(avatarIv, bean.photo);
        nicknameView.setNickNameTv(PhoneUtils.maskPhone(bean.nickname));
        nicknameView.setLevelMt(bean.medalTitle);
        nicknameView.setColor(Color.parseColor("#" + bean.levelColor));
        nicknameView.setLevelValue(bean.levelId + "");
        nicknameView.setMedalPicture(bean.medalPicture);
        timeTv.setText(TimeFormatUtils.formatRelativeTimestamp(bean.creation_time));
        phoneModelTv.setText(bean.device_name);
        contentTv.setText(bean.content);


        // The follow button is hidden on the user's own discussion; it is shown again when another
        // user's discussion is bound.
        if (loginUser != null && loginUser.id.equals(bean.userid)) {
            focusBtnTv.setVisibility(View.GONE);
        } else {
            focusBtnTv.setVisibility(View.VISIBLE);
            updateFocusButton();
        }

        updatePraiseView();
    }

    private void styleSendButton() {
        ViewStyles.applyRoundedBackground(sendButton);
    }

    private void enableSend() {
        sendButton.setEnabled(true);
        sendButton.getBackground().setAlpha(255);
    }

    private void disableSend() {
        sendButton.setEnabled(false);
        // 51 of 255 leaves the disabled background at 20% opacity.
        sendButton.getBackground().setAlpha(51);
    }

    /**
     * Styles the send button and starts it disabled, draws the input's themed border and keeps the
     * button's state in step with the text.
     */
    private void initEditInput() {
        styleSendButton();
        disableSend();

        int primaryColor = SkinTheme.getInstance().getPrimaryColor();
        Drawable borderDrawable = DrawableFactory.createRoundDrawable(0, NavigationBarUtils.dpToPx(context, 1), primaryColor, 0, 0, 0, 0, 0, 0);
        Drawable[] drawables = new Drawable[]{borderDrawable};

        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Negative left, top and right insets push those edges 10 px outside the view, while the
        // bottom inset lifts the lower edge 10dp above the view's bottom.
        layerDrawable.setLayerInset(0, -10, -10, -10, NavigationBarUtils.dpToPx(context, 10));
        editTextView.setBackground(layerDrawable);

        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the send button and empty text disables it again.
                if (TextTimeUtils.isEmptyOrNull(s.toString())) {
                    disableSend();
                } else {
                    enableSend();
                }
            }
        });
    }

    /**
     * Followed and not-followed differ only in text size (12 against 14), background and text
     * color; both branches set the text to empty.
     */
    private void updateFocusButton() {
        if (detailBean.is_focus == 1) {
            focusBtnTv.setText("");
            focusBtnTv.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,12)));
            focusBtnTv.setBackground(context.getDrawable(R.drawable.news_focus_btn_shape_selector));
            focusBtnTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else {
            focusBtnTv.setText("");
            focusBtnTv.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,14)));
            focusBtnTv.setBackground(context.getDrawable(R.drawable.news_focus_btn_shape));
            focusBtnTv.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    /**
     * Shows the liked or unliked icon, then either the count, the liker row and its arrow, or the
     * empty-state text with the row hidden. Both a positive praise_num and a non-empty like list
     * are needed for the first case. praiseList is refilled from detailBean.like so praiseAdapter
     * shows the same order.
     */
    private void updatePraiseView() {
        Drawable left = null;
        if (detailBean.praise_flag == 1) {
            left = context.getDrawable(R.mipmap.news_comment_praise_selected);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            praiseTv.setCompoundDrawables(left, null, null, null);
        } else {
            left = context.getDrawable(R.mipmap.news_comment_praise_normal);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            praiseTv.setCompoundDrawables(left, null, null, null);
        }
        if (detailBean.praise_num > 0 && detailBean.like != null && !detailBean.like.isEmpty()) {
            praiseTv.setText(ForumUtils.formatTenThousands(detailBean.praise_num));
            praisePeopleRv.setVisibility(View.VISIBLE);
            left = context.getDrawable(R.mipmap.recruit_job_label_normal);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            focusNumTv.setCompoundDrawables(null, null, left, null);
            focusNumTv.setText(detailBean.praise_num + "");
            praiseList.clear();
            praiseList.addAll(detailBean.like);
            praiseAdapter.notifyDataSetChanged();
        } else {
            focusNumTv.setText("还没有人赞过");
            praiseTv.setText("");
            focusNumTv.setCompoundDrawables(null, null, null, null);
            praisePeopleRv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog again and, after 400 ms, opens the input for a direct reply when the reply
     * count is zero or less. The view argument is not read.
     */
    public void showAndDelayCheck(View compat) {
        dialog.show();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (commentCnt <= 0) {
                    prepareEditInput();
                }
            }
        }, 400);
    }

    public void showLoading(String info) {
        String loadingInfo = info;
        // Null or empty text falls back to the default loading string resource.
        if (TextHelper.isNullOrEmpty(loadingInfo)) {
            loadingInfo = context.getResources().getString(R.string.loading_dialog_default_tips);
        }

        // Any earlier indicator is closed first so only the new one is tracked.
        dismissLoading();

        loadingDialog = DialogHelper.Indicators.showLoading(context, loadingInfo, null);
    }

    /**
     * The shown value is read from the commentCnt field, so callers update the field before
     * calling; zero or less shows a blank count in both title views.
     */
    private void updateCommentCount(int count) {
        String value = commentCnt <= 0 ? "" : ForumUtils.formatTenThousands(commentCnt) + "";

        leftNumTv.setText(value);
        centerNumTv.setText(value);
    }


}

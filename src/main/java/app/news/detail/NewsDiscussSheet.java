/*
 * Shows one news discussion, a top-level comment, in a bottom sheet: a header with the author, the
 * text, the like state and the likers, then a paged list of replies and an input bar for replying.
 * show() stores the discussion, clears both lists and requests the first page. Every network reply
 * returns through netHandler into onNetResult, which branches on the response tag into
 * onDetailLoaded, addLocalComment or the follow toggle. The header listeners, the like logic and
 * the send path all read the shared commentDetail model, so most header actions depend on the
 * first page having arrived. The tag on editTv holds the reply being answered, and the draft key,
 * the submitted parent and the quote on a locally added reply are all taken from it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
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

import app.dialog.ProgressDialogManager;
import app.callback.LoginCallback;
import app.image2.ImageLoader;
import app.prefs.AppPrefs;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.map.MessageUtils;
import app.event.BeanRecord;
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

import org.greenrobot.eventbus.EventBus;
public class NewsDiscussSheet {

    private Context context;
    private View rootView;
    private View sheetView;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used only for the delayed post in show(); network results use netHandler instead.
     */
    private Handler handler = new Handler();
    private RelativeLayout windowLayout;
    private ImageView closeIv;
    private TextView leftNumTv;
    private AutoRefreshLayout listLayout;
    private LoadDataView loadDataView;
    private View noDataView;
    private CircleImageView avatarIv;
    private TextView focusBtnTv;
    private UserPerInfoView nicknameView;
    private TextView timeTv;
    private TextView phoneModelTv;
    private TextView contentTv;
    private TextView praiseTv;
    private TextView focusNumTv;
    private RecyclerView praisePeopleRv;
    private TextView sendBtn;
    private TextView editTv;
    private NewsBottomCommentView bottomCommentView;
    private NewsCommentAdapter commentAdapter;
    /**
     * The same list instance is given to commentAdapter, so it is only changed in place (clear,
     * add, addAll) and then the layout is told to refresh; assigning a new list would leave the
     * adapter on the old one.
     */
    private List comments;
    /**
     * Backing list of praiseAdapter; updatePraiseView refills it from commentDetail.like, so
     * adapter positions match indices into that list.
     */
    private List praiseList;
    private ForumFansAdapter praiseAdapter;
    /**
     * Set by show(); its news and discussion ids key every draft and submission.
     */
    private NewsDiscussBean discuss;
    private int commentCount;
    private String discussId;
    /**
     * Set in onSend from editTv's tag when the reply answers a specific reply rather than the
     * discussion.
     */
    private NewsCommentListBean parentComment;
    private View coverView;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Zero-based page of replies requested next. show() resets it to 0, and onDetailLoaded
     * advances it only when a page returns more than 10 items. onNetResult also uses it to decide
     * whether a failure replaces the whole view or only the list footer.
     */
    private int pageIndex;
    /**
     * Text being submitted; kept because the server result arrives later and addLocalComment
     * builds the local reply from it.
     */
    private String pendingContent;
    /**
     * Admin flag copied from the discussion in show() and sent with each like request.
     */
    private int isAdmin;
    private ProgressDialogManager loadingDialog;
    /**
     * Header model from the first page; null until that page has loaded.
     */
    private NewsCommentDetailBean commentDetail;
    /**
     * Read from the application in show() and replaced by any login callback; null means a tap
     * starts login instead of the action.
     */
    private LoginBean loginUser;


    /**
     * Handler() binds to the looper of the thread that constructs the sheet, so the sheet must be
     * built on the main thread for results to reach the UI. Message kinds 1 and 2 are routed the
     * same way to onNetResult, after any progress dialog is dismissed.
     */
    private Handler netHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            NetStatus netInfo = ((NetStatus) msg.obj);
            switch (msg.what) {
                case 1: {
                    onNetResult(netInfo.info, netInfo.reponseTag, netInfo.json, netInfo.object);
                }
                break;

                case 2: {
                    onNetResult(netInfo.info, netInfo.reponseTag, netInfo.json, netInfo.object);
                }
                break;
            }
        }
    };
    /**
     * Optional listener; it is called from both onStateChanged and onSlide, so it can run more
     * than once for a single dismissal.
     */
    private DismissCallback dismissCallback;

    /**
     * A peek height of 0 makes the collapsed state show nothing, which is why hidden and collapsed
     * both count as dismissed in the callback below. initView must run before the failure callback
     * is attached, because it is what looks up loadDataView.
     */
    public NewsDiscussSheet(Context context, View rootView, View sheetView, View coverView) {
        this.context = context;
        this.rootView = rootView;
        this.sheetView = sheetView;
        this.coverView = coverView;

        sheetBehavior = BottomSheetBehavior.from(sheetView);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setPeekHeight(0);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomCommentView.resetInput();
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // An offset of exactly 0 is the collapsed position, so it is handled like reaching
                // a hidden or collapsed state: the input is reset and the dismiss listener is
                // called.
                if (slideOffset == 0) {
                    bottomCommentView.resetInput();
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                }
            }
        });

        comments = new ArrayList<>();
        praiseList = new ArrayList<>();

        initView(rootView);

        // A retry tap shows loading again and reloads with the current pageIndex, using the last
        // loaded reply as the cursor.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            
            @Override
            public void onclick() {
                loadDataView.showLoading();
                loadComments();
            }
        });
    }

    /**
     * Inflates the discussion header into the list and wires its actions. Each handler reads
     * commentDetail and loginUser at the time of the click, not at the time of wiring.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.news_discuss_details_head_layout, null);
        listLayout.setHeaderView(headerView);

        avatarIv = (CircleImageView) headerView.findViewById(R.id.news_circle_iv);
        focusBtnTv = (TextView) headerView.findViewById(R.id.news_focus_btn_tv);
        nicknameView = (UserPerInfoView) headerView.findViewById(R.id.news_comment_nickname_tv);
        timeTv = (TextView) headerView.findViewById(R.id.news_comment_time_tv);
        phoneModelTv = (TextView) headerView.findViewById(R.id.news_comment_phone_model_tv);
        contentTv = (TextView) headerView.findViewById(R.id.news_comment_tv);
        praiseTv = (TextView) headerView.findViewById(R.id.news_comment_list_praise_tv);
        focusNumTv = (TextView) headerView.findViewById(R.id.news_focus_num_tv);
        praisePeopleRv = (RecyclerView) headerView.findViewById(R.id.news_praise_people_num_rv);

        nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the author of the loaded discussion detail.
                ForumMyHomePageActivity.launchActivity(context, commentDetail.userid);
            }
        });

        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(context, commentDetail.userid);
            }
        });

        focusNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPraiseAndLikeActivity.start(context, discussId, 1, 0, commentDetail.praise_num);
            }
        });

        // Width of each liker avatar cell: the screen minus 110dp, split into seven slots. For
        // example, at 1080px wide and density 3: (1080 - 330) / 7 = 107px, so padding = 107 - 30 =
        // 77px.
        int width = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 110)) / 7;
        int padding = width - NavigationBarUtils.dpToPx(context, 10);

        praiseAdapter = new ForumFansAdapter(
                padding
                , width
                , praiseList, 6);

        praisePeopleRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        praisePeopleRv.setAdapter(praiseAdapter);
        praiseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each item with its Integer position, which indexes
                // commentDetail.like; praiseList mirrors that list, so the indices agree.
                if (v.getTag() != null && v.getTag() instanceof Integer) {

                    if (commentDetail == null) {
                        return;
                    }

                    int i = (int) v.getTag();
                    ForumRecentFansBean fansBean = commentDetail.like.get(i);

                    ForumMyHomePageActivity.launchActivity(context, fansBean.id);
                }
            }
        });

        focusBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentDetail == null) {
                    return;
                }

                // Following only goes one way here: an author already followed returns early, so
                // with is_focus 0 the request asks for type 1. The button changes only after the
                // 16681 response arrives.
                if (loginUser != null) {
                    if (commentDetail.is_focus == 1) {
                        return;
                    }

                    int type = commentDetail.is_focus == 0 ? 1 : 0;

                    showLoading(Messages.submittingData());
                    ForumRequestHelper.userFocus(context, loginUser.id, commentDetail.userid, type, netHandler);
                } else {
                    // Login only stores the user; the user has to tap again to follow.
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });

                }
            }
        });

        praiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // praise_flag is set to 1 before the like list is scanned. So when the user is
                // found there, no request is sent, but the icon still switches to liked.
                if (commentDetail.praise_flag == 1) {
                    AppToast.showShort(context, FavoriteToasts.alreadyLiked()); 
                    return;
                }

                if (loginUser != null) {
                    commentDetail.praise_flag = 1;

                    // Scanning by user id keeps a second like from being sent when the server's
                    // like list already contains this user.
                    if (commentDetail.like != null) {
                        boolean alreadyLiked = false;
                        for (int i = 0; i < commentDetail.like.size(); i++) {
                            ForumRecentFansBean forumRecentFansBean = commentDetail.like.get(i);
                            if (forumRecentFansBean.id.equals(loginUser.id)) {
                                AppToast.showShort(context, FavoriteToasts.alreadyLiked()); 
                                alreadyLiked = true;
                                break;
                            }
                        }

                        if (!alreadyLiked) {
                            likeComment();
                        }

                    } else {
                        commentDetail.like = new ArrayList<>();
                        likeComment();
                    }

                    // Runs in every logged-in branch, so the header redraw and the EventBus event
                    // carry the locally updated count.
                    updatePraiseView();
                    postPraiseEvent();
                } else {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                }
            }
        });

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping anywhere else on the header opens the reply-to-discussion input through
                // the login flow.
                loginToComment();
            }
        });
    }

    /**
     * Order matters here: noDataView is inflated before setLoadMoreView uses it, and
     * initHeaderView runs before the adapter is attached to listLayout.
     */
    private void initView(View rootView) {
        windowLayout = (RelativeLayout) rootView.findViewById(R.id.news_discuss_window_layout);
        closeIv = (ImageView) rootView.findViewById(R.id.news_right_close_iv);
        leftNumTv = (TextView) rootView.findViewById(R.id.news_left_num_tv);
        listLayout = (AutoRefreshLayout) rootView.findViewById(R.id.news_discuss_list_layout);
        loadDataView = (LoadDataView) rootView.findViewById(R.id.news_loaddata_layout);

        // Only loading at the list end is enabled; the empty onRefresh below does nothing.
        listLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        listLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        noDataView = LayoutInflater.from(context).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);

        initHeaderView();

        sendBtn = (TextView) rootView.findViewById(R.id.news_send_discuss_btn_tv);
        editTv = (TextView) rootView.findViewById(R.id.news_send_discuss_edit_tv);
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag makes the reply target the discussion itself: the draft key is the
                // discussion id and no nickname hint is shown.
                editTv.setTag(null);

                String replay = getDraftContent(discuss.getDiscussId());
                bottomCommentView.setEditHintContent(null);
                bottomCommentView.setEditContent(replay);
                bottomCommentView.show();
            }
        });

        closeIv.setOnClickListener(closeClickListener);

        bottomCommentView = (NewsBottomCommentView) rootView.findViewById(R.id.news_video_discuss_input_bottom);
        bottomCommentView.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onSend(String content) {
                // With no user, only login starts; the typed text stays in the input for a second
                // tap.
                if (loginUser == null) {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(content)) {
                        pendingContent = content;
                        showLoading("");

                        // The tag picks the parent. A tapped reply supplies its own id and author;
                        // otherwise the discussion detail is both the root and the parent.
                        // commentDetail.id is always passed as the root.
                        if (editTv.getTag() != null && editTv.getTag() instanceof NewsCommentListBean) {
                            parentComment = (NewsCommentListBean) editTv.getTag();

                            NewsRequestHelper.submitNewsComments(context
                                    , discuss.getNewsId(), loginUser.id, pendingContent, commentDetail.id, parentComment.id
                                    , parentComment.userid, discuss.getIsAdmin(), discuss.getType(), loginUser.nickname, netHandler);
                        } else {

                            NewsRequestHelper.submitNewsComments(context
                                    , discuss.getNewsId(), loginUser.id, pendingContent, commentDetail.id, commentDetail.id
                                    , commentDetail.userid, discuss.getIsAdmin(), discuss.getType(), loginUser.nickname, netHandler);
                        }

                    } else {
                        // Empty input only shows a toast; no request is sent.
                        MessageUtils.showToastText(context, "");
                    }
                }

            }

            @Override
            public void onKeyboardHidden() {
                // Saves only when a discussion is set and the sheet is fully expanded; in other
                // states the typed text is not stored.
                if (discuss != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    saveDraft();
                }
            }
        });


        initEditInput();

        commentAdapter = new NewsCommentAdapter(context, comments, null, 0);
        listLayout.setAdapter(commentAdapter);

        leftNumTv.setVisibility(View.VISIBLE);
        closeIv.setVisibility(View.VISIBLE);

        // Tapping a reply makes it the reply target through editTv's tag, restores that reply's
        // own draft and shows its nickname as the hint.
        commentAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int index = (int) v.getTag();
                    NewsCommentListBean commentListBean = (NewsCommentListBean) comments.get(index);

                    editTv.setTag(commentListBean);

                    String replay = getDraftContent(commentListBean.id);
                    bottomCommentView.setEditHintContent(commentListBean.nickname + ":");
                    bottomCommentView.setEditContent(replay);
                    bottomCommentView.show();
                }

            }
        });

        commentAdapter.setOnPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser != null) {

                    if (v.getTag() instanceof Integer) {
                        int index = (int) v.getTag();
                        NewsCommentListBean bean = (NewsCommentListBean) comments.get(index);
                        // Liking a reply is optimistic: the flag and count change and the list
                        // redraws before the request is sent.
                        bean.praise_flag = 1;
                        bean.praise_num++;
                        listLayout.notifyAdapterDataChanged();

                        NewsRequestHelper.setNewsLikePraise(context
                                , loginUser.id, bean.id, 0, 1, isAdmin, bean.userid, netHandler);

                    }

                } else {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                }
            }
        });

        // The footer text follows the load status: 0 shows a tap-to-load prompt, 1 and 2 are
        // blank, and 3 shows the end message only when some replies exist.
        listLayout.setLoadMoreView(noDataView, new AutoRefreshLayout.OnLoadStatusListener() {
            @Override
            public void onLoadStatusChanged(int loadStatus) {
                TextView tvBottomTip = (TextView) noDataView.findViewById(R.id.home_bar_name);
                switch (loadStatus) {
                    case 0:
                        tvBottomTip.setText("点击加载更多");
                        break;
                    case 1:
                        tvBottomTip.setText("");
                        break;
                    case 2:
                        tvBottomTip.setText("");
                        break;
                    case 3:
                        if (comments == null || comments.isEmpty()) {
                            tvBottomTip.setText("");
                        } else {
                            tvBottomTip.setText("没有更多回复了");
                        }
                        break;
                }
            }
        });

        listLayout.setItemSpacing(0);

        listLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Reaching the list end requests the page in pageIndex, continuing after the last
                // loaded reply.
                loadComments();
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    /**
     * Opens login and, in its callback, the input for replying to the discussion itself, filled
     * with any saved draft for it.
     */
    private void loginToComment() {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;

                // 弹出回复窗口;
                editTv.setTag(null);

                String replay = getDraftContent(discuss.getDiscussId());
                bottomCommentView.setEditHintContent(null);
                bottomCommentView.setEditContent(replay);
                bottomCommentView.show();
            }
        });
    }


    /**
     * Returns true while the sheet is hidden or collapsed, the two states the behavior callback
     * treats as dismissal.
     */
    public boolean isSheetShown() {
        return sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    private void loadComments() {
        // The first page sends no cursor. Later pages pass the last reply's max_id and cur_time
        // along with pageIndex, so the server continues after that reply.
        if (null == comments || comments.isEmpty()) {
            NewsRequestHelper.getNewsCommentDetail(context, discussId, pageIndex, null, null, netHandler);
        } else {
            NewsCommentListBean newsCommentListBean = (NewsCommentListBean) comments.get(comments.size() - 1);
            String cuTime = ((NewsCommentListBean) comments.get(comments.size() - 1)).cur_time;

            NewsRequestHelper.getNewsCommentDetail(context, discussId, pageIndex, newsCommentListBean.max_id, cuTime, netHandler);
        }
    }

    /**
     * 添加本地评论
     */
    private void addLocalComment(String device_name, String commentId) {
        // Builds a reply from the logged-in user and pendingContent and puts it first, so it
        // appears without a reload. The count and the header number are updated first.
        commentCount++;

        updateCommentCountText();
        NewsCommentListBean commentBean = new NewsCommentListBean();
        commentBean.userid = loginUser.id;
        commentBean.reply_num = 0;
        commentBean.id = commentId;
        commentBean.nickname = loginUser.nickname;
        commentBean.photo = loginUser.headimage;
        // Creation time is stored as seconds since the epoch, written as a string.
        commentBean.creation_time = System.currentTimeMillis() / 1000 + "";
        commentBean.praise_num = 0;
        commentBean.praise_flag = 0;
        commentBean.device_name = device_name;
        commentBean.levelId = loginUser.level_id;
        commentBean.levelColor = loginUser.lc;
        commentBean.medalTitle = loginUser.mtitle;
        commentBean.medalPicture = loginUser.medal_pic;
        commentBean.content = pendingContent;
        // A non-null tag means this answered another reply, so that reply's author and text are
        // copied for the quote.
        NewsCommentListBean parentComment = (NewsCommentListBean) editTv.getTag();
        if (parentComment != null) {
            commentBean.pname = parentComment.nickname;
            commentBean.pcontent = parentComment.content;
        }

        comments.add(0, commentBean);
        listLayout.notifyAdapterDataChanged();
        // Status 3 means the end was already reached. Calling showNoMoreData again refreshes the
        // footer, which can now show the end message because the list is no longer empty.
        if (listLayout.getLoadStatus() == 3) {
            listLayout.showNoMoreData();
        }

        // Broadcasts the new reply with the news and discussion ids, the device name and the
        // updated count, so other EventBus subscribers can update.
        final BeanRecord record = new BeanRecord();
        record.setName(discuss.getNewsId());
        record.setCount(0x10016);
        record.setRemark(pendingContent);
        record.setUrl(device_name);
        record.setContent(discuss.getDiscussId());
        record.setLevel(commentCount);
        EventBus.getDefault().post(record);
    }

    /**
     * 显示评论
     */
    public void show(NewsDiscussBean discuss) {
        // Each call starts over: the user and discussion state are read again, both lists are
        // cleared and pageIndex is set to 0 before the first page is requested, so rows from a
        // previous discussion are not mixed in.
        loginUser = BaseApplication.getInstance().getLoginBean();

        this.discuss = discuss;
        discussId = discuss.getDiscussId();

        commentCount = discuss.getCommentCnt();

        isAdmin = discuss.getIsAdmin();

        updateCommentCountText();

        loadDataView.showLoading();

        pageIndex = 0;

        if (comments != null) {
            comments.clear();
        }

        if (praiseList != null) {
            praiseList.clear();
        }

        loadComments();

        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // After 400 ms, a discussion with no replies goes straight into the login-then-reply flow.
        // The delay lets the expand request take effect first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentCount <= 0) {
                    loginToComment();
                }
            }
        }, 400);
    }

    public void hideSheet() {
        // Setting hidden fires the state callback, which resets the input and notifies
        // dismissCallback.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void updateCommentCountText() {
        String commentCountStr = "";
        // Zero or negative counts show an empty label; positive counts go through
        // formatTenThousands.
        if (commentCount <= 0) {
            commentCountStr = "";
        } else {
            commentCountStr = ForumUtils.formatTenThousands(commentCount) + "";
        }

        leftNumTv.setText(commentCountStr);
    }

    private void updateFocusButton() {
        // Reads commentDetail, so it is only valid after the first page. The text size converts
        // 12dp (or 14dp) to pixels and back, which gives about that value, and setTextSize(float)
        // reads it as sp.
        if (commentDetail.is_focus == 1) {
            focusBtnTv.setText("");
            focusBtnTv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 12)));
            focusBtnTv.setBackground(context.getDrawable(R.drawable.news_focus_btn_shape_selector));
            focusBtnTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else {
            focusBtnTv.setText("");
            focusBtnTv.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 14)));
            focusBtnTv.setBackground(context.getDrawable(R.drawable.news_focus_btn_shape));
            focusBtnTv.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    private void onNetResult(String info, int tag, String json, Object object) {
        // Every response first stops the list's loading state and hides the full-page loading
        // view, then branches on the tag. info "500" marks success and "-1" a network failure.
        listLayout.finishLoading();
        loadDataView.hideAll();

        switch (tag) {
            case 4129:
                // The msg field holds a JSON string that is parsed a second time. A parse failure
                // or status "0" shows the review hint and adds nothing; any other status adds the
                // local reply. The input is reset in both cases.
                if (info.equals("500")) {

                    JSONObject jsonObj = null;

                    try {
                        jsonObj = new JSONObject(new JSONObject(json).optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }

                    if (jsonObj == null || "0".equals(jsonObj.optString("status"))) {
                        AppToast.showShort(context, Messages.commentAuditHint());
                    } else {
                        AppToast.showShort(context, Messages.commentSucceeded());
                        addLocalComment(jsonObj.optString("device_name"), jsonObj.optString(""));
                    }

                    bottomCommentView.resetInput();

                } else if ("-1".equals(info)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
                }
                break;

            case 4128: {
                if ("500".equals(info)) {

                    // A success with no detail bean means the page was empty: the full no-data
                    // view if nothing is listed yet, otherwise the end-of-list footer.
                    if (object != null && object instanceof NewsCommentDetailBean) {
                        NewsCommentDetailBean commentsBean = ((NewsCommentDetailBean) object);

                        onDetailLoaded(commentsBean);
                    } else {

                        if (null == comments || comments.isEmpty()) {
                            loadDataView.showNoData();
                        } else {
                            listLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(context, Messages.networkError());

                    // Only the first page swaps the whole view for the failure view; later pages
                    // keep the shown replies and mark the footer as failed.
                    if (pageIndex == 0) {
                        loadDataView.showFailure();
                    }

                    listLayout.showLoadFailed();

                } else {

                    if (pageIndex == 0) {
                        // For the first page, the response object, when present, is shown as the
                        // no-data message text.
                        if (object != null) {
                            loadDataView.showNoDataMsg(object.toString());
                        } else {
                            loadDataView.showNoData();
                        }
                    } else {
                        listLayout.showLoadFailed();
                    }
                }
            }
            break;

            case 16681: {
                hideLoadingDialog();
                if (info.equals("500")) {

                    // A successful follow response switches is_focus between 0 and 1 and redraws
                    // the button.
                    if (commentDetail.is_focus == 0) {
                        commentDetail.is_focus = 1;
                    } else {
                        commentDetail.is_focus = 0;
                    }
                    updateFocusButton();
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(context, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
                    }
                }
            }
            break;
        }
    }

    /**
     * Page 0 also replaces the header model, rebinds the header and clears the list; every page
     * then appends its child replies. More than 10 items counts as a full page: 11 items move
     * pageIndex to 1 and re-arm loading, while 10 or fewer end the list.
     */
    public void onDetailLoaded(NewsCommentDetailBean commentsBean) {

        if (commentsBean != null) {

            if (pageIndex == 0) {

                commentDetail = commentsBean;

                // Passes the discussion author's id to the reply adapter.
                commentAdapter.setCurrentUserId(commentsBean.userid);

                bindDetail(commentsBean);

                comments.clear();
            }

            comments.addAll(commentsBean.child);

            if (null != commentsBean.child && commentsBean.child.size() > 10) {
                pageIndex++;
                listLayout.resetLoadStatus();
            } else {
                listLayout.showNoMoreData();
            }

            listLayout.notifyAdapterDataChanged();


        } else {
            loadDataView.showNoData();
        }
    }

    private void bindDetail(NewsCommentDetailBean commentsBean) {

        // levelColor must be a hex color without the '#', because Color.parseColor throws
        // IllegalArgumentException for input it cannot parse. The nickname is passed through
        // maskPhone before display.
        imageLoader.loadImageAdaptive(avatarIv, commentsBean.photo);

        nicknameView.setNickNameTv(PhoneUtils.maskPhone(commentsBean.nickname));

        nicknameView.setLevelMt(commentsBean.medalTitle);
        nicknameView.setColor(Color.parseColor("#" + commentsBean.levelColor));
        nicknameView.setLevelValue(commentsBean.levelId + "");
        nicknameView.setMedalPicture(commentsBean.medalPicture);

        timeTv.setText(TimeFormatUtils.formatRelativeTimestamp(commentsBean.creation_time));

        phoneModelTv.setText(commentsBean.device_name);

        contentTv.setText(commentsBean.content);

        // The follow button is hidden on the user's own discussion.
        if (loginUser != null && loginUser.id.equals(commentsBean.userid)) {
            focusBtnTv.setVisibility(View.GONE);
        } else {
            focusBtnTv.setVisibility(View.VISIBLE);

            updateFocusButton();
        }

        int praiseNum = commentsBean.praise_num;
        // Zero likes leaves the like label empty instead of showing "0".
        if (praiseNum == 0) {
            praiseTv.setText("");
        } else {
            praiseTv.setText(ForumUtils.formatTenThousands(praiseNum));
        }

        updatePraiseView();
    }

    /**
     * 获取回复草稿
     */
    private String getDraftContent(String commentId) {
        // Drafts are keyed by news id, discussion id and target id. The target is the discussion
        // id for top-level replies, or a reply's id when answering that reply.
        return AppPrefs.getInstance().getNewsReplyComment(discuss.getNewsId(), discuss.getDiscussId(), commentId);
    }

    private void saveDraft() {
        // The target id follows the same rule as the send path, from editTv's tag.
        String typeId;
        NewsCommentListBean commentBean = (NewsCommentListBean) editTv.getTag();

        if (commentBean != null) {
            typeId = commentBean.id;
        } else {
            typeId = discuss.getDiscussId();
        }

        String oldDraft = AppPrefs.getInstance().getNewsReplyComment(
                discuss.getNewsId()
                , discuss.getDiscussId()
                , typeId);

        String newContent = bottomCommentView.getEditContent();

        // An existing draft is always overwritten, even with empty text, which clears it; with no
        // draft, only non-empty text is stored. For example, old "hi" and new "" stores "", while
        // old "" and new "" writes nothing.
        if (!TextTimeUtils.isEmptyOrNull(oldDraft)) {
            AppPrefs.getInstance().setNewsReplyComment(
                    discuss.getNewsId()
                    , discuss.getDiscussId()
                    , typeId
                    , newContent);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(newContent)) {
                AppPrefs.getInstance().setNewsReplyComment(
                        discuss.getNewsId()
                        , discuss.getDiscussId()
                        , typeId
                        , newContent);
            }
        }
    }

    private void initSendButton() {
        ViewStyles.applyRoundedBackground(sendBtn);
    }

    private void enableSend() {
        sendBtn.setEnabled(true);
        sendBtn.getBackground().setAlpha(255);
    }

    private void disableSend() {
        sendBtn.setEnabled(false);
        // An alpha of 51 out of 255 is about 20% opacity, which gives the disabled look.
        sendBtn.getBackground().setAlpha(51);
    }

    /**
     * Send starts disabled, and the watcher on editTv enables it whenever its text is not empty.
     */
    private void initEditInput() {
        initSendButton();
        disableSend();

        int contentColor = SkinTheme.getInstance().getPrimaryColor();

        Drawable editDrawable = DrawableFactory.createRoundDrawable(0, NavigationBarUtils.dpToPx(context, 1)
                , contentColor, 0
                , 0, 0F, 0F, 0F, 0F);

        Drawable[] layers = new Drawable[]{editDrawable};


        LayerDrawable drawable = new LayerDrawable(layers);
        // Negative left, top and right insets push those edges 10px past the view, and the bottom
        // inset raises the bottom edge by 10dp, so only the bottom edge stays inside the view.
        drawable.setLayerInset(0, -10, -10, -10, NavigationBarUtils.dpToPx(context, 10));
        editTv.setBackground(drawable);

        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable str) {
                String content = str.toString();

                if (TextTimeUtils.isEmptyOrNull(content)) {
                    disableSend();
                } else {
                    enableSend();
                }
            }
        });
    }

    private void updatePraiseView() {
        // Reads commentDetail, so the header must be loaded. setBounds is required because
        // setCompoundDrawables draws each drawable with its own bounds.
        if (commentDetail.praise_flag == 1) {

            Drawable drawable = context.getDrawable(R.mipmap.news_comment_praise_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            praiseTv.setCompoundDrawables(drawable, null, null, null);
        } else {

            Drawable drawable = context.getDrawable(R.mipmap.news_comment_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            praiseTv.setCompoundDrawables(drawable, null, null, null);
        }

        // The likers row shows only when the count is positive and the like list is non-empty.
        if (commentDetail.praise_num <= 0
                || null == commentDetail.like || commentDetail.like.isEmpty()) {

            focusNumTv.setText("还没有人赞过");

            focusNumTv.setCompoundDrawables(null, null, null, null);
            praisePeopleRv.setVisibility(View.GONE);
        } else {

            praisePeopleRv.setVisibility(View.VISIBLE);
            Drawable drawable = context.getDrawable(R.mipmap.recruit_job_label_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            focusNumTv.setCompoundDrawables(null, null, drawable, null);

            focusNumTv.setText(commentDetail.praise_num + "");

            // Copied in place into the adapter's own list, then the adapter is notified.
            praiseList.clear();
            praiseList.addAll(commentDetail.like);
            praiseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the header model first (count up, current user put first in like), then sends the
     * like request. Callers must ensure commentDetail.like is not null; the praise handler creates
     * it when needed.
     */
    private void likeComment() {
        commentDetail.praise_num++;

        ForumRecentFansBean forumRecentFansBean = new ForumRecentFansBean();
        forumRecentFansBean.id = loginUser.id;
        forumRecentFansBean.nickName = loginUser.nickname;
        forumRecentFansBean.pic = loginUser.headimage;

        commentDetail.like.add(0, forumRecentFansBean);

        NewsRequestHelper.setNewsLikePraise(context
                , loginUser.id, commentDetail.id, 0, 1, isAdmin, commentDetail.userid, netHandler);
    }

    private void postPraiseEvent() {

        // Publishes the discussion id and the new like count on EventBus so other subscribers can
        // show the same number.
        final BeanRecord record = new BeanRecord();
        record.setName(commentDetail.id);
        record.setCount(0x10010);
        record.setStatus(commentDetail.praise_num);
        EventBus.getDefault().post(record);
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the input before hiding. The hide also fires the state callback, which resets
            // the input again and calls dismissCallback.
            bottomCommentView.resetInput();
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    };

    public void showLoading(String message) {

        // A null or empty message falls back to the default loading string. Any dialog already
        // showing is cancelled first, so only one reference is kept.
        if (TextHelper.isNullOrEmpty(message)) {
            message = context.getResources().getString(R.string.loading_dialog_default_tips);
        }
        hideLoadingDialog();
        loadingDialog = DialogHelper.Indicators.showLoading(context, message, null);
    }

    public void hideLoadingDialog() {
        // Cancels only a dialog that is showing, and clears the reference in that case.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Notified when the sheet reaches hidden or collapsed, or slides to offset 0.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}

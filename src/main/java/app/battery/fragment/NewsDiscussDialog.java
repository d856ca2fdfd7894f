/*
 * Shows a full-height bottom sheet that lists a news item's comments and lets the logged-in user
 * post a comment, reply to one, or like one. The constructor builds the sheet, wires the views
 * through initViews and fires the first page request. Every network reply comes back through
 * handler into onNetResponse, which either appends a page of comments or handles the result of a
 * submitted comment. The tag on editView is shared state: null means a top-level comment, and a
 * NewsCommentListBean means a reply to that comment. getCommentText, sendComment, onSend and
 * addLocalComment all read that tag, and unsent input is kept as drafts in AppPrefs.
 */
package app.battery.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.bus.EventDispatcher;
import app.callback.LoginCallback;
import app.dialog.ProgressDialogManager;
import app.event.BeanRecord;
import app.map.MessageUtils;
import app.prefs.AppPrefs;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ForumUtils;

import java.util.ArrayList;
import java.util.List;

import news.adapter.NewsCommentAdapter2;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDiscussDialog {
    private NewsBottomCommentView bottomCommentView;

    private int adminFlag;
    private int newsType;
    /**
     * Starts from the count carried by the NewsDiscussBean and is shown in the header as 全部评论(n);
     * it goes up by one each time a posted comment is added locally.
     */
    private int commentCount;
    private String newsId;

    private final Context context;
    private View rootView;
    private BottomSheetDialog dialog;
    private BottomSheetBehavior behavior;
    private AutoRefreshLayout refreshLayout;
    /**
     * Backing list shared with commentAdapter, so it must be created before initViews builds the
     * adapter. New pages are appended, a freshly posted comment is inserted at index 0, and the
     * last element's id is the cursor for the next page.
     */
    private List commentList;
    private LoadDataView loadDataView;
    private NewsCommentAdapter2 commentAdapter;
    private RelativeLayout windowLayout;

    private TextView countText;
    private TextView sendButton;
    private TextView editView;

    private ProgressDialogManager loadingDialog;


    /**
     * Captured in onSend and reused by addLocalComment when the server confirms the post, so the
     * locally added comment carries the text that was submitted.
     */
    private String commentContent;
    /**
     * Set in onSend for replies; addLocalComment reads editView's tag rather than this field.
     */
    private NewsCommentListBean replyTarget;

    private NewsDiscussBean discuss;

    /**
     * Read once when the dialog is built and replaced by the login callbacks; the click handlers
     * check it for null and start LoginActivity when it is missing.
     */
    private LoginBean loginUser = BaseApplication.getInstance().getLoginBean();

    /**
     * Created with the default constructor, so messages run on the looper of the thread that built
     * the dialog. The request helpers post here with a NetStatus in msg.obj, and message codes 1
     * and 2 are routed the same way into onNetResponse.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus mStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    onNetResponse(mStatus.info, mStatus.reponseTag, mStatus.json, mStatus.object);
                    break;
                case 2:
                    onNetResponse(mStatus.info, mStatus.reponseTag, mStatus.json, mStatus.object);
                    break;
            }
        }
    };

    /**
     * Order matters here: commentList must exist before initViews hands it to the adapter, and
     * initViews must run before loadDataView.showLoading because initViews is what finds
     * loadDataView. The first requestComments call sends no cursor because the list is still
     * empty.
     */
    public NewsDiscussDialog(Context context, NewsDiscussBean discussBean) {
        this.context = context;
        this.discuss = discussBean;
        this.commentCount = discussBean.getCommentCnt();
        this.adminFlag = discuss.getIsAdmin();
        this.newsId = discuss.getNewsId();
        this.newsType = discuss.getType();
        rootView = LayoutInflater.from(this.context).inflate(R.layout.battery_news_discuss_details_layout, null);
        dialog = new BottomSheetDialog(this.context, R.style.bottomdialog);
        // ADJUST_RESIZE lets the window shrink when the keyboard opens, so the input stays
        // visible; STATE_ALWAYS_HIDDEN keeps the keyboard closed when the sheet first appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        // Colours the material library's sheet container half-transparent black instead of the
        // default sheet background.
        dialog.getDelegate()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundColor(context.getResources().getColor
                        (R.color.transparent_half_black));

        // rootView only has a parent once setContentView has run, so this lookup of the sheet
        // container must come after that call.
        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        // A peek height of screen height plus 50 dp is taller than the screen, so even the
        // collapsed state shows the whole sheet; together with STATE_EXPANDED, the sheet opens at
        // full height.
        behavior.setPeekHeight(BaseApplication.getInstance().screenHeight + NavigationBarUtils.dpToPx(context, 50.0F));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Hiding the sheet, whether by dragging it down or through closeClickListener,
                // clears the input panel and dismisses the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomCommentView.resetInput();
                    dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // A slide offset of exactly 0 is handled the same way as the hidden state.
                if (slideOffset == 0f) {
                    bottomCommentView.resetInput();
                    dismiss();
                }
            }
        });
        commentList = new ArrayList();
        initViews(rootView);
        // The loading state stays up until the first response arrives, when onNetResponse hides
        // it.
        loadDataView.showLoading();
        requestComments();
        // Tapping the failure view repeats the request; with an empty list this asks for the first
        // page again.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadDataView.showLoading();
                requestComments();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * Falls back to the default loading text for null or empty content, and closes any earlier
     * loading dialog first so that only one is tracked in loadingDialog.
     */
    public void showLoading(String content) {
        String value;
        if (TextHelper.isNullOrEmpty(content)) {
            value = context.getResources().getString(R.string.loading_dialog_default_tips);
        } else {
            value = content;
        }
        dismissLoading();
        loadingDialog = DialogHelper.Indicators.showLoading(context, value, null);
    }

    /**
     * Does nothing when no dialog exists or it is already closed; the field is cleared only after
     * the dialog is cancelled.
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
     * Every reply first stops the refresh layout's loading indicator and hides all load-state
     * views, so each branch below must re-show whichever state applies. Info "500" is treated as
     * success, "-1" as a network failure, and any other value as a server error.
     */
    private void onNetResponse(final String info, int reponseTag, String json, Object object) {
        refreshLayout.finishLoading();
        loadDataView.hideAll();
        switch (reponseTag) {
            // Comment-page reply: a List in object is a page of comments. Anything else falls back
            // to no-more-data when comments are already shown, or to the empty view when none are.
            case 4121: {
                if ("500".equals(info)) {
                    if (object != null && object instanceof List) {
                        onCommentsLoaded((List) object);
                    } else {
                        // 加载失败,显示无数据
                        if (commentList != null && !commentList.isEmpty()) {
                            refreshLayout.showNoMoreData();
                        } else {
                            loadDataView.showNoData();
                        }
                    }
                } else if ("-1".equals(info)) {
                    // 网络异常,显示网络异常数据
                    AppToast.showShort(context, Messages.networkError());
                    // The full-screen failure view appears only when nothing has been loaded yet;
                    // otherwise only the footer shows the failure and the existing comments stay.
                    if (commentList == null || commentList.isEmpty()) {
                        loadDataView.showFailure();
                    }
                    refreshLayout.showLoadFailed();
                } else {
                    if (commentList != null && !commentList.isEmpty()) {
                        refreshLayout.showLoadFailed();
                    } else if (object != null) {
                        loadDataView.showNoDataMsg(object.toString());
                    } else {
                        loadDataView.showNoData();
                    }
                }
                break;
            }
            // Submit reply: the response's msg field is itself a JSON string and is parsed a
            // second time. A status of "0" only shows the audit hint and adds nothing to the list;
            // any other status inserts the comment locally using the returned device_name, id and
            // tid.
            case 4129: {
                dismissLoading();
                if (info.equals("500")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(new JSONObject(json).optString("msg"));

                        if ("0".equals(jsonObject.optString("status"))) {
                            AppToast.showShort(context, Messages.commentAuditHint());
                        } else {
                            AppToast.showShort(context, Messages.commentSucceeded());
                            addLocalComment(jsonObject.optString("device_name"), jsonObject.optString("id"),jsonObject.optString("tid"));
                        }
                        // The input is cleared for both statuses; when parsing fails, the error is
                        // only logged and the input stays.
                        bottomCommentView.resetInput();
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(context, Messages.networkError());
                    } else {
                        // Passes the generic failure text and the raw response JSON to AppHelper
                        // to build the toast.
                        AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Appends a page to commentList and decides whether more can be loaded. A page of more than 10
     * items re-enables load-more: 11 comments call resetLoadStatus, while exactly 10, fewer, or a
     * null page show no-more-data. The empty view appears only when the list is still empty after
     * appending.
     */
    private void onCommentsLoaded(List commentBeanList) {
        if (commentBeanList != null && commentBeanList.size() > 0)
            commentList.addAll(commentBeanList);
        // 返回超过10条表示后面还有数据
        if (commentBeanList != null && commentBeanList.size() > 10) {
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        if (commentList.size() == 0) {
            loadDataView.showNoData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * When editView holds a reply target, loads the reply draft keyed by the news id (passed
     * twice) and the target comment id. Otherwise it loads the top-level draft for the news id.
     */
    private String getCommentText() {
        String content;
        if (editView.getTag() != null) {
            String replyId = ((NewsCommentListBean) editView.getTag()).id;
            content = AppPrefs.getInstance().getNewsReplyComment(discuss.getNewsId(),
                    discuss.getNewsId(), replyId);

        } else {
            content = AppPrefs.getInstance().getNewsComment(discuss.getNewsId());
        }
        return content;
    }

    /**
     * Saves the current input as a draft instead of posting it; posting happens in onSend.
     */
    private void sendComment() {
        String content;
        if (editView.getTag() != null) {
            String replyId = ((NewsCommentListBean) editView.getTag()).id;
            String oldContent = AppPrefs.getInstance().getNewsReplyComment(discuss.getNewsId(), discuss.getNewsId(), replyId);

            content = bottomCommentView.getEditContent();

            // For replies, empty input with no earlier draft writes nothing, so no draft entry is
            // created for that comment id.
            if (!TextTimeUtils.isEmptyOrNull(oldContent)) {
                //如果旧数据不为空,不管这次是否输入了内容,都将内容都进行替换
                AppPrefs.getInstance().setNewsReplyComment(discuss.getNewsId(), discuss.getNewsId(), replyId, content);
            } else if (!TextTimeUtils.isEmptyOrNull(content)) {
                //旧数据为空,如果这次输入了内容,就保存
                AppPrefs.getInstance().setNewsReplyComment(discuss.getNewsId(), discuss.getNewsId(), replyId, content);
            }
        } else {
            // The top-level draft is always overwritten, so hiding the keyboard with empty input
            // replaces any earlier draft with empty text.
            content = bottomCommentView.getEditContent();
            AppPrefs.getInstance().setNewsComment(discuss.getNewsId(), content);
        }
    }

    /**
     * Finds the views and wires the click handlers, the adapter and the input panel callbacks.
     * bottomCommentView is only assigned near the end, so nothing that uses it can run before this
     * method completes.
     */
    private void initViews(View view) {
        ImageView closeView = (ImageView) view.findViewById(R.id.news_right_close_iv);
        countText = (TextView) view.findViewById(R.id.news_left_num_tv);
        countText.setText("全部" + "评论" + "(" + ForumUtils.formatTenThousands(commentCount) + ")");
        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.news_discuss_list_layout);
        loadDataView = (LoadDataView) view.findViewById(R.id.news_loaddata_layout);
        // Only pulling from the end is enabled, and onRefresh is left empty, so onLoadMore is the
        // only path here that fetches further pages.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        sendButton = (TextView) view.findViewById(R.id.news_send_discuss_btn_tv);
        editView = (TextView) view.findViewById(R.id.news_send_discuss_edit_tv);

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the input for a top-level comment clears the reply hint and the tag
                // before loading the draft, so an earlier reply target is not reused.
                if (loginUser != null) {
                    bottomCommentView.setEditHintContent(null);
                    editView.setTag(null);
                    bottomCommentView.setEditContent(getCommentText());
                    bottomCommentView.show();
                } else {
                    // 没有登录的话,需要登录
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginUser = bean;
                            bottomCommentView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomCommentView.setEditHintContent(null);
                                    editView.setTag(null);
                                    bottomCommentView.setEditContent(getCommentText());
                                    bottomCommentView.show();
                                }
                            }, 500);
                        }
                    });
                }
            }
        });

        windowLayout = (RelativeLayout) view.findViewById(R.id.news_discuss_window_layout);
        View topContainer = view.findViewById(R.id.news_discuss_window_layout_top);
        topContainer.setVisibility(View.VISIBLE);

        topContainer.setOnClickListener(closeClickListener);
        closeView.setOnClickListener(closeClickListener);

        applyEditBackground();

        // The adapter holds commentList itself, so later changes to the list only need the refresh
        // layout's notify calls.
        commentAdapter = new NewsCommentAdapter2(context, commentList);
        refreshLayout.setAdapter(commentAdapter);
        countText.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        commentAdapter.setOnItemClickListener(itemClickListener);
        commentAdapter.setPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser != null) {
                    // Liking is optimistic: the flag and count change and the row is redrawn
                    // before the request is sent. A comment that is already liked only shows a
                    // toast, and no request is made. The row position comes from the clicked
                    // view's Integer tag.
                    if (v.getTag() instanceof Integer) {
                        int position = (int) v.getTag();
                        NewsCommentListBean bean = (NewsCommentListBean) commentList.get(position);
                        if (bean.praise_flag == 1) {
                            MessageUtils.showToastText(context, FavoriteToasts.alreadyLiked());
                            //已经是点赞状态就不需要进行操作和调用接口
                        } else {
                            bean.praise_flag = 1;
                            bean.praise_num = bean.praise_num + 1;
                            refreshLayout.notifyItemRangeChangedAt(position, 1);
                            NewsRequestHelper.setNewsLikePraise(context, loginUser.id, bean.id, 0, 1, adminFlag, bean.userid, handler);
                        }
                    }
                } else {
                    // 没有登录的话,需要登录
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                }

            }
        });
        refreshLayout.setItemSpacing(0);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestComments();
            }
        });

        bottomCommentView = (NewsBottomCommentView) rootView.findViewById(R.id.news_discuss_input_bottom);
        bottomCommentView.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onKeyboardHidden() {
                bottomCommentView.setEditHintContent(null);
                sendComment();
            }

            @Override
            public void onSend(String text) {
                showLoading("提交中");
                //确保是data有回复数据不为空 进行回复
                commentContent = bottomCommentView.getEditContent();
                if (editView.getTag() != null && editView.getTag() instanceof NewsCommentListBean) {
                    replyTarget = (NewsCommentListBean) editView.getTag();
                    NewsRequestHelper.submitNewsComments(context, discuss.getNewsId(), loginUser.id, commentContent
                            , "0".equals(replyTarget.tid) ? replyTarget.id : replyTarget.tid
                            , replyTarget.id, replyTarget.userid, discuss.getIsAdmin(),
                            discuss.getType(), loginUser.nickname, handler);
                } else {
                    NewsRequestHelper.submitNewsComments(context, discuss.getNewsId(), loginUser.id,
                            commentContent, null
                            , null, null, discuss.getIsAdmin(),
                            discuss.getType(), loginUser.nickname, handler);
                }
            }
        });
    }

    /**
     * Requests the hidden state instead of dismissing directly, so the behavior callback performs
     * the dismiss.
     */
    private final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomCommentView.resetInput();
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    };

    /**
     * Pages by cursor: when comments are present, the last one's id is sent as the cursor; with an
     * empty list, null requests the first page.
     */
    private void requestComments() {
        if (commentList != null && !commentList.isEmpty()) {
            NewsRequestHelper.getNewsCommentList(context, newsId, 0, newsType, ((NewsCommentListBean) commentList.get(commentList.size() - 1)).id, handler);
        } else {
            NewsRequestHelper.getNewsCommentList(context, newsId, 0, newsType, null, handler);
        }
    }

    private void styleSendButton() {
        ViewStyles.applyRoundedBackground(sendButton);
    }

    /**
     * An alpha of 51 out of 255 leaves the background at about 20% opacity, marking the button as
     * disabled.
     */
    private void disableSendButton() {
        sendButton.setEnabled(false);
        sendButton.getBackground().setAlpha(51);
    }

    /**
     * Starts the send button disabled and gives editView a single-layer background in the theme's
     * primary colour. The negative insets push the left, top and right edges of that layer 10 px
     * outside the view, and the bottom edge sits 10 dp above the view's bottom.
     */
    private void applyEditBackground() {
        styleSendButton();
        disableSendButton();
        int bColor = SkinTheme.getInstance().getPrimaryColor();
        Drawable[] arrayDrawable = new Drawable[1];
        arrayDrawable[0] = DrawableFactory.createRoundDrawable(GradientDrawable.RECTANGLE, NavigationBarUtils.dpToPx(context, 1.0F), bColor, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        LayerDrawable llayerDrawable = new LayerDrawable(arrayDrawable);
        llayerDrawable.setLayerInset(0, -10, -10, -10, NavigationBarUtils.dpToPx(context, 10.0F));
        editView.setBackground(llayerDrawable);
    }

    /**
     * Tapping a comment starts a reply: the hint shows the author's nickname, the comment becomes
     * editView's tag, and that comment's reply draft is loaded. The row position is read from the
     * clicked view's Integer tag.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (loginUser != null) {
                if (view.getTag() instanceof Integer) {
                    int position = (int) view.getTag();
                    NewsCommentListBean newsCommentListBean = (NewsCommentListBean) commentList.get(position);
                    bottomCommentView.setEditHintContent("回复 " + newsCommentListBean.nickname + ":");
                    editView.setTag(newsCommentListBean);
                    bottomCommentView.setEditContent(getCommentText());
                    bottomCommentView.show();
                }
            } else {
                // 没有登录的话,需要登录
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginUser = bean;
                        // The same reply setup runs 500 ms after a successful login, with the
                        // position read again from the view's tag at that time.
                        editView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view.getTag() instanceof Integer) {
                                    int position = (int) view.getTag();
                                    NewsCommentListBean newsCommentListBean = (NewsCommentListBean) commentList.get(position);
                                    bottomCommentView.setEditHintContent("回复 " + newsCommentListBean.nickname + ":");
                                    editView.setTag(newsCommentListBean);
                                    bottomCommentView.setEditContent(getCommentText());
                                    bottomCommentView.show();
                                }
                            }
                        }, 500);
                    }
                });
            }
        }
    };

    /**
     * Builds a comment from the logged-in user and the text captured in onSend, inserts it at the
     * top and scrolls there, so it appears without a reload. creation_time is whole seconds stored
     * as a string; for example, 12345678 ms becomes "12345".
     */
    private void addLocalComment(String device_name, String commentId,String tid) {
        commentCount++;
        countText.setText("全部" + "评论" + "(" + ForumUtils.formatTenThousands(commentCount) + ")");
        NewsCommentListBean bean = new NewsCommentListBean();
        bean.userid = loginUser.id;
        bean.reply_num = 0;
        bean.id = commentId;
        bean.nickname = loginUser.nickname;
        bean.photo = loginUser.headimage;
        bean.creation_time = System.currentTimeMillis() / 1000 + "";
        bean.praise_num = 0;
        bean.praise_flag = 0;
        bean.tid = tid;
        bean.device_name = device_name;
        bean.content = commentContent;
        bean.levelId = loginUser.level_id;
        bean.levelColor = loginUser.lc;
        bean.medalTitle = loginUser.mtitle;
        bean.medalPicture = loginUser.medal_pic;

        // A non-null tag means the post was a reply, so the parent's nickname and content are
        // copied into pname and pcontent.
        NewsCommentListBean replyTarget = (NewsCommentListBean) editView.getTag();
        if (replyTarget != null) {
            bean.pname = replyTarget.nickname;
            bean.pcontent = replyTarget.content;
        }
        commentList.add(0, bean);
        refreshLayout.notifyAdapterDataChanged();
        refreshLayout.scrollToPositionAt(0);
        // Posts a record on EventDispatcher with the news id as its name, a fixed value of 65557
        // as its count and the new comment total as its status, for any subscribers.
        BeanRecord mRecord = new BeanRecord();
        mRecord.setName(discuss.getNewsId());
        mRecord.setCount(65557);
        mRecord.setStatus(commentCount);
        EventDispatcher.getDefault().post(mRecord);
    }
}

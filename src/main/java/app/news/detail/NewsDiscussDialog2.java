/*
 * Shows a news item's comment thread in a full-height bottom sheet and lets the signed-in user
 * like, reply to or post comments. The constructor builds the sheet, binds views in initViews and
 * starts the first page request through loadComments. Every network answer comes back through the
 * Handler into onResponse, which branches on the response tag to fill the list or handle a
 * submitted comment. The tag on editView is shared state: a NewsCommentListBean there means the
 * input is a reply to that comment, and null means a top-level comment, which decides the draft
 * key, the request arguments and the local echo.
 */
package app.news.detail;

import android.content.Context;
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

import app.callback.LoginCallback;
import app.dialog.ProgressDialogManager;
import app.event.BeanRecord;
import app.map.MessageUtils;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.prefs.AppPrefs;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.SkinTheme;
import app.util.TextHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import news.adapter.NewsCommentAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
public class NewsDiscussDialog2 {

    public Context context;
    public BottomSheetDialog bottomDialog;
    /**
     * Backs the adapter directly and is only ever appended to or prepended to, so it must exist
     * before initViews creates the adapter.
     */
    public List commentList;
    public NewsCommentAdapter2 commentAdapter;
    /**
     * Copied from the bean's admin flag and forwarded with like requests.
     */
    public int adminFlag;
    public int newsType;
    public int commentCount;
    public TextView countView;
    public TextView editView;
    public NewsBottomCommentView bottomCommentView;
    public AutoRefreshLayout refreshLayout;
    public View rootView;
    public LoadDataView loadDataView;
    public ProgressDialogManager loadingDialog;
    public TextView sendButton;
    public BottomSheetBehavior bottomSheetBehavior;
    public RelativeLayout windowLayout;
    /**
     * Set only when a reply is sent; the request uses it for the parent ids.
     */
    public NewsCommentListBean replyTarget;
    /**
     * Holds the text of the last send so addLocalComment can echo it once the server answers.
     */
    public String submitContent;
    public NewsDiscussBean newsBean;
    public String newsId;
    /**
     * Runs before the constructor body, so a user already signed in is known from the start; the
     * login callbacks replace it later.
     */
    public LoginBean loginUser = BaseApplication.getInstance().getLoginUser();

    public NewsDiscussDialog2(Context context, NewsDiscussBean bean) {
        this.context = context;
        this.newsBean = bean;
        commentCount = newsBean.getCommentCnt();
        adminFlag = newsBean.getIsAdmin();
        newsId = newsBean.getNewsId();
        newsType = newsBean.getType();
        rootView =  LayoutInflater.from(context).inflate(R.layout.news_discuss_details_layout, null);
        bottomDialog = new BottomSheetDialog(context, R.style.bottomdialog);
        // ADJUST_RESIZE lets the keyboard shrink the sheet instead of covering the input, and the
        // keyboard stays hidden until the input view asks for it.
        bottomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bottomDialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clears the stock sheet background so the rounded corners drawn on windowLayout by
        // applyWindowBackground are visible.
        bottomDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(context.getResources().getColor(R.color.transparent));
        bottomSheetBehavior = BottomSheetBehavior.from((View)rootView.getParent());
        // A peek height taller than the screen, by 50dp, makes the collapsed and expanded
        // positions match, so the sheet opens fully.
        bottomSheetBehavior.setPeekHeight(BaseApplication.getInstance().screenHeight + NavigationBarUtils.dpToPx(context, 50));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Hiding covers both dragging the sheet away and windowClickListener setting
                // STATE_HIDDEN; the input is cleared before the dialog goes away.
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    NewsDiscussDialog2.this.bottomCommentView.resetInput();
                    NewsDiscussDialog2.this.dismiss();
                }

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Only an offset of exactly 0 triggers this, and it closes the dialog the same way
                // as the hidden state.
                if(slideOffset ==0){
                    NewsDiscussDialog2.this.bottomCommentView.resetInput();
                    NewsDiscussDialog2.this.dismiss();
                }
            }
        });
        // Created before initViews because the adapter is handed this same list instance.
        commentList = new ArrayList();
        initViews(rootView);
        // Views exist only after initViews, so the loading state and first request come after it.
        loadDataView.showLoading();
        loadComments();
        applyWindowBackground();
        // Retry from the failure view repeats the first load; the list is still empty here, so the
        // request asks for the first page.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadDataView.showLoading();
                loadComments();
            }
        });
    }

    // keeps the unsent input as a draft for the news or the replied comment
    public final void sendComment(){
        // A reply draft is stored under the news id and the comment id; a top-level draft under
        // the news id alone.
        if(editView.getTag()!=null){
            NewsCommentListBean bean =(NewsCommentListBean) editView.getTag();
            String id = bean.id;
            String news_replay = AppPrefs.getInstance().getNewsReplyComment(newsBean.getNewsId(),newsBean.getNewsId(),id);
            String content_str = bottomCommentView.getEditContent();
            // An existing reply draft is always overwritten, even with empty text, which clears
            // it; a new one is created only when there is text, so opening and closing a reply
            // leaves no empty entry.
            if(!TextTimeUtils.isEmptyOrNull(news_replay)){
                AppPrefs.getInstance().setNewsReplyComment(newsBean.getNewsId(),newsBean.getNewsId(),id,content_str);
            }else {
                if(!TextTimeUtils.isEmptyOrNull(content_str)){
                    AppPrefs.getInstance().setNewsReplyComment(newsBean.getNewsId(),newsBean.getNewsId(),id,content_str);
                }
            }
        }else{
            String content_str = bottomCommentView.getEditContent();
            // Top-level drafts are written unconditionally, empty text included.
            AppPrefs.getInstance().setNewsComment(newsBean.getNewsId(),content_str);
        }
    }

    public final void applyWindowBackground(){
        int colors = context.getResources().getColor(android.R.color.white);
        // The 10dp value in pixels is passed as two of the drawable's corner values.
        float value = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),10);
        GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(colors,0,0,0,0, value,value,0,0);
        windowLayout.setBackground(gradientDrawable);
    }

    public final void onCommentsLoaded(List result) {
        if(result!=null&&result.size()>0){
            commentList.addAll(result);
        }
        // Only a page of more than 10 items keeps load-more open: 11 items re-enables it, while 10
        // or fewer show the no-more footer.
        if(result!=null&&result.size()>10) {

            refreshLayout.resetLoadStatus();

        }else {
            refreshLayout.showNoMoreData();
        }
        // The empty view appears only when nothing was loaded before or in this page.
        if(commentList.size()==0){
            loadDataView.showNoData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    public final void resetSendButton(){
        ViewStyles.applyRoundedBackground(sendButton);
    }

    public final void disableSendButton(){
        sendButton.setEnabled(false);
        // 51 of 255 gives the button about 20% opacity as the disabled look.
        sendButton.getBackground().setAlpha(51);
    }

    public final void applyEditBackground(){
        // The rounded background must be set first, because the disable step changes the alpha of
        // whatever background is present.
        resetSendButton();
        disableSendButton();
        int color = SkinTheme.getInstance().getPrimaryColor();
        GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(0,NavigationBarUtils.dpToPx(context,1),color,0,0,0,0,0,0);
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[] {
                gradientDrawable
        });
        // Negative insets of 10px on left, top and right push those edges past the view's bounds,
        // and a 10dp inset lifts the bottom edge.
        layerDrawable.setLayerInset(0,-10,-10,-10,
        NavigationBarUtils.dpToPx(context,10));
        editView.setBackground(layerDrawable);
    }

    public void show() {
        bottomDialog.show();
    }

    public void showLoading(String msg) {
        // Null or empty text falls back to the default loading string.
        if (TextHelper.isNullOrEmpty(msg)) {
            msg = context.getResources().getString(R.string.loading_dialog_default_tips);
        }
        // Any earlier loading dialog is closed first so only one is on screen.
        dismissLoading();
        loadingDialog = DialogHelper.Indicators.showLoading(context, msg, null);

    }

    public void dismissLoading() {
        // A dialog that is no longer showing keeps its reference; only a visible one is cancelled
        // and released.
        if(loadingDialog != null && loadingDialog.isShowing()) {

            loadingDialog.cancel();
            loadingDialog = null;
        }

    }

    public void dismiss() {
        bottomDialog.dismiss();
    }

    /**
     * Created on the thread that builds the dialog, so NetStatus results from NewsRequestHelper
     * are handled on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus obj = (NetStatus)msg.obj;
            // What values 1 and 2 go to the same handler; any other value is ignored.
            switch(msg.what) {
                case 1:
                    NewsDiscussDialog2.this.onResponse(obj.info, obj.reponseTag, obj.json,obj.object);
                    break;
                case 2:
                    NewsDiscussDialog2.this.onResponse(obj.info, obj.reponseTag, obj.json,obj.object);
            }

        }
    };

    public final void onResponse(String info, int reponseTag, String json, Object data) {
        // Every response, list or not, first stops the load-more spinner and clears the loading,
        // empty and failure views.
        refreshLayout.finishLoading();
        loadDataView.hideAll();
        // Responses tagged 4121 are treated as comment pages and those tagged 4129 as results of a
        // submitted comment; any other tag, such as a like response, does nothing beyond the
        // resets above.
        if(reponseTag != 4121) {
            if(reponseTag == 4129) {


                dismissLoading();
                // On "500" the "msg" field is itself JSON text and is parsed a second time to read
                // status, id, tid and device_name.
                if (info.equals("500")) {

                    JSONObject jsonObject = null;
                    try {
                         jsonObject =     new JSONObject( new JSONObject(json).optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }

                    // A parse failure or status "0" shows the audit hint and adds nothing to the
                    // list; any other status shows success and echoes the comment locally.
                    if (jsonObject == null || "0".equals(jsonObject.optString("status"))) {
                        AppToast.showShort(context, Messages.commentAuditHint());

                        } else {
                        AppToast.showShort(context, Messages.commentSucceeded());
                        addLocalComment(jsonObject.optString("device_name"),jsonObject.optString("id"),jsonObject.optString("tid"));
                    }
                    // Runs in both sub-cases, so the input is cleared whether or not the comment
                    // appears in the list.
                    bottomCommentView.resetInput();

                } else if ("-1".equals(info)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);


                }
            }



        } else {
            if("500".equals(info)) {
                // Data that is a List counts as a page even when empty; onCommentsLoaded then
                // decides between the no-more footer and the empty view.
                if(data != null && data instanceof List) {

                        this.onCommentsLoaded((List)data);

                } else if(this.commentList != null && !this.commentList.isEmpty()) {

                    refreshLayout.showNoMoreData();

                } else {
                    loadDataView.showNoData();
                }
            } else if("-1".equals(info)) {
                AppToast.showShort(context, Messages.networkError());
                // The full failure view replaces the list only when nothing is on screen;
                // otherwise the footer alone reports the failure.
                if(commentList == null || commentList.isEmpty()){

                  loadDataView.showFailure();
                }
                refreshLayout.showLoadFailed();
            } else {
                if(this.commentList != null && !this.commentList.isEmpty()) {
                    refreshLayout.showLoadFailed();

                } else if(data != null) {
                   // Non-null data here is shown as text in the empty view, for example a server
                   // message.
                   loadDataView.showNoDataMsg(data.toString());

                } else {
                    loadDataView.showNoData();
                }
            }
        }


    }

    public final String getDraftContent() {
        // Uses the same keys as sendComment, so the editView tag must be set or cleared before
        // this is called.
        if(editView.getTag() != null){
            NewsCommentListBean bean =(NewsCommentListBean) editView.getTag();
            String id = bean.id;
            return AppPrefs.getInstance().getNewsReplyComment(newsBean.getNewsId(),newsBean.getNewsId(),id);
        }else{
            return AppPrefs.getInstance().getNewsComment(newsBean.getNewsId());
        }
    }

    public final void initViews(View root) {
        ImageView rightCloseIv = root.findViewById(R.id.news_right_close_iv);
        TextView rightNumTv =root.findViewById(R.id.news_center_num_tv);
        ImageView leftCloseIv = root.findViewById(R.id.news_left_close_iv);
        countView = root.findViewById(R.id.news_left_num_tv);
        countView.setText(ForumUtils.formatTenThousands(commentCount)+"条回复");
        refreshLayout =root.findViewById(R.id.news_discuss_list_layout);
        loadDataView = root.findViewById(R.id.news_loaddata_layout);
        // Load from the end only, so onRefresh below is never needed and stays empty.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        this.sendButton = root.findViewById(R.id.news_send_discuss_btn_tv);
        this.editView = root.findViewById(R.id.news_send_discuss_edit_tv);
        this.editView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag is cleared before the draft lookup so the top-level draft is loaded, not
                // a reply's.
                if (loginUser != null) {
                    bottomCommentView.setEditHintContent(null);
                    editView.setTag(null);
                    bottomCommentView.setEditContent(getDraftContent());
                    bottomCommentView.show();
                } else {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            // The 500ms delay gives the login screen time to close before the
                            // input opens.
                            bottomCommentView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomCommentView.setEditHintContent(null);
                                    editView.setTag(null);
                                    bottomCommentView.setEditContent(getDraftContent());
                                    bottomCommentView.show();
                                }
                            }, 500);
                        }
                    });
                }
            }
        });
        this.windowLayout = root.findViewById(R.id.news_discuss_window_layout);
        View topView = root.findViewById(R.id.news_discuss_window_layout_top);
        topView.setVisibility(View.VISIBLE);
        // Tapping the area above the sheet or the close icon both hide it through
        // windowClickListener.
        topView.setOnClickListener(this.windowClickListener);
        rightCloseIv.setOnClickListener(this.windowClickListener);
        applyEditBackground();

        NewsCommentAdapter2 adapter = new NewsCommentAdapter2(context, commentList);
        commentAdapter = adapter;
        refreshLayout.setAdapter(adapter);
        countView.setVisibility(View.VISIBLE);
        rightCloseIv.setVisibility(View.VISIBLE);
        rightNumTv.setVisibility(View.GONE);
        leftCloseIv.setVisibility(View.GONE);
        commentAdapter.setOnItemClickListener(this.itemClickListener);
        commentAdapter.setPraiseClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (loginUser != null) {
                    // The tag holds the row position, used to index commentList.
                    if (v.getTag() instanceof Integer) {
                        int post = (Integer) v.getTag();
                        NewsCommentListBean bean = (NewsCommentListBean) commentList.get(post);
                        if (bean.praise_flag == 1) {
                            MessageUtils.showToastText(context, FavoriteToasts.alreadyLiked());
                        } else {
                            // The row is updated at once, before the request is sent; a liked
                            // comment then only shows a toast on later taps.
                            bean.praise_flag = 1;
                            bean.praise_num += 1;
                            refreshLayout.notifyItemRangeChangedAt(post, 1);
                            NewsRequestHelper.setNewsLikePraise(context,
                                    loginUser.id,
                                    bean.id, 0, 1, adminFlag, bean.userid, handler);
                        }
                    }
                } else {
                    LoginActivity.loginWithListener(context, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            // After login only the user is stored; the like is not sent until the
                            // user taps again.
                            loginUser = user;
                        }
                    });
                }

            }
        });

        refreshLayout.setItemSpacing(0);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Each load-more call sends the last loaded comment's id, as done in loadComments.
                loadComments();

            }

            @Override
            public void onRefresh() {

            }
        });
        this.bottomCommentView = rootView.findViewById(R.id.news_discuss_input_bottom);
        this.bottomCommentView.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onKeyboardHidden() {
                bottomCommentView.setEditHintContent(null);
                // Closing the keyboard saves the text as a draft under the current key.
                sendComment();
            }

            @Override
            public void onSend(String content) {
                NewsDiscussDialog2.this.showLoading("提交中");
                // Kept in a field because the result arrives later in onResponse and
                // addLocalComment needs the sent text.
                submitContent = NewsDiscussDialog2.this.bottomCommentView.getEditContent();
                if(NewsDiscussDialog2.this.editView.getTag() != null && NewsDiscussDialog2.this.editView.getTag() instanceof NewsCommentListBean) {
                    NewsDiscussDialog2.this.replyTarget = (NewsCommentListBean)NewsDiscussDialog2.this.editView.getTag();
                    // For a reply, a tid of "0" sends the target's own id in the thread position,
                    // otherwise its tid, so replies to replies share the same thread id.
                    NewsRequestHelper.submitNewsComments(NewsDiscussDialog2.this.context, NewsDiscussDialog2.this.newsBean.getNewsId(), NewsDiscussDialog2.this.loginUser.id,NewsDiscussDialog2.this.submitContent,"0".equals(NewsDiscussDialog2.this.replyTarget.tid) ? NewsDiscussDialog2.this.replyTarget.id : NewsDiscussDialog2.this.replyTarget.tid, NewsDiscussDialog2.this.replyTarget.id, NewsDiscussDialog2.this.replyTarget.userid, NewsDiscussDialog2.this.newsBean.getIsAdmin(), NewsDiscussDialog2.this.newsBean.getType(),NewsDiscussDialog2.this.loginUser.nickname,handler);
                } else {
                    // Top-level comments send null for all three reply ids.
                    NewsRequestHelper.submitNewsComments(NewsDiscussDialog2.this.context, NewsDiscussDialog2.this.newsBean.getNewsId(), NewsDiscussDialog2.this.loginUser.id,NewsDiscussDialog2.this.submitContent,null,null, null, NewsDiscussDialog2.this.newsBean.getIsAdmin(), NewsDiscussDialog2.this.newsBean.getType(),NewsDiscussDialog2.this.loginUser.nickname,handler);
                }
            }
        });


    }



    //点击评论item
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (loginUser != null) {
                // The tag is the row position; setting the comment as editView's tag before
                // getDraftContent makes the reply draft load.
                if(v.getTag() instanceof Integer) {
                    int post = (Integer) v.getTag();
                    NewsCommentListBean bean = (NewsCommentListBean)NewsDiscussDialog2.this.commentList.get(post);

                    bottomCommentView.setEditHintContent("回复 " + bean.nickname + ":");
                    editView.setTag(bean);
                    bottomCommentView.setEditContent(getDraftContent());
                    bottomCommentView.show();
                }
            } else {

                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        // The 500ms delay waits for the login screen to close; the tag is read
                        // again in case the row has been rebound meanwhile.
                        editView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(v.getTag() instanceof Integer) {
                                    int post = (Integer) v.getTag();
                                    NewsCommentListBean bean = (NewsCommentListBean)NewsDiscussDialog2.this.commentList.get(post);

                                    bottomCommentView.setEditHintContent("回复 " + bean.nickname + ":");
                                    editView.setTag(bean);
                                    bottomCommentView.setEditContent(getDraftContent());
                                    bottomCommentView.show();
                                }

                            }
                        },500);
                    }
                });
            }
        }
    };

    public View.OnClickListener windowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NewsDiscussDialog2.this.bottomCommentView.resetInput();
            // Only sets the state; dismissal happens in the sheet callback when STATE_HIDDEN
            // arrives.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    };

    public final void loadComments() {
        // Pages by cursor: the id of the last loaded comment requests what follows it, and an
        // empty list sends null for the first page.
        if(NewsDiscussDialog2.this.commentList != null && !NewsDiscussDialog2.this.commentList.isEmpty()) {
            NewsRequestHelper.getNewsCommentList(context,newsId, 0, newsType, ((NewsCommentListBean) NewsDiscussDialog2.this.commentList.get(NewsDiscussDialog2.this.commentList.size() - 1)).id, handler);
        } else {

            NewsRequestHelper.getNewsCommentList(context,newsId, 0, newsType, null, handler);
        }
    }

    public final void addLocalComment(String commentDevices,String commentId,String topcommentId) {
        // The count label uses the same format as initViews, so 9 becomes 10 after one post.
        commentCount = commentCount+1;
        countView.setText(ForumUtils.formatTenThousands(commentCount)+"条回复");
        NewsCommentListBean comment = new NewsCommentListBean();
        comment.userid = loginUser.id;
        comment.reply_num = 0;
        comment.id = commentId;
        comment.nickname = loginUser.nickname;
        comment.photo = loginUser.headimage;
        // Creation time is stored in whole seconds as text, for example 5,432 ms gives "5".
        comment.creation_time = (System.currentTimeMillis() / 1000L)+"";
        comment.praise_num = 0;
        comment.praise_flag = 0;
        comment.tid = topcommentId;
        comment.device_name = commentDevices;
        comment.content = submitContent;
        comment.levelId = loginUser.level_id;
        comment.levelColor = loginUser.lc;
        comment.medalTitle = loginUser.mtitle;
        comment.medalPicture = loginUser.medal_pic;
        // A non-null tag means the post was a reply, so the parent's name and text are copied for
        // display.
        NewsCommentListBean replyComment =(NewsCommentListBean)  editView.getTag();
        if(replyComment != null) {
           comment.pname = replyComment.nickname;
           comment.pcontent = replyComment.content;
        }

        // Put first and scrolled into view so the user sees the new comment at once.
        commentList.add(0,comment);
        refreshLayout.notifyAdapterDataChanged();
        refreshLayout.scrollToPositionAt(0);
        // broadcast the new comment count of this news
        BeanRecord beanRecord = new BeanRecord();
        beanRecord.setName(newsBean.getNewsId());
        // 65557 and the news id are sent with the new count so other screens holding this news can
        // update their counters.
        beanRecord.setCount(65557);
        beanRecord.setStatus(commentCount);
       EventBus.getDefault().post(beanRecord);

    }

}

/*
 * Shows the paged comment list for one news atlas item and lets a logged-in user praise, reply to
 * and post comments. A NewsDetailBean arrives through the intent, initData copies it along with
 * the login state, and initWidget wires an AutoRefreshLayout whose load-more requests go through
 * NewsRequestHelper and come back in dispatchNetResponse, keyed by request id. The comments list
 * is shared with the adapter, so every append, insert or field change is followed by a notify call
 * on the layout. EventBus is registered in setRootView and unregistered in onDestroy, keeping
 * praise and reply counts in step with events posted elsewhere.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import news.adapter.NewsCommentAdapter;
import app.callback.LoginCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.AtlasDiscussBinding;
import app.event.BeanRecord;
import app.news.detail.NewsDiscussDialog;
import app.prefs.AppPrefs;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：新闻图集-底部评论页
 */
public class NewsAtlasDiscussActivity extends BaseTitleBarActivity2 {
    /**
     * Source of the news id, type, admin flag and comment count used by every request and by the
     * title; initData sets it before any widget is set up.
     */
    public NewsDetailBean newsDetail;
    public NewsCommentAdapter commentAdapter;
    public LoginBean loginUser;
    /**
     * Holds NewsCommentListBean items in display order: server pages are appended at the end, and
     * a freshly posted comment is inserted at index 0. The same list instance is handed to the
     * adapter.
     */
    public List comments;

    /** 评论内容 */
    public String commentContent;
    /**
     * Footer view whose label text follows the layout's load status.
     */
    public View noDataView;
    public AtlasDiscussBinding binding;
    /**
     * Stores the detail under "bean", the key initData reads back.
     */
    public static void launch(Context context, NewsDetailBean newsDetail) {
        Bundle buddle = new Bundle();
        buddle.putSerializable("bean", newsDetail);
        ActivityLauncher.startActivityWithBundle(context, NewsAtlasDiscussActivity.class, buddle);
    }

    private void styleSendButton() {
        ViewStyles.applyRoundedBackground(binding.newsSendDiscussBtnTv);
    }

    /**
     * Full opacity (alpha 255) marks the send button as active.
     */
    private void enableSend() {
        binding.newsSendDiscussBtnTv.setEnabled(true);
        binding.newsSendDiscussBtnTv.getBackground().setAlpha(255);
    }

    /**
     * Alpha 51 out of 255 dims the button to about 20% while it is disabled.
     */
    private void disableSend() {
        binding.newsSendDiscussBtnTv.setEnabled(false);
        binding.newsSendDiscussBtnTv.getBackground().setAlpha(51);
    }

    /**
     * The send button starts disabled and is enabled only while the edit text holds non-empty
     * text.
     */
    private void setupInputWatcher() {
        styleSendButton();
        disableSend();
        int emptyColor = SkinTheme.getInstance().getPrimaryColor();
        Drawable[] array = new Drawable[1];
        // Builds a round drawable in the theme primary colour with a 1dp size value.
        Drawable jian = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, NavigationBarUtils.dpToPx(mContext, 1), emptyColor, Color.TRANSPARENT, Color.TRANSPARENT, 0, 0, 0, 0);
        array[0] = jian;
        LayerDrawable layerDrawable = new LayerDrawable(array);
        int testSize = NavigationBarUtils.dpToPx(mContext, 10);
        // Insets of -10 px push the left, top and right edges of the layer outside the view
        // bounds, and a positive bottom inset of 10dp lifts the bottom edge, so only the layer's
        // bottom edge stays inside the edit text, 10dp above its bottom.
        layerDrawable.setLayerInset(0,-10,-10,-10,testSize);
        binding.newsSendDiscussEditTv.setBackground(layerDrawable);
        binding.newsSendDiscussEditTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so clearing the text disables the button again.
                if (TextTimeUtils.isEmptyOrNull(editable.toString())){
                    disableSend();
                }else {
                    enableSend();
                }
            }
        });
    }

    /** 以当前最后一条评论的 id 分页加载 */
    private void loadingData(){
        // An empty list requests the first page with a null cursor; otherwise the id of the last
        // loaded comment is the cursor, e.g. with comments A, B, C loaded the next request passes
        // C's id.
        if(comments == null||comments.isEmpty()){
            NewsRequestHelper.getNewsCommentList(this, newsDetail.getId(), 0, newsDetail.getType(), null);
        } else {
            NewsRequestHelper.getNewsCommentList(this, newsDetail.getId(), 0,
                    newsDetail.getType(), ((NewsCommentListBean) comments.get(comments.size()-1)).id);
        }
    }
    /**
     * Retry from the failure view: shows the loading state and requests the page after the last
     * loaded comment, or the first page if none are loaded.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadingData();
    }

    /**
     * Reads the draft comment text stored per news id, which saveDraft writes.
     */
    public final String loadDraft() {
        return AppPrefs.getInstance().getNewsComment(newsDetail.getId());
    }

    /**
     * Builds a comment from the current login user plus the server-returned id and device name,
     * with zero replies and praises, and puts it at the top of the list. creation_time is whole
     * seconds as a string, e.g. 5500 ms becomes "5".
     */
    public final void insertLocalComment(String deviceName,String id) {
        NewsCommentListBean bean = new NewsCommentListBean();
        bean.userid = loginUser.id;
        bean.reply_num = 0;
        bean.id = id;
        bean.nickname = loginUser.nickname;
        bean.photo = loginUser.headimage;
        bean.creation_time = System.currentTimeMillis()/1000+"";
        bean.praise_num = 0;
        bean.praise_flag = 0;
        bean.device_name = deviceName;
        bean.levelId = loginUser.level_id;
        bean.levelColor = loginUser.lc;
        bean.medalTitle = loginUser.mtitle;
        bean.medalPicture = loginUser.medal_pic;

        // commentContent was captured in onSend before the request went out.
        bean.content = commentContent;
        comments.add(0, bean);
        binding.newsDiscussAutoLayout.notifyAdapterDataChanged();

        //状态变为无更多了
        if (binding.newsDiscussAutoLayout.getLoadStatus() == 3) {
            binding.newsDiscussAutoLayout.showNoMoreData();
        }
        // Broadcasts the comment count, already incremented by the caller, under the news id. This
        // activity's own subscriber ignores it, since 65557 matches neither of its branches.
        BeanRecord beanRecord = new BeanRecord();
        beanRecord.setName(newsDetail.getId());
        beanRecord.setCount(65557);
        beanRecord.setStatus(newsDetail.getCommentCnt());
        EventBus.getDefault().post(beanRecord);
    }
    /**
     * 登录后显示评论输入框
     */
    public void requireLoginToComment() {
        // Once login completes, the stored user is replaced, the draft for this news item is put
        // back into the bottom input and the input is shown.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                loginUser = bean;
                binding.newsDiscussInputBottom.setEditContent(loadDraft());
                binding.newsDiscussInputBottom.show();
            }
        });
    }
    /** 保存草稿 */
    public final void saveDraft() {
        // Called when the keyboard hides, so unsent text can be restored by requireLoginToComment.
        String comment = binding.newsDiscussInputBottom.getEditContent();
        AppPrefs.getInstance().setNewsComment(newsDetail.getId(), comment);
    }

    @Override
    public void dispatchNetResponse(String result, int id, String errorMsg, Object bean) {
        binding.newsDiscussAutoLayout.finishLoading();
        loadSuccess();
        switch (id) {
            case 4121://新闻评论列表
                // "500" is the result this code treats as success; a non-list bean means the page
                // came back without items, shown as the empty state on the first page or as no
                // more data after that.
                if ("500".equals(result)) {
                    if (bean != null && (bean instanceof List)) {
                        setData((List) bean);
                    } else {
                        if (comments==null||comments.isEmpty()) {
                            loadNoData();
                        }else {
                            binding.newsDiscussAutoLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext,Messages.networkError());
                    if (comments==null||comments.isEmpty()) {
                        loadFailure();
                    }
                    binding.newsDiscussAutoLayout.showLoadFailed();
                } else {
                    // Any other result: on the first page the bean's text, when present, becomes
                    // the empty-state message; on later pages only the footer failure label is
                    // shown.
                    if (comments==null||comments.isEmpty()) {
                        if (bean!=null) {
                            loadNoData(bean.toString());
                        }else {
                            loadNoData();
                        }
                    }else {
                        binding.newsDiscussAutoLayout.showLoadFailed();
                    }
                }
                break;
            case 4129://新增评论
                // Closes the progress dialog opened in onSend.
                cancelProgressDialog();
                if (result.equals("500")) {
                    JSONObject json = null;
                    try {
                        // errorMsg carries a JSON object whose "msg" field is itself a JSON string
                        // holding status, id and device_name; a parse failure leaves json null.
                        JSONObject obj = new JSONObject(errorMsg);
                        json = new JSONObject(obj.optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    // Unparseable data or status "0" shows the audit hint and adds nothing
                    // locally; any other status counts the comment as published.
                    if (json == null || "0".equals(json.optString("status"))) {
                        AppToast.showShort(mContext,Messages.commentAuditHint());
                    } else {
                        AppToast.showShort(mContext,Messages.commentSucceeded());
                        String deviceName = json.optString("device_name");
                        String commentId = json.optString("id");
                        {
                            // The count is raised before insertLocalComment so the event it posts
                            // carries the new total, e.g. 9 becomes 10 and the title is rebuilt
                            // from 10.
                            newsDetail.setCommentCnt(newsDetail.getCommentCnt()+1);
                            setTitle(ForumUtils.formatTenThousands(newsDetail.getCommentCnt())+"条评论");
                            insertLocalComment(deviceName,commentId);
                        }
                    }
                    // The edit text is cleared whether the comment was published or held for
                    // audit.
                    binding.newsSendDiscussEditTv.setText(null);
                } else if (("-1").equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), errorMsg);
                }
                break;
        }
    }

    @Override
    public void initData() {
        // When the serialized bean is absent, a minimal detail is rebuilt from the separate
        // "isAdmin", "id" and "type" extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            newsDetail = (NewsDetailBean)extras.getSerializable("bean");
        }
        if (newsDetail == null) {
            newsDetail = new NewsDetailBean();
            newsDetail.setIsAdmin(extras.getInt("isAdmin"));
            newsDetail.setId(extras.getString("id"));
            newsDetail.setType(extras.getInt("type"));
        }
        // A fresh empty list, so the first loadingData call requests the first page.
        comments = new ArrayList<>();
        // May be null when nobody is logged in; onSend and the praise handler check for that.
        loginUser = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The title shows the comment count handed in with the detail.
        setTitle(ForumUtils.formatTenThousands(newsDetail.getCommentCnt())+"条评论");

        // Pull-from-end mode means only load-more is used; onRefresh below is left empty.
        binding.newsDiscussAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.newsDiscussAutoLayout.setItemSpacing(0);
        binding.newsDiscussAutoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.newsDiscussAutoLayout.setItemSpacing(0);
        noDataView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        binding.newsDiscussAutoLayout.setLoadMoreView(noDataView, new AutoRefreshLayout.OnLoadStatusListener() {
            @Override
            public void onLoadStatusChanged(int loadStatus) {

                // Status codes 0 to 3 map to tap-to-load, loading, failed-retry and no-more
                // labels; status 3 shows "暂无评论" only while the list is empty.
                TextView tvLabel = (TextView) noDataView.findViewById(R.id.home_bar_name);
                if (loadStatus == 0) {
                    tvLabel.setText("点击加载更多");
                } else if (loadStatus == 1) {
                    tvLabel.setText("加载中...");
                } else if (loadStatus == 2) {
                    tvLabel.setText("加载失败，点击重新加载");
                } else if (loadStatus == 3) {
                    if (comments==null||comments.isEmpty()) {
                        tvLabel.setText("暂无评论");
                    }else {
                        tvLabel.setText("没有更多评论了");
                    }
                }
            }
        });
        // The adapter gets the same comments list, so changes made here appear after a notify on
        // the layout.
        commentAdapter = new NewsCommentAdapter(mContext, comments, null, 3);
        binding.newsDiscussAutoLayout.setAdapter(commentAdapter);
        binding.newsDiscussAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.newsDiscussAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                loadingData();
            }
        });
        commentAdapter.setOnItemClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The clicked view's tag holds the item position; views without an Integer tag are
                // ignored.
                if (v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    NewsCommentListBean bean = (NewsCommentListBean) comments.get(pos);
                    // The reply dialog gets the comment's reply count and id plus the news id,
                    // admin flag and type.
                    NewsDiscussBean discussBean = new NewsDiscussBean();
                    discussBean.setCommentCnt(bean.reply_num);
                    discussBean.setDiscussId(bean.id);
                    discussBean.setNewsId(newsDetail.getId());
                    discussBean.setIsAdmin(newsDetail.getIsAdmin());
                    discussBean.setType(newsDetail.getType());
                    NewsDiscussDialog dialog = new NewsDiscussDialog(mContext, discussBean);
                    dialog.showAndDelayCheck(v);
                }
            }
        });
        commentAdapter.setOnPraiseClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int pos = (int) v.getTag();
                    NewsCommentListBean bean = (NewsCommentListBean) comments.get(pos);
                    // The item is shown as praised and its count rises by one before the request
                    // is sent, and only that row is redrawn.
                    if(loginUser!=null){
                        //图标显示成已点赞
                        bean.praise_flag = 1;
                        //点赞数+1
                        bean.praise_num += 1;
                        binding.newsDiscussAutoLayout.notifyItemRangeChangedAt(pos, 1);
                        NewsRequestHelper.setNewsLikePraise(NewsAtlasDiscussActivity.this, loginUser.id, bean.id,0, 1, newsDetail.getIsAdmin(),bean.userid);
                    }else{
                        // Without a login the tap only starts login; after it succeeds the user
                        // must tap again to praise.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                loginUser = bean;
                            }
                        });
                    }
                }
            }
        });
        binding.newsDiscussInputBottom.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onSend(String content) {
                // Reads the text from the bottom input view rather than the callback argument, and
                // keeps it in commentContent for insertLocalComment.
                commentContent = binding.newsDiscussInputBottom.getEditContent();
                // A missing user or empty user id starts login and drops this send.
                if (loginUser==null||TextTimeUtils.isEmptyOrNull(loginUser.id)) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            loginUser = bean;
                        }
                    });
                    return;
                }
                // The dialog stays up until the 4129 response arrives in dispatchNetResponse.
                showProgressDialog();
                NewsRequestHelper.submitNewsComments(NewsAtlasDiscussActivity.this, newsDetail.getId(), loginUser.id,
                        commentContent, null, null, null, newsDetail.getIsAdmin(), newsDetail.getType(),loginUser.nickname);
            }

            @Override
            public void onKeyboardHidden() {
                saveDraft();
            }
        });
        // Styles the input, then shows the page loading state, which lasts until
        // dispatchNetResponse calls loadSuccess, and requests the first page.
        setupInputWatcher();
        loading();
        loadingData();
        binding.newsSendDiscussEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireLoginToComment();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }
    //同步点赞数和子评论数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord event) {
        if(event!=null&&comments!=null&&comments.size()>0){
            // Only acts when comments are loaded, and updates only the first comment whose id
            // matches. 65552 events carry that id in name and the new praise total in status, and
            // also mark the item praised; 65558 events carry the id in content and the new reply
            // count in level.
            if(event.getCount() == 65552){
                for(Object item : comments){
                    NewsCommentListBean commentListBean = (NewsCommentListBean) item;
                    if(commentListBean.id.equals(event.getName())){
                        commentListBean.praise_flag = 1;
                        commentListBean.praise_num = event.getStatus();
                        binding.newsDiscussAutoLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }else if(event.getCount() == 65558){
                //修改子评论数
                for(Object item : comments){
                    NewsCommentListBean commentListBean = (NewsCommentListBean) item;
                    if(commentListBean.id.equals(event.getContent())){
                        commentListBean.reply_num = event.getLevel();
                        binding.newsDiscussAutoLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.newsDiscussInputBottom.keyboardShown)
            binding.newsDiscussInputBottom.sendComment(newsDetail.getId());
    }

    /**
     * 追加评论列表数据
     */
    public void setData(List bean) {
        // Appends a page; more than 10 items keeps load-more open and 10 or fewer marks the end,
        // e.g. a page of exactly 10 shows no more data. A list still empty afterwards switches to
        // the no-data view.
        if (bean != null && bean.size() > 0) {
            comments.addAll(bean);
        }
        if (bean!=null&&bean.size() > 10) {
            binding.newsDiscussAutoLayout.resetLoadStatus();
        } else {
            binding.newsDiscussAutoLayout.showNoMoreData();
        }
        if(comments.size() == 0){
            loadNoData();
        }
        binding.newsDiscussAutoLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setRootView() {
        // The binding created here is used by every later method of this activity.
        binding = AtlasDiscussBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }
}

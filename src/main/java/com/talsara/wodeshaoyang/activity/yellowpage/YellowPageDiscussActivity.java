/*
 * Lists the comments for one shop, 10 per page, and lets the user post a new one. Loading goes
 * through pullDown/loadCommentList, and the reply returns as request code 8. Posting runs submit,
 * then the login callback, then submitComment, with the reply returning as request code 7. An
 * accepted comment is put at the top of the list and its text is recorded. When the user leaves,
 * finishWithResult hands those new comments back to the calling screen, in a form chosen by
 * where_in. Back navigation with unsent text in the input asks for confirmation first.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.NewsdetailsActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.CommentAdapter;
import app.binding.YellowPageDiscussBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.strings.CommentMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YellowPageDiscussActivity extends BaseTitleBarActivity2 {

    public YellowPageDiscussBinding binding;

    /**
     * Texts of comments the server accepted during this visit. They are returned as a string array
     * when where_in is 203.
     */
    public List submittedTexts;

    /**
     * Shared with commentAdapter. Server pages and locally added comments both go into this list.
     */
    public List comments;

    /**
     * Read from the "shop_id" extra, falling back to "0".
     */
    public String shopId;

    public int commentType;

    /**
     * 1 when comment_type is 2, otherwise 0. It is passed to CommentAdapter.
     */
    public int listMode;

    /**
     * The next page to request. It is reset to 0 by pullDown and advanced after each full page of
     * 10.
     */
    public int page = 0;

    /**
     * Read from "where_in". Only 201 and 203 produce result data.
     */
    public int whereIn;

    /**
     * Becomes true after the first accepted comment. Without it, finishWithResult sets no result.
     */
    public boolean hasSubmitted = false;

    public CommentAdapter commentAdapter;

    public Dialog delDialog;

    public LoginBean user;

    /**
     * Number of comments accepted in this visit, returned alongside the comments when where_in is
     * 201.
     */
    public int newCommentCount = 0;

    /**
     * Cleared when a comment is sent and set again when any reply to request code 7 arrives. While
     * it is false, further taps on the submit button do nothing, so the same text cannot be sent
     * twice.
     */
    public boolean canSubmit = true;
    private String submittingContent;

    @Override
    public void initWidget() {
        // The order matters: readIntentExtras sets listMode before initView builds the adapter,
        // and initView creates the lists before pullDown's reply fills them.
        super.initWidget();
        initTitleBar();
        readIntentExtras();
        initView();
        ViewStyles.applyRoundedBackground(binding.discussCommitBt);
        binding.loadDataView.showLoading();
        pullDown();
        binding.discussCommitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//提交评论
                submit();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String msg, Object successBean) {
        // The base handler runs first, then any progress dialog is closed, for every request code.
        super.dispatchNetResponse(status, requestCode, msg, successBean);
        cancelProgressDialog();
        if (requestCode == 7) {//提交评论
            // Submitting is allowed again for every status, including failures.
            canSubmit = true;
            if ("500".equals(status)) {
                JSONObject jsonObject = null;
                try {
                    // msg is JSON whose "msg" field is itself a JSON string. The inner object's
                    // "status" decides the outcome.
                    JSONObject json = new JSONObject(msg);
                    jsonObject = new JSONObject(json.optString("msg"));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                // If that inner JSON cannot be parsed, or its status is "0", only the moderation
                // hint is shown and nothing is added to the list.
                if (jsonObject == null || "0".equals(jsonObject.optString("status"))) {
                    AppToast.showShort(mContext, Messages.commentAuditHint());
                } else {
                    AppToast.showShort(mContext, Messages.commentSucceeded());
                    newCommentCount = newCommentCount + 1;
                    // The text recorded is the one sent, not the input as it is now.
                    String newComment = submittingContent;
                    submittedTexts.add(newComment);
                    if (!hasSubmitted) {
                        hasSubmitted = true;
                    }
                    addLocalComment(newComment);
                }
                // The input is cleared on either success outcome. This also stops onBackPressed
                // from asking to save.
                binding.discussInputTv.setText("");
            } else if ("-1".equals(status)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), successBean);
            }
        } else if (requestCode == 8) {//加载评论
            binding.autoRefreshLayout.finishLoading();
            if ("500".equals(status)) {
                // success
                if (successBean != null && successBean instanceof List) {
                    binding.loadDataView.showContent();
                    List commentList = (List) successBean;
                    handleCommentList(commentList);
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                    // loadNoData shows the no-data screen only on page 0.
                    loadNoData(page);
                }
            } else if ("-1".equals(status)) {
                // network error
                binding.autoRefreshLayout.showLoadFailed();
                // The network failure shows in the footer, and on page 0 the full failure view is
                // shown as well.
                loadFailure(page);
            } else {
                binding.autoRefreshLayout.showLoadFailed();
                loadNoData(page);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void setRootView() {
        binding = YellowPageDiscussBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // Unsent text in the input leads to the confirmation dialog instead of closing at once.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (enableNetwork()) {
                // When enableNetwork() returns false, the screen closes with no result data.
                finishWithResult();
            } else {
                finish();
            }
        }
    }

    /**
     * 评论成功后,返回此商家详情界面,并传回评论内容
     */
    private void finishWithResult() {
        // With no accepted comment, no result is set, although the pending texts are still cleared
        // and the screen still closes.
        if (hasSubmitted) {
            if (whereIn == 201) {
                Intent intent = new Intent();
                intent.setClass(this, YellowPageDetailActivity.class);
                ArrayList newComments = new ArrayList();
                // Returns at most the first 10 comments, which include the new ones added at the
                // top. Example: 25 in the list gives 10; 4 gives 4.
                int count = comments.size() <= 10 ? comments.size() : 10;
                for (int i = 0; i < count; i++) {
                    newComments.add(comments.get(i));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("newComment", newComments);
                bundle.putInt("newCommentCount", newCommentCount);
                intent.putExtras(bundle);
                setResult(201, intent);
            } else if (whereIn == 203) {
                Intent intent = new Intent(this, NewsdetailsActivity.class);
                // Copies the accepted texts into a String[] for the "dislist" extra.
                String[] dislist = new String[submittedTexts.size()];

                for (int i = 0; i < submittedTexts.size(); i++) {
                    dislist[i] = (String) submittedTexts.get(i);
                }
                intent.putExtra("dislist", dislist);
                setResult(203, intent);
            }
        }
        // Cleared after the result has been built from it.
        submittedTexts.clear();                          //清空评论列表
        //隐藏虚拟键盘
        softHideDimmiss();
        finish();

    }

    /**
     * 提交到后台
     */
    private void submitComment(String content) {
        // "0" is sent as the user id when there is no user or the id is blank.
        String uid = "0";
        if (user != null && !TextTimeUtils.isBlankString(user.id)) {
            uid = user.id;
        }
        canSubmit = false;
        // Saves the text being sent, so the reply handler records exactly this text.
        submittingContent = content;
        YellowPageRequestHelper.submitToYellowDiscuss(this, uid, shopId, String.valueOf(commentType), content);
    }

    /**
     * 加载评论列表
     */
    private void loadCommentList() {
        YellowPageRequestHelper.getYellowPageCommentList(this, shopId, String.valueOf(commentType), String.valueOf(page));
    }

    private void readIntentExtras() {
        // Each value has a default, so a missing key gives "0" or 0.
        shopId = getIntent().getExtras().getString("shop_id", "0");
        whereIn = getIntent().getExtras().getInt("where_in", 0);
        commentType = getIntent().getExtras().getInt("comment_type", 0);
        if (commentType == 2) {
            listMode = 1;
        } else {
            listMode = 0;
        }
    }

    private void handleCommentList(List commentList) {//处理评论列表
        // Page 0 replaces the list; later pages add to it.
        if (page == 0) {
            comments.clear();
        }
        if (commentList != null && commentList.size() > 0) {
            comments.addAll(commentList);
        } else {
            loadNoData(page);
        }
        // A full page of 10 advances page and re-enables load-more. Example: 10 results move page
        // 0 to 1; 6 results show "no more data".
        if (commentList != null && commentList.size() >= 10) {
            page += 1;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.yellow_page_all_comments_title));
        setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
            @Override
            public void onClick() {
                // Sends the title-bar back tap through onBackPressed, so it gets the same
                // unsent-text check.
                YellowPageDiscussActivity.this.onBackPressed();
            }
        });
    }

    private void initView() {
        submittedTexts = new ArrayList<>();
        comments = new ArrayList();


        commentAdapter = new CommentAdapter(mContext, comments, listMode);

        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter(commentAdapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadCommentList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
    }

    private boolean isUpdateInfo() {
        String yijian = binding.discussInputTv.getText().toString().trim();
        // Checked after trimming, so text that is only whitespace does not trigger the
        // confirmation.
        return !TextTimeUtils.isEmptyOrNull(yijian);
    }

    private void pullDown() {//下刷
        // Resets to the first page, so the reply clears the list and reloads it.
        page = 0;
        loadCommentList();
    }

    @Override
    public void loadFailure(int page) {
        // Only a failure on the first page switches to the full failure view. Later pages rely on
        // the footer state.
        if (page == 0) {
            binding.loadDataView.showLoadFailure();
        }
    }

    @Override
    public void loadNoData(int page) {
        if (page == 0) {
            binding.loadDataView.showNoData();
        }
    }

    private void showDelDialog() {
        // Closes any dialog that is still showing before a new one is created, so two are never
        // stacked.
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() { //确定按钮
                // Confirming leaves the screen through finishWithResult and drops the unsent text.
                delDialog.dismiss();
                finishWithResult();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {//取消按钮
                delDialog.dismiss();
            }
        });
    }

    /**
     * 本地添加评论
     */
    private void addLocalComment(String content) {
        // Builds a comment from the logged-in user's profile and the current time, so it can be
        // shown before the list is reloaded.
        CommentEntity entity = new CommentEntity();
        entity.setContent(content);
        entity.setHeadimage(user.headimage);
        entity.setNickname(user.nickname);
        entity.setMedal_pic(user.medal_pic);
        entity.setLc(user.lc);
        entity.setLevel(user.level);
        entity.setMtitle(user.mtitle);
        entity.setUserid(user.id);
        String currentDateTime = DateUtils.currentDateTime();
        entity.setTime(currentDateTime);
        // Inserted at index 0 so it appears first, ahead of the server's comments.
        comments.add(0, entity);
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        // Hides the loading/no-data overlay, which may have been showing an empty state, so the
        // new comment can be seen.
        binding.loadDataView.setVisibility(View.GONE);
    }

    private void submit() {//提交评论

        // Nothing happens when isNetwork() reports no connection.
        if (!isNetwork()) {
            return;
        }

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                user = loginBean;
                // A user with forbid equal to 1 gets a hint, and nothing is sent.
                if (user.forbid == 1) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                    return;
                }
                String content = binding.discussInputTv.getText().toString().trim();

                // An empty trimmed text gets a hint. While a send is still in progress, the tap is
                // ignored.
                if (canSubmit) {
                    if (!content.isEmpty()) {
                        submitComment(content);
                    } else {
                        AppToast.showShort(mContext, CommentMessages.commentContentRequired());
                    }
                }
            }
        });
    }
}

/*
 * Lists a yellow-page shop's comments in pages and lets a logged-in user post new ones. initWidget
 * reads the extras, builds the adapter and the refreshing list, and then pullDown requests page 0.
 * Requests go out through PhoneInfoRequestHelper, and replies come back in dispatchNetResponse
 * under code 6151 or 6153. Shared fields carry the state across these calls: pageIndex for paging,
 * canSubmit to block a second submit, and submittingContent for the text in flight. commentPosted,
 * commentCount and sentComments hold what finishWithResult returns to the caller when it closes
 * the screen.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter2.CommentAdapter;
import app.binding.YellowPageDiscussBinding;
import callback.LoginCallback;
import app.callback.VoidCallback;
import app.strings.CommentMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.NewsdetailsActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 黄页页面的评论页 */
public class PhoneInfoDiscussActivity extends BaseTitleBarActivity2 {

    // 控件
    public YellowPageDiscussBinding binding;
    public CommentAdapter adapter;

    // 页面参数
    public String shopId;
    /**
     * whereIn picks which result finishWithResult sends back, 201 or 203. commentType only decides
     * layoutMode.
     */
    public int whereIn, commentType;
    public int layoutMode;
    public int subId;
    public Dialog dialog;
    /**
     * Cleared when a submit request goes out and set again when its 6151 reply arrives, so only
     * one comment is in flight at a time.
     */
    public boolean canSubmit = true;
    /**
     * Becomes true at the first accepted comment and is never reset. finishWithResult sends a
     * result only while it is true.
     */
    public boolean commentPosted = false;
    /**
     * Holds the text sent by submitComment, because the 6151 reply handler uses it instead of
     * reading the text from the reply.
     */
    private String submittingContent;

    // 业务数据
    public LoginBean loginBean;
    public List comments;
    public List sentComments;
    /**
     * Counts only the comments accepted during this visit, starting at 0; it is not the shop's
     * total.
     */
    public int commentCount = 0;
    /**
     * Next page to request; 0 means the next load replaces the list.
     */
    public int pageIndex = 0;

    @Override
    public void setRootView() {
        setContentView((binding = YellowPageDiscussBinding.inflate(getLayoutInflater())).getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // Extras must be read before initView, because the adapter is built with layoutMode and
        // pullDown requests by shopId.
        readIntentExtras();
        initView();
        ViewStyles.applyRoundedBackground(binding.discussCommitBt);
        binding.loadDataView.showLoading();
        pullDown();

        binding.discussCommitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                submit();
            }
        });
    }

    private void initTitleBar() {
        setTitle(getString(R.string.yellow_page_all_comments_title));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    private void initView() {
        sentComments = new ArrayList();
        comments = new ArrayList();
        adapter = new CommentAdapter(mContext,comments,layoutMode);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setAdapter(adapter);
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
        String content = binding.discussInputTv.getText().toString().trim();
        // True when the input holds anything other than whitespace; this triggers the unsaved-text
        // dialog on back.
        return !TextTimeUtils.isEmptyOrNull(content);
    }

    private void pullDown() {
        pageIndex = 0;
        loadCommentList();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void loadFailure(int asPageNum) {
        // Only a failed first page swaps in the failure view; later pages keep the comments
        // already shown.
        if (asPageNum == 0) {
            binding.loadDataView.showFailure();
        }
    }

    @Override
    public void loadNoData(int asPageNum) {
        if (asPageNum == 0) {
            binding.loadDataView.showNoData();
        }
    }

    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                // Confirming discard still goes through finishWithResult, so comments already
                // posted are returned.
                finishWithResult();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Typed text prompts before leaving. Otherwise, when enableNetwork() is true, results are
        // returned; when it is false, the screen closes without setting any result.
        if (isUpdateInfo()) {
            showDelDialog();
        } else if (enableNetwork()){
            finishWithResult();
        } else {
            finish();
        }
    }

    /** 评论成功后进行本地更新 */
    public final void addLocalComment(String aContent) {
        CommentEntity userComment = new CommentEntity();
        userComment.setContent(aContent);
        // loginBean is set by the login callback in submit before any comment is sent, so it is
        // non-null here.
        userComment.setHeadimage(loginBean.headimage);
        userComment.setNickname(loginBean.nickname);
        userComment.setMedal_pic(loginBean.medal_pic);
        userComment.setLc(loginBean.lc);
        userComment.setLevel(loginBean.level);
        userComment.setMtitle(loginBean.mtitle);
        userComment.setUserid(loginBean.id);
        userComment.setTime(DateUtils.currentDateTime());
        // The new comment goes to index 0 so it shows at the top. The load view is hidden so an
        // earlier no-data state does not cover it.
        comments.add(0, userComment);
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        binding.loadDataView.setVisibility(View.GONE);
    }

    private void submit() {
        if (!isNetwork())
            return;

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean aLoginBean) {
                PhoneInfoDiscussActivity.this.loginBean = aLoginBean;
                // A user with forbid 1 gets a hint, and nothing is sent.
                if (loginBean.forbid == 1) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                    return;
                }
                String content = binding.discussInputTv.getText().toString().trim();
                // While a submit is in flight, canSubmit is false and the tap is dropped without
                // any message.
                if (PhoneInfoDiscussActivity.this.canSubmit) {
                    if (!content.isEmpty()) {
                        submitComment(content);
                    } else {
                        AppToast.showShort(mContext, CommentMessages.commentContentRequired());
                    }
                }
            }
        });
    }

    /** 有新评论时把结果回传给来源页面后关闭 */
    public final void finishWithResult() {
        if (commentPosted) {
            switch (whereIn) {
                case 201:
                    Intent intent = new Intent();
                    intent.setClass(this, YellowPageDetailActivity.class);
                    // At most the first 10 comments go back: with 25 loaded, 10 are sent; with 4
                    // loaded, all 4 are sent.
                    int index = (comments.size() > 10) ? 10 : comments.size();
                    ArrayList list = new ArrayList();
                    for(int i=0;i<index;i++){
                        list.add((CommentEntity) comments.get(i));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newComment", list);
                    bundle.putInt("newCommentCount",commentCount);
                    intent.putExtras(bundle);
                    // The result code equals the whereIn value: 201 here and 203 below.
                    setResult(201,intent);
                    break;
                case 203:

                    intent = new Intent(this, NewsdetailsActivity.class);

                    // Copies the texts sent during this visit, in sending order, into a String
                    // array for the 203 result.
                    String[] array = new String[sentComments.size()];
                    for (int i = 0; i < sentComments.size(); i++) {
                        array[i] = (String) sentComments.get(i);
                    }
                    intent.putExtra("dislist", array);
                    setResult(203, intent);

                    break;

                default:
                    break;
            }
        }
        // Cleared after the result is built, so the same texts are not sent again.
        sentComments.clear();
        softHideDimmiss();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ========== 网络请求 ==========
    private void submitComment (String aContent) {

        // Falls back to user id "0" when there is no login bean or its id is blank.
        String userId = (loginBean == null || TextTimeUtils.isBlankString(loginBean.id)) ? "0" : loginBean.id;
        canSubmit = false;
        submittingContent = aContent;
        PhoneInfoRequestHelper.submitToPhoneDiscuss(this, subId, userId, shopId, aContent);
    }

    public final void loadCommentList() {
        // Sends pageIndex as a decimal string; pageIndex only advances in onCommentsLoaded.
        PhoneInfoRequestHelper.getPhoneCommentList(this, shopId, String.valueOf((pageIndex)));
    }

    /** 处理评论列表的响应结果 */
    public final void onCommentsLoaded(List aList) {
        // Page 0 replaces the list, as after pullDown; other pages append to it.
        if (pageIndex == 0) {
            comments.clear();
        }
        if (aList != null && aList.size() > 0) {
            comments.addAll(aList);
        } else {
            loadNoData(pageIndex);
        }
        // A page of 10 or more means more may follow, so pageIndex advances. For example, 10 on
        // page 0 moves to page 1; if that page then returns 3, they are appended, loading stops
        // and pageIndex stays at 1.
        if (aList != null && aList.size() >= 10) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String aMessage, int aCode, String aResponse, Object aObj) {

        super.dispatchNetResponse(aMessage, aCode, aResponse, aObj);

        JSONObject obj = null;
        // The progress dialog is cancelled for every reply code, before the switch.
        cancelProgressDialog();

        switch (aCode) {

            // 评论提交
            case 6151:
                // Re-enabled on every reply to a submit, whatever its outcome.
                canSubmit = true;
                if ("500".equals(aMessage)) {
                    try {
                        // The reply's "msg" field is itself a JSON string and is parsed a second
                        // time. On a parse error the handler stops here and leaves the input text
                        // in place.
                        JSONObject mainObj = new JSONObject(aResponse);
                        String dataStr = mainObj.optString("msg");
                        obj = new JSONObject(dataStr);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        break;
                    }
                    // Status "0" only shows a hint. The comment is not counted, recorded or added
                    // to the list, though the input is still cleared.
                    if ("0".equals(obj.optString("status"))) {
                        AppToast.showShort(mContext, Messages.commentAuditHint());
                    } else {
                        AppToast.showShort(mContext, Messages.commentSucceeded());
                        // 评论数加一
                        commentCount += 1;
                        // 记录新评论的内容
                        String content = submittingContent;
                        sentComments.add(content);
                        if (!commentPosted) {
                            commentPosted = true;
                        }
                        addLocalComment(content);
                    }
                    binding.discussInputTv.setText("");
                } else if ("-1".equals(aMessage)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), aObj);
                }
                break;

            // 评论列表加载
            case 6153:
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(aMessage)) {
                    // A "500" reply without a List payload is treated like an empty page.
                    if (aObj != null && aObj instanceof List) {
                        binding.loadDataView.showSuccess();
                        onCommentsLoaded((List) aObj);
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                        loadNoData(pageIndex);
                    }
                } else if ("-1".equals(aMessage)) {
                    binding.autoRefreshLayout.showLoadFailed();
                    // loadFailure and loadNoData receive the current pageIndex, so only a
                    // first-page problem replaces the list with a status view.
                    loadFailure(pageIndex);
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                    loadNoData(pageIndex);
                }
                break;
        }
    }

    public final void readIntentExtras() {
        // getExtras() must not be null. Missing keys fall back to shop id "0" and to zeros.
        shopId = getIntent().getExtras().getString("shop_id", "0");
        whereIn = getIntent().getExtras().getInt("where_in", 0);
        commentType = getIntent().getExtras().getInt("comment_type", 0);
        subId = getIntent().getExtras().getInt("subId",0);
        // commentType 2 gives layoutMode 1; every other value gives 0.
        if (commentType == 2) {
            layoutMode = 1;
        } else {
            layoutMode = 0;
        }
    }
}

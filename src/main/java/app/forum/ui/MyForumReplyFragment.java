/*
 * Shows the user's forum replies, grouped by post, in a paged list, and lets the user send a
 * sub-reply from an input bar. The first load is lazy and runs once, started from either
 * initWidget or setUserVisibleHint and guarded by hasStarted and viewCreated2. sendReply validates
 * the input and sends the reply. Both the server's success response and CommentItem events from
 * EventBus add a new row at the top of the matching post's replylist, with targetReply or
 * replyInfo supplying the reply-to fields. sendReply refuses to send while targetReply is null.
 */
package app.forum.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.FourmMyReplyInfoBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.enums.ForumScreenType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.MyReplyAdapter;

import app.binding.ForumFragmentMyReplyBinding;
import app.event.CommentItem;
import app.image.IntPair;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.AppHelper;
import util.ToastUtil;
import app.util.ViewStyles;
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

public class MyForumReplyFragment extends BaseBindingFragment {
    /**
     * Set in inflaterView. setUserVisibleHint checks it so no load starts before the view is
     * inflated.
     */
    public boolean viewCreated2;
    public boolean hasStarted;
    public int page = 0;
    public List<FourmMyReplyInfoBean> dataList;
    public LoginBean user4;
    public MyReplyAdapter adapter4;
    /**
     * Width and height of a grid image, computed by initImageSize before the adapter is built.
     */
    public IntPair gridItemSize;
    /**
     * Reply category requested from the server. It defaults to the value of
     * ForumScreenType.ALLPOST when the argument is absent.
     */
    public int bbsType;
    public ForumFragmentMyReplyBinding binding;
    /**
     * Reply being answered. Its user, post and reply ids go into the sub-reply request, and its
     * nickname and user id become the new row's reply-to fields.
     */
    public FourmMyReplyInfoBean.ReplyItemEntity targetReply;
    /**
     * Text of the last sent reply, kept so the local row can be built when the server confirms.
     */
    public String replyContent;
    /**
     * Reply answered by rows that arrive through onReplyEvent. It supplies their reply-to fields
     * and the post they are inserted into.
     */
    public FourmMyReplyInfoBean replyInfo;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForumFragmentMyReplyBinding.inflate(inflater, container, false);
        FrameLayout rootView = binding.getRoot();
        // EventBus throws if the same subscriber registers twice, so a re-inflated view checks
        // first. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated2 = true;
        return rootView;
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        bbsType = getArguments().getInt("bbstype", ForumScreenType.ALLPOST.getValue());
        user4 = (LoginBean) mUserPreference.get("APP_USER_KEY");
        //圆角
        int round = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.myreplyReback, round, round, round, round);
        // Must run before the adapter is created, because gridItemSize is passed to it.
        initImageSize();
        binding.myreplyPostcontent.setFocusable(true);
        binding.myreplyPostcontent.setFocusableInTouchMode(true);
        dataList = new ArrayList<>();
        adapter4 = new MyReplyAdapter(mContext, dataList, gridItemSize);
        adapter4.setItemClickListener(this);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        int itemSpace = NavigationBarUtils.dpToPx(mContext, 8);
        binding.autorefreshLayout.setItemSpacing(itemSpace);
        binding.autorefreshLayout.setAdapter(adapter4);


        // 刷新
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        // Loads now if the page is already visible; otherwise setUserVisibleHint starts the load
        // later.
        if (!hasStarted && getUserVisibleHint()) {
            startLoading();
        }

        binding.myreplyReback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry restarts from page 0.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String result, int taskId, String msg, Object data) {
        super.dispatchNetResponse(result, taskId, msg, data);
        // Every reply closes the progress dialog, the spinner and the loading state, whichever
        // task it belongs to.
        cancelProgressDialog();
        binding.autorefreshLayout.finishLoading();
        loadSuccess();
        if (taskId == 16665) {
            if ("500".equals(result)) {
                if (data != null && data instanceof List) {
                    setData((List) data);
                } else {
                    loadNodata(page);
                }
            } else if ("-1".equals(result)) {
                ToastUtil.showShort(mContext, Messages.networkError());
                loadFailure(page);
            } else {
                if (page == 0) {
                    // A first-page failure with text in data shows that text. An empty or missing
                    // text, or a failure on a later page, falls back to the page-based empty
                    // state.
                    if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                        loadNodata(data.toString());
                    } else {
                        loadNodata(page);
                    }
                } else {
                    loadNodata(page);
                }
            }
        } else if (taskId == 16664) {
            if ("500".equals(result)) {
                // The input is cleared and the reply bar hidden as soon as the server reports
                // success, before the body is parsed.
                binding.myreplyPostcontent.setText(null);
                binding.replayBtnLayout.setVisibility(View.GONE);
                String replyid, time;
                JSONObject jsonObject;
                try {
                    // The reply's msg string is JSON whose "msg" field is itself a JSON string,
                    // and both levels are parsed. A missing field gives an empty string, which
                    // also fails to parse, so any failure ends with an error toast.
                    jsonObject = new JSONObject(new JSONObject(msg).optString("msg"));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    return;
                }
                replyid = jsonObject.optString("replyid");
                time = jsonObject.optString("time");
                String status = jsonObject.optString("status");
                boolean auditing = false;
                // Status "0" sets auditing. The user then only gets the audit hint, and no row is
                // added locally.
                if ("0".equals(status)) {
                    auditing = true;
                }
                if (auditing) {
                    ToastUtil.showShort(mContext, Messages.commentAuditHint());
                } else {
                    ToastUtil.showShort(mContext, Messages.commentSucceeded());
                    // The local row is built from the logged-in user, the saved replyContent and
                    // the server's replyid and time, so it appears without a reload.
                    FourmMyReplyInfoBean insert = new FourmMyReplyInfoBean();
                    FourmMyReplyInfoBean.ReplyItemEntity entity = insert.new ReplyItemEntity();
                    entity.setUserid(user4.id);
                    entity.setNickname(user4.nickname);
                    entity.setContent(replyContent);
                    entity.setReplyid(replyid);
                    entity.setTime(time);
                    entity.setRenickname(targetReply.getNickname());
                    entity.setReuserid(targetReply.getUserid());
                    for (int i = 0; i < dataList.size(); i++) {
                        FourmMyReplyInfoBean bean = dataList.get(i);
                        // The row goes into the first post whose forumid matches the target's, at
                        // index 0 so it shows first. If no post matches, nothing is inserted, but
                        // the adapter is still refreshed.
                        if (bean.getForumid().equals(targetReply.getForumId())) {
                            bean.getReplylist().add(0, entity);
                            break;
                        }
                    }
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            } else if ("-1".equals(result)) {
                ToastUtil.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), msg);
            }
        }
    }

    private void pullDown() {
        page = 0;
        loadData();
    }

    private void loadData() {
        // The reply arrives asynchronously in dispatchNetResponse.
        ForumRequestHelper.bbsFourmMyReply(this, user4.id, bbsType, page);
    }

    private void startLoading() {
        // Marked before the request so that a later visibility change does not start a second
        // first load.
        hasStarted = true;
        loading();
        pullDown();
    }

    private void initImageSize() {
        NavigationBarUtils.getScreenHeight(mActivity);
        int screenWidth = NavigationBarUtils.getScreenWidth(mActivity);
        // Subtracts 20dp of spacing and splits the rest into three equal square cells. If dpToPx
        // gives 60 for 20dp, a 1080-pixel screen yields (1080-60)/3 = 340 pixels per cell.
        int itemWidth = (screenWidth - NavigationBarUtils.dpToPx(mActivity, 5 * 4)) / 3;
        gridItemSize = new IntPair(itemWidth, itemWidth);
    }

    /**
     * Page 0 replaces the list and later pages append; 10 or more rows advance page. For example,
     * 10 rows on page 0 make page 1, and 3 rows on page 1 are appended and end load-more.
     */
    private void setData(List data) {
        if (page == 0)
            dataList.clear();
        if (data != null) {
            if (data.size() > 0)
                dataList.addAll(data);
            else
                loadNodata(page);
            if (data.size() >= 10) {
                page += 1;
                binding.autorefreshLayout.resetLoadStatus();
            } else
                binding.autorefreshLayout.showNoMoreData();
        } else
            loadNodata(page);
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load only when the page is visible, not yet loaded, and the view has
        // been inflated.
        if (isVisibleToUser && !hasStarted && viewCreated2) {
            startLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyEvent(CommentItem data) {
        // Only an event that carries a comment is applied. Its row is placed first in the
        // replylist of the post matching replyInfo's forumid, with replyInfo supplying the
        // reply-to nickname and user id. Unlike the send path, the comment's images are copied
        // too.
        if (data != null) {
            if (data.getComment() != null) {
                FourmMyReplyInfoBean insert = new FourmMyReplyInfoBean();
                FourmMyReplyInfoBean.ReplyItemEntity entity = insert.new ReplyItemEntity();

                entity.setUserid(data.getComment().getUserid());
                entity.setNickname(data.getComment().getNickname());
                entity.setContent(data.getComment().getContent());
                entity.setReplyid(data.getComment().getId());
                entity.setTime(data.getComment().getTime());
                entity.setRenickname(replyInfo.getNickname());
                entity.setReuserid(replyInfo.getUserid());
                entity.setImages(data.getComment().getImages());
                for (int i = 0; i < dataList.size(); i++) {
                    FourmMyReplyInfoBean bean = dataList.get(i);
                    if (bean.getForumid().equals(replyInfo.getForumid())) {
                        bean.getReplylist().add(0, entity);
                        break;
                    }
                }
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        }
    }

    public final void sendReply() {
        hideKeyboard();
        // Checks run in order: muted user (forbid 1), missing target, then empty text after
        // trimming. Each one stops with a toast before any request is sent.
        if (user4.forbid == 1) {
            ToastUtil.showShort(mContext, Messages.forbiddenHint());
            return;
        }
        if (targetReply == null) {
            ToastUtil.showShort(mContext, ToastMessages.replyTargetMissing());
            return;
        }
        String content = binding.myreplyPostcontent.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(content)) {
            ToastUtil.showShort(mContext, ToastMessages.replyContentEmpty());
            return;
        }
        // Saved so the success handler can build the local row with the exact text that was sent.
        replyContent = content;
        showProgressDialog();
        // Sends the target's user, post and reply ids together with the text. The reply comes back
        // through dispatchNetResponse.
        ForumRequestHelper.bbsFourmSubReply(this, user4.id, targetReply.getUserid(), targetReply.getForumId(), targetReply.getReplyid(), content);
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // caught and logged, so sendReply continues either way.
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

}

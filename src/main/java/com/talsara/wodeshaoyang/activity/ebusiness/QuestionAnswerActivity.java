/*
 * Shows the question-and-answer list for the product passed in through the launching intent, and
 * lets a logged-in user post a new question. initData reads the EbProDetailBean extra and creates
 * the list. initWidget wires the adapter and the refresh and load-more listeners, then fires the
 * first request. dispatchNetResponse receives both the list replies and the submit reply. Paging
 * works by cursor: mLastId holds the id of the last loaded item, where null means a first page
 * that replaces the list and a non-null id means a page appended after it.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.QuestionAnswerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoginCallback;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.TextTimeUtils;

import app.binding.QuestionAnswerActivityBinding;

/**
 * 问答首页
 * 需要登录
 */
public class QuestionAnswerActivity extends BaseTitleBarActivity2 {


    /**
     * 数据源
     */
    public List<EbQuestionAnswerBean> mDatas;


    /**
     * Created in setRootView; every UI call below goes through it, so nothing may touch it before
     * that.
     */
    public QuestionAnswerActivityBinding binding;
    //分页用的已加载最后一条的id
    public String mLastId;

    public QuestionAnswerAdapter mAdapter;
    /**
     * Read from the "detailId" extra in initData; getData and onQuizTvClicked read its fields, so
     * it must be set before either runs.
     */
    public EbProDetailBean detailBean;

    @Override
    public void dispatchNetResponse(String code, int what, String msg, Object data) {
        super.dispatchNetResponse(code, what, msg, data);
        // Both loading indicators are cleared for every reply before branching on the request
        // code, so neither the footer spinner nor the full-screen loading view outlives a
        // response.
        binding.autoRefreshLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (what) {
            case 71942:
                // Reply to the question sent by onQuizTvClicked; the progress dialog shown there
                // is dismissed here whatever the outcome.
                cancelProgressDialog();
                if (code.equals("500")) {
                    AppToast.showShort(mContext, Messages.submitSuccess());
                    // On code "500" the new question is shown locally instead of reloading: a bean
                    // with the current time in seconds (12345678 ms becomes 12345) and the trimmed
                    // edit text is inserted at index 0.
                    EbQuestionAnswerBean item = new EbQuestionAnswerBean();
                    item.creatime = System.currentTimeMillis() / 1000;
                    item.content = binding.issueEditText.getText().toString().trim();
                    mDatas.add(0, item);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    // The box is cleared only after its text was copied into the item above;
                    // reversing these steps would insert an empty question.
                    binding.issueEditText.setText(null);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(
                            mContext, Messages.feedbackSubmitFailed(), msg);
                }
                break;
            // Reply to the list request from getData; only a List payload reaches setData.
            case 71937:
                if ("500".equals(code)) {
                    if (data != null && data instanceof List) {
                        List list = (List) data;
                        setData(list);
                    } else {
                        // A non-list payload shows the "no data" view only on a first page (empty
                        // mLastId); a later page just marks the end of the list.
                        if (TextTimeUtils.isEmptyOrNull(mLastId)) {
                            binding.loadDataView.showNoData();
                        }
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    //提示错误界面
                    if (TextTimeUtils.isEmptyOrNull(mLastId)) {
                        binding.loadDataView.showFailureMsg(Messages.loadDataFailed());
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    // For other codes, with nothing loaded yet the full-screen failure view shows
                    // the payload text or a default message; with rows already on screen only the
                    // footer reports failure, so the list stays visible.
                    if (mDatas.isEmpty()) {
                        if (data != null) {
                            binding.loadDataView.showFailureMsg(data.toString());
                        } else {
                            binding.loadDataView.showFailureMsg(Messages.loadDataFailed());
                        }
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }


    /**
     * 刷新数据源
     *
     * @param data
     */
    private void setData(List data) {
        //联网获取的数据
        if (TextTimeUtils.isEmptyOrNull(mLastId)) {
            // A first-page result replaces the list; a cursor page is appended to what is already
            // there.
            mDatas.clear();
        }
        //判断获取的数据
        if (data != null) {
            if (data.size() > 0) {
                mDatas.addAll(data);
            } else {//没有数据
                if (TextTimeUtils.isEmptyOrNull(mLastId)) {
                    binding.loadDataView.showNoData();
                }
            }

            // Ten or more items keep load-more enabled; for example, 7 items mean the last page,
            // so the footer shows no more data. mLastId is not updated here, because onLoadMore
            // derives it from the list tail.
            if (data.size() >= 10) {
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }

        } else {

            if (TextTimeUtils.isEmptyOrNull(mLastId)) {
                binding.loadDataView.showNoData();
            }
        }
        // Runs on every path, including a cleared list with an empty result, so the adapter never
        // shows stale rows.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Passes the whole EbProDetailBean under "detailId", the key initData reads back; NEW_TASK
     * allows starting from a non-activity context, and CLEAR_TOP reuses an existing instance by
     * finishing the activities above it.
     */
    public static void laucnher(Context context, EbProDetailBean id) {
        Intent starter = new Intent(context, QuestionAnswerActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailId", id);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 获取问答数据
     */
    public void getData() {
        // mLastId is sent as the paging cursor, null for a first page.
        EbussinessHelper.getQuestionAnswerList(this,detailBean.id,mLastId,detailBean.buyType);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras detailBean keeps its previous value, which is null on a fresh instance.
        if (bundle != null) {
            detailBean = (EbProDetailBean) bundle.getSerializable("detailId");
        }
        mDatas = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // A retry from the failure view keeps the current mLastId, so it repeats the
                // request that failed.
                binding.loadDataView.showLoading();
                getData();
            }
        });

        // BOTH enables pull-to-refresh and load-more, each handled by the listener below.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAdapter = new QuestionAnswerAdapter(mContext, mDatas);
        binding.autoRefreshLayout.setAdapter(mAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes setData replace the list with the fresh first page.
                mLastId = null;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The cursor is the id of the last loaded row; with an empty list mLastId keeps
                // whatever value it had.
                if (mDatas != null && !mDatas.isEmpty()) {
                    mLastId = mDatas.get(mDatas.size() - 1).id;
                }
                getData();
            }
        });
        binding.loadDataView.showLoading();
        mLastId = null;
        getData();
        binding.quizText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuizTvClicked();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onQuizTvClicked() {
        // The question is sent only inside onLogin, whose LoginBean id is passed as the asker.
        LoginActivity.loginWithListener(this, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // The text is read when the login callback fires, and blank text after trimming
                // aborts before any dialog appears.
                String msg = binding.issueEditText.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(msg)) {
                    MessageUtils.showToastText(mContext, "");
                    return;
                }
                // Hides the keyboard and shows the dialog that the submit-reply branch dismisses.
                softHideDimmiss();
                showProgressDialog();
                EbussinessHelper.addProdInterlocution(QuestionAnswerActivity.this, detailBean.id,
                        detailBean.companyId, detailBean.buyType, loginBean.id, msg);
            }
        });
    }

    @Override
    public void setRootView() {
        // Inflating here is what makes binding usable in the later setup methods.
        binding = QuestionAnswerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

/*
 * Lists the questions and answers for one product and lets a logged-in user post a new question;
 * the product arrives as a whole serialized detail bean. Pages are loaded by cursor: lastAnswerId
 * is null for the first page or a refresh and holds the id of the last loaded item for the next
 * page. setData also uses that field to decide whether to clear the list and show the empty view.
 * dispatchNetResponse tells the list request from the submit request by request code. A successful
 * submit puts the typed text at the top of the list locally, without reloading.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import app.ebusiness.QuestionAnswerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.QuestionAnswerActivityBinding;
import callback.LoginCallback;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.TextTimeUtils;

/**
 * 商品问答页
 */
public class PeldaLinQuestionAnswerActivity extends BaseTitleBarActivity2 {

    public QuestionAnswerActivityBinding binding;
    public PeldaLinProDetailBean detailBean;//商品详情信息
    /**
     * The adapter is built on this same list, so every change here must be followed by
     * notifyAdapterDataChanged; items are cast to EbQuestionAnswerBean.
     */
    public List answerList;
    public QuestionAnswerAdapter adapter;
    /**
     * Null or empty means the next response is a first page, which replaces the list instead of
     * adding to it.
     */
    public String lastAnswerId;

    public static void launcher(Context context, PeldaLinProDetailBean detailBean) {
        Intent intent = new Intent(context, PeldaLinQuestionAnswerActivity.class);
        // setFlags replaces all flags with CLEAR_TOP, and NEW_TASK is then added on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The whole bean is stored under "detailId"; initData reads the same key.
        bundle.putSerializable("detailId", detailBean);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public void setRootView() {
        binding = QuestionAnswerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getData reads detailBean.id, so this screen needs the bean extra.
            detailBean = (PeldaLinProDetailBean) bundle.getSerializable("detailId");
        }
        answerList = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                getData();
            }
        });
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        adapter = new QuestionAnswerAdapter(mContext, answerList);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setItemSpacing(0);

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // The cursor is taken from the last loaded item; with an empty list it keeps its
                // previous value.
                if (answerList != null && answerList.size() > 0) {
                    lastAnswerId = ((EbQuestionAnswerBean) answerList.get(answerList.size() - 1)).id;
                }
                getData();
            }

            @Override
            public void onRefresh() {
                // Clearing the cursor makes setData replace the list with the first page.
                lastAnswerId = null;
                getData();
            }
        });

        binding.loadDataView.showLoading();
        lastAnswerId = null;
        getData();

        binding.quizText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuizTvClicked();
            }
        });
    }

    public void getData() {
        // Each request sends the product id, the current cursor and the product's buyType.
        PeldaLinHelper.getQuestionAnswerList(PeldaLinQuestionAnswerActivity.this, detailBean.id,
                lastAnswerId, detailBean.buyType);
    }

    private void setData(List data) {
        // A first page clears the old items before adding the new ones.
        if (TextTimeUtils.isEmptyOrNull(lastAnswerId)) {
            answerList.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                answerList.addAll(data);
            } else {
                if (TextTimeUtils.isEmptyOrNull(lastAnswerId)) {
                    binding.loadDataView.showNoData();
                }
            }

            // Ten or more items leave load-more enabled; a shorter page, for example 7 items,
            // shows no more data.
            if (data.size() >= 10) {
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }

        } else {
            if (TextTimeUtils.isEmptyOrNull(lastAnswerId)) {
                binding.loadDataView.showNoData();
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String result, int requestId, String code, Object responseObject) {
        super.dispatchNetResponse(result, requestId, code, responseObject);
        // Every response, including a submit, stops the refresh indicator and hides the load view
        // before the request code is checked.
        binding.autoRefreshLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (requestId) {
            case 1216624:
                if ("500".equals(result)) {
                    if (responseObject != null && responseObject instanceof List) {
                        List data = (List) responseObject;
                        setData(data);
                    } else {
                        // A success without a list shows the empty view only on a first page, and
                        // always stops further paging.
                        if (TextTimeUtils.isEmptyOrNull(lastAnswerId)) {
                            binding.loadDataView.showNoData();
                        }
                        binding.autoRefreshLayout.showNoMoreData();
                    }

                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (TextTimeUtils.isEmptyOrNull(lastAnswerId)) {
                        binding.loadDataView.showFailureMsg(Messages.loadDataFailed());
                    }
                    binding.autoRefreshLayout.showLoadFailed();

                } else {
                    // When items are already shown, a failure only marks load-more as failed and
                    // keeps the list visible.
                    if (answerList.isEmpty()) {
                        if (responseObject != null) {
                            binding.loadDataView.showFailureMsg(responseObject.toString());
                        } else {
                            binding.loadDataView.showFailureMsg(Messages.loadDataFailed());
                        }
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }

                }

                break;
            case 1216625:
                // Closes the dialog opened in onQuizTvClicked, whatever the result.
                cancelProgressDialog();

                if (result.equals("500")) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitted());
                    EbQuestionAnswerBean questionAnswerBean = new EbQuestionAnswerBean();
                    // The local entry's creation time is stored in seconds.
                    questionAnswerBean.creatime = System.currentTimeMillis() / 1000;
                    // The text must be read before the input is cleared below; the new entry
                    // carries only a time and content.
                    questionAnswerBean.content = binding.issueEditText.getText().toString().trim();
                    answerList.add(0, questionAnswerBean);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();

                    binding.issueEditText.setText(null);

                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());

                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.feedbackSubmitFailed(), code);

                }
                break;
        }
    }

    public void onQuizTvClicked() {
        // The question is read and sent inside the login callback, using the id of the login it
        // receives.
        LoginActivity.loginWithListener(PeldaLinQuestionAnswerActivity.this, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                String content = binding.issueEditText.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(content)) {
                    MessageUtils.showToastText(PeldaLinQuestionAnswerActivity.this.mContext, "");
                } else {
                    // The keyboard is hidden and a progress dialog is shown until the submit
                    // response arrives.
                    softHideDimmiss();
                    showProgressDialog();
                    PeldaLinHelper.addProdInterlocution(PeldaLinQuestionAnswerActivity.this, detailBean.id, detailBean.companyId,
                            detailBean.buyType, loginBean.id, content);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

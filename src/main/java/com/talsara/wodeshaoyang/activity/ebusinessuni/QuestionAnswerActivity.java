/*
 * Lists the questions and answers for one product and lets the user post a new question. The
 * product comes in as a serializable extra. Pages are requested through getData and keyed by
 * lastId, where null means the first page. Replies arrive in dispatchNetResponse by response type:
 * 71937 for a page of the list, 1299 for the second login, 71942 for the result of a post. Posting
 * first needs an app login and then a UniLoginInfoBean. If that bean is missing, loginUni fetches
 * it, and the 1299 branch then sends the pending question.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.Messages;

import app.map.MessageUtils;

import app.binding.QuestionAnswerActivityBinding;

import app.callback.LoginCallback;

import app.util2.TextTimeUtils;

//优你商品咨询页面
public class QuestionAnswerActivity extends BaseTitleBarActivity2 {
    private EbProDetailBean mDetailBean;

    private List<EbQuestionAnswerBean> mData;
    private String lastId;
    private UniLoginInfoBean mUniLoginBean;
    private QuestionAnswerAdapter mAnswerAdapter;
    private QuestionAnswerActivityBinding binding;

    /**
     * The new-task flag lets callers start this from a non-activity context.
     */
    public static void laucnher(Context mContext, EbProDetailBean bean) {
        Intent intent = new Intent(mContext, QuestionAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailId", bean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * An empty lastId marks a first-page load, so the list is replaced instead of appended. A page
     * of 10 or more items leaves loading enabled. Fewer ends paging, e.g. 7 items shows no more
     * data. An empty first page also shows the no-data view.
     */
    private void setData(List<EbQuestionAnswerBean> data) {
        if (TextTimeUtils.isEmptyOrNull(lastId)) {
            mData.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                mData.addAll(data);
            } else {
                if (TextTimeUtils.isEmptyOrNull(lastId)) {
                    binding.loadDataView.showNoData();
                }
            }
            if (data.size() >= 10) {
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (TextTimeUtils.isEmptyOrNull(lastId)) {
                binding.loadDataView.showNoData();
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String code, int responseType, String message, Object data) {
        super.dispatchNetResponse(code, responseType, message, data);
        // Spinners and status views are reset for every response type before the type-specific
        // handling below.
        binding.autoRefreshLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (responseType) {
            case 1299: {
                cancelProgressDialog();
                // "500" is treated as success throughout this method.
                if (code.equals("500")) {
                    // Cached so later question taps skip loginUni.
                    mUniLoginBean = (UniLoginInfoBean) data;
                    String content = binding.issueEditText.getText().toString().trim();
                    if (TextTimeUtils.isEmptyOrNull(content)) {
                        MessageUtils.showToastText(mContext, "");
                    } else {
                        softHideDimmiss();
                        showProgressDialog();
                        EbussinessHelper.addProdInterlocutionUni(this, mDetailBean.id, mDetailBean.companyId, mDetailBean.buyType,
                                mUniLoginBean.getId(), content);
                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            }
            case 71937:
                if ("500".equals(code)) {
                    // Any non-list payload counts as an empty page.
                    if (data != null && data instanceof List) {
                        setData((List<EbQuestionAnswerBean>) (data));
                    } else {
                        if (TextTimeUtils.isEmptyOrNull(lastId)) {
                            binding.loadDataView.showNoData();
                        }
                        binding.autoRefreshLayout.showNoMoreData();
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    //提示网络异常
                    if (TextTimeUtils.isEmptyOrNull(lastId)) {
                        binding.loadDataView.showFailureMsg(Messages.loadDataFailed());
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    // For other codes the full-page message is shown only when nothing is listed
                    // yet, using the payload's text when present.
                    if (mData.isEmpty()) {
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
            case 71942: {
                cancelProgressDialog();
                if (code.equals("500")) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitted());
                    // The posted question is added locally at the top with the current time in
                    // seconds, not re-fetched from the server.
                    EbQuestionAnswerBean mBean = new EbQuestionAnswerBean();
                    mBean.creatime = System.currentTimeMillis() / 1000;
                    mBean.content = binding.issueEditText.getText().toString().trim();
                    mData.add(0, mBean);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    // Cleared only after the text has been copied into the new entry above.
                    binding.issueEditText.setText(null);

                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.feedbackSubmitFailed(), message);
                    }
                }
                break;
            }
        }
    }

    public void getData() {
        // The current lastId selects the page: null fetches from the start.
        EbussinessHelper.getQuestionAnswerListUni(QuestionAnswerActivity.this, mDetailBean.id, lastId, mDetailBean.buyType);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDetailBean = (EbProDetailBean) bundle.getSerializable("detailId");
        }
        // Created here so the adapter built in initWidget shares this same list; setData and the
        // post handler change it in place and then notify.
        mData = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        // Restores the second-login user saved earlier; may be null, in which case a question tap
        // goes through loginUni first.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                getData();
            }
        });
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAnswerAdapter = new QuestionAnswerAdapter(mContext, mData);
        binding.autoRefreshLayout.setAdapter(mAnswerAdapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Loading more keys the request by the id of the last listed item; with an empty
                // list lastId is left as it was.
                if (mData != null && !mData.isEmpty()) {
                    //判断  添加lastId参数
                    lastId = mData.get(mData.size() - 1).id;
                }
                getData();
            }

            @Override
            public void onRefresh() {
                //刷新不需要判断lastId
                lastId = null;
                getData();
            }
        });
        // Initial load starts from the first page, showing the full-page loading view.
        binding.loadDataView.showLoading();
        lastId = null;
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
        LoginActivity.loginWithListener(this, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                // Runs after the app login succeeds. With a cached second-login user the question
                // is sent at once. Otherwise loginUni is called with the user's mobile number and
                // the question is sent from the 1299 response.
                if (mUniLoginBean != null) {
                    //添加提问
                    String content = binding.issueEditText.getText().toString().trim();
                    if (TextTimeUtils.isEmptyOrNull(content)) {
                        MessageUtils.showToastText(mContext, "");
                    } else {
                        softHideDimmiss();
                        showProgressDialog();
                        EbussinessHelper.addProdInterlocutionUni(QuestionAnswerActivity.this, mDetailBean.id, mDetailBean.companyId, mDetailBean.buyType,
                                mUniLoginBean.getId(), content);
                    }
                } else {
                    //先登录
                    UserRemoteRequestHelper.loginUni(QuestionAnswerActivity.this, user.mobile);
                }
            }
        });
    }

    @Override
    public void setRootView() {
        // Every view access in this class goes through this binding, so it must be set before
        // initWidget or any response handler runs.
        binding = QuestionAnswerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

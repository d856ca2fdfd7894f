/*
 * Lists a hotel's questions and answers page by page, and lets a logged-in user post a new
 * question. initData reads the shop id and the current login, and initWidget sets up the refresh
 * layout and starts the first load. Responses arrive in dispatchNetResponse, keyed by request
 * code: 626708 for a list page and 626709 for a posted question. The answers list is shared with
 * the adapter and changed in place before the layout is told to redraw, while answerIds tracks the
 * ids already in it. page is the zero-based page to request next, and pull-to-refresh sets it back
 * to 0.
 */
package com.talsara.wodeshaoyang.activity.hotel.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.hotel.event.HotelShopIndexEvent;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.HotelRequestHelper;
import com.talsara.wodeshaoyang.data.hotel.HotelQuestionAnswerBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.hotel.adapter.QuestionAnswerAdapter;
import callback.LoginCallback;
import app.binding.QuestionAnswerActivityBinding;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.DateUtils2;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import eventbus.EventBus;

public class HotelQuestionAnswerActivity extends BaseTitleBarActivity2 {
    private QuestionAnswerActivityBinding binding;
    /**
     * Defaults to 0 if the "shopid" extra is missing.
     */
    private int shopId;
    private QuestionAnswerAdapter adapter;
    private List<HotelQuestionAnswerBean> answers;
    /**
     * Holds the parsed ids of the beans in answers, so a bean repeated on a later page is skipped.
     */
    private List<Integer> answerIds;
    private String keyword;
    private int page;
    private LoginBean loginUser;

    public static void start(Context context, int shopId) {
        Intent starter = new Intent(context, HotelQuestionAnswerActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("shopid", shopId);
        context.startActivity(starter);
    }

    @Override
    public void setRootView() {
        binding = QuestionAnswerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();

        loginUser = BaseApplication.getInstance().getLoginBean();
        shopId = getIntent().getIntExtra("shopid", 0);

        answers = new ArrayList<>();
        answerIds = new ArrayList<>();
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String showMsg, Object dataBean) {
        super.dispatchNetResponse(code, requestCode, showMsg, dataBean);

        // Every response, whatever its code, first ends the loading state and hides the load view;
        // the branches below then show whatever state applies.
        binding.autoRefreshLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (requestCode) {
            case 626709:
                cancelProgressDialog();
                // "500" counts as success. The new question is put at the top of the list straight
                // away, with the current time and the trimmed text, so no reload is needed. The
                // text is read before the input is cleared.
                if (code.equals("500")) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitted());
                    HotelQuestionAnswerBean bean = new HotelQuestionAnswerBean();
                    bean.creatime = DateUtils2.currentDateTime();
                    bean.content = binding.issueEditText.getText().toString().trim();
                    answers.add(0, bean);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    binding.issueEditText.setText(null);
                    // Tells the hotel detail page, through the event bus, to refresh.
                    EventBus.getDefault().post(new HotelShopIndexEvent(1));//刷新酒店详情页面
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.feedbackSubmitFailed(), showMsg);
                }
                break;
            case 626708:
                if ("500".equals(code)) {
                    // A success whose data is not a list shows "no more data" only when it was a
                    // load-more; on page 0, nothing else is shown.
                    if (dataBean != null && dataBean instanceof List) {
                        List<HotelQuestionAnswerBean> list = (List<HotelQuestionAnswerBean>) dataBean;
                        setData(list);
                    } else {
                        if (page != 0) {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // keyword is set to null in initWidget and never set again here, so on a
                    // network failure the full-page failure message is shown as well as the footer
                    // failure.
                    if (TextTimeUtils.isEmptyOrNull(keyword)) {
                        binding.loadDataView.showFailureMsg(Messages.loadDataFailed());
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    // For other codes, an empty list gets a full-page message, either the returned
                    // data's text or a generic one; when content is already shown, only the footer
                    // shows the failure.
                    if (answers.isEmpty()) {
                        //展示其他的错误信息，比如服务器异常
                        if (dataBean != null) {
                            binding.loadDataView.showFailureMsg(dataBean.toString());
                        } else {
                            //展示网络错误请求数据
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
     * 查询酒店问答
     */
    public void getData() {
        // Sends the id of the login captured in initData, together with the current page, so the
        // page value at call time decides which page comes back.
        HotelRequestHelper.getHotelQuestionAnswerList(this, loginUser.id, shopId, page);
    }

    private void setData(List<HotelQuestionAnswerBean> list) {
        // Page 0 means a fresh load: both lists are cleared so the refreshed page replaces the old
        // content instead of adding to it.
        if (page == 0) {
            answers.clear();
            answerIds.clear();
        }
        if (list != null && list.size() > 0) {
            for (HotelQuestionAnswerBean bean : list) {
                // Each bean id is parsed as an int, so a non-numeric id throws
                // NumberFormatException. For example, if page 0 returns ids 1, 2, 3 and page 1
                // returns 3, 4, only 4 is added: answers ends with four items and page becomes 2.
                if (!answerIds.contains(Integer.parseInt(bean.id))) {
                    answerIds.add(Integer.parseInt(bean.id));
                    answers.add(bean);
                }
            }
        } else {
            if (page == 0) {
                binding.loadDataView.showNoData();
            }
        }

        // page only goes up after a non-empty page; an empty page shows "no more data", and the
        // next load-more asks for the same page again.
        if (list != null && list.size() > 0) {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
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

        // BOTH turns on pull-to-refresh, which resets page to 0, and load-more, which requests the
        // current page.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new QuestionAnswerAdapter(mContext, answers);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setItemSpacing(0);

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                page = 0;
                getData();
            }
        });

        // The first load runs as soon as the widgets are set up, with the full-page loading view
        // showing until the response clears it.
        binding.loadDataView.showLoading();
        keyword = null;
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

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    public void onQuizTvClicked() {
        // The question is sent only inside the login callback. The request uses loginUser.id from
        // initData, not the loginBean passed to this callback.
        LoginActivity.loginWithListener(this, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                String questionContent = binding.issueEditText.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(questionContent)) {
                    // An empty question shows a toast with empty text and sends nothing.
                    MessageUtils.showToastText(mContext, "");
                } else {
                    softHideDimmiss();
                    showProgressDialog();
                    HotelRequestHelper.addProdInterlocution(HotelQuestionAnswerActivity.this, loginUser.id, shopId, questionContent);
                }
            }
        });
    }
}

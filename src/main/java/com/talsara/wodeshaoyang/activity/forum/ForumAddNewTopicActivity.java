/*
 * Lets the user pick a forum topic from recommendations or by keyword search, and returns the
 * chosen ForumTopicBaseBean to the caller under the "data" extra. While the search box is empty, a
 * header shows up to three myTopic and three focusTopic entries above the hot list loaded by
 * requestTopicList. Typing sets searching, removes the header and sends a keyword search. The
 * searching flag decides what pull-down and load-more do. dispatchNetResponse routes action 16706
 * to showSearchTopics and 16707 to showTopicList. The three topic lists back the adapters, so they
 * are only cleared and refilled.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicSerachList;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.SearchTopicAdapter;
import app.binding.ForumActivityAddnewBinding;
import app.decor.ColorDividerDecoration;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util.AppToast;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索话题页面
 */
public class ForumAddNewTopicActivity extends BaseActivity {

    public ForumActivityAddnewBinding binding;
    public View searchHeaderView;
    public SearchTopicAdapter topicAdapter;
    public SearchTopicAdapter newsAdapter;
    public SearchTopicAdapter focusAdapter;
    public RecyclerView newsRecyclerView;
    public RecyclerView focusRecyclerView;
    public LinearLayout myTopicLayout;
    public LinearLayout focusTopicLayout;
    public RelativeLayout hotTopicMoreLayout;
    /**
     * Page for the next search or topic-list request; it is reset by pullDown and by the
     * non-search refresh, and raised only by showTopicList.
     */
    public int pageIndex;
    public String searchKeyword;
    public LoginBean loginUser;
    /**
     * True while the search box holds text; SearchTextWatcher sets it, and the refresh listener
     * and clearOrFinish read it.
     */
    public boolean searching = false;
    public List hotTopics = new ArrayList();
    public List myTopics = new ArrayList();
    public List focusTopics = new ArrayList();
    /**
     * Shared by all three adapters: a tap returns the topic with RESULT_OK under the "data" extra
     * and closes the page.
     */
    public SearchTopicAdapter.TopicClickListener topicClickListener = new SearchTopicAdapter.TopicClickListener() {
        @Override
        public void onTopicClick(ForumTopicBaseBean topicBean) {
            Intent intent = new Intent();
            intent.putExtra("data", topicBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * The caller receives the picked topic in its result callback for requestCode, under the
     * "data" extra.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ForumAddNewTopicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void pullDown() {
        pageIndex = 0;
        requestSearchTalk();
    }

    /**
     * Page 0 empties all three lists first. myTopic and focusTopic entries are capped at their
     * first three items, and hot topics are appended whole. A null reply hides all three sections.
     * Example: five myTopic entries put items 0 to 2 into myTopics. pageIndex is not advanced
     * here, and load-more is marked finished after every reply.
     */
    public final void showSearchTopics(ForumTopicSerachList topicSearchList) {
        if (pageIndex == 0) {
            hotTopics.clear();
            myTopics.clear();
            focusTopics.clear();
        }
        if (topicSearchList == null || topicSearchList.myTopic.isEmpty()) {
            myTopicLayout.setVisibility(View.GONE);
        } else {
            myTopicLayout.setVisibility(View.VISIBLE);
            if (topicSearchList.myTopic.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    myTopics.add(topicSearchList.myTopic.get(i));
                }
            } else {
                if (topicSearchList.myTopic.size() == 0) {
                    myTopicLayout.setVisibility(View.GONE);
                } else {
                    myTopics.addAll(topicSearchList.myTopic);
                }
            }
        }
        if (topicSearchList == null || topicSearchList.focusTopic.isEmpty()) {
            focusTopicLayout.setVisibility(View.GONE);
        } else {
            focusTopicLayout.setVisibility(View.VISIBLE);
            if (topicSearchList.focusTopic.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    focusTopics.add(topicSearchList.focusTopic.get(i));
                }
            } else {
                if (topicSearchList.focusTopic.size() == 0) {
                    focusTopicLayout.setVisibility(View.GONE);
                } else {
                    focusTopics.addAll(topicSearchList.focusTopic);
                }
            }
        }
        // Hot topics have no cap; they fill the main list that topicAdapter shows.
        if (topicSearchList == null || topicSearchList.hotTopic.isEmpty()) {
            hotTopicMoreLayout.setVisibility(View.GONE);
        } else {
            hotTopicMoreLayout.setVisibility(View.VISIBLE);
            hotTopics.addAll(topicSearchList.hotTopic);
        }


        // The empty view appears only when a non-null reply has all three lists empty.
        if (topicSearchList != null && topicSearchList.hotTopic.isEmpty() && topicSearchList.focusTopic.isEmpty() && topicSearchList.myTopic.isEmpty()) {
            binding.loadDataView.showNoData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        // The two header lists are notified through their own adapters as well as through the main
        // list.
        focusAdapter.notifyDataSetChanged();
        newsAdapter.notifyDataSetChanged();
        binding.autoRefreshLayout.showNoMoreData();
    }

    public final void requestSearchTalk() {
        ForumRequestHelper.getSerachTalk(this, searchKeyword, pageIndex);
    }

    /**
     * Builds the recommendation header. Adapter and view names cross here: focusAdapter wraps
     * myTopics and is shown in newsRecyclerView, while newsAdapter wraps focusTopics and is shown
     * in focusRecyclerView.
     */
    public void initHeaderView() {
        searchHeaderView = LayoutInflater.from(mContext).inflate(R.layout.forum_fragment_searchtopic_recom_layout, null);
        binding.autoRefreshLayout.setHeaderView(searchHeaderView);
        focusRecyclerView = searchHeaderView.findViewById(R.id.focus_recyclerview);
        newsRecyclerView = searchHeaderView.findViewById(R.id.news_recyclerview);
        myTopicLayout = searchHeaderView.findViewById(R.id.topic_new_layout);
        focusTopicLayout = searchHeaderView.findViewById(R.id.topic_gzhu_layout);
        hotTopicMoreLayout = searchHeaderView.findViewById(R.id.topic_new_more_layout);
        focusAdapter = new SearchTopicAdapter(mContext, myTopics);
        newsAdapter = new SearchTopicAdapter(mContext, focusTopics);
        initRecyclerView(focusRecyclerView);
        initRecyclerView(newsRecyclerView);
        focusRecyclerView.setAdapter(newsAdapter);
        newsRecyclerView.setAdapter(focusAdapter);
    }

    /**
     * Must run after topicAdapter and initHeaderView have created all three adapters, or
     * setClickListener would be called on null.
     */
    public void initListeners() {
        topicAdapter.setClickListener(topicClickListener);
        focusAdapter.setClickListener(topicClickListener);
        newsAdapter.setClickListener(topicClickListener);

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Outside search mode, pull-down reloads the recommended list instead, and
                // load-more does nothing.
                if (searching) {
                    pullDown();
                } else {
                    pageIndex = 0;
                    requestTopicList();
                }
            }

            @Override
            public void onLoadMore() {
                if (searching) {
                    requestSearchTalk();
                }
            }
        });
    }

    /**
     * Gives each header list the same linear layout, default animator and a divider coloured with
     * base_bg_color.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setHasFixedSize(true);
        ColorDividerDecoration decor = new ColorDividerDecoration(mContext);
        decor.setColor2(mContext.getResources().getColor(R.color.base_bg_color));
        recyclerView.addItemDecoration(decor);
    }

    /**
     * Clearing the text fires SearchTextWatcher with an empty string, which leaves search mode and
     * reloads the recommended list. So the first cancel exits search and a second one closes the
     * page.
     */
    public final void clearOrFinish() {
        if (searching) {
            binding.searchEt.getText().clear();
            searching = false;
        } else {
            finish();
        }
    }

    /**
     * With no stored login user no request is made. The call takes no page index, so it always
     * asks for the same list.
     */
    public void requestTopicList() {
        if (loginUser != null)
            ForumRequestHelper.getSerachTalkList(this, loginUser.id);
    }

    /**
     * A null list shows the failure view. An empty list gets one placeholder row whose title is
     * the current keyword and whose picture field holds the create-topic prompt text. Fewer than
     * 10 rows ends paging, while 10 or more advances pageIndex; for example, 12 rows move it from
     * 0 to 1.
     */
    public final void showTopicList(List dataList) {
        if (dataList != null) {
            if (pageIndex == 0) {
                hotTopics.clear();
            }
            if (dataList != null && dataList.size() > 0) {
                hotTopics.addAll(dataList);
            }
            if (dataList.size() == 0) {
                ForumTopicBaseBean topicBaseBean = new ForumTopicBaseBean();
                topicBaseBean.title = searchKeyword;
                topicBaseBean.picture = "点击创建话题";
                hotTopics.add(topicBaseBean);
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();

            if (dataList == null || dataList.size() < 10) {
                binding.autoRefreshLayout.showNoMoreData();
            } else {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            }
            binding.loadDataView.hideAll();
        } else {
            binding.loadDataView.showFailure();
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    @Override
    public void dispatchNetResponse(final String errorNo, int action, String strMsg, Object ob) {
        // Both loading indicators are cleared for every reply before the action is examined.
        binding.loadDataView.hideAll();
        binding.autoRefreshLayout.finishLoading();
        switch (action) {
            case 16706:
                // errorNo carries the status string: "500" means data, "-1" a network failure, and
                // other values a server message in ob.
                if ("500".equals(errorNo)) {
                    if (ob != null && ob instanceof ForumTopicSerachList) {
                        showSearchTopics((ForumTopicSerachList) ob);
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                        binding.loadDataView.showNoDataIcon(pageIndex);
                    }

                } else {
                    if ("-1".equals(errorNo)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        binding.autoRefreshLayout.showLoadFailed();
                        binding.loadDataView.showFailureIcon(pageIndex);
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                        if (ob != null) {
                            if (pageIndex == 0) {
                                binding.loadDataView.showNoDataMsg(ob.toString());
                            }
                        } else {
                            binding.loadDataView.showNoDataIcon(pageIndex);
                        }
                    }
                }
                break;
            case 16707:
                binding.autoRefreshLayout.finishLoading();
                //话题列表
                if ("500".equals(errorNo)) {
                    if (ob != null && ob instanceof List) {
                        showTopicList((List) ob);
                    } else {
                        // A 500 reply that holds no List is treated as empty, so the placeholder
                        // row appears.
                        showTopicList(new ArrayList());
                    }
                } else {
                    if ("-1".equals(errorNo)) {
                        binding.autoRefreshLayout.showLoadFailed();
                        binding.loadDataView.showFailureIcon(pageIndex);
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                        if (ob != null) {
                            if (pageIndex == 0) {
                                binding.loadDataView.showNoDataMsg(ob.toString());
                            }
                        } else {
                            binding.loadDataView.showNoDataIcon(pageIndex);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        requestTopicList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        SkinTheme theme = SkinTheme.getInstance();
        // With a translucent status bar the spacer view takes the status bar height; otherwise it
        // is removed from layout.
        if (theme.isTranslucentStatusBar()) {
            binding.titleStatusbar.setVisibility(View.VISIBLE);
            binding.titleStatusbar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.titleStatusbar.setVisibility(View.GONE);
        }
        binding.searchEt.addTextChangedListener(new SearchTextWatcher());
        // topicAdapter must exist before initListeners, which sets its click listener.
        topicAdapter = new SearchTopicAdapter(this, hotTopics);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(3);
        binding.autoRefreshLayout.setAdapter(topicAdapter);
        initHeaderView();
        initListeners();
        binding.loadDataView.showLoading();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                requestTopicList();
            }
        });
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOrFinish();
            }
        });
    }


    /**
     * Every edit sends a request. An empty box restores the header and reloads recommendations,
     * while any text restarts the keyword search at page 0. Example: typing three characters sends
     * three searches.
     */
    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                searching = false;
                binding.autoRefreshLayout.setHeaderView(searchHeaderView);
                requestTopicList();
                binding.loadDataView.showLoading();
            } else {
                searching = true;
                binding.autoRefreshLayout.setHeaderView(null);
                searchKeyword = s.toString();
                pullDown();
                binding.loadDataView.showLoadingMsg("搜索中");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ForumActivityAddnewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // loginUser stays null when nothing is stored under APP_USER_KEY, and requestTopicList
        // then sends nothing.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }
}

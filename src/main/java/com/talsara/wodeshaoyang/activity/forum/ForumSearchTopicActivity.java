/*
 * A topic search screen with three areas: a grid of hot topics, the locally stored search history,
 * and a paged list of results. Hot topics are requested when the screen initializes and again
 * whenever the search box is emptied. keyword follows the box text through SearchTextWatcher. A
 * search click or a history tap resets page to 0 and calls requestSearchTalk. dispatchNetResponse
 * routes each response by request code to showHotWords or showSearchResults, which fill the lists
 * shared with their adapters. History entries live in SearchHistoryDB and are re-read after every
 * change.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.database.SearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.SearchTopicAdapter;
import forum.adapter.HotTopicAdapter;
import forum.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.SearchToasts;
import app.strings.Messages;

import app.binding.SearchTopicBinding;

/**
 * 话题搜索页面
 */
public class ForumSearchTopicActivity extends BaseActivity {
    public SearchTopicBinding binding;
    // 热词列表
    public List<ForumTopicBaseBean> hotWords = new ArrayList<>();
    /**
     * Built over hotWords, so showHotWords only has to refill that list and notify.
     */
    public HotTopicAdapter hotWordAdapter;
    // 历史记录列表
    public List<SearchHistoryEntity> historyList = new ArrayList<>();
    public SearchHistoryAdapter historyAdapter;
    // 搜索结果列表
    public List<ForumTopicBaseBean> result = new ArrayList<>();
    public SearchTopicAdapter resultAdapter;
    /**
     * Mirrors the search box text through SearchTextWatcher; a history tap also sets it directly.
     */
    public String keyword;
    /**
     * Zero-based page for the next request; it is reset to 0 for each new search and increases
     * only after a full page of 10.
     */
    public int page;

    @Override
    public void setRootView() {
        binding = SearchTopicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // The hot-topic area stays hidden from initWidget until this response arrives with data.
        requestHotWords();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // 默认隐藏热词区域
        binding.hotSearchLayout.setVisibility(View.GONE);
        binding.searchBox.binding.searchEt.setHint("请输入话题关键字");
        binding.searchBox.addTextWatcher(new SearchTextWatcher());
        hotWordAdapter = new HotTopicAdapter(binding.hotSearchGrid, hotWords);
        binding.hotSearchGrid.setAdapter(hotWordAdapter);
        historyAdapter = new SearchHistoryAdapter(binding.hostSearchList, historyList);
        binding.hostSearchList.setAdapter(historyAdapter);
        resultAdapter = new SearchTopicAdapter(this, result);
        // Only load-more is used; onRefresh is left empty.
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.refreshLayout.setItemSpacing(0);
        binding.refreshLayout.setAdapter(resultAdapter);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestSearchTalk();
            }
        });
        // Must run after the three adapters exist, because it attaches listeners to historyAdapter
        // and resultAdapter.
        bindListeners();
        // Runs after historyAdapter is created, because the method ends by notifying that adapter.
        getHistoryKeyDataFromLocal();
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes from the database only the type-3 entries held in historyList, then
                // empties the in-memory list.
                SearchHistoryDB.getInstance(mContext).deleteAllList(historyList);
                historyList.clear();
                binding.hostSearchLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void bindListeners() {
        binding.hotSearchGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes hotWords, which holds at most the first six topics.
                ForumTopicDetailsActivity.launcher(mContext, "" + hotWords.get(position).id, hotWords.get(position).title);
            }
        });
        historyAdapter.setListener(new SearchHistoryAdapter.KeywordListener() {
            @Override
            public void onKeywordAction(View view, int position) {
                int id = view.getId();
                if (id == R.id.delete_iv) {
                    // 删除一条历史记录
                    SearchHistoryDB.getInstance(mContext).deleteOneEntity(historyList.get(position));
                    // Re-reads the history from the database rather than removing the row from
                    // historyList by hand.
                    getHistoryKeyDataFromLocal();
                } else if (id == R.id.keyword_tv) {
                    // 点击一条历史记录，删除原有记录，并重新入库
                    SearchHistoryEntity his = historyList.get(position);
                    // 删除
                    SearchHistoryDB.getInstance(ForumSearchTopicActivity.this).deleteOneEntity(his);
                    // 重新添加
                    SearchHistoryDB.getInstance(ForumSearchTopicActivity.this).save(his);
                    // 刷新当前历史记录
                    getHistoryKeyDataFromLocal();
                    // 设置当前keyword
                    keyword = his.getKeyword();
                    // Reset before the request so showSearchResults clears the earlier results.
                    page = 0;
                    // 刷新搜索结果
                    showProgressDialog(getString(R.string.progress_search_doing));
                    requestSearchTalk();
                    // 设置搜索框的值
                    binding.searchBox.binding.searchEt.setText(keyword);
                    // setText also fires SearchTextWatcher, which sets keyword to the same text;
                    // the cursor is then moved to the end.
                    binding.searchBox.binding.searchEt.setSelection(keyword.length());
                }
            }
        });

        resultAdapter.setClickListener(new SearchTopicAdapter.TopicClickListener() {
            @Override
            public void onTopicClick(ForumTopicBaseBean item) {
                // 点击一个话题，跳转到话题详情页
                ForumTopicDetailsActivity.launcher(mContext, "" + item.id, item.title);
            }
        });
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.setSearchOnClickListener(this);
    }

    /**
     * 获取历史记录
     */
    private void getHistoryKeyDataFromLocal() {
        // queryAll returns every type of entry; the loop below keeps only type 3.
        List<SearchHistoryEntity> list = SearchHistoryDB.getInstance(this).queryAll();
        if (list == null || list.size() <= 0) {
            historyList.clear();
            binding.hostSearchLayout.setVisibility(View.GONE);
        } else {
            historyList.clear();
            for (SearchHistoryEntity e : list) {
                // 只保留类型为3的搜索记录
                if (e.getType() == 3) {
                    historyList.add(e);
                }
            }
        }

        // 刷新界面
        if (historyList.size() == 0) {
            binding.hostSearchLayout.setVisibility(View.GONE);
        } else {
            // The clear-all control appears only with two or more entries; a single entry can be
            // removed with its own delete icon.
            if (historyList.size() >= 2) {
                binding.emptyText.setVisibility(View.VISIBLE);
            } else {
                binding.emptyText.setVisibility(View.GONE);
            }
            binding.hostSearchLayout.setVisibility(View.VISIBLE);
        }

        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索文本监听器
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing the box hides the results list, sets keyword to "" and fetches hot topics
            // again.
            if (editable.length() == 0) {
                keyword = editable.toString();
                binding.refreshLayout.setVisibility(View.GONE);
                requestHotWords();
            } else {
                keyword = editable.toString();
            }
        }
    }

    /**
     * 请求搜索结果
     */
    public void requestSearchTalk() {
        // Sends whatever keyword and page hold right now, so load-more continues the last search.
        ForumRequestHelper.getSerachTalk(this, keyword, page);
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            // A new search starts at page 0; an empty keyword shows a toast and sends nothing.
            page = 0;
            // A keyword of only spaces counts as empty.
            if (keyword == null || keyword.trim().isEmpty()) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            softHideDimmiss();
            showProgressDialog(getString(R.string.progress_search_doing));
            requestSearchTalk();
        }
    }

    /**
     * 请求热词
     */
    public void requestHotWords() {
        ForumRequestHelper.talkHotWords(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatchNetResponse(String Error, int requestCode, String stateInfo, Object info) {
        switch (requestCode) {
        // The hot-topic response shows the area only when a list arrives; every other outcome
        // hides it.
        case 16729:
            // 请求热词
            if ("500".equals(Error)) {
                if (info != null && (info instanceof List)) {
                    // 如果热词列表有数据
                    List<ForumTopicBaseBean> words = (List<ForumTopicBaseBean>) info;
                    binding.hotSearchLayout.setVisibility(View.VISIBLE);
                    showHotWords(words);
                } else {
                    // 没有热词数据时隐藏热词区域
                    binding.hotSearchLayout.setVisibility(View.GONE);
                }
            } else if ("-1".equals(Error)) {
                // 显示网络连接失败
                AppToast.showShort(mContext, Messages.networkError());
                binding.hotSearchLayout.setVisibility(View.GONE);
            } else {
                // 显示加载失败
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), stateInfo);
                binding.hotSearchLayout.setVisibility(View.GONE);
            }
            break;
        // The progress dialog opened by the search click or history tap is closed on every
        // outcome.
        case 16707:
            cancelProgressDialog();
            // 请求话题搜索结果
            if ("500".equals(Error)) {
                if (info != null && (info instanceof List)) {
                    // 直接显示搜索结果
                    List<ForumTopicBaseBean> map = (List<ForumTopicBaseBean>) info;
                    showSearchResults(map);
                } else {
                    // 未搜到结果
                    binding.refreshLayout.setVisibility(View.GONE);
                    // A missing list on the "500" branch hides the results and shows the same
                    // no-match toast as an empty first page.
                    AppToast.showShort(mContext, SearchToasts.noMatchingTopics());
                }
            } else if ("-1".equals(Error)) {
                // 显示网络连接失败
                binding.refreshLayout.showLoadFailed();
                binding.loadDataView.showNetError(page);
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                // 显示加载失败
                binding.refreshLayout.showLoadFailed();
                // A non-null info shows its text on the first page only; on later pages only the
                // footer reports the failure.
                if (info != null) {
                    if (page == 0)
                        binding.loadDataView.showErrorText(info.toString());
                } else {
                    binding.loadDataView.showFailure(page);
                }
            }

            break;
        }

    }

    /**
     * 展示热词
     *
     * @param words 热词集合
     */
    public final void showHotWords(List<ForumTopicBaseBean> words) {
        // Cleared before anything is checked, so stale topics never mix with the new ones. At most
        // six are kept: a list of 9 keeps indexes 0 to 5.
        hotWords.clear();
        if (words == null || words.isEmpty()) {
            binding.hotSearchLayout.setVisibility(View.GONE);
        } else {
            // 展示热词，最多展示6个
            if (words.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    hotWords.add(words.get(i));
                }
            } else {
                if (words.size() == 0) {
                    binding.hotSearchLayout.setVisibility(View.GONE);
                } else {
                    hotWords.addAll(words);
                }
            }

            hotWordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 展示搜索结果
     *
     * @param map 结果集合
     */
    public final void showSearchResults(List<ForumTopicBaseBean> map) {
        // An empty later page only ends paging and keeps the shown results; an empty first page
        // hides the list and shows a toast.
        if (map == null || map.size() <= 0) {
            if (page > 0) {
                binding.refreshLayout.showNoMoreData();
            } else {
                // 显示未搜到
                binding.refreshLayout.setVisibility(View.GONE);
                AppToast.showShort(mContext, SearchToasts.noMatchingTopics());
            }
        } else {
            // 显示搜索结果
            if (page == 0)
                result.clear();
            result.addAll(map);
            binding.refreshLayout.notifyAdapterDataChanged();
            // Worked example: 10 topics on page 0 move page to 1 and re-enable load-more; a page
            // of 7 ends paging.
            if (map.size() >= 10) {
                page++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
            // The loading view is dismissed and the list made visible again, since an
            // empty-keyword or no-result state may have hidden it.
            binding.loadDataView.dismiss();
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Runs a news search screen that shows the stored search history while the box is empty and paged
 * results once a search runs. A search starts from the launch keyword, the search button or a tap
 * on a history row. Each path sets keyword, saves it through NewsSearchTxtDB, resets page to 0 and
 * calls requestNewsList. The reply comes back through dispatchNetResponse under request code 4116
 * and is drawn by bindNewsList, which owns the page counter. The activity registers with EventBus
 * in setRootView and unregisters in onDestroy, and onEventBus redraws single result rows in
 * between.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.database.NewsSearchTxtDB;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.data.news.NewsSearchTxtEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;

import app.strings.Messages;
import app.strings.SearchToasts;

import news.adapter.NewsCollectAdapter;
import news.adapter.SearchHistoryAdapter;

import app.binding.NewsSearchBinding;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.BeanRecord;

public class NewsSearchActivity extends BaseActivity {

    public NewsSearchBinding binding;


    /**
     * Raw keyword from the launch intent; it is used only once at start-up to seed keyword.
     */
    public String keywords;

    /**
     * The term of the current search, sent with every page request, including load-more, and
     * handed to newsAdapter on each successful reply.
     */
    public String keyword;
    public SearchHistoryAdapter historyAdapter;
    public List<NewsSearchTxtEntity> searchHistory;
    public TextView clearHistoryView;


    public NewsCollectAdapter newsAdapter;

    public List<NewsListBean> newsList;
    public NewsNewMainBean newsMainBean;
    /**
     * Zero-based index of the next page to request. With 0, requestNewsList shows the full-screen
     * loader and bindNewsList clears the old results. Only bindNewsList advances it, and resets
     * set it back to 0.
     */
    public int page = 0;

    /**
     * 启动当前Activity
     */
    public static void launchActivity(Context context, String keywords) {
        // The "keywords" entry is read back by initData.
        Bundle localBundle = new Bundle();
        localBundle.putString("keywords", keywords);
        ActivityLauncher.startActivityWithBundle(context, NewsSearchActivity.class, localBundle);
    }

    @Override
    public void setRootView() {
        binding = NewsSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with unregister in onDestroy; without it onEventBus receives nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A non-empty launch keyword is written to the history database here, so it is stored
        // before any search result arrives.
        keywords = getIntent().getStringExtra("keywords");
        if (!TextTimeUtils.isEmptyOrNull(keywords)) {
            NewsSearchTxtEntity newsSearchTxtDB = new NewsSearchTxtEntity();
            newsSearchTxtDB.setSearchName(keywords);
            NewsSearchTxtDB.getInstance(mContext).save(newsSearchTxtDB);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        initHistoryList();
        initNewsList();
        // With a launch keyword the search runs at once from page 0. Without one, the search field
        // is passed to softShowDimmiss after a 500 ms delay instead of directly inside initWidget.
        if (!TextTimeUtils.isEmptyOrNull(keywords)) {
            keyword = keywords;
            binding.SearchBoxView.binding.searchEt.setText(keyword);
            binding.SearchBoxView.binding.searchEt.setSelection(keyword.length());
            page = 0;
            requestNewsList();
            softHideDimmiss();
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    softShowDimmiss(binding.SearchBoxView.binding.searchEt);
                }
            }, 500);
        }
    }

    private void initTheme() {
        // The activity itself is the click listener; widgetClick handles the return_iv and
        // search_tv ids.
        binding.SearchBoxView.setSearchOnClickListener(this);
        binding.SearchBoxView.setBackOnClickListener(this);
        binding.SearchBoxView.binding.searchEt.setHint("请输入关键字");
        binding.SearchBoxView.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }



            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box changes the screen: results, count text and load states are
                // hidden and history shows again. Typing text does not start a search.
                if (TextUtils.isEmpty(editable)) {
                    binding.loadDataView.hideAll();
                    binding.searchHistoryLv.setVisibility(View.VISIBLE);
                    binding.searchAutorefreshLayout.setVisibility(View.GONE);
                    if (binding.tvSearchResultNumber.getVisibility() == View.VISIBLE) {
                        binding.tvSearchResultNumber.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Must run before any loadHistory call that touches historyAdapter. The first loadHistory runs
     * before clearHistoryView exists, so the footer state is set explicitly once the footer is
     * built.
     */
    public final void initHistoryList() {
        binding.loadDataView.hideAll();
        searchHistory = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(mContext, searchHistory);
        binding.searchHistoryLv.setAdapter(historyAdapter);
        loadHistory();

        clearHistoryView = new TextView(mContext);
        clearHistoryView.setText("清除搜索记录");
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setTextColor(getResources().getColor(R.color.gray_8d));
        clearHistoryView.setHeight(NavigationBarUtils.dpToPx(mContext, 50.0F));
        clearHistoryView.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The footer sits after the history rows and is hidden by updateHistoryFooter whenever the
        // list is empty.
        binding.searchHistoryLv.addFooterView(clearHistoryView);

        updateHistoryFooter();

        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every listed entry from the database, then empties the in-memory list so
                // the adapter and the footer agree.
                NewsSearchTxtDB.getInstance(mContext).deleteAllList(searchHistory);
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                updateHistoryFooter();
            }
        });

        historyAdapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag holds its row index in searchHistory. The same index
                // removes the entity from the database and from the list.
                int tag = (int) v.getTag();
                NewsSearchTxtEntity rTag = searchHistory.get(tag);
                NewsSearchTxtDB.getInstance(mContext).deleteOneEntity(rTag);
                searchHistory.remove(tag);
                historyAdapter.notifyDataSetChanged();
                updateHistoryFooter();
            }
        });

        historyAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is stored as a tag keyed by the view's id. The tapped term is
                // deleted and saved again as a new entity, then loadHistory reloads the list from
                // the database before the search runs from page 0.
                int tag = (int) v.getTag(v.getId());
                NewsSearchTxtEntity rTag = searchHistory.get(tag);
                NewsSearchTxtDB.getInstance(mContext).deleteOneEntity(rTag);
                searchHistory.remove(tag);
                keyword = rTag.getSearchName();
                NewsSearchTxtEntity newsSearch = new NewsSearchTxtEntity();
                newsSearch.setSearchName(keyword);
                NewsSearchTxtDB.getInstance(mContext).save(newsSearch);
                loadHistory();
                softHideDimmiss();
                binding.SearchBoxView.binding.searchEt.setText(keyword);
                binding.SearchBoxView.binding.searchEt.setSelection(keyword.length());
                page = 0;
                requestNewsList();
            }
        });
    }

    /**
     * Replaces searchHistory only when the query returns at least one entity. On null or an empty
     * result the list keeps its current contents.
     */
    public final void loadHistory() {
        List<NewsSearchTxtEntity> entities = NewsSearchTxtDB.getInstance(mContext).queryAll();
        if (entities != null && entities.size() > 0) {
            searchHistory.clear();
            searchHistory.addAll(entities);
            historyAdapter.notifyDataSetChanged();
            binding.searchHistoryLv.setVisibility(View.VISIBLE);
        }
        if (clearHistoryView != null) {
            updateHistoryFooter();
        }
    }



    /**
     * Shows the clear-history footer only while searchHistory has entries.
     */
    public final void updateHistoryFooter() {
        if (searchHistory.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        InputMethodManager imm;
        int viewId = v.getId();
        // Back button: hides the keyboard and then finishes. Any exception from the input method
        // service is logged and swallowed, so finish still runs.
        if (viewId == R.id.return_iv) {
            try {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(binding.SearchBoxView.binding.searchEt.getWindowToken(), 0);//强制隐藏键盘
                }
            } catch (Exception e) {
                Log.e("InputMethodManager", "softHideDimmiss is error!");
            }
            finish();
        } else if (viewId == R.id.search_tv) {
            // Search button: an empty or null keyword only shows a toast and sends no request.
            // Otherwise the term is saved, history reloaded and page 0 requested.
            keyword = binding.SearchBoxView.binding.searchEt.getText().toString();
            if (TextTimeUtils.isEmptyOrNull(keyword)) {
                AppToast.show(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            softHideDimmiss();
            NewsSearchTxtEntity newsSearchTxtDB = new NewsSearchTxtEntity();
            newsSearchTxtDB.setSearchName(keyword);
            NewsSearchTxtDB.getInstance(mContext).save(newsSearchTxtDB);
            loadHistory();
            page = 0;
            requestNewsList();
        }
    }

    private void initNewsList() {
        newsList = new ArrayList<>();
        newsAdapter = new NewsCollectAdapter(mContext, newsList);
        // Results load more only when pulled from the end. onRefresh is empty, so there is no
        // pull-to-refresh from the top.
        binding.searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchAutorefreshLayout.setAdapter(newsAdapter);
        binding.searchAutorefreshLayout.setItemSpacing(1);
        binding.searchAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // page is not reset here, so this asks for the page that bindNewsList last
                // advanced to.
                requestNewsList();
            }
        });
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retry from the failure view restarts at the first page.
                page = 0;
                requestNewsList();
            }
        });
        newsAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tag must be a NewsListBean. Types 5, 4 and 3 are passed on unchanged to
                // NewsDetailsActivity, type 2 opens NewsAtlasPhotoActivity, and every other type
                // is opened as type 1.
                if (v.getTag() == null || !(v.getTag() instanceof NewsListBean)) {
                    return;
                }
                NewsListBean newsItem = (NewsListBean) v.getTag();
                if (newsItem.type == 5) {
                    NewsDetailsActivity.startWithBean(mContext, 5, newsItem);
                } else if (newsItem.type == 4) {
                    NewsDetailsActivity.startWithBean(mContext, 4, newsItem);
                } else if (newsItem.type == 3) {
                    NewsDetailsActivity.startWithBean(mContext, 3, newsItem);
                } else if (newsItem.type == 2) {
                    //图集
                    NewsAtlasPhotoActivity.launchWithBean(mContext, newsItem);
                } else {
                    //其他
                    NewsDetailsActivity.startWithBean(mContext, 1, newsItem);
                }
            }
        });
    }

    public final void requestNewsList() {
        // The full-screen loader is used only for page 0; later pages rely on the refresh layout's
        // footer.
        if (page == 0) {
            binding.loadDataView.showLoading();
        }
        NewsRequestHelper.getNewsListData(this, keyword, page);
    }

    @Override
    public void dispatchNetResponse(String flag, int requestCode, String msg, Object object) {
        super.dispatchNetResponse(flag, requestCode, msg, object);
        // Only code 4116 is handled here; other codes reach super only. Every such reply ends the
        // loading state, hides the keyboard and swaps the history list for the results list.
        if (requestCode == 4116) {//资讯列表
            binding.searchAutorefreshLayout.finishLoading();
            binding.loadDataView.hideAll();
            softHideDimmiss();
            if (binding.searchAutorefreshLayout.getVisibility() == View.GONE) {
                binding.searchAutorefreshLayout.setVisibility(View.VISIBLE);
            }
            if (binding.searchHistoryLv.getVisibility() == View.VISIBLE) {
                binding.searchHistoryLv.setVisibility(View.GONE);
            }
            // Flag "500" (any case) carries the result, and any object that is not a
            // NewsNewMainBean counts as no data. Flag "-1" shows a network toast and the failure
            // state. Any other flag shows the message, then on page 0 a no-data view titled with
            // the object's text when present. On later pages it marks load-more as failed instead.
            if ("500".equalsIgnoreCase(flag)) {
                if (object != null && object instanceof NewsNewMainBean) {
                    newsMainBean = (NewsNewMainBean) object;
                    newsAdapter.setKeyword(keyword);
                    bindNewsList(newsMainBean);
                } else {
                    loadNoData(page);
                }
            } else if ("-1".equals(flag)) {
                AppToast.show(mActivity, Messages.networkError());
                loadFailure(page);
                binding.searchAutorefreshLayout.showLoadFailed();
            } else {
                AppHelper.showJsonMessageOrAlt(mActivity, SearchToasts.searchFailed(), msg);
                if (page == 0) {
                    if (object != null) {
                        binding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_search_icon, object.toString(), "换个关键词试试", null);
                    } else {
                        binding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_search_icon, "暂无搜索结果", "换个关键词试试", null);
                    }
                } else {
                    binding.searchAutorefreshLayout.showLoadFailed();
                }
            }
        }
    }

    /**
     * Acts only on page 0; failures on later pages are shown by the refresh layout instead.
     */
    public void loadFailure(int page) {
        if (page == 0) {
            binding.loadDataView.showFailure();
        }
    }

    /**
     * Acts only on page 0, so an empty later page leaves the shown results in place.
     */
    public void loadNoData(int page) {
        if (page == 0) {
            binding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_search_icon, "暂无搜索结果", "换个关键词试试", null);
        }
    }

    /**
     * On page 0 the list is cleared and scrolled to the top before new items are added. Later
     * pages append.
     */
    public void bindNewsList(NewsNewMainBean newsMainBean) {
        if (page == 0) {
            newsList.clear();
            binding.searchAutorefreshLayout.scrollToPositionAt(0);
        }
        if (newsMainBean.newslist != null && newsMainBean.newslist.isEmpty() == false) {
            // For count 23 the text is "找到23条符合条件的结果". indexOf("23") is 2, so characters 2 to 4
            // are coloured red. A count of 0 or less hides the text only on page 0, and later
            // pages leave it as it was.
            if (newsMainBean.count > 0) {
                binding.tvSearchResultNumber.setVisibility(View.VISIBLE);
                String countStr = "找到" + newsMainBean.count + "条符合条件的结果";
                SpannableString sp = new SpannableString(countStr);
                sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), countStr.indexOf(newsMainBean.count + ""),
                        countStr.indexOf(newsMainBean.count + "") + (newsMainBean.count + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvSearchResultNumber.setText(sp);
            } else if (page == 0) {
                binding.tvSearchResultNumber.setVisibility(View.GONE);
            }
            newsList.addAll(newsMainBean.newslist);
        } else if (page == 0) {
            if (binding.tvSearchResultNumber.getVisibility() == View.VISIBLE) {
                binding.tvSearchResultNumber.setVisibility(View.GONE);
            }
            loadNoData(page);
        }
        // Ten items is the threshold for another page. For example, page 0 returning 10 items
        // moves page to 1 and re-enables load-more. Returning 9 or null keeps page at 0 and shows
        // "no more data".
        if (newsMainBean.newslist != null && newsMainBean.newslist.size() >= 10) {
            page = page + 1;
            binding.searchAutorefreshLayout.resetLoadStatus();
        } else {
            binding.searchAutorefreshLayout.showNoMoreData();
        }
        // Runs in every case, including page 0 replies that cleared the list.
        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord com) {
        // Only records whose count is 65556 are handled. Each result row whose id equals the
        // record's name is redrawn in place without refetching.
        if (com != null && com.getCount() == 65556) {
            for (int i = 0; i < newsList.size(); i++) {
                if (newsList.get(i).id.equals(com.getName())
                        && com.getCount() == 65556) {
                    binding.searchAutorefreshLayout.notifyItemChangedAt(i);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


}

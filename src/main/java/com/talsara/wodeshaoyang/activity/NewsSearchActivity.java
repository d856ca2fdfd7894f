/*
 * Searches news by a title keyword typed into the search box, with paging by pulling from the end
 * of the list. The search button resets page to 0, stores the keyword and sends a request. Tag
 * 4114 responses go to handleSearchResult, which replaces the list on page 0, appends otherwise,
 * shows the total count carried by the first item, and advances page after a full page of 10.
 * Pull-to-refresh from the top does nothing.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.NewsBean;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsMainBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.NewsActivitySearchBinding;
import news.adapter.NewsAdapter;
import app.strings.Messages;
import app.strings.SearchToasts;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;

public class NewsSearchActivity  extends BaseActivity {
    private int page = 0;

    List<NewsBean> searchList;
    NewsAdapter searchAdapter;
    private String keyword;
    private NewsActivitySearchBinding binding;

    /**
     * The int goes into the bundle under "type". NewsLocalActivity passes its categoryId here.
     */
    public static void startSearchActivity(Context mContext, int page) {
        Bundle bundleParam = new Bundle();
        bundleParam.putInt("type", page);
        ActivityNavigator.startActivityWithBundle(mContext, NewsSearchActivity.class, bundleParam);
    }

    ////////////////////////////////////////////////////////////////////////
    // 处理搜索结果
    private void handleSearchResult(NewsMainBean newsMainBean) {
        // A new search replaces earlier results.
        if (page == 0) {
            searchList.clear();
        }
        // The total is read from the first item's count. For example, a count of 23 shows
        // "搜索结果共23条", and a count of 0 hides the label. This expects getNewslist() to be non-null
        // whenever the bean is non-null.
        if (newsMainBean != null && newsMainBean.getNewslist().size() > 0) {
            if (newsMainBean.getNewslist().get(0).getCount() > 0) {
                binding.searchResultNumber.setVisibility(View.VISIBLE);
                binding.searchResultNumber.setText("搜索结果共" + newsMainBean.getNewslist().get(0).getCount() + "条");
            } else {
                binding.searchResultNumber.setVisibility(View.GONE);
            }

            searchList.addAll(newsMainBean.getNewslist());
        } else {
            // With no results the count label is hidden. The no-data view appears only when page
            // is 0.
            if (binding.searchResultNumber.getVisibility() == View.VISIBLE) {
                binding.searchResultNumber.setVisibility(View.GONE);
            }
            loadNoData(page);
        }
        // Ten or more items mean another page may exist, so page advances; fewer end the paging.
        if (newsMainBean != null && newsMainBean.getNewslist().size() >= 10) {
            page++;
            binding.searchAutorefreshLayout.resetLoadStatus();
        } else {
            binding.searchAutorefreshLayout.showNoMoreData();
        }
        binding.searchAutorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String retFlag, int commandTag, String retDesc, Object object) {
        super.dispatchNetResponse(retFlag, commandTag, retDesc, object);
        switch (commandTag) {
            case 4114:
                // The footer spinner and the overlay are cleared before any branch, so a success
                // whose object is not a NewsMainBean only stops loading.
                binding.searchAutorefreshLayout.finishLoading();
                binding.loadDataView.hideAll();
                if ("500".equals(retFlag)) {
                    if (object != null && object instanceof NewsMainBean) {

                        handleSearchResult((NewsMainBean) object);
                    }

                } else if ("-1".equals(retFlag)) {// 网络问题
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(page);
                    binding.searchAutorefreshLayout.showLoadFailed();
                } else { // 服务端错误
                    // Server errors show a toast built from retDesc, with the generic load-failed
                    // text passed along as well.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), retDesc);
                    loadNoData(page);
                    binding.searchAutorefreshLayout.showLoadFailed();
                }
                break;
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();

        searchList = new ArrayList<>();
        searchAdapter = new NewsAdapter(this.mContext, (ArrayList<NewsBean>) searchList);
        binding.searchAutorefreshLayout.setAdapter(searchAdapter);
        binding.searchAutorefreshLayout.setItemSpacing(1);
        // Only pulling from the end is enabled, so load-more is the only paging gesture.
        binding.searchAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

        binding.searchAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                searchPostData();

            }

            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * Only the first page uses the whole-screen failure view.
     */
    public void loadFailure(int page) {
        if (page == 0) {
            binding.loadDataView.showFailure();
        }
    }

    public void loadNoData(int page) {

        if (page == 0) {
            binding.loadDataView.showNoData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTheme() {
        // This activity handles both clicks; widgetClick tells them apart by view id.
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("请输入你想搜索的标题");
    }

    private void searchPostData() {
        // Sends the stored keyword and the current page.
        NewsRequestHelper.searchNews(this, keyword, page);
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            NewsSearchActivity.this.finish();
        } else if (id == R.id.search_tv) {
            String input = binding.searchBox.binding.searchEt.getText().toString();
            // Empty input only shows a toast, and page and keyword stay unchanged.
            if (TextUtils.isEmpty(input)) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
            } else {
                // Resetting page makes the response replace the list, and the keyword is kept for
                // load-more requests.
                page = 0;
                keyword = input;
                softHideDimmiss();
                binding.loadDataView.showLoadingMsg("正在努力为您查找中...");
                searchPostData();
            }
        }
    }

    @Override
    public void setRootView() {
        binding=NewsActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

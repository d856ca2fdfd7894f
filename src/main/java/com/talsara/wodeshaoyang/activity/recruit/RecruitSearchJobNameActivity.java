/*
 * Job-name search screen for the recruit module; whichever job the user picks goes back to the
 * caller through setResult as a RecruitJobLabelSubBean under the "result" extra, and the screen
 * then closes. There are three ways to pick: a hot keyword tag, a row in the search results, or
 * the no-result header, which returns the typed keyword as the position name. Past searches live
 * in RecruitJobSearchHistoryDB. They are mirrored in historyList and in the historyNames array
 * that the history adapter shows, and each search reloads both from the database. initWidget
 * builds the header, the result list and the history list before any request goes out, and
 * dispatchNetResponse then routes each reply by its flag.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.database.RecruitJobSearchHistoryDB;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobSearchKeywordBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitSearchJobNameItemBean;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.recruit.adapter.HotSearchAdapter;
import app.recruit.adapter.JobNameSearchAdapter;
import app.binding.RecruitJobSearchBinding2;
import app.util2.NavigationBarUtils;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘模块，搜索职位名称页面
 */
public class RecruitSearchJobNameActivity extends BaseActivity {

    /**
     * Backing list shared with jobNameAdapter; setData replaces its contents in place, so the
     * adapter keeps the same list object.
     */
    public List searchResults;
    /**
     * Mirror of the database rows, used to find duplicates before saving and to delete every row
     * when the history is cleared.
     */
    public List historyList = new ArrayList<RecruitJobSearchHistoryEntity>();// 历史列表

    public View noResultHeader;
    public TextView noResultText;
    public JobNameSearchAdapter jobNameAdapter;
    /**
     * Read from the "jobtype" intent extra (0 if absent), sent with both requests and copied into
     * the no-result header's result.
     */
    public int jobType = 0;
    public String keyword;
    public RecruitJobSearchBinding2 binding;
    public TextView clearHistoryFooter;
    public HotSearchAdapter historyAdapter;//历史记录列表适配器
    /**
     * Parallel to historyList: index i holds the name of row i, so a history row's click position
     * indexes straight into it.
     */
    public String[] historyNames;//历史记录名称数组
    public SearchBoxView searchBox;

    @Override
    public void setRootView() {
        // The binding must exist before setContentView and before initWidget, because every other
        // method reaches its views through it.
        binding = RecruitJobSearchBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 加载缓存的历史记录
     */
    private void loadHistory() {
        // Replaces the mirrors only when the database returns at least one row; names are copied
        // in the order the query returns them, e.g. three rows give a three-element historyNames.
        List<RecruitJobSearchHistoryEntity> list = RecruitJobSearchHistoryDB.getInstance(this).queryAll();
        if (list != null && list.size() > 0) {
            historyList.clear();
            historyList.addAll(list);
            historyNames = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                historyNames[i] = list.get(i).name;
            }

            if (historyNames == null || historyNames.length == 0) {
                binding.historyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void requestKeywords() {
        RecruiRequestHelper.getJobSearchKeyWord(this, jobType);
    }

    /**
     * 隐藏热门搜索容器
     */
    private void hideHotSearchContainer() {
        // Stays hidden until showKeywordTags receives a non-empty keyword list.
        binding.gvHostSearchLayout.setVisibility(View.GONE);
    }


    private void initHistoryList() {
        // Loaded first so the footer's visibility and the adapter below start from the stored
        // history.
        loadHistory();

        clearHistoryFooter = new TextView(this);
        clearHistoryFooter.setText("清空搜索记录");
        clearHistoryFooter.setGravity(Gravity.CENTER);
        clearHistoryFooter.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearHistoryFooter.setTextColor(getResources().getColor(R.color.base_txt_two_color));
        int padding9dp = NavigationBarUtils.dpToPx(mContext, 10.0F);
        clearHistoryFooter.setPadding(padding9dp, padding9dp, padding9dp, padding9dp);
        // The footer is added before setAdapter below, which ListView on older Android versions
        // requires.
        binding.historyListView.addFooterView(clearHistoryFooter);

        if (historyNames != null && historyNames.length > 0) {
            clearHistoryFooter.setVisibility(View.VISIBLE);
        } else {
            clearHistoryFooter.setVisibility(View.GONE);
        }
        clearHistoryFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空历史纪录
                RecruitJobSearchHistoryDB.getInstance(mContext).deleteAll(historyList);
                historyList.clear();
                historyNames = null;
                historyAdapter.setItems(historyNames);
                clearHistoryFooter.setVisibility(View.GONE);
            }
        });

        historyAdapter = new HotSearchAdapter(mContext, historyNames);
        binding.historyListView.setAdapter(historyAdapter);

        binding.historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击，搜索。
                String keyword = historyNames[position];
                // Puts the chosen word back in the search box so what is shown matches what is
                // searched.
                searchBox.binding.searchEt.setText(keyword);
                saveKeywordAndSearch(keyword);
            }
        });
    }

    private void saveKeywordAndSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // Stored only for a keyword that is searched, because setData and the no-result header
            // read this field later: a refused empty keyword leaves the header's word in place.
            this.keyword = keyword;
            // Dedupe step: an existing row with the same name is deleted before the new one is
            // saved, so a repeated search leaves exactly one row for that word.
            softHideDimmiss();

            RecruitJobSearchHistoryEntity model = new RecruitJobSearchHistoryEntity();
            model.name = this.keyword;

            //查看历史列表中是否已经存在了存在的话，先删除，再添加。不存在，直接添加
            if (historyList != null && !historyList.isEmpty()) {
                for (int i = 0; i < historyList.size(); i++) {
                    RecruitJobSearchHistoryEntity tmpHistory = (RecruitJobSearchHistoryEntity)historyList.get(i);
                    if (model.getName().equals(tmpHistory.getName())) {
                        RecruitJobSearchHistoryDB.getInstance(this).deleteOneEntity(tmpHistory);
                        break;
                    }
                }
            }

            //保存到本地数据库
            RecruitJobSearchHistoryDB.getInstance(this).save(model);
            // Reloaded from the database rather than patched in memory, so historyNames follows
            // the stored order after the save.
            loadHistory();
            historyAdapter.setItems(historyNames);
            clearHistoryFooter.setVisibility(View.VISIBLE);

            // Shows the results container with a loading message; onBackPressed hides this
            // container before it lets the screen close.
            binding.historyList.setVisibility(View.VISIBLE);
            binding.loadDataView.setVisibility(View.VISIBLE);
            binding.loadDataView.showLoadingMessage("正在努力搜索中...");
            requestJobNames();
        } else {
            // Empty input only shows a toast: nothing is saved or requested, and the previous
            // keyword is kept.
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    @Override
    public void dispatchNetResponse(String code, int flag, String msg, Object bean) {
        super.dispatchNetResponse(code, flag, msg, bean);

        switch (flag) {

            // Hot keyword reply: "500" takes the success path and builds the tags; "-1" is
            // reported as a network error.
            case 593975:
                if (code.equals("500")) {
                    showKeywordTags((List) bean);
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
            case 593984:
                // Loading is dismissed before branching, so the indicator stops whether the search
                // succeeded or failed.
                cancelProgressDialog();
                binding.loadDataView.dismissLoading();
                if (code.equals("500")) {
                    setData((List) bean);
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadDataView.showLoadFailure();// 显示加载失败
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                    binding.loadDataView.showLoadFailure();// 显示加载失败
                }
                break;
        }
    }

    /**
     * 显示热门搜索标签
     *
     * @param list
     */
    private void showKeywordTags(List list) {
        // Cleared first so a repeated reply does not stack a second set of tags.
        binding.hostSearchFlow.removeAllViews();
        int firstColor = mContext.getResources().getColor(R.color.base_page_bgcolor);
        int radius = NavigationBarUtils.dpToPx(mContext, 16.0F);
        if (list != null && list.size() > 0) {
            binding.gvHostSearchLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                //inflate 单个热门标签布局
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.hotsearch_item_ll, null);
                TextView textview = view.findViewById(R.id.tv_host_searchname);
                textview.setText(((RecruitJobSearchKeywordBean) list.get(i)).title);
                //设置圆角背景
                Drawable d1 = DrawableFactory.createCornerGradientDrawable(
                        firstColor, firstColor, radius, radius, radius, radius);
                textview.setBackground(d1);
                binding.hostSearchFlow.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                //设置tag值可以在后续点击时候获取，也可以设置一个标记
                textview.setTag(list.get(i));
                //标签点击事件，返回选中的职位
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecruitJobSearchKeywordBean keywordBean = ((RecruitJobSearchKeywordBean)v.getTag());

                        // Copies the keyword bean's job type, ids, title, content and salary range
                        // into the result bean the caller receives.
                        RecruitJobLabelSubBean subBean = new RecruitJobLabelSubBean();
                        subBean.jobtype = keywordBean.jobType;
                        subBean.id = keywordBean.positionId;
                        subBean.parentId = keywordBean.parentId;
                        subBean.positionName = keywordBean.title;
                        subBean.content = keywordBean.content;
                        subBean.salary_max = keywordBean.salary_max;
                        subBean.salary_min = keywordBean.salary_min;

                        Intent intent = new Intent();
                        intent.putExtra("result", subBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        } else {
            binding.gvHostSearchLayout.setVisibility(View.GONE);
        }
    }

    private void setData(List list) {
        // Uses the field set by the latest accepted search, e.g. searching for cook makes the
        // header offer to publish "cook" directly.
        noResultText.setText("没有合适选项?直接发布\"" + keyword + "\"");
        // The header is attached on every result set, even a non-empty one, so publishing the
        // typed word is always on offer.
        binding.historyAutoRefresh.setHeaderView(noResultHeader);

        // Each reply replaces the list rather than appending to it; there is no paging here.
        searchResults.clear();
        searchResults.addAll(list);

        binding.historyAutoRefresh.notifyAdapterDataChanged();
    }

    public final View createNoResultHeader() {
        noResultHeader = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
        noResultText = noResultHeader.findViewById(R.id.msg);
        noResultText.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        noResultHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only jobtype and positionName are filled; the id, parent id, content and salary
                // fields keep their defaults.
                RecruitJobLabelSubBean subBean = new RecruitJobLabelSubBean();
                subBean.jobtype = jobType;
                subBean.positionName = keyword;

                Intent intent = new Intent();
                intent.putExtra("result", subBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        return noResultHeader;
    }

    public void requestJobNames() {
        RecruiRequestHelper.searchJobName(this, keyword, jobType);
    }

    /**
     * 初始化职位名称列表
     */
    public final void initResultList() {
        searchResults = new ArrayList();

        jobNameAdapter = new JobNameSearchAdapter(searchResults);

        binding.historyAutoRefresh.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));
        binding.historyAutoRefresh.setAdapter(jobNameAdapter);
        // Pull refresh and load-more are disabled and both listeners below are empty, so each
        // search shows a single page.
        binding.historyAutoRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        jobNameAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item bean is read from the clicked view's tag, and its job type, ids, title,
                // content and salary range are then mapped into the result.
                RecruitSearchJobNameItemBean entity = ((RecruitSearchJobNameItemBean) v.getTag());

                RecruitJobLabelSubBean subBean = new RecruitJobLabelSubBean();
                subBean.jobtype = entity.job_type;
                subBean.id = entity.position_sid;
                subBean.parentId = entity.position_fid;
                subBean.positionName = entity.title;
                subBean.content = entity.content;
                subBean.salary_max = entity.salary_max;
                subBean.salary_min = entity.salary_min;

                Intent intent = new Intent();
                intent.putExtra("result", subBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        binding.historyAutoRefresh.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Intent intent = getIntent();
        jobType = intent.getIntExtra("jobtype", 0);

        initStatusBar();

        // Results stay hidden until the first search is made.
        binding.historyList.setVisibility(View.GONE);

        searchBox = (SearchBoxView) findViewById(R.id.SearchBoxView);
        searchBox.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchBox.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchBox.binding.searchEt.getText().toString();
                saveKeywordAndSearch(keyword);
            }
        });
        searchBox.binding.searchEt.setHint("搜索职位名称");

        // Must run before any search reply arrives, because setData writes to noResultText and
        // noResultHeader.
        createNoResultHeader();
        initResultList();
        // Must run before the first search, which uses historyAdapter and clearHistoryFooter;
        // searchBox is already set, and its history click handler needs it.
        initHistoryList();
        hideHotSearchContainer();
        requestKeywords();
    }

    @Override
    public void onBackPressed() {
        // When results are showing, the first back press only hides them and returns to the
        // history view; a second press leaves the screen.
        if (binding.historyList.getVisibility() == View.VISIBLE) {
            binding.historyList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

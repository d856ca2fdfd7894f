/*
 * Runs the job search entry screen: a search box, a list of past keywords read from
 * RecruitJobSearchHistoryDB, and a wrapping row of hot keywords. initWidget wires the box, builds
 * the history list, hides the hot keyword area and asks RecruiRequestHelper for hot keywords;
 * dispatchNetResponse renders them when a reply with key 593975 and methodInvoker "500" comes in.
 * Typed text, a tapped history row and a tapped hot keyword all go through submitKeyword. That
 * method rewrites the stored history, reloads it and opens RecruitJobSearchResultActivity.
 * historyList and historyKeywords are parallel copies of the same rows, and loadHistory refreshes
 * both together.
 */
package com.talsara.wodeshaoyang.activity.recruit;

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
import com.talsara.wodeshaoyang.data.recruit.RecruitJobSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobSearchKeywordBean;
import com.talsara.wodeshaoyang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

import app.recruit.adapter.HotSearchAdapter;
import app.binding.RecruitJobSearchBinding;
import app.util2.NavigationBarUtils;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;

public class RecruitJobSearchActivity extends BaseActivity {

    /**
     * Names of the stored history rows, in the same order as historyList and as the rows of the
     * history list view, so a row position indexes straight into it. It is null before any rows
     * are loaded and after the clear footer is tapped.
     */
    private String[] historyKeywords;
    /**
     * Entity rows from the last queryAll. submitKeyword scans it for a row with the same name, and
     * the clear footer passes it to deleteAll.
     */
    private List historyList = new ArrayList();
    private HotSearchAdapter historyAdapter;
    /**
     * Footer under the history list. It is visible only while there are history rows to clear.
     */
    private TextView clearHistoryView;
    SearchBoxView searchBox;

    private String keyword;

    private RecruitJobSearchBinding binding;

    @Override
    public void setRootView() {
        binding = RecruitJobSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();

        // The search box is looked up by id, not through binding, and the click handlers below
        // reach its EditText through its own binding.
        searchBox = (SearchBoxView) findViewById(R.id.SearchBoxView);
        searchBox.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchBox.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on exactly as typed; submitKeyword rejects empty text with a
                // toast.
                String keyword = searchBox.binding.searchEt.getText().toString();
                submitKeyword(keyword);
            }
        });

        searchBox.binding.searchEt.setHint("请输入职位名称或企业名称");

        // History is built before the hot keyword area is hidden and requested. The hot keyword
        // area stays hidden until a reply holds at least one keyword.
        setupHistoryView();

        hideHotSearch();

        requestHotKeywords();
    }

    public final void requestHotKeywords() {
        RecruiRequestHelper.getJobSearchKeyWord(this);
    }

    private void setupHistoryView() {
        // The history is loaded first, so historyKeywords is filled before the footer visibility
        // is chosen and before the adapter is built from it.
        loadHistory();
        clearHistoryView = new TextView(this);
        clearHistoryView.setText("清空搜索记录");
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearHistoryView.setTextColor(getResources().getColor(R.color.base_txt_two_color));
        int padding = NavigationBarUtils.dpToPx(RecruitJobSearchActivity.this.mContext, 10.0F);
        clearHistoryView.setPadding(padding, padding, padding, padding);

        // The footer is added before setAdapter, which older ListView versions require.
        binding.recruitSearchHistoryLv.addFooterView(clearHistoryView);
        if (null != historyKeywords && historyKeywords.length > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {

            clearHistoryView.setVisibility(View.GONE);
        }
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows are deleted in the database first, then the in-memory copies are emptied,
                // so a later submitKeyword finds no stale duplicates. historyAdapter is assigned
                // further down, but this handler only runs on a tap, by which time it is set.
                RecruitJobSearchHistoryDB.getInstance(RecruitJobSearchActivity.this.mContext).deleteAll(historyList);
                historyList.clear();
                historyKeywords = null;
                historyAdapter.setItems(historyKeywords);
                clearHistoryView.setVisibility(View.GONE);
            }
        });
        historyAdapter = new HotSearchAdapter(RecruitJobSearchActivity.this.mContext, historyKeywords);
        binding.recruitSearchHistoryLv.setAdapter(historyAdapter);
        binding.recruitSearchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The footer has its own click listener, so positions reaching here are history
                // rows that index historyKeywords. The keyword is also put into the box, so the
                // box shows what was searched.
                String keyword = historyKeywords[position];
                searchBox.binding.searchEt.setText(keyword);
                submitKeyword(keyword);
            }
        });
    }

    public final void hideHotSearch() {
        binding.gvHostSearchLy.setVisibility(View.GONE);
    }

    /**
     * Called with the hot keyword list from dispatchNetResponse. Old chips are removed first, so a
     * repeated reply does not add a second set. Each keyword gets one inflated chip whose tag
     * holds its bean, and a tap submits that bean's title. A null or empty list hides the whole
     * area.
     */
    private void showHotSearch(List hotSearchs) {
        binding.hostSearchFl.removeAllViews();
        int bgcolor = RecruitJobSearchActivity.this.mContext.getResources().getColor(R.color.base_page_bgcolor);
        // 16dp is converted to pixels once and reused for all four values of each chip's rounded
        // background.
        int padding = NavigationBarUtils.dpToPx(RecruitJobSearchActivity.this.mContext, 16.0F);
        if (null != hotSearchs && hotSearchs.size() > 0) {
            binding.gvHostSearchLy.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotSearchs.size(); i++) {
                View view = LayoutInflater.from(RecruitJobSearchActivity.this.mContext).inflate(R.layout.hotsearch_item_ll, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_host_searchname);
                tv.setText(((RecruitJobSearchKeywordBean) hotSearchs.get(i)).title);
                tv.setBackground(DrawableFactory.createCornerGradientDrawable(bgcolor, bgcolor,
                        padding, padding, padding, padding));
                binding.hostSearchFl.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setTag(hotSearchs.get(i));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecruitJobSearchKeywordBean searchData = (RecruitJobSearchKeywordBean) v.getTag();
                        submitKeyword(searchData.title);
                    }
                });
            }
        } else {
            binding.gvHostSearchLy.setVisibility(View.GONE);
        }
    }

    /**
     * Single exit for every search. An empty or null keyword only shows a toast. Otherwise it
     * closes the soft keyboard, stores the keyword, refreshes the history list and opens the
     * result screen with the keyword.
     */
    public final void submitKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            softHideDimmiss();
            RecruitJobSearchHistoryEntity entity = new RecruitJobSearchHistoryEntity();
            entity.name = this.keyword;
            // Removes an existing row with the same name before saving. For example, with history
            // "java" and "sales", submitting "java" deletes the old "java" row and saves a new
            // one, so the keyword appears once, not twice.
            if (null != historyList && !historyList.isEmpty()) {
                for (int i = 0; i < historyList.size(); i++) {
                    RecruitJobSearchHistoryEntity item = (RecruitJobSearchHistoryEntity) historyList.get(i);
                    if (entity.getName().equals(item.getName())) {
                        RecruitJobSearchHistoryDB.getInstance(this).deleteOneEntity(item);
                        break;
                    }
                }
            }
            RecruitJobSearchHistoryDB.getInstance(this).save(entity);
            // The list is reloaded from the database, not patched in memory, so historyKeywords
            // and historyList match the stored rows. The footer is shown because at least one row
            // was just saved.
            loadHistory();
            historyAdapter.setItems(historyKeywords);
            clearHistoryView.setVisibility(View.VISIBLE);
            RecruitJobSearchResultActivity.launcher(mContext, this.keyword);
        } else {
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    /**
     * Replaces both copies only when the query returns rows. The history section is then shown or
     * hidden by whether historyKeywords holds any names.
     */
    private void loadHistory() {
        List<RecruitJobSearchHistoryEntity> list = RecruitJobSearchHistoryDB.getInstance(this).queryAll();
        if (null != list && list.size() > 0) {
            historyList.clear();
            historyList.addAll(list);
            historyKeywords = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                historyKeywords[i] = list.get(i).name;
            }
        }
        if (historyKeywords == null || historyKeywords.length == 0) {
            binding.recruitSearchHistoryLayout.setVisibility(View.GONE);
        } else {
            binding.recruitSearchHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dispatchNetResponse(String methodInvoker, final int uniqueKey, String memo, Object response) {
        super.dispatchNetResponse(methodInvoker, uniqueKey, memo, response);
        switch (uniqueKey) {
            // Only replies with this key are handled; all other keys fall through after the base
            // class has seen them.
            case 593975:
                switch (methodInvoker) {
                    case "500":
                        showHotSearch((List) response);
                        break;
                    // "-1" shows a network error toast; any other methodInvoker value hands the
                    // response to AppHelper with a generic failure message as fallback.
                    case "-1":
                        AppToast.showShort(mContext, Messages.networkError());
                        break;
                    default:
                        AppHelper.showToastOrFallback(RecruitJobSearchActivity.this.mContext, Messages.operationFailed(), response);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

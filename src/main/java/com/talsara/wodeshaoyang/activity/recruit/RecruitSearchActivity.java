/*
 * Resume search screen for recruiters: it keeps a local search history, shows hot keywords from
 * the server, pages through resume results, and lets the user check resumes and download them.
 * `doSearch` resets paging and records the keyword; `requestResumeList` and `dispatchNetResponse`
 * load pages into `resumes`. Downloads check `remainingDownloads` against the number checked, and
 * send the user to a purchase screen when there are too few. The shared state is the `resumes`
 * list, the download counter and `pendingIds`. EventBus events, both from purchases and from this
 * screen's own download handling, adjust the counter and remove downloaded resumes. Registration
 * happens in `setRootView` and is undone in `onDestroy`.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.RecruitResumeHistoryDB;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobInfoDatabaseBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobResumeItemEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobSearchKeywordBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitResumeSearchHistoryEntity;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.recruit.adapter.DownloadRecruitAdapter;
import app.recruit.adapter.HotSearchAdapter;
import app.recruit.adapter.ResumeAdapter;
import app.callback.VoidCallback;
import app.util2.NavigationBarUtils;
import app.binding.RecruitSearchBinding;
import app.event.CodeData;
import app.event.KeyedObject;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.RecruitListHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitSearchActivity extends BaseActivity {
    public RecruitSearchBinding binding;

    public SearchBoxView searchBox;

    public TextView footerView;
    /**
     * Holds the same names as `historyEntries`, in the same order, so a tapped list position
     * indexes both arrays alike. It stays null until history exists.
     */
    public String[] historyNames;
    public List<RecruitResumeSearchHistoryEntity> historyEntries = new ArrayList<>();
    public HotSearchAdapter historyAdapter;
    /**
     * Next result page to request. It only advances when a full page of 10 or more arrives.
     */
    public int page;
    public List<RecruitJobResumeItemEntity> resumes;
    public ResumeAdapter resumeAdapter;
    public LoginBean user;
    public List<String> pendingIds;
    public String keyword;
    /**
     * Download allowance: set from the first page's `usedown`, raised by purchase events, and
     * lowered by one for each downloaded resume, never below 0.
     */
    public int remainingDownloads;
    public int comServer;
    /**
     * Set to 1 when page 0 is requested and 0 otherwise. Only results from a mode-1 request
     * refresh the download allowance.
     */
    public int searchMode;
    public int checkedCount;


    /**
     * Reloads history from the database. An empty or null result leaves `historyEntries` and
     * `historyNames` unchanged.
     */
    private void loadHistory() {
        List<RecruitResumeSearchHistoryEntity> list = RecruitResumeHistoryDB.getInstance(this).queryAll();
        if (list != null && list.size() > 0) {
            historyEntries.clear();
            historyEntries.addAll(list);
            historyNames = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                historyNames[i] = list.get(i).name;
            }
        }
    }

    private void requestHotKeywords() {
        RecruiRequestHelper.getJobSearchKeyWord(this);
    }

    private void hideHotSearchPanel() {
        binding.hostSearchLayout.setVisibility(View.GONE);
    }

    /**
     * Loads the history, adds a footer that clears all history, and binds the adapter. The footer
     * is shown only when there are saved names.
     */
    private void initHistoryView() {
        loadHistory();
        footerView = new TextView(this);
        footerView.setText("");
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundColor(getResources().getColor(android.R.color.white));
        footerView.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = NavigationBarUtils.dpToPx(mContext, 10);
        footerView.setPadding(padding, padding, padding, padding);
        // The footer is added before `setAdapter`, the order ListView requires on older platform
        // versions.
        binding.searchHistoryListView.addFooterView(footerView);
        if (historyNames != null && historyNames.length > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the rows in the database, then empties the in-memory copies and gives
                // the adapter a null array so the list clears.
                RecruitResumeHistoryDB.getInstance(mContext).deleteAll(historyEntries);
                historyEntries.clear();
                historyNames = null;
                historyAdapter.setItems(historyNames);
                footerView.setVisibility(View.GONE);
            }
        });
        historyAdapter = new HotSearchAdapter(mContext, historyNames);
        binding.searchHistoryListView.setAdapter(historyAdapter);
        binding.searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the search box with the tapped history name and runs the same search as
                // the search button.
                searchBox.binding.searchEt.setText(historyNames[position]);
                doSearch();
            }
        });
    }

    /**
     * Rebuilds the hot-keyword flow from scratch each time. A null or empty list hides the whole
     * panel, and each item gets a rounded 16dp background.
     */
    private void showHotSearch(List<RecruitJobSearchKeywordBean> hotClassList) {
        binding.hostSearchFlow.removeAllViews();
        int backgroundColor = mContext.getResources().getColor(R.color.base_page_bgcolor);
        int textRadius = NavigationBarUtils.dpToPx(mContext, 16);
        if (hotClassList == null || hotClassList.size() <= 0) {
            binding.hostSearchLayout.setVisibility(View.GONE);
            return;
        }
        binding.hostSearchLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < hotClassList.size(); i++) {
            View searchItem = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
            TextView itemNameTxt = (TextView) searchItem.findViewById(R.id.tv_host_searchname);
            itemNameTxt.setText(hotClassList.get(i).title);
            itemNameTxt.setBackground(DrawableFactory.createCornerGradientDrawable(backgroundColor, backgroundColor, textRadius, textRadius, textRadius, textRadius));
            binding.hostSearchFlow.addView(searchItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The keyword bean is stored as the view's tag so the shared click handler can recover
            // which keyword was tapped.
            itemNameTxt.setTag(hotClassList.get(i));
            itemNameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecruitJobSearchKeywordBean keywordBean = (RecruitJobSearchKeywordBean) v.getTag();
                    searchBox.binding.searchEt.setText(keywordBean.title);
                    doSearch();
                }
            });
        }
    }

    /**
     * Recounts the checked resumes and shows the total. For example, 2 of 5 checked displays "2".
     * With no list yet it shows 0.
     */
    public final void refreshCheckedCount() {
        checkedCount = 0;
        if (resumes != null) {
            for (RecruitJobResumeItemEntity data : resumes) {
                if (data.ischeck) {
                    ++checkedCount;
                }
            }
        }
        binding.selectedNumText.setText("" + checkedCount);
    }

    /**
     * Does nothing without a user. Otherwise it shows progress and sends the ids; the reply
     * arrives under request code 593961.
     */
    public final void downloadResumes(List<String> resumeIds) {
        if (user == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComDownResumeNew(this, user.id, resumeIds);
    }

    public void onDownloadClick() {
        int remaining = remainingDownloads;
        // For example, with 2 downloads left and 3 resumes checked, the checked ids are saved and
        // the purchase screen opens. The purchase event then downloads them. With 3 or more left,
        // a confirmation dialog is shown instead.
        if (remaining < checkedCount) {
            List<String> ids = new ArrayList<>();
            for (RecruitJobResumeItemEntity data : resumes) {
                if (data.ischeck) ids.add("" + data.id);
            }
            pendingIds = ids;
            RecruitBuyNumServiceActivity.start(mContext, 3, false);
            return;
        }
        DialogHelper.Dialogs.showDownloadResumeDialog(mContext, remaining,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        List<String> ids = new ArrayList<>();
                        for (RecruitJobResumeItemEntity data : resumes) {
                            if (data.ischeck) ids.add("" + data.id);
                        }
                        pendingIds = ids;
                        downloadResumes(ids);
                    }
                });
    }

    /**
     * Requests the current `page` for `keyword`. A missing user sends an empty id. Page 0 uses
     * mode 1, so the first page also returns the download allowance.
     */
    public final void requestResumeList() {
        String userId = user != null ? user.id : "";
        if (page == 0) {
            searchMode = 1;
        } else {
            searchMode = 0;
        }
        RecruiRequestHelper.recruitWorkResumeList(this, "", "", "", "", 0, keyword, page, searchMode, userId);
    }

    public final void doSearch() {
        keyword = searchBox.binding.searchEt.getText().toString().trim();
        // A new search always starts from page 0, so `showResumeResult` clears the previous
        // results.
        page = 0;
        if (!TextUtils.isEmpty(keyword)) {
            softHideDimmiss();
            binding.loadDataView.setVisibility(View.VISIBLE);
            binding.loadDataView.showLoading("正在努力的搜索中...");
            requestResumeList();

            RecruitResumeSearchHistoryEntity historyEntity = new RecruitResumeSearchHistoryEntity();
            historyEntity.name = keyword;
            // Deletes an existing entry with the same name before saving, so a repeated keyword
            // appears only once in the history, refreshed by the new save.
            if (historyEntries != null && !historyEntries.isEmpty()) {
                for (int i = 0; i < historyEntries.size(); i++) {
                    RecruitResumeSearchHistoryEntity oldEntity = historyEntries.get(i);
                    if (historyEntity.getName().equals(oldEntity.getName())) {
                        RecruitResumeHistoryDB.getInstance(this).deleteOneEntity(oldEntity);
                        break;
                    }
                }
            }
            RecruitResumeHistoryDB.getInstance(this).save(historyEntity);
            // Reloads from the database so `historyNames` includes the new entry before the
            // adapter and footer are updated.
            loadHistory();
            historyAdapter.setItems(historyNames);
            footerView.setVisibility(View.VISIBLE);
        } else {
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    public final void showResumeResult(RecruitJobInfoDatabaseBean data) {
        // A null result hides the list and shows the empty message without touching `page` or
        // `resumes`.
        if (data == null) {
            binding.searchHistoryAutoLayout.setVisibility(View.GONE);
            binding.loadDataView.showEmpty("抱歉,没有搜到该数据...");
            return;
        }

        // 首页结果同时带回可下载次数
        if (searchMode == 1) {
            remainingDownloads = data.usedown;
            comServer = data.comServer;
        }

        binding.loadDataView.setVisibility(View.GONE);
        binding.searchHistoryList.setVisibility(View.VISIBLE);

        // Page 0 replaces the old results; later pages append to them.
        if (page == 0) {
            resumes.clear();
        }
        List<RecruitJobResumeItemEntity> list = data.resumelist;
        if (list != null && list.size() > 0)
            resumes.addAll(list);
        // A page of 10 or more results means more may follow, so `page` advances and load-more is
        // re-armed. For example, 7 results marks the end and leaves `page` unchanged.
        if (list != null && list.size() >= 10) {
            ++page;
            binding.searchHistoryAutoLayout.resetLoadStatus();
        } else {
            binding.searchHistoryAutoLayout.showNoMoreData();
        }
        if (resumes.size() == 0)
            binding.loadDataView.showEmpty("抱歉,没有搜到该数据...");
        binding.searchHistoryAutoLayout.notifyAdapterDataChanged();
        refreshCheckedCount();
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String message, Object daObj) {
        super.dispatchNetResponse(status, requestCode, message, daObj);
        // Only a status of "500" passes `daObj` on to the handlers; "-1" and any other status show
        // toast messages instead.
        switch (requestCode) {
            // 热门搜索词
            case 593975:
                if (status.equals("500")) {
                    showHotSearch((List<RecruitJobSearchKeywordBean>) daObj);
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), daObj);
                }
                break;
            // 简历搜索结果
            case 593959:
                // The progress dialog and the loading view are stopped before the status is
                // checked, so they close on failure too.
                cancelProgressDialog();
                binding.loadDataView.stopLoading();
                if (status.equals("500")) {
                    showResumeResult((RecruitJobInfoDatabaseBean) daObj);
                } else if (status.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), daObj);
                }
                break;
            // 下载所选简历
            case 593961:
                cancelProgressDialog();
                if (status.equals("500")) {
                    // For each id that was sent, it posts an event with code 1052696, the code
                    // `onRecruitMethodEvent` handles, and removes matching resumes from the list.
                    if (pendingIds != null) {
                        for (String id : pendingIds) {
                            EventBus.getDefault().post(new KeyedObject(id, 1052696));
                            for (RecruitJobResumeItemEntity data : resumes) {
                                if (id.equals("" + data.id)) {
                                    resumes.remove(data);
                                }
                            }
                            resumeAdapter.notifyDataSetChanged();
                        }
                    }
                    MessageUtils.showToastText(mContext,"");
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if (status.equals("505")) {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), daObj);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), daObj);
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // The user is read here, so `downloadResumes` and `requestResumeList` see null if no one
        // is logged in.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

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
                doSearch();
            }
        });
        searchBox.binding.searchEt.setHint("");

        resumes = new ArrayList<>();
        resumeAdapter = new ResumeAdapter(mContext, resumes);
        binding.searchHistoryAutoLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1));
        binding.searchHistoryAutoLayout.setAdapter(resumeAdapter);
        resumeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingIds = null;
                // The adapter tags each item with its position, which indexes `resumes`. Clearing
                // `pendingIds` drops any ids left over from an earlier download.
                int position = (Integer) v.getTag();
                RecruitPersonHuntingInfoActivity.start32(mContext, "" + resumes.get(position).id, null, true);
            }
        });
        resumeAdapter.setCheckListener(new DownloadRecruitAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                // Toggles the checked flag in the shared list itself, so the adapter and
                // `refreshCheckedCount` both see the change.
                resumes.get(position).ischeck = !resumes.get(position).ischeck;
                binding.searchHistoryAutoLayout.notifyAdapterDataChanged();
                refreshCheckedCount();
            }
        });
        // Only load-more is wired up; `onRefresh` is empty, so pulling does not reload page 0.
        binding.searchHistoryAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.searchHistoryAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestResumeList();
            }
        });
        searchBox.binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box returns to the history panel and hides the results and the
                // loading view.
                if (s.toString().length() == 0) {
                    binding.searchHistoryLayout.setVisibility(View.VISIBLE);
                    binding.searchHistoryList.setVisibility(View.GONE);
                    binding.loadDataView.setVisibility(View.GONE);
                }
            }
        });
        // The hot panel starts hidden until the keyword response arrives; `showHotSearch` then
        // shows it if there are keywords.
        hideHotSearchPanel();
        initHistoryView();
        refreshCheckedCount();
        requestHotKeywords();
        binding.postDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClick();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The first back press only closes the results or loading view; a later press leaves the
        // screen.
        if (binding.searchHistoryList.getVisibility() == View.VISIBLE || binding.loadDataView.getVisibility() == View.VISIBLE) {
            binding.searchHistoryList.setVisibility(View.GONE);
            binding.loadDataView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in `setRootView`, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData event) {
        if (event == null) return;
        switch (event.code) {
            // 购买下载次数后继续下载所选简历
            case 1118225: {
                if (event.data != null) {
                    // The event data is the number of downloads bought. It is added to the
                    // allowance, and then the currently checked resumes are downloaded.
                    int total = (Integer) event.data;
                    remainingDownloads += total;
                    List<String> ids = new ArrayList<>();
                    for (RecruitJobResumeItemEntity data : resumes) {
                        if (data.ischeck) ids.add("" + data.id);
                    }
                    pendingIds = ids;
                    downloadResumes(ids);
                }
                break;
            }
            case 1118229: {
                if (event.data != null) {
                    RecruitEtpVipBean etpVipBean = (RecruitEtpVipBean) event.data;
                    // Adds the `totaldown` count from the event's data bean to the allowance,
                    // without starting a download.
                    remainingDownloads += etpVipBean.totaldown;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject event) {
        if (event == null) return;
        switch (event.code) {
            // 某份简历已下载：扣减次数并从列表移除
            case 1052696: {
                // Takes one download off the allowance, with a floor of 0. The matching resume is
                // then forwarded as a download entity under code 1052711 and removed from the
                // list.
                remainingDownloads--;
                if (remainingDownloads <= 0) remainingDownloads = 0;
                for (int i = 0; i < resumes.size(); i++) {
                    if (event.key.equals("" + resumes.get(i).id)) {
                        EventBus.getDefault().post(new KeyedObject(1052711,
                                RecruitListHelper.toDownloadEntity(resumes.get(i))));
                        resumes.remove(i);
                        binding.searchHistoryAutoLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void setRootView() {
        binding = RecruitSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration happens as soon as the view is set, before `initWidget`, so purchase and
        // download events are received for the whole life of the screen.
        EventBus.getDefault().register(this);
    }
}

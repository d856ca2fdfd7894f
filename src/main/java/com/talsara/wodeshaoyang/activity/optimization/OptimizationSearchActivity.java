/*
 * Runs the product search screen: a search box, a locally stored history of past keywords of this
 * screen's type, and hot-search keywords fetched from the server. Submitting a keyword from the
 * box, a history row or a hot-word chip sets the shared keyword field and calls startSearch, which
 * shows a progress dialog and sends a search request. dispatchNetResponse later closes the dialog
 * and either opens the result screen with the returned list or shows a toast. Searches from the
 * box also rewrite the history store and reload historyList, which the list adapter and the
 * clear-history footer both depend on.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.database.SearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayHotSerachBean;

import app.adapter.SearchHistoryAdapter;
import app.binding.OptimizationActivitySearchBinding;
import app.util2.NavigationBarUtils;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class OptimizationSearchActivity extends BaseActivity {

    /**
     * Footer under the history list; tapping it deletes every history entry, and it is shown only
     * while historyList has entries.
     */
    private TextView clearHistoryView;
    /**
     * Keyword of the latest search, set by each entry path before startSearch and read again when
     * the response arrives so it can be passed on to the result screen.
     */
    private String keyword;
    /**
     * History entries of type searchType; the same list instance is handed to the adapter, so it
     * is always cleared and refilled in place, never replaced.
     */
    private List historyList;

    private OptimizationActivitySearchBinding binding;
    SearchHistoryAdapter historyAdapter;
    /**
     * Type tag used three ways: to filter stored history, to tag newly saved entries, and to
     * request hot words.
     */
    private int searchType = 4;
    /**
     * Sent with each search and forwarded to the result screen; read from the "from" extra and
     * reset to 0 before box and history searches.
     */
    private int fromSource = 0;

    /**
     * Puts from into the bundle under "from", the key initWidget reads back.
     */
    public static void launch(Context context,int from ) {
        Bundle bundle=new Bundle();
        bundle.putInt("from",from);

        ActivityLauncher.startActivityWithBundle(context,OptimizationSearchActivity.class,bundle);
    }

    @Override
    public void setRootView() {
        binding= OptimizationActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Hot-word beans from the latest successful hot-word response, cleared before each refill.
     */
    ArrayList hotWords;

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // Falls back to 0 when the launching intent has no "from" extra.
        fromSource=getIntent().getIntExtra("from",0);
        // Must exist before getHistoryKeyDataFromLocal fills it and before the adapter is built on
        // it.
        historyList = new ArrayList();

        this.binding.searchBox.binding.searchEt.setHint(this.mContext.getString(R.string.optimization_main_search_key));
        this.binding.searchBox.setBackOnClickListener(this);
        this.binding.searchBox.setSearchOnClickListener(this);
        clearHistoryView = new TextView(this);
        clearHistoryView.setText("清空搜索记录");
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearHistoryView.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding= NavigationBarUtils.dpToPx(mContext,10.0f);
        clearHistoryView.setPadding(padding,padding,padding,padding);
        hotWords = new ArrayList();

        //初始化历史搜索记录
        getHistoryKeyDataFromLocal();
        // The footer is added before setAdapter, since older Android versions only accept ListView
        // footers added before the adapter is set.
        this.binding.lvHostSearch.addFooterView(clearHistoryView);
        //如果搜索记录为空就隐藏掉清空历史记录布局
        if (historyList.size() == 0) {
            clearHistoryView.setVisibility(View.GONE);
            this.binding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            clearHistoryView.setVisibility(View.VISIBLE);
            this.binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }

        historyAdapter = new SearchHistoryAdapter(OptimizationSearchActivity.this, historyList);
        this.binding.lvHostSearch.setAdapter(historyAdapter);
        clearHistoryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The database delete is given the list before it is cleared, so it still sees
                // every entry to remove.
                SearchHistoryDB.getInstance(mContext).deleteAllList(historyList);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                clearHistoryView.setVisibility(View.GONE);
                binding.lvHostSearchLy.setVisibility(View.GONE);
            }
        });


        this.binding.lvHostSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes historyList directly.
                keyword = ((SearchHistoryEntity) historyList.get(pos)).getKeyword();
                //把搜索框赋值并回车搜索
                binding.searchBox.binding.searchEt.setText(keyword);
                binding.searchBox.binding.searchEt.setSelection(keyword.length());
                // History searches always go out with fromSource 0, whatever the screen was
                // launched with.
                fromSource=0;
                startSearch(fromSource);
            }
        });

        //获取热搜词条
        getHostSearchThread();
    }


    /**
     * 从本地拿历史搜索记录数据
     */
    private void getHistoryKeyDataFromLocal() {
        // queryAll returns entries of all types and only those matching searchType are kept; when
        // nothing is stored, historyList is left as it was.
        List<SearchHistoryEntity> entities = SearchHistoryDB.getInstance(this).queryAll();
        if (entities != null && entities.size() > 0) {
            historyList.clear();
            for (SearchHistoryEntity se : entities) {
                if (se.getType() == searchType) {
                    historyList.add(se);
                }
            }
        }
    }

    /**
     * 获取热搜词线程
     */
    private void getHostSearchThread() {
        // The answer comes back through dispatchNetResponse under action type 5635.
        TakeAwayRequestHelper.getHotSearchWords(OptimizationSearchActivity.this,searchType);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.return_iv) {
            finish();
        } else if (v.getId() == R.id.search_tv) {
            // Trimming turns whitespace-only input into an empty keyword, which shows the toast
            // and sends nothing.
            keyword = binding.searchBox.binding.searchEt.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            softHideDimmiss();
            fromSource=0;
            // The request is sent before history is updated; its result arrives later in
            // dispatchNetResponse.
            startSearch(fromSource);
            SearchHistoryEntity entity = new SearchHistoryEntity();
            entity.setKeyword(keyword);
            entity.setType(searchType);
            // Removes an earlier entry with the same keyword and type before saving, so for
            // example searching "tea" twice leaves a single "tea" entry instead of two.
            if (historyList != null && !historyList.isEmpty()) {
                for (int i = 0; i < historyList.size(); i++) {
                    SearchHistoryEntity entity2 = (SearchHistoryEntity) historyList.get(i);
                    if (entity.getKeyword().equals(entity2.getKeyword()) && entity.getType() == entity2.getType()) {
                        SearchHistoryDB.getInstance(this).deleteOneEntity(entity2);
                        break;
                    }
                }
            }
            SearchHistoryDB.getInstance(this).save(entity);
            // Reloads from the store into the same list so the adapter shows the saved entry,
            // filtered by type.
            getHistoryKeyDataFromLocal();
            historyAdapter.notifyDataSetChanged();
            if (clearHistoryView.getVisibility() == View.GONE) {
                clearHistoryView.setVisibility(View.VISIBLE);
            }
            // Shown unconditionally because the entry just saved guarantees the history is not
            // empty.
            this.binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 开始搜索
     */
    private void startSearch(int pageIndex) {
        // The dialog is closed in dispatchNetResponse when any response arrives.
        showProgressDialog(getString(R.string.progress_search_doing));
        // Every caller passes fromSource here, and it goes out as the last request argument after
        // the keyword and the fixed values -1, 0 and 0.
        OptimizationRequestHelper.getSeachList(OptimizationSearchActivity.this,keyword,-1,0,0,pageIndex);
    }

    @Override
    public void dispatchNetResponse(String action, int actionType, String msg, Object ob2) {
        super.dispatchNetResponse(action, actionType, msg, ob2);
        // The dialog is closed whatever the action type, including hot-word responses.
        cancelProgressDialog();
        switch (actionType) {
            // 搜索商品列表
            case 70404:
                // "500" is handled as success, "-1" as a network error, and any other code shows
                // msg or a fallback text.
                if (action.equals("500")) {
                    List<OptimizationProdListBean> datas = (List<OptimizationProdListBean>) ob2;
                    if (datas != null && datas.size() > 0) {
                        // A non-empty list opens the result screen with fromSource and the current
                        // keyword; an empty one keeps the user here with a toast.
                        OptimizationSearchResultActivity.launch(this, fromSource, datas,keyword);
                    } else {
                        AppToast.showShort(mContext, SearchToasts.noMatchingGoods());
                    }
                } else {
                    if ("-1".equals(action)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageOrAlt(mActivity, SearchToasts.searchFailed(), msg);
                    }
                }
                break;
            // 热搜词
            case 5635:
                if (action.equals("500")) {
                    List<TakeAwayHotSerachBean> data = (List<TakeAwayHotSerachBean>) ob2;
                    // Old words and chips are removed first so a repeated response does not add
                    // duplicate chips.
                    hotWords.clear();
                    this.binding.hostSearchFl.removeAllViews();
                    if (data != null && data.size() > 0) {
                        hotWords.addAll(data);
                        this.binding.gvHostSearchLy.setVisibility(View.VISIBLE);
                    } else {
                        this.binding.gvHostSearchLy.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < hotWords.size(); i++) {
                        //自适应的layout布局
                        View layout = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                        TextView textView = (TextView) layout.findViewById(R.id.tv_host_searchname);
                        textView.setText(((TakeAwayHotSerachBean) hotWords.get(i)).getKeyword());
                        this.binding.hostSearchFl.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // The keyword is stored as the chip's tag so the click handler reads it
                        // from the tapped view rather than from the loop index.
                        textView.setTag(((TakeAwayHotSerachBean) hotWords.get(i)).getKeyword());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                keyword = (String) v.getTag();
                                //把搜索框赋值并回车搜索
                                binding.searchBox.binding.searchEt.setText(keyword);
                                binding.searchBox.binding.searchEt.setSelection(keyword.length());

                                // Unlike the search button, a hot-word tap searches with the
                                // current fromSource and does not record the keyword in history.
                                startSearch(fromSource);
                            }
                        });
                    }
                } else {
                    if ("-1".equals(action)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        // Hot-word failures other than "-1" show the server message or a
                        // load-failed fallback.
                        AppHelper.showJsonMessageOrAlt(mActivity, Messages.loadDataFailed(), msg);
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

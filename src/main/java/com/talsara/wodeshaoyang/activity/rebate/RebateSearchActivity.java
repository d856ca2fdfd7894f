/*
 * Runs a rebate goods search screen: the typed or tapped keyword is saved to a local search
 * history database and passed with the search type to RebateSearchResultActivity. The history is
 * reloaded from the database into historyList, which is shared with the list adapter, and a clear
 * footer wipes both. An EventBus event for page 102 triggers a reload from outside this screen. A
 * network response with request id 606217 opens a TaobaoSearchDialog, but only while awaitingCart
 * is set and the result list is not empty.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.database.RebateSearchHistoryDB;
import com.talsara.wodeshaoyang.data.rebate.RebateSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;

import java.util.ArrayList;
import java.util.List;

import app.binding.RebateSearchBinding;
import app.event.PageWrapper;
import app.rebate.adapter.SearchHistoryAdapter;
import app.rebate.ui.TaobaoSearchDialog;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RebateSearchActivity extends BaseActivity {

    /**
     * Assigned in setRootView; every other method reaches views through it, so setRootView must
     * run before initWidget or any click handler.
     */
    public RebateSearchBinding binding ;

    /**
     * Read from the SEARCH_TYPE extra (0 when absent); 201 changes the input hint and resets
     * cartKeyword on resume, and every value is passed on to the result screen.
     */
    public int searchType;
    /**
     * Mirrors the database rows and backs historyAdapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    public ArrayList<RebateSearchHistoryEntity> historyList;
    public SearchHistoryAdapter historyAdapter;
    public TextView clearButton; // 清空历史记录按钮
    public String keyword;
    public String cartKeyword;
    /**
     * Gate for the 606217 response: dispatchNetResponse acts only while it is true and clears it
     * on the first matching response.
     */
    public boolean awaitingCart; // 标记等待购物车搜索结果的请求


    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        searchType = getIntent().getIntExtra("SEARCH_TYPE", 0);// 获取搜索类型
        // styleTitleBar sets the generic hint, so the type 201 hint below must come after it or it
        // would be overwritten.
        styleTitleBar();
        // 搜索类型 201 使用单独的提示语
        if (searchType == 201) {
            binding.searchBoxView.binding.searchEt.setHint("搜商品、宝贝标题");
        }
        historyList = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(mContext, historyList);
        binding.histroyLv.setAdapter(historyAdapter);
        // Built in code and added as the list footer, so it scrolls under the last history row;
        // its width is the full screen width and the padding is 10dp converted to pixels.
        clearButton = new TextView(this);
        clearButton.setText("清空搜索记录");
        clearButton.setWidth(BaseApplication.getInstance().screenWidth);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearButton.setTextColor(getResources().getColor(R.color.gray_c6));
        int dp = NavigationBarUtils.dpToPx(mContext, 10.0F);
        clearButton.setPadding(dp, dp, dp, dp);

        binding.histroyLv.addFooterView(clearButton);

        // 点击历史记录，搜索内容
        binding.histroyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                softHideDimmiss(); // 收起键盘
                // The keyword comes from historyList itself, so the duplicate check below always
                // finds it and the old row is deleted before a fresh record with the same keyword
                // is saved.
                keyword = historyList.get(position).getKeyword();
                // 保存历史记录
                RebateSearchHistoryEntity historyEntity = new RebateSearchHistoryEntity();
                historyEntity.setKeyword(keyword);
                if (historyList != null && !historyList.isEmpty()) {
                    boolean havedSame = false;
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyEntity.getKeyword().equals(
                                historyList.get(i).getKeyword())) {
                            havedSame = true;
                            break;
                        }
                    }
                    if (havedSame) {
                        for (int i = 0; i < historyList.size(); i++) {
                            if (historyEntity.getKeyword().equals(
                                    historyList.get(i).getKeyword())) {
                                RebateSearchHistoryDB.getInstance(mContext)
                                        .deleteOneEntity(historyList.get(i));// 去掉相同的历史记录
                                break;
                            }
                        }
                    }
                    // Trimming uses indexes of the list as loaded before this search and deletes
                    // only from the database: with 25 entries, positions 19 to 24 (six rows) are
                    // removed before the new entry is saved.
                    for (int i = 0; i < historyList.size(); i++) {
                        if (i >= 19) {
                            RebateSearchHistoryDB.getInstance(mContext)
                                    .deleteOneEntity(historyList.get(i));// 删除历史记录
                        }
                    }
                }
                RebateSearchHistoryDB.getInstance(mContext).save(historyEntity); // 保存历史记录
                // The deletes above change only the database, so the list is reloaded here to
                // match it.
                loadHistory(); // 加载历史记录
                historyAdapter.notifyDataSetChanged();
                // 更新"清空搜索记录"按钮可见性
                clearButton.setVisibility(View.VISIBLE);
                binding.historyLayout.setVisibility(View.VISIBLE);

                RebateSearchResultActivity.launchActivity(mContext, keyword,
                        searchType);

            }
        });

        // 清空历史记录按钮点击事件
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared by hand because loadHistory leaves historyList unchanged
                // when the database returns nothing.
                RebateSearchHistoryDB.getInstance(mContext).deleteAll(historyList);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                // 更新"清空搜索记录"按钮可见性
                clearButton.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.GONE);
            }
        });

        loadHistory(); // 加载历史记录
        historyAdapter.notifyDataSetChanged();
        // 更新"清空搜索记录"按钮可见性
        updateClearButton();

    }


    /**
     * 加载历史记录
     */
    private void loadHistory() {
        List<RebateSearchHistoryEntity> list = RebateSearchHistoryDB.getInstance(
                mContext).queryAll();
        // On a null or empty query result the previous contents stay, so callers that empty the
        // database must clear historyList themselves.
        if (null != list && list.size() > 0) {
            historyList.clear();
            historyList.addAll(list);
        }
    }


    private void updateClearButton() {

        // Toggles only the history container; the footer's own visibility is left as it was.
        if (historyList != null && historyList.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 设置titilebar的内容样式
     */
    private void styleTitleBar() {
        binding.searchBoxView.setBackOnClickListener(this);
        binding.searchBoxView.setSearchOnClickListener(this);
        binding.searchBoxView.binding.searchTv.setTextColor(mContext.getColor(R.color.black));
        binding.searchBoxView.binding.returnIv.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
        binding.searchBoxView.binding.searchEt.setHint("请输入关键词");
    }


    /**
     * Puts searchType under the same SEARCH_TYPE key that initWidget reads back.
     */
    public static void launch(Context context, int searchType) {
        Bundle bundleMsg = new Bundle();
        bundleMsg.putInt("SEARCH_TYPE", searchType);
        ActivityLauncher.startActivityWithBundle(context, RebateSearchActivity.class, bundleMsg);

    }

    private void performSearch(String text) {
        // widgetClick passes trimmed text, so a blank or all-space entry shows the toast and saves
        // nothing.
        if (!TextUtils.isEmpty(text)) {
            softHideDimmiss(); // 收起键盘
            keyword = text;

            // 保存历史记录
            RebateSearchHistoryEntity historyEntity = new RebateSearchHistoryEntity();
            historyEntity.setKeyword(keyword);
            // Same history upkeep as the item click: drop the first row with an equal keyword,
            // drop rows from position 19 on, save the new entry, then reload.
            if (historyList != null && !historyList.isEmpty()) {
                boolean havedSame = false;
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyEntity.getKeyword().equals(
                            historyList.get(i).getKeyword())) {
                        havedSame = true;
                        break;
                    }
                }
                if (havedSame) {
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyEntity.getKeyword().equals(
                                historyList.get(i).getKeyword())) {
                            RebateSearchHistoryDB.getInstance(RebateSearchActivity.this)
                                    .deleteOneEntity(historyList.get(i));// 去掉相同的历史记录
                            break;
                        }
                    }
                }
                for (int i = 0; i < historyList.size(); i++) {
                    if (i >= 19) {
                        RebateSearchHistoryDB.getInstance(RebateSearchActivity.this)
                                .deleteOneEntity(historyList.get(i));// 删除历史记录
                    }
                }
            }
            RebateSearchHistoryDB.getInstance(this).save(historyEntity); // 保存历史记录
            loadHistory(); // 加载历史记录
            historyAdapter.notifyDataSetChanged();
            // 更新"清空搜索记录"按钮可见性
            clearButton.setVisibility(View.VISIBLE);
            binding.historyLayout.setVisibility(View.VISIBLE);

            // Navigation happens after the history is saved, so the entry exists even if the user
            // never returns here.
            RebateSearchResultActivity.launchActivity(mContext, keyword,
                    searchType);

        } else {
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(PageWrapper wrapper) {
        // Only page code 102 is handled; any other PageWrapper posted on the bus is ignored here.
        if (wrapper.getPage() == 102) {
            loadHistory(); // 加载历史记录
            // Because loadHistory keeps old rows when the database is empty, a size of 0 here
            // means no history had been loaded before either.
            if (historyList.size() == 0) {
                clearButton.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
                binding.historyLayout.setVisibility(View.VISIBLE);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dispatchNetResponse(String code, int requestId, String msg, Object obj) {
        super.dispatchNetResponse(code, requestId, msg, obj);
        if (requestId == 606217 && awaitingCart) {
            // Cleared before the code is checked, so a failed 606217 response also ends the wait.
            awaitingCart = false;
            // The instanceof test already rejects null; a dialog needs code "500", a TaoBaoCart,
            // and a non-empty resultList.
            if ("500".equals(code) && obj != null && obj instanceof TaoBaoCart) {
                TaoBaoCart taoBaoCart = (TaoBaoCart) obj;
                ArrayList<TaobaoGoodsBean> resultList = taoBaoCart.resultList;
                if (resultList != null && !resultList.isEmpty()) {
                    // cartKeyword is handed to the dialog as it stands, and onResume sets it to
                    // null for type 201.
                    new TaobaoSearchDialog(mContext, taoBaoCart.resultList, cartKeyword).show();
                }
            }
        }
    }


    @Override
    public void setRootView() {
        binding = RebateSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration pairs with the unregister in onDestroy; onSearchHistoryRefresh is delivered
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View view) {
        int id = view.getId();
        // The back and search clicks reach this method because styleTitleBar registers this
        // activity as their listener.
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            performSearch(binding.searchBoxView.binding.searchEt.getText().toString().trim());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first show.
        if (searchType == 201) {
            cartKeyword = null;
        }
    }


}

/*
 * Search entry screen. It takes a keyword from the search box or from a tapped history row,
 * records it in SecondarySearchHistoryDB and opens SecondarySearchResultActivity with it.
 * historyList is both the adapter's data and an in-memory copy of the database rows; after each
 * write it is reloaded from the database and the adapter is notified. A footer button deletes the
 * whole history. The screen registers with EventBus in setRootView and unregisters in onDestroy.
 * In between, a posted PageWrapper with page 104, which the result screen sends after saving a
 * keyword, makes it reload history.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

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
import com.talsara.wodeshaoyang.data.database.SecondarySearchHistoryDB;
import com.talsara.wodeshaoyang.data.pelvolor.SecondarySearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import app.binding.SecondarySearchBinding;
import app.event.PageWrapper;
import app.pelvolor.adapter.SearchHistoryAdapter;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import util.ToastUtil;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class SecondarySearchActivity extends BaseActivity {

    /**
     * Footer appended to the history list in initWidget. It is hidden when the history is cleared
     * or becomes empty.
     */
    private TextView clearButton;
    /**
     * Raw list of SecondarySearchHistoryEntity objects, given to SearchHistoryAdapter and refilled
     * in place by loadHistory.
     */
    private ArrayList historyList;
    private SearchHistoryAdapter historyAdapter;
    private String keyword;    //搜索关键字
    private SecondarySearchBinding binding;

    /**
     * The bundle is empty; this screen reads no extras.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        ActivityLauncher.startActivityWithBundle(context, SecondarySearchActivity.class, bundle);
    }

    /**
     * 获取本地历史记录
     */
    private void loadHistory() {
        List<SecondarySearchHistoryEntity> entities = SecondarySearchHistoryDB.getInstance(mContext).queryAll();
        // The list is replaced only when the query returns at least one row. A null or empty
        // result leaves historyList unchanged.
        if (entities != null && entities.size() > 0) {
            historyList.clear();
            historyList.addAll(entities);
        }
    }

    private void initSearchBar() {
        binding.searchBoxView.setBackOnClickListener(this);
        binding.searchBoxView.setSearchOnClickListener(this);
        binding.searchBoxView.binding.searchTv.setTextColor(mContext.getColor(R.color.black));
        binding.searchBoxView.binding.returnIv.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
        binding.searchBoxView.binding.searchEt.setHint("请输入关键词");
    }

    /**
     * The caller trims the keyword, so blank input only shows a toast. Otherwise an equal older
     * entry is deleted, entries from index 19 onward are deleted, the new entity is saved and the
     * list is reloaded before the result screen opens. Example: searching "tea" while the list
     * holds 20 rows, with "tea" at index 3, deletes the rows at index 3 and 19 and then saves a
     * new "tea" row.
     */
    private void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            softHideDimmiss();
            this.keyword = keyword;
            /**
             * 保存搜索记录
             */
            SecondarySearchHistoryEntity entity = new SecondarySearchHistoryEntity();
            entity.setKeyword(keyword);
            if (historyList != null && !historyList.isEmpty()) {
                //判断重复，删除重复
                for (int i = 0; i < historyList.size(); i++) {
                    SecondarySearchHistoryEntity h = (SecondarySearchHistoryEntity) historyList.get(i);
                    // The loop breaks after the first match, so at most one duplicate row is
                    // deleted.
                    if (entity.getKeyword().equals(h.getKeyword())) {
                        SecondarySearchHistoryDB.getInstance(this).deleteOneEntity(h);
                        break;
                    }
                }
                //只保留前19条，删除多余的
                for (int i = 0; i < historyList.size(); i++) {
                    if (i >= 19) {
                        SecondarySearchHistoryDB.getInstance(this).deleteOneEntity((SecondarySearchHistoryEntity) historyList.get(i));
                    }
                }
            }
            SecondarySearchHistoryDB.getInstance(this).save(entity);

            // Reloading picks up the saved row. The history area and footer are then shown because
            // at least one entry now exists.
            loadHistory();
            historyAdapter.notifyDataSetChanged();
            clearButton.setVisibility(View.VISIBLE);
            binding.historyLayout.setVisibility(View.VISIBLE);
            SecondarySearchResultActivity.launchActivity(mContext, this.keyword);
        } else {
            ToastUtil.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    /**
     * 数据变更历史搜索view可见不可见
     */
    private void updateHistoryVisibility() {
        // Used once after the initial load; later changes set the visibility directly.
        if (historyList != null && historyList.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求返回
     */
    @Override
    public void dispatchNetResponse(String netState, int requestId, String msg, Object response) {
        // No reply handling of its own; every reply goes to the base class.
        super.dispatchNetResponse(netState, requestId, msg, response);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initSearchBar();

        // The list is created before the adapter, the item listener and loadHistory use it.
        historyList = new ArrayList();
        historyAdapter = new SearchHistoryAdapter(mContext, historyList);
        binding.historyListView.setAdapter(historyAdapter);
        clearButton = new TextView(this);
        clearButton.setText("清空搜索记录");
        // The footer spans the full screen width, with 10dp of padding converted to pixels.
        clearButton.setWidth(BaseApplication.getInstance().screenWidth);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearButton.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = NavigationBarUtils.dpToPx(mContext, 10.0F);
        clearButton.setPadding(padding, padding, padding, padding);
        binding.historyListView.addFooterView(clearButton);

        binding.historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                softHideDimmiss();

                // position indexes historyList directly, since no header view is added here; the
                // footer has its own click listener.
                keyword = ((SecondarySearchHistoryEntity) historyList.get(position)).getKeyword();
                /**
                 * 保存搜索记录
                 */
                SecondarySearchHistoryEntity entity = new SecondarySearchHistoryEntity();
                entity.setKeyword(keyword);
                // These are the same dedupe, trim and save steps as in search(), so the tapped
                // keyword is stored again as a fresh row before the result screen opens.
                if (historyList != null && !historyList.isEmpty()) {
                    //判断重复，删除重复
                    for (int i = 0; i < historyList.size(); i++) {
                        SecondarySearchHistoryEntity h = (SecondarySearchHistoryEntity) historyList.get(i);
                        if (entity.getKeyword().equals(h.getKeyword())) {
                            SecondarySearchHistoryDB.getInstance(mContext).deleteOneEntity(h);
                            break;
                        }
                    }
                    //只保留前19条，删除多余的
                    for (int i = 0; i < historyList.size(); i++) {
                        if (i >= 19) {
                            SecondarySearchHistoryDB.getInstance(mContext).deleteOneEntity((SecondarySearchHistoryEntity) historyList.get(i));
                        }
                    }
                }
                SecondarySearchHistoryDB.getInstance(mContext).save(entity);

                loadHistory();
                historyAdapter.notifyDataSetChanged();
                clearButton.setVisibility(View.VISIBLE);
                binding.historyLayout.setVisibility(View.VISIBLE);
                SecondarySearchResultActivity.launchActivity(mContext, keyword);


            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database rows are deleted before the in-memory list is cleared, because
                // deleteAll is given that list.
                SecondarySearchHistoryDB.getInstance(mContext).deleteAll(historyList);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                clearButton.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.GONE);
            }
        });

        // Initial fill: load, refresh the adapter, then show or hide the history area depending on
        // whether anything was found.
        loadHistory();
        historyAdapter.notifyDataSetChanged();
        updateHistoryVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 刷新搜索记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(PageWrapper pageWrapper) {
        // Only page value 104 triggers a reload. The footer and the history area then follow the
        // list size.
        if (pageWrapper.getPage() == 104) {
            loadHistory();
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
    public void setRootView() {
        binding = SecondarySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering here lets onSearchHistoryRefresh receive the result screen's posts until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View v) {
        // Both ids belong to the search box, whose back and search listeners were pointed at this
        // activity in initSearchBar.
        if (v.getId() == R.id.return_iv) {
            finish();
            return;
        } else if (v.getId() == R.id.search_tv) {
            // Trimmed so input made only of spaces counts as empty in search().
            String key = binding.searchBoxView.binding.searchEt.getText().toString().trim();
            search(key);
        }
    }
}

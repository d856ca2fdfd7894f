/*
 * Runs a search screen with a search box, a list of past keywords stored through
 * ChatTalkerHistoryDB, and a container where a SearchTabsFragment shows the results. initWidget
 * builds the history list once. Each search follows the same steps whether it is typed
 * (widgetClick) or picked from a history row: saveToHistory, then showSearchResult, then
 * loadHistory, then an adapter refresh, so the list is rebuilt from the database after each save.
 * historyList is shared by the adapter, the database calls and the click handlers, which use list
 * positions to pick which entity to delete.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.chat.SearchHistoryAdapter;
import app.binding.SearchTalkerBinding;
import app.chat2.SearchTabsFragment;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.database.ChatTalkerHistoryDB;
import com.talsara.wodeshaoyang.data.recruit.ChatTalkerSearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class IMSearchTalkerActivity extends BaseActivity {

    public SearchTalkerBinding binding;
    public SearchHistoryAdapter adapter;
    /**
     * Holds ChatTalkerSearchHistoryEntity items. The adapter is given this same instance, so every
     * change is made in place with clear, remove or addAll; assigning a new list would leave the
     * adapter showing the old one.
     */
    public List historyList;
    /**
     * The last searched keyword, set either by widgetClick or by tapping a history row.
     */
    public String keyword;
    public TextView clearHistoryView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, IMSearchTalkerActivity.class);
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TOP reuses an
        // existing instance by closing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = SearchTalkerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void dispatchNetResponse(String requestTag, int resCode, String error_msg, Object something) {
        cancelProgressDialog();
    }

    @Override
    public void initWidget() {
        super.initStatusBar();
        initTheme();
        initHistoryList();
        // Both entries open the same friend screen, differing only in the last argument (0 for the
        // focus entry, 1 for the fans entry).
        binding.imSearchMyFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumMyFriendActivity.launcher(mContext,1,0);
            }
        });
        binding.imSearchMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumMyFriendActivity.launcher(mContext,1,1);
            }
        });
    }

    private void initTheme() {
        binding.SearchBoxView.setBackOnClickListener(this);
        binding.SearchBoxView.setSearchOnClickListener(this);
        binding.SearchBoxView.refreshClearIcon();
        // Clearing the typed text hides the result fragment's container.
        binding.SearchBoxView.setmClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                binding.imSearchTalkerResultContainer.setVisibility(View.GONE);
            }
        });
        binding.SearchBoxView.setRightButton(1, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                IMSearchTalkerActivity.this.onBackPressed();
            }
        });
        binding.SearchBoxView.binding.searchEt.setHint("搜索");
    }

    public final void initHistoryList() {
        historyList = new ArrayList();
        // loadHistory fills historyList before the visibility check and the adapter creation that
        // follow.
        loadHistory();
        clearHistoryView = new TextView(this);
        clearHistoryView.setText("清空搜索记录");
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearHistoryView.setTextColor(getResources().getColor(R.color.gray_c6));
        int margins = NavigationBarUtils.dpToPx(mContext, 10.0F);
        clearHistoryView.setPadding(margins, margins, margins, margins);
        // The footer is added before setAdapter, which older ListView versions require, and it
        // sits after the last history row.
        binding.lvHostSearch.addFooterView(clearHistoryView);
        // The footer and the list's layout are shown only while there is at least one history
        // entry; the same rule is repeated after each deletion.
        if (historyList.size() == 0) {
            clearHistoryView.setVisibility(View.GONE);
            binding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            clearHistoryView.setVisibility(View.VISIBLE);
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
        adapter = new SearchHistoryAdapter(IMSearchTalkerActivity.this, historyList);
        binding.lvHostSearch.setAdapter(adapter);
        adapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag under R.id.selected_position is parsed as an index into
                // historyList.
                String tag = v.getTag(R.id.selected_position).toString();
                int pos = Integer.parseInt(tag);
                // The database row is deleted first, because the entity is read from historyList
                // at pos before that item is removed.
                ChatTalkerHistoryDB.getInstance(mContext).deleteOneEntity((ChatTalkerSearchHistoryEntity) historyList.get(pos));
                historyList.remove(pos);
                adapter.notifyDataSetChanged();

                if (historyList.size() == 0) {
                    clearHistoryView.setVisibility(View.GONE);
                    binding.lvHostSearchLy.setVisibility(View.GONE);
                } else {
                    clearHistoryView.setVisibility(View.VISIBLE);
                    binding.lvHostSearchLy.setVisibility(View.VISIBLE);
                }
            }
        });
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listed entity is removed from the database, and then the shared list is
                // emptied in place.
                ChatTalkerHistoryDB.getInstance(mContext).deleteAll(historyList);
                historyList.clear();
                adapter.notifyDataSetChanged();
                clearHistoryView.setVisibility(View.GONE);
                binding.lvHostSearchLy.setVisibility(View.GONE);
            }
        });
        binding.lvHostSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history row is searched again: it is saved as a fresh entity, shown in the
                // box, searched, and the list is reloaded.
                keyword = ((ChatTalkerSearchHistoryEntity) historyList.get(position)).getName();
                saveToHistory(keyword);
                binding.SearchBoxView.setTextWithSelection(keyword, keyword.length());
                showSearchResult(keyword);
                softHideDimmiss();
                loadHistory();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The search box sends its back arrow and the keyboard's search key here (initTheme): the search key searches
     * the typed words and keeps them in the history, as a history row does.
     */
    @Override
    public void widgetClick(View v) {
        // Any sender other than search_tv, such as the back arrow, acts as back.
        if (v.getId() != R.id.search_tv) {
            onBackPressed();
            return;
        }
        keyword = binding.SearchBoxView.binding.searchEt.getText().toString().trim();
        // Input that is blank after trimming, such as "  ", is neither saved nor searched.
        if (!keyword.isEmpty()) {
            saveToHistory(keyword);
            showSearchResult(keyword);
            softHideDimmiss();
            loadHistory();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes at most one older row with the same name, the first match in the loaded list, before
     * saving a new entity, so a keyword is stored once. For example, with history a, b and a new
     * search for b, the old b row is deleted and a new b is saved; historyList itself is not
     * changed here, and loadHistory rebuilds it afterwards.
     */
    private void saveToHistory(String name) {
        ChatTalkerSearchHistoryEntity entity = new ChatTalkerSearchHistoryEntity();
        entity.setName(name);
        for (int i = 0; i < historyList.size(); i++) {
            ChatTalkerSearchHistoryEntity existEntity = (ChatTalkerSearchHistoryEntity) historyList.get(i);
            if (entity.getName().equals(existEntity.getName())) {
                ChatTalkerHistoryDB.getInstance(mContext).deleteOneEntity(existEntity);
                break;
            }
        }
        ChatTalkerHistoryDB.getInstance(mContext).save(entity);
    }

    private void showSearchResult(String keyword) {
        binding.imSearchTalkerResultContainer.setVisibility(View.VISIBLE);
        changeFragment(SearchTabsFragment.newInstance(keyword));
    }

    private void changeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any earlier result fragment, so only the latest search is shown.
        transaction.replace(R.id.im_search_talker_result_container, fragment);
        // commitAllowingStateLoss does not throw after the activity's state is saved, but the
        // change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null or empty query leaves historyList as it is; otherwise the list is replaced with at
     * most 10 database rows.
     */
    private void loadHistory() {
        List<ChatTalkerSearchHistoryEntity> result = ChatTalkerHistoryDB.getInstance(this).queryAll();
        if (result != null && result.size() > 0) {
            historyList.clear();
            // keep only the first 10 entries, removing the rest from the database
            if (result.size() > 10) {
                List<ChatTalkerSearchHistoryEntity> needDelete = new ArrayList<>();
                // With 13 rows, indices 10 to 12 are deleted from the database and removed from
                // result, which leaves 10 rows.
                for (int i = 10; i < result.size(); i++) {
                    ChatTalkerSearchHistoryEntity tempEntity = result.get(i);
                    needDelete.add(tempEntity);
                }
                ChatTalkerHistoryDB.getInstance(this).deleteAll(needDelete);
                result.removeAll(needDelete);
            }
            historyList.addAll(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}

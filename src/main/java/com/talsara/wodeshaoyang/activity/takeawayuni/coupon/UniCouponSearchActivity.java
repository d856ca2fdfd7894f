/*
 * Shows a coupon search screen with two lists: past keywords stored in UniSearchHistoryDB and
 * filtered to searchType, and a flow of hot shop names loaded by a network request. Typing a
 * keyword, tapping a history row or tapping a hot name each store the keyword as the newest
 * history entry and open UniCouponSearchResultActivity with it. historyList is shared by
 * loadHistory, the adapter and the click handlers, so it is refilled in place and the adapter
 * notified rather than replaced. setRootView registers with EventBus and onDestroy unregisters; a
 * PageWrapper event with page 103, posted by the results screen after a new search there, makes
 * the history reload.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.coupon;

import adapter.SearchHistoryAdapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.NearbyCouponBean;
import com.talsara.wodeshaoyang.data.coupon.NearbyShopBean;
import com.talsara.wodeshaoyang.data.database.UniSearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.UniSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.CouponSearchBinding;
import app.event.PageWrapper;
import app.strings.SearchToasts;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */

public class UniCouponSearchActivity extends BaseActivity {
    /**
     * Created in setRootView, which runs before initWidget touches any of its views.
     */
    public CouponSearchBinding binding;
    /**
     * Holds only UniSearchHistoryEntity items whose type equals searchType; the same instance is
     * handed to SearchHistoryAdapter, so it must be changed in place, never reassigned.
     */
    public ArrayList historyList;
    public TextView clearHistoryView;
    public String keyword;
    /**
     * Written on every saved entry and used to filter queries; the results screen uses the same
     * value, so both screens share one history.
     */
    public int searchType = 6;
    /**
     * Filled with NearbyShopBean items from the hot response and cleared on each such response.
     */
    public ArrayList hotList;
    public SearchHistoryAdapter historyAdapter;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Order matters: setupHistoryView creates historyList, clearHistoryView and
        // historyAdapter, which performSearch and onSearchHistoryRefresh use, and initHotSearch
        // creates hotList before the request whose reply fills it.
        initStatusBar();
        initSearchBar();
        setupHistoryView();
        initHotSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes view visibility and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(PageWrapper pageWrapper) {
        // Only page 103 is handled; any other PageWrapper is ignored.
        if (pageWrapper.getPage() == 103) {
            loadHistory();

            // The footer and the list container are hidden together when no entries remain, and
            // both shown otherwise.
            if (historyList.size() == 0) {
                clearHistoryView.setVisibility(View.GONE);
                binding.lvHostSearchLy.setVisibility(View.GONE);
            } else {
                clearHistoryView.setVisibility(View.VISIBLE);
                binding.lvHostSearchLy.setVisibility(View.VISIBLE);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Queries entries of every type and keeps those matching searchType, in the order the database
     * returns them. When the query gives null or an empty list, historyList is left as it was.
     */
    private void loadHistory() {
        List<UniSearchHistoryEntity> list = UniSearchHistoryDB.getInstance(this).queryAll();
        if (list != null && list.size() > 0) {
            // Cleared before refilling so the list stays the same object bound to the adapter.
            historyList.clear();
            for (UniSearchHistoryEntity shh : list) {
                if (shh.getType() == searchType) {
                    historyList.add(shh);
                }
            }
        }
    }

    private void setupHistoryView() {
        historyList = new ArrayList<>();
        loadHistory();

        // The "clear history" control is built in code and added as a list footer, so it scrolls
        // below the last entry.
        clearHistoryView = new TextView(this);
        clearHistoryView.setText("清空搜索记录");
        BaseApplication.getInstance();
        // screenWidth is read as a static field of BaseApplication.
        clearHistoryView.setWidth(BaseApplication.screenWidth);
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearHistoryView.setTextColor(getResources().getColor(R.color.gray_c6));
        // 10 dp is converted to pixels and used on all four sides.
        int padding = NavigationBarUtils.dpToPx(mContext, 10.0F);
        clearHistoryView.setPadding(padding, padding, padding, padding);
        binding.lvHostSearch.addFooterView(clearHistoryView);
        if (historyList.size() == 0) {
            clearHistoryView.setVisibility(View.GONE);
            binding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            clearHistoryView.setVisibility(View.VISIBLE);
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        binding.lvHostSearch.setAdapter(historyAdapter);
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the displayed entries from the database, then empties the in-memory
                // list; entries of other types are never in historyList, so they stay stored.
                UniSearchHistoryDB.getInstance(mContext).deleteAllList(historyList);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                clearHistoryView.setVisibility(View.GONE);
                binding.lvHostSearchLy.setVisibility(View.GONE);
            }
        });
        binding.lvHostSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped keyword is saved again as a new entity so it becomes the newest
                // entry, following the same steps as performSearch.
                keyword = ((UniSearchHistoryEntity) historyList.get(position)).getKeyword();

                UniSearchHistoryEntity shhe = new UniSearchHistoryEntity();
                shhe.setKeyword(keyword);
                shhe.setType(searchType);
                if (historyList != null && !historyList.isEmpty()) {
                    for (int i = 0; i < historyList.size(); i++) {
                        UniSearchHistoryEntity sh = (UniSearchHistoryEntity) historyList.get(i);
                        // Only the first stored entry with the same keyword is deleted, then the
                        // loop stops.
                        if (shhe.getKeyword().equals(sh.getKeyword())) {
                            UniSearchHistoryDB.getInstance(mContext).deleteOneEntity(sh);
                            break;
                        }
                    }
                    // Every entry at index 9 or beyond is deleted; for example, with 11 entries,
                    // indices 9 and 10 go before the new entry is saved.
                    for (int i = 0; i < historyList.size(); i++) {
                        if (i >= 9) {
                            UniSearchHistoryDB.getInstance(mContext).deleteOneEntity((UniSearchHistoryEntity) historyList.get(i));
                        }
                    }
                }
                // Saved after the deletions; loadHistory then re-reads so the list follows the
                // database order.
                UniSearchHistoryDB.getInstance(mContext).save(shhe);
                loadHistory();
                historyAdapter.notifyDataSetChanged();
                // Shown without checking, since the entry just saved exists.
                clearHistoryView.setVisibility(View.VISIBLE);
                binding.lvHostSearchLy.setVisibility(View.VISIBLE);
                UniCouponSearchResultActivity.launchActivity(mContext, keyword);
            }
        });
    }

    private void initHotSearch() {
        hotList = new ArrayList();
        // hotList already exists here, because dispatchNetResponse clears and fills it.
        getHostSearchThread();
    }

    private void initSearchBar() {
        // Passing this routes the back and search taps to widgetClick.
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("请输入关键词");
    }

    /**
     * Receives either the trimmed text of the search box or the shop name stored as a hot item's
     * tag.
     */
    private void performSearch(String keyword) {
        // 必须输入关键词
        if (TextUtils.isEmpty(keyword)) {
            AppToast.show(mContext, SearchToasts.getEmptyKeywordTip());
        } else {
            softHideDimmiss();
            // The field is set before launching so it matches the keyword passed on.
            this.keyword = keyword;
            // 存储已搜索过的数据
            UniSearchHistoryEntity shhe = new UniSearchHistoryEntity();
            shhe.setKeyword(keyword);
            shhe.setType(searchType);
            if (historyList != null && !historyList.isEmpty()) {
                for (int i = 0; i < historyList.size(); i++) {
                    UniSearchHistoryEntity sh = (UniSearchHistoryEntity) historyList.get(i);
                    if (shhe.getKeyword().equals(sh.getKeyword())) {
                        UniSearchHistoryDB.getInstance(this).deleteOneEntity(sh);
                        break;
                    }
                }
                for (int i = 0; i < historyList.size(); i++) {
                    if (i >= 9) {
                        UniSearchHistoryDB.getInstance(this).deleteOneEntity((UniSearchHistoryEntity) historyList.get(i));
                    }
                }
            }
            // Save follows the duplicate and index-9 deletions; the list is then reloaded and the
            // footer shown.
            UniSearchHistoryDB.getInstance(this).save(shhe);
            loadHistory();
            historyAdapter.notifyDataSetChanged();
            clearHistoryView.setVisibility(View.VISIBLE);
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
            UniCouponSearchResultActivity.launchActivity(mContext, this.keyword);
        }
    }

    private void getHostSearchThread() {
        // Sends a null keyword with last argument 2; the reply is handled in dispatchNetResponse
        // under request id 71686. It dereferences getUniLoginInfo(), so login info must already be
        // present.
        CouponRequestHelper.couponShopIndexUni(this, BaseApplication.getInstance().getUniLoginInfo().getId(), 0, 0, null, 2);
    }

    @Override
    public void setRootView() {
        binding = CouponSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here because setRootView runs before the widgets are set up; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            // Text is trimmed, so input of only spaces is rejected as empty by performSearch.
            performSearch(binding.searchBox.binding.searchEt.getText().toString().trim());
        }
    }

    @Override
    public void dispatchNetResponse(String status, int requestId, String err, Object result) {
        // The progress dialog is cancelled for every response, whatever its id.
        cancelProgressDialog();
        switch (requestId) {
            case 71686:
                // Only status "500" changes the hot area; any other status leaves it as it was.
                if (status.equals("500")) {
                    if (result != null && result instanceof NearbyCouponBean) {
                        NearbyCouponBean bean = (NearbyCouponBean) result;
                        List<NearbyShopBean> hotshops = bean.hot;
                        // Both the list and the flow's child views are cleared before rebuilding,
                        // so repeated replies don't duplicate items.
                        hotList.clear();
                        binding.hostSearchFl.removeAllViews();
                        if (hotshops != null && hotshops.size() > 0) {
                            binding.hostSearchFl.setVisibility(View.VISIBLE);
                            hotList.addAll(hotshops);
                            for (int i = 0; i < hotList.size(); i++) {
                                // One item view per shop; the shop name is also stored as the tag
                                // so the click handler can read it back.
                                View mView = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                                TextView mText = (TextView) mView.findViewById(R.id.tv_host_searchname);
                                mText.setText(((NearbyShopBean) hotList.get(i)).shopname);
                                binding.hostSearchFl.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                mText.setTag(((NearbyShopBean) hotList.get(i)).shopname);//设置标签
                                //点击搜索
                                mText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The tag holds the shop name set above, which becomes the
                                        // search keyword.
                                        keyword = (String) v.getTag();
                                        performSearch(keyword);
                                    }
                                });
                            }
                        } else {
                            binding.hostSearchFl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.hostSearchFl.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}

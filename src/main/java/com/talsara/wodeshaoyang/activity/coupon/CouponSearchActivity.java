/*
 * Search landing page for coupon shops: it shows locally stored search history of searchType and a
 * row of hot shop names from the server, and opens CouponSearchResultActivity for a chosen
 * keyword. Typed searches, history taps and hot-tag taps all save the keyword to SearchHistoryDB,
 * trim old rows, reload historyList from the database and then launch the result page. historyList
 * is shared by the adapter, loadHistory and the click handlers. EventBus is registered in
 * setRootView and unregistered in onDestroy, so a PageWrapper with page 103 can refresh the
 * history while this page exists.
 */
package com.talsara.wodeshaoyang.activity.coupon;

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
import com.talsara.wodeshaoyang.data.database.SearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;

import app.binding.CouponSearchBinding;
import app.event.PageWrapper;
import app.adapter.SearchHistoryAdapter;
import app.strings.SearchToasts;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺搜索首页
 */

public class CouponSearchActivity extends BaseActivity {
    public CouponSearchBinding searchBinding;
    /**
     * Footer row that clears all history. It is hidden whenever historyList is empty.
     */
    public TextView clearHistoryView;
    /**
     * Raw list of NearbyShopBean from the hot-search reply, rebuilt on each reply.
     */
    public ArrayList hotList;
    /**
     * Filled by loadHistory with only the entries whose type equals searchType.
     */
    public ArrayList<SearchHistoryEntity> historyList; // 历史记录搜索

    public SearchHistoryAdapter historyAdapter;  // 历史记录适配器
    public String keyword; // 搜索内容
    /**
     * Stamped on every saved entry and used by loadHistory to filter the shared history table.
     */
    public int searchType = 6;// 搜索类型

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        bindListeners();
        initHistoryView();
        initHotSearch(); // 热门搜索

    }


    @Override
    public void setRootView() {
        searchBinding = CouponSearchBinding.inflate(getLayoutInflater());
        setContentView(searchBinding.getRoot());
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

    }


    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            // 搜索事件
            String search_keyword = searchBinding.searchBox.binding.searchEt.getText().toString().trim();
            performSearch(search_keyword);
        }
    }


    /**
     * 历史搜索
     */
    public final void initHistoryView() {
        // Must exist before loadHistory fills it and before the adapter wraps it.
        historyList = new ArrayList<SearchHistoryEntity>();
        loadHistory();
        clearHistoryView = new TextView(this);
        clearHistoryView.setText("清空搜索记录");
        clearHistoryView.setWidth(BaseApplication.getInstance().screenWidth);
        clearHistoryView.setGravity(Gravity.CENTER);
        clearHistoryView.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearHistoryView.setTextColor(getResources().getColor(R.color.gray_c6));

        // 10dp converted to pixels and applied on all four sides.
        int padding = NavigationBarUtils.dpToPx(mContext, 10.0F);
        clearHistoryView.setPadding(padding, padding, padding, padding);
        // The footer is added before setAdapter, which older ListView versions require.
        searchBinding.lvHostSearch.addFooterView(clearHistoryView);
        if (historyList.size() == 0) { // 判断历史记录大小
            clearHistoryView.setVisibility(View.GONE);
            searchBinding.lvHostSearchLy.setVisibility(View.GONE);
        } else {
            clearHistoryView.setVisibility(View.VISIBLE);
            searchBinding.lvHostSearchLy.setVisibility(View.VISIBLE);
        }
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        searchBinding.lvHostSearch.setAdapter(historyAdapter);

        // 清空历史记录
        clearHistoryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletes the listed rows from the database, then empties the in-memory list and
                // hides the section so the two stay in step.
                SearchHistoryDB.getInstance(mContext).deleteAllList(historyList);
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                clearHistoryView.setVisibility(View.GONE);
                searchBinding.lvHostSearchLy.setVisibility(View.GONE);
            }
        });



        searchBinding.lvHostSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 历史搜索点击item
                keyword = historyList.get(position).getKeyword();
                // 保存到本地数据库
                SearchHistoryEntity historyEntity = new SearchHistoryEntity();
                historyEntity.setKeyword(keyword);
                historyEntity.setType(searchType);
                // The first loop deletes the stored row with the same keyword, so saving re-adds
                // it fresh. The second loop deletes rows at list index 9 and beyond. historyList
                // itself changes only in loadHistory. Example: with 12 entries, indices 9, 10 and
                // 11 are deleted before the save.
                if (historyList != null && !historyList.isEmpty()) {
                    for (int i = 0; i < historyList.size(); i++) {
                        SearchHistoryEntity entity = historyList.get(i);
                        if (historyEntity.getKeyword().equals(entity.getKeyword())) {
                            // 存在直接删除
                            SearchHistoryDB.getInstance(mContext).deleteOneEntity(entity);
                            break;
                        }
                    }

                    for (int i = 0; i < historyList.size(); i++) {
                        if (i >= 9) {
                            SearchHistoryDB.getInstance(mContext).deleteOneEntity(historyList.get(i));
                        }
                    }
                }

                // Saves, then reloads from the database so the list shows the stored order.
                SearchHistoryDB.getInstance(mContext).save(historyEntity);
                loadHistory();
                historyAdapter.notifyDataSetChanged();
                clearHistoryView.setVisibility(View.VISIBLE);
                searchBinding.lvHostSearchLy.setVisibility(View.VISIBLE);
                CouponSearchResultActivity.launchActivity(mContext, keyword);
            }
        });

    }

    /**
     * <p>显示历史记录数据</p>
     */
    private void loadHistory() {
        // 获取数据
        List<SearchHistoryEntity> allContacts = SearchHistoryDB.getInstance(this).queryAll();
        // A null or empty query leaves historyList as it was. Otherwise the list is rebuilt.
        if (allContacts != null && allContacts.size() > 0) {
            historyList.clear();

            // 加载历史记录
            for (SearchHistoryEntity searchHistoryEntity : allContacts) {
                int sType = searchHistoryEntity.getType();
                // Keeps only rows of this page's search type; other types share the table.
                if (sType == searchType) {
                    historyList.add(searchHistoryEntity);
                }
            }
        }
    }

    /**
     * 热门搜索查询
     */
    private void initHotSearch() {
        hotList = new ArrayList();
        getHostSearchThread();
    }

    /**给组件添加监听*/
    private void bindListeners() {
        searchBinding.searchBox.setBackOnClickListener(this);
        searchBinding.searchBox.setSearchOnClickListener(this);
        searchBinding.searchBox.binding.searchEt.setHint("请输入关键词");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only page 103 is acted on, re-syncing the list, its visibility and
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(PageWrapper pageWrapper) {
        if (pageWrapper.getPage() == 103) {
            loadHistory();
            if (historyList.size() == 0) { // 判断历史记录大小
                clearHistoryView.setVisibility(View.GONE);
                searchBinding.lvHostSearchLy.setVisibility(View.GONE);
            } else {
                clearHistoryView.setVisibility(View.VISIBLE);
                searchBinding.lvHostSearchLy.setVisibility(View.VISIBLE);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    /*热词搜索*/
    private void getHostSearchThread() {
        String uid = BaseApplication.getInstance().getLoginUserId();
        // Sends the logged-in user id with the other arguments fixed; the reply arrives in
        // dispatchNetResponse.
        CouponRequestHelper.couponShopIndex(this, uid, 0, 0, null, 2);
    }

    private void performSearch(String keyword2) {
        if (!TextUtils.isEmpty(keyword2)) {
            softHideDimmiss();
            keyword = keyword2;
            //保存到本地数据库
            SearchHistoryEntity historyEntity = new SearchHistoryEntity();
            historyEntity.setKeyword(keyword);
            historyEntity.setType(searchType);
            // Same duplicate removal and trimming as in the history item click above.
            if (historyList != null && !historyList.isEmpty()) {
                for (int i = 0; i < historyList.size(); i++) {
                    SearchHistoryEntity entity = historyList.get(i);
                    if (historyEntity.getKeyword().equals(entity.getKeyword())) {
                        //存在直接删除
                        SearchHistoryDB.getInstance(CouponSearchActivity.this).deleteOneEntity(entity);
                        break;
                    }
                }
                for (int i = 0; i < historyList.size(); i++) {
                    if (i >= 9) {
                        SearchHistoryDB.getInstance(CouponSearchActivity.this).deleteOneEntity(historyList.get(i));
                    }
                }
            }
            SearchHistoryDB.getInstance(CouponSearchActivity.this).save(historyEntity);
            loadHistory();
            historyAdapter.notifyDataSetChanged();

            clearHistoryView.setVisibility(View.VISIBLE);
            searchBinding.lvHostSearchLy.setVisibility(View.VISIBLE);
            CouponSearchResultActivity.launchActivity(mContext, keyword);
        } else {
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    @Override
    public void dispatchNetResponse(String result, int responseCode, String errorMessage, Object response) {
        cancelProgressDialog();
        // 店铺
        if (responseCode == 71686) {
            Logger.logError("=========dispatchNetResponse============COUPON_SHOP_INDEX========2=====");
            // Any result other than "500" leaves the hot section as it was.
            if (result.equals("500")) {
                // 热词查询
                if (response != null && response instanceof NearbyCouponBean) {
                    NearbyCouponBean mNearbyData = (NearbyCouponBean) response;
                    List<NearbyShopBean> hotShopList = mNearbyData.hot;// 店铺

                    hotList.clear();
                    // Old tags are removed before rebuilding, so repeated replies do not stack
                    // duplicates.
                    searchBinding.hostSearchFl.removeAllViews();
                    if (hotShopList != null && hotShopList.size() > 0) {
                        searchBinding.gvHostSearchLy.setVisibility(View.VISIBLE);
                        hotList.addAll(hotShopList);
                        // Each hot shop name becomes an inflated tag view whose tag holds the
                        // name. Tapping it runs performSearch with that name, which saves it to
                        // history and opens the results.
                        for (int i = 0; i < hotList.size(); i++) { // 动态填装标签
                            View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                            TextView hotname = (TextView) view.findViewById(R.id.tv_host_searchname);
                            hotname.setText(((NearbyShopBean) hotList.get(i)).shopname);
                            searchBinding.hostSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            hotname.setTag(((NearbyShopBean) hotList.get(i)).shopname);
                            hotname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    keyword = (String) v.getTag();
                                    performSearch(keyword);
                                }
                            });
                        }
                    } else {
                        searchBinding.gvHostSearchLy.setVisibility(View.GONE);
                    }
                } else {
                    // The hot section is hidden when the payload is missing or of another type.
                    searchBinding.gvHostSearchLy.setVisibility(View.GONE);
                }
            }
        }
    }
}

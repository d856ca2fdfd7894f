/*
 * Runs a takeaway search screen: it shows past searches from a local database as tappable chips,
 * requests hot search words and recommended shops, and starts a keyword search near the current
 * location. Network replies all come back through dispatchNetResponse, which branches on the tag
 * to fill the hot-word chips, open the result screen or fill the recommended-shop list. Every
 * search path (the search button, a history chip or a hot-word chip) first stores the term in
 * keyword and then calls searchInfoThread, and the shop-result branch reads keyword again to hand
 * it on. binding is assigned only in setRootView, so that must run before any method here touches
 * a view.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.TakeawayShopAdapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeSearchHistoryDB;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayHotSerachBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import app.binding.TakeawaySearchBinding2;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.AppToast;
import app.util.IntentNavigator;
import app.util.LocationUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class UniTakeAwaySearchActivity extends BaseActivity {

    /**
     * Holds UniTakeAwayHotSerachBean items from the latest hot-word reply; initWidget creates it,
     * so the hot-word branch depends on initWidget having run first.
     */
    private List hotWords;
    /**
     * Mirrors the stored history rows; bindHistoryViews replaces it with a new list on each call
     * before reloading it.
     */
    private List historyList;

    /**
     * The term of the most recent search; the shop-result reply sends it to the result screen
     * under "key_word".
     */
    private String keyword;

    /**
     * Recommended shops from the last reply; the adapter and both click listeners index into it by
     * position, so it and the adapter are replaced together.
     */
    private List shopList;
    private TakeawayShopAdapter2 adapter;

    /**
     * Copies the database rows in only when the query returns a non-empty list; on null or empty
     * it leaves historyList as it was, so callers wanting an empty list must reset it themselves.
     */
    private void loadHistory() {
        List<UniTakeAwayHotSerachBean> tempList = UniTakeSearchHistoryDB.getInstance(this)
                .queryAll();
        if (tempList != null && tempList.size() > 0) {
            historyList.clear();
            historyList.addAll(tempList);
        }
    }

    private void requestGoodShopList() {
        UniTakeAwayRequestHelper.getGoodShoplist(this);
    }

    /**
     * Rebuilds the history chips from scratch on every call, and also calls itself from the clear
     * button after the rows are deleted so the emptied section is hidden.
     */
    private void bindHistoryViews() {
        binding.clearHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniTakeSearchHistoryDB.getInstance(mContext)
                        .deleteAll(historyList);
                historyList.clear();
                bindHistoryViews();

            }
        });
        // Removing the old chips first keeps repeated calls, after a search or a clear, from
        // adding duplicates.
        binding.newHisSearchFl.removeAllViews();
        historyList = new ArrayList();
        loadHistory();
        if (historyList.size() == 0) {
            // With no rows the whole history section is hidden rather than shown empty.
            binding.newHisSearchLl.setVisibility(View.GONE);
        } else {
            binding.newHisSearchLl.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < historyList.size(); i++) {

            // Inflating with a null parent drops the item root's layout parameters, which is why
            // explicit WRAP_CONTENT parameters are passed to addView below.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout
                    .hotsearch_item_ll, null);
            TextView itemTv = (TextView) itemView.findViewById(R.id.tv_host_searchname);
            itemTv.setText(((UniTakeAwayHotSerachBean) historyList.get(i)).getKeyword());
            binding.newHisSearchFl.addView(itemView, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT));
            // The tag carries the keyword, so the click handler reads the text of whichever chip
            // was tapped.
            itemTv.setTag(((UniTakeAwayHotSerachBean) historyList.get(i)).getKeyword());
            itemTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A chip tap goes straight to searchInfoThread and skips search(), so the
                    // tapped term is not saved to history again.
                    keyword = (String) v.getTag();
                    binding.searchBox.setTextAndSelection(keyword, keyword.length());
                    showProgressDialog("正在努力的搜索中...");
                    searchInfoThread();
                }

            });
        }
        // Measured size is only known once layout has run, so the height check waits for the first
        // pre-draw callback and then unregisters itself.
        binding.newHisSearchFl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.
                OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 当视图准备好后，获取最终的high和width值
                binding.newHisSearchFl.getViewTreeObserver().removeOnPreDrawListener(this);
                final int high = binding.newHisSearchFl.getMeasuredHeight();
                final int width = binding.newHisSearchFl.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding
                        .newHisSearchFl.getLayoutParams();

                // Caps the chip area at 80 dp converted to pixels: a taller measured height is
                // replaced by that limit, while a shorter one keeps its own size.
                if (high > NavigationBarUtils.dpToPx(mContext, 80F)) {
                    lp.height = NavigationBarUtils.dpToPx(mContext, 80F);
                    binding.newHisSearchFl.setLayoutParams(lp);
                }
                // Returning true lets the current frame draw as normal.
                return true;
            }
        });
    }

    private void getHostSearchThread() {
        UniTakeAwayRequestHelper.getHotSearchWords(this, 3);
    }

    private void initTheme() {
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("请输入商户名,菜品");
    }

    /**
     * Validates the typed term, starts the search, then stores the term in history and redraws the
     * chips; an empty or whitespace-only entry only shows a toast.
     */
    private void search() {
        String searchText = binding.searchBox.binding.searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            softHideDimmiss();
            keyword = searchText;
            showProgressDialog("正在努力的搜索中...");
            searchInfoThread();
            UniTakeAwayHotSerachBean information = new UniTakeAwayHotSerachBean();
            information.keyword = searchText;
            // Deletes the first stored row with the same keyword before saving, so repeating a
            // search does not leave two rows for one term.
            if (historyList != null && !historyList.isEmpty()) {
                for (int i = 0; i < historyList.size(); i++) {
                    UniTakeAwayHotSerachBean unitInfo = (UniTakeAwayHotSerachBean)historyList.get(i);
                    if (information.getKeyword().equals(unitInfo.getKeyword())) {
                        UniTakeSearchHistoryDB.getInstance(this).deleteOneEntity(unitInfo);
                        break;
                    }
                }
            }
            // Saving after the delete leaves exactly one fresh row for this term; bindHistoryViews
            // then reloads and redraws from the database.
            UniTakeSearchHistoryDB.getInstance(this).save(information);
            loadHistory();
            binding.lvHostSearchLy.setVisibility(View.VISIBLE);
            bindHistoryViews();
        } else {
            AppToast.showShort(mContext, SearchToasts
                    .enterSearchKeyword());
        }

    }

    /**
     * Reads the current location and sends longitude and latitude as strings along with keyword;
     * with no location both fall back to 0 and go out as "0.0".
     */
    private void searchInfoThread() {

        LocationEntity entity = LocationUtils.getCurrentLocation();
        double mCurrentLatitude = 0;
        double mCurrentLongtitude = 0;
        if (entity != null) {
            mCurrentLatitude = entity.getLat();
            mCurrentLongtitude = entity.getLng();
        }
        UniTakeAwayRequestHelper.setOutShopList(this,
                String.valueOf(mCurrentLongtitude),
                String.valueOf(mCurrentLatitude), keyword, 0);

    }


    /**
     * The progress dialog is dismissed for every reply before the tag is checked, whichever
     * request produced it.
     */
    @Override
    public void dispatchNetResponse(String stateCode, int netTag, String netJson, Object
            parserBean) {
        Logger.logError("=========dispatchNetResponse================json=" + netJson
                .toString());
        cancelProgressDialog();
        switch (netTag) {
            // hot search words
            case 5635: {
                // Only state "500" reads parserBean; any other state leaves the existing hot-word
                // chips as they were.
                if (stateCode.equals("500")) {
                    List<UniTakeAwayHotSerachBean> utahb = (List<UniTakeAwayHotSerachBean>)
                            parserBean;
                    // Old words and chips are cleared before refilling, so an empty reply hides
                    // the section instead of keeping stale chips.
                    hotWords.clear();
                    binding.hostSearchFl.removeAllViews();
                    if (utahb != null && utahb.size() > 0) {
                        binding.gvHostSearchLy.setVisibility(View.VISIBLE);
                        hotWords.addAll(utahb);
                        for (int i = 0; i < hotWords.size(); i++) {

                            View itemView = LayoutInflater.from(mContext).inflate(R.layout
                                    .hotsearch_item_ll, null);
                            TextView itemTv = (TextView) itemView.findViewById(R.id.tv_host_searchname);
                            itemTv.setText(((UniTakeAwayHotSerachBean) hotWords.get(i))
                                    .getKeyword());
                            binding.hostSearchFl.addView(itemView, new ViewGroup.LayoutParams
                                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                                            .WRAP_CONTENT));
                            // As with history chips, the keyword rides in the tag and is read back
                            // when the chip is tapped.
                            itemTv.setTag(((UniTakeAwayHotSerachBean) hotWords.get(i))
                                    .getKeyword());
                            itemTv.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    keyword = (String) v.getTag();
                                    binding.searchBox.setTextAndSelection((String) v.getTag(), ((String) v.getTag())
                                            .length());
                                    showProgressDialog("正在努力的搜索中...");
                                    searchInfoThread();
                                }

                            });
                        }
                    } else {
                        binding.gvHostSearchLy.setVisibility(View.GONE);
                    }

                }
            }
            break;
            // shop search result
            case 5634: {
                Logger.logError("=========dispatchNetResponse================TAKEAWAY_OUT_SHOPMAIN_LIST====");
                if (stateCode.equals("500")) {
                    UniTakeAwayMainBean uniTakeAwayMainBean = (UniTakeAwayMainBean) parserBean;
                    if (uniTakeAwayMainBean != null) {
                        // The shop list is read without a null check, so a bean with a null list
                        // does not reach the no-data toast.
                        List<UniTakeAwayOutShopBean> list = uniTakeAwayMainBean.getShoplist();
                        for (UniTakeAwayOutShopBean aaa : list) {
                            Logger.logError("================================aa=" + aaa
                                    .toString());
                        }
                        // A non-empty list opens the result screen with the whole bean under
                        // "search_info", so the bean must be Serializable; an empty list only
                        // shows the no-data toast.
                        if (list.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_word", keyword);
                            bundle.putSerializable("search_info", uniTakeAwayMainBean);

                            showActivity(this, UniTakeAwaySearchResultActivity.class, bundle);
                        } else {
                            AppToast.showShort(mContext,
                                    SearchToasts.noRelatedData
                                            ());
                        }
                    } else {
                        AppToast.showShort(mContext, SearchToasts
                                .noRelatedData
                                        ());
                    }

                } else {
                    // State "-1" gives the network-error toast; any other state gives the no-data
                    // toast.
                    if ("-1".equals(stateCode)) {
                        AppToast.showShort(mContext, Messages
                                .networkError());
                    } else {
                        AppToast.showShort(mContext, SearchToasts
                                .noRelatedData
                                        ());
                    }

                }
            }
            break;
            // recommended shops
            case 5699: {
                if (stateCode.equals("500")) {
                    // The reply replaces shopList, and a new layout manager and adapter are built
                    // for each reply so the listeners index the current list.
                    shopList = (List) parserBean;
                    if (shopList != null && shopList.size() > 0) {

                        binding.goodShopLl.setVisibility(View.VISIBLE);
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager
                                (mContext);
                        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        binding.goodShopRv.setLayoutManager(mLinearLayoutManager);
                        // Distances in the adapter use the current location, or 0 for both
                        // coordinates when it is unknown.
                        LocationEntity entity = LocationUtils.getCurrentLocation();
                        double lgt = 0;
                        double lat = 0;
                        if (entity != null) {
                            lgt = entity.getLng();
                            lat = entity.getLat();
                        }
                        adapter = new TakeawayShopAdapter2(mContext,
                                shopList, lgt, lat);
                        binding.goodShopRv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                UniTakeAwayOutShopBean outShopBean = (UniTakeAwayOutShopBean)
                                        shopList
                                                .get(
                                                        position);
                                // A null entry at the tapped position is skipped instead of
                                // opening a shop.
                                if (outShopBean != null) {
                                    IntentNavigator.openTakeawayShop(mContext,
                                            outShopBean, outShopBean
                                                    .prod_count, 0);
                                }
                            }
                        });
                        adapter.setOnExpandClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The expand button's tag must hold the Integer row position; the
                                // row's isExpand flag is flipped and the whole list is redrawn.
                                int pos = (int) v.getTag();
                                ((UniTakeAwayOutShopBean) shopList.get(pos)).isExpand = !
                                        ((UniTakeAwayOutShopBean) shopList.get
                                        (pos)).isExpand;
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        binding.goodShopLl.setVisibility(View.GONE);
                    }
                } else {
                    if ("-1".equals(stateCode)) {
                        AppToast.showShort(mContext, Messages
                                .networkError());
                    } else {
                        AppToast.showShort(mContext, SearchToasts
                                .noRelatedData
                                        ());
                    }

                }
            }
            break;
        }
    }

    @Override
    public void initWidget() {
        // Hot-word storage is created before the hot-word request is sent so that its reply has a
        // list to fill; history is drawn locally before either network request.
        initStatusBar();
        initTheme();
        hotWords = new ArrayList();
        bindHistoryViews();
        getHostSearchThread();
        requestGoodShopList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // This is the only place binding is assigned.
        binding = TakeawaySearchBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void widgetClick(View v) {
        // Receives the back and search taps that initTheme registered on the search box and routes
        // them by view id.
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                search();
                break;
        }
    }

    private TakeawaySearchBinding2 binding;
}

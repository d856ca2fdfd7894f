/*
 * Searches the products of one shop and manages the search panel of hot keywords and per-shop
 * history that is shown before results. initWidget reads the shop id, a preset keyword, a hint,
 * hot keywords and a shop type from the intent, picks a grid or list adapter over the shared
 * results list, and searches at once when a keyword was passed. Searches start from submitSearch
 * or a chip tap and go to requestSearch; responses reach dispatchNetResponse and are paged into
 * results by setDataView. History is stored in EbSearchHistoryDB by shop id and redrawn by
 * refreshHistoryViews, while searchState decides whether back leaves or returns to the panel.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.database.EbSearchHistoryDB;
import com.talsara.wodeshaoyang.data.ebusiness.EbHotSearchBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.FindProdAdapter;
import app.adapter2.ProductAdapter;
import app.binding.FindActivityMerchantShopSearchBinding;
import app.callback.VoidCallback;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 发现新页面商铺里面的搜索界面
 */
public class FindMerchantShopSearchActivity extends BaseActivity {


    private FindActivityMerchantShopSearchBinding binding;

    /**
     * Page to request next; 0 means a new search, and setDataView raises it only after a page of
     * at least 10 items.
     */
    private int page = 0;
    /**
     * Shared by whichever adapter initWidget creates, so it is cleared and filled in place and
     * never reassigned.
     */
    private List results;
    private ProductAdapter productAdapter;
    private FindProdAdapter gridAdapter;
    private String shopId;

    /**
     * 当前的状态。 0 进入时状态; 1 搜索后状态; -1 搜索框状态;
     */
    private int searchState = 0;


    /**
     * loadHistory may replace this list, so listeners read the field when they run instead of
     * keeping the list.
     */
    private List history = new ArrayList();
    private int shopType;
    /**
     * Hot keywords from the intent, handled as strings; a keyword in this list is never written to
     * history.
     */
    private List keywords;
    private String keyword;
    /**
     * Hint from the intent, used as the query when the search box is empty.
     */
    private String hint;


    private void loadHistory() {
        // Only entries saved for the current shopId are loaded.
        List<EbHotSearchBean> ebHotSearchBean = EbSearchHistoryDB.getInstance(this).queryAll(shopId);
        if (null != ebHotSearchBean && ebHotSearchBean.size() > 0) {
            history.clear();
            history.addAll(ebHotSearchBean);
        } else {
            // A null or empty result swaps in a new empty list instead of clearing the old one.
            this.history = new ArrayList();
        }
    }

    private void handleBack() {
        // States 0 and -1 finish; a preset keyword starts in -1, which the response handler leaves
        // unchanged, so back then leaves at once, while state 1 returns to the panel first.
        if (searchState <= 0) {
            finish();
        } else {
            searchState = 0;
            binding.autorefreshLayout.setVisibility(View.GONE);
            binding.searchConditionCv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Always returns true, so an IME search action counts as handled even when nothing is
     * searched.
     */
    private boolean submitSearch() {
        keyword = binding.searchAddressEdit.getText().toString().trim();
        // With neither typed text nor a hint there is nothing to search, so only a toast is shown.
        if (TextTimeUtils.isEmptyOrNull(keyword) && TextTimeUtils.isEmptyOrNull(hint)) {
            MessageUtils.showToastText(mContext, "");
        } else {
            if (TextTimeUtils.isEmptyOrNull(keyword)) {
                keyword = hint;
            }
            // Any failure while hiding the keyboard is ignored so that the search still runs.
            try {
                InputMethodManager imm = (InputMethodManager) binding.searchAddressEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(binding.searchAddressEdit.getWindowToken(), 0); //强制隐藏键盘
            } catch (Exception e) {
            }
            page = 0;
            // Set to 0 so that a successful response moves it to 1, and back then returns to the
            // panel.
            searchState = 0;
            saveKeywordHistory();
            softHideDimmiss();
            requestSearch(true);
        }
        return true;
    }

    private void saveKeywordHistory() {

        // Hot keywords are skipped, so they never appear in history.
        if (null != keywords && keywords.contains(keyword)) {
            return;
        }

        if (null != history && !history.isEmpty()) {
            // The first stored entry with the same keyword is deleted before the new one is saved,
            // so repeating a search does not add a second copy.
            for (int i = 0; i < history.size(); i++) {
                EbHotSearchBean hotSearchBean = (EbHotSearchBean) history.get(i);
                if (keyword.equals(hotSearchBean.getKeyword())) {
                    EbSearchHistoryDB.getInstance(this).deleteOneEntity(hotSearchBean);
                    break;
                }
            }
        }
        EbHotSearchBean newEbHotSearch = new EbHotSearchBean();
        newEbHotSearch.setKeyword(keyword);
        newEbHotSearch.setShopId(shopId);
        EbSearchHistoryDB.getInstance(this).save(newEbHotSearch);
        // Reloading from the database keeps history in step with what was just saved before the
        // chips are redrawn.
        loadHistory();

        //历史搜索刷新
        refreshHistoryViews();

    }

    /**
     * New searches pass true and show a progress dialog; load-more passes false and relies on the
     * list footer instead.
     */
    private void requestSearch(boolean intView) {
        if (intView) {
            showProgressDialog("正在为您努力搜索中...");
        }
        // A user who is not logged in is sent with an empty id.
        SearchRequestHelper.getSearchProList(this, shopId,keyword, page, mAppcation.getLoginBean() != null ? mAppcation.getLoginBean().id : "");

    }

    /**
     * 历史消息显示.
     */
    private void refreshHistoryViews() {
        // With no history, the whole panel is hidden only when there are no hot keywords either.
        if (history.size() == 0) {
            binding.newHisSearchLl.setVisibility(View.GONE);
            if (null == keywords || keywords.size() == 0) {
                // 热门搜索也没内容,则去掉上面的搜索面板
                binding.searchConditionCv.setVisibility(View.GONE);
            }
        } else {
            binding.newHisSearchLl.setVisibility(View.VISIBLE);
            // The panel is shown only while results are hidden, so saving history after a search
            // does not cover the result list.
            if (binding.autorefreshLayout.getVisibility() == View.GONE) {
                binding.searchConditionCv.setVisibility(View.VISIBLE);
            }
            // The chips are rebuilt from scratch on every refresh so that they match history.
            binding.newHisSearchFl.removeAllViews();

            for (int i = 0; i < history.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll_gray, null);
                TextView hotname = view.findViewById(R.id.tv_host_searchname);
                hotname.setText(((EbHotSearchBean) history.get(i)).getKeyword());
                binding.newHisSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                hotname.setTag(((EbHotSearchBean) history.get(i)).getKeyword());
                hotname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {// 搜索内容
                        keyword = (String) v.getTag();
                        binding.searchAddressEdit.setText(keyword);
                        // Saving again rebuilds these chips; the search then restarts at page 0
                        // and leaves searchState unchanged.
                        saveKeywordHistory();
                        softHideDimmiss();
                        page = 0;
                        requestSearch(true);
                    }
                });
            }

            binding.newHisSearchFl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so the height cap runs once per refresh;
                    // returning true lets the frame draw.
                    binding.newHisSearchFl.getViewTreeObserver().removeOnPreDrawListener(this);
                    int h = binding.newHisSearchFl.getMeasuredHeight();
                    int w = binding.newHisSearchFl.getMeasuredWidth();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.newHisSearchFl.getLayoutParams();
                    // Caps the chip area at 80 dp; at density 2, for example, a 240 px tall area
                    // is cut to 160 px.
                    if (h > NavigationBarUtils.dpToPx(mContext, 80)) {
                        layoutParams.height = NavigationBarUtils.dpToPx(mContext, 80);
                        binding.newHisSearchFl.setLayoutParams(layoutParams);
                    }
                    return true;
                }
            });
        }
    }


    /**
     * 返回设置数据
     */
    public final void setDataView(List list) {
        // Page 0 means a new search, so the old results are dropped before new ones are added.
        if (page == 0) {
            results.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                results.addAll(list);
                binding.autorefreshLayout.setVisibility(View.VISIBLE);
                binding.searchConditionCv.setVisibility(View.GONE);
            } else {
                // An empty later page keeps the existing results; only the footer below changes.
                if (page == 0) {
                    binding.loadDataView.showNoDataMessage("抱歉,没有搜索到该商品!");
                }
            }
            // A full page suggests more may follow: 10 items move page from 0 to 1 and re-enable
            // load-more, while 7 items show the no-more footer.
            if (list.size() >= 10) {
                page++;
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }
        } else {
            if (page == 0) {
                binding.loadDataView.showNoData();
            }
        }
        // Notified in every case, including a first page that cleared the list and added nothing.
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void dispatchNetResponse(String status, int requestType, String msg, Object result) {
        // These three calls run for every response, whatever its request type, so any pending
        // indicator is dismissed.
        cancelProgressDialog();
        binding.autorefreshLayout.finishLoading();
        binding.loadDataView.hideLoading();
        if (4105 == requestType) {
            if (("500").equals(status)) {//处理信息
                if (result != null && result instanceof List) {
                    // Only the entry state 0 becomes 1; a search from a preset keyword stays at
                    // -1.
                    if (searchState == 0) {
                        searchState = 1;
                    }
                    setDataView((List) result);
                } else {
                    // A payload that is not a list counts as no data on the first page and as the
                    // end of paging on later pages.
                    if (page == 0) {
                        binding.loadDataView.showNoData();
                    } else {//没有更多了
                        binding.autorefreshLayout.showNoMoreData();
                    }
                }
            } else if (("-1").equals(status)) {
                AppToast.showShort(mActivity, Messages.networkError());
                // The full-page network error is shown only for the first page; later pages show
                // the failure in the footer only.
                if (page == 0) {
                    binding.loadDataView.showNetworkError();
                }
                binding.autorefreshLayout.showLoadFailed();
            } else {
                // On the first page, other statuses show the payload text when there is a payload,
                // otherwise the error view; later pages show a footer failure.
                if (page == 0) {
                    if (null != result)
                        binding.loadDataView.showNoDataMessage(result.toString());
                    else
                        binding.loadDataView.showError(page);
                } else {
                    binding.autorefreshLayout.showLoadFailed();
                }
            }
        }
    }


    @Override
    public void initWidget() {
        super.initStatusBar();
        if (SkinTheme.getInstance().isTranslucentStatusBar()){
            // With a translucent status bar, the title bar grows by the status bar height so that
            // its 50 dp of content sits below it.
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        }else{
            binding.rlTitleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }

        shopId = getIntent().getStringExtra("shop_id");
        keyword = getIntent().getStringExtra("shop_keyword");
        hint = getIntent().getStringExtra("shop_hint");
        keywords = (List)getIntent().getSerializableExtra("shop_keywords");
        // Defaults to 0, which selects the list layout below.
        shopType = getIntent().getIntExtra("shop_type",0);
        results = new ArrayList();

        binding.autorefreshLayout.setVisibility(View.GONE);
        // Only pulling from the end is enabled, so onLoadMore fetches the next page and onRefresh
        // has nothing to do.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        // Types 3 and 4 use the grid adapter with no spacing and index-based clicks; others use
        // the list adapter, whose clicks carry the position as an Integer tag on the view.
        if(shopType == 3 || shopType == 4){
            binding.autorefreshLayout.setItemSpacing(0);
            gridAdapter = new FindProdAdapter(mContext,results);
            binding.autorefreshLayout.setAdapter(gridAdapter);
            gridAdapter.setListener(new FindProdAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    ProductDetailsActivity.laucnher(mContext, ((FindProdListBean)results.get(index)).id);
                }
            });
        }else{
            binding.autorefreshLayout.setItemSpacing(1);
            productAdapter = new ProductAdapter(mContext, results);
            binding.autorefreshLayout.setAdapter(productAdapter);
            productAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v.getTag() != null && v.getTag()instanceof Integer){
                        int position = (int) v.getTag();
                        ProductDetailsActivity.laucnher(mContext, ((FindProdListBean)results.get(position)).id);
                    }

                }
            });
        }
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestSearch(false);
            }
        });

        // The hint and preset-keyword checks are separate, so both can apply together.
        if (!TextTimeUtils.isEmptyOrNull(hint)) {
            binding.searchAddressEdit.setHint(hint);
        }if (!TextTimeUtils.isEmptyOrNull(keyword)) {//已经有搜索
            binding.searchAddressEdit.setText(keyword);
            binding.searchDeleteIv.setVisibility(View.VISIBLE);
            // A preset keyword searches right away in state -1, so back after those results
            // finishes instead of returning to the panel.
            searchState = -1;
            requestSearch(true);
        }
        if(keywords !=null && !keywords.isEmpty()){
            binding.gvHostSearchLy.setVisibility(View.VISIBLE);
            // Each hot keyword becomes a chip that searches page 0; unlike a history chip it saves
            // nothing.
            for(String kw : (List<String>)keywords){
            // 热门搜索
                View hotsearchView = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll_gray, null);
                TextView hotname = hotsearchView.findViewById(R.id.tv_host_searchname);
                hotname.setText(kw);
                binding.hostSearchFl.addView(hotsearchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                hotname.setTag(kw);
                hotname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {// 搜索内容
                        keyword = (String) v.getTag();
                        binding.searchAddressEdit.setText(keyword);
                        page = 0;
                        softHideDimmiss();
                        requestSearch(true);
                    }
                });
            }
            // The same one-shot 80 dp height cap as for the history chips.
            binding.hostSearchFl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    binding.hostSearchFl.getViewTreeObserver().removeOnPreDrawListener(this);
                    int h = binding.hostSearchFl.getMeasuredHeight();
                    int w = binding.hostSearchFl.getMeasuredWidth();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.hostSearchFl.getLayoutParams();
                    if (h > NavigationBarUtils.dpToPx(mContext, 80)) {
                        layoutParams.height = NavigationBarUtils.dpToPx(mContext, 80);
                        binding.hostSearchFl.setLayoutParams(layoutParams);
                    }
                    return true;
                }
            });
        }else{
            binding.gvHostSearchLy.setVisibility(View.GONE);
        }

        // 加载历史数据
        loadHistory();
        // History must be loaded before this redraw and before the final panel check, since both
        // read its size.
        refreshHistoryViews();//历史搜索刷新

        binding.searchAddressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    return submitSearch();
                }
                // Other editor actions return false so that the default handling continues.
                return false;
            }
        });

        binding.searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        binding.searchAddressEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text returns to the panel and drops state 1 to 0, so back then
                // finishes; state -1 is left as it is.
                if (s.toString().length() == 0) {
                    binding.searchConditionCv.setVisibility(View.VISIBLE);
                    binding.autorefreshLayout.setVisibility(View.GONE);
                    binding.searchDeleteIv.setVisibility(View.GONE);
                    if (searchState == 1) { //搜索后状态
                        searchState = 0; //进入时状态
                    }

                } else {
                    binding.searchDeleteIv.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.searchDeleteIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher above, which repeats these visibility
                // changes and hides the delete icon.
                binding.searchAddressEdit.setText("");
                binding.searchConditionCv.setVisibility(View.VISIBLE);
                binding.autorefreshLayout.setVisibility(View.GONE);
                if (searchState == 1) { //搜索结果 ； -> 进入时状态
                    searchState = 0;
                }
            }
        });

        binding.clearHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is deleted only in the confirm callback, so dismissing the dialog keeps
                // it.
                DialogHelper.Dialogs.showCustomDialog(mContext, "", "", "", "", null, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // The loaded entries are removed from the database first, then the
                        // in-memory list is emptied before the redraw.
                        EbSearchHistoryDB.getInstance(mContext).deleteAll(history);//删除全部历史清除
                        history.clear();
                        refreshHistoryViews();//历史消息刷新
                    }
                });

            }
        });


        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               handleBack();
            }
        });
        // && binds tighter than ||, so the panel shows when there are hot keywords or when there
        // is history.
        if(keywords != null && keywords.size() >0 || history.size()>0){
            binding.searchConditionCv.setVisibility(View.VISIBLE);
        }else{
            binding.searchConditionCv.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Back goes through handleBack, so a results view returns to the panel before the screen
        // closes.
        handleBack();
    }

    @Override
    public void setRootView() {
        binding = FindActivityMerchantShopSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


}

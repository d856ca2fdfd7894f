/*
 * Shows product search results for one keyword in one of two list modes, chosen by the "type"
 * extra (201 or 202), with paged loading, sort headers, a search box and a share action. initData
 * reads the extras and prepares shared colours and arrow drawables. initWidget picks the adapter
 * and header for the mode, then either shows goods passed in the intent or requests the first
 * page. Each request goes out through RebateRequestHelper and comes back in dispatchNetResponse,
 * which passes list results to handlePddResult or handleTaobaoResult; these append to goodsList
 * and advance pageIndex. Sort clicks and new searches change sortIndex, sortType or keyword and
 * reset pageIndex to 0, so the next result replaces the list.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.RebateSearchHistoryDB;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.PddProdListBean;
import com.talsara.wodeshaoyang.data.rebate.RebateSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.AuthorizationDialog;
import callback.LoginCallback;
import app.rebate.adapter.ProductIndexAdapter;
import app.rebate.adapter.ProductIndexAdapter2;
import app.binding.RebateSearchResultBinding;
import app.event.PageWrapper;
import app.strings.Messages;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RebateSearchResultActivity extends BaseActivity {

    /**
     * Holds ProductIndexEntity wrappers built from either goods type; it is created in initData
     * and handed to whichever adapter initWidget creates, and the result handlers clear or append
     * to it before calling notifyAdapterDataChanged.
     */
    public List goodsList;
    /**
     * Page number sent with the next list request; 0 means the next result replaces goodsList, and
     * each page that passes the handler's size check adds 1.
     */
    public int pageIndex;
    public String keyword;
    public int searchType;  //201: 淘宝  202: 拼多多
    public int sortIndex = 0;//0 推荐，1/2 佣金比例，3/4 价格，5/6 销量
    public String sortType = "";//""综合 ，total_sales_des销量,tk_rate_des佣金,price_asc,price_des价格

    /**
     * Set on each share tap after login; the link response in dispatchNetResponse reads it, so it
     * must be assigned before getTaobaoGoodsLink is sent.
     */
    public TaobaoGoodsBean selectedGoods;

    /**
     * These colours and drawables are loaded once in initData and reused by both sort-header
     * refresh methods; the drawables get explicit bounds because setCompoundDrawables does not
     * size them.
     */
    public int grayColor;
    public int highlightColor;
    public Drawable arrowDownDrawable;
    public Drawable arrowUpDrawable;
    public Drawable arrowNoCheckDrawable;

    /**
     * The latest list response is kept here, but each handler receives it as an argument.
     */
    public PddProdListBean pddProdList;
    public ArrayList initialGoods;
    public TaoBaoCart taobaoCart;
    public ProductIndexAdapter pddAdapter;
    public ProductIndexAdapter2 taobaoAdapter;
    public RebateSearchResultBinding binding;

    @Override
    public void initData() {
        super.initData();
        // Without a "keyword" extra this stays null, and that null is what the first request
        // sends.
        keyword = getIntent().getStringExtra("keyword");
        searchType = getIntent().getIntExtra("type", 201);
        // launchActivity puts no "goodsBean" extra, so when started through it this is null and
        // initWidget requests page 0 itself.
        initialGoods = (ArrayList) getIntent().getSerializableExtra("goodsBean");

        grayColor = getResources().getColor(R.color.gray_4a);
        highlightColor = getResources().getColor(R.color.privotec_btn_txtcolor);
        arrowDownDrawable = getDrawable(R.mipmap.one_shopping_main_down);
        // Every arrow is 10dp tall; its width keeps the drawable's own aspect ratio, multiplying
        // before the integer division so precision is not lost. With a height of 30px and a
        // drawable of minimum size 24x48, the width is 30 * 24 / 48 = 15.
        int arraowHeight = NavigationBarUtils.dpToPx(mContext, 10.0F);
        int arrowWidth = arraowHeight * arrowDownDrawable.getMinimumWidth() / arrowDownDrawable.getMinimumHeight();
        arrowDownDrawable.setBounds(0, 0, arrowWidth, arraowHeight);

        arrowUpDrawable = getDrawable(R.mipmap.one_shopping_main_up);
        arrowWidth = arraowHeight * arrowUpDrawable.getMinimumWidth() / arrowUpDrawable.getMinimumHeight();
        arrowUpDrawable.setBounds(0, 0, arrowWidth, arraowHeight);

        arrowNoCheckDrawable = getDrawable(R.mipmap.one_shopping_main_nocheck);
        arrowWidth = arraowHeight * arrowNoCheckDrawable.getMinimumWidth() / arrowNoCheckDrawable.getMinimumHeight();
        arrowNoCheckDrawable.setBounds(0, 0, arrowWidth, arraowHeight);

        // Must exist before initWidget, because both adapters are built from this list.
        goodsList = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        // Pulling down resets to page 0 and reloads; pulling up requests the page in pageIndex,
        // which the last successful result already advanced.
        binding.autoRefreshLayout.setItemSpacing(0);
        // 上下拉加载
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // 刷新与加载更多事件
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting first makes the result handler clear goodsList rather than append to
                // it.
                pageIndex = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Only 201 and 202 are handled; any other value leaves the list without an adapter and
        // both sort headers at their layout visibility.
        switch (searchType) {
            case 202:
                updatePddSortUi();
                initPddAdapter();
                binding.pdd.rootContainer.setVisibility(View.VISIBLE);
                binding.taobao.headLl.setVisibility(View.GONE);
                break;
            case 201:
                initTaobaoAdapter();
                updateTaobaoSortUi();
                binding.pdd.rootContainer.setVisibility(View.GONE);
                binding.taobao.headLl.setVisibility(View.VISIBLE);
                break;
        }

        // Prefilled goods are used only in mode 201. The inner size check repeats the outer one,
        // so the loop always runs on a non-empty list.
        if (initialGoods != null && !initialGoods.isEmpty() && searchType == 201) {
            if (initialGoods != null && initialGoods.size() > 0) {

                for (Iterator iterator = initialGoods.iterator(); iterator.hasNext(); ) {
                    TaobaoGoodsBean pddGoodsBean = (TaobaoGoodsBean) iterator.next();
                    // Entries that are null or have no numIid are skipped, so goodsList can end up
                    // shorter than initialGoods.
                    if (pddGoodsBean == null || TextTimeUtils.isEmptyOrNull(pddGoodsBean.numIid)) {
                        continue;
                    }
                    ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                    productIndexEntity.setDataObject(pddGoodsBean);
                    productIndexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                    goodsList.add(productIndexEntity);
                }

            }
            // Any non-empty prefill counts as page 0, so pageIndex becomes 1 and the first
            // load-more asks for page 1. Entries skipped above still count here.
            if (initialGoods != null && initialGoods.size() >= 1) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            // Without prefilled goods, the loading view stays up until dispatchNetResponse hides
            // it.
            binding.loadDataView.showLoading();
            getData();
        }

        // All eight headers are wired in both modes; only the visible header can actually be
        // clicked, and onClick tells them apart by view id.
        binding.pdd.pddRecommendLayout.setOnClickListener(this);
        binding.pdd.pddProportionLayout.setOnClickListener(this);
        binding.pdd.pddPriceLevelLayout.setOnClickListener(this);
        binding.pdd.pddSaleNumLayout.setOnClickListener(this);

        binding.taobao.recommendLayout.setOnClickListener(this);
        binding.taobao.priceLayout.setOnClickListener(this);
        binding.taobao.couponLayout.setOnClickListener(this);
        binding.taobao.salesNumLayout.setOnClickListener(this);
    }

    /**
     * Registers this activity for the search and back buttons, whose ids widgetClick handles, and
     * puts the current keyword into the search field.
     */
    private void initTheme() {
        binding.SearchBoxView.setSearchOnClickListener(this);
        binding.SearchBoxView.setBackOnClickListener(this);
        binding.SearchBoxView.binding.searchEt.setHint("请输入关键词");
        binding.SearchBoxView.binding.searchEt.setText(keyword);
        binding.SearchBoxView.binding.searchTv.setTextColor(mContext.getColor(R.color.black));
        binding.SearchBoxView.binding.returnIv.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
    }

    /**
     * Builds only the "keyword" and "type" extras, so an activity started this way always fetches
     * its first page from the network.
     */
    public static void launchActivity(Context context, String keyword, int satetype) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("type", satetype);
        ActivityLauncher.startActivityWithBundle(context, RebateSearchResultActivity.class, bundle);
    }

    public final void initPddAdapter() {
        pddAdapter = new ProductIndexAdapter(mContext, goodsList, getSupportFragmentManager());
        binding.autoRefreshLayout.setAdapter(this.pddAdapter);
    }

    public final void initTaobaoAdapter() {
        taobaoAdapter = new ProductIndexAdapter2(mContext, goodsList, getSupportFragmentManager());
        binding.autoRefreshLayout.setAdapter(taobaoAdapter);
        // The tapped view's tag must hold a TaobaoGoodsBean; any other tag is ignored. The work
        // runs only after LoginActivity reports a logged-in user, whose id goes into the link
        // request.
        taobaoAdapter.setShareClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (view.getTag() == null || !(view.getTag() instanceof TaobaoGoodsBean)) {
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        selectedGoods = (TaobaoGoodsBean) view.getTag();
                        // A link bean with isAuth 1 is already stored on the goods, so the share
                        // screen opens at once. Otherwise a link request is sent, and its answer
                        // arrives in dispatchNetResponse under request id 606225.
                        if (selectedGoods.getLinkBean() != null && selectedGoods.getLinkBean().isAuth == 1) {
                            TaobaoShareActivity.launch(mContext, selectedGoods);
                        } else {
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(RebateSearchResultActivity.this, selectedGoods.numIid, loginBean.id);
                        }
                    }
                });
            }
        });
    }

    /**
     * The progress dialog shown here is closed by dispatchNetResponse when the list response
     * arrives.
     */
    public final void resetAndLoad() {
        showProgressDialog();
        pageIndex = 0;
        getData();
    }

    /**
     * Mode 201 sends the sortType string and mode 202 sends the numeric sortIndex, so each mode's
     * sort state is read only by its own request.
     */
    private void getData() {
        switch (searchType) {
            case 201:
                RebateRequestHelper.getTaobaoGoodsList(this, keyword, sortType, null, pageIndex);
                break;
            case 202:
                RebateRequestHelper.getPddGoodsList(this, keyword, sortIndex, "0", pageIndex);
                break;
        }
    }

    /**
     * Fills the list from a PddProdListBean. A null bean changes nothing, not even on page 0, so
     * the old list stays on screen.
     */
    public final void handlePddResult(PddProdListBean pddProdListBean) {
        if (pddProdListBean == null) {
            return;
        }
        // On page 0 the list is replaced; on later pages new items are appended.
        if (pageIndex == 0) {
            goodsList.clear();
        }
        List<PddGoodsBean> pddGoodsBeans = pddProdListBean.goods;
        if (pddGoodsBeans != null && pddGoodsBeans.size() > 0) {
            for (Iterator iterator = pddGoodsBeans.iterator(); iterator.hasNext(); ) {
                PddGoodsBean pddGoodsBean = (PddGoodsBean) iterator.next();
                // Goods that are null or have no goodsId are dropped, while the raw page size
                // still decides paging below.
                if (pddGoodsBean == null || TextTimeUtils.isEmptyOrNull(pddGoodsBean.goodsId)) {
                    continue;
                }
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setDataObject(pddGoodsBean);
                productIndexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                goodsList.add(productIndexEntity);
            }
        }
        // A page of 15 or more goods means more may follow. For example, 15 goods on page 2 set
        // pageIndex to 3, while 12 goods leave it at 2 and show the no-more-data state.
        if (pddGoodsBeans != null && pddGoodsBeans.size() >= 15) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Resets all four sort headers to gray, with the unchecked arrow on the three sortable ones,
     * then highlights the one matching sortIndex. A value outside 0 to 6 leaves all four gray.
     */
    public final void updatePddSortUi() {
        binding.pdd.pddRecommendTv.setTextColor(grayColor);
        binding.pdd.pddProportionTv.setTextColor(grayColor);
        binding.pdd.pddProportionTv.setCompoundDrawables(null, null, arrowNoCheckDrawable, null);
        binding.pdd.pddPriceLevelTv.setTextColor(grayColor);
        binding.pdd.pddPriceLevelTv.setCompoundDrawables(null, null, arrowNoCheckDrawable, null);
        binding.pdd.pddSaleNumTv.setTextColor(grayColor);
        binding.pdd.pddSaleNumTv.setCompoundDrawables(null, null, arrowNoCheckDrawable, null);
        switch (sortIndex) {
            case 0:
                binding.pdd.pddRecommendTv.setTextColor(highlightColor);
                break;
            // Odd indexes 1, 3 and 5 show the up arrow and even indexes 2, 4 and 6 show the down
            // arrow; onClick toggles between the two values of each pair.
            case 1:
                binding.pdd.pddProportionTv.setTextColor(highlightColor);
                binding.pdd.pddProportionTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
                break;
            case 2:
                binding.pdd.pddProportionTv.setTextColor(highlightColor);
                binding.pdd.pddProportionTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
                break;
            case 3:
                binding.pdd.pddPriceLevelTv.setTextColor(highlightColor);
                binding.pdd.pddPriceLevelTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
                break;
            case 4:
                binding.pdd.pddPriceLevelTv.setTextColor(highlightColor);
                binding.pdd.pddPriceLevelTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
                break;
            case 5:
                binding.pdd.pddSaleNumTv.setTextColor(highlightColor);
                binding.pdd.pddSaleNumTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
                break;
            case 6:
                binding.pdd.pddSaleNumTv.setTextColor(highlightColor);
                binding.pdd.pddSaleNumTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
                break;
        }
    }

    /**
     * The parameter shadows the taobaoCart field; entries without a numIid are skipped.
     */
    public final void handleTaobaoResult(TaoBaoCart taobaoCart) {
        if (taobaoCart == null) {
            return;
        }
        if (pageIndex == 0) {
            goodsList.clear();
        }
        List<TaobaoGoodsBean> taobaoGoodsBeans = taobaoCart.resultList;
        if (taobaoGoodsBeans != null && taobaoGoodsBeans.size() > 0) {
            for (Iterator iterator = taobaoGoodsBeans.iterator(); iterator.hasNext(); ) {
                TaobaoGoodsBean pddGoodsBean = (TaobaoGoodsBean) iterator.next();
                if (pddGoodsBean == null || TextTimeUtils.isEmptyOrNull(pddGoodsBean.numIid)) {
                    continue;
                }
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setDataObject(pddGoodsBean);
                productIndexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                goodsList.add(productIndexEntity);
            }
        }
        // Unlike the 15-item rule in handlePddResult, any page with at least one raw entry
        // advances pageIndex. Only an empty or null resultList ends paging.
        if (taobaoGoodsBeans != null && taobaoGoodsBeans.size() >= 1) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Works the same way as updatePddSortUi, keyed by sortType instead. The priceTv header shows
     * the tk_rate values and the couponTv header shows the price values, matching the ids that set
     * them in onClick.
     */
    public final void updateTaobaoSortUi() {
        binding.taobao.recommendTv.setTextColor(grayColor);
        binding.taobao.priceTv.setTextColor(grayColor);
        binding.taobao.priceTv.setCompoundDrawables(null, null, arrowNoCheckDrawable, null);
        binding.taobao.couponTv.setTextColor(grayColor);
        binding.taobao.couponTv.setCompoundDrawables(null, null, arrowNoCheckDrawable, null);
        binding.taobao.salesNumTv.setTextColor(grayColor);
        binding.taobao.salesNumTv.setCompoundDrawables(null, null, arrowNoCheckDrawable, null);
        // A sortType that matches no case leaves every header gray.
        switch (sortType) {
            case "":
                binding.taobao.recommendTv.setTextColor(highlightColor);
                break;
            case "tk_rate_des":
                binding.taobao.priceTv.setTextColor(highlightColor);
                binding.taobao.priceTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
                break;
            case "tk_rate_asc":
                binding.taobao.priceTv.setTextColor(highlightColor);
                binding.taobao.priceTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
                break;
            case "price_asc":
                binding.taobao.couponTv.setTextColor(highlightColor);
                binding.taobao.couponTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
                break;
            case "price_des":
                binding.taobao.couponTv.setTextColor(highlightColor);
                binding.taobao.couponTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
                break;
            case "total_sales_asc":
                binding.taobao.salesNumTv.setTextColor(highlightColor);
                binding.taobao.salesNumTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
                break;
            case "total_sales_des":
                binding.taobao.salesNumTv.setTextColor(highlightColor);
                binding.taobao.salesNumTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
                break;
        }
    }

    @Override
    public void dispatchNetResponse(String status, int requestId, String message, Object o) {
        super.dispatchNetResponse(status, requestId, message, o);
        // Only three request ids are handled; responses for any other id get just the base-class
        // handling.
        switch (requestId) {
            case 606211:
                // Both list responses stop the refresh animation, the progress dialog and the
                // loading view first, whatever their status, so no spinner is left running after a
                // failure.
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                binding.loadDataView.hideLoading();
                // Status "500" is the branch that reads a result object. A missing or wrongly
                // typed object shows the empty view only on page 0; on later pages the current
                // list is kept.
                if ("500".equals(status)) {
                    if (o != null && o instanceof PddProdListBean) {
                        pddProdList = (PddProdListBean) o;
                        handlePddResult(pddProdList);
                    } else if (pageIndex == 0) {
                        binding.loadDataView.showEmpty();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showNetworkError();
                } else {
                    // For any other status, a non-null object's toString becomes the error text,
                    // and a null object shows the empty view.
                    if (o != null) {
                        binding.loadDataView.showError(o.toString());
                    } else {
                        binding.loadDataView.showEmpty();
                    }
                }
                break;
            case 606217:
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                binding.loadDataView.hideLoading();
                if ("500".equals(status)) {
                    if (o != null && o instanceof TaoBaoCart) {
                        taobaoCart = (TaoBaoCart) o;
                        handleTaobaoResult(taobaoCart);
                    } else if (pageIndex == 0) {
                        binding.loadDataView.showEmpty();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showNetworkError();
                } else {
                    if (o != null) {
                        binding.loadDataView.showError(o.toString());
                    } else {
                        binding.loadDataView.showEmpty();
                    }
                }
                break;
            // Answers the link request sent from the share listener; it assumes selectedGoods was
            // set there.
            case 606225:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (o instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean linkBean = (TaobaoGoodsLinkBean) o;
                        // An authorized link is stored on selectedGoods, so later share taps for
                        // the same goods skip the request. An unauthorized one opens
                        // AuthorizationDialog with its authUrl.
                        if (linkBean.isAuth == 1) {
                            selectedGoods.setLinkBean(linkBean);
                            TaobaoShareActivity.launch(mContext, selectedGoods);
                        } else {
                            AuthorizationDialog dialog = new AuthorizationDialog(mActivity, linkBean.authUrl);
                            dialog.show();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                }
                break;
        }
    }

    @Override
    public void setRootView() {
        // binding stays null until this runs, and initWidget and initTheme both use it.
        binding = RebateSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void widgetClick(android.view.View v) {
        int id = v.getId();
        // These ids come from the search box's back and search buttons registered in initTheme.
        if (id == R.id.return_iv) {
            this.finish();
        } else if (id == R.id.search_tv) {
            // This local keyword shadows the field. An empty entry shows a toast and leaves the
            // search, sort and history unchanged.
            String keyword = binding.SearchBoxView.binding.searchEt.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            softHideDimmiss();
            // The new keyword keeps the current sortIndex and sortType, and pageIndex 0 makes the
            // result replace the list.
            this.keyword = keyword;
            binding.loadDataView.showLoading();
            this.pageIndex = 0;
            getData();

            RebateSearchHistoryEntity entity = new RebateSearchHistoryEntity();
            entity.setKeyword(this.keyword);

            // Any stored entry with the same keyword is deleted first, so the keyword is kept only
            // once.
            List<RebateSearchHistoryEntity> listHistory = RebateSearchHistoryDB.getInstance(this).queryAll();
            if (listHistory != null && !listHistory.isEmpty()) {
                for (int i = 0; i < listHistory.size(); i++) {
                    RebateSearchHistoryEntity temp = listHistory.get(i);
                    if (entity.getKeyword().equals(temp.getKeyword())) {
                        RebateSearchHistoryDB.getInstance(this).deleteOneEntity(temp);
                        break;
                    }
                }

                // Removes every entry at index 19 or above of the list read before the deletion
                // above. With 25 stored entries, indexes 19 to 24, six entries, are deleted before
                // the new keyword is saved.
                for (int i = 0; i < listHistory.size(); i++) {
                    if (i >= 19) {
                        RebateSearchHistoryDB.getInstance(this).deleteOneEntity(listHistory.get(i));
                    }
                }
            }
            RebateSearchHistoryDB.getInstance(this).save(entity);
            // Subscribers on the default EventBus get a PageWrapper(102) after the history
            // changes.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PageWrapper(102));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pdd_recommend_layout) {
            // The first tap on a sortable header picks its default direction, and later taps
            // switch between the two values. For example, proportion goes from 0 to 2 (down
            // arrow), then 1, then back to 2.
            sortIndex = 0;
            updatePddSortUi();
            resetAndLoad();
        } else if (id == R.id.pdd_proportion_layout) {
            if (sortIndex == 2) {
                sortIndex = 1;
            } else {
                sortIndex = 2;
            }
            updatePddSortUi();
            resetAndLoad();
        } else if (id == R.id.pdd_price_level_layout) {

            if (sortIndex == 3) {
                sortIndex = 4;
            } else {
                sortIndex = 3;
            }
            updatePddSortUi();
            resetAndLoad();
        } else if (id == R.id.pdd_sale_num_layout) {
            if (sortIndex == 6) {
                sortIndex = 5;
            } else {
                sortIndex = 6;
            }
            updatePddSortUi();
            resetAndLoad();
        } else if (id == R.id.taobao_recommend_layout) {
            sortType = "";
            updateTaobaoSortUi();
            resetAndLoad();
        } else if (id == R.id.taobao_price_layout) {

            // In mode 201 the first tap gives tk_rate_des, price_asc or total_sales_des, and each
            // further tap on the same header switches to the opposite direction.
            if (sortType.equals("tk_rate_des")) {
                sortType = "tk_rate_asc";
            } else {
                sortType = "tk_rate_des";
            }

            updateTaobaoSortUi();
            resetAndLoad();
        } else if (id == R.id.taobao_coupon_layout) {

            if (sortType.equals("price_asc")) {
                sortType = "price_des";
            } else {
                sortType = "price_asc";
            }
            updateTaobaoSortUi();
            resetAndLoad();
        } else if (id == R.id.taobao_sales_num_layout) {
            if (sortType.equals("total_sales_des")) {
                sortType = "total_sales_asc";
            } else {
                sortType = "total_sales_des";
            }
            updateTaobaoSortUi();
            resetAndLoad();
        }
    }
}

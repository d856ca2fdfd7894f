/*
 * Lists search results for a keyword as product cards, paging with the server's fill_num and
 * fill_page values echoed back like the other search lists. A share tap first requires login. If
 * the goods already carry an authorized link, the share screen opens directly; otherwise a link
 * request is sent (action 606225). That response opens the share screen or an authorization
 * dialog. selectedGoods carries the tapped goods from the click to that response.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoShareActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchTaoBaoProductBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.AuthorizationDialog;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoginCallback;
import app.rebate.adapter.ProductIndexAdapter2;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationHelper;
import app.util2.TextTimeUtils;

public class TaobaoSearchResultFragment extends BaseBindingFragment {
    public View rootView;
    public AutoRefreshLayout refreshLayout;
    public ProductIndexAdapter2 adapter;
    public List<ProductIndexEntity> productEntities;
    public String keyword;
    public String userId;
    public double latitude;
    public double longitude;
    public int pageIndex;
    /**
     * Sent back with the next page request; null for page 0.
     */
    public String fillNum;
    public String fillPage;
    public View noResultHeader;
    /**
     * Set in the login callback before any link request, and read when the 606225 response
     * arrives.
     */
    public TaobaoGoodsBean selectedGoods;
    public boolean needsReload = true;

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {

            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        refreshLayout = (AutoRefreshLayout) rootView
                .findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(1);
        inflateNoResultHeader();
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestTaobaoPage();
            }
        });
        // Needs refreshLayout, which was found above, because it installs the adapter on it.
        setupAdapter();

        // When hidden, the load waits for setUserVisibleHint, since inflaterView has just set
        // needsReload.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needsReload = false;
        }
    }

    /**
     * Resets paging and fill state, then requests page 0. setData clears the old cards when that
     * response arrives.
     */
    private void pullDown() {
        fillNum = null;
        fillPage = null;
        pageIndex = 0;
        requestTaobaoPage();
    }

    private void requestTaobaoPage() {
        requestTaobaoList(userId, keyword, pageIndex, fillNum, fillPage, latitude + "", longitude
                + "");
    }

    public static TaobaoSearchResultFragment newInstance(String keyword) {
        TaobaoSearchResultFragment result = new TaobaoSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        result.setArguments(args);
        return result;
    }

    private void requestTaobaoList(String userId, String keyword, int pageIndex, String fillNum
            , String fillPage, String latitude, String longitude) {
        SearchRequestHelper.searchAllTaoBaoProList(this, userId
                , keyword, pageIndex, fillNum, fillPage, latitude, longitude);
    }

    /**
     * The adapter keeps productEntities, so setData fills and clears that same list to change what
     * is shown.
     */
    private void setupAdapter() {
        productEntities = new ArrayList<>();
        adapter = new ProductIndexAdapter2(mContext,
                productEntities, getFragmentManager());
        refreshLayout.setAdapter(adapter);
        adapter.setShareClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tag that is not a TaobaoGoodsBean ignores the click.
                if (v.getTag() == null || !(v.getTag() instanceof TaobaoGoodsBean)) return;
                // The share flow continues only in the login callback. The link request uses the
                // id of the user who logged in, not the userId field.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        selectedGoods = (TaobaoGoodsBean) v.getTag();
                        // An existing link with isAuth 1 skips the network request.
                        if (selectedGoods.getLinkBean() != null && selectedGoods.getLinkBean().isAuth == 1) {
                            TaobaoShareActivity.launch(mContext, selectedGoods);
                        } else {
                            // The progress dialog is dismissed by cancelProgressDialog at the
                            // start of dispatchNetResponse.
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoSearchResultFragment.this, selectedGoods.numIid, bean.id);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * 网络请求回调
     */
    @Override
    public void dispatchNetResponse(String code, int action, String message,
                                    Object data) {
        // Every response first stops the refresh or load-more indicator and the loading view, the
        // 606225 link response included.
        cancelProgressDialog();

        refreshLayout.finishLoading();
        loadSuccess();

        switch (action) {
            case 69632:
                if ("500".equals(code)) {
                    if (data != null && data instanceof AllSearchTaoBaoProductBean) {
                        AllSearchTaoBaoProductBean bean = (AllSearchTaoBaoProductBean) data;
                        // The header is decided only on the first page. Datatype "2" shows the
                        // no-result header, and any other value removes it.
                        if (pageIndex == 0) {
                            adapter.setKeyword(keyword);
                            if ("2".equals(bean.getDatatype())) {
                                refreshLayout.setHeaderView(noResultHeader);
                            } else {
                                refreshLayout.setHeaderView(null);
                            }
                        }
                        // Saved before the cards are built, so the next load-more sends the values
                        // from this response.
                        fillNum = bean.getFill_num();
                        fillPage = bean.getFill_page();
                        setData(bean.getList());
                    } else {
                        if (pageIndex == 0) {
                            loadNodata();
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (data != null) {
                            loadNodata(data.toString());
                        } else {
                            loadNodata();
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            // Response to the share-link request. The link is attached to selectedGoods only when
            // it is authorized.
            case 606225:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // A null or unexpected payload fails this check and shows the server message
                    // as an error toast.
                    if (data instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean bean = (TaobaoGoodsLinkBean) data;
                        if (bean.isAuth == 1) {
                            selectedGoods.setLinkBean(bean);
                            TaobaoShareActivity.launch(mContext, selectedGoods);
                        } else {
                            // The link is not authorized, so the dialog gets the authorization
                            // address from the response.
                            new AuthorizationDialog(mActivity, bean.authUrl).show();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    }
                } else if ("-1".equals(code)) {
                    // Code "-1" shows a network-error toast; other codes show the server message.
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        rootView = setContentView(inflater, container,
                R.layout.csl_mine_coupon_listview);
        // initData must run first so the first request in initView has the keyword, userId and
        // location.
        initData();
        // A new view starts with an empty list, so it loads again.
        needsReload = true;
        initView();

        return rootView;
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        // With no last known location, both coordinates are 0.
        LocationEntity entity = LocationHelper.getLastLocation();
        latitude = entity == null ? 0 : entity.getLat();
        longitude = entity == null ? 0 : entity.getLng();
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // Without a stored login, list requests are sent with userId "0".
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            userId = bean.id;
        } else {
            userId = "0";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped while the view is not yet built; initView then decides whether to load.
        if (isVisibleToUser && refreshLayout != null && needsReload) {
            loading();
            pullDown();
            needsReload = false;
        }
    }

    /**
     * Inflated without a parent because setHeaderView attaches it on the first page of a datatype
     * "2" response.
     */
    private View inflateNoResultHeader() {
        noResultHeader = LayoutInflater.from(mContext).inflate(
                R.layout.all_search_noresult_header, null, false);

        return noResultHeader;
    }

    /**
     * Clears the cards on page 0 and wraps each goods item as a card of the ProductList index
     * type. Items that are null or have an empty numIid are skipped, with no duplicate check.
     * Paging needs only 10 raw items and ignores datatype. Example: 10 arrive, 2 with no numIid: 8
     * cards are added and pageIndex still advances.
     */
    private void setData(List<TaobaoGoodsBean> list) {
        if (pageIndex == 0) {
            productEntities.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                if (list.size() > 0) {
                    for (TaobaoGoodsBean bean : list) {
                        if (bean == null || TextTimeUtils.isEmptyOrNull(bean.numIid)) continue;
                        ProductIndexEntity product = new ProductIndexEntity();
                        product.setDataObject(bean);
                        product.setIndex_type(ProductModeType.ProductList.getCode());
                        productEntities.add(product);
                    }
                }
            } else if (pageIndex == 0) {
                loadNodata();
            }

            if (list.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                loadNodata();
            }
        }
        // Notifies even when nothing was added, so the cleared or unchanged list and the load
        // status are shown together.
        refreshLayout.notifyAdapterDataChanged();
    }
}

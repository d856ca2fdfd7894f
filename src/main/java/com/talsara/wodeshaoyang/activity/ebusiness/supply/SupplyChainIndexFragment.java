/*
 * Shows a supply-chain home screen as a refreshable list whose header is an ad carousel and whose
 * rows are category, hot-sale and new-product sections, and it handles paging and add-to-cart
 * taps. initWidget sets up the title bar, the list and the header, then requests the index through
 * EbussinessHelper. Each network reply arrives in dispatchNetResponse, keyed by a numeric request
 * code and a status string, which hands the data to setData1 for the index or setLoadData for
 * further pages. mPage, ids and ebProdListBeanList are shared by the first-page index and the
 * pages loaded later; a pull refresh resets mPage to 1 so setData1 clears them before rebuilding.
 * The fragment registers on EventBus in inflaterView and unregisters in onDestroy, and carousel
 * scrolling follows onResume and onPause.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeCartActivity;
import com.talsara.wodeshaoyang.activity.gohome.enums.GoHomeTemplateType;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.SupplyIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.gohome.CartNumBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeClassifyBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeIndexBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProductsBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.binding.SupplyIndexBinding;
import app.event.ShopCartEvent;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.SkinTheme;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * 供货链首页：轮播广告、分类、热销和新品列表
 */
public class SupplyChainIndexFragment extends BaseFragment {

    /**
     * Read from the fragment arguments in initTitleBar; the value 2 hides the title bar and zeroes
     * ttheight.
     */
    private int from = 0;
    private SupplyCategoryItemAdapter typeAdapter;
    /**
     * Filled by initTypeGridView1 with at most the first ten categories it receives.
     */
    private List<ProdTypeEntity> categoryTypeList;
    /**
     * The ad list handed to the carousel; setData1 clears and refills it in place.
     */
    private List<AppAdvEntity> advEntityList;
    private GoHomeIndexBean goHomeIndexBean;
    private LoginBean mLoginBean;

    /**
     * Built around the header layout in initHeadView; onResume, onPause and onDestroyView call it
     * without a null check, so they rely on initHeadView having run.
     */
    private HomeCarousel mCarouselAdPagerMode;
    private QBadgeView mNumberBadge;


    private List<GoHomeProductsBean> productsBeanList;
    /**
     * Title bar height in pixels: status bar height plus 50dp, or 0 when from is 2.
     */
    private int ttheight = 0;
    private SupplyIndexAdapter supplyIndexAdapter;
    /**
     * Section rows for the adapter, one ProductIndexEntity per non-empty section, added in the
     * order categories, hot sales, new products.
     */
    private List<ProductIndexEntity> mBeanList;
    private ImageView ad_mode_iv;
    private RelativeLayout ad_mode_rl;

    private SupplyIndexBean supplyIndexBean;

    /**
     * Next page number that getProList requests; a refresh sets it to 1 and setLoadData raises it
     * after each non-empty page.
     */
    private int mPage = 1;
    private int mPageNo = 1;

    /**
     * Accumulated product list shown in the new-products section; ids holds the parsed numeric ids
     * already in it, so no product is added twice.
     */
    private List<EbProdListBean> ebProdListBeanList;
    private List<Integer> ids;
    /**
     * Set in inflaterView and cleared in onDestroy.
     */
    private SupplyIndexBinding binding;

    /**
     * Stores the caller's value under the "from" key so initTitleBar can read it back after the
     * fragment is recreated from its arguments.
     */
    public static SupplyChainIndexFragment getInstance(int from) {
        SupplyChainIndexFragment fragment = new SupplyChainIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root is returned to the base class detached.
        binding = SupplyIndexBinding.inflate(inflater, null, false);
        // Paired with the unregister in onDestroy; without it CartEvent would never receive
        // RefreshCartEvent posts.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        // initTitleBar reads the arguments, the list and adapter are set up before the header is
        // attached to the same layout, and then the first index request is sent.
        initTitleBar();
        initRecycleView();
        initHeadView();
        getSupplyIndex();
        // Cart count is only refreshed for a logged-in user.
        if (mLoginBean != null) {
            refreshCart();
        }
    }

    private void initHeadView() {
        categoryTypeList = new ArrayList<>();
        /*
         * 主Adapter的HeadView
         */
        // banner
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.gohome_main_head, null);
        advEntityList = new ArrayList<>();
        mCarouselAdPagerMode = new HomeCarousel(linearLayout);
        // The inflated layout becomes the list header, so the carousel scrolls with the rows.
        binding.autoRefreshLayout.setHeaderView(linearLayout);
    }

    private void initRecycleView() {
        // BOTH enables pull-to-refresh and load-more, which arrive in the listener set below.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setLoadMoreGrayBackground();
        // setData1 changes mBeanList in place rather than replacing it, so the instance passed
        // here stays the one the fragment fills.
        supplyIndexAdapter = new SupplyIndexAdapter(mContext, mBeanList, getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(supplyIndexAdapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting the page makes setData1 clear the sections, ids and accumulated
                // products before the new index is applied.
                mPage=1;
                getSupplyIndex();
            }

            @Override
            public void onLoadMore() {
                // Load-more leaves mPage alone here; setLoadData advances it only when the page
                // returned items.
                getProList();
            }
        });
        supplyIndexAdapter.setOnShopCarClickListener(new SupplyIndexAdapter.OnShopEventClickListener() {
            @Override
            public void onShopCarclick(EbProdListBean itemBean) {
                // attr_flag 为 1 或 2 时打开商品详情页(pop=1)，否则直接加入购物车
                if (itemBean == null) {
                    return;
                }

                if (itemBean.attr_flag== 1|| itemBean.attr_flag == 2) {
                    // The detail screen gets the company id as shopId, the product id as goodsId
                    // and pop set to 1.
                    Intent intent=new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle mBundle=new Bundle();
                    intent.putExtra("shopId",itemBean.company_id);
                    intent.putExtra("goodsId",itemBean.id);
                    intent.putExtra("pop",1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");

                } else {
                    // The dialog is dismissed when the add-to-cart reply is handled in
                    // dispatchNetResponse.
                    showProgressDialog();
                    // Adds one unit of the product for the current user; this dereferences
                    // mLoginBean, so it needs a logged-in user.
                    EbussinessHelper.addSupplyCart(SupplyChainIndexFragment.this, itemBean.company_id, mLoginBean.id, itemBean.id, null, 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Login snapshot taken once here; the right-hand button's login callback replaces it.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mBeanList = new ArrayList<>();
        productsBeanList = new ArrayList<>();
        ids = new ArrayList<>();
        ebProdListBeanList = new ArrayList<>();
    }

    private void initTitleBar() {

        // For example, a 24px status bar plus 50dp at density 3 (150px) gives 174px.
        ttheight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext,50);
        binding.ivLeftLogoV.setVisibility(View.GONE);
        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);

        from = getArguments().getInt("from", 0);
        // Embedded use (from == 2) hides the whole title bar, so no title height is reserved.
        if (from != 0 && from == 2) {
            binding.publicTitleBarLayout.setVisibility(View.GONE);
            ttheight = 0;
        }
        binding.headSpaceView.setVisibility(View.GONE);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50));

        // 标题栏高度：沉浸式状态栏时加上状态栏高度
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the bar draws under it, so its height grows by the
            // status bar height, for example 150 + 24 = 174px.
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplySearchResultActivity.launcher(mContext);
            }
        });
        int colorWhite = getResources().getColor(R.color.white);
        // Corner radius of 20dp converted to pixels for the gradient drawable built below.
        float floor = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        DrawableFactory.createGradientDrawable(colorWhite, colorWhite, 0,
                0, 0, 0, 0, floor, floor, floor, floor);
        binding.ebussinessHomeBgIcon.setVisibility(View.GONE);
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireLogin runs the callback once a user is logged in; the callback stores the
                // new login, refreshes the cart and opens the cart screen.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        refreshCart();
                        GoHomeCartActivity.launcher(mContext);
                    }
                });

            }
        });

    }

    @Override
    public void dispatchNetResponse(String sign, int what, String url, Object object) {
        // Dispatch is by request code; within each code, sign "500" is handled as success, "-1" as
        // a network failure, and other values show the server message or a fallback text.
        switch (what) {
            case 622593:
                cancelProgressDialog();
                if ("500".equals(sign)) {
                    // Only a GoHomeIndexBean payload shows content; any other object shows the
                    // empty state.
                    if (object != null && object instanceof GoHomeIndexBean) {
                        binding.loadDataView.showContent();
                        binding.autoRefreshLayout.finishLoading();
                        goHomeIndexBean = (GoHomeIndexBean) object;
                        setData();
                    } else {
                        binding.loadDataView.showEmpty("暂无数据");
                    }
                } else if ("-1".equals(sign)) {
                    ToastUtil.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(sign)) {
                    if (object != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 622598:
                if ("500".equals(sign)) {
                    // The cart count is cast here but not applied to any view.
                    if (object != null && object instanceof CartNumBean) {
                        CartNumBean cartNumBean = (CartNumBean) object;
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151091:
                cancelProgressDialog();
                if ("500".equals(sign)) {
                    // An index payload ends the refresh spinner and rebuilds header and sections
                    // through setData1.
                    if (object != null && object instanceof SupplyIndexBean) {
                        binding.loadDataView.showContent();
                        binding.autoRefreshLayout.finishLoading();
                        supplyIndexBean = (SupplyIndexBean) object;
                        setData1();
                    } else {
                        binding.loadDataView.showEmpty("暂无数据");
                    }
                } else if ("-1".equals(sign)) {
                    ToastUtil.showShort(mContext, Messages.loadFailedCheckNetwork());
                    // Network failure on the index also stops the refresh spinner, unlike the
                    // other failure branches.
                    binding.autoRefreshLayout.finishLoading();
                } else if ("506".equals(sign)) {
                    if (object != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                    }
                } else if ("591".equals(sign)){
                    DialogHelper.Dialogs.showJoinFansDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            platFormFunsApply();
                        }
                    }, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (getActivity()!=null){
                                getActivity().finish();
                            }
                        }
                    });
                } else if ("592".equals(sign)){
                    // For "592" the notice closes the activity from either button, so the screen
                    // is left while the review is pending.
                    DialogHelper.Dialogs.showKnownNotice(mContext, "提示", "申请正在审核中,请耐心等待", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (getActivity()!=null){
                                getActivity().finish();
                            }
                        }
                    }, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (getActivity()!=null){
                                getActivity().finish();
                            }
                        }
                    }).show();
                }else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151056:
                cancelProgressDialog();
                if ("500".equals(sign)) {
                    binding.autoRefreshLayout.finishLoading();
                    cancelProgressDialog();
                    // The product page is parsed from the JSON message that AppHelper extracts
                    // from the url argument, with an empty string as fallback.
                    EbSupplyGoodsListBean BeanList = (EbSupplyGoodsListBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", url), EbSupplyGoodsListBean.class);
                    if (BeanList != null) {
                        setLoadData(BeanList.getProdlist());
                    } else if ("-1".equals(sign)) {
                        ToastUtil.showShort(mActivity, Messages.networkError());
                    } else if (mPageNo == 1) {
                        // When parsing yields nothing on the first page, the server message is
                        // shown if it is non-empty, otherwise a no-data toast.
                        if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                            ToastUtil.showShort(mActivity, object.toString());
                        }else {
                            ToastUtil.showShort(mActivity, "暂无数据");
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }

                } else if ("-1".equals(sign)) {
                    ToastUtil.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(sign)) {
                    if (object != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151092:
                if ("500".equals(sign)) {
                    // A successful application shows a pending-review toast and closes the
                    // activity.
                    ToastUtil.showShort(mContext,"申请成功,等待平台审核通过");
                    if (getActivity()!=null){
                        getActivity().finish();
                    }
                }else if ("592".equals(sign)){
                    DialogHelper.Dialogs.showKnownNotice(mContext, "提示", "申请正在审核中,请耐心等待", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (getActivity()!=null){
                                getActivity().finish();
                            }
                        }
                    }, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            if (getActivity()!=null){
                                getActivity().finish();
                            }
                        }
                    }).show();
               }
                else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151058:
                cancelProgressDialog();
                if ("500".equals(sign)) {
                    // Success is broadcast as ShopCartEvent so other subscribers can update their
                    // cart state.
                    ToastUtil.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(sign)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
        }
    }

    /**
     * 按商品 id 去重,只添加 ids 中还没有的商品
     */
    private void setLoadData(List<EbProdListBean> list) {
        // Example: with ids {3, 5} and a page of products 5 and 7, only 7 is appended. A
        // non-numeric id makes Integer.parseInt throw NumberFormatException.
        if (list != null && list.size() > 0) {
            for (EbProdListBean bean : list) {
                if (!ids.contains(Integer.parseInt(bean.id))) {
                    ids.add(Integer.parseInt(bean.id));
                    ebProdListBeanList.add(bean);
                }
            }
            supplyIndexAdapter.setCullingList(ebProdListBeanList);
        } else {
            // A null or empty page marks the list as having no more data.
            binding.autoRefreshLayout.showNoMoreData();
        }
        if (list != null && list.size() > 0) {
            // mPage advances only for a non-empty page, so after an empty page the next load-more
            // asks for the same page number.
            ++mPage;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        // One adapter notification covers both the appended products and the status change.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in inflaterView so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    /**
     * 供货商品列表
     */
    private void getProList() {
        // Requests page mPage of the product list for the logged-in user, with the remaining
        // filters fixed; mLoginBean must be non-null here.
        EbussinessHelper.getFraEsupplyChainProdList(this, mLoginBean.id, "", mPage, "", "", 4, 0);
    }

    private void getSupplyIndex(){
        // The dialog is dismissed in the index branch of dispatchNetResponse.
        showProgressDialog();
        EbussinessHelper.getSupplyIndex(this);
    }

    private void platFormFunsApply(){
        // The reply is handled in dispatchNetResponse; it needs a logged-in user.
        EbussinessHelper.supplyFansApply(this,mLoginBean.id);
    }

    /**
     * Delivered on the main thread; only type 1 events for a logged-in user trigger a cart
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
        if (event == null) return;
        if (mLoginBean == null) return;
        if (event.getType() == 1) {
            refreshCart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears carousel pages when the view goes away, since the carousel is tied to the header
        // view.
        mCarouselAdPagerMode.removeAllPages();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Auto scroll stops while the fragment is paused and restarts in onResume.
        mCarouselAdPagerMode.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCarouselAdPagerMode.startAutoScroll();
    }

    private void initTypeGridView(List<GoHomeClassifyBean> classifys) {

    }

    /**
     * Rebuilds the category list from scratch, capped at ten entries.
     */
    private void initTypeGridView1(List<ProdTypeEntity> prodTypeEntityList) {
        categoryTypeList.clear();
        if (prodTypeEntityList != null) {
            // Example: 14 categories show 10, 6 categories show all 6.
            int showNum = prodTypeEntityList.size() <= 10 ? prodTypeEntityList.size() : 10;
            for (int i = 0; i < showNum; i++) {
                ProdTypeEntity prodTypeEntity = prodTypeEntityList.get(i);
                categoryTypeList.add(prodTypeEntity);
            }
        }
        typeAdapter.notifyDataSetChanged();
    }

    private void getGoHomeIndex() {
        showProgressDialog();
        // An empty id is sent when no user is logged in.
        GoHomeRequestHelper.getGoHomeIndexThread(this, (mLoginBean == null ? "" : mLoginBean.id));
    }

    private void refreshCart() {
    }

    private void setData() {
    }

    /**
     * Applies the index reply: ads go to the carousel, and categories, hot sales and new products
     * each become one section row.
     */
    private void setData1() {
        // A non-empty ad list replaces the carousel content; an empty one clears it only on page
        // 1, so later pages keep the current ads.
        if (supplyIndexBean.getAds() != null
                && supplyIndexBean.getAds().size() > 0) {
            advEntityList.clear();
            advEntityList.addAll(supplyIndexBean.getAds());
            mCarouselAdPagerMode.setAds(advEntityList);
        } else {
            if (mPage == 1) {
                advEntityList.clear();
                mCarouselAdPagerMode.setAds(advEntityList);
            }
        }
        // On page 1 every accumulated list is emptied, so a refresh cannot duplicate sections or
        // products.
        if (mPage == 1) {
            mBeanList.clear();
            ebProdListBeanList.clear();
            ids.clear();
        }
        if (supplyIndexBean.getClassify() != null && supplyIndexBean.getClassify().size() > 0) {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            // Each section wraps its data in a ProductIndexEntity tagged with a template code that
            // the adapter can use to pick the row layout.
            productIndexEntity.setIndex_type(GoHomeTemplateType.ShortCut.getCode());
            productIndexEntity.setDataObject(supplyIndexBean.getClassify());

            supplyIndexAdapter.setProdTypeEntityList(supplyIndexBean.getClassify());
            mBeanList.add(productIndexEntity);
        }
        if (supplyIndexBean.getHotsell() != null && supplyIndexBean.getHotsell().size() > 0) {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(GoHomeTemplateType.HotSales.getCode());
            productIndexEntity.setDataObject(supplyIndexBean.getHotsell());

            supplyIndexAdapter.setHotSales(supplyIndexBean.getHotsell());
            mBeanList.add(productIndexEntity);
        }
        if (supplyIndexBean.getNewprod()!=null&&supplyIndexBean.getNewprod().size()>0){
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(GoHomeTemplateType.Culling.getCode());
            productIndexEntity.setDataObject(supplyIndexBean.getNewprod());
            // The accumulated list is handed over before the loop fills it; the loop appends to
            // that same object.
            supplyIndexAdapter.setCullingList(ebProdListBeanList);
            // Recording ids here lets setLoadData skip later pages' copies of products already
            // shown as new products.
            for (EbProdListBean ebProdListBean : supplyIndexBean.getNewprod()) {
                if (!ids.contains(Integer.parseInt(ebProdListBean.id))){
                    ids.add(Integer.parseInt(ebProdListBean.id));
                    ebProdListBeanList.add(ebProdListBean);
                }
            }
            mBeanList.add(productIndexEntity);
        }
        // A single notification after all sections are rebuilt refreshes the list once.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the superclass value unchanged.
        return super.getDefaultViewModelCreationExtras();
    }
}

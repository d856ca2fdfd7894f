/*
 * Shows one tab of a paged product list, fills it from its arguments or from network pages, and
 * passes pulls at the list edges to a host listener. newInstance or newInstanceSimple packs the
 * arguments. initData reads them, and initWidget builds the adapter through setupList and the edge
 * pulls through setupPullRefresh, then loads once the tab is visible. requestData sends a page
 * request through EbussinessHelper, and dispatchNetResponse receives the pages and the add-to-cart
 * replies. Both adapter kinds and every click handler share productList, while dataLoaded,
 * visibleToUser and pendingLoad coordinate the first load between initWidget and
 * setUserVisibleHint, which may run in either order.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.ProductListAdapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.TakeawayPullFoot;
import com.talsara.wodeshaoyang.widget.TakeawayPullHeader;

import app.ebusiness.ProductAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.LocationUtils;
import util.ToastUtil;

import app.strings.CartToasts;
import app.strings.Messages;

import app.util2.TextTimeUtils;

import app.binding.SupermarketMenuContentListBinding;

import app.callback.LoginCallback;

import app.event.ShopCartEvent;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.listener.OnItemClickListener;

import bus.EventDispatcher;

import app.util2.NavigationBarUtils;

public class EbProductListFragment extends BaseFragment {
    /**
     * The listener receives the edge pulls from refreshLayout; with none set, a pull only runs its
     * 1000 ms finish animation.
     */
    public void setLoadListener(PageLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Invoked from the list's scroll listener each time a scroll event finds the list unable to
     * move further up.
     */
    public void setScrollTopListener(ScrollTopListener listener) {
        this.scrollTopListener = listener;
    }

    public ArrayList CategoryList = new ArrayList();

    /**
     * Next page to request. At 0 a response replaces productList instead of appending to it, and
     * each non-empty page advances it by one.
     */
    public int pageIndex;
    public final int PAGE_SIZE=2;
    public int orderType=2;
    public int displayMode;
    public int shopType;
    public int subTypeId;
    public int sortOrder = 0; // 该字段保存排序方式
    public int selectedIndex = -1;
    public int pageNumber=1;
    public String shopId;
    public List productList;
    public int cursor = 0;
    public int subChildTypeId = -1; // 用于保存子类型的ID
    public SupermarketMenuContentListBinding binding;
    public List titleList;
    public int position;
    public int shopFrom = 0;

    /**
     * Sent with every request; requestData sets it to -1 once shopFrom is 1, and nothing sets it
     * back to 0.
     */
    public  int filterType = 0;
    public int filterFlag=0;
    public int sourceFlag=0;


    /**
     * Only one of the two adapters is created, chosen by shopType in setupList: mapAdapter for
     * types 1 and 2, listAdapter for all others.
     */
    public ProductListAdapter2 mapAdapter;
    public ProductAdapter listAdapter;

    public PageLoadListener loadListener;
    public ScrollTopListener scrollTopListener;
    /**
     * True only when the arguments held no PRODUCT_LIST entry. An empty delivered list does not
     * count as missing.
     */
    public boolean listMissing = false;

    /**
     * Guards the first load so that initWidget and setUserVisibleHint do not both start it;
     * onDestroyView clears it again.
     */
    public boolean dataLoaded = false;
    public boolean visibleToUser = false;
    /**
     * Set when setUserVisibleHint rendered preloaded items, so that setupList can render them
     * again once its adapter exists.
     */
    public boolean pendingLoad = false;

    /**
     * Merges one response page into productList and sets the footer state. Example: with pageIndex
     * 0 and a 10-item page, the list becomes those 10 items and pageIndex becomes 1. A later empty
     * or null page keeps the items and shows no-more-data. An empty first page also shows the
     * no-data view.
     */
    private void appendProducts(EbProductInTypeDataBean data) {
        // 追加列表项并更新页码
        if (pageIndex == 0) {
            productList.clear();
        }
        List<EbProdListBean> currentList = data.getProdlist();
        if (currentList!= null && currentList.size() > 0) {
            productList.addAll(currentList);
        } else if(pageIndex==0){

            binding.loadDataView.showNoData();

        }

        if(currentList!= null && currentList.size() > 0) {
            ++pageIndex;
            binding.contentListLayout.resetLoadStatus();
        }
        else {
            binding.contentListLayout.showNoMoreData();
        }

        binding.contentListLayout.notifyAdapterDataChanged();

    }
    /**
     * Builds the header and footer for pulls beyond this tab's own list. Example with count 3:
     * position 2 meets position >= count-1, so p is set false, and position 0 has d set false. A
     * count of 0 makes the first check true for every position.
     */
    private void setupPullRefresh() {

        int count= getCount();
        binding.refreshLayout.h(false);
        binding.refreshLayout.d(true);
        binding.refreshLayout.p(true);
        if(position>=count-1){
            binding.refreshLayout.p(false);

        }
        if(position==0){
            binding.refreshLayout.d(false);

        }
        TakeawayPullHeader header=new TakeawayPullHeader(mContext);

        header.setBackgroundResource(R.color.white);
        TakeawayPullFoot foot=new TakeawayPullFoot(mContext);
        foot.setBackgroundResource(R.color.white);

        // Both bounds checks keep position-1 and position+1 inside titleList. The header names the
        // previous tab's title and the footer names the next one, so the first tab's header and
        // the last tab's footer keep their default labels.
        if(titleList!=null&&position-1>=0&&(position-1)<=titleList.size()-1){
            header.setLabel("下拉继续浏览"+titleList.get(position-1));
        }
        if(titleList!=null&&position+1>=0&&(position+1)<=titleList.size()-1){
            foot.setLabel("上拉继续浏览"+titleList.get(position+1));
        }

        binding.refreshLayout.setRefreshHeader(header);
        binding.refreshLayout.setRefreshFooter(foot);
        // A pull-down asks the host for state 1 and a pull-up asks for state 2, each with this
        // tab's position and count. The fragment loads nothing itself and ends the animation after
        // 1000 ms whether or not a listener exists.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layou) {
                if(loadListener!=null){
                    loadListener.onPageRequest(1, position,getCount());
                }

                layou.finishRefresh(1000);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(loadListener!=null){
                    loadListener.onPageRequest(2, position,getCount());
                }

                refreshLayout.finishLoadMore(1000);
            }
        });

    }
    /**
     * The keys written here must match those read in inflaterView, initData, getCount and
     * getTitle, including the "tiltelist" spelling. The cast throws ClassCastException for a list
     * type that is not Serializable, while a null list passes through and makes initData set
     * listMissing.
     */
    public static EbProductListFragment newInstance(String shopId, int shopType,
                                                    int orderType,int sortOrder,int subTypeId,int subChildTypeId,int shopFrom,int position,int count,String title,ArrayList titleList,List productList) {
        EbProductListFragment fragment = new EbProductListFragment();
        Bundle args = new Bundle();
        args.putInt("ordertype", orderType);
        args.putInt("position", position);
        args.putInt("count", count);
        args.putInt("order", sortOrder);
        args.putString("title", title);
        args.putStringArrayList("tiltelist",titleList);
        args.putString("PRODUCT_SHOP_ID", shopId);
        args.putInt("PRODUCT_SHOP_TYPE", shopType);
        args.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        args.putInt("PRODUCT_SUB_CHILD_TYPE_ID", subChildTypeId);
        args.putInt("PRODUCT_SHOP_FROM", shopFrom);
        args.putSerializable("PRODUCT_LIST", (Serializable)productList);
        fragment.setArguments(args);
        return fragment;
    }

    // 创建不携带商品列表的实例
    public static EbProductListFragment newInstanceSimple(String shopId, int shopType,
                                                          int orderType,int sortOrder,int subTypeId,int shopFrom,int position,int count,String title,ArrayList titleList) {
        // No PRODUCT_LIST key is written, so initData sets listMissing and the tab loads from the
        // network when it is shown.
        EbProductListFragment fragment = new EbProductListFragment();
        Bundle args = new Bundle();
        args.putInt("ordertype", orderType);
        args.putInt("position", position);
        args.putInt("count", count);
        args.putInt("order", sortOrder);
        args.putString("title", title);

        args.putStringArrayList("tiltelist",titleList);

        args.putString("PRODUCT_SHOP_ID", shopId);
        args.putInt("PRODUCT_SHOP_TYPE", shopType);
        args.putInt("PRODUCT_SUB_TYPE_ID", subTypeId);
        // 不写入二级类型ID，读取时默认为 -1
        args.putInt("PRODUCT_SHOP_FROM", shopFrom);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SupermarketMenuContentListBinding.inflate(inflater, container, false);
        SmartRefreshLayout rootLayout = binding.getRootLayout();
        // titleList is read at inflation rather than in initData, so that it is already set when
        // setupPullRefresh labels the header and footer.
        titleList=getArguments().getStringArrayList("tiltelist");
        return rootLayout;
    }

    @Override
    public void initData() {
        // The defaults apply when a key is absent. sortOrder falls back to 2, although the field
        // itself starts at 0.
        shopId = getArguments().getString("PRODUCT_SHOP_ID");
        shopType = getArguments().getInt("PRODUCT_SHOP_TYPE", 0);
        subTypeId = getArguments().getInt("PRODUCT_SUB_TYPE_ID", 0);
        subChildTypeId = getArguments().getInt("PRODUCT_SUB_CHILD_TYPE_ID", -1);
        shopFrom = getArguments().getInt("PRODUCT_SHOP_FROM", 0);
        orderType = getArguments().getInt("ordertype", 2);
        sortOrder = getArguments().getInt("order", 2);
        position = getArguments().getInt("position");

        // 安全获取序列化的商品列表
        List delivered = (List)getArguments().getSerializable("PRODUCT_LIST");
        // A fresh list is always created, so the adapters built in setupList never receive null.
        // Delivered items are copied into it rather than shared.
        productList = new ArrayList();
        if (delivered != null && !delivered.isEmpty()) {
            productList.clear();
            productList.addAll(delivered);
        }
        // 若首屏未携带列表，标记为缺失，稍后从网络加载
        if (delivered == null) {
            listMissing = true;
        }
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // 初始化根据shopType选择显示模式
        setupList(); // 调用 setupList() 来设置列表
        setupPullRefresh();
        // 仅在可见且尚未加载时执行
        if (!dataLoaded && visibleToUser) {
            dataLoaded = true;
            // 首页且已携带商品列表时直接渲染
            if (position == 0 && subChildTypeId >= 0 && !listMissing) {
                // 直接使用当前已有 productList 与 pageIndex 渲染
                if(productList.size()>0){
                    // With pageIndex set to 1, the next load-more asks for the second page,
                    // because the preloaded items stand in for page 0.
                    pageIndex=1;
                    binding.loadDataView.hideAll();
                    binding.contentListLayout.resetLoadStatus();
                    binding.contentListLayout.notifyAdapterDataChanged();
                }
                else {
                    binding.loadDataView.showNoData();
                    binding.contentListLayout.showNoMoreData();
                }

                return;
            }
            binding.loadDataView.showLoading();

            requestData();
        }
    }
    /**
     * pageIndex is reset to 0 here, so a recreated view starts paging again from the first page.
     * It depends on productList already being built by initData.
     */
    public final void setupList() {
        // 配置上拉加载更多
        binding.contentListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.contentListLayout.setBackgroundColor(this.getResources().getColor(android.R.color.white));

        binding.contentListLayout.applyLoadMoreLayoutSizes();
        if(position<getCount()-1){
            binding.contentListLayout.setLoadMoreFinishLabel("上拉继续浏览");
        }else{
            binding.contentListLayout.setLoadMoreFinishLabel("没有更多内容了");
        }
        pageIndex = 0;
        // 按店铺类型初始化适配器
        if (1 == shopType || 2 == shopType) {
            mapAdapter = new ProductListAdapter2(mContext,pageNumber, productList, 0,0);
            // The adapter receives the last known coordinates only when a location exists;
            // otherwise none are set on it.
            LocationEntity myloc = LocationUtils.getLastLocation();
            if (myloc != null) {
                mapAdapter.setMyLatitude(myloc.getLat());
                mapAdapter.setMyLongitude(myloc.getLng());
            }
            displayMode = 1;
            binding.contentListLayout.setHeaderView(null);

            mapAdapter.changeMode(displayMode);

            binding.contentListLayout.initLayout(mapAdapter,null,1);
            binding.contentListLayout.setPadding(0, 0, 0, 0);

            mapAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position is checked against productList before the id is read, so a
                    // click beyond the list does nothing.
                    if (position < productList.size()) {
                        // 跳转到产品详情页
                        EBussinessProdDetailsActivity.launcher(mContext, ((EbProdListBean) productList.get(position)).id);
                    }
                }
            });
            mapAdapter.setOnShopCarClickListener(new ProductListAdapter2.OnShopCarClickListener() {
                @Override
                public void onclick(EbProdListBean product) {
                    // 添加到购物车
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginInfo) {
                            // Only products with attr_flag and buy_type both 0 go straight into
                            // the cart with quantity 1. All others open the details screen with
                            // the true flag. The progress dialog shown here is closed by the
                            // add-cart branch of dispatchNetResponse.
                            if (product.attr_flag== 0 && product.buy_type == 0) {
                                showProgressDialog();
                                EbussinessHelper.addCart(EbProductListFragment.this,
                                        loginInfo.id, product.id, null, 1);
                            } else {
                                EBussinessProdDetailsActivity.launcher(mContext,
                                        product.id, true);
                            }
                        }
                    });
                }
            });
        } else {
            // 设置左侧间距为5dp
            binding.contentListLayout.setPadding(NavigationBarUtils.dpToPx(mContext,5F), 0, 0, 0);

            binding.contentListLayout.setItemSpacing(0);

            listAdapter = new ProductAdapter(mContext, productList);

            binding.contentListLayout.setAdapter(listAdapter);


            listAdapter.setItemClickListener(new ProductAdapter.ProductClickListener() {
                @Override
                public void onItemClick(int position) {
                    // 跳转到详情页
                    ProductDetailsActivity.laucnher(mContext,((EbProdListBean) productList.get(position)).id);
                }
            });

            listAdapter.setButtonClickListener(new ProductAdapter.ButtonClickListener() {
                @Override
                public void onButtonClick(int position) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginInfo) {
                            // This follows the same rule as the other adapter, but it reads
                            // productList at the clicked position only after login completes.
                            if (((EbProdListBean) productList.get(position)).attr_flag== 0 && ((EbProdListBean) productList.get(position)).buy_type == 0) {
                                showProgressDialog();
                                EbussinessHelper.addCart(EbProductListFragment.this,
                                        loginInfo.id, ((EbProdListBean) productList.get(position)).id, null, 1);
                            } else {
                                EBussinessProdDetailsActivity.launcher(mContext,
                                        ((EbProdListBean) productList.get(position)).id, true);
                            }
                        }
                    });
                }
            });

            // 可见时已渲染过的首页数据，在适配器就绪后再次渲染
            if (pendingLoad) {
                // setUserVisibleHint alone sets pendingLoad, and only this non-map branch consumes
                // it. It replays the preloaded render once listAdapter is attached to the list.
                pendingLoad=false;
                // 刷新列表数据
                if(productList.size()>0){
                    pageIndex=1;
                    binding.loadDataView.hideAll();
                    binding.contentListLayout.resetLoadStatus();
                    binding.contentListLayout.notifyAdapterDataChanged();
                }
                else {
                    binding.loadDataView.showNoData();
                    binding.contentListLayout.showNoMoreData();

                }
            }

        }
        // The pull-down callback is left empty; load-more requests the page at the current
        // pageIndex, which appendProducts has already advanced.
        binding.contentListLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // 加载更多数据
                requestData();
            }
        });
        binding.contentListLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false when the list is at its top, so the listener
                // fires on every scroll callback that ends there, not just once.
                if (!recyclerView.canScrollVertically(-1)) {
                    // 已滚动到顶部
                    if (scrollTopListener != null) {
                        scrollTopListener.onScrollTop();
                    }
                }
            }
        });

        // A retry requests the page at the current pageIndex again, after switching the view back
        // to loading.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                requestData();
            }
        });
    }

    /**
     * Latitude and longitude stay at 0 when no location is known. A subChildTypeId of -1, meaning
     * none was passed, is sent as 0.
     */
    public final void requestData(){
        double lat = 0;
        double lng = 0;

        LocationEntity myloc = LocationUtils.getLastLocation();
        if (myloc != null) {
            lat = myloc.getLat();
            lng =  myloc.getLng();
        }
        if(shopFrom==1){
            filterType=-1;
        }
        EbussinessHelper.getProdData(this,pageIndex,
                orderType, sortOrder , cursor,subTypeId,
                subChildTypeId == -1 ? 0: subChildTypeId, lat, lng,
                sourceFlag ,filterType
                ,filterFlag,shopId);

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void dispatchNetResponse(String what, int requestCode, String statusCode, Object obj) {
        // Product pages and add-to-cart replies arrive here, keyed by requestCode, with what
        // carrying the status used to choose a branch.
        switch (requestCode) {
            case 71944:
                // 停止刷新或加载动画
                binding.contentListLayout.finishLoading();

                // 先隐藏加载视图，确保 RecyclerView 显示
                binding.loadDataView.hideAll();

                // The instanceof test also rejects null, so the null check adds nothing to it.
                if (obj != null && obj instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean ebProd = (EbProductInTypeDataBean) obj;
                    appendProducts(ebProd);
                } else {
                    if ("-1".equals(what)) {
                        // 网络错误
                        ToastUtil.showShort(mActivity, Messages.networkError());
                        // The failure view is shown only on the first page; on later pages the
                        // loaded items stay visible and only the toast appears.
                        if(pageIndex==0){
                            binding.loadDataView.showFailure();
                        }
                    } else {
                        // 无数据或错误
                        if (pageIndex == 0) {
                            // A non-empty text in obj is shown as the no-data message, and
                            // otherwise the generic no-data view is used.
                            if (obj != null&&!TextTimeUtils.isEmptyOrNull(obj.toString())) {
                                binding.loadDataView.showNoDataMsg(obj.toString());
                            } else {
                                binding.loadDataView.showNoData();
                            }
                        }
                        // Load-failed is set on the footer on every page, so paging can be retried
                        // from there.
                        binding.contentListLayout.showLoadFailed();
                    }
                }
                break;
            case 1150994:
                // The dialog opened by either add-to-cart click is closed on every outcome.
                cancelProgressDialog();
                // The "500" branch counts as success: it shows the success toast and posts a
                // ShopCartEvent to EventDispatcher.
                if ("500".equals(what)) {
                    ToastUtil.showShort(mContext, CartToasts.addCartSuccess());
                    EventDispatcher.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(what)) {
                    // 网络连接错误
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 1151032:
                if (what.equals("500")) {
                    if (obj != null) {
                        ShopCarCountBean sb = (ShopCarCountBean) obj;
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Returns 0 when no count argument was written.
     */
    public int getCount(){
        return getArguments().getInt("count");
    }
    public String getTitle(){
        return getArguments().getString("title");
    }
    public interface ScrollTopListener {
        void onScrollTop();
    }
    /**
     * setupPullRefresh sends state 1 for a pull-down and state 2 for a pull-up.
     */
    public interface PageLoadListener {
        void onPageRequest(int state, int position, int count);
    }
    @Override
    public void refreshData(Bundle args) {
        super.refreshData(args);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the next initWidget or visibility change load again. listMissing
        // and productList are kept as they were.
        dataLoaded = false;
    }
    /**
     * Loads the tab the first time it becomes visible, provided the view exists. When binding is
     * still null it only records visibility, and initWidget does the load later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser && !dataLoaded && binding != null && binding.contentListLayout != null) {
            dataLoaded = true;
            // 首页且已携带商品列表时直接渲染
            if (position == 0 && subChildTypeId >= 0 && !listMissing) {
                // 直接使用当前已有 productList 与 pageIndex 渲染
                if(productList.size()>0){
                    pageIndex=1;
                    binding.loadDataView.hideAll();
                    binding.contentListLayout.resetLoadStatus();
                    binding.contentListLayout.notifyAdapterDataChanged();
                }
                else {
                    binding.loadDataView.showNoData();
                    binding.contentListLayout.showNoMoreData();

                }
                // pendingLoad is set so that setupList renders these items again after a view
                // rebuild, since the render here may run before listAdapter is attached.
                pendingLoad = true;
                return;
            }
            // pageIndex is reset so that this network load starts from the first page, and its
            // response replaces productList.
            pageIndex = 0;
            binding.loadDataView.showLoading();
            requestData();
        }
    }
}

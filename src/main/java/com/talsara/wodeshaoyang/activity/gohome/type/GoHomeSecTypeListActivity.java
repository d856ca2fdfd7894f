/*
 * Lists the products of a shop category, with a horizontal strip of subcategories above a paged
 * product list and a cart button with a count badge. loadProductList sends shopClassId,
 * productClassId, orderType, sortType and page. dispatchNetResponse stores the result in
 * prodListData, and bindData fills the title, the category strip and the product list from it. The
 * strip is rebuilt only on a first page while orderType and sortType are both 1, which holds for
 * the initial load, because choosing a category sets both to 0 before reloading. Cart counts are
 * requested at start for a logged-in user, after login from the cart icon, and on RefreshCartEvent
 * of type 1.
 */
package com.talsara.wodeshaoyang.activity.gohome.type;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeCartActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.CartNumBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdListBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeServiceBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter3.SearchProductAdapter;
import app.adapter3.ServiceAdapter2;
import app.binding.GoodsTypeListBinding;
import callback.LoginCallback;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 二级分类
 */
public class GoHomeSecTypeListActivity extends BaseActivity {
    public GoodsTypeListBinding binding;
    public LoginBean user;
    /**
     * Both start at 1, the ordering under which bindData rebuilds the category strip; a category
     * click sets both to 0.
     */
    public int sortType = 1;
    public int orderType = 1;
    public ServiceAdapter2 categoryAdapter;
    public SearchProductAdapter productAdapter;
    /**
     * Next page to request; 0 replaces the list and refreshes the title, and bindData increments
     * it after each non-empty page.
     */
    public int page;
    public String title;

    /**
     * Filters sent with each product request; productClassId 0 means no preselection, so bindData
     * checks the first category.
     */
    public int shopClassId, productClassId;
    public List categories;
    public List products;
    /**
     * Ids of products already shown, kept in step with products to drop duplicates across pages.
     */
    public List productIds;

    public QBadgeView cartBadge;

    /**
     * Latest product list response, read by bindData right after dispatchNetResponse stores it.
     */
    public GoHomeProdListBean prodListData;


    /**
     * Opens the screen with a subcategory preselected; the extra keys must match those read in
     * initData.
     */
    public static void launcherWithProductClass(Context context, int shopClassId, int productClassId, String title) {
        Intent intent = new Intent(context, GoHomeSecTypeListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopClassid", shopClassId);
        intent.putExtra("product_classid", productClassId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void setRootView() {
        binding = GoodsTypeListBinding.inflate(getLayoutInflater());
        // Registered here and unregistered in onDestroy, so RefreshCartEvent reaches CartEvent
        // only while the activity exists.
        EventBus.getDefault().register(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Null when nobody is logged in.
        user = BaseApplication.getInstance().getLoginBean();
        shopClassId = getIntent().getIntExtra("shopClassid", 0);
        productClassId = getIntent().getIntExtra("product_classid", 0);

        title = getIntent().getStringExtra("title");

        productIds = new ArrayList();
        categories = new ArrayList();
        products = new ArrayList();

    }

    @Override
    public void initWidget() {

        initStatusBar();
        initTitleBar();
        initCategoryList();
        initProductList();


        cartBadge = BadgeFactory.createCornerBadge(this);
        cartBadge.d(binding.titleBar.rightContainer);

        //购物车数量加载
        if (user != null) {
            // Requested only for a logged-in user, because requestCartNum reads user.id.
            requestCartNum();
        }
        // Products load for everyone; without a login the request sends an empty user id.
        loadProductList();
    }

    private void initTitleBar() {
        // The status bar spacer takes the status bar height when the status bar is translucent;
        // otherwise it collapses to 0 and GONE.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        // Shows the intent title until a first-page response replaces it with the shop class name.
        binding.titleBar.centerText.setText(title);
        binding.titleBar.rightIcon.setImageResource(R.mipmap.gohome_shopcar);
        binding.titleBar.rightIcon.setVisibility(View.VISIBLE);
        binding.titleBar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback stores the logged-in user so later cart and product requests use
                // it, refreshes the count, then opens the cart.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        GoHomeSecTypeListActivity.this.user = user;
                        requestCartNum();
                        GoHomeCartActivity.launcher(mContext);
                    }
                });
            }
        });
        binding.titleBar.leftIcon.setVisibility(View.VISIBLE);
        binding.titleBar.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Leaves out product_classid, so initData reads 0 and bindData checks the first category
     * returned.
     */
    public static void launcher(Context context, int shopClassId, String title) {
        Intent intent = new Intent(context, GoHomeSecTypeListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopClassid", shopClassId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    /**
     * Delivered on the main thread, so it may touch views; only type 1 events with a logged-in
     * user request the cart count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
        if (event != null && user != null) {
            if (event.getType() == 1) {
                requestCartNum();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void initProductList() {
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

        // The adapter shares products, so bindData mutates that list and notifies instead of
        // replacing the adapter.
        productAdapter = new SearchProductAdapter(products);
        binding.autoRefreshLayout.setAdapter(productAdapter);

        productAdapter.setListener(new SearchProductAdapter.SearchProductClickListener() {
            @Override
            public void onItemClick(GoHomeProdBean b, int position) {
                GoHomeProdDetailActivity.launcher(mContext, String.valueOf(b.getId()));
            }
        });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the current page, which bindData has advanced past the last non-empty
                // page.
                loadProductList();
            }
        });
    }


    public final void initCategoryList() {
        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(mContext);
        myLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.goodsTypeRecycler.setLayoutManager(myLinearLayoutManager);

        categoryAdapter = new ServiceAdapter2(categories);
        binding.goodsTypeRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(new ServiceAdapter2.ServiceClickListener() {
            @Override
            public void onServiceClick(GoHomeServiceBean sb, int position) {
                // Integer.parseInt throws NumberFormatException if product_classid is not a whole
                // number.
                productClassId = Integer.parseInt(sb.getProduct_classid());
                // Setting both to 0 stops bindData from rebuilding the strip on the reload, so the
                // check set below survives it.
                orderType = 0;
                sortType = 0;
                // Unchecks every category, then checks only the clicked one, so one item stays
                // highlighted.
                for (int i = 0; i < categories.size(); i++) {
                    GoHomeServiceBean ii = (GoHomeServiceBean) categories.get(i);
                    ii.setCheck(false);
                }
                GoHomeServiceBean cb = (GoHomeServiceBean) categories.get(position);
                cb.setCheck(true);
                categoryAdapter.notifyDataSetChanged();
                // shopClassId also switches to the clicked category's shop class before the
                // reload.
                shopClassId = ((GoHomeServiceBean) categories.get(position)).getShop_classid();
                // Restarting at page 0 makes bindData replace the product list.
                page = 0;
                loadProductList();
            }
        });
    }

    private void loadProductList() {
        // Re-reads the login before each request, so a login made elsewhere is used from the next
        // page on.
        user = BaseApplication.getInstance().getLoginBean();
        showProgressDialog();
        GoHomeRequestHelper.getGoHomeProdList(this, (user) == null ? "" : user.id, shopClassId, productClassId, orderType, sortType, page);
    }

    private void bindData() {
        // Only the first page updates the title, and only when the response has a shop class.
        if (page == 0) {
            if (prodListData.getShopclass() != null) {
                binding.titleBar.centerText.setText(prodListData.getShopclass().getName());
            }
        }
        //分类
        if (page == 0) {
            // Example: on the initial load both values are 1, so the strip is filled; after any
            // category click both are 0 and this block is skipped.
            if (orderType == 1 && sortType == 1) {//默认排序时获取分类；选中
                if (prodListData.getProdclass() != null && prodListData.getProdclass().size() > 0) {
                    binding.contentLoadDataView.showContent();
                    binding.goodsTypeRecycler.setVisibility(View.VISIBLE);
                    // With a preselected productClassId each matching category is checked; a match
                    // past index 2 scrolls the strip to the item before it, e.g. index 5 scrolls
                    // to 4.
                    if (productClassId > 0) {
                        for (int i = 0; i < prodListData.getProdclass().size(); i++) {
                            GoHomeServiceBean cb = prodListData.getProdclass().get(i);

                            if (Integer.parseInt(cb.getProduct_classid()) == productClassId) {
                                cb.setCheck(true);

                                if (i > 2) {
                                    binding.goodsTypeRecycler.scrollToPosition(i - 1);
                                }
                            }
                        }

                    } else {//无传递
                        // Without a preselection the first category is checked; the list is known
                        // to be non-empty here.
                        GoHomeServiceBean cb = prodListData.getProdclass().get(0);
                        cb.setCheck(true);
                    }

                } else {
                    // No categories: the strip is hidden and contentLoadDataView shows its empty
                    // state.
                    binding.contentLoadDataView.showEmpty();
                    binding.goodsTypeRecycler.setVisibility(View.GONE);
                }

                // The check flags were set on the response beans, which are then copied into
                // categories for the adapter.
                categories.clear();
                if (prodListData.getProdclass() != null) {
                    categories.addAll(prodListData.getProdclass());
                }
                categoryAdapter.notifyDataSetChanged();

            }
        }


        //内容
        if (page == 0) {
            // Page 0 drops earlier products and ids before merging.
            products.clear();
            productIds.clear();
        }

        List dataProd = prodListData.getProdlist();
        if ((dataProd != null && dataProd.size() > 0)) {
            for (int i = 0; i < dataProd.size(); i++) {
                GoHomeProdBean b = (GoHomeProdBean) dataProd.get(i);
                // Skips ids already shown; e.g. if page 1 repeats id 7 from page 0, it appears
                // once.
                if (!productIds.contains(b.getId())) {
                    productIds.add(b.getId());
                    products.add(b);
                }
            }
        } else {//没有查询到内容
            if (page == 0) {
                binding.loadDataView.showEmpty();
            }
        }

        // page advances only after a non-empty page; an empty or null list calls showNoMoreData.
        if ((dataProd != null && dataProd.size() > 0)) {
            //加载完成
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Precondition: user must be non-null; each caller here checks or assigns user first.
     */
    public final void requestCartNum() {
        GoHomeRequestHelper.getGoHomeCartNum(this, user.id);
    }


    /**
     * 网络请求回调接口
     */
    @Override
    public void dispatchNetResponse(String resCode, int requestId, String message, Object obj) {
        // One branch handles GoHomeProdListBean results and the other CartNumBean results; other
        // ids are ignored.
        if (requestId == 622596) {
            cancelProgressDialog();
            // Loading is cleared and both load views reset to content before the result is
            // examined, so bindData can still set an empty state afterwards.
            binding.autoRefreshLayout.finishLoading();
            binding.loadDataView.showContent();
            binding.contentLoadDataView.showContent();
            if ("500".equals(resCode)) {
                // A success whose result is not a GoHomeProdListBean shows an empty text on page 0
                // and marks no more data on later pages.
                if ((obj != null) && (obj instanceof GoHomeProdListBean)) {
                    prodListData = (GoHomeProdListBean) obj;
                    bindData();

                } else {
                    if (page == 0) {
                        binding.loadDataView.showEmptyText("暂无数据");
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                }
            } else if ("-1".equals(resCode)) {
                AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
            } else if ("506".equals(resCode)) {
                // Code 506 shows a toast only when obj is present; any other failure code always
                // does.
                if (obj != null) {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
            }
        } else if (requestId == 622598) {
            if ("500".equals(resCode)) {
                // Only a CartNumBean result is read; any code other than "500" shows a failure
                // toast.
                if (obj != null && (obj instanceof CartNumBean)) {
                    CartNumBean cartNumBean = (CartNumBean) obj;
                    cartBadge.e(cartNumBean.getCart_num());
                }
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
            }
        }
    }
}

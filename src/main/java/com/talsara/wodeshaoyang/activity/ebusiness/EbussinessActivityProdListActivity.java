/*
 * Shows the products of one promotion as a paged, pull-to-refresh list; the promotion is chosen by
 * a product type id and sub type id from the launch bundle. initData fixes spacing and colors.
 * initWidget then reads the extras, applies the theme, sends the first request through
 * initLoadingView and builds the adapter over the shared products list. Replies come back through
 * dispatchNetResponse, and an EbProRecommendDetailsBean payload is a page for
 * showRecommendDetails, which sets the title and display type on page 0 and advances pageIndex
 * only after a page of at least ten. Tapping an item opens its details, and its cart button first
 * requires login.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.ProductListAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.ProductListBinding;
import app.callback.LoginCallback;
import app.event.ShopCartEvent;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动商品列表Activyty
 */
public class EbussinessActivityProdListActivity extends BaseActivity {

    private ProductListBinding binding;

    private int darkTextColor;//文本字体颜色常量
    private int themeColorValue;             //主题颜色

    /**
     * Initial display mode for the adapter. A page 0 reply replaces it in the adapter with the
     * reply's shop_type.
     */
    private int displayType = 0;         // 列表显示的方式
    /**
     * Gap around items in px, set to 10 dp in initData. It is also used as the list padding.
     */
    private int itemSpacing;            //item项外边距间距 px
    private int dividerSpacing;        //Item项内嵌之间的间距(排除边距) px

    private String productTypeId;       //商品类型ID
    private int productSubTypeId;       //商品子类型ID
    private ProductListAdapter adapter;
    /**
     * Page to request next. pullDown resets it to 0, and showRecommendDetails advances it after a
     * page of ten or more.
     */
    private int pageIndex;
    /**
     * Created in initRecyclerView and handed to the adapter. showRecommendDetails clears it and
     * appends to it in place, and click handlers index into it by adapter position.
     */
    private List<EbProdListBean> products;

    /**
     * 初始化刷新样式
     */
    private void initLoadingView() {
        // The loading view stays until a reply arrives. Tapping its failure state retries from
        // page 0.
        binding.loadView.showLoading();

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {

                pullDown();
            }
        });

        // The first request starts here, from page 0.
        pullDown();
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        products = new ArrayList<>();
        AutoRefreshLayout.Layout mLayoutManager = null;
        // The adapter starts with 0.0 coordinates, which are replaced by the last known location
        // when one exists.
        adapter = new ProductListAdapter(mContext, displayType, products, 0.0, 0.0);
        LocationEntity lastLocation = LocationUtils.getLastLocation(); //获取最后一次定位地址
        if (null != lastLocation) {
            adapter.setMyLatitude(lastLocation.getLat());
            adapter.setMyLongitude(lastLocation.getLng());
        }

        // BOTH enables pull-down refresh, which fetches page 0 via pullDown, and load-more, which
        // fetches the current pageIndex via loadData.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter.changeMode(displayType);
        binding.autorefreshLayout.setItemSpacing(itemSpacing);
        // Left, top and right padding match the item spacing; the bottom is left at 0.
        binding.autorefreshLayout.setPadding(itemSpacing, itemSpacing, itemSpacing, 0);

        binding.autorefreshLayout.initLayout(adapter, mLayoutManager, 2);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {

                pullDown();

            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                EBussinessProdDetailsActivity.launcher(mContext, products.get(pos).id);
            }
        });

        adapter.setClickListener(new ProductListAdapter.ProductClickListener() {
            @Override
            public void onclick(EbProdListBean item) {
                //判断是否登陆

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (item.attr_flag == 0) {
                            //去加入购物车
                            showProgressDialog();
                            EbussinessHelper.addCart(EbussinessActivityProdListActivity.this, loginBean.id, item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });


            }
        });
    }

    /**
     * 初始化滚动监听视图
     */
    private void initScrollChange() {
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * 初始化主题
     */
    private void initTheme() {
        Drawable icon = SkinTheme.getInstance().getThemeIcon1();
        binding.ivLeft.setImageDrawable(icon);

        // With a translucent status bar, a gradient spacer of status bar height is inserted at
        // index 0 of the header, pushing the bar below the status area.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View titleBarView = new View(this);
            titleBarView.setBackground(SkinTheme.getInstance().getTopBarGradientByColorType());
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.getStatusBarHeight(mContext));
            titleBarView.setLayoutParams(ll);
            binding.headLayout.addView(titleBarView, 0);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);

        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);

    }

    /**
     * The bundle keys must match those read in initWidget. A missing sub type id reads as 0 there.
     */
    public static void launchActivity(Context activity, String productTypeId, int productSubTypeId) {
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCT_TYPE_ID", productTypeId);
        bundle.putInt("PRODUCT_SUB_TYPE_ID", productSubTypeId);
        ActivityLauncher.startActivityWithBundle(activity, EbussinessActivityProdListActivity.class, bundle);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The reply arrives in dispatchNetResponse under the activity product list request code.
        EbussinessHelper.getActivityProdList(EbussinessActivityProdListActivity.this, productTypeId, productSubTypeId, pageIndex);
    }

    /**
     * Only resets the page. Old rows stay visible until the page 0 reply clears them in
     * showRecommendDetails.
     */
    private void pullDown() {
        pageIndex = 0;
        loadData();
    }


    @Override
    public void setRootView() {
        binding = ProductListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites the fragment state the support library saved under this key with null, so
            // no fragment state is restored from this bundle. An exception here is only logged.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }


    @Override
    public void initData() {
        super.initData();

        darkTextColor = SkinTheme.getInstance().getDarkTextColor();        //设置字体颜色
        themeColorValue = SkinTheme.getInstance().getThemeColorValue();
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 10);
        dividerSpacing = NavigationBarUtils.dpToPx(mContext, 0.5F);

    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The extras are read before initLoadingView sends the first request, because loadData
        // sends them.
        productTypeId = getIntent().getStringExtra("PRODUCT_TYPE_ID");
        productSubTypeId = getIntent().getIntExtra("PRODUCT_SUB_TYPE_ID", 0);

        initStatusBar();               //初始化状态栏主题

        initTheme();
        initScrollChange();
        initLoadingView();      //加载刷新

        initRecyclerView();


        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化状态栏主题
     */
    @Override
    public void initStatusBar() {

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // Sets the inherited isStartBar flag, lays content under a transparent status bar and
            // asks for dark status bar icons.
            isStartBar = true;
            //状态栏字体设置成深色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    @Override
    public void dispatchNetResponse(String flag, int requestCode, String msg, Object infoObj) {
        // hideAll runs for every reply, cart replies included, before the request code is checked.
        super.dispatchNetResponse(flag, requestCode, msg, infoObj);
        binding.loadView.hideAll();
        switch (requestCode) {
            // 活动商品列表
            case 1151015:
                binding.autorefreshLayout.finishLoading();
                // Success is recognised by the payload type, not by flag. A network failure on
                // page 0 shows the failure view, whose click retries. Any other result on page 0
                // shows the payload text if it is non-empty, or else the plain no-data view, and
                // the footer shows a load failure.
                if (null != infoObj && infoObj instanceof EbProRecommendDetailsBean) {
                    binding.loadView.hideAll();
                    EbProRecommendDetailsBean s = (EbProRecommendDetailsBean) infoObj;
                    showRecommendDetails(s);
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0) {
                        binding.loadView.showFailure();
                    }
                } else {
                    if (pageIndex == 0) {
                        if (infoObj != null && !TextTimeUtils.isEmptyOrNull(infoObj.toString())) {
                            binding.loadView.showNoDataMsg(infoObj.toString());
                        } else {
                            binding.loadView.showNoData();
                        }
                    }
                    binding.autorefreshLayout.showLoadFailed();
                }
                break;

            // 加入购物车
            case 1150994:
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // ShopCartEvent tells EventBus subscribers that the cart changed.
                    EventBus.getDefault().post(new ShopCartEvent());// 发送购物车的通知
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), infoObj);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Page 0 sets the title, clears products and applies the reply's display type, and rows are
     * then appended. Ten or more rows mean another page may follow, so pageIndex advances and
     * loading is re-enabled; a page of seven rows instead shows no more data. An empty page 0
     * shows the no-data view.
     */
    private void showRecommendDetails(EbProRecommendDetailsBean recommendDetailsBean) {
        if (pageIndex == 0) {
            binding.tvCenterTitle.setText(recommendDetailsBean.activityName);
            products.clear();
            adapter.setDisplayType(recommendDetailsBean.shop_type);
        }

        List<EbProdListBean> proList = recommendDetailsBean.proList;

        if (null != proList && proList.size() > 0) {
            products.addAll(proList);
        } else {
            //没有数据
            //显示无数据
            if (pageIndex == 0) {
                binding.loadView.showNoData();
            }
        }

        if (null != proList && proList.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            //没有更多时显示无更多数据
            binding.autorefreshLayout.showNoMoreData();

        }

        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

}

/*
 * Shows a paged, sortable list of one shop's supply-chain goods and lets the user open a product
 * or add it to the cart. The static launchers put the shop and type ids into the intent, and
 * initData reads them with the login bean. initWidget builds the theme, title and refresh list,
 * then selects the sales tab, and typeItemSelect sets orderBy/orderType and starts pullDown →
 * loadData → EbussinessHelper. Replies come back through dispatchNetResponse, keyed by request id;
 * list pages go to onGoodsListLoaded, which fills goodsList and moves pageIndex forward.
 * initWidget relies on fields that initData sets, and it registers with EventBus, which onDestroy
 * undoes.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.ProductListAdapter5;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainGoodsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbPtypeBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.SupplyShopListBinding;
import app.callback.MenuItemCallback;
import app.event.ShopCartEvent;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.ShopTypePopup;

import q.rorbin.badgeview.QBadgeView;

public class EbussinessSupplyGoodsListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Initial layoutType; it equals UI_ACTIVE (0), so the first setup matches the UI_ACTIVE branch
     * of changLayoutMode.
     */
    private static final int SHOP_MODE_LINEAR = 0;

    /**
     * Tab indices stored in sortTabIndex and switched on in typeItemSelect.
     */
    private static final int SORT_RECOMMEND = 0;
    private static final int SORT_SALES = 1;
    private static final int SORT_PRICE = 2;

    /**
     * Values sent as orderBy; the recommend tab sends SORT_MODE_SALES (2) unless defaultSortMode
     * overrides it, and the sales tab sends SORT_MODE_RECOMMEND (1).
     */
    private static final int SORT_MODE_RECOMMEND = 1;
    private static final int SORT_MODE_SALES = 2;
    private static final int SORT_MODE_PRICE = 3;

    /**
     * Values for orderType; only the price tab flips between them.
     */
    private static final int SORT_ASC = 0;
    private static final int SORT_DESC = 1;

    /**
     * Values of layoutType; UI_INACTIVE drops the list header and padding, UI_ACTIVE restores
     * them.
     */
    private static final int UI_ACTIVE = 0;
    private static final int UI_INACTIVE = 1;

    /**
     * Built over goodsList in initRecyclerView; onGoodsListLoaded changes goodsList and then calls
     * notifyAdapterDataChanged.
     */
    public ProductListAdapter5 adapter;
    /**
     * Item spacing applied only in the UI_INACTIVE layout.
     */
    public int gridSpacing;
    public SupplyShopListBinding binding;
    /**
     * Attached to the cart item in initWidget and given the cart count from the cart-count reply.
     */
    public QBadgeView badgeView;
    /**
     * Read in initData; its id goes with every list and cart request, so it must be non-null
     * before loadData runs.
     */
    public LoginBean loginBean;


    //店铺标识
    public static final String PRODUCT_SHOP_ID = "PRODUCT_SHOP_ID";
    //产品主类型id
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    //产品子类型id
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";
    //店铺来源
    public static final String PRODUCT_SHOP_FROM = "PRODUCT_SHOP_FROM";
    /**
     * These constant values double as the intent extra keys; launchWithTypes writes them and
     * initData reads them back into ptypeId1 and typeId1.
     */
    public static final String ptypeId = "ptypeId";
    public static final String typeId = "typeId";
    /**
     * Static, so one value is shared by all instances; each launch overwrites it in initData from
     * "isHiddenClassButton", and initTheme reads it.
     */
    public static boolean hiddenClassButton;

    //当前页面初始为0，每次加载数据加一
    public int pageIndex;
    //数据条目
    public List goodsList;
    //布局展现方式
    public int itemStyle = 0;

    //适配器布局展现方式
    public int layoutType;
    //滚动位置
    public int scrollPosition = 0;
    //适配器最上方位置
    public int scrollOffset;
    //最上方位置Id
    public int lastScrollIndex = -1;

    /**
     * From PRODUCT_SHOP_FROM, default 0; when it is 1, loadData sets subTypeFound to -1.
     */
    public int shopFrom;//店铺来源
    //分类筛选显示logo的右内间距
    public int rightImgPadding = 0;
    //每次传递的数据条数
    public final int pageSize = 2;
    //分类排序字段
    public int orderBy = 2;
    //排序类型
    public int orderType = 0;
    //默认排序字段
    public int defaultSortMode = -1;
    //当前选中的排序标签
    public int sortTabIndex;
    //标题栏布局高度
    public int headerHeight;
    //条目间距
    public int itemSpacing = 0;
    /**
     * Both set from SkinTheme in initData; normalTextColor is also the background of the tab
     * indicator views in initTheme.
     */
    public int normalTextColor;
    public int selectTextColor;

    /**
     * Goes into the list request, cart adds, detail intents and the type-list cache key; when
     * empty or null the "全部" title is not set and nothing is cached.
     */
    public String shopId = null;
    /**
     * Overwritten in initData by getStringExtra, which gives null when the extra is absent, as
     * with launchActivity, so these "" defaults do not survive initData.
     */
    public String ptypeId1 = "";
    public String typeId1 = "";

    //分类子标题或切换子类型
    public int subTypeId;
    //对应的父类id
    public int productTypeId;
    /**
     * Set only by setTitleBarTitle when subTypeId is 0: 0 if the home type list is non-empty,
     * otherwise 1.
     */
    public int subTypeTitleMissing;
    /**
     * 0 when the cached sub-type list is non-empty, 1 when the cache or list is missing, and -1
     * from loadData when shopFrom is 1.
     */
    public int subTypeFound;

    /**
     * Created in initWidget before setTitleBarTitle adds entries to it; that call order must hold
     * or the add would hit null.
     */
    public List conditionList;



    /**
     * @param shopId         店铺标识
     * @param ptypeId        针对供应链的 ptypeId
     * @param typeId         针对供应链的 typeId
     */
    public static void launchWithTypes(Context context, String shopId, String ptypeId, String typeId) {
        // Passes no PRODUCT_SUB_TYPE_ID, so initData falls back to subTypeId 0 and
        // setTitleBarTitle then picks the title by productTypeId.
        Logger.logError("=====EbussinessShopListActivity=======4===");
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SHOP_ID, shopId);
        bundle.putString(EbussinessSupplyGoodsListActivity.ptypeId, ptypeId);
        bundle.putString(EbussinessSupplyGoodsListActivity.typeId, typeId);

        ActivityLauncher.startActivityNewTask(context, EbussinessSupplyGoodsListActivity.class,
                bundle);
    }

    /**
     * 切换布局展现形式
     */
    private void changLayoutMode() {
        // The adapter mode changes before initLayout rebuilds the list, so the adapter and the
        // layout agree on layoutType.
        adapter.changeMode(layoutType);
        // UI_INACTIVE clears the header, uses gridSpacing, removes padding and passes 1 to
        // initLayout; the other branch repeats the initRecyclerView setup and passes 2.
        if (layoutType == UI_INACTIVE) {
            binding.autoRefreshLayout.setHeaderView(null);
            binding.autoRefreshLayout.setItemSpacing(gridSpacing);
            binding.autoRefreshLayout.initLayout(adapter, null, UI_INACTIVE);
            binding.autoRefreshLayout.setPadding(0, 0, 0, 0);
        } else {
            // A new header is inflated each time, because the inactive branch cleared the old one
            // with setHeaderView(null).
            View v = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
            binding.autoRefreshLayout.setHeaderView(v);
            binding.autoRefreshLayout.setItemSpacing(itemSpacing);
            binding.autoRefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);
            binding.autoRefreshLayout.initLayout(adapter, null, 2);
        }
        // Restores scrollPosition after the rebuild; with its initial value 0 the list returns to
        // the top.
        binding.autoRefreshLayout.scrollToPositionAt(scrollPosition);
    }

    /**
     * 初始化加载布局
     */
    private void initLoadingView() {
        // Retry from the failure view reloads from the first page through pullDown.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    /**
     * 初始化列表eRv
     */
    private void initRecyclerView() {
        // goodsList must exist before any list reply, since onGoodsListLoaded clears and fills it.
        goodsList = new ArrayList();
        adapter = new ProductListAdapter5(mContext, itemStyle, (ArrayList) goodsList);
        // Starting at 0 matches the header, itemSpacing padding and initLayout mode 2 set just
        // below.
        layoutType = SHOP_MODE_LINEAR;
        // BOTH enables pull-to-refresh and load-more, wired below to pullDown and loadData.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter.changeMode(layoutType);

        View v = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        binding.autoRefreshLayout.setHeaderView(v);
        binding.autoRefreshLayout.setItemSpacing(itemSpacing);
        binding.autoRefreshLayout.setPadding(itemSpacing, 0, itemSpacing, 0);

        binding.autoRefreshLayout.initLayout(adapter, null, 2);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more does not reset anything, so it asks for whatever pageIndex
                // onGoodsListLoaded last advanced to.
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        //加入商品详情页面
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes goodsList directly, and each item is cast to EbProdListBean.
                Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("shopId", shopId);
                intent.putExtra("goodsId", ((EbProdListBean) goodsList.get(position)).id);
                //启动活动
                startActivity(intent);
                Log.d("MenuItemListener", "MenuItemListener: ");
            }
        });

        adapter.setProductClickListener(new ProductListAdapter5.OnProductClickListener() {
            @Override
            public void onclick(EbProdListBean data) {
                // Products with attr_flag 2 open the detail screen with "pop" set to 1 instead of
                // being added straight to the cart.
                if(data.attr_flag == 2){
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("goodsId", data.id);
                    intent.putExtra("pop", 1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                }else{
                    // The dialog shown here is cancelled in dispatchNetResponse's add-cart case.
                    showProgressDialog();
                    // Adds a quantity of 1 for the current login, with null as the fourth
                    // argument.
                    EbussinessHelper.addActSupplyCart(EbussinessSupplyGoodsListActivity.this,
                            shopId,
                            loginBean.id,
                            data.id,
                            null,
                            1);
                }
            }
        });
    }

    /**
     * 设置滚动状态
     */
    private void initScrollChange() {
        // 使用post方法保证在视图布局完成后获取高度
        getWindow().getDecorView().post(new Runnable() {
            // headerHeight stays 0 until this posted runnable runs after the first layout pass.
            @Override
            public void run() {
                // 记录标题布局的高度（此时已完成布局）
                headerHeight = binding.barLayout.getHeight();
            }
        });
        // 监听滚动事件
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * 初始化样式
     */
    private void initTheme() {
        // The back icon comes from the current skin.
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        // When the status bar is translucent, a view of status-bar height with the top-bar
        // gradient is inserted at index 0, so the header starts below the status bar that
        // initStatusBar draws content under.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            View statusBarView = new View(this);
            Drawable gradientDrawable = SkinTheme.getInstance().getTopBarGradientByColorType();
            statusBarView.setBackground(gradientDrawable);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    NavigationBarUtils.getStatusBarHeight(mContext)));
            binding.headLayout.addView(statusBarView, 0);
        }
        ViewStyles.applyIconBackgrounds(binding.barLayout, binding.topnavLine);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        // screenLy is also a click target that toggles the layout mode, so hiding it removes that
        // toggle.
        if (hiddenClassButton){
            binding.screenLy.setVisibility(View.GONE);
        }else{
            binding.screenLy.setVisibility(View.VISIBLE);
        }
        // Uses normalTextColor, so initData must have set the colours before initTheme runs.
        binding.priceLevelView.setBackgroundColor(normalTextColor);
        binding.saleNumView.setBackgroundColor(normalTextColor);
        binding.recommendView.setBackgroundColor(normalTextColor);
    }

    /**
     * 供应链跳转
     */
    public static void launchActivity(Context activity, String keyWord, int type) {
        // keyWord is stored as the shop id and type as the sub-type id; no ptypeId/typeId extras
        // are put, so ptypeId1 and typeId1 become null in initData.
        Logger.logError("=====EbussinessShopListActivity=======4===");
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SHOP_ID, keyWord);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, type);

        ActivityLauncher.startActivityNewTask(activity, EbussinessSupplyGoodsListActivity.class,
                bundle);
    }



    /**
     * 获取产品列表数据
     */
    private void loadData() {
        LocationEntity res = LocationUtils.getLastLocation();
        double lat = 0;
        double lon = 0;
        // Without a last known location, lat and lon stay 0.
        if (res != null) {
            lat = res.getLat();
            lon = res.getLng();
        }

        //subType定义的-1位置
        if (shopFrom == 1) {
            // Overrides whatever setTitleBarTitle stored in subTypeFound.
            subTypeFound = -1;
        }

        // Sends the current page, both type strings and the sort fields; the reply arrives later
        // in the product-list case of dispatchNetResponse.
        EbussinessHelper.getActEsupplyChainProdList(this, loginBean.id, shopId, pageIndex, ptypeId1, typeId1,orderBy,orderType);
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // A zero pageIndex makes onGoodsListLoaded clear goodsList when the reply comes, so old
        // items stay visible until then.
        pageIndex = 0;
        loadData();
    }

    /**
     * 滚动状态恢复
     */
    private void resetScrollStatus() {
        // Scrolls only when the position is non-zero, then resets all three tracking fields to
        // their starting values.
        if (scrollPosition != 0) {
            binding.autoRefreshLayout.scrollToPositionAt(0);
            scrollPosition = 0;
            scrollOffset = 0;
            lastScrollIndex = -1;
        }
    }

    /**
     * 设置顶部筛选标签样式，并对商品列表进行重新排序和筛选
     * 该方法根据当前选中的排序标签（0-2）设置排序字段和排序类型
     */
    private void typeItemSelect() {
        // Worked values: recommend with defaultSortMode -1 gives orderBy 2 and orderType 0; sales
        // gives orderBy 1 and orderType 0; price gives orderBy 3 and flips orderType each time.
        switch (sortTabIndex) {
            case SORT_RECOMMEND:
                // A defaultSortMode of -1 or 1 maps to 2; any other value is sent as is.
                if (defaultSortMode == -1 || defaultSortMode == SORT_MODE_RECOMMEND)
                    orderBy = SORT_MODE_SALES;
                else
                    orderBy = defaultSortMode;

                // Called after orderBy is set because it reads orderBy to pick the price icon;
                // setting orderType to ASC afterwards does not change the icon, since orderBy is
                // not price here.
                setTypeTitleVisible(binding.saleNumView, binding.priceLevelView, binding.recommendView);
                // Callers pass the chosen tab's text last, so it gets normalTextColor and the
                // other two get selectTextColor.
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                orderType = SORT_ASC;
                break;
            case SORT_SALES:

                orderBy = SORT_MODE_RECOMMEND;
                setTypeTitleVisible(binding.recommendView, binding.priceLevelView, binding.saleNumView);
                setTypeTitleColor(binding.recommendTv, binding.priceLevelTv, binding.saleNumTv);
                orderType = SORT_ASC;
                break;
            case SORT_PRICE:
                orderBy = SORT_MODE_PRICE;
                // From ASC (0) the first price tap gives DESC (1) and the next gives ASC again;
                // reselecting a sub-type while on the price tab also flips it.
                orderType = orderType == SORT_ASC ? SORT_DESC : SORT_ASC;
                setTypeTitleVisible(binding.saleNumView, binding.recommendView, binding.priceLevelView);
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                break;
        }
        // Every tab change reloads from page 0; initWidget's call here makes the first request.
        binding.loadView.showLoading();
        pullDown();
    }

    /**
     * 设置顶部标签文字颜色
     *
     * @param select1 要选中的第一个标签的TextView
     * @param select2 要选中的第二个标签的TextView
     * @param normal1 要设置为普通状态的第三个标签的TextView
     */
    private void setTypeTitleColor(TextView select1, TextView select2, TextView normal1) {
        // Whichever view is passed third gets the theme colour normalTextColor, the same colour as
        // the tab indicators.
        select1.setTextColor(selectTextColor);
        select2.setTextColor(selectTextColor);
        normal1.setTextColor(normalTextColor);
    }

    /**
     * 设置标签视图的显示方式，并相应地调整排序标签的样式
     *
     * @param invisible1 要隐藏的视图
     * @param invisible2 要隐藏的视图
     * @param visible1   要显示的视图
     */
    private void setTypeTitleVisible(View invisible1, View invisible2, View visible1) {
        // visible1 is the indicator under the chosen tab; the other two are hidden with GONE.
        invisible1.setVisibility(View.GONE);
        invisible2.setVisibility(View.GONE);
        visible1.setVisibility(View.VISIBLE);
        // Icon choice: not sorting by price gives the no-check icon, price with DESC gives the up
        // icon, and price with ASC gives the down icon; setBounds is needed because
        // setCompoundDrawables uses the bounds as given.
        if (orderBy != SORT_MODE_PRICE) {
            Drawable drawable2 = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            binding.priceLevelTv.setCompoundDrawables(null, null, drawable2, null);
            binding.priceLevelTv.setCompoundDrawablePadding(rightImgPadding);
        } else {
            if (orderType == SORT_DESC) {
                Drawable drawable1 = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable1, null);
                binding.priceLevelTv.setCompoundDrawablePadding(rightImgPadding);
            } else {
                Drawable drawable3 = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                binding.priceLevelTv.setCompoundDrawables(null, null, drawable3, null);
                binding.priceLevelTv.setCompoundDrawablePadding(rightImgPadding);
            }
        }
    }

    /**
     * 显示自定义的商店类型列表对话框
     *
     * 该方法从给定的数据列表构建菜单项，并在按钮下方显示自定义弹窗。
     * 当选择菜单项时，它会更新当前选定的商店类型并相应地重置滚动状态。
     *
     * @param data 包含商店类型信息的列表，每个元素应为EbPtypeBean类型
     */
    private void showCustomShopTypeListDialog(List data) {
        // Each EbPtypeBean becomes a menu item with its title as name and its id as type; null or
        // empty data still shows the popup with no items.
        List<OMenuItem> oMenuItems = new ArrayList();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                EbPtypeBean bean = (EbPtypeBean) data.get(i);
                OMenuItem oMenuItem = new OMenuItem();
                oMenuItem.setName(bean.getTitle());
                oMenuItem.setType(bean.getId());
                oMenuItems.add(oMenuItem);
            }
        }
        // subTypeId is passed as the current selection for the popup.
        ShopTypePopup popup = new ShopTypePopup(
                mActivity,
                oMenuItems,
                subTypeId,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        // On a pick, scroll tracking is reset, the type id is stored and shown as
                        // the title, and typeItemSelect reloads page 0 using the current sort tab.
                        resetScrollStatus();
                        subTypeId = item.getType();
                        binding.tvCenterTitle.setText(item.getName());
                        binding.loadView.showLoading();
                        typeItemSelect();
                        return true;
                    }
                }
        );
        // Shifts the popup 10dp horizontally from the anchor.
        int xOff = NavigationBarUtils.dpToPx(mContext, 10.0F);
        popup.setOffsetX(xOff);
        // 这里 anchor 传按钮本身即可
        popup.toggle(binding.screenLy);
    }

    /**
     * 处理返回的商品列表数据
     * @param data 商店列表内信息
     */
    public final void onGoodsListLoaded(EbSupplyGoodsListBean data){
        // 第一页时清空列表
        if (pageIndex == 0) {
            // Only the first page replaces the list; later pages append.
            goodsList.clear();
        }
        List goodsList2 = data.getProdlist();
        // An empty or missing page shows the no-data view only on page 0; on later pages the
        // loaded items stay.
        if (goodsList2 == null || goodsList2.size() <= 0) {
            if (pageIndex == 0) {
                binding.loadView.showNoData();
            }

        } else if (goodsList2 != null) {
            goodsList.addAll(goodsList2);
        }
        // 我们这里设置为10 如果返回的小于10 说明已经是最后一页了
        if (goodsList2 == null || goodsList2.size() < 10) {
            // Fewer than 10 items marks the end and leaves pageIndex as it is; 10 or more advances
            // it. Example: 10 items → pageIndex 1; 7 items → stays 0 and load-more stops.
            binding.autoRefreshLayout.showNoMoreData();
        } else {
            pageIndex++;
            //resetLoadStatus() 重置加载状态为默认
            binding.autoRefreshLayout.resetLoadStatus();
        }
        // 刷新列表
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 分发网络响应，处理不同请求ID的响应结果。
     * @param code 响应状态码。
     * @param what 请求ID。
     * @param msg 响应消息。
     * @param data 响应数据。
     */
    @Override
    public void dispatchNetResponse(String code, int what, String msg, Object data) {
        // The base class sees every reply first.
        super.dispatchNetResponse(code, what, msg, data);
        switch (what) {
            /**
             *  请求产品列表数据
             */
            case 1151056:
                // Loading indicators are ended before parsing, so they close whatever the outcome.
                binding.autoRefreshLayout.finishLoading();
                binding.loadView.hideAll();
                // The list is parsed from msg, not data; when parsing gives null, the failure
                // branch below uses code and data instead.
                String dataTemp=AppHelper.getJsonMessageOr(mContext, "", msg);
                EbSupplyGoodsListBean supplyGoodsListBean =(EbSupplyGoodsListBean) JsonUtils.fromJson2(dataTemp,EbSupplyGoodsListBean.class);
                if (supplyGoodsListBean != null) {
                    onGoodsListLoaded(supplyGoodsListBean);
                }else {
                    // Code "-1" gives a network-error toast and a failure view on page 0; other
                    // codes show data's text or no-data on page 0 and mark load-more as failed.
                    if ("-1".equals(code)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (pageIndex == 0) {
                            binding.loadView.showFailure();
                        }
                    } else {
                        if (pageIndex == 0) {
                            if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                                binding.loadView.showNoDataMsg(data.toString());
                            } else {
                                binding.loadView.showNoData();
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            /**
             *  加入购物车返回
             */
            case 1151058:
                // Closes the dialog opened when a product was added.
                cancelProgressDialog();
                // Only "500" gives the success toast and posts ShopCartEvent; this activity's own
                // subscriber does nothing with it.
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            /**
             * 获取店铺内商品种类
             */
            case 1151027:
                cancelProgressDialog();
                // equals is called on code here, so code must be non-null for this reply.
                if (code.equals("500")) {
                    if (data != null) {
                        List<?> list = (List<?>) data;
                        if (!TextTimeUtils.isEmptyOrNull(shopId)) {
                            // The type list is cached under shopId only when shopId is non-empty.
                            BaseApplication.getInstance().getMapCache().put(shopId, list);
                        }
                        // 点击全部，重写赋值父级
                        productTypeId = 0;
                        // productTypeId is reset to 0 before the popup opens.
                        showCustomShopTypeListDialog(list);
                    } else {
                        AppToast.showShort(mContext, Messages.noData());
                    }
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            /**
             * 获取车购数量
             */
            case 1151032:
                // The badge changes only for "500" with non-null data; the count comes from
                // ShopCarCountBean.
                if (code.equals("500")) {
                    if (data != null) {
                        ShopCarCountBean bean = (ShopCarCountBean) data;
                        badgeView.e(bean.getCart_num());
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        Logger.logError("=====initData");
        super.initData();
        selectTextColor = SkinTheme.getInstance().getDarkTextColor();
        normalTextColor = SkinTheme.getInstance().getThemeColorValue();
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 10.0F);
        // The literal key equals PRODUCT_SHOP_ID, so both launchers' shop ids land here.
        shopId = getIntent().getStringExtra("PRODUCT_SHOP_ID");
        // Missing int extras default to 0, which setTitleBarTitle treats as no sub-type.
        productTypeId = getIntent().getIntExtra(EbussinessSupplyGoodsListActivity.PRODUCT_TYPE_ID, 0);
        subTypeId = getIntent().getIntExtra(EbussinessSupplyGoodsListActivity.PRODUCT_SUB_TYPE_ID, 0);
        shopFrom = getIntent().getIntExtra(EbussinessSupplyGoodsListActivity.PRODUCT_SHOP_FROM, 0);
        ptypeId1=getIntent().getStringExtra(ptypeId);
        typeId1=getIntent().getStringExtra(typeId);
        // Stored in the static field that initTheme reads.
        hiddenClassButton=getIntent().getBooleanExtra("isHiddenClassButton",false);
        loginBean = BaseApplication.getInstance().getLoginBean();
    }


    @Override
    public void initStatusBar() {
        // Runs only for translucent skins; the fullscreen layout flag lets content draw under the
        // status bar, which initTheme pads with its inserted view.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            // 内容延伸到状态栏，状态栏图标使用深色
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置状态栏颜色为透明
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // EventBus needs at least one @Subscribe method on a registered object; onShopCartEvent is
        // that method, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        rightImgPadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        // Must exist before setTitleBarTitle adds to it.
        conditionList = new ArrayList<ProductConditionScreenEntity>();
        // Built with the application context and attached to the cart item.
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.d(binding.shopcarItem);
        initStatusBar();
        initTheme();
        // Default title when a shop id exists; setTitleBarTitle may replace it.
        if(!TextTimeUtils.isEmptyOrNull(shopId)){
            binding.tvCenterTitle.setText("全部");
        }
        setTitleBarTitle();
        initScrollChange();
        initLoadingView();
        // Sets up goodsList and the adapter before typeItemSelect starts the first request.
        initRecyclerView();
        // Starts on the sales tab, so the first request sends orderBy 1 and orderType 0.
        sortTabIndex = SORT_SALES;
        typeItemSelect();
        // screenLy and supplyChangeModeIv share the same layout-toggle branch in onClick.
        binding.screenLy.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.saleNumLayout.setOnClickListener(this);
        binding.priceLevelLayout.setOnClickListener(this);
        binding.changeModeIv.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.shopcar.setOnClickListener(this);
        binding.ivRightShare.setOnClickListener(this);
        binding.supplyChangeModeIv.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * 实现  implements View.OnClickListener
     * @param v view视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_share:
                break;
            case R.id.screen_ly:
                // Flips layoutType and swaps the toggle icon, then rebuilds the list with
                // changLayoutMode.
                layoutType = (layoutType == UI_ACTIVE) ? UI_INACTIVE : UI_ACTIVE;
                if (layoutType == UI_ACTIVE) {
                    binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
                } else {
                    binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
                }
                changLayoutMode();
                break;
            case R.id.recommend_layout://推荐
                sortTabIndex = SORT_RECOMMEND;
                typeItemSelect();
                break;
            case R.id.sale_num_layout://销量
                sortTabIndex = SORT_SALES;
                typeItemSelect();
                break;
            case R.id.price_level_layout://价格
                sortTabIndex = SORT_PRICE;
                typeItemSelect();
                break;
            case R.id.change_mode_iv:
                break;
            case R.id.iv_left:
                // Closes the screen from the back icon.
                finish();
                break;
            case R.id.shopcar:
                break;
            case R.id.supply_change_mode_iv:
                layoutType = (layoutType == UI_ACTIVE) ? UI_INACTIVE : UI_ACTIVE;
                if (layoutType == UI_ACTIVE) {
                    binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_gv_img);
                } else {
                    binding.supplyChangeModeIv.setImageResource(R.mipmap.product_chang_lv_img);
                }
                changLayoutMode();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        // Every binding field used elsewhere depends on this having run first.
        binding = SupplyShopListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Nulls the saved fragment-state entry so no fragments are restored on recreation;
            // failures are only logged.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }
    private void setTitleBarTitle() {
        // The state cache is looked up by productTypeId; its sub-type matching subTypeId supplies
        // the title.
        ProdTypePartBean cache = (ProdTypePartBean) mAppcation.getStateCache().get(productTypeId);
        if (cache != null) {
            List<ProdTypeEntity> subList = cache.getSub();

            if (subList != null && subList.size() > 0) {
                for (int i = 0; i < subList.size(); i++) {
                    if (subTypeId == subList.get(i).getId()) {
                        binding.tvCenterTitle.setText(subList.get(i).getTitle());
                        break;
                    }
                }
                // Set to 0 once the list is non-empty, whether or not a title matched; every
                // sub-type with a non-zero id goes into conditionList, so ids 0, 5, 7 add two
                // entries.
                subTypeFound = 0;
                // 找寻分类数据赋值
                for (int j = 0; j < subList.size(); j++) {
                    if (subList.get(j).getId() != 0) {
                        ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                        entity.setFullName(subList.get(j).getTitle());
                        entity.setType(subList.get(j).getId());
                        conditionList.add(entity);
                    }
                }
            } else {
                subTypeFound = 1;
            }
        } else {
            subTypeFound = 1;
        }
        // 获取不到子分类标题
        if (subTypeId == 0) {
            // With no sub-type, the title falls back to the main type from the home result, which
            // must be non-null here.
            List<ProdTypeEntity> prodTypeEntityList = mAppcation.getHomeResult().getProdTypeEntityList();
            if (prodTypeEntityList != null && prodTypeEntityList.size() > 0) {
                for (int i = 0; i < prodTypeEntityList.size(); i++) {
                    if (productTypeId == prodTypeEntityList.get(i).getId()) {
                        binding.tvCenterTitle.setText(prodTypeEntityList.get(i).getTitle());
                        break;
                    }
                }
                subTypeTitleMissing = 0;
            } else {
                subTypeTitleMissing = 1;
            }
        }
    }
}

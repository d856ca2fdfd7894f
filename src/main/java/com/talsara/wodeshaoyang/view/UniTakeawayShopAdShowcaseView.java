/*
 * Header block of a takeaway shop page that combines a poster carousel with a horizontal showcase
 * of products. initViews sizes the carousel and builds the RecyclerView with TakeawayShopAdapter
 * over the items list. bindData (or setStoreData) fills both parts from a UniTakeAwayStoreProdBean
 * and hides any part that has no data. It then calls refreshShopcartCounts, which copies
 * per-product cart totals from UniTakeawayShopcartDB into the adapter's items, and tapping a
 * poster opens UniTakeawayPosterDetailsActivity with the bound store, goods and poster.
 */
package com.talsara.wodeshaoyang.view;

import adapter.TakeawayShopAdapter;
import adapter.ShopMenuAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayPosterDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.UniTakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopPosterBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayShopProdBean;
import com.talsara.wodeshaoyang.widget.UniTakeawayAdBalanceScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.decor.ListDividerDecoration;
import app.util.TakeAwayUtils;

import app.util2.NavigationBarUtils;

/**
 * 不均衡流量的广告与橱窗
 */
public class UniTakeawayShopAdShowcaseView extends LinearLayout {

    /*************************
     *                             *
     *                       X-变量                            *
     *                             *
     *************************/

    public UniTakeawayAdBalanceScrollView adScrollView;
    public CarouselPageIndicatorView indicatorView;
    public Context context;
    public View rootView;
    public LayoutInflater inflater;
    public TextView showcaseTitle;
    /**
     * The title's top margin as set by the layout, saved so bindData can restore it after
     * shrinking it for the carousel.
     */
    private int showcaseTitleTopMargin;
    public View scrollRootLayout;
    public RecyclerView niceGoodsList;
    /**
     * The adapter is given this list at construction; bindData clears and refills it and then
     * notifies the adapter.
     */
    public ArrayList items;
    public TakeawayShopAdapter adapter;
    public UniTakeAwayStoreProdBean storeProd;
    public BatteryGoodsEntity goods;

    /*************************
     *                              *
     *                   X-构造函数                            *
     *                              *
     *************************/

    public UniTakeawayShopAdShowcaseView(Context context) {
        this(context, null);
    }

    public UniTakeawayShopAdShowcaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initViews runs once per instance.
     */
    public UniTakeawayShopAdShowcaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /*************************
     *                               *
     *                   X-初始化View                            *
     *                               *
     *************************/

    public final void initViews() {
        // 获取系统服务
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the layout to this view and returns this view.
        rootView = inflater.inflate(R.layout.uni_takeaway_shop_ad_showcase_view, this);

        adScrollView = (UniTakeawayAdBalanceScrollView) rootView
                .findViewById(R.id.balance_ad_scroll);
        scrollRootLayout = rootView.findViewById(R.id.balance_ad_scroll_rl);
        indicatorView = (CarouselPageIndicatorView) rootView
                .findViewById(R.id.balance_indicator_layout);
        showcaseTitle = (TextView) rootView.findViewById(R.id.showcase_tv);
        showcaseTitleTopMargin = ((LayoutParams) showcaseTitle.getLayoutParams()).topMargin;
        niceGoodsList = (RecyclerView) rootView.findViewById(R.id.nice_goods_list);
        
        indicatorView.setMode(1);
        // 设置页面之间的距离
        int pageMargin = NavigationBarUtils.dpToPx(context, 10);
        // The same 10 dp value is used for the page gap, the side padding and the image corner
        // radius.
        adScrollView.setPageMargin(pageMargin);
        adScrollView.setClipToPadding(false);
        int padding = NavigationBarUtils.dpToPx(context, 10);
        adScrollView.setPadding(padding, 0, padding, 0);
        adScrollView.setImgRadio(NavigationBarUtils.dpToPx(context, 10));
        
        //计算宽高比
        BaseApplication.getInstance();
        // Carousel height keeps a 210:750 ratio to the screen width minus 20 dp, while its width
        // is set back to the full screen width; for example, at 1080 px and density 3: 1080 − 60 =
        // 1020, height 1020 × 210 / 750 = 285 after truncation, width 1080.
        int winWidth = BaseApplication.screenWidth;
        int juli = NavigationBarUtils.dpToPx(context, 20);
        winWidth = winWidth - juli;
        int heightTemp = (int) (winWidth * 210d/750d);
        ViewGroup.LayoutParams ll = adScrollView.getLayoutParams();
        ll.width = winWidth + juli;
        ll.height = heightTemp;
        adScrollView.setLayoutParams(ll);

		items = new ArrayList();
		
		//横向商品列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        niceGoodsList.setLayoutManager(layoutManager);

		// Showcase cells are square, each 0.33866668 of the screen width; for example, 1080 px
		// gives 365 px.
		int itemWidth = (int) (NavigationBarUtils.getScreenWidth(context) * 0.33866668F);
		int itemHeight = itemWidth;
        adapter = new TakeawayShopAdapter(context, items, itemWidth, itemHeight);
        niceGoodsList.setAdapter(adapter);
        // The horizontal list takes no part in the parent's nested scrolling.
        niceGoodsList.setNestedScrollingEnabled(false);

        // 设置动画
        niceGoodsList.setItemAnimator(new DefaultItemAnimator());
        // 添加分割线
        niceGoodsList.addItemDecoration(new ListDividerDecoration(context, 1,
        		NavigationBarUtils.dpToPx(context, 10),context.getResources().getColor(R.color.white)));
        
        // 注册listener
        adScrollView.setListen(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The poster comes from the tag the carousel stored under R.id.selected_view; the
                // launch reads .s from the bound store, so a tap needs bindData to have stored a
                // non-null bean first.
                UniTakeawayShopPosterBean poster = (UniTakeawayShopPosterBean) v.getTag(R.id.selected_view);
                
                UniTakeawayPosterDetailsActivity.launch(getContext4(UniTakeawayShopAdShowcaseView.this),
                        getStoreProd(UniTakeawayShopAdShowcaseView.this).s, getGoods(UniTakeawayShopAdShowcaseView.this), poster);
                
            }
        });
        
        
    }

    /*************************
     *                               *
     *                   X-功能性函数                            *
     *                               *
     *************************/


    public void refreshShopcartCounts() {
        
        // Does nothing until bindData has set a store.
        if (this.adapter != null && storeProd != null) {
            List<UniTakeAwayShopCartEntity750> cartList = UniTakeawayShopcartDB.getInstance(context).queryAll(String.valueOf(storeProd.s.id));
            List<UniTakeawayShopProdBean> itemList = this.adapter.getItemList();
            Map<String, Integer> cartMap = new HashMap<>();
            if (cartList != null) {
                // Sums counts per product id because one product can have several cart rows; for
                // example, rows for id P with counts 1 and 2 give P → 3.
                for (UniTakeAwayShopCartEntity750 uniTakeAwayShopCartEntity750 : cartList) {
                    String prodId = uniTakeAwayShopCartEntity750.getProdId();
                    int cartCount = TakeAwayUtils.getCartCount(uniTakeAwayShopCartEntity750);
                    if (cartMap.containsKey(prodId)) {
                        int number = cartMap.get(prodId);
                        number += cartCount;
                        cartMap.put(prodId, number);
                    } else {
                        cartMap.put(prodId, cartCount);
                    }
                }
            }
            // Each showcase item gets the total for the id returned by getI(), or 0 when that id
            // is absent, so products no longer in the cart are reset.
            for (UniTakeawayShopProdBean bean : itemList) {
                if (cartMap.containsKey(bean.getI())) {
                    int cartCount = cartMap.get(bean.getI());
                    bean.setShopcartCount(cartCount);
                } else {
                    bean.setShopcartCount(0);
                }
            }
            this.adapter.notifyDataSetChanged();
        }   
    }

    /**
     * Stores the bean and goods even when they are null; the showcase appears only when
     * window.prodlist is non-empty, and the carousel only when poster is non-empty.
     */
    public void bindData(UniTakeAwayStoreProdBean storeProdBean, BatteryGoodsEntity goods) {
        this.storeProd = storeProdBean;
        this.goods = goods;
        //有橱窗显示橱窗
        if (storeProdBean != null && storeProdBean.window != null && storeProdBean.window.prodlist != null && !storeProdBean.window.prodlist.isEmpty()) {
            showcaseTitle.setVisibility(View.VISIBLE);
            // The adapter receives the store's s object before the items are refilled.
            adapter.setOutShop(storeProd.s);
            niceGoodsList.setVisibility(View.VISIBLE);

            showcaseTitle.setText(storeProdBean.window.title);
            items.clear();
            items.addAll(storeProdBean.window.prodlist);
            adapter.notifyDataSetChanged();

        } else {
            showcaseTitle.setVisibility(View.GONE);
            niceGoodsList.setVisibility(View.GONE);

        }
        
        //有轮播显示轮播           
        if (storeProdBean != null && storeProdBean.poster != null && !storeProdBean .poster.isEmpty()) {
            adScrollView.start(context, storeProdBean.poster, indicatorView, null);
            scrollRootLayout.setVisibility(VISIBLE);
            LayoutParams layoutParams2 = (LayoutParams) showcaseTitle.getLayoutParams();
            layoutParams2.topMargin = NavigationBarUtils.dpToPx(context, 5);
            showcaseTitle.setLayoutParams(layoutParams2);
        } else {
            scrollRootLayout.setVisibility(GONE);
            LayoutParams layoutParams2 = (LayoutParams) showcaseTitle.getLayoutParams();
            layoutParams2.topMargin = showcaseTitleTopMargin;
            showcaseTitle.setLayoutParams(layoutParams2);
        }
        // Cart counts are refreshed last so newly filled showcase items show current totals.
        refreshShopcartCounts();
    }   
    
    /**
     * Static accessors read by the poster click listener set up in initViews.
     */
    public static Context getContext4(UniTakeawayShopAdShowcaseView uniTakeawayShopAdShowcaseView) {
       return uniTakeawayShopAdShowcaseView.context;
    }
    
    public static UniTakeAwayStoreProdBean getStoreProd(UniTakeawayShopAdShowcaseView uniTakeawayShopAdShowcaseView) {
        return uniTakeawayShopAdShowcaseView.storeProd;
    }
    
    public static BatteryGoodsEntity getGoods(UniTakeawayShopAdShowcaseView uniTakeawayShopAdShowcaseView) {
        return uniTakeawayShopAdShowcaseView.goods;
    }

    /**
     * Item clicks in the showcase are sent to the given listener.
     */
    public void setCallBack(ShopMenuAdapter.ItemClickListener itemClickListener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }   
    }

    /**
     * Same as bindData.
     */
    public void setStoreData(UniTakeAwayStoreProdBean storeProdBean, BatteryGoodsEntity goods) {
        bindData(storeProdBean, goods);
    }
}

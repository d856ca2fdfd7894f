/*
 * A vertical block for a takeaway shop page: an optional poster carousel on top, then a titled
 * horizontal list of showcase products whose cart counts come from the local cart database.
 * initView builds and sizes the views once. bindData, which setData and bindStoreData also reach,
 * shows or hides each section according to the store bean and then refreshes the counts.
 * refreshShopcartCounts, also reached through refresh, re-reads the shop's cart rows and writes
 * the summed counts into each displayed product. Poster clicks use the storeProd and goodsEntity
 * set by the latest bindData.
 */
package com.talsara.wodeshaoyang.view;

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
import com.talsara.wodeshaoyang.activity.takeaway.TakeawayPosterDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopPosterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.widget.TakeawayAdBalanceScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppHelper;

import app.util2.NavigationBarUtils;

import app.takeaway.adapter.ShopShowcaseAdapter;
import app.takeaway.adapter.TakeawayMenuAdapter;
import app.decor.ListDividerDecoration;

/**
 * @Depict 外卖商家广告轮播和商品橱窗视图
 */
public class TakeawayShopAdShowcaseView extends LinearLayout{

    public Context context;

    public LayoutInflater inflater;
    public View rootView;
    public TakeawayAdBalanceScrollView balanceAdScroll;//广告
    public View balanceAdScrollRl;
    public CarouselPageIndicatorView balanceIndicator;
    public TextView showcaseTv;
    /**
     * The top margin from the layout file, saved in initView so bindData can restore it when the
     * carousel is hidden.
     */
    private int showcaseTvTopMargin;
    public RecyclerView niceGoodsList;

    public TakeAwayStoreProdBean storeProd;
    public ShopShowcaseAdapter prodAdapter;
    /**
     * The same instance the adapter was built with. bindData clears and refills it in place, so
     * the adapter sees the new items after notifyDataSetChanged.
     */
    public ArrayList prodList;
    public BatteryGoodsEntity goodsEntity;

    public TakeawayShopAdShowcaseView(Context context) {
        this(context, null);
    }

    public TakeawayShopAdShowcaseView(Context context, AttributeSet atta){
        this(context, atta, 0);
    }

    public TakeawayShopAdShowcaseView(Context context, AttributeSet atta, int defStyleAttr){
        super(context, atta, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView(){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.takeaway_shop_ad_showcase_view, this);
        balanceAdScroll = rootView.findViewById(R.id.balance_ad_scroll);
        balanceAdScrollRl = rootView.findViewById(R.id.balance_ad_scroll_rl);
        balanceIndicator = rootView.findViewById(R.id.balance_indicator_layout);
        showcaseTv = rootView.findViewById(R.id.showcase_tv);
        // Read before any bindData changes the margin.
        showcaseTvTopMargin = ((LayoutParams) showcaseTv.getLayoutParams()).topMargin;
        niceGoodsList = rootView.findViewById(R.id.nice_goods_list);

        balanceIndicator.setMode(1);
        //设置广告图之间的间距
        int pageMargin = NavigationBarUtils.dpToPx(context, 10);
        balanceAdScroll.setPageMargin(pageMargin);
        // With clipToPadding off and 10dp side padding, neighbouring pages can draw inside the
        // padding, and pageMargin separates them.
        balanceAdScroll.setClipToPadding(false);
        balanceAdScroll.setPadding(NavigationBarUtils.dpToPx(context, 10), 0, NavigationBarUtils.dpToPx(context, 10), 0);
        //设置图片圆角
        balanceAdScroll.setImgRadio(NavigationBarUtils.dpToPx(context, 8));
        //设置滑动视图的宽高
        int screenWidth = BaseApplication.getInstance().screenWidth;
        int itemWidth = screenWidth - NavigationBarUtils.dpToPx(context, 20);
        // Height = itemWidth * 210 / 750, truncated. Example: screen 1080px and 20dp=60px give
        // itemWidth 1020, so the height is 285 (285.6 cut down). The width stays the full screen.
        int itemHeight = (int) ((double) itemWidth * 210.0 / 750.0);
        ViewGroup.LayoutParams layoutParams = balanceAdScroll.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = itemHeight;//按750宽度中210的比例计算高度
        balanceAdScroll.setLayoutParams(layoutParams);

        //初始化商品橱窗
        prodList = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        niceGoodsList.setLayoutManager(layoutManager);
        //商品图片宽高
        int imgWidth = (int) (NavigationBarUtils.getScreenWidth(context) * 0.33866668F);
        prodAdapter = new ShopShowcaseAdapter(context, prodList, imgWidth, imgWidth);
        niceGoodsList.setAdapter(prodAdapter);
        niceGoodsList.setNestedScrollingEnabled(false);
        niceGoodsList.setItemAnimator(new DefaultItemAnimator());//动画
        niceGoodsList.addItemDecoration(new ListDividerDecoration(context, 1,
                NavigationBarUtils.dpToPx(context, 10), context.getResources().getColor(R.color.white)));//间距

        /**
         * 广告响应点击事件
         */
        balanceAdScroll.setListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The poster comes from the clicked view's tag under R.id.selected_view; the shop
                // and goods entity come from the latest bindData.
                TakeawayShopPosterBean poster = (TakeawayShopPosterBean) view.getTag(R.id.selected_view);
                TakeawayPosterDetailsActivity.launch(context, storeProd.s, goodsEntity, poster);
            }
        });
    }

    /**
     * 根据数据库中的购物车数据刷新橱窗商品的购物车数量
     */
    public void refreshShopcartCounts() {
        // Nothing can be refreshed before initView has built the adapter and bindData has supplied
        // a store.
        if (prodAdapter == null || storeProd == null) {
            return;
        }
        //从数据库获取该商家的购物车数据
        List<TakeAwayShopCartEntity750> dbCartList = TakeawayShopcartDB.getInstance(context).queryAll(String.valueOf(storeProd.s.id));
        List<TakeawayShopProdBean> list = prodAdapter.getItemList();
        // Counts are summed per product id, because several rows can share an id. Example: rows
        // A:2, A:1, B:4 give A=3, B=4.
        Map<String, Integer> map = new HashMap<>();
        if (dbCartList != null) {
            for (TakeAwayShopCartEntity750 shopCartEntity : dbCartList) {
                String prodId = shopCartEntity.getProdId();
                int count = AppHelper.getCartCount(shopCartEntity);
                if (map.containsKey(prodId)) {
                    count = map.get(prodId) + count;
                }
                map.put(prodId, count);
            }
        }
        //遍历本地显示的商品
        for (TakeawayShopProdBean prod : list) {
            if (map.containsKey(prod.getI())) {
                prod.setShopcartCount(map.get(prod.getI()));
            } else {
                prod.setShopcartCount(0);
            }
        }
        prodAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定数据
     * @param storeProd 数据
     */
    public void bindData(TakeAwayStoreProdBean storeProd, BatteryGoodsEntity goodsEntity){
        this.storeProd = storeProd;
        this.goodsEntity = goodsEntity;
        // The showcase appears only when the window exists and has a non-empty product list;
        // otherwise its title and list are both GONE.
        if(storeProd != null && storeProd.window != null && storeProd.window.prodlist != null &&
                !storeProd.window.prodlist.isEmpty()){
            showcaseTv.setVisibility(VISIBLE);
            // The adapter gets the shop before its items are refilled.
            prodAdapter.setShop(this.storeProd.s);
            niceGoodsList.setVisibility(VISIBLE);
            showcaseTv.setText(storeProd.window.title);
            prodList.clear();
            prodList.addAll(storeProd.window.prodlist);
            prodAdapter.notifyDataSetChanged();
        }else{
            showcaseTv.setVisibility(GONE);
            niceGoodsList.setVisibility(GONE);
        }

        // With posters, the carousel starts and the showcase title sits 5dp below it; without
        // posters, the saved top margin is restored.
        if(storeProd != null && storeProd.poster != null && !storeProd.poster.isEmpty()){
            balanceAdScroll.start(context, storeProd.poster, balanceIndicator, null);
            balanceAdScrollRl.setVisibility(VISIBLE);
            LinearLayout.LayoutParams tvLayoutParams = (LayoutParams) showcaseTv.getLayoutParams();
            tvLayoutParams.topMargin = NavigationBarUtils.dpToPx(context, 5);
            showcaseTv.setLayoutParams(tvLayoutParams);
        }else{
            balanceAdScrollRl.setVisibility(GONE);
            LinearLayout.LayoutParams tvLayoutParams = (LayoutParams) showcaseTv.getLayoutParams();
            tvLayoutParams.topMargin = showcaseTvTopMargin;
            showcaseTv.setLayoutParams(tvLayoutParams);
        }
        // Every bind ends with a refresh, so newly bound products show their database counts.
        refreshShopcartCounts();
    }

    public void refresh() {
        // The same refresh that bindData runs, for callers that change the cart without rebinding.
        refreshShopcartCounts();
    }

    public void setData(TakeAwayStoreProdBean storeProd, BatteryGoodsEntity goodsEntity) {
        // Same effect as bindData.
        bindData(storeProd, goodsEntity);
    }

    public void bindStoreData(TakeAwayStoreProdBean storeProd, BatteryGoodsEntity goodsEntity) {
        // Same effect as bindData.
        bindData(storeProd, goodsEntity);
    }

    /**
     * 为adapter设置接口
     * @param listener
     */
    public void setCallBack(TakeawayMenuAdapter.ItemClickListener listener){
        // prodAdapter is assigned in initView during construction; the listener is handed to the
        // adapter.
        if(prodAdapter != null){
            prodAdapter.setListener(listener);
        }
    }
}

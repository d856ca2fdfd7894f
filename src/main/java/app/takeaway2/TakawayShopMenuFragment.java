/*
 * Drives a takeaway shop's menu screen. It requests the shop's categories and products, builds one
 * content page per category with a matching side list, and keeps the hosting
 * TakeAwayMode3Activity's bottom cart bar in step with the local TakeawayShopcartDB. Product taps
 * write cart rows through saveCartItem; refreshCartPrice then reads the rows back, prices them,
 * recounts the categories and hands the totals to refreshBottomMenu and updateReductionText.
 * dispatchNetResponse handles the product reply (id 5657): it replaces shop, marks the best
 * discounted item per platform and calls setData to rebuild the pages. Most methods cast
 * getActivity() to TakeAwayMode3Activity, and shop must be set before any cart refresh.
 */
package app.takeaway2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMode3Activity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayProdShopcarItem;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayReductionEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayStoreProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopPosterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopWindowBean;
import com.talsara.wodeshaoyang.enums.TakeawayProductType;
import com.talsara.wodeshaoyang.view.TakeawayShopCartListView;

import app.binding.FragmentSupermarketShopmenuBinding;
import app.callback.LoginCallback;
import app.dialog.LinkedMessageDialog;
import app.dialog.SpecificationDialog;
import app.event.NamedId;
import app.analytics.ShopCartHelper;
import app.analytics.TakeawayCartHelper;
import app.map.MessageUtils;
import app.prefs.AppPrefs;
import app.strings.OrderToasts;
import app.strings.RequestTexts;
import app.takeaway.adapter.CategoryMenuAdapter;
import app.takeaway.adapter.TakeawayMenuAdapter;
import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShopCartViews;
import app.util.TakeAwayScheduleUtils;
import app.util.ToastHelper;
import app.util.AppToast;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.DateUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The EventBus registration and the local broadcast receiver are created in inflaterView and
 * initData, and both are released in onDestroy.
 */
public class TakawayShopMenuFragment extends BaseFragment{
    /**
     * Mirrors the last onHiddenChanged value; while it is true, a fresh product reply skips
     * refreshShopHeader.
     */
    public boolean hidden;
    public String shopId;//外卖商家的id
    public String marketType;//外卖商家的type
    public FragmentSupermarketShopmenuBinding binding;
    /**
     * Replaced by dispatchNetResponse when the reply's s field has an id that is non-empty and not
     * "0". Many methods use shop.id without a null check, including refreshCartPrice and
     * saveCartItem.
     */
    public TakeAwayOutShopBean shop;
    /**
     * Read again from preferences each time the settle button is tapped, so an old value here does
     * not decide whether login is needed.
     */
    public LoginBean loginBean;
    /**
     * Created in setData. Until then refreshCartState returns early, but refreshCartPrice and
     * resetCartCounts use it directly.
     */
    public CategoryMenuAdapter categoryAdapter;
    /**
     * Read from the "source_flag" argument and passed unchanged to the product request.
     */
    public int sourceFlag;

    /**
     * Maps each category's getI() as a string to its content fragment. It is cleared before every
     * rebuild so old pages are not merged with fresh cart counts.
     */
    public Map productFragments = new HashMap();
    /**
     * Recomputed on every refreshCartPrice pass and forced to false when the cart is empty; passed
     * to bindSettleButton together with hasOptionalItem.
     */
    public boolean hasMustChoose = false;  //购物车中是否有tmust为3的商品
    public boolean hasOptionalItem = false; //购物车中是否有tmust为0、5、6的商品

    /**
     * Read from the "takeaway_battery" argument and forwarded to the detail screens, content
     * pages, showcase and settlement.
     */
    public BatteryGoodsEntity batteryGoods;
    /**
     * Written by refreshCartPrice. When marketBox is false, updateReductionText subtracts it
     * before matching tiers, so container fees do not count toward a reduction threshold.
     */
    public double mealFeeTotal;//商品餐盒费总金额
    /**
     * Overwritten in initWidget by the app config's market box flag: 0 clears it, 1 sets it, and
     * any other value or a missing config keeps the default.
     */
    public boolean marketBox = true;//商家配置，默认显示餐盒费
    public boolean forceRefresh;
    public String platId;
    public String marketId;
    public String signupId;
    /**
     * Kept so refreshShopHeader can show the same tip again when the fragment becomes visible; it
     * is null when no text was built.
     */
    public String reductionText; //满减文字内容
    /**
     * Cleared when the reply has neither showcase products nor posters.
     */
    public boolean windowVisible = true;
    /**
     * Read from the "add_shop_id" argument. While it is non-empty it replaces the whole cart
     * payload of requestShopProducts, and dispatchNetResponse empties it after using it once.
     */
    public String addShopId;//需要加入购物车的商品id
    public String orderedShopId;
    /**
     * Used once: when it is non-empty, the next request first deletes this shop's local cart, and
     * dispatchNetResponse sets it to null after merging.
     */
    public List againBuyList;
    /**
     * Rebuilt on each reply from the reply's cart items whose getIsonly() is 1. Their discount
     * counts are then set so that only the best item per platform keeps 1.
     */
    public List<TakeAwayProdShopcarItem> shopcartItems = new ArrayList<>();//购物车中的优惠商品

    /**
     * Set to true when a cart payload is sent. dispatchNetResponse then passes it through the cart
     * helpers and stores each helper's return value.
     */
    public boolean cartSynced;

    /**
     * Taken from the "attr_flag" argument. A value of 1 opens the specification dialog for
     * addShopId instead of adding the product directly.
     */
    public int attrFlag;

    /**
     * Removing every child from the shared frame layout is also what makes isCartListShowing
     * return false afterwards.
     */
    public void hideCartList() {
        ((TakeAwayMode3Activity)getActivity()).binding.shopcartFrameLayout.removeAllViews();
        ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcartBgLy.setVisibility(View.GONE);
    }

    /**
     * 显示购物车列表
     */
    public void showCartList() {
        // A new list view is built on every call. It is bound to the activity's frame layout, tip
        // view and background layer, which hideCartList later clears.
        TakeawayShopCartListView cartListView = new TakeawayShopCartListView(mContext);
        cartListView.bind(((TakeAwayMode3Activity)getActivity()).binding.shopcartFrameLayout,
                ((TakeAwayMode3Activity)getActivity()).binding.bottomTipsTv,
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcartBgLy, shop,
                new TakeawayShopCartListView.ShopCartListener() {
            @Override
            public void onClearBack() {
                // Zeroes the category badges and bottom bar, removes the overlay, and then
                // recounts from the database so the screen matches what the list view left in
                // storage.
                resetCartCounts();
                hideCartList();
                refreshCartState();
            }

            @Override
            public void onRefreshShopCar() {
                // Quantity changes inside the list only need a recount from the database.
                refreshCartState();
            }

            @Override
            public void onShopCartDisimiss() {
                hideCartList();
            }
        });
        cartListView.show();
    }


    //商品数量点击监听器
    public class ProductClickHandler implements TakeawayMenuAdapter.ItemClickListener {

        @Override
        public void onItemClick(View view, TakeawayShopProdBean prod, List takeawayShopProdBeans, int position) {
            // Collects the getI() values of every listed product whose getCategoryId equals
            // prod's, so the detail screen can page through that category; prod's own index in
            // this list becomes the start page.
            ArrayList cIdList = new ArrayList<>();
            if (takeawayShopProdBeans != null && takeawayShopProdBeans.size() > 0){
                for (TakeawayShopProdBean bean: (List<TakeawayShopProdBean>) takeawayShopProdBeans) {
                    if (prod.getCategoryId() == bean.getCategoryId()){
                        cIdList.add(bean.getI());
                    }
                }
            }

            // The id of the clicked child view decides the action; any other id is ignored.
            switch (view.getId()) {
                case R.id.takeaway_shopmenu_listcontent_item_reduceicon://减少商品数量
                    reduceProduct(prod,view);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_addicon://增加商品数量
                    addProduct(prod,view);
                    break;
                case R.id.supermarket_item_shop_main:
                    // When the product list is empty or null, no ids are gathered and the detail
                    // screen is not opened.
                    if (cIdList.size()>0){
                        TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shop.id), shop, batteryGoods, cIdList,cIdList.indexOf(prod.getI()));
                    }
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_shopcart_attr:
                    //带规格的弹框操作
                    specattrOperation(prod);
                    break;
            }
        }
    }

    /**
     * The dialog receives the bottom bar's count text and cart icon. Both of its callbacks go
     * through refreshData, which reruns refreshCartState, so the refresh reads whatever the dialog
     * stored.
     */
    public void specattrOperation(TakeawayShopProdBean item) {
        TextView add_cart = ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum;
        ImageView anim_imageview = ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcart;

        SpecificationDialog dialog = new SpecificationDialog(mContext, TakeawayCartHelper.createProdDetailBean(item, shop),
                String.valueOf(shop.id), item.getI(),add_cart,anim_imageview);
        dialog.show();
        dialog.setOnSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
            @Override
            public void onSpecAdded() {
                refreshData(null);
            }

            @Override
            public void onSpecChanged() {
                refreshData(null);
            }
        });
    }

    /**
     * Returns true while showCartList's view is attached, because hideCartList empties the same
     * frame layout.
     */
    public boolean isCartListShowing(){
        if (((TakeAwayMode3Activity)getActivity()).binding.shopcartFrameLayout.getChildCount() > 0){
            return true;
        }
        return false;
    }

    /**
     * 重新加载商家商品
     */
    public void reload(){
        // Shows the loading state before the request; the 5657 case of dispatchNetResponse
        // switches the view to content.
        binding.loadDataView.showLoading();
        requestShopProducts();
    }

    /**
     * 减少商品
     * @param item
     */
    public void reduceProduct(TakeawayShopProdBean item,View view) {
        // A closed shop ignores quantity changes, leaving both the bean and the database
        // untouched.
        if (isShopClosed()){
            return;
        }
        int cnt = item.getShopcartCount();
        // The step size comes from ShopCartHelper, based on the current count and getMoreCount().
        // The bean is then saved, and a result of zero or less deletes the row in saveCartItem.
        int reduceNum = ShopCartHelper.computeRemoveCount(cnt, item.getMoreCount());
        cnt -= reduceNum;

        item.setShopcartCount(cnt);
        //保存到本地购物车
        saveCartItem(item);

        // For items whose getIsonly() is 1, the platform's discount choice is recomputed using
        // getC() minus getSc() as the amount.
        if (item.getIsonly() == 1 ){ //优惠商品，重新计算该价格优惠
            double price = NumberFormats.subtract(Double.parseDouble(item.getC()),item.getSc());
            TakeawayCartHelper.chooseBestDiscount(mContext,shopId,price,item.getPlatformid());
        }
        // Passing null makes refreshCartPrice reload the rows from the database, so it sees the
        // row just saved or deleted.
        refreshCartPrice(null);

    }

    /**
     * A null shop counts as open. Otherwise TakeAwayScheduleUtils decides from the close flag, the
     * opening hours and the rest period.
     */
    private boolean isShopClosed() {
        if (shop !=null){
            if (TakeAwayScheduleUtils.isClosed(shop.isClose,shop.from_time,shop.to_time,shop.rest_from,shop.rest_to)){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * 增加商品
     * @param item
     */
    public void addProduct(TakeawayShopProdBean item,View view) {
        if (isShopClosed()){
            return;
        }
        // Only products whose getO() is 1 can be added; any other value shows the not-for-sale
        // toast at the end.
        if (item.getO() == 1){
            List<TakeAwayShopCartEntity750> shopcarEntityList = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);

            //按商品id统计购物车中的数量
            Map<String,Integer> allCount = new HashMap<String,Integer>();
            for (TakeAwayShopCartEntity750 entity : shopcarEntityList) {
                Integer itemcnt = allCount.get(entity.getProdId());
                if(itemcnt == null){
                    itemcnt = entity.getShopCarCount();
                }else{
                    itemcnt = itemcnt + entity.getShopCarCount();
                }
                allCount.put(entity.getProdId(), itemcnt);
            }
            int moreCount = item.getMoreCount();
            // A getK1() of -1 skips the limit checks. Otherwise a getMoreCount() above getK1() is
            // refused, for example 4 against 3.
            if (item.getK1() != -1){
                if (moreCount > item.getK1()){
                    AppToast.show(mContext,"所购商品"+item.getN()+"库存不足");
                    return;
                }
            }
            // A getK1() of zero is always refused with the stock toast.
            if (item.getK1() == 0){
                AppToast.show(mContext,"所购商品"+item.getN()+"库存不足");
                return;
            }
            // Refuses when the summed cart quantity already reaches getK1(). With getK1() at 3 and
            // 3 in the cart, the toast is shown and nothing is added.
            if (allCount.size() > 0){
                for (String str : allCount.keySet()) {
                    if (item.getI().equals(str) && item.getK1() != -1 ){
                        if(item.getK1() <= allCount.get(str) ){
                            AppToast.show(mContext,"所购商品"+item.getN()+"库存不足");
                            return;
                        }
                    }
                }
            }
            // Nothing is saved unless ShopCartHelper.addBeanToCart returns true.
            if (ShopCartHelper.addBeanToCart(mContext,item)){

                //优惠商品，同一平台只保留一件参与优惠
                if(item.getIsonly() == 1) {
                    // Reads the shop's discounted cart rows to decide whether this item should
                    // hold its platform's single discount slot, which is recorded as discountNum 1
                    // or 0.
                    List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(mContext).queryAllObjAttributeDiscount(shopId);
                    List<TakeAwayShopCartEntity750> newlist = new ArrayList<>();
                    if (list!=null){
                        // An empty list means there is no competing row, so the item takes the
                        // slot.
                        if (list.size() == 0){
                            item.setDiscountNum(1);
                        }else{
                            for (TakeAwayShopCartEntity750 entity : list) {
                                //同一平台、有折扣且有库存的优惠商品
                                if (item.getPlatformid() == entity.getPlatformid() && entity.getDiscount() < 10 && entity.getStockNum() > 0){
                                    newlist.add(entity);
                                }
                            }
                            if (newlist.size() > 0){
                                //按照优惠金额对优惠商品进行排序
                                Collections.sort(newlist, new Comparator<TakeAwayShopCartEntity750>() {
                                    @Override
                                    public int compare(TakeAwayShopCartEntity750 lhs, TakeAwayShopCartEntity750 rhs) {
                                        // Sorts in ascending order of prodPrice minus
                                        // dicountPrice, so after sorting the last element has the
                                        // largest saving.
                                        if (NumberFormats.subtract(Double.parseDouble(lhs.getProdPrice()),lhs.getDicountPrice()) >NumberFormats.subtract(Double.parseDouble(rhs.getProdPrice()),rhs.getDicountPrice())){
                                            return 1;
                                        }else{
                                            return -1;
                                        }
                                    }
                                });

                                // maxobj is the row with the largest saving among the filtered
                                // rows.
                                TakeAwayShopCartEntity750 maxobj = newlist.get(newlist.size() - 1);
                                boolean isequal = false;
                                for (int i = 0; i < newlist.size(); i++) {
                                    if(item.equals(newlist.get(i))) {
                                        isequal = true;
                                    }
                                }
                                // When the filtered list has a single row that matches the item
                                // through equals, the item keeps the slot.
                                if(isequal && newlist.size() == 1){
                                    item.setDiscountNum(1);
                                }else {
                                    // Compares the item's getC() minus getSc() with the best row's
                                    // saving. A smaller value gives up the slot, an equal value
                                    // reuses the stored choice, and a larger value takes over. For
                                    // example, with a best saving of 4 and an item saving of 6,
                                    // every filtered row is reset to 0 in the database and the
                                    // item gets 1.
                                    double itemObj= NumberFormats.subtract(Double.parseDouble(item.getC()),item.getSc());
                                    double maxObj= NumberFormats.subtract(Double.parseDouble(maxobj.getProdPrice()),maxobj.getDicountPrice());
                                    if (itemObj < maxObj){
                                        item.setDiscountNum(0);
                                    }else if (itemObj == maxObj){
                                        // Finds the last row whose prodId equals the item's getI()
                                        // and reuses its stored discountNum, so adding an item
                                        // with an equal saving again does not change which item
                                        // holds the slot.
                                        int j = 0;
                                        for (int i = 0; i < newlist.size(); i++) {
                                            if(item.getI().equals(newlist.get(i).getProdId())) {
                                                j = i;
                                                isequal = true;
                                            }
                                        }
                                        //优惠金额相同时沿用购物车中的选中状态
                                        if(isequal) {
                                            item.setDiscountNum(newlist.get(j).getDiscountNum());
                                        } else {
                                            item.setDiscountNum(0);
                                        }
                                    } else {
                                        for (TakeAwayShopCartEntity750 bean : newlist) {
                                            bean.setDiscountNum(0);
                                            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(bean);
                                        }
                                        ToastHelper.show("已为您选择最大优惠的活动商品");
                                        item.setDiscountNum(1);
                                    }
                                }
                            }else{
                                // No row on the same platform has a discount below 10 and stock
                                // left, so the item takes the slot.
                                item.setDiscountNum(1);
                            }

                        }
                    }else{
                        // A null list from the database is treated as having no competing row.
                        item.setDiscountNum(1);
                    }
                    //保存到本地购物车
                    saveCartItem(item);
                }else{
                    //保存到本地购物车
                    saveCartItem(item);
                }

                // With a source view, the activity's guide overlay is shown with a 500 ms argument
                // and no price refresh happens here; without a view, the totals are recomputed
                // directly.
                if (view!=null){
                    ((TakeAwayMode3Activity)getActivity()).showGuideOverlay(view,500L);
                }else{
                    refreshCartPrice(null);
                }
            }
        }else{
            AppToast.show(mContext, OrderToasts.getNotSaleText());
        }

    }

    /**
     * 购物车按钮的监听器
     */
    public View.OnClickListener bottomMenuListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // refreshBottomMenu attaches this listener to both bottom-bar buttons.
            switch (v.getId()) {
                case R.id.takeaway_shopmenu_bottommenu_show://控制购物车列表的显示
                    showCartList();
                    break;
                case R.id.takeaway_shopmenu_bottommenu_ok://去结算
                    // The settle button's label doubles as its state. When the text equals
                    // OrderToasts.getMustChooseText(), a tap jumps to the required category
                    // instead of settling.
                    if (v instanceof TextView
                            && OrderToasts.getMustChooseText().contentEquals(((TextView) v).getText())) {

                        hideCartList();
                        //检查必选分类
                        checkMustChoose();
                    }else{
                        // Closure is checked again when the button is tapped, because opening
                        // hours can end while the menu stays open.
                        if (isShopClosed()){
                            MessageUtils.show(mContext, "店铺已打烊");
                            return;
                        }
                        hideCartList();
                        //重新获取用户登录数据
                        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                        // Without a stored user the login screen opens. Its callback only stores
                        // the bean, so settlement starts on a later tap.
                        if (loginBean == null) {
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean bean) {
                                    loginBean = bean;
                                }
                            });
                        } else {
                            settle();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 检查必选分类
     *
     */
    private void checkMustChoose() {
        // Every category whose getTmust() is 3 shows its own message, and position ends on the
        // last such category. All selections are cleared in the same loop, so only that category
        // is highlighted afterwards.
        List<TakeawayShopProdListBean> list = categoryAdapter.getItems();
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTmust()==3){
                MessageUtils.show(mContext, "需选择"+list.get(i).getN()+"下的商品才可下单哦");
                position = i;
            }
            list.get(i).setIsselect(false);
        }
        ((TakeAwayMode3Activity)getActivity()).contentBehavior.resetPosition();
        //收缩头部布局
        binding.appBarLayout.setExpanded(false);
        // When a required category exists, the side list, its scroll position and the pager all
        // move to it. With none, every selection stays cleared.
        if (position>-1){
            categoryAdapter.getItem(position).setIsselect(true);
            categoryAdapter.notifyDataSetChanged();
            binding.headerListView.smoothScrollToPosition(position);
            binding.contentPager.setCurrentItem(position);
        }
    }

    private void requestShopProducts() {
        JSONArray jsonArray;//购物车商品json

        // A repeat order takes priority over the local cart: the shop's rows are deleted and the
        // payload is built from againBuyList.
        if (againBuyList != null && againBuyList.size() > 0){

            //再次购买时清空本地购物车
            TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);

            jsonArray = TakeawayCartHelper.buildAgainBuyJson(againBuyList);
        }else{
            List<TakeAwayShopCartEntity750> shopcarEntityList = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
            jsonArray = TakeawayCartHelper.buildCartJsonArray(shopcarEntityList);
        }

        // A pending addShopId replaces whichever payload was built with a single object that holds
        // only that id.
        if (!TextTimeUtils.isEmpty(addShopId)){
            jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            // A JSONException is only logged, and the possibly empty object is still added to the
            // array.
            try {
                object.put("id", addShopId);
            } catch (JSONException e) {
                Logger.log(e.toString());
            }
            jsonArray.put(object);
        }

        // cartSynced is raised whenever a payload exists, before any reply arrives;
        // dispatchNetResponse passes it on to the cart helpers.
        if (jsonArray != null){
            cartSynced = true;
        }
        // The request carries the shop, market, platform, signup, type and source values read from
        // the arguments; the literal arguments are passed as they are.
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(TakawayShopMenuFragment.this, shopId, jsonArray, 1,
                2, null, null, 0,
                marketId, platId, signupId, marketType, sourceFlag);
    }


    private void settle() {
        ShopCartViews.toSettle(mContext, shop, batteryGoods, null);
    }

    /**
     * Builds the reduction tip from the totals computed by refreshCartPrice, where freeprice is
     * the discounted cart total. In the tier-reached case it also overwrites the bottom total and
     * the original-price text.
     */
    private void updateReductionText(double orderpay,double freeprice, double cutPrice) {
        if (shop==null) {
            return;
        }

        // When container fees are hidden, they are removed before matching tiers and added back
        // before any price is displayed.
        if (!marketBox){
            freeprice = NumberFormats.subtract(freeprice,mealFeeTotal);
        }

        StringBuilder reduceDecription = new StringBuilder();
        // A positive orderpay means product-level savings, which take priority over the shop's
        // tier reductions. cutPrice is shown when it is positive, otherwise orderpay.
        if (orderpay > 0){
            if (cutPrice >0){
                reduceDecription.append("已减"+ PriceFormatter.getSymbol());
                reduceDecription.append(NumberFormats.format(cutPrice +""));
            }else{
                reduceDecription.append("已减"+ PriceFormatter.getSymbol());
                reduceDecription.append(NumberFormats.format(orderpay +""));
            }
        } else {
            //商家满减
            List<TakeAwayReductionEntity> marketReductionList = shop.marketReductionList;
            if (marketReductionList != null && marketReductionList.size() > 0){
                // Sorts the shop's own list in place by ascending threshold; the tier search below
                // depends on this order.
                Collections.sort(marketReductionList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity lhs, TakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull()) {
                            return -1;
                        } else if (lhs.getFull() > rhs.getFull()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
                // An empty cart lists every tier, separated by tabs. For example, tiers of full 20
                // cut 3 and full 40 cut 8 appear as both pairs in that order.
                if (freeprice <= 0) {
                    for(int j=0; j< marketReductionList.size(); j++) {
                        TakeAwayReductionEntity data = marketReductionList.get(j);
                        reduceDecription.append("满" + NumberFormats.format(data.getFull() + ""));
                        reduceDecription.append("减" + NumberFormats.format(data.getCut() + ""));
                        if(j != marketReductionList.size()-1) {
                            reduceDecription.append("\t");
                        }
                    }
                }else{
                    TakeAwayReductionEntity flg = null;
                    int index = -1;
                    // Walks the tiers until the first threshold above the total, which leaves
                    // index on the highest tier already reached.
                    for(int j=0; j< marketReductionList.size(); j++) {
                        TakeAwayReductionEntity data = marketReductionList.get(j);
                        if(data.getFull() > freeprice) {
                            break;
                        } else {
                            index = j;
                            flg = data;
                        }
                    }
                    // With tiers 20/3 and 40/8 and a total of 25, index is 0. The tip then says 3
                    // has been taken off and that buying 15 more takes 8 off.
                    if(index != -1) { //说明是已减
                        //查看下一个级别
                        if (index < marketReductionList.size()-1) {
                            TakeAwayReductionEntity nextdata = marketReductionList.get(index+1);
                            double diff = NumberFormats.subtract(nextdata.getFull(),freeprice);
                            reduceDecription.append("已减");
                            reduceDecription.append(PriceFormatter.getSymbol());
                            reduceDecription.append(NumberFormats.format(flg.getCut()+""));
                            reduceDecription.append("，再买");
                            reduceDecription.append(PriceFormatter.getSymbol()+NumberFormats.format(diff+""));
                            reduceDecription.append("减");
                            reduceDecription.append(PriceFormatter.getSymbol()+NumberFormats.format(nextdata.getCut()+""));
                        } else { //抵达最后一级，已减
                            // The highest tier has been reached, so only its cut is shown.
                            reduceDecription.append("已减");
                            reduceDecription.append(PriceFormatter.getSymbol());
                            reduceDecription.append(NumberFormats.format(flg.getCut()+""));
                        }

                        if (!marketBox){
                            freeprice = NumberFormats.add(freeprice,mealFeeTotal);
                        }

                        // The bottom total becomes the total minus the tier cut, for example 25
                        // minus 3 gives 22. The original-price text shows the total plus any
                        // positive cutPrice.
                        if(flg != null) {
                            //更新购物车价格
                            double cutPrice2 = NumberFormats.subtract(freeprice,flg.getCut());
                            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuTotalprice.setText(PriceFormatter.withSymbol(NumberFormats.format(String.valueOf(cutPrice2))));

                            double perSellingPrice = freeprice;
                            if(cutPrice >0){
                                perSellingPrice = NumberFormats.add(freeprice,cutPrice);
                            }
                            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.getSymbol()+ NumberFormats.format(perSellingPrice+""));
                        }
                    } else {
                        // No tier is reached, so the lowest tier is shown with the shortfall. For
                        // example, a total of 12 against a threshold of 20 leaves 8.
                        TakeAwayReductionEntity nextdata = marketReductionList.get(0);
                        double diff = NumberFormats.subtract(nextdata.getFull(),freeprice);

                        if (!marketBox){
                            freeprice = NumberFormats.add(freeprice,mealFeeTotal);
                        }
                        reduceDecription.append("满");
                        reduceDecription.append(PriceFormatter.getSymbol());
                        reduceDecription.append(NumberFormats.format(nextdata.getFull()+""));
                        reduceDecription.append("减");
                        reduceDecription.append(PriceFormatter.getSymbol()+NumberFormats.format(nextdata.getCut()+""));
                        reduceDecription.append("，还差");
                        reduceDecription.append(PriceFormatter.getSymbol()+NumberFormats.format(diff+""));
                    }

                }
            }
        }

        // An empty builder stores null, so bindReductionText and refreshShopHeader receive no tip.
        if(reduceDecription.length() > 0) {
            reductionText = reduceDecription.toString();
        } else {
            reductionText = null;
        }
        ShopCartViews.bindReductionText(((TakeAwayMode3Activity)getActivity()).binding.bottomTipsTv, reductionText, shop);
    }



    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated and EventBus is registered before any argument is read.
        // getArguments() must not be null, since every key is read from it.
        binding = FragmentSupermarketShopmenuBinding.inflate(inflater, container, false);

        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        addShopId=arguments.getString("add_shop_id");
        shopId=arguments.getString("shop_id");//外卖商家的id
        batteryGoods=(BatteryGoodsEntity) arguments.getSerializable("takeaway_battery");
        againBuyList= (List) arguments.getSerializable("again_buy");
        // The key is spelled "marekt_id" and must match the key used by whoever puts the argument.
        marketId=arguments.getString("marekt_id");
        marketType=arguments.getString("market_type");//外卖商家的type
        attrFlag=arguments.getInt("attr_flag");
        platId=arguments.getString("plat_id");//平台id
        signupId=arguments.getString("signup_id");
        sourceFlag=arguments.getInt("source_flag");//来源
        return binding.getRoot();
    }

    @Override
    public void initData() {
        //注册下单成功的广播
        registerOrderReceiver();

        // The showcase view reports clicks through the same handler as the product lists.
        binding.adShowcaseView.setCallBack(new ProductClickHandler());
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getAppConfig().getAbout();
        if (appAboutEntity!=null){
            int marketBoxFlag = appAboutEntity.getMarketBox();
            switch (marketBoxFlag){
                case 0:
                    marketBox = false;
                    break;
                case 1:
                    marketBox = true;
                    break;
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The outer content layout scrolls only while the app bar is fully expanded, so it
                // does not compete with scrolling the collapsed list.
                if (verticalOffset == 0) {
                    //展开
                    ((TakeAwayMode3Activity)getActivity()).binding.contentScrollLayout.scrollEnabled = true;
                } else {// 收缩
                    ((TakeAwayMode3Activity)getActivity()).binding.contentScrollLayout.scrollEnabled = false;
                }
            }
        });
        // The first product request is sent only after the widgets exist, because the reply fills
        // them.
        binding.loadDataView.showLoading();
        requestShopProducts();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.takeaway_shopmenu_listcontent_item_main://商品详情
                // The clicked view carries its product as its tag. The detail screen receives a
                // one-element id list and starts at index 0.
                TakeawayShopProdBean prod = (TakeawayShopProdBean) v.getTag();
                ArrayList cIdList = new ArrayList();
                cIdList.clear();
                cIdList.add(prod.getI());
                if (cIdList.size()>0){
                    TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shop.id), shop, batteryGoods, cIdList,cIdList.indexOf(prod.getI()));
                }
                break;
        }
    }

    private void setData(List<TakeawayShopProdListBean> list){
        // An empty or null list shows the empty state instead of pages.
        if (list!=null && !list.isEmpty()){
            // Pages are built before the side list so that productFragments is already filled when
            // refreshCartState merges the counts at the end.
            initCategoryPages(list);

            List<TakeAwayShopCartEntity750> cartEntityList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
            int i=0;
            for (TakeawayShopProdListBean bean : list) {
                // Only the first category starts selected, matching the pager's first page.
                if (i==0){
                    bean.setIsselect(true);
                }
                i++;
            }
            syncCategoryCartNum(list, cartEntityList);

            categoryAdapter = new CategoryMenuAdapter(mContext, list);
            categoryAdapter.setShop(shop);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            //设置布局管理器
            binding.headerListView.setLayoutManager(linearLayoutManager);
            binding.headerListView.setAdapter(categoryAdapter);
            // Tapping a category clears every selection, selects the position taken from the
            // view's tag, and moves both the side list and the pager to it.
            categoryAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<TakeawayShopProdListBean> tt = categoryAdapter.getItems();
                    for (TakeawayShopProdListBean bean : tt) {
                        bean.setIsselect(false);
                    }
                    int position = (int) v.getTag();
                    categoryAdapter.getItem(position).setIsselect(true);
                    categoryAdapter.notifyDataSetChanged();
                    //把位置参数传递过去，实现联动
                    binding.headerListView.smoothScrollToPosition(position);
                    binding.contentPager.setCurrentItem(position);
                }
            });
            // Runs after the adapter exists, because refreshCartState returns early without one.
            refreshCartState();
        }else{
            binding.contentListContainer.setVisibility(View.GONE);
            binding.loadDataView.showEmpty(getResources().getString(R.string.takeaway_store_no_shop_data));
        }
    }

    private void initCategoryPages(List<TakeawayShopProdListBean> cats) {
        if (cats == null) return;
        List<Fragment> addressFragments = new ArrayList<>();
        // Every page receives the same title list, plus its own index and the total count, for its
        // category-switch callback.
        ArrayList mTitles=new ArrayList();
        // 遍历分类数据

        int i=0,size=cats.size();
        for (TakeawayShopProdListBean cat:cats){
            mTitles.add(cat.getN());
        }
        for (TakeawayShopProdListBean cat:cats){
            // 创建 Fragment 数据
            TakeAwayMenuContentFragment fragment = TakeAwayMenuContentFragment.newInstance(shop,cat.getI(),batteryGoods,i,size,cat.getN(),mTitles);

            //分类切换监听器
            TakeAwayMenuContentFragment.ActionListener questionListener = new TakeAwayMenuContentFragment.ActionListener() {
                @Override
                public void onTabAction(int type, int categoryOrder, int totalCategoryNum) {
                    // A type of 1 moves to the previous category, clamped at 0; any other value
                    // moves to the next one, clamped at totalCategoryNum. Both paths reselect in
                    // the side list and animate the pager so the two stay in step.
                    if (type== 1 ){//切换到上一个分类
                        int postion = categoryOrder - 1;
                        if (postion < 0){
                            postion = 0;
                        }
                        List<TakeawayShopProdListBean> tt = categoryAdapter.getItems();
                        for (TakeawayShopProdListBean bean : tt) {
                            bean.setIsselect(false);
                        }
                        categoryAdapter.getItem(postion).setIsselect(true);
                        categoryAdapter.notifyDataSetChanged();
                        //把位置参数传递过去，实现联动
                        binding.headerListView.smoothScrollToPosition(postion);
                        binding.contentPager.setCurrentItem(postion,true);
                    }else{//切换到下一个分类
                        int postion = categoryOrder + 1;
                        if (postion > totalCategoryNum){
                            postion = totalCategoryNum;
                        }

                        List<TakeawayShopProdListBean> tt = categoryAdapter.getItems();
                        for (TakeawayShopProdListBean bean : tt) {
                            bean.setIsselect(false);
                        }
                        categoryAdapter.getItem(postion).setIsselect(true);
                        categoryAdapter.notifyDataSetChanged();
                        //把位置参数传递过去，实现联动
                        binding.headerListView.smoothScrollToPosition(postion);
                        binding.contentPager.setCurrentItem(postion,true);
                    }
                }
            };
            fragment.setListener(questionListener);

            i++;
            addressFragments.add(fragment);
            // Keyed as a string so that refreshSelectedCategory's String.valueOf lookup finds the
            // page.
            productFragments.put((cat.getI() + ""), fragment);
        }
        // Keeps three pages on each side alive.
        binding.contentPager.setOffscreenPageLimit(3);
        // Uses the child fragment manager so that the pages belong to this fragment.
        ProductPagerAdapter addressAdapter = new ProductPagerAdapter(getChildFragmentManager(), addressFragments);
        binding.contentPager.setAdapter(addressAdapter);
        binding.contentPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Serves the prebuilt pages in list order. Titles come from each page's getTitle, so every
     * item must be a TakeAwayMenuContentFragment.
     */
    public class ProductPagerAdapter extends FragmentStatePagerAdapter {

        public List items;

        public ProductPagerAdapter(FragmentManager fm, List items) {
            super(fm);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) items.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            TakeAwayMenuContentFragment tabFragment = (TakeAwayMenuContentFragment) items.get(position);
            return tabFragment.getTitle();
        }
    }

    /**
     * 按本地购物车刷新分类数量、商品状态和金额
     */
    private void refreshCartState(){
        // There is nothing to refresh until setData has built the adapter.
        if (categoryAdapter == null || categoryAdapter == null) return;
        //获取购物车信息
        List<TakeAwayShopCartEntity750> cartEntityList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        // Category badges are counted by category id here. refreshCartPrice at the end recounts
        // them with its own grouping, so its counts are the ones that remain.
        syncCategoryCartNum(categoryAdapter.getItems(), cartEntityList);

        refreshSelectedCategory(cartEntityList);

        refreshCartPrice(cartEntityList);
    }

    /**
     * 刷新选中分类商品的购物车状态
     * @param cartList
     */
    private void refreshSelectedCategory(List<TakeAwayShopCartEntity750> cartList) {

        List<TakeawayShopProdListBean> dataList = categoryAdapter.getItems();
        for (TakeawayShopProdListBean cat : dataList) {
            // Only the first selected category that has a built page gets its product quantities
            // merged; other pages are left unchanged.
            if (cat.isselect() && productFragments.containsKey(String.valueOf(cat.getI()))) {
                TakeAwayMenuContentFragment tabFragment = (TakeAwayMenuContentFragment) productFragments.get(String.valueOf(cat.getI()));
                tabFragment.mergeShopcartCounts(tabFragment.getProducts(), cartList);
                break;
            }
        }
    }

    /**
     * 刷新购物车金额
     * @param cartList
     */
    public void refreshCartPrice(List<TakeAwayShopCartEntity750> cartList) {
        // With a null list the method reads the rows itself, which callers rely on right after
        // saving a row.
        if (cartList == null){
            cartList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shop.id));
        }

        // startPrice sums what is charged after product discounts. saleAllPrice sums original
        // prices, except VIP-priced rows for VIP users. saleMealFee sums original prices for every
        // row. Container fees are added to all three at the end.
        double startPrice = 0,saleAllPrice = 0,saleMealFee=0;
        double mealFee = 0;//餐盒费总费用

        int shopCarCount = 0;
        //当前类别的商品数量
        Map<String, Integer> currentClassifyNum = new HashMap<>();
        hasMustChoose = false;
        hasOptionalItem = false;
        if (cartList != null) {
            // Both flags are rebuilt from scratch on each pass: a getTmust() of 3 raises
            // hasMustChoose, and 0, 5 or 6 raises hasOptionalItem.
            for (TakeAwayShopCartEntity750 shopcarEntity : cartList) {
                if (shopcarEntity.getTmust() == 3){
                    hasMustChoose = true;
                }
                if (shopcarEntity.getTmust() == 0 || shopcarEntity.getTmust() == 5 || shopcarEntity.getTmust() == 6){
                    hasOptionalItem = true;
                }
                shopCarCount += AppHelper.getCount(shopcarEntity);
                // Exceptions are only logged. Amounts added before a failure stay in the totals,
                // and the row is still counted in shopCarCount and by category.
                try {
                    // Discount, multi-buy, half-price and VIP rows are priced by the rules below;
                    // all other rows use prodPrice times the row's quantity.
                    if (shopcarEntity.getMoreFlag() == TakeawayProductType.Discount.getValue() || shopcarEntity.getMoreFlag() == TakeawayProductType.MoreBuy.getValue() || shopcarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getValue() || shopcarEntity.getMoreFlag() == TakeawayProductType.VipPrice.getValue()) {
                        int stockNum = shopcarEntity.getStockNum();
                        int discountNum = shopcarEntity.getDiscountNum();
                        if (AppHelper.getCount(shopcarEntity) != 0) {
                            // VIP rows use dicountPrice only when UploadPaths.isVip() is true, and
                            // prodPrice otherwise.
                            if (shopcarEntity.getMoreFlag() == TakeawayProductType.VipPrice.getValue()) {
                                int num = shopcarEntity.getShopCarCount();
                                if (UploadPaths.isVip()) {
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiply(num, shopcarEntity.getDicountPrice()));
                                } else {
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiplyPrice(num, shopcarEntity.getProdPrice()));
                                }
                            } else if (discountNum > 0 && stockNum == 0) { //无优惠库存时按原价计算
                                // A row with a discount count but no discount stock falls back to
                                // full price for its whole quantity.
                                startPrice = NumberFormats.add(startPrice, NumberFormats.multiplyPrice(shopcarEntity.getShopCarCount(), shopcarEntity.getProdPrice()));
                            } else if (stockNum > 0 && stockNum < discountNum) {
                                //以库存为准
                                int num = shopcarEntity.getShopCarCount();
                                // Half-price rows discount only half of their quantity, rounded
                                // down, so 5 items give 2 discounted units.
                                if (shopcarEntity.getMoreFlag()== TakeawayProductType.HalfPrice.getValue()) {
                                    num /= 2;
                                }

                                // Within stock, the discounted units use dicountPrice, and
                                // half-price rows pay prodPrice for the rest. Beyond stock, only
                                // stockNum units get dicountPrice. For example, 4 units with stock
                                // 2 and prices 10 and 6 give 12 plus 20.
                                if (num <= stockNum) {
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiply((float) num, shopcarEntity.getDicountPrice()));
                                    if (shopcarEntity.getMoreFlag()== TakeawayProductType.HalfPrice.getValue()) {
                                        startPrice = NumberFormats.add(startPrice, NumberFormats.multiplyPrice(shopcarEntity.getShopCarCount() - num, shopcarEntity.getProdPrice()));
                                    }
                                }else{
                                    int payNum = shopcarEntity.getShopCarCount();
                                    int leftNum = payNum - stockNum;
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiply(stockNum, shopcarEntity.getDicountPrice()));
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiplyPrice(leftNum, shopcarEntity.getProdPrice()));
                                }
                            }else{
                                //以优惠数量为准
                                int num = shopcarEntity.getShopCarCount();
                                if (shopcarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getValue()) {
                                    num /= 2;
                                }
                                // Here the discount count is the limit. For example, 2 units with
                                // discountNum 1, prodPrice 10 and dicountPrice 6 give 6 plus 10,
                                // so startPrice grows by 16.
                                if (num <= discountNum) {
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiply(num, shopcarEntity.getDicountPrice()));
                                    //半价商品其余数量按原价计算
                                    if (shopcarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.getValue() ) {
                                        startPrice = NumberFormats.add(startPrice, NumberFormats.multiplyPrice(shopcarEntity.getShopCarCount() - num, shopcarEntity.getProdPrice()));
                                    }

                                }else{
                                    //剩余非优惠数量
                                    int payNum = shopcarEntity.getShopCarCount();
                                    int leftNum = payNum - discountNum;
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiply(discountNum, shopcarEntity.getDicountPrice()));
                                    //计算剩余价格
                                    startPrice = NumberFormats.add(startPrice, NumberFormats.multiplyPrice(leftNum, shopcarEntity.getProdPrice()));
                                }
                            }
                        }
                    } else {
                        if (AppHelper.getCount(shopcarEntity)!= 0) {
                            double price = Double.valueOf(shopcarEntity.getProdPrice());
                            startPrice = NumberFormats.add(startPrice,NumberFormats.multiply(shopcarEntity.getShopCarCount(),price));
                        }
                    }
                    // Container fees scale with AppHelper.getCount for the row, whichever price
                    // rule applied.
                    int count = AppHelper.getCount(shopcarEntity);
                    mealFee = NumberFormats.add(mealFee,NumberFormats.multiply(count,shopcarEntity.getMealfee()));
                    if (shopcarEntity.getMoreFlag() == TakeawayProductType.VipPrice.getValue()) {
                        if (UploadPaths.isVip()){
                            saleAllPrice = NumberFormats.add(saleAllPrice,NumberFormats.multiply(count, shopcarEntity.getDicountPrice()));
                        }else{
                            saleAllPrice = NumberFormats.add(saleAllPrice,NumberFormats.multiplyPrice(AppHelper.getCount(shopcarEntity),shopcarEntity.getProdPrice()));
                        }
                    }else{
                        saleAllPrice = NumberFormats.add(saleAllPrice,NumberFormats.multiplyPrice(AppHelper.getCount(shopcarEntity),shopcarEntity.getProdPrice()));
                    }
                    // saleMealFee never applies a discount, so it is the reference for the
                    // original-price text.
                    saleMealFee = NumberFormats.add(saleMealFee,NumberFormats.multiplyPrice(AppHelper.getCount(shopcarEntity),shopcarEntity.getProdPrice()));
                } catch (Exception e){
                    Logger.log(e.toString());
                }
                String cID = String.valueOf(shopcarEntity.getProdCategoryId());
                // Rows whose dicountPrice is not -1 are counted under the key "-1" instead of
                // their own category, so they only appear on a category whose getI() is -1.
                if(shopcarEntity.getDicountPrice() != -1 ) {
                    cID = "-1";
                }
                int cnt = 0;
                if(currentClassifyNum.containsKey(cID)) {
                    cnt = currentClassifyNum.get(cID);
                }
                cnt += AppHelper.getCount(shopcarEntity);
                currentClassifyNum.put(cID, cnt);
            }
            //加上餐盒费
            startPrice = NumberFormats.add(startPrice,mealFee);
            saleAllPrice = NumberFormats.add(saleAllPrice,mealFee);
            saleMealFee = NumberFormats.add(saleMealFee,mealFee);
        }

        mealFeeTotal = mealFee;
        // orderpay is the saving measured against saleAllPrice, and cutPrice the saving measured
        // against saleMealFee. For example, two Discount-type units with discountNum 1, prices 10
        // and 6 and no fees give startPrice 16 and both sums 20, so orderpay and cutPrice are both
        // 4. For a VIP row and a VIP user, orderpay is 0 while cutPrice keeps the saving.
        double orderpay = NumberFormats.subtract(saleAllPrice,startPrice);
        double cutPrice = NumberFormats.subtract(saleMealFee,startPrice);

        // The original price is shown only while cutPrice is positive; refreshBottomMenu hides it
        // again when startPrice is 0.
        if (cutPrice>0){
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        }else{
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setText(PriceFormatter.withSymbol(NumberFormats.format(saleMealFee+"")));

        // Every category gets its count from the map or 0, so categories with nothing left in the
        // cart are reset.
        List<TakeawayShopProdListBean> dataList = categoryAdapter.getItems();
        if (dataList != null) {
            for (TakeawayShopProdListBean shopCartVO : dataList) {

                String cID = String.valueOf(shopCartVO.getI());

                if(currentClassifyNum.containsKey(cID)) {
                    shopCartVO.setShopCartNum(currentClassifyNum.get(cID));
                } else {
                    shopCartVO.setShopCartNum(0);
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();

        // The count and the three totals go to the bottom bar, which also rebuilds the reduction
        // tip.
        refreshBottomMenu(shopCarCount, startPrice, orderpay, cutPrice);
    }

    /**
     * 刷新底部按钮和购物车数据
     * @param shopCarCount
     * @param startPrice
     * @param orderpay
     * @param cutPrice
     */
    private void refreshBottomMenu(int shopCarCount, double startPrice, double orderpay,double cutPrice) {
        // An empty cart clears both required-category flags before the settle button is bound.
        if (shopCarCount == 0){
            hasMustChoose = false;
            hasOptionalItem = false;
        }

        //刷新头部橱窗
        if (binding != null && binding.adShowcaseView!=null){
            binding.adShowcaseView.refresh();
        }

        //检查商家营业状态
        if (isShopClosed()){
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
        }else {
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
            // A sendType of 1 shows the mention text view; any other value hides it.
            if (shop.sendType ==1){
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
            }else{
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
            }
            View VG = ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShow;

            // The cart icon opens the list only when the cart has items; with an empty cart no
            // listener is attached here.
            if (shopCarCount > 0) {
                VG.setOnClickListener(bottomMenuListener);
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum.setText(AppHelper.formatCount(shopCarCount));

                ShopCartViews.setCartIconFull(((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcart);
            } else {
                ShopCartViews.setCartIconEmpty(((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcart);
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
            }

            String price = PriceFormatter.withSymbol(NumberFormats.format(String.valueOf(startPrice)));
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuTotalprice.setText(price);

            //总价为0时隐藏原价
            if (startPrice==0){
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
            }

            //重新统计商家满减、折扣数据
            updateReductionText(orderpay,startPrice, cutPrice);
            // The shortfall to the minimum order uses startPrice, or startPrice plus orderpay in
            // mode 0. With least_money 20, startPrice 16 and orderpay 4, mode 0 leaves 0 and other
            // modes leave 4.
            double dif_price = NumberFormats.subtract(shop.least_money, startPrice);

            if (UploadPaths.getMode()==0){
                dif_price = NumberFormats.subtract(shop.least_money,NumberFormats.add(startPrice, orderpay));
            }
            ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuOk.setOnClickListener(bottomMenuListener);
            // The count, the shortfall and both flags set the button's state in ShopCartViews;
            // bottomMenuListener later reads the button's text.
            ShopCartViews.bindSettleButton(shopCarCount, mContext, dif_price, shop, ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuOk, hasOptionalItem, hasMustChoose);

            refreshDeliveryInfo();
        }
    }

    private void refreshDeliveryInfo() {
        TakeAwayOutShopBean currentShop = shop;
        if (currentShop == null) {
            return;
        }
        ShopCartViews.bindDeliveryInfo(currentShop, ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuStart,
                ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuStartOld);
    }

    //按分类统计购物车商品数量
    public final void syncCategoryCartNum(List<TakeawayShopProdListBean> list , List<TakeAwayShopCartEntity750> listtc){
        // Groups rows by getProdCategoryId and writes each category's total. Categories missing
        // from the cart, and every category when the row list is null, get 0. A null category list
        // changes nothing.
        if (list != null){
            if (listtc != null) {

                Map<String ,Integer> map = new HashMap<>();
                for (int i=0;i<listtc.size();i++){
                    TakeAwayShopCartEntity750 shopCartInfo = listtc.get(i);
                    String cID = shopCartInfo.getProdCategoryId();
                    int count = AppHelper.getCount(shopCartInfo);
                    if (map.containsKey(cID)){
                        count = count+ map.get(cID);
                        map.put(cID,count);
                    }else{
                        map.put(cID,count);
                    }
                }

                for (int i=0;i<list.size();i++){
                    TakeawayShopProdListBean takeawayShopProdListBean = list.get(i);
                    String cID = String.valueOf(takeawayShopProdListBean.getI());
                    if (map.containsKey(cID)){
                        takeawayShopProdListBean.setShopCartNum(map.get(cID));
                    }else{
                        takeawayShopProdListBean.setShopCartNum(0);
                    }
                }
            }else{
                for (int i=0;i<list.size();i++){
                    TakeawayShopProdListBean shopCartInfo = list.get(i);
                    shopCartInfo.setShopCartNum(0);
                }
            }
            // The adapter may not exist yet, because setData calls this method before creating it.
            if (categoryAdapter !=null) {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the on-screen counts and the bottom bar are zeroed. The database is not touched, so
     * callers recount afterwards.
     */
    private void resetCartCounts() {
        List<TakeawayShopProdListBean> dataList = categoryAdapter.getItems();
        if (dataList != null) {
            for (TakeawayShopProdListBean shopCartVO : dataList) {
                shopCartVO.setShopCartNum(0);
            }
        }
        categoryAdapter.notifyDataSetChanged();
        // All-zero totals hide the count badge, show the empty icon and clear both flags.
        refreshBottomMenu(0, 0, 0, 0);
    }

    public void saveCartItem(TakeawayShopProdBean prod){
        if (prod != null) {
            // The entity is tied to the current shop id; a count of zero or less removes the row
            // instead of storing it.
            TakeAwayShopCartEntity750 entity = TakeawayCartHelper.createCartEntity(prod, String.valueOf(shop.id));
            if(entity.getShopCarCount() <= 0){
                TakeawayShopcartDB.getInstance(mContext).delete(entity);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity);
            }
        }
    }

    /**
     * 刷新购物车状态
     */
    @Override
    public void refreshData(Bundle params){
        super.refreshData(params);
        // Every refresh request here, including those from the specification dialogs, comes down
        // to a recount from the database.
        refreshCartState();
    }

    private void showNoticeDialog(){
        if (shop != null){
            // Showing the notice also marks it as seen for today's date and this shop;
            // dispatchNetResponse checks that mark before showing the notice again.
            LinkedMessageDialog dialog = new LinkedMessageDialog(mContext,shop.notice);
            dialog.show();
            //记录用户已经读取过
            AppPrefs.getInstance().setNoticeShown(DateUtils2.getDate(), shop.id, true);
        }
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setShopData(TakeAwayOutShopBean shop,TakeAwayCouponsPacketGetBean couponPacket){
        this.shop = shop;
        this.couponPacket = couponPacket;
    }

    public TakeAwayCouponsPacketGetBean couponPacket = null;//优惠券包数据

    @Override
    public void dispatchNetResponse(String tag, int id, String dataStr, Object data) {

        // Only id 5657 is handled, but the progress dialog is cancelled for every id.
        switch (id){
            case 5657:
                Logger.log("====================SupermarketMenuFragment==============================");
                binding.loadDataView.showContent();
                // Tag "500" is the success path. The activity receives the whole reply before the
                // fragment updates itself.
                if ("500".equals(tag)){
                    TakeAwayStoreProdBean takeAwayStoreProdBean = (TakeAwayStoreProdBean) data;

                    ((TakeAwayMode3Activity)getActivity()).onShopDataLoaded(takeAwayStoreProdBean);

                    if (takeAwayStoreProdBean != null) {
                        // The reply's s field replaces shop only when its id is non-empty and not
                        // "0"; otherwise the previous shop stays.
                        if (takeAwayStoreProdBean.s !=null && !TextTimeUtils.isEmpty(takeAwayStoreProdBean.s.id ) && !"0".equals(takeAwayStoreProdBean.s.id)) {
                            shop = takeAwayStoreProdBean.s;
                            binding.adShowcaseView.setData(takeAwayStoreProdBean,batteryGoods);
                            //获取橱窗数据
                            TakeawayShopWindowBean window = takeAwayStoreProdBean.window;
                            // Outer scrolling stays enabled unless there are neither showcase
                            // products nor posters.
                            if (window == null || window.prodlist == null || window.prodlist.isEmpty()) {
                                List<TakeawayShopPosterBean> poster = takeAwayStoreProdBean.poster;
                                if (poster == null || poster.isEmpty()){
                                    ((TakeAwayMode3Activity)getActivity()).binding.contentScrollLayout.scrollEnabled = false;
                                    windowVisible = false;
                                    ((TakeAwayMode3Activity)getActivity()).setNestedScrolling(false);
                                }else{
                                    ((TakeAwayMode3Activity)getActivity()).binding.contentScrollLayout.scrollEnabled = true;
                                }
                            }else {
                                ((TakeAwayMode3Activity)getActivity()).binding.contentScrollLayout.scrollEnabled = true;
                            }

                            // popup_notice is compared with equals on the field, so it must not be
                            // null. The notice is skipped when AppPrefs already records it for
                            // today's date and this shop.
                            if (!AppPrefs.getInstance().isNoticeShown(DateUtils2.getDate(),shop.id) && shop.popup_notice.equals("1")){
                                showNoticeDialog();
                            }
                        }
                        // Resets the bottom bar to an empty state before the cart rows are
                        // reconciled; setData later recomputes the real totals through
                        // refreshCartState.
                        refreshBottomMenu(0, 0, 0, 0);

                        if(!hidden) {
                            refreshShopHeader();
                        }

                        //处理购物车商品
                        if (takeAwayStoreProdBean.takeAwayProdShopcarItems!= null){
                            if (shopcartItems !=null){
                                shopcartItems.clear();
                            }
                            for (TakeAwayProdShopcarItem item:takeAwayStoreProdBean.takeAwayProdShopcarItems){
                                if (item.getIsonly() ==1){
                                    shopcartItems.add(item);
                                }
                            }
                            // For example, two platform A items saving 3 and 5 and one platform B
                            // item saving 2 end with the 5 and the 2 marked 1 and the 3 marked 0,
                            // provided each has getK() above 0.
                            if (shopcartItems!=null && shopcartItems.size()>0){
                                //按平台分组，每个平台只保留优惠金额最大的一件
                                Map<Object, List<TakeAwayProdShopcarItem>> maplist = new HashMap<>();
                                for (TakeAwayProdShopcarItem item :shopcartItems){
                                    List<TakeAwayProdShopcarItem> cacheL = maplist.get(item.getPlatformid());
                                    if (cacheL == null) {
                                        cacheL = new ArrayList<>();
                                        maplist.put(item.getPlatformid(), cacheL);
                                    }
                                    // Items whose getK() is 0 or less are left out of their
                                    // platform's group; a group left empty is skipped when picking
                                    // the maximum.
                                    if (item.getK()>0){
                                        cacheL.add(item);
                                    }
                                }

                                List<TakeAwayProdShopcarItem> updatelist = new ArrayList<>();
                                for (Object key : maplist.keySet()) {
                                    List<TakeAwayProdShopcarItem> list = maplist.get(key);
                                    if (list != null && list.size() > 0){
                                        // The maximum is chosen by price minus dicountPrice, the
                                        // same saving used in addProduct.
                                        updatelist.add(Collections.max(list, new Comparator<TakeAwayProdShopcarItem>() {
                                            @Override
                                            public int compare(TakeAwayProdShopcarItem lhs, TakeAwayProdShopcarItem rhs) {
                                                double left = NumberFormats.subtract(lhs.getPrice(), lhs.getDicountPrice());
                                                double right = NumberFormats.subtract(rhs.getPrice(), rhs.getDicountPrice());
                                                if (left > right) {
                                                    return 1;
                                                } else if (left < right) {
                                                    return -1;
                                                } else {
                                                    return 0;
                                                }
                                            }
                                        }));
                                    }
                                }

                                // Every candidate is set to 0 first, so only the items matched
                                // below keep a discount.
                                for (TakeAwayProdShopcarItem item :shopcartItems){
                                    item.setDiscountNum(0);
                                }

                                // Items are matched to the winning items with equals.
                                for (int i = 0; i < updatelist.size(); i++) {
                                    for (TakeAwayProdShopcarItem item :shopcartItems){
                                        if(item.equals(updatelist.get(i))) {
                                            item.setDiscountNum(1);
                                        }
                                    }
                                }
                            }

                            // againBuyList is set to null right after the merge so a later reload
                            // does not delete the local cart again.
                            cartSynced = TakeawayCartHelper.addAgainBuyItems(mContext,shop.id,takeAwayStoreProdBean.takeAwayProdShopcarItems,againBuyList,cartSynced);
                            againBuyList = null;
                            if (!TextTimeUtils.isEmpty(addShopId)){
                                // With attrFlag 1 the product goes through the specification
                                // dialog; otherwise the helper adds it from the reply's cart
                                // items.
                                if (attrFlag == 1){
                                    TextView add_cart = ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcartNum;
                                    ImageView anim_imageview = ((TakeAwayMode3Activity)getActivity()).binding.bottomBinding.takeawayShopmenuBottommenuShopcart;
                                    SpecificationDialog dialog = new SpecificationDialog(mContext, null,
                                            String.valueOf(shop.id), addShopId,add_cart,anim_imageview);
                                    dialog.setOnSpecChangeListener(new SpecificationDialog.OnSpecChangeListener() {
                                        @Override
                                        public void onSpecAdded() {
                                            refreshData(null);
                                        }

                                        @Override
                                        public void onSpecChanged() {
                                            refreshData(null);
                                        }
                                    });
                                    dialog.show();
                                }else{
                                    TakeawayCartHelper.addShopcarItemToCart(mContext, shop.id, takeAwayStoreProdBean.takeAwayProdShopcarItems, addShopId, attrFlag);
                                }
                                // Emptying addShopId stops later requests from replacing the cart
                                // payload with this single product.
                                addShopId = "";
                            }
                            // Cart stock is synced last, after the repeat-order and single-product
                            // additions, and cartSynced takes the helper's result.
                            cartSynced = TakeawayCartHelper.syncCartStock(mContext, shop.id, takeAwayStoreProdBean.takeAwayProdShopcarItems,cartSynced);
                        }
                        // Old pages are dropped from the map before setData creates new ones under
                        // the same keys.
                        productFragments.clear();
                        setData(takeAwayStoreProdBean.typeListItems);
                    }
                } else {
                    // Tag "-1" only clears the activity's loading state; any other failure also
                    // shows the request error.
                    if("-1".equals(tag)){
                        ((TakeAwayMode3Activity)getActivity()).clearLoadState();
                    } else {
                        ((TakeAwayMode3Activity)getActivity()).clearLoadState();
                        AppHelper.showError(mContext, RequestTexts.getFailedText(), data);
                    }
                }
                break;
        }
        cancelProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initData and the EventBus registration made in
        // inflaterView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderSuccessReceiver);
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String eventTag) {
        if(TextTimeUtils.isEmpty(eventTag)) return;
        // Only this event tag, compared without regard to case, triggers a reload of products; an
        // empty tag is ignored.
        if(eventTag.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            AppToast.show(mContext, OrderToasts.getLoginChangedText());
            binding.loadDataView.showLoading();
            requestShopProducts();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserExchangeCouponEvent(NamedId namedId) {
        // Any NamedId event reloads the products.
        binding.loadDataView.showLoading();
        requestShopProducts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible refreshes the header, which a reply received while hidden skipped.
        if(!hidden) {
            refreshShopHeader();
        }
    }

    /**
     * 刷新距离、满减和商家信息
     */
    private void refreshShopHeader() {
        if (shop != null) {
            LocationEntity locationEntity = LocationUtils.getLocation();
            // A missing location is passed as the coordinates 0, 0.
            LatLng latLng = new LatLng(locationEntity == null ? 0.0 : locationEntity.getLat(), locationEntity != null ? locationEntity.getLng() : 0.0);
            TakeawayCartHelper.computeShippingFee(shop, latLng.latitude, latLng.longitude, ((TakeAwayMode3Activity)getActivity()).binding.noScoreTv);
            ShopCartViews.bindReductionText(((TakeAwayMode3Activity)getActivity()).binding.bottomTipsTv, reductionText, shop);
            ShopCartViews.bindShopInfo(shop, ((TakeAwayMode3Activity)getActivity()).binding.headerLayout);
        }
    }

    private void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast");
        // Registered with the local broadcast manager, so only broadcasts sent within this app
        // reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderSuccessReceiver, filter);
    }

    public final BroadcastReceiver orderSuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle bundle = intent.getExtras();
                // getExtras() is used directly, so the broadcast must carry extras.
                orderedShopId = bundle.getString("com.talsara.wodeshaoyang.takeaway.ordersuccess.data.shopid");

                //删除成功订单的商家的数据
                if( !TextTimeUtils.isEmpty(orderedShopId)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(orderedShopId);
                    resetCartCounts();
                    refreshCartState();
                    orderedShopId = "";
                    getActivity().finish();
                }
            }
        }
    };
}

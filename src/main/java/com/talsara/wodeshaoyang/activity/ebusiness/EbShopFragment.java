/*
 * Builds a shop's storefront screen from one EbussinessIndexBean passed in through newInstance: a
 * header with logo, name, follow and like counts, address, coupon labels and scrolling
 * announcements, plus a category list beside a ViewPager holding one EbProductListFragment per
 * category. The sort bar changes orderType and order and rebuilds every page through setData.
 * Like, collect, coupon, cart and certificate-photo actions send requests whose answers come back
 * through dispatchNetResponse, the two Handlers or EventBus; they update indexBean in place and
 * redraw the header with refreshShopInfo. inflaterView must create the binding before initData
 * runs, and the EventBus registration made in setupListeners is undone in onDestroyView.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import adapter.AnnouncementAdapter;
import app.ebusiness.AnnouncementAdapter2;
import app.ebusiness.CategoryAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantShopSearchActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import app.dialog.ImageCodeDialogFragment;

import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.AppToast;

import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import menu.MenuDialog;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.checkout.CouponHelper;
import app.router.LinkRouter;
import app.config.ServerIds;
import app.image2.ImageLoader;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.ToastMessages;
import app.popup.SharePopup;
import app.binding.ShopIndexBinding;
import popup.CouponPopup2;
import app.coupon.ui2.KeywordAdapter;
import app.chat3.ChatManager;
import app.event.ShopCartEvent;
import app.event.ShopCollectEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Keeps all screen state in fields shared by the listeners. indexBean is the one source that the
 * header, menus and requests read from, and like or collect results change it in place rather than
 * reloading it.
 */
public class EbShopFragment extends BaseBindingFragment {

    private ShopIndexBinding binding;
    private EbussinessIndexBean indexBean;
    private CategoryAdapter typeAdapter;
    /**
     * Sort mode handed to every product page. The tab handlers set 2 for the overall or popularity
     * tab, 1 for sales and 3 for price, and initData starts it at 2 unless the arguments carry
     * another value.
     */
    private int orderType;
    /**
     * Price direction handed to the product pages. Each price-tab tap flips it between 0 and 1,
     * and setTypeTitleVisible shows the up arrow for 1 and the down arrow for any other value.
     */
    private int order;
    private LoginBean currentUser;
    private String couponId;
    private CouponPopup2 couponDialog;
    private boolean isReady = false;
    /**
     * Counts how many times refreshShopInfo has run; it goes up by one at the end of each call.
     */
    private int refreshCount = 0;
    private List keywords;
    private int textColorNormal;
    private int textColorSelected;
    private QBadgeView cartBadge;
    /**
     * Collapse distance in pixels, 100dp, over which setToolbarAlpha fades the title bar in. It is
     * set in setupListeners before the offset listener is added, so the listener never reads it
     * unset.
     */
    private float scrollThreshold;
    /**
     * Active sort tab: 0 for overall or popularity, 1 for sales, 2 for price. It must be updated
     * before setTypeTitleVisible runs, because that method picks the price arrow from it.
     */
    private int tabMode;
    /**
     * Together with logoWidth, sizes the header background. refreshShopInfo applies both only when
     * neither is zero, and it passes both to the background image load.
     */
    private int logoHeight;
    private int logoWidth;

    /**
     * Packs the index bean and the starting sort into the arguments bundle. initData reads them
     * back and uses 2 for orderType and 0 for order when those keys are missing. The bean must not
     * be null, because initData dereferences it without a check.
     */
    public static EbShopFragment newInstance(EbussinessIndexBean bean, int orderType, int order){
        EbShopFragment fragment = new EbShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("orderType", orderType);
        bundle.putInt("order", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
     *************************************************************************************************************************
     *************************************************************************************************************************
     **********                              变量声明
     *************************************************************************************************************************
     *************************************************************************************************************************
     */

    private KeywordAdapter keywordAdapter;
    private AnnouncementAdapter announcementAdapter;
    /**
     * Title bar height in pixels minus 10dp, computed in initTitleBar.
     */
    private int titleBarHeight;
    /**
     * Announcements read again from indexBean on every refreshShopInfo. The banner item click and
     * the view-all link both open the popup with this list.
     */
    private List<EbussinessAnnouncementEntity> announcements;


    // 说明：typeIndex当前展示的Fragment或者列表的的索引
    private int typeIndex;

    /*
     *************************************************************************************************************************
     *************************************************************************************************************************
     **********                              处理分类切换的数据暂存，用来及时刷新UI
     *************************************************************************************************************************
     *************************************************************************************************************************
     */
    private Map typeFragments = new HashMap();

    // 收藏/点赞请求结果转发到 dispatchNetResponse
    private Handler dispatchHandler = new Handler() {
        // Receives the like and collect results from EbussinessHelper.setShopCollect, and msg.obj
        // must be a NetStatus. The progress dialog opened by collect or likeShop is closed first,
        // whatever the outcome. Messages with what 1 and what 2 are forwarded to
        // dispatchNetResponse in the same way.
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            if (msg.what == 1) {
                dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
            } else if (msg.what == 2) {
                dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
            }
        }
    };


    /*
     *************************************************************************************************************************
     *************************************************************************************************************************
     **********                              数据初始化
     *************************************************************************************************************************
     *************************************************************************************************************************
     */

    /**
     * 数据初始化
     */
    @Override
    public void initData(){

        // Runs after inflaterView, since every step below uses binding. The order of steps
        // matters: arguments are read before the shop_type check, the header and shop info are
        // drawn before the category pages are built, and listeners are attached last. If the
        // "bean" argument is missing, indexBean stays null and the shop_type check throws.
        super.initData();
        keywords = new ArrayList();
        AppHelper.clearProductCache();
        textColorNormal = SkinTheme.getInstance().getDarkTextColor();
        textColorSelected = SkinTheme.getInstance().getThemeColorValue();
        cartBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        cartBadge.d(binding.shopcarItem);

        // Starts on the overall tab. orderType 2 is the value kept when there are no arguments or
        // no "orderType" key.
        tabMode = 0;
        orderType = 2;

        if(null != getArguments()){
            indexBean = (EbussinessIndexBean) getArguments().getSerializable("bean");
            orderType = getArguments().getInt("orderType", 2);
            order = getArguments().getInt("order", 0);
        }

        // Shop types 1 and 2 use the condition bar, which has underline views under recommend,
        // sales and price. Any other type uses the conditionSuper bar with its title hidden, and
        // shows the category button in the title bar. The third view passed to setTypeTitleColor
        // is the highlighted one, so popularity starts selected here.
        if(indexBean.getShop().shop_type != 1 && indexBean.getShop().shop_type != 2) {
            binding.condition.getRoot().setVisibility(View.GONE);
            binding.conditionSuper.getRoot().setVisibility(View.VISIBLE);
            binding.conditionSuper.titleTv.setVisibility(View.INVISIBLE);
            binding.ivRightType.setVisibility(View.VISIBLE);
            setTypeTitleColor(binding.conditionSuper.countLevelTv, binding.conditionSuper.priceLevelTv, binding.conditionSuper.hotLevelTv);
        }else {
            binding.condition.getRoot().setVisibility(View.VISIBLE);
            binding.conditionSuper.getRoot().setVisibility(View.GONE);
            // Recommend is passed last, so its underline shows and the other two are hidden.
            // tabMode is still 0 at this point, so the price label gets the neutral icon.
            setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
            setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
        }

        initShopHeader();
        refreshShopInfo();
        // Builds the category list and product pages with the orderType and order just read. A
        // null or empty type list hides the whole menu area instead.
        setData(indexBean.getTypes());

        binding.shopNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbussinessShopDetailActivity.launcher(mContext, indexBean);
            }
        });

        setupListeners();
    }

    /**
     * Pager adapter over the fixed list of pages built by initTypeTabs. getPageTitle casts each
     * entry to EbProductListFragment, so the list may hold only that type.
     * FragmentStatePagerAdapter lets pages outside the offscreen window be destroyed and later
     * rebuilt from saved state.
     */
    public class TypePagerAdapter extends FragmentStatePagerAdapter {
        private List fragments;

        public TypePagerAdapter(FragmentManager fragmentManager, List listFragment) {
            super(fragmentManager);
            this.fragments = listFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
          return fragments.size();
       }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((EbProductListFragment) fragments.get(position)).getTitle();
        }
    }

    /**
     * Sets up the fixed parts of the header: the address icon, the spacer height, and the map,
     * contact and order button clicks. Content drawn from shop data is left to refreshShopInfo.
     */
    private void initShopHeader() {
        Drawable drawable = null;
        drawable = mContext.getDrawable(R.mipmap.cs_find_sq_icon1);
        binding.shopAddressIcon.setImageDrawable(drawable);

        //沉浸式状体栏监听
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            //udpate content layout
            ViewGroup.LayoutParams params = binding.shopHeadSpace.getLayoutParams();
            // With a translucent status bar the content draws under it, so the spacer adds the
            // status bar height to 70dp. For example, 70dp at density 3 is 210px, and a 72px
            // status bar brings it to 282px.
            params.height = NavigationBarUtils.dpToPx(mContext,70) + NavigationBarUtils.getStatusBarHeight(mContext);
        }else{
            ViewGroup.LayoutParams params = binding.shopHeadSpace.getLayoutParams();
            params.height = NavigationBarUtils.dpToPx(mContext,70);
        }

        binding.shopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindMerchantBean shop = indexBean.getShop();
                if(shop == null){
                    return;
                }
                //open map
                if(!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)){
                    // The map opens only when both coordinates are non-empty; otherwise the tap
                    // does nothing.
                    MapNavigator.openMap(mContext, shop.latitude, shop.longitude);
                }
            }
        });

        binding.shopConactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactMenu();
            }
        });

        // The contact button shows only when UploadPaths.isAppOutdated() is false. showContactMenu
        // checks the same flag before it offers online service.
        if(UploadPaths.isAppOutdated()){
            binding.shopConactBtn.setVisibility(View.GONE);
        }else{
            binding.shopConactBtn.setVisibility(View.VISIBLE);
        }

        binding.shopOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindMerchantBean shop = indexBean.getShop();
                // refreshShopInfo decides whether this button is visible. This check still guards
                // against a missing shop or an empty hx_url.
                if(null == shop || TextTimeUtils.isEmptyOrNull(shop.hx_url)){
                    return;
                }
                LinkRouter.openWebPage(mContext, shop.hx_url, shop.shopname);
            }
        });
    }

    /**
     * Shows the coupon row when the shop has at least one coupon label or a non-zero first-buy
     * value; refreshShopInfo, the caller, passes a non-null shop. The more arrow and the click
     * that loads the coupon list are set only when labels exist, so a row with only a first-buy
     * discount shows no arrow.
     */
    private void updateCouponLabels(FindMerchantBean shop) {
        // Coupon
        if ((shop != null && shop.getCoupon_label() != null && shop.getCoupon_label().size() > 0)
                || shop.getFirst_buy() != 0d) {
            binding.llCoupon.setVisibility(View.VISIBLE);
            //设置标签
            List<EbCouponLabelBean> couponLabels = shop.getCoupon_label();
            CouponHelper.showCouponTagsWithDiscount(mContext, binding.flowlayoutCoupon, couponLabels, 0, false, shop.getFirst_buy());

            if (shop.getCoupon_label()!=null&&shop.getCoupon_label().size()>0) {
                binding.llCoupon.setOnClickListener(new CouponClickListener());
                binding.ivMoreCoupon.setVisibility(View.VISIBLE);
            } else {
                binding.ivMoreCoupon.setVisibility(View.GONE);
            }
        } else {
            binding.llCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the header from the shop in indexBean. initData calls it, and it runs again after
     * each like or collect result so the counts follow the changed bean. When the shop is null it
     * returns at once and the previous header stays.
     */
    private void refreshShopInfo() {
        final FindMerchantBean shop = indexBean.getShop();
        if(null == shop){
            return;
        }

        updateCouponLabels(shop);

        Logger.logError("===暂停营业=====3===="+shop.shopname);

        // isclose 0 hides the closed banner and 1 shows it. Any other value leaves its visibility
        // unchanged.
        int isclose = shop.isclose;
        if(isclose == 0){
            binding.tvIsClose.setVisibility(View.GONE);
        }else {
            if(isclose == 1){
                binding.tvIsClose.setVisibility(View.VISIBLE);
            }
        }

        // The order button needs both is_cards_general equal to 1 and a non-empty hx_url, which is
        // the same URL its click opens.
        if(shop.is_cards_general == 1 && !TextTimeUtils.isEmptyOrNull(shop.hx_url)){
            binding.shopOrderBtn.setVisibility(View.VISIBLE);
        }else{
            binding.shopOrderBtn.setVisibility(View.GONE);
        }
        announcements = indexBean.getAnnouncement();
        binding.shopDescTv.setText(null);
        binding.shopNameTv.setText(null);
        binding.shopAddress.setText(null);

        // Loads the header background after the next layout pass, once the frame has been
        // measured. The listener removes itself, so each refreshShopInfo call loads the background
        // once rather than on every later layout.
        ViewTreeObserver.OnGlobalLayoutListener globleLauoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ImageLoader.getInstance().loadViewBackgroundWithSize(binding.shopHeadBg, shop.logos, 10, 3, logoWidth, logoHeight);
                binding.shopHeadBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };

        binding.shopHeadBgFl.getViewTreeObserver().addOnGlobalLayoutListener(globleLauoutListener);
        // Sets a fixed size only when both dimensions are known. If either is zero, the layout's
        // own size is kept.
        if(logoHeight != 0 && logoWidth != 0) {
            binding.shopHeadBg.getLayoutParams().height = logoHeight;
            binding.shopHeadBg.getLayoutParams().width = logoWidth;
        }

        ImageLoader.getInstance().loadImageAdaptive(binding.shopIconIv, shop.logos);

        binding.shopNameTv.setText(shop.shopname);

        //关注 点赞数目
        String countStr = String.format("%1$s人关注· %2$s人赞","" + shop.collect_count, "" + shop.like_count);
        // collect_count is a String and like_count a number, so both are turned into strings. For
        // example, "12" and 5 give "12人关注· 5人赞".
        binding.shopDescTv.setText(countStr);

        binding.shopAddress.setText(shop.address);

        //动态滚动
        if (null != announcements) {
            // A null list hides the banner but keeps its space (INVISIBLE). The adapter is created
            // only on the first call that has a list; later refreshes reuse it and only pause or
            // restart the scroll.
            binding.shopDynamicBanner.setVisibility(View.VISIBLE);
            binding.shopDynamicBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
                @Override
                public void onItemClick(Object data) {
                    showAnnouncementPopup(binding.shopDynamicBanner, announcements);
                }
            });
            if(null == announcementAdapter){
                announcementAdapter = new AnnouncementAdapter(mContext, announcements);
                binding.shopDynamicBanner.setDataAdapter(announcementAdapter);
                announcementAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                });
            }

            // With zero or one announcement there is nothing to rotate, so scrolling is paused.
            // Two or more start it.
            if(announcements.size() <= 1){
                binding.shopDynamicBanner.pause();
            }else {
                binding.shopDynamicBanner.startScroll();
            }
        }else{
            binding.shopDynamicBanner.setVisibility(View.INVISIBLE);
        }

        //动态公告查看全部
        binding.dynamicAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != announcements){
                    showAnnouncementPopup(v, announcements);
                }
            }
        });
        refreshCount++;
    }

    /**
     * Builds one EbProductListFragment per category and puts them in a new pager adapter. Each
     * page gets the shop, the current orderType and order, the category id, its position, the
     * total count and all titles. Each type id must be numeric, or Integer.parseInt throws
     * NumberFormatException. Calling the method again replaces the whole pager with fresh pages.
     */
    private void initTypeTabs(List<EbussinessTypeBean> typeList){
        if(null == typeList){
            return;
        }

        //列表页面
        List fragments = new ArrayList<>();
        ArrayList tabIndicators = new ArrayList<>();
        for(EbussinessTypeBean type : typeList) {
            // Gathers all titles before any page is created, so every page receives the complete
            // title list.
            tabIndicators.add(type.getTitle());
        }

        int index = 0;
        for(EbussinessTypeBean type : typeList) {
            EbProductListFragment fragment = EbProductListFragment.newInstanceSimple(indexBean.getShop().shopid,
                    indexBean.getShop().shop_type,
                    orderType, order,
                    Integer.parseInt(type.getId()),
                    1, index, typeList.size() , type.getTitle(), tabIndicators);
            index++;
            fragments.add(fragment);
            // Stored under the id as a string. A rebuild puts the new fragment over the old entry
            // for the same id.
            typeFragments.put(type.getId() + "", fragment);

            fragment.setLoadListener(new EbProductListFragment.PageLoadListener() {
                // A page asks to move to a neighbouring category. Direction 1 goes back one,
                // clamped at 0, and any other direction goes forward one, clamped at maxIndex. For
                // example, currentIndex 0 with direction 1 stays at 0, and currentIndex 3 with
                // maxIndex 3 going forward stays at 3. Both branches clear every selection flag,
                // mark the target, scroll the list to it and page the ViewPager there. typeAdapter
                // is read only when this runs, after setData has assigned it.
                @Override
                public void onPageRequest(int direction, int currentIndex, int maxIndex) {
                    if(direction == 1){
                        int position = currentIndex - 1;
                        if(position < 0){
                            position = 0;
                        }
                        typeIndex = position;

                        for(EbussinessTypeBean temp : typeAdapter.getTypes()){
                            temp.setIsselect(false);
                        }

                        typeAdapter.getType(position).setIsselect(true);
                        typeAdapter.notifyDataSetChanged();

                        binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(position);
                        binding.takeawayShopmenuContentViewpager.setCurrentItem(position, true);
                    }else{
                        int maxPostion =  currentIndex + 1;
                        if(maxPostion > maxIndex){
                            maxPostion = maxIndex;
                        }
                        typeIndex = maxPostion;

                        for(EbussinessTypeBean temp : typeAdapter.getTypes()){
                            temp.setIsselect(false);
                        }
                        typeAdapter.getType(maxPostion).setIsselect(true);
                        typeAdapter.notifyDataSetChanged();

                        binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(maxPostion);
                        binding.takeawayShopmenuContentViewpager.setCurrentItem(maxPostion, true);
                    }
                }
            });
        }

        // Keeps up to three pages on each side of the current one alive. The pager then reopens on
        // typeIndex, so a sort change keeps the same category in view.
        binding.takeawayShopmenuContentViewpager.setOffscreenPageLimit(3);
        TypePagerAdapter typePageAdaB  = new TypePagerAdapter(getChildFragmentManager(), fragments);
        binding.takeawayShopmenuContentViewpager.setAdapter(typePageAdaB);
        binding.takeawayShopmenuContentViewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.takeawayShopmenuContentViewpager.setCurrentItem(typeIndex, true);
    }

    /*
     *************************************************************************************************************************
     *************************************************************************************************************************
     **********                              用户动作，按钮监听等处理
     *************************************************************************************************************************
     *************************************************************************************************************************
     */

    private class CouponClickListener implements View.OnClickListener {

        /**
         * Loads the shop's coupons when the coupon row is tapped. It sends the logged-in user's
         * id, or an empty string when no one is logged in. The 1151043 branch of
         * dispatchNetResponse is the one that closes a progress dialog and turns a coupon list
         * into the popup.
         */
        public CouponClickListener(){
        }

        @Override
        public void onClick(View v) {
            LoginBean bean = BaseApplication.getInstance().getLoginBean();
            //弹出对话框显示当前优惠券
            showProgressDialog();
            EbCouponHelper.getEcommercegetProdCoupon(EbShopFragment.this, indexBean.getShop().shopid, bean!=null?bean.id:"");
        }
    }

    /**
     * Builds the contact menu. The online service item, id "1", is added only when the app is not
     * outdated, the home result's icp flag is 0, its chat flag is 1 and the shop has a non-empty
     * hxuname. The phone item, id "2", is added in every case. Choosing "1" starts customer
     * service; any other item asks the hosting BaseActivity for phone permission with the shop's
     * cmobile, when it is present.
     */
    private void showContactMenu(){
        List list=new ArrayList();
        if(!UploadPaths.isAppOutdated()){
            if(BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0){
                if(BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 1 &&
                        !TextTimeUtils.isEmptyOrNull(indexBean.getShop().hxuname)){
                    OMenuItem item = new OMenuItem();
                    item.setId("1");
                    item.setName("在线客服");
                    list.add(item);
                }
            }
        }

        OMenuItem item = new OMenuItem();
        item.setId("2");
        item.setName("拨打商家电话");
        list.add(item);
        MenuDialog dialog = new MenuDialog(mContext, list, null);
        dialog.show();
        dialog.setItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                if("1".equals(item.getId())){
                    startCustomerService();
                }else{
                    FindMerchantBean shop = indexBean.getShop();
                    if(shop != null && !TextTimeUtils.isEmptyOrNull(shop.cmobile)){
                        ((BaseActivity)mContext).requestPhonePerssion(shop.cmobile);
                    }
                }
            }
        });
    }

    /**
     * Shows all announcements in a full-screen popup whose list slides in a third of the way down
     * the usable height. The usable height is the screen height minus 110dp and the status bar.
     * For example, 2340px minus 330px and 72px leaves 1938px, so the list starts 646px from the
     * top. Tapping the backdrop, the close button or an item dismisses the popup.
     */
    private void showAnnouncementPopup(View target, List announcements) {
        PopupWindow popupWindow = null;
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        int height = NavigationBarUtils.getDisplayMetrics(mContext).heightPixels;
        height -= NavigationBarUtils.dpToPx(mContext, 110);
        height -= NavigationBarUtils.getStatusBarHeight(mContext);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable is set so that the outside-touch setting takes effect and touches
        // outside close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View mainView = popupView.findViewById(R.id.forum_rewardlist_pop_main);

        binding.ivCenter.setText("动态公告");

        // popupWindow is assigned twice, so it is not effectively final. These final copies let
        // the anonymous listeners capture it.
        PopupWindow finalPopupWindow = popupWindow;
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
            }
        });
        ListView listView = (ListView) popupView.findViewById(R.id.forum_rewardList_pop_listview);
        listView.setAdapter(new AnnouncementAdapter2(listView, announcements));
        PopupWindow finalPopupWindow1 = popupWindow;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EbussinessAnnouncementEntity entity = (EbussinessAnnouncementEntity) announcements.get(position);
                // A type "1" item goes to an in-app route only when its mapping has a non-empty id
                // and mapping type "1000"; otherwise it opens its URL as a web page. An item of
                // any other type goes to the route only when a mapping exists, and otherwise the
                // tap just closes the popup.
                if ("1".equals(entity.getType())) {
                    if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId()) && "1000".equals(entity.getMapping().getType())) {
                        LinkRouter.launchPublicMapping(mContext, entity.getTitle(), entity.getMapping());
                    }else{
                        LinkRouter.openWebPage(mContext, entity.getUrl(), entity.getTitle());
                    }
                } else {
                    if(entity.getMapping() != null){
                        LinkRouter.launchPublicMapping(mContext, entity.getTitle(), entity.getMapping());
                    }
                }

                finalPopupWindow1.dismiss();
            }
        });

        PopupWindow finalPopupWindow2 = popupWindow;
        popupView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow2.dismiss();
            }
        });
        LinearLayout secMainView = (LinearLayout) popupView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)secMainView.getLayoutParams();
        params.setMargins(0, height / 3, 0, 0);
        secMainView.setAnimation(AnimationUtils.loadAnimation(popupView.getContext(), R.anim.shopwindow_translate_in));

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Gravity 0 with offset 0,0 places the full-screen popup at the window origin. target only
        // supplies the window to attach to.
        popupWindow.showAtLocation(target, 0, 0, 0);
    }

    /**
     * Collects or uncollects after login: action 1 collects, and action 3 removes the collect when
     * the shop is already collected. The action is stored in collectAction before the request is
     * sent, so the 1150993 branch of dispatchNetResponse knows which counter to change. The reply
     * arrives through dispatchHandler.
     */
    private void collect(){
        LoginActivity.loginWithListener(mContext, new LoginCallback(){
            @Override
            public void onLogin(LoginBean bean) {
                showProgressDialog();
                int action = 1;
                if(indexBean.getShop().collect > 0){
                    action = 3;
                }
                collectAction = action;
                EbussinessHelper.setShopCollect(mContext, indexBean.getShop().shopid, action, bean.id, dispatchHandler);

            }
        });
    }

    private ShareObj shareObj;

    /**
     * Builds the share data once from the shop and caches it. Later calls return the cached object
     * even for another bean, and the method returns null when the bean is null and nothing is
     * cached yet. Mini-program fields are added only when a mini-program app id is configured,
     * together with a snapshot of the whole fragment view with 5dp rounded corners.
     */
    private ShareObj getShareObj(FindMerchantBean bean) {
        if(null != bean) {
            if(null == shareObj) {
                String imgUrl = bean.logos;//默认取商家首页头部的照片
                shareObj = new ShareObj();
                shareObj.setTitle(bean.shopname);

                String content = bean.description;
                shareObj.setContent(content);
                shareObj.setImgUrl(imgUrl);
                shareObj.setShareType(31);
                shareObj.setShareId(String.valueOf(bean.id));
                shareObj.setShareUrl(bean.share_url);
                //小程序属性
                if(!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())){
                    shareObj.setWxUserName(UploadPaths.getWxAppId());
                    shareObj.setWxPath(UrlBuilder.shopIndexPath(ServerIds.appIdA, bean.shopid, bean.did));
                    Bitmap bitmap = BitmapUtils.getViewBitmap(binding.getRoot(), true);
                    if(null != bitmap){
                        Bitmap image = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext,5));
                        shareObj.setImageData(image);
                    }
                }
            }
        }
        return shareObj;
    }

    /**
     * Registers this fragment with EventBus, which onDestroyView undoes, then sets up the title
     * bar, the collapse listener, the sort-tab clicks and the search keywords. initData calls it
     * after the header and pages are built.
     */
    public void setupListeners() {

        Logger.logError("===================TakeAwayMode3Activity========================");
        EventBus.getDefault().register(this);

        initTitleBar();

        scrollThreshold = NavigationBarUtils.dpToPx(mContext, 100);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar reports zero or negative offsets as it collapses, so the absolute
                // value is the distance collapsed.
                int abs = Math.abs(verticalOffset);
                setToolbarAlpha(abs);
            }
        });

        //综合
        binding.condition.recommendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overall tab when it is already active does nothing. Otherwise the
                // tab state is switched and all pages are rebuilt with orderType 2.
                if(tabMode == 0 && orderType == 2){
                    return;
                }

                tabMode = 0;
                orderType = 2;
                setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
                setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
                setData(indexBean.getTypes());
            }
        });

        //人气
        binding.conditionSuper.hotLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tabMode == 0 && orderType == 2){
                    return;
                }

                tabMode = 0;
                orderType = 2;
                // The conditionSuper bar has no underline views, so nulls are passed and only the
                // price arrow is updated. tabMode is set first because that method reads it.
                setTypeTitleVisible(null, null, null);
                setTypeTitleColor(binding.conditionSuper.countLevelTv, binding.conditionSuper.priceLevelTv, binding.conditionSuper.hotLevelTv);
                setData(indexBean.getTypes());
            }
        });

        //销量
        binding.condition.saleNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tabMode == 1 && orderType == 1){
                    return;
                }

                tabMode = 1;
                orderType = 1;
                setTypeTitleVisible(binding.condition.recommendView, binding.condition.priceLevelView, binding.condition.saleNumView);
                setTypeTitleColor(binding.condition.recommendTv, binding.condition.priceLevelTv, binding.condition.saleNumTv);
                setData(indexBean.getTypes());
            }
        });
        binding.conditionSuper.countLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tabMode == 1 && orderType == 1){
                    return;
                }

                tabMode = 1;
                orderType = 1;
                setTypeTitleVisible(null, null, null);
                setTypeTitleColor(binding.conditionSuper.hotLevelTv, binding.conditionSuper.priceLevelTv, binding.conditionSuper.countLevelTv);
                setData(indexBean.getTypes());
            }
        });


        //价格
        binding.condition.priceLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price taps never return early. Each tap flips order between 0 and 1 and rebuilds
                // the pages, so two taps sort one way and then the other. For example, order 0
                // becomes 1 and the up arrow is shown.
                tabMode = 2;
                orderType = 3;
                order = order == 0 ? 1:0;
                setTypeTitleVisible(binding.condition.saleNumView, binding.condition.recommendView, binding.condition.priceLevelView);
                setTypeTitleColor(binding.condition.saleNumTv, binding.condition.recommendTv, binding.condition.priceLevelTv);
                setData(indexBean.getTypes());
            }
        });
        binding.conditionSuper.priceLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabMode = 2;
                orderType = 3;
                order = order == 0 ? 1:0;
                setTypeTitleVisible(null, null, null);
                setTypeTitleColor(binding.conditionSuper.countLevelTv, binding.conditionSuper.hotLevelTv, binding.conditionSuper.priceLevelTv);
                setData(indexBean.getTypes());
            }
        });

        //设置搜索提示词
        if(indexBean.getKeywords() != null && indexBean.getKeywords().size() > 0 ){
            // Keywords are copied from indexBean only when it has at least one. The count then
            // picks the display: none gives an empty centred title, one gives that keyword as the
            // title, and two or more give a scrolling list in white.
            keywords.clear();
            keywords.addAll(indexBean.getKeywords());
        }

        binding.keywordsListView.setVisibility(View.GONE);
        if(null == keywords || keywords.size() == 0){
            binding.ivCenter.setVisibility(View.VISIBLE);
            binding.ivCenter.setText("");
            binding.keywordsListView.setVisibility(View.GONE);
        }else{
            if(keywords.size() == 1) {
                //显示居中标题
                binding.ivCenter.setVisibility(View.VISIBLE);
                binding.ivCenter.setText((CharSequence) keywords.get(0));
                binding.keywordsListView.setVisibility(View.GONE);
            }else{
                binding.ivCenter.setVisibility(View.GONE);
                binding.keywordsListView.setVisibility(View.VISIBLE);
                // keywordTextColor records the colour the adapter was built with, so
                // setToolbarAlpha rebuilds the adapter only when it needs a different colour.
                keywordTextColor = Color.parseColor("#FFFFFF");
                keywordAdapter = new KeywordAdapter(mContext, keywords, keywordTextColor);
                binding.keywordsListView.setDataAdapter(keywordAdapter);
                keywordAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                    @Override
                    public void onKeywordClick(String candiate) {
                        // The search screen receives the shop id, the full keyword list, the
                        // tapped keyword as its hint and the shop type.
                        Bundle bundle =new Bundle();
                        bundle.putString("shop_id", indexBean.getShop().shopid);
                        bundle.putSerializable("shop_keywords", (Serializable) keywords);
                        bundle.putSerializable("shop_hint", candiate);
                        bundle.putInt("shop_type", indexBean.getShop().shop_type);
                        ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
                    }
                });
                binding.keywordsListView.startScroll();
            }
        }
    }

    /**
     * Collects the URLs of the shop's gallery pictures and opens the photo viewer in mode 0. With
     * no bean or no pictures, it opens with an empty array.
     */
    private void shopImgs(){
        List piclist = new ArrayList();
        if(indexBean == null || indexBean.getShop_pic() == null){
        }else{
            for(EbussinessShopPicEntity pic : indexBean.getShop_pic()){
                piclist.add(pic.getPicture());
            }
        }

        MerchantPhotosActivity.launchActivity(mContext, (String[]) piclist.toArray(new String[piclist.size()]), 0);
    }

    /**
     * Becomes true once an image-code round has been passed or skipped. While it is false, shopPic
     * asks for an image code first.
     */
    private boolean imageCodeVerified = false;
    private ImageCodeDialogFragment imgCodeDialog;
    /**
     * Opens the business certificate photos. Before verification it requests an image code and
     * lets ResponseHandler drive the rest. After verification it shows the stored photos in mode
     * 2, or a toast when there are none. ResponseHandler calls this method again once verification
     * is done, and that second call is the one that shows the photos.
     */
    private void shopPic(){
        if(!imageCodeVerified) {
            showProgressDialog();
            CommonRequestHelper.getImgCode(mContext, responseHandler);
        }else{
            if(indexBean.getShop().certpicturephotos == null || indexBean.getShop().certpicturephotos.size() == 0){
                AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
            }else {
                MerchantPhotosActivity.launchActivity(mContext, indexBean.getShop().certpicturephotos.toArray(new String[indexBean.getShop().certpicturephotos.size()]), 2);
            }
        }
    }


    /**
     * Drives the certificate-photo flow that shopPic starts, choosing by response tag; tags not
     * listed here are ignored. A body that fails to parse as JSON is rethrown as a
     * RuntimeException.
     */
    class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            NetStatus status = (NetStatus) msg.obj;
            switch (status.reponseTag) {
                // With info "500", the "show" field of the JSON body decides the next step. Any
                // value but 1 fetches the photos at once with an empty code. A value of 1 opens a
                // dialog showing the "img" data, and its confirm fetches the photos with the code
                // the user typed. Any other info marks verification done and calls shopPic again.
                case 1376272:
                    if ("500".equals(status.info)) {
                        JSONObject jobj;
                        try {
                            jobj = new JSONObject((String)status.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        int show = jobj.optInt("show");
                        if (show != 1) {
                            CommonRequestHelper.getShopPic(mContext, indexBean.getShop().shopid, 0, 2, "", responseHandler);
                            return;
                        }

                        cancelProgressDialog();
                        String img = jobj.optString("img");

                        imgCodeDialog = new ImageCodeDialogFragment();
                        imgCodeDialog.setImageData(img);
                        imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirmBtnClickListener(String code) {
                                showProgressDialog();
                                CommonRequestHelper.getShopPic(mContext, indexBean.getShop().shopid, 0, 2, code, responseHandler);
                            }
                        });

                        imgCodeDialog.show(getChildFragmentManager(), "imgCodeDialog");

                    } else {
                        imageCodeVerified = true;
                        cancelProgressDialog();
                        shopPic();
                    }

                    break;
                // With info "500", this closes the code dialog, marks verification done, replaces
                // certpicturephotos with the returned string array and calls shopPic. "-1" shows a
                // network error, and any other value shows the server text.
                case 1376265:
                    cancelProgressDialog();
                    if ("500".equals(status.info)) {
                        if(imgCodeDialog != null){
                            imgCodeDialog.dismiss();
                            imgCodeDialog = null;
                        }
                        imageCodeVerified = true;
                        List result = new ArrayList();
                        JSONArray jobj;
                        try {
                            jobj = new JSONArray((String)status.object);
                            for(int i = 0; i < jobj.length(); i++) {
                                result.add(jobj.getString(i));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if(indexBean.getShop().certpicturephotos == null){
                            indexBean.getShop().certpicturephotos = new ArrayList();
                        }
                        // The list is emptied before new items are added, so the stored photos
                        // match the last reply. An empty reply leads shopPic to the no-licence
                        // toast.
                        indexBean.getShop().certpicturephotos.clear();

                        if(result.size() > 0){
                            indexBean.getShop().certpicturephotos.addAll(result);
                        }

                        shopPic();
                    } else if ("-1".equals(status.info)) {
                        AppToast.showShort(mContext, "网络连接失败，请重试");
                    } else {
                        AppToast.showShort(mContext, (String)status.object);
                    }

                    break;
            }
        }
    }

    /**
     * Created during field initialization, so it exists before any click can reach shopPic.
     */
    private ResponseHandler responseHandler = new ResponseHandler();

    /**
     * Builds the "more" menu with like (its icon follows the current like state), collect (marked
     * collected when the shop already is), the certificate-photo item and the report item. The
     * callback maps each menu type to its action and returns true for every item. Share targets
     * are filled from getShareObj before the popup is toggled at the given view.
     */
    private void showMoreItem(View view) {
        final List list = new ArrayList();

        OMenuItem item = new OMenuItem();
        item.setName("点赞");


        // A like count above 0 means the shop is already liked, so the filled icon is used.
        if(indexBean.getShop().like > 0) {
            item.setResId(R.mipmap.eject_share_zan_1);
        }else{
            item.setResId(R.mipmap.eject_share_zan_0);
        }
        item.setType(1025);
        list.add(item);

        item = MenuItemFactory.createMenuItem(1009);
        if(indexBean.getShop().collect > 0) {
            item.setCollect(1);

            if(item.getCollect()==0){
                item.setResId(R.mipmap.eject_collection);
            }else{
                item.setResId(R.mipmap.eject_collection_collection);
            }

            item.setName("收藏");
        }


        list.add(item);

        item = MenuItemFactory.createMenuItem(1026);
        list.add(item);

        item = MenuItemFactory.createMenuItem(1007);
        list.add(item);

        SharePopup reportMenuPopup = new SharePopup((BaseActivity) getActivity(), list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int pos) {
                switch (item.getType()) {
                    case 1025:
                        likeShop();
                        break;

                    case 1009:
                        collect();
                        break;
                    case 1030:
                        shopImgs();
                        break;
                    case 1026:
                        shopPic();
                        break;

                    // Reporting requires login. The report screen receives the shop's id, its
                    // name, the fixed value "2" and its logo.
                    case 1007:
                        //举报商家
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean result) {
                                FindMerchantBean shop = indexBean.getShop();
                                ActivityNavigator.openReport(mContext, shop.shopid, shop.shopname, "2", shop.logos);
                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        reportMenuPopup.showShareLists(getShareObj(indexBean.getShop()));
        reportMenuPopup.togglePopup(view);
    }

    /**
     * For a non-empty list, rebuilds the product pages, marks the category at typeIndex as
     * selected and installs a new CategoryAdapter with a click handler. For a null or empty list,
     * it hides the category area. It runs at start and on every sort change, and typeIndex is kept
     * across calls.
     */
    private void setData(List<EbussinessTypeBean> types) {
        if(null != types && !types.isEmpty()) {
            initTypeTabs(types);
            int i = 0;
            for(EbussinessTypeBean tempType : types){
                if( i == typeIndex){
                    tempType.setIsselect(true);
                }
                i++;
            }
            typeAdapter = new CategoryAdapter(mContext, types);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            binding.takeawayShopmenuContaierHeaderlistview.setLayoutManager(linearLayoutManager);
            binding.takeawayShopmenuContaierHeaderlistview.setAdapter(typeAdapter);
            // The clicked view's tag is read as its Integer position. The handler moves the single
            // selection there and pages the ViewPager without animation.
            typeAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(EbussinessTypeBean temp : typeAdapter.getTypes()){
                        temp.setIsselect(false);
                    }
                    typeIndex = (Integer) v.getTag();
                    typeAdapter.getType(typeIndex).setIsselect(true);
                    typeAdapter.notifyDataSetChanged();

                    binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(typeIndex);
                    binding.takeawayShopmenuContentViewpager.setCurrentItem(typeIndex);
                }
            });
        } else {
            binding.takeawayShopmenuContaierMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Likes or unlikes after login: action 2 likes, and action 4 removes an existing like. It uses
     * the same request and handler as collect, and collectAction tells the result branch which
     * counter to change.
     */
    private void likeShop(){
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean result) {
                showProgressDialog();
                int action = 2;
                if(indexBean.getShop().like > 0){
                    action = 4;
                }
                collectAction = action;
                EbussinessHelper.setShopCollect(mContext, indexBean.getShop().shopid, action, result.id, dispatchHandler);
            }
        });
    }

    /**
     * Opens a chat with the shop after login, but only when the shop has a non-empty hxuname.
     */
    private void startCustomerService() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean result) {
                FindMerchantBean shop = indexBean.getShop();
                if (shop == null) {
                    return;
                }

                String chatId = shop.hxuname;
                if (!TextTimeUtils.isEmptyOrNull(chatId)) {
                    // A shop with clerk_cnt above 0 opens the shop chat screen. Otherwise the chat
                    // manager is initialised and a chat with hxuname is opened.
                    if (shop.clerk_cnt > 0) {
                        //聊天
                        KeFuActivity.startShopChat(mContext, shop.shopid, 0);
                    } else {
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(chatId, false);
                    }
                }
            }
        });
    }

    /**
     * Sizes the title bar at 50dp, plus the status bar when it is translucent. The header frame
     * gets that height as its minimum, so collapsing stops there, and titleBarHeight then stores
     * it minus 10dp. The method also sets the initial light icons and search pill, and the clicks
     * for back, category, more, cart and search.
     */
    private void initTitleBar() {
        //沉浸式状体栏监听
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            //udpate content layout
            ViewGroup.LayoutParams params = binding.publicTitleBarLayout.getLayoutParams();
            params.height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
            titleBarHeight = params.height;


        } else {
            ViewGroup.LayoutParams params = binding.publicTitleBarLayout.getLayoutParams();
            params.height = NavigationBarUtils.dpToPx(mContext, 50);
            titleBarHeight = params.height;
        }
        binding.shopHeadBgFl.setMinimumHeight(titleBarHeight);
        titleBarHeight -= NavigationBarUtils.dpToPx(mContext, 10);

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
        Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        drawable.setTint(Color.parseColor("#FFFFFF"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        binding.ivSearch.setImageDrawable(drawable);

        // An alpha of 0xA1 is 161 out of 255, about 63 percent opaque white, and all four corners
        // are rounded at 20dp.
        int color = Color.parseColor("#A1FFFFFF");
        float rdius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, rdius, rdius, rdius, rdius);
        binding.searchLay.setBackground(gradientDrawable);

        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != indexBean)  {
                    Intent i = new Intent(mContext, EbussinessCommonFragmentActivity.class);
                    i.putExtra("bean",indexBean);

                    EbussinessCommonFragmentActivity.launchWithIntent(mContext,1013,i);
                }
            }
        }
        );

        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(indexBean == null){
                    AppToast.showShort(mContext, "数据正在加载中");
                    return;
                }
                showMoreItem(binding.publicTitleBarLayout);
            }
        });

        binding.shopcar.setVisibility(View.VISIBLE);
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean result) {
                        // After login, the cart opens for the logged-in user and this shop.
                        CartActivity.launcher(mContext, result.id, indexBean.getShop().shopid);
                    }
                });
            }
        });


        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = "";
                // The search hint is the keyword adapter's selected keyword when the scrolling
                // list is visible. Otherwise it is the single keyword when there is exactly one,
                // and an empty string in any other case.
                if(binding.keywordsListView.getVisibility() == View.VISIBLE){
                    keyword = keywordAdapter.getSelectedKeyword();
                } else {
                    if (keywords != null && keywords.size() == 1) {
                        keyword = (String) keywords.get(0);
                    }
                }

                Bundle bundle =new Bundle();
                bundle.putString("shop_id", indexBean.getShop().shopid);
                bundle.putSerializable("shop_keywords", (Serializable) keywords);
                bundle.putSerializable("shop_hint", keyword);
                bundle.putInt("shop_type", indexBean.getShop().shop_type);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
            }
        });
    }

    /**
     * Holds the last like or collect action: 1 collect, 3 uncollect, 2 like, 4 unlike. It is set
     * when a request is sent and when a ShopCollectEvent arrives, and the 1150993 branch reads it.
     * Only one value is held, so it always describes the most recent action.
     */
    private int collectAction = 0;

    /**
     * Handles results chosen by tag, whether they come from requests made with this fragment or
     * are forwarded by dispatchHandler. "500" takes the path that uses the payload, "-1" shows a
     * network error, and other values show a server message or fallback text.
     */
    @Override
    public void dispatchNetResponse(String info, int stateCode, String reponse, Object object) {

        switch (stateCode) {
            // A non-null ShopCarCountBean passes its cart number to the badge on the cart icon.
            case 1151032:
                // 刷新徽标
                if (info.equals("500") && object != null) {
                    ShopCarCountBean shopCarCountBean = (ShopCarCountBean) object;
                    cartBadge.e(shopCarCountBean.getCart_num());
                }
                break;
            // After a cart add, a ShopCartEvent tells bus subscribers the cart changed, and the
            // badge count is reloaded.
            case 1150994:
                cancelProgressDialog();
                if("500".equals(info)){
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                }else if("-1".equals(info)){
                    AppToast.showShort(mContext, Messages.networkError());
                }else{
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

            // A non-null coupon list opens the popup with the shop's first-buy value and its end
            // time. Claiming a coupon stores its id in couponId for the receipt branch, and sends
            // the user's id, or "0" when no one is logged in.
            case 1151043:

                cancelProgressDialog();
                if (info.equals("500")) {
                    if (object != null) {
                        List<EbProdCouponBean> list = (List<EbProdCouponBean>) object;
                        couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, list, indexBean.getShop().getFirst_buy(), indexBean.getShop().getFirst_buy_end(), indexBean.getShop().shopid, binding.rootLayout, new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean bean) {
                                couponId = bean.getId();
                                showProgressDialog();
                                currentUser = BaseApplication.getInstance().getLoginBean();
                                EbCouponHelper.getEcommerceGetShopCoupon(EbShopFragment.this, (currentUser == null ? "0" : currentUser.id), indexBean.getShop().shopid, couponId);
                            }
                        });

                    } else {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    }
                }else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

            case 1151046:
                cancelProgressDialog();
                // couponId and couponDialog were set when the coupon was claimed from the popup,
                // so this receipt marks that coupon inside the open popup.
                if ("500".equals(info)) {
                    //领取成功，调整图标
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

            // Applies the like or collect result named by collectAction to the shop in indexBean,
            // then redraws the header. collect_count is a string: "12" becomes "13" on collect,
            // and on uncollect "0" stays "0" because the value is floored at zero. If the count
            // will not parse, it is left as it is while the collect flag still changes. like_count
            // is an int and is floored at 0 on unlike.
            case 1150993:
                if ("500".equals(info)) {

                    if (null != indexBean) {
                        if (collectAction == 1) {
                            indexBean.getShop().collect = 1;
                            try {
                                int number = Integer.parseInt(indexBean.getShop().collect_count);
                                indexBean.getShop().collect_count = "" + (number + 1);
                            } catch (Exception e) {

                            }

                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));

                        } else if (collectAction == 3) {
                            indexBean.getShop().collect = 0;
                            try {
                                int number = Integer.parseInt(indexBean.getShop().collect_count);

                                number = number - 1;
                                if (number < 0) {
                                    number = 0;
                                }
                                indexBean.getShop().collect_count = "" + (number);
                            } catch (Exception e) {
                            }

                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (collectAction == 2) {
                            indexBean.getShop().like_count++;
                            indexBean.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (collectAction == 4) {
                            indexBean.getShop().like_count--;

                            if (indexBean.getShop().like_count < 0) {
                                indexBean.getShop().like_count = 0;
                            }
                            indexBean.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }

                    refreshShopInfo();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), reponse);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Creates the binding that every other method reads, so it must run before initData. The
     * layout is inflated without a parent.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShopIndexBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private int keywordTextColor = 0;
    /**
     * Fades the title bar in over the first scrollThreshold pixels and switches the bar to its
     * solid style beyond that. Alpha is the offset divided by the threshold, snapped to 1 above
     * 0.95. With a 300px threshold, an offset of 150 gives 0.5, and 290 gives about 0.97, which
     * shows as 1. Below the threshold the icons, search pill and text are light over the header
     * image.
     */
    private void setToolbarAlpha(int offset) {
        float currentOffset = (float) offset;

        if(currentOffset <= scrollThreshold){
            float needScroll = scrollThreshold - 0;
            float newscoll = currentOffset - 0;
            float alpha = newscoll / needScroll;
            if(alpha > 0.95f){
                alpha = 1f;
            }
            binding.titleBarBg.setAlpha(alpha);

            //更改颜色
            binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
            binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_info);
            binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);

            int color = Color.parseColor("#A1FFFFFF");
            float rdius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, rdius, rdius, rdius, rdius);
            binding.searchLay.setBackground(gradientDrawable);

            Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
            color = Color.parseColor("#FFFFFF");
            drawable.setTint(color);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.ivCenter.setTextColor(color);
            binding.ivSearch.setImageDrawable(drawable);

            // KeywordAdapter takes its colour when it is constructed, so a colour change needs a
            // new adapter. The scroller is paused before the swap and restarted after it. The
            // colour check stops this from happening on every offset event.
            if(keywordAdapter != null && color != keywordTextColor) {
                keywordTextColor = color;
                binding.keywordsListView.pause();
                keywordAdapter = new KeywordAdapter(mContext, keywords, keywordTextColor);
                binding.keywordsListView.setDataAdapter(keywordAdapter);
                keywordAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                    @Override
                    public void onKeywordClick(String candiate) {
                        Bundle bundle =new Bundle();
                        bundle.putString("shop_id", indexBean.getShop().shopid);
                        bundle.putSerializable("shop_keywords", (Serializable) keywords);
                        bundle.putSerializable("shop_hint", candiate);
                        bundle.putInt("shop_type", indexBean.getShop().shop_type);
                        ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
                    }
                });
                binding.keywordsListView.startScroll();
            }
        }else{
            // Beyond the threshold the bar is fully opaque and uses the dark icon set, a light
            // grey search pill and grey text.
            binding.titleBarBg.setAlpha(1f);

            //更改颜色
            binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
            binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_info);
            binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);

            int color = Color.parseColor("#f1f1f1");
            float rdius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, rdius, rdius, rdius, rdius);
            binding.searchLay.setBackground(gradientDrawable);

            Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
            color = Color.parseColor("#8d8d8d");
            drawable.setTint(color);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            binding.ivSearch.setImageDrawable(drawable);
            binding.ivCenter.setTextColor(color);

            // Does the same rebuild for the grey used on the solid bar. Scrolling back below the
            // threshold switches the keywords back to white.
            if(keywordAdapter != null && color != keywordTextColor) {
                keywordTextColor = color;
                binding.keywordsListView.pause();
                keywordAdapter = new KeywordAdapter(mContext, keywords, keywordTextColor);
                binding.keywordsListView.setDataAdapter(keywordAdapter);
                keywordAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                    @Override
                    public void onKeywordClick(String candiate) {
                        Bundle bundle =new Bundle();
                        bundle.putString("shop_id", indexBean.getShop().shopid);
                        bundle.putSerializable("shop_keywords", (Serializable) keywords);
                        bundle.putSerializable("shop_hint", candiate);
                        bundle.putInt("shop_type", indexBean.getShop().shop_type);
                        ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
                    }
                });
                binding.keywordsListView.startScroll();
            }
        }
    }

    /**
     * Gives the first two views the normal text colour and the third the theme colour; callers
     * pass the chosen tab last.
     */
    private void setTypeTitleColor(TextView saleTv, TextView priceTv, TextView recommendTv) {
        saleTv.setTextColor(textColorNormal);
        priceTv.setTextColor(textColorNormal);
        recommendTv.setTextColor(textColorSelected);
    }

    /**
     * Hides the first two underline views and shows the third in the theme colour, skipping any
     * nulls. It then sets the arrow on the price label of whichever bar the shop type uses, so
     * indexBean and tabMode must already be set.
     */
    private void setTypeTitleVisible(View saleView, View priceView, View recommendView){
        if(null != saleView){
            saleView.setVisibility(View.GONE);
        }
        if(null != priceView){
            priceView.setVisibility(View.GONE);
        }
        if(null != recommendView){
            recommendView.setVisibility(View.VISIBLE);
            recommendView.setBackgroundColor(textColorSelected);
        }

        int padding = NavigationBarUtils.dpToPx(mContext, 5);
        // Any tab but price gives the neutral icon. On the price tab, order 1 gives the up arrow
        // and any other value the down arrow.
        if(tabMode != 2) {
            Drawable drawable = null;
            drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if(indexBean.getShop().shop_type == 1 || indexBean.getShop().shop_type == 2) {
                binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
            }else{
                binding.conditionSuper.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.conditionSuper.priceLevelTv.setCompoundDrawablePadding(padding);
            }
        }else{
            if(order == 1) {
                Drawable drawable = null;
                drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if(indexBean.getShop().shop_type == 1 || indexBean.getShop().shop_type == 2) {
                    binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
                }else{
                    binding.conditionSuper.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    binding.conditionSuper.priceLevelTv.setCompoundDrawablePadding(padding);
                }
            }else{
                Drawable drawable = null;
                drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if(indexBean.getShop().shop_type == 1 || indexBean.getShop().shop_type == 2) {
                    binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
                }else{
                    binding.conditionSuper.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    binding.conditionSuper.priceLevelTv.setCompoundDrawablePadding(padding);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in setupListeners, so the bus stops delivering events once
        // the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a visible list with more than one keyword scrolls, which is the case in which
        // setupListeners started it.
        if(binding.keywordsListView.getVisibility() == View.VISIBLE && keywords != null && keywords.size() > 1) {
            binding.keywordsListView.startScroll();
        }

        // Reloads the count on every resume, so cart changes made on other screens show in the
        // badge.
        getShopCarCount();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(binding.keywordsListView.getVisibility() == View.VISIBLE && keywords != null && keywords.size() > 1) {
            binding.keywordsListView.pause();
        }
    }

    /**
     * Any cart change posted on the bus reloads the count. MAIN thread mode delivers the event on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event){
        //购物车改变
        getShopCarCount();
    }

    /**
     * Applies a like or collect made on another screen. Only resultCode 1 is handled: its action
     * is copied into collectAction, the same counter rules as the 1150993 branch are applied, and
     * the header is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbShopDataEvent(ShopCollectEvent event) {
        if(null != event){
            if(event.getResultCode() == 1){
                //收藏或者点赞成功
                collectAction = event.getAction();
                if (null != indexBean) {
                    if (collectAction == 1) {
                        indexBean.getShop().collect = 1;
                        try {
                            int number = Integer.parseInt(indexBean.getShop().collect_count);
                            indexBean.getShop().collect_count = "" + (number + 1);
                        } catch (Exception e) {

                        }

                        MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));

                    } else if (collectAction == 3) {
                        indexBean.getShop().collect = 0;
                        try {
                            int number = Integer.parseInt(indexBean.getShop().collect_count);

                            number = number - 1;
                            if (number < 0) {
                                number = 0;
                            }
                            indexBean.getShop().collect_count = "" + (number);
                        } catch (Exception e) {

                        }

                        MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                    } else if (collectAction == 2) {
                        indexBean.getShop().like_count++;
                        indexBean.getShop().like = 1;
                        MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                    } else if (collectAction == 4) {
                        indexBean.getShop().like_count--;

                        if (indexBean.getShop().like_count < 0) {
                            indexBean.getShop().like_count = 0;
                        }
                        indexBean.getShop().like = 0;
                        MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                    }
                }

                refreshShopInfo();
            }
        }
    }

    //获取购物车数量
    private void getShopCarCount(){
        // Only a user stored under "APP_USER_KEY" gets a count request. The 1151032 branch of
        // dispatchNetResponse is the one that puts a ShopCarCountBean count on the badge.
        if((LoginBean) mUserPreference.getObject("APP_USER_KEY") == null){
            return;
        }else {
            EbussinessHelper.getShopCarCount(this, indexBean.getShop().shopid);
        }
    }
}

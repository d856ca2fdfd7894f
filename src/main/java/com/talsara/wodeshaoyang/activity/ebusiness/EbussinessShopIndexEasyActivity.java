/*
 * Shows a merchant's shop home screen built from the EbussinessIndexBean passed in the launching
 * Intent under "entity": a header with logo, name, follower and like counts, address, an
 * announcement banner and coupon labels; a three-tab sort bar; and a left category list kept in
 * step with a ViewPager of product-list fragments. The title bar restyles itself as the
 * AppBarLayout scrolls. Server replies reach dispatchNetResponse either directly from helpers
 * given this activity or through netHandler, while the licence-photo captcha flow runs through
 * ImgCodeHandler. Replies and EventBus events change fields of indexBean's shop in place and then
 * rebind the header. setRootView must run before initData and initWidget, because both use
 * binding, and the EventBus registration made in initWidget is released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import ebusiness.AnnouncementAdapter;
import app.ebusiness.AnnouncementAdapter2;
import app.ebusiness.CategoryAdapter;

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
import android.view.animation.Animation;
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

import callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.checkout.CouponHelper;
import app.map.MapNavigator;
import app.map.MessageUtils;
import app.binding.ShopIndexBinding;
import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.ToastMessages;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.chat3.ChatManager;
import app.event.ShopCartEvent;
import app.event.ShopCollectEvent;
import app.popup.SharePopup;
import menu.MenuDialog;
import popup.CouponPopup2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 商家首页
 */
@Deprecated
public class EbussinessShopIndexEasyActivity extends BaseActivity {
    /**
     * Refreshed from BaseApplication only when a coupon is claimed. When no one is logged in, the
     * claim request sends "0" as the user id.
     */
    public LoginBean loginUser;
    /**
     * Used for the selected sort tab's text and for its underline colour.
     */
    public int themeColor;// 主题色
    /**
     * Read from the Intent in initData and then dereferenced through getShop() across the class,
     * mostly without a null check. The launching Intent must carry a bean whose shop and types are
     * set.
     */
    public EbussinessIndexBean indexBean;
    public CategoryAdapter typeAdapter;
    /**
     * Index shared by the category list and the ViewPager. It is kept across setData rebuilds, so
     * changing the sort keeps the same category open. Only a tap on the category menu writes it.
     */
    public int selectedTypePos;//左侧分类菜单选中的位置
    /**
     * Given to every product fragment in setupTypePager. A change takes effect only when setData
     * rebuilds the fragments.
     */
    public int orderType;//2-综合排序，1-销量，3-价格
    /**
     * Only the price tab toggles this value. The other tabs leave it unchanged.
     */
    public int order;//0-降序，1-升序
    /**
     * 0 is the recommended tab, 1 is sales and 2 is price. setTypeTitleVisible reads this field to
     * pick the price arrow icon, so it must be set before that call.
     */
    public int typeTab;// 类别选项卡
    /**
     * Raw announcement list from indexBean, used by both the scrolling banner and the popup. A
     * null list hides the banner.
     */
    public List announcements;// 公告数据
    /**
     * Created on the first bindShopInfo only. Later binds keep this adapter and the list it was
     * built with.
     */
    public AnnouncementAdapter announcementAdapter;//商家公告适配器
    /**
     * Stored by onMessageNumberLisener. This class never reads it.
     */
    public int messageNumber;

    /**
     * After initTitleBar this holds the title bar height minus 10dp.
     */
    public int titleBarHeight; // 标题栏高度
    public boolean loaded = false;

    /**
     * Attached to the cart icon in initData and updated with the cart count from the tag 1151032
     * reply.
     */
    public QBadgeView cartBadge; //购物车小红点
    /**
     * Counts header binds that got past the null-shop check in bindShopInfo.
     */
    public int refreshCount = 0;

    /**
     * Text colour for the two unselected sort tabs.
     */
    public int themeTextColor;// 深色文字
    /**
     * Product fragments keyed by the category id as a string. Each setupTypePager call overwrites
     * entries that have the same id.
     */
    public Map tabFragments = new HashMap<>();

    /**
     * Set when the coupon-list reply arrives. The claim reply (tag 1151046) calls markCouponUsed
     * on it, so a claim can only follow a list reply.
     */
    public CouponPopup2 couponDialog;
    /**
     * Holds the coupon chosen in the popup between the claim request and its reply.
     */
    public String couponId;//优惠券ID
    /**
     * Which shop collect/like change is in flight. 1 collects, 3 removes the collection, 2 likes
     * and 4 removes the like. zan, collect and onEbShopDataEvent set it, and the tag 1150993
     * branch reads it to update local counts.
     */
    public int pendingAction = 0;
    /**
     * Captcha dialog shown during the licence-photo flow. It is cleared once the photos have
     * loaded.
     */
    public ImageCodeDialogFragment imgCodeDialog;
    /**
     * Once true, shopPic skips the captcha and photo fetch and uses the certpicturephotos already
     * cached on the shop.
     */
    public boolean imgCodeFetched = false;

    /**
     * View binding created in setRootView. Every view access in this class goes through it.
     */
    public ShopIndexBinding binding;

    @Override
    public void onMessageNumberLisener(int number) {
        // The number is only stored; nothing on screen is refreshed from it.
        this.messageNumber = number;
    }

    @Override
    public void setRootView() {
        // Inflated from the activity's own LayoutInflater and used as the content view, so binding
        // must exist before any other lifecycle hook touches views.
        binding = ShopIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Product cache is cleared on every entry to the shop page.
        AppHelper.clearProductCache();
        initStatusBar();
        themeTextColor = SkinTheme.getInstance().getDarkTextColor();
        themeColor = SkinTheme.getInstance().getThemeColorValue();
        // 初始化购物车小红点
        cartBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        // The badge is attached to the cart icon so that later count updates show over it.
        cartBadge.d(binding.shopcar);
        // Defaults select the recommended tab. The Intent may override orderType and order just
        // below, but typeTab stays 0, so the tab highlight reflects these defaults.
        typeTab = 0;
        orderType = 2;
        setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
        setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
        //获取传递过来的数据
        if (getIntent() != null) {
            // Missing extras fall back to orderType 2 and order 0. indexBean has no fallback.
            indexBean = (EbussinessIndexBean) getIntent().getSerializableExtra("entity");
            orderType = getIntent().getIntExtra("orderType", 2);
            order = getIntent().getIntExtra("order", 0);
        }
        // initBottomBar runs before bindShopInfo, so click listeners and header spacing are ready
        // before the data is bound.
        initBottomBar();
        bindShopInfo();
        // The first pager is built with the sort values read from the Intent.
        setData(indexBean.getTypes());
        // Tapping the shop name opens the detail screen with the same bean.
        binding.shopNameTv.setOnClickListener(v -> EbussinessShopDetailActivity.launcher(mContext,indexBean));
    }

    @Override
    public void initWidget() {
        Logger.logError("===================TakeAwayMode3Activity========================");
        super.initWidget();
        // Registers onShopCartEvent and onEbShopDataEvent. onDestroy unregisters them.
        EventBus.getDefault().register(this);

        // 标题栏初始化
        initTitleBar();

        // 监听AppBarLayout滚动
        // 滚动阈值
        scrollThreshold = NavigationBarUtils.dpToPx(mContext, 100);
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so abs gives the pixels scrolled. For example, -150 becomes 150.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 更新标题栏透明度和控件颜色
                updateTitleBarStyle(Math.abs(verticalOffset));
            }
        });

        // 综合
        binding.condition.recommendTv.setOnClickListener(v -> {
            // Recommended sorting resets orderType to 2 but leaves order as it was. setData then
            // rebuilds every product fragment with the new sort.
            typeTab = 0;
            orderType = 2;
            setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
            setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
            setData(indexBean.getTypes());
        });

        // 销量
        binding.condition.saleNumTv.setOnClickListener(v -> {
            // Sales sorting uses orderType 1. Its underline and colour come from passing the sales
            // views in the last argument position.
            typeTab = 1;
            orderType = 1;
            setTypeTitleVisible(binding.condition.recommendView, binding.condition.priceLevelView, binding.condition.saleNumView);
            setTypeTitleColor(binding.condition.recommendTv, binding.condition.priceLevelTv, binding.condition.saleNumTv);
            setData(indexBean.getTypes());
        });

        // 价格
        binding.condition.priceLevelTv.setOnClickListener(v -> {
            // Each tap on price flips order, even when coming from another tab. From order 0 the
            // first tap gives 1 (ascending, up arrow), and the next gives 0 (descending, down
            // arrow). typeTab is set first so setTypeTitleVisible draws the matching arrow.
            typeTab = 2;
            orderType = 3;
            order = order == 0 ? 1 : 0;
            setTypeTitleVisible(binding.condition.saleNumView, binding.condition.recommendView, binding.condition.priceLevelView);
            setTypeTitleColor(binding.condition.saleNumTv, binding.condition.recommendTv, binding.condition.priceLevelTv);
            setData(indexBean.getTypes());
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // 获取状态栏高度并设置标题栏高度
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The chained assignment sets both the layout height and the field. With a translucent
            // status bar the bar grows by the status bar height. At density 3 with a 72px status
            // bar that is 150 + 72 = 222px.
            titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);

        } else {
            titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }

        // Keeps the header frame at least as tall as the title bar.
        binding.shopHeadBgFl.setMinimumHeight(titleBarHeight);
        // For the 222px example at density 3, titleBarHeight becomes 222 - 30 = 192px.
        titleBarHeight -= NavigationBarUtils.dpToPx(mContext, 10);
        // 返回按钮点击事件
        binding.ivLeft.setOnClickListener(v -> finish());
        // 默认白色图标
        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
        // White icons are the expanded-state look. updateTitleBarStyle swaps them once scrolling
        // passes scrollThreshold.
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);

        // 搜索框默认白色文字和搜索图标
        Drawable drawable = getDrawable(R.mipmap.home_top_edit_search);
        // The search icon is tinted white to match the expanded header. updateTitleBarStyle
        // repeats the same styling while the offset stays within the threshold.
        drawable.setTint(Color.parseColor("#FFFFFF"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
        // 半透明白色背景
        int color = Color.parseColor("#A1FFFFFF");
        // The 20dp radius rounds all four corners of the search pill.
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable bgDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
        binding.searchLay.setBackground(bgDrawable);

        // 搜索框点击事件
        binding.searchLay.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The search screen receives only the shop id, under "shop_id".
            bundle.putString("shop_id", indexBean.getShop().shopid);
            ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
        });
        // 分类菜单点击事件
        binding.ivRightType.setOnClickListener(v -> {
            // The category screen opens only once indexBean is set. Tapping earlier does nothing.
            if (indexBean != null) {
                EbussinessMerchantPtypeActivity.launcher(mContext, indexBean.getShop().shopid);
            }
        });

        // 更多按钮点击事件
        binding.ivRightMore.setOnClickListener(v -> {
            // The share menu needs shop data, so a tap before indexBean is set only shows a
            // loading toast.
            if (indexBean == null) {
                AppToast.showShort(mContext, "数据正在加载中");
            } else {
                showMoreItem(binding.publicTitleBarLayout);
            }

        });

        // 购物车点击事件
        binding.shopcarItem.setVisibility(View.VISIBLE);
        // The cart opens only after the login callback supplies the user id. The cart is scoped to
        // this shop.
        binding.shopcarItem.setOnClickListener(v -> {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // The login callback supplies the user id that, together with this shop's id,
                    // scopes the cart.
                    CartActivity.launcher(mContext, loginBean.id, indexBean.getShop().shopid);
                }
            });
        });
    }

    /**
     * 绑定商家数据
     */
    private void bindShopInfo() {
        // With no shop the method returns before touching any view, so the previous header stays
        // and refreshCount is not incremented.
        FindMerchantBean shop = indexBean.getShop();
        if (shop == null) {
            return;
        }

        // Coupon labels are bound first. They hide themselves when the shop has none.
        bindCouponLabel(shop);

        Logger.logError("===暂停营业=====3====" + shop.shopname);
        // isclose 0 hides the closed notice and 1 shows it. Any other value leaves its visibility
        // unchanged.
        int isclose = shop.isclose;
        if (isclose == 0) {
            binding.tvIsClose.setVisibility(View.GONE);
        } else if (isclose == 1) {
            binding.tvIsClose.setVisibility(View.VISIBLE);
        }


        // The card button appears only when is_cards_general is 1 and hx_url is non-empty, because
        // its click opens that URL.
        if (shop.is_cards_general == 1 && !TextTimeUtils.isEmptyOrNull(shop.hx_url)) {
            binding.shopGoodIv.setVisibility(View.VISIBLE);
        } else {
            binding.shopGoodIv.setVisibility(View.GONE);
        }

        //设置店铺公告的数据
        this.announcements = indexBean.getAnnouncement();

        // 清空旧数据
        binding.shopDescTv.setText(null);
        binding.shopNameTv.setText(null);

        binding.shopAddress.setText(null);

        //根据商家背景，自动设置背景的宽高
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ImageLoader.getInstance().loadViewBackgroundWithSize(binding.shopHeadBg, shop.logos, 10, 3, logoWidth, logoHeight);
                binding.shopHeadBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        // 添加观察者，在需要的时候手动移除
        binding.shopHeadBgFl.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // An explicit size is applied only when both logo dimensions are non-zero. Otherwise the
        // layout's own size is kept.
        if (logoHeight != 0 && logoWidth != 0) {
            binding.shopHeadBg.getLayoutParams().height = logoHeight;
            binding.shopHeadBg.getLayoutParams().width = logoWidth;
        }

        // 绑定品牌图标
        ImageLoader.getInstance().loadImageAdaptive(binding.shopIconIv, shop.logos);
        // 绑定店铺名称
        binding.shopNameTv.setText(shop.shopname);
        // 绑定店铺详情信息
        String usd_n = "" + shop.collect_count; // 收藏数
        String bb_num = "" + shop.like_count; // 点赞数
        String shop_detail_text = String.format("%1$s人关注· %2$s人赞", usd_n, bb_num);
        binding.shopDescTv.setText(shop_detail_text);
        // 绑定店铺地址
        binding.shopAddress.setText(shop.address);

        // 动态banner
        // 在点击动态banner区域或者公告板之后，弹出所有公告的列表
        if (announcements != null) {
            binding.shopDynamicBanner.setVisibility(View.VISIBLE);
            // Tapping any banner item opens the full announcement list rather than that single
            // item.
            binding.shopDynamicBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
                @Override
                public void onItemClick(Object data) {
                    showAnnouncementPopup(binding.shopDynamicBanner, announcements);
                }
            });

            // Only the first non-null list gets an adapter. Later binds reuse it unchanged.
            if (announcementAdapter == null) {
                announcementAdapter = new AnnouncementAdapter(mContext, announcements);
                binding.shopDynamicBanner.setDataAdapter(announcementAdapter);
                // 监听事件
                announcementAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                });
            }

            // With zero or one announcement the banner pauses instead of scrolling, so a single
            // item does not rotate.
            if (announcements.size() <= 1) {
                binding.shopDynamicBanner.pause();
            } else {
                binding.shopDynamicBanner.startScroll();
            }

        } else {
            // INVISIBLE rather than GONE keeps the banner's space in the header layout.
            binding.shopDynamicBanner.setVisibility(View.INVISIBLE);
        }

        // The board area opens the same popup, but only when announcements are present.
        binding.dynamicAd.setOnClickListener(v -> {
            if (announcements != null)
                showAnnouncementPopup(v, announcements);
        });
        refreshCount++;
    }

    /**
     * 实现点赞，或者取消点赞的请求
     */
    private void zan() {
        // The login gate runs first, and the callback then picks the action. like above 0 sends 4
        // (remove like), otherwise 2 (like). The reply comes back through netHandler as tag
        // 1150993.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (indexBean.getShop().like > 0) {
                    pendingAction = 4;
                } else {
                    pendingAction = 2;
                }
                // The request is routed through netHandler, whose handler cancels the progress
                // dialog opened just above before dispatching the reply.
                EbussinessHelper.setShopCollect(mContext, indexBean.getShop().shopid, pendingAction, loginBean.id, netHandler);
            }
        });
    }

    /**
     * 实现收藏，或者取消收藏的请求
     */
    private void collect() {
        // Same endpoint as zan, told apart by action code. collect above 0 sends 3 (remove
        // collection), otherwise 1 (collect).
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (indexBean.getShop().collect > 0) {
                    pendingAction = 3;
                } else {
                    pendingAction = 1;
                }
                EbussinessHelper.setShopCollect(mContext, indexBean.getShop().shopid, pendingAction, loginBean.id, netHandler);
            }
        });
    }

    /**
     * 绑定数据到分类菜单，并默认展示分类标签下的商品列表
     */
    private void setData(List types) {
        // An empty or null list hides the menu and pager area and returns, leaving any earlier
        // pager in place.
        if (types == null || types.isEmpty()) {
            binding.takeawayShopmenuContaierMain.setVisibility(View.GONE);
            return;
        }

        // 设置ViewPager用于显示左侧分类对应的商品
        setupTypePager(types);

        // 绑定分类菜单
        int index = 0;
        // Only the flag at selectedTypePos is set here. Clearing the other flags is left to the
        // tap and swipe handlers.
        for (EbussinessTypeBean _bean : (List<EbussinessTypeBean>) types) {
            if (index == selectedTypePos) {
                _bean.setIsselect(true);
            }
            index++;
        }
        // A new adapter is made on every call, so the click listener below is attached again each
        // time.
        typeAdapter = new CategoryAdapter(mContext, types);
        LinearLayoutManager menuLlm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.takeawayShopmenuContaierHeaderlistview.setLayoutManager(menuLlm);
        binding.takeawayShopmenuContaierHeaderlistview.setAdapter(typeAdapter);

        // 处理分类菜单的点击事件
        typeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新选中的分类菜单
                for (EbussinessTypeBean _bean : typeAdapter.getTypes()) {
                    _bean.setIsselect(false);
                }
                // The tapped row's position is read from the view tag, which must hold an Integer.
                // All flags are cleared and then the tapped one is set, so exactly one row shows
                // as selected.
                selectedTypePos = (Integer) v.getTag();
                typeAdapter.getType(selectedTypePos).setIsselect(true);
                typeAdapter.notifyDataSetChanged();
                // The menu scrolls the tapped row into view and then moves the pager to the same
                // index.
                binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(selectedTypePos);
                // 同时切换ViewPager页面
                binding.takeawayShopmenuContentViewpager.setCurrentItem(selectedTypePos);
            }
        });
    }

    /**
     * 根据选项卡类型，修改选项卡中文字的颜色
     */
    private void setTypeTitleColor(TextView tv1, TextView tv2, TextView tv3) {
        // The third argument is the selected tab and gets themeColor. The first two get
        // themeTextColor.
        tv1.setTextColor(themeTextColor);
        tv2.setTextColor(themeTextColor);
        tv3.setTextColor(themeColor);
    }

    /**
     * 根据选中的选项卡类型，显示其下划线，以及修改选项卡的图标
     */
    private void setTypeTitleVisible(View view1, View view2, View view3) {
        // The third view is the selected tab's underline. It is shown in themeColor and the other
        // two are hidden.
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);
        view3.setBackgroundColor(themeColor);
        int drawablePadding = NavigationBarUtils.dpToPx(mContext, 5);
        // When price is not selected, a neutral icon is shown. With price selected, order 1 shows
        // an up arrow and any other value a down arrow.
        if (typeTab != 2) {
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        } else if (order == 1) {
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(drawablePadding);
        }
    }

    /**
     * 更多按钮点击后的分享菜单
     */
    private void showMoreItem(View parentView) {
        List<OMenuItem> menuItems = new ArrayList<>();

        OMenuItem item = new OMenuItem();
        // The like item is built by hand. Its icon shows whether the shop is already liked.
        item.setName("点赞");
        // 设置点赞的图标
        if (indexBean.getShop().like > 0) {
            item.setResId(R.mipmap.eject_share_zan_1);
        } else {
            item.setResId(R.mipmap.eject_share_zan_0);
        }
        // Menu types are matched in the callback switch below. 1025 is like, 1009 collect, 1026
        // related pictures and 1007 report.
        item.setType(1025);
        menuItems.add(item);

        item = MenuItemFactory.createMenuItem(1009);
        if (indexBean.getShop().collect > 0) {
            item.setCollect(1);
            if (item.getCollect() == 0) {
                item.setResId(R.mipmap.eject_collection);
            } else {
                item.setResId(R.mipmap.eject_collection_collection);
            }
            item.setName("收藏");
        }
        // The collect item is added whether or not the shop is collected.
        menuItems.add(item);

        // 相关图片
        item = MenuItemFactory.createMenuItem(1026);
        menuItems.add(item);

        //点击上面出现分享，投诉，点赞
        menuItems.add(MenuItemFactory.createMenuItem(1007));

        SharePopup sharePopup = new SharePopup(
                this, menuItems,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem item, int pos) {
                        // Each branch dispatches on the item type set when the list was built
                        // above.
                        switch (item.getType()) {
                            case 1007:
                                // 投诉
                                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean loginBean) {
                                        FindMerchantBean shop = indexBean.getShop();
                                        // Reporting needs login first. It passes the shop id,
                                        // name, logo and the kind string "2".
                                        ActivityNavigator.openReport(mContext,
                                                shop.shopid, shop.shopname, "2", shop.logos);
                                    }
                                });
                                break;

                            case 1025:
                                // 点赞
                                zan();
                                break;

                            case 1009:
                                // 收藏
                                collect();
                                break;

                            case 1026:
                                // 相关图片
                                shopPic();
                                break;

                            case 1030:
                                // 公司环境
                                shopImgs();
                                break;
                        }

                        // Returns true for every item, including types no branch handles.
                        return true;
                    }
                });

        // 设置分享弹窗的内容，并显示
        sharePopup.showShareLists(buildShareObj(indexBean.getShop()));
        sharePopup.togglePopup(parentView);
    }

    /**
     * 网络请求的处理
     */
    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        // Each branch treats info "500" as success and "-1" as a network failure. Other values
        // show a fallback message.
        switch (reponseTag) {
            // 获取购物车中商品的数量和价格
            case 1151032:
                // info is compared with info.equals here, so it must not be null for this tag.
                if (info.equals("500") && object != null) {
                    ShopCarCountBean carCountBean = ((ShopCarCountBean) object);
                    // The badge shows the cart's item count for this shop.
                    cartBadge.e(carCountBean.getCart_num());
                }
                break;

            case 1150994:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // Success posts ShopCartEvent so other subscribers can refresh, and also
                    // reloads this screen's cart count.
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // 发送一个添加成功的通知
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

            // No cancelProgressDialog call here, because this reply comes through netHandler,
            // which cancels it before dispatching.
            case 1150993:
                if ("500".equals(info)) {
                    if (indexBean != null) {
                        if (pendingAction == 1) {
                            indexBean.getShop().collect = 1;
                            try {
                                // collect_count is a string. For example, "12" becomes "13". A
                                // non-numeric value is left as it is while the collect flag still
                                // changes.
                                int usd_n = Integer.parseInt(indexBean.getShop().collect_count) + 1;
                                indexBean.getShop().collect_count = "" + usd_n;
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (pendingAction == 3) {
                            indexBean.getShop().collect = 0;
                            try {
                                int usd_n = Integer.parseInt(indexBean.getShop().collect_count) - 1;
                                // Removing a collection never goes below zero. For example, "0"
                                // gives -1, which is clamped to 0.
                                usd_n = usd_n >= 0 ? usd_n : 0;
                                indexBean.getShop().collect_count = "" + usd_n;
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (pendingAction == 2) {
                            // like_count is numeric and is updated directly. For example, 5 likes
                            // become 6.
                            indexBean.getShop().like_count += 1;
                            indexBean.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (pendingAction == 4) {
                            indexBean.getShop().like_count -= 1;
                            if (indexBean.getShop().like_count < 0) {
                                indexBean.getShop().like_count = 0;
                            }
                            indexBean.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }
                    // The header is rebound so the new counts and flags show.
                    bindShopInfo();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;

            case 1151043:
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (object != null) {
                        List<EbProdCouponBean> list = (List) object;
                        // The coupon popup is built from the returned list plus the shop's
                        // first-buy start and end times. Choosing a coupon stores its id and sends
                        // a claim request with the current user id, or "0" when logged out.
                        couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, list, indexBean.getShop().getFirst_buy(), indexBean.getShop().getFirst_buy_end(),
                                indexBean.getShop().shopid, binding.rootLayout,
                                (CouponPopup2.CouponCallback) coupon -> {
                                    couponId = coupon.getId();
                                    loginUser = BaseApplication.getInstance().getLoginBean();
                                    showProgressDialog();
                                    EbCouponHelper.getEcommerceGetShopCoupon(EbussinessShopIndexEasyActivity.this, loginUser == null ? "0" : loginUser.id, indexBean.getShop().shopid, couponId);
                                });
                    } else {
                        // A success reply with no list is reported as a network error, the same
                        // message as the failure branches.
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

            case 1151046:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // couponDialog must be set by an earlier list reply. markCouponUsed gets the
                    // id stored when the coupon was chosen.
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

        }
    }

    /**
     * 网络数据请求的Handler
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is cancelled for every message before its type is checked.
            cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                // Message types 1 and 2 both pass the NetStatus fields unchanged to
                // dispatchNetResponse.
                case 1: // 操作完成的回调函数，请求完成
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;
                case 2:
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;
            }
        }
    };

    /**
     * 显示公告弹窗
     */
    public final void showAnnouncementPopup(View parentView, List announcements) {
        // The popup layout is inflated without a parent, so the PopupWindow becomes its only
        // container.
        View popup = LayoutInflater.from(mContext).inflate(
                R.layout.find_product_detail_servicelist_popwindow,
                null);

        // 获取当前屏幕的高度
        int heightPixels = NavigationBarUtils.getDisplayMetrics(mContext).heightPixels - NavigationBarUtils.dpToPx(mContext, 110) - NavigationBarUtils
                .getStatusBarHeight(mContext);
        // 创建 PopupWindow 的实例
        final PopupWindow rewardListPopWindow = new PopupWindow(
                popup,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 使用 PopupWindow 的 focusable 属性控制 PopupWindow 是否能够获取焦点
        rewardListPopWindow.setFocusable(true);
        // 点击外部消失
        rewardListPopWindow.setOutsideTouchable(true);
        // A full-screen, focusable popup. The background drawable together with outside
        // touchability lets touches outside the content dismiss it.
        rewardListPopWindow.update();
        rewardListPopWindow
                .setBackgroundDrawable(new BitmapDrawable());
        View main = popup
                .findViewById(R.id.forum_rewardlist_pop_main);
        TextView title = (TextView) popup
                .findViewById(R.id.rewardList_pop_title);

        if (title != null) {
            title.setText("动态公告");
        }
        // The full-screen backdrop view dismisses the popup when tapped.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardListPopWindow.dismiss();
            }
        });

        ListView forumRewardList = (ListView) popup
                .findViewById(R.id.forum_rewardList_pop_listview);

        // The adapter and the click handler read the same list, so list positions match
        // announcement indices.
        AnnouncementAdapter2 announcementAdapter2 = new AnnouncementAdapter2(forumRewardList, announcements);
        // 设置适配器
        forumRewardList.setAdapter(announcementAdapter2);

        // 设置监听
        forumRewardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped announcement is routed by type. Type "1" opens an in-app mapping only
                // when the mapping id is non-empty and the mapping type is "1000", and otherwise
                // opens the web URL. Other types open their mapping only when one is present.
                EbussinessAnnouncementEntity item = (EbussinessAnnouncementEntity) announcements.get(i);
                // 获取数据的类型，1-外部链接跳转
                if ("1".equals(item.getType())) {
                    if (item.getMapping() != null && !TextTimeUtils.isEmptyOrNull(item.getMapping().getId()) && "1000".equals(item.getMapping().getType())) {
                        LinkRouter.launchPublicMapping(mContext, item.getTitle(), item.getMapping());
                    } else {
                        LinkRouter.openWebPage(mContext, item.getUrl(), item.getTitle());
                    }
                } else {
                    if (item.getMapping() != null) {
                        LinkRouter.launchPublicMapping(mContext, item.getTitle(), item.getMapping());
                    }
                }
                // The popup is dismissed after every tap, whether or not anything opened.
                rewardListPopWindow.dismiss();
            }
        });

        View forum_rewardList_pop_close = popup.findViewById(R.id.forum_rewardList_pop_close);
        forum_rewardList_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardListPopWindow.dismiss();
            }
        });

        LinearLayout sub = (LinearLayout) popup
                .findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sub
                .getLayoutParams();
        // The list sheet starts about a third of the way down the available height, as computed
        // above.
        layoutParams.setMargins(0, heightPixels / 3, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(popup.getContext(),
                R.anim.shopwindow_translate_in);
        // The list sheet slides in using the shopwindow_translate_in animation.
        sub.setAnimation(animation);

        // The popup is allowed to take the soft keyboard, and the window resizes to fit it.
        rewardListPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        rewardListPopWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Gravity 0 at offset (0, 0) places the full-screen popup at the window origin.
        rewardListPopWindow.showAtLocation(parentView, 0, 0, 0);
    }

    /**
     * 监听购物车添加成功，然后刷新购物车小红点数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        // Any cart change posted on the bus reloads the badge count on the main thread.
        getShopCarCount();
    }

    /**
     * 监听商家收藏、点赞状态的变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbShopDataEvent(ShopCollectEvent event) {
        // Only events of type 1 are handled. They apply the same local updates as a successful tag
        // 1150993 reply, but without a request, so the screen stays in step with changes made
        // elsewhere.
        if (event != null && event.getType() == 1) {
            // Overwrites any pendingAction still waiting on a reply from this screen.
            pendingAction = event.getAction();
            if (indexBean != null) {
                if (pendingAction == 1) {
                    indexBean.getShop().collect = 1;
                    try {
                        int usd_n = Integer.parseInt(indexBean.getShop().collect_count) + 1;
                        indexBean.getShop().collect_count = "" + usd_n;
                    } catch (Exception e) {
                    }
                    MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                } else if (pendingAction == 3) {
                    indexBean.getShop().collect = 0;
                    try {
                        int usd_n = Integer.parseInt(indexBean.getShop().collect_count) - 1;
                        usd_n = usd_n >= 0 ? usd_n : 0;
                        indexBean.getShop().collect_count = "" + usd_n;
                    } catch (Exception e) {
                    }
                    MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                } else if (pendingAction == 2) {
                    indexBean.getShop().like_count += 1;
                    indexBean.getShop().like = 1;
                    MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                } else if (pendingAction == 4) {
                    indexBean.getShop().like_count -= 1;
                    if (indexBean.getShop().like_count < 0) {
                        indexBean.getShop().like_count = 0;
                    }
                    indexBean.getShop().like = 0;
                    MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                }
            }
            // Rebinding is inside the type-1 check, so other event types change nothing.
            bindShopInfo();
        }
    }

    /**
     * 获取购物车中的商品数量和价格
     */
    private void getShopCarCount() {
        // Logged-out users get no request, so the badge keeps its last value. The ShopCarCountBean
        // reply is handled under tag 1151032.
        LoginBean login = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (login == null) {
            return;
        }
        EbussinessHelper.getShopCarCount(this, indexBean.getShop().shopid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取购物车中的商品数量和价格
        getShopCarCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initWidget, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Size given to the header background loader. bindShopInfo applies it to the layout only when
     * both values are non-zero.
     */
    public int logoWidth;
    public int logoHeight;

    /**
     * Runs the licence-photo flow. shopPic requests an image code, and the reply tagged 1376272
     * either shows a captcha dialog or fetches photos at once. The photo reply, tagged 1376265,
     * fills certpicturephotos and calls shopPic again to open the viewer.
     */
    public class ImgCodeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                // On success the captcha dialog is closed, the flag is set so shopPic will not
                // refetch, and the JSON array of URLs replaces the cached photo list. A
                // JSONException is rethrown as a RuntimeException.
                case 1376265: {
                    cancelProgressDialog();
                    if ("500".equals(netStatus.info)) {
                        if (imgCodeDialog != null) {
                            imgCodeDialog.dismiss();
                            imgCodeDialog = null;
                        }
                        imgCodeFetched = true;
                        List<String> mList = new ArrayList<>();
                        try {
                            JSONArray response = new JSONArray((String) netStatus.object);
                            for (int i = 0; i < response.length(); i++) {
                                mList.add(response.getString(i));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // The list is created on first use and then cleared, so a fetch always
                        // replaces rather than appends.
                        if (indexBean.getShop().certpicturephotos == null) {
                            indexBean.getShop().certpicturephotos = new ArrayList<>();
                        }
                        indexBean.getShop().certpicturephotos.clear();
                        if (mList.size() > 0) {
                            indexBean.getShop().certpicturephotos.addAll(mList);
                        }
                        // imgCodeFetched is now true, so this call goes straight to showing photos
                        // or the no-licence toast.
                        shopPic();
                    } else if ("-1".equals(netStatus.info)) {
                        // On failure imgCodeFetched stays false and any captcha dialog stays open,
                        // so the user can confirm again or a later tap restarts the flow.
                        AppToast.showShort(mContext, "网络连接失败，请重试");
                    } else {
                        AppToast.showShort(mContext, (String) netStatus.object);
                    }
                }
                break;

                case 1376272: {
                    if ("500".equals(netStatus.info)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject((String) netStatus.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // When "show" is 1 a captcha is required. The dialog shows the "img" data,
                        // and confirming sends the photo request with the typed code.
                        if (jsonObject.optInt("show") == 1) {
                            cancelProgressDialog();
                            imgCodeDialog = new ImageCodeDialogFragment();
                            imgCodeDialog.setImageData(jsonObject.optString("img"));
                            imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirmBtnClickListener(String code) {
                                    showProgressDialog();
                                    CommonRequestHelper.getShopPic(mContext, indexBean.getShop().shopid, 0, 2, code, imgCodeHandler);
                                }
                            });
                            imgCodeDialog.show(getSupportFragmentManager(), "imgCodeDialog");
                        } else {
                            // No captcha needed, so photos are fetched with an empty code and the
                            // progress dialog stays up until the photo reply.
                            CommonRequestHelper.getShopPic(mContext, indexBean.getShop().shopid, 0, 2, "", imgCodeHandler);
                        }

                    } else {
                        // If the code check fails, the flow is marked done and shopPic falls back
                        // to whatever photos the shop already holds.
                        imgCodeFetched = true;
                        cancelProgressDialog();
                        shopPic();
                    }
                }
                break;
            }
        }
    }

    /**
     * Created as the activity is constructed, so like netHandler it delivers on the main thread.
     */
    public Handler imgCodeHandler = new ImgCodeHandler();

    public final void shopPic() {
        // First use starts the captcha and photo request and returns. ImgCodeHandler calls back
        // into this method once the photos have arrived.
        if (!imgCodeFetched) {
            showProgressDialog();
            CommonRequestHelper.getImgCode(mContext, imgCodeHandler);
            return;
        }

        // With no photos a no-licence toast is shown. Otherwise the viewer opens with the photo
        // URLs in mode 2.
        if (indexBean.getShop().certpicturephotos == null || indexBean.getShop().certpicturephotos.size() == 0) {
            AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
        } else {
            MerchantPhotosActivity.launchActivity(mContext, indexBean.getShop().certpicturephotos.toArray(new String[indexBean.getShop().certpicturephotos.size()]), 2);
        }
    }


    /**
     * 商家公司环境
     */
    public final void shopImgs() {
        // Collects each environment picture URL. A missing bean or picture list gives an empty
        // array, and the viewer is still opened in mode 0.
        List<String> list = new ArrayList<>();
        if (indexBean != null && indexBean.getShop_pic() != null) {
            for (EbussinessShopPicEntity picEntity : indexBean.getShop_pic()) {
                list.add(picEntity.getPicture());
            }
        }

        MerchantPhotosActivity.launchActivity(mContext, list.toArray(new String[list.size()]), 0);
    }


    // 滚动阈值
    public float scrollThreshold;

    public final void updateTitleBarStyle(int offset) {
        // Within the threshold the bar fades in with scroll. For a 300px threshold, an offset of
        // 150 gives alpha 0.5, and 290 gives 0.967, which snaps to 1.0. Past 300 the bar is opaque
        // with dark icons and a grey search field.
        if (offset <= scrollThreshold) {
            // Every offset change rebuilds the drawables for whichever style applies, so the two
            // branches must stay complete mirrors of each other.
            float alpha = offset / scrollThreshold;
            binding.titleBarBg.setAlpha(alpha > 0.95F ? 1.0F : alpha);

            // 默认白色图标
            binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
            binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
            binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);

            // 半透明白色背景
            int color = Color.parseColor("#A1FFFFFF");
            float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            GradientDrawable bgDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
            binding.searchLay.setBackground(bgDrawable);

            // 搜索框默认白色文字和搜索图标
            Drawable drawable = getDrawable(R.mipmap.home_top_edit_search);
            drawable.setTint(Color.parseColor("#FFFFFF"));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
            binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
            binding.ivCenter.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            binding.titleBarBg.setAlpha(1.0F);

            binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
            binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
            binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);

            // 浅灰色背景
            int color = Color.parseColor("#f1f1f1");
            float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
            GradientDrawable bgDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
            binding.searchLay.setBackground(bgDrawable);

            // 搜索框灰色文字和搜索图标
            Drawable drawable = getDrawable(R.mipmap.top_edit_search);
            drawable.setTint(Color.parseColor("#8d8d8d"));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
            binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
            binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
        }
    }

    public final void initBottomBar() {
        // The address row icon is set here, before the shop data is bound.
        Drawable drawable = mContext.getDrawable(R.mipmap.cs_find_sq_icon1);
        binding.shopAddressIcon.setImageDrawable(drawable);

        // 根据状态栏高度设置头部占位的高度
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // Header spacer height is 70dp, plus the status bar height when the status bar is
            // translucent, mirroring the title bar sizing.
            binding.shopHeadSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 70) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.shopHeadSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 70);
        }

        // The map opens only when the shop has both latitude and longitude.
        binding.shopContent.setOnClickListener(v -> {
            FindMerchantBean shop = indexBean.getShop();
            if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)) {
                MapNavigator.openMap(mContext, shop.latitude, shop.longitude);
            }
        });

        int color_red = mContext.getResources().getColor(R.color.order_price);
        float dp_5 = NavigationBarUtils.dpToPx(mContext, 5);
        DrawableFactory.createRoundDrawable(color_red, 1, color_red, 0, 0, dp_5, dp_5, dp_5, dp_5);

        //询单按钮的设置
        binding.shopConactBtn.setOnClickListener(v -> showConactDialog());
        // The contact button is hidden when UploadPaths.isAppOutdated() is true.
        if (UploadPaths.isAppOutdated()) {
            binding.shopConactBtn.setVisibility(View.GONE);
        } else {
            binding.shopConactBtn.setVisibility(View.VISIBLE);
        }

        //好卡按钮的设置
        int color_orange = mContext.getResources().getColor(R.color.orange);
        float dp_6 = NavigationBarUtils.dpToPx(mContext, 6);
        DrawableFactory.createRoundDrawable(color_orange, 1, color_orange, 0, 0, dp_6, dp_6, dp_6, dp_6);
        // Opens the card page under the shop's name. bindShopInfo shows this button only when
        // hx_url is set.
        binding.shopGoodIv.setOnClickListener(v -> {
            FindMerchantBean shop = indexBean.getShop();
            if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.hx_url)) {
                LinkRouter.openWebPage(mContext, shop.hx_url, shop.shopname);
            }
        });
    }

    //在线客服
    public final void openKefuChat() {
        // Login comes first. Shops with clerks open the shop chat screen. Otherwise the chat
        // manager is initialised and a direct chat opens with hxuname. A missing shop or empty
        // hxuname ends the method quietly.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                FindMerchantBean shop = indexBean.getShop();
                if (shop == null || TextTimeUtils.isEmptyOrNull(shop.hxuname)) return;
                if (shop.clerk_cnt > 0) {
                    KeFuActivity.startShopChat(mContext, shop.shopid, 0);
                } else {
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(shop.hxuname, false);
                }
            }
        });
    }

    /**
     * 构造分享链接的实体
     */
    public final ShareObj buildShareObj(FindMerchantBean data) {
        // A null shop gives a null result, which is passed straight to showShareLists.
        ShareObj shareObj = null;
        if (data != null) {
            shareObj = new ShareObj();
            String image = data.logos;
            shareObj.setTitle(data.shopname);
            shareObj.setContent(data.description);
            shareObj.setImgUrl(image);
            // Share type 31 goes with the shop's numeric id converted to a string and its
            // share_url.
            shareObj.setShareType(31);
            shareObj.setShareId(String.valueOf(data.id));
            shareObj.setShareUrl(data.share_url);
        }
        return shareObj;
    }

    public final void showConactDialog() {
        // The online-service entry is added only when the app is not outdated, the home config has
        // icpFlag 0 and chatFlag 1, and the shop has an hxuname. The phone entry is always added.
        List list = new ArrayList();
        // 在线客服
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0 && BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 1)
            if (!TextTimeUtils.isEmptyOrNull(indexBean.getShop().hxuname)) {
                OMenuItem item = new OMenuItem();
                item.setId("1");
                item.setName("在线客服");
                list.add(item);
            }

        // 拨打商家电话
        OMenuItem item = new OMenuItem();
        item.setId("2");
        item.setName("拨打商家电话");
        list.add(item);

        MenuDialog menuDialog = new MenuDialog(mContext, list, null);
        menuDialog.show();
        // Entries are told apart by id. "1" opens chat, and anything else dials cmobile, but only
        // when it is non-empty. mContext is cast to BaseActivity, so it must be this activity.
        menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                if ("1".equals(item.getId())) {
                    openKefuChat();
                } else {
                    FindMerchantBean shop = indexBean.getShop();
                    if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.cmobile)) {
                        ((BaseActivity) mContext).requestPhonePerssion(shop.cmobile);
                    }
                }
            }
        });
    }

    public final void bindCouponLabel(FindMerchantBean shop) {
        // A null shop, null labels or an empty label list hide the coupon row and skip the
        // listener.
        if (shop == null || shop.getCoupon_label() == null || shop.getCoupon_label().size() <= 0) {
            binding.llCoupon.setVisibility(View.GONE);
            return;
        }
        binding.llCoupon.setVisibility(View.VISIBLE);
        List<EbCouponLabelBean> labels = shop.getCoupon_label();
        CouponHelper.showCouponTags(mContext, binding.flowlayoutCoupon, labels);
        // A new listener replaces the old one on every header bind.
        binding.llCoupon.setOnClickListener(new CouponClickListener());
    }

    /**
     * Requests the shop's coupon list, sending the user id or an empty string when logged out. The
     * reply is handled under tag 1151043, which opens the coupon popup.
     */
    public final class CouponClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            LoginBean userInfo = BaseApplication.getInstance().getLoginBean();
            showProgressDialog();
            EbCouponHelper.getEcommercegetProdCoupon(EbussinessShopIndexEasyActivity.this, indexBean.getShop().shopid, userInfo != null ? userInfo.id : "");
        }
    }

    /**
     * Pages must be EbProductListFragment instances, because getPageTitle casts to that type for
     * the title.
     */
    public class TypePagerAdapter extends FragmentStatePagerAdapter {
        public List pages;

        public TypePagerAdapter(FragmentManager fragmentManager, List pages) {
            super(fragmentManager);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((EbProductListFragment) pages.get(position)).getTitle();
        }
    }

    /**
     * Every fragment gets the full title list and its own index, so it knows its neighbours.
     * Category ids are parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException.
     */
    public final void setupTypePager(List types) {
        if (types == null) return;
        List fragments = new ArrayList();
        ArrayList typeTitles = new ArrayList();
        for (EbussinessTypeBean type : (List<EbussinessTypeBean>) types) {
            typeTitles.add(type.getTitle());
        }
        int index = 0;
        for (EbussinessTypeBean type : (List<EbussinessTypeBean>) types) {
            EbProductListFragment fy = EbProductListFragment.newInstanceSimple(indexBean.getShop().shopid, indexBean.getShop().shop_type, orderType, order, Integer.parseInt(type.getId()), 1, index, types.size(), type.getTitle(), typeTitles);
            index++;
            fragments.add(fy);
            tabFragments.put("" + type.getId(), fy);
            fy.setLoadListener(new EbProductListFragment.PageLoadListener() {
                @Override
                public void onPageRequest(int action, int currentIndex, int maxIndex) {
                    // Action 1 moves to the previous category and any other action to the next,
                    // clamped to 0 and to maxIndex. For example, currentIndex 0 with action 1
                    // gives -1, which is clamped to 0. selectedTypePos is left as is here; only
                    // the menu tap updates it.
                    if (action == 1) {
                        // 页面向左滑动，切换到上一个类型
                        int previousIndex = currentIndex - 1;
                        if (previousIndex < 0) previousIndex = 0;
                        for (EbussinessTypeBean _bean : typeAdapter.getTypes()) {
                            _bean.setIsselect(false);
                        }
                        typeAdapter.getType(previousIndex).setIsselect(true);
                        typeAdapter.notifyDataSetChanged();
                        binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(previousIndex);
                        binding.takeawayShopmenuContentViewpager.setCurrentItem(previousIndex, true);
                    } else {
                        // 页面向右滑动，切换到下一个类型
                        int nextIndex = currentIndex + 1;
                        if (nextIndex > maxIndex) nextIndex = maxIndex;
                        for (EbussinessTypeBean _bean : typeAdapter.getTypes()) {
                            _bean.setIsselect(false);
                        }
                        typeAdapter.getType(nextIndex).setIsselect(true);
                        typeAdapter.notifyDataSetChanged();
                        binding.takeawayShopmenuContaierHeaderlistview.smoothScrollToPosition(nextIndex);
                        binding.takeawayShopmenuContentViewpager.setCurrentItem(nextIndex, true);
                    }
                }
            });
        }
        // Keeps up to three pages on each side of the current one alive.
        binding.takeawayShopmenuContentViewpager.setOffscreenPageLimit(3);
        // A new adapter on the activity's fragment manager replaces the old one on every rebuild.
        TypePagerAdapter adapter = new TypePagerAdapter(getSupportFragmentManager(), fragments);
        binding.takeawayShopmenuContentViewpager.setAdapter(adapter);
        // 禁用页面边缘的过度滑动效果
        binding.takeawayShopmenuContentViewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 设置默认选中的页面
        binding.takeawayShopmenuContentViewpager.setCurrentItem(selectedTypePos, true);
    }

}

package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import callback.LoginCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import common.FloorHelper;
import dialog.MenuDialog;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import util.Utils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is a RecyclerView adapter for shop floor pages. It keeps references to the countdown,
 * spike, assemble and ad holders so that timers and auto-scroll can be driven from outside.
 */
public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {
    public Context context;
    public int columnCount;
    public HashMap cache = new HashMap<>();
    public EbussinessIndexBean indexBean;
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public String shopId;

    public View floatView;

    public View.OnClickListener itemClickListener;

    public AssembleListHolder assembleHolder;
    public CountdownViewHolder getSlFlag;
    public SpikeHolder spikeHolder;
    public LinkClickListener linkClickListener;

    public int width, height;

    public int cachedSize;

    public AdHolder adHolder;

    public OnScreenTypeListener screenTypeListener;

    public FloorHelper floorHelper;

    public LayoutInflater inflater;

    public androidx.fragment.app.m_2 fragmentManager;

    public class ShopHeadHolder extends RecyclerView.ViewHolder {

        public View shopHeadSpace, shopHeadBg, headBgFl;
        public ImageView shopIcon; // 商家logo
        public TextView shopName; // 商家名称
        public ImageView shopGoodIcon; // 商家识别图标
        public TextView shopDesc;
        public TextView shopAddress, orderBtn; // 商家地址
        public TextView contactBtn;
        public LimitScrollerView dynamicBanner; // 动态公告栏
        public View dynamicAd; // 动态公告点击
        public List announcements;

        public View shopContent; // 商家信息部分

        /**
         * 优惠券
         */
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlow;
        public ImageView moreCouponIcon;

        public AnnouncementAdapter marqueeAdapter;
        public TextView closeTag;

        public ImageView addressIcon;

        public ShopHeadHolder(Context context, View itemView) {
            super(itemView);
            couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            couponFlow = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            moreCouponIcon = (ImageView) itemView.findViewById(R.id.iv_more_coupon);
            shopIcon = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            headBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopName = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopGoodIcon = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAd = itemView.findViewById(R.id.dynamic_ad);
            shopHeadBg = itemView.findViewById(R.id.shop_head_bg);

            shopDesc = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            shopAddress = (TextView) itemView.findViewById(R.id.shop_address);
            shopHeadSpace = itemView.findViewById(R.id.shop_head_space);
            orderBtn = (TextView) itemView.findViewById(R.id.shop_order_btn);
            closeTag = (TextView) itemView.findViewById(R.id.tv_is_close);

            addressIcon = (ImageView) itemView.findViewById(R.id.shop_address_icon);


            // The address icon is tinted white to show on the header background.
            Drawable d = getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.cs_find_sq_icon);
            d.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(d);


            // With a translucent status bar, the header draws beneath it, so the spacer adds the
            // status bar height to 70dp. For example, at density 3 with a 75px bar, that is 210 +
            // 75 = 285px.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) { // 透明状态栏
                shopHeadSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 70) + NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter6.this));
            } else {
                shopHeadSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 70);
            }

            shopContent = itemView.findViewById(R.id.shop_content);
            shopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation needs both coordinates. A missing shop or coordinate makes the
                    // tap do nothing.
                    FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                    if (beans == null || TextTimeUtils.isEmptyOrNull(beans.latitude) || TextTimeUtils.isEmptyOrNull(beans.longitude)) {
                        return;
                    }

                    // 开始导航
                    MapNavigator.openMap(getContext(EbussinessFloorAdapter6.this)
                            , beans.latitude, beans.longitude);
                }
            });
            contactBtn = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            // 圆角弧度
            int conactColor = getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.order_price);
            float conactRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
            // A 10dp rounded background using the order price colour for both fill and border.
            GradientDrawable conactDrawable = DrawableFactory.createRoundDrawable(conactColor, 1, conactColor, 0, 0,
                    conactRadius, conactRadius, conactRadius, conactRadius);
            contactBtn.setBackground(conactDrawable);
            contactBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View b) {

                    // 出现弹框，选择联系方式
                    showConactDialog();
                }
            });

            // The contact button is hidden whenever Utils.isAppOutdated() reports true.
            if (Utils.isAppOutdated()) {
                contactBtn.setVisibility(View.GONE);
            } else {
                contactBtn.setVisibility(View.VISIBLE);
            }

            int btnColor = getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.orange);
            float roundRadius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 10);
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(btnColor, 1, btnColor, 0, 0,
                    roundRadius, roundRadius, roundRadius, roundRadius);
            orderBtn.setBackground(drawable);
            orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View b) {

                    // The click is ignored without shop data or an hx_url.
                    FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                    if (beans == null) {
                        return;
                    }

                    if (TextTimeUtils.isEmptyOrNull(beans.hx_url)) { // 未配置URL
                        return;
                    }

                    LinkRouter.openWebPage(getContext(EbussinessFloorAdapter6.this), beans.hx_url,
                            beans.shopname);
                }
            });

        }

        private void showConactDialog() { // 联系商家客服
            List listData = new ArrayList();

            OMenuItem menuItem = new OMenuItem();
            menuItem.setId("2");
            menuItem.setName("拨打商家电话");

            listData.add(menuItem);

            MenuDialog dialog = new MenuDialog(getContext(EbussinessFloorAdapter6.this), listData, null);
            dialog.show();
            dialog.setItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem clickItemBean) {
                    // The listener dispatches on the item id. "1" opens chat, and any other id
                    // dials the shop.
                    if ("1".equals(clickItemBean.getId())) { // 联系商家客服
                        callServiceShow();
                    } else { // 拨打商家电话
                        FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                        if (beans == null || TextTimeUtils.isEmptyOrNull(beans.cmobile)) {
                            return;
                        }

                        ((BaseActivity) getContext(EbussinessFloorAdapter6.this)).requestPhonePerssion(beans.cmobile);
                    }
                }
            });

        }

        /**
         * Login comes first. Chat is then opened only for shops with a non-empty hxuname, even
         * when routing to the clerk chat.
         */
        private void callServiceShow() {
            LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter6.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    // 根据商家绑定的聊天账号类型，开启不同聊天路由
                    FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();
                    if (beans == null || TextTimeUtils.isEmptyOrNull(beans.hxuname)) {
                        return;
                    }
                    // Shops with clerks go to the shop chat screen by shopid. Otherwise
                    // ChatManager is initialised before openChat, because it is used directly
                    // here.
                    if (beans.clerk_cnt > 0) { // 超级店员账号
                        KeFuActivity.startShopChat(getContext(EbussinessFloorAdapter6.this), beans.shopid, 0);
                    } else { // 普通账号
                        ChatManager.getInstance().init(getContext(EbussinessFloorAdapter6.this));
                        ChatManager.getInstance().openChat(beans.hxuname,
                                false);
                    }

                }
            });
        }

        private void refreshData() {
            final FindMerchantBean beans = getIndexBean(EbussinessFloorAdapter6.this).getShop();

            // Without shop data the holder keeps whatever an earlier bind showed.
            if (beans == null) {
                return;
            }

            initCoupon(beans);
            Logger.logError("===暂停营业=====3====" + beans.shopname);
            // 是否停业,0正常1停业
            if (beans.isclose == 0) {
                closeTag.setVisibility(View.GONE);
            } else if (beans.isclose == 1) {
                closeTag.setVisibility(View.VISIBLE);
            }

            // The order button appears only for shops with is_cards_general == 1 and a configured
            // hx_url, which is the same URL its click handler requires.
            if (beans.is_cards_general == 1 && !TextTimeUtils.isEmptyOrNull(beans.hx_url)) {
                orderBtn.setVisibility(View.VISIBLE);
            } else {
                orderBtn.setVisibility(View.GONE);
            }

            announcements = getIndexBean(EbussinessFloorAdapter6.this).getAnnouncement();

            // 清空原数据
            shopDesc.setText(null);
            shopName.setText(null);
            shopAddress.setText(null);


            // Background loading waits for the first global layout, when headBgFl has a measured
            // size. The listener removes itself, so it fires once for each refreshData call that
            // adds it.
            ViewTreeObserver.OnGlobalLayoutListener listenerBg = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setScrollOffsetX(EbussinessFloorAdapter6.this, headBgFl.getMeasuredWidth());
                    setScrollOffsetY(EbussinessFloorAdapter6.this, headBgFl.getMeasuredHeight());
                    // 加载背景图
                    ImageLoader.getInstance()
                            .loadViewBackgroundWithSize(shopHeadBg, beans.logos,
                                    10,
                                    3,
                                    getCachedWidth(EbussinessFloorAdapter6.this),
                                    getCachedHeight(EbussinessFloorAdapter6.this));

                    headBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };

            headBgFl.getViewTreeObserver().addOnGlobalLayoutListener(listenerBg);

            // A zero in either cached dimension means no measurement is stored yet, so the layout
            // params are kept. Otherwise the stored size is applied at once, before the next
            // layout pass.
            if (getCachedHeight(EbussinessFloorAdapter6.this) != 0
                    && getCachedWidth(EbussinessFloorAdapter6.this) != 0) {
                shopHeadBg.getLayoutParams().height = getCachedHeight(EbussinessFloorAdapter6.this);
                shopHeadBg.getLayoutParams().width = getCachedWidth(EbussinessFloorAdapter6.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon, beans.logos);
            shopName.setText(beans.shopname);

            // Counts are turned into strings before formatting. For example, 12 and 5 produce
            // "12人关注· 5人赞".
            String desc = String.format("%1$s人关注\u00b7 %2$s人赞", "" + beans.collect_count,
                    "" + beans.like_count);
            shopDesc.setText(desc);
            shopAddress.setText(beans.address);

            // A null list hides the banner with INVISIBLE, which keeps its space. An empty list
            // still shows the banner, but paused.
            if (announcements != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcements);
                    }
                });
                // The marquee adapter is created only on the first bind of this holder with
                // announcements. Later binds reuse it.
                if (marqueeAdapter == null) {
                    marqueeAdapter = new AnnouncementAdapter(getContext(EbussinessFloorAdapter6.this), announcements);
                    dynamicBanner.setDataAdapter(marqueeAdapter);
                    marqueeAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {

                    });
                }

                // Zero or one announcement has nothing to cycle through, so scrolling is paused.
                // Two or more start it.
                if (announcements.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            // The listener reads announcements when the click happens, not when it is bound, so it
            // always uses the latest refreshData result.
            dynamicAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 弹出动态公告内容
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(view, announcements);
                    }
                }
            });
        }


        /**
         * The coupon row is hidden when the shop has no coupon labels, whether the list is null or
         * empty. A click on the row is forwarded to the popup listener.
         */
        private void initCoupon(FindMerchantBean beans) {
            if (beans == null || beans.getCoupon_label() == null || beans.getCoupon_label().size() <= 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                List<EbCouponLabelBean> list = beans.getCoupon_label();

                CouponHelper.showCouponTags(getContext(EbussinessFloorAdapter6.this), couponFlow, list);

                couponLayout.setOnClickListener(new PopWindowClickListener());
            }
        }

        /**
         * 滚动公告
         *
         * @param v
         */
        private void showServiceDescriptionPopWindow(View v, List list) {

            View layout = LayoutInflater.from(getContext(EbussinessFloorAdapter6.this)).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            DisplayMetrics outMetrics = NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter6.this));
            // The popup body starts one third of this height below the top. For example, a 2400px
            // screen at density 3 with a 75px status bar gives 2400 - 330 - 75 = 1995, so the top
            // margin is 665px.
            final int popHeight = outMetrics.heightPixels - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 110) - NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter6.this));
            // This is a full-screen window. Focusable and outside-touchable, together with a
            // non-null background drawable, let an outside touch or the back key dismiss it.
            final PopupWindow popWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.update();
            popWindow.setBackgroundDrawable(new BitmapDrawable());

            // 主内容区域
            View mainLayout = layout.findViewById(R.id.forum_rewardlist_pop_main);
            TextView name_tv = (TextView) layout.findViewById(R.id.rewardList_pop_title);
            name_tv.setText("动态公告");
            // Tapping the area around the body dismisses the popup.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    popWindow.dismiss();
                }
            });

            ListView sV = (ListView) layout.findViewById(R.id.forum_rewardList_pop_listview);
            AnnouncementAdapter2 adapter2 = new AnnouncementAdapter2(sV, list);
            sV.setAdapter(adapter2);
            sV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Type "1" is a link. A mapping with an id and type "1000" routes through the
                    // mapping and closes the popup. Any other link opens the entity URL, but only
                    // when the mapping id is non-empty, and the popup stays open.
                    EbussinessAnnouncementEntity entity = (EbussinessAnnouncementEntity) list.get(i);
                    if ("1".equals(entity.getType())) {
                        // 链接
                        if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId())
                                && "1000".equals(entity.getMapping().getType())) {

                            LinkRouter.launchShortcutMapping(getContext(EbussinessFloorAdapter6.this), entity.getTitle(), entity.getMapping());

                            popWindow.dismiss();

                        } else {

                            if (TextTimeUtils.isEmptyOrNull(entity.getMapping().getId())) {
                                return;
                            }
                            LinkRouter.openWebPage(getContext(EbussinessFloorAdapter6.this), entity.getUrl(), entity.getTitle());
                        }
                    } else {
                        // 映射
                        if (entity.getMapping() == null) {
                            return;
                        }

                        LinkRouter.launchShortcutMapping(getContext(EbussinessFloorAdapter6.this), entity.getTitle(), entity.getMapping());

                        popWindow.dismiss();
                    }
                }
            });

            (layout.findViewById(R.id.forum_rewardList_pop_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    popWindow.dismiss();
                }
            });
            LinearLayout bodyLL = (LinearLayout) layout.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bodyLL.getLayoutParams();
            params.setMargins(0, popHeight / 3, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(layout.getContext(), R.anim.shopwindow_translate_in);
            bodyLL.setAnimation(animation);

            // The popup accepts the soft keyboard and resizes for it instead of being covered.
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The anchor view only supplies the window token. The window is placed at 0,0 and
            // fills the screen.
            popWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
        }

        /**
         * This does nothing until a popup listener is set on the adapter.
         */
        public final class PopWindowClickListener implements View.OnClickListener {

            public PopWindowClickListener() {}

            @Override
            public void onClick(View view) {
                if (getPopWindowListener(EbussinessFloorAdapter6.this) == null) {
                    return;
                }
                getPopWindowListener(EbussinessFloorAdapter6.this).popWindow();
            }
        }
    }

    /**
     * Callback that receives a screen type as an int.
     */
    public interface OnScreenTypeListener {
        void onScreenTypeListener(int type);
    }


    public class AdHolder extends RecyclerView.ViewHolder {


        public BalanceAdView2 bannerController;

        public View bgHeadBar, bgHeadBarLy;

        public View view;
        public View balanceAdSpace;

        public AdHolder(Context context, View itemView) {
            super(itemView);

            this.view = itemView;


            bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLy = itemView.findViewById(R.id.bg_head_bar_ly);

            balanceAdSpace = itemView.findViewById(R.id.balance_ad_scroll_space);

            // The spacer is the status bar height plus 50dp, which keeps the banner content below
            // the status bar.
            balanceAdSpace.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter6.this))
                    + NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 50);

            initData();
        }

        /**
         * Nothing is shown unless the ad list is non-null and non-empty. There are three layouts:
         * a shop head gets a shop-style banner with the header bar hidden; a compact banner gets
         * 5dp padding with the header bar hidden; any other case shows the header bar and
         * recolours it on each page change.
         */
        public void initData() {

            if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null && getIndexBean(EbussinessFloorAdapter6.this).getAds().size() > 0) {


                if (getIndexBean(EbussinessFloorAdapter6.this).getShop() != null) { // 如果是店头

                    if (bannerController == null) {
                        bannerController = new BalanceAdView2(view, true);
                    }

                    bgHeadBarLy.setVisibility(View.GONE);
                    balanceAdSpace.setVisibility(View.GONE);

                    if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null) {
                        // This writes the current shopId into every ad's mapping, changing the
                        // shared entities in place. Every ad must carry a non-null mapping.
                        for (AppAdvEntity entity : getIndexBean(EbussinessFloorAdapter6.this).getAds()) {
                            entity.getMapping().shopid = getShopId(EbussinessFloorAdapter6.this); // 绑定shopid
                        }
                    }

                    bannerController.showAds(getIndexBean(EbussinessFloorAdapter6.this).getAds(), null);
                } else {

                    if (isCompactBanner(EbussinessFloorAdapter6.this)) {

                        if (bannerController == null) {
                            bannerController = new BalanceAdView2(view, false);
                        }
                        bannerController.setAdPadding(
                                NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 5));

                        bgHeadBarLy.setVisibility(View.GONE);
                        balanceAdSpace.setVisibility(View.GONE);

                        if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null) {
                            for (AppAdvEntity entity : getIndexBean(EbussinessFloorAdapter6.this).getAds()) {
                                entity.getMapping().shopid = getShopId(EbussinessFloorAdapter6.this); // 绑定shopid
                            }
                        }

                        bannerController.showAds(getIndexBean(EbussinessFloorAdapter6.this).getAds(), null);
                    } else {
                        if (bannerController == null) {
                            bannerController = new BalanceAdView2(view, false);
                        }
                        // 非店头
                        bgHeadBarLy.setVisibility(View.VISIBLE);
                        balanceAdSpace.setVisibility(View.VISIBLE);
                        if (getIndexBean(EbussinessFloorAdapter6.this).getAds() != null) {
                            for (AppAdvEntity entity : getIndexBean(EbussinessFloorAdapter6.this).getAds()) {
                                entity.getMapping().shopid = getShopId(EbussinessFloorAdapter6.this); // 绑定shopid
                            }
                        }

                        bannerController.showAds(getIndexBean(EbussinessFloorAdapter6.this).getAds(), new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                List<AppAdvEntity> list = getIndexBean(EbussinessFloorAdapter6.this).getAds();
                                if (list.size() > 0) {
                                    // Pager positions can run past the list size, so the index
                                    // wraps. For example, with 3 ads, page 7 selects ad 1. The
                                    // size check above keeps the modulo from dividing by zero on
                                    // an empty list.
                                    AppAdvEntity entity = list.get(i % list.size());
                                    String imageUrl = entity.imageUrl;
                                    // The header bar uses the ad's own background image when one
                                    // is set, and otherwise falls back to the ad image itself.
                                    if (!TextTimeUtils.isEmptyOrNull(entity.image_bac)) {
                                        ImageLoader.getInstance().loadViewBackground(bgHeadBar, entity.image_bac);
                                    } else {
                                        ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, imageUrl, 10, 3);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }
                }

            }
        }


        /**
         * This always stops before starting, so a repeated call goes through a stop first. It does
         * nothing until initData has created a controller.
         */
        public void startTime() {
            if (bannerController != null) {
                bannerController.stopAutoScroll();
                bannerController.startAutoScroll();
            }
        }

        /**
         * This does nothing until initData has created a controller.
         */
        public void stopTime() {
            if (bannerController != null) {
                bannerController.stopAutoScroll();
            }
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeaderHolder(Context context, View itemView) {
            super(itemView);

            headLayout = itemView.findViewById(R.id.type_head_layout);

            // The float view is moved into this header. It is detached first because addView
            // throws when the child still has a parent.
            if (getTabFloatView(EbussinessFloorAdapter6.this) != null) {
                removeTabFloatView();
                headLayout.addView(getTabFloatView(EbussinessFloorAdapter6.this));
            }
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeadHolder(Context context, View itemView) {
            super(itemView);

            headLayout = itemView.findViewById(R.id.type_head_layout);

            // Same move as in HeaderHolder, for the other float view.
            if (getFloatView(EbussinessFloorAdapter6.this) != null) {
                removeFloatView();
                headLayout.addView(getFloatView(EbussinessFloorAdapter6.this));
            }
        }

        public void refreshData(List items, List otherItems) {

        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);

            dottedLine = itemView.findViewById(R.id.dotted_line);

            initView();
        }

        public void initView() {
            int dottedColor = getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.titlebar_line_color);
            int dotWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 1);
            int arcWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 5);
            int arcHeight = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 5);

            // The view is 5dp tall, which matches the 5dp arc height passed to the line drawable.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter6.this), 5);

            Drawable drawable = DrawableFactory.createLineDrawable(dottedColor, dotWidth, dottedColor, arcWidth, arcHeight);
            dottedLine.setBackground(drawable);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // The space height is used directly as the layout height, with no dp conversion here.
            emptyView.getLayoutParams().height = data.getSpaceHeight();
        }
    }

    /**
     * This ticks every countdown holder that has been bound. Holders that are still null are
     * skipped.
     */
    public void timeRefresh() {
        if (spikeHolder != null) {
            spikeHolder.refreshTimeData();
        }
        if (assembleHolder != null) {
            assembleHolder.refreshTime();
        }

        if (getSlFlag != null) {
            getSlFlag.refreshTime();
        }
    }

    /**
     * Callback used when the coupon row is tapped.
     */
    public interface OnPopWindowListener {
        void popWindow();

    }

    /**
     * Callbacks for a product item tap, its group-buy button and its cart button.
     */
    public interface OnProdItemClickListener {

        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
    }

    /**
     * The action depends on the tag type, and views with any other tag are ignored. Before
     * launching, the current shopId is written into the tag's mapping, so the mapping must be
     * non-null.
     */
    public class LinkClickListener implements View.OnClickListener {

        public LinkClickListener() {}

        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity link = (PublicLinkEntity) v.getTag();

                link.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this)); // 绑定shopid

                LinkRouter.launchPublicMapping(
                        getContext(EbussinessFloorAdapter6.this),
                        link.getTitle(), link.getMapping());

            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) { // 按钮
                EbussinessFloorModuleDataItemEntity link = (EbussinessFloorModuleDataItemEntity) v.getTag();

                link.getMapping().setShopid(getShopId(EbussinessFloorAdapter6.this)); // 绑定shopid

                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter6.this),
                        link.getLink_title(), link.getMapping());
            }

        }
    }
}

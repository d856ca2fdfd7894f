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
import android.view.ViewGroup;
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
import app.callback.LoginCallback;
import app.checkout.CouponHelper;
import app.chat3.ChatManager;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.menu.MenuDialog;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each holder type binds one kind of floor row. The holders read shared page state through
 * accessor methods that take this adapter.
 */
@SuppressWarnings("ALL")
public  class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public List items;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;

    public HashMap adImageBitMap = new HashMap<>();
    public androidx.fragment.app.m_2 fragmentManager;

    public BannerHolder adHolder;

    public int imageWidth;

    public int itemMargin;

    public TabFloatHolder tabFloatHolder;

    public int contentItemWidth;

    public int adItemWidth;

    public int adItemHeight;

    public View.OnClickListener activityGroupBtnListener;
    public EbussinessIndexBean indexBean;

    public android.view.View floatView;

    public String label;

    public FloorItemClickListener clickListener;
    public CenteredImageSpan groupBuyFlag;
    public CenteredImageSpan recommendTab;
    public CenteredImageSpan saleTab;
    public CenteredImageSpan priceTab;

    public SpacerHolder spikeHolder;
    public TypeHeadHolder bannerHolder;

    /**
     * A row that hosts the shared tab float view; only one holder can show it at a time.
     */
    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // A View can have only one parent, so the shared tab float view is detached from
            // wherever it sits before it is added here. Otherwise addView throws
            // IllegalStateException when a new holder is created.
            if (getTabFloatView(EbussinessFloorAdapter.this) != null) {
                EbussinessFloorAdapter.this.removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter.this));
            }
        }
    }

    /**
     * A row that hosts the shared float view; only one holder can show it at a time.
     */
    public class TypeHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TypeHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // The same single-parent rule applies to the float view. It is removed from its old
            // parent first, so only the newest TypeHeadHolder ever shows it.
            if (getFloatView(EbussinessFloorAdapter.this) != null) {
                EbussinessFloorAdapter.this.removeFloatView();
                typeHeadLayout.addView(getFloatView(EbussinessFloorAdapter.this));
            }
        }

        public void refreshData(List types, List childs) {}
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int lineColor = getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.titlebar_line_color);
            // The line is a 1dp stroke with 5dp dashes and 5dp gaps in a 5dp-tall view. At density
            // 3 that is a 3px stroke with 15px dashes and 15px gaps.
            int strokeWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 1.0F);
            int dashWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 5.0F);
            int dashGap = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 5.0F);
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 5.0F);
            dottedLine.setBackground(DrawableFactory.createDashDrawable(lineColor, strokeWidth, lineColor, dashWidth, dashGap));
        }
    }

    /**
     * The shop header row: logo, name, follower counts, address, coupons, announcements and the
     * order and contact buttons. Bound from getHomeData(...).getShop().
     */
    public  class ShopHeadHolder extends RecyclerView.ViewHolder {
        public AnnouncementAdapter tagAdapter;
        public List<EbussinessAnnouncementEntity> announcements;
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlow;
        public ImageView moreCouponIcon;
        public ImageView shopIcon;
        public View headBgFl;
        public TextView shopNameView;
        public ImageView goodIcon;
        public LimitScrollerView dynamicBanner;
        public View dynamicAd;
        public View headBg;
        public TextView descView;
        public TextView addressView;
        public View headSpace;
        public TextView orderButton;
        public TextView closeTag;
        public ImageView addressIcon;
        public View contentView;
        public TextView contactButton;

        public ShopHeadHolder(Context context, View itemView) {
            super(itemView);
            couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            couponFlow = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            moreCouponIcon = (ImageView) itemView.findViewById(R.id.iv_more_coupon);
            shopIcon = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            headBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name_tv);
            goodIcon = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAd = itemView.findViewById(R.id.dynamic_ad);
            headBg = itemView.findViewById(R.id.shop_head_bg);
            descView = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            addressView = (TextView) itemView.findViewById(R.id.shop_address);
            headSpace = itemView.findViewById(R.id.shop_head_space);
            orderButton = (TextView) itemView.findViewById(R.id.shop_order_btn);
            closeTag = (TextView) itemView.findViewById(R.id.tv_is_close);
            addressIcon = (ImageView) itemView.findViewById(R.id.shop_address_icon);
            Drawable drawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.cs_find_sq_icon);
            drawable.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(drawable);
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {

                // With a translucent status bar the header draws under it, so the spacer adds the
                // status bar height. For example, at density 3: 210px + 72px = 282px.
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 70.0F) + NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter.this));

            } else {
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 70.0F);
            }
            contentView = itemView.findViewById(R.id.shop_content);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

                    if (shop == null) {
                        return;
                    }
                    // Both coordinates are required; the map is not opened with a single
                    // coordinate.
                    if (TextTimeUtils.isEmptyOrNull(shop.latitude) || TextTimeUtils.isEmptyOrNull(shop.longitude)) {
                        return;
                    }
                    MapNavigator.openMap(getContext(EbussinessFloorAdapter.this), shop.latitude, shop.longitude);
                }
            });
            contactButton = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            int buttonColor = getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.order_price);

            // The same 10dp radius is used on all four corners, giving a pill shape at the
            // button's height.
            float radius = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);
            GradientDrawable background = DrawableFactory.createRoundDrawable(buttonColor, 1, buttonColor, 0, 0, radius, radius, radius, radius);
            contactButton.setBackground(background);
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConactDialog();
                }
            });

            // The contact button is hidden whenever UploadPaths.isAppOutdated() returns true.
            if (UploadPaths.isAppOutdated()) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
            }
            int orderColor = getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.orange);
            float radius2 = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);
            GradientDrawable background2 = DrawableFactory.createRoundDrawable(orderColor, 1, orderColor, 0, 0, radius2, radius2, radius2, radius2);
            orderButton.setBackground(background2);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

                    if (shop == null) {
                        return;
                    }
                    if (TextTimeUtils.isEmptyOrNull(shop.hx_url)) {
                        return;
                    }
                    LinkRouter.openWebPage(getContext(EbussinessFloorAdapter.this), shop.hx_url, shop.shopname);
                }
            });

        }

        private void initCoupon(FindMerchantBean result) {

            // The coupon row shows when there is at least one coupon label or a non-zero first-buy
            // discount.
            if (result != null && result.getCoupon_label() != null && result.getCoupon_label().size() > 0
                    || result.getFirst_buy() != 0.0) {
                couponLayout.setVisibility(View.VISIBLE);
                CouponHelper.showCouponTagsWithDiscount(getContext(EbussinessFloorAdapter.this),couponFlow,result.getCoupon_label(),0,false,result.getFirst_buy());
                // A new listener is set on every refresh, replacing the previous one.
                couponLayout.setOnClickListener(new CouponClickListener());
            }else {
                couponLayout.setVisibility(View.GONE);
            }


        }

        public final class CouponClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                getHomeCallback(EbussinessFloorAdapter.this);
            }
        }

        /**
         * This does nothing when there is no shop, so every view keeps its previous content.
         */
        private void refreshData() {

            FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

            if (shop == null) {
                return;
            }

            initCoupon(shop);

            Logger.logError("===暂停营业=====3===="+shop.shopname);

            int isclose = shop.isclose;
            // Values other than 0 and 1 leave closeTag as it was, so a recycled holder keeps its
            // previous state.
            if (isclose == 0) {
                //说明营业
                closeTag.setVisibility(View.GONE);
            } else if (isclose == 1) {
                //暂停营业
                closeTag.setVisibility(View.VISIBLE);
            }

            // The order button is shown under the same non-empty hx_url rule its click handler
            // checks, and additionally requires is_cards_general == 1.
            if (shop.is_cards_general == 1 && !TextTimeUtils.isEmptyOrNull(shop.hx_url)) {
                orderButton.setVisibility(View.VISIBLE);
            } else {
                orderButton.setVisibility(View.GONE);
            }

            announcements = getHomeData(EbussinessFloorAdapter.this).getAnnouncement();

            descView.setText(null);
            shopNameView.setText(null);
            addressView.setText(null);
            // The background is loaded only after headBgFl has been laid out, at the size from
            // getLastWidth and getLastHeight. The listener removes itself after the first call, so
            // each refresh loads the image once rather than on every layout pass.
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    ImageLoader.getInstance().loadViewBackgroundWithSize(headBg, shop.logos,
                            10, 3, getLastWidth(EbussinessFloorAdapter.this), getLastHeight(EbussinessFloorAdapter.this));
                    headBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };

            headBgFl.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

            // Sizes are copied only when both are non-zero. This keeps headBg from being forced to
            // a zero size before any measurement exists.
            if (getLastHeight(EbussinessFloorAdapter.this) != 0 && getLastWidth(EbussinessFloorAdapter.this) != 0) {
                headBg.getLayoutParams().height = getLastHeight(EbussinessFloorAdapter.this);
                headBg.getLayoutParams().width = getLastWidth(EbussinessFloorAdapter.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon, shop.logos);
            shopNameView.setText(shop.shopname);

            // For example, collect_count 12 and like_count 5 give "12人关注· 5人赞".
            String descText = String.format("%1$s人关注· %2$s人赞", "" + shop.collect_count, "" + shop.like_count);
            descView.setText(descText);
            addressView.setText(shop.address);
            // 滚动banner
            if (announcements != null) {  // 是否显示动态公告
                // INVISIBLE rather than GONE keeps the banner's space in the layout, so the header
                // height does not jump when announcements are absent.
                dynamicBanner.setVisibility(View.VISIBLE);
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
            if (announcements != null) {

                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object) {
                        // This reads the holder's announcements field at click time, so the popup
                        // lists whatever the latest refresh stored.
                        showServiceDescriptionPopWindow(dynamicBanner, announcements);

                    }
                });

                // The adapter is created only on the first refresh that has announcements. Later
                // refreshes reuse it and do not hand it the newer list.
                if (tagAdapter == null) {
                    tagAdapter = new AnnouncementAdapter(getContext(EbussinessFloorAdapter.this), announcements);
                    dynamicBanner.setDataAdapter(tagAdapter);
                    tagAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {});
                }

                // Zero or one announcement has nothing to rotate through, so scrolling is paused.
                // Two or more start it.
                if (announcements.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            dynamicAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(view, announcements);
                    }
                }
            });

            getFloatHeight(EbussinessFloorAdapter.this);
        }
        private void showConactDialog() {

            List<OMenuItem> menuList = new ArrayList<>();
            // Online service is offered when either the ICP flag or the chat flag is 0. The phone
            // option is always added. The ids "1" and "2" must match the check in the item
            // listener below.
            if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0
                    || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag()==0 ) { // 是否有icp备案

                OMenuItem menuItem = new OMenuItem();
                menuItem.setId("1");
                menuItem.setName("在线客服");

                menuList.add(menuItem);
            }

            OMenuItem menuItem = new OMenuItem();
            menuItem.setId("2");
            menuItem.setName("拨打商家电话");
            menuList.add(menuItem);

            MenuDialog menuDialog = new MenuDialog(getContext(EbussinessFloorAdapter.this), menuList, null);

            menuDialog.show();

            menuDialog.setItemListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem item) {

                    // Id "1" starts chat. Every other id is treated as the phone option.
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();
                        if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.cmobile)) {
                            ((BaseActivity) getContext(EbussinessFloorAdapter.this)).requestPhonePerssion(shop.cmobile);
                        }
                    }

                }
            });
        }

        private void callServiceShow() {

            // Chat opens only after login succeeds. A non-empty hxuname is required even when the
            // shop has clerks, and then the clerk chat is keyed by shopid instead.
            LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                    FindMerchantBean shop = getHomeData(EbussinessFloorAdapter.this).getShop();

                    if (shop != null && !TextTimeUtils.isEmptyOrNull(shop.hxuname)) {
                        // When the shop has one or more clerks, the shop chat screen is used. With
                        // none, the chat goes straight to the shop's hxuname.
                        if (shop.clerk_cnt>0){
                            KeFuActivity.startShopChat(getContext(EbussinessFloorAdapter.this),shop.shopid,0);
                        }else{
                            ChatManager.getInstance().init(getContext(EbussinessFloorAdapter.this));
                            ChatManager.getInstance().openChat(shop.hxuname, false);
                        }
                    }
                }
            });

        }
        /**
         * Shows the announcements in a full-screen popup whose list sheet slides in. Tapping an
         * item routes it and then closes the popup.
         */
        private void showServiceDescriptionPopWindow(View view, List<EbussinessAnnouncementEntity> listData) {

            LayoutInflater rewardListlayoutInf = LayoutInflater.from(getContext(EbussinessFloorAdapter.this));
            View rewardlistPopView = rewardListlayoutInf.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics(getContext(EbussinessFloorAdapter.this));
            // This is the usable height below the status bar, less 110dp. For example, 1920px
            // screen − 330px (110dp at density 3) − 72px status bar = 1518px. The sheet's top
            // margin is a third of it, 506px.
            int height = metrics.heightPixels - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 110.0F) - NavigationBarUtils.getStatusBarHeight(getContext(EbussinessFloorAdapter.this));

            final PopupWindow rewardlistPopWindow = new PopupWindow(rewardlistPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rewardlistPopWindow.setFocusable(true);
            rewardlistPopWindow.setOutsideTouchable(true);
            rewardlistPopWindow.update();
            // A non-null background is what lets outside touches and the back key dismiss a
            // PopupWindow on older platform versions.
            rewardlistPopWindow.setBackgroundDrawable(new BitmapDrawable());

            // Tapping the area outside the sheet closes the popup.
            View forumPopMain = rewardlistPopView.findViewById(R.id.forum_rewardlist_pop_main);
            TextView popTitle = (TextView) rewardlistPopView.findViewById(R.id.rewardList_pop_title);
            popTitle.setText("动态公告");
            forumPopMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    rewardlistPopWindow.dismiss();
                }
            });

            ListView listView = (ListView) rewardlistPopView.findViewById(R.id.forum_rewardList_pop_listview);
            // 绑定下接口
            AnnouncementAdapter2 adapter = new AnnouncementAdapter2(listView, listData);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type "1" with a mapping id and mapping type "1000" opens the mapping. Any
                    // other type "1" opens the url. For other types, only a non-null mapping is
                    // opened; otherwise nothing opens.
                    EbussinessAnnouncementEntity entity = listData.get(position);
                    if ("1".equals(entity.getType())) {
                        if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId())) {
                            if ("1000".equals(entity.getMapping().getType())) {

                                LinkRouter.launchShortcutMapping(getContext(EbussinessFloorAdapter.this), entity.getTitle(), entity.getMapping());
                            } else {
                                LinkRouter.openWebPage(getContext(EbussinessFloorAdapter.this), entity.getUrl(), entity.getTitle());
                            }
                        } else {
                            LinkRouter.openWebPage(getContext(EbussinessFloorAdapter.this), entity.getUrl(), entity.getTitle());
                        }
                    } else { // 跳转地址
                        if (entity.getMapping() != null) {
                            LinkRouter.launchShortcutMapping(getContext(EbussinessFloorAdapter.this), entity.getTitle(), entity.getMapping());
                        }
                    }

                    // The popup closes after every item tap, including taps that opened nothing.
                    rewardlistPopWindow.dismiss();
                }
            });

            View closeView = rewardlistPopView.findViewById(R.id.forum_rewardList_pop_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    rewardlistPopWindow.dismiss();

                }
            });

            LinearLayout forumPopSecMain = (LinearLayout) rewardlistPopView.findViewById(R.id.forum_rewardlist_pop_secmain);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) forumPopSecMain.getLayoutParams();
            // The sheet starts a third of the usable height from the top; see the worked numbers
            // above.
            layoutParams.setMargins(0, height / 3, 0, 0);

            Animation uptoDown = AnimationUtils.loadAnimation(rewardlistPopView.getContext(), R.anim.shopwindow_translate_in);
            forumPopSecMain.setAnimation(uptoDown);

            // Input method and resize modes let a soft keyboard resize the popup instead of
            // covering it.
            rewardlistPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            rewardlistPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // NO_GRAVITY at 0,0 places the full-screen popup at the window origin. The anchor view
            // only supplies the window it is attached to.
            rewardlistPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public  class TypeTitleHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public TextView recommendText;
        public RelativeLayout recommendLayout;
        public View saleNumView;
        public TextView saleNumText;
        public RelativeLayout saleNumLayout;
        public View priceLevelView;
        public TextView priceLevelText;
        public RelativeLayout priceLevelLayout;
        public View moreButton;
        public View typeHeadPad;
        public int titleColor;
        public int selectedColor;

        public TypeTitleHolder(Context context, View itemView) {
            super(itemView);

            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendText = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumText = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelText = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            typeHeadPad = itemView.findViewById(R.id.type_head_pad);
            moreButton.setVisibility(View.GONE);
            titleColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPad.setVisibility(View.VISIBLE);
            // The more button is shown only when the shop has a non-empty shopid. The click
            // handler checks again because home data can change after binding.
            if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !TextTimeUtils.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !TextTimeUtils.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter.this), getHomeData(EbussinessFloorAdapter.this).getShop().shopid, 0);
                    }
                }
            });

            recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Indexes 0, 1 and 2 stand for recommend, sales and price. They must match the
                    // cases in refreshData and the value checked in setTypeTitleVisible.
                    if (getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(0);
                    }
                }
            });
            saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getScreenTypeListener(EbussinessFloorAdapter.this) != null) {
                        getScreenTypeListener(EbussinessFloorAdapter.this).onScreenTypeListener(2);
                    }
                }
            });
        }

        /**
         * 设置typeTitle文本颜色，最后一个为选中项
         */
        private void setTypeTitleColor(TextView view1, TextView view2, TextView selectedView) {
            view1.setTextColor(titleColor);
            view2.setTextColor(titleColor);
            selectedView.setTextColor(selectedColor);
        }

        /**
         * 设置typeTitle的下划线，只显示最后一个，并刷新价格排序图标
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedColor);
            int drawablePadding = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 5.0F);
            // The neutral arrow shows unless the price tab is selected. Then a price order of 1
            // shows the up arrow, and any other value shows the down arrow.
            if (getSelectedTab(EbussinessFloorAdapter.this) != 2) {
                Drawable mDrawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                priceLevelText.setCompoundDrawablePadding(drawablePadding);
            } else {
                if (getPriceOrder(EbussinessFloorAdapter.this) == 1) {
                    Drawable mDrawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_up);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                    priceLevelText.setCompoundDrawablePadding(drawablePadding);
                } else {
                    Drawable mDrawable = getContext(EbussinessFloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_down);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, mDrawable, null);
                    priceLevelText.setCompoundDrawablePadding(drawablePadding);
                }
            }
        }

        /**
         * 按当前筛选类型刷新下划线和文本颜色
         */
        public void refreshData() {

            // An index outside 0–2 leaves the underline and colours unchanged.
            switch (getSelectedTab(EbussinessFloorAdapter.this)) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumText, priceLevelText, recommendText);

                    break;
                case 1: {
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendText, priceLevelText, saleNumText);

                    break;
                }
                case 2: {
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumText, recommendText, priceLevelText);

                    break;
                }
                default:
                    break;
            }
        }
    }
}

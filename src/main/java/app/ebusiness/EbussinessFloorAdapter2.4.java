package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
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
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.dialog.MenuDialog;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the shop floor list. Its holders read the shop from the index bean when they bind or
 * are clicked, so they always see the current bean and not one captured when the holder was built.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {

    public androidx.fragment.app.m_2 fragmentManager;
    public Context context;
    public LayoutInflater inflater;
    public List items;
    public ItemClickListener itemClickListener;

    public EbussinessIndexBean indexBean;

    public int itemCount;

    public final String spikeTag;

    public int cachedWidth;
    public final String groupBuyTag;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public View.OnClickListener buttonClickListener;
    public View.OnClickListener buttonClickListener2;


    public Handler handler = new Handler();
    public View floatView2;
    public String cachedTitle;
    public boolean hideAdBg;
    public SpikeHolder spikeHolder;
    public BannerHolder2 adHolder;
    public ProductBannerHolder assembleHolder;
    public int columnCount;

    public int itemWidth;
    public StringBuilder appendBuilder;

    /**
     * Spacer row; its height comes straight from the entity's space height.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }
    }

    /**
     * Sort bar with the recommend, sale count and price tabs, plus a more button that opens the
     * shop list.
     */
    public class FilterHolder extends RecyclerView.ViewHolder {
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
        public int normalTextColor;
        public int selectedTextColor;

        public FilterHolder(Context context, View itemView) {
            super(itemView);
            this.recommendView = itemView.findViewById(R.id.recommend_view);
            this.recommendText = itemView.findViewById(R.id.recommend_tv);
            this.recommendLayout = itemView.findViewById(R.id.recommend_layout);
            this.saleNumView = itemView.findViewById(R.id.sale_num_view);
            this.saleNumText = itemView.findViewById(R.id.sale_num_tv);
            this.saleNumLayout = itemView.findViewById(R.id.sale_num_layout);
            this.priceLevelView = itemView.findViewById(R.id.price_level_view);
            this.priceLevelText = itemView.findViewById(R.id.price_level_tv);
            this.priceLevelLayout = itemView.findViewById(R.id.price_level_layout);
            this.moreButton = itemView.findViewById(R.id.home_br_more_btn);


            typeHeadPad = itemView.findViewById(R.id.type_head_pad);

            // Hidden by default. It is shown only when the shop has a non-empty shopid.
            moreButton.setVisibility(View.GONE);

            normalTextColor = SkinTheme.getInstance().getDarkTextColor();
            selectedTextColor = SkinTheme.getInstance().getThemeColorValue();

            typeHeadPad.setVisibility(View.VISIBLE);

            if (getIndexBean(EbussinessFloorAdapter2.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }

            this.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is checked again at click time because the index bean may have
                    // changed since this holder was built.
                    if (getIndexBean(EbussinessFloorAdapter2.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter2.this), getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid, 0);
                    }


                }
            });
            this.recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefreshCallback(EbussinessFloorAdapter2.this);
                }
            });
            this.saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefreshCallback(EbussinessFloorAdapter2.this);
                }
            });
            this.priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRefreshCallback(EbussinessFloorAdapter2.this);
                }
            });
        }

        public void refreshData() {
            int selectedTab1 = getSelectedTab(EbussinessFloorAdapter2.this);
            // 0 selects the recommend tab, 1 sale count and 2 price. In each helper the last
            // argument is the selected one. Any other value leaves the tabs as they were.
            switch (selectedTab1) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);

                    setTypeTitleColor(saleNumText, priceLevelText, recommendText);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendText, priceLevelText, saleNumText);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumText, recommendText, priceLevelText);
                    break;
            }
        }

        /**
         * Only the third text gets the theme colour; the first two fall back to the normal dark
         * text colour.
         */
        private void setTypeTitleColor(TextView type1, TextView type2, TextView type3) {

            type1.setTextColor(normalTextColor);
            type2.setTextColor(normalTextColor);
            type3.setTextColor(selectedTextColor);
        }

        /**
         * Only the third underline stays visible, tinted with the theme colour. The price arrow is
         * then redrawn to match the current tab.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedTextColor);

            Drawable up = null;
            Drawable down = null;
            Drawable nocheck = null;
            int dpToPx2 = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);
            // the sort arrow on the price tab shows the price order only while that tab is selected
            switch (getSelectedTab(EbussinessFloorAdapter2.this)) {
                case 2:
                    // Sub-tab index 1 shows the up arrow. Any other value while price is selected
                    // shows the down arrow.
                    if (getSubTabIndex(EbussinessFloorAdapter2.this) == 1) {
                        up = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.one_shopping_main_up);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        priceLevelText.setCompoundDrawables(null, null, up, null);
                        priceLevelText.setCompoundDrawablePadding(dpToPx2);
                    } else {
                        down = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.one_shopping_main_down);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        priceLevelText.setCompoundDrawables(null, null, down, null);
                        priceLevelText.setCompoundDrawablePadding(dpToPx2);
                    }
                    break;
                default:
                    nocheck = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                    nocheck.setBounds(0, 0, nocheck.getMinimumWidth(), nocheck.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, nocheck, null);
                    priceLevelText.setCompoundDrawablePadding(dpToPx2);
                    break;
            }


        }
    }

    /**
     * Header row that hosts the shared tab view.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout headLayout;


        public TabHeadHolder(Context context, View itemView) {
            super(itemView);

            headLayout = itemView.findViewById(R.id.type_head_layout);
            // move the shared tab view from its current parent into this header
            if (getTabFloatView(EbussinessFloorAdapter2.this) != null) {
                // addView throws IllegalStateException if the view still has a parent, so it has
                // to be detached from its current parent first.
                removeTabFloatView();
                headLayout.addView(getTabFloatView(EbussinessFloorAdapter2.this));
            }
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
            int backgroundColor = getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.titlebar_line_color);

            int height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 1);

            int phantomWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);
            int mutualSpacing = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);
            // The strip is 5dp tall and holds a 1dp dashed line, with 5dp dashes and 5dp spacing.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 5);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(backgroundColor, height, backgroundColor, phantomWidth, mutualSpacing));

        }

    }

    /**
     * Shop header showing the logo background, name, stats, address, coupons, announcements and
     * the contact and order buttons.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlowLayout;
        public ImageView couponMoreIcon;
        public View shopContentView;
        public TextView shopDescText;
        public View headBgView;
        public ImageView addressIcon;
        public TextView closedText;

        public ImageView shopIcon;
        public View headBgFrame;
        public TextView shopNameText;
        public ImageView shopGoodIcon;
        public TextView contactButton;
        public TextView orderButton;

        public LimitScrollerView dynamicBanner;
        public View dynamicAdView;
        public AnnouncementAdapter bannerAdapter;
        public View headSpaceView;

        public TextView shopAddressText;
        public List announcements;

        public BannerHolder(Context context, View itemView) {
            super(itemView);
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponFlowLayout = itemView.findViewById(R.id.flowlayout_coupon);
            couponMoreIcon = itemView.findViewById(R.id.iv_more_coupon);
            shopIcon = itemView.findViewById(R.id.shop_icon_iv);
            headBgFrame = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameText = itemView.findViewById(R.id.shop_name_tv);
            shopGoodIcon = itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            headBgView = itemView.findViewById(R.id.shop_head_bg);
            shopDescText = itemView.findViewById(R.id.shop_desc_tv);
            shopAddressText = itemView.findViewById(R.id.shop_address);
            headSpaceView = itemView.findViewById(R.id.shop_head_space);

            orderButton = itemView.findViewById(R.id.shop_order_btn);

            closedText = itemView.findViewById(R.id.tv_is_close);
            addressIcon = itemView.findViewById(R.id.shop_address_icon);
            Drawable addressDrawable = getContext(EbussinessFloorAdapter2.this).getDrawable(R.mipmap.cs_find_sq_icon);
            addressDrawable.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(addressDrawable);

            // With a translucent status bar the spacer also covers the bar's height. For example,
            // 70dp at density 3 is 210px, and a 72px bar makes it 282px, so the header content
            // does not sit under the status bar.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                headSpaceView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 70) + DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter2.this));
            } else {
                headSpaceView.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 70);
            }

            shopContentView = itemView.findViewById(R.id.shop_content);
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

                    // The map opens only when both latitude and longitude are non-empty.
                    if (shop != null && !StringUtil.isEmptyOrNull(shop.latitude) && !StringUtil.isEmptyOrNull(shop.longitude)) {
                        MapNavigator.openMap(getContext(EbussinessFloorAdapter2.this), shop.latitude
                                , shop.longitude);
                    }

                }
            });

            contactButton = itemView.findViewById(R.id.shop_conact_btn);
            int alpha_90color = getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.order_price);
            float radius = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
            GradientDrawable buttonDrawable = DrawableFactory.createRoundDrawable(alpha_90color, 1,
                    alpha_90color, 0, 0, radius, radius, radius, radius);
            contactButton.setBackground(buttonDrawable);
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    showConactDialog();

                }
            });
            // The contact button appears only when UploadPaths.isAppOutdated() returns false.
            if (UploadPaths.isAppOutdated()) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
            }

            int alpha_50color = getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.orange);
            float radius2 = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);
            buttonDrawable = DrawableFactory.createRoundDrawable(alpha_50color, 1,
                    alpha_50color, 0, 0, radius2, radius2, radius2, radius2);
            orderButton.setBackground(buttonDrawable);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

                    if (shop != null && !StringUtil.isEmptyOrNull(shop.hx_url)) {
                        // The shop name is used as the page title.
                        LinkRouter.openWebPage(getContext(EbussinessFloorAdapter2.this), shop.hx_url, shop.shopname);
                    }
                }
            });
        }


        private void showConactDialog() {
            List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
            // The online service entry is offered when either the ICP flag or the chat flag is 0.
            // The phone entry is always offered. The ids "1" and "2" are matched in the listener
            // below.
            if (BaseApplication.getInstance().getConfig().getAbout().getIcpFlag() == 0 || BaseApplication.getInstance().getConfig().getAbout().getChatFlag() == 0) {
                OMenuItem kfItem = new OMenuItem();
                kfItem.setId("1");
                kfItem.setName("在线客服");
                menuItems.add(kfItem);
            }
            OMenuItem telItem = new OMenuItem();
            telItem.setId("2");
            telItem.setName("拨打商家电话");
            menuItems.add(telItem);
            MenuDialog menuDialog = new MenuDialog(getContext(EbussinessFloorAdapter2.this), menuItems, null);
            menuDialog.show();
            menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem item) {
                    // Id "1" opens service chat. Every other id is treated as the phone entry.
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {

                        FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

                        if (shop != null && !StringUtil.isEmptyOrNull(shop.cmobile)) {
                            ((BaseActivity) getContext(EbussinessFloorAdapter2.this)).requestPhonePerssion(shop.cmobile);
                        }
                    }

                }
            });
        }

        private void callServiceShow() {

            // Chat opens only after a successful login, and only when the shop has a non-empty
            // hxuname.
            LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter2.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();
                    if (shop != null && !StringUtil.isEmptyOrNull(shop.hxuname)) {

                        // Shops with clerks open the shop chat by shopid. Otherwise a direct chat
                        // with the shop's hxuname is opened after ChatManager is initialised.
                        if (shop.clerk_cnt > 0) {
                            KeFuActivity.startShopChat(getContext(EbussinessFloorAdapter2.this), shop.shopid, 0);
                        } else {
                            ChatManager.getInstance().init(getContext(EbussinessFloorAdapter2.this));

                            ChatManager.getInstance().openChat(shop.hxuname, false);
                        }
                    }
                }
            });
        }


        private void initCoupon(FindMerchantBean shop) {
            // The coupon row shows when there is at least one coupon label or a non-zero first-buy
            // discount, and is hidden otherwise.
            if ((shop != null && shop.getCoupon_label() != null && shop.getCoupon_label().size() > 0) ||
                    (shop.getFirst_buy() != 0.0)) {
                couponLayout.setVisibility(View.VISIBLE);
                CouponHelper.showCouponTagsWithDiscount(getContext(EbussinessFloorAdapter2.this), couponFlowLayout, shop.getCoupon_label(), 0, false, shop.getFirst_buy());
                couponLayout.setOnClickListener(new CouponClickListener());
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }

        private void refreshData() {
            FindMerchantBean shop = getIndexBean(EbussinessFloorAdapter2.this).getShop();

            // Without a shop the header is left exactly as it was; nothing is cleared.
            if (shop == null) {
                return;
            }

            initCoupon(shop);


            LogUtil.logError("===暂停营业=====3====" + shop.shopname);
            // isclose values other than 0 or 1 leave the closed label's visibility unchanged.
            if (shop.isclose == 0) {
                closedText.setVisibility(View.GONE);

            } else if (shop.isclose == 1) {
                closedText.setVisibility(View.VISIBLE);
            }

            // The order button needs both is_cards_general == 1 and a non-empty hx_url, the same
            // URL its click opens.
            if (shop.is_cards_general == 1 && !StringUtil.isEmptyOrNull(shop.hx_url)) {
                orderButton.setVisibility(View.VISIBLE);
            } else {
                orderButton.setVisibility(View.GONE);
            }
            announcements = getIndexBean(EbussinessFloorAdapter2.this).getAnnouncement();
            shopDescText.setText(null);
            shopNameText.setText(null);
            shopAddressText.setText(null);
            // once the header frame is measured, remember its size and load the background to fit it
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The frame's measured width is stored in the value read back by getFloorCount
                    // and its height in the one read by getFloorIndex. Later binds reuse both
                    // numbers to size the background view.
                    setFloorCount(outerAdapter(), headBgFrame.getMeasuredWidth());
                    setFloorIndex(outerAdapter(), headBgFrame.getMeasuredHeight());

                    ImageLoader.getInstance().loadViewBackgroundWithSize(headBgView, shop.logos, 10, 3, getFloorCount(EbussinessFloorAdapter2.this), getFloorIndex(EbussinessFloorAdapter2.this));
                    // The listener removes itself after its first callback, so each bind loads the
                    // background once. Every call to refreshData registers a fresh listener.
                    headBgFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            headBgFrame.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // On the first bind both cached sizes are still 0, so this is skipped. Once a
            // measurement exists, a rebound header is sized straight away instead of waiting for
            // the next layout pass.
            if (getFloorIndex(EbussinessFloorAdapter2.this) != 0 && getFloorCount(EbussinessFloorAdapter2.this) != 0) {
                headBgView.getLayoutParams().height = getFloorIndex(EbussinessFloorAdapter2.this);
                headBgView.getLayoutParams().width = getFloorCount(EbussinessFloorAdapter2.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon, shop.logos);
            shopNameText.setText(shop.shopname);
            // With collect_count 12 and like_count 3 this reads "12人关注· 3人赞".
            String desc = String.format("%1$s人关注· %2$s人赞", "" + shop.collect_count, "" + shop.like_count);
            shopDescText.setText(desc);
            shopAddressText.setText(shop.address);
            if (announcements != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
                    @Override
                    public void onItemClick(Object itemPosition) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcements);
                    }
                });
                // The announcement adapter is created on the first bind that has announcements;
                // later binds reuse that same adapter.
                if (bannerAdapter == null) {
                    bannerAdapter = new AnnouncementAdapter(getContext(EbussinessFloorAdapter2.this), announcements);
                    dynamicBanner.setDataAdapter(bannerAdapter);
                    bannerAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                    });
                }
                // Zero or one announcement keeps the ticker still; two or more make it scroll.
                if (announcements.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE, so the header keeps its layout when there are no
                // announcements.
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
            dynamicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup opens only when announcements were loaded on the last bind.
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(v, announcements);
                    }
                }
            });
        }

        private void showServiceDescriptionPopWindow(View rootView, List<EbussinessAnnouncementEntity> titleList) {
            View menuView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            // Usable height is the screen minus 110dp minus the status bar. For example, a 2340px
            // screen at density 3 with a 72px status bar gives 2340 - 330 - 72 = 1938px, and the
            // panel's top margin below becomes 646px.
            int maxPopHeight = DimensionUtil.getDisplayMetrics2(getContext(EbussinessFloorAdapter2.this)).heightPixels - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 110) - DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter2.this));
            PopupWindow morePopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            morePopupWindow.setFocusable(true);
            morePopupWindow.setOutsideTouchable(true);
            // 刷新状态
            morePopupWindow.update();
            // A non-null background is what lets outside touches and the back key dismiss a
            // PopupWindow on older platform versions.
            morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            View ll_root = menuView.findViewById(R.id.forum_rewardlist_pop_main);

            TextView popTitle = menuView.findViewById(R.id.rewardList_pop_title);

            popTitle.setText("动态公告");
            // Tapping the dimmed area outside the panel closes the popup.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopupWindow.dismiss();
                }
            });

            ListView listView = menuView.findViewById(R.id.forum_rewardList_pop_listview);

            AnnouncementAdapter2 rewardadapter = new AnnouncementAdapter2(listView, titleList);
            listView.setAdapter(rewardadapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EbussinessAnnouncementEntity eae = titleList.get(position);
                    // Type "1" goes through the mapping only when it has a non-empty id and
                    // mapping type "1000"; otherwise it opens the entry's url. Other types open
                    // only if a mapping exists. The popup closes in every case.
                    if ("1".equals(eae.getType())) {
                        if (eae.getMapping() != null && !StringUtil.isEmptyOrNull(eae.getMapping().getId()) && "1000".equals(eae.getMapping().getType())) {
                            LinkRouter.launchShortcutMapping(getContext(EbussinessFloorAdapter2.this), eae.getTitle(), eae.getMapping());
                        } else {
                            LinkRouter.openWebPage(getContext(EbussinessFloorAdapter2.this), eae.getUrl(), eae.getTitle());
                        }
                    } else {
                        if (eae.getMapping() != null) {
                            LinkRouter.launchShortcutMapping(getContext(EbussinessFloorAdapter2.this), eae.getTitle(), eae.getMapping());
                        }
                    }

                    // The popup closes after any item tap, even when the entry had nothing to
                    // open.
                    morePopupWindow.dismiss();
                }
            });

            menuView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopupWindow.dismiss();
                }
            });

            LinearLayout secMain = menuView.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secMain.getLayoutParams();
            layoutParams.setMargins(0, maxPopHeight / 3, 0, 0);
            Animation loadAnimation = AnimationUtils.loadAnimation(menuView.getContext(), R.anim.shopwindow_translate_in);
            // The slide-in animation runs when the popup is first drawn.
            secMain.setAnimation(loadAnimation);
            morePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            morePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The popup fills the screen, so rootView only supplies the window token. The offsets
            // are 0,0 with no gravity.
            morePopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        }

        public final class CouponClickListener implements View.OnClickListener {

            public CouponClickListener() {
            }

            @Override
            public void onClick(View v) {
                getEventCallback(EbussinessFloorAdapter2.this);
            }
        }

        /**
         * Lets anonymous listeners inside this holder reach the enclosing adapter.
         */
        final EbussinessFloorAdapter2 outerAdapter() {
            return EbussinessFloorAdapter2.this;
        }
    }

}

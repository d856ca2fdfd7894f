package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.callback.LoginCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.dialog.MenuDialog;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;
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
 * RecyclerView adapter for the e-business floor page. Its holders are inner classes that read the
 * adapter's context, indexBean and floatView, so those must be set before any holder is created.
 */
public class EbussinessFloorAdapter5 extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public EbussinessIndexBean indexBean;
    public View floatView;

    public int bannerWidth;
    public int bannerHeight;
    public CenteredImageSpan adLoader;
    public String shopId;
    public int currentTab;
    public View.OnClickListener itemClickListener;
    public AdBannerHolder adBannerHolder;
    public LinkClickListener linkClickListener;
    public SectionHolder sectionHolder;
    public int viewType;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;

    public HashMap cacheMap = new HashMap<>();
    public ScreenTypeListener screenTypeListener;


    /**
     * Header row that hosts the shared float view.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder{

        public LinearLayout headLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout =itemView.findViewById(R.id.type_head_layout);
            // A view can have only one parent and adding an attached one throws. The float view is
            // detached from wherever it sits before it moves into this header.
            if (floatView != null){
                removeTabFloatView();
                headLayout.addView(floatView);
            }
        }
    }

    /**
     * Shop header. Its click handlers read indexBean when clicked, not when bound, so they always
     * see the current shop.
     */
    public class ShopHeadHolder extends RecyclerView.ViewHolder {
        public View headBg;
        public ImageView shopLogo;
        public ImageView goodImage;
        public TextView shopName,shopDesc,shopAddress,orderButton,contactButton,closedLabel;
        public View headSpace;

        public View shopContent;

        public LinearLayout couponLayout;

        public SingleLineFlowLayout couponFlow;

        public ImageView shopIcon;

        public ImageView addressIcon;

        public LimitScrollerView bannerScroller;
        public View dynamicAd;
        public View headBgContainer;

        public AnnouncementAdapter sectionAdapter;

        public List announcements;

        public ShopHeadHolder(Context itemContext, View itemView) {
            super(itemView);
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponFlow = itemView.findViewById(R.id.flowlayout_coupon);
            shopIcon= itemView.findViewById(R.id.iv_more_coupon);

            shopLogo = itemView.findViewById(R.id.shop_icon_iv);
            headBg = itemView.findViewById(R.id.shop_head_bg_fl);
            shopName = itemView.findViewById(R.id.shop_name_tv);
            goodImage = itemView.findViewById(R.id.shop_good_iv);
            bannerScroller = itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAd = itemView.findViewById(R.id.dynamic_ad);
            headBgContainer = itemView.findViewById(R.id.shop_head_bg);
            shopDesc = itemView.findViewById(R.id.shop_desc_tv);
            shopAddress = itemView.findViewById(R.id.shop_address);
            headSpace = itemView.findViewById(R.id.shop_head_space);
            orderButton = itemView.findViewById(R.id.shop_order_btn);
            closedLabel = itemView.findViewById(R.id.tv_is_close);

            addressIcon = itemView.findViewById(R.id.shop_address_icon);
            Drawable locationSrc = context.getDrawable(R.mipmap.cs_find_sq_icon);
            locationSrc.setTint(Color.parseColor("#FFFFFF"));
            addressIcon.setImageDrawable(locationSrc);
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                // The spacer pushes content below the status bar when the bar is drawn over the
                // content. Otherwise it is a fixed 70dp.
                headSpace.getLayoutParams().height = DimensionUtil.dpToPx(context, 70) + DimensionUtil
                        .getStatusBarHeight(context);
            } else {
                headSpace.getLayoutParams().height = DimensionUtil.dpToPx(context, 70);
            }
            shopContent = itemView.findViewById(R.id.shop_content);
            shopContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map opens only when the shop has both a latitude and a longitude.
                    FindMerchantBean findMerchantBean = indexBean.getShop();
                    if (findMerchantBean != null && !StringUtil.isEmptyOrNull(findMerchantBean.latitude) &&
                            !StringUtil.isEmptyOrNull(findMerchantBean.longitude)) {
                        MapNavigator.openMap(context, findMerchantBean.latitude, findMerchantBean.longitude);
                    }
                }
            });
            contactButton = itemView.findViewById(R.id.shop_conact_btn);
            int conactColor = context.getResources().getColor(R.color.order_price);
            float conactCornerRadius = DimensionUtil.dpToPx(context, 10);
            Drawable conactDrawable = DrawableFactory.createRoundDrawable(conactColor, 1, conactColor, 0, 0,
                    conactCornerRadius, conactCornerRadius, conactCornerRadius, conactCornerRadius);
            contactButton.setBackground(conactDrawable);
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

            int buttonColor = context.getResources().getColor(R.color.orange);
            float buttonCornerRadius = DimensionUtil.dpToPx(context, 10);
            Drawable buttonDrawble = DrawableFactory.createRoundDrawable(buttonColor, 1, buttonColor, 0, 0,
                    buttonCornerRadius, buttonCornerRadius, buttonCornerRadius, buttonCornerRadius);
            orderButton.setBackground(buttonDrawble);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shop = indexBean.getShop();
                    // Opens hx_url with the shop name as the page title. The button is shown only
                    // when that url is set.
                    if (shop != null && !StringUtil.isEmptyOrNull(shop.hx_url)){
                        LinkRouter.openWebPage(context,shop.hx_url,shop.shopname);
                    }
                }
            });
        }

        private void callServiceShow() {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    FindMerchantBean shopObj = indexBean.getShop();
                    if (shopObj != null && !StringUtil.isEmptyOrNull(shopObj.hxuname)) {
                        // Runs only after login succeeds and needs a non-empty hxuname even for
                        // the clerk path. Shops with clerks go to the shop chat screen. Otherwise
                        // ChatManager is initialised before opening a direct chat with hxuname.
                        if (shopObj.clerk_cnt > 0) {
                            KeFuActivity.startShopChat(context,shopObj.shopid,0);
                        } else {
                            ChatManager.getInstance().init(context);
                            ChatManager.getInstance().openChat(shopObj.hxuname, false);
                        }

                    }
                }
            });
        }

        private void initCoupon(FindMerchantBean shopBean){
            // The coupon row appears only with at least one label.
            if (shopBean != null && shopBean.getCoupon_label() != null && shopBean.getCoupon_label().size() > 0){
                couponLayout.setVisibility(View.VISIBLE);
                List<EbCouponLabelBean> labels = shopBean.getCoupon_label();
                CouponHelper.showCouponTags(context,couponFlow, labels);
                couponLayout.setOnClickListener(new CouponClickListener());

            }else {
                couponLayout.setVisibility(View.GONE);
            }
        }

        private void refreshData() {
            FindMerchantBean shopObj = indexBean.getShop();
            // Without a shop nothing is updated, so a recycled holder keeps the previous bind's
            // content.
            if (shopObj == null)
                return;
            initCoupon(shopObj);
            LogUtil.logError("===暂停营业=====3===="+shopObj.shopname);
            int isclose = shopObj.isclose;
            // Only 0 and 1 change the label. Any other value leaves whatever visibility a previous
            // bind set.
            if (isclose == 0){
                closedLabel.setVisibility(View.GONE);
            }else if (isclose == 1){
                closedLabel.setVisibility(View.VISIBLE);
            }

            //去下单
            if (shopObj.is_cards_general == 1 && !StringUtil.isEmptyOrNull(shopObj.hx_url)){
                orderButton.setVisibility(View.VISIBLE);
            }else {
                orderButton.setVisibility(View.GONE);
            }

            announcements = indexBean.getAnnouncement();

            // Cleared here and set again below, after the measurement listener is registered.
            shopDesc.setText(null);
            shopName.setText(null);
            shopAddress.setText(null);


            ViewTreeObserver.OnGlobalLayoutListener m = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    bannerWidth = headBg.getMeasuredWidth();
                    bannerHeight = headBg.getMeasuredHeight();
                    ImageLoader.getInstance().loadViewBackgroundWithSize(headBgContainer,shopObj.logos,10,3,bannerWidth,bannerHeight);
                    // The listener removes itself after its first layout pass, so each refreshData
                    // call measures once. Every call registers a fresh listener.
                    headBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            };
            headBg.getViewTreeObserver().addOnGlobalLayoutListener(m);
            // The size fields start at 0 and are filled only by an earlier layout pass. On the
            // first bind the container keeps its XML size, and later binds reuse the previous
            // measurement.
            if (bannerHeight != 0 && bannerWidth != 0){
                headBgContainer.getLayoutParams().height = bannerHeight;
                headBgContainer.getLayoutParams().width = bannerWidth;
            }

            ImageLoader.getInstance().loadImageAdaptive(shopLogo, shopObj.logos);

            shopName.setText(shopObj.shopname);
            // Counts are turned into strings so both %s slots take them. collect_count 12 and
            // like_count 3 give "12人关注· 3人赞".
            String descString = String.format("%1$s人关注· %2$s人赞", shopObj.collect_count + "", shopObj.like_count + "");
            shopDesc.setText(descString);
            shopAddress.setText(shopObj.address);

            if (announcements != null) {
                bannerScroller.setVisibility(View.VISIBLE);
                bannerScroller.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item) {
                        showServiceDescriptionPopWindow(bannerScroller, announcements);
                    }
                });
                // The adapter is built only on the first bind that has announcements. Later binds
                // reuse it, together with the list it was created with.
                if (sectionAdapter == null) {
                    sectionAdapter = new AnnouncementAdapter(context, announcements);
                    bannerScroller.setDataAdapter(sectionAdapter);
                    sectionAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                    });
                }
                // Zero or one announcement leaves nothing to rotate, so scrolling is paused. A
                // null list hides the scroller instead.
                if (announcements.size() <= 1) {
                    bannerScroller.pause();
                } else {
                    bannerScroller.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE, so the header keeps its layout space when there are
                // no announcements.
                bannerScroller.setVisibility(View.INVISIBLE);
            }

            dynamicAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (announcements != null) {
                        showServiceDescriptionPopWindow(v, announcements);
                    }
                }
            });

        }

        private void showServiceDescriptionPopWindow(View adViewFlipper, List list) {

            View customView = LayoutInflater.from(context)
                    .inflate(R.layout.find_product_detail_servicelist_popwindow, null);

            DisplayMetrics dm = DimensionUtil.getDisplayMetrics(context);
            // Usable height is the screen minus 110dp and the status bar. The sheet's top margin
            // is a third of it. With a 2000px screen at 3x density and a 72px status bar: 2000 -
            // 330 - 72 = 1598, so the margin is 532px.
            int height = dm.heightPixels - DimensionUtil.dpToPx(context, 110) - DimensionUtil.getStatusBarHeight
                    (context);
            final PopupWindow popWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.update();
            // PopupWindow needs a background drawable for outside touches and back presses to
            // dismiss it, even an empty one.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            View parent = customView.findViewById(R.id.forum_rewardlist_pop_main);
            ((TextView) customView.findViewById(R.id.rewardList_pop_title))
                    .setText("动态公告");
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                }
            });
            ListView listView = customView.findViewById(R.id.forum_rewardList_pop_listview);
            AnnouncementAdapter2 adapter2 = new AnnouncementAdapter2(listView, list);
            listView.setAdapter(adapter2);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // Type "1" with a non-empty mapping id launches the shortcut when the mapping
                    // type is "1000" and closes the sheet. Any other mapping type opens the
                    // entity's url as a web page and leaves the sheet open. Every other type
                    // launches any non-null mapping.
                    EbussinessAnnouncementEntity entity = (EbussinessAnnouncementEntity) list.get(position);
                    if ("1".equals(entity.getType())) {
                        if (entity.getMapping() != null && !StringUtil.isEmptyOrNull(entity.getMapping().getId()) &&
                                "1000".equals(entity.getMapping().getType())) {
                            LinkRouter.launchShortcutMapping(context, entity.getTitle(), entity.getMapping());
                            popWindow.dismiss();
                        } else if (entity.getMapping() != null && !StringUtil.isEmptyOrNull(entity.getMapping().getId())) {
                            LinkRouter.openWebPage(context, entity.getUrl(), entity.getTitle());
                        }
                    } else if (entity.getMapping() != null) {
                        LinkRouter.launchShortcutMapping(context,entity.getTitle(), entity.getMapping());
                        popWindow.dismiss();
                    }

                }
            });
            customView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                        }
                    });
            LinearLayout mainaLayout = customView.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainaLayout
                    .getLayoutParams();
            params.setMargins(0, height / 3, 0, 0);
            Animation anim = AnimationUtils
                    .loadAnimation(customView.getContext(), R.anim.shopwindow_translate_in);

            mainaLayout.setAnimation(anim);

            // The window accepts the keyboard and resizes for it instead of being covered.
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The anchor supplies only the window token. The popup is MATCH_PARENT, so (0, 0) with
            // no gravity covers the whole window.
            popWindow.showAtLocation(adViewFlipper, Gravity.NO_GRAVITY, 0, 0);

        }

        private void showConactDialog() {
            List<OMenuItem> menuList = new ArrayList<OMenuItem>();

            OMenuItem item2 = new OMenuItem();
            item2.setId("2");
            item2.setName("拨打商家电话");
            menuList.add(item2);

            MenuDialog md = new MenuDialog(context, menuList, null);
            md.show();

            md.setMenuItemListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem item) {
                    // Any id other than "1" dials the shop. The cast requires context to be a
                    // BaseActivity, and nothing happens without a phone number.
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shop = indexBean.getShop();
                        if (shop != null && !StringUtil.isEmptyOrNull(shop.cmobile)) {
                            ((BaseActivity) context).requestPhonePerssion(shop.cmobile);
                        }

                    }
                }
            });


        }

        public final class CouponClickListener implements View.OnClickListener{

            @Override
            public void onClick(View v) {
                // Read once into a local so the null check and the call use the same reference.
                PopWindowListener listener = popWindowListener;
                if(listener == null){
                    return;
                }
                listener.popWindow();

            }
        }

    }

    public class EmptySpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;
        public EmptySpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);

        }

        public void refreshData(EbussinessFloorDataEntity data) {
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            // Uses data.getSpaceHeight() as the height directly, with no dp conversion.
            params.height = data.getSpaceHeight();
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

            int lineColor = context.getResources().getColor(R.color.titlebar_line_color);
            int lineWidth = DimensionUtil.dpToPx(context, 1);

            int dottedLineWidth = DimensionUtil.dpToPx(context, 5);
            int interval = DimensionUtil.dpToPx(context, 5);

            // The line is 5dp tall, with a 1dp stroke drawn as 5dp dashes and 5dp gaps.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(context, 5);
            Drawable dottedDrawble = DrawableFactory.createLineDrawable(lineColor, lineWidth, lineColor, dottedLineWidth, interval);
            dottedLine.setBackground(dottedDrawble);

        }
    }

    public class LinkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatch is by tag type. Views tagged with anything other than these two entity
            // types do nothing on click.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity link = (PublicLinkEntity) v.getTag();

                LinkRouter.launchPublicMapping(context, link.getTitle(), link.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity link = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(context, link.getLink_title(), link.getMapping());
            }
        }
    }

    public class AdBannerHolder extends RecyclerView.ViewHolder {
        public BalanceAdView2 bannerController;
        public View bgHeadBar;
        public View bgHeadBarLy;
        public View balanceAdSpace;
        public View rootView;

        public AdBannerHolder(Context itemContext, View view) {
            super(view);
            rootView = view;
            bgHeadBar = view.findViewById(R.id.bg_head_bar);
            bgHeadBarLy = view.findViewById(R.id.bg_head_bar_ly);
            balanceAdSpace = view.findViewById(R.id.balance_ad_scroll_space);
            // Spacer height is the status bar plus 50dp, so the banner content clears both.
            balanceAdSpace.getLayoutParams().height = DimensionUtil.getStatusBarHeight(context) +
                    DimensionUtil.dpToPx(context, 50);

            this.initData();
        }

        public void initData() {

            // With no ads the controller is never created, which is why startTime and stopTime
            // check for null.
            if (indexBean.getAds() == null || indexBean.getAds().size() <= 0) {
                return;
            }

            // Three layouts. With a shop, the head bar and spacer are hidden. When isFloorLoaded()
            // is true, they are also hidden and the ads get 5dp padding. Otherwise the head bar
            // stays visible and its background follows the selected page. The controller is
            // created once, so the boolean passed on first creation is kept for this holder.
            if (indexBean.getShop() != null) {
                if (bannerController == null) {
                    bannerController = new BalanceAdView2(rootView, true);
                }
                bgHeadBarLy.setVisibility(View.GONE);
                balanceAdSpace.setVisibility(View.GONE);
                bannerController.showAds(indexBean.getAds(), null);

            } else if (isFloorLoaded()) {
                if (bannerController == null) {
                    bannerController = new BalanceAdView2(rootView, false);
                }
                bannerController.setAdPadding(DimensionUtil.dpToPx(context, 5));
                bgHeadBarLy.setVisibility(View.GONE);
                balanceAdSpace.setVisibility(View.GONE);
                bannerController.showAds(indexBean.getAds(), null);

            } else {
                if (bannerController == null) {
                    bannerController = new BalanceAdView2(rootView, false);
                }
                bgHeadBarLy.setVisibility(View.VISIBLE);
                balanceAdSpace.setVisibility(View.VISIBLE);
                bannerController.showAds(indexBean.getAds(), new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        List<AppAdvEntity> adList = indexBean.getAds();
                        if (adList.size() > 0) {
                            // The pager can report positions past the end of the list, so the
                            // index wraps. With 3 ads, position 7 selects ad 1.
                            AppAdvEntity adEntity = adList.get(position % adList.size());
                            String bannerUrl = adEntity.imageUrl;
                            // image_bac takes priority. Without it the banner image itself becomes
                            // the head bar background.
                            if (!StringUtil.isEmptyOrNull(adEntity.image_bac)) {
                                ImageLoader.getInstance().loadViewBackground(bgHeadBar, adEntity.image_bac);
                            } else {
                                ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, bannerUrl, 10, 3);
                            }

                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

        }

        public void startTime() {
            if (bannerController != null) {
                // Stopping first means a repeated call restarts auto-scroll from a stopped state.
                bannerController.stopAutoScroll();
                bannerController.startAutoScroll();
            }
        }

        public void stopTime() {
            if (bannerController != null) {
                bannerController.stopAutoScroll();
            }
        }
    }

    public interface ProdActionListener {
        void onItemclick(EbProdListBean model);

        void onShopCarclick(EbProdListBean model);

        void onPingTuanclick(EbProdListBean model);
    }

    public interface ScreenTypeListener {
        void onScreenTypeListener(int type);
    }

    public interface PopWindowListener{
        void popWindow();
    }

}

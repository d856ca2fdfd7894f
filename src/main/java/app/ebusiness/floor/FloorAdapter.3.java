package app.ebusiness.floor;

import app.ebusiness.AnnouncementAdapter;
import app.ebusiness.AnnouncementAdapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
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
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.controller.FloorController;
import app.dialog.MenuDialog;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import initPriceList.ResourceUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter {

    public int screenType;
    public Drawable drawable;
    public View tabFloatView;
    public View typeHeadView;
    public int sortType;
    public ContentHolder contentHolder;
    public ListHolder listHolder;
    public int headWidth;
    public int headHeight;
    public ViewClickListener clickListener;
    public ItemClickListener screenTypeListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Handler handler = new Handler();
    public HashMap dataMap = new HashMap<>();
    public FloorController controller;
    public Context context;
    public BaseActivity activity;
    public List dataList;
    public LayoutInflater inflater;
    public PeldaLinIndexBean indexBean;
    public androidx.fragment.app.m_2 fragmentHost;

    /**
     * Shop header row. Every bind reads the shop from the adapter's current index data, so all
     * views reflect that shop.
     */
    public class ShopHeadHolder extends RecyclerView.ViewHolder{

        //门店
        public ImageView shopIcon,shopGoodImage;
        public TextView shopNameText,shopDescText,shopAddressText,contactButton,orderButton;

        //动态广告
        public LimitScrollerView dynamicBanner;
        public View dynamicAdView, shopHeadBgFrame;
        public List announcements;
        public AnnouncementAdapter announcementAdapter;

        public View shopContentView,headSpace,shopHeadBg;

        public TextView closeText;
        public ImageView addressIcon;

        public final class CouponClickListener implements View.OnClickListener{

            @Override
            public void onClick(View view) {

                // With no listener registered, tapping the coupon row does nothing.
                if(FloorAdapter.getPopWindowListener(FloorAdapter.this)==null){
                    return;
                }
                FloorAdapter.getPopWindowListener(FloorAdapter.this).popWindow();

            }

        }

        //优惠券
        public LinearLayout couponLayout;
        public SingleLineFlowLayout couponFlowLayout;
        public ImageView moreCouponIcon;

        public ShopHeadHolder(Context mContext, View itemView) {
            super(itemView);

            //优惠券
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponFlowLayout = itemView.findViewById(R.id.flowlayout_coupon);
            moreCouponIcon=itemView.findViewById(R.id.iv_more_coupon);

            //门店
            shopIcon=(ImageView)itemView.findViewById(R.id.shop_icon_iv);
            shopHeadBgFrame = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameText=(TextView)itemView.findViewById(R.id.shop_name_tv);
            shopGoodImage=(ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner=itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            shopHeadBg = itemView.findViewById(R.id.shop_head_bg);
            shopDescText=(TextView)itemView.findViewById(R.id.shop_desc_tv);
            shopAddressText=(TextView)itemView.findViewById(R.id.shop_address);
            headSpace=itemView.findViewById(R.id.shop_head_space);
            orderButton=(TextView)itemView.findViewById(R.id.shop_order_btn);
            closeText = itemView.findViewById(R.id.tv_is_close);
            addressIcon = itemView.findViewById(R.id.shop_address_icon);

            Drawable addressIconDraw = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.cs_find_sq_icon);
            addressIconDraw.setTint(Color.parseColor("#FFFFFF"));

            addressIcon.setImageDrawable(addressIconDraw);

            // The header content is drawn under a translucent status bar, so the spacer grows by
            // the status bar height. At density 3 the spacer is 330px, plus the status bar height
            // when translucent.
            if(SkinTheme.getInstance().isTranslucentStatusBar()){
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),110f)+NavigationBarUtils.getStatusBarHeight(FloorAdapter.getContext(FloorAdapter.this));
            }else{
                headSpace.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),110f);
            }


            shopContentView=itemView.findViewById(R.id.shop_content);
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                    // The map opens only when there is a shop and both coordinates are non-empty.
                    // Otherwise the tap is ignored.
                    if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)){
                        MapNavigator.openMap(FloorAdapter.getContext(FloorAdapter.this),shop.latitude,shop.longitude);
                    }
                }
            });


            contactButton=(TextView)itemView.findViewById(R.id.shop_conact_btn);
            //拨打店铺电话
            int contcatBtnTextColor=ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.order_price);
            float radius=NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),10f);

            GradientDrawable contactDrawable = DrawableFactory.createRoundDrawable(contcatBtnTextColor,1,contcatBtnTextColor,0,0,radius,radius,radius,radius);

            contactButton.setBackground(contactDrawable);
            contactButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showConactDialog();
                }
            });
            // Checked only when the holder is created. A rebind does not change this visibility.
            if(UploadPaths.isAppOutdated()){
                contactButton.setVisibility(View.GONE);
            }else{
                contactButton.setVisibility(View.VISIBLE);
            }

            //立即下单
            int orderBtnTextColor=ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.orange);

            GradientDrawable orderDrawable = DrawableFactory.createRoundDrawable(orderBtnTextColor,1,orderBtnTextColor,0,0,radius,radius,radius,radius);

            orderButton.setBackground(orderDrawable);
            orderButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                    // refreshData already hides this button unless is_cards_general is 1 and
                    // hx_url is set. The check here covers a shop that changed since.
                    if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.hx_url)){
                        LinkRouter.openWebPage(FloorAdapter.getContext(FloorAdapter.this),shop.hx_url,shop.shopname);
                    }
                }
            });


        }

        // Static accessors used by the enclosing adapter
        public static void accessShowConactDialog(ShopHeadHolder holder) {
            holder.showConactDialog();
        }

        public static void accessRefreshData(ShopHeadHolder holder) {
            holder.refreshData();
        }

        public static void accessCallServiceShow(ShopHeadHolder holder) {
            holder.callServiceShow();
        }

        public static View accessShopHeadBgFrame(ShopHeadHolder holder) {
            return holder.shopHeadBgFrame;
        }

        public static View accessShopHeadBg(ShopHeadHolder holder) {
            return holder.shopHeadBg;
        }

        public static LimitScrollerView accessDynamicBanner(ShopHeadHolder holder) {
            return holder.dynamicBanner;
        }

        public static List accessAnnouncements(ShopHeadHolder holder) {
            return holder.announcements;
        }

        public static void accessShowServiceDescriptionPopWindow(ShopHeadHolder holder, View view, List list) {
            holder.showServiceDescriptionPopWindow(view, list);
        }

        /**
         * Does nothing when there is no shop, so the views keep whatever the last bind put in
         * them.
         */
        private void refreshData() {
            FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();

            if(shop==null){
                return;
            }

            initCoupon(shop);

            Logger.logError("===暂停营业=====3===="+shop.shopname);

            int iisclose=shop.isclose;

            // An isclose value other than 0 or 1 leaves the closed label as it was from the
            // previous bind.
            if(iisclose == 0){
                closeText.setVisibility(View.GONE);
            }else if(iisclose == 1){
                closeText.setVisibility(View.VISIBLE);
            }

            if(shop.is_cards_general==1&&!TextTimeUtils.isEmptyOrNull(shop.hx_url)){
                orderButton.setVisibility(View.VISIBLE);
            }else{
                orderButton.setVisibility(View.GONE);
            }

            announcements = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getAnnouncement();

            shopDescText.setText(null);
            shopNameText.setText(null);
            shopAddressText.setText(null);

            // Runs once after the next layout pass and then removes itself. It stores the frame's
            // measured size on the adapter and loads the background at that size. Each refreshData
            // call adds a fresh listener.
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    FloorAdapter.setHeadWidth(FloorAdapter.this, shopHeadBgFrame.getMeasuredWidth());
                    FloorAdapter.setHeadHeight(FloorAdapter.this, shopHeadBgFrame.getMeasuredHeight());
                    ImageLoader.getInstance().loadViewBackgroundWithSize(shopHeadBg,shop.logos,10,3,FloorAdapter.getHeadWidth(FloorAdapter.this),FloorAdapter.getHeadHeight(FloorAdapter.this));
                    shopHeadBgFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            };
            shopHeadBgFrame.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            // The size is zero until the first layout has been measured. After that, the stored
            // size is applied right away so a rebound header gets the right dimensions before its
            // own layout finishes.
            if(FloorAdapter.getHeadHeight(FloorAdapter.this)!=0&&FloorAdapter.getHeadWidth(FloorAdapter.this)!=0){
                shopHeadBg.getLayoutParams().height = FloorAdapter.getHeadHeight(FloorAdapter.this);
                shopHeadBg.getLayoutParams().width = FloorAdapter.getHeadWidth(FloorAdapter.this);
            }

            ImageLoader.getInstance().loadImageAdaptive(shopIcon,shop.logos);

            shopNameText.setText(shop.shopname);

            // Counts are turned into strings before formatting. For example, collect_count 12 and
            // like_count 5 give "12人关注· 5人赞".
            String descString= String.format("%1$s人关注· %2$s人赞",""+shop.collect_count,""+shop.like_count);
            shopDescText.setText(descString);

            shopAddressText.setText(shop.address);


            // A null list makes the banner INVISIBLE rather than GONE, so it keeps its space. An
            // empty, non-null list still shows the banner.
            if(announcements!=null){
                dynamicBanner.setVisibility(View.VISIBLE);

                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o) {

                        showServiceDescriptionPopWindow(dynamicBanner,announcements);

                    }

                });

                // The banner adapter is created once per holder, with the list present at that
                // time. Later refreshes keep that adapter, while the click handlers below use the
                // latest announcements.
                if(announcementAdapter==null){
                    announcementAdapter=new AnnouncementAdapter(FloorAdapter.getContext(FloorAdapter.this), announcements);
                    dynamicBanner.setDataAdapter(announcementAdapter);
                    announcementAdapter.setListener(new AnnouncementAdapter.AnnouncementListener() {});
                }

                // Scrolling starts only with two or more items. An empty or single-item list is
                // paused.
                if(announcements.size()<=1){
                    dynamicBanner.pause();
                }else{
                    dynamicBanner.startScroll();
                }

            }else{
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            // Replaced on every refresh. With no announcements, a tap does nothing.
            dynamicAdView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if(announcements!=null){
                        showServiceDescriptionPopWindow(v,announcements);
                    }

                }
            });
        }


        /**
         * Login must finish before chat opens, and the shop is read again after login. A shop with
         * clerks opens the shop chat by shopid. Otherwise ChatManager is initialized and a direct
         * chat is opened with hxuname. Nothing happens when hxuname is empty.
         */
        public final void callServiceShow() {

            LoginActivity.loginWithListener(FloorAdapter.getContext(FloorAdapter.this), new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {

                    FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                    if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.hxuname)){
                        if (shop.clerk_cnt > 0) {
                            KeFuActivity.startShopChat(FloorAdapter.getContext(FloorAdapter.this), shop.shopid,0);
                        } else {
                            ChatManager.getInstance().init(FloorAdapter.getContext(FloorAdapter.this));
                            ChatManager.getInstance().openChat(shop.hxuname, false);
                        }
                    }
                }
            });

        }

        public final void initCoupon(FindMerchantBean mFindMerchantBean) {

            // Hides the coupon row when there is no shop or the label list is null or empty.
            if (mFindMerchantBean == null || mFindMerchantBean.getCoupon_label() == null || mFindMerchantBean.getCoupon_label().size() <= 0) {
                couponLayout.setVisibility(View.GONE);
                return;
            }

            couponLayout.setVisibility(View.VISIBLE);
            List<EbCouponLabelBean> coupon_label = mFindMerchantBean.getCoupon_label();

            CouponHelper.showCouponTags(FloorAdapter.getContext(FloorAdapter.this),couponFlowLayout, coupon_label);

            couponLayout.setOnClickListener(new CouponClickListener());
        }

        /**
         * The menu holds a single item, id "2". Any id other than "1" goes to the phone-call path.
         */
        public final void showConactDialog() {
            List<OMenuItem> menuitems = new ArrayList<OMenuItem>();

            OMenuItem item2 = new OMenuItem();
            item2.setId("2");
            item2.setName("拨打商家电话");
            menuitems.add(item2);

            final MenuDialog menuDialog = new MenuDialog(FloorAdapter.getContext(FloorAdapter.this),menuitems,null);
            menuDialog.show();

            menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {

                @Override
                public void onTablewareBack(OMenuItem item) {

                    if("1".equals(item.getId())){
                        callServiceShow();
                    }else{
                        FindMerchantBean shop = FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop();
                        // Needs a non-empty cmobile. The context must be a BaseActivity, or the
                        // cast on the next line throws ClassCastException.
                        if(shop!=null && !TextTimeUtils.isEmptyOrNull(shop.cmobile)){
                            ((BaseActivity)FloorAdapter.getContext(FloorAdapter.this)).requestPhonePerssion(shop.cmobile);
                        }
                    }

                }
            });
        }

        public final void showServiceDescriptionPopWindow(View v, final List list) {

            LayoutInflater inflater = LayoutInflater.from(FloorAdapter.getContext(FloorAdapter.this));
            View popView = inflater.inflate(R.layout.find_product_detail_servicelist_popwindow, null);

            DisplayMetrics displayMetrics = NavigationBarUtils.getDisplayMetrics2(FloorAdapter.getContext(FloorAdapter.this));

            // Screen height minus the 110dp header band and the status bar. For example, a 2340px
            // screen at density 3 with a 72px status bar gives 2340 - 330 - 72 = 1938. The sheet
            // then starts 1938 / 3 = 646px from the top, using integer division.
            int heightSpace = displayMetrics.heightPixels - NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 110f) - NavigationBarUtils.getStatusBarHeight(FloorAdapter.getContext(FloorAdapter.this));

            final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置允许在外点击消失
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // A non-null background lets outside taps and the back key dismiss the popup on older
            // Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            View mainView = popView.findViewById(R.id.forum_rewardlist_pop_main);
            TextView titleText = popView.findViewById(R.id.rewardList_pop_title);
            titleText.setText("动态公告");
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            ListView listView = popView.findViewById(R.id.forum_rewardList_pop_listview);
            AnnouncementAdapter2 adapter = new AnnouncementAdapter2(listView,list);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //处理跳转
                    EbussinessAnnouncementEntity itemData = (EbussinessAnnouncementEntity) list.get(position);
                    // Items whose type is not "1" route through their mapping and close the popup.
                    // They are ignored when the mapping is null.
                    if (!"1".equals(itemData.getType())) {

                        if (itemData.getMapping() != null ) {
                            LinkRouter.launchShortcutMapping(FloorAdapter.getContext(FloorAdapter.this), itemData.getTitle(), itemData.getMapping());
                            popupWindow.dismiss();
                        }

                    } else {
                        //H5页面

                        if (itemData.getMapping() != null && !TextTimeUtils.isEmptyOrNull(itemData.getMapping().getId())) {
                            // Type "1" items whose mapping type is "1000" are routed like a
                            // mapping instead of opening a web page.
                            if ("1000".equals(itemData.getMapping().getType())) {
                                LinkRouter.launchShortcutMapping(FloorAdapter.getContext(FloorAdapter.this), itemData.getTitle(), itemData.getMapping());
                                popupWindow.dismiss();
                                return;
                            }
                        }

                        // Opening the URL also requires a mapping with a non-empty id. The popup
                        // stays open on this path.
                        if (itemData.getMapping() != null && !TextTimeUtils.isEmptyOrNull(itemData.getMapping().getId())) {
                            LinkRouter.openWebPage(FloorAdapter.getContext(FloorAdapter.this), itemData.getUrl(), itemData.getTitle());
                        }
                    }
                }
            });
            View closeView = popView.findViewById(R.id.forum_rewardList_pop_close);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            LinearLayout secLayout = (LinearLayout)popView.findViewById(R.id.forum_rewardlist_pop_secmain);
            // The sheet's parent in the popup layout must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) secLayout.getLayoutParams();
            layoutParams.setMargins(0, heightSpace / 3, 0, 0);
            Animation translateAnimation2 = AnimationUtils.loadAnimation(popView.getContext(), R.anim.shopwindow_translate_in);
            // setAnimation defers the slide-in until the view is first drawn, which happens once
            // the popup is shown.
            secLayout.setAnimation(translateAnimation2);

            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // The anchor view only supplies the window token. The full-screen popup is placed at
            // 0,0.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);


        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder{

        public View dottedLine;
        public DottedLineHolder(Context mContext,View itemView) {
            super(itemView);
            dottedLine=itemView.findViewById(R.id.dotted_line);

            initView();
        }

        public void initView(){
            // 创建虚线drawable

            int topLineColor = ResourceUtils.getColor(FloorAdapter.getContext(FloorAdapter.this), R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),1f);
            int dashWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),5f);
            int dashGap = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),5f);
            // The line view is 5dp tall and carries a 1dp stroke with 5dp dashes and 5dp gaps.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),5f);
            Drawable dottedDrawable = DrawableFactory.createLineDrawable(topLineColor, strokeWidth, topLineColor, dashWidth, dashGap);

            dottedLine.setBackground(dottedDrawable);

        }
    }

    /**
     * Sort tabs for the goods list. A click only reports its index, 0 to 2, to the screen-type
     * listener. The highlight changes when refreshData runs.
     */
    public class TypeTitleHolder extends RecyclerView.ViewHolder{

        //推荐
        public RelativeLayout recommendLayout,saleNumLayout,priceLevelLayout;
        public View recommendView,moreButton,saleNumView,priceLevelView,typeHeadPad;
        public TextView recommendText,saleNumText,priceLevelText;
        public int normalTextColor;
        public int selectedTextColor;

        public TypeTitleHolder(Context mContext, View itemView) {
            super(itemView);

            //正常的分类
            recommendView=itemView.findViewById(R.id.recommend_view);
            recommendText=(TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout=(RelativeLayout) itemView.findViewById(R.id.recommend_layout);

            saleNumView=itemView.findViewById(R.id.sale_num_view);
            saleNumText=(TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout=(RelativeLayout) itemView.findViewById(R.id.sale_num_layout);

            priceLevelView=itemView.findViewById(R.id.price_level_view);
            priceLevelText=(TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout=(RelativeLayout) itemView.findViewById(R.id.price_level_layout);

            moreButton=itemView.findViewById(R.id.home_br_more_btn);
            typeHeadPad=itemView.findViewById(R.id.type_head_pad);

            moreButton.setVisibility(View.GONE);

            normalTextColor= SkinTheme.getInstance().getDarkTextColor();
            selectedTextColor=SkinTheme.getInstance().getThemeColorValue();

            typeHeadPad.setVisibility(View.VISIBLE);

            // Decided once at creation from the shop current at that time. The click handler
            // checks shopid again before launching.
            if(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop()!=null&&!TextTimeUtils.isEmptyOrNull(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop().shopid)){
                moreButton.setVisibility(View.VISIBLE);
            }

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop()!=null&&!TextTimeUtils.isEmptyOrNull(FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop().shopid)){
                        EbussinessSupplyGoodsListActivity.launchActivity(FloorAdapter.getContext(FloorAdapter.this),FloorAdapter.getPeldaLinIndex(FloorAdapter.this).getShop().shopid,0);
                    }
                }
            });

            //点击分类之后显示样式
            recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getScreenTypeListener(FloorAdapter.this)!=null){
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(0);
                    }
                }
            });

            saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getScreenTypeListener(FloorAdapter.this)!=null){
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(1);
                    }
                }
            });

            priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(FloorAdapter.getScreenTypeListener(FloorAdapter.this)!=null){
                        FloorAdapter.getScreenTypeListener(FloorAdapter.this).onScreenTypeListener(2);
                    }
                }
            });
        }


        public void refreshData(){

            // Tabs are 0 recommend, 1 sales, 2 price. Any other value leaves the last highlight in
            // place.
            switch (FloorAdapter.getCurrentTab(FloorAdapter.this)) {
                case 0:
                    setTypeTitleVisible(saleNumView,priceLevelView,recommendView);
                    setTypeTitleColor(saleNumText,priceLevelText,recommendText);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView,priceLevelView,saleNumView);
                    setTypeTitleColor(recommendText,priceLevelText,saleNumText);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView,recommendView,priceLevelView);
                    setTypeTitleColor(saleNumText,recommendText,priceLevelText);
                    break;
            }

        }

        /**
         * The third argument always gets the selected color and the first two get the normal
         * color, whatever the parameter names say. Callers pass the active tab's text last.
         */
        public final void setTypeTitleColor(TextView mRecommendText, TextView mPriceLevelText, TextView mSaleNumText) {

            mRecommendText.setTextColor(normalTextColor);
            mPriceLevelText.setTextColor(normalTextColor);
            mSaleNumText.setTextColor(selectedTextColor);
        }

        /**
         * Hides the first two indicator views and shows the third, filled with the selected color.
         * The price icon is the unchecked arrow unless tab 2 is active. On tab 2, a sort order of
         * 1 shows the up arrow and any other value shows the down arrow.
         */
        public final void setTypeTitleVisible(View leftView, View centerView, View rightView) {

            leftView.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
            rightView.setBackgroundColor(selectedTextColor);
            Drawable drawable;

            int padding = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this),5f);

            if (FloorAdapter.getCurrentTab(FloorAdapter.this) != 2) {
                drawable = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                // setCompoundDrawables draws with the drawable's own bounds, so these must be set
                // first. Without them the icon has zero size and does not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelText.setCompoundDrawables(null, null, drawable, null);
                priceLevelText.setCompoundDrawablePadding(padding);
            } else {
                if (FloorAdapter.getSortOrder(FloorAdapter.this)==1) {
                    drawable = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, drawable, null);
                    priceLevelText.setCompoundDrawablePadding(padding);
                } else {
                    drawable = FloorAdapter.getContext(FloorAdapter.this).getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, drawable, null);
                    priceLevelText.setCompoundDrawablePadding(padding);

                }

            }
        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder{

        public LinearLayout typeHeadLayout;
        public TabHeadHolder(Context mContext,View itemView) {
            super(itemView);

            typeHeadLayout =(LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // addView throws IllegalStateException if the view still has a parent. The float view
            // has to be detached from where it was shown before it moves into this layout.
            if(FloorAdapter.getTabFloatView(FloorAdapter.this)!=null){
                //已经显示的需要清除
                removeTabFloatView();
                typeHeadLayout.addView(FloorAdapter.getTabFloatView(FloorAdapter.this));
            }
        }
    }

    /**
     * Called when the coupon row is tapped, so the host can show the coupon list.
     */
    public static interface PopWindowListener{

        public void popWindow();
    }

}

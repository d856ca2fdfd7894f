package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.AnnouncementAdapter;
import announcement.AnnouncementListAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import callback.LoginCallback;
import java.util.ArrayList;
import java.util.List;

import app.util.DrawableFactory;
import app.util.SkinTheme;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;

import app.chat3.ChatManager;
import app.map.MapNavigator;
import app.checkout.CouponHelper;
import app.image2.ImageLoader;
import dialog.MenuDialog;

//店铺栏
public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private EbussinessIndexBean homeResultBean;
    private EbussinessFloorModuleDataItemEntity bean;
    private EbActivityProdListBean item1;
    private int typeItemStatus;
    private int order;
    private EbussinessHomeAdapter.OnShowMoreCouponClickListener moreCouponClickListener;
    private EbussinessHomeAdapter.TypeScreenCallBack typeScreenCallBack;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    /**
     * This is the shop header row. It holds the logo, background, name, stats, address, coupon
     * tags, announcement banner, and the contact, navigation and order actions, all read from
     * homeResultBean.getShop().
     */
    public class ShopHeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopIconIv;
        private TextView shopNameIv;
        private ImageView shopGoodIv;
        private LimitScrollerView dynamicBanner;
        private View dynamicAdView;
        private TextView shopConactTv;
        private TextView shopaddressTv;
        private View shopHeadSpaceView;
        private TextView descTv;
        private ImageView addressIv;
        private View shop_head_bg;
        private TextView orderBtn;
        private View shopHeadBgFl;
        private TextView tv_is_close;
        private View shopContentView;
        LinearLayout ll_coupon;
        SingleLineFlowLayout flowlayout_coupon;
        ImageView iv_more_coupon;

        private AnnouncementAdapter adapter;

        private List<EbussinessAnnouncementEntity> announcementList;

        public ShopHeadViewHolder(final Context context, View itemView) {
            super(itemView);
            ll_coupon = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            flowlayout_coupon = (SingleLineFlowLayout) itemView.findViewById(R.id.flowlayout_coupon);
            iv_more_coupon = (ImageView) itemView.findViewById(R.id.iv_more_coupon);

            shopIconIv = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            shopHeadBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameIv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopGoodIv = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            shop_head_bg = itemView.findViewById(R.id.shop_head_bg);
            descTv = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            shopaddressTv = (TextView) itemView.findViewById(R.id.shop_address);
            shopHeadSpaceView = itemView.findViewById(R.id.shop_head_space);
            orderBtn = (TextView) itemView.findViewById(R.id.shop_order_btn);

            tv_is_close = (TextView) itemView.findViewById(R.id.tv_is_close);

            addressIv = (ImageView) itemView.findViewById(R.id.shop_address_icon);
            // This is the adapter's mContext, not the constructor's context parameter, so the
            // adapter must have its context set before any holder is built. The icon is tinted
            // white to show on the shop header background.
            Drawable addressDrawable1 = mContext.getDrawable(R.mipmap.cs_find_sq_icon);

            addressDrawable1.setTint(Color.parseColor("#FFFFFF"));
            addressIv.setImageDrawable(addressDrawable1);

            // 沉浸式状态栏时加上状态栏高度
            if (SkinTheme.getInstance().isImmersiveStatusBar()) {
                // The spacer is 70dp plus the status bar height, so header content clears a status
                // bar drawn over it in immersive mode.
                shopHeadSpaceView.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 70.0F) + NavigationBarUtils.getStatusBarHeight(mContext);
            } else {
                shopHeadSpaceView.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 70.0F);
            }
            // 点击店铺信息打开地图导航
            shopContentView = itemView.findViewById(R.id.shop_content);
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean == null) {
                        return;
                    }
                    String lat = shopBean.latitude;
                    String lng = shopBean.longitude;
                    // Navigation needs both latitude and longitude. If either is empty, the tap is
                    // ignored.
                    if (TextTimeUtils.isEmpty(lat) || TextTimeUtils.isEmpty(lng)) {
                        return;
                    }
                    MapNavigator.navigate(mContext, lat, lng);
                }
            });
            // 联系商家
            shopConactTv = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            int greenColor = mContext.getResources().getColor(R.color.order_price);
            float conactRadius = NavigationBarUtils.dip2px(mContext, 10.0F);
            shopConactTv.setBackground(DrawableFactory.createRoundDrawable(greenColor,
                    1, greenColor, 0, 0, conactRadius, conactRadius, conactRadius, conactRadius));
            shopConactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConactDialog();
                }
            });

            int orderColor = mContext.getResources().getColor(R.color.orange);
            float orderRadius = NavigationBarUtils.dip2px(mContext, 10.0F);
            orderBtn.setBackground(DrawableFactory.createRoundDrawable(orderColor,
                    1, orderColor, 0, 0, orderRadius, orderRadius, orderRadius, orderRadius));
            orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean == null) {
                        return;
                    }
                    String hx_url = shopBean.hx_url;
                    if (TextTimeUtils.isEmpty(hx_url)) {
                        return;
                    }
                    MappingUtils.mappingJumpTOWeb(mContext, shopBean.hx_url, shopBean.shopname);
                }
            });
        }

        private void showConactDialog() {
            List<OMenuItem> menuList = new ArrayList<>();
            OMenuItem nMenuItem = new OMenuItem();
            nMenuItem.setId("1");
            nMenuItem.setName("在线客服");
            menuList.add(nMenuItem);

            OMenuItem aMenuItem = new OMenuItem();
            aMenuItem.setId("2");
            aMenuItem.setName("拨打商家电话");
            menuList.add(aMenuItem);

            MenuDialog menuDialog = new MenuDialog(mContext, menuList, null);
            menuDialog.show();
            menuDialog.setOnMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem item) {
                    // Id "1" is online service. Every other id, which today is only "2", dials the
                    // shop, and only when cmobile is non-empty.
                    if ("1".equals(item.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shopBean = homeResultBean.getShop();
                        if (shopBean == null) {
                            return;
                        }

                        String cmobile = shopBean.cmobile;
                        if (TextTimeUtils.isEmpty(cmobile)) {
                            return;
                        }

                        // 发拨打电话请求
                        ((BaseActivity) mContext).requestPhonePerssion(cmobile);
                    }
                }
            });
        }

        private void callServiceShow() {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean == null) {
                        return;
                    }

                    String hxuname = shopBean.hxuname;
                    if (TextTimeUtils.isEmpty(hxuname)) {
                        return;
                    }

                    // Both chat paths require a non-empty hxuname, even the clerk path that does
                    // not use it. Shops with clerks open the shop chat screen, and the rest open a
                    // direct chat after ChatManager is initialised.
                    if (shopBean.clerk_cnt > 0) {
                        KeFuActivity.startShopChat(mContext,shopBean.shopid,0);
                    }else {
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(shopBean.hxuname,false);
                    }
                }
            });
        }

        private void initCoupon(FindMerchantBean shop) {
            if (shop != null) {
                List<EbCouponLabelBean> listCoupon = shop.getCoupon_label();
                // The coupon row shows only for a non-empty coupon_label list. Null or empty lists
                // hide it.
                if (listCoupon != null && listCoupon.size() > 0) {
                    ll_coupon.setVisibility(View.VISIBLE);
                    List<EbCouponLabelBean> coupons = shop.getCoupon_label();
                    CouponHelper.showCouponTags(mContext, flowlayout_coupon, coupons);
                    ll_coupon.setOnClickListener(new OnShowMoreCouponClickListenerImpl());
                } else {
                    ll_coupon.setVisibility(View.GONE);
                }
            } else {
                ll_coupon.setVisibility(View.GONE);
            }
        }

        /**
         * With no shop the method returns before touching any view, so a recycled holder keeps the
         * previous shop's content.
         */
        private void refreshData() {
            final FindMerchantBean shopBean = homeResultBean.getShop();
            if (shopBean == null) {
                return;
            }
            initCoupon(shopBean);
            Logger.logError("===暂停营业=====3===="+shopBean.shopname);
            int isclose=shopBean.isclose;
            // Only 0 and 1 change the closed label. Any other value leaves the visibility from the
            // previous bind of this recycled holder.
            if (isclose ==0){
                tv_is_close.setVisibility(View.GONE);
            }else if (isclose ==1){
                tv_is_close.setVisibility(View.VISIBLE);
            }


            // The order button shows only for general-rule shops (is_cards_general == 1) that have
            // an hx_url. The click handler checks the URL again before opening it.
            if (shopBean.is_cards_general==1 && !TextTimeUtils.isEmpty(shopBean.hx_url)) {//普通规则的正常展示在线下单
                orderBtn.setVisibility(View.VISIBLE);
            } else {
                orderBtn.setVisibility(View.GONE);
            }
            announcementList = homeResultBean.getAnnouncement();
            descTv.setText(null);
            shopNameIv.setText(null);
            shopaddressTv.setText(null);
            // 测量出最大的高度
            ViewTreeObserver vto2 = shopHeadBgFl.getViewTreeObserver();
            // This measures the background frame after layout and loads the logo at that size. The
            // listener removes itself after its first callback, so each refreshData call loads the
            // image once and never on every layout pass.
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    mMeasuredWidth = shopHeadBgFl.getMeasuredWidth();
                    mMeasuredHeight = shopHeadBgFl.getMeasuredHeight();
                    // 加载Bar图片
                    ImageLoader.getInstance().loadViewBackgroundWithSize(shop_head_bg, shopBean.logos, 10, 3, mMeasuredWidth, mMeasuredHeight);
                    // 加载完移除
                    shopHeadBgFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            vto2.addOnGlobalLayoutListener(layoutListener);
            // The first bind finds both sizes still zero and skips this step. Later binds apply
            // the size the layout listener measured earlier, so the background is sized before the
            // image arrives. The sizes are adapter fields, so every header holder shares them.
            if (mMeasuredHeight != 0 && mMeasuredWidth != 0) {
                shop_head_bg.getLayoutParams().height = mMeasuredHeight;
                shop_head_bg.getLayoutParams().width = mMeasuredWidth;
            }
            ImageLoader.getInstance().loadImageAdaptive(shopIconIv, shopBean.logos);
            shopNameIv.setText(shopBean.shopname);
            // This builds a line such as "12人关注· 3人赞" for collect_count 12 and like_count 3. The
            // space after the dot comes from the string concatenation.
            String descStr = String.format("%1$s人关注·" + " %2$s人赞", "" + shopBean.collect_count, "" + shopBean.like_count);
            descTv.setText(descStr);
            shopaddressTv.setText(shopBean.address);

            // 广告
            if (announcementList != null) {
                dynamicBanner.setVisibility(View.VISIBLE);
                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                    }
                });
                // The banner adapter is created only once per holder. Both click listeners read
                // the holder's announcementList field rather than a captured list, so the popup
                // always shows the list from the latest refresh.
                if (adapter == null) {
                    adapter = new AnnouncementAdapter(mContext, announcementList);
                    dynamicBanner.setDataAdapter(adapter);
                    adapter.setListener(new AnnouncementAdapter.AnnouncementListener() {
                        @Override
                        public void onItem(EbussinessAnnouncementEntity entity) {
                            showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                        }
                    });
                }
                // Scrolling runs only with two or more announcements. An empty, non-null list
                // still shows the banner, but paused.
                if (announcementList.size() <= 1) {
                    dynamicBanner.pause();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                // INVISIBLE keeps the banner's space in the header, so the layout does not shift
                // when there are no announcements.
                dynamicBanner.setVisibility(View.INVISIBLE);
            }
            dynamicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (announcementList != null) {
                        showServiceDescriptionPopWindow(view, announcementList);
                    }
                }
            });
        }

        private void showServiceDescriptionPopWindow(final View parent, final List<EbussinessAnnouncementEntity> annousementList) {
            LayoutInflater factory = LayoutInflater.from(mContext);
            final View view = factory.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            int h = NavigationBarUtils.getDisplayMetrics(mContext).heightPixels - NavigationBarUtils.dip2px(mContext, 110.0F) - NavigationBarUtils.getStatusBarHeight(mContext);
            final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.update();
            // This needs a background drawable so that outside touches and the back key can
            // dismiss the popup on older platform versions.
            popup.setBackgroundDrawable(new BitmapDrawable());
            final View mainLayout = (View) view
                    .findViewById(R.id.forum_rewardlist_pop_main);
            TextView mTitleTv = (TextView) view.findViewById(R.id.rewardList_pop_title);
            mTitleTv.setText("动态公告");
            // 点击关闭弹窗
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            ListView listview = (ListView) view.findViewById(R.id.forum_rewardList_pop_listview);
            listview.setAdapter(new AnnouncementListAdapter(listview, annousementList));
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EbussinessAnnouncementEntity entity = annousementList.get(position);
                    // For type "1", a mapping with a non-empty id and mapping type "1000" goes
                    // through the shortcut jump. Anything else under type "1" opens the entity's
                    // URL as a web page. For other types, the shortcut jump runs only when a
                    // mapping exists; otherwise the tap does nothing. The popup is dismissed in
                    // every case.
                    if ("1".equals(entity.getType())) {//兼容webview
                        if (entity.getMapping() != null && !TextTimeUtils.isEmpty(entity.getMapping().getId()) && "1000".equals(entity.getMapping().getType())) {
                            MappingUtils.mappingJumpByShortCart(mContext, entity.getTitle(), entity.getMapping());
                        } else {
                            MappingUtils.mappingJumpTOWeb(mContext, entity.getUrl(), entity.getTitle());
                        }
                    } else {
                        if (entity.getMapping() != null) {
                            MappingUtils.mappingJumpByShortCart(mContext, entity.getTitle(), entity.getMapping());
                        }
                    }
                    popup.dismiss();
                }
            });

            view.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            // 由下至上弹出
            LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams layoutPs = (RelativeLayout.LayoutParams) popLayout.getLayoutParams();
            layoutPs.setMargins(0, h / 3, 0, 0);
            popLayout.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in));
            // 解决将键盘覆盖问题

            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // The anchor view only supplies the window token. The popup is MATCH_PARENT in both
            // directions, so offsets 0,0 cover the whole window, and taps on the dimmed area reach
            // mainLayout and close it.
            popup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

        }

        /**
         * Only the holder can create this listener because the constructor is private. Clicks are
         * ignored until an OnShowMoreCouponClickListener is set.
         */
        public final class OnShowMoreCouponClickListenerImpl implements View.OnClickListener {
            private OnShowMoreCouponClickListenerImpl() {
            }

            @Override
            public void onClick(View v) {
                if (moreCouponClickListener == null) {
                    return;
                }
                moreCouponClickListener.popWindow();
            }
        }
    }

    /**
     * This is the sort tab row with recommend, sales and price tabs. It highlights the tab
     * matching typeItemStatus and forwards taps to typeScreenCallBack.
     */
    public class ShopHeadConditionHolder extends RecyclerView.ViewHolder {
        View recommendView;
        TextView recommendTv;
        RelativeLayout recommendLayout;
        View saleNumView;
        TextView saleNumTv;
        RelativeLayout saleNumLayout;
        View priceLevelView;
        TextView priceLevelTv;
        RelativeLayout priceLevelLayout;
        View btnMoreView;
        View padView;
        int defColor;
        int selColor;

        public ShopHeadConditionHolder(Context context, View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendTv = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumTv = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelTv = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);
            btnMoreView = itemView.findViewById(R.id.home_br_more_btn);
            padView = itemView.findViewById(R.id.type_head_pad);
            btnMoreView.setVisibility(View.GONE);

            defColor = SkinTheme.getInstance().getNormalColor();
            selColor = SkinTheme.getInstance().getSelectedColor();
            padView.setVisibility(View.VISIBLE);
            // 有店铺时显示更多按钮
            if (homeResultBean.getShop() != null && !TextTimeUtils.isEmpty(homeResultBean.getShop().shopid)) {
                btnMoreView.setVisibility(View.VISIBLE);
            }
            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (homeResultBean.getShop() != null && !TextTimeUtils.isEmpty(homeResultBean.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(mContext, homeResultBean.getShop().shopid, 0);
                    }
                }
            });
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        // The screen types passed here (0 recommend, 1 sales, 2 price) are the
                        // same values refreshData switches on through typeItemStatus.
                        typeScreenCallBack.onScreenTypeListener(0);
                    }
                }
            });

            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(1);
                    }
                }
            });

            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(2);
                    }
                }
            });
        }

        /**
         * The third text view gets the selected color and the first two get the normal color.
         */
        private void setTypeTitleColor(TextView textView1, TextView textView2, TextView textView3) {
            textView1.setTextColor(defColor);
            textView2.setTextColor(defColor);
            textView3.setTextColor(selColor);
        }

        /**
         * The third view is the selected tab's indicator. It is the only one left visible, and it
         * is tinted with the selected color.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selColor);

            // 价格排序图标：未选中、升序、降序
            int space = NavigationBarUtils.dip2px(mContext, 5.0F);
            // The price icon is neutral unless price sort is active. With price sort, order 1
            // shows the ascending icon and any other order shows descending. setCompoundDrawables
            // draws with the drawable's own bounds, so setBounds must run first or the icon has no
            // size.
            if (typeItemStatus != 2) {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);//只放右边
                priceLevelTv.setCompoundDrawablePadding(space);
            } else {
                if (order == 1) {
                    Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);//只放右边
                    priceLevelTv.setCompoundDrawablePadding(space);
                } else {
                    Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, drawable, null);//只放右边
                    priceLevelTv.setCompoundDrawablePadding(space);
                }
            }
        }

        public void refreshData() {
            // A typeItemStatus outside 0 to 2 leaves the tab colors and indicators as they were.
            switch (typeItemStatus) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
        }
    }
}

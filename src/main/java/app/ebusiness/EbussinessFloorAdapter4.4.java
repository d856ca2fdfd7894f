package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.BalanceAdView2;
import app.router.LinkRouter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页楼层列表适配器
 */
public class EbussinessFloorAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;

    /** 定时刷新Handler */
    public Handler handler = new android.os.Handler();
    // 滚动状态
    public int scrollState;
    public View tabFloatView;
    public View floatView;

    public Fragment fragment;
    public androidx.fragment.app.m_2 fragmentManager;

    public EbussinessIndexBean indexBean;

    public List<EbussinessFloorDataEntity> floorList;
    public TabHeadHolder tabHeadHolder;
    public SpellGroupTabHolder spellGroupTabHolder;
    public FloatHeadHolder floatHeadHolder;
    public AdBannerHolder adBanner;
    public PanicBuyTimeItemHolder bannerHolder;
    public PanicBuyViewHolder bannerViewHolder;
    public View.OnClickListener linkClickListener;
    public ScreenTypeListener screenTypeListener;
    public String shopId;
    public int typeItemStatus;
    public int order;
    public int itemHeight;

    /**
     * 头部tab 布局tag
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // A view can have only one parent, so the shared tab view is detached from the holder
            // that currently owns it before it is added here. Skipping this makes addView throw.
            if (EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    /**
     * 拼团 头部tab 布局tag
     */
    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // Same hand-over as in TabHeadHolder. Both holders share the one tabFloatView.
            if (EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    /**
     * 头部View 布局tag
     */
    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // floatView moves between FloatHeadHolder instances. The old holder's layout is
            // cleared first so the view has no parent when it is added.
            if (EbussinessFloorAdapter4.getFloatView(EbussinessFloorAdapter4.this) != null) {
                removeFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getFloatView(EbussinessFloorAdapter4.this));
            }
        }

        public void refreshData(List firstList, List secondList) {}
    }

    /**
     * 轮播图
     */
    public class AdBannerHolder extends RecyclerView.ViewHolder {
        public BalanceAdView2 adBanner;
        public View balanceAdScrollSpace;
        public View balanceAdScrollSpaceBottom;
        public View bgHeadBar;
        public View bgHeadBarLy;

        public View rootView;

        public AdBannerHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;

            bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLy = itemView.findViewById(R.id.bg_head_bar_ly);
            balanceAdScrollSpaceBottom = itemView.findViewById(R.id.balance_ad_scroll_space_bottom);
            balanceAdScrollSpace = itemView.findViewById(R.id.balance_ad_scroll_space);

            //主页广告 Banner 特殊处理
            ViewGroup.LayoutParams layoutParams = balanceAdScrollSpace.getLayoutParams();
            // The spacer covers the status bar plus a 50dp bar. For example, a 72px status bar
            // plus 50dp at density 3 gives 72 + 150 = 222px.
            layoutParams.height = NavigationBarUtils.getStatusBarHeight(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this))
                    + NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 50f);

            // initData needs indexBean to be set. Bind this holder only after refreshHomeData.
            initData();
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            balanceAdScrollSpaceBottom.setVisibility(View.VISIBLE);
        }


        /**
         * With no ads, nothing changes and the header bar and spacer stay visible. With ads, both
         * are hidden and the banner is shown.
         */
        public void initData() {
            if (EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getAds() != null
                    && EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getAds().size() > 0) {
                // The banner view is built once per holder and reused on later calls, so the click
                // listener is not attached again.
                if (adBanner == null) {
                    adBanner = new BalanceAdView2(rootView, false);
                    adBanner.setListener(new BalanceAdView2.AdClickListener() {
                        @Override
                        public void onAdClick(AppAdvEntity advEntity) {
                            if (EbussinessFloorAdapter4.getAdvClickListener(EbussinessFloorAdapter4.this) != null) {
                                EbussinessFloorAdapter4.getAdvClickListener(EbussinessFloorAdapter4.this).onAdClick(advEntity);
                            }
                        }
                    });
                }
                bgHeadBarLy.setVisibility(View.GONE);
                balanceAdScrollSpace.setVisibility(View.GONE);
                adBanner.showAds(EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getAds(), null);

            }
        }

        public void startTime() {
            //开启轮播
            if (adBanner != null) {
                // Stopping first ensures that repeated starts never leave two auto-scroll
                // schedules running.
                adBanner.stopAutoScroll();
                adBanner.startAutoScroll();
            }
        }

        public void stopTime() {
            //停止轮播
            if (adBanner != null) {
                adBanner.stopAutoScroll();
            }
        }


    }

    /**
     * Rebuilds the floor list from scratch. The caller's list is copied, so the inserts below
     * never change it. Final order is: ad, notice, shortcut, coupon, the given floors, then the
     * product section.
     */
    public void refreshHomeData(EbussinessIndexBean indexBean, List<EbussinessFloorDataEntity> floorList) {
        this.indexBean = indexBean;

        // This list is never null after this point, even when floorList is null. Getters and
        // counts can rely on that.
        this.floorList = new ArrayList<>();

        if (floorList != null) {
            this.floorList.addAll(floorList);
        }

        //计算所有数据
        if (floorList != null) {
            // Runs before any synthetic floors are added, so it only sees the floors that came in.
            caluteFloorList(this.floorList);
        }

        int template = 0;
        EbussinessFloorDataEntity floorDataEntity;

        //优惠券 快捷图标 店铺公告 广告图  商品列表
        if (indexBean != null && indexBean.getShop() != null && indexBean.getShop().getCoupon_label() != null && !indexBean.getShop().getCoupon_label().isEmpty()) {
            // Each head floor is inserted at index 0, so a later block ends up above an earlier
            // one. Coupon is added first and lands lowest; the ad is added last and ends on top.
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.SHOP_COUPON.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        // This block also writes a shortcut menu back into indexBean. Code that reads getMenu()
        // depends on this running first.
        if (indexBean != null && indexBean.getTypes() != null && !indexBean.getTypes().isEmpty()) {
            List<AppShortcutEntity> shortcutEntities = new ArrayList<>();
            for (EbussinessTypeBean shortcut : indexBean.getTypes()) {
                AppShortcutEntity entity = new AppShortcutEntity();
                entity.setId(shortcut.getId());
                entity.setImageUrl(shortcut.getPic());
                entity.setTitle(shortcut.getTitle());
                shortcutEntities.add(entity);
            }
            indexBean.setMenu(shortcutEntities);
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.ShortCut.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        if (indexBean != null && indexBean.getAnnouncement() != null && !indexBean.getAnnouncement().isEmpty()) {
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.SHOP_NOTICE.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        if (indexBean != null && indexBean.getAds() != null && !indexBean.getAds().isEmpty()) {
            floorDataEntity = new EbussinessFloorDataEntity();
            template = EBussinessTemplateType.Ad.b();
            floorDataEntity.setTemplate(template);
            this.floorList.add(0, floorDataEntity);
        }

        // Products are appended after every other floor. A layout_flag of 1 always produces one
        // combined category and list floor, whether or not there are products.
        if (indexBean != null && indexBean.getProd_data() != null && indexBean.getProd_data().getLike() != null && !indexBean.getProd_data().getLike().isEmpty()) {
            //还有商品数据
            if (indexBean.getShop() != null && indexBean.getShop().layout_flag == 1) {
                template = EBussinessTemplateType.SHOPCATEANDPRODLIST.b();
                floorDataEntity = new EbussinessFloorDataEntity();

                floorDataEntity.setTemplate(template);
                this.floorList.add(floorDataEntity);
            } else {

                List<EbProdListBean> list = indexBean.getProd_data().getLike();
                // The condition or sort header is added only when there are products and
                // layout_flag is not 1.
                template = EBussinessTemplateType.SHOPCONDITION.b();
                floorDataEntity = new EbussinessFloorDataEntity();
                floorDataEntity.setTemplate(template);
                this.floorList.add(floorDataEntity);


                // 每行两个商品
                List<EbProdListBean> resultList = null;
                template = EBussinessTemplateType.SHOPPROLISTITEM.b();
                // Groups products into rows of two. For example, 5 products give the rows [0,1],
                // [2,3] and [4]. The last row holds one item when the count is odd.
                for (int i = 0; i < list.size(); ) {
                    resultList = new ArrayList<>();
                    floorDataEntity = new EbussinessFloorDataEntity();
                    floorDataEntity.setTemplate(template);

                    resultList.add(list.get(i));
                    if ((i + 1) < list.size()) {
                        resultList.add(list.get(i + 1));
                    }

                    floorDataEntity.setProList(resultList);
                    this.floorList.add(floorDataEntity);
                    i = i + 2;
                }
            }
        } else {
            //没有商品数据
            if (indexBean != null && indexBean.getShop() != null && indexBean.getShop().layout_flag == 1) {
                template = EBussinessTemplateType.SHOPCATEANDPRODLIST.b();
                floorDataEntity = new EbussinessFloorDataEntity();

                floorDataEntity.setTemplate(template);
                this.floorList.add(floorDataEntity);
            }
        }

    }

    /**
     * Returns null when no holder has been bound yet. Otherwise it returns floatView after
     * clearing the holder's layout.
     */
    public View removeFloatView() {
        FloatHeadHolder holder = floatHeadHolder;
        if (holder != null) {
            holder.typeHeadLayout.removeAllViews();
            return floatView;
        }
        return null;
    }

    /**
     * The spell-group holder is checked first. When it exists, only its layout is cleared, and
     * tabHeadHolder is left as it is.
     */
    public View removeTabFloatView() {
        SpellGroupTabHolder spellGroupHolder = spellGroupTabHolder;
        if (spellGroupHolder != null) {
            spellGroupHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        }
        TabHeadHolder tabHolder = tabHeadHolder;
        if (tabHolder != null) {
            tabHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        }
        return null;
    }

    public void setScreenTypeListener(ScreenTypeListener screenTypeListener) {
        this.screenTypeListener = screenTypeListener;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setScrollstate(int scrollState) {
        this.scrollState = scrollState;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTypeItemStatus(int typeItemStatus) {
        this.typeItemStatus = typeItemStatus;
    }

    /**
     * 店铺头部
     */
    public class ShopHeadHolder extends RecyclerView.ViewHolder {
        public View shopHeadSpace;
        public View shopHeadLayout;
        public View shopHeadBg;
        public View shopHeadBgMb;

        public ShopHeadHolder(Context context, View itemView) {
            super(itemView);
            shopHeadSpace = itemView.findViewById(R.id.shop_head_space);
            shopHeadLayout = itemView.findViewById(R.id.shop_head_layout);
            shopHeadBg = itemView.findViewById(R.id.shop_head_bg);
            shopHeadBgMb = itemView.findViewById(R.id.shop_head_bg_mb);

            // With a translucent status bar the content draws under it, so the spacer adds the
            // status bar height to the 90dp.
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                ViewGroup.LayoutParams layoutParams = shopHeadSpace.getLayoutParams();
                layoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 90f)
                        + NavigationBarUtils.getStatusBarHeight(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
            } else {
                ViewGroup.LayoutParams layoutParams = shopHeadSpace.getLayoutParams();
                layoutParams.height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 90f);
            }

            // All header visuals start hidden, so a recycled holder shows nothing until its data
            // is applied.
            shopHeadLayout.setVisibility(View.GONE);
            shopHeadBg.setVisibility(View.GONE);
            shopHeadBgMb.setVisibility(View.GONE);
        }

        public static void refreshHolder(ShopHeadHolder holder) {
            holder.refreshData();
        }

        private void refreshData() {
            EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop();
        }
    }

    /**
     * 商品排序
     */
    public class ProductSortHolder extends RecyclerView.ViewHolder {
        public TextView hotLevelTv;
        public TextView countLevelTv;
        public TextView priceLevelTv;
        public int normalColor;
        public int selectedColor;

        public ProductSortHolder(Context context, View itemView) {
            super(itemView);
            hotLevelTv = (TextView) itemView.findViewById(R.id.hot_level_tv);
            countLevelTv = (TextView) itemView.findViewById(R.id.count_level_tv);
            priceLevelTv = (TextView) itemView.findViewById(R.id.price_level_tv);

            normalColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();


            // The click only reports the chosen type to the listener. Colours and arrows change
            // when refreshData runs again.
            hotLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null) {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(0);
                    }
                }
            });
            countLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null) {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this) != null) {
                        EbussinessFloorAdapter4.getScreenTypeListener(EbussinessFloorAdapter4.this).onScreenTypeListener(2);
                    }
                }
            });

        }

        /**
         * Exactly one label gets the theme colour. The other two are reset, so nothing stays
         * highlighted from an earlier choice.
         */
        private void setTypeTitleColor(TextView selected, TextView non1, TextView non2) {
            non1.setTextColor(normalColor);
            non2.setTextColor(normalColor);
            selected.setTextColor(selectedColor);
        }

        /**
         * 绘制价格排序图标
         */
        public final void updateArrowIcon() {
            // setCompoundDrawables draws nothing unless bounds are set, so each arrow gets its
            // intrinsic minimum size. The gap to the text is 5dp.
            int padding = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 5.0F);
            // Sort type 2 is price. Sort order 1 shows the up arrow; any other order shows the
            // down arrow.
            if (EbussinessFloorAdapter4.getSortType(EbussinessFloorAdapter4.this) == 2) {
                if (EbussinessFloorAdapter4.getSortOrder(EbussinessFloorAdapter4.this) == 1) {
                    // UP箭头（升序）
                    Drawable arrow = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_up);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, arrow, null);
                    priceLevelTv.setCompoundDrawablePadding(padding);
                } else {
                    // DOWN箭头（降序）
                    Drawable arrow = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_down);
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, arrow, null);
                    priceLevelTv.setCompoundDrawablePadding(padding);
                }
            } else {
                //未选中（图标）
                Drawable arrow = EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, arrow, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            }
        }


        public void refreshData() {
            updateArrowIcon();
            // The sort types 0, 1 and 2 match the values passed to onScreenTypeListener by the
            // hot, count and price labels. Any other value leaves the text colours unchanged.
            switch (EbussinessFloorAdapter4.getSortType(EbussinessFloorAdapter4.this)) {
                case 0:
                    setTypeTitleColor(hotLevelTv, countLevelTv, priceLevelTv);
                    break;
                case 1:
                    setTypeTitleColor(countLevelTv, hotLevelTv, priceLevelTv);
                    break;
                case 2:
                    setTypeTitleColor(priceLevelTv, hotLevelTv, countLevelTv);
                    break;
            }


        }


    }

    public interface PopWindowCallback {
        void popWindow();
    }

    public interface MoreClickCallback {
        void onClick();
    }

    public interface ClickCallback {
        void onClick();
    }

    /**
     * 商品点击
     */
    public interface ProductClickListener {
        void onItemclick(EbProdListBean product);

        void onPingTuanclick(EbProdListBean product);

        void onShopCarclick(EbProdListBean product);
    }

    /**
     * 快捷入口
     */
    public interface ShortcutClickListener {
        void onShortcutClick(AppShortcutEntity shortcutEntity);
    }

    /**
     * 广告点击
     */
    public interface AdvClickListener {
        void onAdClick(AppAdvEntity appAdvEntity);
    }

    /**
     * 筛选
     */
    public interface ScreenTypeListener {
        void onScreenTypeListener(int type);
    }

    /**
     * 跳转链接
     */
    public class LinkClickListener implements View.OnClickListener {

        public LinkClickListener() {}

        @Override
        public void onClick(View v) {
            // The tag decides the link source: a PublicLinkEntity uses getTitle, a module item
            // uses getLink_title. Views with any other tag, or none, do nothing.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity linkEntity = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), linkEntity.getTitle(), linkEntity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity content = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), content.getLink_title(), content.getMapping());
            }
        }
    }

    /**
     * 当商品列表刷新时
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 当商品位置点击时
     *
     * @param position 点击位置
     */
    public interface OnPositionClickListener {
        void onClick(int position);
    }

    /**
     * 开启定时刷新
     */
    public void startTimer() {
        if (adBanner != null) {
            adBanner.startTime();
        }

        // Removing first keeps at most one refreshTask queued, even when startTimer is called
        // repeatedly.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /** 定时刷新任务 */
    public Runnable refreshTask;
    /**
     * Stops both the banner rotation and the pending refresh task. It is the counterpart to
     * startTimer.
     */
    public void stopTimer() {
        if (adBanner != null) {
            adBanner.stopTime();
        }
        handler.removeCallbacks(refreshTask);
    }

    /**
     * 动态更新限时抢购倒计时
     */
    public void timeRefresh() {
        // Each flash-sale holder is refreshed only when it has been bound. Either one may be
        // absent.
        if (bannerHolder != null) {
            bannerHolder.refreshTime();
        }

        if (bannerViewHolder != null) {
            bannerViewHolder.refreshTime();
        }

    }
}

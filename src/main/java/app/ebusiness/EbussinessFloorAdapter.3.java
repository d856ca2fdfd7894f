package app.ebusiness;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.ebusiness.util.DimensionUtil;
import app.ebusiness.util.StringUtil;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and set from outside. The holder fields decide which layouts the float views
 * are taken from and which timers run.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    /**
     * This one view is moved between the tab float holder and the foot holder. A View can have
     * only one parent.
     */
    public View tabFloatView;
    /**
     * This view is moved into the banner holder's header layout.
     */
    public View floatView;
    public TypeHeadHolder bannerHolder;
    public TabFloatHolder tabFloatHolder;
    public BannerHolder adHolder;
    public CountdownViewHolder countdownHolder;
    public SpacerHolder spikeHolder;
    public FloatHeadHolder footHolder;
    public boolean floatAttached;
    public int floorType;
    public String title;
    public ScreenTypeListener screenTypeListener;

    public View.OnClickListener activityGroupItemClickListener;
    //活动列表按钮点击监听
    public View.OnClickListener activityGroupBtnListener;

    public EbussinessIndexBean indexBean;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;

    /**
     * The no-argument constructor binds to the looper of the thread that creates the adapter.
     * refreshRunnable is posted there.
     */
    public Handler handler = new Handler();
    public Runnable refreshRunnable;
    public interface ScreenTypeListener {
        public void onScreenTypeListener(int screentype);
    }

    /**
     * Hosts the shared tab float view at the foot of the list.
     */
    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public FloatHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // The view is detached from its current holder before it is added here. addView throws
            // if the child already has a parent.
            if (EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this) != null) {
                EbussinessFloorAdapter.this.removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this));
            }
        }
    }

    public class TypeHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TypeHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);

            // Same move for floatView. It is taken out of the banner holder's layout first.
            if (EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this) != null) {
                EbussinessFloorAdapter.this.removeFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this));
            }
        }


        public void refreshData(List<ProdTypeEntity> types, List<EbActivityTimeListBean> times) {

        }

    }

    public class TabFloatHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TabFloatHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this) != null) {
                EbussinessFloorAdapter.this.removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this));
            }
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder {

        public BalanceAdView2 bannerPager;
        public View bgHeadBar, bgHeadBarLayout;
        public View balanceAdScrollSpace;
        public View view;

        /**
         * Builds the top ad floor. The branch chosen in initData decides whether the header bar
         * and spacer show.
         */
        public BannerHolder(Context context, View itemView) {
            super(itemView);
            view = itemView;
            bgHeadBar = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLayout = itemView.findViewById(R.id.bg_head_bar_ly);
            balanceAdScrollSpace = itemView.findViewById(R.id.balance_ad_scroll_space);
            // The spacer height is the status bar height plus 50 dp. It is set before initData
            // decides whether the spacer is visible.
            balanceAdScrollSpace.getLayoutParams().height = DimensionUtil.getStatusBarHeight(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this))
                    + DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 50.0F);
            initData();
        }

        /**
         * Does nothing when ads are null or empty. The pager is built once and then reused, so the
         * flag passed at first creation stays even if the shop value changes later.
         */
        public void initData() {
            if (EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds() != null
                    && EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds().size() > 0) {
                // With a shop present, the header bar and spacer are hidden and no page listener
                // is attached.
                if (EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getShop() != null) {
                    if (bannerPager == null) {
                        bannerPager = new BalanceAdView2(view, true);
                    }
                    bgHeadBarLayout.setVisibility(View.GONE);
                    balanceAdScrollSpace.setVisibility(View.GONE);
                    bannerPager.showAds(EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds(), null);

                } else if (EbussinessFloorAdapter.isShowTitle(EbussinessFloorAdapter.this)) {
                    if (bannerPager == null) {
                        bannerPager = new BalanceAdView2(view, false);
                    }
                    bannerPager.setAdPadding(DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 5.0F));
                    bgHeadBarLayout.setVisibility(View.GONE);
                    balanceAdScrollSpace.setVisibility(View.GONE);
                    bannerPager.showAds(EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds(), null);

                } else {
                    if (bannerPager == null) {
                        bannerPager = new BalanceAdView2(view, false);
                    }
                    bgHeadBarLayout.setVisibility(View.VISIBLE);
                    balanceAdScrollSpace.setVisibility(View.VISIBLE);
                    bannerPager.showAds(EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds(), new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            List<AppAdvEntity> imageUrls = EbussinessFloorAdapter.getHomeData(EbussinessFloorAdapter.this).getAds();
                            // Guards the modulo below against a zero size. The position wraps onto
                            // the list: with 3 ads, position 7 shows ad 1.
                            if (imageUrls.size() > 0) {
                                AppAdvEntity appAdvEntity = imageUrls.get(position % imageUrls.size());
                                String bg_imagePath = appAdvEntity.imageUrl;
                                // A non-empty image_bac is used as the background. Otherwise the
                                // ad's own image is used.
                                if (!StringUtil.isEmptyOrNull(appAdvEntity.image_bac))
                                    ImageLoader.getInstance().loadViewBackground(bgHeadBar, appAdvEntity.image_bac);
                                else
                                    ImageLoader.getInstance().loadViewBackgroundSized(bgHeadBar, bg_imagePath
                                            , 10, 3);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }
        }

        public void startTime() {
            if (bannerPager != null) {
                // Stopped first, so each call starts auto scroll from a stopped pager.
                bannerPager.stopAutoScroll();
                bannerPager.startAutoScroll();
            }
        }

        public void stopTime() {
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
            }
        }
    }


    public void startTimer() {
        if (adHolder != null)
            adHolder.startTime();

        // Removing first means that after this call exactly one copy of refreshRunnable is
        // pending.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    public void stopTimer() {
        if (adHolder != null)
            adHolder.stopTime();

        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Either holder may be absent. Each is refreshed only if it is set.
     */
    public void timeRefresh() {
        if (spikeHolder != null)
            spikeHolder.refreshTimeData();
        if (countdownHolder != null) {
            countdownHolder.refreshTime();
        }
    }

    public class FloorItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag type picks which title getter is used. A view with any other tag, or none,
            // does nothing on click.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity publicLinkEntity = (PublicLinkEntity) v.getTag();

                LinkRouter.launchPublicMapping(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), publicLinkEntity.getTitle(), publicLinkEntity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity publicLinkEntity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), publicLinkEntity.getLink_title(), publicLinkEntity.getMapping());
            }
        }
    }

    /**
     * Rebuilds items from scratch on each call. The caller's list is copied into a new list, so
     * the inserts below leave it untouched. Final order: shop head, ad, shortcut, the given
     * floors, activity floors, then the liked-product section.
     */
    public void refreshHomeData(EbussinessIndexBean indexBean, List list) {
        this.indexBean = indexBean;
        this.items = new ArrayList();
        if (list != null) {
            items.addAll(list);
        }

        // Runs on the copied floors before any generated floor is added. It never sees the header
        // or activity floors.
        if (list != null) {
            caluteFloorList(items);
        }

        // Each header floor below is inserted at index 0, so the last one inserted ends up first.
        // The result is SHOPHEAD, then Ad, then ShortCut.
        if (indexBean != null && indexBean.getMenu() != null && !indexBean.getMenu().isEmpty()) {
            // 楼层提示图标
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            items.add(0, floor);
        }

        if (indexBean != null && indexBean.getAds() != null && !indexBean.getAds().isEmpty()) {
            // 广告栏
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.Ad.getCode());
            items.add(0, floor);
        }

        // A non-null shop alone adds this floor. No list check applies.
        if (indexBean != null && indexBean.getShop() != null) {
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
            items.add(0, floor);
        }

        // Only activity types 3, 4 and 5 add floors. Any other type adds nothing here.
        if (indexBean!=null && indexBean.getExpansion()!=null) {
            if (indexBean.getExpansion().activityType == 3) { // 拼团
                List<ProdTypeEntity> types = indexBean.getExpansion().type; // 拼团分类

                if (types != null && !types.isEmpty()) {
                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(floor);
                }

                ArrayList<EbActivityProdListBean> list1 = indexBean.getExpansion().prodlist;
                if (list1 != null && !list1.isEmpty()){
                    for (int i=0;i<list1.size();i++){
                        EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                        floor.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                        floor.setActivityProItem(list1.get(i));
                        items.add(floor);
                    }
                }
            } else if (indexBean.getExpansion().activityType == 4) {
                List<ProdTypeEntity> types = indexBean.getExpansion().type;
                ArrayList<EbActivityTimeListBean> times = indexBean.getExpansion().times;
                // The condition floor appears if either the categories or the time slots are
                // non-empty.
                if ((types != null && !types.isEmpty())||(times != null && !times.isEmpty())) {
                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                    items.add(floor);
                }

                ArrayList<EbActivityProdListBean> list1 = indexBean.getExpansion().prodlist;
                // The time row takes the first product. The loop below also starts at 0, so that
                // product gets an item row too. Three products give one time row and three item
                // rows.
                if (list1 != null && !list1.isEmpty()) {
                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                    floor.setActivityProItem(list1.get(0));
                    items.add(floor);

                    for (int i = 0; i < list1.size(); i++) {
                        EbussinessFloorDataEntity floor1 = new EbussinessFloorDataEntity();
                        floor1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                        floor1.setActivityProItem(list1.get(i));
                        items.add(floor1);
                    }
                }

            } else if (indexBean.getExpansion().activityType == 5) {
                List<ProdTypeEntity> types = indexBean.getExpansion().type; // 拼团分类
                // The spacer floor always sits directly before the tab floor, and only appears
                // with it.
                if (types != null && !types.isEmpty()) {
                    EbussinessFloorDataEntity floor1 = new EbussinessFloorDataEntity();
                    floor1.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                    items.add(floor1);

                    EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                    floor.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(floor);
                }

                ArrayList<EbActivityProdListBean> list1 = indexBean.getExpansion().prodlist;
                if(list1!=null &&!list1.isEmpty()){
                    for (int i=0; i< list1.size(); i++){
                        EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
                        floor.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                        floor.setActivityProItem(list1.get(i));
                        items.add(floor);
                    }
                }
            }
        }


        // The condition floor comes first, then one row per pair of liked products.
        if (indexBean != null && indexBean.getProd_data() != null
                && indexBean.getProd_data().getLike()!= null && !indexBean.getProd_data().getLike().isEmpty()) {

            List<EbProdListBean> lastList = indexBean.getProd_data().getLike();
            EbussinessFloorDataEntity floor = new EbussinessFloorDataEntity();
            floor.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
            items.add(floor);

            // 每行两个商品
            for (int i = 0; i < lastList.size(); i = i + 2) {
                floor = new EbussinessFloorDataEntity();
                floor.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                List<EbProdListBean> itemList = new ArrayList<>();
                itemList.add(lastList.get(i));
                if (i + 1 < lastList.size()) {
                    itemList.add(lastList.get(i + 1));
                }
                floor.setProList(itemList);
                items.add(floor);
            }
        }
    }

    // 从头部容器中移除浮动视图并返回它
    public View removeFloatView() {
        // Clears the banner holder's layout so floatView can be added elsewhere. With no banner
        // holder, nothing is cleared and null is returned even if floatView is set.
        if (bannerHolder != null) {
            bannerHolder.typeHeadLayout.removeAllViews();
            return floatView;
        }
        return null;
    }

    /**
     * Only one layout is cleared: the tab float holder's if it is set, otherwise the foot
     * holder's. Null is returned when neither is set.
     */
    public View removeTabFloatView() {
        if (tabFloatHolder != null) {
            tabFloatHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        } else if (footHolder != null) {
            footHolder.typeHeadLayout.removeAllViews();
            return tabFloatView;
        } else {
            return null;
        }
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public void setFloatTabView(View floatView) {
        this.tabFloatView = floatView;
    }

    public void setHideAdBg(boolean floatAttached) {
        this.floatAttached = floatAttached;
    }

    public void setScrollstate(int floorType) {
        this.floorType = floorType;
    }

    public void setmActivityGroupBtnListen(View.OnClickListener activityGroupBtnListener) {
        this.activityGroupBtnListener = activityGroupBtnListener;
    }

    public void setmOnActivityGroupItemClickListener(View.OnClickListener activityGroupItemClickListener) {
        this.activityGroupItemClickListener = activityGroupItemClickListener;
    }
    public interface OnProductClickListener {

        void onItemclick(EbProdListBean prod);

        void onPingTuanclick(EbProdListBean prod);

        void onShopCarclick(EbProdListBean prod);
    }
    public interface FloorMarker {

    }
}

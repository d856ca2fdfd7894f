package app.ebusiness;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.banner.BalanceAdView2;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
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
 * Adapter that flattens the index data into a flat list of template rows. The float and tab header
 * views are single instances moved between holders. A View can have only one parent, so each
 * holder detaches them before adding them.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List items;
    public Handler handler = new Handler();
    public Runnable refreshRunnable;

    public CountdownHolder bottomHolder;
    public SpikeHolder spikeHolder;
    public BannerHolder2 adHolder;

    public FloatHeadHolder floatHeadHolder;
    public FloatHeadHolder2 listener;

    public TabHeadHolder tabHeadHolder;

    public View floatView;
    public View floatView2;
    public androidx.fragment.app.m_2 fragmentManager;
    public EbussinessIndexBean indexBean;

    public interface BannerListener {}

    public interface MarketPromotionsListener {}

    public interface FloorEventCallback {}

    /**
     * Rebuilds items from scratch on each call. Order of the result: shop head, ad, shortcut, the
     * dataList floors, the activity rows, then the "guess you like" rows. A null dataList yields
     * no floor rows, and caluteFloorList is skipped.
     */
    public void refreshHomeData(EbussinessIndexBean data, List dataList) {
        this.indexBean = data;
        items = new ArrayList();

        if (dataList != null) {
            items.addAll(dataList);
        }
        if (dataList != null) {
            caluteFloorList(items);
        }

        //快捷工具栏
        if (data != null && data.getMenu() != null && !data.getMenu().isEmpty()) {
            EbussinessFloorDataEntity dataTemplate0 = new EbussinessFloorDataEntity();
            dataTemplate0.setTemplate(EBussinessTemplateType.ShortCut.getCode());
            items.add(0, dataTemplate0);
        }
        //轮播图
        if (data != null && data.getAds() != null && !data.getAds().isEmpty()) {
            EbussinessFloorDataEntity dataTemplate = new EbussinessFloorDataEntity();
            dataTemplate.setTemplate(EBussinessTemplateType.Ad.getCode());
            items.add(0, dataTemplate);
        }

        //商家抬头
        if (data != null && data.getShop() != null) {
            EbussinessFloorDataEntity dataTemplate3 = new EbussinessFloorDataEntity();
            dataTemplate3.setTemplate(EBussinessTemplateType.SHOPHEAD.getCode());
            items.add(0, dataTemplate3);
        }

        //市场活动
        if (data != null && data.getExpansion() != null) {
            if (data.getExpansion().activityType == 3) {

                List<ProdTypeEntity> tabList = data.getExpansion().type;
                if (tabList != null && !tabList.isEmpty()) {//标签
                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(itemData);
                }

                ArrayList<EbActivityProdListBean> bInfos = data.getExpansion().prodlist;
                if (bInfos != null && !bInfos.isEmpty()) {//商品列表

                    for (int i = 0; i < bInfos.size(); i++) {
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                        EbActivityProdListBean itemData = bInfos.get(i);
                        entity.setActivityProItem(itemData);
                        items.add(entity);
                    }
                }

            } else if (data.getExpansion().activityType == 4) {

                List<ProdTypeEntity> tabList = data.getExpansion().type;
                ArrayList<EbActivityTimeListBean> timeList = data.getExpansion().times;
                //分类列表
                if (tabList != null && !tabList.isEmpty() || timeList != null && !timeList.isEmpty()) {

                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.getCode());
                    items.add(itemData);
                }

                //商品列表
                ArrayList<EbActivityProdListBean> bInfos = data.getExpansion().prodlist;
                // The first product appears twice: once as the time row, then again as the first
                // regular row, because the loop starts at 0. Three products give four rows.
                if (bInfos != null && !bInfos.isEmpty()) {
                    //第一条数据
                    EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                    entity.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.getCode());
                    entity.setActivityProItem(bInfos.get(0));
                    items.add(entity);

                    for (int i = 0; i < bInfos.size(); i++) {
                        EbussinessFloorDataEntity entity1 = new EbussinessFloorDataEntity();
                        entity1.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.getCode());
                        EbActivityProdListBean itemData = bInfos.get(i);
                        entity1.setActivityProItem(itemData);
                        items.add(entity1);
                    }
                }

            } else if (data.getExpansion().activityType == 5) {

                List<ProdTypeEntity> tabList = data.getExpansion().type;
                if (tabList != null && !tabList.isEmpty()) {
                    EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                    // The spacing row must come before the tab row. Both rows are added only when
                    // there are tabs.
                    entity.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.getCode());
                    items.add(entity);

                    EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                    itemData.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode());
                    items.add(itemData);
                }

                ArrayList<EbActivityProdListBean> bInfos = data.getExpansion().prodlist;
                if (bInfos != null && !bInfos.isEmpty()) {//商品列表

                    for (int i = 0; i < bInfos.size(); i++) {
                        EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.getCode());
                        EbActivityProdListBean itemData = bInfos.get(i);
                        entity.setActivityProItem(itemData);
                        items.add(entity);
                    }
                }
            }

        }

        //猜你喜欢
        if (data != null && data.getProd_data() != null && data.getProd_data().getLike() != null && !data.getProd_data().getLike().isEmpty()) {
            List<EbProdListBean> frllist = data.getProd_data().getLike();
            EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
            entity.setTemplate(EBussinessTemplateType.SHOPCONDITION.getCode());
            items.add(entity);
            // 每行两个商品
            for (int i = 0; i < frllist.size(); i += 2) {
                EbussinessFloorDataEntity itemData = new EbussinessFloorDataEntity();
                itemData.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                List<EbProdListBean> axis = new ArrayList<>();
                axis.add(frllist.get(i));
                if (i + 1 < frllist.size()) {
                    axis.add(frllist.get(i + 1));
                }
                itemData.setProList(axis);
                items.add(itemData);
            }
        }

    }

    public class FloatHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder(Context ctx, View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.type_head_layout);
            // Clears the layout of the holder recorded in floatHeadHolder before re-adding the
            // float view here. Without this, addView would throw because the view still has a
            // parent.
            if (getFloatView(EbussinessFloorAdapter2.this) != null) {
                removeFloatView();
                headLayout.addView(getFloatView(EbussinessFloorAdapter2.this));
            }
        }

        public void refreshData(List bInfos, List times) {

        }
    }

    public class FloatHeadHolder2 extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public FloatHeadHolder2(Context ctx, View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.type_head_layout);
            if (getTabFloatView(EbussinessFloorAdapter2.this) != null) {
                removeTabFloatView();
                headLayout.addView(getTabFloatView(EbussinessFloorAdapter2.this));
            }
        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public TabHeadHolder(Context ctx, View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.type_head_layout);
            if (getTabFloatView(EbussinessFloorAdapter2.this) != null) {
                removeTabFloatView();
                headLayout.addView(getTabFloatView(EbussinessFloorAdapter2.this));
            }
        }
    }


    public View removeFloatView() {
        if (floatHeadHolder != null) {
            floatHeadHolder.headLayout.removeAllViews();
            return floatView;
        }
        return null;
    }


    /**
     * The listener holder takes precedence over tabHeadHolder, and only one of the two layouts is
     * cleared. Returns null only when neither holder is recorded. Otherwise it returns floatView2
     * either way.
     */
    public View removeTabFloatView() {
        if (listener != null) {
            listener.headLayout.removeAllViews();
            return floatView2;
        } else if (tabHeadHolder != null) {
            tabHeadHolder.headLayout.removeAllViews();
            return floatView2;
        }
        return null;
    }

    public void setFloatTabView(View floatView2) {
        this.floatView2 = floatView2;
    }

    public boolean hideAdBg;

    public void setHideAdBg(boolean hideAdBg) {
        this.hideAdBg = hideAdBg;
    }

    public int cachedWidth;

    public void setScrollstate(int cachedWidth) {
        this.cachedWidth = cachedWidth;
    }

    public class BannerHolder2 extends RecyclerView.ViewHolder {
        public View view;
        public BalanceAdView2 bannerSlider;
        public ImageView bgImage;

        public View bgHeadBarLayout;
        public View adSpaceView;

        public BannerHolder2(Context ctx, View itemView) {
            super(itemView);
            view = itemView;
            bgImage = itemView.findViewById(R.id.bg_head_bar);
            bgHeadBarLayout = itemView.findViewById(R.id.bg_head_bar_ly);
            adSpaceView = itemView.findViewById(R.id.balance_ad_scroll_space);
            // Reserves the status bar height plus 50dp. With a 24dp status bar at density 3, that
            // is 72 + 150 = 222px.
            adSpaceView.getLayoutParams().height = DimensionUtil.getStatusBarHeight(getContext(EbussinessFloorAdapter2.this)) + DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 50.0F);
            initData();
        }

        /**
         * Precondition: indexBean must be set before this holder is created or rebound. Does
         * nothing when there are no ads. The slider is created once per holder and reused, so its
         * constructor flag comes from the first branch taken.
         */
        public void initData() {
            if (getIndexBean(EbussinessFloorAdapter2.this).getAds() != null && getIndexBean(EbussinessFloorAdapter2.this).getAds().size() > 0) {
                // A shop header takes priority over the floor-list mode. Only the plain home mode
                // shows the background header bar and the spacer.
                if (getIndexBean(EbussinessFloorAdapter2.this).getShop() != null) {
                    if (bannerSlider == null) {//商家首页
                        bannerSlider = new BalanceAdView2(view, true);
                    }
                    bgHeadBarLayout.setVisibility(View.GONE);
                    bannerSlider.showAds(getIndexBean(EbussinessFloorAdapter2.this).getAds(), null);
                    adSpaceView.setVisibility(View.GONE);
                } else if (isFloorLoaded(EbussinessFloorAdapter2.this)) {//楼层内容列表
                    if (bannerSlider == null) {
                        bannerSlider = new BalanceAdView2(view, false);
                    }
                    // Floor mode adds 5dp of padding around the ads.
                    bannerSlider.setAdPadding(DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 5.0F));
                    bgHeadBarLayout.setVisibility(View.GONE);
                    bannerSlider.showAds(getIndexBean(EbussinessFloorAdapter2.this).getAds(), null);
                    adSpaceView.setVisibility(View.GONE);
                } else {
                    if (bannerSlider == null) {//首页
                        bannerSlider = new BalanceAdView2(view, false);
                    }
                    bgHeadBarLayout.setVisibility(View.VISIBLE);
                    adSpaceView.setVisibility(View.VISIBLE);
                    bannerSlider.showAds(getIndexBean(EbussinessFloorAdapter2.this).getAds(), new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            List<AppAdvEntity> ads = getIndexBean(EbussinessFloorAdapter2.this).getAds();
                            if (ads.size() > 0) {
                                // The pager position can exceed the list size, so it is wrapped.
                                // With 3 ads, position 7 selects ad 1.
                                AppAdvEntity adapterAppAdvEntity = ads.get(position % ads.size());
                                String imgUrl1 = adapterAppAdvEntity.imageUrl;
                                // With no separate background image, the ad's own image is drawn
                                // as the background.
                                if (StringUtil.isEmptyOrNull(adapterAppAdvEntity.image_bac)) {
                                    ImageLoader.getInstance().loadImageWithSize(bgImage, imgUrl1, 10, 3);
                                } else {
                                    // Only lowercase "gif" or uppercase "GIF" picks the gif
                                    // loader. Mixed case such as "Gif" goes to the adaptive
                                    // loader.
                                    if (adapterAppAdvEntity.image_bac.contains("gif") || adapterAppAdvEntity.image_bac.contains("GIF")) {
                                        ImageLoader.getInstance().loadImageSafe(getContext(EbussinessFloorAdapter2.this), bgImage, adapterAppAdvEntity.image_bac);
                                    } else {
                                        ImageLoader.getInstance().loadImageAdaptive(bgImage, adapterAppAdvEntity.image_bac);
                                    }
                                }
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
            if (bannerSlider != null) {
                // Always stops first, so each call restarts auto-scroll from a stopped state.
                bannerSlider.stopAutoScroll();
                bannerSlider.startAutoScroll();
            }
        }

        public void stopTime() {
            if (bannerSlider != null) {
                bannerSlider.stopAutoScroll();
            }
        }
    }

    public void startTimer() {
        if (adHolder != null) {
            adHolder.startTime();
        }
        // Removing before posting keeps at most one pending refreshRunnable, however often
        // startTimer is called.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    public void stopTimer() {
        if (adHolder != null) {
            adHolder.stopTime();
        }
        // Also cancels a pending refresh, so timeRefresh is no longer triggered through
        // refreshRunnable after this.
        handler.removeCallbacks(refreshRunnable);
    }

    public void timeRefresh() {
        // Each countdown holder is refreshed only if it is currently recorded. Null means that row
        // has not been bound.
        if (spikeHolder != null) {
            spikeHolder.refreshTimeData();
        }
        if (bottomHolder != null) {
            bottomHolder.refreshTime();
        }

    }

    public class ItemClickListener implements View.OnClickListener {

        public ItemClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the tag's type. Views tagged with anything else, or with no tag, do
            // nothing on click.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity lineEntity = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), lineEntity.getTitle(), lineEntity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), dataItemEntity.getLink_title(), dataItemEntity.getMapping());
            }

        }
    }

}

package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.ebusiness2.ShopDetailFragment;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.util.MoneyUtil;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbProductListFragment;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {

    public ImageLoader mImageManager = ImageLoader.getInstance();

    public List mFloorList;
    public Context context;

    public BaseBindingFragment baseActivity2;
    public PopWindowCallback popWindowCallback;
    public MoreClickCallback moreClickCallback;
    public ProductActionListener productActionListener;
    public ScreenTypeListener screenTypeListener;
    public OnRefreshListener refreshCallback;
    public OnPositionClickListener positionClickListener;
    public View.OnClickListener itemClickListener, moreClickListener;
    public Fragment fragment;
    public FragmentManager fragmentManager;

    public EbussinessIndexBean indexBean;

    public LayoutInflater mInflater;

    public ShortcutHolder shortCutHolder;
    public AdBannerHolder adBanner;
    public TabHeadHolder tabHeadHolder;
    public FloatHeadHolder floatHeadHolder;
    public PaintBuyTimeItemHolder bannerHolder;
    public SpellGroupTabHolder tabFloatHolder;

    public ProductListAdapter6 shopTabAdapter;

    public int lastPosition, currentPosition;
    public int columnCount, itemHeight;
    public int dataType;
    public int headerCount;
    public String homeTitle;

    public int screenType2;

    public LinkedHashMap moduleMap;

    public Map tabIndexMap;
    public LinkedHashMap floorIdMap;

    public CenteredImageSpan msFlag;
    public CenteredImageSpan exposureHelper;
    public CenteredImageSpan businessSpan;
    public CenteredImageSpan groupBuyAdapter;
    public StringBuilder appendImgBuilder;

    public LinkClickListener linkClickListener;
    public AdvClickListener adClickListener;

    public int spanCount;
    public int accentColor, iconSize;

    public List itemList;

    public HashMap cachedViews = new HashMap();

    private void setAppendImgFlag() {
        // Each call starts a fresh builder, so any text appended earlier is dropped.
        appendImgBuilder = new StringBuilder();

        // Each flag is a 13dp square: at density 3.0 that is 39 px a side. An ImageSpan's drawable
        // needs bounds before it will draw, so each one is set before it is wrapped.
        Drawable myDrawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        //设置图片的边界
        int size = NavigationBarUtils.dpToPx(context, 13.0F);
        myDrawable.setBounds(0, 0, size, size);
        businessSpan = new CenteredImageSpan(myDrawable);

        myDrawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        myDrawable.setBounds(0, 0, size, size);
        groupBuyAdapter = new CenteredImageSpan(myDrawable);

        myDrawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        myDrawable.setBounds(0, 0, size, size);
        msFlag = new CenteredImageSpan(myDrawable);

        myDrawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        myDrawable.setBounds(0, 0, size, size);
        exposureHelper = new CenteredImageSpan(myDrawable);
    }

    /**
     * Null or empty input is returned as is and not formatted, so callers may get null back.
     */
    public String formatPrice(String price) {
        if (TextTimeUtils.isEmptyOrNull(price)) {
            return price;
        }
        return PriceFormatter.format(MoneyUtil.formatDisplayPrice(price));
    }

    public interface AdvClickListener {
        void onAdClick(AppAdvEntity appAdvEntity);
    }

    public void setShortcutListener(AdvClickListener advAdLittleListener) {
        this.adClickListener = advAdLittleListener;
    }

    /**
     * Header row for the shop tab templates. It hosts the shared tab float view returned by
     * accessTabFloatView.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View view) {
            super(view);
            typeHeadLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);

            // Android allows a view only one parent, and addView throws if the view is still
            // attached. So the shared view is detached before it is added here.
            if (accessTabFloatView(EbussinessFloorAdapter4.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(accessTabFloatView(EbussinessFloorAdapter4.this));
            }
        }

    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View view) {
            super(view);
        }

        public void refreshData() {

        }
    }

    /**
     * Same hosting rule as TabHeadHolder, used for the spell-group tab template.
     */
    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;


        public SpellGroupTabHolder(Context context, View view) {
            super(view);
            typeHeadLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);

            if (accessTabFloatView(EbussinessFloorAdapter4.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(accessTabFloatView(EbussinessFloorAdapter4.this));
            }
        }

    }

    /**
     * Every entry in the list must be an EbProductListFragment, because getPageTitle casts to that
     * type.
     */
    public class TabPagerAdapter extends androidx.fragment.app.u_2 {

        public List fragments;

        public TabPagerAdapter(FragmentManager manager, List list) {
            super(manager);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((EbProductListFragment) fragments.get(position)).getTitle();
        }
    }

    /**
     * The view type is the raw template int of the floor. onBindViewHolder maps the same int
     * through EBussinessTemplateType, so each template must always get the holder class its case
     * casts to.
     */
    @Override
    public int getItemViewType(int position) {
        return ((EbussinessFloorDataEntity) mFloorList.get(position)).getTemplate();
    }

    @Override
    public int getItemCount() {
        // A null floor list shows as empty and does not throw.
        return mFloorList == null ? 0 : mFloorList.size();
    }

    /**
     * Builds one product-list page per type bean, with the pages in bean order. A null list leaves
     * the pager untouched. indexBean, tabIndexMap and fragment must be set first.
     */
    private void setupTypeTabs(List items, final RecyclerView recyclerView, final VerticalViewPager viewPager, final int shoptab) {
        if (items == null) {
            return;
        }

        List fragmentsItems = new ArrayList();
        ArrayList mTitles = new ArrayList();

        // All titles are gathered before any fragment is made, so every page gets the full title
        // list along with its own index.
        int index = 0;
        for (EbussinessTypeBean bean : (List<EbussinessTypeBean>) items) {
            mTitles.add(bean.getTitle());
        }

        for (EbussinessTypeBean bean : (List<EbussinessTypeBean>) items) {
            // The bean id must be numeric, or parseInt throws NumberFormatException.
            final EbProductListFragment productListFragment = EbProductListFragment.newInstanceSimple(indexBean.getShop().shopid, indexBean.getShop().shop_type, shoptab, itemHeight, Integer.parseInt(bean.getId()), 1, index, items.size(), bean.getTitle(), mTitles);
            index++;
            fragmentsItems.add(productListFragment);
            // Pages are also stored by id string. A repeated id keeps only the last fragment made
            // for it.
            tabIndexMap.put(bean.getId() + "", productListFragment);
            productListFragment.setScrollTopListener(new EbProductListFragment.ScrollTopListener() {
                @Override
                public void onScrollTop() {
                    if (accessRefreshCallback(EbussinessFloorAdapter4.this) != null) {
                        accessRefreshCallback(EbussinessFloorAdapter4.this).onRefresh();
                    }
                }
            });
            productListFragment.setLoadListener(new EbProductListFragment.PageLoadListener() {
                @Override
                public void onPageRequest(int direction, int position, int maxIndex) {
                    // Direction 1 steps to the previous page and stops at 0: from 0 it stays at 0,
                    // from 3 it goes to 2. Any other direction steps forward and stops at
                    // maxIndex: with maxIndex 4, page 4 stays at 4.
                    if (direction == 1) {
                        int realPosition = position - 1 < 0 ? 0 : position - 1;

                        // Selection is exclusive. Every type is cleared before the target is
                        // marked, then the list is redrawn once.
                        for (EbussinessTypeBean typeBean : (List<EbussinessTypeBean>) accessTypeAdapter(EbussinessFloorAdapter4.this).getTypes()) {
                            typeBean.setIsselect(false);
                        }

                        accessTypeAdapter(EbussinessFloorAdapter4.this).getType(realPosition).setIsselect(true);

                        accessTypeAdapter(EbussinessFloorAdapter4.this).notifyDataSetChanged();

                        // The tab strip and the pager are moved to the same index so the
                        // highlighted tab matches the page shown.
                        recyclerView.smoothScrollToPosition(realPosition);
                        viewPager.setCurrentItem(realPosition, true);

                        // On reaching the first page inside a ShopDetailFragment, the outer list
                        // may take touch events again.
                        if (accessBaseFragment(EbussinessFloorAdapter4.this) != null && realPosition == 0 && accessBaseFragment(EbussinessFloorAdapter4.this) instanceof ShopDetailFragment) {
                            ((ShopDetailFragment) accessBaseFragment(EbussinessFloorAdapter4.this)).refreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        int temp = position + 1;
                        int realPosition = temp > maxIndex ? maxIndex : temp;
                        for (EbussinessTypeBean typeBean : (List<EbussinessTypeBean>) accessTypeAdapter(EbussinessFloorAdapter4.this).getTypes()) {
                            typeBean.setIsselect(false);
                        }
                        accessTypeAdapter(EbussinessFloorAdapter4.this).getType(realPosition).setIsselect(true);
                        accessTypeAdapter(EbussinessFloorAdapter4.this).notifyDataSetChanged();

                        recyclerView.smoothScrollToPosition(realPosition);
                        viewPager.setCurrentItem(realPosition, true);
                    }
                }
            });
        }
        // Keeps up to 3 pages on each side of the current page alive, so near tabs do not reload
        // on swipe.
        viewPager.setOffscreenPageLimit(3);
        // Child fragment manager of the hosting fragment, so the pages follow that fragment's
        // lifecycle.
        viewPager.setAdapter(new TabPagerAdapter(fragment.getChildFragmentManager(), fragmentsItems));
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Opens on the last remembered tab and not always the first.
        viewPager.setCurrentItem(currentPosition, true);
    }

    public interface ProductActionListener {
        void onPingTuanclick(EbProdListBean bean);

        void onItemclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
    }

    public void setProductActionListener(ProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
    }

    public interface ScreenTypeListener {
        void onScreenTypeListener(int type);
    }

    /**
     * Routes by tag type. A PublicLinkEntity and a module item each supply their own title and
     * mapping. Views with any other tag, or none, do nothing.
     */
    public class LinkClickListener implements View.OnClickListener {

        public LinkClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity publicLinkEntity = (PublicLinkEntity) view.getTag();
                LinkRouter.launchPublicMapping(accessContext(EbussinessFloorAdapter4.this), publicLinkEntity.getTitle(), publicLinkEntity.getMapping());
            } else if (view.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity moduleDataItemEntity = (EbussinessFloorModuleDataItemEntity) view.getTag();
                LinkRouter.launchPublicMapping(accessContext(EbussinessFloorAdapter4.this), moduleDataItemEntity.getLink_title(), moduleDataItemEntity.getMapping());
            }
        }
    }

    public class ShortcutHolder extends RecyclerView.ViewHolder {

        public ShortcutPager shortcutAdapter;
        public View itemRoot;

        public ShortcutHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
        }

        /**
         * A null or empty list leaves the pager as it is. The first non-empty list creates the
         * pager. Later lists replace its items only when they differ, which avoids a needless
         * redraw.
         */
        public void initData(List appShortcutEntities) {

            if (appShortcutEntities != null && !appShortcutEntities.isEmpty() && appShortcutEntities.size() > 0) {
                if (shortcutAdapter == null) {
                    shortcutAdapter = new ShortcutPager(itemRoot, accessFragmentManager(EbussinessFloorAdapter4.this), appShortcutEntities, true);
                    shortcutAdapter.setListener(new ShortcutPager.ShortcutClickListener() {
                        @Override
                        public void onShortcutClick(AppShortcutEntity appShortcutEntity) {
                            if (accessShortcutListener(EbussinessFloorAdapter4.this) != null) {
                                accessShortcutListener(EbussinessFloorAdapter4.this).onShortcutClick(appShortcutEntity);
                            }
                        }
                    });
                } else {
                    // The items are cleared and then refilled in place so the pager keeps the same
                    // list object.
                    if (!shortcutAdapter.getItems().equals(appShortcutEntities)) {
                        shortcutAdapter.getItems().clear();
                        shortcutAdapter.getItems().addAll(appShortcutEntities);
                        shortcutAdapter.notifyDataChanged();
                    }
                }
            }
        }
    }

    /**
     * Static getters give the holders access to the adapter's settings and listeners.
     */
    public static int accessColumnCount(EbussinessFloorAdapter4 adapter) {
        return adapter.columnCount;
    }

    public static int accessSpanCount(EbussinessFloorAdapter4 adapter) {
        return adapter.spanCount;
    }

    public static LinkClickListener accessLinkClickListener(EbussinessFloorAdapter4 adapter) {
        return adapter.linkClickListener;
    }

    public static void accessBindFloorHead(EbussinessFloorAdapter4 adapter, LinearLayout container, TextView label,
            ImageView icon, EbussinessFloorDataEntity floor) {
        adapter.bindFloorHead(container, label, icon, floor);
    }

    public static ImageLoader accessImageManager(EbussinessFloorAdapter4 adapter) {
        return adapter.mImageManager;
    }

    public static ScreenTypeListener accessScreenTypeListener(EbussinessFloorAdapter4 adapter) {
        return adapter.screenTypeListener;
    }

    public static int accessScreenType(EbussinessFloorAdapter4 adapter) {
        return adapter.screenType2;
    }

    public List getmFloorList() {
        return mFloorList;
    }

    public void setOnTopClickListener(MoreClickCallback moreClickCallback) {
        this.moreClickCallback = moreClickCallback;
    }

    public void setBaseActivity(BaseBindingFragment baseActivity) {
        this.baseActivity2 = baseActivity;
    }

    public void setPopWindowListener(PopWindowCallback popWindowCallback) {
        this.popWindowCallback = popWindowCallback;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setRefreshCallback(OnRefreshListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setPositionListener(OnPositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

    public interface OnPositionClickListener {
        void onClick(int position);
    }

    public interface MoreClickCallback {
        void onClick();
    }

    public interface PopWindowCallback {
        void popWindow();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast by template, so a holder whose class does not match its template
        // throws ClassCastException here.
        EBussinessTemplateType type = EBussinessTemplateType.fromTemplate(((EbussinessFloorDataEntity) mFloorList.get(position)).getTemplate());
        EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) mFloorList.get(position);
        // The position is kept as the row's tag so click handlers can read it back.
        holder.itemView.setTag(Integer.valueOf(position));
        switch (type) {
            case SHOPHEAD:
                ShopHeadHolder.bind((ShopHeadHolder) holder);
                break;
            case SHOPCONDITION:
                ((ShopConditionHolder) holder).refreshData();
                break;
            case SHOPPROLIST:
                ((ShopProListHolder) holder).refreshData();
                break;
            case SHOPPROLISTITEM:
                ((ShopProListItemHolder) holder).refreshData(entity.getProList());
                break;
            case SHOPCATEANDPRODLIST:
                ((ShopCateAndProdListHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOP_ITEM:
                ((SpellGroupShopItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case GROUPBUY_SHOP_ITEM:
                ((GroupBuyShopItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case SHOPPIC:
                ((ShopPicHolder) holder).refreshData();
                break;
            // Some templates only record their holder. The adapter keeps the last holder bound for
            // that template and fills it elsewhere.
            case Ad:
                adBanner = (AdBannerHolder) holder;
                break;
            case ShortCut:
                (shortCutHolder = (ShortcutHolder) holder).initData(indexBean.getMenu());
                break;
            case PROLIST_SHOPTAB:
            case BUSSLIST_SHOPTAB:
                tabHeadHolder = (TabHeadHolder) holder;
                break;
            case DPROLISTITEM:
                ((ProListItemHolder) holder).refreshData(entity.getProItemList());
                break;
            case DBUSSLISTITEM:
                ((BussListItemHolder) holder).refreshData(entity.getBussinessItemList());
                break;
            case SPELLGROUP_SHOPTAB_SPACE:
                ((EmptyHolder) holder).refreshData();
                break;
            case SPELLGROUP_SHOPTAB:
                tabFloatHolder = (SpellGroupTabHolder) holder;
                break;
            case PAINBUY_SHOP_CONDITION:
                (floatHeadHolder = (FloatHeadHolder) holder).refreshData(indexBean.getExpansion().type, indexBean.getExpansion().times);
                break;
            case PAINBUY_SHOP_ITEM:
                ((PainBuyShopItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case PAINBUY_SHOP_TIME_ITEM:
                (bannerHolder = (PaintBuyTimeItemHolder) holder).refreshData(entity.getActivityProItem());
                break;
            case Single:
                ((SingleHolder) holder).refreshData(entity);
                break;
            case L3R3:
                ((L3R3Holder) holder).refreshData(entity);
                break;
            case T2B3:
                ((T2B3Holder) holder).refreshData(entity);
                break;
            case T1B4:
                ((T1B4Holder) holder).refreshData(entity);
                break;
            case BussinessList:
                ((BussinessListHolder) holder).refreshData(entity);
                break;
            case ProductList:
                ((ProductListHolder) holder).refreshData(entity);
                break;
            case AutoTransLR:
                ((AutoTransLRHolder) holder).refreshData(entity);
                break;
            case AutoTransTB:
                ((AutoTransTBHolder) holder).refreshData(entity);
                break;
            case OneBigTwoSmall:
                OneBigTwoSmallHolder.bind((OneBigTwoSmallHolder) holder, entity);
                break;
            case OneBigTwoSmallNoTxt:
                OneBigTwoSmallNoTxtHolder.bind((OneBigTwoSmallNoTxtHolder) holder, entity);
                break;
            case TwoSmallOneBig:
                TwoSmallOneBigHolder.bind((TwoSmallOneBigHolder) holder, entity);
                break;
            case TwoSmallOneBigNoTxt:
                TwoSmallOneBigNoTxtHolder.bind((TwoSmallOneBigNoTxtHolder) holder, entity);
                break;
            case TwoLineEightPic:
                TwoLineEightPicHolder.bind((TwoLineEightPicHolder) holder, entity);
                break;
            case TwoLineEightPicNoTxt:
                TwoLineEightPicNoTxtHolder.bind((TwoLineEightPicNoTxtHolder) holder, entity);
                break;
            case TxtLeftPicRight:
                TxtLeftPicRightHolder.bind((TxtLeftPicRightHolder) holder, entity);
                break;
            case TxtRightPicLeft:
                TxtRightPicLeftHolder.bind((TxtRightPicLeftHolder) holder, entity);
                break;
            case ThreePicInLine:
                ThreePicInLineHolder.bind((ThreePicInLineHolder) holder, entity);
                break;
            case MODE8TwoPic:
                Mode8TwoPicHolder.bind((Mode8TwoPicHolder) holder, entity);
                break;
            case Cutome:
                ((CustomHolder) holder).refreshData(entity);
                break;
            case EMPTY_SPACE:
                ((EmptyViewHolder) holder).refreshData(entity);
                break;
            case SHOP_NOTICE:
                ((ShopNoticeHolder) holder).refreshData();
                break;
            case AssembleList:
                ((AssembleListHolder) holder).refreshData(indexBean.getPins().prodlist);
                break;
            case SpikeList:
                ((SpikeListHolder) holder).refreshData(indexBean.getPanics().prodlist);
                break;
            case SHOP_COUPON:
                ((ShopCouponHolder) holder).refreshData(indexBean.getShop().getCoupon_label());
                break;
            // Templates with no case here are left unbound.
            default:
                break;
        }
    }

}

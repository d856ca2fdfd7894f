package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import app.image2.ImageLoader;
import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter for e-business floors. Each holder binds one floor type: a two-column product grid,
 * dashed or thin separators, a paged auto-sliding block, a vertical banner, and a three-item
 * block.
 */
public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Handler handler = new Handler();
    public ScreenTypeListener screenTypeListener;
    public LayoutInflater inflater;

    // Counts how often the card floor has been filled from the first page
    public int lastPosition;

    public int dataType;
    public int screenType2;
    public int columnCount;
    public int itemWidth;

    public Context context;
    public EbussinessIndexBean indexBean;
    public FragmentManager fragmentManager;
    public String homeTitle;
    public LinkClickListener linkClickListener;
    public AdBannerHolder adBanner;
    public FloatHeadHolder floatHeadHolder;
    public LinkedHashMap floorIdMap;
    public LinkedHashMap moduleMap;

    public interface PopWindowListener {
        void popWindow();
    }

    /**
     * Product grid floor. Its content lives in the outer adapter's product list and id maps, not
     * in the holder, so it survives rebinding.
     */
    public class CardFloorHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public CardFloorHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_card);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // The layout manager is set before the null checks, so even a floor without data gets
            // a two-column vertical staggered grid.
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            if (entity == null) return;
            EbussinessFloorModuleDataEntity datas = entity.getModule_data();
            List<prodAdsBean> data2 = entity.getProd_ads();
            if (datas == null) return;
            List<EbussinessFloorModuleDataItemEntity> dataItems = null;
            // Only the first page's first fill takes this branch; lastPosition++ below makes every
            // later bind fall through to the append path.
            if (getPageSize(EbussinessFloorAdapter4.this) == 1 && lastPosition == 0) {
                // The header count picks both the source list (hot for 1, sale for 2) and which id
                // map tracks it. Any other count leaves the product list as it was.
                if (getHeaderCount(EbussinessFloorAdapter4.this) == 1) {
                    dataItems = datas.getHot();
                    setProductList(EbussinessFloorAdapter4.this, dataItems);
                    for (EbussinessFloorModuleDataItemEntity entity2 : (List<EbussinessFloorModuleDataItemEntity>) getProductList(EbussinessFloorAdapter4.this)) {
                        floorIdMap.put(entity2.getId(), entity2);
                    }
                } else if (getHeaderCount(EbussinessFloorAdapter4.this) == 2) {
                    dataItems = datas.getSale();
                    setProductList(EbussinessFloorAdapter4.this, dataItems);
                    for (EbussinessFloorModuleDataItemEntity entity2 : (List<EbussinessFloorModuleDataItemEntity>) getProductList(EbussinessFloorAdapter4.this)) {
                        moduleMap.put(entity2.getId(), entity2);
                    }
                }

                // The ad row is added at index 0 only when no product already carries prod_ads and
                // the floor's own prod_ads is non-empty. This stops a second ad row from being
                // stacked on top.
                boolean isSet = false;
                for (int i = 0; i < getProductList(EbussinessFloorAdapter4.this).size(); i++) {
                    if (((EbussinessFloorModuleDataItemEntity) getProductList(EbussinessFloorAdapter4.this).get(i)).getProd_ads() != null
                            && ((EbussinessFloorModuleDataItemEntity) getProductList(EbussinessFloorAdapter4.this).get(i)).getProd_ads().size() > 0) {
                        isSet = true;
                    }
                }
                if (!isSet) {
                    EbussinessFloorModuleDataItemEntity dataItem = new EbussinessFloorModuleDataItemEntity();
                    if (data2 != null && data2.size() > 0) {
                        dataItem.setProd_ads(data2);
                    }

                    if (dataItem.getProd_ads() != null && dataItem.getProd_ads().size() > 0) {
                        getProductList(EbussinessFloorAdapter4.this).add(0, dataItem);
                    }
                }
                setProductAdapter(EbussinessFloorAdapter4.this, new ProductListAdapter6(getContext(EbussinessFloorAdapter4.this), getProductList(EbussinessFloorAdapter4.this)));
                recyclerView.setAdapter(getProductAdapter(EbussinessFloorAdapter4.this));
                // Must stay after the adapter is set. Without it, every rebind would reload the
                // first page and re-insert the ad row.
                lastPosition++;
                return;
            }

            // Later pages are appended to the shared product list. The header count decides which
            // map removes duplicates, as on the first page.
            if (getPageList(EbussinessFloorAdapter4.this) != null && getPageList(EbussinessFloorAdapter4.this).size() > 0) {
                for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getPageList(EbussinessFloorAdapter4.this)) {
                    if (getHeaderCount(EbussinessFloorAdapter4.this) == 1) {
                        // put returns the previous value, so null means the id is new; an item
                        // whose id is already in the map is not appended again, which keeps a page
                        // from duplicating products.
                        if (floorIdMap.put("" + item.getId(), item) == null) {
                            getProductList(EbussinessFloorAdapter4.this).add(item);
                        }
                    } else if (getHeaderCount(EbussinessFloorAdapter4.this) == 2) {
                        if (moduleMap.put("" + item.getId(), item) == null) {
                            getProductList(EbussinessFloorAdapter4.this).add(item);
                        }
                    }
                }
            }
            // A fresh adapter is built over the whole accumulated list on every bind, so the grid
            // always shows all pages so far.
            setProductAdapter(EbussinessFloorAdapter4.this, new ProductListAdapter6(getContext(EbussinessFloorAdapter4.this), getProductList(EbussinessFloorAdapter4.this)));
            recyclerView.setAdapter(getProductAdapter(EbussinessFloorAdapter4.this));
        }
    }

    /**
     * Dashed separator. Dash, gap and view height are each 5dp and the stroke is 1dp, all in the
     * titlebar line colour.
     */
    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int color = getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 1f);
            int dashWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 5f);
            int dashGap = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 5f);
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 5f);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(color, strokeWidth, color, dashWidth, dashGap));
        }
    }

    /**
     * Thin separator: only the height is set here, to 1dp.
     */
    public class DottedLineHolder3 extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder3(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 1f);
        }
    }

    /**
     * Paged block that shows three items per page and advances on its own.
     */
    public class AutoScrollHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;
        public TextView titleView;
        public CardView cardView;
        public List<AppAdvEntity> ads;
        public MerchantPagerAdapter adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public Handler handler = new Handler();
        public int intervalMillis = 5000;

        public AutoScrollHolder(Context context, View view) {
            super(view);
            viewPager = (NoScrollViewPager) view.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public static NoScrollViewPager getViewPager(AutoScrollHolder holder) {
            return holder.viewPager;
        }

        public static int getIntervalMillis(AutoScrollHolder holder) {
            return holder.intervalMillis;
        }

        public static Handler getHandler(AutoScrollHolder holder) {
            return holder.handler;
        }

        public void initView() {
            viewPager.setNoScroll(true);
            ads = new ArrayList<>();
            ads.add(new AppAdvEntity());
            ads.add(new AppAdvEntity());

            // Page height is a third of the screen width minus 30dp. For example, a 1080px screen
            // where 30dp is 90px gives (1080 - 90) / 3 = 330px.
            int itemHeight = (int) ((NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter4.this)) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 30.0F)) / 3.0F);
            viewPager.getLayoutParams().height = itemHeight;
            // pages is still null at this point. refreshData fills it and hands it to this
            // adapter.
            adapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter4.this), pages);
            viewPager.setAdapter(adapter);
            // If the private field cannot be found or set, the exception is swallowed and the
            // pager keeps its default scroller.
            try {
                // Swap the pager's scroller for one with a slower page change
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mScroller.set(viewPager, scroller);
                // Each page change animates over 2000ms.
                scroller.setDuration(2000);
            } catch (Exception ex) {
            }
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // Clears pending slides so repeated binds of the same holder don't stack several
            // timers.
            handler.removeCallbacksAndMessages(null);
            if (entity != null) {
                applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
                // Only hide_bg == 1 gives a transparent card; any other value gives white.
                if (entity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                // The first slide comes 1s after binding. autoSlideTask then reposts itself every
                // intervalMillis (5000ms).
                handler.postDelayed(autoSlideTask, 1000L);
                EbussinessFloorModuleDataEntity info = entity.getModule_data();
                // Pages are built only on the first bind that has data. Later binds reuse them
                // even if the entity changed.
                if (info != null && pages == null) {
                    List<EbussinessFloorModuleDataItemEntity> data = info.getData();
                    if (data != null) {
                        pages = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> list = null;
                        for (int i = 0; i < data.size(); i++) {
                            // Every third index opens a new page, so list is never null when add
                            // runs. For example, 7 items give pages of 3, 3 and 1.
                            if (i % 3 == 0) {
                                list = new ArrayList<>();
                                pages.add(list);
                            }

                            list.add(data.get(i));
                        }
                    }
                }
            }

            // initView already creates the adapter, so binds normally take the else branch and
            // push pages into the existing adapter.
            if (adapter == null) {
                adapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter4.this), pages);
                viewPager.setAdapter(adapter);
            } else {
                adapter.setMerchantTypes(pages);
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Moves one page forward and schedules itself again. It stops only when the handler's
         * callbacks are removed in refreshData.
         */
        public Runnable autoSlideTask = new Runnable() {
            @Override
            public void run() {
                if (getViewPager(AutoScrollHolder.this) != null) {
                    getViewPager(AutoScrollHolder.this).setCurrentItem(getViewPager(AutoScrollHolder.this).getCurrentItem() + 1);
                    getHandler(AutoScrollHolder.this).postDelayed(this, getIntervalMillis(AutoScrollHolder.this));
                }
            }
        };

    }

    /**
     * Vertical banner floor that also groups items three per page.
     */
    public class AutoTransTBHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public TextView titleView;
        public CardView cardView;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public BannerGridScroller adapter;

        public AutoTransTBHolder(Context context, View view) {
            super(view);
            banner = (LimitScrollerView) view.findViewById(R.id.autotranstb_banner);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, entity.getMargin());
                if (entity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity info = entity.getModule_data();
                if (info != null) {
                    List<EbussinessFloorModuleDataItemEntity> data = info.getData();
                    // As in AutoScrollHolder, pages and the banner adapter are built once per
                    // holder; later data does not replace them.
                    if (pages == null && data != null) {
                        pages = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> list = null;
                        for (int i = 0; i < data.size(); i++) {
                            if (i % 3 == 0) {
                                list = new ArrayList<>();
                                pages.add(list);
                            }

                            list.add(data.get(i));
                        }
                    }
                }
            }

            // An empty or missing page list makes the banner INVISIBLE, so the floor keeps its
            // space instead of collapsing.
            if (pages != null && !pages.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter4.this), pages);
                    banner.setDataAdapter(adapter);
                }

                // Given the non-empty check above, this branch means exactly one page. The limit
                // is set to 1, and the scroll is started then paused at once. Several pages just
                // start scrolling.
                if (pages.size() <= 1) {
                    banner.setLimit(pages.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Floor with up to three picture items, each with a title, a subtitle, a description and an
     * optional play overlay.
     */
    public class ItemsFloorHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;

        public ImageView item1PlayIcon;
        public ImageView item2PlayIcon;
        public ImageView item3PlayIcon;

        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descp;

        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;

        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;

        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;

        public CardView customCardView;
        public LinearLayout centreLayout;

        public ItemsFloorHolder(View view) {
            super(view);
            titleLayout = (LinearLayout) view.findViewById(R.id.home_sub_title_layout);
            titleIcon = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleName = (TextView) view.findViewById(R.id.title_name_tv);

            item1Pic = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            item2Pic = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            item3Pic = (ImageView) view.findViewById(R.id.item_3_pic_iv);

            item1PlayIcon = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            item2PlayIcon = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            item3PlayIcon = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);

            item1Title = (TextView) view.findViewById(R.id.item_1_title_tv);
            item1Subtitle = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = (TextView) view.findViewById(R.id.item_1_descp_tv);

            item2Title = (TextView) view.findViewById(R.id.item_2_title_tv);
            item2Subtitle = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = (TextView) view.findViewById(R.id.item_2_descp_tv);

            item3Title = (TextView) view.findViewById(R.id.item_3_title_tv);
            item3Subtitle = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = (TextView) view.findViewById(R.id.item_3_descp_tv);

            item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);

            customCardView = (CardView) view.findViewById(R.id.custome_cardview);

            int shopType = getShopType(EbussinessFloorAdapter4.this);
            // The centre area's height is half of getShopType; for example, 600 gives 300px.
            int customHeight = (int) (shopType / 2.0F);
            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = customHeight;

            // getColumnCount is used as the pixel size of each square picture.
            item1Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this);
            item1Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this);

            item2Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this);
            item2Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this);

            item3Pic.getLayoutParams().width = getColumnCount(EbussinessFloorAdapter4.this);
            item3Pic.getLayoutParams().height = getColumnCount(EbussinessFloorAdapter4.this);

            int maxPlayIconSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter4.this), 40f);
            // The play icon is a third of the picture size, capped at 40dp. For example, a 300px
            // picture gives 100px, which the cap then lowers to whatever 40dp is in pixels.
            int iconWidth = (int) (getColumnCount(EbussinessFloorAdapter4.this) / 3.0F);
            if (iconWidth > maxPlayIconSize) {
                iconWidth = maxPlayIconSize;
            }

            item1PlayIcon.getLayoutParams().width = iconWidth;
            item1PlayIcon.getLayoutParams().height = iconWidth;

            item2PlayIcon.getLayoutParams().width = iconWidth;
            item2PlayIcon.getLayoutParams().height = iconWidth;

            item3PlayIcon.getLayoutParams().width = iconWidth;
            item3PlayIcon.getLayoutParams().height = iconWidth;

            // All three items share one listener. It gets the item's entity from the view tag set
            // in refreshData.
            item1Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
            item2Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
            item3Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter4.this));
        }

        public static void bind(ItemsFloorHolder holder, EbussinessFloorDataEntity data) {
            holder.refreshData(data);
        }

        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity == null) {
                return;
            }
            applyFloorMargin(EbussinessFloorAdapter4.this, itemView, customCardView, entity.getMargin());
            bindFloorEntity(EbussinessFloorAdapter4.this, titleLayout, titleName, titleIcon, entity);
            // All three slots are hidden first, so a recycled holder bound to fewer than three
            // items doesn't keep old ones visible.
            item1Layout.setVisibility(View.INVISIBLE);
            item2Layout.setVisibility(View.INVISIBLE);
            item3Layout.setVisibility(View.INVISIBLE);
            List<EbussinessFloorModuleDataItemEntity> dataItemEntities = null;
            if (entity.getModule_data() != null) {
                dataItemEntities = entity.getModule_data().getData();
            }
            if (dataItemEntities == null || dataItemEntities.size() <= 0) {
                return;
            }

            // Only indexes 0 to 2 have slots; further items are ignored.
            for (int i = 0; i < dataItemEntities.size(); i++) {
                EbussinessFloorModuleDataItemEntity dataItemEntity = dataItemEntities.get(i);
                switch (i) {
                    case 0:
                        if (dataItemEntity.getMapping() == null) {
                            item1PlayIcon.setVisibility(View.GONE);
                        } else {
                            // Only mapping type "79" shows the play overlay. A null mapping or any
                            // other type hides it.
                            if ("79".equals(dataItemEntity.getMapping().getType())) {
                                item1PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item1PlayIcon.setVisibility(View.GONE);
                            }
                        }

                        getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item1Pic, dataItemEntity.getPic());
                        item1Title.setText(dataItemEntity.getLink_title());
                        item1Subtitle.setText(dataItemEntity.getSubtitle());
                        item1Descp.setText(dataItemEntity.getDescription());
                        item1Layout.setTag(dataItemEntity);
                        // The colour is sent from the server without "#", and "#" is prepended
                        // here. Color.parseColor throws IllegalArgumentException on a value it
                        // can't parse. An empty colour leaves the text colour unchanged from the
                        // view's previous state.
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getTitle_color())) {
                            item1Title.setTextColor(Color.parseColor("#" + dataItemEntity.getTitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getSubtitle_color())) {
                            item1Subtitle.setTextColor(Color.parseColor("#" + dataItemEntity.getSubtitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getDescription_color())) {
                            item1Descp.setTextColor(Color.parseColor("#" + dataItemEntity.getDescription_color()));
                        }
                        item1Layout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (dataItemEntity.getMapping() == null) {
                            item2PlayIcon.setVisibility(View.GONE);
                        } else {
                            if ("79".equals(dataItemEntity.getMapping().getType())) {
                                item2PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item2PlayIcon.setVisibility(View.GONE);
                            }
                        }
                        getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item2Pic, dataItemEntity.getPic());
                        item2Title.setText(dataItemEntity.getLink_title());
                        item2Subtitle.setText(dataItemEntity.getSubtitle());
                        item2Descp.setText(dataItemEntity.getDescription());
                        item2Layout.setTag(dataItemEntity);
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getTitle_color())) {
                            item2Title.setTextColor(Color.parseColor("#" + dataItemEntity.getTitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getSubtitle_color())) {
                            item2Subtitle.setTextColor(Color.parseColor("#" + dataItemEntity.getSubtitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getDescription_color())) {
                            item2Descp.setTextColor(Color.parseColor("#" + dataItemEntity.getDescription_color()));
                        }
                        item2Layout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (dataItemEntity.getMapping() == null) {
                            item3PlayIcon.setVisibility(View.GONE);
                        } else {
                            if ("79".equals(dataItemEntity.getMapping().getType())) {
                                item3PlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                item3PlayIcon.setVisibility(View.GONE);
                            }
                        }

                        getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(item3Pic, dataItemEntity.getPic());
                        item3Title.setText(dataItemEntity.getLink_title());
                        item3Subtitle.setText(dataItemEntity.getSubtitle());
                        item3Descp.setText(dataItemEntity.getDescription());
                        item3Layout.setTag(dataItemEntity);
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getTitle_color())) {
                            item3Title.setTextColor(Color.parseColor("#" + dataItemEntity.getTitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getSubtitle_color())) {
                            item3Subtitle.setTextColor(Color.parseColor("#" + dataItemEntity.getSubtitle_color()));
                        }
                        if (!TextTimeUtils.isEmptyOrNull(dataItemEntity.getDescription_color())) {
                            item3Descp.setTextColor(Color.parseColor("#" + dataItemEntity.getDescription_color()));
                        }
                        item3Layout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
}

package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbusinessBaseBgBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter for the floor templates. The inner holders share its state: the floor item lists, the id
 * maps that filter out duplicates, and pageLoadCount.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;
    public TypeHeadHolder bannerHolder;
    public BannerHolder adHolder;
    public FloorItemClickListener clickListener;

    public int itemMargin;
    public int cardWidth;
    public int cardSpacing;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Maps item id to entity for page 1 (the hot list). A LinkedHashMap keeps insertion order, and
     * a repeated id replaces its entry.
     */
    public LinkedHashMap hotItemsById;
    /**
     * Maps item id to entity for page 2 (the sale list), with the same duplicate rule as
     * hotItemsById.
     */
    public LinkedHashMap bussinessMap;
    /**
     * Counts first loads in FloorCardListHolder. While it is 0, the card list is built from the
     * floor's own module data. After that, it is built from getFloorList.
     */
    public int pageLoadCount;

    /**
     * Two-tab floor. The listeners added once in initTabLayoutAndViewPager keep the tabs and the
     * pager in step.
     */
    public class FloorTabHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public BusinessPagerAdapter pagerAdapter;
        /**
         * Custom tab views in tab order, so index i matches tab position i when the badge is
         * moved.
         */
        public List tabViews = new ArrayList();
        /**
         * The number of titles sets the number of tabs. The pager can have fewer pages when shot
         * or ssale is null.
         */
        public final String[] tabTitles = {"人气", "销量"};


        public FloorTabHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List getTabViews(FloorTabHolder holder) {
            return holder.tabViews;
        }

        /**
         * Builds the tabs and the pager. refreshData calls this only while pagerAdapter is null,
         * so the tabs and listeners are added once per holder.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data) {
            List productListAll = new ArrayList();

            // An empty value means no configured text color, and the tabs fall back to
            // base_txt_one_color.
            String tabTextColor = "";
            if (data != null) {
                EbussinessFloorModuleDataEntity moduleData = data.getModule_data();
                EbusinessBaseBgBean baseCfg = data.getBase_cfg();
                if (baseCfg != null) {
                    // The text color is read only when a background color is set, so a text color
                    // on its own is ignored. A malformed value makes Color.parseColor throw
                    // IllegalArgumentException out of this method.
                    if (!StringUtil.isEmptyOrNull(baseCfg.getBg_color())) {
                        tabTextColor = baseCfg.getText_color();
                        tabLayout.setBackgroundColor(Color.parseColor("#" + baseCfg.getBg_color()));
                    }
                }

                // Each non-null list becomes one page, shot first and then ssale. If shot is null,
                // ssale becomes page 0 and sits under the first title.
                if (moduleData != null) {
                    List shot = moduleData.getShot();
                    if (shot != null) {
                        productListAll.add(shot);
                    }
                    List ssale = moduleData.getSsale();
                    if (ssale != null) {
                        productListAll.add(ssale);
                        int size = ssale.size();
                    }
                }
            }
            pagerAdapter = new BusinessPagerAdapter(context(EbussinessFloorAdapter.this), productListAll);
            //设置适配器
            viewPager.setAdapter(pagerAdapter);

            // Builds one custom view per title. The badge starts visible only on the first tab.
            for (int i = 0; i < tabTitles.length; i++) {
                View inflate = LayoutInflater.from(context(EbussinessFloorAdapter.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_tab_name);
                View tvBuddge = inflate.findViewById(R.id.tv_tab_buddge);
                tvTitle.setText(tabTitles[i]);
                if (!StringUtil.isEmptyOrNull(tabTextColor)) {
                    tvTitle.setTextColor(Color.parseColor("#" + tabTextColor));
                } else {
                    tvTitle.setTextColor(context(EbussinessFloorAdapter.this).getResources().getColor(R.color.base_txt_one_color));
                }
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(inflate);
                // Added in the same order as the tabs, so the badge loop below can index by tab
                // position.
                tabViews.add(inflate);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvBuddge.setVisibility(View.VISIBLE);

                } else {
                    tvBuddge.setVisibility(View.INVISIBLE);
                }
            }
            //page切换监听器
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The pager has at most two pages, one per title, so getTabAt finds a tab for
                    // every page index.
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            //tab被选中状态发生改变的监听器
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Page and tab selection call each other. Selecting the page that is already
                    // current does not fire onPageSelected again, and selecting the tab that is
                    // already selected goes to onTabReselected, so the two calls do not loop.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (getTabViews(FloorTabHolder.this) != null) {
                        if (getTabViews(FloorTabHolder.this).size() == 0) {
                            return;
                        }
                        // Shows the badge only under the chosen tab. A null view ends the loop
                        // early, and later badges keep their state.
                        for (int i = 0; i < getTabViews(FloorTabHolder.this).size(); i++) {
                            View inflate = (View) getTabViews(FloorTabHolder.this).get(i);
                            if (inflate == null) {
                                return;
                            }
                            View tvBuddge = inflate.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tvBuddge.setVisibility(View.VISIBLE);
                            } else {
                                tvBuddge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        /**
         * The first bind builds the pager. Later binds only notify the existing adapter, so the
         * item passed on those binds does not replace the page lists.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(item);
            }
        }
    }

    /**
     * 楼层卡片列表
     */
    public class FloorCardListHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public FloorCardListHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_card);
        }

        /**
         * Sets a new two-column staggered layout manager on every bind. The first load for
         * template 1 fills the floor list from module data. Every later bind appends only entries
         * from getFloorList whose id is new.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            if (item != null) {
                EbussinessFloorModuleDataEntity moduleData = item.getModule_data();
                List<prodAdsBean> prod_ads = item.getProd_ads();

                if (moduleData != null) {
                    // first load: take the list from the floor data itself
                    if (getTemplateIndex(EbussinessFloorAdapter.this) == 1 && pageLoadCount == 0) {
                        // Page 1 uses the hot list and page 2 the sale list. Any other page index
                        // leaves the floor items as they were.
                        if (getPageIndex(EbussinessFloorAdapter.this) == 1) {
                            setFloorItems(EbussinessFloorAdapter.this, moduleData.getHot());
                            for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) getFloorItems(EbussinessFloorAdapter.this)) {
                                // Ids are recorded so the append path below can skip items already
                                // in the list.
                                hotItemsById.put(entity.getId(), entity);
                            }
                        } else if (getPageIndex(EbussinessFloorAdapter.this) == 2) {
                            setFloorItems(EbussinessFloorAdapter.this, moduleData.getSale());
                            for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) getFloorItems(EbussinessFloorAdapter.this)) {
                                bussinessMap.put(entity.getId(), entity);
                            }
                        }
                        // noHot stays true only if no item carries prod_ads of its own.
                        boolean noHot = true;
                        for (int i = 0; i < getFloorItems(EbussinessFloorAdapter.this).size(); i++) {
                            if (((EbussinessFloorModuleDataItemEntity) getFloorItems(EbussinessFloorAdapter.this).get(i)).getProd_ads() != null
                                    && ((EbussinessFloorModuleDataItemEntity) getFloorItems(EbussinessFloorAdapter.this).get(i)).getProd_ads().size() > 0) {
                                noHot = false;
                            }
                        }

                        // When no item has ads, the floor-level prod_ads are added as an extra
                        // first row. A null or empty prod_ads list adds nothing.
                        if (noHot) {
                            EbussinessFloorModuleDataItemEntity shotLine = new EbussinessFloorModuleDataItemEntity();
                            if (prod_ads != null && prod_ads.size() > 0) {
                                shotLine.setProd_ads(prod_ads);
                            }
                            if (shotLine.getProd_ads() != null && shotLine.getProd_ads().size() > 0) {
                                // Inserted at index 0 so the ad row is the first card.
                                getFloorItems(EbussinessFloorAdapter.this).add(0, shotLine);
                            }
                        }
                        EbussinessFloorAdapter.setCardShopTab(EbussinessFloorAdapter.this, new ProductListAdapter6(context(EbussinessFloorAdapter.this), getFloorItems(EbussinessFloorAdapter.this)));
                        recyclerView.setAdapter(EbussinessFloorAdapter.getCardShopTab(EbussinessFloorAdapter.this));
                        // Incremented only here, so this branch runs once per adapter. The return
                        // skips the append path below.
                        pageLoadCount++;
                        return;
                    }

                    if (getFloorList(EbussinessFloorAdapter.this) != null) {
                        if (getFloorList(EbussinessFloorAdapter.this).size() > 0) {
                            for (EbussinessFloorModuleDataItemEntity entity : (List<EbussinessFloorModuleDataItemEntity>) getFloorList(EbussinessFloorAdapter.this)) {
                                if (getPageIndex(EbussinessFloorAdapter.this) == 1) {
                                    // put returns the previous value, so null means the id is new
                                    // and the entity is appended. A repeated id replaces the map
                                    // entry but is not added to the list a second time.
                                    if (hotItemsById.put("" + entity.getId(), entity) == null) {
                                        getFloorItems(EbussinessFloorAdapter.this).add(entity);
                                    }
                                } else if (getPageIndex(EbussinessFloorAdapter.this) == 2) {
                                    if (bussinessMap.put("" + entity.getId(), entity) == null) {
                                        getFloorItems(EbussinessFloorAdapter.this).add(entity);
                                    }
                                }
                            }
                        }
                    }
                    // A new ProductListAdapter6 is built on every bind over the same floor item
                    // list.
                    EbussinessFloorAdapter.setCardShopTab(EbussinessFloorAdapter.this, new ProductListAdapter6(context(EbussinessFloorAdapter.this), getFloorItems(EbussinessFloorAdapter.this)));
                    recyclerView.setAdapter(EbussinessFloorAdapter.getCardShopTab(EbussinessFloorAdapter.this));
                }
            }
        }
    }

    /**
     * 上一下四图片楼层
     */
    public class FloorProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public CardView cardView;
        public ImageView imageT1;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
        public ImageView imageB4;
        public View contentT1;
        public View contentB1;
        public View contentB2;
        public View contentB3;
        public View contentB4;
        public TextView titleT1;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;
        public TextView titleB4;
        public TextView priceT1;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;
        public TextView priceB4;
        public ImageView playT1;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public ImageView playB4;
        public int margin;

        /**
         * Image and play icon sizes are worked out once, from the screen width, when the holder is
         * created.
         */
        public FloorProductHolder(Context context, View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_t1b4_cardview);

            imageT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imageB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imageB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imageB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imageB4 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b4);

            imageT1.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            imageB4.setOnClickListener(this);
            playT1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = (ImageView) view.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            contentT1 = view.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = view.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = view.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            priceT1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = (TextView) view.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // The top image keeps a 670:200 ratio over the screen width less 45dp. For example, at
            // 1080px wide and density 3, 45dp is 135px, so the height is 200 * 945 / 670 = 282 in
            // int arithmetic. Dividing first would give 200 * 1 = 200.
            int topImgHeight = 200 * (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 45.0f)) / 670;
            // Each lower image is half that width at a 331:198 ratio. With the same screen, 198 *
            // 472.5 / 331 ≈ 282.6, and the cast truncates it to 282. The float division keeps the
            // half pixel.
            int itemImgHeight = (int) (198 * ((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 45.0f)) / 2.0f) / 331.0f);
            imageT1.getLayoutParams().height = topImgHeight;
            imageB1.getLayoutParams().height = itemImgHeight;
            imageB2.getLayoutParams().height = itemImgHeight;
            imageB3.getLayoutParams().height = itemImgHeight;
            imageB4.getLayoutParams().height = itemImgHeight;
            margin = DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 10.0f);

            // play icons are a third of the image height, at most 40dp
            int playMaxSize = DimensionUtil.dpToPx(context(EbussinessFloorAdapter.this), 40.0f);
            // With the sizes above, 282 / 3 = 94px, which is under the 40dp cap of 120px at
            // density 3, so 94 is used.
            int playTWidth = (int) (topImgHeight / 3.0f);
            if (playTWidth > playMaxSize) {
                playTWidth = playMaxSize;
            }
            int playItemWidth = (int) (itemImgHeight / 3.0f);
            if (playItemWidth > playMaxSize) {
                playItemWidth = playMaxSize;
            }
            playT1.getLayoutParams().width = playTWidth;
            playT1.getLayoutParams().height = playTWidth;
            playB1.getLayoutParams().width = playItemWidth;
            playB1.getLayoutParams().height = playItemWidth;
            playB2.getLayoutParams().width = playItemWidth;
            playB2.getLayoutParams().height = playItemWidth;
            playB3.getLayoutParams().width = playItemWidth;
            playB3.getLayoutParams().height = playItemWidth;
            playB4.getLayoutParams().width = playItemWidth;
            playB4.getLayoutParams().height = playItemWidth;
        }

        @Override
        public void onClick(View v) {
            // The tag is set in refreshData for each bound slot. Unbound slots stay INVISIBLE and
            // get no clicks.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            // Only items with a mapping open a link. The link title is passed as it stands, even
            // if it is null.
            if (itemEntity != null && itemEntity.getMapping() != null) {
                LinkRouter.launchPublicMapping(context(EbussinessFloorAdapter.this), itemEntity.getLink_title(), itemEntity.getMapping());
            }
        }

        /**
         * Resets all five slots first, because a recycled holder may still show the previous
         * floor. Slots beyond the data stay hidden. Images are INVISIBLE, so they keep their
         * layout space, while the caption rows are GONE.
         */
        public void refreshData(EbussinessFloorDataEntity item) {
            imageT1.setVisibility(View.INVISIBLE);
            imageB1.setVisibility(View.INVISIBLE);
            imageB2.setVisibility(View.INVISIBLE);
            imageB3.setVisibility(View.INVISIBLE);
            imageB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            titleView.setVisibility(View.GONE);

            if (item != null) {
                if (!StringUtil.isEmptyOrNull(item.getCfg_name())) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(item.getCfg_name());
                    // A malformed color is ignored, and the title keeps its previous text color.
                    try {
                        int color = Color.parseColor("#" + item.getColor());
                        titleView.setTextColor(color);
                    } catch (Exception ex) {
                    }
                }
                applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, item.getMargin());

                // With no bgcolor the card is white. A malformed bgcolor leaves the previous
                // background in place.
                if (!StringUtil.isEmptyOrNull(item.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + item.getBgcolor()));
                    } catch (Exception ex) {
                    }
                } else {
                    cardView.setCardBackgroundColor(context(EbussinessFloorAdapter.this).getResources().getColor(R.color.white));
                }
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (item.getModule_data() != null) {
                    dataList = item.getModule_data().getData();
                }
                // Only the first five entries are shown: index 0 in the top slot and 1 to 4 in the
                // bottom slots. Any extra entries are ignored.
                if (dataList != null && !dataList.isEmpty()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        EbussinessFloorModuleDataItemEntity itemEntity = dataList.get(i);

                        // Both flags stay 0 (hidden) when magic_data is null. Any positive value
                        // shows that field.
                        int priceFlag = 0;
                        int titleFlag = 0;
                        if (itemEntity.getMagic_data() != null) {
                            priceFlag = itemEntity.getMagic_data().getPf();
                            titleFlag = itemEntity.getMagic_data().getTf();
                        }

                        if (i == 0) {
                            imageT1.setVisibility(View.VISIBLE);
                            imageT1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageT1, null, itemEntity.getPic(), null, null, 0, 0, null);

                            // The caption row appears only if a flag is on and there is a name or
                            // a price. The field that is off uses INVISIBLE rather than GONE, so
                            // the row keeps its layout.
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentT1.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleT1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }
                                    titleT1.setText(itemEntity.getProduct_name());
                                    priceT1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            // The play icon shows only for mapping type "79". Any other type, or a
                            // null mapping, hides it, which also clears an icon left on a recycled
                            // holder.
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }
                            } else {
                                playT1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            imageB1.setVisibility(View.VISIBLE);
                            imageB1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB1, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(itemEntity.getProduct_name());
                                    priceB1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }
                            } else {
                                playB1.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            imageB2.setVisibility(View.VISIBLE);
                            imageB2.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB2, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }
                                    titleB2.setText(itemEntity.getProduct_name());
                                    priceB2.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }
                            } else {
                                playB2.setVisibility(View.GONE);
                            }
                        } else if (i == 3) {
                            imageB3.setVisibility(View.VISIBLE);
                            imageB3.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB3, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }
                                    titleB3.setText(itemEntity.getProduct_name());
                                    priceB3.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }
                            } else {
                                playB3.setVisibility(View.GONE);
                            }
                        } else if (i == 4) {
                            imageB4.setVisibility(View.VISIBLE);
                            imageB4.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(context(EbussinessFloorAdapter.this), imageB4, null, itemEntity.getPic(), null, null, 0, 0, null);
                            if (priceFlag > 0 || titleFlag > 0) {
                                if (!StringUtil.isEmptyOrNull(itemEntity.getProduct_name()) || !StringUtil.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB4.setVisibility(View.VISIBLE);
                                    if (priceFlag > 0) {
                                        priceB4.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB4.setVisibility(View.INVISIBLE);
                                    }
                                    if (titleFlag > 0) {
                                        titleB4.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB4.setVisibility(View.INVISIBLE);
                                    }
                                    titleB4.setText(itemEntity.getProduct_name());
                                    priceB4.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (itemEntity.getMapping() != null) {
                                if ("79".equals(itemEntity.getMapping().getType())) {
                                    playB4.setVisibility(View.VISIBLE);
                                } else {
                                    playB4.setVisibility(View.GONE);
                                }
                            } else {
                                playB4.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}

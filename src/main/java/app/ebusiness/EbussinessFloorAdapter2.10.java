package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import util.DimensionUtil;
import util.StringUtil;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter for shop floors. It uses one holder for a single top image over four
 * bottom images, and two tabbed holders that page product and business lists.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public Context context;
    public androidx.fragment.app.m_2 fragmentManager;

    public LayoutInflater inflater;
    public List items;
    public EbussinessIndexBean indexBean;
    public SavedViewHolder savedHolder;

    public int columnCount;
    public int itemCount;

    /**
     * Binds one floor into the one-top, four-bottom template. Every image routes taps to onClick.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int margin;
        public TextView title;
        public CardView cardView;

        public ImageView imageT1;
        public ImageView imageB1;
        public ImageView imageB2;
        public ImageView imageB3;
        public ImageView imageB4;

        public ImageView playT1;
        public ImageView playB1;
        public ImageView playB2;
        public ImageView playB3;
        public ImageView playB4;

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

        public ProductViewHolder(Context context, View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.ebussiness_template_l3r3_title);

            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);

            imageT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imageB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imageB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imageB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imageB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            imageT1.setOnClickListener(this);
            imageB1.setOnClickListener(this);
            imageB2.setOnClickListener(this);
            imageB3.setOnClickListener(this);
            imageB4.setOnClickListener(this);
            playT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            priceT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            int tWidth = DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 45);
            // The top image spans the screen width less 45dp and keeps a 670:200 ratio. With a
            // 1080px screen at density 3, 45dp is 135px, so tWidth is 945 and tHeight is 945 * 200
            // / 670 = 282 after integer division.
            int tHeight = tWidth * 200 / 670;

            // Each bottom image takes half of the same width and keeps a 331:198 ratio. With the
            // numbers above, bWidth is 472.5 and bHeight is (int)(472.5 * 198 / 331) = 282, so
            // both rows come out about equally tall.
            float bWidth = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 45)) / 2.f;
            int bHeight = (int) (bWidth * 198.f / 331);

            imageT1.getLayoutParams().height = tHeight;
            imageB1.getLayoutParams().height = bHeight;
            imageB2.getLayoutParams().height = bHeight;
            imageB3.getLayoutParams().height = bHeight;
            imageB4.getLayoutParams().height = bHeight;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);

            int pw = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 40);

            // The play overlay is a third of its image's height, capped at 40dp. At density 3 the
            // cap is 120px, so a 282px image gets a 94px overlay and only images taller than 360px
            // hit the cap.
            int t_ppw = (int) (tHeight / 3.f);
            t_ppw = t_ppw > pw ? pw : t_ppw;

            int b_ppw = (int) (bHeight / 3.f);
            b_ppw = b_ppw > pw ? pw : b_ppw;
            playT1.getLayoutParams().width = t_ppw;
            playT1.getLayoutParams().height = t_ppw;
            playB1.getLayoutParams().width = b_ppw;
            playB1.getLayoutParams().height = b_ppw;
            playB2.getLayoutParams().width = b_ppw;
            playB2.getLayoutParams().height = b_ppw;
            playB3.getLayoutParams().width = b_ppw;
            playB3.getLayoutParams().height = b_ppw;
            playB4.getLayoutParams().width = b_ppw;
            playB4.getLayoutParams().height = b_ppw;
        }

        @Override
        public void onClick(View view) {
            // Taps on an image with no bound item, or an item with no mapping, do nothing.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (entity != null) {
                if (entity.getMapping() != null) {
                    LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), entity.getLink_title(), entity.getMapping());
                }
            }
        }

        public void refreshData(EbussinessFloorDataEntity entity) {

            // Holders are recycled, so every slot is reset before binding. Images go INVISIBLE so
            // the grid keeps its shape, and caption blocks go GONE so an empty slot shows no stale
            // text. A null entity leaves the holder in this blank state.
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

            title.setVisibility(View.GONE);

            if (entity == null) {
                return;
            }

            if (!StringUtil.isEmptyOrNull(entity.getCfg_name())) {
                title.setVisibility(View.VISIBLE);
                title.setText(entity.getCfg_name());
                // The color is stored without a leading '#'. Color.parseColor accepts only forms
                // like RRGGBB or AARRGGBB after it and throws otherwise, including for a null
                // value. The failure is swallowed and the title keeps its current color.
                try {
                    //字体颜色
                    int titleTextColor = Color.parseColor("#" + entity.getColor());
                    title.setTextColor(titleTextColor);
                } catch (Exception ex) {


                }
            }

            applyFloorMargin(EbussinessFloorAdapter2.this, ProductViewHolder.this.itemView, cardView, entity.getMargin());

            // White is used only when no background color is given. A color that fails to parse is
            // swallowed and leaves the card's current background in place.
            if (!StringUtil.isEmptyOrNull(entity.getBgcolor())) {
                try {
                    //背景颜色
                    int cardviewColor = Color.parseColor("#" + entity.getBgcolor());
                    cardView.setCardBackgroundColor(cardviewColor);
                } catch (Exception ex) {

                }
            } else {
                //默认颜色
                cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.white));
            }

            // A missing module_data or an empty list returns after the title and card colors are
            // set, leaving all five slots hidden.
            List<EbussinessFloorModuleDataItemEntity> itemList = null;

            if (entity.getModule_data() != null) {
                itemList = entity.getModule_data().getData();
            }

            if (itemList == null || itemList.isEmpty()) {
                return;
            }

            // Only the first five items are bound. Index 0 fills the top slot, 1 to 4 fill the
            // bottom slots, and further items fall into default and are ignored. Slots past the
            // list size stay hidden from the reset above.
            for (int i = 0; i < itemList.size(); i++) {
                EbussinessFloorModuleDataItemEntity item = itemList.get(i);

                int showPrice = 0;
                int showTitle = 0;
                // The pf and tf flags turn price and title on when above zero. Without magic_data
                // both stay 0 and no caption is shown.
                if (item.getMagic_data() != null) {
                    showPrice = item.getMagic_data().getPf();
                    showTitle = item.getMagic_data().getTf();
                }

                switch (i) {
                    case 0: {
                        imageT1.setVisibility(View.VISIBLE);
                        // onClick reads the bound item back from this tag, so the tag must be set
                        // in every case that makes the image visible.
                        imageT1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageT1,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            // The caption block appears only when a flag is set and the item has a
                            // name or a price. A turned-off field becomes INVISIBLE, not GONE, so
                            // the other field keeps its position.
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentT1.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceT1.setVisibility(View.VISIBLE);
                                } else {
                                    priceT1.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleT1.setVisibility(View.VISIBLE);
                                } else {
                                    titleT1.setVisibility(View.INVISIBLE);
                                }

                                titleT1.setText(item.getProduct_name());
                                priceT1.setText(formatPrice(item.getProduct_price()));
                            }
                        }
                        // Only a mapping whose type equals "79" shows the play overlay. A null
                        // mapping or any other type hides it, which also clears an overlay left by
                        // a recycled bind.
                        if (item.getMapping() != null &&  "79".equals(item.getMapping().getType())) {
                            playT1.setVisibility(View.VISIBLE);
                        } else {
                            playT1.setVisibility(View.GONE);
                        }

                        break;
                    }
                    case 1: {
                        imageB1.setVisibility(View.VISIBLE);
                        imageB1.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB1,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB1.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB1.setVisibility(View.VISIBLE);
                                } else {
                                    priceB1.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleB1.setVisibility(View.VISIBLE);
                                } else {
                                    titleB1.setVisibility(View.INVISIBLE);
                                }

                                titleB1.setText(item.getProduct_name());
                                priceB1.setText(formatPrice(item.getProduct_price()));
                            }
                        }

                        if (item.getMapping() != null && "79".equals(item.getMapping().getType()) ) {
                            playB1.setVisibility(View.VISIBLE);
                        } else {
                            playB1.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 2: {
                        imageB2.setVisibility(View.VISIBLE);
                        imageB2.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB2,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB2.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB2.setVisibility(View.VISIBLE);
                                } else {
                                    priceB2.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleB2.setVisibility(View.VISIBLE);
                                } else {
                                    titleB2.setVisibility(View.INVISIBLE);
                                }

                                titleB2.setText(item.getProduct_name());
                                priceB2.setText(formatPrice(item.getProduct_price()));
                            }
                        }
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType()) ) {
                            playB2.setVisibility(View.VISIBLE);
                        } else {
                            playB2.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 3: {
                        imageB3.setVisibility(View.VISIBLE);
                        imageB3.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB3,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB3.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB3.setVisibility(View.VISIBLE);
                                } else {
                                    priceB3.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleB3.setVisibility(View.VISIBLE);
                                } else {
                                    titleB3.setVisibility(View.INVISIBLE);
                                }

                                titleB3.setText(item.getProduct_name());
                                priceB3.setText(formatPrice(item.getProduct_price()));
                            }
                        }
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType()) ) {
                            playB3.setVisibility(View.VISIBLE);
                        } else {
                            playB3.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 4: {
                        imageB4.setVisibility(View.VISIBLE);
                        imageB4.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageB4,
                                null, item.getPic(), null, null, 0, 0, null);
                        if (showPrice > 0 || showTitle > 0) {
                            if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                contentB4.setVisibility(View.VISIBLE);

                                if (showPrice > 0) {
                                    priceB4.setVisibility(View.VISIBLE);
                                } else {
                                    priceB4.setVisibility(View.INVISIBLE);
                                }

                                if (showTitle > 0) {
                                    titleB4.setVisibility(View.VISIBLE);
                                } else {
                                    titleB4.setVisibility(View.INVISIBLE);
                                }

                                titleB4.setText(item.getProduct_name());
                                priceB4.setText(formatPrice(item.getProduct_price()));
                            }
                        }
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                            playB4.setVisibility(View.VISIBLE);
                        } else {
                            playB4.setVisibility(View.GONE);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A two-tab pager of product lists whose height is fixed from the item count.
     */
    public class ListHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        public final String tabTitles[] = {"人气","销量"};
        public ProductMenuPagerAdapter pagerAdapter;

        public ListHolder(Context c, View view) {
            super(view);

            tabLayout = view.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = view.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        public static List<View> getTabViews(ListHolder holder) {
            return holder.tabViews;
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity entity) {

            // Pages are added in hot-then-sale order, but only for non-null lists. If hot is null,
            // the sale list becomes page 0 and there is one page for two tabs.
            List<List<EbussinessFloorModuleDataItemEntity>> dataList = new ArrayList<>();

            int moduleDataSize = 0;

            if (entity != null) {
                EbussinessFloorModuleDataEntity moduleDataEntity = entity.getModule_data();

                if (moduleDataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> hot = moduleDataEntity.getHot();
                    List<EbussinessFloorModuleDataItemEntity> sale = moduleDataEntity.getSale();

                    if (hot != null) {
                        dataList.add(hot);
                    }

                    if (sale != null) {
                        dataList.add(sale);
                        moduleDataSize = sale.size();
                    }
                }
            }

            pagerAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter2.this), dataList);

            // The pager height is sized from the sale list alone and shared by both pages. It
            // holds two cards per row at 281dp each with 10dp between rows. For 5 items that is 3
            // rows: 3 * 281 + 2 * 10 = 863dp.
            int rows = moduleDataSize / 2 ;
            rows += (moduleDataSize % 2 > 0 ? 1 : 0);

            int height = rows * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 281);
            height += (rows - 1) * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter2.this), 10);

            viewPager.getLayoutParams().height = height;

            // The tab set is fixed at two titles whatever data arrives. The first addTab selects
            // its tab before any listener below is registered, so the badge for tab 0 is set by
            // hand here.
            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabName = tabView.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();//创建Tab按钮
                tab.setCustomView(tabView);//或者自定义Tab的View
                tabViews.add(tabView);
                tabLayout.addTab(tab);

                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            // Page swipes select the matching tab. The pager never has more than two pages, so
            // getTabAt always finds one of the two tabs.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Tapping a tab moves the pager and shows the badge only on that tab. Reselecting the
            // current tab goes to onTabReselected and setting the current page again fires no page
            // change, so the two listeners do not call each other in a loop.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (getTabViews(ListHolder.this) == null || getTabViews(ListHolder.this).size() == 0){
                        return;
                    }
                    for (int i = 0; i < getTabViews(ListHolder.this).size(); i++) {
                        View tabView = getTabViews(ListHolder.this).get(i);
                        if (tabView == null){
                            // A null entry stops the badge update for that tab and every later
                            // one.
                            break;
                        }
                        View tvTabBuddge =  tabView.findViewById(R.id.tv_tab_buddge);

                        if (i == tab.getPosition()){
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        }else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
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
            // The adapter is attached after the tabs and listeners exist.
            viewPager.setAdapter(pagerAdapter);
        }

        /**
         * Tabs, listeners and the adapter are built only on the first bind. Later calls only
         * notify the existing adapter, and the data passed to them is not read.
         */
        public void refreshData(EbussinessFloorDataEntity data) {

            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(data);
            }
        }
    }

    /**
     * A two-tab pager of business lists. Its height comes from the layout, not from the item
     * count.
     */
    public class BusinessListHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        public final String tabTitles[] = {"人气","销量"};
        public BusinessPagerAdapter pagerAdapter;

        public BusinessListHolder(Context c, View view) {
            super(view);

            tabLayout = view.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = view.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List<View> getTabViews(BusinessListHolder holder) {
            return holder.tabViews;
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity entity) {

            List<List<EbussinessFloorModuleDataItemEntity>> dataList = new ArrayList<>();

            int moduleDataSize = 0;
           
            if (entity != null) {
                EbussinessFloorModuleDataEntity moduleDataEntity = entity.getModule_data();

                if (moduleDataEntity != null) {
                    // This holder reads the shot and ssale lists. They are paged in the same order
                    // and under the same rules as the product list.
                    List<EbussinessFloorModuleDataItemEntity> hot = moduleDataEntity.getShot();
                    List<EbussinessFloorModuleDataItemEntity> sale = moduleDataEntity.getSsale();

                    if (hot != null) {
                        dataList.add(hot);
                    }

                    if (sale != null) {
                        dataList.add(sale);
                        moduleDataSize = sale.size();
                    }
                }
            }

            // The adapter is attached before the tabs are added. Unlike the product list, the
            // pager height is not set here, although moduleDataSize is counted.
            pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter2.this), dataList);
            viewPager.setAdapter(pagerAdapter);

            // The badge on tab 0 is set by hand for the same reason as in the product list: the
            // listener is added after the first addTab selects it.
            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter2.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabName = tabView.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();//创建Tab按钮
                tab.setCustomView(tabView);//或者自定义Tab的View
                tabViews.add(tabView);
                tabLayout.addTab(tab);

                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // This listener keeps the pager and badges in step, just like the product list's.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (getTabViews(BusinessListHolder.this) == null || getTabViews(BusinessListHolder.this).size() == 0){
                        return;
                    }
                    for (int i = 0; i < getTabViews(BusinessListHolder.this).size(); i++) {
                        View tabView = getTabViews(BusinessListHolder.this).get(i);
                        if (tabView == null){
                            break;
                        }
                        View tvTabBuddge =  tabView.findViewById(R.id.tv_tab_buddge);

                        if (i == tab.getPosition()){
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        }else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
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
         * Setup runs once per holder. Later binds only refresh the existing adapter and do not
         * read the data passed in.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(data);
            }
        }
    }
}

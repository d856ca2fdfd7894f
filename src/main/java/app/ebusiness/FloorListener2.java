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

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import java.util.ArrayList;
import java.util.List;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.adapter.ProductListAdapter4;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.view.IGridView;

/**
 * RecyclerView adapter for the floor page. The holders shown are a one-large, four-small image
 * card, a business list, and a product list, each list with two tabs over a ViewPager.
 */
public class FloorListener2 extends RecyclerView.Adapter {

    public Context context;

    public androidx.fragment.app.FragmentManager fragmentManager;

    public LayoutInflater inflater;

    public int cachedDimen;
    public int cachedRadius;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public List items;

    public EbussinessIndexBean indexBean;     // 总数据结构

    public HeadHolder headerHolder;

    // 一张大图加四张小图的模板
    public class FloorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 卡片的圆角半径
        public int cardRadius;

        // 模块标题
        public TextView moduleTitle;

        public CardView cardView;

        // 大图片
        public ImageView largeImage;
        // 大图上的播放按钮
        public ImageView largePlayIcon;
        // 大图下面内容
        public View largeContent;
        // 大图下的标题
        public TextView largeTitle;
        // 大图下的价格
        public TextView largePrice;


        // 小图一
        public ImageView smallImage1;
        // 小图一 上的播放按钮
        public ImageView smallPlayIcon1;
        // 小图一 下面内容
        public View smallContent1;
        // 小图1 标题
        public TextView smallTitle1;
        // 小图1 价格
        public TextView smallPrice1;


        // 小图二
        public ImageView smallImage2;
        // 小图二 上的播放按钮
        public ImageView smallPlayIcon2;
        // 小图二 下面内容
        public View smallContent2;
        // 小图2 标题
        public TextView smallTitle2;
        // 小图2 价格
        public TextView smallPrice2;

        // 小图三
        public ImageView smallImage3;
        // 小图三 上的播放按钮
        public ImageView smallPlayIcon3;
        // 小图三 的内容
        public View smallContent3;
        // 小图三 标题
        public TextView smallTitle3;
        // 小图三 价格
        public TextView smallPrice3;

        // 小图四
        public ImageView smallImage4;
        // 小图四 上的播放按钮
        public ImageView smallPlayIcon4;
        // 小图四 的内容
        public View smallContent4;
        // 小图四 标题
        public TextView smallTitle4;
        // 小图四 价格
        public TextView smallPrice4;


        /**
         * Looks up all views of the one-large, four-small template and sizes the images and play
         * icons from the screen width.
         */
        public FloorItemViewHolder(Context context, View itemView) {
            super(itemView);

            moduleTitle = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);

            largeImage = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            smallImage1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            smallImage2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            smallImage3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            smallImage4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);

            // Only the images take clicks, not the caption areas, and all five share this holder's
            // onClick.
            largeImage.setOnClickListener(this);
            smallImage1.setOnClickListener(this);
            smallImage2.setOnClickListener(this);
            smallImage3.setOnClickListener(this);
            smallImage4.setOnClickListener(this);

            largePlayIcon = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            smallPlayIcon1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            smallPlayIcon2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            smallPlayIcon3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            smallPlayIcon4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            largeContent = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            smallContent1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            smallContent2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            smallContent3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            smallContent4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            largeTitle = itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            smallTitle1 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            smallTitle2 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            smallTitle3 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            smallTitle4 = itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            largePrice = itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            smallPrice1 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            smallPrice2 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            smallPrice3 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            smallPrice4 = itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // Image heights are fixed once per holder from the screen width, minus 45dp of side
            // space, so a holder reused for another floor keeps them. The large image has a
            // 200:670 aspect ratio in integer math, and the multiply comes before the divide so
            // precision isn't lost. Example: a 1080px screen at density 3 gives 1080 - 135 = 945,
            // and 945 * 200 / 670 = 282px.
            int largeContentHeight = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(FloorListener2.this), 45.0F)) * 200 / 670;
            // Each small image takes half of the same width with a 198:331 aspect ratio, computed
            // in float and then truncated. Example: 945 / 2 = 472.5, and 472.5 * 198 / 331 =
            // 282.6, which becomes 282px.
            int smallContentHeight = (int) ((((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(FloorListener2.this), 45.0F)) / 2.0f) * 198) / 331);
            largeImage.getLayoutParams().height = largeContentHeight;
            smallImage1.getLayoutParams().height = smallContentHeight;
            smallImage2.getLayoutParams().height = smallContentHeight;
            smallImage3.getLayoutParams().height = smallContentHeight;
            smallImage4.getLayoutParams().height = smallContentHeight;

            // This radius is applied only when the floor has a horizontal margin.
            cardRadius = DimensionUtil.dpToPx(getContext(FloorListener2.this), 10.0F);

            // 播放按钮为图片高度的三分之一，最大 40dp
            int maxSize = DimensionUtil.dpToPx(getContext(FloorListener2.this), 40.0F);
            // With the example sizes above, the large icon is 282 / 3 = 94px, under the 40dp cap
            // of 120px at density 3, so it stays at 94px.
            int largeSize = (int) (largeContentHeight / 3.0f);
            if (largeSize > maxSize) {
                largeSize = maxSize;
            }
            int smallSize = (int) (smallContentHeight / 3.0f);
            if (smallSize > maxSize) {
                smallSize = maxSize;
            }
            largePlayIcon.getLayoutParams().width = largeSize;
            largePlayIcon.getLayoutParams().height = largeSize;

            smallPlayIcon1.getLayoutParams().width = smallSize;
            smallPlayIcon1.getLayoutParams().height = smallSize;
            smallPlayIcon2.getLayoutParams().width = smallSize;
            smallPlayIcon2.getLayoutParams().height = smallSize;
            smallPlayIcon3.getLayoutParams().width = smallSize;
            smallPlayIcon3.getLayoutParams().height = smallSize;
            smallPlayIcon4.getLayoutParams().width = smallSize;
            smallPlayIcon4.getLayoutParams().height = smallSize;
        }

        @Override
        public void onClick(View v) {
            // The tag is the item bound to this image in refreshData. A tap does nothing unless
            // both the item and its mapping are non-null.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (itemEntity != null) {
                if (itemEntity.getMapping() != null) {
                    // The shop id is written into the item's own mapping object before launching,
                    // so the bound entity is changed by the tap.
                    itemEntity.getMapping().setShopid(getShopId(FloorListener2.this));
                    LinkRouter.launchPublicMapping(getContext(FloorListener2.this), itemEntity.getLink_title(), itemEntity.getMapping());
                }
            }
        }

        /**
         * Binds one floor to the card: title, title color, padding, corner radius, background,
         * then up to five items. A null floorData leaves every slot hidden and keeps the previous
         * title, padding and colors.
         */
        public void refreshData(EbussinessFloorDataEntity floorData) {

            // The holder is recycled, so every slot is reset before binding. Slots with no item
            // stay hidden. Images use INVISIBLE so the grid keeps its space, while the caption
            // areas use GONE.
            largeImage.setVisibility(View.INVISIBLE);
            smallImage1.setVisibility(View.INVISIBLE);
            smallImage2.setVisibility(View.INVISIBLE);
            smallImage3.setVisibility(View.INVISIBLE);
            smallImage4.setVisibility(View.INVISIBLE);

            largeContent.setVisibility(View.GONE);
            smallContent1.setVisibility(View.GONE);
            smallContent2.setVisibility(View.GONE);
            smallContent3.setVisibility(View.GONE);
            smallContent4.setVisibility(View.GONE);

            if (floorData != null) {
                moduleTitle.setText(floorData.getCfg_name());
                try {
                    // The server color has no leading "#". A value parseColor rejects throws,
                    // which is caught here, leaving the title's current color.
                    int color = Color.parseColor("#" + floorData.getColor());
                    moduleTitle.setTextColor(color);
                } catch (Exception e) {

                }
                int layoutPaddingH = 0;
                int layoutPaddingV = 0;
                // The margin values are used only as flags. Any positive left or right margin
                // gives the fixed module margin on both sides, and likewise for top or bottom. A
                // null margin means no padding.
                if (floorData.getMargin() != null) {
                    if (floorData.getMargin().getL() > 0 || floorData.getMargin().getR() > 0) {
                        layoutPaddingH = (int) getContext(FloorListener2.this).getResources().getDimension(R.dimen.home_modular_margin);
                    } else {
                        layoutPaddingH = 0;
                    }
                    if (floorData.getMargin().getT() > 0 || floorData.getMargin().getB() > 0) {
                        layoutPaddingV = (int) getContext(FloorListener2.this).getResources().getDimension(R.dimen.home_modular_margin);
                    } else {
                        layoutPaddingV = 0;
                    }
                }

                // Corners are rounded only when the card is inset horizontally. A card that
                // reaches the screen edges is square.
                if (layoutPaddingH == 0) {
                    cardView.setRadius(0);
                } else {
                    cardView.setRadius(cardRadius);
                }
                // Bottom padding is always 0, so a vertical margin applies to the top only.
                itemView.setPadding(layoutPaddingH, layoutPaddingV, layoutPaddingH, 0);

                // An empty or null bgcolor falls back to white. A non-empty but invalid value
                // leaves the card's current background color.
                if (!StringUtil.isEmptyOrNull(floorData.getBgcolor())) {
                    try {
                        int bgColor = Color.parseColor("#" + floorData.getBgcolor());
                        cardView.setCardBackgroundColor(bgColor);
                    } catch (Exception e) {

                    }
                } else {
                    // The default background used when no bgcolor is given.
                    cardView.setCardBackgroundColor(getContext(FloorListener2.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> listData = null;
                if (floorData.getModule_data() != null) {
                    listData = floorData.getModule_data().getData();
                }
                // Only the first five items are shown: index 0 goes to the large image and 1 to 4
                // go to the small ones. Items past index 4 match no case and are ignored. With
                // fewer than five items, the remaining slots stay hidden from the reset above.
                if (listData != null && !listData.isEmpty()) {
                    int size = listData.size();
                    for (int i = 0; i < size; i ++) {
                        EbussinessFloorModuleDataItemEntity item = listData.get(i);
                        // pf and tf are used only as on/off flags (value greater than 0). With no
                        // magic_data both are 0, so no caption is shown.
                        int pf = 0;
                        int tf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }

                        switch (i) {
                            case 0:
                                // 第一个数据为大图数据
                                largeImage.setVisibility(View.VISIBLE);
                                largeImage.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorListener2.this),largeImage, null,item.getPic(),null,null,0,0,null);

                                // The caption shows only when a flag is on and the name or the
                                // price is non-empty. A flag that is off gives INVISIBLE rather
                                // than GONE, so the other line keeps its place. Both texts are set
                                // even when one of them is hidden.
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        largeContent.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            largePrice.setVisibility(View.VISIBLE);
                                        } else {
                                            largePrice.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            largeTitle.setVisibility(View.VISIBLE);
                                        } else {
                                            largeTitle.setVisibility(View.INVISIBLE);
                                        }
                                        largeTitle.setText(item.getProduct_name());
                                        largePrice.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                // The play icon is shown only when the mapping type is exactly the
                                // string "79". Calling equals on the literal means a null type
                                // just gives false.
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    largePlayIcon.setVisibility(View.VISIBLE);
                                } else {
                                    largePlayIcon.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                // 第二个数据为小图数据1
                                smallImage1.setVisibility(View.VISIBLE);
                                smallImage1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorListener2.this),smallImage1, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice1.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice1.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle1.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle1.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle1.setText(item.getProduct_name());
                                        smallPrice1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon1.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon1.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                // 第三个数据为小图数据2
                                smallImage2.setVisibility(View.VISIBLE);
                                smallImage2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorListener2.this),smallImage2, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice2.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice2.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle2.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle2.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle2.setText(item.getProduct_name());
                                        smallPrice2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon2.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon2.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                // 第四个数据为小图数据3
                                smallImage3.setVisibility(View.VISIBLE);
                                smallImage3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorListener2.this),smallImage3, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice3.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice3.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle3.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle3.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle3.setText(item.getProduct_name());
                                        smallPrice3.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon3.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon3.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                // 第五个数据为小图数据4
                                smallImage4.setVisibility(View.VISIBLE);
                                smallImage4.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(FloorListener2.this),smallImage4, null,item.getPic(),null,null,0,0,null);
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item.getProduct_price())) {
                                        smallContent4.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            smallPrice4.setVisibility(View.VISIBLE);
                                        } else {
                                            smallPrice4.setVisibility(View.INVISIBLE);
                                        }
                                        if (tf > 0) {
                                            smallTitle4.setVisibility(View.VISIBLE);
                                        } else {
                                            smallTitle4.setVisibility(View.INVISIBLE);
                                        }
                                        smallTitle4.setText(item.getProduct_name());
                                        smallPrice4.setText(formatPrice(item.getProduct_price()));
                                    }
                                }
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    smallPlayIcon4.setVisibility(View.VISIBLE);
                                } else {
                                    smallPlayIcon4.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    // 营业列表
    public class BusinessListViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();

        public BusinessListPagerAdapter pagerAdapter;

        public BusinessListViewHolder(Context context, View itemView) {
            super(itemView);

            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);

        }

        public final String[] tabTitles = {"人气", "销量"};

        private void initTabLayoutAndViewPager (EbussinessFloorDataEntity itemEntity){
            // The page order is the shot list, then the ssale list. A null list is skipped, so
            // there can be fewer pages than the two fixed tabs.
            List<List<EbussinessFloorModuleDataItemEntity>> listItems = new ArrayList<>();
            EbussinessFloorModuleDataEntity moduleDataEntity;
            List hotList;
            List saleList;
            if (itemEntity != null) {
                moduleDataEntity = itemEntity.getModule_data();
                if (moduleDataEntity != null) {
                    hotList = moduleDataEntity.getShot();
                    if (hotList != null) {
                        listItems.add(hotList);
                    }
                    saleList = moduleDataEntity.getSsale();
                    if (saleList != null) {
                        listItems.add(saleList);
                        saleList.size();
                    }
                }
            }

            pagerAdapter = new BusinessListPagerAdapter(getContext(FloorListener2.this), listItems);
            viewPager.setAdapter(pagerAdapter);


            // The tab count comes from tabTitles, not from the number of pages. At the start, only
            // the first tab's badge is visible.
            for (int i = 0; i < tabTitles.length; i++) {
                // The tab view is inflated with no parent, so layout params from its root are not
                // applied; the TabLayout's custom view holder lays it out instead.
                View tabView = LayoutInflater.from(getContext(FloorListener2.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tvBudge = (View) tabView.findViewById(R.id.tv_tab_buddge);
                tabTitle.setText(tabTitles[i]);
                tabTitle.setTextColor(getContext(FloorListener2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);

                tabLayout.addTab(tab);

                if (i == 0) {
                    tvBudge.setVisibility(View.VISIBLE);
                } else {
                    tvBudge.setVisibility(View.INVISIBLE);
                }
            }

            // The page and tab listeners keep each other in step. Calling select() on a tab that
            // is already selected reports a reselect, not a select, so the two do not keep
            // triggering each other.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // getTabAt returns null for a position with no tab. Pages never outnumber the
                    // two tabs here, since at most two lists are added.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Only the selected tab's badge is shown. The loop stops at the first null tab
                    // view, so any badges after it keep their state.
                    if (getTabViews(BusinessListViewHolder.this) != null && getTabViews(BusinessListViewHolder.this).size() != 0) {
                        for (int i = 0; i < getTabViews(BusinessListViewHolder.this).size(); i++) {
                            View tabView = getTabViews(BusinessListViewHolder.this).get(i);
                            if (tabView == null) {
                                break;
                            }
                            View tvBudge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tvBudge.setVisibility(View.VISIBLE);
                            } else {
                                tvBudge.setVisibility(View.INVISIBLE);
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
         * Tabs, listeners and the adapter are built on the first bind only. Later calls just
         * notify the existing adapter, and the lists it was built with are kept; a later
         * itemEntity is not read.
         */
        public void refreshData(EbussinessFloorDataEntity itemEntity){
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(itemEntity);
            }

        }

        /**
         * Static accessor for the tab views, used from inside the anonymous tab listener.
         */
        public static List<View> getTabViews(BusinessListViewHolder businessListViewHolder) {
            return businessListViewHolder.tabViews;
        }
    }

    // 商品列表
    public class ProductListHolder extends RecyclerView.ViewHolder{

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();

        public ProductListPagerAdapter pagerAdapter;

        public ProductListHolder(android.content.Context context, View itemView) {
            super(itemView);

            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        public final String[] tabTitles = {"人气", "销量"};

        /**
         * Same setup as the business list, except it reads the hot and sale lists and sizes the
         * ViewPager before attaching the adapter.
         */
        private void initTabLayoutAndViewPager (EbussinessFloorDataEntity itemEntity){
            List<List<EbussinessFloorModuleDataItemEntity>> listItems = new ArrayList<>();
            EbussinessFloorModuleDataEntity moduleDataEntity;
            List shotList;
            List saleList;
            int saleListSize = 0;
            if (itemEntity != null) {
                moduleDataEntity = itemEntity.getModule_data();
                if (moduleDataEntity != null) {
                    shotList = moduleDataEntity.getHot();
                    if (shotList != null) {
                        listItems.add(shotList);
                    }
                    saleList = moduleDataEntity.getSale();
                    if (saleList != null) {
                        listItems.add(saleList);
                        saleListSize = saleList.size();
                    }
                }
            }

            pagerAdapter = new ProductListPagerAdapter(getContext(FloorListener2.this), listItems);

            // 每行两个商品，按行数计算 ViewPager 高度
            int h;
            int viewPagerH;
            if (saleListSize % 2 > 0) {
                h = saleListSize / 2 + 1;
            } else {
                h = saleListSize / 2;
            }
            viewPagerH = (h * DimensionUtil.dpToPx(getContext(FloorListener2.this), 281.0F) + ((h - 1) * DimensionUtil.dpToPx(getContext(FloorListener2.this), 10.0F)));
            // The height is set once, from the first bind's sale list, because later refreshes do
            // not run this method.
            viewPager.getLayoutParams().height = viewPagerH;

            // As in the business list, there are always two tabs, and the first one starts with
            // its badge visible.
            for (int i =0; i <tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(FloorListener2.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tvBudge = (View) tabView.findViewById(R.id.tv_tab_buddge);
                tabTitle.setText(tabTitles[i]);
                tabTitle.setTextColor(getContext(FloorListener2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);

                tabLayout.addTab(tab);

                if (i == 0) {
                    tvBudge.setVisibility(View.VISIBLE);
                } else {
                    tvBudge.setVisibility(View.INVISIBLE);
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
            // Keeps the pager on the tapped tab and moves the badge to it, stopping at the first
            // null tab view.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (getTabViews(ProductListHolder.this) != null && getTabViews(ProductListHolder.this).size() != 0) {
                        for (int i = 0; i < getTabViews(ProductListHolder.this).size(); i++) {
                            View tabView = getTabViews(ProductListHolder.this).get(i);
                            if (tabView == null) {
                                break;
                            }
                            View tvBudge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tvBudge.setVisibility(View.VISIBLE);
                            } else {
                                tvBudge.setVisibility(View.INVISIBLE);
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

            viewPager.setAdapter(pagerAdapter);
        }

        /**
         * The first call builds everything. Later calls only notify the adapter and do not redo
         * the pager height.
         */
        public void refreshData(EbussinessFloorDataEntity itemEntity){
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(itemEntity);
            }

        }

        /**
         * Static accessor for the tab views, used from inside the anonymous tab listener.
         */
        public static List<View> getTabViews(ProductListHolder productListHolder) {
            return productListHolder.tabViews;
        }
    }


    public AdHolder adHolder;

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity entity) {
            // getSpaceHeight is assigned straight to the layout params, so it is taken as pixels,
            // not dp.
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }

    }

    // Opens the clicked item's link, tagged with this adapter's shop id.
    public class ItemClickListener implements View.OnClickListener {

        public EbussinessFloorModuleDataItemEntity item;

        public ItemClickListener(EbussinessFloorModuleDataItemEntity item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The shop id is written at click time, straight into the item's mapping object, just
            // before the link is opened. The mapping keeps that shop id after the click.
            item.getMapping().setShopid(FloorListener2.getShopId(FloorListener2.this));
            LinkRouter.launchPublicMapping(FloorListener2.getContext(FloorListener2.this), item.getLink_title(), item.getMapping());
        }
    }

    public class DottedLineViewHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineViewHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // The dotted line's height is fixed at 1 dp, converted to pixels for this device.
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 1.0F);
        }

    }

    public class ThreePicLineViewHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public TextView titleName;
        public ImageView titleIcon;
        public LinearLayout centreLayout;
        public View lineView;

        public ThreePicLineViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder. Binds only change their contents and
            // visibility.
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            // The picture area is half the screen width, using integer division: 1080 px gives
            // 540, and 1081 px also gives 540.
            centreLayout.getLayoutParams().height = FloorListener2.getScreenWidth(FloorListener2.this) / 2;
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // The bottom line is a transparent 10 dp strip, so it adds spacing between floors
            // without drawing a divider.
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(ThreePicLineViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and up to three pictures. A null entity leaves every view as it was.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // All three slots are reset before filling, so a recycled holder shows no picture
                // left over from its previous floor. INVISIBLE rather than GONE keeps each slot's
                // space. With one item, the other two slots are blank but the row layout does not
                // shift.
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                // Module data may be null. Items then stays null, and every slot keeps the hidden
                // state from the reset above.
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    // Only the first three items have a slot. Any further items are walked but
                    // match no branch and are not shown.
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            // A slot becomes visible again only when an item exists for it.
                            pic1.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic1, item.getPic());
                            // A fresh listener is set on every bind, replacing the old one, so a
                            // recycled picture opens the item it now shows.
                            pic1.setOnClickListener(new ItemClickListener(item));
                            // Mapping type "79" shows the play overlay
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic2, item.getPic());
                            pic2.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic3, item.getPic());
                            pic3.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class ThreeItemTextViewHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public LinearLayout centreLayout;
        public TextView titleName;
        public ImageView titleIcon;
        public TextView title1;
        public TextView subtitle1;
        public TextView descp1;
        public RelativeLayout layout1;
        public TextView title2;
        public TextView subtitle2;
        public TextView descp2;
        public RelativeLayout layout2;
        public TextView title3;
        public TextView subtitle3;
        public TextView descp3;
        public RelativeLayout layout3;
        public View lineView;

        public ThreeItemTextViewHolder(View itemView) {
            super(itemView);
            // 初始化UI
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
            title1 = itemView.findViewById(R.id.item_1_title_tv);
            subtitle1 = itemView.findViewById(R.id.item_1_subtitle_tv);
            descp1 = itemView.findViewById(R.id.item_1_descp_tv);
            title2 = itemView.findViewById(R.id.item_2_title_tv);
            subtitle2 = itemView.findViewById(R.id.item_2_subtitle_tv);
            descp2 = itemView.findViewById(R.id.item_2_descp_tv);
            title3 = itemView.findViewById(R.id.item_3_title_tv);
            subtitle3 = itemView.findViewById(R.id.item_3_subtitle_tv);
            descp3 = itemView.findViewById(R.id.item_3_descp_tv);
            layout1 = itemView.findViewById(R.id.item_1_layout);
            layout2 = itemView.findViewById(R.id.item_2_layout);
            layout3 = itemView.findViewById(R.id.item_3_layout);
            int screenWidth = FloorListener2.getScreenWidth(FloorListener2.this);
            // Half the screen width in pixels, for example 1080 gives 540. For non-negative widths
            // this truncates to the same value as the integer division used by the other holders.
            int centreLayoutHeight = (int) (screenWidth / 2.0f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = centreLayoutHeight;
            // Pictures are square, using the adapter's image size for both width and height.
            pic1.getLayoutParams().width = FloorListener2.getImageSize(FloorListener2.this);
            pic1.getLayoutParams().height = FloorListener2.getImageSize(FloorListener2.this);
            pic2.getLayoutParams().width = FloorListener2.getImageSize(FloorListener2.this);
            pic2.getLayoutParams().height = FloorListener2.getImageSize(FloorListener2.this);
            pic3.getLayoutParams().width = FloorListener2.getImageSize(FloorListener2.this);
            pic3.getLayoutParams().height = FloorListener2.getImageSize(FloorListener2.this);
            // One shared listener is attached once per holder here. Each bind changes only the tag
            // on these layouts, and that tag is how the clicked item is identified.
            layout1.setOnClickListener(FloorListener2.getFloorItemClickListener(FloorListener2.this));
            layout2.setOnClickListener(FloorListener2.getFloorItemClickListener(FloorListener2.this));
            layout3.setOnClickListener(FloorListener2.getFloorItemClickListener(FloorListener2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(ThreeItemTextViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and up to three picture-and-text items. A null entity leaves every
         * view as it was.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // Whole item layouts are hidden, not just the pictures, so texts from a previous
                // bind vanish along with them. INVISIBLE keeps the three columns at fixed
                // positions when fewer items arrive.
                layout1.setVisibility(View.INVISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                layout3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic1, item.getPic());
                            title1.setText(item.getLink_title());
                            subtitle1.setText(item.getSubtitle());
                            descp1.setText(item.getDescription());
                            // The item travels on the layout's tag to the listener set in the
                            // constructor. It is set on every bind so a recycled layout refers to
                            // the current item, not the one it showed before.
                            layout1.setTag(item);
                            // Text colors are only changed when a color is given. An empty one
                            // keeps the view's current color, including one set by an earlier bind
                            // of this holder.
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title1.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle1.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp1.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            // The layout becomes visible only after its texts, tag and colors are
                            // set. Slots with no matching item stay hidden from the reset above.
                            layout1.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic2, item.getPic());
                            title2.setText(item.getLink_title());
                            subtitle2.setText(item.getSubtitle());
                            descp2.setText(item.getDescription());
                            layout2.setTag(item);
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title2.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle2.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp2.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            layout2.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic3, item.getPic());
                            title3.setText(item.getLink_title());
                            subtitle3.setText(item.getSubtitle());
                            descp3.setText(item.getDescription());
                            layout3.setTag(item);
                            if (!StringUtil.isEmpty(item.getTitle_color()))
                                title3.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            if (!StringUtil.isEmpty(item.getSubtitle_color()))
                                subtitle3.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            if (!StringUtil.isEmpty(item.getDescription_color()))
                                descp3.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            layout3.setVisibility(View.VISIBLE);
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class OneBigTwoSmallNoTxtHolder extends RecyclerView.ViewHolder {

        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public ImageView play1;
        public ImageView play2;
        public ImageView play3;
        public LinearLayout centreLayout;
        public TextView titleName;
        public ImageView titleIcon;

        public OneBigTwoSmallNoTxtHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            pic1 = itemView.findViewById(R.id.item_1_pic_iv);
            pic2 = itemView.findViewById(R.id.item_2_pic_iv);
            pic3 = itemView.findViewById(R.id.item_3_pic_iv);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            // The picture area is half the screen width. Unlike the other picture holders, no
            // bottom spacer line is sized here.
            centreLayout.getLayoutParams().height = FloorListener2.getScreenWidth(FloorListener2.this) / 2;
            play1 = itemView.findViewById(R.id.item_1_pic_iv_play);
            play2 = itemView.findViewById(R.id.item_2_pic_iv_play);
            play3 = itemView.findViewById(R.id.item_3_pic_iv_play);
        }

        public static void bind(OneBigTwoSmallNoTxtHolder holder, EbussinessFloorDataEntity entity) {
            holder.refreshData(entity);
        }

        /**
         * Same binding as ThreePicLineViewHolder, for the one-big-two-small layout without text. A
         * null entity leaves every view as it was.
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                pic1.setVisibility(View.INVISIBLE);
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> items = null;
                if (entity.getModule_data() != null)
                    items = entity.getModule_data().getData();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        EbussinessFloorModuleDataItemEntity item = items.get(i);
                        if (i == 0) {
                            pic1.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic1, item.getPic());
                            pic1.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play1.setVisibility(View.VISIBLE);
                            } else {
                                play1.setVisibility(View.GONE);
                            }
                        } else if (i == 1) {
                            pic2.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic2, item.getPic());
                            pic2.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play2.setVisibility(View.VISIBLE);
                            } else {
                                play2.setVisibility(View.GONE);
                            }
                        } else if (i == 2) {
                            pic3.setVisibility(View.VISIBLE);
                            FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(pic3, item.getPic());
                            pic3.setOnClickListener(new ItemClickListener(item));
                            if (item.getMapping() != null
                                    && "79".equals(item.getMapping().getType())) {
                                play3.setVisibility(View.VISIBLE);
                            } else {
                                play3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class GridStyleZeroViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List links;
        public View lineView;

        public GridStyleZeroViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.four_gridview);
            // The second argument 0 is the only difference from GridStyleOneViewHolder, which
            // passes 1 with the same image size.
            gridAdapter = new ProductListAdapter4(FloorListener2.getContext(FloorListener2.this), 0, FloorListener2.getImageSize(FloorListener2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(GridStyleZeroViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Binds the title row and the product grid. A null entity leaves both untouched, including
         * any links already built.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                // Links are built once and reused on later binds
                if (links == null) {
                    // Once links is non-null, even as an empty list, this block is skipped. A
                    // floor whose first bind had no module data therefore stays empty on later
                    // binds.
                    links = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> items = null;
                    if (entity.getModule_data() != null)
                        items = entity.getModule_data().getData();
                    if (items != null) {
                        for (EbussinessFloorModuleDataItemEntity item : items) {
                            PublicLinkEntity link = new PublicLinkEntity();
                            link.setDcolor(item.getDescription_color());
                            link.setDescp(item.getDescription());
                            // Integer.parseInt throws on a null or non-numeric id such as "12a".
                            // The catch swallows that, so the link keeps the id it was created
                            // with, while every other field is still copied.
                            try {
                                link.setId(Integer.parseInt(item.getId()));
                            } catch (Exception e) {
                            }
                            // Every item must carry a non-null mapping, since it is dereferenced
                            // here. The shop id is written into the item's own mapping object,
                            // which the link then shares, so the item keeps that shop id
                            // afterwards too.
                            item.getMapping().setShopid(FloorListener2.getShopId(FloorListener2.this));
                            link.setMapping(item.getMapping());
                            link.setPic(item.getPic());
                            link.setScolor(item.getSubtitle_color());
                            link.setSubtitle(item.getSubtitle());
                            link.settColor(item.getTitle_color());
                            link.setTitle(item.getLink_title());
                            links.add(link);
                        }
                    }
                }
                // Items and the adapter are handed to the grid again on every bind, including when
                // links was reused from an earlier one.
                gridAdapter.setItems(links);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public class GridStyleOneViewHolder extends RecyclerView.ViewHolder {

        public ImageView titleIcon;
        public TextView titleName;
        public IGridView gridView;
        public ProductListAdapter4 gridAdapter;
        public List links;
        public View lineView;

        public GridStyleOneViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);
            gridView = itemView.findViewById(R.id.four_gridview);
            // Passes 1 where GridStyleZeroViewHolder passes 0. The rest of this holder is
            // identical.
            gridAdapter = new ProductListAdapter4(FloorListener2.getContext(FloorListener2.this), 1, FloorListener2.getImageSize(FloorListener2.this));
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DimensionUtil.dpToPx(FloorListener2.getContext(FloorListener2.this), 10.0F);
        }

        public static void bind(GridStyleOneViewHolder holder, EbussinessFloorDataEntity entity) {
            holder.initData(entity);
        }

        /**
         * Same as GridStyleZeroViewHolder.initData, differing only in the adapter created in the
         * constructor.
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                FloorListener2.getImageLoader(FloorListener2.this).loadImageAdaptive(titleIcon, entity.getModule_pic());
                titleName.setText(entity.getCfg_name());
                if (!StringUtil.isEmpty(entity.getColor()))
                    titleName.setTextColor(Color.parseColor("#" + entity.getColor()));
                if (links == null) {
                    links = new ArrayList();
                    List<EbussinessFloorModuleDataItemEntity> items = null;
                    if (entity.getModule_data() != null)
                        items = entity.getModule_data().getData();
                    if (items != null) {
                        for (EbussinessFloorModuleDataItemEntity item : items) {
                            PublicLinkEntity link = new PublicLinkEntity();
                            link.setDcolor(item.getDescription_color());
                            link.setDescp(item.getDescription());
                            try {
                                link.setId(Integer.parseInt(item.getId()));
                            } catch (Exception e) {
                            }
                            item.getMapping().setShopid(FloorListener2.getShopId(FloorListener2.this));
                            link.setMapping(item.getMapping());
                            link.setPic(item.getPic());
                            link.setScolor(item.getSubtitle_color());
                            link.setSubtitle(item.getSubtitle());
                            link.settColor(item.getTitle_color());
                            link.setTitle(item.getLink_title());
                            links.add(link);
                        }
                    }
                }
                gridAdapter.setItems(links);
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    public static Context getContext(FloorListener2 adapter) {
        return adapter.context;
    }

    public static ImageLoader getImageLoader(FloorListener2 adapter) {
        return adapter.imageLoader;
    }
}

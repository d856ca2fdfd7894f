package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.ArrayList;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;

    public class T1B4ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleTv;
        public CardView cardView;
        public ImageView imgT1, imgB1, imgB2, imgB3, imgB4;
        public ImageView imgT1Play, imgB1Play, imgB2Play, imgB3Play, imgB4Play;
        public View contentT1, contentB1, contentB2, contentB3, contentB4;
        public TextView titleT1, titleB1, titleB2, titleB3, titleB4;
        public TextView priceT1, priceB1, priceB2, priceB3, priceB4;

        public int radio;

        public T1B4ViewHolder(Context context, View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            imgT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imgB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imgB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imgB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imgB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);

            imgT1.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            imgB4.setOnClickListener(this);

            imgT1Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            imgB1Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            imgB2Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            imgB3Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            imgB4Play = itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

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

            int screenWidth = NavigationBarUtils.getScreenWidth(context);
            int d45Px = NavigationBarUtils.dpToPx(mContext, 45f);
            screenWidth = screenWidth - d45Px;
            // The top image keeps a 670:200 width-to-height ratio of the reduced width, using
            // integer division. For example, a 1080px screen with 45dp at 135px leaves 945px, and
            // 945 * 200 / 670 gives 282px.
            int imgHeightT1 = (screenWidth * 200) / 670;

            // Each bottom image is sized for half the reduced width at a 331:198 ratio, using
            // float maths truncated once at the end. With 945px that is 472.5 * 198 / 331, which
            // truncates to 282px.
            int imgHeightB = (int) ((screenWidth / 2.0f * 198) / 331);

            // These heights are set once per holder, so a recycled holder keeps the sizes computed
            // from the screen width at creation time.
            imgT1.getLayoutParams().height = imgHeightT1;
            imgB1.getLayoutParams().height = imgHeightB;
            imgB2.getLayoutParams().height = imgHeightB;
            imgB3.getLayoutParams().height = imgHeightB;
            imgB4.getLayoutParams().height = imgHeightB;

            // This 10dp value is the card's corner radius, and refreshData applies it only when
            // side padding is present.
            radio = NavigationBarUtils.dpToPx(mContext, 10f);

            // play icons are a third of the image height, capped at 40dp
            int playLeW = NavigationBarUtils.dpToPx(mContext, 40f);
            int palyH = (int) (imgHeightT1 / 3.0f);
            if (palyH > playLeW) {
                palyH = playLeW;
            }
            // The bottom play icons use their own cap so that they follow the smaller bottom
            // images. With 282px images this gives 94px, unless 40dp is smaller.
            int palyHB = (int) (imgHeightB / 3.0f);
            if (palyHB > playLeW) {
                palyHB = playLeW;
            }

            imgT1Play.getLayoutParams().width = palyH;
            imgT1Play.getLayoutParams().height = palyH;
            imgB1Play.getLayoutParams().width = palyHB;
            imgB1Play.getLayoutParams().height = palyHB;
            imgB2Play.getLayoutParams().width = palyHB;
            imgB2Play.getLayoutParams().height = palyHB;
            imgB3Play.getLayoutParams().width = palyHB;
            imgB3Play.getLayoutParams().height = palyHB;
            imgB4Play.getLayoutParams().width = palyHB;
            imgB4Play.getLayoutParams().height = palyHB;
        }

        @Override
        public void onClick(View view) {
            // The tag is set by refreshData for each shown slot. A view with no tag, or an item
            // with no mapping, does nothing on click.
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (null != itemEntity && null != itemEntity.getMapping()) {
                MappingUtils.mappingForumJump(mContext, itemEntity.getLink_title(), itemEntity.getMapping());
            }
        }

        /**
         * Fills up to five slots from the module list. Slot 0 is the top image and slots 1 to 4
         * are the bottom images. Items past index 4 are ignored.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            // Every slot is reset first so that a recycled holder shows nothing stale. Images go
            // INVISIBLE so that empty slots still hold their space in the grid. Text blocks go
            // GONE.
            imgT1.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            imgB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            // With a null entity, all slots stay hidden, and the title, padding and card colours
            // keep their previous values.
            if (null == entity) {
                return;
            }
            titleTv.setText(entity.getCfg_name());
            try {
                // The colour is stored without the leading '#'. A value that fails to parse is
                // ignored, so the text keeps its current colour.
                int color = Color.parseColor("#" + entity.getColor());
                titleTv.setTextColor(color);
            } catch (Exception e) {
            }

            int padingStart = 0;
            int padingTop = 0;
            // Any nonzero left or right margin gives the same dimension on both sides, and any
            // nonzero top or bottom margin gives top padding only. Bottom padding is always 0.
            if (null != entity.getMargin()) {
                if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
                    padingStart = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
                if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
                    padingTop = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            // Corners are rounded only when the card is inset from the sides. A full-width card
            // stays square.
            if (padingStart == 0) {
                cardView.setRadius(0f);
            } else {
                cardView.setRadius(radio);
            }
            itemView.setPadding(padingStart, padingTop, padingStart, 0);

            // An empty or null background falls back to white. A background that fails to parse
            // leaves the card colour unchanged.
            if (!TextTimeUtils.isEmptyOrNull(entity.getBgcolor())) {
                try {
                    int bgcolor = Color.parseColor("#" + entity.getBgcolor());
                    cardView.setCardBackgroundColor(bgcolor);
                } catch (Exception e) {
                }
            } else {
                cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            List<EbussinessFloorModuleDataItemEntity> moduleList = null;
            if (null != entity.getModule_data()) {
                moduleList = entity.getModule_data().getData();
            }

            if (null != moduleList && !moduleList.isEmpty()) {
                for (int i = 0; i < moduleList.size(); i++) {
                    EbussinessFloorModuleDataItemEntity itemEntity = moduleList.get(i);
                    // Both flags default to 0 when there is no magic data, which keeps the text
                    // block hidden.
                    int pfFlag = 0;
                    int tfFlag = 0;
                    if (null != itemEntity.getMagic_data()) {
                        pfFlag = itemEntity.getMagic_data().getPf();
                        tfFlag = itemEntity.getMagic_data().getTf();
                    }
                    switch (i) {
                        case 0:
                            imgT1.setVisibility(View.VISIBLE);
                            imgT1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgT1,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            // The text block appears only if at least one flag is positive and the
                            // item has a name or a price. A flag of 0 makes its field INVISIBLE
                            // rather than GONE, so the other field keeps its position.
                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentT1.setVisibility(View.VISIBLE);

                                    if (pfFlag > 0) {
                                        priceT1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceT1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleT1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleT1.setVisibility(View.INVISIBLE);
                                    }

                                    titleT1.setText(itemEntity.getProduct_name());
                                    priceT1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            // The play icon appears only when the mapping type equals the string
                            // "79". Any other type, or a null mapping, hides it.
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgT1Play.setVisibility(View.VISIBLE);
                            } else {
                                imgT1Play.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            imgB1.setVisibility(View.VISIBLE);
                            imgB1.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB1,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB1.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB1.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB1.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB1.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB1.setVisibility(View.INVISIBLE);
                                    }
                                    titleB1.setText(itemEntity.getProduct_name());
                                    priceB1.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB1Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB1Play.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            imgB2.setVisibility(View.VISIBLE);
                            imgB2.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB2,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB2.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB2.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB2.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB2.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB2.setVisibility(View.INVISIBLE);
                                    }
                                    titleB2.setText(itemEntity.getProduct_name());
                                    priceB2.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB2Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB2Play.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            imgB3.setVisibility(View.VISIBLE);
                            imgB3.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB3,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB3.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB3.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB3.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB3.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB3.setVisibility(View.INVISIBLE);
                                    }
                                    titleB3.setText(itemEntity.getProduct_name());
                                    priceB3.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB3Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB3Play.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            imgB4.setVisibility(View.VISIBLE);
                            imgB4.setTag(R.id.selected_position, itemEntity);
                            ImageLoader.getInstance().loadImageWithCallback(mContext, imgB4,
                                    null, itemEntity.getPic(), null, null, 0, 0, null);

                            if (pfFlag > 0 || tfFlag > 0) {
                                if (!TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_name())
                                        || !TextTimeUtils.isEmptyOrNull(itemEntity.getProduct_price())) {
                                    contentB4.setVisibility(View.VISIBLE);
                                    if (pfFlag > 0) {
                                        priceB4.setVisibility(View.VISIBLE);
                                    } else {
                                        priceB4.setVisibility(View.INVISIBLE);
                                    }
                                    if (tfFlag > 0) {
                                        titleB4.setVisibility(View.VISIBLE);
                                    } else {
                                        titleB4.setVisibility(View.INVISIBLE);
                                    }
                                    titleB4.setText(itemEntity.getProduct_name());
                                    priceB4.setText(formatPrice(itemEntity.getProduct_price()));
                                }
                            }
                            if (null != itemEntity.getMapping() && "79".equals(itemEntity.getMapping().getType())) {
                                imgB4Play.setVisibility(View.VISIBLE);
                            } else {
                                imgB4Play.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Holder for the two-tab list floor. Each tab label pairs with one page of the pager.
     */
    public class BussinessListViewHolder extends RecyclerView.ViewHolder {
        private EbussinessTemplateBussinesslistPagerVAdapter mShortCutAdapter;
        private List<View> tabViewList = new ArrayList<View>();

        /**
         * There are always two tabs, whatever number of lists the entity supplies.
         */
        final String[] tabName = {"人气", "销量"};
        public TabLayout tabLayout;
        public ViewPager vpager;

        public BussinessListViewHolder(Context context, View itemView) {
            super(itemView);

            tabLayout = itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            vpager = itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        /**
         * Builds the pager and tabs. Both lists are read from the module data, and a null list is
         * skipped, so the pages shift left. If the first list is null, the second list's page sits
         * under the first tab.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity entity) {
            List<List<EbussinessFloorModuleDataItemEntity>> mShotList = new ArrayList<>();

            int count = 0;
            if (null != entity) {
                EbussinessFloorModuleDataEntity moduleDataEntity = entity.getModule_data();
                if (null != moduleDataEntity) {
                    List<EbussinessFloorModuleDataItemEntity> shotList = moduleDataEntity.getShot();
                    if (null != shotList) {
                        mShotList.add(shotList);
                    }

                    List<EbussinessFloorModuleDataItemEntity> ssaleList = moduleDataEntity.getSsale();
                    if (null != ssaleList) {
                        mShotList.add(ssaleList);
                        // Only the second list's size sets the pager height, so a null second list
                        // leaves the count at 0.
                        count = ssaleList.size();
                    }
                }
            }

            mShortCutAdapter = new EbussinessTemplateBussinesslistPagerVAdapter(mContext, mShotList);
            vpager.setAdapter(mShortCutAdapter);

            for (int i = 0; i < tabName.length; i++) {
                // The badge view marks the selected tab. On creation only the first tab shows it,
                // which matches the pager's initial page 0.
                View view = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView title = (TextView) view.findViewById(R.id.tv_tab_name);
                View tvBuddge = view.findViewById(R.id.tv_tab_buddge);
                title.setText(tabName[i]);
                title.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(view);
                tabViewList.add(view);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvBuddge.setVisibility(View.INVISIBLE);
                }
            }

            // The pager and the tabs are kept in step in both directions. Selecting a tab that is
            // already selected fires onTabReselected, which is empty, so the two listeners do not
            // call each other endlessly.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // This assumes a tab exists for every page. There are two tabs, and at most
                    // two pages are ever added.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    // Moves the badge to the selected tab and clears it on the others. A null tab
                    // view stops the loop, which leaves the later tabs unchanged.
                    if (tabViewList == null || tabViewList.size() == 0) return;
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabSelect = tabViewList.get(i);
                        if (tabSelect == null) return;
                        View tvBuddge = tabSelect.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tvBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tvBuddge.setVisibility(View.INVISIBLE);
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

            // The pager gets a fixed height of one 120.5dp row per item. For example, 4 items give
            // 4 * dpToPx(120.5f), and a count of 0 gives a height of 0.
            int height = count * NavigationBarUtils.dpToPx(mContext, 120.5f);

            vpager.getLayoutParams().height = height;
        }

        /**
         * The tabs and pager are built only on the first call for this holder. Later calls only
         * notify the existing adapter, which keeps the lists it was given, and the tabs and
         * listeners are not added again.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            if (null != mShortCutAdapter) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(entity);
            }
        }
    }
}

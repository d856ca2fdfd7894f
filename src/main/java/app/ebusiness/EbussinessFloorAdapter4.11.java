package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.DimensionUtil;
import app.util2.StringUtil;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter4 extends
        RecyclerView.Adapter {
    public int count;
    public ItemViewHolder itemViewHolder;
    public ExtraViewHolder extraViewHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentHost;

    public static interface PopWindowCallback {
        void popWindow();
    }

    /**
     * Header row that hosts the shared tab float view.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        /**
         * The shared tab float view is moved into this header each time one of these holders is
         * created.
         */
        public TabHeadHolder(Context c, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (getTabFloatView(EbussinessFloorAdapter4.this) != null) {
                removeTabFloatView();
                // A View can have only one parent. The float view is detached first, because
                // addView throws IllegalStateException for a child that is still attached
                // elsewhere.
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    /* 产品 t1,b4 */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView topImage, bottomImage1, bottomImage2, bottomImage3, bottomImage4;
        public ImageView topPlayIcon, bottomPlayIcon1, bottomPlayIcon2, bottomPlayIcon3, bottomPlayIcon4;
        public View topContent, bottomContent1, bottomContent2, bottomContent3, bottomContent4;
        public TextView topTitle, bottomTitle1, bottomTitle2, bottomTitle3, bottomTitle4;
        public TextView topPrice, bottomPrice1, bottomPrice2, bottomPrice3, bottomPrice4;
        public int margin;
        public TextView title;
        public CardView cardView;

        /**
         * Image and icon sizes depend only on screen width and are set once here, not on each
         * bind.
         */
        public ProductViewHolder(Context c, View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            topImage = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            bottomImage1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            bottomImage2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            bottomImage3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            bottomImage4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            topImage.setOnClickListener(this);
            bottomImage1.setOnClickListener(this);
            bottomImage2.setOnClickListener(this);
            bottomImage3.setOnClickListener(this);
            bottomImage4.setOnClickListener(this);

            topPlayIcon = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            bottomPlayIcon1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            bottomPlayIcon2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            bottomPlayIcon3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            bottomPlayIcon4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            topContent = (View) itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            bottomContent1 = (View) itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            bottomContent2 = (View) itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            bottomContent3 = (View) itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            bottomContent4 = (View) itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            topTitle = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            bottomTitle1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            bottomTitle2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            bottomTitle3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            bottomTitle4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            topPrice = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            bottomPrice1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            bottomPrice2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            bottomPrice3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            bottomPrice4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);
            // 按屏幕宽度计算图片高度
            final int topImageHeight = (DimensionUtil.getScreenWidth(c) - DimensionUtil.dpToPx(
                    getContext(EbussinessFloorAdapter4.this), 45.0f)) * 200 / 670;
            // Each bottom image takes half of the same width at a 331:198 ratio and is computed in
            // float before truncating. For example, 945 / 2.0 * 198 / 331 = 282.6, which becomes
            // 282px.
            final int bottomImageHeight = (int) ((DimensionUtil.getScreenWidth(c) - DimensionUtil.dpToPx(
                    getContext(EbussinessFloorAdapter4.this), 45.0f)) / 2.0f * 198 / 331);
            topImage.getLayoutParams().height = topImageHeight;
            bottomImage1.getLayoutParams().height = bottomImageHeight;
            bottomImage2.getLayoutParams().height = bottomImageHeight;
            bottomImage3.getLayoutParams().height = bottomImageHeight;
            bottomImage4.getLayoutParams().height = bottomImageHeight;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10.0f);

            // 播放图标为图片高度的三分之一，最大 40dp
            int contentWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 40.0f);
            // The play icon is a square one third of its image's height, capped at 40dp. With the
            // 282px example that is 94px, below the 120px cap at density 3, so the cap only
            // applies to images taller than 120dp.
            int width1 = (int) (topImageHeight / 3.0f);
            width1 = width1 > contentWidth ? contentWidth : width1;
            int width2 = (int) (bottomImageHeight / 3.0f);
            width2 = width2 > contentWidth ? contentWidth : width2;
            topPlayIcon.getLayoutParams().width = width1;
            topPlayIcon.getLayoutParams().height = width1;
            bottomPlayIcon1.getLayoutParams().width = width2;
            bottomPlayIcon1.getLayoutParams().height = width2;
            bottomPlayIcon2.getLayoutParams().width = width2;
            bottomPlayIcon2.getLayoutParams().height = width2;
            bottomPlayIcon3.getLayoutParams().width = width2;
            bottomPlayIcon3.getLayoutParams().height = width2;
            bottomPlayIcon4.getLayoutParams().width = width2;
            bottomPlayIcon4.getLayoutParams().height = width2;

        }

        @Override
        public void onClick(View v) {
            // A click does nothing when the view carries no item or the item has no mapping.
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v
                    .getTag(R.id.selected_position);
            if (item != null && item.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter4.this), item.getLink_title(),
                        item.getMapping());
            }

        }

        /**
         * Binds one floor with one top and four bottom images. A null floor hides the title and
         * leaves every slot reset.
         */
        public void refreshData(EbussinessFloorDataEntity _holderData) {
            // Holders are recycled, so every slot is reset before binding. Slots with no item stay
            // INVISIBLE and keep their layout space, while their text overlays are GONE.
            topImage.setVisibility(View.INVISIBLE);
            bottomImage1.setVisibility(View.INVISIBLE);
            bottomImage2.setVisibility(View.INVISIBLE);
            bottomImage3.setVisibility(View.INVISIBLE);
            bottomImage4.setVisibility(View.INVISIBLE);
            topContent.setVisibility(View.GONE);
            bottomContent1.setVisibility(View.GONE);
            bottomContent2.setVisibility(View.GONE);
            bottomContent3.setVisibility(View.GONE);
            bottomContent4.setVisibility(View.GONE);

            // The title is shown only when cfg_name is non-empty.
            title.setVisibility(View.GONE);
            if (_holderData != null) {

                if (!StringUtil.isEmptyOrNull(_holderData.getCfg_name())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(_holderData.getCfg_name());
                    try {
                        // The color is stored without the leading '#', so "FF0000" becomes
                        // "#FF0000". A value that does not parse, including null, is caught and
                        // the text color is left unchanged.
                        int color = Color.parseColor("#" + _holderData.getColor());
                        title.setTextColor(color);
                    } catch (Exception e) {
                    }
                }

                applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, _holderData.getMargin());
                // An empty or null bgcolor gives a white card. A value that does not parse is
                // caught and leaves the card background unchanged.
                if (!StringUtil.isEmptyOrNull(_holderData.getBgcolor())) {
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor("#" + _holderData.getBgcolor()));
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(
                            getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.white));
                }

                List<EbussinessFloorModuleDataItemEntity> moduleDataItemEntities = null;
                if (_holderData.getModule_data() != null) {
                    moduleDataItemEntities = _holderData.getModule_data().getData();
                }
                // With no module data or an empty item list, binding stops after the title, margin
                // and background, and all image slots stay invisible.
                if (moduleDataItemEntities == null || moduleDataItemEntities.isEmpty()) {
                    return;
                }
                // Only the first five items are shown: index 0 fills the top slot and indexes 1 to
                // 4 fill the bottom slots. Any further items fall to the default branch and are
                // ignored.
                for (int i = 0; i < moduleDataItemEntities.size(); i++) {
                    EbussinessFloorModuleDataItemEntity item = moduleDataItemEntities.get(i);
                    // magic_data
                    int pf = 0;
                    int tf = 0;
                    if (item.getMagic_data() != null) {
                        pf = item.getMagic_data().getPf();
                        tf = item.getMagic_data().getTf();
                    }
                    switch (i) {
                        case 0:
                            topImage.setVisibility(View.VISIBLE);
                            // The bound item is stored under R.id.selected_position, and onClick
                            // reads it back from the same key.
                            topImage.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    topImage, null, item.getPic(), null, null, 0, 0, null);
                            // The overlay appears only when at least one flag is above 0 and the
                            // item has a non-empty name or price. A flag of 0 makes its text
                            // INVISIBLE rather than GONE, so the other text keeps its position.
                            // Both texts are set either way.
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                topContent.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    topPrice.setVisibility(View.VISIBLE);
                                } else {
                                    topPrice.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    topTitle.setVisibility(View.VISIBLE);
                                } else {
                                    topTitle.setVisibility(View.INVISIBLE);
                                }
                                topTitle.setText(item.getProduct_name());
                                topPrice.setText(formatPrice(item.getProduct_price()));
                            }
                            // The play icon shows only when the mapping type equals the string
                            // "79". It is set on every bind so that a recycled holder does not
                            // keep an earlier icon.
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                topPlayIcon.setVisibility(View.VISIBLE);
                            } else {
                                topPlayIcon.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            bottomImage1.setVisibility(View.VISIBLE);
                            bottomImage1.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage1, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent1.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice1.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice1.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle1.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle1.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle1.setText(item.getProduct_name());
                                bottomPrice1.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon1.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon1.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            bottomImage2.setVisibility(View.VISIBLE);
                            bottomImage2.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage2, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent2.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice2.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice2.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle2.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle2.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle2.setText(item.getProduct_name());
                                bottomPrice2.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon2.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon2.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            bottomImage3.setVisibility(View.VISIBLE);
                            bottomImage3.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage3, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent3.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice3.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice3.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle3.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle3.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle3.setText(item.getProduct_name());
                                bottomPrice3.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon3.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon3.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            bottomImage4.setVisibility(View.VISIBLE);
                            bottomImage4.setTag(R.id.selected_position, item);
                            ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter4.this),
                                    bottomImage4, null, item.getPic(), null, null, 0, 0, null);
                            if ((pf > 0 || tf > 0)
                                    && (!StringUtil.isEmptyOrNull(item.getProduct_name()) || !StringUtil.isEmptyOrNull(item
                                    .getProduct_price()))) {
                                bottomContent4.setVisibility(View.VISIBLE);
                                if (pf > 0) {
                                    bottomPrice4.setVisibility(View.VISIBLE);
                                } else {
                                    bottomPrice4.setVisibility(View.INVISIBLE);
                                }
                                if (tf > 0) {
                                    bottomTitle4.setVisibility(View.VISIBLE);
                                } else {
                                    bottomTitle4.setVisibility(View.INVISIBLE);
                                }
                                bottomTitle4.setText(item.getProduct_name());
                                bottomPrice4.setText(formatPrice(item.getProduct_price()));
                            }
                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                bottomPlayIcon4.setVisibility(View.VISIBLE);
                            } else {
                                bottomPlayIcon4.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    /**
     * Floor with two tabs over a ViewPager whose pages come from the module's shot and ssale
     * lists.
     */
    public class BusinessTabViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public BusinessPagerAdapter pagerAdapter;

        public List tabViews = new ArrayList();
        /**
         * These are the fixed tab labels; their count decides how many tabs are created, whatever
         * the page count.
         */
        public final String[] tabTitles = new String[]{"人气", "销量"};

        public BusinessTabViewHolder(Context c, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List getTabViews(BusinessTabViewHolder holder) {
            return holder.tabViews;
        }

        /**
         * Builds the pager adapter, inflates one custom view per tab title, and links tab and page
         * selection both ways.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity _holderData) {
            // -----------定义集合-------------
            List datas = new ArrayList();
            EbussinessFloorModuleDataEntity module_dataEntity;
            if (_holderData != null) {
                module_dataEntity = _holderData.getModule_data();
                // Pages are added in shot, then ssale order, and only for non-null lists, so the
                // page count can be 0, 1 or 2. There are always two tab titles.
                if (module_dataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> shotItems = module_dataEntity.getShot();
                    if (shotItems != null) {
                        datas.add(shotItems);
                    }
                    List<EbussinessFloorModuleDataItemEntity> ssaleItems = module_dataEntity.getSsale();
                    if (ssaleItems != null) {
                        datas.add(ssaleItems);
                        ssaleItems.size();
                    }
                }
            }

            pagerAdapter = new BusinessPagerAdapter(getContext(EbussinessFloorAdapter4.this), datas);
            viewPager.setAdapter(pagerAdapter);

            for (int i2 = 0; i2 < tabTitles.length; i2++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this))
                        .inflate(R.layout.delivery_item_tab1, null);

                TextView tabName = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tabBuddge = (View) tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i2]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources()
                        .getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                // tabViews keeps the inflated custom views in tab order, so an index in this list
                // equals a tab position.
                tabViews.add(tabView);
                tabLayout.addTab(tab);
                // Tab 0 starts with its badge shown, matching the pager's initial page 0.
                if (i2 == 0) {
                    tabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            // When a page is swiped, the tab at the same index is selected.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // When a tab is selected, the pager moves to it and the badge follows. This does not
            // loop: setCurrentItem on the current page fires no page change, and selecting an
            // already selected tab goes to onTabReselected, which does nothing.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Only the selected tab's badge is VISIBLE; the others are INVISIBLE so the
                    // tab widths stay the same. A null entry stops the update for the remaining
                    // tabs.
                    if (getTabViews(BusinessTabViewHolder.this) != null
                            && getTabViews(BusinessTabViewHolder.this).size() != 0) {
                        for (int i1 = 0; i1 < getTabViews(BusinessTabViewHolder.this).size(); i1++) {
                            View tabView = (View) getTabViews(BusinessTabViewHolder.this).get(i1);
                            if (tabView == null) {
                                return;
                            }
                            View tabBuddge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i1 == tab.getPosition()) {
                                tabBuddge.setVisibility(View.VISIBLE);
                            } else {
                                tabBuddge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        /**
         * The pager and tabs are built only on the first bind of this holder. Later binds call
         * notifyDataSetChanged on the adapter built from the first bind's lists and do not read
         * _holderData.
         */
        public void refreshData(EbussinessFloorDataEntity _holderData) {

            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(_holderData);
            }
        }
    }

}

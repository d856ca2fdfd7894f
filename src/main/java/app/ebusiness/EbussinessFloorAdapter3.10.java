package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.prodAdsBean;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import util2.DimensionUtil;
import util2.StringUtil;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter for the e-business floor list. Its holders show a tab header, a dotted divider, a
 * five-image template, a two-tab pager list and a two-column staggered card list.
 */
public class EbussinessFloorAdapter3 extends RecyclerView.Adapter{

    public int hotMode;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public int margin;
    public Context context;
    public androidx.fragment.app.m_2 fragmentManager;
    public LinkClickListener clickListener;

    /**
     * Goes from 0 to non-zero once CardListHolder has built the card list from the first page.
     * After that, later binds append pages instead of rebuilding the list.
     */
    public int loadCount;

    public LayoutInflater inflater;

    public BannerHolder floatHolder;

    public int imageWidth;
    // hot items by id
    public LinkedHashMap floorMap;
    // sales items by id
    public LinkedHashMap moduleMap;
    public AdBannerHolder adBannerHolder;

    public class TabHeadHolder extends RecyclerView.ViewHolder{

        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View view){
            super(view);

            typeHeadLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // A View can have only one parent, and addView throws IllegalStateException if the
            // view is still attached elsewhere. So the removal call runs before the float view is
            // added to this header.
            if (getTabFloatView(EbussinessFloorAdapter3.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter3.this));
            }
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;
        public DottedLineHolder(Context context, View view) {
            super(view);
            dottedLine = view.findViewById(R.id.dotted_line);

            initView();
        }


        public void initView() {
            // The same color is passed for both color arguments. The sizes are 1dp, 5dp and 5dp,
            // and the view's own height is forced to 5dp.
            int color = getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.titlebar_line_color);
            int dividerThick = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 1);
            int dotWidth = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            int space = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            dottedLine.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            Drawable drawable = DrawableFactory.createLineDrawable(color, dividerThick, color, dotWidth, space);
            dottedLine.setBackground(drawable);
        }
    }

    /**
     * Shows one floor as a top image slot (T1) and four bottom slots (B1 to B4). Each slot has an
     * optional title/price caption and a play overlay.
     */
    public class TemplateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public CardView cardView;

        public ImageView imgT1,imgB1,imgB2,imgB3,imgB4;
        public ImageView playT1,playB1,playB2,playB3,playB4;
        public View contentT1,contentB1,contentB2,contentB3,contentB4;
        public TextView titleT1,titleB1,titleB2,titleB3,titleB4;
        public TextView priceT1,priceB1,priceB2,priceB3,priceB4;
        public int margin;

        public TemplateHolder(Context context, View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_t1b4_cardview);

            imgT1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imgB1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imgB2 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imgB3 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imgB4 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            imgT1.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            imgB4.setOnClickListener(this);

            playT1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            playB1 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            playB2 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            playB3 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            playB4 = (ImageView)view.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);


            contentT1 = view.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = view.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = view.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_title_b4);

            priceT1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = (TextView)view.findViewById(R.id.ebussiness_template_l1b4_price_b4);


            // The cast applies to the subtraction only, so "* 200 / 670" is integer math,
            // multiplied first and then truncated. With a 1080px-wide screen where 45dp is 135px:
            // 945 * 200 / 670 = 282.
            int topHeight = (int)(DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 45)) * 200/670;
            // This one is float math, truncated at the end. With the same numbers: 945 / 2.0 * 198
            // / 331 = 282.6, which becomes 282.
            int bottomHeight = (int)((DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 45)) / 2.0F * 198/331);

            imgT1.getLayoutParams().height = topHeight;
            imgB1.getLayoutParams().height = bottomHeight;
            imgB2.getLayoutParams().height = bottomHeight;
            imgB3.getLayoutParams().height = bottomHeight;
            imgB4.getLayoutParams().height = bottomHeight;

            margin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 10);

            // The play icon is square, a third of its image height, capped at 40dp. A 282px image
            // gives 94px, which stays under a 120px cap (40dp at 3x density).
            int maxPlayImgHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter3.this), 40);
            int playT1Height = (int)(topHeight/3.0F);
            playT1Height = playT1Height > maxPlayImgHeight ? maxPlayImgHeight:playT1Height;
            int playBHeight = (int)(bottomHeight/3.0F);
            playBHeight = playBHeight > maxPlayImgHeight ? maxPlayImgHeight:playBHeight;


            playT1.getLayoutParams().width = playT1Height;
            playT1.getLayoutParams().height = playT1Height;

            playB1.getLayoutParams().width = playBHeight;
            playB1.getLayoutParams().height = playBHeight;
            playB2.getLayoutParams().width = playBHeight;
            playB2.getLayoutParams().height = playBHeight;
            playB3.getLayoutParams().width = playBHeight;
            playB3.getLayoutParams().height = playBHeight;
            playB4.getLayoutParams().width = playBHeight;
            playB4.getLayoutParams().height = playBHeight;
        }

        @Override
        public void onClick(View v) {
            // The tag is the item stored on that slot during refreshData. A slot with no tag, or
            // an item with no mapping, does nothing on click.
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
            if (data != null && data.getMapping() != null) {
                LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), data.getLink_title(), data.getMapping());
            }
        }

        /**
         * Holders are recycled, so every slot is first reset. Images go INVISIBLE and keep their
         * layout space. Captions and the title go GONE. Only the slots the new data fills are
         * shown again.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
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

            title.setVisibility(View.GONE);

            // With null data everything stays hidden. Margin and background are not touched
            // either.
            if (data != null) {
                if (!StringUtil.isEmptyOrNull(data.getCfg_name())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(data.getCfg_name());

                    // Color strings are given without "#". A value that fails to parse is
                    // swallowed and the title keeps whatever text color it had before.
                    try {
                        int color = Color.parseColor("#" + data.getColor());
                        title.setTextColor(color);
                    } catch (Exception e){

                    }
                }

                //外边距和背景色单独处理
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, data.getMargin());
                // An empty or null bgcolor falls back to white. A value that fails to parse leaves
                // the card's current background in place.
                if (!StringUtil.isEmptyOrNull(data.getBgcolor())){
                    try {
                        int color = Color.parseColor("#" + data.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e){

                    }
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }

                // Missing module data, or an empty list, leaves all five slots hidden.
                List<EbussinessFloorModuleDataItemEntity> moduleData = null;
                if (data.getModule_data() != null) {
                    moduleData = data.getModule_data().getData();
                }
                if (moduleData != null && !moduleData.isEmpty()) {

                    // Item 0 fills the top slot and items 1 to 4 fill the bottom slots. Items past
                    // index 4 are ignored. With fewer than five items, the remaining slots stay
                    // invisible but keep their size.
                    for (int i = 0; i < moduleData.size(); i++) {

                        EbussinessFloorModuleDataItemEntity item = moduleData.get(i);
                        // Without magic data both flags stay 0, so no caption is shown for that
                        // item.
                        int tf = 0, pf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }

                        switch (i) {
                            case 0:
                                imgT1.setVisibility(View.VISIBLE);
                                // Stored for onClick. It is set again on every bind, so a recycled
                                // slot routes clicks to its new item.
                                imgT1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgT1,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                // A caption appears only if a flag is set and there is a name or a
                                // price to show. Otherwise it stays GONE from the reset.
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentT1.setVisibility(View.VISIBLE);
                                        // INVISIBLE rather than GONE keeps the hidden line's
                                        // space, so the other line stays in place.
                                        if (pf > 0) {
                                            priceT1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleT1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }

                                        // Both texts are set even when one line is invisible.
                                        titleT1.setText(item.getProduct_name());
                                        priceT1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }

                                // Only mapping type "79" shows the play overlay. Any other type,
                                // or no mapping, hides it completely.
                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playT1.setVisibility(View.VISIBLE);
                                } else {
                                    playT1.setVisibility(View.GONE);
                                }

                                break;


                            case 1:
                                imgB1.setVisibility(View.VISIBLE);
                                imgB1.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB1,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB1.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }

                                        titleB1.setText(item.getProduct_name());
                                        priceB1.setText(formatPrice(item.getProduct_price()));
                                    }
                                }

                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB1.setVisibility(View.VISIBLE);
                                } else {
                                    playB1.setVisibility(View.GONE);
                                }

                                break;

                            case 2:
                                imgB2.setVisibility(View.VISIBLE);
                                imgB2.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB2,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB2.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }

                                        titleB2.setText(item.getProduct_name());
                                        priceB2.setText(formatPrice(item.getProduct_price()));
                                    }
                                }


                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB2.setVisibility(View.VISIBLE);
                                } else {
                                    playB2.setVisibility(View.GONE);
                                }

                                break;

                            case 3:
                                imgB3.setVisibility(View.VISIBLE);
                                imgB3.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB3,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB3.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }

                                        titleB3.setText(item.getProduct_name());
                                        priceB3.setText(formatPrice(item.getProduct_price()));
                                    }
                                }

                                if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                                    playB3.setVisibility(View.VISIBLE);
                                } else {
                                    playB3.setVisibility(View.GONE);
                                }

                                break;

                            case 4:
                                imgB4.setVisibility(View.VISIBLE);
                                imgB4.setTag(R.id.selected_position, item);
                                ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.imgB4,
                                        null,
                                        item.getPic(),
                                        null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtil.isEmptyOrNull(item.getProduct_name())
                                            || !StringUtil.isEmptyOrNull(item.getProduct_price())) {

                                        contentB4.setVisibility(View.VISIBLE);
                                        if (pf > 0) {
                                            priceB4.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB4.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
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

                            default:
                                break;
                        }

                    }
                }
            }
        }
    }

    public class BussinessListHolder extends RecyclerView.ViewHolder {

        public BussinessListPagerAdapter pagerAdapter;
        public List tabViews = new ArrayList<>();
        public final String[] tabTitles = {"\u4eba\u6c14", "\u9500\u91cf"};
        public TabLayout tabLayout;
        public ViewPager viewPager;

        public BussinessListHolder(Context context, View view) {
            super(view);
            tabLayout = (TabLayout) view.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            viewPager = (ViewPager) view.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        public static List getTabViews(BussinessListHolder holder) {
            return holder.tabViews;
        }

        /**
         * Pages hold shot, then ssale, each only if it is non-null. So there are at most two
         * pages, and there may be fewer. Tab i maps to page i.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data) {
            List pages = new ArrayList<>();
            if (data != null) {
                EbussinessFloorModuleDataEntity moduleData = data.getModule_data();
                if (moduleData != null) {
                    List<EbussinessFloorModuleDataItemEntity> shot = moduleData.getShot();
                    if (shot != null) {
                        pages.add(shot);
                    }
                    List<EbussinessFloorModuleDataItemEntity> ssale = moduleData.getSsale();
                    if (ssale != null) {
                        pages.add(ssale);
                        ssale.size();
                    }
                }
            }
            BussinessListPagerAdapter adapter = pagerAdapter = new BussinessListPagerAdapter(getContext(EbussinessFloorAdapter3.this), pages);
            viewPager.setAdapter(adapter);
            // There are always exactly two tabs, whatever the page count. At start only the first
            // tab shows its badge.
            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(getContext(EbussinessFloorAdapter3.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabName = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View tabBadge = tabView.findViewById(R.id.tv_tab_buddge);
                tabName.setText(tabTitles[i]);
                tabName.setTextColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViews.add(tabView);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tabBadge.setVisibility(View.VISIBLE);
                } else {
                    tabBadge.setVisibility(View.INVISIBLE);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    // The page count never exceeds the two tabs built above, so getTabAt does not
                    // return null here.
                    BussinessListHolder.this.tabLayout.getTabAt(position).select();
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {}

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // ViewPager ignores setCurrentItem for the page already shown. So this
                    // listener and the page listener, each selecting the other, settle after one
                    // round.
                    BussinessListHolder.this.viewPager.setCurrentItem(tab.getPosition());
                    if (BussinessListHolder.getTabViews(BussinessListHolder.this) != null
                            && BussinessListHolder.getTabViews(BussinessListHolder.this).size() != 0) {
                        // only the selected tab shows its badge
                        for (int i = 0; i < BussinessListHolder.getTabViews(BussinessListHolder.this).size(); i++) {
                            View tabView = (View) BussinessListHolder.getTabViews(BussinessListHolder.this).get(i);
                            if (tabView == null) {
                                // A null tab view ends the whole callback, and badges after it are
                                // left as they were.
                                return;
                            }
                            View tabBadge = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tabBadge.setVisibility(View.VISIBLE);
                            } else {
                                tabBadge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}
            });
        }

        /**
         * The pager and tabs are built only on the first bind of this holder. Later binds do not
         * read the new data. They only tell the existing pager adapter to refresh.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            PagerAdapter adapter = pagerAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(data);
            }
        }
    }

    public class CardListHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public CardListHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_card);
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // A new two-column vertical layout manager is set on every bind, even when the adapter
            // is kept.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            if (data != null) {
                EbussinessFloorModuleDataEntity moduleData = data.getModule_data();
                List<prodAdsBean> prodAds = data.getProd_ads();
                // Null module data leaves the card list and the current adapter untouched.
                if (moduleData != null) {
                    // first page on the first load: build the list from the hot or sales data
                    if (getCurrentPage(EbussinessFloorAdapter3.this) == 1 && loadCount == 0) {
                        // Sort type 1 fills from hot items and records them in floorMap. Sort type
                        // 2 fills from sale items and records them in moduleMap. Other values
                        // change neither.
                        if (getSortType(EbussinessFloorAdapter3.this) == 1) {
                            setCardList(EbussinessFloorAdapter3.this, moduleData.getHot());
                            for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getCardList(EbussinessFloorAdapter3.this)) {
                                floorMap.put(item.getId(), item);
                            }
                        } else if (getSortType(EbussinessFloorAdapter3.this) == 2) {
                            setCardList(EbussinessFloorAdapter3.this, moduleData.getSale());
                            for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getCardList(EbussinessFloorAdapter3.this)) {
                                moduleMap.put(item.getId(), item);
                            }
                        }
                        // If any item already carries its own ads, the floor-level ads are not
                        // added.
                        boolean hasProdAds = false;
                        for (int i = 0; i < getCardList(EbussinessFloorAdapter3.this).size(); i++) {
                            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) getCardList(EbussinessFloorAdapter3.this).get(i);
                            if (item.getProd_ads() != null && item.getProd_ads().size() > 0) {
                                hasProdAds = true;
                            }
                        }
                        // no item carries ads yet: put the floor's ads in front
                        if (!hasProdAds) {
                            // The ad item is an otherwise empty entry that holds only the floor's
                            // ads. It is inserted at index 0 only when those ads are non-null and
                            // non-empty, so no empty ad card can appear.
                            EbussinessFloorModuleDataItemEntity adItem = new EbussinessFloorModuleDataItemEntity();
                            if (prodAds != null && prodAds.size() > 0) {
                                adItem.setProd_ads(prodAds);
                            }
                            if (adItem.getProd_ads() != null && adItem.getProd_ads().size() > 0) {
                                getCardList(EbussinessFloorAdapter3.this).add(0, adItem);
                            }
                        }
                        // A fresh adapter is built over the shared card list instead of notifying
                        // the old one.
                        setCardAdapter(EbussinessFloorAdapter3.this, new CardListAdapter(getContext(EbussinessFloorAdapter3.this), getCardList(EbussinessFloorAdapter3.this)));
                        recyclerView.setAdapter(getCardAdapter(EbussinessFloorAdapter3.this));
                        // Counting the load and returning here makes sure the first-page path
                        // never also runs the append path below. Any later bind, even for page 1,
                        // goes to the append path.
                        loadCount++;
                        return;
                    }
                    // later pages: append only items not seen before
                    if (getNextPageList(EbussinessFloorAdapter3.this) != null && getNextPageList(EbussinessFloorAdapter3.this).size() > 0) {
                        for (EbussinessFloorModuleDataItemEntity item : (List<EbussinessFloorModuleDataItemEntity>) getNextPageList(EbussinessFloorAdapter3.this)) {
                            if (getSortType(EbussinessFloorAdapter3.this) == 1) {
                                // put returns null only for an id not seen before, so only new
                                // items are appended. A repeated id replaces the map entry, but
                                // the list keeps the first object.
                                if (floorMap.put("" + item.getId(), item) == null) {
                                    getCardList(EbussinessFloorAdapter3.this).add(item);
                                }
                                // Sort type 1 stops here, so it never touches moduleMap.
                                continue;
                            }
                            // The short-circuit makes moduleMap change only under sort type 2. Any
                            // other sort type appends nothing.
                            if (getSortType(EbussinessFloorAdapter3.this) == 2 && moduleMap.put("" + item.getId(), item) == null) {
                                getCardList(EbussinessFloorAdapter3.this).add(item);
                            }
                        }
                    }
                    // The adapter is rebuilt even when nothing new was appended or there was no
                    // next page.
                    setCardAdapter(EbussinessFloorAdapter3.this, new CardListAdapter(getContext(EbussinessFloorAdapter3.this), getCardList(EbussinessFloorAdapter3.this)));
                    recyclerView.setAdapter(getCardAdapter(EbussinessFloorAdapter3.this));
                }
            }
        }
    }

}

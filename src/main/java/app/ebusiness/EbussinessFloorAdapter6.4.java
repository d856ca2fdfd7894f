package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * This adapter renders the shop floor sections: spacers, the sort bar, tabbed product lists and
 * two-up product rows. The inner holders reach shared state through static accessors on this
 * class.
 */
public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public Context context;
    public List items;
    public androidx.fragment.app.m_2 fragmentManager;
    public BaseActivity baseActivity;
    public EbussinessIndexBean indexBean;

    public AssembleListHolder assembleHolder;

    public HeadHolder headerHolder;

    public View tabFloatView;
    public View floatView;

    public View.OnClickListener buyClickListener;


    public int cachedDimen;

    public int cachedRadius;

    public class SpaceHolder extends RecyclerView.ViewHolder {
        public View emptyView;

        public SpaceHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        /**
         * The height is written straight into the existing layout params. The new value takes
         * effect only when the view is next laid out.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            emptyView.getLayoutParams().height = entity.getSpaceHeight();
        }
    }

    /**
     * This holder is the sort bar with three choices: recommended, sales and price. The selected
     * one is drawn from the selected-area value on each refresh.
     */
    public class ShopConditionHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public RelativeLayout recommendLayout;
        public TextView recommendText;
        public View saleNumView;
        public RelativeLayout saleNumLayout;
        public TextView saleNumText;
        public View priceLevelView;
        public RelativeLayout priceLevelLayout;
        public TextView priceLevelText;
        public View moreButton;
        public View typeHeadPadView;

        public int selectedColor;
        public int normalColor;


        public ShopConditionHolder(Context context, View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendText = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);


            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumText = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);


            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelText = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);

            typeHeadPadView = itemView.findViewById(R.id.type_head_pad);
            moreButton.setVisibility(View.GONE);
            // Both colours are read once when the holder is created, so a later skin change is not
            // picked up until new holders are made.
            selectedColor = SkinTheme.getInstance().getDarkTextColor();
            normalColor = SkinTheme.getInstance().getThemeColorValue();
            typeHeadPadView.setVisibility(View.VISIBLE);

            // The more button is shown only when the index bean has a shop with a non-empty
            // shopid.
            if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                    && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is read again at click time, so the launch uses the current index
                    // bean rather than the one seen when the holder was built.
                    if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                            && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                        EbussinessSupplyGoodsListActivity.launchActivity(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),
                                EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid, 0);
                    }
                }
            });


            recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener returned by setPriceId is optional. With none set, the sort
                    // taps do nothing.
                    if (EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this) != null) {
                        EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this).onScreenTypeListener(0);
                    }

                }
            });
            saleNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this) != null) {
                        EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this) != null) {
                        EbussinessFloorAdapter6.setPriceId(EbussinessFloorAdapter6.this).onScreenTypeListener(2);

                    }
                }
            });
        }

        /**
         * The third view is the one left visible and painted in the theme colour. refreshData
         * always passes the selected area's indicator in that position.
         */
        private void setTypeTitleVisible(View selectView, View unSelectView1, View unSelectView2) {
            selectView.setVisibility(View.GONE);
            unSelectView1.setVisibility(View.GONE);
            unSelectView2.setVisibility(View.VISIBLE);
            unSelectView2.setBackgroundColor(normalColor);
            Drawable nav = null;
            int padding = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 5f);

            // The price arrow is reset on every call, so it always tracks the current state. When
            // area 2 is selected, a setSelectedArea value of 1 picks the up arrow and anything
            // else the down arrow. Every other area shows the unchecked arrow.
            if (EbussinessFloorAdapter6.getSelectedArea(EbussinessFloorAdapter6.this) == 2) {
                if(EbussinessFloorAdapter6.setSelectedArea(EbussinessFloorAdapter6.this)==1){
                    nav = EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.one_shopping_main_up);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or nothing is drawn.
                    nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, nav, null);
                    priceLevelText.setCompoundDrawablePadding(padding);
                }else{
                    nav = EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.one_shopping_main_down);
                    nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                    priceLevelText.setCompoundDrawables(null, null, nav, null);
                    priceLevelText.setCompoundDrawablePadding(padding);
                }

            } else {
                nav = EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                priceLevelText.setCompoundDrawables(null, null, nav, null);
                priceLevelText.setCompoundDrawablePadding(padding);
            }


        }

        /**
         * The last argument gets the theme colour and the other two get the dark text colour.
         * refreshData passes the selected area's text last.
         */
        private void setTypeTitleColor(TextView selectText, TextView unSelectText1, TextView unSelectText2) {
            selectText.setTextColor(selectedColor);
            unSelectText1.setTextColor(selectedColor);
            unSelectText2.setTextColor(normalColor);
        }

        public void refreshData() {
            // The cases 0, 1 and 2 are the same values the three text click handlers pass to
            // onScreenTypeListener, so the two must stay aligned. Any other value leaves every
            // view as it was.
            switch (EbussinessFloorAdapter6.getSelectedArea(EbussinessFloorAdapter6.this)) {
                case 0://推荐
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumText, priceLevelText, recommendText);
                    break;
                case 1://销量
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendText, priceLevelText, saleNumText);
                    break;
                case 2://价格
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumText, recommendText, priceLevelText);
                    break;
            }


        }
    }

    /**
     * This holder shows a tabbed product list with a fixed-height ViewPager, one page per sort
     * list.
     */
    public class ShopProListHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public List<View> tabViews = new ArrayList<>();
        public View moreButton;

        /**
         * These titles are matched to pages by position, so their order must follow the order of
         * the lists in initTabLayoutAndViewPager.
         */
        public final String[] tabTitles = new String[]{
                "销量",
                "价格",
                "浏览最多"
        };

        public ProductMenuPagerAdapter tabAdapter;

        public ShopProListHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            moreButton.setVisibility(View.GONE);
            if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                    && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop() != null
                            && !TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),
                                EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getShop().shopid, 0);
                    }
                }
            });
        }

        public void refreshData() {

            // The tabs, listeners and adapter are built only on the first bind. Later binds only
            // notify the existing adapter, so prod_data is read once per holder. Calling the init
            // method again would add a second set of tabs and listeners.
            if (tabAdapter == null) {
                initTabLayoutAndViewPager(EbussinessFloorAdapter6.getIndexBean(EbussinessFloorAdapter6.this).getProd_data());
            } else {
                tabAdapter.notifyDataSetChanged();
            }
        }

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity dataEntity) {
            // Pages go in the order sale, price, hot to match tabTitles. A null list adds no page,
            // so all three must be present for titles and pages to line up.
            List dataLsit = new ArrayList();
            int dataSize = 0;
            if (dataEntity != null) {
                List<EbussinessFloorModuleDataItemEntity> sale = dataEntity.getSale();
                if (sale != null) {
                    dataLsit.add(sale);
                    dataSize = sale.size();
                }
                List<EbussinessFloorModuleDataItemEntity> price = dataEntity.getPrice();
                if (price != null) {
                    dataLsit.add(price);
                    dataSize = price.size();
                }
                List<EbussinessFloorModuleDataItemEntity> hot = dataEntity.getHot();
                if (hot != null) {
                    dataLsit.add(hot);
                    dataSize = hot.size();
                }
            }
            // Only the size of the last non-null list (hot, else price, else sale) survives into
            // dataSize. The pager height above is therefore computed from that list alone.
            tabAdapter = new ProductMenuPagerAdapter(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), dataLsit);
            // two products per row: 281dp per row plus 10dp between rows
            dataSize = ((dataSize % 2>0?1:0) + dataSize/2) * NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 281f) + ((dataSize % 2>0?1:0) + dataSize/2-1) *NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10f);
            // With 5 products the rows are 5/2 + 1 = 3, so the height is 3 × dp(281) + 2 × dp(10).
            // An even count of 4 gives 2 rows and one gap. The height has to be set by hand
            // because a ViewPager does not size itself from its pages' content.
            viewPager.getLayoutParams().height = dataSize ;
            for (int i = 0; i < tabTitles.length; i++) {
                View deliveryTab1View = LayoutInflater.from(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTextView = (TextView) deliveryTab1View.findViewById(R.id.tv_tab_name);
                View tabBuddge = deliveryTab1View.findViewById(R.id.tv_tab_buddge);
                tabTextView.setText(tabTitles[i]);
                tabTextView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(deliveryTab1View);
                tabViews.add(deliveryTab1View);
                tabLayout.addTab(tab);
                // Only the first tab's badge starts visible, because the first tab added to an
                // empty TabLayout becomes the selected one. After that, onTabSelected keeps
                // exactly the selected tab's badge shown.
                if (i == 0) {
                    tabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            // The page and tab listeners mirror each other. Selecting an already selected tab, or
            // setting the current item again, fires no further selection, so they do not call each
            // other in a loop.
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

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());

                    if (ShopProListHolder.getTabViews(ShopProListHolder.this) == null
                            || ShopProListHolder.getTabViews(ShopProListHolder.this).size() == 0) {
                        return;
                    }

                    for (int i = 0; i < ShopProListHolder.getTabViews(ShopProListHolder.this).size(); i++) {
                        View temp = ShopProListHolder.getTabViews(ShopProListHolder.this).get(i);
                        // A null tab view stops the loop, so badges after it keep their previous
                        // visibility.
                        if (temp == null) return;
                        View tabBuddge = temp.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tabBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tabBuddge.setVisibility(View.INVISIBLE);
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
            viewPager.setAdapter(tabAdapter);
        }

        public static List<View> getTabViews(ShopProListHolder holder) {
            return holder.tabViews;
        }
    }

    /**
     * One holder shows two products side by side. Each view for the second product has a twin with
     * the suffix 2 that is handled the same way.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View parentLayout;
        public View parentLayout2;
        public ImageView productIcon, productIcon2;
        public TextView titleText, titleText2;
        public TextView saleNumText, saleNumText2;
        public TextView couponPriceText, couponPriceText2;
        public FlowLayout flagLayout, flagLayout2;

        public ImageView shopCarButton, shopCarButton2;
        public TextView groupBuyButton, groupBuyButton2;

        public ProductViewHolder(Context context, View itemView) {
            super(itemView);
            Logger.logError("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // This 15dp height is reused as the height of every tag chip created in refreshData.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15f);
            shopCarButton = (ImageView) itemView.findViewById(R.id.shopcar);


            groupBuyButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(groupBuyButton);
            shopCarButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            groupBuyButton.setOnClickListener(this);

            // second product
            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 15f);
            shopCarButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);


            groupBuyButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(groupBuyButton2);
            shopCarButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            groupBuyButton2.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Each action handles its pair of ids together, so the left and right product in a row
            // behave the same. A missing tag or a missing item click listener makes the click a
            // no-op.
            switch (v.getId()) {
                case R.id.shopcar2:
                case R.id.shopcar:
                    EbProdListBean product = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (product != null) {
                        if (EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this) != null) {
                            EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this).onShopCarclick(product);
                        }
                    }
                    break;
                case R.id.parent_layout2:
                case R.id.parent_layout:
                    product = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (product != null) {
                        if (EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this) != null) {
                            EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this).onItemclick(product);
                        }
                    }
                    break;

                case R.id.pt_btn_tv2:
                case R.id.pt_btn_tv:
                    product = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (product != null) {
                        if (EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this) != null) {
                            EbussinessFloorAdapter6.getItemClickListener(EbussinessFloorAdapter6.this).onPingTuanclick(product);
                        }
                    }
                    break;
            }
        }

        public void refreshData(List<EbProdListBean> bean) {
            Logger.logError("==========refreshData============");
            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            // Only the first two entries are shown. A null or empty list hides both slots, and any
            // entries beyond the second are ignored.
            if (bean != null && !bean.isEmpty()) {
                item1 = bean.get(0);
                if (bean.size() > 1) {
                    item2 = bean.get(1);
                }
            }
            Logger.logError("==========refreshData============");
            if (item1 != null) {
                Logger.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(productIcon, item1.picture);
                titleText.setText(item1.name);
                // sale_count is turned into a string before it is passed to the public_buy_num
                // format.
                saleNumText.setText(String.format(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getString(R.string.public_buy_num), item1.sale_count + ""));
                couponPriceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),item1.price));
                // A buy_type of 0 shows the cart button. Types 1 and 36 share the same label. Any
                // other non-zero type hides both buttons.
                if (item1.buy_type == 0) {
                    shopCarButton.setVisibility(View.VISIBLE);
                    groupBuyButton.setVisibility(View.GONE);
                } else {
                    shopCarButton.setVisibility(View.GONE);
                    groupBuyButton.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {//拼团
                        groupBuyButton.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        groupBuyButton.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        groupBuyButton.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 5) {
                        groupBuyButton.setText(R.string.eb_activity_tgq_label);
                    } else if (item1.buy_type == 6) {//首购特惠
                        groupBuyButton.setText(R.string.eb_activity_first_label);
                    }else if( item1.buy_type == 36){
                        groupBuyButton.setText(R.string.eb_activity_pt_label);
                    }else {
                        groupBuyButton.setVisibility(View.GONE);
                    }
                }

                // Every clickable view carries its product under R.id.selected_item, because the
                // shared onClick can only find the product through the view's tag.
                shopCarButton.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);
                groupBuyButton.setTag(R.id.selected_item, item1);
                if (item1.ptag != null) {
                    // Old tags are removed first because recycled holders would otherwise stack
                    // chips from earlier products.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        // Each chip takes the flag row's height, so chips and row stay the same
                        // size.
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size()) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 2f);
                        }
                        textView.setText(item1.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        // The cast relies on shop_send_flag_shape inflating to a GradientDrawable.
                        // A different drawable type would throw here.
                        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                        drawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(flowLayoutParams);
                        flagLayout.addView(textView);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // An empty slot is made INVISIBLE, not GONE, so it keeps its space and the other
                // product stays in its own column. An invisible view also receives no clicks, so
                // any stale tag left on it cannot fire.
                parentLayout.setVisibility(View.INVISIBLE);
            }
            Logger.logError("==========refreshData===========item2");
            if (item2 != null) {
                Logger.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter6.getImageLoader(EbussinessFloorAdapter6.this).loadImageAdaptive(productIcon2, item2.picture);
                titleText2.setText(item2.name);
                saleNumText2.setText(String.format(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getString(R.string.public_buy_num), item2.sale_count + ""));
                couponPriceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this),item2.price));
                if (item2.buy_type == 0) {
                    shopCarButton2.setVisibility(View.VISIBLE);
                    groupBuyButton2.setVisibility(View.GONE);
                } else {
                    shopCarButton2.setVisibility(View.GONE);
                    groupBuyButton2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {//拼团
                        groupBuyButton2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        groupBuyButton2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        groupBuyButton2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 5) {
                        groupBuyButton2.setText(R.string.eb_activity_tgq_label);
                    } else if (item2.buy_type == 6) {//首购特惠
                        groupBuyButton2.setText(R.string.eb_activity_first_label);
                    }else if( item2.buy_type == 36){
                        groupBuyButton2.setText(R.string.eb_activity_pt_label);
                    } else {
                        groupBuyButton2.setVisibility(View.GONE);
                    }
                }

                shopCarButton2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);
                groupBuyButton2.setTag(R.id.selected_item, item2);
                if (item2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView textView = new TextView(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this));
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size()) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 2f);
                        }
                        textView.setText(item2.ptag.get(i));
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        textView.setMaxLines(1);
                        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                        drawable.setColor(Color.parseColor("#FEEAEB"));
                        textView.setTextColor(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getColor(android.R.color.white));
                        textView.setTextColor(Color.parseColor("#FF5660"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        textView.setLayoutParams(flowLayoutParams);
                        flagLayout2.addView(textView);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

}

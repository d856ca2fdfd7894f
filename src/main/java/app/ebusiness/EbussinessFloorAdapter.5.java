package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.ButtonStyler;
import app.util.PriceFormatter;
import app.util2.DimensionUtil;
import app.util2.LogUtil;
import app.util2.StringUtil;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public ModuleViewHolder moduleHolder;
    public int pageIndex;
    public FloorCallback floorCallback;
    public int tabIndex;
    public BlockViewHolder blockHolder;
    public Context context;
    public List items;
    public LayoutInflater inflater;
    public EbussinessIndexBean homeData;
    public androidx.fragment.app.m_2 fragmentManager;


    public class TabFloorViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public ProductMenuPagerAdapter pagerAdapter;
        public List tabViews = new ArrayList<>();
        public View moreButton;
        /**
         * Tab order must match the order the lists are added in initTabLayoutAndViewPager: sale,
         * price, hot.
         */
        public final String[] tabTitles = {"销量", "价格", "浏览最多"};

        public TabFloorViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            // The more button is shown only when the home data has a shop with a non-empty shopid.
            moreButton.setVisibility(View.GONE);
            if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !StringUtil.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is checked again at click time, against the current home data,
                    // before opening the shop list.
                    if (getHomeData(EbussinessFloorAdapter.this).getShop() != null && !StringUtil.isEmptyOrNull(getHomeData(EbussinessFloorAdapter.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter.this), getHomeData(EbussinessFloorAdapter.this).getShop().shopid, 0);
                    }
                }
            });
        }

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity data) {
            List<List<EbussinessFloorModuleDataItemEntity>> listViews = new ArrayList<>();
            List<EbussinessFloorModuleDataItemEntity> tmpItems;
            // count ends as the size of the last non-null list in sale, price, hot order, so only
            // that list sets the pager height.
            int count = 0;
            if (data != null) {
                tmpItems = data.getSale();
                if (tmpItems != null) {
                    // A page is added only for a non-null list. Page positions match the three
                    // fixed tab titles only when all three lists are present.
                    listViews.add(tmpItems);
                    count = tmpItems.size();
                }
                tmpItems = data.getPrice();
                if (tmpItems != null) {
                    listViews.add(tmpItems);
                    count = tmpItems.size();
                }
                tmpItems = data.getHot();
                if (tmpItems != null) {
                    listViews.add(tmpItems);
                    count = tmpItems.size();
                }
            }
            pagerAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter.this), listViews);

            // 按两列的行数设置高度
            int rows = count % 2 > 0 ? 1 : 0;
            rows += count / 2;
            int cellHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 281);
            int height = rows * cellHeight;
            height += (rows - 1) * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 10);
            viewPager.getLayoutParams().height = height;

            for (int i = 0; i < tabTitles.length; ++i) {
                View tabLayoutItem = LayoutInflater.from(getContext(EbussinessFloorAdapter.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTextView = (TextView) tabLayoutItem.findViewById(R.id.tv_tab_name);
                View tabBuddgeView = tabLayoutItem.findViewById(R.id.tv_tab_buddge);
                tabTextView.setText(tabTitles[i]);
                tabTextView.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabLayoutItem);
                tabViews.add(tabLayoutItem);
                tabLayout.addTab(tab);
                // TabLayout selects the first tab added, so only tab 0 starts with its badge
                // showing.
                if (i == 0) {
                    tabBuddgeView.setVisibility(View.VISIBLE);
                }
                else {
                    tabBuddgeView.setVisibility(View.INVISIBLE);
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab strip in step with swipes. Selecting the tab calls
                    // onTabSelected, which sets the same page again; that does not recurse,
                    // because picking an already selected tab fires onTabReselected instead.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tapping a tab moves the pager, then shows the badge only under the selected
                    // tab.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tabViews != null && tabViews.size() != 0) {
                        for (int i = 0; i < tabViews.size(); ++i) {
                            View tabLayoutItem = (View) tabViews.get(i);
                            if (tabLayoutItem == null) {
                                // A null tab view stops the loop, so the tabs after it keep their
                                // old badge state.
                                return;
                            }
                            View tabBuddgeView = tabLayoutItem.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tabBuddgeView.setVisibility(View.VISIBLE);
                            }
                            else {
                                tabBuddgeView.setVisibility(View.INVISIBLE);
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
         * The first call builds the tabs, the listeners and the pager adapter. Later calls only
         * notify the existing adapter, so getProd_data() is read once, and tabs are never added
         * twice.
         */
        public void refreshData() {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            else {
                initTabLayoutAndViewPager(getHomeData(EbussinessFloorAdapter.this).getProd_data());
            }
        }
    }


    /**
     * One row of the product grid, with two product cells side by side. Fields ending in 2 belong
     * to the right cell.
     */
    public class ProductItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public View parentLayout;
        public ImageView iconImage;
        public TextView titleText;
        public TextView couponPriceText;
        public  TextView saleNumText;
        public FlowLayout flagLayout;
        public ImageView cartButton;
        public TextView ptButton;
        public View parentLayout2;
        public ImageView iconImage2;
        public TextView titleText2;
        public TextView couponPriceText2;
        public  TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView cartButton2;
        public TextView ptButton2;

        public ProductItemViewHolder(Context context, View itemView) {
            super(itemView);
            LogUtil.logError("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            iconImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The flag row is fixed at 15dp, and each tag chip built in refreshData takes this
            // height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 15);
            cartButton = (ImageView) itemView.findViewById(R.id.shopcar);
            ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ButtonStyler.applyRoundedBackground(ptButton);
            cartButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            iconImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 15);
            cartButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ButtonStyler.applyRoundedBackground(ptButton2);
            cartButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        /**
         * One listener serves both cells. The product comes from the R.id.selected_item tag set in
         * refreshData, so a view that was never bound is ignored. A call also needs a non-null
         * item listener.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.shopcar2 || v.getId() == R.id.shopcar) {
                EbProdListBean bean = (EbProdListBean)v.getTag(R.id.selected_item);
                if (bean!=null && getItemListener(EbussinessFloorAdapter.this)!=null) {
                    getItemListener(EbussinessFloorAdapter.this).onShopCarclick(bean);
                }
            }
            else if (v.getId() == R.id.parent_layout2 || v.getId() == R.id.parent_layout) {
                EbProdListBean bean = (EbProdListBean)v.getTag(R.id.selected_item);
                if (bean!=null && getItemListener(EbussinessFloorAdapter.this)!=null) {
                    getItemListener(EbussinessFloorAdapter.this).onItemclick(bean);
                }
            }
            else if (v.getId() == R.id.pt_btn_tv2 || v.getId() == R.id.pt_btn_tv) {
                EbProdListBean bean = (EbProdListBean)v.getTag(R.id.selected_item);
                if (bean!=null && getItemListener(EbussinessFloorAdapter.this)!=null) {
                    getItemListener(EbussinessFloorAdapter.this).onPingTuanclick(bean);
                }
            }
        }

        /**
         * Binds the first two entries of listViews to the left and right cells; any further
         * entries are ignored. A null or empty list hides both cells. Entries must be
         * EbProdListBean or the cast throws.
         */
        public void refreshData(List listViews) {
            LogUtil.logError("==========refreshData============");
            EbProdListBean bean1 = null, bean2 = null;
            if (listViews != null && !listViews.isEmpty()) {
                bean1 = (EbProdListBean) listViews.get(0);
                if (listViews.size() > 1) {
                    bean2 = (EbProdListBean) listViews.get(1);
                }
            }
            LogUtil.logError("==========refreshData============");
            if (bean1 != null) {
                LogUtil.logError("==========refreshData===========item1.name="+bean1.name + " item1.buy_type="+bean1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(iconImage, bean1.picture);
                titleText.setText(bean1.name);
                saleNumText.setText(String.format(getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), bean1.sale_count + ""));
                couponPriceText.setText(PriceFormatter.priceSpan(getContext(EbussinessFloorAdapter.this), bean1.price));
                // buy_type 0 shows the cart icon. Types 1, 2, 3, 5, 6 and 36 show the activity
                // button with a label, and 1 and 36 share a label. Any other nonzero type hides
                // both.
                if (bean1.buy_type == 0) {
                    cartButton.setVisibility(ImageView.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                }
                else {
                    cartButton.setVisibility(ImageView.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (bean1.buy_type == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }else if (bean1.buy_type == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    }else if (bean1.buy_type == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    }else if (bean1.buy_type == 5) {
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    }else if (bean1.buy_type == 6) {
                        ptButton.setText(R.string.eb_activity_first_label);
                    }else if (bean1.buy_type == 36) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }
                    else {
                        ptButton.setVisibility(View.GONE);
                    }
                }
                // Tags are reset on every bind, so a recycled row's clicks reach the product it
                // now shows.
                cartButton.setTag(R.id.selected_item, bean1);
                parentLayout.setTag(R.id.selected_item, bean1);
                ptButton.setTag(R.id.selected_item, bean1);
                // Old chips are removed before rebuilding, so a recycled row never keeps tags from
                // its previous product.
                if(bean1.ptag !=null){
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean1.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        // Chip height follows the flag layout's 15dp.
                        FlowLayout.FlowLayoutParams cfl = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != bean1.ptag.size()) {
                            cfl.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }
                        tv.setText(bean1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // The cast assumes shop_send_flag_shape inflates to a GradientDrawable.
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(cfl);
                        flagLayout.addView(tv);
                    }
                }
                else {
                    // INVISIBLE rather than GONE keeps the flag row's space when a product has no
                    // tags. The old chips stay in the layout, only hidden.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // INVISIBLE keeps the empty cell's space in the row.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            LogUtil.logError("==========refreshData===========item2");
            if (bean2 != null) {
                LogUtil.logError("==========refreshData===========item2.name="+bean2.name + " item2.buy_type="+bean2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                getUserInfo(EbussinessFloorAdapter.this).loadImageAdaptive(iconImage2, bean2.picture);
                titleText2.setText(bean2.name);
                saleNumText2.setText(String.format(getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), bean2.sale_count + ""));
                couponPriceText2.setText(PriceFormatter.priceSpan(getContext(EbussinessFloorAdapter.this), bean2.price));
                // Same buy_type rules as the left cell.
                if (bean2.buy_type == 0) {
                    cartButton2.setVisibility(ImageView.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                }
                else {
                    cartButton2.setVisibility(ImageView.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (bean2.buy_type == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }else if (bean2.buy_type == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    }else if (bean2.buy_type == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    }else if (bean2.buy_type == 5) {
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    }else if (bean2.buy_type == 6) {
                        ptButton2.setText(R.string.eb_activity_first_label);
                    }else if (bean2.buy_type == 36) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }
                    else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }
                // Tags are reset on every bind, like the left cell.
                cartButton2.setTag(R.id.selected_item, bean2);
                parentLayout2.setTag(R.id.selected_item, bean2);
                ptButton2.setTag(R.id.selected_item, bean2);
                // Same chip building as the left cell, into flagLayout2.
                if(bean2.ptag !=null){
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean2.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams cfl = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != bean2.ptag.size()) {
                            cfl.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter.this), 2);
                        }
                        tv.setText(bean2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(cfl);
                        flagLayout2.addView(tv);
                    }
                }
                else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // INVISIBLE keeps the right cell's space when the row has only one product.
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }


}

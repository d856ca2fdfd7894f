package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.util.SpanFormatter;
import java.util.ArrayList;
import java.util.List;
import app.span.CenteredImageSpan;
import util.DimensionUtil;
import util.LogUtil;
import util.StringUtil;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;
    public Drawable floatDrawable;

    public EbussinessIndexBean indexBean;

    public int screenType2;

    public PaintBuyTimeItemHolder bannerHolder;

    public FloatHeadHolder floatHeadHolder;

    public interface OnPopWindowListener {
        void popWindow();
    }

    public interface OnScreenTypeListener {
        void onScreenTypeListener(int screenType);
    }

    public interface OnAdvListener {
        void onAdv(AppAdvEntity adv);
    }

    /**
     * This holder hosts the tab float view that is shared by the adapter.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // A View can have only one parent, so the shared float view is detached from its old
            // parent first; adding it while still attached throws IllegalStateException.
            if (getTabFloatView(EbussinessFloorAdapter4.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    // 产品Tab
    public class ProductTabViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public ProductMenuPagerAdapter tabAdapter;
        public List<View> tabViews = new ArrayList<>();
        /**
         * Titles are matched to pages by index, so this order must stay in step with the page
         * order built in initTabLayoutAndViewPager.
         */
        public final String[] tabTitles = {"销量", "价格", "浏览最多"};
        public View moreButton;

        public ProductTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);

            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            moreButton.setVisibility(View.GONE);
            // The more button is shown only when the index has a shop with a non-empty shopid.
            if (getIndexBean(EbussinessFloorAdapter4.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter4.this).getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is checked again on click because indexBean can change after the
                    // holder is built.
                    if (getIndexBean(EbussinessFloorAdapter4.this).getShop() != null && !StringUtil.isEmptyOrNull(getIndexBean(EbussinessFloorAdapter4.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(getContext(EbussinessFloorAdapter4.this), getIndexBean(EbussinessFloorAdapter4.this).getShop().shopid, 0);
                    }
                }
            });
        }

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity indexBean) {
            // Pages are added in the order sale, price, hot, the same order as tabTitles, and a
            // null list adds no page.
            List<List<EbussinessFloorModuleDataItemEntity>> sale_lst = new ArrayList<>();
            int datasize = 0;
            if (indexBean != null) {
                List<EbussinessFloorModuleDataItemEntity> sale = indexBean.getSale();
                if (sale != null) {
                    sale_lst.add(sale);
                    datasize = sale.size();
                }
                List<EbussinessFloorModuleDataItemEntity> price = indexBean.getPrice();
                if (price != null) {
                    sale_lst.add(price);
                    datasize = price.size();
                }
                List<EbussinessFloorModuleDataItemEntity> hot = indexBean.getHot();
                if (hot != null) {
                    sale_lst.add(hot);
                    datasize = hot.size();
                }
            }
            tabAdapter = new ProductMenuPagerAdapter(getContext(EbussinessFloorAdapter4.this), sale_lst);

            // two products per row
            int rows = datasize / 2;
            // Two products share a row, so the row count rounds up: 5 products give 2 full rows
            // plus 1 for the remainder, 3 in all.
            if (datasize % 2 > 0)
                rows = datasize / 2 + 1; // 余数大于0

            // Gaps fall only between rows, one fewer than the row count. For 3 rows that is 2 ×
            // 10dp, and the pager height is 3 × 281dp + 20dp = 863dp before the per-call pixel
            // conversion.
            int totalMargin = (rows - 1) * DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 10f);

            int itemHeight = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 281f);
            int dynamicHeight = itemHeight * rows + totalMargin;

            // The ViewPager cannot size itself from its pages, so its height is fixed here from
            // the row count.
            viewPager.getLayoutParams().height = dynamicHeight;

            for (int i = 0; i < tabTitles.length; i++) {
                View itemTabView = LayoutInflater.from(getContext(EbussinessFloorAdapter4.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTextView = (TextView) itemTabView.findViewById(R.id.tv_tab_name);
                View tabBadge = itemTabView.findViewById(R.id.tv_tab_buddge);
                tabTextView.setText(tabTitles[i]);
                tabTextView.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab gTab = tabLayout.newTab();
                gTab.setCustomView(itemTabView);
                tabViews.add(itemTabView);
                tabLayout.e(gTab);

                // Only the first badge starts visible, which matches the pager opening on page 0.
                if (i == 0) {
                    tabBadge.setVisibility(View.VISIBLE);
                } else {
                    tabBadge.setVisibility(View.INVISIBLE);
                }
            }

            // Swiping the pager selects the matching tab, so the tab strip follows the page.
            viewPager.addOnPageChangeListener(new ViewPager.j_2() {
                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).l();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }


                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Selecting a tab moves the pager and shows the badge only under the selected tab. An
            // empty tabViews, or a null entry, stops the badge update.
            tabLayout.d(new TabLayout.d_2() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.g());
                    if (tabViews == null || tabViews.size() == 0) {
                        return;
                    }
                    for (int k = 0; k < tabViews.size(); k++) {
                        View temp = tabViews.get(k);
                        if (temp == null) {
                            return;
                        }
                        View badge = temp.findViewById(R.id.tv_tab_buddge);
                        if (k == tab.g()) {
                            badge.setVisibility(View.VISIBLE);
                        } else {
                            badge.setVisibility(View.INVISIBLE);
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

            // The adapter is attached only after the tabs and both listeners exist.
            viewPager.setAdapter(tabAdapter);
        }

        /**
         * Tabs, listeners and the pager height are built only on the first call, while tabAdapter
         * is still null. Later calls only notify the existing adapter, so rebinding never adds a
         * second set of tabs.
         */
        public void refreshData() {
            if (tabAdapter != null) {

                tabAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(getIndexBean(EbussinessFloorAdapter4.this).getProd_data());
            }
        }
    }

    /**
     * This holder binds one row of two product cells. The left and right cells have mirrored view
     * sets with the suffix 2, and one click handler serves both.
     */
    public class ShopProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These tags are placeholder text put in front of a product name, and setNameWithTags
         * covers each one with its icon span.
         */
        public final String groupBuyTag = "[groupbuy]";       //拼团
        public final String panicBuyTag = "[panicbuy]";       //抢购
        public final String pinBuyTag = "[pinbuy]";           //拼购
        public final String discountBuyTag = "[discountbuy]";//折扣
        public final String firstBuyTag = "[firstbuy]";      //首购

        public ImageView productImage;
        public TextView titleText;
        public TextView salesText;
        public TextView priceText;
        public View parentLayout;
        public FlowLayout flagLayout;
        public ImageView cartImage;
        public LinearLayout addCartLayout;
        public CenteredImageSpan groupBuySpan = null;
        public CenteredImageSpan panicBuySpan = null;
        public CenteredImageSpan pinBuySpan = null;
        public CenteredImageSpan discountBuySpan = null;
        public CenteredImageSpan firstBuySpan = null;

        public ImageView productImage2;
        public TextView titleText2;
        public TextView salesText2;
        public TextView priceText2;
        public View parentLayout2;
        public FlowLayout flagLayout2;
        public ImageView cartImage2;
        public LinearLayout addCartLayout2;


        public ShopProListItemHolder(Context context, View itemView) {
            super(itemView);
            LogUtil.log("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            priceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            salesText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The flag row gets a fixed 15dp height, so cells line up whether or not a product has
            // tags.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 15f);
            cartImage = (ImageView) itemView.findViewById(R.id.shopcar);
            // In this layout the cart icon is hidden and the add-cart area is shown as the cart
            // button.
            cartImage.setVisibility(View.GONE);
            addCartLayout = (LinearLayout) itemView.findViewById(R.id.ll_add_cart1);
            addCartLayout.setVisibility(View.VISIBLE);
            parentLayout.setOnClickListener(this);
            addCartLayout.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            priceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            salesText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 15f);
            cartImage2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            cartImage2.setVisibility(View.GONE);
            addCartLayout2 = (LinearLayout) itemView.findViewById(R.id.ll_add_cart2);
            addCartLayout2.setVisibility(View.VISIBLE);
            parentLayout2.setOnClickListener(this);
            addCartLayout2.setOnClickListener(this);

            initSpans(context);
        }

        /**
         * Every icon gets the same 25 × 12.5dp bounds. An ImageSpan draws its drawable at its
         * bounds, so these must be set before the spans are used.
         */
        public final void initSpans(Context context) {
            //拼团
            Drawable groupBuyIc = context.getDrawable(R.mipmap.ecom_group_ic);
            int h = DimensionUtil.dpToPx(context, 12.5f);
            int w = DimensionUtil.dpToPx(context, 25f);
            groupBuyIc.setBounds(0, 0, w, h);
            groupBuySpan = new CenteredImageSpan(groupBuyIc);

            //拼购
            Drawable pinBuyIc = context.getDrawable(R.mipmap.ecom_pin_ic);
            pinBuyIc.setBounds(0, 0, w, h);
            pinBuySpan = new CenteredImageSpan(pinBuyIc);

            //抢购
            Drawable panicBuyIc = context.getDrawable(R.mipmap.ecom_panic_buy_ic);
            panicBuyIc.setBounds(0, 0, w, h);
            panicBuySpan = new CenteredImageSpan(panicBuyIc);

            //折扣
            Drawable discountBuyIc = context.getDrawable(R.mipmap.ecom_discount_ic);
            discountBuyIc.setBounds(0, 0, w, h);
            discountBuySpan = new CenteredImageSpan(discountBuyIc);

            //首购
            Drawable firstBuyIc = context.getDrawable(R.mipmap.ecom_first_ic);
            firstBuyIc.setBounds(0, 0, w, h);
            firstBuySpan = new CenteredImageSpan(firstBuyIc);
        }

        // Prefixes the name with the buy type tag and draws that tag as an icon span
        public final void setNameWithTags(EbProdListBean bean, String itemName, TextView txtProductName) {
            StringBuilder builder = new StringBuilder();
            builder.setLength(0);
            //拼购
            if (bean.buy_type == 1 || bean.buy_type == 36) {
                builder.append(pinBuyTag);
            }
            //限时抢购
            if (bean.buy_type == 2) {
                builder.append(panicBuyTag);
            }
            //拼团
            if (bean.buy_type == 3) {
                builder.append(groupBuyTag);
            }
            //折扣
            if (bean.buy_type == 5) {
                builder.append(discountBuyTag);
            }
            //首购
            if (bean.buy_type == 6) {
                builder.append(firstBuyTag);
            }
            builder.append(itemName);
            SpannableString sb = new SpannableString(builder.toString());
            int index;
            index = builder.indexOf(groupBuyTag);
            if (index >= 0) {
                sb.setSpan(groupBuySpan, index, index + groupBuyTag.length(), 1);
            }
            index = builder.indexOf(pinBuyTag);
            if (index >= 0) {
                sb.setSpan(pinBuySpan, index, index + pinBuyTag.length(), 1);
            }
            index = builder.indexOf(panicBuyTag);
            if (index >= 0) {
                sb.setSpan(panicBuySpan, index, index + panicBuyTag.length(), 1);
            }
            index = builder.indexOf(discountBuyTag);
            if (index >= 0) {
                sb.setSpan(discountBuySpan, index, index + discountBuyTag.length(), 1);
            }
            index = builder.indexOf(firstBuyTag);
            if (index >= 0) {
                sb.setSpan(firstBuySpan, index, index + firstBuyTag.length(), 1);
            }
            txtProductName.setText(sb);
        }

        /**
         * The list feeds one row of two cells, with index 0 on the left and index 1 on the right.
         * Items past index 1 are ignored. A null or empty list hides both cells. An empty cell is
         * made INVISIBLE rather than GONE, so it still takes its space and the row keeps its
         * layout.
         */
        public void refreshData(List list) {
            LogUtil.log("==========refreshData============");
            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            if (list != null && !list.isEmpty()) {
                item1 = (EbProdListBean) list.get(0);
                if (list.size() > 1) {
                    item2 = (EbProdListBean) list.get(1);
                }
            }
            LogUtil.log("==========refreshData============");
            if (item1 != null) {
                LogUtil.log("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);

                getMapCache(EbussinessFloorAdapter4.this).loadImageAdaptive(productImage, item1.picture);
                setNameWithTags(item1, item1.name, titleText);
                salesText.setText(String.format(getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
                priceText.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter4.this), item1.price));
                // The bound bean is stored on the clickable views so that onClick can read it back
                // without keeping a position.
                addCartLayout.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);

                if (item1.ptag != null) {
                    // Holders are recycled, so old tag chips are cleared before new ones are
                    // added. When ptag is null the row is only hidden, so chips from an earlier
                    // bind stay in place but are not seen.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter4.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size()) {
                            lp.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 2f);
                        }
                        tv.setText(item1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // The cast requires shop_send_flag_shape to inflate as a GradientDrawable;
                        // any other drawable type throws ClassCastException.
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout.addView(tv);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }

            } else {
                parentLayout.setVisibility(View.INVISIBLE);
            }

            LogUtil.log("==========refreshData===========item2");

            if (item2 != null) {
                LogUtil.log("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);

                getMapCache(EbussinessFloorAdapter4.this).loadImageAdaptive(productImage2, item2.picture);
                setNameWithTags(item2, item2.name, titleText2);
                salesText2.setText(String.format(getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
                priceText2.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter4.this), item2.price));
                // The same bean-on-tag rule applies to the right cell.
                addCartLayout2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);

                if (item2.ptag != null) {
                    // The same recycling rule applies to the right cell: clear first, and only
                    // hide the row when ptag is null.
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter4.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size()) {
                            lp.rightMargin = DimensionUtil.dpToPx(getContext(EbussinessFloorAdapter4.this), 2f);
                        }
                        tv.setText(item2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
                        myGrad.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter4.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout2.addView(tv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }

            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View view) {

            int viewId = view.getId();

            if (viewId == R.id.ll_add_cart1 || viewId == R.id.ll_add_cart2) {
                EbProdListBean addModel = (EbProdListBean) view.getTag(R.id.selected_item);
                if (addModel != null) {
                    if (getProductActionListener(EbussinessFloorAdapter4.this) != null) {
                        getProductActionListener(EbussinessFloorAdapter4.this).onShopCarclick(addModel);
                    }
                }
            } else if (viewId == R.id.parent_layout2 || viewId == R.id.parent_layout) {
                EbProdListBean item = (EbProdListBean) view.getTag(R.id.selected_item);
                if (item != null) {
                    if (getProductActionListener(EbussinessFloorAdapter4.this) != null) {
                        getProductActionListener(EbussinessFloorAdapter4.this).onItemclick(item);
                    }
                }
            } else if (viewId == R.id.pt_btn_tv || viewId == R.id.pt_btn_tv2) {
                EbProdListBean action = (EbProdListBean) view.getTag(R.id.selected_item);
                if (action != null) {
                    if (getProductActionListener(EbussinessFloorAdapter4.this) != null) {
                        getProductActionListener(EbussinessFloorAdapter4.this).onPingTuanclick(action);
                    }
                }
            }
        }


    }
}

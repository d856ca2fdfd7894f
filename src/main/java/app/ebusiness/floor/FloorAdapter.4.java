package app.ebusiness.floor;

import app.ebusiness.ProductMenuPagerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.countdown.HourCountdown;
import app.timer.CountdownTimer;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.TabLayoutHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for 首页楼层显示
 */
public class FloorAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public LayoutInflater inflater;
    public Drawable icon;
    public PeldaLinIndexBean peldaLinIndex;
    /**
     * Maps each group-buy button view to its running HourCountdown. A recycled button can then
     * cancel its old timer before a new one starts, so only one timer drives it.
     */
    public HashMap cacheMap = new HashMap<>();//倒计时标志
    public int buttonColor;
    public int iconSize;//定义图标尺寸
    public GradientDrawable background;// 按钮背景
    public int cornerRadius; // 圆角半径
    public SpikeHolder spikeHolder;
    public DiscountHolder discountHolder;
    public OnScreenTypeListener screenTypeListener;
    public int currentTab;
    public int columnCount;
    public int actCount;
    public FragmentManager fragmentManager;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener buttonClickListener;

    /**
     * Row with no bound data. refreshData does nothing, so the row shows only its inflated layout.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(Context context, @NonNull View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, @NonNull View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Reads the adapter's context field, not the constructor argument, so the adapter's
         * context must be set before this holder is created.
         */
        public void initView() {
            int borderColor = ContextCompat.getColor(context, R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(context, 1); // 1dp
            int cornerRadius = NavigationBarUtils.dpToPx(context, 5); // 5dp
            int dashWidth = NavigationBarUtils.dpToPx(context, 5); // 5dp
            // The view is given a fixed 5dp height before the dashed line drawable is set as its
            // background.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 5); // 5dp

            Drawable lineDrawable = DrawableFactory.createLineDrawable(borderColor, strokeWidth, borderColor, cornerRadius, dashWidth);
            dottedLine.setBackground(lineDrawable);
        }
    }

    /**
     * Sales/price/most-viewed tab strip over a ViewPager of product pages, plus a "more" button
     * that opens the shop's product list.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ProductMenuPagerAdapter tabAdapter;
        public List tabViews = new ArrayList<>();
        public final String[] tabTitles = {"销量", "价格", "浏览最多"};
        public View moreButton;

        public ViewPager viewPager;

        /**
         * Reads the adapter's peldaLinIndex here, so it must be non-null whenever this holder is
         * created.
         */
        public TabViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            this.viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreButton = itemView.findViewById(R.id.home_br_more_btn);
            // 隐藏“更多”按钮
            moreButton.setVisibility(View.GONE);
            //这里判断店铺数据是否更多
            if (peldaLinIndex.getShop() != null && !TextTimeUtils.isEmptyOrNull(peldaLinIndex.getShop().shopid)) {
                moreButton.setVisibility(View.VISIBLE);
            }
            // The shop is checked again at click time because it is read from the adapter's
            // current peldaLinIndex, not captured when the button was shown.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (peldaLinIndex.getShop() != null && !TextTimeUtils.isEmptyOrNull(peldaLinIndex.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(FloorAdapter.this.context,peldaLinIndex.getShop().shopid,0);
                    }
                }
            });
        }

        /**
         * Builds the tabs, the page adapter and the two-way tab/page sync. Each call adds three
         * more tabs and two more listeners, so this runs once per holder (see refreshData).
         */
        public final void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity data) {
            List productList = new ArrayList<>();
            // Each non-null list overwrites count, so the height below follows the last non-null
            // list in the order sale, price, hot.
            int count = 0;
            if (data != null){
                List<EbussinessFloorModuleDataItemEntity> sale = data.getSale();
                if(sale != null){
                    productList.add(sale);
                    count = sale.size();
                }
                List<EbussinessFloorModuleDataItemEntity> price = data.getPrice();
                if(price != null){
                    productList.add(price);
                    count = price.size();
                }

                List<EbussinessFloorModuleDataItemEntity> hot = data.getHot();
                if(hot != null){
                    productList.add(hot);
                    count = hot.size();
                }
            }
            tabAdapter = new ProductMenuPagerAdapter(context, productList);
            // Two products per row, so rows is count divided by 2, rounded up. For example, count
            // 5 gives 2 + 1 = 3 rows.
            int rows = (count / 2) + (count % 2 > 0 ? 1 : 0); // 计算需要的行数
            int itemHeight = NavigationBarUtils.dpToPx(context, 281); // 每个商品项的高度
            // Rows of 281dp with 10dp gaps between them. For example, 3 rows give 3 × 281 + 2 × 10
            // = 863dp.
            int desiredHeight = rows * itemHeight + (rows - 1) * NavigationBarUtils.dpToPx(context, 10); // 计算新的高度
            // 设置ViewPager的高度
            viewPager.getLayoutParams().height = desiredHeight;

            // Three tabs are always added, one per title. Only the first starts with its dot
            // visible, matching page 0.
            for (int i = 0; i < tabTitles.length; i++) {
                View tabView = LayoutInflater.from(context).inflate(R.layout.delivery_item_tab1, null);
                // 获取布局中的文本框
                TextView tabContentText = tabView.findViewById(R.id.tv_tab_name);
                // 获取布局中的小圆点文本框
                View tabBudget = tabView.findViewById(R.id.tv_tab_buddge);
                tabContentText.setText(tabTitles[i]);
                tabContentText.setTextColor(ContextCompat.getColor(context, R.color.base_txt_one_color));
                TabLayout.Tab sellAsTab = tabLayout.newTab();
                sellAsTab.setCustomView(tabView);
                tabViews.add(tabView);
                tabLayout.addTab(sellAsTab);
                if (i == 0) {
                    tabBudget.setVisibility(View.VISIBLE);
                } else {
                    tabBudget.setVisibility(View.INVISIBLE);
                }
            }
            // 设置 ViewPager 的页面变化监听器
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 可以在这里执行页面滚动时的操作
                }

                @Override
                public void onPageSelected(int position) {
                    // 当选择的页面改变时，选择对应的 TabLayout Tab
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 可以在这里执行页面滚动状态改变时的操作
                }
            });
            // 设置 TabLayout 的 Tab 选择监听器
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // 当选择的 Tab 改变时，切换 ViewPager 的页面
                    viewPager.setCurrentItem(tab.getPosition());
                    // Moves the dot to the selected tab and hides it on every other tab.
                    if (tabViews == null || tabViews.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViews.size(); i++) {
                        View tabView = (View) tabViews.get(i);
                        if (tabView == null) {
                            return;
                        } else {
                            // 获取布局中的小圆点文本框
                            View tabBudget = tabView.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tabBudget.setVisibility(View.VISIBLE);
                            } else {
                                tabBudget.setVisibility(View.INVISIBLE);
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
            // The adapter is attached after both listeners are registered.
            viewPager.setAdapter(tabAdapter);
        }

        /**
         * After the first build, only the page adapter is refreshed. Calling
         * initTabLayoutAndViewPager again would append duplicate tabs and listeners.
         */
        public void refreshData() {
            PagerAdapter adapter = tabAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return ;
            }
            initTabLayoutAndViewPager(peldaLinIndex.getProd_data());
        }
    }

    /**
     * One row holding two product cards. Fields with the suffix 2 belong to the second card.
     * Clicks on both cards go through onClick below.
     */
    public class ShopProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView productImage;
        public TextView titleText;
        public TextView couponPriceText;
        public TextView saleNumText;
        public ImageView shopCarButton;
        public View parentLayout;
        public FlowLayout flagLayout;
        public TextView ptButton;

        public ImageView productImage2;
        public TextView titleText2;
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public ImageView shopCarButton2;
        public View parentLayout2;
        public FlowLayout flagLayout2;
        public TextView ptButton2;


        public ShopProductViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            Logger.logError("==========ShopProListItemViewHolder============");
            this.parentLayout = itemView.findViewById(R.id.parent_layout);
            this.productImage = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            this.titleText = (TextView) itemView.findViewById(R.id.shop_title_tv);
            this.couponPriceText = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            this.saleNumText = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            this.flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixed 15dp height. Each flag view created in refreshData takes this height.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.this.context, 15);
            this.shopCarButton = (ImageView) itemView.findViewById(R.id.shopcar);
            this.ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            TabLayoutHelper.applyRoundedBackground(ptButton);
            shopCarButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            this.parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            this.productImage2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            this.titleText2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            this.couponPriceText2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            this.saleNumText2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            this.flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(FloorAdapter.this.context, 15);
            this.shopCarButton2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            this.ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            TabLayoutHelper.applyRoundedBackground(ptButton2);
            shopCarButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id. The product comes from the R.id.selected_item tag set in
            // refreshData, and a view with no tag is ignored.
            switch (view.getId()) {
                case R.id.parent_layout2:
                case R.id.parent_layout:
                    EbProdListBean item = (EbProdListBean) view.getTag(R.id.selected_item);
                    if (item != null && clickListener != null) {
                        clickListener.onItemclick(item);
                    }
                    break;
                case R.id.shopcar:
                case R.id.shopcar2:
                    EbProdListBean item2 = (EbProdListBean) view.getTag(R.id.selected_item);
                    if (item2 != null && clickListener != null) {
                        clickListener.onShopCarclick(item2);
                    }
                    break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    EbProdListBean item3 = (EbProdListBean) view.getTag(R.id.selected_item);
                    if (item3 != null && clickListener != null) {
                        clickListener.onPingTuanclick(item3);
                    }
                    break;
            }
        }

        /**
         * Binds the first two entries of prodDatas to the two cards. Null or empty data hides both
         * cards, and a single entry hides the second.
         */
        public void refreshData(List prodDatas) {
            Logger.logError("==========refreshData============");
            EbProdListBean item1 = null;
            if (prodDatas != null && !prodDatas.isEmpty()) {
                item1 = (EbProdListBean) prodDatas.get(0);
            }

            EbProdListBean item2 = null;
            if (prodDatas != null && !prodDatas.isEmpty() && prodDatas.size() > 1) {
                item2 = (EbProdListBean) prodDatas.get(1);
            }
            Logger.logError("==========refreshData============");

            if (item1 != null) {
                Logger.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(productImage, item1.picture);
                titleText.setText(item1.name);
                saleNumText.setText(String.format(context.getResources().getString(R.string.public_buy_num), item1.sale_count + ""));
                String pricestr = item1.price;
                couponPriceText.setText(SpanFormatter.priceSpan(context, pricestr));
                // buy_type 0 shows the cart button. 1 and 36 share one label, and 2 and 3 each
                // have their own. Any other nonzero value hides both buttons.
                if (item1.buy_type == 0) {
                    shopCarButton.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    shopCarButton.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 36) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }
                // Tags are rewritten on every bind because holders are recycled; a stale tag would
                // send clicks to the previous product.
                shopCarButton.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);
                ptButton.setTag(R.id.selected_item, item1);

                if (item1.ptag != null) {
                    // Cleared first because a recycled holder still carries the flags from its
                    // last product.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView tv = new TextView(context);
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        // i never equals ptag.size() inside the loop, so every flag, including the
                        // last, gets the 2dp right margin.
                        if (i != item1.ptag.size()) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(context, 2);
                        }
                        tv.setText(item1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);//文字居中
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // This cast only works if shop_send_flag_shape inflates to a
                        // GradientDrawable.
                        GradientDrawable background = (GradientDrawable) tv.getBackground();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                        // This later call replaces the white set just above, so flags show this
                        // red text.
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(flowLayoutParams);
                        flagLayout.addView(tv);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the flag row's space, so card heights stay
                    // equal.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE keeps the empty card's space, so the other card in the row keeps its
                // width and position.
                parentLayout.setVisibility(View.INVISIBLE);
            }
            Logger.logError("==========refreshData===========item2");
            // Same binding as the first card, applied to the second card's views.
            if (item2 != null) {
                Logger.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(productImage2, item2.picture);
                titleText2.setText(item2.name);
                saleNumText2.setText(String.format(context.getResources().getString(R.string.public_buy_num), item2.sale_count + ""));
                String pricestr = item2.price;
                couponPriceText2.setText(SpanFormatter.priceSpan(context, pricestr));
                if (item2.buy_type == 0) {
                    shopCarButton2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    shopCarButton2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 36) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }
                shopCarButton2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);
                ptButton2.setTag(R.id.selected_item, item2);

                if (item2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView tv = new TextView(context);
                        FlowLayout.FlowLayoutParams flowLayoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size()) {
                            flowLayoutParams.rightMargin = NavigationBarUtils.dpToPx(context, 2);
                        }
                        tv.setText(item2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);//文字居中
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable background = (GradientDrawable) tv.getBackground();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(flowLayoutParams);
                        flagLayout2.addView(tv);
                    }
                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Group-buy item whose button text and background follow the activity's start and end times
     * and its stock.
     */
    public class GroupBuyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView numText;
        public TextView priceText;
        public TextView originalPriceText;
        public ImageView productImage;
        public TextView buttonText;
        public RelativeLayout buttonLayout;
        public ImageView shopIcon;
        public TextView shopNameText;
        public TextView groupTypeLabel;

        public GroupBuyViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            numText = (TextView) itemView.findViewById(R.id.num_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            productImage = (ImageView) itemView.findViewById(R.id.img_iv);
            buttonText = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopIcon = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameText = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabel = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            // The adapter's listeners are read once here, so they must be assigned before this
            // holder is created.
            buttonLayout.setOnClickListener(buttonClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        // 按开始/结束时间倒计时，归零后刷新按钮状态
        private void countTimer(EbActivityProdListBean bean, TextView button, RelativeLayout layout) {
            // starttime and endtime are in seconds and are multiplied by 1000 to compare with
            // System.currentTimeMillis().
            String id = bean.id;
            long currentTimeMillis = System.currentTimeMillis();
            long startTime = bean.starttime;
            // Counts down to the start if the activity has not begun, otherwise to the end. For
            // example, starttime 1000 with now at 900,000ms gives a 100,000ms countdown.
            long millis = currentTimeMillis < startTime * 1000L ? startTime * 1000L - System.currentTimeMillis()
                    : bean.endtime * 1000L - System.currentTimeMillis();
            // A recycled button may still have a timer for its previous item; it is cancelled
            // before the new one is stored under the same key.
            CountdownTimer oldTimer = (HourCountdown) cacheMap.get(button);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            HourCountdown countdown = new HourCountdown(millis, 100L);
            countdown.start();
            cacheMap.put(button, countdown);
            countdown.setOnCountdownListener(new HourCountdown.OnCountdownListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String tag) {
                    // Reacts only when the tick carries this bean's id and all three parts read
                    // "0". setBtn then re-evaluates the state, which can start the next countdown,
                    // for example from start to end.
                    if (tag.equals(id) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(bean, layout, button);
                    }
                }
            }, id);
        }

        /**
         * Chooses the button state in a fixed order: ended, then sold out, then not yet started,
         * then ongoing. An ended item shows ended even if sold out. btnstatus records the chosen
         * state on the bean: 0 ended, 1 sold out, 2 reminder, 3 cancel reminder, 4 ongoing.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout layout, TextView button) {
            if (System.currentTimeMillis() > bean.endtime * 1000L) {
                background = DrawableFactory.createRoundDrawable(buttonColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                layout.setBackgroundDrawable(background);
                button.setCompoundDrawables(null, null, null, null);
                button.setText(context.getString(R.string.spell_group_over));
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                background = DrawableFactory.createRoundDrawable(buttonColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                layout.setBackgroundDrawable(background);
                button.setText("售罄");
                button.setCompoundDrawables(null, null, null, null);
                // A sold-out item keeps a countdown, so it still switches to the ended state when
                // endtime passes.
                countTimer(bean, button, layout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {
                if (bean.isalert == 1) {
                    background = DrawableFactory.createRoundDrawable(buttonColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                    layout.setBackgroundDrawable(background);
                    button.setCompoundDrawables(null, null, null, null);
                    button.setText(context.getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    // Only the "set reminder" state uses the green background and the leading
                    // icon.
                    background = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                    layout.setBackgroundDrawable(background);
                    button.setCompoundDrawables(icon, null, null, null);
                    button.setText(context.getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                // When the start time is reached, setBtn runs again and moves the button to the
                // ongoing state, which then counts down to the end.
                countTimer(bean, button, layout);
            } else {
                countTimer(bean, button, layout);
                TabLayoutHelper.applyRoundedBackground(layout);
                button.setCompoundDrawables(null, null, null, null);
                button.setText(context.getString(R.string.spell_group_ing));
                bean.btnstatus = 4;
            }
        }

        /**
         * Any group_type other than 2 to 5, including unknown values, gets the default label.
         */
        public final String getGroupTypeLabel(int groupType) {
            switch (groupType) {
                case 2:
                    return "随机免单团";
                case 3:
                    return "团长免单";
                case 4:
                    return "团长返佣团";
                case 5:
                    return "阶梯团";
                default:
                    return "普通团";
            }
        }

        /**
         * A null bean leaves whatever the recycled views last showed.
         */
        public void refreshData(EbActivityProdListBean bean) {
            if (bean != null) {
                numText.setText("已团" + bean.totalMember + "件");
                groupTypeLabel.setBackgroundResource(R.drawable.shop_send_flag_shape);
                ((GradientDrawable) groupTypeLabel.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabel.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabel.setText(getGroupTypeLabel(bean.group_type));
                priceText.setText(SpanFormatter.buildPriceSpanWithCents(context, bean.price, 18.0f, 13.0f, 13.0f));
                String oldPrice = PriceFormatter.formatPrice(ForumUtils.parseNumber(bean.oldPrice));
                originalPriceText.setText("原价:" + oldPrice);
                titleText.setText(bean.name);
                ImageLoader.getInstance().loadImageAdaptive(productImage, bean.picture);
                // Besides setting the button, this starts or replaces the countdown tied to
                // buttonText in cacheMap.
                setBtn(bean, buttonLayout, buttonText);
                shopNameText.setText(bean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, bean.logos);
                // Tags let the adapter-wide click listeners find the bean for this row.
                buttonLayout.setTag(R.id.selected_item, bean);
                itemView.setTag(R.id.selected_item, bean);
            }
        }
    }


    public interface PopWindowListener {
        void popWindow();
    }
}

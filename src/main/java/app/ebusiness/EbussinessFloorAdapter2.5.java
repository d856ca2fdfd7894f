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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.timer.CountdownTimer;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter for the shop floor. The nested holders never touch its fields directly;
 * they go through static accessors that take the adapter instance, such as
 * getContext(EbussinessFloorAdapter2.this).
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public EbussinessIndexBean indexBean;
    public List items;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public FragmentManager fragmentManager;
    public BaseActivity baseActivity;

    public FloatHeadHolder listener;

    public int itemWidth;
    public int columnCount;
    public int itemCount;

    public int cachedWidth;
    public String cachedTitle;
    public int cornerRadius;
    public View.OnClickListener buttonClickListener;
    public View.OnClickListener buttonClickListener2;
    public View floatView;
    public View floatView2;
    public Drawable btnDrawable;

    //按钮文字控件对应的倒计时
    public HashMap countTimers = new HashMap<>();

    /**
     * One grid row showing two products side by side. Every view ending in 2 mirrors the first
     * product's view and is bound the same way.
     */
    public class ShopProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        //gv中第一个单品icon
        public ImageView productIcon;
        //第一个标题
        public TextView titleText;
        //活动价
        public TextView couponPriceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;//可以在flowlayout里动态添加tag
        public ImageView shopCarButton;
        public TextView ptButton;
        public View parentLayout;
        //===
        //gv中第二个单品icon
        public ImageView productIcon2;
        //第二个标题
        public TextView titleText2;
        //第二个活动价
        public TextView couponPriceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;
        public ImageView shopCarButton2;
        public TextView ptButton2;
        public View parentLayout2;

        public ShopProductViewHolder(Context context, final View view) {

            super(view);
            Logger.logError("==========ShopProListItemViewHolder============");
            parentLayout = view.findViewById(R.id.parent_layout);
            productIcon = (ImageView) view.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) view.findViewById(R.id.shop_title_tv);
            couponPriceText = (TextView) view.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) view.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout)view.findViewById(R.id.flag_layout);
            // Fixes the tag strip at 15dp. The tag views added in refreshData reuse this height as
            // their own.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15f);

            shopCarButton = (ImageView) view.findViewById(R.id.shopcar);
            ptButton = (TextView) view.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);

            shopCarButton.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            //====
            parentLayout2 = view.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) view.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) view.findViewById(R.id.shop_title_tv2);
            couponPriceText2 = (TextView) view.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) view.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout)view.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15f);

            shopCarButton2 = (ImageView) view.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) view.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);


            shopCarButton2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);

        }

        /**
         * All click targets read the bean stored under R.id.selected_item by refreshData. A slot
         * that was never bound has no tag, so clicking it does nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar2:
                case R.id.shopcar:
                    EbProdListBean listBean = (EbProdListBean)v.getTag(R.id.selected_item);
                    if (listBean != null) {
                        EbussinessFloorAdapter2.getSelectCallback(EbussinessFloorAdapter2.this);
                    }
                    break;

                case R.id.parent_layout2:
                case R.id.parent_layout:
                    EbProdListBean listBean1 = (EbProdListBean)v.getTag(R.id.selected_item);
                    if (listBean1 != null) {
                        EbussinessFloorAdapter2.getSelectCallback(EbussinessFloorAdapter2.this);
                    }
                    break;

                case R.id.pt_btn_tv2:
                case R.id.pt_btn_tv:
                    EbProdListBean listBean2 = (EbProdListBean)v.getTag(R.id.selected_item);
                    if (listBean2 != null) {
                        EbussinessFloorAdapter2.getSelectCallback(EbussinessFloorAdapter2.this);
                    }
                    break;

            }
        }

        /**
         * Binds at most the first two beans; any further entries are ignored. A null or empty list
         * hides both halves. INVISIBLE rather than GONE keeps each slot's space in the row.
         */
        public void refreshData(List<EbProdListBean> listBeans) {
            Logger.logError("==========refreshData============");
            EbProdListBean listBean1 = null;
            EbProdListBean listBean2 = null;
            if (listBeans != null && !listBeans.isEmpty()) {
                listBean1 = listBeans.get(0);
                if (listBeans.size() > 1) {
                    listBean2 = listBeans.get(1);
                }
            }

            Logger.logError("==========refreshData============");
            if (listBean1 != null) {
                Logger.logError("==========refreshData===========item1.name="+listBean1.name+" item1.buy_type="+listBean1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon, listBean1.picture);
                titleText.setText(listBean1.name);
                saleNumText.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), listBean1.sale_count+""));
                couponPriceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), listBean1.price));


                // buy_type 0 shows the cart icon. Any other code shows the text button. Codes 1
                // and 36 share the same label, and codes without a label hide both the icon and
                // the button.
                if (listBean1.buy_type == 0) {  //普通购物车
                    shopCarButton.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    shopCarButton.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (listBean1.buy_type == 1) { //==拼团购
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (listBean1.buy_type == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (listBean1.buy_type == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else if (listBean1.buy_type == 5) {
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    } else if (listBean1.buy_type == 6) {//新品首购
                        ptButton.setText(R.string.eb_activity_first_label);
                    } else if (listBean1.buy_type == 36) {//pt
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // The tags are set again on every bind because the holder is recycled; onClick
                // reads them.
                shopCarButton.setTag(R.id.selected_item, listBean1);
                parentLayout.setTag(R.id.selected_item, listBean1);
                ptButton.setTag(R.id.selected_item, listBean1);

                //流式布局里的标签
                if (listBean1.ptag != null) {
                    // Old tag views are cleared first because a recycled holder still holds the
                    // previous product's tags. An empty ptag list leaves the strip visible but
                    // empty.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);

                    for (int k=0;k<listBean1.ptag.size();k++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                flagLayout.getLayoutParams().height);
                        // k is always smaller than the size inside the loop, so every tag gets the
                        // 2dp right margin, including the last one.
                        if (k != listBean1.ptag.size()) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2f);
                        }
                        flagText.setText(listBean1.ptag.get(k));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        // The cast holds only while shop_send_flag_shape inflates to a
                        // GradientDrawable; any other drawable type throws ClassCastException
                        // here.
                        GradientDrawable background = (GradientDrawable)flagText.getBackground();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        // This call replaces the white set just above, so only this color takes
                        // effect.
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(lp);
                        flagLayout.addView(flagText);
                    }

                } else {
                    // With a null ptag the strip is hidden but keeps its space, and any tag views
                    // from an earlier bind stay inside it.
                    flagLayout.setVisibility(View.INVISIBLE);
                }



            } else {
                parentLayout.setVisibility(View.INVISIBLE);
            }
            Logger.logError("==========refreshData===========item2");
            //二边
            if (listBean2 != null) {
                Logger.logError("==========refreshData===========item2.name="+listBean2.name+" item2.buy_type="+listBean2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon2, listBean2.picture);
                titleText2.setText(listBean2.name);
                saleNumText2.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), listBean2.sale_count+""));
                couponPriceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), listBean2.price));


                if (listBean2.buy_type == 0) {  //普通购物车
                    shopCarButton2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    shopCarButton2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (listBean2.buy_type == 1) { //==拼团购
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (listBean2.buy_type == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (listBean2.buy_type == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else if (listBean2.buy_type == 5) {
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    } else if (listBean2.buy_type == 6) {//新品首购
                        ptButton2.setText(R.string.eb_activity_first_label);
                    } else if (listBean2.buy_type == 36) {//pt
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }

                shopCarButton2.setTag(R.id.selected_item, listBean2);
                parentLayout2.setTag(R.id.selected_item, listBean2);
                ptButton2.setTag(R.id.selected_item, listBean2);

                //流式布局里的标签
                if (listBean2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);

                    for (int k=0;k<listBean2.ptag.size();k++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                flagLayout2.getLayoutParams().height);
                        // Same rule as the first product: every tag, the last one included, gets
                        // the 2dp margin.
                        if (k != listBean2.ptag.size()) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2f);
                        }
                        flagText.setText(listBean2.ptag.get(k));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        GradientDrawable background = (GradientDrawable)flagText.getBackground();
                        background.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(lp);
                        flagLayout2.addView(flagText);
                    }

                } else {
                    flagLayout2.setVisibility(View.INVISIBLE);
                }



            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }

        }
    }

    public class ProdTabViewHolder extends RecyclerView.ViewHolder {

        public ProductMenuPagerAdapter tabPagerAdapter;
        //每个tab标题对应的自定义view
        public List tabViews = new ArrayList();

        /**
         * Page i matches title i only when sale, price and hot are all non-null. A null list is
         * skipped when the pages are built, which moves every later page one tab earlier.
         */
        public final String[] tabTitles = new String[]{"销量", "价格", "浏览最多"};

        public TabLayout tabLayout;
        public ViewPager viewPager;
        public View moreButton;

        public ProdTabViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreButton = (View)itemView.findViewById(R.id.home_br_more_btn);
            moreButton.setVisibility(View.GONE);
            // The more button is shown only when the shop has a non-empty shopid. The click
            // handler checks again because indexBean is read at click time, not at construction.
            if ((EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop() != null) && (!TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid))) {
                moreButton.setVisibility(View.VISIBLE);
            }
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到店铺商品列表页
                    if ((EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop() != null) && (!TextTimeUtils.isEmptyOrNull(EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid))) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop().shopid, 0);
                    }
                }
            });
        }

        /**
         * Builds the three tabs and the pager. This runs only once per holder; refreshData later
         * only notifies the adapter.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity dataEntity) {
            List<List<EbussinessFloorModuleDataItemEntity>> allDatas = new ArrayList<>();

            // Each non-null list overwrites maxNum, so the pager height comes from the last
            // non-null list among sale, price and hot, not from the largest one.
            int maxNum = 0;
            if (dataEntity != null) {
                List<EbussinessFloorModuleDataItemEntity> saleDatas = dataEntity.getSale();
                if (saleDatas != null) {
                    allDatas.add(saleDatas);
                    maxNum = saleDatas.size();
                }
                List<EbussinessFloorModuleDataItemEntity> priceDatas = dataEntity.getPrice();
                if (priceDatas != null) {
                    allDatas.add(priceDatas);
                    maxNum = priceDatas.size();
                }
                List<EbussinessFloorModuleDataItemEntity> hotDatas = dataEntity.getHot();
                if (hotDatas != null) {
                    allDatas.add(hotDatas);
                    maxNum = hotDatas.size();
                }
            }

            tabPagerAdapter = new ProductMenuPagerAdapter(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), allDatas);

            // Products sit two per row, so rowCount is maxNum / 2 rounded up. For 5 products that
            // is 3 rows, and the height is 3 × 281dp + 2 × 10dp gaps = 863dp.
            int rowCount = maxNum / 2 + (maxNum % 2 > 0 ? 1:0);
            int prodHeight = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this),  281f) * rowCount + (rowCount - 1) * NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 10f);
            viewPager.getLayoutParams().height = prodHeight;

            for (int i = 0; i < tabTitles.length; i++) {
                View view = LayoutInflater.from(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this))
                        .inflate(R.layout.delivery_item_tab1, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
                View tv_tab_buddge = view.findViewById(R.id.tv_tab_buddge);
                textView.setText(tabTitles[i]);
                textView.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(view);
                tabViews.add(view);
                tabLayout.addTab(tab);

                // The first tab starts with its badge shown, matching the pager's initial page 0.
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                } else {
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //设置tablayout和分页viewpager滑动时的链接关系
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    tabLayout.getTabAt(i).select();
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Moves the badge onto the selected tab and hides it on the others. A null
                    // view ends the loop and leaves the later badges unchanged.
                    if (tabViews == null || tabViews.size() == 0) return;

                    for (int j = 0; j < tabViews.size(); j++) {
                        View view = (View) tabViews.get(j);
                        if (view == null) {
                            return;
                        }

                        View tv_tab_buddge = view.findViewById(R.id.tv_tab_buddge);
                        if (j == tab.getPosition()) {
                            tv_tab_buddge.setVisibility(View.VISIBLE);
                        } else {
                            tv_tab_buddge.setVisibility(View.INVISIBLE);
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
            viewPager.setAdapter(tabPagerAdapter);
        }

        /**
         * The first call builds everything from prod_data of indexBean. Later calls only call
         * notifyDataSetChanged, so the tabs, the pager height and the lists passed to the pager
         * adapter are not rebuilt.
         */
        public void refreshData() {

            if (tabPagerAdapter != null) {
                tabPagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getProd_data());
            }
        }
    }

    public class GroupBuyViewHolder extends RecyclerView.ViewHolder {


        public ImageView imageView;//商品
        public TextView titleText;//标题
        public TextView numText;
        public TextView priceText;//新价格
        public TextView originalPriceText;//原价
        public RelativeLayout btnLayout;//按钮
        public TextView btnText;//按钮上的文字

        public ImageView shopIcon;
        public TextView shopNameText;


        public TextView groupTypeText;



        public GroupBuyViewHolder(Context context, View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            numText = (TextView)itemView.findViewById(R.id.num_tv);
            priceText = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            btnText = (TextView) itemView.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);

            shopIcon = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameText = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeText =  (TextView)itemView.findViewById(R.id.spellgroup_type_label);

            // The button and the whole item use two different listeners from the adapter.
            // refreshData stores the bean under R.id.selected_item on both views.
            btnLayout.setOnClickListener(EbussinessFloorAdapter2.getGroupClickListener(EbussinessFloorAdapter2.this));
            itemView.setOnClickListener(EbussinessFloorAdapter2.getSpikeClickListener(EbussinessFloorAdapter2.this));
        }

        /**
         * Button state machine. The checks run in order: ended, sold out, not started, running.
         * The order matters: an item that is both past endtime and sold out shows as ended, and a
         * sold-out item never shows the reminder. btnstatus records the result as 0 ended, 1 sold
         * out, 2 remind, 3 cancel reminder and 4 running.
         */
        private void setBtn(EbActivityProdListBean listBean, RelativeLayout btnLayout, TextView btnText) {

            // endtime is in seconds. Multiplying by a long keeps the product from overflowing int;
            // for example, 1700000000 × 1000 exceeds the int range.
            if(System.currentTimeMillis() > listBean.endtime * 1000L) {
                EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter2.getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                btnText.setCompoundDrawables(null, null, null, null);

                btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_over));
                // This is the only state that starts no countdown, so the button stays at "ended"
                // until the next bind.
                listBean.btnstatus = 0;
            } else if (listBean.onhand <= 0) {
                EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter2.getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                btnText.setText("售罄");
                btnText.setCompoundDrawables(null, null, null, null);
                // A sold-out item still counts down to endtime, so when that time passes setBtn
                // switches the button to the ended state.
                countTimer(listBean, btnText, btnLayout);
                listBean.btnstatus = 1;
            } else if(System.currentTimeMillis() < listBean.starttime * 1000L) {
                if(listBean.isalert == 1) {
                    EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter2.getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                    btnText.setCompoundDrawables(null, null, null, null);

                    btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_cancel_reminder));
                    listBean.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter2.setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this), EbussinessFloorAdapter2.getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(EbussinessFloorAdapter2.getRoundBackground(EbussinessFloorAdapter2.this));
                    btnText.setCompoundDrawables(EbussinessFloorAdapter2.getRemindIcon(EbussinessFloorAdapter2.this), null, null, null);

                    btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_reminder));
                    listBean.btnstatus = 2;
                }
                countTimer(listBean, btnText, btnLayout);
            } else {
                countTimer(listBean, btnText, btnLayout);
                ViewStyles.applyRoundedBackground(btnLayout);
                btnText.setCompoundDrawables(null, null, null, null);

                btnText.setText(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_ing));
                listBean.btnstatus = 4;
            }

        }

        /**
         * Restarts the countdown for this button. Before the start time it counts to starttime,
         * otherwise to endtime. Both times are in seconds, so a start 100 s away gives tmp =
         * 100000 ms. Any timer already stored for this btnText is cancelled first, because a
         * recycled holder reuses the same TextView, and a leftover timer would later call setBtn
         * with the previous item's bean.
         */
        private void countTimer(final EbActivityProdListBean listBean, final TextView btnText, final RelativeLayout relativeLayout) {
            final String id = listBean.id;
            long tmp = listBean.endtime * 1000L - System.currentTimeMillis();
            if (System.currentTimeMillis() < listBean.starttime * 1000L)
                tmp = listBean.starttime * 1000L - System.currentTimeMillis();
            // The cast requires every value stored in this cache to be an HourCountdown.
            CountdownTimer countDown = (HourCountdown) EbussinessFloorAdapter2.getPositionCache(EbussinessFloorAdapter2.this).get(btnText);
            if (countDown != null)
                countDown.cancel();
            HourCountdown timer = new HourCountdown(tmp, 100L);
            timer.start();
            EbussinessFloorAdapter2.getPositionCache(EbussinessFloorAdapter2.this).put(btnText, timer);
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {

                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    // Only acts on the tick where hour, minute and second are all "0" and the
                    // label matches this bean's id. At that point setBtn runs again, picks the
                    // next state and, where that state counts down, starts a fresh timer.
                    if ((!label.equals(id)) || (!"0".equals(hour)) || (!"0".equals(minute)) || (!"0".equals(second))) {
                        return;
                    }
                    setBtn(listBean, relativeLayout, btnText);
                }
            }, id);
        }

        /**
         * Type 1 and any value not listed here fall to the default, the ordinary group label.
         */
        private String getGroupTypeLabel(int groupType) {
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


        public void refreshData(EbActivityProdListBean listBean) {
            if (listBean != null) {
                numText.setText("已团"+listBean.totalMember+"件");

                //设置拼团类型
                /**
                 * group_type:1普通团
                 2随机免单团
                 3团长免单团
                 4团长返佣团
                 5阶梯团
                 */
                groupTypeText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                GradientDrawable background = (GradientDrawable)groupTypeText.getBackground();
                background.setColor(Color.parseColor("#FEEAEB"));
                groupTypeText.setTextColor(Color.parseColor("#FF5660"));
                groupTypeText.setText(getGroupTypeLabel(listBean.group_type));

                priceText.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), listBean.price, 18f, 13f, 13f));
                // oldPrice is trimmed before formatting, and the label prefix is added after
                // formatting.
                String oldPrice = PriceFormatter.formatPrice(ForumUtils.trimLargeNumberString(listBean.oldPrice));
                originalPriceText.setText("原价:" + oldPrice);
                titleText.setText(listBean.name);
                ImageLoader.getInstance().loadImageAdaptive(imageView, listBean.picture);
                // Sets the button state and may start a countdown. It must run on every bind so
                // that any timer left on this btnText is replaced.
                setBtn(listBean, btnLayout, btnText);
                //商店信息
                shopNameText.setText(listBean.shopname);
                ImageLoader.getInstance().loadImageAdaptive(shopIcon, listBean.logos);

                btnLayout.setTag(R.id.selected_item, listBean);
                itemView.setTag(R.id.selected_item, listBean);
            }
        }
    }


}
